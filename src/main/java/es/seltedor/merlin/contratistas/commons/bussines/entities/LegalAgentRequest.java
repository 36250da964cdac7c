/*
 * Holds the data of a registered legal agent: identity document, name, the type and limits of the
 * power of attorney, its dates and deed details, and a creation timestamp set when the object is
 * built. Every public getter and setter delegates to a per-field $javassist_read_ or
 * $javassist_write_ pair. That pair uses the field directly when no FieldHandler is attached, and
 * otherwise passes the values through the handler under the field's name, so Hibernate can
 * intercept access. Setting the agent type or the restriction also copies that object's
 * description into a separate string field. Equality and hashing depend on the identity document
 * string and its type.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Clase que representa a un Agente Legal registrado en la aplicación
 *
 *
 */
public class LegalAgentRequest implements Serializable,Comparable, FieldHandled {

    /**
     * Printed first by toString, but equals and hashCode ignore it, so two objects with different
     * ids and the same document are equal.
     */
    private Long idLegalAgent;

    /**
     * Not used by equals, hashCode or toString; it is only reachable through its own getter and
     * setter.
     */
    private OperatorDataRequest datosOperador;

    /**
     * Together with documentoIdentificador this forms the whole identity used by equals and
     * hashCode.
     */
    private DocumentIdentificationType tipoDocumentoIdentificador;

    /**
     * Read by equals, hashCode and compareTo; compareTo dereferences it, so it must be non-null
     * before objects are sorted.
     */
    private String documentoIdentificador;

    private String nombre;

    private String apellidos;

    private LegalAgentType tipoApoderado;

    /**
     * Derived text that toString prints in place of the tipoApoderado object, which toString
     * leaves out.
     */
    private String descripcionTipoApoderado;

    private Date fechaApoderamiento;

    /**
     * Read by toString through the field accessor directly, so printing does not go through the
     * checked-exception getter.
     */
    private Date fechaCaducidadApoderamiento;

    private LegalAgentRestriction limiteApoderamiento;

    /**
     * toString prints this text rather than the restriction object itself.
     */
    private String descripcionLimiteApoderamiento;

    private PurposeRequest escrituraApoderamiento;

    /**
     * Stored apart from escrituraApoderamiento; setting either one leaves the other unchanged.
     */
    private Long idDocumentoEscrituraApoderamiento;

    private String observaciones;

    /**
     * Stamped by the constructor with the time of construction; setCreationDate can replace it
     * afterwards.
     */
    private Date creationDate;

    /**
     * String forms kept beside the Date fields; setFechaApoderamiento does not touch
     * strFechaApoderamiento, so each must be set on its own. None of these four strings appears in
     * toString or in equality.
     */
    private String strFechaEscritura;
    private String nombreEscritura;
    private String strFechaApoderamiento;
    private String colegioNotarial;


    public Date getCreationDate() {
        return $javassist_read_creationDate();
    }

    public void setCreationDate(Date creationDate) {
        $javassist_write_creationDate(creationDate);
    }

    /**
     * No handler is attached yet because the handler field starts as null, so the timestamp is
     * written straight into the field.
     */
    public LegalAgentRequest() {
        setCreationDate(  new Date());
    }

    public Long getIdLegalAgent() {
        return $javassist_read_idLegalAgent();
    }

    public void setIdLegalAgent(Long idLegalAgent) {
        $javassist_write_idLegalAgent(idLegalAgent);
    }

    public OperatorDataRequest getDatosOperador() {
        return $javassist_read_datosOperador();
    }

    public void setDatosOperador(OperatorDataRequest datosOperador) {
        $javassist_write_datosOperador(datosOperador);
    }

    public DocumentIdentificationType getTipoDocumentoIdentificador() {
        return $javassist_read_tipoDocumentoIdentificador();
    }

    public void setTipoDocumentoIdentificador(DocumentIdentificationType tipoDocumentoIdentificador) {
        $javassist_write_tipoDocumentoIdentificador(tipoDocumentoIdentificador);
    }

    public String getDocumentoIdentificador() {
        return $javassist_read_documentoIdentificador();
    }

    public void setDocumentoIdentificador(String documentoIdentificador) {
        $javassist_write_documentoIdentificador(documentoIdentificador);
    }

    public String getNombre() {
        return $javassist_read_nombre();
    }

    public void setNombre(String nombre) {
        $javassist_write_nombre(nombre);
    }

    public String getApellidos() {
        return $javassist_read_apellidos();
    }

    public void setApellidos(String apellidos) {
        $javassist_write_apellidos(apellidos);
    }

    public LegalAgentType getTipoApoderado() {
        return $javassist_read_tipoApoderado();
    }

    public void setTipoApoderado(LegalAgentType tipoApoderado) {
        $javassist_write_tipoApoderado(tipoApoderado);
        // The description is copied from the argument at set time, and a null type clears it. Later
        // setDescripcionTipoApoderado calls can make the stored description differ from the type.
        $javassist_write_descripcionTipoApoderado(tipoApoderado == null ? null : tipoApoderado.getDescripcion());
    }

    public Date getFechaApoderamiento() {
        return $javassist_read_fechaApoderamiento();
    }

    public void setFechaApoderamiento(Date fechaApoderamiento) {
        $javassist_write_fechaApoderamiento(fechaApoderamiento);
    }

    /**
     * The declared checked Exception forces callers to catch or declare it; the body itself only
     * returns the stored date.
     */
    public Date getFechaCaducidadApoderamiento() throws Exception {
        return $javassist_read_fechaCaducidadApoderamiento();
    }

    public void setFechaCaducidadApoderamiento(Date fechaCaducidadApoderamiento) {
        $javassist_write_fechaCaducidadApoderamiento(fechaCaducidadApoderamiento);
    }

    public LegalAgentRestriction getLimiteApoderamiento() {
        return $javassist_read_limiteApoderamiento();
    }

    public void setLimiteApoderamiento(LegalAgentRestriction limiteApoderamiento) {
        $javassist_write_limiteApoderamiento(limiteApoderamiento);
        // Same as setTipoApoderado: a null restriction clears the description. This is the only
        // place the restriction description is written, since it has no public setter.
        $javassist_write_descripcionLimiteApoderamiento(limiteApoderamiento == null ? null : limiteApoderamiento.getDescripcion());
    }


    public PurposeRequest getEscrituraApoderamiento() {
        return $javassist_read_escrituraApoderamiento();
    }

    public void setEscrituraApoderamiento(PurposeRequest escrituraApoderamiento) {
        $javassist_write_escrituraApoderamiento(escrituraApoderamiento);
    }


   /**
    * Returns the copy taken when the type was set, not a fresh lookup on tipoApoderado, so it
    * reflects the type's description as it was at that moment.
    */
   public String getDescripcionTipoApoderado() {
      return $javassist_read_descripcionTipoApoderado();
   }


   /**
    * Like getDescripcionTipoApoderado, this is a snapshot from the last setLimiteApoderamiento
    * call, or null if none was made or null was passed.
    */
   public String getDescripcionLimiteApoderamiento() {
      return $javassist_read_descripcionLimiteApoderamiento();
   }

    public Long getIdDocumentoEscrituraApoderamiento() {
        return $javassist_read_idDocumentoEscrituraApoderamiento();
    }

    public void setIdDocumentoEscrituraApoderamiento(Long idDocumentoEscrituraApoderamiento) {
        $javassist_write_idDocumentoEscrituraApoderamiento(idDocumentoEscrituraApoderamiento);
    }

  public String getObservaciones() {
    return $javassist_read_observaciones();
  }

  public void setObservaciones(String observaciones) {
    $javassist_write_observaciones(observaciones);
  }

  /**
   * Built from the same two fields as equals, so equal objects get equal hashes. With both fields
   * null the result is 31 * (31 * 1 + 0) + 0 = 961; in general it is 961 + 31 * hash(document) +
   * hash(type).
   */
  @Override
   public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (($javassist_read_documentoIdentificador() == null) ? 0 : $javassist_read_documentoIdentificador().hashCode());
        result = prime * result + (($javassist_read_tipoDocumentoIdentificador() == null) ? 0 : $javassist_read_tipoDocumentoIdentificador().hashCode());
        return result;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * LegalAgentRequest. Both sides are read through their accessors, so each object's handler, if
     * any, sees the read. A null field matches only null: two objects with null documents and the
     * same type are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LegalAgentRequest other = (LegalAgentRequest) obj;
        if ($javassist_read_documentoIdentificador() == null) {
            if (other.$javassist_read_documentoIdentificador() != null)
                return false;
        }
        else if (!$javassist_read_documentoIdentificador().equals(other.$javassist_read_documentoIdentificador()))
            return false;
        if ($javassist_read_tipoDocumentoIdentificador() == null) {
            if (other.$javassist_read_tipoDocumentoIdentificador() != null)
                return false;
        }
        else if (!$javassist_read_tipoDocumentoIdentificador().equals(other.$javassist_read_tipoDocumentoIdentificador()))
            return false;
        return true;
    }

    


    /**
     * The argument must be a LegalAgentRequest, or the cast throws ClassCastException, and both
     * document strings must be non-null. Order is the natural String order of the documents, for
     * example "A100" sorts before "B2" because 'A' precedes 'B'.
     */
    @Override
    public int compareTo(Object o) {
        LegalAgentRequest toCompare = (LegalAgentRequest) o;
        return this.getDocumentoIdentificador().compareTo(toCompare.getDocumentoIdentificador());
    }

   public String getStrFechaEscritura() {
      return $javassist_read_strFechaEscritura();
   }

   public void setStrFechaEscritura(String strFechaEscritura) {
      $javassist_write_strFechaEscritura(strFechaEscritura);
   }

   public String getNombreEscritura() {
      return $javassist_read_nombreEscritura();
   }

   public void setNombreEscritura(String nombreEscritura) {
      $javassist_write_nombreEscritura(nombreEscritura);
   }

   public String getStrFechaApoderamiento() {
      return $javassist_read_strFechaApoderamiento();
   }

   public void setStrFechaApoderamiento(String strFechaApoderamiento) {
      $javassist_write_strFechaApoderamiento(strFechaApoderamiento);
   }

   public String getColegioNotarial() {
      return $javassist_read_colegioNotarial();
   }

   public void setColegioNotarial(String colegioNotarial) {
      $javassist_write_colegioNotarial(colegioNotarial);
   }

   public void setDescripcionTipoApoderado(String descripcionTipoApoderado) {
      $javassist_write_descripcionTipoApoderado(descripcionTipoApoderado);
   }

   /**
    * Reads through the field accessors, so an attached handler is consulted for each printed
    * field. datosOperador, the type and restriction objects, escrituraApoderamiento and the four
    * deed strings are left out; the two descriptions stand in for the objects.
    */
   @Override
   public String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append("LegalAgentRequest");
      sb.append("{idLegalAgent=").append($javassist_read_idLegalAgent());
      sb.append(", documentoIdentificador='").append($javassist_read_documentoIdentificador()).append('\'');
      sb.append(", nombre='").append($javassist_read_nombre()).append('\'');
      sb.append(", apellidos='").append($javassist_read_apellidos()).append('\'');
      sb.append(", descripcionTipoApoderado='").append($javassist_read_descripcionTipoApoderado()).append('\'');
      sb.append(", fechaApoderamiento=").append($javassist_read_fechaApoderamiento());
      sb.append(", fechaCaducidadApoderamiento=").append($javassist_read_fechaCaducidadApoderamiento());
      sb.append(", descripcionLimiteApoderamiento='").append($javassist_read_descripcionLimiteApoderamiento()).append('\'');
      sb.append(", idDocumentoEscrituraApoderamiento=").append($javassist_read_idDocumentoEscrituraApoderamiento());
      sb.append(", observaciones='").append($javassist_read_observaciones()).append('\'');
      sb.append(", creationDate=").append($javassist_read_creationDate());
      sb.append('}');
      return sb.toString();
   }


   // Field accesses go through this handler when one is set, so Hibernate can intercept them
   private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

/**
 * Every read and write helper calls this on each access, so attaching or removing a handler takes
 * effect at once for all fields.
 */
@Override
public FieldHandler getFieldHandler() {
    return this.$JAVASSIST_READ_WRITE_HANDLER;
}

/**
 * Passing null restores plain field access. Because the field is transient, a deserialized copy
 * starts with no handler.
 */
public void setFieldHandler(FieldHandler handler) {
    this.$JAVASSIST_READ_WRITE_HANDLER = handler;
}

/**
 * The field is copied into a local first so the handler receives the value held at the moment of
 * the call. The handler's return value goes to the caller but is not stored back into the field,
 * and the cast throws ClassCastException if the handler returns a non-Long.
 */
public Long $javassist_read_idLegalAgent() {
    Long idLegalAgent = this.idLegalAgent;
    if(this.getFieldHandler()==null) {
        return idLegalAgent;
    }
    return (Long)this.getFieldHandler().readObject(this,"idLegalAgent", idLegalAgent);
}

/**
 * With a handler, the field receives whatever writeObject returns given the old and new values,
 * not necessarily the argument. For example, a handler that returns the old value turns the write
 * into a no-op.
 */
public void $javassist_write_idLegalAgent(Long idLegalAgent) {
    if(this.getFieldHandler()==null) {
        this.idLegalAgent = idLegalAgent;
        return;
    }
    // The handler tells fields apart by this name string, so renaming the field means changing the
    // literal in both helpers too.
    this.idLegalAgent = (Long)this.getFieldHandler().writeObject(this,"idLegalAgent",this.idLegalAgent, idLegalAgent);
}

public OperatorDataRequest $javassist_read_datosOperador() {
    OperatorDataRequest datosOperador = this.datosOperador;
    if(this.getFieldHandler()==null) {
        return datosOperador;
    }
    return (OperatorDataRequest)this.getFieldHandler().readObject(this,"datosOperador", datosOperador);
}

public void $javassist_write_datosOperador(OperatorDataRequest datosOperador) {
    if(this.getFieldHandler()==null) {
        this.datosOperador = datosOperador;
        return;
    }
    this.datosOperador = (OperatorDataRequest)this.getFieldHandler().writeObject(this,"datosOperador",this.datosOperador, datosOperador);
}

/**
 * equals and hashCode read through this method, so a handler that substitutes values here changes
 * the object's identity.
 */
public DocumentIdentificationType $javassist_read_tipoDocumentoIdentificador() {
    DocumentIdentificationType tipoDocumentoIdentificador = this.tipoDocumentoIdentificador;
    if(this.getFieldHandler()==null) {
        return tipoDocumentoIdentificador;
    }
    return (DocumentIdentificationType)this.getFieldHandler().readObject(this,"tipoDocumentoIdentificador", tipoDocumentoIdentificador);
}

public void $javassist_write_tipoDocumentoIdentificador(DocumentIdentificationType tipoDocumentoIdentificador) {
    if(this.getFieldHandler()==null) {
        this.tipoDocumentoIdentificador = tipoDocumentoIdentificador;
        return;
    }
    // Writing a new type changes hashCode, so an object already stored in a hash-based collection
    // should not have this changed while it is there.
    this.tipoDocumentoIdentificador = (DocumentIdentificationType)this.getFieldHandler().writeObject(this,"tipoDocumentoIdentificador",this.tipoDocumentoIdentificador, tipoDocumentoIdentificador);
}

/**
 * Same pattern as the other readers; compareTo reaches it through getDocumentoIdentificador, while
 * equals and hashCode call it directly.
 */
public String $javassist_read_documentoIdentificador() {
    String documentoIdentificador = this.documentoIdentificador;
    if(this.getFieldHandler()==null) {
        return documentoIdentificador;
    }
    return (String)this.getFieldHandler().readObject(this,"documentoIdentificador", documentoIdentificador);
}

public void $javassist_write_documentoIdentificador(String documentoIdentificador) {
    if(this.getFieldHandler()==null) {
        this.documentoIdentificador = documentoIdentificador;
        return;
    }
    // Changing the document also changes hashCode and sort position, so the same caution as for
    // the document type applies.
    this.documentoIdentificador = (String)this.getFieldHandler().writeObject(this,"documentoIdentificador",this.documentoIdentificador, documentoIdentificador);
}

public String $javassist_read_nombre() {
    String nombre = this.nombre;
    if(this.getFieldHandler()==null) {
        return nombre;
    }
    return (String)this.getFieldHandler().readObject(this,"nombre", nombre);
}

public void $javassist_write_nombre(String nombre) {
    if(this.getFieldHandler()==null) {
        this.nombre = nombre;
        return;
    }
    this.nombre = (String)this.getFieldHandler().writeObject(this,"nombre",this.nombre, nombre);
}

public String $javassist_read_apellidos() {
    String apellidos = this.apellidos;
    if(this.getFieldHandler()==null) {
        return apellidos;
    }
    return (String)this.getFieldHandler().readObject(this,"apellidos", apellidos);
}

public void $javassist_write_apellidos(String apellidos) {
    if(this.getFieldHandler()==null) {
        this.apellidos = apellidos;
        return;
    }
    this.apellidos = (String)this.getFieldHandler().writeObject(this,"apellidos",this.apellidos, apellidos);
}

public LegalAgentType $javassist_read_tipoApoderado() {
    LegalAgentType tipoApoderado = this.tipoApoderado;
    if(this.getFieldHandler()==null) {
        return tipoApoderado;
    }
    return (LegalAgentType)this.getFieldHandler().readObject(this,"tipoApoderado", tipoApoderado);
}

/**
 * setTipoApoderado calls this writer and then the description writer, so a handler sees two
 * separate writes, with the type first.
 */
public void $javassist_write_tipoApoderado(LegalAgentType tipoApoderado) {
    if(this.getFieldHandler()==null) {
        this.tipoApoderado = tipoApoderado;
        return;
    }
    this.tipoApoderado = (LegalAgentType)this.getFieldHandler().writeObject(this,"tipoApoderado",this.tipoApoderado, tipoApoderado);
}

public String $javassist_read_descripcionTipoApoderado() {
    String descripcionTipoApoderado = this.descripcionTipoApoderado;
    if(this.getFieldHandler()==null) {
        return descripcionTipoApoderado;
    }
    return (String)this.getFieldHandler().readObject(this,"descripcionTipoApoderado", descripcionTipoApoderado);
}

/**
 * Reached from setTipoApoderado with the type's description and from setDescripcionTipoApoderado
 * with any string, so the last of those calls decides the stored text.
 */
public void $javassist_write_descripcionTipoApoderado(String descripcionTipoApoderado) {
    if(this.getFieldHandler()==null) {
        this.descripcionTipoApoderado = descripcionTipoApoderado;
        return;
    }
    this.descripcionTipoApoderado = (String)this.getFieldHandler().writeObject(this,"descripcionTipoApoderado",this.descripcionTipoApoderado, descripcionTipoApoderado);
}

public Date $javassist_read_fechaApoderamiento() {
    Date fechaApoderamiento = this.fechaApoderamiento;
    if(this.getFieldHandler()==null) {
        return fechaApoderamiento;
    }
    return (Date)this.getFieldHandler().readObject(this,"fechaApoderamiento", fechaApoderamiento);
}

public void $javassist_write_fechaApoderamiento(Date fechaApoderamiento) {
    if(this.getFieldHandler()==null) {
        this.fechaApoderamiento = fechaApoderamiento;
        return;
    }
    this.fechaApoderamiento = (Date)this.getFieldHandler().writeObject(this,"fechaApoderamiento",this.fechaApoderamiento, fechaApoderamiento);
}

/**
 * toString calls this directly, so printing goes through the handler without the checked Exception
 * that the public getter declares.
 */
public Date $javassist_read_fechaCaducidadApoderamiento() {
    Date fechaCaducidadApoderamiento = this.fechaCaducidadApoderamiento;
    if(this.getFieldHandler()==null) {
        return fechaCaducidadApoderamiento;
    }
    return (Date)this.getFieldHandler().readObject(this,"fechaCaducidadApoderamiento", fechaCaducidadApoderamiento);
}

public void $javassist_write_fechaCaducidadApoderamiento(Date fechaCaducidadApoderamiento) {
    if(this.getFieldHandler()==null) {
        this.fechaCaducidadApoderamiento = fechaCaducidadApoderamiento;
        return;
    }
    this.fechaCaducidadApoderamiento = (Date)this.getFieldHandler().writeObject(this,"fechaCaducidadApoderamiento",this.fechaCaducidadApoderamiento, fechaCaducidadApoderamiento);
}

public LegalAgentRestriction $javassist_read_limiteApoderamiento() {
    LegalAgentRestriction limiteApoderamiento = this.limiteApoderamiento;
    if(this.getFieldHandler()==null) {
        return limiteApoderamiento;
    }
    return (LegalAgentRestriction)this.getFieldHandler().readObject(this,"limiteApoderamiento", limiteApoderamiento);
}

/**
 * Like the type writer, setLimiteApoderamiento calls this first and then writes the description,
 * giving a handler two writes in that order.
 */
public void $javassist_write_limiteApoderamiento(LegalAgentRestriction limiteApoderamiento) {
    if(this.getFieldHandler()==null) {
        this.limiteApoderamiento = limiteApoderamiento;
        return;
    }
    this.limiteApoderamiento = (LegalAgentRestriction)this.getFieldHandler().writeObject(this,"limiteApoderamiento",this.limiteApoderamiento, limiteApoderamiento);
}

public String $javassist_read_descripcionLimiteApoderamiento() {
    String descripcionLimiteApoderamiento = this.descripcionLimiteApoderamiento;
    if(this.getFieldHandler()==null) {
        return descripcionLimiteApoderamiento;
    }
    return (String)this.getFieldHandler().readObject(this,"descripcionLimiteApoderamiento", descripcionLimiteApoderamiento);
}

/**
 * Its only caller is setLimiteApoderamiento, so the description always follows the last
 * restriction passed there.
 */
public void $javassist_write_descripcionLimiteApoderamiento(String descripcionLimiteApoderamiento) {
    if(this.getFieldHandler()==null) {
        this.descripcionLimiteApoderamiento = descripcionLimiteApoderamiento;
        return;
    }
    this.descripcionLimiteApoderamiento = (String)this.getFieldHandler().writeObject(this,"descripcionLimiteApoderamiento",this.descripcionLimiteApoderamiento, descripcionLimiteApoderamiento);
}

public PurposeRequest $javassist_read_escrituraApoderamiento() {
    PurposeRequest escrituraApoderamiento = this.escrituraApoderamiento;
    if(this.getFieldHandler()==null) {
        return escrituraApoderamiento;
    }
    return (PurposeRequest)this.getFieldHandler().readObject(this,"escrituraApoderamiento", escrituraApoderamiento);
}

/**
 * Writing here does not update idDocumentoEscrituraApoderamiento.
 */
public void $javassist_write_escrituraApoderamiento(PurposeRequest escrituraApoderamiento) {
    if(this.getFieldHandler()==null) {
        this.escrituraApoderamiento = escrituraApoderamiento;
        return;
    }
    this.escrituraApoderamiento = (PurposeRequest)this.getFieldHandler().writeObject(this,"escrituraApoderamiento",this.escrituraApoderamiento, escrituraApoderamiento);
}

public Long $javassist_read_idDocumentoEscrituraApoderamiento() {
    Long idDocumentoEscrituraApoderamiento = this.idDocumentoEscrituraApoderamiento;
    if(this.getFieldHandler()==null) {
        return idDocumentoEscrituraApoderamiento;
    }
    return (Long)this.getFieldHandler().readObject(this,"idDocumentoEscrituraApoderamiento", idDocumentoEscrituraApoderamiento);
}

/**
 * Independent of the escrituraApoderamiento object; its value is printed by toString.
 */
public void $javassist_write_idDocumentoEscrituraApoderamiento(Long idDocumentoEscrituraApoderamiento) {
    if(this.getFieldHandler()==null) {
        this.idDocumentoEscrituraApoderamiento = idDocumentoEscrituraApoderamiento;
        return;
    }
    this.idDocumentoEscrituraApoderamiento = (Long)this.getFieldHandler().writeObject(this,"idDocumentoEscrituraApoderamiento",this.idDocumentoEscrituraApoderamiento, idDocumentoEscrituraApoderamiento);
}

public String $javassist_read_observaciones() {
    String observaciones = this.observaciones;
    if(this.getFieldHandler()==null) {
        return observaciones;
    }
    return (String)this.getFieldHandler().readObject(this,"observaciones", observaciones);
}

public void $javassist_write_observaciones(String observaciones) {
    if(this.getFieldHandler()==null) {
        this.observaciones = observaciones;
        return;
    }
    this.observaciones = (String)this.getFieldHandler().writeObject(this,"observaciones",this.observaciones, observaciones);
}

/**
 * toString prints this value last, after observaciones.
 */
public Date $javassist_read_creationDate() {
    Date creationDate = this.creationDate;
    if(this.getFieldHandler()==null) {
        return creationDate;
    }
    return (Date)this.getFieldHandler().readObject(this,"creationDate", creationDate);
}

/**
 * The constructor reaches this through setCreationDate before any handler exists, so that first
 * write always takes the direct branch.
 */
public void $javassist_write_creationDate(Date creationDate) {
    if(this.getFieldHandler()==null) {
        this.creationDate = creationDate;
        return;
    }
    this.creationDate = (Date)this.getFieldHandler().writeObject(this,"creationDate",this.creationDate, creationDate);
}

public String $javassist_read_strFechaEscritura() {
    String strFechaEscritura = this.strFechaEscritura;
    if(this.getFieldHandler()==null) {
        return strFechaEscritura;
    }
    return (String)this.getFieldHandler().readObject(this,"strFechaEscritura", strFechaEscritura);
}

/**
 * As with the other strings, a handler can replace the stored value with its own return, so the
 * getter may not give back what was passed.
 */
public void $javassist_write_strFechaEscritura(String strFechaEscritura) {
    if(this.getFieldHandler()==null) {
        this.strFechaEscritura = strFechaEscritura;
        return;
    }
    this.strFechaEscritura = (String)this.getFieldHandler().writeObject(this,"strFechaEscritura",this.strFechaEscritura, strFechaEscritura);
}

public String $javassist_read_nombreEscritura() {
    String nombreEscritura = this.nombreEscritura;
    if(this.getFieldHandler()==null) {
        return nombreEscritura;
    }
    return (String)this.getFieldHandler().readObject(this,"nombreEscritura", nombreEscritura);
}

public void $javassist_write_nombreEscritura(String nombreEscritura) {
    if(this.getFieldHandler()==null) {
        this.nombreEscritura = nombreEscritura;
        return;
    }
    this.nombreEscritura = (String)this.getFieldHandler().writeObject(this,"nombreEscritura",this.nombreEscritura, nombreEscritura);
}

public String $javassist_read_strFechaApoderamiento() {
    String strFechaApoderamiento = this.strFechaApoderamiento;
    if(this.getFieldHandler()==null) {
        return strFechaApoderamiento;
    }
    return (String)this.getFieldHandler().readObject(this,"strFechaApoderamiento", strFechaApoderamiento);
}

/**
 * Independent of fechaApoderamiento; writing one leaves the other as it was.
 */
public void $javassist_write_strFechaApoderamiento(String strFechaApoderamiento) {
    if(this.getFieldHandler()==null) {
        this.strFechaApoderamiento = strFechaApoderamiento;
        return;
    }
    this.strFechaApoderamiento = (String)this.getFieldHandler().writeObject(this,"strFechaApoderamiento",this.strFechaApoderamiento, strFechaApoderamiento);
}

public String $javassist_read_colegioNotarial() {
    String colegioNotarial = this.colegioNotarial;
    if(this.getFieldHandler()==null) {
        return colegioNotarial;
    }
    return (String)this.getFieldHandler().readObject(this,"colegioNotarial", colegioNotarial);
}

/**
 * Same read-write pattern as the other string fields; the value is not used in equality, hashing
 * or toString.
 */
public void $javassist_write_colegioNotarial(String colegioNotarial) {
    if(this.getFieldHandler()==null) {
        this.colegioNotarial = colegioNotarial;
        return;
    }
    this.colegioNotarial = (String)this.getFieldHandler().writeObject(this,"colegioNotarial",this.colegioNotarial, colegioNotarial);
}




}
