package es.seltedor.merlin.licitacion.commons.services.urlproxy;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.exceptions.ExtendedException;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.exceptions.MessagesEnum;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.Counter;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.CounterOverflowException;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.repository.CounterDao;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrl;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrlHitLog;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.UserAgentBasicInfo;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.repository.ProxiedUrlDao;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.repository.ProxiedUrlHitLogDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaSistemaGeolocalizacion;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.ServicioGeolocalizacion;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.GeolocalizacionVO;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.uadetector.ReadableUserAgent;
import net.sf.uadetector.UserAgentStringParser;
import net.sf.uadetector.service.UADetectorServiceFactory;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring-wired service that gives URLs short ids from a database counter, stores them and their
 * hit logs, and later fills in location and user-agent data on those logs.
 */
public class ImplServiceUrlProxy implements ServiceUrlProxy {

	private static final Logger	_log				= Logger.getLogger(ImplServiceUrlProxy.class);
	/**
	 * Counter row id shared by every registered URL, also used as an argument of the overflow
	 * error.
	 */
	private static final String	SQCOUNTER_ID		= "URLPROXY";

	// Campos autoinyectados con Spring
	private CounterDao			counterDao			= null;
	private ProxiedUrlDao		proxiedUrlDao		= null;
	private ProxiedUrlHitLogDao	proxiedUrlHitLogDao	= null;

	// ------------------------------------------------------------------------------------
	//
	// Registro de una URL para redirección
	//
	// ------------------------------------------------------------------------------------

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = { NoRollbackTransactional.class }, rollbackFor = { Throwable.class }, readOnly = false)
	public ProxiedUrl registerUrl(ProxiedUrl url) throws InternalErrorException, IntegrityViolationAttemptedException {

		// Log
		if (_log.isDebugEnabled()) {
			// The null check covers this log line only; the code below dereferences url, so
			// registerUrl needs a non-null argument.
			_log.debug(new StringBuilder(".registerUrl(").append((url != null) ? url.getRealUrl() : null).append(")"));
		}

		try {
			// The short id is derived from the counter value. Short ids stay unique only while the
			// counter never repeats a value. The counter is created non-cyclic below, and overflow
			// is reported rather than wrapped.
			final int nextCounter = nextCounter();
			final String shortId = BasicTypesOperations.toBase62(nextCounter);
			url.setShortId(shortId);
			// A creation date supplied by the caller is kept; only a missing one is set to now.
			if (url.getCreationDate() == null) {
				url.setCreationDate(new Date());
			}

			// Insertamos y devolvemos lo insertado
			proxiedUrlDao.create(url);
			return url;

		} catch (CounterOverflowException e) {
			// Overflow is reported as a field-range error whose arguments are the counter id and
			// the allowed range 1 to Integer.MAX_VALUE.
			throw (new InternalErrorException(MessagesEnum.ERR_FIELDRANGE.getCode(), MessagesEnum.ERR_FIELDRANGE.getMessageKey(), new String[] { SQCOUNTER_ID, String.valueOf(1), String.valueOf(Integer.MAX_VALUE) }, MessagesEnum.ERR_FIELDRANGE.getDefaultMessage(), e.getMessage(), e));
		}

	}

	/**
	 * Siguiente valor de nuestro secuencial de "proxificaciones".
	 * 
	 * @return Siguiente valor del secuencial para proxificación de URLs
	 * @throws CounterOverflowException
	 */
	private int nextCounter() throws CounterOverflowException {

		Counter counter = counterDao.nextValue(SQCOUNTER_ID);
		// When no counter row exists yet, one is created here and its stored value 1 is returned
		// directly, so the first registered URL gets the id built from 1.
		if (counter == null) {
			counter = new Counter();
			counter.setCounterId(SQCOUNTER_ID);
			counter.setDescription("Contador para 'proxy' de URLs");
			counter.setStart(new Long(1L));
			counter.setMinValue(new Long(1L));
			// Minimum and maximum match the range reported on CounterOverflowException in
			// registerUrl, 1 to Integer.MAX_VALUE, which keeps every value within int.
			counter.setMaxValue(new Long(Integer.MAX_VALUE));
			counter.setStep(new Long(2L));
			counter.setCyclic(Boolean.FALSE);
			counter.setValue(new Long(1L));
			counter.setVersionNumber(new Long(0L));

			counter = counterDao.create(counter);
		}

		return BasicTypesOperations.toInt(counter.getValue(), -1);
	}

	// ------------------------------------------------------------------------------------
	//
	// Obtención de las URL reales a partir del identificador corto
	//
	// ------------------------------------------------------------------------------------

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = { NoRollbackTransactional.class }, rollbackFor = { Throwable.class }, readOnly = false)
	public ProxiedUrl resolveUrl(final String shortUrlId) throws InternalErrorException {

		// Log
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".resolveUrl(").append(shortUrlId).append(")"));
		}
		return proxiedUrlDao.retrieve(shortUrlId);
	}

	// ------------------------------------------------------------------------------------
	//
	// Inserción de log de acceso al servicio de "proxy" de URLs
	//
	// ------------------------------------------------------------------------------------

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = { NoRollbackTransactional.class }, rollbackFor = { Throwable.class }, readOnly = false)
	public ProxiedUrlHitLog hitUrl(ProxiedUrlHitLog url) throws InternalErrorException, IntegrityViolationAttemptedException {

		final ProxiedUrlHitLog result = url;
		// Any incoming oid is cleared so the DAO always inserts a new row. The generated id is
		// written back on the same object, which is both argument and result.
		if (url.getOid() != null) {
			url.setOid(null);
		}
		if (url.getWhen() == null) {
			url.setWhen(new Date());
		}
		Long oid = proxiedUrlHitLogDao.create(url);
		result.setOid(oid);

		return result;
	}

	@Override
	public int completeHitLogInfo(final Date fromDate, final Date toDate, int maxElements) throws InternalErrorException {
		int result = 0;
		boolean update = false;

		// 0.- Obtenemos el servicio de geolocalización, que podría ser el "dummy"

		// ADAPTAR MULTIENTIDAD: ¿Qué identificador de entidad se le debe pasar?
		ServicioGeolocalizacion servicioGeolocalizacion = FactoriaSistemaGeolocalizacion.getInstance()
				.getServicioGeolocalizacion(ApplicationContextProvider.guessCurrentClientId());
		// One parser instance is reused for every record in both passes.
		UserAgentStringParser userAgentParser = UADetectorServiceFactory.getResourceModuleParser();

		// 0'5) Si hay posibilidad de geolocalizar, usaremos un batch aparte, para obtener en un "poco menos de tiempo" los posibles registros con información de geolocalización y
		// agente
		if (servicioGeolocalizacion.supports(ServicioGeolocalizacion.CapacidadSistemaGeolocalizacion.GEOIP)) {
			// Entre las fechas recibidas, o desde el principio de los tiempos, solo los que no tengan información de geolocalización
			List<ProxiedUrlHitLog> hitsWithoutLocation = proxiedUrlHitLogDao.findBy(fromDate, toDate, Boolean.FALSE, null, 0, maxElements);
			for (Iterator<ProxiedUrlHitLog> iterator = hitsWithoutLocation.iterator(); iterator.hasNext();) {
				final ProxiedUrlHitLog hitLog = iterator.next();
				update = false;
				final GeolocalizacionVO geoVO = servicioGeolocalizacion.locateIp(hitLog.getClientIP(), ServicioGeolocalizacion.NivelPrecision.CIUDAD);
				if (geoVO != null) {
					hitLog.setGeolocalizacionVO(geoVO);
					update = true;
				}

				// 0'7) Si podemos geolocalizar, también podremos intentar obtener posible información sobre el dispositivo en el que se accede
				final UserAgentBasicInfo clientUserAgentInfo = hitLog.getClientUserAgentInfo();
				final String userAgent = (clientUserAgentInfo != null) ? hitLog.getClientUserAgentInfo().getUserAgent() : null;
				if (clientUserAgentInfo != null && BasicValidations.isNotEmpty(userAgent)) {
					// The agent is parsed here only when neither device nor browser family is set
					// yet, so already parsed records are kept. The second pass overwrites them
					// unconditionally.
					if (clientUserAgentInfo.getDeviceFamily() == null && clientUserAgentInfo.getBrowserFamily() == null) {
						final ReadableUserAgent agent = userAgentParser.parse(userAgent);
						clientUserAgentInfo.setDeviceFamily(agent.getType().getName());
						clientUserAgentInfo.setBrowserFamily(agent.getFamily().getName());
						clientUserAgentInfo.setBrowserMayorVersion(agent.getVersionNumber().getMajor());
						clientUserAgentInfo.setOsFamily(agent.getOperatingSystem().getFamilyName());
						clientUserAgentInfo.setOsMayorVersion(agent.getOperatingSystem().getVersionNumber().getMajor());
						update = true;
					}
				}

				// The count is of updates, not distinct records. A record updated here and again
				// in the second pass counts twice, and each query may return up to maxElements
				// rows.
				if (update) {
					try {
						proxiedUrlHitLogDao.update(hitLog);
						result++;
					} catch (InternalErrorException e) {
						throw e;
					} catch (ExtendedException e) {
						_log.warn(new StringBuilder(".completeHitLogInfo() Ignoring update error for hit log ").append(hitLog), e);
					}
				} // if
			} // for
		} // if

		// 1) Entre las fechas recibidas, o desde el principio de los tiempos, solo los que no tengan información sobre el dispositivo (tal vez es difícil de obtener un buen UserAgent)
		List<ProxiedUrlHitLog> hitsWithoutLocation = proxiedUrlHitLogDao.findBy(fromDate, toDate, null, Boolean.FALSE, 0, maxElements);
		// This second pass runs whether or not geolocation is supported, and it may pick up
		// records already updated in the first pass.
		for (Iterator<ProxiedUrlHitLog> iterator = hitsWithoutLocation.iterator(); iterator.hasNext();) {
			final ProxiedUrlHitLog hitLog = iterator.next();
			update = false;

			// 1'1) Obtenemos la información que nos da "UADetector"
			final UserAgentBasicInfo clientUserAgentInfo = hitLog.getClientUserAgentInfo();
			final String userAgent = (clientUserAgentInfo != null) ? hitLog.getClientUserAgentInfo().getUserAgent() : null;
			if (clientUserAgentInfo != null && BasicValidations.isNotEmpty(userAgent)) {
				final ReadableUserAgent agent = userAgentParser.parse(userAgent);
				clientUserAgentInfo.setDeviceFamily(agent.getType().getName());
				clientUserAgentInfo.setBrowserFamily(agent.getFamily().getName());
				clientUserAgentInfo.setBrowserMayorVersion(agent.getVersionNumber().getMajor());
				clientUserAgentInfo.setOsFamily(agent.getOperatingSystem().getFamilyName());
				clientUserAgentInfo.setOsMayorVersion(agent.getOperatingSystem().getVersionNumber().getMajor());
				update = true;
			}

			// 1'2) Si geolocalizamos y hay IP del cliente, hacemos también esto...
			if (servicioGeolocalizacion.supports(ServicioGeolocalizacion.CapacidadSistemaGeolocalizacion.GEOIP)) {
				// Here an IP is located only when it is present.
				if (BasicValidations.isNotEmpty(hitLog.getClientIP())) {
					final GeolocalizacionVO geoVO = servicioGeolocalizacion.locateIp(hitLog.getClientIP(), ServicioGeolocalizacion.NivelPrecision.CIUDAD);
					if (geoVO != null) {
						hitLog.setGeolocalizacionVO(geoVO);
						update = true;
					}
				}
			}

			if (update) {
				try {
					proxiedUrlHitLogDao.update(hitLog);
					result++;
				} catch (InternalErrorException e) {
					throw e;
				} catch (ExtendedException e) {
					_log.warn(new StringBuilder(".completeHitLogInfo() Ignoring update error for hit log ").append(hitLog), e);
				}
			} // if
		} // for
		return result;
	}

	// ------------------------------------------------------------------------------------
	//
	// Setters para los DAO
	//
	// ------------------------------------------------------------------------------------

	/**
	 * Sets the proxied url dao.
	 * 
	 * @param proxiedUrlDao
	 *            the proxiedUrlDao to set
	 */
	public void setProxiedUrlDao(ProxiedUrlDao proxiedUrlDao) {
		this.proxiedUrlDao = proxiedUrlDao;
	}

	/**
	 * Sets the DAO for "proxied urls hit log"
	 * 
	 * @param proxiedUrlHitLogDao
	 *            the proxiedUrlHitLogDao to set
	 */
	public void setProxiedUrlHitLogDao(ProxiedUrlHitLogDao proxiedUrlHitLogDao) {
		this.proxiedUrlHitLogDao = proxiedUrlHitLogDao;
	}

	/**
	 * Sets the counter dao.
	 * 
	 * @param counterDao
	 *            the counterDao to set
	 */
	public void setCounterDao(CounterDao counterDao) {
		this.counterDao = counterDao;
	}

}
