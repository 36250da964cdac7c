/*
 * Declares the same lookups as the agent DAO, but for AuthorizedAgentRequest entities.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentRequest;

import java.util.List;

/**
 * Define los metodos de acceso a datos complejos para el objeto autorizadosFirma.
 */
public interface AuthorizedAgentRequestDao extends Dao {

   public List<AuthorizedAgentRequest> buscarAutorizados(Long idDatosOperador) throws Exception;
    public AuthorizedAgentRequest findByID(Long idAuthorizedAgent) throws Exception;
    /**
     * Matches on document type identifier, document number and operator data id; true means such a
     * request exists.
     */
    public boolean existeAutorizadoByIdentificador(Long idOperatorData
            ,Long idTipoDocumentoIdentificacion,String documentoIdentificacion) throws Exception;
}
