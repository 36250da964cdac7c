package es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.repository;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.CPVCodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.Transformer;
import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Hibernate implementation with two search styles. find and findCpvCodeByCodAndDenom feed
 * %-wrapped patterns to named HQL queries. countByForm and the paged findByForm use Criteria lists
 * built by getSearchCriteriaFor.
 */
public class CPVCodesDaoHibernate extends SimpleSpringHibernateDao<CPVCodes, String> implements CPVCodesDao {

    private static Logger log = Logger.getLogger(CPVCodesDaoHibernate.class);

    /**
     * Crea una nueva instancia de CPVCodesDaoHibernate y establece como tipo
     * de entidad <code>CPVCodes</code> y como clase de la pk <code>String</code>
     */
    public CPVCodesDaoHibernate() {
        super(CPVCodes.class, String.class);
    }

    /*
     * (non-Javadoc)
     * @see es.seltedor.common.util.persistance.AbstractPersistentObjectDao#initializeHeavyFields(es.seltedor.common.util.persistance.PersistentObject)
     */
    public void initializeHeavyFields(CPVCodes object) {
        //NO HAY CAMPOS EXTRAÑOS

    }


    /**
     * Find the CPV codes starting with the given code.
     *
     * @param codigoTipo
     * @param inclBorrados
     * @return
     */
    public List findCpvCodeByCod(String codigoTipo, Boolean inclBorrados) throws RegistroNoEncontradoException {
        List lista = null;

        try {
            // No description filter and no paging limit: start index 0 and maximum -1, which per
            // the interface contract means all results.
            lista = (List)findByForm(codigoTipo, null, null, inclBorrados, 0, -1);
            // An empty result and an InternalErrorException both surface as
            // RegistroNoEncontradoException, so callers cannot tell them apart.
            if (lista.isEmpty()) {
                throw new RegistroNoEncontradoException("No encontrado CPVCodes por codigo ", codigoTipo);
            }
        } catch (InternalErrorException e) {
            throw new RegistroNoEncontradoException("No encontrado CPVCodes por codigo " + e.getMessage(), codigoTipo);
        }

        return lista;

    }

    /**
     * Find the CPV codes by code and descriptions.
     *
     * @param codigoTipo
     * @param materiaES
     * @param materiaGL
     * @param materiaEN
     * @param drop
     * @return
     */
    public List findCpvCodeByCodAndDenom(String codigoTipo, String materiaES, String materiaGL, String materiaEN, int drop)
            throws RegistroNoEncontradoException {

        // Parameter names and values are matched by position, so keep both arrays in the same
        // order.
        String[] parametros = {"codCPV", "denomCpvES", "denomCpvGL", "denomCpvEN", "drop"};
        String[] valores = new String[5];
        valores[0] = codigoTipo;
        valores[1] = materiaES;
        valores[2] = materiaGL;
        valores[3] = materiaEN;
        // drop is passed as a String because every value in this array is a String.
        valores[4] = Integer.toString(drop);


        List lista = getHibernateTemplate().findByNamedQueryAndNamedParam("findCpvCodesByCodAndDenom", parametros, valores);
        if (!lista.isEmpty()) return lista;
        else throw new RegistroNoEncontradoException("No encontrado CPVCodes por codigo y denominacion");
    }

    /**
     * Find a CPV code by its primary key.
     *
     * @param code
     * @return
     */
    public CPVCodes findByPrimaryKey(String code) throws RegistroNoEncontradoException {

        String parametro = "codCPV";

        List lista = getHibernateTemplate().findByNamedQueryAndNamedParam("findCPVByPrimaryKey", parametro, code);

        // Only the first row is used.
        if (!lista.isEmpty()) return (CPVCodes)lista.get(0);
        else throw new RegistroNoEncontradoException("No encontrado CPVCodes por clave primaria", code);
    }


    /**
     * Checks whether any expediente uses the CPV code.
     *
     * @param id
     * @return "0" if it is used, "1" otherwise
     */
    public String buscarExpedientes(String id) throws Exception {
        List resultado = null;
        String strResultado = "1";
        try {
            resultado = getHibernateTemplate().findByNamedQueryAndNamedParam("findStatusExpedienteCPV", "cpvCode", id);
            // Expects a single count row of type Long. An empty result throws
            // IndexOutOfBoundsException, which is logged and rethrown like any other failure.
            Long valor = (Long)resultado.get(0);
            if (valor.intValue() > 0) {
                strResultado = "0";
            }
            return strResultado;
        } catch (Exception e) {
            log.error("Error al obtener expedientes con este CPV ", e);
            throw e;
        }
    }

    /**
     * Create a new CPVCodes.
     *
     * @return CPVCode
     */
    public CPVCodes create(String codigoTipo, String denominacionC, String denominacionG, String denominacionE) {

        CPVCodes objeto = new CPVCodes();
        objeto.setCpvCode(codigoTipo);
        objeto.setCpvDropped(0);
        // The three descriptions are stored as Spanish, Galician and English, in argument order.
        objeto.setCpvDescriptionEs(denominacionC);
        objeto.setCpvDescriptionGl(denominacionG);
        objeto.setCpvDescriptionEn(denominacionE);
        getHibernateTemplate().save(objeto);
        return objeto;

    }

    /**
     * Find the description of a CPV code in the given language.
     *
     * @param codigoTipoCPV
     * @param idioma
     * @return
     */
    public String findDescriptionCPV(String codigoTipoCPV, String idioma) throws RegistroNoEncontradoException {

        String parametro = "codCPV";

        List lista = getHibernateTemplate().findByNamedQueryAndNamedParam("findCpvCodesByCod", parametro, codigoTipoCPV);
        if (!lista.isEmpty()) {

            CPVCodes materiaCPV = (CPVCodes)lista.get(0);
            if (materiaCPV == null) {
                throw new RegistroNoEncontradoException("No encontrado CPVCodes por codigo", codigoTipoCPV);
            }
            // Language names are compared case-insensitively, as in getSearchCriteriaFor;
            // "Gallego" and "Euskera" read the Galician column. Null and every other value return
            // the Spanish description.
            if (idioma != null) {
                if (BasicTypesOperations.equalsIgnoreCase(idioma, "Gallego") || BasicTypesOperations.equalsIgnoreCase(idioma, "Euskera")) {
                    return materiaCPV.getCpvDescriptionGl();
                } else if (BasicTypesOperations.equalsIgnoreCase(idioma, "Ingles")) {
                    return materiaCPV.getCpvDescriptionEn();
                }
            }
            return materiaCPV.getCpvDescriptionEs();
        } else throw new RegistroNoEncontradoException("No encontrado CPVCodes por codigo", codigoTipoCPV);
    }


    /**
     * Find CPVCodes by code and descriptions; without filters returns all of them.
     *
     * @param idValue
     * @param materiaESValue
     * @param materiaGLValue
     * @param materiaEnValue
     * @param idioma
     * @param drop
     * @return
     */
    public List find(String idValue, String materiaESValue, String materiaGLValue, String materiaEnValue,
                     String idioma, int drop) {
        List lista = null;
        boolean cubierto = false;
        // All four text arguments must be non-null, since they are trimmed straight away.
        String id = idValue.trim();
        String materiaES = materiaESValue.trim();
        String materiaGL = materiaGLValue.trim();
        String materiaEN = materiaEnValue.trim();

        boolean existsId = false;
        boolean existsMateria = false;

        try {
            if (id != null && id.length() > 0) existsId = true;
            if ((materiaES != null && materiaES.length() > 0)
                    || (materiaGL != null && materiaGL.length() > 0)
                    || (materiaEN != null && materiaEN.length() > 0)) existsMateria = true;

            // Each non-blank filter becomes an upper-cased contains pattern, and each blank one
            // matches everything. For example, " 4521 " becomes "%4521%".
            if (id != null && id.length() > 0) id = "%" + id.toUpperCase() + "%";
            else id = "%";
            if (materiaES != null && materiaES.length() > 0) materiaES = "%" + materiaES.toUpperCase() + "%";
            else materiaES = "%";
            if (materiaGL != null && materiaGL.length() > 0) materiaGL = "%" + materiaGL.toUpperCase() + "%";
            else materiaGL = "%";
            if (materiaEN != null && materiaEN.length() > 0) materiaEN = "%" + materiaEN.toUpperCase() + "%";
            else materiaEN = "%";
            // The named query runs only when at least one filter is non-blank. If it finds
            // nothing, the exception is logged and null is returned, not the full list.
            if (existsId || existsMateria) {
                cubierto = true;
                lista = findCpvCodeByCodAndDenom(id, materiaES, materiaGL, materiaEN, drop);

            }

        } catch (RegistroNoEncontradoException e) {
        	log.error("No encontrado CPVCodes por formulario");
        }
        // With no filter at all, drop 1 returns every dropped entry and any other value returns
        // every active one.
        if (!cubierto) {
            if (drop == 1) lista = findAllH();
            else lista = findAll();
        }
        return lista;
    }

    /**
     * Find active CPVCodes by the form values.
     *
     * @param idValue
     * @param materiaESValue
     * @param materiaGLValue
     * @param materiaEnValue
     * @param idioma
     * @return
     */
    public List findByForm(String idValue, String materiaESValue, String materiaGLValue, String materiaEnValue,
                           String idioma) {
        return find(idValue, materiaESValue, materiaGLValue, materiaEnValue, idioma, 0);

    }

    private List<Criterion> getSearchCriteriaFor(String id, String materia, String idioma, Boolean inclBorrados) {
        List<Criterion> dc = new ArrayList<Criterion>();
        // A null or false inclBorrados restricts the search to active entries (cpvDropped 0).
        if (!BasicTypesOperations.equals(inclBorrados, Boolean.valueOf(true))) {
            dc.add(Restrictions.eq("cpvDropped", new Integer(0)));
        }
        if (BasicValidations.isNotEmpty(id)) {
            // The code filter is a case-insensitive prefix match, unlike the contains pattern used
            // by find. For example, "452" becomes "452%".
            dc.add(Restrictions.ilike("cpvCode", id.trim() + "%"));
        }
        if (BasicValidations.isNotEmpty(materia)) {
            String attr;
            // Language names are compared case-insensitively. "Gallego" and "Euskera" use the
            // Galician column, "Ingles" uses English, and anything else, null included, uses
            // Spanish. findByForm repeats this mapping for ordering, so the two must stay
            // consistent.
            if (BasicTypesOperations.equalsIgnoreCase(idioma, "Gallego") || BasicTypesOperations.equalsIgnoreCase(idioma, "Euskera")) {
                attr = "cpvDescriptionGl";
            } else if (BasicTypesOperations.equalsIgnoreCase(idioma, "Ingles")) {
                attr = "cpvDescriptionEn";
            } else {
                attr = "cpvDescriptionEs";
            }
            dc.add(Restrictions.ilike(attr, StringOperations.prepareLikeSQLExpresion(materia.toUpperCase().trim())));
        }
        return dc;
    }

    /**
     * Devuelve el número de CPV's que cumplen los criterios especificados
     *
     * @param id           Expresión para filtrar por el ID del CPV
     * @param materia      Expresión para filtrar por el nombre de la materia
     * @param idioma       Idioma a buscar
     * @param inclBorrados Indica si se deben incluir en la búsqueda materias dadas de baja
     * @return número de CPV's que cumplen los criterios especificados
     * @throws InternalErrorException si ocurre un error
     */
    public Long countByForm(String id, String materia, String idioma, Boolean inclBorrados) throws InternalErrorException {
        List<Criterion> dc = getSearchCriteriaFor(id, materia, idioma, inclBorrados);
        return simpleCountBy(dc);
    }

    /**
     * Busca los CPV que cumplen los criterios de búsqueda especificados
     *
     * @param id           Expresión para filtrar por el ID del CPV
     * @param materia      Expresión para filtrar por el nombre de la materia
     * @param idioma       Idioma a buscar
     * @param inclBorrados Indica si se deben incluir en la búsqueda materias dadas de baja
     * @param startIndex   índice del resultado por el que comenzar a devolver los datos
     * @param numeroMaximo número máximo de resultados a devolver. -1 si se desean todos
     * @return Lista con todos los CPV que cumplen los filtros especificados
     * @throws InternalErrorException se cualquier fallo
     */
    public List findByForm(String id, String materia, String idioma, Boolean inclBorrados, int startIndex, int numeroMaximo)
            throws InternalErrorException {
        List<Criterion> dc = getSearchCriteriaFor(id, materia, idioma, inclBorrados);
        String attr;
        // Results are sorted by the description column of the chosen language, picked by the same
        // rules as the filter.
        if (BasicTypesOperations.equalsIgnoreCase(idioma, "Gallego") || BasicTypesOperations.equalsIgnoreCase(idioma, "Euskera")) {
            attr = "cpvDescriptionGl";
        } else if (BasicTypesOperations.equalsIgnoreCase(idioma, "Ingles")) {
            attr = "cpvDescriptionEn";
        } else {
            attr = "cpvDescriptionEs";
        }
        List<Order> oc = Arrays.asList(Order.asc(attr));
        return simpleFindBy(dc, oc, startIndex, numeroMaximo);
    }

    /**
     * Devuelve los CPV mas utilizados como CPV principal de los contratos
     *
     * @param superado máximo número de códigos de materia diferentes a devolver
     * @return lista de CPV más utilizados como CPV principal
     */
    @SuppressWarnings("unchecked")
    public List findMostUsed(int superado) throws InternalErrorException {
        List<String> lstCodigosMaterias = CollectionsOperations.getInstance()
                .transform(searchByNamedQuery("findMostUsedCPV", new Object[]{}, 0, superado), new Transformer() {
            @Override
            public Object transform(Object o) {
                Object resp;
                if (o instanceof String)
                    resp = o;
                else if (o instanceof Object[])
                    resp = BasicTypesOperations.safeToString(((Object[])o)[0]);
                else
                    resp = BasicTypesOperations.safeToString(o);
                return resp;

            }
        });
        // The codes are then loaded as entities, again capped at superado.
        if (lstCodigosMaterias.isEmpty()) {
            return new ArrayList<CPVCodes>();
        }
        List<Criterion> sc = new ArrayList<Criterion>();
        sc.add(Restrictions.in("cpvCode", lstCodigosMaterias));
        return simpleFindBy(sc, null, 0, superado);
    }

    /**
     * Find dropped CPVCodes by the form values.
     *
     * @param idValue
     * @param materiaESValue
     * @param materiaGLValue
     * @param materiaEnValue
     * @param idioma
     * @return
     */
    public List findByFormHistorico(String idValue, String materiaESValue, String materiaGLValue, String materiaEnValue,
                                    String idioma) {
        return find(idValue, materiaESValue, materiaGLValue, materiaEnValue, idioma, 1);

    }

    /**
     * Find dropped CPV codes by code.
     *
     * @param codigoTipo
     * @return
     */
    public List findCpvCodeByCodH(String codigoTipo) throws RegistroNoEncontradoException {

        // This query binds "codMateria", not "codCPV" like the other code lookups.
        String parametro = "codMateria";


        List lista = getHibernateTemplate().findByNamedQueryAndNamedParam("findCpvCodesByCodH", parametro, codigoTipo);

        if (!lista.isEmpty()) return lista;
        else {
            //Si es vacío, ninguna materia da de baja es coincidente
            throw new RegistroNoEncontradoException("No encontrado CPVCodes por codigo", codigoTipo);
        }

    }

    /**
     * Find all the active CPV codes.
     *
     * @return all the active CPV codes.
     */
    private List findAll() {
        // Unlike find, these bypass Criteria and filter on the literal 0 and 1 values of
        // cpvDropped.
        return this.getHibernateTemplate().find("from CPVCodes a where a.cpvDropped=0");
    }

    /**
     * Find all the dropped CPV codes.
     *
     * @return all the dropped CPV codes.
     */
    private List findAllH() {
        return this.getHibernateTemplate().find("from CPVCodes a where a.cpvDropped=1");
    }

    /**
     * Lets configuration inject the HibernateTemplate under this setter name.
     */
    public void setTemplate(HibernateTemplate template) {
        setHibernateTemplate(template);
    }
}
