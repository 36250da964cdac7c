/*
 * Tests CMSSignerByBC against the TSA and OCSP responder run by the local PKI of PkiLocalStandIn.
 * Class setup creates that PKI in a temporary directory and builds one signer from the key store
 * and trust store files there. It also points the signer at the local TSA; every test shares the
 * signer and the PKI, which is stopped after the class. The tests cover detached CMS signatures,
 * standalone and CMS-embedded time stamps, and OCSP status checks. The assertions treat validity 0
 * as valid and 1 as invalid.
 */
package es.seltedor.common.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs.PkiLocalStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

import org.bouncycastle.ocsp.BasicOCSPResp;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Firma CMS, sellos de tiempo y estado OCSP con CMSSignerByBC, contra la TSA y el OCSP locales (con una AC que
 * crea el propio test al arrancarlos).
 */
public class CMSSignerByBCTest {

    private static PkiLocalStandIn pki;
    private static CMSSignerByBC firmador;

    @BeforeClass
    public static void arrancarPki() throws Exception {
        File dir = Files.createTempDirectory("pki").toFile();
        // The PKI is created first because the signer reads almacen.jks and confianza.jks from its
        // directory and takes the TSA address from it.
        pki = new PkiLocalStandIn(0, dir.getPath(), "clave");
        firmador = new CMSSignerByBC(new File(dir, "almacen.jks").getPath(), "JKS", "clave", "firmante", "clave");
        firmador.setTruststoreFilePath(new File(dir, "confianza.jks").getPath());
        firmador.setTruststoreType("JKS");
        firmador.setTruststorePass("clave");
        firmador.setTsaUrl(pki.getUrlTsa());
        // Setup must finish before any test, as every test signs or stamps through this shared
        // signer.
        firmador.setTsaRequireCert(true);
    }

    @AfterClass
    public static void pararPki() {
        pki.parar();
    }

    @Test
    public void firmaDetachedVerificaSoloConElDocumentoFirmado() throws Exception {
        byte[] doc = "Oferta de la empresa".getBytes("UTF-8");
        // A detached signature does not embed the document, so each verification receives the
        // signed bytes separately.
        SignaturesVO firma = firmador.signDetachedCMS(doc, null);

        // Checked against the original bytes, the signature is valid, names the "firmante"
        // certificate as signer and reports SHA224 as the digest algorithm.
        SignaturesVO ok = firmador.verifyDetachedCMS(firma.getSignatureB64(), doc, null, null, true, true, false);
        assertEquals(0, ok.getSignatures().get(0).getValidity());
        assertEquals(pki.getCertificado("firmante"), ok.getSignatures().get(0).getSigner());
        assertEquals("SHA224", ok.getSignedHashAlgorithm());

        SignaturesVO cambiado = firmador.verifyDetachedCMS(firma.getSignatureB64(), "Oferta cambiada".getBytes("UTF-8"),
            null, null, true, true, false);
        // Against other bytes the signed digest no longer matches, so validity becomes 1.
        assertEquals(1, cambiado.getSignatures().get(0).getValidity());
    }

    @Test
    public void selloDeTiempoSoloCasaConLosDatosSellados() throws Exception {
        byte[] datos = "Puja de 1000 euros".getBytes("UTF-8");
        // generateTSA over raw bytes returns the encoded time stamp token that verifyTSA takes
        // back.
        byte[] sello = firmador.generateTSA(datos);

        SignatureVO ok = firmador.verifyTSA(sello, datos);
        assertEquals(0, ok.getValidity());
        // The stamp is signed by the local TSA certificate and carries a stamp time.
        assertEquals(pki.getCertificado("tsa"), ok.getSigner());
        assertNotNull(ok.getTsaTime());

        SignatureVO otros = firmador.verifyTSA(sello, "Puja de 2000 euros".getBytes("UTF-8"));
        assertEquals(1, otros.getValidity());
        // For other bytes the reason code is DOESNOTMATCH, because the stamped digest differs from
        // the new data.
        assertEquals(SignatureVO.SignatureValidityReason.DOESNOTMATCH.getCode(), otros.getValidityReasonCode());

        // Sello global y por firmante de una firma CMS: el global valida la firma al verificarla
        byte[] doc = "Acta de apertura".getBytes("UTF-8");
        String firma = firmador.signDetachedCMS(doc, null).getSignatureB64();
        // Stamping a signature string yields a global stamp (getTsa) plus one stamp per signer.
        // Here there is one signer, which gets its own stamp.
        SignaturesVO sellada = firmador.generateTSA(firma, true);
        assertEquals(1, sellada.getSignatures().size());
        assertNotNull(sellada.getSignatures().get(0).getTsa());
        // The global stamp is passed in for verification. The signer's stamp time then equals the
        // global one, which shows that stamp was applied.
        SignaturesVO verificada = firmador.verifyDetachedCMS(firma, doc, sellada.getTsa(), null, true, true, true);
        assertEquals(0, verificada.getSignatures().get(0).getValidity());
        assertEquals(sellada.getTsaTime(), verificada.getSignatures().get(0).getTsaTime());
        // un sello de otra firma no la valida
        byte[] otroDoc = "Acta de valoracion".getBytes("UTF-8");
        String otraFirma = firmador.signDetachedCMS(otroDoc, null).getSignatureB64();
        // The same global stamp over a different signature does not match it, so validity is 1.
        assertEquals(1, firmador.verifyDetachedCMS(otraFirma, otroDoc, sellada.getTsa(), null, true, true, true)
            .getSignatures().get(0).getValidity());
    }

    @Test
    public void estadoOcspDeCertificadosBuenoYRevocado() throws Exception {
        // The context's default configuration sends OCSP requests to the local responder, and no
        // issuer certificate is passed to the checks.
        OcspServerContext contexto = new OcspServerContext();
        contexto.setDefaultConfig(new OcspServerContext.OcspServerConfig(pki.getUrlOcsp()));

        CertificateValidityVO bueno = firmador.checkCertificateValidity(pki.getCertificado("firmante"), null, new Date(), contexto, false);
        assertEquals(CertificateValidityVO.CertValidityStatus.CONFIRMED, bueno.getActualStatus());
        // The "revocado" certificate comes back REVOKED and its result carries the revocation
        // date.
        CertificateValidityVO revocado = firmador.checkCertificateValidity(pki.getCertificado("revocado"), null, new Date(), contexto, false);
        assertEquals(CertificateValidityVO.CertValidityStatus.REVOKED, revocado.getActualStatus());
        assertNotNull(revocado.getRevocationDate());

        // La respuesta guardada se puede volver a comprobar (firmada por un OCSP de confianza)
        assertEquals(CertificateValidityVO.CertValidityStatus.REVOKED, firmador.verifyOCSP(pki.getCertificado("revocado"),
            pki.getCertificado("ca"), revocado.getOcspResponse()).getActualStatus());
        // verifyOCSP rechecks a stored response. The revoked case passes the CA certificate as
        // issuer and the good case passes null.
        assertEquals(CertificateValidityVO.CertValidityStatus.CONFIRMED, firmador.verifyOCSP(pki.getCertificado("firmante"),
            null, bueno.getOcspResponse()).getActualStatus());

        // Fuente OCSP de DSS: la respuesta queda en la cache del contexto
        Cache cache = new Cache("ocspPruebasCMS", 100, false, false, 600, 600);
        // ehcache requires a Cache to be added to a CacheManager before use, and addCache is what
        // initialises it.
        CacheManager.create().addCache(cache);
        contexto.setOcspResponsesCache(cache);
        // The loader fetches OCSP responses through the context, checking them against the
        // signer's trust store.
        CustomHttpDataLoader fuente = new CustomHttpDataLoader(contexto, firmador.getTruststore(), Boolean.TRUE);
        BasicOCSPResp respuesta = fuente.getOCSPResponse(pki.getCertificado("firmante"), null);
        // BouncyCastle's OCSP API reports a good certificate with a null status.
        assertNull(respuesta.getResponses()[0].getCertStatus());
        // The second call returns the very same object, so it came from the context's cache and
        // not from a new request.
        assertSame(respuesta, fuente.getOCSPResponse(pki.getCertificado("firmante"), null));
    }
}
