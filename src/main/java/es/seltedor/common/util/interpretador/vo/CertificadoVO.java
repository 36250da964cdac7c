/*
 * Holds the data read from one certificate as plain strings plus a natural-person flag, filled
 * field by field through setters and read back through getters, so it can be passed between layers
 * or serialized. No accessor checks, trims or converts its value. Only the natural-person flag
 * starts non-null, and toString puts every field except the image name into one summary line.
 */
package es.seltedor.common.util.interpretador.vo;

import java.io.Serializable;

/**
 * Datos interpretados de un certificado: emisor, clase, titular, entidad, vigencia (yyyy-MM-dd) y numero de serie
 * (hexadecimal en minusculas).
 */
public class CertificadoVO implements Serializable {

	/**
	 * Stored and returned as is, but left out of toString, so it never appears in the summary
	 * string.
	 */
	private String nombreImagen;
	private String emisor;
	private String clase;
	private String nombreTitular;
	private String primerApellidoTitular;
	private String segundoApellidoTitular;
	private String documentoIdentificativoTitular;
	private String razonSocialEntidad;
	private String documentoIdentificativoEntidad;
	private String email;
	/**
	 * Both validity bounds are kept as text; nothing here parses them or checks that the start
	 * comes before the end.
	 */
	private String validoDesde;
	private String validoHasta;
	private String numeroSerie;
	/**
	 * Starts as FALSE, so the getter returns a non-null value until setPersonaFisica(null) is
	 * called.
	 */
	private Boolean personaFisica = Boolean.FALSE;

	public String getNombreImagen() {
		return nombreImagen;
	}

	public void setNombreImagen(String nombreImagen) {
		this.nombreImagen = nombreImagen;
	}

	public String getEmisor() {
		return emisor;
	}

	public void setEmisor(String emisor) {
		this.emisor = emisor;
	}

	public String getClase() {
		return clase;
	}

	public void setClase(String clase) {
		this.clase = clase;
	}

	public String getNombreTitular() {
		return nombreTitular;
	}

	public void setNombreTitular(String nombreTitular) {
		this.nombreTitular = nombreTitular;
	}

	public String getPrimerApellidoTitular() {
		return primerApellidoTitular;
	}

	public void setPrimerApellidoTitular(String primerApellidoTitular) {
		this.primerApellidoTitular = primerApellidoTitular;
	}

	public String getSegundoApellidoTitular() {
		return segundoApellidoTitular;
	}

	public void setSegundoApellidoTitular(String segundoApellidoTitular) {
		this.segundoApellidoTitular = segundoApellidoTitular;
	}

	public String getDocumentoIdentificativoTitular() {
		return documentoIdentificativoTitular;
	}

	public void setDocumentoIdentificativoTitular(String documentoIdentificativoTitular) {
		this.documentoIdentificativoTitular = documentoIdentificativoTitular;
	}

	public String getRazonSocialEntidad() {
		return razonSocialEntidad;
	}

	public void setRazonSocialEntidad(String razonSocialEntidad) {
		this.razonSocialEntidad = razonSocialEntidad;
	}

	public String getDocumentoIdentificativoEntidad() {
		return documentoIdentificativoEntidad;
	}

	public void setDocumentoIdentificativoEntidad(String documentoIdentificativoEntidad) {
		this.documentoIdentificativoEntidad = documentoIdentificativoEntidad;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getValidoDesde() {
		return validoDesde;
	}

	public void setValidoDesde(String validoDesde) {
		this.validoDesde = validoDesde;
	}

	public String getValidoHasta() {
		return validoHasta;
	}

	public void setValidoHasta(String validoHasta) {
		this.validoHasta = validoHasta;
	}

	public String getNumeroSerie() {
		return numeroSerie;
	}

	public void setNumeroSerie(String numeroSerie) {
		this.numeroSerie = numeroSerie;
	}

	public Boolean getPersonaFisica() {
		return personaFisica;
	}

	/**
	 * Accepts null, which replaces the FALSE default; toString then shows personaFisica=null.
	 */
	public void setPersonaFisica(Boolean personaFisica) {
		this.personaFisica = personaFisica;
	}

	/**
	 * Primitive variant of the setter for the same field: it can't receive null, so afterwards the
	 * flag is TRUE or FALSE, e.g. true stores Boolean.TRUE.
	 */
	public void setEsPersonaFisica(boolean esPersonaFisica) {
		this.personaFisica = Boolean.valueOf(esPersonaFisica);
	}

	public String toString() {
		// The holder's name and both surnames are joined with single spaces under titular; a
		// missing part prints as null, so a holder with only a first name X shows as titular=X
		// null null.
		return new StringBuilder("CertificadoVO [emisor=").append(emisor).append(", clase=").append(clase)
				.append(", titular=").append(nombreTitular).append(' ').append(primerApellidoTitular).append(' ')
				.append(segundoApellidoTitular).append(", documentoTitular=").append(documentoIdentificativoTitular)
				.append(", entidad=").append(razonSocialEntidad).append(", documentoEntidad=")
				.append(documentoIdentificativoEntidad).append(", email=").append(email).append(", validoDesde=")
				.append(validoDesde).append(", validoHasta=").append(validoHasta).append(", numeroSerie=")
				.append(numeroSerie).append(", personaFisica=").append(personaFisica).append("]").toString();
	}
}
