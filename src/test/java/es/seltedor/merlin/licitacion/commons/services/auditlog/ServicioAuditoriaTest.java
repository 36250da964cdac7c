package es.seltedor.merlin.licitacion.commons.services.auditlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.Alerts;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.repository.AlertsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLog;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLogConstants;
import es.seltedor.merlin.licitacion.commons.services.configuration.ServiceMultilevelConfiguration;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs.SistemaMensajesCortosStandIn;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.MensajeCortoVO;

import java.util.Date;
import java.util.List;

import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Audit traces (signed by the PKI platform when AUDITLOG_FIRMAR says so) and the alerts they fire by e-mail,
 * SMS and user notice.
 */
public class ServicioAuditoriaTest extends ContextTestSupport {

    private static GreenMail smtp;

    @Autowired
    private ServicioAuditoria servicioAuditoria;

    @Autowired
    private AlertsDao alertsDao;

    @Autowired
    private HibernateTemplate hibernateTemplate;

    @Autowired
    private ServiceMultilevelConfiguration configuracion;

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
     * Every trace has the same user and message, which the mail body and the summary assertions
     * look for.
     */
    private static AuditLog traza(String caId, String operacion) {
        AuditLog t = new AuditLog();
        t.setCaId(caId);
        t.setOperationId(operacion);
        t.setUserId("11111111H");
        t.setMessage("Publicada la licitacion 7301");
        return t;
    }

    @Test
    public void trazaFirmadaSegunConfiguracionYAlertasPorLosTresCanales() throws Exception {
        ModelSession entidad = new ModelSession();
        entidad.setEntityId("AUD-FIRMA");
        // "S" is stored only at the entity level of AUD-FIRMA, so traces of other entities keep
        // the unsigned default.
        configuracion.createParameterDB("S", "AUDITLOG_FIRMAR", null, 0, null, null, null, false, null, entidad);
        Alerts alerta = new Alerts();
        alerta.setDescripcion("Alerta de publicacion");
        alerta.setFilterOperationId(AuditLogConstants.OPERATION_LICIT_PUBLICAR);
        alerta.setSendToEmail("alertas@localhost");
        alerta.setSendToMobile("600000000");
        alerta.setSendToNoticeUser("gestor1");
        alerta.setCreateDate(new Date());
        alertsDao.create(alerta);
        // The list of sent short messages is read before the trace, so the check below expects
        // exactly one more entry rather than an absolute total.
        int smsAntes = SistemaMensajesCortosStandIn.getMensajesEnviados().size();

        AuditLog firmada = servicioAuditoria.registrarTrazaAuditoria(traza("AUD-FIRMA", AuditLogConstants.OPERATION_LICIT_PUBLICAR));
        assertNotNull(firmada.getOid());
        assertNotNull(firmada.getSignature());
        assertNotNull(firmada.getTimestamp());
        assertNotNull(firmada.getRepudiationId());
        assertTrue(firmada.getSummary().contains("Publicada la licitacion 7301"));

        // Waits up to 5000 ms for one message, because the alert mail may arrive after
        // registrarTrazaAuditoria returns.
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        // The alert text is read from the first body part of the multipart message.
        String cuerpo = (String) ((MimeMultipart) smtp.getReceivedMessages()[0].getContent()).getBodyPart(0).getContent();
        assertTrue(cuerpo.contains("Alerta de publicacion") && cuerpo.contains("11111111H"));
        // Operation, module and level are named by their labels
        assertTrue(cuerpo.contains("tipo Publicaci\u00f3n de licitaci\u00f3n en el m\u00f3dulo No aplicable con nivel Informaci\u00f3n"));
        List<MensajeCortoVO> sms = SistemaMensajesCortosStandIn.getMensajesEnviados();
        assertEquals(smsAntes + 1, sms.size());
        assertEquals("600000000", sms.get(sms.size() - 1).getDestination().getMovil());
        // The third channel is a pending UserNotice addressed to gestor1, the user named in
        // setSendToNoticeUser.
        assertEquals(1, hibernateTemplate.find("from UserNotice where toUserId = ? and pending = ?", "gestor1", Boolean.TRUE).size());

        // Another entity keeps the default (AUDITLOG_FIRMAR=N) and no alert matches its operation
        AuditLog sinFirma = servicioAuditoria.registrarTrazaAuditoria(traza("AUD-OTRA", "OTRA_PRUEBA"));
        assertNull(sinFirma.getSignature());
        // The mailbox still holds one message, so the unmatched operation fired no mail alert.
        assertEquals(1, smtp.getReceivedMessages().length);
    }

    @Test
    public void buscarContarYEliminarTrazas() throws Exception {
        // Both traces share entity AUD-BUSCA and operation BUSCAR_PRUEBA, so the search and the
        // count filter on those two values give 2.
        AuditLog t = servicioAuditoria.registrarTrazaAuditoria(traza("AUD-BUSCA", "BUSCAR_PRUEBA"));
        servicioAuditoria.registrarTrazaAuditoria(traza("AUD-BUSCA", "BUSCAR_PRUEBA"));
        assertEquals("BUSCAR_PRUEBA", servicioAuditoria.recuperarTrazaAuditoria(t.getOid()).getOperationId());
        assertEquals(2, servicioAuditoria.buscarTrazasAuditoria(null, null, null, null, null, "BUSCAR_PRUEBA", null, null, null, null,
            null, null, null, "AUD-BUSCA", null, null, 0, -1).size());
        assertEquals(Long.valueOf(2), servicioAuditoria.contarTrazasAuditoria(null, null, null, null, null, "BUSCAR_PRUEBA", null, null,
            null, null, null, null, null, "AUD-BUSCA", null, null));

        servicioAuditoria.eliminarTraza(t);
        // After deletion, recuperarTrazaAuditoria returns null rather than throwing, and the count
        // drops to 1.
        assertNull(servicioAuditoria.recuperarTrazaAuditoria(t.getOid()));
        assertEquals(Long.valueOf(1), servicioAuditoria.contarTrazasAuditoria(null, null, null, null, null, "BUSCAR_PRUEBA", null, null,
            null, null, null, null, null, "AUD-BUSCA", null, null));
    }
}
