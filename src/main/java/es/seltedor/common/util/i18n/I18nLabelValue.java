package es.seltedor.common.util.i18n;

import java.io.Serializable;

/**
 * Opcion de una lista de valores (PropertyMetadata.validValues): etiqueta internacionalizable y
 * valor. Nada construye ni lee aun las opciones, asi que no tiene miembros.
 */
public class I18nLabelValue implements Serializable {

  private static final long serialVersionUID = 1L;
}
