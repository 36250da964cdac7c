/*
 * Holds the event for the signing of a contract. It adds the awardee's identifier and a lot number
 * to the common event data it inherits from EventoLicitacionVO.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes;

import java.io.Serializable;

/**
 * Evento de firma de un contrato (FFC).
 */
public class EventoContratoLicitacionVO extends EventoLicitacionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String identificadorAdjudicatario;
    /**
     * A String, so lot identifiers that are not numeric, or that have leading zeros, are kept as
     * given.
     */
    private String lotNumber;

    public String getIdentificadorAdjudicatario() {
        return identificadorAdjudicatario;
    }

    public void setIdentificadorAdjudicatario(String identificadorAdjudicatario) {
        this.identificadorAdjudicatario = identificadorAdjudicatario;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }
}
