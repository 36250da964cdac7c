/*
 * Checks static PKIHelper and HashHelper utilities with no Spring context. The tests cover the
 * default signature options for two signing points, signer lists compared with accepted NIFs and a
 * required count, extraction of person and company data from a certificate subject by
 * PoliticaFirma, and the hash of a file.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.common.util.configuration.ConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.FirmaVO;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.bouncycastle.util.encoders.Base64;
import org.junit.Test;

/**
 * Opciones de firma por punto de firma, comprobacion de firmantes, datos de una politica de firma y hash de
 * ficheros.
 */
public class PKIHelperTest {

    /**
     * Builds a signer list in which each signature has only its NIF set.
     */
    private static ArrayListFirmasVO firmantes(String... nifs) {
        ArrayListFirmasVO lista = new ArrayListFirmasVO();
        for (String nif : nifs) {
            FirmaVO firma = new FirmaVO();
            firma.setNif(nif);
            lista.add(firma);
        }
        return lista;
    }

    @Test
    public void opcionesPorDefectoYFirmantesAceptados() {
        // The auction seal asks for a time stamp but not for certificate validation; the board
        // identification asks for no time stamp.
        OpcionesFirma sello = PKIHelper.componerOpcionesFirmaPorDefecto(PKIHelper.PuntoFirma.SELLO_SUBASTA, ConfigurationManager.getInstance(null));
        assertTrue(sello.isSolicitarSelloTiempo());
        assertFalse(sello.isSolicitarValidacionCertificados());
        OpcionesFirma mesa = PKIHelper.componerOpcionesFirmaPorDefecto(PKIHelper.PuntoFirma.IDENTIFICACION_MESA, ConfigurationManager.getInstance(null));
        assertFalse(mesa.isSolicitarSelloTiempo());

        // The accepted list has a leading space, a lower-case letter and a null entry.
        String[] aceptados = {" 12345678z", "87654321X", null};
        // Trace: both signers match despite case and spaces, so 2 meet the count; one signer is
        // too few; three with one unlisted fail; a null accepted list takes any signer; null
        // signers pass when 0 are required; an empty list fails when 1 is required.
        assertTrue(PKIHelper.comprobarFirmantes(firmantes("12345678Z ", "87654321x"), aceptados, 2));
        assertFalse(PKIHelper.comprobarFirmantes(firmantes("12345678Z"), aceptados, 2));
        assertFalse(PKIHelper.comprobarFirmantes(firmantes("12345678Z", "11111111H", "87654321X"), aceptados, 2));
        assertTrue(PKIHelper.comprobarFirmantes(firmantes("11111111H"), null, 1));
        assertTrue(PKIHelper.comprobarFirmantes(null, aceptados, 0));
        assertFalse(PKIHelper.comprobarFirmantes(new ArrayListFirmasVO(), aceptados, 1));
    }

    @Test
    public void politicaDeFirmaExtraeNombreDniYCif() {
        // The prefixes map GIVENNAME to the name, CN to the DNI after "-dni ", OU to the CIF after
        // "-cif " and O to the company name, as the checks below show.
        PoliticaFirma politica = new PoliticaFirma("P1", "Firma de ofertas", "GIVENNAME=", "CN=", "O=", "OU=", "S", "S", "N");
        politica.setSubjectCertificado("CN=SANCHEZ GARCIA JUAN-dni 12345678Z, GIVENNAME=JUAN, OU=REPRESENTANTE-cif Q0000000J, O=ENTIDAD DE PRUEBAS, C=ES");
        assertEquals("JUAN", politica.getNombrePersona());
        assertEquals("12345678Z", politica.getDniPersona());
        assertEquals("Q0000000J", politica.getCifEmpresa());
        assertEquals("ENTIDAD DE PRUEBAS", politica.getNombreEmpresa());

        // DNI de ocho caracteres al final del campo; campo que es el ultimo del sujeto (sin coma detras)
        politica.setSubjectCertificado("CN=LOPEZ ANA-dni 1234567L, GIVENNAME=ANA");
        // An eight-character DNI at the end of the CN is still read, while the GIVENNAME field,
        // last in the subject with no comma after it, is expected to give null.
        assertEquals("1234567L", politica.getDniPersona());
        assertNull(politica.getNombrePersona());
    }

    @Test
    public void hashSha1EnBase64DeUnFichero() throws Exception {
        // A temporary file holding the nine bytes of "contenido".
        File fichero = File.createTempFile("hash", ".txt");
        Files.write(fichero.toPath(), "contenido".getBytes("UTF-8"));
        // The expected value is the SHA-1 digest of the contents encoded as Base64 text.
        String esperado = new String(Base64.encode(MessageDigest.getInstance("SHA-1").digest("contenido".getBytes("UTF-8"))));
        assertEquals(esperado, HashHelper.calculateHexHash(fichero));
        assertEquals(esperado, HashHelper.calculateHexHash(fichero.getPath()));
        // A file that does not exist gives null instead of an exception.
        assertNull(HashHelper.calculateHexHash(new File(fichero.getPath() + ".no")));
    }
}
