package es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hibernate data access class for notifications. Among others it holds the
 * queries that search notifications tied to unions of companies (UTE): pending,
 * sent and rejected ones, and maps each result row to a notification value object.
 */
public class NotificationsDaoHibernate extends SimpleSpringHibernateDao<Notifications, Long> implements NotificationsDao {

	// Factoria de acceso a BBDD
	private Adaptador adpt = FactoriaAdaptador.getAdaptador();

	@Override
	public List<DatosNotificacionVO> buscarPendientesUTE(String numSol,
			String numExp, String titulo, String tipoNot, String idEntidad, String idOrganismo, String idDepartamento) {
		ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();

		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		// The order of params.add calls must match the order in which each "?" is appended,
		// because the values are bound by position. Adding a filter out of sequence shifts every
		// later value.
		query.append(
				"Select n, auth, ute, user, type from Notifications as n, NotificationsAuthorizations as auth, OperatorUte as ute, NotificationTypes as type, User as user  ");
		query.append(
				"WHERE n.idProcedure = 3 and n.estadoNotif=? and n.idExpediente= ute.oidUTE and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=user.nifUsuario and ute.status not in ('H') and auth.idProcedure=3 and type.idNotifType=n.tipoNotif");
		// Only notifications in state "0" are listed as pending. The state is bound as a String,
		// not as a number.
		params.add(String.valueOf(0));

		if (numExp != null && numExp.length() > 0) {
			// Matches anywhere in the document number, case-insensitively. The input is
			// upper-cased and trimmed, then wrapped in % wildcards.
			query.append(" and UPPER(ute.documentNumber) like ? ");
			params.add("%" + numExp.toUpperCase().trim() + "%");
		}
		if (titulo != null && titulo.length() > 0) {
			query.append(" AND UPPER(ute.registeredName) like  ? ");
			params.add("%" + titulo.toUpperCase().trim() + "%");
		}

		// The type filter is skipped when tipoNot is null, empty or "-1", so "-1" means any type.
		if ((tipoNot != null) && (tipoNot.compareTo("-1") != 0)
				&& (tipoNot.length() > 0) && (!tipoNot.equalsIgnoreCase("-1"))) {
			query.append(" and n.tipoNotif= ?");
			params.add(tipoNot);
		}
		
		if (!BasicValidations.isEmpty(idEntidad)){
            query.append(" and n.entityId= ?" );
            params.add(idEntidad);
		}
		
		if (!BasicValidations.isEmpty(idOrganismo)){
			query.append(" and n.organizationsId= ?" );
			params.add(idOrganismo);
		}
		
		if (!BasicValidations.isEmpty(idDepartamento)){
			query.append(" and n.departmentId= ?" );
			params.add(idDepartamento);
		}


		// Sorts by the first three selected items, in select order. Reordering the select list
		// changes the sort.
		query.append(" order by 1,2,3");

		List<Object> lista = getHibernateTemplate().find(query.toString(),
				params.toArray());

		Iterator it = lista.iterator();
		while (it.hasNext()) {
			DatosNotificacionVO not = new DatosNotificacionVO();
			// The row array follows the select order: n, auth, ute, user, type. Here the type is
			// at index 4, unlike the other searches where it is at index 3.
			Object[] x = (Object[]) it.next();
			Notifications notif = (Notifications) x[0];
			NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
			OperatorUte operador = (OperatorUte) x[2];
			User usuario = (User) x[3];
			NotificationTypes tipo = (NotificationTypes) x[4];

			not.setNumExp(operador.getUteId());
			not.setIdExpediente(notif.getIdExpediente().toString());
			not.setTituloExpediente(operador.getRegisteredName());
			not.setCifEmpresa(notif.getCifEmp());
			not.setIdNotificacion(notif.getIdNotificacion().toString());
			not.setNomEmpresa(operador.getRegisteredName());
			not.setNifDestinatario(autorizado.getNifCif());
			not.setNombreDestinatario(autorizado.getNombre());
			// The folder number mirrors numExp, which holds the UTE id set above.
			not.setFolderNumber(not.getNumExp());

			not.setIdActo(notif.getTipoNotif());
			not.setTextoNotificacion("es", notif.getTextoNotifCas());
			not.setEstado(notif.getEstadoNotif());
			not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
			not.setFechaPublicacion(notif.getFecDeposito());
			not.setTipoNotif(notif.getTipoNotif());
			not.setDescTipoNotif(tipo.getNombre());

			// Obtenemos el idioma a partir de idiomaAviso 
			Integer idi = autorizado.getIdiomaAviso();
			// Only a notice language of 2 gives "eu". Any other value, including null, falls back
			// to "es".
			if (new Integer(2)
					.equals(idi))
				not.setIdioma("eu");
			else
				not.setIdioma("es");

			// Obtenemos el acto de la notificacion
			// Lo seteamos a resolucion
			not.setIdActo("RESOL");
			not.setNombreActo("es", notif.getActoNotif());
			// The Basque act name is added only when present. The Spanish one is always set, even
			// if null.
			if (notif.getActoNotifEus() != null)
				not.setNombreActo("eu", notif.getActoNotifEus());

			// Buscamos el remitente de la notificacion
			not.setNifRemitente(notif.getPuestoTecAdm());
			not.setNombreRemitente(usuario.getNomUsuario());

			// Obtenemos los documentos ejgv
			if (notif.getEjgvDocument() != null)
				not.setEjgvDocument(notif.getEjgvDocument());

			not.setDescNotif(tipo.getNombre());
			not.setDenominacionExpediente(operador.getRegisteredName());
			not.setNumeroRegistro(notif.getNumReg());
			not.setFechaCreacion(notif.getCreationDate());
			not.setAsuntoGal(notif.getActoNotifEus());
			not.setAsuntoCas(notif.getActoNotif());
			resultado.add(not);
		}
		// Returns an empty list when nothing matches, never null.
		return resultado;
	}

	@Override
	public ArrayList<DatosNotificacionVO> buscarEnviadasUTE(String numSol,
			String numExp, String razonSocial, String tipoNotif, String desde,
			String hasta, Integer idEstado, Boolean incluirAutomaticas,String idEntidad, String idOrganismo, String idDepartamento) {
		ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();

		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		query.append(
				"Select n, auth, ute, type from Notifications as n , NotificationsAuthorizations as auth, OperatorUte as ute,NotificationTypes as type ");
		query.append(
				"WHERE n.idProcedure = 3 and n.idExpediente= ute.oidUTE and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp  and ute.status not in ('H') and auth.idProcedure=3 and auth.idNotifAutorizacion =(select max(autorizado.idNotifAutorizacion) from NotificationsAuthorizations as autorizado where autorizado.idExpediente=auth.idExpediente and autorizado.idProcedure=auth.idProcedure and autorizado.cifEmp=auth.cifEmp) and type.idNotifType=n.tipoNotif ");
		
		// When incluirAutomaticas is null or false, only notifications with send type 'M' are
		// listed. Automatic ones require an explicit true.
		if(incluirAutomaticas == null || !incluirAutomaticas){
			query.append(" and n.tipoEnvio = '" + "M" + "' ");
		}
		
		// An idEstado of -1 means any of states 1 to 6, bound as Strings. Any other value is bound
		// as the single state.
		if (idEstado != null
				&& idEstado.compareTo(new Integer("-1")) == 0) {
			query.append("and n.estadoNotif in(?,?,?,?,?,?)  ");
			params.add(String.valueOf(1));
			params.add(String.valueOf(2));
			params.add(String.valueOf(3));
			params.add(String.valueOf(4));
			params.add(String.valueOf(5));
			params.add(String.valueOf(6));
		} else {
			query.append("and n.estadoNotif =?  ");
			params.add(idEstado);
		}

		if (numExp != null && numExp.length() > 0) {
			query.append(" and UPPER(ute.documentNumber) like ? ");
			params.add("%" + numExp.toUpperCase().trim() + "%");
		}
		if (razonSocial != null && razonSocial.length() > 0) {
			query.append(" AND UPPER(ute.registeredName) like  ? ");
			params.add("%" + razonSocial.toUpperCase().trim() + "%");
		}
		// Besides null, empty and "-1", a type of "0" also disables this filter.
		if ((tipoNotif != null) && (tipoNotif.compareTo("0") != 0)
				&& (tipoNotif.length() > 0) && (!tipoNotif.equalsIgnoreCase("-1"))) {
			query.append(" and n.tipoNotif= ?");
			params.add(tipoNotif);
		}
		// The adapter builds the date from the bound text plus a start-of-day time, so desde
		// includes that whole day. The text must be in the format the adapter's toDate expects.
		if (desde != null && desde.length() > 0) {
			query.append(" AND n.fecReg >= "
					+ adpt.toDate(adpt.concatenar("?",
							" ' 00:00:00'")));
			params.add(desde);
		}
		// Appending 23:59:59 makes hasta inclusive of its whole day. For example, desde and hasta
		// both set to the same day cover every record of that day.
		if (hasta != null && hasta.length() > 0) {
			query.append(" AND n.fecReg <= "
					+ adpt.toDate(adpt.concatenar("?",
							" ' 23:59:59'")));
			params.add(hasta);
		}

		if (!BasicValidations.isEmpty(idEntidad)){
            query.append(" and n.entityId= ?" );
            params.add(idEntidad);
		}
		
		if (!BasicValidations.isEmpty(idOrganismo)){
			query.append(" and n.organizationsId= ?" );
			params.add(idOrganismo);
		}
		
		if (!BasicValidations.isEmpty(idDepartamento)){
			query.append(" and n.departmentId= ?" );
			params.add(idDepartamento);
		}
		
		query.append(" order by 1,2,3");

		List<Object> lista = getHibernateTemplate().find(query.toString(),
				params.toArray());

		Iterator it = lista.iterator();
		while (it.hasNext()) {
			DatosNotificacionVO not = new DatosNotificacionVO();
			Object[] x = (Object[]) it.next();
			Notifications notif = (Notifications) x[0];
			NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
			OperatorUte operador = (OperatorUte) x[2];
			// Without the User join, the type is at index 3. The sender name is therefore not
			// filled in by this search.
			NotificationTypes tipo = (NotificationTypes) x[3];

			not.setNumExp(operador.getUteId());
			not.setIdExpediente(notif.getIdExpediente().toString());
			not.setTituloExpediente(operador.getRegisteredName());
			not.setCifEmpresa(notif.getCifEmp());
			not.setIdNotificacion(notif.getIdNotificacion().toString());
			not.setNomEmpresa(operador.getRegisteredName());
			not.setNifDestinatario(autorizado.getNifCif());
			not.setNombreDestinatario(autorizado.getNombre());
			not.setFolderNumber(not.getNumExp());
			not.setIdActo(notif.getTipoNotif());
			not.setTextoNotificacion("es", notif.getTextoNotifCas());
			not.setEstado(notif.getEstadoNotif());
			not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
			not.setFechaPublicacion(notif.getFecDeposito());
			not.setTipoNotif(notif.getTipoNotif());
			not.setDescTipoNotif(tipo.getNombre());

			// Obtenemos el idioma a partir de idiomaAviso 
			Integer idi = autorizado.getIdiomaAviso();
			if (new Integer(2)
					.equals(idi))
				not.setIdioma("eu");
			else
				not.setIdioma("es");

			// Obtenemos el acto de la notificacion
			// Lo seteamos a resolucion
			not.setIdActo("RESOL");
			not.setNombreActo("es", notif.getActoNotif());
			if (notif.getActoNotifEus() != null)
				not.setNombreActo("eu", notif.getActoNotifEus());

			// Buscamos el remitente de la notificacion
			not.setNifRemitente(notif.getPuestoTecAdm());

			// Always tagged with procedure "3", matching the idProcedure fixed in the query.
			not.setCodProcedimiento("3");

			// Obtenemos los documentos ejgv
			if (notif.getEjgvDocument() != null)
				not.setEjgvDocument(notif.getEjgvDocument());

			not.setDenominacionExpediente(operador.getRegisteredName());
			not.setDescNotif(tipo.getNombre());
			not.setNumeroRegistro(notif.getNumReg());
			not.setFechaCreacion(notif.getCreationDate());

			not.setAsuntoGal(notif.getActoNotifEus());
			not.setAsuntoCas(notif.getActoNotif());

			resultado.add(not);
		}
		return resultado;
	}

	@Override
	public ArrayList<DatosNotificacionVO> buscarRechazadasUTE(String numSol,
			String numExp, String razonSocial, String tipoNotif, String desde,
			String hasta) {

		ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();

		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		query.append(
				"Select n, auth, ute, type from  OperatorUte as ute, Notifications as n , NotificationsAuthorizations as auth, NotificationTypes as type ");
		query.append(
				"WHERE n.idProcedure = 3 and n.estadoNotif =? and n.idExpediente= ute.oidUTE and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp  and ute.status not in ('H') and auth.idProcedure=3 and type.idNotifType=n.tipoNotif");
		// Rejected notifications are those in state "9".
		params.add(String.valueOf(9));

		if (numExp != null && numExp.length() > 0) {
			query.append(" and UPPER(ute.documentNumber) like ? ");
			params.add("%" + numExp.toUpperCase().trim() + "%");
		}
		if (razonSocial != null && razonSocial.length() > 0) {
			query.append(" AND UPPER(ute.registeredName) like  ? ");
			params.add("%" + razonSocial.toUpperCase().trim() + "%");
		}
		if ((tipoNotif != null) && (tipoNotif.compareTo("0") != 0)
				&& (tipoNotif.length() > 0) && (!tipoNotif.equalsIgnoreCase("-1"))) {
			query.append(" and n.tipoNotif= ?");
			params.add(tipoNotif);
		}
		// Unlike the sent search, the date range here filters on the rejection date fecRechazo,
		// not on fecReg.
		if (desde != null && desde.length() > 0) {
			query.append(" AND n.fecRechazo >= "
					+ adpt.toDate(adpt.concatenar("?",
							" ' 00:00:00'")));
			params.add(desde);
		}
		if (hasta != null && hasta.length() > 0) {
			query.append(" AND n.fecRechazo <= "
					+ adpt.toDate(adpt.concatenar("?",
							" ' 23:59:59'")));
			params.add(hasta);
		}

		query.append(" order by 1,2,3");

		List<Object> lista = getHibernateTemplate().find(query.toString(),
				params.toArray());

		Iterator it = lista.iterator();
		while (it.hasNext()) {
			DatosNotificacionVO not = new DatosNotificacionVO();
			Object[] x = (Object[]) it.next();
			Notifications notif = (Notifications) x[0];
			NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
			OperatorUte operador = (OperatorUte) x[2];
			NotificationTypes tipo = (NotificationTypes) x[3];

			not.setNumExp(operador.getUteId());
			not.setIdExpediente(notif.getIdExpediente().toString());
			not.setTituloExpediente(operador.getRegisteredName());
			not.setCifEmpresa(notif.getCifEmp());
			not.setIdNotificacion(notif.getIdNotificacion().toString());
			not.setNomEmpresa(operador.getRegisteredName());
			not.setNifDestinatario(autorizado.getNifCif());
			not.setNombreDestinatario(autorizado.getNombre());
			not.setFolderNumber(not.getNumExp());
			not.setIdActo(notif.getTipoNotif());
			not.setTextoNotificacion("es", notif.getTextoNotifCas());
			not.setEstado(notif.getEstadoNotif());
			not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
			not.setFechaPublicacion(notif.getFecDeposito());
			not.setTipoNotif(notif.getTipoNotif());
			not.setDescTipoNotif(tipo.getNombre());

			// Obtenemos el idioma a partir de idiomaAviso
			Integer idi = autorizado.getIdiomaAviso();
			if (new Integer(2)
					.equals(idi))
				not.setIdioma("eu");
			else
				not.setIdioma("es");

			// Obtenemos el acto de la notificacion
			// Lo seteamos a resolucion
			not.setIdActo("RESOL");
			not.setNombreActo("es", notif.getActoNotif());
			if (notif.getActoNotifEus() != null)
				not.setNombreActo("eu", notif.getActoNotifEus());

			// Buscamos el remitente de la notificacion
			not.setNifRemitente(notif.getPuestoTecAdm());

			not.setCodProcedimiento("3");

			// Obtenemos los documentos ejgv
			if (notif.getEjgvDocument() != null)
				not.setEjgvDocument(notif.getEjgvDocument());

			not.setDenominacionExpediente(operador.getRegisteredName());
			not.setDescNotif(tipo.getNombre());
			// Only this search copies the rejection reason into the value object.
			not.setMotivoRechazo(notif.getMotivoRechazo());
			not.setNumeroRegistro(notif.getNumReg());
			not.setFechaCreacion(notif.getCreationDate());

			not.setAsuntoGal(notif.getActoNotifEus());
			not.setAsuntoCas(notif.getActoNotif());

			resultado.add(not);
		}
		return resultado;
	}

}
