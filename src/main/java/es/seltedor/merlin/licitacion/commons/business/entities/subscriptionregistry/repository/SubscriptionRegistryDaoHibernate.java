/*
 * Persists and queries subscription records through the HibernateTemplate inherited from
 * BaseDaoHibernate. create stamps a new record as pending activation before saving it. The lookups
 * build a DetachedCriteria or an HQL string with positional parameters and pass it to the
 * template. findById and getSubscriptions turn an empty result into RegistroNoEncontradoException,
 * while both findByDocumentId overloads return the query's list as it comes.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.commons.commons.services.subscriptions.SubscriptionStatesEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry.SubscriptionRegistry;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 *
 * DAO que permite acceder a los datos almacenados sobre la persistencia de las
 * subscripcions de perfiles de contratante
 */
public class SubscriptionRegistryDaoHibernate extends BaseDaoHibernate implements SubscriptionRegistryDao {

    /**
     * The logger is keyed by the runtime class, so a subclass logs under its own name.
     */
    protected final Logger log = Logger.getLogger(getClass());

    /**
     * Any dates and state the caller set are overwritten: the creation date becomes now, the
     * dropped and active dates are cleared and the state becomes PENDIENTE_ACTIVACION, so every
     * new subscription starts out awaiting activation.
     */
    @Override
    public SubscriptionRegistry create(SubscriptionRegistry subscriptionRegistry) {
    // Se establecen las fechas por las que el usuario ha pasado en el flujo de validación
        subscriptionRegistry.setCreateDate(new Date());
        subscriptionRegistry.setDroppedDate(null);
        subscriptionRegistry.setStates(SubscriptionStatesEnum.PENDIENTE_ACTIVACION.getState());
        subscriptionRegistry.setActiveDate(null);
        
        // Hibernate's save assigns the generated identifier to this same instance, which is why
        // the argument itself is returned.
        this.getHibernateTemplate().save(subscriptionRegistry);

        return subscriptionRegistry;
    }

    @Override
    public SubscriptionRegistry findById(Long id) throws RegistroNoEncontradoException {
        if (log.isDebugEnabled()) {
            log.debug(".findById() BEGIN");
        }
        // Preparación de la query que recuperará el registro
        DetachedCriteria criteria = DetachedCriteria.forClass(SubscriptionRegistry.class);
       
        criteria.add(Restrictions.eq("id", id));

        // Realización de la consulta y recuperación del resultado
        criteria.addOrder(Order.asc("email"));
        List<SubscriptionRegistry> lista = this.getHibernateTemplate().findByCriteria(criteria);

        // A null or empty list means no record has that id, and this is reported as
        // RegistroNoEncontradoException with an empty message.
        if (lista == null || lista.isEmpty()) {
            throw new RegistroNoEncontradoException("");
        }
        
        if (log.isDebugEnabled()) {
            log.debug(".findById() END");
        }

        return lista.get(0);
    }

    @Override
    public ArrayList<SubscriptionRegistry> findByDocumentId(String documentId, Integer state) throws RegistroNoEncontradoException {
        if (log.isDebugEnabled()) {
            log.debug(".findByDocumentId() BEGIN");
        }
        // Preparación de la query que recuperará el registro
        DetachedCriteria criteria = DetachedCriteria.forClass(SubscriptionRegistry.class);
       
        // The two restrictions are ANDed, so only records matching both the document and the state
        // are returned.
        criteria.add(Restrictions.eq("documentId", documentId));
        criteria.add(Restrictions.eq("states", state));
        
        // Realización de la consulta y recuperación del resultado
        ArrayList<SubscriptionRegistry> lista = (ArrayList) this.getHibernateTemplate().findByCriteria(criteria);

        if (log.isDebugEnabled()) {
            log.debug(".findByDocumentId() END");
        }

        // There is no empty check here: an unmatched query hands back an empty list instead of
        // throwing.
        return lista;
    }
    
    @Override
    public ArrayList<SubscriptionRegistry> findByDocumentId(String documentId, String email,Integer state) throws RegistroNoEncontradoException {
        if (log.isDebugEnabled()) {
            log.debug(".findByDocumentId() BEGIN");
        }
        // Preparación de la query que recuperará el registro
        DetachedCriteria criteria = DetachedCriteria.forClass(SubscriptionRegistry.class);
       
        criteria.add(Restrictions.eq("documentId", documentId));
        // When BasicValidations.isEmpty reports the email as empty, the email filter is skipped,
        // and the call then matches on document and state only, like the two-argument overload.
        if (!BasicValidations.isEmpty(email)){
            criteria.add(Restrictions.eq("email", email));
        }
        criteria.add(Restrictions.eq("states", state));
        // Realización de la consulta y recuperación del resultado
        ArrayList<SubscriptionRegistry> lista = (ArrayList) this.getHibernateTemplate().findByCriteria(criteria);

        if (log.isDebugEnabled()) {
            log.debug(".findByDocumentId() END");
        }

        return lista;
    }

    @Override
    public void update(SubscriptionRegistry registroSuscripcion) {
      this.getHibernateTemplate().update(registroSuscripcion);
    }

    @Override
    public void delete(SubscriptionRegistry registroSuscripcion) {
        this.getHibernateTemplate().delete(registroSuscripcion);
    }
    

    @Override
    public List<Object[]> getSubscriptions(String caId, Integer dropped) throws RegistroNoEncontradoException {
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList();
        // Each result row is an Object[] of seven values in this fixed order: minValue, maxValue,
        // contractTypeId, contractFormId, cpvId, email, name. Callers read them by position.
        query.append("Select "
                + " sr.minValue, sr.maxValue, sct.contractTypeId ,scf.contractFormId, scpv.cpvId, sr.email,sr.name");
        query.append(" FROM SubscriptionRegistry as sr, "
                + "SubscriptionContractType as sct, "
                + "SubscriptionContractForm as  scf, "
                + "SubscriptionContractCPV as scpv");
        // The three child tables are joined to the subscription on subscriptionId. A subscription
        // with no contract type, form or CPV yields no rows, and one with 2 types, 3 forms and 1
        // CPV yields 2×3×1 = 6 rows.
        query.append(" WHERE sct.subscriptionId = sr.id "
                + "and scf.subscriptionId = sr.id "
                + "and scpv.subscriptionId= sr.id ");
        // Each optional filter appends its ? and adds its value in the same step, which keeps
        // params in placeholder order. A null caId or dropped leaves that filter out, and dropped
        // is compared against sr.states.
        if (caId != null) {
            query.append(" and sr.caId like ? ");
            params.add(StringOperations.prepareLikeSQLExpresion(caId));
        }
        if (dropped != null) {
            query.append(" and sr.states = ? ");
            params.add(dropped);
        }
        List<Object[]> lista = (List<Object[]>) this.getHibernateTemplate().find(query.toString(), params.toArray());
        // An empty result becomes RegistroNoEncontradoException naming the caId and state
        // searched, so this method never returns an empty list.
        if (!lista.isEmpty()) {
            return lista;
        } else {
            throw new RegistroNoEncontradoException("No se han encontrado subscripciones para "
                    + "la entidad " + caId + " y states " + dropped);
        }
    }
}
