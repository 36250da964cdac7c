package es.seltedor.merlin.licitacion.commons.business.entities.servicestypes;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Entidad con un tipo de servicio.
 *
 */
public class ServicesTypes implements Serializable, PersistentObject, FieldHandled {

	/** Identificador principal del tipo de servicio. */
	private Long oid;

	/** Nombre del tipo de servicio. */
	private String nombre;

	/** Nombre de la propiedad. */
	private String nombrePropiedad;

	/** tipo. */
	private Integer tipo;

	/** Fecha de creación. */
	private Date createDate;

	/** Fecha de baja. */
	private Date dropDate;

	/** Fecha de actualización de datos. */
	private Date updateDate;

	/** Usuario que ha actualizado el registro. */
	private String updateUser;

	/** Manejador de lectura/escritura de campos de javassist. */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	/**
	 * <code>getOid</code>.
	 * @return el oid.
	 */
	public Long getOid() {
		// Every getter and setter goes through the $javassist accessors, so a FieldHandler set on
		// the instance sees each read and write. Touching the fields directly would bypass it.
		return $javassist_read_oid();
	}

	/**
	 * <code>setOid</code>.
	 * @param aOid el oid a establecer.
	 */
	public void setOid(final Long aOid) {
		$javassist_write_oid(aOid);
	}

	/**
	 * <code>getNombre</code>.
	 * @return el nombre.
	 */
	public String getNombre() {
		return $javassist_read_nombre();
	}

	/**
	 * <code>setNombre</code>.
	 * @param aNobre el nombre a establecer.
	 */
	public void setNombre(final String aNobre) {
		$javassist_write_nombre(aNobre);
	}

	/**
	 * <code>getNombrePropiedad</code>.
	 * @return el nombre propiedad.
	 */
	public String getNombrePropiedad() {
		return $javassist_read_nombrePropiedad();
	}

	/**
	 * <code>setNombrePropiedad</code>.
	 * @param aNombrePropiedad el nombre propiedad a establecer.
	 */
	public void setNombrePropiedad(final String aNombrePropiedad) {
		$javassist_write_nombrePropiedad(aNombrePropiedad);
	}

	/**
	 * <code>getTipo</code>.
	 * @return el tipo.
	 */
	public Integer getTipo() {
		return $javassist_read_tipo();
	}

	/**
	 * <code>setTipo</code>.
	 * @param aTipo el tipo a establecer.
	 */
	public void setTipo(final Integer aTipo) {
		$javassist_write_tipo(aTipo);
	}

	/**
	 * <code>getCreateDate</code>.
	 * @return el createDate.
	 */
	public Date getCreateDate() {
		return $javassist_read_createDate();
	}

	/**
	 * <code>setCreateDate</code>.
	 * @param creationDate el fecha de creación a establecer.
	 */
	public void setCreateDate(final Date creationDate) {
		$javassist_write_createDate(creationDate);
	}

	/**
	 * <code>getDropDate</code>.
	 * @return el fecha de baja.
	 */
	public Date getDropDate() {
		return $javassist_read_dropDate();
	}

	/**
	 * <code>setDropDate</code>.
	 * @param unregistryDate la fecha de baja a establecer.
	 */
	public void setDropDate(final Date unregistryDate) {
		$javassist_write_dropDate(unregistryDate);
	}

	/**
	 * <code>getUpdateDate</code>.
	 * @return el updateDate.
	 */
	public Date getUpdateDate() {
		return $javassist_read_updateDate();
	}

	/**
	 * <code>setUpdateDate</code>.
	 * @param upDate el fecha de actualización a establecer.
	 */
	public void setUpdateDate(final Date upDate) {
		$javassist_write_updateDate(upDate);
	}

	/**
	 * <code>getUpdateUser</code>.
	 * @return el usuario que ha actualizado los datos.
	 */
	public String getUpdateUser() {
		return $javassist_read_updateUser();
	}

	/**
	 * <code>setupdateUser</code>.
	 * @param updateUser el usuario que ha actualizado los datos.
	 */
	public void setUpdateUser(final String updateUser) {
		$javassist_write_updateUser(updateUser);
	}

	/**
	 * Método que proporciona la traza de la entidad.
	 * @return la traza.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ServicesTypes [oid=");
		// Fields are read through the accessors, as in the getters, so an installed handler sees
		// every read made while tracing.
		builder.append($javassist_read_oid());
		builder.append(", nombre=");
		builder.append($javassist_read_nombre());
		builder.append(", nombrePropiedad=");
		builder.append($javassist_read_nombrePropiedad());
		builder.append(", tipo=");
		builder.append($javassist_read_tipo());
		builder.append(", createDate=");
		builder.append($javassist_read_createDate());
		builder.append(", dropDate=");
		builder.append($javassist_read_dropDate());
		builder.append(", updateDate=");
		builder.append($javassist_read_updateDate());
		builder.append(", updateUser=");
		builder.append($javassist_read_updateUser());
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Método hasCode.
	 * @return el hashCode del objeto.
	 */
	@Override
	public int hashCode() {
		// oid is left out of both hashCode and equals. The hash therefore does not change when the
		// key is assigned, and two rows with the same data but different oids are equal. The seven
		// fields here must stay the same as those compared in equals. With all seven null the
		// result is 31^7 wrapped to int, which is 1742810335.
		final int prime = 31;
		int result = 1;
		result = prime * result + (($javassist_read_createDate() == null) ? 0 : $javassist_read_createDate().hashCode());
		result = prime * result + (($javassist_read_dropDate() == null) ? 0 : $javassist_read_dropDate().hashCode());
		result = prime * result + (($javassist_read_nombre() == null) ? 0 : $javassist_read_nombre().hashCode());
		result = prime * result + (($javassist_read_nombrePropiedad() == null) ? 0 : $javassist_read_nombrePropiedad().hashCode());
		result = prime * result + (($javassist_read_tipo() == null) ? 0 : $javassist_read_tipo().hashCode());
		result = prime * result + (($javassist_read_updateDate() == null) ? 0 : $javassist_read_updateDate().hashCode());
		result = prime * result + (($javassist_read_updateUser() == null) ? 0 : $javassist_read_updateUser().hashCode());
		return result;
	}

	/**
	 * Método igualdad.
	 * @param obj el objeto a comparar.
	 * @return true si el objeto se pasado es igual a la instancia.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
        }
		if (obj == null) {
			return false;
        }
		// getClass is used rather than instanceof, so an instance of a subclass is never equal to
		// a ServicesTypes, nor the reverse.
		if (getClass() != obj.getClass()) {
			return false;
        }
		// The other object's fields are also read through its own accessors, so its handler
		// applies too.
		ServicesTypes other = (ServicesTypes) obj;
		if ($javassist_read_createDate() == null) {
			if (other.$javassist_read_createDate() != null) {
				return false;
            }
		} else if (!$javassist_read_createDate().equals(other.$javassist_read_createDate())) {
			return false;
        }
		if ($javassist_read_dropDate() == null) {
			if (other.$javassist_read_dropDate() != null) {
				return false;
            }
		} else if (!$javassist_read_dropDate().equals(other.$javassist_read_dropDate())) {
			return false;
        }
		if ($javassist_read_nombre() == null) {
			if (other.$javassist_read_nombre() != null) {
				return false;
            }
		} else if (!$javassist_read_nombre().equals(other.$javassist_read_nombre())) {
			return false;
        }
		if ($javassist_read_nombrePropiedad() == null) {
			if (other.$javassist_read_nombrePropiedad() != null) {
				return false;
            }
		} else if (!$javassist_read_nombrePropiedad().equals(other.$javassist_read_nombrePropiedad())) {
			return false;
        }
		if ($javassist_read_tipo() == null) {
			if (other.$javassist_read_tipo() != null) {
				return false;
            }
		} else if (!$javassist_read_tipo().equals(other.$javassist_read_tipo())) {
			return false;
        }
		if ($javassist_read_updateDate() == null) {
			if (other.$javassist_read_updateDate() != null) {
				return false;
            }
		} else if (!$javassist_read_updateDate().equals(other.$javassist_read_updateDate())) {
			return false;
        }
		if ($javassist_read_updateUser() == null) {
			if (other.$javassist_read_updateUser() != null) {
				return false;
            }
		} else if (!$javassist_read_updateUser().equals(other.$javassist_read_updateUser())) {
			return false;
        }
		return true;
	}

	/**
	 * <code>getPrimaryKey</code>.
	 * @return la clave primaria.
	 * @see
	 * es.seltedor.common.util.persistance.PersistentObject#getPrimaryKey()
	 */
	@Override
	public Serializable getPrimaryKey() {
		// Returns null until an oid has been set.
		return getOid();
	}

	/**
	 * Returns the field handler of this instance.
	 *
	 * @return the field handler, may be null.
	 */
	@Override
	public FieldHandler getFieldHandler() {
		// The handler field is transient, so after Java deserialization it is null and every
		// accessor falls back to the plain field.
		return this.$JAVASSIST_READ_WRITE_HANDLER;
	}

	/**
	 * Set the field handler of this instance.
	 *
	 * @param handler the new FieldHandler for this instance.
	 */
	@Override
	public void setFieldHandler(final FieldHandler handler) {
        this.$JAVASSIST_READ_WRITE_HANDLER = handler;
    }

	/**
	 * Lectura del oid.
	 * @return long
	 */
	public Long $javassist_read_oid() {
        // With no handler the field is returned as it is. Otherwise the result of readObject is
        // returned, and it must be a Long or the cast throws ClassCastException. The same pattern
        // holds for every read accessor below.
        return (this.getFieldHandler() == null) ? this.oid : (java.lang.Long) this.getFieldHandler().readObject(this, "oid", this.oid);
    }

	/**
	 * Escritura del oid.
	 * @param arg oid
	 */
    public void $javassist_write_oid(final Long arg) {
        if (this.getFieldHandler() == null) {
            this.oid = arg;
        } else {
            // The field takes whatever writeObject returns, which need not be arg; the old value
            // is passed along with the new one. The same holds for every write accessor below.
            this.oid = (java.lang.Long) this.getFieldHandler().writeObject(this, "oid", this.oid, arg);
        }
    }

    /**
     * Lectura del nombre.
     * @return nombre
     */
	public String $javassist_read_nombre() {
        return (this.getFieldHandler() == null) ? this.nombre : (java.lang.String) this.getFieldHandler().readObject(this, "nombre", this.nombre);
    }

	/**
	 * Escritura del nombre.
	 * @param arg nombre
	 */
    public void $javassist_write_nombre(final String arg) {
        if (this.getFieldHandler() == null) {
            this.nombre = arg;
        } else {
            this.nombre = (java.lang.String) this.getFieldHandler().writeObject(this, "nombre", this.nombre, arg);
        }
    }

    /**
     * Lectura del nombre de la propiedad.
     * @return nobre propiedad
     */
    public String $javassist_read_nombrePropiedad() {
        return (this.getFieldHandler() == null) ? this.nombrePropiedad : (java.lang.String) this.getFieldHandler().readObject(this, "nombrePropiedad", this.nombrePropiedad);
    }

    /**
     * Escritura del nombre de la propiedad.
     * @param arg nombre propiedad
     */
    public void $javassist_write_nombrePropiedad(final String arg) {
        if (this.getFieldHandler() == null) {
            this.nombrePropiedad = arg;
        } else {
            this.nombrePropiedad = (java.lang.String) this.getFieldHandler().writeObject(this, "nombrePropiedad", this.nombrePropiedad, arg);
        }
    }

    /**
     * Lectura del tipo.
     * @return tipo
     */
    public Integer $javassist_read_tipo() {
        return (this.getFieldHandler() == null) ? this.tipo : (java.lang.Integer) this.getFieldHandler().readObject(this, "tipo", this.tipo);
    }

    /**
     * Escritura del tipo.
     * @param arg tipo
     */
    public void $javassist_write_tipo(final Integer arg) {
        if (this.getFieldHandler() == null) {
            this.tipo = arg;
        } else {
            this.tipo = (java.lang.Integer) this.getFieldHandler().writeObject(this, "tipo", this.tipo, arg);
        }
    }

    /**
     * Lectura de createDate.
     * @return createDate
     */
    public Date $javassist_read_createDate() {
        return (this.getFieldHandler() == null) ? this.createDate : (Date) this.getFieldHandler().readObject(this, "createDate", this.createDate);
    }

    /**
     * Escritura de createDate.
     * @param arg createDate
     */
    public void $javassist_write_createDate(final Date arg) {
        if (this.getFieldHandler() == null) {
            this.createDate = arg;
        } else {
            this.createDate = (Date) this.getFieldHandler().writeObject(this, "createDate", this.createDate, arg);
        }
    }

    /**
     * Lectura de la fecha de baja.
     * @return fecha de baja
     */
    public Date $javassist_read_dropDate() {
        return (this.getFieldHandler() == null) ? this.dropDate : (Date) this.getFieldHandler().readObject(this, "dropDate", this.dropDate);
    }

    /**
     * Escritura de la fecha de baja.
     * @param arg fecha de baja
     */
    public void $javassist_write_dropDate(final Date arg) {
        if (this.getFieldHandler() == null) {
            this.dropDate = arg;
        } else {
            this.dropDate = (Date) this.getFieldHandler().writeObject(this, "dropDate", this.dropDate, arg);
        }
    }

    /**
     * Lectura de updateDate.
     *
     * @return updateDate
     */
    public Date $javassist_read_updateDate() {
        return (this.getFieldHandler() == null) ? this.updateDate : (Date) this.getFieldHandler().readObject(this, "updateDate", this.updateDate);
    }

    /**
     * Escritura de updateDate.
     *
     * @param arg
     *            updateDate
     */
    public void $javassist_write_updateDate(final Date arg) {
        if (this.getFieldHandler() == null) {
            this.updateDate = arg;
        } else {
            this.updateDate = (Date) this.getFieldHandler().writeObject(this, "updateDate", this.updateDate, arg);
        }
    }

    /**
     * Lectura de updateUser.
     *
     * @return usuario que ha actualizado
     */
    public String $javassist_read_updateUser() {
        return (this.getFieldHandler() == null) ? this.updateUser : (String) this.getFieldHandler().readObject(this, "updateUser", this.updateUser);
    }

    /**
     * Escritura de updateUser.
     *
     * @param arg
     *            updateUser
     */
    public void $javassist_write_updateUser(final String arg) {
        if (this.getFieldHandler() == null) {
            this.updateUser = arg;
        } else {
            this.updateUser = (String) this.getFieldHandler().writeObject(this, "updateUser", this.updateUser, arg);
        }
    }



}
