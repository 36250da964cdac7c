package es.seltedor.merlin.contratistas.commons.utils;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Clase con algunos metodos de utidlidad para realizar validaciones de CIFs,
 * NIFs, e-mails, etc.
 * 
 */
public class Validaciones
{
    // LETRAS PERMITIDAS EN CIF
    private static final String LETRAS_VALIDAS_CIF = "ABCDEFGHJKLMNPRQSUVW";
    private static final String LETRAS_VALIDAS_NUMERO_CIF = "ABEH";
    private static final String LETRAS_VALIDAS_LETRA_CIF = "KPQS";

    // NUMEROS PERMITIDOS EN CIF
    private static final String NUMEROS = "0123456789";

    // LETRAS INICIALES PERMITIDAS EN NIF DE PERSONAS FISICAS
    // K / L PASAPORTES ESPAÑOLES, M PERMISO RESIDENCIA
    private static final String LETRAS_INICIALES_VALIDAS_NIF = "KLMXYZ";

    // LETRAS DE CONTROL DE NIF Ó PASAPORTE (SIN LA I, LL, O, U)
    public static final String NIF_STRING_ASOCIATION = "TRWAGMYFPDXBNJZSQVHLCKET";

    // ASOCIACION DE NUMEROS / LETRAS DEL CIF
    private static final Map<Character, Integer> RELACION_LETRAS_NUMEROS_CIF = new HashMap<Character, Integer>();

    // EXPRESIONES REGULARES DE DUNS Y DE CODIGOS VIES POR PAIS
    private static final String EXPRESION_DUNS = "^[0-9]{9}$";
    private static final String DE_VIES_REGEX = "^DE[0-9]{9}$";
    private static final String AT_VIES_REGEX = "^ATU[0-9]{8}$";
    private static final String BE_VIES_REGEX = "^BE0[0-9]{9}$";
    private static final String BG_VIES_REGEX = "^BG([0-9]{9}|[0-9]{10})$";
    private static final String CZ_VIES_REGEX = "^CZ[0-9]{8,10}$";
    private static final String CY_VIES_REGEX = "^CY[0-9]{8}[A-Z]{1}$";
    private static final String DK_VIES_REGEX = "^DK[0-9]{8}$";
    private static final String SK_VIES_REGEX = "^SK[0-9]{10}$";
    private static final String SI_VIES_REGEX = "^SI[0-9]{8}$";
    private static final String ES_VIES_REGEX = "^ES([A-Z]|[0-9]){1}[0-9]{7}([A-Z]|[0-9]){1}$";
    private static final String EE_VIES_REGEX = "^EE[0-9]{9}$";
    private static final String FI_VIES_REGEX = "^FI[0-9]{8}$";
    private static final String FR_VIES_REGEX = "^FR[A-Z0-9]{2}[0-9]{9}$";
    private static final String EL_VIES_REGEX = "^EL[0-9]{9}$";
    private static final String HU_VIES_REGEX = "^HU[0-9]{8}$";
    private static final String IE_VIES_REGEX = "^IE[0-9]{1}([A-Z]|[0-9]|[+]|[*]){1}[0-9]{5}[A-Z]{1}$";
    private static final String IT_VIES_REGEX = "^IT[0-9]{11}$";
    private static final String LV_VIES_REGEX = "^LV[0-9]{11}$";
    private static final String LT_VIES_REGEX = "^LT([0-9]{9}|[0-9]{12})$";
    private static final String LU_VIES_REGEX = "^LU[0-9]{8}$";
    private static final String MT_VIES_REGEX = "^MT[0-9]{8}$";
    private static final String NL_VIES_REGEX = "^NL[0-9]{9}B[0-9]{2}$";
    private static final String PL_VIES_REGEX = "^PL[0-9]{10}$";
    private static final String PT_VIES_REGEX = "^PT[0-9]{9}$";
    private static final String GB_VIES_REGEX = "^GB((GD|HA)[0-9]{3}|[0-9]{9}([0-9]{3})?)$";
    private static final String RO_VIES_REGEX = "^RO[0-9]{2,10}$";
    private static final String SE_VIES_REGEX = "^SE[0-9]{10}01$";

    static
    {
        RELACION_LETRAS_NUMEROS_CIF.put('J', 0);
        RELACION_LETRAS_NUMEROS_CIF.put('A', 1);
        RELACION_LETRAS_NUMEROS_CIF.put('B', 2);
        RELACION_LETRAS_NUMEROS_CIF.put('C', 3);
        RELACION_LETRAS_NUMEROS_CIF.put('D', 4);
        RELACION_LETRAS_NUMEROS_CIF.put('E', 5);
        RELACION_LETRAS_NUMEROS_CIF.put('F', 6);
        RELACION_LETRAS_NUMEROS_CIF.put('G', 7);
        RELACION_LETRAS_NUMEROS_CIF.put('H', 8);
        RELACION_LETRAS_NUMEROS_CIF.put('I', 9);
        RELACION_LETRAS_NUMEROS_CIF.put('J', 10);
    }

    /**
     * Comprueba que el CIF sea valido o no.
     * 
     * @param cif
     * @return
     */
    public static boolean validateCif(String cif)
    {
        // PASAMOS A MAYUSCULAS
        cif = cif.toUpperCase();

        // STRING DE NUMEROS-LETRAS
        String letrasCodigo[] =
        { "J", "A", "B", "C", "D", "E", "F", "G", "H", "I" };

        int sumaPares = 0;
        int sumaImpares = 0;
        int sumaTotal = 0;
        int i = 0;
        boolean retVal = false;

        try {

            // NOS ASEGURAMOS DE QUE EL CIF SEA DE 9 CARACTERES
            if (cif.length() == 9) {
            
                // LETRA INICIAL
                String letraInicial = Character.toString(cif.charAt(0));
    
                // OBTENEMOS EL DIGITO DE CONTROL DEL CIF INTRODUCIDO
                String DigitoControl = cif.substring(cif.length() - 1);
    
                // This holds the seven characters between the initial and the control. Any
                // non-digit here makes Integer.valueOf throw NumberFormatException, which the
                // catch turns into false.
                String n = cif.substring(1, cif.length() - 1);
                for (i = 0; i < n.length(); i++) {
                    int aux = Integer.valueOf(Character.toString(n.charAt(i)));
                    // Sumamos los numeros de posicion par
                    if ((i + 1) % 2 == 0) {
                        sumaPares = sumaPares + aux;
                    }
                    else {
                        aux = aux * 2;
                        // Sumamos los digitos de los numeros que sean mayores de
                        // 9
                        sumaImpares = sumaImpares + sumaDigitos(aux);
                    }
                }
    
                // Sumamos al total los numeros de las posiciones pares e impares
                // resultantes
                sumaTotal = sumaTotal + sumaPares + sumaImpares;
    
                // Obtenemos el ultimo digito del total
                int unidades = sumaTotal % 10;
    
                // Si el ultimo digito no es cero, se resta de 10
                if (unidades != 0) {
                    // A total of 29 gives 9, so the control is 1 (letter "A"). A total ending in 0
                    // keeps 0, so unidades stays within 0..9, a valid index into letrasCodigo.
                    unidades = 10 - unidades;
                }
    
                // Any initial outside these two groups, including a digit, falls to the last
                // branch, which accepts either the numeric or the letter form.
                if ("A".equals(letraInicial) || "B".equals(letraInicial) || "E".equals(letraInicial)
                        || "H".equals(letraInicial)) // TRATAMOS TODOS LOS CASOS
                                                     // DE Nºs FINALES VALIDOS
                {
                    // El digito de control debe ser numerico
                    retVal = DigitoControl.equals(Integer.valueOf(unidades).toString());
                }
                else if ("K".equals(letraInicial) || "P".equals(letraInicial) || "Q".equals(letraInicial)
                        || "S".equals(letraInicial)) // TRATAMOS TODOS LOS CASOS
                                                     // DE LETRAS FINALES VALIDAS
                {
                    retVal = DigitoControl.equals(letrasCodigo[unidades]);
                }
                else {
                    retVal = (DigitoControl.equals(Integer.valueOf(unidades).toString()) || (DigitoControl
                            .equals(letrasCodigo[unidades])));
                }
            }

        } catch (Exception e) {
            // Also reached for the NumberFormatException raised by a non-digit in the middle
            // characters.
            retVal = false;
        }

        // Any length other than 9 returns false.
        return retVal;
    }

    /**
     * Called with 0..18 (a doubled digit), so a two-digit value folds to 1 plus its units: 10
     * gives 1, 18 gives 9.
     */
    private static int sumaDigitos(int digitos)
    {
        String sNumero = Integer.toString(digitos);
        int i = 0;
        int aux = 0;
        int suma = 0;

        // AÑADIMOS CADA NUMERO CONVERTIDO A INT
        for (i = 0; i < sNumero.length(); i++) {
            aux = Integer.valueOf(Character.toString(sNumero.charAt(i)));
            suma = suma + aux;
        }
        return suma;
    }

    /**
     * Valida un NIF de una persona física.
     * 
     * @param nif
     *            de la persona física
     * @return
     */
    public static boolean validateNifPersonaFisica(String nif)
    {
        try {
            // A null nif throws NullPointerException here, caught below as false.
            if (nif.length() != 9) {
                return false;
            }

            // Por las nuevas asignaciones de NIF que se están generando las
            // letras iniciales
            // de NIF de persona física pueden ser K (Pasaportes españoles),
            // L(Pasaportes españoles)
            // X (Extranjeros), Z (Extranjeros), Y (Extranjeros) o M
            String caracterIni = String.valueOf(nif.charAt(0));
            // A digit in first place skips the substitution, and the whole value is treated as a
            // DNI number.
            if (NUMEROS.indexOf(caracterIni) == -1) {
                // Primero se comprueba que la letra es válida
                caracterIni = caracterIni.toUpperCase();
                if (LETRAS_INICIALES_VALIDAS_NIF.indexOf(caracterIni) == -1) {
                    return false;
                }
                else {

                    // K, L and M take the value 0, the same as X, before the check letter is
                    // computed.
                    if ("KLM".contains(caracterIni)) {
                        // K / L PASAPORTES ESPAÑOLES, M PERMISO RESIDENCIA
                        nif = '0' + nif.substring(1, 9);
                    }
                    else {
                        // En caso de que comience por NIE reemplazar primeramente
                        // la inicial por su valor
                        if (caracterIni.equals("X")) {
                            // Extranjeros con X... se sustituye por un 0.
                            nif = '0' + nif.substring(1, 9);
                        }
                        else if (caracterIni.equals("Y")) {
                            // Extranjeros con Y... se sustituye por un 1.
                            nif = '1' + nif.substring(1, 9);
                        }
                        else if (caracterIni.equals("Z")) {
                            // Extranjeros con Z... se sustituye por un 2.
                            nif = '2' + nif.substring(1, 9);
                        }
                    }

                }
            }

            /*** VERIFICAMOS QUE SEAN TODO DIGITOS... ***/
            int i;
            // Only the first eight characters must be digits; the ninth is the control letter. A
            // non-digit makes parseInt throw NumberFormatException, which returns false.
            for (i = 0; i <= 7; i++) {
                Integer.parseInt(String.valueOf(nif.charAt(i)));
            }

            /*** FIN VERIFICACIÓN DIGITOS ***/

            String caracterFin = String.valueOf(nif.charAt(8));
            caracterFin = caracterFin.toUpperCase();

            // Eight digits fit in an int (at most 99,999,999).
            int dni = Integer.parseInt(nif.substring(0, 8));

            // dni % 23 is always 0..22, so the last 'T' of the 24-character table is never
            // reached. Worked example: 12345678 % 23 = 14, giving 'Z'. For X1234567, the number
            // becomes 01234567, and 1234567 % 23 = 19 gives 'L'.
            String digitoControl = String.valueOf(NIF_STRING_ASOCIATION.charAt(dni % 23));

            if (!caracterFin.equals(digitoControl)) {
                return false;
            }
          
            return true;

        } catch (NumberFormatException e) {
            // Hay letras en el numero, no válido.
            return false;
        } catch (StringIndexOutOfBoundsException e) {
            // Longitud incorrecta, no válido.
            return false;
        } catch(NullPointerException e){
            // Reached when nif is null.
            return false;
        }
    }

    /**
     * Comprueba la validez de un e-mail.
     * 
     * @param email
     * @return
     */
    public static boolean validateEmailCorrecto(String email)
    {
        try {
            // The local part is one or more word characters or hyphens, then optional
            // dot-separated segments.
            String expresion = "^[\\w\\-\\_]+";
            expresion += "(\\.[\\w\\-\\_]+)*";
            // This allows an optional +tag, itself able to contain dot-separated segments.
            expresion += "(\\+[\\w\\-\\_]+(\\.[\\w\\-\\_]+)*)?";
            // The domain needs at least one label ending in a dot, then a final part of 2 to 4
            // letters only.
            expresion += "@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}$";
    
            Pattern patron = Pattern.compile(expresion);
    
            Matcher encaja = patron.matcher(email);
    
            // find() is used, but the ^ and $ anchors still tie the match to the start and end of
            // the input.
            if (encaja.find()) {
                return true;
            }
            else {
                return false;
            }
        } catch (Exception e) {
            // A null email makes matcher throw, and this returns false.
            return false;
        }
    } 

    /**
     * Validador de los duns de las empresas
     * @param duns a validar 
     * @return true si esta formado exactamente por 9 digitos o false en otro caso
     */
    public static boolean validateDUNS(String duns) 
    { 
        try {
            // A null check is needed here because the matcher would otherwise throw.
            if(duns == null)
                return false;

            Pattern patron = Pattern.compile(
                    EXPRESION_DUNS
            );
            Matcher matcher;

            matcher = patron.matcher(duns);
            // matches() requires the whole string to be exactly nine ASCII digits, so spaces or
            // separators fail and leading zeros are kept.
            if (!matcher.matches()) {
                return false;
            }       
            return true;

        } catch (PatternSyntaxException psex) {
            // Error en la sintaxis de la expresion regular: no valido
        } catch (Exception ex) {
            // Cualquier otro error: no valido
        }
        return false;
    }

    /**
     * Validador de los codigos VIES de las empresas
     * @param vies a validar 
     * @return true si el vies corresponde a algun pais o false en otro caso
     */
    public static boolean validateVIES(String vies) 
    {
        try {
            // Input rejected by BasicValidations.isEmpty returns false before the prefix is read.
            if (BasicValidations.isEmpty(vies)) {
                return false;
            }
            String codigoPais;
            Boolean retorno=false;

            // A one-character value makes substring throw StringIndexOutOfBoundsException, which
            // is caught and returns false.
            codigoPais = vies.substring(0, 2);
            // Only the exact listed prefixes are checked. Any other prefix leaves retorno false,
            // and every pattern expects uppercase letters.
            if (BasicTypesOperations.equals(codigoPais, "DE")) {
                Pattern patron = Pattern.compile(DE_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            } else if (BasicTypesOperations.equals(codigoPais, "AT")) {
                Pattern patron = Pattern.compile(AT_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }

            } else if (BasicTypesOperations.equals(codigoPais, "BE")) {
                Pattern patron = Pattern.compile(BE_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            } else if (BasicTypesOperations.equals(codigoPais, "BG")) {
                Pattern patron = Pattern.compile(BG_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            } else if (BasicTypesOperations.equals(codigoPais, "CZ")) {
                Pattern patron = Pattern.compile(CZ_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            } else if (BasicTypesOperations.equals(codigoPais, "CY")) {
                Pattern patron = Pattern.compile(CY_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            } else if (BasicTypesOperations.equals(codigoPais, "DK")) {
                Pattern patron = Pattern.compile(DK_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            } else if (BasicTypesOperations.equals(codigoPais, "SK")) {
                Pattern patron = Pattern.compile(SK_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            } else if (BasicTypesOperations.equals(codigoPais, "SI")) {
                Pattern patron = Pattern.compile(SI_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            } else if (BasicTypesOperations.equals(codigoPais, "ES")) {
                // Only the shape is checked: two initial letters, then 9 characters whose first
                // and last may be letter or digit. No control character is computed here.
                Pattern patron = Pattern.compile(ES_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "EE")) {
                Pattern patron = Pattern.compile(EE_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "FI")) {
                Pattern patron = Pattern.compile(FI_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "FR")) {
                // Two letters or digits are required right after FR.
                Pattern patron = Pattern.compile(FR_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "EL")) {
                Pattern patron = Pattern.compile(EL_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "HU")) {
                Pattern patron = Pattern.compile(HU_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "IE")) {
                // The second character may also be '+' or '*'.
                Pattern patron = Pattern.compile(IE_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "IT")) {
                Pattern patron = Pattern.compile(IT_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "LV")) {
                Pattern patron = Pattern.compile(LV_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "LT")) {
                Pattern patron = Pattern.compile(LT_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "LU")) {
                Pattern patron = Pattern.compile(LU_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "MT")) {
                Pattern patron = Pattern.compile(MT_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "NL")) {
                // The pattern needs a literal B between the 9 digits and the final 2.
                Pattern patron = Pattern.compile(NL_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "PL")) {
                Pattern patron = Pattern.compile(PL_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "PT")) {
                Pattern patron = Pattern.compile(PT_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "GB")) {
                Pattern patron = Pattern.compile(GB_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "RO")) {
                Pattern patron = Pattern.compile(RO_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }
            else if (BasicTypesOperations.equals(codigoPais, "SE")) {
                // The pattern needs 10 digits followed by the literal 01.
                Pattern patron = Pattern.compile(SE_VIES_REGEX);
                Matcher matcher;

                matcher = patron.matcher(vies);
                if (matcher.matches()) {
                    retorno=true;
                }
            }

            return retorno;

        } catch (PatternSyntaxException psex) {
            // Error en la sintaxis de la expresion regular: no valido
        } catch (Exception ex) {
            // Cualquier otro error: no valido
        }
        return false;
    }

}
