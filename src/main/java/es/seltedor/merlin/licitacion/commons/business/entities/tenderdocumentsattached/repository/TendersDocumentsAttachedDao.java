package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttached;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttachedSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
* Interfaz de acceso a datos de los documentos adjuntos <br>
*/
public interface TendersDocumentsAttachedDao {

    /**
     * Crea un documento adjunto
     * @param tenderDocAttach
     * @return TenderDocumentsAttached
     * @throws SleException
     */
    TenderDocumentsAttached create(TenderDocumentsAttached tenderDocAttach) throws SleException;

    /**
     * Actualiza un documento adjunto
     * @param tenderDocAttach
     * @return TenderDocumentsAttached
     * @throws SleException
     */
    TenderDocumentsAttached update(TenderDocumentsAttached tenderDocAttach) throws SleException;

    /**
     * Marca como borrado lógico un documento adjunto
     * @param idAttachment
     * @throws SleException
     */
    void deleteLogical(Long idAttachment) throws SleException;

    /**
     * Elimina de la BBDD un adjunto de un documento
     * @param idAttachment
     * @throws SleException
     */
    void delete(Long idAttachment) throws SleException;

    /**
     * Busca un documento adjunto por su idAttachment
     * @param idAttachment
     * @return TenderDocumentsAttached
     * @throws SleException
     */
    TenderDocumentsAttached findByPrimaryKey(Long idAttachment) throws SleException;

    /**
     * Obtiene los adjuntos para la información correspondiente a la consulta recibida como parámetro
     * @param tenderDocsAttachSerch
     * @param sortBy
     * @param sortDirection
     * @param startIndex
     * @param count
     * @return List
     * @throws SleException
     */
    List<TenderDocumentsAttached> findBy(TenderDocumentsAttachedSearch tenderDocsAttachSerch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;

    /**
     * Retorna el número de documentos que no están correctamente adjuntos a una oferta
     * @param idExpediente
     * @param cifEmp
     * @return Long
     * @throws SleException
     */
    Long checkIntegrity(final Integer idExpediente,  final String cifEmp) throws SleException;

    /**
     * Cuenta los adjuntos indicados por el objeto de búsqueda recibido como parámetro
     * @param tenderDocsAttachSerch
     * @return Long
     * @throws SleException
     */
    Long countBy(TenderDocumentsAttachedSearch tenderDocsAttachSerch) throws SleException;

}
