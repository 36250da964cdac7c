package es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.NotificationFiles;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest.NotificationInterest;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hibernate DAO for Notifications keyed by Long. Queries are assembled as HQL text with positional
 * parameters.
 */
public class NotificationsDaoHibernate extends SimpleSpringHibernateDao<Notifications, Long> implements NotificationsDao {

    private Adaptador adpt = FactoriaAdaptador.getAdaptador();

    /**
     * Runs one HQL search per procedure source. idProcedimiento 2 searches GPA, 1 searches
     * contracting, 3 searches UTE, and -1 runs all three and concatenates them in that order. Any
     * other value runs the generic files/interested-party query. idProcedimiento, idTipoNot and
     * idEstadoNotif are unboxed without a null check, so they must not be null. For them, -1 means
     * "no filter". Null or empty text filters are skipped. The result is a new list and may be
     * empty.
     */
    @Override
    public List<DatosNotificacionVO> buscarFiltroConsultaNotif(String cifEntidad, String organismo, String departamento, Long idProcedimiento, Long idTipoNot,
                                                        Long idEstadoNotif, String desde, String hasta, String numExp, String cifEmpresa, String numInscripcion,
                                                        String numSolicitud, String firstName, String lastName, String pruebaExpe, Boolean incluirAutomaticas, String titExp,
                                                               String denominacion, String desdeEnvio, String hastaEnvio) {
        // Shared by every branch, so with -1 the rows from all three sources end up in one list.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        Adaptador adapt = FactoriaAdaptador.getAdaptador();

        // BUSCAR POR LOS DATOS DE LA SOLICITUD GPA.
        if (idProcedimiento.longValue() == 2L || idProcedimiento.longValue() == -1) {
            query.append("Select n,  operator,eco,type from Notifications as n,  EconomicOperator as eco," +
                    "NotificationTypes as type ");
            // numSolicitud decides which operator entity is joined under the alias "operator".
            // With it, that is OperatorDataRequest, plus OperatorData when numInscripcion is also
            // given. Without it, it is OperatorData alone.
            if (numSolicitud != null && numSolicitud.compareTo("") != 0) {
                if (numInscripcion != null && numInscripcion.compareTo("") != 0) {
                    query.append(", OperatorData as operatorData , OperatorDataRequest as operator where operatorData.idOperatorData = n.idExpediente " +
                            "and UPPER(operator.codigoSolicitud) LIKE ? and " +
                            "operator.operatorDataProcess.idOperatorData=operatorData.idOperatorData and  UPPER(operatorData.economicOperator.numeroRegistro) LIKE ? ");
                    // Parameters are positional, so each add must happen in the same order its "?"
                    // is appended to the query text.
                    params.add("%" + numSolicitud.toUpperCase().trim() + "%");
                    params.add("%" + numInscripcion.toUpperCase().trim() + "%");
                } else {
                    query.append(", OperatorDataRequest as operator where operator.operatorDataProcess.idOperatorData = n.idExpediente and " + "UPPER(operator.codigoSolicitud) LIKE ? ");
                    params.add("%"+numSolicitud.toUpperCase().trim()+"%");
                }
            } else {
                // Reached whenever numSolicitud is empty, so numInscripcion is dereferenced here
                // without a null check.
                query.append(", OperatorData as operator where operator.idOperatorData = n.idExpediente and " + "UPPER(operator.economicOperator.numeroRegistro) LIKE ? ");
                params.add("%"+numInscripcion.toUpperCase().trim()+"%");
            }
            // Operators whose estado is 6 are kept only when the notification state is one of the
            // four values bound just below. Per the state switch at the end, those are Enviada,
            // Leida, Rechazada and Caducada.
            query.append(" and n.idProcedure = 2   and (operator.estado.idEstado not in (6) or n.estadoNotif in(?,?,?,?)) " +
                    "and n.idProcedure=2 and eco.identificador=operator.economicOperator.identificador and type.idNotifType=n.tipoNotif");
            // Null is treated like false here, so only manually sent ('M') notifications are
            // returned.
            if (incluirAutomaticas == null || !incluirAutomaticas.booleanValue())
                query.append(" and n.tipoEnvio = 'M' ");
            // These four fill the in(?,?,?,?) above. They must be added before any optional filter
            // parameter, because those placeholders come later in the text.
            params.add(Integer.valueOf(1));
            params.add(Integer.valueOf(4));
            params.add(Integer.valueOf(5));
            params.add(Integer.valueOf(6));
            if (!BasicTypesOperations.equals(cifEmpresa, "")) {
                query.append(" and n.cifEmp= ?");
                params.add(String.valueOf(cifEmpresa));
            }
            if (firstName != null && !firstName.equals("")) {
                query.append(" and upper(ni.firstName) like ?");
                params.add("%"+firstName.toUpperCase()+"%");
            }
            if (lastName != null && !lastName.equals("")) {
                query.append(" and upper(ni.lastName) like ?");
                params.add("%"+lastName.toUpperCase()+"%");
            }
            if (idEstadoNotif.longValue() != -1){
                query.append(" and n.estadoNotif= ?");
                params.add(String.valueOf(idEstadoNotif));
            }
            if (numInscripcion != null && numInscripcion.length() > 0){
                query.append(" and UPPER(eco.numeroRegistro) like ? ");
                params.add("%"+numInscripcion.toUpperCase().trim()+"%");
            }
            if (idTipoNot.longValue() != -1){
                query.append(" and n.tipoNotif= ?");
                params.add(idTipoNot);
            }
            if (numExp != null && numExp.length() > 0) {
                query.append(" and UPPER(eco.documentoIdentificador) like ? ");
                params.add("%"+numExp.toUpperCase().trim()+"%");
            }
            if (titExp != null && titExp.length() > 0) {
                // titExp and denominacion are both matched against the same surname+name text, so
                // when both are given, both must match.
                query.append(" and (upper(operator.apellidos) || upper(operator.nombre)) like ? ");
                params.add("%"+titExp.toUpperCase().trim()+"%");
            }
            if (denominacion != null && denominacion.length() > 0) {
                query.append(" and (upper(operator.apellidos) || upper(operator.nombre)) like ? ");
                params.add("%"+denominacion.toUpperCase().trim()+"%");
            }
            if (desde != null && desde.length() > 0) {
                // The time suffix makes "desde" cover the given day from 00:00:00 and "hasta" up
                // to 23:59:59. A single-day range therefore includes the whole day.
                query.append(" AND n.creationDate >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desde);
            }
            if (hasta != null && hasta.length() > 0) {
                query.append(" AND n.creationDate <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hasta);
            }

            if (desdeEnvio != null && desdeEnvio.length() > 0) {
                query.append(" AND n.fecReg >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desdeEnvio);
            }
            if (hastaEnvio != null && hastaEnvio.length() > 0) {
                query.append(" AND n.fecReg <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hastaEnvio);
            }
            // METEMOS LOS CRITERIOS PARA SABER LA ENTIDAD, ORGANISMO y DEPARTAMENTO
            if (BasicValidations.isNotEmpty(cifEntidad)) {
                query.append(" AND n.entityId = ? ");
                params.add(cifEntidad);
            }

            if (BasicValidations.isNotEmpty(organismo)) {
                query.append(" AND n.organizationsId = ? ");
                params.add(organismo);
            }

            if (BasicValidations.isNotEmpty(departamento)) {
                query.append(" AND n.departmentId = ? ");
                params.add(departamento);
            }

            // Ordering applies only within this branch. With -1 the list is ordered by state per
            // source, not overall.
            query.append(" order by n.estadoNotif");

            // params.toArray() must line up one-to-one with the "?" marks in the query text.
            List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Object[] x = null;
            Iterator it = lista.iterator();

            while (it.hasNext()) {
                DatosNotificacionVO not = new DatosNotificacionVO();

                x = (Object[]) it.next();
                Notifications notif = (Notifications) x[0];
                String nombreCompletoOperador = "";
                String codigoSolicitud = "";
                // The class of x[1] follows the alias chosen above. Only OperatorDataRequest
                // carries a request code, so for OperatorData rows numSolicitud stays "".
                if (x[1] instanceof OperatorData) {
                    OperatorData operador = (OperatorData) x[1];
                    nombreCompletoOperador = operador.getNombreCompleto();
                } else if (x[1] instanceof OperatorDataRequest) {
                    OperatorDataRequest operador = (OperatorDataRequest) x[1];
                    nombreCompletoOperador = operador.getNombreCompleto();
                    codigoSolicitud = operador.getCodigoSolicitud();
                }
                EconomicOperator economico = (EconomicOperator) x[2];
                NotificationTypes tipo = (NotificationTypes) x[3];


                not.setDescProcedimiento("GPA");
                not.setNumExp(economico.getNumeroRegistro());
                not.setNumSolicitud(codigoSolicitud);
                not.setIdExpediente(notif.getIdExpediente().toString());
                not.setTituloExpediente(nombreCompletoOperador);
                not.setCifEmpresa(notif.getCifEmp());
                not.setIdNotificacion(notif.getIdNotificacion().toString());
                not.setNomEmpresa(nombreCompletoOperador);
                // For GPA rows the folder number is the operator's registration number, the same
                // value as numExp.
                not.setFolderNumber(not.getNumExp());
                not.setNumeroRegContratistas(economico.getNumeroRegistro());
                not.setIdActo(notif.getTipoNotif());
                not.setTextoNotificacion("es", notif.getTextoNotifCas());
                not.setEstado(notif.getEstadoNotif());
                not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
                not.setFechaPublicacion(notif.getFecDeposito());
                not.setTipoNotif(notif.getTipoNotif());
                not.setDescTipoNotif(tipo.getNombre());
                // This overrides the idActo taken from tipoNotif above, so every row carries
                // "RESOL".
                not.setIdActo("RESOL");
                not.setNombreActo("es", notif.getActoNotif());
                if (notif.getActoNotifEus() != null) {
                    not.setNombreActo("eu", notif.getActoNotifEus());
                }
                not.setNifRemitente(notif.getPuestoTecAdm());
                not.setCodProcedimiento("2");
                if (notif.getEjgvDocument() != null) {
                    not.setEjgvDocument(notif.getEjgvDocument());
                }
                not.setFechaCreacion(notif.getCreationDate());
                not.setFechaRegistro(notif.getFecReg());
                not.setAsuntoGal(notif.getActoNotifEus());
                not.setAsuntoCas(notif.getActoNotif());

                resultado.add(not);
            }
        }

        // BUSCAR POR LOS DATOS DE CONTRATACION
        if (idProcedimiento.longValue() == 1L || idProcedimiento.longValue () == -1) {
            // Reset because the GPA branch may already have filled both when idProcedimiento is
            // -1.
            params = new ArrayList<Object>();
            query = new StringBuffer();
            // The Tenders join needs a tender with the same expediente and cifEmp. A notification
            // with no matching tender is not returned.
            query.append("select n,c,type,t from Tenders as t ,Notifications as n, CallForTenders as c," +
                    "NotificationTypes as type where  c.idExpediente=n.idExpediente  and ");
            query.append(" n.idProcedure=1"
                    + " and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and type.idNotifType=n.tipoNotif and " +
                    "n.idProcedure=1 and n.tipoEnvio ='M' ");
            if (idEstadoNotif.longValue() != -1){
                query.append(" and n.estadoNotif= ?");
                params.add(String.valueOf(idEstadoNotif));
            }
            if (numExp != null && numExp.length() > 0) {
                query.append(" and UPPER(c.numExp) like ? ");
                params.add("%"+numExp.toUpperCase().trim()+"%");
            }
            if (titExp != null && titExp.length() > 0) {
                query.append(" and UPPER(c.titExp) like ? ");
                params.add("%"+titExp.toUpperCase().trim()+"%");
            }
            if (denominacion != null && denominacion.length() > 0) {
                query.append(" and UPPER(t.razonSocial) like ? ");
                params.add("%"+denominacion.toUpperCase().trim()+"%");
            }
            if (idTipoNot.longValue() != -1){
                query.append(" and n.tipoNotif= ?");
                params.add(idTipoNot);
            }
            if (desde != null && desde.length() > 0) {
                query.append(" AND n.creationDate >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desde);
            }
            if (hasta != null && hasta.length() > 0) {
                query.append(" AND n.creationDate <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hasta);
            }

            if (desdeEnvio != null && desdeEnvio.length() > 0) {
                query.append(" AND n.fecReg >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desdeEnvio);
            }
            if (hastaEnvio != null && hastaEnvio.length() > 0) {
                query.append(" AND n.fecReg <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hastaEnvio);
            }
            // METEMOS LOS CRITERIOS PARA SABER LA ENTIDAD, ORGANISMO y DEPARTAMENTO

            if(BasicValidations.isNotEmpty(cifEntidad))
            {
                query.append(" AND n.entityId = ? ");
                params.add(cifEntidad);
            }

            if(BasicValidations.isNotEmpty(organismo))
            {
                query.append(" AND n.organizationsId = ? ");
                params.add(organismo);
            }

            if(BasicValidations.isNotEmpty(departamento))
            {
                query.append(" AND n.departmentId = ? ");
                params.add(departamento);
            }
            if(BasicValidations.isNotEmpty(pruebaExpe))
            {
                query.append(" AND c.pruebaExpe = ? ");
                params.add(pruebaExpe);
            }

            query.append(" order by n.estadoNotif");

            // Same rule as the other branches: parameter order must match placeholder order.
            List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Object[] x = null;
            Iterator it = lista.iterator();

            while (it.hasNext()) {
                DatosNotificacionVO not = new DatosNotificacionVO();

                x = (Object[]) it.next();
                Notifications notif = (Notifications) x[0];
                CallForTenders expediente = (CallForTenders) x[1];
                NotificationTypes tipo = (NotificationTypes) x[2];
                Tenders oferta = (Tenders) x[3];

                not.setDescProcedimiento("CONTRATACION");
                not.setNumExp(expediente.getNumExp());
                not.setTituloExpediente(expediente.getTitExp());
                not.setIdExpediente(notif.getIdExpediente().toString());
                not.setCifEmpresa(notif.getCifEmp());
                not.setIdNotificacion(notif.getIdNotificacion().toString());
                not.setDescTipoNotif(tipo.getNombre());
                not.setNumeroRegistro(notif.getNumReg());
                not.setNomEmpresa(oferta.getRazonSocial());
                // Overwritten later with "1", so codProcedimiento is always "1" for these rows.
                not.setCodProcedimiento(notif.getIdProcedure().toString());
                not.setIdActo(notif.getTipoNotif());
                not.setTextoNotificacion("es", notif.getTextoNotifCas());
                not.setEstado(notif.getEstadoNotif());
                not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
                not.setFechaPublicacion(notif.getFecDeposito());
                not.setTipoNotif(notif.getTipoNotif());
                not.setIdActo("RESOL");
                not.setIdioma("es");
                not.setNombreActo("es", notif.getActoNotif());
                if (notif.getActoNotifEus() != null) {
                    not.setNombreActo("eu", notif.getActoNotifEus());
                }
                not.setNifRemitente(notif.getPuestoTecAdm());
                if (notif.getEjgvDocument() != null) {
                    not.setEjgvDocument(notif.getEjgvDocument());
                }
                not.setFechaCreacion(notif.getCreationDate());
                not.setFechaRegistro(notif.getFecReg());
                not.setAsuntoGal(notif.getActoNotifEus());
                not.setAsuntoCas(notif.getActoNotif());
                not.setCodProcedimiento("1");
                resultado.add(not);
            }
            // Busqueda de notificaciones automáticas, que se añaden a las que cumplen el filtro.
            if (incluirAutomaticas != null && incluirAutomaticas.booleanValue()) {
                // idEstadoNotif is narrowed to int here, and -1 passes through unchanged.
                resultado.addAll(this.buscarAutomaticas(numExp, null, BasicTypesOperations.safeToString(idTipoNot),
                        pruebaExpe, TypeFilterEnum.ENTIDAD, cifEntidad, null, null, desde, hasta,
                        Integer.valueOf(idEstadoNotif.intValue()), null));
            }
        }
        // BUSCAR POR LOS DATOS DE UTE
        if (idProcedimiento.longValue() == 3L || idProcedimiento.longValue() == -1) {
            params = new ArrayList<Object>();
            query = new StringBuffer();
            // When numSolicitud is given, its clause ends in "and ", so the fixed condition below
            // must follow it directly.
            query.append("Select n, ute,type from Notifications as n,  OperatorUte as ute,NotificationTypes as type  where ");
            if (numSolicitud != null && numSolicitud.compareTo("") != 0) {
                query.append(" UPPER(ute.uteId) LIKE ? and ");
                params.add("%"+numSolicitud.toUpperCase().trim()+"%");
            }
            // UTE rows are kept when the UTE status is 'C' or the notification state is one of the
            // four values bound next.
            query.append(" n.idProcedure = 3   and (ute.status in('C') or n.estadoNotif in(?,?,?,?)) " +
                    " and type.idNotifType=n.tipoNotif and ute.oidUTE = n.idExpediente");
            if (incluirAutomaticas == null || !incluirAutomaticas.booleanValue())
                query.append(" and n.tipoEnvio = 'M' ");
            // These fill the in(?,?,?,?) and must precede the optional filter parameters, matching
            // the text order.
            params.add(Integer.valueOf(1));
            params.add(Integer.valueOf(4));
            params.add(Integer.valueOf(5));
            params.add(Integer.valueOf(6));
            if (!BasicTypesOperations.equals(cifEmpresa, "")) {
                query.append(" and n.cifEmp= ?");
                params.add(String.valueOf(cifEmpresa));
            }
            if (idEstadoNotif.longValue() != -1){
                query.append(" and n.estadoNotif= ?");
                params.add(String.valueOf(idEstadoNotif));
            }
            if (idTipoNot.longValue() != -1){
                query.append(" and n.tipoNotif= ?");
                params.add(idTipoNot);
            }
            if (numExp != null && numExp.length() > 0) {
                // numExp is matched against the UTE id, the same column numSolicitud is matched
                // against above.
                query.append(" and UPPER(ute.uteId) like ? ");
                params.add("%"+numExp.toUpperCase().trim()+"%");
            }
            if (titExp != null && titExp.length() > 0) {
                query.append(" and UPPER(ute.registeredName) like ? ");
                params.add("%"+titExp.toUpperCase().trim()+"%");
            }
            if (denominacion != null && denominacion.length() > 0) {
                query.append(" and UPPER(ute.registeredName) like ? ");
                params.add("%"+denominacion.toUpperCase().trim()+"%");
            }
            if (desde != null && desde.length() > 0) {
                query.append(" AND n.creationDate >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desde);
            }
            if (hasta != null && hasta.length() > 0) {
                query.append(" AND n.creationDate <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hasta);
            }

            if (desdeEnvio != null && desdeEnvio.length() > 0) {
                query.append(" AND n.fecReg >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desdeEnvio);
            }
            if (hastaEnvio != null && hastaEnvio.length() > 0) {
                query.append(" AND n.fecReg <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hastaEnvio);
            }

            // METEMOS LOS CRITERIOS PARA SABER LA ENTIDAD, ORGANISMO y DEPARTAMENTO
            if(BasicValidations.isNotEmpty(cifEntidad))
            {
                query.append(" AND n.entityId = ? ");
                params.add(cifEntidad);
            }

            if(BasicValidations.isNotEmpty(organismo))
            {
                query.append(" AND n.organizationsId = ? ");
                params.add(organismo);
            }

            if(BasicValidations.isNotEmpty(departamento))
            {
                query.append(" AND n.departmentId = ? ");
                params.add(departamento);
            }

            query.append(" order by n.estadoNotif");

            List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Object[] x = null;
            Iterator it = lista.iterator();

            while (it.hasNext()) {
                DatosNotificacionVO not = new DatosNotificacionVO();

                x = (Object[]) it.next();
                Notifications notif = (Notifications) x[0];
                OperatorUte operador = (OperatorUte) x[1];
                NotificationTypes tipo = (NotificationTypes) x[2];
                // For UTE rows the UTE id serves as numExp and folder number, and the registered
                // name serves as both title and company name.
                not.setNumExp(operador.getUteId());
                not.setIdExpediente(notif.getIdExpediente().toString());
                not.setTituloExpediente(operador.getRegisteredName());
                not.setCifEmpresa(notif.getCifEmp());
                not.setIdNotificacion(notif.getIdNotificacion().toString());
                not.setNomEmpresa(operador.getRegisteredName());
                not.setFolderNumber(not.getNumExp());
                not.setDescProcedimiento("UTE");
                not.setIdActo(notif.getTipoNotif());
                not.setTextoNotificacion("es", notif.getTextoNotifCas());
                not.setEstado(notif.getEstadoNotif());
                not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
                not.setFechaPublicacion(notif.getFecDeposito());
                not.setTipoNotif(notif.getTipoNotif());
                not.setDescTipoNotif(tipo.getNombre());
                // Overwritten later with "3".
                not.setCodProcedimiento(notif.getIdProcedure().toString());
                not.setIdActo("RESOL");
                not.setNombreActo("es", notif.getActoNotif());
                if (notif.getActoNotifEus() != null) {
                    not.setNombreActo("eu", notif.getActoNotifEus());
                }
                not.setNifRemitente(notif.getPuestoTecAdm());
                not.setCodProcedimiento("3");
                if (notif.getEjgvDocument() != null) {
                    not.setEjgvDocument(notif.getEjgvDocument());
                }
                not.setFechaCreacion(notif.getCreationDate());
                not.setFechaRegistro(notif.getFecReg());
                not.setAsuntoGal(notif.getActoNotifEus());
                not.setAsuntoCas(notif.getActoNotif());
                resultado.add(not);
            }
        }
        // Procedures 1, 2, 3 and -1 are fully handled by the branches above. Only other values
        // fall through to the generic query.
        if (idProcedimiento.longValue() == 1L || idProcedimiento.longValue() == 2L
                || idProcedimiento.longValue() == 3L || idProcedimiento.longValue() == -1) {
            return resultado;
        }
        // Cualquier otro procedimiento: notificaciones sobre expedientes e interesados
        query.append("select n,c,type,inter from Notifications as n, NotificationFiles as c,NotificationTypes as type , NotificationNotificationInterest as ninter, NotificationInterest as inter  where ");
        query.append(" n.idProcedure=? and  n.idProcedure= c.procedureId and ninter.notificationId = n.idNotificacion and ninter.interestID = inter.idInterest   and type.idNotifType=n.tipoNotif and  c.notifFilesId= n.fileId  ");
        // The first "?" is the procedure id itself.
        params.add(idProcedimiento);
        if (idEstadoNotif.longValue() != -1){
            query.append(" and n.estadoNotif= ?");
            params.add(String.valueOf(idEstadoNotif));
        }
        if (idTipoNot.longValue() != -1){
            query.append(" and n.tipoNotif= ?");
            params.add(idTipoNot);
        }

        // In this branch "desde" and "hasta" filter on fecReg rather than creationDate.
        // desdeEnvio, hastaEnvio, cifEmpresa and the name filters are not applied.
        if (desde != null && desde.length() > 0) {
            query.append(" AND n.fecReg >= " + adpt.toDate(adpt.concatenar("?", " '00:00:00'")));
            params.add(desde);
        }
        if (hasta != null && hasta.length() > 0) {
            query.append(" AND n.fecReg <= " + adpt.toDate(adpt.concatenar("?", " '23:59:59'")));
            params.add(hasta);
        }

        // METEMOS LOS CRITERIOS PARA SABER LA ENTIDAD, ORGANISMO y DEPARTAMENTO
        if(BasicValidations.isNotEmpty(cifEntidad))
        {
            query.append(" AND n.entityId = ? ");
            params.add(cifEntidad);
        }

        if(BasicValidations.isNotEmpty(organismo))
        {
            query.append(" AND n.organizationsId = ? ");
            params.add(organismo);
        }

        if(BasicValidations.isNotEmpty(departamento))
        {
            query.append(" AND n.departmentId = ? ");
            params.add(departamento);
        }

        query.append(" order by n.estadoNotif");

        List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
        Object[] x = null;
        Iterator it = lista.iterator();

        // The query joins one row per interested party, so a notification with several interested
        // parties appears once per party.
        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();

            x = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            NotificationFiles expediente = (NotificationFiles) x[1];
            NotificationTypes tipo = (NotificationTypes) x[2];
            NotificationInterest interest = (NotificationInterest) x[3];

            not.setNumExp(expediente.getNotifFilesId().toString());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setTituloExpediente(expediente.getNotifFilesCode());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setDescTipoNotif(tipo.getNombre());
            // Rows from the generic query are also labelled CONTRATACION.
            not.setDescProcedimiento("CONTRATACION");
            // Recipient name is first and last name joined by a space. A null part appears as the
            // text "null".
            not.setNombreDestinatario(interest.getFirstName()+" "+ interest.getLastName());
            not.setNumeroRegistro(notif.getNumReg());
            not.setNomEmpresa(interest.getDireccion());
            not.setCodProcedimiento(notif.getIdProcedure().toString());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            //traducimos el estado a descEstado
            String descEstado = "";
            // Only the listed states get a description. Any other value leaves descEstado as "".
            switch (Integer.valueOf(notif.getEstadoNotif())) {
                case 0:
                    descEstado = "Creada";
                    break;
                case 1:
                    descEstado = "Enviada";
                    break;
                case 2:
                    descEstado = "Erronea";
                    break;
                case 3:
                    descEstado = "Correcta";
                    break;
                case 4:
                    descEstado = "Leida";
                    break;
                case 5:
                    descEstado = "Rechazada";
                    break;
                case 6:
                    descEstado = "Caducada";
                    break;
                case 9:
                    descEstado = "Rechazada Firma";
                    break;
                default:
                    break;
            }
            not.setDescEstado(descEstado);
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());
            not.setIdActo("RESOL");
            not.setIdioma("es");
            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());
            }
            not.setNifRemitente(notif.getPuestoTecAdm());
            if (notif.getEjgvDocument() != null) {
                not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());
            resultado.add(not);
        }
        return resultado;
    }

}
