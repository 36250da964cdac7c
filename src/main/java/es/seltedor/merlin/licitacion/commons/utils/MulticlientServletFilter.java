package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.commons.BasicValidations;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Filtro Multi-Cliente.
 * 
 */
public class MulticlientServletFilter implements Filter {

	/** Class name */
	private static final String CLSNAME = MulticlientServletFilter.class
			.getSimpleName();

	/** Logger */
	private static final Logger _log = Logger
			.getLogger(MulticlientServletFilter.class);

	/** Parametro del filtro: Habilitar el filtro */
	private static final String PARAM_ENABLED = "enabled";

	/**
	 * Parametro del filtro: Patron de exclusion de URL. No se filtraran las
	 * URLs coincidentes.
	 */
	private static final String PARAM_EXCLUDE = "excludePatterns";

	/** Configuracion */
	private FilterConfig config = null;

	/** Habilitar Filtro Multicliente */
	private boolean enabled = true;

	/** Patron de exclusion */
	private String excludePatterns = null;

	/**
	 * Constructor por defecto.
	 */
	public MulticlientServletFilter() {
		super();
	}

	/**
	 * Inicializa el filtro.
	 */
	public void init(FilterConfig config) throws ServletException {
		this.config = config;

		// Obtener nombre de contexto de la aplicacion
		String ctxName = config.getServletContext().getServletContextName();

		// Obtener parametros de configuracion
		String param = config.getInitParameter(PARAM_ENABLED);
		// Boolean.valueOf gives false for a missing parameter or for anything other than "true"
		// (case ignored). The filter is therefore off unless configured on, despite the field's
		// default of true.
		enabled = Boolean.valueOf(param);
		excludePatterns = config.getInitParameter(PARAM_EXCLUDE);

		// LOG
		if (_log.isInfoEnabled()) {
			_log.info("[" + ctxName + "] " + CLSNAME
					+ ".init() Filter initialized! (" //$NON-NLS-2$
					+ ((enabled) ? "ENABLED" : "DISABLED") + ")");
		}
	}

	/**
	 * Aplica el filtro.
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain filterChain) throws IOException, ServletException {

		// Obtener la URL solicitada
		String url = ((HttpServletRequest) request).getRequestURL().toString();

		// Habilitado y URL a evaluar
		if (enabled && !matchExcludePatterns(url)) {
			// Disabled or excluded requests still continue down the chain, just without a client
			// id being set here.
			HttpServletRequest req = ((HttpServletRequest) request);
			
			// Inicializar identificador multiusuario
			String clId = MulticlientHelper.filterClientId(MulticlientHelper
					.guessClientId(req), null);
			MulticlientHelper.setClientId(req,clId);
			loadDNSProperties(req,url);
		}
		
		// Continuar con la cadena de filtros
		filterChain.doFilter(request, response);
	}
	/**
	 * Comprueba si coincide alguno de los patrones de exclusion.
	 * 
	 * @param url
	 *            URL a evaluar
	 * @return true si coincide con alguno de los patrones de exclusion, en caso
	 *         contrario false
	 */
	private boolean matchExcludePatterns(String url) {
		// The parameter is a single regular expression, compiled again on every request. Because
		// find() is used, it can match anywhere in the full URL, including the host.
		if (excludePatterns == null || excludePatterns.equals("")) {
			return false;
		} else {
			Pattern pat = null;
			Matcher mat = null;
			pat = Pattern.compile(excludePatterns);
			mat = pat.matcher(url);
			return mat.find();
		}
	}
	
	/**
	 * Comprueba si coincide con alguno de los patrones
	 * 
	 * @param url
	 *            URL a evaluar
	 * @return true si coincide con alguno de los patrones en caso
	 *         contrario false
	 */
	private boolean matchIncludePatterns(String url, String pattern) {
		if (pattern == null || pattern.equals("")) {
			return false;
		} else {
			Pattern pat = null;
			Matcher mat = null;
			pat = Pattern.compile(pattern);
			mat = pat.matcher(url);
			return mat.find();
		}
	}
	
	/**
	 * Only acts when the request has no entity id yet.
	 */
	private void loadDNSProperties (HttpServletRequest request, String url){
		// Si ya tenemos la entidad no hacemos nada
		if (BasicValidations.isEmpty(MulticlientHelper.guessEntityId(request))){
			// Reads DNS_1, DNS_2, … in order and stops at the first missing key, so the numbering
			// must have no gaps. An empty DNS_i is skipped. A match whose ENTIDAD_DNS_i is empty
			// does not end the search, and the first match with an entity wins.
			boolean search = true;
			Integer i = 1;
			while(search){
				
				String dnsTemp = Propiedades.cargaPropiedad("DNS_"+i);
				if (dnsTemp==null){
					search = false;
				}else if (!BasicValidations.isEmpty(dnsTemp) && this.matchIncludePatterns(url, dnsTemp)){
					String entidad = Propiedades.cargaPropiedad("ENTIDAD_DNS_"+i);
					if (!BasicValidations.isEmpty(entidad)){
						search = false;
						MulticlientHelper.setEntityId(request, entidad );
					}
				}
				i++;
			}
		}
	}

	/**
	 * Finaliza el filtro.
	 */
	public void destroy() {
		// Inhabilitada
		enabled = false;
	}

	/**
	 * Runs initialisation again with the config saved by init(FilterConfig).
	 */
	public void init() {
		try {
			init(config);
		} catch (ServletException e) {
			_log
					.error(
							CLSNAME
									+ ".init() Error while trying to init this Initializable!",
							e);
		}
	}

	public void shutdown() {
		destroy();
	}

}
