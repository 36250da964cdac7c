package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgent;

import java.util.List;

/**
 * Data access for LegalAgent: by company, by id with or without its purpose, by attached
 * document, and an existence check.
 */
public interface LegalAgentDao extends Dao {

    public List <LegalAgent> buscarApoderados(Long idEmpresa) throws Exception;

    public LegalAgent findByID(Long id, String hasPurpose) throws Exception;

    public boolean existeApoderadoByIdentificador(Long id, Long tipoDocumentacion, String identificador) throws Exception;

    public List<LegalAgent> findByIdDocumentAttached(Long idDocument) throws Exception;

}
