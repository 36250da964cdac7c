package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.licitacion.commons.vo.oferta.OfertaLoteVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.OfertaVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.PrecioUnitarioOfertaVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.VariantesVO;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Clase utilizada por métodos varios de acceso a los objetos de la Oferta
 * 
 */
public abstract class OfertaUtils {

	/**
	 * Método que devuelve la OfertaLoteVO de un lote en base al codigo de lote
	 * @param listaLotes Lista de lotes
	 * @param codigoLote Cadena con el código del lote buscado
	 * @param calificadas Indicador de lotes calificados (S) ó no (N)
	 * @return OfertaLoteVO Objeto que define la oferta de un lote, null en otro caso.
	 */
	public static OfertaLoteVO buscarOfertaLote(Vector listaLotes, String codigoLote, String calificadas){
		// Only lots with calificacionPlica "1" are candidates. With calificadas "N", the lot code
		// alone decides. Any other value, null included, also requires calificacion "0". A null
		// code or list gives null, and list elements must be OfertaLoteVO.
		if(codigoLote!=null && listaLotes!=null){
			Enumeration e = listaLotes.elements();
			OfertaLoteVO actual;
			while(e.hasMoreElements()){
				actual = (OfertaLoteVO)e.nextElement();
				if(BasicTypesOperations.equals(actual.getCalificacionPlica(), "1")){
					if(BasicTypesOperations.equals(calificadas, "N")){
						if(BasicTypesOperations.equals(codigoLote, actual.getCodigoOferLote())){
							return actual;
						}	
					}else{
						if(BasicTypesOperations.equals(codigoLote, actual.getCodigoOferLote()) && actual.getCalificacion()!=null && BasicTypesOperations.equals(actual.getCalificacion(), "0")){
							return actual;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Método que devuelve la VariantesVO de una variante en base al código de la variante y la OfertaLoteVO a la que pertenece
	 * @param lote OfertaLoteVO de la variante a buscar
	 * @param codigo Cadena con el código de la variante buscada
	 * @return VariantesVO Objeto que define una variante de un lote, null en otro caso.
	 */
	public static VariantesVO buscarOfertaVariante(OfertaLoteVO lote, String codigo){
		// The first variant with a matching code wins. A null lot, code or variant list gives
		// null.
		if(lote!=null && codigo!=null){
			Vector variantes = lote.getVariantes();
			if(variantes==null){
				return null;
			}
			VariantesVO variante;
			for(Enumeration e = variantes.elements(); e.hasMoreElements();){
				variante = (VariantesVO)e.nextElement();
				if(BasicTypesOperations.equals(codigo, variante.getCodigoVarianteLote())){
					return variante;
				}
			}
		}
		return null;
	}
	
	/**
	 * Método que devuelve el precio del concepto de una VariantesVO de un lote en base a sus código identificativos
	 * @param variante VariantesVO
	 * @param codigoUnitario Cadena con el código de la variante buscada
	 * @return PrecioUnitarioOfertaVO Objeto que define el precio de un concepto de una variante
	 */
	public static PrecioUnitarioOfertaVO buscarOfertaVarianteUnitario(VariantesVO variante, String codigoUnitario){
		// The first price whose concept code matches wins. A null variant, code or price list
		// gives null.
		if(variante!=null && codigoUnitario!=null){
			Vector unitarios = variante.getPrecios();
			if(unitarios==null){
				return null;
			}
			PrecioUnitarioOfertaVO unitario;
			for(Enumeration e = unitarios.elements(); e.hasMoreElements();){
				unitario = (PrecioUnitarioOfertaVO)e.nextElement();
				if(BasicTypesOperations.equals(codigoUnitario, unitario.getCodConceptoLote())){
					return unitario;
				}
			}
		}
		return null;
	}
	
	/**
	 * Método que devuelve las plicas de la licitación que tienen una oferta para el lote
	 * @param codLote Cadena con el código del lote buscado
	 * @param empresasLicitacion Vector con objetos del lote
	 * @return null en otro caso
	 */
	public static Vector buscarEmpresasLote(String codLote, Vector empresasLicitacion){
		Vector empresasLote = new Vector();
		if(codLote!=null && empresasLicitacion !=null){
			Enumeration e = empresasLicitacion.elements();
			OfertaVO ofertaEmpresa;
			while(e.hasMoreElements()){
				ofertaEmpresa = (OfertaVO)e.nextElement();
				// "N" means the lot's calificacion is not checked; only calificacionPlica "1" is
				// required.
				if(OfertaUtils.buscarOfertaLote(ofertaEmpresa.getOfertasLote(), codLote, "N")!=null){
					empresasLote.add(ofertaEmpresa);
				}	
			}
		}
		// Returns null rather than an empty Vector when no company has an offer for the lot, so
		// callers must check for null.
		if(empresasLote.size()>0){
			return empresasLote;
		}
		return null;
	}

}
