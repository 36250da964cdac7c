/*
 * Hibernate-backed data access for Operation entities, built on SimpleSpringHibernateDao and the
 * HibernateTemplate it supplies. Lookups by identifier, by named query, by criteria and by an HQL
 * join through profile links all go through that template or the inherited searchByQL. findBy and
 * countBy apply the same optional text, option and grant filters, so one page of results and its
 * total agree. The writes save, save-or-update, or load-then-delete a single Operation. The class
 * keeps no state beyond the static logger, and debug messages are only built when debug logging is
 * on.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.operation.repository;

import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.repository.DocumentVersionDaoHibernate;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.GrantOperationEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.Operation;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.SystemOptionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.UsersProfiles;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Implementación de la interfaz de acceso a datos OperationDao, para una capa
 * de persistencia implementada con Hibernate, empleando la base de datos
 * (modelo relacional SQL).
 */
public class OperationDaoHibernate
        extends SimpleSpringHibernateDao<Operation, String>
        implements OperationDao
{
    // Objeto para acceso a traza del sistema
    private final static Logger _log = Logger.getLogger(DocumentVersionDaoHibernate.class);

    /**
     * Constructor
     */
    public OperationDaoHibernate()
    {
        // Passes the entity class and its String identifier type so the inherited generic
        // operations know which mapping to use.
        super(Operation.class, String.class);
    }

    public Operation getOperation(String operationId) throws Exception
    {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".getOperation(").append(operationId).append(") BEGIN"));
        // HibernateTemplate.get returns null when no row has this identifier, which gives the null
        // result the interface promises.
        Operation result = (Operation) getHibernateTemplate().get(Operation.class, operationId);
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".getOperation() END returning ").append(result));

        return result;
    }

    public Collection<Operation> findByUserId( String userId ) throws Exception
    {
        // The query text is resolved by name from the Hibernate mapping metadata, with userId
        // bound as its only positional parameter.
        Collection<Operation> result = getHibernateTemplate().findByNamedQuery(
                "es.seltedor.merlin.licitacion.commons.business.entities.operation.Operation.findByUserId", new String[]{userId});
        return result;
    }

    public List<Operation> findBy(String textSearch,
                                  SystemOptionEnum searchSystemOption,
                                  GrantOperationEnum searchGrantRole,
                                  int startIndex,
                                  int count) throws Exception
    {
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".findBy() BEGIN"));

        DetachedCriteria dc = DetachedCriteria.forClass(Operation.class);

        // Each filter is added only when its argument is non-null, so calling with every filter
        // null matches every Operation.
        if (textSearch != null)
        {
            String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            Criterion c1 = Restrictions.ilike("nombreCastellano", val);
            Criterion c2 = Restrictions.ilike("nombreGallego", val);
            // The prepared text must match, case-insensitively, either nombreCastellano or
            // nombreGallego, not both.
            dc.add(Restrictions.or(c1, c2));
        }
        if (searchSystemOption != null)
        	    dc.add(Restrictions.eq("opcion", searchSystemOption));
        if (searchGrantRole != null)
            dc.add(Restrictions.eq("permisoPara", searchGrantRole));

        // A fixed ascending order on nombreCastellano keeps successive pages over the same data
        // consistent when startIndex and count page through it.
        dc.addOrder(Order.asc("nombreCastellano"));
        List lst;
        // A negative startIndex is clamped to 0 rather than passed on, and a negative count (the
        // documented -1) drops paging entirely. For example, startIndex -5 with count 10 returns
        // the first ten matches.
        if (startIndex < 0)
            startIndex = 0;
        if (count >= 0)
            lst = getHibernateTemplate().findByCriteria(dc, startIndex, count);
        else
            lst = getHibernateTemplate().findByCriteria(dc);

        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy() END returning ").append(lst != null ? lst.size() : 0).append(" elements"));
        return lst;
    }

    public List<Operation> findBy(Collection oid) throws Exception
    {
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".findBy() BEGIN"));

        DetachedCriteria dc = DetachedCriteria.forClass(Operation.class);
        // A null or empty collection adds no restriction, so in that case the query returns every
        // Operation.
        if (oid != null && oid.size() > 0)
            dc.add(Restrictions.in("operationId", oid));
        List lst = getHibernateTemplate().findByCriteria(dc);

        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy() END returning ").append(lst != null ? lst.size() : 0).append(" elements"));
        return lst;
    }
    public Long countBy(String textSearch,
                                  SystemOptionEnum searchSystemOption,
                                  GrantOperationEnum searchGrantRole) throws Exception
    {
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".countBy() BEGIN"));
        DetachedCriteria dc = DetachedCriteria.forClass(Operation.class);

        // A row-count projection makes the query return a count instead of entities, and no
        // ordering is added because the order does not affect a count.
        dc.setProjection(Projections.rowCount());
        
        if (textSearch != null)
        {
            String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            Criterion c1 = Restrictions.ilike("nombreCastellano", val);
            Criterion c2 = Restrictions.ilike("nombreGallego", val);
            dc.add(Restrictions.or(c1, c2));
        }
        if (searchSystemOption != null)
        	    dc.add(Restrictions.eq("opcion", searchSystemOption));
        if (searchGrantRole != null)
            dc.add(Restrictions.eq("permisoPara", searchGrantRole));


        // The projection's result list is handed to HibernateOperations.decodeCountResult, which
        // produces the Long returned.
        List lst = getHibernateTemplate().findByCriteria(dc);
        Long result = HibernateOperations.decodeCountResult(lst);
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".countBy() END returning ").append(result));
        return result;
    }

    public Operation createRecord(Operation newVO) throws Exception
    {
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".create(").append(newVO).append(") BEGIN"));

        // save persists the given instance, and the same instance is returned, so any identifier
        // Hibernate assigns is read from the caller's own object.
        getHibernateTemplate().save(newVO);

        if (_log.isDebugEnabled()) _log.debug(".create() END");
        return newVO;
    }
    
    public Operation updateRecord(Operation newVO) throws Exception
    {
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".update(").append(newVO).append(") BEGIN"));

        // saveOrUpdate inserts a transient instance and updates a persistent or detached one, so
        // this method also works for records that do not exist yet.
        getHibernateTemplate().saveOrUpdate(newVO);

        if (_log.isDebugEnabled()) _log.debug(".update() END");
        return newVO;
    }

    /**
     * Nothing needs to be loaded eagerly for this entity, so the override is intentionally empty.
     */
    @Override
    public void initializeHeavyFields(Operation object)
    {
        // this entity no tiene atributos costosos
    }

    public int deleteRecord(String oid) throws Exception
    {
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".delete(").append(oid).append(") BEGIN"));
        int result = 0;

        // The record is loaded before deleting so that an unknown identifier returns 0 instead of
        // failing. An existing one returns 1.
        Operation vo = (Operation) getHibernateTemplate().get(Operation.class, oid);
        if (vo != null)
        {
            getHibernateTemplate().delete(vo);
            result++;
        }

        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".delete() END returning ").append(result));
        return result;
    }
    
    public Collection<Operation> findByProfiles(List<UsersProfiles> profilesId) throws SleException {
    	Collection<Operation> result = new ArrayList<Operation>();
        try{
        	// The HQL joins OperationsProfiles to Operation on the operation code, and distinct
        	// removes an operation that is linked to several of the given profiles.
        	StringBuffer query = new StringBuffer();
        	query.append( " select distinct o");
        	query.append( " from OperationsProfiles as op, Operation as o ");
        	
        	query.append( " where op.codOperacion = o.operationId");
        	
        	List<String> valoresProfiles = new ArrayList<String>();
        	// The placeholders are built so that their count matches the list size. Three profiles
        	// give " and op.codPerfil in (?,?,?)", with their codPerfil values bound in the same
        	// order. An empty list omits the clause and returns every operation linked to any
        	// profile.
        	if(profilesId.size() > 0){
        		query.append(" and op.codPerfil in (?");
        		valoresProfiles.add(profilesId.get(0).getCodPerfil());
        	}
        	
        	for(int i=1;i<profilesId.size();i++){
        		query.append(",?");
        		valoresProfiles.add(profilesId.get(i).getCodPerfil());
        	}
        	
        	if(profilesId.size() > 0){
        		query.append(")");
        	}
        	
        	result = searchByQL(query.toString(), valoresProfiles.toArray(), 0, -1);
        	
        }catch (Exception e) {
            _log.error(".findByProfiles() - Error no esperado al buscar operaciones por perfil", e);
            throw new SleException("Error no esperado al buscar operaciones por perfil",e,this);
        }
        return result;
        
    }
        
}
