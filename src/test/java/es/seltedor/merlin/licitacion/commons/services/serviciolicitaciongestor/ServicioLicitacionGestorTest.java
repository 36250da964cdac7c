/*
 * Tests ServicioLicitacionGestor, through which the file manager creates, changes and deletes
 * calls and lifts its blocks on publication, opening, award and contracting. A @Before method
 * saves the contract type, contracting authority, organization, department and default officers
 * group that a created call refers to. The licitacion helper builds a valid LicitacionVO on top of
 * them. Results are read back with CallForTendersDao, and the states the service expects are set
 * directly on the entity before some calls.
 */
package es.seltedor.merlin.licitacion.commons.services.serviciolicitaciongestor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.eventinboxsle.EventInboxSLE;
import es.seltedor.merlin.licitacion.commons.business.entities.officersgrouptypes.OfficersGroupTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes.TipoEventoLicitacionEnum;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Events of the file manager: create, modify and delete a call, allow publication, award and contracting, start
 * the administrative opening, pending events.
 */
public class ServicioLicitacionGestorTest extends ContextTestSupport {

    private static final String CIF = "S7600000B";

    private static Long idTipo;

    @Autowired
    private ServicioLicitacionGestor servicio;

    @Autowired
    private CallForTendersDao callForTendersDao;

    @Autowired
    private HibernateTemplate hibernateTemplate;

    @Before
    public void entidad() {
        if (idTipo != null) {
            return;
        }
        ContractType tipo = new ContractType();
        tipo.setNombre("Abierto");
        tipo.setBorrado("0");
        tipo.setAdmiteAdjudicacionDirecta("N");
        // HibernateTemplate.save returns the generated key, kept as the procedure type of every
        // call built below.
        idTipo = (Long) hibernateTemplate.save(tipo);
        ContractingAuthority ca = new ContractingAuthority();
        ca.setCifEntidad(CIF);
        ca.setDenomEntidadES("Diputacion de Pruebas");
        ca.setBajaEntidad("0");
        hibernateTemplate.save(ca);
        Organizations org = new Organizations();
        org.setCifEntidad(CIF);
        org.setCodOrganismo("ORG1");
        org.setBajaOrganismo("0");
        hibernateTemplate.save(org);
        Departments dep = new Departments();
        dep.setCifEntidad(CIF);
        dep.setCodOrganismo("ORG1");
        dep.setCodDepartamento("DEP1");
        dep.setBajaDepartamento("0");
        hibernateTemplate.save(dep);
        OfficersGroupTypes mesa = new OfficersGroupTypes();
        mesa.setContractingAuthority(CIF);
        mesa.setName("Mesa por defecto");
        mesa.setIsDefault(1);
        mesa.setDropped(0);
        mesa.setCreateDate(new Date());
        hibernateTemplate.save(mesa);
    }

    private static LicitacionVO licitacion(String numero) {
        LicitacionVO l = new LicitacionVO();
        l.setTipoProcedimiento(idTipo.toString());
        l.setCodigoIW("IW-" + numero);
        l.setNumExp(numero);
        // The title carries double quotes, which the created call stores without, as the first
        // test checks.
        l.setTitExp("Suministro de \"papel\"");
        l.setObject("Papel");
        l.setOfertaTelematica("true");
        l.setPruebaExpe("0");
        // The deadline is ten days ahead in dd/MM/yyyy HH:mm, the format the service accepts; a
        // dash-separated one is refused below.
        l.setFecFinDePlazo(DateOperations.toString(DateOperations.addDaysToDate(new Date(), 10), "dd/MM/yyyy HH:mm"));
        l.setLoteExpe("N");
        l.setPrecioUniExpe("N");
        l.setVarianteExp("N");
        l.setEntidad(CIF);
        l.setOrganismo("ORG1");
        l.setDepartamento("DEP1");
        // The origin is given as SIN-ALTA, yet the created call is stored with origin code GE.
        l.setProcedencia("SIN-ALTA");
        return l;
    }

    @Test
    public void crearModificarYBorrarExpediente() throws Exception {
        // With FALSE as the second argument the call is created without the block counter the
        // second test checks.
        servicio.crearExpedienteGestor_TX(licitacion("GE-1"), Boolean.FALSE);
        CallForTenders creado = callForTendersDao.findByCallNumber("GE-1");
        // A call created by the manager starts in state RE.
        assertEquals("RE", creado.getEstadoExp());
        assertEquals("Suministro de papel", creado.getTitExp());
        assertEquals("GE", creado.getCodProcedencia());
        try {
            servicio.crearExpedienteGestor_TX(licitacion("GE-1"), Boolean.FALSE);
            fail("duplicado");
        } catch (SleException e) {
            // expected
        }
        LicitacionVO sinTitulo = licitacion("GE-2");
        // The literal string null counts as a missing title.
        sinTitulo.setTitExp("null");
        try {
            servicio.crearExpedienteGestor_TX(sinTitulo, Boolean.FALSE);
            fail("sin titulo");
        } catch (SleException e) {
            // expected
        }

        // A deadline that does not parse is refused, on creation and on change
        LicitacionVO fechaMala = licitacion("GE-2");
        fechaMala.setFecFinDePlazo("31-12-2030 18:00");
        try {
            servicio.crearExpedienteGestor_TX(fechaMala, Boolean.FALSE);
            fail("fecha de fin de plazo erronea");
        } catch (SleException e) {
            // expected
        }

        // A change VO carries only the fields to change: first just the title, then just the bad
        // deadline, which is refused as on creation.
        LicitacionVO cambio = new LicitacionVO();
        cambio.setTitExp("Suministro de toner");
        servicio.modificarExpedienteGestor_TX(cambio, "GE-1");
        assertEquals("Suministro de toner", callForTendersDao.findByCallNumber("GE-1").getTitExp());
        cambio = new LicitacionVO();
        cambio.setFecFinDePlazo(fechaMala.getFecFinDePlazo());
        try {
            servicio.modificarExpedienteGestor_TX(cambio, "GE-1");
            fail("fecha de fin de plazo erronea");
        } catch (SleException e) {
            // expected
        }

        servicio.borrarExpedienteGestor_TX("GE-1");
        try {
            // After deletion the DAO lookup throws RegistroNoEncontradoException rather than
            // returning null.
            callForTendersDao.findByCallNumber("GE-1");
            fail("borrado");
        } catch (RegistroNoEncontradoException e) {
            // expected
        }
    }

    @Test
    public void bloqueosAperturaYEventosPendientes() throws Exception {
        // With TRUE the call starts with the manager blocks counter at 10. Each later step is
        // checked against the exact value it leaves: 12, 14, 30 and finally 0.
        servicio.crearExpedienteGestor_TX(licitacion("GE-3"), Boolean.TRUE);
        assertEquals(Integer.valueOf(10), callForTendersDao.findByCallNumber("GE-3").getBloqueosGestorExpedientes());
        servicio.permitirPublicacionExpediente_TX("GE-3");
        assertEquals(Integer.valueOf(12), callForTendersDao.findByCallNumber("GE-3").getBloqueosGestorExpedientes());
        // Award is refused while the call is not in the state the service expects for it.
        try {
            servicio.permitirAdjudicacionExpediente_TX("GE-3");
            fail("no esta pendiente de adjudicacion");
        } catch (SleException e) {
            // expected
        }

        CallForTenders exp = callForTendersDao.findByCallNumber("GE-3");
        // State PP and an extended submission deadline of yesterday are set by hand so the
        // administrative opening can start; the opening then records its start date.
        exp.setEstadoExp("PP");
        exp.setFecAmpPlazoPresen(DateOperations.addDaysToDate(new Date(), -1));
        callForTendersDao.update(exp);
        servicio.iniciarAperturaAdministrativa_TX("GE-3");
        exp = callForTendersDao.findByCallNumber("GE-3");
        assertNotNull(exp.getFecIniAperDocu());
        assertEquals(Integer.valueOf(14), exp.getBloqueosGestorExpedientes());

        // Award is accepted once the call is in state PA, and contracting once it is in AJ.
        exp.setEstadoExp("PA");
        callForTendersDao.update(exp);
        servicio.permitirAdjudicacionExpediente_TX("GE-3");
        assertEquals(Integer.valueOf(30), callForTendersDao.findByCallNumber("GE-3").getBloqueosGestorExpedientes());
        exp = callForTendersDao.findByCallNumber("GE-3");
        exp.setEstadoExp("AJ");
        callForTendersDao.update(exp);
        servicio.permitirContratacionExpediente_TX("GE-3");
        assertEquals(Integer.valueOf(0), callForTendersDao.findByCallNumber("GE-3").getBloqueosGestorExpedientes());

        // The check is per call and event type: a pending FAL event saved for GE-3 turns it true
        // for FAL only, and ROF stays false.
        assertFalse(servicio.eventosPendientes_RO("GE-3", TipoEventoLicitacionEnum.FAL));
        EventInboxSLE evento = new EventInboxSLE();
        evento.setCallNumber("GE-3");
        evento.setEventType("FAL");
        evento.setPending(Boolean.TRUE);
        evento.setEventDate(new Date());
        evento.setCreationDate(new Date());
        hibernateTemplate.save(evento);
        assertTrue(servicio.eventosPendientes_RO("GE-3", TipoEventoLicitacionEnum.FAL));
        assertFalse(servicio.eventosPendientes_RO("GE-3", TipoEventoLicitacionEnum.ROF));
    }
}
