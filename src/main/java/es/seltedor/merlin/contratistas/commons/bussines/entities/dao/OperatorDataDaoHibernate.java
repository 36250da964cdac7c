/*
 * Reads operator data records (OperatorData) with their economic operator, state and users,
 * through HQL strings or Hibernate criteria run by the inherited HibernateTemplate. Most HQL
 * methods append text to a StringBuffer while adding values to a parallel params list, so each
 * value must be added in the same order as its "?" appears. Tuple rows come back as Object[] and
 * their related entities are set back onto the OperatorData before returning. montarWhere fills a
 * buffer shared with its two callers, which strip its leading "AND " before adding WHERE. The
 * three expiry finders wrap failures in InternalErrorException; the other methods rethrow what
 * they catch.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.exceptions.MessagesEnum;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Accreditation;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurpose;
import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataQuery;
import es.seltedor.merlin.contratistas.commons.bussines.entities.PersonType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.State;
import es.seltedor.merlin.contratistas.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.FetchMode;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Dao de Hibernate para DatosOperadoEconomicos de un Operador Economico.
 */
public class OperatorDataDaoHibernate extends BaseDaoHibernate implements OperatorDataDao {

    /**
     * Static logger used only by the three expiry finders, and only for BEGIN and END debug traces
     * that are built after an isDebugEnabled check, so the StringBuffer is never assembled when
     * debug is off.
     */
    private static final Logger _log = Logger.getLogger(OperatorDataDaoHibernate.class);

    /**
     * Adapter taken once per DAO instance from the factory; findByName, montarWhere and
     * consultarOperadoresEconomicosComunicaciones use it to build a database-specific string
     * concatenation expression or to pass the user id through prevenirSQLInjection. Other methods
     * fetch their own local adapter from the same factory instead of using this field.
     */
    private Adaptador adpt = FactoriaAdaptador.getAdaptador();

    /**
     * Buscamos el DatoOperadorEconmico por clave primaria.
     *
     * @param idOperadorData
     */
    @Override
    public OperatorData findById(Long idOperadorData) throws Exception {
        // Stays null until the single matching row is unpacked; the method either returns a
        // populated record or throws, so callers never receive null from it.
        OperatorData devolver = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            // The select yields a five-element tuple per row. Path expressions such as
            // c.economicOperator.tipoDocumentoIdentificador are implicit inner joins in HQL, so a
            // record lacking an economic operator, document type, state or person type produces no
            // row and ends in RegistroNoEncontradoException below.
            query.append("Select c, c.economicOperator, c.economicOperator.tipoDocumentoIdentificador, c.estado,c.economicOperator.tipoPersona ");
            // LEFT JOIN FETCH loads both users together with the record while still keeping
            // records where either user is missing.
            query.append("FROM OperatorData as c LEFT JOIN FETCH c.usuarioRegistrador LEFT JOIN FETCH c.usuarioTramitador ");
            query.append("WHERE c.idOperatorData = ? ");

            params.add(idOperadorData);

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Exactly one non-null row is required: zero rows, several rows or a null first
            // element all raise RegistroNoEncontradoException, whose message and key carry the id
            // as text.
            if (lista == null || lista.size() != 1 || lista.get(0) == null) {
                throw new RegistroNoEncontradoException("No encontrado OperatorData por clave primaria " + idOperadorData.toString(), idOperadorData.toString());
            } else {
                // Tuple positions follow the select order: 0 the OperatorData, 1 its
                // EconomicOperator, 2 the document type, 3 the State, 4 the person type. The
                // setters attach them so the caller gets the whole graph without further loading.
                Object x[] = (Object[]) lista.get(0);
                OperatorData datosOperador = (OperatorData) x[0];
                EconomicOperator operadorEconomico = (EconomicOperator) x[1];
                operadorEconomico.setTipoDocumentoIdentificador((DocumentIdentificationType) x[2]);
                datosOperador.setEstado((State) x[3]);
                operadorEconomico.setTipoPersona((PersonType) x[4]);
                datosOperador.setEconomicOperator(operadorEconomico);
                devolver = datosOperador;
            }

        } catch (Exception e) {
            // Logs and rethrows the same exception, including the RegistroNoEncontradoException
            // thrown just above, so callers can still catch the not-found case by its type.
            log.error("Error al obtener el operador data", e);
            throw e;
        }
        return devolver;
    }

    /**
     * Comprobamos que existe un operador economico en el estado y la identificacion indicadas
     * y no existe otro operador economico en el mismo estado y con la misma identificacion y que tenga el id de operador economico distinto
     *
     * @param idTipoDocumentoIdentificacion , Tipo de documento de identificacion del operador economico
     * @param documentoIdentificacion , Documento de identificacion del operador economico
     * @return Boolean si permite la modificacion
     */
    @Override
    public boolean permitirOperadorEconomicoParaModificacion(Long idTipoDocumentoIdentificacion, String documentoIdentificacion, String idEntidad) throws Exception {
        // The method answers true only when the query returns an empty list; a null list keeps the
        // default false.
        boolean permitir = false;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            // The outer query returns records matching the document type and number, not created
            // by quick registration value 'A', optionally in the given entity, and in one of four
            // states; the NOT EXISTS removes every row whenever any record with the same document
            // is in tramitacion, because the subquery is not tied to c.
            query.append("SELECT c, c.economicOperator, c.estado ");
            query.append("FROM OperatorData as c ");
            query.append("WHERE c.economicOperator.tipoDocumentoIdentificador.identificador = ? ");
            query.append("AND c.economicOperator.documentoIdentificador = ? ");
            query.append("AND (c.altaRapida is null OR c.altaRapida <> 'A') ");
            // The entity filter is optional, and the same isEmpty test is repeated at the subquery
            // and at both parameter additions; all four must stay in step or the count of "?" and
            // of params will differ.
            if (!BasicValidations.isEmpty(idEntidad)) {
                query.append("AND c.economicOperator.idEntidad = ? ");
            }
            query.append("AND (c.estado.idEstado = ? OR c.estado.idEstado = ? OR c.estado.idEstado = ? OR c.estado.idEstado = ?) ");
            query.append("AND NOT EXISTS(SELECT h from OperatorData as h ");
            query.append("WHERE h.economicOperator.tipoDocumentoIdentificador.identificador = ? ");
            query.append("AND h.economicOperator.documentoIdentificador = ? ");
            
            if (!BasicValidations.isEmpty(idEntidad)) {
                query.append("AND h.economicOperator.idEntidad = ? ");
            }
            query.append("AND (h.estado.idEstado = ?)) ");

            // Parameters follow the text order. With idEntidad "E1" the list is: type, document,
            // "E1", ACEPTADA, ACEPTACION_PROVISIONAL, RECHAZADA, EN_REGISTRO, type, document,
            // "E1", EN_TRAMITACION, eleven values; with an empty idEntidad both "E1" entries are
            // left out, giving nine.
            params.add(idTipoDocumentoIdentificacion);
            params.add(documentoIdentificacion);
            if (!BasicValidations.isEmpty(idEntidad)) {
                params.add(idEntidad);
            }
            params.add(Constantes.ESTADO_ACEPTADA);
            params.add(Constantes.ESTADO_ACEPTACION_PROVISIONAL);
            params.add(Constantes.ESTADO_RECHAZADA);
            params.add(Constantes.ESTADO_EN_REGISTRO);

            params.add(idTipoDocumentoIdentificacion);
            params.add(documentoIdentificacion);
            if (!BasicValidations.isEmpty(idEntidad)) {
                params.add(idEntidad);
            }
            params.add(Constantes.ESTADO_EN_TRAMITACION);

            List<OperatorData> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Example: if the only record with this document is ACEPTADA and none is in
            // tramitacion, one row comes back and the answer is false; with no record in the four
            // states, or with one in tramitacion, the list is empty and the answer is true.
            if (lista != null && lista.size() == 0) {
                permitir = true;
            }

        } catch (Exception e) {
            throw e;
        }
        return permitir;
    }
    
    /**
     * Comprobamos que existe un operador economico en el estado y la identificacion indicadas
     * y no existe otro operador economico en el mismo estado y con la misma identificacion y que tenga el id de operador economico idéntico
     *
     * @param operatorDataId , Id del operador data
     * @param idTipoDocumentoIdentificacion , Tipo de documento de identificacion del operador economico
     * @param documentoIdentificacion , Documento de identificacion del operador economico
     * @return Boolean si permite la modificacion
     */
    @Override
    public boolean permitirOperadorEconomicoParaModificacion(Long operatorDataId, Long idTipoDocumentoIdentificacion, String documentoIdentificacion, String idEntidad) throws Exception {
        // Unlike the overload above, this answers true only when exactly one row comes back,
        // meaning the given operatorDataId itself matches and no other record is blocking it.
        boolean permitir = false;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            query.append("SELECT c ");
            query.append("FROM OperatorData as c ");
            query.append("WHERE c.economicOperator.tipoDocumentoIdentificador.identificador = ? ");
            // Pins the outer query to the one record being modified, so at most that record can be
            // returned.
            query.append("AND c.idOperatorData = ? ");
            query.append("AND c.economicOperator.documentoIdentificador = ? ");
            query.append("AND (c.altaRapida is null OR c.altaRapida <> 'A') ");
            if (!BasicValidations.isEmpty(idEntidad)) {
                query.append("AND c.economicOperator.idEntidad = ? ");
                
            }
            query.append("AND (c.estado.idEstado = ? OR c.estado.idEstado = ? OR c.estado.idEstado = ? OR c.estado.idEstado = ?) ");
            query.append("AND NOT EXISTS(SELECT h from OperatorData as h ");
            query.append("WHERE h.economicOperator.tipoDocumentoIdentificador.identificador = ? ");
            // The subquery looks only at other records (id different from operatorDataId) with the
            // same document, so the record never blocks itself; any such record in EN_EDICION or
            // EN_TRAMITACION empties the result and yields false.
            query.append("AND h.idOperatorData != ? ");
            query.append("AND h.economicOperator.documentoIdentificador = ? ");
            
            if (!BasicValidations.isEmpty(idEntidad)) {
                query.append("AND h.economicOperator.idEntidad = ? ");
                
            }
            query.append("AND (h.estado.idEstado = ? OR h.estado.idEstado = ?)) ");

            // The value order mirrors the text: type, id, document, optional entity, four states,
            // then type, id, document, optional entity and the two subquery states. That gives
            // fourteen values when idEntidad is given and twelve when it is empty.
            params.add(idTipoDocumentoIdentificacion);
            params.add(operatorDataId);
            params.add(documentoIdentificacion);
            
            if (!BasicValidations.isEmpty(idEntidad)) {
                params.add(idEntidad);
            }
            params.add(Constantes.ESTADO_ACEPTADA);
            params.add(Constantes.ESTADO_ACEPTACION_PROVISIONAL);
            params.add(Constantes.ESTADO_RECHAZADA);
            params.add(Constantes.ESTADO_EN_REGISTRO);

            params.add(idTipoDocumentoIdentificacion);
            params.add(operatorDataId);
            params.add(documentoIdentificacion);
            
            if (!BasicValidations.isEmpty(idEntidad)) {
                params.add(idEntidad);
            }
            params.add(Constantes.ESTADO_EN_EDICION);
            params.add(Constantes.ESTADO_EN_TRAMITACION);

            List<OperatorData> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Example: record 10 is ACEPTADA and record 11 with the same document is EN_EDICION;
            // the NOT EXISTS fails, the list is empty and modification of 10 is refused.
            if (lista != null && lista.size() == 1) {
                permitir = true;
            }

        } catch (Exception e) {
            throw e;
        }
        return permitir;
    }

    /**
     * Buscar la informacion de un operador economico por el usuario que lo crea, el usuario asociado y el estado.
     *
     * @param idUsuarioRegistrador , NIF usuario que registra.
     * @param idEstado , Id estado
     * @param idUsuarioTramitador , NIF usuario que tiene asociado el operador economico
     * @param entidad, codigo de la entidad del usuario logueado.
     * @return List, lista de data operators
     */
    @Override
    public List<OperatorData> buscarOperadoresEconomicos(String idUsuarioRegistrador, Long idEstado, String idUsuarioTramitador, String entidad, String organismo, String departamento) throws Exception {
        // idEstado must be non-null, since compareTo is called on it before any query runs. The
        // result is never null; it is empty when nothing matches.
        List<OperatorData> listaResultados = new ArrayList<OperatorData>();
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            query.append("Select c, c.economicOperator, c.estado ");
            query.append("FROM OperatorData as c ");

            /*
             * El estado en registro (1) representa todas las solicitudes que están en estado por registrar, más las que
             * están en edición de cualquier usuario y todas las que están en tramitación que no tienen usuario asignado.
             */
            if (idEstado.compareTo(Constantes.ESTADO_EN_REGISTRO) == 0) {
                // For EN_REGISTRO the parenthesised group takes four values in this order:
                // idEstado itself, EN_EDICION records with no registering user, and EN_TRAMITACION
                // or EN_SUBSANACION records with no processing user.
                query.append("WHERE (c.estado.idEstado =?   ");
                query.append("OR (c.estado.idEstado = ? and c.usuarioRegistrador is null) ");
                query.append("OR ((c.estado.idEstado = ? OR c.estado.idEstado=?) and c.usuarioTramitador is null) )");
                params.add(idEstado);
                params.add(Constantes.ESTADO_EN_EDICION);
                params.add(Constantes.ESTADO_EN_TRAMITACION);
                params.add(Constantes.ESTADO_EN_SUBSANACION);
            } else {
                /* El estado en tramitacion (3) representa todas las solicitudes que están en tramitación y en subsanación */
                if (idEstado.compareTo(Constantes.ESTADO_EN_TRAMITACION) == 0) {
                    // The first "?" receives ESTADO_EN_SUBSANACION, added just below, and the
                    // second receives idEstado, added after the else; the order is reversed
                    // against the text, which is harmless only because the two are joined by OR.
                    query.append("WHERE (c.estado.idEstado = ?  OR c.estado.idEstado=?) ");
                    params.add(Constantes.ESTADO_EN_SUBSANACION);
                } else {
                    query.append("WHERE c.estado.idEstado = ? ");
                }
                // Shared by both inner branches: it fills the last state placeholder of the
                // tramitacion branch and the only one of the plain branch.
                params.add(idEstado);
            }


            // The two user filters test for null only, so an empty string still adds a filter that
            // matches users with an empty NIF; entity, organism and department use isEmpty and are
            // skipped when empty.
            if (idUsuarioRegistrador != null) {
                query.append("AND c.usuarioRegistrador.nifUsuario = ? ");
                params.add(idUsuarioRegistrador);
            }

            if (idUsuarioTramitador != null) {
                query.append("AND c.usuarioTramitador.nifUsuario = ? ");
                params.add(idUsuarioTramitador);
            }

            if (!BasicValidations.isEmpty(entidad)) {
                query.append("AND c.economicOperator.idEntidad = ? ");
                params.add(entidad);
            }

            if (!BasicValidations.isEmpty(organismo)) {
                query.append("AND c.economicOperator.idOrganismo = ? ");
                params.add(organismo);
            }

            if (!BasicValidations.isEmpty(departamento)) {
                query.append("AND c.economicOperator.idDepartamento = ? ");
                params.add(departamento);
            }

            // Each row is the three-element tuple from the select: 0 the record, 1 its economic
            // operator, 2 its state, which are set back onto the record.
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object x[] = (Object[]) it.next();
                OperatorData datosOperador = (OperatorData) x[0];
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

    /**
     * Buscamos el operador data de un operador economico aceptado y si no lo hay se devuelve un historico
     *
     * @param idEconomicOperator , Identificador del operador economico
     * @return OperatorData, , Operador data encontrado
     */
    @Override
    public OperatorData findByEconomicId(Long idEconomicOperator) throws Exception {
        // Returns null when no row qualifies. Rows are ordered newest first by creation date, so
        // each selection pass below picks the most recent match.
        OperatorData devolver = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            query.append("Select c ");
            query.append("from OperatorData as c ");
            // Qualifying rows are those with state id in the literal set 2,3,4,7,8, or with state
            // id 1 when the same economic operator also has some record with state id 6.
            query.append("WHERE c.economicOperator.identificador = ? and (c.estado.idEstado in (2,3,4,7,8) OR");
            query.append("(c.estado.idEstado=1 and  c.economicOperator.identificador in");
            query.append("(select oper.economicOperator.identificador from OperatorData oper where oper.estado.idEstado=6 ");
            query.append("and oper.economicOperator.identificador = c.economicOperator.identificador)))");
            query.append(" order by c.fechaCreacion desc");

            params.add(idEconomicOperator);
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // A single non-null row is returned directly, whatever its state; otherwise the passes
            // below choose among several rows, and an empty list falls through all passes to null.
            if (lista != null && lista.size() == 1 && lista.get(0) != null) {
                devolver = (OperatorData) lista.get(0);
            } else {
                
                // Passes run in priority order: any ACEPTADA record, then EN_REGISTRO with
                // REGISTRO_RAPIDO_APODERADO, then EN_REGISTRO with REGISTRO_RAPIDO, then any
                // EN_REGISTRO. Example: newest row EN_REGISTRO with REGISTRO_RAPIDO and an older
                // ACEPTADA row returns the older ACEPTADA one, since the first pass scans the
                // whole list.
                for (int i = 0; i < lista.size(); i++) {
                    OperatorData operator = (OperatorData) lista.get(i);
                    // longValue() unboxes the constant so the state ids are compared as numbers,
                    // not as object references.
                    if (operator.getEstado() != null && operator.getEstado().getIdEstado() == Constantes.ESTADO_ACEPTADA.longValue()) {
                        return operator;
                    }
                }
                for (int i = 0; i < lista.size(); i++) {
                    OperatorData operator = (OperatorData) lista.get(i);
                    if (operator.getEstado().getIdEstado() == Constantes.ESTADO_EN_REGISTRO.longValue() && Constantes.REGISTRO_RAPIDO_APODERADO.equals(operator.getAltaRapida())) {
                        return operator;
                    }
                }
                for (int i = 0; i < lista.size(); i++) {
                    OperatorData operator = (OperatorData) lista.get(i);
                    if (operator.getEstado().getIdEstado() == Constantes.ESTADO_EN_REGISTRO.longValue() && Constantes.REGISTRO_RAPIDO.equals(operator.getAltaRapida())) {
                        return operator;
                    }
                }
                for (int i = 0; i < lista.size(); i++) {
                    OperatorData operator = (OperatorData) lista.get(i);
                    if (operator.getEstado().getIdEstado() == Constantes.ESTADO_EN_REGISTRO.longValue()) {
                        return operator;
                    }
                }

            }
        } catch (Exception error) {
            throw error;
        }
        return devolver;
    }

    /**
     * Buscamos el ultimo operador data de un operador economico
     *
     * @param idEconomicOperator , Identificador del operador economico
     * @return OperatorData, Operador data encontrado
     */
    @Override
    public OperatorData findUltimoByEconomicId(Long idEconomicOperator) throws Exception {
        // Builds one criteria with aliases for the economic operator, its document type and the
        // state, each fetched by join, so the returned record arrives with those associations
        // loaded.
        OperatorData devolver = null;
        DetachedCriteria sc = DetachedCriteria.forClass(OperatorData.class);
        sc.createAlias("economicOperator", "ecop");
        sc.setFetchMode("ecop", FetchMode.JOIN);
        sc.createAlias("ecop.tipoDocumentoIdentificador", "tipodoc");
        sc.setFetchMode("tipodoc", FetchMode.JOIN);
        sc.createAlias("estado", "est");
        sc.setFetchMode("est", FetchMode.JOIN);

        sc.add(Restrictions.eq("economicOperator.identificador", idEconomicOperator));


        // Descending id order plus the (0, 1) paging below makes the highest idOperatorData the
        // record returned; the latest is taken to be the one with the largest id, not the latest
        // creation date.
        sc.addOrder(Order.desc("idOperatorData"));

        List lista = getHibernateTemplate().findByCriteria(sc, 0, 1);

        // Returns null when the operator has no records.
        if (lista != null && lista.size() >= 1 && lista.get(0) != null) {
            devolver = (OperatorData) lista.get(0);
        }
        return devolver;
    }
    
    /**
     * Same latest-by-highest-id lookup as findUltimoByEconomicId, but keyed by the economic
     * operator's document number through the ecop alias and, when idEntidad is not empty,
     * restricted to that entity. Returns null when nothing matches.
     */
    @Override
    public OperatorData findUltimoByCodeId(String codeId, String idEntidad) throws Exception {
        OperatorData devolver = null;
        DetachedCriteria sc = DetachedCriteria.forClass(OperatorData.class);
        sc.createAlias("economicOperator", "ecop");
        sc.setFetchMode("ecop", FetchMode.JOIN);
        sc.createAlias("ecop.tipoDocumentoIdentificador", "tipodoc");
        sc.setFetchMode("tipodoc", FetchMode.JOIN);
        sc.createAlias("estado", "est");
        sc.setFetchMode("est", FetchMode.JOIN);

        sc.add(Restrictions.eq("ecop.documentoIdentificador", codeId));
        if (!BasicValidations.isEmpty(idEntidad)) {
            sc.add(Restrictions.eq("ecop.idEntidad", idEntidad));
        }

        sc.addOrder(Order.desc("idOperatorData"));

        List lista = getHibernateTemplate().findByCriteria(sc, 0, 1);

        if (lista != null && lista.size() >= 1 && lista.get(0) != null) {
            devolver = (OperatorData) lista.get(0);
        }
        return devolver;
    }

    /**
     * Buscamos el ultimo operador data de un operador economico no rechazado
     *
     * @param idEconomicOperator , Identificador del operador economico
     * @return OperatorData, Operador data encontrado
     */
    @Override
    public OperatorData findByEconomicIdRechazo(Long idEconomicOperator) throws Exception {
        // Unlike findByEconomicId there is no selection among several rows: only exactly one match
        // is returned, and zero or several matches give null.
        OperatorData devolver = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            query.append("Select c ");
            query.append("from OperatorData as c ");
            // Accepts state id 5 in addition to the literal set 2,3,4,7,8 used by
            // findByEconomicId.
            query.append("WHERE c.economicOperator.identificador = ? and c.estado.idEstado in (2,3,4,5,7,8)");
            params.add(idEconomicOperator);
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            if (lista != null && lista.size() == 1 && lista.get(0) != null) {
                devolver = (OperatorData) lista.get(0);
            }
        } catch (Exception error) {
            throw error;
        }
        return devolver;
    }

    /**
     * Buscar la informacion de un operador economico cuyo apoderado o autorizado sea un usuario que consulta.
     *
     * @param documento, Documento identificador del apoderado.
     * @param idEntidad
     * @return Operador Data cuyo apoderado es el usuario que consulta.
     */
    @Override
    public OperatorData[] findByLegalAgentorAuthorized(String documento, String idEntidad) throws Exception {
        // Returns null, not an empty array, when the document is neither a legal agent nor an
        // authorized agent of any qualifying record.
        OperatorData[] resultado = null;
        try {
            StringBuffer queryApoderado = new StringBuffer();
            StringBuffer queryAutorizado = new StringBuffer();
            List<Object> params = new ArrayList();

            queryApoderado.append("Select l, l.datosOperador, l.datosOperador.economicOperator  from LegalAgent as l ");
            // Same state rule as findByEconomicId, applied to the agent's record: state ids
            // 2,3,4,7,8, or state 1 when the economic operator also has a record in state 6.
            queryApoderado.append("WHERE l.documentoIdentificador = ? and (l.datosOperador.estado.idEstado in (2,3,4,7,8) OR");
            queryApoderado.append("(l.datosOperador.estado.idEstado=1 and  l.datosOperador.economicOperator.identificador in");
            queryApoderado.append("(select oper.economicOperator.identificador from OperatorData oper where oper.estado.idEstado=6 ");
            queryApoderado.append("and oper.economicOperator.identificador = l.datosOperador.economicOperator.identificador)))");

            // One params list serves both queries: each has the document placeholder and, when
            // idEntidad is not null, the entity placeholder in the same order, so the same array
            // binds both. An empty idEntidad is not null and still adds the filter.
            params.add(documento);

            if (idEntidad != null) {
                queryApoderado.append(" and l.datosOperador.economicOperator.idEntidad =?");
                params.add(idEntidad);
            }

            queryAutorizado.append("Select l, l.datosOperador, l.datosOperador.economicOperator  from AuthorizedAgent as l ");
            queryAutorizado.append("WHERE l.documentoIdentificador = ? and (l.datosOperador.estado.idEstado in (2,3,4,7,8) OR");
            queryAutorizado.append("(l.datosOperador.estado.idEstado=1 and  l.datosOperador.economicOperator.identificador in");
            queryAutorizado.append("(select oper.economicOperator.identificador from OperatorData oper where oper.estado.idEstado=6 ");
            queryAutorizado.append("and oper.economicOperator.identificador = l.datosOperador.economicOperator.identificador)))");
            if (idEntidad != null) {
                // Reutiliza los mismos parametros de la consulta de apoderados
                queryAutorizado.append(" and l.datosOperador.economicOperator.idEntidad =?");
            }
            List lista = getHibernateTemplate().find(queryApoderado.toString(), params.toArray());
            List listaAutorizado = getHibernateTemplate().find(queryAutorizado.toString(), params.toArray());
            // Authorized-agent rows are appended after legal-agent rows, so the array lists
            // legal-agent matches first; a record where the user is both kinds of agent appears
            // twice.
            lista.addAll(listaAutorizado);
            if (lista != null && lista.size() > 0) {
                resultado = new OperatorData[lista.size()];
                for (int x = 0; x < lista.size(); x++) {
                    Object[] datos = (Object[]) lista.get(x);
                    // Tuple element 1 is the OperatorData and 2 its economic operator; element 0,
                    // the agent itself, is not used.
                    OperatorData operator = (OperatorData) datos[1];
                    operator.setEconomicOperator((EconomicOperator) datos[2]);
                    resultado[x] = operator;
                }
            }
        } catch (Exception error) {
            throw error;
        }
        return resultado;
    }

    /**
     * Buscar la informacion de los operadores economicos
     *
     * @param operatorDataConsulta, tiene la informacion a consultar
     * @param idUsuario, usuario logueado en sesion
     * @return Lista de OperatorData con informacion para mostrar.
     */
    @Override
    public List<OperatorData> consultarOperadoresEconomicos(OperatorDataQuery operatorDataConsulta, String idUsuario) throws Exception {
        // Returns every record not in ESTADO_HISTORICO that passes the optional filters, ordered
        // by creation date ascending; the result is never null.
        List<OperatorData> listaResultados = new ArrayList<OperatorData>();
        String idUsuarioAux = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();
            Adaptador adapt = FactoriaAdaptador.getAdaptador();

            query.append("Select c, c.economicOperator, c.estado ");
            query.append("FROM OperatorData as c left join fetch c.usuarioRegistrador LEFT JOIN FETCH c.usuarioTramitador ");
            query.append("WHERE c.estado.idEstado <> ? ");
            params.add(Constantes.ESTADO_HISTORICO);

            // With a user id, a record matches if the user is its registering user or its id
            // appears as the document of one of its LegalAgent or AuthorizedAgent rows. The
            // adapted id is placed inside quotes in the two subqueries and also bound once to the
            // single "?", so only one parameter is added for the three references.
            if (idUsuario != null) {
                idUsuarioAux = adapt.prevenirSQLInjection(idUsuario);
                query.append("AND (c.usuarioRegistrador.nifUsuario = ? ");
                query.append("OR ('" + idUsuarioAux + "' IN( select h.documentoIdentificador from LegalAgent as h where ");
                query.append("h.datosOperador.idOperatorData = c.idOperatorData )) ");
                query.append("OR ('" + idUsuarioAux + "' IN( select k.documentoIdentificador from AuthorizedAgent as k where ");
                query.append("k.datosOperador.idOperatorData = c.idOperatorData ))) ");
                params.add(idUsuarioAux);
            }


            // A person type of 0 means no filter; the state filter below uses the same 0
            // convention.
            if (operatorDataConsulta.getIdTipoPersona() != 0) {
                query.append("AND c.economicOperator.tipoPersona.identificador = ? ");
                params.add(operatorDataConsulta.getIdTipoPersona());
            }

            // The document value is bound as given, without added wildcards, so LIKE behaves as an
            // exact match unless the caller supplies % or _; the three name fields below are
            // wrapped, e.g. "Acme" becomes "%Acme%".
            if (operatorDataConsulta.getDocumentoIdentificador() != null) {
                query.append("AND c.economicOperator.documentoIdentificador LIKE ? ");
                params.add(operatorDataConsulta.getDocumentoIdentificador());
            }

            if (operatorDataConsulta.getRazonSocial() != null) {
                query.append("AND c.razonSocial LIKE ? ");
                params.add("%" + operatorDataConsulta.getRazonSocial() + "%");
            }

            if (operatorDataConsulta.getNombre() != null) {
                query.append("AND c.nombre LIKE ? ");
                params.add("%" + operatorDataConsulta.getNombre() + "%");
            }

            if (operatorDataConsulta.getApellidos() != null) {
                query.append("AND c.apellidos LIKE ? ");
                params.add("%" + operatorDataConsulta.getApellidos() + "%");
            }

            // Both creation date bounds are inclusive; either may be given alone for an open-ended
            // range.
            if (operatorDataConsulta.getFechaDesdeCreacion() != null) {
                query.append("AND c.fechaCreacion >= ? ");
                params.add(operatorDataConsulta.getFechaDesdeCreacion());
            }
            if (operatorDataConsulta.getFechaHastaCreacion() != null) {
                query.append("AND c.fechaCreacion <= ? ");
                params.add(operatorDataConsulta.getFechaHastaCreacion());
            }

            if (operatorDataConsulta.getIdEstado() != 0) {
                query.append("AND c.estado.idEstado = ? ");
                params.add(operatorDataConsulta.getIdEstado());
            }

            // Entity, organism and department filters apply only when the value is not empty, and
            // each adds exactly one parameter.
            if (!BasicValidations.isEmpty(operatorDataConsulta.getIdEntidad())) {
                query.append("AND c.economicOperator.idEntidad = ? ");
                params.add(operatorDataConsulta.getIdEntidad());
            }

            if (!BasicValidations.isEmpty(operatorDataConsulta.getIdOrganismo())) {
                query.append("AND c.economicOperator.idOrganismo = ? ");
                params.add(operatorDataConsulta.getIdOrganismo());
            }

            if (!BasicValidations.isEmpty(operatorDataConsulta.getIdDepartamento())) {
                query.append("AND c.economicOperator.idDepartamento = ? ");
                params.add(operatorDataConsulta.getIdDepartamento());
            }

            query.append("ORDER BY c.fechaCreacion ");

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Unpacks the select's three-element tuple into record, economic operator and state.
            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object x[] = (Object[]) it.next();
                OperatorData datosOperador = (OperatorData) x[0];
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
    
   /**
    * Busca preliminarmente por razon social, nombre completo o por campos parciales del nombre y/o apellidos
    * @return los operadores economicos que cumplan los criterios dados
    */
    @Override
    public List<OperatorData> findByName(String name, boolean busquedaEstricta) throws Exception {
        // Returns all records except those in ESTADO_HISTORICO and ESTADO_EN_EDICION, narrowed by
        // name when one is given, ordered by creation date; never null.
        List<OperatorData> listaResultados = new ArrayList<OperatorData>();
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            query.append("Select c, c.economicOperator ");
            query.append("FROM OperatorData as c  ");
            query.append("WHERE c.estado.idEstado <> ? and c.estado.idEstado <> ?  ");
            params.add(Constantes.ESTADO_HISTORICO);
            params.add(Constantes.ESTADO_EN_EDICION);

            // A null or empty name adds no filter, so every record outside the two excluded states
            // is returned.
            if (name != null && name.compareTo("") != 0) {
                if (busquedaEstricta) {
                    // The adapter builds the database's expression for nombre + ' ' + apellidos,
                    // so "Ana Ruiz" matches either a razonSocial of "Ana Ruiz" or nombre "Ana"
                    // with apellidos "Ruiz". Two values are bound because the name is compared
                    // twice.
                    query.append("AND (c.razonSocial =  ? or (" + adpt.concatenar("c.nombre", adpt.concatenar("' '", "c.apellidos")) + ") = ?)  ");

                    params.add(name);
                    params.add(name);

                } else {
                    // Partial search wraps the name, "Ruiz" becoming "%Ruiz%", matching it
                    // anywhere in the business name or the full name.
                    query.append("AND (c.razonSocial like  ? or (" + adpt.concatenar("c.nombre", adpt.concatenar("' '", "c.apellidos")) + ") LIKE ?)  ");

                    params.add( "%"+name + "%" );
                    params.add("%"+name + "%");

                }
            }

            query.append("ORDER BY c.fechaCreacion ");

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Only a two-element tuple is selected here, so the state is not set from the row and
            // stays as loaded with the record.
            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object x[] = (Object[]) it.next();
                OperatorData datosOperador = (OperatorData) x[0];
                EconomicOperator operadorEconomico = (EconomicOperator) x[1];
                datosOperador.setEconomicOperator(operadorEconomico);
                listaResultados.add(datosOperador);
            }
        } catch (Exception e) {
            throw e;
        }

        return listaResultados;
    }

    
    
    
    /**
     * Buscar la informacion de los operadores economicos
     *
     * @param idUsuario, usuario logueado en sesion
     * @return Lista de OperatorData con informacion para mostrar.
     */
    @Override
    public List<OperatorData> consultarOperadoresEconomicosComunicaciones(String idUsuario, String idEntidad) throws Exception {
        // Keeps only records in one of six states: EN_REGISTRO, EN_TRAMITACION, ACEPTADA,
        // ACEPTACION_PROVISIONAL, RECHAZADA and EN_SUBSANACION; the six parameters below follow
        // that order.
        List<OperatorData> listaResultados = new ArrayList<OperatorData>();
        String idUsuarioAux = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            query.append("Select c, c.economicOperator, c.estado ");
            query.append("FROM OperatorData as c ");
            query.append("WHERE (c.estado.idEstado = ? OR c.estado.idEstado = ? OR c.estado.idEstado = ? OR c.estado.idEstado = ?  OR c.estado.idEstado = ? OR c.estado.idEstado=?) ");

            params.add(Constantes.ESTADO_EN_REGISTRO);
            params.add(Constantes.ESTADO_EN_TRAMITACION);
            params.add(Constantes.ESTADO_ACEPTADA);
            params.add(Constantes.ESTADO_ACEPTACION_PROVISIONAL);
            params.add(Constantes.ESTADO_RECHAZADA);
            params.add(Constantes.ESTADO_EN_SUBSANACION);

            // Same user rule as consultarOperadoresEconomicos: registering user, legal agent or
            // authorized agent. Here the two quoted literals use the adapted id, while the single
            // bound "?" receives idUsuario as passed in.
            if (idUsuario != null) {
                idUsuarioAux = adpt.prevenirSQLInjection(idUsuario);
                query.append("AND (c.usuarioRegistrador.nifUsuario = ? ");
                query.append("OR ('" + idUsuarioAux + "' IN( select h.documentoIdentificador from LegalAgent as h where ");
                query.append("h.datosOperador.idOperatorData = c.idOperatorData )) ");
                query.append("OR ('" + idUsuarioAux + "' IN( select k.documentoIdentificador from AuthorizedAgent as k where ");
                query.append("k.datosOperador.idOperatorData = c.idOperatorData ))) ");
                params.add(idUsuario);
            }

            // The entity filter is skipped when idEntidad is empty.
            if (!BasicValidations.isEmpty(idEntidad)) {
                query.append(" and  c.economicOperator.idEntidad = ? ");
                params.add(idEntidad);
            }

            query.append("ORDER BY c.fechaCreacion ");

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object x[] = (Object[]) it.next();
                OperatorData datosOperador = (OperatorData) x[0];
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

    /**
     * Buscar la informacion de los operadores economicos vigentes, para los que consulta solicitud de origen de inscripcion. Si idUsuario es distinto de null, entonces
     * se estan buscando los operadores que tiene registrador al usuario, mientras que si es nulo se esta buscando los operadores economicos
     * de todos los usuarios de la organizacion.
     *
     * @param idUsuario, usuario logueado en sesion
     * @param idEntidad, Entidad donde se encuentra el usuario logueado.
     * @return Lista de OperatorData con informacion para mostrar.
     */
    @Override
    public List<OperatorData> consultarOperadoresEconomicosVigentes(String idUsuario, String idEntidad) throws Exception {
        // Returns current records: every state except ESTADO_HISTORICO, ESTADO_EN_EDICION and
        // ESTADO_EN_SUBSANACION, optionally limited to one entity, ordered by creation date.
        List<OperatorData> listaResultados = new ArrayList<OperatorData>();
        String idUsuarioAux = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();
            Adaptador adapt = FactoriaAdaptador.getAdaptador();

            query.append("Select c, c.economicOperator, c.estado ");
            query.append("FROM OperatorData as c ");
            query.append("WHERE c.estado.idEstado <> ? and c.estado.idEstado <> ? and c.estado.idEstado <> ? ");
            params.add(Constantes.ESTADO_HISTORICO);
            params.add(Constantes.ESTADO_EN_EDICION);
            params.add(Constantes.ESTADO_EN_SUBSANACION);

            if (!BasicValidations.isEmpty(idEntidad)) {
                query.append(" AND c.economicOperator.idEntidad = ? ");
                params.add(idEntidad);
            }

            if (idUsuario != null) { // Se comprueba que sea el registrador o alguien (usuario interno o apoderado o autorizado) que tenga lo ha tenido en algún momento
                idUsuarioAux = adapt.prevenirSQLInjection(idUsuario);
                // Here the registering user is taken from the OperatorDataRequest whose
                // operatorDataProcess is this record, not from c.usuarioRegistrador; its scalar
                // subquery is compared with the one bound "?", while the two agent checks use the
                // quoted adapted id.
                query.append("AND ((select req.usuarioRegistrador  from OperatorDataRequest req where c.idOperatorData=req.operatorDataProcess) =? ");
                query.append("OR ('" + idUsuarioAux + "' IN( select h.documentoIdentificador from LegalAgent as h where ");
                query.append("h.datosOperador.idOperatorData = c.idOperatorData )) ");
                query.append("OR ('" + idUsuarioAux + "' IN( select k.documentoIdentificador from AuthorizedAgent as k where ");
                query.append("k.datosOperador.idOperatorData = c.idOperatorData ))) ");
                params.add(idUsuarioAux);
            }

            query.append("ORDER BY c.fechaCreacion ");

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object x[] = (Object[]) it.next();
                OperatorData datosOperador = (OperatorData) x[0];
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

    /**
     * Devuelve la lista de operadores economicos ACEPTADOS que cumplan los criterios dados
     *
     * @param operatorDataConsulta
     * @return
     */
    private List<OperatorData> buscaOperadoresEconomicosAceptados(OperatorDataQuery operatorDataConsulta,
            boolean busquedaEstricta) throws Exception {
        // Returns ACEPTADA and ACEPTACION_PROVISIONAL records matching the montarWhere filters,
        // ordered by document number; never null.
        List<OperatorData> listaResultados = new ArrayList<OperatorData>();
        try {
            StringBuffer query = new StringBuffer();
            StringBuffer where = new StringBuffer();
            List<Object> params = new ArrayList();

            // 1. Seleccionamos los campos necesarios
            query.append("Select c, c.economicOperator, c.estado ");
            query.append("FROM OperatorData as c ");

            // 2. Añadimos los filtros al where
            montarWhere(operatorDataConsulta, params, where, busquedaEstricta);

            // 3. Filtramos por estado ACEPTADO
            where.append("AND (c.estado.idEstado = ?  or c.estado.idEstado=  ? ) ");
            // These two values fill the state placeholders after whatever montarWhere added, so
            // they must be added after the montarWhere call to keep the parameter order.
            params.add(Constantes.ESTADO_ACEPTADA);
            params.add(Constantes.ESTADO_ACEPTACION_PROVISIONAL);

            // 4. Añadimos el "where" a la query
            if (where.length() > 0) {
                // The buffer is never empty here because the state clause is always added;
                // substring(4) drops the leading "AND " of the first fragment, e.g. "AND
                // (c.estado.idEstado = ? ..." becomes "(c.estado.idEstado = ? ...".
                query.append("WHERE ");
                query.append(where.substring(4));
            }
            // Sorting by document number, not creation date, as the other search methods here do.
            query.append(" ORDER BY c.economicOperator.documentoIdentificador");

            // 5. Recuperamos los OperatorData
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Each row is the three-element tuple record, economic operator, state.
            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object x[] = (Object[]) it.next();

                OperatorData datosOperador = (OperatorData) x[0];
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

    /**
     * Crea la parte "where" de la query para buscar operadores económicos
     *
     * @param operatorDataConsulta
     * @param params
     * @param where
     * @param busquedaEstricta
     */
    private void montarWhere(OperatorDataQuery operatorDataConsulta, List<Object> params, StringBuffer where,
            boolean busquedaEstricta) {

        //0. Nº registro
        if (StringOperations.isNotNullOrEmptyString(operatorDataConsulta.getNumRegistro())) {

            // Every fragment written here starts with "AND " so callers can strip exactly four
            // characters from the first one. Registry number comparisons are case-insensitive:
            // both sides are upper-cased, for exact match in strict mode or substring match
            // otherwise, e.g. "ab12" becomes "%AB12%".
            if (busquedaEstricta) {
                where.append("AND UPPER(c.economicOperator.numeroRegistro) = ? ");
                params.add(operatorDataConsulta.getNumRegistro().toUpperCase());
            } else {
                where.append("AND UPPER(c.economicOperator.numeroRegistro) LIKE ? ");
                params.add("%" + operatorDataConsulta.getNumRegistro().toUpperCase() + "%");
            }
        }

        // 1. Documento de identificacion
        if (operatorDataConsulta.getDocumentoIdentificador() != null) {

            // Document identifier uses the same pattern: upper-cased equality in strict mode,
            // upper-cased "%value%" otherwise.
            if (busquedaEstricta) {
                where.append("AND UPPER(c.economicOperator.documentoIdentificador) = ? ");
                params.add(operatorDataConsulta.getDocumentoIdentificador().toUpperCase());
            } else {
                where.append("AND UPPER(c.economicOperator.documentoIdentificador) LIKE ? ");
                params.add("%" + operatorDataConsulta.getDocumentoIdentificador().toUpperCase() + "%");
            }
        }

        //2. Razon social
        if (operatorDataConsulta.getRazonSocial() != null) {

            // When a business name is given it opens a parenthesis that groups it with the nombre,
            // apellidos and full-name tests as alternatives; the ")" added after them closes the
            // group, so these ORs cannot bypass the other AND filters.
            if (busquedaEstricta) {
                where.append("AND (UPPER(c.razonSocial) = ? ");
                params.add(operatorDataConsulta.getRazonSocial().toUpperCase());
            } else {
                where.append("AND (UPPER(c.razonSocial) LIKE ? ");
                params.add("%" + operatorDataConsulta.getRazonSocial().toUpperCase() + "%");
            }

            //3. Nombre o primer apellido
            if (operatorDataConsulta.getNombre() != null) {

                // Inside the group the first name is only an alternative to the business name, not
                // an extra restriction.
                if (busquedaEstricta) {
                    where.append("OR UPPER(c.nombre) = ? ");
                    params.add(operatorDataConsulta.getNombre().toUpperCase());
                } else {
                    where.append("OR UPPER(c.nombre) LIKE ? ");
                    params.add("%" + operatorDataConsulta.getNombre().toUpperCase() + "%");
                }
            }

            //4. Primer o segundo apellido
            if (operatorDataConsulta.getApellidos() != null) {

                // The surname fragment has no trailing space; it is always followed by text that
                // starts with a space or by ")", so the tokens stay apart.
                if (busquedaEstricta) {
                    where.append("OR UPPER(c.apellidos) = ?");
                    params.add(operatorDataConsulta.getApellidos().toUpperCase());
                } else {
                    where.append("OR UPPER(c.apellidos) LIKE ?");
                    params.add("%" + operatorDataConsulta.getApellidos().toUpperCase() + "%");
                }
            }

            // Condicion OR para buscar aunque en el nombre/apellidos se confunda el orden de los nombres
            if (operatorDataConsulta.getApellidos() != null && operatorDataConsulta.getNombre() != null
                    && operatorDataConsulta.getApellidos().compareToIgnoreCase(operatorDataConsulta.getNombre()) == 0) {
                // The full-name test is added only when nombre and apellidos hold the same text
                // ignoring case, i.e. one search box sent to both. Example: "ana ruiz" in both
                // adds UPPER(nombre || ' ' || apellidos) LIKE "ANA RUIZ". Strict mode binds no
                // wildcards, so LIKE there acts as equality.
                if (busquedaEstricta) {
                    where.append(" OR UPPER(" + adpt.concatenar("c.nombre", adpt.concatenar("' '", "c.apellidos")) + ") LIKE ?  ");

                    params.add(operatorDataConsulta.getApellidos().toUpperCase());
                } else {
                    where.append(" OR UPPER(" + adpt.concatenar("c.nombre", adpt.concatenar("' '", "c.apellidos")) + ") LIKE ?  ");
                    params.add("%" + operatorDataConsulta.getApellidos().toUpperCase() + "%");
                }
            }

            where.append(")");

        } else {
            //3. Nombre y primer apellido
            if (operatorDataConsulta.getNombre() != null && operatorDataConsulta.getApellidos() != null) {

                // Without a business name but with both names, the two become alternatives inside
                // one parenthesis, matching either nombre or apellidos.
                if (busquedaEstricta) {
                    where.append("AND (UPPER(c.nombre) = ? ");
                    params.add(operatorDataConsulta.getNombre().toUpperCase());
                } else {
                    where.append("AND (UPPER(c.nombre) LIKE ? ");
                    params.add("%" + operatorDataConsulta.getNombre().toUpperCase() + "%");
                }

                //4. Primer o segundo apellido
                if (operatorDataConsulta.getApellidos() != null) {

                    // This fragment closes the parenthesis opened for nombre; the two tests are
                    // joined by OR.
                    if (busquedaEstricta) {
                        where.append("OR UPPER(c.apellidos) = ?) ");
                        params.add(operatorDataConsulta.getApellidos().toUpperCase());
                    } else {
                        where.append("OR UPPER(c.apellidos) LIKE ?) ");
                        params.add("%" + operatorDataConsulta.getApellidos().toUpperCase() + "%");
                    }
                }

            } else {
                //3. Nombre o primer apellido
                if (operatorDataConsulta.getNombre() != null) {

                    // Only a first name: a plain AND condition, with no grouping needed.
                    if (busquedaEstricta) {
                        where.append("AND UPPER(c.nombre) = ? ");
                        params.add(operatorDataConsulta.getNombre().toUpperCase());
                    } else {
                        where.append("AND UPPER(c.nombre) LIKE ? ");
                        params.add("%" + operatorDataConsulta.getNombre().toUpperCase() + "%");
                    }

                } else //4. Primer o segundo apellido
                if (operatorDataConsulta.getApellidos() != null) {

                    // Only surnames: same single AND condition on apellidos. With no name fields
                    // at all, nothing is written for names.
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

    }

    /**
     * Busca el operador data indicado siempre que tenga notificaciones de autorizacion del procedimiento '2'
     *
     * @param idExpediente Id Solicitud
     * @return la lista de operadores econonomicos encontrados que cumplen los criterios dados
     *
     */
    @Override
    public List<OperatorData> findToNotify(Integer idExpediente) throws Exception {
        // The result is empty when the record has no matching authorization notification; the
        // Integer argument is compared with idOperatorData.
        List<OperatorData> listaResultados = new ArrayList<OperatorData>();
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            // 1. Seleccionamos los campos necesarios
            query.append("Select c, c.economicOperator ");
            query.append("FROM OperatorData as c  ");

            // 2. Filtramos por idOperatorData y por existencia de notificaciones de autorizacion
            query.append("WHERE c.idOperatorData = ? ");

            // The correlated EXISTS keeps the record only if some NotificationsAuthorizations row
            // has idProcedure '2' and idExpediente equal to the record's id.
            query.append("AND exists(");
            query.append("select n from NotificationsAuthorizations as n ");
            query.append("where n.idProcedure='2' and n.idExpediente=c.idOperatorData)");

            params.add(idExpediente);

            // 3. Recuperamos los OperatorData
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Only a two-element tuple is selected, so the state is not set from the row.
            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object x[] = (Object[]) it.next();

                OperatorData datosOperador = (OperatorData) x[0];
                EconomicOperator operadorEconomico = (EconomicOperator) x[1];
                datosOperador.setEconomicOperator(operadorEconomico);

                listaResultados.add(datosOperador);
            }

        } catch (Exception e) {
            throw e;
        }

        return listaResultados;
    }

    /**
     * Comprobamos si existan otros operadores economicos del operador economico pasado
     *
     * @param idOperatorData , Id del operador economico
     * @return Boolean si existen otros datos operador relacionados
     */
    @Override
    public boolean existenOtrasAsociadas(Long idOperatorData) throws Exception {

        // The argument is compared with the economic operator identifier, not with idOperatorData,
        // so this counts all records of that economic operator.
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            query.append("Select c ");
            query.append("FROM OperatorData as c ");
            query.append("WHERE c.economicOperator.identificador = ? ");

            params.add(idOperatorData);

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Any count other than exactly one non-null row returns true. Example: 0 rows gives
            // true, 1 row gives false, 3 rows give true.
            if (lista == null || lista.size() != 1 || lista.get(0) == null) {
                return true;
            } else {
                return false;
            }


        } catch (Exception e) {
            // Logs and rethrows the caught exception unchanged.
            log.error("Error al obtener el operador data", e);
            throw e;
        }
    }

    /**
     * Devuelve la lista de operadores economicos en el estado indicado o, si no se indica, en cualquier estado
     * que cumplan los criterios dados
     *
     * @param operatorDataConsulta
     * @param estados
     * @return
     */
    @Override
    public List<OperatorData> buscaOperadoresEconomicos(OperatorDataQuery operatorDataConsulta, boolean busquedaEstricta, List<Long> estados, String idEntidad)
            throws Exception {
        // Shares montarWhere with buscaOperadoresEconomicosAceptados, but states come from the
        // caller; a null or empty list adds no state filter, and with no filters at all there is
        // no WHERE and every record is returned.
        List<OperatorData> listaResultados = new ArrayList<OperatorData>();
        try {
            StringBuffer query = new StringBuffer();
            StringBuffer where = new StringBuffer();
            List<Object> params = new ArrayList();

            // 1. Seleccionamos los campos necesarios
            query.append("Select c, c.economicOperator, c.estado ");
            query.append("FROM OperatorData as c ");

            // 2. Añadimos los filtros al where
            montarWhere(operatorDataConsulta, params, where, busquedaEstricta);

            // 3. Filtramos por estados, si es que hay
            if (estados != null && !estados.isEmpty()) {
                where.append("AND c.estado.idEstado IN ( ");
                // The loop writes one " ?," per element and " ?)" for the last and adds each value
                // in list order. Example: three states give "IN (  ?, ?, ?)" with three
                // parameters.
                for (int i = 0; i < estados.size(); i++) {
                    if (i == estados.size() - 1) {
                        where.append(" ?)");
                    } else {
                        where.append(" ?,");
                    }
                    params.add(estados.get(i));
                }
            }

            // This fragment starts with " AND" rather than "AND "; if it is the only one,
            // substring(4) strips " AND" and leaves " c.economicOperator.idEntidad = ? ", still a
            // valid condition.
            if (!BasicValidations.isEmpty(idEntidad)) {
                where.append(" AND c.economicOperator.idEntidad = ? ");
                params.add(idEntidad);
            }

            // 4. Añadimos el "where" a la query
            if (where.length() > 0) {
                // substring(4) assumes the first fragment begins with a four-character connector,
                // as both montarWhere and the clauses above provide.
                query.append("WHERE ");
                query.append(where.substring(4));
            }

            query.append(" ORDER BY c.economicOperator.documentoIdentificador");

            // 5. Recuperamos los OperatorData
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Each row is the three-element tuple record, economic operator, state.
            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object x[] = (Object[]) it.next();

                OperatorData datosOperador = (OperatorData) x[0];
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

    /**
     * Buscar la informacion de los operadores economicos anteriores, para los que consulta operadores: OperatorDataQuery
     *
     * @param idUsuario, usuario logueado en sesion
     * @param idEntidad, Entidad donde se encuentra el usuario logueado.
     * @return Lista de OperatorData con informacion para mostrar.
     */
    @Override
    public List<OperatorData> consultarOperadoresEconomicosAnteriores(String idUsuario, String idEntidad) throws Exception {
        // Returns only ESTADO_HISTORICO records, optionally limited to one entity, ordered by
        // creation date; the user filter matches the one in consultarOperadoresEconomicosVigentes.
        List<OperatorData> listaResultados = new ArrayList<OperatorData>();
        Adaptador adapt = FactoriaAdaptador.getAdaptador();
        String idUsuarioAux = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            query.append("Select c, c.economicOperator, c.estado ");
            query.append("FROM OperatorData as c ");
            query.append("WHERE c.estado.idEstado = ? ");
            params.add(Constantes.ESTADO_HISTORICO);

            if (!BasicValidations.isEmpty(idEntidad)) {
                query.append(" AND c.economicOperator.idEntidad = ? ");
                params.add(idEntidad);
            }

            if (idUsuario != null) {
                idUsuarioAux = adapt.prevenirSQLInjection(idUsuario);
                // As in consultarOperadoresEconomicosVigentes, the registering user comes from the
                // OperatorDataRequest tied to the record, and the adapted id serves both as the
                // bound "?" and as the quoted literal in the two agent subqueries.
                query.append("AND ((select req.usuarioRegistrador  from OperatorDataRequest req where c.idOperatorData=req.operatorDataProcess) =? ");
                query.append("OR ('" + idUsuarioAux + "' IN( select h.documentoIdentificador from LegalAgent as h where ");
                query.append("h.datosOperador.idOperatorData = c.idOperatorData )) ");
                query.append("OR ('" + idUsuarioAux + "' IN( select k.documentoIdentificador from AuthorizedAgent as k where ");
                query.append("k.datosOperador.idOperatorData = c.idOperatorData ))) ");
                params.add(idUsuarioAux);
            }

            query.append("ORDER BY c.fechaCreacion ");

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object x[] = (Object[]) it.next();
                OperatorData datosOperador = (OperatorData) x[0];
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

    /**
     * Finds ACEPTADA or ACEPTACION_PROVISIONAL records with a legal agent whose power has expired
     * before the cut-off date. Returns the distinct records, or throws InternalErrorException on
     * any failure.
     */
    @Override
    public List<OperatorData> findByApoderamientosCaducados(Date fechaCaducidad) throws InternalErrorException {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer(".findByApoderamientosCaducados(").
                    append(fechaCaducidad).
                    append(") BEGIN"));
        }
        List<OperatorData> result = null;
        try {
            // A null cut-off is replaced by the current instant, so the default checks expiry
            // against now.
            if (fechaCaducidad == null) {
                fechaCaducidad = new Date();
            }
            // The criteria is rooted on LegalAgent with inner joins to its record and to its deed
            // (alias "purpose"); the distinct projection returns each OperatorData once even when
            // several of its agents are expired.
            DetachedCriteria dc = DetachedCriteria.forClass(LegalAgent.class);
            dc.createAlias("datosOperador", "datosOperador", org.hibernate.criterion.CriteriaSpecification.INNER_JOIN);
            dc.createAlias("escrituraApoderamiento", "purpose", org.hibernate.criterion.CriteriaSpecification.INNER_JOIN);
            dc.setProjection(Projections.distinct(Projections.property("datosOperador")));

            dc.add(Restrictions.in("datosOperador.estado.id", new Object[]{Constantes.ESTADO_ACEPTADA, Constantes.ESTADO_ACEPTACION_PROVISIONAL}));

            // An agent counts as expired when its deed's removal date, the deed's identity
            // document expiry, or its own power expiry date is set and strictly earlier than the
            // cut-off. Example: cut-off today 00:00 and removal date yesterday gives a match; a
            // date exactly equal does not.
            Criterion c1 = Restrictions.and(Restrictions.isNotNull("purpose.fechaBajaEscritura"), Restrictions.lt("purpose.fechaBajaEscritura", fechaCaducidad));
            Criterion c2 = Restrictions.and(Restrictions.isNotNull("purpose.fechaCaducidadDocumentoIdentificativo"),
                    Restrictions.lt("purpose.fechaCaducidadDocumentoIdentificativo", fechaCaducidad));
            Criterion c3 = Restrictions.and(Restrictions.isNotNull("fechaCaducidadApoderamiento"), Restrictions.lt("fechaCaducidadApoderamiento", fechaCaducidad));
            dc.add(Restrictions.or(c1, Restrictions.or(c2, c3)));
            result = (List<OperatorData>) getHibernateTemplate().findByCriteria(dc);
        } catch (Exception e) {
            // Every exception is wrapped in an InternalErrorException carrying the generic
            // unknown-error code, message key and default message, plus the detailed text of the
            // cause.
            throw new InternalErrorException(
                    MessagesEnum.ERR_UNKNOWNERROR.getCode(),
                    MessagesEnum.ERR_UNKNOWNERROR.getMessageKey(), null,
                    MessagesEnum.ERR_UNKNOWNERROR.getDefaultMessage(),
                    DebugOperations.getDetailedMessage(e), e);
        }
        // Logs the count; a null result is logged as 0.
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer(".findByApoderamientosCaducados() END returning ").
                    append(result != null ? result.size() : 0).
                    append(" operators."));
        }
        return result;
    }

    /**
     * Same pattern as findByApoderamientosCaducados, rooted on CorporatePurpose: returns accepted
     * or provisionally accepted records with a purpose whose removal date or identity document
     * expiry is set and earlier than the cut-off.
     */
    @Override
    public List<OperatorData> findByCapacidadesJuridicaCaducadas(Date fechaCaducidad) throws InternalErrorException {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer(".findByCapacidadesJuridicaCaducadas(").
                    append(fechaCaducidad).
                    append(") BEGIN"));
        }
        List<OperatorData> result = null;
        try {
            if (fechaCaducidad == null) {
                fechaCaducidad = new Date();
            }
            // The inner joins mean purposes lacking a record or a purpose link are never
            // considered.
            DetachedCriteria dc = DetachedCriteria.forClass(CorporatePurpose.class);
            dc.createAlias("operatorData", "operatorData", org.hibernate.criterion.CriteriaSpecification.INNER_JOIN);
            dc.createAlias("purpose", "purpose", org.hibernate.criterion.CriteriaSpecification.INNER_JOIN);
            dc.setProjection(Projections.distinct(Projections.property("operatorData")));

            dc.add(Restrictions.in("operatorData.estado.id", new Object[]{Constantes.ESTADO_ACEPTADA, Constantes.ESTADO_ACEPTACION_PROVISIONAL}));

            Criterion c1 = Restrictions.and(Restrictions.isNotNull("purpose.fechaBajaEscritura"), Restrictions.lt("purpose.fechaBajaEscritura", fechaCaducidad));
            Criterion c2 = Restrictions.and(Restrictions.isNotNull("purpose.fechaCaducidadDocumentoIdentificativo"),
                    Restrictions.lt("purpose.fechaCaducidadDocumentoIdentificativo", fechaCaducidad));
            dc.add(Restrictions.or(c1, c2));
            result = (List<OperatorData>) getHibernateTemplate().findByCriteria(dc);

        } catch (Exception e) {
            throw new InternalErrorException(
                    MessagesEnum.ERR_UNKNOWNERROR.getCode(),
                    MessagesEnum.ERR_UNKNOWNERROR.getMessageKey(), null,
                    MessagesEnum.ERR_UNKNOWNERROR.getDefaultMessage(),
                    DebugOperations.getDetailedMessage(e), e);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer(".findByCapacidadesJuridicaCaducadas() END returning ").
                    append(result != null ? result.size() : 0).
                    append(" operators."));
        }
        return result;
    }

    /**
     * Rooted on Accreditation: returns accepted or provisionally accepted records having an
     * accreditation with a removal date earlier than the cut-off whose accreditation type has
     * dropped equal to 0; both conditions must hold, unlike the OR used by the other two expiry
     * finders.
     */
    @Override
    public List<OperatorData> findByAcreditacionesCaducadas(Date fechaCaducidad) throws InternalErrorException {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer(".findByAcreditacionesCaducadas(").
                    append(fechaCaducidad).
                    append(") BEGIN"));
        }
        List<OperatorData> result = null;
        try {
            // A null cut-off again defaults to the current instant.
            if (fechaCaducidad == null) {
                fechaCaducidad = new Date();
            }
            DetachedCriteria dc = DetachedCriteria.forClass(Accreditation.class);
            dc.createAlias("datosOperador", "datosOperador", org.hibernate.criterion.CriteriaSpecification.INNER_JOIN);
            dc.createAlias("tipoAcreditacion", "tipoAcreditacion", org.hibernate.criterion.CriteriaSpecification.INNER_JOIN);
            dc.setProjection(Projections.distinct(Projections.property("datosOperador")));

            dc.add(Restrictions.in("datosOperador.estado.id", new Object[]{Constantes.ESTADO_ACEPTADA, Constantes.ESTADO_ACEPTACION_PROVISIONAL}));
            Criterion c1 = Restrictions.and(Restrictions.isNotNull("fechaBaja"), Restrictions.lt("fechaBaja", fechaCaducidad));
            Criterion c2 = Restrictions.eq("tipoAcreditacion.dropped", 0);
            dc.add(Restrictions.and(c1, c2));
            result = (List<OperatorData>) getHibernateTemplate().findByCriteria(dc);
        } catch (Exception e) {
            throw new InternalErrorException(
                    MessagesEnum.ERR_UNKNOWNERROR.getCode(),
                    MessagesEnum.ERR_UNKNOWNERROR.getMessageKey(), null,
                    MessagesEnum.ERR_UNKNOWNERROR.getDefaultMessage(),
                    DebugOperations.getDetailedMessage(e), e);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer(".findByAcreditacionesCaducadas() END returning ").
                    append(result != null ? result.size() : 0).
                    append(" operators."));
        }
        return result;
    }

    /**
     * Devuelve los operadores data de un operador economico, con una copia simple de su estado.
     */
    @Override
    public List<OperatorData> buscarOperadoresPorEconomicOperator(Long idEconomicOperator) throws Exception {
        // Returns every record of the economic operator, in no stated order, each with a fresh
        // State copy; the list is new but holds the loaded record objects.
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList();

            query.append("Select c ");
            // Fetching the state with the record lets the loop read its id and description without
            // a further load; each row must have a state, since the loop calls getEstado() on it
            // directly.
            query.append("FROM OperatorData as c LEFT JOIN FETCH c.estado ");
            query.append("WHERE c.economicOperator.identificador = ? ");

            params.add(idEconomicOperator);

            List<OperatorData> lista = getHibernateTemplate().find(query.toString(), params.toArray());

            List<OperatorData> salida = new ArrayList<OperatorData>();
            for (OperatorData operatorData : lista) {
                // The new State holds only id and description and replaces the record's state in
                // place, so later reads see this plain copy rather than the loaded State instance.
                State estado = new State();
                estado.setIdEstado(operatorData.getEstado().getIdEstado());
                estado.setDescripcion(operatorData.getEstado().getDescripcion());
                operatorData.setEstado(estado);
                salida.add(operatorData);
            }
            
            return salida;
        } catch (Exception e) {
            log.error("Error al obtener el operador data", e);
            throw e;
        }
    }

    /**
     * Permite seleccionar un operador determinado
     * @param idEconomicOperator: operador
     * @param posicion: para seleccionar una ocurrencia de un many
     * @return 
     */
    @Override
    public OperatorData findPositionByEconomicId(Long idEconomicOperator, Integer posicion) throws Exception {
        // Orders the economic operator's records by id descending and returns the one at the given
        // zero-based position; position 0 is the same record findUltimoByEconomicId returns.
        OperatorData devolver = null;
        DetachedCriteria sc = DetachedCriteria.forClass(OperatorData.class);
        sc.createAlias("economicOperator", "ecop");
        sc.setFetchMode("ecop", FetchMode.JOIN);
        sc.createAlias("ecop.tipoDocumentoIdentificador", "tipodoc");
        sc.setFetchMode("tipodoc", FetchMode.JOIN);
        sc.createAlias("estado", "est");
        sc.setFetchMode("est", FetchMode.JOIN);

        sc.add(Restrictions.eq("economicOperator.identificador", idEconomicOperator));

        sc.addOrder(Order.desc("idOperatorData"));

        // A maximum of -1 applies no row limit, so every record of the operator is loaded before
        // the position is picked.
        List lista = getHibernateTemplate().findByCriteria(sc, 0, -1);

         // Negative or out-of-range positions return null, and a null posicion fails when unboxed.
         // Example: ids 30, 20 and 10 with posicion 1 return record 20, and posicion 3 returns
         // null.
         if (lista != null && lista.size() >= 1 && posicion >= 0 && posicion < lista.size() ) {
            devolver = (OperatorData) lista.get(posicion);
        }
        return devolver;
    }
}
