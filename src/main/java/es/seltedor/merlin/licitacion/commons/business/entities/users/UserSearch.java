/*
 * Holds ten optional String filters for a user search. All of them are plain getter and setter
 * pairs with no validation, so nulls and empty strings are stored as given. toString lists every
 * filter in declaration order, nulls included, to record the criteria used.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.users;

/**
 * Criterios de búsqueda de usuarios (UserDao.findUsers). Cada campo nulo o vacío no añade
 * condición; nomUsuarioLike, si se da, sustituye a nomUsuario.
 */
public class UserSearch {

	/**
	 * Stored exactly as passed. This class adds no wildcard characters, so any pattern must
	 * already be in the value given to the setter.
	 */
	private String nomUsuarioLike;
	private String nomUsuario;
	private String nifUsuario;
	/**
	 * Held as a String. Its accepted values are whatever the search expects, and none are defined
	 * here.
	 */
	private String bajaUsuario;
	private String cifEntidad;
	private String codDepartamento;
	private String codOrganismo;
	private String email;
	private String fax;
	private String telefono;

	public String getNomUsuarioLike() {
		return nomUsuarioLike;
	}

	public void setNomUsuarioLike(String nomUsuarioLike) {
		this.nomUsuarioLike = nomUsuarioLike;
	}

	public String getNomUsuario() {
		return nomUsuario;
	}

	public void setNomUsuario(String nomUsuario) {
		this.nomUsuario = nomUsuario;
	}

	public String getNifUsuario() {
		return nifUsuario;
	}

	public void setNifUsuario(String nifUsuario) {
		this.nifUsuario = nifUsuario;
	}

	public String getBajaUsuario() {
		return bajaUsuario;
	}

	public void setBajaUsuario(String bajaUsuario) {
		this.bajaUsuario = bajaUsuario;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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

	/**
	 * Output follows field order. For example, with only nomUsuario set to X it gives UserSearch
	 * [nomUsuarioLike=null, nomUsuario=X, nifUsuario=null, and so on through telefono=null].
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserSearch [nomUsuarioLike=").append(nomUsuarioLike);
		builder.append(", nomUsuario=").append(nomUsuario);
		builder.append(", nifUsuario=").append(nifUsuario);
		builder.append(", bajaUsuario=").append(bajaUsuario);
		builder.append(", cifEntidad=").append(cifEntidad);
		builder.append(", codDepartamento=").append(codDepartamento);
		builder.append(", codOrganismo=").append(codOrganismo);
		builder.append(", email=").append(email);
		builder.append(", fax=").append(fax);
		builder.append(", telefono=").append(telefono);
		builder.append("]");
		return builder.toString();
	}
}
