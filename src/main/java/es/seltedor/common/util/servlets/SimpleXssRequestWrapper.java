/*
 * Request wrapper that cleans parameter values and the getHeader result each time they are read.
 * Every value runs through the PATTERNS removals in order, and the remaining < and > are then
 * escaped. Parameter names and map keys pass through unchanged.
 */
package es.seltedor.common.util.servlets;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Peticion cuyos parametros y cabeceras pasan por un filtro XSS sencillo: se quitan los bloques y
 * etiquetas script, los esquemas javascript:/vbscript:, los manejadores de eventos (onclick=...) y las
 * llamadas eval()/expression(), y se escapan los caracteres &lt; y &gt;.
 */
public class SimpleXssRequestWrapper extends HttpServletRequestWrapper {

    /**
     * Order matters here. The whole script block is removed before stray script tags, so
     * "<script>x</script>" vanishes with its body instead of leaving "x".
     */
    private static final Pattern[] PATTERNS = new Pattern[] {
            Pattern.compile("<script[^>]*>.*?</script\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL),
            Pattern.compile("</?script[^>]*>", Pattern.CASE_INSENSITIVE),
            Pattern.compile("(java|vb)script\\s*:", Pattern.CASE_INSENSITIVE),
            Pattern.compile("\\bon\\w+\\s*=", Pattern.CASE_INSENSITIVE),
            Pattern.compile("(eval|expression)\\s*\\(", Pattern.CASE_INSENSITIVE)
    };

    public SimpleXssRequestWrapper(HttpServletRequest request) {
        super(request);
    }

    @Override
    public String getParameter(String name) {
        return stripXss(super.getParameter(name));
    }

    @Override
    public String[] getParameterValues(String name) {
        return stripXss(super.getParameterValues(name));
    }

    /**
     * Builds a new map on every call, filtering each value array, and leaves the underlying
     * request's map untouched.
     */
    @Override
    public Map getParameterMap() {
        Map result = new HashMap();
        for (Iterator it = super.getParameterMap().entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            result.put(entry.getKey(), stripXss((String[]) entry.getValue()));
        }
        return result;
    }

    @Override
    public String getHeader(String name) {
        return stripXss(super.getHeader(name));
    }

    private static String[] stripXss(String[] values) {
        if (values == null) {
            return null;
        }
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = stripXss(values[i]);
        }
        return result;
    }

    /**
     * Example: "<b onclick=go()>" loses "onclick=" to the fourth pattern and then becomes "&lt;b
     * go()&gt;". Escaping runs last because the patterns match on the literal brackets.
     */
    private static String stripXss(String value) {
        if (value == null) {
            return null;
        }
        String result = value;
        for (Pattern pattern : PATTERNS) {
            result = pattern.matcher(result).replaceAll("");
        }
        return result.replace("<", "&lt;").replace(">", "&gt;");
    }
}
