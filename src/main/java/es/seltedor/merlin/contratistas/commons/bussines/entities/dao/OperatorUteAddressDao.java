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
	 * Retorna la OperatorUteAddress con el identificador oid
	 *
	 * @param oid El identificador de la OperatorUteAddress a recuperar
	 * @return La OperatorUteAddress recueperada
	 */
	public OperatorUteAddress findByPrimaryKey(Long oid);

	/**
	 * Retorna todos las OperatorUteAddress correspondientes a los datos
	 *
	 * @param oid OperatorUteAddress id
         * @param operatorUteId Id de la UTE         
         * @param addressType Tipo Dirección
         * @param email Correo electrónico
         * @param eNotification Indicador de notificación electrónica
	 * @return El número de OperatorUteAddress
	 */
	public Long countBy(     Long oid, 
                                 String operatorUteId, 
                                 OperatorUteAddressTypeEnum addressType, 
                                 String email, 
                                 Boolean eNotification);

	/**
	 * Busca todas las OperatorUteAddress correspondientes a los datos
	 *
	 * @param oid OperatorUteAddress id
         * @param operatorUteId Id de la UTE         
         * @param addressType Tipo Dirección
         * @param email Correo electrónico
         * @param eNotification Indicador de notificación electrónica
	 * @param firstResult
	 * @param maxResults
	 * @param sortBy
	 * @param sortDirection
	 * @return listado de las direcciones de la UTE de un Operador
	 */
	public List<OperatorUteAddress> findBy(
                      Long oid, 
                      String operatorUteId, 
                      OperatorUteAddressTypeEnum addressType, 
                      String email, 
                      Boolean eNotification,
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
