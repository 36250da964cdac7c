package es.seltedor.common.util.commons;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * Validaciones basicas, todas tolerantes a null.
 */
public final class BasicValidations {

  /**
   * Texto "razonable": letras (con acentos, e&ntilde;es, cedillas y di&eacute;resis), digitos,
   * espacios y puntuacion habitual; sin caracteres de marcado (&lt; &gt; &amp; etc.).
   */
  public static final String REGEXP_PATTERN_REASONABLE_TEXT = "^[a-zA-Z0-9áÁéÉíÍóÓúÚñÑüÜçÇ \\.\\,\\;\\:\\-\\_\\(\\)\\/\\%\\'\\?\\!\\¿\\¡ºª]+$";

  private BasicValidations() {
    super();
  }

  /**
   * Null, vacia o solo con espacios en blanco.
   */
  public static boolean isEmpty(String s) {
    return StringUtils.isBlank(s);
  }

  public static boolean isNotEmpty(String s) {
    return !isEmpty(s);
  }

  public static boolean hasElements(Collection c) {
    return c != null && !c.isEmpty();
  }

  public static boolean hasElements(Object[] a) {
    return a != null && a.length > 0;
  }

  public static boolean hasOnlyOneElement(Collection c) {
    return c != null && c.size() == 1;
  }

  /**
   * Texto que es un entero largo (con signo opcional).
   */
  public static boolean isLong(String s) {
    if (isEmpty(s)) {
      return false;
    }
    try {
      Long.parseLong(s.trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
