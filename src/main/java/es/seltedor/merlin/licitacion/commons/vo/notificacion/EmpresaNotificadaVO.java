package es.seltedor.merlin.licitacion.commons.vo.notificacion;

import java.io.Serializable;

/**
 * Valor objeto con los datos del Empresa a notificadar
 *
 */
public class EmpresaNotificadaVO implements Serializable {

    /**
     * Every field starts as "", so an unset value reads as empty, not null, unless a setter is
     * given null.
     */
    private String regCon = "";
    private String razon = "";
    private String cif = "";
    private String nifApoderado = "";
    private String nombreApoderado = "";

    public EmpresaNotificadaVO() {
    }

    /**
     * @param cif the cif to set
     */
    public void setCif(String cif) {
        this.cif = cif;
    }

    /**
     * @return the cif
     */
    public String getCif() {
        return cif;
    }

    /**
     * @param reg the regCon to set
     */
    public void setRegCon(String reg) {
        this.regCon = reg;
    }

    /**
     * @return the regCon
     */
    public String getRegCon() {
        return regCon;
    }

    /**
     * @param razon the razon to set
     */
    public void setRazon(String razon) {
        this.razon = razon;
    }

    /**
     * @return the razon
     */
    public String getRazon() {
        return razon;
    }

    /**
     * @param nif the nifApoderado to set
     */
    public void setNifApoderado(String nif) {
        this.nifApoderado = nif;
    }

    /**
     * @return the nifApoderado
     */
    public String getNifApoderado() {
        return nifApoderado;
    }

    /**
     * @param nombre the nombreApoderado to set
     */
    public void setNombreApoderado(String nombre) {
        this.nombreApoderado = nombre;
    }

    /**
     * @return the nombreApoderado
     */
    public String getNombreApoderado() {
        return nombreApoderado;
    }

    /**
     * Returns fixed text, so none of the company or representative data reaches the output.
     */
    public String toString() {
        return "empresa notificacion";
    }
}
