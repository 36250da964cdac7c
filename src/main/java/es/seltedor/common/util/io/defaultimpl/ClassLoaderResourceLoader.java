package es.seltedor.common.util.io.defaultimpl;

import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Carga recursos del classpath con el class loader del hilo (o el de esta clase).
 */
public class ClassLoaderResourceLoader {

  private static final Logger _log = Logger.getLogger(ClassLoaderResourceLoader.class);

  /**
   * El recurso abierto, o null si no existe.
   */
  public InputStream getResourceAsStream(String path) {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null) {
      cl = ClassLoaderResourceLoader.class.getClassLoader();
    }
    String name = (path != null && path.startsWith("/")) ? path.substring(1) : path;
    InputStream result = (name != null) ? cl.getResourceAsStream(name) : null;
    if (result == null) {
      if (_log.isDebugEnabled()) {
        _log.debug(".getResourceAsStream() Resource not found: " + path);
      }
    }
    return result;
  }
}
