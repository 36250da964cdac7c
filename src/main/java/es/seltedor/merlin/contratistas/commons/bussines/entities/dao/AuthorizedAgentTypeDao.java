package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentType;

import java.util.List;

/**
 * Define los metodos de acceso a datos complejos para el objeto tiposFirma.
 */
public interface AuthorizedAgentTypeDao extends Dao {

    /**
     * Returns all agent types, ordered by descripcion.
     */
    public List<AuthorizedAgentType> buscarTiposAutorizados() throws Exception;
    /**
     * Returns the type with that id, or null.
     */
    public AuthorizedAgentType buscarTipoAutorizado(Long idTipoAutorizado) throws Exception;
}
