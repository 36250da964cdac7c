/*
 * Holds one department's data as plain String properties with getters and setters. It is
 * serializable so instances can be written out with Java serialization, and toString lists every
 * property.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.departments;

import java.io.Serializable;

/**
 * There is no constructor of its own, so the default no-argument one is used and every field
 * starts as null.
 */
public class Departments implements Serializable{

	private String codDepartamento;
	private String codOrganismo;
	private String cifEntidad;
	private String denomDepartamentoES;
	private String denomDepartamentoGL;
	/**
	 * Kept as a String like every other field; no value checks or conversions happen in this
	 * class.
	 */
	private String bajaDepartamento;
    private String procContrata;
    private String unidadGestora;

    public String getProcContrata() {
		return procContrata;
	}

	public void setProcContrata(String procContrata) {
		this.procContrata = procContrata;
	}

	public String getUnidadGestora() {
		return unidadGestora;
	}

	public void setUnidadGestora(String unidadGestora) {
		this.unidadGestora = unidadGestora;
	}

	public String getBajaDepartamento() {
		return bajaDepartamento;
	}

	public void setBajaDepartamento(String bajaDepartamento) {
		this.bajaDepartamento = bajaDepartamento;
	}

	public String getCifEntidad() {
		return cifEntidad;
	}

	public void setCifEntidad(String cifEntidad) {
		this.cifEntidad = cifEntidad;
	}

	public String getCodDepartamento() {
		return codDepartamento;
	}

	public void setCodDepartamento(String codDepartamento) {
		this.codDepartamento = codDepartamento;
	}

	public String getCodOrganismo() {
		return codOrganismo;
	}

	public void setCodOrganismo(String codOrganismo) {
		this.codOrganismo = codOrganismo;
	}

	public String getDenomDepartamentoES() {
		return denomDepartamentoES;
	}

	public void setDenomDepartamentoES(String denomDepartamentoES) {
		this.denomDepartamentoES = denomDepartamentoES;
	}

	public String getDenomDepartamentoGL() {
		return denomDepartamentoGL;
	}

	/**
	 * Whatever the parameter is called, the value goes into denomDepartamentoGL, which
	 * getDenomDepartamentoGL returns.
	 */
	public void setDenomDepartamentoGL(String denomDepartamentoEU) {
		this.denomDepartamentoGL = denomDepartamentoEU;
	}

	/**
	 * Fields appear in alphabetical order by name rather than in declaration order, and a null
	 * field prints as the text null, for example "Departments [bajaDepartamento=null,
	 * cifEntidad=null, ...]".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Departments [bajaDepartamento=");
		builder.append(bajaDepartamento);
		builder.append(", cifEntidad=");
		builder.append(cifEntidad);
		builder.append(", codDepartamento=");
		builder.append(codDepartamento);
		builder.append(", codOrganismo=");
		builder.append(codOrganismo);
		builder.append(", denomDepartamentoES=");
		builder.append(denomDepartamentoES);
		builder.append(", denomDepartamentoGL=");
		builder.append(denomDepartamentoGL);
		builder.append(", procContrata=");
		builder.append(procContrata);
		builder.append(", unidadGestora=");
		builder.append(unidadGestora);
		builder.append("]");
		return builder.toString();
	}
}
