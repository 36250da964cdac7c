package es.seltedor.merlin.licitacion.commons.utils;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Clase que recoge los campos de configuración de una política de firma
 */
public class PoliticaFirma implements Serializable {

    static Logger log = Logger.getLogger(PoliticaFirma.class);

    private String codigo = null;
    private String denominacion = null;
	
    private String indicadorPersonaNombre = null;
    private String indicadorPersonaDNI = null;
    private String indicadorEmpresaNombre = null;
    private String indicadorEmpresaCIF = null;	
    private String subjectCertificado = null;
    private String permisoEntidad = null;
    private String permisoInternet = null;
    private String permisoIntranet = null;

    /**
     * Constructor
     * @param String codigo, código de la política
     * @param String denominacion, denominación de la política
     * @param String indicadorPersonaNombre, indicador del campo nombre de una persona física
     * @param String indicadorPersonaDNI, indicador del campo dni de una persona física
     * @param String indicadorEmpresaNombre, indicador del campo nombre de una persona jurídica
     * @param String indicadorEmpresaCIF, indicador del campo cif de una persona jurídica
     * @param String configuración de los permisos de acceso a nivel de la aplicación
     * @param String configuración de los permisos de acceso a nivel de internet
     * @param String configuración de los permisos de acceso a nivel de intranet
     */
    public PoliticaFirma(String codigo, String denominacion, 
                         String indicadorPersonaNombre, String indicadorPersonaDNI,
                         String indicadorEmpresaNombre, String indicadorEmpresaCIF, 
                         String permisoEntidad, String permisoInternet, String permisoIntranet) {
        // subjectCertificado is not set here. setSubjectCertificado must be called before any
        // getter that parses the subject, or getValorSubject throws NullPointerException.
        this.codigo = codigo;
        this.denominacion = denominacion;
        this.indicadorPersonaNombre = indicadorPersonaNombre;
        this.indicadorPersonaDNI = indicadorPersonaDNI;
        this.indicadorEmpresaNombre = indicadorEmpresaNombre;
        this.indicadorEmpresaCIF = indicadorEmpresaCIF;
	this.permisoEntidad = permisoEntidad;
	this.permisoInternet = permisoInternet;
	this.permisoIntranet = permisoIntranet;
    }
	
    /**	
     * Devuelve el valor del campo nombre de una persona física	
     * @return String con el valor del campo 	
     */	
    public String getNombrePersona() {
        // Null when the indicator is unset or not found in the subject.
        return getValorSubject(this.indicadorPersonaNombre);	
    }

    /** 
     * Devuelve el valor del campo nombre de una persona jurídica 
     * @return String con el valor del campo	
     */	
    public String getNombreEmpresa() {
        return getValorSubject(this.indicadorEmpresaNombre);
    }
	
    /** 
     * Devuelve el valor del campo 
	 * @return String con el valor del campo	
	 */	
    public String getPermisoEntidad() {
        return permisoEntidad;
    }

    /**
     * Devuelve el valor del campo 
	 * @return String con el valor del campo	
	 */	
    public String getPermisoInternet() {
        return permisoInternet;
    }

    /**
     * Devuelve el valor del campo 
	 * @return String con el valor del campo	
	 */	
    public String getPermisoIntranet() {
        return permisoIntranet;	
    }

    /** 
     * Devuelve el valor del DNI de una persona 
     * @return String con el valor del DNI de una persona
     */	
    public String getDniPersona() {	
        // Takes the nine characters that start five past "-dni", skipping one character after the
        // marker. With the marker at index 10, that is substring(15, 24).
        String dni = getValorSubject(this.indicadorPersonaDNI);    	
        if(dni!= null){    		
            // "-dni" is tested first, so a value containing both markers goes through the DNI
            // branch.
            if ( dni.indexOf("-dni") != -1 ){    			
                String aux;    			
                try{    				
                    aux = dni.substring(  					
                        dni.indexOf("-dni")+5, dni.indexOf("-dni")+14  				
                    );    			
                }catch ( java.lang.IndexOutOfBoundsException e) {    				
                    // If the value ends before that, it retries with eight characters. A still
                    // shorter value throws IndexOutOfBoundsException.
                    aux = dni.substring(  					
                        dni.indexOf("-dni")+5, dni.indexOf("-dni")+13  				
                    );    			
                }    			
                // A value with neither marker is returned exactly as extracted.
                dni = aux.trim();    		
            } else if ( dni.indexOf("-nie") != -1 ){    			
                String aux;    			
                // The NIE branch takes ten characters with no shorter retry, so a value ending
                // earlier throws.
                aux = dni.substring(  					
                    dni.indexOf("-nie")+5, dni.indexOf("-nie")+15  				
                );    			
                dni = aux.trim();    		
            }
        }
        return dni;    	
    }

    /** 
     * Devuelve el valor del CIF asociado a una persona jurídica 
     * @return String con el valor del CIF asociado a una persona jurídica 	
     */	
    public String getCifEmpresa() {   	
        log.debug("indicador=" + this.indicadorEmpresaCIF);    	
        log.debug("cif=" + getValorSubject(this.indicadorEmpresaCIF));    	
        String cif = getValorSubject(this.indicadorEmpresaCIF);    	
        log.debug("el cif");
        // Uses the same offsets as the DNI branch: nine characters starting five past "-cif",
        // falling back to eight.
        if (cif != null && cif.indexOf("-cif") != -1 ){    		
            String aux;    		
            try{    			
                aux = cif.substring(  				
                    cif.indexOf("-cif")+5, cif.indexOf("-cif")+14  			
                );    		
            }catch ( java.lang.IndexOutOfBoundsException e) {    			
                aux = cif.substring(  				
                    cif.indexOf("-cif")+5, cif.indexOf("-cif")+13  				
                );    		
            }    		
            cif = aux.trim();    	
        }
        return cif;    
    }

    public String getCodigo() {
        return this.codigo;
    }

    /**
     * Devuelve un String con la denominacion de la politica 
	 * @return String con el nombre
	 */	
    public String getDenominacion() {
        return this.denominacion;
    }	
	
    /**
     * Devueve el value del subject del certificado
	 * @return String con el subject	
	 */	
    public String getSubjectCertificado() {
        return subjectCertificado;
    }

    /**
     * Setter del campo subjectCertificado	
     * @param String, subjectCertificado	
     */	
    public void setSubjectCertificado(String subjectCertificado) {
        this.subjectCertificado = subjectCertificado;
    }

    /**
     * Método auxiliar que parsea el subject del certificado;
	 * @return String con el subject parseado	
	 */	
    private String getValorSubject(String campo) {
        // The value runs from just after the first occurrence of campo up to the next comma,
        // untrimmed. For example, campo "A=" on "A=foo,B=bar" gives "foo". A field with no comma
        // after it, such as the last one, yields null.
        if (campo == null){
            return null;
        }
        int perOne = this.subjectCertificado.indexOf(campo); 
        int perTwo;
        
        if (perOne == -1) {
            return null;
        } else {
            perOne += campo.length();
            perTwo = this.subjectCertificado.indexOf(",", perOne);
            if (perTwo == -1){
                return null;
            } else {
                return this.subjectCertificado.substring(perOne, perTwo);
            }
        }
    }

}
