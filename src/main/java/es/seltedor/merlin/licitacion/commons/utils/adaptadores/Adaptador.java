package es.seltedor.merlin.licitacion.commons.utils.adaptadores;

/**
 * Fragmentos de SQL/HQL que dependen de la base de datos, para montar las consultas de los DAO.
 */
public interface Adaptador {

    /**
     * @return La fecha y hora actuales de la base de datos.
     */
    String sysdate();

    /**
     * @param fecha Expresión de texto con una fecha "dd/MM/yyyy HH:mm:ss".
     * @return La expresión que la convierte en fecha.
     */
    String toDate(String fecha);

    /**
     * @return La concatenación de las dos expresiones de texto.
     */
    String concatenar(String expresion1, String expresion2);

    /**
     * @param texto Texto que se va a incluir entre comillas simples en una consulta.
     * @return El texto con las comillas simples escapadas.
     */
    String prevenirSQLInjection(String texto);

    /**
     * @return La expresión que da la longitud en bytes de la columna binaria.
     */
    String blobLength(String columna);

    /**
     * @param nombre Secuencia (o tabla, en las bases de datos sin secuencias) de la que se pide el siguiente valor.
     * @return La consulta SQL que devuelve el siguiente valor.
     */
    String getNextValueQuery(String nombre);
}
