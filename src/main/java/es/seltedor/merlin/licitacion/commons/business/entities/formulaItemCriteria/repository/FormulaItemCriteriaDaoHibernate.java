/*
 * Hibernate DAO for FormulaItemCriteria keyed by Long, combining inherited criteria searches with
 * one named query. Two lookups filter by criterion id and optionally by item code, but they treat
 * a missing code differently: one skips codes that BasicValidations.isEmpty flags, the other skips
 * only null. Deletion first searches by criterion id and then deletes each hit by oid. The named
 * query returns raw Object[] rows, which are mapped by position into new entities.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericSearchCriteria;
import es.seltedor.common.util.persistance.springhibernate.HibernateSearchCriteria;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.FormulaItemCriteria;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class FormulaItemCriteriaDaoHibernate extends SimpleSpringHibernateDao<FormulaItemCriteria, Long> implements FormulaItemCriteriaDao {

    public void initializeHeavyFields(FormulaItemCriteria object) {
    }

    public FormulaItemCriteriaDaoHibernate() {
        super(FormulaItemCriteria.class, Long.class);
    }
    
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<FormulaItemCriteria> getFormulaItemCriteriaByItemCodeIdCriteria(Long idCriteria,String itemCode) throws InternalErrorException {
    Criterion c = null;
	GenericSearchCriteria sc = null;
	
	// idCriteria is always a filter; itemCode is ANDed in only when BasicValidations.isEmpty
	// rejects it, so (5, null) returns every row of criterion 5.
	Criterion c1 = Restrictions.eq("idCriteria", idCriteria);
	if (BasicValidations.isEmpty(itemCode)) {
		sc = new HibernateSearchCriteria(c1);
	} else {
		Criterion c2 = Restrictions.eq("itemCode", itemCode);
		c = Restrictions.and(c1, c2);
		sc = new HibernateSearchCriteria(c);
	}
	List<FormulaItemCriteria> lista = searchByCriteria(sc, null, 0, -1);
	return lista;
}
    
    public void deleteByIdCriteria(Long idCriteria) throws SleException {
        Criterion c = Restrictions.eq("idCriteria", idCriteria);
    	GenericSearchCriteria sc = null;
	
	sc = new HibernateSearchCriteria(c);


    	try {
    		    List<FormulaItemCriteria> resultado;
    	        // Loads every match first and then deletes them one at a time by oid; any
    	        // exception from either step is rethrown wrapped in SleException.
    	        resultado = this.searchByCriteria(sc, null, 0, -1);

    	        for (int i = 0; i < resultado.size(); i++) {
    	            this.delete(resultado.get(i).getOid());
    	        }
    	        
    	    } catch (Exception e) {
    	        throw new SleException("deleteByCallIdCriteriaType()", e, this);
    	}
    


    }

    @SuppressWarnings("unchecked")
	@Override
    public List<FormulaItemCriteria> findCustomWithCriteriaByLotCodeAndType(Integer idExpediente,String lotCode, String itemCode, CriteriaTypeEnum tipoCriterio) {
        // Parallel arrays: the name at each index must match a parameter of the named query, and
        // its value sits at the same index.
        String parametros[] = new String[4];
        Object valores[]    = new Object[4];

        parametros[0] = "codigoLote";
        valores[0]    = lotCode;
        parametros[1] = "itemCode";
        valores[1]    = itemCode;
        parametros[2] = "tipoCriterio";
        // Calling equals on the constant lets a null tipoCriterio reach the final branch:
        // CUANTIFICABLE sends C, NO_CUANTIFICABLE sends N, and anything else sends S.
        if (CriteriaTypeEnum.CUANTIFICABLE.equals(tipoCriterio)) {
            valores[2]    = "C";
        } else if (CriteriaTypeEnum.NO_CUANTIFICABLE.equals(tipoCriterio)) {
            valores[2]    = "N";
        } else {
            valores[2]    = "S";
        }
        parametros[3] = "idExpediente";
        valores[3]    = idExpediente;
        
        List lista=this.getHibernateTemplate().findByNamedQueryAndNamedParam("findCustomWithCriteriaByLotCodeAndType", parametros, valores);
        
        List<FormulaItemCriteria> listaFic=new ArrayList<FormulaItemCriteria>();
        for (Object objeto:lista){
            // Columns are read by position: 0 oid, 1 idCriteria, 2 itemCode, 3 criterioEconomico,
            // 4 incluyeImpuesto, 5 name, 7 description; the query's select order must keep this
            // layout.
            Object x[]=(Object[])objeto;
            FormulaItemCriteria fic=new FormulaItemCriteria();
            int i=0;
            fic.setOid((Long)x[i++]);
            fic.setIdCriteria((Long)x[i++]);
            fic.setItemCode((String)x[i++]);
            fic.setCriterioEconomico((Boolean)x[i++]);    
            fic.setIncluyeImpuesto((Boolean)x[i++]);
            // The flag is unboxed here, so its column must not be null; economic criteria get " *"
            // appended, e.g. Precio becomes Precio *.
            if (fic.getCriterioEconomico()){
                fic.setName(((String)x[i++]).concat(" *"));
            }else{
                fic.setName((String)x[i++]);
            }
            i++;                                                               //column not used
            fic.setDescription((String)x[i++]);
            listaFic.add(fic);
        }
        return listaFic;

    }


    public List<FormulaItemCriteria> findBy(Long idCriteria, String itemCode) throws InternalErrorException {
    	List<Criterion> sc = new ArrayList<Criterion>();
    	sc.add(Restrictions.eq("idCriteria", idCriteria));
        
        // Only null drops the itemCode filter here, so an empty string matches rows whose code is
        // empty, unlike in getFormulaItemCriteriaByItemCodeIdCriteria.
        if (itemCode!=null){
            sc.add(Restrictions.eq("itemCode", itemCode));
        }
        
        return simpleFindBy(sc, null, 0, 0);
    }

	@Override
	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		super.setHibernateTemplate(hibernateTemplate);
	}    
}
