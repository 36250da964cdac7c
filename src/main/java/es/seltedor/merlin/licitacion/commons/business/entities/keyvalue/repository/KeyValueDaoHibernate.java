/*
 * Implements the key-value searches by building HQL text against the class passed in poType, then
 * running it through the inherited countByQL and searchByQL helpers. Each public method delegates
 * to a countBy or findBy overload that adds a hierarchical flag: false for the plain searches,
 * true for the hierarchy searches. Both overloads open a where clause, let composeSearchCriteria
 * append the filters and collect their values, and then close the clause. The criteria text and
 * the parameter array are produced together and must stay in step.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.keyvalue.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.keyvalue.KeyValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class KeyValueDaoHibernate <T extends KeyValue> extends SimpleSpringHibernateDao<T,String>
	implements KeyValueDao<T> {

	public long countBy(Class poType, String searchEnumType, String searchVersionId, String searchOid,
			Date searchActiveOnDate, String searchParentOid,boolean hierachicalSearch, 
			Boolean searchVisible, String searchText)
				throws InternalErrorException {
		
		// The entity name comes from poType rather than T, so the query runs against whatever
		// mapped class the caller names.
		StringBuilder hql = new StringBuilder("select count(kv) from "+poType.getName()+" kv");
		// The parenthesis opened here is closed after the criteria; composeSearchCriteria always
		// writes at least (1=1), so the clause is never empty.
		hql.append(" where (");
		// Null is passed for the standard code, so counts never filter on it.
		Object[] params= composeSearchCriteria(hql,searchEnumType,searchVersionId,searchOid,searchActiveOnDate,
												searchParentOid,hierachicalSearch,null,searchVisible,searchText);
		hql.append(")");
		return countByQL(hql.toString(), params);
	}
	
	
    protected List<T> findBy(Class poType, String searchEnumType, String searchVersionId, String searchOid,
    		Date searchActiveOnDate, String searchParentOid, 
    		boolean hierachicalSearch,Boolean searchVisible, String searchText,
    		String searchStdCode, Locale translatedTo, int startIndex, int count) 
    					throws InternalErrorException {
    		
       StringBuilder hql= new StringBuilder();
       hql.append("select kv from "+poType.getName()+ " as kv ");
       hql.append(" where (");
       Object[] params= composeSearchCriteria(hql,searchEnumType,searchVersionId,searchOid,searchActiveOnDate,
				searchParentOid,hierachicalSearch,searchStdCode,searchVisible,searchText);
       hql.append(")");
       // Rows sort by orderNumber, and rows with equal orderNumber sort by value, so each page
       // follows that order.
       hql.append(" order by kv.orderNumber asc, kv.value asc ");
       return searchByQL(hql.toString(), params, startIndex, count);
	}

	
	public long countBy(Class poType, String searchEnumType, String searchVersionId, String searchOid,
			Date searchActiveOnDate,String searchParentOid,Boolean searchVisible, String searchText) 
					throws InternalErrorException {
	
		// Plain count: the hierarchical flag is false, so a null parent oid adds no parent
		// condition.
		return countBy(poType, searchEnumType, searchVersionId, searchOid, 
					searchActiveOnDate, searchParentOid, false,searchVisible, searchText); 
	}

	public List<T> findBy(Class poType, String searchEnumType, String searchVersionId, String searchOid,
			Date searchActiveOnDate,String searchParentOid, 
			Boolean searchVisible, String searchText,String searchStdCode, 
			Locale translatedTo, int startIndex, int count) 
				throws InternalErrorException {
		
		return findBy(poType, searchEnumType, searchVersionId, searchOid, searchActiveOnDate,
				searchParentOid, false, searchVisible, searchText, 
				searchStdCode,translatedTo, startIndex, count);
	}
	
	
	public long countHierarchyBy(Class poType, String searchEnumType, String searchVersionId, String searchOid,
			Date searchActiveOnDate,String searchParentOid, Boolean searchVisible, String searchText)
				throws InternalErrorException {
	
		// Hierarchy count: with the flag set and no parent oid given, only rows whose parentOid is
		// null are counted.
		return countBy(poType, searchEnumType, searchVersionId, searchOid, searchActiveOnDate, 
						searchParentOid, true, searchVisible,searchText);
	}

	
	public List<T> findHierarchyBy(Class poType, String searchEnumType, String searchVersionId, String searchOid,
			Date searchActiveOnDate, String searchParentOid,Boolean searchVisible, String searchText,
			Locale translatedTo, int startIndex, int count)
				throws InternalErrorException {
	
		// Null is passed for the standard code, so hierarchy searches never filter on it.
		return findBy(poType, searchEnumType, searchVersionId, searchOid,
						searchActiveOnDate,searchParentOid, true,searchVisible, searchText, null,translatedTo,startIndex,count);
	}

    /**
     * Appends one and-ed condition for each supplied filter to hql, and returns their values in
     * the same order as their ? markers. For example, enum type X, active date d and hierarchical
     * true with no parent give (1=1) and enumeratedType = ? and activeFrom <= ? and (activeUpTo is
     * null or activeUpTo >= ?) and parentOid is null, with parameters [X, d, d].
     */
    private Object[] composeSearchCriteria(StringBuilder hql, String searchEnumType, String searchVersionId, String searchOid,
			Date searchActiveOnDate, String searchParentOid,Boolean hierachicalSearch, String searchStdCode,
			Boolean searchVisible, String searchText) {

        
		List result = new ArrayList();
		// Starting with an always-true term lets every later filter begin with and, whichever
		// filters are present.
		hql.append(" (1=1) ");

		 	
        if(searchEnumType!=null){
	        // Filtrar por tipo
	        hql.append(" and (kv.enumeratedType = ?) ");
 			result.add(searchEnumType);	        
        }
        
        if(searchVersionId!=null){
	        // Filtrar por version
	        hql.append(" and (kv.versionId = ?) ");
 			result.add(searchVersionId);	        
        }
        
        if(searchOid!=null){
	        // Filtrar por identificador
	        hql.append(" and (kv.oid = ?) ");
 			result.add(searchOid);	        
        }
        
        if (BasicValidations.isNotEmpty(searchStdCode)){
 	        // Filtrar por código estándar
 	        hql.append(" and (kv.standardCode = ?) ");
  			result.add(searchStdCode);	        
        }
 
        
        // The date is bound twice, once for each marker. An entry counts as active when it starts
        // on or before the date and either has no end or ends on or after it.
        if(searchActiveOnDate!=null){       	
            // Filtrar por vigencia en la fecha indicada
            hql.append(" and (kv.activeFrom <= ?) ");	         
            result.add(searchActiveOnDate);
            hql.append(" and ( (kv.activeUpTo is null) OR (kv.activeUpTo >= ?) )  ");	         
            result.add(searchActiveOnDate);
        }


    	// An explicit parent oid takes precedence over the hierarchical flag; the root-only
    	// condition applies only when no parent oid is given.
    	if(searchParentOid!=null){
    		hql.append(" and (kv.parentOid = ?) ");
 			result.add(searchParentOid);	                		
    	}else if(hierachicalSearch){//Que sean {roots}
    		hql.append(" and (kv.parentOid is null) ");	     
    	}
        
        
        if(searchVisible!=null){
	        // Filtrar por visibilidad
	        hql.append(" and (kv.visible = ?) ");
 			result.add(searchVisible);
        }
        
        if (searchText != null) {
            // Both the pattern and kv.value are lowercased, which makes the match
            // case-insensitive; the pattern text comes from
            // StringOperations.prepareLikeSQLExpresion.
            String ilike = StringOperations.prepareLikeSQLExpresion(searchText).toLowerCase();
            hql.append(" and (lower(kv.value) like ?) ");
            result.add(ilike);
        }
 
        return result.toArray();
	}
@Override
public void initializeHeavyFields(KeyValue object) {
}
    
    

}
