/*
 * Stand-in for javamail-crypto (net.suberic.crypto, not on Maven Central): only the members this project calls
 * (S/MIME signing of a mail), doing the work over BouncyCastle bcmail 1.46.
 */
package net.suberic.crypto;

import java.security.NoSuchProviderException;

/**
 * Da las utilidades de cifrado y firma de un tipo (solo S/MIME).
 */
public class EncryptionManager {

    public static final String SMIME = "S/MIME";

    public static EncryptionUtils getEncryptionUtils(String type) throws NoSuchProviderException {
        if (!SMIME.equals(type)) {
            throw new NoSuchProviderException("Tipo de cifrado no soportado: " + type);
        }
        return new EncryptionUtils();
    }
}
