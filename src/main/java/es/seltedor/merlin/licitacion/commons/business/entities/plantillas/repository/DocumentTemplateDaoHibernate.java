/*
 * Implements DocumentTemplateDao with HQL for the listing and a Hibernate DetachedCriteria for the
 * search. Each search argument adds a restriction only when it carries a value. Every search
 * result excludes dropped templates and is sorted by name.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.plantillas.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.DocumentTemplate;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DocumentTemplateDaoHibernate extends SimpleSpringHibernateDao<DocumentTemplate, Long>
        implements DocumentTemplateDao {

    private static Logger _log=Logger.getLogger(DocumentTemplateDaoHibernate.class);


    public DocumentTemplateDaoHibernate() {
        super(DocumentTemplate.class, Long.class);
    }

    @Override
    public void initializeHeavyFields(DocumentTemplate object) {
        //Do nothing
    	
    }

    @Override
    public List<DocumentTemplate> findAll() {
        // Returns only templates whose dropped flag is 0, in no set order.
        return getHibernateTemplate().find("from DocumentTemplate a where a.dropped=0");
    }

    @Override
    public List<DocumentTemplate> findByCriteria(String nombrePlantilla, String descripcionPlantilla, Long IdTipo, String entidad, Long idTipoProc) throws Exception {
        try {
            DetachedCriteria criteria=DetachedCriteria.forClass(DocumentTemplate.class);
            // A null or empty name adds no filter; "Acta" becomes the case-insensitive pattern
            // "%acta%", which matches a template named "ACTA inicial".
            if (nombrePlantilla != null && !nombrePlantilla.equals("")) {
               criteria.add(Restrictions.like("name", "%"+nombrePlantilla.toLowerCase()+"%").ignoreCase());
            }
            if (descripcionPlantilla != null && !descripcionPlantilla.equals("")) {
                criteria.add(Restrictions.like("description", "%"+descripcionPlantilla.toLowerCase()+"%").ignoreCase());
            }
            // The type filter applies only for a non-null id other than 0 and -1; for example,
            // IdTipo 5 keeps only templates whose templateType has id 5.
            if (IdTipo != null && IdTipo != 0 && IdTipo.intValue() != -1 && !IdTipo.equals("")) {
                criteria.add(Restrictions.eq("templateType.id", IdTipo));
            }
            if (entidad != null && !entidad.equals("")) {
                criteria.add(Restrictions.eq("caId", entidad));
            }
            if (idTipoProc != null && idTipoProc != 0 && idTipoProc.intValue() != -1 && !idTipoProc.equals("")) {
            	// Join type 0 is Hibernate's inner join, so with this filter, templates with no
            	// linked contract document template of that contract type drop out.
            	criteria.createAlias("contractDocumentTemplates", "contractDocumentTemplate",0);
                criteria.add(Restrictions.eq("contractDocumentTemplate.contractTypeId", idTipoProc));
            }
            // Added in every case, so dropped templates never appear, whatever the other arguments
            // are.
            criteria.add(Restrictions.eq("dropped", false));

            criteria.addOrder(Order.asc("name"));
            List<DocumentTemplate> lista=(List<DocumentTemplate>)getHibernateTemplate().findByCriteria(criteria);

            return lista;

        } catch (Exception ex) {
            // Logs only the exception text, not the stack trace, and rethrows the same exception
            // so the caller still handles it.
            _log.error("ERROR en DocumentTemplateDaoHibernate.findByCriteria "+ex.toString());
            throw ex;
        }

    }

}
