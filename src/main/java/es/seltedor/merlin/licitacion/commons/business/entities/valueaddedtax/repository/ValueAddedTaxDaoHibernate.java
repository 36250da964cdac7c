package es.seltedor.merlin.licitacion.commons.business.entities.valueaddedtax.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.valueaddedtax.ValueAddedTax;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Hibernate services for ValueAddedTax
 *
 *
 */
public class ValueAddedTaxDaoHibernate implements ValueAddedTaxDao {

    /**
    * Plantilla Hibernate para el acceso a los servicios
    */
    private HibernateTemplate template;

    /**
     * Creates a valueAddedTax instance based on taxValue, dropped parameters
     * @see es.seltedor.merlin.licitacion.commons.business.entities.valueaddedtax.repository.ValueAddedTaxDao#create( java.lang.Double, java.lang.Integer)
     */
    public ValueAddedTax create(Double taxValue, Integer dropped) {
        ValueAddedTax valueAddedTax = new ValueAddedTax();
        valueAddedTax.setDropped(dropped);
        valueAddedTax.setTaxValue(taxValue);
        // The entity is saved before it is returned. The caller receives the same instance that
        // was passed to save.
        template.save(valueAddedTax);
        return valueAddedTax;
    }

    /**
     * Gets all active ValueAddedTaxRates
     *
     * @see es.seltedor.merlin.licitacion.commons.business.entities.valueaddedtax.repository.ValueAddedTaxDao#findAll()
     */
    public List findAll() {
        return findAll(false);
    }

    /**
     * Gets all ValueAddedTaxRates, including dropped ones if requested
     * @see es.seltedor.merlin.licitacion.commons.business.entities.valueaddedtax.repository.ValueAddedTaxDao#findAll(boolean)
     */
    public List findAll(boolean includeDropped) {
        // The where clause is added only when includeDropped is false. The leading space before
        // "order by" keeps the query valid when that clause is empty. Results are always sorted by
        // rate, lowest first.
        return template.find("from ValueAddedTax a " + (!includeDropped ? "where a.dropped=0" : "") + " order by a.taxValue asc");
    }

    /**
     * Finds all ValueAddedTaxRates with specified tax value
     *
     * @param tax
     */
    public List findByTax(Double tax) throws RegistroNoEncontradoException {
        // The named query "findByTax" binds a single parameter called "tax".
        List lista = template.findByNamedQueryAndNamedParam("findByTax", "tax", tax);
    
        // An empty result throws, so callers never receive an empty list.
        if (!lista.isEmpty()) {
            return lista;
        } else {
            throw new RegistroNoEncontradoException("No encontrado ValueAddedTax por tax", tax.toString());
        }
    }

    /**
     * Sets template
     * @param template a org.springframework.orm.hibernate3.HibernateTemplate
     */
    public void setTemplate(HibernateTemplate template) {
        // This must be set before any other method is called, because every query uses the
        // template without checking it.
        this.template = template;
    }
}
