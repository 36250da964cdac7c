package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.TendersDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.TendersDocumentsSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Acceso a base de datos para los documentos de las ofertas.
 * 
 */
public interface TendersDocumentsDao {
   
	/**
	 * Método que devuelve la sesión de hibernate creada.
	 * @return HibernateTemplate.
	 */
	HibernateTemplate getTemplate();

    /**
	 * Creación de un objeto "TendersDocuments"
	 * @param idExpediente: id del expediente.
	 * @param cifEmp: cif del licitador correspondiente al documento.
	 * @param sobre: número de sobre para el que se aporta el documento.
	 * @param cont: número de orden del envío del sobre.
	 * @return TendersDocuments instancia del objeto.
	 */
	TendersDocuments create(Integer idExpediente, String cifEmp, String sobre, Integer cont, Integer versionDocumentos);
    
    /**
	 * Creación de un objeto "TendersDocuments"
	 * @param idExpediente: id del expediente.
	 * @param cifEmp: cif del licitador correspondiente al documento.
	 * @param sobre: número de sobre para el que se aporta el documento.
	 * @param cont: número de orden del envío del sobre.
	 * @param registerDocument: Documento registrado correspondiente.
	 * @return TendersDocuments instancia del objeto.
	 */
	TendersDocuments create(Integer idExpediente, String cifEmp, String sobre, Integer cont, Integer versionDocumentos, RegisterDocument registerDocument);
    
     /**
      * Crear documento asociado a la oferta de un licitador 
      * @param idExpediente: identificador del expediente
      * @param cifEmp: identificador del empresa
      * @param sobre: identificador del sobre que se oferta
      * @param nomDoc: nombre del documento
      * @param ubicacion: ruta de ubicación del documento
      * @param tamano: tamaño del fichero
      * @param cont: número de orden del envío del sobre.
      * @param registerDocument: Documento registrado correspondiente.
     * @return TendersDocuments instancia del objeto.
     */
    TendersDocuments create(Integer idExpediente, String cifEmp, String sobre, Integer cont, String nomDoc, String ubicacion, Date fecUltAct, String tamano, Integer versionNumber, RegisterDocument registerDocument);

    /**
     * Takes hashDocument and xmlDocument as plain Strings where the overload above takes a
     * RegisterDocument.
     */
    TendersDocuments create(Integer idExpediente, String cifEmp, String sobre, Integer cont, String nomDoc, String ubicacion, Date fecUltAct, String tamano, Integer versionDocumentos, String hashDocument, String xmlDocument);
     
    /**
     * Differs from the overload above only by the extra firma, placed last. nomDoc, ubicacion,
     * tamano, hashDocument, xmlDocument and firma are all Strings, so the compiler cannot catch
     * swapped arguments; callers must keep this exact order.
     */
    public TendersDocuments create(Integer idExpediente, String cifEmp, String sobre, Integer cont, String nomDoc, String ubicacion, Date fecUltAct, String tamano, Integer versionDocumentos, String hashDocument, String xmlDocument, String firma);
    
    /**
     * Método que recoge los documentos propuestos por el licitador.
     * @param idExpediente: identificador del expediente.
     * @param cifEmp: id del licitador.
     * @param sobre: sobre del licitador que se obtienen.
     */
    public TendersDocuments findByPrimaryKey(Integer idExpediente, String cifEmp, String sobre, Integer cont) throws RegistroNoEncontradoException;
    
	/**
	 * Método que recoge los documentos propuestos por el licitador.
	 * @param idExpediente: id del expediente.
	 * @param cifEmp: cif del licitador.
	 * @return Lista de los documentos asociados.
	 */
	public List<TendersDocuments> findByIdExpedienteCif(Integer idExpediente, String cifEmp, Integer tipoOferta) throws RegistroNoEncontradoException, SleException;
    
    /**
     * Returns a boxed Long; unboxing a null result into a long throws NullPointerException.
     */
    Long checkIntegrity(Integer idExpediente, String cifEmp) throws SleException;

	/**
	 * Función que borrará el documento de la base de datos, y del almacenamiento  si existe.
	 * @param idExpediente Id del expediente.
	 * @param cifEmp CIF de la empresa.
	 * @param tipoOferta Tipo de oferta.
	 * @throws SleException si se produce un error.
	 */
	void deleteDocuments(Integer idExpediente, String cifEmp, Integer tipoOferta) throws SleException;
	
	/**
	 * Función que se encarga de recuperar la cantidad de documentos asociados a un expediente que
	 * no tienen su contenido.
	 * @param idExpediente: identificador del expediente.
	 * @param sobre: sobre cuyos documentos se cuentan.
	 * @return cantidad de documentos sin su contenido.
	 */
	public int findNullDocsByIdExpediente(Integer idExpediente, String sobre);
	
	/**
	 * Método para actualizar.
	 * @param tendersDocuments: identificación del documento.
	 */
	void update(TendersDocuments tendersDocuments);
	
	/**
	 * Método para borrar una instancia.
	 * @param tendersDocuments: identificación del documento.
	 */
	void delete(TendersDocuments tendersDocuments);
	
	/**
	 * Método para comprobar si ese sobre de apertura de tiene algun documento
	 * @param idExpediente Id de la licitación -> IDEXP
	 * @param cypher valor de cypher de los documentos que se cuentan
	 */
	Long countDocumentsByCihper(Integer idExpediente, Integer cypher);

    /**
     * Returns a raw List, so the element type is not checked at compile time; a wrong cast fails
     * only when an element is used, with ClassCastException. Unlike findBy and countBy, it
     * declares no checked exception.
     */
    List findPendingDocumentsDocumentalManager();
    
    /**
     * Ordering is given by a free-form field name plus a direction; the signature does not limit
     * which names are accepted. firstResult and maxResults are primitive ints, so paging bounds
     * can never be null.
     */
    List<TendersDocuments> findBy(TendersDocumentsSearch search, String orderField, OrderDirectionEnum direction, int firstResult, int maxResults) throws SleException;

    /**
     * Takes the same criteria type as findBy but no paging or ordering, so one search object can
     * drive both a page and its total.
     */
    Long countBy(TendersDocumentsSearch criteria) throws SleException;
    
}
