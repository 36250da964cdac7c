package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurposeTypes;

import java.util.List;

/**
 * Interfaz para realizar los accesos a datos a la entidad
 * de persistencia desplegable Purpose Types.
 *
 */
public interface CorporatePurposeTypesDao extends Dao {
        
    
    /**
     * Obtiene todos los tipos de Purpose
     * @return una lista de tipos de Purpose
     * @throws Exception excepción
     */
    public List<CorporatePurposeTypes> findPurposeTypes() throws Exception;
}
