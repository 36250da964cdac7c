/*
 * Covers the DAOs around an expediente's documents: envelopes and their documents per version,
 * pliegos with and without content or a register document, and document versions. It also covers
 * actas with signatures waiting, publications, lots with CPV codes and unit costs, and declaration
 * types. Most tests use fixed expediente ids, but the acta test creates a CallForTenders because
 * the signature query returns its file number. A RegisterDocument and a TenderLots are saved
 * straight through HibernateTemplate. Each test stores its rows first and then checks counts,
 * order, filters and deletion through the same DAOs.
 */
package es.seltedor.merlin.licitacion.commons.business.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.Pair;
import es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes.CallDeclarationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes.repository.CallDeclarationTypesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.repository.CallDocumentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.CallEnvelopesSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.repository.CallEnvelopesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.CallLots;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository.CallLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calllotscpvcodes.repository.CallLotsCpvCodesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedingDocTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedings;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.repository.CallProceedingsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedingssignatures.CallProceedingsSignatures;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedingssignatures.repository.CallProceedingsSignaturesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubTypeCodeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.repository.CallPublicationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.CallSpecification;
import es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.repository.CallSpecificationDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.repository.CallUnitCostsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersion;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionStateEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.repository.DocumentVersionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.actas.DocumentosAFirmarVO;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Documentos de un expediente: sobres y documentos por versión, pliegos, versiones, actas y sus
 * firmas, publicaciones, lotes y sus códigos, precios unitarios y tipos de declaración.
 */
public class CallDocumentsDaosTest extends ContextTestSupport {

    @Autowired private CallForTendersDao callForTendersDao;
    @Autowired private CallEnvelopesDao callEnvelopesDao;
    @Autowired private CallDocumentsDao callDocumentsDao;
    @Autowired private CallSpecificationDao callSpecificationDao;
    @Autowired private DocumentVersionDao documentVersionDao;
    @Autowired private CallProceedingsDao callProceedingsDao;
    @Autowired private CallProceedingsSignaturesDao callProceedingsSignaturesDao;
    @Autowired private CallPublicationsDao callPublicationsDao;
    @Autowired private CallLotsDao callLotsDao;
    @Autowired private CallLotsCpvCodesDao callLotsCpvCodesDao;
    @Autowired private CallUnitCostsDao callUnitCostsDao;
    @Autowired private CallDeclarationTypesDao callDeclarationTypesDao;
    @Autowired private HibernateTemplate hibernateTemplate;

    @Test
    public void envelopesDocumentsSpecificationsAndVersions() throws Exception {
        int call = 9401;
        // After the expediente come the envelope code, a type and the name shown.
        callEnvelopesDao.create(call, "A", "Administrativo", "Sobre A");
        callEnvelopesDao.create(call, "B", "Tecnico", "Sobre B");
        CallEnvelopesSearch envelopes = new CallEnvelopesSearch();
        envelopes.setIdExpediente(call);
        envelopes.setExcludeSobres(Arrays.asList("A"));
        // Excluding envelope A leaves B as the only match.
        assertEquals(Long.valueOf(1), callEnvelopesDao.countBy(envelopes));
        assertEquals("Sobre B", callEnvelopesDao.findByPrimaryKey(call, "B").getNombre());

        // The last argument is the version: two documents in envelope A are version 1, and a
        // second dni.pdf is version 2.
        callDocumentsDao.create(call, "A", 1, "dni.pdf", new byte[] {1}, "N", "S", 1, "pdf", 1);
        callDocumentsDao.create(call, "A", 2, "escrituras.pdf", new byte[] {2}, "N", "S", 1, "pdf", 1);
        callDocumentsDao.create(call, "A", 1, "dni.pdf", new byte[] {3}, "N", "S", 1, "pdf", 2);
        // The key is expediente, envelope, the third create argument and version, so A, 2, 1
        // returns the escrituras content.
        assertArrayEquals(new byte[] {2}, callDocumentsDao.findByPrimaryKey(call, "A", 2, 1).getDocumento());
        assertEquals(3, callDocumentsDao.findContador(call, "A", 1));
        // findDocumentosSobre for version 1 returns the two version 1 documents, and
        // findByVersionExpediente for version 2 returns only the third.
        assertEquals(2, callDocumentsDao.findDocumentosSobre(call, "A", 1).size());
        assertEquals(1, callDocumentsDao.findByVersionExpediente(call, 2).size());
        List<Pair<byte[], String>> previous = callDocumentsDao.findDeleteDocumentsByIdType(call, "A", 2, Boolean.TRUE);
        assertEquals(2, previous.size());
        // After all documents of the expediente are deleted the list is empty, and a lookup by key
        // throws RegistroNoEncontradoException instead of returning null.
        callDocumentsDao.deleteByIdExp(call);
        assertTrue(callDocumentsDao.findByCallId(call).isEmpty());
        try {
            callDocumentsDao.findByPrimaryKey(call, "A", 1, 1);
            fail("no borrado");
        } catch (RegistroNoEncontradoException e) {
            // esperado
        }

        // Two type 1 pliegos, the second with no content.
        callSpecificationDao.create(call, "pliego", "pdf", new byte[] {9, 9}, "application/pdf", 1);
        callSpecificationDao.create(call, "pliego vacio", "pdf", null, "application/pdf", 1);
        // Only the pliego with content is counted and returned by findByCallIdAndTypeWithDoc,
        // while findByCallId lists both.
        assertEquals(1, callSpecificationDao.countPliegosByIdExpAndType(call, 1));
        Long idPliego = callSpecificationDao.findByCallIdAndTypeWithDoc(call, 1).get(0).getIdSpecification();
        assertArrayEquals(new byte[] {9, 9}, callSpecificationDao.findByPrimaryKey(idPliego).getDocumento());
        assertEquals(2, callSpecificationDao.findByCallId(call).size());
        // A third pliego, of type 2, is linked to a RegisterDocument that is saved first, so the
        // link points to a stored row.
        CallSpecification registrado = callSpecificationDao.create(call, "pliego registrado", "pdf", new byte[] {7}, "application/pdf", 2);
        RegisterDocument reg = new RegisterDocument();
        reg.setDropped(0);
        reg.setManagerStatus(0);
        reg.setDocumentType(1);
        hibernateTemplate.save(reg);
        registrado.setOidDocument(reg);
        callSpecificationDao.update(registrado);
        // The linked pliego is the first result of findByCallIdWithRegisterDocument.
        assertEquals(registrado.getIdSpecification(), callSpecificationDao.findByCallIdWithRegisterDocument(call).get(0).getIdSpecification());

        DocumentVersion version = new DocumentVersion();
        version.setIdExpediente(call);
        version.setVersionNumber(2);
        version.setStatus(DocumentVersionStateEnum.STATUS_TEMPORAL);
        documentVersionDao.create(version);
        DocumentVersionSearch versions = new DocumentVersionSearch();
        versions.setCallId(call);
        // Searching by expediente and the TEMPORAL state returns the version created as TEMPORAL.
        versions.setIncludeState(Arrays.asList(DocumentVersionStateEnum.STATUS_TEMPORAL));
        assertEquals(DocumentVersionStateEnum.STATUS_TEMPORAL, documentVersionDao.findBy(versions, 0, 10).get(0).getStatus());
    }

    @Test
    public void proceedingsTheirSignaturesAndPublications() throws Exception {
        CallForTenders cft = new CallForTenders();
        cft.setNumExp("AH-ACTA-1");
        cft.setEstadoExp("PT");
        // Creating the expediente gives it the generated id used as call below, and its number
        // AH-ACTA-1 shows up in the signature results.
        callForTendersDao.create(cft);
        Integer call = cft.getIdExpediente();

        CallProceedings acta = new CallProceedings();
        acta.setCallId(call);
        acta.setEventType("APERTURA_A");
        acta.setDocType(CallProceedingDocTypeEnum.ACTA);
        acta.setName("acta.pdf");
        acta.setDocument(new byte[] {4, 5});
        callProceedingsDao.create(acta);
        CallProceedingsSignatures firma = new CallProceedingsSignatures();
        firma.setCallProceedingOid(acta.getOid());
        firma.setSignatureTin("55555555K");
        firma.setCreateDate(new Date());
        callProceedingsSignaturesDao.create(firma);

        // Looking up by signer returns the acta as a document to sign, with the expediente number,
        // not the numeric id, in idExpediente and ACTA as its type.
        List<DocumentosAFirmarVO> toSign = callProceedingsSignaturesDao.findBySignatureTin("55555555K");
        assertEquals(1, toSign.size());
        assertEquals("AH-ACTA-1", toSign.get(0).getIdExpediente());
        assertEquals(CallProceedingDocTypeEnum.ACTA, toSign.get(0).getTipoDocu());
        assertEquals(1, callProceedingsSignaturesDao.findByCallProceedingOid(acta.getOid()).size());
        // The stored bytes are read back through getDocument_2.
        assertArrayEquals(new byte[] {4, 5}, callProceedingsDao.findByPrimaryKey(acta.getOid()).getDocument_2());

        assertEquals(Long.valueOf(1), callProceedingsDao.countBy(call, "APERTURA_A", Boolean.TRUE, CallProceedingDocTypeEnum.ACTA));
        // Expires the actas of that event and type. Afterwards the count with the flag true drops
        // from 1 to 0, the search with the flag false finds the acta, and it no longer appears
        // among the signer's documents.
        callProceedingsDao.expire(call, "APERTURA_A", CallProceedingDocTypeEnum.ACTA);
        assertEquals(Long.valueOf(0), callProceedingsDao.countBy(call, "APERTURA_A", Boolean.TRUE, null));
        assertEquals(1, callProceedingsDao.findBy(call, null, Boolean.FALSE, null, 0, -1).size());
        assertTrue(callProceedingsSignaturesDao.findBySignatureTin("55555555K").isEmpty());

        // Adds two publication types in one call, and each can be read back by its code until
        // deleteByExpediente removes them all.
        callPublicationsDao.add(call, Arrays.asList(CPubTypeCodeEnum.B, CPubTypeCodeEnum.D));
        assertEquals(2, callPublicationsDao.findByExpediente(call).size());
        assertEquals(CPubTypeCodeEnum.D, callPublicationsDao.findByExpedienteCodigo(call, CPubTypeCodeEnum.D).getPublicationTypeCode());
        callPublicationsDao.deleteByExpediente(call);
        assertTrue(callPublicationsDao.findByExpediente(call).isEmpty());
    }

    @Test
    public void lotsCodesUnitCostsAndDeclarationTypes() throws Exception {
        int call = 9402;
        // Lot 2 is created before lot 1, so the listing below shows results are ordered by lot
        // code.
        callLotsDao.create(call, "2", "Lote dos", 200d, "C", "A", "N");
        callLotsDao.create(call, "1", "Lote uno", 100d, "C", "A", "S");
        List<CallLots> lots = callLotsDao.findLotsByExp(call);
        assertEquals("1", lots.get(0).getCodigoLote());
        assertEquals(Long.valueOf(2), callLotsDao.countLotsByExp(call));

        // An awarded TenderLots row for company B55555555 on lot 2, after which findByAwarded
        // returns that lot alone.
        TenderLots awarded = new TenderLots();
        awarded.setIdExpediente(call);
        awarded.setCifEmp("B55555555");
        awarded.setCodigoLote("2");
        awarded.setVariante(0);
        awarded.setIndAdjudicacion("S");
        hibernateTemplate.save(awarded);
        List<CallLots> won = (List<CallLots>) callLotsDao.findByAwarded("B55555555", call);
        assertEquals(1, won.size());
        assertEquals("2", won.get(0).getCodigoLote());

        // Two CPV codes for lot 1, each found by the full key of expediente, lot and code.
        callLotsCpvCodesDao.create(call, "1", "AHCPVL1");
        callLotsCpvCodesDao.create(call, "1", "AHCPVL2");
        assertEquals(2, callLotsCpvCodesDao.findCpvCodes(call, "1").size());
        assertEquals("AHCPVL2", callLotsCpvCodesDao.findByPrimaryKey(call, "1", "AHCPVL2").getCpvCode());

        callUnitCostsDao.create(call, "1", 1, "Hora de trabajo", 30d);
        callUnitCostsDao.create(call, "1", 2, "Desplazamiento", 10d);
        assertEquals(2, callUnitCostsDao.buscarPreciosUnitariosPorExpediente(call).size());
        assertEquals(Double.valueOf(10), callUnitCostsDao.findByPrimaryKey(call, "1", 2).getImpMax());

        // The second createOrUpdate replaces the first set: D1 is dropped, D2 stays, D3 is added
        // and the blank entry stores nothing, leaving exactly D2 and D3.
        callDeclarationTypesDao.createOrUpdate(call, new String[] {"D1", "D2"});
        callDeclarationTypesDao.createOrUpdate(call, new String[] {"D2", "", "D3"});
        HashSet<String> codes = new HashSet<String>();
        for (CallDeclarationTypes t : callDeclarationTypesDao.findByExpediente(call)) {
            codes.add(t.getDeclarationTypeCode());
        }
        assertEquals(new HashSet<String>(Arrays.asList("D2", "D3")), codes);
    }
}
