/*
 * Evaluates scoring formulas written as text, in which the tokens MAXLIC, MINLIC, MEDLIC and
 * VARIABLE stand for numbers, using the jdice Calculator. A formula is cut around those tokens,
 * and the pieces are chained into one calculator, each token getting its number from a supplied
 * map or from a generated test value. calcularValorElemento derives MAXLIC, MINLIC and MEDLIC for
 * a criterion from bid and bidder values fetched through Spring DAOs and keeps them in a static
 * cache keyed by criterion id. suprimirValoresFormulasCache drops the cached entries for the
 * quantifiable criteria of an expediente; until it runs, later calls keep returning the cached
 * numbers.
 */
package es.seltedor.merlin.licitacion.commons.services.valoracionautomatica;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.commons.Predicate;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.merlin.licitacion.commons.business.entities.bidformulaitemvalue.repository.BidFormulaItemValueDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository.CriteriaLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.FormulaItemCriteria;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaitemvalue.repository.FormulaItemValueDao;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.vo.oferta.ElementoFormulaVO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdice.calc.Calculator;
import org.jdice.calc.CalculatorException;
import org.jdice.calc.Num;

public class FormulaHelper
{
	private static final String FORMULA_ITEM_VALUE_DAO = "formulaItemValueDao";
	private static final String BID_FORMULA_ITEM_VALUE_DAO = "bidFormulaItemValueDao";
	private static final String CRITERIA_LOTS_DAO = "criteriaLotsDao";
	private static final Logger log = Logger.getLogger(FormulaHelper.class);
	
	/**
	 * Tokens treated as operands; both the splitting and the value substitution depend on this
	 * list.
	 */
	private static final List<String> listaOperandos = Arrays.asList("MAXLIC", "MINLIC", "MEDLIC", "VARIABLE");
	
	/**
	 * Criterion id to token values, shared by all threads, so every get, put and remove below
	 * happens inside a synchronized block on this map.
	 */
	private static final HashMap<Long, HashMap<String, Double>> valoresExpediente = new HashMap<Long, HashMap<String, Double>>();
	

	//Comprueba si la formula es una formula estandar
	public static boolean comprobarFormula(String formula) 
	{
		// Evaluates with no values, so every operand gets a test value; the formula is accepted
		// only when a result comes back, since parse and calculator errors yield null.
		Double resultado = calcularResultadoFormula(formula, null);
		if (resultado != null) return true;
		return false;
	}
	
	public static Double calcularResultadoFormula(String formula, HashMap<String, Double> valores)
	{
		Num resultado = null;
		Calculator calc = Calculator.builder();
		
		String[] formulaSplit = obtenerFormulaSplit(formula);
		try
		{
			Num valorTest = null;
			// Test values start at 2 and grow by about 0.1 per operand occurrence, so
			// "MAXLIC-MINLIC" is evaluated as roughly 2.1-2.2, each occurrence with a different
			// number.
			valorTest = new Num(2);
			for (int i = 0 ; i < formulaSplit.length ; i ++)
			{
				String valorSplit = formulaSplit[i];
				if (listaOperandos.contains(valorSplit))
				{
					valorTest = new Num(valorTest.floatValue() + 0.1);
					// Each step builds a new Calculator that wraps the previous one and appends
					// the piece; an operand piece is passed with one value, from valores when the
					// map has it, otherwise the test value.
					calc = (Calculator) ((Calculator) Calculator.builder().expression(calc, false)).expression(valorSplit, new Object[] { (valores != null && valores.get(valorSplit) != null ? valores.get(valorSplit) : valorTest) });
				}
				else
				{
					calc = (Calculator) ((Calculator) Calculator.builder().expression(calc, false)).expression(valorSplit);
				}
			}
			
			resultado = calc.calculate();
		}
	    catch (ParseException e1)
	    {
	    	log.error("La formula no es correcta " + formula + " " + e1.getMessage());
	    }
	    catch (CalculatorException e2)
	    {
	    	log.error("La formula no es correcta " + formula + " " + e2.getMessage());
	    }
		// Errors are only logged, so callers see null rather than an exception.
		return resultado != null ? resultado.doubleValue() : null;
	}
	
	private static String[] obtenerFormulaSplit(String formula)
	{
		String formulaRplc = formula;
		for (String operando : listaOperandos)
		{
			// Wraps each token in "~" so the split isolates it, e.g. "100*MINLIC/VARIABLE" becomes
			// "100*~MINLIC~/~VARIABLE~" and then ["100*", "MINLIC", "/", "VARIABLE"].
			formulaRplc = formulaRplc.replaceAll(operando, "~".concat(operando).concat("~"));
		}
		return formulaRplc.split("~");
	}
	
	
	
	/**
	 * Returns one item per distinct operand token, in order of first appearance; only VARIABLE
	 * receives the custom name and description.
	 */
	public static List<FormulaItemCriteria> obtenerListaFormulaItemCriteria(String formula, String valorCustom, String descCustom)
	{
		List<FormulaItemCriteria> listaFormulaItemCriteria = new ArrayList<FormulaItemCriteria>();
		Set<String> coleccionItemCodes = new HashSet<String>();
		
		String[] formulaSplit = obtenerFormulaSplit(formula);
		for (int i = 0 ; i < formulaSplit.length ; i ++)
		{
			String valorSplit = formulaSplit[i];
			if (listaOperandos.contains(valorSplit))
			{
				FormulaItemCriteria formulaItemCrit = new FormulaItemCriteria();
				formulaItemCrit.setItemCode(valorSplit);
				if ("VARIABLE".equals(valorSplit))
				{
					formulaItemCrit.setName(valorCustom);
					formulaItemCrit.setDescription(descCustom);
				}
				if (!coleccionItemCodes.contains(formulaItemCrit.getItemCode()))
				{
					coleccionItemCodes.add(formulaItemCrit.getItemCode());
					listaFormulaItemCriteria.add(formulaItemCrit);
				}
			}
		}
		
		
		return listaFormulaItemCriteria;
	}

	/**
	 * Only MAXLIC, MINLIC and MEDLIC ever go into the map, so VARIABLE or any other item code
	 * yields null, as does a criterion with no values.
	 */
	public static Double calcularValorElemento(FormulaItemCriteria elementoFormula)
	{
		HashMap<String, Double> mapaValores = new HashMap<String, Double>();
		Double resultado = null;
		
		HashMap<String, Double> mapaCache;
		synchronized (valoresExpediente)
		{
			mapaCache = valoresExpediente.get(elementoFormula.getIdCriteria());
		}
		if (mapaCache == null)
		{
			if (log.isDebugEnabled())
			{
				log.debug("NO encontrado en cache los valores para el criterio " + elementoFormula.getIdCriteria());
			}
			//Buscamos los valores de las pujas y los ordenamos
			FormulaItemValueDao valoresElementosFormulaDao = (FormulaItemValueDao) ApplicationContextProvider.getApplicationContext().getBean(FORMULA_ITEM_VALUE_DAO);
			BidFormulaItemValueDao valoresElementosFormulaPujaDao = (BidFormulaItemValueDao) ApplicationContextProvider.getApplicationContext().getBean(BID_FORMULA_ITEM_VALUE_DAO);
			
			// Bid values for VARIABLE come first; bidder values are then reduced to firms without
			// a bid.
			List<ElementoFormulaVO> valoresLicitadoresPujas = valoresElementosFormulaPujaDao.getValoresBy(elementoFormula.getIdCriteria(), null, null, "VARIABLE");
			//Solo cogemos los elementos que no tienen su valor en el lote de licitacion
			List<ElementoFormulaVO> valoresLicitadores = valoresElementosFormulaDao.getValoresBy(elementoFormula.getIdCriteria(), null, null, "VARIABLE", true);
			List<String> empresasConPujaEnLote = new ArrayList<String>();
			for (ElementoFormulaVO valorPuja : valoresLicitadoresPujas)
			{
				empresasConPujaEnLote.add(valorPuja.getCifEmp());
			}
			// Drops bidder values whose CIF already appears among the bids, so a firm with a bid
			// is counted only through that bid.
			valoresLicitadores = CollectionsOperations.filterList(valoresLicitadores, new Predicate<ElementoFormulaVO>()
			{
				@Override
				public boolean evaluate(ElementoFormulaVO obj)
				{
					if (obj != null
							&& !empresasConPujaEnLote.contains(obj.getCifEmp()))
					{
						return true;
					}
					return false;
				}
			});
			List<Double> listaValoresOrdenados = new ArrayList<Double>();
			for (ElementoFormulaVO valorLicitador : valoresLicitadoresPujas)
			{
				Double valorOfrecido = valorLicitador.getPuntuacion();
				listaValoresOrdenados.add(valorOfrecido);
			}
			for (ElementoFormulaVO valorLicitador : valoresLicitadores)
			{
				Double valorOfrecido = valorLicitador.getPuntuacion();
				listaValoresOrdenados.add(valorOfrecido);
			}
			// With no values the map stays empty and nothing is cached, so the next call queries
			// the DAOs again.
			if (listaValoresOrdenados.size() > 0)
			{
				Collections.sort(listaValoresOrdenados);
				mapaValores = new HashMap<String, Double>();
				Double valorMaximo = listaValoresOrdenados.get(listaValoresOrdenados.size() - 1);
				Double valorMinimo = listaValoresOrdenados.get(0);
				mapaValores.put("MAXLIC", valorMaximo);
				mapaValores.put("MINLIC", valorMinimo);
				// MEDLIC is the midpoint of the extremes, not the average: values 10, 20 and 60
				// give MAXLIC 60, MINLIC 10 and MEDLIC 35.
				mapaValores.put("MEDLIC", (valorMaximo + valorMinimo) / 2);
				//Almacenamos en cache para futuras referencias
				synchronized (valoresExpediente)
				{
					valoresExpediente.put(elementoFormula.getIdCriteria(), mapaValores);
				}
			}
		}
		else
		{
			if (log.isDebugEnabled())
			{
				log.debug("Encontrado en cache los valores para el criterio " + elementoFormula.getIdCriteria());
			}
			//Se cogen los valores de cache
			mapaValores = mapaCache;
		}
		// On a cache hit this reads the same map instance that is stored in the cache.
		resultado = mapaValores.get(elementoFormula.getItemCode());
		return resultado;
	}
	
	
	public static void suprimirValoresFormulasCache(Integer idExpediente)
	{
		// Looks up the quantifiable criteria of the expediente and removes the cache entry of each
		// one; a DAO failure is only logged, so the entries stay in place.
		CriteriaLotsDao criteriaLotsDao = (CriteriaLotsDao) ApplicationContextProvider.getApplicationContext().getBean(CRITERIA_LOTS_DAO);
		//Borramos los valores de cache sobre este expediente
		try
		{
			for (CriteriaLots criterio : criteriaLotsDao.findBy(idExpediente, null, CriteriaTypeEnum.CUANTIFICABLE, null, true, -1, -1))
			{
				synchronized (valoresExpediente)
				{
					valoresExpediente.remove(criterio.getCriteriaId());
				}
			}
		}
		catch (InternalErrorException e)
		{
			log.warn("No se ha podido borrar los datos de los valores del expediente en el atributo privado estatico " + idExpediente + " " + e.getCause() + " " + e.getMessage());
		}
	}
	
}
