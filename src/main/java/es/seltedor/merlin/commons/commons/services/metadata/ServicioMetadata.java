package es.seltedor.merlin.commons.commons.services.metadata;

import es.seltedor.common.util.metadata.PropertyMetadata;

/**
 * Metadatos (etiqueta, obligatoriedad, longitudes, formato...) de las propiedades que muestran los
 * formularios. La aplicaci&oacute;n web aporta la implementaci&oacute;n (bean "ServicioMetadata").
 */
public interface ServicioMetadata {

  /**
   * @return los metadatos de la propiedad, o <code>null</code> si no hay
   */
  PropertyMetadata getMetadataFor(String propertyId);
}
