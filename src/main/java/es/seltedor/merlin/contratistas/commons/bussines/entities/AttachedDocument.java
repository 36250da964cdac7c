package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * Documento adjunto (escrituras, acreditaciones, apoderamientos) del registro de contratistas.
 * El contenido es un campo pesado: se carga a demanda (AttachedDocumentDao.initializeHeavyFields).
 */
public class AttachedDocument implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Identificador del documento. */
    private Long idAttachedDocument;

    /** Contenido binario del documento. */
    private byte[] contenido;

    public AttachedDocument() {
        super();
    }

    public Long getIdAttachedDocument() {
        return idAttachedDocument;
    }

    public void setIdAttachedDocument(final Long idAttachedDocument) {
        this.idAttachedDocument = idAttachedDocument;
    }

    public byte[] getContenido() {
        return contenido;
    }

    public void setContenido(final byte[] contenido) {
        this.contenido = contenido;
    }

    @Override
    public String toString() {
        return new StringBuilder("AttachedDocument{idAttachedDocument=").append(idAttachedDocument).append('}').toString();
    }
}
