/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.cades;

import eu.europa.ec.markt.dss.validation.AdvancedSignature;
import eu.europa.ec.markt.dss.validation.x509.TimestampToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.tsp.TimeStampToken;

/**
 * Firma CAdES: un firmante de un CMS SignedData, con sus sellos y referencias en los atributos no firmados.
 */
public class CAdESSignature implements AdvancedSignature {

    static final Provider BC = new BouncyCastleProvider();

    private final CMSSignedData cms;
    private final SignerInformation signerInformation;

    public CAdESSignature(CMSSignedData cms, SignerInformation signerInformation) {
        this.cms = cms;
        this.signerInformation = signerInformation;
    }

    public SignerInformation getSignerInformation() {
        return signerInformation;
    }

    public X509Certificate getSigningCertificate() {
        try {
            for (Object cert : cms.getCertificatesAndCRLs("Collection", BC).getCertificates(signerInformation.getSID())) {
                return (X509Certificate) cert;
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("No se pueden leer los certificados de la firma", e);
        }
    }

    public Date getSigningTime() {
        Attribute attr = signerInformation.getSignedAttributes() != null
            ? signerInformation.getSignedAttributes().get(CMSAttributes.signingTime) : null;
        return attr != null ? Time.getInstance(attr.getAttrValues().getObjectAt(0)).getDate() : null;
    }

    /**
     * Verificacion criptografica de la firma sobre el contenido.
     */
    public boolean verify() {
        try {
            return signerInformation.verify(getSigningCertificate().getPublicKey(), BC);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sellos de tiempo sobre el valor de la firma.
     */
    public List<TimestampToken> getSignatureTimestamps() {
        return getTimestamps(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken);
    }

    public boolean isSignatureTimestampValid() {
        return isValidTimestamp(getSignatureTimestamps(), signerInformation.getSignature());
    }

    /**
     * Tiene las referencias a certificados y a respuestas de revocacion (CAdES-C).
     */
    public boolean hasValidationReferences() {
        AttributeTable unsigned = signerInformation.getUnsignedAttributes();
        return unsigned != null && unsigned.get(PKCSObjectIdentifiers.id_aa_ets_certificateRefs) != null
            && unsigned.get(PKCSObjectIdentifiers.id_aa_ets_revocationRefs) != null;
    }

    /**
     * El sello CAdES-X (tipo 1) cubre la firma, su sello y las referencias.
     */
    public boolean isEscTimestampValid() {
        if (!hasValidationReferences() || getSignatureTimestamps().isEmpty()) {
            return false;
        }
        try {
            return isValidTimestamp(getTimestamps(PKCSObjectIdentifiers.id_aa_ets_escTimeStamp),
                escTimeStampData(signerInformation.getSignature(), signerInformation.getUnsignedAttributes()));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Datos que cubre el sello CAdES-X: valor de la firma, atributo del sello de firma y atributos de referencias.
     */
    public static byte[] escTimeStampData(byte[] signatureValue, AttributeTable unsigned) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(signatureValue);
        for (DERObjectIdentifier oid : new DERObjectIdentifier[] {PKCSObjectIdentifiers.id_aa_signatureTimeStampToken,
            PKCSObjectIdentifiers.id_aa_ets_certificateRefs, PKCSObjectIdentifiers.id_aa_ets_revocationRefs}) {
            out.write(unsigned.get(oid).getEncoded(ASN1Encodable.DER));
        }
        return out.toByteArray();
    }

    private List<TimestampToken> getTimestamps(DERObjectIdentifier oid) {
        List<TimestampToken> result = new ArrayList<TimestampToken>();
        AttributeTable unsigned = signerInformation.getUnsignedAttributes();
        Attribute attr = unsigned != null ? unsigned.get(oid) : null;
        if (attr != null) {
            for (int i = 0; i < attr.getAttrValues().size(); i++) {
                try {
                    result.add(new TimestampToken(new TimeStampToken(new CMSSignedData(
                        attr.getAttrValues().getObjectAt(i).getDERObject().getEncoded()))));
                } catch (Exception e) {
                    throw new IllegalStateException("Sello de tiempo mal formado en la firma", e);
                }
            }
        }
        return result;
    }

    /**
     * Hay un sello, su huella coincide con la de los datos sellados y la firma de la TSA (con el certificado que
     * lleva el sello) es correcta.
     */
    public static boolean isValidTimestamp(List<TimestampToken> timestamps, byte[] data) {
        if (timestamps.isEmpty()) {
            return false;
        }
        try {
            for (TimestampToken token : timestamps) {
                TimeStampToken tst = token.getTimeStamp();
                tst.validate(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC)
                    .build((X509CertificateHolder) tst.getCertificates().getMatches(tst.getSID()).iterator().next()));
                MessageDigest md = MessageDigest.getInstance(tst.getTimeStampInfo().getMessageImprintAlgOID());
                if (!Arrays.equals(md.digest(data), tst.getTimeStampInfo().getMessageImprintDigest())) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
