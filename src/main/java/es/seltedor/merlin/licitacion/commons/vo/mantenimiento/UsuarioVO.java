/*
 * Holds a user's name, cif, nif and code, organism and department codes with descriptions, and
 * profile and contact details. It also keeps the certificate both as bytes and as a string, its
 * expiry as text, and default department, organism and entity values. Each accessor stores or
 * returns its field unchanged. With no equals or hashCode, two objects match only when they are
 * the same instance; being Serializable, it can be serialized inside the member Vector of
 * OfficerGroupVO.
 */
package es.seltedor.merlin.licitacion.commons.vo.mantenimiento;

import java.io.Serializable;

public class UsuarioVO implements Serializable{

	private String nombre;
	private String cif;
	private String descCif;
	private String nif;
	private String codigo;
	private String organismo;
	private String departamento;
	private String descOrganismo;
	private String descDepartamento;	
	private String bajaUsuario;
	private String codPerfil;
	private String descPerfil;
	/**
	 * fechaCaducidad is kept as text, so no date parsing or format check happens here.
	 */
	private String fechaCaducidad;
	/**
	 * certificado and certificadoStr are separate fields: setting one never fills the other, and
	 * the byte getter returns the stored array itself.
	 */
	private byte[] certificado;
	private String fax;
	private String email;
	private String telefono;
	/**
	 * idioma is a String here and nothing converts it to a number.
	 */
	private String idioma;
	private String certificadoStr;
	
	/**
	 * The three Defecto fields are independent of organismo and departamento, and no code here
	 * copies one into the other.
	 */
	private String departamentoDefecto;
	private String organismoDefecto;
	private String entidadDefecto;
	
	public String getDepartamentoDefecto() {
		return departamentoDefecto;
	}



	public void setDepartamentoDefecto(String departamentoDefecto) {
		this.departamentoDefecto = departamentoDefecto;
	}



	public String getOrganismoDefecto() {
		return organismoDefecto;
	}



	public void setOrganismoDefecto(String organismoDefecto) {
		this.organismoDefecto = organismoDefecto;
	}

	
	public String getEntidadDefecto() {
		return entidadDefecto;
	}



	public void setEntidadDefecto(String entidadDefecto) {
		this.entidadDefecto = entidadDefecto;
	}
	/**
	 * A primitive boolean, so a new object starts unselected (false) and the flag can never be
	 * null.
	 */
	private boolean seleccionado;
	public boolean isSeleccionado() {
		return seleccionado;
	}



	public void setSeleccionado(boolean seleccionado) {
		this.seleccionado = seleccionado;
	}



	public void setFechaCaducidad(String fec) {
		this.fechaCaducidad=fec;
	}
	
	public String getFechaCaducidad() {	
		return fechaCaducidad;		
	}	
	
	public void setNombre(String nom) {
		this.nombre=nom; 
	}
	
	public String getNombre() {
		return this.nombre;
		 
	}
	
	public void setCif(String ci) {
		this.cif=ci;
	}
	
	public String getCif() {
		return this.cif;
	}
	
	public void setNif(String ni) {
		this.nif=ni;
	}
	
	public String getNif() {
		return nif;
	}
	
	public void setCodigo(String cod) {
		this.codigo=cod;
	}
	
	public String getCodigo() {
		return this.codigo;
	}
	
	public void setOrganismo(String org) {		
		this.organismo=org ;
		
	}	
	
	public String getOrganismo() {		
		return this.organismo;
		
	}
	
	public void setDescOrganismo(String desorg) {		
		this.descOrganismo=desorg ;
		
	}
	
	public String getDescOrganismo() {		
		return this.descOrganismo;
		
	}
	public void setDescDepartamento(String desdep) {		
		this.descDepartamento=desdep ;
		
	}
	
	public String getDescDepartamento() {		
		return this.descDepartamento;
		
	}
	
	public void setDepartamento(String dep) {
		this.departamento= dep;
	}	
	
	public String getDepartamento() {
		return this.departamento;
	}
	
	public void setCertificado(byte[] cer) {
		this.certificado=cer;
	}
	
	public byte[] getCertificado() {
		return this.certificado;
	}
	
	public void setBajaUsuario(String baja) {
		this.bajaUsuario=baja;
	}
	
	public String getBajaUsuario() {
		return this.bajaUsuario;
	}
	
	public void setCodPerfil(String codper) {
		this.codPerfil=codper;
	}
	
	public String getCodPerfil() {
		return this.codPerfil;
	}
	public void setDescPerfil(String descper) {
		this.descPerfil=descper;
	}
	
	public String getDescPerfil() {
		return this.descPerfil;
	}
	
	public void setFax(String fa) {
		this.fax=fa;
	}
	
	public String getFax() {
		return this.fax;
	}
	
	public void setEmail(String emai) {
		this.email=emai;
	}
	
	public String getEmail() {
		return this.email;
	}	
	
	public void setTelefono(String tele) {
		this.telefono=tele;
	}
	
	public String getTelefono() {
		return this.telefono;
	}
	
	public void setIdioma(String idiom) {
		this.idioma=idiom;
	}
	
	public String getIdioma() {
		return this.idioma;
	}



	public String getDescCif() {
		return descCif;
	}



	public void setDescCif(String descCif) {
		this.descCif = descCif;
	}



	public String getCertificadoStr() {
		return certificadoStr;
	}



	public void setCertificadoStr(String certificadoStr) {
		this.certificadoStr = certificadoStr;
	}
	
}
