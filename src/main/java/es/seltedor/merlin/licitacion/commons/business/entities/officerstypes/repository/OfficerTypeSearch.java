/*
 * Holds the optional criteria for a search of officer types. OfficersTypesDaoHibernate.findBy
 * reads each getter and adds one restriction for every field that is set, joining them with the
 * prefix from getPreffixWhereAnd, so an empty instance filters nothing.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officerstypes.repository;

import java.util.Date;

/**
 * Estructura con los criterios de búsqueda para los tipos de cargo
 */
public class OfficerTypeSearch {


    private String nombreBusqueda;

    /**
     * Used as a filter only when greater than zero, so 0 or a negative id behaves like null.
     */
    private Integer identificador;

    private Boolean borrado;

        private Date fechaBorrado;

        /**
         * Compared verbatim with the stored flag, which create writes as "S" or "N". Null or empty
         * text skips this filter.
         */
        private String requerido;

        private Integer idTipoOrgano;


    public String getNombreBusqueda() {
        return nombreBusqueda;
    }

    public void setNombreBusqueda(String nombreBusqueda) {
        this.nombreBusqueda = nombreBusqueda;
    }

        public Integer getIdentificador() {
            return identificador;
        }

        public void setIdentificador(Integer identificador) {
            this.identificador = identificador;
        }

        public Boolean getBorrado() {
            return borrado;
        }

        public void setBorrado(Boolean borrado) {
            this.borrado = borrado;
        }

        public Date getFechaBorrado() {
            return fechaBorrado;
        }


        public void setFechaBorrado(Date fechaBorrado) {
            this.fechaBorrado = fechaBorrado;
        }

  public String getRequerido() {
            return requerido;
        }

        public void setRequerido(String requerido) {
            this.requerido = requerido;
        }

  public Integer getIdTipoOrgano() {
            return idTipoOrgano;
        }

        public void setIdTipoOrgano(Integer idTipoOrgano) {
            this.idTipoOrgano = idTipoOrgano;
        }
    }
