/*
 * Holds the data of an operator's registration request: identity, personal or company name, legal
 * form, country, addresses, state, the users who registered and processed it, dates, request code,
 * signature and external-register identifiers. Three name setters keep a derived full name in step
 * with the name parts. Instances are ordered by idOperatorData, and clone() deep-copies most
 * referenced entities. Through Hibernate's FieldHandled interface, every field also has a
 * read/write method pair. When a FieldHandler is installed, that pair sends the access through the
 * handler; otherwise it touches the field directly.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import es.seltedor.merlin.licitacion.commons.business.entities.users.User;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;
import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Comparable is implemented in raw form, so compareTo receives Object and must test the type
 * itself. Cloneable lets super.clone() inside clone() succeed. FieldHandled supplies the handler
 * hook that the accessor methods at the end of the class consult.
 */
public class OperatorDataRequest implements Serializable, Comparable, Cloneable, FieldHandled {

	/**
	 * Shared by all instances; only clone() logs through it, at error level, just before
	 * rethrowing.
	 */
	private static final Logger _log = Logger.getLogger(OperatorDataRequest.class);
    /**
     * The only key compareTo uses; the instance on which compareTo is called must have it set,
     * because Long.compareTo is invoked on it directly.
     */
    private Long  		   idOperatorData;
    private EconomicOperator economicOperator;
    /**
     * Not among the references clone() copies deeply, so an original and its clone point to the
     * same OperatorData object.
     */
    private OperatorData   operatorDataProcess;
	private String 		   razonSocial;
	private String 		   nombre;
	private String 		   apellidos;
	/**
	 * A derived display name with no public setter. setRazonSocial, setNombre and setApellidos
	 * each overwrite it, so whichever of them ran last decides its value.
	 */
	private String 		   nombreCompleto;
	private LegalEntityType	  configuracionJuridica;
	private Country        pais;
	private Date		   fechaConstitucion;
	private String 		   objetoSocial;
	private State 		   estado;
	private String 		   motivoRechazo;
	private AddressRequest domicilioSocial;
	private AddressRequest domicilioNotificacion;
	private RegistrationSource fuenteRegistro;
	/**
	 * Held as a plain string, unlike usuarioTramitador, so clone() copies this reference as it
	 * stands.
	 */
	private String 		   usuarioRegistrador;
	private User usuarioTramitador;
	private Date 		   fechaCreacion;
	private Date		   fechaActualizacion;
	private String  	   codigoSolicitud;
	/**
	 * Like operatorDataProcess, this is left out of the deep copy in clone(), so a clone shares
	 * the same Signature instance with its original.
	 */
	private Signature	   firmaVigente;
	//Indica si es editable
	private boolean editable;

	//Identificador y nombre del registro o sistema externo en el que se dio de alta el operador
	private String registroExterno;
	//Identificador del operador en el sistema o registro externo
	private String idEnRegistroExterno;

	/**
	 * Starts null through the constructor; toString prints it inside quotes, so an unset value
	 * shows as csv='null'.
	 */
	private String csv;

	/**
	 * Kept as a String; nothing in this class reads or interprets its content.
	 */
	private String altaRapida;
	public OperatorData getOperatorDataProcess() {
		return operatorDataProcess;
	}

	public void setOperatorDataProcess(OperatorData operatorDataProcess) {
		this.operatorDataProcess = operatorDataProcess;
	}

	public Date getFechaActualizacion() {
		return fechaActualizacion;
	}

	public void setFechaActualizacion(Date fechaActualizacion) {
		this.fechaActualizacion = fechaActualizacion;
	}

	public String getCodigoSolicitud() {
		return codigoSolicitud;
	}

	public void setCodigoSolicitud(String codigoSolicitud) {
		this.codigoSolicitud = codigoSolicitud;
	}

	/**
	 * Only csv is assigned explicitly; every other field keeps its Java default, null for
	 * references and false for editable.
	 */
	public OperatorDataRequest(){
		this.csv=null;
	}

	/**
	 * @return the idOperatorData
	 */
	public Long getIdOperatorData() {
		return idOperatorData;
	}

	/**
	 * @param idOperatorData the idOperatorData to set
	 */
	public void setIdOperatorData(Long idOperatorData) {
		this.idOperatorData = idOperatorData;
	}
	
	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
		// Replaces nombreCompleto outright, so calling this after setNombre or setApellidos
		// discards the joined personal name, and passing null clears nombreCompleto.
		this.nombreCompleto=razonSocial;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
		// The joined form needs both parts. Otherwise nombreCompleto becomes nombre alone, which
		// is null when nombre is null even if apellidos is set. With apellidos "B C" already
		// stored, setNombre("A") yields "A B C".
		if(nombre!=null && this.apellidos!=null)
			this.nombreCompleto = nombre + " " + this.getApellidos();
		else
			this.nombreCompleto = nombre;

	}

	public String getApellidos() {
		return apellidos;
	}

	public void setApellidos(String apellidos) {
		this.apellidos = apellidos;	  	
		// A null surname leaves nombreCompleto as it was, so clearing apellidos keeps the
		// previously joined text. Otherwise the surname is prefixed with nombre when that is
		// present: nombre "A" plus apellidos "B" gives "A B", and with no nombre the result is
		// just "B".
		if(apellidos!=null)
			this.nombreCompleto = this.getNombre() != null ? this.getNombre() + " " + apellidos : apellidos;
	}
	
	
	public LegalEntityType getConfiguracionJuridica() {
		return configuracionJuridica;
	}

	public void setConfiguracionJuridica(LegalEntityType configuracionJuridica) {
		this.configuracionJuridica = configuracionJuridica;
	}

	public Country getPais() {
		return pais;
	}

	public void setPais(Country pais) {
		this.pais = pais;
	}

	public Date getFechaConstitucion() {
		return fechaConstitucion;
	}

	public void setFechaConstitucion(Date fechaConstitucion) {
		this.fechaConstitucion = fechaConstitucion;
	}

	public String getObjetoSocial() {
		return objetoSocial;
	}

	public void setObjetoSocial(String objetoSocial) {
		this.objetoSocial = objetoSocial;
	}
	
	public State getEstado() {
		return estado;
	}

	public void setEstado(State estado) {
		this.estado = estado;
	}

	public AddressRequest getDomicilioSocial() {
		return domicilioSocial;
	}

	public void setDomicilioSocial(AddressRequest domicilioSocial) {
		this.domicilioSocial = domicilioSocial;
	}
	
	public AddressRequest getDomicilioNotificacion() {
		return domicilioNotificacion;
	}

	public void setDomicilioNotificacion(AddressRequest domicilioNotificacion) {
		this.domicilioNotificacion = domicilioNotificacion;
	}

	public EconomicOperator getEconomicOperator() {
		return economicOperator;
	}

	public void setEconomicOperator(EconomicOperator operator) {
		this.economicOperator = operator;
	}

	public RegistrationSource getFuenteRegistro() {
		return fuenteRegistro;
	}

	public void setFuenteRegistro(RegistrationSource fuenteRegistro) {
		this.fuenteRegistro = fuenteRegistro;
	}

	public String getUsuarioRegistrador() {
		return usuarioRegistrador;
	}

	public void setUsuarioRegistrador(String usuarioRegistrador) {
		this.usuarioRegistrador = usuarioRegistrador;
	}

	public User getUsuarioTramitador() {
		return usuarioTramitador;
	}

	public void setUsuarioTramitador(User usuarioTramitador) {
		this.usuarioTramitador = usuarioTramitador;
	}

	/**
	 * Returns whatever the last name setter or a direct field write stored; nothing is recomputed
	 * here, so the result depends on the order in which the setters were called.
	 */
	public String getNombreCompleto() {
		return nombreCompleto;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
	}
	
	public String getMotivoRechazo() {
		return motivoRechazo;
	}

	public void setMotivoRechazo(String motivoRechazo) {
		this.motivoRechazo = motivoRechazo;
	}

	/**
	 * Produces a copy in which most associated entities are independent objects, so changing one
	 * of them on the copy does not affect the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy first, which also copies the FieldHandler reference,
        // so the copy shares the original's handler. Each entity listed below is then replaced on
        // the copy by its own clone.
        OperatorDataRequest obj = null;
        try {
            // Hacemos una copia a nivel de bytes del objeto
            obj = (OperatorDataRequest) super.clone();
            // Hacemos una copia de los atributos mutables
            obj.setEconomicOperator((EconomicOperator)obj.getEconomicOperator().clone());
            // Each step reads the field and calls clone() on it, so all eight referenced objects,
            // from economicOperator through usuarioTramitador, must be non-null when clone() runs,
            // or a NullPointerException leaves the method. The casts assume each entity's clone()
            // returns its own type.
            obj.setConfiguracionJuridica((LegalEntityType)obj.getConfiguracionJuridica().clone());
            obj.setPais((Country)obj.getPais().clone());
            obj.setEstado((State)obj.getEstado().clone());
            obj.setDomicilioSocial((AddressRequest)obj.getDomicilioSocial().clone());
            obj.setDomicilioNotificacion((AddressRequest)obj.getDomicilioNotificacion().clone());
            obj.setFuenteRegistro((RegistrationSource)obj.getFuenteRegistro().clone());
            obj.setUsuarioTramitador((User)obj.getUsuarioTramitador().clone());
        } catch(CloneNotSupportedException e) {
        	// The same checked exception is rethrown after logging, and the partly built copy is
        	// dropped.
        	_log.error(".clone() - Error al intentar ejecutar la operación", e);
            // No debería ocurrir porque implementamos Cloneable
            throw e;
        }
        // Reached only when every deep-copy step has succeeded.
        return obj;
    }
	
	/**
	 * Compara dos instancias de la clase OperatorDataRequest bajo el criterio de que su campo
	 * idOperatorData los hace únicos
	 * 
	 * @param o Un objeto de la clase OperatorDataRequest con el que se va a comparar el que ejecuta el método
	 * @return Si los objetos se pueden considerar iguales el método devuelve 0, en caso contrario 1 si
	 * el que ejecuta el método es mayor que el que se pasa como parámetro ó -1 si es menor
	 */
	@Override
	public int compareTo(Object o) {
		
		if (o instanceof OperatorDataRequest) {
			OperatorDataRequest toCompare = (OperatorDataRequest) o;
			// Ordering follows Long.compareTo on the ids: ids 5 and 9 give a negative result, and
			// equal ids give 0. A null id on the argument also makes the call throw
			// NullPointerException.
			return idOperatorData.compareTo(toCompare.getIdOperatorData());
		}
		// Null, or an object of any other type, compares as equal (0) rather than raising
		// ClassCastException.
		return 0;
	}
	
	/**	
	 * Obtiene si el operador es editable o no
	 */
	public boolean isEditable() {
		return editable;
	}

	/**	
	 * Indica si el Operador es editable o no
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public Signature getFirmaVigente() {
		return firmaVigente;
	}

	public void setFirmaVigente(Signature firmaVigente) {
		this.firmaVigente = firmaVigente;
	}

	public String getIdEnRegistroExterno() {
		return idEnRegistroExterno;
	}

	public void setIdEnRegistroExterno(String idEnRegistroExterno) {
		this.idEnRegistroExterno = idEnRegistroExterno;
	}


	public String getRegistroExterno() {
		return registroExterno;
	}

	public void setRegistroExterno(String registroExterno) {
		this.registroExterno = registroExterno;
	}

	public String getCsv() {
		return csv;
	}

	public void setCsv(String csv) {
		this.csv = csv;
	}

	public String getAltaRapida() {
		return altaRapida;
	}

	public void setAltaRapida(String altaRapida) {
		this.altaRapida = altaRapida;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Only scalar fields and dates are printed; addresses, country, state, users and the
		// signature are left out, so building the string calls none of their toString methods.
		// Null strings appear as 'null' inside the quotes.
		final StringBuilder sb = new StringBuilder();
		sb.append("OperatorDataRequest");
		sb.append("{idOperatorData=").append(idOperatorData);
		sb.append(", razonSocial='").append(razonSocial).append('\'');
		sb.append(", nombre='").append(nombre).append('\'');
		sb.append(", apellidos='").append(apellidos).append('\'');
		sb.append(", nombreCompleto='").append(nombreCompleto).append('\'');
		sb.append(", fechaConstitucion=").append(fechaConstitucion);
		sb.append(", usuarioRegistrador='").append(usuarioRegistrador).append('\'');
		sb.append(", fechaCreacion=").append(fechaCreacion);
		sb.append(", fechaActualizacion=").append(fechaActualizacion);
		sb.append(", codigoSolicitud='").append(codigoSolicitud).append('\'');
		sb.append(", csv='").append(csv).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Transient, so Java serialization does not write it. A deserialized instance therefore starts
	 * with a null handler, and its accessor pairs fall back to direct field access.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;


public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler()
{
// Null means no handler is installed; each reader and writer below checks this before choosing its
// path.
return $JAVASSIST_READ_WRITE_HANDLER;
}


public void setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler handler)
{
// Installing a non-null handler switches every $javassist_read_ and $javassist_write_ method below
// from direct field access to calls through that handler; setting null switches them back.
$JAVASSIST_READ_WRITE_HANDLER = handler;
}


/**
 * This is the pattern for every reader below. The field's current value is read first and returned
 * as it stands when no handler is installed. Otherwise the handler receives the instance, the
 * field name and that value, and its return value, cast back to the field type, is what the caller
 * gets.
 */
public java.lang.Long $javassist_read_idOperatorData()
{
java.lang.Long result = this.idOperatorData;
if(getFieldHandler()==null){return result;}
else return (java.lang.Long)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"idOperatorData",result);}


/**
 * This is the pattern for every writer below. With no handler, the value is stored directly.
 * Otherwise the handler gets the old and new values, and whatever it returns is stored, so the
 * handler may replace the value being written.
 */
public void $javassist_write_idOperatorData(java.lang.Long value)
{
if(getFieldHandler()==null) this.idOperatorData = value;
else this.idOperatorData = (java.lang.Long)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"idOperatorData",this.idOperatorData,value);
}


/**
 * Each accessor names its field to the handler with a string literal equal to the field name, so
 * renaming a field also means changing that literal in both methods of its pair.
 */
public es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator $javassist_read_economicOperator()
{
es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator result = this.economicOperator;
if(getFieldHandler()==null){return result;}
else return (es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"economicOperator",result);}


public void $javassist_write_economicOperator(es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator value)
{
if(getFieldHandler()==null) this.economicOperator = value;
else this.economicOperator = (es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"economicOperator",this.economicOperator,value);
}


/**
 * The plain getOperatorDataProcess above returns the field without consulting the handler; this
 * method is the path that does.
 */
public es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData $javassist_read_operatorDataProcess()
{
es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData result = this.operatorDataProcess;
if(getFieldHandler()==null){return result;}
else return (es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"operatorDataProcess",result);}


public void $javassist_write_operatorDataProcess(es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData value)
{
if(getFieldHandler()==null) this.operatorDataProcess = value;
else this.operatorDataProcess = (es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"operatorDataProcess",this.operatorDataProcess,value);
}


public java.lang.String $javassist_read_razonSocial()
{
java.lang.String result = this.razonSocial;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"razonSocial",result);}


/**
 * Unlike setRazonSocial, this writer does not copy the value into nombreCompleto.
 */
public void $javassist_write_razonSocial(java.lang.String value)
{
if(getFieldHandler()==null) this.razonSocial = value;
else this.razonSocial = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"razonSocial",this.razonSocial,value);
}


public java.lang.String $javassist_read_nombre()
{
java.lang.String result = this.nombre;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"nombre",result);}


/**
 * Skips the nombreCompleto recomputation that setNombre performs, so the derived name keeps its
 * old text after a write through this method.
 */
public void $javassist_write_nombre(java.lang.String value)
{
if(getFieldHandler()==null) this.nombre = value;
else this.nombre = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"nombre",this.nombre,value);
}


public java.lang.String $javassist_read_apellidos()
{
java.lang.String result = this.apellidos;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"apellidos",result);}


/**
 * Likewise stores apellidos without rebuilding nombreCompleto, in contrast to setApellidos.
 */
public void $javassist_write_apellidos(java.lang.String value)
{
if(getFieldHandler()==null) this.apellidos = value;
else this.apellidos = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"apellidos",this.apellidos,value);
}


public java.lang.String $javassist_read_nombreCompleto()
{
java.lang.String result = this.nombreCompleto;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"nombreCompleto",result);}


/**
 * Stores nombreCompleto without any joining rule, so it can set the full name to a value unrelated
 * to nombre, apellidos or razonSocial.
 */
public void $javassist_write_nombreCompleto(java.lang.String value)
{
if(getFieldHandler()==null) this.nombreCompleto = value;
else this.nombreCompleto = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"nombreCompleto",this.nombreCompleto,value);
}


public es.seltedor.merlin.contratistas.commons.bussines.entities.LegalEntityType $javassist_read_configuracionJuridica()
{
es.seltedor.merlin.contratistas.commons.bussines.entities.LegalEntityType result = this.configuracionJuridica;
if(getFieldHandler()==null){return result;}
else return (es.seltedor.merlin.contratistas.commons.bussines.entities.LegalEntityType)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"configuracionJuridica",result);}


public void $javassist_write_configuracionJuridica(es.seltedor.merlin.contratistas.commons.bussines.entities.LegalEntityType value)
{
if(getFieldHandler()==null) this.configuracionJuridica = value;
else this.configuracionJuridica = (es.seltedor.merlin.contratistas.commons.bussines.entities.LegalEntityType)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"configuracionJuridica",this.configuracionJuridica,value);
}


public es.seltedor.merlin.contratistas.commons.bussines.entities.Country $javassist_read_pais()
{
es.seltedor.merlin.contratistas.commons.bussines.entities.Country result = this.pais;
if(getFieldHandler()==null){return result;}
else return (es.seltedor.merlin.contratistas.commons.bussines.entities.Country)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"pais",result);}


public void $javassist_write_pais(es.seltedor.merlin.contratistas.commons.bussines.entities.Country value)
{
if(getFieldHandler()==null) this.pais = value;
else this.pais = (es.seltedor.merlin.contratistas.commons.bussines.entities.Country)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"pais",this.pais,value);
}


public java.util.Date $javassist_read_fechaConstitucion()
{
java.util.Date result = this.fechaConstitucion;
if(getFieldHandler()==null){return result;}
else return (java.util.Date)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"fechaConstitucion",result);}


public void $javassist_write_fechaConstitucion(java.util.Date value)
{
if(getFieldHandler()==null) this.fechaConstitucion = value;
else this.fechaConstitucion = (java.util.Date)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"fechaConstitucion",this.fechaConstitucion,value);
}


public java.lang.String $javassist_read_objetoSocial()
{
java.lang.String result = this.objetoSocial;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"objetoSocial",result);}


public void $javassist_write_objetoSocial(java.lang.String value)
{
if(getFieldHandler()==null) this.objetoSocial = value;
else this.objetoSocial = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"objetoSocial",this.objetoSocial,value);
}


public es.seltedor.merlin.contratistas.commons.bussines.entities.State $javassist_read_estado()
{
es.seltedor.merlin.contratistas.commons.bussines.entities.State result = this.estado;
if(getFieldHandler()==null){return result;}
else return (es.seltedor.merlin.contratistas.commons.bussines.entities.State)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"estado",result);}


public void $javassist_write_estado(es.seltedor.merlin.contratistas.commons.bussines.entities.State value)
{
if(getFieldHandler()==null) this.estado = value;
else this.estado = (es.seltedor.merlin.contratistas.commons.bussines.entities.State)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"estado",this.estado,value);
}


public java.lang.String $javassist_read_motivoRechazo()
{
java.lang.String result = this.motivoRechazo;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"motivoRechazo",result);}


public void $javassist_write_motivoRechazo(java.lang.String value)
{
if(getFieldHandler()==null) this.motivoRechazo = value;
else this.motivoRechazo = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"motivoRechazo",this.motivoRechazo,value);
}


public es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest $javassist_read_domicilioSocial()
{
es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest result = this.domicilioSocial;
if(getFieldHandler()==null){return result;}
else return (es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"domicilioSocial",result);}


public void $javassist_write_domicilioSocial(es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest value)
{
if(getFieldHandler()==null) this.domicilioSocial = value;
else this.domicilioSocial = (es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"domicilioSocial",this.domicilioSocial,value);
}


public es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest $javassist_read_domicilioNotificacion()
{
es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest result = this.domicilioNotificacion;
if(getFieldHandler()==null){return result;}
else return (es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"domicilioNotificacion",result);}


public void $javassist_write_domicilioNotificacion(es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest value)
{
if(getFieldHandler()==null) this.domicilioNotificacion = value;
else this.domicilioNotificacion = (es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"domicilioNotificacion",this.domicilioNotificacion,value);
}


public es.seltedor.merlin.contratistas.commons.bussines.entities.RegistrationSource $javassist_read_fuenteRegistro()
{
es.seltedor.merlin.contratistas.commons.bussines.entities.RegistrationSource result = this.fuenteRegistro;
if(getFieldHandler()==null){return result;}
else return (es.seltedor.merlin.contratistas.commons.bussines.entities.RegistrationSource)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"fuenteRegistro",result);}


public void $javassist_write_fuenteRegistro(es.seltedor.merlin.contratistas.commons.bussines.entities.RegistrationSource value)
{
if(getFieldHandler()==null) this.fuenteRegistro = value;
else this.fuenteRegistro = (es.seltedor.merlin.contratistas.commons.bussines.entities.RegistrationSource)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"fuenteRegistro",this.fuenteRegistro,value);
}


public java.lang.String $javassist_read_usuarioRegistrador()
{
java.lang.String result = this.usuarioRegistrador;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"usuarioRegistrador",result);}


public void $javassist_write_usuarioRegistrador(java.lang.String value)
{
if(getFieldHandler()==null) this.usuarioRegistrador = value;
else this.usuarioRegistrador = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"usuarioRegistrador",this.usuarioRegistrador,value);
}


public es.seltedor.merlin.licitacion.commons.business.entities.users.User $javassist_read_usuarioTramitador()
{
es.seltedor.merlin.licitacion.commons.business.entities.users.User result = this.usuarioTramitador;
if(getFieldHandler()==null){return result;}
else return (es.seltedor.merlin.licitacion.commons.business.entities.users.User)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"usuarioTramitador",result);}


/**
 * The handler receives and returns a User from the other entities package; the cast back to User
 * assumes the handler returns that type.
 */
public void $javassist_write_usuarioTramitador(es.seltedor.merlin.licitacion.commons.business.entities.users.User value)
{
if(getFieldHandler()==null) this.usuarioTramitador = value;
else this.usuarioTramitador = (es.seltedor.merlin.licitacion.commons.business.entities.users.User)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"usuarioTramitador",this.usuarioTramitador,value);
}


public java.util.Date $javassist_read_fechaCreacion()
{
java.util.Date result = this.fechaCreacion;
if(getFieldHandler()==null){return result;}
else return (java.util.Date)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"fechaCreacion",result);}


public void $javassist_write_fechaCreacion(java.util.Date value)
{
if(getFieldHandler()==null) this.fechaCreacion = value;
else this.fechaCreacion = (java.util.Date)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"fechaCreacion",this.fechaCreacion,value);
}


public java.util.Date $javassist_read_fechaActualizacion()
{
java.util.Date result = this.fechaActualizacion;
if(getFieldHandler()==null){return result;}
else return (java.util.Date)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"fechaActualizacion",result);}


public void $javassist_write_fechaActualizacion(java.util.Date value)
{
if(getFieldHandler()==null) this.fechaActualizacion = value;
else this.fechaActualizacion = (java.util.Date)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"fechaActualizacion",this.fechaActualizacion,value);
}


public java.lang.String $javassist_read_codigoSolicitud()
{
java.lang.String result = this.codigoSolicitud;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"codigoSolicitud",result);}


public void $javassist_write_codigoSolicitud(java.lang.String value)
{
if(getFieldHandler()==null) this.codigoSolicitud = value;
else this.codigoSolicitud = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"codigoSolicitud",this.codigoSolicitud,value);
}


public es.seltedor.merlin.contratistas.commons.bussines.entities.Signature $javassist_read_firmaVigente()
{
es.seltedor.merlin.contratistas.commons.bussines.entities.Signature result = this.firmaVigente;
if(getFieldHandler()==null){return result;}
else return (es.seltedor.merlin.contratistas.commons.bussines.entities.Signature)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"firmaVigente",result);}


public void $javassist_write_firmaVigente(es.seltedor.merlin.contratistas.commons.bussines.entities.Signature value)
{
if(getFieldHandler()==null) this.firmaVigente = value;
else this.firmaVigente = (es.seltedor.merlin.contratistas.commons.bussines.entities.Signature)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"firmaVigente",this.firmaVigente,value);
}


/**
 * editable is a primitive, so this pair uses readBoolean and writeBoolean instead of readObject
 * and writeObject and never deals with null. With no handler, an unset flag reads as false.
 */
public boolean $javassist_read_editable()
{
boolean result = this.editable;
if(getFieldHandler()==null){return result;}
else return (boolean)this.$JAVASSIST_READ_WRITE_HANDLER.readBoolean(this,"editable",result);}


public void $javassist_write_editable(boolean value)
{
// With a handler installed, writeBoolean receives the old and new flags, and the flag it returns
// is what gets stored.
if(getFieldHandler()==null) this.editable = value;
else this.editable = (boolean)this.$JAVASSIST_READ_WRITE_HANDLER.writeBoolean(this,"editable",this.editable,value);
}


public java.lang.String $javassist_read_registroExterno()
{
java.lang.String result = this.registroExterno;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"registroExterno",result);}


public void $javassist_write_registroExterno(java.lang.String value)
{
if(getFieldHandler()==null) this.registroExterno = value;
else this.registroExterno = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"registroExterno",this.registroExterno,value);
}


public java.lang.String $javassist_read_idEnRegistroExterno()
{
java.lang.String result = this.idEnRegistroExterno;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"idEnRegistroExterno",result);}


public void $javassist_write_idEnRegistroExterno(java.lang.String value)
{
if(getFieldHandler()==null) this.idEnRegistroExterno = value;
else this.idEnRegistroExterno = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"idEnRegistroExterno",this.idEnRegistroExterno,value);
}


public java.lang.String $javassist_read_csv()
{
// Until a value is written, this returns the null assigned by the constructor, or whatever the
// handler substitutes for it.
java.lang.String result = this.csv;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"csv",result);}


public void $javassist_write_csv(java.lang.String value)
{
if(getFieldHandler()==null) this.csv = value;
else this.csv = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"csv",this.csv,value);
}


/**
 * A field added to the class gets no handler routing unless a read/write pair in this same form is
 * written for it.
 */
public java.lang.String $javassist_read_altaRapida()
{
java.lang.String result = this.altaRapida;
if(getFieldHandler()==null){return result;}
else return (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.readObject(this,"altaRapida",result);}


public void $javassist_write_altaRapida(java.lang.String value)
{
if(getFieldHandler()==null) this.altaRapida = value;
else this.altaRapida = (java.lang.String)this.$JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"altaRapida",this.altaRapida,value);
}

}
