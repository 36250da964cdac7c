/*
 * Implements the attachment DAO over a Spring HibernateTemplate, which must be injected through
 * setTemplate before any other method is called. create copies an AdjuntosVO into a new entity and
 * saves it. findByPrimaryKey runs a named query inside a session callback and initializes the
 * document bytes there, while that session is open. The signer update and the document read build
 * on findByPrimaryKey. They pass on its RegistroNoEncontradoException when the key matches no
 * single row. Listing and the pending-signature count go straight through the template's find
 * methods.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.repository;

import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.NotificationsAttachments;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class NotificationsAttachmentsDaoHibernate implements NotificationsAttachmentsDao, HeavyFields<NotificationsAttachments> {
	
	/**
	 * Every query and write in this class runs through this helper; it stays null until
	 * setTemplate is called.
	 */
	private HibernateTemplate template;
	
	/**
	 * Crea un nuevo adjunto para la notificacion.
	 * @param adjunto adjunto a notificar
	 * @param idNotificacion notificacion a la que se incorpora el adjunto.
	 * @return informacion del adjunto guardado. 
	 */
	@Override public NotificationsAttachments create(final AdjuntosVO adjunto, final Long idNotificacion)
		throws SQLException{
		// Each value is copied from the VO as is, except the notification id, which comes from the
		// separate argument. The same instance handed to save is returned.
		final NotificationsAttachments objeto = new NotificationsAttachments();
		objeto.setIdNotificacion(idNotificacion);
		objeto.setDocumento(adjunto.getDocumento());
		objeto.setNombreDoc(adjunto.getNombreDoc());
		objeto.setFirmaDoc(adjunto.getFirmaDocumento());
		objeto.setFirmante(adjunto.getDniFirmante());
		objeto.setIdRepudio(adjunto.getIdRepudio());
		objeto.setTipoDocumento(adjunto.getTipoDocumento());
		objeto.setExtension(adjunto.getExtension());
		objeto.setXmlDocument(adjunto.getXmlResumen());
		template.save(objeto);
		return objeto;
	}


	@Override public NotificationsAttachments findByPrimaryKey(final Long idAdjuntoNotificacion) throws RegistroNoEncontradoException {
		// Names and values are paired by index, and the loop below binds only up to the shorter of
		// the two arrays.
		final String[] parametros = new String[1];
		final Object[] valores = new Object [1];
		parametros[0] = "idAdjuntoNotificacion";
		valores[0] = idAdjuntoNotificacion;
		
		NotificationsAttachments na = 
			(NotificationsAttachments) this.template.execute(
					new HibernateCallback(){
						@Override public Object doInHibernate(Session session) 
							throws HibernateException, SQLException {
							
							NotificationsAttachments result = null;
							
							final Query queryObject = 
								session.getNamedQuery("findNotifAttachmentByPrimaryKey");
							
							
							for (int i = 0; i < parametros.length && i < valores.length; i++){
								queryObject.setParameter(parametros[i], valores[i]);
							}
							final List<NotificationsAttachments> lista = queryObject.list();
							// Only a list holding exactly one non-null entity gives a result. No
							// rows, or for example two rows, leave result null, which becomes
							// RegistroNoEncontradoException below.
							if ((lista != null) && (lista.size() == 1) 
									&& (lista.get(0) != null)){
								result = lista.get(0);
								
								//Inicializar datos pesados
								initializeHeavyFields(result);
								
							}
							
							
							return result;
						}
			});
		
		if (na == null) {
			// The requested id is passed as text together with the message.
			throw new RegistroNoEncontradoException(
					"No encontrado NotificationsAttachments por clave primaria", 
					idAdjuntoNotificacion.toString());
		}
		
		return na;
	}
	
	@Override public void update(final NotificationsAttachments objeto){
		// Both update and delete hand the entity straight to the template, with no existence check
		// first.
		this.template.update(objeto);
	}
	
	@Override public void delete(final NotificationsAttachments objeto){
		template.delete(objeto);
	}
	
	/**
	 * @param template the template to set
	 */
	public void setTemplate(final HibernateTemplate template) {
		this.template = template;
	}
	
	
	
	/**
	 * @see es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.repository.NotificationsAttachmentsDao#findByIdNotification(int)
	 */
	@Override
	public List<NotificationsAttachments> findByIdNotification(int notif) {
		StringBuffer query = new StringBuffer();
		final List<Object> params = new ArrayList<Object>();
		query.append("Select adj from NotificationsAttachments as adj ");
		query.append("WHERE adj.idNotificacion = ?");
		// The int id is bound as a Long, the type of idNotificacion.
		params.add(Long.valueOf(notif));
		// The single positional parameter is bound from params. Unlike findByPrimaryKey, no
		// matching rows raise no exception here.
		final List<NotificationsAttachments> lista = template.find(
				query.toString(), params.toArray());
		return lista;
	}
	
	/**
	 * Consulta si una notificación tiene algún documento pendiente de firma.
	 * @param idNotificacion notificación
	 * @return false si el recuento de documentos pendientes de firma es cero,
	 *         true en otro caso.
	 */
	@Override public boolean hayDocsPendientesFirma(final Long idNotificacion)
		throws Exception{
		// The flag starts at true, so every outcome other than a count of exactly 0 reports
		// pending documents.
		boolean hayDocs = true;
		
		final String[] parametros = new String[2];
		final Object[] valores = new Object[2];
		parametros[0] = "nifFirmante";
		parametros[1] = "idNotif";
		// The named query receives this fixed signer value together with the notification id.
		valores[0] = "00000000T";
		valores[1] = idNotificacion;
		final List resultado = 
			this.template.findByNamedQueryAndNamedParam(
					"isDocumentPendingForSign", parametros, valores);
		if (resultado != null){
			// The first row is read as the Long count. A null list or a null count keeps the
			// default true, and a count of 3 also gives true; only 0 gives false.
			final Long cuenta = (Long) resultado.get(0);
			if ((cuenta != null) && (cuenta.longValue() == 0)){
				hayDocs = false;
			}
		}
		
		return hayDocs;
	}
	
	@Override public byte[] obtenerAdjunto(final Long idAdjunto) 
		throws RegistroNoEncontradoException, Exception{
		
		// Lookup goes through findByPrimaryKey, which has already initialized the document, so the
		// bytes are loaded before they are returned.
		final NotificationsAttachments adjunto = this.findByPrimaryKey(idAdjunto);
		return adjunto.getDocumento();
	}
	
	/**
	 * @see es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.repository.NotificationsAttachmentsDao#actualizarFirmante(java.lang.Long, java.lang.String)
	 */
	@Override public void actualizarFirmante(final Long idAdjunto, final String dniFirmante) 
		throws RegistroNoEncontradoException{
		
		// A null id is rejected with the same exception type as a missing row, before any query
		// runs.
		if (idAdjunto == null){
			throw new RegistroNoEncontradoException(
					"No se ha recibido un identificador de BBDD para el adjunto");
		}
		final NotificationsAttachments adjunto = this.findByPrimaryKey(idAdjunto);
		adjunto.setFirmante(dniFirmante);
		// The entity loaded by key is changed in place and written back, so apart from the signer
		// it carries the values just read.
		this.template.update(adjunto);
	}
	
	/**
	 * @see es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.repository.NotificationsAttachmentsDao#actualizarFirmante(es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO)
	 */
	@Override public void actualizarFirmante(final AdjuntosVO adjunto) 
		throws RegistroNoEncontradoException{
		// Both the id and the signer come from the VO; a VO without an id ends in the null check
		// of the other overload.
		this.actualizarFirmante(adjunto.getIdAdjunto(), adjunto.getDniFirmante());
	}
	
	

	@Override public void initializeHeavyFields(NotificationsAttachments object) {
		// Hibernate.initialize forces the document to load. findByPrimaryKey calls this inside its
		// session callback, where the session needed for loading is open.
		Hibernate.initialize(object.getDocumento());
	}

}
