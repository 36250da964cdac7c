/*
 * Collects context for an error report: a code location plus request, session, user and client
 * identifiers. Each value is filled in through its own setter. There are no getters, so the values
 * come back out only through toString.
 */
package es.seltedor.common.util.exceptions;

import java.io.Serializable;

/**
 * Datos de contexto (peticion, sesion, usuario, cliente, punto del codigo) que acompa&ntilde;an a
 * una ExtendedException. Ver ApplicationContextProvider.newTraceInfoFor.
 */
public class TraceInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private String className = null;
  private String methodName = null;
  /**
   * -1 marks a line number that was never set, and toString prints it as it is.
   */
  private int lineNumber = -1;
  private String requestId = null;
  private String sessionId = null;
  private String userId = null;
  private String clientId = null;

  public void setClassName(String className) {
    this.className = className;
  }

  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }

  public void setLineNumber(int lineNumber) {
    this.lineNumber = lineNumber;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  /**
   * Each string field is shown in quotes, so an unset one appears as 'null', while lineNumber is
   * printed without quotes.
   */
  @Override
  public String toString() {
    return new StringBuffer("TraceInfo{className='").append(className)
        .append("', methodName='").append(methodName)
        .append("', lineNumber=").append(lineNumber)
        .append(", requestId='").append(requestId)
        .append("', sessionId='").append(sessionId)
        .append("', userId='").append(userId)
        .append("', clientId='").append(clientId)
        .append("'}").toString();
  }
}
