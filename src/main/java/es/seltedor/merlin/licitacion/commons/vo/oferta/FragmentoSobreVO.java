/*
 * Holds the data that identifies one fragment of a sobre: the source portal, the expediente number
 * and id, the company cif, the sobre type, the document name, and the licitador's dni and
 * puestoComponente. It is a mutable bean whose setters store values as given.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import java.io.Serializable;

public class FragmentoSobreVO implements Serializable {

    private String procedencia; //Portal del que provienen los datos
    private String numExp;
    private String cifEmp;
    private String tipoSobre;
    private String nombreDoc;
    private String dniLicitador;
    private String puestoComponente;
    /**
     * Primitive int, so it reads 0 when never set, while every String field here reads null;
     * callers cannot tell an unset id from an id of 0.
     */
    private int idExpediente;

    public void setProcedencia(String porc) {
        this.procedencia = porc;
    }

    public String getProcedencia() {
        return procedencia;
    }

    public void setNumExp(String exp) {
        this.numExp = exp;
    }

    public String getNumExp() {
        return numExp;
    }
    
    public void setIdExpediente(int id) {
        this.idExpediente = id;
    }

    public int getIdExpediente() {
        return idExpediente;
    }

    public void setCifEmp(String cif) {
        this.cifEmp = cif;
    }

    public String getCifEmp() {
        return cifEmp;
    }

    public void setTipoSobre(String tipo) {
        this.tipoSobre = tipo;
    }

    public String getTipoSobre() {
        return tipoSobre;
    }

    public void setNombreDoc(String nombre) {
        this.nombreDoc = nombre;
    }

    public String getNombreDoc() {
        return nombreDoc;
    }

    public void setDniLicitador(String dni) {
        this.dniLicitador = dni;
    }

    public String getDniLicitador() {
        return dniLicitador;
    }

    public void setPuestoComponente(String puestoComp) {
        this.puestoComponente = puestoComp;
    }

    public String getPuestoComponente() {
        return puestoComponente;
    }
}
