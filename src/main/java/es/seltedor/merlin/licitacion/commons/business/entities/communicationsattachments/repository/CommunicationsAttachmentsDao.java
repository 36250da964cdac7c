/*
 * Declares the storage operations for communication attachments: creating one from its document,
 * signature and related data, finding by attachment id or by communication id, and updating or
 * deleting an existing one.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.communicationsattachments.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.communicationsattachments.CommunicationsAttachments;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

public interface CommunicationsAttachmentsDao {

    public CommunicationsAttachments create(Long idComunicacion,
            byte[] Documento, String Firma, String Nombredoc, byte[] Timestamp,
            byte[] Ocsp, Long idRepudio, String xmlResumen);

    public CommunicationsAttachments findByPrimaryKey(Long idAdj) throws RegistroNoEncontradoException;

    /**
     * The Hibernate implementation throws RegistroNoEncontradoException when no attachment
     * matches, so callers never get an empty list.
     */
    public List<CommunicationsAttachments> findByIdComm(Long idComm)throws RegistroNoEncontradoException;


    public void update(CommunicationsAttachments objeto);

    public void delete(CommunicationsAttachments objeto);

}
