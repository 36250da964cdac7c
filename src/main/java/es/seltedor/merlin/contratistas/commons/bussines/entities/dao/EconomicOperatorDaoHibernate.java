/*
 * Reads, counts and deletes EconomicOperator records through the Hibernate template inherited from
 * BaseDaoHibernate, using HQL with positional parameters or a Criteria built from whichever
 * filters are filled in. The single-record lookups return a value only when exactly one row
 * matches. idsEmpresa builds its SELECT, FROM and WHERE parts separately from an
 * EconomicOperatorSearch, adding a joined entity only when a filter needs it.
 * findInformeDetalladoEmpresa first calls idsEmpresa to get the matching ids, then runs a second
 * query limited to those ids and builds one InformeEmpresaVO per result row.
 * contarEmpresasConOferta counts distinct registration numbers with tenders for one entity.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.licitacion.commons.business.entities.economicOperator.EconomicOperatorSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.vo.informeEmpresa.InformeEmpresaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * <p>
 * Implementación Hibernate para acceso a datos de operadores económicos.
 * </p>
 *
 */
public class EconomicOperatorDaoHibernate extends BaseDaoHibernate implements EconomicOperatorDao
{

    /**
     * Logger used only by findInformeDetalladoEmpresa, for its begin and end debug trace and for
     * logging a failure before it is wrapped.
     */
    private static Logger _log = Logger.getLogger(EconomicOperatorDaoHibernate.class);

    @Override
    public boolean existeOperadorEconomicoByIdentificador(Long tipoIdentificacion, String identificador,String idEntidad) throws Exception 
    {
        boolean existe = false;
        try{           
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("SELECT c ");
            query.append("FROM EconomicOperator as c ");
            query.append("WHERE c.documentoIdentificador = ? ");
            params.add(identificador);
       
            // The entity filter is optional. With an empty idEntidad the match is on the document
            // alone, across every entity.
            if(!BasicValidations.isEmpty(idEntidad)){
                query.append("AND c.idEntidad = ? ");
                params.add(idEntidad);
            }
            
            List<EconomicOperator> lista = getHibernateTemplate().find(query.toString(), 
                                                                       params.toArray());
            // Existence means exactly one match. Zero rows gives false, and so do two operators
            // sharing the document, for example in two entities when idEntidad is empty.
            if(lista != null && lista.size() == 1 && lista.get(0) != null)
                existe = true;
            return existe;
        }catch(Exception e){
            throw e;
        }
    }

     @Override
     public EconomicOperator buscarOperadorEconomicoByIdentificador(String identificador, String idEntidad) throws Exception
     {
         try {            
             StringBuffer query = new StringBuffer();
             List<Object> params = new ArrayList<Object>();
             query.append("SELECT c ");
             query.append("FROM EconomicOperator as c ");
             query.append("WHERE c.documentoIdentificador = ? ");
             params.add(identificador);
             
             if(!BasicValidations.isEmpty(idEntidad)){
                query.append("AND c.idEntidad = ? ");
                params.add(idEntidad);
            }

             List<EconomicOperator> lista = getHibernateTemplate().find(query.toString(),
                     params.toArray());
             // As in the existence check, a result comes back only for a single match. No match or
             // several matches both give null, so callers must handle null.
             if (lista == null || lista.size()!=1 || lista.get(0)==null)
                 return null;
             else
                 return lista.get(0);
         } catch (Exception error) {
             throw error;
         }
     }
    
      @Override
     public EconomicOperator buscarOperadorEconomicoByNumero(String numeroRegistro) throws Exception
     {
         try {            
             StringBuffer query = new StringBuffer();
             List<Object> params = new ArrayList<Object>();
             query.append("Select c ");
             query.append("from EconomicOperator as c ");
             query.append("where c.numeroRegistro = ?");
             params.add(numeroRegistro);
             List<EconomicOperator> lista = getHibernateTemplate().find(query.toString(),
                     params.toArray());
             // Null unless exactly one operator has this registration number.
             if (lista == null || lista.size()!=1 || lista.get(0)==null)
                 return null;
             else
                 return lista.get(0);
         } catch (Exception error) {
             throw error;
         }
     }

    @Override
    public EconomicOperator findByPrimaryKey(Long identificador) throws Exception {
        try {            
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c ");
            query.append("from EconomicOperator as c ");
            query.append("where c.identificador = ?");
            params.add(identificador);

            List<EconomicOperator> lista = getHibernateTemplate().find(query.toString(), 
                                                                       params.toArray());
            // Null when no operator, or more than one, has this identificador.
            if (lista == null || lista.size()!=1 || lista.get(0)==null)
                return null;
            else
                return lista.get(0);
        } catch (Exception error) {
            throw error;
        }
    }

    @Override
    public List<EconomicOperator> findByCriteria(Long identificador, String numeroRegistro, 
                                                 String idEntidad, String idOrganismo, String idDepartamento) throws Exception {
        
        // Each filled-in argument adds an equality restriction, and the restrictions are combined
        // with AND. Null or empty arguments add nothing, so with all of them empty every operator
        // is returned.
        DetachedCriteria dc = DetachedCriteria.forClass(EconomicOperator.class);

        // A null or negative identificador is ignored. For example, -1 acts as "any operator"
        // rather than matching nothing.
        if(identificador != null && identificador >= 0)
            dc.add(Restrictions.eq("identificador", identificador));
        
        if(!BasicValidations.isEmpty(numeroRegistro))
            dc.add(Restrictions.eq("numeroRegistro", numeroRegistro));

        if(!BasicValidations.isEmpty(idEntidad))
            dc.add(Restrictions.eq("idEntidad", idEntidad));

        if(!BasicValidations.isEmpty(idOrganismo))
            dc.add(Restrictions.eq("idOrganismo", idOrganismo));

        if(!BasicValidations.isEmpty(idDepartamento))
            dc.add(Restrictions.eq("idDepartamento", idDepartamento));

        // The detached criteria is bound to the template's session only here. The result is an
        // unpaged list in database order.
        return getHibernateTemplate().findByCriteria(dc);
    }
     

  @Override
    public void delete(EconomicOperator vo) throws Exception 
    {
        getHibernateTemplate().delete(vo);
        
    }

@Override
    public List<Long> idsEmpresa(EconomicOperatorSearch economicOperatorSearch, Boolean count) {
        // The three clauses are kept apart because the FROM list depends on which filters are set.
        // params must follow the order in which the ? markers are appended to restrictClause.
        StringBuffer query = new StringBuffer();
        StringBuffer selectClause = new StringBuffer();
        StringBuffer fromClause = new StringBuffer();
        StringBuffer restrictClause = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        List<Long> resultado = new ArrayList<Long>();

        // With count set, the result is a single count row. It uses COUNT(DISTINCT id) when the
        // request filter is present and COUNT(*) otherwise.
        if (count) {
            selectClause.append(economicOperatorSearch.getSolicitudRT() != null
                    ? "SELECT COUNT(DISTINCT econOp.identificador) " : "SELECT COUNT(*) ");
        } else {
            selectClause.append("SELECT DISTINCT econOp.identificador");
            // Listing ids with the request filter also selects the highest operatorDataProcess,
            // which pairs with the group by added at the end. Each row then comes back as an
            // Object[] whose first element is the id.
            if (economicOperatorSearch.getSolicitudRT() != null) {
                selectClause.append(", MAX(opDataReq.operatorDataProcess) ");
            }
        }

        fromClause.append(" FROM EconomicOperator econOp");

        // OperatorData is joined once for any of the state, country, province or request filters.
        // Every one of those filters binds the same opData alias, so their join conditions all
        // refer to one row.
        if (economicOperatorSearch.getEstado() != null || economicOperatorSearch.getPais() != null
                || economicOperatorSearch.getProvincias() != null || economicOperatorSearch.getSolicitudRT() != null) {
            fromClause.append(", OperatorData opData ");
        }
        // Address is joined only for the province filter, under the alias regAd.
        if (economicOperatorSearch.getProvincias() != null) {
            fromClause.append(", Address regAd ");
        }
        // OperatorDataRequest is joined only for the request filter, under the alias opDataReq.
        if (economicOperatorSearch.getSolicitudRT() != null) {
            fromClause.append(", OperatorDataRequest opDataReq ");
        }
        // Stays true until the first condition is appended, so getPreffixWhereAnd emits " where "
        // once and " and " for every later condition.
        Boolean firstFilter = true;

        // TIPO BUSQUEDA
        TypeFilterEnum filtroBus = economicOperatorSearch.getBusquedaEnum();
        // The scope narrows cumulatively. ENTIDAD filters by entity, ORGANISMO adds the organism,
        // and DEPARTAMENTO adds both organism and department, each value taken from the search
        // object.
        if (filtroBus != null) {
            if (filtroBus.equals(TypeFilterEnum.ENTIDAD)) {
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append(" econOp.idEntidad = ? ");
                params.add(economicOperatorSearch.getEntidad());
            }
            if (filtroBus.equals(TypeFilterEnum.ORGANISMO)) {
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append(" econOp.idEntidad = ? ");
                params.add(economicOperatorSearch.getEntidad());
                // firstFilter is already false here, so this condition and the later ones in the
                // block are joined with " and ".
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                restrictClause.append(" econOp.idOrganismo = ? ");
                params.add(economicOperatorSearch.getOrganismo());
            }
            if (filtroBus.equals(TypeFilterEnum.DEPARTAMENTO)) {
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append(" econOp.idEntidad = ? ");
                params.add(economicOperatorSearch.getEntidad());
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                restrictClause.append(" econOp.idOrganismo = ? ");
                params.add(economicOperatorSearch.getOrganismo());
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                restrictClause.append(" econOp.idDepartamento = ? ");
                params.add(economicOperatorSearch.getDepartamento());
            }
        }

        //TIPO PERSONALIDAD
        if (economicOperatorSearch.getTipoPersonalidad() != null) {
            restrictClause.append(getPreffixWhereAnd(firstFilter));
            firstFilter = false;
            restrictClause.append(" econOp.tipoPersona = ? ");
            params.add(economicOperatorSearch.getTipoPersonalidad());
        }

        // ESTADO
        if (economicOperatorSearch.getEstado() != null) {
            restrictClause.append(getPreffixWhereAnd(firstFilter));
            firstFilter = false;
            // The fragment carries its own inline "and" between the join condition and the state
            // test. The whole pair is attached to the previous condition by the prefix.
            restrictClause.append(" econOp.identificador = opData.economicOperator and ");
            restrictClause.append(" opData.estado = ? ");
            params.add(economicOperatorSearch.getEstado());
        }

        // PAIS
        if (economicOperatorSearch.getPais() != null) {
            restrictClause.append(getPreffixWhereAnd(firstFilter));
            firstFilter = false;
            restrictClause.append(" econOp.identificador = opData.economicOperator and ");
            restrictClause.append(" opData.pais = ? ");
            params.add(economicOperatorSearch.getPais());
        }
        // PROVINCIA
        if (economicOperatorSearch.getProvincias() != null) {
            restrictClause.append(getPreffixWhereAnd(firstFilter));
            firstFilter = false;
            // Province needs two joins: from the operator to its OperatorData, then from that
            // OperatorData to an Address whose provincia equals the parameter.
            restrictClause.append(" econOp.identificador = opData.economicOperator and "
                    + " opData.idOperatorData = regAd.operatorData and "
                    + " regAd.provincia = ? ");
            params.add(economicOperatorSearch.getProvincias());
        }

        //Solicitud Modificación
        if (economicOperatorSearch.getSolicitudRT() != null) {
            restrictClause.append(getPreffixWhereAnd(firstFilter));
            firstFilter = false;
            restrictClause.append(" econOp.identificador = opData.economicOperator and ");
            restrictClause.append(" opData.economicOperator = opDataReq.economicOperator ");
            // true keeps requests whose operatorDataProcess is the joined OperatorData row. false
            // keeps requests pointing at a different row.
            if (economicOperatorSearch.getSolicitudRT()) { //true
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append(" opData.idOperatorData = opDataReq.operatorDataProcess ");
            } else {  //false
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append(" opData.idOperatorData != opDataReq.operatorDataProcess ");
            }
            // The group by is written at the end of the WHERE text, so this block must stay last.
            // A filter appended after it would place conditions after group by. It is left out for
            // counts so that one count row comes back.
            if (!count) {
                restrictClause.append(" group by econOp.identificador ");
            }
        }

        // The clauses are joined as select, from, then where. The params list already holds values
        // in the order of their ? markers.
        query.append(selectClause).append(fromClause).append(restrictClause);
        List<Object> idsEconomicOperator = getHibernateTemplate().find(query.toString(),
                params.toArray());

        for (int i = 0; i < idsEconomicOperator.size(); i++) {
            // Each row is cast to Long, taking the first column when a row holds several. With
            // count true, the only row is the COUNT value.
            Object row = idsEconomicOperator.get(i);
            resultado.add((Long) (row instanceof Object[] ? ((Object[]) row)[0] : row));
        }

        return resultado;
    }

    
     /**
      * Returns " where " for the first condition and " and " for the rest. The caller must set
      * firstFilter to false after the first call.
      */
     private String getPreffixWhereAnd(Boolean firstFilter) {
        return (firstFilter) ? " where " : " and ";
    }

    /**
     * Funcion que cuenta el numero de empresas distintas que hay para una entidad. Tiene que cumplirse:
     * <p>
     * - que la numeroRegistro oferta este incluida en tenders (entidad) y en operatorData (la empresa) <BR>
     * - que el estado de la empresa sea 4 <br>
     * - el idExpediente de tenders este incluida en el callForTenders< br>
     * - el callforTenders.pruebaExpe tenga un 0 . todo esto para esa entidad <br>
     *
     */
    @Override
    public Long contarEmpresasConOferta(String entidad) {
        StringBuffer query = new StringBuffer();
        List<Long> resultado = new ArrayList<Long>();                
        List<String> params = new ArrayList<String>();        

        // Counts distinct registration numbers, so an operator with several tenders counts once.
        // For example, three tenders by one operator and one by another give 2.
        query.append("SELECT COUNT (DISTINCT t.numRegCont)");
        query.append(" FROM Tenders t, EconomicOperator econOp , OperatorData op ");
        query.append(", CallForTenders cft ");
        query.append(" WHERE t.numRegCont = econOp.numeroRegistro ");
        query.append(" AND econOp.identificador = op.economicOperator.identificador ");
        // The state value 4 is written into the HQL, while the pruebaExpe value is bound as the
        // string "0".
        query.append(" AND op.estado = 4 ");
        query.append(" AND cft.idExpediente = t.idExpediente ");
        query.append(" AND cft.pruebaExpe = ? ");        
        query.append(" AND econOp.idEntidad = ? ");
        // Parameters are added in the order of the two ? markers: the pruebaExpe value first, then
        // the entity.
        params.add("0");
        params.add(entidad);       

        resultado = getHibernateTemplate().find(query.toString(),params.toArray());
        // A COUNT query yields one row, so get(0) is the count itself, which is 0 when nothing
        // matches.
        return resultado.get(0);
    }


    /**
     * Metodo que devuelve una lista de vo con los datos de las empresas que cumplen la busqueda
     * @param economicOperatorSearch
     * @return
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    @Override
    public List<InformeEmpresaVO> findInformeDetalladoEmpresa(EconomicOperatorSearch economicOperatorSearch) throws SleException {

            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".findInformeDetalladoEmpresa(").append(economicOperatorSearch).append(")  BEGIN"));
            }
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();
            List<InformeEmpresaVO> resultado = new ArrayList();
            // Ids come from idsEmpresa with count false, so the same search filters decide which
            // operators appear in the report.
            List<Long> idsEconomicOperator = idsEmpresa(economicOperatorSearch, false);

            if (idsEconomicOperator == null) {
                return null;
            }
            // Sin empresas que cumplan el filtro no hay nada que consultar
            if (idsEconomicOperator.isEmpty()) {
                return resultado;
            }

            try {
                // Column positions matter because the loop reads them by index: 0 is person type,
                // 1 business name, 2 state, 3 country, 4 province, and 5 and 6 are first name and
                // surnames.
                query.append("SELECT p.descripcion, opData.razonSocial, st.descripcion, c.pais, prov.descripcion, opData.nombre, opData.apellidos ");
                query.append("FROM EconomicOperator econOp, PersonType p, OperatorData opData, State st, Country c, Province prov, Address regAd ");
                query.append("WHERE econOp.tipoPersona = p.identificador and econOp.identificador = opData.economicOperator and ");
                // These are inner joins. Rows with state id 6 are excluded and only addresses with
                // idTipoDireccion 1 are joined, so an operator lacking any of these related rows
                // does not appear.
                query.append("opData.estado = st.idEstado and st.idEstado <> 6 and opData.pais = c.identificador and opData.idOperatorData = regAd.operatorData and ");
                query.append("regAd.idTipoDireccion = 1 and regAd.provincia = prov.idProvincia and ");
                // One ? is appended for each further id. For example, ids [5, 9, 12] give an IN
                // list of three markers with params 5, 9 and 12 in that order.
                query.append(" econOp.identificador IN (?");
                params.add(idsEconomicOperator.get(0));

                for (int i = 1; i < idsEconomicOperator.size(); i++) {
                    query.append(" , ? ");
                    params.add(idsEconomicOperator.get(i));
                }
                query.append(")");

                List lista = getHibernateTemplate().find(query.toString(), params.toArray());
                // Rows are converted only when the first one is non-null. Each row is an Object[]
                // of the seven selected columns.
                if(lista != null && !lista.isEmpty() && lista.get(0) != null) {
                    for (int i = 0; i < lista.size(); i++) {
                        Object[] x = (Object[]) lista.get(i);

                        InformeEmpresaVO informe = new InformeEmpresaVO();
                        informe.setTipoPersonalidad((String) x[0]);
                        informe.setEstado((String) x[2]);
                        informe.setPais((String) x[3]);
                        informe.setProvincia((String) x[4]);

                        if ((String) x[1] != null) { //razon social
                            informe.setRazonSocial((String) x[1]);
                        } else {    //Persona Fisica. Razon social = Nombre + Apellidos
                            informe.setRazonSocial(((String) x[5]) + " " + ((String) x[6]));
                        }

                        resultado.add(informe);
                    }
                }
            }catch (Exception e) {
                _log.error(new StringBuilder(".findExpedientesBy() : Excepción no esperada buscando ofertas - exception ").append(e).toString(),e);
                // Any failure of the report query is logged with its stack trace and rethrown as
                // SleException, the exception this method declares.
                throw new SleException("Excepcion no controlada contando expedientes", e, this);
            }

            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".findInformeDetalladoEmpresa()  END"));
            }

        return resultado;
    }


}
