/*
 * Holds a status code with two description texts as a serializable bean, filled through its
 * setters and read back either field by field or through getDescripcion, which picks one text by
 * locale.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;

import java.io.Serializable;
import java.util.Locale;

public class CallStatus
        implements Serializable {

    private String codigo;

    private String descripcionES;

    private String descripcionGL;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcionES() {
        return descripcionES;
    }

    public void setDescripcionES(String descripcionES) {
        this.descripcionES = descripcionES;
    }

    public String getDescripcionGL() {
        return descripcionGL;
    }

    public void setDescripcionGL(String descripcionGL) {
        this.descripcionGL = descripcionGL;
    }

    /**
     * Returns descripcionES only when the locale matches Constantes.MAIN_LANGUAGE according to
     * BasicTypesOperations.equals; every other locale gets descripcionGL, even if that field is
     * null.
     */
    public String getDescripcion(Locale l) {
        if (BasicTypesOperations.equals(l, Constantes.MAIN_LANGUAGE)) {
            return getDescripcionES();
        } else {
            return getDescripcionGL();
        }
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes; a null field is written as the text null, since
        // StringBuilder.append prints null that way.
        final StringBuilder sb = new StringBuilder();
        sb.append("CallStatus");
        sb.append("{codigo='").append(codigo).append('\'');
        sb.append(", descripcionES='").append(descripcionES).append('\'');
        sb.append(", descripcionGL='").append(descripcionGL).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
