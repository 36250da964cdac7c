/*
 * Tests ConfigurationManager per client. Each client id gets an instance, and "futest" reads its
 * own file with typed getters. Missing or unparseable keys return the supplied defaults. Ids that
 * are unknown, null, blank or carry a path fall back to the general configuration. The last test
 * checks that Propiedades reads a key without a Spring context and that the default
 * ConfigurationManager returns the same value.
 */
package es.seltedor.common.util.configuration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import es.seltedor.merlin.licitacion.commons.utils.Propiedades;

import org.junit.Test;

/**
 * Per-client configuration: config-&lt;clientId&gt;.xml, falling back to config.xml.
 */
public class ConfigurationManagerTest {

  @Test
  public void clientFileIsReadWithTypedGettersAndDefaults() {
    // "futest" names a client file on the test class path; the keys below starting with FuTest
    // come only from it.
    ConfigurationManager cfg = ConfigurationManager.getInstance("futest");
    // the client's own keys, kept whole (no splitting on commas)
    assertEquals("texto, con coma", cfg.getStringParameter("FuTest.Text"));
    // The same key "42" is read as Integer and as Long, each through its own getter.
    assertEquals(Integer.valueOf(42), cfg.getIntegerParameter("FuTest.Number", 0));
    assertEquals(Long.valueOf(42L), cfg.getLongParameter("FuTest.Number"));
    assertEquals(true, cfg.getBooleanParameter("FuTest.Flag", false));
    // FuTest.List is split into an array here, while FuTest.Text above, which also has a comma, is
    // kept as one string.
    assertArrayEquals(new String[] { "uno", "dos" }, cfg.getStringArrayParameter("FuTest.List", null));
    // general keys reach the client through its descriptor
    assertEquals("textos.messages", cfg.getStringParameter("I18nManager.BundleName"));
    // missing keys give the defaults
    assertEquals("def", cfg.getStringParameter("FuTest.Missing", "def"));
    // A missing key returns the caller's default for each type: 7, (byte) 5 and the array {"a"}.
    assertEquals(Integer.valueOf(7), cfg.getIntegerParameter("FuTest.Missing", 7));
    assertEquals((byte) 5, cfg.getByteParameter("FuTest.Missing", (byte) 5));
    assertArrayEquals(new String[] { "a" }, cfg.getStringArrayParameter("FuTest.Missing", new String[] { "a" }));
    // an unparseable number gives the default
    assertEquals(Integer.valueOf(3), cfg.getIntegerParameter("FuTest.Text", 3));
  }

  @Test
  public void unknownClientFallsBackToDefaultConfiguration() {
    // A client with no file of its own still sees the general keys, but not the futest keys, which
    // come back null.
    ConfigurationManager other = ConfigurationManager.getInstance("noSuchClient");
    assertEquals("textos.messages", other.getStringParameter("I18nManager.BundleName"));
    assertNull(other.getStringParameter("FuTest.Number"));
    // null, blank and unsafe ids are the default client "_"
    assertSame(ConfigurationManager.getInstance(null), ConfigurationManager.getInstance("  "));
    // "../futest" does not reach the futest file; it gives the very instance returned for null.
    assertSame(ConfigurationManager.getInstance(null), ConfigurationManager.getInstance("../futest"));
  }

  @Test
  public void propiedadesReadsItsFileWithoutSpringAndConfigSeesItToo() {
    // Propiedades.cargaPropiedad is called with no Spring context; with a missing key it returns
    // null, or the second argument when one is given.
    assertEquals("SLE", Propiedades.cargaPropiedad("JWT_ISSUER"));
    assertNull(Propiedades.cargaPropiedad("FuTest.Missing"));
    assertEquals("x", Propiedades.cargaPropiedad("FuTest.Missing", "x"));
    // The default ConfigurationManager instance sees JWT_ISSUER too, with the same "SLE" value.
    assertEquals("SLE", ConfigurationManager.getInstance(null).getStringParameter("JWT_ISSUER"));
  }
}
