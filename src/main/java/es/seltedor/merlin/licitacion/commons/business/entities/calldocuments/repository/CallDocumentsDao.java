/*
 * Declares the persistence operations for CallDocuments rows, each one keyed by expediente id,
 * sobre, counter and version number. Several create overloads build and save a row. Lookups go by
 * full key, by sobre and version, by expediente, by version, or by any mix of optional filters.
 * Update and delete are also declared, along with helpers that compute the next counter and
 * collect document contents before deletion.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.repository;

import es.seltedor.common.util.commons.Pair;
import es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.CallDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Collection;
import java.util.List;

public interface CallDocumentsDao {

    /**
     * Creates a row with only the key fields set, leaving name, content and version empty.
     */
    public CallDocuments create(Integer IdExpediente, String Sobre, Integer Cont);

    public CallDocuments create(Integer IdExpediente, String Sobre, Integer Cont, String Nomdoc, byte[]Documento, String Indmodelo, String Aptdopliego, Integer TipoOferta, String tipoDocumento, Integer numVersionDocs);

    public CallDocuments create(Integer IdExpediente, String Sobre, Integer Cont, String Nomdoc, String Indmodelo, String Aptdopliego, Integer TipoOferta, Integer numVersionDocs);

    /**
     * Throws RegistroNoEncontradoException when no row matches all four key values.
     */
    public CallDocuments findByPrimaryKey(Integer IdExpediente, String Sobre, Integer Cont, Integer version) throws RegistroNoEncontradoException;

    public Collection<CallDocuments> findDocumentosSobre(Integer IdExpediente, String Sobre, Integer versionNumber);

    /**
     * Returns a raw list; the Hibernate implementation returns a new empty list rather than null
     * when nothing matches.
     */
    public List findByCallId(Integer IdExpediente);

    public List<CallDocuments> findByVersionExpediente(Integer idExpediente, Integer documentVersion);

    public void update(CallDocuments objeto);

    public void delete(CallDocuments objeto);

    /**
     * Gives the next counter for a sobre and version, computed as the number of existing documents
     * plus one, so 1 when there are none.
     */
    public int findContador(Integer idExpediente, String sobre, Integer version);

    /**
     * Returns content and document type pairs for a sobre's documents, deleting those rows only
     * when versionNueva is false.
     */
    public List<Pair<byte[], String>> findDeleteDocumentsByIdType(Integer idExpediente, String sobre, Integer version, Boolean versionNueva) throws SleException;
    
    
    public CallDocuments create(Integer IdExpediente, String Sobre, Integer Cont, String Nomdoc, byte[]Documento, String Indmodelo, String Aptdopliego, Integer TipoOferta, String tipoDocumento, Integer numVersionDocs,RegisterDocument registerDocument);

    public CallDocuments create(Integer IdExpediente, String Sobre, Integer Cont, String Nomdoc, String Indmodelo, String Aptdopliego, Integer TipoOferta, Integer numVersionDocs, RegisterDocument registerDoc);
    
    /**
     * Devuelve los documentos generados pero no registrados en el módulo de gestor documental
     * @return 
     */
    public List<CallDocuments> findPendingDocumentsDocumentalManager();
    
    /**
     * Deletes every row that findByCallId returns for the expediente.
     */
    public void deleteByIdExp(Integer idExp) throws RegistroNoEncontradoException, SleException;
    
    /**
     * Realiza una búsqueda por aquellos parametros que se encuentren informados, si no se informa de ninguno devolverá todos
     * 
     * @param idExpediente
     * @param documentVersion
     * @param tipoOferta
     * @param sobre
     * @return 
     */
    public List<CallDocuments> findByParameters(Integer idExpediente, Integer documentVersion, Integer tipoOferta, String sobre);
}
