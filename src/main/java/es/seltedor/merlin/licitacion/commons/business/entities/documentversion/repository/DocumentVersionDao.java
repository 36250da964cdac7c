package es.seltedor.merlin.licitacion.commons.business.entities.documentversion.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersion;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * Dao para acceder a las versiones.
 *
 */
public interface DocumentVersionDao {
	
	/**
	 * Crea una nueva versión
	 * @param newObject
	 * @return 'newObject'
	 */
	DocumentVersion create(DocumentVersion newObject);
	
	/**
	 * Se busca la versión por su id 
	 * @param idVersion
	 * @return
	 * @throws RegistroNoEncontradoException
	 */
	DocumentVersion findByPrimaryKey(Long idVersion) throws RegistroNoEncontradoException ;
	
	/**
	 * Busqueda de las versiones de un expediente con el rango indicado
	 * @param documentVersionSearch Filtro de busqueda.
	 * @param firstResult,resultCount Intervalo para obtener el resultado.
	 * @return lista de versiones
	 * @throws SleException
	 */
	List<DocumentVersion> findBy(DocumentVersionSearch documentVersionSearch,int firstResult,int resultCount) throws SleException;
	
	/**
	 * Actualiza la versión indicada.
	 * @param objeto
	 */
	void update(DocumentVersion objeto);
	
	/**
	 * Elimina la versión indicada.
	 * @param objeto
	 */
	void delete(DocumentVersion objeto);

}
