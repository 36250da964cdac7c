/*
 * Declares one lookup: the LegalAgentContract records whose legal-agent type matches the given
 * value, returned as a list.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentContract;

import java.util.List;

public interface LegalAgentContractDao extends Dao {

    public List <LegalAgentContract> buscarTiposContratoParaApoderado(Long tipoApoderado) throws Exception;
}
