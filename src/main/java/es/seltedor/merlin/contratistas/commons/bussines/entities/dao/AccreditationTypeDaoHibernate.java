/*
 * Queries AccreditationType records, either through fixed HQL strings or through Criteria built
 * for each call. The fixed queries return types with dropped=0, ordered by descripcion, narrowed
 * by solvencia and, for the mandatory lists, by obligatorio='S'. buscarTiposAcreditacion and
 * contarTiposAcreditacion build the same name and dropped filters, so a caller can page a list and
 * show its total. findById looks one type up by key. Failures in the HQL methods are logged and
 * then rethrown.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AccreditationType;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class AccreditationTypeDaoHibernate extends BaseDaoHibernate implements AccreditationTypeDao {

    /**
     * Returns active solvency types, those with solvencia=1 and dropped=0. The ArrayList created
     * first is replaced by whatever list find returns.
     */
    @Override
    public List<AccreditationType> buscarTiposSolvencias() throws Exception {
        List<AccreditationType> lista = new ArrayList<AccreditationType>();
        try {
            StringBuffer query = new StringBuffer();
            query.append("Select c ");
            query.append("from AccreditationType as c ");
            query.append("where c.solvencia = 1 and c.dropped=0 ");
            query.append("order by c.descripcion");

            lista = (List<AccreditationType>) getHibernateTemplate().find(query.toString());
        } catch (Exception e) {
            log.error("ERROR en AccreditationTypeDaoHibernate.buscarTiposSolvencias " + e.toString());
            throw e;
        }
        return lista;
    }

    /**
     * Returns mandatory active solvency types: obligatorio='S' added to the buscarTiposSolvencias
     * filter.
     */
    @Override
    public List<AccreditationType> buscarTiposSolvenciasObligatorias() throws Exception {
        List<AccreditationType> lista = new ArrayList<AccreditationType>();
        try {
            StringBuffer query = new StringBuffer();
            query.append("Select c ");
            query.append("from AccreditationType as c ");
            query.append("where c.obligatorio = 'S' and  c.solvencia=1 and c.dropped=0 ");
            query.append("order by c.descripcion");

            lista = (List<AccreditationType>) getHibernateTemplate().find(query.toString());
        } catch (Exception e) {
            log.error("ERROR en AccreditationTypeDaoHibernate.buscarTiposSolvencias " + e.toString());
            throw e;
        }
        return lista;
    }

    /**
     * Builds criteria for each call: a case-insensitive ilike on descripcion when searchName is
     * non-null, and an equality on dropped unless searchActive is 2. searchActive must not be
     * null, since intValue() is called on it. Results are ordered by descripcion.
     */
    @Override
    public List<AccreditationType> buscarTiposAcreditacion(String searchName, Integer searchActive, int startIndex, int count) throws Exception {

        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append(".buscarTiposAcreditacion() BEGIN"));
        }

        DetachedCriteria dc = DetachedCriteria.forClass(AccreditationType.class);

        if (searchName != null) {
            // The pattern comes from StringOperations.prepareLikeSQLExpresion. ilike then matches
            // it without regard to case.
            String val = StringOperations.prepareLikeSQLExpresion(searchName);
            Criterion c1 = Restrictions.ilike("descripcion", val);
            dc.add(c1);
        }
        // 2 is the value for both states: a searchActive of 0 or 1 is compared to dropped
        // directly, and 2 adds no restriction.
        if (searchActive.intValue() != 2) {
            dc.add(Restrictions.eq("dropped", searchActive));
        }

        dc.addOrder(Order.asc("descripcion"));

        // Clamps the first row: startIndex -3 becomes 0, so paging starts at the first result.
        if (startIndex < 0) {
            startIndex = 0;
        }

        List<AccreditationType> lst;
        // A count of 0 still goes through the paged call; only a negative count reads every row.
        // For example, startIndex 20 with count 10 asks for rows 20 to 29.
        if (count >= 0) {
            // Paged search
            lst = getHibernateTemplate().findByCriteria(dc, startIndex, count);
        } else {
            // Full search
            lst = getHibernateTemplate().findByCriteria(dc);
        }
        if (log.isDebugEnabled()) {
            log.debug(".findBy() END returning " + (lst != null ? lst.size() : 0) + " elements");
        }
        return lst;

    }

    /**
     * Returns mandatory active types that are not solvency ones: obligatorio='S', solvencia=0,
     * dropped=0.
     */
    @Override
    public List<AccreditationType> buscarTiposAcreditacionesObligatorias() throws Exception {
        List<AccreditationType> lista = new ArrayList<AccreditationType>();
        try {
            StringBuffer query = new StringBuffer();
            query.append("Select c ");
            query.append("from AccreditationType as c ");
            query.append("where c.obligatorio = 'S' and  c.solvencia=0 and c.dropped=0 ");
            query.append("order by c.descripcion");

            lista = (List<AccreditationType>) getHibernateTemplate().find(query.toString());
        } catch (Exception e) {
            log.error("ERROR en AccreditationTypeDaoHibernate.buscarTiposSolvencias " + e.toString());
            throw e;
        }
        return lista;
    }

    /**
     * Counts with the same name and dropped filters as buscarTiposAcreditacion, but with no
     * ordering or paging. Any change to one filter set has to be made in both, so that the count
     * and the page stay consistent. The rowCount projection makes the criteria result a count
     * list, which HibernateOperations.decodeCountResult turns into the Long returned.
     */
    @Override
    public Long contarTiposAcreditacion(String searchName, Integer searchActive) throws Exception {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append(".contarTiposAcreditacion() BEGIN"));
        }
        DetachedCriteria dc = DetachedCriteria.forClass(AccreditationType.class);
        dc.setProjection(Projections.rowCount());

        if (searchName != null) {
            String val = StringOperations.prepareLikeSQLExpresion(searchName);
            Criterion c1 = Restrictions.ilike("descripcion", val);
            dc.add(c1);
        }
        if (searchActive.intValue() != 2) {
            dc.add(Restrictions.eq("dropped", searchActive));
        }

        List lst = getHibernateTemplate().findByCriteria(dc);
        Long result = HibernateOperations.decodeCountResult(lst);
        if (log.isDebugEnabled()) {
            log.debug(".countBy() END returning " + result);
        }
        return result;
    }

    /**
     * Looks a type up by idAccreditationType and returns the first match. When nothing matches,
     * the method returns a new, empty AccreditationType rather than null, so callers cannot test
     * for null to detect a missing id.
     */
    @Override
    public AccreditationType findById(Long id) throws Exception {

        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append(".findById() BEGIN"));
        }
        AccreditationType acreditacion = new AccreditationType();
        DetachedCriteria dc = DetachedCriteria.forClass(AccreditationType.class);
        dc.add(Restrictions.eq("idAccreditationType", id));
        dc.addOrder(Order.asc("descripcion"));

        List lst = getHibernateTemplate().findByCriteria(dc);
        if (lst != null && lst.size() > 0) {
            return (AccreditationType) lst.get(0);

        }
        if (log.isDebugEnabled()) {
            log.debug(".findById() END");
        }
        return acreditacion;
    }

    /**
     * Returns active types with solvencia=0, without the obligatorio filter used by
     * buscarTiposAcreditacionesObligatorias.
     */
    @Override
    public List<AccreditationType> obtenerListaOtrasAcreditaciones() throws Exception {
        List<AccreditationType> lista = new ArrayList<AccreditationType>();
        try {
            StringBuffer query = new StringBuffer();
            query.append("Select c ");
            query.append("from AccreditationType as c ");
            query.append("where c.solvencia=0 and c.dropped=0 ");
            query.append("order by c.descripcion");

            lista = (List<AccreditationType>) getHibernateTemplate().find(query.toString());
        } catch (Exception e) {
            log.error("ERROR en AccreditationTypeDaoHibernate.buscarTiposSolvencias " + e.toString());
            throw e;
        }
        return lista;
    }

}
