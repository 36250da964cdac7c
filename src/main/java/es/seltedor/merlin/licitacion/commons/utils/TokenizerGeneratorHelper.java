package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CallStatus;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/**
 * Compone la cadena de opciones que la página de ofertas presentadas trocea para mostrar las
 * acciones de la empresa sobre un expediente: pares "código~descripción" separados por
 * Constantes.CADENA_SEPARACION2 y terminados en Constantes.CADENA_FIN. Las descripciones son las
 * de la página "ofertaPresentada" (Translations.ofertaPresentada.&lt;código&gt;) en el idioma recibido.
 */
public class TokenizerGeneratorHelper implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String PAGINA = "ofertaPresentada";

    /** Consultar la oferta presentada. */
    private static final String OPCION_CONSULTAR = "CONSULTAR";
    /** Consultar el contrato (filas de contratos, sin oferta). */
    private static final String OPCION_CONTRATO = "CONTRATO";
    /** Completar el envío de la oferta mientras dura el plazo de presentación. */
    private static final String OPCION_CONTINUAR_ENVIO = "CONTINUAR_ENVIO";
    /** Presentar la oferta final (estado PO). */
    private static final String OPCION_OFERTA_FINAL = "OFERTA_FINAL";
    /** Entrar en la subasta electrónica (estado FS). */
    private static final String OPCION_SUBASTA = "SUBASTA";

    /**
     * @param expediente Expediente.
     * @param oferta Oferta de la empresa (vacía, sin expediente, en las filas de contratos).
     * @param estado Estado con el que se muestra el expediente (null: el del expediente).
     * @param locale Idioma de las descripciones.
     */
    public String componerTokenizerOpcion(CallForTenders expediente, Tenders oferta, CallStatus estado, Locale locale) {
        String codEstado = estado != null ? estado.getCodigo() : expediente.getEstadoExp();
        TraductorPagina traductor = new TraductorPagina();
        traductor.setIdioma(DescripcionPagina.getIdioma(locale));
        StringBuilder result = new StringBuilder();

        if (oferta == null || oferta.getIdExpediente() == null) {
            anadirOpcion(result, OPCION_CONTRATO, traductor);
        } else {
            anadirOpcion(result, OPCION_CONSULTAR, traductor);
            if (BasicTypesOperations.equals(codEstado, Constantes.ESTADOLIC_PLAZO_PRESENTACION)
                    && !"S".equals(oferta.getEnvioCompleto())
                    && (expediente.getFecAmpPlazoPresen() == null || expediente.getFecAmpPlazoPresen().after(new Date()))) {
                anadirOpcion(result, OPCION_CONTINUAR_ENVIO, traductor);
            }
            if (BasicTypesOperations.equals(codEstado, Constantes.ESTADOLIC_PENDIENTE_OFERTA_FINAL)
                    && !"S".equals(oferta.getFinalEnvioCompleto())) {
                anadirOpcion(result, OPCION_OFERTA_FINAL, traductor);
            }
            if (BasicTypesOperations.equals(codEstado, Constantes.ESTADOLIC_FASE_DE_SUBASTA_ELECTRONICA)) {
                anadirOpcion(result, OPCION_SUBASTA, traductor);
            }
        }
        return result.append(Constantes.CADENA_FIN).toString();
    }

    private static void anadirOpcion(StringBuilder result, String codigo, TraductorPagina traductor) {
        if (result.length() > 0) result.append(Constantes.CADENA_SEPARACION2);
        result.append(codigo).append(Constantes.CADENA_SEPARACION).append(traductor.getDescripcion(PAGINA, codigo));
    }
}
