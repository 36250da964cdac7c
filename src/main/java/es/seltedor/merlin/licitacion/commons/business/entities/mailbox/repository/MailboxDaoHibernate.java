package es.seltedor.merlin.licitacion.commons.business.entities.mailbox.repository;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.licitacion.commons.business.entities.mailbox.Mailbox;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.List;

public class MailboxDaoHibernate extends BaseDaoHibernate implements MailboxDao {

	@Override
	/**
	 * Recupera un objeto Mailbox dado su código de expediente y el código del estado
	 * @param codExpediente
	 * @param codEstado
	 * @throws Exception
	 */
	public Mailbox findNotificacion(String codExpediente, Integer codEstado) throws Exception {
		
		Mailbox devolver = null;
		try {
			
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			
			query.append("Select l ");
			query.append("FROM Mailbox as l ");

			// The parameter order below must follow the placeholders: codExpediente first, then
			// codEstado.
			query.append("WHERE l.codExpediente = ? ");
			query.append("AND l.codEstado = ? ");
			
			params.add(codExpediente);
			params.add(codEstado);
			
			//Debe existir exactamente un registro
			List lista = getHibernateTemplate().find(query.toString(), params.toArray());
			
			// Zero rows, more than one row or a null single row all raise
			// RegistroNoEncontradoException. Callers cannot tell from the exception type whether
			// the row was missing or duplicated.
			if (lista != null && lista.size() == 1 && lista.get(0) != null){
				devolver = (Mailbox)lista.get(0);
			}
			else
				
				throw new RegistroNoEncontradoException("No encontrado Registro o Registro duplicado, en el buzón para el expediente Nº " + codExpediente + " y código de estado " + codEstado.toString(), codExpediente + "/" + codEstado.toString());
			
		}
		catch (Exception e) {
			throw e;
		}
		
		return devolver;
		
	}

	@Override
	/**
	 * Determina si existe o no una notificación con un determinado código de expediente y un código de estado concreto
	 * @param codExpediente
	 * @param codEstado
	 * @throws Exception
	 */
	public boolean existeNotificacion(String codExpediente, Integer codEstado)	throws Exception {
		
		boolean existe = false;
		try {
			
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			
			query.append("Select l ");
			query.append("FROM Mailbox as l ");

			query.append("WHERE l.codExpediente = ? ");
			query.append("AND l.codEstado = ? ");
			
			params.add(codExpediente);
			params.add(codEstado);
			
			List lista = getHibernateTemplate().find(query.toString(), params.toArray());
			
			// Any non-empty result counts as existing, including duplicates. The whole entities
			// are loaded only to test whether any rows exist.
			if (lista != null && lista.size() != 0){
				existe = true;
			}

		}
		catch (Exception e) {
			throw e;
		}
		
		return existe;
		
	}
	
}
