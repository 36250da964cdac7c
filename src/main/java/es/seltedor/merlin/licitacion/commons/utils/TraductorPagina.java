package es.seltedor.merlin.licitacion.commons.utils;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Traduce los códigos de cualquier página al idioma fijado con setIdioma ("Espanol", "Gallego",
 * "Ingles"...). Es DescripcionPagina con la página indicada en cada consulta.
 */
public class TraductorPagina implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(TraductorPagina.class);

    private String idioma;

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    /**
     * @return La descripción de la clave de la página (Translations.&lt;pagina&gt;.&lt;clave&gt;) en el
     *         idioma fijado, o null si hay un error.
     */
    public String getDescripcion(String pagina, String clave) {
        try {
            return new DescripcionPagina(pagina, null).getDescripcion(clave, idioma);
        } catch (Exception e) {
            log.error("Error en getDescripcion(" + pagina + "," + clave + ", " + idioma + ")", e);
            return null;
        }
    }
}
