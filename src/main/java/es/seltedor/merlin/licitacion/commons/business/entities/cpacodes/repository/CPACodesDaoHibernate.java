package es.seltedor.merlin.licitacion.commons.business.entities.cpacodes.repository;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.cpacodes.CPACodes;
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
 * Named queries come from the mapping, and their parameter names must match the ones bound here.
 */
public class CPACodesDaoHibernate extends SimpleSpringHibernateDao<CPACodes, String>
		implements CPACodesDao {

	private static Logger log = Logger
			.getLogger(CPACodesDaoHibernate.class);

	public CPACodesDaoHibernate() {
		super(CPACodes.class,String.class);
	}

	public CPACodes create(String codigoTipo, String denominacionC,
			String denominacionG, String denominacionE) {

		CPACodes objeto = new CPACodes();
		objeto.setCode(codigoTipo);
		// New codes always start as current.
		objeto.setDropped(0);
		objeto.setDenomES(denominacionC);
		objeto.setDenomGL(denominacionG);
		objeto.setDenomEN(denominacionE);
		this.getHibernateTemplate().save(objeto);
		return objeto;
	}

	/**
	 * Devuelve la descripcion de un tipo de CPA
	 *
	 * @param codigoTipoCPA
	 *            codigo que tiene el tipo de CPA
	 * @return la descripcion del tipo de CPA
	 * @exception RegistroNoEncontradoException
	 *                No existe un registro en BBDD con el código pasado como
	 *                parametro
	 */
	public String findDescriptionCPA(String codigoTipoCPA, String idioma)
			throws RegistroNoEncontradoException {
		final String parametro = "codMateria";
		List lista = this.getHibernateTemplate()
				.findByNamedQueryAndNamedParam("findMateriaContratacionByCod", parametro, codigoTipoCPA);
		if (!lista.isEmpty()) {
			CPACodes materiaCPA = (CPACodes) lista.get(0);
			if (materiaCPA == null)
				throw new RegistroNoEncontradoException(
						"No encontrado CPACode por codigo", codigoTipoCPA);
			// These language names are Spanish words, compared case-insensitively as in
			// getSearchCriterion. "Gallego" and "Euskera" read the Galician column, "Ingles" the
			// English one, and any other value the Spanish one.
			if (BasicTypesOperations.equalsIgnoreCase(idioma, "Gallego") || BasicTypesOperations.equalsIgnoreCase(idioma, "Euskera")) {
				return materiaCPA.getDenomGL();
			}
			if (BasicTypesOperations.equalsIgnoreCase(idioma, "Ingles")) {
				return materiaCPA.getDenomEN();
			}
			return materiaCPA.getDenomES();
		}
		throw new RegistroNoEncontradoException(
				"No encontrado CPACode por codigo", codigoTipoCPA);
	}

	/**
	 * Devuelve la lista de CPACodes cuyo código empieza por el indicado
	 *
	 * @param codigoMateria
	 *            codigo del CPA
	 * @param inclBorradas
	 *            si se incluyen los CPACodes borrados
	 * @return la lista de CPACodes
	 * @exception RegistroNoEncontradoException
	 *                No existe un registro en BBDD con el código pasado como
	 *                parametro
	 */
	public List findByCodMateria(String codigoMateria, Boolean inclBorradas)
			throws RegistroNoEncontradoException {
		List lista = null;
                try{
                    // Prefix match on the code with no denomination filter. inclBorradas true also
                    // returns dropped codes. An InternalErrorException is reported as not found,
                    // keeping its message.
                    lista=findByForm(codigoMateria, null, null, inclBorradas, 0, -1);
                    if(lista.isEmpty())
                            throw new RegistroNoEncontradoException("No encontrado CPACodes por codigo", codigoMateria);
                    return lista;
                } catch (InternalErrorException e) {
                    throw new RegistroNoEncontradoException("No encontrado CPACodes por codigo. " + e.getMessage(), codigoMateria);
                }
	}

	/**
	 * Devuelve un objeto CPACodes por clave primaria
	 *
	 * @param code
	 *            codigo
	 * @return objeto CPACodes
	 * @exception RegistroNoEncontradoException
	 *                No existe un registro en BBDD con el código pasado como
	 *                parametro
	 */
	public CPACodes findByPrimaryKey(String code)
			throws RegistroNoEncontradoException {
		final String parametro = "codCPA";
		List lista = this.getHibernateTemplate()
				.findByNamedQueryAndNamedParam("findByPrimaryKey", parametro, code);
		if (!lista.isEmpty()) {
			// Only the first row is returned if the query yields several.
			return (CPACodes) lista.get(0);
		}
		throw new RegistroNoEncontradoException(
				"No encontrado CPACodes por clave primaria", code);
	}

	/**
	 * Devuelve la lista de CPACodes cuyo código o denominación en alguno de los
	 * idiomas contiene la cadena de texto especificada.
	 * Si un string es vacio ignora ese valor y realiza la busqueda atendiendo
	 * a los otros dos valores
	 *
	 * @param idValue  Cadena de texto a contener por el código del CPACodes.
	 * @param materiaESValue Cadena de texto a contener por la denominación de los campos en castellano de
	 *                  CPACodes
	 * @param materiaGLValue Cadena de texto a contener por la denominación de los campos en gallego de CPACodes
	 * @param materiaENValue Cadena de texto a contener por la denominación de los campos en ingles de CPACodes
	 * @return Una lista de CPACodes que contienen el texto especificado.
	 */
	public List find(String idValue, String materiaESValue,
			String materiaGLValue, String materiaENValue, String idioma,int drop) {
		List lista = null;
		boolean cubierto = false;
		String id =idValue.trim();
		String materiaES =materiaESValue.trim();
		String materiaGL =materiaGLValue.trim();
		String materiaEN =materiaENValue.trim();
		boolean existsId=false;
		boolean existsMateria=false;
		try{
			// Presence is recorded before the values are turned into patterns, because afterwards
			// every one of them is non-empty.
			if (id != null && id.length() > 0) {
				existsId=true;
			}
			if (materiaES != null && materiaES.length() > 0
					|| materiaGL != null && materiaGL.length() > 0
					|| materiaEN != null && materiaEN.length() > 0) {
				existsMateria=true;
			}

			// Each value is upper-cased and wrapped in %, so " ab " becomes "%AB%". An empty value
			// becomes "%" and matches anything.
			if (id != null && id.length() > 0) {
				id = '%' + id.toUpperCase() + '%';
			} else
				id = "%";
			if (materiaES != null && materiaES.length() > 0) {
				 materiaES = '%' + materiaES.toUpperCase()
							+ '%';
			} else
				 materiaES = "%";
			if (materiaGL != null && materiaGL.length() > 0) {
				materiaGL = '%' + materiaGL.toUpperCase() + '%';
			} else
				materiaGL = "%";
			if (materiaEN != null && materiaEN.length() > 0) {
				materiaEN = '%' + materiaEN.toUpperCase() + '%';
			} else
				materiaEN = "%";

			// With no filter at all, no query runs and the whole current or historical list is
			// returned below.
			if (existsId || existsMateria) {
				cubierto = true;
				lista = findCpaCodeByCodAndDenom(id,
						materiaES,materiaGL,
						materiaEN,drop);
			}
		} catch (RegistroNoEncontradoException e) {
			// No match is logged, and because cubierto is already true, the method then returns
			// an empty list.
			log.error("No encontrado ContractForms por formulario");
			lista = new ArrayList();
		}
		if (!cubierto){
			// 1 lists historical codes. Any other value lists the current ones.
			if (drop==1){
				lista = findAllH();
			} else {
				lista = findAll();
			}
		}
		return lista;
	}

	/**
	 * Devuelve la lista de CPACodes cuyo código o denominación en alguno de los
	 * idiomas contiene la cadena de texto especificada.
	 * Si un string es vacio ignora ese valor y realiza la busqueda atendiendo
	 * a los otros dos valores
	 *
	 * @param idValue
	 *            Cadena de texto a contener por el código del CPACodes.
	 * @param materiaESValue
	 *            Cadena de texto a contener por la denominación de los campos
	 *            en castellano de CPACodes
	 * @param materiaGLValue
	 *            Cadena de texto a contener por la denominación de los campos
	 *            en gallego de CPACodes
	 * @param materiaENValue
	 *            Cadena de texto a contener por la denominación de los campos
	 *            en ingles de CPACodes
	 * @return Una lista de CPACodes que contienen el texto especificado.
	 */
	public List findByForm(String idValue, String materiaESValue,
			String materiaGLValue, String materiaENValue, String idioma) {
		// Current codes only.
		return find(idValue, materiaESValue, materiaGLValue,
				materiaENValue,idioma,0);
	}

	/**
	 * Devuelve la lista de CPACodes cuyo código o denominación en alguno de los
	 * idiomas contiene la cadena de texto especificada.
	 * Si un string es vacio ignora ese valor y realiza la busqueda atendiendo
	 * a los otros dos valores
	 *
	 * @param idValue
	 *            Cadena de texto a contener por el código del CPACodes.
	 * @param materiaESValue
	 *            Cadena de texto a contener por la denominación de los campos
	 *            en castellano de CPACodes
	 * @param materiaGLValue
	 *            Cadena de texto a contener por la denominación de los campos
	 *            en gallego de CPACodes
	 * @param materiaENValue
	 *            Cadena de texto a contener por la denominación de los campos
	 *            en ingles de CPACodes
	 * @return Una lista de CPACodes que contienen el texto especificado.
	 */
	public List findByFormHistorico(String idValue, String materiaESValue,
			String materiaGLValue, String materiaENValue, String idioma) {
		// Historical codes only.
		return find(idValue, materiaESValue, materiaGLValue,
				materiaENValue,idioma,1);
	}

	/**
	 * Devuelve la lista de CPACodes para un código y unas denominaciones dadas.
	 *
	 * @param codigoTipo
	 *            codigo de la materia
	 * @param denominacionES
	 *            denominación de la materia en castellano
	 * @param denominacionGL
	 *            denominación de la materia en gallego
	 * @param denominacionEN
	 *            denominación de la materia en ingles
	 * @param drop
	 *            valor del campo dropped
	 * @return Lista ce CPACodes que cumplen las propiedades
	 * @exception RegistroNoEncontradoException
	 *                No existe ningun registro
	 */
	public List findCpaCodeByCodAndDenom(String codigoTipo,
			String denominacionES, String denominacionGL,
			String denominacionEN,int drop) throws RegistroNoEncontradoException {
			String[]parametros = {"codMateria", "denomMateriaES","denomMateriaGL","denomMateriaEN","drop"};
			// Every parameter, drop included, is bound as a String.
			String[]valores = {codigoTipo, denominacionES,denominacionGL,denominacionEN,Integer.toString(drop)};
			List lista = this.getHibernateTemplate()
					.findByNamedQueryAndNamedParam("findCpaCodesByCodAndDenom", parametros, valores);
            if(!lista.isEmpty()) {
                return lista;
            }
			throw new RegistroNoEncontradoException(
					"No encontrado CPACodes por codigo y denominacion");
	}

	/**
	 * Devuelve la lista de CPACodes con el código indicado dentro del historico
	 *
	 * @param codigoMateria
	 *            codigo que tiene el tipo de CPA
	 * @return la lista de CPACodes
	 * @exception RegistroNoEncontradoException
	 *                No existe un registro en BBDD con el código pasado como
	 *                parametro
	 */
	public List findByCodMateriaH(String codigoMateria)
			throws RegistroNoEncontradoException {
		final String parametro = "codMateria";
		List lista = this.getHibernateTemplate()
				.findByNamedQueryAndNamedParam("findMateriaContratacionByCodH", parametro, codigoMateria);
                if(!lista.isEmpty()) {
                    return lista;
                }
                throw new RegistroNoEncontradoException(
                    "No encontrado ContractForms por codigo", codigoMateria);
		
	}

	/**
	 * Comprueba si existen expedientes que usan un CPA
	 *
	 * @param id
	 *            codigo del CPA
	 * @return "0" si existen expedientes con el CPA, "1" en otro caso
	 * @throws Exception
	 */
	public String buscarExpedientes(String id) throws Exception {
		List resultado = null;
		String strResultado = "1";
		try {
			resultado = this.getHibernateTemplate()
					.findByNamedQueryAndNamedParam("findStatusExpedienteCPA", "cpaCode", id);
			// The query yields a single count row.
			Long valor = (Long) resultado.get(0);
			if (valor.intValue() > 0) {
				strResultado = "0";
			}
			return strResultado;
		} catch (Exception e) {
			log.error("Error al obtener buscar Expedientes ", e);
			// The error is logged here and rethrown unchanged.
			throw e;
		}
	}

	/**
	 * Busca la lista de CPACodes
	 *
	 * @return Lista de CPACodes
	 */
	private List findAll() {
            return this.getHibernateTemplate().find("from CPACodes a where a.dropped=0");
	}

	/**
	 * Busca la lista completa de CPACodes históricos
	 *
	 * @return Lista de CPACodes
	 */
	private List findAllH() {
            return  this.getHibernateTemplate().find("from CPACodes a where a.dropped=1");
	}

    /**
     * Spring injection point that hands the template to the superclass.
     */
    public void setTemplate(HibernateTemplate template) {
        setHibernateTemplate(template);
    }

    @Override
    public void initializeHeavyFields(CPACodes object) {
        
    }

    private List<Criterion> getSearchCriterion(String id, String materia, String idioma, Boolean inclBorrados) {
        List<Criterion> dc = new ArrayList<Criterion>();

        // Dropped codes are excluded unless inclBorrados equals true.
        if (!BasicTypesOperations.equals(inclBorrados, Boolean.valueOf(true))) {
            dc.add(Restrictions.eq("dropped", new Integer(0)));
        }

        if (BasicValidations.isNotEmpty(id)) {
            // Case-insensitive prefix match on the code, so "45" matches "4512".
            dc.add(Restrictions.ilike("code", id.trim() + "%"));
        }

        if (BasicValidations.isNotEmpty(materia)) {
            String attr;
            // The idioma name picks the denomination column: Gallego and Euskera use denomGL,
            // Ingles uses denomEN, and anything else uses denomES. findByForm repeats this choice
            // for ordering, so the two must stay in step.
            if (BasicTypesOperations.equalsIgnoreCase(idioma, "Gallego") || BasicTypesOperations.equalsIgnoreCase(idioma, "Euskera")) {
                attr = "denomGL";
            } else if (BasicTypesOperations.equalsIgnoreCase(idioma, "Ingles")) {
                attr = "denomEN";
            } else {
                attr = "denomES";
            }
            dc.add(Restrictions.ilike(attr, StringOperations.prepareLikeSQLExpresion(materia.toUpperCase().trim())));
        }
        return dc;
    }

    @Override
    public List findByForm(String id, String materia, String idioma, java.lang.Boolean inclBorrados, int startIndex, int count) throws InternalErrorException {
        // Rows are sorted by the same denomination column that the filter uses for that language.
        List<Criterion> dc = getSearchCriterion(id, materia, idioma, inclBorrados);
        String attr;
        if (BasicTypesOperations.equalsIgnoreCase(idioma, "Gallego") || BasicTypesOperations.equalsIgnoreCase(idioma, "Euskera")) {
            attr = "denomGL";
        } else if (BasicTypesOperations.equalsIgnoreCase(idioma, "Ingles")) {
            attr = "denomEN";
        } else {
            attr = "denomES";
        }
        List<Order> oc = Arrays.asList(Order.asc(attr));
        return simpleFindBy(dc, oc, startIndex, count);
    }

    @Override
    public Long countByForm(String id, String materia, String idioma, java.lang.Boolean inclBorrados) throws InternalErrorException {
        List<Criterion> dc = getSearchCriterion(id, materia, idioma, inclBorrados);
        // Built from the same criteria as findByForm, so the count matches the paged results.
        return simpleCountBy(dc);
    }

    @Override
    public List findMostUsed(int limit) throws InternalErrorException {
        // The named query may yield plain codes or rows whose first column is the code. Both forms
        // are reduced to the code string.
        List<String> lstCodigosMaterias = CollectionsOperations.getInstance().transform(searchByNamedQuery("findMostUsedCPA", new Object[0], 0, limit), new Transformer() {

            public Object transform(Object o) {
                if (o instanceof String) {
                    return o;
                } else if (o instanceof Object[]) {
                    return BasicTypesOperations.safeToString(((Object[]) o)[0]);
                } else {
                    return BasicTypesOperations.safeToString(o);
                }
            }
        });

        if (lstCodigosMaterias.isEmpty()) {
            return new ArrayList<CPACodes>();
        }
        List<Criterion> sc = new ArrayList<Criterion>();
        // The codes are reloaded as entities with the limit applied again. No order is passed, so
        // the entities come back in whatever order the database returns.
        sc.add(Restrictions.in("code", lstCodigosMaterias));
        return simpleFindBy(sc, null, 0, limit);
    }
}
