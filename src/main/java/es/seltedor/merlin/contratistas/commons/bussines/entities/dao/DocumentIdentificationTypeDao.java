package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;

import java.util.List;

/**
 * Interfaz DAO para la entidad Tipo de identificación de personas.
 * 
 * 
 */
public interface DocumentIdentificationTypeDao extends Dao {

    /**
     * Obtiene los tipos de documento de identificación por tipo de persona
     * @param idTipoPersona identificador del tipo de persona
     * @return lista de tipos de documento de identificación
     * @throws Exception excepción
     */
    public List<DocumentIdentificationType> buscarTiposDocumentosIdentificacionByTipoPersona(Long idTipoPersona) throws Exception;

    /**
     * Each non-null argument adds an exact-match filter, and an empty description is ignored. With
     * all three null, every type is returned, ordered by idTipoPersona.
     */
    public List<DocumentIdentificationType> findByCriteria(Long doc_identification_type_id, String description, Long person_id) throws Exception;
}
