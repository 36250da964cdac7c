/*
 * Looks up configuration entries with Hibernate criteria, filtering by validity dates, module and
 * a four-level scope of client, entity, organization and department ids. resolve fills in the
 * current date when none is given and asks findUsefulFor for the candidate rows of one key. It
 * then lets filterParams keep the most specific one. findAll uses the same date and module
 * filters, with no key and looser scope filters. Both queries are sorted by the same four scope
 * columns.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.configuration.repository;

import static org.hibernate.criterion.Order.asc;
import static org.hibernate.criterion.Restrictions.and;
import static org.hibernate.criterion.Restrictions.eq;
import static org.hibernate.criterion.Restrictions.ge;
import static org.hibernate.criterion.Restrictions.isNull;
import static org.hibernate.criterion.Restrictions.le;
import static org.hibernate.criterion.Restrictions.or;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.SleConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Spring implementation for {@link SleConfigurationDao}
 * 
 *
 */
public class SleConfigurationDaoHibernate 
	extends SimpleSpringHibernateDao<SleConfiguration, Long> 
	implements SleConfigurationDao {
	/** Constant with the logger associated to this class. */
	private static final Logger _log = Logger.getLogger(SleConfigurationDaoHibernate.class);
	
	/**
	 * Constructor to initialize the {@link SleConfiguration} and 
	 * <code>Long</code> specific types.
	 */
	public SleConfigurationDaoHibernate() {
		// Gives the generic base DAO the entity and id classes it works with.
		super(SleConfiguration.class, Long.class);
	}

	/**
	 * 
	 * @param object The object to replace by its 
	 * heavy loaded version.
	 */
	@Override
	public void initializeHeavyFields(SleConfiguration object) {
	}
	
	@Override
	public List<SleConfiguration> findUsefulFor(String paramKey, String moduleId, 
			String clId, String entityId, String orgId, String deptId, 
			Date validOnDate) throws InternalErrorException {
		List<SleConfiguration> result = null;
		
		List<Criterion> sc = new ArrayList<Criterion>();
		// This is the only restriction added unconditionally; every other one depends on which
		// arguments are given.
		sc.add(Restrictions.eq("paramKey", paramKey));
		
		// A null date drops both validity restrictions, so rows from any period come back; resolve
		// never passes null here.
		if (validOnDate != null) {
			// A null activeFrom counts as already active, and the bounds are inclusive, so a row
			// starting exactly on validOnDate qualifies.
			sc.add(Restrictions.or(isNull("activeFrom"), le("activeFrom", validOnDate)));
			sc.add(Restrictions.or(isNull("activeUpTo"), ge("activeUpTo", validOnDate)));
		}
		
		if (!BasicValidations.isEmpty(moduleId)) {
			// Module ids match regardless of case, so "abc" finds "ABC".
			sc.add(eq("moduleId", moduleId).ignoreCase());
		}
		
		if (!BasicValidations.isEmpty(clId)) {
			// Keeps rows of this client plus global rows whose four scope columns are all null.
			sc.add(or(eq("clId", clId), 
					and(isNull("clId"), and(
							isNull("caId"), and(
									isNull("organizationId"),
									isNull("departmentId"))))));
			if (!BasicValidations.isEmpty(entityId)) {
				// With an entity given, a row must belong to that entity or be this client's own
				// row with no entity, organization or department.
				sc.add(or(eq("caId", entityId), 
						and(	eq("clId", clId), and(
								isNull("caId"), and(
										isNull("organizationId"),
										isNull("departmentId"))))));
				if (!BasicValidations.isEmpty(orgId)) {
					// Same pattern one level down: the organization matches, or the row is this
					// client and entity's entry with no organization or department.
					sc.add(or(eq("organizationId", orgId), 
							and(	eq("clId", clId), and(
									eq("caId", entityId), and(
											isNull("organizationId"),
											isNull("departmentId"))))));
					if (!BasicValidations.isEmpty(deptId)) {
						// At department level this department's rows pass, as do this client and
						// entity's row for orgId with no department and their row with neither
						// organization nor department.
						sc.add(or(eq("departmentId", deptId), 
								or(and(	eq("clId", clId), and(
										eq("caId", entityId), and(
												eq("organizationId", orgId),
												isNull("departmentId")))),
									and(	eq("clId", clId), and(
											eq("caId", entityId), and(
													isNull("organizationId"),
													isNull("departmentId"))))
								)));
					}
				}
			}
		} else {
			// Without a client id, only rows with all four scope columns null are candidates.
			sc.add(and(isNull("clId"), and(
					isNull("caId"), and(
							isNull("organizationId"),
							isNull("departmentId")))));
		}
		
		// Sorts by department, then organization, entity and client, all ascending; filterParams
		// keeps the last row it sees for each level, so this order settles ties.
		List<Order> oc = Arrays.asList(asc("departmentId"), asc("organizationId"), asc("caId"), asc("clId"));
		
		result = simpleFindBy(sc, oc, 0, -1);
		
		return result;
	}
	
	@Override
	public List<SleConfiguration> findAll(String moduleId, String clId, 
			String entityId, String orgId, String deptId, Date validOnDate) 
					throws InternalErrorException {
		List<SleConfiguration> result = null;
		
		List<Criterion> sc = new ArrayList<Criterion>();
		if (validOnDate != null) {
			sc.add(or(isNull("activeFrom"), le("activeFrom", validOnDate)));
			sc.add(or(isNull("activeUpTo"), ge("activeUpTo", validOnDate)));
		}
		
		if (!BasicValidations.isEmpty(moduleId)) {
			sc.add(eq("moduleId", moduleId).ignoreCase());
		}
		
		// Each level's "this value or null" restriction is added only when every level above it is
		// given too, so a deptId passed without orgId is ignored.
		if (!BasicValidations.isEmpty(clId)) {
			Criterion critClIdValue = eq("clId", clId);
			Criterion critClIdNull = isNull("clId");
			sc.add(or(critClIdValue, critClIdNull));
			if (!BasicValidations.isEmpty(entityId)) {
				Criterion critCaIdValue = eq("caId", entityId);
				Criterion critCaIdNull = isNull("caId");
				sc.add(or(critCaIdValue, critCaIdNull));
				if (!BasicValidations.isEmpty(orgId)) {
					Criterion critOrgIdValue = eq("organizationId", orgId);
					Criterion critOrgIdNull = isNull("organizationId");
					sc.add(or(critOrgIdValue, critOrgIdNull));
					if (!BasicValidations.isEmpty(deptId)) {
						Criterion critDepIdValue = eq("departmentId", deptId);
						Criterion critDepIdNull = isNull("departmentId");
						sc.add(or(critDepIdValue, critDepIdNull));
					}
				}
			}
		}
		
		List<Order> oc = Arrays.asList(asc("departmentId"), asc("organizationId"), asc("caId"), asc("clId"));
		
		result = simpleFindBy(sc, oc, 0, -1);
		
		return result;
	}

	@Override
	public SleConfiguration resolve(String paramKey, String moduleId, String clId,
			String entityId, String orgId, String deptId, Date validOnDate)
					throws InternalErrorException {
		// Defaulting to the current moment means resolve always applies the validity window,
		// unlike a direct findUsefulFor call with a null date.
		if (validOnDate == null) validOnDate = new Date();
		SleConfiguration result = null;
		
		List<SleConfiguration> lst = findUsefulFor(paramKey, moduleId, clId, entityId, orgId, deptId, validOnDate);
		result = filterParams(lst, clId, entityId, orgId, deptId);
		
		_log.debug(new StringBuilder(".resolve(")
		.append(paramKey).append(", ").append(moduleId).append(", ")
		.append(clId).append(", ").append(entityId).append(", ")
		.append(orgId).append(", ").append(deptId).append(", ")
		.append(validOnDate).append(") END returning ").append(result)
		);
		
		return result;
	}
	
	

	/**
	 * Picks the most specific configuration: department, organization,
	 * entity, config level and finally the default one.
	 */
	@SuppressWarnings("boxing")
	private SleConfiguration filterParams(List<SleConfiguration> lst,
			String clId, String entityId, String orgId, String deptId) {
		
		SleConfiguration result = null;
		
		int lstSize = BasicTypesOperations.getSize(lst);
		// A single candidate is returned as is, without checking which scope level it belongs to.
		if (BasicValidations.hasOnlyOneElement(lst)) {
			result = lst.get(0);
		} else if (lstSize > 0) {
			SleConfiguration onDept = null;
			SleConfiguration onOrg = null;
			SleConfiguration onEntity = null;
			SleConfiguration onConfig = null;
			SleConfiguration onDefault = null;
			
			// Each candidate fills at most one slot, and a later row for the same slot replaces an
			// earlier one.
			for (SleConfiguration next : lst) {
				// The matches are cumulative: a row counts as the same organization only if client
				// and entity also match, and so on down to department.
				boolean sameConfig = BasicTypesOperations.equals(clId, next.getClId());
				boolean sameEntity = sameConfig && BasicTypesOperations.equals(entityId, next.getCaId());
				boolean sameOrg = sameEntity && BasicTypesOperations.equals(orgId, next.getOrganizationId());
				boolean sameDept = sameOrg && BasicTypesOperations.equals(deptId, next.getDepartmentId());
				
				// Example: asking for client A, entity E, org O, dept D, a row (A, E, O, no
				// department) misses sameDept and goes to onOrg. A row (A, E, no org, no
				// department) goes to onEntity.
				if (sameDept) {
					onDept = next;
				} else if (sameOrg && (next.getDepartmentId() == null)) {
					onOrg = next;
				} else if (sameEntity && (next.getOrganizationId() == null) && (next.getDepartmentId() == null)) {
					onEntity = next;
				} else if (sameConfig && (next.getCaId() == null) && (next.getOrganizationId() == null) && (next.getDepartmentId() == null)) {
					onConfig = next;
				} else if ((next.getClId() == null) && (next.getCaId() == null) && (next.getOrganizationId() == null) && (next.getDepartmentId() == null)) {
					onDefault = next;
				}
			}
			// Slots are tried from most to least specific, so onOrg from the example beats
			// onEntity; onDefault, possibly null, is the last resort.
			if ((result == null) && (onDept != null)) {
				result = onDept;
			} else if ((result == null) && (onOrg != null)) {
				result = onOrg;
			} else if ((result == null) && (onEntity != null)) {
				result = onEntity;
			} else if ((result == null) && (onConfig != null)) {
				result = onConfig;
			} else {
				result = onDefault;
			}
		}
		
		return result;
	}

}
