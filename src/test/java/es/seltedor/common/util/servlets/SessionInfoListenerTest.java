/*
 * Logs in three sessions through the test web server: two share one NIF and CIF, and one has
 * another NIF under the same CIF. The test then calls SessionInfoListener from the newest session.
 * It expects one older live session with the same pair to be counted, only that session to be
 * destroyed, and a count of zero afterwards.
 */
package es.seltedor.common.util.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import es.seltedor.ContextTestSupport;
import es.seltedor.WebAppTestServer;

import java.net.HttpURLConnection;

import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * SessionInfoListener (web.xml) on the sessions of Jetty: sessions of one NIF and CIF.
 */
public class SessionInfoListenerTest extends ContextTestSupport {

  @Test
  public void olderSessionsOfTheSameNifAndCifAreCountedAndDestroyed() throws Exception {
    // The order matters: older is created before newer, and other differs only in its NIF, so it
    // is neither counted nor destroyed.
    String older = login("11111111H", "B11111111");
    String other = login("22222222J", "B11111111");
    String newer = login("11111111H", "B11111111");
    HttpSession session = WebAppTestServer.session(newer);

    assertEquals(Integer.valueOf(1), SessionInfoListener.contarSesionesAnterioresActivas(session));
    SessionInfoListener.destruirSesionesAntiguas(session);

    assertNull(WebAppTestServer.session(older));
    assertNotNull(WebAppTestServer.session(other));
    assertNotNull(WebAppTestServer.session(newer));
    assertEquals(Integer.valueOf(0), SessionInfoListener.contarSesionesAnterioresActivas(session));
  }

  /** a new session of the webapp, with the NIF and CIF the login stores */
  private static String login(String nif, String cif) throws Exception {
    // Fetching index.jsp creates the session whose id comes back in the cookie; the NIF and CIF
    // attributes are then set directly on the server-side session object.
    HttpURLConnection c = WebAppTestServer.open("GET", "/index.jsp", null);
    assertEquals(200, c.getResponseCode());
    String sessionId = WebAppTestServer.sessionCookie(c);
    HttpSession session = WebAppTestServer.session(sessionId);
    session.setAttribute("dniTarjeta", nif);
    session.setAttribute("cifEmpresa", cif);
    return sessionId;
  }
}
