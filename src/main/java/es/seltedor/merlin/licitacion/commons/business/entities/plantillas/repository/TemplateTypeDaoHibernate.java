/*
 * Implements TemplateTypeDao on the Spring and Hibernate base DAO. The listing uses HQL and the
 * search builds a DetachedCriteria. Both leave out dropped types.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.plantillas.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.TemplateType;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class TemplateTypeDaoHibernate extends SimpleSpringHibernateDao<TemplateType, Long>
        implements TemplateTypeDao {

    private static Logger _log=Logger.getLogger(TemplateTypeDaoHibernate.class);

    public TemplateTypeDaoHibernate() {
        super(TemplateType.class, Long.class);
    }

    @Override
    public void initializeHeavyFields(TemplateType object) {
        //Do nothing
    }

    @Override
    public List<TemplateType> findAll() {
        // Sorted by description, unlike findByCriteria, which sorts by name, so the same types can
        // come back in a different order from the two methods.
        return getHibernateTemplate().find("from TemplateType a where a.dropped=0 order by a.description");
    }

    @Override
    public List<TemplateType> findByCriteria(String nombreTipoDocumento, String descripcionTipoDocumento, String entidad) throws Exception  {
        try {
            DetachedCriteria criteria=DetachedCriteria.forClass(TemplateType.class);
            // An empty or null name skips the filter; "Obra" becomes "%obra%" compared without
            // case, so "OBRAS" matches.
            if (nombreTipoDocumento != null && !nombreTipoDocumento.equals("")) {
                criteria.add(Restrictions.like("name", "%"+nombreTipoDocumento.toLowerCase()+"%").ignoreCase());
            }
            if (descripcionTipoDocumento != null && !descripcionTipoDocumento.equals("")) {
                criteria.add(Restrictions.like("description", "%"+descripcionTipoDocumento.toLowerCase()+"%").ignoreCase());
            }
            if (entidad != null && !entidad.equals("")) {
                // Exact, case-sensitive comparison, unlike the name and description filters.
                criteria.add(Restrictions.eq("caId", entidad));
            }

            // Always added, so even a call with all arguments empty returns only types that are
            // not dropped, sorted by name.
            criteria.add(Restrictions.eq("dropped", false));

            criteria.addOrder(Order.asc("name"));
            List<TemplateType> lista=(List<TemplateType>)getHibernateTemplate().findByCriteria(criteria);

            return lista;

        } catch (Exception ex) {
            // Logs the exception text and rethrows it unchanged, so callers still see the failure.
            _log.error("ERROR en TemplateTypeDaoHibernate.findByCriteria "+ex.toString());
            throw ex;
        }

    }
}
