package es.seltedor.merlin.licitacion.commons.business.entities.users.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.business.entities.users.UserCertificateHistory;
import es.seltedor.merlin.licitacion.commons.business.entities.users.UserSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

public interface UserDao {
	/**
	 * Saves the user and, when Certificado is not null, also stores a certificate history entry.
	 */
	public User create(String Nifusuario, String Nomusuario, String Coddepartamento, String Codorganismo, String Bajausuario, String Cifentidad, byte[] Certificado, Integer Idioma, String Fax, String Telefono, String Email);

	public void update(User objeto);

	public void delete(User objeto);

	/**
	 * Errors are logged rather than thrown, so a failure looks like an empty list.
	 */
	public List<User> findByDepartamento(String Departamento);
	
	public List<User> findUsers(UserSearch usuariosearch, String sortBy, OrderDirectionEnum sortDirection) throws SleException;

	/**
	 * The key is upper-cased before the lookup. Throws RegistroNoEncontradoException when nothing
	 * matches.
	 */
	public User findByPrimaryKey(String Nifusuario) throws RegistroNoEncontradoException;

	public ArrayList<User> findByParams(String nif, String nombreApellidos)throws RegistroNoEncontradoException;

	//saca todos los campos de una tabla siempre que no tengan un valor de baja en 'bajaUsuario'
	public List findUsersNotDropped(String nifUsuario) throws RegistroNoEncontradoException;
	
	/**
	 * Read the user certificate history for the user.
	 * 
	 * @param userId User id
	 * @param serial Certificate serial number, may be null
	 * @return List of certificates for the user sorted by descending expiry date
	 */
	public List<UserCertificateHistory> findCertsForUser(String userId, String serial);
	
	/**
	 * find the user certificate for the serial number and the user id
	 */
	public byte[] findUserCert(String userId, String serial);

	/**
	 * Removes only the given history row, never the user.
	 */
	public void deleteCertHistory(UserCertificateHistory certificadoHistorico);
}
