/*
 * Tests CallForTendersDao against the Spring test context inherited from ContextTestSupport, with
 * each test building its own rows before it queries them. The helpers persist contract types, call
 * statuses, calls and tenders; most queries then filter by the contract type id, the
 * contracting-authority id or the company CIF set in those helpers. The tests cover lookups by
 * key, creation of parent and child calls, paged and filtered searches, a company's tendered calls
 * and openings, dynamic-purchasing children, calls pending award, notification and the detailed
 * report. Each test gives its rows their own number prefix and authority id (CAAH2 to CAAH5) so
 * that searches match only that test's data.
 */
package es.seltedor.merlin.licitacion.commons.business.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CallStatus;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenderSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpacodes.repository.CallForTendersCPACodesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpvcodes.repository.CallForTendersCPVCodesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contractforms.ContractForms;
import es.seltedor.merlin.licitacion.commons.business.entities.cpacodes.repository.CPACodesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.repository.CPVCodesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.procurementofficers.ProcurementOfficers;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.aperturaPlicas.AperturaPlicasVO;
import es.seltedor.merlin.licitacion.commons.vo.expediente.ExpedienteVO;
import es.seltedor.merlin.licitacion.commons.vo.informeExp.InformeExpVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.DatosBasicosLicitacionOfertaPresentadaVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Expedientes (CallForTendersDao): búsquedas puntuales, altas y mantenimiento, búsqueda con
 * filtros y paginación, expedientes de una empresa, aperturas, hijos, pendientes de adjudicar,
 * avisos e informe detallado.
 */
public class CallForTendersDaoTest extends ContextTestSupport {

    /**
     * Milliseconds in one day (24 × 3600 × 1000 = 86400000), used to set submission deadlines days
     * before or after the current time.
     */
    private static final long DAY = 86400000L;

    /**
     * DAOs and the Hibernate template are injected from the test context; rows that have no DAO
     * create method are saved straight through the template.
     */
    @Autowired private CallForTendersDao callForTendersDao;
    @Autowired private CPACodesDao cpaCodesDao;
    @Autowired private CPVCodesDao cpvCodesDao;
    @Autowired private CallForTendersCPACodesDao callForTendersCPACodesDao;
    @Autowired private CallForTendersCPVCodesDao callForTendersCPVCodesDao;
    @Autowired private HibernateTemplate hibernateTemplate;

    /**
     * Persists a non-deleted contract type. The sda flag marks it as a dynamic-purchasing parent
     * type and hijoSda as a type allowed for children; the two-flag combinations used are
     * ("S","N") and ("N","S"), plus ("N","N") for ordinary calls.
     */
    private ContractType contractType(String sda, String hijoSda) {
        ContractType ct = new ContractType();
        ct.setNombre("Procedimiento AH");
        ct.setBorrado("0");
        ct.setAceptaInvitaciones("N");
        ct.setProcedimientoRestringido("N");
        ct.setExpedienteSDA(sda);
        ct.setPermiteSerHijoSDA(hijoSda);
        hibernateTemplate.save(ct);
        return ct;
    }

    /**
     * Saves a CallStatus only if none exists for the code, so several tests can ask for the same
     * code without creating a duplicate key.
     */
    private void status(String code) {
        if (hibernateTemplate.get(CallStatus.class, code) == null) {
            CallStatus cs = new CallStatus();
            cs.setCodigo(code);
            cs.setDescripcionES("Estado " + code);
            hibernateTemplate.save(cs);
        }
    }

    /**
     * Creates a call through the DAO under authority caId with the given state and extended
     * submission deadline; a null plazo leaves that deadline unset.
     */
    private CallForTenders call(String numExp, String caId, ContractType ct, String estado, Date plazo) {
        CallForTenders c = new CallForTenders();
        c.setNumExp(numExp);
        c.setTitExp("Titulo " + numExp);
        c.setCodProcedencia("GE");
        c.setCifEntidad(caId);
        c.setOrganismo("ORG1");
        c.setDepartamento("DEP1");
        // The adjudication procedure holds the contract type id as a string; the searches below
        // match it against the integer id lists passed as allowed types.
        c.setProcAdj(String.valueOf(ct.getIdContractType()));
        c.setTipCon("TAH3");
        c.setEstadoExp(estado);
        c.setEstFichaExp("1");
        // Marks the call as not a test call, which matches setExpDePrueba(FALSE) in the filtered
        // search.
        c.setPruebaExpe("0");
        c.setImpMax(1000d);
        c.setFecAmpPlazoPresen(plazo);
        c.setFecCreacion(new Date());
        return callForTendersDao.create(c);
    }

    /**
     * Saves a tender by company cif for a call; envioCompleto is "S" or "N" for whether the
     * submission is complete.
     */
    private Tenders tender(Integer idExpediente, String cif, String envioCompleto) {
        Tenders t = new Tenders();
        t.setIdExpediente(idExpediente);
        t.setCifEmp(cif);
        t.setEnvioCompleto(envioCompleto);
        t.setFecReg(new Date());
        hibernateTemplate.save(t);
        return t;
    }

    @Test
    public void lookupsCreationAndMaintenance() throws Exception {
        // Creates a root call from the platform's raw fields, including the maximum amount as a
        // Spanish-formatted string and two certificate serial numbers.
        CallForTenders c = callForTendersDao.create("GE", "AH-CFT-1", "Obras", 1, "CAAH1", "ORG1", "DEP1", "7", "PP", "1", "N", "N",
            "N", "0", "Objeto", "S", "125.000,50", "11111111H", "CN=emisor", BigInteger.valueOf(12345L), "22222222J", "CN=emisor",
            BigInteger.valueOf(678L), "GESTOR-AH-1", null, "S", "N");
        assertTrue(c.getIdExpediente() != null);
        // The same record has to be found by generated id, by call number and by manager id.
        assertEquals(c.getIdExpediente(), callForTendersDao.findByIdExpediente(c.getIdExpediente()).getIdExpediente());
        assertEquals(c.getIdExpediente(), callForTendersDao.findByCallNumber("AH-CFT-1").getIdExpediente());
        assertEquals(c.getIdExpediente(), callForTendersDao.findByIdGestor("GESTOR-AH-1").getIdExpediente());
        // The five-part key is origin, call number, authority, organisation and department,
        // matching the values passed to create.
        CallForTenders stored = callForTendersDao.findByPrimaryKey("GE", "AH-CFT-1", "CAAH1", "ORG1", "DEP1");
        // the amount as the platform writes it (Spanish, propiedades.properties)
        assertEquals(Double.valueOf(125000.5), stored.getImpMax());
        // The "S" flag passed to create is expected back as Boolean.TRUE for telematic offers, and
        // the publication date must be filled in even though none was passed.
        assertEquals(Boolean.TRUE, stored.getAdmiteOfertasTelematicas());
        assertEquals(BigInteger.valueOf(12345L), stored.getSerialNumberCertServer());
        assertTrue(stored.getFecPubFichaExp() != null);
        // An unknown call number throws RegistroNoEncontradoException instead of returning null.
        try {
            callForTendersDao.findByCallNumber("AH-NO-EXISTE");
            fail("encontrado");
        } catch (RegistroNoEncontradoException e) {
            // esperado
        }

        // Creates a child lot under the parent id with amounts "100" and "121"; the test expects a
        // VAT amount of 21, the difference between the two, from both the entity and
        // findImporteMaxIva.
        CallForTenders child = callForTendersDao.create("AH-CFT-1/1", c.getIdExpediente(), "Lote hijo", "Objeto hijo", 1, "100", "121");
        assertEquals(Double.valueOf(21), callForTendersDao.findByIdExpediente(child.getIdExpediente()).getImpMaxIva());
        assertEquals(Double.valueOf(21), callForTendersDao.findImporteMaxIva(child.getIdExpediente().longValue()));

        // Updates the state on the instance loaded by key, then reloads it by id to check the
        // change was written.
        stored.setEstadoExp("PO");
        callForTendersDao.update(stored);
        assertEquals("PO", callForTendersDao.findByIdExpediente(c.getIdExpediente()).getEstadoExp());
        // Deletes the child and expects a later lookup by id to throw, not to return null.
        callForTendersDao.delete(callForTendersDao.findByIdExpediente(child.getIdExpediente()));
        try {
            callForTendersDao.findByIdExpediente(child.getIdExpediente());
            fail("no borrado");
        } catch (RegistroNoEncontradoException e) {
            // esperado
        }
    }

    @Test
    public void searchWithFiltersPagingAndCount() throws Exception {
        // Ordinary contract type; its id is the only allowed procedure in this search.
        ContractType ct = contractType("N", "N");
        Date future = new Date(System.currentTimeMillis() + 5 * DAY);
        // Created out of order (3, 1, 2) so that the sorted page shows the ordering comes from the
        // query and not from insertion order.
        call("AH-BUS-3", "CAAH2", ct, "PP", future);
        call("AH-BUS-1", "CAAH2", ct, "PP", future);
        // AH-BUS-2 is still in state PP but its deadline passed a day ago, so it counts only when
        // the in-time filter is off.
        call("AH-BUS-2", "CAAH2", ct, "PP", new Date(System.currentTimeMillis() - DAY));
        CallForTenders other = call("AH-BUS-9", "CAAH2", ct, "RE", future);

        CallForTenderSearch search = new CallForTenderSearch();
        search.setBusquedaEnum(TypeFilterEnum.ENTIDAD);
        search.setEntidad("CAAH2");
        // The number filter is given in lower case and still has to match the upper-case numbers.
        search.setNumExp("ah-bus");
        search.setExpDePrueba(Boolean.FALSE);
        // Allowed procedures, matched against the procAdj string written by call().
        search.setExpedientesHabiles(Collections.singletonList(ct.getIdContractType().intValue()));
        // With only PP allowed, AH-BUS-9 (state RE) drops out, giving a count of 3.
        search.setIncludeEstadoExp(Arrays.asList("PP"));
        assertEquals(Long.valueOf(3), callForTendersDao.countBy(search));
        // Sorted by number descending the order is AH-BUS-3, AH-BUS-2, AH-BUS-1; taking 2 rows
        // from offset 1 yields AH-BUS-2 then AH-BUS-1.
        List<CallForTenders> page = callForTendersDao.findBy(search, "numExp", OrderDirectionEnum.DESCENDANT, 1, 2);
        assertEquals(2, page.size());
        assertEquals("AH-BUS-2", page.get(0).getNumExp());

        // Clears the state list and asks only for calls still in their submission period; the test
        // expects 2.
        search.setIncludeEstadoExp(null);
        search.setEnPlazo(Boolean.TRUE);
        assertEquals(Long.valueOf(2), callForTendersDao.countBy(search));
        search.setEnPlazo(Boolean.FALSE);
        // Restricts to the id of AH-BUS-9 with the in-time filter set to false.
        search.setIdsExpedientes(Arrays.asList(other.getIdExpediente()));
        // A sort property that does not exist, a null direction and paging of 0, 0 must still run
        // the query and return the row.
        assertEquals("AH-BUS-9", callForTendersDao.findBy(search, "noEsPropiedad", null, 0, 0).get(0).getNumExp());
    }

    @Test
    public void callsOfACompanyAndOpenings() throws Exception {
        // The listing queries below need these states to exist in the status table.
        status("PP");
        status("PD");
        status("PT");
        ContractType ct = contractType("N", "N");
        Date past = new Date(System.currentTimeMillis() - DAY);
        Date future = new Date(System.currentTimeMillis() + 5 * DAY);
        // Four calls for one authority: AH-EMP-1 open, AH-EMP-2 with its deadline passed, AH-EMP-3
        // in opening (PT) and AH-EMP-4 open; the company tenders for the first three.
        CallForTenders open = call("AH-EMP-1", "CAAH3", ct, "PP", future);
        CallForTenders closed = call("AH-EMP-2", "CAAH3", ct, "PP", past);
        CallForTenders opening = call("AH-EMP-3", "CAAH3", ct, "PT", past);
        call("AH-EMP-4", "CAAH3", ct, "PP", future);
        tender(open.getIdExpediente(), "B22222222", "S");
        tender(closed.getIdExpediente(), "B22222222", "S");
        tender(opening.getIdExpediente(), "B22222222", "S");

        CallForTenderSearch search = new CallForTenderSearch();
        search.setCifEmpresa("B22222222");
        search.setEntidad("CAAH3");
        // Lists the calls the company has tendered for in the authority, in the default locale,
        // with no sort and no paging limit.
        List<DatosBasicosLicitacionOfertaPresentadaVO> tendered = callForTendersDao.findLicitacionesOfertaPresentadaBy(search, Locale.getDefault(), null, null, 0, 0);
        assertEquals(3, tendered.size());
        // AH-EMP-1, the one still in its submission period, is expected first among the three.
        assertEquals("AH-EMP-1", tendered.get(0).getNumExp());
        assertEquals(Long.valueOf(3), callForTendersDao.countLicitacionOfertaPresentadaBy(search));

        // Drops the authority filter; call titles are "Titulo " plus the number, so the wildcards
        // on both sides are needed to match them.
        search.setEntidad(null);
        search.setTitExp("%AH-EMP%");
        // Only AH-EMP-4 is expected: it is the one open call the company has not yet tendered for.
        List<CallForTenders> forNewTender = callForTendersDao.buscarExpedientesNuevaOferta(search);
        assertEquals(1, forNewTender.size());
        assertEquals("AH-EMP-4", forNewTender.get(0).getNumExp());

        // Expects the company's two calls whose deadline has passed, AH-EMP-2 and AH-EMP-3.
        List<AperturaPlicasVO> inOpening = callForTendersDao.findExpEnApertura("B22222222", "es", 0, 0);
        assertEquals(2, inOpening.size());

        // Moves the postponed technical opening into the future and names officer 33333333P on the
        // call, which the upcoming-openings search needs to return it.
        opening.setFecTecnicaPospuesta(future);
        callForTendersDao.update(opening);
        ProcurementOfficers officer = new ProcurementOfficers();
        officer.setIdExpediente(opening.getIdExpediente());
        officer.setNif("33333333P");
        hibernateTemplate.save(officer);
        // Asks for up to 10 upcoming openings for that officer in the authority; only AH-EMP-3
        // qualifies.
        List<CallForTenders> upcoming = callForTendersDao.buscarProximasAperturas("33333333P", 0, 10, "CAAH3", null, null);
        assertEquals(1, upcoming.size());
        assertEquals(opening.getIdExpediente(), upcoming.get(0).getIdExpediente());
    }

    @Test
    public void tenderedCallWithoutExtendedDeadlineStaysInSubmissionPeriod() throws Exception {
        status("PP");
        // No extended deadline is set on this call, and the tender below is incomplete ("N").
        CallForTenders open = call("AH-EMP-5", "CAAH5", contractType("N", "N"), "PP", null);
        tender(open.getIdExpediente(), "B55555555", "N");
        CallForTenderSearch search = new CallForTenderSearch();
        search.setCifEmpresa("B55555555");
        // Even so, the call has to appear in the company's tendered list.
        List<DatosBasicosLicitacionOfertaPresentadaVO> tendered = callForTendersDao.findLicitacionesOfertaPresentadaBy(search, Locale.getDefault(), null, null, 0, 0);
        assertEquals(1, tendered.size());
        assertEquals("AH-EMP-5", tendered.get(0).getNumExp());
    }

    @Test
    public void childrenDynamicPurchasingAwardNotifyAndReport() throws Exception {
        // One type for dynamic-purchasing parents and one for the children allowed under them.
        ContractType sda = contractType("S", "N");
        ContractType hijo = contractType("N", "S");
        Date future = new Date(System.currentTimeMillis() + 5 * DAY);
        CallForTenders padre = call("AH-SDA-1", "CAAH4", sda, "PA", future);
        // The child is created through the lot constructor and then moved to the child type and
        // state PP with an update, since that create takes no procedure or state.
        CallForTenders h1 = callForTendersDao.create("AH-SDA-1/1", padre.getIdExpediente(), "Hijo", "Objeto", 1, "100", "110");
        h1.setProcAdj(String.valueOf(hijo.getIdContractType()));
        h1.setEstadoExp("PP");
        callForTendersDao.update(h1);

        // The child must be returned by each of the three children queries for the parent id.
        List<ExpedienteVO> hijos = callForTendersDao.findCallForTendersHijo(padre.getIdExpediente());
        assertEquals(1, hijos.size());
        assertEquals("PP", hijos.get(0).getEstadoExp());
        assertEquals(1, callForTendersDao.findExpedientesHijos(padre.getIdExpediente()).size());
        assertEquals(1, callForTendersDao.buscaExpedientesHijoSDC(padre.getIdExpediente()).size());
        // The number filter "ah-sda" also matches the child AH-SDA-1/1, but only the SDA contract
        // type is allowed, so only the parent is expected.
        List<ExpedienteVO> sdas = callForTendersDao.buscarExpedientesSDC("ah-sda", null, TypeFilterEnum.ENTIDAD,
            Collections.singletonList(sda.getIdContractType().intValue()), "CAAH4", null, null, Boolean.FALSE);
        assertEquals(1, sdas.size());
        assertEquals(padre.getIdExpediente(), sdas.get(0).getIdExpediente());

        ContractType normal = contractType("N", "N");
        // Two ordinary calls: AH-ADJ-1 in state PA and AH-ADJ-2 in state PP; only the PA one is
        // expected among those pending award.
        CallForTenders adjudicar = call("AH-ADJ-1", "CAAH4", normal, "PA", future);
        call("AH-ADJ-2", "CAAH4", normal, "PP", future);
        CallForTenderSearch search = new CallForTenderSearch();
        search.setNumExp("AH-ADJ%");
        search.setEntidad("CAAH4");
        // The number filter uses a trailing wildcard, and the allowed types list holds just the
        // ordinary type.
        List<LicitacionVO> pending = callForTendersDao.buscarPendientesAdjudicar(search, Collections.singletonList(normal.getIdContractType().intValue()));
        assertEquals(1, pending.size());
        assertEquals(adjudicar.getIdExpediente(), pending.get(0).getIdExpediente());

        // A complete tender plus a notification authorisation for the same company make AH-ADJ-1
        // the one call returned for notification under the "AH-ADJ" number.
        tender(adjudicar.getIdExpediente(), "B44444444", "S");
        NotificationsAuthorizations auth = new NotificationsAuthorizations();
        auth.setIdExpediente(adjudicar.getIdExpediente());
        auth.setCifEmp("B44444444");
        hibernateTemplate.save(auth);
        List<CallForTenders> toNotify = callForTendersDao.findToNotify("AH-ADJ");
        assertEquals(1, toNotify.size());
        // At least one PP call exists by this point (AH-ADJ-2 and the SDA child), so the list must
        // not be empty.
        assertFalse(callForTendersDao.findExpPP().isEmpty());

        // The report reads the contract type name from ContractForms via the call's TAH3 type
        // code, and its CPV subjects from the call's code links, so both are saved first.
        ContractForms form = new ContractForms();
        form.setCodTipo("TAH3");
        form.setDenomCTipo("Suministros AH");
        hibernateTemplate.save(form);
        cpaCodesDao.create("AHCPA1", "Materia 1", "Materia 1", "Subject 1");
        cpvCodesDao.create("AHCPV1", "CPV 1", "CPV 1", "CPV 1");
        cpvCodesDao.create("AHCPV2", "CPV 2", "CPV 2", "CPV 2");
        callForTendersCPACodesDao.create(adjudicar.getIdExpediente(), "AHCPA1");
        callForTendersCPVCodesDao.create(adjudicar.getIdExpediente(), "AHCPV1");
        callForTendersCPVCodesDao.create(adjudicar.getIdExpediente(), "AHCPV2");
        // Asks for two calls but expects a single entry, the one for AH-ADJ-1, carrying both
        // linked CPV codes.
        List<InformeExpVO> report = callForTendersDao.findInformeDetalladoExps(Arrays.asList(adjudicar.getIdExpediente(), padre.getIdExpediente()));
        assertEquals(1, report.size());
        assertEquals(2, report.get(0).getMateriasCPV().size());
        assertEquals("Suministros AH", report.get(0).getTipoContrato());
        // A call created by the helper has no parent id.
        assertNull(callForTendersDao.findByIdExpediente(adjudicar.getIdExpediente()).getIdExpedientePadre());
    }
}
