/*
 * Runs one server-side signing round trip against the PKI platform that the configuration selects.
 * It signs an audit trace, registers that signature first against the same text and then against a
 * changed one, and time-stamps a bid. The signature result carries the timestamp and OCSP bytes
 * that registrarFirma must get back, so signing has to run before registration. Time-stamping the
 * bid does not depend on the two earlier calls.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.utils.PKIHelper;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.PlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;

import java.security.MessageDigest;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.tsp.TimeStampToken;
import org.junit.Test;

/**
 * La plataforma PKI de la configuracion (PLATAFORMA_PKI): firma en servidor, registro de la firma y sello de
 * tiempo, contra la TSA y el OCSP locales que arranca el contexto.
 */
public class FactoriaPlataformaPKITest extends ContextTestSupport {

    @Test
    public void firmaEnServidorRegistraLaFirmaYSella() throws Exception {
        PlataformaPKI plataforma = FactoriaPlataformaPKI.getPlataformaPKI();
        OpcionesFirma opciones = PKIHelper.componerOpcionesFirmaPorDefecto(PKIHelper.PuntoFirma.TRAZA_AUDITORIA_SERVIDOR,
            SleConfigurationManager.forClientId(null));
        String traza = "<auditLog><operation>ALTA</operation></auditLog>";

        // The signer data expected here are those of the server seal that the platform signs with:
        // NIF Q0000000J and the entity name.
        ArrayListFirmasVO firma = plataforma.firmaServidor(traza, opciones);
        assertTrue(firma.isValid());
        assertNotNull(firma.getTimestamp());
        assertNotNull(firma.getOcsp());
        assertEquals("Q0000000J", firma.get(0).getNif());
        assertEquals("ENTIDAD DE PRUEBAS", firma.get(0).getNombrePersona());

        // Registration is fed the signature, timestamp and OCSP bytes returned by firmaServidor,
        // together with the same trace text that was signed.
        ArrayListFirmasVO registro = plataforma.registrarFirma(firma.getFirma(), traza, firma.getTimestamp(), firma.getOcsp(), opciones);
        assertTrue(registro.isValid());
        assertNotNull(registro.getIdRepudio());
        // Replacing ALTA with BAJA gives a text the signature does not cover, and the test expects
        // registration to refuse it and return no non-repudiation id.
        ArrayListFirmasVO otra = plataforma.registrarFirma(firma.getFirma(), traza.replace("ALTA", "BAJA"),
            firma.getTimestamp(), firma.getOcsp(), opciones);
        assertFalse(otra.isValid());
        assertNull(otra.getIdRepudio());

        String puja = "<puja><importe>1000</importe></puja>";
        // The returned timestamp bytes are parsed as CMS SignedData into a TimeStampToken. Its
        // message imprint must equal the SHA-1 digest of the bid's UTF-8 bytes, so the text is
        // hashed with SHA-1 before the stamp is requested.
        TimeStampToken sello = new TimeStampToken(new CMSSignedData(plataforma.sellarTiempo(puja, opciones).getTimestamp()));
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(puja.getBytes("UTF-8")),
            sello.getTimeStampInfo().getMessageImprintDigest());
    }
}
