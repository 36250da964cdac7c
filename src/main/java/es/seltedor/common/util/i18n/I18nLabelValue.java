package es.seltedor.common.util.i18n;

import java.io.Serializable;

/**
 * Opcion de una lista de valores: etiqueta internacionalizable y valor.
 */
public class I18nLabelValue implements Serializable {

  private static final long serialVersionUID = 1L;

  private I18nString label = null;
  private String value = null;

  public I18nLabelValue(I18nString label, String value) {
    super();
    this.label = label;
    this.value = value;
  }

  public I18nString getLabel() {
    return label;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return new StringBuffer("I18nLabelValue{label=").append(label).append(", value='").append(value).append("'}")
        .toString();
  }
}
