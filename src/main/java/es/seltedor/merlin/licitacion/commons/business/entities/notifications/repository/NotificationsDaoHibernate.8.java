package es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.NotificationsAttachments;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class NotificationsDaoHibernate extends SimpleSpringHibernateDao<Notifications, Long> implements NotificationsDao {
    private static final Logger _log = Logger.getLogger(NotificationsDaoHibernate.class);

    @Override
    public ArrayList<DatosNotificacionVO> buscarPortafirmasUTE(String numExp, String razonSocial, String tipoNotif, String dni, String idEntidad, String idOrganismo,
                                                               String idDepartamento) throws Exception {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        query.append("Select n, auth, operator,u,type from OperatorUte as operator, Notifications as n,  NotificationsAuthorizations as auth, User as u,NotificationTypes as type   ");
        query.append("WHERE n.idProcedure = 3 and n.estadoNotif=? and n.idExpediente=operator.oidUTE and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=u.nifUsuario and operator.status not in ('H') and auth.idProcedure=3 and  type.idNotifType=n.tipoNotif and n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario =?  ");
        // Binds the first "?", the state, as the string "0", followed by the signer's NIF for the
        // second "?".
        params.add(String.valueOf(0));
        params.add(dni);

        if ((numExp != null) && (numExp.length() > 0)) {
            query.append(" and UPPER(operator.documentNumber) like ? ");
            // Wildcards on both sides give a substring match, applied after upper-casing and
            // trimming: " ab " becomes "%AB%". Input of only spaces passes the length check and
            // becomes "%%", which matches every value.
            params.add("%" + numExp.toUpperCase().trim() + "%");

        }

        if ((razonSocial != null) && (razonSocial.length() > 0)) {

            query.append(" AND UPPER(operator.registeredName) like  ? ");
            params.add("%" + razonSocial.toUpperCase().trim() + "%");

        }

        // A type of "0" or "-1" adds no type filter.
        if ((tipoNotif != null) && (tipoNotif.compareTo("0") != 0) && (tipoNotif.length() > 0)) {
            if (!tipoNotif.equalsIgnoreCase("-1")) {
                query.append(" and n.tipoNotif= ?");
                params.add(tipoNotif);
            }
        }
        // Filtros de organización y departamento
        if (!BasicValidations.isEmpty(idEntidad)) {
            query.append(" and n.entityId= ?");
            params.add(idEntidad);
        }
        if (!BasicValidations.isEmpty(idOrganismo)) {
            query.append(" and n.organizationsId= ?");
            params.add(idOrganismo);
        }
        if (!BasicValidations.isEmpty(idDepartamento)) {
            query.append(" and n.departmentId= ?");
            params.add(idDepartamento);
        }

        // Orders by the positions in the select list: notification, authorization, operator.
        query.append(" order by 1,2,3");

        List<Object> lista = (List<Object>) this.getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();

        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();
            // Each row is an Object[] in select order (n, auth, operator, u, type), so the indexes
            // below must follow the select clause.
            Object x[] = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
            OperatorUte operador = (OperatorUte) x[2];
            User usuario = (User) x[3];
            NotificationTypes tipo = (NotificationTypes) x[4];

            not.setNumExp(operador.getUteId());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setNomEmpresa(operador.getRegisteredName());

            not.setTituloExpediente(operador.getRegisteredName());
            not.setNifDestinatario(autorizado.getNifCif());
            not.setNombreDestinatario(autorizado.getNombre());
            // Copies numExp, so it must run after setNumExp.
            not.setFolderNumber(not.getNumExp());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());
            not.setDescTipoNotif(tipo.getNombre());

            Integer idi = autorizado.getIdiomaAviso();
            // Only 2 maps to "eu"; any other value, including null, falls back to "es".
            if (new Integer(2).equals(idi)) { // Euskera
                not.setIdioma("eu");
            } else {
                not.setIdioma("es");
            }

            // This replaces the value set from tipoNotif above, so every row from this query
            // carries "RESOL".
            not.setIdActo("RESOL");

            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());
            }
            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            // Copied only when present, so otherwise the VO keeps its own default.
            if (notif.getEjgvDocument() != null) {
                not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setDenominacionExpediente(operador.getRegisteredName());
            not.setDescNotif(tipo.getNombre());

            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());

            resultado.add(not);
        }

        // Añadir a la lista los documentos pendientes de firmar
        resultado.addAll(this.buscarDocumentosPendientesUTE(numExp, razonSocial, dni));

        // The pending-document rows follow the notification rows. Only numExp, razonSocial and dni
        // filter them; the type, entity, organization and department filters do not.
        return resultado;

    }

    /**
     * Finds documents the given person still has to sign on notifications not in state 9. These
     * are notifications with signer type 'S', or type 'P' whose signer is someone else. Each row
     * carries one attachment.
     */
    private List<DatosNotificacionVO> buscarDocumentosPendientesUTE(String numExp, String razonSocial, String dni) {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        query.append("Select n, auth, operator,u,type,adj from OperatorUte as operator, Notifications as n , NotificationsAuthorizations as auth, User as u, NotificationTypes as type,NotificationsAttachments as adj ");
        query.append("WHERE n.idProcedure = 3 and adj.firmaDoc is null and n.estadoNotif!=9 and n.idExpediente= operator.oidUTE  and n.idNotificacion = adj.idNotificacion ");
        query.append("and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=u.nifUsuario and operator.status not in ('H') and auth.idProcedure=3 and  type.idNotifType=n.tipoNotif and adj.firmante =? and (n.tipoFirmante ='S' or (n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario !=?)) ");
        // Keeps only the attachment with the highest id among those assigned to this signer on the
        // notification. If that one is already signed, the notification is left out, even when
        // older attachments are unsigned.
        query.append("and adj.idAdjuntoNotificacion = (select max(adjunto.idAdjuntoNotificacion) from NotificationsAttachments as adjunto where adjunto.idNotificacion=adj.idNotificacion and adjunto.firmante=?) ");
        // Three bindings for the three "?" in order: adj.firmante, the excluded signer NIF and the
        // subquery's firmante.
        params.add(dni);
        params.add(dni);
        params.add(dni);

        if ((numExp != null) && (numExp.length() > 0)) {
            query.append(" and UPPER(operator.documentNumber) like ? ");
            params.add("%" + numExp.toUpperCase().trim() + "%");

        }

        if ((razonSocial != null) && (razonSocial.length() > 0)) {

            query.append(" AND UPPER(operator.registeredName) like  ? ");
            params.add("%" + razonSocial.toUpperCase().trim() + "%");

        }

        query.append(" order by 1,2,3");

        List<Object> lista = (List<Object>) this.getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();

        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();
            Object x[] = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
            OperatorUte operador = (OperatorUte) x[2];
            User usuario = (User) x[3];
            NotificationTypes tipo = (NotificationTypes) x[4];
            NotificationsAttachments fichero = (NotificationsAttachments) x[5];

            not.setIdExpediente(operador.getOidUTE().toString());
            not.setTipoNotif(tipo.getIdNotifType().toString());
            not.setDescTipoNotif(tipo.getNombre());
            not.setNombreDestinatario(autorizado.getNombre());
            not.setNifDestinatario(autorizado.getNifCif());
            not.setNomEmpresa(operador.getRegisteredName());
            not.setTituloExpediente(operador.getRegisteredName());
            not.setNombreActo("es", notif.getActoNotif());

            not.setNumExp(operador.getUteId());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(String.valueOf(notif.getIdNotificacion()));
            not.setTituloExpediente(operador.getRegisteredName());
            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());
            }

            // Añadir el documento
            AdjuntosVO adjunto = new AdjuntosVO();
            adjunto.setNumAdj(String.valueOf(fichero.getIdAdjuntoNotificacion()));
            adjunto.setNombreDoc(fichero.getNombreDoc());
            adjunto.setDniFirmante(fichero.getFirmante());
            // The name comes from the user joined on puestoTecAdm, the same one used for
            // nombreRemitente.
            adjunto.setNombreFirmante(usuario.getNomUsuario());
            not.addAdjunto(adjunto);

            resultado.add(not);
        }

        return resultado;
    }

    /**
     * Only departamento and estadoVisor filter the query. On any error it logs and returns null
     * instead of throwing, so callers must handle null.
     */
    @Override
    public ArrayList<Notifications> buscarNotificacionesVisor(String estadoNotificacion, String departamento, String idAreaNotificadora, Long tipoProcedimiento,
                                                              String tipoNotificacion, String numeroExpediente, String denominacionExpediente, String dniFirmante, String firstName, String lastName,
                                                              Date fechaDesde, Date fechaHasta, String estadoVisor) throws Exception {

        ArrayList<Notifications> notificaciones = new ArrayList<Notifications>();
        StringBuffer query = new StringBuffer();

        List<String> params = new ArrayList<String>();
        query.append("select n from Notifications as n, Procedures as p, NotificationArea as na, NotificationDepartmentArea as nda where n.idProcedure=p.idProcedimiento and p.notifAreaId=na.notifAreaId and na.notifAreaId=nda.notifAreaId and nda.departmentId=? and n.estadoVisor=?");
        params.add(departamento);
        params.add(estadoVisor);

        try {

            notificaciones = (ArrayList<Notifications>) this.getHibernateTemplate().find(query.toString(), params.toArray());

            return notificaciones;
        } catch (Exception e) {


            _log.error(".buscarNotificacionesVisor() - Error al intentar realizar la operación", e);


            return null;
        }

    }


    @Override
    public List<Notifications> findNotificationsConsigmentsCreate(DatosNotificacionVO vo) throws Exception {
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            query.append("SELECT n ");
            query.append("FROM Notifications n ");
            query.append("WHERE n.registroConsignement = ? ");
            params.add(vo.getRegistroConsignement());

            List<Notifications> lista = (List<Notifications>) this.getHibernateTemplate().find(query.toString(), params.toArray());

            return lista;

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Each filter is added only when its argument is given. For the Long arguments, only null
     * skips the filter. numExp must be numeric, or Integer.valueOf throws NumberFormatException.
     */
    @Override
    public List<Notifications> findByCriteria(Long idProcedimiento, Long idTipoNot, Long idEstadoNotif, String numExp, String cifEmpresa, Long consignementId, String idEntidad, String idOrganismo, String idDepartamento, Date fechaIni, Date fechaFin) throws Exception {

        try {
            DetachedCriteria criteria = DetachedCriteria.forClass(Notifications.class);

            if (idProcedimiento != null && !idProcedimiento.equals(""))
                criteria.add(Restrictions.eq("idProcedure", idProcedimiento));
            if (idTipoNot != null && !idTipoNot.equals(""))
                criteria.add(Restrictions.eq("tipoNotif", idTipoNot));
            if (idEstadoNotif != null && !idEstadoNotif.equals(""))
                criteria.add(Restrictions.eq("estadoNotif", idEstadoNotif));
            // Filtros de organización y departamento
            if (!BasicValidations.isEmpty(idEntidad))
                criteria.add(Restrictions.eq("entityId", idEntidad));
            if (!BasicValidations.isEmpty(idOrganismo))
                criteria.add(Restrictions.eq("organizationsId", idOrganismo));
            if (!BasicValidations.isEmpty(idDepartamento))
                criteria.add(Restrictions.eq("departmentId", idDepartamento));

            if (numExp != null && !numExp.equals(""))
                criteria.add(Restrictions.eq("idExpediente", Integer.valueOf(numExp)));
            if (cifEmpresa != null && !cifEmpresa.equals(""))
                criteria.add(Restrictions.eq("cifEmp", cifEmpresa));
            if (consignementId != null && !consignementId.equals(""))
                criteria.add(Restrictions.eq("consignementId", consignementId));

            if (fechaIni != null) {

                if (fechaFin != null) {
                    // With both dates, between includes both ends.
                    criteria.add(Restrictions.between("creationDate", fechaIni, fechaFin));
                } else {
                    criteria.add(Restrictions.ge("creationDate", fechaIni));
                }
            } else {
                if (fechaFin != null) {
                    // With only an end date the bound is exclusive, unlike the inclusive bound
                    // used when both dates are given.
                    criteria.add(Restrictions.lt("creationDate", fechaFin));
                }

            }

            List<Notifications> lista = this.getHibernateTemplate().findByCriteria(criteria);

            return lista;

        } catch (Exception ex) {
            ex.getStackTrace();
            throw ex;
        }

    }

    @Override
    public List<Notifications> getNotificationsConsigments() throws Exception {
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            query.append("SELECT n ");
            query.append("FROM Notifications n ");
            // Rows whose registroConsignement is a single space are excluded; NULL values fail the
            // SQL comparison and are excluded as well. Only rows with procesadaRemesa "N" in
            // states 4, 5 or 6 qualify.
            query.append("WHERE n.registroConsignement <> ' ' AND n.procesadaRemesa = ? ");
            query.append("AND n.estadoNotif in(?,?,?)");
            params.add("N");
            params.add(Integer.valueOf(4));
            params.add(Integer.valueOf(5));
            params.add(Integer.valueOf(6));

            List<Notifications> lista = (List<Notifications>) this.getHibernateTemplate().find(query.toString(), params.toArray());

            return lista;

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Builds and saves a notification from the VO. idExpediente and fechaCaducidad must be numeric
     * strings, or parsing throws NumberFormatException before anything is saved.
     */
    @Override
    public Notifications createConsignementNotification(DatosNotificacionVO not) throws SQLException {
        Notifications objeto = new Notifications();
        objeto.setIdExpediente(new Integer(not.getIdExpediente()));
        objeto.setCifEmp(not.getCifEmpresa());
        // The same idExpediente string is parsed a second time, here as a long.
        objeto.setFileId(Long.parseLong(not.getIdExpediente()));
        objeto.setEstadoNotif(not.getEstadoNotif());
        objeto.setTipoEstado(not.getTipoEstado());
        objeto.setPuestoTecAdm(not.getNifRemitente());
        objeto.setFecCaducidad(Integer.parseInt(not.getFechaCaducidad()));
        objeto.setUsuarioFirmante(not.getUsuarioFirmante());
        objeto.setIdRepudio(not.getIdRepudio());
        objeto.setTipoFirmante(not.getTipoFirmante());
        objeto.setIdProcedure(not.getIdProcedure());

        objeto.setTipoNotif(not.getTipoNotif());
        // The Eus text and act fields are filled from the "es" values of the VO.
        objeto.setTextoNotifEus(not.getTextoNotificacion("es"));
        objeto.setActoNotifEus(not.getNombreActo("es"));
        objeto.setTextoNotifCas(not.getTextoNotificacion("es"));
        objeto.setActoNotif(not.getNombreActo("es"));

        objeto.setConsignementId(not.getConsignementId());
        objeto.setRegistroConsignement(not.getRegistroConsignement());
        objeto.setEstadoNotifConsignement(not.getEstadoNotifConsignement());
        objeto.setProcesadaRemesa(not.getProcesadaRemesa());

        objeto.setUserTIN(not.getUserTIN());
        objeto.setSignerTIN(not.getSignerTIN());
        // Overwrites the puestoTecAdm set from nifRemitente above, so the stored value is userTIN.
        objeto.setPuestoTecAdm(not.getUserTIN());
        objeto.setTipoEnvio(not.getTipoEnvio());

        getHibernateTemplate().save(objeto);
        return objeto;
    }
}
