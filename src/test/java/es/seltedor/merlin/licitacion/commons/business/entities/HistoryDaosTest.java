/*
 * Exercises the history DAOs through the Spring test context. The first test creates two tender
 * snapshots for one call and company, hangs documents, fragments, a lot, a unit cost and tickets
 * on them, and reads each back through counts, searches and composite keys. The second builds a
 * new call whose single history row, document and two fragments belong to a milestone, and checks
 * that findEmpresasFase nests them. The third creates one call and uses it for a contract pending
 * signature, an agreement draft, a drop request and a communication with an attachment. Within
 * each test, later steps reuse the ids that earlier create calls produced.
 */
package es.seltedor.merlin.licitacion.commons.business.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.agreementdraft.AgreementDraft;
import es.seltedor.merlin.licitacion.commons.business.entities.agreementdraft.repository.AgreementDraftDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.repository.CallDocumentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.communications.Communications;
import es.seltedor.merlin.licitacion.commons.business.entities.communications.repository.CommunicationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.communicationsattachments.repository.CommunicationsAttachmentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contracts.repository.ContractsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequest.DropTenderRequest;
import es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequest.repository.DropTenderRequestDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.HistoryTenderDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.HistoryTenderDocumentsSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.repository.HistoryTenderDocumentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocumentsattached.HistoryTenderDocumentsAttachedSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocumentsattached.repository.HistoryTendersDocumentsAttachedDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragments.HistoryTenderFragments;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragments.repository.HistoryTenderFragmentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderlots.HistoryTenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderlots.repository.HistoryTenderLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenders.HistoryTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenders.HistoryTendersSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenders.repository.HistoryTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets.HistoryTenderTickets;
import es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets.HistoryTenderTicketsSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets.repository.HistoryTenderTicketsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderunitcosts.HistoryTenderUnitCosts;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderunitcosts.repository.HistoryTenderUnitCostsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTicketsSubmittingTypeEnum;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.Timestamp;
import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Histórico de ofertas (ofertas, documentos, fragmentos, lotes, justificantes y precios
 * unitarios), contratos pendientes de firma, borradores de acuerdo, solicitudes de baja y
 * comunicaciones con sus adjuntos.
 */
public class HistoryDaosTest extends ContextTestSupport {

    /**
     * Call id for both snapshots of the first test; its counts of 2 assume no other history rows
     * exist for this call and CIF.
     */
    private static final int CALL = 9501;
    /**
     * Company tax id put on every history row; the first test also searches with it in lower case.
     */
    private static final String CIF = "B66666666";

    @Autowired private HistoryTendersDao historyTendersDao;
    @Autowired private HistoryTenderDocumentsDao historyTenderDocumentsDao;
    @Autowired private HistoryTendersDocumentsAttachedDao historyTenderDocumentsAttachedDao;
    @Autowired private CallDocumentsDao callDocumentsDao;
    @Autowired private HistoryTenderFragmentsDao historyTenderFragmentsDao;
    @Autowired private HistoryTenderLotsDao historyTenderLotsDao;
    @Autowired private HistoryTenderTicketsDao historyTenderTicketsDao;
    @Autowired private HistoryTenderUnitCostsDao historyTenderUnitCostsDao;
    @Autowired private CallForTendersDao callForTendersDao;
    @Autowired private ContractsDao contractsDao;
    @Autowired private AgreementDraftDao agreementDraftDao;
    @Autowired private DropTenderRequestDao dropTenderRequestDao;
    @Autowired private CommunicationsDao communicationsDao;
    @Autowired private CommunicationsAttachmentsDao communicationsAttachmentsDao;

    /**
     * Persists a history document in envelope "A" for the given tender, call and sequence number
     * cont, always under CIF; content may be null, as it is for the second document of the first
     * test.
     */
    private void document(Long tenderId, Integer idExpediente, int cont, byte[] content) {
        HistoryTenderDocuments doc = new HistoryTenderDocuments();
        doc.setTenderId(tenderId);
        doc.setIdExpediente(idExpediente);
        doc.setCifEmp(CIF);
        doc.setSobre("A");
        doc.setCont(cont);
        doc.setDoc(content);
        historyTenderDocumentsDao.create(doc);
    }

    /**
     * Creates a tender history row for CALL and CIF with the given version, history type "NO" and
     * a drop date of now, and returns it; the tests read the assigned tender id from the returned
     * row and use it as the link for every part below.
     */
    private HistoryTenders snapshot(long version) {
        HistoryTenders ht = new HistoryTenders();
        ht.setIdExpediente(CALL);
        ht.setCifEmp(CIF);
        ht.setTenderVersion(version);
        ht.setHistoryType("NO");
        ht.setFechaBaja(new Date());
        return historyTendersDao.create(ht);
    }

    @Test
    public void historyOfTendersAndTheirParts() throws Exception {
        HistoryTenders first = snapshot(1);
        HistoryTenders second = snapshot(2);
        // Both snapshots share CALL and CIF, so the lookup returns both.
        assertEquals(2, historyTendersDao.findByIdExpedienteCif(CALL, CIF).size());
        // The test expects 2, the version of the later and higher snapshot.
        assertEquals(Long.valueOf(2), historyTendersDao.obtenerTenderVersion(CALL, CIF));
        HistoryTendersSearch search = new HistoryTendersSearch();
        search.setIdExpediente(CALL);
        // CIF and the history types are given in lower case, yet both "NO" snapshots are counted,
        // so this search is expected to ignore case; "fr" matches nothing here.
        search.setCifEmp(CIF.toLowerCase());
        search.setHistoryTypes(new String[] {"no", "fr"});
        assertEquals(Long.valueOf(2), historyTendersDao.countBy(search));
        // Ordered by tenderId, the second of the two rows must be the second snapshot, so the
        // assertion relies on the later insert getting the larger id.
        assertEquals(second.getTenderId(), historyTendersDao.findBy(search, "tenderId", null, 0, 10).get(1).getTenderId());
        // A missing key raises RegistroNoEncontradoException rather than returning null; reaching
        // fail means some row came back for id -1.
        try {
            historyTendersDao.findByPrimaryKey(-1L);
            fail("encontrado");
        } catch (RegistroNoEncontradoException e) {
            // esperado
        }

        // Document 1 of the first snapshot holds one byte, read back unchanged by the full key of
        // tender, envelope, sequence, call and CIF.
        document(first.getTenderId(), CALL, 1, new byte[] {7});
        assertArrayEquals(new byte[] {7}, historyTenderDocumentsDao.findByPrimaryKey(first.getTenderId(), "A", 1, CALL, CIF).getDoc());
        // blank entries in the list of history types are left out
        HistoryTenderDocumentsSearch docs = new HistoryTenderDocumentsSearch();
        docs.setTenderId(first.getTenderId());
        docs.setHistoryType(new String[] {"no", ""});
        // Only one document exists at this point, so the count is 1.
        assertEquals(Long.valueOf(1), historyTenderDocumentsDao.countBy(docs));
        // A second document with null content is added before the completeness check.
        document(first.getTenderId(), CALL, 2, null);
        // With both documents of the first snapshot stored and the third argument null,
        // documentaciónCompleta is expected to report true.
        assertTrue(historyTenderDocumentsDao.documentaciónCompleta(CALL, CIF, null, first.getTenderId()));
        HistoryTenderDocumentsAttachedSearch attached = new HistoryTenderDocumentsAttachedSearch();
        attached.setTenderId(first.getTenderId());
        // No attached documents were ever created, so the count stays 0 whatever the types.
        attached.setHistoryType(new String[] {"", "no"});
        assertEquals(Long.valueOf(0), historyTenderDocumentsAttachedDao.countBy(attached));

        // A fragment for envelope "A", sequence 1 and component slot P1 of the first snapshot;
        // findByCriteria with its two middle filters null finds exactly this one.
        HistoryTenderFragments fragment = new HistoryTenderFragments();
        fragment.setTenderId(first.getTenderId());
        fragment.setIdExpediente(CALL);
        fragment.setCifEmp(CIF);
        fragment.setSobre("A");
        fragment.setCont(1);
        fragment.setPuestoComponente("P1");
        fragment.setFragmento(new byte[] {8});
        historyTenderFragmentsDao.create(fragment);
        assertEquals(1, historyTenderFragmentsDao.findByCriteria(first.getTenderId(), "A", null, null, CALL, CIF).size());

        // The lot and its unit cost belong to the second snapshot; the lot is keyed by tender, lot
        // code, call, CIF and variant 0.
        HistoryTenderLots lot = new HistoryTenderLots();
        lot.setTenderId(second.getTenderId());
        lot.setIdExpediente(CALL);
        lot.setCifEmp(CIF);
        lot.setCodigoLote("1");
        lot.setVariante(0);
        lot.setImpOfertado(900d);
        historyTenderLotsDao.create(lot);
        assertEquals(Double.valueOf(900), historyTenderLotsDao.findByPrimaryKey(second.getTenderId(), "1", CALL, CIF, 0).getImpOfertado());

        HistoryTenderUnitCosts cost = new HistoryTenderUnitCosts();
        cost.setTenderId(second.getTenderId());
        cost.setIdExpediente(CALL);
        cost.setCifEmp(CIF);
        cost.setCodigoLote("1");
        cost.setVariante(0);
        cost.setCodigoConcepto(1);
        cost.setImpOfertado(25d);
        historyTenderUnitCostsDao.create(cost);
        // The unit cost is read by a shorter key of tender, lot code, variant and concept code,
        // with no call or CIF.
        assertEquals(Double.valueOf(25), historyTenderUnitCostsDao.findByPrimaryKey(second.getTenderId(), "1", 0, 1).getImpOfertado());

        // Each snapshot gets a ticket with the same ticket id 1, uuid and submitting type, so the
        // two rows differ only by tender id.
        for (HistoryTenders ht : new HistoryTenders[] {first, second}) {
            HistoryTenderTickets ticket = new HistoryTenderTickets();
            ticket.setTenderId(ht.getTenderId());
            ticket.setIdTenderTickets(1L);
            ticket.setCallId(CALL);
            ticket.setTendererTin(CIF);
            ticket.setSubmittingType(TenderTicketsSubmittingTypeEnum.DIFERIDO);
            ticket.setUuid("uuid-ah");
            ticket.setTicket(new byte[] {1});
            historyTenderTicketsDao.create(ticket);
        }
        HistoryTenderTicketsSearch tickets = new HistoryTenderTicketsSearch();
        tickets.setCallId(CALL);
        tickets.setSubmittingType(TenderTicketsSubmittingTypeEnum.DIFERIDO);
        // Filtering by call and DIFERIDO finds both tickets.
        assertEquals(Long.valueOf(2), historyTenderTicketsDao.countBy(tickets));
        // The same search object is reused, so the tender id adds to the call and type filters
        // already set and narrows the count to 1.
        tickets.setTenderId(second.getTenderId());
        assertEquals(Long.valueOf(1), historyTenderTicketsDao.countBy(tickets));
    }

    /**
     * Checks that the milestone query returns companies with their documents, and each document
     * with its fragments.
     */
    @Test
    public void companiesOfAMilestoneWithTheirFragments() throws Exception {
        CallForTenders cft = new CallForTenders();
        cft.setNumExp("AH-FASE-1");
        callForTendersDao.create(cft);
        // Registers call document 1 of envelope "A" for the new call, the same envelope and
        // sequence as the history document created below.
        callDocumentsDao.create(cft.getIdExpediente(), "A", 1, "dni.pdf", "N", "S", 1, 1);
        // The history row belongs to the new call and to milestone 9502, with its three flags set
        // to "S"; findEmpresasFase is queried by that same milestone.
        HistoryTenders ht = new HistoryTenders();
        ht.setIdExpediente(cft.getIdExpediente());
        ht.setCifEmp(CIF);
        ht.setMilestoneId(9502L);
        ht.setIndTelematica("S");
        ht.setUltimaOferta("S");
        ht.setEnvioCompleto("S");
        historyTendersDao.create(ht);
        document(ht.getTenderId(), cft.getIdExpediente(), 1, null);
        // Both fragments use envelope "A" and sequence 1 and differ only in component slot, so
        // both nest under the one document.
        for (String puesto : new String[] {"P1", "P2"}) {
            HistoryTenderFragments fragment = new HistoryTenderFragments();
            fragment.setTenderId(ht.getTenderId());
            fragment.setIdExpediente(cft.getIdExpediente());
            fragment.setCifEmp(CIF);
            fragment.setSobre("A");
            fragment.setCont(1);
            fragment.setPuestoComponente(puesto);
            historyTenderFragmentsDao.create(fragment);
        }
        // Takes the first company, then its first document, then that document's fragments, and
        // expects the two created above.
        assertEquals(2, historyTendersDao.findEmpresasFase(9502L).get(0).getDocumentos().get(0).getFragmentos().size());
    }

    /**
     * Uses one new call, with state "PF" and entity "CAAH9", for a contract, an agreement draft, a
     * drop request and a communication.
     */
    @Test
    public void contractsPendingSignatureDraftsDropRequestsAndCommunications() throws Exception {
        CallForTenders cft = new CallForTenders();
        cft.setNumExp("AH-CONTRATO-1");
        cft.setEstadoExp("PF");
        cft.setCifEntidad("CAAH9");
        callForTendersDao.create(cft);
        // The contract for the new call and CIF carries "77777777B", the value later looked up as
        // the administration signer, and state "P"; the other arguments are null or fixed.
        contractsDao.create(cft.getIdExpediente(), CIF, null, null, null, null, "77777777B", new byte[] {3}, "P", null, "0");
        // findPendingSignature is expected to match on that signer together with the call's entity
        // CAAH9, with its last two filters null.
        assertEquals(1, contractsDao.findPendingSignature("77777777B", "CAAH9", null, null).size());
        // The same signer finds the contract through findByfirmaAdministracion, which reports the
        // call id as an Integer.
        assertEquals(Integer.valueOf(cft.getIdExpediente()), contractsDao.findByfirmaAdministracion("77777777B").get(0).getIdExpediente());

        AgreementDraft draft = new AgreementDraft();
        draft.setCallId(Long.valueOf(cft.getIdExpediente()));
        draft.setEnventType("ADJUDICACION");
        draft.setAgreementDate(new Timestamp(System.currentTimeMillis()));
        draft.setDropped(0);
        agreementDraftDao.create(draft);
        // The draft is found by call id and event type, and a type with no draft gives null rather
        // than an exception.
        assertEquals(draft.getOid(), agreementDraftDao.findByCallIdAndEnventType(Long.valueOf(cft.getIdExpediente()), "ADJUDICACION").getOid());
        assertNull(agreementDraftDao.findByCallIdAndEnventType(Long.valueOf(cft.getIdExpediente()), "OTRO"));

        DropTenderRequest request = new DropTenderRequest();
        request.setIdExpediente(cft.getIdExpediente());
        request.setCifEmpresa(CIF);
        request.setEstadoSolicitud("P");
        // create returns the generated id of the drop request, which retrieve then uses.
        Long id = dropTenderRequestDao.create(request);
        assertEquals("P", dropTenderRequestDao.retrieve(id).getEstadoSolicitud());

        // The final argument 4242 is the value findByIdNotif matches below.
        Communications comm = communicationsDao.create(1L, cft.getIdExpediente(), CIF, "REG-1", new Date(), "Consulta", "Texto de la consulta",
            "88888888Y", "Apoderado", "<xml/>", "firma", null, null, "Empresa AH", new Date(), 1, null, 4242L);
        // The attachment is linked to the communication through the id generated when the
        // communication was created.
        communicationsAttachmentsDao.create(comm.getIdComunicacion(), new byte[] {5, 6}, "firma", "anexo.pdf", null, null, null, "<resumen/>");
        assertEquals(comm.getIdComunicacion(), communicationsDao.findByIdNotif(4242L).get(0).getIdComunicacion());
        // findByCriteria takes the call id as a String.
        assertEquals(1, communicationsDao.findByCriteria(String.valueOf(cft.getIdExpediente()), null, 1, null, "0").size());
        // The attachment id is not taken from create, so it is read from the attachment list of
        // the communication before the primary-key lookup.
        Long idAdj = communicationsAttachmentsDao.findByIdComm(comm.getIdComunicacion()).get(0).getIdAdj();
        assertArrayEquals(new byte[] {5, 6}, communicationsAttachmentsDao.findByPrimaryKey(idAdj).getDocumento());
    }
}
