/*
 * Declares the persistence operations for contract records, which are keyed by expediente id,
 * company CIF and lot code. It covers creation with growing sets of fields, lookup, deletion,
 * update and several filtered searches. The lookups by key and by expediente declare
 * RegistroNoEncontradoException for the case where no record is found.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.contracts.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.contracts.Contracts;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.actas.ContratosAFirmarVO;

import java.util.List;

public interface ContractsDao {
	

	/**
	 * The shortest create overload fills only expediente, company, observations and signing post.
	 * The later overloads add guarantee, payment, obligations, document bytes, status, contract
	 * oid, lot code and finally a register document.
	 */
	public Contracts create(Integer IdExpediente,String Cifemp,String observaciones,String firmanteAdm);

	public Contracts findByPrimaryKey(Integer IdExpediente, String CifEmpresa, String LotCode) throws RegistroNoEncontradoException;	

	public Contracts create(Integer IdExpediente,String Cifemp,String Garantiadef,String Pagoanuncio,String Otrasoblig,String Observaciones,String Puestofirmanteadm,byte[] Doccontrato,String Estadocontrato);	

	public Contracts create(Integer IdExpediente,String Cifemp,String Garantiadef,String Pagoanuncio,String Otrasoblig,String Observaciones,String Puestofirmanteadm,byte[] Doccontrato,String Estadocontrato,String Oidcontrato, String LotCode);

	/**
	 * Links the new contract to a RegisterDocument, which findPendingDocumentsDocumentalManager
	 * later joins on.
	 */
	public Contracts create(Integer IdExpediente,String Cifemp,String Garantiadef,String Pagoanuncio,String Otrasoblig,String Observaciones,String Puestofirmanteadm,byte[] Doccontrato,String Estadocontrato,String Oidcontrato, String LotCode, RegisterDocument registerDocument);
	
	/**
	 * Removes every contract found for the expediente and company pair, whatever its lot.
	 */
	public void deleteContractsByIdCif(Integer idExpediente, String cifEmpresa);
	
	public void delete(Contracts objeto);

	public void update(Contracts objeto);
		
	public List<Contracts> findPendingDocumentsDocumentalManager();
	
	/**
	 * Matches contracts whose signing post equals the given NIF, optionally narrowed by entity,
	 * organism and department.
	 */
	List<Contracts> findPendingSignature (String nifUsuario, String idEntidad, String idOrganismo, String idDepartamento);
	
	List<Contracts> findByIdExpediente (Integer idExpediente) throws RegistroNoEncontradoException;
	
	List<Contracts> findByStatus (String estado);
	
	public List<ContratosAFirmarVO> findByfirmaAdministracion(String puestoFirmanteAdm);
	
}
