/*
 * Fills the informeExpediente template with report fields and checks the output saved as ODT, PDF
 * and DOCX. ODT and DOCX are zip packages, so entry pulls out one XML part and the test searches
 * it for the expedient title. For the PDF, the text is extracted and checked for the filled
 * fields. Other tests convert an ODT with DocumentMarshaller and check that both PDF routes carry
 * PDF/A identification in their XMP metadata. The last expects SleException when no template
 * exists.
 */
package es.seltedor.common.util.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.ExportFormatEnum;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/**
 * Reports: the ODT template plantillas/informeExpediente.odt filled by ReportingManager and saved as ODT, PDF and
 * DOCX through LibreOffice (OFFICE_HOME of propiedades.properties).
 */
public class ReportingManagerTest extends ContextTestSupport {

  @Test
  public void templateFilledAndSavedAsOdtPdfAndDocx() throws Exception {
    byte[] odt = report(ExportFormatEnum.ODT);
    // content.xml holds the text of an ODT, so finding the title shows that the field was filled
    // in.
    assertTrue(entry(odt, "content.xml").contains("Suministro de papel"));

    PDDocument pdf = PDDocument.load(report(ExportFormatEnum.PDF));
    try {
      String text = new PDFTextStripper().getText(pdf);
      // The extracted text is passed as the failure message, so a missing field shows what was
      // actually produced.
      assertTrue(text, text.contains("Informe del expediente"));
      assertTrue(text, text.contains("Expediente: EXP-2024/001"));
      assertTrue(text, text.contains("Importe sin IVA: 12.500,00"));
    } finally {
      pdf.close();
    }

    // word/document.xml is the body part of a DOCX package.
    assertTrue(entry(report(ExportFormatEnum.DOCX), "word/document.xml").contains("Suministro de papel"));
  }

  @Test
  public void documentMarshallerConvertsADocument() throws Exception {
    byte[] odt = report(ExportFormatEnum.ODT);
    byte[] pdf = DocumentMarshaller.marshall(ExportFormatEnum.PDF, odt, "odt");
    // Converting ODT bytes to PDF must give a file that starts with the %PDF header. ISO-8859-1
    // turns each of the four bytes into one character.
    assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
  }

  @Test
  public void pdfIsPdfA() throws Exception {
    // Both routes to PDF must yield PDF/A: the marshaller from ODT and the manager saving
    // directly.
    assertPdfA(DocumentMarshaller.marshall(ExportFormatEnum.PDF, report(ExportFormatEnum.ODT), "odt"));
    assertPdfA(report(ExportFormatEnum.PDF));
  }

  private static void assertPdfA(byte[] pdf) throws Exception {
    PDDocument doc = PDDocument.load(pdf);
    try {
      // The catalog must have XMP metadata, and that metadata must hold the pdfaid:part property
      // that identifies a PDF/A file.
      assertNotNull(doc.getDocumentCatalog().getMetadata());
      assertTrue(IOUtils.toString(doc.getDocumentCatalog().getMetadata().exportXMPMetadata(), "UTF-8").contains("pdfaid:part"));
    } finally {
      doc.close();
    }
  }

  @Test
  public void withoutTemplateThereIsNoReport() {
    Templates templates = new Templates();
    // Only a default template is set, and it does not exist, so the constructor finds no template
    // and throws.
    templates.setTemplateDefault("plantillas/noExiste");
    try {
      new ReportingManager(templates, "odt");
      fail();
    } catch (SleException e) {
      assertTrue(e.getMessage().contains("No se ha encontrado ninguna plantilla"));
    }
  }

  private static byte[] report(ExportFormatEnum format) throws Exception {
    // the department's and organization's templates do not exist: the default one is taken
    Templates templates = new Templates();
    templates.setTemplateDepartment("plantillas/informeExpediente-departamento");
    templates.setTemplateOrganization("plantillas/informeExpediente-organismo");
    templates.setTemplateEntity("plantillas/informeExpediente-entidad");
    templates.setTemplateDefault("plantillas/informeExpediente");
    // The manager takes the data with addData, builds the document with createDocument and writes
    // it in the requested format to an in-memory stream.
    ReportingManager manager = new ReportingManager(templates, "odt");
    HashMap<String, Object> data = new HashMap<String, Object>();
    // These values feed the assertions above. The report title, expedient number and amount are
    // searched in the PDF text, and the expedient title in the ODT and DOCX parts.
    data.put(ReportFields.FIELD_TITULO_REPORT, "Informe del expediente");
    data.put(ReportFields.FIELD_ENTIDAD, "Ayuntamiento de Ejemplo");
    data.put(ReportFields.FIELD_ORGANISMO, "Area de Compras");
    data.put(ReportFields.FIELD_NUM_EXPEDIENTE, "EXP-2024/001");
    data.put(ReportFields.FIELD_TITULO_EXPEDIENTE, "Suministro de papel");
    data.put(ReportFields.FIELD_IMPORTE_SIN_IVA, "12.500,00");
    manager.addData(data);
    manager.createDocument();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    manager.saveDocumentToOutputStream(format, out);
    return out.toByteArray();
  }

  private static String entry(byte[] zip, String name) throws Exception {
    // Entries are scanned in order. After getNextEntry the stream reads only the current entry, so
    // toString returns just that part as text.
    ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
    for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
      if (e.getName().equals(name)) {
        return IOUtils.toString(in, "UTF-8");
      }
    }
    // A missing entry gives an empty string, so the caller's contains check fails instead of
    // throwing.
    return "";
  }
}
