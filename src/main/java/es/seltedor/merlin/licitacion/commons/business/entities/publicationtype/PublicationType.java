package es.seltedor.merlin.licitacion.commons.business.entities.publicationtype;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Esta clase es el modelo de datos para almacenar un tipo de publicacion
 */
public class PublicationType implements PersistentObject, Serializable, FieldHandled  {
	
	/**
	 * No handler is set yet, so dropped is assigned directly. A new instance therefore starts with
	 * dropped 0 and droppedDate null.
	 */
	public PublicationType() {
		$javassist_write_dropped(0);
	}
	/**
	 * campo asociado al id de la entidad
	 */
	private Long oid;
	
	/** Campo que almacena la correspondencia del tipo de publicacion */
	private String denomination;
	
	/** Campo que almacena la clave del tipo de publicacion */
	private String key;
	
	/** Campo que almacena el orden de visualizacion del tipo de publicacion */
	private Integer orderShow;
	
	/** Campo que almacena la fecha de creacion del tipo de publicacion */
	private Date createDate;
	
	/** Campo que almacena la fecha de modificacion del tipo de publicacion */
	private Date modifyDate;
	
	/** Campo que almacena la fecha de baja del tipo de publicacion */
	private Date droppedDate;
	
	/** Campo que almacena si el tipo de publicacion se encuentra dado de baja */
	private Integer dropped;


	/**
	 * @return the oid
	 */
	public Long getOid() {
		return $javassist_read_oid();
	}

	/**
	 * @param oid the oid to set
	 */
	public void setOid(Long oid) {
		$javassist_write_oid(oid);
	}

	/**
	 * @return the denomination
	 */
	public String getDenomination() {
		return $javassist_read_denomination();
	}

	/**
	 * @param denomination the denomination to set
	 */
	public void setDenomination(String denomination) {
		$javassist_write_denomination(denomination);
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return $javassist_read_key();
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		$javassist_write_key(key);
	}

	/**
	 * @return the orderShow
	 */
	public Integer getOrderShow() {
		return $javassist_read_orderShow();
	}

	/**
	 * @param orderShow the orderShow to set
	 */
	public void setOrderShow(Integer orderShow) {
		$javassist_write_orderShow(orderShow);
	}

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return $javassist_read_createDate();
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		$javassist_write_createDate(createDate);
	}

	/**
	 * @return the modifyDate
	 */
	public Date getModifyDate() {
		return $javassist_read_modifyDate();
	}

	/**
	 * @param modifyDate the modifyDate to set
	 */
	public void setModifyDate(Date modifyDate) {
		$javassist_write_modifyDate(modifyDate);
	}

	/**
	 * @return the droppedDate
	 */
	public Date getDroppedDate() {
		return $javassist_read_droppedDate();
	}

	/**
	 * @param droppedDate the droppedDate to set
	 */
	public void setDroppedDate(Date droppedDate) {
		$javassist_write_droppedDate(droppedDate);
	}

	/**
	 * @return the dropped
	 */
	public Integer getDropped() {
		return $javassist_read_dropped();
	}

	/**
	 * @param dropped the dropped to set
	 */
	public void setDropped(Integer dropped) {
		$javassist_write_dropped(dropped);
	}

	/**
	 * Returns oid, which stays null until one is assigned. An unsaved instance therefore has a
	 * null key.
	 */
	public Serializable getPrimaryKey() {
		return $javassist_read_oid();
	}

	/**
	 * Includes every field, each read through the handler like the getters.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PublicationType [oid=");
		builder.append($javassist_read_oid());
		builder.append(", denomination=");
		builder.append($javassist_read_denomination());
		builder.append(", key=");
		builder.append($javassist_read_key());
		builder.append(", orderShow=");
		builder.append($javassist_read_orderShow());
		builder.append(", createDate=");
		builder.append($javassist_read_createDate());
		builder.append(", modifyDate=");
		builder.append($javassist_read_modifyDate());
		builder.append(", droppedDate=");
		builder.append($javassist_read_droppedDate());
		builder.append(", dropped=");
		builder.append($javassist_read_dropped());
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Transient, so Java serialization does not carry it even though the class is Serializable. A
	 * deserialized copy has no handler, and its accessors use the plain fields.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	public void setFieldHandler(FieldHandler handler) {
		$JAVASSIST_READ_WRITE_HANDLER = handler;
	}		
	/**
	 * With no handler the stored oid is returned. With one, the handler gets the current value and
	 * its result is returned instead.
	 */
	public Long  $javassist_read_oid() {
		Long result = this.oid;
		if( getFieldHandler() == null) return result;
		else {
			result = (Long) getFieldHandler().readObject( this ,
					"oid" , result );
			return result;
		}
	}
	/**
	 * Stores whatever the handler returns, which need not be newValue. With no handler, newValue
	 * is assigned directly.
	 */
	public void  $javassist_write_oid( Long newValue ) {
		if( getFieldHandler() == null)
			oid  = newValue;
		else
			oid  = (Long)
			getFieldHandler().writeObject(this, "oid", 
					oid , newValue);
	}
	public String  $javassist_read_denomination() {
		String result = this.denomination;
		if( getFieldHandler() == null) return result;
		else {
			result = (String) getFieldHandler().readObject( this ,
					"denomination" , result );
			return result;
		}
	}
	public void  $javassist_write_denomination( String newValue ) {
		if( getFieldHandler() == null)
			denomination  = newValue;
		else
			denomination  = (String)
			getFieldHandler().writeObject(this, "denomination", 
					denomination , newValue);
	}
	public String  $javassist_read_key() {
		String result = this.key;
		if( getFieldHandler() == null) return result;
		else {
			result = (String) getFieldHandler().readObject( this ,
					"key" , result );
			return result;
		}
	}
	public void  $javassist_write_key( String newValue ) {
		if( getFieldHandler() == null)
			key  = newValue;
		else
			key  = (String)
			getFieldHandler().writeObject(this, "key", 
					key , newValue);
	}
	/**
	 * orderShow is an Integer with no default, so it is null until set.
	 */
	public Integer  $javassist_read_orderShow() {
		Integer result = this.orderShow;
		if( getFieldHandler() == null) return result;
		else {
			result = (Integer) getFieldHandler().readObject( this ,
					"orderShow" , result );
			return result;
		}
	}
	public void  $javassist_write_orderShow( Integer newValue ) {
		if( getFieldHandler() == null)
			orderShow  = newValue;
		else
			orderShow  = (Integer)
			getFieldHandler().writeObject(this, "orderShow", 
					orderShow , newValue);
	}
	public Date  $javassist_read_createDate() {
		Date result = this.createDate;
		if( getFieldHandler() == null) return result;
		else {
			result = (Date) getFieldHandler().readObject( this ,
					"createDate" , result );
			return result;
		}
	}
	public void  $javassist_write_createDate( Date newValue ) {
		if( getFieldHandler() == null)
			createDate  = newValue;
		else
			createDate  = (Date)
			getFieldHandler().writeObject(this, "createDate", 
					createDate , newValue);
	}
	public Date  $javassist_read_modifyDate() {
		Date result = this.modifyDate;
		if( getFieldHandler() == null) return result;
		else {
			result = (Date) getFieldHandler().readObject( this ,
					"modifyDate" , result );
			return result;
		}
	}
	public void  $javassist_write_modifyDate( Date newValue ) {
		if( getFieldHandler() == null)
			modifyDate  = newValue;
		else
			modifyDate  = (Date)
			getFieldHandler().writeObject(this, "modifyDate", 
					modifyDate , newValue);
	}
	public Date  $javassist_read_droppedDate() {
		Date result = this.droppedDate;
		if( getFieldHandler() == null) return result;
		else {
			result = (Date) getFieldHandler().readObject( this ,
					"droppedDate" , result );
			return result;
		}
	}
	public void  $javassist_write_droppedDate( Date newValue ) {
		if( getFieldHandler() == null)
			droppedDate  = newValue;
		else
			droppedDate  = (Date)
			getFieldHandler().writeObject(this, "droppedDate", 
					droppedDate , newValue);
	}
	public Integer  $javassist_read_dropped() {
		Integer result = this.dropped;
		if( getFieldHandler() == null) return result;
		else {
			result = (Integer) getFieldHandler().readObject( this ,
					"dropped" , result );
			return result;
		}
	}
	/**
	 * Only the constructor sets 0. setDropped(null) still leaves dropped null, because no check
	 * guards this path.
	 */
	public void  $javassist_write_dropped( Integer newValue ) {
		if( getFieldHandler() == null)
			dropped  = newValue;
		else
			dropped  = (Integer)
			getFieldHandler().writeObject(this, "dropped", 
					dropped , newValue);
	}


}
