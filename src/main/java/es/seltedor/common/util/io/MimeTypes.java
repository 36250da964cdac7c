package es.seltedor.common.util.io;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Tipos MIME. En cada array el elemento [0] es el tipo canonico y el resto son alias.
 */
public final class MimeTypes {

  public static final String[] PDF = { "application/pdf", "application/x-pdf" };
  public static final String[] DOC = { "application/msword" };
  public static final String[] DOCX = { "application/vnd.openxmlformats-officedocument.wordprocessingml.document" };
  public static final String[] ODT = { "application/vnd.oasis.opendocument.text" };
  public static final String[] XLS = { "application/vnd.ms-excel", "application/msexcel" };
  public static final String[] XLSX = { "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" };
  public static final String[] ODS = { "application/vnd.oasis.opendocument.spreadsheet" };
  public static final String[] RTF = { "application/rtf", "text/rtf" };
  public static final String[] TXT = { "text/plain" };
  public static final String[] XML = { "text/xml", "application/xml" };
  public static final String[] HTML = { "text/html" };
  public static final String[] ZIP = { "application/zip", "application/x-zip-compressed" };
  public static final String[] JPEG = { "image/jpeg", "image/pjpeg" };
  public static final String[] PNG = { "image/png" };
  public static final String[] GIF = { "image/gif" };
  public static final String[] TIFF = { "image/tiff" };
  public static final String[] OCTET_STREAM = { "application/octet-stream" };

  /** Extension (en minusculas, sin punto) -&gt; tipo */
  private static final Map<String, String[]> BY_EXTENSION = new HashMap<String, String[]>();

  static {
    BY_EXTENSION.put("pdf", PDF);
    BY_EXTENSION.put("doc", DOC);
    BY_EXTENSION.put("docx", DOCX);
    BY_EXTENSION.put("odt", ODT);
    BY_EXTENSION.put("xls", XLS);
    BY_EXTENSION.put("xlsx", XLSX);
    BY_EXTENSION.put("ods", ODS);
    BY_EXTENSION.put("rtf", RTF);
    BY_EXTENSION.put("txt", TXT);
    BY_EXTENSION.put("xml", XML);
    BY_EXTENSION.put("htm", HTML);
    BY_EXTENSION.put("html", HTML);
    BY_EXTENSION.put("zip", ZIP);
    BY_EXTENSION.put("jpg", JPEG);
    BY_EXTENSION.put("jpeg", JPEG);
    BY_EXTENSION.put("png", PNG);
    BY_EXTENSION.put("gif", GIF);
    BY_EXTENSION.put("tif", TIFF);
    BY_EXTENSION.put("tiff", TIFF);
  }

  private MimeTypes() {
    super();
  }

  /**
   * Tipo canonico para una extension ("pdf", ".PDF"...); application/octet-stream si no se conoce.
   */
  public static String guessMimeTypeFromExtension(String extension) {
    String[] type = typeForExtension(extension);
    return (type != null) ? type[0] : OCTET_STREAM[0];
  }

  /**
   * Adivina el tipo de un fichero. Manda la firma del contenido cuando es inequivoca (PDF,
   * imagenes); si no, la extension del nombre; si no, el tipo sugerido (salvo que sea el generico
   * application/octet-stream); si no, el contenido XML o ZIP; y si nada sirve,
   * application/octet-stream. Un alias se devuelve como su tipo canonico.
   */
  public static String guessMimeType(String suggestedMimeType, String fileName, byte[] contents) {
    String[] byContents = typeForContents(contents);
    if (byContents != null && byContents != XML && byContents != ZIP) {
      return byContents[0];
    }
    String[] byName = (fileName != null) ? typeForExtension(FilenameUtils.getExtension(fileName)) : null;
    if (byName != null) {
      return byName[0];
    }
    if (StringUtils.isNotBlank(suggestedMimeType) && !OCTET_STREAM[0].equalsIgnoreCase(suggestedMimeType.trim())) {
      return canonical(suggestedMimeType.trim());
    }
    return (byContents != null) ? byContents[0] : OCTET_STREAM[0];
  }

  private static String[] typeForExtension(String extension) {
    if (StringUtils.isBlank(extension)) {
      return null;
    }
    String ext = StringUtils.removeStart(extension.trim(), ".").toLowerCase(Locale.ENGLISH);
    return BY_EXTENSION.get(ext);
  }

  private static String[] typeForContents(byte[] c) {
    if (c == null) {
      return null;
    } else if (startsWith(c, "%PDF")) {
      return PDF;
    } else if (startsWith(c, "\u0089PNG")) {
      return PNG;
    } else if (startsWith(c, "\u00FF\u00D8\u00FF")) {
      return JPEG;
    } else if (startsWith(c, "GIF8")) {
      return GIF;
    } else if (startsWith(c, "II*\u0000") || startsWith(c, "MM\u0000*")) {
      return TIFF;
    } else if (startsWith(c, "<?xml")) {
      return XML;
    } else if (startsWith(c, "PK\u0003\u0004")) {
      return ZIP;
    }
    return null;
  }

  private static boolean startsWith(byte[] c, String signature) {
    if (c.length < signature.length()) {
      return false;
    }
    for (int i = 0; i < signature.length(); i++) {
      if ((c[i] & 0xFF) != signature.charAt(i)) {
        return false;
      }
    }
    return true;
  }

  private static String canonical(String mimeType) {
    for (String[] type : BY_EXTENSION.values()) {
      for (String alias : type) {
        if (alias.equalsIgnoreCase(mimeType)) {
          return type[0];
        }
      }
    }
    return mimeType.toLowerCase(Locale.ENGLISH);
  }
}
