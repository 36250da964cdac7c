/*
 * Static input/output helpers that hand each job to Commons IO: reading a stream, Blob or Reader
 * fully into memory, copying one stream to another, and closing streams and readers while ignoring
 * errors on close.
 */
package es.seltedor.common.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.sql.Blob;
import java.sql.SQLException;

import org.apache.commons.io.IOUtils;

/**
 * Operaciones de entrada/salida.
 */
public final class IOOperations {

  private IOOperations() {
    super();
  }

  public static byte[] toByteArray(InputStream is) throws IOException {
    return IOUtils.toByteArray(is);
  }

  /**
   * Contenido completo de un Blob (null para un Blob null).
   */
  public static byte[] blobToByteArray(Blob blob) throws SQLException, IOException {
    // A null Blob gives null, not an empty array.
    if (blob == null) {
      return null;
    }
    InputStream is = blob.getBinaryStream();
    // The finally block closes the Blob's stream even when reading fails, and quietly, so a close
    // error can't replace the read error.
    try {
      return IOUtils.toByteArray(is);
    } finally {
      closeInputStreamSilently(is);
    }
  }

  public static long copy(InputStream is, OutputStream os) throws IOException {
    return IOUtils.copyLarge(is, os);
  }

  public static String readToString(Reader reader) throws IOException {
    return IOUtils.toString(reader);
  }

  public static void closeInputStreamSilently(InputStream is) {
    IOUtils.closeQuietly(is);
  }

  public static void closeOutputStreamSilently(OutputStream os) {
    IOUtils.closeQuietly(os);
  }

  public static void closeReaderSilently(Reader reader) {
    IOUtils.closeQuietly(reader);
  }
}
