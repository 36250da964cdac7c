/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.signature.xades;

import eu.europa.ec.markt.dss.signature.Document;
import eu.europa.ec.markt.dss.signature.DocumentSignatureService;
import eu.europa.ec.markt.dss.signature.InMemoryDocument;
import eu.europa.ec.markt.dss.signature.SignaturePackaging;
import eu.europa.ec.markt.dss.signature.SignatureParameters;
import eu.europa.ec.markt.dss.signature.cades.CAdESService;
import eu.europa.ec.markt.dss.validation.TrustedListCertificateVerifier;
import eu.europa.ec.markt.dss.validation.tsp.OnlineTSPSource;
import eu.europa.ec.markt.dss.validation.xades.XAdESSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.GregorianCalendar;
import java.util.UUID;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.IOUtils;
import org.apache.xml.security.algorithms.MessageDigestAlgorithm;
import org.apache.xml.security.signature.ObjectContainer;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.transforms.Transforms;
import org.bouncycastle.ocsp.BasicOCSPResp;
import org.bouncycastle.util.encoders.Base64;
import org.w3c.dom.Element;

/**
 * Firma XAdES (XAdES 1.3.2, SHA-1 con RSA) con Apache Santuario en dos fases: {@link #toBeSigned} monta la firma y da
 * su SignedInfo canonicalizado; {@link #signDocument} pone el valor de firma y anade las propiedades no firmadas del
 * nivel pedido (T: sello de la firma; C: referencias a certificados y a la respuesta OCSP; X: sello sobre todo ello).
 * ENVELOPED firma el XML dado incluyendo la firma en su raiz; DETACHED referencia el documento externo.
 */
public class XAdESService implements DocumentSignatureService {

    private static final String SHA1 = MessageDigestAlgorithm.ALGO_ID_DIGEST_SHA1;

    private OnlineTSPSource tspSource;
    private TrustedListCertificateVerifier certificateVerifier;

    //Firma preparada por toBeSigned y pendiente del valor de firma
    private org.w3c.dom.Document xml;
    private XMLSignature signature;
    private Element unsignedProperties;

    static {
        org.apache.xml.security.Init.init();
    }

    public void setTspSource(OnlineTSPSource tspSource) {
        this.tspSource = tspSource;
    }

    public void setCertificateVerifier(TrustedListCertificateVerifier certificateVerifier) {
        this.certificateVerifier = certificateVerifier;
    }

    public InputStream toBeSigned(Document document, SignatureParameters parameters) throws IOException {
        try {
            byte[] data = IOUtils.toByteArray(document.openStream());
            boolean enveloped = parameters.getSignaturePackaging() == SignaturePackaging.ENVELOPED;
            if (enveloped) {
                xml = XAdESSignature.parse(data);
            } else {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                xml = factory.newDocumentBuilder().newDocument();
            }
            String id = "Signature-" + UUID.randomUUID();
            signature = new XMLSignature(xml, "", XMLSignature.ALGO_ID_SIGNATURE_RSA_SHA1);
            signature.setId(id);
            if (enveloped) {
                xml.getDocumentElement().appendChild(signature.getElement());
                Transforms transforms = new Transforms(xml);
                transforms.addTransform(Transforms.TRANSFORM_ENVELOPED_SIGNATURE);
                transforms.addTransform(Transforms.TRANSFORM_C14N_OMIT_COMMENTS);
                signature.addDocument("", transforms, SHA1);
            } else {
                xml.appendChild(signature.getElement());
                signature.addResourceResolver(new XAdESSignature.ExternalContentResolver(data));
                signature.addDocument(XAdESSignature.DETACHED_URI, null, SHA1);
            }
            ObjectContainer object = new ObjectContainer(xml);
            object.appendChild(qualifyingProperties(id, parameters));
            signature.appendObject(object);
            signature.addDocument("#" + id + "-SignedProperties", null, SHA1, null, "http://uri.etsi.org/01903#SignedProperties");
            signature.addKeyInfo(parameters.getSigningCertificate());
            signature.getSignedInfo().generateDigestValues();
            return new ByteArrayInputStream(signature.getSignedInfo().getCanonicalizedOctetStream());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("No se ha podido preparar la firma XAdES", e);
        }
    }

    /**
     * In this stub, signDocument ignores its document argument. It completes the signature element
     * that the last toBeSigned call on this same instance built and kept in its fields, so both
     * calls must run in that order on one object. The library's service works from the document
     * passed in instead.
     */
    public Document signDocument(Document document, SignatureParameters parameters, byte[] signatureValue) throws IOException {
        try {
            Element signatureElement = signature.getElement();
            XAdESSignature.element(signatureElement, XAdESSignature.DS, "SignatureValue")
                .setTextContent(new String(Base64.encode(signatureValue), "US-ASCII"));
            int level = CAdESService.level(parameters.getSignatureFormat());
            X509Certificate cert = parameters.getSigningCertificate();
            if (level >= 1) {
                timestamp("SignatureTimeStamp", new XAdESSignature(signatureElement, null).getSignatureTimestampData());
            }
            if (level >= 2) {
                Element certRefs = add(add(unsignedProperties, "CompleteCertificateRefs"), "CertRefs");
                for (X509Certificate c = verifier().getIssuer(cert); c != null; c = verifier().getIssuer(c)) {
                    digest(add(add(certRefs, "Cert"), "CertDigest"), c.getEncoded());
                }
                Element ocspRefs = add(add(unsignedProperties, "CompleteRevocationRefs"), "OCSPRefs");
                BasicOCSPResp ocsp = verifier().getOcspResponse(cert);
                if (ocsp != null) {
                    Element ref = add(ocspRefs, "OCSPRef");
                    add(add(ref, "OCSPIdentifier"), "ProducedAt").setTextContent(dateTime(ocsp.getProducedAt()));
                    digest(add(ref, "DigestAlgAndValue"), ocsp.getEncoded());
                }
            }
            if (level >= 3) {
                timestamp("SigAndRefsTimeStamp", XAdESSignature.sigAndRefsData(signatureElement));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(xml), new StreamResult(out));
            return new InMemoryDocument(out.toByteArray());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("No se ha podido completar la firma XAdES", e);
        }
    }

    private Element qualifyingProperties(String id, SignatureParameters parameters) throws Exception {
        Element qualifying = xml.createElementNS(XAdESSignature.XADES, "xades:QualifyingProperties");
        qualifying.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xades", XAdESSignature.XADES);
        qualifying.setAttribute("Target", "#" + id);
        Element signed = add(qualifying, "SignedProperties");
        signed.setAttribute("Id", id + "-SignedProperties");
        signed.setIdAttribute("Id", true);
        Element properties = add(signed, "SignedSignatureProperties");
        add(properties, "SigningTime").setTextContent(dateTime(parameters.getSigningDate()));
        X509Certificate cert = parameters.getSigningCertificate();
        Element certificate = add(add(properties, "SigningCertificate"), "Cert");
        digest(add(certificate, "CertDigest"), cert.getEncoded());
        Element issuerSerial = add(certificate, "IssuerSerial");
        ds(issuerSerial, "X509IssuerName").setTextContent(cert.getIssuerX500Principal().getName());
        ds(issuerSerial, "X509SerialNumber").setTextContent(cert.getSerialNumber().toString());
        if (parameters.getClaimedSignerRole() != null) {
            add(add(add(properties, "SignerRole"), "ClaimedRoles"), "ClaimedRole").setTextContent(parameters.getClaimedSignerRole());
        }
        unsignedProperties = add(add(qualifying, "UnsignedProperties"), "UnsignedSignatureProperties");
        return qualifying;
    }

    private void timestamp(String property, byte[] data) throws IOException {
        if (tspSource == null) {
            throw new IOException("No hay autoridad de sellado de tiempo para ampliar la firma");
        }
        add(add(unsignedProperties, property), "EncapsulatedTimeStamp").setTextContent(
            new String(Base64.encode(tspSource.getTimeStampToken(data).getEncoded()), "US-ASCII"));
    }

    private void digest(Element parent, byte[] data) throws GeneralSecurityException {
        ds(parent, "DigestMethod").setAttribute("Algorithm", SHA1);
        ds(parent, "DigestValue").setTextContent(new String(Base64.encode(MessageDigest.getInstance("SHA-1").digest(data))));
    }

    private TrustedListCertificateVerifier verifier() throws IOException {
        if (certificateVerifier == null) {
            throw new IOException("No hay verificador de certificados para ampliar la firma");
        }
        return certificateVerifier;
    }

    private Element add(Element parent, String name) {
        return (Element) parent.appendChild(xml.createElementNS(XAdESSignature.XADES, "xades:" + name));
    }

    private Element ds(Element parent, String name) {
        return (Element) parent.appendChild(xml.createElementNS(XAdESSignature.DS, "ds:" + name));
    }

    private static String dateTime(java.util.Date date) throws Exception {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar).toXMLFormat();
    }
}
