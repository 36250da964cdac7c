/*
 * Maps a language name to a locale key string, ignoring case: "GALEGO" gives "gl_ES" and "ingles"
 * gives "en_UK". Null or any other name yields null, so callers must supply their own fallback.
 */
package es.seltedor.common.util.commons;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class I18NOperations {

    private static final String CLSNAME = "I18NOperations";

    private static final Log _log = LogFactory.getLog(DateOperations.class);

    public static String idiomaToLocaleKey(String idioma){
        String result = null;
        if (idioma != null){
            if (idioma.equalsIgnoreCase("espanol")){ result = "es_ES"; }
            else if (idioma.equalsIgnoreCase("galego")){ result = "gl_ES"; }
            else if (idioma.equalsIgnoreCase("euskera")){ result = "eu_ES"; }
            else if (idioma.equalsIgnoreCase("ingles")){ result = "en_UK"; }
        }
        return result;
    }

}
