/*
 * Holds a user together with a chosen profile and a list of profiles. It also keeps certificate
 * bytes, serial and expiry date, contact details, and the codes and descriptions of entity,
 * organism and department. Accessors store and return values as given, with no copying or
 * validation. Every one of the twenty-one fields, including the selection flag and both arrays,
 * takes part in equals and hashCode. Changing any of them after the object is placed in a
 * hash-based set or map alters its hash and can hide it from lookup.
 */
package es.seltedor.merlin.licitacion.commons.vo.mantenimiento;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class UsuarioPerfilVO implements Serializable{

	private String nifUsuario;
	private String nomUsuario;
	private String bajaUsuario;
	/**
	 * The certificate is kept as raw bytes; getter and setter pass the same array reference, so a
	 * caller editing its contents changes this object and its hash.
	 */
	private byte[] certificado;
	private String fax;
	private String telefono;
	private String email;
	private Integer idioma;
	/**
	 * Date is mutable, and Date.equals compares millisecond times, so two Date objects for the
	 * same instant count as equal here.
	 */
	private Date fecCadCert;
	private String serieCertificado;
	private String codDepartamento;
	private String codOrganismo;
	private String cifEntidad;
	private String descDepartamento;
	private String descEntidad;
	private String descOrganismo;
	/**
	 * fila is a nullable Integer; null and zero are different values for equality.
	 */
	private Integer fila;
	private String descPerfil;
	private String perfil;
	/**
	 * perfiles sits beside the single perfil and descPerfil, and no code here keeps them
	 * consistent with each other.
	 */
	private String[] perfiles;

	public String[] getPerfiles() {
		return perfiles;
	}
	public void setPerfiles(String[] perfiles) {
		this.perfiles = perfiles;
	}
	public String getDescPerfil() {
		return descPerfil;
	}
	public void setDescPerfil(String descPerfil) {
		this.descPerfil = descPerfil;
	}
	public String getPerfil() {
		return perfil;
	}
	public void setPerfil(String perfil) {
		this.perfil = perfil;
	}
	/**
	 * seleccionado is public as well as reachable through accessors. As a Boolean it starts as
	 * null, not false, and null, TRUE and FALSE are three distinct values for equality.
	 */
	public Boolean seleccionado;
	public Boolean getSeleccionado() {
		return seleccionado;
	}
	public void setSeleccionado(Boolean seleccionado) {
		this.seleccionado = seleccionado;
	}
	public String getNifUsuario() {
		return nifUsuario;
	}
	public void setNifUsuario(String nifUsuario) {
		this.nifUsuario = nifUsuario;
	}
	public String getNomUsuario() {
		return nomUsuario;
	}
	public void setNomUsuario(String nomUsuario) {
		this.nomUsuario = nomUsuario;
	}
	public String getBajaUsuario() {
		return bajaUsuario;
	}
	public void setBajaUsuario(String bajaUsuario) {
		this.bajaUsuario = bajaUsuario;
	}
	public byte[] getCertificado() {
		return certificado;
	}
	public void setCertificado(byte[] certificado) {
		this.certificado = certificado;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Integer getIdioma() {
		return idioma;
	}
	public void setIdioma(Integer idioma) {
		this.idioma = idioma;
	}
	public Date getFecCadCert() {
		return fecCadCert;
	}
	public void setFecCadCert(Date fecCadCert) {
		this.fecCadCert = fecCadCert;
	}
	public String getSerieCertificado() {
		return serieCertificado;
	}
	public void setSerieCertificado(String serieCertificado) {
		this.serieCertificado = serieCertificado;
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
	public String getCifEntidad() {
		return cifEntidad;
	}
	public void setCifEntidad(String cifEntidad) {
		this.cifEntidad = cifEntidad;
	}
	public String getDescDepartamento() {
		return descDepartamento;
	}
	public void setDescDepartamento(String descDepartamento) {
		this.descDepartamento = descDepartamento;
	}
	public String getDescEntidad() {
		return descEntidad;
	}
	public void setDescEntidad(String descEntidad) {
		this.descEntidad = descEntidad;
	}
	public String getDescOrganismo() {
		return descOrganismo;
	}
	public void setDescOrganismo(String descOrganismo) {
		this.descOrganismo = descOrganismo;
	}
	public Integer getFila() {
		return fila;
	}
	public void setFila(Integer fila) {
		this.fila = fila;
	}
	/**
	 * Combines all fields in a fixed order with the multiply-by-31 step; null references add 0.
	 * Arrays go through Arrays.hashCode, so their contents count, not their identity. Example:
	 * certificado {1, 2} gives 31*1+1 = 32, then 31*32+2 = 994 as its part, while a null array
	 * gives 0. Overflow wraps silently.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((bajaUsuario == null) ? 0 : bajaUsuario.hashCode());
		// This must stay content-based to match Arrays.equals in equals; the array's own identity
		// hash would give equal objects different hashes.
		result = prime * result + Arrays.hashCode(certificado);
		result = prime * result
				+ ((cifEntidad == null) ? 0 : cifEntidad.hashCode());
		result = prime * result
				+ ((codDepartamento == null) ? 0 : codDepartamento.hashCode());
		result = prime * result
				+ ((codOrganismo == null) ? 0 : codOrganismo.hashCode());
		result = prime
				* result
				+ ((descDepartamento == null) ? 0 : descDepartamento.hashCode());
		result = prime * result
				+ ((descEntidad == null) ? 0 : descEntidad.hashCode());
		result = prime * result
				+ ((descOrganismo == null) ? 0 : descOrganismo.hashCode());
		result = prime * result
				+ ((descPerfil == null) ? 0 : descPerfil.hashCode());
		result = prime * result + ((email == null) ? 0 : email.hashCode());
		result = prime * result + ((fax == null) ? 0 : fax.hashCode());
		result = prime * result
				+ ((fecCadCert == null) ? 0 : fecCadCert.hashCode());
		result = prime * result + ((fila == null) ? 0 : fila.hashCode());
		result = prime * result + ((idioma == null) ? 0 : idioma.hashCode());
		result = prime * result
				+ ((nifUsuario == null) ? 0 : nifUsuario.hashCode());
		result = prime * result
				+ ((nomUsuario == null) ? 0 : nomUsuario.hashCode());
		result = prime * result + ((perfil == null) ? 0 : perfil.hashCode());
		result = prime * result + Arrays.hashCode(perfiles);
		result = prime * result
				+ ((seleccionado == null) ? 0 : seleccionado.hashCode());
		result = prime
				* result
				+ ((serieCertificado == null) ? 0 : serieCertificado.hashCode());
		result = prime * result
				+ ((telefono == null) ? 0 : telefono.hashCode());
		return result;
	}
	/**
	 * getClass keeps subclass instances unequal to plain ones; each following check returns false
	 * at the first mismatching field.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UsuarioPerfilVO other = (UsuarioPerfilVO) obj;
		if (bajaUsuario == null) {
			if (other.bajaUsuario != null)
				return false;
		} else if (!bajaUsuario.equals(other.bajaUsuario))
			return false;
		// Arrays.equals treats two null arrays as equal; otherwise it needs the same length and
		// equal bytes at every index.
		if (!Arrays.equals(certificado, other.certificado))
			return false;
		if (cifEntidad == null) {
			if (other.cifEntidad != null)
				return false;
		} else if (!cifEntidad.equals(other.cifEntidad))
			return false;
		if (codDepartamento == null) {
			if (other.codDepartamento != null)
				return false;
		} else if (!codDepartamento.equals(other.codDepartamento))
			return false;
		if (codOrganismo == null) {
			if (other.codOrganismo != null)
				return false;
		} else if (!codOrganismo.equals(other.codOrganismo))
			return false;
		if (descDepartamento == null) {
			if (other.descDepartamento != null)
				return false;
		} else if (!descDepartamento.equals(other.descDepartamento))
			return false;
		if (descEntidad == null) {
			if (other.descEntidad != null)
				return false;
		} else if (!descEntidad.equals(other.descEntidad))
			return false;
		if (descOrganismo == null) {
			if (other.descOrganismo != null)
				return false;
		} else if (!descOrganismo.equals(other.descOrganismo))
			return false;
		if (descPerfil == null) {
			if (other.descPerfil != null)
				return false;
		} else if (!descPerfil.equals(other.descPerfil))
			return false;
		if (email == null) {
			if (other.email != null)
				return false;
		} else if (!email.equals(other.email))
			return false;
		if (fax == null) {
			if (other.fax != null)
				return false;
		} else if (!fax.equals(other.fax))
			return false;
		if (fecCadCert == null) {
			if (other.fecCadCert != null)
				return false;
		} else if (!fecCadCert.equals(other.fecCadCert))
			return false;
		if (fila == null) {
			if (other.fila != null)
				return false;
		} else if (!fila.equals(other.fila))
			return false;
		if (idioma == null) {
			if (other.idioma != null)
				return false;
		} else if (!idioma.equals(other.idioma))
			return false;
		if (nifUsuario == null) {
			if (other.nifUsuario != null)
				return false;
		} else if (!nifUsuario.equals(other.nifUsuario))
			return false;
		if (nomUsuario == null) {
			if (other.nomUsuario != null)
				return false;
		} else if (!nomUsuario.equals(other.nomUsuario))
			return false;
		if (perfil == null) {
			if (other.perfil != null)
				return false;
		} else if (!perfil.equals(other.perfil))
			return false;
		// For String arrays each element is compared with equals and a null element matches only
		// null. Order counts, so {"A","B"} differs from {"B","A"}.
		if (!Arrays.equals(perfiles, other.perfiles))
			return false;
		if (seleccionado == null) {
			if (other.seleccionado != null)
				return false;
		} else if (!seleccionado.equals(other.seleccionado))
			return false;
		if (serieCertificado == null) {
			if (other.serieCertificado != null)
				return false;
		} else if (!serieCertificado.equals(other.serieCertificado))
			return false;
		if (telefono == null) {
			if (other.telefono != null)
				return false;
		} else if (!telefono.equals(other.telefono))
			return false;
		// Reached only when all twenty-one fields matched.
		return true;
	}


}
