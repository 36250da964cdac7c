/*
 * Looks up, creates, changes and deletes the document versions of an expediente. It builds
 * DocumentVersionSearch filters for DocumentVersionDao, uses TendersDao and HistoryTendersDao to
 * find the version number tied to an offer, and uses CallDocumentsDao to remove a version's
 * documents. Every search goes through buscarVersionDocumentos, and the higher-level lookups
 * chain: recuperarUltimaVersion, recuperarVersion and both offer lookups can fall back to
 * recuperarVersionVigente. Most read methods log DAO failures, swallow them and return null, so a
 * caller cannot tell an error from a missing record. A version moves from temporal to vigente to
 * historico: publicarVersionTemporal promotes and demotes, and deshacerVersionTemporal deletes the
 * temporal version with its documents.
 */
package es.seltedor.merlin.licitacion.commons.services.documentversion;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.CallDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.repository.CallDocumentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersion;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionStateEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.repository.DocumentVersionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenders.HistoryTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenders.repository.HistoryTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each annotated method joins a running transaction or starts one at READ_COMMITTED. It rolls back
 * for any Throwable that leaves it, except NoRollbackTransactional. publicarVersionTemporal and
 * the setters carry no annotation.
 */
public class ImplServicioDocumentVersion
		implements ServicioDocumentVersion {

	private static final Logger _log = Logger.getLogger(ImplServicioDocumentVersion.class);

	/**
	 * Null until setDaoDocumentVersion is called. Like the other three DAO fields, it is used with
	 * no null check, so wiring must set every DAO that a called method needs: daoCallDocuments for
	 * deshacerVersionTemporal, daoTenders for recuperarVersionOferta, and historyTendersDao for
	 * recuperarVersionOfertaDC.
	 */
	private DocumentVersionDao daoDocumentVersion = null;
	
	private TendersDao daoTenders = null;
	
	private CallDocumentsDao daoCallDocuments = null;
	
	private HistoryTendersDao historyTendersDao = null;

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#registrarVersionDocumentos(es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersion)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
	public DocumentVersion registrarVersionDocumentos(final DocumentVersion newVO) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".registrarDocumentVersion(").append(newVO).append(") BEGIN").toString());
		}

		DocumentVersion result = null;
		// A null newVO returns null without touching the DAO.
		if (newVO != null) {
			try {
				result = daoDocumentVersion.create(newVO);
			} catch (Exception e) {
				_log.error(new StringBuilder(".registrarVersionDocumentos() Excepción inesperada. Detalles = ")
						.append(DebugOperations.getDetailedMessage(e)), e);
			}

		}

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".registrarVersionDocumentos() END returning ").append(result).toString());
		}
		return result;
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#recuperarVersionDocumentos(java.lang.Long)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
	public DocumentVersion recuperarVersionDocumentos(final Long oid) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".recuperarVersionDocumentos(").append(oid).append(") BEGIN").toString());
		}

		DocumentVersion result = null;
		// A null oid gives null, and so does a DAO failure caught below. Null here therefore
		// covers null input, a missing record and an error alike.
		if (oid != null) {
			try {
				result = daoDocumentVersion.findByPrimaryKey(oid);
			} catch (Exception e) {
				_log.error(new StringBuilder(".recuperarVersionDocumentos(").append(oid)
						.append(") Excepción inesperada. Detalles = ")
						.append(DebugOperations.getDetailedMessage(e)), e);
			}
		}

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".recuperarVersionDocumentos(").append(oid)
					.append(") END returning ").append(result));
		}
		return result;
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#buscarVersionDocumentos(es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionSearch,
	 *      int, int)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
	public List<DocumentVersion> buscarVersionDocumentos(final DocumentVersionSearch objetoBusqueda, final int startIndex,
			final int count) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".buscarVersionDocumentos(")
					.append(objetoBusqueda != null ? objetoBusqueda.getCallId() : "null").append(") BEGIN").toString());
		}

		List<DocumentVersion> result = null;
		try {
			// objetoBusqueda is passed on even when null, and count is forwarded unchanged, so
			// what 1 or -1 means is up to the DAO. On failure result stays null rather than
			// becoming an empty list, which is why every caller below tests for both.
			result = daoDocumentVersion.findBy(objetoBusqueda, startIndex, count);
		} catch (Exception e) {
			_log.error(new StringBuilder(".buscarVersionDocumentos() Excepción inesperada buscando").append(objetoBusqueda),
					e);
		}

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".buscarVersionDocumentos() END returning ")
					.append(result != null ? result.size() : 0).append(" elements."));
		}
		return result;
	}

	/**
	 * @param daoDocumentVersion
	 *            the daoDocumentVersion to set
	 */
	public void setDaoDocumentVersion(DocumentVersionDao daoDocumentVersion) {
		this.daoDocumentVersion = daoDocumentVersion;
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#recuperarUltimaVersion(java.lang.Integer)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
	public DocumentVersion recuperarUltimaVersion(final Integer idExpediente) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".recuperarUltimaVersion(").append(idExpediente).append(") BEGIN").toString());
		}

		List<DocumentVersion> result = null;
		try {
			final DocumentVersionSearch buscador = new DocumentVersionSearch();
			buscador.setCallId(idExpediente);
			final List<DocumentVersionStateEnum> listaEstados = new ArrayList<DocumentVersionStateEnum>();
			listaEstados.add(DocumentVersionStateEnum.STATUS_TEMPORAL);
			buscador.setIncludeState(listaEstados);
			// Only temporal versions are requested, with count -1 instead of the 1 used elsewhere.
			// The first element is taken, so if several temporal versions exist, the DAO's default
			// order decides which one is returned.
			result = buscarVersionDocumentos(buscador, 0, -1);

		} catch (Exception e) {
			_log.error(new StringBuilder(".recuperarUltimaVersion() Excepción inesperada. Detalles = ")
					.append(DebugOperations.getDetailedMessage(e)), e);
		}

		// Example: with temporal v3 and vigente v2, v3 is returned; with only v2,
		// recuperarVersionVigente returns v2; with neither, or after a failed search, the fallback
		// runs and may return null. Because the result can be a vigente version,
		// deshacerVersionTemporal and publicarVersionTemporal check its status before acting.
		if (result != null && !result.isEmpty()) {
			final DocumentVersion finalResult = BasicValidations.hasElements(result) ? result.get(0) : null;
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".recuperarUltimaVersion(").append(idExpediente).append(") END returning ")
						.append(finalResult).toString());
			}
			return finalResult;
		}

		// Si no hay versión temporal, recuperar la versión vigente.
		return recuperarVersionVigente(idExpediente);
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#recuperarVersionVigente(java.lang.Integer)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
	public DocumentVersion recuperarVersionVigente(final Integer idExpediente) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".buscarVersionVigente(").append(idExpediente).append(") BEGIN").toString());
		}

		List<DocumentVersion> result = null;
		DocumentVersion finalResult = null;
		try {
			final DocumentVersionSearch buscador = new DocumentVersionSearch();
			buscador.setCallId(idExpediente);
			final List<DocumentVersionStateEnum> listaEstados = new ArrayList<DocumentVersionStateEnum>();
			listaEstados.add(DocumentVersionStateEnum.STATUS_VIGENTE);
			buscador.setIncludeState(listaEstados);
			// Only the state filter and count 1 narrow the search, and no order is set, so if
			// several vigente versions exist for the expediente, the DAO's order picks one.
			result = buscarVersionDocumentos(buscador, 0, 1);

		} catch (Exception e) {
			_log.error(new StringBuilder(".buscarVersionVigente(").append(idExpediente)
					.append(") Excepción inesperada. Detalles = ")
					.append(DebugOperations.getDetailedMessage(e)), e);
		}

		if (result != null && !result.isEmpty()) {
			finalResult = BasicValidations.hasElements(result) ? result.get(0) : null;
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".buscarVersionVigente(").append(idExpediente).append(") END returning ")
						.append(finalResult).toString());
			}
			return finalResult;
		}
		return null;
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#recuperarVersionOferta(java.lang.Integer,
	 *      java.lang.String)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
	public DocumentVersion recuperarVersionOferta(final Integer idExpediente, final String cifEmpresa) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".recuperarVersionOferta(").append(idExpediente).append(", ").append(cifEmpresa)
					.append(") BEGIN").toString());
		}

		DocumentVersion result = null;

		// A null cifEmpresa skips the offer lookup and goes straight to the vigente version below.
		if (cifEmpresa != null) {
			try {
				// Recuperar la oferta apropiada.
				final Tenders tender = daoTenders.findByPrimaryKey(idExpediente, cifEmpresa);
				// Recuperar version documentos para la oferta.
				final Integer versionDocumentId = tender.getVersionDocument();
				// The offer holds a version number, not an oid, so the version is found by callId
				// plus number rather than through recuperarVersionDocumentos.
				final DocumentVersionSearch buscador = new DocumentVersionSearch();
				buscador.setCallId(idExpediente);
				buscador.setVersionNumber(versionDocumentId);
				final List<DocumentVersion> lst = buscarVersionDocumentos(buscador, 0, 1);
				if (lst != null && !lst.isEmpty()) {
					result = lst.get(0);
				}
			} catch (RegistroNoEncontradoException e) {
				result = null;
			}
		}
		// Reached when cifEmpresa is null, the offer is missing, or its version number matches no
		// row. For example, an offer pointing at version 4 when the expediente has no version 4
		// yields the vigente version instead.
		if (result == null) {
			// No se puede determinar la versión de la oferta... se recupera la versión vigente.
			_log.info(".recuperarVersionOferta() no se ha encontrado versión asociada a la oferta... "
					+ "se buscará versión documentos vigente para el expediente.");
			result = recuperarVersionVigente(idExpediente);
		}
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".recuperarVersionOferta(").append(idExpediente).append(", ").append(cifEmpresa)
					.append(") END returning ").append(result).toString());
		}
		return result;
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#recuperarVersionVigente(java.lang.Integer,
	 *      java.util.Date)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
	public DocumentVersion recuperarVersionVigente(final Integer idExpediente, final Date fechaVigencia) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".recuperarVersionVigente(").append(idExpediente).append(", ").append(fechaVigencia)
					.append(") BEGIN").toString());
		}

		List<DocumentVersion> result = null;
		DocumentVersion finalResult = null;
		try {
			final DocumentVersionSearch buscador = new DocumentVersionSearch();
			buscador.setCallId(idExpediente);
			buscador.setPublishingDateEnd(fechaVigencia);
			final List<DocumentVersionStateEnum> listaEstados = new ArrayList<DocumentVersionStateEnum>();
			listaEstados.add(DocumentVersionStateEnum.STATUS_VIGENTE);
			// Including historic versions lets versions that have since been replaced match, not
			// just the current one.
			listaEstados.add(DocumentVersionStateEnum.STATUS_HISTORICO);
			buscador.setIncludeState(listaEstados);
			buscador.setOrderBy(DocumentVersionSearch.DocumentVersionOrderCriteriaEnum.ORDERBY_PUBDATE);
			buscador.setOrderDesc(true);
			// Descending publication-date order with count 1 returns the latest-published match.
			// Of matches published on day 1 and day 10, the day-10 version is returned.
			result = buscarVersionDocumentos(buscador, 0, 1);

		} catch (Exception e) {
			_log.error(new StringBuffer(".recuperarVersionVigente(").append(idExpediente).append(", ").append(fechaVigencia)
					.append(") Excepción inesperada. Detalles = ")
					.append(DebugOperations.getDetailedMessage(e)), e);
		}

		if (result != null && !result.isEmpty()) {
			finalResult = BasicValidations.hasElements(result) ? result.get(0) : null;
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".recuperarVersionVigente(").append(idExpediente).append(") END returning ")
						.append(finalResult).toString());
			}
			return finalResult;
		}
		return null;

	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#recuperarVersion(java.lang.Integer,
	 *      java.lang.Integer)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
	public DocumentVersion recuperarVersion(final Integer idExpediente, final Integer versionNumber) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".recuperarVersion(").append(idExpediente).append(", ").append(versionNumber)
					.append(") BEGIN").toString());
		}

		List<DocumentVersion> result = null;
		DocumentVersion finalresult;
		// A null number means the vigente version. A given number that matches nothing returns
		// null with no fallback, unlike recuperarVersionOferta.
		if (versionNumber != null) {
			try {
				final DocumentVersionSearch buscador = new DocumentVersionSearch();
				buscador.setCallId(idExpediente);
				buscador.setVersionNumber(versionNumber);
				result = buscarVersionDocumentos(buscador, 0, 1);

			} catch (Exception e) {
				_log.error(new StringBuffer(".recuperarVersion")
						.append("() Excepción inesperada. Detalles = ")
						.append(DebugOperations.getDetailedMessage(e)), e);
			}

			// This early return also covers a search failure that was logged inside
			// buscarVersionDocumentos, and it skips the END debug line.
			if (result == null || result.isEmpty()) {
				return null;
			}
			finalresult = result.get(0);
		} else {
			finalresult = recuperarVersionVigente(idExpediente);
		}

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".recuperarVersion() END returning ").append(finalresult != null ? finalresult : "null")
					.append(" .").toString());
		}

		return finalresult;
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#actualizarVersion(es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersion)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
	public void actualizarVersion(final DocumentVersion version) {
		// There is no try/catch here, so DAO failures reach the caller and fall under rollbackFor,
		// unlike in the read methods.
		daoDocumentVersion.update(version);
	}

	/**
	 * @param daoTenders
	 *            the daoTenders to set
	 */
	public void setDaoTenders(final TendersDao daoTenders) {
		this.daoTenders = daoTenders;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
	public void borrarVersion(DocumentVersion version) {
		// As in actualizarVersion, DAO failures propagate to the caller.
		daoDocumentVersion.delete(version);
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#deshacerVersionTemporal(int)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
	public void deshacerVersionTemporal(final int idExpediente) {

		_log.debug(new StringBuilder("deshacerVersionTemporal(").append(idExpediente).append(")").toString());

		// Any failure is logged and rethrown, so the caller is told that the undo did not complete
		// and rollbackFor undoes the deletes already made.
		try {
			// Returns the vigente version when no temporal one exists, or null when the expediente
			// has neither. A null result makes the status check below throw, and the catch turns
			// that into a RuntimeException.
			DocumentVersion versionTemporal = recuperarUltimaVersion(idExpediente);

			// The status check stops a vigente version returned by the fallback from being
			// deleted.
			if (DocumentVersionStateEnum.STATUS_TEMPORAL.equals(versionTemporal.getStatus())) {
				// borrar los documentos de version expediente.
				List<CallDocuments> documentos = daoCallDocuments.findByVersionExpediente(idExpediente,
						versionTemporal.getVersionNumber());
				// Documents are matched by expediente and the temporal version's number. They are
				// deleted one by one before the version itself, all within this transaction.
				for (CallDocuments documento : documentos) {
					daoCallDocuments.delete(documento);
				}

				borrarVersion(versionTemporal);
			} else {
				_log.warn(
						"deshacerVersionTemporal(). Se ha solicitado borrar la version temporal cuando esta no existe. No se deberia haber llegado a este punto");
			}
		} catch (Exception e) {
			_log.error(new StringBuilder(".deshacerVersionTemporal() Excepción inesperada. Detalles = ")
					.append(DebugOperations.getDetailedMessage(e)), e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#publicarVersionTemporal(int)
	 */
	@Override
	public void publicarVersionTemporal(final int idExpediente) {

		_log.debug(new StringBuilder("publicarVersionTemporal(").append(idExpediente).append(")").toString());

		// Every failure is logged and swallowed, so a caller gets no signal that publishing failed
		// or stopped halfway.
		try {
			DocumentVersion versionTemporal = recuperarUltimaVersion(idExpediente);
			// The vigente version is fetched before the temporal one is promoted; fetched
			// afterwards, the search could return the newly promoted version instead of the one to
			// demote. When no temporal version exists, recuperarUltimaVersion has already fallen
			// back, so both variables hold the same vigente record and nothing is changed.
			DocumentVersion versionVigente = recuperarVersionVigente(idExpediente);
			boolean publicada = false;

			// Example: with temporal v3 and vigente v2, v3 becomes vigente with the current date
			// as its publication date, and then v2 becomes historico.
			if (DocumentVersionStateEnum.STATUS_TEMPORAL.equals(versionTemporal.getStatus())) {
				versionTemporal.setStatus(DocumentVersionStateEnum.STATUS_VIGENTE);
				versionTemporal.setFechaPublicacion(new Date());
				actualizarVersion(versionTemporal);
				publicada = true;
			} else {
				_log.warn(new StringBuilder(
						"publicarVersionTemporal(). La version temporal del expediente no tiene estado temporal!!. idExpediente")
						.append(versionTemporal.getIdExpediente()).append("IdVersion").append(versionTemporal.getOid()));
			}
			// The demotion runs only when the branch above promoted the temporal version in this
			// same call; otherwise the current version
			// is left as it was. versionVigente is not checked for null, so an expediente with no
			// current version ends in the catch below, after the promotion has already gone
			// through actualizarVersion.
			if (publicada && DocumentVersionStateEnum.STATUS_VIGENTE.equals(versionTemporal.getStatus())) {
				versionVigente.setStatus(DocumentVersionStateEnum.STATUS_HISTORICO);
				actualizarVersion(versionVigente);
			} else {
				_log.warn(new StringBuilder(
						"publicarVersionTemporal(). La version vigente del expediente no tiene estado vigente!!. idExpediente")
						.append(versionTemporal.getIdExpediente()).append("IdVersion").append(versionTemporal.getOid()));
			}

		} catch (Exception e) {
			_log.error(new StringBuilder(".deshacerVersionTemporal() Excepción inesperada. Detalles = ")
					.append(DebugOperations.getDetailedMessage(e)), e);
		}
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.documentversion.ServicioDocumentVersion#recuperarVersionOfertaDC(java.lang.Integer,
	 *      java.lang.String, java.lang.Long)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
			noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
	public DocumentVersion recuperarVersionOfertaDC(final Integer idExpediente, final String cifEmpresa, final Long milestoneId) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".recuperarVersionOfertaDC(").append(idExpediente).append(", ").append(cifEmpresa)
					.append(") BEGIN").toString());
		}

		DocumentVersion result = null;

		if (cifEmpresa != null) {
			try {
				// Recuperar la oferta apropiada.
				final HistoryTenders tender = historyTendersDao.ultimaOfertaFaseDialogo(cifEmpresa, idExpediente, milestoneId);

				// A history record with no tenderId counts as no offer and leads to the vigente
				// fallback below.
				if(tender.getTenderId() != null){
					// Recuperar version documentos para la oferta.
					final Integer versionDocumentId = tender.getVersionDocument();
					final DocumentVersionSearch buscador = new DocumentVersionSearch();
					buscador.setCallId(idExpediente);
					buscador.setVersionNumber(versionDocumentId);
					final List<DocumentVersion> lst = buscarVersionDocumentos(buscador, 0, 1);
					if (lst != null && !lst.isEmpty()) {
						result = lst.get(0);
					}
				}else{
					result = null;
				}
				
			} catch (RegistroNoEncontradoException e) {
				// Unlike recuperarVersionOferta, a missing history record is logged as an error.
				// Other exceptions from historyTendersDao leave the method.
				_log.error(".recuperarVersionOfertaDC(). No existe oferta histórica para la fase con id " + milestoneId, e);
			}
		}
		// Reached for a null cifEmpresa, a missing history record, a record with no tenderId, or a
		// version number that matches no version. This case is logged at warn level, not info.
		if (result == null) {
			// No se puede determinar la versión de la oferta... se recupera la versión vigente.
			_log.warn(".recuperarVersionOfertaDC() no se ha encontrado versión asociada a la oferta... "
					+ "se buscará versión documentos vigente para el expediente.");
			result = recuperarVersionVigente(idExpediente);
		}
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".recuperarVersionOfertaDC(").append(idExpediente).append(", ").append(cifEmpresa)
					.append(") END returning ").append(result).toString());
		}
		return result;
	}

	/**
	 * @param historyTendersDao the historyTendersDao to set
	 */
	public void setHistoryTendersDao(HistoryTendersDao historyTendersDao) {
		this.historyTendersDao = historyTendersDao;
	}

	/**
	 * @param daoCallDocuments the daoCallDocuments to set
	 */
	public void setDaoCallDocuments(CallDocumentsDao daoCallDocuments) {
		this.daoCallDocuments = daoCallDocuments;
	}
}
