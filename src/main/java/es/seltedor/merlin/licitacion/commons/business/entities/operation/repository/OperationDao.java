package es.seltedor.merlin.licitacion.commons.business.entities.operation.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.GrantOperationEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.Operation;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.SystemOptionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.UsersProfiles;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Collection;
import java.util.List;

/**
 * Interfaz DAO <i>(Data Access Object)</i> para el acceso a los datos de la entidad: <b>Operation</b>
 */
public interface OperationDao extends GenericDao<Operation, String>
{
    /**
     * Obtiene el objeto con los datos de una operación a partir de su identificador<br>
     * @param operationId identificador de la operación
     * @return Operation con los datos, o null si no se encontro ningún elemento con
     * el identificador especificado.
     * @throws Exception
     */
    public Operation getOperation( String operationId )
            throws Exception;

    /**
     * Recupera todas las operaciones que tiene autorizado un usuario dado su identificador
     * @param userId identificador del usuario
     * @return colección de operaciones autorizadas al usuario
     * @throws Exception
     */
    public Collection<Operation> findByUserId( String userId )
            throws Exception;
    
    /**
     * Obtiene un conjunto de registros a partir de criterios de texto, tipo opción del sistema, y permisión para usuario o departamento.<br>
     * @param textSearch
     * @param searchSystemOption
     * @param searchGrantRole
     * @param startIndex índice del primer elemento a recuperar (0 primero)
     * @param count cantidad de elementos a recuperar, o -1 para recuperar todos
     * los que cumplan el criterio
     * @return Collection con objetos VO <b>Operation</b>, o lista vacía
     * si no hay ninguno que cumpla las condiciones.
     * @throws Exception si se produce un error al realizar la operación en la base de datos
     */
    public List<Operation> findBy( String textSearch,
                                   SystemOptionEnum searchSystemOption,
                                   GrantOperationEnum searchGrantRole,
                                   int startIndex,
                                   int count )
            throws Exception;
    /**
     * Obtiene una lista los registros cuyo identificador coincida con alguno de los indicados
     * @param oid colección con los identificadores a buscar
     * @return List con objetos VO <b>Operation</b>, o lista vacía
     * si no hay ninguno que cumpla las condiciones.
     * @throws Exception si se produce un error al realizar la operación en la base de datos
     */
    public List<Operation> findBy( Collection oid )
            throws Exception;

    /**
    * Obtiene el número total de registros a partir de criterios de texto, tipo opción del sistema, y permisión para usuario o departamento.<br>
    * @param textSearch
    * @param searchSystemOption
    * @param searchGrantRole
    * @return Long con el número total
    * @throws Exception si se produce un error al realizar la operación en la base de datos
    */
   public Long countBy( String textSearch,
                        SystemOptionEnum searchSystemOption,
                        GrantOperationEnum searchGrantRole )
            throws Exception;
    
    /**
     * Almacena una nueva operación en la base de datos
     * @param newVO Objeto VO <b>Operation</b> con los datos a almacenar
     * @return VO <b>Operation</b> con el identificador del registro insertado
     * @throws Exception si se produce un error al realizar la operación en la base de datos
     */
    public Operation createRecord( Operation newVO)
            throws Exception;

    /**
     * Actualiza los datos de un registro en la base de datos
     * @param newVO objeto VO <b>Operation</b> con los datos a almacenar
     * @return VO <b>Operation</b> con el identificador del registro creado o actualizado
     * @throws Exception si se produce un error al realizar la operación en la base de datos
     */
    public Operation updateRecord( Operation newVO)
            throws Exception;

    /**
     * Elimina de la base de datos el registro con un identificador dado
     * @param oid identificador del registro
     * @return número de registros borrados (habitualmente 1)
     * @throws Exception si se produce un error al realizar la operación en la base de datos
     */
    public int deleteRecord( String oid)
            throws Exception;
    
    /**
     * Obtiene una colección con las operaciones asociadas a una lista de perfiles
     * @param profilesId identificadores de los perfiles a comprobar.
     * @return Collection con objetos VO <b>Operation</b>, o lista vacía
     * si no hay ninguno que cumpla las condiciones.
     * @throws SleException si se produce un error al realizar la operación en la base de datos
     */
    public Collection<Operation> findByProfiles(List<UsersProfiles> profilesId) throws SleException;
    
}
