/*
 * Stores and searches notification areas through a Spring HibernateTemplate that setTemplate must
 * inject first. New areas are saved with dropped set to '0', and delete only changes it to '1', so
 * the rows stay in the table and both searches leave them out by filtering on dropped.
 * findByCriteria builds a Hibernate criteria query from whichever filters are given.
 * findNotificationAreaBy builds HQL that joins each area to its departments through
 * NotificationDepartmentArea and returns one NotificationAreaVO for each area and department pair.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationarea.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationarea.NotificationArea;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.NotificationAreaVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class NotificationAreaDaoHibernate implements NotificationAreaDao {

    protected final Logger log = Logger.getLogger(getClass());
    /**
     * IoC setter
     */
    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    @Override
    public NotificationArea create(String esAreaName, String areaUrl, String areaFile, String areaInterested,
            String areaRecordManager, String email) throws SQLException {
        NotificationArea entity = new NotificationArea();
        entity.setEsAreaName(esAreaName);
        entity.setAreaUrl(areaUrl);
        entity.setAreaFile(areaFile);
        entity.setAreaInterested(areaInterested);
        entity.setAreaRecordManager(areaRecordManager);
        entity.setEmail(email);
        // dropped is a string flag, '0' or '1', and both searches compare it with 0.
        entity.setDropped("0");

        template.save(entity);

        return entity;
    }

    /**
     * Busca una NotificationArea por su clave primaria
     */
    @Override
    public NotificationArea findByPrimaryKey(Long notificationAreaId) throws RegistroNoEncontradoException {

        // The name area must match the parameter declared in the named query; only the first
        // matching row is returned.
        String[] parametros = {"area"};
        Object[] valores = {notificationAreaId};

        NotificationArea result = null;

        // A missing row is logged at info level and reported as RegistroNoEncontradoException; a
        // failed query is rethrown as a RuntimeException.
        try {

            List<?> lista = template.findByNamedQueryAndNamedParam(
                    "findNotificationAreaByPrimaryKey", parametros, valores);
            if (lista.isEmpty()) {
                throw new RegistroNoEncontradoException("No encontrado NotificationArea por clave primaria ", notificationAreaId.toString());
            }
            result = (NotificationArea) lista.get(0);

        } catch (RegistroNoEncontradoException ex) {
            log.info(ex.getMessage());
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        return result;
    }

    @Override
    public void update(NotificationArea objeto) {
        template.update(objeto);
    }

    @Override
    public void delete(NotificationArea objeto) {
        // This is a soft delete. The row stays and is only hidden from findByCriteria and
        // findNotificationAreaBy, which keep dropped 0.
        objeto.setDropped("1");
        template.update(objeto);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<NotificationArea> findByCriteria(Long notifAreaId, String esAreaName, String areaUrl, String areaFile,
            String areaInterested, String areaRecordManager) throws Exception {
        try {

            DetachedCriteria criteria = DetachedCriteria.forClass(NotificationArea.class);

            // Each filter is optional: a null or -1 id and a null or empty string add no
            // restriction, so passing all of them empty lists every non-dropped area.
            if (notifAreaId != null && notifAreaId.intValue() != -1) {
                criteria.add(Restrictions.eq("notifAreaId", notifAreaId));
            }
            if (esAreaName != null && !esAreaName.equals("")) {
                // The name, url, file and interested filters are case-insensitive substring
                // matches, so 'norte' matches 'Zona Norte'. areaRecordManager below must match
                // exactly.
                criteria.add(Restrictions.like("esAreaName", "%" + esAreaName + "%").ignoreCase());
            }
            if (areaUrl != null && !areaUrl.equals("")) {
                criteria.add(Restrictions.like("areaUrl", "%" + areaUrl + "%").ignoreCase());
            }

            if (areaFile != null && !areaFile.equals("")) {
                criteria.add(Restrictions.like("areaFile", "%" + areaFile + "%").ignoreCase());
            }
            if (areaInterested != null && !areaInterested.equals("")) {
                criteria.add(Restrictions.like("areaInterested", "%" + areaInterested + "%").ignoreCase());
            }
            if (areaRecordManager != null && !areaRecordManager.equals("")) {
                criteria.add(Restrictions.eq("areaRecordManager", areaRecordManager));
            }
            criteria.add(Restrictions.eq("dropped", "0"));
            // Results are sorted by area name in descending order.
            criteria.addOrder(Order.desc("esAreaName"));

            final List<NotificationArea> lista = template.findByCriteria(criteria);

            return lista;
        } catch (Exception ex) {
            // Only the message is logged, without the stack trace, and then the original exception
            // is rethrown.
            log.error("ERROR en NotificactionAreaDaoHibernate.findAll "
                    + ex.toString());
            throw ex;
        }
    }

    /**
     * Devuelve las areas y sus departamentos para filtros de busqueda de
     * licitacion
     *
     * @param departamento
     * @param nombre
     * @param url
     * @param expediente
     * @param interesado
     */
    @Override
    public List<NotificationAreaVO> findNotificationAreaBy(final String departamento, final String nombre, final String url,
            final String expediente, final String interesado) {
        final List<NotificationAreaVO> resultado = new ArrayList<NotificationAreaVO>();
        final StringBuffer query = new StringBuffer();
        final List<Object> params = new ArrayList<Object>();
        // The link row is matched to Departments on three columns, so an area linked to several
        // departments produces one row per department.
        query.append("select na,d from NotificationArea as na, NotificationDepartmentArea as nda, Departments as d where na.notifAreaId=nda.notifAreaId");
        query.append(" and nda.departmentId=d.codDepartamento");
        query.append(" and nda.organizationId=d.codOrganismo");
        query.append(" and nda.caId=d.cifEntidad");
        if (departamento != null && !departamento.equals("")) {
            query.append(" and d.codDepartamento like ?");
            // Unlike name and url, the departamento, expediente and interesado values are bound
            // without added % wildcards or upper-casing. They match exactly unless the caller puts
            // wildcards in the value.
            params.add(departamento);
        }
        if (nombre != null && !nombre.equals("")) {
            query.append(" and upper(na.esAreaName) like ?");
            params.add("%" + nombre.toUpperCase() + "%");
        }
        if (url != null && !url.equals("")) {
            query.append(" and upper(na.areaUrl) like ?");
            params.add("%" + url.toUpperCase() + "%");
        }
        if (expediente != null && !expediente.equals("")) {
            query.append(" and na.areaFile like ?");
            params.add(expediente);
        }
        if (interesado != null && !interesado.equals("")) {
            query.append(" and na.areaInterested like ?");
            params.add(interesado);
        }
        // No order by is applied, so rows come back in whatever order the database returns.
        query.append(" and na.dropped=0");
        // Each row is an Object[] with the NotificationArea first and the Departments second,
        // following the select list.
        final List<Object> lista = template.find(query.toString(), params.toArray());
        for (Iterator it = lista.iterator(); it.hasNext();) {
            final NotificationAreaVO naVO = new NotificationAreaVO();
            final Object[] x = (Object[]) it.next();
            final NotificationArea na = (NotificationArea) x[0];
            final Departments d = (Departments) x[1];
            naVO.setId(na.getNotifAreaId());
            naVO.setNombre(na.getEsAreaName());
            naVO.setDepartamento(d.getDenomDepartamentoES());
            naVO.setAreaRecordManager(na.getAreaRecordManager());
            resultado.add(naVO);
        }
        return resultado;
    }
}
