/*
 * Hibernate-backed TransactionTypesDao that works through a HibernateTemplate. setTemplate must be
 * called before any other method, because each of them uses the template. create and
 * findByPrimaryKey log their arguments at debug level, building the message only when debug is on,
 * and then delegate to the template. findAll runs an HQL query over every TransactionTypes row.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.transactiontypes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.transactiontypes.TransactionTypes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class TransactionTypesDaoHibernate implements TransactionTypesDao
{

	private static Logger log = Logger.getLogger (TransactionTypesDaoHibernate.class);

	private HibernateTemplate template;
	
	public void setTemplate(HibernateTemplate hibernateTemplate) {
		this.template = hibernateTemplate;
	}


	public TransactionTypes create(int codigo, String denomC, String denomG) {

		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder(".create(").append(codigo).append(", ").append(denomC).append(", ").append(denomG).append(")"));
		}

		final TransactionTypes objeto  = new TransactionTypes();

		objeto.setCodigo(codigo);
		objeto.setDenomC (denomC);
		objeto.setDenomG (denomG);

		template.save(objeto);
		// Flushing right after save sends the insert before create returns, so a database error
		// from it surfaces inside create rather than at a later flush.
		template.flush();

		return objeto;

	}

	public TransactionTypes findByPrimaryKey(int codigo) throws RegistroNoEncontradoException {

		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder(".findByPrimaryKey(").append(codigo).append(")"));
		}

		final String parametro = "codigo";
		final int valor     = codigo;

		// The int code is boxed to an Integer to bind the codigo parameter of
		// findTransactionTypeByPrimaryKey; only the first matching row is returned.
		final List lista = template.findByNamedQueryAndNamedParam(
						"findTransactionTypeByPrimaryKey", parametro, Integer.valueOf(valor));

		if (!lista.isEmpty()) {
			return ((TransactionTypes)lista.get(0));
		} else {
			// The key argument of the exception is the code followed by a space; for example, 42
			// becomes "42 ".
			throw new RegistroNoEncontradoException("No encontrado TransactionTypes por clave primaria",new StringBuilder(String.valueOf(codigo)).append(" ").toString());
		}
	}

	public List findAll() {

		return template.find ("from TransactionTypes t");
	}

}
