/*
 * Tests I18nManager texts per client. getInstance(null) uses the general messages bundle. "futest"
 * overrides a key in its own bundle and fills message parameters. Unknown and numeric client ids
 * fall back to the general texts.
 */
package es.seltedor.common.util.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

/**
 * Per-client texts: textos/messages[-clientId].properties through I18nManager.
 */
public class I18nManagerTest {

  private static final Locale ES = new Locale("es", "ES");

  @Test
  public void translatesFromTheClientBundleWithDefaultsAndParams() {
    I18nManager general = I18nManager.getInstance(null);
    assertEquals("marzo", general.translate("month3", ES));
    // A null locale still resolves a key, here the date and time pattern.
    assertEquals("dd/MM/yyyy HH:mm:ss", general.translate("Application.DateTimeFormat", null));
    assertNull(general.translate("FuTest.Missing", ES));
    // A missing key returns null, or the third argument when one is given.
    assertEquals("otro", general.translate("FuTest.Missing", ES, "otro"));

    I18nManager client = I18nManager.getInstance("futest");
    // The futest bundle overrides month3, so the same key and locale give a different text than
    // the general instance.
    assertEquals("marzo (futest)", client.translate("month3", ES));
    // The Object array fills the message placeholders in order: "Ana" first and 3 second.
    assertEquals("Hola Ana, tienes 3 avisos", client.translate("FuTest.Greeting", ES, null, new Object[] { "Ana", 3 }));
  }

  @Test
  public void clientsWithoutBundleUseTheDefaultTexts() {
    // A client with no bundle of its own gets the general "marzo".
    assertEquals("marzo", I18nManager.getInstance("noSuchClient").translate("month3", ES));
    // a numeric (SaaS sub-client) id is the default client
    assertEquals("marzo", I18nManager.getInstance("1234").translate("month3", ES));
  }
}
