/*
 * Integration tests for the UTE registration service (ServicioRegistroUtes), run against a Spring
 * context and a database that must already hold fixture data. The only @Test entry point checks
 * that the service bean was injected, then runs the registration check against the fixed ID_UTE.
 * Each private helper builds its input, calls one service operation, and then asserts on the
 * returned value or on a fresh read through recuperarUte or a list query. Several helpers write to
 * the database and leave those changes in place, so the stored UTE's name, status, members,
 * addresses, agents and documents depend on which checks ran before. The data must include at
 * least one UTE and the document number used for the agent.
 */
package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.io.MimeTypes;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteShortFieldEnum;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSearch;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.RolEnUte;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.AbstractDependencyInjectionSpringContextTests;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = { "classpath:spring-entidadesTest.xml" })
public class ServicioRegistroUtesTest extends AbstractDependencyInjectionSpringContextTests {
	
	private static final Logger log = Logger.getLogger(ServicioRegistroUtesTest.class);
	// Case number used as the callId filter in the count and search helpers; their positive-result
	// assertions need matching rows in the database.
	private static final int ID_EXPEDIENTE_VALIDO = 1;
	// Este identificador debe existir en BBDD
	private static final String ID_UTE = "UTE00000000000000001";
	// Formateador para los tests de fechas
	private static DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	// The qualifier selects the bean by name, so a context with several ServicioRegistroUtes
	// implementations still injects the intended one.
	@Autowired
	@Qualifier("servicioRegistroUtes")
	private ServicioRegistroUtes servicioRegistroUtes;

	// Single JUnit test method. It fails at once if injection produced null, and otherwise runs
	// the registration check on the fixture UTE.
	@Test
	public void testInternal() {
		assertNotNull("servicioRegistroUtes is null", servicioRegistroUtes);
		
		// The registration helper changes the stored status of ID_UTE, so any later check that
		// expects this UTE in edition status would see different data.
		this.testRegistrarUte(ID_UTE);
	}
	
	// Creates a UTE with only case number, name and purpose set, and checks that the service
	// assigns an identifier.
	private void testCrearUte(int idExpediente) {
		try {
			// Algunos datos mínimos
			OperatorUte ute = new OperatorUte();
			// The case number passed in must be one the service accepts; the other fields of the
			// new entity stay at their defaults.
			ute.setCallId(idExpediente);
			ute.setRegisteredName("Nombre");
			ute.setPurpose("Proposito");

			// Llamada al servicio a evaluar
			OperatorUte resultado = servicioRegistroUtes.crearUte(ute);

			// Comprobación resultado
			assertNotNull("resultado crearUte() es nulo", resultado);
			// A null id means the service returned an entity without assigning a key. The length
			// check on the next line expects the same 20-character form that testGenerateUteId
			// checks.
			assertNotNull("no recibido ID al ejecutar crearUte()", resultado.getUteId());
			assertEquals("el ID no tiene longitud 20", 20, resultado.getUteId().length());
		} catch (Exception e) {
			// Any checked or runtime exception is turned into a test failure carrying its message.
			// Assertion failures are Errors, not Exceptions, so they pass through this catch
			// unchanged.
			fail(".testCrearUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Round-trip update test: it reads the UTE without members or address, changes its name and
	// purpose, saves it, reads it again, and compares the stored values.
	private void testActualizarDatosUte(String uteId) {
		try {
			Date now = Calendar.getInstance().getTime();
			// This local format hides the static field and includes seconds, so runs at least one
			// second apart write values that differ from what is stored, and a save that silently
			// did nothing would be caught.
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			String nombre = "Nombre " + dateFormat.format(now);
			String proposito = "Proposito " + dateFormat.format(now);

			// Recuperamos y modificamos los datos generales
			OperatorUte uteActual = servicioRegistroUtes.recuperarUte(uteId, false, false);
			// A null read means the UTE id is missing from the database, and the setters below
			// would then throw NullPointerException.
			assertNotNull("uteActual desde recuperarUte() es nula", uteActual);
			uteActual.setRegisteredName(nombre);
			uteActual.setPurpose(proposito);

			// Llamada al servicio a evaluar
			servicioRegistroUtes.actualizarDatosUte(uteActual);

			// Comprobación resultado
			OperatorUte uteModif = servicioRegistroUtes.recuperarUte(uteId, false, false);
			assertNotNull("uteModif desde recuperarUte() es nula", uteModif);

			// The comparison is made on the second read, not on the object that was sent, so it
			// checks what was persisted.
			assertTrue("el valor del nombre no es el que debería ser: " + nombre, nombre.equals(uteModif.getRegisteredName()));
			assertTrue("el valor del propósito no es el que debería ser: " + proposito,
					proposito.equals(uteModif.getPurpose()));
		} catch (Exception e) {
			fail(".testActualizarDatosUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Exercises the count query twice: first with every filter null, then with id, text, case,
	// status and active filters combined. The cif filter stays null in both calls.
	private void testContarUtes() {
		try {
			// Valores por defecto
			String uteId = null;
			String textSearch = null;
			String cif = null;
			Integer callId = null;
			OperatorUteStatusEnum status = null;
			Boolean onlyActive = null;

			// Llamada al servicio a evaluar
			Long resultado = servicioRegistroUtes.contarUTEs(uteId, textSearch, cif, callId, status, onlyActive);

			// Comprobación resultado
			assertNotNull("resultado1 contarUtes() es nulo", resultado);
			// With no filters the count can only be positive if the database holds at least one
			// UTE.
			assertTrue("no se encontraron elementos resultado1", resultado > 0);

			// Valores con datos
			uteId = ID_UTE;
			// The mixed-case fragment only matches names such as "Nombre ..." if the service
			// matches partial text without regard to case; the positive-count assertion depends on
			// that.
			textSearch = "NOmb";
			callId = ID_EXPEDIENTE_VALIDO;
			status = OperatorUteStatusEnum.STATUS_EDITION;
			onlyActive = Boolean.TRUE;
			
			// Llamada al servicio a evaluar
			resultado = servicioRegistroUtes.contarUTEs(uteId, textSearch, cif, callId, status, onlyActive);

			// Comprobación resultado
			assertNotNull("resultado2 contarUtes() es nulo", resultado);
			// All five filters must match the same row: ID_UTE, case ID_EXPEDIENTE_VALIDO, edition
			// status and active.
			assertTrue("no se encontraron elementos resultado2", resultado > 0);
		} catch (Exception e) {
			fail(".testContarUtes() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Same two-phase pattern as the count test, this time for the paged search, which also takes a
	// sort field, a direction, a start index and a row count.
	private void testBuscarUtes() {
		try {
			// Valores por defecto
			String uteId = null;
			String textSearch = null;
			String cif = null;
			Integer callId = null;
			OperatorUteStatusEnum status = null;
			Boolean onlyActive = null;
			OperatorUteShortFieldEnum sortBy = null;
			OrderDirectionEnum sortDirection = null;
			int startIndex = 0;
			// A zero count is sent with the null filters, and the non-empty assertion below can
			// only pass if the service does not read zero as a page size of zero.
			int count = 0;

			// Llamada al servicio a evaluar
			List<OperatorUte> resultado = servicioRegistroUtes.buscarUTEs(uteId, textSearch, cif, callId, status,
					onlyActive, sortBy, sortDirection, startIndex, count);

			// Comprobación resultado
			assertNotNull("resultado1 buscarUtes() es nulo", resultado);
			assertTrue("no se encontraron elementos resultado1", resultado.size() > 0);

			// Valores con datos
			uteId = ID_UTE;
			textSearch = "NOmb";
			callId = ID_EXPEDIENTE_VALIDO;
			status = OperatorUteStatusEnum.STATUS_EDITION;
			onlyActive = Boolean.TRUE;
			sortBy = OperatorUteShortFieldEnum.CAMPO_ID;
			sortDirection = OrderDirectionEnum.ASCENDANT;
			startIndex = 0;
			// The second call asks for at most 100 rows starting at index 0, sorted by id
			// ascending.
			count = 100;
			
			// Llamada al servicio a evaluar
			resultado = servicioRegistroUtes.buscarUTEs(uteId, textSearch, cif, callId, status, onlyActive, sortBy,
					sortDirection, startIndex, count);

			// Comprobación resultado
			assertNotNull("resultado2 buscarUtes() es nulo", resultado);
			assertTrue("no se encontraron elementos resultado2", resultado.size() > 0);
		} catch (Exception e) {
			fail(".testBuscarUtes() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Counts UTEs through the criteria object instead of separate parameters, adding include and
	// exclude status lists, a creation-date window, an electronic-notification flag, an agent
	// document number and a name fragment.
	private void testContarUtesObjeto() {
		try {
			// Criterios de búsqueda
			OperatorUteSearch criterios = new OperatorUteSearch();
			// The list is handed to the criteria before the status is added. The added element
			// reaches the query only if the criteria keeps the same list reference.
			List<OperatorUteStatusEnum> includeStatus = new ArrayList<OperatorUteStatusEnum>();
			criterios.setIncludeStatus(includeStatus);
			includeStatus.add(OperatorUteStatusEnum.STATUS_EDITION);
			List<OperatorUteStatusEnum> excludeStatus = new ArrayList<OperatorUteStatusEnum>();
			criterios.setExcludeStatus(excludeStatus);
			excludeStatus.add(OperatorUteStatusEnum.STATUS_CREATED);
			// Creation window from 1 January 2010 to 1 January 2011, parsed with the shared
			// dd/MM/yyyy format; a ParseException would end in the catch below.
			criterios.setCreateDateIni(dateFormat.parse("01/01/2010"));
			criterios.setCreateDateEnd(dateFormat.parse("01/01/2011"));
			criterios.setAcceptElectrNofif(true);
			// The same document number is saved as an agent by testGuardarApoderadoUte and used by
			// testComprobarRolEnUtes, so all three depend on one agent record.
			criterios.setAgentDocumentNumber("55555555K");	// <- Nº del ciudadano
			criterios.setRegisteredName("NOmb");

			// Llamada al servicio a evaluar
			Long resultado = servicioRegistroUtes.contarUTEs(criterios);

			// Comprobación resultado
			assertNotNull("resultado1 contarUtes() es nulo", resultado);
			assertTrue("no se encontraron elementos resultado1", resultado > 0);
		} catch (Exception e) {
			fail(".testContarUtesObjeto() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Same criteria as testContarUtesObjeto, passed to the paged criteria search with sorting by
	// id ascending.
	private void testBuscarUtesObjeto() {
		try {
			// Criterios de búsqueda
			OperatorUteSearch criterios = new OperatorUteSearch();
			List<OperatorUteStatusEnum> includeStatus = new ArrayList<OperatorUteStatusEnum>();
			criterios.setIncludeStatus(includeStatus);
			includeStatus.add(OperatorUteStatusEnum.STATUS_EDITION);
			List<OperatorUteStatusEnum> excludeStatus = new ArrayList<OperatorUteStatusEnum>();
			criterios.setExcludeStatus(excludeStatus);
			excludeStatus.add(OperatorUteStatusEnum.STATUS_CREATED);
			criterios.setCreateDateIni(dateFormat.parse("01/01/2010"));
			criterios.setCreateDateEnd(dateFormat.parse("01/01/2011"));
			criterios.setAcceptElectrNofif(true);
			criterios.setAgentDocumentNumber("55555555K");	// <- Nº del ciudadano
			criterios.setRegisteredName("NOmb");

			// Criterios de ordenación
			OperatorUteShortFieldEnum sortBy = OperatorUteShortFieldEnum.CAMPO_ID;
			OrderDirectionEnum sortDirection = OrderDirectionEnum.ASCENDANT;
			int startIndex = 0;
			// As in testBuscarUtes, a zero count must not yield an empty page for the size
			// assertion to pass.
			int count = 0;

			// Llamada al servicio a evaluar
			List<OperatorUte> resultado = servicioRegistroUtes.buscarUTEs(criterios, sortBy, sortDirection, startIndex,
					count);

			// Comprobación resultado
			assertNotNull("resultado1 buscarUtes() es nulo", resultado);
			assertTrue("no se encontraron elementos resultado1", resultado.size() > 0);
		} catch (Exception e) {
			fail(".testBuscarUtesObjeto() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Adds two member companies to the UTE and checks that each one gets a generated oid.
	private void testAnhadirEmpresaUte(String uteId) {
		try {
			// Caso para persona jurídica
			OperatorUteComponent empresa1 = new OperatorUteComponent();
			empresa1.setOperatorUteId(uteId);
			// The two companies take 50 each, for a total share of 100; only the first is marked
			// as leader.
			empresa1.setPercentage(50);
			empresa1.setPartyDocumentNumber("A0000001");
			empresa1.setPartyRegisteredName("Razón social empresa1");
			empresa1.setLeader(true);
			// Llamada al servicio a evaluar
			OperatorUteComponent resultado1 = servicioRegistroUtes.anhadirEmpresaUte(uteId, empresa1);
			// Comprobación resultado
			assertNotNull("resultado1 anhadirEmpresaUte() es nulo", resultado1);
			assertNotNull("no recibido resultado1.ID al ejecutar anhadirEmpresaUte()", resultado1.getOid());
			
			// Caso para otra persona jurídica
			OperatorUteComponent empresa2 = new OperatorUteComponent();
			empresa2.setOperatorUteId(uteId);
			empresa2.setPercentage(50);
			empresa2.setPartyDocumentNumber("A0000002");
			empresa2.setPartyRegisteredName("Razón social empresa2");
			// The second company is not the leader, so the UTE ends with one leader among the two
			// members added here.
			empresa2.setLeader(false);
			// Llamada al servicio a evaluar
			OperatorUteComponent resultado2 = servicioRegistroUtes.anhadirEmpresaUte(uteId, empresa2);
			// Comprobación resultado
			assertNotNull("resultado1 anhadirEmpresaUte() es nulo", resultado2);
			assertNotNull("no recibido resultado1.ID al ejecutar anhadirEmpresaUte()", resultado2.getOid());
		} catch (Exception e) {
			fail(".testAnhadirEmpresaUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Saves a new address for the UTE, then saves it again with a changed street to check the
	// modify path of the same method.
	private void testGuardarDireccionUte(String uteId) {
		try {
			// Creamos los datos de la dirección
			OperatorUteAddress direccion = new OperatorUteAddress();
			direccion.setOperatorUteId(uteId);
			direccion.setCountryId(67L);
			direccion.setProvinceId("15");
			direccion.setPostalCode("15011");
			direccion.setMunicipality("A CORUÑA");
			direccion.seteNotification(true);
			direccion.setEmail("usuario.prueba@empresa.example");
			direccion.setAddress("Calle Palomar 25, 1A");
			direccion.setPhone("981123456");
			direccion.setFax("981555555");

			// Llamada al servicio a evaluar
			OperatorUteAddress direccionCreada = servicioRegistroUtes.guardarDireccionUte(direccion);

			// Comprobación resultado i
			assertNotNull("resultado guardarDireccionUte() es nulo", direccionCreada);
			// The oid returned here is what lets the second save below target the same record.
			assertNotNull("no recibido ID al ejecutar guardarDireccionUte()", direccionCreada.getOid());

			// llamada segunda para chequear modificación
			String newAddress = "Calle Rubine 1";
			// The second save sends the object returned by the first call, including its oid, and
			// checks the new street text.
			direccionCreada.setAddress(newAddress);
			OperatorUteAddress direccionModif = servicioRegistroUtes.guardarDireccionUte(direccionCreada);

			// Comprobación resultado
			assertNotNull("resultado guardarDireccionUte() es nulo", direccionModif);
			assertTrue("el valor de la dirección no es el que debería ser: " + newAddress,
					newAddress.equals(direccionModif.getAddress()));
		} catch (Exception e) {
			fail(".testGuardarDireccionUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Saves an agent of type TYPE_UNIQUE, then saves again with a new first name and checks that
	// the returned agent carries it.
	private void testGuardarApoderadoUte(String uteId) {
		try {
			// Creamos los datos del apoderado
			OperatorUteAgent apoderado = new OperatorUteAgent();
			apoderado.setOperatorUteId(uteId);
			apoderado.setAgentType(OperatorUteAgentTypeEnum.TYPE_UNIQUE);
			apoderado.setDocumentTypeId(1L);
			apoderado.setDocumentNumber("55555555K");
			apoderado.setFirstName("Nombre1");
			apoderado.setLastName("Apellido1");

			// Llamada al servicio a evaluar
			OperatorUteAgent apoderadoCreado = servicioRegistroUtes.guardarApoderadoUte(apoderado);

			// Comprobación resultado
			assertNotNull("resultado guardarApoderadoUte() es nulo", apoderadoCreado);
			assertNotNull("no recibido ID al ejecutar guardarApoderadoUte()", apoderadoCreado.getOid());

			// llamada segunda para chequear modificación
			String newName = "Nombre2";
			// The rename is applied to the object first passed in, not to the one returned, and
			// the same object is saved a second time.
			apoderado.setFirstName(newName);
			OperatorUteAgent apoderadoModif = servicioRegistroUtes.guardarApoderadoUte(apoderado);

			// Comprobación resultado
			assertNotNull("resultado guardarApoderadoUte() es nulo", apoderadoModif);
			assertTrue("el valor de la dirección no es el que debería ser: " + newName,
					newName.equals(apoderadoModif.getFirstName()));
		} catch (Exception e) {
			fail(".testGuardarApoderadoUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Saves the statement-of-intent document, creating it on the first run and overwriting its
	// content on later runs.
	private void testGrabarDocumentoIntencionesUte(String uteId) {
		try {
			String documentName = null;
			byte[] documentoBytes;

			// Determinamos si ya existe un documento en BBDD
			OperatorUteDocument documento = servicioRegistroUtes.recuperarDocumentoIntencionesUte(uteId, true);
			// A null result means no intent document is stored for this UTE yet, so a new entity
			// is built in memory. Otherwise the loaded entity keeps its type, MIME type and
			// extension.
			if (documento == null) {
				// Generamos un documento nuevo en memoria
				documento = new OperatorUteDocument();
				documento.setType(OperatorUteDocumentTypeEnum.TYPE_INTENT);

				documentName = "DOCUMENTO";
				documentoBytes = documentName.getBytes();
				// Takes the first MIME type listed for plain text, which fits the txt extension
				// set next.
				documento.setMimeType(MimeTypes.TXT[0]);
				documento.setExtension("txt");
			} else {
				// Modificamos el documento existente en memoria
				documentName = "DOCUMENTO MODIF";
				// Different content from the creation branch, so a run that finds an existing
				// document writes bytes that differ from those of a first run.
				documentoBytes = documentName.getBytes();
			}

			documento.setName(documentName);
			documento.setOperatorUteId(uteId);
			documento.setDocument(documentoBytes);

			// Llamada al servicio a evaluar
			OperatorUteDocument documentoCreado = servicioRegistroUtes.grabarDocumentoIntencionesUte(documento);

			// Comprobación resultado
			assertNotNull("resultado grabarDocumentoIntencionesUte() es nulo", documentoCreado);
			assertEquals("no se grabó correctamente el contenido del documento", documentoBytes,
					documentoCreado.getDocument_2());
		} catch (Exception e) {
			fail(".testGrabarDocumentoIntencionesUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Adds a company, removes it by oid, and then scans the remaining members to check the removed
	// oid is gone.
	private void testQuitarEmpresaUte(String uteId) {
		try {
			// Creamos una empresa
			OperatorUteComponent empresa = new OperatorUteComponent();
			empresa.setOperatorUteId(uteId);
			empresa.setPercentage(50);
			empresa.setPartyDocumentNumber("A84159623");
			empresa.setLeader(true);

			// The removal needs the oid assigned by the service, so the company must be added
			// first.
			OperatorUteComponent empresaCreada = servicioRegistroUtes.anhadirEmpresaUte(uteId, empresa);
			assertNotNull("resultado quitarEmpresaUte() es nulo", empresaCreada);
			assertNotNull("no recibido ID al ejecutar anhadirEmpresaUte()", empresaCreada.getOid());

			// Llamada al servicio a evaluar (borrado)
			servicioRegistroUtes.quitarEmpresaUte(empresaCreada.getOid());

			// Chequeamos ahora que no exista en la lista de empresas
			List<OperatorUteComponent> empresas = servicioRegistroUtes.recuperarEmpresasUte(uteId);
			// An empty member list passes the loop trivially. A member with a null oid makes
			// equals throw, which the catch turns into a failure.
			for (Iterator<OperatorUteComponent> it = empresas.iterator(); it.hasNext();) {
				OperatorUteComponent empresaActual = it.next();
				assertFalse("la empresa no ha sido borrada " + empresa.getOid(),
						empresaActual.getOid().equals(empresaCreada.getOid()));
			}
		} catch (Exception e) {
			fail(".testQuitarEmpresaUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Only checks that the UTE has at least one member company, which may come from the database
	// or from testAnhadirEmpresaUte.
	private void testRecuperarEmpresasUte(String uteId) {
		try {
			// Llamada al servicio a evaluar
			List<OperatorUteComponent> resultado = servicioRegistroUtes.recuperarEmpresasUte(uteId);

			// Comprobación resultado i
			assertNotNull("resultado recuperarEmpresasUte() es nulo", resultado);
			assertTrue("no se encontraron elementos", resultado.size() > 0);
		} catch (Exception e) {
			fail(".testRecuperarEmpresasUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Lists agents first with a null type filter and then filtered to TYPE_UNIQUE; both calls must
	// return at least one agent.
	private void testRecuperarApoderadosUte(String uteId) {
		try {
			// Valores por defecto
			OperatorUteAgentTypeEnum tipoApoderado = null;
			// Llamada al servicio a evaluar
			List<OperatorUteAgent> resultado = servicioRegistroUtes.recuperarApoderadosUte(uteId, tipoApoderado);
			// Comprobación resultado
			assertNotNull("resultado recuperarApoderadosUte() es nulo", resultado);
			assertTrue("no se encontraron elementos resultado1", resultado.size() > 0);

			// Valores con datos
			tipoApoderado = OperatorUteAgentTypeEnum.TYPE_UNIQUE;
			// Llamada al servicio a evaluar
			resultado = servicioRegistroUtes.recuperarApoderadosUte(uteId, tipoApoderado);
			// Comprobación resultado
			assertNotNull("resultado2 recuperarApoderadosUte() es nulo", resultado);
			// Passes only if a TYPE_UNIQUE agent exists, such as the one testGuardarApoderadoUte
			// saves.
			assertTrue("no se encontraron elementos resultado2", resultado.size() > 0);
		} catch (Exception e) {
			fail(".testRecuperarApoderadosUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Lists addresses with a null type filter and then filtered to the notification address type;
	// each call must return at least one entry.
	private void testRecuperarDireccionUte(String uteId) {
		try {
			// Valores por defecto
			OperatorUteAddressTypeEnum tipoDireccion = null;
			// Llamada al servicio a evaluar
			List<OperatorUteAddress> resultado = servicioRegistroUtes.recuperarDireccionUte(uteId, tipoDireccion);
			// Comprobación resultado
			assertNotNull("resultado1 recuperarDireccionUte() es nulo", resultado);
			// Empty here means the UTE has no stored addresses of any type.
			assertTrue("no se encontraron elementos resultado1", resultado.size() > 0);
			
			// Valores con datos
			tipoDireccion = OperatorUteAddressTypeEnum.A_EFECTOS_DE_NOTIFICACION;
			// Llamada al servicio a evaluar
			resultado = servicioRegistroUtes.recuperarDireccionUte(uteId, tipoDireccion);
			// Comprobación resultado
			assertNotNull("resultado2 recuperarDireccionUte() es nulo", resultado);
			assertTrue("no se encontraron elementos resultado2", resultado.size() > 0);
		} catch (Exception e) {
			fail(".testRecuperarDireccionUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Reads the intent document with false as the second flag; testGrabarDocumentoIntencionesUte
	// passes true to the same method. The check passes only if a document is already stored.
	private void testRecuperarDocumentoIntencionesUte(String uteId) {
		try {
			// Llamada al servicio a evaluar
			OperatorUteDocument resultado = servicioRegistroUtes.recuperarDocumentoIntencionesUte(uteId, false);
			// Comprobación resultado
			assertNotNull("resultado recuperarDocumentoIntencionesUte() es nulo", resultado);
		} catch (Exception e) {
			fail(".testRecuperarDocumentoIntencionesUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Reads the UTE with both extra flags set and checks the member list and the address.
	private void testRecuperarUte(String uteId) {
		try {
			// Definimos que datos extra debemos traer de BBDD
			boolean traerListaEmpresas = true;
			// These locals only decide which assertions run; the service call below passes literal
			// true values, so changing them does not change what is loaded.
			boolean traerDireccion = true;

			// Llamada al servicio a evaluar
			OperatorUte resultado = servicioRegistroUtes.recuperarUte(uteId, true, true);

			// Comprobación resultado i
			assertNotNull("resultado recuperarUte() es nulo", resultado);
			// Needs at least one member company stored for the UTE.
			if (traerListaEmpresas) {
				assertNotNull("resultado.getOperatorUteComponents() es nulo", resultado.getOperatorUteComponents());
				assertTrue("no se encontraron elementos", resultado.getOperatorUteComponents().size() > 0);
			}
			if (traerDireccion) {
				assertNotNull("resultado.getOperatorAddress() es nulo", resultado.getOperatorUteAddress());
				assertTrue("no se encontraron elementos", resultado.getOperatorUteComponents().size() > 0);
			}
		} catch (Exception e) {
			fail(".testRecuperarUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Deactivates the UTE and confirms through a fresh read that its active flag is now false. The
	// change persists for the fixture.
	private void testDesactivarUte(String uteId) {
		try {
			// Llamada al servicio a evaluar
			servicioRegistroUtes.desactivarUte(uteId);

			// Comprobación resultado
			OperatorUte resultado = servicioRegistroUtes.recuperarUte(uteId, false, false);
			assertNotNull("resultado recuperarUte() es nulo", resultado);
			// Read from the database after the call, so it checks the stored flag and not an
			// in-memory change.
			assertFalse("no se desactivo la UTE", resultado.getActive());
		} catch (Exception e) {
			fail(".testDesactivarUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	private void testArchivarUtes() {
	}

	// Checks the format of a generated id: it must start with "UTE" and be exactly 20 characters
	// long, the same prefix as ID_UTE.
	private void testGenerateUteId() {
		try {
			String resultado = servicioRegistroUtes.generateUteId();
			assertNotNull("resultado generateUteId() es nulo", resultado);
			// A 19- or 21-character id fails here even with the right prefix, since the next line
			// requires exactly 20.
			assertTrue("el Id generado no empieza por UTE: " + resultado, resultado.startsWith("UTE"));
			assertTrue("el Id generado no tiene longitud 20: " + resultado, resultado.length() == 20);
		} catch (Exception e) {
			fail(".testGenerateUteId() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Loads the UTE, registers it with an empty document object, a null third argument and true,
	// then reloads it and expects the created status.
	private void testRegistrarUte(String uteId) {
		try {
			// Recuperamos la UTE
			OperatorUte uteActual = servicioRegistroUtes.recuperarUte(uteId, false, false);
			// The UTE must already exist; registration is called on the loaded entity and not on a
			// newly built one.
			assertNotNull("uteActual desde recuperarUte() es nula", uteActual);

			// Llamada al servicio a evaluar
			servicioRegistroUtes.registrarUte(uteActual, new OperatorUteDocument(), null, true);

			// Comprobación resultado
			OperatorUte uteModif = servicioRegistroUtes.recuperarUte(uteId, false, false);
			assertNotNull("uteModif desde recuperarUte() es nula", uteModif);

			// Compares status codes rather than enum instances. A null status on the reloaded UTE
			// throws NullPointerException, which becomes a failure in the catch.
			assertEquals("el estado debe ser creada: " + uteModif.getStatus().getCode(),
					OperatorUteStatusEnum.STATUS_CREATED.getCode(), uteModif.getStatus().getCode());
		} catch (Exception e) {
			fail(".testRegistrarUte() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}

	// Looks up the roles held by one citizen document number and requires that one of them belongs
	// to ID_UTE.
	private void testComprobarRolEnUtes() {
		try {
			// Parámetros de entrada
			String uteId = ID_UTE;
			// This must match a stored agent of ID_UTE, such as the one testGuardarApoderadoUte
			// saves with the same number.
			String idCiudadano = "55555555K";
			// Llamada al servicio a evaluar
			List<RolEnUte> resultado = servicioRegistroUtes.comprobarRolEnUtes(idCiudadano);
			// Comprobación resultado
			assertNotNull("resultado comprobarRolEnUtes() es nulo", resultado);
			assertTrue("no se encontraron elementos", resultado.size() > 0);
			
			boolean resultadoOK = false;
			// Linear scan of the returned roles; a role whose UTE is null would throw here and end
			// in the catch.
			for (Iterator<RolEnUte> it = resultado.iterator(); it.hasNext(); ) {
				RolEnUte rol = it.next();
				if (uteId.equals(rol.getOperatorUte().getUteId())) {
					resultadoOK = true;
					break;
				}
			}
			// Fails when the list has roles but none belongs to ID_UTE.
			assertTrue("no se encontró el rol para la UTE " + uteId, resultadoOK);
		} catch (Exception e) {
			fail(".testComprobarRolEnUtes() Excepcion inesperada. Detalles=" + e.getMessage());
		}
	}
}
