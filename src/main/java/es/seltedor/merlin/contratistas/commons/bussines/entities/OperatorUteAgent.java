/*
 * Holds one agent of a UTE operator: its key, version, agent type, identity document and names,
 * plus references to its document type and owning operator. The constructor calls reset, so a new
 * instance starts with every field null except versionNumber, which is 0. clone builds a fresh
 * instance and fills it through copyTo, which copies all fields except oid and versionNumber. The
 * copy therefore keeps the constructor's null oid and version 0. The agent type can also be read
 * and written as the enum constant's name through the Str accessors.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import es.seltedor.common.util.commons.BasicValidations;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 *	Representa un agente de una razon social de ute
 */
public class OperatorUteAgent implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger( OperatorUteAgent.class );

	//Campos de clase

	/**
	 * Identificador unico del agente
	 */
	private Long oid;

	/**
	 * Version del agente
	 */
	private Long versionNumber;

	/**
	 * Identificador de la razon social de la ute
	 */
	private String operatorUteId;

	/**
	 * Tipo de agente
	 */
	private OperatorUteAgentTypeEnum agentType;

	/**
	 *	Codigo tipo de identificador
	 */
	private Long documentTypeId;

	/**
	 * Numero del tipo
	 */
	private String documentNumber;

	/**
	 * Nombre
	 */
	private String firstName;

	/**
	 * Apellido
	 */
	private String lastName;

	//Relaciones 1 <-> 1 (N)

	/**
	 * Tipo de documento del agente
	 */
	private DocumentIdentificationType documentType;

	/**
	 * Razon social de la ute del agente
	 */
	private OperatorUte operatorUte;


	//Logica de negocio


	public String getCompleteNaturalName()
	{
		// Joins the first and last names with a single space and skips any name that
		// BasicValidations.isNotEmpty rejects, e.g. "Ana" and "Ruiz" give "Ana Ruiz", "Ana" with
		// an empty last name gives "Ana", and two empty names give "".
		StringBuffer result= new StringBuffer();

		boolean appendSpace= false;

		if( BasicValidations.isNotEmpty(firstName) )
		{
			if( appendSpace )
			{
				result.append(" ");
			}

			result.append(firstName);

			appendSpace= true;
		}
		// The separator is added only when the first name was appended, so there is never a
		// leading space.
		if( BasicValidations.isNotEmpty(lastName) )
		{
			if( appendSpace )
			{
				result.append(" ");
			}
			result.append(lastName);
			appendSpace= true;
		}


		return result.toString();
	}


	/**
	 * @return copia del objeto sin el OID
	 */
	@Override
	public OperatorUteAgent clone() throws CloneNotSupportedException{
		// The body never throws CloneNotSupportedException, because it builds the copy with the
		// constructor and copyTo instead of calling super.clone.
		OperatorUteAgent resultado = new OperatorUteAgent();
		copyTo( resultado );
		return  resultado;
	}

	/**
	 * El OID sea cual sea, no sera copiado
	 * @param externo clon in-situ en el destino
	 */
	public void copyTo( OperatorUteAgent externo )
	{
		// A null target is ignored without error.
		if( externo == null)
		{
			return;
		}

		// oid and versionNumber are deliberately not written, so the target keeps its own identity
		// and version.
		externo.setOperatorUteId(this.operatorUteId);

		externo.setAgentType(this.agentType);
		externo.setDocumentTypeId(this.documentTypeId);
		externo.setDocumentNumber(this.documentNumber);
		externo.setFirstName(this.firstName);
		externo.setLastName(this.lastName);

		//Relaciones 1 <-> 1 (N)

		externo.setDocumentType(this.documentType);
		// documentType and operatorUte are assigned by reference, so the source and the target
		// share the same related objects afterwards.
		externo.setOperatorUte(this.operatorUte);

	}

	/**
	 * Clears every field to null, except versionNumber, which becomes 0. A null argument makes the
	 * first setter call throw a NullPointerException.
	 */
	public static void reset( OperatorUteAgent op )
	{
		op.setOid( null );
		op.setVersionNumber( 0L );
		op.setOperatorUteId( null );
		op.setAgentType( null );
		op.setDocumentTypeId( null );
		op.setDocumentNumber( null );
		op.setFirstName( null );
		op.setLastName( null );
		//Relaciones 1 <-> 1 (N)
		op.setDocumentType( null );
		op.setOperatorUte( null );

	}

	public OperatorUteAgent()
	{
		reset( this );
	}

	public Long getOid() {
		return oid;
	}

	public void setOid( Long oid ) {
		this.oid = oid;
	}

	public Long getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber( Long internalVersion ) {
		this.versionNumber = internalVersion;
	}

	public OperatorUteAgentTypeEnum getAgentType() {
		return agentType;
	}

	/**
	 * Returns the constant name, e.g. "TYPE_SIGNER", not the short code "S", and returns null when
	 * no type is set.
	 */
	public String getAgentTypeStr()
	{
		if( this.agentType != null )
		{
			return this.agentType.name();
		}
		return null;
	}

	public String getOperatorUteId() {
		return operatorUteId;
	}

	public void setOperatorUteId( String operatorUteId ) {
		this.operatorUteId = operatorUteId;
	}

	public Long getDocumentTypeId() {
		return documentTypeId;
	}

	public void setDocumentTypeId( Long documentTypeId ) {
		this.documentTypeId = documentTypeId;
	}

	/**
	 * Expects a constant name such as the one getAgentTypeStr returns. An unknown name or null
	 * makes valueOf throw. That exception is logged at info level, and the previous agentType is
	 * kept unchanged.
	 */
	public void setAgentTypeStr( String agentType ) {
		try
		{
			this.agentType = OperatorUteAgentTypeEnum.valueOf( agentType );
		}catch (RuntimeException e)
		{
			log.info(".setAgentTypeStr("+agentType+") : ocurrio una exception convirtiendolo a Enum. Se ignora y se continua. Exception "+e);
		}
	}

	public void setAgentType( OperatorUteAgentTypeEnum agentType ) {
		this.agentType = agentType;
	}

	public DocumentIdentificationType getDocumentType() {
		return documentType;
	}

	public void setDocumentType( DocumentIdentificationType documentType ) {
		this.documentType = documentType;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber( String documentNumber ) {
		this.documentNumber = documentNumber;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName( String firstName ) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName( String lastName ) {
		this.lastName = lastName;
	}

	public OperatorUte getOperatorUte() {
		return operatorUte;
	}

	public void setOperatorUte( OperatorUte operatorUte ) {
		this.operatorUte = operatorUte;
	}

	@Override
	public String toString() {
		// The related documentType and operatorUte objects are left out of the text.
		StringBuilder builder = new StringBuilder();
		builder.append( "OperatorUteAgent [oid=" );
		builder.append( oid );
		builder.append( ", versionNumber=" );
		builder.append( versionNumber );
		builder.append( ", operatorUteId=" );
		builder.append( operatorUteId );
		builder.append( ", agentType=" );
		builder.append( agentType );
		builder.append( ", documentTypeId=" );
		builder.append( documentTypeId );
		builder.append( ", documentNumber=" );
		builder.append( documentNumber );
		builder.append( ", firstName=" );
		builder.append( firstName );
		builder.append( ", lastName=" );
		builder.append( lastName );
		builder.append( "]" );
		return builder.toString();
	}

}
