/*
 * Stand-in for javamail-crypto (net.suberic.crypto, not on Maven Central): only the members this project calls
 * (S/MIME signing of a mail), doing the work over BouncyCastle bcmail 1.46.
 */
package net.suberic.crypto;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;

import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.mail.smime.SMIMEException;
import org.bouncycastle.mail.smime.SMIMESignedGenerator;

/**
 * Firma S/MIME (multipart/signed, SHA-256) de mensajes con las claves de un {@link EncryptionKeyManager}.
 */
public class EncryptionUtils {

    private EncryptionKeyManager keyManager;

    public EncryptionKeyManager createKeyManager() {
        keyManager = new EncryptionKeyManager();
        return keyManager;
    }

    /**
     * Devuelve un mensaje nuevo, con las cabeceras del original y su contenido firmado.
     */
    public MimeMessage signMessage(Session session, MimeMessage message, Key key)
        throws MessagingException, IOException, GeneralSecurityException {
        Certificate[] chain = keyManager != null ? keyManager.getCertificateChain(key) : null;
        if (chain == null) {
            throw new GeneralSecurityException("La clave no procede de un almac\u00e9n cargado con createKeyManager()");
        }
        SMIMESignedGenerator generator = new SMIMESignedGenerator();
        generator.addSigner((PrivateKey) key, (X509Certificate) chain[0], SMIMESignedGenerator.DIGEST_SHA256);
        MimeMultipart signed;
        try {
            generator.addCertificatesAndCRLs(CertStore.getInstance("Collection", new CollectionCertStoreParameters(Arrays.asList(chain))));
            signed = generator.generate(message, new BouncyCastleProvider());
        } catch (SMIMEException e) {
            throw new MessagingException("No se ha podido firmar el mensaje", e);
        }
        MimeMessage result = new MimeMessage(session);
        for (Enumeration<?> headers = message.getAllHeaders(); headers.hasMoreElements();) {
            Header header = (Header) headers.nextElement();
            if (!header.getName().toLowerCase().startsWith("content-")) {
                result.addHeader(header.getName(), header.getValue());
            }
        }
        result.setContent(signed);
        return result;
    }
}
