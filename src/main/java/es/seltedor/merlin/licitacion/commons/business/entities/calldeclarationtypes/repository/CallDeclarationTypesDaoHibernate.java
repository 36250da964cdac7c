/*
 * Stores and reads CallDeclarationTypes rows through a Spring HibernateTemplate. The template must
 * be injected with setTemplate before any operation, because every method calls it directly.
 * createOrUpdate replaces the whole set of codes for an expediente. It first loads the current
 * rows with findByExpediente and deletes each one through the template. It then builds one new
 * entity per non-empty code and saves it through create. Every debug message is built only when
 * isDebugEnabled is true, so the string building costs nothing when debug logging is off.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes.CallDeclarationTypes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * <p>
 * Implementación de las operaciones de acceso a datos básicas para
 * CallDeclarationTypes.
 *
 */
public class CallDeclarationTypesDaoHibernate implements CallDeclarationTypesDao {

    /**
     * Obtención del log asociado a la clase.<br/>
     */
    private static final Logger _log = Logger.getLogger(CallDeclarationTypesDaoHibernate.class);
    /**
     * Acceso a las operaciones de acceso a datos de Hibernate.<br/>
     */
    private HibernateTemplate template;

    public CallDeclarationTypesDaoHibernate() {
    }

    @Override
    public CallDeclarationTypes create(final CallDeclarationTypes newVO) {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".create(").append(newVO).append(") BEGIN").toString());
        }
        // save stores the given instance, and create returns that same object instead of a copy.
        template.save(newVO);
        if (_log.isDebugEnabled()) {
            _log.debug(".create() END");
        }
        return newVO;
    }

    @Override
    public List<CallDeclarationTypes> createOrUpdate(final Integer idExpediente, final String[] declarationTypeCodes) {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".createOrUpdate(").append(idExpediente).append(", ").append((declarationTypeCodes != null ? declarationTypeCodes.length : 0)).append(" codes) BEGIN").toString());
        }

        CallDeclarationTypes callDeclarationTypes;
        // These rows are loaded first so that they can be removed before the new codes are
        // inserted. If none are found, the loop below does nothing.
        final List<CallDeclarationTypes> lstToDelete = findByExpediente(idExpediente);
        // The deletion happens in the loop's update clause. Each row is fetched by next() in the
        // body and deleted right after, so every loaded row is deleted exactly once.
        for (final Iterator iterator = lstToDelete.iterator(); iterator.hasNext(); template.delete(callDeclarationTypes)) {
            callDeclarationTypes = (CallDeclarationTypes) iterator.next();
        }

        // The initial capacity is only a sizing hint. It is the array length when hasElements
        // accepts the array, otherwise 1. For example, three codes give a capacity of 3.
        final List<CallDeclarationTypes> result = new ArrayList<CallDeclarationTypes>((BasicValidations.hasElements(declarationTypeCodes) ? declarationTypeCodes.length : 1));
        if (BasicValidations.hasElements(declarationTypeCodes)) {
            for (int i = 0; i < declarationTypeCodes.length; i++) {
                // Codes that fail isNotEmpty are skipped. For example, {"A", "", "B"} creates two
                // rows, and the result has size 2.
                if (BasicValidations.isNotEmpty(declarationTypeCodes[i])) {
                    CallDeclarationTypes cdt = new CallDeclarationTypes();
                    // Each new entity starts with no oid, so it is saved as a new row rather than
                    // matched to a deleted one.
                    cdt.setOid(null);
                    cdt.setIdExpediente(idExpediente);
                    cdt.setDeclarationTypeCode(declarationTypeCodes[i]);
                    // create returns the same instance, so the reassignment keeps cdt pointing at
                    // the saved object.
                    cdt = create(cdt);
                    result.add(cdt);
                }
            }
        }
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".createOrUpdate() END returning ").append(result != null ? result.size() : 0).append(" objects.").toString());
        }
        return result;
    }

    @Override
    public void delete(final Long oid) {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".delete(").append(oid).append(") BEGIN").toString());
        }
        // The persistent instance is loaded by key first, because the template deletes entities,
        // not keys.
        final CallDeclarationTypes result = (CallDeclarationTypes) template.get(es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes.CallDeclarationTypes.class, oid);
        template.delete(result);
        if (_log.isDebugEnabled()) {
            _log.debug(".delete() END ");
        }
    }

    @Override
    public List<CallDeclarationTypes> findByExpediente(final Integer idExpediente) {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findByExpediente(").append(idExpediente).append(") BEGIN").toString());
        }
        // The criteria match rows whose idExpediente equals the argument. The untyped list is
        // returned as a typed list without any per-element check.
        final List result = template.findByCriteria(org.hibernate.criterion.DetachedCriteria.forClass(es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes.CallDeclarationTypes.class).add(org.hibernate.criterion.Restrictions.eq("idExpediente", idExpediente)));
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findByExpediente() END returning ").append(result != null ? result.size() : 0).append(" objects.").toString());
        }
        return result;
    }

    @Override
    public CallDeclarationTypes findByPrimaryKey(final Long oid) {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findByPrimaryKey(").append(oid).append(") BEGIN").toString());
        }
        // get returns null when no row has this oid, so callers must handle a null result.
        final CallDeclarationTypes result = (CallDeclarationTypes) template.get(es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes.CallDeclarationTypes.class, oid);
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findByPrimaryKey() END returning ").append(result).toString());
        }
        return result;
    }

    @Override
    public void update(final CallDeclarationTypes voChanged) {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".update(").append(voChanged).append(") BEGIN").toString());
        }
        // update applies the whole object's state to the row identified by its oid.
        template.update(voChanged);
        if (_log.isDebugEnabled()) {
            _log.debug(".update() END");
        }
    }

    /**
     * <p>
     * Getter of template.</p>
     *
     * @return the template.
     */
    public HibernateTemplate getTemplate() {
        return template;
    }

    /**
     * <p>
     * Setter of template.</p>
     *
     * @param template new value of template.
     */
    public void setTemplate(final HibernateTemplate template) {
        // This is the injection point for the template that every data-access method depends on.
        this.template = template;
    }
}
