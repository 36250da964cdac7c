/*
 * Builds HQL queries over BidFormulaItemValue, FormulaItemCriteria, Bid, CriteriaBid and
 * CriteriaLots, joined through WHERE equalities. Optional filters are appended together with their
 * positional parameters, in placeholder order. Each query runs through
 * getHibernateTemplate().find, returns rows newest oid first, and maps every row into an
 * ElementoFormulaVO.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.bidformulaitemvalue.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bidformulaitemvalue.BidFormulaItemValue;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.FormulaItemCriteria;
import es.seltedor.merlin.licitacion.commons.vo.oferta.ElementoFormulaVO;

import java.util.ArrayList;
import java.util.List;

public class BidFormulaItemValueDaoHibernate extends SimpleSpringHibernateDao<BidFormulaItemValue, Long> 
	implements BidFormulaItemValueDao {

	/**
	 * Empty: this entity has no heavy fields to load.
	 */
	@Override
	public void initializeHeavyFields(BidFormulaItemValue object) {
		
	}
        
	public BidFormulaItemValueDaoHibernate() {
		super(BidFormulaItemValue.class, Long.class);
	}

	public List<ElementoFormulaVO> getValoresBy(Long idCriteria, String cifEmpresa,
			Integer idVariante, String codigoElemento) {
		// A null idBid selects the branch that filters on the bid's baja flag and the latest bid.
		return this.getValoresBy(idCriteria, cifEmpresa, idVariante, codigoElemento, null);
	}

	/**
	 * Returns the formula-item values for one criterion. The values can be restricted to a single
	 * bid, or to active bids of a company, variant and item code.
	 */
	public List<ElementoFormulaVO> getValoresBy(Long idCriteria, String cifEmpresa,
			Integer idVariante, String codigoElemento, Long idBid) {
		List<ElementoFormulaVO> resultado = new ArrayList<ElementoFormulaVO>();
        StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		
		query.append("Select fiv , fic , b ");
		query.append(" FROM BidFormulaItemValue as fiv , FormulaItemCriteria  as fic, Bid as b , CriteriaBid as cb ");
		query.append(" WHERE fiv.idFormulaItemCriteria = fic.oid and fic.idCriteria = ?  ");
		query.append(" and fiv.idCriteriaBid = cb.idCriteriaBid and b.idBid = cb.idBid ");
		
		// Always the first parameter, matching the only placeholder in the fixed part of the
		// query.
		params.add( idCriteria );
		if (idBid != null) {
			query.append(" and b.idBid = ? ");
			params.add( idBid );
		} else {
			// Without an explicit bid, only bids whose baja is '0' are kept.
			query.append(" and b.baja = '0' ");
			
			if (!BasicValidations.isEmpty(cifEmpresa) && idVariante != null) {
				// The subquery keeps only the highest idBid for that company and variant. For
				// example, with bids 5 and 9 for the same company and variant, only rows of bid 9
				// remain.
				query.append(" and b.idBid = (select max(bid.idBid) from Bid as bid where bid.cifEmp = ? and bid.codigoVariante = ?) ");
				params.add(cifEmpresa);
				params.add(idVariante);
			}
		}
		if(!BasicValidations.isEmpty(codigoElemento)) {
			query.append(" and fic.itemCode = ? ");
			params.add(codigoElemento);
		}
		
		// Runs in both branches, so company and variant filters also apply when idBid is given.
		// Their parameters follow any added earlier, in the same order as the placeholders.
		if(!BasicValidations.isEmpty(cifEmpresa) || idVariante != null) {
			if(!BasicValidations.isEmpty(cifEmpresa)) {
				query.append(" and b.cifEmp = ? ");
				params.add(cifEmpresa);
			}
			if(idVariante != null) {
				query.append(" and b.codigoVariante = ? ");
				params.add(idVariante);
			}
		}
		query.append(" order by fiv.oid desc ");
		
		// Each row is an Object[] whose positions follow the select list: value, formula item,
		// bid.
		List<Object[]> lista = this.getHibernateTemplate().find(query.toString(), params.toArray());
		for (Object[] elementos: lista) {
			BidFormulaItemValue valorElementoFormula = (BidFormulaItemValue) elementos[0];
			FormulaItemCriteria elementoFormula = (FormulaItemCriteria) elementos[1];
			Bid puja = (Bid) elementos[2];
			
			ElementoFormulaVO elemento = new ElementoFormulaVO();
			elemento.setItemCode(elementoFormula.getItemCode());
			elemento.setPuntuacion(valorElementoFormula.getValue());
			elemento.setOid(valorElementoFormula.getOid());
			
			// Datos empresa.
			elemento.setCifEmp(puja.getCifEmp());
			
			resultado.add(elemento);
		}
		
		return resultado;
	}
        
      /**
       * Obtienen un listado de los valores de los elementos de formula que tiene que calcular.
       * @param idExpediente
       * @param cifEmpresa
       * @param codigoLote
       * @param idVariante
       * @param esEconomico
       * @return 
       */
      @Override
      public List<ElementoFormulaVO> getBidValues(  int idExpediente, String cifEmpresa, String codigoLote, Integer idVariante, Boolean esEconomico) {
          
          List<ElementoFormulaVO> resultado = new ArrayList<ElementoFormulaVO>();
          StringBuffer query = new StringBuffer();
          List<Object> params = new ArrayList<Object>();
      
          //<editor-fold defaultstate="collapsed" desc="query">
          query.append("Select fiv , fic, cl.incluyeImpuesto ");
          query.append("FROM BidFormulaItemValue as fiv, FormulaItemCriteria  as fic, ");
          query.append("Bid as b, ");
          query.append("CriteriaBid as cb, ");
          query.append("CriteriaLots as cl ");
          query.append("WHERE ");

          // Zero means no case filter. Each optional condition ends in AND so that the fixed join
          // conditions below close the clause.
          if (idExpediente != 0) {
              query.append("cl.idExpediente = ? AND ");
              params.add(idExpediente);
              
              query.append("b.idExpediente = ? AND ");
              params.add(idExpediente);
          }

          if (!BasicValidations.isEmpty(codigoLote)) {
	      query.append("cl.codigoLote = ? AND ");
	      params.add( codigoLote );
              
              query.append("b.codigoLote = ? AND ");
	      params.add( codigoLote ); 
          }

          if (idVariante != null) {
            query.append("b.codigoVariante = ? AND ");
            params.add(idVariante);
          }

          if (!BasicValidations.isEmpty(cifEmpresa)) {
            query.append("b.cifEmp = ? AND ");
            params.add( cifEmpresa);
          }

          // The active-bid condition is always applied.
          query.append("b.baja = 0 AND ");

          if (esEconomico != null) {
              query.append("cl.esEconomico = ? AND ");
              // The Boolean is passed as 1 or 0 rather than as a boolean.
              params.add(esEconomico ? 1 : 0);
          }

          //condiciones uniones con objetos relacionados
          if(idExpediente != 0 || !BasicValidations.isEmpty(codigoLote) || !BasicValidations.isEmpty(cifEmpresa) || idVariante != null) {
              query.append("cb.idBid = b.idBid AND "); 
          }
          // The criteria-lots joins are added only when at least one filter, including
          // esEconomico, is present.
          if(idExpediente != 0 || !BasicValidations.isEmpty(codigoLote) || esEconomico != null || !BasicValidations.isEmpty(cifEmpresa) || idVariante != null) {
              query.append("cb.idCriteria = cl.criteriaId AND ");
              query.append("fic.idCriteria = cl.criteriaId AND ");  
          }
          // Always added, and it carries no trailing AND, so it must stay last before the ORDER
          // BY.
          query.append("fiv.idCriteriaBid = cb.idCriteriaBid  AND ");
          query.append("fiv.idFormulaItemCriteria = fic.oid ");

          query.append("order by fiv.oid desc ");
           //</editor-fold>
          
          List<Object[]> lista = this.getHibernateTemplate().find(query.toString(), params.toArray());


          for (Object[] elementos : lista) {
            BidFormulaItemValue valorElementoFormula = (BidFormulaItemValue) elementos[0];
            FormulaItemCriteria elementoFormula = (FormulaItemCriteria) elementos[1];

            ElementoFormulaVO elemento = new ElementoFormulaVO();
            elemento.setItemCode(elementoFormula.getItemCode());
            elemento.setPuntuacion(valorElementoFormula.getValue());
            elemento.setOid(valorElementoFormula.getOid());
            
            // The third select column, cl.incluyeImpuesto, is cast to Boolean.
            elemento.setIncluyeIVA((Boolean)elementos[2]);

            resultado.add(elemento);
          }

          return resultado;
        }

        @Override
        public List<ElementoFormulaVO> getValuesByCriteriaAndBid(Long idCriteria, Long idCriteriaBid) {
            
          
          List<ElementoFormulaVO> resultado = new ArrayList<ElementoFormulaVO>();
          StringBuffer query = new StringBuffer();
          List<Object> params = new ArrayList<Object>();
      
          //<editor-fold defaultstate="collapsed" desc="query">
          query.append("Select fiv , fic, cl.incluyeImpuesto, cb.valueCriteria ");
          query.append("FROM BidFormulaItemValue as fiv, FormulaItemCriteria as fic, CriteriaBid as cb, Bid as b, ");
          query.append("CriteriaLots as cl ");
          query.append("WHERE ");

          // Both arguments are unboxed for these comparisons, so they must not be null; a value of
          // 0 disables that filter.
          if (idCriteria != 0) { 
              query.append("cl.criteriaId = ? AND ");
              params.add(idCriteria);
          }
          if (idCriteriaBid != 0) { 
              query.append("fiv.idCriteriaBid = ? AND ");
              params.add(idCriteriaBid);
          }

          // These joins are always applied, whichever filters were added above.
          query.append("fic.idCriteria = cl.criteriaId AND ");  
          query.append("fiv.idCriteriaBid = cb.idCriteriaBid and b.idBid = cb.idBid AND ");
          query.append("fiv.idFormulaItemCriteria = fic.oid ");

          query.append("order by fiv.oid desc ");
           //</editor-fold>
          
          List<Object[]> lista = this.getHibernateTemplate().find(query.toString(), params.toArray());


          for (Object[] elementos : lista) {
            BidFormulaItemValue valorElementoFormula = (BidFormulaItemValue) elementos[0];
            FormulaItemCriteria elementoFormula = (FormulaItemCriteria) elementos[1];

            ElementoFormulaVO elemento = new ElementoFormulaVO();
            elemento.setItemCode(elementoFormula.getItemCode());
            elemento.setPuntuacion(valorElementoFormula.getValue());
            elemento.setOid(valorElementoFormula.getOid());
            
            elemento.setIncluyeIVA((Boolean)elementos[2]);
            // The fourth column, cb.valueCriteria, becomes the VO's resultado alongside the item's
            // own value.
            elemento.setResultado((Double)elementos[3]);

            resultado.add(elemento);
          }
            
            return resultado;
        }

    
    
}
