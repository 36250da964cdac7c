/*
 * Creates the filter afresh for each test and initializes it with its init-params from web.xml,
 * then runs it on mock GET requests for host entidad1.localhost, port 8080. The checks cover the
 * clId parameter becoming the request's client id, the host name giving entity "1" on both request
 * and session, an unmapped host giving no entity, and an excluded URL reaching the chain with no
 * attribute set.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import es.seltedor.ContextTestSupport;
import es.seltedor.WebAppTestServer;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * MulticlientServletFilter with its init-params of web.xml: client id of the request and entity by the host name
 * (DNS_n / ENTIDAD_DNS_n of propiedades.properties); the excluded URLs pass untouched.
 */
public class MulticlientServletFilterTest extends ContextTestSupport {

  @Test
  public void clientAndEntityFromTheRequestAndItsHostName() throws Exception {
    MockHttpServletRequest request = request("/index.jsp");
    request.setParameter("clId", "cliente1");
    // MockFilterChain records the request it is passed, so the chain is reached.
    filter().doFilter(request, new MockHttpServletResponse(), new MockFilterChain());
    assertEquals("cliente1", request.getAttribute(Constantes.ATTRIBUTE_MULTICLIENTID));
    assertEquals("1", request.getAttribute(Constantes.ATTRIBUTE_ENTIDAD_ID));
    // The entity id is also kept on the session, which request creates beforehand.
    assertEquals("1", request.getSession().getAttribute(Constantes.ATTRIBUTE_ENTIDAD_ID));
  }

  @Test
  public void otherHostHasNoEntity() throws Exception {
    MockHttpServletRequest request = request("/index.jsp");
    // Changing the host to localhost leaves the entity lookup with no match.
    request.setServerName("localhost");
    filter().doFilter(request, new MockHttpServletResponse(), new MockFilterChain());
    assertNull(request.getAttribute(Constantes.ATTRIBUTE_ENTIDAD_ID));
  }

  @Test
  public void excludedUrlPassesUntouched() throws Exception {
    MockHttpServletRequest request = request("/css/estilos.css");
    request.setParameter("clId", "cliente1");
    MockFilterChain chain = new MockFilterChain();
    filter().doFilter(request, new MockHttpServletResponse(), chain);
    // The request passed on is the very same object, not a wrapper.
    assertEquals(request, chain.getRequest());
    assertNull(request.getAttribute(Constantes.ATTRIBUTE_MULTICLIENTID));
    assertNull(request.getAttribute(Constantes.ATTRIBUTE_ENTIDAD_ID));
  }

  private static MulticlientServletFilter filter() throws Exception {
    MulticlientServletFilter filter = new MulticlientServletFilter();
    // filterConfig reads the filter's init-params from web.xml, so the excluded URLs and settings
    // are those of the web application.
    filter.init(WebAppTestServer.filterConfig("MulticlientServletFilter"));
    return filter;
  }

  private static MockHttpServletRequest request(String uri) {
    MockHttpServletRequest request = new MockHttpServletRequest("GET", uri);
    request.setServerName("entidad1.localhost");
    request.setServerPort(8080);
    // Creates the session up front so the filter has one to store the entity id on.
    request.getSession(true);
    return request;
  }
}
