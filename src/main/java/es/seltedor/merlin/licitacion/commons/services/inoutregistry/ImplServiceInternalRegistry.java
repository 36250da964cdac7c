package es.seltedor.merlin.licitacion.commons.services.inoutregistry;

import es.seltedor.merlin.licitacion.commons.business.entities.counters.Counter;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.CounterOverflowException;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.repository.CounterDao;
import es.seltedor.merlin.licitacion.commons.business.entities.holidays.repository.HolidayDao;
import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntry;
import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntryAttachment;
import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.repository.RegistryEntryDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.RegistroTelematico;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DireccionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DocumentoVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Creates entry and exit records locally as pending, then tries to consolidate them in the
 * external registry configured for each entity. Entry identifiers are always generated here, from
 * a department code, the type, the year and a per-type, per-year counter.
 */
public class ImplServiceInternalRegistry implements ServiceInternalRegistry {

	/**
	* Logger de la clase
	*/
	private static final Logger _log = Logger.getLogger(ImplServiceInternalRegistry.class);

	/**
	* Formato usado para representar las fechas sin indicación de hora como cadenas de texto.
	*/
	private static final String DATE_FORMAT = "dd/MM/yyyy";

	/**
	* Formato usado para representar las horas (con segundos) como cadenas de texto.
	*/
	private static final String HOUR_FORMAT = "HH:mm:ss";

	/**
	* Formato usado para representar las horas (sin segundos) como cadenas de texto.
	*/
	private static final String HOUR_SHORT_FORMAT = "HH:mm";

	/**
	* Constante para identificar la propiedad que especifica el código por defecto de unidad/oficina/órgano
	* usado para generar los números de los asientos del registro (prefijo de los mismos).
	*/
	private static final String CFGPROP_DEPARTMENTID_DEFAULT = "ServiceInternalRegistry.DefaultDepartmentId";

	/**
	* Código a usar como parte del identificador del asiento cuando no se ofrece un código de unidad, 
	* dependencia u órgano concreto.
	*/
	private static final String DEPARTMENTID_DEFAULT = "REGIST";

	/**
	* Prefijo utilizado en el identificador del contador.
	*/
	private static final String COUNTER_PREFIX = "REG";	//REGE : Entradas; REGS : Salidas.

	/**
	* Usado para acceder a los objetos persistentes de tipo RegistryEntry.
	*/
	private RegistryEntryDao daoRegistryEntry = null;

	/**
	* Usado para acceder al objeto persistente de tipo Counter.
	*/
	private CounterDao daoCounter = null;

	/**
	* Usado para acceder al objeto persistente de tipo Holiday.
	*/
	private HolidayDao daoHolidays = null;

	/**
	* Intenta consolidar la entrada de registro indicada informándola en el registro telemático configurado.
	* @param regEntry Entrada de registro pendiente de consolidar.
	* @return Entrada consolidada (objeto persistente actualizado) o nulo no se consolida la entrada.
	* @throws SleException en caso de error.
	*/
	@Transactional(propagation = Propagation.REQUIRED, 
					isolation = Isolation.READ_COMMITTED, 
					noRollbackFor = NoRollbackTransactional.class,
					rollbackFor = Throwable.class,
					readOnly = false)
	public RegistryEntry consolidarEntradaPendienteConsolidacion(RegistryEntry regEntry) throws SleException {

		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".consolidarEntradaRegistro(").append(regEntry).append(") BEGIN").toString());

		RegistryEntry result = null;

		// Comprobar que la entrada es válida para consolidar:
		if (regEntry != null && regEntry.getConsolidated() != null && !regEntry.getConsolidated()) {

			// A cada entidad podrá indicarse, en su fichero de configuración, la implementación a utilizar para 
			// invocar al registro telemático externo.
			SleConfigurationManager cfg = SleConfigurationManager.forClientId(regEntry.getEntityCode());

			// Cargar instancia de la implementación de RegistroTelematico a utilizar para crear el asiento.
			RegistroTelematico registroTelematico = loadRegistroTelematicoImpl(cfg.getStringParameter("REGTEL_INTERNO_DELEGADO"));

			// El recurso "REGTEL_INTERNO_DELEGADO", si existe, deberá tener un valor válido, bien sea el nombre de un bean de 
			// Spring o bien el nombre completo (Java) de la clase.
			// - Si está desfinido, no podremos utilizar el registro telemático y determinar los números de registro internos
			//   deberán ser generados por el propio SLE localmente.
			ApunteRegistroVO datosEntradaRegistro = toApunteRegistroVO(regEntry);

			// Invocar al registro telemático para generar en él la entrada de registro:
			try {
				// If no RegistroTelematico could be loaded, the call below fails and the generic
				// catch handles it. The entry then stays pending and the result is null.
				ApunteRegistroVO asientoRegistroCreado = null;

				// The comparison ignores case, and any type other than "E" is sent as an exit.
				if ("E".equalsIgnoreCase(regEntry.getType())) {
					asientoRegistroCreado = registroTelematico.crearEntrada(datosEntradaRegistro);
				} else {
					asientoRegistroCreado = registroTelematico.crearSalida(datosEntradaRegistro);
				}

				// Only a returned entry with a registry number counts as consolidated. Anything
				// else leaves the entry untouched and pending, and null is returned.
				if (asientoRegistroCreado != null && asientoRegistroCreado.getNumeroRegistro() != null) {

					// Accedo a los datos para consultar la fecha y hora del registro:
					regEntry.setAuxRegistryEntryId(asientoRegistroCreado.getNumeroRegistro());
					String fechaRegistro = asientoRegistroCreado.getFechaRegistro();
					String horaRegistro = asientoRegistroCreado.getHoraRegistro();

					// A missing or unparseable external date gives null here, yet the entry is
					// still marked as consolidated.
					Date date = toDate(fechaRegistro, horaRegistro, null);
					regEntry.setAuxRegistryEntryDate(date);

					// The consolidation date is local time, while auxRegistryEntryDate is the time
					// reported by the external registry.
					regEntry.setConsolidationDate(new Date());
					regEntry.setConsolidated(Boolean.TRUE);
					regEntry.setIdRegistryData(asientoRegistroCreado.getIdDatosRegistro());

					daoRegistryEntry.update(regEntry);

					// Reloaded after the update so the caller gets the persisted state.
					result = daoRegistryEntry.findByPrimaryKey(regEntry.getEntryId());

				} else {
					// El asiento o el número del mismo devuelto por el registro es nulo no podremos consolidar la entrada.
					_log.warn(new StringBuilder(".consolidarEntradaRegistro() Ignorando asiento devuelto por el registro por datos insuficientes. Asiento = ").append(asientoRegistroCreado).toString());
				}

			} catch (SleException e) {
				_log.error(new StringBuilder(".consolidarEntradaRegistro() SleException al intentar consolidar la entrada del registro. Message: ").append(e.getMessage()).append(" Entrada: ").append(regEntry).toString(), e);

			} catch (Exception e) {
				// Failures are only logged here, not rethrown. The entry remains pending, null is
				// returned, and this step does not roll back the transaction.
				_log.error(new StringBuilder(".consolidarEntradaRegistro() Exception inesperada al intentar consolidar la entrada del registro. Message: ").append(e.getMessage()).append(" Entrada: ").append(regEntry).toString(), e);
			}

		} else {
			// A null entry, a null consolidation flag or an entry that is already consolidated is
			// logged and ignored. No exception is thrown.
			_log.warn(new StringBuilder(".consolidarEntradaRegistro() Ignorando registro por datos insuficientes o estado inconsistente con la operación. Entrada = ").append(regEntry).toString());
		}

		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".consolidarEntradaRegistro() END returning ").append(result).toString());

		return result;

	}

	/**
	* Inserta un asiento de registro de entrada en las tablas del Registro Telemático Interno en su propia transacción.
	* @param apunte Datos del apunte.
	*/
	@Transactional(propagation = Propagation.REQUIRES_NEW, 
					isolation = Isolation.READ_COMMITTED, 
					noRollbackFor = NoRollbackTransactional.class,
					rollbackFor = Throwable.class,
					readOnly = false)
	public RegistryEntry crearAsientoRegistroInternoEntrada_NTX(ApunteRegistroVO apunte) throws SleException {
		// REQUIRES_NEW suspends the caller's transaction, so the entry created here commits or
		// rolls back on its own, whatever the caller does afterwards.
		return crearAsientoRegistroInterno(apunte, "E");
	}

	/**
	* Inserta un asiento de registro de entrada en las tablas del Registro Telemático Interno.
	* @param apunte Datos del apunte.
	*/
	@Transactional(propagation = Propagation.REQUIRED, 
					isolation = Isolation.READ_COMMITTED, 
					noRollbackFor = NoRollbackTransactional.class,
					rollbackFor = Throwable.class,
					readOnly = false)
	public RegistryEntry crearAsientoRegistroInternoEntrada(ApunteRegistroVO apunte) throws SleException {
		// REQUIRED joins the caller's transaction, so a later rollback by the caller also discards
		// the entry created here.
		return crearAsientoRegistroInterno(apunte, "E");
	}

	/**
	* Inserta un asiento de registro de salida en las tablas del Registro Telemático Interno en su propia transacción.
	* @param apunte Datos del apunte.
	*/
	@Transactional(propagation = Propagation.REQUIRES_NEW, 
					isolation = Isolation.READ_COMMITTED, 
					noRollbackFor = NoRollbackTransactional.class,
					rollbackFor = Throwable.class,
					readOnly = false)
	public RegistryEntry crearAsientoRegistroInternoSalida_NTX(ApunteRegistroVO apunte) throws SleException {
		return crearAsientoRegistroInterno(apunte, "S");
	}

	/**
	* Inserta un asiento de registro de salida en las tablas del Registro Telemático Interno.
	* @param apunte Datos del apunte.
	*/
	@Transactional(propagation = Propagation.REQUIRED, 
					isolation = Isolation.READ_COMMITTED, 
					noRollbackFor = NoRollbackTransactional.class,
					rollbackFor = Throwable.class,
					readOnly = false)
	public RegistryEntry crearAsientoRegistroInternoSalida(ApunteRegistroVO apunte) throws SleException {
		return crearAsientoRegistroInterno(apunte, "S");
	}

	/**
	* Inserta un asiento de entrada/salida de registro en las tablas del Registro Telemático Interno.
	* @param apunte Datos del apunte.
	* @param type 'E' o 'S'.
	*/
	private RegistryEntry crearAsientoRegistroInterno(ApunteRegistroVO apunte, String type) throws SleException {

		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".crearAsientoRegistroInterno(").append(apunte).append(", ").append(type).append(") BEGIN").toString());

		RegistryEntry result = null;

		if (apunte != null) {

			try {
				// Se crea el asiento localmente como pendiente de consolidación y, a continuación, se intenta
				// consolidar en el registro telemático.

				result = toRegistryEntry(apunte, type);
				// Reset after the conversion so the entry is always created as pending.
				result.setConsolidationDate(null);
				result.setConsolidated(Boolean.FALSE);

				// The entry is stored as pending before the external registry is called. If
				// consolidation fails, the entry is still kept and
				// obtenerEntradasPendientesConsolidacion can return it for a later attempt.
				result = daoRegistryEntry.create(result);

				// This call goes straight to this object, not through the Spring proxy, so the
				// @Transactional settings on consolidarEntradaPendienteConsolidacion are not
				// applied here and the step runs inside the current transaction. A failed
				// consolidation only returns null, and the entry stays as created, pending.
				RegistryEntry consolidated = consolidarEntradaPendienteConsolidacion(result);
				if (consolidated != null) {
					result = consolidated;
				}

			} catch (DataAccessException e) {
				_log.error(new StringBuilder(".crearAsientoRegistroInterno() DataAccessException. Detalles: ").append(e.getMessage()).toString(), e);
				// Only persistence errors are wrapped here. A SleException from the conversion,
				// such as an exhausted counter, propagates unchanged.
				throw new SleException(new StringBuilder("Error de persistencia al intentar crear asiento en el Registro Telemático Interno. Mensaje: ").append(e.getMessage()).toString(), e, this);
			}

			if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".crearAsientoRegistroInterno() END returning ").append(result).toString());

			return result;

		} else {
			// Unlike consolidation, a null input here is an error, not a null result.
			_log.error(".crearAsientoRegistroInterno() Datos insuficientes (apunte nulo). ");
			throw new SleException("Datos insuficientes para la creación del asiento en el Registro Telemático Interno (apunte nulo) ");
		}
	}

	/**
	* Recupera los datos de un asiento del registro interno del SLE conocido su identificador.
	* @param id Identificador del asiento.
	* @return Asiento de registro hallado o null si no es localizado.
	* @throws SleException en caso de error.
	*/
	@Transactional(propagation = Propagation.REQUIRED, 
					isolation = Isolation.READ_COMMITTED, 
					noRollbackFor = NoRollbackTransactional.class,
					rollbackFor = Throwable.class,
					readOnly = true)
	public RegistryEntry recuperarAsientoRegistroInterno(String id) throws SleException {

		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".recuperarAsientoRegistroInterno(").append(id).append(") BEGIN").toString());

		RegistryEntry result = daoRegistryEntry.findByPrimaryKey(id);

		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".recuperarAsientoRegistroInterno() END returning ").append(result).toString());

		return result;

	}

	/**
	* Recupera todas las RegistryEntry que están marcados como no consolidadas.
	* @return Entradas de registro encontradas.
	* @throws SleException en caso de error.
	*/
	@Transactional(propagation = Propagation.REQUIRED, 
					isolation = Isolation.READ_COMMITTED, 
					noRollbackFor = NoRollbackTransactional.class,
					rollbackFor = Throwable.class,
					readOnly = true)
	public List obtenerEntradasPendientesConsolidacion() throws SleException {
		// Returns every entry whose consolidation flag is false; entries with a null flag are not
		// included.
		return daoRegistryEntry.findByConsolidated(Boolean.FALSE);
	}

	/**
	* Convierte formato de fecha y hora a Date.
	* @param fechaRegistro Fecha (dd/MM/yyyy).
	* @param horaRegistro Hora (HH:mm o HH:mm:ss).
	* @param defaultValue Valor a devolver cuando los datos de entrada no sean válidos.
	* @return La fecha y hora especificada.
	*/
	private Date toDate(String fechaRegistro, String horaRegistro, Date defaultValue) {

		Date result = null;

		if (fechaRegistro != null) {

			// A missing hour is taken as midnight.
			if (horaRegistro == null) {
				horaRegistro = "00:00";
			}

			try {

				// The hour "14:30:15" has the same length as "HH:mm:ss" and uses that pattern. Any
				// other length, such as "14:30", uses "HH:mm".
				SimpleDateFormat format = new SimpleDateFormat(new StringBuilder(DATE_FORMAT).append(" ").append((horaRegistro != null && horaRegistro.length() == HOUR_FORMAT.length() ? HOUR_FORMAT : HOUR_SHORT_FORMAT)).toString());
				result = format.parse(new StringBuilder(fechaRegistro).append(" ").append(horaRegistro).toString());

			} catch (ParseException e) {
				_log.error(new StringBuilder(".toDate() Cannot parse date '").append(fechaRegistro).append(" ").append(horaRegistro).append("'. Message: ").append(e.getMessage()).toString(), e);
				result = defaultValue;
			}

		} else {
			result = defaultValue;
		}

		return result;
	}

	/**
	* Genera un identificador automático para la entrada de registro indicada:
	* El identificador se generará estableciendo previamente el tipo de dato y la fecha:
	* - Tipo: "E" o "S" (según se trate de entrada o salida).
	* - Fecha: El año de la fecha de entrada en 4 dígitos.
	* Deberá haber asignado un valor al tipo de entrada y la fecha de entrada antes de invocar a este método.
	* @param regEntry Datos de entrada de registro para los que se solicita la generación de un identificador y número de registro.
	* @return Identificador generado.
	* @throws SleException en caso de error.
	*/
	private String generateRegistryEntryId(RegistryEntry regEntry) throws SleException {

		// Identifier layout: up to 5 department characters, then the type, the four-digit year and
		// a 6-digit sequence. With a department "ABCDE", type "E" and counter 42, the result is
		// "ABCDEE" followed by the year and "000042".
		String result = null;

		// El identificador se generará concatenando:
		// - Código de dependencia: concatenación de los códigos de unidad, área y entidad (máximo 5 caracteres).
		// - Tipo: "E" o "S" (según se trate de entrada o salida).
		// - Fecha: El año de la fecha de entrada en 4 dígitos.
		// - Número secuencial: Del tipo + año.

		// Obtener el identificador del departamento como concatenación de los códigos unidad/area/entidad.
		// En el propio método se toma la precaución de establecer un valor por defecto en el caso de no poder obtener 
		// un prefijo (departamento): "REGIST"

		String tmp = "";
		if (regEntry.getUnitCode() != null) {
			tmp += regEntry.getUnitCode();
		}
		if (regEntry.getAreaCode() != null) {
			tmp += regEntry.getAreaCode();
		}
		if (regEntry.getEntityCode() != null) {
			tmp += regEntry.getEntityCode();
		}

		String depId = (tmp.length() > 0 ? tmp : null);

		// Si no se ha podido determinar un código de departamento, se usará el valor por defecto especificado a 
		// través de las propiedades, CFGPROP_DEPARTMENTID_DEFAULT.
		if (depId == null) {
			try {
				// If reading the property throws, the error is logged and the fixed "REGIST"
				// default is used next.
				depId = Propiedades.cargaPropiedad(CFGPROP_DEPARTMENTID_DEFAULT);
			} catch (Exception e) {
				_log.error(".generateRegistryEntryId() Error recuperando propiedades ", e);	//Try next resolution way...
			}
		}

		// Si no se ha podido obtener un departmentId de ninguna de las formas anteriores
		// intentar utilizar uno fijo por defecto como último recurso...
		if (depId == null) {
			depId = DEPARTMENTID_DEFAULT;
		}

		if (depId != null) {

			// Incluir el código del área y código de la entidad solicitante.
			if (regEntry.getAreaCode() != null) {
				depId += regEntry.getAreaCode();
			}
			if (regEntry.getEntityCode() != null) {
				depId += regEntry.getEntityCode();
			}

			// Upper-cased and cut to 5 characters, so only the first five characters of the
			// concatenated codes reach the identifier.
			depId = depId.trim().toUpperCase();
			if (depId.length() > 5) {	//XXXXX
				//Admitiremos formatos de hasta 5 caracteres, así podremos admitir 
				//algún carácter por Unidad_Orgánica, Oficina, Entidad
				depId = depId.substring(0, 5);
			}
		}

		// Buscar ahora el valor del contador para el tipo+año. En caso de no haber sido utilizado con 
		// anterioridad es necesario crear una nueva secuencia. Establecer como valor incial el 1.
		// El contador estará asociado a un tipo de entrada (E/S) y al ejercicio (año fiscal a cuatro dígitos).
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		// toRegistryEntry always sets the entry date before calling this, so the year is available
		// here. Numbering restarts with each new year because the counter is keyed by type and
		// year.
		String ejercicio = formatter.format(regEntry.getEntryDate());	//No debería ser nulo(!)

		Long counter = null;
		try {
			counter = nextCounter(regEntry.getType(), ejercicio);
		} catch (CounterOverflowException e) {
			// With the counter exhausted, no identifier is produced and the entry is not created.
			throw new SleException(new StringBuilder("Agotado contador registro '").append(regEntry.getType()).append("' para ejercicio '").append(ejercicio).append("'").toString(), e, this);
		}

		// Formatear el número secuencial antes de usarlo en el identificador:
		NumberFormat numberFormatter = NumberFormat.getInstance();
		numberFormatter.setMaximumFractionDigits(0);
		numberFormatter.setMinimumFractionDigits(0);
		// Exactly 6 digits with no grouping, so 42 becomes "000042". The counter's maximum of
		// 999999 always fits.
		numberFormatter.setMinimumIntegerDigits(6);
		numberFormatter.setMaximumIntegerDigits(6);
		numberFormatter.setParseIntegerOnly(true);
		numberFormatter.setGroupingUsed(false);

		// Obtener asiento de las converciones anteriores:
		result = new StringBuilder(depId).append(regEntry.getType()).append(ejercicio).append(numberFormatter.format(counter)).toString();

		return result;
	}

	/**
	* Obtiene el siguiente número secuencial para la fecha y tipo indicados.
	* @param type Tipo de entrada de registro: "E" o "S" (según se trate de entrada o salida).
	* @param ejercicio Ejercicio al que hace referencia el contador.
	* @return Último número secuencial generado.
	* @throws CounterOverflowException cuando se agotan los valores del contador.
	*/
	private Long nextCounter(String type, String ejercicio) throws CounterOverflowException {

		// The counter id is "REG" + type + year, for example "REGE" followed by the four-digit
		// year for entries.
		String counterId = new StringBuilder(COUNTER_PREFIX).append(type).append(ejercicio).toString();
		Counter counter = daoCounter.nextValue(counterId);

		// Importante: Es fundamental tomar como valoe inicial el 1!
		if (counter == null) {
			// No counter exists yet for this type and year. It is created with value 1, which is
			// also returned as the first number. Its range is 1 to 999999, not cyclic, matching
			// the 6-digit format.
			counter = new Counter();
			counter.setCounterId(counterId);
			counter.setDescription(new StringBuilder("Contador registro ").append(type).append(" para ejercicio ").append(ejercicio).toString());
			counter.setStart(new Long(1L));
			counter.setMinValue(new Long(1L));
			counter.setMaxValue(new Long(999999L));
			counter.setStep(new Long(1L));
			counter.setCyclic(Boolean.FALSE);
			counter.setValue(new Long(1L));
			counter.setVersionNumber(new Long(0L));

			counter = daoCounter.create(counter);
		}

		return (counter.getValue());
	}

	/**
	* Convierte los datos de un objeto RegistryEntry a ApunteRegistroVO.
	* @param regEntry RegistryEntry a convertir.
	* @return ApunteRegistroVO correspondiente a los datos de entrada/salida indicados o null si regEntry es nulo.
	*/
	private ApunteRegistroVO toApunteRegistroVO(RegistryEntry regEntry) {

		// Mirror of toRegistryEntry. For entries, the local unit and area go to the destination
		// fields and the party to the sender fields; for exits, the other way round.
		if (regEntry == null) return null;

		ApunteRegistroVO result = new ApunteRegistroVO();

		// Datos de auxRegistryEntryId y auxRegistryEntryDate: Los procedemos del registro del SLE!

		result.setNumeroRegistro(regEntry.getAuxRegistryEntryId());

		if (regEntry.getAuxRegistryEntryDate() != null) {
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
			result.setFechaRegistro(format.format(regEntry.getAuxRegistryEntryDate()));

			format = new SimpleDateFormat(HOUR_SHORT_FORMAT);
			result.setHoraRegistro(format.format(regEntry.getAuxRegistryEntryDate()));
		} else {
			result.setFechaRegistro(null);
			result.setHoraRegistro(null);
		}

		// Descomponer datos de la dirección del tercero en un objeto DireccionVO:
		DireccionVO direccion = new DireccionVO();
		// The address is filled only when a city, province or country code exists. Otherwise an
		// empty DireccionVO is sent, not null.
		if (regEntry.getPartyCityCode() != null || regEntry.getPartyProvinceCode() != null || regEntry.getPartyCountryCode() != null) {
			direccion.setCodigoPais(regEntry.getPartyCountryCode());
			direccion.setDescripcionPais(regEntry.getPartyCountryName());
			direccion.setCodigoProvincia(regEntry.getPartyProvinceCode());
			direccion.setDescripcionProvincia(regEntry.getPartyProvinceName());
			direccion.setCodigoMunicipio(regEntry.getPartyCityCode());
			direccion.setDescripcionMunicipio(regEntry.getPartyCityName());
			direccion.setCodigoPostal(regEntry.getPartyZipCode());
			direccion.setDireccion(regEntry.getPartyAddressText());
		}

		if ("E".equalsIgnoreCase(regEntry.getType())) {

			// Si es entrada, codOrganoOrgen y codUnidadOrigen ser vacios los datos se reciben con el código de la ENTIDAD.
			result.setCodOrganoOrigen(null);
			result.setCodUnidadOrigen(null);
			result.setCodOrganoDestino(regEntry.getAreaCode());
			result.setCodUnidadDestino(regEntry.getUnitCode());

			result.setDireccionRemitente(direccion);
			result.setTelfRemitente(regEntry.getPartyPhoneNumber());
			result.setFaxRemitente(regEntry.getPartyFaxNumber());
			result.setEmailRemitente(regEntry.getPartyEmail());

			result.setTelfDestinatario(null);
			result.setFaxDestinatario(null);
			result.setEmailDestinatario(null);

		} else {

			result.setCodOrganoOrigen(regEntry.getAreaCode());
			result.setCodUnidadOrigen(regEntry.getUnitCode());
			result.setCodOrganoDestino(null);
			result.setCodUnidadDestino(null);

			result.setDireccionDestinatario(direccion);
			result.setTelfDestinatario(regEntry.getPartyPhoneNumber());
			result.setFaxDestinatario(regEntry.getPartyFaxNumber());
			result.setEmailDestinatario(regEntry.getPartyEmail());

			result.setTelfRemitente(null);
			result.setFaxRemitente(null);
			result.setEmailRemitente(null);

		}

		result.setNombreTercero(regEntry.getPartyRepresentativeLegalName());	//(Se incluyen los datos del representante)
		result.setNifTercero(regEntry.getPartyRepresentativeIdNumber());	//(Se incluyen los datos del representante)

		result.setTipoTransporte(regEntry.getTransportType());
		result.setNumeroTransporte(regEntry.getTransportNumber());
		result.setAsunto(regEntry.getSubject());
		result.setResumen(regEntry.getSummary());
		result.setTexto(regEntry.getText());
		result.setEntidad(regEntry.getEntityCode());
		result.setNumExpediente(regEntry.getCallNumber());

		// A null document type is sent as 0. A non-numeric value makes parseInt throw, and during
		// consolidation the generic catch handles it.
		result.setTipoDocumento((regEntry.getDocumentType() != null ? Integer.parseInt(regEntry.getDocumentType()) : 0));

		Set documents = regEntry.getDocuments();
		if (documents != null && !documents.isEmpty()) {
			DocumentoVO[] docsArr = new DocumentoVO[documents.size()];
			int i = 0;
			// Documents are sent in the order the set iterates them.
			for (Iterator<RegistryEntryAttachment> it = documents.iterator(); it.hasNext(); ) {
				RegistryEntryAttachment attachment = it.next();

				DocumentoVO doc = new DocumentoVO();
				doc.setDescripcion(attachment.getDescription());
				doc.setNombre(attachment.getName());
				doc.setDocumento(attachment.getDocument_2());
				doc.setFirma(attachment.getSignature());
				doc.setOscp(attachment.getSignatureOcsp());
				doc.setTimeStamp(attachment.getSignatureTimestamp());

				docsArr[i++] = doc;
			}

			result.setDocumentos(docsArr);
		}

		return result;
	}

	/**
	* Convierte los datos de un objeto ApunteRegistroVO a DTO RegistryEntry.
	* @param regEntry ApunteRegistroVO a convertir.
	* @param type Tipo de entrada de registro indicado por el sistema: "E" (entrada) o "S" (salida).
	* @return RegistryEntry correspondiente a los datos de entrada/salida indicados o null si regEntry es nulo.
	* @throws SleException en caso de error (persistencia...).
	*/
	private RegistryEntry toRegistryEntry(ApunteRegistroVO regEntry, String type) throws SleException {

		if (regEntry == null) return null;

		RegistryEntry result = new RegistryEntry();

		result.setVersionNumber(new Long(0L));

		// Provisional only, because the generated identifier replaces it further down.
		result.setEntryId(regEntry.getNumeroRegistro());

		// Los campos de tipo y fecha de entrada son necesarios para generar el identificador, por tanto, deberán ser
		// establecidos ANTES del proceso de la generación del mismo.

		result.setCreateDate(Calendar.getInstance().getTime());

		// The effective date is set before generateRegistryEntryId, which takes the year from it.
		// An entry that arrives after closing on the last working day of a year is numbered in the
		// next year's sequence.
		Date efectiveDate = calcularFestivos(regEntry);
		result.setEntryDate(efectiveDate);
		result.setType(type);		//Tipo de Registro (E/S)

		//Datos automáticos del sistema (consolidación):
		//Se crea una entrada PENDIENTE DE CONSOLIDACIÓN que se intentará consolidar en el registro telemático.
		result.setConsolidationDate(null);
		result.setConsolidated(Boolean.FALSE);

		//Atributos para registrar los datos de un registro telemático externo:
		result.setAuxRegistryEntryId(null);
		result.setAuxRegistryEntryDate(null);

		result.setSubject(regEntry.getAsunto());
		result.setSummary(regEntry.getResumen());
		result.setText(regEntry.getTexto());

		// En las entradas, los datos de contacto del tercero están en los campos remitente (*Remitente) y el código de
		// la dependencia (órgano, unidad) en los campos destino.
		// En las salidas, los datos de contacto del tercero están en los campos destinatario (*Destinatario) y el código
		// de la dependencia en los campos origen.

		DireccionVO direccion;
		String telefono, fax, email;

		if ("E".equalsIgnoreCase(type)) {

			result.setEntityCode(regEntry.getEntidad());
			result.setAreaCode(regEntry.getCodOrganoDestino());
			result.setUnitCode(regEntry.getCodUnidadDestino());

			direccion = regEntry.getDireccionRemitente();
			telefono = regEntry.getTelfRemitente();
			fax = regEntry.getFaxRemitente();
			email = regEntry.getEmailRemitente();

		} else {
			result.setEntityCode(regEntry.getEntidad());
			result.setAreaCode(regEntry.getCodOrganoOrigen());
			result.setUnitCode(regEntry.getCodUnidadOrigen());

			direccion = regEntry.getDireccionDestinatario();
			telefono = regEntry.getTelfDestinatario();
			fax = regEntry.getFaxDestinatario();
			email = regEntry.getEmailDestinatario();
		}

		// Phone, fax and e-mail are copied only when an address is given. Without an address they
		// are not stored.
		if (direccion != null) {
			result.setPartyCountryCode(direccion.getCodigoPais());
			result.setPartyCountryName(direccion.getDescripcionPais());
			result.setPartyProvinceCode(direccion.getCodigoProvincia());
			result.setPartyProvinceName(direccion.getDescripcionProvincia());
			result.setPartyCityCode(direccion.getCodigoMunicipio());
			result.setPartyCityName(direccion.getDescripcionMunicipio());
			result.setPartyZipCode(direccion.getCodigoPostal());
			result.setPartyAddressText(direccion.getDireccion());

			result.setPartyPhoneNumber(telefono);
			result.setPartyFaxNumber(fax);
			result.setPartyEmail(email);
		}

		// The same NIF and name are stored both as company and as representative data.
		result.setPartyCompanyIdNumber(regEntry.getNifTercero());
		result.setPartyCompanyLegalName(regEntry.getNombreTercero());

		result.setPartyRepresentativeIdNumber(regEntry.getNifTercero());
		result.setPartyRepresentativeLegalName(regEntry.getNombreTercero());

		// El número de expediente se añade tanto para las entradas como para las salidas.
		result.setCallNumber(regEntry.getNumExpediente());

		// Stored as the decimal text of the number, which toApunteRegistroVO parses back.
		result.setDocumentType(String.valueOf(regEntry.getTipoDocumento()));

		// Indicar los datos de transporte:
		result.setTransportType(regEntry.getTipoTransporte());
		result.setTransportNumber(regEntry.getNumeroTransporte());

		// Datos automáticos de creación...
		if (result.getEntryDate() == null) {
			result.setEntryDate(new Date());
		}

		// Generar el identificador del asiento, sobrescribiendo el proporcionado por el llamador.
		String entryId = generateRegistryEntryId(result);
		result.setEntryId(entryId);

		DocumentoVO[] docs = regEntry.getDocumentos();
		Set<RegistryEntryAttachment> attachments = null;
		if (docs != null && docs.length > 0) {
			attachments = new HashSet<RegistryEntryAttachment>(docs.length);
			for (int i = 0; i < docs.length; i++) {
				RegistryEntryAttachment attachment = new RegistryEntryAttachment();

				attachment.setOid(null);
				// Attachments carry the generated identifier, so they must be built after it is
				// set.
				attachment.setEntryId(entryId);
				attachment.setDescription(docs[i].getDescripcion());
				attachment.setName(docs[i].getNombre());
				attachment.setDocument(docs[i].getDocumento());
				attachment.setSignature(docs[i].getFirma());
				attachment.setSignatureOcsp(docs[i].getOscp());
				attachment.setSignatureTimestamp(docs[i].getTimeStamp());

				attachments.add(attachment);
			}

			result.setDocuments(attachments);
		}

		return result;
	}

	/** 
	* Calcula el día y la hora en la que hay que dejar el registro, teniendo en cuenta los horarios habiles del mismo y los festivos.
	* Cuando la hora de registro está fuera del rango de horario habilitado pasa al siguiente día hábil, si el día de registro es
	* festivo hay que pasarlo al siguiente día hábil a las 0:00 horas.
	* @param regEntry Asiento.
	* @return Fecha efectiva de registro (teniendo en cuenta días festivos y horario laboral).
	*/
	private Date calcularFestivos(ApunteRegistroVO regEntry){

		HashMap<Integer, String> horarios = null;

		// Se usa un calendario para ir sumando horas y días a la fecha efectiva de registro.
		Calendar cal = Calendar.getInstance();

		// Without a date and hour, or when they cannot be parsed, the calculation starts from the
		// current time.
		if (regEntry.getFechaRegistro() != null && regEntry.getHoraRegistro() != null) {
			Date date = toDate(regEntry.getFechaRegistro(), regEntry.getHoraRegistro(), null);
			if(date != null) {
				cal.setTime(date);
			}
		}

		// Se establece el domingo como el primer dia de la semana.
		cal.setFirstDayOfWeek(Calendar.SUNDAY);

		// Carga los horarios de cada dia de la semana de archivo de properties y los coloca en un HashMap que tiene por clave el dia de la 
		// semana correspondiente.
		try	{
			horarios = cargarHorarioHabil();
		} catch (Exception e) {
			_log.error(".calcularFestivos(). Error al recuperar los horarios habiles de registro desde properties", e);
		}

		boolean valido = false;	// Al inicio no se sabe si el registro se realizara efectivamente.
		boolean propertiesCargadas = true;	// Para saber si se ha cargado satisfactoriamente el horario de los properties.

		// When the schedule could not be loaded, only holidays are skipped.
		if (horarios != null) {

			Integer dia = 0;
			Integer hora = 0;
			Integer minuto = 0;

			String horarioHabil = "";
			String horarioApertura = "";
			String horarioCierre = "";

			String horaHabilApertura = "";
			String minutoHabilApertura = "";
			String horaHabilCierre = "";
			String minutoHabilCierre = "";

			// Each pass reads the calendar's current day and time. It moves the time forward to
			// opening, or to the next day at 00:00 when past closing or on a holiday, and stops
			// only after a pass that moves nothing. With opening 09:00 and closing 14:00, an entry
			// at 16:40 goes to the next day at 00:00, and the next pass adds 9 hours to reach
			// 09:00.
			while (!valido) {

				// Dia de la semana que el calendario corresponde al día actual del registro.
				dia = cal.get(Calendar.DAY_OF_WEEK);
				hora = cal.get(Calendar.HOUR_OF_DAY);
				minuto = cal.get(Calendar.MINUTE);

				// Obtiene el string con el horario correspondiente al dia de la semana del registro y si está vacio se busca con el siguiente
				// dia y así sucesivamente.
				horarioHabil = horarios.get(dia);
				// An empty schedule string marks a closed day. The calendar moves forward one day
				// at a time, at most seven times, until it finds a day with a schedule.
				int i = 0;
				for (; horarioHabil.compareTo("") == 0 && i < 7; horarioHabil = horarios.get(cal.get(Calendar.DAY_OF_WEEK)), i++) {
					cal.add(Calendar.DATE, 1);
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 00);
					hora = 0;
					minuto = 0;
				}

				try {
					// Se obtiene el horario de apertura y cierre del registro, separados por el TOKEN_SEPARACION_HORARIO configurado 
					// en properties.
					horarioApertura = horarioHabil.substring(0, horarioHabil.indexOf( Propiedades.cargaPropiedad("TOKEN_SEPARACION_HORARIO") ));
					// The closing time starts one character after the separator, so the configured
					// TOKEN_SEPARACION_HORARIO must be a single character. The opening time is the
					// text before its first occurrence.
					horarioCierre = horarioHabil.substring( horarioHabil.indexOf( Propiedades.cargaPropiedad("TOKEN_SEPARACION_HORARIO") ) + 1);
				} catch (Exception e) {
					_log.error(".calcularFestivos() : Error obteniendo los horarios de apertura del registro desde fichero de properties", e);
					propertiesCargadas = false;
					break;
				}

				try {
					// Si se ha leido correctamente de propiedades se calcula las horas y minutos de apertura y cierre del registro.
					// Se comprueba que la hora de apertura o de cierre estén correctamente dividas por ":". En caso de que no se pueda dividir 
					// con ese caracter genera una IndexOutOfBoundsException.
					horaHabilApertura = horarioApertura.substring(0, horarioApertura.indexOf(":"));
					minutoHabilApertura = horarioApertura.substring(horarioApertura.indexOf(":") + 1);
					horaHabilCierre = horarioCierre.substring(0, horarioCierre.indexOf(":"));
					minutoHabilCierre = horarioCierre.substring(horarioCierre.indexOf(":")+1);
				} catch (IndexOutOfBoundsException e) {
					_log.error(".calcularFestivos(): La hora especificado en properties no tiene formato correcto. Faltan :" + e);
					propertiesCargadas = false;
					break;
				}

				// Si la hora del dia es inferior a la hora de apertura se avanza hasta la hora y los minutos de apertura.
				if (Integer.parseInt(horaHabilApertura) > hora) {
					cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(horaHabilApertura));
					cal.set(Calendar.MINUTE, Integer.parseInt(minutoHabilApertura));
				}
				// Si la hora es la misma pero los minutos son menores que los de apertura, se avanzan los minutos.
				if (Integer.parseInt(horaHabilApertura) == hora && Integer.parseInt(minutoHabilApertura) > minuto) {
					cal.add(Calendar.MINUTE, Integer.parseInt(minutoHabilApertura) - minuto);
				}

				// Si la hora del dia es mayor a la hora de cierre cuando se incremente un dia las horas volveran a 00:00.
				if(Integer.parseInt(horaHabilCierre) < hora){
					cal.add(Calendar.DATE, 1);	// Se añade un dia para ir al dia siguiente
					cal.set(Calendar.HOUR_OF_DAY, 0);	// Se avanza a las 0:00
					cal.set(Calendar.MINUTE, 0);
					continue;
				}
				// Si la hora es la de cierre pero los minutos superan los de cierre, se pasa al dia siguiente.
				if (Integer.parseInt(horaHabilCierre) == hora && Integer.parseInt(minutoHabilCierre) < minuto) {
					cal.add(Calendar.DATE, 1);
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					continue;
				}

				// Si el dia es festivo el dia se pasa al siguiente dia
				if(daoHolidays.isHoliday(cal)) {
					cal.add(Calendar.DATE, 1);
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					continue;
				}

				valido = true;
			}

			// Como el fichero de propiedades no es correcto entonces sólo se validan los días festivos.
			if(!propertiesCargadas){
				while(daoHolidays.isHoliday(cal)){
						cal.add(Calendar.DATE, 1);
						cal.set(Calendar.HOUR_OF_DAY, 0);
						cal.set(Calendar.MINUTE, 0);
				}
			}
		} else {
			// No se ha podido cargar el horario habil, y por consiguiente, sólo se puede calcular los días festivos.
			while(daoHolidays.isHoliday(cal)){
				cal.add(Calendar.DATE, 1);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
			}
		}

		return(cal.getTime());

	}

	/**
	 * Carga el horario de todos los días de la semana.
	 * @return HashMap con cada dia de la semana (por orden) y su correspondiente valor de horario.
	 * @throws SleException si se produce un error al cargar los horarios de la semana.
	 */
	private HashMap<Integer, String> cargarHorarioHabil() throws SleException {

		// The keys are Calendar DAY_OF_WEEK values, so lookups with cal.get(Calendar.DAY_OF_WEEK)
		// match them. If any day fails to load, the whole map is discarded.
		HashMap<Integer, String> horarios = new HashMap<Integer, String>();

		try {
			String horarioHabil = Propiedades.cargaPropiedad("HORARIO_LUNES");
			horarios.put(new Integer(Calendar.MONDAY), horarioHabil);

			horarioHabil = Propiedades.cargaPropiedad("HORARIO_MARTES");
			horarios.put(new Integer(Calendar.TUESDAY), horarioHabil);

			horarioHabil = Propiedades.cargaPropiedad("HORARIO_MIERCOLES");
			horarios.put(new Integer(Calendar.WEDNESDAY), horarioHabil);

			horarioHabil = Propiedades.cargaPropiedad("HORARIO_JUEVES");
			horarios.put(new Integer(Calendar.THURSDAY), horarioHabil);

			horarioHabil = Propiedades.cargaPropiedad("HORARIO_VIERNES");
			horarios.put(new Integer(Calendar.FRIDAY), horarioHabil);

			horarioHabil = Propiedades.cargaPropiedad("HORARIO_SABADO");
			horarios.put(new Integer(Calendar.SATURDAY), horarioHabil);

			horarioHabil = Propiedades.cargaPropiedad("HORARIO_DOMINGO");
			horarios.put(new Integer(Calendar.SUNDAY), horarioHabil);
		} catch(Exception e) {
			_log.error("Error al cargar los horarios festivos de la semana", e);
			throw new SleException("Error al cargar los horarios festivos de la semana", e, this);
		}

		return(horarios);

	}

	/**
	 * Recibe la instancia de acceso al objeto Dao.
	 * @param daoRegistryEntry Dao para manejo de persistencia.
	 */
	public void setDaoRegistryEntry(RegistryEntryDao daoRegistryEntry) {
		this.daoRegistryEntry = daoRegistryEntry;
	}

	/**
	 * Recibe la instancia de acceso al objeto Dao de contadores.
	 * @param daoCounter Dao para manejo de persistencia de contadores.
	 */
	public void setDaoCounter(CounterDao daoCounter) {
		this.daoCounter = daoCounter;
	}

	/**
	 * Recibe la instancia de acceso al objeto Dao de festivos.
	 * @param daoHolidays Dao para manejo de persistencia de festivos.
	 */
	public void setDaoHolidays(HolidayDao daoHolidays) {
		this.daoHolidays = daoHolidays;
	}

	/**
	* Obtiene la instancia de RegistroTelematico indicada.
	* @param key Nombre del bean de spring o clase Java a cargar.
	* @return Instancia de RegistroTelematico indicada o null en caso de error.
	*/
	private static RegistroTelematico loadRegistroTelematicoImpl(String key) {

		RegistroTelematico result = null;

		if (key != null) {

			// A key containing a dot is treated as a full class name and instantiated on every
			// call. Any other key is taken as a Spring bean name. A null key gives null.
			if (key.contains(".")) {
				result = loadClassAndGetInstance(key);
			} else {
				result = getSpringBean(key);
			}
		}

		return result;
	}

	/**
	* Obtiene el bean de Spring indicado como instancia de RegistroTelematico.
	* @param beanKey Nombre del bean a cargar.
	* @return Instancia de RegistroTelematico o null en caso de error.
	*/
	private static RegistroTelematico getSpringBean(String beanKey) {

		RegistroTelematico result = ApplicationContextProvider.getBeanOrNull(beanKey, RegistroTelematico.class);

		if (result == null) {
			_log.error(new StringBuilder(".getSpringBean('").append(beanKey).append("') Could'nt find bean. Returning null.").toString());
		}

		return result;
	}

	/**
	* Carga la clase especificada por su nombre completo (package incluido) y devuelve su instancia por defecto.
	* @param clsName Nombre completo de la clase a cargar.
	* @return Una nueva instancia de la clase (RegistroTelematico) o nulo si no puede cargarse.
	*/
	private static RegistroTelematico loadClassAndGetInstance(String clsName) {

		RegistroTelematico result = null;

		if (clsName != null) {
			try {
				// Any failure, including a class that does not implement RegistroTelematico, is
				// logged and turned into null.
				result = (RegistroTelematico) Class.forName(clsName).newInstance();
			} catch (Throwable t) {
				_log.error(new StringBuilder(".loadClassAndGetInstance('").append(clsName).append("') Could'nt load class or get new instance. Returning null.").toString(), t);
			}
		}

		return result;
	}

}
