/*
 * Stand-in for org.jdice.calc.Num of the jdice calc library (not served by Maven Central): a number
 * operand or result. Only the members FormulaHelper calls.
 */
package org.jdice.calc;

public class Num {

    private final double value;

    public Num(int value) {
        this.value = value;
    }

    public Num(double value) {
        this.value = value;
    }

    public float floatValue() {
        return (float) value;
    }

    public double doubleValue() {
        return value;
    }
}
