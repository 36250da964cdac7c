package es.seltedor.merlin.licitacion.commons.utils.integraciones.impls;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.utils.Base64;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.ServicioGeolocalizacion;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.GeolocalizacionVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.log4j.Logger;

/**
 * <p>Clase que implementa {@link ServicioGeolocalizacion}. Es decir, un sistema de geolocalización por IP
 * (y posiblemente otras estrategias), en el que las consultas se resuelven llamando a un simple servicio web que devuelve
 * respuestas en <em>JSON</em>. Los valores por defecto funcionan contra <i>web services</i> públicos.</p>
 *
 *  <p>La configuración bien es sencilla, a base de URLs con parametro {0} para la IP, los campos que se quieran sacar del
 * JSON, el user/pass para autenticación básica, y el referer que se debe anotar en la cabecera (los <i>web services</i>
 * públicos sin referer no lo aceptan).</p>
 *
 * <p>Se pueden indicar varios <i>web services</i> en <code>wsUrl</code>, búsqueda por IP hasta que alguno contesta, y también
 * se pueden indicar otros para la búsqueda de código postal a partir de latitud y longitud, en concreto <code>wsZipUrl</code>.</p>
 *
 * Se configura a través de la configuración SLE del cliente.
 *
 * <table border="1">
 *   <tr><th><em>Property Name</em></th><th><u>Type</u></th><th><u>Required</u></th><th><u>Default Value</u></th><th><u>Description</u></th></tr>
 *   <tr><td>GEOIP_WS_URL</td><td>String[]</td><td>No</td><td><ul><li><code>http://www.geoplugin.net/json.gp?native=1&ip={0}</code></li><li><code>http://geoip.pidgets.com/?format=json&ip={0}</code></li><li><code>http://api.ipinfodb.com/v3/ip-city/?key=?&format=json&ip={0}</code></li></ul></td><td>Lista de <i>web services</i> a consultar, separados por coma, para la búsqueda por IP. Tendrán un parámetro obligatorio {0} donde se sustituirá la IP. Colocar el parámetro <code>?native=1</code> en los sitios que lo soporten, para que en vez de JSON normalizado devuelvan JSON "nativo", como es en el caso de <code>www.geoplugin.net</code>.</td></tr>
 *   <tr><td>GEOIP_WS_USER</td><td>String[]</td><td>No</td><td>N/A</td><td>Lista de usuarios de autenticación básica a enviar, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>. Si no se indica ninguno, no se autenticará contra los WS.</td></tr>
 *   <tr><td>GEOIP_WS_PASS</td><td>String[]</td><td>No</td><td>N/A</td><td>Lista de <i>password</i> de autenticación básica a enviar, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>. Si no se indica ninguno, no se autenticará contra los WS.</td></tr>
 *   <tr><td>GEOIP_WS_REFERER</td><td>String[]</td><td>No</td><td><ul><li><code>http://www.empresa.example</code></li><li><code>http://www.empresa.example</code></li><li><code>http://www.empresa.example</code></li></ul></td><td>Lista de Referers a enviar, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOIP_WS_ATTR_COUNTRYCODE</td><td>String[]</td><td>No</td><td><ul><li><code>geoplugin_countryCode</code></li><li><code>country_code</code></li><li><code>countryCode</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el código del país, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOIP_WS_ATTR_COUNTRYNAME</td><td>String[]</td><td>No</td><td><ul><li><code>geoplugin_countryName</code></li><li><code>country_name</code></li><li><code>countryName</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el nombre del país, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOIP_WS_ATTR_REGIONCODE</td><td>String[]</td><td>No</td><td><ul><li><code>geoplugin_regionCode</code></li><li><code>region</code></li><li><code>regionCode</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el código de la región, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOIP_WS_ATTR_REGIONNAME</td><td>String[]</td><td>No</td><td><ul><li><code>geoplugin_regionName</code></li><li><code>N/A</code></li><li><code>regionName</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el name de la región, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOIP_WS_ATTR_POSTALCODE</td><td>String[]</td><td>No</td><td><ul><li><code>geoplugin_postalCode</code></li><li><code>postal_code</code></li><li><code>zipCode</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el código postal, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOIP_WS_ATTR_CITYNAME</td><td>String[]</td><td>No</td><td><ul><li><code>geoplugin_city</code></li><li><code>city</code></li><li><code>cityName</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el nombre de la ciudad, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOIP_WS_ATTR_LATITUDE</td><td>String[]</td><td>No</td><td><ul><li><code>geoplugin_latitude</code></li><li><code>latitude</code></li><li><code>latitude</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve la latitud, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOIP_WS_ATTR_LONGITUDE</td><td>String[]</td><td>No</td><td><ul><li><code>geoplugin_longitude</code></li><li><code>longitude</code></li><li><code>longitude</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve la longitud, separados por coma, para cada uno de los <i>web services</i> en <code>GEOIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOTZ_WS_URL</td><td>String[]</td><td>No</td><td><ul><li><code>http://api.geonames.org/timezoneJSON?lat={0}&lng={1}&username=YOUR_GEONAMES_USERNAME</code></li></ul></td><td>Lista de <i>web services</i> a consultar, separados por coma, para la búsqueda por latitud y longitud. Tendrán un parámetro obligatorio {0} donde se sustituirá la latitud, y otro parámetor obligatorio {1} donde se sustituirá la longitud.</td></tr>
 *   <tr><td>GEOTZ_WS_USER</td><td>String[]</td><td>No</td><td>N/A</td><td>Lista de usuarios de autenticación básica a enviar, separados por coma, para cada uno de los <i>web services</i> enviando latitud y longitud en <code>GEOTZ_WS_URL</code>. Si no se indica ninguno, no se autenticará contra los WS.</td></tr>
 *   <tr><td>GEOTZ_WS_PASS</td><td>String[]</td><td>No</td><td>N/A</td><td>Lista de <i>password</i> de autenticación básica a enviar, separados por coma, para cada uno de los <i>web services</i> enviando latitud y longitud en <code>GEOTZ_WS_URL</code>. Si no se indica ninguno, no se autenticará contra los WS.</td></tr>
 *   <tr><td>GEOTZ_WS_REFERER</td><td>String[]</td><td>No</td><td><ul><li><code>http://www.empresa.example</code></li></ul></td><td>Lista de Referers a enviar, separados por coma, para cada uno de los <i>web services</i> enviando latitud y longitud en <code>GEOTZ_WS_URL</code>.</td></tr>
 *   <tr><td>GEOTZ_WS_ATTR_TZCODE</td><td>String[]</td><td>No</td><td><ul><li><code>timezoneId</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el código timezone, separados por coma, para cada uno de los <i>web services</i> enviando latitud y longitud en <code>GEOTZ_WS_URL</code>.</td></tr>
 *   <tr><td>GEOZIP_WS_URL</td><td>String[]</td><td>No</td><td><ul><li><code>http://api.geonames.org/postalCodeLookupJSON?postalcode={0}&country={1}&username=YOUR_GEONAMES_USERNAME</code></li></ul></td><td>Lista de <i>web services</i> a consultar, separados por coma, para la búsqueda de código postal. Tendrán un parámetro obligatorio {0} donde se sustituirá la latitud, y otro parámetro obligatorio {1} donde se sustituirá la longitud.</td></tr>
 *   <tr><td>GEOZIP_WS_USER</td><td>String[]</td><td>No</td><td>N/A</td><td>Lista de usuarios de autenticación básica a enviar, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>. Si no se indica ninguno, no se autenticará contra los WS.</td></tr>
 *   <tr><td>GEOZIP_WS_PASS</td><td>String[]</td><td>No</td><td>N/A</td><td>Lista de <i>password</i> de autenticación básica a enviar, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>. Si no se indica ninguno, no se autenticará contra los WS.</td></tr>
 *   <tr><td>GEOZIP_WS_REFERER</td><td>String[]</td><td>No</td><td><ul><li><code>http://www.empresa.example</code></li></ul></td><td>Lista de Referers a enviar, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOZIP_WS_ATTR_POSTALCODES</td><td>String[]</td><td>No</td><td><ul><li><code>postalcodes</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve una lista de los posibles códigos postales, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOZIP_WS_ATTR_COUNTRYCODE</td><td>String[]</td><td>No</td><td><ul><li><code>countryCode</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el código del país para cada posible código postal, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOZIP_WS_ATTR_COUNTRYNAME</td><td>String[]</td><td>No</td><td><ul><li><code>N/A</code></li></ul></td> <td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el nombre del país para cada posible código postal, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOZIP_WS_ATTR_REGIONCODE</td><td>String[]</td><td>No</td><td><ul><li><code>adminCode1</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el código de la región para cada posible código postal, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOZIP_WS_ATTR_REGIONNAME</td><td>String[]</td><td>No</td><td><ul><li><code>adminName1</code></li></ul></td> <td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el nombre de la región para cada posible código postal, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOZIP_WS_ATTR_POSTALCODE</td><td>String[]</td><td>No</td><td><ul><li><code>postalcode</code></li></ul></td> <td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el código postal para cada posible código postal, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOZIP_WS_ATTR_CITYNAME</td><td>String[]</td><td>No</td><td><ul><li><code>placeName</code></li></ul></td> <td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve el nombre de la ciudad para cada posible código postal, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOZIP_WS_ATTR_LATITUDE</td><td>String[]</td><td>No</td><td><ul><li><code>lat</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve la latitud para cada posible código postal, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOZIP_WS_ATTR_LONGITUDE</td><td>String[]</td><td>No</td><td><ul><li><code>lng</code></li></ul></td><td>Lista de nombres del atributo JSON donde <i>web service</i> devuelve la longitud para cada posible código postal, separados por coma, para cada uno de los <i>web services</i> en <code>GEOZIP_WS_URL</code>.</td></tr>
 *   <tr><td>GEOLOCATION_WS_TIMEOUT</td><td>Integer</td><td>No</td><td><i>3000</i></td><td>Timeout en milisegundos, si el <i>web service</i> tarda más en responder, se <i>abortará</i> la conexión.</td></tr>
 * </table>
 *
 */
public class ServicioGeolocalizacionDummyImpl implements ServicioGeolocalizacion {

  /**
   * Aqui ponemos CVS info!
   */
  private static final String INFO = "SistemaGeolocalizacion DUMMY (" + "$Revision$" + ")";

  /**
   * supports() reports only these two capabilities, and postal-code lookup is not among them. The
   * set is static, so it is shared by every instance.
   */
  private static Set<CapacidadSistemaGeolocalizacion> CAPACIDADES = new HashSet<CapacidadSistemaGeolocalizacion>(Arrays.asList(CapacidadSistemaGeolocalizacion.GEOIP, CapacidadSistemaGeolocalizacion.GUESS_TIMEZONE));

  /**
   * Logger.
   */
  protected Logger _log = Logger.getLogger(getClass());

  protected String clientId = null;

  // Sistema de geolocalizacion
  private String[] wsUser = null;
  private String[] wsPass = null;
  private String[] wsUrl = null;
  private String[] wsReferer = null;
  private String[] wsAttrCountryCode = null;
  private String[] wsAttrCountryName = null;
  private String[] wsAttrRegionCode = null;
  private String[] wsAttrRegionName = null;
  private String[] wsAttrPostalCode = null;
  private String[] wsAttrCityName = null;
  private String[] wsAttrLatitude = null;
  private String[] wsAttrLongitude = null;

  // Sistema de Obtencion Timezone
  private String[] wsTzUser = null;
  private String[] wsTzPass = null;
  private String[] wsTzUrl = null;
  private String[] wsTzReferer = null;
  private String[] wsAttrTzCode = null;

  // Sistema de obtencion CP por Latitud/Longitud
  private String[] wsZipUser = null;
  private String[] wsZipPass = null;
  private String[] wsZipUrl = null;
  private String[] wsZipReferer = null;
  private String[] wsZipAttrPostalCodes = null;
  private String[] wsZipAttrCountryCode = null;
  private String[] wsZipAttrCountryName = null;
  private String[] wsZipAttrRegionCode = null;
  private String[] wsZipAttrRegionName = null;
  private String[] wsZipAttrPostalCode = null;
  private String[] wsZipAttrCityName = null;
  private String[] wsZipAttrLatitude = null;
  private String[] wsZipAttrLongitude = null;

  private Integer wsTimeout = null;

  @Override
  public String getMetaInfo() {
    return INFO;
  }


  public void setClientId(String clientId) {
    // Setting the client id reloads the whole configuration for that client, replacing every list
    // loaded before.
    init(clientId);
  }

  /**
   * Inicializa la configuracion para el cliente indicado, con valores por defecto para los parametros no configurados.
   */
  @Override
  public void init(String clientId) {
    this.clientId = clientId;

    // Every parameter below is read from this client's SLE configuration, and each one that is
    // missing takes the default written next to it.
    SleConfigurationManager cfg = SleConfigurationManager.forClientId(this.clientId, null);

    // The order of this list is the order in which providers are tried. Its index also selects the
    // matching entry in every other GEOIP_* list, so all of them must be kept in the same order.
    // For example, the second entry of GEOIP_WS_ATTR_COUNTRYCODE, "country_code", is used only
    // with the second URL.
    wsUrl = cfg.getStringArrayParameter("GEOIP_WS_URL", new String[]{"http://www.geoplugin.net/json.gp?native=1&ip={0}", "http://geoip.pidgets.com/?format=json&ip={0}", "http://api.ipinfodb.com/v3/ip-city/?key=YOUR_IPINFODB_API_KEY&format=json&ip={0}"});

    // The defaults are three nulls, one per default URL, so the user and password counts match and
    // no credentials are sent.
    wsUser = cfg.getStringArrayParameter("GEOIP_WS_USER", new String[]{null, null, null});
    wsPass = cfg.getStringArrayParameter("GEOIP_WS_PASS", new String[]{null, null, null});

    wsReferer =
	    cfg.getStringArrayParameter("GEOIP_WS_REFERER", new String[]{"http://www.empresa.example", "http://www.empresa.example", "http://www.empresa.example"});

    wsAttrCountryCode =
	    cfg.getStringArrayParameter("GEOIP_WS_ATTR_COUNTRYCODE", new String[]{"geoplugin_countryCode", "country_code", "countryCode"});
    wsAttrCountryName =
	    cfg.getStringArrayParameter("GEOIP_WS_ATTR_COUNTRYNAME", new String[]{"geoplugin_countryName", "country_name", "countryName"});
    wsAttrRegionCode =
	    cfg.getStringArrayParameter("GEOIP_WS_ATTR_REGIONCODE", new String[]{"geoplugin_regionCode", "region", "regionCode"});
    // The second default entry is null, so no region-name attribute is named for the second
    // provider. When internalLocateIp receives null for it, that field is skipped.
    wsAttrRegionName = cfg.getStringArrayParameter("GEOIP_WS_ATTR_REGIONNAME", new String[]{"geoplugin_regionName", null, "regionName"});
    wsAttrPostalCode = cfg.getStringArrayParameter("GEOIP_WS_ATTR_POSTALCODE", new String[]{"geoplugin_postalCode", "postal_code", "zipCode"});
    wsAttrCityName = cfg.getStringArrayParameter("GEOIP_WS_ATTR_CITYNAME", new String[]{"geoplugin_city", "city", "cityName"});
    wsAttrLatitude = cfg.getStringArrayParameter("GEOIP_WS_ATTR_LATITUDE", new String[]{"geoplugin_latitude", "latitude", "latitude"});
    wsAttrLongitude = cfg.getStringArrayParameter("GEOIP_WS_ATTR_LONGITUDE", new String[]{"geoplugin_longitude", "longitude", "longitude"});


    // OJO, que si se cambia el WS y se deja este de por defecto en caso de hacer peticion por latitud y longitud, sin
    // dar un user pass adecuado, no va ir
    wsTzUrl = cfg.getStringArrayParameter("GEOTZ_WS_URL", new String[]{"http://api.geonames.org/timezoneJSON?lat={0}&lng={1}&username=YOUR_GEONAMES_USERNAME"});
    // One null per default timezone URL keeps the user and password counts equal, and no
    // credentials are sent.
    wsTzUser = cfg.getStringArrayParameter("GEOTZ_WS_USER", new String[]{null});
    wsTzPass = cfg.getStringArrayParameter("GEOTZ_WS_PASS", new String[]{null});
    wsTzReferer = cfg.getStringArrayParameter("GEOTZ_WS_REFERER", new String[]{"http://www.empresa.example"});
    wsAttrTzCode = cfg.getStringArrayParameter("GEOTZ_WS_ATTR_TZCODE", new String[]{"timezoneId"});


    // OJO, que si se cambia el WS y se deja este de por defecto en caso de hacer peticion por latitud y longitud, sin
    // dar un user pass adecuado, no va ir
    wsZipUrl = cfg.getStringArrayParameter("GEOZIP_WS_URL", new String[]{"http://api.geonames.org/postalCodeLookupJSON?postalcode={0}&country={1}&username=YOUR_GEONAMES_USERNAME"});
    wsZipUser = cfg.getStringArrayParameter("GEOZIP_WS_USER", new String[]{null});
    wsZipPass = cfg.getStringArrayParameter("GEOZIP_WS_PASS", new String[]{null});
    wsZipReferer = cfg.getStringArrayParameter("GEOZIP_WS_REFERER", new String[]{"http://www.empresa.example"});

    wsZipAttrPostalCodes = cfg.getStringArrayParameter("GEOZIP_WS_ATTR_POSTALCODES", new String[]{"postalcodes"});

    wsZipAttrCountryCode = cfg.getStringArrayParameter("GEOZIP_WS_ATTR_COUNTRYCODE", new String[]{"countryCode"});
    // The default entry is null, so no country-name attribute is named for the first postal-code
    // provider. When the null reaches internalLocatePostalCode, that field is skipped.
    wsZipAttrCountryName = cfg.getStringArrayParameter("GEOZIP_WS_ATTR_COUNTRYNAME", new String[]{null});
    wsZipAttrRegionCode = cfg.getStringArrayParameter("GEOZIP_WS_ATTR_REGIONCODE", new String[]{"adminCode1"});
    wsZipAttrRegionName = cfg.getStringArrayParameter("GEOZIP_WS_ATTR_REGIONNAME", new String[]{"adminName1"});
    wsZipAttrPostalCode = cfg.getStringArrayParameter("GEOZIP_WS_ATTR_POSTALCODE", new String[]{"postalcode"});
    wsZipAttrCityName = cfg.getStringArrayParameter("GEOZIP_WS_ATTR_CITYNAME", new String[]{"placeName"});
    wsZipAttrLatitude = cfg.getStringArrayParameter("GEOZIP_WS_ATTR_LATITUDE", new String[]{"lat"});
    wsZipAttrLongitude = cfg.getStringArrayParameter("GEOZIP_WS_ATTR_LONGITUDE", new String[]{"lng"});

    // A single timeout in milliseconds shared by the IP, timezone and postal-code lookups; the
    // default is 3000.
    wsTimeout = cfg.getIntegerParameter("GEOLOCATION_WS_TIMEOUT", 3000);

    // init never throws for a bad configuration. It only logs an error and keeps the loaded
    // values, so isReady() is the way to know whether the instance can be used.
    boolean ok = isReady();

    if (ok) {
      _log.info(".init(" + clientId + ") Inicializada implementación "
                     + INFO + " OK. " + toString());
    } else {
      _log.error(".init(" + clientId + ") Error inicializando implementación "
                      + INFO + ". " + toString());
    }
  }

  @Override
  public boolean isReady() {
    if (!BasicValidations.hasElements(wsUrl)) return false;
    // The same index picks both the user and the password, so both lists must have the same number
    // of entries. For example, configuring two users while the passwords keep the default of three
    // nulls makes the service report not ready.
    if (BasicTypesOperations.getSize(wsUser) != BasicTypesOperations.getSize(wsPass)) return false;

    // The timezone lists follow the same rules. Referer lists, attribute lists and the GEOZIP
    // settings are not part of this check.
    if (!BasicValidations.hasElements(wsTzUrl)) return false;
    if (BasicTypesOperations.getSize(wsTzUser) != BasicTypesOperations.getSize(wsTzPass)) return false;

    return true;
  }

  @Override
  public boolean supports(CapacidadSistemaGeolocalizacion capacidad) {
    return CAPACIDADES.contains(capacidad);
  }


  /**
   * {@inheritDoc}<br/>
   */
  @Override
  public GeolocalizacionVO locateIp(String ip, NivelPrecision nivelPrecision) {
    if (_log.isDebugEnabled()) _log.debug(".locate(" + ip + ") ");
    GeolocalizacionVO result = null;

    int i = 0;
    // A provider counts as answered once its response parses as a JSON object, even if none of the
    // configured attributes are present. The loop then stops with a mostly empty result. Only an
    // exception (connection, timeout, non-object JSON) moves on to the next provider, and a null
    // result means all of them failed.
    while ((i < wsUrl.length) && (result == null)) {
      result = internalLocateIp(ip, i);
      i++;
    }

    return result;
  }

  /**
   * {@inheritDoc}<br/>
   */
  @Override
  public GeolocalizacionVO locateTimezone(GeolocalizacionVO geoInfo) {
    if (_log.isDebugEnabled()) _log.debug(".locateTimezone(" + geoInfo + ") ");
    GeolocalizacionVO result = geoInfo;

    int i = 0;
    // geoInfo is updated in place and returned, so the caller's own object gains the timezone. If
    // it already has a timezone, no request is made at all. A failing provider hands back the same
    // object unchanged, so the loop tries the next one. With a null geoInfo every provider fails
    // and null is returned.
    while ((i < wsTzUrl.length) && (result == null || result.getTimezoneCode() == null)) {
      result = internalLocateTimezone(geoInfo, i);
      i++;
    }

    return result;
  }

  /**
   * {@inheritDoc}<br/>
   */
  @Override
  public List<GeolocalizacionVO> locatePostalCode(GeolocalizacionVO geoInfo) {
    if (_log.isDebugEnabled()) _log.debug(".locatePostalCode(" + geoInfo + ") ");

    List<GeolocalizacionVO> result = null;

    int i = 0;
    // The loop stops at the first non-null list, even an empty one. A response that parses but has
    // no postal-code array, or an empty one, yields an empty list, and later providers are not
    // asked. Null is returned only when every provider fails with an exception.
    while ((i < wsZipUrl.length) && (result == null)) {
      result = internalLocatePostalCode(geoInfo, i);
      i++;
    }

    return result;
  }


  /**
   * Llama al WS enésimo para obtener la geolocalización por IP e intenta parsear la respuesta JSON para obtener solo la
   * información que queramos.
   */
  private GeolocalizacionVO internalLocateIp(String ip, int providerIdx) {
    GeolocalizacionVO ipInfo = new GeolocalizacionVO();

    try {
      String thisWsUrl = BasicTypesOperations.idx(wsUrl, providerIdx, null);
      String thisWsUser = BasicTypesOperations.idx(wsUser, providerIdx, null);
      String thisWsPass = BasicTypesOperations.idx(wsPass, providerIdx, null);
      String thisWsReferer = BasicTypesOperations.idx(wsReferer, providerIdx, null);

      // Attribute names get a fallback name here, while the URL, user, password and referer get
      // null.
      String thisWsAttrCountryCode = BasicTypesOperations.idx(wsAttrCountryCode, providerIdx, "countryCode");
      String thisWsAttrCountryName = BasicTypesOperations.idx(wsAttrCountryName, providerIdx, "countryName");
      String thisWsAttrRegionCode = BasicTypesOperations.idx(wsAttrRegionCode, providerIdx, "regionCode");
      String thisWsAttrRegionName = BasicTypesOperations.idx(wsAttrRegionName, providerIdx, "regionName");
      String thisWsAttrPostalCode = BasicTypesOperations.idx(wsAttrPostalCode, providerIdx, "zipCode");
      String thisWsAttrCityName = BasicTypesOperations.idx(wsAttrCityName, providerIdx, "city");
      String thisWsAttrLatitude = BasicTypesOperations.idx(wsAttrLatitude, providerIdx, "latitude");
      String thisWsAttrLongitude = BasicTypesOperations.idx(wsAttrLongitude, providerIdx, "longitude");

      URL url = new URL(MessageFormat.format(thisWsUrl, ip));
      URLConnection connection = url.openConnection();

      // The Referer header is added only when this provider has a non-null referer.
      if (thisWsReferer != null) {
        connection.addRequestProperty("Referer", thisWsReferer);
      }
      // Both limits use the same value in milliseconds. The connect timeout bounds opening the
      // connection, and the read timeout bounds each wait for data, not the whole download. With
      // the default 3000 and three IP providers, three unreachable hosts alone cost about 9
      // seconds before locateIp returns null.
      connection.setConnectTimeout(wsTimeout);
      connection.setReadTimeout(wsTimeout);

      // Basic authentication is sent only when this provider has both a user and a password; one
      // without the other sends no credentials. The header value is "Basic " followed by the
      // Base64 of "user:pass" taken as UTF-8 bytes.
      if (thisWsUser != null && thisWsPass != null) {
        String authString = thisWsUser + ":" + thisWsPass;
        String authStringEnc = Base64.encode(authString.getBytes("UTF-8"));
        connection.setRequestProperty("Authorization", "Basic " + authStringEnc);
      }

      String respuesta = leerRespuesta(connection);

      // A response that is a JSON array or a bare value makes this cast throw, and that counts as
      // a failed provider.
      JSONObject json = (JSONObject) JSONSerializer.toJSON(respuesta);
      String countryCode;
      String countryName;
      String regionCode;
      String regionName;
      String postalCode;
      String cityName;
      String latitude;
      String longitud;

      if (thisWsAttrCountryCode != null) {
        // json-lib's optString returns an empty string for a missing key. The blank check below
        // therefore covers both an absent attribute and an empty or whitespace value, and in
        // either case the field stays unset.
        countryCode = json.optString(thisWsAttrCountryCode);
        if (countryCode != null && !countryCode.trim().isEmpty() &&
            ipInfo.getCountryCode() == null) {
          ipInfo.setCountryCode(countryCode);
        }
      }
      if (thisWsAttrCountryName != null) {
        countryName = json.optString(thisWsAttrCountryName);
        if (countryName != null && !countryName.trim().isEmpty() &&
            ipInfo.getCountryName() == null) {
          ipInfo.setCountryName(countryName);
        }
      }
      if (thisWsAttrRegionCode != null) {
        regionCode = json.optString(thisWsAttrRegionCode);
        if (regionCode != null && !regionCode.trim().isEmpty() &&
            ipInfo.getRegionCode() == null) {
          ipInfo.setRegionCode(regionCode);
        }
      }
      if (thisWsAttrRegionName != null) {
        regionName = json.optString(thisWsAttrRegionName);
        if (regionName != null && !regionName.trim().isEmpty() &&
            ipInfo.getRegionName() == null) {
          ipInfo.setRegionName(regionName);
        }
      }
      if (thisWsAttrCityName != null) {
        cityName = json.optString(thisWsAttrCityName);
        if (cityName != null && !cityName.trim().isEmpty() &&
            ipInfo.getCityName() == null) {
          ipInfo.setCityName(cityName);
        }
      }
      if (thisWsAttrPostalCode != null) {
        postalCode = json.optString(thisWsAttrPostalCode);
        if (postalCode != null && !postalCode.trim().isEmpty() &&
            ipInfo.getZipCode() == null) {
          ipInfo.setZipCode(postalCode);
        }
      }
      if (thisWsAttrLatitude != null) {
        latitude = json.optString(thisWsAttrLatitude);
        if (latitude != null && !latitude.trim().isEmpty() &&
            ipInfo.getLatitude() == null) {
          ipInfo.setLatitude(latitude);
        }
      }
      if (thisWsAttrLongitude != null) {
        longitud = json.optString(thisWsAttrLongitude);
        if (longitud != null && !longitud.trim().isEmpty() &&
            ipInfo.getLongitude() == null) {
          ipInfo.setLongitude(longitud);
        }
      }

    } catch (Exception e) {
      _log.error(".internalLocateIp(" + ip + ", " + providerIdx + ") No se ha podido ejecutar la petición debido a un error " +
                      "invocando el servicio de geolocalización. Se devuelven null...", e);
      // Null marks this provider as failed so that locateIp moves on. Any fields read before the
      // error are discarded.
      ipInfo = null;
    }

    return ipInfo;
  }

  /**
   * Llama al WS enésimo para obtener el timezone por lat/long e intenta parsear la respuesta JSON para obtener solo la
   * información que queramos.
   */
  private GeolocalizacionVO internalLocateTimezone(GeolocalizacionVO ipInfo, int providerIdx) {

    try {
      String thisWsUrl = BasicTypesOperations.idx(wsTzUrl, providerIdx, null);
      String thisWsUser = BasicTypesOperations.idx(wsTzUser, providerIdx, null);
      String thisWsPass = BasicTypesOperations.idx(wsTzPass, providerIdx, null);
      String thisWsReferer = BasicTypesOperations.idx(wsTzReferer, providerIdx, null);

      // The attribute name falls back to "timezoneId", the same value as the configured default.
      String thisWsAttrTzCode = BasicTypesOperations.idx(wsAttrTzCode, providerIdx, "timezoneId");

      // Latitude fills {0} and longitude fills {1}, and a URL without {1} simply leaves the
      // longitude out. If either value is null, MessageFormat writes the text "null" and the
      // request is still sent.
      URL url = new URL(MessageFormat.format(thisWsUrl, ipInfo.getLatitude(), ipInfo.getLongitude()));
      URLConnection connection = url.openConnection();

      if (thisWsReferer != null) {
        connection.addRequestProperty("Referer", thisWsReferer);
      }
      connection.setConnectTimeout(wsTimeout);
      connection.setReadTimeout(wsTimeout);

      if (thisWsUser != null && thisWsPass != null) {
        String authString = thisWsUser + ":" + thisWsPass;
        String authStringEnc = Base64.encode(authString.getBytes("UTF-8"));
        connection.setRequestProperty("Authorization", "Basic " + authStringEnc);
      }

      String respuesta = leerRespuesta(connection);

      JSONObject json = (JSONObject) JSONSerializer.toJSON(respuesta);

      String tzCode;
      if (thisWsAttrTzCode != null) {
        tzCode = json.optString(thisWsAttrTzCode);
        // The timezone is written only if the object has none yet, so a value already present is
        // never overwritten.
        if (tzCode != null && !tzCode.trim().isEmpty() &&
            ipInfo.getTimezoneCode() == null) {
          ipInfo.setTimezoneCode(tzCode);
        }
      }
    } catch (Exception e) {
      _log.error(".internalLocateTimezone(" + ipInfo + ", " + providerIdx + ") No se ha podido ejecutar la petición debido a un error " +
                      "invocando el servicio de geolocalización. Se devuelven el obj original...", e);
    }

    // The same instance it received is always returned, changed or not. Exceptions are logged and
    // never propagated, which is what lets locateTimezone keep trying further providers.
    return ipInfo;
  }


  /**
   * Llama al WS enésimo para obtener la geolocalización por lat/long e intenta parsear la respuesta JSON para obtener solo la
   * información que queramos. Puede devolver varios resultados.
   * 
*/
  private List<GeolocalizacionVO> internalLocatePostalCode(GeolocalizacionVO geoInfo, int providerIdx) {
    List<GeolocalizacionVO> result = new ArrayList<GeolocalizacionVO>();

    try {
      String thisWsUrl = BasicTypesOperations.idx(wsZipUrl, providerIdx, null);
      String thisWsUser = BasicTypesOperations.idx(wsZipUser, providerIdx, null);
      String thisWsPass = BasicTypesOperations.idx(wsZipPass, providerIdx, null);
      String thisWsReferer = BasicTypesOperations.idx(wsZipReferer, providerIdx, null);

      String thisWsAttrPostalCodes = BasicTypesOperations.idx(wsZipAttrPostalCodes, providerIdx, "postalcodes");

      String thisWsAttrCountryCode = BasicTypesOperations.idx(wsZipAttrCountryCode, providerIdx, "countryCode");
      String thisWsAttrCountryName = BasicTypesOperations.idx(wsZipAttrCountryName, providerIdx, "countryName");
      String thisWsAttrRegionCode = BasicTypesOperations.idx(wsZipAttrRegionCode, providerIdx, "regionCode");
      String thisWsAttrRegionName = BasicTypesOperations.idx(wsZipAttrRegionName, providerIdx, "regionName");
      String thisWsAttrPostalCode = BasicTypesOperations.idx(wsZipAttrPostalCode, providerIdx, "zipCode");
      String thisWsAttrCityName = BasicTypesOperations.idx(wsZipAttrCityName, providerIdx, "city");
      String thisWsAttrLatitude = BasicTypesOperations.idx(wsZipAttrLatitude, providerIdx, "latitude");
      String thisWsAttrLongitude = BasicTypesOperations.idx(wsZipAttrLongitude, providerIdx, "longitude");


      // Latitude fills {0} and longitude fills {1} of the configured postal-code URL. A null
      // coordinate is written as the text "null".
      URL url = new URL(MessageFormat.format(thisWsUrl, geoInfo.getLatitude(), geoInfo.getLongitude()));
      URLConnection connection = url.openConnection();

      if (thisWsReferer != null) {
        connection.addRequestProperty("Referer", thisWsReferer);
      }
      connection.setConnectTimeout(wsTimeout);
      connection.setReadTimeout(wsTimeout);

      if (thisWsUser != null && thisWsPass != null) {
        String authString = thisWsUser + ":" + thisWsPass;
        String authStringEnc = Base64.encode(authString.getBytes("UTF-8"));
        connection.setRequestProperty("Authorization", "Basic " + authStringEnc);
      }

      String respuesta = leerRespuesta(connection);

      JSONObject jsonGlobalObj = (JSONObject) JSONSerializer.toJSON(respuesta);


      // optJSONArray gives null when the attribute is missing or is not an array. In that case the
      // method returns an empty list, not null.
      JSONArray jsonPostalCodes = jsonGlobalObj.optJSONArray(thisWsAttrPostalCodes);
      if (jsonPostalCodes != null) {

        Iterator jsonArrayIt = jsonPostalCodes.iterator();
        while (jsonArrayIt.hasNext()) {
          // If an element is not a JSON object, this cast throws ClassCastException. The catch
          // then returns null for this provider and discards the results already built from
          // earlier elements.
          JSONObject json = (JSONObject) jsonArrayIt.next();

          // Each element starts from a clone of geoInfo, and every field below is set only while
          // it is still null. So values already present in geoInfo win over the response, which
          // only fills gaps. For example, if geoInfo already holds a latitude, every result keeps
          // it and the element's own latitude attribute is ignored.
          GeolocalizacionVO ipInfo = (GeolocalizacionVO)geoInfo.clone();

          String countryCode;
          String countryName;
          String regionCode;
          String regionName;
          String postalCode;
          String cityName;
          String latitude;
          String longitud;

          if (thisWsAttrCountryCode != null) {
            countryCode = json.optString(thisWsAttrCountryCode);
            if (countryCode != null && !countryCode.trim().isEmpty() &&
                ipInfo.getCountryCode() == null) {
              ipInfo.setCountryCode(countryCode);
            }
          }
          if (thisWsAttrCountryName != null) {
            countryName = json.optString(thisWsAttrCountryName);
            if (countryName != null && !countryName.trim().isEmpty() &&
                ipInfo.getCountryName() == null) {
              ipInfo.setCountryName(countryName);
            }
          }

          if (thisWsAttrRegionCode != null) {
            regionCode = json.optString(thisWsAttrRegionCode);
            if (regionCode != null && !regionCode.trim().isEmpty() &&
                ipInfo.getRegionCode() == null) {
              ipInfo.setRegionCode(regionCode);
            }
          }

          if (thisWsAttrRegionName != null) {
            regionName = json.optString(thisWsAttrRegionName);
            if (regionName != null && !regionName.trim().isEmpty() &&
                ipInfo.getRegionName() == null) {
              ipInfo.setRegionName(regionName);
            }
          }

          if (thisWsAttrCityName != null) {
            cityName = json.optString(thisWsAttrCityName);
            if (cityName != null && !cityName.trim().isEmpty() &&
                ipInfo.getCityName() == null) {
              ipInfo.setCityName(cityName);
            }
          }

          if (thisWsAttrPostalCode != null) {
            postalCode = json.optString(thisWsAttrPostalCode);
            if (postalCode != null && !postalCode.trim().isEmpty() &&
                ipInfo.getZipCode() == null) {
              ipInfo.setZipCode(postalCode);
            }
          }

          if (thisWsAttrLatitude != null) {
            latitude = json.optString(thisWsAttrLatitude);
            if (latitude != null && !latitude.trim().isEmpty() &&
                ipInfo.getLatitude() == null) {
              ipInfo.setLatitude(latitude);
            }
          }
          if (thisWsAttrLongitude != null) {
            longitud = json.optString(thisWsAttrLongitude);
            if (longitud != null && !longitud.trim().isEmpty() &&
                ipInfo.getLongitude() == null) {
              ipInfo.setLongitude(longitud);
            }
          }

          result.add(ipInfo);
        }
      }


    } catch (Exception e) {
      _log.error(".internalLocatePostalCode(" + geoInfo + ", " + providerIdx + ") No se ha podido ejecutar la petición debido a un error " +
                      "invocando el servicio de geolocalización. Se devuelven null...", e);
      // Null rather than a partial list tells locatePostalCode to try the next provider.
      result = null;
    }

    return result;
  }

  /**
   * Reads the web service's response and closes its stream. readLine drops the line breaks; JSON
   * does not need them between tokens, so the joined text is still the same document.
   */
  private static String leerRespuesta(URLConnection connection) throws IOException {
    StringBuilder tmp = new StringBuilder();
    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
    try {
      String line;
      while ((line = in.readLine()) != null) {
        tmp.append(line);
      }
    } finally {
      in.close();
    }
    return tmp.toString();
  }


  @Override
  public String toString() {
    final StringBuffer sb = new StringBuffer();
    sb.append("ServicioGeolocalizacionDummyImpl");
    sb.append("{clientId='").append(clientId).append('\'');
    // User names are printed as they are. The password lists are replaced by a fixed mask, which
    // also hides how many entries they hold.
    sb.append(", wsUser=").append(wsUser == null ? "null" : Arrays.asList(wsUser).toString());
    // Las contraseñas no se muestran, ya que este texto acaba en el log
    sb.append(", wsPass=").append(wsPass == null ? "null" : "****");
    sb.append(", wsUrl=").append(wsUrl == null ? "null" : Arrays.asList(wsUrl).toString());
    sb.append(", wsReferer=").append(wsReferer == null ? "null" : Arrays.asList(wsReferer).toString());
    sb.append(", wsAttrCountryCode=").append(wsAttrCountryCode == null ? "null" : Arrays.asList(wsAttrCountryCode).toString());
    sb.append(", wsAttrCountryName=").append(wsAttrCountryName == null ? "null" : Arrays.asList(wsAttrCountryName).toString());
    sb.append(", wsAttrRegionCode=").append(wsAttrRegionCode == null ? "null" : Arrays.asList(wsAttrRegionCode).toString());
    sb.append(", wsAttrRegionName=").append(wsAttrRegionName == null ? "null" : Arrays.asList(wsAttrRegionName).toString());
    sb.append(", wsAttrPostalCode=").append(wsAttrPostalCode == null ? "null" : Arrays.asList(wsAttrPostalCode).toString());
    sb.append(", wsAttrCityName=").append(wsAttrCityName == null ? "null" : Arrays.asList(wsAttrCityName).toString());
    sb.append(", wsAttrLatitude=").append(wsAttrLatitude == null ? "null" : Arrays.asList(wsAttrLatitude).toString());
    sb.append(", wsAttrLongitude=").append(wsAttrLongitude == null ? "null" : Arrays.asList(wsAttrLongitude).toString());
    sb.append(", wsTzUser=").append(wsTzUser == null ? "null" : Arrays.asList(wsTzUser).toString());
    sb.append(", wsTzPass=").append(wsTzPass == null ? "null" : "****");
    sb.append(", wsTzUrl=").append(wsTzUrl == null ? "null" : Arrays.asList(wsTzUrl).toString());
    sb.append(", wsTzReferer=").append(wsTzReferer == null ? "null" : Arrays.asList(wsTzReferer).toString());
    sb.append(", wsAttrTzCode=").append(wsAttrTzCode == null ? "null" : Arrays.asList(wsAttrTzCode).toString());
    sb.append(", wsZipUser=").append(wsZipUser == null ? "null" : Arrays.asList(wsZipUser).toString());
    sb.append(", wsZipPass=").append(wsZipPass == null ? "null" : "****");
    sb.append(", wsZipUrl=").append(wsZipUrl == null ? "null" : Arrays.asList(wsZipUrl).toString());
    sb.append(", wsZipReferer=").append(wsZipReferer == null ? "null" : Arrays.asList(wsZipReferer).toString());
    sb.append(", wsZipAttrPostalCodes=").append(wsZipAttrPostalCodes == null ? "null" : Arrays.asList(wsZipAttrPostalCodes).toString());
    sb.append(", wsZipAttrCountryCode=").append(wsZipAttrCountryCode == null ? "null" : Arrays.asList(wsZipAttrCountryCode).toString());
    sb.append(", wsZipAttrCountryName=").append(wsZipAttrCountryName == null ? "null" : Arrays.asList(wsZipAttrCountryName).toString());
    sb.append(", wsZipAttrRegionCode=").append(wsZipAttrRegionCode == null ? "null" : Arrays.asList(wsZipAttrRegionCode).toString());
    sb.append(", wsZipAttrRegionName=").append(wsZipAttrRegionName == null ? "null" : Arrays.asList(wsZipAttrRegionName).toString());
    sb.append(", wsZipAttrPostalCode=").append(wsZipAttrPostalCode == null ? "null" : Arrays.asList(wsZipAttrPostalCode).toString());
    sb.append(", wsZipAttrCityName=").append(wsZipAttrCityName == null ? "null" : Arrays.asList(wsZipAttrCityName).toString());
    sb.append(", wsZipAttrLatitude=").append(wsZipAttrLatitude == null ? "null" : Arrays.asList(wsZipAttrLatitude).toString());
    sb.append(", wsZipAttrLongitude=").append(wsZipAttrLongitude == null ? "null" : Arrays.asList(wsZipAttrLongitude).toString());
    sb.append(", wsTimeout=").append(wsTimeout);
    sb.append('}');
    return sb.toString();
  }
}
