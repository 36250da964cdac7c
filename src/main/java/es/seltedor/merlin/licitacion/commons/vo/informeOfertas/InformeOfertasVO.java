/*
 * Serializable row of the offers report. It combines expediente data (id, number, procedure and
 * contract type, maximum amount), its CPA and CPV subject code lists, and the bidding company's
 * name, tax id and telematic flag.
 */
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
    /**
     * A Double, so the amount carries binary floating-point rounding, and null means no amount was
     * set.
     */
    private Double importeMax;
    /**
     * Both subject lists are kept by reference: the getter returns the same list that was set, so
     * adding to it changes this row.
     */
    private List<String> materiasCPA;
    private List<String> materiasCPV;
    private String razonSocialEmpresa;
    /**
     * A String rather than a boolean; no check here limits which text it holds.
     */
    private String esTelematica;
    private String cifEmp;

    public void setIdExp(Integer idExp) {
        this.idExp = idExp;
    }

    public void setNumeroExpediente(String numeroExpediente) {
        this.numeroExpediente = numeroExpediente;
    }

    public void setTipoProcedimiento(String tipoProcedimiento) {
        this.tipoProcedimiento = tipoProcedimiento;
    }

    public void setTipoContrato(String tipoContrato) {
        this.tipoContrato = tipoContrato;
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

    public void setRazonSocialEmpresa(String razonSocialEmpresa) {
        this.razonSocialEmpresa = razonSocialEmpresa;
    }

    public void setEsTelematica(String esTelematica) {
        this.esTelematica = esTelematica;
    }

    public void setCifEmp(String cifEmp) {
        this.cifEmp = cifEmp;
    }
}
