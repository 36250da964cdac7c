/*
 * Internal-error exception that stores its fields through the setters, so getMessage uses the
 * given default message and getDetailedMessage returns the given detailed text instead of building
 * a report.
 */
package es.seltedor.common.util.exceptions;

public class InternalErrorException extends ExtendedException {


  public InternalErrorException(String code, String messageKey, Object[] messageParams,
      String defaultMessage, String detailedMessage, Throwable throwable) {
    super(throwable);
    this.setCode(code);
    this.setMessageKey(messageKey);
    this.setMessageParams(messageParams);
    this.setDefaultMessage(defaultMessage);
    this.setDetailedMessage(detailedMessage);
  }

  public InternalErrorException(ExtendedException e) {
    // When e has no stored detailed text, e.getDetailedMessage() builds e's full report, and that
    // text becomes this exception's fixed detailed message; e's cause, not e, becomes the cause.
    this(e.getCode(), e.getMessageKey(), e.getMessageParams(), e.getDefaultMessage(), e
        .getDetailedMessage(), e.getCause());
  }

  public InternalErrorException(MessagesEnum messagesEnum, Object[] messageParams,
      String detailedMessage, Throwable e) {
    // Params are used as passed, with no fallback to the enum's placeholders; the detailed text
    // falls back to the cause's message, then to null.
    this(messagesEnum.getCode(), messagesEnum.getMessageKey(), messageParams,
        messagesEnum.getDefaultMessage(), (detailedMessage != null) ? detailedMessage
            : (e != null) ? e.getMessage() : null, e);

  }
}
