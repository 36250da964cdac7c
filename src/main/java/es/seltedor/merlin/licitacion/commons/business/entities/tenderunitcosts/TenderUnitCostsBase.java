/*
 * Holds the persistent values of a tender unit cost and routes every getter and setter through a
 * pair of helper methods for each field. Each helper checks getFieldHandler(): with no handler it
 * reads or writes the field directly, and with a handler it delegates to readObject or
 * writeObject, which lets Hibernate intercept field access. toString reads through the same
 * helpers, so logging an instance that has a handler also goes through the handler.
 * getImporteOfertadoStr formats the offered amount with currency settings read from Propiedades.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderunitcosts;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;

import java.util.Locale;

/**
 * Handler lookups go through whichever getFieldHandler() the runtime class provides, so a subclass
 * that overrides it changes where the handler is stored.
 */
public abstract class TenderUnitCostsBase implements org.hibernate.bytecode.javassist.FieldHandled, java.io.Serializable
{

	//Atributos persistentes
	
    private java.lang.String cifEmp;
	
	private java.lang.Integer codigoConcepto;
	
	private java.lang.String codigoLote;
	
	private java.lang.String concepto;
	
	private java.lang.Integer idExpediente;
	
	/**
	 * The offered amount, which getImporteOfertadoStr formats for display.
	 */
	private java.lang.Double impOfertado;
	
	private java.lang.Integer variante;
	

	/**
	 * Getters and setters never touch the fields directly, so an installed handler sees every
	 * access made through them.
	 */
	public java.lang.String getCifEmp() {
		return this.$javassist_read_cifEmp();
	}

	public void setCifEmp(java.lang.String cifempValue) {
		this.$javassist_write_cifEmp(cifempValue);
	}

	public java.lang.Integer getCodigoConcepto() {
		return this.$javassist_read_codigoConcepto();
	}

	public void setCodigoConcepto(java.lang.Integer codigoconceptoValue) {
		this.$javassist_write_codigoConcepto(codigoconceptoValue);
	}

	public java.lang.String getCodigoLote() {
		return this.$javassist_read_codigoLote();
	}

	public void setCodigoLote(java.lang.String codigoloteValue) {
		this.$javassist_write_codigoLote(codigoloteValue);
	}

	public java.lang.String getConcepto() {
		return this.$javassist_read_concepto();
	}

	public void setConcepto(java.lang.String conceptoValue) {
		this.$javassist_write_concepto(conceptoValue);
	}

	public java.lang.Integer getIdExpediente() {
		return this.$javassist_read_idExpediente();
	}

	public void setIdExpediente(java.lang.Integer idExpedienteValue) {
		this.$javassist_write_idExpediente(idExpedienteValue);
	}

	public java.lang.Double getImpOfertado() {
		return this.$javassist_read_impOfertado();
	}

	public void setImpOfertado(java.lang.Double impofertadoValue) {
		this.$javassist_write_impOfertado(impofertadoValue);
	}

	public java.lang.Integer getVariante() {
		return this.$javassist_read_variante();
	}

	public void setVariante(java.lang.Integer varianteValue) {
		this.$javassist_write_variante(varianteValue);
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("TenderUnitCostsBase [");
		builder.append("idExpediente=");
		builder.append(this.$javassist_read_idExpediente());
		builder.append(", cifEmp=");
		builder.append(this.$javassist_read_cifEmp());
		builder.append(", codigoLote=");
		builder.append(this.$javassist_read_codigoLote());
		builder.append(", variante=");
		builder.append(this.$javassist_read_variante());
		builder.append(", codigoConcepto=");
		builder.append(this.$javassist_read_codigoConcepto());
		builder.append(", concepto=");
		builder.append(this.$javassist_read_concepto());
		builder.append(", impOfertado=");
		builder.append(this.$javassist_read_impOfertado());
		builder.append("]");
		return builder.toString();
	}
	
	
	
	/**
	 * Returns an empty string when the amount is null, and never returns null.
	 */
	public String getImporteOfertadoStr(){
		String importeOfertadoStr = "";
		
		if(this.$javassist_read_impOfertado()!=null){
			try {
				// The settings are read on every call. A missing or malformed setting, or any
				// failure while formatting, drops into the catch below.
				Locale locale = new Locale(Propiedades.cargaPropiedad("IDIOMA_MONEDA"));
				int numMinDecimales = BasicTypesOperations.toInt(Propiedades.cargaPropiedad("NUM_MIN_DECIMAL_MONEDA"));
				int numMaxDecimales = BasicTypesOperations.toInt(Propiedades.cargaPropiedad("NUM_MAX_DECIMAL_MONEDA"));
				boolean mostrarSeparadorMiles = BasicTypesOperations.toBooleanObject(Propiedades.cargaPropiedad("MOSTRAR_SEPARADOR_MILES_MONEDA"));
				
				
				importeOfertadoStr = BasicTypesOperations.toString(this.$javassist_read_impOfertado(), locale, numMinDecimales, numMaxDecimales, mostrarSeparadorMiles);
			} catch (Exception e) {
				// The fallback is plain Double.toString, for example 1234.5 becomes "1234.5" with
				// no locale and no thousands separator.
				importeOfertadoStr = this.$javassist_read_impOfertado().toString();
			}
		}
		
		return importeOfertadoStr;
	}
	
	

	
	
	//FieldHandled
    private transient org.hibernate.bytecode.javassist.FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	/**
	 * @return the readWriteHandler
	 */
	@Override
	public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler() {
		// The field is transient, so a deserialized instance has no handler and every accessor
		// uses plain field access until a handler is set again.
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	/**
	 * @param readWriteHandler the readWriteHandler to set
	 */
	public void setFieldHandler(final org.hibernate.bytecode.javassist.FieldHandler readWriteHandler) {
		// Passing null switches every accessor back to direct field access.
		$JAVASSIST_READ_WRITE_HANDLER = readWriteHandler;
	}
	
	
	
	/**
	 * Returns the value that readObject gives back, which is not stored in the field. The property
	 * name is a string literal, so renaming the field means updating it in both helpers.
	 */
	public java.lang.Integer $javassist_read_idExpediente() {
		java.lang.Integer idExpediente = this.idExpediente;
		// The handler is looked up on every call through the overridable getter, not through the
		// base field.
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null) return idExpediente;
		return (java.lang.Integer)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().readObject(this,"idExpediente",idExpediente);
	}
		
	/**
	 * Without a handler the value is stored as given.
	 */
	public void $javassist_write_idExpediente(java.lang.Integer idexpediente) {
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null){
			this.idExpediente=idexpediente;
			return;
		}
		// writeObject receives both the old and the new value, and its return value, not the
		// argument, is what gets stored.
		this.idExpediente=(java.lang.Integer)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().writeObject(this,"idExpediente",this.idExpediente,idexpediente);
	}
		
	/**
	 * Same read pattern, keyed by the literal "cifEmp", which must match the field name.
	 */
	public java.lang.String $javassist_read_cifEmp() {
		java.lang.String cifEmp = this.cifEmp;
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null) return cifEmp;
		return (java.lang.String)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().readObject(this,"cifEmp",cifEmp);
	}
		
	/**
	 * Same write pattern; the handler may replace the value that is actually stored.
	 */
	public void $javassist_write_cifEmp(java.lang.String cifemp) {
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null){
			this.cifEmp=cifemp;
			return;
		}
		this.cifEmp=(java.lang.String)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().writeObject(this,"cifEmp",this.cifEmp,cifemp);
	}
		
	public java.lang.String $javassist_read_codigoLote() {
		java.lang.String codigoLote = this.codigoLote;
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null) return codigoLote;
		return (java.lang.String)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().readObject(this,"codigoLote",codigoLote);
	}
		
	public void $javassist_write_codigoLote(java.lang.String codigolote) {
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null){
			this.codigoLote=codigolote;
			return;
		}
		this.codigoLote=(java.lang.String)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().writeObject(this,"codigoLote",this.codigoLote,codigolote);
	}
		
	/**
	 * The handler's result is cast to Integer, so a handler returning another type fails here with
	 * ClassCastException.
	 */
	public java.lang.Integer $javassist_read_variante() {
		java.lang.Integer variante = this.variante;
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null) return variante;
		return (java.lang.Integer)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().readObject(this,"variante",variante);
	}
		
	public void $javassist_write_variante(java.lang.Integer variante) {
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null){
			this.variante=variante;
			return;
		}
		this.variante=(java.lang.Integer)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().writeObject(this,"variante",this.variante,variante);
	}
		
	public java.lang.Integer $javassist_read_codigoConcepto() {
		java.lang.Integer codigoConcepto = this.codigoConcepto;
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null) return codigoConcepto;
		return (java.lang.Integer)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().readObject(this,"codigoConcepto",codigoConcepto);
	}
		
	public void $javassist_write_codigoConcepto(java.lang.Integer codigoconcepto) {
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null){
			this.codigoConcepto=codigoconcepto;
			return;
		}
		this.codigoConcepto=(java.lang.Integer)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().writeObject(this,"codigoConcepto",this.codigoConcepto,codigoconcepto);
	}
		
	/**
	 * Same read pattern for concepto.
	 */
	public java.lang.String $javassist_read_concepto() {
		java.lang.String concepto = this.concepto;
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null) return concepto;
		return (java.lang.String)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().readObject(this,"concepto",concepto);
	}
		
	public void $javassist_write_concepto(java.lang.String concepto) {
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null){
			this.concepto=concepto;
			return;
		}
		this.concepto=(java.lang.String)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().writeObject(this,"concepto",this.concepto,concepto);
	}
		
	/**
	 * The handler's result is cast to Double; getImporteOfertadoStr and toString both read the
	 * amount through this method.
	 */
	public java.lang.Double $javassist_read_impOfertado() {
		java.lang.Double impOfertado = this.impOfertado;
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null) return impOfertado;
		return (java.lang.Double)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().readObject(this,"impOfertado",impOfertado);
	}
		
	/**
	 * Passing the previous amount lets a handler compare the old and new values before the field
	 * is overwritten.
	 */
	public void $javassist_write_impOfertado(java.lang.Double impofertado) {
		if(((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler()==null){
			this.impOfertado=impofertado;
			return;
		}
		this.impOfertado=(java.lang.Double)((org.hibernate.bytecode.javassist.FieldHandled)this).getFieldHandler().writeObject(this,"impOfertado",this.impOfertado,impofertado);
	}


}
