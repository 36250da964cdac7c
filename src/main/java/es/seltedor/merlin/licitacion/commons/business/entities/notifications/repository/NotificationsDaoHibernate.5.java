package es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.NotificationsAttachments;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DAO over Notifications with Long ids. It builds HQL queries with positional parameters and maps
 * the returned entity rows into DatosNotificacionVO objects.
 */
public class NotificationsDaoHibernate extends SimpleSpringHibernateDao<Notifications, Long> implements NotificationsDao {

    /**
     * Adapter used to build database-specific string concatenation and date expressions inside the
     * HQL text.
     */
    private Adaptador adpt = FactoriaAdaptador.getAdaptador();

    /**
     * @param numSol  numero de  solicitud de expediente
     * @param numExp numero del expediente 
     * @param razonSocial razon sociald e la empresa
     * @param titExp titulo del expediente
     * @param tipoNotif tipo de notificacion
     * @param desde fecha desde de rechazo de la notificacion
     * @param hasta fecha hasta de rechazo de la notificacion
     * @param idEntidad identificador de la entidad de los rechazos
     * @param idOrganismo identificador del organismo de los rechazos
     * @param idDepartamento identificador del departamento de los rechazos
     * @return resultado con las notificaciones rechazadas obtenidas, vacia sino no hay
     */
    @Override
    public ArrayList<DatosNotificacionVO> buscarRechazadasGPA(String numSol, String numExp, String razonSocial, String titExp, String tipoNotif, String desde, String hasta, String idEntidad, String idOrganismo, String idDepartamento) {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        DatosNotificacionVO not = null;
        // This second adapter is used only to pass the date filters through prevenirSQLInjection
        // before they are written into the query.
        Adaptador adapt = FactoriaAdaptador.getAdaptador();

        query.append("Select n, auth, operator,eco,type from OperatorData as operator, Notifications as n , NotificationsAuthorizations as auth, EconomicOperator as eco,NotificationTypes as type ");

        query.append("WHERE n.idProcedure = 2 and n.estadoNotif =? and n.idExpediente= operator.idOperatorData and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp  and operator.estado.idEstado not in (6) and auth.idProcedure=2 and eco.identificador= operator.economicOperator.identificador and type.idNotifType=n.tipoNotif");
        // This binds the first ?, n.estadoNotif, as the string "9". Every later filter appends its
        // ? after this one, so params must stay in the same order as the query text.
        params.add(String.valueOf(9));

        if ((numExp != null) && (numExp.length() > 0)) {
            query.append(" and UPPER(eco.documentoIdentificador) like ? ");
            // Text filters are upper-cased, trimmed and wrapped in % for a contains match. For
            // example, " ab1 " becomes "%AB1%". Here numExp is matched against
            // eco.documentoIdentificador.
            params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
        }
        if ((razonSocial != null) && (razonSocial.length() > 0)) {
            // The same pattern is bound twice: once for razonSocial and once for the space-joined
            // nombre and apellidos.
            query.append(" AND (UPPER(operator.razonSocial) like  ? or (").append(adpt.concatenar("UPPER(operator.nombre)", adpt.concatenar("' '", "UPPER(operator.apellidos)"))).append(") LIKE ?)  ");
            params.add(new StringBuilder("%").append(razonSocial.toUpperCase().trim()).append("%").toString());
            params.add(new StringBuilder("%").append(razonSocial.toUpperCase().trim()).append("%").toString());
        }

        if ((titExp != null) && (titExp.length() > 0)) {
            // titExp is matched against the economic operator registration number.
            query.append(" and UPPER(eco.numeroRegistro) like ? ");
            params.add(new StringBuilder("%").append(titExp.toUpperCase().trim()).append("%").toString());
        }
        // No type filter is added for null, empty, "0" or "-1".
        if ((tipoNotif != null) && (tipoNotif.compareTo("0") != 0) && (tipoNotif.length() > 0) && !tipoNotif.equalsIgnoreCase("-1")) {
            query.append(" and n.tipoNotif= ?");
            params.add(tipoNotif);
        }
        if ((desde != null) && (desde.length() > 0)) {                    
            // The dates are written into the query text rather than bound as parameters. The
            // adapter builds the concatenation and date conversion for the database in use. desde
            // is widened to 00:00:00 and hasta to 23:59:59, so both bounds include the whole day.
            query.append(new StringBuilder(" AND n.fecRechazo >= ").append(adpt.toDate(adpt.concatenar(new StringBuilder("'").append(adapt.prevenirSQLInjection(desde)).append("'").toString(), " ' 00:00:00'"))).toString());
        }
        if ((hasta != null) && (hasta.length() > 0)) {
            query.append(new StringBuilder(" AND n.fecRechazo <= ").append(adpt.toDate(adpt.concatenar(new StringBuilder("'").append(adapt.prevenirSQLInjection(hasta)).append("'").toString(), " ' 23:59:59'"))).toString());
        }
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
        // Sorts by the first three selected entities: the notification, the authorization and the
        // operator data.
        query.append(" order by 1,2,3");

        // The number of entries in params must equal the number of ? in the query. Each row comes
        // back as an Object[] in select order.
        List<Object> lista = this.getHibernateTemplate().find(query.toString(), params.toArray());

        for (Iterator it = lista.iterator(); it.hasNext();) {
            not = new DatosNotificacionVO();

            // These indexes follow the order of the select clause and must change together with
            // it.
            Object[] x = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
            OperatorData operador = (OperatorData) x[2];
            EconomicOperator economico = (EconomicOperator) x[3];
            NotificationTypes tipo = (NotificationTypes) x[4];

            not.setNumExp(economico.getNumeroRegistro());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setTituloExpediente(operador.getNombreCompleto());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setNomEmpresa(operador.getNombreCompleto());
            not.setNifDestinatario(autorizado.getNifCif());
            not.setNombreDestinatario(autorizado.getNombre());
            not.setFolderNumber(not.getNumExp());
            not.setNumeroRegContratistas(economico.getNumeroRegistro());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());
            not.setDescTipoNotif(tipo.getNombre());

            Integer idi = autorizado.getIdiomaAviso();
            // Only idiomaAviso 2 selects "eu". Null and any other value fall back to "es".
            if (new Integer(2).equals(idi)) {
                not.setIdioma("eu");
            } else {
                not.setIdioma("es");
            }
            // This overwrites the value set from tipoNotif above, so every row leaves with id act
            // "RESOL".
            not.setIdActo("RESOL");
            not.setNombreActo("es", notif.getActoNotif());
            // The Basque act name is added only when present. The Spanish one is always set.
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());
            }
            not.setNifRemitente(notif.getPuestoTecAdm());
            // These rows always come from procedure 2, as fixed in the where clause.
            not.setCodProcedimiento("2");

            if (notif.getEjgvDocument() != null)  {
                not.setEjgvDocument(notif.getEjgvDocument());
            }

            not.setDenominacionExpediente(operador.getNombreCompleto());
            not.setDescNotif(tipo.getNombre());
            not.setMotivoRechazo(notif.getMotivoRechazo());
            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());
            resultado.add(not);
        }
        return resultado;
    }

   /**
    * Metodo privado que obtiene los documentos pendientes de firmar de la tabla NOTIFICATIONS_ATTACHMENTS de los que figura como usuario destinatario de la firma
     * y situados sobre notificaciones de expedientes de contratacion (IdProcedure = 1).
     * @param numExp numero del expediente
     * @param titExp titulo del expediente
     * @param pruebaExp prueba del expediente
     * @param dni dni o nif del usuario aplicacion conectado
     * @return rsultado de los documentos obtenidos
     */
    private  List<DatosNotificacionVO> buscarDocumentosPendientesContratacion(String numExp, String titExp, String pruebaExp, String dni )
    {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        DatosNotificacionVO not = null;
        List<Object> params = new ArrayList<Object>();

        query.append("select adj,cft,u,n,type,t from NotificationsAttachments as adj,CallForTenders as cft,User as u, Notifications as n,NotificationTypes as type,Tenders as t ");
        // The same dni is bound three times, in this order: as the attachment signer, as the
        // excluded usuarioFirmante when tipoFirmante is 'P', and inside the subquery. The subquery
        // keeps only the attachment with the highest id for this signer on each notification, so
        // each notification yields at most one pending document per signer.
        query.append("where n.estadoNotif!=9 and cft.idExpediente = n.idExpediente  and type.idNotifType=n.tipoNotif and  n.idProcedure=1 and adj.firmaDoc is null and n.idNotificacion = adj.idNotificacion and n.puestoTecAdm = u.nifUsuario and adj.firmante=? and  " +
                "(n.tipoFirmante ='S' or (n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario !=?)) and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and " +
                "adj.idAdjuntoNotificacion = (select max(adjunto.idAdjuntoNotificacion) from NotificationsAttachments as adjunto where adjunto.idNotificacion=adj.idNotificacion and adjunto.firmante=?) ");
        params.add(dni);
        params.add(dni);
        params.add(dni);
        if ((numExp != null) && (numExp.length() > 0)) {
            query.append(" and UPPER(cft.numExp) like ? ");
            params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
        }
        if ((titExp != null) && (titExp.length() > 0)) {
            query.append(" and UPPER(cft.titExp) like ? ");
            params.add(new StringBuilder("%").append(titExp.toUpperCase().trim()).append("%").toString());
        }
        if ((pruebaExp != null) && (pruebaExp.length() > 0)) {
            // pruebaExp is compared by equality, not with a contains match.
            query.append(" and UPPER(cft.pruebaExpe) = ? ");
            params.add(pruebaExp);
        }
        // Sorts by attachment, call for tenders and user, the first three selected entities.
        query.append(" order by 1,2,3");

        List<Object> lista = this.getHibernateTemplate().find(query.toString(), params.toArray());

        for (Iterator it = lista.iterator(); it.hasNext();) {
            not = new DatosNotificacionVO();
            Object[] x = (Object[]) it.next();
            // Row positions follow the select clause, not the order of these declarations.
            NotificationsAttachments adjunto = (NotificationsAttachments) x[0];
            Notifications notif = (Notifications) x[3];
            // This user is the notification sender, joined through n.puestoTecAdm.
            User usuario = (User) x[2];
            CallForTenders expediente = (CallForTenders) x[1];
            NotificationTypes tipo = (NotificationTypes) x[4];
            Tenders oferta = (Tenders) x[5];

            not.setIdExpediente( expediente.getIdExpediente().toString());
            not.setNumExp(expediente.getNumExp());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setTituloExpediente(expediente.getTitExp());
            not.setCifEntidad(expediente.getCifEntidad());
            not.setCodOrganismo(expediente.getOrganismo());
            not.setTipoNotif(tipo.getIdNotifType().toString());
            not.setDescTipoNotif(tipo.getNombre());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null){
                not.setNombreActo("eu", notif.getActoNotifEus());
            }
            not.setNombreDestinatario(oferta.getRazonSocial());
            not.setNifDestinatario(oferta.getCifEmp());
            not.setNomEmpresa(oferta.getRazonSocial());
            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            AdjuntosVO fichero = new AdjuntosVO();
            fichero.setNumAdj(adjunto.getIdAdjuntoNotificacion().toString());
            fichero.setNombreDoc(adjunto.getNombreDoc());
            fichero.setDniFirmante(adjunto.getFirmante());
            fichero.setNombreFirmante(usuario.getNomUsuario());
            not.addAdjunto(fichero);
            resultado.add(not);
        }
        return resultado;
    }

    /**
     * Metodo que obtiene los documentos pendientes de firmar de las notificaciones del expediente.
     * @param numExp numero del expediente
     * @param titExp titulo del expediente
     * @param denominacion denominacion del expediente
     * @param dni dni o nif del usauro conectado de la aplicacion
     * @return resultado de los datos obtenidos
     */
    private List<DatosNotificacionVO> buscarDocumentosPendientesGPA(String numExp, String titExp, String denominacion, String dni)
    {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        DatosNotificacionVO not = null;
        List<Object> params = new ArrayList<Object>();
        query.append("Select n, auth, operator,u,eco,type,adj from OperatorData as operator, Notifications as n , NotificationsAuthorizations as auth, User as u,EconomicOperator as eco,NotificationTypes as type,NotificationsAttachments as adj ");
        // The three dni values are bound in the same order as in
        // buscarDocumentosPendientesContratacion. The max subquery likewise limits each
        // notification to its newest attachment for this signer.
        query.append("WHERE n.idProcedure = 2 and adj.firmaDoc is null and n.estadoNotif!=9 and n.idExpediente= operator.idOperatorData  and n.idNotificacion = adj.idNotificacion and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=u.nifUsuario " +
                "and operator.estado.idEstado not in (6) and auth.idProcedure=2 and eco.identificador= operator.economicOperator.identificador " +
                "and type.idNotifType=n.tipoNotif and adj.firmante =? and (n.tipoFirmante ='S' or (n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario !=?)) and adj.idAdjuntoNotificacion = " +
                "(select max(adjunto.idAdjuntoNotificacion) from NotificationsAttachments as adjunto where adjunto.idNotificacion=adj.idNotificacion and adjunto.firmante=?) ");
        params.add(dni);
        params.add(dni);
        params.add(dni);

        if ((numExp != null) && (numExp.length() > 0)) {
            // numExp filters on documentoIdentificador and titExp on the registration number, as
            // in buscarRechazadasGPA.
            query.append(" and UPPER(eco.documentoIdentificador) like ? ");
            params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
        }
        if ((denominacion != null) && (denominacion.length() > 0)) {
            // As in buscarRechazadasGPA, denominacion is bound twice for the two name
            // alternatives.
            query.append(" AND (UPPER(operator.razonSocial) like  ? or (").append(adpt.concatenar("UPPER(operator.nombre)", adpt.concatenar("' '", "UPPER(operator.apellidos)"))).append(") LIKE ?)  ");
            params.add(new StringBuilder("%").append(denominacion.toUpperCase().trim()).append("%").toString());
            params.add(new StringBuilder("%").append(denominacion.toUpperCase().trim()).append("%").toString());
        }
        if ((titExp != null) && (titExp.length() > 0)) {
            query.append(" and UPPER(eco.numeroRegistro) like ? ");
            params.add(new StringBuilder("%").append(titExp.toUpperCase().trim()).append("%").toString());
        }
        query.append(" order by 1,2,3");

        List<Object> lista = this.getHibernateTemplate().find(query.toString(), params.toArray());

        //Recorremos el resultado.
        for (Iterator it = lista.iterator(); it.hasNext();) {
            not = new DatosNotificacionVO();
            Object[] x = (Object[]) it.next();

            Notifications notif = (Notifications) x[0];
            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
            OperatorData operador = (OperatorData) x[2];
            User usuario = (User) x[3];
            EconomicOperator economico = (EconomicOperator) x[4];
            NotificationTypes tipo = (NotificationTypes) x[5];
            // The attachment is the seventh selected entity and is mapped into an AdjuntosVO
            // below.
            NotificationsAttachments fichero = (NotificationsAttachments) x[6];

            //Rellenamos la estrucutura que se mandara al front.
            not.setIdExpediente(operador.getIdOperatorData().toString());
            not.setTipoNotif(tipo.getIdNotifType().toString());
            not.setDescTipoNotif(tipo.getNombre());
            not.setNombreDestinatario(autorizado.getNombre());
            not.setNifDestinatario(autorizado.getNifCif());
            not.setNomEmpresa(operador.getNombreCompleto());
            not.setTituloExpediente(operador.getNombreCompleto());
            not.setNombreActo("es", notif.getActoNotif());
            not.setNumExp(economico.getNumeroRegistro());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(String.valueOf(notif.getIdNotificacion()));
            not.setTituloExpediente(operador.getNombreCompleto());
            not.setNifRemitente(notif.getPuestoTecAdm());
            // The user joined through puestoTecAdm supplies both the sender name and, further
            // down, the signer name.
            not.setNombreRemitente(usuario.getNomUsuario());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null){
                not.setNombreActo("eu", notif.getActoNotifEus());
            }
            AdjuntosVO adjunto = new AdjuntosVO();
            adjunto.setNumAdj(String.valueOf(fichero.getIdAdjuntoNotificacion()));
            adjunto.setNombreDoc(fichero.getNombreDoc());
            adjunto.setDniFirmante(fichero.getFirmante());
            adjunto.setNombreFirmante(usuario.getNomUsuario());
            not.addAdjunto(adjunto);
            resultado.add(not);
        }
        return resultado;
    }

    /**
      * Método que obtiene datos de notificaciones en estado emitida por identificador de expediente en licitaciones
      * o codigo de solicitud en el caso de contratistas. Tambien se incluye filtrar en funcion del nombre de la empresa
      * @param tipoProcedimiento identificador del procedimiento
      * @param numExp identificador del expediente o codigo de la notificacion
      * @param numSol codigo de la solicitud
      * @param remitente nombre de la empresa a la que se le hizo la notificacion
      * @return resultado: lista con las entidades Notifications
      */
    @Override
    public List<Notifications> buscarFiltroComunicaciones(String tipoProcedimiento, String numExp, String numSol, String remitente) {
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        List<Notifications> lista;
        query.append("Select n from Notifications as n ");

        // tipoProcedimiento must not be null, or this throws. Any value other than "2" takes the
        // licitaciones branch. Each branch opens the where clause and adds its own parameters
        // before the shared clause at the end.
        if (tipoProcedimiento.compareTo("2") == 0) {
        // Procedimiento 2: notificaciones sobre operadores economicos
            if ((remitente != null && remitente.compareTo("") != 0)) {
                if (numExp != null && numExp.compareTo("") != 0) {
                    // With both a remitente and a numExp, the operator is matched on its economic
                    // operator registration number and on the company name. The name matches
                    // either razonSocial or "nombre apellidos" joined by a space, which is why
                    // remitente is bound twice.
                    query.append(new StringBuilder(", OperatorData  as operador where operador.idOperatorData = n.idExpediente and  UPPER(operador.economicOperator.numeroRegistro) LIKE ? and(UPPER(operador.razonSocial) like  ? or (").
                    append(adpt.concatenar("UPPER(operador.nombre)", adpt.concatenar("' '", "UPPER(operador.apellidos)"))).append(") LIKE ?)").toString());
                    params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                } else if (numSol != null && numSol.compareTo("") != 0) {
                    // With a numSol, the join uses OperatorDataRequest and its codigoSolicitud in
                    // place of OperatorData.
                    query.append(new StringBuilder(", OperatorDataRequest  as operador where operador.idOperatorData = n.idExpediente and  UPPER(operador.codigoSolicitud) LIKE ? and(UPPER(operador.razonSocial) like  ? or (").
                    append(adpt.concatenar("UPPER(operador.nombre)", adpt.concatenar("' '", "UPPER(operador.apellidos)"))).append(") LIKE ?)").toString());
                    params.add(new StringBuilder("%").append(numSol.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                } else {
                    query.append(new StringBuilder(", OperatorData as operador where operador.idOperatorData = n.idExpediente and (UPPER(operador.razonSocial) like  ? or (").
                    append(adpt.concatenar("UPPER(operador.nombre)", adpt.concatenar("' '", "UPPER(operador.apellidos)"))).append(") LIKE ?)").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                }
            } else if (numSol != null && numSol.compareTo("") != 0) {
                // Si existe el campo NumSol:
                if (numExp != null && numExp.compareTo("") != 0) {
                    // Both numSol and numExp filter here through two joins. The request must point
                    // back to the same operator via operatorDataProcess.
                    query.append(", OperatorData as operador , OperatorDataRequest as request where operador.idOperatorData = n.idExpediente and UPPER(request.codigoSolicitud) LIKE ? and request.operatorDataProcess.idOperatorData=operador.idOperatorData and  UPPER(operador.economicOperator.numeroRegistro) LIKE ? ");
                    params.add(new StringBuilder("%").append(numSol.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
                } else {
                    query.append(", OperatorDataRequest as operador where operador.idOperatorData = n.idExpediente and UPPER(operador.codigoSolicitud) LIKE ? ");
                    params.add(new StringBuilder("%").append(numSol.toUpperCase().trim()).append("%").toString());
                }
            } else {
                // Si solo trae el campo numExp:
                query.append(", OperatorData as operador where operador.idOperatorData = n.idExpediente and UPPER(operador.economicOperator.numeroRegistro) LIKE ? ");
                params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
            }
        } else {
        // Si la notificacion es de Licitaciones:
            query.append(", CallForTenders as t where t.idExpediente=n.idExpediente and UPPER(t.numExp) LIKE ? ");
            params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
        }
        // Every branch above has already opened a where clause, so this always continues it.
        // tipoProcedimiento, still a string, is bound last, after all branch parameters.
        query.append("and n.idProcedure = ? and n.estadoNotif=4");
        params.add(tipoProcedimiento);

        lista = this.getHibernateTemplate().find(query.toString(), params.toArray());
        return lista;
    }

}
