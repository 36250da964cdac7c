package es.seltedor.merlin.licitacion.commons.business.entities.sendingmessages.repository;

import java.util.Date;

/**
 * Clase de búsqueda por criterio.
 */
public class SendingMessageSearch {

    /** id primario del registro */

    private Long oid;

    /** tipo del tipo objeto para el que queremos buscar */

    private Integer tipo;

    /** Identificador del tipo objeto para el que queremos buscar */

    private String oidTipo;

    /** Identificador del valor objeto para el que queremos buscar a partir del objeto tipo */

    private String oidValor;

    /** estado del mensaje */

    private Integer estado;

    /** fechaCreacionIni */

    private Date fechaCreacionIni;

    /** fechaCreacionFin */

    private Date fechaCreacionFin;

    /** usuarioActualizacion */

    private String usuarioActualizacion;

    /**
     * @return the oid
     */
    public Long getOid() {
        // Only values above zero become a condition in the DAO query; null, zero and negatives are
        // ignored.
        return oid;
    }

    /**
     * @param oid
     *            the oid to set
     */
    public void setOid(final Long oid) {
        this.oid = oid;
    }

    /**
     * @return the tipo
     */
    public Integer getTipo() {
        return tipo;
    }

    /**
     * @param tipo
     *            the tipo to set
     */
    public void setTipo(final Integer tipo) {
        this.tipo = tipo;
    }

    /**
     * @return the oidTipo
     */
    public String getOidTipo() {
        // A value for which BasicValidations.isEmpty holds adds no condition. The same holds for
        // oidValor and usuarioActualizacion.
        return oidTipo;
    }

    /**
     * @param oidTipo
     *            the oidTipo to set
     */
    public void setOidTipo(final String oidTipo) {
        this.oidTipo = oidTipo;
    }

    /**
     * @return the oidValor
     */
    public String getOidValor() {
        return oidValor;
    }

    /**
     * @param oidValor
     *            the oidValor to set
     */
    public void setOidValor(final String oidValor) {
        this.oidValor = oidValor;
    }

    /**
     * @return the estado
     */
    public Integer getEstado() {
        // Any non-null value filters by estado, zero included.
        return estado;
    }

    /**
     * @param estado
     *            the estado to set
     */
    public void setEstado(final Integer estado) {
        this.estado = estado;
    }

    /**
     * @return the fechaCreacionIni
     */
    public Date getFechaCreacionIni() {
        // Exclusive lower bound on the creation date when fechaCreacionFin is also set.
        return fechaCreacionIni;
    }

    /**
     * @param fechaCreacionIni
     *            the fechaCreacionIni to set
     */
    public void setFechaCreacionIni(final Date fechaCreacionIni) {
        this.fechaCreacionIni = fechaCreacionIni;
    }

    /**
     * @return the fechaCreacionFin
     */
    public Date getFechaCreacionFin() {
        // Exclusive upper bound, used only when fechaCreacionIni is set as well.
        return fechaCreacionFin;
    }

    /**
     * @param fechaCreacionFin
     *            the fechaCreacionFin to set
     */
    public void setFechaCreacionFin(final Date fechaCreacionFin) {
        this.fechaCreacionFin = fechaCreacionFin;
    }

    /**
     * @return the usuarioActualizacion
     */
    public String getUsuarioActualizacion() {
        return usuarioActualizacion;
    }

    /**
     * @param usuarioActualizacion
     *            the usuarioActualizacion to set
     */
    public void setUsuarioActualizacion(final String usuarioActualizacion) {
        this.usuarioActualizacion = usuarioActualizacion;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Printed in the DAO debug traces. It lists every field, with unset ones shown as "null".
        StringBuilder builder = new StringBuilder();
        builder.append("SendingMessageSearch [oid=");
        builder.append(oid);
        builder.append(", tipo=");
        builder.append(tipo);
        builder.append(", oidTipo=");
        builder.append(oidTipo);
        builder.append(", oidValor=");
        builder.append(oidValor);
        builder.append(", estado=");
        builder.append(estado);
        builder.append(", fechaCreacionIni=");
        builder.append(fechaCreacionIni);
        builder.append(", fechaCreacionFin=");
        builder.append(fechaCreacionFin);
        builder.append(", usuarioActualizacion=");
        builder.append(usuarioActualizacion);
        builder.append("]");
        return builder.toString();
    }

}
