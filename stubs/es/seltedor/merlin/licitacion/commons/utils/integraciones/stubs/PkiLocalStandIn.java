/*
 * Stand-in for the outside servers of the PKI platform: the time-stamp authority (RFC 3161 over HTTP,
 * POST application/timestamp-query on /tsa) and the OCSP responder (POST application/ocsp-request on
 * /ocsp), which cannot be had here. It listens on 127.0.0.1 (port from PKI_LOCAL_PUERTO), answers with
 * BouncyCastle 1.46's generators and, at start, makes a test CA with the certificates behind them: TSA,
 * OCSP responder, a qualified signer, a revoked one, the server seal (renewed once) and the custodian
 * entity. It writes them to PKI_LOCAL_DIRECTORIO: ac.jks (keys of the CA, TSA and OCSP), almacen.jks
 * (keys of the others) and confianza.jks (trusted: CA, TSA, OCSP); a later start reuses them while valid.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs;

import es.seltedor.common.util.configuration.ConfigurationManager;
import es.seltedor.common.util.security.CertificateOperations;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertStore;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

import javax.security.auth.x500.X500Principal;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.PolicyQualifierInfo;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.ocsp.BasicOCSPRespGenerator;
import org.bouncycastle.ocsp.CertificateID;
import org.bouncycastle.ocsp.CertificateStatus;
import org.bouncycastle.ocsp.OCSPReq;
import org.bouncycastle.ocsp.OCSPRespGenerator;
import org.bouncycastle.ocsp.Req;
import org.bouncycastle.ocsp.RevokedStatus;
import org.bouncycastle.ocsp.UnknownStatus;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.bouncycastle.x509.X509V3CertificateGenerator;

/**
 * Autoridad de sellado de tiempo y servidor OCSP locales, con la AC de pruebas que emite sus certificados y los
 * de los firmantes.
 */
public class PkiLocalStandIn {

    private static final Logger _log = Logger.getLogger(PkiLocalStandIn.class);

    /** Politicas de los certificados cualificados de pruebas (clase de la AC y QCP-n-qscd de ETSI) */
    public static final String POLITICA = "1.3.6.1.4.1.5734.3.10.1";
    public static final String POLITICA_QCP = "0.4.0.194112.1.2";
    /** Atributos de la extension de nombres alternativos con los datos del titular */
    public static final String OID_NOMBRE = "1.3.6.1.4.1.5734.1.1";
    public static final String OID_APELLIDO1 = "1.3.6.1.4.1.5734.1.2";
    public static final String OID_APELLIDO2 = "1.3.6.1.4.1.5734.1.3";
    public static final String OID_NIF = "1.3.6.1.4.1.5734.1.4";
    public static final String OID_RAZON_SOCIAL = "1.3.6.1.4.1.5734.1.7";
    public static final String OID_CIF = "1.3.6.1.4.1.5734.1.8";
    public static final String CPS = "http://127.0.0.1/pki-local/dpc";

    private static final String[] ALIAS = {"ca", "tsa", "ocsp", "firmante", "revocado", "servidor-anterior", "servidor", "entidad"};

    private static PkiLocalStandIn configurado = null;

    private final String clave;
    private final Map<String, X509Certificate> certificados = new LinkedHashMap<String, X509Certificate>();
    private final Map<String, PrivateKey> claves = new HashMap<String, PrivateKey>();
    private final Map<BigInteger, Date> revocados = new HashMap<BigInteger, Date>();
    private final AtomicLong serie = new AtomicLong(System.currentTimeMillis());
    private HttpServer servidor = null;

    /**
     * La PKI local de la configuracion (PKI_LOCAL_PUERTO, PKI_LOCAL_DIRECTORIO, PKI_LOCAL_CLAVE), arrancada una
     * sola vez.
     */
    public static synchronized PkiLocalStandIn getConfigurado() throws Exception {
        if (configurado == null) {
            ConfigurationManager cfg = ConfigurationManager.getInstance(null);
            configurado = new PkiLocalStandIn(cfg.getIntegerParameter("PKI_LOCAL_PUERTO", 18181).intValue(),
                cfg.getStringParameter("PKI_LOCAL_DIRECTORIO", "target/pki-local"),
                cfg.getStringParameter("PKI_LOCAL_CLAVE", "changeit"));
        }
        return configurado;
    }

    /**
     * Crea la AC y los certificados (o carga los que escribio un arranque anterior en el directorio), escribe los
     * almacenes y atiende en 127.0.0.1:puerto (0 para uno libre). Si el puerto esta ocupado, lo anota y sigue sin
     * servidor.
     */
    public PkiLocalStandIn(int puerto, String directorio, String clave) throws Exception {
        this.clave = clave;
        CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());
        File dir = new File(directorio);
        if (!cargar(dir)) {
            crear();
            escribirAlmacenes(dir);
        }
        //Revocado desde su emision
        X509Certificate revocado = certificados.get("revocado");
        revocados.put(revocado.getSerialNumber(), new Date(revocado.getNotBefore().getTime() + 3540000L));
        try {
            servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        } catch (IOException e) {
            _log.error("PkiLocalStandIn: no se puede atender en 127.0.0.1:" + puerto + " (" + e.getMessage() + "); sin TSA ni OCSP locales");
            return;
        }
        servidor.createContext("/tsa", new Manejador("application/timestamp-reply") {
            byte[] responder(byte[] peticion) throws Exception {
                return sellar(peticion);
            }
        });
        servidor.createContext("/ocsp", new Manejador("application/ocsp-response") {
            byte[] responder(byte[] peticion) throws Exception {
                return responderOcsp(peticion);
            }
        });
        servidor.start();
        _log.info("PkiLocalStandIn: TSA en " + getUrlTsa() + ", OCSP en " + getUrlOcsp());
    }

    /**
     * Carga la AC y los certificados que escribio un arranque anterior en el directorio (asi todos los procesos que
     * lo comparten usan los mismos), si estan todos y vigentes.
     */
    private boolean cargar(File directorio) {
        try {
            KeyStore ac = CertificateOperations.loadKeyStore(null, new File(directorio, "ac.jks").getPath(), "JKS", clave);
            KeyStore almacen = CertificateOperations.loadKeyStore(null, new File(directorio, "almacen.jks").getPath(), "JKS", clave);
            if (!new File(directorio, "confianza.jks").exists()) {
                return false;
            }
            for (String alias : ALIAS) {
                KeyStore ks = ac.containsAlias(alias) ? ac : almacen;
                X509Certificate cert = (X509Certificate) ks.getCertificate(alias);
                cert.checkValidity();
                certificados.put(alias, cert);
                claves.put(alias, (PrivateKey) ks.getKey(alias, clave.toCharArray()));
            }
            return true;
        } catch (Exception e) {
            certificados.clear();
            claves.clear();
            return false;
        }
    }

    /**
     * Crea la AC y los certificados.
     */
    private void crear() throws Exception {
        KeyPair ca = par();
        X509V3CertificateGenerator gen = generador("CN=AC PRUEBAS SLE, O=SELTEDOR PRUEBAS, C=ES", ca, 3650);
        gen.addExtension(X509Extensions.BasicConstraints, true, new BasicConstraints(true));
        gen.addExtension(X509Extensions.KeyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
        emitir("ca", gen, ca, ca);

        KeyPair par = par();
        gen = generador("CN=TSA PRUEBAS SLE, O=SELTEDOR PRUEBAS, C=ES", par, 1825);
        gen.addExtension(X509Extensions.KeyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
        gen.addExtension(X509Extensions.ExtendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
        emitir("tsa", gen, par, ca);

        par = par();
        gen = generador("CN=OCSP PRUEBAS SLE, O=SELTEDOR PRUEBAS, C=ES", par, 1825);
        gen.addExtension(X509Extensions.KeyUsage, true, new KeyUsage(KeyUsage.digitalSignature));
        gen.addExtension(X509Extensions.ExtendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_OCSPSigning));
        emitir("ocsp", gen, par, ca);

        par = par();
        gen = generador("CN=SANCHEZ GARCIA JUAN - 12345678Z, SERIALNUMBER=IDCES-12345678Z, GIVENNAME=JUAN, SURNAME=SANCHEZ GARCIA, C=ES", par, 730);
        cualificado(gen, "juan.sanchez@example.com", OID_NOMBRE, "JUAN", OID_APELLIDO1, "SANCHEZ", OID_APELLIDO2, "GARCIA", OID_NIF, "12345678Z");
        emitir("firmante", gen, par, ca);

        par = par();
        gen = generador("CN=LOPEZ PEREZ ANA - 87654321X, SERIALNUMBER=IDCES-87654321X, GIVENNAME=ANA, SURNAME=LOPEZ PEREZ, C=ES", par, 730);
        cualificado(gen, "ana.lopez@example.com", OID_NOMBRE, "ANA", OID_APELLIDO1, "LOPEZ", OID_APELLIDO2, "PEREZ", OID_NIF, "87654321X");
        emitir("revocado", gen, par, ca);

        //Sello del servidor, renovado: el anterior caduca antes
        par = par();
        String sello = "CN=SELLO ELECTRONICO SLE PRUEBAS, OID.2.5.4.97=VATES-Q0000000J, O=ENTIDAD DE PRUEBAS, C=ES";
        for (String alias : new String[] {"servidor-anterior", "servidor"}) {
            gen = generador(sello, par, alias.equals("servidor") ? 730 : 365);
            cualificado(gen, "sle@example.com", OID_RAZON_SOCIAL, "ENTIDAD DE PRUEBAS", OID_CIF, "Q0000000J");
            emitir(alias, gen, par, ca);
        }
        //Entidad custodia: sus datos solo estan en el sujeto
        gen = generador("CN=ENTIDAD CUSTODIA PRUEBAS, OID.2.5.4.97=VATES-S0000000J, O=Entidad Custodia Pruebas, C=ES", par, 730);
        cualificado(gen, "custodia@example.com");
        emitir("entidad", gen, par, ca);
    }

    public void parar() {
        if (servidor != null) {
            servidor.stop(0);
        }
    }

    public String getUrlTsa() {
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/tsa";
    }

    public String getUrlOcsp() {
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/ocsp";
    }

    /**
     * Certificado de un alias: ca, tsa, ocsp, firmante, revocado, servidor, servidor-anterior, entidad.
     */
    public X509Certificate getCertificado(String alias) {
        return certificados.get(alias);
    }

    /**
     * Sello de tiempo RFC 3161 firmado por la TSA, con su certificado.
     */
    private byte[] sellar(byte[] peticion) throws Exception {
        TimeStampTokenGenerator token = new TimeStampTokenGenerator(claves.get("tsa"), certificados.get("tsa"),
            TSPAlgorithms.SHA1, "0.4.0.2023.1.1");
        token.setCertificatesAndCRLs(CertStore.getInstance("Collection",
            new CollectionCertStoreParameters(Collections.singletonList(certificados.get("tsa")))));
        return new TimeStampResponseGenerator(token, TSPAlgorithms.ALLOWED).generate(new TimeStampRequest(peticion),
            BigInteger.valueOf(serie.incrementAndGet()), new Date(), "BC").getEncoded();
    }

    /**
     * Respuesta OCSP firmada por el certificado OCSP: revocado, bueno si lo emitio la AC, desconocido si no.
     */
    private byte[] responderOcsp(byte[] peticion) throws Exception {
        BasicOCSPRespGenerator respuesta = new BasicOCSPRespGenerator(certificados.get("ocsp").getPublicKey());
        for (Req req : new OCSPReq(peticion).getRequestList()) {
            CertificateID id = req.getCertID();
            CertificateStatus estado = new UnknownStatus();
            if (revocados.containsKey(id.getSerialNumber())) {
                estado = new RevokedStatus(revocados.get(id.getSerialNumber()), CRLReason.keyCompromise);
            } else if (id.matchesIssuer(certificados.get("ca"), "BC")) {
                for (X509Certificate cert : certificados.values()) {
                    if (cert.getSerialNumber().equals(id.getSerialNumber())) {
                        estado = CertificateStatus.GOOD;
                    }
                }
            }
            respuesta.addResponse(id, estado);
        }
        return new OCSPRespGenerator().generate(OCSPRespGenerator.SUCCESSFUL, respuesta.generate("SHA1WithRSA",
            claves.get("ocsp"), new X509Certificate[] {certificados.get("ocsp")}, new Date(), "BC")).getEncoded();
    }

    private void escribirAlmacenes(File directorio) throws Exception {
        directorio.mkdirs();
        KeyStore almacen = KeyStore.getInstance("JKS");
        almacen.load(null, null);
        KeyStore confianza = KeyStore.getInstance("JKS");
        confianza.load(null, null);
        KeyStore ac = KeyStore.getInstance("JKS");
        ac.load(null, null);
        for (Map.Entry<String, X509Certificate> entrada : certificados.entrySet()) {
            String alias = entrada.getKey();
            boolean deLaPki = alias.equals("ca") || alias.equals("tsa") || alias.equals("ocsp");
            if (deLaPki) {
                confianza.setCertificateEntry(alias, entrada.getValue());
            }
            (deLaPki ? ac : almacen).setKeyEntry(alias, claves.get(alias), clave.toCharArray(),
                new X509Certificate[] {entrada.getValue(), certificados.get("ca")});
        }
        guardar(ac, new File(directorio, "ac.jks"));
        guardar(almacen, new File(directorio, "almacen.jks"));
        guardar(confianza, new File(directorio, "confianza.jks"));
    }

    private void guardar(KeyStore ks, File fichero) throws Exception {
        OutputStream out = new FileOutputStream(fichero);
        try {
            ks.store(out, clave.toCharArray());
        } finally {
            out.close();
        }
    }

    private static KeyPair par() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        return kpg.generateKeyPair();
    }

    private X509V3CertificateGenerator generador(String sujeto, KeyPair par, int dias) {
        X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
        gen.setSerialNumber(BigInteger.valueOf(serie.incrementAndGet()));
        gen.setIssuerDN(certificados.containsKey("ca") ? certificados.get("ca").getSubjectX500Principal() : new X500Principal(sujeto));
        gen.setSubjectDN(new X500Principal(sujeto));
        gen.setNotBefore(new Date(System.currentTimeMillis() - 3600000L));
        gen.setNotAfter(new Date(System.currentTimeMillis() + dias * 86400000L));
        gen.setPublicKey(par.getPublic());
        gen.setSignatureAlgorithm("SHA256WithRSAEncryption");
        return gen;
    }

    /**
     * Campos de un certificado cualificado: correo y datos del titular (pares OID, valor) en los nombres
     * alternativos, politicas con su declaracion de practicas y uso para firma.
     */
    private static void cualificado(X509V3CertificateGenerator gen, String correo, String... datos) {
        Vector<DERObjectIdentifier> oids = new Vector<DERObjectIdentifier>();
        Vector<String> valores = new Vector<String>();
        for (int i = 0; i < datos.length; i += 2) {
            oids.add(new DERObjectIdentifier(datos[i]));
            valores.add(datos[i + 1]);
        }
        ASN1EncodableVector nombres = new ASN1EncodableVector();
        nombres.add(new GeneralName(GeneralName.rfc822Name, correo));
        if (!oids.isEmpty()) {
            nombres.add(new GeneralName(new X509Name(oids, valores)));
        }
        gen.addExtension(X509Extensions.SubjectAlternativeName, false, new DERSequence(nombres));
        ASN1EncodableVector politicas = new ASN1EncodableVector();
        politicas.add(new PolicyInformation(new DERObjectIdentifier(POLITICA), new DERSequence(new PolicyQualifierInfo(CPS))));
        politicas.add(new PolicyInformation(new DERObjectIdentifier(POLITICA_QCP)));
        gen.addExtension(X509Extensions.CertificatePolicies, false, new DERSequence(politicas));
        gen.addExtension(X509Extensions.KeyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation | KeyUsage.keyEncipherment));
    }

    private X509Certificate emitir(String alias, X509V3CertificateGenerator gen, KeyPair par, KeyPair emisor) throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
            new ByteArrayInputStream(gen.generate(emisor.getPrivate(), "BC").getEncoded()));
        certificados.put(alias, cert);
        claves.put(alias, par.getPrivate());
        return cert;
    }

    /**
     * Atiende un POST con el cuerpo binario de la peticion y devuelve la respuesta del tipo dado.
     */
    private abstract static class Manejador implements HttpHandler {

        private final String tipo;

        Manejador(String tipo) {
            this.tipo = tipo;
        }

        abstract byte[] responder(byte[] peticion) throws Exception;

        public void handle(HttpExchange intercambio) throws IOException {
            try {
                byte[] respuesta = responder(IOUtils.toByteArray(intercambio.getRequestBody()));
                intercambio.getResponseHeaders().set("Content-Type", tipo);
                intercambio.sendResponseHeaders(200, respuesta.length);
                intercambio.getResponseBody().write(respuesta);
            } catch (Exception e) {
                _log.error("PkiLocalStandIn: peticion no atendida en " + intercambio.getRequestURI(), e);
                intercambio.sendResponseHeaders(400, -1);
            } finally {
                intercambio.close();
            }
        }
    }
}
