package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Accreditation;

import java.util.List;

/**
 * Lookups of operator accreditations. Solvency and non-solvency ones are split into separate
 * methods, each searchable by operator data or by attached document.
 */
public interface AccreditationDao extends Dao {

	/**
	 * Solvency accreditations of one operator data record. The implementation returns an empty
	 * list when nothing matches.
	 */
	public List<Accreditation> buscarSolvencias(Long idDatosOperador) throws Exception;
	
	/**
	 * Recupera las acreditaciones que tienen un documento adjunto con determinado idAttachedDoc.
	 * @param idAttachedDoc - Identificador del documento adjunto
	 * @return List<Accreditation> -Lista de acreditaciones
	 * @throws Exception - Cualquier tipo de excepcion
	 */
	public List<Accreditation> buscarSolvenciasIdAttachedDoc (Long idAttachedDoc) throws Exception;

	public Accreditation findByID(Long idAcreditacion) throws Exception;
	
	/**
	 * Non-solvency accreditations of one operator data record. A null activas returns both active
	 * and dropped ones.
	 */
	public List<Accreditation> buscarOtrasAcreditaciones(Long idDatosOperador, Boolean activas) throws Exception;
	
	/**
	 * Recupera las acreditaciones que tienen un documento adjunto con determinado idAttachedDoc.
	 * @param idAttachedDoc - Identificador del documento adjunto
	 * @param activas Filtro para recuperar solo las activas
	 * @return List<Accreditation> -Lista de acreditaciones
	 * @throws Exception - Cualquier tipo de excepcion
	 */
	public List<Accreditation> buscarOtrasAcreditacionesIdAttachedDoc (Long idAttachedDoc, Boolean activas) throws Exception;
	
}
