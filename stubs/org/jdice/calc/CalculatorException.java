/*
 * Stand-in for org.jdice.calc.CalculatorException of the jdice calc library (not served by Maven Central):
 * the error raised when an expression cannot be evaluated. Only what FormulaHelper uses.
 */
package org.jdice.calc;

public class CalculatorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CalculatorException(String message, Throwable cause) {
        super(message, cause);
    }
}
