/*
 * Serializable record of one member of an expediente's contracting board. It holds the expediente
 * id, NIF, name, an officer type code and attendance text, each with a getter and a setter.
 */
package es.seltedor.merlin.licitacion.commons.vo.licitacion;

import java.io.Serializable;

/**
 * Componente de la mesa de contratación de un expediente. Superclase de las entidades ProcurementOfficers y HistoryProcurementOfficers.
 */
public class ComponenteMesaVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer idExpediente;
    private String nif;
    private String nombre;
    /**
     * Integer code, so it stays null when the type was never set; this class gives its numbers no
     * meaning.
     */
    private Integer tipoOficial;
    /**
     * Attendance kept as free text; nothing here limits its values.
     */
    private String asistencia;

    public Integer getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Integer getTipoOficial() {
        return tipoOficial;
    }

    public void setTipoOficial(Integer tipoOficial) {
        this.tipoOficial = tipoOficial;
    }

    public String getAsistencia() {
        return asistencia;
    }

    public void setAsistencia(String asistencia) {
        this.asistencia = asistencia;
    }
}
