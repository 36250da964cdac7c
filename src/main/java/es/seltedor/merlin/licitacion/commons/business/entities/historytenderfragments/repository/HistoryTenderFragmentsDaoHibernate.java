/*
 * Stores and reads HistoryTenderFragments through a Spring HibernateTemplate, which must be
 * injected with setTemplate before any other call. create, update and delete hand the object
 * straight to the template. findByPrimaryKey runs a named query inside a session callback, so the
 * fragment can be initialised while the session is open. findByCriteria adds an equality filter
 * only for the arguments that are set. Both finders report absence by throwing
 * RegistroNoEncontradoException instead of returning null or an empty list.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragments.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragments.HistoryTenderFragments;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class HistoryTenderFragmentsDaoHibernate implements HistoryTenderFragmentsDao, HeavyFields<HistoryTenderFragments> {

	private HibernateTemplate template;
	
    public void setTemplate(HibernateTemplate nuevoTemplate) {
        this.template = nuevoTemplate;
    }


	public HistoryTenderFragments create(HistoryTenderFragments htf) {
		template.save(htf);
		return htf;
	}
	
	public void delete(HistoryTenderFragments objeto) {
		template.delete(objeto);
	}

	public HistoryTenderFragments findByPrimaryKey(final Long tenderId, final String Sobre,
			final Integer Cont, final String Puestocomponente, final Integer IdExpediente,
			final String Cifemp) throws RegistroNoEncontradoException {

		// Names and values are paired by index, so position i in one array must match position i
		// in the other. Each name must be a parameter of the named query.
		String[] parametros = new String[6];
		Object[] valores = new Object[6];
		parametros[0]="tenderId";
		parametros[1]="sobre";
		parametros[2]="cont";
		parametros[3]="puesto";
		parametros[4]="idExpediente";
		parametros[5]="cifEmp";
		valores[0]=tenderId;
		valores[1]=Sobre;
		valores[2]=Cont;
		valores[3]=Puestocomponente;
		valores[4]=IdExpediente;
		valores[5]=Cifemp;
		HistoryTenderFragments htf = (HistoryTenderFragments) template.execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException,
			SQLException {
				HistoryTenderFragments result=null;
				Query queryObject=session.getNamedQuery("findHTenderFragmentByPrimaryKey");
				for (int i=0;i<parametros.length && i<valores.length;i++){
					queryObject.setParameter(parametros[i], valores[i]);
				}
				List<HistoryTenderFragments>lista=queryObject.list();
				// Only a list holding exactly one non-null row is accepted. Zero rows, or two or
				// more, leave result null, which the code below turns into an exception.
				if (lista!=null && lista.size()==1 && lista.get(0)!=null) {
					result=lista.get(0);
					// This runs inside the callback because Hibernate cannot load a lazy fragment
					// once the session has closed.
					initializeHeavyFields(result);
				}
				return result;
			}
		});
		// The detail string lists the key in the order IdExpediente, Cifemp, Sobre, Cont,
		// Puestocomponente.
		if (htf==null) 
			throw new RegistroNoEncontradoException(
					"No encontrado TendersFragments por clave primaria",
					IdExpediente+" "+Cifemp+" "+Sobre+" "+Cont+" "+Puestocomponente				
					);
		else return htf;
	}

	public void update(HistoryTenderFragments objeto) {
		template.update(objeto);		
	}

	/**
	 * Forces the fragment property to load. It works only on an object attached to an open
	 * session, as in the callback above.
	 */
	public void initializeHeavyFields(HistoryTenderFragments object) {
		Hibernate.initialize(object.getFragmento());
	}



	public List<HistoryTenderFragments> findByCriteria(
			Long tenderId, String Sobre, Integer Cont,
			String Puestocomponente, Integer IdExpediente, String Cifemp) 
			throws RegistroNoEncontradoException {
		DetachedCriteria dc=DetachedCriteria.forClass(HistoryTenderFragments.class);


		// A null or negative number, or a string that BasicValidations.isEmpty accepts, leaves
		// that column unfiltered. For example, tenderId 7 with Cont -1 and the rest null filters
		// on tenderId 7 alone, and all six unset returns every row.
		if (tenderId!=null && tenderId>= 0) {						
			dc.add(Restrictions.eq("tenderId", tenderId));			
		}
		
		if (!BasicValidations.isEmpty(Sobre)) {						
			dc.add(Restrictions.eq("sobre", Sobre));			
		}
		if (Cont!=null && Cont>= 0) {						
			dc.add(Restrictions.eq("cont", Cont));			
		}
		if (!BasicValidations.isEmpty(Puestocomponente)) {						
			dc.add(Restrictions.eq("puestoComponente", Puestocomponente));			
		}

		if (IdExpediente!=null && IdExpediente>= 0) {						
			dc.add(Restrictions.eq("idExpediente", IdExpediente));			
		}
		

		if (!BasicValidations.isEmpty(Cifemp)) {						
			dc.add(Restrictions.eq("cifEmp", Cifemp));			
		}
		// An empty or null result is turned into the exception, so callers never receive an empty
		// list.
		List lista=template.findByCriteria(dc);
		if (lista==null || lista.isEmpty()) throw new RegistroNoEncontradoException (
				"findByCriteria() No existen fragmentos de ofertas historicos"
		);
		else return lista;
	}
	

	
	
}
