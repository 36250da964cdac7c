/*
 * Holds, as compile-time String constants, the XML element names for an empresaregcontratista
 * entry, its clasificacion data, apoderados, documentos and autorizados. Several values equal
 * XMLExpediente's, namely numregcontratistas, cifempresa, razonsocial, nombre and nif, but EMPRESA
 * here is empresaregcontratista rather than empresa.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.ficheros;

public class XMLRegContratistas {

    public static final String EMPRESA = "empresaregcontratista";
    public static final String NUMREG = "numregcontratistas";
    public static final String CIFEMPRESA = "cifempresa";
    public static final String RAZONSOCIAL = "razonsocial";
    public static final String OBJETOSOCIAL = "objetosocial";
    public static final String FECVIGENCIACERT = "fecvigenciacertificado";
    /**
     * clasificacionMADRID and clasificacionCAPV keep their uppercase suffixes, and XML treats that
     * case as part of the name.
     */
    public static final String CLASIFMADRID = "clasificacionMADRID";
    public static final String CLASIFCAPV = "clasificacionCAPV";
    public static final String DESCRIPCIONCLASIF="descripcion";
    public static final String FECVIGENCIACLASIF="fecvigencia";
        
    
    public static final String APODERADOS_LIST= "apoderados";
    public static final String APODERADO="apoderado";
    public static final String NOMBRE="nombre";
    public static final String NIF="nif";
    public static final String EMAIL="email";
   public static final String FECHA="fecha";
    public static final String TIPOAPODERADO="tipo";
   
    public static final String PCTAPODERADO="pct";
    
    public static final String DOCUMENTO="documento";
    /**
     * TIPODOCUMENTO and TIPOAPODERADO are both tipo. The element name alone cannot tell them
     * apart; code reading a tipo element must know from context whether it belongs to an apoderado
     * or a documento.
     */
    public static final String TIPODOCUMENTO="tipo";
    
    public static final String AUTORIZADOS_LIST="autorizados";
    public static final String AUTORIZADO="autorizado";
    
    
    
    
    
    
    
}
