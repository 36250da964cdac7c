package es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.UsersProfiles;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.mantenimiento.UsuarioPerfilVO;

import java.util.List;

public interface UsersProfilesDao {

	 public UsersProfiles create(String codPerfil, String nifUsuario, String codDepartamento, String codOrganismo, String codEntidad);
    
    public UsersProfiles findByPrimaryKey(Long codPerfilUsuario) throws RegistroNoEncontradoException;
    
    /**
     * Looks up by user NIF and profile code instead of the Long key. Both arguments are positional
     * Strings, so swapping them still compiles.
     */
    public UsersProfiles findByPrimaryKey(String nifUser, String CodProfile) throws RegistroNoEncontradoException;
        
    public void update(UsersProfiles usersProfiles);
    
    public void delete(UsersProfiles usersProfiles);
    
    public long countBy(String nifUser,String Profile) throws Exception;
        
    public List<UsersProfiles> findByCriteria(String codPerfil, String nifUsuario,
            String codDepartamento, String codOrganismo, String codEntidad, String orderBy,
            String orderDirection) throws RegistroNoEncontradoException;
    public List<UsuarioPerfilVO> findLoginData(String nifusuario) throws Exception;
    /**
     * Eight-parameter overload of findByCriteria that returns view objects rather than entities.
     * activo is a boxed Boolean, so callers can pass null.
     */
    public List<UsuarioPerfilVO> findByCriteria(String IdentificadorUsuario, String descUsuario, String codPerfil,
                                   String descPerfil, String codAplicacion,
                                   String orderBy,String orderDirection, Boolean activo)
        throws Exception;
        
    public List<UsuarioPerfilVO> findProfilesDepartment(String IdentificadorUsuario, String descUsuario, String codPerfil, String descPerfil, String codDepartamento, String orderBy,
            String orderDirection) throws Exception;  
}
