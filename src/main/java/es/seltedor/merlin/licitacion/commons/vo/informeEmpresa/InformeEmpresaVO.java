/*
 * Flat, serializable row of company report text fields: name, legal personality type, state,
 * country and province. Each is filled by its own setter and none is derived from another.
 */
package es.seltedor.merlin.licitacion.commons.vo.informeEmpresa;

import java.io.Serializable;

/**
 * Fila del informe de empresas.
 */
public class InformeEmpresaVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String razonSocial;
    private String tipoPersonalidad;
    /**
     * Free text; no code here restricts it to a fixed set of states.
     */
    private String estado;
    private String pais;
    private String provincia;

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public void setTipoPersonalidad(String tipoPersonalidad) {
        this.tipoPersonalidad = tipoPersonalidad;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }
}
