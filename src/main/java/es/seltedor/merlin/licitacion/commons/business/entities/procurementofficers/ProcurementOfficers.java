package es.seltedor.merlin.licitacion.commons.business.entities.procurementofficers;

import es.seltedor.merlin.licitacion.commons.vo.licitacion.ComponenteMesaVO;

import java.io.Serializable;
import java.util.Date;

public class ProcurementOfficers extends ComponenteMesaVO implements Serializable {

    /**
     * True only when tipoOficial is 2 or 4.
     */
    public boolean esSecSup() {
        // The initial 0 is overwritten straight away; getTipoOficial must return a non-null value
        // or the equals call fails.
        Integer sec = 0;
        sec = getTipoOficial();
        if (sec.equals(2) || sec.equals(4)) {
            return true;
        } else {
            return false;
        }
    }

    // ATRIBUTOS
    private byte[] certificado;// Contenido del certificado
    private Date fecCadCert;// Fecha de caducidad del certificado
    private Integer nivelDelegacion; // Nivel de delegación
    private Integer orden;// Orden en el que se utilizarán estos componentes de la mesa

    // GETTERS Y SETTERS
    public byte[] getCertificado() {
        return certificado;
    }

    /**
     * The array is kept as given, not copied, so later changes by the caller show through here;
     * the same holds for the Date in setFecCadCert.
     */
    public void setCertificado(byte[] certificado) {
        this.certificado = certificado;
    }

    public Date getFecCadCert() {
        return fecCadCert;
    }

    public void setFecCadCert(Date feccadcert) {
        this.fecCadCert = feccadcert;
    }

    /**
     * @return nivelDelegacion
     */
    public Integer getNivelDelegacion() {
        return nivelDelegacion;
    }

    /**
     * @param nivelDelegacion
     *            nivel de delegación a asignar.
     */
    public void setNivelDelegacion(Integer nivelDelegacion) {
        this.nivelDelegacion = nivelDelegacion;
    }

    /**
     * @return orden en el que se utilizarán estos componentes de la mesa.
     */
    public Integer getOrden() {
        return orden;
    }

    /**
     * @param orden
     *            a asignar orden en el que se utilizarán estos componentes de la mesa.
     */
    public void setOrden(Integer orden) {
        this.orden = orden;
    }

}
