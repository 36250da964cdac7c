package es.seltedor.merlin.licitacion.commons.business.entities.historytenderunitcosts.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.historytenderunitcosts.HistoryTenderUnitCosts;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Clase HistoryTenderUnitCostsDaoHibernate que proporciona métodos para crear,
 * actualizar, borrar y consultar una unidad de concepto de una 
 * oferta de un expediente.
 */
public class HistoryTenderUnitCostsDaoHibernate implements
		HistoryTenderUnitCostsDao {

	/**
	 * Objeto que proporciona acceso a los servicios que proporciona Hibernate
	 */
	private HibernateTemplate template;
	
	
	public HistoryTenderUnitCosts create(HistoryTenderUnitCosts tuc) {
		// Hibernate's save sets the generated identifier on tuc itself, so the same instance is
		// returned.
		template.save(tuc);
		return tuc;
	}
	
	/**
	 * 
	 * @param id_sobre tenderId al que pertenece la oferta de la que se consulta una unidad de concepto 
	 * @param Codigolote Identificador del lote de la unidad de concepto que hay que recuperar
	 * @param Variante Identificador de la variante de la unidad que hay que recuperar
	 * @param Codigoconcepto Identificador del concepto de la unidad que hay que recuperar 
	 * @return la unidad de concepto encontrada
	 * @throws RegistroNoEncontradoException si no se encuentra exactamente una unidad de concepto
	 */
	public HistoryTenderUnitCosts findByPrimaryKey(Long id_sobre, String Codigolote, Integer Variante, Integer Codigoconcepto)
	        throws RegistroNoEncontradoException {
		
		// Each name must match a named parameter of the query findHTenderUnitCostByPrimaryKey and
		// pairs with the value at the same index in valores.
		String[] parametros = new String[4];
		Object[] valores = new Object[4];
		
		parametros[0] = "tenderId";
		parametros[1] = "codLote";
		parametros[2] = "var";
		parametros[3] = "codConcepto";
		
		valores[0] = id_sobre;
		valores[1] = Codigolote;
		valores[2] = Variante;
		valores[3] = Codigoconcepto; 
		
		List lista = template.findByNamedQueryAndNamedParam("findHTenderUnitCostByPrimaryKey", 
				                                parametros,
				                                valores);
		
		// Zero rows, several rows or a single null row are all treated as not found.
		if (lista != null && lista.size() == 1 && lista.get(0) != null)
			return (HistoryTenderUnitCosts) lista.get(0);
		else {
			// The detail text calls toString on id_sobre, Variante and Codigoconcepto, so these
			// must be non-null whenever this branch runs.
			throw new RegistroNoEncontradoException(
					"No encontrado TenderUnitCosts por clave primaria ",
					id_sobre.toString() + " " + Variante.toString() + " " + Codigoconcepto.toString());
		}	
	}

	public void update(HistoryTenderUnitCosts objeto) {
		template.update(objeto);
	}

	public void delete(HistoryTenderUnitCosts objeto) {
		template.delete(objeto);
	}

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}
	
}
