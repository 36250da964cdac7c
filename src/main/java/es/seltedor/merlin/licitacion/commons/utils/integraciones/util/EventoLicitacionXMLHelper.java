/*
 * Builds the XML payloads for call-for-tenders integration events and writes them out.
 * toXmlEventFALDocument produces an event document, a root named event with attributes and a call
 * child, and toXmlSignatureDocument produces a fullSignature document holding signature, timestamp
 * and OCSP text. toXmlDocument then copies both roots, event first, under a new events root, and
 * toXMLString writes such a document to a Writer. The ROF and FFC methods skip DOM and build short
 * strings by concatenation. Each DOM method creates its own factory and document, so the methods
 * share no state.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.util;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes.EventoContratoLicitacionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes.EventoLicitacionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes.EventoOfertaLicitacionVO;

import java.io.IOException;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Static-only helper; the private constructor keeps it from being instantiated.
 */
public class EventoLicitacionXMLHelper {

    private static final Logger _log = Logger.getLogger(EventoLicitacionXMLHelper.class);

    private EventoLicitacionXMLHelper() {
    }
    
    /**
     * Wraps an event document and a signature document under a new events root, in that order.
     * Deep copies are imported because a DOM node can only be appended to the document that owns
     * it, and appending the original roots directly fails with a wrong-document error. The input
     * documents are left unchanged, and a null argument fails at getDocumentElement.
     */
    public static Document toXmlDocument(Document xmlEvento, Document xmlFirma) throws ParserConfigurationException {

        Document xmldoc = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        DOMImplementation impl = builder.getDOMImplementation();
        // A null namespace URI and a null doctype give a plain root element named events with no
        // DOCTYPE.
        xmldoc = impl.createDocument(null, "events", null);
        Element root = xmldoc.getDocumentElement();
        Node n = xmldoc.importNode(xmlEvento.getDocumentElement(), true);
        root.appendChild(n);
        n = xmldoc.importNode(xmlFirma.getDocumentElement(), true);
        root.appendChild(n);
        return xmldoc;
    }

    /**
     * Generar el documento XML del evento
     * @param evento Informacion del envento
     * @return Documento XML del evento
     * @throws ParserConfigurationException
     */
    public static Document toXmlEventFALDocument(EventoLicitacionVO evento, CallForTenders cft, CallForTenders father)
            throws ParserConfigurationException {

        Document xmldoc = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        DOMImplementation impl = builder.getDOMImplementation();
        xmldoc = impl.createDocument(null, "event", null);
        Element root = xmldoc.getDocumentElement();
        Node n = null;
        Element e = null;

        //Elemento event
        Element elEvent = root;

        elEvent.setAttributeNS(null, "oid", evento.getOid());
        // The time is written as year-month-day, a space, then hours on a 24-hour clock, minutes
        // and seconds.
        elEvent.setAttributeNS(null, "eventTime", DateOperations.toString(evento.getEventTime(), "yyyy-MM-dd HH:mm:ss"));
        elEvent.setAttributeNS(null, "eventType", evento.getEventType().getCode());
        elEvent.setAttributeNS(null, "senderApp", evento.getSenderApp());
        elEvent.setAttributeNS(null, "senderUserId", evento.getSenderUserId());
        // Priority is optional: a value of 3 is written as priority="3", while -1 or any other
        // negative value leaves the attribute out.
        if (evento.getPriority() >= 0) {
            elEvent.setAttributeNS(null, "priority", BasicTypesOperations.safeToString((Integer) evento.getPriority(), "0"));
        }

        //elementos call
        Element elCall = xmldoc.createElementNS(null, "call");
        e = xmldoc.createElementNS(null, "callNumber");
        e.appendChild(xmldoc.createTextNode(evento.getCallNumber()));
        elCall.appendChild(e);
        e = xmldoc.createElementNS(null, "contractType");
        e.appendChild(xmldoc.createTextNode(cft.getTipCon()));
        elCall.appendChild(e);
        e = xmldoc.createElementNS(null, "entity");
        e.appendChild(xmldoc.createTextNode(cft.getCifEntidad()));
        elCall.appendChild(e);
        e = xmldoc.createElementNS(null, "organization");
        e.appendChild(xmldoc.createTextNode(cft.getOrganismo()));
        elCall.appendChild(e);
        e = xmldoc.createElementNS(null, "department");
        e.appendChild(xmldoc.createTextNode(cft.getDepartamento()));
        elCall.appendChild(e);
        e = xmldoc.createElementNS(null, "status");
        e.appendChild(xmldoc.createTextNode(cft.getEstadoExp()));
        elCall.appendChild(e);

        //Padre
        if (father != null) {
            e = xmldoc.createElementNS(null, "fatherCallNumber");
            e.appendChild(xmldoc.createTextNode(father.getNumExp()));
            elCall.appendChild(e);
        }

        elEvent.appendChild(elCall);
        
        return xmldoc;
    }
    
    /**
     * Builds the offer event body as a raw string: the call number and getDocumentoLicitador
     * inside EXPEDIENTE_LICITACION, with no XML declaration. Values are appended verbatim without
     * escaping, and a null value appears as the text null.
     */
    public  static String toXmlEventROFDocument(EventoOfertaLicitacionVO evento) {
		StringBuilder document = new StringBuilder();
		document.append("<EXPEDIENTE_LICITACION>");
		document.append("<NUMERO_EXPEDIENTE>");
		document.append(evento.getCallNumber());
		document.append("</NUMERO_EXPEDIENTE>");
		
		document.append("<ID_OFERTA>");
		document.append(evento.getDocumentoLicitador());
		document.append("</ID_OFERTA>");
		document.append("</EXPEDIENTE_LICITACION>");
		return document.toString();

  }

    /**
     * Same shape as the offer body, except that ID_OFERTA holds getIdentificadorAdjudicatario and
     * a CODIGO_LOTE element with the lot number follows it.
     */
    public  static String toXmlEventFFCDocument(EventoContratoLicitacionVO evento) {
		StringBuilder document = new StringBuilder();
		document.append("<EXPEDIENTE_LICITACION>");
		document.append("<NUMERO_EXPEDIENTE>");
		document.append(evento.getCallNumber());
		document.append("</NUMERO_EXPEDIENTE>");
		
		document.append("<ID_OFERTA>");
		document.append(evento.getIdentificadorAdjudicatario());
		document.append("</ID_OFERTA>");
		
		document.append("<CODIGO_LOTE>");
		document.append(evento.getLotNumber());
		document.append("</CODIGO_LOTE>");
		document.append("</EXPEDIENTE_LICITACION>");
		return document.toString();

  }

    /**
     * Generar el documento XML de la firma.
     * @param signature Firma en base64
     * @param timestamp Sello de tiempo en base64
     * @param ocsp Respuesta OCSP en base64
     * @return Documento XML de la firma
     * @throws ParserConfigurationException
     */
    public static Document toXmlSignatureDocument(String signature, String timestamp, String ocsp)
            throws ParserConfigurationException {

        // Builds a fullSignature root with signature, timestamp and ocsp children, in that order.
        Document xmldoc = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        DOMImplementation impl = builder.getDOMImplementation();
        xmldoc = impl.createDocument(null, "fullSignature", null);
        Element root = xmldoc.getDocumentElement();
        Node n = null;
        Element e = null;

        //Firma
        e = xmldoc.createElementNS(null, "signature");
        // Each value goes into a CDATA section, so its text is written without entity escaping.
        e.appendChild(xmldoc.createCDATASection(signature));
        root.appendChild(e);

        //Sellado de Tiempo
        e = xmldoc.createElementNS(null, "timestamp");
        e.appendChild(xmldoc.createCDATASection(timestamp));
        root.appendChild(e);

        //OCSP
        e = xmldoc.createElementNS(null, "ocsp");
        e.appendChild(xmldoc.createCDATASection(ocsp));
        root.appendChild(e);

        return xmldoc;
    }

    /**
     * Genera una cadena con la representacion en un String del documento XML
     * @param xmlDoc Documento
     * @param output Buffer
     * @throws IOException
     */
    public static void toXMLString(Document xmlDoc, Writer output) throws IOException {

        // The third constructor argument turns indenting on, but the later setIndenting(false)
        // switches it off again, so the output is not indented.
        OutputFormat of = new OutputFormat("XML", "ISO-8859-1", true);
        of.setIndent(1);
        of.setIndenting(false);
        XMLSerializer serializer = new XMLSerializer(output, of);
        // As a DOM Serializer
        serializer.asDOMSerializer();
        // Only the document element is passed to the serializer; the Writer is not closed here.
        serializer.serialize(xmlDoc.getDocumentElement());

    }
}
