package es.seltedor.merlin.licitacion.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.WebAppTestServer;

import java.net.HttpURLConnection;

import org.junit.Test;

/**
 * The example page index.jsp, served by Jetty with web.xml: the tags i18n, configParam and loadMetadata.
 */
public class TagsPageTest extends ContextTestSupport {

  @Test
  public void examplePageShowsTextConfigurationAndFieldMetadata() throws Exception {
    HttpURLConnection c = WebAppTestServer.open("GET", "/index.jsp?nombre=Ana&cifEmpresa=B12345678", null);
    assertEquals(200, c.getResponseCode());
    String page = WebAppTestServer.body(c);
    // configuration value, and the default of a key that is not configured
    assertTrue(page, page.contains("<h1 id=\"titulo\">Plataforma de licitaci\u00f3n electr\u00f3nica</h1>"));
    assertTrue(page, page.contains("<p id=\"contacto\">Sin contacto</p>"));
    // translated text with its arguments
    assertTrue(page, page.contains("<p id=\"bienvenida\">Bienvenido, Ana, de la empresa B12345678.</p>"));
    // metadata of the field: label of the bundle, maximum length and mandatory
    assertTrue(page, page.contains("<label for=\"cifEmpresa\">CIF de la empresa</label>"));
    assertTrue(page, page.replaceAll("\\s+", " ").contains("maxlength=\"9\" required/>"));
  }
}
