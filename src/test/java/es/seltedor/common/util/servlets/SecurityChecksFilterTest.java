/*
 * Tests SecurityChecksFilter in two ways. Some tests go through WebAppTestServer, where the filter
 * is set up from web.xml. Those check the response headers, the escaping of request parameters,
 * the session cookie and the rejected PUT method. The other tests build a filter from init
 * parameters given as name-value pairs and run mock GET requests through it. They check IP rules,
 * the dynamic IP list, per-session throttling and allowed hours, reading 403 as blocked and 200 as
 * passed.
 */
package es.seltedor.common.util.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.WebAppTestServer;

import java.net.HttpURLConnection;
import java.util.Calendar;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * SecurityChecksFilter: the headers of a good request and the blocked method in Jetty (web.xml); the IP,
 * request rate and hour rules on mock requests.
 */
public class SecurityChecksFilterTest extends ContextTestSupport {

  @Test
  public void goodRequestGetsTheSecurityHeaders() throws Exception {
    // The first request opens a session. Sending its cookie with the second request makes that
    // request belong to an existing session.
    HttpURLConnection first = WebAppTestServer.open("GET", "/index.jsp", null);
    assertEquals(200, first.getResponseCode());
    // The nombre parameter carries URL-encoded markup, and the page echoes it back in its body.
    HttpURLConnection c = WebAppTestServer.open("GET", "/index.jsp?nombre=%3Cb%3EAna%3C/b%3E",
        WebAppTestServer.sessionCookie(first));
    assertEquals(200, c.getResponseCode());
    assertEquals("SAMEORIGIN", c.getHeaderField("X-Frame-Options"));
    assertEquals("no-cache, no-store, must-revalidate", c.getHeaderField("Cache-Control"));
    assertEquals("no-cache", c.getHeaderField("Pragma"));
    // The cookie header returned on this response must carry the Secure attribute.
    assertTrue(c.getHeaderField("Set-Cookie"), c.getHeaderField("Set-Cookie").contains("Secure"));
    assertEquals("1; mode=block", c.getHeaderField("X-XSS-Protection"));
    assertEquals("nosniff", c.getHeaderField("X-Content-Type-Options"));
    assertEquals("AUDITED SYSTEM. ATTACKS WILL BE PURSUED", c.getHeaderField("Server"));
    // the simple XSS filter escapes the markup of the parameters
    assertTrue(WebAppTestServer.body(c).contains("Bienvenido, &lt;b&gt;Ana&lt;/b&gt;"));
  }

  @Test
  public void invalidatedSessionIdIsNotSentBack() throws Exception {
    String dead = WebAppTestServer.sessionCookie(WebAppTestServer.open("GET", "/index.jsp", null));
    // The session is invalidated on the server before the next request reuses its id.
    WebAppTestServer.session(dead).invalidate();
    HttpURLConnection c = WebAppTestServer.open("GET", "/index.jsp", dead);
    assertEquals(200, c.getResponseCode());
    String cookies = c.getHeaderFields().get("Set-Cookie").toString();
    // The dead id must not come back in Set-Cookie. The trailing semicolon keeps the check from
    // matching only the start of a different, longer id.
    assertFalse(cookies, cookies.contains("JSESSIONID=" + dead + ";"));
  }

  @Test
  public void cookieOfTheHttpOnlyPatternIsSentBackHttpOnly() throws Exception {
    // Both patterns name JSESSIONID, so the incoming cookie is sent back with Path=/, Secure and
    // HttpOnly.
    SecurityChecksFilter filter = filter("securecookies-enabled", "true", "securecookies-httponly-pattern", "JSESSIONID",
        "securecookies-secure-pattern", "JSESSIONID");
    MockHttpServletRequest request = new MockHttpServletRequest("GET", "/index.jsp");
    request.setCookies(new Cookie("JSESSIONID", "abc"));
    MockHttpServletResponse response = new MockHttpServletResponse();
    filter.doFilter(request, response, new MockFilterChain());
    assertEquals("JSESSIONID=abc; Path=/; Secure; HttpOnly", response.getHeader("Set-Cookie"));
  }

  @Test
  public void blockedMethodIsForbidden() throws Exception {
    // The configuration in web.xml blocks PUT, so the server answers 403.
    assertEquals(403, WebAppTestServer.open("PUT", "/index.jsp", null).getResponseCode());
  }

  @Test
  public void blockedIpIsForbidden() throws Exception {
    // With the allow policy, addresses matching the exception regex are refused and all others
    // pass. The doubled backslashes are Java escapes, so the regex receives \. and \d.
    SecurityChecksFilter filter = filter("filterips-enabled", "true", "filterips-policy", "allow",
        "filterips-exceptions", "10\\.0\\.0\\.\\d+");
    assertEquals(403, doFilter(filter, "10.0.0.7", new MockHttpSession()));
    assertEquals(200, doFilter(filter, "192.168.1.2", new MockHttpSession()));
  }

  @Test
  public void ipOfTheDynamicBlacklistIsForbidden() throws Exception {
    SecurityChecksFilter filter = filter("dynamicipblock-enabled", "true");
    MockHttpSession session = new MockHttpSession();
    session.getServletContext().setAttribute("SecurityChecksFilter_IPBlacklist", "10\\.0\\.0\\.7");
    assertEquals(403, doFilter(filter, "10.0.0.7", session));
    assertEquals(200, doFilter(filter, "10.0.0.8", session));
  }

  @Test
  public void tooManyHitsInThePeriodAreForbidden() throws Exception {
    SecurityChecksFilter filter = filter("requestthrottle-enabled", "true", "requestthrottle-reqThrottleHits", "5",
        "requestthrottle-reqThrottlePeriod", "60");
    MockHttpSession session = new MockHttpSession();
    // The limit is 5 hits per 60-second period for a session. One request plus five more make six
    // in the same session, and the last is refused.
    assertEquals(200, doFilter(filter, "127.0.0.1", session));
    int status = 200;
    for (int i = 0; i < 5; i++) {
      status = doFilter(filter, "127.0.0.1", session);
    }
    assertEquals(403, status);
    // another session is not throttled
    assertEquals(200, doFilter(filter, "127.0.0.1", new MockHttpSession()));
  }

  @Test
  public void outsideTheAllowedHoursIsForbidden() throws Exception {
    // The current hour and the hour twelve away never coincide; for example, hour 15 gives 3.
    // Allowing only the other hour refuses the request, while allowing both lets it pass.
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    int other = (hour + 12) % 24;
    assertEquals(403, doFilter(filter("timeavailability-enabled", "true", "timeavailability-globalhours", "" + other),
        "127.0.0.1", new MockHttpSession()));
    assertEquals(200, doFilter(filter("timeavailability-enabled", "true", "timeavailability-globalhours",
        other + "," + hour), "127.0.0.1", new MockHttpSession()));
  }

  /**
   * Reads params as name-value pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
   * last name. init then applies the parameters to a new filter.
   */
  private static SecurityChecksFilter filter(String... params) {
    MockFilterConfig config = new MockFilterConfig("SecurityChecksFilter");
    for (int i = 0; i < params.length; i += 2) {
      config.addInitParameter(params[i], params[i + 1]);
    }
    SecurityChecksFilter filter = new SecurityChecksFilter();
    filter.init(config);
    return filter;
  }

  /**
   * Runs one GET for /index.jsp from the given address in the given session.
   * MockHttpServletResponse starts at status 200, so a request the filter lets through returns
   * 200.
   */
  private static int doFilter(SecurityChecksFilter filter, String ip, MockHttpSession session) throws Exception {
    MockHttpServletRequest request = new MockHttpServletRequest("GET", "/index.jsp");
    request.setRemoteAddr(ip);
    request.setSession(session);
    MockHttpServletResponse response = new MockHttpServletResponse();
    filter.doFilter(request, response, new MockFilterChain());
    return response.getStatus();
  }
}
