/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.signature.cades;

import eu.europa.ec.markt.dss.signature.Document;
import eu.europa.ec.markt.dss.signature.DocumentSignatureService;
import eu.europa.ec.markt.dss.signature.SignatureFormat;
import eu.europa.ec.markt.dss.signature.SignatureParameters;
import eu.europa.ec.markt.dss.validation.TrustedListCertificateVerifier;
import eu.europa.ec.markt.dss.validation.cades.CAdESSignature;
import eu.europa.ec.markt.dss.validation.tsp.OnlineTSPSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.esf.CrlOcspRef;
import org.bouncycastle.asn1.esf.OcspIdentifier;
import org.bouncycastle.asn1.esf.OcspListID;
import org.bouncycastle.asn1.esf.OcspResponsesID;
import org.bouncycastle.asn1.esf.OtherHash;
import org.bouncycastle.asn1.ess.ESSCertID;
import org.bouncycastle.asn1.ess.OtherCertID;
import org.bouncycastle.asn1.ess.SigningCertificate;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.jce.PrincipalUtil;
import org.bouncycastle.ocsp.BasicOCSPResp;

/**
 * Firma CAdES (CMS SignedData detached, SHA-1 con RSA) en dos fases: {@link #toBeSigned} da los atributos firmados
 * que el llamante firma con su clave, y {@link #signDocument} monta la firma con ese valor. Los niveles T, C y X se
 * anaden como atributos no firmados (sello de la firma; referencias a certificados y a la respuesta OCSP; sello
 * sobre todo ello).
 */
public class CAdESService implements DocumentSignatureService {

    private static final AlgorithmIdentifier SHA1 = new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE);
    private static final AlgorithmIdentifier RSA = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE);

    private OnlineTSPSource tspSource;
    private TrustedListCertificateVerifier certificateVerifier;

    public void setTspSource(OnlineTSPSource tspSource) {
        this.tspSource = tspSource;
    }

    public void setCertificateVerifier(TrustedListCertificateVerifier certificateVerifier) {
        this.certificateVerifier = certificateVerifier;
    }

    /**
     * Datos a firmar: la codificacion DER de los atributos firmados.
     */
    public InputStream toBeSigned(Document document, SignatureParameters parameters) throws IOException {
        return new ByteArrayInputStream(signedAttributes(document, parameters).getEncoded(ASN1Encodable.DER));
    }

    /**
     * Firma CMS detached con el valor de firma dado, ampliada al nivel de los parametros.
     */
    public Document signDocument(Document document, SignatureParameters parameters, byte[] signatureValue) throws IOException {
        X509Certificate cert = parameters.getSigningCertificate();
        try {
            SignerInfo signerInfo = new SignerInfo(new SignerIdentifier(new IssuerAndSerialNumber(
                PrincipalUtil.getIssuerX509Principal(cert), cert.getSerialNumber())), SHA1,
                signedAttributes(document, parameters), RSA, new DEROctetString(signatureValue), null);
            // The content is always left out, so the parameters' packaging is ignored and an
            // ENVELOPED request still gives a detached signature, unlike the library.
            SignedData signedData = new SignedData(new DERSet(SHA1), new ContentInfo(CMSObjectIdentifiers.data, null),
                new DERSet(ASN1Object.fromByteArray(cert.getEncoded())), null, new DERSet(signerInfo));
            CMSSignedData cms = new CMSSignedData(new ContentInfo(CMSObjectIdentifiers.signedData, signedData));
            return new CMSSignedDocument(extend(cms, level(parameters.getSignatureFormat())));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Amplia una firma CAdES existente al nivel de los parametros.
     */
    public Document extendDocument(Document signedDocument, Document originalDocument, SignatureParameters parameters) throws IOException {
        try {
            CMSSignedData cms = new CMSSignedData(IOUtils.toByteArray(signedDocument.openStream()));
            return new CMSSignedDocument(extend(cms, level(parameters.getSignatureFormat())));
        } catch (CMSException e) {
            throw new IOException(e);
        }
    }

    /**
     * Nivel de ampliacion de un formato: 0 sin ampliar, 1 con sello (T, y PAdES-LTV), 2 con referencias (C), 3 con
     * sello sobre las referencias (X y superiores).
     */
    public static int level(SignatureFormat format) {
        switch (format) {
            case CAdES_T: case XAdES_T: case PAdES_LTV:
                return 1;
            case CAdES_C: case XAdES_C:
                return 2;
            // XL and A get only what X gets here, with no certificate or revocation values and no
            // archive time-stamp, which those CAdES levels add in the library. EPES gets level 0
            // like BES, so no signature-policy attribute is added.
            case CAdES_X: case CAdES_XL: case CAdES_A: case XAdES_X: case XAdES_XL: case XAdES_A:
                return 3;
            default:
                return 0;
        }
    }

    private ASN1Set signedAttributes(Document document, SignatureParameters parameters) throws IOException {
        // The parameters' claimed signer role is ignored here, while the library adds it as a
        // signer-attributes attribute, and the digest is always SHA-1 with RSA.
        try {
            ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(new Attribute(CMSAttributes.contentType, new DERSet(CMSObjectIdentifiers.data)));
            v.add(new Attribute(CMSAttributes.signingTime, new DERSet(new Time(parameters.getSigningDate()))));
            v.add(new Attribute(CMSAttributes.messageDigest, new DERSet(new DEROctetString(
                sha1(IOUtils.toByteArray(document.openStream()))))));
            v.add(new Attribute(PKCSObjectIdentifiers.id_aa_signingCertificate, new DERSet(new SigningCertificate(
                new ESSCertID(sha1(parameters.getSigningCertificate().getEncoded()))))));
            return new DERSet(v);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private CMSSignedData extend(CMSSignedData cms, int level) throws IOException {
        if (level == 0) {
            return cms;
        }
        List<SignerInformation> signers = new ArrayList<SignerInformation>();
        for (Object o : cms.getSignerInfos().getSigners()) {
            SignerInformation signer = (SignerInformation) o;
            AttributeTable unsigned = signer.getUnsignedAttributes() != null ? signer.getUnsignedAttributes()
                : new AttributeTable(new ASN1EncodableVector());
            if (unsigned.get(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken) == null) {
                unsigned = unsigned.add(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken, timestamp(signer.getSignature()));
            }
            if (level >= 2 && unsigned.get(PKCSObjectIdentifiers.id_aa_ets_certificateRefs) == null) {
                X509Certificate cert = new CAdESSignature(cms, signer).getSigningCertificate();
                unsigned = unsigned.add(PKCSObjectIdentifiers.id_aa_ets_certificateRefs, certificateRefs(cert));
                unsigned = unsigned.add(PKCSObjectIdentifiers.id_aa_ets_revocationRefs, revocationRefs(cert));
            }
            if (level >= 3 && unsigned.get(PKCSObjectIdentifiers.id_aa_ets_escTimeStamp) == null) {
                unsigned = unsigned.add(PKCSObjectIdentifiers.id_aa_ets_escTimeStamp,
                    timestamp(CAdESSignature.escTimeStampData(signer.getSignature(), unsigned)));
            }
            signers.add(SignerInformation.replaceUnsignedAttributes(signer, unsigned));
        }
        return CMSSignedData.replaceSigners(cms, new SignerInformationStore(signers));
    }

    private ASN1Encodable timestamp(byte[] data) throws IOException {
        if (tspSource == null) {
            throw new IOException("No hay autoridad de sellado de tiempo para ampliar la firma");
        }
        return ASN1Object.fromByteArray(tspSource.getTimeStampToken(data).getEncoded());
    }

    private ASN1Encodable certificateRefs(X509Certificate cert) throws IOException {
        ASN1EncodableVector refs = new ASN1EncodableVector();
        try {
            for (X509Certificate c = verifier().getIssuer(cert); c != null; c = verifier().getIssuer(c)) {
                refs.add(new OtherCertID(SHA1, sha1(c.getEncoded())));
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return new DERSequence(refs);
    }

    private ASN1Encodable revocationRefs(X509Certificate cert) throws IOException {
        ASN1EncodableVector refs = new ASN1EncodableVector();
        BasicOCSPResp ocsp = verifier().getOcspResponse(cert);
        if (ocsp != null) {
            OcspIdentifier id = new OcspIdentifier(ocsp.getResponderId().toASN1Object(), new DERGeneralizedTime(ocsp.getProducedAt()));
            refs.add(new CrlOcspRef(null, new OcspListID(new OcspResponsesID[] {
                new OcspResponsesID(id, new OtherHash(sha1(ocsp.getEncoded())))}), null));
        }
        return new DERSequence(refs);
    }

    private TrustedListCertificateVerifier verifier() throws IOException {
        if (certificateVerifier == null) {
            throw new IOException("No hay verificador de certificados para ampliar la firma");
        }
        return certificateVerifier;
    }

    private static byte[] sha1(byte[] data) throws IOException {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
