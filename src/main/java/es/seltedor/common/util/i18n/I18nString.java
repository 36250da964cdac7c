/*
 * Pairs a message-bundle key with fallback text. Both are fixed at construction, only the key has
 * a getter, and toString shows both.
 */
package es.seltedor.common.util.i18n;

import java.io.Serializable;

/**
 * Texto internacionalizable: clave del bundle (puede ser null) y texto por defecto.
 */
public class I18nString implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The key may be null, leaving only the default text.
   */
  private String key = null;
  private String defaultValue = null;

  public I18nString(String key, String defaultValue) {
    super();
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public String getKey() {
    return key;
  }

  @Override
  public String toString() {
    return new StringBuffer("I18nString{key='").append(key).append("', defaultValue='").append(defaultValue)
        .append("'}").toString();
  }
}
