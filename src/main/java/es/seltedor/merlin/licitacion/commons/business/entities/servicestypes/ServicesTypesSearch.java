package es.seltedor.merlin.licitacion.commons.business.entities.servicestypes;

import java.util.Date;

/**
 * Clase de búsqueda por criterio.
 */
public class ServicesTypesSearch {

	/**
	 * oid.
	 */
	private Long oid;

	/**
	 * nombre.
	 */
    private String nombre;

    /**
     * nombrePropiedad.
     */
    private String nombrePropiedad;

    /**
     * tipoValor.
     */
    private Integer tipoValor;

    /**
     * fechaCreacion.
     */
    private Date fechaCreacion;

    /**
     * fechaIniCreacion.
     */
    private Date fechaIniCreacion;

    /**
     * fechaFinCreacion.
     */
    private Date fechaFinCreacion;

    /**
     * borrado.
     */
    private Boolean borrado;

    /**
     * fechaBorrado.
     */
    private Date fechaBorrado;

	/**
	 * <code>getOid</code>.
	 * @return el oid.
	 */
	public Long getOid() {
		// No setter in this class validates, so any value, null included, is stored as given.
		return oid;
	}

	/**
	 * <code>setOid</code>.
	 * @param aOid el oid a establecer.
	 */
	public void setOid(final Long aOid) {
		this.oid = aOid;
	}

	/**
	 * <code>getNombre</code>.
	 * @return el nombre.
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * <code>setNombre</code>.
	 * @param aNombre el nombre a establecer.
	 */
	public void setNombre(final String aNombre) {
		this.nombre = aNombre;
	}

    /**
     * <code>getNombrePropiedad</code>.
     * @return el nombre de la propiedad.
     */
    public String getNombrePropiedad() {
        return nombrePropiedad;
    }

    /**
     * <code>setNombrePropiedad</code>.
     * @param nombrePropiedad el nombre de la propiedad a establecer.
     */
    public void setNombrePropiedad(final String nombrePropiedad) {
        this.nombrePropiedad = nombrePropiedad;
    }

	/**
	 * <code>getTipoValor</code>.
	 * @return el tipo valor.
	 */
	public Integer getTipoValor() {
		return tipoValor;
	}

	/**
	 * <code>setTipoValor</code>.
	 * @param aTipoValor el tipo valor a establecer.
	 */
	public void setTipoValor(final Integer aTipoValor) {
		this.tipoValor = aTipoValor;
	}

	/**
	 * <code>getFechaCreacion</code>.
	 * @return el fecha creación.
	 */
	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	/**
	 * <code>setFechaCreacion</code>.
	 * @param aFechaCreacion el fecha creación a establecer.
	 */
	public void setFechaCreacion(final Date aFechaCreacion) {
		// The Date reference is stored as given, not copied, so later changes to the caller's Date
		// also change this search. The same holds for every Date setter, and the getters hand out
		// the stored reference.
		this.fechaCreacion = aFechaCreacion;
	}

	/**
	 * <code>getFechaIniCreacion</code>.
	 * @return el fecha inicial creación.
	 */
	public Date getFechaIniCreacion() {
		return fechaIniCreacion;
	}

	/**
	 * <code>setFechaIniCreacion</code>.
	 * @param aFechaIniCreacion el fecha inicial creación a establecer.
	 */
	public void setFechaIniCreacion(final Date aFechaIniCreacion) {
		this.fechaIniCreacion = aFechaIniCreacion;
	}

	/**
	 * <code>getFechaFinCreacion</code>.
	 * @return el fecha final creación.
	 */
	public Date getFechaFinCreacion() {
		return fechaFinCreacion;
	}

	/**
	 * <code>setFechaFinCreacion</code>.
	 * @param aFechaFinCreacion el fecha final creación a establecer.
	 */
	public void setFechaFinCreacion(final Date aFechaFinCreacion) {
		this.fechaFinCreacion = aFechaFinCreacion;
	}

	/**
	 * <code>getBorrado</code>.
	 * @return el borrado.
	 */
	public Boolean getBorrado() {
		return borrado;
	}

	/**
	 * <code>setBorrado</code>.
	 * @param aBorrado el indicador de borrado a establecer.
	 */
	public void setBorrado(final Boolean aBorrado) {
		// The type is Boolean, so null is a third state distinct from false.
		this.borrado = aBorrado;
	}

	/**
	 * <code>getFechaBorrado</code>.
	 * @return el fecha borrado.
	 */
	public Date getFechaBorrado() {
		return fechaBorrado;
	}

	/**
	 * <code>setFechaBorrado</code>.
	 * @param aFechaBorrado el fecha borrado a establecer.
	 */
	public void setFechaBorrado(final Date aFechaBorrado) {
		this.fechaBorrado = aFechaBorrado;
	}

	/**
	 * Método que proporciona la traza.
	 * @return la traza.
	 */
	@Override
	public String toString() {
		// Lists all nine fields, with unset ones printed as "null".
		StringBuilder builder = new StringBuilder();
		builder.append("ServicesTypesSearch [oid=");
		builder.append(oid);
		builder.append(", nombre=");
		builder.append(nombre);
		builder.append(", nombrePropiedad=");
		builder.append(nombrePropiedad);
		builder.append(", tipoValor=");
		builder.append(tipoValor);
		builder.append(", fechaCreacion=");
		builder.append(fechaCreacion);
		builder.append(", fechaIniCreacion=");
		builder.append(fechaIniCreacion);
		builder.append(", fechaFinCreacion=");
		builder.append(fechaFinCreacion);
		builder.append(", borrado=");
		builder.append(borrado);
		builder.append(", fechaBorrado=");
		builder.append(fechaBorrado);
		builder.append("]");
		return builder.toString();
	}


}
