/*
 * Declares the persistence operations for inbox event records. These cover creating one from its
 * sender, entity, type and priority data, listing pending records split by whether they are
 * automatic, looking one up by id, and updating or deleting it.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.eventinboxsle.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.eventinboxsle.EventInboxSLE;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

public interface EventInboxSleDao{
    public EventInboxSLE create(String codExpediente, Date fecha, String aplicacion, String usuario, String informacion, String entidad,
            Integer prioridad, String tipoEvento, Boolean automatico, String cliente);


    public List<EventInboxSLE> findPeticionesPendientes();

    public List<EventInboxSLE> findAll();

    /**
     * Reports a missing record and a failed lookup with two separate exceptions.
     */
    public EventInboxSLE findById(Long idPeticion)throws RegistroNoEncontradoException, SleException;

    public void update(EventInboxSLE objeto);
    
    

	public void delete(EventInboxSLE objeto);

	public List<EventInboxSLE> findPeticionesManualesPendientes();

	public List<EventInboxSLE> eventosPendientes(String callNumber, String eventType);

}
