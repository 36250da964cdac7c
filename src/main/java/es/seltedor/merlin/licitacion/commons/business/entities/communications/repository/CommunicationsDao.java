/*
 * Declares the persistence operations for communications: lookup by id, creation of a new record
 * from its individual values, update, delete, and several searches by notification, read state or
 * a mix of filters. Callers work only with Communications objects, and the lookups that treat an
 * empty result as an error throw RegistroNoEncontradoException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.communications.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.communications.Communications;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.List;

public interface CommunicationsDao {

    /**
     * METHOD findByPrimaryKey
     *
     * @param idComunicacion
     * @return comunicacion
     */
    public Communications findByPrimaryKey(Long idComunicacion) throws RegistroNoEncontradoException;

    /**
     * METHOD create
     *
     * @return the saved communication, marked as unread
     */
    public Communications create(Long idProcedimiento, 
                         Integer IdExpediente, 
                         String Cifemp,
                         String Numreg, 
                         Date Fecreg, 
                         String Asunto,
                         String Texto, 
                         String Nifapoderado, 
                         String Nombreapoderado, 
                         String Xmlcomunicacion,
                         String Firmacomunicacion,
                         byte[] Timestamp, 
                         byte[] Ocsp, 
                         String Razonsocial, 
                         Date Fecenvio, 
                         Integer communicationType,
                         Long idRepudio,
                         Long idNotificacion);

    /** METHOD update */
    public void update(Communications objeto);

    /** METHOD delete */
    public void delete(Communications objeto);

    /** METHOD findByIdNotif */
    public List<Communications> findByIdNotif(Long idNotif) throws Exception;
    
    /**
     * The Hibernate implementation counts by loading the matching list, so when nothing matches
     * this throws rather than returning 0.
     */
    public Integer countCommunications (String estadoLeida) throws RegistroNoEncontradoException;
    
    public List<Communications> getCommunications (String estadoLeida) throws RegistroNoEncontradoException;
    
    /**
     * Filters arrive mostly as strings; the Hibernate implementation parses the id filters as
     * numbers and skips any that are null or empty.
     */
    public List<Communications> findByCriteria (String idExpediente, 
                                                String idNotificacion, 
                                                Integer tipoComunicacion,
                                                String procedimiento, 
                                                String estadoLeida) throws RegistroNoEncontradoException;
    
}
