package es.seltedor.merlin.licitacion.commons.utils.adaptadores;

import es.seltedor.merlin.licitacion.commons.utils.Propiedades;

import org.apache.log4j.Logger;

/**
 * Da el adaptador de la base de datos de la aplicación: la clase que indica la propiedad
 * ADAPTADOR_BD, o AdaptadorOracle si no se indica o no se puede cargar. No necesita Spring.
 */
public class FactoriaAdaptador {

    private static final Logger _log = Logger.getLogger(FactoriaAdaptador.class);

    private static final String PROPIEDAD_ADAPTADOR = "ADAPTADOR_BD";

    private static Adaptador adaptador = null;

    private FactoriaAdaptador() {
    }

    public static synchronized Adaptador getAdaptador() {
        if (adaptador == null) {
            String clase = Propiedades.cargaPropiedad(PROPIEDAD_ADAPTADOR);
            if (clase != null && clase.trim().length() > 0) {
                try {
                    adaptador = (Adaptador) Class.forName(clase.trim()).newInstance();
                } catch (Exception e) {
                    _log.error(".getAdaptador() No se puede cargar el adaptador '" + clase + "'. Se usa AdaptadorOracle", e);
                }
            }
            if (adaptador == null) {
                adaptador = new AdaptadorOracle();
            }
        }
        return adaptador;
    }
}
