package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AccreditationRequest;

import java.util.List;

/**
 * Lookups of AccreditationRequest entities. It mirrors AccreditationDao, with the same activas
 * filter.
 */
public interface AccreditationRequestDao extends Dao {

	/**
	 * Searches by operator data record. The IdAttachedDoc variant takes the same activas filter
	 * but searches by attached document.
	 */
	public List<AccreditationRequest> buscarSolvencias(Long idDatosOperador, Boolean activas) throws Exception;
	
	/**
	 * Recupera las acreditaciones que tienen un documento adjunto con determinado idAttachedDoc.
	 * @param idAttachedDoc - Identificador del documento adjunto
	 * @param activas - Filtro para recuperar solo las activas
	 * @return List<AccreditationRequest> -Lista de acreditaciones
	 * @throws Exception - Cualquier tipo de excepcion
	 */
	public List<AccreditationRequest> buscarSolvenciasIdAttachedDoc (Long idAttachedDoc, Boolean activas) throws Exception;

	/**
	 * Lookup by the accreditation request's own identifier.
	 */
	public AccreditationRequest findByID(Long idAcreditacion) throws Exception;

	/**
	 * Same parameters as buscarSolvencias. The IdAttachedDoc variant below searches by attached
	 * document instead.
	 */
	public List<AccreditationRequest> buscarOtrasAcreditaciones(Long idDatosOperador, Boolean activas) throws Exception;
	
	/**
	 * Recupera las acreditaciones que tienen un documento adjunto con determinado idAttachedDoc.
	 * @param idAttachedDoc - Identificador del documento adjunto
	 * @param activas - Filtro para recuperar solo las activas
	 * @return List<AccreditationRequest> -Lista de acreditaciones
	 * @throws Exception - Cualquier tipo de excepcion
	 */
	public List<AccreditationRequest> buscarOtrasAcreditacionesIdAttachedDoc (Long idAttachedDoc, Boolean activas) throws Exception;
	
}
