package es.seltedor.common.util.security;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.io.IOOperations;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.FormatoFirmaEnum;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;

import eu.europa.ec.markt.dss.signature.Document;
import eu.europa.ec.markt.dss.signature.DocumentSignatureService;
import eu.europa.ec.markt.dss.signature.FileDocument;
import eu.europa.ec.markt.dss.signature.InMemoryDocument;
import eu.europa.ec.markt.dss.signature.SignatureFormat;
import eu.europa.ec.markt.dss.signature.SignaturePackaging;
import eu.europa.ec.markt.dss.signature.SignatureParameters;
import eu.europa.ec.markt.dss.signature.cades.CAdESService;
import eu.europa.ec.markt.dss.signature.cades.CMSSignedDocument;
import eu.europa.ec.markt.dss.signature.pades.PAdESServiceV2;
import eu.europa.ec.markt.dss.signature.xades.XAdESService;
import eu.europa.ec.markt.dss.validation.CertificateValidity;
import eu.europa.ec.markt.dss.validation.SignedDocumentValidator;
import eu.europa.ec.markt.dss.validation.TrustedListCertificateVerifier;
import eu.europa.ec.markt.dss.validation.cades.CAdESSignature;
import eu.europa.ec.markt.dss.validation.cades.CMSDocumentValidator;
import eu.europa.ec.markt.dss.validation.certificate.KeyStoreCertificateSource;
import eu.europa.ec.markt.dss.validation.ocsp.OnlineOCSPSource;
import eu.europa.ec.markt.dss.validation.pades.PAdESSignature;
import eu.europa.ec.markt.dss.validation.report.CertificateVerification;
import eu.europa.ec.markt.dss.validation.report.Result;
import eu.europa.ec.markt.dss.validation.report.SignatureInformation;
import eu.europa.ec.markt.dss.validation.report.SignatureLevelAnalysis;
import eu.europa.ec.markt.dss.validation.report.ValidationReport;
import eu.europa.ec.markt.dss.validation.tsp.OnlineTSPSource;
import eu.europa.ec.markt.dss.validation.x509.TimestampToken;
import eu.europa.ec.markt.dss.validation.xades.XAdESSignature;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import javax.crypto.Cipher;

import org.apache.log4j.Logger;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.DERUnknownTag;
import org.bouncycastle.asn1.cmp.PKIFailureInfo;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers;
import org.bouncycastle.asn1.util.ASN1Dump;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSProcessableFile;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.ocsp.BasicOCSPResp;
import org.bouncycastle.ocsp.CertificateID;
import org.bouncycastle.ocsp.CertificateStatus;
import org.bouncycastle.ocsp.OCSPException;
import org.bouncycastle.ocsp.OCSPReq;
import org.bouncycastle.ocsp.OCSPReqGenerator;
import org.bouncycastle.ocsp.OCSPResp;
import org.bouncycastle.ocsp.RevokedStatus;
import org.bouncycastle.ocsp.SingleResp;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.tsp.TimeStampTokenInfo;
import org.bouncycastle.util.encoders.Base64;

/**
 * Clase que gestiona operaciones automatizadas con firma digital y sellado de tiempo.
 */
public class SignerByDss {

    // Logger.
    private static final Logger _log = Logger.getLogger(SignerByDss.class);
    // Atributos de la clase.
    private String keystoreFilePath = null;
    /**
     * Keystore type, path and password are only read by loadKeyStore, and only until
     * cachedKeystore has been filled; after the first successful load, changing them through the
     * setters no longer affects signing.
     */
    private String keystoreType = null;
    private String keystorePass = null;
    private String certAlias = null;
    /**
     * Password passed to KeyStore.getKey for the signer entry in each sign method. It is turned
     * into a char array there, so a sign call made while it is still null fails inside the alias
     * block, and that block logs and rethrows the exception.
     */
    private String certPass = null;
    /**
     * The truststore settings are read in two places: loadTrustStore loads them once into
     * cachedTruststore, and obtenerVerificadorCertificados passes path and password to a new
     * KeyStoreCertificateSource on every call. The constructor does not set them, so they get
     * values only through their setters.
     */
    private String truststoreFilePath = null;
    private String truststoreType = null;
    private String truststorePass = null;
    /**
     * Endpoint used both by the OnlineTSPSource objects created in montarObjetosFirmaAvanzada and
     * by the direct HTTP POST in generateTSA.
     */
    private String tsaUrl = null;
    /**
     * TSA credentials are sent as an HTTP Basic Authorization header by generateTSA, and only when
     * the username is non-null and non-empty.
     */
    private String tsaUsername = null;
    private String tsaPassword = null;
    /**
     * Passed to setCertReq in generateTSA, which asks the TSA to include its certificate in the
     * token. verifyTSA needs a certificate matching the token's signer inside the token, so a
     * token obtained with this left false may not carry one.
     */
    private boolean tsaRequireCert = false;
    /**
     * When non-null, sent as the requested policy in generateTSA; null leaves the policy out of
     * the request.
     */
    private String tsaPolicy = null;
    /**
     * Applied as both the connect timeout and the read timeout in generateTSA; null keeps the
     * URLConnection defaults.
     */
    private Integer tsaTimeout = null;
    private String ocspURL = null;
    /**
     * Filled by the first successful loadKeyStore call and returned unchanged afterwards. A failed
     * load leaves it null, so the next sign call tries to load again.
     */
    private KeyStore cachedKeystore = null;
    /**
     * Same caching rule as cachedKeystore. The single truststore cached here is what verifyTSA,
     * verifyOCSP, checkCertificateValidity, getTruststore and the OCSP data loader of
     * obtenerVerificadorCertificados rely on for trust decisions.
     */
    private KeyStore cachedTruststore = null;

    /**
     * Constructor de la clase.
     *
     * @param keystoreFilePath
     * @param keystoreType
     * @param keystorePass
     * @param certAlias
     * @param certPass
     */
    public SignerByDss(final String keystoreFilePath,
        final String keystoreType, final String keystorePass, final String certAlias, final String certPass) {
        // Only the signing keystore is configured here. The truststore, TSA and timeout fields
        // start as null or false and must be set through their setters before any time stamp, OCSP
        // or trusted-list operation.
        this.keystoreFilePath = keystoreFilePath;
        this.keystoreType = keystoreType;
        this.keystorePass = keystorePass;
        this.certAlias = certAlias;
        this.certPass = certPass;
    }

    /**
     * Returns the signing keystore and loads it through CertificateOperations.loadKeyStore on
     * first use. On failure it logs type and path, leaves the cache empty and rethrows the
     * original exception, so callers see the real cause.
     */
    private KeyStore loadKeyStore() throws Exception {
        if (cachedKeystore == null) {
            try {
                cachedKeystore = CertificateOperations.loadKeyStore(null, keystoreFilePath, keystoreType, keystorePass);
            } catch (final Exception ex) {
                _log.error(".loadKeyStore() No se ha podido cargar el keystore de tipo "
                    + keystoreType + " en la ruta '" + keystoreFilePath + "'. Detalles=" + ex.getMessage(), ex);
                throw ex;
            }
        }

        return cachedKeystore;
    }

    /**
     * Truststore counterpart of loadKeyStore with the same lazy pattern. A load error is logged
     * with the truststore type and path and rethrown; getTruststore is the only caller that
     * converts it into a null result.
     */
    private KeyStore loadTrustStore() throws Exception {
        if (cachedTruststore == null) {
            try {
                cachedTruststore = CertificateOperations.loadKeyStore(
                    null, truststoreFilePath, truststoreType, truststorePass);
            } catch (final Exception ex) {
                _log.error(".loadTrustStore() No se ha podido cargar el keystore de tipo "
                    + truststoreType + " en la ruta '" + truststoreFilePath + "'. Detalles=" + ex.getMessage(), ex);
                throw ex;
            }
        }

        return cachedTruststore;
    }

    /**
     * Prepares a DSS service for the level tipoFirma. BES levels need nothing. T levels get an
     * OnlineTSPSource on tsaUrl. C, X and PAdES_LTV also get a TrustedListCertificateVerifier,
     * with OCSP when ocspServerContext is non-null. A format whose family does not match the
     * service, such as CAdES_T with an XAdESService, only logs an error and leaves the service as
     * it was, so signing then continues without those extra sources.
     */
    private void montarObjetosFirmaAvanzada(final DocumentSignatureService servicioFirma,
        final SignatureFormat tipoFirma, final OcspServerContext ocspServerContext) throws Exception {
        if (_log.isDebugEnabled()) {
            _log.debug("montarObjetosFirmaAvanzada() : BEGIN");
        }

        CAdESService servicioFirmaCades;
        PAdESServiceV2 servicioFirmaPades;
        XAdESService servicioFirmaXades;

        servicioFirmaCades = null;
        servicioFirmaPades = null;
        servicioFirmaXades = null;

        // Each instanceof test fills the matching typed reference. References left null make the
        // switch below log the mismatch and skip configuration instead of failing on a cast.
        if (servicioFirma instanceof CAdESService) {
            if (_log.isDebugEnabled()) {
                _log.debug("CAdESService");
            }
            servicioFirmaCades = (CAdESService) servicioFirma;
        }

        if (servicioFirma instanceof PAdESServiceV2) {
            if (_log.isDebugEnabled()) {
                _log.debug("PAdESServiceV2");
            }
            servicioFirmaPades = (PAdESServiceV2) servicioFirma;
        }

        if (servicioFirma instanceof XAdESService) {
            if (_log.isDebugEnabled()) {
                _log.debug("XAdESService");
            }
            servicioFirmaXades = (XAdESService) servicioFirma;
        }

        TrustedListCertificateVerifier verifier = null;
        switch (tipoFirma) {
            // Basic level: the signature carries no time stamp and no revocation data, so no TSP
            // source or verifier is attached.
            case XAdES_BES:
                if (_log.isDebugEnabled()) {
                    _log.debug("XAdES_BES");
                }

                break;

            // T level needs only a time stamp source. A new OnlineTSPSource is created on every
            // call, so a change to tsaUrl applies to the next signature.
            case XAdES_T:
                if (_log.isDebugEnabled()) {
                    _log.debug("XAdES_T");
                }

                if (servicioFirmaXades == null) {
                    _log.error("Forma XADES_T pero el servicio de firma xades es null ");
                    break;
                }

                servicioFirmaXades.setTspSource(new OnlineTSPSource(tsaUrl));
                break;
            // C and X share one branch and configure the service identically here. The difference
            // between them rests entirely on the format carried in the SignatureParameters.
            case XAdES_C:
            case XAdES_X:
                if (_log.isDebugEnabled()) {
                    _log.debug("XAdES_C");
                }

                if (servicioFirmaXades == null) {
                    _log.error("Forma XADES_C pero el servicio de firma xades es null ");
                    break;
                }

                servicioFirmaXades.setTspSource(new OnlineTSPSource(tsaUrl));
                // The verifier returned here has an OCSP source only when ocspServerContext is
                // non-null; a null context leaves revocation data to the trusted-list certificates
                // alone.
                verifier = obtenerVerificadorCertificados(ocspServerContext);
                servicioFirmaXades.setCertificateVerifier(verifier);
                break;

            case CAdES_BES:
                if (_log.isDebugEnabled()) {
                    _log.debug("CAdES_BES");
                }

                break;

            // CAdES mirrors the XAdES branches: T gets the TSP source only, and C and X below add
            // the certificate verifier.
            case CAdES_T:
                if (_log.isDebugEnabled()) {
                    _log.debug("CAdES_T");
                }

                if (servicioFirmaCades == null) {
                    _log.error("Forma CADES_T pero el servicio de firma cades es null ");
                    break;
                }

                servicioFirmaCades.setTspSource(new OnlineTSPSource(tsaUrl));
                break;

            case CAdES_C:
            case CAdES_X:
                if (_log.isDebugEnabled()) {
                    _log.debug("CAdES_C");
                }

                if (servicioFirmaCades == null) {
                    _log.error("Forma CADES_C pero el servicio de firma cades es null ");
                    break;
                }

                servicioFirmaCades.setTspSource(new OnlineTSPSource(tsaUrl));
                verifier = obtenerVerificadorCertificados(ocspServerContext);
                servicioFirmaCades.setCertificateVerifier(verifier);
                break;
            case PAdES_BES:
                if (_log.isDebugEnabled()) {
                    _log.debug("PAdES_BES");
                }

                break;

            // PAdES has only BES and LTV here. LTV receives both the TSA source and the verifier,
            // matching guessSignatureFormat, which picks LTV whenever either a time stamp or
            // certificate validation is requested.
            case PAdES_LTV:
                if (_log.isDebugEnabled()) {
                    _log.debug("PAdES_LTV");
                }

                if (servicioFirmaPades == null) {
                    _log.error("Forma PADES_LTV pero el servicio de firma pades es null ");
                    break;
                }

                servicioFirmaPades.setTspSource(new OnlineTSPSource(tsaUrl));

                verifier = obtenerVerificadorCertificados(ocspServerContext);
                servicioFirmaPades.setCertificateVerifier(verifier);

                break;
            // Levels such as EPES, XL or A have no case; they are logged as unsupported and the
            // service is used without extra sources.
            default:
                _log.error(("Formato de firma no soportado") + tipoFirma);
                break;
        }

        if (_log.isDebugEnabled()) {
            _log.debug("montarObjetosFirmaAvanzada() : END");
        }
    }

    /**
     * Builds a new TrustedListCertificateVerifier on each call. With an OCSP context it plugs in a
     * CustomHttpDataLoader as OCSP source, built from the context and the cached truststore. In
     * every case the trusted list is a KeyStoreCertificateSource opened from truststoreFilePath
     * and truststorePass. The verify methods pass null when the requested level needs no online
     * revocation.
     */
    private TrustedListCertificateVerifier obtenerVerificadorCertificados(final OcspServerContext ocspServerContext)
        throws Exception {
        if (_log.isDebugEnabled()) {
            _log.debug("obtenerVerificadorCertificados() : BEGIN");
        }

        final TrustedListCertificateVerifier verifier;
        verifier = new TrustedListCertificateVerifier();

        // Only this branch calls loadTrustStore, so a verifier without OCSP does not force the
        // cached truststore to load; a truststore load error here propagates to the caller.
        if (ocspServerContext != null) {
            final OnlineOCSPSource servidorOcsp = new CustomHttpDataLoader(ocspServerContext,
                loadTrustStore(), Boolean.TRUE);
            verifier.setOcspSource(servidorOcsp);
        }

        // The trusted certificates are read from the path fields, not from cachedTruststore, so a
        // truststore path changed after the first load is picked up here but not by the cached
        // KeyStore.
        verifier.setTrustedListCertificatesSource(
            new KeyStoreCertificateSource(truststoreFilePath, truststorePass));

        if (_log.isDebugEnabled()) {
            _log.debug("obtenerVerificadorCertificados() : END");
        }

        return verifier;
    }

    /**
     * Builds the SignatureParameters shared by toBeSigned and signDocument. It sets the current
     * time as signing date, the signer certificate, the fixed claimed role FIRMANTE, a packaging
     * chosen from the requested format, and the level from guessSignatureFormat. PADES and
     * XADES_ENVELOPED give ENVELOPED; XADES_DETACHED and every other format, CADES included, give
     * DETACHED.
     */
    private SignatureParameters montarParametrosFirma(final X509Certificate cert, final OpcionesFirma opciones) {
        if (_log.isDebugEnabled()) {
            _log.debug("montarParametrosFirma() : BEGIN");
        }

        final SignatureParameters parameters;

        parameters = new SignatureParameters();
        // The signing date is taken when the parameters are built. elevateSignature builds new
        // parameters, so an extended signature is processed with a fresh date, not the original
        // one.
        parameters.setSigningDate(DateOperations.now().getTime());
        parameters.setSigningCertificate(cert);
        // The claimed role is a constant written into every signature this class produces.
        parameters.setClaimedSignerRole("FIRMANTE");

        // getFormato is dereferenced here, so opciones and its format must be non-null.
        if (opciones.getFormato().equals(FormatoFirmaEnum.PADES)) {
            parameters.setSignaturePackaging(SignaturePackaging.ENVELOPED);
        } else if (opciones.getFormato().equals(FormatoFirmaEnum.XADES_ENVELOPED)) {
            parameters.setSignaturePackaging(SignaturePackaging.ENVELOPED);
        } else if (opciones.getFormato().equals(FormatoFirmaEnum.XADES_DETACHED)) {
            parameters.setSignaturePackaging(SignaturePackaging.DETACHED);
        } else {
            // Cualquiera otro.
            parameters.setSignaturePackaging(SignaturePackaging.DETACHED);
        }

        final SignatureFormat tipoFirma;

        // The level is derived from the same options, so packaging and level always come from one
        // consistent OpcionesFirma.
        tipoFirma = guessSignatureFormat(opciones);
        parameters.setSignatureFormat(tipoFirma);

        if (_log.isDebugEnabled()) {
            _log.debug("montarParametrosFirma() : END");
        }

        return parameters;
    }

    /**
     * Maps the container format and two flags to a DSS level. For CADES and the XADES formats: no
     * flag gives BES, time stamp only gives T, validation only gives C, and both give X. For PADES
     * either flag gives LTV, otherwise BES. Example: CADES with isSolicitarSelloTiempo true and
     * isSolicitarValidacionCertificados false returns CAdES_T. The verify methods use the result
     * both to choose a verifier and as the level a signature must reach.
     */
    private SignatureFormat guessSignatureFormat(final OpcionesFirma opciones) {
        if (_log.isDebugEnabled()) {
            _log.debug("guessSignatureFormat() : BEGIN ");
        }

        SignatureFormat resultado;

        // Default for formats matched by none of the branches below, so an unknown format is
        // treated as a basic CAdES signature.
        resultado = SignatureFormat.CAdES_BES;

        if (opciones.getFormato().equals(FormatoFirmaEnum.PADES)) {
            if (opciones.isSolicitarValidacionCertificados() || opciones.isSolicitarSelloTiempo()) {
                resultado = SignatureFormat.PAdES_LTV;
            } else {
                resultado = SignatureFormat.PAdES_BES;
            }
        } else if (opciones.getFormato().equals(FormatoFirmaEnum.CADES)) {
            // Same four-way table as the XAdES branch: time stamp decides between BES/C and T/X,
            // and validation decides between BES/T and C/X.
            resultado = SignatureFormat.CAdES_BES;
            if (opciones.isSolicitarSelloTiempo()) {
                if (opciones.isSolicitarValidacionCertificados()) {
                    resultado = SignatureFormat.CAdES_X;
                } else {
                    resultado = SignatureFormat.CAdES_T;
                }
            } else {
                if (opciones.isSolicitarValidacionCertificados()) {
                    resultado = SignatureFormat.CAdES_C;
                }
            }
        } else if (opciones.getFormato().equals(FormatoFirmaEnum.XADES_DETACHED) ||
            opciones.getFormato().equals(FormatoFirmaEnum.XADES_ENVELOPED)) {
            // XADES_DETACHED and XADES_ENVELOPED give the same level; they differ only in the
            // packaging set by montarParametrosFirma.
            resultado = SignatureFormat.XAdES_BES;
            if (opciones.isSolicitarSelloTiempo()) {
                if (opciones.isSolicitarValidacionCertificados()) {
                    resultado = SignatureFormat.XAdES_X;
                } else {
                    resultado = SignatureFormat.XAdES_T;
                }
            } else {
                if (opciones.isSolicitarValidacionCertificados()) {
                    resultado = SignatureFormat.XAdES_C;
                }
            }
        }

        if (_log.isDebugEnabled()) {
            _log.debug("guessSignatureFormat(). END Returning" + resultado);
        }

        return resultado;
    }

    /**
     * Produces a raw RSA PKCS#1 v1.5 signature over the bytes in stream. It hashes the whole
     * stream with SHA-1, wraps the digest in a DER DigestInfo tagged with the digest OID, and runs
     * that through the RSA cipher with the private key, which is the RSA signing operation done by
     * hand. The bytes are what the DSS services take as the signature value in signDocument. A
     * null stream or key, and any exception, which is logged, give null. The stream is not closed
     * here.
     */
    private byte[] customSignature(final InputStream stream, final PrivateKey priv) {
        if (_log.isDebugEnabled()) {
            _log.debug("customSignature() : BEGIN");
        }

        try {
            // Both null checks return before any logging of END; the caller then passes the null
            // value on to signDocument.
            if (stream == null) {
                return null;
            }

            if (priv == null) {
                return null;
            }

            final byte[] digestValue;

            // The digest algorithm is fixed to SHA-1 whatever digest the signature parameters
            // mention, and the DigestInfo below must name the same algorithm.
            final MessageDigest digester = MessageDigest.getInstance("SHA-1");
            final byte[] buffer = new byte[4096];
            int count = 0;
            // Reads in 4096-byte chunks until read returns -1 at end of stream, so the whole
            // to-be-signed data is hashed without holding it in one array.
            while ((count = stream.read(buffer)) > 0) {
                digester.update(buffer, 0, count);
            }
            digestValue = digester.digest();

            // This OID is the one generateOCSPRequest labels as SHA1, matching the MessageDigest
            // above; a verifier decodes this DigestInfo and compares both the algorithm and the
            // digest.
            final DigestInfo digestInfo = new DigestInfo(
                new AlgorithmIdentifier(new DERObjectIdentifier("1.3.14.3.2.26")), digestValue);

            // With a private key in ENCRYPT_MODE the RSA cipher applies PKCS#1 signature padding,
            // so the output is a standard RSA signature; a key of another algorithm fails in init
            // and ends in the catch below.
            final Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, priv);
            return cipher.doFinal(digestInfo.getDEREncoded());
        } catch (final Exception ex) {
            _log.error(" Error realizando la firma en si mismo. CustomSignature " + ex.getMessage());

            if (_log.isDebugEnabled()) {
                _log.debug("customSignature() : END");
            }

            return null;
        }

    }

    /**
     * Eleva la firma 'signature' al formato indicado en las opciones y devuelve un bean SignaturesVO con la
     * verificación de la firma elevada según lo indicado en los parámetros 'validate...'.
     */
    private SignaturesVO elevateSignature(final String signature,
        final byte[] documentoOriginal, final OcspServerContext ocspServerContext,
        final X509Certificate cert, final OpcionesFirma opciones,
        final boolean validateSignature, final boolean validateSignerCerts, final boolean validateTimestamp)
        throws Exception {
        if (_log.isDebugEnabled()) {
            _log.debug(".elevateSignature() BEGIN ");
        }

        // A detached signature does not carry the data it covers, so the CMS object is rebuilt by
        // pairing the decoded Base64 signature with the original bytes before DSS can extend it.
        final CMSProcessableByteArray datos = new CMSProcessableByteArray(documentoOriginal);
        final CMSSignedData signedData = new CMSSignedData(datos, org.bouncycastle.util.encoders.Base64.decode(signature));
        final Document objetoDocumento = new CMSSignedDocument(signedData);

        // Parameters are rebuilt from opciones, so the target level is the one the caller
        // requested, not the one the existing signature already has.
        final SignatureParameters parameters = montarParametrosFirma(cert, opciones);

        final CAdESService cadesService = new CAdESService();
        // The new CAdESService has to receive its TSA source and verifier before extendDocument,
        // since the extension adds exactly the time stamp and validation data those sources
        // supply.
        montarObjetosFirmaAvanzada(cadesService, parameters.getSignatureFormat(), ocspServerContext);
        // The null second argument is passed straight to extendDocument; the original content
        // already travels inside objetoDocumento through signedData.
        final Document signedDocument = cadesService.extendDocument(objetoDocumento, null, parameters);

        // The extended document is read as one ASN.1 object and re-encoded, so the Base64 string
        // handed on holds exactly that object's encoding.
        final ASN1InputStream asn1InputStream = new ASN1InputStream(signedDocument.openStream());
        final ASN1Object objetoResultado = (ASN1Object) asn1InputStream.readObject();
        _log.debug("Resultado de la firma elevada" + ASN1Dump.dumpAsString(objetoResultado));

        final String signatureElevated = new String(Base64.encode(objetoResultado.getEncoded()));
        if (_log.isDebugEnabled()) {
            _log.debug(".elevateSignature() END.Delegamos en VerifyDetachedCAdES para devolver la respuesta ");
        }
        // Verification runs with intentarElevacion false, so a signature that still misses the
        // level is reported instead of being elevated again; this is what ends the mutual
        // recursion with verifyDetachedCAdES.
        return verifyDetachedCAdES(signatureElevated, documentoOriginal, ocspServerContext, cert, opciones,
            validateSignature, validateSignerCerts, validateTimestamp, false);
    }

    /**
     * Eleva la firma 'signature' al formato indicado en las opciones y devuelve un bean SignaturesVO con la
     * verificación de la firma elevada según lo indicado en los parámetros 'validate...'.
     */
    private SignaturesVO elevateSignature(final String signature,
        final File documentoOriginal, final OcspServerContext ocspServerContext,
        final X509Certificate cert, final OpcionesFirma opciones,
        final boolean validateSignature, final boolean validateSignerCerts, final boolean validateTimestamp)
        throws Exception {
        if (_log.isDebugEnabled()) {
            _log.debug(".elevateSignature() BEGIN ");
        }

        // Same flow as the byte[] overload, with the original content streamed from the file
        // through CMSProcessableFile instead of an in-memory array.
        final CMSProcessableFile datos = new CMSProcessableFile(documentoOriginal);
        final CMSSignedData signedData = new CMSSignedData(datos, org.bouncycastle.util.encoders.Base64.decode(signature));
        final Document objetoDocumento = new CMSSignedDocument(signedData);

        final SignatureParameters parameters = montarParametrosFirma(cert, opciones);

        final CAdESService cadesService = new CAdESService();
        montarObjetosFirmaAvanzada(cadesService, parameters.getSignatureFormat(), ocspServerContext);
        final Document signedDocument = cadesService.extendDocument(objetoDocumento, null, parameters);

        final ASN1InputStream asn1InputStream = new ASN1InputStream(signedDocument.openStream());
        final ASN1Object objetoResultado = (ASN1Object) asn1InputStream.readObject();
        _log.debug("Resultado de la firma elevada" + ASN1Dump.dumpAsString(objetoResultado));

        final String signatureElevated = new String(Base64.encode(objetoResultado.getEncoded()));
        if (_log.isDebugEnabled()) {
            _log.debug(".elevateSignature() END.Delegamos en VerifyDetachedCAdES para devolver la respuesta ");
        }
        // Delegates to the File overload of verifyDetachedCAdES, again with elevation off so no
        // second extension is attempted.
        return verifyDetachedCAdES(signatureElevated, documentoOriginal, ocspServerContext, cert, opciones,
            validateSignature, validateSignerCerts, validateTimestamp, false);
    }

    /**
     * Returns the certificate of the first SignerInformation, looked up by its SID in the
     * certificates carried inside the CMS structure, or null when there are no signers. Only the
     * first signer is considered. A signer whose certificate is not in the CMS makes certItr.next
     * throw NoSuchElementException. The verify methods call this when the caller supplies no
     * certificate.
     */
    private X509Certificate guessCertificate(final CMSSignedData signedData)
        throws NoSuchAlgorithmException, NoSuchProviderException, CMSException, CertStoreException {
        if (_log.isDebugEnabled()) {
            _log.debug("guessCertificate() : BEGIN");
        }

        final CertStore certificados;
        final SignerInformationStore signers;
        final Collection c;

        X509Certificate cert;

        // The Collection store with provider BC needs BouncyCastle registered; this method does
        // not register it itself.
        certificados = signedData.getCertificatesAndCRLs("Collection", "BC");

        signers = signedData.getSignerInfos();
        c = signers.getSigners();

        final Iterator itr = c.iterator();

        cert = null;
        if (itr.hasNext()) {
            final Collection certCollection;

            final SignerInformation signer = (SignerInformation) itr.next();
            // getCertificates with the signer ID as selector returns the certificates whose issuer
            // and serial, or key identifier, match that signer.
            certCollection = certificados.getCertificates(signer.getSID());
            final Iterator certItr = certCollection.iterator();
            cert = (X509Certificate) certItr.next();

            return cert;
        }

        if (_log.isDebugEnabled()) {
            _log.debug("guessCertificate() : END");
        }

        return cert;
    }

    /**
     * Tells whether DSS analysis reached the level the caller asked for, by reading the isValid
     * flag of the matching level entry. The three BES levels share one check, and CAdES and XAdES
     * levels map to the same getLevelX accessors. A null analysis or a format without a case gives
     * false, which the verify methods treat as an unreached level.
     */
    private boolean validarNivelFirma(final SignatureLevelAnalysis signatureLevelAnalysis, final SignatureFormat signatureFormat) {
        if (_log.isDebugEnabled()) {
            _log.debug("validarNivelFirma() : BEGIN");
        }

        // Returns before the END debug line; false here means the level cannot be confirmed.
        if (signatureLevelAnalysis == null) {
            return false;
        }

        boolean resultado;

        resultado = false;

        // Example: a request mapped to CAdES_X is accepted only if getLevelX reports a valid
        // level, even when BES and T were reached.
        switch (signatureFormat) {
            case XAdES_BES:
            case CAdES_BES:
            case PAdES_BES:{
                resultado = signatureLevelAnalysis.getLevelBES().getLevelReached().isValid();

                break;
            }

            case XAdES_EPES:
                resultado = signatureLevelAnalysis.getLevelEPES().getLevelReached().isValid();

                break;

            case XAdES_T:
                resultado = signatureLevelAnalysis.getLevelT().getLevelReached().isValid();

                break;

            case XAdES_C:
                resultado = signatureLevelAnalysis.getLevelC().getLevelReached().isValid();

                break;

            case XAdES_X:
                resultado = signatureLevelAnalysis.getLevelX().getLevelReached().isValid();

                break;

            case XAdES_XL:
                resultado = signatureLevelAnalysis.getLevelXL().getLevelReached().isValid();

                break;

            case XAdES_A:
                resultado = signatureLevelAnalysis.getLevelA().getLevelReached().isValid();

                break;

            case CAdES_EPES:
                resultado = signatureLevelAnalysis.getLevelEPES().getLevelReached().isValid();

                break;

            case CAdES_T:
                resultado = signatureLevelAnalysis.getLevelT().getLevelReached().isValid();

                break;

            case CAdES_C:
                resultado = signatureLevelAnalysis.getLevelC().getLevelReached().isValid();

                break;

            case CAdES_X:
                resultado = signatureLevelAnalysis.getLevelX().getLevelReached().isValid();

                break;

            case CAdES_XL:
                resultado = signatureLevelAnalysis.getLevelXL().getLevelReached().isValid();

                break;

            case CAdES_A:
                resultado = signatureLevelAnalysis.getLevelA().getLevelReached().isValid();

                break;

            case PAdES_LTV:
                resultado = signatureLevelAnalysis.getLevelLTV().getLevelReached().isValid();

                break;

            default:
                break;
        }

        if (_log.isDebugEnabled()) {
            _log.debug("validarNivelFirma() : END");
        }

        return resultado;
    }

    /**
     * Translates a digest algorithm OID into the short name stored in SignatureVO by comparing it
     * with the BouncyCastle OID constants in a fixed order. An unlisted OID is returned as its
     * dotted string, so the result is never null for a non-null argument. A null argument fails
     * none of the equals tests and then fails on getId in the last branch.
     */
    private static String getDigestAlgName(final DERObjectIdentifier digestAlgOID) {
        if (_log.isDebugEnabled()) {
            _log.debug("getDigestAlgName() : BEGIN");
        }

        // Each equals call is made on the library constant, so the comparison itself does not
        // dereference digestAlgOID.
        if (PKCSObjectIdentifiers.md5.equals(digestAlgOID)) {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : MD5");
            }

            return "MD5";
        } else if (OIWObjectIdentifiers.idSHA1.equals(digestAlgOID)) {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : SHA1");
            }

            return "SHA1";
        } else if (NISTObjectIdentifiers.id_sha224.equals(digestAlgOID)) {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : SHA224");
            }

            return "SHA224";
        } else if (NISTObjectIdentifiers.id_sha256.equals(digestAlgOID)) {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : SHA256");
            }

            return "SHA256";
        } else if (NISTObjectIdentifiers.id_sha384.equals(digestAlgOID)) {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : SHA384");
            }

            return "SHA384";
        } else if (NISTObjectIdentifiers.id_sha512.equals(digestAlgOID)) {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : SHA512");
            }

            return "SHA512";
        } else if (TeleTrusTObjectIdentifiers.ripemd128.equals(digestAlgOID)) {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : RIPEMD128");
            }

            return "RIPEMD128";
        } else if (TeleTrusTObjectIdentifiers.ripemd160.equals(digestAlgOID)) {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : RIPEMD160");
            }

            return "RIPEMD160";
        } else if (TeleTrusTObjectIdentifiers.ripemd256.equals(digestAlgOID)) {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : RIPEMD256");
            }

            return "RIPEMD256";
        } else if (CryptoProObjectIdentifiers.gostR3411.equals(digestAlgOID)) {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : GOST3411");
            }

            return "GOST3411";
        } else {
            if (_log.isDebugEnabled()) {
                _log.debug("getDigestAlgName() : " + digestAlgOID.getId());
            }

            // Fallback keeps unknown algorithms readable in the result, for example an OID not
            // listed here comes back unchanged as its dotted form.
            return digestAlgOID.getId();
        }
    }

    /**
     * Builds an OCSP request for one certificate, identified by its issuer certificate and serial
     * number. When the server config names a signing keystore and password and the private key can
     * be read, the request carries a requestor name and a chain built against the config's own
     * trust store and is signed with SHA1WithRSA. Otherwise an unsigned request is generated.
     * Errors reading the signing key are logged and lead to an unsigned request; chain errors are
     * logged and leave the chain null for getCertificatesFromChain.
     */
    private static OCSPReq generateOCSPRequest(final X509Certificate issuerCert, final BigInteger serialNumber,
        final OcspServerContext.OcspServerConfig serverConfig)
        throws OCSPException, IOException, NoSuchAlgorithmException, NoSuchProviderException, IllegalArgumentException {
        if (_log.isDebugEnabled()) {
            _log.debug("generateOCSPRequest() : BEGIN");
        }

        // Algoritmo utilizado para la generacion del resumen. SHA1
        final String digAlgo;

        // The request's CertificateID is computed with this digest OID; the existing comment above
        // names it.
        digAlgo = "1.3.14.3.2.26";

        // Generate the id for the certificate we are looking for.
        final CertificateID id;

        // The CertificateID combines hashes of the issuer's name and key with the serial number.
        // checkCertificateValidity rebuilds the same ID with the same OID to pick out the single
        // response for its certificate, so both places must keep the same algorithm.
        id = new CertificateID(digAlgo, issuerCert, serialNumber);

        // Basic request generation with nonce.
        final OCSPReqGenerator gen;

        gen = new OCSPReqGenerator();

        // Exactly one certificate is requested per OCSP call, so the response is expected to hold
        // one relevant single response.
        gen.addRequest(id);

        // Create details for nonce extension.
        // If you want to avoid replay attacks you can use the nonce extension.
        final Vector<DERObjectIdentifier> oids;
        final Vector<X509Extension> values;

        oids = new Vector<DERObjectIdentifier>();
        values = new Vector<X509Extension>();
        oids.add(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);
        values.add(new X509Extension(false,
            new DEROctetString(new DEROctetString(UUID.randomUUID().toString().getBytes()).getEncoded())));

        // Peticion firmada o no.
        final String almacenFirmador;
        final String aliasFirmador;
        final String passAlmacenFirma;
        final String tipoAlmacenFirma;
        final String passFirmador;

        almacenFirmador = serverConfig.getRutaAlmacenCertificadoFirma();
        aliasFirmador = serverConfig.getAliasCertificadoFirma();
        passAlmacenFirma = serverConfig.getPasswordAlmacenFirma();
        tipoAlmacenFirma = serverConfig.getTipoAlmacenCertificadoFirma();
        passFirmador = serverConfig.getPasswordCertificadoFirma();

        PrivateKey firmadorOCSP;
        X509Certificate certificadoFirma;
        KeyStore almacen;

        firmadorOCSP = null;
        certificadoFirma = null;
        almacen = null;

        // Signing is attempted only when both the keystore path and its password are non-empty;
        // with either missing, the request goes out unsigned without touching any keystore.
        if (!BasicValidations.isEmpty(almacenFirmador)
            && !BasicValidations.isEmpty(passAlmacenFirma)) {
            try {
                // Registers BouncyCastle so the keystore load and the later BC-based generate call
                // can find the provider.
                CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());

                if (_log.isDebugEnabled()) {
                    _log.debug("Intentamos cargar el almacen del certificado oara firmar la peticion OCSP");
                }

                almacen = CertificateOperations.loadKeyStore(null, almacenFirmador, tipoAlmacenFirma, passAlmacenFirma);

                // The private key is read only when the store loaded and an alias is set;
                // otherwise firmadorOCSP stays null and the unsigned branch is taken.
                if ((almacen != null) && !BasicValidations.isEmpty(aliasFirmador)
                    && !BasicValidations.isEmpty(aliasFirmador)) {
                    firmadorOCSP = CertificateOperations.getPrivateKey(almacen, aliasFirmador, passFirmador);
                } else {
                    if (_log.isDebugEnabled()) {
                        _log.debug("O bien no se instancio el almacen o bien no estan inforamdos el alias y el password");
                    }
                }
            } catch (final KeyStoreException e) {
                _log.error(" Error obteniendo el certificado para firmar la peticion OCSP" + e.getMessage());
            } catch (final CertificateException e) {
                _log.error(" Error obteniendo el certificado para firmar la peticion OCSP" + e.getMessage());
            } catch (final UnrecoverableKeyException e) {
                _log.error(" Error obteniendo el certificado para firmar la peticion OCSP" + e.getMessage());
            }
        }

        // firmadorOCSP is non-null only when the store loaded and getPrivateKey succeeded, so
        // almacen is also non-null in this block.
        if (firmadorOCSP != null) {
            if (_log.isDebugEnabled()) {
                _log.debug("Tenemos un certificado para realizar la firma de la peticion OCSP");
            }

            // The certificate under the same alias becomes both the chain's starting point and the
            // requestor name.
            certificadoFirma = CertificateOperations.getPublicCertificate(almacen, aliasFirmador);
            // Obtenemos la cadena de certificacion del certificado.
            final String truststoreFilePath;
            final String truststoreType;
            final String truststorePass;

            KeyStore ksTrust;
            CertPath listaCertificacion;

            // The chain is built against the trust store named in the OCSP config, not against
            // this instance's truststore.
            truststoreFilePath = serverConfig.getTrustedPath();
            truststoreType = serverConfig.getTrustedType();
            truststorePass = serverConfig.getTrustedPass();

            ksTrust = null;
            listaCertificacion = null;

            try {
                ksTrust = CertificateOperations.loadKeyStore(
                    null, truststoreFilePath, truststoreType, truststorePass);
                listaCertificacion = CertificateOperations.buildCertPath(certificadoFirma, ksTrust, null);
            } catch (final KeyStoreException e) {
                _log.error(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP "
                    + e.getMessage());
            } catch (final CertificateException e) {
                _log.error(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP "
                    + e.getMessage());
            } catch (final CertPathBuilderException e) {
                _log.error(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP "
                    + e.getMessage());
            } catch (final CertStoreException e) {
                _log.error(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP "
                    + e.getMessage());
            }

            final X509Certificate[] certificados;
            certificados = CertificateOperations.getCertificatesFromChain(listaCertificacion);

            // A signed OCSP request has to name its requestor, and the signing certificate's
            // subject is used for that.
            gen.setRequestorName(certificadoFirma.getSubjectX500Principal());
            if (_log.isDebugEnabled()) {
                _log.debug("Realizamos una peticion OCSP firmada");
            }

            if (_log.isDebugEnabled()) {
                _log.debug("generateOCSPRequest() : END");
            }

            // Signed with SHA1WithRSA through the BC provider, so the OCSP signing key has to be
            // an RSA key; the chain certificates are attached so the responder can check the
            // signer.
            return gen.generate("SHA1WithRSA", firmadorOCSP, certificados, "BC");
        }

        if (_log.isDebugEnabled()) {
            _log.debug("Realizamos una peticion OCSP sin firmar");
        }

        if (_log.isDebugEnabled()) {
            _log.debug("generateOCSPRequest() : END");
        }

        // Unsigned request, used when no signing keystore is configured or its key could not be
        // read.
        return gen.generate();
    }

    /**
     * Describes who issued a time stamp: the TSA name field of the token info when present,
     * otherwise the issuer of the token's signer identifier. A null token gives null. Any
     * exception is logged and the method returns whatever was set before it, possibly null.
     */
    private String getSignerInfo(final TimeStampToken tto) {
        if (_log.isDebugEnabled()) {
            _log.debug("getSignerInfo() : BEGIN");
        }

        String firmante = null;
        if (tto == null) {
            return firmante;
        }

        // The TSA name field is optional in a time stamp token, so the signer identifier's issuer
        // is the fallback when the field is empty.
        try {
            // Firmante según el sello.
            firmante = BasicTypesOperations.safeToString(tto.getTimeStampInfo().getTsa());
            if (BasicValidations.isEmpty(firmante)) {
                firmante = BasicTypesOperations.safeToString(tto.getSID().getIssuer());
            }
        } catch (final Exception ex) {
            _log.error(" Error recuperando el emisor del sello de tiempo" + ex.getMessage());
        }

        if (_log.isDebugEnabled()) {
            _log.debug("getSignerInfo() : END");
        }

        return firmante;
    }

    /**
     * Validates a signed PDF held in a DSS Document and reports each signature in a SignaturesVO
     * that also carries the signed bytes. The validator gets an OCSP-capable verifier only when
     * the options map to PAdES_LTV. For each signature it takes the cryptographic status, then the
     * requested level, then the first signature time stamp (checked by verifyTSA when
     * validateTimestamp is set), and then the validity window of cert at the best reference date.
     * For LTV a final pass marks the whole list NONVALID when a path entry for cert has a status
     * other than VALID. intentarElevacion only changes logging here.
     */
    private SignaturesVO verifyAttachedPAdES(final Document documentoOriginal, final OcspServerContext ocspServerContext,
        final X509Certificate cert, final OpcionesFirma opcionesFirma, final boolean validateSignature,
        final boolean validateSignerCerts, final boolean validateTimestamp, final boolean intentarElevacion)
        throws Exception {
        if (_log.isDebugEnabled()) {
            _log.debug(".verifyAttachedPAdES(DOC=" + DebugOperations.toShortDebugString(documentoOriginal) + ") BEGIN");
        }

        // A null document returns null, not an empty SignaturesVO, so callers must handle both.
        if (documentoOriginal == null) {
            _log.error(".verifyAttachedPAdES() se intenta verificar pero no hay documento para hacerlo. Se devuelve null)"
                + " BEGIN");
            return null;
        }

        final SignaturesVO listaFirmas;

        listaFirmas = new SignaturesVO();

        final byte[] documentoFirmado;

        // The signed bytes are copied into the result before validation, so the caller receives
        // the signed PDF even when the signatures fail.
        documentoFirmado = IOOperations.toByteArray(documentoOriginal.openStream());
        listaFirmas.setDocumentoFirmado(documentoFirmado);

        final SignedDocumentValidator validator;

        validator = SignedDocumentValidator.fromDocument(documentoOriginal);
        // For PAdES the PDF is both the signed container and the signed content, so it is also
        // passed as external content.
        validator.setExternalContent(documentoOriginal);

        final SignatureFormat signatureFormat;

        signatureFormat = guessSignatureFormat(opcionesFirma);
        // Only LTV validation contacts the OCSP server; BES validation uses a verifier built
        // without an OCSP context.
        if (signatureFormat.equals(SignatureFormat.PAdES_LTV)) {
            if (_log.isDebugEnabled()) {
                _log.debug("Validador PAdES_LTV");
            }

            validator.setCertificateVerifier(obtenerVerificadorCertificados(ocspServerContext));
        } else {
            if (_log.isDebugEnabled()) {
                _log.debug("Validador PAdES sencillo");
            }

            validator.setCertificateVerifier(obtenerVerificadorCertificados(null));
        }

        // Logica comun para la verificacion.
        final ValidationReport report;
        final List<SignatureInformation> infos;

        report = validator.validateDocument();

        infos = report.getSignatureInformationList();

        String signedHash;
        String signedHashAlg;
        TimestampToken tsti;

        signedHash = null;
        signedHashAlg = null;
        tsti = null;

        // One SignatureVO is added per signature reported by the validator, in the validator's
        // order.
        for (final SignatureInformation info : infos) {
            // Resultado de la validacion.
            ((CertificateVerification) info.getCertPathRevocationAnalysis().getCertificatePathVerification()
                .get(0)).getCertificate();

            final SignatureVO firmaVO = new SignatureVO();

            // Signer and signing time come from the signature itself, while the validity-window
            // check further down uses the caller's cert.
            firmaVO.setSigner(info.getSignatureLevelAnalysis().getSignature().getSigningCertificate());
            // Hora de firma.
            firmaVO.setSignatureTime(info.getSignatureLevelAnalysis().getSignature().getSigningTime());

            boolean validSignature;

            validSignature = true;

            // validSignature starts true. A failed cryptographic status clears it only when
            // validateSignature is set, and the level check runs only when the status is VALID.
            // Example: status INVALID with validateSignature false leaves the flag true.
            if (!info.getSignatureVerification().getSignatureVerificationResult().getStatus()
                .equals(Result.ResultStatus.VALID)) {
                if (validateSignature) {
                    validSignature = false;
                }
            } else {
                // When the cryptographic check passes, the flag becomes the level result
                // regardless of validateSignature: a BES request needs level BES reached, an LTV
                // request needs LTV.
                validSignature = validarNivelFirma(info.getSignatureLevelAnalysis(), signatureFormat);
                if (!validSignature) {
                    if (!intentarElevacion) {
                        _log.warn("CUIDADO. Tenemos una firma no valida según el formato y no se va a intentar elevar. Se trata de una verificacion. Solo explicable en documentos cifrados subidos por procedimiento de urgencia "
                            + signatureFormat);
                    }
                }
            }

            // Time stamp fields are read only for signatures the analysis reports as PAdES.
            if (info.getSignatureLevelAnalysis().getSignatureFormat().startsWith(
                eu.europa.ec.markt.dss.validation.SignatureFormat.PAdES.toString())) {
                final PAdESSignature firma = (PAdESSignature) info.getSignatureLevelAnalysis().getSignature();

                byte[] signedHashBytes;
                String signedHashTmp;

                signedHashBytes = null;
                signedHashTmp = "";

                if ((signedHash != null) && (!BasicTypesOperations.equals(signedHash, ""))) {
                    _log.warn(".verifyDetachedPAdES() Hash de la firma ('') no coincide con el de anteriores firmas ('"
                        + signedHash + "') en firma " + firmaVO);
                }

                signedHash = "";
                // The digest algorithm comes from the CMS signer information embedded in the PDF
                // signature.
                signedHashAlg = getDigestAlgName(firma.getCAdESSignature().getSignerInformation().getDigestAlgorithmID().getAlgorithm());

                firmaVO.setSignedHashAlgorithm(signedHashAlg);
                firmaVO.setSignedHash(signedHash);

                // Only the first signature time stamp is used. tsti keeps the last one seen across
                // all signatures and fills the list-level TSA fields after the loop.
                if ((firma.getSignatureTimestamps() != null) && !firma.getSignatureTimestamps().isEmpty()) {
                    tsti = (TimestampToken) firma.getSignatureTimestamps().get(0);
                    firmaVO.setTsaTime(tsti.getGenTimeDate());
                    firmaVO.setTsaSignerInfo(getSignerInfo(tsti.getTimeStamp()));

                    firmaVO.setTsa(tsti.getTimeStamp().getEncoded());

                    if (validateTimestamp) {
                        if (tsti.getTimeStamp() != null) {
                            final SignatureVO tsaSignature;

                            // verifyTSA compares the token's message imprint with a digest of the
                            // bytes passed here, the signature value of the embedded CMS signer.
                            tsaSignature = verifyTSA(tsti.getTimeStamp().getEncoded(),
                                firma.getCAdESSignature().getSignerInformation().getSignature());
                            validSignature = validSignature && (tsaSignature != null) && (tsaSignature.getValidity() == 0);
                        } else {
                            validSignature = false;
                            _log.warn(".verifyDetachedCAdES() Se solicita validar TSA pero no se ha encontrado TSA ni incrustado ni separado para la firma "
                                + firmaVO);
                        }
                    }
                } else {
                    _log.info(".verifyDetachedCAdES() No se ha encontrado información sello tiempo. ");
                }
            }

            Date referenceSigningDate;

            // Reference date precedence: TSA generation time, then claimed signing time, then now.
            // Example: no time stamp and a signing time on day D means cert is checked against day
            // D.
            referenceSigningDate = firmaVO.getTsaTime();
            if (referenceSigningDate == null) {
                referenceSigningDate = firmaVO.getSignatureTime();
            }
            if (referenceSigningDate == null) {
                referenceSigningDate = new Date();
            }

            try {
                cert.checkValidity(referenceSigningDate);
            } catch (final CertificateException ex) {
                // A certificate outside its validity window fails the signature only when
                // validateSignerCerts is set; otherwise the problem is only logged as a warning.
                if (validateSignerCerts) {
                    validSignature = false;
                }
                _log.warn(".verifyDetachedPAdES() Certificado '" + cert.getSerialNumber()
                    + "' no válido en fecha "
                    + referenceSigningDate + " en firma "
                    + firmaVO, ex);
            }

            // Validity encoding used throughout this class: 0 means valid, 1 means not valid.
            firmaVO.setValidity(validSignature ? 0 : 1);
            listaFirmas.addSignature(firmaVO);
        }

        listaFirmas.setSignedHash(signedHash);
        listaFirmas.setSignedHashAlgorithm(signedHashAlg);

        // List-level TSA time, issuer and bytes come from the last signature that had a time
        // stamp.
        if (tsti != null) {
            listaFirmas.setTsaTime(tsti.getGenTimeDate());
            listaFirmas.setTsaSignerInfo(getSignerInfo(tsti.getTimeStamp()));

            listaFirmas.setTsa(tsti.getTimeStamp().getEncoded());
        }

        // Revocation results are read only for LTV, the only PAdES level validated with an
        // OCSP-capable verifier.
        if (signatureFormat.equals(SignatureFormat.PAdES_LTV)) {
            for (final SignatureInformation info : infos) {
                final List<CertificateVerification> listaOcsp;

                listaOcsp = info.getCertPathRevocationAnalysis().getCertificatePathVerification();
                for (final CertificateVerification ocspConcreto : listaOcsp) {
                    // Only path entries equal to cert are considered. VALID records the OCSP
                    // issuing time; any other status sets NONVALID on the list with REVOKED or
                    // REVOCATION_UNKNOWN as reason and stops scanning that signature's path.
                    if (ocspConcreto.getCertificate().equals(cert)) {
                        if (ocspConcreto.getCertificateStatus().getStatus().equals(CertificateValidity.VALID)) {
                            listaFirmas.setOcspTime(ocspConcreto.getCertificateStatus().getIssuingTime());
                        } else {
                            listaFirmas.setValidity(SignatureVO.SignatureValidity.NONVALID.ordinal());
                            listaFirmas.setValidityReasonCode((ocspConcreto.getCertificateStatus().getStatus()
                                == CertificateValidity.REVOKED)
                                ? SignatureVO.SignatureValidityReason.REVOKED.getCode()
                                : SignatureVO.SignatureValidityReason.REVOCATION_UNKNOWN.getCode());
                            listaFirmas.setValidityReasonMessage((ocspConcreto.getCertificateStatus().getStatus()
                                == CertificateValidity.REVOKED)
                                ? SignatureVO.SignatureValidityReason.REVOKED.getMessage()
                                : SignatureVO.SignatureValidityReason.REVOCATION_UNKNOWN.getMessage());
                            break;
                        }
                    }
                }
            }
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".verifyAttachedPAdES() END returning " + listaFirmas);
        }

        return listaFirmas;
    }

    /**
     * Verifica la firma de sello de tiempo dada por el TSA.
     */
    public SignatureVO verifyTSA(final byte[] timestamp, final byte[] sealedOriginalBytes) throws Exception {
        // Checks a time stamp token against the bytes it should cover. First the token must be
        // trusted: it is validated against each truststore certificate in turn until one succeeds.
        // Then its message imprint is compared with a digest of sealedOriginalBytes computed with
        // the imprint's own algorithm. Validity is 0 only when both steps pass; otherwise the
        // reason is UNTRUST, DOESNOTMATCH or GENERIC. Parse errors of the token bytes are not
        // caught and reach the caller.
        if (_log.isInfoEnabled()) {
            _log.info(".verifyTSA(TSA=" + DebugOperations.toShortDebugString(timestamp)
                + ", ORIG=" + DebugOperations.toShortDebugString(sealedOriginalBytes) + ") BEGIN");
        }

        // The raw token bytes are stored in the result before any check, so they are returned even
        // for an invalid token.
        final SignatureVO finalResult = new SignatureVO();
        finalResult.setTsa(timestamp);

        // Obtenemos el token de sello de tiempo a partir del array de bytes del TSA.
        boolean result;
        result = false;
        // BouncyCastle must be registered before the BC-based certificate store and token
        // validation below.
        CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());

        final CMSSignedData signedData;
        final TimeStampToken tto;
        final TimeStampTokenInfo tsti;

        // A byte array that is not a CMS time stamp token throws here or in the TimeStampToken
        // constructor, before any result is built.
        signedData = new CMSSignedData(timestamp);
        tto = new TimeStampToken(signedData);
        tsti = tto.getTimeStampInfo();

        finalResult.setSignatureB64(signedData.toString());

        if (tsti != null) {
            finalResult.setTsaTime(tsti.getGenTime());
            finalResult.setTsaSignerInfo(getSignerInfo(tto));
        } else {
            _log.info(".verifyTSA() No se ha podido decodificar info sello tiempo separada la firma. ");
        }

        X509Certificate tsaSigner;
        tsaSigner = null;

        final CertStore certificados;
        final Collection signers;

        // The certificates come from inside the token itself; the trust decision below uses only
        // the truststore.
        certificados = signedData.getCertificatesAndCRLs("Collection", "BC");

        signers = signedData.getSignerInfos().getSigners();
        final int numOfSigners;
        numOfSigners = BasicTypesOperations.getSize(signers);

        // A token normally has one signer; any other count is only logged.
        if (numOfSigners != 1) {
            _log.info(".verifyTSA() Hay " + numOfSigners + " firmantes. Tomaremos el primero (si hay)");
        }

        if (numOfSigners > 0) {
            final Iterator iterator;

            iterator = signers.iterator();
            // The loop stops after the first signer, because tsaSigner becomes non-null on the
            // first pass.
            while (iterator.hasNext() && (tsaSigner == null)) {
                final SignerInformation signer;
                final Collection certCollection;
                final Iterator certItr;

                signer = (SignerInformation) iterator.next();
                certCollection = certificados.getCertificates(signer.getSID());
                certItr = certCollection.iterator();

                // A token without a certificate for its signer, for example one obtained with
                // tsaRequireCert false, makes next() throw here and verifyTSA fails with that
                // exception.
                tsaSigner = (X509Certificate) certItr.next();
            }
        }

        // The signer certificate is reported as found in the token, whether or not it is trusted.
        finalResult.setSigner(tsaSigner);

        // Verificamos la validez de la firma de la TSA.
        SignatureVO.SignatureValidityReason reason;
        reason = null;

        final KeyStore tsaStore;
        Enumeration<String> aliases;

        // Every alias of the cached truststore is a candidate TSA certificate; an empty truststore
        // leaves result false.
        tsaStore = loadTrustStore();
        aliases = tsaStore.aliases();

        // The first certificate that validates the token sets result and ends the loop. Each
        // failure sets the reason to UNTRUST, so an empty truststore leaves the reason null and
        // ends as GENERIC.
        while (aliases.hasMoreElements() && (!result)) {
            final String alias;
            final X509Certificate tsaCert;

            alias = aliases.nextElement();
            tsaCert = (X509Certificate) tsaStore.getCertificate(alias);

            try {
                // validate throws when tsaCert did not sign the token or cannot be used for time
                // stamping.
                tto.validate(tsaCert, "BC");
                result = true;
            } catch (final CertificateException ex) {
                result = false;
                _log.warn(".verifyTSA() Problemas con los certificados en la verificación del TSA con el certificado '"
                    + tsaCert.getSubjectDN() + "'. Motivo: " + ex.getMessage());
                reason = SignatureVO.SignatureValidityReason.UNTRUST;
            } catch (final TSPException ex) {
                result = false;
                _log.debug(".verifyTSA() No se ha completado la verificación del TSA con el certificado '"
                    + tsaCert.getSubjectDN() + "'. Motivo: " + ex.getMessage());
                reason = SignatureVO.SignatureValidityReason.UNTRUST;
            }
        }

        // The imprint is compared only after a trusted certificate validated the token, so an
        // untrusted token never reaches the hash comparison.
        if (result) {
            final byte[] sealedObjectHash;
            final String sealAlgOID;

            sealedObjectHash = tto.getTimeStampInfo().getMessageImprintDigest();
            sealAlgOID = tto.getTimeStampInfo().getMessageImprintAlgOID();
            final MessageDigest messageDigest;
            // The imprint algorithm OID is passed straight to MessageDigest.getInstance, so that
            // provider must know the algorithm under its OID.
            messageDigest = MessageDigest.getInstance(sealAlgOID);

            // Obtenemos el digest de los datos firmados.
            messageDigest.update(sealedOriginalBytes);
            byte[] givenSignatureDigest;
            givenSignatureDigest = messageDigest.digest();

            // Realizamos la verificación: el hash de los datos firmados presente en la firma es el mismo que se ha
            // calculado (sealed).
            boolean tmpResult;
            // Example: a token over SHA-256 of bytes S, checked with sealedOriginalBytes equal to
            // S, gives two equal 32-byte arrays; any other input makes the arrays differ and sets
            // DOESNOTMATCH.
            tmpResult = Arrays.equals(sealedObjectHash, givenSignatureDigest);
            result = result && tmpResult;

            if (!tmpResult) {
                _log.warn(".verifyTSA() No cotejan hashes del sello y calculado de la firma ( '"
                    + DebugOperations.toHexString(sealedObjectHash, sealedObjectHash.length)
                    + "' vs. '" + DebugOperations.toHexString(givenSignatureDigest, givenSignatureDigest.length)
                    + "' ) ");
                reason = SignatureVO.SignatureValidityReason.DOESNOTMATCH;
            }
        }

        finalResult.setValidity(result ? 0 : 1);
        if (!result) {
            // GENERIC covers failures where no specific reason was recorded, such as an empty
            // truststore.
            if (reason == null) {
                reason = SignatureVO.SignatureValidityReason.GENERIC;
            }
            finalResult.setValidityReasonCode(reason.getCode());
            finalResult.setValidityReasonMessage(reason.getMessage());
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".verifyTSA() END returning " + finalResult);
        }

        return finalResult;
    }

    /**
     * Petición de un sellado de tiempo.
     */
    @SuppressWarnings({"unchecked", "cast"})
    public byte[] generateTSA(final byte[] signerInfoSignature) throws Exception {
        // Obtains a time stamp token over the SHA-1 digest of signerInfoSignature and returns the
        // token's encoded bytes. It POSTs an application/timestamp-query request to tsaUrl, with
        // policy, certificate request flag, timeouts and Basic authentication taken from the
        // instance fields. A failure code in the response, or a response without a token, becomes
        // an Exception with a readable message; network and parse errors propagate unchanged.
        if (_log.isDebugEnabled()) {
            _log.debug("generateTSA() : BEGIN");
        }

        // Extraemos el hash de la firma.
        byte[] digest;
        digest = signerInfoSignature;
        final MessageDigest messageDigest;

        // The caller's bytes are hashed here, so the request carries a fixed-size SHA-1 digest
        // instead of the data itself.
        messageDigest = MessageDigest.getInstance("SHA-1");

        messageDigest.update(signerInfoSignature);
        digest = messageDigest.digest();
        // Generamos la request.
        final TimeStampRequest request;
        final TimeStampRequestGenerator tsqGenerator;

        tsqGenerator = new TimeStampRequestGenerator();
        // Whether the TSA should embed its certificate; verifyTSA needs that certificate inside
        // the token to find the signer.
        tsqGenerator.setCertReq(tsaRequireCert);

        if (tsaPolicy != null) {
            tsqGenerator.setReqPolicy(tsaPolicy);
        }

        // The nonce is the current time in milliseconds. response.validate below compares the
        // returned token with this request, including nonce and message imprint, and throws
        // TSPException on a mismatch.
        request = tsqGenerator.generate(X509ObjectIdentifiers.id_SHA1.getId(), digest,
            BigInteger.valueOf(System.currentTimeMillis()));

        // Obtenemos la respuesta a través de un POST con Content-type = "application/timestamp-query".
        final byte[] requestBytes;

        requestBytes = request.getEncoded();

        // Configuramos la conexión para realizar una petición post.
        final URL url;
        final URLConnection tsaConnection;

        // The URL is read at call time, so each request goes to the current tsaUrl value.
        url = new URL(tsaUrl);
        tsaConnection = url.openConnection();
        tsaConnection.setDoInput(true);
        tsaConnection.setDoOutput(true);
        tsaConnection.setUseCaches(false);
        // Content type required for time stamp queries; the request body is the raw DER request.
        tsaConnection.setRequestProperty("Content-Type", "application/timestamp-query");
        tsaConnection.setRequestProperty("Content-Transfer-Encoding", "binary");

        if (tsaTimeout != null) {
            tsaConnection.setConnectTimeout(tsaTimeout);
            tsaConnection.setReadTimeout(tsaTimeout);
        }

        // Basic credentials are added only when a username is set.
        if ((tsaUsername != null) && !"".equals(tsaUsername)) {
            final String userPassword;
            userPassword = tsaUsername + ":" + tsaPassword;
            tsaConnection.setRequestProperty("Authorization", "Basic "
                + new String(Base64.encode(userPassword.getBytes())));
        }

        // Enviamos la request.
        OutputStream out;
        // Writing the body turns the request into a POST, because doOutput was enabled above.
        out = tsaConnection.getOutputStream();
        out.write(requestBytes);
        out.flush();
        out.close();

        // Obtenemos la respuesta.
        byte[] respBytes;
        respBytes = IOOperations.toByteArray(tsaConnection.getInputStream());

        String encoding;
        encoding = tsaConnection.getContentEncoding();

        // Some servers send the response Base64-encoded and say so in Content-Encoding; only that
        // value, in any case, triggers decoding.
        if ((encoding != null) && encoding.equalsIgnoreCase("base64")) {
            respBytes = Base64.decode(new String(respBytes));
        }

        TimeStampResponse response;
        response = new TimeStampResponse(respBytes);
        // validate ties the response to this request, so a token for another digest or nonce is
        // rejected before its bytes are returned.
        response.validate(request);

        final PKIFailureInfo failure;
        failure = response.getFailInfo();

        if (_log.isDebugEnabled()) {
            _log.debug(".generateTSA() Status = " + response.getStatus() + " - " + response.getStatusString());
        }

        int value;
        // A null fail info means no failure. The switch below matches single values only, so a
        // response with several failure bits set falls to the generic message.
        value = (failure == null) ? 0 : failure.intValue();

        if (value != 0) {
            String errorMsg;
            errorMsg = null;

            switch (value) {
                case 128:
                    // Unrecognized or unsupported Algorithm Identifier
                    errorMsg = "El algoritmo del hash no está reconocido por la TSA";
                    break;
                case 32:
                    // Transaction not permitted or supported
                    errorMsg = "La TSA considera que la petición no es correcta";
                    break;
                case 4:
                    // The data submitted has the wrong format
                    errorMsg = "La información a sellar tiene un formato incorrecto";
                    break;
                case 512:
                    // The TSA's time source is not available
                    errorMsg = "En estos momentos la fuente de tiempos de la TSA no se encuentra disponible";
                    break;
                case 256:
                    // The requested TSA policy is not supported by the TSA
                    errorMsg = "La política pedida a la TSA no es aceptada por ésta";
                    break;
                case 8388608:
                    // The requested extension is not supported by the TSA
                    errorMsg = "La extensión pedida no es aceptada por la TSA";
                    break;
                case 4194304:
                    // The additional information requested could not be understood or is not available
                    errorMsg = "La información adicional pedida no es entendida o no está disponible en la TSA";
                    break;
                case 1073741824:
                    // The request cannot be handled due to system failure
                    errorMsg = "La respuesta no puede ser atendida debido a un error interno del servidor";
                    break;
                // Unlisted codes still end in an exception, with the raw value in the message for
                // diagnosis.
                default:
                    errorMsg = "Por algún motivo desconocido la TSA no ha podido devolver un sello de tiempos";
                    break;
            }

            throw new Exception(".generateTSA() Respuesta no válida de la TSA ('" + tsaUrl
                + "') con el código " + value + "(" + errorMsg + ")");
        }

        final TimeStampToken tsToken;
        tsToken = response.getTimeStampToken();
        // Without a token there is nothing to return, so this is reported as an error instead of
        // returning null.
        if (tsToken == null) {
            throw new Exception(".generateTSA() La respuesta de la TSA ('" + tsaUrl
                + "') no parece ser un sello de tiempo válido");
        }

        if (_log.isDebugEnabled()) {
            _log.debug("generateTSA() : END");
        }

        // The encoded token is what verifyTSA and decodeTSInfo later parse back with
        // CMSSignedData.
        return tsToken.getEncoded();
    }

    /**
     * Verifica las respuestas de vaidación de un certificado del firmante.
     */
    public CertificateValidityVO verifyOCSP(final X509Certificate certFirmante, X509Certificate rootCert, final byte[] ocsp)
        throws Exception {
        // Interprets an OCSP response already obtained for certFirmante, without contacting any
        // server. It records the encoded basic response, a signer description and the production
        // time, and walks the single responses to set CONFIRMED, REVOKED or UNKNOWN. Finally it
        // requires at least one certificate embedded in the response to validate against the
        // truststore at the production time, else it forces UNKNOWN. rootCert is used as a
        // presence flag and fallback description: when both certificates are given it is replaced
        // by the issuer found in a truststore chain.
        if (_log.isInfoEnabled()) {
            _log.info(".verifyOCSP(CERT=" + CertificateOperations.toDebugStringFor(certFirmante, false)
                + "; OCSP=" + DebugOperations.toShortDebugString(ocsp) + ") BEGIN"
            );
        }

        // BouncyCastle must be registered for the BC certificate lookups on the response below.
        CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());
        CertificateValidityVO result;
        result = new CertificateValidityVO(certFirmante);

        // Calculamos el CertificateID del certificado de la la cadena que se va a comprobar.
        CertificateID checkCertId;
        checkCertId = null;

        // checkCertId stays null unless both certificates are given and a chain to the truststore
        // yields an issuer; when it is null, the GOOD branch never stops the loop early.
        if ((rootCert != null) && (certFirmante != null)) {
            final KeyStore trustStore;
            final Set<CertStore> certStoreSet;

            trustStore = loadTrustStore();

            certStoreSet = new HashSet<CertStore>();

            // The chain is built from the truststore only, so a signer certificate that does not
            // chain to it makes this call fail and verifyOCSP throw.
            final CertPath certPath = CertificateOperations.buildCertPath(certFirmante, trustStore, certStoreSet);
            rootCert = CertificateOperations.getParentCertFromCertPath(certPath);

            if (rootCert != null) {
                checkCertId = new CertificateID("1.3.14.3.2.26", rootCert, certFirmante.getSerialNumber());
            }
        }

        // Obtenemos la repsuesta dada por el OCSP.
        final OCSPResp ocspResp;
        BasicOCSPResp basicOcsp;

        ocspResp = new OCSPResp(ocsp);

        // For a response without response bytes, such as an error status, getResponseObject gives
        // null and the method ends with only the warning at the bottom.
        basicOcsp = (BasicOCSPResp) ocspResp.getResponseObject();
        if (basicOcsp != null) {
            result.setOcspResponse(basicOcsp.getEncoded());

            final X509Certificate[] responseCertificates;
            responseCertificates = basicOcsp.getCerts(BouncyCastleProvider.PROVIDER_NAME);

            // The signer description prefers the first certificate inside the response and falls
            // back to the issuer certificate.
            if (BasicValidations.hasElements(responseCertificates)) {
                result.setOcspSignerDescription(CertificateOperations.getSubjectCN(responseCertificates[0]));
            } else if (rootCert != null) {
                result.setOcspSignerDescription(CertificateOperations.getSubjectCN(rootCert));
            }

            result.setOcspResponseDate(basicOcsp.getProducedAt());

            // Realizamos la comprobación del estado del certificado.
            SingleResp[] responses;

            responses = basicOcsp.getResponses();
            if (BasicTypesOperations.getSize(responses) >= 1) {
                // Each single response overwrites the status, so the last one visited decides,
                // except that a GOOD entry whose ID equals checkCertId stops the loop. Example:
                // [GOOD for this certificate, UNKNOWN for another] ends CONFIRMED when checkCertId
                // is known and UNKNOWN when it is null.
                for (int i = 0; i != responses.length; i++) {
                    // Estado del certificado.
                    final SingleResp resp;
                    Object status;

                    resp = responses[i];
                    status = resp.getCertStatus();

                    // Id del certificado de la respuesta OCSP.
                    final CertificateID respCertID;

                    respCertID = resp.getCertID();

                    _log.debug(".verifyOCSP() single response " + i + " with status " + status + " for cert " + respCertID);

                    // Validar la firma.
                    if (status == CertificateStatus.GOOD) {
                        // Esto indicará que todo está bien hasta que se descubra lo contrario...
                        _log.debug(".verifyOCSP() status good");
                        result.setActualStatus(CertificateValidityVO.CertValidityStatus.CONFIRMED);

                        // Si coincide el CertificateID con el calculado previamente, saltamos para evitar
                        // iteraciones.
                        if (respCertID.equals(checkCertId)) {
                            break;
                        }
                    } else if (status instanceof RevokedStatus) {
                        final Date revocationTime;

                        // The revocation date is recorded even when the status ends up CONFIRMED
                        // below.
                        revocationTime = ((RevokedStatus) status).getRevocationTime();
                        result.setRevocationDate(revocationTime);

                        // A revocation counts only if it happened strictly before the response was
                        // produced; a revocation time at or after producedAt keeps CONFIRMED.
                        if (revocationTime.before(basicOcsp.getProducedAt())) {
                            _log.info(".verifyOCSP() status revoked");
                            result.setActualStatus(CertificateValidityVO.CertValidityStatus.REVOKED);
                        } else {
                            _log.info(".verifyOCSP() status good (revoked after)");
                            result.setActualStatus(CertificateValidityVO.CertValidityStatus.CONFIRMED);
                        }
                    } else {
                        _log.info(".verifyOCSP() status unknown " + status);
                        result.setActualStatus(CertificateValidityVO.CertValidityStatus.UNKNOWN);
                    }
                }
            }

            // Si la información de la respuesta está firmada, debemos comprobar la validez del firmante.
            final X509Certificate[] certs;
            // A response without embedded certificates skips the trust check entirely and keeps
            // the status computed above, with only a warning logged.
            certs = basicOcsp.getCerts("BC");

            if (BasicValidations.hasElements(certs)) {
                boolean algunoDeConfianza;
                algunoDeConfianza = false;
                final KeyStore trustStore;

                trustStore = loadTrustStore();
                // Stops at the first embedded certificate that validates against the truststore.
                for (int i = 0; !algunoDeConfianza && (i < certs.length); i++) {
                    final X509Certificate cert;
                    CertPath certPath;

                    cert = certs[i];

                    try {
                        // The production time of the response is passed as the validation date; a
                        // GeneralSecurityException or a null path means that certificate is not
                        // trusted.
                        certPath = CertificateOperations.validateCertBasic(
                            cert, trustStore, null, basicOcsp.getProducedAt());
                        algunoDeConfianza = certPath != null;
                    } catch (final GeneralSecurityException ex) {
                        if (_log.isDebugEnabled()) {
                            _log.debug(".verifyOCSP() Certificado firmante de respuesta OCSP no de confianza "
                                + CertificateOperations.toDebugStringFor(cert, false));
                        }
                    }
                }

                // An untrusted responder overrides whatever status the single responses gave,
                // including REVOKED, and adds an explanatory message.
                if (!algunoDeConfianza) {
                    // Si ninguno de los certificados que firman la respuesta del OCSP estan en la lista de
                    // certificados de confianza lo consideraremos un certificado desconocido.
                    result.setActualStatus(CertificateValidityVO.CertValidityStatus.UNKNOWN);
                    result.setMessage(
                        "Ninguno de los certificados que firman la respuesta OCSP pertenece al conjunto de certificados de confianza");
                }
            } else {
                _log.warn(".verifyOCSP() Respuesta OCSP no parece contener certificados. ");
            }
        } else {
            _log.warn(".verifyOCSP() Respuesta OCSP no interpretable. ");
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".verifyOCSP() END returning " + result);
        }

        return result;
    }

    /**
     * Verifica la validez de un certificado.
     */
    public CertificateValidityVO checkCertificateValidity(final X509Certificate checkCert,
        X509Certificate rootCert, final Date date, final OcspServerContext ocspServerContext, final boolean useCaches)
        throws Exception {
        // Asks an OCSP server about checkCert and returns its status. When rootCert is missing it
        // is taken from a truststore chain, and it selects the server config in ocspServerContext;
        // without a config the method returns null. With useCaches, a cached result is returned
        // without any network call, and new GOOD, REVOKED and UNKNOWN results are stored with
        // TRUE, FALSE or null as the last cache argument. HTTP errors, non-successful OCSP
        // statuses and a successful response without content throw.
        if (_log.isDebugEnabled()) {
            _log.debug(".checkCertificateValidity("
                + CertificateOperations.toDebugStringFor(checkCert, false) + ", "
                + CertificateOperations.toDebugStringFor(rootCert, false) + ", "
                + date + ") BEGIN");
        }

        CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());

        // Without an explicit issuer, the chain to the truststore supplies it; a certificate that
        // does not chain makes the build fail and the exception propagate.
        if (rootCert == null) {
            final KeyStore trustStore;
            final Set<CertStore> certStoreSet;

            trustStore = loadTrustStore();
            certStoreSet = new HashSet<CertStore>();

            final CertPath certPath;

            certPath = CertificateOperations.buildCertPath(checkCert, trustStore, certStoreSet);
            rootCert = CertificateOperations.getParentCertFromCertPath(certPath);
        }

        final OcspServerContext.OcspServerConfig ocspServerConfig;

        // ocspServerContext must be non-null here; the config is looked up by the issuer
        // certificate, so different issuers can use different servers.
        ocspServerConfig = ocspServerContext.findConfig(rootCert);
        if (ocspServerConfig == null) {
            _log.warn(".checkCertificateValidity() No se ha podido obtener la configuración del servidor OCSP. Ignorando petición de verificación OCSP...");
            return null;
        }

        CertificateValidityVO result;
        // The cache is checked only after the config lookup, so a certificate whose issuer has no
        // configured server returns null even if a result is cached.
        result = useCaches ? ocspServerContext.getFromCache(checkCert, rootCert) : null;
        if (result != null) {
            if (_log.isDebugEnabled()) {
                _log.debug(".checkCertificateValidity() END Returning cached result.");
            }

            return result;
        }

        // A new result object is built for the network path; the cached object returned above is
        // never modified here.
        result = new CertificateValidityVO(checkCert);
        if (_log.isDebugEnabled()) {
            _log.debug(".checkCertificateValidity() : Conectando a la URL: " + ocspServerConfig.getServerUrl());
        }

        // Calculamos la petición para dicho certificado y la enviamos con un POST.
        final OCSPReq request;
        final byte[] array;

        // The request names the issuer and serial, matching the CertificateID rebuilt for each
        // single response below.
        request = generateOCSPRequest(rootCert, checkCert.getSerialNumber(), ocspServerConfig);
        array = request.getEncoded();

        final URL urlt;
        HttpURLConnection con;

        urlt = new URL(ocspServerConfig.getServerUrl());
        con = (HttpURLConnection) urlt.openConnection();
        con.setRequestProperty("Content-Type", "application/ocsp-request");
        con.setRequestProperty("Accept", "application/ocsp-response");
        // Enabling output makes HttpURLConnection send a POST with the DER request as body.
        con.setDoOutput(true);

        final Integer ocspTimeout;

        // One timeout value from the config is used for both connecting and reading; null keeps
        // the defaults.
        ocspTimeout = ocspServerConfig.getTimeout();
        if (ocspTimeout != null) {
            con.setConnectTimeout(ocspTimeout);
            con.setReadTimeout(ocspTimeout);
        }

        final String ocspUsername;
        final String ocspPassword;

        ocspUsername = ocspServerConfig.getUsername();
        ocspPassword = ocspServerConfig.getPassword();

        // Basic credentials are sent only when the config has a non-empty username.
        if ((ocspUsername != null) && !"".equals(ocspUsername)) {
            final String userPassword;

            userPassword = ocspUsername + ":" + ocspPassword;
            con.setRequestProperty("Authorization", "Basic " + new String(Base64.encode(userPassword.getBytes())));
        }

        // Enviamos los datos.
        InputStream in = null;
        final OCSPResp ocspResponse;
        // The finally block closes the input stream and disconnects even when the HTTP status
        // check throws.
        try {
        final OutputStream out;
        final DataOutputStream dataOut;
        out = con.getOutputStream();
        dataOut = new DataOutputStream(new BufferedOutputStream(out));
        dataOut.write(array);
        dataOut.flush();
        dataOut.close();

        if (_log.isDebugEnabled()) {
            _log.debug(".checkCertificateValidity() : Respuesta http: "
                + con.getResponseCode() + " (" + con.getResponseMessage() + ")");
        }

        // Any status outside 200 to 299 is an error. Example: 404 / 100 = 4, so it throws; 200 /
        // 100 = 2 continues.
        if ((con.getResponseCode() / 100) != 2) {
            throw new Exception("Respuesta http invalida. Código: " + con.getResponseCode());
        }

        // Obtenemos los datos.
        in = (InputStream) con.getContent();
        // The response is parsed from the body stream before the finally block closes it.
        ocspResponse = new OCSPResp(in);
        } finally {
            if (in != null) {
                in.close();
            }
            con.disconnect();
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".checkCertificateValidity() : Estado respuesta ocsp: " + ocspResponse.getStatus());
        }

        // Only status 0, successful, continues to the certificate status checks.
        if (ocspResponse.getStatus() != 0) {
            throw new Exception("Estado inválido en la respuesta ocsp. Status: " + ocspResponse.getStatus());
        }

        // Verificamos el estado del certificado.
        final BasicOCSPResp basicResponse;

        basicResponse = (BasicOCSPResp) ocspResponse.getResponseObject();
        if (basicResponse != null) {
            // The whole OCSP response is stored here, while verifyOCSP stores only the basic
            // response.
            result.setOcspResponse(ocspResponse.getEncoded());

            final X509Certificate[] responseCertificates;
            responseCertificates = basicResponse.getCerts(BouncyCastleProvider.PROVIDER_NAME);

            // The signer description prefers the first certificate in the response and otherwise
            // uses the issuer's common name.
            if (BasicValidations.hasElements(responseCertificates)) {
                result.setOcspSignerDescription(CertificateOperations.getSubjectCN(responseCertificates[0]));
            } else {
                result.setOcspSignerDescription(CertificateOperations.getSubjectCN(rootCert));
            }

            result.setOcspResponseDate(basicResponse.getProducedAt());

            // Realizamos la comprobación del estado del certificado.
            SingleResp[] responses;

            responses = basicResponse.getResponses();
            // At least one single response is required; an empty list is reported as UNKNOWN below
            // instead of throwing.
            if (BasicTypesOperations.getSize(responses) >= 1) {
                for (int i = 0; i != responses.length; i++) {
                    final SingleResp resp;
                    final Object status;
                    final CertificateID certID;
                    final CertificateID respCertID;

                    resp = responses[i];
                    status = resp.getCertStatus();
                    // The expected ID is rebuilt with the same algorithm, issuer and serial as the
                    // request, so only the entry for checkCert affects the result; other entries
                    // are logged and ignored.
                    certID = new CertificateID("1.3.14.3.2.26", rootCert, checkCert.getSerialNumber());
                    respCertID = resp.getCertID();

                    _log.debug(".checkCertificateValidity() single response " + i + " with status "
                        + status + " for cert " + respCertID);

                    if (respCertID.equals(certID)) {
                        // Validar la firma.
                        if (status == CertificateStatus.GOOD) {
                            _log.debug(".checkCertificateValidity() status good");
                            result.setActualStatus(CertificateValidityVO.CertValidityStatus.CONFIRMED);
                            if (useCaches) {
                                ocspServerContext.putToCache(checkCert, rootCert, result, Boolean.TRUE);
                            }

                            // GOOD ends the scan. REVOKED and UNKNOWN keep scanning, so a later
                            // matching entry could overwrite them and store a second cache entry.
                            break;
                        } else if (status instanceof RevokedStatus) {
                            final Date revocationTime;

                            revocationTime = ((RevokedStatus) status).getRevocationTime();
                            result.setRevocationDate(revocationTime);

                            // A null date counts any revocation; otherwise only revocations
                            // strictly before date count. Example: revoked on day 10 with date day
                            // 12 gives REVOKED; with date day 8 gives CONFIRMED.
                            if ((date == null) || revocationTime.before(date)) {
                                _log.info(".checkCertificateValidity() status revoked");
                                result.setActualStatus(CertificateValidityVO.CertValidityStatus.REVOKED);
                            } else {
                                _log.info(".checkCertificateValidity() status good (revoked after)");
                                result.setActualStatus(CertificateValidityVO.CertValidityStatus.CONFIRMED);
                            }
                            // Revoked and revoked-after results are both cached with FALSE as the
                            // last argument, so the cache entry does not distinguish them beyond
                            // the stored status.
                            if (useCaches) {
                                ocspServerContext.putToCache(checkCert, rootCert, result, Boolean.FALSE);
                            }
                        } else {
                            _log.info(".checkCertificateValidity() status unknown " + status);
                            result.setActualStatus(CertificateValidityVO.CertValidityStatus.UNKNOWN);
                            if (useCaches) {
                                ocspServerContext.putToCache(checkCert, rootCert, result, null);
                            }
                        }
                    } else {
                        _log.info(".checkCertificateValidity() ignoring status " + status + " for cert " + respCertID);
                    }
                }
            } else {
                // A successful response with no single responses yields UNKNOWN rather than an
                // exception.
                _log.warn(".checkCertificateValidity() Número de respuestas inesperado ("
                    + BasicTypesOperations.getSize(responses) + "). "
                    + basicResponse + ". Se devuelve DESCONOCIDO...");
                result.setActualStatus(CertificateValidityVO.CertValidityStatus.UNKNOWN);
            }
        } else {
            String errorMsg;

            errorMsg = null;
            // These messages map the standard OCSP response status numbers to readable text before
            // throwing.
            if (1 == ocspResponse.getStatus()) {
                errorMsg = "Obtenida respuesta Incorrecta OCSP: malformedRequest (1), --Illegal confirmation request. estatus: "
                    + ocspResponse.getStatus();
            } else if (2 == ocspResponse.getStatus()) {
                errorMsg = "Obtenida respuesta Incorrecta OCSP: internalError (2),--Internal error in issuer. estatus: "
                    + ocspResponse.getStatus();
            } else if (3 == ocspResponse.getStatus()) {
                errorMsg = "Obtenida respuesta Incorrecta OCSP: tryLater (3), --Try again later. estatus: " + ocspResponse.getStatus();
            } else if (5 == ocspResponse.getStatus()) {
                errorMsg = "Obtenida respuesta Incorrecta OCSP: sigRequired(5),--Must sign the request. estatus: "
                    + ocspResponse.getStatus();
            } else if (6 == ocspResponse.getStatus()) {
                errorMsg = "Obtenida respuesta Incorrecta OCSP: unauthorized (6)--Request unauthorized. estatus: " + ocspResponse.getStatus();
            } else {
                errorMsg = "Obtenida una respuesta incorrecta OCSP, probablemente el certificado esté caducado.";
            }

            _log.warn(".checkCertificateValidity() " + errorMsg);
            throw new Exception(errorMsg);
        }

        return result;
    }

    /**
     * Verifica una firma del tipo "PKCS#7/CMS detached"
     */
    @Deprecated
    public SignaturesVO verifyDetachedCMSOld(final String firma, final byte[] documento,
        final byte[] timestamp, final byte[] ocsp, final boolean validateSignature, final boolean validateSignerCerts,
        final boolean validateTimestamp)
        throws Exception {
        // Deprecated check of a Base64 CMS signature done with BouncyCastle alone: detached when
        // documento is given, attached otherwise. For each signer it reads the certificate from
        // the CMS, the signing time and time stamp from the signed attributes (or the separate
        // timestamp if none is embedded), verifies the signature with the certificate's public
        // key, records the content digest in Base64 and checks the certificate at the reference
        // date, optionally verifying the time stamp with verifyTSA. CMS, security and IO errors
        // set validity 1 on the whole list instead of throwing.
        if (_log.isInfoEnabled()) {
            _log.info(".verifyDetachedCMS(SIGN=" + DebugOperations.toShortDebugString(firma)
                + ", DOC=" + DebugOperations.toShortDebugString(documento)
                + ", TSA=" + DebugOperations.toShortDebugString(timestamp) + ") BEGIN");
        }

        // Resultado.
        final SignaturesVO listaFirmas;

        // The original Base64 signature is kept in the result so callers can return it along with
        // the verification.
        listaFirmas = new SignaturesVO();
        listaFirmas.setSignatureB64(firma);

        try {
            CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());
            final CMSSignedData firmaCMS;
            final CertStore certificados;

            // Creamos el CMSSignedData, de tal forma que se especifique si es "Attached" o "Detached".
            // Es posible que sea null.
            firmaCMS = (documento != null)
                ? new CMSSignedData(new CMSProcessableByteArray(documento), Base64.decode(firma))
                : new CMSSignedData(Base64.decode(firma));
            // Certificates are taken from inside the CMS; no truststore is consulted for the
            // signer in this method.
            certificados = firmaCMS.getCertificatesAndCRLs("Collection", "BC");

            final SignerInformationStore signers;
            final Collection c;

            signers = firmaCMS.getSignerInfos();
            c = signers.getSigners();

            String signedHash;
            String signedHashAlg;

            signedHash = null;
            signedHashAlg = null;
            final Iterator itr = c.iterator();

            // Each signer in the CMS produces one SignatureVO, in the order returned by
            // getSigners.
            while (itr.hasNext()) {
                final SignatureVO firmaVO;
                final SignerInformation signer;
                final Collection certCollection;
                AttributeTable signedAttr;
                final Iterator certItr;
                final X509Certificate cert;

                firmaVO = new SignatureVO();
                signer = (SignerInformation) itr.next();
                certCollection = certificados.getCertificates(signer.getSID());
                certItr = certCollection.iterator();
                // A signer whose SID matches no certificate makes next() throw
                // NoSuchElementException; that is not among the caught types and propagates to the
                // caller.
                cert = (X509Certificate) certItr.next();
                signedAttr = signer.getSignedAttributes();
                firmaVO.setSigner(cert);

                TimeStampToken tto;

                // tto stays null when no token is found, which makes a requested time stamp
                // validation fail below.
                tto = null;
                try {
                    final Attribute signingTime;
                    // Recuperamos el OID de Stamping.
                    final Attribute attrTsa;

                    // Obtiene la fecha de firma de los atributos.
                    signingTime = signedAttr.get(CMSAttributes.signingTime);
                    if (signingTime != null) {
                        final Enumeration en;

                        en = signingTime.getAttrValues().getObjects();

                        while (en.hasMoreElements()) {
                            final Object obj;

                            obj = en.nextElement();
                            _log.debug(".verifyDetachedCMS() Encontrado atributo fecha firma de tipo "
                                + obj.getClass().getName()
                                + " con valor " + BasicTypesOperations.safeToString(obj, "null"));
                            // The signing time can arrive as GeneralizedTime, UTCTime or a tagged
                            // object holding a UTCTime; each value found overwrites the previous
                            // one, so the last one wins.
                            if (obj instanceof DERGeneralizedTime) {
                                final DERGeneralizedTime asn1Time;

                                asn1Time = (DERGeneralizedTime) obj;
                                firmaVO.setSignatureTime(asn1Time.getDate());
                            } else if (obj instanceof DERUTCTime) {
                                final DERUTCTime derTime;
                                derTime = (DERUTCTime) obj;
                                firmaVO.setSignatureTime(derTime.getDate());
                            } else if (obj instanceof ASN1TaggedObject) {
                                final DERUTCTime derTime;

                                derTime = DERUTCTime.getInstance(obj);
                                firmaVO.setSignatureTime(derTime.getDate());
                            }
                        }
                    } else {
                        _log.info(".verifyDetachedCMS() No signature time info found.");
                    }

                    // Recuperamos el Stamping si lo hay.
                    attrTsa = signedAttr.get(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken);
                    // An embedded signature time stamp takes precedence; the separate timestamp
                    // argument is parsed only when the attribute is missing or empty.
                    if ((attrTsa != null) && (attrTsa.getAttrValues() != null) && (attrTsa.getAttrValues().size() > 0)) {
                        final DEREncodable dob;
                        TimeStampTokenInfo tsti;

                        dob = attrTsa.getAttrValues().getObjectAt(0);
                        tsti = null;

                        if (dob != null) {
                            final CMSSignedData signedData;

                            // The attribute value is re-encoded and parsed as a complete CMS time
                            // stamp token.
                            signedData = new CMSSignedData(dob.getDERObject().getEncoded());
                            tto = new TimeStampToken(signedData);
                            tsti = tto.getTimeStampInfo();
                        }

                        if (tsti != null) {
                            firmaVO.setTsaTime(tsti.getGenTime());
                            firmaVO.setTsaSignerInfo(getSignerInfo(tto));

                            firmaVO.setTsa(timestamp);
                        } else {
                            _log.info(".verifyDetachedCMS() No se ha podido decodificar info sello tiempo incrustada en la firma. ");
                        }
                    } else if (timestamp != null) {
                        // Fallback to the time stamp passed by the caller, used for signatures
                        // stamped outside the CMS.
                        _log.info(".verifyDetachedCMS() No se ha encontrado información sello tiempo incrustada en la firma... se intenta con TSA separado  ");

                        try {
                            final CMSSignedData signedData;
                            final TimeStampTokenInfo tsti;

                            signedData = new CMSSignedData(timestamp);
                            tto = new TimeStampToken(signedData);
                            tsti = tto.getTimeStampInfo();

                            if (tsti != null) {
                                firmaVO.setTsaTime(tsti.getGenTime());
                                firmaVO.setTsaSignerInfo(getSignerInfo(tto));

                                firmaVO.setTsa(timestamp);
                            } else {
                                _log.info(".verifyDetachedCMS() No se ha podido decodificar info sello tiempo separada la firma. ");
                            }
                        } catch (final Exception ex) {
                            // Parse errors of the separate token are fatal only when
                            // validateTimestamp is set; otherwise the signer is processed without
                            // time stamp.
                            if (validateTimestamp) {
                                throw ex;
                            }
                        }
                    } else {
                        _log.info(".verifyDetachedCMS() No se ha encontrado información sello tiempo. ");
                    }
                } catch (final TSPException tspEx) {
                    // TSP and date parse errors are logged and the signer keeps whatever time
                    // fields were set before the error.
                    _log.warn(".verifyDetachedCMS() No se ha podido obtener la información del sello de tiempo.", tspEx);
                } catch (final ParseException pex) {
                    _log.warn(".verifyDetachedCMS() No se ha podido parsear la fecha de firma.", pex);
                }

                // Verificamos la firma del certificado para comprobar que corresponde con el firmante.
                boolean validSignature;

                validSignature = true;

                try {
                    // verify checks the signature value against the certificate's public key and,
                    // through the signed attributes, the content digest. A plain false result
                    // clears the flag only when validateSignature is set, while an exception
                    // clears it in every case.
                    if (!signer.verify(cert.getPublicKey(), "BC")) {
                        if (validateSignature) {
                            validSignature = false;
                        }

                        _log.warn(".verifyDetachedCMS() La firma no se corresponde para el firmante " + firmaVO);
                    }
                } catch (final Exception error) {
                    validSignature = false;
                    _log.debug(".verifyDetachedCMS() No se ha validado correctamente la firma " + firmaVO
                        + ". Motivo: " + error.getMessage()
                    );
                }

                byte[] signedHashBytes;
                String signedHashTmp;

                // The content digest is stored as Base64. A different digest between signers is
                // only logged, and the list keeps the last signer's digest.
                signedHashBytes = Base64.encode(signer.getContentDigest());
                signedHashTmp = new String(signedHashBytes);
                if ((signedHash != null) && (!BasicTypesOperations.equals(signedHash, signedHashTmp))) {
                    _log.warn(".verifyDetachedCMS() Hash de la firma ('" + signedHashTmp
                        + "') no coincide con el de anteriores firmas ('"
                        + signedHash + "') en firma " + firmaVO);
                }

                signedHash = signedHashTmp;
                // The digest algorithm name comes from getDigestAlgName, so unlisted algorithms
                // appear as dotted OIDs.
                signedHashAlg = getDigestAlgName(signer.getDigestAlgorithmID().getObjectId());

                firmaVO.setSignedHash(signedHash);
                firmaVO.setSignedHashAlgorithm(signedHashAlg);
                // Obtenemos la referencia temporal que utilizaremos para comprobar la validez del certificado.
                Date referenceSigningDate;

                // Reference date precedence: TSA generation time, then signing time, then now.
                referenceSigningDate = firmaVO.getTsaTime();
                if (referenceSigningDate == null) {
                    referenceSigningDate = firmaVO.getSignatureTime();
                }
                if (referenceSigningDate == null) {
                    referenceSigningDate = new Date();
                }

                // Debemos comprobar que el certificado es valido en el momento de la firma.
                try {
                    cert.checkValidity(referenceSigningDate);
                } catch (final CertificateException ex) {
                    // An out-of-window certificate fails the signature only when
                    // validateSignerCerts is set.
                    if (validateSignerCerts) {
                        validSignature = false;
                    }
                    _log.warn(".verifyDetachedCMS() Certificado '" + cert.getSerialNumber() + "' no válido en fecha "
                        + referenceSigningDate + " en firma " + firmaVO, ex);
                }

                if (validateTimestamp) {
                    if (tto != null) {
                        final SignatureVO tsaSignature;

                        // verifyTSA hashes the encoding of the whole CMS structure and compares it
                        // with the token's message imprint.
                        tsaSignature = verifyTSA(tto.getEncoded(), firmaCMS.getEncoded());
                        validSignature = validSignature && (tsaSignature != null) && (tsaSignature.getValidity() == 0);
                    } else {
                        // A requested time stamp validation with no token at all marks the
                        // signature not valid.
                        validSignature = false;
                        _log.warn(".verifyDetachedCMS() Se solicita validar TSA pero no se ha encontrado TSA ni incrustado ni separado para la firma "
                            + firmaVO);
                    }
                }

                firmaVO.setValidity(validSignature ? 0 : 1);
                listaFirmas.addSignature(firmaVO);
            }

            // List-level hash and algorithm come from the last signer processed.
            listaFirmas.setSignedHash(signedHash);
            listaFirmas.setSignedHashAlgorithm(signedHashAlg);
        } catch (final CMSException errorCMS) {
            // An error aborts the whole loop: signatures already added stay in the list and the
            // list-level validity becomes 1.
            _log.error(".verifyDetachedCMS() Error al obtener informacion de la firma " + errorCMS.getMessage(), errorCMS);
            listaFirmas.setValidity(1);
        } catch (final GeneralSecurityException errorAlgorithm) {
            _log.error(".verifyDetachedCMS() Error al obtener informacion de la firma " + errorAlgorithm.getMessage(), errorAlgorithm);
            listaFirmas.setValidity(1);
        } catch (final IOException errorIO) {
            _log.error(".verifyDetachedCMS() Error al obtener informacion de la firma " + errorIO.getMessage(), errorIO);
            listaFirmas.setValidity(1);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".verifyDetachedCMS() END returning " + listaFirmas);
        }

        return listaFirmas;
    }

    /**
     * Decodifica un sellado de tiempo.
     */
    public void decodeTSInfo(final SignaturesVO signatures, final byte[] timestamp, final boolean verifyTSA)
        throws Exception {
        // Attaches a separate time stamp to the first signature of an existing SignaturesVO:
        // generation time, issuer description and raw bytes. A null list, a null signature list or
        // a null timestamp leave everything unchanged. Parse errors are rethrown only when
        // verifyTSA is true. The token is decoded here, not verified.
        if (_log.isDebugEnabled()) {
            _log.debug("decodeTSInfo() : BEGIN");
        }

        if (signatures == null) {
            return;
        }

        final SignatureVO firmaVO;

        // Only the first signature receives the time stamp data; later signatures are left as they
        // were.
        firmaVO = (signatures.getSignatures() != null) ? signatures.getSignatures().get(0) : null;

        if ((timestamp != null) && (firmaVO != null)) {
            _log.info(".verifyDetachedCMS() No se ha encontrado información sello tiempo incrustada en la firma... se intenta con TSA separado  ");

            try {
                final CMSSignedData signedData;
                final TimeStampToken tto;
                final TimeStampTokenInfo tsti;

                // The token must be a CMS time stamp token, the same form generateTSA returns.
                signedData = new CMSSignedData(timestamp);
                tto = new TimeStampToken(signedData);
                tsti = tto.getTimeStampInfo();

                if (tsti != null) {
                    firmaVO.setTsaTime(tsti.getGenTime());
                    firmaVO.setTsaSignerInfo(getSignerInfo(tto));

                    firmaVO.setTsa(timestamp);
                } else {
                    _log.info(".verifyDetachedCMS() No se ha podido decodificar info sello tiempo separada la firma. ");
                }
            } catch (final Exception ex) {
                // With verifyTSA false a broken token is ignored and the signature simply keeps no
                // TSA data.
                if (verifyTSA) {
                    throw ex;
                }
            }
        }

        if (_log.isDebugEnabled()) {
            _log.debug("decodeTSInfo() : END");
        }
    }

    /**
     * Firma la información indicada en 'dataToSign' utilizando el CAdES Advanved Electronic Signatures de ETSI (ETSI TS
     * 101 733).
     */
    public SignaturesVO signDetachedCAdES(final byte[] dataToSign, String signerAlias,
        final OpcionesFirma opciones, final OcspServerContext ocspServerContext)
        throws Exception {
        // Creates a detached CAdES signature over dataToSign at the level chosen by opciones and
        // returns it verified and described. The signer alias falls back from the argument to
        // certAlias and then, when empty or a dash, to the first keystore alias; key and first
        // chain certificate are read with certPass. The DSS service supplies the bytes to be
        // signed, customSignature signs them, and the service assembles the CMS. The Base64 result
        // goes to verifyDetachedCAdES with every validate flag and elevation off.
        if (_log.isDebugEnabled()) {
            _log.debug(".signDetachedCAdES(" + DebugOperations.toShortDebugString(dataToSign)
                + ", " + signerAlias + ") BEGIN");
        }

        // Leemos nuestro KeyStore.
        final KeyStore keystore;

        // The keystore is loaded lazily and cached, so only the first signature pays the loading
        // cost; a load error propagates from here.
        keystore = loadKeyStore();
        PrivateKey priv;
        X509Certificate cert;
        priv = null;

        // Obtenemos nuestra clave privada y nuestro certificado.
        SignaturesVO result;
        result = null;
        try {
            final Enumeration<String> aliases;
            final Key key;
            final Certificate[] chain;

            if (signerAlias == null) {
                signerAlias = certAlias;
            }

            // Example: signerAlias null and certAlias equal to a dash ends up using the first
            // alias from keystore.aliases(); an empty keystore leaves the alias unchanged.
            if ((signerAlias == null) || (signerAlias.trim().equalsIgnoreCase(""))
                || (signerAlias.trim().equalsIgnoreCase("-"))) {
                aliases = keystore.aliases();

                if (aliases.hasMoreElements()) {
                    signerAlias = aliases.nextElement();
                }
            }

            // A key entry that is not a PrivateKey leaves priv null, which customSignature turns
            // into a null signature value.
            key = keystore.getKey(signerAlias, certPass.toCharArray());
            if (key instanceof PrivateKey) {
                priv = (PrivateKey) key;
            }

            chain = keystore.getCertificateChain(signerAlias);
            // The first chain element is the signer's own certificate. An alias without a chain
            // makes getCertificateChain return null and this line throw, which the catch below
            // logs and rethrows.
            cert = (X509Certificate) chain[0];
            CertStore.getInstance("Collection",
                new CollectionCertStoreParameters
                    (Arrays.asList(new X509Certificate[] {cert})), "BC");
        } catch (final Exception e) {
            _log.error(".signDetachedCAdES() No se pudo recuperar el certificado o la clave con alias '"
                + signerAlias + "'. Detalles=" + e.getMessage(), e);
            throw e;
        }

        try {
            final SignatureParameters parameters;
            final CAdESService cadesService;
            final Document docAFirmar;
            final InputStream stream;
            final byte[] arraySignature;
            final Document signatureDocument;
            final ASN1InputStream asn1InputStream;
            final ASN1Object objetoResultado;

            // The parameters carry the signer certificate, date and level, and the same object is
            // used for both signing steps below.
            parameters = montarParametrosFirma(cert, opciones);

            cadesService = new CAdESService();

            docAFirmar = new InMemoryDocument(dataToSign);

            // The service must be configured before toBeSigned, so the TSA source and verifier are
            // in place when the signature is built.
            montarObjetosFirmaAvanzada(cadesService, parameters.getSignatureFormat(), ocspServerContext);

            // toBeSigned and signDocument receive the same parameters object, so the signed
            // attributes hashed now are the ones the service embeds next to the signature value.
            stream = cadesService.toBeSigned(docAFirmar, parameters);

            arraySignature = customSignature(stream, priv);

            // The service combines the externally computed signature value with the signed
            // attributes into the CMS signature.
            signatureDocument = cadesService.signDocument(docAFirmar, parameters, arraySignature);

            // The output is read as one ASN.1 object and re-encoded, so the Base64 string holds
            // the encoding of that object.
            asn1InputStream = new ASN1InputStream(signatureDocument.openStream());
            objetoResultado = (ASN1Object) asn1InputStream.readObject();
            _log.debug("Resultado de la firma" + ASN1Dump.dumpAsString(objetoResultado));

            final String signature;

            // This Base64 string is the same form verifyDetachedCAdES decodes, which lets the
            // fresh signature be fed straight back into verification.
            signature = new String(Base64.encode(objetoResultado.getEncoded()));

            // Verificación.
            result = verifyDetachedCAdES(signature, dataToSign, ocspServerContext, cert, opciones,
                false, false, false, false);
        } catch (final Exception ex) {
            // Any failure in the signing stage is logged and rethrown unchanged.
            _log.error(".signDetachedCADES() No se pudo completar la firma por un problema con el proveedor BC. Detalles=" + ex.getMessage(), ex);
            throw ex;
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".signDetachedCADES() END returning ");
        }

        return result;
    }

    /**
     * Devuelve un bean SignaturesVO con información sobre las firmas presentes en 'signature' y verifica dichas firmas
     * según lo indicado en los parámetros 'validate...'. Si la firma no alcanza el nivel pedido y se indica
     * 'intentarElevacion', se intenta elevar.
     */
    public SignaturesVO verifyDetachedCAdES(final String signature,
        final byte[] documentoOriginal, final OcspServerContext ocspServerContext,
        X509Certificate cert, final OpcionesFirma opciones,
        final boolean validateSignature, final boolean validateSignerCerts,
        final boolean validateTimestamp, final boolean intentarElevacion)
        throws Exception {
        // Validates a detached CAdES signature over documentoOriginal with the DSS
        // CMSDocumentValidator and builds one SignatureVO per reported signature. The
        // per-signature rules match the PAdES and XAdES verifiers: cryptographic status, required
        // level, first time stamp checked by verifyTSA when asked, and the certificate window at
        // the reference date. Formats declared after CAdES_T get an OCSP-capable verifier and a
        // final revocation scan for cert. A signature that verifies but misses the level goes to
        // elevateSignature when intentarElevacion is set, and that result replaces the whole
        // answer.
        if (_log.isInfoEnabled()) {
            _log.info(".verifyDetachedCAdES(SIGN=" + DebugOperations.toShortDebugString(signature)
                + ", DOC=" + DebugOperations.toShortDebugString(documentoOriginal) + ") BEGIN");
        }

        // Without the original content, the signature is checked by verifyDetachedCMSOld as an
        // attached CMS, with no separate time stamp or OCSP data.
        if (documentoOriginal == null) {
            return verifyDetachedCMSOld(signature, null, null, null, validateSignature,
                validateSignerCerts, validateTimestamp);
        }

        // Resultado.
        final SignaturesVO listaFirmas;

        listaFirmas = new SignaturesVO();
        listaFirmas.setSignatureB64(signature);

        final CMSProcessableByteArray datos;
        final CMSSignedData signedData;
        final Document objetoDocumento;
        final SignedDocumentValidator validator;
        final SignatureFormat signatureFormat;

        datos = new CMSProcessableByteArray(documentoOriginal);
        // Pairing the content with the decoded signature makes the detached CMS complete for
        // digest checks.
        signedData = new CMSSignedData(datos, Base64.decode(signature));
        objetoDocumento = new InMemoryDocument(documentoOriginal);

        validator = new CMSDocumentValidator(objetoDocumento, signedData);
        // The original document is also given as external content, since a detached signature does
        // not contain it.
        validator.setExternalContent(objetoDocumento);

        // The level required of the signature comes from the options, not from the signature
        // itself.
        signatureFormat = guessSignatureFormat(opciones);

        // Without a caller certificate, the first signer's certificate from the CMS is used for
        // the validity window and for the revocation match.
        if (cert == null) {
            cert = guessCertificate(signedData);
        }

        // The choice depends on the declaration order of SignatureFormat: any format declared
        // after CAdES_T gets online revocation, and the others use a verifier without OCSP.
        if (signatureFormat.ordinal() > SignatureFormat.CAdES_T.ordinal()) {
            if (_log.isDebugEnabled()) {
                _log.debug("Montamos un validador CAdES_T");
            }

            validator.setCertificateVerifier(obtenerVerificadorCertificados(ocspServerContext));
        } else {
            if (_log.isDebugEnabled()) {
                _log.debug("Montamos un validador CAdES simple");
            }

            validator.setCertificateVerifier(obtenerVerificadorCertificados(null));
        }

        // Logica comun para la verificacion.
        final ValidationReport report;
        final List<SignatureInformation> infos;

        report = validator.validateDocument();

        infos = report.getSignatureInformationList();

        String signedHash;
        String signedHashAlg;
        TimestampToken tsti;

        signedHash = null;
        signedHashAlg = null;
        tsti = null;

        // One SignatureVO per signature reported by the validator.
        for (final SignatureInformation info : infos) {
            // Resultado de la validacion.
            ((CertificateVerification) info.getCertPathRevocationAnalysis().getCertificatePathVerification()
                .get(0)).getCertificate();

            final SignatureVO firmaVO;

            firmaVO = new SignatureVO();

            firmaVO.setSigner(info.getSignatureLevelAnalysis().getSignature().getSigningCertificate());
            // Hora de firma.
            firmaVO.setSignatureTime(info.getSignatureLevelAnalysis().getSignature().getSigningTime());

            boolean validSignature;

            validSignature = true;

            // validSignature starts true. A failed cryptographic status clears it only with
            // validateSignature, and the level check below runs only for a VALID status.
            if (!info.getSignatureVerification().getSignatureVerificationResult().getStatus()
                .equals(Result.ResultStatus.VALID)) {
                if (validateSignature) {
                    validSignature = false;
                }
            } else {
                // Tenemos una firma aparentemente bien pero verificamos el nivel en el que esta para saber
                // si se ha alcanzado todo el proceso de validacion.
                validSignature = validarNivelFirma(info.getSignatureLevelAnalysis(), signatureFormat);
                // The warning marks a signature that verifies cryptographically but misses the
                // requested level while elevation is not allowed.
                if (!validSignature) {
                    if (!intentarElevacion) {
                        _log.warn("CUIDADO. Tenemos una firma no valida según el formato y no se va a intentar elevar. Se trata de una verificacion. Solo explicable en documentos cifrados subidos por procedimiento de urgencia "
                            + signatureFormat);
                    }
                }
                if (!validSignature) {
                    if (intentarElevacion) {
                        // Elevation returns from inside the loop: signatures after this one are
                        // not examined, and the elevated verification, run with elevation off,
                        // becomes the result.
                        return elevateSignature(signature, documentoOriginal, ocspServerContext, cert, opciones,
                            validateSignature, validateSignerCerts, validateTimestamp);
                    }
                }
            }

            // Time stamp and digest data are read only for signatures the analysis reports as
            // CAdES.
            if (info.getSignatureLevelAnalysis().getSignatureFormat().startsWith(
                eu.europa.ec.markt.dss.validation.SignatureFormat.CAdES.toString())) {
                final CAdESSignature firma;

                firma = (CAdESSignature) info.getSignatureLevelAnalysis().getSignature();

                byte[] signedHashBytes;
                String signedHashTmp;

                signedHashBytes = null;
                signedHashTmp = "";

                if ((signedHash != null) && (!BasicTypesOperations.equals(signedHash, ""))) {
                    _log.warn(".verifyDetachedCAdES() Hash de la firma ('') no coincide con el de anteriores firmas ('"
                        + signedHash + "') en firma " + firmaVO);
                }

                signedHash = "";
                // The digest algorithm is read from the signer information of the CAdES signature.
                signedHashAlg = getDigestAlgName(firma.getSignerInformation().getDigestAlgorithmID().getAlgorithm());

                firmaVO.setSignedHashAlgorithm(signedHashAlg);
                firmaVO.setSignedHash(signedHash);

                // Only the first signature time stamp is used; tsti keeps the last one seen across
                // all signatures for the list-level fields.
                if ((firma.getSignatureTimestamps() != null) && !firma.getSignatureTimestamps().isEmpty()) {
                    tsti = (TimestampToken) firma.getSignatureTimestamps().get(0);
                    firmaVO.setTsaTime(tsti.getGenTimeDate());
                    firmaVO.setTsaSignerInfo(getSignerInfo(tsti.getTimeStamp()));

                    firmaVO.setTsa(tsti.getTimeStamp().getEncoded());

                    if (validateTimestamp) {
                        if (tsti.getTimeStamp() != null) {
                            final SignatureVO tsaSignature;

                            // The token is checked against the signer's signature value, the data
                            // a CAdES signature time stamp covers.
                            tsaSignature = verifyTSA(tsti.getTimeStamp().getEncoded(),
                                firma.getSignerInformation().getSignature());
                            validSignature = validSignature && (tsaSignature != null) && (tsaSignature.getValidity() == 0);
                        } else {
                            validSignature = false;
                            _log.warn(".verifyDetachedCAdES() Se solicita validar TSA pero no se ha encontrado TSA ni incrustado ni separado para la firma "
                                + firmaVO);
                        }
                    }
                } else {
                    _log.info(".verifyDetachedCAdES() No se ha encontrado información sello tiempo. ");
                }
            }

            Date referenceSigningDate;

            // Reference date precedence: TSA generation time, then claimed signing time, then now.
            referenceSigningDate = firmaVO.getTsaTime();
            if (referenceSigningDate == null) {
                referenceSigningDate = firmaVO.getSignatureTime();
            }
            if (referenceSigningDate == null) {
                referenceSigningDate = new Date();
            }

            try {
                cert.checkValidity(referenceSigningDate);
            } catch (final CertificateException ex) {
                // An out-of-window certificate fails the signature only when validateSignerCerts
                // is set; otherwise it is only logged.
                if (validateSignerCerts) {
                    validSignature = false;
                }
                _log.warn(".verifyDetachedCAdES() Certificado '" + cert.getSerialNumber()
                    + "' no válido en fecha "
                    + referenceSigningDate + " en firma "
                    + firmaVO, ex);
            }

            //TODO: Comprobar la CRL del certificado.
            firmaVO.setValidity(validSignature ? 0 : 1);
            listaFirmas.addSignature(firmaVO);
        }

        // List-level hash fields come from the last CAdES signature processed.
        listaFirmas.setSignedHash(signedHash);
        listaFirmas.setSignedHashAlgorithm(signedHashAlg);

        // List-level TSA fields come from the last signature that had a time stamp.
        if (tsti != null) {
            listaFirmas.setTsaTime(tsti.getGenTimeDate());
            listaFirmas.setTsaSignerInfo(getSignerInfo(tsti.getTimeStamp()));

            listaFirmas.setTsa(tsti.getTimeStamp().getEncoded());
        }

        // Same ordinal test as for the verifier above, so revocation results are read only when an
        // OCSP-capable verifier was used.
        if (signatureFormat.ordinal() > SignatureFormat.CAdES_T.ordinal()) {
            for (final SignatureInformation info : infos) {
                final List<CertificateVerification> listaOcsp;

                listaOcsp = info.getCertPathRevocationAnalysis().getCertificatePathVerification();
                for (final CertificateVerification ocspConcreto : listaOcsp) {
                    // Only path entries equal to cert are considered. VALID records the OCSP time;
                    // any other status sets NONVALID on the list with REVOKED or
                    // REVOCATION_UNKNOWN and stops scanning that path.
                    if (ocspConcreto.getCertificate().equals(cert)) {
                        if (ocspConcreto.getCertificateStatus().getStatus().equals(CertificateValidity.VALID)) {
                            listaFirmas.setOcspTime(ocspConcreto.getCertificateStatus().getIssuingTime());
                        } else {
                            listaFirmas.setValidity(SignatureVO.SignatureValidity.NONVALID.ordinal());
                            listaFirmas.setValidityReasonCode((ocspConcreto.getCertificateStatus().getStatus()
                                == CertificateValidity.REVOKED)
                                ? SignatureVO.SignatureValidityReason.REVOKED.getCode()
                                : SignatureVO.SignatureValidityReason.REVOCATION_UNKNOWN.getCode());
                            listaFirmas.setValidityReasonMessage((ocspConcreto.getCertificateStatus().getStatus()
                                == CertificateValidity.REVOKED)
                                ? SignatureVO.SignatureValidityReason.REVOKED.getMessage()
                                : SignatureVO.SignatureValidityReason.REVOCATION_UNKNOWN.getMessage());
                            break;
                        }
                    }
                }
            }
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".verifyDetachedCAdES() END returning " + listaFirmas);
        }

        return listaFirmas;
    }

    /**
     * Devuelve un bean SignaturesVO con información sobre las firmas presentes en 'signature' y verifica dichas firmas
     * según lo indicado en los parámetros 'validate...'. Si la firma no alcanza el nivel pedido y se indica
     * 'intentarElevacion', se intenta elevar.
     */
    public SignaturesVO verifyDetachedCAdES(final String signature,
        final File documentoOriginal, final OcspServerContext ocspServerContext,
        X509Certificate cert, final OpcionesFirma opciones,
        final boolean validateSignature, final boolean validateSignerCerts,
        final boolean validateTimestamp, final boolean intentarElevacion)
        throws Exception {
        // Same rules as the byte[] overload, with the content streamed from the file through
        // CMSProcessableFile and FileDocument. Elevation uses the File overload of
        // elevateSignature, which calls back into this method.
        if (_log.isInfoEnabled()) {
            _log.info(".verifyDetachedCAdES(SIGN=" + DebugOperations.toShortDebugString(signature)
                + ", DOC=" + DebugOperations.toShortDebugString(documentoOriginal) + ") BEGIN");
        }

        // Without the file, the signature is checked by verifyDetachedCMSOld as an attached CMS.
        if (documentoOriginal == null) {
            return verifyDetachedCMSOld(signature, null, null, null, validateSignature,
                validateSignerCerts, validateTimestamp);
        }

        // Resultado.
        final SignaturesVO listaFirmas;

        listaFirmas = new SignaturesVO();
        listaFirmas.setSignatureB64(signature);

        final CMSProcessableFile datos;
        final CMSSignedData signedData;
        final Document objetoDocumento;
        final SignedDocumentValidator validator;
        final SignatureFormat signatureFormat;

        // The file is read through CMSProcessableFile when digests are computed, so it must stay
        // readable for the whole call.
        datos = new CMSProcessableFile(documentoOriginal);
        signedData = new CMSSignedData(datos, Base64.decode(signature));
        objetoDocumento = new FileDocument(documentoOriginal);

        validator = new CMSDocumentValidator(objetoDocumento, signedData);
        validator.setExternalContent(objetoDocumento);

        // The level required of the signature comes from the options, exactly as in the byte[]
        // overload.
        signatureFormat = guessSignatureFormat(opciones);

        if (cert == null) {
            cert = guessCertificate(signedData);
        }

        // Formats declared after CAdES_T in SignatureFormat get an OCSP-capable verifier; the
        // others use one without OCSP.
        if (signatureFormat.ordinal() > SignatureFormat.CAdES_T.ordinal()) {
            if (_log.isDebugEnabled()) {
                _log.debug("montamos un validador CAdES_T");
            }

            validator.setCertificateVerifier(obtenerVerificadorCertificados(ocspServerContext));
        } else {
            if (_log.isDebugEnabled()) {
                _log.debug("montamos un validador CAdES simple");
            }

            validator.setCertificateVerifier(obtenerVerificadorCertificados(null));
        }

        // Logica comun para la verificacion.
        final ValidationReport report;
        final List<SignatureInformation> infos;

        report = validator.validateDocument();

        infos = report.getSignatureInformationList();

        String signedHash;
        String signedHashAlg;
        TimestampToken tsti;

        signedHash = null;
        signedHashAlg = null;
        tsti = null;

        for (final SignatureInformation info : infos) {
            // Resultado de la validacion.
            ((CertificateVerification) info.getCertPathRevocationAnalysis().getCertificatePathVerification()
                .get(0)).getCertificate();

            final SignatureVO firmaVO;

            firmaVO = new SignatureVO();

            firmaVO.setSigner(info.getSignatureLevelAnalysis().getSignature().getSigningCertificate());
            // Hora de firma.
            firmaVO.setSignatureTime(info.getSignatureLevelAnalysis().getSignature().getSigningTime());

            boolean validSignature;

            validSignature = true;

            if (!info.getSignatureVerification().getSignatureVerificationResult().getStatus()
                .equals(Result.ResultStatus.VALID)) {
                if (validateSignature) {
                    validSignature = false;
                }
            } else {
                // Tenemos una firma aparentemente bien pero verificamos el nivel en el que esta para saber
                // si se ha alcanzado todo el proceso de validacion.
                validSignature = validarNivelFirma(info.getSignatureLevelAnalysis(), signatureFormat);
                if (!validSignature) {
                    if (!intentarElevacion) {
                        _log.warn("CUIDADO. Tenemos una firma no valida según el formato y no se va a intentar elevar. Se trata de una verificacion. Solo explicable en documentos cifrados subidos por procedimiento de urgencia "
                            + signatureFormat);
                    }
                }
                if (!validSignature) {
                    if (intentarElevacion) {
                        // Elevation returns from inside the loop and replaces the whole result
                        // with the elevated verification.
                        return elevateSignature(signature, documentoOriginal, ocspServerContext, cert, opciones,
                            validateSignature, validateSignerCerts, validateTimestamp);
                    }
                }
            }

            // Time stamp data are read only for signatures reported as CAdES; only the first time
            // stamp of each is used.
            if (info.getSignatureLevelAnalysis().getSignatureFormat().startsWith(
                eu.europa.ec.markt.dss.validation.SignatureFormat.CAdES.toString())) {
                final CAdESSignature firma;

                firma = (CAdESSignature) info.getSignatureLevelAnalysis().getSignature();

                byte[] signedHashBytes;
                String signedHashTmp;

                signedHashBytes = null;
                signedHashTmp = "";

                if ((signedHash != null) && (!BasicTypesOperations.equals(signedHash, ""))) {
                    _log.warn(".verifyDetachedCAdES() Hash de la firma ('') no coincide con el de anteriores firmas ('"
                        + signedHash + "') en firma " + firmaVO);
                }

                signedHash = "";
                signedHashAlg = getDigestAlgName(firma.getSignerInformation().getDigestAlgorithmID().getAlgorithm());

                firmaVO.setSignedHashAlgorithm(signedHashAlg);
                firmaVO.setSignedHash(signedHash);

                if ((firma.getSignatureTimestamps() != null) && !firma.getSignatureTimestamps().isEmpty()) {
                    tsti = (TimestampToken) firma.getSignatureTimestamps().get(0);
                    firmaVO.setTsaTime(tsti.getGenTimeDate());
                    firmaVO.setTsaSignerInfo(getSignerInfo(tsti.getTimeStamp()));

                    firmaVO.setTsa(tsti.getTimeStamp().getEncoded());

                    if (validateTimestamp) {
                        if (tsti.getTimeStamp() != null) {
                            final SignatureVO tsaSignature;

                            tsaSignature = verifyTSA(tsti.getTimeStamp().getEncoded(),
                                firma.getSignerInformation().getSignature());
                            validSignature = validSignature && (tsaSignature != null) && (tsaSignature.getValidity() == 0);
                        } else {
                            validSignature = false;
                            _log.warn(".verifyDetachedCAdES() Se solicita validar TSA pero no se ha encontrado TSA ni incrustado ni separado para la firma "
                                + firmaVO);
                        }
                    }
                } else {
                    _log.info(".verifyDetachedCAdES() No se ha encontrado información sello tiempo. ");
                }
            }

            Date referenceSigningDate;

            referenceSigningDate = firmaVO.getTsaTime();
            if (referenceSigningDate == null) {
                referenceSigningDate = firmaVO.getSignatureTime();
            }
            if (referenceSigningDate == null) {
                referenceSigningDate = new Date();
            }

            try {
                cert.checkValidity(referenceSigningDate);
            } catch (final CertificateException ex) {
                if (validateSignerCerts) {
                    validSignature = false;
                }
                _log.warn(".verifyDetachedCAdES() Certificado '" + cert.getSerialNumber()
                    + "' no válido en fecha "
                    + referenceSigningDate + " en firma "
                    + firmaVO, ex);
            }

            //TODO: Comprobar la CRL del certificado.
            firmaVO.setValidity(validSignature ? 0 : 1);
            listaFirmas.addSignature(firmaVO);
        }

        listaFirmas.setSignedHash(signedHash);
        listaFirmas.setSignedHashAlgorithm(signedHashAlg);

        if (tsti != null) {
            listaFirmas.setTsaTime(tsti.getGenTimeDate());
            listaFirmas.setTsaSignerInfo(getSignerInfo(tsti.getTimeStamp()));

            listaFirmas.setTsa(tsti.getTimeStamp().getEncoded());
        }

        // Revocation results are read only when an OCSP-capable verifier was used, with the same
        // ordinal test as above.
        if (signatureFormat.ordinal() > SignatureFormat.CAdES_T.ordinal()) {
            for (final SignatureInformation info : infos) {
                final List<CertificateVerification> listaOcsp;

                listaOcsp = info.getCertPathRevocationAnalysis().getCertificatePathVerification();
                for (final CertificateVerification ocspConcreto : listaOcsp) {
                    if (ocspConcreto.getCertificate().equals(cert)) {
                        if (ocspConcreto.getCertificateStatus().getStatus().equals(CertificateValidity.VALID)) {
                            listaFirmas.setOcspTime(ocspConcreto.getCertificateStatus().getIssuingTime());
                        } else {
                            listaFirmas.setValidity(SignatureVO.SignatureValidity.NONVALID.ordinal());
                            listaFirmas.setValidityReasonCode((ocspConcreto.getCertificateStatus().getStatus()
                                == CertificateValidity.REVOKED)
                                ? SignatureVO.SignatureValidityReason.REVOKED.getCode()
                                : SignatureVO.SignatureValidityReason.REVOCATION_UNKNOWN.getCode());
                            listaFirmas.setValidityReasonMessage((ocspConcreto.getCertificateStatus().getStatus()
                                == CertificateValidity.REVOKED)
                                ? SignatureVO.SignatureValidityReason.REVOKED.getMessage()
                                : SignatureVO.SignatureValidityReason.REVOCATION_UNKNOWN.getMessage());
                            break;
                        }
                    }
                }
            }
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".verifyDetachedCAdES() END returning " + listaFirmas);
        }

        return listaFirmas;
    }

    //----------------------------------------------------------------------------------------------
    // FIRMA DE PDF's.
    //----------------------------------------------------------------------------------------------
    public SignaturesVO signAttachedPAdES(final byte[] binDoc, String signerAlias,
        final OpcionesFirma opcionesFirma, final OcspServerContext ocspServerContext)
        throws Exception {
        // Signs a PDF in place, with ENVELOPED packaging from montarParametrosFirma, using the
        // same alias resolution and two-step signing as signDetachedCAdES through a
        // PAdESServiceV2. The signed Document returned by the service goes directly to
        // verifyAttachedPAdES with all checks off, and the result includes the signed PDF bytes.
        if (_log.isDebugEnabled()) {
            _log.debug(".signDetachedCAdES(" + DebugOperations.toShortDebugString(binDoc)
                + ", " + signerAlias + ") BEGIN");
        }

        // Leemos nuestro KeyStore.
        final KeyStore keystore;

        // Same cached keystore as the other sign methods; a load failure propagates from here.
        keystore = loadKeyStore();
        PrivateKey priv;
        X509Certificate cert;
        priv = null;

        // Obtenemos nuestra clave privada y nuestro certificado.
        SignaturesVO result;
        result = null;
        try {
            final Enumeration<String> aliases;
            final Key key;
            final Certificate[] chain;

            // Alias fallback order: argument, then certAlias, then the first keystore alias when
            // the value is empty or a dash.
            if (signerAlias == null) {
                signerAlias = certAlias;
            }

            if ((signerAlias == null) || (signerAlias.trim().equalsIgnoreCase(""))
                || (signerAlias.trim().equalsIgnoreCase("-"))) {
                aliases = keystore.aliases();

                if (aliases.hasMoreElements()) {
                    signerAlias = aliases.nextElement();
                }
            }

            // A key entry that is not a PrivateKey leaves priv null, which customSignature turns
            // into a null signature value.
            key = keystore.getKey(signerAlias, certPass.toCharArray());
            if (key instanceof PrivateKey) {
                priv = (PrivateKey) key;
            }

            chain = keystore.getCertificateChain(signerAlias);
            // The first element of the chain is the signer certificate; it is also the certificate
            // checked during verification.
            cert = (X509Certificate) chain[0];
            CertStore.getInstance("Collection",
                new CollectionCertStoreParameters
                    (Arrays.asList(new X509Certificate[] {cert})), "BC");
        } catch (final Exception e) {
            _log.error(".signDetachedPADES() No se pudo recuperar el certificado o la clave con alias '"
                + signerAlias + "'. Detalles=" + e.getMessage(), e);
            throw e;
        }

        try {
            final PAdESServiceV2 padesService;
            final InMemoryDocument docAFirmar;
            final SignatureParameters parameters;
            final InputStream stream;
            final byte[] arraySignature;
            final Document objetoResultado;

            padesService = new PAdESServiceV2();

            docAFirmar = new InMemoryDocument(binDoc);

            parameters = montarParametrosFirma(cert, opcionesFirma);

            // The service is configured before toBeSigned so the TSA source and verifier are
            // available for LTV.
            montarObjetosFirmaAvanzada(padesService, parameters.getSignatureFormat(), ocspServerContext);

            // The parameters object built above is used for both signing steps, keeping the
            // signing date consistent between them.
            stream = padesService.toBeSigned(docAFirmar, parameters);

            arraySignature = customSignature(stream, priv);

            // signDocument returns the complete signed PDF, which is why it can go straight to the
            // attached verifier without re-encoding.
            objetoResultado = padesService.signDocument(docAFirmar, parameters, arraySignature);

            // Verificación.
            result = verifyAttachedPAdES(objetoResultado, ocspServerContext, cert, opcionesFirma,
                false, false,
                false, false);
        } catch (final Exception ex) {
            // Any failure in the signing stage is logged and rethrown unchanged.
            _log.error(".signDetachedPADES() No se pudo completar la firma por un problema con el proveedor BC. Detalles=" + ex.getMessage(), ex);
            throw ex;
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".signDetachedPADES() END returning ");
        }

        return result;
    }

    /**
     * Firma la información indicada en 'data' utilizando el XAdES Electronic Signatures de ETSI.
     */
    public SignaturesVO signXAdES(final byte[] dataToSign, String signerAlias, final OpcionesFirma opciones,
        final OcspServerContext ocspServerContext)
        throws Exception {
        // XAdES counterpart of signDetachedCAdES: ENVELOPED or DETACHED packaging from the
        // options, the same alias resolution, and a signature value produced by customSignature
        // and assembled by XAdESService. The document produced by the service is then checked by
        // verifyAttachedXades with all checks and elevation off.
        if (_log.isDebugEnabled()) {
            _log.debug("signAttachedXAdES() : BEGIN");
        }

        // Leemos nuestro KeyStore.
        final KeyStore keystore;

        // Same cached keystore as the other sign methods.
        keystore = loadKeyStore();
        PrivateKey priv;
        X509Certificate cert;
        priv = null;

        // Obtenemos nuestra clave privada y nuestro certificado.
        SignaturesVO result;
        result = null;
        try {
            final Enumeration<String> aliases;
            final Key key;
            final Certificate[] chain;

            // Alias fallback order: argument, then certAlias, then the first keystore alias when
            // the value is empty or a dash.
            if (signerAlias == null) {
                signerAlias = certAlias;
            }

            if ((signerAlias == null) || (signerAlias.trim().equalsIgnoreCase(""))
                || (signerAlias.trim().equalsIgnoreCase("-"))) {
                aliases = keystore.aliases();

                if (aliases.hasMoreElements()) {
                    signerAlias = aliases.nextElement();
                }
            }

            key = keystore.getKey(signerAlias, certPass.toCharArray());
            if (key instanceof PrivateKey) {
                priv = (PrivateKey) key;
            }

            chain = keystore.getCertificateChain(signerAlias);
            cert = (X509Certificate) chain[0];
            CertStore.getInstance("Collection",
                new CollectionCertStoreParameters
                    (Arrays.asList(new X509Certificate[] {cert})), "BC");
        } catch (final Exception e) {
            _log.error(".signDetachedXAdES() No se pudo recuperar el certificado o la clave con alias '"
                + signerAlias + "'. Detalles=" + e.getMessage(), e);
            throw e;
        }

        try {
            final SignatureParameters parameters;
            final XAdESService xadesService;
            final Document docAFirmar;
            final InputStream stream;
            final byte[] arraySignature;
            final Document signatureDocument;

            // The parameters carry packaging, level and signing date for both signing steps below.
            parameters = montarParametrosFirma(cert, opciones);

            xadesService = new XAdESService();

            docAFirmar = new InMemoryDocument(dataToSign);

            // The XAdES service gets its TSA source, and for C and X its verifier, before
            // toBeSigned.
            montarObjetosFirmaAvanzada(xadesService, parameters.getSignatureFormat(), ocspServerContext);

            stream = xadesService.toBeSigned(docAFirmar, parameters);

            // A null key or stream yields a null signature value here, which is passed on to
            // signDocument as is.
            arraySignature = customSignature(stream, priv);

            // The document returned by signDocument is the one verifyAttachedXades validates; for
            // enveloped packaging it holds both the data and the signature.
            signatureDocument = xadesService.signDocument(docAFirmar, parameters, arraySignature);

            final ASN1InputStream asn1InputStream;
            final DERObject objetoResultado;

            asn1InputStream = new ASN1InputStream(signatureDocument.openStream());
            objetoResultado = (DERUnknownTag) asn1InputStream.readObject();
            _log.debug("Resultado de la firma" + ASN1Dump.dumpAsString(objetoResultado));

            new String(Base64.encode(objetoResultado.getEncoded()));

            // Verificación.
            result = verifyAttachedXades(signatureDocument, ocspServerContext, cert, opciones, false, false,
                false, false);
        } catch (final Exception ex) {
            // Any failure in the signing stage is logged and rethrown unchanged.
            _log.error(".signDetachedCADES() No se pudo completar la firma por un problema con el proveedor BC. Detalles=" + ex.getMessage(), ex);
            throw ex;
        }

        if (_log.isDebugEnabled()) {
            _log.debug("signAttachedXAdES() : END");
        }

        return result;
    }

    /**
     * Devuelve un bean SignaturesVO con información sobre las firmas presentes en 'documento' y verifica dichas firmas
     * según lo indicado en los parámetros 'validate...'.
     */
    public SignaturesVO verifyAttachedXAdES(final byte[] documento,
        final OcspServerContext ocspServerContext, final X509Certificate cert,
        final OpcionesFirma opciones, final boolean validateSignature,
        final boolean validateSignerCerts, final boolean validateTimestamp,
        final boolean intentarElevacion)
        throws Exception {
        // Public entry for XAdES verification of bytes held in memory; they are wrapped in an
        // InMemoryDocument and passed on with the same flags.
        if (_log.isInfoEnabled()) {
            _log.info(".verifyAttachedXAdES(SIGN=" + DebugOperations.toShortDebugString(documento) + ") BEGIN");
        }

        final Document objetoDocumento;

        objetoDocumento = new InMemoryDocument(documento);

        return verifyAttachedXades(objetoDocumento, ocspServerContext, cert, opciones, validateSignature,
            validateSignerCerts, validateTimestamp, intentarElevacion);
    }

    private SignaturesVO verifyAttachedXades(final Document documentoOriginal,
        final OcspServerContext ocspServerContext, X509Certificate cert, final OpcionesFirma opcionesFirma,
        final boolean validateSignature, final boolean validateSignerCerts, final boolean validateTimestamp,
        final boolean intentarElevacion)
        throws Exception {
        // Validates the XAdES signatures in a DSS Document with the same per-signature flow as
        // verifyAttachedPAdES. An OCSP-capable verifier and the final revocation scan are used
        // only when the options map exactly to XAdES_T. When no cert is given, the certificate of
        // the first path verification entry of the first signature is used for all later checks. A
        // null document returns null.
        if (_log.isDebugEnabled()) {
            _log.debug(".verifyAttachedXades(DOC=" + DebugOperations.toShortDebugString(documentoOriginal) + ") BEGIN");
        }

        if (documentoOriginal == null) {
            _log.error(".verifyAttachedXades() se intenta verificar pero no hay documento para hacerlo. Se devuelve null)"
                + " BEGIN");
            return null;
        }

        final SignaturesVO listaFirmas;

        listaFirmas = new SignaturesVO();

        final byte[] documentoFirmado;

        // The signed bytes are copied into the result before validation, so they are returned even
        // when the signatures fail.
        documentoFirmado = IOOperations.toByteArray(documentoOriginal.openStream());
        listaFirmas.setDocumentoFirmado(documentoFirmado);

        final SignedDocumentValidator validator;

        // The validator type is chosen by DSS from the document content.
        validator = SignedDocumentValidator.fromDocument(documentoOriginal);
        validator.setExternalContent(documentoOriginal);

        final SignatureFormat signatureFormat;

        signatureFormat = guessSignatureFormat(opcionesFirma);
        // Only XAdES_T gets an OCSP-capable verifier here; every other XAdES level, C and X
        // included, is validated with the verifier built without OCSP.
        if (signatureFormat.equals(SignatureFormat.XAdES_T)) {
            if (_log.isDebugEnabled()) {
                _log.debug("Validador PAdES_LTV");
            }

            validator.setCertificateVerifier(obtenerVerificadorCertificados(ocspServerContext));
        } else {
            if (_log.isDebugEnabled()) {
                _log.debug("Validador PAdES sencillo");
            }

            validator.setCertificateVerifier(obtenerVerificadorCertificados(null));
        }

        // Logica comun para la verificacion.
        final ValidationReport report;
        final List<SignatureInformation> infos;

        report = validator.validateDocument();

        infos = report.getSignatureInformationList();

        String signedHash;
        String signedHashAlg;
        TimestampToken tsti;

        signedHash = null;
        signedHashAlg = null;
        tsti = null;

        // One SignatureVO per signature reported by the validator.
        for (final SignatureInformation info : infos) {
            // Resultado de la validacion.
            ((CertificateVerification) info.getCertPathRevocationAnalysis().getCertificatePathVerification()
                .get(0)).getCertificate();

            // cert is resolved once from the first signature and then reused, since this check
            // only runs while it is null.
            if (cert == null) {
                cert = ((CertificateVerification) info.getCertPathRevocationAnalysis().getCertificatePathVerification()
                    .get(0)).getCertificate();
            }

            final XAdESSignature firma;

            firma = (XAdESSignature) info.getSignatureLevelAnalysis().getSignature();

            final SignatureVO firmaVO;

            firmaVO = new SignatureVO();

            firmaVO.setSigner(info.getSignatureLevelAnalysis().getSignature().getSigningCertificate());
            // Hora de firma.
            firmaVO.setSignatureTime(info.getSignatureLevelAnalysis().getSignature().getSigningTime());

            boolean validSignature;

            validSignature = true;

            // validSignature starts true. A failed cryptographic status clears it only with
            // validateSignature; otherwise it becomes the result of the level check.
            if (!info.getSignatureVerification().getSignatureVerificationResult().getStatus()
                .equals(Result.ResultStatus.VALID)) {
                if (validateSignature) {
                    validSignature = false;
                }
            } else {
                // Tenemos una firma aparentemente bien pero verificamos el nivel en el que esta para saber
                // si se ha alcanzado todo el proceso de validacion.
                validSignature = validarNivelFirma(info.getSignatureLevelAnalysis(), signatureFormat);
                if (!validSignature) {
                    if (!intentarElevacion) {
                        _log.warn("CUIDADO. Tenemos una firma no valida según el formato y no se va a intentar elevar. Se trata de una verificacion. Solo explicable en documentos cifrados subidos por procedimiento de urgencia "
                            + signatureFormat);
                    }
                }
            }

            // Time stamp fields are read only for signatures reported as XAdES.
            if (info.getSignatureLevelAnalysis().getSignatureFormat().startsWith(
                eu.europa.ec.markt.dss.validation.SignatureFormat.XAdES.toString())) {
                byte[] signedHashBytes;
                String signedHashTmp;

                signedHashBytes = null;
                signedHashTmp = "";

                if ((signedHash != null) && (!BasicTypesOperations.equals(signedHash, ""))) {
                    _log.warn(".verifyAttachedXades() Hash de la firma ('') no coincide con el de anteriores firmas ('"
                        + signedHash + "') en firma " + firmaVO);
                }

                // signedHash and signedHashAlg are not assigned in this method, so these fields
                // and the list-level hash fields stay null.
                firmaVO.setSignedHashAlgorithm(signedHashAlg);
                firmaVO.setSignedHash(signedHash);

                // Only the first signature time stamp is used; tsti keeps the last one seen across
                // all signatures for the list-level fields.
                if ((firma.getSignatureTimestamps() != null) && !firma.getSignatureTimestamps().isEmpty()) {
                    tsti = (TimestampToken) firma.getSignatureTimestamps().get(0);
                    firmaVO.setTsaTime(tsti.getGenTimeDate());
                    firmaVO.setTsaSignerInfo(getSignerInfo(tsti.getTimeStamp()));

                    firmaVO.setTsa(tsti.getTimeStamp().getEncoded());

                    if (validateTimestamp) {
                        if (tsti.getTimeStamp() != null) {
                            final SignatureVO tsaSignature;

                            // The token is checked against getSignatureTimestampData, the data the
                            // XAdES signature time stamp was computed over.
                            tsaSignature = verifyTSA(tsti.getTimeStamp().getEncoded(),
                                firma.getSignatureTimestampData());
                            validSignature = validSignature && (tsaSignature != null) && (tsaSignature.getValidity() == 0);
                        } else {
                            validSignature = false;
                            _log.warn(".verifyDetachedCAdES() Se solicita validar TSA pero no se ha encontrado TSA ni incrustado ni separado para la firma "
                                + firmaVO);
                        }
                    }
                } else {
                    _log.info(".verifyDetachedCAdES() No se ha encontrado información sello tiempo. ");
                }
            }

            Date referenceSigningDate;

            // Reference date precedence: TSA generation time, then claimed signing time, then now.
            referenceSigningDate = firmaVO.getTsaTime();
            if (referenceSigningDate == null) {
                referenceSigningDate = firmaVO.getSignatureTime();
            }
            if (referenceSigningDate == null) {
                referenceSigningDate = new Date();
            }

            try {
                cert.checkValidity(referenceSigningDate);
            } catch (final CertificateException ex) {
                // An out-of-window certificate fails the signature only when validateSignerCerts
                // is set.
                if (validateSignerCerts) {
                    validSignature = false;
                }
                _log.warn(".verifyAttachedXades() Certificado '" + cert.getSerialNumber()
                    + "' no válido en fecha "
                    + referenceSigningDate + " en firma "
                    + firmaVO, ex);
            }

            firmaVO.setValidity(validSignature ? 0 : 1);
            listaFirmas.addSignature(firmaVO);
        }

        listaFirmas.setSignedHash(signedHash);
        listaFirmas.setSignedHashAlgorithm(signedHashAlg);

        // List-level TSA fields come from the last signature that had a time stamp.
        if (tsti != null) {
            listaFirmas.setTsaTime(tsti.getGenTimeDate());
            listaFirmas.setTsaSignerInfo(getSignerInfo(tsti.getTimeStamp()));

            listaFirmas.setTsa(tsti.getTimeStamp().getEncoded());
        }

        // Revocation results are read only for XAdES_T, the one level validated with an
        // OCSP-capable verifier here.
        if (signatureFormat.equals(SignatureFormat.XAdES_T)) {
            for (final SignatureInformation info : infos) {
                final List<CertificateVerification> listaOcsp;

                listaOcsp = info.getCertPathRevocationAnalysis().getCertificatePathVerification();
                for (final CertificateVerification ocspConcreto : listaOcsp) {
                    // Only path entries equal to cert count. VALID records the OCSP time; any
                    // other status sets NONVALID with REVOKED or REVOCATION_UNKNOWN and stops
                    // scanning that path.
                    if (ocspConcreto.getCertificate().equals(cert)) {
                        if (ocspConcreto.getCertificateStatus().getStatus().equals(CertificateValidity.VALID)) {
                            listaFirmas.setOcspTime(ocspConcreto.getCertificateStatus().getIssuingTime());
                        } else {
                            listaFirmas.setValidity(SignatureVO.SignatureValidity.NONVALID.ordinal());
                            listaFirmas.setValidityReasonCode((ocspConcreto.getCertificateStatus().getStatus()
                                == CertificateValidity.REVOKED)
                                ? SignatureVO.SignatureValidityReason.REVOKED.getCode()
                                : SignatureVO.SignatureValidityReason.REVOCATION_UNKNOWN.getCode());
                            listaFirmas.setValidityReasonMessage((ocspConcreto.getCertificateStatus().getStatus()
                                == CertificateValidity.REVOKED)
                                ? SignatureVO.SignatureValidityReason.REVOKED.getMessage()
                                : SignatureVO.SignatureValidityReason.REVOCATION_UNKNOWN.getMessage());
                            break;
                        }
                    }
                }
            }
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".verifyAttachedXades() END returning " + listaFirmas);
        }

        return listaFirmas;
    }

    /**
     * @return the keystoreFilePath
     */
    public String getKeystoreFilePath() {
        return keystoreFilePath;
    }

    /**
     * @param keystoreFilePath the keystoreFilePath to set
     */
    public void setKeystoreFilePath(final String keystoreFilePath) {
        // Does not clear cachedKeystore: once a keystore has been loaded, later signatures keep
        // using it.
        this.keystoreFilePath = keystoreFilePath;
    }

    /**
     * @return the keystoreType
     */
    public String getKeystoreType() {
        return keystoreType;
    }

    /**
     * @param keystoreType the keystoreType to set
     */
    public void setKeystoreType(final String keystoreType) {
        this.keystoreType = keystoreType;
    }

    /**
     * @return the keystorePass
     */
    public String getKeystorePass() {
        return keystorePass;
    }

    /**
     * @param keystorePass the keystorePass to set
     */
    public void setKeystorePass(final String keystorePass) {
        // Like the path, a new password has no effect once the keystore is cached.
        this.keystorePass = keystorePass;
    }

    /**
     * @return the certAlias
     */
    public String getCertAlias() {
        return certAlias;
    }

    /**
     * @param certAlias the certAlias to set
     */
    public void setCertAlias(final String certAlias) {
        // Read on each sign call as the default alias when the caller passes none.
        this.certAlias = certAlias;
    }

    /**
     * @return the certPass
     */
    public String getCertPass() {
        return certPass;
    }

    /**
     * @param certPass the certPass to set
     */
    public void setCertPass(final String certPass) {
        // Read on each sign call, so a change applies to the next signature.
        this.certPass = certPass;
    }

    /**
     * @return the tsaUrl
     */
    public String getTsaUrl() {
        return tsaUrl;
    }

    /**
     * @param tsaUrl the tsaUrl to set
     */
    public void setTsaUrl(final String tsaUrl) {
        // Read on each use, so a change applies to the next TSA source created and the next
        // generateTSA call.
        this.tsaUrl = tsaUrl;
    }

    /**
     * @return the tsaUsername
     */
    public String getTsaUsername() {
        return tsaUsername;
    }

    /**
     * @param tsaUsername the tsaUsername to set
     */
    public void setTsaUsername(final String tsaUsername) {
        this.tsaUsername = tsaUsername;
    }

    /**
     * @return the tsaPassword
     */
    public String getTsaPassword() {
        return tsaPassword;
    }

    /**
     * @param tsaPassword the tsaPassword to set
     */
    public void setTsaPassword(final String tsaPassword) {
        this.tsaPassword = tsaPassword;
    }

    /**
     * @return the truststoreFilePath
     */
    public String getTruststoreFilePath() {
        return truststoreFilePath;
    }

    /**
     * @param truststoreFilePath the truststoreFilePath to set
     */
    public void setTruststoreFilePath(final String truststoreFilePath) {
        // Does not reset cachedTruststore, so TSA and OCSP trust checks keep the first loaded
        // store, while obtenerVerificadorCertificados opens the new path.
        this.truststoreFilePath = truststoreFilePath;
    }

    /**
     * @return the truststoreType
     */
    public String getTruststoreType() {
        return truststoreType;
    }

    /**
     * @param truststoreType the truststoreType to set
     */
    public void setTruststoreType(final String truststoreType) {
        this.truststoreType = truststoreType;
    }

    /**
     * @return the truststorePass
     */
    public String getTruststorePass() {
        return truststorePass;
    }

    /**
     * @param truststorePass the truststorePass to set
     */
    public void setTruststorePass(final String truststorePass) {
        // Takes effect at once for obtenerVerificadorCertificados, but not for an already cached
        // truststore.
        this.truststorePass = truststorePass;
    }

    /**
     * @return the tsaRequireCert
     */
    public boolean isTsaRequireCert() {
        return tsaRequireCert;
    }

    /**
     * @param tsaRequireCert the tsaRequireCert to set
     */
    public void setTsaRequireCert(final boolean tsaRequireCert) {
        // Read on each generateTSA call.
        this.tsaRequireCert = tsaRequireCert;
    }

    /**
     * @return the tsaPolicy
     */
    public String getTsaPolicy() {
        return tsaPolicy;
    }

    /**
     * @param tsaPolicy the tsaPolicy to set
     */
    public void setTsaPolicy(final String tsaPolicy) {
        this.tsaPolicy = tsaPolicy;
    }

    /**
     * @return the tsaTimeout
     */
    public Integer getTsaTimeout() {
        return tsaTimeout;
    }

    /**
     * @param tsaTimeout the tsaTimeout to set
     */
    public void setTsaTimeout(final Integer tsaTimeout) {
        // Read on each generateTSA call; the value is used for both connect and read timeouts.
        this.tsaTimeout = tsaTimeout;
    }

    /**
     * @return the ocspURL
     */
    public String getOcspURL() {
        return ocspURL;
    }

    /**
     * @param ocspURL the ocspURL to set
     */
    public void setOcspURL(final String ocspURL) {
        this.ocspURL = ocspURL;
    }

    /**
     * Devuelve el truststore asociado.
     */
    public KeyStore getTruststore() {
        // Returns the cached truststore, loading it if needed; a load failure, already logged by
        // loadTrustStore, becomes null here.
        try {
            return loadTrustStore();
        } catch (final Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Passwords are shown as **** when set and as null when not, so the text can be logged;
        // the cached stores are printed through their own toString.
        final StringBuilder sb;

        sb = new StringBuilder();
        sb.append("CMSSignerByBC");
        sb.append("{keystoreFilePath='").append(keystoreFilePath).append('\'');
        sb.append(", keystoreType='").append(keystoreType).append('\'');
        sb.append(", keystorePass='").append(keystorePass == null ? null : "****").append('\'');
        sb.append(", certAlias='").append(certAlias).append('\'');
        sb.append(", certPass='").append(certPass == null ? null : "****").append('\'');
        sb.append(", tsaUrl='").append(tsaUrl).append('\'');
        sb.append(", tsaUsername='").append(tsaUsername).append('\'');
        sb.append(", tsaPassword='").append(tsaPassword == null ? null : "****").append('\'');
        sb.append(", truststoreFilePath='").append(truststoreFilePath).append('\'');
        sb.append(", truststoreType='").append(truststoreType).append('\'');
        sb.append(", truststorePass='").append(truststorePass == null ? null : "****").append('\'');
        sb.append(", tsaRequireCert=").append(tsaRequireCert);
        sb.append(", tsaPolicy='").append(tsaPolicy).append('\'');
        sb.append(", tsaTimeout=").append(tsaTimeout);
        sb.append(", ocspURL='").append(ocspURL).append('\'');
        sb.append(", cachedKeystore=").append(cachedKeystore);
        sb.append(", cachedTruststore=").append(cachedTruststore);
        sb.append('}');

        return sb.toString();
    }

}
