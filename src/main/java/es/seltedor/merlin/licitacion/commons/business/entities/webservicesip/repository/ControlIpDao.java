package es.seltedor.merlin.licitacion.commons.business.entities.webservicesip.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.webservicesip.ControlIp;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * Per-address access controls for web services, keyed by an integer id. Both finders throw
 * RegistroNoEncontradoException rather than returning null or an empty list.
 */
public interface ControlIpDao {
    
    /**
       * Servicio para crear una nueva entidad del tipo ControlIp
       * @param id
       * @param ip
       * @param levelPermission
       * @return la entidad creada
       */
    public ControlIp create(Integer id, String ip, String levelPermission);
    
    /**
      * Servicio para encontrar ControlIp por su clave primaria (id)
      * @param id
      * @return la entidad encontrada
      */
    public ControlIp findByPrimaryKey(Integer id)  throws RegistroNoEncontradoException;


    /**
      * Devuelve las entidades ControlIp que cumplan con las condiciones establecidas
      * @param ip
     * @return lista de entidades ControlIp
     */
    public List findByIP(String ip)  throws RegistroNoEncontradoException;
    
    /**
        * Servicio para borrar el control de ip 
        * @param controlIp
        */
    public void delete(ControlIp controlIp);
}
