package es.seltedor.merlin.licitacion.commons.business.entities.webservicesuser;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

public class WebservicesUser implements PersistentObject, Serializable  {

	private static final long serialVersionUID = -4136864880278603197L;

	private Long idUser;
	private String userName;
	private String userPassword;
	
	public Long getIdUser() {
	    return idUser;
	}
	public void setIdUser(Long idUsuario) {
	    this.idUser = idUsuario;
	}
	/**
	 * @return el valor de UserName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName el UserName a establecer
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/**
	 * @return el valor de User Password
	 */
	public String getUserPassword() {
		return userPassword;
	}
	/**
	 * @param userPassword el User Password a establecer
	 */
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
	
	public Serializable getPrimaryKey() {		
		return this.idUser;
	}
	
}
