/*
 * Fixed catalogue of error messages. Each constant has a numeric code string, a resource key, a
 * Spanish default text with MessageFormat placeholders and a parameter array with one blank entry
 * per placeholder. ExtendedException copies these values and uses the parameters when it is given
 * none, and toString formats the text with them.
 */
package es.seltedor.common.util.exceptions;

import java.text.MessageFormat;

public enum MessagesEnum {
  ERR_FIELDRANGE("801", "errors.FieldRange",
      "El campo \" {0} \" debe tener un valor entre \" {1} \" y \" {2} \"", new Object[] {"", "",
          ""}), ERR_FIELDREQUIRED("802", "errors.FieldRequired",
      "Es necesario especificar el campo \" {0} \"", new Object[] {""}), ERR_INVALIDFORMAT("810",
      "errors.InvalidFormat", "El valor indicado para el campo \" {0} \" no tiene el formato requerido (\" {1} \")",
      new Object[] {"", ""}), ERR_INVALIDCREDENTIAL("860", "errors.InvalidCredentials",
      "La credencial suministrada no se corresponde con la requerida", new Object[] {}), ERR_INVALIDSTATUS(
      "850", "errors.InvalidStatus",
      "El estado actual no permite ejecutar la operación requerida", new Object[] {}), ERR_REQUIREDLIB(
      "901", "errors.RequiredLib", "Se requiere el componente {0} para poder ejecutar la operación requerida", new Object[] {""}), ERR_UNKNOWNERROR(
      "999", "errors.UnknownError", "Error desconocido {0}", new Object[] {""}), ERR_NOERROR("0",
      "errors.NoError", "Operación ejecutada sin errores", new Object[] {});


  private String code = null;
  private String messageKey = null;
  private Object[] messageParams = null;
  private String defaultMessage = null;

  /**
   * Argument order puts the default text before the parameters, matching the constant declarations
   * above.
   */
  MessagesEnum(String code, String messageKey, String defaultMessage, Object[] messageParams) {
    this.code = code;
    this.messageKey = messageKey;
    this.messageParams = messageParams;
    this.defaultMessage = defaultMessage;
  }

  public String getCode() {
    return code;
  }

  public String getMessageKey() {
    return messageKey;
  }

  /**
   * Returns the enum's own array, so changing its elements changes the defaults that every later
   * use of the constant sees.
   */
  public Object[] getMessageParams() {
    return messageParams;
  }

  public String getDefaultMessage() {
    return defaultMessage;
  }

  @Override
  public String toString() {
    final StringBuffer sb = new StringBuffer();
    sb.append("MessagesEnum{ (").append(code).append(") ");
    // With the blank defaults, ERR_FIELDREQUIRED renders as "(802) Es necesario especificar el
    // campo "  "", while ERR_NOERROR's empty array leaves its text unformatted.
    sb.append((messageParams != null && messageParams.length > 0) ? MessageFormat.format(
        defaultMessage, messageParams) : defaultMessage);
    sb.append('}');
    return sb.toString();
  }
}
