package es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.HistoryTenderDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.HistoryTenderDocumentsSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.oferta.DocumentoSobreVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;
import java.util.Vector;

/** Interfaz que declara la interacción que se podrá establecer con objetos HistoryTenderDocuments
 * @see es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.HistoryTenderDocuments
 */
public interface HistoryTenderDocumentsDao {

    /** Se encarga de persistir un nuevo histórico de documento de una oferta
     * @param documento con los datos a persistir
     * @return el mismo objeto en función del parámetro documento y con información adicional en caso de ser devuelta por la base de datos, por ejemplo, ID de registro
     */
    public HistoryTenderDocuments create(HistoryTenderDocuments documento);

    /**
     * Se encarga de devolver el histórico de documentos de una oferta por su clave primaria
     * @param tenderId Identificador de la oferta
     * @param Sobre Sobre del documento
     * @param Cont Contador del documento
     * @param IdExpediente Identificador del expediente
     * @param Cifemp CIF de la empresa
     * @return HistoryTenderDocument que se corresponde con el registro buscado
     * @throws RegistroNoEncontradoException En caso de no encontrar el registro de históricas de documentación
     */
    public HistoryTenderDocuments findByPrimaryKey(Long tenderId, String Sobre, Integer Cont, Integer IdExpediente, String Cifemp) throws RegistroNoEncontradoException;

    /** Se encarga de actualizar todos los datos del objeto histórica de documentación de una oferta
     * @param documento con todo los datos de la histórica de documentación que se quieren actualizar
     */
    public void update(HistoryTenderDocuments documento);

    /** Se encarga de eliminar físicamente (en base de datos) un registro de histórica de documentación de ofertas
     * @param documento Que se quiere eliminar
     */
    public void delete(HistoryTenderDocuments documento);

  
    /** Se encarga de devolver los objetos HistoryTenderDocuments que cumplan con los filtros enviados y ordenados como se indique.<br>
     * Ejemplo: Devolver aquellos que sean de la oferta X y cuyo tipo sea 'PUBLICA' ordenador por fecha de recepción de manera ascendente
     * @param histTenderDocsSearch Con los datos a buscar. Aquellos sin información serán ignorados.
     * @param sortBy Campo por el que ordenar los documentos históricos. En caso de no establecer ninguno se ordenarán por oferta, expediente, CIF, sobre y contador
     * @param sortDirection Dirección por la que realizar la ordenación
     * @param startIndex Indeice del primer registro a partir del cual se mostrarán resultados
     * @param page Número máximo de registros a devolver; si no es positivo se devuelven todos
     * @return Lista de documentos de ofertas históricas
     * @throws SleException En caso de que ocurra algún imprevisto
     * @see es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.HistoryTenderDocumentsSearch
     */
    public List<HistoryTenderDocuments> findBy(HistoryTenderDocumentsSearch histTenderDocsSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int page) throws SleException;

    /** Se encarga de contar los HistoryTenderDocuments que satisfagan los criterios de búsqueda establecidos en el parámetro
     * @param tendersDocumentsSearch Con los criterios de búsqueda
     * @return Número de coincidencias encontradas con los criterios especificados
     * @throws SleException En caso de que ocurra algún imprevisto
     * @see es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.HistoryTenderDocumentsSearch
     */
    public Long countBy(HistoryTenderDocumentsSearch tendersDocumentsSearch) throws SleException;
    
    
    /**
     * Método para averiguar si se ha enviado la documentación completa para una oferta histórica
     * @param idExpediente Identificador del expediente
     * @param cifOfe CIF de la empresa ofertante
     * @param milestoneId Identificador del hito
     * @param tenderId Identificador de la oferta
     * @return indicador de documentación completa
     * @throws SleException Si se encuentran menos de dos documentos
     */
    public Boolean documentaciónCompleta(Integer idExpediente,String cifOfe, Long milestoneId, Long tenderId) throws SleException;
    
    
    /**
     * Returns the documents of envelope tipoSobre sent with the latest offers (ultimaOferta 'S')
     * whose sending is complete (envioCompleto 'S') for the given call and milestone. Offer and
     * document are joined by tender and CIF, so one offer adds one entry per matching document.
     * Each entry carries the company name, envelope, document name, counter, CIF and whether the
     * document was uploaded. Returns an empty vector, never null, when nothing matches.
     */
    public Vector<DocumentoSobreVO> findDocumentosSubir(int idExpediente, Long milestoneId, String tipoSobre);

    /**
     * Returns the documents of the given tenders, leaving out those whose envelope is "B". Each
     * entry carries call, tender, document name, location, CIF, counter and envelope. The result
     * is never null; it is empty when no document matches or when all of them belong to envelope
     * B.
     */
    public List<DocumentoSobreVO> listaDocumentosExcluyeSobreB(List<Long> tenderId);

}
