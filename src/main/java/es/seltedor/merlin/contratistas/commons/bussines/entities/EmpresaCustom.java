package es.seltedor.merlin.contratistas.commons.bussines.entities;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApoderadoVO;

import java.io.Serializable;
import java.util.List;

/**
 * Empresa componente de una UTE tal como se muestra en el resumen XML y en el informe de la UTE
 * (ServicioRegistroUtes.generarXML / obtenerDatosUTE).
 */
public class EmpresaCustom implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cif;
    private String nombre;
    /** Empresa lider de la UTE. */
    private Boolean lider;
    /** Porcentaje de participacion en la UTE. */
    private Double participacion;
    /** Apoderados de la empresa. */
    private List<ApoderadoVO> apoderados;

    public String getCif() {
        return cif;
    }

    public void setCif(final String cif) {
        this.cif = cif;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(final String nombre) {
        this.nombre = nombre;
    }

    public Boolean getLider() {
        return lider;
    }

    public void setLider(final Boolean lider) {
        this.lider = lider;
    }

    public Double getParticipacion() {
        return participacion;
    }

    public void setParticipacion(final Double participacion) {
        this.participacion = participacion;
    }

    public List<ApoderadoVO> getApoderados() {
        return apoderados;
    }

    public void setApoderados(final List<ApoderadoVO> apoderados) {
        this.apoderados = apoderados;
    }
}
