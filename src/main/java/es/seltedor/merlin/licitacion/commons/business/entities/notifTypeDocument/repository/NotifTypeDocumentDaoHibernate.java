/*
 * Implements the notification-type document store on Spring's HibernateTemplate, obtained from
 * BaseDaoHibernate. Lookups build HQL text with the id appended. findById runs its query inside a
 * HibernateCallback so the document's byte content, treated as a heavy field, can be initialised
 * while the session is still open. create, update and delete hand the entity straight to the
 * template, and findByTipoNotificacion lists the documents that share one notification type id.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notifTypeDocument.repository;

import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.licitacion.commons.business.entities.notifTypeDocument.NotifTypeDocument;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class NotifTypeDocumentDaoHibernate extends BaseDaoHibernate implements
		NotifTypeDocumentDao, HeavyFields<NotifTypeDocument> {

	@SuppressWarnings("unchecked")
	public NotifTypeDocument findById(final Long idDocument)
			throws Exception {
		NotifTypeDocument devolver = null;
		try {
			final StringBuffer query = new StringBuffer();
			query.append("from NotifTypeDocument c where c.idDocument = " + idDocument.toString());
			// The callback runs while the Hibernate session is open, which is why
			// initializeHeavyFields is called inside it rather than after execute returns.
			devolver = (NotifTypeDocument) getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session)
						throws HibernateException, SQLException {
					NotifTypeDocument result = null;
					Query queryObject = session.createQuery(query.toString());
					List<NotifTypeDocument> lista = (List<NotifTypeDocument>) queryObject.list();
					// Only a single non-null match counts: zero rows, or two or more rows, leave
					// result null.
					if (lista != null && lista.size()==1 && lista.get(0)!=null){
						result = (NotifTypeDocument) lista.get(0);
						initializeHeavyFields(result);
					}	
					return result;
				}
			});
			// A null result becomes a not-found exception, so callers never receive null from
			// findById.
			if (devolver==null){
				throw new RegistroNoEncontradoException("No encontrado AttachedDocument por clave primaria " + idDocument.toString(), idDocument.toString());
			}
		} catch (Exception e) {
			throw e;
		}		
		return devolver;
	}

	/**
	 * The Long argument becomes the notification type id; the filled entity is saved through the
	 * template and the same instance is returned.
	 */
	public NotifTypeDocument create(String nombre, byte[] contenido, User firmante, String tipoDocumento, Long tipoNotificacion, String extension) throws SQLException {
		NotifTypeDocument objeto = new NotifTypeDocument();
		objeto.setFirmante(firmante);
		objeto.setDocumento(contenido);
		objeto.setNombre(nombre);
		objeto.setTipoDocumento(tipoDocumento);
		objeto.setIdNotificacionType(tipoNotificacion);
		objeto.setExtension(extension);
		
		getHibernateTemplate().save(objeto);
		return objeto;
	}

	public void update(NotifTypeDocument objeto) {
		getHibernateTemplate().update(objeto);
	}

	
	

	public void delete(NotifTypeDocument objeto) {
		getHibernateTemplate().delete(objeto);
	}
	
	
	
	@SuppressWarnings("unchecked")
	public List<NotifTypeDocument> findByTipoNotificacion(Long id) throws Exception {
		List<NotifTypeDocument> lista = new ArrayList<NotifTypeDocument>();
		try {
			StringBuffer query = new StringBuffer();
			query.append("from NotifTypeDocument c where c.idNotificacionType = " + id.toString());
			// A type id with no documents yields an empty list rather than an exception; failures
			// are logged at debug level and rethrown.
			lista = (List<NotifTypeDocument>) getHibernateTemplate().find(query.toString());

		} catch (Exception e) {
			log.debug("Error los documentos de un tipo de notificacion concreto" + id.toString());
			throw e;
		}
		return lista;
	}
	
	
	
	
	
	/**
	 * Inicializa los campos pesados, 
	 * esto es, el contenido byte[] del documento
	 */
	public void initializeHeavyFields(NotifTypeDocument object) {
		// Forces the byte content to load, so it must run inside an open session, as findById
		// does.
		Hibernate.initialize(object.getDocumento());
	}
}
