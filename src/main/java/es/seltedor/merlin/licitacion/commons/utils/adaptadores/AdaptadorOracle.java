/*
 * Builds Oracle SQL fragments as plain text for the DAO queries; no method opens a connection.
 */
package es.seltedor.merlin.licitacion.commons.utils.adaptadores;

/**
 * Adaptador para Oracle.
 */
public class AdaptadorOracle implements Adaptador {

    public String sysdate() {
        return "sysdate";
    }

    public String toDate(String fecha) {
        // The mask reads dd/MM/yyyy HH:mm:ss with a 24-hour clock.
        return "to_date(" + fecha + ", 'DD/MM/YYYY HH24:MI:SS')";
    }

    public String concatenar(String expresion1, String expresion2) {
        return expresion1 + " || " + expresion2;
    }

    public String prevenirSQLInjection(String texto) {
        // Doubles each single quote, so O'Neil becomes O''Neil; null stays null.
        return texto == null ? null : texto.replace("'", "''");
    }

    public String blobLength(String columna) {
        return "dbms_lob.getlength(" + columna + ")";
    }

    public String getNextValueQuery(String nombre) {
        return "select " + nombre + ".nextval from dual";
    }
}
