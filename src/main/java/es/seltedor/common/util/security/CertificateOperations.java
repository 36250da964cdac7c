package es.seltedor.common.util.security;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Operaciones comunes sobre proveedores, almacenes de claves y certificados X.509.
 */
public class CertificateOperations {

    //Los firmadores piden algoritmos y almacenes al proveedor "BC" tras usar esta clase
    static {
        ensureProviderLoaded(new BouncyCastleProvider());
    }

    /**
     * Registra el proveedor si no lo esta ya. Se anade al final de la lista, de forma que los almacenes y algoritmos
     * del JDK siguen teniendo preferencia.
     */
    public static void ensureProviderLoaded(Provider provider) {
        if (Security.getProvider(provider.getName()) == null) {
            Security.addProvider(provider);
        }
    }

    /**
     * Carga un almacen de claves de un fichero.
     * @param provider Proveedor del almacen (<code>null</code> para el del tipo por defecto)
     * @param path Ruta del fichero
     * @param type Tipo (JKS, PKCS12...); <code>null</code> para el tipo por defecto
     * @param password Clave del almacen (puede ser <code>null</code>)
     */
    public static KeyStore loadKeyStore(Provider provider, String path, String type, String password)
        throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        if (type == null || type.trim().length() == 0) {
            type = KeyStore.getDefaultType();
        }
        KeyStore ks = provider != null ? KeyStore.getInstance(type, provider) : KeyStore.getInstance(type);
        InputStream in = new FileInputStream(path);
        try {
            ks.load(in, password != null ? password.toCharArray() : null);
        } finally {
            in.close();
        }
        return ks;
    }

    public static PrivateKey getPrivateKey(KeyStore ks, String alias, String password)
        throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException {
        return (PrivateKey) ks.getKey(alias, password != null ? password.toCharArray() : null);
    }

    /**
     * Certificado del alias dado, o <code>null</code> si no existe o el almacen no esta cargado.
     */
    public static X509Certificate getPublicCertificate(KeyStore ks, String alias) {
        try {
            return (X509Certificate) ks.getCertificate(alias);
        } catch (KeyStoreException e) {
            return null;
        }
    }

    /**
     * Construye la ruta de certificacion (PKIX, sin comprobar revocacion) del certificado hasta un certificado de
     * confianza del almacen dado. La ruta devuelta empieza por el certificado y termina en el de confianza.
     * @param extraStores Almacenes adicionales de certificados intermedios (puede ser <code>null</code>)
     */
    public static CertPath buildCertPath(X509Certificate cert, KeyStore trustStore, Set<CertStore> extraStores)
        throws CertPathBuilderException, CertificateException, KeyStoreException, CertStoreException {
        return buildCertPath(cert, trustStore, extraStores, null);
    }

    /**
     * Valida el certificado (firmas, vigencia en la fecha dada y ruta hasta un certificado de confianza) sin
     * comprobar su revocacion.
     */
    public static CertPath validateCertBasic(X509Certificate cert, KeyStore trustStore, Set<CertStore> extraStores, Date date)
        throws GeneralSecurityException {
        return buildCertPath(cert, trustStore, extraStores, date);
    }

    private static CertPath buildCertPath(X509Certificate cert, KeyStore trustStore, Set<CertStore> extraStores, Date date)
        throws CertPathBuilderException, CertificateException, KeyStoreException, CertStoreException {
        try {
            //Certificado del proveedor por defecto: el de BouncyCastle 1.46 no admite la verificacion que hace PKIX
            cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert.getEncoded()));
            X509CertSelector selector = new X509CertSelector();
            selector.setCertificate(cert);
            PKIXBuilderParameters params = new PKIXBuilderParameters(trustStore, selector);
            params.setRevocationEnabled(false);
            if (date != null) {
                params.setDate(date);
            }
            List<Certificate> certs = new ArrayList<Certificate>();
            certs.add(cert);
            for (Enumeration<String> aliases = trustStore.aliases(); aliases.hasMoreElements();) {
                Certificate c = trustStore.getCertificate(aliases.nextElement());
                if (c != null) {
                    certs.add(c);
                }
            }
            params.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(certs)));
            if (extraStores != null) {
                for (CertStore store : extraStores) {
                    params.addCertStore(store);
                }
            }
            PKIXCertPathBuilderResult result = (PKIXCertPathBuilderResult) CertPathBuilder.getInstance("PKIX").build(params);
            List<Certificate> path = new ArrayList<Certificate>(result.getCertPath().getCertificates());
            path.add(result.getTrustAnchor().getTrustedCert());
            return CertificateFactory.getInstance("X.509").generateCertPath(path);
        } catch (NoSuchAlgorithmException e) {
            throw new CertPathBuilderException(e);
        } catch (java.security.InvalidAlgorithmParameterException e) {
            throw new CertPathBuilderException(e);
        }
    }

    /**
     * Emisor del primer certificado de la ruta, o <code>null</code> si no lo hay.
     */
    public static X509Certificate getParentCertFromCertPath(CertPath certPath) {
        if (certPath == null || certPath.getCertificates().size() < 2) {
            return null;
        }
        return (X509Certificate) certPath.getCertificates().get(1);
    }

    public static X509Certificate[] getCertificatesFromChain(CertPath certPath) {
        if (certPath == null) {
            return null;
        }
        return certPath.getCertificates().toArray(new X509Certificate[0]);
    }

    /**
     * Valor del CN del sujeto (o el nombre completo si no tiene CN).
     */
    public static String getSubjectCN(X509Certificate cert) {
        if (cert == null) {
            return null;
        }
        String name = cert.getSubjectX500Principal().getName();
        try {
            List<Rdn> rdns = new ArrayList<Rdn>(new LdapName(name).getRdns());
            Collections.reverse(rdns);
            for (Rdn rdn : rdns) {
                if ("CN".equalsIgnoreCase(rdn.getType())) {
                    return String.valueOf(rdn.getValue());
                }
            }
        } catch (Exception e) {
            //se devuelve el nombre completo
        }
        return name;
    }

    /**
     * Identificador unico de un certificado: emisor y numero de serie.
     */
    public static String getUniqueID(X509Certificate cert) {
        return cert.getIssuerX500Principal().getName() + "#" + cert.getSerialNumber().toString(16);
    }

    public static String toDebugStringFor(X509Certificate cert, boolean detailed) {
        if (cert == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer("[subject=").append(cert.getSubjectX500Principal().getName());
        sb.append(", issuer=").append(cert.getIssuerX500Principal().getName());
        sb.append(", serial=").append(cert.getSerialNumber().toString(16));
        if (detailed) {
            sb.append(", notBefore=").append(cert.getNotBefore()).append(", notAfter=").append(cert.getNotAfter());
        }
        return sb.append(']').toString();
    }

    /**
     * Certificado X.509 a partir de su codificacion DER en Base64.
     */
    public static X509Certificate toX509Certificate(String b64) throws CertificateException {
        byte[] der;
        try {
            der = org.bouncycastle.util.encoders.Base64.decode(b64);
        } catch (RuntimeException e) {
            throw new CertificateException("El certificado no est\u00e1 en Base64", e);
        }
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }
}
