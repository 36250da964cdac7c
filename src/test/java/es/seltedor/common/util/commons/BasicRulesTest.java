package es.seltedor.common.util.commons;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.common.util.io.MimeTypes;

import java.util.Locale;

import org.junit.Test;

/**
 * Rules of the basic utilities the jobs rest on: S/N flags, Spanish amounts, LIKE patterns, MIME
 * guessing.
 */
public class BasicRulesTest {

  private static final Locale ES = new Locale("ES");

  @Test
  public void flagsUnderstandSNAndFallBackToTheDefault() {
    assertTrue(BasicTypesOperations.toBoolean("S", false));
    assertFalse(BasicTypesOperations.toBoolean("n", true));
    assertTrue(BasicTypesOperations.toBoolean("true", false));
    assertFalse(BasicTypesOperations.toBoolean("0", true));
    assertTrue(BasicTypesOperations.toBoolean("quizas", true));
    assertTrue(BasicTypesOperations.toBoolean(null, true));
    assertNull(BasicTypesOperations.toBooleanObject("quizas"));
  }

  @Test
  public void spanishAmountsAreParsedAndFormatted() {
    assertEquals(Double.valueOf(1234.56), BasicTypesOperations.toDouble("1.234,56", ES, 0, 2));
    assertEquals(Double.valueOf(1234.57), BasicTypesOperations.toDouble("1234,567", ES, 0, 2));
    assertNull(BasicTypesOperations.toDouble("12abc", ES, 0, 2));
    assertNull(BasicTypesOperations.toDouble("", ES, 0, 2));
    assertEquals("1.234,50", BasicTypesOperations.toString(1234.5, ES, 2, 2, true));
    assertEquals("1234,5", BasicTypesOperations.toString(1234.5, ES, 0, 2, false));
    assertEquals(0, BasicTypesOperations.toInt("x"));
    assertNull(BasicTypesOperations.toInteger("x"));
    assertEquals("1C", BasicTypesOperations.toBase62(74));
    assertArrayEquals(new String[] { "a@x.es", "b@x.es" }, BasicTypesOperations.toStringArray("a@x.es; ;b@x.es;", ";"));
    assertEquals("a;b", BasicTypesOperations.toString(new String[] { "a", "b" }, ";"));
  }

  @Test
  public void likePatternsWrapTheTextAndMapWildcards() {
    assertEquals("%obra%", StringOperations.prepareLikeSQLExpresion("obra"));
    assertEquals("%ob%a_%", StringOperations.prepareLikeSQLExpresion("ob*a?"));
    assertEquals("%", StringOperations.prepareLikeSQLExpresion(null));
    assertTrue(StringOperations.equalsIgnoreCaseAndSpaces("Varia ble", "VARIABLE"));
    assertTrue(BasicValidations.isEmpty("   "));
  }

  @Test
  public void mimeTypesComeFromContentsThenNameThenSuggestion() {
    byte[] pdf = "%PDF-1.4 ...".getBytes();
    assertEquals("application/pdf", MimeTypes.guessMimeType("application/octet-stream", "informe.txt", pdf));
    assertEquals(MimeTypes.DOCX[0], MimeTypes.guessMimeType(null, "oferta.DOCX", "PK\u0003\u0004".getBytes()));
    assertEquals("text/plain", MimeTypes.guessMimeType("text/plain", null, "hola".getBytes()));
    assertEquals("application/zip", MimeTypes.guessMimeType("application/octet-stream", null, "PK\u0003\u0004".getBytes()));
    assertEquals("application/octet-stream", MimeTypes.guessMimeType(null, "x.unknown", new byte[] { 1, 2 }));
    assertEquals("application/pdf", MimeTypes.guessMimeTypeFromExtension(".PDF"));
  }
}
