/*
 * Implements InvitedTenderers persistence on a HibernateTemplate that must be set through
 * setTemplate before use. Most lookups run named queries from the Hibernate mappings, passing
 * parameter names and values as parallel arrays. Three finders instead build HQL text with
 * positional ? markers, whose values are collected in a list in the same order, and two of those
 * splice in a current-date expression from the Adaptador. Single-record finders throw
 * RegistroNoEncontradoException on a miss, while list finders return the template's result as is.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.InvitedTenderers;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class InvitedTenderersDaoHibernate implements InvitedTenderersDao
{
	private HibernateTemplate template;
	/**
	 * Obtained from FactoriaAdaptador when each DAO instance is built; used only to supply the
	 * current-date text in the HQL finders.
	 */
	private Adaptador adpt = FactoriaAdaptador.getAdaptador();
	
	public void setTemplate (HibernateTemplate template){
		this.template = template;
	}
	
	/**
	 * Saves a record holding only the two key fields; every other property is left unset.
	 */
	public InvitedTenderers create(Integer IdExpediente, String Cifemp){
		InvitedTenderers objeto = new InvitedTenderers();
		objeto.setIdExpediente(IdExpediente);
		objeto.setCifEmp(Cifemp);
		
		template.save(objeto);
		return objeto;
	}
	
	public InvitedTenderers create(Integer IdExpediente, String Cifemp,
						 String Numregcont, String Razonsocial, 
						 String noticeEmail) {

		InvitedTenderers objeto = new InvitedTenderers();
		objeto.setIdExpediente(IdExpediente);
		objeto.setCifEmp(Cifemp);
		objeto.setNumRegCont(Numregcont);
		objeto.setRazonSocial(Razonsocial);
		objeto.setNoticeEmail(noticeEmail);
		
		template.save(objeto);
		return objeto;
	}
	
	public InvitedTenderers findByPrimaryKey(Integer IdExpediente, String Cifemp) 
	 		   throws RegistroNoEncontradoException
	{
		InvitedTenderers objeto;
		// Index 0 of each array binds idExpediente and index 1 binds cif in the
		// findInvitedByPrimaryKey named query.
		String[] parametros = new String[2];
		Object[] valores = new Object[2];
		parametros[0] = "idExpediente";
		parametros[1] = "cif";
		valores[0] = IdExpediente;
		valores[1] = Cifemp;

		List lista = template.findByNamedQueryAndNamedParam("findInvitedByPrimaryKey",parametros, valores);
		if (!lista.isEmpty()) {
			// If several rows come back, only the first is returned.
			objeto = (InvitedTenderers)lista.get(0);
		}
		else {
			// The key is reported as the id and cif joined by a space, e.g. 42 and ABC give 42
			// ABC.
			throw new RegistroNoEncontradoException ("No encontrado InvitedTenderers por clave primaria ", (IdExpediente.toString()+ " "+ Cifemp));
		}
		return objeto;	
	
	}
	
	public void update(InvitedTenderers objeto){
		template.update(objeto);
	}
	
	public void delete(InvitedTenderers objeto){
		template.delete(objeto);
	}
	
	public List findByIdExpediente(Integer IdExpediente){
		String[] parametros = new String[1];
		Integer[] valores   = new Integer[1];	
		parametros[0] = "idExpediente";
		valores[0]   = IdExpediente;
		List lista = template.findByNamedQueryAndNamedParam("findInvitedByExp",parametros, valores);	
		
		return lista;
	}
	
	// Obtiene el numero de invitaciones que han sido consideradas como validas
	// porque empresas han indicado que participaran
	public int findNumInvitedAcceptByExp (Integer idExpediente) {

		String[] parametros = new String[1];
		Integer[] valores   = new Integer[1];	
		parametros[0] = "idExpediente";
		valores[0]   = idExpediente;
		List resultado = template.findByNamedQueryAndNamedParam("findNumInvitedAcceptByExp",parametros, valores);
		// The first row is cast to Long, so the named query must return one numeric row; an empty
		// result throws IndexOutOfBoundsException here.
		Long valor = (Long)resultado.get(0);

		return valor.intValue();
	}
	
	// Obtiene el numero de participantes empresas que han sido consideradas como validas
	// porque empresas han indicado que participaran y pueden subir ofertas por telem una vez notificado lo anterior
	public int findNumTelemAceptByExp (Integer idExpediente) {

		String[] parametros = new String[1];
		Integer[] valores   = new Integer[1];	
		parametros[0] = "idExpediente";
		valores[0]   = idExpediente;
		// Same single-row Long pattern as findNumInvitedAcceptByExp, against its own named query.
		List resultado = template.findByNamedQueryAndNamedParam("findNumTelemAceptByExp",parametros, valores);
		Long valor = (Long)resultado.get(0);

		return valor.intValue();
	}
	
    public InvitedTenderers findByIdExpedienteWithoutAnswer (Integer IdExpediente, String sumaHash, boolean Invitacion)
    					   	throws RegistroNoEncontradoException {

		String[] parametros = new String[1];
		Long[] valores   = new Long[1];	
		parametros[0] = "idExpediente";
		// This named query binds the id as a Long, unlike the Integer used by the other finders.
		valores[0]   = new Long(IdExpediente.intValue());
		List lista = template.findByNamedQueryAndNamedParam("findInvitedByExpWithoutAnswer", parametros, valores);
		InvitedTenderers invitada = null;
		// Returns the first candidate, in query order, whose joined hashes equal sumaHash exactly;
		// compareTo returning 0 means identical text.
		for (int i=0; i<lista.size(); i++ ) {
			invitada = (InvitedTenderers)lista.get(i);
			if (Invitacion) {
				// Invitation mode joins the tender TIN hash, the notice mail hash and the
				// invitation CRC as strings, e.g. a1, b2 and c3 match only a1b2c3; a null part is
				// joined as the text null.
				if ((invitada.getHashTenderTin()+invitada.getHashNoticeMail()+invitada.getCrcInvitation()).compareTo(sumaHash)==0)
					return invitada;

			} else {
				// Notification mode ends the string with the e-notification CRC instead.
				if ((invitada.getHashTenderTin()+invitada.getHashNoticeMail()+invitada.getCrcEnotification()).compareTo(sumaHash)==0)
					return invitada;
			}
      	}
		// Reached when the expediente has no candidates or none matches; the message records the
		// hash and the mode.
		throw new RegistroNoEncontradoException ("No encontrado InvitedTenderers por hash "+ sumaHash+" para invitacion= "+Invitacion, 
												(IdExpediente.toString()));
    }
        
	public void deleteByIdExp(Integer idExpediente) {    	
    	
      	String[] parametros = new String[1];
      	Object[] valores = new Object[1];
      	
 		parametros[0] = "idExpediente";
 		valores[0] = idExpediente;
	    
     	// Loads all invitations with the same named query as findByIdExpediente and deletes them
     	// one entity at a time through deleteAll; an expediente with none deletes nothing.
     	List lotes = template.findByNamedQueryAndNamedParam("findInvitedByExp",parametros, valores);
      	template.deleteAll(lotes);
    }
    
    /**
     * Obtiene los tenderers avisados antes de la fecha limite que aun no han notificado su participacion
     * @param fechaLimite
     * @return
     */
    public List<InvitedTenderers> findTendersOverAnswerNotification(Date fechaLimite) {

    	StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		// Joins CallForTenders and ContractType so that only expedientes whose contract type
		// accepts invitations and whose extended submission deadline has not passed qualify.
		query.append("Select a ");
		query.append("FROM InvitedTenderers a, CallForTenders b, ContractType c ");
		query.append("WHERE  a.dateEmail is not null ");
		
		// A null fechaLimite drops the date bound; its value is added to params only alongside its
		// marker, which keeps markers and values aligned.
		if (fechaLimite!=null){
			query.append(" and a.dateEmail < ? ");
			params.add(fechaLimite);		
		}
		
		query.append(" and a.idExpediente= b.idExpediente and b.procAdj = c.idContractType  and c.aceptaInvitaciones = 'S' ");
		// A null notificationSubmitted counts as not yet submitted.
		query.append("and (a.notificationSubmitted is null or a.notificationSubmitted <> 'S') "); 	
		// The current date is appended as text from the Adaptador, not bound, so it adds no entry
		// to params.
		query.append("and b.fecAmpPlazoPresen >= "+adpt.sysdate());
		
		List<InvitedTenderers> lista = (List<InvitedTenderers>) template.find(query.toString(),params.toArray());

		return lista;						
	
    }
    
    
    /**
	 * Obtiene los tenderers del expediente que no han notificado que participan, con el plazo de presentacion aun abierto
	 * @return
	 */
	public List<InvitedTenderers> findTendersByExpNoNotifSubmited(int idExpediente) {
	
		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		query.append("Select a ");
		query.append("FROM InvitedTenderers a, CallForTenders b, ContractType c ");
		query.append("WHERE a.idExpediente = b.idExpediente and b.procAdj = c.idContractType  ");		
		query.append("and a.idExpediente= ? ");
		params.add(idExpediente);
		query.append("and c.aceptaInvitaciones = 'S'  and (a.notificationSubmitted is null or a.notificationSubmitted <> 'S') "); 	
		query.append("and b.fecAmpPlazoPresen >= "+adpt.sysdate());
		
		List<InvitedTenderers> lista = (List<InvitedTenderers>) template.find(query.toString(),params.toArray());

		return lista;						
	}			
	
	public List<InvitedTenderers> findInvitedByIdExpAcceptNotWithoutSend (Integer idExpediente){
		String[] parametros = new String[1];
		Object[] valores   = new Object[1];	
		parametros[0] = "idExpediente";
		valores[0]   = idExpediente;
		// Unchecked cast: the element type depends on the select clause of the named query.
		List<InvitedTenderers> invitadas = (List<InvitedTenderers>)template.findByNamedQueryAndNamedParam
									("findInvitedByIdExpAcceptNotWithoutSend",parametros, valores);
		return invitadas;
	}
	
	/**
	 * Obtiene las invitaciones a concurso en las que la empresa se ha bajado del 
	 * lote por tener ofertas en otros
	 * @param idExpediente
	 * @return
	 */
	public List<InvitedTenderers> findInvTendWithoutTender (Integer idExpediente){
		String[] parametros = new String[1];
		Integer[] valores   = new Integer[1];	
		parametros[0] = "idExpediente";
		valores[0]   = idExpediente;
		List<InvitedTenderers> empresas = (List<InvitedTenderers>)template.findByNamedQueryAndNamedParam
									("findInvTendWithoutTender",parametros, valores);
		return empresas;
	}
	
	/**
	 * Obtiene los tenderers que estaban invitados y que ha sido rechazados en el concurso padre
	 * @param idExpPadre
	 * @param idExpediente
	 * @return
	 */
	public List<InvitedTenderers> findInvitedAndRejectedInFather (Long idExpPadre, int idExpediente) {

		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		query.append("Select a ");
		// Invitations of idExpediente are paired with tenders of the parent expediente in estado R
		// on equal numRegCont, so a company with several such tenders can appear more than once.
		query.append("FROM InvitedTenderers a, Tenders b ");
		query.append("WHERE b.idExpediente = ? ");
		// The Long parent id is narrowed with intValue before binding; a null idExpPadre is bound
		// as null.
		params.add(idExpPadre != null ? Integer.valueOf(idExpPadre.intValue()) : null);
		query.append(" and b.estado = 'R' ");
		query.append(" and a.idExpediente = ? ");
		params.add(idExpediente);
		query.append(" and a.numRegCont = b.numRegCont ");
		
		List<InvitedTenderers> lista = (List<InvitedTenderers>) template.find(query.toString(),params.toArray());

		return lista;
		
	}
}
