/*
 * Accepts file uploads over GET or POST and stores each file part as a DocumentFile through the
 * Spring bean fetched via ApplicationContextProvider. doProcess first rejects any session whose
 * "Identificador" attribute does not equal its own id. It then parses the multipart body and fills
 * one DocumentFile per file part, tied to the session and kept for one day. saveFile sorts each
 * file into a success or failure list, and sendOk writes both lists as one JSON array with a
 * per-file status. A request that is not multipart gets an empty array.
 */
package es.seltedor.merlin.licitacion.commons.servlets;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.io.IOOperations;
import es.seltedor.common.util.io.MimeTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.documentfile.DocumentFile;
import es.seltedor.merlin.licitacion.commons.services.documentfile.ServiceDocumentFile;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.log4j.Logger;

/**
 * Servlet for file uploads from applets. <br/>
 * Uploaded files are stored as DocumentFile objects grouped by the
 * "appletUploadCorrelationId" request parameter (defaults to a random UUID).
 */
public class DocumentFileAppletUploadServlet extends HttpServlet {

    /**
     * Static and shared by every request this servlet handles.
     */
    private static Logger _log = Logger.getLogger(DocumentFileAppletUploadServlet.class);


    @Override
    protected void doGet(HttpServletRequest request,
                         HttpServletResponse response) throws ServletException,
                                                               IOException {

        // GET and POST are handled identically, so both can carry an upload.
        doProcess(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request,
                          HttpServletResponse response) throws ServletException,
                                                               IOException {

        doProcess(request, response);

    }

    /**
     * Returns after sending an error for a bad session or an unparsable body; otherwise always
     * answers 200 with per-file results.
     */
    protected void doProcess(HttpServletRequest request,
                             HttpServletResponse response) throws ServletException,
                                                                  IOException {

        if (_log.isInfoEnabled())
            _log.info(".doProcess() BEGIN");

        // getSession(true) creates a session if there is none, but a new session lacks
        // "Identificador", so it fails the check below.
        HttpSession session = request.getSession(true);

        // Only a session whose id was stored earlier under "Identificador" may upload. Otherwise
        // the session is dropped and a 403 is sent with no body.
        if (!session.getId().equals(session.getAttribute("Identificador"))) {
            session.invalidate();
            sendError(request,
                      response,
                      HttpServletResponse.SC_FORBIDDEN,
                      "Intentado acceso no permitido desde " +
                              request.getRemoteAddr(), null);
            return;
        }

        // Generated once per request, so all files of one request share the same correlation id
        // when the client gives none.
        String correlationId = UUID.randomUUID().toString();

        List<DocumentFile> lstOk = new ArrayList<DocumentFile>();
        List<DocumentFile> lstKo = new ArrayList<DocumentFile>();

        // When present, this client-supplied value replaces the generated id for every file in the
        // request.
        String givenCorrelationId = request.getParameter("appletUploadCorrelationId");


        // check that we have a file upload request
        try {
            // For a non-multipart request the loop is skipped and sendOk writes an empty JSON
            // array "[]" with status 200.
            boolean isMultipart = ServletFileUpload.isMultipartContent(request);
            if (isMultipart) {

                // The disk-backed factory may spill large parts to temporary files, but
                // fileItem.get() below still loads each whole part into a byte array.
                FileItemFactory factory = new DiskFileItemFactory();
                ServletFileUpload servletFileUpload = new ServletFileUpload((factory));

                // Parsing happens before any file is saved, so a FileUploadException here means
                // nothing has been stored yet.
                List fileItemsList = servletFileUpload.parseRequest(request);

                Iterator it = fileItemsList.iterator();
                while (it.hasNext()) {
                    FileItem fileItem = (FileItem) it.next();
                    // Plain form fields are ignored; only file parts become DocumentFile records.
                    if (!fileItem.isFormField()) {

                        String fieldName = fileItem.getFieldName();
                        Long fileSize = fileItem.getSize();
                        String fileName = fileItem.getName();
                        String contentType = fileItem.getContentType();
                        byte[] fileContents = fileItem.get();

                        DocumentFile vo = new DocumentFile();
                        // A null part name leaves the file name unset instead of storing null
                        // explicitly.
                        if (fileName!=null) vo.setFileName(fileName);
                        vo.setMimeType(MimeTypes.guessMimeType(contentType, fileName, fileContents));
                        vo.setCorrelationId(givenCorrelationId!=null ? givenCorrelationId : correlationId);
                        vo.setSize(fileSize);
                        vo.setContents(fileContents);
                        // The form field name is kept as the description, and saveFile passes it
                        // to the service as such.
                        vo.setDescription(fieldName);

                        // Relacionamos con la sesión y se retiene hasta un día desde hoy
                        vo.setSessionId(session.getId());
                        // Retention is the current time plus one calendar day. For example, an
                        // upload at 10:00 is retained until 10:00 the next day.
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.add(Calendar.DATE, 1);
                        vo.setRetentionDate(DateOperations.toDate(tomorrow));

                        // saveFile catches its own failures, so one file that cannot be stored
                        // does not stop the remaining parts.
                        saveFile(vo, lstOk, lstKo);

                    }
                }

            }
        } catch (FileUploadException e) {
            // On a parse failure the client gets a bare 500; the message and exception go only to
            // the log.
            sendError(request, response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No se han podido recuperar los ficheros de la petici\u00f3n", e);
            return;
        }

        // Status 200 is sent even when every file failed, so clients must read documentFileStatus
        // on each entry.
        sendOk(request, response, lstOk, lstKo);

        if (_log.isInfoEnabled())
            _log.info(".doProcess() END");

    }

    /**
     * Writes successful entries first and failed ones after, each with the same fields plus an
     * "OK" or "KO" status. The returned true is not used by doProcess.
     */
    private boolean sendOk(HttpServletRequest request,
                           HttpServletResponse response,
                           List<DocumentFile> lstOk,
                           List<DocumentFile> lstKo) throws IOException {

        response.setStatus(HttpServletResponse.SC_OK);
        // The body is a JSON array, sent with a JavaScript content type.
        response.setContentType("text/javascript");

        JSONArray jsonArray = new JSONArray();

        for (DocumentFile documentFile : lstOk) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("documentFileOid", BasicTypesOperations.safeToString(documentFile.getOid(), ""));
            jsonObject.put("documentFileName",
                           documentFile.getFileName());
            jsonObject.put("documentFileCorrelationId",
                           documentFile.getCorrelationId());
            jsonObject.put("documentFileHash",
                           documentFile.getHash());
            // The size is sent as text from getTextoTamanoFichero, not as a number of bytes.
            jsonObject.put("documentFileLength",
                           getTextoTamanoFichero(documentFile.getSize()));
            jsonObject.put("documentFileMimeType",
                           documentFile.getMimeType());
            jsonObject.put("documentFileStatus", "OK");
            jsonArray.add(jsonObject);
        }
        for (DocumentFile documentFile : lstKo) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("documentFileOid", BasicTypesOperations.safeToString(documentFile.getOid(), ""));
            jsonObject.put("documentFileName",
                           documentFile.getFileName());
            jsonObject.put("documentFileCorrelationId",
                           documentFile.getCorrelationId());
            jsonObject.put("documentFileHash",
                           documentFile.getHash());
            jsonObject.put("documentFileLength",
                           getTextoTamanoFichero(documentFile.getSize()));
            jsonObject.put("documentFileMimeType",
                           documentFile.getMimeType());
            jsonObject.put("documentFileStatus", "KO");
            jsonArray.add(jsonObject);
        }

        String result = jsonArray.toString();
        // The full JSON is built into this debug message without a level check, so the string is
        // created on every call.
        _log.debug(".sendOk() END writing... " + result);
        response.getWriter().println(result);

        return true;
    }

    /**
     * Looks up the document service for each file and uploads the file's fields. It counts as
     * success only when the service returns an object with a non-null oid, and adds the object to
     * exactly one of the two lists.
     */
    private boolean saveFile(DocumentFile vo,
                             List<DocumentFile> lstOk,
                             List<DocumentFile> lstKo) {

        // Starts as the submitted object so the warning below can name the document when the
        // lookup or the upload throws before po is reassigned.
        @SuppressWarnings({ "unused", "UnusedAssignment" })
        DocumentFile po = vo;
        boolean ok = false;

        try {

            ServiceDocumentFile service = (ServiceDocumentFile) ApplicationContextProvider.getApplicationContext()
                                                                                           .getBean("servicioDocumentFiles");

            po = service.uploadFile(vo.getFileName(),
                                    vo.getDescription(),
                                    vo.getContents(),
                                    vo.getMimeType(),
                                    vo.getSignature(),
                                    vo.getCorrelationId());
            // A returned object without an oid is treated as a failure, the same as a thrown
            // exception.
            ok = po != null && po.getOid() != null;

        } catch (Exception e) {
            _log.warn(".saveFile() No se ha podido guardar el documento " + po, e);
        }

        // If the service returned null, the submitted object is reported instead, so the failed
        // entry still carries its name and correlation id.
        if (po == null)
            po = vo;

        // Free heavy unneeded info
        po.freeHeavyFields();

        if (ok)
            lstOk.add(po);
        else
            lstKo.add(po);

        return ok;
    }

    /**
     * Logs the code, message and session id, then sends only the status code; the message never
     * reaches the client.
     */
    private void sendError(HttpServletRequest request,
                           HttpServletResponse response,
                           int errorCode,
                           String errorMessage,
                           Exception e) {
        // After doProcess invalidates the session, this call creates a new one, so the id logged
        // on the 403 path is the new session's.
        HttpSession s = request.getSession();
        String sessionId = s != null ? s.getId() : "null";
        _log.error(".sendError( [" + errorCode + "] " + errorMessage + ") to session " + sessionId, e);

        // An IOException from sendError, for example on an already committed response, is logged
        // and not rethrown.
        try { response.sendError(errorCode); } catch (IOException e1) { _log.warn(".sendError() IO Exception ", e1);}
    }

    @SuppressWarnings({ "UnusedDeclaration", "unused" })
    private byte[] leerInputStream(HttpServletRequest request) throws IOException {
        byte[] result = IOOperations.toByteArray(request.getInputStream());
        if (result == null || result.length != request.getContentLength()) {
            _log.warn(".leerInputStream() No coinciden la longitud esperada y le\u00edda (contentLength=" + request.getContentLength() + ", leidos=" + (result !=
                                                                                                                                                    null ? result.length : "0") + ")");
        }
        return result;
    }

    /**
     * Uses integer division, so sizes are truncated to whole kilobytes. For example, 2047 bytes
     * gives "1 Kb", and anything under 1024 gives the byte count, such as "1023 bytes" or "0
     * bytes".
     */
    private String getTextoTamanoFichero(long fileSize) {

        long fileSizeKb = fileSize / (1024);
        String fileSizeKbStr = fileSizeKb + " Kb";
        if (fileSizeKb == 0) {
            fileSizeKbStr = fileSize + " bytes";
        }
        return fileSizeKbStr;
    }

}
