/*
 * Drives the upload servlet over HTTP in the embedded web server. A session is first opened by
 * fetching index.jsp, and a multipart POST with text files is then sent with that session's
 * cookie. With the session attribute Identificador set, each file is stored through
 * ServiceDocumentFile and described by one object of the JSON array answered; without it the
 * answer is 403. The boundary named in the Content-Type header must match the one post writes into
 * the body.
 */
package es.seltedor.merlin.licitacion.commons.servlets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import es.seltedor.ContextTestSupport;
import es.seltedor.WebAppTestServer;
import es.seltedor.merlin.licitacion.commons.business.entities.documentfile.DocumentFile;
import es.seltedor.merlin.licitacion.commons.services.documentfile.ServiceDocumentFile;

import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Upload of files by the applets: a multipart POST to DocumentFileAppletUploadServlet in Jetty (web.xml).
 */
public class DocumentFileAppletUploadServletTest extends ContextTestSupport {

  /**
   * The correlation id in the query is echoed back in each answer as documentFileCorrelationId.
   */
  private static final String URL = "/DocumentFileAppletUploadServlet?appletUploadCorrelationId=envio-1";

  @Autowired
  private ServiceDocumentFile servicioDocumentFiles;

  @Test
  public void storesEachFileAndAnswersTheJsonArray() throws Exception {
    String sessionId = newSession();
    HttpSession session = WebAppTestServer.session(sessionId);
    // Identificador is set on the server-side session before posting; the value is the session's
    // own id.
    session.setAttribute("Identificador", session.getId());

    HttpURLConnection c = post(sessionId, "oferta.txt", "Oferta economica: 1000 euros", "anexo.txt", "Anexo");
    assertEquals(200, c.getResponseCode());
    JSONArray answer = JSONArray.fromObject(WebAppTestServer.body(c));
    assertEquals(2, answer.size());
    JSONObject first = answer.getJSONObject(0);
    assertEquals("OK", first.getString("documentFileStatus"));
    assertEquals("oferta.txt", first.getString("documentFileName"));
    assertEquals("envio-1", first.getString("documentFileCorrelationId"));
    // "Oferta economica: 1000 euros" is 28 ASCII characters, so 28 UTF-8 bytes.
    assertEquals("28 bytes", first.getString("documentFileLength"));
    assertEquals("OK", answer.getJSONObject(1).getString("documentFileStatus"));

    // The oid comes back as a string and is parsed to load the stored file, whose bytes must match
    // what was posted.
    DocumentFile stored = servicioDocumentFiles.loadFile(Long.valueOf(first.getString("documentFileOid")));
    assertArrayEquals("Oferta economica: 1000 euros".getBytes("UTF-8"), stored.getContents());
    // The hash and MIME type in the answer are the ones stored with the file.
    assertEquals(first.getString("documentFileHash"), stored.getHash());
    assertEquals(first.getString("documentFileMimeType"), stored.getMimeType());
  }

  @Test
  public void sessionWithoutIdentificadorIsForbidden() throws Exception {
    // Without Identificador on the session the upload is refused with 403.
    HttpURLConnection c = post(newSession(), "oferta.txt", "Oferta", "anexo.txt", "Anexo");
    assertEquals(403, c.getResponseCode());
  }

  private static String newSession() throws Exception {
    // Any request to index.jsp makes the server create a session; its cookie is returned, and that
    // session has no attributes yet.
    HttpURLConnection c = WebAppTestServer.open("GET", "/index.jsp", null);
    assertEquals(200, c.getResponseCode());
    return WebAppTestServer.sessionCookie(c);
  }

  /** multipart/form-data with two files (name, text, name, text) */
  private static HttpURLConnection post(String sessionId, String... files) throws Exception {
    // The session cookie ties the POST to the session prepared by the caller.
    HttpURLConnection c = WebAppTestServer.open("POST", URL, sessionId);
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "multipart/form-data; boundary=LIMITE");
    StringBuilder body = new StringBuilder();
    // files alternates name and contents, so its length must be even; the loop steps by 2 and
    // names the parts fichero0, fichero1 and so on.
    for (int i = 0; i < files.length; i += 2) {
      body.append("--LIMITE\r\nContent-Disposition: form-data; name=\"fichero").append(i / 2)
          .append("\"; filename=\"").append(files[i]).append("\"\r\nContent-Type: text/plain\r\n\r\n")
          .append(files[i + 1]).append("\r\n");
    }
    // The boundary followed by "--" closes the multipart body.
    body.append("--LIMITE--\r\n");
    OutputStream out = c.getOutputStream();
    out.write(body.toString().getBytes("UTF-8"));
    // Closing the stream completes the request body before the caller reads the response code.
    out.close();
    return c;
  }
}
