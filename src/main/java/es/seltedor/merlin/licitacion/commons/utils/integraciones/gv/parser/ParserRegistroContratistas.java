/*
 * Turns XML answers from a contractor registry service into EmpresaRegistroVO objects. The two
 * single-company entry points first read TIPOXML. A missing value or KO stops parsing with an
 * SleException built from the error code and both descriptions. Otherwise they copy the simple
 * fields and call four helpers in turn, for state-level classifications, CAPV classifications,
 * persons and an attached Base64 document, all filling the same VO. A third entry point reads a
 * list of companies, and every lookup goes through one shared static ParserXML.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.parser;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.utils.Base64;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.ApoderadoRegistroVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.ClasificacionRegistroVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.EmpresaRegistroVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All members are static, so callers use the parsing methods without creating an instance.
 */
public class ParserRegistroContratistas {

    // Logger
    static Logger log = Logger.getLogger(ParserRegistroContratistas.class);

    // ParserXML
    private static ParserXML parser = new ParserXML();

    /**
     * Expects the first child of tagEmpresa to carry the whole empresaregcontratista XML as text,
     * such as a CDATA section, which is parsed into a fresh Document. The TIPOXML checks sit
     * outside the try, so their messages reach the caller unchanged. Later failures are rethrown
     * with a generic message and the cause attached.
     */
    public static EmpresaRegistroVO parsearEmpresaRegContratista(Node tagEmpresa) throws SleException {

        log.debug("Entra en parsearEmpresaRegContratista");
        // Saca el tagEmpresa de dentro del CDATA
        org.w3c.dom.Document docEmpresa = parser.parseStringXML(tagEmpresa.getFirstChild().getNodeValue());

        // *********************************************************************************
        // En caso de TIPOXML = KO hay que sacar el error y generar la excepcion
        // *********************************************************************************
        String xpath = "/empresaregcontratista/TIPOXML";
        String value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
        log.debug("TIPOXML = " + value);
        // getNodeValue can give null when TIPOXML is absent, and this check must come before
        // toUpperCase, which would otherwise throw a NullPointerException.
        if (value == null) {
            log.error("Error al parsear <empresaregcontratistas>: falta TIPOXML");
            throw new SleException("Error al parsear <empresaregcontratistas>: falta TIPOXML");
        }

        // Upper-casing makes ko, Ko and KO all count as failure, while any other non-null value
        // goes on to parsing. For example, codigoerror X, descripcioncas Y and descripcioneus Z
        // give the message "X: Y - Z". A part that comes back null is printed as the text null by
        // string concatenation.
        if ("KO".equals(value.toUpperCase())) {
            xpath = "/empresaregcontratista/codigoerror";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            xpath = "/empresaregcontratista/descripcioncas";
            value = value + ": " + parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            xpath = "/empresaregcontratista/descripcioneus";
            value = value + " - " + parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            log.error("El mensaje devuelto por el servicio no es OK: " + value);
            throw new SleException("El mensaje devuelto por el servicio no es OK: " + value);
        }

        // Created only after the status check, so a KO answer never yields a partly filled VO.
        EmpresaRegistroVO empresa = new EmpresaRegistroVO();
        try {
            // Datos simples
            xpath = "/empresaregcontratista/numregcontratistas";
            // Simple fields use absolute paths from the document root, and whatever getNodeValue
            // returns, null included, is stored without a check.
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            empresa.setNumReg(value);
            log.debug("empresa.getNumReg() = " + empresa.getNumReg());

            xpath = "/empresaregcontratista/cifempresa";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            empresa.setCifEmpresa(value);
            log.debug("empresa.getCifEmpresa() = " + empresa.getCifEmpresa());

            xpath = "/empresaregcontratista/razonsocial";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            empresa.setRazonEmpresa(value);
            log.debug("empresa.getRazonEmpresa() = " + empresa.getRazonEmpresa());

            xpath = "/empresaregcontratista/objetosocial";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            empresa.setObjetoSocial(value);
            log.debug("empresa.getObjetoSocial() = " + empresa.getObjetoSocial());

            xpath = "/empresaregcontratista/fecvigenciacertificado";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            empresa.setFecVigenciaCertificado(value);
            log.debug("empresa.getFecVigenciaCertificado() = " + empresa.getFecVigenciaCertificado());

            // Para las clasificacionesMadrid
            parsearClasificacionMadrid(docEmpresa, empresa);

            // Para las clasificacionesCapv
            parsearClasificacionCAPV(docEmpresa, empresa);

            // Para el apoderado
            parsearPersonas(docEmpresa, empresa);

            // Para el documento
            obtenerDocumento(docEmpresa, empresa);

        } catch (Exception e) {
            // Catches failures from the field lookups and the four helper calls and rethrows them
            // as SleException with the original cause.
            log.error("Error al parsear <empresaregcontratistas>", e);
            throw new SleException("Error al parsear <empresaregcontratistas>", e, null);
        }
        return empresa;
    }

    /**
     * Runs the same steps as parsearEmpresaRegContratista for a caller that already holds the
     * parsed Document, so no text extraction is needed. The absolute paths assume
     * empresaregcontratista is the root element.
     */
    public static EmpresaRegistroVO parsearEmpresaRegContratista2(Document docEmpresa) throws SleException {

        log.debug("Entra en parsearEmpresaRegContratista");

        // *********************************************************************************
        // En caso de TIPOXML = KO hay que sacar el error y generar la excepcion
        // *********************************************************************************
        String xpath = "/empresaregcontratista/TIPOXML";
        String value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
        log.debug("TIPOXML = " + value);
        if (value == null) {
            log.error("Error al parsear <empresaregcontratistas>: falta TIPOXML");
            throw new SleException("Error al parsear <empresaregcontratistas>: falta TIPOXML");
        }

        if ("KO".equals(value.toUpperCase())) {
            xpath = "/empresaregcontratista/codigoerror";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            xpath = "/empresaregcontratista/descripcioncas";
            value = value + ": " + parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            xpath = "/empresaregcontratista/descripcioneus";
            value = value + " - " + parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            log.error("El mensaje devuelto por el servicio no es OK: " + value);
            throw new SleException("El mensaje devuelto por el servicio no es OK: " + value);
        }

        EmpresaRegistroVO empresa = new EmpresaRegistroVO();
        try {
            // Datos simples
            xpath = "/empresaregcontratista/numregcontratistas";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            empresa.setNumReg(value);
            log.debug("empresa.getNumReg() = " + empresa.getNumReg());

            xpath = "/empresaregcontratista/cifempresa";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            empresa.setCifEmpresa(value);
            log.debug("empresa.getCifEmpresa() = " + empresa.getCifEmpresa());

            xpath = "/empresaregcontratista/razonsocial";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            empresa.setRazonEmpresa(value);
            log.debug("empresa.getRazonEmpresa() = " + empresa.getRazonEmpresa());

            xpath = "/empresaregcontratista/objetosocial";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            empresa.setObjetoSocial(value);
            log.debug("empresa.getObjetoSocial() = " + empresa.getObjetoSocial());

            xpath = "/empresaregcontratista/fecvigenciacertificado";
            value = parser.getNodeValue(parser.buscarNodo(docEmpresa, xpath));
            empresa.setFecVigenciaCertificado(value);
            log.debug("empresa.getFecVigenciaCertificado() = " + empresa.getFecVigenciaCertificado());

            // Para las clasificacionesMadrid
            parsearClasificacionMadrid(docEmpresa, empresa);

            // Para las clasificacionesCapv
            parsearClasificacionCAPV(docEmpresa, empresa);

            // Para el apoderado
            parsearPersonas(docEmpresa, empresa);

            // Para el documento
            obtenerDocumento(docEmpresa, empresa);

        } catch (Exception e) {
            log.error("Error al parsear <empresaregcontratistas>", e);
            throw new SleException("Error al parsear <empresaregcontratistas>", e, null);
        }
        return empresa;
    }

    /**
     * Builds one ClasificacionRegistroVO per clasificacionMADRID node, tagged ESTATAL, from the
     * first descripcion and fecvigencia values (index 0). The setter is called once per node, and
     * whether earlier entries are kept depends on EmpresaRegistroVO. The list lookup runs before
     * the try, so an error there is not wrapped with this method's message.
     */
    protected static void parsearClasificacionMadrid(Node tagEmpresa, EmpresaRegistroVO empresa) throws SleException {
        String desc, fec;
        // CLASIFICACIONESMADRID
        NodeList listaClasificaciones = parser.buscarNodos(tagEmpresa, "/empresaregcontratista/clasificacionMADRID");

        try {
            for (int i = 0; i < listaClasificaciones.getLength(); i++) {
                Node nodo = listaClasificaciones.item(i);

                desc = parser.valorTag(nodo, "descripcion", 0);
                fec = parser.valorTag(nodo, "fecvigencia", 0);

                empresa.setClasificacionesMADRID(new ClasificacionRegistroVO("ESTATAL", desc, fec));
            }
        } catch (Exception e) {
            log.error("Error en parsearClasificacionMadrid", e);
            throw new SleException("Error en parsearClasificacionMadrid", e, null);
        }
    }

    /**
     * Does the same walk as parsearClasificacionMadrid over clasificacionCAPV nodes, tagging each
     * entry CAPV.
     */
    protected static void parsearClasificacionCAPV(Node tagEmpresa, EmpresaRegistroVO empresa) throws SleException {
        String desc, fec;
        // CLASIFICACIONESCAPV
        NodeList listaClasificaciones = parser.buscarNodos(tagEmpresa, "/empresaregcontratista/clasificacionCAPV");

        try {
            for (int i = 0; i < listaClasificaciones.getLength(); i++) {
                Node nodo = listaClasificaciones.item(i);

                desc = parser.valorTag(nodo, "descripcion", 0);
                fec = parser.valorTag(nodo, "fecvigencia", 0);

                empresa.setClasificacionesCAPV(new ClasificacionRegistroVO("CAPV", desc, fec));
            }
        } catch (Exception e) {
            log.error("Error en parsearClasificacionCAPV", e);
            throw new SleException("Error en parsearClasificacionCAPV", e, null);
        }
    }

    /**
     * Builds one ApoderadoRegistroVO per persona under personas, reading the first occurrence of
     * each child tag. Each one goes to setApoderado in document order, and with several persons,
     * whether all are kept depends on that setter.
     */
    protected static void parsearPersonas(Node tagEmpresa, EmpresaRegistroVO empresa) throws SleException {
        String nombre, nif, tipo, desc, email, fecha;
        // PERSONAS
        NodeList listaPersonas = parser.buscarNodos(tagEmpresa, "/empresaregcontratista/personas/persona");

        try {
            for (int i = 0; i < listaPersonas.getLength(); i++) {
                Node nodo = listaPersonas.item(i);

                nombre = parser.valorTag(nodo, "nombre", 0);
                nif = parser.valorTag(nodo, "nif", 0);
                tipo = parser.valorTag(nodo, "tipo", 0);
                desc = parser.valorTag(nodo, "descripcion_tipo", 0);
                email = parser.valorTag(nodo, "email", 0);
                fecha = parser.valorTag(nodo, "fechaCaducidad", 0);

                ApoderadoRegistroVO apoderado = new ApoderadoRegistroVO();
                apoderado.setDescripcionTipo(desc);
                apoderado.setEmail(email);
                apoderado.setFecha(fecha);
                apoderado.setNif(nif);
                apoderado.setNombre(nombre);
                // A missing tipo stays null instead of throwing, and a present one is stored
                // upper-case, so abc becomes ABC.
                apoderado.setTipo(tipo == null ? tipo : tipo.toUpperCase());

                empresa.setApoderado(apoderado);
            }
        } catch (Exception e) {
            log.error("Error en parsearPersonas", e);
            throw new SleException("Error en parsearPersonas", e, null);
        }
    }

    /**
     * The documento element is optional, and when it is absent nothing is set and no error is
     * raised. When it is present, tipo is stored as it is and cuerpo is decoded from Base64 into
     * the registry document. A decoding failure surfaces through the catch as SleException.
     */
    protected static void obtenerDocumento(Node tagDocumento, EmpresaRegistroVO empresa) throws SleException {
        String tipo, cuerpo;

        log.debug("Entra en obtenerDocumento");
        // DOCUMENTO
        Node nodo = parser.buscarNodo(tagDocumento, "/empresaregcontratista/documento");

        if (nodo != null) {
            try {
                tipo = parser.valorTag(nodo, "tipo", 0);
                cuerpo = parser.valorTag(nodo, "cuerpo", 0);

                empresa.setTipoDocumento(tipo);
                empresa.setDocRegistro(Base64.decode(cuerpo));
                log.debug("empresa.getDocRegistro() = " + empresa.getDocRegistro());
            } catch (Exception e) {
                log.error("Error en parsearPersonas", e);
                throw new SleException("Error en parsearPersonas", e, null);
            }
        }
    }

    /**
     * The paths are relative and start with EMPRESAS, so they resolve from the node passed in.
     * Returns an untyped ArrayList with one EmpresaRegistroVO per EMPRESA element, in document
     * order. An empty list means no EMPRESA element was found.
     */
    public static ArrayList parsearListaEmpresasPersona(Node tagEmpresas) throws SleException {

        log.debug("Entra en parsearListaEmpresasPersona");

        ArrayList empresas = new ArrayList();
        try {
            String xpath = "EMPRESAS/TIPOXML";
            log.debug("tagEmpresas = " + tagEmpresas);
            String value = parser.getNodeValue(parser.buscarNodo(tagEmpresas, xpath));

            log.debug("value = " + value);
            // A missing TIPOXML is not an error here, unlike in the single-company parsers: null
            // skips the KO branch and the list is parsed. The KO branch reads upper-case tag names
            // but builds the same "code: cas - eus" message.
            if (value != null && "KO".equals(value.toUpperCase())) {
                xpath = "EMPRESAS/CODIGOERROR";
                value = parser.getNodeValue(parser.buscarNodo(tagEmpresas, xpath));
                xpath = "EMPRESAS/DESCRIPCIONCAS";
                value = value + ": " + parser.getNodeValue(parser.buscarNodo(tagEmpresas, xpath));
                xpath = "EMPRESAS/DESCRIPCIONEUS";
                value = value + " - " + parser.getNodeValue(parser.buscarNodo(tagEmpresas, xpath));
                log.error("El mensaje devuelto por el servicio no es OK: " + value);
                throw new SleException("El mensaje devuelto por el servicio no es OK: " + value);
            } else {
                xpath = "EMPRESAS/EMPRESA";
                NodeList listaEmpresas = parser.buscarNodos(tagEmpresas, xpath);
                for (int i = 0; i < listaEmpresas.getLength(); i++) {
                    Node nodoEmpresa = listaEmpresas.item(i);

                    EmpresaRegistroVO empresa = new EmpresaRegistroVO();

                    // Paths are relative to each EMPRESA node, so values come from that company
                    // only. NUMERO_ROC feeds numReg and FECHAVIGENCIAROC feeds the certificate
                    // date, and this answer carries no classifications, persons or document.
                    xpath = "NUMERO_ROC";
                    value = parser.getNodeValue(parser.buscarNodo(nodoEmpresa, xpath));
                    empresa.setNumReg(value);

                    xpath = "CIF";
                    value = parser.getNodeValue(parser.buscarNodo(nodoEmpresa, xpath));
                    empresa.setCifEmpresa(value);

                    xpath = "NOMBRE";
                    value = parser.getNodeValue(parser.buscarNodo(nodoEmpresa, xpath));
                    empresa.setRazonEmpresa(value);

                    xpath = "FECHAVIGENCIAROC";
                    value = parser.getNodeValue(parser.buscarNodo(nodoEmpresa, xpath));
                    empresa.setFecVigenciaCertificado(value);

                    // tipoPersona and descPersona are filled only here, never by the
                    // single-company parsers.
                    xpath = "CODIGOTIPOUSUARIO";
                    value = parser.getNodeValue(parser.buscarNodo(nodoEmpresa, xpath));
                    empresa.setTipoPersona(value);

                    xpath = "TIPOUSUARIO";
                    value = parser.getNodeValue(parser.buscarNodo(nodoEmpresa, xpath));
                    empresa.setDescPersona(value);

                    empresas.add(empresa);
                    log.debug("empresaCIF: " + empresa.getCifEmpresa());
                }
                log.debug("empresas conseguidas: " + empresas.size());
            }
        } catch (Exception e) {
            // Any lookup failure discards the companies gathered so far, so the caller gets an
            // exception and never a partial list.
            log.error("Error al parsear <empresas>", e);
            throw new SleException("Error al parsear <empresas>", e, null);
        }
        return empresas;
    }
}
