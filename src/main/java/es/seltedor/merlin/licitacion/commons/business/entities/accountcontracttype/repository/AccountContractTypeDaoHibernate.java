/*
 * Builds and runs HQL searches over AccountContractTypes from an AccountContractTypeSearch filter,
 * returning entity pages, value-object pages joined with ContractType, or counts. All three public
 * methods route through generateHqlQueryFromAccountContractTypesSearch, which fills a StringBuffer
 * and a positional parameter list supplied by the caller. These are then handed to the inherited
 * searchByQL or countByQL. The count flag switches the select to count(*) and drops ordering, and
 * joinTable adds ContractType to the from clause with a join condition. Any exception on the way
 * is logged and rethrown wrapped in SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype.AccountContractTypeSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype.AccountContractTypes;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.TipoContratoVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Clase que implementa los métodos del interfaz AccountContractTypeDao.
 */
public class AccountContractTypeDaoHibernate extends SimpleSpringHibernateDao<AccountContractTypes, Long> implements 
        AccountContractTypeDao {

	/**
	 * One logger for the whole class; each method checks isDebugEnabled before building its
	 * message, so the StringBuilder work is skipped when debug is off.
	 */
	private static Logger _log = Logger.getLogger(AccountContractTypeDaoHibernate.class);
	
	public AccountContractTypeDaoHibernate() {
		
		// Hands the entity and key classes to SimpleSpringHibernateDao, matching the type
		// arguments AccountContractTypes and Long.
		super(AccountContractTypes.class, Long.class);
	}

	/**
	 * Nothing is initialized, so calling this on any instance, even one with null fields, has no
	 * effect.
	 */
	@Override
	public void initializeHeavyFields(AccountContractTypes object) {
		// Esta clase no tiene campos pesados
	}

        /**
         * Returns one page of entities: startIndex and count pass unchanged to searchByQL, and
         * with no join each row is an AccountContractTypes.
         */
        @Override
	public List<AccountContractTypes> findBy(AccountContractTypeSearch cs, String sortBy, OrderDirectionEnum sortDirection,
			int startIndex, int count) throws SleException {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy(").append(cs).
				append(", ").append(sortBy).append(", ").append(sortDirection).
				append(", ").append(startIndex).append(", ").append(count).
				append(") BEGIN").toString());
		
		// Starts empty but is replaced by the list searchByQL returns, so an empty match yields
		// whatever that call gives back.
		List<AccountContractTypes> result = new ArrayList<AccountContractTypes>();
		
		try {
			// Generamos el HQL
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// count=false gives a select of c plus an order by; joinTable FALSE keeps the query on
			// AccountContractTypes alone.
			generateHqlQueryFromAccountContractTypesSearch(false, cs, sortBy,
                                sortDirection, hql, params,Boolean.FALSE);
			// params.toArray keeps the order in which the builder appended values, which must
			// match the order of the ? placeholders in hql.
			result = searchByQL(hql.toString(), params.toArray(), startIndex, count);
				
		} catch (Exception e) {
			_log.error(new StringBuilder(".findBy() : Excepción no esperada buscando los combos - " +
					"exception ").append(e).toString(), e);
			// Wraps every failure, including unchecked ones from the builder or the query, so
			// callers only have to handle SleException.
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}
		
		if (_log.isDebugEnabled()) _log.debug(".findBy() END");
		return result;
	}
        
        /**
         * Same filtering and paging as findBy, but each row pairs an AccountContractTypes with its
         * ContractType so the value object can carry the type's name; the debug messages reuse the
         * findBy label.
         */
        @Override
	public List<TipoContratoVO> findVOBy(AccountContractTypeSearch cs, String sortBy, OrderDirectionEnum sortDirection,
			int startIndex, int count) throws SleException {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy(").append(cs).
				append(", ").append(sortBy).append(", ").append(sortDirection).
				append(", ").append(startIndex).append(", ").append(count).
				append(") BEGIN").toString());
		
		List<TipoContratoVO> result = new ArrayList<TipoContratoVO>();
		
		try {
			// Generamos el HQL
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// joinTable TRUE makes the select return c and ct together, so each row is an Object[]
			// holding both.
			generateHqlQueryFromAccountContractTypesSearch(false, cs, sortBy,
                                sortDirection, hql, params,Boolean.TRUE);
                        List lista = searchByQL(hql.toString(), params.toArray(), startIndex, count);
                        Iterator it = lista.iterator();
                        while(it.hasNext()) {
                            // Index 0 is the account contract type and index 1 the joined
                            // ContractType, following the order in "select c , ct".
                            Object[] x = (Object[])it.next();    
                            AccountContractTypes cont = (AccountContractTypes)x[0];
                            ContractType ct = (ContractType)x[1];
                            TipoContratoVO salida = new TipoContratoVO(cont);
                            // The name is looked up at call time in the guessed locale, so the
                            // same row can give different names to different callers.
                            salida.setNombreTipo(ct.getNombre(ApplicationContextProvider.guessCurrentLocale()));
                            // Every value object built here is flagged selected, whatever the
                            // filter.
                            salida.setSeleccionado(Boolean.TRUE);
                            result.add(salida);
                        }
				
		} catch (Exception e) {
			_log.error(new StringBuilder(".findBy() : Excepción no esperada buscando los combos - " +
					"exception ").append(e).toString(), e);
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}
		
		if (_log.isDebugEnabled()) _log.debug(".findBy() END");
		return result;
	}
	
        
        
        
	/**
	 * Counts the rows the same filter gives findBy; with count=true no order by is built, so
	 * sortBy and sortDirection are passed as null.
	 */
	@Override
	public Long countBy(AccountContractTypeSearch cs) throws SleException {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".countBy(").append(cs).append(") : BEGIN").toString());
		Long result = 0L;
		
		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// joinTable FALSE means the count ignores ContractType, so it matches findBy's total;
			// a findVOBy page can hold fewer rows when a contract type has no matching
			// ContractType row.
			generateHqlQueryFromAccountContractTypesSearch(true, cs, null, null, hql, params,Boolean.FALSE);
			result = countByQL(hql.toString(), params.toArray());
			
		} catch (Exception e) {
			_log.error(new StringBuilder(".countBy() : Excepción no controlada contando los combos - exception ").
					append(e).toString(), e);
			throw new SleException("Excepción no controlada contando los combos", e, this);
		}
		
		if (_log.isDebugEnabled()) _log.debug(".countBy() : END");
		return result;
	}
    
	/*
	 * Método para generar el HQL completo (select, from, where y order by) a partir del objeto de búsqueda
	 */
	private void generateHqlQueryFromAccountContractTypesSearch(boolean count, AccountContractTypeSearch cs,
			String sortBy, OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params, Boolean joinTable) throws SleException {
		
		// Each filter that is set adds a condition preceded by the connector getPreffixWhereAnd
		// derives from what restrictClause holds so far. Every ? appended is paired with a
		// params.add in the same order. cs must be non-null, otherwise the first getter fails and
		// surfaces as SleException.
		try {
			if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".generateHqlQueryFromAccountContractTypesSearch(").append(count).
					append(", ").append(cs).append(", ").append(sortBy).append(", ").append(sortDirection).
					append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());
			
			// Estructura para añadir en la cadena HQL 
		 	StringBuffer selectClause = new StringBuffer();    // Select del HQL (tenemos que distinguir si es count o no)
		 	StringBuffer fromClause = new StringBuffer();
		 	StringBuffer restrictClause = new StringBuffer();  // Restricciones del HQL, añadiremos palabras clave, params para la posterior consulta...
		 	StringBuffer orderByClause = new StringBuffer();   // Order By del HQL
			
		 	// A null joinTable is treated the same as FALSE.
		 	if ((joinTable != null) && joinTable) {
	                    // Select en función de lo que estemos buscando
                            if (count) {
                                    selectClause.append("select count(*) ");
                            }
                            else {
                                    selectClause.append("select c , ct ");
                            }
                            
                            // Cláusula From
                            fromClause.append("from AccountContractTypes c , ContractType ct");
                            // Condicion para unir la entidad Contractype y AccountContractTypes en una sola consulta HSQL
                            restrictClause.append(getPreffixWhereAnd(restrictClause));
                            // The join condition is written first, so in the joined form every
                            // later filter follows it.
                            restrictClause.append(" c.oidTipoContrato = ct.idContractType ");

                        } else {
                            // Select en función de lo que estemos buscando
                            if (count) {
                                    selectClause.append("select count(*) ");
                            }
                            else {
                                    selectClause.append("select c ");
                            }

                            // Cláusula From
                            fromClause.append("from AccountContractTypes c ");
                        }
		 	// Ids filter only when positive; null, zero or negative leave the condition out, so
		 	// oidCuenta 0 returns rows for every account.
		 	if(cs.getOid()!=null && cs.getOid()>0){
		 		restrictClause.append(getPreffixWhereAnd(restrictClause));
		 		restrictClause.append(" c.oid = ? ");
				params.add(cs.getOid());
		 	}
                        
		 	if(cs.getOidCuenta()!=null && cs.getOidCuenta()>0){
		 		restrictClause.append(getPreffixWhereAnd(restrictClause));
		 		restrictClause.append(" c.oidCuenta = ? ");
				params.add(cs.getOidCuenta());
		 	}
                        
		 	if(cs.getOidTipoContrato()!=null && cs.getOidTipoContrato()>0){
		 		restrictClause.append(getPreffixWhereAnd(restrictClause));
		 		restrictClause.append(" c.oidTipoContrato = ? ");
				params.add(cs.getOidTipoContrato());
		 	}
                        
			// An exact creation date and a range can both be set; each adds its own condition.
			if(cs.getFechaCreacion()!=null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
		 		restrictClause.append(" c.createDate = ? ");
				params.add(cs.getFechaCreacion());
			}
                        
			// Range bounds are strict: with start S and end E, a row created exactly at S or at E
			// is excluded. An end date without a start date adds no condition.
			if(cs.getFechaIniCreacion()!=null){
				if (cs.getFechaFinCreacion()!=null){
			 		restrictClause.append(getPreffixWhereAnd(restrictClause));
			 		restrictClause.append(" c.createDate > ? ");
					params.add(cs.getFechaIniCreacion());
		
			 		restrictClause.append(getPreffixWhereAnd(restrictClause));
		 			restrictClause.append(" c.createDate < ? ");
					params.add(cs.getFechaFinCreacion());
				}else{
					restrictClause.append(getPreffixWhereAnd(restrictClause));
			 		restrictClause.append("  c.createDate > ? ");
					params.add(cs.getFechaIniCreacion());
				}
				
			}
                        
			// Adds no parameter: TRUE keeps rows with a dropDate, FALSE keeps those without, and
			// null adds nothing.
			if(cs.getBorrado()!=null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				if(cs.getBorrado()){
					restrictClause.append(" c.dropDate is not null ");
				}else{
					restrictClause.append(" c.dropDate is null ");
				}
			}
                        
			if(cs.getFechaBorrado()!=null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
		 		restrictClause.append(" c.dropDate = ? ");
				params.add(cs.getFechaBorrado());
			}
                        
			// Añadimos el orden a la consulta (solo se admiten nombres de propiedad como campo de orden).
			if (!count) {
			 	// sortBy is pasted into the HQL only when it holds nothing but letters, digits,
			 	// underscore and dot, so it can name a property or nested path of c. Any other
			 	// value, or null, falls back to ordering by oid ascending.
			 	if (sortBy != null && sortBy.matches("[A-Za-z0-9_.]+")) {
			 		orderByClause.append("order by c.").append(sortBy).append(" ");
			 		
			 		// A null direction, or any value other than the two handled, appends no
			 		// keyword and leaves HQL's default ascending order.
			 		if (sortDirection != null) {
				 		switch (sortDirection) {
				 		case ASCENDANT:  //ascendente
				 			orderByClause.append("asc ");
				 			break;
				 		
				 		case DESCENDANT: //descendente
				 			orderByClause.append("desc ");
				 			break;
				 		}
			 		}
			 	}
			 	else {
			 		// Ordering by oid gives every page a fixed row order even when no sort field
			 		// is usable.
			 		orderByClause.append("order by c.oid asc ");
				}
			}
			// Consulta a ejecutar (select + from + restricciones + orden)
			hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);
	
			if (_log.isDebugEnabled()) _log.debug(".generateHqlQueryFromAccountContractTypesSearch() : END");
			
		} catch (Exception e) {
			_log.error(new StringBuilder(".generateHqlQueryFromAccountContractTypesSearch() : Excepción no esperada " +
					"al generar HQL a partir del objeto de búsqueda - exception ").
					append(e).toString(), e);
			// Callers catch Exception too, so this SleException is wrapped once more in their own
			// SleException.
			throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
		}
	}
}
