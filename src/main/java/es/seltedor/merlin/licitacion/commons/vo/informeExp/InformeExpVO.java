/*
 * Holds summary data for one case report: a numeric id, the case number, contract and procedure
 * types, a maximum amount and two lists of codes. Fields start null and are stored as given. The
 * lists are kept by reference, not copied, so later changes to a passed list show through the
 * getters. toString renders every field except the id.
 */
package es.seltedor.merlin.licitacion.commons.vo.informeExp;

import java.io.Serializable;
import java.util.List;

public class InformeExpVO implements Serializable{

    private Integer idExp;
    private String numeroExpediente;
    private String tipoContrato;
    private String tipoProcedimiento;
    /**
     * Boxed Double, so it can be null when no amount has been set.
     */
    private Double importeMax;
    private List<String> materiasCPV;
    private List<String> materiasCPA;

    public Integer getIdExp() {
        return idExp;
    }

    public void setIdExp(Integer idExp) {
        this.idExp = idExp;
    }

    public String getNumeroExpediente() {
        return numeroExpediente;
    }

    public void setNumeroExpediente(String numeroExpediente) {
        this.numeroExpediente = numeroExpediente;
    }

    public String getTipoContrato() {
        return tipoContrato;
    }

    public void setTipoContrato(String tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    public String getTipoProcedimiento() {
        return tipoProcedimiento;
    }

    public void setTipoProcedimiento(String tipoProcedimiento) {
        this.tipoProcedimiento = tipoProcedimiento;
    }

    public Double getImporteMax() {
        return importeMax;
    }

    public void setImporteMax(Double importeMax) {
        this.importeMax = importeMax;
    }

    public List<String> getMateriasCPV() {
        return materiasCPV;
    }

    public void setMateriasCPV(List<String> materiasCPV) {
        this.materiasCPV = materiasCPV;
    }

    public List<String> getMateriasCPA() {
        return materiasCPA;
    }

    public void setMateriasCPA(List<String> materiasCPA) {
        this.materiasCPA = materiasCPA;
    }

    /**
     * Builds the text in one chain and leaves out idExp. Each value prints through its own
     * toString. A standard list holding "a" and "b" shows as materiasCPV=[a, b], importeMax 1500.0
     * shows as importeMax=1500.0, and an unset field shows as null.
     */
    @Override
    public String toString() {
        return new StringBuilder("InformeExpVO [")
                .append("numeroExpediente=")
                .append(numeroExpediente)
                .append(", tipoContrato=")
                .append(tipoContrato)
                .append(", tipoProcedimiento=")
                .append(tipoProcedimiento)
                .append(", importeMax=")
                .append(importeMax)
                .append(", materiasCPV=")
                .append(materiasCPV)
                .append(", materiasCPA=")
                .append(materiasCPA)
                .append("]").toString();
    }
}
