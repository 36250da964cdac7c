package es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.CallSpecification;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface CallSpecificationDao{

/**
 * Creates and stores a new pliego and returns the saved instance.
 */
public CallSpecification create(Integer IdExpediente,String nombre,String Extension,byte[] Documento,String tipoDocumento,Integer tipoPliego);

/**
 * Throws RegistroNoEncontradoException when no pliego has that id; a found pliego comes back with
 * its document loaded.
 */
public CallSpecification findByPrimaryKey(Long idPliego)throws RegistroNoEncontradoException;

/**
 * Returns only name, type and id of each pliego, without the document; never null.
 */
public List<CallSpecification> findByCallId(Integer IdExpediente);

public void update(CallSpecification pliego);

public void delete(CallSpecification pliego);

/** Obtiene el numero de pliegos que tiene un idExpediente y un tipoPliego.
 * @param idExpediente
 * @param tipoPliego Valor del pliego segun CallSpecification.tipoPliegoEnum
 */
public long countPliegosByIdExpAndType(Integer idExpediente, Integer tipoPliego);

/** Obtiene una lista de pliegos con un id de expediente y tipo de pliego dado 
 * y que no esten vacios. Recoge la informacion minima
 * @param idExpediente
 * @param tipoPliego
 */
public List<CallSpecification> findByCallIdAndTypeWithDoc(Integer idExpediente, Integer tipoPliego);

/**
 * Pliegos whose register document has managerStatus 0, 3, 4 or 5 and is not dropped.
 */
public List<CallSpecification> findPendingDocumentsDocumentalManager();

public void deleteByIdExp(Integer idExp) throws RegistroNoEncontradoException, SleException;

public List<CallSpecification> findByCallIdWithRegisterDocument(Integer IdExpediente);
}
