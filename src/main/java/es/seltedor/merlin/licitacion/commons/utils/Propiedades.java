package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.io.IOOperations;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Propiedades generales de la aplicacion, leidas del fichero propiedades.properties del
 * classpath. No depende de Spring: se usa desde inicializadores estaticos.
 */
public final class Propiedades {

  private static final Logger _log = Logger.getLogger(Propiedades.class);

  /** Fichero de propiedades (raiz del classpath) */
  private static final String FICHERO = "propiedades.properties";

  /** Propiedades cargadas (la primera vez que se piden) */
  private static Properties propiedades = null;

  private Propiedades() {
    super();
  }

  /**
   * Valor de la propiedad, o null si no existe.
   */
  public static String cargaPropiedad(String clave) {
    return cargaPropiedad(clave, null);
  }

  /**
   * Valor de la propiedad, o valorPorDefecto si no existe.
   */
  public static String cargaPropiedad(String clave, String valorPorDefecto) {
    if (clave == null) {
      return valorPorDefecto;
    }
    return getPropiedades().getProperty(clave, valorPorDefecto);
  }

  private static synchronized Properties getPropiedades() {
    if (propiedades == null) {
      Properties p = new Properties();
      InputStream is = null;
      try {
        is = Propiedades.class.getClassLoader().getResourceAsStream(FICHERO);
        if (is != null) {
          p.load(is);
        } else {
          _log.error(".getPropiedades() No se encuentra el fichero '" + FICHERO + "' en el classpath");
        }
      } catch (Exception e) {
        _log.error(".getPropiedades() Error leyendo el fichero '" + FICHERO + "'", e);
      } finally {
        IOOperations.closeInputStreamSilently(is);
      }
      propiedades = p;
    }
    return propiedades;
  }
}
