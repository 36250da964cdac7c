/*
 * Implements the milestone evaluation lookups as Hibernate criteria queries run through the Spring
 * template inherited from SimpleSpringHibernateDao. Each finder builds a DetachedCriteria on
 * MilestoneEvaluation and adds equality, inequality or IN restrictions on idExpediente,
 * cifEmpresa, milestoneId and idEvaluacion. It then returns the matching rows, and calls share no
 * state apart from the logger.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.milestoneevaluation.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.TenderDaoHibernate;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.MilestoneDialogue;
import es.seltedor.merlin.licitacion.commons.business.entities.milestoneevaluation.MilestoneEvaluation;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.MilestoneDialogueVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class MilestoneEvaluationDaoHibernate extends SimpleSpringHibernateDao<MilestoneEvaluation,Long> implements MilestoneEvaluationDao {

     private static Logger _log = Logger.getLogger(TenderDaoHibernate.class);

    public MilestoneEvaluationDaoHibernate() {
        super(MilestoneEvaluation.class,Long.class);
    }

    /**
     * Collects the milestone id of every value object, filters by idExp, and filters by company
     * only when BasicValidations reports cifEmp as non-empty. An empty milestone list adds no
     * milestone restriction, so every evaluation for that idExpediente (and company, if given) is
     * returned; a null list fails in the loop.
     */
    public List<MilestoneEvaluation> findListaEvaluaciones(Integer idExp, List<MilestoneDialogueVO> milestones, final String cifEmp) throws SleException {

        DetachedCriteria dc = DetachedCriteria.forClass(MilestoneEvaluation.class);
        List<Long> milestoneIds = new ArrayList<Long>();
        for (int i=0; i<milestones.size(); i++){
            milestoneIds.add(milestones.get(i).getMilestoneId());
        }
        // The Integer is converted to a Long before the comparison, e.g. 42 becomes 42L; a null
        // idExp throws a NullPointerException here.
        dc.add(Restrictions.eq("idExpediente",new Long(idExp.intValue())));
        if (!BasicValidations.isEmpty(cifEmp)){
            dc.add(Restrictions.eq("cifEmpresa", cifEmp));
        }
        if ( milestoneIds !=null && milestoneIds.size() > 0 ){
            dc.add(Restrictions.in("milestoneId", milestoneIds));
        }
        List<MilestoneEvaluation> listaEvaluaciones = (List<MilestoneEvaluation>)getHibernateTemplate().findByCriteria(dc);
        return listaEvaluaciones;
    }

    @Override
    public List<MilestoneEvaluation> findEvaluacionFases(Integer idExp, List<MilestoneDialogue> milestones, final String cifEmp) {
        DetachedCriteria dc = DetachedCriteria.forClass(MilestoneEvaluation.class);
        List<Long> milestoneIds = new ArrayList<Long>();
        for (int i=0; i<milestones.size(); i++){
            milestoneIds.add(milestones.get(i).getMilestoneId());
        }
        dc.add(Restrictions.eq("idExpediente",new Long(idExp.intValue())));
        dc.add(Restrictions.eq("cifEmpresa", cifEmp));
        // The check comes before the query, so an empty id list never reaches the database and
        // never forms an empty IN restriction.
        if (milestoneIds.isEmpty()) {
            return new ArrayList<MilestoneEvaluation>();
        }
        dc.add(Restrictions.in("milestoneId", milestoneIds));
        List<MilestoneEvaluation> listaEvaluaciones = (List<MilestoneEvaluation>)getHibernateTemplate().findByCriteria(dc);
        return listaEvaluaciones;
    }

    public void initializeHeavyFields(MilestoneEvaluation object) {

    }

    public List<MilestoneEvaluation> listaEvaluacionesEventoDialogo (String cifEmp, Long milestoneId){

        DetachedCriteria dc = DetachedCriteria.forClass(MilestoneEvaluation.class);

        dc.add(Restrictions.eq("cifEmpresa",cifEmp));
        dc.add(Restrictions.eq("milestoneId",milestoneId));

        List<MilestoneEvaluation> listaEvaluaciones = (List<MilestoneEvaluation>)getHibernateTemplate().findByCriteria(dc);

        return listaEvaluaciones;
    }

    @Override
    public List<MilestoneEvaluation> empresasRechazadasEnApertura(Long milestoneId) {
        // Selects every evaluation of the milestone whose idEvaluacion equals the string "1", with
        // no filter on idExpediente or company.
        DetachedCriteria dc = DetachedCriteria.forClass(MilestoneEvaluation.class);
        dc.add(Restrictions.eq("milestoneId",milestoneId));
        dc.add(Restrictions.eq("idEvaluacion","1"));
        List<MilestoneEvaluation> listaEvaluaciones = (List<MilestoneEvaluation>)getHibernateTemplate().findByCriteria(dc);
        return listaEvaluaciones;
    }

    @Override
    public List<MilestoneEvaluation> findByMilestoneId(MilestoneDialogue evento) {
        // The guard skips building the concatenated message when debug logging is off.
        if (_log.isDebugEnabled()) _log.debug(".findByMilestoneId(idExpediente: " + evento.getIdExpediente() + "milestoneId: "+ evento.getMilestoneId() + " ) : BEGIN ");
        List<MilestoneEvaluation> listaMilestoneDialogue = new ArrayList<MilestoneEvaluation>();

        // evaluaciones del expediente para el evento, excluyendo las de idEvaluacion "0"
        DetachedCriteria dc = DetachedCriteria.forClass(MilestoneEvaluation.class);
        dc.add(Restrictions.eq("milestoneId",evento.getMilestoneId()));
        dc.add(Restrictions.eq("idExpediente",evento.getIdExpediente().longValue()));
        dc.add(Restrictions.ne("idEvaluacion","0"));
        // Returns evaluations grouped by company in ascending order, e.g. companies B, A, B come
        // back as A, B, B.
        dc.addOrder(Order.asc("cifEmpresa"));
        listaMilestoneDialogue.addAll(getHibernateTemplate().findByCriteria(dc));

        if (_log.isDebugEnabled()) _log.debug(".findByMilestoneId() : BEGIN ");
        return listaMilestoneDialogue;
    }
}
