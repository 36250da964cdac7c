/*
 * Serializable data holder for one user-profile record: a Long key plus string codes for the
 * nifUsuario value, the profile, the department, the organism and the entity. Each field has a
 * plain getter and setter with no validation, defaulting or copying, so callers must fill every
 * value they need.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles;

import java.io.Serializable;

public class UsersProfiles implements Serializable{
	/**
	 * Boxed Long, so it stays null until set; UsersProfilesDao.findByPrimaryKey(Long) looks
	 * records up by this value.
	 */
	private Long codPerfilUsuario;
    private String codDepartamento;
    private String codOrganismo;
    private String codEntidad;
    private String nifUsuario;
    private String codPerfil;	
    
    

	public Long getCodPerfilUsuario() {
		return codPerfilUsuario;
	}
	public void setCodPerfilUsuario(Long codPerfilUsuario) {
		this.codPerfilUsuario = codPerfilUsuario;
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
	public String getCodEntidad() {
		return codEntidad;
	}
	public void setCodEntidad(String codEntidad) {
		this.codEntidad = codEntidad;
	}
	public String getCodPerfil() {
		return codPerfil;
	}
	/**
	 * The capitalised parameter name differs from the field name, so the assignment targets the
	 * field either way.
	 */
	public void setCodPerfil(String CodPerfil) {
		this.codPerfil = CodPerfil;
	}
	public String getNifUsuario() {
		return nifUsuario;
	}
	public void setNifUsuario(String NifUsuario) {
		this.nifUsuario = NifUsuario;
	}

    
    
}
