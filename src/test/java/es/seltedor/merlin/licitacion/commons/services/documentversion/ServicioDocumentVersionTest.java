/*
 * Drives ServicioDocumentVersion through the versions of one call, EXPEDIENTE. It starts with a
 * version in force plus a temporary one, and publishes the temporary one so that it takes over and
 * the former one becomes historical. It then registers another temporary version and undoes it.
 * The latest version and the version in force are read separately, and they differ until the
 * temporary one is published.
 */
package es.seltedor.merlin.licitacion.commons.services.documentversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersion;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionStateEnum;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Document versions of a call: register, read, publish a temporary version and undo one.
 */
public class ServicioDocumentVersionTest extends ContextTestSupport {

    private static final int EXPEDIENTE = 7101;

    @Autowired
    private ServicioDocumentVersion servicio;

    /**
     * Only versions in the STATUS_VIGENTE state get a publication date; temporary ones are
     * registered with none.
     */
    private DocumentVersion registrar(int numero, DocumentVersionStateEnum estado) {
        DocumentVersion v = new DocumentVersion();
        v.setIdExpediente(EXPEDIENTE);
        v.setVersionNumber(numero);
        v.setStatus(estado);
        v.setFechaPublicacion(estado == DocumentVersionStateEnum.STATUS_VIGENTE ? new Date() : null);
        return servicio.registrarVersionDocumentos(v);
    }

    @Test
    public void publicarYDeshacerVersionTemporal() {
        DocumentVersion primera = registrar(1, DocumentVersionStateEnum.STATUS_VIGENTE);
        registrar(2, DocumentVersionStateEnum.STATUS_TEMPORAL);
        // With version 1 in force and version 2 temporary, the latest is 2 while the one in force
        // is still 1.
        assertEquals(Integer.valueOf(2), servicio.recuperarUltimaVersion(EXPEDIENTE).getVersionNumber());
        assertEquals(Integer.valueOf(1), servicio.recuperarVersionVigente(EXPEDIENTE).getVersionNumber());

        servicio.publicarVersionTemporal(EXPEDIENTE);
        assertEquals(Integer.valueOf(2), servicio.recuperarVersionVigente(EXPEDIENTE).getVersionNumber());
        assertEquals(DocumentVersionStateEnum.STATUS_HISTORICO, servicio.recuperarVersionDocumentos(primera.getOid()).getStatus());
        // The offer of a company with no tender is read against the version in force
        assertEquals(Integer.valueOf(2), servicio.recuperarVersionOferta(EXPEDIENTE, "B00000000").getVersionNumber());

        registrar(3, DocumentVersionStateEnum.STATUS_TEMPORAL);
        // Undoing removes version 3 entirely, so lookup by number returns null and the latest
        // falls back to 2.
        servicio.deshacerVersionTemporal(EXPEDIENTE);
        assertNull(servicio.recuperarVersion(EXPEDIENTE, 3));
        assertEquals(Integer.valueOf(2), servicio.recuperarUltimaVersion(EXPEDIENTE).getVersionNumber());

        // Without a temporal version, publishing leaves the version in force as it is
        servicio.publicarVersionTemporal(EXPEDIENTE);
        assertEquals(Integer.valueOf(2), servicio.recuperarVersionVigente(EXPEDIENTE).getVersionNumber());
    }
}
