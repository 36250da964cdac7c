package es.seltedor.merlin.licitacion.commons.services.authcredential;

import es.seltedor.common.util.security.SecurityViolationException;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.AuthenticationCredential;

/**
 * Estructra de datos para devolver el resultado de una actualización/validación
 * sobre una credencial
 *
 */
public class AuthenticationCredentialResult {

    /**
     * Indicación de si la operación tuvo exito o no
     */
    private boolean successfulOperation = false;
    /**
     * Estado final de la credencial
     */
    private AuthenticationCredential credential = null;
    /**
     * Si se produjo un error durante aqucda operación
     */
    private SecurityViolationException exception = null;
    /**
     * Si hay errorCode que lo devuelvo
     */
    private Integer errorCode = null;

    /**
     * Comprueba si es una operación exitosa o no
     *
     * @return
     */
    public boolean isSuccessfulOperation() {
        return successfulOperation;
    }

    /**
     * Establece el si la operación se completo correctamente o no
     *
     * @param op
     */
    public void setSuccessfulOperation(boolean op) {

        // Independent of the exception field. Nothing here keeps the two in step.
        this.successfulOperation = op;

    }

    /**
     * Constructor del resultado
     *
     * @param credential
     * @param e
     */
    public AuthenticationCredentialResult(final AuthenticationCredential credential, final SecurityViolationException e) {

        this.credential = credential;
        this.exception = e;
        // Success depends only on whether an exception was passed. A failed result can still carry
        // the credential's final state.
        successfulOperation = (e == null);

    }
    /**
     * Constructor del resultado
     *
     * @param credential
     * @param e
     * @param codigoError
     */
    public AuthenticationCredentialResult(final AuthenticationCredential credential, final SecurityViolationException e,
             final Integer codigoError) {

        this.credential = credential;
        this.exception = e;
        successfulOperation = (e == null);
        // The error code is stored as given and never affects successfulOperation. Success can
        // therefore coexist with a non-null code.
        this.errorCode = codigoError;

    }


    /**
     * Constructor por defecto
     */
    public AuthenticationCredentialResult() {
        // Leaves successfulOperation false and every other field null until the setters run.
        super();
    }

    /**
     * @return the credential
     */
    public AuthenticationCredential getCredential() {
        return credential;
    }

    /**
     * @param credential the credential to set
     */
    public void setCredential(AuthenticationCredential credential) {
        this.credential = credential;
    }

    /**
     * @return the exception
     */
    public SecurityViolationException getException() {
        return exception;
    }

    /**
     * @param exception the exception to set
     */
    public void setException(SecurityViolationException exception) {
        // Does not recompute successfulOperation. A caller that sets an exception must also call
        // setSuccessfulOperation to keep the two consistent.
        this.exception = exception;
    }

    /**
     * @return the errorCode
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AuthenticationCredentialResult");
        sb.append("{successfulOperation=").append(successfulOperation);
        sb.append(", credential=").append(credential);
        sb.append(", exception=").append(exception);
        sb.append(", errorCode=").append(errorCode);
        sb.append('}');
        return sb.toString();
    }
}
