package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentContract;

import java.util.List;

/**
 * Define los metodos de acceso a datos complejos para el objeto
 * autorizadosContratacion.
 */
public interface AuthorizedAgentContractDao extends Dao {

    /**
     * Returns the AuthorizedAgentContract rows whose idAuthorizedAgentType equals tipoAutorizado.
     */
    public List<AuthorizedAgentContract> buscarTiposContratoParaAutorizado(Long tipoAutorizado) throws Exception;
    /**
     * Returns every AuthorizedAgentContract row, with no filter.
     */
    public List<AuthorizedAgentContract> buscarTiposContratoAutorizados() throws Exception;
}
