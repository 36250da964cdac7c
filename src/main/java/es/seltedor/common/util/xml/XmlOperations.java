package es.seltedor.common.util.xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.util.LabelValueBean;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Lectura de XML con DOM y construccion de XML sencillo sobre un StringBuffer.
 */
public final class XmlOperations {

  private XmlOperations() {
    super();
  }

  /************ Lectura ******************/

  /**
   * Documento DOM a partir de un texto XML.
   */
  public static Document parseNewDocument(String xml) throws ParserConfigurationException, SAXException, IOException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Sin DTD ni entidades externas
    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    DocumentBuilder builder = factory.newDocumentBuilder();
    return builder.parse(new InputSource(new StringReader(xml)));
  }

  public static NodeList getTagsElement(Document doc, String tag) {
    return doc.getElementsByTagName(tag);
  }

  /**
   * Hijos de tipo elemento (sin nodos de texto ni comentarios).
   */
  public static NodeList getChildsElement(Node node) {
    final List<Node> elements = new ArrayList<Node>();
    NodeList children = node.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
        elements.add(children.item(i));
      }
    }
    return new NodeList() {
      public Node item(int index) {
        return (index >= 0 && index < elements.size()) ? elements.get(index) : null;
      }

      public int getLength() {
        return elements.size();
      }
    };
  }

  /**
   * Etiqueta = nombre del nodo, valor = su texto.
   */
  public static LabelValueBean getNameValueFromNode(Node node) {
    return new LabelValueBean(node.getNodeName(), node.getTextContent());
  }

  /************ Escritura ******************/

  /**
   * Cabecera &lt;?xml version="..." encoding="..."?&gt;; version null es "1.0".
   */
  public static void appendXmlHeader(StringBuffer xml, String encoding, String version) {
    xml.append("<?xml version=\"").append(version != null ? version : "1.0").append('"');
    if (encoding != null) {
      xml.append(" encoding=\"").append(encoding).append('"');
    }
    xml.append("?>");
  }

  /**
   * Etiqueta de apertura con los atributos dados (nombres y valores en paralelo; pueden ser null).
   */
  public static void appendTagOpening(String tag, String[] attrNames, String[] attrValues, StringBuffer xml) {
    xml.append('<').append(tag);
    appendAttributes(attrNames, attrValues, xml);
    xml.append('>');
  }

  /**
   * &lt;tag atributos&gt;valor&lt;/tag&gt;, con el valor escapado. Un valor null da la etiqueta
   * vacia, o ninguna si omitIfNull.
   */
  public static void appendSimpleTag(String tag, String[] attrNames, String[] attrValues, String value,
      boolean omitIfNull, StringBuffer xml) {
    if (value == null && omitIfNull) {
      return;
    }
    if (value == null) {
      xml.append('<').append(tag);
      appendAttributes(attrNames, attrValues, xml);
      xml.append("/>");
    } else {
      appendTagOpening(tag, attrNames, attrValues, xml);
      xml.append(StringEscapeUtils.escapeXml(value));
      appendTagClose(tag, xml);
    }
  }

  public static void appendTagClose(String tag, StringBuffer xml) {
    xml.append("</").append(tag).append('>');
  }

  private static void appendAttributes(String[] attrNames, String[] attrValues, StringBuffer xml) {
    if (attrNames != null) {
      for (int i = 0; i < attrNames.length; i++) {
        String value = (attrValues != null && i < attrValues.length) ? attrValues[i] : null;
        xml.append(' ').append(attrNames[i]).append("=\"").append(StringEscapeUtils.escapeXml(value != null ? value : ""))
            .append('"');
      }
    }
  }
}
