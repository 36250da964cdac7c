/*
 * Drives a UTE through ServicioRegistroUtes: creation and editing, the pre-registration check, the
 * quick path that leaves it created, then deactivation, archiving and deletion. Most tests start
 * from uteEnEdicion, which the assertions expect to return a UTE in edition with two components,
 * one address and an intentions document. Results are read back with recuperarUte. The document
 * and signature DAOs are queried directly to see what the service stored.
 */
package es.seltedor.merlin.contratistas.commons.services.integracion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.merlin.contratistas.ContratistasTestSupport;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSignatureSearch;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.ServicioRegistroUtesErrorEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.FirmaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Ciclo de vida de una UTE con ServicioRegistroUtes: alta, edicion, comprobacion previa, alta rapida,
 * desactivacion, archivo y borrado.
 */
public class CicloVidaUteTest extends ContratistasTestSupport {

    @Autowired
    private OperatorUteDocumentDao documentos;

    @Autowired
    private OperatorUteSignatureDao firmas;

    @Test
    public void crearYEditarUteListaParaRegistrar() throws Exception {
        OperatorUte ute = uteEnEdicion(expediente("1"), "11111111H");
        String id = ute.getUteId();

        // The id is "UTEL" followed by exactly 15 digits; it is passed as the message so a failure
        // shows the value.
        assertTrue(id, id.matches("UTEL[0-9]{15}"));
        assertNotNull(ute.getOidUTE());
        OperatorUte leida = servicioRegistroUtes.recuperarUte(id, true, true);
        assertEquals(OperatorUteStatusEnum.STATUS_EDITION, leida.getStatus());
        assertEquals(2, leida.getOperatorUteComponents().size());
        assertEquals(1, leida.getOperatorUteAddress().size());
        assertEquals(ENTIDAD, leida.getCifEntidad());
        // The intentions document is stored as bytes and decoded as UTF-8 to compare its text.
        assertEquals("Compromiso de constituir la UTE",
                new String(servicioRegistroUtes.recuperarDocumentoIntencionesUte(id, true).getDocument_2(), "UTF-8"));
        assertEquals("intenciones", servicioRegistroUtes.recuperarSoloInfoDocumentoIntencionesUte(id).getName());
        // An empty error list from comprobarRegistrarUte means the UTE meets every registration
        // condition it checks.
        assertTrue(servicioRegistroUtes.comprobarRegistrarUte(id, true).isEmpty());

        leida.setRegisteredName("UTE Puerto renombrada");
        // The changed name must persist through actualizarDatosUte; the re-read passes false for
        // both flags because only the name is checked.
        servicioRegistroUtes.actualizarDatosUte(leida);
        assertEquals("UTE Puerto renombrada", servicioRegistroUtes.recuperarUte(id, false, false).getRegisteredName());
    }

    @Test
    public void uteDeUnaSolaEmpresaNoSePuedeRegistrar() throws Exception {
        OperatorUte ute = new OperatorUte();
        ute.setCallId(expediente("1").getIdExpediente());
        ute.setRegisteredName("UTE incompleta");
        String id = servicioRegistroUtes.crearUte(ute).getUteId();
        // A single component with a 60 share marked true, which leaves the UTE short of companies
        // and of a valid share split.
        OperatorUteComponent unica = servicioRegistroUtes.anhadirEmpresaUte(id, componente("A84159623", 60, true));

        // The list is compared with equals, so both the five errors and their order are fixed:
        // company count, share, intentions document, notification address and sole agent.
        assertEquals(Arrays.asList(ServicioRegistroUtesErrorEnum.NUMERO_EMPRESAS_INSUFICIENTE,
                ServicioRegistroUtesErrorEnum.PORCENTAJE_INVALIDO, ServicioRegistroUtesErrorEnum.NO_HAY_DOCUMENTO_INTENCIONES,
                ServicioRegistroUtesErrorEnum.NO_HAY_DIRECCION_NOTIFICACION, ServicioRegistroUtesErrorEnum.NO_HAY_APODERADO_UNICO),
                servicioRegistroUtes.comprobarRegistrarUte(id, true));
        try {
            // Registration is tried anyway with an empty document and no signatures; it must throw
            // SleException, and fail() runs only if it doesn't.
            servicioRegistroUtes.registrarUte(servicioRegistroUtes.recuperarUte(id, false, false), new OperatorUteDocument(), null, true);
            fail();
        } catch (SleException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("La UTE ha de estar formada por dos o más empresas"));
        }
        // Removing the only component by its oid must leave the UTE with an empty company list.
        servicioRegistroUtes.quitarEmpresaUte(unica.getOid());
        assertTrue(servicioRegistroUtes.recuperarEmpresasUte(id).isEmpty());
    }

    @Test
    public void altaRapidaDejaLaUteCreadaConSuResumenFirmado() throws Exception {
        OperatorUte ute = new OperatorUte();
        ute.setCallId(expediente("1").getIdExpediente());
        ute.setRegisteredName("UTE rapida");
        ute.setActive(Boolean.TRUE);
        FirmaVO firmante = new FirmaVO();
        firmante.setNif("22222222J");
        firmante.setNombrePersona("Gerente");
        ArrayListFirmasVO verificacion = new ArrayListFirmasVO();
        verificacion.add(firmante);

        // The same NIF is given as signer, as sole agent and in the signature verification list,
        // with two components splitting 50/50.
        String id = servicioRegistroUtes.crearUteRapida(ute, apoderadoUte(null, OperatorUteAgentTypeEnum.TYPE_SIGNER, "22222222J"),
                apoderadoUte(null, OperatorUteAgentTypeEnum.TYPE_UNIQUE, "22222222J"),
                Arrays.asList(componente("A84159623", 50, true), componente("Q2826000H", 50, false)), "<ute/>", "firma", verificacion)
                .getUteId();

        OperatorUte creada = servicioRegistroUtes.recuperarUte(id, true, true);
        assertEquals(OperatorUteStatusEnum.STATUS_CREATED, creada.getStatus());
        // The quick path assigns a registry number of exactly 14 characters.
        assertEquals(14, creada.getRegistryNumber().length());
        assertEquals(2, creada.getOperatorUteAddress().size());
        OperatorUteDocument resumen = documentos.findOnlyInfo(id, OperatorUteDocumentTypeEnum.TYPE_REGISTRY);
        // The registry summary is stored under the UTE id plus "_REG".
        assertEquals(id + "_REG", resumen.getName());
        OperatorUteSignatureSearch busqueda = new OperatorUteSignatureSearch();
        // Signatures are searched by the summary document's oid as a string, which links the
        // signer to that document.
        busqueda.setOperatorUteId(resumen.getOid().toString());
        assertEquals("22222222J", firmas.findBy(busqueda, null, null, 0, -1).get(0).getSignerDocumentNumber());
    }

    @Test
    public void desactivarArchivarYEliminar() throws Exception {
        OperatorUte activa = uteEnEdicion(expediente("1"), "33333333P");
        servicioRegistroUtes.desactivarUte(activa.getUteId());
        assertFalse(servicioRegistroUtes.recuperarUte(activa.getUteId(), false, false).getActive());

        CallForTenders adjudicado = expediente("1");
        // The expediente is saved with state "AJ" before its UTE is created, so archivarUtes has
        // an in-edition UTE of that expediente to move to history.
        adjudicado.setEstadoExp("AJ");
        guardar(adjudicado);
        OperatorUte perdedora = uteEnEdicion(adjudicado, "44444444A");
        // The check is at least one rather than an exact number, so it holds whatever other UTEs
        // the same call archives.
        assertTrue(servicioRegistroUtes.archivarUtes() >= 1);
        OperatorUte archivada = servicioRegistroUtes.recuperarUte(perdedora.getUteId(), false, false);
        assertEquals(OperatorUteStatusEnum.STATUS_HISTORICAL, archivada.getStatus());
        assertFalse(archivada.getActive());

        // eliminarUte must report success, after which recuperarUte has to throw
        // RegistroNoEncontradoException and the component list has to be empty.
        assertTrue(servicioRegistroUtes.eliminarUte(archivada));
        try {
            servicioRegistroUtes.recuperarUte(perdedora.getUteId(), false, false);
            fail();
        } catch (RegistroNoEncontradoException e) {
            assertTrue(servicioRegistroUtes.recuperarEmpresasUte(perdedora.getUteId()).isEmpty());
        }
    }
}
