package es.seltedor.merlin.licitacion.commons.business.entities.officersgroup.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.officersgroup.OfficersGroup;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 *  En el patron DAO esta clase representa la interface .
 * Declara los metodos para recuperar los objetos que estan en midelo de datos. 
 */
public interface OfficersGroupDao {

    /**
     * Inserta un nuevo registro en base de datos.
     */
    public OfficersGroup create(String IDEntidad, String nombreMesa,String organismo,String departamento,Integer idType);

    
    /**
     * Recupera un objeto por el 'Id' de entidad
     */
    public OfficersGroup findByEntidad(String cif) throws RegistroNoEncontradoException;

    
    /**
     * Devuelve un objeto a partir del Id de la mesa de contratacion correspondiente
     * @param groupID ID de grupo de la mesa de contratacion a recuperar
     * @return Objeto con los datos de la mesa de contratacion deseada
     * @throws RegistroNoEncontradoException En caso de que no exista una mesa con el Id requerido
     */
    public OfficersGroup findByPrimaryKey(Integer groupID) throws RegistroNoEncontradoException ;


     /**
     * Recuperar todos los objetos de OfficersGroup.
     */
    public List findAll();

    /**
     * Actualiza el registro en la base de datos.
     */
    public void update(OfficersGroup persist);
   
    /**
     * Elimina un registro de la base de datos.
     */
    public void delete(OfficersGroup persist);
        /**
     * Devuelve una lista de Officers Group que cumpla los criterio de búsqueda establecidos en los parametros
     * @param idMesa
     * @param nombreMesa
     * @param cifEntidad
     * @param idOrganismo
     * @param idDepartamento
     * @param eliminado
     * @param idType
     * @return
     */
     public List<OfficersGroup> findByCriteria(Integer idMesa, String nombreMesa,String cifEntidad, String idOrganismo, String idDepartamento,Boolean eliminado,Integer idType) throws RegistroNoEncontradoException;
	  
     /**
      * Devuelve todos los objetos OfficersGroup
      * asociados a un tipo determinado
      * @return
      */
     public List<OfficersGroup> findByType(Integer idType);
    }
