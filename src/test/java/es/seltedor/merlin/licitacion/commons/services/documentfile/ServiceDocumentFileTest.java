/*
 * Exercises ServiceDocumentFile inside the Spring test context from ContextTestSupport. One test
 * uploads a file, reads it back, counts and finds it, then deletes it. The other ages one upload
 * through DocumentFileDao and checks that the cleanup of old files removes it but keeps the fresh
 * one. The correlation code passed as the last upload argument is what the count and search calls
 * filter on.
 */
package es.seltedor.merlin.licitacion.commons.services.documentfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.documentfile.DocumentFile;
import es.seltedor.merlin.licitacion.commons.business.entities.documentfile.repository.DocumentFileDao;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Uploaded temporary files: upload, load, search, count, delete and delete the old ones.
 */
public class ServiceDocumentFileTest extends ContextTestSupport {

    @Autowired
    private ServiceDocumentFile servicioDocumentFiles;

    @Autowired
    private DocumentFileDao documentFileDao;

    @Test
    public void subirBuscarYBorrar() throws Exception {
        // A fixed ISO-8859-1 encoding makes the byte count, and so the expected size, independent
        // of the platform charset.
        byte[] contenido = "%PDF-1.4 documento".getBytes("ISO-8859-1");
        DocumentFile subido = servicioDocumentFiles.uploadFile("oferta.pdf", "Oferta", contenido, null, null, "CORR-DF");
        assertNotNull(subido.getOid());
        assertEquals(Long.valueOf(contenido.length), subido.getSize());
        // Only the length of the hash is pinned, at 28 characters; the search below reuses
        // whatever value the service produced.
        assertEquals(28, subido.getHash().length());

        DocumentFile leido = servicioDocumentFiles.loadFile(subido.getOid());
        assertEquals("oferta.pdf", leido.getFileName());
        assertEquals(subido.getHash(), leido.getHash());
        // Only the correlation code is set among the filters, so the count is 1 as long as no
        // other file carries CORR-DF.
        assertEquals(1, servicioDocumentFiles.countDocumentFilesBy(null, null, null, null, null, null, null, null, "CORR-DF", null));
        assertEquals(subido.getOid(), servicioDocumentFiles.findDocumentFilesBy(null, null, null, null, null, null, null, subido.getHash(),
            "CORR-DF", null, null, null, 0, -1).get(0).getOid());

        // The return value is the number of rows removed, 1 here; afterwards loadFile yields null
        // rather than throwing.
        assertEquals(1, servicioDocumentFiles.deleteByPrimaryKey(subido.getOid()));
        assertNull(servicioDocumentFiles.loadFile(subido.getOid()));
    }

    @Test
    public void seBorranLosFicherosDeMasDeUnDia() throws Exception {
        DocumentFile viejo = servicioDocumentFiles.uploadFile("viejo.txt", null, "viejo".getBytes(), "text/plain", null, "CORR-OLD");
        DocumentFile nuevo = servicioDocumentFiles.uploadFile("nuevo.txt", null, "nuevo".getBytes(), "text/plain", null, "CORR-OLD");
        // The creation date is pushed two days back and written through the DAO, so only this
        // upload is old enough for the cleanup.
        viejo.setCreationDate(DateOperations.addDaysToDate(new Date(), -2));
        documentFileDao.update(viejo);

        // The check is at least one rather than exactly one because other old files already stored
        // would be counted too.
        assertTrue(servicioDocumentFiles.deleteOldFiles() >= 1);
        assertNull(servicioDocumentFiles.loadFile(viejo.getOid()));
        assertNotNull(servicioDocumentFiles.loadFile(nuevo.getOid()));
    }
}
