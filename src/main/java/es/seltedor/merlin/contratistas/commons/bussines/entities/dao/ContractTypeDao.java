package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;

import java.util.List;

/**
 * Define los metodos de acceso a datos complejos para el objeto tiposContrato
 *
 */
public interface ContractTypeDao extends Dao {

    /**
     * Obtiene todos los objeto ContractType.
     *
     * @return List<ContractType> lista de objetos ContractType.
     * @throws Exception - en caso de error, con información acerca del mismo.
     */
    public List<ContractType> buscarTiposContratos() throws Exception;
    public ContractType findById(Long id) throws Exception;
    public ContractType findByIdFetchSobres(Long id) throws Exception;
    /**
     * Takes the same nombre and activo filters as contarTiposContratos, plus iniRef and
     * cantidadResultados.
     */
    public List<ContractType> buscarTiposContratos(String nombre,Boolean activo,int iniRef,int cantidadResultados) throws Exception;
    /**
     * Returns a long count for the nombre and activo filters.
     */
    public long contarTiposContratos(String nombre,Boolean activo) throws Exception;
    /**
     * Declares no checked exception, so callers need no try block.
     */
    public List<ContractType> buscarContratosConPresentacionContinua();


    
}
