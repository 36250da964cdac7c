/*
 * Stores uploaded documents and lets callers count, search, load and delete them, delegating every
 * persistence step to the injected DocumentFileDao. An upload builds a DocumentFile from the
 * arguments, derives the hash, MIME type and size from the bytes, then asks the DAO to create the
 * row and copies the generated key back onto the same object. Search and delete methods pass their
 * arguments through unchanged. Each method with Transactional joins or opens a read-committed
 * transaction that rolls back on any Throwable except NoRollbackTransactional.
 */
package es.seltedor.merlin.licitacion.commons.services.documentfile;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.io.MimeTypes;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.merlin.licitacion.commons.business.entities.documentfile.DocumentFile;
import es.seltedor.merlin.licitacion.commons.business.entities.documentfile.repository.DocumentFileDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.utils.Base64;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;

import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Ver ServiceDocumentFile.
 */
public class ImplServiceDocumentFile implements ServiceDocumentFile {

    /**
     * Must be set through setDocumentFileDao before any service method runs, since every method
     * dereferences it.
     */
    private DocumentFileDao documentFileDao = null;

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class, readOnly = false)
    public DocumentFile uploadFile(final String fileName, final String fileDescription, final byte[] fileContents,
            final String suggestedMimeType, final String signature, final String correlationId) throws SleException, InternalErrorException {
        final DocumentFile vo = new DocumentFile();
        // A null name is stored as "_", but the MIME guess below still receives the original,
        // possibly null, fileName.
        vo.setFileName(fileName != null ? fileName : "_");
        vo.setCorrelationId(correlationId);
        vo.setDescription(fileDescription);
        vo.setContents(fileContents);
        // The suggested type is kept only when there are no contents; otherwise the guess on the
        // next branch replaces it.
        vo.setMimeType(suggestedMimeType);
        if (fileContents != null) {
            // Hash and MIME guess are skipped for null contents, so such a record keeps a null
            // hash and the caller's suggested type.
            vo.setHash(calculateSHA1(fileContents));
            vo.setMimeType(MimeTypes.guessMimeType(suggestedMimeType, fileName, fileContents));
        }
        // Null contents give size 0, so a missing file and an empty array (length 0) are stored
        // with the same size.
        vo.setSize(fileContents != null ? Long.valueOf(fileContents.length) : Long.valueOf(0));
        vo.setSignature(signature);
        try {
            // The DAO returns the generated key instead of filling it in, so it is copied onto the
            // entity that the caller receives.
            final Long generatedOid = documentFileDao.create(vo);
            vo.setOid(generatedOid);
            return vo;
        } catch (IntegrityViolationAttemptedException e) {
            // Integrity failures from the DAO reach callers as SleException, keeping the cause
            // attached.
            throw new SleException("No se ha podido crear el documento por un problema de integridad.", e, this);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class, readOnly = true)
    public long countDocumentFilesBy(final Long oid, final Date creationDateFrom, final Date creationDateTo, final String fileName,
            final String[] mimeTypes, final Long sizeFrom, final Long sizeTo, final String hash, final String correlationId,
            final String textSearch) throws InternalErrorException {
        // Takes the same filter parameters as findDocumentFilesBy, so a caller can get the total
        // for a query and then page it with startIndex and count.
        return documentFileDao.countBy(oid, creationDateFrom, creationDateTo, fileName, mimeTypes, sizeFrom, sizeTo, hash, correlationId,
                textSearch);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class, readOnly = true)
    public List<DocumentFile> findDocumentFilesBy(final Long oid, final Date creationDateFrom, final Date creationDateTo,
            final String fileName, final String[] mimeTypes, final Long sizeFrom, final Long sizeTo, final String hash,
            final String correlationId, final String textSearch, 
            final DocumentFileDao.DocumentFileOrderBy orderBy, final Boolean orderAsc, final int startIndex,
            final int count) throws InternalErrorException {
        // Filtering, ordering and paging are all resolved by the DAO; this layer adds only the
        // read-only transaction.
        return documentFileDao.findBy(oid, creationDateFrom, creationDateTo, fileName, mimeTypes, sizeFrom, sizeTo, hash, correlationId,
                textSearch, orderBy, orderAsc, startIndex, count);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentFile loadFile(final java.lang.Long oid) throws InternalErrorException {
        // Per the interface contract, an unknown oid yields null rather than an exception.
        return documentFileDao.retrieve(oid);
    }


    /**  Calcula el SHA-1 (digest) de la secuencia de bytes que se pasa como parametro
     */
    private String calculateSHA1(final byte[] fileContents) {
        // With a null array there is nothing to digest, so the result is null, the same value
        // stored when uploadFile skips hashing.
        if (fileContents == null) {
            return null;
        }
        try {
            // A fresh MessageDigest per call keeps no digest state shared between concurrent
            // uploads.
            final MessageDigest md = MessageDigest.getInstance("SHA-1");
            final byte[] hash = md.digest(fileContents);
            // The raw digest bytes are Base64-encoded so the hash can be stored and compared as
            // text.
            return Base64.encode(hash);
        } catch (NoSuchAlgorithmException e) {
            // If SHA-1 is unavailable the document is still stored, just with a null hash.
            return null;
        }
    }

    /**
     * Setter.
     * @param documentFileDao DocumentFileDao.
     */
    public void setDocumentFileDao(final DocumentFileDao documentFileDao) {
        this.documentFileDao = documentFileDao;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class, readOnly = false)
    public int deleteByPrimaryKey(final Long oid) throws InternalErrorException {
        return documentFileDao.deleteByPrimaryKey(oid);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class, readOnly = false)
    public int deleteOldFiles() throws InternalErrorException {
        // Which files count as old is decided entirely by the DAO.
        return documentFileDao.deleteOldFiles();
    }

}
