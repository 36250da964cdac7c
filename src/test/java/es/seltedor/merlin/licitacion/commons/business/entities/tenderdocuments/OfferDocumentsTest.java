/*
 * Exercises the DAOs for offer documents: tender documents and their attachments with the
 * integrity counts, fragments, tickets and register documents. Each test works on a fresh call id
 * from call(), so counts are not disturbed by other rows. A register document is created first and
 * passed to the tender document create. The attachment part then walks the search object through
 * several filter settings, changing its fields between queries. The ticket part reuses its search
 * object the same way.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedings;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.repository.RegisterDocumentDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.repository.TendersDocumentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttached;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttachedSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.repository.TendersDocumentsAttachedDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.repository.TendersFragmentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderfragmentsattached.repository.TendersFragmentsAttachedDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTickets;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTicketsSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTicketsSubmittingTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTicketsTenderTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.repository.TenderTicketsDao;

import java.util.Collections;


import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Documents of the offers: tender documents and their attachments with the integrity check,
 * fragments, tickets and register documents.
 */
public class OfferDocumentsTest extends ContextTestSupport {

  @Autowired private TendersDocumentsDao tendersDocumentsDao;
  @Autowired private TendersDocumentsAttachedDao attachedDao;
  @Autowired private TendersFragmentsDao fragmentsDao;
  @Autowired private TendersFragmentsAttachedDao fragmentsAttachedDao;
  @Autowired private TenderTicketsDao ticketsDao;
  @Autowired private RegisterDocumentDao registerDocumentDao;

  /**
   * Keeps nanoTime below 100000000 so the id fits in an int and differs between tests.
   */
  private static int call() {
    return (int) (System.nanoTime() % 100000000);
  }

  @Test
  public void documentsAndAttachmentsWithTheirIntegrityCheck() throws Exception {
    int call = call();
    // The register document is stored first because tendersDocumentsDao.create takes it as its
    // last argument.
    RegisterDocument reg = new RegisterDocument();
    reg.setOidDocument("RD" + call);
    reg.setDropped(0);
    reg.setManagerStatus(0);
    reg.setDocumentType(1);
    registerDocumentDao.create(reg);
    TendersDocuments doc = tendersDocumentsDao.create(call, "B1", "1", 1, 1, reg);
    // One document of the call has no content yet.
    assertEquals(1, tendersDocumentsDao.findNullDocsByIdExpediente(call, "1"));
    // the document has no content, signature nor hash yet
    assertEquals(Long.valueOf(1), tendersDocumentsDao.checkIntegrity(call, "B1"));
    doc.setDoc(new byte[] {1, 2, 3, 4});
    doc.setFirmaLicitador("FIRMA-0123456789-0123456789-0123456789");
    doc.setHashDocument("HASH-0123456789-0123456789");
    // Once content, signature and hash are set and saved, the count drops from 1 to 0.
    tendersDocumentsDao.update(doc);
    assertEquals(Long.valueOf(0), tendersDocumentsDao.checkIntegrity(call, "B1"));
    assertEquals(1, tendersDocumentsDao.findByIdExpedienteCif(call, "B1", null).size());

    // One attachment without content and one with content, both for tenderer B1 in envelope "CP".
    TenderDocumentsAttached empty = new TenderDocumentsAttached();
    empty.setCallId(call);
    empty.setTendererTin("B1");
    empty.setCallEnvelope("CP");
    empty.setDropped(0);
    attachedDao.create(empty);
    TenderDocumentsAttached scores = new TenderDocumentsAttached();
    scores.setCallId(call);
    scores.setTendererTin("B1");
    scores.setCallEnvelope("CP");
    scores.setDropped(0);
    scores.setDocument(new byte[] {5, 6});
    attachedDao.create(scores);
    // Both attachments are expected to be counted, the one with content included.
    assertEquals(Long.valueOf(2), attachedDao.checkIntegrity(call, "B1"));
    TenderDocumentsAttachedSearch search = new TenderDocumentsAttachedSearch();
    search.setCallId(call);
    // An array of envelopes matches any of them; both attachments sit in "CP".
    search.setCallEnvelope(new String[] {"CP", "D3P"});
    assertEquals(2, attachedDao.findBy(search, null, null, -1, -1).size());
    // With obviarVacios set, only the attachment that has content is expected, so the first row is
    // "scores".
    search.setObviarVacios(Boolean.TRUE);
    assertEquals(scores.getIdAttachment(), attachedDao.findBy(search, null, null, -1, -1).get(0).getIdAttachment());
    assertArrayEquals(new byte[] {5, 6}, attachedDao.findByPrimaryKey(scores.getIdAttachment()).getDocument_2());
    attachedDao.deleteLogical(empty.getIdAttachment());
    // obviarVacios is cleared and dropped set to 0, so after deleteLogical on the empty attachment
    // only "scores" is counted.
    search.setObviarVacios(null);
    search.setDropped(0);
    assertEquals(Long.valueOf(1), attachedDao.countBy(search));

    // register documents of the proceedings are dropped logically
    CallProceedings proceeding = new CallProceedings();
    // The proceeding only wraps the register document; dropList is expected to set its dropped
    // value from 0 to 1.
    proceeding.setOidDocument(reg);
    registerDocumentDao.dropList(Collections.singletonList(proceeding));
    assertEquals(1, registerDocumentDao.findByOID("RD" + call).getDropped());
    // A null OID gives null rather than an exception.
    assertNull(registerDocumentDao.findByOID(null));
  }

  @Test
  public void fragmentsAndTickets() throws Exception {
    int call = call();
    // A fragment is keyed by call, tenderer, envelope "1", a number and "P1", the same five values
    // used to read it back.
    fragmentsDao.create(call, "B1", "1", 1, "P1", new byte[] {1, 2, 3}, 1);
    assertArrayEquals(new byte[] {1, 2, 3}, fragmentsDao.findByPrimaryKey(call, "B1", "1", 1, "P1").getFragmento());
    // An array of envelopes matches any of them, so "2" having no fragment still leaves one row.
    assertEquals(1, fragmentsDao.findBy(call, "B1", new String[] {"1", "2"}, null, null).size());
    // The length is the byte count of the stored fragment, 3 here.
    assertEquals(Long.valueOf(3), fragmentsDao.retrieveFragmentLength(call, "B1", "1", 1, "P1"));

    fragmentsAttachedDao.create(call, "B1", "1", 7L, "P1", new byte[] {4}, 1);
    assertArrayEquals(new byte[] {4}, fragmentsAttachedDao.findByPrimaryKey(call, "B1", "1", 7L, "P1").getFragmento());
    // Another tenderer with no fragments gives an empty list.
    assertTrue(fragmentsAttachedDao.findBy(call, "B2", null, null, null).isEmpty());

    TenderTickets ticket = new TenderTickets();
    ticket.setCallId(call);
    ticket.setTendererTin("B1");
    ticket.setSubmittingType(TenderTicketsSubmittingTypeEnum.DIFERIDO);
    ticket.setTenderType(TenderTicketsTenderTypeEnum.INICIAL);
    ticket.setUuid("uuid-" + call);
    ticket.setTicket(new byte[] {9});
    ticketsDao.create(ticket);
    TenderTicketsSearch search = new TenderTicketsSearch();
    search.setCallId(call);
    // The tenderer is searched as "b1" though stored as "B1", so this filter is expected to ignore
    // case.
    search.setTendererTin("b1");
    search.setSubmittingType(TenderTicketsSubmittingTypeEnum.DIFERIDO);
    assertEquals(TenderTicketsTenderTypeEnum.INICIAL, ticketsDao.findBy(search, null, null, 0, -1).get(0).getTenderType());
    // Adding a tender type the ticket does not have brings the count to 0.
    search.setTenderType(TenderTicketsTenderTypeEnum.FINAL);
    assertEquals(Long.valueOf(0), ticketsDao.countBy(search));
  }
}
