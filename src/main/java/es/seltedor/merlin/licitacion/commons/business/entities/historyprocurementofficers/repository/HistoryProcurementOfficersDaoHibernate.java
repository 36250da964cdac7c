/*
 * Implements the DAO through a Spring HibernateTemplate, which setTemplate must supply before any
 * other call is made. The key and expediente lookups run named queries, binding parallel arrays of
 * parameter names and values. Both throw RegistroNoEncontradoException when nothing matches. The
 * substitute check turns an empty result into false, and the official-type listing builds a
 * criteria query instead.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historyprocurementofficers.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.historyprocurementofficers.HistoryProcurementOfficers;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.ComponenteMesaVO;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class HistoryProcurementOfficersDaoHibernate implements
		HistoryProcurementOfficersDao {

	private HibernateTemplate template;

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}
	
	

	/**
	 * Sets only the two inherited key fields and the member; every other field stays null. The
	 * object is saved at once, and the same instance is returned.
	 */
	public HistoryProcurementOfficers create (Integer IdExpediente, Integer tipoMiembro, String nifMiembro){
		
		HistoryProcurementOfficers objeto = new HistoryProcurementOfficers();
		objeto.setIdExpediente(IdExpediente);
		objeto.setTipoOficial(tipoMiembro);
		objeto.setMiembro(nifMiembro);
		
		template.save(objeto);
		
		return objeto;
		
	}

	public void delete(HistoryProcurementOfficers objeto){
		template.delete(objeto);
	}

	
	public HistoryProcurementOfficers findByPrimaryKey(Integer IdExpediente,
			Integer tipoMiembro) throws RegistroNoEncontradoException{
		
		
		// Each name must sit at the same index as its value and must match a parameter declared in
		// findHPOByPrimaryKey.
		String[] parametros = new String[2];
		Object[] valores = new Object[2];
		parametros[0] = "idExpediente";
		parametros[1] = "tipoMiembro";
		
		valores[0] = IdExpediente;
		valores[1] = tipoMiembro;
		
		List lista = template.findByNamedQueryAndNamedParam("findHPOByPrimaryKey", parametros, valores);	
		
		// When several rows come back, only the first is returned. An empty result becomes an
		// exception, never null.
		if (!lista.isEmpty()){
			
			return (HistoryProcurementOfficers)lista.get(0) ;					
			
		}else{		
			
			// The key is reported as both values joined by a space; for example, expediente 12
			// with type 3 gives "12 3".
			throw new RegistroNoEncontradoException("No encontrado HistoryProcurementOfficers por clave primaria ",IdExpediente+" "+tipoMiembro);	
		}
		
		
		
		
	}
	
	 public void update(HistoryProcurementOfficers objeto){
	        template.update(objeto);
	    }

	/**
	 * Returns the named query's raw list unchanged. No matches raise an exception instead of
	 * returning an empty list.
	 */
	public List findByIdExpediente(Integer idExpediente) throws RegistroNoEncontradoException {
		
		String[] parametros = new String[1];
		Object[] valores = new Object[1];
		parametros[0] = "idExpediente";
		
		valores[0] = idExpediente;
		
		List lista = template.findByNamedQueryAndNamedParam("findHPOByIdExpediente", parametros, valores);
		
		if (!lista.isEmpty()){
			
			return lista;
			
		}else{
			
			throw new RegistroNoEncontradoException("No encontrado HistoryProcurementOfficers por id expediente ",idExpediente.toString());	
		}
		
	}

	
	public boolean yaEsMiembroIdentificado(Integer IdExpediente,
			String dni,boolean aperTec) {
		
		// Starts true and is cleared only when the selected query returns no rows.
		boolean encontrado = true;
		List lista = null;

		/*
         * aperTec indica si se busca entre los sustitutos de la apertura técnica
         * (findSustitutoMesa1) o de la apertura económica (findSustitutoMesa2).
         */
	        String[] parametros = new String[2];
	        Object[] valores = new Object[2];
	        parametros[0] = "idExpediente";
	        parametros[1] = "dni";	        
	        valores[0] = IdExpediente;
	        valores[1] = dni;	        
	       
	        if (aperTec){
	        	lista = template.findByNamedQueryAndNamedParam("findSustitutoMesa1", parametros, valores);	
	        	
	        }else{
	        	
	        	lista = template.findByNamedQueryAndNamedParam("findSustitutoMesa2", parametros, valores);	
	        }
	        
			
				

		
		if (lista.isEmpty()){
			encontrado = false;
		}		
		
		return encontrado;
		
		
		
	}
	
	@Override
	   public List<ComponenteMesaVO> findByOfficerType(final Integer idOfficerType) {
	       
	       final DetachedCriteria dc = DetachedCriteria.forClass(HistoryProcurementOfficers.class);
	       // A null or negative type adds no restriction, so every record is listed. For example,
	       // -1 returns all records, while 0 returns only those with tipoOficial 0.
	       if (idOfficerType != null && idOfficerType >= 0) {
	           dc.add(Restrictions.eq("tipoOficial", idOfficerType));           
	       }
	       // findByCriteria yields a raw List, which is assigned unchecked to the typed result.
	       final List<ComponenteMesaVO> salida =  this.template.findByCriteria(dc);
	
	       return salida;
	
	   }

	
	
}
