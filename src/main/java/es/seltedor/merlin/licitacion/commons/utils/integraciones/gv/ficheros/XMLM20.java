/*
 * Holds five XML element names; its FECBOPV value is fechaBOPV, unlike XMLExpediente's fecBOPV.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.ficheros;

public class XMLM20 {
    public static final String EXPEDIENTE="expediente";
    public static final String OID="oid";
    public static final String ESTADO="estado";
    public static final String FECBOPV="fechaBOPV";
    public static final String URL="url";
}
