/*
 * Creates, looks up and deletes Token records through a Spring HibernateTemplate. setTemplate must
 * be called before any other method, because each of them uses the template. create builds a Token
 * from its arguments and saves it, findByPrimaryKey runs the named query findTokenByPrimaryKey
 * with tokenId bound, and delete hands the given Token to the template.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tokens.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tokens.Token;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Implementación Hibernate del TokenDao
 *
 */

public class TokenDaoHibernate implements TokenDao
{
	private HibernateTemplate template;
	
	public void setTemplate(HibernateTemplate hibernateTemplate) {
		this.template = hibernateTemplate;
	}

	public Token create(String tokenId, String tinUser, String operacion,
						 Integer callId, Date creationDate)
	{
				
		Token objeto  = new Token();
		
		objeto.setTokenId(tokenId);
		objeto.setTinUser(tinUser);
		objeto.setOperation(operacion);
		objeto.setCallId(callId);
		objeto.setCreationDate(creationDate);
		
		template.save(objeto);
		
		return objeto;
	}
	
	public void delete (Token objeto)
	{
		template.delete(objeto);
	}

	
	

	
	public Token findByPrimaryKey(String tokenId) 
		throws RegistroNoEncontradoException
	{		
		final String parametro = "tokenId";
		final String valor     = tokenId;
		
		final List lista = template.findByNamedQueryAndNamedParam(
						"findTokenByPrimaryKey", parametro, valor);
	
		// An empty result becomes RegistroNoEncontradoException carrying the requested tokenId; if
		// several rows match, only the first is returned.
		if (!lista.isEmpty()) {
			return (Token)lista.get(0);
		} else {
			throw new RegistroNoEncontradoException("No encontrado Token por clave primaria ",tokenId);			
		}
	}
	
}
