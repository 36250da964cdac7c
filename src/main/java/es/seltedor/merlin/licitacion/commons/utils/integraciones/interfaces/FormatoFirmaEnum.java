package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

/**
 * Formatos de firma que se pueden pedir en OpcionesFirma.
 */
public enum FormatoFirmaEnum {
    CADES,
    PADES,
    XADES_ENVELOPED,
    XADES_DETACHED
}
