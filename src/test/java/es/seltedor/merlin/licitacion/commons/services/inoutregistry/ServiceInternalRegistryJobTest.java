/*
 * Tests ServiceInternalRegistry, which numbers entry and exit records and hands them to the
 * telematic registry for consolidation. Effective dates are moved into business hours, both for
 * today's entries when today is saved as a holiday and for dates and times given in the
 * ApunteRegistroVO. A client whose configuration sets the delegated registry parameter gets
 * unconsolidated entries. These appear in the pending list until they are consolidated under the
 * default client.
 */
package es.seltedor.merlin.licitacion.commons.services.inoutregistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.licitacion.commons.business.entities.holidays.Holiday;
import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntry;
import es.seltedor.merlin.licitacion.commons.services.configuration.ServiceMultilevelConfiguration;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs.RegistroTelematicoStandIn;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Internal in/out registry: numbers from counters, business hours and holidays, consolidation in the telematic
 * registry, pending entries and lookup.
 */
public class ServiceInternalRegistryJobTest extends ContextTestSupport {

    @Autowired
    private ServiceInternalRegistry servicio;

    @Autowired
    private ServiceMultilevelConfiguration configuracion;

    @Autowired
    private HibernateTemplate hibernateTemplate;

    /**
     * Builds a minimal entry with organ AR and unit U1 on both sides; these codes reappear at the
     * start of the generated entry ids.
     */
    private static ApunteRegistroVO apunte(String entidad) {
        ApunteRegistroVO a = new ApunteRegistroVO();
        a.setEntidad(entidad);
        a.setCodOrganoDestino("AR");
        a.setCodUnidadDestino("U1");
        a.setCodOrganoOrigen("AR");
        a.setCodUnidadOrigen("U1");
        a.setNifTercero("11111111H");
        a.setNombreTercero("EMPRESA DE PRUEBAS");
        a.setResumen("Presentacion de oferta");
        return a;
    }

    @Test
    public void asientosNumeradosEnHorarioHabilYConsolidados() throws Exception {
        // Today is a holiday: every entry goes to the next working day at opening time (09:00)
        Holiday festivo = new Holiday();
        festivo.setHolidayId(Long.valueOf(7401));
        festivo.setDay(new Date());
        festivo.setCreateDate(new Date());
        festivo.setDropped(Boolean.FALSE);
        hibernateTemplate.save(festivo);

        RegistryEntry e1 = servicio.crearAsientoRegistroInternoEntrada(apunte(null));
        // The _NTX variant draws from the same counter as the plain entry call, so e2's number is
        // e1's plus one.
        RegistryEntry e2 = servicio.crearAsientoRegistroInternoEntrada_NTX(apunte(null));
        RegistryEntry s1 = servicio.crearAsientoRegistroInternoSalida(apunte(null));
        Calendar hoy = Calendar.getInstance();
        Calendar efectiva = Calendar.getInstance();
        efectiva.setTime(e1.getEntryDate());
        // The year is taken from the effective date, not from today, because the pushed date can
        // fall in the next year.
        String ejercicio = String.valueOf(efectiva.get(Calendar.YEAR));
        assertTrue(efectiva.after(hoy) && efectiva.get(Calendar.DAY_OF_YEAR) != hoy.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, efectiva.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, efectiva.get(Calendar.MINUTE));
        assertTrue(efectiva.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && efectiva.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);

        // Ids read unit, organ, AE or AS for entry or exit, then the year. For example, U1ARAE
        // followed by a four-digit year is ten characters, which is why substring(10) below leaves
        // only the sequence number.
        assertTrue(e1.getEntryId().startsWith("U1ARAE" + ejercicio));
        assertTrue(s1.getEntryId().startsWith("U1ARAS" + ejercicio));
        assertEquals(Integer.parseInt(e1.getEntryId().substring(10)) + 1, Integer.parseInt(e2.getEntryId().substring(10)));

        assertTrue(e1.getConsolidated());
        // Exit entries get an auxiliary id beginning with S/, and the auxiliary id of e1 finds in
        // RegistroTelematicoStandIn an entry with the same summary.
        assertTrue(s1.getAuxRegistryEntryId().startsWith("S/"));
        assertEquals("Presentacion de oferta", RegistroTelematicoStandIn.getAsiento(e1.getAuxRegistryEntryId()).getResumen());
        assertEquals(e1.getAuxRegistryEntryId(), servicio.recuperarAsientoRegistroInterno(e1.getEntryId()).getAuxRegistryEntryId());
    }

    @Test
    public void laFechaDadaSeLlevaAlHorarioHabil() throws Exception {
        // Saturday evening: Monday at opening time
        ApunteRegistroVO sabado = apunte(null);
        // A time with seconds is accepted; this weekend date moves to the Monday two days later at
        // opening time.
        sabado.setFechaRegistro("01/06/2030");
        sabado.setHoraRegistro("20:30:15");
        assertEquals("03/06/2030 09:00", DateOperations.toString(servicio.crearAsientoRegistroInternoEntrada(sabado).getEntryDate(), "dd/MM/yyyy HH:mm"));
        // Half an hour before opening: opening time
        ApunteRegistroVO martes = apunte(null);
        martes.setFechaRegistro("04/06/2030");
        // A time without seconds is accepted too; 08:30 on a working day only moves forward to
        // 09:00 on the same day.
        martes.setHoraRegistro("08:30");
        assertEquals("04/06/2030 09:00", DateOperations.toString(servicio.crearAsientoRegistroInternoEntrada(martes).getEntryDate(), "dd/MM/yyyy HH:mm"));
    }

    @Test
    public void sinRegistroTelematicoQuedaPendienteHastaConsolidarse() throws Exception {
        ModelSession cliente = new ModelSession();
        cliente.setClientId("SINREG");
        // Client SINREG gets REGTEL_INTERNO_DELEGADO set to a registry name under which its
        // entries stay unconsolidated.
        configuracion.createParameterDB("es.registro.Inexistente", "REGTEL_INTERNO_DELEGADO", null, 0, null, null, null, false, null, cliente);

        RegistryEntry pendiente = servicio.crearAsientoRegistroInternoEntrada(apunte("SINREG"));
        assertFalse(pendiente.getConsolidated());
        boolean encontrado = false;
        // The pending list is untyped, hence the cast; the test only needs the new entry to be
        // somewhere among its elements.
        for (Object o : servicio.obtenerEntradasPendientesConsolidacion()) {
            encontrado |= ((RegistryEntry) o).getEntryId().equals(pendiente.getEntryId());
        }
        assertTrue(encontrado);

        // Under the settings of the default client the registry answers
        pendiente.setEntityCode(null);
        RegistryEntry consolidada = servicio.consolidarEntradaPendienteConsolidacion(pendiente);
        assertTrue(consolidada.getConsolidated());
        assertNotNull(consolidada.getAuxRegistryEntryDate());
    }
}
