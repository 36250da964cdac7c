package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AccreditationType;

import java.util.List;

public interface AccreditationTypeDao extends Dao {

    /**
     * Active solvency types, ordered by description.
     */
    public List<AccreditationType> buscarTiposSolvencias() throws Exception;
    /**
     * Active solvency types marked obligatorio 'S'.
     */
    public List<AccreditationType> buscarTiposSolvenciasObligatorias() throws Exception;
    /**
     * Counts the rows buscarTiposAcreditacion would return for the same filters.
     */
    public Long contarTiposAcreditacion(String searchName, Integer searchActive) throws Exception;
    /**
    * Find accreditation types searching by name and dropped flag.
    * @param searchName Name to search, null for all.
    * @param searchActive Dropped value to match, 2 for both.
    * @param startIndex First row to read, negative counts as 0.
    * @param count Rows to read, negative for all.
    * @throws Exception 
    */
    public List<AccreditationType> buscarTiposAcreditacion(String searchName, Integer searchActive, int startIndex, int count) throws Exception;
    /**
     * Active non-solvency types marked obligatorio 'S'.
     */
    public List<AccreditationType> buscarTiposAcreditacionesObligatorias() throws Exception;
    public AccreditationType findById(Long id) throws Exception;
    /**
     * All active non-solvency types.
     */
    public List<AccreditationType> obtenerListaOtrasAcreditaciones() throws Exception;
    
}
