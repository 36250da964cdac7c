package es.seltedor.merlin.licitacion.commons.vo.informeEmpresa;

import java.io.Serializable;

/**
 * Fila del informe de empresas.
 */
public class InformeEmpresaVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String razonSocial;
    private String tipoPersonalidad;
    private String estado;
    private String pais;
    private String provincia;

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getTipoPersonalidad() {
        return tipoPersonalidad;
    }

    public void setTipoPersonalidad(String tipoPersonalidad) {
        this.tipoPersonalidad = tipoPersonalidad;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }
}
