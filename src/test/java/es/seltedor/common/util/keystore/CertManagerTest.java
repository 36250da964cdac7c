/*
 * Checks that the server and entity key stores are loaded and that CertManager picks the right
 * certificates from them. The first test counts the stores and certificate beans. The server list
 * holds two certificates, each with CIF Q0000000J and a private key. The entity list holds one
 * certificate with no private key. The second test looks up server certificates by NIF, by
 * default, and by issuer and serial. It compares the results with the certificates issued by the
 * local PKI of PkiLocalStandIn.
 */
package es.seltedor.common.util.keystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs.PkiLocalStandIn;

import java.math.BigInteger;
import java.security.cert.X509Certificate;
import java.util.Collection;

import org.junit.Test;

/**
 * Almacenes del servidor y de la entidad custodia (ALMACEN_CERTIFICADO_* de propiedades.properties, escritos por
 * la PKI local que arranca el contexto).
 */
public class CertManagerTest extends ContextTestSupport {

    @Test
    public void cargaLosAlmacenesConfigurados() throws Exception {
        // One store of each kind is expected. getCustomCertBeanList(true) then covers the server
        // stores and false covers the entity ones.
        assertEquals(1, KeyStoreHelper.getServerKeyStores().size());
        assertEquals(1, KeyStoreHelper.getEntityKeyStores().size());
        Collection<CustomCertBean> servidor = KeyStoreHelper.getCustomCertBeanList(true);
        assertEquals(2, servidor.size());
        for (CustomCertBean bean : servidor) {
            assertEquals("Q0000000J", bean.getCif());
            assertNotNull(bean.getPrivateKey());
        }
        Collection<CustomCertBean> entidad = KeyStoreHelper.getCustomCertBeanList(false);
        assertEquals(1, entidad.size());
        assertNull(entidad.iterator().next().getPrivateKey());
    }

    @Test
    public void daElUltimoCertificadoVigentePorNifOPorEmisorYSerie() throws Exception {
        PkiLocalStandIn pki = PkiLocalStandIn.getConfigurado();
        CertManager certManager = CertManager.getInstance();
        X509Certificate renovado = pki.getCertificado("servidor");
        X509Certificate anterior = pki.getCertificado("servidor-anterior");

        // "servidor" and "servidor-anterior" share NIF Q0000000J, and the renewed one must win as
        // the latest valid certificate. NIF B00000000 matches nothing and gives null.
        assertEquals(renovado, certManager.getLastValidServerPublicCertificate("Q0000000J"));
        assertEquals(renovado, certManager.getLastValidServerPublicCertificate());
        assertEquals("Q0000000J", certManager.getLastValidNifServerPublicCertificate());
        assertNotNull(certManager.getLastValidServerPrivateKey("Q0000000J"));
        assertNull(certManager.getLastValidServerPublicCertificate("B00000000"));

        String emisor = anterior.getIssuerX500Principal().getName();
        // Issuer name plus serial number reaches the older certificate, which the lookups by NIF
        // pass over. Serial ONE matches no certificate, so the private key lookup gives null.
        assertEquals(anterior, certManager.getServerPublicCertificate(emisor, anterior.getSerialNumber()));
        assertNotNull(certManager.getServerPrivateKey(emisor, anterior.getSerialNumber()));
        assertNull(certManager.getServerPrivateKey(emisor, BigInteger.ONE));

        assertEquals(pki.getCertificado("entidad"), certManager.getLastValidEntityPublicCertificate("S0000000J"));
        assertEquals("S0000000J", certManager.getLastValidNifEntityPublicCertificate());
    }
}
