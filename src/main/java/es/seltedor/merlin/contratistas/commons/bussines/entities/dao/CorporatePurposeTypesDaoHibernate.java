package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurposeTypes;

import java.util.List;

/**
 * Implementacion de DAO hibernate de las llamadas a la entidad
 * de persistencia Purpose Types.
 *
 */
public class CorporatePurposeTypesDaoHibernate extends BaseDaoHibernate implements CorporatePurposeTypesDao{
        
   
    /**
     * Obtiene todos los tipos de CorporatePurposes no dados de baja
     * @return lista de tipos de CorporatePurposes
     * @throws Exception excepción
     */
   public List<CorporatePurposeTypes> findPurposeTypes() throws Exception{
       List<CorporatePurposeTypes> salida=null;
       try{
           StringBuffer query = new StringBuffer();
           
           query.append("Select c ");
           query.append("FROM CorporatePurposeTypes c ");
           // Only rows whose dropped value differs from 1 are kept. Under SQL comparison rules,
           // rows with a null dropped are also left out.
           query.append("WHERE c.dropped<>1 ");
           salida = getHibernateTemplate().find(query.toString());
            
            
        } catch(Exception e) {
            // Logs and rethrows the same exception, so callers still see the failure.
            log.error("ERROR en CorporatePurposeTypeDaoHibernate.findPurposeTypess " + e.toString());
                throw e;
        }

        return salida;
    }
}
