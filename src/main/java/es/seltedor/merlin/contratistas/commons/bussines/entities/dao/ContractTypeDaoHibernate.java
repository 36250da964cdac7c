/*
 * Reads contract types through the Hibernate template inherited from BaseDaoHibernate. The two key
 * lookups return one entity, one of them loading its sobres collection in the same query, and both
 * throw RegistroNoEncontradoException when no row comes back. Counting and listing apply the same
 * filters: a case-insensitive match on nombre, plus a borrado value derived from the active
 * Boolean. Because the filters match, a count and a page taken with equal arguments cover the same
 * rows. The last query selects the types whose admitePresentacionContinua is "S", with no borrado
 * filter.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Implementacion de DAO hibernate de los accesos a datos a la entidad
 * de persistencia Tipo de Contrato.
 * 
 * 
 */
public class ContractTypeDaoHibernate extends BaseDaoHibernate implements ContractTypeDao{


	/**
	 * Lists the active contract types (borrado "0"): no name filter, from the first row, and a
	 * count of -1 means no row limit.
	 */
	public List<ContractType> buscarTiposContratos() throws Exception {
            
            return buscarTiposContratos(null, true, 0, -1);
			
	}

    /**
     * Binds the key to the single positional placeholder and returns the first element of the
     * result. A null or empty result ends in RegistroNoEncontradoException, which carries the key
     * as text both in the message and as its second argument.
     */
    public ContractType findById(Long identificador) throws Exception {

    	String query = "Select c from ContractType as c where c.idContractType = ?"; 
		Object[] params = {
			identificador
		};
		List<ContractType> lista = getHibernateTemplate().find(query, params);
		
        if (lista != null && !lista.isEmpty()) {
            return lista.get(0);
        }else{
            throw new RegistroNoEncontradoException(
                "No encontrado ContractType por clave primaria "
                + identificador.toString(),
                identificador.toString());
        }
    }

    public ContractType findByIdFetchSobres(Long identificador) throws Exception {

    	// The left join keeps a type that has no sobres. A join fetch over a collection can return
    	// the same ContractType once per sobre, so the method reads only the first element, since
    	// every row shares the same key.
    	String query = "Select c from ContractType as c left join fetch c.sobres where c.idContractType = ?"; 
		Object[] params = {
			identificador
		};
		List<ContractType> lista = getHibernateTemplate().find(query, params);
		
        if (lista != null && !lista.isEmpty()) {
            return lista.get(0);
        }else{
            throw new RegistroNoEncontradoException(
                "No encontrado ContractType por clave primaria "
                + identificador.toString(),
                identificador.toString());
        }
    }

    public long contarTiposContratos(final String textSearch, final Boolean active) throws Exception {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer()
                .append(".countBy() BEGIN"));
        }
        DetachedCriteria dc = DetachedCriteria.forClass(ContractType.class);
        // The rowCount projection turns the criteria into a count query. The result list is then
        // reduced to one Long by HibernateOperations.decodeCountResult.
        dc.setProjection(Projections.rowCount());

        if(textSearch != null) {
            // The search text is passed through StringOperations.prepareLikeSQLExpresion, and the
            // result is used as the ilike pattern. The match on nombre is therefore
            // case-insensitive.
            String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            Criterion c1 = Restrictions.ilike("nombre", val);
            dc.add(c1);
        }

        // A true active maps to borrado "0" and false maps to "1". A null active adds no
        // condition, so both deleted and active types are counted.
        if(active != null)
            dc.add(Restrictions.eq("borrado", active ? "0" : "1"));

        List lst = getHibernateTemplate().findByCriteria(dc);
        Long result = HibernateOperations.decodeCountResult(lst); 
        
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder()
                .append(".countBy() END returning ")
                .append(result)
                .toString());
        }
        return result;
    }

    public List<ContractType> buscarTiposContratos(final String textSearch, final Boolean active, int startIndex, int count) throws Exception {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer()
                .append(".findBy() BEGIN"));
        }

        DetachedCriteria dc = DetachedCriteria.forClass(ContractType.class);

        if (textSearch != null) {
            String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            Criterion c1 = Restrictions.ilike("nombre", val);
            dc.add(c1);
        }

        if(active != null)
            dc.add(Restrictions.eq("borrado", active ? "0" : "1"));

        // Sorting by nombre gives the rows a fixed order. startIndex and count then pick
        // consistent slices from one call to the next.
        dc.addOrder(Order.asc("nombre"));

        List<ContractType> lst;
        // A negative start is clamped to zero. For example, a start of -5 reads from the first
        // row.
        if(startIndex < 0)
            startIndex = 0;
        // A count of zero or more takes the paged call. For example, a start of 20 and a count of
        // 10 requests ten rows beginning at the 21st. A negative count runs the unpaged query and
        // returns every match.
        if(count >= 0)
            lst = getHibernateTemplate().findByCriteria(dc, startIndex, count);
        else
            lst = getHibernateTemplate().findByCriteria(dc);

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder()
                .append(".findBy() END returning ")
                .append(lst!=null ? lst.size() : 0)
                .append(" elements")
                .toString());
        }
        return lst;
    }
	
	public List<ContractType> buscarContratosConPresentacionContinua() {
		if (log.isDebugEnabled()) {
            log.debug(new StringBuffer()
                .append(".buscarContratosConPresentacionContinua() BEGIN"));
        }
		
        DetachedCriteria dc = DetachedCriteria.forClass(ContractType.class);

        // Only the "S" value of admitePresentacionContinua selects a row. No ordering is applied,
        // so rows come back in whatever order the database returns them.
        Criterion c1 = Restrictions.eq("admitePresentacionContinua", "S");
        dc.add(c1);
        
        List<ContractType> lst = getHibernateTemplate().findByCriteria(dc);

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder()
                .append(".buscarContratosConPresentacionContinua() END returning ")
                .append(lst!=null ? lst.size() : 0)
                .append(" elements")
                .toString());
        }

        return lst;
	}

    
    
}
