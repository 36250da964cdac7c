/*
 * Reads FormulaItemValue rows by building HQL strings with positional placeholders alongside a
 * parallel parameter list, then runs them through the Spring HibernateTemplate. Each result row is
 * an Object[] in select order, and it is mapped field by field into an ElementoFormulaVO. Optional
 * filters are added only when their argument is non-empty or non-null. Each filter appends its
 * parameter at the same moment as its placeholder, which keeps the two in the same order.
 * getValueBy instead runs the named query findValueBy with named parameters.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.formulaitemvalue.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.FormulaItemCriteria;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaitemvalue.FormulaItemValue;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.TenderLotsCriteria;
import es.seltedor.merlin.licitacion.commons.vo.oferta.ElementoFormulaVO;

import java.util.ArrayList;
import java.util.List;

public class FormulaItemValueDaoHibernate extends
SimpleSpringHibernateDao<FormulaItemValue, Long> implements FormulaItemValueDao {

	@Override
	public void initializeHeavyFields(FormulaItemValue object) {	
	}
	
	/**
	 * Gives the generic base DAO the entity class and the key class it works with.
	 */
	public FormulaItemValueDaoHibernate() {
		super(FormulaItemValue.class, Long.class);
	}
	
	  @SuppressWarnings("unchecked")
	  @Override
	  public List<ElementoFormulaVO> getValoresBy(Long idCriteria, String cifEmpresa,Integer idVariante, String codigoElemento,
		  boolean omitirRechazadas)
	  {
	    List<ElementoFormulaVO> resultado = new ArrayList<ElementoFormulaVO>();
	    // SELECT, FROM, WHERE and ORDER BY are kept in separate buffers. This lets the
	    // rejected-offer block further down add joins to FROM after ORDER BY has already been
	    // written.
	    StringBuffer select = new StringBuffer();
	    StringBuffer from = new StringBuffer();
	    StringBuffer where = new StringBuffer();
	    StringBuffer orderBy = new StringBuffer();
	    StringBuffer query = new StringBuffer();
	    List<Object>   params = new ArrayList<Object>();
	    select.append("Select fiv , fic , tlc ");
	    from.append(" FROM FormulaItemValue as fiv , FormulaItemCriteria  as fic ");
	    from.append(", TenderLotsCriteria as tlc ");
	    where.append(" WHERE fiv.idFormulaItemCriteria = fic.oid and fic.idCriteria = ? ");
	    where.append(" and fiv.idTenderLotsCriteria = tlc.oid  ");
	    // The first placeholder is always idCriteria, so it must be the first parameter added.
	    params.add(idCriteria);
	    if (!BasicValidations.isEmpty(codigoElemento) )
	    {
	    	where.append(" and fic.itemCode = ? ");
	    	params.add(codigoElemento);
	    }
	    // Inside this block each filter is tested on its own. A CIF with a null variant, for
	    // example, adds only the cifEmp condition and its parameter.
	    if (!BasicValidations.isEmpty(cifEmpresa) || idVariante != null)
	    {
	    	if(!BasicValidations.isEmpty(cifEmpresa)){
	    		where.append(" and tlc.cifEmp = ? ");
	    		params.add(cifEmpresa);
	    	}	    	
	    	if (idVariante != null){
	    		where.append(" and tlc.variante = ? ");
	    		params.add(idVariante);
	    	}
	    }
	    orderBy.append(" order by fiv.oid desc ");	    
	    // Adds joins to the lot, the tender lot and the call for tenders. Rows are kept when the
	    // call's state is not 'PE' and openEvaluationEcon is '0'. They are also kept when the
	    // state is 'PE' and openEvaluationEcon is null or anything other than '2'.
	    if (omitirRechazadas){
	      from.append(", CriteriaLots cl, TenderLots tl , CallForTenders cft ");
	      where.append(" and cl.criteriaId = tlc.idCriteria ");
	      where.append( " and cl.idExpediente = tl.idExpediente and cl.codigoLote = tl.codigoLote and tl.cifEmp = tlc.cifEmp ");
	      where.append(" and cl.idExpediente = cft.idExpediente  " );
	      where.append(" and ( " );
	      where.append("(cft.estadoExp != 'PE' and tl.openEvaluationEcon = '0')");
	      where.append( " or ( cft.estadoExp = 'PE' and (tl.openEvaluationEcon is null or tl.openEvaluationEcon != '2'))"); //En PE omitir si términos = 2 (rechazadas)
	      where.append(")");
	    }
	    // The pieces are joined as select, from, where, order by, whatever order they were filled
	    // in.
	    query= select.append(from).append(where).append(orderBy);
		try
		{
			@SuppressWarnings("rawtypes")
			List lista = getHibernateTemplate().find(
					query.toString(), params.toArray());
			// Indexes 0, 1 and 2 follow the select list fiv, fic, tlc.
			for (Object elementos : lista) {
				FormulaItemValue valorElementoFormula = (FormulaItemValue) ((Object[]) elementos)[0];
				FormulaItemCriteria elementoFormula = (FormulaItemCriteria) ((Object[]) elementos)[1];
				TenderLotsCriteria criterioOferta = (TenderLotsCriteria) ((Object[]) elementos)[2];
				ElementoFormulaVO elemento = new ElementoFormulaVO();
				elemento.setItemCode(elementoFormula.getItemCode());
				elemento.setPuntuacion(valorElementoFormula.getValue());
				elemento.setOid(valorElementoFormula.getOid());
				elemento.setCifEmp(criterioOferta.getCifEmp());
				elemento.setIdVariante(criterioOferta.getVariante());
				resultado.add(elemento);
			}
		} catch (Exception e) {
			// Any failure in the query or in the casts reaches the caller wrapped in an unchecked
			// exception.
			throw new RuntimeException(e);
		}
		return resultado;	    
	  }

	 
	  @SuppressWarnings("unchecked")
	  @Override
	public List<ElementoFormulaVO> getOfferValues(int idExpediente, String cifEmpresa,
          String codigoLote, Integer idVariante, Boolean esEconomico)	  
	  {
	    List<ElementoFormulaVO> resultado = new ArrayList<ElementoFormulaVO>();
	    StringBuffer query = new StringBuffer();
	    List<Object> params = new ArrayList<Object>();
	    query.append("Select fiv , fic, cl.incluyeImpuesto ");
	    query.append("FROM FormulaItemValue as fiv, FormulaItemCriteria  as fic, ");
	    query.append("TenderLotsCriteria as tlc, ");
	    query.append("CriteriaLots as cl ");
	    query.append("WHERE ");
	    // A zero idExpediente means no file filter. Every optional condition ends in AND, so the
	    // fixed joins that follow always complete a valid WHERE clause. With no filters given, it
	    // starts directly at tlc.idCriteria.
	    if (idExpediente != 0) {
	      query.append( "cl.idExpediente = ? AND ");
	      params.add(idExpediente);
	    } 
	    if (!BasicValidations.isEmpty(codigoLote)){
	      query.append( "cl.codigoLote = ? AND ");
	      params.add(codigoLote);
	    } 
	    if (esEconomico != null){
	      query.append( "cl.esEconomico = ? AND ");
	      params.add(esEconomico);
	    } 
	    // The criteria joins are always added.
	    query.append( "tlc.idCriteria = cl.criteriaId AND ");
	    // Both criteria aliases are joined to the same lot criterion, which ties the formula items
	    // to that lot.
	    query.append( "fic.idCriteria = cl.criteriaId AND ");
	    if (idVariante != null) {
	      query.append( "tlc.variante = ? AND ");
	      params.add(idVariante);
	    }
	    if (!BasicValidations.isEmpty(cifEmpresa)) {
	      query.append( "tlc.cifEmp = ? AND ");
	      params.add(cifEmpresa);
	    }    
	    // fiv is always tied to tlc.
	    query.append( "fiv.idTenderLotsCriteria = tlc.oid  AND ");
	    // The last condition has no trailing AND, which closes the clause. Unlike getValoresBy, no
	    // exception wrapping is done here, so query errors reach the caller as thrown.
	    query.append("fiv.idFormulaItemCriteria = fic.oid ");
		@SuppressWarnings("rawtypes")
		List lista = getHibernateTemplate().find(
				query.toString(), params.toArray());
		for (Object elementos : lista) {
			FormulaItemValue valorElementoFormula = (FormulaItemValue) ((Object[]) elementos)[0];
			FormulaItemCriteria elementoFormula = (FormulaItemCriteria) ((Object[]) elementos)[1];
			ElementoFormulaVO elemento = new ElementoFormulaVO();
			elemento.setItemCode(elementoFormula.getItemCode());
			elemento.setPuntuacion(valorElementoFormula.getValue());
			elemento.setOid(valorElementoFormula.getOid());
			// Index 2 is cl.incluyeImpuesto, copied as the VAT-included flag.
			elemento.setIncluyeIVA((Boolean)((Object[]) elementos)[2]);
			resultado.add(elemento);
		}
	    return resultado;	  	    	    
	  }
	  
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ElementoFormulaVO> getValuesByCriteriaAndCif(Long idCriteria,String cifEmp) {
		List<ElementoFormulaVO> resultado = new ArrayList<ElementoFormulaVO>();
	    StringBuffer query = new StringBuffer();

	    List<Object> params = new ArrayList<Object>();
	    query.append("Select fiv , fic, cl.incluyeImpuesto, tlc.score ");
	    query.append("FROM FormulaItemValue as fiv, FormulaItemCriteria as fic, TenderLotsCriteria as tlc, ");
	    query.append("CriteriaLots as cl ");
	    query.append("WHERE ");
	    
	    // A zero idCriteria skips the criterion filter and returns values for every criterion of
	    // the company.
	    if (idCriteria.longValue() != 0L) {
	      query.append( "cl.criteriaId = ? AND ");
	      params.add(idCriteria);
	    }
	    
	    query.append("fic.idCriteria = cl.criteriaId ");
	    query.append(" AND fiv.idFormulaItemCriteria = fic.oid ");
	    // The CIF placeholder always comes after the optional criterion placeholder, so cifEmp is
	    // added last.
	    query.append(" AND tlc.cifEmp = ? ");
	    query.append(" AND tlc.oid = fiv.idTenderLotsCriteria ");
	    query.append("order by fiv.oid desc ");	    
	    params.add(cifEmp);
		@SuppressWarnings("rawtypes")
		List lista = getHibernateTemplate().find(query.toString(), params.toArray());
		for (Object elementos : lista) {
			FormulaItemValue valorElementoFormula = (FormulaItemValue) ((Object[]) elementos)[0];
			FormulaItemCriteria elementoFormula = (FormulaItemCriteria) ((Object[]) elementos)[1];
			ElementoFormulaVO elemento = new ElementoFormulaVO();
			elemento.setItemCode(elementoFormula.getItemCode());
			elemento.setPuntuacion(valorElementoFormula.getValue());
			elemento.setOid(valorElementoFormula.getOid());
			elemento.setIncluyeIVA((Boolean)((Object[]) elementos)[2]);
			// Index 3 is tlc.score, stored as the element's result.
			elemento.setResultado((Double) ((Object[]) elementos)[3]);
			resultado.add(elemento);						
		}
		return resultado;
	}

	@Override
	public FormulaItemValue getValueBy(Long idFormulaItemCriteria,
			Long idTenderLotsCriteria) {
		List lista = new ArrayList();
		String[] parametro = new String[2];
		Long [] valor = new Long [2];
		
		parametro[0] = "idFormulaItemCriteria";
		parametro[1] = "idTenderLotsCriteria";
		valor[0] = idFormulaItemCriteria;
		valor[1] = idTenderLotsCriteria;

		
	    // The two name and value arrays are paired by position, one slot each.
	    lista = this.getHibernateTemplate().findByNamedQueryAndNamedParam("findValueBy", parametro, valor);
	    
	    // If several rows match, only the first in the returned list is used. No match gives null.
	    if (!lista.isEmpty()) {
	      return (FormulaItemValue) lista.get(0);
	    }
	    return null;
	}
}
