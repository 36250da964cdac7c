package es.seltedor.merlin.licitacion.commons.vo.informeOfertas;

import java.io.Serializable;
import java.util.List;

/**
 * Fila del informe de ofertas.
 */
public class InformeOfertasVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer idExp;
    private String numeroExpediente;
    private String tipoProcedimiento;
    private String tipoContrato;
    private Double importeMax;
    private List<String> materiasCPA;
    private List<String> materiasCPV;
    private String razonSocialEmpresa;
    private String esTelematica;
    private String cifEmp;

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

    public String getTipoProcedimiento() {
        return tipoProcedimiento;
    }

    public void setTipoProcedimiento(String tipoProcedimiento) {
        this.tipoProcedimiento = tipoProcedimiento;
    }

    public String getTipoContrato() {
        return tipoContrato;
    }

    public void setTipoContrato(String tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    public Double getImporteMax() {
        return importeMax;
    }

    public void setImporteMax(Double importeMax) {
        this.importeMax = importeMax;
    }

    public List<String> getMateriasCPA() {
        return materiasCPA;
    }

    public void setMateriasCPA(List<String> materiasCPA) {
        this.materiasCPA = materiasCPA;
    }

    public List<String> getMateriasCPV() {
        return materiasCPV;
    }

    public void setMateriasCPV(List<String> materiasCPV) {
        this.materiasCPV = materiasCPV;
    }

    public String getRazonSocialEmpresa() {
        return razonSocialEmpresa;
    }

    public void setRazonSocialEmpresa(String razonSocialEmpresa) {
        this.razonSocialEmpresa = razonSocialEmpresa;
    }

    public String getEsTelematica() {
        return esTelematica;
    }

    public void setEsTelematica(String esTelematica) {
        this.esTelematica = esTelematica;
    }

    public String getCifEmp() {
        return cifEmp;
    }

    public void setCifEmp(String cifEmp) {
        this.cifEmp = cifEmp;
    }
}
