/*
 * Checked exception carrying an error code, a message key, format parameters, a default message
 * text, an optional detailed message and a TraceInfo. getMessage prefers the default message
 * formatted with the parameters and otherwise falls back to the message given to Exception.
 * getDetailedMessage returns a stored detailed text or builds a multi-line report of every field,
 * the stack trace and the deepest cause.
 */
package es.seltedor.common.util.exceptions;

import es.seltedor.common.util.debug.DebugOperations;

import java.text.MessageFormat;
import java.util.Arrays;

public class ExtendedException extends Exception {

  private String code = null;
  private String messageKey = null;
  private Object[] messageParams = null;
  private String defaultMessage = null;
  private String detailedMessage = null;
  private TraceInfo traceInfo = null;

  protected ExtendedException() {
    super();
  }


  public ExtendedException(Throwable throwable) {
    super(throwable);
  }


  public ExtendedException(MessagesEnum msg, Object[] params, Throwable throwable,
      TraceInfo traceInfo) {
    // The message passed to Exception is the enum's default text, else the cause's message, else
    // an empty string; getMessage only shows it when no default message is set.
    super((msg != null ? msg.getDefaultMessage()
        : (throwable != null ? throwable.getMessage() : "")), throwable);
    if (msg != null) {
      code = msg.getCode();
      messageKey = msg.getMessageKey();
      defaultMessage = msg.getDefaultMessage();
      // Given params override the enum's placeholder params: ERR_REQUIREDLIB with {"X"} formats as
      // "...el componente X para...", while null params fall back to the enum's {""}.
      messageParams = (params != null ? params : msg.getMessageParams());
    }
    this.traceInfo = traceInfo;
  }

  public ExtendedException(Throwable throwable, String code, String messageKey,
      Object[] messageParams, String defaultMessage, String detailedMessage, TraceInfo traceInfo) {
    // A non-null detailedMessage here replaces the report that getDetailedMessage would otherwise
    // build.
    super(defaultMessage, throwable);
    this.code = code;
    this.messageKey = messageKey;
    this.messageParams = messageParams;
    this.defaultMessage = defaultMessage;
    this.detailedMessage = detailedMessage;
    this.traceInfo = traceInfo;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getMessageKey() {
    return messageKey;
  }

  public void setMessageKey(String messageKey) {
    this.messageKey = messageKey;
  }

  public Object[] getMessageParams() {
    return messageParams;
  }

  public void setMessageParams(Object[] messageParams) {
    this.messageParams = messageParams;
  }

  public String getDefaultMessageFormatted() {
    String result = null;
    // Without params the pattern is returned raw, so "{0}" stays literal; with params
    // MessageFormat fills the placeholders, e.g. "Error desconocido {0}" with {"42"} gives "Error
    // desconocido 42".
    if (messageParams != null && messageParams.length > 0) {
      result = MessageFormat.format(defaultMessage, messageParams);
    } else {
      result = defaultMessage;
    }
    return result;
  }

  public String getDefaultMessage() {
    return defaultMessage;
  }

  public void setDefaultMessage(String defaultMessage) {
    this.defaultMessage = defaultMessage;
  }

  public String getDetailedMessage() {
    // A stored detailed message, such as the one InternalErrorException sets, short-circuits the
    // generated report.
    if (detailedMessage != null) {
      return detailedMessage;
    }

    StringBuffer result =
        new StringBuffer("[" + DebugOperations.getShortNameForClass(getClass()) + ":");

    result.append("\n| Message=");
    result.append(this.getMessage());
    result.append("\n| Code='").append(code).append('\'');
    result.append("\n| MessageKey='").append(messageKey).append('\'');
    result.append("\n| MessageParams=").append(
        (messageParams == null ? "null" : Arrays.asList(messageParams).toString()));
    result.append("\n| DefaultMessage='").append(defaultMessage).append('\'');
    result.append("\n| TraceInfo=").append(traceInfo);
    result.append("\n| ExceptionClass=");
    result.append(getClass().getName());
    result.append("\n| StackTrace=");
    result.append(DebugOperations.getStackTraceAsString(this));

    Throwable t = getCause();
    // Walks to the deepest cause so the report shows the root error rather than the first wrapper;
    // a direct cause with no cause of its own is itself the root.
    while (t != null && (t.getCause() != null)) {
      t = t.getCause();
    }

    if (t != null) {
      result.append("\n| RootCause=");
      result.append(DebugOperations.getDetailedMessage(t));
    }
    result.append("\n|]");

    return result.toString();
  }

  public void setDetailedMessage(String detailedMessage) {
    this.detailedMessage = detailedMessage;
  }

  public TraceInfo getTraceInfo() {
    return traceInfo;
  }

  public void setTraceInfo(TraceInfo traceInfo) {
    this.traceInfo = traceInfo;
  }

  @Override
  public String getMessage() {
    // With the Throwable-only constructor no default message is set, so the message comes from
    // Exception, which for a non-null cause is the cause's toString().
    String defMessage = getDefaultMessageFormatted();
    if (defMessage != null) {
      return defMessage;
    }
    return super.getMessage();
  }
}
