/*
 * Stand-in for org.jdice.calc.Calculator of the jdice calc library (not served by Maven Central): builds an
 * arithmetic expression from pieces (variables bound to values in order of appearance) and evaluates it.
 * Only the members FormulaHelper calls; the evaluation is handed to exp4j (net.objecthunter:exp4j).
 */
package org.jdice.calc;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Calculator {

    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private static final Pattern ALLOWED = Pattern.compile("[0-9.+\\-*/^%()\\s]*");

    private final StringBuilder text = new StringBuilder();

    public static Calculator builder() {
        return new Calculator();
    }

    /** Appends the expression of another calculator, in brackets when asked. */
    public Calculator expression(Calculator other, boolean withinBrackets) {
        text.append(withinBrackets ? "(" : "").append(other.text).append(withinBrackets ? ")" : "");
        return this;
    }

    /** Appends an expression piece; a variable in it must be bound. */
    public Calculator expression(String expression) throws ParseException {
        return expression(expression, new Object[0]);
    }

    /** Appends an expression piece, binding its variables, in order of appearance, to the values given. */
    public Calculator expression(String expression, Object... values) throws ParseException {
        Matcher m = IDENTIFIER.matcher(expression);
        StringBuffer bound = new StringBuffer();
        int i = 0;
        while (m.find()) {
            if (i >= values.length || values[i] == null) {
                throw new ParseException("Unbound variable " + m.group(), m.start());
            }
            Object v = values[i++];
            double d = v instanceof Num ? ((Num) v).doubleValue() : ((Number) v).doubleValue();
            m.appendReplacement(bound, "(" + BigDecimal.valueOf(d).toPlainString() + ")");
        }
        m.appendTail(bound);
        if (!ALLOWED.matcher(bound).matches()) {
            throw new ParseException("Illegal character in " + expression, 0);
        }
        text.append(bound);
        return this;
    }

    public Num calculate() {
        double result;
        try {
            result = new ExpressionBuilder(text.toString()).build().evaluate();
        } catch (RuntimeException e) {
            throw new CalculatorException(e.getMessage() + " in " + text, e);
        }
        if (Double.isNaN(result) || Double.isInfinite(result)) {
            throw new CalculatorException("Not a finite result: " + text, null);
        }
        return new Num(result);
    }
}
