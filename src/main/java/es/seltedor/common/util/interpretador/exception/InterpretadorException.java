/*
 * Checked exception raised when the certificate interpreter cannot be built, optionally keeping
 * the underlying cause.
 */
package es.seltedor.common.util.interpretador.exception;

public class InterpretadorException extends Exception {

	public InterpretadorException() {
		super();
	}

	public InterpretadorException(String mensajeError) {
		super(mensajeError);
	}

	public InterpretadorException(String mensajeError, Throwable excepcionRaiz) {
		super(mensajeError, excepcionRaiz);
	}
}
