/*
 * Hibernate implementation of HistoryTenderLotsDao that forwards every operation to a
 * HibernateTemplate, which setTemplate must supply before any other method runs. Writes map one to
 * one onto the template's save, update, delete and saveOrUpdateAll. findByPrimaryKey runs a named
 * query with five named parameters. findByCriteria builds a DetachedCriteria that restricts only
 * on the filters actually supplied. Both lookups throw RegistroNoEncontradoException when nothing
 * matches.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderlots.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderlots.HistoryTenderLots;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Implementación por Hibernate de la clase encargada de la persistencia de
 * datos de la copia de presentación de ofertas de los lotes
 */
public class HistoryTenderLotsDaoHibernate implements HistoryTenderLotsDao {

    /**
     * Plantilla para el acceso a hibernate.
     */
    private HibernateTemplate template;

    /**
     * @param template Plantilla para el acceso a hibernate.
     */
    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }	
	
	@Override
	public HistoryTenderLots create(HistoryTenderLots htl) {

		// save makes htl persistent, and the same instance is returned, so callers keep working
		// with the object they passed in.
		template.save(htl);
		
		return htl;
		
	}
	
	@Override
	public void delete(HistoryTenderLots objeto) {

		template.delete(objeto);
		
	}

	@Override
	public HistoryTenderLots findByPrimaryKey(Long tenderId, String Codigolote, Integer IdExpediente, String Cifemp, Integer Variante) throws RegistroNoEncontradoException {
		// The two arrays are paired by index: parametros[i] names the query parameter that
		// receives valores[i]. Reordering one array without the other binds values to the wrong
		// parameters.
		String[] parametros = new String[5];
		Object[] valores = new Object[5];
		
        parametros[0] = "idExpediente";
        parametros[1] = "cif";
        parametros[2] = "codLote";
        parametros[3] = "variante";
        parametros[4] = "tenderId";
        valores[0]=IdExpediente;
        valores[1]=Cifemp;
        valores[2]=Codigolote;
        valores[3]=Variante;
        valores[4]=tenderId;
		
		List lista = template.findByNamedQueryAndNamedParam("findHTenderLotByPrimaryKey", parametros, valores);
		
		// If several rows match, only the first is returned. An empty result raises the exception,
		// with the five key values joined by spaces as its detail text.
		if(!lista.isEmpty()) {
			return (HistoryTenderLots) lista.get(0);
		} else {
        throw new RegistroNoEncontradoException("No encontrado HistoryTenderLots por clave primaria ", 
        		tenderId+" "+IdExpediente.toString()+" "+Cifemp+" "+Codigolote+" "+Variante.toString());
		}
		
	}

	@Override
	public void update(HistoryTenderLots objeto) {
		
		template.update(objeto);
	}

	@Override
	public void guardaTodos(List datos){
		// saveOrUpdateAll inserts the elements that are not yet persistent and updates the others,
		// all in one call for the whole list.
		template.saveOrUpdateAll(datos);
	}
	
	@Override
	public List<HistoryTenderLots> findByCriteria(Long tenderId, String Codigolote, Integer IdExpediente, String Cifemp, Integer Variante) throws RegistroNoEncontradoException {

		DetachedCriteria dc = DetachedCriteria.forClass(HistoryTenderLots.class);

		// A filter is added only when a value is supplied: a null or negative number, or a string
		// that BasicValidations.isEmpty rejects, leaves that column unrestricted, so -1 works as a
		// wildcard. Example: tenderId=7 with every other argument null yields the single
		// restriction tenderId = 7, and all arguments null select every row.
		if (tenderId != null && tenderId >= 0) {
		    dc.add(Restrictions.eq("tenderId",tenderId));
		}
		
		if (!BasicValidations.isEmpty(Codigolote)) {
		    dc.add(Restrictions.eq("codigoLote",Codigolote));
		}
		if (IdExpediente != null && IdExpediente >= 0) {
		    dc.add(Restrictions.eq("idExpediente",IdExpediente));
		}
		
		if (!BasicValidations.isEmpty(Cifemp)) {
		    dc.add(Restrictions.eq("cifEmp",Cifemp));
		}
		if (Variante != null && Variante >= 0) {
		    dc.add(Restrictions.eq("variante",Variante));
		}

		List lista = template.findByCriteria(dc);
		
		// No match is reported by exception, never by an empty list, so callers handle "none
		// found" by catching RegistroNoEncontradoException.
		if (lista == null || lista.isEmpty()) {
			throw new RegistroNoEncontradoException("findByCriteria() No existen lotes de ofertas historicos");
		}
		
		return lista;
	}
}
