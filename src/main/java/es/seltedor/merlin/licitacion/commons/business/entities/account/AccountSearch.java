/*
 * Carries the criteria for searching accounts as a plain bean with no logic beyond getters,
 * setters and toString. Several values come in groups of three (a single date plus Ini and Fin
 * dates for start, expiry and creation), and the state criterion is a list of codes rather than
 * one. The setters store what they are given without checks, so any field may stay null and the
 * paired dates are taken in whatever order they are set.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.account;

import java.util.Date;
import java.util.List;

/**
 * Clase javabean con los criterios de búsqueda de Account.
 */
public class AccountSearch {


	private Long oid;

	private String idEntidad;

	private Date fechaInicio;

	private Date fechaIniInicio;

	private Date fechaFinInicio;

	/**
	 * Same Integer type as Account.periodoVigencia.
	 */
	private Integer periodoVigencia;

	//Fecha de caducidad de la cuenta
    private Date fechaCaducidad;

	private Date fechaIniCaducidad;

	private Date fechaFinCaducidad;

	/**
	 * A String here, while Account stores its phone as a Long; comparing the two needs a
	 * conversion.
	 */
	private String telefono;

	private String email;

	/**
	 * Holds several state codes, against the single Integer in Account.estado.
	 */
	private List<Integer> estado;

	private Date fechaCreacion;

	private Date fechaIniCreacion;

	private Date fechaFinCreacion;

	/**
	 * A Boolean, so it has three states: null, true and false.
	 */
	private Boolean borrado;

	private Date fechaBorrado;

    private String nombreEntidad;

    /**
     * Has a getter and setter but is left out of toString.
     */
    private Date validDate;

	/**
	 * Constructor por defecto
	 */
	public AccountSearch()  {
		super();
	}

	public Long getOid() {
		return this.oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}

    public String getIdEntidad() {
		return idEntidad;
	}

	public void setIdEntidad(String idEntidad) {
		this.idEntidad = idEntidad;
	}

    public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

    public Date getFechaIniInicio() {
        return fechaIniInicio;
    }

    public void setFechaIniInicio(Date fechaIniInicio) {
        this.fechaIniInicio = fechaIniInicio;
    }

    public Date getFechaFinInicio() {
        return fechaFinInicio;
    }

    public void setFechaFinInicio(Date fechaFinInicio) {
        this.fechaFinInicio = fechaFinInicio;
    }

    public Integer getPeriodoVigencia() {
		return periodoVigencia;
	}

	public void setPeriodoVigencia(Integer periodoVigencia) {
		this.periodoVigencia = periodoVigencia;
	}

    public Date getFechaCaducidad() {
		return fechaCaducidad;
	}

	public void setFechaCaducidad(Date fechaCaducidad) {
		this.fechaCaducidad = fechaCaducidad;
	}

    public Date getFechaIniCaducidad() {
        return fechaIniCaducidad;
    }

    public void setFechaIniCaducidad(Date fechaIniCaducidad) {
        this.fechaIniCaducidad = fechaIniCaducidad;
    }

    public Date getFechaFinCaducidad() {
        return fechaFinCaducidad;
    }

    public void setFechaFinCaducidad(Date fechaFinCaducidad) {
        this.fechaFinCaducidad = fechaFinCaducidad;
    }

    public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

    public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

    /**
     * Returns the held list itself, so changes made by the caller show up in this object.
     */
    public List<Integer> getEstado() {
		return estado;
	}

	public void setEstado(List<Integer> estado) {
		// Keeps a reference to the caller's list rather than copying it, so later changes to that
		// list change these criteria.
		this.estado = estado;
	}

    public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

    public Date getFechaIniCreacion() {
        return fechaIniCreacion;
    }

    public void setFechaIniCreacion(Date fechaIniCreacion) {
        this.fechaIniCreacion = fechaIniCreacion;
    }

    public Date getFechaFinCreacion() {
        return fechaFinCreacion;
    }

    public void setFechaFinCreacion(Date fechaFinCreacion) {
        this.fechaFinCreacion = fechaFinCreacion;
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

	public String getNombreEntidad() {
		return nombreEntidad;
	}

	public void setNombreEntidad(String nombreEntidad) {
		this.nombreEntidad = nombreEntidad;
	}

    public Date getValidDate() {
		return validDate;
	}

	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

    @Override
    public String toString() {
        // Lists every field except validDate; the estado list is printed through its own toString,
        // and null fields print as "null".
        StringBuilder builder = new StringBuilder();
        builder.append("AccountSearch [oid=");
        builder.append(oid);
        builder.append(", idEntidad=");
        builder.append(idEntidad);
        builder.append(", fechaInicio=");
        builder.append(fechaInicio);
        builder.append(", fechaIniInicio=");
        builder.append(fechaIniInicio);
        builder.append(", fechaFinInicio=");
        builder.append(fechaFinInicio);
        builder.append(", periodoVigencia=");
        builder.append(periodoVigencia);
        builder.append(", fechaCaducidad=");
        builder.append(fechaCaducidad);
        builder.append(", fechaIniCaducidad=");
        builder.append(fechaIniCaducidad);
        builder.append(", fechaFinCaducidad=");
        builder.append(fechaFinCaducidad);
        builder.append(", telefono=");
        builder.append(telefono);
        builder.append(", email=");
        builder.append(email);
        builder.append(", estado=");
        builder.append(estado);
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
        builder.append(", nombreEntidad=");
        builder.append(nombreEntidad);
        builder.append("]");
        return builder.toString();
    }

}
