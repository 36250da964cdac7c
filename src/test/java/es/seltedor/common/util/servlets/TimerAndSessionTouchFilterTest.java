/*
 * Sends requests through the test web server and checks two filters. One logs each request's URI,
 * session id and elapsed time at DEBUG on the TimerFilter logger. The other stores a last-accessed
 * Date on the session on every request.
 */
package es.seltedor.common.util.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.WebAppTestServer;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * TimerFilter and SessionTouchFilter, enabled by web.xml, on requests to Jetty.
 */
public class TimerAndSessionTouchFilterTest extends ContextTestSupport {

  @Test
  public void requestTimeIsLogged() throws Exception {
    final List<String> lines = new ArrayList<String>();
    // An in-memory log4j appender that keeps only the rendered messages, so no layout is needed.
    AppenderSkeleton appender = new AppenderSkeleton() {
      protected void append(LoggingEvent event) {
        lines.add(event.getRenderedMessage());
      }
      public void close() {
      }
      public boolean requiresLayout() {
        return false;
      }
    };
    Logger logger = Logger.getLogger(TimerFilter.class);
    // The old level is saved here and restored in finally, together with removing the appender, so
    // the logger is left as it was even if the request fails.
    Level level = logger.getLevel();
    logger.setLevel(Level.DEBUG);
    logger.addAppender(appender);
    try {
      assertEquals(200, WebAppTestServer.open("GET", "/index.jsp", null).getResponseCode());
    } finally {
      logger.removeAppender(appender);
      logger.setLevel(level);
    }
    assertFalse(lines.isEmpty());
    // The last captured line is taken as the one for this request; it must look like
    // "URI='/index.jsp'; SessionId='abc' processed in 12ms".
    String last = lines.get(lines.size() - 1);
    assertTrue(last, last.matches(".*URI='/index.jsp'; SessionId='.+' processed in \\d+ms"));
  }

  @Test
  public void everyRequestTouchesTheSession() throws Exception {
    HttpURLConnection first = WebAppTestServer.open("GET", "/index.jsp", null);
    assertEquals(200, first.getResponseCode());
    String sessionId = WebAppTestServer.sessionCookie(first);
    Date touched = (Date) WebAppTestServer.session(sessionId).getAttribute("last-accessed");
    // The pause lets the second Date fall strictly after the first; the second request sends the
    // session id, so both requests touch the same session.
    Thread.sleep(20);
    assertEquals(200, WebAppTestServer.open("GET", "/index.jsp", sessionId).getResponseCode());
    Date touchedAgain = (Date) WebAppTestServer.session(sessionId).getAttribute("last-accessed");
    assertTrue(touchedAgain.after(touched));
  }
}
