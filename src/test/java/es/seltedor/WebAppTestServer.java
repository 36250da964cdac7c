package es.seltedor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.IOUtils;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.springframework.mock.web.MockFilterConfig;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The web application of src/main/webapp (its web.xml, JSP page and tags) in an embedded Jetty on a free port of
 * 127.0.0.1, as <code>mvn jetty:run</code> serves it; started once for the test JVM and stopped at its end. The
 * classes come from the test class path. Also reads a filter's init-params from the same web.xml.
 */
public final class WebAppTestServer {

  private static final String WEBAPP = "src/main/webapp";

  private static Server server = null;
  private static WebAppContext webapp = null;

  private WebAppTestServer() {
  }

  public static synchronized void start() throws Exception {
    if (server == null) {
      Server s = new Server(new InetSocketAddress("127.0.0.1", 0));
      WebAppContext ctx = new WebAppContext(WEBAPP, "/");
      ctx.setParentLoaderPriority(true);
      ctx.setThrowUnavailableOnStartupException(true);
      // JSP pages through apache-jsp, as the Jetty plugin sets it up
      ctx.setAttribute("org.eclipse.jetty.containerInitializers",
          Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
      ctx.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
      ctx.addBean(new ServletContainerInitializersStarter(ctx), true);
      s.setHandler(ctx);
      s.setStopAtShutdown(true);
      s.start();
      server = s;
      webapp = ctx;
    }
  }

  /**
   * A request to the webapp, with the session of the given JSESSIONID (or none).
   */
  public static HttpURLConnection open(String method, String path, String sessionCookie) throws Exception {
    start();
    int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
    c.setRequestMethod(method);
    c.setInstanceFollowRedirects(false);
    if (sessionCookie != null) {
      c.setRequestProperty("Cookie", "JSESSIONID=" + sessionCookie);
    }
    return c;
  }

  public static String body(HttpURLConnection c) throws IOException {
    InputStream in = (c.getResponseCode() < 400) ? c.getInputStream() : c.getErrorStream();
    return (in != null) ? IOUtils.toString(in, "UTF-8") : "";
  }

  /**
   * The JSESSIONID the response sets, or null.
   */
  public static String sessionCookie(HttpURLConnection c) {
    List<String> cookies = c.getHeaderFields().get("Set-Cookie");
    for (String cookie : (cookies != null) ? cookies : Collections.<String>emptyList()) {
      if (cookie.startsWith("JSESSIONID=")) {
        return cookie.substring("JSESSIONID=".length()).split(";")[0];
      }
    }
    return null;
  }

  /**
   * The server's session of a JSESSIONID, or null when it is gone.
   */
  public static HttpSession session(String sessionCookie) {
    SessionHandler sessions = webapp.getSessionHandler();
    return sessions.getSession(sessions.getSessionIdManager().getId(sessionCookie));
  }

  /**
   * A filter configuration with the init-params of the filter in web.xml.
   */
  public static MockFilterConfig filterConfig(String filterName) throws Exception {
    MockFilterConfig config = new MockFilterConfig(filterName);
    NodeList filters = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new File(WEBAPP, "WEB-INF/web.xml")).getElementsByTagName("filter");
    for (int i = 0; i < filters.getLength(); i++) {
      Element filter = (Element) filters.item(i);
      if (filterName.equals(text(filter, "filter-name"))) {
        NodeList params = filter.getElementsByTagName("init-param");
        for (int j = 0; j < params.getLength(); j++) {
          Element param = (Element) params.item(j);
          config.addInitParameter(text(param, "param-name"), text(param, "param-value"));
        }
      }
    }
    return config;
  }

  private static String text(Element parent, String tag) {
    return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
  }
}
