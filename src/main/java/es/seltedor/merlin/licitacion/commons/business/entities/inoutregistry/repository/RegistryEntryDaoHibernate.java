/*
 * Implements the RegistryEntry operations on a Spring HibernateTemplate. The template must be
 * injected through setTemplate before any call, or each method fails with a NullPointerException.
 * Each method makes a single template call, wrapped in BEGIN and END debug log lines that are
 * built only when debug logging is enabled.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntry;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class RegistryEntryDaoHibernate implements RegistryEntryDao {
	private static final Logger _log = Logger.getLogger(RegistryEntryDaoHibernate.class);
    private HibernateTemplate template;

    public RegistryEntry create(RegistryEntry newVO) {
        if (_log.isDebugEnabled()) {
            _log.debug(".create(" + newVO + ") BEGIN");
        }

        // Returns the same instance it was given, so any identifier Hibernate assigns on save is
        // visible to the caller through the returned object.
        template.save(newVO);

        if (_log.isDebugEnabled()) {
            _log.debug(".create() END");
        }

        return newVO;
    }

    public RegistryEntry findByPrimaryKey(String entryId) {
        if (_log.isDebugEnabled()) {
            _log.debug(".findByPrimaryKey(" + entryId + ") BEGIN");
        }

        // HibernateTemplate.get yields null rather than throwing when no row has this key, so
        // callers must check the result.
        RegistryEntry result = (RegistryEntry)template.get(RegistryEntry.class, entryId);

        if (_log.isDebugEnabled()) {
            _log.debug(".findByPrimaryKey() END returning " + result);
        }

        return result;
    }
	
	public void update(RegistryEntry voChanged) {
        if (_log.isDebugEnabled()) {
            _log.debug(".update(" + voChanged + ") BEGIN");
        }

        template.update(voChanged);

        if (_log.isDebugEnabled()) {
            _log.debug(".update() END");
        }
	}

	public List findByConsolidated(boolean value) {
        if (_log.isDebugEnabled()) {
            _log.debug(".findByConsolidated(" + value + ") BEGIN");
        }

		// Matches the mapped property consolidated; the boolean is boxed because Restrictions.eq
		// takes an Object value.
		List result = template.findByCriteria(DetachedCriteria.forClass(RegistryEntry.class)
                                                           .add(Restrictions.eq("consolidated", new Boolean(value))));

        if (_log.isDebugEnabled()) {
            _log.debug(".findByConsolidated() END returning " + (result != null ? result.size() : 0)
                       + " objects.");
        }

        return result;
	}

	public HibernateTemplate getTemplate() {
		return template;
	}

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}
}
