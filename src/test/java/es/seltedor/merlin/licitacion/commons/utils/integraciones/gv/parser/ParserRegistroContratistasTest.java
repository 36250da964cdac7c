/*
 * Exercises the parsers for contractor registry replies. ParserRegistroContratistas turns a
 * company reply, a KO reply and a person's company list into EmpresaRegistroVO objects. ParserXML
 * offers the lower-level tag lookup, element counting and company assembly, used here with the tag
 * names from XMLRegContratistas. Each reply is first turned into a DOM by parseStringXML and then
 * handed to a parser, either as the whole document or as its root element. A KO TIPOXML makes the
 * parsers throw SleException carrying the registry's error data instead of returning a VO.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.ficheros.XMLRegContratistas;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.ApoderadoRegistroVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.ClasificacionRegistroVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.EmpresaRegistroVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Replies of the legacy contractor registry, written from the tag names of gv/ficheros, turned into the VOs.
 */
public class ParserRegistroContratistasTest {

  /**
   * One parser instance is shared by all methods of a test; it is used both to build the DOM
   * inputs and to run the tag-level helpers.
   */
  private final ParserXML parser = new ParserXML();

  /** Reply to a company query, as parsearEmpresaRegContratista reads it. */
  private static final String EMPRESA = "<empresaregcontratista><TIPOXML>OK</TIPOXML>"
      + "<numregcontratistas>R-0001</numregcontratistas><cifempresa>A48000001</cifempresa>"
      + "<razonsocial>Obras del Norte SA</razonsocial><objetosocial>Construccion</objetosocial>"
      + "<fecvigenciacertificado>31/12/2030</fecvigenciacertificado>"
      + "<clasificacionMADRID><descripcion>C-2-4</descripcion><fecvigencia>01/01/2029</fecvigencia></clasificacionMADRID>"
      + "<clasificacionCAPV><descripcion>G-6-3</descripcion><fecvigencia>02/02/2029</fecvigencia></clasificacionCAPV>"
      + "<personas><persona><nombre>Ana Ruiz</nombre><nif>11111111H</nif><tipo>apo</tipo>"
      + "<descripcion_tipo>Apoderado</descripcion_tipo><email>ana@norte.es</email><fechaCaducidad>01/06/2030</fechaCaducidad></persona>"
      + "<persona><nombre>Luis Gil</nombre><nif>22222222J</nif><tipo>aut</tipo></persona></personas>"
      + "<documento><tipo>PDF</tipo><cuerpo>SG9sYQ==</cuerpo></documento></empresaregcontratista>";

  @Test
  public void parsesCompanyReplyFromNodeAndFromDocument() throws Exception {
    // The element-based parser gets a wrapper whose text content is the company XML in CDATA,
    // while the document-based one gets that XML already parsed; both must yield the same VO.
    Document envoltorio = parser.parseStringXML("<respuesta><![CDATA[" + EMPRESA + "]]></respuesta>");
    EmpresaRegistroVO desdeNodo = ParserRegistroContratistas.parsearEmpresaRegContratista(envoltorio.getDocumentElement());
    EmpresaRegistroVO desdeDoc = ParserRegistroContratistas.parsearEmpresaRegContratista2(parser.parseStringXML(EMPRESA));

    // Both VOs go through identical assertions, so any field that the two parse paths map
    // differently fails here.
    for (EmpresaRegistroVO empresa : new EmpresaRegistroVO[] {desdeNodo, desdeDoc}) {
      assertEquals("R-0001", empresa.getNumReg());
      assertEquals("A48000001", empresa.getCifEmpresa());
      assertEquals("Obras del Norte SA", empresa.getRazonEmpresa());
      assertEquals("31/12/2030", empresa.getFecVigenciaCertificado());
      ClasificacionRegistroVO madrid = (ClasificacionRegistroVO) empresa.getClasificacionesMADRID().get(0);
      // The XML has no type element for the classification, so the ESTATAL type comes from the
      // clasificacionMADRID tag itself.
      assertEquals("ESTATAL", madrid.getTipo());
      assertEquals("C-2-4", madrid.getDescripcion());
      assertEquals("G-6-3", ((ClasificacionRegistroVO) empresa.getClasificacionesCAPV().get(0)).getDescripcion());
      // The size of 2 shows that each persona lands in getApoderados whatever its tipo, including
      // Luis with aut and no email.
      assertEquals(2, empresa.getApoderados().size());
      ApoderadoRegistroVO ana = (ApoderadoRegistroVO) empresa.getApoderados().get(0);
      assertEquals("11111111H", ana.getNif());
      // The tipo apo is returned in upper case.
      assertEquals("APO", ana.getTipo());
      assertEquals("ana@norte.es", ana.getEmail());
      assertEquals("PDF", empresa.getTipoDocumento());
      // The documento cuerpo is Base64 text; the VO holds the decoded bytes, compared here with
      // the UTF-8 bytes of Hola.
      assertArrayEquals("Hola".getBytes("UTF-8"), empresa.getDocRegistro());
    }
  }

  @Test
  public void koReplyRaisesTheRegistryError() throws Exception {
    // A TIPOXML of ko in lower case must still be refused.
    Document ko = parser.parseStringXML("<empresaregcontratista><TIPOXML>ko</TIPOXML><codigoerror>12</codigoerror>"
        + "<descripcioncas>No existe</descripcioncas><descripcioneus>Ez dago</descripcioneus></empresaregcontratista>");
    try {
      ParserRegistroContratistas.parsearEmpresaRegContratista2(ko);
      fail("KO reply accepted");
    } catch (SleException e) {
      // The message must hold the code, then the descripcioncas and descripcioneus texts in the
      // form "code: cas - eus", which here gives "12: No existe - Ez dago".
      assertTrue(e.getMessage(), e.getMessage().contains("12: No existe - Ez dago"));
    }
  }

  @Test
  public void parsesCompaniesOfAPerson() throws Exception {
    // The person's company list uses upper-case tag names under EMPRESAS. The second EMPRESA lacks
    // the date and user-type tags, and the parser must still accept it.
    Document doc = parser.parseStringXML("<respuesta><EMPRESAS><TIPOXML>OK</TIPOXML>"
        + "<EMPRESA><NUMERO_ROC>R-1</NUMERO_ROC><CIF>A1</CIF><NOMBRE>Uno SA</NOMBRE><FECHAVIGENCIAROC>01/01/2030</FECHAVIGENCIAROC>"
        + "<CODIGOTIPOUSUARIO>1</CODIGOTIPOUSUARIO><TIPOUSUARIO>Apoderado</TIPOUSUARIO></EMPRESA>"
        + "<EMPRESA><NUMERO_ROC>R-2</NUMERO_ROC><CIF>B2</CIF><NOMBRE>Dos SL</NOMBRE></EMPRESA></EMPRESAS></respuesta>");
    ArrayList empresas = ParserRegistroContratistas.parsearListaEmpresasPersona(doc.getDocumentElement());
    assertEquals(2, empresas.size());
    EmpresaRegistroVO uno = (EmpresaRegistroVO) empresas.get(0);
    assertEquals("A1", uno.getCifEmpresa());
    assertEquals("Uno SA", uno.getRazonEmpresa());
    // TIPOUSUARIO fills getDescPersona; CODIGOTIPOUSUARIO is not asserted.
    assertEquals("Apoderado", uno.getDescPersona());
    assertEquals("B2", ((EmpresaRegistroVO) empresas.get(1)).getCifEmpresa());

    try {
      // A KO list reply must raise SleException; its message is not checked here.
      ParserRegistroContratistas.parsearListaEmpresasPersona(parser.parseStringXML(
          "<r><EMPRESAS><TIPOXML>KO</TIPOXML><CODIGOERROR>3</CODIGOERROR></EMPRESAS></r>").getDocumentElement());
      fail("KO reply accepted");
    } catch (SleException e) {
      // the registry said KO
    }
  }

  @Test
  public void parserXmlReadsTagsCountsAndBuildsCompany() throws Exception {
    // Most of the company tags come from the XMLRegContratistas constants, so this XML follows
    // whatever names they hold. The classification and person child tags are written literally.
    String t = "<" + XMLRegContratistas.EMPRESA + ">"
        + "<" + XMLRegContratistas.NUMREG + ">R-9</" + XMLRegContratistas.NUMREG + ">"
        + "<" + XMLRegContratistas.CIFEMPRESA + ">A9</" + XMLRegContratistas.CIFEMPRESA + ">"
        + "<" + XMLRegContratistas.RAZONSOCIAL + ">Nueve SA</" + XMLRegContratistas.RAZONSOCIAL + ">"
        + "<" + XMLRegContratistas.OBJETOSOCIAL + ">Servicios</" + XMLRegContratistas.OBJETOSOCIAL + ">"
        + "<" + XMLRegContratistas.FECVIGENCIACERT + ">01/01/2031</" + XMLRegContratistas.FECVIGENCIACERT + ">"
        + "<" + XMLRegContratistas.DOCUMENTO + ">CERT</" + XMLRegContratistas.DOCUMENTO + ">"
        + "<" + XMLRegContratistas.TIPODOCUMENTO + ">PDF</" + XMLRegContratistas.TIPODOCUMENTO + ">"
        + "<clasificacionCAPV><descripcion>G-1</descripcion><fecvigencia>f1</fecvigencia></clasificacionCAPV>"
        + "<clasificacionMADRID><descripcion>C-1</descripcion><fecvigencia>f2</fecvigencia></clasificacionMADRID>"
        + "<" + XMLRegContratistas.APODERADOS_LIST + ">"
        + "<apoderado><nombre>Ana</nombre><nif>1H</nif><email>a@x.es</email><fecha>01/01/2030</fecha></apoderado>"
        + "<apoderado><nombre>Eva</nombre><nif>3K</nif><email>e@x.es</email><fecha>02/01/2030</fecha></apoderado>"
        + "</" + XMLRegContratistas.APODERADOS_LIST + ">"
        + "<" + XMLRegContratistas.AUTORIZADOS_LIST + "><autorizado><nombre>Luis</nombre><nif>2J</nif></autorizado>"
        + "</" + XMLRegContratistas.AUTORIZADOS_LIST + "></" + XMLRegContratistas.EMPRESA + ">";
    Document doc = parser.parseStringXML(t);

    // valorTag takes the element at that index among all elements with the tag in the document.
    // The nombre tags come as Ana, Eva, Luis, so index 1 is Eva.
    assertEquals("Eva", parser.valorTag(doc, "nombre", 1));
    // A missing tag gives the text "tag no existe" rather than null or an exception, so callers
    // must compare against that string.
    assertEquals("tag no existe", parser.valorTag(doc, "pct", 0));
    // The count of 2 matches the two apoderado entries inside the apoderados list.
    assertEquals(2, parser.numElementos(doc, XMLRegContratistas.APODERADOS_LIST, XMLRegContratistas.APODERADO));
    // A list that is absent counts as 0 instead of failing.
    assertEquals(0, parser.numElementos(doc, "personas", "persona"));

    // Index 0 selects the first company element of the document.
    EmpresaRegistroVO empresa = parser.montaEmpresaReg(doc, 0);
    assertEquals("R-9", empresa.getNumReg());
    assertEquals("Nueve SA", empresa.getRazonEmpresa());
    // The DOCUMENTO text goes to getCertificado and the TIPODOCUMENTO text to getTipoDocumento.
    assertEquals("CERT", empresa.getCertificado());
    assertEquals("PDF", empresa.getTipoDocumento());
    assertEquals(2, empresa.getApoderados().size());
    assertEquals("3K", ((ApoderadoRegistroVO) empresa.getApoderados().get(1)).getNif());
    // Autorizados go to their own list, separate from the apoderados, but use the same VO type.
    assertEquals("Luis", ((ApoderadoRegistroVO) empresa.getListAutorizados().get(0)).getNombre());
    assertEquals("G-1", ((ClasificacionRegistroVO) empresa.getClasificacionesCAPV().get(0)).getDescripcion());
    assertEquals("C-1", ((ClasificacionRegistroVO) empresa.getClasificacionesMADRID().get(0)).getDescripcion());
  }
}
