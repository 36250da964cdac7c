/*
 * Tests InterpretadorCertificados against certificates issued by the test certification authority
 * that the Spring context starts. For a natural person it reads the data from the subject
 * alternative names, and for an entity from the subject. It rejects a certificate without the
 * class policy and filters certificates by issuer, subject and signing use. ExtensionUtilities is
 * then checked on its own, reading the alternative names and the certificate policies.
 */
package es.seltedor.common.util.interpretador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.interpretador.exception.InterpretadorException;
import es.seltedor.common.util.interpretador.vo.CertificadoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs.PkiLocalStandIn;

import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/**
 * Interpretacion y filtrado de certificados cualificados (los de la AC de pruebas que arranca el contexto, con la
 * clase PRUEBAS de propiedades.properties).
 */
public class InterpretadorCertificadosTest extends ContextTestSupport {

    @Test
    public void interpretaLosDatosDeLaExtensionYDelSujeto() throws Exception {
        // Returns the test PKI already set up by the context; its certificates are looked up by
        // the aliases "firmante", "entidad" and "tsa".
        PkiLocalStandIn pki = PkiLocalStandIn.getConfigurado();
        // The factory is given null for the factory and interpreter arguments and still returns a
        // working interpreter.
        InterpretadorCertificados interpretador = new SleFactoriaInterpretador(null).getInterpretadorCertificados(null, null);

        // Persona fisica: datos en los nombres alternativos
        X509Certificate firmante = pki.getCertificado("firmante");
        // A natural person's certificate: name, both surnames, NIF and email come from the
        // alternative names, and the issuer and class from the certificate itself.
        CertificadoVO juan = interpretador.interpretaCertificado(firmante);
        assertEquals("JUAN", juan.getNombreTitular());
        assertEquals("SANCHEZ", juan.getPrimerApellidoTitular());
        assertEquals("GARCIA", juan.getSegundoApellidoTitular());
        assertEquals("12345678Z", juan.getDocumentoIdentificativoTitular());
        assertEquals("juan.sanchez@example.com", juan.getEmail());
        assertEquals("AC PRUEBAS SLE", juan.getEmisor());
        assertEquals("Certificado cualificado de pruebas", juan.getClase());
        // The serial number is expected as the lowercase hexadecimal text of the BigInteger, with
        // no leading zeros.
        assertEquals(firmante.getSerialNumber().toString(16), juan.getNumeroSerie());
        assertTrue(juan.getPersonaFisica());

        // Entidad: datos solo en el sujeto (intervalo de grupos en el CIF, razon social en mayusculas)
        CertificadoVO entidad = interpretador.interpretaCertificado(pki.getCertificado("entidad"));
        // For an entity the legal name and CIF come from the subject, and getPersonaFisica is
        // false.
        assertEquals("ENTIDAD CUSTODIA PRUEBAS", entidad.getRazonSocialEntidad());
        assertEquals("S0000000J", entidad.getDocumentoIdentificativoEntidad());
        assertFalse(entidad.getPersonaFisica());

        // Sin la politica de la clase no es un certificado de ninguna clase
        try {
            // The "tsa" certificate lacks the policy of any known class, so the interpreter throws
            // InterpretadorException instead of returning data.
            interpretador.interpretaCertificado(pki.getCertificado("tsa"));
            fail();
        } catch (InterpretadorException e) {
            // esperado
        }
    }

    @Test
    public void filtraPorEmisorSujetoYUsoDeFirma() throws Exception {
        PkiLocalStandIn pki = PkiLocalStandIn.getConfigurado();
        X509Certificate firmante = pki.getCertificado("firmante");
        // The filter lists the signer's own issuer DN and the subject text "sanchez"; the signer
        // passes with the second argument true.
        InterpretadorCertificados filtrado = new SleFactoriaInterpretador(null).iniciarInterpretador(
            new ConfiguracionInterpretador(true, true, true),
            new FiltroCertificados(true, null, Arrays.asList(firmante.getIssuerDN().getName()), "sanchez"));
        assertTrue(filtrado.isValid(firmante, true));
        // The entity certificate does not pass the same filter.
        assertFalse(filtrado.isValid(pki.getCertificado("entidad"), false));

        InterpretadorCertificados otraAc = new SleFactoriaInterpretador(null).iniciarInterpretador(
            new ConfiguracionInterpretador(true, true, true),
            new FiltroCertificados(false, firmante.getSerialNumber(), Arrays.asList("CN=OTRA AC, C=ES"), null));
        // The issuer list holds only a different DN, so the signer is rejected even though its own
        // serial number is passed to the filter.
        assertFalse(otraAc.isValid(firmante, true));
    }

    @Test
    public void leeNombresAlternativosYPoliticas() throws Exception {
        X509Certificate firmante = PkiLocalStandIn.getConfigurado().getCertificado("firmante");
        // The map is keyed by "rfc822Name" for the email, and by object identifier for the NIF and
        // surname fields.
        Map<String, String> nombres = ExtensionUtilities.getAlternateSubjectNamesExtension(firmante);
        assertEquals("juan.sanchez@example.com", nombres.get("rfc822Name"));
        assertEquals("12345678Z", nombres.get(PkiLocalStandIn.OID_NIF));
        assertEquals("SANCHEZ", nombres.get(PkiLocalStandIn.OID_APELLIDO1));

        Map<String, String> politicas = ExtensionUtilities.getCertificatePoliciesExtensionAttributes(firmante);
        // The policy OID maps to itself, and 1.3.6.1.5.5.7.2.1, the CPS qualifier identifier, maps
        // to the CPS value.
        assertEquals(PkiLocalStandIn.POLITICA, politicas.get(PkiLocalStandIn.POLITICA));
        assertEquals(PkiLocalStandIn.CPS, politicas.get("1.3.6.1.5.5.7.2.1"));
    }
}
