package es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry.SubscriptionRegistry;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for subscription records. Every lookup declares RegistroNoEncontradoException, so
 * callers must handle it even when a list comes back. The states argument selects records by their
 * stored state value. getSubscriptions returns untyped Object[] rows rather than
 * SubscriptionRegistry entities, so callers depend on the order of the selected columns.
 */
public interface SubscriptionRegistryDao {

    /**
     * Crear una subscripcon
     * @param subscriptionRegistry
     * @return 
     */
    SubscriptionRegistry create(SubscriptionRegistry subscriptionRegistry);

    /**
     * recuperar por el id
     * @param id
     * @return 
     */
    SubscriptionRegistry findById(Long id) throws RegistroNoEncontradoException;

    /**
     * busqueda de suscriptores por codigo caja y estado
     * @param documentId
     * @param states
     * @return 
     */
    ArrayList<SubscriptionRegistry> findByDocumentId(String documentId, Integer states) throws RegistroNoEncontradoException;

     /**
     * busqueda de suscriptores por codigo caja, email y estado
     * @param codigoCAje
     * @param email
     * @param states
     * @return 
     */
    ArrayList<SubscriptionRegistry> findByDocumentId(String codigoCAje,String email, Integer states) throws RegistroNoEncontradoException;
    
    /**
     * Actualizar la subscripcion
     * @param registroSuscripcion 
     */
    void update(SubscriptionRegistry registroSuscripcion);
    
    /**
     * Borrar una subscripcion
     * @param registroSuscripcion 
     */
    void delete(SubscriptionRegistry registroSuscripcion);
    
    
    /**
     * Recuperar una lista de perfiles dadas una entidad y un estado
     * @param caId
     * @param states
     * @return
     * @throws RegistroNoEncontradoException 
     */
    List<Object[]> getSubscriptions(String caId, Integer states) throws RegistroNoEncontradoException;
    
}
