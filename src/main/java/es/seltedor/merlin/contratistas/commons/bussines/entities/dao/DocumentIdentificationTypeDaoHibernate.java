/*
 * Lists identification document types in two ways. One query takes every type for a person type,
 * with the id concatenated into the HQL text. The other combines up to three optional equality
 * filters in a Criteria and orders the matches by idTipoPersona.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Implementacion de DAO hibernate de las llamadas a la entidad
 * de persistencia DocumentIdentificationType.
 * 
 */
public class DocumentIdentificationTypeDaoHibernate extends BaseDaoHibernate implements DocumentIdentificationTypeDao
{

        /**
         * This static logger is named after the entity class and is used only for the BEGIN/END
         * debug traces. Errors go to the inherited log instead.
         */
        private static Logger _log = Logger.getLogger(DocumentIdentificationType.class);
        
    /**
     * Obtiene los tipos de documento de identificación de un tipo de persona
     * @param idTipoPersona identificador del tipo de persona
     * @return lista de tipos de documento de identificación
     * @throws java.lang.Exception excepción
     */
    public List<DocumentIdentificationType> buscarTiposDocumentosIdentificacionByTipoPersona(Long idTipoPersona) throws Exception{
       List<DocumentIdentificationType> lista=new ArrayList<DocumentIdentificationType>();
       try{
            StringBuffer query = new StringBuffer();
            query.append("Select c ");
            query.append("from DocumentIdentificationType as c ");
            // Because the id is concatenated into the text, a null idTipoPersona fails at toString
            // with a NullPointerException before any query runs.
            query.append("where c.idTipoPersona = "+idTipoPersona.toString());
            lista = getHibernateTemplate().find(query.toString());
        } catch(Exception e) {
                throw e;
        }

        return lista;
    }

    public List<DocumentIdentificationType> findByCriteria(Long doc_identification_type_id, String description, Long person_id) throws Exception {
        
        if (_log.isDebugEnabled()) {
            _log.debug("findByIdCriteria : BEGIN");
        }

        List<DocumentIdentificationType> lista = new ArrayList<DocumentIdentificationType>();
        
        try {
            DetachedCriteria criteria = DetachedCriteria.forClass(DocumentIdentificationType.class);
            // A filter is added only when its argument is set. For the two Long arguments only
            // null skips the filter, since a Long never equals a String. For description, null or
            // the empty string both skip it.
            if (doc_identification_type_id != null && !doc_identification_type_id.equals(""))
                criteria.add(Restrictions.eq("identificador", doc_identification_type_id));
            if (description != null && !description.equals(""))
                criteria.add(Restrictions.eq("descripcion", description));
            if (person_id != null && !person_id.equals(""))
                criteria.add(Restrictions.eq("idTipoPersona", person_id));
            
            // With no filters set, every type is returned, sorted by person type.
            criteria.addOrder(Order.asc("idTipoPersona"));
            lista = getHibernateTemplate().findByCriteria(criteria);
        } catch (Exception ex) {
            // The error is logged on the inherited log and rethrown, so the caller still sees the
            // original exception.
            log.error("ERROR en DocumentIdentificationTypeDaoHibernate.findByCriteria " + ex.toString());
            throw ex;
        }

        if (_log.isDebugEnabled()) {
            _log.debug("findByIdCriteria : END");
        }

        return lista;
    }
    
}
