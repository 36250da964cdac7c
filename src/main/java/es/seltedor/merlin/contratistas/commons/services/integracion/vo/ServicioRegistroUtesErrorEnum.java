/*
 * Lists ten failure reasons for UTE registration checks. ordinal() follows declaration order, so
 * inserting a value in the middle shifts the ordinals of the values after it.
 */
package es.seltedor.merlin.contratistas.commons.services.integracion.vo;

public enum ServicioRegistroUtesErrorEnum {

    NO_HAY_UTE, ESTADO_INVALIDO, NUMERO_EMPRESAS_INSUFICIENTE,
    PORCENTAJE_INVALIDO, NO_HAY_DIRECCION_NOTIFICACION,
    NO_HAY_DOCUMENTO_INTENCIONES, NO_HAY_FIRMA_DOCUMENTO_INTENCIONES,
    NO_HAY_APODERADO_UNICO, NO_HAY_EXPEDIENTE, PLAZO_OFERTAS_EXPIRADO;
}
