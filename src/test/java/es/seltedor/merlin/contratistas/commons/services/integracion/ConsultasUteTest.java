/*
 * Checks the read side of ServicioRegistroUtes: lookups by id and oid, counted and paged searches
 * by free text or by an OperatorUteSearch, the roles a NIF holds in UTEs, the XML summary and the
 * map of report data. Each test creates its own UTE in edition with uteEnEdicion and a distinct
 * agent NIF. The positional search methods and the criteria object are run over the same UTE, so
 * both paths are checked against the same row.
 */
package es.seltedor.merlin.contratistas.commons.services.integracion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.ContratistasTestSupport;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EmpresaCustom;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteShortFieldEnum;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSearch;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.RolEnUte;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * Consultas de UTEs con ServicioRegistroUtes: por id y oid, busquedas, roles de un NIF, resumen XML y
 * datos del informe.
 */
public class ConsultasUteTest extends ContratistasTestSupport {

    @Test
    public void recuperarYBuscarUtes() throws Exception {
        CallForTenders expediente = expediente("1");
        OperatorUte ute = uteEnEdicion(expediente, "12345678Z");

        assertEquals(ute.getUteId(), servicioRegistroUtes.recuperarUteOid(ute.getOidUTE()).getUteId());
        assertEquals(expediente.getNumExp(), servicioRegistroUtes.recuperarLicitacionUte(ute.getUteId()).getNumExp());
        // The search text mixes upper and lower case and gives the NIF without its letter, yet
        // must still count this UTE once.
        assertEquals(Long.valueOf(1), servicioRegistroUtes.contarUTEs(null, "uTE pUERTO 12345678", null,
                expediente.getIdExpediente(), OperatorUteStatusEnum.STATUS_EDITION, Boolean.TRUE));
        assertEquals(ute.getUteId(), servicioRegistroUtes.buscarUTEs(null, "puerto 12345678z", null, null, null, null,
                OperatorUteShortFieldEnum.CAMPO_ID, OrderDirectionEnum.ASCENDANT, 0, 10).get(0).getUteId());
        // The same text with status CREATED must count nothing, because the UTE is still in
        // edition.
        assertEquals(0L, (long) servicioRegistroUtes.contarUTEs(null, "puerto 12345678z", null, null,
                OperatorUteStatusEnum.STATUS_CREATED, null));

        OperatorUteSearch criterios = new OperatorUteSearch();
        criterios.setIdEntidad(ENTIDAD);
        // The NIF is given in lower case, so the agent filter must match it regardless of case.
        criterios.setAgentDocumentNumber("12345678z");
        criterios.setAcceptElectrNofif(Boolean.TRUE);
        criterios.setIncludeStatus(Arrays.asList(OperatorUteStatusEnum.STATUS_EDITION));
        assertEquals(Long.valueOf(1), servicioRegistroUtes.contarUTEs(criterios));
        assertEquals(ute.getUteId(), servicioRegistroUtes.buscarUTEs(criterios, null, null, 0, 0).get(0).getUteId());
        // The same criteria object is reused with only the entity changed, so the count of 0 comes
        // from the entity filter alone.
        criterios.setIdEntidad("OTRA_ENTIDAD");
        assertEquals(Long.valueOf(0), servicioRegistroUtes.contarUTEs(criterios));
    }

    @Test
    public void rolesDeUnNifEnLasUtes() throws Exception {
        // 11111111H es apoderado de la empresa A84159623 del registro de contratistas
        empresa("A84159623", "RC-A84159623", 4L, "11111111H", "22222222J");
        OperatorUte ute = uteEnEdicion(expediente("1"), "87654321X");

        // The UTE's own agent gets APODERADO_UTE, and a NIF with no role gets null rather than an
        // empty role object.
        assertEquals(RolEnUte.RolEnUteEnum.APODERADO_UTE, servicioRegistroUtes.obtenerRolEnUte("87654321X", ute.getUteId()).getRol());
        RolEnUte componente = servicioRegistroUtes.obtenerRolEnUte("11111111H", ute.getUteId());
        // A legal agent of a component company is reported with that component, whose CIF is
        // checked next.
        assertEquals(RolEnUte.RolEnUteEnum.APODERADO_COMPONENTE, componente.getRol());
        assertEquals("A84159623", componente.getOperatorUteComponent().getPartyDocumentNumber());
        assertEquals(RolEnUte.RolEnUteEnum.AUTORIZADO_COMPONENTE, servicioRegistroUtes.obtenerRolEnUte("22222222J", ute.getUteId()).getRol());
        assertNull(servicioRegistroUtes.obtenerRolEnUte("99999999R", ute.getUteId()));

        List<RolEnUte> roles = servicioRegistroUtes.comprobarRolEnUtes("87654321X", ENTIDAD);
        // Within ENTIDAD this NIF is expected to have two role entries, the first one for this
        // UTE; another entity gives none.
        assertEquals(2, roles.size());
        assertEquals(ute.getUteId(), roles.get(0).getOperatorUte().getUteId());
        assertTrue(servicioRegistroUtes.comprobarRolEnUtes("87654321X", "OTRA_ENTIDAD").isEmpty());
        boolean encontrado = false;
        // Without an entity the search can return roles from other UTEs in any order, so the loop
        // uses |= to pass if any entry is this UTE with APODERADO_COMPONENTE.
        for (RolEnUte rol : servicioRegistroUtes.comprobarRolEnUtes("11111111H")) {
            encontrado |= ute.getUteId().equals(rol.getOperatorUte().getUteId())
                    && rol.getRol() == RolEnUte.RolEnUteEnum.APODERADO_COMPONENTE;
        }
        assertTrue(encontrado);
    }

    @Test
    public void resumenXmlYDatosDelInforme() throws Exception {
        CallForTenders expediente = expediente("1");
        // The UTE is re-read through the service with both flags true, so the XML is built from
        // stored data.
        OperatorUte ute = servicioRegistroUtes.recuperarUte(uteEnEdicion(expediente, "23456789D").getUteId(), true, true);
        EmpresaCustom lider = new EmpresaCustom();
        lider.setCif("A84159623");
        lider.setNombre("Lider SA");
        lider.setLider(Boolean.TRUE);
        lider.setParticipacion(60d);
        EmpresaCustom otra = new EmpresaCustom();
        otra.setCif("Q2826000H");
        otra.setNombre("Otra SL");
        otra.setLider(Boolean.FALSE);
        otra.setParticipacion(40d);
        // The non-leader comes first in the list, yet the relations element must name Lider SA, so
        // the leader is picked by its flag, not by position.
        List<EmpresaCustom> empresas = Arrays.asList(otra, lider);

        String xml = servicioRegistroUtes.generarXML(ute, empresas,
                servicioRegistroUtes.recuperarApoderadosUte(ute.getUteId(), null), expediente, new Locale("es", "ES")).toString();

        assertTrue(xml, xml.startsWith("<ute><datosbasicos><id>" + ute.getUteId() + "</id>"));
        assertTrue(xml, xml.contains("<empresarelaciones>Lider SA</empresarelaciones>"));
        assertTrue(xml, xml.contains("<gerenteunico><nif>23456789D</nif>"));
        assertTrue(xml, xml.contains("<direccion tipo=\"notif\"><pais><id>67</id><nombre>ESPAÑA</nombre></pais>"));
        // The false leader flag is written as 0, and the 40d share prints as "40.0", as Double's
        // text form does.
        assertTrue(xml, xml.contains("<empresa><cif>Q2826000H</cif><nombre>Otra SL</nombre><lider>0</lider><participacion>40.0</participacion>"));

        HashMap<String, Object> datos = new HashMap<String, Object>();
        // obtenerDatosUTE fills the given map in place; agents and the last argument are passed as
        // null here.
        servicioRegistroUtes.obtenerDatosUTE(ute, empresas, null, expediente, null, datos);
        assertEquals(ute.getUteId(), datos.get("ute_id"));
        assertEquals("Lider SA", datos.get("ute_empresa_relaciones"));
        assertEquals(expediente.getNumExp(), datos.get("ute_id_exp"));
        assertEquals(empresas, datos.get("ute_lista_empresas"));
    }

    @Test
    public void datosDelInformeConApoderados() throws Exception {
        HashMap<String, Object> datos = new HashMap<String, Object>();
        servicioRegistroUtes.obtenerDatosUTE(new OperatorUte(), null,
                Arrays.asList(apoderadoUte(null, OperatorUteAgentTypeEnum.TYPE_UNIQUE, "34567890V")), null, null, datos);
        // The literal 1 is boxed to Integer for the Object overload, so the map must hold an
        // Integer 1, not a Long or a Boolean.
        assertEquals(1, datos.get("ute_existe_lista_apoderados"));
    }
}
