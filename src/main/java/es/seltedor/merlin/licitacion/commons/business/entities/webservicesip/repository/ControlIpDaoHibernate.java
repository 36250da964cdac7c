package es.seltedor.merlin.licitacion.commons.business.entities.webservicesip.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.webservicesip.ControlIp;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;
import java.util.StringTokenizer;

import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Patron DAO para acceder a ControlIp con Hibernate
 *
 */
public class ControlIpDaoHibernate implements ControlIpDao {
    
    /**
    * Plantilla Hibernate para el acceso a la entidad
    */
    private HibernateTemplate template;
    
    /**
     * This must be injected before use, because every method calls the template without checking
     * it.
     */
    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }
    /**
     * Servicio para crear una instancia de ControlIP
     * @see es.seltedor.merlin.licitacion.commons.business.entities.webservicesip.repository.ControlIpDao#create(java.lang.Integer, java.lang.String, java.lang.String)
     */
    public ControlIp create(Integer id, String ip, String levelPermission) {
        // The id comes from the caller and is saved as given.
        ControlIp objeto = new ControlIp();
        objeto.setId(id);
        objeto.setIp(ip);
        objeto.setLevelPermission(levelPermission);
        template.save(objeto);
        return objeto;
    }
    /**
     * Servicio para borrar el control de ip 
     * @see es.seltedor.merlin.licitacion.commons.business.entities.webservicesip.repository.ControlIpDao#delete(es.seltedor.merlin.licitacion.commons.business.entities.webservicesip.ControlIp)
     */
    public void delete(ControlIp objeto) {
        template.delete(objeto);
    }
    
    /**
     * Busqueda de un ControlIp por la clave primaria
     * @see es.seltedor.merlin.licitacion.commons.business.entities.webservicesip.repository.ControlIpDao#findByPrimaryKey(java.lang.Integer)
     */
    public ControlIp findByPrimaryKey(Integer id)  throws RegistroNoEncontradoException {
        String parametro =  "id"; 
        Integer valor = id; 
        // The single named parameter "id" feeds "findIpByPrimaryKey". Only the first row is used.
        List lista = template.findByNamedQueryAndNamedParam("findIpByPrimaryKey", parametro,valor); 
        
        if (!lista.isEmpty()) {
            return (ControlIp) lista.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrado Token por clave primaria ", id.toString());
        }
    }

     /**
     * Servicio para encontrar los controles que cubren la ip, sus subredes o localhost
     * @see es.seltedor.merlin.licitacion.commons.business.entities.webservicesip.repository.ControlIpDao#findByIP(java.lang.String)
     */    
     public List findByIP(String ip)  throws RegistroNoEncontradoException {
        String[] parametro =  new String[4]; 
        String[] valor =  new String[4];
        //Proceso para crear el ip de la subred para la busqueda
        StringTokenizer st = new StringTokenizer(ip, ".");
        // An address with fewer than three dotted parts, IPv6 for example, has no subnet forms, so
        // only the address itself and localhost are matched.
        String fusion1 = ip;
        String fusion2 = ip;
        if (st.countTokens() >= 3) {
            String ip1 = st.nextToken();
            String ip2 = st.nextToken();
            String ip3 = st.nextToken();

            fusion1 = ip1.concat(".").concat(ip2).concat(".").concat(ip3).concat(".").concat("0");
            fusion2 = ip1.concat(".").concat(ip2).concat(".").concat("0");
        }
        // This fixed value is passed as the localhost parameter on every lookup, whatever the
        // caller's address.
        String localhost = "127.0.0.0"; //Ip de localhost
        
        // Names and values are paired by index. The four names must match the parameters declared
        // in the named query "findByIP".
        parametro[0] = "ip";
        valor[0] = ip;
        parametro[1] = "fusion1";
        valor[1] = fusion1;
        parametro[2] = "fusion2";
        valor[2] = fusion2;
        parametro[3] = "localhost";
        valor[3] = localhost;            
        List lista = template.findByNamedQueryAndNamedParam("findByIP", parametro, valor);
        
        // An empty result throws, so callers never receive an empty list.
        if (!lista.isEmpty()) {
            return lista;
        } else {
            throw new RegistroNoEncontradoException("No encontrado Token por clave primaria ", ip);
        }        
    }
}
