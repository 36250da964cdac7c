package es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.NotificationFiles;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest.NotificationInterest;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.NotificationsAttachments;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.UsersProfiles;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/*
 * Hibernate-backed data access class for notifications.
 */
public class NotificationsDaoHibernate extends SimpleSpringHibernateDao<Notifications, Long> implements NotificationsDao {

    private static final Logger _log = Logger.getLogger(NotificationsDaoHibernate.class);

    /**
     * Filter arguments equal to "-1" (and, for text fields, "") mean "no filter" and add no
     * condition. Every bound value is passed as a String, in the same order its "?" is appended.
     */
    @Override
    public ArrayList<DatosNotificacionVO> buscarNotificaciones(String estadoNotificacion , String departamento, String idAreaNotificadora,Long tipoProcedimiento, String tipoNotificacion, String numeroExpediente, String denominacionExpediente, String dniFirmante, String firstName,String lastName, Date fechaDesde ,  Date fechaHasta, String estadoVisor) throws Exception{
        ArrayList<DatosNotificacionVO> notificaciones = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<String> params = new ArrayList();

        // The select order n, ni, u, nf, nt, up fixes the row array indexes read below. The join
        // through nni gives one row per interested party, so a notification with three parties
        // yields three results.
        query.append("select n,ni,u,nf,nt,up from Notifications as n, NotificationFiles as nf, Procedures as p, NotificationArea as na, NotificationNotificationInterest as nni, NotificationInterest as ni , User as u, NotificationTypes nt, UsersProfiles up ");
        query.append(" where n.idProcedure=p.idProcedimiento and p.notifAreaId=na.notifAreaId and n.fileId=nf.notifFilesId and  n.puestoTecAdm=u.nifUsuario and  n.idNotificacion=nni.notificationId and nni.interestID=ni.idInterest and nt.idNotifType = n.tipoNotif and u.nifUsuario= up.nifUsuario and  nf.procedureId=n.idProcedure ");

        // Each condition below appends exactly one "?" and adds exactly one param, which keeps
        // positional binding aligned.
        if(departamento!=null && !departamento.equals("-1")){
            query.append(" and up.codDepartamento=?");
            params.add(departamento);
        }
        if(estadoNotificacion!=null && !estadoNotificacion.equals("-1")){
            query.append(" and n.estadoNotif=?");
            params.add(estadoNotificacion);
        }
        if(idAreaNotificadora!=null && !idAreaNotificadora.equals("") && !idAreaNotificadora.equals("-1")){
            query.append(" and p.notifAreaId=?");
            params.add(idAreaNotificadora.toString());
        }
        if(tipoProcedimiento!=null && tipoProcedimiento.intValue()!=-1){
            query.append(" and n.idProcedure=?");
            params.add(tipoProcedimiento.toString());
        }
        if(tipoNotificacion!=null && !tipoNotificacion.equals("-1")){
            query.append(" and n.tipoNotif=?");
            params.add(tipoNotificacion);
        }
        if(numeroExpediente!=null && !numeroExpediente.equals("")){
            query.append(" and upper(nf.notifFilesCode) like ?");
            // The text filters are case-insensitive substring matches. For example, "ab" becomes
            // "%AB%".
            params.add("%" + numeroExpediente.toUpperCase() +"%");
        }
        if(denominacionExpediente!=null && !denominacionExpediente.equals("")){
            query.append(" and upper(nf.esNotifFilesName) like ?");
            params.add("%"+ denominacionExpediente.toUpperCase() +"%");
        }
        if(firstName!=null && !firstName.equals("")){
            query.append(" and upper(ni.firstName) like ?");
            params.add("%"+ firstName.toUpperCase() +"%");
        }
        if(lastName!=null && !lastName.equals("")){
            query.append(" and upper(ni.lastName) like ?");
            params.add("%"+ lastName.toUpperCase() +"%");
        }
        if(fechaDesde!=null){
            // Dates are bound as day/month/year text with two-digit day and month, not as Date
            // objects.
            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
            query.append(" and n.fecReg >= ?");
            params.add(formatoDelTexto.format(fechaDesde));
        }
        if(fechaHasta!=null){
            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
            query.append(" and n.fecReg <= ?");
            params.add(formatoDelTexto.format(fechaHasta));
        }
        // Ordering is by the first selected item, the notification.
        query.append(" order by 1");
        List<Object> lista = new ArrayList<Object>();
        try {
            lista = (ArrayList) getHibernateTemplate().find(query.toString(),params.toArray());
        } catch (Exception e) {
            _log.error(".buscarNotificaciones() - Error al intentar realizar la operación",e);
            // A failed query returns null, while a query that finds nothing returns an empty list,
            // so callers must handle both.
            return null;
        }

        Iterator<Object> itr = lista.iterator();
        while(itr.hasNext()){
            Object[] x = (Object[])itr.next();
            Notifications notif = (Notifications)x[0];
            NotificationInterest ni = (NotificationInterest)x[1];
            User u = (User) x[2];
            NotificationFiles nf = (NotificationFiles) x[3];
            NotificationTypes nt = (NotificationTypes) x[4];
            UsersProfiles up = (UsersProfiles) x[5];
            DatosNotificacionVO n = new DatosNotificacionVO();
            // Datos de la notificacion
            n.setNifRemitente(notif.getPuestoTecAdm());
            // The expiry, notification id and file record id are dereferenced directly, so these
            // rows must have them set.
            n.setFechaCaducidad(notif.getFecCaducidad().toString());
            n.setIdNotificacion(notif.getIdNotificacion().toString());
            n.setIdExpediente(notif.getIdExpediente().toString());
            n.setTipoNotif(notif.getTipoNotif());
            n.setMotivoRechazo(notif.getMotivoRechazo());
            // The status text must parse as a number, or a NumberFormatException escapes. Codes
            // outside 1..6 give an empty description.
            n.setDescEstado(this.getDescripcionEstado(new Long(notif.getEstadoNotif()).intValue()));
            n.setTextoNotificacion("es", notif.getTextoNotifCas());
            n.setTextoNotificacion("gl",notif.getTextoNotifCas());
            //Numero de expediente
            n.setNumExp(nf.getNotifFilesCode());
             //Denominacion expediente
            n.setDenominacionExpediente(nf.getEsNotifFilesName());
            //Descripcion del tipo de notificacion
            n.setDescNotif(nt.getNombre());
            //CIF de la empresa
            n.setCifEmpresa(notif.getCifEmp());
            // Id. del expediente
            n.setIdExpediente(notif.getIdExpediente().toString());
            // FileID
            n.setFileId(notif.getFileId());
            // Nombre del acto
            n.setNombreActo("es", notif.getActoNotif());
            // NIF de registro del destinatario
            n.setNifDestinatario(ni.getIdentificationCode());
            // Nombre del destinatario
            n.setNombreDestinatario(new StringBuilder(String.valueOf(ni.getFirstName())).append(" ").append(ni.getLastName()).toString());
            // The "eu" act name is set only when present, so lookups for "eu" may find nothing.
            if(notif.getActoNotifEus()!=null){
                n.setNombreActo("eu", notif.getActoNotifEus());
            }
            n.setEstadoNotif(notif.getEstadoNotif());

            //Codigo del departamento
            n.setCodDepartamento(up.getCodDepartamento());

            //Firmante de la notificacion
            if (notif.getUsuarioFirmante()!= null){
                n.setSignerTIN(notif.getUsuarioFirmante().getNifUsuario());
            }

            DetachedCriteria crt = DetachedCriteria.forClass(NotificationsAttachments.class);
            crt.add(Restrictions.eq("idNotificacion", notif.getIdNotificacion()));

            notificaciones.add(n);
        }
        return notificaciones;
    }

    /**
     * Maps status codes 1..6 to Spanish labels. Any other code, including 0, returns "".
     */
    private String getDescripcionEstado(int idEstado) {
        String descEstado = "";
        switch (idEstado) {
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
            } // Switch
        return descEstado;
    } // getDescripcionEstado

    @Override
    public List notifSinDatosRequeridos(){


        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList();

        query.append(" Select notif ");
        // Selects notifications in status 4 that lack a registration date or a registration
        // number. The status is bound as an Integer.
        query.append(" from Notifications as notif  where (notif.fecReg is null or notif.numReg is null)  and notif.estadoNotif in(?) ");
        params.add(Integer.valueOf(4));

        List lista = getHibernateTemplate().find(query.toString(),params.toArray());
        return lista;
    }

    @Override
    public List<Notifications> findPendingSignature(String nifUsuario) throws RegistroNoEncontradoException{
        StringBuffer query = new StringBuffer();
        // Pending signature here means status 0, 3 or 2 for the given signer.
        query.append("Select n from Notifications n where n.usuarioFirmante= ? and n.estadoNotif  in  (?,?,?)");

        List<Object> params = new ArrayList<Object>();
        params.add(nifUsuario);
        params.add(0);
        params.add(3);
        params.add(2);

        List<Notifications> busqueda = getHibernateTemplate().find(query.toString(), params.toArray());

        // No match is reported by throwing RegistroNoEncontradoException, never by returning an
        // empty list.
        if(busqueda!=null && busqueda.size()>0){
            return busqueda;
        }else{
            throw new RegistroNoEncontradoException("No encontrado Notifications por datos  clave ", nifUsuario);
        }

    }

    /**
     * Convierte una notificacion value object to Notifications entity.
     * @param not notificacion value object
     * @param correlationId correlation id
     * @param forUpdate update/insert
     * @return Notification entity
     */
    private static final Notifications toNotifications(DatosNotificacionVO not, String correlationId, boolean forUpdate){
        // Builds a new detached entity on every call and never loads the stored row.
        Notifications result = new Notifications();
        // Datos de la notificación
        result.setIdNotificacion(forUpdate ? BasicTypesOperations.toLongObject(not.getIdNotificacion()) : null);
        result.setEntityId(not.getCifEntidad());
        result.setOrganizationsId(not.getCodOrganismo());
        result.setDepartmentId(not.getCodDepartamento());
        result.setIdProcedure(not.getIdProcedure());
        result.setTipoNotif(not.getTipoNotif());
        result.setTipoEnvio(not.getTipoEnvio());
        result.setCorrelationId(correlationId);
        result.setIdExpediente(BasicTypesOperations.toInteger(not.getIdExpediente()));

        result.setCifEmp(not.getCifEmpresa());
        result.setResumen(not.getResumenNotificacion());

        result.setTipoFirmante(not.getTipoFirmante());
        result.setFirmaTecAdm(not.getFirmaTecAdm());
        result.setTimestamp(not.getTimestamp());
        result.setOcsp(not.getOcsp());
        result.setIdRepudio(not.getIdRepudio());

        result.setPuestoTecAdm(not.getNifRemitente());

        // The value from getEstado takes precedence. getEstadoNotif is used only when getEstado is
        // null.
        result.setEstadoNotif(BasicTypesOperations.getFirstNonNull(new String[] {not.getEstado(),not.getEstadoNotif()}));
        result.setNumReg(not.getNumeroRegistro());
        result.setFecReg(not.getFechaRegistro());
        // Nombre del acto
        result.setActoNotif(not.getNombreActo("es"));
        result.setActoNotifEus(not.getNombreActo("eu"));
        // Texto de la notificación
        result.setTextoNotifCas(not.getTextoNotificacion("es"));
        result.setTextoNotifEus(not.getTextoNotificacion("eu"));
        // Firmante de la notificación
        if (not.getUsuarioFirmante()!= null){
            // An explicit signer wins. Otherwise, for signer type "P" (any case), a User holding
            // only the sender's NIF is attached as the signer.
            result.setUsuarioFirmante(not.getUsuarioFirmante());
        }else if (BasicTypesOperations.equalsIgnoreCase(not.getTipoFirmante(), "P")) { // NOI18N
            User usuario = new User();
            usuario.setNifUsuario(not.getNifRemitente());
            result.setUsuarioFirmante(usuario);
        }
         // Datos para la trazabilidad de las modificaciones en la BBDD
        if (!forUpdate){
            result.setCreationDate(new Date());
        }
        result.setFecCaducidad(BasicTypesOperations.toInteger(not.getFechaCaducidad()));
        result.setFecDeposito(not.getFechaPublicacion());
        result.setIdJustificantePublicacion(not.getIdPublicacion());
        result.setJustificantePublicacion(not.getJustificantePublicacion());
        result.setFecLeidoRechazado(not.getFechaLeidoRechazado());
        // Motivo del rechazo
        if ((not.getFechaLeidoRechazado() != null) && (BasicTypesOperations.equalsIgnoreCase(result.getEstadoNotif(), String.valueOf(5)) || BasicTypesOperations.equalsIgnoreCase(result.getEstadoNotif(), String.valueOf(9)))) {
            result.setFecRechazo(not.getFechaLeidoRechazado());
            result.setMotivoRechazo(not.getMotivoRechazo());
        }
        // DOCUMENT EJGV
        result.setEjgvDocument(not.getEjgvDocumentB64());
        //File ID
        result.setFileId(not.getFileId() > 0 ? Long.valueOf(not.getFileId()) : null);
        //Consignement ID
        result.setConsignementId(not.getConsignementId() > 0 ? Long.valueOf(not.getConsignementId()) : null);

        result.setRegistroConsignement(not.getRegistroConsignement());
        result.setEstadoNotifConsignement(not.getEstadoNotifConsignement());
        result.setProcesadaRemesa(not.getProcesadaRemesa());

        // Empty TIN strings are normalised to null.
        result.setUserTIN((BasicValidations.isNotEmpty(not.getUserTIN()) ? not.getUserTIN() : null));
        result.setSignerTIN((BasicValidations.isNotEmpty(not.getSignerTIN()) ? not.getSignerTIN() : null));

        result.setFecCambioEstado(not.getFecCambioEstado());
        result.setTipoEstado(not.getTipoEstado());
        return result;
	}

    @Override
    public List<Long> notificacionesPorExp(String entidad) {

        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        List<Long> result = new ArrayList<Long>();
        // Returns one count per expediente of the entity, in no defined order. For example, two
        // notifications in one file and one in another give [2, 1] or [1, 2].
        query.append("SELECT count(*) FROM Notifications n WHERE n.entityId = ?"
                + "  GROUP BY n.idExpediente ");
        params.add(entidad);
        List<?> busqueda = getHibernateTemplate().find(query.toString(), params.toArray());
        // A null result from find is passed through as null rather than an empty list.
        if (busqueda == null) {
          return null;
        } else {
          for (int i=0;i<busqueda.size();i++){
            result.add(Long.parseLong(busqueda.get(i).toString()));
          }
        }
        return result;
    }

}
