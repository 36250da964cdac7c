/*
 * Persistent auction record whose property reads and writes all pass through a pair of helper
 * methods per field. Each helper either touches the field directly or, when a Hibernate
 * FieldHandler has been installed, hands the access to that handler. Hibernate attaches the
 * handler through the FieldHandled contract (setFieldHandler), so it can intercept individual
 * fields without wrapping the whole object. The public getters, setters, getPrimaryKey and
 * toString never touch a field directly. They always call the matching $javassist_read_ or
 * $javassist_write_ method, so the behaviour for a null handler versus an installed one is decided
 * in that one place.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auction;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

@SuppressWarnings("serial")
public class Auction implements PersistentObject, Serializable, FieldHandled {
	/**
	 * Keeping this value fixed lets instances serialized earlier still deserialize, as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The fields below are read and written only through the $javassist_ helpers, even inside this
	 * class. Direct access anywhere else in the class would silently bypass an installed handler.
	 */
	private Long 			auctionId;
    private Long 			versionNumber;
    private Date	 		creationDate;
    private String 			baja;
    private Integer 		idExpediente;
    
    private Integer 		formaCierre;
    private String 			descripcion;
    private Date 			fechaInicio;
    private Date 			fechaInicioAmpliada;
    private Date 			fechaFin;
    private Date 			fechaFinAmpliada;
    private Integer 		plazo;
    private String			mostrarPujas;
    
    private Integer			ordenSubasta;
    
    /**
     * Meets the PersistentObject contract by returning the same value as getAuctionId, which is
     * null for an instance not yet given an id. Because it goes through the read helper, an
     * installed handler decides what is returned.
     */
    @Override
    public Serializable getPrimaryKey() {
        return $javassist_read_auctionId();
    }

    public Long getAuctionId() {
        return $javassist_read_auctionId();
    }

    /**
     * Writes through the helper instead of assigning the field, so an installed handler sees both
     * the old and the new id. The field ends up holding whatever the handler returns.
     */
    public void setAuctionId(Long auctionId) {
        $javassist_write_auctionId(auctionId);
    }
        
    public Long getVersionNumber() {
        return $javassist_read_versionNumber();
    }

    public void setVersionNumber(Long versionNumber) {
        $javassist_write_versionNumber(versionNumber);
    }
      
    public Date getCreationDate() {
		return $javassist_read_creationDate();
	}

	public void setCreationDate(Date creationDate) {
		$javassist_write_creationDate(creationDate);
	}

	public String getBaja() {
        return $javassist_read_baja();
    }
    
	public void setBaja(String baja) {
        $javassist_write_baja(baja);
    }
	
	public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }
    
	public void setIdExpediente(Integer idExpediente) {
        $javassist_write_idExpediente(idExpediente);
    }
	
	public Integer getFormaCierre() {
        return $javassist_read_formaCierre();
    }
    
	public void setFormaCierre(Integer formaCierre) {
        $javassist_write_formaCierre(formaCierre);
    }

	public String getDescripcion() {
        return $javassist_read_descripcion();
    }
    
	public void setDescripcion(String descripcion) {
        $javassist_write_descripcion(descripcion);
    }

	public Date getFechaInicio() {
        return $javassist_read_fechaInicio();
    }
    
	public void setFechaInicio(Date fechaInicio) {
        $javassist_write_fechaInicio(fechaInicio);
    }
	
	public Date getFechaInicioAmpliada() {
        return $javassist_read_fechaInicioAmpliada();
    }
    
	public void setFechaInicioAmpliada(Date fechaInicioAmpliada) {
        $javassist_write_fechaInicioAmpliada(fechaInicioAmpliada);
    }
	
	public Date getFechaFin() {
        return $javassist_read_fechaFin();
    }
    
	public void setFechaFin(Date fechaFin) {
        $javassist_write_fechaFin(fechaFin);
    }
	
	public Date getFechaFinAmpliada() {
        return $javassist_read_fechaFinAmpliada();
    }
    
	public void setFechaFinAmpliada(Date fechaFinAmpliada) {
        $javassist_write_fechaFinAmpliada(fechaFinAmpliada);
    }
	
	public Integer getPlazo() {
        return $javassist_read_plazo();
    }
    
	public void setPlazo(Integer plazo) {
        $javassist_write_plazo(plazo);
    }
	
	public String getMostrarPujas() {
		return $javassist_read_mostrarPujas();
	}
    
	public void setMostrarPujas(String mostrarPujas) {
		$javassist_write_mostrarPujas(mostrarPujas);
	}
	
	public Integer getOrdenSubasta() {
		return $javassist_read_ordenSubasta();
	}
	
	public void setOrdenSubasta(Integer ordenSubasta) {
		$javassist_write_ordenSubasta(ordenSubasta);
	}
		
	/**
	 * Reads each property through its helper. With a handler installed, building the string calls
	 * readObject once per field and has the same effect as calling every getter in turn. Null
	 * values print as "null" through StringBuilder.append.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Auction [auctionId=");
		builder.append($javassist_read_auctionId());
		builder.append(", versionNumber=");
		builder.append($javassist_read_versionNumber());
		builder.append(", creationDate=");
		builder.append($javassist_read_creationDate());
		builder.append(", baja=");
		builder.append($javassist_read_baja());
		builder.append(", idExpediente=");
		builder.append($javassist_read_idExpediente());
		
		builder.append(", formaCierre=");
		builder.append($javassist_read_formaCierre());
		builder.append(", descripcion=");
		builder.append($javassist_read_descripcion());
		builder.append(", fechaInicio=");
		builder.append($javassist_read_fechaInicio());
		builder.append(", fechaInicioAmpliada=");
		builder.append($javassist_read_fechaInicioAmpliada());
		builder.append(", fechaFin=");
		builder.append($javassist_read_fechaFin());
		builder.append(", fechaFinAmpliada=");
		builder.append($javassist_read_fechaFinAmpliada());
		builder.append(", plazo=");
		builder.append($javassist_read_plazo());
		builder.append(", mostrarPujas=");
		builder.append($javassist_read_mostrarPujas());
		
		builder.append(", ordenSubasta=");
		builder.append($javassist_read_ordenSubasta());
		builder.append("]");
		return builder.toString();
	}
	
	//IMPLEMENTAMOS 'JAVASSIST' PARA QUE FUNCIONE 'SOLO' UN LAZY INICIALIZADO PARCIAL
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER = null;
    
    /**
     * Returns null until setFieldHandler is called. A null result is what makes every read and
     * write helper fall back to plain field access.
     */
    public FieldHandler getFieldHandler() { return this.$JAVASSIST_READ_WRITE_HANDLER; }
    
    /**
     * Installing a handler changes the behaviour of every accessor at once, and passing null
     * restores direct field access. Because the backing field is transient, Java serialization
     * drops it, so a deserialized copy always comes back with no handler.
     */
    public void setFieldHandler(FieldHandler handler) { this.$JAVASSIST_READ_WRITE_HANDLER = handler; }

	// Accesos a los campos a traves del FieldHandler cuando existe
    public Long $javassist_read_auctionId() { return this.getFieldHandler() == null ? this.auctionId : (Long)this.getFieldHandler().readObject(this,"auctionId",auctionId); }
    /**
     * Each write helper stores the result of writeObject, which need not be the argument. Without
     * a handler, setBaja("x") sets baja to "x". With a handler, it calls writeObject(this, "baja",
     * currentBaja, "x") and stores whatever comes back. The name string passed must match the
     * field name exactly, since that string is all the handler receives to identify the field.
     */
    public void $javassist_write_auctionId(Long var) { if (this.getFieldHandler() == null) { this.auctionId = var; } else { this.auctionId = (Long)this.getFieldHandler().writeObject(this,"auctionId",this.auctionId,var);} }
    /**
     * Each read helper returns the result of readObject without storing it back into the field.
     * With a handler installed, the raw field can therefore differ from what the getter reports.
     * The cast assumes the handler returns the field's own type; any other type throws
     * ClassCastException at the getter.
     */
    public Long $javassist_read_versionNumber() { return this.getFieldHandler() == null ? this.versionNumber : (Long)this.getFieldHandler().readObject(this,"versionNumber",versionNumber); }
    public void $javassist_write_versionNumber(Long var) { if (this.getFieldHandler() == null) { this.versionNumber = var; } else { this.versionNumber = (Long)this.getFieldHandler().writeObject(this,"versionNumber",this.versionNumber,var);} }
    public Date $javassist_read_creationDate() { return this.getFieldHandler() == null ? this.creationDate : (Date)this.getFieldHandler().readObject(this,"creationDate",creationDate); }
    public void $javassist_write_creationDate(Date var) { if (this.getFieldHandler() == null) { this.creationDate = var; } else { this.creationDate = (Date)this.getFieldHandler().writeObject(this,"creationDate",this.creationDate,var);} }
    public String $javassist_read_baja() { return this.getFieldHandler() == null ? this.baja : (String)this.getFieldHandler().readObject(this,"baja",baja); }
    public void $javassist_write_baja(String var) { if (this.getFieldHandler() == null) { this.baja = var; } else { this.baja = (String)this.getFieldHandler().writeObject(this,"baja",this.baja,var);} }
    public Integer $javassist_read_idExpediente() { return this.getFieldHandler() == null ? this.idExpediente : (Integer)this.getFieldHandler().readObject(this,"idExpediente",idExpediente); }
    public void $javassist_write_idExpediente(Integer var) { if (this.getFieldHandler() == null) { this.idExpediente = var; } else { this.idExpediente = (Integer)this.getFieldHandler().writeObject(this,"idExpediente",this.idExpediente,var);} }
    public Integer $javassist_read_formaCierre() { return this.getFieldHandler() == null ? this.formaCierre : (Integer)this.getFieldHandler().readObject(this,"formaCierre",formaCierre); }
    public void $javassist_write_formaCierre(Integer var) { if (this.getFieldHandler() == null) { this.formaCierre = var; } else { this.formaCierre = (Integer)this.getFieldHandler().writeObject(this,"formaCierre",this.formaCierre,var);} }
    public String $javassist_read_descripcion() { return this.getFieldHandler() == null ? this.descripcion : (String)this.getFieldHandler().readObject(this,"descripcion",descripcion); }
    public void $javassist_write_descripcion(String var) { if (this.getFieldHandler() == null) { this.descripcion = var; } else { this.descripcion = (String)this.getFieldHandler().writeObject(this,"descripcion",this.descripcion,var);} }
    public Date $javassist_read_fechaInicio() { return this.getFieldHandler() == null ? this.fechaInicio : (Date)this.getFieldHandler().readObject(this,"fechaInicio",fechaInicio); }
    public void $javassist_write_fechaInicio(Date var) { if (this.getFieldHandler() == null) { this.fechaInicio = var; } else { this.fechaInicio = (Date)this.getFieldHandler().writeObject(this,"fechaInicio",this.fechaInicio,var);} }
	public Date $javassist_read_fechaInicioAmpliada() { return this.getFieldHandler() == null ? this.fechaInicioAmpliada : (Date)this.getFieldHandler().readObject(this,"fechaInicioAmpliada",fechaInicioAmpliada); }
    public void $javassist_write_fechaInicioAmpliada(Date var) { if (this.getFieldHandler() == null) { this.fechaInicioAmpliada = var; } else { this.fechaInicioAmpliada = (Date)this.getFieldHandler().writeObject(this,"fechaInicioAmpliada",this.fechaInicioAmpliada,var);} }
	public Date $javassist_read_fechaFin() { return this.getFieldHandler() == null ? this.fechaFin : (Date)this.getFieldHandler().readObject(this,"fechaFin",fechaFin); }
    public void $javassist_write_fechaFin(Date var) { if (this.getFieldHandler() == null) { this.fechaFin = var; } else { this.fechaFin = (Date)this.getFieldHandler().writeObject(this,"fechaFin",this.fechaFin,var);} }
	public Date $javassist_read_fechaFinAmpliada() { return this.getFieldHandler() == null ? this.fechaFinAmpliada : (Date)this.getFieldHandler().readObject(this,"fechaFinAmpliada",fechaFinAmpliada); }
    public void $javassist_write_fechaFinAmpliada(Date var) { if (this.getFieldHandler() == null) { this.fechaFinAmpliada = var; } else { this.fechaFinAmpliada = (Date)this.getFieldHandler().writeObject(this,"fechaFinAmpliada",this.fechaFinAmpliada,var);} }
	public Integer $javassist_read_plazo() { return this.getFieldHandler() == null ? this.plazo : (Integer)this.getFieldHandler().readObject(this,"plazo",plazo); }
    public void $javassist_write_plazo(Integer var) { if (this.getFieldHandler() == null) { this.plazo = var; } else { this.plazo = (Integer)this.getFieldHandler().writeObject(this,"plazo",this.plazo,var);} }
	public String $javassist_read_mostrarPujas() { return this.getFieldHandler() == null ? this.mostrarPujas : (String)this.getFieldHandler().readObject(this,"mostrarPujas",mostrarPujas); }
    public void $javassist_write_mostrarPujas(String var) { if (this.getFieldHandler() == null) { this.mostrarPujas = var; } else { this.mostrarPujas = (String)this.getFieldHandler().writeObject(this,"mostrarPujas",this.mostrarPujas,var);} }
    /**
     * Adding a property means following this same pattern: declare the field, add both helpers
     * with the matching name string, have the getter and setter call them, and append the field in
     * toString.
     */
    public Integer $javassist_read_ordenSubasta() { return this.getFieldHandler() == null ? this.ordenSubasta : (Integer)this.getFieldHandler().readObject(this,"ordenSubasta",ordenSubasta); }
    public void $javassist_write_ordenSubasta(Integer var) { if (this.getFieldHandler() == null) { this.ordenSubasta = var; } else { this.ordenSubasta = (Integer)this.getFieldHandler().writeObject(this,"ordenSubasta",this.ordenSubasta,var);} }
}
