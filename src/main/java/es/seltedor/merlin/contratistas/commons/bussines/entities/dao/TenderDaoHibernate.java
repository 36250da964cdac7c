/*
 * Reads Tender entities with HQL through the inherited Hibernate template. Each tender is selected
 * together with its economic operator and offer state, and both are set back onto the tender. The
 * per-operator listing swaps a "PP" state for a new CallStatus described as "Oferta Presentada".
 * The lookup by id throws RegistroNoEncontradoException unless exactly one row matches.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CallStatus;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Tender;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TenderDaoHibernate extends BaseDaoHibernate implements TenderDao {

	@Override
	public List<Tender> buscarOfertas(Long idOperadorEconomico)
			throws Exception {
		List<Tender> listaResultados = new ArrayList<Tender>();
		try{
	        
	        StringBuffer query = new StringBuffer();
	        List<Object> params = new ArrayList<Object>();
	        // Each row is an Object[] of tender, operator and state. Path selects like
	        // t.operadorEconomico are implicit inner joins in HQL, so tenders missing either
	        // association are not returned.
	        query.append("Select t,t.operadorEconomico, t.estadoOferta ");
	        query.append("FROM Tender as t ");
	        query.append("WHERE t.operadorEconomico.identificador = ? ");               
	        params.add(idOperadorEconomico);
	        List lista = this.getHibernateTemplate().find(query.toString(),params.toArray());

			
		    Iterator it = lista.iterator();
		    while (it.hasNext()){
		    	Object [] x=(Object [])it.next() ;
				Tender oferta=(Tender)x[0];
				EconomicOperator operadorEconomico = (EconomicOperator) x[1];
				oferta.setOperadorEconomico(operadorEconomico);
				CallStatus estado=(CallStatus)x[2];
				// The loaded CallStatus is left untouched; instead the tender gets a new object
				// with code "PP" and "Oferta Presentada" in both the ES and GL descriptions.
				if (estado.getCodigo().compareTo("PP")==0){
					//Esto lo hago para cambiar la descripcion del estado a oferta presentada.
					CallStatus nuevoEstado = new CallStatus();
					nuevoEstado.setCodigo("PP");
					nuevoEstado.setDescripcionES("Oferta Presentada");
					nuevoEstado.setDescripcionGL("Oferta Presentada");
					oferta.setEstadoOferta(nuevoEstado);
				}else{
					oferta.setEstadoOferta((CallStatus)x[2]);
				}
					listaResultados.add(oferta);
				
		    }
			return listaResultados;				
		}catch(Exception e){
			 throw e;
		}
	}

	@Override
	public Tender findByID(Long idOferta) throws Exception {
		Tender devolver=null;
		try{
				StringBuffer query = new StringBuffer();
			    List<Object> params = new ArrayList<Object>();
			    query.append("Select t, t.operadorEconomico, t.estadoOferta ");
			    query.append("FROM Tender as t ");
			    query.append("WHERE t.idTender = ? ");                 
			    params.add(idOferta);
				
				List lista = this.getHibernateTemplate().find(query.toString(),params.toArray());				
				if (lista==null||lista.size()!=1 || lista.get(0)==null) 					
					throw new RegistroNoEncontradoException("No encontrada Oferta por clave primaria " + idOferta.toString(), idOferta.toString()); 															
	
			    // The size check above leaves exactly one row, so this loop runs once and devolver
			    // ends up as that tender.
			    Iterator it = lista.iterator();
			    while (it.hasNext()){
			    	Object [] x=(Object [])it.next() ;
					Tender oferta=(Tender)x[0];
					oferta.setOperadorEconomico((EconomicOperator)x[1]);
					oferta.setEstadoOferta((CallStatus)x[2]);
					devolver = oferta;
			    }
				return devolver;			    
		}catch(Exception e){
			 throw e;
		}		
	}
}
