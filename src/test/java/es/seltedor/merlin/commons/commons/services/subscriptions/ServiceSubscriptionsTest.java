package es.seltedor.merlin.commons.commons.services.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpvcodes.CallForTendersCPVCodes;
import es.seltedor.merlin.licitacion.commons.business.entities.contractforms.ContractForms;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.CPVCodes;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv.SubscriptionContractCPV;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractform.SubscriptionContractForm;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype.SubscriptionContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry.SubscriptionRegistry;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Collections;
import java.util.Date;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Tender-alert subscriptions: options offered, save an alert (confirmation mail), activate, mail the matching
 * calls published yesterday, deactivate.
 */
public class ServiceSubscriptionsTest extends ContextTestSupport {

    /**
     * Used both as the alert's authority and as the published call's authority.
     */
    private static final String ENTIDAD = "S7500000A";

    private static GreenMail smtp;

    @Autowired
    private ServiceSubscriptions servicio;

    @Autowired
    private HibernateTemplate hibernateTemplate;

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
     * Reads the first part of a multipart message as the HTML String.
     */
    private static String cuerpo(MimeMessage m) throws Exception {
        return (String) ((MimeMultipart) m.getContent()).getBodyPart(0).getContent();
    }

    @Test
    public void alertaDeLicitacionesPublicadas() throws Exception {
        ContractingAuthority entidad = new ContractingAuthority();
        entidad.setCifEntidad(ENTIDAD);
        entidad.setDenomEntidadES("Ayuntamiento de Pruebas");
        entidad.setBajaEntidad("0");
        hibernateTemplate.save(entidad);
        ContractType tipo = new ContractType();
        tipo.setNombre("Obras");
        tipo.setNombreIdioma("Works");
        tipo.setBorrado("0");
        Long idTipo = (Long) hibernateTemplate.save(tipo);
        ContractForms forma = new ContractForms();
        forma.setCodTipo("AB");
        forma.setDenomCTipo("Abierto");
        forma.setDenomETipo("Open");
        hibernateTemplate.save(forma);
        CPVCodes cpv = new CPVCodes();
        cpv.setCpvCode("45000000");
        cpv.setDenomES("Trabajos de construccion");
        cpv.setDenomEN("Construction work");
        cpv.setCpvDropped(1);
        hibernateTemplate.save(cpv);

        // The expected option need not come first, so each list is scanned and |= keeps the flag
        // true once a match is found. "ESPANOL" must give the Spanish name and "ingles" the
        // English one; the language argument is also passed in lower case below.
        boolean hayTipo = false;
        for (OptionElement o : servicio.getTiposContrato("ESPANOL")) {
            hayTipo |= o.getValue().equals(idTipo.toString()) && o.getLabel().equals("Obras");
        }
        assertTrue(hayTipo);
        boolean hayForma = false;
        for (OptionElement o : servicio.getTiposProcedimiento("ingles")) {
            hayForma |= o.getValue().equals("AB") && o.getLabel().equals("Open");
        }
        assertTrue(hayForma);
        // The CPV is looked up by its code and must carry the Spanish name as its label.
        assertEquals("Trabajos de construccion", servicio.getCPVs("espanol", "45000000").get(0).getLabel());

        // The alert names the authority, the subscriber's mail and document, and one criterion of
        // each kind: the saved contract type id, form "AB" and CPV "45000000", each with dropped
        // set to 0.
        SubscriptionRegistry alerta = new SubscriptionRegistry();
        alerta.setCaId(ENTIDAD);
        alerta.setEmail("suscriptor@localhost");
        alerta.setDocumentId("22222222J");
        alerta.setName("Obras abiertas");
        alerta.setCreateDate(new Date());
        alerta.setStates(2);
        SubscriptionContractType st = new SubscriptionContractType();
        st.setContractTypeId(idTipo);
        st.setCreateDate(new Date());
        st.setDropped(0);
        SubscriptionContractForm sf = new SubscriptionContractForm();
        sf.setContractFormId("AB");
        sf.setCreateDate(new Date());
        sf.setDropped(0);
        SubscriptionContractCPV sc = new SubscriptionContractCPV();
        sc.setCpvId("45000000");
        sc.setCreateDate(new Date());
        sc.setDropped(0);
        // Saving must send a confirmation mail whose body holds a confirmarSuscripcion.doPublic
        // link with a token. The save also sets the alert's id, which the calls below read.
        servicio.guardarAlerta(alerta, Collections.singletonList(st), Collections.singletonList(sf), Collections.singletonList(sc));
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        assertTrue(cuerpo(smtp.getReceivedMessages()[0]).contains("confirmarSuscripcion.doPublic?token="));

        // A document other than the alert's must raise SleException. The alert's own document
        // activates it, after which it is the only active subscription for that document.
        try {
            servicio.activateSuscripcion(alerta.getId(), "99999999R");
            fail("otro DNI");
        } catch (SleException e) {
            // expected
        }
        servicio.activateSuscripcion(alerta.getId(), "22222222J");
        assertEquals(1, servicio.getSuscripcionesActivas("22222222J").size());

        CallForTenders publicado = new CallForTenders();
        publicado.setCifEntidad(ENTIDAD);
        publicado.setNumExp("EXP-SUS-1");
        publicado.setTitExp("Reforma del mercado");
        // procAdj takes the contract type id and tipCon the form code, the same values the alert
        // subscribes to; with CPV 45000000 added below, the call meets all three criteria.
        publicado.setProcAdj(idTipo.toString());
        publicado.setTipCon("AB");
        publicado.setImpMax(Double.valueOf(120000));
        // Sets the publication date to midnight of yesterday. Formatting today as dd/MM/yyyy and
        // parsing it back drops the time, then one day is subtracted, so 10:30 today becomes 00:00
        // of the previous day.
        publicado.setFecPubFichaExp(DateOperations.addDaysToDate(DateOperations.toDate(DateOperations.toString(new Date(), "dd/MM/yyyy"), "dd/MM/yyyy"), -1));
        // The call's generated key is an Integer, unlike the contract type's Long, and the CPV row
        // below needs it.
        Integer idExpediente = (Integer) hibernateTemplate.save(publicado);
        CallForTendersCPVCodes cpvExp = new CallForTendersCPVCodes();
        cpvExp.setIdExpediente(idExpediente);
        cpvExp.setCpvCode("45000000");
        hibernateTemplate.save(cpvExp);

        // Purged so that the next message is the alert mail. The call returns 1 here, and the mail
        // must show the call's number, its title and the contract type name.
        smtp.purgeEmailFromAllMailboxes();
        assertEquals(Integer.valueOf(1), servicio.getSubscripcionesPublicadas());
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        String aviso = cuerpo(smtp.getReceivedMessages()[0]);
        assertTrue(aviso.contains("EXP-SUS-1") && aviso.contains("Reforma del mercado") && aviso.contains("Obras"));

        // Deactivating by document and mail returns 1 here and leaves no active subscriptions for
        // that document.
        assertEquals(1, servicio.deactivateSuscripcion("22222222J", "suscriptor@localhost"));
        assertTrue(servicio.getSuscripcionesActivas("22222222J").isEmpty());
    }
}
