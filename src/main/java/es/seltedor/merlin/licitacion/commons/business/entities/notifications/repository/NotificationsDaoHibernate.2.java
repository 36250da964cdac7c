package es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implementación Hibernate del DAO de la entidad <code>Notifications</code>. Este DAO es utilizado por
 * la capa de negocio para la manipulación de objetos de este tipo.<p/>
 */
public class NotificationsDaoHibernate extends SimpleSpringHibernateDao<Notifications, Long> implements NotificationsDao {

    /**
     * Atributo que almacena el adaptador de base de datos.
     */
    private Adaptador adpt = FactoriaAdaptador.getAdaptador();

    /**
     * Método para obtener todos los datos de las
     * notificaciones GPA pendientes de firma en el portafirmas del usuario indicado
     *
     * @return devuelve las listas de datos de las notificaciones
     */
    @Override
    public ArrayList<DatosNotificacionVO> buscarPortafirmasGPA(String numExp, String titExp, String denominacion,
            String tipoNot, String dni,
            String idEntidad, String idOrganismo, String idDepartamento) {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();

        query.append("Select n, auth, operator,u,eco,type from OperatorData as operator, Notifications as n,  NotificationsAuthorizations as auth, User as u,EconomicOperator as eco,NotificationTypes as type   ");
        // Parameters are positional. The first two placeholders take the state value and the
        // signer's dni, so each optional filter below must append its clause and its value
        // together to keep the binding order aligned.
        query.append("WHERE n.idProcedure = 2 and n.estadoNotif=? and n.idExpediente= operator.idOperatorData and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=u.nifUsuario and operator.estado.idEstado not in (6) and auth.idProcedure=2 and eco.identificador= operator.economicOperator.identificador and type.idNotifType=n.tipoNotif and n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario =?  ");
        params.add(String.valueOf(0));
        params.add(dni);
        if (numExp != null && numExp.length() > 0) {
            query.append(" and UPPER(eco.documentoIdentificador) like ? ");
            // Filters are case-insensitive substring matches: the input is upper-cased, trimmed
            // and wrapped in "%".
            params.add("%" + numExp.toUpperCase().trim() + "%");
        }
        if (denominacion != null && denominacion.length() > 0) {
            // Matches either the company name or the first name, a space and the surnames, joined
            // through the database adapter. The pattern is added twice, once for each placeholder.
            // Example: " garcia" becomes "%GARCIA%".
            query.append(" AND (UPPER(operator.razonSocial) like  ? or (").append(adpt.concatenar("UPPER(operator.nombre)", adpt.concatenar("' '", "UPPER(operator.apellidos)"))).append(") LIKE ?)  ");
            params.add("%" + denominacion.toUpperCase().trim() + "%");
            params.add("%" + denominacion.toUpperCase().trim() + "%");
        }
        if (titExp != null && titExp.length() > 0) {
            query.append(" and UPPER(eco.numeroRegistro) like ? ");
            params.add("%" + titExp.toUpperCase().trim() + "%");
        }

        // "-1" or an empty value means no type filter. Only a real type code narrows the results.
        if (tipoNot != null && tipoNot.compareTo("-1") != 0 && tipoNot.length() > 0 && !tipoNot.equalsIgnoreCase("-1")) {
            query.append(" and n.tipoNotif= ?");
            params.add(tipoNot);
        }

        // Scope filters apply to the notification's own entity, organism and department columns.
        // BasicValidations.isEmpty decides when each one is skipped.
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
        // Orders by the first three selected items.
        query.append(" order by 1,2,3");

        // Each row comes back as an Object[] in the select order, so the casts below rely on it: 0
        // notification, 1 authorization, 2 operator, 3 user, 4 economic operator, 5 type. If the
        // select list changes, these indices must change with it.
        List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();
        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();
            Object[] x = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
            OperatorData operador = (OperatorData) x[2];
            User usuario = (User) x[3];
            EconomicOperator economico = (EconomicOperator) x[4];
            NotificationTypes tipo = (NotificationTypes) x[5];
            not.setNumExp(economico.getNumeroRegistro());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            // The operator's full name fills the company name, the title and the denomination in
            // this search.
            not.setNomEmpresa(operador.getNombreCompleto());
            not.setTituloExpediente(operador.getNombreCompleto());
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

            // An alert language of 2 maps to "eu". Any other value, including null, falls back to
            // "es".
            Integer idi = autorizado.getIdiomaAviso();

            if (new Integer(2).equals(idi)) {
                not.setIdioma("eu");
            } else {
                not.setIdioma("es");
            }
            // This replaces the notification type stored in idActo a few lines above, so these
            // rows always carry "RESOL".
            not.setIdActo("RESOL");
            not.setNombreActo("es", notif.getActoNotif());// CASTELLANO
            // The Basque act name is set only when present, so the Spanish one is always
            // available.
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());// EUSKARA
            }

            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            // The document is copied only when present, leaving the VO default otherwise.
            if (notif.getEjgvDocument() != null) {
                not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setDenominacionExpediente(operador.getNombreCompleto());
            not.setDescNotif(tipo.getNombre());
            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());
            resultado.add(not);
        }
        // Calcular los documentos pendientes del portafirmas que no tienen asociada notificación:
        resultado.addAll(buscarDocumentosPendientesGPA(numExp, titExp, denominacion, dni));
        // Notification rows come first, followed by the pending documents. The combined list is
        // not sorted again.
        return (resultado);
    }

    /**
     * Buscar la lista de notificaciones de una lista de ofertas según una serie de criterios de busqueda.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<DatosNotificacionVO> buscarPendientesContratacion(String numExp, String titExp, String tipoNot, String pruebaExp, TypeFilterEnum busquedaEnum, String busqent, String busqorga, String dpto, Collection<Integer> expedientesHabiles) {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();

        query.append("select n,t,c,u,type from Notifications as n,Tenders as t, CallForTenders as c, User as u, NotificationTypes as type "
                + "where n.estadoNotif=? and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and ");
        // Only tenders whose submission is complete ('S') are joined. The first two placeholders
        // take the state and pruebaExp, in that order.
        query.append("c.idExpediente=t.idExpediente and c.pruebaExpe =? and t.envioCompleto='S' and n.puestoTecAdm=u.nifUsuario and n.idProcedure=1 and type.idNotifType=n.tipoNotif ");
        params.add(String.valueOf(0));
        params.add(pruebaExp);

        if (busquedaEnum != null) {
            if (TypeFilterEnum.DEPARTAMENTO.equals(busquedaEnum)) {
                // Department scope checks three department columns, so dpto is bound three times.
                // A null or unmatched enum value adds no scope filter.
                query.append(" AND c.cifEntidad = ? and  c.organismo= ? and (c.departamento=? OR c.codDepIni = ? OR c.codDepen = ?)");
                params.add(busqent);
                params.add(busqorga);
                params.add(dpto);
                params.add(dpto);
                params.add(dpto);
            } else if (TypeFilterEnum.ENTIDAD.equals(busquedaEnum)) {
                query.append(" AND c.cifEntidad = ?");
                params.add(busqent);
            } else if (TypeFilterEnum.ORGANISMO.equals(busquedaEnum)) {
                query.append(" AND c.cifEntidad = ?");
                query.append(" and  c.organismo= ?");
                params.add(busqent);
                params.add(busqorga);
            }
        }

        if (expedientesHabiles != null && !expedientesHabiles.isEmpty()) {
            // The procAdj values go straight into the query text and add nothing to params.
            // Several values build an IN list, one value uses equality, and a null or empty
            // collection adds no condition. Example: {3, 5, 7} gives " AND c.procAdj IN ( 3,5,7)".
            if (expedientesHabiles.size() != 1) {
                query.append(" AND c.procAdj IN ( ");
                int contador = 0;
                for (Integer tipo : expedientesHabiles) {
                    contador++;
                    if (contador == expedientesHabiles.size()) {
                        query.append(tipo + ")");
                    } else {
                        query.append(tipo + ",");
                    }
                }
            } else {
                query.append(" AND c.procAdj = ").append(expedientesHabiles.toArray()[0]);
            }
        }


        if (numExp != null && numExp.length() > 0) {
            query.append(" and UPPER(c.numExp) like ? ");
            params.add("%" + numExp.toUpperCase().trim() + "%");
        }
        if (titExp != null && titExp.length() > 0) {
            query.append(" and UPPER(c.titExp) like ? ");
            params.add("%" + titExp.toUpperCase().trim() + "%");
        }
        // "-1" or an empty value means all notification types.
        if (tipoNot != null && tipoNot.compareTo("-1") != 0 && tipoNot.length() > 0) {
            query.append(" and n.tipoNotif= ?");
            params.add(tipoNot);
        }
        // pruebaExp is already bound to the base clause, so a non-empty value is compared twice. A
        // null or empty value still reaches the base placeholder.
        if (pruebaExp != null && pruebaExp.length() > 0) {
            query.append(" and UPPER(c.pruebaExpe) = ? ");
            params.add(pruebaExp);
        }
        // Orders by the first three selected items: notification, tender and call for tenders.
        query.append(" order by 1,2,3");

        // Row layout follows the select order: 0 notification, 1 tender, 2 call for tenders, 3
        // user, 4 type.
        List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();

        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();
            Object[] x = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            Tenders oferta = (Tenders) x[1];
            CallForTenders expediente = (CallForTenders) x[2];
            User usuario = (User) x[3];
            NotificationTypes tipo = (NotificationTypes) x[4];

            not.setNumExp(expediente.getNumExp());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setTituloExpediente(expediente.getTitExp());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setNomEmpresa(oferta.getRazonSocial());
            not.setDescTipoNotif(tipo.getNombre());
            not.setNombreDestinatario(oferta.getRazonSocial());
            not.setNumeroRegContratistas(oferta.getNumRegCont());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());

            not.setIdActo("RESOL");
            // Unlike the GPA search, the language is fixed to "es" and is not read from an
            // authorization.
            not.setIdioma("es");
            not.setNombreActo("es", notif.getActoNotif());// CASTELLANO
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());// EUSKARA
            }

            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            if (notif.getEjgvDocument() != null) {
                not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setDenominacionExpediente(expediente.getTitExp());
            not.setDescNotif(tipo.getNombre());
            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());
            resultado.add(not);
        }
        return (resultado);
    }

    /**
     * Buscar la lista de notificaciones de una lista de ofertas según una serie de criterios de busqueda.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<DatosNotificacionVO> buscarPortafirmasContratacion(String numExp, String titExp, String dni, String tipoNot, String pruebaExp,
            String idEntidad, String idOrganismo, String idDepartamento) {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();

        query.append("select n,t,c,u,type from Notifications as n ,Tenders as t, CallForTenders as c, User as u, NotificationTypes as type  "
                + "where n.estadoNotif=? and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and ");
        // The signer filter adds a third base placeholder, so the binding order is state,
        // pruebaExp, dni.
        query.append("c.idExpediente=t.idExpediente and c.pruebaExpe =? and t.envioCompleto='S' and n.puestoTecAdm=u.nifUsuario and n.idProcedure=1 and type.idNotifType=n.tipoNotif "
                + "and  n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario =?");
        params.add(String.valueOf(0));
        params.add(pruebaExp);
        params.add(dni);

        if (numExp != null && numExp.length() > 0) {
            query.append(" and UPPER(c.numExp) like ? ");
            params.add("%" + numExp.toUpperCase().trim() + "%");
        }
        if (titExp != null && titExp.length() > 0) {
            query.append(" and UPPER(c.titExp) like ? ");
            params.add("%" + titExp.toUpperCase().trim() + "%");
        }
        // "-1" or an empty value means all notification types.
        if (tipoNot != null && tipoNot.compareTo("-1") != 0 && tipoNot.length() > 0) {
            query.append(" and n.tipoNotif= ?");
            params.add(tipoNot);
        }
        if (pruebaExp != null && pruebaExp.length() > 0) {
            query.append(" and UPPER(c.pruebaExpe) = ? ");
            params.add(pruebaExp);
        }

        // Scope here filters on the notification's columns, whereas the pending search filters on
        // the call for tenders.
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

        query.append(" order by 1,2,3");

        // Row layout follows the select order: 0 notification, 1 tender, 2 call for tenders, 3
        // user, 4 type.
        List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();

        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();
            Object[] x = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            Tenders oferta = (Tenders) x[1];
            CallForTenders expediente = (CallForTenders) x[2];
            User usuario = (User) x[3];
            NotificationTypes tipo = (NotificationTypes) x[4];

            not.setNumExp(expediente.getNumExp());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setTituloExpediente(expediente.getTitExp());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setNomEmpresa(oferta.getRazonSocial());
            not.setDescTipoNotif(tipo.getNombre());
            not.setNombreDestinatario(oferta.getRazonSocial());
            not.setNumeroRegContratistas(oferta.getNumRegCont());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());

            not.setIdActo("RESOL");
            // The language is fixed to "es" for every row in this search.
            not.setIdioma("es");
            not.setNombreActo("es", notif.getActoNotif());// CASTELLANO
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());// EUSKARA
            }
            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            if (notif.getEjgvDocument() != null) {
                not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setDenominacionExpediente(expediente.getTitExp());
            not.setDescNotif(tipo.getNombre());
            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());

            resultado.add(not);
        }
        // Calcular los documentos pendientes del portafirmas que no tienen asociada notificación:
        resultado.addAll(buscarDocumentosPendientesContratacion(numExp, titExp, pruebaExp, dni));
        // Notification rows come first, followed by the pending documents. The combined list is
        // not sorted again.
        return (resultado);
    }
}
