/*
 * Abstract base for contractor and UTE registry tests that builds fixtures through one DAO and
 * through ServicioRegistroUtes. codigos() saves the lookup rows (states, registration source,
 * person type, provinces, country 67, document types and agent types), and empresa() and
 * expediente() each call it first. empresa() then saves an operator with its data, two addresses,
 * a legal agent with a deed and an authorized agent. uteEnEdicion() builds a UTE for a saved call
 * through the service. A test that calls both empresa() and expediente() saves the same lookup
 * rows twice.
 */
package es.seltedor.merlin.contratistas;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.io.MimeTypes;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Address;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Country;
import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentContract;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.PersonType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Province;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Purpose;
import es.seltedor.merlin.contratistas.commons.bussines.entities.RegistrationSource;
import es.seltedor.merlin.contratistas.commons.bussines.entities.State;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.CountryDao;
import es.seltedor.merlin.contratistas.commons.services.integracion.ServicioRegistroUtes;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base de las pruebas del registro de contratistas y de UTEs: guarda con los DAOs las tablas de codigos,
 * expedientes y empresas completas (operador, datos, direcciones, un apoderado con su escritura y un
 * autorizado), y crea con el servicio UTEs listas para registrarse.
 */
public abstract class ContratistasTestSupport extends ContextTestSupport {

    /**
     * The authority CIF given to each operator made by empresa() and each call made by
     * expediente().
     */
    public static final String ENTIDAD = "S1500001A";

    /** Cualquier DAO del registro guarda cualquier entidad (Dao.saveObject). */
    @Autowired
    protected CountryDao dao;

    /**
     * uteEnEdicion() creates the UTE and all its parts through this service, not through the DAO.
     */
    @Autowired
    protected ServicioRegistroUtes servicioRegistroUtes;

    /**
     * The ids saved here are the ones referred to elsewhere: empresa() stores the given state id
     * and source 1, while country 67, province "15" and document types 1 and 2 are reused by
     * empresa(), the addresses and the UTE address.
     */
    protected void codigos() {
        guardar(new State(4L, "ACEPTADA"), new State(5L, "RECHAZADA"), new State(1L, "EDICION"), new State(6L, "HISTORICO"),
                fuente(), new PersonType(2L, "Persona juridica"), new Province("15", "A CORUÑA"),
                new Province("00", "-"));
        Country espania = new Country();
        espania.setIdentificador(67L);
        espania.setPais("ESPAÑA");
        espania.setNombreCorto("España");
        espania.setCodigoISO("ES");
        // Document type 1 is tied to person type 1 and type 2 to person type 2; empresa() uses
        // type 2 for the company and type 1 for its agents.
        DocumentIdentificationType nif = new DocumentIdentificationType(1L);
        nif.setIdTipoPersona(1L);
        DocumentIdentificationType cif = new DocumentIdentificationType(2L);
        cif.setIdTipoPersona(2L);
        // Legal agent type 1 has purposeRequired "S". Type 3 in apoderadoSinEscritura has "N" and
        // is saved with no deed. LegalAgentContract links type 1 to contract type 7.
        LegalAgentType solidario = new LegalAgentType(1L);
        solidario.setDescripcion("Solidario");
        solidario.setSeeAllContracts("N");
        solidario.setPurposeRequired("S");
        LegalAgentContract contrato = new LegalAgentContract();
        contrato.setIdLegalAgentType(1L);
        contrato.setIdContractType(7L);
        AuthorizedAgentType autorizado = new AuthorizedAgentType(1L);
        autorizado.setDescripcion("Autorizado");
        autorizado.setSeeAllContracts("S");
        guardar(espania, nif, cif, solidario, contrato, autorizado);
    }

    /**
     * Guarda una empresa de la entidad ENTIDAD en el estado dado, con domicilio social en A Coruña,
     * direccion de notificacion, un apoderado solidario y un autorizado.
     */
    protected OperatorData empresa(String cif, String numRegistro, Long estado, String nifApoderado, String nifAutorizado) {
        // Saves the lookup rows first, so the references by id below point at stored rows.
        codigos();
        EconomicOperator operador = new EconomicOperator();
        operador.setDocumentoIdentificador(cif);
        operador.setNumeroRegistro(numRegistro);
        operador.setIdEntidad(ENTIDAD);
        // These references carry only an id (person type 2, document type 2) and depend on the
        // rows that codigos() saves.
        operador.setTipoPersona(new PersonType(2L));
        operador.setTipoDocumentoIdentificador(new DocumentIdentificationType(2L));
        OperatorData datos = new OperatorData();
        datos.setEconomicOperator(operador);
        datos.setRazonSocial("Empresa " + cif);
        datos.setObjetoSocial("Obras");
        datos.setEstado(new State(estado));
        datos.setPais(pais());
        datos.setFuenteRegistro(fuente());
        datos.setFechaCreacion(new Date());
        // Saves the operator before its data and the data before the addresses, so each parent row
        // exists when its children are saved. Address type 1 gets a sede@ mail and type 2 a notif@
        // mail.
        guardar(operador, datos, direccion(datos, 1L), direccion(datos, 2L));

        // The deed is saved in the next guardar call, before the legal agent that points to it.
        Purpose escritura = new Purpose();
        escritura.setNotario("Notario de A Coruña");
        escritura.setFechaEscritura(new Date());
        LegalAgent apoderado = new LegalAgent();
        apoderado.setDatosOperador(datos);
        apoderado.setEscrituraApoderamiento(escritura);
        apoderado.setTipoDocumentoIdentificador(new DocumentIdentificationType(1L));
        apoderado.setDocumentoIdentificador(nifApoderado);
        apoderado.setNombre("Apoderado");
        apoderado.setApellidos(nifApoderado);
        // A new type 1 object carrying only an id and a description; it is not saved here, because
        // codigos() has already stored the row.
        LegalAgentType solidario = new LegalAgentType(1L);
        solidario.setDescripcion("Solidario");
        apoderado.setTipoApoderado(solidario);
        AuthorizedAgent autorizado = new AuthorizedAgent();
        autorizado.setDatosOperador(datos);
        autorizado.setTipoDocumentoIdentificador(new DocumentIdentificationType(1L));
        autorizado.setDocumentoIdentificador(nifAutorizado);
        autorizado.setNombre("Autorizado");
        autorizado.setApellidos(nifAutorizado);
        // Authorized agent type 1 is referenced by id only; codigos() saved its row.
        autorizado.setTipoAutorizado(new AuthorizedAgentType(1L));
        guardar(escritura, apoderado, autorizado);
        // Returns the saved data so that tests can add more agents to it, for example through
        // apoderadoSinEscritura.
        return datos;
    }

    /** Anhade a la empresa un administrador unico: su tipo de apoderado no requiere escritura y no la tiene. */
    protected void apoderadoSinEscritura(OperatorData datos, String nif) {
        // Type 3 is saved here, not by codigos(), so every call saves it again together with the
        // new agent. No deed is set, which matches purposeRequired "N".
        LegalAgentType administrador = new LegalAgentType(3L);
        administrador.setDescripcion("Administrador unico");
        administrador.setSeeAllContracts("S");
        administrador.setPurposeRequired("N");
        LegalAgent apoderado = new LegalAgent();
        apoderado.setDatosOperador(datos);
        apoderado.setTipoDocumentoIdentificador(new DocumentIdentificationType(1L));
        apoderado.setDocumentoIdentificador(nif);
        apoderado.setNombre("Administrador");
        apoderado.setApellidos(nif);
        apoderado.setTipoApoderado(administrador);
        guardar(administrador, apoderado);
    }

    /** Expediente en plazo de presentacion (PP) de la entidad ENTIDAD; pruebaExpe "1" simula el apunte de registro. */
    protected CallForTenders expediente(String pruebaExpe) {
        // Also calls codigos(), so the lookup rows exist even in tests that never call empresa().
        codigos();
        CallForTenders expediente = new CallForTenders();
        // System.nanoTime() makes the call numbers differ between calls, so one test can create
        // several calls.
        expediente.setNumExp("EXP-" + System.nanoTime());
        expediente.setTitExp("Obras del puerto");
        expediente.setCifEntidad(ENTIDAD);
        expediente.setOrganismo("ORG1");
        expediente.setDepartamento("DEP1");
        expediente.setProcAdj("1");
        expediente.setEstadoExp("PP");
        expediente.setPruebaExpe(pruebaExpe);
        guardar(expediente);
        return expediente;
    }

    /**
     * Crea con el servicio una UTE en edicion lista para registrarse: dos empresas al 50%, apoderado
     * unico y firmante (nif), direccion de notificacion electronica y documento de intenciones.
     */
    protected OperatorUte uteEnEdicion(CallForTenders expediente, String nif) throws Exception {
        // The UTE is created first because every later call needs the id that crearUte returns;
        // that is why ute is replaced by the returned object.
        OperatorUte ute = new OperatorUte();
        ute.setCallId(expediente.getIdExpediente());
        ute.setRegisteredName("UTE Puerto " + nif);
        ute.setPurpose("Obras del puerto");
        ute.setActive(Boolean.TRUE);
        ute = servicioRegistroUtes.crearUte(ute);
        // Two members at 60 and 40 percent, summing to 100; only the first is the leader.
        servicioRegistroUtes.anhadirEmpresaUte(ute.getUteId(), componente("A84159623", 60, true));
        servicioRegistroUtes.anhadirEmpresaUte(ute.getUteId(), componente("Q2826000H", 40, false));
        // The same nif is saved twice, once as the unique agent and once as the signer.
        servicioRegistroUtes.guardarApoderadoUte(apoderadoUte(ute, OperatorUteAgentTypeEnum.TYPE_UNIQUE, nif));
        servicioRegistroUtes.guardarApoderadoUte(apoderadoUte(ute, OperatorUteAgentTypeEnum.TYPE_SIGNER, nif));
        // A notification address with electronic notification on, in country 67 and province "15",
        // both stored by codigos().
        OperatorUteAddress direccion = new OperatorUteAddress();
        direccion.setOperatorUteId(ute.getUteId());
        direccion.setUteAddrType(OperatorUteAddressTypeEnum.A_EFECTOS_DE_NOTIFICACION);
        direccion.setCountryId(67L);
        direccion.setProvinceId("15");
        direccion.setPostalCode("15001");
        direccion.setMunicipality("A CORUÑA");
        direccion.setAddress("Rua Nova 1");
        direccion.setEmail("ute@empresa.example");
        direccion.seteNotification(true);
        servicioRegistroUtes.guardarDireccionUte(direccion);
        // The intent document is stored as text, with the first MIME type in MimeTypes.TXT and
        // UTF-8 bytes.
        OperatorUteDocument intenciones = new OperatorUteDocument();
        intenciones.setOperatorUteId(ute.getUteId());
        intenciones.setType(OperatorUteDocumentTypeEnum.TYPE_INTENT);
        intenciones.setName("intenciones");
        intenciones.setMimeType(MimeTypes.TXT[0]);
        intenciones.setExtension("txt");
        intenciones.setDocument("Compromiso de constituir la UTE".getBytes("UTF-8"));
        servicioRegistroUtes.grabarDocumentoIntencionesUte(intenciones);
        return ute;
    }

    /**
     * Builds an unsaved member; callers pass it to anhadirEmpresaUte along with the UTE id.
     */
    protected OperatorUteComponent componente(String cif, int porcentaje, boolean lider) {
        OperatorUteComponent componente = new OperatorUteComponent();
        componente.setPartyDocumentNumber(cif);
        componente.setPartyRegisteredName("Empresa " + cif);
        componente.setPercentage(porcentaje);
        componente.setLeader(lider);
        return componente;
    }

    /**
     * A null ute leaves the UTE id null instead of throwing; document type 1 matches the one saved
     * by codigos().
     */
    protected OperatorUteAgent apoderadoUte(OperatorUte ute, OperatorUteAgentTypeEnum tipo, String nif) {
        OperatorUteAgent apoderado = new OperatorUteAgent();
        apoderado.setOperatorUteId(ute != null ? ute.getUteId() : null);
        apoderado.setAgentType(tipo);
        apoderado.setDocumentTypeId(1L);
        apoderado.setDocumentNumber(nif);
        apoderado.setFirstName("Gerente");
        apoderado.setLastName(nif);
        return apoderado;
    }

    /**
     * Saves in argument order, so callers list parents before the rows that refer to them. The
     * single DAO saves entities of any type.
     */
    protected void guardar(Object... entidades) {
        for (Object entidad : entidades) {
            dao.saveObject(entidad);
        }
    }

    private Address direccion(OperatorData datos, Long tipo) {
        Address direccion = new Address();
        direccion.setOperatorData(datos);
        direccion.setIdTipoDireccion(tipo);
        direccion.setVia("Rua Nova 1");
        direccion.setCodigoPostal("15001");
        direccion.setMunicipio("A Coruña");
        direccion.setPais(pais());
        direccion.setProvincia(new Province("15"));
        direccion.setPermiteEnvioNotificacionesElectronicas("S");
        direccion.setEmail((tipo == 1L ? "sede@" : "notif@") + datos.getEconomicOperator().getDocumentoIdentificador() + ".example");
        return direccion;
    }

    /**
     * A new reference object holding only id 67, pointing at the country row that codigos() saves.
     */
    private Country pais() {
        Country pais = new Country();
        pais.setIdentificador(67L);
        return pais;
    }

    /**
     * A new reference object holding only id 1, matching the source row that codigos() saves.
     */
    private RegistrationSource fuente() {
        RegistrationSource fuente = new RegistrationSource();
        fuente.setIdRegistrationSource(1L);
        return fuente;
    }
}
