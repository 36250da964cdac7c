/*
 * Holds, as public static final String constants, the element names of an expedientes XML
 * document, beginning with the XML prolog itself. The names cover the expediente, its lotes,
 * ofertas, contratos, mesa components and registration data, so code that writes or parses the
 * document can refer to one spelling of each. There is no behaviour or state here. XML element
 * names are case sensitive, so each value must be matched exactly as written, including mixed case
 * such as codigoIW or fecBOPV. Every value is a compile-time constant that Java inlines into the
 * classes using it, so changing one means recompiling those classes too.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.ficheros;

public class XMLExpediente {
    
        /**
         * XML declaration naming ISO-8859-1. A parser decodes the bytes that follow by this
         * declared charset, so the text written after it must really be in that encoding, and any
         * character outside Latin-1 has to be written as a character reference.
         */
        public static final String XML="<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
        /**
         * Several names come in plural and singular pairs, such as expedientes/expediente,
         * lotes/lote, ofertas/oferta and contratos/contrato.
         */
        public static final String EXPEDIENTES="expedientes";
        public static final String EXPEDIENTE="expediente";
        public static final String ORIGEN="origen";
        public static final String NUMEXP="numexp";
        public static final String DATOSEXP="datosexp";
        public static final String RETRAMITACION="retramitacion";
        public static final String CODIGOIW="codigoIW";
        public static final String DENOMEXP="denomexp";
        public static final String TIPOCONTRATO="tipocontrato";
        public static final String MATERIA="materia";
        public static final String DEPENDENCIA="dependencia";
        public static final String DEPARTAMENTO="departamento";
        /**
         * Dates and times are separate elements. Each fec value has a matching hor value, so one
         * full moment is spread over two names, e.g. fecfinplazo plus horfinplazo.
         */
        public static final String FECBOPV="fecBOPV";
        public static final String FECFINPLAZO="fecfinplazo";
        public static final String HORFINPLAZO="horfinplazo";
        public static final String FECTECNICA="fectecnica";
        public static final String HORTECNICA="hortecnica";
        public static final String FECECONOMICA="fececonomica";
        public static final String HORECONOMICA="horeconomica";
        public static final String IMPMAX="impmax";
        public static final String CLASIFICACION="clasificacion";
        public static final String TIPOPROCEDIMIENTO="tipoprocedimiento";
        public static final String EMPRESASINVITADAS="empresasinvitadas";
        public static final String EMPRESA="empresa";
        public static final String NUMREGCONTRATISTAS="numregcontratistas";
        public static final String CIFEMPRESA="cifempresa";
        public static final String RAZONSOCIAL="razonsocial";
        public static final String ESTADOEXP="estadoexp";
        /**
         * The expe names here and the lote names further down describe the same variant and unit
         * price fields. The suffix says whether they apply to the whole expediente or to one lote,
         * e.g. impmaxpreciouniexpe versus impmaxpreciounilote.
         */
        public static final String VARIANTEEXPE="varianteexpe";
        public static final String MAXIMOVARIANTEEXPE="maximovarianteexpe";
        public static final String PRECIOUNIEXPE="preciouniexpe";
        public static final String PRECIOSUNITARIOSEXPE="preciosunitariosexpe";
        public static final String PRECIOUNITARIOEXPE="preciounitarioexpe";
        public static final String CODIGOCONCEPTOEXPE="codigoconceptoexpe";
        public static final String CONCEPTOEXPE="conceptoexpe";
        public static final String IMPMAXPRECIOUNIEXPE="impmaxpreciouniexpe";
        public static final String LOTEEXPE="loteexpe";
        public static final String LOTES="lotes";
        public static final String LOTE="lote";
        public static final String CODIGOLOTE="codigolote";
        public static final String OBJETOLOTE="objetolote";
        public static final String IMPMAXLOTE="impmaxlote";
        public static final String CLASIFICALOTE="clasificalote";
        public static final String VARIANTELOTE="variantelote";
        public static final String MAXIMOVARIANTELOTE="maximovariantelote";
        public static final String PRECIOUNILOTE="preciounilote";
        /**
         * reg_lote contains an underscore, as does idobjeto_d further down. Underscores are legal
         * in XML names and part of the name, so they must be kept exactly.
         */
        public static final String REG_LOTE="reg_lote";
        public static final String PRECIOSUNITARIOSLOTE="preciosunitarioslote";
        public static final String PRECIOUNITARIOLOTE="preciounitariolote";
        public static final String CODIGOCONCEPTOLOTE="codigoconceptolote";
        public static final String CONCEPTOLOTE="conceptolote";
        public static final String IMPMAXPRECIOUNILOTE="impmaxpreciounilote";
        public static final String OFERTAS="ofertas";
        public static final String OFERTA="oferta";
        public static final String NIFAPODERADO="nifapoderado";
        public static final String NOMBRE="nombre";
        public static final String FECENVIOOFERTA="fecenviooferta";
        public static final String HORENVIOOFERTA="horenviooferta";
        public static final String NUMSOBRES="numsobres";
        public static final String INDOFERTATELEMATICA="indofertelematica";       
        public static final String INDNOTIFTELEMATICA="indnotiftelematica";
        /**
         * Mixed-case values such as idiomaNotificacion, nifDestinatario and nombreDestinatario are
         * different XML names from their all-lowercase spellings, so lowercasing them would stop
         * them matching.
         */
        public static final String IDIOMANOTIFICACION="idiomaNotificacion";
        public static final String AUTORIZADOSNOTIFICACION="autorizadosNotificacion";
        public static final String AUTORIZADO="autorizado";
        public static final String NIFDESTINATARIO="nifDestinatario";
        public static final String NOMBREDESTINATARIO="nombreDestinatario";
        public static final String CANAL="canal";
        public static final String DESTINO="destino";
        public static final String CALIFICACIONDOC="calificaciondoc";
        public static final String FECSUBSANACION="fecsubsanacion";
        public static final String MOTIVOSUBSANACION="motivosubsanacion";
        /**
         * The uppercase ESSubs suffix is shared by the number, date and time names of this set,
         * like the registroE set near the end of the class.
         */
        public static final String NUMREGISTROESSUBS="numregistroESSubs";
        public static final String FECREGISTROESSUBS="fecregistroESSubs";
        public static final String HORREGISTROESSUBS="horregistroESSubs";
        public static final String CALIFICACIONPLIC="calificacionplic";
        public static final String MOTICALIFICACIONPLIC="moticalificacionplic";
        public static final String OFERTASLOTE="ofertaslote";
        public static final String OFERTALOTE="ofertalote";
        public static final String CODIGOOFERLOTE="codigooferlote";
        public static final String CODIGOVARIANTELOTE="codigovariantelote";
        public static final String PRECIOSUNITARIOS="preciosunitarios";
        public static final String IMPOFERTADO="impofertado";
        public static final String PLAZOEJECTIPO="plazoejectipo";
        public static final String PLAZOEJECCANT="plazoejeccant";
        public static final String PLAZOEJECFECHA="plazoejecfecha";
        public static final String INDADJUDICACION="indadjudicacion";
        public static final String APERDOC="aperdoc";
        public static final String FECINIAPERDOC="feciniaperdoc";
        public static final String HORAINIAPERDOC="horainiaperdoc";
        public static final String FECFINAPERDOC="fecfinaperdoc";
        public static final String HORAFINAPERDOC="horafinaperdoc";
        public static final String APERPLICAS="aperplicas";
        /**
         * aperdoc and aperplicas have start and end date and time names. The aperplicas side is
         * split into economica and tecnica sets, giving eight names from feciniapereconomica to
         * horafinapertecnica.
         */
        public static final String FECINIAPERECONOMICA="feciniapereconomica";
        public static final String HORAINIAPERECONOMICA="horainiapereconomica";
        public static final String FECFINAPERECONOMICA="fecfinapereconomica";
        public static final String HORAFINAPERECONOMICA="horafinapereconomica";
        public static final String FECINIAPERTECNICA="feciniapertecnica";
        public static final String HORAINIAPERTECNICA="horainiapertecnica";
        public static final String FECFINAPERTECNICA="fecfinapertecnica";
        public static final String HORAFINAPERTECNICA="horafinapertecnica";
        public static final String ASISTENTES="asistentes";
        public static final String ASISTENTE="asistente";
        public static final String NOMBREEMPRESA="nombreempresa";
        public static final String NOMAPELLIDOS="nomapellidos";
        public static final String OBSERVACIONES="observaciones";
        public static final String FECADJUDICACION="fecadjudicacion";
        public static final String CONTRATOS="contratos";
        public static final String CONTRATO="contrato";
        public static final String FORMATO="formato";
        public static final String NIFFIRMALICIT="niffirmalicit";
        public static final String NIFFIRMAADMIN="niffirmaadmin";
        public static final String DOCUMCONTRATO="documcontrato";
        
        public static final String IDENTIFREG="identifreg";
        public static final String IDREGISTRO="idregistro";
        public static final String IDOBJETOD="idobjeto_d";
        public static final String FECFIRMACONTRATOADJU="fecfirmacontratoadju";
        public static final String FECFIRMACONTRATOADMIN="fecfirmacontratoadmin";
        public static final String ESTADOCONTRATO="estadocontrato";
        /**
         * DOCUMCONTRATOJ holds the same string as DOCUMCONTRATO, so the two compare equal with
         * equals. They cannot both be case labels in one switch on a String, because the compiler
         * rejects duplicate case labels.
         */
        public static final String DOCUMCONTRATOJ="documcontrato";
        
        public static final String NUMCOMP="numcomp";
        public static final String NUMMINCOMP="nummincomp";
        public static final String MESA="mesa";
        public static final String COMPONENTE="componente";
        /**
         * nif has the same value as XMLRegContratistas.NIF, so either constant names the same
         * element.
         */
        public static final String NIF="nif";
        public static final String ASISTENCIA="asistencia";
        public static final String NIFSECRETARIO="nifsecretario";
        
        /**
         * numregistroE, fecregistroE and horregistroE form one number, date and time set, each
         * ending in an uppercase E.
         */
        public static final String NUMREGISTROE="numregistroE";
        public static final String FECREGISTROE="fecregistroE";
        public static final String HORREGISTROE="horregistroE";
        
        public static final String FECCONEXION="fecconexion";
        public static final String HORACONEXION="horaconexion";
        /**
         * These hora values pair with fecfirmacontratoadju and fecfirmacontratoadmin declared
         * earlier. Declaration order does not matter for constant static final fields.
         */
        public static final String HORAFIRMACONTRATOADJU="horafirmacontratoadju";
        public static final String HORAFIRMACONTRATOADMIN="horafirmacontratoadmin";

    }
