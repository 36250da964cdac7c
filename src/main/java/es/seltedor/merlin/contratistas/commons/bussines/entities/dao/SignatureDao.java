/*
 * Contract for Signature persistence. It creates a signature from registration XML, signature,
 * OCSP and timestamp bytes plus a registration number and date. It finds signatures by primary key
 * or operator-data id, and deletes or updates an existing one.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Signature;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.List;

public interface SignatureDao extends Dao {
	
	public abstract Signature create(String xmlRegistro, byte[] firma, byte[] ocsp, byte[] timestamp, String numeroRegistro,Date fechaRegistro);    
	public abstract Signature findByPrimaryKey(Long pk)throws RegistroNoEncontradoException;
	public List<Signature> findByIdOperator(Long idDatosOperador) throws Exception;
	public abstract void delete(Signature objeto);
    public abstract void update(Signature objeto);	
	
}
