/*
 * Implements the lot operations over a Spring HibernateTemplate, which must be injected through
 * setTemplate before any other call. Creation builds a CallLots from the arguments and saves it.
 * Lookups go through named queries or detached criteria on the idExpediente property. The
 * single-row lookup fails unless exactly one row matches, while the list lookups return an empty
 * list when nothing matches. deleteByIdExp reuses findLotsByExp and remove to delete an
 * expediente's lots one by one.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository;

import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.CallLots;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallLotsDaoHibernate implements CallLotsDao {

	 // Get access to a log4j logger
    private static final Logger _log =
      Logger.getLogger(CallLotsDaoHibernate.class);
	
	/**
	 * Every method uses this template; it stays null, and each call fails, until setTemplate has
	 * run.
	 */
	private HibernateTemplate template;

	public CallLots create(Integer IdExpediente, String CodigoLote,
			String Objeto, Double Importe, String Clasificacion,
			String lotState,String PrecioUnitario) {
		
		CallLots objeto=new CallLots();
		
		objeto.setIdExpediente(IdExpediente);
		objeto.setCodigoLote(CodigoLote);
		objeto.setObjeto(Objeto);
		objeto.setImporte(Importe);
		objeto.setClasificacion(Clasificacion);
		objeto.setLotState(lotState);
		objeto.setPrecioUnitario(PrecioUnitario);
		
		template.save(objeto);
		
		return objeto;
	}

	/**
	 * The ImporteIva argument is stored as the maximum VAT amount through setImporteMaxIva, and
	 * Reglote is stored as the lot register number.
	 */
	public CallLots create(Integer IdExpediente, String CodigoLote, String Objeto, Double Importe,Double ImporteIva,Double ImporteMin,
							Double ImporteMinIva, String Clasificacion,	String PrecioUnitario, String lotState,Integer Reglote){
		
		CallLots objeto=new CallLots();
		
		objeto.setIdExpediente(IdExpediente);
		objeto.setCodigoLote(CodigoLote);
		objeto.setObjeto(Objeto);
		objeto.setImporte(Importe);
		objeto.setImporteMaxIva(ImporteIva);
		objeto.setImporteMin(ImporteMin);
		objeto.setImporteMinIva(ImporteMinIva);
		objeto.setClasificacion(Clasificacion);
		objeto.setPrecioUnitario(PrecioUnitario);
		objeto.setLotState(lotState);
		objeto.setRegLote(Reglote);
		
		// The instance passed to save is the one returned, so callers hold the object that was
		// just persisted.
		template.save(objeto);
		
		return objeto;
	}
	
	public CallLots findByPrimaryKey(Integer IdExpediente, String CodigoLote)
			throws RegistroNoEncontradoException {
		
		String[] parametros=new String[2];
		Object[] valores=new Object[2];
		
		CallLots objeto;
		List lista;
		
		parametros[0]="idExpediente";
		parametros[1]="codigoLote";
		
		valores[0]=IdExpediente;
		valores[1]=CodigoLote;

		// Each parameter name must match a named parameter of the findCallLotByPrimaryKey query,
		// and sits at the same index as its value.
		lista=template.findByNamedQueryAndNamedParam("findCallLotByPrimaryKey",parametros,valores);
		
		// Zero rows and more than one row are both reported as not found, so a duplicated key also
		// surfaces as RegistroNoEncontradoException.
		if (lista.size()==1){
			 objeto=(CallLots)lista.get(0);
		}else{
			throw new RegistroNoEncontradoException("No encontrado CallLots",IdExpediente.toString() + " "+ CodigoLote);
		}
		
		return objeto;
	}
	
	public Collection findByAwarded(String cifEmp, Integer idExpediente) throws RegistroNoEncontradoException {
		
		String[] parametros=new String[2];
		Object[] valores=new Object[2];
		
		List lista;
		
		parametros[0]="cifEmp";
		parametros[1]="idExpediente";
		
		valores[0]=cifEmp;
		valores[1]=idExpediente;

		lista = template.findByNamedQueryAndNamedParam("findByAwards",parametros,valores);
		
		// An empty result is replaced with a fresh ArrayList, so when no lot matches, callers get
		// an empty collection and no exception.
		if (!lista.isEmpty()) return lista;
		else return new ArrayList();
		

	}
	
	public List<CallLots> findLotsByExp(Integer idExpediente) {
		
		String[] parametros=new String[1];
		Object[] valores=new Object[1];
		
		List<CallLots> lista;
		
		parametros[0]="idExpediente";		
		valores[0]=idExpediente;

		
		lista=template.findByNamedQueryAndNamedParam("findCallLotsByExp",parametros,valores);
		
		if (!lista.isEmpty()) return lista;
		else return new ArrayList();
	}
	
	public Long countLotsByExp(Integer idExpediente) {
		
		if (_log.isDebugEnabled() ){
			_log.debug(new StringBuffer().append( ".countLotsByExp() BEGIN") );		    	
		}
		
		DetachedCriteria dc=DetachedCriteria.forClass(CallLots.class);
		
		// The rowCount projection makes the query return a count instead of lot rows.
		dc.setProjection(Projections.rowCount());
		
		// When idExpediente is null, no restriction is added, so the count covers every lot in the
		// table.
		if (idExpediente != null)
			dc.add(Restrictions.eq("idExpediente",idExpediente));
		
		List lst = template.findByCriteria(dc);
		
		// HibernateOperations.decodeCountResult turns the raw projection result list into a Long.
		Long result = HibernateOperations.decodeCountResult(lst); 
		 
		if (_log.isDebugEnabled() ){
			_log.debug(".countLotsByExp() END returning " + result);		    	
		}
		
      return result;
	}
	
	public void update(CallLots objeto) {
		template.update(objeto);		
	}

	public void remove(CallLots objeto) {
		template.delete(objeto);

	}

	/**
	 * This is the injection point for the HibernateTemplate, and it must run before any query,
	 * create, update or delete.
	 */
	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

	public void deleteByIdExp(Integer idExpediente)
			throws RegistroNoEncontradoException, SleException {
	
		List<CallLots> listaLotes = new ArrayList<CallLots>();
		
        // The query result replaces the empty list created above. For an expediente with no lots,
        // the loop runs zero times and nothing is deleted.
        listaLotes = findLotsByExp(idExpediente);
		
		// Each lot is deleted through its own template.delete call, not through one bulk
		// statement.
		for(CallLots lote : listaLotes){
        	remove(lote);
        }
	}
	
	/**
     * Recuperamos los lotes seleccionados (seleccionado = "S") del expediente.
     * @param idExpediente identificador del expediente
     * @return lista de lotes encontrados
     */
    public List<CallLots> findLotsBySonExp(Integer idExpediente) {
    	if (_log.isDebugEnabled() ){
            _log.debug(new StringBuffer().append( ".findLotsBySonExp() BEGIN") );		    	
        } 
    	 
    	 DetachedCriteria dc=DetachedCriteria.forClass(CallLots.class);
    	 
    	 // When idExpediente is null, this filter is skipped, while the "S" filter below always
    	 // applies, so the result holds the selected lots of every expediente.
    	 if (idExpediente != null){
    		 dc.add(Restrictions.eq("idExpediente", idExpediente));
    	 }
    	 
    	 dc.add(Restrictions.eq("seleccionado",  "S"));
    	 
    	 List lst = template.findByCriteria(dc);
    	 
    	 
    	 if (_log.isDebugEnabled() ){
             _log.debug(new StringBuffer().append( ".findLotsBySonExp() FIN ") );		    	
         }
    	 // The criteria result is returned as is, so an empty list comes back when nothing
    	 // matches.
    	 return lst; 
    }

}
