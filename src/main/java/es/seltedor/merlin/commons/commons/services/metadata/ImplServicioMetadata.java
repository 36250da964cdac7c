package es.seltedor.merlin.commons.commons.services.metadata;

import es.seltedor.common.util.metadata.PropertyMetadata;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;

import org.apache.log4j.Logger;

/**
 * Metadatos de las propiedades tomados de la configuraci&oacute;n del cliente en curso, claves
 * <code>PropertyMetadata.&lt;id&gt;.&lt;atributo&gt;</code>: type (clase Java, obligatoria para que la
 * propiedad tenga metadatos), domain (PropertyMetadata.PropertyDomain), minLength, maxLength, mandatory,
 * hidden y readOnly. Las etiquetas son las del bundle, labels.PropertyMetadata.&lt;id&gt;.label, etc.
 */
public class ImplServicioMetadata implements ServicioMetadata {

  private static final Logger _log = Logger.getLogger(ImplServicioMetadata.class);

  /** Prefijo de las claves de configuraci&oacute;n */
  public static final String PREFIJO = "PropertyMetadata.";

  public PropertyMetadata getMetadataFor(String propertyId) {
    SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
    String prefijo = PREFIJO + propertyId + ".";
    String tipo = cfg.getStringParameter(prefijo + "type");
    if (tipo == null) {
      return null;
    }
    try {
      PropertyMetadata metadata = new PropertyMetadata(Class.forName(tipo), propertyId);
      String dominio = cfg.getStringParameter(prefijo + "domain");
      if (dominio != null) {
        metadata.setDomain(PropertyMetadata.PropertyDomain.valueOf(dominio));
      }
      metadata.setLengthValidRange(cfg.getIntegerParameter(prefijo + "minLength", 0),
          cfg.getIntegerParameter(prefijo + "maxLength", null));
      if (cfg.getBooleanParameter(prefijo + "mandatory", false)) {
        metadata.setMandatory(true);
      }
      metadata.setHidden(cfg.getBooleanParameter(prefijo + "hidden", false));
      metadata.setReadOnly(cfg.getBooleanParameter(prefijo + "readOnly", false));
      return metadata;
    } catch (Exception e) {
      _log.error(".getMetadataFor() Metadatos mal configurados para '" + propertyId + "'", e);
      return null;
    }
  }
}
