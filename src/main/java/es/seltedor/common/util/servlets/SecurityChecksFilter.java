/*
 * Enforces a configurable set of request checks and response headers as a servlet filter: init
 * reads the filter init-params once into instance fields, and doFilter applies them to each
 * request. doFilter runs its checks in a fixed order: HTTPS, HTTP method, static then dynamic IP
 * rules, allowed hours, parsed user agent, session origin, then session request rate. The first
 * failure goes to takeAction, which sends a 403, and doFilter returns without calling the chain.
 * Requests that pass get cookie flags plus clickjacking, no-cache, CSP/XSS and server headers, are
 * wrapped for the simple XSS filter when that is on, and go down the chain. State across requests
 * lives in session attributes (cached parsed agent, first IP and agent, request timestamps) and in
 * a servlet context attribute holding the dynamic IP blacklist regex, while destroy switches every
 * check off.
 */
package es.seltedor.common.util.servlets;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.uadetector.ReadableUserAgent;
import net.sf.uadetector.UserAgent;
import net.sf.uadetector.UserAgentStringParser;
import net.sf.uadetector.service.UADetectorServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Servlet Filter Class for performing different checks, trough filter init-params:
 *
 * - Clickjacking prevent (clickjackingprotection-enabled/global), see ServletsOperations.setResponseHeadersClickjacking()
 * - HTTPS exchanges required, with optional Strict-Transport-Security (requirehttps-enabled/strict-age)
 * - Secure and HttpOnly flags on request cookies matching their patterns, sent back in the response (securecookies-enabled/httponly-pattern/secure-pattern)
 * - User Agent devicetype/operatingsystem/browser brand & version check (fua-*)
 * - Session always same client IP & same client UA
 * - HTTP Methods check [ie... GET/POST]
 * - No-cache response headers
 * - Allowed hours of use
 * - Blacklist/Whitelist remote IP's, plus a dynamic blacklist taken from the servlet context
 * - Request timing throttle (total hits for some period) for each session
 * - XSS protection headers and simple XSS request filtering
 * - Fake server info headers
 *
 * Requests failing a check are answered with a 403 error.
 */

public class SecurityChecksFilter implements Filter {
    /**
     * Prefix used in the info log line written at the end of init and at the start of toString.
     */
    private static final String CLSNAME = "SecurityChecksFilter";
    /**
     * Logger named after the runtime class, so a subclass logs under its own name.
     */
    private final transient Log _log = LogFactory.getLog(getClass());

    // Filter-init-params constants

    private static final String CFG_FILTEROID = "oid";

    /**
     * Init-param names. Each feature has an -enabled flag that init reads with a default of false;
     * the feature's other params, where it has any, are read only when that flag is on and are
     * ignored otherwise.
     */
    private static final String CFG_CLICKJACKINGPROT_ENABLED = "clickjackingprotection-enabled";
    private static final String CFG_CLICKJACKINGPROT_GLOBAL = "clickjackingprotection-global";

    /**
     * When throttling is enabled, both hits and period must be present and numeric, because init
     * parses them with Integer.parseInt, which throws NumberFormatException on null or non-numeric
     * text.
     */
    private static final String CFG_REQTHROTTLE_ENABLED = "requestthrottle-enabled";
    private static final String CFG_REQTHROTTLE_HITS = "requestthrottle-reqThrottleHits";
    private static final String CFG_REQTHROTTLE_PERIOD = "requestthrottle-reqThrottlePeriod";
    /**
     * Session attribute holding the per-session Stack of request timestamps that the throttle
     * check reads and trims.
     */
    private static final String REQTHROTTLE_SESSIONATTR_TIMESSTACK = "SecurityChecksFilter_TimesStack";

    /**
     * The strict-age value becomes the max-age of the Strict-Transport-Security header, which that
     * header defines in seconds.
     */
    private static final String CFG_HTTPS_ENABLED = "requirehttps-enabled";
    private static final String CFG_HTTPS_STRICTAGE = "requirehttps-strict-age";

    /**
     * Cookie-flag params hold regexes tested against the whole cookie name with matches(); a
     * pattern that fails to compile is logged and left null, so no cookie gets that flag.
     */
    private static final String CFG_SECURECOOKIES_ENABLED = "securecookies-enabled";
    private static final String CFG_SECURECOOKIES_HTTPONLY_PATTERN = "securecookies-httponly-pattern";
    private static final String CFG_SECURECOOKIES_SECURE_PATTERN = "securecookies-secure-pattern";

    /**
     * The device-type and op-system exception lists are split on ';', unlike the method list,
     * which uses ','. Browser params are numbered from 1 (brand-1, minversion-1, maxversion-1,
     * brand-2 and so on), and reading stops at the first missing brand number, so an entry after a
     * gap in the numbering is never read.
     */
    private static final String CFG_FILTERUSERAGENT_ENABLED = "fua-enabled";
    private static final String CFG_FILTERUSERAGENT_DEVICETYPE_POLICY = "fua-devicetype-policy";
    private static final String CFG_FILTERUSERAGENT_DEVICETYPE_EXCEPTIONS = "fua-devicetype-exceptions";
    private static final String CFG_FILTERUSERAGENT_OPSYSTEM_POLICY = "fua-opsystem-policy";
    private static final String CFG_FILTERUSERAGENT_OPSYSTEM_EXCEPTIONS = "fua-opsystem-exceptions";
    private static final String CFG_FILTERUSERAGENT_BROWSERVERSION_BRANDPREFIX = "fua-browserversion-brand-";
    private static final String CFG_FILTERUSERAGENT_BROWSERVERSION_MINVERPREFIX = "fua-browserversion-minversion-";
    private static final String CFG_FILTERUSERAGENT_BROWSERVERSION_MAXVERPREFIX = "fua-browserversion-maxversion-";
    /**
     * Session attribute caching the parsed uadetector agent, so the User-Agent header is parsed
     * once per session.
     */
    private static final String FILTERUSERAGENT_SESSIONATTR_UADETECTED = "SecurityChecksFilter_ClientUADetected";

    /**
     * These two session attributes keep the IP and User-Agent seen on the first checked request of
     * a session.
     */
    private static final String CFG_FILTERSESSIONSAMEORIGIN_ENABLED = "filtersessionsameorigin-enabled";
    private static final String FILTERSESSIONSAMECONFIG_SESSIONATTR_CLIENTIP = "SecurityChecksFilter_ClientIP";
    private static final String FILTERSESSIONSAMECONFIG_SESSIONATTR_CLIENTUA = "SecurityChecksFilter_ClientUA";

    /**
     * Method policy: the value allow means every method passes except those listed; any other
     * value means only the listed methods pass.
     */
    private static final String CFG_FILTERMETHODS_ENABLED = "filtermethods-enabled";
    private static final String CFG_FILTERMETHODS_POLICY = "filtermethods-policy";
    private static final String CFG_FILTERMETHODS_EXCEPTIONS = "filtermethods-exceptions";

    /**
     * The flag has no further params; the headers themselves come from
     * ServletsOperations.setResponseHeadersNoCaching.
     */
    private static final String CFG_NOCACHE_ENABLED = "nocache-enabled";

    /**
     * Hours param: comma-separated single hours or from-to ranges, such as 8-14,20; init shows how
     * ranges are expanded.
     */
    private static final String CFG_TIMEAVAILABILITY_ENABLED = "timeavailability-enabled";
    private static final String CFG_TIMEAVAILABILITY_GLOBALHOURS = "timeavailability-globalhours";

    /**
     * IP exceptions are one regex matched against the whole remote address, which doFilter
     * upper-cases first, so hex letters of IPv6 addresses must be written in upper case.
     */
    private static final String CFG_FILTERIPS_ENABLED = "filterips-enabled";
    private static final String CFG_FILTERIPS_POLICY = "filterips-policy";
    private static final String CFG_FILTERIPS_EXCEPTIONS = "filterips-exceptions";

    /**
     * Enables reading the blacklist regex from the servlet context on every request, so setting
     * the context attribute changes the blocked addresses without a new init.
     */
    private static final String CFG_DYNAMICIPBLOCK_ENABLED = "dynamicipblock-enabled";
    /**
     * Name of the servlet context attribute holding the blacklist regex.
     */
    private static final String DYNAMICIPBLOCK_CONTEXTATTR_IPBLACKLIST = "SecurityChecksFilter_IPBlacklist";

    /**
     * The *-src values are copied verbatim into Content-Security-Policy directives; block,
     * simplexssfilter and mimeguess are read with a default of true, but only when
     * xssprotection-enabled is on.
     */
    private static final String CFG_XSSPROT_ENABLED = "xssprotection-enabled";
    private static final String CFG_XSSPROT_BLOCK = "xssprotection-block";
    private static final String CFG_XSSPROT_MIMEGUESS = "xssprotection-mimeguess";
    private static final String CFG_XSSPROT_SIMPLEXXSFILTER = "xssprotection-simplexssfilter";
    private static final String CFG_XSSPROT_CONNECTSRC = "xssprotection-connectsrc";
    private static final String CFG_XSSPROT_DEFAULTSRC = "xssprotection-defaultsrc";
    private static final String CFG_XSSPROT_SCRIPTSRC = "xssprotection-scriptsrc";
    private static final String CFG_XSSPROT_STYLESRC = "xssprotection-stylesrc";
    private static final String CFG_XSSPROT_IMGSRC = "xssprotection-imgsrc";
    private static final String CFG_XSSPROT_OBJECTSRC = "xssprotection-objectsrc";

    /**
     * Text sent in both the Server and X-Powered-By headers; when the param is absent a fixed
     * default text is used.
     */
    private static final String CFG_FAKESERVERINFO_ENABLED = "fakeserverinfo-enabled";
    private static final String CFG_FAKESERVERINFO_TEXT = "fakeserverinfo-text";

    // Filter config instance attributes
    private String ctxName = null;
    /**
     * Falls back to the filter name when the oid init-param is absent; it only appears in
     * toString.
     */
    private String filterOid = null;

    private boolean reqThrottleEnabled = false;
    /**
     * Defaults that apply while throttling is off; init overwrites both as soon as it is on.
     */
    private int reqThrottleHits = 5;
    private int reqThrottlePeriod = 10; // in sec.

    private boolean clickjackingProtectionEnabled = false;
    /**
     * Passed to ServletsOperations.setResponseHeadersClickjacking; read with a default of true
     * when the param is absent.
     */
    private boolean clickjackingGlobal = true;
    private boolean requireHttpsEnabled = false;
    /**
     * Null means no Strict-Transport-Security header is sent, even on HTTPS requests.
     */
    private Integer requireHttpsStrictAge = null;
    private boolean secureCookiesEnabled = false;
    /**
     * Compiled once in init; Pattern objects are immutable, so every request thread can share
     * them.
     */
    private Pattern secureCookiesHttpOnlyPattern = null;
    private Pattern secureCookiesSecurePattern = null;

    private boolean filterUserAgentEnabled = false;
    /**
     * True when the policy reads allow: the listed device types are then refused and all others
     * pass. When false, only the listed ones pass. The op-system, method and IP policies below use
     * the same meaning.
     */
    private boolean filterUserAgentDeviceTypePolicy = true;
    /**
     * Null when no exceptions are configured; isInExceptions is then false on every request, which
     * passes every device under allow and refuses every device under deny.
     */
    private Set<String> filterUserAgentDeviceTypeExceptions = null;
    private boolean filterUserAgentOpSystemPolicy = true;
    private Set<String> filterUserAgentOpSystemExceptions = null;
    /**
     * Keys are trimmed, upper-cased brands; a null bound means no limit on that side, while both
     * bounds null refuses the brand outright.
     */
    private Map<String, Integer[]> filterUserAgentBrandVersions = null;  // Integer vers[2] (minVer, maxVer) indexed by String brand

    private boolean filterSessionSameOriginEnabled = false;

    private boolean noCacheEnabled = false;

    private boolean filterMethodsEnabled = false;
    private boolean filterMethodsPolicy = true;
    /**
     * Holds upper-cased method names, compared with the upper-cased request method.
     */
    private Set<String> filterMethodsExceptions = null;

    private boolean timeAvailabilityEnabled = false;
    /**
     * doFilter looks up the current hour, taken in the JVM default time zone.
     */
    private Set<Byte> timeAvailabilityGlobalHours = null;  // Byte's / one int for each enabled allowed hour (0 to 23)

    private boolean filterIPsEnabled = false;
    private boolean filterIPsPolicy = true;
    /**
     * Null when the param is missing or fails to compile, and then treated as matching no IP.
     */
    private Pattern filterIPsExceptions = null;

    private boolean dynamicIPblockEnabled = false;

    private boolean xssProtectionEnabled = false;
    private boolean xssProtectionBlock = false;
    private boolean xssProtectionGuessMime = false;
    private boolean xssProtectionSimpleFilterEnabled = false;
    /**
     * A null or empty value leaves its directive out of the Content-Security-Policy header.
     */
    private String xssProtectionConnectSrc = null;
    private String xssProtectionDefaultSrc = null;
    private String xssProtectionScriptSrc = null;
    private String xssProtectionStyleSrc = null;
    private String xssProtectionImgSrc = null;
    private String xssProtectionObjectSrc = null;

    private boolean fakeServerInfoEnabled = false;
	private String fakeServerInfoText = null;


    public SecurityChecksFilter() {
        super();
    }


    /**
     * Called one time at Servlet's init
     *
     * @param filterConfig Filter configuration
     */
    public void init(FilterConfig filterConfig) {
        // At this point toString still shows the declared defaults, because no init-param has been
        // read yet.
        _log.debug("init(): " + toString());

        // The context name only labels log lines.
        ctxName = filterConfig.getServletContext().getServletContextName();
        String filterName = filterConfig.getFilterName();

        // OID
        filterOid = BasicTypesOperations.safeToString(filterConfig.getInitParameter(CFG_FILTEROID), filterName);

        // Req throttle
        reqThrottleEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_REQTHROTTLE_ENABLED), false);
        if (reqThrottleEnabled) {
            reqThrottleHits = Integer.parseInt(filterConfig.getInitParameter(CFG_REQTHROTTLE_HITS));
            reqThrottlePeriod = Integer.parseInt(filterConfig.getInitParameter(CFG_REQTHROTTLE_PERIOD));
        }

        // clickjacking protection
        clickjackingProtectionEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_CLICKJACKINGPROT_ENABLED), false);
        if (clickjackingProtectionEnabled) {
            clickjackingGlobal = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_CLICKJACKINGPROT_GLOBAL), true);
        }

        // HTTPS required
        requireHttpsEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_HTTPS_ENABLED), false);
        if (requireHttpsEnabled) {
            requireHttpsStrictAge = BasicTypesOperations.toInteger(filterConfig.getInitParameter(CFG_HTTPS_STRICTAGE));
        }

        // Secure cookies
        secureCookiesEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_SECURECOOKIES_ENABLED), false);
        if (secureCookiesEnabled) {
            // Each pattern is compiled on its own, so a bad HttpOnly pattern does not keep the
            // Secure pattern from working.
            String param = filterConfig.getInitParameter(CFG_SECURECOOKIES_HTTPONLY_PATTERN);
            if (param != null) {
                try {
                    secureCookiesHttpOnlyPattern = Pattern.compile(param);
                } catch (PatternSyntaxException e) {
                    _log.error(".init() Pattern error on init-param " + CFG_SECURECOOKIES_HTTPONLY_PATTERN, e);
                }
            }
            param = filterConfig.getInitParameter(CFG_SECURECOOKIES_SECURE_PATTERN);
            if (param != null) {
                try {
                    secureCookiesSecurePattern = Pattern.compile(param);
                } catch (PatternSyntaxException e) {
                    _log.error(".init() Pattern error on init-param " + CFG_SECURECOOKIES_SECURE_PATTERN, e);
                }
            }
        }

        // User Agent check
        filterUserAgentEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_FILTERUSERAGENT_ENABLED), false);
        if (filterUserAgentEnabled) {
            // Exceptions are stored exactly as written, while doFilter compares trimmed,
            // upper-cased names from the parser, so entries must be upper case to match.
            filterUserAgentDeviceTypePolicy = BasicTypesOperations.equalsIgnoreCase(filterConfig.getInitParameter(CFG_FILTERUSERAGENT_DEVICETYPE_POLICY), "allow");
            String[] fuadtexceptionsArray = BasicTypesOperations.toStringArray(filterConfig.getInitParameter(CFG_FILTERUSERAGENT_DEVICETYPE_EXCEPTIONS), ";");
            if (BasicValidations.hasElements(fuadtexceptionsArray)) {
                filterUserAgentDeviceTypeExceptions = new HashSet<>(fuadtexceptionsArray.length);
                filterUserAgentDeviceTypeExceptions.addAll(Arrays.asList(fuadtexceptionsArray));
            }
            // The same upper-case rule applies to op-system family names.
            filterUserAgentOpSystemPolicy = BasicTypesOperations.equalsIgnoreCase(filterConfig.getInitParameter(CFG_FILTERUSERAGENT_OPSYSTEM_POLICY), "allow");
            String[] fuaosexceptionsArray = BasicTypesOperations.toStringArray(filterConfig.getInitParameter(CFG_FILTERUSERAGENT_OPSYSTEM_EXCEPTIONS), ";");
            if (BasicValidations.hasElements(fuaosexceptionsArray)) {
                filterUserAgentOpSystemExceptions = new HashSet<>(fuaosexceptionsArray.length);
                filterUserAgentOpSystemExceptions.addAll(Arrays.asList(fuaosexceptionsArray));
            }

            // Reads numbered triples while brand-i exists. Example: brand-1=Chrome,
            // minversion-1=60 and no maxversion-1 store CHROME -> [60, null]; if brand-2 is
            // absent, the loop ends at i=2.
            boolean thereAreParameters = true;
            filterUserAgentBrandVersions = new HashMap<>();
            for (int i = 1; thereAreParameters; i++) {
                String fuaBrand = filterConfig.getInitParameter(CFG_FILTERUSERAGENT_BROWSERVERSION_BRANDPREFIX + i);
                String fuaMinVersion = filterConfig.getInitParameter(CFG_FILTERUSERAGENT_BROWSERVERSION_MINVERPREFIX + i);
                String fuaMaxVersion = filterConfig.getInitParameter(CFG_FILTERUSERAGENT_BROWSERVERSION_MAXVERPREFIX + i);
                thereAreParameters = fuaBrand != null;
                if (thereAreParameters) {
                    Integer[] fuaVersionsRange = new Integer[2];
                    if (fuaMinVersion != null) {
                        fuaVersionsRange[0] = BasicTypesOperations.toInteger(fuaMinVersion);
                    }
                    if (fuaMaxVersion != null) {
                        fuaVersionsRange[1] = BasicTypesOperations.toInteger(fuaMaxVersion);
                    }
                    // Keys take the trimmed, upper-cased form that doFilter builds from the
                    // parser's family name; a later entry for the same brand replaces an earlier
                    // one in the HashMap.
                    filterUserAgentBrandVersions.put(fuaBrand.trim().toUpperCase(), fuaVersionsRange);
                }
            }
        }

        // session same origin & methods filter check
        filterSessionSameOriginEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_FILTERSESSIONSAMEORIGIN_ENABLED), false);
        filterMethodsEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_FILTERMETHODS_ENABLED), false);
        if (filterMethodsEnabled) {
            filterMethodsPolicy = BasicTypesOperations.equalsIgnoreCase(filterConfig.getInitParameter(CFG_FILTERMETHODS_POLICY), "allow");
            filterMethodsExceptions = new HashSet<>();
            String strMethods = filterConfig.getInitParameter(CFG_FILTERMETHODS_EXCEPTIONS);
            if (strMethods != null) {
                // Upper-cased so entries compare equal with getMethod().toUpperCase() in doFilter.
                strMethods = strMethods.toUpperCase();
            }
            filterMethodsExceptions.addAll(Arrays.asList(BasicTypesOperations.toStringArray(strMethods, ",")));
        }

        // timeavailability
        timeAvailabilityEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_TIMEAVAILABILITY_ENABLED), false);
        if (timeAvailabilityEnabled) {
            timeAvailabilityGlobalHours = new HashSet<>();
            String[] hoursRanges = BasicTypesOperations.toStringArray(filterConfig.getInitParameter(CFG_TIMEAVAILABILITY_GLOBALHOURS), ",");
            if (BasicValidations.hasElements(hoursRanges)) {
                for (int i = 0; i < hoursRanges.length; i++) {
                    String hoursRange = hoursRanges[i];
                    // Each comma piece is split on '-': one part adds a single hour, and two parts
                    // add a range whose end hour is excluded.
                    String[] hoursRangeLimits = BasicTypesOperations.toStringArray(hoursRange, "-");
                    if (hoursRangeLimits != null) {
                        // Example: 8-12,20 gives 8, 9, 10 and 11 from the range (12 itself is left
                        // out) plus 20. A piece like 22-2 adds nothing, because the loop condition
                        // fails at once. A non-numeric hour makes Byte.valueOf throw
                        // NumberFormatException out of init.
                        if (hoursRangeLimits.length == 1) {
                            // Only one hour attr
                            timeAvailabilityGlobalHours.add(Byte.valueOf(hoursRangeLimits[0]));
                        } else if (hoursRangeLimits.length == 2) {
                            // Hours range attr
                            for (byte j = Byte.valueOf(hoursRangeLimits[0]); j < Byte.valueOf(hoursRangeLimits[1]).byteValue(); j++) {
                                timeAvailabilityGlobalHours.add(Byte.valueOf(j));
                            }
                        } else {
                            // A piece with more than one '-' is only logged; the other pieces
                            // still count.
                            _log.warn(".init() Invalid hour range on init-param " + CFG_TIMEAVAILABILITY_GLOBALHOURS);
                        }
                    } else {
                        _log.warn(".init() Invalid hour range on init-param " + CFG_TIMEAVAILABILITY_GLOBALHOURS);
                    }
                }
            }
        }

        // IPs filtering
        filterIPsEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_FILTERIPS_ENABLED), false);
        if (filterIPsEnabled) {
            filterIPsPolicy = BasicTypesOperations.equalsIgnoreCase(filterConfig.getInitParameter(CFG_FILTERIPS_POLICY), "allow");
            String param = filterConfig.getInitParameter(CFG_FILTERIPS_EXCEPTIONS);
            if (param != null) {
                try {
                    filterIPsExceptions = Pattern.compile(param);
                } catch (PatternSyntaxException e) {
                    _log.error(".init() Pattern error on init-param " + CFG_FILTERIPS_EXCEPTIONS, e);
                }
            }
        }

        // Dynamic IPs blocking
        dynamicIPblockEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_DYNAMICIPBLOCK_ENABLED), false);

        // No caching headers
        noCacheEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_NOCACHE_ENABLED), false);

        // XSS Protection
        xssProtectionEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_XSSPROT_ENABLED), false);
        if (xssProtectionEnabled) {
            xssProtectionBlock = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_XSSPROT_BLOCK), true);
            xssProtectionSimpleFilterEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_XSSPROT_SIMPLEXXSFILTER), true);
            xssProtectionGuessMime = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_XSSPROT_MIMEGUESS), true);
            xssProtectionConnectSrc = filterConfig.getInitParameter(CFG_XSSPROT_CONNECTSRC);
            xssProtectionDefaultSrc = filterConfig.getInitParameter(CFG_XSSPROT_DEFAULTSRC);
            xssProtectionScriptSrc = filterConfig.getInitParameter(CFG_XSSPROT_SCRIPTSRC);
            xssProtectionStyleSrc = filterConfig.getInitParameter(CFG_XSSPROT_STYLESRC);
            xssProtectionImgSrc = filterConfig.getInitParameter(CFG_XSSPROT_IMGSRC);
            xssProtectionObjectSrc = filterConfig.getInitParameter(CFG_XSSPROT_OBJECTSRC);
		}


        // Set fakeserverinfo config
        fakeServerInfoEnabled = BasicTypesOperations.toBoolean(filterConfig.getInitParameter(CFG_FAKESERVERINFO_ENABLED), false);
        if (fakeServerInfoEnabled) {
            fakeServerInfoText = BasicTypesOperations.safeToString(filterConfig.getInitParameter(CFG_FAKESERVERINFO_TEXT), "AUDITED SYSTEM. ATTACKS WILL BE PURSUED");
		}


        // Done
        if (_log.isInfoEnabled()) {
            _log.info("[" + ctxName + "] " + CLSNAME + ".init() '" + filterName + "' filter initialized! (" +
                      BasicTypesOperations.safeToString(this) + ")");
        }
    }


    /**
     * Called for every request on the associated servlet
     *
     * @param request Client request
     * @param response Service response
     * @param chain Filter chain
     * @throws java.io.IOException  (expected)
     * @throws javax.servlet.ServletException (expected)
     * @noinspection RedundantExplicitVariableType
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // The casts assume an HTTP container; a non-HTTP request or response would raise
        // ClassCastException here.
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        HttpSession session = (((HttpServletRequest) request).getSession());
        // The servlet context is used only to read the dynamic blacklist attribute.
        ServletContext servletContext = ((HttpServletRequest) request).getSession(true).getServletContext();
        // Upper-cased so IP regexes compare against a single letter case; IPv4 addresses are
        // unchanged by it.
        String clientActualIP = ((HttpServletRequest) request).getRemoteAddr().toUpperCase();
        // Null when the client sends no User-Agent header.
        String clientActualUA = ((HttpServletRequest) request).getHeader("User-Agent");

        // HTTPS required
        if (requireHttpsEnabled) {
            // The first failing check calls takeAction and returns, so every later check and
            // chain.doFilter are skipped.
            if (!ServletsOperations.isSecureChannel((HttpServletRequest) request)) {
                takeAction((HttpServletRequest) request, httpResponse, chain, true, "HTTPS connection required!");
                return;
            } else {
                // At HTTPS request, set Strict Transport Security
                if (requireHttpsStrictAge != null) {
                    // The header is set only on requests that already arrived over HTTPS; a plain
                    // HTTP request is refused, not redirected.
                    httpResponse.setHeader("Strict-Transport-Security", "max-age=" + requireHttpsStrictAge);
                }
            }
        }

        // Methods allowed check
        if (filterMethodsEnabled) {
            String httpMethod = ((HttpServletRequest) request).getMethod().toUpperCase();
            // Example with a deny policy and exceptions {GET, POST}: PUT is not in the set, so the
            // request is refused; GET passes and gets Access-Control-Allow-Methods listing GET and
            // POST in the set's iteration order.
            boolean isInExceptions = filterMethodsExceptions != null && filterMethodsExceptions.contains(httpMethod);
            // Refuses exactly when the policy flag equals isInExceptions.
            if ((filterMethodsPolicy && isInExceptions) || (!filterMethodsPolicy && !isInExceptions)) {
                takeAction((HttpServletRequest) request, httpResponse, chain, true, "HTTP method '" + httpMethod + "' not allowed!");
                return;
            } else if (!filterMethodsPolicy) {
	            // Advertise the allowed methods
	            httpResponse.setHeader("Access-Control-Allow-Methods", BasicTypesOperations.toString(filterMethodsExceptions, ", "));
			}
        }

        // IPs blocking check
        if (filterIPsEnabled) {
            boolean isInExceptions = filterIPsExceptions != null && filterIPsExceptions.matcher(clientActualIP).matches();
            if ((filterIPsPolicy && isInExceptions) || (!filterIPsPolicy && !isInExceptions)) {
                takeAction((HttpServletRequest) request, httpResponse, chain, true, "Client IP '" + clientActualIP + "' not allowed!");
                return;
            }
        }

        // Dynamic IPs blocking check
        if (dynamicIPblockEnabled) {
            Pattern ipBlackListPattern = null;
            // The blacklist regex is read from the servlet context attributes and compiled on
            // every request. A bad pattern is logged on each request and blocks nothing.
            String ipBlackListString = (String) servletContext.getAttribute(DYNAMICIPBLOCK_CONTEXTATTR_IPBLACKLIST);
            if (ipBlackListString != null) {
                try {
                    ipBlackListPattern = Pattern.compile(ipBlackListString);
                } catch (PatternSyntaxException e) {
                    _log.error(".doFilter() Pattern error on servletContext param " + DYNAMICIPBLOCK_CONTEXTATTR_IPBLACKLIST, e);
                }
            }
            // A missing context attribute also leaves the pattern null, so no IP is blocked; a
            // block needs a match over the whole upper-cased address.
            boolean isInBlackList = ipBlackListPattern != null && ipBlackListPattern.matcher(clientActualIP).matches();
            if (isInBlackList) {
                takeAction((HttpServletRequest) request, httpResponse, chain, true, "Client IP '" + clientActualIP + "' blocked!");
                return;
            }
        }

        // Hour-time availability check
        if (timeAvailabilityEnabled) {
            // HOUR_OF_DAY runs from 0 to 23 in the JVM default time zone; with hours 8-12
            // configured, a request at 12:30 is refused, because range ends are excluded.
            byte currentHour = (byte) Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // An empty set, which a missing or fully invalid hours param leaves, refuses every
            // hour.
            if (!timeAvailabilityGlobalHours.contains(Byte.valueOf(currentHour))) {
                takeAction((HttpServletRequest) request, httpResponse, chain, true, "Access not allowed in this time range!");
                return;
            }
        }

        // User Agent official check
        if (filterUserAgentEnabled) {
            // The parsed agent comes from the session cache when present, else from uadetector's
            // resource-module parser. Any parse exception is logged and leaves userAgent null,
            // which skips every user-agent check for this request.
            ReadableUserAgent userAgent = null;
            if (session != null) {
                // Take UserAgent already known from current Session
                userAgent = (UserAgent) session.getAttribute(FILTERUSERAGENT_SESSIONATTR_UADETECTED);
                if (userAgent == null) {
                    try {
                        UserAgentStringParser userAgentParser = UADetectorServiceFactory.getResourceModuleParser();
                        userAgent = userAgentParser.parse(clientActualUA);
                        if (userAgent != null) {
                            // Once cached, the result stays fixed for the session, even if a later
                            // request sends another User-Agent header; the same-origin check
                            // compares the raw header for that case.
                            session.setAttribute(FILTERUSERAGENT_SESSIONATTR_UADETECTED, userAgent);
                        }
                    } catch (Exception e) {
                        _log.warn(".init() Cannot parse User Agent " + clientActualUA, e);
                    }
                }
            } else {
                // No session is available, create unique use UA without storage
                try {
                    UserAgentStringParser userAgentParser = UADetectorServiceFactory.getResourceModuleParser();
                    userAgent = userAgentParser.parse(clientActualUA);
                } catch (Exception e) {
                    _log.warn(".init() Cannot parse User Agent " + clientActualUA, e);
                }
            }

            if (userAgent != null) {
                // Perform block of device type
                String uaActualDeviceType = userAgent.getType() != null ? userAgent.getType().getName() : null;
                if (uaActualDeviceType != null) {
                    uaActualDeviceType = uaActualDeviceType.trim().toUpperCase();
                }
                boolean isInExceptions = filterUserAgentDeviceTypeExceptions != null && uaActualDeviceType != null &&
                                         filterUserAgentDeviceTypeExceptions.contains(uaActualDeviceType);
                if ((filterUserAgentDeviceTypePolicy && isInExceptions) || (!filterUserAgentDeviceTypePolicy && !isInExceptions)) {
                    takeAction((HttpServletRequest) request, httpResponse, chain, true, "User agent device '" + uaActualDeviceType +
                            "' not allowed!");
                    return;
                } else {
                    // Perform block of operating system name
                    String uaActualOpSystem = userAgent.getOperatingSystem() != null ? userAgent.getOperatingSystem().getFamilyName() : null;
                    if (uaActualOpSystem != null) {
                        uaActualOpSystem = uaActualOpSystem.trim().toUpperCase();
                    }
                    isInExceptions = filterUserAgentOpSystemExceptions != null && uaActualOpSystem != null &&
                                     filterUserAgentOpSystemExceptions.contains(uaActualOpSystem);
                    if ((filterUserAgentOpSystemPolicy && isInExceptions) || (!filterUserAgentOpSystemPolicy && !isInExceptions)) {
                        takeAction((HttpServletRequest) request, httpResponse, chain, true, "User agent op system '" + uaActualOpSystem +
                                "' not allowed!");
                        return;
                    } else {
						// Brand check: the upper-cased browser family name must be a configured
						// brand key, or the request is refused before any version is looked at.
						if (filterUserAgentBrandVersions != null) {
                        // Perform block of browser brand version
                        String uaActualBrowserBrand = userAgent.getFamily() != null ? userAgent.getFamily().getName() : null;
                        if (uaActualBrowserBrand != null) {
                            uaActualBrowserBrand = uaActualBrowserBrand.trim().toUpperCase();
                        }
                        if (!filterUserAgentBrandVersions.keySet().contains(uaActualBrowserBrand)) {
                            takeAction((HttpServletRequest) request, httpResponse, chain, true, "User agent '" + uaActualBrowserBrand + "' not allowed!");
                            return;
                        }
                        // Example with CHROME -> [60, 90]: major version 59 or 91 is refused,
                        // while 60 and 90 pass, since both bounds are inclusive.
                        Integer[] filterVersionsRange = filterUserAgentBrandVersions.get(uaActualBrowserBrand);
                        if (filterVersionsRange != null) {
                            if (filterVersionsRange[0] == null && filterVersionsRange[1] == null) {
                                takeAction((HttpServletRequest) request, httpResponse, chain, true, "User agent '" + uaActualBrowserBrand + "' not allowed!");
                                return;
                            } else {
                                // Perform block of browser version
                                String uaActualBrowserVersion = userAgent.getVersionNumber() != null ? userAgent.getVersionNumber().getMajor() : null;
                                if (uaActualBrowserVersion != null) {
                                    uaActualBrowserVersion = uaActualBrowserVersion.trim().toUpperCase();
                                }
                                Integer uaActualBrowserVersionAsInteger = BasicTypesOperations.toInteger(uaActualBrowserVersion);
                                if (uaActualBrowserVersionAsInteger != null) {
                                    Integer uaMinVersionAllowed = filterVersionsRange[0];
                                    Integer uaMaxVersionAllowed = filterVersionsRange[1];
                                    if ((uaMinVersionAllowed != null && uaMinVersionAllowed.intValue() > uaActualBrowserVersionAsInteger.intValue()) ||
                                            (uaMaxVersionAllowed != null && uaMaxVersionAllowed.intValue() < uaActualBrowserVersionAsInteger.intValue())) {
                                        takeAction((HttpServletRequest) request, httpResponse, chain, true, "User agent '" + uaActualBrowserBrand + "' with version '" +
                                                uaActualBrowserVersionAsInteger + "' not allowed!");
                                        return;
                                    }
                                } else {
                                    _log.warn(".doFilter() Could not determine int mayor version for UA " + clientActualUA);
                                }
                            }
                        }
                    }
                    }
                }
            }
        }

        // If session-origin is checked, test it's assumed IP and User Agent match
        if (filterSessionSameOriginEnabled && session != null) {
            // The first request of a session records its IP and User-Agent; each later request
            // must match both, IP checked first, or it is refused. A session whose first requests
            // carry no User-Agent keeps a null entry and adopts the first non-null header seen
            // later.
            String sessionRegisteredIP = (String) session.getAttribute(FILTERSESSIONSAMECONFIG_SESSIONATTR_CLIENTIP);
            String sessionRegisteredUA = (String) session.getAttribute(FILTERSESSIONSAMECONFIG_SESSIONATTR_CLIENTUA);
            if (sessionRegisteredIP == null) {
                sessionRegisteredIP = clientActualIP;
                session.setAttribute(FILTERSESSIONSAMECONFIG_SESSIONATTR_CLIENTIP, sessionRegisteredIP);
            }
            if (sessionRegisteredUA == null) {
                sessionRegisteredUA = clientActualUA;
                session.setAttribute(FILTERSESSIONSAMECONFIG_SESSIONATTR_CLIENTUA, sessionRegisteredUA);
            }
            if (!BasicTypesOperations.equals(sessionRegisteredIP, clientActualIP)) {
                takeAction((HttpServletRequest) request, httpResponse, chain, true,
                        "Request came from a different IP (" + clientActualIP + ") where it's session was first originated!");
                return;
            } else if (!BasicTypesOperations.equals(sessionRegisteredUA, clientActualUA)) {
                takeAction((HttpServletRequest) request, httpResponse, chain, true,
                        "Request came from a different user agent (" + clientActualUA + ") where it's session was first originated!");
                return;
            }
        }

        // Check request rate for the current Session
        if (reqThrottleEnabled && session != null) {
            // Locks on the interned session id, which is the same String object for every request
            // of one session, so concurrent requests update its stack one at a time while other
            // sessions lock other strings.
            synchronized (session.getId().intern()) {
                Stack<Date> times = (Stack) session.getAttribute(REQTHROTTLE_SESSIONATTR_TIMESSTACK);
                // The epoch entry lets the first requests pass, since the time elapsed since 1970
                // far exceeds any period, until the stack fills and that entry is trimmed.
                if (times == null) {
                    times = new Stack<>();
                    // Preinit with ancient date
                    times.push(new Date(0));
                    session.setAttribute(REQTHROTTLE_SESSIONATTR_TIMESSTACK, times);
                }
                times.push(new Date());
                // Trimming keeps at most hits-1 timestamps. Trace with hits 5 and period 10:
                // requests 1 to 3 see the epoch as oldest and pass. On request 4 the stack reaches
                // 5, the epoch is dropped, and the request is refused if request 1 came less than
                // 10 s before. Refused requests stay in the stack, so a client that keeps retrying
                // stays refused. With hits below 3, one entry remains, elapsed is 0 and every
                // request is refused.
                if (times.size() >= reqThrottleHits) {
                    times.removeElementAt(0);
                }
                Date newest = times.get(times.size() - 1);
                Date oldest = times.get(0);
                long elapsed = newest.getTime() - oldest.getTime();
                // The period is in seconds and getTime() in milliseconds, hence the factor 1000.
                if (elapsed < reqThrottlePeriod * 1000) {
                    takeAction((HttpServletRequest) request, httpResponse, chain, true, "Request rate too high for this session!");
                    return;
                }
            }
        }

        // check and set secure cookie policy
        if (secureCookiesEnabled) {
            // Only cookies the client sent are rewritten; cookies that later code in the chain
            // adds are left as they are.
            Cookie[] requestCookies = ((HttpServletRequest) request).getCookies();
            if (BasicValidations.hasElements(requestCookies)) {
                for (int i = 0; i < requestCookies.length; i++) {
                    Cookie requestCookie = requestCookies[i];
                    if (requestCookie != null) {
                        // The cookie name must match the whole pattern. With a null pattern no
                        // cookie gets that flag.
                        boolean patternSecureOk = secureCookiesSecurePattern != null && secureCookiesSecurePattern.matcher(requestCookie.getName()).matches();
                        boolean patternHttpOnlyOk = secureCookiesHttpOnlyPattern != null && secureCookiesHttpOnlyPattern.matcher(requestCookie.getName()).matches();
                        // The session cookie goes back only while its id is the valid one of the
                        // current session: a dead id, written after the container's new session
                        // cookie, would replace it in the browser
                        boolean cookieValid = !requestCookie.getValue().equals(((HttpServletRequest) request).getRequestedSessionId())
                                || ((HttpServletRequest) request).isRequestedSessionIdValid();
                        if ((patternSecureOk || patternHttpOnlyOk) && cookieValid) {
                            // Secure follows its own pattern only, so a cookie chosen just for
                            // HttpOnly is sent back with Secure cleared.
                            requestCookie.setSecure(patternSecureOk);
                            // The flags reach the browser only with the cookie sent back in the
                            // response, on the path of the application
                            String contextPath = ((HttpServletRequest) request).getContextPath();
                            requestCookie.setPath(BasicValidations.isEmpty(contextPath) ? "/" : contextPath);
                            // The hand-built header carries only name, value, path and the flags;
                            // without Max-Age or Expires, the browser keeps the cookie only for
                            // the browsing session.
                            if (patternHttpOnlyOk) {
                                // The servlet 2.5 Cookie has no HttpOnly flag, so its header is written here
                                httpResponse.addHeader("Set-Cookie", requestCookie.getName() + "=" + requestCookie.getValue()
                                        + "; Path=" + requestCookie.getPath() + (patternSecureOk ? "; Secure" : "") + "; HttpOnly");
                            } else {
                                // addCookie leaves formatting of the Set-Cookie header to the
                                // container, which includes the Secure flag set above.
                                httpResponse.addCookie(requestCookie);
                            }
                        }
                    }
                }
            }
        }

        // Set anti-clickjacking response policy
        if (clickjackingProtectionEnabled) {
            // These headers are set before chain.doFilter, while the response is not yet
            // committed; later code in the chain can still overwrite them.
            ServletsOperations.setResponseHeadersClickjacking(httpResponse, clickjackingGlobal);
        }

        // Set no-cache response policy
        if (noCacheEnabled) {
            ServletsOperations.setResponseHeadersNoCaching(httpResponse);
        }

        // XSS Protection settings
        if (xssProtectionEnabled) {
            // Build the Content-Security-Policy header from the configured sources
            StringBuilder sb = new StringBuilder();
            // Example: default-src 'self' and img-src * with block on give default-src
            // 'self';img-src *;reflected-xss block. The directives always come in this fixed
            // order, whatever order the init-params were declared in.
            if (BasicValidations.isNotEmpty(xssProtectionDefaultSrc)) {
	            sb.append("default-src ").append(xssProtectionDefaultSrc).append(";");
            }
            if (BasicValidations.isNotEmpty(xssProtectionConnectSrc)) {
	            sb.append("connect-src ").append(xssProtectionConnectSrc).append(";");
            }
            if (BasicValidations.isNotEmpty(xssProtectionImgSrc)) {
	            sb.append("img-src ").append(xssProtectionImgSrc).append(";");
            }
            if (BasicValidations.isNotEmpty(xssProtectionScriptSrc)) {
	            sb.append("script-src ").append(xssProtectionScriptSrc).append(";");
            }
            if (BasicValidations.isNotEmpty(xssProtectionStyleSrc)) {
	            sb.append("style-src ").append(xssProtectionStyleSrc).append(";");
            }
            if (BasicValidations.isNotEmpty(xssProtectionObjectSrc)) {
	            sb.append("object-src ").append(xssProtectionObjectSrc).append(";");
            }
			// reflected-xss is always appended, so the header is sent even when no source param is
			// set.
			sb.append("reflected-xss ").append(xssProtectionBlock ? "block" : "filter");
            httpResponse.setHeader("Content-Security-Policy", sb.toString());
            // The value is 1; mode=block when blocking is on, else just 1.
            httpResponse.setHeader("X-XSS-Protection","1" + (xssProtectionBlock ? "; mode=block" : ""));

            // The mimeguess flag, read with a default of true when XSS protection is on, adds the
            // nosniff header.
            if (xssProtectionGuessMime) {
				httpResponse.setHeader("X-Content-Type-Options","nosniff");
			}

		}

		if (fakeServerInfoEnabled) {
			// Both headers get the same text and replace any value set earlier on this response.
			httpResponse.setHeader("Server", fakeServerInfoText != null ? fakeServerInfoText : "AUDITED SYSTEM. ATTACKS WILL BE PURSUED");
			httpResponse.setHeader("X-Powered-By", fakeServerInfoText != null ? fakeServerInfoText : "AUDITED SYSTEM. ATTACKS WILL BE PURSUED");
		}

        // Only the request handed down the chain is wrapped; the checks above used the raw
        // request. The flag is set only inside the XSS block of init, so wrapping stays off unless
        // xssprotection-enabled is on.
        if (xssProtectionSimpleFilterEnabled) {
            // Wrap the request so its parameters go through the simple XSS filter
            request = new SimpleXssRequestWrapper((HttpServletRequest) request);
        }

        // Continue with chain
        chain.doFilter(request, response);
    }


    /**
     * Take action when some condition is detected on current request. Right now it allows blocking the request.
     *
     * @param httpRequest Current HTTP request
     * @param httpResponse Servlet response to block
     * @param chain Current chain
     * @param blockRequest true to block response (403/forbidden...)
     * @param message Message sent with the error
     * @throws IOException on socket errors
     */
    private void takeAction(HttpServletRequest httpRequest, HttpServletResponse httpResponse, FilterChain chain, boolean blockRequest,
                            String message) throws IOException {
        // The message is not logged here; it reaches the client through sendError, and the log
        // line only records that a condition was detected. Every call in doFilter passes
        // blockRequest as true.
        _log.warn(".takeAction() Detected " + (blockRequest ? "block" : "warn") + " condition on request");
        if (blockRequest) {
            // sendError commits the response, so the caller must return without calling
            // chain.doFilter or writing more output.
            httpResponse.sendError(HttpServletResponse.SC_FORBIDDEN, "SecurityChecksFilter: " + message);
        }
    }


    /**
     * Sets the flags, patterns, sets and texts back to their declared defaults, which turns every
     * check off until init runs again.
     */
    public void destroy() {
        ctxName = null;
        filterOid = null;

        reqThrottleEnabled = false;
        reqThrottleHits = 5;
        reqThrottlePeriod = 10; // in sec.

        clickjackingProtectionEnabled = false;
        clickjackingGlobal = true;
        requireHttpsEnabled = false;
        secureCookiesHttpOnlyPattern = null;
        secureCookiesSecurePattern = null;
        secureCookiesEnabled = false;

        filterUserAgentEnabled = false;
        filterUserAgentDeviceTypePolicy = true;
        filterUserAgentDeviceTypeExceptions = null;
        filterUserAgentOpSystemPolicy = true;
        filterUserAgentOpSystemExceptions = null;
        filterUserAgentBrandVersions = null;  // Integer vers[2] (minVer, maxVer) indexed by String brand

        filterSessionSameOriginEnabled = false;

        noCacheEnabled = false;

        xssProtectionEnabled = false;
        xssProtectionBlock = false;
        xssProtectionGuessMime = false;
        xssProtectionSimpleFilterEnabled = false;
        xssProtectionConnectSrc = null;
        xssProtectionDefaultSrc = null;
        xssProtectionScriptSrc = null;
		xssProtectionStyleSrc = null;
		xssProtectionImgSrc = null;
		xssProtectionObjectSrc = null;

        fakeServerInfoEnabled = false;
        fakeServerInfoText = null;

        filterMethodsEnabled = false;
        filterMethodsPolicy = true;
        filterMethodsExceptions = null;

        timeAvailabilityEnabled = false;
        timeAvailabilityGlobalHours = null;  // Byte's / one int for each enabled allowed hour (0 to 23)

        filterIPsEnabled = false;
        filterIPsPolicy = true;
        filterIPsExceptions = null;

        dynamicIPblockEnabled = false;
    }


    /**
     * Dumps the configuration for the debug and info log lines of init; sets, maps and patterns
     * print through their own toString.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append(CLSNAME);
        sb.append("{ctxName='").append(ctxName).append('\'');
        sb.append(", filterOid='").append(filterOid).append('\'');

        sb.append(", reqThrottleEnabled=").append(reqThrottleEnabled);
        sb.append(", reqThrottleHits=").append(reqThrottleHits);
        sb.append(", reqThrottlePeriod=").append(reqThrottlePeriod);

        sb.append(", clickjackingProtectionEnabled=").append(clickjackingProtectionEnabled);
        sb.append(", clickjackingGlobal=").append(clickjackingGlobal);
        sb.append(", requireHttpsEnabled=").append(requireHttpsEnabled);
        sb.append(", requireHttpsStrictAge=").append(requireHttpsStrictAge);
        sb.append(", secureCookiesEnabled=").append(secureCookiesEnabled);
        sb.append(", secureCookiesHttpOnlyPattern=").append(secureCookiesHttpOnlyPattern);
        sb.append(", secureCookiesSecurePattern=").append(secureCookiesSecurePattern);
        sb.append(", filterUserAgentEnabled=").append(filterUserAgentEnabled);
        sb.append(", filterUserAgentDeviceTypePolicy=").append(filterUserAgentDeviceTypePolicy);
        sb.append(", filterUserAgentDeviceTypeExceptions=").append(filterUserAgentDeviceTypeExceptions);
        sb.append(", filterUserAgentOpSystemPolicy=").append(filterUserAgentOpSystemPolicy);
        sb.append(", filterUserAgentOpSystemExceptions=").append(filterUserAgentOpSystemExceptions);
        sb.append(", filterUserAgentBrandVersions=").append(filterUserAgentBrandVersions);
        sb.append(", filterSessionSameOriginEnabled=").append(filterSessionSameOriginEnabled);
        sb.append(", noCacheEnabled=").append(noCacheEnabled);

        sb.append(", filterMethodsEnabled=").append(filterMethodsEnabled);
        sb.append(", filterMethodsPolicy=").append(filterMethodsPolicy);
        sb.append(", filterMethodsExceptions=").append(filterMethodsExceptions);

        sb.append(", timeAvailabilityEnabled=").append(timeAvailabilityEnabled);
        sb.append(", timeAvailabilityGlobalHours=").append(timeAvailabilityGlobalHours);

        sb.append(", filterIPsEnabled=").append(filterIPsEnabled);
        sb.append(", filterIPsPolicy=").append(filterIPsPolicy);
        sb.append(", filterIPsExceptions=").append(filterIPsExceptions);

        sb.append(", dynamicIPblockEnabled=").append(dynamicIPblockEnabled);

		sb.append(", xssProtectionEnabled=").append(xssProtectionEnabled);
		sb.append(", xssProtectionBlock=").append(xssProtectionBlock);
		sb.append(", xssProtectionGuessMime=").append(xssProtectionGuessMime);
		sb.append(", xssProtectionSimpleFilterEnabled=").append(xssProtectionSimpleFilterEnabled);
		sb.append(", xssProtectionConnectSrc='").append(xssProtectionConnectSrc).append('\'');
		sb.append(", xssProtectionDefaultSrc='").append(xssProtectionDefaultSrc).append('\'');
		sb.append(", xssProtectionScriptSrc='").append(xssProtectionScriptSrc).append('\'');
		sb.append(", xssProtectionStyleSrc='").append(xssProtectionStyleSrc).append('\'');
		sb.append(", xssProtectionImgSrc='").append(xssProtectionImgSrc).append('\'');
		sb.append(", xssProtectionObjectSrc='").append(xssProtectionObjectSrc).append('\'');

        sb.append(", fakeServerInfoEnabled=").append(fakeServerInfoEnabled);
        sb.append(", fakeServerInfoText='").append(fakeServerInfoText).append('\'');

        sb.append('}');
        return sb.toString();
    }

}
