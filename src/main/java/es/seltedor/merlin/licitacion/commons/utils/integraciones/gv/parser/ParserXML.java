package es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.parser;

import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.ApoderadoRegistroVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.ClasificacionRegistroVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.EmpresaRegistroVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parse documentos XML
 */
public class ParserXML {

	/** declaraci&oacute;n de logs */
	private static Logger log = Logger.getLogger(ParserXML.class);

	/**
	 * The XML declaration with ISO-8859-1 encoding that getCabecera returns for callers to put
	 * before generated XML.
	 */
	private static String CABECERA = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";

	public final String beginCDATA = "<![CDATA[";
	public final String endCDATA = "]]>";

	/**
	 * Estructura de fichero.
	 * 
	 * <elemento-raiz> < campo1> < campo2> <campo3>
	 * 
	 * Se busca un nodo cuyo valor esté en campo3.
	 * 
	 * @param doc
	 * @param tag
	 * @param n
	 * @return
	 */
	public String valorTag(Document doc, String tag, int n) {

		NodeList nodos = doc.getElementsByTagName(tag);

		Node nodo = nodos.item(n);

		// When no element has this name the result is the marker string "tag no existe", not null;
		// an element with no children gives null.
		if (nodo != null) {
			NodeList children = nodo.getChildNodes();

			if (children.getLength() != 0)
				return children.item(0).getNodeValue();
			else
				return null;
		} else {
			return "tag no existe";
		}

	}

	/**
	 * Devuelve el n&uacute;mero de elementos hijos que tienen un nombre
	 * (elementoBuscar)
	 * 
	 * @param doc
	 *            Array de nodos
	 * @param elementoRaiz
	 *            Nombre del array de nodos (sin espacios en blanco y sensible a
	 *            may&uacute;sculas)
	 * @param elementoBuscar
	 *            Nombre de los nodos que se van a contar (sin espacios en blanco
	 *            y sensible a may&uacute;sculas)
	 * 
	 * @return N&uacute;mero de elementos que tienen nombre igual a elementoBuscar
	 */
	public int numElementos(Document doc, String elementoRaiz,
			String elementoBuscar) {
		int numElementos = 0;

		// Only the first element named elementoRaiz is used, and only its direct children are
		// counted, not deeper descendants.
		NodeList nodos = doc.getElementsByTagName(elementoRaiz);

		Node nodo = nodos.item(0);

		// No element named elementoRaiz means a count of 0.
		if (nodo == null)
			return numElementos;

		NodeList children = nodo.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeName().equals(elementoBuscar)) {
				numElementos++;
			}
		}

		return numElementos;
	}

	/**
	 * Devuelve el n&uacute;mero de elementos hijos que tienen un nombre
	 * (elementoBuscar)
	 * 
	 * @param nodo
	 *            Nodo del que se extraer&aacute;n sus hijos
	 * @param elementoBuscar
	 *            Nombre de los nodos que se van a contar (sin espacios en blanco
	 *            y sensible a may&uacute;sculas)
	 * 
	 * @return N&uacute;mero de elementos que tienen nombre igual a elementoBuscar
	 */
	public int numElementos(Node nodo, String elementoBuscar) {
		int numElementos = 0;

		NodeList children = nodo.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeName().equals(elementoBuscar)) {
				numElementos++;
			}
		}

		return numElementos;
	}

	/**
	 * Estructura de fichero.
	 * 
	 * <elemento-raiz> < campo1> < campo2> <campo3>
	 * 
	 * Se busca un nodo cuyo valor esté en campo3.
	 * 
	 * @param nodoRaiz
	 *            Nodo raiz
	 * @param tag
	 *            Tag de los elementos hijo que se van a buscar.
	 * @param n
	 *            Elemento que se busca
	 * @return Valor de los nodos que se est&aacute;n buscando
	 * @throws Exception
	 */
	public String valorTag(Node nodoRaiz, String tag, int n) throws Exception {
		NodeList nodos = nodoRaiz.getChildNodes();
		// Starting at -1 means the first matching child gets index 0.
		int encontrado = -1;
		String valor = "";

		for (int j = 0; j < nodos.getLength(); j++) {
			Node nodo = nodos.item(j);
			String nombreTag = nodo.getNodeName();

			if (nombreTag.equals(tag))
				encontrado++;

			if (encontrado >= 0)
				if (encontrado == n) {
					NodeList children = nodo.getChildNodes();

					if (children.getLength() != 0)
						valor = children.item(0).getNodeValue();

					break;
				}
		}

		// Without an n-th match, or when that child has no children, the result is the empty
		// string rather than null or a marker.
		return valor;
	}

	/**
	 * Estructura de fichero.
	 * 
	 * <elemento-raiz> < campo1> < campo2> <campo3>
	 * 
	 * Se busca un nodo cuyo valor esté en campo3.
	 * 
	 * @param nodoRaiz
	 *            Nodo raiz
	 * @param tag
	 *            Tag de los elementos hijo que se van a buscar.
	 * @param n
	 *            Elemento que se busca
	 * @return Valor de los nodos que se est&aacute;n buscando, o null si el
	 *         valor es la cadena "null"
	 * @throws Exception
	 */
	public String valorTagNull(Node nodoRaiz, String tag, int n)
			throws Exception {
		String valor = valorTag(nodoRaiz, tag, n);
		// Only the literal text "null" becomes null; the empty string from valorTag is passed
		// through.
		if ("null".equals(valor))
			valor = null;
		return valor;
	}

	/**
	 * Busca el n-&eacute;simo hijo de nodoRaiz con el nombre indicado.
	 * 
	 * @param nodoRaiz
	 *            Nodo raiz
	 * @param tag
	 *            Tag de los elementos hijo que se van a buscar.
	 * @param n
	 *            Elemento que se busca
	 * @return Nodo que se est&aacute; buscando, o null si no se encuentra
	 * @throws Exception
	 */
	public Node buscarNodo(Node nodoRaiz, String tag, int n) throws Exception {
		NodeList nodos = nodoRaiz.getChildNodes();
		boolean localizado = false;
		Node nodo = null;

		// The count starts at -1 so that n is 0-based, as in valorTag.
		int encontrado = -1;

		for (int j = 0; j < nodos.getLength(); j++) {
			nodo = nodos.item(j);
			String nombreTag = nodo.getNodeName();

			if (nombreTag.equals(tag))
				encontrado++;

			if (encontrado >= 0)
				if (encontrado == n) {
					localizado = true;
					break;
				}
		}

		// After the loop nodo holds the last child visited, so it must be cleared when no match
		// was found.
		if (!localizado)
			nodo = null;

		return nodo;
	}

	/**
	 * Parsea una cadena XML. Si falla, se reintenta sin cabecera y con
	 * encoding ISO-8859-1.
	 */
	public Document parseStringXML(String xml) throws SleException {
		DOMParser parser = new DOMParser();
		Document doc = null;
		InputSource inputSource;
		StringReader reader;

		// Evita la resoluci&oacute;n de entidades externas
		try {
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			log.warn("No se ha podido configurar el parser XML", e);
		}

		try {
			log.debug("parseStringXML()");
			reader = new StringReader(xml);
			inputSource = new InputSource(reader);
			parser.parse(inputSource);
			doc = parser.getDocument();
		} catch (Exception e) {
			// On any failure the same parser is reused for a second attempt.
			log.debug("Intentamos parsear de nuevo con encoding ISO-8859-1");
			try {
				if (xml.indexOf("<?") != -1)
				{
					log.debug("Tiene cabecera, la eliminamos.");
					// Drops everything up to and including the first '>'. That is the declaration
					// only when the string starts with it.
					xml = xml.substring(xml.indexOf(">") + 1);
				}
				reader = new StringReader(xml);
				inputSource = new InputSource(reader);
				inputSource.setEncoding("ISO-8859-1");

				parser.parse(inputSource);
				doc = parser.getDocument();
				log.debug("Hecho");
			} catch (Exception ex) {
				log.error("Error al parseStringXML: " + xml, ex);
				// The full XML goes into the log and the exception message.
				throw new SleException("Error al parsear el xml: " + xml, ex, this);
			}
		}
		return doc;
	}

	/**
	 * Every lookup uses valorTag(Document, ...), so each index is a position among all elements
	 * with that name in the whole document. Any exception is logged, and a partly filled
	 * EmpresaRegistroVO is returned.
	 */
	public EmpresaRegistroVO montaEmpresaReg(Document doc, int n) {
		EmpresaRegistroVO empresa = new EmpresaRegistroVO();

		try {
			log.debug("montaEmpresaReg");

			empresa.setNumReg(valorTag(doc, "numregcontratistas", n));

			empresa.setCifEmpresa(valorTag(doc, "cifempresa", n));

			empresa.setRazonEmpresa(valorTag(doc, "razonsocial", n));

			empresa.setObjetoSocial(valorTag(doc, "objetosocial", n));

			empresa.setFecVigenciaCertificado(valorTag(doc,
					"fecvigenciacertificado", n));

			empresa.setCertificado(valorTag(doc, "documento", n));

			// The "tipo" name is also read for each apoderado, at index n + i.
			empresa.setTipoDocumento(valorTag(doc, "tipo", n));

			int numApoderados;
			numApoderados = numElementos(doc, "apoderados", "apoderado");
			log.debug("apoderados: " + numApoderados);
			if (numApoderados > 0) {
				for (int i = 0; i < numApoderados; i++) {
					ApoderadoRegistroVO apoderado = new ApoderadoRegistroVO();
					// Apoderado i is read at position n + i of each tag.
					log.debug(valorTag(doc, "nombre", n + i) + " - "
							+ valorTag(doc, "nif", n + i));
					apoderado.setNombre(valorTag(doc, "nombre", n + i));
					apoderado.setNif(valorTag(doc, "nif", n + i));
					apoderado.setEmail(valorTag(doc, "email", n + i));
					apoderado.setFecha(valorTag(doc, "fecha", n + i));

					try {
						apoderado.setTipo(valorTag(doc, "tipo", n + i));
					} catch (Exception e) {
						apoderado.setTipo(null);
					}

					empresa.setApoderado(apoderado);
				}
			}

			int numAutorizados;
			numAutorizados = numElementos(doc, "autorizados", "autorizado");
			log.debug("autorizados " + numAutorizados);
			if (numAutorizados > 0) {
				for (int i = 0; i < numAutorizados; i++) {
					ApoderadoRegistroVO autorizado = new ApoderadoRegistroVO();
					// Autorizados use the same "nombre" and "nif" tags and come after the
					// apoderados, so the index is shifted by numApoderados. For example, with n =
					// 0 and 2 apoderados, the first autorizado reads nombre at index 2.
					log.debug(valorTag(doc, "nombre", numApoderados + n + i)
							+ " - " + valorTag(doc, "nif", numApoderados + n + i));
					autorizado
							.setNombre(valorTag(doc, "nombre", numApoderados + n + i));
					autorizado.setNif(valorTag(doc, "nif", numApoderados + n + i));
					empresa.setAutorizado(autorizado);
				}
			}

			// Both counts are of direct children of the first "empresaregcontratista" element.
			int numClasificacionesMadrid = 0;

			numClasificacionesMadrid = numElementos(doc,
					"empresaregcontratista", "clasificacionMADRID");
			int numClasificacionesCapv = 0;

			numClasificacionesCapv = numElementos(doc, "empresaregcontratista",
					"clasificacionCAPV");

			log.debug("numClasificacionesCapv " + numClasificacionesCapv);
			if (numClasificacionesCapv > 0) {
				for (int i = 0; i < numClasificacionesCapv; i++) {
					// CAPV classifications start at index 0 whatever n is.
					ClasificacionRegistroVO clasifCAPV = new ClasificacionRegistroVO(
							"CAPV", valorTag(doc, "descripcion", i),
							valorTag(doc, "fecvigencia", i));
					empresa.setClasificacionesCAPV(clasifCAPV);
				}
			}

			log.debug("numClasificacionesMadrid " + numClasificacionesMadrid);
			if (numClasificacionesMadrid > 0) {
				for (int i = 0; i < numClasificacionesMadrid; i++) {
					// MADRID classifications follow the CAPV ones and are stored with the type
					// "ESTATAL". For example, with 3 CAPV entries, the first MADRID entry reads
					// descripcion at index 3.
					ClasificacionRegistroVO clasifMADRID = new ClasificacionRegistroVO(
							"ESTATAL",
							valorTag(doc, "descripcion", i + numClasificacionesCapv),
							valorTag(doc, "fecvigencia", i + numClasificacionesCapv));
					empresa.setClasificacionesMADRID(clasifMADRID);
				}
			}
		} catch (Exception e) {
			log.error("Error al intentar realizar la operación", e);
		}

		return empresa;
	}

	/**
	 * Same pattern as montaEmpresaReg: document-wide lookups at index n, with errors logged and a
	 * partly filled LicitacionVO returned.
	 */
	public LicitacionVO montaExpeM20(Document doc, int n) {
		LicitacionVO expe = new LicitacionVO();

		try {
			log.debug("montaExpeM20");

			expe.setOid(valorTag(doc, "oid", n));

			expe.setEstadoFichaExpediente(valorTag(doc, "estado", n));

			expe.setFechaPublicacion(valorTag(doc, "fechaBOPV", n));

			expe.setUrlPliego(valorTag(doc, "url", n));

		} catch (Exception e) {
			log.error("Error al intentar realizar la operación", e);
		}

		return expe;
	}

	/**
	 * Busca un nodo en el &aacute;rbol XML
	 * 
	 * @param nodoRaiz
	 *            Nodo del que se extraer&aacute;n sus hijos
	 * @param xPathExpr
	 *            Expresi&oacute;n en XPath
	 * @return Nodo al que pertenece el camino expresado. Si no lo encontrase,
	 *         devolver&aacute; NULL
	 * @throws SleException
	 */
	public Node buscarNodo(Node nodoRaiz, String xPathExpr) throws SleException {
		try {
			// Gives null when nothing matches; a malformed expression becomes an SleException.
			return XPathAPI.selectSingleNode(nodoRaiz, xPathExpr);
		} catch (TransformerException e) {
			throw new SleException("Error en buscarNodo", e, this);
		}

	}

	/**
	 * Busca una lista de nodos en el &aacute;rbol XML
	 * 
	 * @param nodoRaiz
	 *            Nodo del que se extraer&aacute;n sus hijos
	 * @param xPathExpr
	 *            Expresi&oacute;n en XPath
	 * @return Nodos al que pertenece el camino expresado. Si no lo encontrase,
	 *         devolver&aacute; una lista vac&iacute;a
	 * @throws SleException
	 */
	public NodeList buscarNodos(Node nodoRaiz, String xPathExpr) throws SleException {
		try {
			// No match gives an empty list, not null.
			return XPathAPI.selectNodeList(nodoRaiz, xPathExpr);
		} catch (TransformerException e) {
			throw new SleException("Error en buscarNodo", e, this);
		}

	}
	
	public static String getCabecera() {
		return CABECERA;
	}

	public String getNodeValue(final Node elem) {
		Node kid = null;
		// Returns the first child of type TEXT_NODE. CDATA sections and other node types are
		// skipped, and null is returned when there is no such child.
		if (elem != null && elem.hasChildNodes()) {
			for (kid = elem.getFirstChild(); kid != null; kid = kid
					.getNextSibling()) {
				if (kid.getNodeType() == Node.TEXT_NODE) {
					return kid.getNodeValue();
				}
			}
			return null;
		} else {
			return null;
		}
	}
	
	public String document2String(final Document xmlDocument)
			throws SleException {
		try {

			final ByteArrayOutputStream os = new ByteArrayOutputStream();
			final OutputFormat ouputFormat = new OutputFormat(xmlDocument);
			// Whitespace is kept and the output is indented.
			ouputFormat.setPreserveSpace(true);
			ouputFormat.setIndenting(true);
			final XMLSerializer serializer = new XMLSerializer(os, ouputFormat);
			serializer.serialize(xmlDocument);

			// The bytes are decoded with the encoding the serializer wrote.
			return new String(os.toByteArray(), ouputFormat.getEncoding());

		} catch (final Exception e) {
			log.error("Error al serializar el documento en document2String", e);
			throw new SleException(
					"Error al serializar el documento en document2String", e,
					this);
		}
	}

}
