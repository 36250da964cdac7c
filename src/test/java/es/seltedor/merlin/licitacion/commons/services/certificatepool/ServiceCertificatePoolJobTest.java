/*
 * Checks the lifecycle of a pool certificate in ServiceCertificatePool: create it free, block it
 * once, refuse a second block, free it with a release date, and refuse to block an unknown NIF. A
 * certificate counts as free when its utilizado value is zero.
 */
package es.seltedor.merlin.licitacion.commons.services.certificatepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.CertificateFromPool;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The certificate pool: the serial kept on creation, block and free.
 */
public class ServiceCertificatePoolJobTest extends ContextTestSupport {

    @Autowired
    private ServiceCertificatePool serviceCertificatePool;

    /**
     * Null counts as not free, so a missing certificate fails the checks instead of throwing.
     */
    private static boolean libre(CertificateFromPool c) {
        return c != null && c.getUtilizado().intValue() == 0;
    }

    @Test
    public void bloquearYLiberar() throws Exception {
        String nif = "77777777B";
        // createCertificate returns the NIF, which is then the key for findByPrimaryKey.
        assertEquals(nif, serviceCertificatePool.createCertificate(nif, new byte[] {1}, new byte[] {2}, "clave",
            DateOperations.addDaysToDate(new Date(), 10), "serie"));
        assertTrue(libre(serviceCertificatePool.findByPrimaryKey(nif)));
        assertEquals("serie", serviceCertificatePool.findByPrimaryKey(nif).getSerial());

        // blockFreeCerticate returns true only when it takes a free certificate, and false when
        // the certificate is in use or unknown, as the two later calls show.
        assertTrue(serviceCertificatePool.blockFreeCerticate(nif));
        assertFalse(libre(serviceCertificatePool.findByPrimaryKey(nif)));
        // A certificate in use is not handed out again
        assertFalse(serviceCertificatePool.blockFreeCerticate(nif));

        assertTrue(serviceCertificatePool.freeCerticate(nif));
        CertificateFromPool liberado = serviceCertificatePool.findByPrimaryKey(nif);
        assertTrue(libre(liberado));
        // Freeing sets the release date as well as resetting utilizado to zero.
        assertNotNull(liberado.getFecLiberacion());
        assertFalse(serviceCertificatePool.blockFreeCerticate("00000000T"));
    }
}
