package es.seltedor.merlin.contratistas.commons.services.integracion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.merlin.contratistas.ContratistasTestSupport;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs.RegistroTelematicoStandIn;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Registro formal de una UTE: apunte en el registro telematico, autorizacion de notificaciones
 * electronicas y notificacion firmada en servidor al apoderado unico (stand-ins del registro, de la
 * plataforma PKI y de la plataforma de notificaciones).
 */
public class RegistroFormalUteTest extends ContratistasTestSupport {

    @Autowired
    private OperatorUteDocumentDao documentos;

    @Test
    public void registrarUteConSuDocumentoFirmado() throws Exception {
        // The UTE's agent NIF is reused as the signer so that the signature belongs to a valid UTE
        // signer.
        OperatorUte ute = uteEnEdicion(expedienteConEntidad(), "45678901G");
        OperatorUteSignature firma = new OperatorUteSignature();
        firma.setSignerDocumentNumber("45678901G");
        firma.setSignerName("Gerente");
        firma.setSignature("firma".getBytes("UTF-8"));

        servicioRegistroUtes.registrarUte(servicioRegistroUtes.recuperarUte(ute.getUteId(), false, false), registro(ute),
                Collections.singletonList(firma), false);

        OperatorUte registrada = servicioRegistroUtes.recuperarUte(ute.getUteId(), false, false);
        assertEquals(OperatorUteStatusEnum.STATUS_CREATED, registrada.getStatus());
        assertNotNull(registrada.getRegistryNumber());
        assertNotNull(registrada.getRegistryDate());
        assertEquals("España", RegistroTelematicoStandIn.getAsiento(registrada.getRegistryNumber()).getDireccionRemitente().getDescripcionPais());
        // The REGISTRY document stored for the UTE keeps the name given by registro.
        assertEquals("registro", documentos.findOnlyInfo(ute.getUteId(), OperatorUteDocumentTypeEnum.TYPE_REGISTRY).getName());
    }

    @Test
    public void laFirmaHaDeSerDeUnFirmanteDeLaUte() throws Exception {
        OperatorUte ute = uteEnEdicion(expedienteConEntidad(), "56789012B");
        OperatorUteSignature firma = new OperatorUteSignature();
        // This NIF belongs to no one in the UTE, so registration must fail with the invalid-signer
        // message.
        firma.setSignerDocumentNumber("99999999R");

        try {
            servicioRegistroUtes.registrarUte(servicioRegistroUtes.recuperarUte(ute.getUteId(), false, false), registro(ute),
                    Collections.singletonList(firma), false);
            fail();
        } catch (SleException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no pertenece a un firmante válido de la UTE"));
        }
        // After the failed attempt the UTE must still be in edition.
        assertEquals(OperatorUteStatusEnum.STATUS_EDITION, servicioRegistroUtes.recuperarUte(ute.getUteId(), false, false).getStatus());
    }

    @Test
    public void registrarUteDeUnExpedienteConDolarEnElTitulo() throws Exception {
        CallForTenders expediente = expedienteConEntidad();
        // In java.util.regex replacement text a "$" followed by a digit is a group reference; the
        // test checks that registration still ends in STATUS_CREATED with such a title.
        expediente.setTitExp("Obras del puerto $1");
        guardar(expediente);
        OperatorUte ute = uteEnEdicion(expediente, "67890123B");
        OperatorUteSignature firma = new OperatorUteSignature();
        firma.setSignerDocumentNumber("67890123B");
        firma.setSignature("firma".getBytes("UTF-8"));

        servicioRegistroUtes.registrarUte(servicioRegistroUtes.recuperarUte(ute.getUteId(), false, false), registro(ute),
                Collections.singletonList(firma), false);

        assertEquals(OperatorUteStatusEnum.STATUS_CREATED, servicioRegistroUtes.recuperarUte(ute.getUteId(), false, false).getStatus());
    }

    /**
     * Builds a REGISTRY-type document with a fixed name and a small XML body, tied to the UTE by
     * its id.
     */
    private OperatorUteDocument registro(OperatorUte ute) throws Exception {
        OperatorUteDocument documento = new OperatorUteDocument();
        documento.setOperatorUteId(ute.getUteId());
        documento.setType(OperatorUteDocumentTypeEnum.TYPE_REGISTRY);
        documento.setName("registro");
        documento.setDocument("<ute/>".getBytes("UTF-8"));
        return documento;
    }

    /** Expediente real (no de prueba) con su tipo de contrato, entidad, organismo, departamento y firmante de servidor. */
    private CallForTenders expedienteConEntidad() {
        // Saved first together with the entity rows, because its generated id is read after
        // guardar to fill ProcAdj.
        ContractType tipo = new ContractType();
        tipo.setNombre("Obras");
        tipo.setClaseProcedimiento(1L);
        ContractingAuthority entidad = new ContractingAuthority();
        entidad.setCifEntidad(ENTIDAD);
        entidad.setDenomEntidadES("Concello da Coruña");
        entidad.setBajaEntidad("0");
        Organizations organismo = new Organizations();
        organismo.setCifEntidad(ENTIDAD);
        organismo.setCodOrganismo("ORG1");
        organismo.setDenomOrganismoES("Urbanismo");
        organismo.setBajaOrganismo("0");
        // The department repeats the entity CIF and organism code "ORG1", which ties it to the
        // organism above.
        Departments departamento = new Departments();
        departamento.setCifEntidad(ENTIDAD);
        departamento.setCodOrganismo("ORG1");
        departamento.setCodDepartamento("DEP1");
        departamento.setDenomDepartamentoES("Obras");
        departamento.setBajaDepartamento("0");
        // usuario con el que la plataforma firma en servidor las notificaciones
        User servidor = new User();
        servidor.setNifUsuario("00000000T");
        servidor.setNomUsuario("Servidor");
        guardar(tipo, entidad, organismo, departamento, servidor);
        // Uses "0" where the other tests use "1"; the Javadoc above says this makes a real
        // expediente, not a test one.
        CallForTenders expediente = expediente("0");
        // ProcAdj holds the contract type's id as text, so the type must already be saved for
        // getIdContractType to return a value.
        expediente.setProcAdj(tipo.getIdContractType().toString());
        guardar(expediente);
        return expediente;
    }
}
