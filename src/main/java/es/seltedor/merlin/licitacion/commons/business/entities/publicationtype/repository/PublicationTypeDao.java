package es.seltedor.merlin.licitacion.commons.business.entities.publicationtype.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.publicationtype.PublicationType;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.List;

public interface PublicationTypeDao {

    /**
     * Builds and saves a new type with the caller's oid. The insert is flushed before the method
     * returns.
     */
    PublicationType create(Long oid, String denomination, String key, Integer orderShow, Date createDate, Date modifyDate);

    /**
     * Paged search ordered by orderShow. A null text or null active skips that filter, and a
     * negative count returns every match.
     */
    List<PublicationType> buscarTiposBoletines(final String textSearch, final Boolean active, final int startIndex, final int count) throws Exception;
    /**
     * Obtiene el tipo de publicación con el oid recibido por parametro.
     * @param oid
     * @return PublicationType.
     * @throws RegistroNoEncontradoException.
     */
    PublicationType findByPrimaryKey(Long oid) throws RegistroNoEncontradoException;

    /**
     * Obtiene todos los tipos de boletines ordenados por campo orderShow de forma ascendente
     */
    List findAllOrdered();
        
    /**
     * Actualizar un elemento de Publication Type.
     * @param objeto
     */
    void update(PublicationType objeto);

    /**
     * Elimina un elemento de Publication Type.
     * @param objeto
     */
    void delete(PublicationType objeto);

}
