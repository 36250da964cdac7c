/*
 * Holds the string keys used by the dashboard reports: data elements, report types and filter
 * names. It also holds arrays that group which of these values go with each report type and with
 * expedientes or offers.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.cuadromando;

public final class CuadroMandoConstants {

    /**
     * Data group elements
     */
    public static final String ELEMENT_EXP = "EXP";
    public static final String ELEMENT_OFERTA = "OFERTA";
    public static final String ELEMENT_EMPRESA = "EMPRESA";
    /**
     * The detailed set holds three elements, EMPRESA plus the two that the grouped set also holds.
     */
    public static final String[] ELEMENT_VALUES_DETALLADO = new String[]{ELEMENT_EXP, ELEMENT_OFERTA, ELEMENT_EMPRESA};
    public static final String[] ELEMENT_VALUES_AGRUPADO = new String[]{ELEMENT_EXP, ELEMENT_OFERTA};

    /**
     * Tipos de informe
     */
    public static final String INFORME_AGRUPADO = "AGRUPADO";
    public static final String INFORME_DETALLADO = "DETALLADO";
    public static final String[] INFORME_VALUES = new String[]{INFORME_AGRUPADO, INFORME_DETALLADO};

    /**
     * Nombre de los filtros que se pueden aplicar
     */
    public static final String LISTA_FECHA = "fecha";
    public static final String LISTA_TIPO_CONTRATO = "tipoContrato";
    public static final String LISTA_TIPO_PROCEDIMIENTO = "tipoProcedimiento";
    /**
     * esTelematica is listed only among the offer filters, not among the expediente filters.
     */
    public static final String LISTA_ES_TELEMATICA = "esTelematica";


    /**
     * Filtros aplicables a expedientes
     */
    public static final String[] TIPO_LISTAS_EXPS = {
        LISTA_FECHA,
        LISTA_TIPO_CONTRATO,
        LISTA_TIPO_PROCEDIMIENTO
    };

    /**
     * Filtros aplicables a ofertas
     */
    public static final String[] TIPO_LISTAS_OFERTAS = {
        LISTA_FECHA,
        LISTA_TIPO_CONTRATO,
        LISTA_TIPO_PROCEDIMIENTO,
        LISTA_ES_TELEMATICA
    };

    private static final String BUSQUEDA_INFORME_DETALLADO = "busqueda";
    private static final String DESCARGA_INFORME_AGRUPADO ="descarga";
}
