package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.TendersDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.TendersDocumentsSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Implementaci&oacute;n  de los m&eacute;todos de acceso a datos para los documentos de las
 * ofertas recibidas para un expediente implementados con Hibernate.
 *
 *
 */
public class TendersDocumentsDaoHibernate implements TendersDocumentsDao, HeavyFields<TendersDocuments > {

    /**
     * Trazas.
     */
    private static Logger _log = Logger.getLogger(TendersDocumentsDaoHibernate.class);
    /**
     * <i>Spring</i> hibernate template.
     */
    private HibernateTemplate template;

    /**
     * Crea un objeto <code>TendersDocuments</code>.
     *
     * @param IdExpediente la id del expediente
     * @param Cifemp el CIF de la empresa.
     * @param Sobre el identificador de sobre
     * @param Cont el contador de sobres a este expediente y CIF.
     * @return el objeto creado.
     */
    public TendersDocuments create(Integer IdExpediente, String Cifemp, String Sobre, Integer Cont, Integer versionDocumentos) {
        TendersDocuments objeto = new TendersDocuments();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setSobre(Sobre);
        objeto.setCont(Cont);
        objeto.setVersionDocument(versionDocumentos);
        template.save(objeto);
        return objeto;
    }
    
    /**
     * Crea un objeto <code>TendersDocuments</code> vinculandolo con un documento
     * almacenado en el gestor documental.     
     * @param IdExpediente
     * @param Cifemp
     * @param Cont
     * @param Sobre
     * @param versionDocumentos
     * @param registerDocument
     * @return el objeto creado.
     */
    public TendersDocuments create(Integer IdExpediente, String Cifemp, String Sobre, Integer Cont,Integer versionDocumentos,RegisterDocument registerDocument){
        TendersDocuments objeto = new TendersDocuments();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setSobre(Sobre);
        objeto.setCont(Cont);
        objeto.setVersionDocument(versionDocumentos);
        objeto.setOidDocument(registerDocument);
        template.save(objeto);
        return objeto;
    }

    /**
     * Crea un objeto <code>TendersDocuments</code>.
     *
     * @param IdExpediente la id del expediente
     * @param Cifemp el CIF de la empresa.
     * @param Sobre el identificador de sobre
     * @param Cont el contador de sobres a este expediente y CIF.
     * @param Nomdoc el nombre del documento
     * @param Ubicacion la ruta de ubicaci&oacute;n del documento
     * @param Fecultact la fecha de la &uacute;ltima acutalizaci&oacute;n del documento.
     * @param Tamano el tama&ntilde;o del fichero.
     * @return el objeto creado.
     */
    public TendersDocuments create(Integer IdExpediente, String Cifemp, String Sobre, Integer Cont, String Nomdoc, String Ubicacion, Date Fecultact, String Tamano,Integer versionDocumentos,String hashDocument,String xmlDocument) {
        TendersDocuments objeto = new TendersDocuments();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setSobre(Sobre);
        objeto.setCont(Cont);
        objeto.setNomDoc(Nomdoc);
        objeto.setUbicacion(Ubicacion);
        objeto.setFecUltAct(Fecultact);
        objeto.setTamano(Tamano);
        objeto.setVersionDocument(versionDocumentos);
        objeto.setHashDocument(hashDocument);
        objeto.setXmlDocument(xmlDocument);
        template.save(objeto);
        return objeto;
    }
    
    /**
     * Crea un objeto <code>TendersDocuments</code>.
     *
     * @param IdExpediente la id del expediente
     * @param Cifemp el CIF de la empresa.
     * @param Sobre el identificador de sobre
     * @param Cont el contador de sobres a este expediente y CIF.
     * @param Nomdoc el nombre del documento
     * @param Ubicacion la ruta de ubicaci&oacute;n del documento
     * @param Fecultact la fecha de la &uacute;ltima acutalizaci&oacute;n del documento.
     * @param Tamano el tama&ntilde;o del fichero.
     * @param firma Contiene el p7s.
     * @return el objeto creado.
     */
    public TendersDocuments create(Integer IdExpediente, String Cifemp, String Sobre, Integer Cont, String Nomdoc, String Ubicacion, Date Fecultact, String Tamano,Integer versionDocumentos,String hashDocument,String xmlDocument, String firma) {
        TendersDocuments objeto = new TendersDocuments();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setSobre(Sobre);
        objeto.setCont(Cont);
        objeto.setNomDoc(Nomdoc);
        objeto.setUbicacion(Ubicacion);
        objeto.setFecUltAct(Fecultact);
        objeto.setTamano(Tamano);
        objeto.setVersionDocument(versionDocumentos);
        objeto.setHashDocument(hashDocument);
        objeto.setXmlDocument(xmlDocument);
        objeto.setFirmaLicitador(firma);
        template.save(objeto);
        return objeto;
    }

    public TendersDocuments create(Integer idExpediente, String cifEmp, String sobre, Integer cont, String nomDoc, String ubicacion, Date fecUltAct, String tamano, Integer versionNumber, RegisterDocument registerDocument) {
        TendersDocuments objeto = new TendersDocuments();
        objeto.setIdExpediente(idExpediente);
        objeto.setCifEmp(cifEmp);
        objeto.setSobre(sobre);
        objeto.setCont(cont);
        objeto.setNomDoc(nomDoc);
        objeto.setUbicacion(ubicacion);
        objeto.setFecUltAct(fecUltAct);
        objeto.setTamano(tamano);
        objeto.setVersionDocument(versionNumber);
        objeto.setOidDocument(registerDocument);
        template.save(objeto);
        return objeto;
    }

    /**
     * Busca un documento de un expediente de contrataci&oacute;n por su clave primaria.
     *
     * @param IdExpediente id del expediente buscado
     * @param Cifemp el CIF de la empresa cuyos documentos se quieren.
     * @param Sobre el identificador de sobre
     * @param Cont para el contador de sobres a este expediente y CIF.
     * @throws es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException Si no existe
     * documento con esa clave
     * @return el documento encontrado.
     */
    public TendersDocuments findByPrimaryKey(Integer IdExpediente, String Cifemp, String Sobre, Integer Cont)
            throws RegistroNoEncontradoException {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findByPrimaryKey(").append(IdExpediente).append(", ").append(Cifemp).append(", ").append(Sobre).append(", ").append(Cont).append(") : BEGIN").toString());
        }

        final String[] parametros = new String[4];
        Object[] valores = new Object[4];
        parametros[0] = "idExpediente";
        parametros[1] = "cifEmp";
        parametros[2] = "sobre";
        parametros[3] = "cont";
        valores[0] = IdExpediente;
        valores[1] = Cifemp;
        valores[2] = Sobre;
        valores[3] = Cont;

        // The lookup runs inside a callback so the lazy document body can be loaded while the
        // session is still open. A caller that gets the entity back after the session closes would
        // otherwise hit an uninitialised proxy.
        TendersDocuments td = (TendersDocuments) template.execute(new HibernateCallback() {

            public Object doInHibernate(Session session)
                    throws HibernateException, SQLException {
                TendersDocuments result = null;

                Query queryObject =
                        session.getNamedQuery("findTenderDocumentByPrimaryKey");
                // Names and values are paired by index, so both arrays must list the key fields in
                // the same order.
                for (int i = 0; i < parametros.length && i < valores.length; i++) {
                    queryObject.setParameter(parametros[i], valores[i]);
                }

                @SuppressWarnings("unchecked")
                List <TendersDocuments > lista = queryObject.list();
                // Only an exact single match counts as found. Zero rows, or more than one, leaves
                // result null, and the caller then gets RegistroNoEncontradoException.
                if (lista.size() == 1) {
                    result = lista.get(0);
                    initializeHeavyFields(result);
                }
                return result;
            }
        });
        if (td == null) {
            if (_log.isDebugEnabled()) {
                _log.debug(".findByPrimaryKey(IdExpediente, Cifemp, Sobre, Cont) : END - NoEncontrado");
            }

            // The detail string lists the key as expediente, sobre, CIF and counter. That is not
            // the order of the parameters.
            throw new RegistroNoEncontradoException("No encontrado TenderDocument por clave primaria",
                    IdExpediente + " " + Sobre + " " + Cifemp + " " + Cont);

        } else {
            return td;
        }
    }

    /**
     * Obtiene la lista de documentos de un expediente de contrataci&oacute;n de una empresa
     *
     * @param idExpediente Identificador del expediente
     * @param cifEmp Cif de la empresa
     * @param tipoOferta Tipo de oferta
     * @throws RegistroNoEncontradoException En caso de no encontrar los documentos
     * @throws SleException Excepci&oacute;n no esepado
     */
    public List<TendersDocuments> findByIdExpedienteCif(Integer idExpediente, String cifEmp, Integer tipoOferta)
            throws RegistroNoEncontradoException, SleException {

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findByIdExpedienteCif(").append(idExpediente).append(", ").append(cifEmp).append(", ").append(tipoOferta).append(") BEGIN").toString());
        }
        List<TendersDocuments> resultado= new ArrayList<TendersDocuments>();
        try{
            TendersDocumentsSearch tds = new TendersDocumentsSearch();
            tds.setIdExpediente(idExpediente);
            tds.setCifEmp(cifEmp);
            tds.setTipoOferta(tipoOferta);

            // A count of -1 (anything at or below zero) makes findBy return every matching row
            // without paging, so startIndex 0 has no effect here.
            resultado = findBy(tds, null, null, 0, -1);
        }catch(Exception e){
            _log.error(".findByIdExpedienteCif() - Error buscando los documentos", e);
            throw new SleException("Error buscando los documentos", e, this);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".findByIdExpedienteCif() END");
        }

        // An empty result is reported as an exception rather than an empty list, so callers must
        // catch RegistroNoEncontradoException for "no documents".
        if(!resultado.isEmpty()) {
            return resultado;
        }
        else{
            throw new RegistroNoEncontradoException("No encontrado TenderDocument por idExpediente y cif: ",
                idExpediente.toString() + " " + cifEmp);
        }
    }

    /**
     * Comprueba la integridad de los documentos de un expediente y una empresa.
     *
     * @param idExpediente Identificador de expediente
     * @param cifEmp Cif de la empresa.
     * @return N&uacute;mero de documentos que no cumplen los criterios m&iacute;nimos de integridad
     * @throws SleException Excepci&oacute;n no esperada
     */
    public Long checkIntegrity(Integer idExpediente, String cifEmp)
        throws SleException {

        Long result = (long) -1;
                
        try {

            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            
            TendersDocumentsSearch tendersDocumentsSearch = new TendersDocumentsSearch();
            
            // Criterios de selección
            tendersDocumentsSearch.setIdExpediente(idExpediente);
            tendersDocumentsSearch.setCifEmp(cifEmp);
            
            // This is a count query with the integrity restriction on, so the number returned is
            // the count of rows failing at least one minimum. It is not the total number of
            // documents.
            generateHqlQueryFromTendersDocumentsSearch(true, tendersDocumentsSearch,
                    true, null, null, hql, params);
            // A count(*) query always yields exactly one row, holding a Long, so get(0) is the
            // whole result.
            result = (Long) template.find(hql.toString(), params.toArray()).get(0);
            
            return result;
        } catch (Exception e) {
            _log.error(".checkIntegrity() : Excepción no controlada contando documentos de ofertas", e);
            throw new SleException("Excepción no controlada contando documentos de ofertas (para comprobación de integridad)", e, this);
        }
    }

    /**
     * Borra los documentos de un expediente de contrataci&oacute;n de una empresa
     *
     * @param idExpediente Identificador de expediente
     * @param cifEmp Cif de la empresa
     * @param tipoOferta Tipo de oferta
     * @throws SleException Excepci&oacute;n no esperada
     */
    public void deleteDocuments(Integer idExpediente, String cifEmp, Integer tipoOferta) throws SleException {

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".deleteDocuments(").append(idExpediente).append(", ").append(cifEmp).append(", ").append(tipoOferta).append(") BEGIN").toString());
        }
        try{
            TendersDocumentsSearch tds = new TendersDocumentsSearch();
            tds.setIdExpediente(idExpediente);
            tds.setCifEmp(cifEmp);
            tds.setTipoOferta(tipoOferta);

            // No sort is given, so findBy applies its default order. Count -1 fetches all matching
            // rows for deletion.
            List<TendersDocuments> tenderDocuments
                    = findBy(tds, null, null, 0, -1);

            template.deleteAll(tenderDocuments);
            // The flush forces the DELETE statements to run inside the try. Database errors then
            // surface here and are wrapped as SleException, instead of appearing later at commit.
            template.flush();
        }catch(Exception e){
            _log.error(".deleteDocuments() - Error borrando los documentos", e);
            throw new SleException("Error borrando los documentos", e, this);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".deleteDocuments() END");
        }
    }

    /**
     * Actualiza los datos de un documento.
     *
     * @param objeto el objeto que queremos persistir como un TendersDocuments
     * con los datos actualizados.
     */
    public void update(TendersDocuments objeto) {
        // Reattaches the given instance to the session and schedules an update of all its fields.
        template.update(objeto);
    }

    public void delete(TendersDocuments objeto) {
        template.delete(objeto);
    }

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    public int findNullDocsByIdExpediente(Integer idExpediente, String sobre) {
        String[] parametros = new String[2];
        Object[] valores = new Object[2];
        parametros[0] = "idExpediente";
        parametros[1] = "sobre";
        valores[0] = idExpediente;
        valores[1] = sobre;

        // The named query is expected to return a single aggregate row holding a Long. Its first
        // element is converted to int.
        List resultado = template.findByNamedQueryAndNamedParam("findDocumentsNull", parametros, valores);
        Long valor = (Long) resultado.get(0);
        return valor.intValue();
    }

    public Long countDocumentsByCihper(Integer idExpediente, Integer cypher) {
        Long count = null;
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".countDocumentsByCihper(").append(idExpediente).append(",").append(cypher).append("):BEGIN").toString());
        }
        DetachedCriteria dc = DetachedCriteria.forClass(TendersDocuments.class);

        // A null argument drops that filter, so with both null this counts every TendersDocuments
        // row.
        if (idExpediente != null) {
            dc.add(Restrictions.eq("idExpediente", idExpediente));
        }
        if (cypher != null) {
            dc.add(Restrictions.eq("cypher", cypher));
        }

        dc.setProjection(Projections.rowCount());
        List lista = template.findByCriteria(dc);
        // The row-count projection comes back as a list, and the helper turns it into a single
        // Long.
        count = HibernateOperations.decodeCountResult(lista);

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".countDocumentsByCihper(").append(idExpediente).append(",").append(cypher).append("):END").toString());
        }
        return count;
    }
    
    /**
     * Obtiene los documentos de ofertas vinculados a documentos pendientes en el
     * gestor documental.
     * @return la lista de documentos con su documento de registro asociado.
     */
       public List<TendersDocuments> findPendingDocumentsDocumentalManager(){            
            // The query selects two entities, so each result row is an Object[] pair: the tender
            // document at index 0 and its RegisterDocument at index 1.
            List<Object[]> lista = template.find("from es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.TendersDocuments cp, es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument rd "
                                                 + "where cp.oidDocument = rd.id and  rd.managerStatus in (0,3,4,5) and rd.dropped=0");
            List<TendersDocuments> salida = new ArrayList<TendersDocuments>();
            TendersDocuments cp;
            for(Object[] obj: lista){
                cp = (TendersDocuments)obj[0];
                // The joined RegisterDocument is set on the entity so callers get the linked
                // document already loaded.
                cp.setOidDocument((RegisterDocument)obj[1]);
                salida.add(cp);
            }
            return salida;
        }

    public List<TendersDocuments> findBy(TendersDocumentsSearch tendersDocumentsSearch,
            String sortBy, OrderDirectionEnum sortDirection, int startIndex,
            int count) throws SleException {

        if (_log.isDebugEnabled()) {
            _log.debug(".findBy(" + tendersDocumentsSearch + ", " + sortBy + ", " + sortDirection +
                    ", " + startIndex + ", " + count + ") BEGIN");
        }

        List<TendersDocuments> result = new ArrayList<TendersDocuments>();
        try {
            final StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            generateHqlQueryFromTendersDocumentsSearch(false, tendersDocumentsSearch,
                    null, sortBy, sortDirection, hql, params);

            result = (List) template.execute(new HibernateCallback() {

                public Object doInHibernate(Session session) throws HibernateException,
                        SQLException {

                    // Parameters are bound by position, in the same order
                    // generateHqlQueryFromTendersDocumentsSearch added them to params. Both lists
                    // must stay in step.
                    Query queryObject = session.createQuery(hql.toString());
                    for (int i = 0; i < params.size(); i++) {
                        queryObject.setParameter(i, params.get(i));
                    }
                    // With count at zero or below, startIndex is ignored and every row is
                    // returned. With count 10 and startIndex 20, rows 21 to 30 are returned.
                    if (count > 0) {
                        // Sólo se está hablando de un subconjunto
                        queryObject.setFirstResult(startIndex);
                        queryObject.setMaxResults(count);
                    }

                    return queryObject.list();
                }
            });
        } catch (Exception e) {
            _log.error(".findBy() : Excepción no esperada buscando "
                    + "documentos de ofertas - exception " + e, e);
            throw new SleException("Excepción no esperada buscando "
                    + "documentos de ofertas", e, this);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".findBy() END");
        }

        return result;
    }

    public Long countBy(TendersDocumentsSearch tendersDocumentsSearch) throws SleException {

        if (_log.isDebugEnabled()) {
            _log.debug(".countBy(" + tendersDocumentsSearch + ") : BEGIN");
        }

        Long result = (long) 0;
        try {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            generateHqlQueryFromTendersDocumentsSearch(true, tendersDocumentsSearch,
                    null, null, null, hql, params);
            // A count(*) query returns one Long row; get(0) reads it.
            result = (Long) template.find(hql.toString(), params.toArray()).get(0);

        } catch (Exception e) {
            _log.error(".countBy() : Excepción no controlada contando "
                    + "documentos de ofertas - exception " + e, e);
            throw new SleException("Excepción no controlada contando documentos "
                    + "de ofertas", e, this);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".countBy() : END");
        }
        return result;
    }

    /**
     * Genera la query HQL para hacer la b&uacute;squeda a partir de un objeto <code>TendersDocumentsSearch</code>
     * que contiene los criterios de la b&uacute;suqeda.
     * @param count <code>true</code> si la consulta es de tipo contaje o <code>false</code> si no.
     * @param tendersDocumentsSearch
     * @param hql
     * @param params
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    private void generateHqlQueryFromTendersDocumentsSearch(boolean count,
            TendersDocumentsSearch tendersDocumentsSearch, Boolean integrityCheck,
            String sortBy, OrderDirectionEnum sortDirection, StringBuffer hql,
            List<Object> params) throws SleException {
        
        try {

            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromTendersDocumentsSearch("
                        + count + ", " + tendersDocumentsSearch + ", " + sortBy + ", " + sortDirection + ", " + hql + ", "
                        + params + ") : BEGIN");
            }

            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            // Count queries select only count(*) and get no order by clause. Listing queries
            // select the entity, plus cd when the join is requested.
            if (count) {
                selectClause.append("select count(*) ");
            }else{
                selectClause.append("select td ");
            }
            fromClause.append("from TendersDocuments td ");
            
            // A null join flag is written back to the caller's search object as false. That allows
            // the unboxed boolean tests below, and the caller sees the change.
            if(tendersDocumentsSearch.getJoinCallDocuments() == null)
                tendersDocumentsSearch.setJoinCallDocuments(false);
            
            if(tendersDocumentsSearch.getJoinCallDocuments()){                
                selectClause.append(" , cd ");
                fromClause.append(" , CallDocuments cd ");
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                // The join matches call documents on expediente, counter, sobre and version. This
                // is one more condition than the exists subquery used when no join is requested.
                restrictClause.append("td.idExpediente = cd.idExpediente and td.cont =cd.cont and td.sobre = cd.sobre and td.versionDocument = cd.versionNumber ");
            }

            // WHERE
            // Criterios simples
            if (tendersDocumentsSearch.getIdExpediente() != null) {
                // Each restriction adds its "?" and its value to params in the same step.
                // Placeholder order and params order therefore always match.
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("td.idExpediente = ? ");
                params.add(tendersDocumentsSearch.getIdExpediente());
            }
            if (tendersDocumentsSearch.getCont() != null) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("td.cont = ? ");
                params.add(tendersDocumentsSearch.getCont());
            }
            
            if (tendersDocumentsSearch.getVersionNumber()!= null) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("td.versionDocument = ? ");
                params.add(tendersDocumentsSearch.getVersionNumber());
            }

            // Criterios avanzados
            // CIF Empresa (equals sin máscara)
            if (!BasicValidations.isEmpty(tendersDocumentsSearch.getCifEmp())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                // CIF is compared case-insensitively on both sides. A null or empty CIF adds no
                // condition.
                restrictClause.append("upper(td.cifEmp) = upper(?) ");
                params.add(tendersDocumentsSearch.getCifEmp());
            }
            
            //Si se solicita la unión con la tabla de documentos de la convocatoria y hay un criterio
            //de búsqueda por tipo de oferta.
            if(tendersDocumentsSearch.getJoinCallDocuments() && (tendersDocumentsSearch.getTipoOferta() != null && tendersDocumentsSearch.getTipoOferta() > 0)){                
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append(" cd.tipoOferta = ? ");
                params.add(tendersDocumentsSearch.getTipoOferta());                
            }
            
            // Si es búsqueda para el chequeo de integridad
            if (integrityCheck != null && integrityCheck) {

                // Each minimum falls back to its own default (2, 32 or 24) when the configuration
                // parameter is absent.
                SleConfigurationManager sleCfg = SleConfigurationManager.forCurrent();
                Integer documentsIntegrityCheckMinLength = sleCfg.getIntegerParameter(
                            "TenderIntegrityCheck.TenderDocuments.MinLength", 2);
                Integer signaturesIntegrityCheckMinLength = sleCfg.getIntegerParameter(
                            "TenderIntegrityCheck.TenderDocuments.SignatureMinLength", 32);
                Integer hashesIntegrityCheckMinLength = sleCfg.getIntegerParameter(
                            "TenderIntegrityCheck.TenderDocuments.HashMinLength", 24);
                
                // Obtener un adaptador para manejar las diferencias entre diferentes
                // SGBD
                Adaptador adaptadorBD = FactoriaAdaptador.getAdaptador();

                // The whole group is one parenthesised OR, so it is joined to the other filters as
                // a single AND term. A row matches when any of document, signature or hash is
                // missing or shorter than its minimum.
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("( ");
                restrictClause.append(" (td.doc is null) ");
                restrictClause.append("or (").append(adaptadorBD.blobLength("td.doc"))
                        .append(" < ?) ");
                restrictClause.append("or (td.firmaLicitador is null) ");
                restrictClause.append("or (length(td.firmaLicitador) < ?) ");
                restrictClause.append("or (td.hashDocument is null) ");
                restrictClause.append("or (length(td.hashDocument) < ?) ");
                restrictClause.append(") ");

                // The values go in the order of the three "?" above: document length, signature
                // length, hash length.
                params.add(documentsIntegrityCheckMinLength);
                params.add(signaturesIntegrityCheckMinLength);
                params.add(hashesIntegrityCheckMinLength);
            }

            // Campos multivalor

            // Sobre
            if (tendersDocumentsSearch.getSobre() != null) {
                // Zero or several sobres take this branch. For an empty collection the loop never
                // runs, so no sobre condition is added.
                if (tendersDocumentsSearch.getSobre().size() != 1) {
                    int contador = 1;
                    for (String tipoSobre : tendersDocumentsSearch.getSobre()) {
                        // For two sobres the pieces are "upper(td.sobre) IN( upper(?), " and then
                        // "upper(?)) ". Any middle elements add " upper(?), ". The closing
                        // parenthesis comes only from the last element.
                        if (contador == 1) {
                            restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                            restrictClause.append("upper(td.sobre) IN( upper(?), ");
                            params.add(tipoSobre);
                        } else if (contador == tendersDocumentsSearch.getSobre().size()) {
                            restrictClause.append("upper(?)) ");
                            params.add(tipoSobre);
                        } else {
                            restrictClause.append(" upper(?), ");
                            params.add(tipoSobre);
                        }
                        contador++;
                    }
                } else {
                    restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                    restrictClause.append("upper(td.sobre) = upper(?) ");
                    // A single sobre uses an equality test instead of an IN list.
                    String sobre = tendersDocumentsSearch.getSobre().iterator().next();
                    params.add(sobre);
                }
            }
            
            // Es necesario tener en cuenta el tipo de oferta
            // Se necesita otro join con call documents (para ver si el documento tiene algunos asociado
            // de tal tipo o no
            if(tendersDocumentsSearch.getTipoOferta() != null && !tendersDocumentsSearch.getJoinCallDocuments()){
                // Buscamos dentro de call documents el tipo de oferta (exists)
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("exists(from CallDocuments cd " +
                        "where cd.idExpediente = td.idExpediente and " +
                        "cd.sobre = td.sobre and " +
                        "cd.cont = td.cont and " +
                        "cd.tipoOferta = ?) ");
                params.add(tendersDocumentsSearch.getTipoOferta());
            }

            if (!count) {
                if (sortBy != null) {
                    // sortBy is concatenated straight into the HQL, so it is limited to a dotted
                    // property path before use. Anything else is rejected with
                    // IllegalArgumentException, which the catch below wraps as SleException.
                    if (!isPropertyPath(sortBy)) {
                        throw new IllegalArgumentException("Criterio de ordenación no válido: " + sortBy);
                    }
                    orderByClause.append("order by td.").append(sortBy).append(" ");
                    // A null direction leaves the HQL default order, ascending.
                    if (sortDirection != null) {
                        switch (sortDirection) {
                            case ASCENDANT:
                                orderByClause.append("asc ");
                                break;
                            case DESCENDANT:
                                orderByClause.append("desc ");
                                break;
                        }
                    }
                } else {
                    // The default ordering covers the primary key fields (expediente, CIF, sobre,
                    // counter), so paged results come back in a stable order.
                    orderByClause.append("order by td.idExpediente asc, td.cifEmp asc, td.sobre asc, td.cont asc ");
                }
            }

            // Clauses are joined in select, from, where, order by order. restrictClause starts
            // empty, so its first piece supplies the " where ".
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromTendersDocumentsSearch() : END");
            }
        } catch (Exception e) {
            _log.error(".generateHqlQueryFromTendersDocumentsSearch() : "
                    + "Excepción no esperada al generar HQL a partir del objeto "
                    + "de búsqueda - exception " + e, e);
            throw new SleException("Excepción no esperada al generar HQL a partir "
                    + "del objeto de búsqueda", e, this);
        }
    }
    
    /**
     * Comprueba que el texto es una ruta de propiedades (identificadores separados por puntos).
     */
    private static boolean isPropertyPath(String path) {
        // The -1 limit keeps trailing empty parts, so "a.", ".a" and "a..b" all produce an empty
        // part and are rejected.
        for (String part : path.split("\\.", -1)) {
            if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                // Identifier-ignorable characters are allowed by isJavaIdentifierPart but are
                // rejected here, so no invisible characters can reach the query.
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    private String getPreffixWhereAnd(StringBuffer strBuffer){
        String preffix = " where ";
        // The first restriction gets " where " and every later one gets " and ". The choice
        // depends only on whether " where " already appears in the buffer being built.
        preffix = (strBuffer.indexOf(" where ")==-1)?" where ":" and ";
        return preffix;
    }

    /**
     * Forces the lazily loaded document body to load. It must be called while the entity's session
     * is still open.
     */
    public void initializeHeavyFields(TendersDocuments object) {
        // Inicialización perezosa del documento
        Hibernate.initialize(object.getDoc());
    }

    public HibernateTemplate getTemplate() {
        return template;
    }
}
