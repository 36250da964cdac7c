package es.seltedor.merlin.licitacion.commons.business.entities.procedures.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationarea.NotificationArea;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterestprocedures.NotificationInterestProcedure;
import es.seltedor.merlin.licitacion.commons.business.entities.procedures.Procedures;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Hibernate implementation; setTemplate must be called before any other method. The dropped flag
 * is 0 for active records and 1 for dropped ones.
 */
public class ProceduresDaoHibernate implements ProceduresDao {

    protected final Logger log = Logger.getLogger(getClass());
    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate ht) {
        this.template = ht;
    }

    /**
     * Creo un Procedures a partir de sus valores.
     *
     * @param nombreProcedimiento
     * @param proceduresCode
     * @param areaId
     * @param visible
     * @param editable
     * @return el Procedures creado o null si hay error.
     */
    public Procedures create(String nombreProcedimiento, String proceduresCode, Long areaId, Integer visible, Integer editable) {

        // Any failure, including one in the lookup of dropped records, is logged and becomes a
        // null return, so callers must check for null.
        try {
            //Buscamos si hay un registro borrado con la misma clave.
            List<Procedures> listaP = buscarProcedimientosBorrados(proceduresCode);

            if (listaP.size() == 0) {
                Procedures objeto = new Procedures();
                objeto.setDropped(0);
                objeto.setNombreProcedimiento(nombreProcedimiento);
                objeto.setNotifProceduresCode(proceduresCode);
                objeto.setNotifAreaId(areaId);
                objeto.setVisible(visible);
                objeto.setEditable(editable);
                template.save(objeto);
                return objeto;
            } else {
                // A dropped record matched, so it is reactivated and overwritten with the new
                // values, keeping its id and its stored code. Only the first match is used.
                Procedures p = listaP.get(0);
                p.setDropped(0);
                p.setNombreProcedimiento(nombreProcedimiento);
                p.setNotifAreaId(areaId);
                p.setVisible(visible);
                p.setEditable(editable);
                template.update(p);
                return p;
            }
        } catch (Exception e) {

            log.error("Error al intentar realizar la operación", e);
            return null;
        }
    }

    public void delete(Procedures objeto) {

        template.delete(objeto);
    }

    public Procedures findByPrimaryKey(Long idProcedimiento) throws RegistroNoEncontradoException {
        String parametro = "idProcedimiento";
        List lista = template.findByNamedQueryAndNamedParam("findProcedureByPrimaryKey", parametro, idProcedimiento);
        if (!lista.isEmpty()) {
            return (Procedures) lista.get(0);
        }
        throw new RegistroNoEncontradoException("No encontrado Procedures por idProcedimiento", idProcedimiento.toString());

    }

    /**
     * Actualiza un registro
     *
     * @param obj
     */
    public void update(Procedures obj) {

        template.update(obj);
    }

    /**
     * Obtiene todos los registros.
     *
     * @return lista List<Procedures>
     */
    public List<Procedures> findAll() {

        // Only active records, dropped=0, are returned.
        return template.find("from Procedures a where a.dropped=0");
    }

    /**
     * Buscar el objeto a partir de sus campos. No hace falta que contenga la
     * clave primaria ni los campos proveniente de tablas de referencia
     *
     * @param idProcedimiento
     * @param nombreProcedimiento
     * @param notifProceduresCode
     * @param notifAreaId
     * @param visible
     * @return lista de Procedures.
     */
    public List<Procedures> findByCriteria(Long idProcedimiento, String nombreProcedimiento, String notifProceduresCode, Long notifAreaId, Integer visible) throws Exception {

        try {
            DetachedCriteria criteria = DetachedCriteria.forClass(Procedures.class);

            // Null, 0 and -1 all mean no id filter.
            if (idProcedimiento != null && idProcedimiento != 0 && (idProcedimiento.intValue() != -1) && !idProcedimiento.equals("")) {

                criteria.add(Restrictions.eq("idProcedimiento", idProcedimiento));
            }

            if (nombreProcedimiento != null && !nombreProcedimiento.equals("")) {

                // Name and code match as case-insensitive substrings, e.g. "obra" matches "Obras
                // Públicas"; a null or empty value skips the filter.
                criteria.add(Restrictions.like("nombreProcedimiento", '%' + nombreProcedimiento.toLowerCase() + '%').ignoreCase());
            }

            if (notifProceduresCode != null && !notifProceduresCode.equals("")) {
                criteria.add(Restrictions.like("notifProceduresCode", '%' + notifProceduresCode.toLowerCase() + '%').ignoreCase());
            }

            // Null, 0 and -1 all mean no area filter.
            if (notifAreaId != null && (notifAreaId != 0) && !notifAreaId.equals("") && (notifAreaId != -1)) {

                criteria.add(Restrictions.eq("notifAreaId", notifAreaId));
            }

            // A negative value, such as -1, means any visibility.
            if ((visible != null) && (visible >= 0)) {
                criteria.add(Restrictions.eq("visible", visible));
            }

            // Dropped records are always excluded.
            criteria.add(Restrictions.eq("dropped", 0));
            List lista = template.findByCriteria(criteria);

            return lista;
        } catch (Exception ex) {
            // Errors are logged and rethrown unchanged.
            log.error("ERROR en NotificationProcedureDaoHibernate.findByCriteria " + ex.toString());
            throw ex;
        }

    }

    /**
     * Obtengo los procedimientos no borrados del departamento indicado, o de
     * todos si no se indica ninguno.
     *
     * @param depto
     * @return lista de Procedures, o null si hay error.
     */
    public List<Procedures> obtenerProcedimientosDeDepartamento(String depto) {

        List<Procedures> listaProcedimientos = null;
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        // Procedure, area and department-area are joined, so a procedure whose area has no
        // department link is never listed. Without a department filter, a procedure appears once
        // per department linked to its area.
        query.append("select p from Procedures as p,NotificationArea as na,NotificationDepartmentArea as nda where p.notifAreaId=na.notifAreaId and na.notifAreaId=nda.notifAreaId");

        if (depto != null && !depto.equals("")) {
            query.append(" and nda.departmentId=?");
            params.add(depto);
        }

        query.append(" and p.dropped=0");

        try {
            // On error the failure is logged and null is returned, not an empty list.
            listaProcedimientos = template.find(query.toString(), params.toArray());
        } catch (Exception e) {

            log.error("Error al intentar realizar la operación", e);
        }

        return listaProcedimientos;
    }

    /**
     * Obtiene el email del área a la que pertenece el procedimiento
     *
     * @return email.
     */
    public String getEmail(Long idProcedimiento) throws Exception {

        List<NotificationArea> listaNotificationArea = null;
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        query.append("select na from Procedures as p,NotificationArea as na where p.notifAreaId=na.notifAreaId");

        // A null or -1 id drops the filter, so the email comes from the first area linked to any
        // procedure.
        if ((idProcedimiento != null) && (idProcedimiento.intValue() != -1)) {
            query.append(" and p.idProcedimiento=?");
            params.add(idProcedimiento);
        }

        try {
            listaNotificationArea = template.find(query.toString(), params.toArray());
        } catch (Exception e) {
            log.error("Error al intentar realizar la operación", e);
            throw e;
        }

        // No matching area gives null.
        if (listaNotificationArea.size() == 0) {
            return null;
        }

        return listaNotificationArea.get(0).getEmail();

    }

    /**
     * Actualiza los procedimientos autorizados para un interesado. En primer
     * lugar eliminas todos los procedimientos autorizados y luego introducir
     * los que aparezcan en el vector: procedimientosAutorizados
     *
     * @param interesadoId
     * @param procedimientosAutorizados
     */
    public void updateProcedimientosAutorizados(Long interesadoId, int[] procedimientosAutorizados) throws Exception {

        List lista = new ArrayList();
        StringBuffer sql = new StringBuffer();

        DetachedCriteria criteria = DetachedCriteria.forClass(NotificationInterestProcedure.class);

        if (interesadoId != null && (interesadoId != 0) && (interesadoId.intValue() != -1)) {
            criteria.add(Restrictions.eq("notifInterestId", interesadoId));
        }

        try {

            //Obtener todas las asociaciones.
            List<NotificationInterestProcedure> l = template.findByCriteria(criteria);

            //Borrar de la tabla NotificationInterestProcedure las asociaciones actuales.
            if (l != null && l.size() > 0) {
                // Old links are deleted before the new ones are saved, so the stored set ends up
                // equal to the array.
                template.deleteAll(l);
            }

            //Insertar las puestas de nuevo
            for (int i = 0; i < procedimientosAutorizados.length; i++) {
                NotificationInterestProcedure notificationInterProcedures = new NotificationInterestProcedure();
                // Here the dropped flag is stored as the text "0", unlike the integer flag of
                // Procedures.
                notificationInterProcedures.setDropped("0");
                notificationInterProcedures.setNotifInterestId(interesadoId);
                // Each int id is widened to Long; a repeated id in the array stores a repeated
                // link.
                notificationInterProcedures.setProcedureId(new Long(procedimientosAutorizados[i]));

                template.save(notificationInterProcedures);
            }

        } catch (Exception error) {
            throw new Exception(error.getMessage());
        }
    }

    public List<NotificationInterestProcedure> getProcedimientosAutorizados(Long interesadoId) throws Exception {

        DetachedCriteria criteria = DetachedCriteria.forClass(NotificationInterestProcedure.class);

        // Null or -1 means no filter.
        if (interesadoId != null && (interesadoId.intValue() != -1)) {
            criteria.add(Restrictions.eq("notifInterestId", interesadoId));
        }
        List<NotificationInterestProcedure> lista = template.findByCriteria(criteria);

        return lista;
    }

    /*
     * Búsqueda de procedimientos borrados para evitar que se reinserte.
     *
     */
    private List<Procedures> buscarProcedimientosBorrados(String proceduresCode) {
        // Finds dropped records whose code equals proceduresCode, ignoring case; a null or empty
        // code matches none. On error this returns null, which makes create fail and return null.
        try {
            DetachedCriteria criteria = DetachedCriteria.forClass(Procedures.class);

            if (proceduresCode == null || proceduresCode.equals("")) {
                return new ArrayList<Procedures>();
            }
            criteria.add(Restrictions.eq("notifProceduresCode", proceduresCode).ignoreCase());

            criteria.add(Restrictions.eq("dropped", 1));
            List lista = template.findByCriteria(criteria);

            return lista;

        } catch (Exception ex) {
            log.error("ERROR en NotificationProcedureDaoHibernate.findByCriteria " + ex.toString());
            return null;
        }
    }
}
