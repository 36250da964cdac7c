/*
 * Declares the persistence contract for documents attached to UTEs: create, update, delete and
 * identifier lookup, plus a search-object count and a paged find meant to be used together for
 * listings.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 *
 * Interfaz del Dao para la entidad de documentos de UTEs
 */
public interface OperatorUteDocumentDao 
{
    OperatorUteDocument create(OperatorUteDocument newOperatorUteDocument);
    void update(OperatorUteDocument objectUpdate);
    OperatorUteDocument findByPrimaryKey(Long oidDocumento);
    Long countBy(OperatorUteDocumentSearch operatorUteDocumentSearch) throws SleException;
    List<OperatorUteDocument> findBy(OperatorUteDocumentSearch operatorUteDocumentSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;
    /**
     * Returns one document for a UTE and document type; as declared, an implementation may report
     * absence through RegistroNoEncontradoException.
     */
    OperatorUteDocument findOnlyInfo(String uteId, OperatorUteDocumentTypeEnum type) throws SleException,RegistroNoEncontradoException;

    void delete(OperatorUteDocument object);

}
