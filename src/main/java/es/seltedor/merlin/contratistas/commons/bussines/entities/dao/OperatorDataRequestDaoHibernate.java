/*
 * Runs HQL queries over OperatorDataRequest records through the Hibernate template inherited from
 * BaseDaoHibernate, and returns request entities with their economic operator, state and, in some
 * methods, document type, person type and country filled in. Each method builds the query text in
 * a StringBuffer with positional '?' placeholders and fills a parallel params list in the same
 * order, so moving a clause means moving its parameters with it. Multi-column selects come back as
 * Object[] rows that are unpacked by position and attached to the request through its setters.
 * buscaOperadoresEconomicos hands its optional criteria to montarWhere, which is the only user of
 * the adapter held in adpt.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Country;
import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataQuery;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.PersonType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.State;
import es.seltedor.merlin.contratistas.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementacion Dao para los datos con los datos de operadores economicos
 *
 */
public class OperatorDataRequestDaoHibernate extends BaseDaoHibernate implements OperatorDataRequestDao {

    /**
     * Set once in the constructor from FactoriaAdaptador and used only by montarWhere to build the
     * expression that joins c.nombre, a space and c.apellidos for the name comparison.
     */
    private Adaptador adpt = null;
    
    /**
     * Constructor
     *
     */
    public OperatorDataRequestDaoHibernate() {
        super();
        // montarWhere calls this adapter without a null check, so this assignment must run before
        // any search that compares names.
        this.adpt=FactoriaAdaptador.getAdaptador();
    }

    /**
     * Selects a five-column tuple for the primary key and eagerly fetches operatorDataProcess
     * through the left outer join fetch. It throws RegistroNoEncontradoException unless exactly
     * one non-null row comes back.
     */
    @Override
    public OperatorDataRequest findById(final Long idOperadorData) throws Exception {
        OperatorDataRequest devolver = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c, c.economicOperator, c.economicOperator.tipoDocumentoIdentificador, c.estado,c.economicOperator.tipoPersona ");
            query.append("FROM OperatorDataRequest as c left outer join fetch c.operatorDataProcess left join c.economicOperator.tipoDocumentoIdentificador,c.economicOperator.tipoPersona ");
            query.append("WHERE c.idOperatorData = ? ");
            params.add(idOperadorData);
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // A count of zero, or of more than one row, is treated as not found. The id is used
            // both in the message and as the key carried by the exception.
            if ((lista == null) || (lista.size() != 1) || (lista.get(0) == null)) {
                throw new RegistroNoEncontradoException("No encontrado OperatorData por clave primaria " + idOperadorData.toString(), idOperadorData.toString());
            }
            // Indexes follow the SELECT order: 0 request, 1 economic operator, 2 document type, 3
            // state, 4 person type. Reordering the SELECT means changing these indexes too.
            Object[] x = (Object[]) lista.get(0);
            OperatorDataRequest datosOperador = (OperatorDataRequest) x[0];
            EconomicOperator operadorEconomico = (EconomicOperator) x[1];
            // The separately selected associations are copied onto the loaded entities, so callers
            // get them already set on the returned object graph.
            operadorEconomico.setTipoDocumentoIdentificador((DocumentIdentificationType) x[2]);
            operadorEconomico.setTipoPersona((PersonType)x[4]);
            datosOperador.setEstado((State)x[3]);
            
            datosOperador.setEconomicOperator(operadorEconomico);
            devolver = datosOperador;

        } catch (Exception e) {
            // The not-found exception thrown above also reaches this block, so it is logged before
            // being rethrown unchanged.
            log.error("Error al obtener el operador data",e);
            throw e;
        }
        return devolver;
    }

    /**
     * Obtiene la(s) solicitudes(s) asociadas a un operador economico (con algún estado de entre los propocionados)
     * @param idTipoDocIdent
     * @param numDocIdentif 
     * @param idEntidad 
     * @param estados 
     * @param yEstadoModificado 
     * @return
     * @throws Exception 
     */
    @Override
    public List<OperatorDataRequest> findByEconomicOperator(final Long idTipoDocIdent, final String numDocIdentif, final String idEntidad, final List<Long> estados, final boolean yEstadoModificado) throws Exception {
        // The document number filter is always applied. The entity, document type and state
        // filters are added only when their arguments call for them.
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("SELECT c ");
            query.append("FROM OperatorDataRequest as c ");
            query.append("WHERE c.economicOperator.documentoIdentificador = ? ");
            params.add(numDocIdentif);
            //Filtramos por Entidad?
            if(!BasicValidations.isEmpty(idEntidad)){
                // The entity filter is applied only when BasicValidations.isEmpty rejects
                // idEntidad. Otherwise requests from every entity match.
                query.append("AND c.economicOperator.idEntidad = ? ");
                params.add(idEntidad);
            }
            if (idTipoDocIdent!=null) {
                query.append("AND c.economicOperator.tipoDocumentoIdentificador.identificador = ? ");
                // The type id is bound as the string produced by
                // BasicTypesOperations.safeToString, not as a Long.
                params.add(BasicTypesOperations.safeToString(idTipoDocIdent));
            }
            
            //Hay que mirar dependiendo de si tenemos en cuenta los estados enviados como conjuntos o opuestos
            if (estados.isEmpty()){
                // estados must be non-null because isEmpty is called on it directly. When it is
                // empty and yEstadoModificado is true, an empty list is returned without querying.
                // When it is empty and yEstadoModificado is false, no state clause is added and
                // the loop below adds nothing, so requests in any state match.
                if (yEstadoModificado){
                    return new ArrayList<OperatorDataRequest>();
                }
            }else if (yEstadoModificado){
                // With yEstadoModificado true only the listed states are kept. With it false, the
                // NOT IN below keeps every state except those listed.
                query.append("AND c.estado.idEstado IN ( ");
            }else{
                query.append("AND c.estado.idEstado NOT IN ( ");
            }
            // This loop closes the parenthesis opened above. For three states it appends " ?," "
            // ?," " ?)" and binds each state in list order after the earlier parameters.
            for (int i = 0; i < estados.size(); i++) {
                if (i == estados.size() - 1) {//Ultimo
                    query.append(" ?)");
                } else {
                    query.append(" ?,");
                }
                params.add(estados.get(i));
            }
            List<OperatorDataRequest> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            return lista;
        }catch(Exception e){
            throw e;        
        }
    }
    
    
    /**
     * Looks up the request whose operatorDataProcess has the given id. The idEconomicOperator
     * argument is bound to c.operatorDataProcess.idOperatorData.
     */
    @Override
    public OperatorDataRequest findByAssociation(Long idEconomicOperator, List<Long> estados) throws Exception {
        OperatorDataRequest resultado = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c ");
            query.append("FROM OperatorDataRequest as c ");
            query.append("WHERE c.operatorDataProcess.idOperatorData = ?");
            params.add(idEconomicOperator);
            //Filtro por estados
            if ((estados != null) && (estados.size() > 0)) {
                // The state filter is added only for a non-null, non-empty list. A null or empty
                // list places no restriction on state.
                query.append("AND c.estado.idEstado IN ( ");
                for (int i = 0; i < estados.size(); i++) {
                    if (i == estados.size() - 1) {//Ultimo
                        query.append(" ?)");
                    } else {
                        query.append(" ?,");
                    }
                    params.add(estados.get(i));
                }
            }
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Unlike findById, no match or several matches yields null rather than an exception.
            if ((lista == null) || (lista.size() != 1) || (lista.get(0) == null)) {
                return null;
            } else {
                return (OperatorDataRequest) lista.get(0);
            }
        } catch (Exception error) {
            throw error;
        }
    }
    
    @Override
    public List<OperatorDataRequest> findByLegalAgent(String idUsuario,List<Long> estados, final String idEntidad) throws SleException{
        // The result list is built up row by row, so a query with no rows returns an empty list,
        // not null.
        List<OperatorDataRequest> listaResultados=new ArrayList<OperatorDataRequest>();
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<>();
            query.append("Select c, c.economicOperator, c.estado ");
            query.append("FROM OperatorDataRequest as c ");
            // The always-true condition lets every optional filter below start with AND, whichever
            // of them are present.
            query.append("WHERE (1=1) ");
            //Filtro por estados
            if ((estados != null) && (estados.size() > 0)) {
                query.append("AND c.estado.idEstado IN ( ");
                for (int i = 0; i < estados.size(); i++) {
                    if (i == estados.size() - 1) {//Ultimo
                        query.append(" ?)");
                    } else {
                        query.append(" ?,");
                    }
                    params.add(estados.get(i));
                }
            }
            //Condicion por usuario registrador o representante legal
            if(idUsuario!=null){
                 // A request matches if the user registered it, or if the user id equals the
                 // documentoIdentificador of a LegalAgentRequest or AuthorizedAgentRequest linked
                 // to it. The same id is bound three times, once per placeholder, in order.
                 query.append("AND (c.usuarioRegistrador = ? ");
                 query.append("OR (? IN( select h.documentoIdentificador from LegalAgentRequest as h where h.datosOperador.idOperatorData = c.idOperatorData)) ");
                 query.append("OR (? IN( select k.documentoIdentificador from AuthorizedAgentRequest as k where k.datosOperador.idOperatorData = c.idOperatorData))) ");
                 params.add(idUsuario);
                 params.add(idUsuario);
                 params.add(idUsuario);
            }

            //Filtramos por Entidad
            if(!BasicValidations.isEmpty(idEntidad)){
                // The entity filter comes after the state and user filters, so its parameter is
                // bound last to match its placeholder position.
                query.append("AND c.economicOperator.idEntidad = ? ");
                params.add(idEntidad);
            }

            // Results are sorted by creation date in the default ascending order.
            query.append("ORDER BY c.fechaCreacion ");
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Iterator it=lista.iterator();
            while(it.hasNext()){
                // Row layout follows the SELECT: 0 request, 1 economic operator, 2 state.
                Object[] x = (Object[]) it.next();
                OperatorDataRequest datosOperador = (OperatorDataRequest) x[0];
                EconomicOperator operadorEconomico = (EconomicOperator) x[1];
                datosOperador.setEconomicOperator(operadorEconomico);
                datosOperador.setEstado((State)x[2]);
                listaResultados.add(datosOperador);
            }
            return listaResultados;
        }catch(Exception e){
            // Any failure, including a cast error while unpacking rows, is wrapped in
            // SleException.
            throw new SleException("No se ha podido consultar la lista de solicitudes ", e, this);
        }
    }
    
    
    @Override
    public List<OperatorDataRequest> consultarOperadoresEconomicosVigentes(String idUsuario, final String idEntidad) throws Exception {
        List<OperatorDataRequest> listaResultados = new ArrayList<OperatorDataRequest>();
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c, c.economicOperator, c.estado ");
            query.append("FROM OperatorDataRequest as c ");
            // Only requests whose state is ESTADO_EN_EDICION or ESTADO_EN_SUBSANACION are
            // returned. The parameters bind in that order.
            query.append("WHERE (c.estado.idEstado = ? OR c.estado.idEstado =?)");
            params.add(Constantes.ESTADO_EN_EDICION);
            params.add(Constantes.ESTADO_EN_SUBSANACION);
            
            //Filtramos por Entidad
            if(!BasicValidations.isEmpty(idEntidad)){
                // The leading space is needed because the previous fragment ends with ')' and no
                // trailing space.
                query.append(" AND c.economicOperator.idEntidad = ? ");
                params.add(idEntidad);
            }

            //Condicion por usuario registrador o representante legal/autorizado
            if(idUsuario!=null){
                 // The same registrar, legal-agent and authorized-agent condition as in
                 // findByLegalAgent. Here it comes after the entity filter, so the user id
                 // parameters follow idEntidad.
                 query.append("AND (c.usuarioRegistrador = ? ");
                 query.append("OR (? IN( select h.documentoIdentificador from LegalAgentRequest as h where ");//Representante del operador o de la solicitud
                 query.append("h.datosOperador.idOperatorData = c.idOperatorData)) ");
                 query.append("OR (? IN( select k.documentoIdentificador from AuthorizedAgentRequest as k where ");//Representante autorizado del operador o de la solicitud
                 query.append("k.datosOperador.idOperatorData = c.idOperatorData))) ");
                 params.add(idUsuario);
                 params.add(idUsuario);
                 params.add(idUsuario);
            }

            query.append("ORDER BY c.fechaCreacion ");
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Iterator it = lista.iterator();
            while (it.hasNext()) {
                Object[] x = (Object[]) it.next();
                
                OperatorDataRequest datosOperador = (OperatorDataRequest) x[0];
                EconomicOperator operadorEconomico = (EconomicOperator) x[1];
                datosOperador.setEconomicOperator(operadorEconomico);
                datosOperador.setEstado((State) x[2]);
                listaResultados.add(datosOperador);
            }

        } catch (Exception e) {
            throw e;
        }
        return listaResultados;
    }
    
    @Override
    public List<OperatorDataRequest> consultarOperadoresEconomicos(String idUsuario, final String idEntidad) throws Exception {
        List<OperatorDataRequest> listaResultados = new ArrayList<OperatorDataRequest>();
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c, c.economicOperator, c.estado ");
            query.append("FROM OperatorDataRequest as c ");
            
            // The correlated subquery keeps only the request with the highest idOperatorData for
            // each economic operator, and that request must not be historic. For example, an
            // operator with request 10 in editing and request 12 historic has maximum 12, which is
            // excluded, so that operator yields no row at all.
            query.append("WHERE c.estado.idEstado <> ? AND c.idOperatorData =(select MAX(oper.idOperatorData) from OperatorDataRequest oper where c.economicOperator.identificador =oper.economicOperator.identificador) ");
            params.add(Constantes.ESTADO_HISTORICO);
            //Condicion por usuario registrador o representante legal/autorizado
            if(idUsuario!=null){
                 query.append("AND (c.usuarioRegistrador = ? ");
                 query.append("OR (? IN( select h.documentoIdentificador from LegalAgentRequest as h where ");//Representante del operador o de la solicitud
                 query.append("h.datosOperador.idOperatorData = c.idOperatorData)) ");
                 query.append("OR (? IN( select k.documentoIdentificador from AuthorizedAgentRequest as k where ");//Representante autorizado del operador o de la solicitud
                 query.append("k.datosOperador.idOperatorData = c.idOperatorData))) ");
                 params.add(idUsuario);
                 params.add(idUsuario);
                 params.add(idUsuario);
            }
            //Filtramos por Entidad
            if(!BasicValidations.isEmpty(idEntidad)){
                // The entity filter is appended after the user filter here, so idEntidad is bound
                // last.
                query.append(" and  c.economicOperator.idEntidad = ? ");
                params.add(idEntidad);
            }            
            query.append("ORDER BY c.fechaCreacion ");
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Iterator it = lista.iterator();
            while (it.hasNext()) {
                Object[] x = (Object[]) it.next();
                OperatorDataRequest datosOperador = (OperatorDataRequest) x[0];
                EconomicOperator operadorEconomico = (EconomicOperator) x[1];
                datosOperador.setEconomicOperator(operadorEconomico);
                datosOperador.setEstado((State) x[2]);
                listaResultados.add(datosOperador);
            }

        } catch (Exception e) {
            throw e;
        }
        return listaResultados;
    }    
    
    /** Comprueba si una solicitud de operador económico de un proceso está asociada a algún proceso
     * Si al consultar para saber si hay algún expediente que use como solicitud del operador económico a idDatosOperador no devuelve ningún resultado es que no está asociado
     * (si devuelve algo es que esta pues asociado)
     * @param idDatosOperador
     * @return  Devuelve true si no esta asociada y false sin esta asociada a algún proceso
     */
    @Override
    public Boolean esDeOficio(Long idDatosOperador) {
       
        // Returns true when no request points at idDatosOperador through operatorDataProcess, and
        // false when at least one does.
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c from OperatorDataRequest as c ");
            query.append("WHERE c.operatorDataProcess.idOperatorData = ?");
            params.add(idDatosOperador);
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // A null or empty result means nothing references this request, so it is reported as
            // true.
            if (lista == null || lista.isEmpty()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception error) {
            // Any failure during the query is reported as false, the same answer as for a request
            // that is referenced.
            return false;
        }
    }
    
    
    /**
     * Busca operadores economicos
     * @param operatorDataConsulta
     * @param busquedaEstricta Si se debe hacer un LIKE o un = para la busqueda
     * @param incluirModificaciones Indica si se excluiran o no las solicitudes de modificacion
     * @return 
     */
    @Override
    public List<OperatorDataRequest> buscaOperadoresEconomicos(OperatorDataQuery operatorDataConsulta,  boolean busquedaEstricta, boolean incluirModificaciones) throws Exception {
        // Rows are collected into this list, so when nothing matches the method returns an empty
        // list.
        List<OperatorDataRequest> listaResultados = new ArrayList<OperatorDataRequest>();
        try {
            StringBuffer query = new StringBuffer();
            StringBuffer where = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // Six columns are selected; the unpacking loop reads them by position, so the order
            // here fixes the indexes used there.
            query.append("Select c, c.economicOperator, c.estado, c.economicOperator.tipoDocumentoIdentificador,  c.economicOperator.tipoPersona, c.pais ");
            query.append("FROM OperatorDataRequest as c ");

            // montarWhere appends clauses that each start with "AND " and adds their values to
            // params in the same order. The WHERE keyword itself is added only after all clauses
            // are built.
            montarWhere(operatorDataConsulta, params, where, busquedaEstricta);
            
            //Metemos la condicion por id de estado.
            if (operatorDataConsulta.getIdEstado()!= null) {
                where.append("AND c.estado.idEstado = ? ");
                // The state clause is appended after montarWhere's clauses, so its parameter
                // follows theirs in params.
                params.add(operatorDataConsulta.getIdEstado());
            }
            
            // When modifications are excluded, any request whose economic operator already has an
            // OperatorData record is dropped.
            if (!incluirModificaciones){
                where.append(" AND not exists ( select oper from OperatorData as oper where oper.economicOperator = c.economicOperator) ");
            }
            
            // Every clause starts with a four-character "AND " or " AND", and substring(4) removes
            // it from the first clause only. For example, "AND UPPER(c.csv) = ? " becomes "WHERE
            // UPPER(c.csv) = ? ". With no criteria at all, no WHERE is written and every request
            // is returned.
            if (where.length() > 0) {
                query.append("WHERE ");
                query.append(where.substring(4));
            }
            // The leading space keeps ORDER BY apart from the last clause, which may end without a
            // space.
            query.append(" ORDER BY c.economicOperator.documentoIdentificador");
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Iterator it = lista.iterator();
            while (it.hasNext()) {
                // Row layout: 0 request, 1 economic operator, 2 state, 3 document type, 4 person
                // type, 5 country.
                Object[] x = (Object[]) it.next();
                OperatorDataRequest datosOperador = (OperatorDataRequest) x[0];
                EconomicOperator operadorEconomico = (EconomicOperator) x[1];
                operadorEconomico.setTipoDocumentoIdentificador((DocumentIdentificationType) x[3]);
                operadorEconomico.setTipoPersona((PersonType) x[4]);
                datosOperador.setEconomicOperator(operadorEconomico);
                datosOperador.setEstado((State) x[2]);
                datosOperador.setPais((Country)x[5]);
                listaResultados.add(datosOperador);
            }

        } catch (Exception e) {
            throw e;
        }
        return listaResultados;
    }
    
    /**
     * Monta la cláusula WHERE con los datos de operadorDataConsutla, de existir este.
     * @param operatorDataConsulta
     * @param params
     * @param where
     * @param busquedaEstricta 
     */
    private void montarWhere(OperatorDataQuery operatorDataConsulta, List<Object> params, StringBuffer where, boolean busquedaEstricta) {
        // A registration number is used only when non-null and non-empty. Both sides are
        // uppercased, so matching ignores case. Strict mode compares for equality; otherwise the
        // value is wrapped for a substring LIKE, so "ab1" is bound as "%AB1%".
        if (StringOperations.isNotNullOrEmptyString(operatorDataConsulta.getNumRegistro())) {
            if (busquedaEstricta) {
                where.append("AND UPPER(c.economicOperator.numeroRegistro) = ? ");
                params.add(operatorDataConsulta.getNumRegistro().toUpperCase());
            } else {
                where.append("AND UPPER(c.economicOperator.numeroRegistro) LIKE ? ");
                params.add("%" + operatorDataConsulta.getNumRegistro().toUpperCase() + "%");
            }
        }

          // The CSV criterion follows the same rules: skipped when null or empty, equality in
          // strict mode, and "%VALUE%" with LIKE otherwise.
          if (StringOperations.isNotNullOrEmptyString(operatorDataConsulta.getCsv())) {
            if (busquedaEstricta) {
                where.append("AND UPPER(c.csv) = ? ");
                params.add(operatorDataConsulta.getCsv().toUpperCase());
            } else {
                where.append("AND UPPER(c.csv) LIKE ? ");
                params.add("%" + operatorDataConsulta.getCsv().toUpperCase() + "%");
            }
       }
        // The document identifier is checked only against null, unlike the two criteria above,
        // which also skip empty strings.
        if (operatorDataConsulta.getDocumentoIdentificador() != null) {
            if (busquedaEstricta) {
                where.append("AND UPPER(c.economicOperator.documentoIdentificador) = ? ");
                params.add(operatorDataConsulta.getDocumentoIdentificador().toUpperCase());
            } else {
                where.append("AND UPPER(c.economicOperator.documentoIdentificador) LIKE ? ");
                params.add("%" + operatorDataConsulta.getDocumentoIdentificador().toUpperCase() + "%");
            }
        }

        // When a company name is given, it opens a parenthesised group that the name and surname
        // criteria join with OR. Those fields therefore widen the match instead of narrowing it,
        // and the group is closed by the where.append(")") below.
        if (operatorDataConsulta.getRazonSocial() != null) {
            if (busquedaEstricta) {
                where.append("AND (UPPER(c.razonSocial) = ? ");
                params.add(operatorDataConsulta.getRazonSocial().toUpperCase());               
            } else {
                where.append("AND (UPPER(c.razonSocial) LIKE ? ");
                params.add("%" + operatorDataConsulta.getRazonSocial().toUpperCase() + "%");
                
            }
            // The first name joins the OR group. This is equality in strict mode and a substring
            // LIKE otherwise.
            if (operatorDataConsulta.getNombre() !=  null) {
                if (busquedaEstricta){
                    where.append("OR UPPER(c.nombre) = ? ");
                    params.add(operatorDataConsulta.getNombre().toUpperCase());
                }else{
                    where.append("OR UPPER(c.nombre) LIKE ? ");
                    params.add("%" + operatorDataConsulta.getNombre().toUpperCase() + "%");
                }
            }
            // The surnames join the OR group under the same strict or LIKE rule as the first name.
            if (operatorDataConsulta.getApellidos() != null) {
                if (busquedaEstricta){
                    where.append("OR UPPER(c.apellidos) = ?");
                    params.add(operatorDataConsulta.getApellidos().toUpperCase());
                }else{
                    where.append("OR UPPER(c.apellidos) LIKE ?");
                    params.add("%" + operatorDataConsulta.getApellidos().toUpperCase() + "%");
                }
            }
            // When first name and surnames are both given and equal ignoring case, a match on
            // nombre + ' ' + apellidos is added. For example, "Ana Perez" in both fields matches
            // nombre "Ana" with apellidos "Perez". In strict mode the value is bound without '%',
            // so LIKE only matches the full text.
            if (operatorDataConsulta.getApellidos() != null && operatorDataConsulta.getNombre() !=  null) {
                if(operatorDataConsulta.getApellidos().compareToIgnoreCase(operatorDataConsulta.getNombre())==0){
                    if (busquedaEstricta){
                        where.append(" OR UPPER("+this.adpt.concatenar("c.nombre", this.adpt.concatenar("' '","c.apellidos"))+") LIKE ?  ");
                        params.add( operatorDataConsulta.getApellidos().toUpperCase());
                    }else{
                        where.append(" OR UPPER("+this.adpt.concatenar("c.nombre", this.adpt.concatenar("' '","c.apellidos"))+") LIKE ?  ");
                        params.add( "%" + operatorDataConsulta.getApellidos().toUpperCase() + "%");
                    }
                }

            }
            where.append(")");
        } else {
            // Without a company name, giving both names produces one grouped "(nombre OR
            // apellidos)" clause, so either field may match.
            if (operatorDataConsulta.getNombre() != null && operatorDataConsulta.getApellidos() != null) {
                if (busquedaEstricta) {
                    where.append("AND (UPPER(c.nombre) = ? ");
                    params.add(operatorDataConsulta.getNombre().toUpperCase());
                } else {
                    where.append("AND (UPPER(c.nombre) LIKE ? ");
                    params.add("%" + operatorDataConsulta.getNombre().toUpperCase() + "%");
                }
                if (busquedaEstricta) {
                    where.append("OR UPPER(c.apellidos) = ?) ");
                    params.add(operatorDataConsulta.getApellidos().toUpperCase());
                } else {
                    where.append("OR UPPER(c.apellidos) LIKE ?) ");
                    params.add("%" + operatorDataConsulta.getApellidos().toUpperCase() + "%");
                }
            } else if (operatorDataConsulta.getNombre() != null) {
                // Only the first name is given, so it becomes a single AND clause.
                if (busquedaEstricta) {
                    where.append("AND UPPER(c.nombre) = ? ");
                    params.add(operatorDataConsulta.getNombre().toUpperCase());
                } else {
                    where.append("AND UPPER(c.nombre) LIKE ? ");
                    params.add("%" + operatorDataConsulta.getNombre().toUpperCase() + "%");
                }
            } else if (operatorDataConsulta.getApellidos() != null) {
                // Only the surnames are given, so they become a single AND clause.
                if (busquedaEstricta) {
                    where.append("AND UPPER(c.apellidos) = ? ");
                    params.add(operatorDataConsulta.getApellidos().toUpperCase());
                } else {
                    where.append("AND UPPER(c.apellidos) LIKE ? ");
                    params.add("%" + operatorDataConsulta.getApellidos().toUpperCase() + "%");
                }
            }
        }
    }

    @Override
    public Integer contarSolicitudesOperadoresEconomicos(final Long idOperadorEconomico, boolean busquedaEstricta, boolean incluirModificaciones) throws SleException {
        // Starts at zero and is replaced by the size of the result list.
        Integer salida = 0;
        List<OperatorDataRequest> listaResultados = new ArrayList<OperatorDataRequest>();
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c ");
            query.append("FROM OperatorDataRequest as c ");
            // Counts the requests of one economic operator, matched on its identificador.
            query.append(" WHERE c.economicOperator.identificador= ?");
            params.add(idOperadorEconomico);
            
            // The same exclusion as in buscaOperadoresEconomicos: operators that already have an
            // OperatorData record contribute no requests.
            if (!incluirModificaciones){
                query.append(" AND not exists ( select oper from OperatorData as oper where oper.economicOperator = c.economicOperator) ");
            }

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Iterator it = lista.iterator();
            // The count is taken by loading every matching entity and reading the list size, not
            // with a COUNT query.
            salida = Integer.valueOf(lista.size());

        } catch (Exception e) {
            // The message is prefixed with the class and method name and keeps the original
            // exception as its cause.
            throw new SleException(this.getClass().getName() + ".contarSolicitudesOperadoresEconomicos => Error " + e.getMessage(), e, this);
        }

        return salida;
    }
    
    
    
    /**
     * Obtiene todos los operadores data relacionados con un operador Economico
     *
     * @param idEconomicOperator Identificador del operador economico
     * @return listado de datos de los operadores economicos relacionados con el operador economico
     * @throws Exception
     */

    @Override
    public List<OperatorDataRequest> buscarOperadoresPorEconomicOperator(Long idEconomicOperator) throws Exception{
        List<OperatorDataRequest> salida= null;
        try {
            //Consulta
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c ");
            query.append("FROM OperatorDataRequest as c ");
            // The economic operator association is compared directly with the bound Long id.
            query.append("WHERE c.economicOperator = ? ");
            query.append("ORDER BY c.idOperatorData desc ");//Los ponemos en orden inverso para que nos salgan los ultimos que se han insertado
            params.add(idEconomicOperator);
            List<OperatorDataRequest> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            salida= new ArrayList<OperatorDataRequest>();
            for(OperatorDataRequest opLista : lista){
                OperatorDataRequest op=opLista;
                //Evitamos que salga la descripcion anterior del estado.
                State estado=new State();
                // Each request's state is replaced by a new State holding only the id and
                // description, so the returned requests no longer hold the loaded State instance.
                // Every request must have a non-null state here, or a NullPointerException is
                // raised.
                estado.setIdEstado(op.getEstado().getIdEstado());
                estado.setDescripcion(op.getEstado().getDescripcion());
                op.setEstado(estado);
                //Insertamos en la lista
                salida.add(op);
            }

        } catch (Exception e) {
            // Logs the failure and rethrows the same exception, so the method never returns its
            // initial null.
            log.error("Error al obtener el operador data request", e);
            throw e;
        }
        return salida;
    }
    
}
