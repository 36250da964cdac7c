package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes;

/**
 * Tipos de evento que el SLE envía al gestor de expedientes. El código es el que se escribe en el
 * atributo eventType del documento del evento y el que se guarda en la bandeja de eventos.
 */
public enum TipoEventoLicitacionEnum {

    /** Fin del plazo de presentación de ofertas (documento "event"). */
    FAL("FAL"),
    /** Recepción de una oferta (documento EXPEDIENTE_LICITACION con ID_OFERTA). */
    ROF("ROF");

    private String code;

    private TipoEventoLicitacionEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
