/*
 * Tests CAdES, PAdES and XAdES signing and verification with SignerByDss, using the TSA and OCSP
 * responder of the local PKI. Class setup builds one signer from the key and trust store files in
 * the PKI's temporary directory. It also builds one OCSP context that caches responses in ehcache,
 * and every call receives that context. opciones builds the OpcionesFirma that select the format
 * and whether a time stamp and certificate validation are requested. The verify calls compare the
 * level those options ask for with what the signature holds, treating validity 0 as valid and 1 as
 * invalid.
 */
package es.seltedor.common.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.FormatoFirmaEnum;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs.PkiLocalStandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.util.encoders.Base64;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Firmas CAdES, PAdES y XAdES con SignerByDss, contra la TSA y el OCSP locales.
 */
public class SignerByDssTest {

    private static PkiLocalStandIn pki;
    private static SignerByDss firmador;
    private static OcspServerContext contexto;

    @BeforeClass
    public static void arrancarPki() throws Exception {
        File dir = Files.createTempDirectory("pki").toFile();
        pki = new PkiLocalStandIn(0, dir.getPath(), "clave");
        firmador = new SignerByDss(new File(dir, "almacen.jks").getPath(), "JKS", "clave", "firmante", "clave");
        firmador.setTruststoreFilePath(new File(dir, "confianza.jks").getPath());
        firmador.setTruststoreType("JKS");
        firmador.setTruststorePass("clave");
        firmador.setTsaUrl(pki.getUrlTsa());
        firmador.setTsaRequireCert(true);
        // The context sends OCSP requests to the local responder and keeps the responses in the
        // cache added below.
        contexto = new OcspServerContext();
        contexto.setDefaultConfig(new OcspServerContext.OcspServerConfig(pki.getUrlOcsp()));
        Cache cache = new Cache("ocspPruebasDss", 100, false, false, 600, 600);
        // CacheManager.create returns a shared singleton that rejects duplicate cache names, so
        // this name must differ from the one used by the CMS tests.
        CacheManager.create().addCache(cache);
        contexto.setOcspResponsesCache(cache);
    }

    @AfterClass
    public static void pararPki() {
        pki.parar();
    }

    /**
     * sello requests a time stamp and ocsp requests certificate validation data. Both false gives
     * the basic BES signature of the first test.
     */
    private static OpcionesFirma opciones(FormatoFirmaEnum formato, boolean sello, boolean ocsp) {
        OpcionesFirma opciones = new OpcionesFirma();
        opciones.setFormato(formato);
        opciones.setSolicitarSelloTiempo(sello);
        opciones.setSolicitarValidacionCertificados(ocsp);
        return opciones;
    }

    @Test
    public void cadesSeVerificaYSeElevaAlNivelPedido() throws Exception {
        byte[] doc = "Contrato firmado".getBytes("UTF-8");
        OpcionesFirma bes = opciones(FormatoFirmaEnum.CADES, false, false);
        OpcionesFirma t = opciones(FormatoFirmaEnum.CADES, true, false);
        // A detached BES signature, made with neither a stamp nor validation data.
        String firma = firmador.signDetachedCAdES(doc, null, bes, contexto).getSignatureB64();

        // The signed document verifies with validity 0. Changed bytes give 1 because the digest
        // differs.
        assertEquals(0, firmador.verifyDetachedCAdES(firma, doc, contexto, null, bes, true, true, false, false)
            .getSignatures().get(0).getValidity());
        assertEquals(1, firmador.verifyDetachedCAdES(firma, "Contrato cambiado".getBytes("UTF-8"), contexto, null, bes,
            true, true, false, false).getSignatures().get(0).getValidity());

        // Una firma BES no alcanza el nivel T pedido, salvo que se eleve: se le anade el sello de tiempo
        assertEquals(1, firmador.verifyDetachedCAdES(firma, doc, contexto, null, t, true, true, false, false)
            .getSignatures().get(0).getValidity());
        // Verifying at level T with the last two flags set returns a raised signature. It now
        // carries a stamp, and its base64 differs from the input.
        SignaturesVO elevada = firmador.verifyDetachedCAdES(firma, doc, contexto, null, t, true, true, true, true);
        assertEquals(0, elevada.getSignatures().get(0).getValidity());
        assertNotNull(elevada.getTsa());
        assertFalse(firma.equals(elevada.getSignatureB64()));
        // El sello elevado no vale para otro documento
        assertEquals(1, firmador.verifyDetachedCAdES(elevada.getSignatureB64(), "Contrato cambiado".getBytes("UTF-8"),
            contexto, null, t, true, true, true, false).getSignatures().get(0).getValidity());
        // Ni un sello con la firma de la TSA alterada, aunque no se pida validar el sello aparte
        String cades = new String(Base64.decode(elevada.getSignatureB64()), "ISO-8859-1");
        // The TSA's own signature value is taken from the stamp's single signer so that it can be
        // found inside the decoded CAdES bytes.
        byte[] firmaTsa = ((SignerInformation) new CMSSignedData(elevada.getTsa()).getSignerInfos().getSigners()
            .iterator().next()).getSignature();
        // ISO-8859-1 maps each byte to one character and back, so string indexes equal byte
        // offsets in the decoded signature.
        byte[] falsa = cades.getBytes("ISO-8859-1");
        // Flipping the lowest bit of the first byte of the TSA signature breaks the stamp while
        // leaving the signer's own signature intact. For example, a byte 0x41 becomes 0x40.
        falsa[cades.indexOf(new String(firmaTsa, "ISO-8859-1"))] ^= 1;
        assertEquals(1, firmador.verifyDetachedCAdES(new String(Base64.encode(falsa), "US-ASCII"), doc, contexto, null, t,
            true, true, false, false).getSignatures().get(0).getValidity());

        // Con sello y validacion de certificados (CAdES-X): OCSP del firmante incluido
        SignaturesVO x = firmador.signDetachedCAdES(doc, null, opciones(FormatoFirmaEnum.CADES, true, true), contexto);
        // With a stamp and certificate validation both requested, the new signature is valid and
        // the result records an OCSP time.
        assertEquals(0, x.getSignatures().get(0).getValidity());
        assertNotNull(x.getOcspTime());
    }

    @Test
    public void padesFirmaElPdfConSelloYDatosDeValidacion() throws Exception {
        // Builds a one-page blank PDF in memory to serve as the document to sign.
        PDDocument pdf = new PDDocument();
        pdf.addPage(new PDPage());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pdf.save(out);
        pdf.close();

        // Attached PAdES without a stamp is valid, is signed by "firmante" and carries no stamp.
        SignaturesVO bes = firmador.signAttachedPAdES(out.toByteArray(), null, opciones(FormatoFirmaEnum.PADES, false, false), contexto);
        assertEquals(0, bes.getSignatures().get(0).getValidity());
        assertEquals(pki.getCertificado("firmante"), bes.getSignatures().get(0).getSigner());
        assertNull(bes.getTsa());

        // With a stamp and validation requested, the result carries both a stamp and an OCSP time.
        SignaturesVO ltv = firmador.signAttachedPAdES(out.toByteArray(), null, opciones(FormatoFirmaEnum.PADES, true, true), contexto);
        assertEquals(0, ltv.getSignatures().get(0).getValidity());
        assertNotNull(ltv.getTsa());
        assertNotNull(ltv.getOcspTime());
    }

    @Test
    public void xadesEnvelopedConSelloSeVerificaYDetectaCambios() throws Exception {
        OpcionesFirma t = opciones(FormatoFirmaEnum.XADES_ENVELOPED, true, false);
        // An enveloped XAdES signature at level T is placed inside the XML, and the signed output
        // must hold a SignatureTimeStamp element.
        SignaturesVO firma = firmador.signXAdES("<puja><importe>1000</importe></puja>".getBytes("UTF-8"), null, t, contexto);
        assertEquals(0, firma.getSignatures().get(0).getValidity());
        String xml = new String(firma.getDocumentoFirmado(), "UTF-8");
        assertTrue(xml.contains("SignatureTimeStamp"));

        // The signed document verifies unchanged with validity 0.
        assertEquals(0, firmador.verifyAttachedXAdES(firma.getDocumentoFirmado(), contexto, null, t, true, true, true, false)
            .getSignatures().get(0).getValidity());
        // The "</" after 1000 makes the replacement hit only the amount's text. Changing it to
        // 9000 alters signed content, so validity is 1.
        byte[] cambiado = xml.replace("1000</", "9000</").getBytes("UTF-8");
        assertEquals(1, firmador.verifyAttachedXAdES(cambiado, contexto, null, t, true, true, true, false)
            .getSignatures().get(0).getValidity());
    }
}
