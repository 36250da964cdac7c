/*
 * Holds one authorised person of a company from the contractors' register. EmpresaVO keeps these
 * in its authorizedAgent Vector, apart from the apoderados list, and RegistroContratistas looks
 * companies up by either relation.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import java.io.Serializable;

/**
 * Autorizado de una empresa del registro de contratistas.
 */
public class AuthorizedAgentVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nif;
    private String nombre;
    /**
     * Has the same meaning and array handling as in ApoderadoVO. This class has no mancomunado
     * flag.
     */
    private String[] listasProcedimientosAccesibles;

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String[] getListasProcedimientosAccesibles() {
        return listasProcedimientosAccesibles;
    }

    public void setListasProcedimientosAccesibles(String[] listasProcedimientosAccesibles) {
        this.listasProcedimientosAccesibles = listasProcedimientosAccesibles;
    }
}
