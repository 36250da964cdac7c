package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurpose;

import java.util.List;

/**
 * Interfaz para realizar los accesos a datos a la entidad
 * de persistencia Escritura Constitución.
 * 
 */
public interface CorporatePurposeDao extends Dao {
    
    /**
     * Obtiene la escritura Constitución por su identificador de escritura
     * @param idPurpose identificador Purpose de la escritura
     * @return la escritura
     * @throws Exception excepción
     */
     public CorporatePurpose findByIdPurpose(Long idPurpose) throws Exception;
     
     /**
     * Obtiene la escritura Constitución por su identificador de documento adjunto
     * @param idDocumentAttached identificador de documento adjunto de la escritura
     * @return las escrituras
     * @throws Exception excepción
     */
     public List<CorporatePurpose> findByIdAttachedDocument(Long idDocumentAttached) throws Exception;

     /**
     * Obtiene la escritura Constitución por su identificador de dato del operador
     * @param IdOperatorDada identificador operatorData de la escritura
     * @return las escrituras
     * @throws Exception excepción
     */
     public List<CorporatePurpose> findByIdOperatorData(Long IdOperatorDada) throws Exception;

     /**
      * Obtiene los datos completos de las escrituras Constitución por su identificador de dato del operador
      * @param idOperatorData identificador operatorData de la escritura
      * @return las escrituras
      * @throws Exception excepción
      */
      public List<CorporatePurpose> findCompletePurposeByOperatorData(Long idOperatorData) throws Exception;
}
