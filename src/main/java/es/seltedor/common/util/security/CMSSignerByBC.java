package es.seltedor.common.util.security;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.debug.DebugOperations;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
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
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cmp.PKIFailureInfo;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessable;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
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
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.tsp.TimeStampTokenInfo;

/**
 *
 * Utilidades de firma electronica, utilizando el proveedor CMS (BouncyCastle).
 */
public class CMSSignerByBC {


    //Logging a utilizar por la clase para las trazas.
    private static final Logger _log = Logger.getLogger(CMSSignerByBC.class);

    //Ruta del keystore a utilizar
    private String keystoreFilePath = null;
    private String keystoreType = null;
    //Password para poder acceder al keystore
    private String keystorePass = null;

    //Alias para acceder al certificado/clave de firma
    private String certAlias = null;
    //Passwor para acceder a la clave indicada en "certAlias"
    private String certPass = null;

    //Ruta del truststore a utilizar: este truststore la usaremos como fuente de certificados en la verificacion de
    //firmas para la cadena de validacion del certificado firmante, o para la verificacion de las firmas incrustadas
    // TSA de los propios documentos (si las hubiese).
    private String truststoreFilePath = null;
    private String truststoreType = null;
    private String truststorePass = null;

    /*
     * Propiedades para poder generar firmas TSA (sellos de tiempo) sobre la firma
     */
    //URL donde buscar la TSA
    private String tsaUrl = null;
    //Usuario para la TSA (opcional)
    private String tsaUsername = null;
    //Password para el usuario de la TSA (opcional)
    private String tsaPassword = null;
    //Indicar si hay que exigir el certificado del sello de tiempo en la respuesta
    private boolean tsaRequireCert = false;
    //Politica a solicitar a la TSA (opcional)
    private String tsaPolicy = null;

    private Integer tsaTimeout = null;

    /**
     * Url para las peticiones OCSP
     */
    private String ocspURL = null;

    //Cacheamos el keystore y truststore con certificados para las operaciones de firma
    private KeyStore cachedKeystore = null;
    private KeyStore cachedTruststore = null;

    public CMSSignerByBC(String keystoreFilePath, String keystoreType, String keystorePass, String certAlias, String certPass){
        this.keystoreFilePath = keystoreFilePath;
        this.keystoreType = keystoreType;
        this.keystorePass = keystorePass;
        this.certAlias = certAlias;
        this.certPass = certPass;
    }

    private KeyStore loadKeyStore()throws Exception {
        if(cachedKeystore == null){
            try{
                cachedKeystore = CertificateOperations.loadKeyStore(null,keystoreFilePath, keystoreType, keystorePass);
            }catch(Exception e){
                _log.error(".loadKeyStore() No se ha podido cargar el keystore de tipo "+keystoreType+" en la ruta '"+keystoreFilePath+"'. Detalles="+e.getMessage(),e);
                throw e;
            }
        }
        return cachedKeystore;
    }

    private KeyStore loadTrustStore()throws Exception {
        if(cachedTruststore == null){
            try{
                cachedTruststore = CertificateOperations.loadKeyStore(null,truststoreFilePath, truststoreType, truststorePass);
            }catch(Exception e){
                _log.error(".loadTrustStore() No se ha podido cargar el keystore de tipo "+truststoreType+" en la ruta '"+truststoreFilePath+"'. Detalles="+e.getMessage(),e);
                throw e;
            }
        }
        return cachedTruststore;
    }

    /**
     * Firmar unos datos dados, utilizando CMS y formato DATA. La firma(s) es detatched: no contiene la informacion firmada, solo la
     * informacion de la firma.
     * @param dataToSign Bytes dde datos a firmar
     * @param signerAlias Alias para el keystore que permite obtener la clave y el certificado con los que
     * se va a firmar. Si se pasa <code>null</code>, se usa el valor establecido localmente con <code>setCertAlias</code>.
     * @return Informacion de la firma generada
     * @throws Exception
     */
    public SignaturesVO signDetachedCMS(byte[] dataToSign, String signerAlias)throws Exception{
        if(_log.isDebugEnabled()){
            _log.debug(".signDetachedCMS("+DebugOperations.toShortDebugString(dataToSign)+", "+signerAlias+") BEGIN");
        }
        
        final String PROVIDER_NAME = "BC";
        //1) Registrar proveedor de seguridad (BouncyCastle)
        CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());
        //2) Abrir almacén de claves y certificados con los certificados
        KeyStore keystore = loadKeyStore();

        //Recuperar clave y alias
        PrivateKey priv = null;
        X509Certificate cert;
        CertStore certsAndCRLs;
        SignaturesVO result=null;

        try{
            if(signerAlias == null){
                signerAlias = certAlias;
            }
            if (signerAlias == null || signerAlias.trim().equalsIgnoreCase("") || signerAlias.trim().equalsIgnoreCase("-")) {
            Enumeration<String> aliases = keystore.aliases();

                if (aliases.hasMoreElements()){
                    signerAlias = aliases.nextElement();
                }
            }

            Key key = keystore.getKey(signerAlias, certPass.toCharArray());
            if (key instanceof PrivateKey) {
                priv = (PrivateKey) key;
            }
            Certificate[] chain = keystore.getCertificateChain(signerAlias);

            cert = (X509Certificate) chain[0];

            certsAndCRLs = CertStore.getInstance("Collection", new CollectionCertStoreParameters(Arrays.asList(new X509Certificate[] {cert})), PROVIDER_NAME);
        }catch(Exception e){
            _log.error(".signDetachedCMS() No se pudo recuperar el certificado o la clave con alias '"+signerAlias+"'. Detalles="+e.getMessage(),e);
            throw e;
        }

        String signatureB64;
	//3) Una vez tenemos la cadena de certificados y la clave, inicializamos el generador de firmas a partir de la clave.
        try{
            _log.debug(".signDetachedCMS() A punto de firmar...");
            // create the generator for creating a signed message
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();            

            //Indicar como se firma
            gen.addSigner(priv, cert, CMSSignedDataGenerator.DIGEST_SHA224);

            //Indicar con que certificados se firma
            gen.addCertificatesAndCRLs(certsAndCRLs);

            CMSProcessable data = new CMSProcessableByteArray(dataToSign);

            CMSSignedData signed = gen.generate(CMSSignedDataGenerator.DATA, data, false, PROVIDER_NAME, true);
            
            signatureB64 = new String(org.bouncycastle.util.encoders.Base64.encode(signed.getEncoded()));

            result = verifyDetachedCMS(signatureB64, dataToSign, null, null, false, false, false);

        }catch(GeneralSecurityException e){
            _log.error(".signDetachedCMS() No se pudo completar la firma por un problema criptogr\u00e1fico. Detalles="+e.getMessage(),e);
            throw e;
        }catch(CMSException e){
            _log.error(".signDetachedCMS() No se pudo completar la firma por un problema con el proveedor "+PROVIDER_NAME+". Detalles="+e.getMessage(),e);
            throw e;
        }

        if(_log.isDebugEnabled()){
            _log.debug(".signDetachedCMS() END returning "+signatureB64);
        }
        
        return result;
    }

    


    /**
     * Verificar una firma CMS. Si la firma es detached, se espera que en el documento 'documento' se defina el documento firmado (como documento
     * asociado) que se corresponde con la firma 'firma' con la que viene asociada. En caso contrario, se entiende que es un CMS signedData incrustado
     * y la informacion del documento firmado sera obtenida directamente de dicha informacion.
     * @param firma Firma CMS a verificar
     * @param documento Documento firmado en caso de firma detached, <code>null</code> en caso contrario (asumimos que se encuentra embebido la firma)
     * @param timestamp Sello de tiempo separado, usado si la firma no lo lleva incrustado (use <code>null</code> si no lo hay)
     * @param validateSignature Indicar si se ha de validar la firma de los sobres (true para si, false en caso contrario)
     * @param validateSignerCerts Indicar si se ha de validar los certificados de los firmantes (true para si, false en caso contrario)
     * @param validateTimestamp Indicar si se ha de validar los sellos de los firmantes (true para si, false en caso contrario)
     * @return Informacion de la firma(s) validada(s): firmantes, validez, inf. sellos de tiempo, etc...
     * @throws Exception Si ocurre algún error con los mecanismos de firma y verificacion internos (es decir, que no son fallos de verificacion...)
     */
    public SignaturesVO verifyDetachedCMS(String firma, byte[] documento, byte[] timestamp, byte[] ocsp, boolean validateSignature, boolean validateSignerCerts, boolean validateTimestamp)throws Exception{
        if(_log.isInfoEnabled()){
            _log.info(".verifyDetachedCMS(SIGN="+DebugOperations.toShortDebugString(firma)+", DOC="+DebugOperations.toShortDebugString(documento)+", TSA="+DebugOperations.toShortDebugString(timestamp)+") BEGIN");
        }
        SignaturesVO listaFirmas = new SignaturesVO();
        listaFirmas.setSignatureB64(firma);
        
		try{
			CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());

            final String PROVIDER_NAME = "BC";

            CMSSignedData firmaCMS = documento!=null?
            new CMSSignedData(new CMSProcessableByteArray(documento), org.bouncycastle.util.encoders.Base64.decode(firma)):
            new CMSSignedData(org.bouncycastle.util.encoders.Base64.decode(firma));


            CertStore certificados = firmaCMS.getCertificatesAndCRLs("Collection", PROVIDER_NAME);

            SignerInformationStore signers = firmaCMS.getSignerInfos();
            Collection c = signers.getSigners();

            String signedHash = null;
            String signedHashAlg = null;

            for (Iterator itr = c.iterator(); itr.hasNext();)
			{
                SignatureVO firmaVO = new SignatureVO();


				SignerInformation signer = (SignerInformation) itr.next();
                Collection certCollection = certificados.getCertificates(signer.getSID());

                //Se toma el primer certificado del firmante
                Iterator certItr = certCollection.iterator();
                X509Certificate cert = (X509Certificate) certItr.next();
                    AttributeTable signedAttr = signer.getSignedAttributes();
                    //Anotar informacion extraida sobre el certificado y hora de firma incrustada
                    firmaVO.setSigner(cert);
                    //Objeto CMS con el sello de tiempo global
                    TimeStampToken tto = null;

                    try{
                        Attribute signingTime = signedAttr.get(CMSAttributes.signingTime);
                        if(signingTime!=null){
                            //La fecha nos viene como DEREncodable sin que conozcamos de que tipo es el objeto
                            Enumeration en = signingTime.getAttrValues().getObjects();
                            while(en.hasMoreElements()){
                                Object obj = en.nextElement();
                                _log.debug(".verifyDetachedCMS() Encontrado atributo fecha firma de tipo "+obj.getClass().getName()+" con valor "+BasicTypesOperations.safeToString(obj,"null"));
                                if(obj instanceof org.bouncycastle.asn1.DERGeneralizedTime){
                                    org.bouncycastle.asn1.DERGeneralizedTime asn1Time = (org.bouncycastle.asn1.DERGeneralizedTime)obj;
                                    firmaVO.setSignatureTime(asn1Time.getDate());
                                }else if(obj instanceof org.bouncycastle.asn1.DERUTCTime){
                                    org.bouncycastle.asn1.DERUTCTime derTime = (org.bouncycastle.asn1.DERUTCTime)obj;
                                    firmaVO.setSignatureTime(derTime.getDate());
                                }else if(obj instanceof org.bouncycastle.asn1.ASN1TaggedObject){
                                    org.bouncycastle.asn1.DERUTCTime derTime = org.bouncycastle.asn1.DERUTCTime.getInstance(obj);
                                    firmaVO.setSignatureTime(derTime.getDate());
                                }
                            }
                        }else{
                            _log.info(".verifyDetachedCMS() No signature time info found.");
                        }
                        //Sello de tiempo incrustado en los atributos firmados
                        Attribute attrTsa = signedAttr.get(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.id_aa_signatureTimeStampToken);

                        if(attrTsa!=null && attrTsa.getAttrValues()!=null && attrTsa.getAttrValues().size() > 0){

                            //Valor del timestamp en bruto
                            DEREncodable dob = attrTsa.getAttrValues().getObjectAt(0);
                            //Recuperar la tst data como objeto TimeStampTokenInfo de BC
                            TimeStampTokenInfo tsti = null;
                            if(dob!=null){
                                CMSSignedData signedData = new CMSSignedData(dob.getDERObject().getEncoded());
                                tto = new TimeStampToken(signedData);
                                tsti = tto.getTimeStampInfo();
                            }
                            if(tsti!=null){
                                //Establecer hora local
                                firmaVO.setTsaTime(tsti.getGenTime());
                                firmaVO.setTsaSignerInfo(BasicTypesOperations.safeToString(tsti.getTsa()));
                                //Anotar el objeto TST
                                firmaVO.setTsa(timestamp);
                            }else{ //if (tsti !=null)
                            _log.info(".verifyDetachedCMS() No se ha podido decodificar info sello tiempo incrustada en la firma. ");
                            }
                        } else if(timestamp!=null){
                            _log.info(".verifyDetachedCMS() No se ha encontrado información sello tiempo incrustada en la firma... se intenta con TSA separado  ");
                            //Intentamos recuperar la informacion del sello de tiempo proporcionado como una firma separada
                            try{
                                CMSSignedData signedData = new CMSSignedData(timestamp);
                                tto = new TimeStampToken(signedData);
                                TimeStampTokenInfo tsti = tto.getTimeStampInfo();
                                //Recuperar la tst data como objeto TimeStampTokenInfo de BC
                                if(tsti!=null){
                                    //Establecer hora local
                                    firmaVO.setTsaTime(tsti.getGenTime());
                                    firmaVO.setTsaSignerInfo(BasicTypesOperations.safeToString(tsti.getTsa()));
                                    //Anotar el objeto TST en crudo
                                    firmaVO.setTsa(timestamp);
                                }else{ //if (tsti !=null)
                                    _log.info(".verifyDetachedCMS() No se ha podido decodificar info sello tiempo separada la firma. ");
                                }
                            }catch(Exception e){
                                if(validateTimestamp){
                                    throw e;
                                }
                            }
                        }else{
                            _log.info(".verifyDetachedCMS() No se ha encontrado informaci\u00f3n sello tiempo. ");
                        }
                    }catch(org.bouncycastle.tsp.TSPException tspEx){
                        _log.warn(".verifyDetachedCMS() No se ha podido obtener la informaci\u00f3n del sello de tiempo.",tspEx);
                    }catch(java.text.ParseException pex){
                        _log.warn(".verifyDetachedCMS() No se ha podido parsear la fecha de firma.",pex);
                    }

                    //Verificar el contenido de la firma
                    boolean validSignature = true;
                    try{
                        if (!signer.verify(cert.getPublicKey(), PROVIDER_NAME)){
                            if(validateSignature){
                                validSignature = false;
                            }
                            _log.warn(".verifyDetachedCMS() La firma no se corresponde para el firmante "+firmaVO);
                        }
                    }catch(Exception error){
                        validSignature = false;
                        _log.debug(".verifyDetachedCMS() No se ha validado correctamente la firma "+firmaVO+". Motivo: "+
                            error.getMessage());
                    }

                    //Intentar obtener el hash de la firma a partir de los datos propios de la informacion de la firma (SignerInformation)
                    byte[] signedHashBytes = org.bouncycastle.util.encoders.Base64.encode(signer.getContentDigest());
                    String signedHashTmp= new String(signedHashBytes);


                    if(signedHash!=null
                            && !BasicTypesOperations.equals(signedHash, signedHashTmp)
                            ){
                        _log.warn(".verifyDetachedCMS() Hash de la firma ('"+signedHashTmp+"') no coincide con el de anteriores firmas ('"+signedHash+"') en firma "+firmaVO);
                    }



                    signedHash = signedHashTmp;
                    signedHashAlg = getDigestAlgName(signer.getDigestAlgorithmID().getObjectId());

                    firmaVO.setSignedHash(signedHash);
                    firmaVO.setSignedHashAlgorithm(signedHashAlg);

                    //Validar el certificado del firmante
                    //Si hay sello de tiempo, usar la fecha del sello. Si no, la de la firma CMS. Si no, la del sistema.
                    Date referenceSigningDate = firmaVO.getTsaTime();
                    if(referenceSigningDate == null){
                        referenceSigningDate = firmaVO.getSignatureTime();
                    }
                    if(referenceSigningDate == null){
                        referenceSigningDate = new Date();
                    }


                    try{
                        //Validar la fecha
                        cert.checkValidity(referenceSigningDate);
                    }catch(java.security.cert.CertificateException e){
                        if(validateSignerCerts){
                            validSignature = false;
                        }
                        _log.warn(".verifyDetachedCMS() Certificado '"+cert.getSerialNumber()+"' no v\u00e1lido en fecha "+referenceSigningDate+" en firma "+firmaVO,e);
                    }

                    //Verificar el sello de tiempo
                    if(validateTimestamp){
                        if(tto!=null){
                            //la TSA viene incrustada y hay que comprobarla contra la firma proporcionada
                            SignatureVO tsaSignature = verifyTSA(tto.getEncoded(), firmaCMS.getEncoded());
                            validSignature = validSignature && tsaSignature!=null && tsaSignature.getValidity() == 0;
                        }else{
                            validSignature = false;
                            _log.warn(".verifyDetachedCMS() Se solicita validar TSA pero no se ha encontrado TSA ni incrustado ni separado para la firma "+firmaVO);
                        }
                    }

                    //Indicar validez (0: valida, 1: no valida)
                    firmaVO.setValidity(validSignature?0:1);
                    listaFirmas.addSignature(firmaVO);
     		}//for (Iterator itr = c.iterator(); itr.hasNext();)

            listaFirmas.setSignedHash(signedHash);
            listaFirmas.setSignedHashAlgorithm(signedHashAlg);

		}catch(CMSException errorCMS){
			 _log.error(".verifyDetachedCMS() Error al obtener informacion de la firma "+errorCMS.getMessage(),errorCMS);
             listaFirmas.setValidity(1);
		}catch(java.security.GeneralSecurityException errorAlgorithm){
			 _log.error(".verifyDetachedCMS() Error al obtener informacion de la firma "+errorAlgorithm.getMessage(),errorAlgorithm);
             listaFirmas.setValidity(1);
		}catch(java.io.IOException errorIO){
			 _log.error(".verifyDetachedCMS() Error al obtener informacion de la firma "+errorIO.getMessage(),errorIO);
             listaFirmas.setValidity(1);
		}

        if(_log.isDebugEnabled()){
            _log.debug(".verifyDetachedCMS() END returning "+listaFirmas);
        }

		return listaFirmas;
    }

    public SignatureVO verifyTSA(byte[] timestamp, byte[] sealedOriginalBytes)throws Exception{
        if(_log.isInfoEnabled()){
            _log.info(".verifyTSA(TSA="+DebugOperations.toShortDebugString(timestamp)+", ORIG="+DebugOperations.toShortDebugString(sealedOriginalBytes)+") BEGIN");
        }

        SignatureVO finalResult = new SignatureVO();
        finalResult.setTsa(timestamp);


        //resultado final de la validación del sello
        boolean result = false;

		CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());

        final String PROVIDER_NAME = "BC";

        CMSSignedData signedData = new CMSSignedData(timestamp);
        TimeStampToken tto = new TimeStampToken(signedData);

        //Datos de sello de tiempo
        TimeStampTokenInfo tsti = tto.getTimeStampInfo();

        finalResult.setSignatureB64(signedData.toString());

        if(tsti!=null){

            //Establecer hora local
            finalResult.setTsaTime(tsti.getGenTime());
            finalResult.setTsaSignerInfo(BasicTypesOperations.safeToString(tsti.getTsa()));

        }else{
            _log.info(".verifyTSA() No se ha podido decodificar info sello tiempo separada la firma. ");
        
        }

        //Obtenemos el firmante del sello: se toma el primero
        X509Certificate tsaSigner = null;
        CertStore certificados = signedData.getCertificatesAndCRLs("Collection", PROVIDER_NAME);
        Collection signers = signedData.getSignerInfos().getSigners();
        int numOfSigners = BasicTypesOperations.getSize(signers);
        if(numOfSigners!=1){
            _log.info(".verifyTSA() Hay "+numOfSigners+" firmantes. Tomaremos el primero (si hay)");
        }
        if(numOfSigners>0){
            for (Iterator iterator = signers.iterator(); iterator.hasNext() && tsaSigner==null;){
                SignerInformation signer = (SignerInformation)iterator.next();
                Collection certCollection = certificados.getCertificates(signer.getSID());
                Iterator certItr = certCollection.iterator();
                tsaSigner = (X509Certificate)certItr.next();
            }
        }
        finalResult.setSigner(tsaSigner);

        //Validar con cada unos de los certificados de confianza (podrian validar la firma de la tsa varios)
        SignatureVO.SignatureValidityReason reason = null;

        KeyStore tsaStore = this.loadTrustStore();
        Enumeration<String> aliases = tsaStore.aliases();
        while(aliases.hasMoreElements() && !result){
            String alias = aliases.nextElement();
            X509Certificate tsaCert = (X509Certificate)tsaStore.getCertificate(alias);

                try{
                    tto.validate(tsaCert, PROVIDER_NAME);
                    
                    //La verificación es válida si en algún momento validamos con un certificado
                    result = true;

                }catch (java.security.cert.CertificateException e){
                        result = false;
                        _log.warn(".verifyTSA() Problemas con los certificados en la verificaci\u00f3n del TSA con el certificado '"+tsaCert.getSubjectDN()+"'. Motivo: "+e.getMessage());
                        reason = SignatureVO.SignatureValidityReason.UNTRUST;
                }catch (org.bouncycastle.tsp.TSPException e){
                        result = false;
                        _log.debug(".verifyTSA() No se ha completado la verificaci\u00f3n del TSA con el certificado '"+tsaCert.getSubjectDN()+"'. Motivo: "+e.getMessage());
                        reason = SignatureVO.SignatureValidityReason.UNTRUST;
                }
        }

        //Comprobar que el sello corresponde a los datos originales
        if(result){
            byte[] sealedObjectHash = tto.getTimeStampInfo().getMessageImprintDigest();
            String sealAlgOID = tto.getTimeStampInfo().getMessageImprintAlgOID();
            MessageDigest messageDigest = MessageDigest.getInstance(sealAlgOID);
            messageDigest.update(sealedOriginalBytes);
            byte[] givenSignatureDigest = messageDigest.digest();

            boolean tmpResult = Arrays.equals(sealedObjectHash, givenSignatureDigest);

            result = result && tmpResult;

            if(!tmpResult){
                _log.warn(".verifyTSA() No cotejan hashes del sello y calculado de la firma ( '"+DebugOperations.toHexString(sealedObjectHash, sealedObjectHash.length)+"' vs. '"+DebugOperations.toHexString(givenSignatureDigest, givenSignatureDigest.length)+"' ) ");
                reason = SignatureVO.SignatureValidityReason.DOESNOTMATCH;
            }
        }


        finalResult.setValidity(result?0:1);

        if(!result){
            /*
             * Motivo devuelto por la funcion de alto nivel de verificacion, excepto si se especifica uno que supera al
             * generico, como el hecho de no cotejar o ser no de confianza
             */
            if(reason == null){
                reason = SignatureVO.SignatureValidityReason.GENERIC;
            }
            finalResult.setValidityReasonCode(reason.getCode());
            finalResult.setValidityReasonMessage(reason.getMessage());
        }

        if(_log.isDebugEnabled()){
            _log.debug(".verifyTSA() END returning "+finalResult);
        }

        return finalResult;
    }




    public SignaturesVO generateTSA(String firma, boolean doForEachSignature)throws Exception{
        SignaturesVO result = new SignaturesVO();
        result.setSignatureB64(firma);

		CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());

        CMSSignedData firmaCMS = new CMSSignedData(org.bouncycastle.util.encoders.Base64.decode(firma));

        //Generar para cada signerInfo una TSA
        if(doForEachSignature){
            CertStore certificados = firmaCMS.getCertificatesAndCRLs("Collection", "BC");
            SignerInformationStore signers = firmaCMS.getSignerInfos();
            Collection c = signers.getSigners();
            for (Iterator itr = c.iterator(); itr.hasNext();)
		    {
                SignerInformation signer = (SignerInformation) itr.next();

                //Recuperar informacion del certificado firmante de un SignerInformation
                Collection certCollection = certificados.getCertificates(signer.getSID());

                Iterator certItr = certCollection.iterator();
                X509Certificate cert = (X509Certificate)certItr.next();

                    byte[] baSignature = signer.getSignature();

                    byte[] tsa = generateTSA(baSignature);

			        SignatureVO signatureVO = null;
			
                    CMSSignedData signedData = new CMSSignedData(tsa);
                    TimeStampToken tto = new TimeStampToken(signedData);
                    signatureVO = new SignatureVO(cert);
                    signatureVO.setTsa(tsa);
                    //Recuperar infor tiempo
                    TimeStampTokenInfo tsti = tto.getTimeStampInfo();
                    if(tsti!=null){
                        //Establecer hora local
                        signatureVO.setTsaTime(tsti.getGenTime());
                        signatureVO.setTsaSignerInfo(BasicTypesOperations.safeToString(tsti.getTsa()));
                    }else{
                    _log.warn(".generateTSA() No se ha podido decodificar info sello tiempo del firmante "+CertificateOperations.toDebugStringFor(cert,false));
                    }
                    result.addSignature(signatureVO);
            }
        }

            byte[] baSignature = firmaCMS.getEncoded();
            byte[] tsa = generateTSA(baSignature);

            CMSSignedData signedData = new CMSSignedData(tsa);
            TimeStampToken tto = new TimeStampToken(signedData);
            result.setTsa(tsa);

            //Recuperar infor tiempo
            TimeStampTokenInfo tsti = tto.getTimeStampInfo();
            if(tsti!=null){
                //Establecer hora local
                result.setTsaTime(tsti.getGenTime());
                result.setTsaSignerInfo(BasicTypesOperations.safeToString(tsti.getTsa()));
            }else{
                _log.warn(".generateTSA() No se ha podido decodificar info sello tiempo global ");
            }


        return result;
    }

    /**
     * Solicita a la TSA configurada un sello de tiempo sobre el hash SHA-1 de los datos dados.
     * 
     * @param signerInfoSignature Datos a sellar
     * @return Sello de tiempo codificado
     * @throws Exception
     */
    public byte[] generateTSA(byte[] signerInfoSignature)throws Exception{

        byte[] digest = signerInfoSignature;

        //Calcular el hash/digest de informacion de firma (SHA-1)
    	java.security.MessageDigest messageDigest = java.security.MessageDigest.getInstance("SHA-1");
        messageDigest.update(signerInfoSignature);
        digest = messageDigest.digest();

		TimeStampRequestGenerator tsqGenerator = new TimeStampRequestGenerator();

		tsqGenerator.setCertReq(tsaRequireCert);

        //Especificar la política de firma
		if(tsaPolicy != null){
            tsqGenerator.setReqPolicy(tsaPolicy);
        }
		BigInteger nonce = BigInteger.valueOf(System.currentTimeMillis());

        //Generar la petición
        TimeStampRequest request = tsqGenerator.generate(org.bouncycastle.asn1.x509.X509ObjectIdentifiers.id_SHA1.getId(), //Algoritmo
                                             digest,                   //digest entrada
                                             nonce);

        //Codificarlo
		byte[] requestBytes = request.getEncoded();

		//Comunicar con el servidor web de la TSA
		URL urlt;
		URLConnection con;
        
		urlt = new URL(tsaUrl);

        con = urlt.openConnection();

		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
	    con.setRequestProperty("Content-Type", "application/timestamp-query");
		con.setRequestProperty("Content-Transfer-Encoding", "binary");

        //Establecer el timeout de conexion y de lectura
		if(tsaTimeout!=null){
            con.setConnectTimeout(tsaTimeout);
            con.setReadTimeout(tsaTimeout);
        }

        //Establecer el usuario y password para la tsa si se nos ha dado
        if (tsaUsername != null && !"".equals(tsaUsername))
		{
			String userPassword = tsaUsername + ":" + tsaPassword;
			con.setRequestProperty("Authorization", "Basic " +  new String(org.bouncycastle.util.encoders.Base64.encode(userPassword.getBytes())));
		}

		OutputStream out = con.getOutputStream();
		out.write(requestBytes);
		out.flush();
		out.close();

        //Leer respuesta y codificarla
		InputStream in = con.getInputStream();

        byte[] respBytes = es.seltedor.common.util.io.IOOperations.toByteArray(in);
        
        String encoding = con.getContentEncoding();

        // read response
		if (encoding != null && encoding.equalsIgnoreCase("base64"))
        {
			respBytes = org.bouncycastle.util.encoders.Base64.decode(new String(respBytes));
        }

        //Generar la respuesta
		TimeStampResponse response = new TimeStampResponse(respBytes);
        //Validarla respecto a la solicitud
		response.validate(request);
        //Obtener motivo de error si los hubiere
		PKIFailureInfo failure = response.getFailInfo();
        if(_log.isDebugEnabled()){
            _log.debug(".generateTSA() Status = "+response.getStatus()+" - "+response.getStatusString());
        }
        int value = (failure == null) ? 0 : failure.intValue();

        if (value != 0)
		{
            String errorMsg = null;
            switch(value){
                case 0x0000000000000004/*4*/:
                    errorMsg = "La información a sellar tiene un formato incorrecto";
                    break;
                case 0x0000000000000020/*32*/:
                    errorMsg = "La TSA considera que la petición no es correcta";
                    break;
                case 0x0000000000000080/*128*/:
                    errorMsg = "El algoritmo del hash no está reconocido por la TSA";
                    break;
                case 0x0000000000000100/*256*/:
                    errorMsg = "La política pedida a la TSA no es aceptada por ésta";
                    break;
                case 0x0000000000000200/*512*/:
                    errorMsg = "En estos momentos la fuente de tiempos de la TSA no se encuentra disponible";
                    break;
                case 0x0000000000400000/*4194304*/:
                    errorMsg = "La información adicional pedida no es entendida o no está disponible en la TSA";
                    break;
                case 0x0000000000800000/*8388608*/:
                    errorMsg = "La extensión pedida no es aceptada por la TSA";
                    break;
                case 0x0000000040000000/*1073741824*/:
                    errorMsg = "La respuesta no puede ser atendida debido a un error interno del servidor";
                    break;
                default:
                    errorMsg = "Por algún motivo desconocido la TSA no ha podido devolver un sello de tiempos";
            }
            throw new Exception(".generateTSA() Respuesta no válida de la TSA ('"+tsaUrl+"') con el código "+value+"("+errorMsg+")");
		}

        //Obtener el Token de la respuesta generada
		TimeStampToken tsToken = response.getTimeStampToken();

        if(tsToken==null){
            throw new Exception(".generateTSA() La respuesta de la TSA ('"+tsaUrl+"') no parece ser un sello de tiempo válido");
        }

        return tsToken.getEncoded();
    }

    /**
     * Revocación de un certificado mediante consulta OCSP
     * 
     * @param checkCert
     * @param date
     * @param useCaches
     * @return
     * @throws Exception
     */
    public CertificateValidityVO checkCertificateValidity(X509Certificate checkCert, X509Certificate rootCert, Date date, OcspServerContext ocspServerContext, boolean useCaches)throws Exception {
        if(_log.isDebugEnabled()){
            _log.debug(".checkCertificateValidity("+CertificateOperations.toDebugStringFor(checkCert,false)+", "+CertificateOperations.toDebugStringFor(rootCert,false)+", "+date+") BEGIN");
        }
		CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());

        if(rootCert==null){
            KeyStore trustStore = this.loadTrustStore();
            Set<CertStore> certStoreSet = new HashSet<CertStore>();
            CertPath certPath = CertificateOperations.buildCertPath(checkCert, trustStore, certStoreSet);
            rootCert = CertificateOperations.getParentCertFromCertPath(certPath);
        }

        //Obtener la configuración del servidor OCSP para el certificado raiz dado
        OcspServerContext.OcspServerConfig ocspServerConfig = ocspServerContext.findConfig(rootCert);

        //Des-configurado OCSP
        if(ocspServerConfig==null){
            _log.warn(".checkCertificateValidity() No se ha podido obtener la configuración del servidor OCSP. Ignorando petición de verificación OCSP...");
            return null;
        }



        CertificateValidityVO result = (useCaches?ocspServerContext.getFromCache(checkCert, rootCert):null);
        if(result != null){
            if(_log.isDebugEnabled()){
                _log.debug(".checkCertificateValidity() END Returning cached result.");
            }
            return result;
        }
        result = new CertificateValidityVO(checkCert);
        OCSPReq request = generateOCSPRequest(rootCert, checkCert.getSerialNumber(), ocspServerConfig);
		
        byte[] array = request.getEncoded();

        //Comunicar con el servidor web de la OCSP
        URL urlt;
		urlt = new URL(ocspServerConfig.getServerUrl());
        HttpURLConnection con = (HttpURLConnection)urlt.openConnection();
        con.setRequestProperty("Content-Type", "application/ocsp-request");

        con.setRequestProperty("Accept", "application/ocsp-response");
        con.setDoOutput(true);

        //Establecer el timeout de conexion y de lectura
        Integer ocspTimeout = ocspServerConfig.getTimeout();
		if(ocspTimeout!=null){
            con.setConnectTimeout(ocspTimeout);
            con.setReadTimeout(ocspTimeout);
        }

        //Establecer el usuario y password para la OCSP si se nos ha dado
          String ocspUsername = ocspServerConfig.getUsername();
          String ocspPassword = ocspServerConfig.getPassword();
          if (ocspUsername != null && !"".equals(ocspUsername))
          {
			String userPassword = ocspUsername+ ":" + ocspPassword;
              con.setRequestProperty("Authorization", "Basic " +  new String(org.bouncycastle.util.encoders.Base64.encode(userPassword.getBytes())));
          }

        InputStream in = null;
        OCSPResp ocspResponse;
        try {
        OutputStream out = con.getOutputStream();
        DataOutputStream dataOut = new DataOutputStream(new BufferedOutputStream(out));
		dataOut.write(array);
		dataOut.flush();
		dataOut.close();

		//Controlar los posibles errores en el protocolo OCSP
        if (con.getResponseCode() / 100 != 2)
        {
			throw new Exception("Respuesta http invalida. Código: " + con.getResponseCode());
        }

        //Leer la respuesta y decodificarla
        in = (InputStream) con.getContent();

        ocspResponse = new OCSPResp(in);
        } finally {
            if (in != null) in.close();
            con.disconnect();
        }

        if (ocspResponse.getStatus() != 0){
            throw new Exception("Estado inv\u00e1lido en la respuesta ocsp. Status: "+ocspResponse.getStatus());
        }

        //Obtener información de la respuesta
        BasicOCSPResp basicResponse = (BasicOCSPResp) ocspResponse.getResponseObject();

        //Información básica de los certificados validados
        if( basicResponse != null)
        {
            //Obtener la información de la respuesta a nivel ASN.1
            result.setOcspResponse(ocspResponse.getEncoded());

            X509Certificate[] responseCertificates = basicResponse.getCerts(BouncyCastleProvider.PROVIDER_NAME);
            if(BasicValidations.hasElements(responseCertificates)){
                result.setOcspSignerDescription(CertificateOperations.getSubjectCN(responseCertificates[0]));
            }else{
                result.setOcspSignerDescription(CertificateOperations.getSubjectCN(rootCert));
            }
            //Obtener fecha de la respuesta (fecha exacta de la verificación)
            result.setOcspResponseDate(basicResponse.getProducedAt());

            SingleResp[] responses = basicResponse.getResponses();

            if(BasicTypesOperations.getSize(responses)>=1){
                for(int i = 0; i!=responses.length; i++)
                {
                    SingleResp resp = responses[i];
                    Object status = resp.getCertStatus();
                    CertificateID certID = new CertificateID(CertificateID.HASH_SHA1, rootCert, checkCert.getSerialNumber());
                    CertificateID respCertID = resp.getCertID();
                    _log.debug(".checkCertificateValidity() single response "+i+" with status "+status+ " for cert "+respCertID);
                    if (respCertID.equals(certID))
                    {
                        if (status == CertificateStatus.GOOD)
                        {
                            _log.debug(".checkCertificateValidity() status good");
                            result.setActualStatus(CertificateValidityVO.CertValidityStatus.CONFIRMED);
                            if(useCaches){
                                ocspServerContext.putToCache(checkCert, rootCert, result, true);
                            }
                            return result;
                        }
                        else if (status instanceof RevokedStatus)
                        {
                            Date revocationTime = ((RevokedStatus)status).getRevocationTime();
                            //Fecha de revocacion
                            result.setRevocationDate(revocationTime);
                            /*
                             * La revocación es inválida si se ha realizado *despues* de la firma (ya que la OCSP
                             * devolvería otro valor -> no hay revocaciones retroactivas)
                             */
                            if(date==null || revocationTime.before(date)){
                                _log.info(".checkCertificateValidity() status revoked");
                                result.setActualStatus(CertificateValidityVO.CertValidityStatus.REVOKED);
                            }else{
                                _log.info(".checkCertificateValidity() status good (revoked after)");
                                result.setActualStatus(CertificateValidityVO.CertValidityStatus.CONFIRMED);
                            }
                            if(useCaches){
                                ocspServerContext.putToCache(checkCert, rootCert, result, false);
                            }
                        }
                        else
                        {
                            _log.info(".checkCertificateValidity() status unknown " + status);
                            result.setActualStatus(CertificateValidityVO.CertValidityStatus.UNKNOWN);
                            //La OCSP no ha especificado nada
                            if(useCaches){
                                ocspServerContext.putToCache(checkCert, rootCert, result, null);
                            }
                        }
                    }else{
                        _log.info(".checkCertificateValidity() ignoring status "+status+" for cert "+respCertID);
                    }
                }
            }else{ //if(BasicTypesOperations.hasElements(responses)){
            _log.warn(".checkCertificateValidity() Número de respuestas inesperado (" + BasicTypesOperations.getSize(responses)+"). "+basicResponse+"."+" Se devuelve DESCONOCIDO...");
            //La OCSP no ha especificado nada
            result.setActualStatus(CertificateValidityVO.CertValidityStatus.UNKNOWN);
            }
        } //if( basicResponse != null)
        else
        {
            String errorMsg = null;
            if (1 == ocspResponse.getStatus())
            {
                //Obtenemos un error de conexion:
                errorMsg = "Obtenida respuesta Incorrecta OCSP: malformedRequest (1), --Illegal confirmation request. estatus: "+ocspResponse.getStatus();
            } else
            if (2 == ocspResponse.getStatus())
            {
                errorMsg = "Obtenida respuesta Incorrecta OCSP: internalError (2),--Internal error in issuer. estatus: "+ocspResponse.getStatus();

            } else
            if (3 == ocspResponse.getStatus())
            {
                errorMsg = "Obtenida respuesta Incorrecta OCSP: tryLater (3), --Try again later. estatus: "+ocspResponse.getStatus();

            } else
            if (5 == ocspResponse.getStatus())
            {
                errorMsg = "Obtenida respuesta Incorrecta OCSP: sigRequired(5),--Must sign the request. estatus: "+ocspResponse.getStatus();

            }else
            if (6 == ocspResponse.getStatus())
            {
                errorMsg = "Obtenida respuesta Incorrecta OCSP: unauthorized (6)--Request unauthorized. estatus: "+ocspResponse.getStatus();

            }else{
                errorMsg = "Obtenida una respuesta incorrecta OCSP, probablemente el certificado esté caducado.";
            }
            _log.warn(".checkCertificateValidity() "+errorMsg);
            throw new Exception(errorMsg);
        }
        return result;
    }

    /**
     * Verificacion de una respuesta OCSP ya obtenida para un certificado (comprobamos que no lo hayan revocado y que
     * la respuesta este firmada por un certificado de confianza).
     *
     * @param certFirmante Certificado a verificar
     * @param rootCert Certificado emisor del certificado a verificar
     * @param ocsp Respuesta OCSP codificada
     * @return Información obtenida de la verificación del certicado : fecha verifica, horary, estatus...
     */
    public CertificateValidityVO verifyOCSP(X509Certificate certFirmante, X509Certificate rootCert, byte[] ocsp)throws Exception {
        if(_log.isInfoEnabled()){
            _log.info(".verifyOCSP(CERT="+CertificateOperations.toDebugStringFor(certFirmante,false)+"; OCSP="+DebugOperations.toShortDebugString(ocsp)+") BEGIN");
        }
		CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());

        CertificateValidityVO result = new CertificateValidityVO(certFirmante);

        CertificateID checkCertId = null;
        if(rootCert!=null && certFirmante!=null){
            KeyStore trustStore = this.loadTrustStore();
            Set<CertStore> certStoreSet = new HashSet<CertStore>();
            CertPath certPath = CertificateOperations.buildCertPath(certFirmante, trustStore, certStoreSet);
            rootCert = CertificateOperations.getParentCertFromCertPath(certPath);
            if(rootCert!=null){
                checkCertId = new CertificateID(CertificateID.HASH_SHA1, rootCert, certFirmante.getSerialNumber());
            }
        }

        //Información básica de los certificados validados
		OCSPResp ocspResp = new OCSPResp(ocsp);
        //Obtener información de la respuesta
        BasicOCSPResp basicOcsp = (BasicOCSPResp) ocspResp.getResponseObject();

        //Información básica de los certificados validados
        if( basicOcsp != null)
        {
            //Obtener la información de la respuesta a nivel ASN.1
            result.setOcspResponse(basicOcsp.getEncoded());

            X509Certificate[] responseCertificates = basicOcsp.getCerts(BouncyCastleProvider.PROVIDER_NAME);
            if(BasicValidations.hasElements(responseCertificates)){
                result.setOcspSignerDescription(CertificateOperations.getSubjectCN(responseCertificates[0]));
            }else{
                if(rootCert!=null){
                    result.setOcspSignerDescription(CertificateOperations.getSubjectCN(rootCert));
                }
            }
            //Obtener fecha de la respuesta (fecha exacta de la verificación)
            result.setOcspResponseDate(basicOcsp.getProducedAt());

            SingleResp[] responses = basicOcsp.getResponses();

            if(BasicTypesOperations.getSize(responses)>=1){
                for(int i = 0; i!=responses.length; i++)
                {
                    SingleResp resp = responses[i];
                    Object status = resp.getCertStatus();
                    CertificateID respCertID = resp.getCertID();
                    _log.debug(".verifyOCSP() single response "+i+" with status "+status+ " for cert "+respCertID);
                    if(!matchesCertificate(respCertID, checkCertId, certFirmante)){
                        _log.info(".verifyOCSP() ignoring status "+status+" for cert "+respCertID);
                        continue;
                    }
                    if (status == CertificateStatus.GOOD)
                    {
                        _log.debug(".verifyOCSP() status good");
                        result.setActualStatus(CertificateValidityVO.CertValidityStatus.CONFIRMED);
                        break;
                    }
                    else if (status instanceof RevokedStatus)
                    {
                        Date revocationTime = ((RevokedStatus)status).getRevocationTime();
                        //Fecha de revocacion
                        result.setRevocationDate(revocationTime);
                        /*
                         * La revocación es inválida si se ha realizado *despues* de la firma (ya que la OCSP
                         * devolvería otro valor -> no hay revocaciones retroactivas).
                         * 
                         * Realmente como en teoría es una verificación de la fecha OCSP, no debería suceder que entremos por
                         * la segunda opción
                         */
                        if(revocationTime.before(basicOcsp.getProducedAt())){
                            _log.info(".verifyOCSP() status revoked");
                            result.setActualStatus(CertificateValidityVO.CertValidityStatus.REVOKED);
                        }else{
                            _log.info(".verifyOCSP() status good (revoked after)");
                            result.setActualStatus(CertificateValidityVO.CertValidityStatus.CONFIRMED);
                        }
                    }
                    else
                    {
                        _log.info(".verifyOCSP() status unknown " + status);
                        result.setActualStatus(CertificateValidityVO.CertValidityStatus.UNKNOWN);
                    }
                }
            }
            X509Certificate[] certs = basicOcsp.getCerts("BC");
            //Basta con que alguno de los certificados sea valido
            if(BasicValidations.hasElements(certs)){
                //Validar con cada unos de los certificados de confianza
                boolean algunoDeConfianza = false;
                KeyStore trustStore = this.loadTrustStore();
                for(int i=0; !algunoDeConfianza && i < certs.length; i++){
                    X509Certificate cert = certs[i];
                    try{
                        CertPath certPath = CertificateOperations.validateCertBasic(cert, trustStore, null, basicOcsp.getProducedAt());
                        
                        //La verificación es válida si en algún momento validamos con un certificado que firma la respuesta
                       algunoDeConfianza = (certPath!=null) && basicOcsp.verify(cert.getPublicKey(), "BC");
                    }catch (java.security.GeneralSecurityException e){
                        algunoDeConfianza = false;
                        if(_log.isDebugEnabled()){
                           _log.debug(".verifyOCSP() Certificado firmante de respuesta OCSP no de confianza "+CertificateOperations.toDebugStringFor(cert,false));
                        }
                    }catch (OCSPException e){
                        algunoDeConfianza = false;
                        if(_log.isDebugEnabled()){
                           _log.debug(".verifyOCSP() No se ha podido verificar la firma de la respuesta OCSP con "+CertificateOperations.toDebugStringFor(cert,false));
                        }
                    }
                }//for(int i=0; !algunoDeConfianza && i < certs.length; i++){
                if(!algunoDeConfianza){
                    result.setActualStatus(CertificateValidityVO.CertValidityStatus.UNKNOWN);
                    result.setMessage("Ninguno de los certificados que firman la respuesta OCSP pertenece al conjunto de certificados de confianza");
                }                
            }else{
                _log.warn(".verifyOCSP() Respuesta OCSP no parece contener certificados. ");
                boolean firmadaPorEmisor = false;
                if(rootCert!=null){
                    try{
                        firmadaPorEmisor = basicOcsp.verify(rootCert.getPublicKey(), "BC");
                    }catch (OCSPException e){
                        firmadaPorEmisor = false;
                    }
                }
                if(!firmadaPorEmisor){
                    result.setActualStatus(CertificateValidityVO.CertValidityStatus.UNKNOWN);
                    result.setMessage("No se ha podido verificar la firma de la respuesta OCSP");
                }
            }
        } //if( basicOcsp != null)
        else
        {
            _log.warn(".verifyOCSP() Respuesta OCSP no interpretable. ");
        }
        if(_log.isDebugEnabled()){
            _log.debug(".verifyOCSP() END returning "+result);
        }
        return result;
    }

    private static boolean matchesCertificate(CertificateID respCertID, CertificateID checkCertId, X509Certificate cert){
        if(checkCertId != null){
            return checkCertId.equals(respCertID);
        }
        return cert != null && respCertID != null && cert.getSerialNumber().equals(respCertID.getSerialNumber());
    }

    /**
     * Generate an OCSP request using BouncyCastle.
     * @param issuerCert Certificate of the issurer otf the certificate the ocsp is checking
     * @param serialNumber The serial number for the certificate for which we are checking
     * it's revocation status.
     * @param serverConfig OCSP server configuration (signing store and trusted store)
     * @return An OCSP reuqest
     * @throws OCSPException
     * @throws IOException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws IllegalArgumentException
     */
    private static OCSPReq generateOCSPRequest(X509Certificate issuerCert, BigInteger serialNumber, OcspServerContext.OcspServerConfig serverConfig) throws OCSPException, IOException, NoSuchAlgorithmException, NoSuchProviderException, IllegalArgumentException {

          CertificateID id = new CertificateID(CertificateID.HASH_SHA1, issuerCert, serialNumber);

          OCSPReqGenerator gen = new OCSPReqGenerator();

          gen.addRequest(id);
            
          // add a nonce to avoid replay attack
          Vector<DERObjectIdentifier> oids = new Vector<DERObjectIdentifier>();
          Vector<X509Extension> values = new Vector<X509Extension>();

          oids.add(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);
          // This is a nonce, so we might as well use a random UUID
          values.add(new X509Extension(false, new DEROctetString(
                      new DEROctetString(UUID.randomUUID().toString().getBytes()).getEncoded())));

          gen.setRequestExtensions(new X509Extensions(oids, values));

          /****************************************/
          /** Obtain the signer certificate chain */
          /****************************************/
          String almacenFirmador = serverConfig.getRutaAlmacenCertificadoFirma(),
                  aliasFirmador = serverConfig.getAliasCertificadoFirma(),
                  passAlmacenFirma = serverConfig.getPasswordAlmacenFirma(),
                  tipoAlmacenFirma = serverConfig.getTipoAlmacenCertificadoFirma(),
                  passFirmador = serverConfig.getPasswordCertificadoFirma();

          PrivateKey firmadorOCSP = null;
          X509Certificate certificadoFirma = null;
          KeyStore almacen = null;

          if (!(BasicValidations.isEmpty(almacenFirmador) || BasicValidations.isEmpty(passAlmacenFirma))) {

              try{
                CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());

                  if(_log.isDebugEnabled()){
                      _log.debug("Intentamos cargar el almacen del certificado oara firmar la peticion OCSP");
                  }

                  //Realizar Firma OCSP
                  almacen = CertificateOperations.loadKeyStore(null, almacenFirmador, tipoAlmacenFirma, passAlmacenFirma);
                  if ((almacen != null) && !(BasicValidations.isEmpty(aliasFirmador) || BasicValidations.isEmpty(aliasFirmador))) {

                      firmadorOCSP = CertificateOperations.getPrivateKey(almacen, aliasFirmador, passFirmador);

                  }else{
                      if(_log.isDebugEnabled()){
                          _log.debug("O bien no se instancio el almacen o bien no estan inforamdos el alias y el password");
                      }
                  }
              }catch(KeyStoreException e){
                    _log.error(" Error obteniendo el certificado para firmar la peticion OCSP"  +e.getMessage());
              }catch(CertificateException e){
                      
                    _log.error(" Error obteniendo el certificado para firmar la peticion OCSP"  +e.getMessage());
              }catch(java.security.UnrecoverableKeyException e){
                    _log.error(" Error obteniendo el certificado para firmar la peticion OCSP"  +e.getMessage());
              }
          }

          // Si tenemos clave para firmar, la peticion va firmada; si no, se genera sin firmar
          if(firmadorOCSP != null){
              

              //Construir la ruta de certificación y obtener los certificados que nos servirán para firmar
              if(_log.isDebugEnabled()){
                  _log.debug("Tenemos un certificado para realizar la firma de la peticion OCSP");
              }

              certificadoFirma = CertificateOperations.getPublicCertificate(almacen, aliasFirmador);

                // We create this are loading the chain of certificates that sign the
                //issuer of this certificate as a certPath
            String truststoreFilePath = serverConfig.getTrustedPath(),
                            truststoreType = serverConfig.getTrustedType(),
                            truststorePass = serverConfig.getTrustedPass();

            KeyStore ksTrust = null;
            CertPath listaCertificacion = null;

            try{
                ksTrust = CertificateOperations.loadKeyStore(null, truststoreFilePath, truststoreType, truststorePass);

                listaCertificacion = CertificateOperations.buildCertPath(certificadoFirma, ksTrust, null);

            }catch(KeyStoreException e){
                _log.error(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP "+e.getMessage());
            }catch(CertificateException e){
                _log.error(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP "+e.getMessage());
            }catch(CertPathBuilderException e){
                _log.error(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP "+e.getMessage());
            }catch(CertStoreException e){
                _log.error(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP "+e.getMessage());
            }

                X509Certificate[] certificados = CertificateOperations.getCertificatesFromChain(listaCertificacion);

            gen.setRequestorName(issuerCert.getSubjectX500Principal());

            if(_log.isDebugEnabled()){
                _log.debug("Realizamos una peticion OCSP firmada");
            }
            return gen.generate("SHA1WithRSA", firmadorOCSP, certificados, "BC");
          }else{
              if(_log.isDebugEnabled()){
                  _log.debug("Realizamos una peticion OCSP sin firmar");
              }

              return gen.generate();
          }

      }

    public String getKeystoreFilePath() {
        return keystoreFilePath;
    }

    public void setKeystoreFilePath(String keystoreFilePath) {
         this.keystoreFilePath = keystoreFilePath;
    }

    public String getKeystoreType() {
        return keystoreType;
    }

    public void setKeystoreType(String keystoreType) {
        this.keystoreType = keystoreType;
    }

    public String getKeystorePass() {
        return keystorePass;
    }

    public void setKeystorePass(String keystorePass) {
        this.keystorePass = keystorePass;
    }

    public String getCertAlias() {
        return certAlias;
    }

    public void setCertAlias(String certAlias) {
        this.certAlias = certAlias;
    }

    public String getCertPass() {
        return certPass;
    }

    public void setCertPass(String certPass) {
        this.certPass = certPass;
    }

    public String getTsaUrl() {
        return tsaUrl;
    }

    public void setTsaUrl(String tsaUrl) {
        this.tsaUrl = tsaUrl;
    }

    public String getTsaUsername() {
        return tsaUsername;
    }

    public void setTsaUsername(String tsaUsername) {
        this.tsaUsername = tsaUsername;
    }

    public String getTsaPassword() {
        return tsaPassword;
    }

    public void setTsaPassword(String tsaPassword) {
        this.tsaPassword = tsaPassword;
    }

    public String getTruststoreFilePath() {
        return truststoreFilePath;
    }

    public void setTruststoreFilePath(String truststoreFilePath) {
        this.truststoreFilePath = truststoreFilePath;
    }

    public String getTruststoreType() {
        return truststoreType;
    }

    public void setTruststoreType(String truststoreType) {
        this.truststoreType = truststoreType;
    }

    public String getTruststorePass() {
        return truststorePass;
    }

    public void setTruststorePass(String truststorePass) {
        this.truststorePass = truststorePass;
    }

    public boolean isTsaRequireCert() {
        return tsaRequireCert;
    }

    public void setTsaRequireCert(boolean tsaRequireCert) {
        this.tsaRequireCert = tsaRequireCert;
    }

    public String getTsaPolicy() {
        return tsaPolicy;
    }

    public void setTsaPolicy(String tsaPolicy) {
        this.tsaPolicy = tsaPolicy;
    }

    public Integer getTsaTimeout() {
        return tsaTimeout;
    }

    public void setTsaTimeout(Integer tsaTimeout) {
        this.tsaTimeout = tsaTimeout;
    }

    public String getOcspURL() {
        return ocspURL;
    }

    public void setOcspURL(String ocspURL) {
        this.ocspURL = ocspURL;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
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

    private static final net.sf.ehcache.Cache getCache(net.sf.ehcache.CacheManager  cacheManager, String cacheName){
        net.sf.ehcache.Cache c = null;
        try{
            if(cacheManager!=null){
                c = cacheManager.getCache(cacheName);
                if(c == null){
                    cacheManager.addCache(cacheName);
                    c = cacheManager.getCache(cacheName);
                }
            }
        }catch(Throwable t){
            _log.warn(".getCache("+cacheName+") No se ha podido instanciar la caché. Motivos: "+t.getMessage());
        }
        return c;
    }

    public KeyStore getTruststore(){
        try{
            return this.loadTrustStore();
        }catch(Exception e){
            return null;
        }
    }

    private static String getDigestAlgName(
        org.bouncycastle.asn1.DERObjectIdentifier  digestAlgOID){

        if (org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.md5.equals(digestAlgOID)){
            return "MD5";
        } else if (org.bouncycastle.asn1.oiw.OIWObjectIdentifiers.idSHA1.equals(digestAlgOID)){
            return "SHA1";
        } else if (org.bouncycastle.asn1.nist.NISTObjectIdentifiers.id_sha224.equals(digestAlgOID)){
            return "SHA224";
        } else if (org.bouncycastle.asn1.nist.NISTObjectIdentifiers.id_sha256.equals(digestAlgOID)){
            return "SHA256";
        } else if (org.bouncycastle.asn1.nist.NISTObjectIdentifiers.id_sha384.equals(digestAlgOID)){
            return "SHA384";
        } else if (org.bouncycastle.asn1.nist.NISTObjectIdentifiers.id_sha512.equals(digestAlgOID)){
            return "SHA512";
        } else if (org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers.ripemd128.equals(digestAlgOID)){
            return "RIPEMD128";
        } else if (org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers.ripemd160.equals(digestAlgOID)){
            return "RIPEMD160";
        } else if (org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers.ripemd256.equals(digestAlgOID)){
            return "RIPEMD256";
        } else if (org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers.gostR3411.equals(digestAlgOID)){
           return "GOST3411";
        } else {
           return digestAlgOID.getId();
        }
    }
}
