package es.seltedor.common.util.commons;

import org.apache.commons.lang.StringUtils;

/**
 * Operaciones con cadenas.
 */
public final class StringOperations {

  private StringOperations() {
    super();
  }

  /**
   * Prepara una expresion para un LIKE de SQL: el texto se busca en cualquier posicion
   * ("%texto%") y los comodines del usuario '*' y '?' pasan a '%' y '_'. Null o vacio busca
   * todo ("%").
   */
  public static String prepareLikeSQLExpresion(String text) {
    if (text == null) {
      return "%";
    }
    String result = text.replace('*', '%').replace('?', '_');
    if (!result.startsWith("%")) {
      result = "%" + result;
    }
    if (!result.endsWith("%")) {
      result = result + "%";
    }
    return result;
  }

  /**
   * Cadena no nula y con algun caracter distinto de espacio.
   */
  public static boolean isNotNullOrEmptyString(String s) {
    return StringUtils.isNotBlank(s);
  }

  /**
   * Compara sin distinguir mayusculas ni espacios en blanco.
   */
  public static boolean equalsIgnoreCaseAndSpaces(String a, String b) {
    if (a == null || b == null) {
      return a == b;
    }
    return StringUtils.deleteWhitespace(a).equalsIgnoreCase(StringUtils.deleteWhitespace(b));
  }
}
