/*
 * Persists HistoryTenderFragmentsAttached on top of SimpleSpringHibernateDao, taking the
 * HibernateTemplate from getHibernateTemplate on each call. createH saves the object and copies
 * the generated id onto it. findByPrimaryKey runs a named query in a session callback and
 * initialises the fragment before the session closes. findByCriteria filters on whichever of five
 * arguments are set. Both finders throw RegistroNoEncontradoException when nothing suitable is
 * found.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragmentsattached.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragmentsattached.HistoryTenderFragmentsAttached;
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

public class HistoryTenderFragmentsAttachedDaoHibernate 
	extends SimpleSpringHibernateDao<HistoryTenderFragmentsAttached,Long> 
	implements HistoryTenderFragmentsAttachedDao, HeavyFields<HistoryTenderFragmentsAttached> {

	/**
	 * Passes the entity class and its Long id type to the base DAO.
	 */
	public HistoryTenderFragmentsAttachedDaoHibernate() {
		super(HistoryTenderFragmentsAttached.class, Long.class);
	}

	public HistoryTenderFragmentsAttached createH(HistoryTenderFragmentsAttached htf) {
		
		HibernateTemplate template = getHibernateTemplate();
		// save returns the generated identifier, which is cast to Long and stored through setOid.
		// Callers can then use the returned object's id without reloading it.
		Long oid =  (Long) template.save(htf);
		htf.setOid(oid);
		return htf;
	}
	
	public void delete(HistoryTenderFragmentsAttached objeto) {
		HibernateTemplate template = getHibernateTemplate();
		template.delete(objeto);		
	}

	public HistoryTenderFragmentsAttached findByPrimaryKey(final Long tenderId, final String Sobre,
			final Long idDocumento, final String Puestocomponente, final Integer IdExpediente,
			final String Cifemp) throws RegistroNoEncontradoException {

		// Each name at index i binds the value at the same index, and each name must be a
		// parameter of findHTenderFragmentAttachedByPrimaryKey.
		String[] parametros = new String[6];
		Object[] valores = new Object[6];
		parametros[0]="tenderId";
		parametros[1]="sobre";
		parametros[2]="idDocumento";
		parametros[3]="puesto";
		parametros[4]="idExpediente";
		parametros[5]="cifEmp";
		valores[0]=tenderId;
		valores[1]=Sobre;
		valores[2]=idDocumento;
		valores[3]=Puestocomponente;
		valores[4]=IdExpediente;
		valores[5]=Cifemp;
		
		HibernateTemplate template = getHibernateTemplate();		
		HistoryTenderFragmentsAttached htf = (HistoryTenderFragmentsAttached) template.execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException,
			SQLException {
				HistoryTenderFragmentsAttached result=null;
				Query queryObject=session.getNamedQuery("findHTenderFragmentAttachedByPrimaryKey");
				for (int i=0;i<parametros.length && i<valores.length;i++){
					queryObject.setParameter(parametros[i], valores[i]);
				}
				List<HistoryTenderFragmentsAttached>lista=queryObject.list();
				// A result is accepted only when the query returns exactly one non-null row. Zero
				// rows, or two or more, leave result null and lead to the exception below.
				if (lista!=null && lista.size()==1 && lista.get(0)!=null) {
					result=lista.get(0);
					// Initialising here, while the session is open, lets callers read the fragment
					// after execute has returned.
					initializeHeavyFields(result);
				}
				return result;
			}
		});
		// The detail string orders the key as IdExpediente, Cifemp, Sobre, idDocumento,
		// Puestocomponente.
		if (htf==null) 
			throw new RegistroNoEncontradoException(
					"No encontrado HistoryTendersFragmentsAttached por clave primaria",
					IdExpediente+" "+Cifemp+" "+Sobre+" "+idDocumento+" "+Puestocomponente				
					);
		else return htf;
	}

	
	/**
	 * Loads the lazily fetched fragment. It is called only from inside the session callback, where
	 * the object is still attached.
	 */
	public void initializeHeavyFields(HistoryTenderFragmentsAttached object) {
		Hibernate.initialize(object.getFragmento());
	}



	public List<HistoryTenderFragmentsAttached> findByCriteria(
			Long tenderId, String Sobre,
			String Puestocomponente, Integer IdExpediente, String Cifemp) 
			throws RegistroNoEncontradoException {
		DetachedCriteria dc=DetachedCriteria.forClass(HistoryTenderFragmentsAttached.class);


		// A null or negative number, or a string that BasicValidations.isEmpty accepts, adds no
		// restriction. For example, Sobre "A" with everything else null returns every attached
		// fragment in sobre "A" across all tenders.
		if (tenderId!=null && tenderId>= 0) {						
			dc.add(Restrictions.eq("tenderId", tenderId));			
		}
	
		if (!BasicValidations.isEmpty(Sobre)) {						
			dc.add(Restrictions.eq("sobre", Sobre));			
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
		


		// An empty or null result is reported as the exception, so a returned list always has at
		// least one element.
		List lista=getHibernateTemplate().findByCriteria(dc);
		if (lista==null || lista.isEmpty()) throw new RegistroNoEncontradoException (
				"findByCriteria() No existen fragmentos de documentos adjuntos"
		);
		else return lista;
	}
	
	
}
