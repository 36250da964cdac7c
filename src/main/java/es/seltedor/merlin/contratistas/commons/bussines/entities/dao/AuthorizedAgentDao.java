/*
 * Declares the lookups for AuthorizedAgent: by operator data, by primary key, and an existence
 * check.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgent;

import java.util.List;

/**
 * Define los metodos de acceso a datos complejos para el objeto autorizadosFirma.
 */
public interface AuthorizedAgentDao extends Dao {

    public List<AuthorizedAgent> buscarAutorizados(Long idDatosOperador) throws Exception;
    public AuthorizedAgent findByID(Long idAuthorizedAgent) throws Exception;
    /**
     * Identifies the agent by document type identifier, document number and owning operator data
     * id.
     */
    public boolean existeAutorizadoByIdentificador(Long idOperatorData
        ,Long idTipoDocumentoIdentificacion,String documentoIdentificacion) throws Exception;
    
}
