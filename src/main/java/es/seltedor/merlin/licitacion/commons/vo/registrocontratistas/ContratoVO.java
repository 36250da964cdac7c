/*
 * Holds one contract record as plain strings, with no parsing or checks, so dates, states and
 * identifiers keep whatever text the caller set. Values come in either through the six-argument
 * constructor or one setter at a time, and any field never set reads back as null. The class
 * overrides neither equals nor hashCode, so two instances holding the same values are still
 * different keys in a HashMap or HashSet.
 */
package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.io.Serializable;

public class ContratoVO  implements Serializable{
	
	private String id;
	private String tendTin;
	private String formato;
 	 	 	 	 	 	 	 	 	 
	private String cifEmpresa; 	 	
	private String procedencia;
	private String entidad;
	private String organismo;
	private String departamento;
	private String Niffirmalicit; 	 	 	 	 	 	
	private String Niffirmaadmin; 	 	 	 	 	 	
	private String Identifreg; 	 	 	 	 	 	 	
	private String Idregistro; 	 	 	 	 	 	 	
	private String Idobjeto_d; 	 	 	 	 	 	 	 	 	
	/**
	 * Both signing dates are kept as text, so comparing or ordering them is left to the caller,
	 * who must parse them first.
	 */
	private String FecFirmaContrato;
	private String FecFirmaContratoAdm;
	private String EstadoContrato;
	private String observaciones;
	private String garantiaDef;
	private String pagoAnuncio;
	private String otrasOblig;
	private String lotCode;
	private String firmaEmpresa;

	/**
	 * Leaves every field null; the fields are then filled in one by one through the setters.
	 */
	public ContratoVO() {

	}

	/**
	 * Sets only cifEmpresa, the two Niffirma fields, Identifreg, Idregistro and EstadoContrato.
	 * Every other field stays null until its setter is called: id, tendTin, formato, the four
	 * origin fields, both dates, observaciones, garantiaDef, pagoAnuncio, otrasOblig, lotCode and
	 * firmaEmpresa.
	 */
	public ContratoVO(String cifEmpresa, String Niffirmalicit,String Niffirmaadmin,
			String Identifreg,String Idregistro,String EstadoContrato) {
						
  		this.cifEmpresa = cifEmpresa;
  		this.Niffirmalicit = Niffirmalicit;
  		this.Niffirmaadmin = Niffirmaadmin;
  		this.Identifreg = Identifreg;
  		this.Idregistro =Idregistro;
  		this.EstadoContrato= EstadoContrato;
	}

	public String getCifEmpresa() {
		return cifEmpresa;
	}
	
	public String getFormato() {
		return formato;
	}

	public String getNiffirmalicit() {
		return Niffirmalicit;
	}

	public String getNiffirmaadmin() {
		return Niffirmaadmin;
	}		
		
	public String getIdentifreg() {
		return Identifreg;
	}
			
	public String getIdregistro() {
		return Idregistro;
	}
 
	public String getIdobjeto_d() {
		return Idobjeto_d;
	}

	public String getFecFirmaContrato() {
		return FecFirmaContrato;
	}

	public String getFecFirmaContratoAdm() {
		return FecFirmaContratoAdm;
	}
		
	public String getEstadoContrato() {
		return EstadoContrato;
	}	
	
	public String getProcedencia() {
		return procedencia;
	}
	
	public String getEntidad() {
		return entidad;
	}

	public String getOrganismo() {
		return organismo;
	}

	public String getDepartamento() {
		return departamento;
	}

	public String getObservaciones() {
		return observaciones;
	}
	
	public String getGarrantiaDef() {
		return garantiaDef;
	}
	
	public String getPagoAnuncio() {
		return pagoAnuncio;
	}

	public String getOtrasOblig() {
		return otrasOblig;
	}
	
	public String getLotCode() {
		return lotCode;
	}
	/**
	 * Neither constructor sets id, so this returns null until setId has been called.
	 */
	public String getId(){
		return id;
	}
	public String getTendTin(){
		return tendTin;
	}
	
	/**
	 * @return the firmaEmpresa
	 */
	public String getFirmaEmpresa() {
		return firmaEmpresa;
	}

	public void setProcedencia(String proc)
	{
		this.procedencia = proc;
	}

	public void setEntidad(String ent)
	{
		this.entidad= ent;
	}

	public void setOrganismo(String org)
	{
		this.organismo= org;
	}

	public void setDepartamento(String dep)
	{
		this.departamento= dep;
	}

 	public void setFormato(String forma) {
		this.formato = forma;
	}

	/**
	 * Writes the same field that getCifEmpresa reads and that the six-argument constructor sets,
	 * so whichever of the two runs last decides the stored value.
	 */
	public void setCifempresa(String cifEmpresa) {
		this.cifEmpresa = cifEmpresa;
  	}

	public void setNiffirmalicit(String Niffirmalicit) {
  		this.Niffirmalicit = Niffirmalicit;
	}

	public void setNiffirmaadmin(String Niffirmaadmin) {
  		this.Niffirmaadmin = Niffirmaadmin;
	}
 	
	public void setIdentifreg(String Identifreg) {
  		this.Identifreg = Identifreg;
	}	 
      
	public void setIdregistro(String Idregistro) {
  		this.Idregistro = Idregistro;
	} 
    
	public void setIdobjeto_d(String Idobjeto_d) {
  		this.Idobjeto_d = Idobjeto_d;
	} 
	
	public void setFecFirmaContrato(String FecFirmaContrato) {
  		this.FecFirmaContrato = FecFirmaContrato;
	} 

	public void setFecFirmaContratoAdm(String FecFirmaContratoAdm) {
  		this.FecFirmaContratoAdm = FecFirmaContratoAdm;
	}  
 	
	/**
	 * Overwrites whatever state the constructor stored; no check is made on the text, so any
	 * string, null included, is accepted.
	 */
	public void setEstadoContrato(String EstadoContrato) {
  		this.EstadoContrato= EstadoContrato;
	}  
 	
	public void setObservaciones(String observ)
	{
		this.observaciones= observ;
	}
	
	public void setGarantiaDef(String garan)
	{
		this.garantiaDef= garan;
	}

	public void setPagoAnuncio(String pago)
	{
		this.pagoAnuncio= pago;
	}

	public void setOtrasOblig(String otras)
	{
		this.otrasOblig= otras;
	}

	/**
	 * Stored as given with no check against the other fields, so a record can carry a lot code
	 * whatever its other values are.
	 */
	public void setLotCode(String lotCode)
	{
		this.lotCode= lotCode;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public void setTendTin(String tendTin){
		this.tendTin = tendTin;
	}
	
	/**
	 * @param firmaEmpresa the firmaEmpresa to set
	 */
	public void setFirmaEmpresa(String firmaEmpresa) {
		this.firmaEmpresa = firmaEmpresa;
	}
}
