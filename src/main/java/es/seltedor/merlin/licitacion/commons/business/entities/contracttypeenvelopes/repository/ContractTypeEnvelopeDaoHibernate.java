/*
 * Implements the three lookups with Hibernate. The map lookup uses a single Criterion equality on
 * idContractType. The ordered list and the cifrado check run HQL through the Spring
 * HibernateTemplate. The class declares no fields, so each call is independent and no call order
 * is needed.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.contracttypeenvelopes.repository;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.collections.KeyRetrievalMethod;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contracttypeenvelopes.ContractTypeEnvelope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class ContractTypeEnvelopeDaoHibernate extends SimpleSpringHibernateDao<ContractTypeEnvelope,Long> implements ContractTypeEnvelopeDao {

    public ContractTypeEnvelopeDaoHibernate()
    {
        super(ContractTypeEnvelope.class, Long.class);
    }
    
    @Override
    public void initializeHeavyFields(ContractTypeEnvelope object) {
        //Sin campos pesados
    }

    @Override
    public Map<String, ContractTypeEnvelope> findBy(Long tipoProcedimiento) throws InternalErrorException {
        List<Criterion> sc = new ArrayList<Criterion>(1);
        // The single criterion is an equality on idContractType, so every record of that procedure
        // type is returned, in no stated order.
        sc.add(Restrictions.eq("idContractType", tipoProcedimiento));
        List result = simpleFindBy(sc, null, 0, -1);
        // Each record becomes a map entry keyed by its idSobre; the key method returns null for
        // null or non-ContractTypeEnvelope elements.
        return (Map<String, ContractTypeEnvelope>)CollectionsOperations.getInstance().toMap(result, 
                new KeyRetrievalMethod()
        {
            public Object getKey(Object subject) {
                if (subject == null || !(subject instanceof ContractTypeEnvelope)) {
                    return null;
                }
                return ((ContractTypeEnvelope)subject).getIdSobre();
            }
        });
    }
    
    @Override
    public List<ContractTypeEnvelope> findByOrder(Long tipoProcedimiento){
        List<Object> params = new java.util.ArrayList<Object>();
        // The where clause joins each record to its EnvelopeType by idSobre, so records with no
        // matching EnvelopeType are dropped, and sorts by that type's orden; the single ? is bound
        // to tipoProcedimiento.
        String consulta = "select cte from ContractTypeEnvelope cte, EnvelopeType et " +
                          "where cte.idSobre = et.idSobre and cte.idContractType = ? " +
                          "order by et.orden";
        params.add(tipoProcedimiento);
        List<ContractTypeEnvelope> lista = null;
        lista = getHibernateTemplate().find(consulta.toString(), params.toArray());
        return lista;
        
    }
    
    @Override
    public boolean esSobreCifrado(Long tipoProcedimiento, String tipoSobre) {
        // Starting at 1 makes the method return true when no row matches the procedure type and
        // envelope pair.
        int resultado = 1;
        boolean esCifrado = true;
        StringBuffer query = new StringBuffer();
        ContractTypeEnvelope cte;
        List<Object> params = new ArrayList<Object>();
        query.append("Select c from ContractTypeEnvelope as c where c.idContractType = ? and c.idSobre = ?");
        params.add(tipoProcedimiento);
        params.add(tipoSobre);
        List<Object> lista = null;
        lista = getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();
        // When several rows match, the cifrado of the last row read decides the result.
        while(it.hasNext()){
            cte = new ContractTypeEnvelope();
            ContractTypeEnvelope cte2 = (ContractTypeEnvelope)it.next();
            cte.setCifrado(cte2.getCifrado());
            resultado = cte.getCifrado();  
        }
        // Only 0 yields false; 1 and any other value leave esCifrado true, so cifrado 0 gives
        // false while 2 gives true.
        if(resultado == 0)
        {
            esCifrado = false;
        }
        else if(resultado == 1)
        {
            esCifrado = true;
        }
        return esCifrado;
    }

    
}
