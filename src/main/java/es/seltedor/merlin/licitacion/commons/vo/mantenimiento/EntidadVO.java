/*
 * Holds one record about an entity together with its organism and department, with Cas- and
 * Eus-suffixed names, codes, drop flags, descriptions and web addresses. Every field is a String,
 * and its paired getter and setter store and return it unchanged, null included. No method checks
 * or converts a value. Equality and hashing rest on a fixed subset of twelve fields. Two objects
 * that differ only in the other thirteen fields therefore compare equal and share a hash.
 */
package es.seltedor.merlin.licitacion.commons.vo.mantenimiento;

import java.io.Serializable;

public class EntidadVO implements Serializable{

	/**
	 * Each Cas and Eus pair is two independent fields; setting one never updates the other.
	 */
	private String nombreCas;
	private String nombreEus;
	private String nombreOrgCas;
	private String nombreOrgEus;	
	private String nombreDepCas ;
	private String nombreDepEus;
	private String cif;
	/**
	 * tipo and desTipo are separate fields with no link between them, and neither takes part in
	 * equals or hashCode.
	 */
	private String tipo;
	private String codigo;
	private String depCodigo;
	private String desTipo;
	/**
	 * Of the three baja fields, only bajaEntidad counts toward equality, so changing bajaOrganismo
	 * or bajaDepartamento leaves equals and hashCode unchanged.
	 */
	private String bajaEntidad;
	private String bajaOrganismo;
	private String bajaDepartamento;
	private String emisionVideo;
	private String desEntidad;
	private String desOrganismo;
	private String desDepartamento;
	/**
	 * From here to idExterno, no field is read by equals or hashCode.
	 */
	private String codigoProc;
	private String urlWeb;
	private String urlWebEus;
	private String procContrata;
	private String unidadGestora;
	private String clId;
	private String idExterno;
	
	/**
	 * desEntidad is not compared in equals, while desOrganismo and desDepartamento are, so
	 * entities differing only in this description are equal.
	 */
	public void setDesEntidad(String desEnt) {
		this.desEntidad=desEnt;
	}
	public String getDesEntidad() {
		return desEntidad;
	}
	
	public void setDesOrganismo(String desOrg) {
		this.desOrganismo=desOrg;
	}
	public String getDesOrganismo() {	
		return desOrganismo;
	}
	
	public void setDesDepartamento(String desDep) {
		this.desDepartamento=desDep;
	}
	public String getDesDepartamento() {	
		return desDepartamento;
	}
	public void setEmisionVideo(String emiVideo) {
		this.emisionVideo= emiVideo;
	}
	public String getEmisionVideo() {	
		return emisionVideo;
	}	
	public void setNombreCas(String nomCas){
		this.nombreCas=nomCas;
	}
	public String getNombreCas(){
		return this.nombreCas;
	}
	public void setNombreOrgCas(String nomOrgCas){
		this.nombreOrgCas=nomOrgCas;
	}
	public String getNombreOrgCas(){
		return this.nombreOrgCas;
	}
	public void setNombreDepCas(String nomDepCas){
		this.nombreDepCas=nomDepCas;
	}
	public String getNombreDepCas(){
		return this.nombreDepCas;
	}
	public void setNombreEus(String nomEus){
		this.nombreEus=nomEus;
	}
	public String getNombreEus(){
		return this.nombreEus;
	}
	public void setNombreOrgEus(String nomOrgEus){
		this.nombreOrgEus=nomOrgEus;
	}
	public String getNombreOrgEus(){
		return this.nombreOrgEus;
	}
	public void setNombreDepEus(String nomDepEus){
		this.nombreDepEus=nomDepEus;
	}
	public String getNombreDepEus(){
		return this.nombreDepEus;
	}
	public void setCif(String ci) {
		this.cif=ci;
	}
	public String getCif() {
		return this.cif;
	}
	
	public void setTipo(String tip){
		this.tipo=tip;
	}
	
	public String getTipo() {
		return this.tipo;
	}	
	
	public void setDesTipo(String destip){
		this.desTipo=destip;
	}
	public String getDesTipo() {
		return this.desTipo;
	}
	public void setCodigo(String cod) {
		this.codigo=cod;
	}
	public String getCodigo() {
		return this.codigo;
	}
	public void setDepCodigo(String depCod) {
		this.depCodigo=depCod;
	}
	public String getDepCodigo() {
		return this.depCodigo;
	}
	public void setBajaEntidad(String bajaEnt) {
		this.bajaEntidad=bajaEnt;
	}
	public String getBajaEntidad() {
		return this.bajaEntidad;
	}
	
	public void setBajaOrganismo(String bajaOrg) {
		this.bajaOrganismo=bajaOrg;
	}
	public String getBajaOrganismo() {
		return this.bajaOrganismo;
	}
	
	public void setBajaDepartamento(String bajaDep) {
		this.bajaDepartamento=bajaDep;
	}
	public String getBajaDepartamento() {
		return this.bajaDepartamento;
	}
	
	public void setCodigoProc(String codigoProcAux) {
		this.codigoProc = codigoProcAux;
	}
	
	public String getCodigoProc() {
		return this.codigoProc;
	}
	
	public void setUrlWeb(String urlWebAux) {
		this.urlWeb = urlWebAux;
	}
	
	public String getUrlWeb() {
		return this.urlWeb;
	}
	
	public void setUrlWebEus(String urlWebAuxEus) {
		this.urlWebEus = urlWebAuxEus;
	}
	
	public String getUrlWebEus() {
		return this.urlWebEus;
	}
	
	public void setProcContrata(String procContrataAux) {
		this.procContrata = procContrataAux;
	}
	
	public String getProcContrata() {
		return this.procContrata;
	}
	
	
	
	
	public void setUnidadGestora(String unidadGestoraAux) {
		this.unidadGestora = unidadGestoraAux;
	}
	
	public String getUnidadGestora() {
		return this.unidadGestora;
	}
	
	
	public String getIdExterno() {
		return idExterno;
	}
	
	
	
	public void setIdExterno(String idExterno) {
		this.idExterno = idExterno;
	}
	
	
	public String getClId() {
		return clId;
	}
	public void setClId(String clId) {
		this.clId = clId;
	}
	
	
	/**
	 * Folds the twelve compared fields in a fixed order with the multiply-by-31 step; a null field
	 * adds 0 but still shifts the result, so order matters. Example: bajaEntidad null gives 31*1+0
	 * = 31, then cif "A" (hash 65) gives 31*31+65 = 1026. Int overflow wraps silently. The field
	 * list must match the one in equals, or equal objects could hash differently.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((bajaEntidad == null) ? 0 : bajaEntidad.hashCode());
		result = prime * result + ((cif == null) ? 0 : cif.hashCode());
		result = prime * result + ((codigo == null) ? 0 : codigo.hashCode());
		result = prime * result
				+ ((depCodigo == null) ? 0 : depCodigo.hashCode());
		result = prime
				* result
				+ ((desDepartamento == null) ? 0 : desDepartamento.hashCode());
		result = prime * result
				+ ((desOrganismo == null) ? 0 : desOrganismo.hashCode());
		result = prime * result
				+ ((nombreCas == null) ? 0 : nombreCas.hashCode());
		result = prime * result
				+ ((nombreDepCas == null) ? 0 : nombreDepCas.hashCode());
		result = prime * result
				+ ((nombreDepEus == null) ? 0 : nombreDepEus.hashCode());
		result = prime * result
				+ ((nombreEus == null) ? 0 : nombreEus.hashCode());
		result = prime * result
				+ ((nombreOrgCas == null) ? 0 : nombreOrgCas.hashCode());
		result = prime * result
				+ ((nombreOrgEus == null) ? 0 : nombreOrgEus.hashCode());
		return result;
	}
	
	/**
	 * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
	 * EntidadVO even with identical fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EntidadVO other = (EntidadVO) obj;
		// Each block treats two nulls as equal and null against non-null as unequal, and returns
		// false at the first differing field, skipping the rest.
		if (bajaEntidad == null) {
			if (other.bajaEntidad != null)
				return false;
		} else if (!bajaEntidad.equals(other.bajaEntidad))
			return false;
		if (cif == null) {
			if (other.cif != null)
				return false;
		} else if (!cif.equals(other.cif))
			return false;
		if (codigo == null) {
			if (other.codigo != null)
				return false;
		} else if (!codigo.equals(other.codigo))
			return false;
		if (depCodigo == null) {
			if (other.depCodigo != null)
				return false;
		} else if (!depCodigo.equals(other.depCodigo))
			return false;
		if (desDepartamento == null) {
			if (other.desDepartamento != null)
				return false;
		} else if (!desDepartamento.equals(other.desDepartamento))
			return false;
		if (desOrganismo == null) {
			if (other.desOrganismo != null)
				return false;
		} else if (!desOrganismo.equals(other.desOrganismo))
			return false;
		if (nombreCas == null) {
			if (other.nombreCas != null)
				return false;
		} else if (!nombreCas.equals(other.nombreCas))
			return false;
		if (nombreDepCas == null) {
			if (other.nombreDepCas != null)
				return false;
		} else if (!nombreDepCas.equals(other.nombreDepCas))
			return false;
		if (nombreDepEus == null) {
			if (other.nombreDepEus != null)
				return false;
		} else if (!nombreDepEus.equals(other.nombreDepEus))
			return false;
		if (nombreEus == null) {
			if (other.nombreEus != null)
				return false;
		} else if (!nombreEus.equals(other.nombreEus))
			return false;
		if (nombreOrgCas == null) {
			if (other.nombreOrgCas != null)
				return false;
		} else if (!nombreOrgCas.equals(other.nombreOrgCas))
			return false;
		if (nombreOrgEus == null) {
			if (other.nombreOrgEus != null)
				return false;
		} else if (!nombreOrgEus.equals(other.nombreOrgEus))
			return false;
		// Reached only when all twelve compared fields matched.
		return true;
	}
	
	
}
