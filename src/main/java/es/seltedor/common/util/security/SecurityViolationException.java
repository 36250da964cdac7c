/*
 * Exception for a disallowed operation. Its one constructor passes the cause to ExtendedException
 * and then copies the code, message key, parameters, default message and detailed message into the
 * inherited fields through setters.
 */
package es.seltedor.common.util.security;

import es.seltedor.common.util.exceptions.ExtendedException;

/**
 * Intento de operacion no permitida (credencial bloqueada, respuesta secreta erronea...).
 */
public class SecurityViolationException extends ExtendedException {

  public SecurityViolationException(String code, String messageKey, Object[] messageParams,
      String defaultMessage, String detailedMessage, Throwable throwable) {
    super(throwable);
    this.setCode(code);
    this.setMessageKey(messageKey);
    this.setMessageParams(messageParams);
    this.setDefaultMessage(defaultMessage);
    this.setDetailedMessage(detailedMessage);
  }
}
