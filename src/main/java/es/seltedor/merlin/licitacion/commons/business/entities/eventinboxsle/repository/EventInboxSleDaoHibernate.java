/*
 * Implements the inbox event persistence operations with a Spring HibernateTemplate, which every
 * method uses and which must be supplied through setTemplate before any call. create builds a
 * pending record and saves it. The pending-list queries filter with DetachedCriteria on the
 * pending flag, plus either the automatic flag or the call number and event type. findById turns
 * query failures and empty results into the module's own exceptions, while updates and deletes go
 * straight to the template.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.eventinboxsle.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.eventinboxsle.EventInboxSLE;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class EventInboxSleDaoHibernate implements EventInboxSleDao{

    private HibernateTemplate hibernateTemplate;

    public EventInboxSleDaoHibernate() {
        super();
    }

    public void setTemplate(HibernateTemplate template) {
        this.hibernateTemplate = template;
    }

    public void delete(EventInboxSLE objeto) {
        hibernateTemplate.delete(objeto);        
    }
    public void update(EventInboxSLE objeto) {
        hibernateTemplate.update(objeto);
    }


    public List findAll() {
        return hibernateTemplate.find("from EventInboxSle");
    }

    /**
     * The one date argument is used as both the creation and the event date. The destination app,
     * processed date and processor start null, so the record reads as unprocessed.
     */
    public EventInboxSLE create(String codExpediente, Date fecha, String aplicacion, String usuario, String informacion, String entidad,
            Integer prioridad, String tipoEvento, Boolean automatico, String cliente) {

        EventInboxSLE objeto = new EventInboxSLE();
        objeto.setCallNumber(codExpediente);
        objeto.setCreationDate(fecha);
        objeto.setAdditionalInfo(informacion);
        objeto.setDestinationApp(null);
        objeto.setEntity(entidad);
        objeto.setEventDate(fecha);
        objeto.setEventType(tipoEvento);
        // Marked pending so that the pending-list queries below pick up the new record.
        objeto.setPending(true);
        objeto.setPriority(prioridad);
        objeto.setProcessedDate(null);
        objeto.setSenderApp(aplicacion);
        objeto.setSenderCli(cliente);
        objeto.setSenderUserId(usuario);
        objeto.setProcessedBy(null);
        objeto.setAutomatic(automatico);

        // The same instance handed to save is returned to the caller.
        hibernateTemplate.save(objeto);
        return objeto;
        
    }
    
    /**
     * Returns only pending automatic records, in ascending priority: records with priorities 3, 1
     * and 2 come back as 1, 2, 3.
     */
    public List findPeticionesPendientes() {    
        DetachedCriteria dc = DetachedCriteria.forClass(EventInboxSLE.class);
        dc.add(Restrictions.eq("pending", true));
        dc.add(Restrictions.eq("automatic", true));
        dc.addOrder(Order.asc("priority"));
        List lista = hibernateTemplate.findByCriteria(dc);
        return lista;
    }

    public EventInboxSLE findById(Long idPeticion) throws RegistroNoEncontradoException, SleException {
        List<EventInboxSLE> resultado = null;
        try{
            DetachedCriteria dc = DetachedCriteria.forClass(EventInboxSLE.class);
            dc.add(Restrictions.eq("oid", idPeticion));
            resultado = hibernateTemplate.findByCriteria(dc);            
        }catch (Exception e){
            throw new SleException(this.getClass().getName()+".findById("+idPeticion+")=> Error general buscando peticiones de entrada. Detalle:"+e.getMessage());
        }
        // The not-found check sits outside the try, so its exception is not caught and rewrapped
        // as SleException. When several rows match, only the first is returned.
        if ((resultado==null)||(resultado.isEmpty())){
            throw new RegistroNoEncontradoException(this.getClass().getName()+".findById("+idPeticion+")=>No encontrado peticion de entrada con id "+idPeticion);
        }else{
            EventInboxSLE objeto = resultado.get(0);
            return objeto;
        }
    }
    
    /**
     * Uses the same filter and ordering as findPeticionesPendientes, but selects pending records
     * whose automatic flag is false.
     */
    public List findPeticionesManualesPendientes() {    
        DetachedCriteria dc = DetachedCriteria.forClass(EventInboxSLE.class);
        dc.add(Restrictions.eq("pending", true));
        dc.add(Restrictions.eq("automatic", false));
        dc.addOrder(Order.asc("priority"));
        List lista = hibernateTemplate.findByCriteria(dc);
        return lista;
    }
    
    
    
    /**
     * Matches pending records with the given call number and event type, with no ordering applied.
     * The empty list created first is replaced by the query result.
     */
    public List<EventInboxSLE> eventosPendientes(String callNumber, String tipoEvento){
    	List<EventInboxSLE> listaEventos  = new ArrayList<EventInboxSLE>();
    	DetachedCriteria dc = DetachedCriteria.forClass(EventInboxSLE.class);
    	dc.add(Restrictions.eq("callNumber", callNumber));
    	dc.add(Restrictions.eq("pending", true));
    	dc.add(Restrictions.eq("eventType", tipoEvento));
    	
    	listaEventos = hibernateTemplate.findByCriteria(dc);
    	
    	return listaEventos;
    	
    }
}
