package es.seltedor.merlin.licitacion.commons.services.documentversion;

import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersion;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionSearch;

import java.util.Date;
import java.util.List;

/**
 * Contract for the document versions of an expediente, identified by callId or idExpediente. The
 * three states used are TEMPORAL while a version is being prepared, VIGENTE once it is published,
 * and HISTORICO once a newer publication replaces it. publicarVersionTemporal promotes the
 * temporal version and demotes the previous current one. deshacerVersionTemporal deletes the
 * temporal version together with its documents. registrarVersionDocumentos,
 * recuperarVersionDocumentos and buscarVersionDocumentos return null instead of throwing when the
 * underlying call fails. recuperarUltimaVersion falls back to the current version when there is no
 * temporal one. The offer lookups also fall back to the current version when the offer or its
 * recorded version cannot be resolved. A non-null result from these methods therefore does not
 * prove that the specifically requested version was found. Callers that need to know must compare
 * the returned version number or status.
 */
public interface ServicioDocumentVersion {

	/**
	 * Método para registrar una nueva versión de los documentos de un expediente.
	 * 
	 * @param newVO Objeto con información para crear nueva versión de documentos.
	 * 
	 * @return Objeto completado con nueva versión de documentos registrada.
	 */
	DocumentVersion registrarVersionDocumentos(final DocumentVersion newVO);

	/**
	 * Método para recuperar una versión de documentos indicando su OID.
	 * 
	 * @param versionId OID que identifica una versión de documentos.
	 * 
	 * @return Objeto con información acerca de una versión de documentos, o null si no existe ninguna versión con el OID
	 *         indicado.
	 */
	DocumentVersion recuperarVersionDocumentos(final Long versionId);

	/**
	 * Método para buscar versiones de documentos.
	 * 
	 * @param objetoBusqueda DTO con informacón para búsqueda.
	 * @param startIndex Índice a partir del cual comenzar la obtención de la muestra de versiones de documentos.
	 * @param count Número máximo de items para el subconjunto de versiones de documentos a obtener de los resultadsos de la
	 *        búsqueda.
	 * 
	 * @return Lista con parte del conjunto de versiones de documentos que satisfacen los criterios expresados en
	 *         objetoBusqueda, o null si se produce algún error en la búsqueda.
	 */
	List<DocumentVersion> buscarVersionDocumentos(final DocumentVersionSearch objetoBusqueda, final int startIndex,
			final int count);

	/**
	 * Método para recuperar la versión de documentos más reciente de un expediente.
	 * 
	 * @param callId Identificador del expediente.
	 * 
	 * @return Versión de documentos más reciente asociada al expediente incluado en el argumento.
	 */
	DocumentVersion recuperarUltimaVersion(final Integer callId);

	/**
	 * Método para recuperar la versión de documentos vigente de un expediente.
	 * 
	 * @param callId Identificador del expediente.
	 * 
	 * @return Versión de documentos vigente para el expediente incluido en el argumento, o null si no hay ninguna.
	 */
	DocumentVersion recuperarVersionVigente(final Integer callId);

	/**
	 * 
	 * Método para recuperar la versión de documentos que vigía cuando se presentó una oferta concreta.
	 * 
	 * @param callId Identificador del expediente.
	 * @param cifEmpresa Nif de la empresa correspondiente a la oferta.
	 * 
	 * @return Versión de documentos correspondiente a la oferta incluida en el argumento, o la vigente si no se diese
	 *         esta circunstancia.
	 */
	DocumentVersion recuperarVersionOferta(final Integer callId, final String cifEmpresa);

	/**
	 * Método para obtener fecha versión de documentos vigente para un expediente en una fecha determinada.
	 * 
	 * @param callId Identificador del expediente.
	 * @param fechaVigencia Fecha de vigencia de la versión buscada.
	 * 
	 * @return Versión de documentos para el expediente incluido en el argumento, vigente en la fecha solicitada. Nulo si no
	 *         hay ninguna. Si para una misma fecha concurriesen varias versiones, tendrá prioridad la publicada más
	 *         recientemente.
	 */
	DocumentVersion recuperarVersionVigente(final Integer callId, final Date fechaVigencia);

	/**
	 * Método para obtener una versión de documentos particular de una licitación.
	 * 
	 * @param callId Identificador del expediente.
	 * @param versionDocument Número de versión de los documentos del expediente.
	 * 
	 * @return Versión de documentos para el expediente y número de versión incluidos en el argumento.
	 */
	DocumentVersion recuperarVersion(final Integer callId, final Integer versionDocument);

	/**
	 * Método para actualización de una versión de documentos ya registrada.
	 * 
	 * @param newVersion Conjunto de atributos para actualización de la versión de documentos.
	 */
	void actualizarVersion(final DocumentVersion newVersion);

	/**
	 * Método para borrado de una versión de documentos ya registrada.
	 * 
	 * @param version Versión de documentos a borrar.
	 */
	void borrarVersion(final DocumentVersion version);

	/**
	 * Método para eliminar versión temporal de un expediente.
	 * 
	 * @param idExpediente Identificador de expediente.
	 */
	void deshacerVersionTemporal(int idExpediente);
	
	/**
	 * Método para Publicar versión temporal de un expediente. Establecer el estado de la versión Vigente a "Historica" y el estado de la version temporal a "Vigente".
	 * 
	 * @param idExpediente Identificador de expediente.
	 */
	void publicarVersionTemporal(int idExpediente);
	
	
	/**
	 * 
	 * Método para recuperar la versión de documentos que vigía en el dialogo competitivo cuando
	 * se presentó una oferta concreta.
	 * 
	 * @param idExpediente Identificador del expediente.
	 * @param cifEmpresa Nif de la empresa correspondiente a la oferta.
	 * @param milestoneId Id del dialogo competititvo
	 * 
	 * @return Versión de documentos correspondiente a la oferta incluida en el argumento, 
	 * 		o la vigente si no se diese esta circunstancia.
	 */
	DocumentVersion recuperarVersionOfertaDC(Integer idExpediente, String cifEmpresa, Long milestoneId);
	
}
