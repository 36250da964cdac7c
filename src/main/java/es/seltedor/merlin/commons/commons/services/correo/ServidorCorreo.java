/*
 * Sends e-mail through JavaMail over SMTP and, when a MessageQueueDao is set, records messages in
 * a persistent queue. The public overloads pack their arguments into a CorreoVO and call
 * enviarMensaje(CorreoVO). That method fills the template placeholders, then sends directly,
 * queues, or does both, according to the configured queue mode. enviarMensajeEmail does the actual
 * SMTP send, and encolarMensaje stores a MessageQueue row with its attachments read into bytes.
 * enviarMensajeEncolado later reloads a queued row, writes its attachments to temporary files,
 * sends it, and stores the outcome and retry count. The setters supply host, credentials, port,
 * TLS, sender, S/MIME keystore and the "S" flag that gates sending and queueing; they must be
 * called before any send.
 */
package es.seltedor.merlin.commons.commons.services.correo;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.i18n.I18nManager;
import es.seltedor.common.util.io.IOOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.MessageDestinationTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.MessageQueue;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.MessageQueueAttachment;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.MessageStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.repository.MessageQueueDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.security.Key;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;

import javax.activation.CommandMap;
import javax.activation.MailcapCommandMap;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import net.suberic.crypto.EncryptionKeyManager;
import net.suberic.crypto.EncryptionManager;
import net.suberic.crypto.EncryptionUtils;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Instances hold only configuration; no per-send state is kept in fields. Each send still writes
 * JavaMail keys into the JVM System properties and replaces the default CommandMap, so those
 * effects are process-wide.
 */
public class ServidorCorreo {
            
    private static final Logger log=Logger.getLogger(ServidorCorreo.class);
        
    /**
     * The four mode values are matched, ignoring case, against the "correo.colamensajes.modo"
     * parameter in enviarMensaje. SIN_ENCOLAR is the default and sends without touching the queue.
     */
    private static final String MODO_ENVIO_SINENCOLAR = "SIN_ENCOLAR";
        
    private static final String MODO_ENVIO_SOLOENCOLAR = "SOLO_ENCOLAR";
        
    private static final String MODO_ENVIO_ENCOLARYENVIAR = "ENCOLAR_Y_ENVIAR";
        
    private static final String MODO_ENVIO_ENVIARYENCOLAR = "ENVIAR_Y_ENCOLAR";
        
    /**
     * Head inserted when plain text is wrapped into an HTML page; it declares UTF-8 to match the
     * charset given to the HTML body part.
     */
    private static final String CABECERA_HTML = "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"></head>";		

    private String servidorEmail;
    private String user;
    private String password;
    /**
     * Written to mail.smtp.port only when not empty; otherwise JavaMail keeps whatever port is
     * already set or its default.
     */
    private String mailPort;
    /**
     * When non-empty, every sent message is signed with S/MIME using the private key stored under
     * aliasCertificado; passCertificado opens both the keystore and that key.
     */
    private String rutaCertificado;
    private String aliasCertificado;
    private String passCertificado;
    private String direccionOrigen;
    /**
     * Only the exact value "S" enables work. With any other value enviarMensajeEmail sends nothing
     * and returns null, which callers count as success, and encolarMensaje returns null without
     * queueing.
     */
    private String enviar;
    /**
     * The exact value "S" turns on STARTTLS; other values leave the property as it is.
     */
    private String enableTls;
    /**
     * When null, enviarMensaje always sends directly, encolarMensaje queues nothing and
     * enviarMensajeEncolado returns false.
     */
    private MessageQueueDao messageQueueDao = null;

    /**
     * @param messageQueueDao the messageQueueDao to set
     */
    public void setMessageQueueDao(MessageQueueDao messageQueueDao) {
        this.messageQueueDao = messageQueueDao;
    }

    /**
     * Plain text with no attachments; the text is escaped and wrapped in HTML further down the
     * chain.
     */
    public boolean enviarMensaje(String[] dirDestino, String asunto, String texto){
        return enviarMensajeHTML(dirDestino, asunto, texto, false, null, null, null);
    }

    /**
     * Attachments without titles: the sent mail keeps the file names that attachFile sets, while a
     * queued copy names them "1", "2", ... by position.
     */
    public boolean enviarMensaje(String[] dirDestino, String asunto, String texto, String[] adjuntos){
        return enviarMensajeHTML(dirDestino, asunto, texto, false, null, adjuntos, null);
    }

    /**
     * The body comes from the file at nombreFichero. Because placeholder replacement only acts on
     * the content text, the file is sent as read.
     */
    public boolean enviarMensajeUsandoFichero(String[] dirDestino, String asunto, String nombreFichero){
        return enviarMensajeHTML(dirDestino, asunto, null, false, nombreFichero, null, null);
    }
    
    /**
     * The text is taken as ready HTML, so it is neither escaped nor converted.
     */
    public boolean enviarMensajeHTML(String[] dirDestino, String asunto, String texto){
        return enviarMensajeHTML(dirDestino, asunto, texto, true, null, null, null);
    }
        
    /**
     * Only one of texto and rutaFicheroTexto is normally given; if both are, the file wins when
     * the message is built.
     */
    private boolean enviarMensajeHTML(String[] dirDestino, String asunto, String texto, boolean textoEnHTML, String rutaFicheroTexto, String[] adjuntos, String[] titulosAdjuntos){
		
	CorreoVO correoVO = new CorreoVO();
	correoVO.setSendTo(dirDestino);
        correoVO.setSubject(asunto);
        correoVO.setContent(texto);
        correoVO.setContentFile(rutaFicheroTexto);
        correoVO.setContentMimeType(textoEnHTML ? Constantes.CT_HTM : "text/plain");
        correoVO.setAttachmentsFiles(adjuntos);
        correoVO.setAttachmentsTitles(titulosAdjuntos);
        
        return enviarMensaje(correoVO);
    }
    
    /**
     * Joins or opens a transaction that rolls back for any Throwable except
     * NoRollbackTransactional. Returns true only when the row exists, is of EMAIL type, all
     * attachments could be written and the SMTP send succeeded.
     */
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, 
            noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class,
            readOnly=false
    )
    public boolean enviarMensajeEncolado(Long idEncolado) {
        if (log.isDebugEnabled()) log.debug(new StringBuffer(".enviarMensajeEncolado(").append(idEncolado).append(")"));
        boolean result = false;
        // Without a DAO or an id the method returns false and logs nothing.
        if (messageQueueDao != null && idEncolado != null) 
            try {
                String errorMsg = null;
                MessageQueue msgQueue = messageQueueDao.retrieve(idEncolado);
                // Rows that are missing or not addressed to EMAIL are only logged and left
                // unchanged.
                if (msgQueue != null && MessageDestinationTypeEnum.EMAIL.equals(msgQueue.getDestinationType())) {
                    // Addresses are stored joined with ";" and are split back into an array here.
                    String[] dirDestino = BasicTypesOperations.toStringArray(msgQueue.getSendTo(), ";");
                    String asunto = msgQueue.getMsgSubject();
                    String texto  = msgQueue.getMsgContent();
                    // The prefix makes temp names unique per call and, with the attachment oid
                    // appended, per attachment. For example, a tmpdir of "/tmp" gives
                    // "/tmp/EmlAtt_<millis>_42" for oid 42; the separator is added only when
                    // tmpdir lacks one.
                    String tmpDir = System.getProperty("java.io.tmpdir");
                    StringBuilder prefijoAdjuntos = new StringBuilder().append(tmpDir);
                    if (!tmpDir.endsWith(File.separator)) prefijoAdjuntos.append(File.separator);
                    prefijoAdjuntos.append("EmlAtt_").append(System.currentTimeMillis()).append("_");
                    String[] rutasAdjuntos = null;
                    String[] titulosAdjuntos = null;
                    Set<MessageQueueAttachment> attachments = msgQueue.getAttachments();
                    if (BasicValidations.hasElements(attachments)) {
                        // Paths and titles share an index, so the title at i names the file
                        // written at i. If a write fails the loop stops, errorMsg is set and later
                        // slots stay null.
                        rutasAdjuntos = new String[attachments.size()];
                        titulosAdjuntos = new String[attachments.size()];
                        int i=0;
                        for (MessageQueueAttachment attachment:attachments) {
                            rutasAdjuntos[i] = new StringBuilder(prefijoAdjuntos.toString()).append(attachment.getOid()).toString();
                            titulosAdjuntos[i] = attachment.getName();
                            FileOutputStream fosAdjunto = null;
                            try {
                                fosAdjunto = new FileOutputStream(rutasAdjuntos[i]);
                                // The stored bytes are copied out so that attachFile in
                                // enviarMensajeEmail can read them from disk.
                                IOOperations.copy(new ByteArrayInputStream(attachment.getDocument_2()), fosAdjunto);
                                fosAdjunto.flush();
                            } catch(Exception e) {
                                log.error(new StringBuffer(".enviarMensajeEncolado() No se pudo escribir fichero temporal adjunto ").append(rutasAdjuntos[i]), e);
                                errorMsg = e.getMessage();
                                break;
                            } finally {
                                if (fosAdjunto != null) IOOperations.closeOutputStreamSilently(fosAdjunto);
                            }
                            i++;
                        }
                    } 
                    // The send is tried only when every attachment was written.
                    if (errorMsg == null) {
                        try {
                            CorreoVO correoVO = new CorreoVO();
                            correoVO.setSendTo(dirDestino);
                            correoVO.setSendCc(BasicTypesOperations.toStringArray(msgQueue.getSendCc(), ";"));
                            correoVO.setSendBcc(BasicTypesOperations.toStringArray(msgQueue.getSendBcc(), ";"));
                            correoVO.setSubject(asunto);
                            correoVO.setContent(texto);
                            correoVO.setContentFile(null);
                            // Queued content is always stored as HTML by encolarMensaje, so the
                            // MIME type here is fixed and no further wrapping happens.
                            correoVO.setContentMimeType(Constantes.CT_HTM);
                            correoVO.setCorrelationId(msgQueue.getCorrelationId());
                            correoVO.setAttachmentsFiles(rutasAdjuntos);
                            correoVO.setAttachmentsTitles(titulosAdjuntos);
                            // The return value is null on success and the error text otherwise;
                            // anything thrown is turned into an error text as well.
                            errorMsg = enviarMensajeEmail(correoVO);
                        } catch(Exception e) {
                            errorMsg = e.getMessage();
                        }
                    } 
                    // On success the row becomes SENT with "OK". On failure its status is kept and
                    // only the message records the error. The retry count grows in both cases, and
                    // the row is updated before the temp files are removed.
                    result = (errorMsg == null);
                    if (result) {
                        msgQueue.setStatus(MessageStatusEnum.SENT);
                        msgQueue.setStatusMessage("OK");
                    } else msgQueue.setStatusMessage(errorMsg);
                    msgQueue.setSendRetries(msgQueue.getSendRetries().intValue()+1);
                    msgQueue.setLastStatusChangeDate(new Date());
                    messageQueueDao.update(msgQueue);
                    // Temp files are deleted whatever the outcome; a failed delete is only logged
                    // as a warning.
                    if (BasicValidations.hasElements(rutasAdjuntos)) for (int i=0; i<rutasAdjuntos.length; i++) {
                        String rutaAdjunto = rutasAdjuntos[i];
                        try {
                            File fAdjunto = new File(rutaAdjunto);
                            if (fAdjunto.exists()) fAdjunto.delete();
                        } catch(Exception e) {
                            log.warn(new StringBuffer(".enviarMensajeEncolado() No se pudo borrar fichero temporal adjunto ").append(rutaAdjunto), e);
                        }
                    }
                } else log.warn(".enviarMensajeEncolado("+idEncolado+") No encontrado o tipo no esperado. Se ignora :"+msgQueue);
            } catch (Exception e) {
                log.error(new StringBuffer(".enviarMensajeEncolado() No se pudo enviar mensaje encolado ").append(idEncolado), e);
            }
        return result;
    }
    
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, 
            noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class,
            readOnly=false
    )
    private MessageQueue encolarMensaje(CorreoVO correoVO, boolean enviado, boolean fallido) {
        if (log.isDebugEnabled()) log.debug(".encolarMensaje('"+correoVO+"')...");
        Date now = new Date();
        if (messageQueueDao == null) return null;
        if (enviar == null || enviar.compareTo("S") != 0) return null;		
        MessageQueue msgQueue = new MessageQueue();
        try {
            msgQueue.setDestinationType(MessageDestinationTypeEnum.EMAIL);
            // The sender stored is always the configured address, not any sender set on the
            // CorreoVO.
            msgQueue.setSendFrom(this.direccionOrigen);
            msgQueue.setSendTo(BasicTypesOperations.toString(correoVO.getSendTo(), ";"));
            msgQueue.setSendCc(BasicTypesOperations.toString(correoVO.getSendCc(), ";"));
            msgQueue.setSendBcc(BasicTypesOperations.toString(correoVO.getSendBcc(), ";"));
            msgQueue.setMsgSubject(correoVO.getSubject());
            msgQueue.setCorrelationId(correoVO.getCorrelationId());
            String textoHtml = null;
            // A content file is read first. If reading it fails the error is only logged and the
            // content text is used instead.
            if (correoVO.getContentFile() != null) {
                FileReader fileReader = null;
                try {
                    fileReader = new FileReader(correoVO.getContentFile());
                    textoHtml = IOOperations.readToString(fileReader);
                } catch(Exception e) {
                    log.error(new StringBuilder(".encolarMensaje() No se ha podido leer el fichero ").append(correoVO.getContentFile()).toString(), e);
                } finally {
                    if (fileReader != null) IOOperations.closeReaderSilently(fileReader);
                }
            }
            // Uses the same conversion as enviarMensajeEmail, so the stored body always matches
            // the HTML that would have been sent.
            if (textoHtml == null && correoVO.getContent() != null) {
                if (BasicTypesOperations.equalsIgnoreCase(Constantes.CT_HTM, correoVO.getContentMimeType()))
                    textoHtml = correoVO.getContent();
                else textoHtml = new StringBuilder("<html>").append(CABECERA_HTML).append("<body>").append(convertirTextoAHtml(correoVO.getContent())).append("</body></html>").toString();
            }
            msgQueue.setMsgContent(textoHtml);
            msgQueue.setMsgMimetype(Constantes.CT_HTM);
            if (enviado || fallido) {
                if (enviado && !fallido) msgQueue.setStatus(MessageStatusEnum.SENT);
                else msgQueue.setStatus(MessageStatusEnum.PENDING);
            } else msgQueue.setStatus(MessageStatusEnum.PENDING);
            if (fallido || enviado) msgQueue.setSendRetries(1); else msgQueue.setSendRetries(0);
            msgQueue.setCreateDate(now);
            msgQueue.setLastStatusChangeDate(now);
            // A start date of now and no expiry make the row eligible for sending at once.
            msgQueue.setCanSendFromDate(now);
            msgQueue.setExpiryDate(null);
            Set<MessageQueueAttachment> attachments = new HashSet<MessageQueueAttachment>();
            String[] adjuntos = correoVO.getAttachmentsFiles();
            String[] titulosAdjuntos = correoVO.getAttachmentsTitles();
            if (BasicValidations.hasElements(adjuntos))
                for (int i=0; i<adjuntos.length; i++) {
                    String rutaAdjunto = adjuntos[i];
                    // A missing title falls back to the 1-based position; the third attachment
                    // without a title is named "3".
                    String tituloAdjunto = BasicTypesOperations.idx(titulosAdjuntos, i, String.valueOf(i+1));
                    MessageQueueAttachment attachment = new MessageQueueAttachment();
                    attachment.setName(tituloAdjunto);
                    attachment.setDescription(tituloAdjunto);
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(rutaAdjunto);
                        attachment.setDocument(IOOperations.toByteArray(fis));
                        attachments.add(attachment);
                    } catch(Exception e) {
                        log.error(new StringBuilder(".encolarMensaje() No se ha podido leer adjunto ").append(rutaAdjunto).toString(), e);
                        // Rethrown so the outer catch logs it and returns null; one unreadable
                        // attachment stops the whole message from being queued.
                        throw e;
                    } finally {
                        if (fis != null) IOOperations.closeInputStreamSilently(fis);
                    }
                }
            msgQueue.setAttachments(attachments);
            // create returns the generated id, which is set back on the entity so callers can
            // update this same row afterwards.
            Long result = messageQueueDao.create(msgQueue);
            msgQueue.setOid(result);
            if (log.isDebugEnabled()) log.debug(new StringBuffer(".encolarMensaje() Encolado mensaje ").append(result));
            return msgQueue;
        } catch(Exception e) {
            log.error(new StringBuilder(".encolarMensaje() No se ha podido encolar el mensaje ").append(msgQueue).toString(), e);
            return null;
        }
    }
        
    /**
     * Returns null when the message was sent, or when sending is disabled. Otherwise it returns
     * the exception message; an exception with no message yields the text "null", which is still
     * non-null and so still means failure.
     */
    public String enviarMensajeEmail(CorreoVO correoVO){
        if (log.isInfoEnabled()) log.info(".enviarMensajeEmail('"+correoVO+"')...");
        Reader fileReader = null;
        // Sending happens only when enviar equals "S"; otherwise the method falls through to
        // return null.
        if (this.enviar != null && (this.enviar == null || this.enviar.compareTo("S") == 0)){
            // These are the JVM's own System properties, so every key written here stays set for
            // the rest of the process.
            Properties props = System.getProperties();
            AutenticadorCorreo aut = new AutenticadorCorreo();
            props.put("mail.smtp.host", this.servidorEmail);
            // SMTP authentication is used only for a non-empty user; otherwise a null
            // authenticator is passed to the Session.
            if (this.user != null && this.user.compareTo("") != 0){
                props.put("mail.smtp.auth", "true");
                aut.setPassword(this.password);
                aut.setUser(this.user);
            } else {
                props.put("mail.smtp.auth", "false");
                aut = null;
            }
            if (enableTls != null && enableTls.compareTo("S") == 0) props.put("mail.smtp.starttls.enable", "true");
            if (!BasicValidations.isEmpty(mailPort)) props.put("mail.smtp.port", mailPort);
            if (log.isDebugEnabled()) 
                log.debug(new StringBuffer(".enviarMensajeEmail() ").
                        append("mail.smtp.host='").append(props.get("mail.smtp.host")).append("'; ").
                        append("mail.smtp.auth='").append(props.get("mail.smtp.auth")).append("'; ").
                        append("mail.smtp.starttls.enable='").append(props.get("mail.smtp.starttls.enable")).append("'; ")
                    );

            // A new Session is built on every call, so changes to the configuration take effect on
            // the next send.
            Session sesion = Session.getInstance(props, aut);

            try{
                log.debug(".enviarMensajeEmail() Preparando mensaje...");
                MimeMessage mensaje = new MimeMessage(sesion);

                mensaje.setSubject(correoVO.getSubject());

                // Si el correo no indica remitente se usa la dirección de origen configurada
                String dirOrigen = correoVO.getSendFrom();
                if (dirOrigen == null) dirOrigen = this.direccionOrigen;
                mensaje.setFrom(new InternetAddress(dirOrigen));

                String[] dirDestino = correoVO.getSendTo();
                // With no TO list the message is addressed to the sender itself.
                if (dirDestino == null) dirDestino = new String[]{dirOrigen};
                addRecipients(dirDestino, Message.RecipientType.TO, mensaje);
                
                dirDestino = correoVO.getSendCc();
                addRecipients(dirDestino, Message.RecipientType.CC, mensaje);
                
                dirDestino = correoVO.getSendBcc();
                addRecipients(dirDestino, Message.RecipientType.BCC, mensaje);

                // Registra los manejadores de contenido de cada tipo MIME
                MailcapCommandMap mc = (MailcapCommandMap)CommandMap.getDefaultCommandMap();
                mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
                mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
                mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
                mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
                mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");                
                CommandMap.setDefaultCommandMap(mc);
                
                // The multipart always holds the HTML body as its first part, followed by any
                // attachments in array order.
                MimeMultipart multipart = new MimeMultipart();
                MimeBodyPart htmlPart = new MimeBodyPart();
                
                String textoHtml = null;
                // A content file takes precedence over the content text. Plain text is wrapped in
                // an HTML page with a UTF-8 meta tag and its URLs turned into links.
                if (correoVO.getContentFile() != null) {
                    fileReader = new FileReader(correoVO.getContentFile());
                    textoHtml = IOOperations.readToString(fileReader);
                } 
                if (textoHtml == null && correoVO.getContent() != null) {
                    if (BasicTypesOperations.equalsIgnoreCase(Constantes.CT_HTM, correoVO.getContentMimeType()))
                        textoHtml = correoVO.getContent();
                    else textoHtml = new StringBuilder("<html>").append(CABECERA_HTML).append("<body>").append(convertirTextoAHtml(correoVO.getContent())).append("</body></html>").toString();
                }
                // Declaring the charset here matches the meta tag in CABECERA_HTML for wrapped
                // plain text.
                htmlPart.setContent(textoHtml, "text/html; charset=utf-8");
                multipart.addBodyPart(htmlPart);

                mensaje.setContent(multipart);
                
                String[] adjuntos = correoVO.getAttachmentsFiles();
                String[] titulosAdjuntos = correoVO.getAttachmentsTitles();
                
                if (adjuntos != null && adjuntos.length > 0){
                    for (int x=0; x<adjuntos.length; x++){
                        // Null or empty paths are skipped, but titles are still taken at the same
                        // index x, so each title stays paired with its own path.
                        if (adjuntos[x] != null && adjuntos[x].compareTo("") != 0){
                            MimeBodyPart adjunto = new MimeBodyPart();
                            adjunto.attachFile(adjuntos[x]); // ya comprueba si existe y marca excepción
                            if(titulosAdjuntos != null && titulosAdjuntos.length > x) 
                                adjunto.setFileName(titulosAdjuntos[x]); // se da el nombre que se verá en el correo
                            multipart.addBodyPart(adjunto);
                        }
                    }
                }
                
                // Signing replaces the message with a signed one; saveChanges then updates its
                // headers before the send.
                if (this.rutaCertificado != null && this.rutaCertificado.compareTo("") != 0){
                    EncryptionUtils encUtils = EncryptionManager.getEncryptionUtils(EncryptionManager.SMIME);
                    // passCertificado must not be null whenever a keystore path is set, since it
                    // is turned into a char array here.
                    char[] keystorePass = this.passCertificado.toCharArray();
                    EncryptionKeyManager encKeyManager = encUtils.createKeyManager();
                    FileInputStream fisCertificado = new FileInputStream(new File(this.rutaCertificado));
                    try {
                        encKeyManager.loadPrivateKeystore(fisCertificado, keystorePass);
                    } finally {
                        IOOperations.closeInputStreamSilently(fisCertificado);
                    }
                    Key privateKey = encKeyManager.getPrivateKey(this.aliasCertificado, keystorePass);
                        
                    log.debug(".enviarMensajeEmail() Firmando...");
                    mensaje = encUtils.signMessage(sesion, mensaje, privateKey);
                    
                    log.debug(".enviarMensajeEmail() Guardando...");
                    mensaje.saveChanges();
                }
                
                log.debug(".enviarMensajeEmail() Enviando mensaje...");
                Transport.send(mensaje);
                log.debug(".enviarMensajeEmail() Mensaje enviado OK");
                
             } catch (MessagingException error){
                 log.error(new StringBuilder(".enviarMensajeEmail() ERROR:").append(error.getMessage()).toString(), error);
                 return new StringBuilder().append(error.getMessage()).toString();
             } catch (IOException e) {
                 log.error(new StringBuilder(".enviarMensajeEmail() Error leyendo fichero HTML de plantilla de contenido. ").append(e.getMessage()).toString(), e);
                 return new StringBuilder().append(e.getMessage()).toString();
             } catch (Exception error) {
                 log.error(new StringBuilder(".enviarMensajeEmail() ERROR:").append(error.getMessage()).toString(), error);
                 return new StringBuilder().append(error.getMessage()).toString();
             } finally {
                 // Runs on every path, so a content file opened above is closed whether the send
                 // succeeded or not.
                 IOOperations.closeReaderSilently(fileReader);
             }
        }
        
        return null;

    }

    /**
     * Each element may hold several addresses separated by ";". For example, {"a@x;b@y", "",
     * "c@z"} adds a@x, b@y and c@z, and skips the empty entry. A null array adds nothing, and a
     * malformed address throws MessagingException to the caller.
     */
    private void addRecipients(String[] dirDestino, Message.RecipientType to, MimeMessage mensaje) throws MessagingException {
        if (dirDestino != null) for (int x = 0 ; x < dirDestino.length ; x++){
            if (dirDestino[x] != null && dirDestino[x].compareTo("") != 0){
                if (dirDestino[x].contains(";")){
                    String[] splittedDirs = dirDestino[x].split(";");
                    for (int y=0; y< splittedDirs.length; y++){
                        String splittedDir = splittedDirs[y];
                        mensaje.addRecipient(to, new InternetAddress(splittedDir));
                    }
                } else 
                    mensaje.addRecipient(to, new InternetAddress(dirDestino[x]));
            }
        }
    }
    
    /**
     * Lee un fichero de texto y lo carga en un string
     * @param rutaFichero ruta del fichero
     * @return un string con el contenido del fichero
     */
    public static String cargarFicheroTexto(String rutaFichero){
        if (log.isDebugEnabled()) log.debug(new StringBuilder(".cargarFicheroTexto('").append(rutaFichero).append("') BEGIN").toString());
        String result = "";
        BufferedReader entrada = null;
        try{
            entrada=new BufferedReader(new FileReader(rutaFichero));
            String linea;
            while((linea=entrada.readLine())!=null) result = new StringBuilder(result).append(linea).toString();
            entrada.close();
        } catch(Exception e) {
            if (log.isDebugEnabled()) log.debug(new StringBuilder(".cargarFicheroTexto() Error cargando fichero de texto ").append(e.toString()).toString(), e);
            result = null;
        }
        if (log.isDebugEnabled()) log.debug(new StringBuilder(".cargarFicheroTexto('").append(rutaFichero).append("') END returning ").append(result != null ? new StringBuilder(String.valueOf(result.length())).append(" characters").toString() : "null").toString());
        return result;
    } 
    
    /**
     * A null text is returned as null. A failure at any pair, such as a null value, stops the
     * loop; the replacements already made are kept and returned.
     */
    public static String reemplazarValores(String texto, String[] reemplazar, String[] valores) {
        String salida = texto;
        if (log.isDebugEnabled()) log.debug(".reemplazarValores() BEGIN");
        try {
            // Pairs placeholders and values up to the shorter array. Placeholders are used as
            // regular expressions; values are inserted literally.
            Integer indiceMin = reemplazar.length>valores.length?valores.length:reemplazar.length;
            for(int i=0; i<indiceMin; i++) {
                salida = salida.replaceAll(reemplazar[i], Matcher.quoteReplacement(valores[i]));
            }
        } catch (Exception e) {
            log.error(new StringBuffer(".reemplazarValores() Error ").append(e.getMessage()));
        }
        if (log.isDebugEnabled()) log.debug(".reemplazarValores() END");
        return salida;
    }
    
    
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, 
            noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class,
            readOnly=false
    )
    public boolean enviarMensaje(CorreoVO correoVO) {
        if (log.isDebugEnabled()) log.debug(new StringBuffer(".enviarMensaje(").append(correoVO).append(")"));
        String texto = correoVO.getContent();
        // Plain text is escaped before the HTML footer goes in; convertirTextoAHtml wraps it later.
        if (texto != null && !BasicTypesOperations.equalsIgnoreCase(Constantes.CT_HTM, correoVO.getContentMimeType()))
            texto = texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        SleConfigurationManager config = SleConfigurationManager.forCurrent();
        // The legal notice is translated for the current client into both the main and the
        // secondary language.
        String clId = ApplicationContextProvider.guessCurrentClientId();
        I18nManager i18n=I18nManager.getInstance(clId);
        Locale localeES=Constantes.MAIN_LANGUAGE;
        Locale localeGL=Constantes.SECONDARY_LANGUAGE;
        String avisoLegalES=i18n.translate("Translations.Correo.AvisoLegal",localeES);
        String avisoLegalGL=i18n.translate("Translations.Correo.AvisoLegal",localeGL);
        // Placeholders and values are paired by position, and both arrays have eight entries. Each
        // placeholder is treated as a regular expression by reemplazarValores.
        String[] reemplazar = { "#PIE_MAIL#", "#CSS#", "#BASEURL#", "#AVISOLEGAL_ES#", "#AVISOLEGAL_GL#", "#UrlTwitter#", "#UrlLinkedin#", "#UrlSeltedor#" };
        String[] valores = { 
            cargarFicheroTexto(new StringBuilder(config.getStringParameter("RutaElementosMails")).append("/mail_pie.html").toString()),
            cargarFicheroTexto(config.getStringParameter("RutaCssCorreo")),
            config.getStringParameter("BaseUrlImagenesMails"),
            avisoLegalES,
            avisoLegalGL,
            config.getStringParameter("UrlTwitter", ""),
            config.getStringParameter("UrlFacebook", ""),
            config.getStringParameter("UrlSeltedor", ""),
        };
        // When the body comes from a content file, texto is null here and stays null.
        texto = reemplazarValores(texto, reemplazar, valores);
        correoVO.setContent(texto);
        boolean result;
        if (messageQueueDao == null) result = enviarMensajeEmail(correoVO)==null;
        else {
            SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
            // An unknown mode falls through to the final branch and sends directly.
            String modoEnvio = cfg.getStringParameter("correo.colamensajes.modo", MODO_ENVIO_SINENCOLAR);
            if (BasicTypesOperations.equalsIgnoreCase(modoEnvio, MODO_ENVIO_SOLOENCOLAR)) {
                // SOLO_ENCOLAR leaves the row PENDING for enviarMensajeEncolado. If queueing
                // fails, including when enviar is not "S", the message is sent at once instead.
                result = encolarMensaje(correoVO, false, false) != null;
                if (!result) result = enviarMensajeEmail(correoVO)==null;
            } else if (BasicTypesOperations.equalsIgnoreCase(modoEnvio, MODO_ENVIO_ENCOLARYENVIAR)) {
                // ENCOLAR_Y_ENVIAR queues first, then always tries to send, and finally records
                // the outcome on the row. The same three steps are done for a queued message in
                // enviarMensajeEncolado.
                MessageQueue msgQueue = encolarMensaje(correoVO, false, false);
                String errorMsg;
                // Se intenta enviar la notificación, aún y cuando no se encole para guardar su status
                try {
                    errorMsg = enviarMensajeEmail(correoVO);
                } catch(Exception e) {
                    errorMsg = e.getMessage();
                }
                result = (errorMsg == null);
                // The update only runs when queueing produced a row. An update failure is logged
                // and does not change the result.
                if (messageQueueDao != null && msgQueue != null) try {
                    if (result) {
                        msgQueue.setStatus(MessageStatusEnum.SENT);
                        msgQueue.setStatusMessage("OK");
                    } else msgQueue.setStatusMessage(errorMsg);
                    msgQueue.setSendRetries(msgQueue.getSendRetries().intValue()+1);
                    msgQueue.setLastStatusChangeDate(new Date());
                    messageQueueDao.update(msgQueue);
                } catch(Exception e) {
                    log.error(new StringBuffer(".enviarMensaje() No se pudo actualizar mensaje encolado ").append(msgQueue), e);
                }
            } else if (BasicTypesOperations.equalsIgnoreCase(modoEnvio, MODO_ENVIO_ENVIARYENCOLAR)) {
                // ENVIAR_Y_ENCOLAR queues only after a failed send, as PENDING with one retry. The
                // call then reports true if the row was stored, even though the send failed.
                String errorMsg = enviarMensajeEmail(correoVO);
                result = (errorMsg == null);
                if (!result) {
                    result = encolarMensaje(correoVO, true, true) != null;
                }
            } else {
                result = enviarMensajeEmail(correoVO)==null;
            }
        }
        return result;    
    }
    
    public void setServidorEmail(String servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public void setRutaCertificado(String rutaCertificado) {
        this.rutaCertificado = rutaCertificado;
    }

    public void setAliasCertificado(String aliasCertificado) {
        this.aliasCertificado = aliasCertificado;
    }

    public void setPassCertificado(String passCertificado) {
        this.passCertificado = passCertificado;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDireccionOrigen(String direccionOrigen) {
        this.direccionOrigen = direccionOrigen;
    }

    public void setEnviar(String enviar) {
        this.enviar = enviar;
    }

    public void setEnableTls(String enableTls) {
        this.enableTls = enableTls;
    }
    
    public void setMailPort(String mailPort){
        this.mailPort = mailPort;
    }

    private String convertirTextoAHtml(String texto) {
        // convierte el texto a HTML detectando URLs
        int i = texto.indexOf("http:");
        if (i != -1){
            int x = texto.indexOf(" ",i);
            String inicio;
            String fin; 
            if (x == -1){
                x = texto.length();
                inicio = texto.substring(0,i);
                fin = "";               
            }else{
               inicio = texto.substring(0,i);
               fin = texto.substring(x,texto.length());
            }
            String link = "<a href=\"" + texto.substring(i, x) + "\">" + texto.substring(i, x) + "</a>";
            texto = inicio + "<br>" + link + "<br>" + fin;
        }
        // "http:" never matches inside "https:", so an https URL is found here even when an http
        // link was already made above.
        i = texto.indexOf("https:");
        if (i != -1){
            int x = texto.indexOf(" ",i);
            String inicio;
            String fin; 
            if (x == -1){
                x = texto.length();
                inicio = texto.substring(0,i);
                fin = "";
                
            }else {
               inicio = texto.substring(0,i);
               fin = texto.substring(x,texto.length());
            }
            String link = "<a href=\"" + texto.substring(i, x) + "\">" + texto.substring(i, x) + "</a>";
            texto = inicio + "<br>" + link + "<br>" + fin;
        }
        texto = texto.replaceAll("\n", "<br>"); //mantiene los saltos de línea
        return texto;
    }

    /**
     * Leaves out password, passCertificado and mailPort; the other configuration fields are
     * listed.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ServidorCorreo");
        sb.append("{servidorEmail='").append(servidorEmail).append('\'');
        sb.append(", user='").append(user).append('\'');
        sb.append(", rutaCertificado='").append(rutaCertificado).append('\'');
        sb.append(", aliasCertificado='").append(aliasCertificado).append('\'');
        sb.append(", direccionOrigen='").append(direccionOrigen).append('\'');
        sb.append(", enviar='").append(enviar).append('\'');
        sb.append(", enableTls='").append(enableTls).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
