package es.seltedor.merlin.licitacion.commons.business.entities.consignement.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.consignement.Consignement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * setTemplate must be called before any other method, since every method dereferences the
 * template.
 */
public class ConsignementDaoHibernate implements ConsignementDao {
   protected final Logger log = Logger.getLogger(getClass());
   
   private HibernateTemplate template;

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }
  
    /**
     * metodo que inserta una Notificacion que ha enviado la Consignacion
     *
     * @param notifConsig de la Notificacion que ha enviado la consignacion
     * @return notifConsig
     */
    public Consignement create(Consignement notifConsig) throws SQLException {
        // The argument itself is returned, so the caller keeps working with the instance that
        // Hibernate now manages.
        template.save(notifConsig);
        return notifConsig;
    }

  /**
     * metodo que devuelve una lista de todas las Notificaciones que han enviado las Consignaciones
     *
     * @return listaResultados
     */
    public List<Consignement> findAll() throws Exception {
        List<Consignement> listaResultados = new ArrayList<Consignement>();
         // Any failure is logged and rethrown unchanged; nothing is swallowed.
         try {
            StringBuffer query = new StringBuffer();
            query.append("Select N ");
            // The entity is named by a literal string here, unlike the other queries, which use
            // the class name. Results come ordered by NOTIF_CONSIGNEMENT_ID, ascending.
            query.append("FROM " + "NOTIFICATION_CONSIGNEMENT" + " as N ");
            query.append("order by N.NOTIF_CONSIGNEMENT_ID");

            List<Consignement> lista = (List<Consignement>)this.template.find(query.toString());
            Iterator<Consignement> it = lista.iterator();
            // Copies every result into a new list; an empty query result gives an empty list,
            // never null.
            while (it.hasNext()) {
                Consignement resultado = new Consignement();
                resultado = it.next();
                listaResultados.add(resultado);
            }
        } catch (Exception e) {
            log.error("ERROR en NotificactionConsignemetDaoHibernate.findAll " + e.toString());
            throw e;
        }
        return listaResultados;
    }

  /**
     * metodo que devuelve las Consignaciones con el estado de remesa indicado, ordenadas por id
     *
     * @param status estado de remesa
     * @return lista
     */
    public List<Consignement> getConsigmentsByStatus(String status) throws Exception {

        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c ");
            query.append("FROM " + Consignement.class.getSimpleName() + " as c ");
            query.append("WHERE c.notifEstadoRemesa = ? ");
            query.append("ORDER BY c.consignementId ");
            // The status is upper-cased and trimmed before binding, so " pending " matches
            // "PENDING". A null status throws NullPointerException, which is logged and rethrown.
            params.add(status.toUpperCase().trim());

            List<Consignement> lista = (List<Consignement>)this.template.find(query.toString(), params.toArray());
            return lista;
        } catch (Exception e) {
            log.error("ERROR en NotificactionConsignemetDaoHibernate.getConsigmentsByStatus() " + e.toString());
            throw e;
        }
    }

 
  /**
     * metodo que actualiza un objeto de tipo Consignement
     *
     * @param objeto Consignement
     */
    public void updateConsignement(Consignement objeto) throws Exception{
        this.template.update(objeto);
    }

  /**
     * metodo que devuelve una lista de Consignement que cumplen los criterios indicados
     *
     * @param consignementId
     * @param notifEstadoRemesa
     * @param idProcedure
     * @return lista
     */
    public List<Consignement> findByCriteria(java.lang.Long consignementId, java.lang.String notifEstadoRemesa, java.lang.Long idProcedure) throws Exception {
        try {
            DetachedCriteria criteria = DetachedCriteria.forClass(Consignement.class);

            // A Long never equals a String, so the comparison with "" is always false. Only the
            // null check decides whether this filter applies.
            if (consignementId != null && !consignementId.equals("")) {
                criteria.add(Restrictions.eq("consignementId", consignementId));
            }
            if (idProcedure != null && !idProcedure.equals("")) {
                criteria.add(Restrictions.eq("idProcedure", idProcedure));
            }
            // An empty or null status adds no filter. Unlike getConsigmentsByStatus, the value is
            // matched exactly as given, without upper-casing or trimming.
            if (notifEstadoRemesa != null && !notifEstadoRemesa.equals("")) {
                criteria.add(Restrictions.eq("notifEstadoRemesa", notifEstadoRemesa));
            }
            List<Consignement> lista = (List<Consignement>)this.template.findByCriteria(criteria);
            return lista;
        } catch (Exception ex) {
            log.error("ERROR en ConsignementDaoHibernate.findByCriteria " + ex.toString());
            throw ex;
        }
    }
  
}
