/*
 * Builds the XML event documents sent to the file manager from the gestorexpedientes VOs, then
 * reads them back with XPath to check the values. For the end-of-tendering FAL event, the event
 * document and the signature document are built separately. toXmlDocument merges them under an
 * events root, and toXMLString writes the result out before it is parsed again. The ROF and FFC
 * helpers return XML strings directly, which are parsed the same way.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes.EventoContratoLicitacionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes.EventoLicitacionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes.EventoOfertaLicitacionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes.TipoEventoLicitacionEnum;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The event documents sent to the file manager are built from the gestorexpedientes VOs and parse back with the
 * values given.
 */
public class EventoLicitacionXMLHelperTest {

  private final XPath xpath = XPathFactory.newInstance().newXPath();

  /**
   * A plain JAXP parse with no namespace awareness, so the XPath expressions use unprefixed names.
   */
  private Document parse(String xml) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }

  @Test
  public void endOfTenderingEventWithSignature() throws Exception {
    EventoLicitacionVO evento = new EventoLicitacionVO();
    evento.setOid("EV-1");
    // The time is given as dd/MM/yyyy HH:mm:ss in the default time zone, and the eventTime
    // attribute must write it back in yyyy-MM-dd HH:mm:ss form.
    evento.setEventTime(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse("05/03/2025 10:20:30"));
    evento.setEventType(TipoEventoLicitacionEnum.FAL);
    evento.setSenderApp("SLE");
    evento.setSenderUserId("11111111H");
    // A priority of -1 must leave out the priority attribute, as asserted further down; setting it
    // to 3 later shows that the attribute is written then.
    evento.setPriority(-1);
    evento.setCallNumber("EXP-2025-7");
    CallForTenders cft = new CallForTenders();
    cft.setTipCon("2");
    cft.setCifEntidad("S4800001A");
    cft.setOrganismo("ORG1");
    cft.setDepartamento("DEP1");
    cft.setEstadoExp("PA");
    CallForTenders padre = new CallForTenders();
    padre.setNumExp("EXP-2025-1");

    // cft supplies the entity, status and other call fields, padre supplies only fatherCallNumber,
    // and the call number itself comes from the VO.
    Document evDoc = EventoLicitacionXMLHelper.toXmlEventFALDocument(evento, cft, padre);
    // The three strings are treated as opaque signature, timestamp and OCSP texts; only the
    // timestamp is read back, and it must come back unchanged.
    Document firma = EventoLicitacionXMLHelper.toXmlSignatureDocument("U0lH", "VFNB", "T0NTUA==");
    StringWriter out = new StringWriter();
    // The event and the signature are joined into one document with an events root, which is then
    // serialised into the writer.
    EventoLicitacionXMLHelper.toXMLString(EventoLicitacionXMLHelper.toXmlDocument(evDoc, firma), out);

    Document doc = parse(out.toString());
    assertEquals("EV-1", xpath.evaluate("/events/event/@oid", doc));
    assertEquals("2025-03-05 10:20:30", xpath.evaluate("/events/event/@eventTime", doc));
    assertEquals("FAL", xpath.evaluate("/events/event/@eventType", doc));
    assertEquals("11111111H", xpath.evaluate("/events/event/@senderUserId", doc));
    // DOM is used for this check because XPath gives an empty string both for a missing attribute
    // and for an empty one.
    assertFalse(doc.getDocumentElement().getElementsByTagName("event").item(0).getAttributes().getNamedItem("priority") != null);
    assertEquals("EXP-2025-7", xpath.evaluate("/events/event/call/callNumber", doc));
    assertEquals("S4800001A", xpath.evaluate("/events/event/call/entity", doc));
    assertEquals("PA", xpath.evaluate("/events/event/call/status", doc));
    assertEquals("EXP-2025-1", xpath.evaluate("/events/event/call/fatherCallNumber", doc));
    assertEquals("VFNB", xpath.evaluate("/events/fullSignature/timestamp", doc));

    evento.setPriority(3);
    // A null parent call is accepted, and the root element of the FAL document carries the
    // priority once it is 3 rather than -1.
    assertEquals("3", EventoLicitacionXMLHelper.toXmlEventFALDocument(evento, cft, null).getDocumentElement().getAttribute("priority"));
  }

  @Test
  public void tenderAndContractEvents() throws Exception {
    EventoOfertaLicitacionVO oferta = new EventoOfertaLicitacionVO();
    oferta.setCallNumber("EXP-9");
    oferta.setDocumentoLicitador("A48000001");
    // The ROF helper returns a string with root EXPEDIENTE_LICITACION, and the bidder's document
    // goes into ID_OFERTA.
    Document rof = parse(EventoLicitacionXMLHelper.toXmlEventROFDocument(oferta));
    assertEquals("EXP-9", xpath.evaluate("/EXPEDIENTE_LICITACION/NUMERO_EXPEDIENTE", rof));
    assertEquals("A48000001", xpath.evaluate("/EXPEDIENTE_LICITACION/ID_OFERTA", rof));

    EventoContratoLicitacionVO contrato = new EventoContratoLicitacionVO();
    contrato.setCallNumber("EXP-9");
    contrato.setIdentificadorAdjudicatario("B20000002");
    contrato.setLotNumber("2");
    // For FFC the awardee's id also goes into ID_OFERTA, and the lot number goes into CODIGO_LOTE.
    Document ffc = parse(EventoLicitacionXMLHelper.toXmlEventFFCDocument(contrato));
    assertEquals("B20000002", xpath.evaluate("/EXPEDIENTE_LICITACION/ID_OFERTA", ffc));
    assertEquals("2", xpath.evaluate("/EXPEDIENTE_LICITACION/CODIGO_LOTE", ffc));
  }
}
