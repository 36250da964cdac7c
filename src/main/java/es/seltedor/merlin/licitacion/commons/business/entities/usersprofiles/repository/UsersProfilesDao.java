/*
 * Persistence contract for user-profile records. create builds a record from a nifUsuario value, a
 * profile code and three organisational codes. Records can be read back by their Long key or by a
 * user and profile pair, and then updated or deleted. The remaining queries filter by
 * organisational criteria and language and return either UsersProfiles entities or UsuarioPerfilVO
 * view objects.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.UsersProfiles;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.mantenimiento.UsuarioPerfilVO;

import java.util.List;

public interface UsersProfilesDao {

	 public UsersProfiles create(String nifUsuario, String codPerfil, String codDepartamento, String codOrganismo, String codEntidad);
    
    public UsersProfiles findByPrimaryKey(Long codPerfilUsuario) throws RegistroNoEncontradoException;
    
    /**
     * Alternative key made of a user value and a profile code; like the Long overload it declares
     * the checked RegistroNoEncontradoException, which callers must handle.
     */
    public UsersProfiles findByPrimaryKey(String nifUser, String CodProfile) throws RegistroNoEncontradoException;
        
    public void update(UsersProfiles usersProfiles);
    
    public void delete(UsersProfiles usersProfiles);
    
    /**
     * Takes the same user and profile pair as the two-argument findByPrimaryKey but returns a
     * count instead of a record, and declares a broad Exception.
     */
    public long countBy(String userId,String profileId) throws Exception;
        
    /**
     * The seven-parameter overload returns entities; the eight-parameter one below adds
     * cargarDatosPerfil and returns view objects instead.
     */
    public List<UsersProfiles> findByCriteria(String userId, String idDepartamento,
            String nombreDepartamento, String idOrganismo, String idContratingAutority, String idPerfil,
            String idioma) throws RegistroNoEncontradoException;
    /**
     * Filters by the user value alone and returns view objects rather than entities.
     */
    public List<UsuarioPerfilVO> findLoginData(String nifusuario) throws Exception;
    /**
     * Eight-parameter overload of findByCriteria that returns view objects rather than entities.
     * cargarDatosPerfil is a boxed Boolean, but the implementation unboxes it, so it must not be
     * null.
     */
    public List<UsuarioPerfilVO> findByCriteria(String userId, String idDepartamento, String nombreDepartamento,
                                   String idOrganismo, String idContratingAutority,
                                   String idPerfil,String idioma, Boolean cargarDatosPerfil)
        throws Exception;
        
    /**
     * Takes the same seven parameters as the entity-returning findByCriteria but returns
     * UsuarioPerfilVO view objects.
     */
    public List<UsuarioPerfilVO> findProfilesDepartment(String userId, String idDepartamento, String nombreDepartamento, String idOrganismo, String idContratingAutority, String idPerfil,
            String idioma) throws Exception;  
}
