package es.seltedor.merlin.commons.commons.services.correo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.MessageDestinationTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.MessageQueue;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.MessageQueueAttachment;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.MessageStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.repository.MessageQueueDao;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs.PkiLocalStandIn;

import java.io.File;
import java.io.FileWriter;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.mail.internet.ContentType;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.mail.smime.SMIMESigned;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Sending mail through the SMTP server of the settings (GreenMail on 127.0.0.1:3025).
 */
public class ServidorCorreoTest extends ContextTestSupport {

    private static GreenMail smtp;

    @Autowired
    private ServidorCorreo servidorCorreo;

    @Autowired
    private MessageQueueDao messageQueueDao;

    @BeforeClass
    public static void arrancarSmtp() {
        smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
    }

    @AfterClass
    public static void pararSmtp() {
        smtp.stop();
    }

    /**
     * Runs both before and after each test. Purging keeps getReceivedMessages()[0] pointing at
     * this test's message, and resetting the certificate path stops the signing settings of
     * firmaSmimeVerificable from carrying over into other tests.
     */
    @Before
    @After
    public void vaciar() throws Exception {
        smtp.purgeEmailFromAllMailboxes();
        servidorCorreo.setRutaCertificado("");
    }

    /**
     * Fails unless a message arrives within 5000 ms and returns the first one, so callers expect a
     * single message since the last purge.
     */
    private MimeMessage recibido() {
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        return smtp.getReceivedMessages()[0];
    }

    /**
     * Expects multipart content whose first part is a String; any other content type raises
     * ClassCastException.
     */
    private static String html(MimeMessage msg) throws Exception {
        return (String) ((MimeMultipart) msg.getContent()).getBodyPart(0).getContent();
    }

    @Test
    public void textoPlanoSeEnviaComoHtmlConEnlacesYPie() throws Exception {
        // One array element holding two addresses separated by ';' must give two deliveries, hence
        // the wait for 2. The URL must come back as an anchor, and #PIE_MAIL# must be replaced by
        // the footer text.
        assertTrue(servidorCorreo.enviarMensaje(new String[] {"uno@localhost;dos@localhost"}, "Aviso",
            "Consulte http://localhost/exp/1 hoy #PIE_MAIL#"));
        assertTrue(smtp.waitForIncomingEmail(5000, 2));
        MimeMessage msg = smtp.getReceivedMessages()[0];
        assertEquals("Aviso", msg.getSubject());
        String cuerpo = html(msg);
        assertTrue(cuerpo.contains("<a href=\"http://localhost/exp/1\">"));
        assertTrue(cuerpo.contains("Este mensaje se ha enviado"));
    }

    @Test
    public void textoPlanoSeEscapaYLosValoresSeInsertanTalCual() throws Exception {
        // Plain text is HTML-escaped, so "<A&B>" becomes "&lt;A&amp;B&gt;", and the footer brings
        // an <hr/>. reemplazarValores inserts values as given: "Importe: #IMP#" with "10 $" gives
        // "Importe: 10 $", keeping the dollar sign.
        assertTrue(servidorCorreo.enviarMensaje(new String[] {"a@localhost"}, "Aviso", "Oferta <A&B> #PIE_MAIL#"));
        String cuerpo = html(recibido());
        assertTrue(cuerpo, cuerpo.contains("Oferta &lt;A&amp;B&gt;"));
        assertTrue(cuerpo, cuerpo.contains("<hr/>"));
        assertEquals("Importe: 10 $", ServidorCorreo.reemplazarValores("Importe: #IMP#", new String[] {"#IMP#"}, new String[] {"10 $"}));
    }

    @Test
    public void acentosYEuroLleganIntactosConElCharsetDeSuMeta() throws Exception {
        // The accented letter and the euro sign are written as Java escapes, so the source file
        // encoding does not matter. The body must keep them, and the charset named in the body
        // part's Content-Type must also appear as a charset= declaration inside the HTML.
        assertTrue(servidorCorreo.enviarMensaje(new String[] {"a@localhost"}, "Aviso", "Licitaci\u00f3n de 1.000 \u20ac"));
        MimeMessage msg = recibido();
        String cuerpo = html(msg);
        assertTrue(cuerpo.contains("Licitaci\u00f3n de 1.000 \u20ac"));
        String charset = new ContentType(((MimeMultipart) msg.getContent()).getBodyPart(0).getContentType()).getParameter("charset");
        assertTrue(cuerpo.toLowerCase().contains("charset=" + charset.toLowerCase()));
    }

    @Test
    public void plantillaDeFicheroYAdjuntos() throws Exception {
        // The temp file is written and closed before sending, so the template is complete on disk;
        // the second half reuses it as an attachment.
        File plantilla = File.createTempFile("plantilla", ".html");
        FileWriter w = new FileWriter(plantilla);
        w.write("<html><body>Contenido de plantilla</body></html>");
        w.close();
        assertTrue(servidorCorreo.enviarMensajeUsandoFichero(new String[] {"a@localhost"}, "Plantilla", plantilla.getPath()));
        assertTrue(html(recibido()).contains("Contenido de plantilla"));

        // Purged between the two sends so that recibido() returns the attachment message. That
        // message must have two parts, the body and then the file, named after the temp file.
        smtp.purgeEmailFromAllMailboxes();
        assertTrue(servidorCorreo.enviarMensaje(new String[] {"a@localhost"}, "Adjunto", "Ver adjunto", new String[] {plantilla.getPath()}));
        MimeMultipart partes = (MimeMultipart) recibido().getContent();
        assertEquals(2, partes.getCount());
        assertEquals(plantilla.getName(), partes.getBodyPart(1).getFileName());
    }

    @Test
    public void firmaSmimeVerificable() throws Exception {
        // Signs with the keystore under target/pki-local and the alias "servidor". The signature
        // is then verified with the Bouncy Castle provider against the certificate of the same
        // alias from PkiLocalStandIn.
        servidorCorreo.setRutaCertificado("target/pki-local/almacen.jks");
        servidorCorreo.setAliasCertificado("servidor");
        servidorCorreo.setPassCertificado("changeit");
        assertTrue(servidorCorreo.enviarMensajeHTML(new String[] {"a@localhost"}, "Firmado", "<p>Firmado</p>"));

        SMIMESigned firmado = new SMIMESigned((MimeMultipart) recibido().getContent());
        X509Certificate cert = PkiLocalStandIn.getConfigurado().getCertificado("servidor");
        // Only the first signer is verified, and the signed content must not be empty.
        SignerInformation firmante = (SignerInformation) firmado.getSignerInfos().getSigners().iterator().next();
        assertTrue(firmante.verify(cert, new org.bouncycastle.jce.provider.BouncyCastleProvider()));
        assertTrue(firmado.getContent().getContent().toString().length() > 0);
    }

    @Test
    public void mensajeEncoladoSeEnviaYQuedaEnviado() throws Exception {
        // Builds a PENDING EMAIL queue entry with zero retries and one attachment, stores it
        // through the DAO and sends it by id. Afterwards the stored row must be SENT with retries
        // at 1, and the attachment must arrive as the second part.
        MessageQueue msg = new MessageQueue();
        msg.setDestinationType(MessageDestinationTypeEnum.EMAIL);
        msg.setSendTo("cola@localhost");
        msg.setMsgSubject("Encolado");
        msg.setMsgContent("<p>En cola</p>");
        msg.setMsgMimetype("text/html");
        msg.setStatus(MessageStatusEnum.PENDING);
        msg.setSendRetries(0);
        Date now = new Date();
        msg.setCreateDate(now);
        msg.setLastStatusChangeDate(now);
        msg.setCanSendFromDate(now);
        MessageQueueAttachment adjunto = new MessageQueueAttachment();
        adjunto.setName("informe.txt");
        adjunto.setDescription("informe.txt");
        adjunto.setDocument("contenido".getBytes("UTF-8"));
        Set<MessageQueueAttachment> adjuntos = new HashSet<MessageQueueAttachment>(Collections.singleton(adjunto));
        msg.setAttachments(adjuntos);
        Long id = messageQueueDao.create(msg);

        assertTrue(servidorCorreo.enviarMensajeEncolado(id));
        MimeMultipart partes = (MimeMultipart) recibido().getContent();
        assertEquals("informe.txt", partes.getBodyPart(1).getFileName());
        MessageQueue enviado = messageQueueDao.retrieve(id);
        assertEquals(MessageStatusEnum.SENT, enviado.getStatus());
        assertEquals(Integer.valueOf(1), enviado.getSendRetries());
        // An unknown id is ignored
        assertFalse(servidorCorreo.enviarMensajeEncolado(Long.valueOf(-1)));
    }
}
