/*
 * Checks Validaciones on CIFs, NIF and NIE numbers, emails, DUNS and VIES numbers, each with valid
 * values and with values broken in one place. Every method returns a boolean, including for empty
 * or null input.
 */
package es.seltedor.merlin.contratistas.commons.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;

import org.junit.Test;

/**
 * Comprobaciones de los datos de contratistas (Validaciones).
 */
public class ValidacionesTest extends ContextTestSupport {

    @Test
    public void cif() {
        assertTrue(Validaciones.validateCif("A84159623"));
        // Lowercase letters are accepted.
        assertTrue(Validaciones.validateCif("q2826000h"));
        // The first two rejects change only the last character of a valid CIF, and the third puts
        // a letter where a digit belongs.
        assertFalse(Validaciones.validateCif("A84159624"));
        assertFalse(Validaciones.validateCif("Q2826000A"));
        assertFalse(Validaciones.validateCif("A8415962X"));
        assertFalse(Validaciones.validateCif(""));
    }

    @Test
    public void nifYNie() {
        assertTrue(Validaciones.validateNifPersonaFisica("12345678Z"));
        // NIEs with X and Y prefixes pass, while a wrong letter, a W prefix or only seven digits
        // fail, and null gives false instead of throwing.
        assertTrue(Validaciones.validateNifPersonaFisica("X1234567L"));
        assertTrue(Validaciones.validateNifPersonaFisica("Y1234567X"));
        assertFalse(Validaciones.validateNifPersonaFisica("12345678A"));
        assertFalse(Validaciones.validateNifPersonaFisica("W1234567L"));
        assertFalse(Validaciones.validateNifPersonaFisica("1234567Z"));
        assertFalse(Validaciones.validateNifPersonaFisica(null));
    }

    @Test
    public void emailDunsYVies() {
        assertTrue(Validaciones.validateEmailCorrecto("ana.perez+ofertas@empresa.es"));
        assertFalse(Validaciones.validateEmailCorrecto("ana@empresa"));
        assertFalse(Validaciones.validateEmailCorrecto("ana perez@empresa.es"));
        // DUNS must be all digits: nine digits pass, and a letter in the last place fails.
        assertTrue(Validaciones.validateDUNS("123456789"));
        assertFalse(Validaciones.validateDUNS("12345678A"));
        // VIES numbers start with a country prefix, and a Spanish one may contain letters. A
        // German one with eight digits fails, as does an unknown prefix.
        assertTrue(Validaciones.validateVIES("DE123456789"));
        assertTrue(Validaciones.validateVIES("ESB1234567X"));
        assertFalse(Validaciones.validateVIES("DE12345678"));
        assertFalse(Validaciones.validateVIES("XX123456789"));
        assertFalse(Validaciones.validateVIES(""));
    }

    @Test
    public void viesFrancesConClaveNumerica() {
        // A French number whose two characters after FR are digits must pass.
        assertTrue(Validaciones.validateVIES("FR40303265045"));
    }
}
