package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentRequest;

import java.util.List;

/**
 * DAO contract for LegalAgentRequest, mirroring the LegalAgent queries.
 */
public interface LegalAgentRequestDao extends Dao {
	
	public List<LegalAgentRequest> buscarApoderados(Long idDatosOperador) throws Exception;
	
	public LegalAgentRequest findByID(Long idLegalAgent, String hasPurpose) throws Exception;
	
	public LegalAgentRequest buscarApoderadoByIdentificador(Long idOperatorData, String documentoIdentificacion) throws Exception;

    public boolean existeApoderadoByIdentificador(Long idOperatorData, Long idTipoDocumentoIdentificacion, String documentoIdentificacion) throws Exception;

    /**
     * Returns the agent whose purpose has the given id, or null when none matches.
     */
    public LegalAgentRequest buscarApoderadoByPurposeId(Long purposeId) throws Exception;


    /**
     * Permite obtener todos los apoderados asociados a un documento
     * @param idDocumentAttached Identificador del documento al que estan asociados
     * @return Listado de representantes o excepción si no existe ninguno
     * @throws Exception
     */
    public List<LegalAgentRequest> findByIdDocumentAttached(Long idDocumentAttached) throws Exception;

}
