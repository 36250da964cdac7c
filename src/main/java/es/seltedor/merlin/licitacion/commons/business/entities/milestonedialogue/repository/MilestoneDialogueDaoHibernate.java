/*
 * Reads MilestoneDialogue rows through Spring's HibernateTemplate, with each method filtering by
 * case id in a different way. One method uses an HQL string with a bound case id and an inlined
 * current date, two use named queries with named parameters, and the rest use DetachedCriteria
 * built from fixed or optional restrictions. No method writes, and none keeps state between calls
 * apart from the shared adpt adapter and logger. findBy is the general search, and passing null
 * for one of its filters switches that filter off.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.TenderDaoHibernate;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.MilestoneDialogue;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.MilestoneDialogueStateEnum;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class MilestoneDialogueDaoHibernate extends
		SimpleSpringHibernateDao<MilestoneDialogue, Long> implements
		MilestoneDialogueDao {

	private static Logger _log = Logger.getLogger(TenderDaoHibernate.class);
	private Adaptador adpt = FactoriaAdaptador.getAdaptador();
		
	public MilestoneDialogueDaoHibernate() {
		super(MilestoneDialogue.class, Long.class);
	}

	@Override
	public List<MilestoneDialogue> dialogoEnCurso(Integer idExpediente) {
		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		query.append("SELECT md");
		query.append(" FROM MilestoneDialogue as md");
		query.append(" WHERE md.idExpediente=?");
				// The text from adpt.sysdate() is appended into the query itself rather than
				// bound, so a dialogue matches when the current date lies between
				// fechaInicioAmpliada and fechaFinPresentacionAmpliada, both ends included; only
				// the case id is a positional parameter.
				query.append(" AND md.fechaInicioAmpliada<=" + adpt.sysdate());
				query.append(" AND md.fechaFinPresentacionAmpliada>=" + adpt.sysdate());
		params.add(idExpediente);
		List<MilestoneDialogue> lista = getHibernateTemplate().find(query.toString(), params.toArray());
		return lista;
	}
	
	@Override
	public List<MilestoneDialogue> findDialogosByIdExp(Integer idExpediente) {
		List<MilestoneDialogue> dialogo = new ArrayList<MilestoneDialogue>();
		String parametro = new String();
		Object valor = new Object();
		parametro = "idExpediente";
		valor = idExpediente;
		// Binds idExpediente to the named parameter of the same name in query
		// eventosDialogoCompetitivo; the cast to the typed list is unchecked.
		dialogo = (List<MilestoneDialogue>) this.getHibernateTemplate()
				.findByNamedQueryAndNamedParam("eventosDialogoCompetitivo",parametro, valor);

		return dialogo;
	}

	@Override
	public MilestoneDialogue findFase(Integer idExpediente,String descripcion) throws SleException {
		List<MilestoneDialogue> lista = new ArrayList<MilestoneDialogue>();
		MilestoneDialogue fase = new MilestoneDialogue();
		String[] parametros = new String[2];
		Object[] valores = new Object[2];
		parametros[0] = "idExpediente";
		parametros[1] = "descripcion";
		valores[0] = idExpediente;
		valores[1] = descripcion;

			lista = (List<MilestoneDialogue>) this.getHibernateTemplate()
					.findByNamedQueryAndNamedParam("faseDialogoCompetitivo",parametros, valores);
			// With several matches only the first in query order is kept; with none, the freshly
			// built empty MilestoneDialogue is returned, so callers always get a non-null object
			// and must inspect its fields to detect a miss.
			if (lista != null && lista.size() > 0) {
				fase=lista.get(0);
			}

		return fase;
	}

	
	@Override
	public List<MilestoneDialogue> findDialogosFinalizadosByExp(Integer idExp) {
		List<MilestoneDialogue> dialogo = new ArrayList<MilestoneDialogue>();
		
			DetachedCriteria dc = DetachedCriteria
					.forClass(MilestoneDialogue.class);
			dc.add(Restrictions.eq("idExpediente", idExp));
			// Compares estado with the enum constant STATUS_FINALIZADO, so only finished dialogues
			// of the case are returned.
			dc.add(Restrictions.eq("estado",MilestoneDialogueStateEnum.STATUS_FINALIZADO));
			
			dialogo = getHibernateTemplate().findByCriteria(dc);

		return dialogo;	
	}



	@SuppressWarnings("unchecked")
	public List<MilestoneDialogue> findBy(
			final Integer idExpediente, final String estado,
			final Boolean baja, int startIndex, int count) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer().append(".findBy() BEGIN"));
		}

		DetachedCriteria dc = DetachedCriteria
				.forClass(MilestoneDialogue.class);
		if (idExpediente != null) {
			dc.add(Restrictions.eq("idExpediente", idExpediente));
		}
		if (estado != null) {
			dc.add(Restrictions.eq("estado", estado));
		}
		// baja true keeps rows flagged "1"; false keeps rows flagged "0" or with no flag at all;
		// null adds no baja filter.
		if (baja != null) {
			if (baja.booleanValue()) {
				dc.add(Restrictions.eq("baja", 
						"1"));
			} else {
				dc.add(Restrictions.or(
						Restrictions.eq("baja", "0"),
						Restrictions.isNull("baja")));
			}
		}

		// Negative offsets are clamped to 0, while a negative count fetches every match and
		// ignores startIndex. Example: findBy(5, null, false, -3, 10) returns at most 10 active
		// dialogues of case 5, starting from the first row.
		if (startIndex < 0) {
			startIndex = 0;
		}
		List<MilestoneDialogue> lst;
		if (count >= 0) {
			lst = getHibernateTemplate().findByCriteria(dc, startIndex, count);
		} else {
			lst = getHibernateTemplate().findByCriteria(dc);
		}
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".findBy() END returning ")
					.append(lst != null ? lst.size() : 0).append(" elements")
					.toString());
		}
		return lst;
	}

	public void initializeHeavyFields(MilestoneDialogue object) {
		// Nothing
	}

}
