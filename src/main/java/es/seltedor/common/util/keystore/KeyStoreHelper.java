package es.seltedor.common.util.keystore;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clase de ayuda para la carga de KeyStores y de los certificados que contienen.
 * 
 *
 */
public class KeyStoreHelper {

  
  /** Delimitador de campos en Propiedades*/
  private static final String DELIMITADOR_CAMPOS = ",";
  /** Campo de propiedades para la lectura de los almacenes de certificados de servidor*/
  private static final String ALMACEN_CERTIFICADO_SERV = "ALMACEN_CERTIFICADO_SERV";
  /** Campo de propiedades para la lectura de ruta del almacen de certificados de servidor*/
  private static final String ALMACEN_CERTIFICADO_SERV_RUTA = "ALMACEN_CERTIFICADO_SERV_RUTA_";
  /** Campo de propiedades para la lectura de password del almacen de certificados de servidor*/
  private static final String ALMACEN_CERTIFICADO_SERV_PASSWD = "ALMACEN_CERTIFICADO_SERV_PASSWD_";
  /** Campo de propiedades para la lectura de alias del almacen de certificados de servidor*/
  private static final String ALMACEN_CERTIFICADO_SERV_ALIAS = "ALMACEN_CERTIFICADO_SERV_ALIAS_";
  /** Campo de propiedades para la lectura del tipo del almacen de certificados de servidor*/
  private static final String ALMACEN_CERTIFICADO_SERV_TIPO = "ALMACEN_CERTIFICADO_SERV_TIPO_";
  /** Campo de propiedades para la lectura de los almacenes de certificados de entidad emisora (custodio)*/
  private static final String ALMACEN_CERTIFICADO_ENT  = "ALMACEN_CERTIFICADO_ENT";
  /** Nombre de la clase a utilizar en logs*/
  private static final String CLSNAME = "KeyStoreHelper";
  /** expresion regular para comprobacion de DNI correcto*/
  private static final String DNI_PATTERN = "(\\d{1,8})([TRWAGMYFPDXBNJZSQVHLCKEtrwagmyfpdxbnjzsqvhlcke])";
  /** Log de la clase para pintar mensajes */
  private static final Log _log = LogFactory.getLog(KeyStoreHelper.class); 

  /**
   * Carga en memoria los keyStores del servidor. 
   * 
   * @return  Collection- Colección de objetos {@link KeyStore}.
   */
  public static Collection<KeyStore> getServerKeyStores() {
    return getKeyStores(true);
  }  
  
  /**
   * Carga en memoria los keyStores de la entidad o custodio. 
   * 
   * @return Collection- Colección de objetos {@link KeyStore}.
   */
  public static Collection<KeyStore> getEntityKeyStores() {
    return getKeyStores(false);
  }  
  
  /**
   * Obtiene los KeyStores.
   * 
   * @param esServidor - Indica si los certificados para cargar son de servidor o de entidad:
   * <br/><b>true:</b> certificados de servidor.
   * <br/><b>false:</b> certificados de entidad.
   * 
   * @return Collection- Los KeyStores. Colección de objetos {@link KeyStore}.
   */
  private static Collection<KeyStore> getKeyStores(boolean esServidor) {
    // Any failure while reading properties or loading a store ends the loop, and the caller
    // silently gets the stores loaded up to that point, possibly none. Callers cannot tell a
    // partial list from a complete one.
    if (_log.isDebugEnabled())
      _log.debug(CLSNAME + ".getKeyStores() BEGIN");
    
    // Stays empty, never null, when the property is missing, blank or the first store fails.
    Collection<KeyStore> keyStores = CollectionsOperations.getInstance().newArrayList();
    // The server list is always read first and is then replaced for entity stores, so the result
    // depends only on esServidor.
    try{
      //almacenes de certificados del servidor
      String almacenes = Propiedades.cargaPropiedad(ALMACEN_CERTIFICADO_SERV);
      
      //almacenes de certificados de entidad (custodios)
      if (!esServidor)
        almacenes = Propiedades.cargaPropiedad(ALMACEN_CERTIFICADO_ENT);
      
      if (!BasicValidations.isEmpty(almacenes)) {
        // The list is comma separated, for example "A,B". Tokens are not trimmed one by one, so
        // "A, B" looks up a store named " B".
        StringTokenizer st = new StringTokenizer(almacenes.trim(), DELIMITADOR_CAMPOS);
        while (st.hasMoreTokens()) {
          String almacen = st.nextToken();
          try {
            // The first store that fails stops the rest, so later stores in the list are never
            // loaded.
            KeyStore keyStore = getKeyStore(almacen, esServidor);
            keyStores.add(keyStore);
          }catch(Exception e) {
            throw e;
          }
        }//while (st.hasMoreTokens())
      }//if (!BasicValidations.isEmpty(almacenes))
    }catch(Exception e) {
      //ante cualquier error se devuelven los keyStores cargados hasta ese momento
    }
    
    if (_log.isDebugEnabled())
      _log.debug(CLSNAME + ".getKeyStores() END returning " + keyStores.size() + " keyStores");
    
    return keyStores;
  }
  
  /**
   * Carga un KeyStore.
   * 
   * @param almacen - Nombre del almacen a cargar. 
   * @param esServidor - Indica si los certificados para cargar son de servidor o de entidad:
   * <br/><b>true:</b> certificados de servidor.
   * <br/><b>false:</b> certificados de entidad.
   * @return El KeyStore cargado
   * @throws Exception - Error al cargar el KeyStore
   */
  private static KeyStore getKeyStore(String almacen, boolean esServidor) throws Exception {
    if (_log.isDebugEnabled())
      _log.debug(CLSNAME + ".getKeyStore(" + almacen + ") BEGIN");
    KeyStore keyStore = null;
    try {

      // Keys are built as prefix, field and store name. For server store "A" the path key is
      // "ALMACEN_CERTIFICADO_SERV_RUTA_A".
      String startToken = ALMACEN_CERTIFICADO_SERV + '_';
      if (!esServidor)
        startToken = ALMACEN_CERTIFICADO_ENT + '_';
        
      String rutaKeyStore = Propiedades.cargaPropiedad(startToken + "RUTA_" + almacen);
      String passwdKeyStore = Propiedades.cargaPropiedad(startToken + "PASSWD_" + almacen);
      String tipoKeyStore = Propiedades.cargaPropiedad(startToken + "TIPO_" + almacen);
      
      try {
        // The type must be a name KeyStore.getInstance accepts, for example "JKS" or "PKCS12". A
        // missing type or password property makes this step fail and the error is rethrown.
        keyStore = KeyStore.getInstance(tipoKeyStore);
        FileInputStream fis = new FileInputStream(rutaKeyStore);
        try {
          keyStore.load(fis, passwdKeyStore.toCharArray());
        } finally {
          fis.close();
        }
      } catch (Exception e) {
        // Both catch blocks log and rethrow, so a load error is logged twice before it reaches the
        // caller.
        if (_log.isErrorEnabled())
          _log.error(CLSNAME + ".getKeyStore() - Error al obtener el keyStore " + rutaKeyStore, e);
        throw e;
        }
    }catch(Exception e) {
      if (_log.isErrorEnabled())
        _log.error(CLSNAME + ".getKeyStore() - Error al cargar las propiedades del keyStore", e);
      throw e;
    }
    
    if (_log.isDebugEnabled())
      _log.debug(CLSNAME + ".getKeyStore() END");
    
    return keyStore;
  }
  
  /**
   * Carga los certificados contenidos en un KeyStore.
   * 
   * @param almacen - Nombre del almacen a recuperar. 
   * @param esServidor - Indica si los certificados para cargar son de servidor o de entidad:
   * <br/><b>true:</b> certificados de servidor.
   * <br/><b>false:</b> certificados de entidad.
   * 
   * @return Collection- Lista de CustomCertBean con los certificados vigentes del almacen.
   * 
   * @throws Exception - Error al recuperar los certificados del KeyStore
   */
  private static Collection<CustomCertBean> getCustomCertBeanCollection(String almacen, 
      boolean esServidor) throws Exception {
    if (_log.isDebugEnabled())
      _log.debug(CLSNAME + ".getCustomCertBeanCollection(" + almacen + ") BEGIN");

      // The order of entries follows the configured index order, and for each index the keystore's
      // alias order.
      Collection<CustomCertBean> listCustomCertBean = new ArrayList<CustomCertBean>();
    try {
      
      // Store fields use the same key scheme as getKeyStore. Per-certificate keys put the store
      // name first. For server store "A" with "..._A_CERTS" = "1,2", index 1 reads
      // "ALMACEN_CERTIFICADO_SERV_A_CERTS_PASSWORD_1", "..._A_CERTS_CIF_1" and "..._A_ALIAS_1".
      String startToken = ALMACEN_CERTIFICADO_SERV + '_';
      if (!esServidor) {
        startToken = ALMACEN_CERTIFICADO_ENT + '_';
        if (_log.isDebugEnabled())
          _log.debug(".getCustomCertBeanCollection() buscando certificados de entidad");
      } else if (_log.isDebugEnabled()) {
        _log.debug(".getCustomCertBeanCollection() buscando certificados de servidor");
      }
      String rutaKeyStore = Propiedades.cargaPropiedad(startToken + "RUTA_" + almacen);
      String passwdKeyStore = Propiedades.cargaPropiedad(startToken + "PASSWD_" + almacen);
      String tipoKeyStore = Propiedades.cargaPropiedad(startToken + "TIPO_" + almacen);
      
      if (_log.isDebugEnabled())
        _log.debug(".getCustomCertBeanCollection() rutaKeyStore [" + rutaKeyStore + "]");
      if (_log.isDebugEnabled())
        _log.debug(".getCustomCertBeanCollection() passwdKeyStore [****]");
      if (_log.isDebugEnabled())
        _log.debug(".getCustomCertBeanCollection() tipoKeyStore [" + tipoKeyStore + "]");
      
      try {
        KeyStore keyStore = KeyStore.getInstance(tipoKeyStore);
        FileInputStream fis = new FileInputStream(rutaKeyStore);
        try {
          keyStore.load(fis, passwdKeyStore.toCharArray());
        } finally {
          fis.close();
        }
    
        //indices de los certificados configurados para el almacen
        String indices = Propiedades.cargaPropiedad(startToken + almacen + "_CERTS");
        if (_log.isDebugEnabled())
          _log.debug(".getCustomCertBeanCollection() passwords [" + indices + "]");
        // If no indices are configured, the store is still loaded but no certificates are
        // returned.
        if (!BasicValidations.isEmpty(indices)) {
          
          StringTokenizer st = new StringTokenizer(indices.trim(), DELIMITADOR_CAMPOS);
          while (st.hasMoreElements()) {
            String indice = st.nextToken();
            if (_log.isDebugEnabled())
              _log.debug(".getCustomCertBeanCollection() tokenIndex [" + indice + "]");
            // A missing password only matters for server stores, where it is needed to read the
            // private key.
            String certPassword = Propiedades.cargaPropiedad(startToken + almacen + "_CERTS_PASSWORD_" + indice);
            String certCif = Propiedades.cargaPropiedad(startToken + almacen + "_CERTS_CIF_" + indice);
            String certAlias = Propiedades.cargaPropiedad(startToken + almacen + "_ALIAS_" + indice);
            if (_log.isDebugEnabled())
              _log.debug(".getCustomCertBeanCollection() certPassword [****]");
            if (_log.isDebugEnabled())
              _log.debug(".getCustomCertBeanCollection() certDNI [" + certCif + "]");
            if (_log.isDebugEnabled())
              _log.debug(".getCustomCertBeanCollection() certAlias [" + certAlias + "]");
            //recorremos los alias del keyStore buscando el configurado
            Enumeration aliases   = keyStore.aliases();
            String aliasKey="";
            while (aliases.hasMoreElements()){
              aliasKey = (String)aliases.nextElement();
              if (_log.isDebugEnabled())
                _log.debug(".getCustomCertBeanCollection() aliasKey [" + aliasKey + "]");
                // The match is exact and case sensitive. An alias that is not in the store adds
                // nothing and raises no error.
                if (!aliasKey.equals(certAlias)) {
                  if (_log.isDebugEnabled())
                    _log.debug(".getCustomCertBeanCollection() buscando certificado poar alias --> no coincide ");
                  continue;
                }
                // An entry that is not an X509Certificate makes the cast fail, and that aborts the
                // whole store.
                X509Certificate x509Certificate = (X509Certificate)keyStore.getCertificate(aliasKey);
                if (_log.isDebugEnabled())
                  _log.debug(".getCustomCertBeanCollection() x509Certificate " + x509Certificate);
                
                // The current time is read again for each matching certificate.
                Date now = new Date();
                CustomCertBean customCertBean = null;
                // Both bounds are strict. A certificate not yet valid, or past notAfter, is
                // skipped rather than reported as an error.
                if (x509Certificate.getNotBefore().before(now) && 
                        x509Certificate.getNotAfter().after(now)) {
                  
                  customCertBean = new CustomCertBean();
                  customCertBean.setCif(certCif);
                  customCertBean.setX509Certificate(x509Certificate);
                  
                  if (_log.isDebugEnabled())
                    _log.debug("getCustomCertBeanCollection() guardando cif y X509Certificate ");
                
                  // Entity certificates carry only the CIF and the certificate. Only server
                  // certificates get a private key.
                  if (esServidor) {
                    PrivateKey privateKey = (PrivateKey)keyStore.getKey(aliasKey, certPassword.toCharArray());
                    customCertBean.setPrivateKey(privateKey);
                    
                    if (_log.isDebugEnabled())
                      _log.debug("getCustomCertBeanCollection() guardando Private Key ");
                    
                    if (_log.isDebugEnabled())
                      _log.debug("customCertBean " + customCertBean);
                  }
                  
                  // Only certificates inside their validity period reach the list.
                  listCustomCertBean.add(customCertBean);
                  
                }//if (x509Certificate.getNotBefore().before(now)...)
                else {
                  if (_log.isDebugEnabled())
                    _log.debug("getCustomCertBeanCollection() Certificado descartado por caducidad ");
                }
                
            }//while (aliases.hasMoreElements()){
            
            
           }//while (st.hasMoreElements()) {
        } //if (!BasicValidations.isEmpty(indices)) {
      }catch(Exception e) {
        if (_log.isErrorEnabled())
          _log.error(CLSNAME + ".getCustomCertBeanCollection() - Error al obtener el keyStore " + rutaKeyStore, e);
        throw e;
      }
    }catch(Exception e) {
      if (_log.isErrorEnabled())
        _log.error(CLSNAME + ".getCustomCertBeanCollection() - Error al cargar las propiedades del keyStore", e);
      throw e;
    }
    
    if (_log.isDebugEnabled())
      _log.debug(CLSNAME + ".getCustomCertBeanCollection() END");
    
    return listCustomCertBean;
  }
  
  /**
   * Obtiene los certificados del servidor o de entidad y los prepara para utilizarlos en el resto de la
   * aplicaci&oacute;n. 
   * 
   * @param esServidor - Indica si los certificados para cargar son de servidor o de entidad:
   * <br/><b>true:</b> certificados de servidor.
   * <br/><b>false:</b> certificados de entidad.
   * 
   * @return Collection- Lista de certificados vigentes. Cada certificado tiene la 
   * estructura del bean {@link CustomCertBean}.
   * 
   * @throws Exception - Error al obtener los certificados. 
   */
  public static Collection<CustomCertBean> getCustomCertBeanList(boolean esServidor) throws Exception {

      // Unlike getKeyStores, an error in any store is propagated, so the caller gets either every
      // configured store's certificates or an exception.
      if (_log.isDebugEnabled()) {
        _log.debug(CLSNAME + ".getCustomCertBeanList() START");
        _log.debug(CLSNAME + ".getCustomCertBeanList() esServidor [" + esServidor + "]");
      }
    
      Collection<CustomCertBean> customCertBeanSrvList = new ArrayList<CustomCertBean>();
      try{
        
        //almacenes de certificados del servidor
        String certificados = Propiedades.cargaPropiedad(ALMACEN_CERTIFICADO_SERV);
        
        //almacenes de certificados de la entidad
        if (!esServidor)
          certificados = Propiedades.cargaPropiedad(ALMACEN_CERTIFICADO_ENT);
        
        
        if (_log.isDebugEnabled())
          _log.debug(".getCustomCertBeanList() certificados [" + certificados + "]"); 
        
        if (!BasicValidations.isEmpty(certificados)) {
          
          // Stores are processed in list order. The first one that fails discards the certificates
          // already gathered.
          StringTokenizer st = new StringTokenizer(certificados.trim(), DELIMITADOR_CAMPOS);
          while (st.hasMoreTokens()) {
            String nombreAlmacen = st.nextToken();
            
            Collection<CustomCertBean> certColl = getCustomCertBeanCollection(nombreAlmacen, esServidor);
            // Duplicates across stores are kept.
            customCertBeanSrvList.addAll(certColl);
            
          }//while (st.hasMoreTokens())
        }//if (!BasicValidations.isEmpty(certificados))
      }catch(Exception e) {
        if (_log.isErrorEnabled())
          _log.error(CLSNAME + ".getCustomCertBeanCollection() - Error al cargar las propiedades del keyStore", e);
        throw e;
      }
      
      if (_log.isDebugEnabled())
        _log.debug(CLSNAME + ".getCustomCertBeanList() END");
      
      return customCertBeanSrvList;
    }
}
