/*
 * Turns an AccountServicesSearch into an HQL string plus a positional parameter list, then runs it
 * through the inherited searchByQL and countByQL helpers. findBy, countBy and findVOBy each create
 * a fresh buffer and parameter list and hand them to generateHqlQueryFromAccountServicesSearch to
 * fill before executing. The flags they pass choose between a count and a row select, and decide
 * whether AccountServices is joined with Account and ServicesTypes. Any failure is logged and
 * rethrown as SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.accountservices.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.accountservices.AccountServices;
import es.seltedor.merlin.licitacion.commons.business.entities.accountservices.AccountServicesSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.ServicesTypes;
import es.seltedor.merlin.licitacion.commons.vo.servicestypes.TipoServicioVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class AccountServicesDaoHibernate extends SimpleSpringHibernateDao<AccountServices, Long> implements
        AccountServicesDao {

    /**
     * Shared class logger; every method checks isDebugEnabled before building its trace strings,
     * so nothing is concatenated when debug is off.
     */
    private static Logger _log = Logger.getLogger(AccountServicesDaoHibernate.class);


    /**
     * Creates a new instance of AccountServicesDaoHibernate
     */
    public AccountServicesDaoHibernate() {
        // Tells the generic base which entity class and identifier type this DAO serves.
        super(AccountServices.class, Long.class);
    }

    @Override
    @SuppressWarnings({"unchecked", "nls"})
    public List<AccountServices> findBy(AccountServicesSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex,
                                        int count) throws SleException {

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findBy(").append(cs).append(", ").append(sortBy).append(", ")
                    .append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") BEGIN")
                    .toString());
        }
        List<AccountServices> result = new ArrayList<AccountServices>();
        try {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // With doJoin false the query selects only the AccountServices entity, so each row
            // returned is an AccountServices instance; the sort arguments are honoured because
            // count is false.
            generateHqlQueryFromAccountServicesSearch(false, cs, sortBy, sortDirection, hql, params,false);
            // Parameters are passed in the order they were added, which matches the ? placeholders
            // from left to right; startIndex and count are handed on for paging.
            result = searchByQL(hql.toString(), params.toArray(), startIndex, count);
        } catch (Exception e) {
            _log.error(new StringBuilder(
                    ".findBy() : Excepción no esperada buscando los combos - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada buscando los combos", e, this);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(".findBy() END");
        }
        return result;
    }

    @Override
    public Long countBy(AccountServicesSearch cs) throws SleException {

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".countBy(").append(cs).append(") : BEGIN").toString());
        }
        Long result = 0L;
        try {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // With count true the builder emits select count(*) and no order by clause, so null
            // sort arguments are fine; the filters are the same ones findBy applies without the
            // join.
            this.generateHqlQueryFromAccountServicesSearch(true, cs, null, null, hql, params,false);
            result = this.countByQL(hql.toString(), params.toArray());
        } catch (Exception e) {
            _log.error(new StringBuilder(
                    ".countBy() : Excepción no controlada contando los combos - exception ").append(e).toString(), e);
            throw new SleException("Excepción no controlada contando los combos", e, this);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(".countBy() : END");
        }
        return result;

    }

    /**
     * Fills hql and params in place from the criteria, appending text and values, so callers must
     * pass an empty buffer and list. Worked example: count false, doJoin false, oidCuenta 5,
     * borrado false and no sortBy give select c, from AccountServices c, the two restrictions with
     * their getPreffixWhereAnd connectors, then order by c.oid asc, with params [5].
     */
    private void generateHqlQueryFromAccountServicesSearch(boolean count, AccountServicesSearch cs, String sortBy,
                                            OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params,
                                            Boolean doJoin)
            throws SleException {
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".generateHqlQueryFromAccountServicesSearch(").append(count)
                        .append(", ").append(cs).append(", ").append(sortBy).append(", ").append(sortDirection)
                        .append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());
            }
            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();
            // A null doJoin is treated like false.
            if (doJoin != null && doJoin) {
                
               if (count) {
                selectClause.append("select count(*) ");
                } else {
                    // The select order fixes the row layout that findVOBy reads: index 0 is
                    // AccountServices, 1 is Account, 2 is ServicesTypes.
                    selectClause.append("select c, a, st  ");
                }                     
   
                fromClause.append("from AccountServices c , Account a, ServicesTypes st ");
                // getPreffixWhereAnd is called with the clause built so far before every
                // condition, so the join condition and each filter below take their connector from
                // it.
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" c.oidCuenta = a.oid and c.oidTipoServicio = st.oid ");              
            } else {
                if (count) {
                    selectClause.append("select count(*) ");
                } else {
                    selectClause.append("select c ");
                }
                fromClause.append("from AccountServices c ");
            }

                
           
            // Zero and negative identifiers are ignored just like null, so a search cannot filter
            // on oid 0; the same holds for the two identifiers below.
            if (cs.getOid() != null && (cs.getOid() > 0)) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" c.oid = ? "); //$NON-NLS-1$
                params.add(cs.getOid());
            }
            if (cs.getOidCuenta() != null && (cs.getOidCuenta() > 0)) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" c.oidCuenta = ? "); //$NON-NLS-1$
                params.add(cs.getOidCuenta());
            }
            if (cs.getOidServicio()!= null && (cs.getOidServicio()> 0)) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                // The search field oidServicio maps onto the entity property oidTipoServicio.
                restrictClause.append(" c.oidTipoServicio = ? "); //$NON-NLS-1$
                params.add(cs.getOidServicio());
            }
            if (cs.getFechaCreacion() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                // Exact equality on the full Date value.
                restrictClause.append(" c.createDate = ? "); //$NON-NLS-1$
                params.add(cs.getFechaCreacion());
            }
            // Both bounds are exclusive. With a start and an end, two conditions and two
            // parameters are added in that order; with only a start the range is open-ended. An
            // end date without a start date is ignored.
            if (cs.getFechaIniCreacion()!= null) {
                if (cs.getFechaFinCreacion()!= null) {
                    restrictClause.append(getPreffixWhereAnd(restrictClause));
                    restrictClause.append(" c.createDate > ? "); //$NON-NLS-1$
                    params.add(cs.getFechaIniCreacion());
                    restrictClause.append(getPreffixWhereAnd(restrictClause));
                    restrictClause.append(" c.createDate < ? "); 
                    params.add(cs.getFechaFinCreacion());
                } else {
                    restrictClause.append(getPreffixWhereAnd(restrictClause));
                    restrictClause.append("  c.createDate > ? "); //$NON-NLS-1$
                    params.add(cs.getFechaIniCreacion());
                }
            }
            // Filters on deletion state alone and adds no parameter, so params stays aligned with
            // the placeholders.
            if (cs.getBorrado() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                if (cs.getBorrado()) {
                    restrictClause.append(" c.dropDate  is not null ");
                } else {
                    restrictClause.append(" c.dropDate   is null ");
                }
            }
            if (cs.getFechaBorrado() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" c.dropDate = ? "); //$NON-NLS-1$
                params.add(cs.getFechaBorrado());
            }
            // Count queries get no order by clause.
            if (!count) {
                // Do the requested ordering; only plain property paths are accepted as sort field
                if (sortBy != null && sortBy.matches("[\\w.]+")) {
                    // sortBy is placed directly into the HQL text after c., so only word
                    // characters and dots pass. For example, createDate with DESCENDANT gives
                    // order by c.createDate desc, while a value containing a space falls back to
                    // order by c.oid asc.
                    orderByClause.append("order by c.").append(sortBy).append(" ");
                    // A null direction, or any value other than the two handled, adds no keyword,
                    // leaving the default ascending order.
                    if (sortDirection != null) {
                        switch (sortDirection) {
                            case ASCENDANT:
                                orderByClause.append("asc ");
                                break;
                            case DESCENDANT:
                                orderByClause.append("desc ");
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    orderByClause.append("order by c.oid asc ");
                }
            }
            // Clauses are joined in the order select, from, restriction, order; the restriction is
            // empty when there are no criteria and no join.
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromAccountServicesSearch() : END");
            }

        } catch (Exception e) {
            // Errors while building are logged and wrapped here, and the calling method's handler
            // then wraps them a second time.
            _log.error(new StringBuilder(
                    ".generateHqlQueryFromAccountServicesSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ")
                    .append(e).toString(), e);
            throw new SleException(
                    "Excepción no esperada al generar HQL a partir del objeto de búsqueda",
                    e, this);
        }
    }

    @Override
    public void initializeHeavyFields(AccountServices object) {

    }

    
     

    @Override
    @SuppressWarnings({"unchecked", "nls"})
    public List<TipoServicioVO> findVOBy(AccountServicesSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex,
                                        int count) throws SleException {

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findBy(").append(cs).append(", ").append(sortBy).append(", ")
                    .append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") BEGIN")
                    .toString());
        }
        List<TipoServicioVO> result = new ArrayList<TipoServicioVO>();
        try {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // With doJoin true each result row is an Object[] of AccountServices, Account and
            // ServicesTypes in select order; being an inner join, it also drops services that have
            // no matching account or type.
            generateHqlQueryFromAccountServicesSearch(false, cs, sortBy, sortDirection, hql, params, true);
            List<?> lista  = searchByQL(hql.toString(), params.toArray(), startIndex, count);
            // Index 1, the Account, is selected but not read; the VO takes the service entity and
            // copies the property name, name and value type from its ServicesTypes.
            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object[] x = (Object[]) it.next();
                AccountServices servicio =(AccountServices)x[0];  
                ServicesTypes st = (ServicesTypes)x[2];
                TipoServicioVO salida = new TipoServicioVO(servicio);
                salida.setNombrePropiedad(st.getNombrePropiedad());
                salida.setNombreServicio(st.getNombre());
                salida.setTipoValor(st.getTipo());
                // Every VO built here is marked selected.
                salida.setSeleccionado(true);
                result.add(salida);
            }            
                                
        } catch (Exception e) {
            _log.error(new StringBuilder(
                    ".findBy() : Excepción no esperada buscando los combos - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada buscando los combos", e, this);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(".findBy() END");
        }
        return result;
    }
    
    
    
}
