/*
 * Holds one persisted link between a caId string and a publication type id, with create, modify
 * and dropped dates and an Integer dropped marker. As in the other entities, every accessor,
 * getPrimaryKey and toString go through $javassist_ read and write pairs. Each pair uses the
 * FieldHandler when one has been installed and the plain field otherwise. The constructor is the
 * only place that sets a default: dropped starts at 0.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.entitypublicationtype;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class EntityPublicationType 
implements PersistentObject, Serializable, FieldHandled 
{	
	/**
	 * These fields are reached only through the $javassist_ pairs below, except inside those pairs
	 * themselves.
	 */
	private Long oid;
	private String caId;
	private Long publicationTypeId;
	private Date createDate;
	private Date modifyDate;
	private Date droppedDate;
	private Integer dropped;

	/**
	 * Transient, so it is dropped on serialization; a deserialized instance reads and writes its
	 * fields directly until a new handler is set.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
	
	/**
	 * No handler can exist yet, so this write stores 0, autoboxed to Integer, straight into
	 * dropped. A new object therefore has dropped 0 and every other field null.
	 */
	public EntityPublicationType() {	
		$javassist_write_dropped(0);				
	}
		
	/**
	 * Getters and setters only delegate to their read and write pairs, so a handler installed
	 * later intercepts them all.
	 */
	public Long getOid() {
		return $javassist_read_oid();
	}
	public void setOid(Long oid) {
		$javassist_write_oid(oid);
	}

	public String getCaId() {
		return $javassist_read_caId();
	}
	public void setCaId(String caId) {
		$javassist_write_caId(caId);
	}

	public Long getPublicationTypeId() {
		return $javassist_read_publicationTypeId();
	}
	public void setPublicationTypeId(Long publicationTypeId) {
		$javassist_write_publicationTypeId(publicationTypeId);
	}

	public Date getCreateDate() {
		return $javassist_read_createDate();
	}
	public void setCreateDate(Date createDate) {
		$javassist_write_createDate(createDate);
	}

	public Date getModifyDate() {
		return $javassist_read_modifyDate();
	}
	public void setModifyDate(Date modifyDate) {
		$javassist_write_modifyDate(modifyDate);
	}

	public Date getDroppedDate() {
		return $javassist_read_droppedDate();
	}
	public void setDroppedDate(Date droppedDate) {
		$javassist_write_droppedDate(droppedDate);
	}

	public Integer getDropped() {
		return $javassist_read_dropped();
	}
	public void setDropped(Integer dropped) {
		$javassist_write_dropped(dropped);
	}

	/**
	 * Returns oid through its read method, so it is null on a new instance until setOid is called.
	 */
	@Override
	public Serializable getPrimaryKey() {
		return $javassist_read_oid();
	}

	@Override
	public String toString() {
		// Reads all seven fields through their read methods, so with a handler installed this
		// concatenation calls the handler seven times.
		return "EntityPublicationType [oid=" + $javassist_read_oid() + ", caId=" + $javassist_read_caId() + ", publicationTypeId=" + $javassist_read_publicationTypeId()
				+ ", createDate=" + $javassist_read_createDate() + ", modifyDate=" + $javassist_read_modifyDate() + ", droppedDate=" + $javassist_read_droppedDate()
				+ ", dropped=" + $javassist_read_dropped() + "]";
	}

	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	/**
	 * Installing a handler switches every later read and write to it; passing null returns to
	 * direct field access.
	 */
	@Override
	public void setFieldHandler(FieldHandler handler) {
		this.$JAVASSIST_READ_WRITE_HANDLER = handler;
	}

    /**
     * With no handler, reads return the field and writes assign it. With a handler, reads return
     * readObject's result cast to the field type, and writes store writeObject's result, given the
     * old and new values, rather than the argument itself.
     */
    public java.lang.Long $javassist_read_oid() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.oid; return (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"oid",this.oid);  }
    public void $javassist_write_oid(java.lang.Long value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.oid=value; else this.oid = (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"oid",this.oid,value);}

	public java.lang.String $javassist_read_caId() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.caId; return (java.lang.String) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"caId",this.caId);  }
	public void $javassist_write_caId(java.lang.String value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.caId=value; else this.caId = (java.lang.String) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"caId",this.caId,value);}

	public java.lang.Long $javassist_read_publicationTypeId() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.publicationTypeId; return (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"publicationTypeId",this.publicationTypeId);  }
	public void $javassist_write_publicationTypeId(java.lang.Long value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.publicationTypeId=value; else this.publicationTypeId = (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"publicationTypeId",this.publicationTypeId,value);}

	public java.util.Date $javassist_read_createDate() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.createDate; return (java.util.Date) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"createDate",this.createDate);  }
	public void $javassist_write_createDate(java.util.Date value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.createDate=value; else this.createDate = (java.util.Date) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"createDate",this.createDate,value);}

	public java.util.Date $javassist_read_modifyDate() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.modifyDate; return (java.util.Date) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"modifyDate",this.modifyDate);  }
	public void $javassist_write_modifyDate(java.util.Date value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.modifyDate=value; else this.modifyDate = (java.util.Date) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"modifyDate",this.modifyDate,value);}

	public java.util.Date $javassist_read_droppedDate() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.droppedDate; return (java.util.Date) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"droppedDate",this.droppedDate);  }
	public void $javassist_write_droppedDate(java.util.Date value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.droppedDate=value; else this.droppedDate = (java.util.Date) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"droppedDate",this.droppedDate,value);}

	/**
	 * Returns an Integer that is 0 from the constructor but becomes null after setDropped(null).
	 * Callers that unbox it to int would then throw NullPointerException.
	 */
	public java.lang.Integer $javassist_read_dropped() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.dropped; return (java.lang.Integer) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"dropped",this.dropped);  }
	/**
	 * Also used by the constructor. The field-name literal is what tells the handler which field
	 * is being written.
	 */
	public void $javassist_write_dropped(java.lang.Integer value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.dropped=value; else this.dropped = (java.lang.Integer) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"dropped",this.dropped,value);}
}
