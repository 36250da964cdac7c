/*
 * Stand-in for javamail-crypto (net.suberic.crypto, not on Maven Central): only the members this project calls
 * (S/MIME signing of a mail), doing the work over BouncyCastle bcmail 1.46.
 */
package net.suberic.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

/**
 * Almacen (JKS o PKCS#12) con las claves privadas de firma; recuerda la cadena de certificados de cada clave
 * entregada.
 */
public class EncryptionKeyManager {

    private KeyStore keyStore;
    private final Map<Key, Certificate[]> chains = new HashMap<Key, Certificate[]>();

    public void loadPrivateKeystore(InputStream in, char[] password) throws IOException, GeneralSecurityException {
        keyStore = KeyStore.getInstance("JKS");
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
    }

    public Key getPrivateKey(String alias, char[] password) throws GeneralSecurityException {
        Key key = keyStore.getKey(alias, password);
        if (key != null) {
            chains.put(key, keyStore.getCertificateChain(alias));
        }
        return key;
    }

    Certificate[] getCertificateChain(Key key) {
        return chains.get(key);
    }
}
