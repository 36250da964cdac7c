package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;

import java.util.List;

/**
 * Interfaz DAO para las direcciones de una UTE
 *
 */
public interface OperatorUteAddressDao {
        
	/** RequestUte Columna IdUTE */
	public final static String SORTBY_UTE_ID = "operatorUteId";
	
	/** Columna por defecto para el ordenamiento */
	public final static String SORTBY_DEFAULT = OperatorUteAddressDao.SORTBY_UTE_ID;
	
	/**
	 * Carga una nueva OperatorUteAddress en la base de datos
	 *
	 * @param requestUteAddress OperatorUteAddress a insertar en la base de datos
	 * @return DAO con los datos cargados en la base de datos
	 */
	public OperatorUteAddress create(OperatorUteAddress requestUteAddress);

	/**
	 * Actualiza una OperatorUteAddress en la base de datos
	 *
	 * @param requestUteAddress OperatorUteAddress a modificar
	 */
	public void update(OperatorUteAddress requestUteAddress);

	/**
	 * Retorna la OperatorUteAddress con el identificador index
	 *
	 * @param index El identificador de la OperatorUteAddress a recuperar
	 * @return La OperatorUteAddress recueperada
	 */
	public OperatorUteAddress findByPrimaryKey(Long index);

	/**
	 * Retorna todos las OperatorUteAddress correspondientes a los datos
	 *
	 * @param operatorUteId OperatorUteAddress id
         * @param netiqueta Netiqueta dirección         
         * @param addressType Tipo Dirección
         * @param direccion Dirección
         * @param enabled Indicador de dirección indicadora
	 * @return El número de OperatorUteAddress
	 */
	public Long countBy(     Long operatorUteId, 
                                 String netiqueta, 
                                 OperatorUteAddressTypeEnum addressType, 
                                 String direccion, 
                                 Boolean enabled);

	/**
	 * Busca todas las OperatorUteAddress correspondientes a los datos
	 *
	 * @param operatorUteId OperatorUteAddress id
         * @param netiqueta Netiqueta dirección         
         * @param addressType Tipo Dirección
         * @param direccion Dirección
         * @param enabled Indicador de dirección indicadora
	 * @param firstResult
	 * @param maxResults
	 * @param sortBy
	 * @param sortDirection
	 * @return listado de las direcciones de la UTE de un Operador
	 */
	public List<OperatorUteAddress> findBy(
                      Long operatorUteId, 
                      String netiqueta, 
                      OperatorUteAddressTypeEnum addressType, 
                      String direccion, 
                      Boolean enabled,
			 int firstResult, 
                         int maxResults, 
                         String sortBy, 
                         int sortDirection);
        
        /**
	 * Elimina la OperatorUteAddress de la base de datos
	 *
	 * @param direccion OperatorUteAddress a eliminar
	 */
	public void delete(OperatorUteAddress direccion);
        
}
