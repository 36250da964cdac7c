package es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.ServicesTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.ServicesTypesSearch;
import es.seltedor.merlin.licitacion.commons.vo.servicestypes.TipoServicioVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * Interfaz del Dao para ServicesTypes
 * 
 */
public interface ServicesTypesDao extends GenericDao<ServicesTypes, Long> {

	/**
	 * Busca una lista de tipos de servicio a partir de la información proporcionada en el objeto
	 * de búsqueda.
	 * @param cs Objeto de búsqueda
	 * @param sortBy Campo por el que se ordenan los resultados encontrados.
	 * @param sortDirection Dirección (ASC o DESC) con el que se ordenan los resultados
	 *     encontrados.
	 * @param startIndex Posición a partir de la cual se devuelven resultados.
	 * @param count Número máximo de resultados a devolver
	 * @return Lista de ServicesTypes encontrada.
	 * @throws SleException Se produce cuando se produce une excepción no controlada.
	 */
	public List<ServicesTypes> findBy(ServicesTypesSearch cs, String sortBy, OrderDirectionEnum sortDirection,
                            int startIndex, int count) throws SleException ;
	/**
	 * Runs the same search as findBy, with the same filters, ordering and paging, but returns
	 * TipoServicioVO objects. Each one carries only the oid, nombre, nombrePropiedad and tipo of
	 * the matched ServicesTypes. A page of count entities therefore yields exactly count value
	 * objects.
	 */
	public List<TipoServicioVO> findVOBy(ServicesTypesSearch cs, String sortBy, OrderDirectionEnum sortDirection,
                            int startIndex, int count) throws SleException ;
	/**
	 * Función que contando el número de registros que cumplen las condiciones especificadas en
	 * en el objeto de búsqueda.
	 * @param csSearch Objeto de búsqueda
	 * @return El valor numérico con el número total de registros que cumplen las condiciones
	 *    de búsqueda especificadas en el objeto de búsqueda.
	 * @throws SleException Se produce cuando se produce une excepción no controlada.
	 */
	public Long countBy(ServicesTypesSearch csSearch) throws SleException ;
}
