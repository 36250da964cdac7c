/*
 * Exercises the company lookups of ServicioAccesosExternos against companies built by the support
 * class's empresa helper. Each call to that helper stores a company with a CIF, a registry number,
 * a state value, one apoderado and one authorized agent. Each test first persists its rows and
 * sometimes alters them through the DAOs. It then checks the EmpresaVO the service builds:
 * situation, address, email, agents and the procedure lists they may see. The CIF and related-NIF
 * lookups take an entity, and passing one other than ENTIDAD must give null or an empty result.
 */
package es.seltedor.merlin.contratistas.commons.services.integracion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.merlin.contratistas.ContratistasTestSupport;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Address;
import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.AddressDao;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaRegistroContratistas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Consultas al registro de contratistas a traves de ServicioAccesosExternos (el plug-in RegistroContratistas).
 */
public class ServicioAccesosExternosTest extends ContratistasTestSupport {

    @Autowired
    private ServicioAccesosExternos servicio;

    /**
     * Lets tests reach a company's stored addresses so they can blank or delete them before the
     * service reads them.
     */
    @Autowired
    private AddressDao direcciones;

    @Test
    public void empresaPorCifConDireccionApoderadosYAutorizados() throws Exception {
        // The fourth argument becomes the apoderado and the fifth the authorized agent, as the NIF
        // checks below show.
        empresa("B10000001", "RC-10000001", 4L, "11111111H", "22222222J");

        EmpresaVO empresa = servicio.obtenerEmpresaCIF("B10000001", ENTIDAD);

        assertTrue(empresa.getValida());
        assertEquals("ACEPTADA", empresa.getSituacion());
        assertEquals("Empresa B10000001", empresa.getRazonSocial());
        assertEquals("RC-10000001", empresa.getNumRegistro());
        assertEquals("ES", empresa.getDireccionEmpresa().getCodigoPais());
        assertEquals("A CORUÑA", empresa.getDireccionEmpresa().getDescripcionProvincia());
        assertEquals(1, empresa.getApoderados().size());
        assertEquals("11111111H", empresa.getApoderados().get(0).getNif());
        // el tipo de apoderado no ve todos los contratos: solo los de su lista
        assertArrayEquals(new String[] {"7"}, empresa.getApoderados().get(0).getListasProcedimientosAccesibles());
        assertEquals("22222222J", empresa.getAuthorizedAgent().get(0).getNif());
        // Authorized agents come back with a null procedure list rather than an empty array.
        assertNull(empresa.getAuthorizedAgent().get(0).getListasProcedimientosAccesibles());
        // The same CIF is not found under another entity, so the CIF lookup is scoped to the
        // entity it is given.
        assertNull(servicio.obtenerEmpresaCIF("B10000001", "OTRA_ENTIDAD"));
    }

    @Test
    public void apoderadoSinEscrituraSeListaUnaVez() throws Exception {
        OperatorData datos = empresa("B10000007", "RC-10000007", 4L, "13131313V", "14141414J");
        // Adds a further apoderado to the same company through apoderadoSinEscritura.
        apoderadoSinEscritura(datos, "15151515Y");

        EmpresaVO empresa = servicio.obtenerEmpresaCIF("B10000007", ENTIDAD);

        // Two apoderados in total shows the extra one is not repeated, and it is listed after the
        // one the empresa helper created.
        assertEquals(2, empresa.getApoderados().size());
        assertEquals("15151515Y", empresa.getApoderados().get(1).getNif());
    }

    @Test
    public void empresaSinProvinciaPorCif() throws Exception {
        OperatorData datos = empresa("B10000008", "RC-10000008", 4L, "16161616N", "17171717C");
        // Clears the province on every stored address of the company and saves each one back
        // before the lookup.
        for (Address direccion : direcciones.getOperatorAddress(datos.getIdOperatorData())) {
            direccion.setProvincia(null);
            guardar(direccion);
        }

        EmpresaVO empresa = servicio.obtenerEmpresaCIF("B10000008", ENTIDAD);

        assertEquals("Empresa B10000008", empresa.getRazonSocial());
        // A missing province comes back as an empty province code rather than null.
        assertEquals("", empresa.getDireccionEmpresa().getCodigoProvincia());
    }

    @Test
    public void empresaYOperadorPorNumeroDeRegistro() throws Exception {
        empresa("B10000002", "RC-10000002", 4L, "33333333P", "44444444A");

        // Lookup by registry number takes no entity argument, unlike the CIF lookup.
        EmpresaVO empresa = servicio.obtenerEmpresaNum("RC-10000002");

        assertEquals("B10000002", empresa.getCif());
        assertEquals("notif@B10000002.example", empresa.getEmail());
        assertEquals("B10000002", servicio.obtenerIdentificadorEconomico("RC-10000002").getDocumentoIdentificador());
        // An unknown registry number gives null rather than an exception.
        assertNull(servicio.obtenerEmpresaNum("RC-NO-EXISTE"));
    }

    @Test
    public void empresaRechazadaPorNumeroDeRegistro() throws Exception {
        // This company gets 5L where the others get 4L, and the assertions below read it back as
        // RECHAZADA.
        empresa("B10000003", "RC-10000003", 5L, "55555555K", "66666666Q");

        // The IncluirRechazo variant still returns the rejected company, with its CIF and
        // situation filled in.
        EmpresaVO empresa = servicio.obtenerEmpresaNumIncluirRechazo("RC-10000003");

        assertEquals("B10000003", empresa.getCif());
        assertEquals("RECHAZADA", empresa.getSituacion());
        assertFalse(empresa.getEsPrimeraSolicitud());
    }

    @Test
    public void empresaSinDireccionDeNotificacionConApoderadoMancomunado() throws Exception {
        OperatorData datos = empresa("B10000009", "RC-10000009", 4L, "18181818H", "19191919L");
        // Deletes the company's address with key 2, so every lookup below has to take its email
        // from the sede address instead.
        dao.deleteObject(direcciones.getAddress(datos.getIdOperatorData(), 2L));
        // Builds an agent type with key 2, flagged S for seeing all contracts and N for purpose
        // required.
        LegalAgentType mancomunado = new LegalAgentType(2L);
        mancomunado.setDescripcion("Mancomunado");
        mancomunado.setSeeAllContracts("S");
        mancomunado.setPurposeRequired("N");
        LegalAgent apoderado = new LegalAgent();
        apoderado.setDatosOperador(datos);
        apoderado.setTipoDocumentoIdentificador(new DocumentIdentificationType(1L));
        apoderado.setDocumentoIdentificador("20202020Q");
        apoderado.setNombre("Mancomunado");
        apoderado.setApellidos("20202020Q");
        apoderado.setTipoApoderado(mancomunado);
        // The type is passed before the agent that refers to it.
        guardar(mancomunado, apoderado);

        EmpresaVO empresa = servicio.obtenerEmpresaNumIncluirRechazo("RC-10000009");

        assertEquals("sede@B10000009.example", empresa.getEmail());
        // The agent of the new type is listed after the helper's apoderado and reports itself as
        // mancomunado.
        assertTrue(empresa.getApoderados().get(1).isMancomunado());
        // The other two lookups fall back to the same sede email, so the fallback is not tied to
        // one entry point.
        assertEquals("sede@B10000009.example", servicio.obtenerEmpresaNum("RC-10000009").getEmail());
        assertEquals("sede@B10000009.example", servicio.obtenerEmpresaCIF("B10000009", ENTIDAD).getEmail());
    }

    @Test
    public void empresasDondeUnNifEsApoderadoOAutorizado() throws Exception {
        // The shared NIF is the apoderado of the first company and the authorized agent of the
        // second.
        empresa("B10000004", "RC-10000004", 4L, "77777777B", "88888888Y");
        empresa("B10000005", "RC-10000005", 4L, "99999999R", "77777777B");

        // Calls the registry plug-in directly, so no entity filter applies here.
        Vector<EmpresaVO> empresas = FactoriaRegistroContratistas.getRegistroContratistas()
                .obtenerEmpresasRelacionadasNIF("77777777B");

        assertEquals(2, empresas.size());
        // Both roles count, and the company where the NIF is authorized agent comes first in the
        // returned order.
        assertEquals(Arrays.asList("B10000005", "B10000004"), Arrays.asList(empresas.get(0).getCif(), empresas.get(1).getCif()));
        // Through the service with another entity, the same NIF finds nothing.
        assertTrue(servicio.obtenerEmpresasRelacionadasNIF("77777777B", "OTRA_ENTIDAD").isEmpty());
    }

    @Test
    public void busquedaPorNumeroCifONombreConFiltros() throws Exception {
        OperatorData aceptada = empresa("B10000006", "RC-10000006", 4L, "12345678Z", "23456789D");

        // Arguments are registry number, CIF, name, a flag, a list of state values and an entity,
        // and each result's identificador is the operator data id. A list holding 4L, the value
        // the company was created with, keeps it in the result.
        assertEquals(aceptada.getIdOperatorData(), servicio.busquedaPorParametros("RC-10000006", null, null, true,
                Collections.singletonList(4L), ENTIDAD).get(0).getIdentificador());
        assertEquals("B10000006", servicio.busquedaPorParametros(null, "B10000006", null, true, null, null).get(0).getCif());
        // A lowercase name finds the company whose stored name is capitalised, with the flag set
        // to false.
        assertEquals("B10000006", servicio.busquedaPorParametros(null, null, "empresa b10000006", false, null, null).get(0).getCif());
        // A state list holding only 5L leaves out this company, which was created with 4L.
        assertTrue(servicio.busquedaPorParametros(null, "B10000006", null, true, Collections.singletonList(5L), null).isEmpty());
        // Another entity also empties the result, while the null entity in the lines above applies
        // no entity filter.
        assertTrue(servicio.busquedaPorParametros(null, "B10000006", null, true, null, "OTRA_ENTIDAD").isEmpty());
    }
}
