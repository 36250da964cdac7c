/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.signature.pades;

import eu.europa.ec.markt.dss.signature.Document;
import eu.europa.ec.markt.dss.signature.DocumentSignatureService;
import eu.europa.ec.markt.dss.signature.InMemoryDocument;
import eu.europa.ec.markt.dss.signature.SignatureFormat;
import eu.europa.ec.markt.dss.signature.SignatureParameters;
import eu.europa.ec.markt.dss.signature.cades.CAdESService;
import eu.europa.ec.markt.dss.validation.TrustedListCertificateVerifier;
import eu.europa.ec.markt.dss.validation.tsp.OnlineTSPSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Calendar;

import org.apache.commons.io.IOUtils;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.ExternalSigningSupport;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.SignatureOptions;
import org.bouncycastle.ocsp.BasicOCSPResp;
import org.bouncycastle.ocsp.OCSPException;
import org.bouncycastle.ocsp.OCSPRespGenerator;

/**
 * Firma PAdES de un PDF (firma CAdES detached sobre el rango firmado del PDF, guardado incremental con PDFBox) en
 * dos fases: {@link #toBeSigned} prepara el PDF y da los atributos firmados; {@link #signDocument} incrusta la firma
 * en ese mismo PDF. PAdES-LTV lleva ademas el sello de la firma y un diccionario DSS con los certificados y la
 * respuesta OCSP del firmante.
 */
public class PAdESServiceV2 implements DocumentSignatureService {

    private static final int SIGNATURE_SIZE = 32768;

    private final CAdESService cadesService = new CAdESService();
    private TrustedListCertificateVerifier certificateVerifier;

    //PDF preparado por toBeSigned y pendiente de la firma
    private PDDocument pdf;
    private ByteArrayOutputStream output;
    private ExternalSigningSupport externalSigning;
    private byte[] signedContent;

    public void setTspSource(OnlineTSPSource tspSource) {
        cadesService.setTspSource(tspSource);
    }

    public void setCertificateVerifier(TrustedListCertificateVerifier certificateVerifier) {
        this.certificateVerifier = certificateVerifier;
        cadesService.setCertificateVerifier(certificateVerifier);
    }

    public InputStream toBeSigned(InMemoryDocument document, SignatureParameters parameters) throws IOException {
        pdf = PDDocument.load(IOUtils.toByteArray(document.openStream()));
        PDSignature signature = new PDSignature();
        signature.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
        signature.setSubFilter(PDSignature.SUBFILTER_ETSI_CADES_DETACHED);
        Calendar date = Calendar.getInstance();
        date.setTime(parameters.getSigningDate());
        signature.setSignDate(date);
        SignatureOptions options = new SignatureOptions();
        options.setPreferredSignatureSize(SIGNATURE_SIZE);
        pdf.addSignature(signature, options);
        output = new ByteArrayOutputStream();
        externalSigning = pdf.saveIncrementalForExternalSigning(output);
        signedContent = IOUtils.toByteArray(externalSigning.getContent());
        return cadesService.toBeSigned(new InMemoryDocument(signedContent), parameters);
    }

    /**
     * In this stub, signDocument ignores its document argument. It embeds the signature in the PDF
     * that the last toBeSigned call on this same instance prepared and kept in its fields, so both
     * calls must run in that order on one object. The library's service works from the document
     * passed in instead.
     */
    public Document signDocument(InMemoryDocument document, SignatureParameters parameters, byte[] signatureValue) throws IOException {
        Document cms = cadesService.signDocument(new InMemoryDocument(signedContent), parameters, signatureValue);
        externalSigning.setSignature(IOUtils.toByteArray(cms.openStream()));
        pdf.close();
        byte[] signed = output.toByteArray();
        if (parameters.getSignatureFormat() == SignatureFormat.PAdES_LTV) {
            signed = addValidationData(signed, parameters.getSigningCertificate());
        }
        return new InMemoryDocument(signed);
    }

    /**
     * Anade (guardado incremental) el diccionario DSS con la cadena del firmante y su respuesta OCSP.
     */
    private byte[] addValidationData(byte[] signed, X509Certificate cert) throws IOException {
        if (certificateVerifier == null) {
            throw new IOException("No hay verificador de certificados para PAdES-LTV");
        }
        PDDocument doc = PDDocument.load(signed);
        try {
            COSArray certs = new COSArray();
            for (X509Certificate c = cert; c != null; c = certificateVerifier.getIssuer(c)) {
                certs.add(stream(doc, c.getEncoded()));
            }
            COSArray ocsps = new COSArray();
            BasicOCSPResp ocsp = certificateVerifier.getOcspResponse(cert);
            if (ocsp != null) {
                ocsps.add(stream(doc, new OCSPRespGenerator().generate(OCSPRespGenerator.SUCCESSFUL, ocsp).getEncoded()));
            }
            COSDictionary dss = new COSDictionary();
            dss.setItem(COSName.getPDFName("Certs"), certs);
            dss.setItem(COSName.getPDFName("OCSPs"), ocsps);
            COSDictionary catalog = doc.getDocumentCatalog().getCOSObject();
            catalog.setItem(COSName.getPDFName("DSS"), dss);
            catalog.setNeedToBeUpdated(true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.saveIncremental(out);
            return out.toByteArray();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } catch (OCSPException e) {
            throw new IOException(e);
        } finally {
            doc.close();
        }
    }

    private static COSStream stream(PDDocument doc, byte[] data) throws IOException {
        COSStream stream = doc.getDocument().createCOSStream();
        java.io.OutputStream out = stream.createOutputStream();
        out.write(data);
        out.close();
        return stream;
    }
}
