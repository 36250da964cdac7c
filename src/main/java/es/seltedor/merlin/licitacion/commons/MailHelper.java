package es.seltedor.merlin.licitacion.commons;

import es.seltedor.merlin.commons.commons.services.correo.ServidorCorreo;

/**
 * Utilidades para componer el cuerpo de los correos a partir de plantillas. Usa las de ServidorCorreo.
 */
public class MailHelper {

    private MailHelper() {
    }

    /**
     * Carga el contenido de un fichero de texto (sin saltos de línea).
     * @return El contenido o null si no se puede leer.
     */
    public static String cargarFicheroTexto(String rutaFichero) {
        return ServidorCorreo.cargarFicheroTexto(rutaFichero);
    }

    /**
     * Sustituye en el texto cada marca de reemplazar por el valor de la misma posición.
     */
    public static String reemplazarValores(String texto, String[] reemplazar, String[] valores) {
        return ServidorCorreo.reemplazarValores(texto, reemplazar, valores);
    }
}
