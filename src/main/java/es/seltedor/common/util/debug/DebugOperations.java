package es.seltedor.common.util.debug;

import es.seltedor.common.util.exceptions.ExtendedException;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

/**
 * Utilidades de depuracion: volcados de excepciones y resumenes cortos de contenidos grandes
 * (para que no lleguen enteros al log).
 */
public final class DebugOperations {

  /** Numero de caracteres o bytes que se muestran en los resumenes cortos */
  private static final int SHORT_DEBUG_LENGTH = 16;

  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  private DebugOperations() {
    super();
  }

  /************ Excepciones ******************/

  /**
   * Volcado en varias lineas de una excepcion. Las ExtendedException dan su propio volcado.
   */
  public static String getDetailedMessage(Throwable t) {
    if (t == null) {
      return null;
    }
    if (t instanceof ExtendedException) {
      return ((ExtendedException) t).getDetailedMessage();
    }
    StringBuffer result = new StringBuffer("[").append(getShortNameForClass(t.getClass())).append(':');
    result.append("\n| Message=").append(t.getMessage());
    result.append("\n| ExceptionClass=").append(t.getClass().getName());
    result.append("\n| StackTrace=").append(getStackTraceAsString(t));
    result.append("\n|]");
    return result.toString();
  }

  /**
   * Mensaje de la causa mas profunda que tenga mensaje (o el de la propia excepcion).
   */
  public static String getLastCauseMessage(Throwable t) {
    String result = null;
    while (t != null) {
      if (t.getMessage() != null) {
        result = t.getMessage();
      }
      t = (t.getCause() != t) ? t.getCause() : null;
    }
    return result;
  }

  public static String getShortNameForClass(Class<?> c) {
    return (c == null) ? null : c.getSimpleName();
  }

  public static String getStackTraceAsString(Throwable t) {
    if (t == null) {
      return null;
    }
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

  /************ Resumenes cortos ******************/

  public static String toShortDebugString(byte[] b) {
    return appendShortDebugFor(new StringBuffer(), b).toString();
  }

  public static String toShortDebugString(String s) {
    return appendShortDebugFor(new StringBuffer(), s).toString();
  }

  public static String toShortDebugString(File f) {
    StringBuffer sb = new StringBuffer();
    appendShortDebugStringFor(f, sb);
    return sb.toString();
  }

  public static String toShortDebugString(String[] a) {
    if (a == null) {
      return "null";
    }
    StringBuffer sb = new StringBuffer("String[").append(a.length).append("]{");
    for (int i = 0; i < a.length && i < SHORT_DEBUG_LENGTH; i++) {
      if (i > 0) {
        sb.append(", ");
      }
      appendShortDebugFor(sb, a[i]);
    }
    if (a.length > SHORT_DEBUG_LENGTH) {
      sb.append(", ...");
    }
    return sb.append('}').toString();
  }

  /**
   * Otros objetos: su clase y el principio de su toString().
   */
  public static String toShortDebugString(Object o) {
    if (o == null) {
      return "null";
    }
    StringBuffer sb = new StringBuffer(getShortNameForClass(o.getClass()));
    return appendShortDebugFor(sb, o.toString()).toString();
  }

  public static void appendShortDebugStringFor(String s, StringBuffer sb) {
    appendShortDebugFor(sb, s);
  }

  public static void appendShortDebugStringFor(byte[] b, StringBuffer sb) {
    appendShortDebugFor(sb, b);
  }

  public static void appendShortDebugStringFor(File f, StringBuffer sb) {
    if (f == null) {
      sb.append("null");
    } else {
      sb.append("File{path='").append(f.getPath()).append("', length=").append(f.length()).append('}');
    }
  }

  /**
   * Anade "String[longitud]'primeros caracteres...'" (o "null").
   */
  public static StringBuffer appendShortDebugFor(StringBuffer sb, String s) {
    return appendShortDebugFor(sb, s, false);
  }

  /**
   * Con hideContent a true solo se anade la longitud, nunca el contenido (claves, respuestas
   * secretas...).
   */
  public static StringBuffer appendShortDebugFor(StringBuffer sb, String s, boolean hideContent) {
    if (s == null) {
      return sb.append("null");
    }
    sb.append("String[").append(s.length()).append(']');
    if (!hideContent) {
      sb.append('\'').append(s.length() > SHORT_DEBUG_LENGTH ? s.substring(0, SHORT_DEBUG_LENGTH) + "..." : s).append('\'');
    }
    return sb;
  }

  /**
   * Anade "byte[longitud]0x primeros bytes..." (o "null").
   */
  public static StringBuffer appendShortDebugFor(StringBuffer sb, byte[] b) {
    if (b == null) {
      return sb.append("null");
    }
    sb.append("byte[").append(b.length).append("]0x").append(toHexString(b, SHORT_DEBUG_LENGTH));
    if (b.length > SHORT_DEBUG_LENGTH) {
      sb.append("...");
    }
    return sb;
  }

  /**
   * Anade {clave=valor, ...} de un mapa.
   */
  public static void appendDebugStringFor(Map map, StringBuffer sb) {
    if (map == null) {
      sb.append("null");
      return;
    }
    sb.append("Map[").append(map.size()).append("]{");
    for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      sb.append(entry.getKey()).append('=').append(entry.getValue());
      if (it.hasNext()) {
        sb.append(", ");
      }
    }
    sb.append('}');
  }

  /**
   * Hexadecimal de los primeros len bytes (como mucho b.length).
   */
  public static String toHexString(byte[] b, int len) {
    if (b == null) {
      return null;
    }
    int n = Math.min(len, b.length);
    StringBuilder sb = new StringBuilder(n * 2);
    for (int i = 0; i < n; i++) {
      sb.append(HEX_DIGITS[(b[i] >> 4) & 0x0F]).append(HEX_DIGITS[b[i] & 0x0F]);
    }
    return sb.toString();
  }
}
