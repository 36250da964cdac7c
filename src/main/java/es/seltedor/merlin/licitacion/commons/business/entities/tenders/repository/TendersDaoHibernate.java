/*
 * Stores and queries tender records (Tenders) for call-for-tenders files; all database access goes
 * through a Spring HibernateTemplate injected by setTemplate. The create overloads fill a new
 * entity, save it and return it, while lookups use named queries, Criteria row counts or
 * hand-built HQL strings. The paged searches findBy, findExpedientesBy and findExpedientesInfoBy
 * and the count countBy get their HQL and positional parameter list from
 * generateHqlQueryFromTendersSearch, then bind the parameters by index inside a session callback.
 * resetearEnvCom, hasOfertasDiferidasIncompletas and getMayorFechaDiferidaIncompleta build on
 * findByExpediente and catch its not-found exception. findInformeDetalladoOfertas joins tenders
 * with their file data and folds consecutive rows into report objects.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.Pair;
import es.seltedor.common.util.commons.Triplet;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TenderStateEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TendersSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.informeOfertas.InformeOfertasVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.Transformer;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Implementación de la DAO de ofertas
 */
public class TendersDaoHibernate implements TendersDao{

    // Logger para registrar la salida
    private static Logger _log = Logger.getLogger(TendersDaoHibernate.class);

    // Template para acceso a datos con Hibernate
    private HibernateTemplate template;


    ///////////////////////////////////////////////////////////////////////////////////////////////
    //              MÉTODOS DE CONFIGURACIÓN BEAN SPRING

    public void setTemplate(HibernateTemplate template) {
        // Spring injects this; every persistence method below dereferences the template, so the
        // bean must be wired before any call.
        this.template = template;
    }

    
    /**
     * Crea y guarda un objeto en la tabla TENDERS
     *
     * @return el objeto creado
     */
    public Tenders create(Integer IdExpediente, String Cifemp, String Numregcont, String Enviocompleto, String Razonsocial, Boolean esUTE, String Nifapoderado, String Nomapoderado, Integer versionDocumentos, TenderStateEnum tenderStateEnum) {
        // Builds a telematic tender with fixed values: the submission channel is forced to "S" and
        // the complete-submission flag comes from the caller.
        Tenders objeto = new Tenders();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setNumRegCont(Numregcont);
        objeto.setIndTelematica("S");
        objeto.setEnvioCompleto(Enviocompleto);
        objeto.setRazonSocial(Razonsocial);
        objeto.setNifApoderado(Nifapoderado);
        objeto.setNomApoderado(Nomapoderado);
        // A null UTE flag is stored as false, so the entity never carries a null there; the other
        // create overloads apply the same rule.
        objeto.setUteTender(esUTE != null ? esUTE : false);
        objeto.setVersionDocument(versionDocumentos);
        objeto.setEstado(tenderStateEnum);

        // save makes the new entity persistent; the same instance is returned, so callers see
        // whatever the mapping assigns on save.
        template.save(objeto);
        return objeto;
    }

    /**
     * Crea y guarda un objeto en la tabla TENDERS
     *
     * @return el objeto creado
     */
    public Tenders create(Integer IdExpediente, String Cifemp, String Numregcont, String Razonsocial, String Nifapoderado, String Nomapoderado, Date Fecreg, String Indtelematica, String baja, 
            Integer versionDocumentos, Boolean esUTE, TenderStateEnum tenderStateEnum, String mailNotificacion) {
        // Unlike the first overload, the channel indicator, the withdrawal flag, the registration
        // date and the notification e-mail all come from the caller, and the complete-submission
        // flag is left unset.
        Tenders objeto = new Tenders();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setNumRegCont(Numregcont);
        objeto.setRazonSocial(Razonsocial);
        objeto.setNifApoderado(Nifapoderado);
        objeto.setNomApoderado(Nomapoderado);
        objeto.setFecReg(Fecreg);
        objeto.setIndTelematica(Indtelematica);
        objeto.setBaja(baja);
        objeto.setVersionDocument(versionDocumentos);
        objeto.setUteTender(esUTE != null ? esUTE : false);
        objeto.setEstado(tenderStateEnum);
        objeto.setNoticeEmail(mailNotificacion);
        template.save(objeto);
        return objeto;
    }

    /**
     * Crea y guarda un objeto en la tabla TENDERS
     *
     * @return el objeto creado
     */
    public Tenders create(Integer IdExpediente, String Cifemp, String Numregcont, String Razonsocial, String Nifapoderado, String Nomapoderado, Date Fecreg, String Indtelematica, Date Fecenvio,
            String RestringNumReg, String FinalEnvioCompleto, Date RestringFecReg, Date FinalFecEnvio, Integer versionDocumentos, Boolean esUTE, TenderStateEnum tenderStateEnum) {
        // Variant for tenders that carry both a restricted and a final submission; the
        // complete-submission flag is forced to "S" whatever the other arguments say.
        Tenders objeto = new Tenders();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setNumRegCont(Numregcont);
        objeto.setRazonSocial(Razonsocial);
        objeto.setNifApoderado(Nifapoderado);
        objeto.setNomApoderado(Nomapoderado);
        objeto.setFecEnvio(Fecenvio);
        objeto.setIndTelematica(Indtelematica);
        // Hard-coded "S" here, while the final complete-submission value is taken from
        // FinalEnvioCompleto, so the two flags can differ.
        objeto.setEnvioCompleto("S");
        objeto.setFecReg(Fecreg);
        objeto.setRestringNumeroReg(RestringNumReg);
        objeto.setFinalEnvioCompleto(FinalEnvioCompleto);
        objeto.setRestringFechaReg(RestringFecReg);
        objeto.setFinalFechaEnvio(FinalFecEnvio);
        objeto.setVersionDocument(versionDocumentos);
        objeto.setUteTender(esUTE != null ? esUTE : false);
        objeto.setEstado(tenderStateEnum);

        template.save(objeto);
        return objeto;
    }
    
    /**
     * Crea y guarda un objeto en la tabla TENDERS
     * @return el objeto creado
     */
    public Tenders create(Integer IdExpediente, String Cifemp,String Numregcont,String Razonsocial,String Nifapoderado,String Nomapoderado,Date Fecreg, String Indtelematica, 
            String NumReg, Date Fecenvio, String RestringNumReg, String FinalEnvioCompleto, Date RestringFecReg, Date FinalFecEnvio, Integer versionDocumentos, Boolean esUTE, 
            TenderStateEnum tenderStateEnum) {

        // Same as the previous overload, but also records the registration number NumReg;
        // envioCompleto is again forced to "S".
        Tenders objeto=new Tenders();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setNumRegCont(Numregcont);
        objeto.setRazonSocial(Razonsocial);
        objeto.setNifApoderado(Nifapoderado);
        objeto.setNomApoderado(Nomapoderado);
        objeto.setFecReg(Fecreg);
        objeto.setIndTelematica(Indtelematica);
        objeto.setNumReg(NumReg);
        objeto.setFecEnvio(Fecenvio);
        objeto.setEnvioCompleto("S");
        objeto.setRestringNumeroReg(RestringNumReg);
        objeto.setFinalEnvioCompleto(FinalEnvioCompleto);
        objeto.setRestringFechaReg(RestringFecReg);
        objeto.setFinalFechaEnvio(FinalFecEnvio);
        objeto.setVersionDocument(versionDocumentos);
        objeto.setUteTender(esUTE != null ? esUTE : false);
        objeto.setEstado(tenderStateEnum);

        template.save(objeto);

        return objeto;
    }

    /**
     * Saves an entity the caller has already populated, without the defaults (UTE flag, channel,
     * complete flag) that the other overloads apply.
     */
    public Tenders create(Tenders objeto) {
        template.save(objeto);
        return objeto;
    }

    /*
     * Lee por clave primaria de la tabla TENDERS
     * @return el objeto indicado por la clave primaria, en caso de no ser único se devuelve el primero leído
     */
    public Tenders findByPrimaryKey(Integer IdExpediente, String Cifemp) throws RegistroNoEncontradoException  {
        // Parallel arrays: the named query "findTendersByPrimaryKey" binds each name in parametro
        // to the value at the same index in valor.
        String[] parametro = new String[2];
        Object[] valor = new Object[2];

        parametro[0] = "idExpediente";
        valor[0] = IdExpediente;

        parametro[1] = "cifEmpresa";
        valor[1] = Cifemp;

        List lista = template.findByNamedQueryAndNamedParam(
                "findTendersByPrimaryKey",
                 parametro,
                 valor);
        // If the query yields several rows only the first is returned; an empty list becomes a
        // RegistroNoEncontradoException whose detail is the file id and CIF joined by a space.
        if (!lista.isEmpty()) {
            return (Tenders) lista.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrado Tenders por clave primaria",
                                                   IdExpediente.toString() + " " + Cifemp);
        }
    }

    /**
     * Borra los objetos por idExpediente y Ciff
     */
    public void deleteByIdCif(Integer idExpediente, String cifEmp) {
        // Runs the same named query as findByPrimaryKey and removes every row it returns, not only
        // the first.
        String[] parametros = new String[2];
        Object[] valores = new Object[2];

        parametros[0] = "idExpediente";
        valores[0] = idExpediente;
        parametros[1] = "cifEmpresa";
        valores[1] = cifEmp;

        List lotes = template.findByNamedQueryAndNamedParam(
            "findTendersByPrimaryKey",
            parametros, valores);

        // deleteAll receives the loaded entities, so deletion goes through Hibernate and not
        // through a bulk statement.
        template.deleteAll(lotes);
    }

    /**
     * Reattaches and writes the detached entity; the caller owns the instance passed in.
     */
    public void update(Tenders objeto) {
        template.update(objeto);
    }

    

    /**
     * Borra el objeto de la tabla TENDERS
     *
     */
    public void delete(Tenders objeto) {
        template.delete(objeto);
    }

    /*
     * Buscamos las ofertas en función del identificador del expediente
     */
    public List<Tenders> findByExpediente(Integer idExpediente) throws Exception {
        // Starts as an empty list, but it is replaced by the query result before being returned.
        List<Tenders> lista = new ArrayList<Tenders>();
        try{
            String[] parametro = new String[1];
            Object[] valor = new Object[1];

            parametro[0] = "idExpediente";
            valor[0] = idExpediente;

            // Loads every tender of the file through the named query "findTendersByidExpediente".
            lista = template.findByNamedQueryAndNamedParam(
                    "findTendersByidExpediente",
                     parametro,
                     valor);
            // An empty result is reported as RegistroNoEncontradoException, never as an empty
            // list; resetearEnvCom, hasOfertasDiferidasIncompletas and
            // getMayorFechaDiferidaIncompleta catch this and carry on with no tenders.
            if(lista == null || (lista != null && lista.size() == 0)){
                throw new RegistroNoEncontradoException("No se han encontrado ofertas para el expediente = " +
                                                        idExpediente,idExpediente.toString());
            }
        }catch(Exception error){
            // Rethrows the same exception unchanged, so callers receive the
            // RegistroNoEncontradoException itself.
            throw error;
        }
        return lista;
    }

    /*
     * Buscamos las ofertas con envío completo del expediente cuyas empresas tienen autorización
     * de notificación para el procedimiento 1 en ese expediente
     */
    public List<Tenders> buscarEmpresasNotif(Integer idExpediente) throws Exception {
        // Returns only tenders of the file with envioCompleto 'S' whose company holds a
        // notification authorisation for procedure '1' on that same file.
        List<Tenders> lista = new ArrayList<Tenders>();
        try {
            // Composición de la consulta
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            // Positional HQL: the single ? placeholder is filled from params in order.
            query.append("Select t ");
            query.append("FROM Tenders as t ");
            
            // Tiene que tener autorización de notificación sobre ese expediente para el procedimiento 1
            query.append("WHERE t.idExpediente = ? AND t.envioCompleto='S' AND ");
            // The correlated exists subquery matches the authorisation on both the file id and the
            // company CIF of each tender row.
            query.append("exists ( select n from NotificationsAuthorizations as n where n.idExpediente=t.idExpediente AND n.cifEmp=t.cifEmp and n.idProcedure='1')");

            params.add(idExpediente);

            // Ejecución de la consulta
            lista = template.find(query.toString(), params.toArray());
            // As in findByExpediente, no matching tenders produces RegistroNoEncontradoException
            // instead of an empty list.
            if(lista == null || (lista != null && lista.size() == 0)){
                throw new RegistroNoEncontradoException("No se han encontrado ofertas para el expediente = " +
                                                        idExpediente,idExpediente.toString());
            }
        } catch (Exception error) {
            throw error;
        }
        return lista;
    }

    /**
     * Cuenta las ofertas del expediente; si idExpediente es nulo cuenta todas las ofertas
     */
    @Override
    public Long countOfertasExpediente(Integer idExpediente) throws Exception {
        if (_log.isDebugEnabled()) {
            _log.debug(".countOfertasExpediente(" + idExpediente + "):BEGIN");
        }
        // Criteria query with a rowCount projection: with idExpediente given it counts that file's
        // tenders; with null, no restriction is added and every tender is counted.
        DetachedCriteria dc = DetachedCriteria.forClass(Tenders.class);
        if (idExpediente != null) {
            dc.add(Restrictions.eq("idExpediente", idExpediente));
        }
        dc.setProjection(Projections.rowCount());
        List lista = template.findByCriteria(dc);
        // The projection comes back as a one-element list; HibernateOperations.decodeCountResult
        // turns it into the Long returned.
        Long count = HibernateOperations.decodeCountResult(lista);
        if (_log.isDebugEnabled()) {
            _log.debug(".countOfertasExpediente(" + idExpediente + "):END");
        }
        return count;
    }

    /**
     * Sets envioCompleto to "N" on every tender of the file and saves them all in one
     * saveOrUpdateAll call.
     */
    public void resetearEnvCom(Integer idExpediente) {
        try {
            // findByExpediente throws when the file has no tenders; that exception lands in the
            // catch below, so an empty file is a silent no-op here.
            List<Tenders> exp = this.findByExpediente(idExpediente);
            if (exp.size() > 0 && exp != null) {
                for (int i = 0; i < exp.size(); i++) {
                    // Modifies the loaded entities in place; the changes are written by the
                    // saveOrUpdateAll that follows.
                    exp.get(i).setEnvioCompleto("N");
                }
                this.template.saveOrUpdateAll(exp);
            } // if
        }catch(Exception e) {
            // Failures are only logged at debug level and not rethrown, so callers get no sign
            // that the reset did not happen.
            _log.debug("Se ha producido un error reseteando el campo envio completado para el id de expediente: " + idExpediente, e);
        }
        
    }

    /**
     * Paged search that returns each tender together with its call for tenders, joined on
     * idExpediente.
     */
    @Override
    public List<Pair<Tenders, CallForTenders>> findExpedientesBy(final TendersSearch tendersSearch, final String sortBy, final OrderDirectionEnum sortDirection,
                                                                  final int startIndex, final int count) throws SleException {
        if (_log.isDebugEnabled()) {
            _log.debug(".findExpedientesBy(" + tendersSearch + ", " + sortBy + ", " + sortDirection + ", " + startIndex + ", " + count + ") BEGIN");
        }
        List<Pair<Tenders, CallForTenders>> result = new ArrayList<Pair<Tenders, CallForTenders>>();

        try {
            final StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();

            // conCft=true makes the generator select "t, cft" and add the join condition, so each
            // result row is a two-element Object[]; count=false keeps the order by clause.
            generateHqlQueryFromTendersSearch(false, true, tendersSearch, sortBy, sortDirection, hql, params);

            // Ejecución de la consulta
            result = (List<Pair<Tenders, CallForTenders>>) template.execute(new HibernateCallback(){

                // Runs inside a session callback so that first-result and max-results paging can
                // be set on the Query object.
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query queryObject = session.createQuery(hql.toString());

                    // Parameters are bound by zero-based position, in the same order the generator
                    // appended them to params and the ? marks to the HQL.
                    for (int i = 0; i < params.size(); i ++) {
                        queryObject.setParameter(i, params.get(i));
                    }

                    // A count of 0 or less disables paging and returns every matching row; for
                    // example startIndex 20 with count 10 returns rows 21 to 30.
                    if (count > 0) {
                        queryObject.setFirstResult(startIndex);
                        queryObject.setMaxResults(count);
                    }

                    // Each Object[] row is turned into a Pair; index 0 is the tender and index 1
                    // its call for tenders, matching the "select t, cft" order.
                    return CollectionsOperations.getInstance().transform(queryObject.list(), new Transformer() {

                        @Override
                        public Object transform(Object o) {
                            Object[] objArr = (Object[]) o;
                            return new Pair<Tenders, CallForTenders>((Tenders) objArr[0], (CallForTenders) objArr[1]);
                        }

                    });
                }

            });
        } catch (Exception e) {
            // Any failure, including one from HQL generation, is logged and wrapped in
            // SleException.
            _log.error(".findExpedientesBy() : Excepción no esperada buscando ofertas - exception " + e, e);
            throw new SleException("Excepción no esperada buscando ofertas", e, this);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".findExpedientesBy() END");
        }

        return result;
    }
    
     /**
      * Same flow as findExpedientesBy, with ContractType added as a third element joined through
      * the call for tenders' procAdj field.
      */
     @Override
    public List<Triplet<Tenders, CallForTenders, ContractType>> findExpedientesInfoBy(final TendersSearch tendersSearch, final String sortBy, final OrderDirectionEnum sortDirection,
                                                                  final int startIndex, final int count) throws SleException {
        if (_log.isDebugEnabled()) {
            _log.debug(".findExpedientesBy(" + tendersSearch + ", " + sortBy + ", " + sortDirection + ", " + startIndex + ", " + count + ") BEGIN");
        }
        List<Triplet<Tenders, CallForTenders, ContractType>> result = new ArrayList<Triplet<Tenders, CallForTenders, ContractType>>();

        try {
            final StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();

            // Calls the eight-argument generator with conCft and conCT both true, giving "select
            // t, cft,ct" and the extra ContractType joins and filter.
            generateHqlQueryFromTendersSearch(false, true, true, tendersSearch, sortBy, sortDirection, hql, params);

            // Ejecución de la consulta
            result = (List<Triplet<Tenders, CallForTenders, ContractType>>) template.execute(new HibernateCallback(){

                // Session callback for the same positional binding and optional paging as in
                // findExpedientesBy.
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query queryObject = session.createQuery(hql.toString());

                    for (int i = 0; i < params.size(); i ++) {
                        queryObject.setParameter(i, params.get(i));
                    }

                    if (count > 0) {
                        queryObject.setFirstResult(startIndex);
                        queryObject.setMaxResults(count);
                    }

                    // Rows are Object[] of length three in select order: tender, call for tenders,
                    // contract type.
                    return CollectionsOperations.getInstance().transform(queryObject.list(), new Transformer() {

                        @Override
                        public Object transform(Object o) {
                            Object[] objArr = (Object[]) o;
                            return new Triplet<Tenders, CallForTenders, ContractType>((Tenders) objArr[0], (CallForTenders) objArr[1], (ContractType) objArr[2]);
                        }

                    });
                }

            });
        } catch (Exception e) {
            _log.error(".findExpedientesBy() : Excepción no esperada buscando ofertas - exception " + e, e);
            throw new SleException("Excepción no esperada buscando ofertas", e, this);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".findExpedientesBy() END");
        }

        return result;
    }
    
    /**
     * MÉTODO AUXILIAR QUE COMPRUEBA LA EXISTENCIA O NO DE OFERTAS DIFERIDAS INCOMPLETAS ASOCIADAS AL EXPEDIENTE LICITATORIO CON EL ID DADO
     * @param idExpediente el identificador del expediente licitatorio. En este caso no comprobamos que el expediente sea válido.
     * @return true si el estado puntual es diferido y false en otro supuesto
     */
    public boolean hasOfertasDiferidasIncompletas(Integer idExpediente){
        // Answers whether any tender of the file has envioCompleto "D"; the file id itself is not
        // validated.
        boolean result = false;
        List<Tenders>listaOfertas = new ArrayList<Tenders>();
        try{
            // When the file has no tenders, findByExpediente throws; the error is logged and the
            // list stays empty, so the result is false.
            listaOfertas = findByExpediente(idExpediente);
        }catch(Exception e){
            _log.error(".hasOfertasDiferidas(). Error cargando las ofertas del expediente con id :" + idExpediente + ".Exception " + e);
        }
        // Stops at the first tender whose flag is "D"; BasicTypesOperations.equals compares the
        // flag with the literal.
        for(Tenders oferta : listaOfertas){
            if(BasicTypesOperations.equals(oferta.getEnvioCompleto(), "D")){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Indica si hay alguna oferta con estado diferida
     *
     * @param idExpediente - El identificador del expediente de licitación asociado
     */
    @Override
    public boolean hayOfertasDiferidas(Integer idExpediente) {
        // Returns true only if the named query "buscarOfertasDiferidas" yields at least one row;
        // any exception is logged and the result stays false.
        boolean resultado = false;
        try{
            // Asignación de parametros
            String[] parametro = new String[1];
            Object[] valor = new Object[1];

            parametro[0] = "idExpediente";
            valor[0] = idExpediente;

            // Ejecución de la consulta

            List<Tenders> lista = template.findByNamedQueryAndNamedParam(
                    "buscarOfertasDiferidas",
                     parametro,
                     valor);

            // Both null and empty results count as "no deferred tenders".
            resultado = (lista != null && !lista.isEmpty());
            
        }catch (Exception e){
            _log.error(".hayOfertasDiferidas() - Ocurrió una excepción no esperada intentando procesar si hay ofertas diferidas. ", e);
        }

        return resultado;
    }

    /**
     * Obtiene las ofertas de diálogo competitivo de la empresa,
     * considerando el flag que indica si el expediente es de prueba o no
     *
     * @param cif cif de la empresa
     * @param esDePrueba si el expediente es de prueba o no ("1" o "0")
     * @return lista de licitación de dialogo competitivo para el cif especificado
     */
    @Override
    public List<Tenders> buscarDialogosCompetitivos(String cif, String esDePrueba) throws Exception {
        // Bound names are cifEmpresa and pruebaExpe; esDePrueba is passed as a string ("1" or "0"
        // per the Javadoc), not as a Boolean.
        List<Tenders> resultado = new ArrayList<Tenders>();
        
        // Asignación de parametros
        String[] parametro = new String[2];
        Object[] valor = new Object[2];

        parametro[0] = "cifEmpresa";
        valor[0] = cif;
        parametro[1] = "pruebaExpe";
        valor[1] = esDePrueba;

        // Ejecución de la consulta
        resultado = template.findByNamedQueryAndNamedParam(
                "buscarDialogosCompetitivos",
                 parametro,
                 valor);

        // Whatever the named query returns is passed straight back; no not-found exception is
        // raised here.
        return resultado;
    }
    
    @Override
    public Long contarDialogosCompetitivos(String cif, String esDePrueba) throws Exception {
        // Runs the "contarDialogosCompetitivos" named query with the same two parameters as
        // buscarDialogosCompetitivos.
        List<Long> resultado = new ArrayList<Long>();
        
        // Asignación de parametros
        String[] parametro = new String[2];
        Object[] valor = new Object[2];

        parametro[0] = "cifEmpresa";
        valor[0] = cif;
        parametro[1] = "pruebaExpe";
        valor[1] = esDePrueba;

        // Ejecución de la consulta
        resultado = template.findByNamedQueryAndNamedParam(
                "contarDialogosCompetitivos",
                 parametro,
                 valor);

        // The count query yields a one-element list; its single Long at index 0 is returned.
        return resultado.get(0);
    }
    
    /**
     * Obtiene las ofertas de subasta electrónica de la empresa,
     * considerando el flag que indica si el expediente es de prueba o no
     *
     * @param cif cif de la empresa
     * @param esDePrueba si el expediente es de prueba o no ("1" o "0")
     * @return lista de licitación de subasta electrónica para el cif especificado
     */
    @Override
    public List<Tenders> buscarSubastasElectronicas(String cif, String esDePrueba) throws Exception {
        // Same parameter scheme as buscarDialogosCompetitivos, but runs
        // "buscarSubastasElectronicas".
        List<Tenders> resultado = new ArrayList<Tenders>();
        
        // Asignación de parametros
        String[] parametro = new String[2];
        Object[] valor = new Object[2];

        parametro[0] = "cifEmpresa";
        valor[0] = cif;
        parametro[1] = "pruebaExpe";
        valor[1] = esDePrueba;

        // Ejecución de la consulta
        resultado = template.findByNamedQueryAndNamedParam(
                "buscarSubastasElectronicas",
                 parametro,
                 valor);

        // The named query result is returned as is, whether or not it holds rows.
        return resultado;
    }
    
    @Override
    public Long contarSubastasElectronicas(String cif, String esDePrueba) throws Exception {
        // Count counterpart of buscarSubastasElectronicas; it binds the same parameter names.
        List<Long> resultado = new ArrayList<Long>();
        
        // Asignación de parametros
        String[] parametro = new String[2];
        Object[] valor = new Object[2];

        parametro[0] = "cifEmpresa";
        valor[0] = cif;
        parametro[1] = "pruebaExpe";
        valor[1] = esDePrueba;

        // Ejecución de la consulta
        resultado = template.findByNamedQueryAndNamedParam(
                "contarSubastasElectronicas",
                 parametro,
                 valor);

        // Takes the count from the first, and expected only, row of the query result.
        return resultado.get(0);
    }
    
    /**
     * Busca en las ofertas dado el objeto de búsqueda
     *
     * @param tendersSearch objeto con los criterios de búsqueda.
     *
     * @return List<Tenders> lista de ofertas encontradas
     * @exception SleException excepción sle.
     */
    public List<Tenders> findBy(final TendersSearch tendersSearch, final String sortBy, final OrderDirectionEnum sortDirection, final int startIndex, final int count) throws SleException {
        // Paged search over tenders alone, with filters, order and paging taken from the
        // arguments.
        if (_log.isDebugEnabled()) {
            _log.debug(".findBy(" + tendersSearch + ", " + sortBy + ", " + sortDirection + ", " + startIndex + ", " + count + ") BEGIN");
        }
        List<Tenders> result = new ArrayList<Tenders>();

        try {
            final StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();

            // count=false and conCft=false: the HQL selects only t, so queryObject.list() already
            // holds Tenders and needs no transformation.
            generateHqlQueryFromTendersSearch(false, false, tendersSearch, sortBy, sortDirection, hql, params);

            // Ejecución de la consulta
            result = (List<Tenders>) template.execute(new HibernateCallback(){

                // Session callback used so that paging can be applied to the Query.
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query queryObject = session.createQuery(hql.toString());

                    for (int i = 0; i < params.size(); i ++) {
                        queryObject.setParameter(i, params.get(i));
                    }

                    // Paging applies only when count is positive; otherwise all matching tenders
                    // are returned.
                    if (count > 0) {
                        queryObject.setFirstResult(startIndex);
                        queryObject.setMaxResults(count);
                    }

                    // Returns the raw query list; the unchecked cast outside treats it as
                    // List<Tenders>.
                    return queryObject.list();
                }

            });
        } catch (Exception e) {
            _log.error(".findBy() : Excepción no esperada buscando ofertas - exception " + e, e);
            throw new SleException("Excepción no esperada buscando ofertas", e, this);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".findBy() END");
        }

        return result;
    }

     /**
     * Cuenta las ofertas dado el objeto de búsqueda
     *
     * @param tendersSearch objeto con los criterios de búsqueda.
     *
     * @return número de ofertas encontradas
     * @exception SleException excepción sle.
     */
    public Long countBy(TendersSearch tendersSearch) throws SleException {
        if (_log.isDebugEnabled()) {
            _log.debug(".countBy(" + tendersSearch + ") : BEGIN");
        }
        // Counts with the same filters as findBy, but without paging or ordering.
        Long result = 0L;

        try {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            // count=true produces "select count(*)" and skips the order by clause, so sortBy and
            // sortDirection are passed as typed nulls.
            generateHqlQueryFromTendersSearch(true, false, tendersSearch, (String) null, (OrderDirectionEnum) null, hql, params);

            // A count query returns one row; its first element is the Long total.
            result = (Long) (template.find(hql.toString(), params.toArray()).get(0));

        } catch (Exception e) {
            _log.error(".countBy() : Excepción no controlada contando ofertas - exception " + e, e);
            throw new SleException("Excepción no controlada contando ofertas", e, this);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".countBy() : END");
        }

        return result;
    }

    /**
     * Construye el HQL para ejecutar la consulta
     *
     * @param count si sólo se desea la cuenta del resultado
     * @param tendersSearch objeto con los criterios de búsqueda.
     * @param hql donde se añade el HQL de consulta de ofertas
     * @param params parámetros
     *
     * @exception SleException excepción sle.
     */
    public void generateHqlQueryFromTendersSearch
            (boolean count, boolean conCft, TendersSearch tendersSearch, String sortBy, OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params)
            throws SleException {
        // Builds the clauses separately and joins them at the end; every ? placeholder added to
        // restrictClause is matched by one params.add in the same branch, which keeps positional
        // binding aligned.
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromTendersSearch(" + count + ", " + conCft + ", " + tendersSearch + ", " + sortBy + ", " + sortDirection + ", " + hql + ", " + params + ") : BEGIN");
            }

            // One buffer per clause; restrictClause is also read by getPreffixWhereAnd to decide
            // between " where " and " and ".
            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            // Construcción del select
            if (count) {
                // In count mode nothing but count(*) is selected, regardless of conCft.
                selectClause.append("select count(*) ");
            } else {
                // With conCft the query selects the tender and its call for tenders as a pair per
                // row; callers that map rows rely on this column order.
                if (conCft) {
                    selectClause.append("select t, cft ");
                } else {
                    selectClause.append("select t ");
                }
            }

            // Construcción del from
            fromClause.append("from Tenders t ");
            // The call for tenders is added as a second FROM entity (theta-style); the pair of
            // rows is tied together by the join condition added below.
            if (conCft) {
                fromClause.append(", CallForTenders cft ");
            }

            // Condiciones
            if (conCft) {
                // The join condition goes first, so it receives the " where " prefix and all later
                // filters receive " and ".
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append(" (t.idExpediente=cft.idExpediente) ");

                // Filters on the file's test flag, which is stored as "1" or "0"; for example
                // getExpPrueba() TRUE binds "1".
                if (tendersSearch.getExpPrueba() != null) {
                    restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                    restrictClause.append(" (cft.pruebaExpe = ?) ");
                    params.add((tendersSearch.getExpPrueba().booleanValue()) ? "1" : "0");
                }
                // Keeps tenders already sent, and unsent tenders whose extended deadline or
                // postponed restricted deadline is after the date bound below.
                if (tendersSearch.getExcluirFueraPlazo() != null) {
                    restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                    restrictClause.append(" ( (t.fecEnvio is not null) OR (t.fecEnvio is null AND (cft.fecAmpPlazoPresen > ? OR (cft.fecFinRestPospuesta is not null AND cft.fecFinRestPospuesta > ?))) ) ");

                    // The bound date is the current time moved back one day by Calendar.add,
                    // converted with DateOperations.toDate.
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, -1);
                    Date dt = DateOperations.toDate(c);
                    // The same date fills both ? marks of the deadline condition, in order:
                    // fecAmpPlazoPresen, then fecFinRestPospuesta.
                    params.add(dt);
                    params.add(dt);
                }
            }

            // Date ranges keep unsent tenders: a null fecEnvio passes both the from and the to
            // filter.
            if (tendersSearch.getFechaEnvioDesde() != null) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append(" ( (t.fecEnvio is null) OR (t.fecEnvio >= ?) ) ");
                params.add(tendersSearch.getFechaEnvioDesde());
            }

            if (tendersSearch.getFechaEnvioHasta() != null) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append(" ( (t.fecEnvio is null) OR (t.fecEnvio <= ?) ) ");
                params.add(tendersSearch.getFechaEnvioHasta());
            }

            // ID expediente
            if (tendersSearch.getIdExpediente() != null) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                // Exact match on the file id; for example idExpediente 5 and cifEmp "b1" alone,
                // without conCft, give "select t from Tenders t  where t.idExpediente = ?  and
                // upper(t.cifEmp) = upper(?) order by t.idExpediente asc, t.cifEmp asc " with
                // params [5, "b1"].
                restrictClause.append("t.idExpediente = ? ");
                params.add(tendersSearch.getIdExpediente());
            }

            // CIF Empresa
            if (!BasicValidations.isEmpty(tendersSearch.getCifEmp())) {
                // Case-insensitive equality on the CIF; both sides are upper-cased in HQL.
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.cifEmp) = upper(?) ");
                params.add(tendersSearch.getCifEmp());
            }

            // CIF like...
            if (!BasicValidations.isEmpty(tendersSearch.getCifEmpLike())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.cifEmp) like upper(?) ");
                // Wraps the value in % on both sides for a case-insensitive contains match; for
                // example "B12" becomes "%B12%".
                params.add("%" + tendersSearch.getCifEmpLike() + "%");
            }

            // Borrados
            if (!BasicValidations.isEmpty(tendersSearch.getBorrado())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                // Only the column is upper-cased here; the bound value is compared as given.
                restrictClause.append("upper(t.baja) = ? ");
                params.add(tendersSearch.getBorrado());
            }

            // Nif del apoderado
            if (!BasicValidations.isEmpty(tendersSearch.getNifApoderado())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                // As with baja, the parameter is not upper-cased, so it matches only when passed
                // in upper case.
                restrictClause.append("upper(t.nifApoderado) = ? ");
                params.add(tendersSearch.getNifApoderado());
            }

            // Número de registro contable
            if (!BasicValidations.isEmpty(tendersSearch.getNumRegCont())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.numRegCont) = upper(?) ");
                params.add(tendersSearch.getNumRegCont());
            }

            // Estado de envío completo
            if (!BasicValidations.isEmpty(tendersSearch.getEnvioCompleto())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                // When both complete-submission filters are set they are ORed in one clause, with
                // two parameters in the order envioCompleto, finalEnvioCompleto.
                if(tendersSearch.getFinalEnvioCompleto() != null) {
                    restrictClause.append("(upper(t.envioCompleto) = upper(?) or upper(t.finalEnvioCompleto) = upper(?))");
                    params.add(tendersSearch.getEnvioCompleto());
                    params.add(tendersSearch.getFinalEnvioCompleto());
                } else {
                    restrictClause.append("upper(t.envioCompleto) = upper(?) ");
                    params.add(tendersSearch.getEnvioCompleto());
                }
            }

            // Estado de envío final completo
            if (tendersSearch.getFinalEnvioCompleto() != null && !BasicValidations.isNotEmpty(tendersSearch.getEnvioCompleto())) {
                // The final-submission filter stands alone only when envioCompleto is empty;
                // otherwise it was already folded into the OR clause above.
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.finalEnvioCompleto) = upper(?) ");
                params.add(tendersSearch.getFinalEnvioCompleto());
            }

            // Oferta telemática
            if (BasicValidations.isNotEmpty(tendersSearch.getEsTelematica())) {
                // When an override value is also given, a tender matches by telematic indicator or
                // by override code; the ORed clause takes two parameters.
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                if(tendersSearch.getOverrideTelematicTender() != null) {
                    restrictClause.append("(upper(t.indTelematica) = upper(?) or t.overridesTelematicTender = ?)");
                    params.add(tendersSearch.getEsTelematica());
                    params.add(tendersSearch.getOverrideTelematicTender().getCode());
                } else {
                    restrictClause.append("upper(t.indTelematica) = upper(?) ");
                    params.add(tendersSearch.getEsTelematica());
                }
            }

            // The override filter stands alone only when no telematic indicator was given,
            // mirroring the complete-submission pair above.
            if (tendersSearch.getOverrideTelematicTender() != null && !BasicValidations.isNotEmpty(tendersSearch.getEsTelematica())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("t.overridesTelematicTender = ? ");
                params.add(tendersSearch.getOverrideTelematicTender().getCode());
            }

            // Ticket de la oferta
            if (!BasicValidations.isEmpty(tendersSearch.getTicketHash())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.ticketHash) = upper(?) ");
                params.add(tendersSearch.getTicketHash());
            }

            // Ticket de la oferta final
            if (!BasicValidations.isEmpty(tendersSearch.getTicketHashFinal())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.ticketHashFinal) = upper(?) ");
                params.add(tendersSearch.getTicketHashFinal());
            }

            // Estados
            if (tendersSearch.getEstado() != null) {
                // Compares with the enum's code string rather than the enum itself, upper-casing
                // both sides.
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.estado) = upper(?) ");
                params.add(tendersSearch.getEstado().getCode());
            }
            //CA Evaluación de Oferta
            if (!BasicValidations.isEmpty(tendersSearch.getEvaluacionAperAdmin())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                // The column is compared without upper() while the bound value is upper-cased.
                restrictClause.append("t.codCalificacion = upper(?) ");
                params.add(tendersSearch.getEvaluacionAperAdmin());
            }
            // Construcción del order by; sólo se admiten nombres de propiedad como criterio de orden
            if (!count) {
                // sortBy is accepted only when it matches the property-path pattern (letter or
                // underscore first, then letters, digits, underscores or dots); for example
                // "cifEmp" is accepted, while "cifEmp desc" falls back to the default order.
                if (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
                    orderByClause.append("order by t.").append(sortBy).append(" ");
                    if (sortDirection != null) {
                        // Only ASCENDANT and DESCENDANT add a keyword; any other value, or null,
                        // leaves the order direction to the HQL default.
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
                    // Default order: by file id, then company CIF, both ascending.
                    orderByClause.append("order by t.idExpediente asc, t.cifEmp asc ");
                }
            }

            // Armando la consulta
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            // Dejando rastro
            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromTendersSearch() : END");
            }
        } catch (Exception e) {
            // Any exception while building is logged and rethrown as SleException, which the
            // search methods in turn wrap in their own SleException.
            _log.error(".generateHqlQueryFromTendersSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception " + e, e);
            throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
        }
    }
    
    /**
     * Construye el HQL para ejecutar la consulta
     *
     * @param count si sólo se desea la cuenta del resultado
     * @param tendersSearch objeto con los criterios de búsqueda.
     * @param hql donde se añade el HQL de consulta de ofertas
     * @param params parámetros
     *
     * @exception SleException excepción sle.
     */
    public void generateHqlQueryFromTendersSearch
            (boolean count, boolean conCft, boolean conCT, TendersSearch tendersSearch, String sortBy, OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params)
            throws SleException {
        // Same construction as the seven-argument overload, plus ContractType when conCft and
        // conCT are both true; conCT has no effect when conCft is false.
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromTendersSearch(" + count + ", " + conCft + ", " + tendersSearch + ", " + sortBy + ", " + sortDirection + ", " + hql + ", " + params + ") : BEGIN");
            }

            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            // Construcción del select
            if (count) {
                selectClause.append("select count(*) ");
            } else {
                if (conCft) {
                    // With conCT the row gets a third column; findExpedientesInfoBy reads it at
                    // index 2.
                    if(conCT){
                        selectClause.append("select t, cft,ct ");
                    }
                    else{
                        selectClause.append("select t, cft ");
                    }
                    
                } else {
                    selectClause.append("select t ");
                }
            }

            // Construcción del from
            fromClause.append("from Tenders t ");
            if (conCft) {
                fromClause.append(", CallForTenders cft ");
            }
            // ContractType is joined only together with the call for tenders, because its join
            // condition goes through cft.procAdj.
            if (conCft && conCT) {
                fromClause.append(", ContractType ct ");
            }
            
            // Condiciones
            if (conCft) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append(" (t.idExpediente=cft.idExpediente) ");

                if (tendersSearch.getExpPrueba() != null) {
                    restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                    restrictClause.append(" (cft.pruebaExpe = ?) ");
                    params.add((tendersSearch.getExpPrueba().booleanValue()) ? "1" : "0");
                }
                if (tendersSearch.getExcluirFueraPlazo() != null) {
                    restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                    restrictClause.append(" ( (t.fecEnvio is not null) OR (t.fecEnvio is null AND (cft.fecAmpPlazoPresen > ? OR (cft.fecFinRestPospuesta is not null AND cft.fecFinRestPospuesta > ?))) ) ");

                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, -1);
                    Date dt = DateOperations.toDate(c);
                    params.add(dt);
                    params.add(dt);
                }
                // Both the join and the contract-type filter are added only inside the conCft
                // branch.
                if(conCT){
                    restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                    // Ties the contract type to the call for tenders' procAdj field.
                    restrictClause.append(" (ct.idContractType=cft.procAdj) ");
                    // A null or "" idContractType adds no filter; any other value binds one ? for
                    // it.
                    if(tendersSearch.getIdContractType() != null && !tendersSearch.getIdContractType().equals("")){
                        restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                        restrictClause.append(" (ct.idContractType= ?) ");
                        params.add(tendersSearch.getIdContractType());
                    }
                    
                }
               
            }

            if (tendersSearch.getFechaEnvioDesde() != null) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append(" ( (t.fecEnvio is null) OR (t.fecEnvio >= ?) ) ");
                params.add(tendersSearch.getFechaEnvioDesde());
            }

            if (tendersSearch.getFechaEnvioHasta() != null) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append(" ( (t.fecEnvio is null) OR (t.fecEnvio <= ?) ) ");
                params.add(tendersSearch.getFechaEnvioHasta());
            }
            
            // ID expediente
            if (tendersSearch.getIdExpediente() != null) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("t.idExpediente = ? ");
                params.add(tendersSearch.getIdExpediente());
            }

            // CIF Empresa
            if (!BasicValidations.isEmpty(tendersSearch.getCifEmp())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.cifEmp) = upper(?) ");
                params.add(tendersSearch.getCifEmp());
            }

            // CIF like...
            if (!BasicValidations.isEmpty(tendersSearch.getCifEmpLike())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.cifEmp) like upper(?) ");
                params.add("%" + tendersSearch.getCifEmpLike() + "%");
            }

            // Borrados
            if (!BasicValidations.isEmpty(tendersSearch.getBorrado())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.baja) = ? ");
                params.add(tendersSearch.getBorrado());
            }

            // Nif del apoderado
            if (!BasicValidations.isEmpty(tendersSearch.getNifApoderado())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.nifApoderado) = ? ");
                params.add(tendersSearch.getNifApoderado());
            }

            // Número de registro contable
            if (!BasicValidations.isEmpty(tendersSearch.getNumRegCont())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.numRegCont) = upper(?) ");
                params.add(tendersSearch.getNumRegCont());
            }

            // Estado de envío completo
            if (!BasicValidations.isEmpty(tendersSearch.getEnvioCompleto())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                if(tendersSearch.getFinalEnvioCompleto() != null) {
                    restrictClause.append("(upper(t.envioCompleto) = upper(?) or upper(t.finalEnvioCompleto) = upper(?))");
                    params.add(tendersSearch.getEnvioCompleto());
                    params.add(tendersSearch.getFinalEnvioCompleto());
                } else {
                    restrictClause.append("upper(t.envioCompleto) = upper(?) ");
                    params.add(tendersSearch.getEnvioCompleto());
                }
            }

            // Estado de envío final completo
            if (tendersSearch.getFinalEnvioCompleto() != null && !BasicValidations.isNotEmpty(tendersSearch.getEnvioCompleto())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.finalEnvioCompleto) = upper(?) ");
                params.add(tendersSearch.getFinalEnvioCompleto());
            }

            // Oferta telemática
            if (BasicValidations.isNotEmpty(tendersSearch.getEsTelematica())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                if(tendersSearch.getOverrideTelematicTender() != null) {
                    restrictClause.append("(upper(t.indTelematica) = upper(?) or t.overridesTelematicTender = ?)");
                    params.add(tendersSearch.getEsTelematica());
                    params.add(tendersSearch.getOverrideTelematicTender().getCode());
                } else {
                    restrictClause.append("upper(t.indTelematica) = upper(?) ");
                    params.add(tendersSearch.getEsTelematica());
                }
            }

            if (tendersSearch.getOverrideTelematicTender() != null && !BasicValidations.isNotEmpty(tendersSearch.getEsTelematica())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("t.overridesTelematicTender = ? ");
                params.add(tendersSearch.getOverrideTelematicTender().getCode());
            }

            

            // Ticket de la oferta
            if (!BasicValidations.isEmpty(tendersSearch.getTicketHash())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.ticketHash) = upper(?) ");
                params.add(tendersSearch.getTicketHash());
            }

            // Ticket de la oferta final
            if (!BasicValidations.isEmpty(tendersSearch.getTicketHashFinal())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.ticketHashFinal) = upper(?) ");
                params.add(tendersSearch.getTicketHashFinal());
            }

            // Estados
            if (tendersSearch.getEstado() != null) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(t.estado) = upper(?) ");
                params.add(tendersSearch.getEstado().getCode());
            }
            //CA Evaluación de Oferta
            if (!BasicValidations.isEmpty(tendersSearch.getEvaluacionAperAdmin())) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("t.codCalificacion = upper(?) ");
                params.add(tendersSearch.getEvaluacionAperAdmin());
            }

            // Construcción del order by; sólo se admiten nombres de propiedad como criterio de orden
            if (!count) {
                // Same sortBy pattern check and fallback as in the seven-argument overload.
                if (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
                    orderByClause.append("order by t.").append(sortBy).append(" ");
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
                    orderByClause.append("order by t.idExpediente asc, t.cifEmp asc ");
                }
            }

            // Armando la consulta
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            // Dejando rastro
            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromTendersSearch() : END");
            }
        } catch (Exception e) {
            _log.error(".generateHqlQueryFromTendersSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception " + e, e);
            throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
        }
    }

    /**
     * Decides the connector by looking for " where " in the buffer: the first condition gets "
     * where " and every later one " and ".
     */
    private String getPreffixWhereAnd(StringBuffer strBuffer) {
        // Relies on no appended condition containing the text " where " itself; otherwise a second
        // WHERE keyword would be avoided wrongly.
        String preffix = (strBuffer.indexOf(" where ") == -1) ? " where " : " and ";
        return preffix;
    }

    /**
     * Obtiene si la empresa tiene ofertas aceptadas en el expediente.
     * @param idExpediente Identificador del expediente.
     * @param cifEmp Cif de la empresa.
     * @return TRUE si tiene al menos un lote aceptado. False en caso contrario.
     */
    @Override
    public Boolean findTieneLotesAceptados(Integer idExpediente, String cifEmp) {
        // Counts tenders of this company in this file whose state is STATUS_ACEPTADA and answers
        // whether that count is positive.
        Boolean tieneLotesAceptados = false;

        // All three Criteria restrictions are ANDed: company CIF, file id and accepted state.
        DetachedCriteria dc = DetachedCriteria.forClass(Tenders.class);
        dc.add(Restrictions.eq("cifEmp", cifEmp));
        dc.add(Restrictions.eq("idExpediente", idExpediente));
        dc.add(Restrictions.eq("estado", TenderStateEnum.STATUS_ACEPTADA));

        // rowCount turns the query into a single Long count.
        dc.setProjection(Projections.rowCount());
        List<Long> resultado = template.findByCriteria(dc);

        // true only when the first element of the result, the count, is above zero.
        if (resultado.size() > 0 && resultado != null && resultado.get(0) > 0)
            tieneLotesAceptados = true;

        return tieneLotesAceptados;
    }

    /**
     * Returns the registration date of a deferred tender (envioCompleto "D") of the file, or null
     * if there is none or an argument is null.
     */
    @Override
    public Date getMayorFechaDiferidaIncompleta(Integer idExpediente, Date fechaFinPlazo) {
        List<Tenders>listaOfertas = new ArrayList<Tenders>();
        Date resultado = null;
        // Null arguments are logged and answered with null instead of throwing.
        if (idExpediente == null) {
            _log.error(".getMayorFechaDiferidaIncompleta(). El parametro idExpediente es nulo");
            return resultado;
        }
        if (fechaFinPlazo == null) {
            _log.error(".getMayorFechaDiferidaIncompleta(). El parámetro fechaFinPlazo es nulo");
            return resultado;
        }
        // An empty file makes findByExpediente throw; the error is logged and the loop below sees
        // no tenders, so null is returned.
        try{
            listaOfertas = findByExpediente(idExpediente);
        }catch(Exception e){
            _log.error(".getMayorFechaDiferidaIncompleta(). Error cargando las ofertas del expediente con id :" + idExpediente + ".Exception " + e);
        }
        for(Tenders oferta : listaOfertas){
            // The first "D" tender found sets the result regardless of fechaFinPlazo; a later "D"
            // tender replaces it only if its fecReg is later than the current result and earlier
            // than fechaFinPlazo.
            if(BasicTypesOperations.equals(oferta.getEnvioCompleto(), "D")
                    && (resultado == null
                        || (resultado != null && (resultado.getTime() - oferta.getFecReg().getTime() < 0)
                                              && oferta.getFecReg().getTime() - fechaFinPlazo.getTime() < 0)
                    )){
                // Example with fechaFinPlazo 10 and "D" tenders registered at 3, 7 and 12 in that
                // order: 3 is taken first, 7 replaces it, 12 is skipped because it is not before
                // 10, so 7 is returned.
                resultado = oferta.getFecReg();
            }
        }
        return resultado;
    }

    /**
     * Builds one InformeOfertasVO per file and company, with the file data, the tenderer, and the
     * CPA and CPV descriptions gathered from the joined code tables.
     */
    public List<InformeOfertasVO> findInformeDetalladoOfertas(List<Integer> idsExp, String esTelematica) throws SleException {
        if (_log.isDebugEnabled()) {
            _log.debug(".findInformeDetalladoOfertas(" + idsExp + ") BEGIN");
        }
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        List<InformeOfertasVO> resultado = new ArrayList<InformeOfertasVO>();
        
        try {
            // Column order sets the row indexes used below: 0 file number, 1 contract type name, 2
            // contract form name, 3 maximum amount, 4 CPA description, 5 CPV description, 6
            // company name, 7 telematic flag, 8 file id, 9 company CIF.
            query.append("SELECT cft.numExp, ctype.nombre, cforms.denomCTipo, cft.impMax, cpa.denomES, cpv.cpvDescriptionEs ");
            query.append(", tend.razonSocial, tend.indTelematica, cft.idExpediente, tend.cifEmp ");
            query.append("FROM CallForTenders cft, ContractType ctype, ContractForms cforms, CPACodes cpa, CPVCodes cpv, CallForTendersCPACodes ccpa, CallForTendersCPVCodes ccpv, Tenders tend ");
            query.append("Where cft.idExpediente = ccpa.idExpediente and cft.idExpediente = ccpv.idExpediente and cft.idExpediente = tend.idExpediente ");
            query.append("and cpa.code = ccpa.cpaCode and cpv.cpvCode = ccpv.cpvCode and cft.procAdj = ctype.idContractType and cft.tipCon = cforms.codTipo and ");
            
            // A null esTelematica adds no channel filter; otherwise the channel is compared
            // case-insensitively.
            if(esTelematica!=null) {
                query.append(" upper(tend.indTelematica) = upper(?) and ");
                params.add(esTelematica);
            }
            
            // The first id is read unconditionally, so idsExp must hold at least one element; an
            // empty list throws, and the catch wraps that in SleException.
            query.append(" cft.idExpediente IN (? ");
            params.add(idsExp.get(0));
            
            // Adds one ? per remaining id; for example ids [4, 9, 12] give "IN (? , ? , ?  )" with
            // params 4, 9, 12 after the optional channel value.
            for(int i=1; i < idsExp.size(); i++) {
                query.append(", ? ");
                params.add(idsExp.get(i));
            }
            query.append(" ) ");
            query.append(" order by cft.numExp asc");
            // Rows are ordered by file number only, and the CPA and CPV joins yield one row per
            // code combination for each tender.
            List lista = template.find(query.toString(), params.toArray());
            
            // A list whose first element is null is treated as no result.
            if(lista != null && !lista.isEmpty() && lista.get(0) != null) {
                // numExp and cif hold the file number and CIF of the report being filled, and are
                // compared with each new row.
                String numExp = new String();
                String cif = new String();
                // Las filas consecutivas del mismo expediente y empresa se agrupan en un único informe
                for(int i=0;i < lista.size();i++) {
                    // Each row is an Object[] laid out as described at the SELECT clause.
                    Object x[] = (Object[]) lista.get(i);
                    // Only a row that directly follows one with the same file number and CIF is
                    // merged; a match elsewhere in the list starts a new report.
                    if(numExp.equals((String)x[0]) && cif.equals((String)x[9])) {
                        // resultado.get(i-1) is the report being filled: merged rows are removed
                        // from lista and i is decremented, so every row left in lista sits at the
                        // same index as its report in resultado.
                        if(!resultado.get(i-1).getMateriasCPA().contains((String)x[4]))
                            resultado.get(i-1).getMateriasCPA().add((String)x[4]);
                        if(!resultado.get(i-1).getMateriasCPV().contains((String)x[5]))
                            resultado.get(i-1).getMateriasCPV().add((String)x[5]);

                        // Worked example: rows (E1,C1,cpaA,cpvX) and (E1,C1,cpaB,cpvX) give one
                        // report with CPA [cpaA, cpaB] and CPV [cpvX]; the second row is removed,
                        // and the next row is again read at index 1.
                        lista.remove(i);
                        i--;
                    } else {
                        // A row with a new file-and-company key opens a new report and becomes the
                        // key that the following rows are compared with.
                        numExp = (String)x[0];
                        cif = (String)x[9];
                        List<String> cpaCode = new ArrayList<String>();
                        List<String> cpvCode = new ArrayList<String>();
                        InformeOfertasVO informe = new InformeOfertasVO();

                        informe.setNumeroExpediente((String)x[0]);
                        informe.setTipoProcedimiento((String)x[1]);
                        informe.setTipoContrato((String)x[2]);
                        // The cast expects the maximum amount to be mapped as a Double.
                        informe.setImporteMax((Double)x[3]);
                        cpaCode.add((String)x[4]);
                        informe.setMateriasCPA(cpaCode);
                        cpvCode.add((String)x[5]);
                        informe.setMateriasCPV(cpvCode);
                        informe.setRazonSocialEmpresa((String)x[6]);
                        informe.setEsTelematica((String)x[7]);
                        informe.setIdExp((Integer) x[8]);
                        informe.setCifEmp((String) x[9]);

                        resultado.add(informe);
                    }
                }
            }
        } catch (Exception e) {
            // Failures, including the empty idsExp case, are logged and rethrown as SleException.
            _log.error(".findExpedientesBy() : Excepción no esperada buscando ofertas - exception " + e, e);
            throw new SleException("Excepcion no controlada contando expedientes", e, this);
        }
        
        if (_log.isDebugEnabled()) {
            _log.debug(".findInformeDetalladoOfertas() END");
        }
        return resultado;
    }

    /**
     * Method that finds by Expediente Licitación order by tenderer name
     * @param idExpediente ID expediente de licitación
     * @return Lista de Tenders Fields ordeno por Tenderer
     */
    @Override
    public List<Tenders> findByIdExpOrderByTenderer(Integer idExpediente) {
        // Binds the file id for the named query "findTendersByidExpedienteOrderByTenderer", whose
        // ordering comes from the query definition.
        String[] parametro = new String[1];
        Object[] valor = new Object[1];

        parametro[0] = "idExpediente";
        valor[0] = idExpediente;

        // Unlike findByExpediente, an empty result is returned as is and no exception is thrown.
        List lista = template.findByNamedQueryAndNamedParam(
                "findTendersByidExpedienteOrderByTenderer",
                 parametro,
                 valor);

        return lista;
    }
    
    /**
     * Answers whether the company has at least one non-telematic tender (indTelematica "N") in the
     * file, using a Criteria row count.
     */
    @Override
    public Boolean findEsOfertaPapel(Integer idExpediente, String cifEmp) {
        Boolean tieneOfertasPapel = false;

        DetachedCriteria dc = DetachedCriteria.forClass(Tenders.class);
        dc.add(Restrictions.eq("cifEmp", cifEmp));
        dc.add(Restrictions.eq("idExpediente", idExpediente));
        // Matches the literal "N" exactly; unlike the HQL searches, no upper-casing is applied.
        dc.add(Restrictions.eq("indTelematica", "N"));

        dc.setProjection(Projections.rowCount());
        List<Long> resultado = template.findByCriteria(dc);

        // The same positive-count test as findTieneLotesAceptados decides the answer.
        if (resultado.size() > 0 && resultado != null && resultado.get(0) > 0)
            tieneOfertasPapel = true;

        return tieneOfertasPapel;
    }

}
