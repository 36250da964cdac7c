package es.seltedor.merlin.licitacion.commons.services.documentfile;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.merlin.licitacion.commons.business.entities.documentfile.DocumentFile;
import es.seltedor.merlin.licitacion.commons.business.entities.documentfile.repository.DocumentFileDao;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

/**
 * Servicio que nos permite guardar en un repositorio un documento referenciado por un identificador autogenerado y devolver dicho
 * identificador. Asimismo, permitimos posteriormente recuperar el binario de dicho documento a partir de su identificador.
 */
public interface ServiceDocumentFile {

    /**
     * Metodo para obtener un fichero almacenado en el repositorio.
     * @param id  Identificador del documento a obtener.
     * @return    EL fichero con dicho identificador. Si no se encuentra dicho fichero, devolverá null.
     * @throws InternalErrorException Error interno.
     */
    DocumentFile loadFile(final java.lang.Long id) throws InternalErrorException;


    /**
     * Subimos un fichero al repositorio.
     * @param fileName            Nombre de fichero.
     * @param fileDescription     Descripcion, en no hay, poner null.
     * @param fileContents        Contenido del fichero.
     * @param suggestedMimeType   Tipo Mime
     * @param signature           informacion de la firma.
     * @param correlationId       Creador o relacionado con el fichero.
     * @return                   El documento con identificador asignado.
     * @throws InternalErrorException Error interno.
     * @throws SleException            Error producido al subir el fichero.
     */
    DocumentFile uploadFile(final java.lang.String fileName, final java.lang.String fileDescription, final byte[] fileContents,
            final java.lang.String suggestedMimeType, final String signature, final String correlationId)
            throws SleException, InternalErrorException;


    /**
     * {@link DocumentFileDao#countBy}
     */
    long countDocumentFilesBy(final Long oid, final Date creationDateFrom, final Date creationDateTo, final String fileName,
            final String[] mimeTypes, final Long sizeFrom, final Long sizeTo, final String hash, final String correlationId,
            final String textSearch) throws InternalErrorException;

    /**
     * {@link DocumentFileDao#findBy}
     */
    List<DocumentFile> findDocumentFilesBy(final Long oid, final Date creationDateFrom, final Date creationDateTo, final String fileName,
            final String[] mimeTypes, final Long sizeFrom, final Long sizeTo, final String hash, final String correlationId,
            final String textSearch, DocumentFileDao.DocumentFileOrderBy orderBy, Boolean orderAsc, int startIndex, int count)
            throws InternalErrorException;


    /**
     * {@link DocumentFileDao#deleteByPrimaryKey(java.lang.Long)}
     */
    int deleteByPrimaryKey(final Long oid) throws InternalErrorException;


    /**
     * {@link DocumentFileDao#deleteOldFiles()}
     */
    int deleteOldFiles() throws InternalErrorException;
}
