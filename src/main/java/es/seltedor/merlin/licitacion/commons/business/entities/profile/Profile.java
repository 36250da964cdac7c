package es.seltedor.merlin.licitacion.commons.business.entities.profile;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.persistance.PersistentObject;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.Operation;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Esta clase es el modelo de datos para almacenar un perfil
 */
public class Profile implements PersistentObject, FieldHandled {
	/**
	 * campo asociado al id del perfil
	 */
	private String perfilId;
	/**
	 * campo asociado al nombre del perfil en castellano
	 */
	private String nombreCastellano;
	
	/**
	 * campo asociado al nombre del perfil en gallego
	 */
	private String nombreGallego;
	
	/**
	 * Coleccion de operaciones asociadas al perfil
	 */
	private Collection<Operation> lstOperations;
	
	
	/**
	 * Obtiene la coleccion de operaciones asociadas al perfil
	 * @return lstOperations {@link Collection<Operation>}
	 */
	public Collection<Operation> getLstOperations() {
		// Reads go through the field handler so the value Hibernate supplies is the one returned.
		// Use this rather than reading lstOperations directly.
		return $javassist_read_lstOperations();
	}

	/**
	 * Establece la coleccion de operaciones asociadas al perfil
	 * @param lstOperations {@link Collection<Operation>}
	 */
	public void setLstOperations(Collection<Operation> lstOperations) {
		$javassist_write_lstOperations(lstOperations);
	}

	/**
	 * Obtiene el id del perfil
	 * @return perfilId {@link String}
	 */
	public String getPerfilId() {
		return $javassist_read_perfilId();
	}

	/**
	 * Establecer el código del perfil
	 * @param perfilId {@link String}
	 */
	public void setPerfilId(String perfilId) {
		$javassist_write_perfilId(perfilId);
	}

	/**
	 * Obtiene el nombre del perfil en castellano
	 * @return nombreCastellano {@link String}
	 */
	public String getNombreCastellano() {
		return $javassist_read_nombreCastellano();
	}

	/**
	 * Establece el nombre del perfil en castellano
	 * @param nombreCastellano {@link String}
	 */
	public void setNombreCastellano(String nombreCastellano) {
		$javassist_write_nombreCastellano(nombreCastellano);
	}


	/**
	 * Obtiene el nombre del perfil en gallego
	 * @return nombreGallego {@link String}
	 */
	public String getNombreGallego() {
		return $javassist_read_nombreGallego();
	}


	/**
	 * Establece el nombre del perfil en gallego
	 * @param nombreGallego {@link String}
	 */
	public void setNombreGallego(String nombreGallego) {
		$javassist_write_nombreGallego(nombreGallego);
	}

	/**
	 * Obtiene el nombre del perfil dependiendo del idioma indicado
	 * @param l {@link Locale}
	 * @return {@link String}
	 */
	public String getNombre(Locale l)
	{
		// Any locale other than SECONDARY_LANGUAGE, MAIN_LANGUAGE included, gets the Castilian
		// name.
		if (BasicTypesOperations.equals(l, Constantes.SECONDARY_LANGUAGE))
			return getNombreGallego();
		else return getNombreCastellano();

	}
	
	/**
	 * Devuelve un Map que contiene, direccionado por locale,
	 * el nombre del perfil en diferente idioma.
	 * @return {@link Map<Locale, String>}
	 */
	public Map getNombresI18n(){
	   // Holds one entry per language. A value is null when that name is unset. If both language
	   // constants were equal, the Castilian put would replace the Galician entry.
	   Map result = new HashMap(3);
       result.put(Constantes.SECONDARY_LANGUAGE,this.getNombreGallego());
       result.put(Constantes.MAIN_LANGUAGE, this.getNombreCastellano());
       return result;
	} 

	/**
	 * Reads each field through the same handler path as the getters. The operations collection is
	 * left out of the text.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Profile [perfilId=");
		builder.append($javassist_read_perfilId());
		builder.append(", nombreCastellano=");
		builder.append($javassist_read_nombreCastellano());
		builder.append(", nombreGallego=");
		builder.append($javassist_read_nombreGallego());
		builder.append("]");
		return builder.toString();
	}

	/**
	 * perfilId is the identifier. Its String type must match the id type ProfileDao is declared
	 * with.
	 */
	public Serializable getPrimaryKey() {		
		return getPerfilId();
	}

	/**
	 * Transient, so Java serialization does not carry it. A deserialized copy has no handler, and
	 * its accessors fall back to the plain fields.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	public void setFieldHandler(FieldHandler handler) {
		$JAVASSIST_READ_WRITE_HANDLER = handler;
	}		
	/**
	 * Every read accessor follows this rule. With no handler the field value is returned. With
	 * one, the handler gets the current value and its result is returned instead.
	 */
	public String  $javassist_read_perfilId() {
		String result = this.perfilId;
		if( getFieldHandler() == null) return result;
		else {
			result = (String) getFieldHandler().readObject( this ,
					"perfilId" , result );
			return result;
		}
	}
	/**
	 * Every write accessor stores whatever the handler returns, which need not be newValue. With
	 * no handler, newValue is assigned directly.
	 */
	public void  $javassist_write_perfilId( String newValue ) {
		if( getFieldHandler() == null)
			perfilId  = newValue;
		else
			perfilId  = (String)
			getFieldHandler().writeObject(this, "perfilId", 
					perfilId , newValue);
	}
	public String  $javassist_read_nombreCastellano() {
		String result = this.nombreCastellano;
		if( getFieldHandler() == null) return result;
		else {
			result = (String) getFieldHandler().readObject( this ,
					"nombreCastellano" , result );
			return result;
		}
	}
	public void  $javassist_write_nombreCastellano( String newValue ) {
		if( getFieldHandler() == null)
			nombreCastellano  = newValue;
		else
			nombreCastellano  = (String)
			getFieldHandler().writeObject(this, "nombreCastellano", 
					nombreCastellano , newValue);
	}
	public String  $javassist_read_nombreGallego() {
		String result = this.nombreGallego;
		if( getFieldHandler() == null) return result;
		else {
			result = (String) getFieldHandler().readObject( this ,
					"nombreGallego" , result );
			return result;
		}
	}
	public void  $javassist_write_nombreGallego( String newValue ) {
		if( getFieldHandler() == null)
			nombreGallego  = newValue;
		else
			nombreGallego  = (String)
			getFieldHandler().writeObject(this, "nombreGallego", 
					nombreGallego , newValue);
	}
	/**
	 * The raw Collection type makes the return in getLstOperations an unchecked conversion to
	 * Collection<Operation>.
	 */
	public Collection  $javassist_read_lstOperations() {
		Collection result = this.lstOperations;
		if( getFieldHandler() == null) return result;
		else {
			result = (Collection) getFieldHandler().readObject( this ,
					"lstOperations" , result );
			return result;
		}
	}
	public void  $javassist_write_lstOperations( Collection newValue ) {
		if( getFieldHandler() == null)
			lstOperations  = newValue;
		else
			lstOperations  = (Collection)
			getFieldHandler().writeObject(this, "lstOperations", 
					lstOperations , newValue);
	}
		

}
