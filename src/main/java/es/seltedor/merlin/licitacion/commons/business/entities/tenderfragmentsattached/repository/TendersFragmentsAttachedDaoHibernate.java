/*
 * Hibernate-backed store for attached tender fragments, built on the generic Spring/Hibernate DAO
 * and its shared HibernateTemplate. Both create methods save, flush and then clear the session, so
 * the returned object is detached and already carries its generated OID. findByPrimaryKey runs a
 * named query inside a session callback and loads the lazy fragment bytes before that session
 * closes. findBy builds a criteria query from whichever filters are non-null and returns fragments
 * in document order. delete flushes straight away so the row is removed when the call returns.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderfragmentsattached.repository;

import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderfragmentsattached.TendersFragmentsAttached;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Dao Hibernate para TendersFragmentsAttached.
 */

public class TendersFragmentsAttachedDaoHibernate extends
		SimpleSpringHibernateDao<TendersFragmentsAttached, Long> implements TendersFragmentsAttachedDao, HeavyFields<TendersFragmentsAttached> {

	// ---- static members -------------------------------------------
	private static final Logger _log = Logger
			.getLogger(TendersFragmentsAttachedDaoHibernate.class);

	// ---- instance members ------------------------------------------
	// no members.

	// ---- constructors ---------------------------------------------
	public TendersFragmentsAttachedDaoHibernate() {
		// Registers the entity class and its Long identifier type with the generic DAO.
		super(TendersFragmentsAttached.class, Long.class);
	}

	/**
	 * Sets no fragment bytes and no orderFragment, and findBy only returns rows whose
	 * orderFragment is non-null.
	 */
	public TendersFragmentsAttached create(Integer IdExpediente, String Cifemp,
			String Sobre, Long Cont, String Puestocomponente) {
		TendersFragmentsAttached objeto = new TendersFragmentsAttached();
		objeto.setIdExpediente(IdExpediente);
		objeto.setCifEmp(Cifemp);
		objeto.setSobre(Sobre);
		objeto.setIdDocumento(Cont);
		objeto.setPuestoComponente(Puestocomponente);
		HibernateTemplate template = getHibernateTemplate();
		// save returns the generated identifier, which is cast to the Long id type given to the
		// superclass.
		Long oid = (Long) template.save(objeto);
		template.flush();							 // execute sentence_ins immediately 
		objeto.setOid(oid);  						 // looks for OID generated in the INS sentence
		// clear evicts every object in the session, not only this one, so other entities loaded
		// earlier in the same session also become detached.
		template.clear(); 							 // dissociate that instance
		return objeto;
	}

	/**
	 * Passing a non-null orderFragment here is what lets findBy return the row later.
	 */
	public TendersFragmentsAttached create(Integer IdExpediente, String Cifemp, String Sobre, Long Cont, String Puestocomponente, byte[] Fragmento, Integer orderFragment) {
		TendersFragmentsAttached objeto = new TendersFragmentsAttached();
		objeto.setIdExpediente(IdExpediente);
		objeto.setCifEmp(Cifemp);
		objeto.setSobre(Sobre);
		objeto.setIdDocumento(Cont);
		objeto.setPuestoComponente(Puestocomponente);
		objeto.setFragmento(Fragmento);
		objeto.setOrderFragment(orderFragment);
		HibernateTemplate template = getHibernateTemplate();
		Long oid = (Long) template.save(objeto);
		template.flush();							 // execute sentence_ins immediately
		objeto.setOid(oid);  						 // looks for OID generated in the INS sentence
		template.clear(); 							 // dissociate that instance
		return objeto;
	}
		
	public TendersFragmentsAttached findByPrimaryKey(Integer idExpediente, String cifEmp, String sobre, Long documento, String puesto) throws RegistroNoEncontradoException {
		// Parameter names and values are parallel arrays, and the loop below binds them pair by
		// pair up to the shorter length.
		final String[] parametros = new String[5];
		final Object[] valores = new Object[5];
		parametros[0] = "idExpediente";
		parametros[1] = "difEmp";
		parametros[2] = "sobre";
		parametros[3] = "idDocumento";
		parametros[4] = "puesto";
		valores[0] = idExpediente;
		valores[1] = cifEmp;
		valores[2] = sobre;
		valores[3] = documento;
		valores[4] = puesto;
		
		HibernateTemplate template = getHibernateTemplate();
		// The callback runs with an open session, which initializeHeavyFields needs to load the
		// lazy fragment.
		TendersFragmentsAttached tf = (TendersFragmentsAttached) template.execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				TendersFragmentsAttached result = null;
				Query queryObject = session.getNamedQuery("findTenderFragmentAttachedByPrimaryKey");
				for (int i = 0; i < parametros.length && i < valores.length; i++) {
						queryObject.setParameter(parametros[i],valores[i]);
				}
				List<TendersFragmentsAttached> lista = queryObject.list();
				// Only a single non-null row counts as a match; zero rows or several rows leave
				// result null and lead to the exception below.
				if(lista != null && lista.size() == 1 && lista.get(0) != null){
					result = (TendersFragmentsAttached)lista.get(0);
					initializeHeavyFields(result);
				}
				return result;
			}
		});
		if(tf == null){
			// The key parts are joined with spaces, and any null part prints as "null".
			throw new RegistroNoEncontradoException("No encontrado TendersFragmentsAttached por clave primaria", idExpediente + " " + cifEmp + " " + sobre + " "  + documento + " " + puesto);
		}
		return tf;
	}
	
	/**
	 * Loads some objects that match the given conditions. This method may loads
	 * all stored objects: parameters are handled as filter conditions, not as
	 * mandatory values.
	 * 
	 * @return A List with the objects that match given conditions. The order in
	 *         the list is defined with next column precedence: cifEmp,
	 *         sobre, idDocumento, orderFragment
	 */
	public List<TendersFragmentsAttached> findBy(Integer idExpediente,
			String cifEmp, String[] sobres, Long cont, String puesto) {
		
		if(_log.isDebugEnabled()) _log.debug(".findBy() BEGIN");
		
		DetachedCriteria dc = DetachedCriteria.forClass(TendersFragmentsAttached.class);
		
		// Only fragments with an order are considered
		dc.add(Restrictions.isNotNull("orderFragment"));
		
		// Each null argument adds no restriction. For example, findBy(7, null, {"A","B"}, null,
		// null) matches idExpediente = 7 and sobre in (A, B), plus the non-null orderFragment
		// rule.
		if (idExpediente != null)
			dc.add(Restrictions.eq("idExpediente", idExpediente));
		if (cifEmp != null)
			dc.add(Restrictions.eq("cifEmp", cifEmp));
		if (sobres != null)
			dc.add(Restrictions.in("sobre", sobres));
		if (cont != null)
			dc.add(Restrictions.eq("idDocumento", cont));
		if (puesto != null)
			dc.add(Restrictions.eq("puestoComponente", puesto));

		// orderFragment is sorted last, so the fragments of one document come out in their stored
		// sequence.
		dc.addOrder(Order.asc("cifEmp"));
		dc.addOrder(Order.asc("sobre"));
		dc.addOrder(Order.asc("idDocumento"));
		dc.addOrder(Order.asc("orderFragment"));

		HibernateTemplate template = getHibernateTemplate();
		List<TendersFragmentsAttached> lst = (List<TendersFragmentsAttached>) template.findByCriteria(dc);
		
		// Logs 0 when the template returns null.
		if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy() END returning ").append(lst != null? lst.size(): 0).append(" elements").toString());
		
		return lst;
	}

	public void delete(TendersFragmentsAttached objeto) {
		HibernateTemplate template = this.getHibernateTemplate();
		template.delete(objeto);
		// The flush sends the DELETE at once rather than when the session ends.
		template.flush();
	}

	/**
	 * Must run while the session that loaded the object is still open, as in findByPrimaryKey's
	 * callback; otherwise the fragment cannot be fetched.
	 */
	public void initializeHeavyFields(TendersFragmentsAttached object) {
		// initialize lazy fields
		Hibernate.initialize(object.getFragmento());
	}

}
