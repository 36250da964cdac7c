/*
 * Reads ContractForms rows through an injected Spring HibernateTemplate. The two finders run named
 * queries, and findAll builds an HQL query and folds its rows into a map keyed by codTipo. Every
 * method dereferences the template, so setTemplate must run before any lookup.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.contractforms.repository;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.collections.KeyRetrievalMethod;
import es.seltedor.merlin.licitacion.commons.business.entities.contractforms.ContractForms;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;
import java.util.SortedMap;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class ContractFormsDaoHibernate implements ContractFormsDao {

    private HibernateTemplate template;
    
    public ContractFormsDaoHibernate() {
    }
    
    public ContractForms findByCodTipo(String codigoTipo) throws RegistroNoEncontradoException {
        
        // This name must match the named parameter declared in the named query.
        String parametro="codTipo";
        
        List lista = this.template.findByNamedQueryAndNamedParam("findTipoContratacionByCodTipo", parametro, codigoTipo);
        
        // If several rows share the code, only the first is returned.
        if (!lista.isEmpty())
            return (ContractForms)lista.get(0);
        else {
           throw new RegistroNoEncontradoException("No encontrado ContractForms por codigo", codigoTipo);
        }
    }
    
    /**
     * Unlike findByCodTipo, every matching row is returned, and the list is never empty because no
     * match throws.
     */
    public List findByDenomTipo(String denominacionTipo) throws RegistroNoEncontradoException {
        
        String parametro="denomTipo";
        
        List lista = this.template.findByNamedQueryAndNamedParam("findTipoContratacionByDenomTipo", parametro, denominacionTipo);
        
        if (!lista.isEmpty())
            return (List)lista;
        else {
           throw new RegistroNoEncontradoException("No encontrado ContractForms por denominacion", denominacionTipo);
        }
    }
    
    public SortedMap<String,ContractForms> findAll() {
        
         StringBuffer query = new StringBuffer(); 

                 query.append("SELECT c ");
                 // The entity name comes from the class's simple name, so renaming the class
                 // changes the queried entity.
                 query.append("FROM " + ContractForms.class.getSimpleName() + " as c ");
                 query.append("ORDER BY c.codTipo ");
         
         List<ContractForms> lista = (List<ContractForms>)this.template.find(query.toString());

         // Each row is keyed by its codTipo, so an empty query gives an empty map.
         SortedMap<String, ContractForms> result = CollectionsOperations.getInstance().toSortedMap(lista,
            new KeyRetrievalMethod() {
                public Object getKey(Object subject) {
                    // The cast holds because the query selects only ContractForms instances.
                    return ((ContractForms)subject).getCodTipo();
                }
            }
         );
         return result;
    }
    
    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }
    
}
