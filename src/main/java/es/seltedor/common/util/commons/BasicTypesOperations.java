package es.seltedor.common.util.commons;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Clob;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Operaciones de conversion y comparacion de tipos basicos, todas tolerantes a null.
 */
public final class BasicTypesOperations {

  private static final Logger _log = Logger.getLogger(BasicTypesOperations.class);

  /** Digitos usados por toBase62 */
  private static final String BASE62_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

  private BasicTypesOperations() {
    super();
  }

  /************ Comparaciones ******************/

  /**
   * Igualdad tolerante a null: dos null son iguales.
   */
  public static boolean equals(Object a, Object b) {
    return ObjectUtils.equals(a, b);
  }

  public static boolean equalsIgnoreCase(String a, String b) {
    return StringUtils.equalsIgnoreCase(a, b);
  }

  /**
   * Devuelve el primer valor no nulo, o null si todos lo son.
   */
  public static <T> T getFirstNonNull(T... values) {
    if (values != null) {
      for (T value : values) {
        if (value != null) {
          return value;
        }
      }
    }
    return null;
  }

  public static int getSize(Collection c) {
    return (c == null) ? 0 : c.size();
  }

  public static int getSize(Object[] a) {
    return (a == null) ? 0 : a.length;
  }

  /**
   * Elemento i del array, o el valor por defecto si el array es null o el indice esta fuera de rango.
   */
  public static String idx(String[] arr, int i, String defaultValue) {
    return (arr != null && i >= 0 && i < arr.length) ? arr[i] : defaultValue;
  }

  /**
   * Una cadena vacia o en blanco pasa a null.
   */
  public static String nullizeIfEmpty(String s) {
    return StringUtils.isBlank(s) ? null : s;
  }

  /************ Conversiones de valores de columnas JDBC ******************/

  public static String objectToString(Object o) throws Exception {
    if (o == null) {
      return null;
    } else if (o instanceof Clob) {
      Clob clob = (Clob) o;
      return clob.getSubString(1, (int) clob.length());
    } else if (o instanceof byte[] || o instanceof Blob) {
      return new String(objectToBytes(o), "UTF-8");
    }
    return o.toString();
  }

  public static Integer objectToInteger(Object o) throws Exception {
    if (o == null) {
      return null;
    } else if (o instanceof Number) {
      return Integer.valueOf(((Number) o).intValue());
    }
    return Integer.valueOf(objectToString(o).trim());
  }

  public static Long objectToLong(Object o) throws Exception {
    if (o == null) {
      return null;
    } else if (o instanceof Number) {
      return Long.valueOf(((Number) o).longValue());
    }
    return Long.valueOf(objectToString(o).trim());
  }

  public static Double objectToDouble(Object o) throws Exception {
    if (o == null) {
      return null;
    } else if (o instanceof Number) {
      return Double.valueOf(((Number) o).doubleValue());
    }
    return Double.valueOf(objectToString(o).trim());
  }

  /**
   * Las fechas JDBC (Date, Time, Timestamp) se devuelven como java.util.Date, conservando la hora.
   */
  public static Date objectToDate(Object o) throws Exception {
    if (o == null) {
      return null;
    } else if (o instanceof Date) {
      return new Date(((Date) o).getTime());
    } else if (o instanceof java.util.Calendar) {
      return ((java.util.Calendar) o).getTime();
    }
    return DateOperations.toDate(objectToString(o), DateOperations.INTERNAL_LATIN_DATE_FORMAT);
  }

  public static InputStream objectToInputStream(Object o) throws Exception {
    if (o == null) {
      return null;
    } else if (o instanceof InputStream) {
      return (InputStream) o;
    } else if (o instanceof Blob) {
      return ((Blob) o).getBinaryStream();
    }
    return new ByteArrayInputStream(objectToBytes(o));
  }

  public static byte[] objectToBytes(Object o) throws Exception {
    if (o == null) {
      return null;
    } else if (o instanceof byte[]) {
      return (byte[]) o;
    } else if (o instanceof Blob) {
      Blob blob = (Blob) o;
      return blob.getBytes(1, (int) blob.length());
    } else if (o instanceof InputStream) {
      return IOUtils.toByteArray((InputStream) o);
    }
    return objectToString(o).getBytes("UTF-8");
  }

  /************ Conversiones a texto ******************/

  /**
   * toString tolerante a null: null devuelve null.
   */
  public static String safeToString(Object o) {
    return safeToString(o, null);
  }

  public static String safeToString(Object o, String defaultIfNull) {
    return (o == null) ? defaultIfNull : o.toString();
  }

  /**
   * Representacion en base 62 (0-9, A-Z, a-z) de un numero no negativo.
   */
  public static String toBase62(long n) {
    if (n < 0) {
      throw new IllegalArgumentException("toBase62() negative value: " + n);
    }
    StringBuilder sb = new StringBuilder();
    do {
      sb.append(BASE62_DIGITS.charAt((int) (n % 62)));
      n = n / 62;
    } while (n > 0);
    return sb.reverse().toString();
  }

  /**
   * Parte el texto por el separador; cada elemento sin espacios a los lados y sin elementos
   * vacios ("a; b;" da {"a","b"}). Null da null.
   */
  public static String[] toStringArray(String s, String separator) {
    if (s == null) {
      return null;
    }
    List<String> result = new ArrayList<String>();
    for (String token : StringUtils.splitByWholeSeparator(s, separator)) {
      if (StringUtils.isNotBlank(token)) {
        result.add(token.trim());
      }
    }
    return result.toArray(new String[result.size()]);
  }

  public static String toString(Collection c, String separator) {
    return (c == null) ? null : StringUtils.join(c, separator);
  }

  public static String toString(Object[] a, String separator) {
    return (a == null) ? null : StringUtils.join(Arrays.asList(a), separator);
  }

  public static String toString(Double d, Locale l, int minDecimals, int maxDecimals) {
    return toString(d, l, minDecimals, maxDecimals, true);
  }

  /**
   * Importe formateado segun el locale (p.ej. es: 1.234,56).
   */
  public static String toString(Double d, Locale l, int minDecimals, int maxDecimals, boolean groupingSeparator) {
    if (d == null) {
      return null;
    }
    NumberFormat nf = NumberFormat.getNumberInstance(l != null ? l : Locale.getDefault());
    nf.setMinimumFractionDigits(minDecimals);
    nf.setMaximumFractionDigits(maxDecimals);
    nf.setGroupingUsed(groupingSeparator);
    return nf.format(d);
  }

  /************ Conversiones desde texto ******************/

  public static boolean toBoolean(String s, boolean defaultValue) {
    return toBooleanObject(s, Boolean.valueOf(defaultValue)).booleanValue();
  }

  public static Boolean toBooleanObject(String s) {
    return toBooleanObject(s, null);
  }

  /**
   * Entiende true/false, S/N, si/no, Y/N, yes/no, on/off y 1/0 (sin distinguir mayusculas);
   * cualquier otro valor devuelve el valor por defecto.
   */
  public static Boolean toBooleanObject(String s, Boolean defaultValue) {
    if (s == null) {
      return defaultValue;
    }
    String v = s.trim().toUpperCase(Locale.ENGLISH);
    if (v.equals("TRUE") || v.equals("S") || v.equals("SI") || v.equals("SÍ") || v.equals("Y") || v.equals("YES")
        || v.equals("ON") || v.equals("1")) {
      return Boolean.TRUE;
    }
    if (v.equals("FALSE") || v.equals("N") || v.equals("NO") || v.equals("OFF") || v.equals("0")) {
      return Boolean.FALSE;
    }
    return defaultValue;
  }

  /**
   * Estrecha un int a byte, o devuelve el valor por defecto si no cabe.
   */
  public static byte toByte(int n, byte defaultValue) {
    return (n < Byte.MIN_VALUE || n > Byte.MAX_VALUE) ? defaultValue : (byte) n;
  }

  public static Byte toByteObject(String s, Byte defaultValue) {
    try {
      return (s == null) ? defaultValue : Byte.valueOf(s.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  /**
   * Numero en formato Java (punto decimal), o null si no se puede leer.
   */
  public static Double toDouble(String s) {
    try {
      return (s == null) ? null : Double.valueOf(s.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * Numero escrito segun el locale (p.ej. es: "1.234,56"), redondeado a maxDecimals; null si no se
   * puede leer entero.
   */
  public static Double toDouble(String s, Locale l, int minDecimals, int maxDecimals) {
    if (StringUtils.isBlank(s)) {
      return null;
    }
    NumberFormat nf = NumberFormat.getNumberInstance(l != null ? l : Locale.getDefault());
    String text = s.trim();
    ParsePosition pos = new ParsePosition(0);
    Number n = nf.parse(text, pos);
    if (n == null || pos.getIndex() != text.length()) {
      if (_log.isDebugEnabled()) {
        _log.debug(".toDouble() Cannot parse '" + s + "' for locale " + l);
      }
      return null;
    }
    return new java.math.BigDecimal(n.toString()).setScale(maxDecimals, java.math.RoundingMode.HALF_UP).doubleValue();
  }

  /**
   * Entero, o 0 si no se puede leer.
   */
  public static int toInt(String s) {
    Integer result = toInteger(s);
    return (result == null) ? 0 : result.intValue();
  }

  public static int toInt(Number n, int defaultValue) {
    return (n == null) ? defaultValue : n.intValue();
  }

  /**
   * Entero, o null si no se puede leer.
   */
  public static Integer toInteger(String s) {
    return toInteger(s, null);
  }

  public static Integer toInteger(String s, Integer defaultValue) {
    try {
      return (s == null) ? defaultValue : Integer.valueOf(s.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  /**
   * Entero largo, o 0 si no se puede leer.
   */
  public static long toLong(String s) {
    Long result = toLongObject(s);
    return (result == null) ? 0L : result.longValue();
  }

  public static Long toLongObject(String s) {
    return toLongObject(s, null);
  }

  public static Long toLongObject(String s, Long defaultValue) {
    try {
      return (s == null) ? defaultValue : Long.valueOf(s.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
