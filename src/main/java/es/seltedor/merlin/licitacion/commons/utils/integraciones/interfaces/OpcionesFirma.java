package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

import java.io.Serializable;

/**
 * Opciones de una operación de firma: formato (CAdES por defecto), y si se pide sello de tiempo
 * y validación de los certificados (OCSP).
 */
public class OpcionesFirma implements Serializable {

    private static final long serialVersionUID = 1L;

    private FormatoFirmaEnum formato = FormatoFirmaEnum.CADES;
    private boolean solicitarSelloTiempo;
    private boolean solicitarValidacionCertificados;

    public FormatoFirmaEnum getFormato() {
        return formato;
    }

    public void setFormato(FormatoFirmaEnum formato) {
        this.formato = formato;
    }

    public boolean isSolicitarSelloTiempo() {
        return solicitarSelloTiempo;
    }

    public void setSolicitarSelloTiempo(boolean solicitarSelloTiempo) {
        this.solicitarSelloTiempo = solicitarSelloTiempo;
    }

    public boolean isSolicitarValidacionCertificados() {
        return solicitarValidacionCertificados;
    }

    public void setSolicitarValidacionCertificados(boolean solicitarValidacionCertificados) {
        this.solicitarValidacionCertificados = solicitarValidacionCertificados;
    }
}
