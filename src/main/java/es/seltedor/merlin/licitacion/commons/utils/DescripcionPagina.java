package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.i18n.I18nManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Obtiene las descripciones traducidas de los codigos de una pagina.
 */
public class DescripcionPagina implements Serializable  {

	private static final Logger log = Logger.getLogger(DescripcionPagina.class);
	private static final Locale LOCALE_ES = new Locale("es", "ES"); //Espaniol
	private static final Locale LOCALE_GL = new Locale("gl", "ES"); //Gallego
	private static final Locale LOCALE_EN = new Locale("en"); //Ingles

	private String idPagina;
	private Map<Locale, ResourceBundle> bundles = new HashMap<Locale, ResourceBundle>();

	/**
	 * Construye el objeto DescripcionPagina que sera usado como bean
	 * en las paginas para descodificar los valores de codigos a descripciones.
	 * @param idPagina: Codigo que actua como identificador de la pagina
	 * @param dataSource: no se utiliza
	 */
	public DescripcionPagina(String idPagina, String dataSource) throws Exception {
            this.idPagina = idPagina;
	}

	/**
	 * Obtiene el identificador de la pagina asociada
	 */
	public String getIdPagina(){
		return idPagina;
	}
	/**
	 * Obtiene la descripcion asociada al codigo pasado para esta pagina
	 * @param id: Codigo para el que se desea obtener la descripcion asociada en
	 * el idioma pasado.
	 * @param idioma: Idioma en el que se desea la descripcion obtenida
	 * @return la descripcion traducida, o null si id o idioma son nulos o hay un error.
	 */
	public synchronized String getDescripcion(String id, String idioma) {

		// The method is synchronized, so calls on one shared instance run one at a time. For
		// example, idPagina "p1", id "x" and idioma "Ingles" look up "Translations.p1.x" in
		// English, with "???Ingles_Translations.p1.x???" passed as the fallback text. Any
		// exception is logged and null is returned.
		String descripcion = null;
		try {
			if(idioma == null || id == null) return null; //no se tratan nulos
			Locale l = getLocale(idioma);
			String key = "Translations."+idPagina+"."+id;
			descripcion = I18nManager.getInstance(ApplicationContextProvider.guessCurrentClientId()).translate(key, l, "???"+idioma + "_"+ key + "???");
		} catch (Exception e) {
			log.error("Error en getDescripcion("+idPagina+","+id+", "+idioma+")",e);
		}

		return descripcion;
	}

	/**
	 * Resuelve la conversion nombre de idioma -> Locale
	 * @param idioma nombre del idioma
	 * @return el locale correspondiente
	 */
	public static final Locale getLocale(String idioma){
		// Null input gives null. Matching trims the name and ignores case, and the accepted names
		// are distinct, so at most one check matches. Any unrecognised name falls back to
		// MAIN_LANGUAGE (es_ES).
		Locale l = null;
		if (idioma != null) {
			String i = idioma.trim();
			if (i.equalsIgnoreCase("Espanol")) l = LOCALE_ES;
			if (i.equalsIgnoreCase("Euskera") || i.equalsIgnoreCase("Gallego") || i.equalsIgnoreCase("Galego")) l = LOCALE_GL;
			if (i.equalsIgnoreCase("Ingles")) l = LOCALE_EN;
			if (l == null) l = Constantes.MAIN_LANGUAGE;
		}
		return l;
	}

	/**
	 * Metodo reverso al anterior - convierte el codigo de idioma
	 * Locale -> Espaniol
	 * @param l locale a convertir
	 * @return el nombre del idioma
	 */
	public static final String getIdioma(Locale l){
		// Null and any language other than gl or en give "Espanol". As a result,
		// getLocale(getIdioma(l)) always returns one of the three fixed locales.
		String idioma = "Espanol"; //por defecto
		if (l != null) {
			String language = l.getLanguage();
			if (language.equalsIgnoreCase("GL")) idioma = "Gallego";
			else if (language.equalsIgnoreCase("EN")) idioma = "Ingles";
		}
		return idioma;
	}
}
