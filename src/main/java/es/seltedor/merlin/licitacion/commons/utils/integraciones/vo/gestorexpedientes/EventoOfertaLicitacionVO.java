/*
 * Adds a single bidder document string to the inherited event data, kept in a plain getter and
 * setter pair with no validation.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes;

import java.io.Serializable;

/**
 * Evento de recepción de una oferta (ROF).
 */
public class EventoOfertaLicitacionVO extends EventoLicitacionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored exactly as given; null is accepted and no format is checked.
     */
    private String documentoLicitador;

    public String getDocumentoLicitador() {
        return documentoLicitador;
    }

    public void setDocumentoLicitador(String documentoLicitador) {
        this.documentoLicitador = documentoLicitador;
    }
}
