package es.seltedor.merlin.licitacion.commons.business.entities.tokens.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tokens.Token;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;

/**
 * Interface con las operaciones con un token
 *   
 */

public interface TokenDao 
{		
	/**
	 * Alta de tokent
	 * @param tokenId
	 * @param tinUser tin del usuario
	 * @param operation operacion
	 * @param callId
	 * @param creationDate fecha de creacion
	 * @return token
	 */
	public Token create(String tokenId, String tinUser, String operation, Integer callId, Date creationDate);
	
	/**
	 * Obtiene un token por clave primaria
	 * @param tokenId
	 * @return token
	 * @throws RegistroNoEncontradoException
	 */
	public Token findByPrimaryKey(String tokenId)
		throws RegistroNoEncontradoException;
	
	/**
	 * Borra un tokent
	 * @param objeto token
	 */
	public void delete(Token objeto);
	
}
