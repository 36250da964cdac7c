/*
 * Holds the data of one notification: entity, body, department, procedure and act codes with names
 * per language, sender and recipient, registry data and dates, attachments, warnings and
 * authorised persons, and a signature document kept as Base64 text. Most members are plain
 * accessors. The logic lies in the per-language name tables, the signature summary read from and
 * written back into the decoded document, the readiness check over the attachment list, and
 * identity built from getKey. compareTo sorts lists of these objects by a column chosen through
 * numOrden and a direction in ordenAscDes, and both must be set on the receiver before sorting.
 */
package es.seltedor.merlin.licitacion.commons.vo.notificacion;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.utils.Base64;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Identity (equals, hashCode, toString) comes from getKey, while natural ordering comes from
 * compareTo over other fields chosen at sort time.
 */
public class DatosNotificacionVO implements Serializable,Comparable<DatosNotificacionVO> {
	
    public static final String TIPO_FIRMANTE_PERSONA = "P";
    public static final String TIPO_FIRMANTE_SERVIDOR = "S";
    /**
     * An attachment whose signer DNI equals this value, compared ignoring case, counts as signed
     * in isReadyToSend even when it has no document signature.
     */
    public static final String DNI_TIPO_FIRMANTE_SERVIDOR = "00000000T";
    private String cifEntidad = null;
    /**
     * Per-language name tables: keys are the language codes passed to the two-argument setters and
     * getters, values are the names. The one-argument getters read the "es" entry, and a language
     * that was never stored yields null.
     */
    private Hashtable nombreEntidad = new Hashtable(2);
    private String codOrganismo = null;
    private Hashtable nombreOrganismo = new Hashtable(2); // se escoge el nombre que corresponda del idioma
    private String codDepartamento = null;
    private Hashtable nombreDepartamento = new Hashtable(2);
    private String codProcedimiento = null;
    private Hashtable nombreProcedimiento = new Hashtable(2);
    private String folderName = null;
    private String folderNumber = null;
    /**
     * Set once, when the object is built, to the current calendar year as a decimal string;
     * setFolderYear can replace it.
     */
    private String folderYear = String.valueOf(new GregorianCalendar().get(Calendar.YEAR)); // calculado
    private String idActo = null;
    private Hashtable nombreActo = new Hashtable(2);
    private String estado = null;
    private String numSolicitud = "";
    private String nifDestinatario = null;
    private String nombreDestinatario = null;
    private String nifRemitente = null;
    private String nombreRemitente = null;
    private User usuarioFirmante; //Usuario que recoge el nif del firmante
    
    /**
     * The list fields start empty and are changed in place by the add and clear methods. The
     * getters hand out the same list object, so changes made through them show up here.
     */
    private ArrayList listaAvisos = new ArrayList();
    private ArrayList listaAdjuntos = new ArrayList();

    private ArrayList listaAutorizados = new ArrayList();
    private String idioma = null;
    // Tabla agrupada por idioma con el texto aportado
    private Hashtable textoNotificacion = new Hashtable(2);

    private String idNotificacion = null;
    private String numeroRegistro = null;
    private Date fechaRegistro = null;
    private Date fechaLeidoRechazado = null;
    private String numExp = null;
    private String contador = null;
    private String idExpediente = null;
    private String tituloExpediente = null;
    private String firma = null;
    /** Informaci&oacute;n de firma del justificante
        (documento completo de tipo XML codificado en Base64) */
    private String ejgvDocument = null;
    /**
     * Both arrays are stored and returned as the same references, with no copy taken.
     */
    private byte[] ocsp = null;
    private byte[] timestamp = null;


    // Los pone/deja la pagina de alta de datos
    private String idPublicacion = null;
    private String justificantePublicacion = null;

    private String nombreFirmante = null;
    
    private Long grupo=null;
    private Long idRepudio=null;

    //Indica si quien ha firmado la notificacion es una persona (P) o un certificado de servidor (S)
    private String tipoFirmante = TIPO_FIRMANTE_PERSONA;
    
    //Indica si tiene envio de comunicacion asociada
    private Boolean tieneComm;
    private String tipoEnvio;
    
    private String resumenNotificacion;
    
    private Date fechaCreacion = null; // Se utiliza para ordenar la lista de notificaciones
    private String asuntoCas = null;
    private String asuntoGal = null;
	
    private String numeroRegContratistas = null; //Usado para el identificador del caso en contratistas
	private String cifEmpresa = null;
	private String nomEmpresa = null;
	private String tipoNotif = null;
	/**
	 * descTipoNotif and fechaCaducidad start as empty strings rather than null, and compareTo mode
	 * "2" depends on descTipoNotif being non-null.
	 */
	private String descTipoNotif = "";
	private Date fechaPublicacion = null;
	private Long idProcedure = null;
	private String fechaCaducidad = "";
	
	private long consignementId;
	private String registroConsignement;
	private String estadoNotifConsignement;
	private String procesadaRemesa;
	private long fileId;
	private String estadoNotif;
	private String userTIN;

	private String interesado;
	private String organismo;
	private String signerTIN;
	
	private Date fecReg;
	private String firmaTecAdm;
	private Date FecCambioEstado;
	private String tipoEstado;
	private String descProcedimiento;
	
	private String descEstado;
	private String denominacionExpediente;
	private String descNotif;
	private String motivoRechazo;
	private String nombreProcedimientoString;
	
	
	
	/**
	 * numOrden picks the sort column in compareTo ("0" to "6", or null for the default
	 * state-then-date order) and ordenAscDes picks its direction, where "2" means ascending and
	 * any other value descending. Only the receiver's values are read.
	 */
	private String numOrden;
	private String ordenAscDes;
	
	
	public String getResumenNotificacion() {
		return resumenNotificacion;
	}

	public void setResumenNotificacion(String resumenNotificacion) {
		this.resumenNotificacion = resumenNotificacion;
	}
	
	
	public String getNombreProcedimientoString() {
		return nombreProcedimientoString;
	}

	public void setNombreProcedimientoString(String nombreProcedimientoString) {
		this.nombreProcedimientoString = nombreProcedimientoString;
	}
	public String getMotivoRechazo() {
		return motivoRechazo;
	}

	public void setMotivoRechazo(String motivoRechazo) {
		this.motivoRechazo = motivoRechazo;
	}


	public String getDenominacionExpediente() {
		return denominacionExpediente;
	}

	public void setDenominacionExpediente(String denominacionExpediente) {
		this.denominacionExpediente = denominacionExpediente;
	}

	public String getDescNotif() {
		return descNotif;
	}

	public void setDescNotif(String descNotif) {
		this.descNotif = descNotif;
	}

	public String getDescEstado() {
		return descEstado;
	}

	public void setDescEstado(String descEstado) {
		this.descEstado = descEstado;
	}


	public String getDescProcedimiento() {
		return descProcedimiento;
	}

	public void setDescProcedimiento(String descProcedimiento) {
		this.descProcedimiento = descProcedimiento;
	}

	public long getConsignementId() {
		return consignementId;
	}


	public Date getFecReg() {
		return fecReg;
	}

	public String getTipoEstado() {
		return tipoEstado;
	}

	public void setTipoEstado(String tipoEstado) {
		this.tipoEstado = tipoEstado;
	}

	public Date getFecCambioEstado() {
		return FecCambioEstado;
	}

	public void setFecCambioEstado(Date fecCambioEstado) {
		FecCambioEstado = fecCambioEstado;
	}

	public void setFecReg(Date fecReg) {
		this.fecReg = fecReg;
	}


	public String getFirmaTecAdm() {
		return firmaTecAdm;
	}

	public void setFirmaTecAdm(String firmaTecAdm) {
		this.firmaTecAdm = firmaTecAdm;
	}

	public long getFileId() {
		return fileId;
	}

	public void setFileId(long fileId) {
		this.fileId = fileId;
	}

	public String getSignerTIN() {
		return signerTIN;
	}

	public void setSignerTIN(String signerTIN) {
		this.signerTIN = signerTIN;
	}

	public void setConsignementId(long consignementId) {
		this.consignementId = consignementId;
	}

	public String getRegistroConsignement() {
		return registroConsignement;
	}

	public String getOrganismo() {
		return organismo;
	}

	public void setOrganismo(String organismo) {
		this.organismo = organismo;
	}

	public String getUserTIN() {
		return userTIN;
	}

	public void setUserTIN(String userTIN) {
		this.userTIN = userTIN;
	}

	public String getInteresado() {
		return interesado;
	}

	public void setInteresado(String interesado) {
		this.interesado = interesado;
	}

	public void setRegistroConsignement(String registroConsignement) {
		this.registroConsignement = registroConsignement;
	}

	public String getEstadoNotifConsignement() {
		return estadoNotifConsignement;
	}

	public void setEstadoNotifConsignement(String estadoNotifConsignement) {
		this.estadoNotifConsignement = estadoNotifConsignement;
	}

	public String getProcesadaRemesa() {
		return procesadaRemesa;
	}

	public void setProcesadaRemesa(String procesadaRemesa) {
		this.procesadaRemesa = procesadaRemesa;
	}

	public String getEstadoNotif() {
		return estadoNotif;
	}

	public void setEstadoNotif(String estadoNotif) {
		this.estadoNotif = estadoNotif;
	}
	

    public DatosNotificacionVO() {
        super();
    }

    public void addAviso(AvisoVO aviso) {
        listaAvisos.add(aviso);
    }

    public void removeAvisos() {
        listaAvisos.clear();
    } // removeAvisos

    public boolean addAdjunto(AdjuntosVO adjunto) {
        return listaAdjuntos.add(adjunto);
    } // addAdjunto

    /**
     * Replaces the list reference itself, so the caller's list becomes this object's attachment
     * list. After setAdjuntos(null), isReadyToSend still works, but addAdjunto and limpiarAdjuntos
     * would throw NullPointerException.
     */
    public void setAdjuntos(ArrayList adjuntos) {
        this.listaAdjuntos = adjuntos;
    } // setAdjuntos

    public void limpiarAdjuntos() {
        listaAdjuntos.clear();
    }

    public String getCifEntidad() {
        return cifEntidad;
    } // getCifEntidad


    public void setCifEntidad(String cifEntidad) {
        this.cifEntidad = cifEntidad;
    } // setCifEntidad


    public String getCodDepartamento() {
        return codDepartamento;
    } // getCodDepartamento


    public void setCodDepartamento(String codDepartamento) {
        this.codDepartamento = codDepartamento;
    } // setCodDepartamento


    public String getCodOrganismo() {
        return codOrganismo;
    } // getCodOrganismo


    public void setCodOrganismo(String codOrganismo) {
        this.codOrganismo = codOrganismo;
    } // setCodOrganismo


    /**
     * Shortcut for the "es" entry; it ignores the idioma field, unlike getTextoNotificacion().
     */
    public String getNombreDepartamento() {
        return getNombreDepartamento("es");
    } // getNombreDepartamento
    public String getNombreDepartamento(String idioma) {
        return (String) nombreDepartamento.get(idioma);
    } // getNombreDepartamento


    public void setNombreDepartamento(String idioma,String nombreDepartamento) {
        // The value passes through BasicTypesOperations.safeToString with an empty default before
        // being stored. The language key is used as given and must not be null, because Hashtable
        // rejects null keys.
        this.nombreDepartamento.put(idioma,BasicTypesOperations.safeToString(nombreDepartamento,""));
    } // setNombreDepartamento


    public String getNombreEntidad() {
        return getNombreEntidad("es");
    } // getNombreEntidad
    public String getNombreEntidad(String idioma) {
        return (String) nombreEntidad.get(idioma);
    } // getNombreEntidad


    public void setNombreEntidad(String idioma,String nombreEntidad) {
        this.nombreEntidad.put(idioma,BasicTypesOperations.safeToString(nombreEntidad,""));
    } // setNombreEntidad


    public String getNombreOrganismo() {
        return getNombreOrganismo("es");
    } // getNombreOrganismo
    public String getNombreOrganismo(String idioma) {
        return (String) nombreOrganismo.get(idioma);
    } // getNombreOrganismo


    public void setNombreOrganismo(String idioma,String nombreOrganismo) {
        this.nombreOrganismo.put(idioma,BasicTypesOperations.safeToString(nombreOrganismo,""));
    } // setNombreOrganismo


    public String getCodProcedimiento() {
        return codProcedimiento;
    } // getCodProcedimiento


    public void setCodProcedimiento(String codProcedimiento) {
        this.codProcedimiento = codProcedimiento;
    } // setCodProcedimiento


    /**
     * Procedure names have only the language-specific getter, so callers must always pass the
     * language.
     */
    public String getNombreProcedimiento(String idioma) {
        return  (String) nombreProcedimiento.get(idioma);
    } // getNombreProcedimiento

    public void setNombreProcedimiento(String idioma,String nombreProcedimiento) {
        this.nombreProcedimiento.put(idioma,BasicTypesOperations.safeToString(nombreProcedimiento,""));
    } // setNombreProcedimiento


    public String getFolderName() {
        return folderName;
    } // getFolderName


    public void setFolderName(String folderName) {
        this.folderName = folderName;
    } // setFolderName


    public String getFolderNumber() {
        return folderNumber;
    } // getFolderNumber


    public void setFolderNumber(String folderNumber) {
        this.folderNumber = folderNumber;
    } // setfolderNumber


    public String getFolderYear() {
        return folderYear;
    } // getFolderYear


    public void setFolderYear(String folderYear) {
        this.folderYear = folderYear;
    } // setFolderYear


    public String getIdActo() {
        return idActo;
    } // getIdActo


    public void setIdActo(String idActo) {
        this.idActo = idActo;
    } // setIdActo


    public String getNombreActo() {
        return getNombreActo("es");
    } // getNombreActo
    public String getNombreActo(String idioma) {
        return (String) nombreActo.get(idioma);
    } // getNombreActo


    public void setNombreActo(String idioma,String nombreActo) {
        this.nombreActo.put(idioma,BasicTypesOperations.safeToString(nombreActo,""));
    } // setNombreActo


    public String getNifDestinatario() {
        return nifDestinatario;
    } // getNifDestinatario


    public void setNifDestinatario(String nifDestinatario) {
        this.nifDestinatario = nifDestinatario;
    } // setNifDestinatario


    public String getNombreDestinatario() {
        return nombreDestinatario;
    } // getNombreDestinatario


    public void setNombreDestinatario(String nombreDestinatario) {
        this.nombreDestinatario = nombreDestinatario;
    } // setNombreDestinatario


    public String getNifRemitente() {
        return nifRemitente;
    } // getNifRemitente


    public void setTipoNotif(String tipo) {
        tipoNotif = tipo;
    } // setTipoNotif
    
    
    public String getTipoNotif() {
        return tipoNotif;
    } // getTipoNotif

    
    public void setNifRemitente(String nifRemitente) {
        this.nifRemitente = nifRemitente;
    } // setNifRemitente


    public String getNombreRemitente() {
        return nombreRemitente;
    } // getNombreRemitente


    public void setNombreRemitente(String nombreRemitente) {
        this.nombreRemitente = nombreRemitente;
    } // setNombreRemitente


    public String getIdioma() {
        return idioma;
    } // getIdioma


    public void setIdioma(String idioma) {
        this.idioma = idioma;
    } // setIdioma


    /**
     * Prefers the text in the object's own idioma and falls back to the "es" entry. For example,
     * with idioma "gl" and only an "es" text stored, the "gl" lookup yields null and the "es" text
     * is returned. idioma must be set first, because a Hashtable lookup with a null key throws
     * NullPointerException.
     */
    public String getTextoNotificacion() {  	
    	if(getTextoNotificacion(getIdioma()) !=null)
    		return getTextoNotificacion(getIdioma());
    	else 
    		return getTextoNotificacion("es");
    } // getTextoNotificacion
    public String getTextoNotificacion(String idioma) {
        return (String) textoNotificacion.get(idioma);
    } // getTextoNotificacion

    public void setTextoNotificacion(String idioma,String textoNotificacion) {
        this.textoNotificacion.put(idioma,BasicTypesOperations.safeToString(textoNotificacion,""));
    } // setTextoNotificacion


    /**
     * Returns the result of ArrayList.add, which for an ArrayList is true.
     */
    public boolean addAutorizado(AutorizadoNotificadoVO autorizado) {
        return listaAutorizados.add(autorizado);
    } // addAutorizado


    public ArrayList getAutorizados() {
        return listaAutorizados;
    } // getAutorizados


    public ArrayList getAdjuntos() {
        return listaAdjuntos;
    } // getAdjuntos


    public String getIdNotificacion() {
        return idNotificacion;
    } // getIdNotificacion


    public void setIdNotificacion(String idNotificacion) {
        this.idNotificacion = idNotificacion;
    } // setIdNotificacion


    public byte[] getTimestamp() {
        return timestamp;
    } // getTimestamp


    public void setTimestamp(byte[] timestamp) {
        this.timestamp = timestamp;
    } // setTimestamp


    public String getNumeroRegistro() {
        return numeroRegistro;
    } // getNumeroRegistro


    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    } // setNumeroRegistro


    public String getNumExp() {
        return numExp;
    } // getNumExp


    public void setNumExp(String numExp) {
        this.numExp = numExp;
    } // setNumExp


    public String getEstado() {
        return estado;
    } // getEstado


    public void setEstado(String estado) {
        this.estado = estado;
    } // setEstado


    public String getContador() {
        return contador;
    } // getContador


    public void setContador(String cont) {
        this.contador = cont;
    } // setContador

    public String getNombreFirmante()
    {
        return nombreFirmante;
    }

    public void setNombreFirmante(String nombre)
    {
        this.nombreFirmante = nombre;
    }

    public String getIdExpediente() {
        return idExpediente;
    } // getIdExpediente


    public void setIdExpediente(String idExpediente) {
        this.idExpediente = idExpediente;
    } // setIdExpediente


    public String getCifEmpresa() {
		return cifEmpresa;
	}

	public void setCifEmpresa(String cifEmpresa) {
		this.cifEmpresa = cifEmpresa;
	}

    public Date getFechaRegistro() {
		return fechaRegistro;
	}

	public void setFechaRegistro(Date fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}
	
	public Date getFechaLeidoRechazado() {
		return fechaLeidoRechazado;
	}
	public void setFechaLeidoRechazado(Date fec) {
		this.fechaLeidoRechazado = fec;
	}

    public String getFirma() {
        return firma;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }


    /**
     * Devuelve una versi\u00F3n descodificada en Base64 del documento ejgvDocument
     */
    public String getEjgvDocument() throws SleException {
        // A missing document comes back as null rather than an error, and getResumenEjgvDocument
        // relies on this to return an empty summary.
        if (ejgvDocument == null) {
            return null;
        }
        try {
            // The stored value is Base64 text decoded with the ISO-8859-1 charset, which maps each
            // byte to one char. replaceResumenEjgvDocument encodes with the same charset, so the
            // round trip keeps the bytes.
            return Base64.decodeToString(this.ejgvDocument,"ISO-8859-1");
        }
        catch (IOException ioe) {
            // The IOException is wrapped in SleException with this object attached, so callers
            // deal with one checked type.
            throw new SleException("Error al decodificar el ejgvDocument",ioe,this);
        }
    }

    /**
     * Returns the stored, still encoded text. setEjgvDocument expects this same encoded form,
     * since getEjgvDocument decodes whatever is stored.
     */
    public String getEjgvDocumentB64() {
        return ejgvDocument;
    }

   public void setEjgvDocument(String ejgvDocument) {
       this.ejgvDocument = ejgvDocument;
   }    

    /**
     * Devuelve un resumen de los datos de la firma contenidos en el xml de ejgv.
     * Busca dentro del documento (descodificado) y coge todo el texto que hay entre
     * "<!-- ejgvSignedInfo" y "ejgvSignedInfo -->"
     * @throws SleException
     */
    public String getResumenEjgvDocument() throws SleException {
        // Starts empty, so a missing document, or one lacking either marker, yields "".
        String ret = "";
        String aux = this.getEjgvDocument();
        if (aux == null) {
            return ret;
        }
        // Both markers must be present, and the search uses the first occurrence of each.
        if (aux.indexOf("<!-- ejgvSignedInfo") != -1 &&
                aux.indexOf("ejgvSignedInfo -->") != -1 &&
                aux != null) {
            // 19 is the length of "<!-- ejgvSignedInfo", so the slice starts just after the
            // opening marker and ends just before the closing one. For "x<!-- ejgvSignedInfo A=1
            // ejgvSignedInfo -->y" the slice is " A=1 " and the result is "A=1" followed by CRLF.
            aux = aux.substring(aux.indexOf("<!-- ejgvSignedInfo") + 19,
                                aux.indexOf("ejgvSignedInfo -->"));
            // The trimmed text gets a CRLF appended, so the result is never exactly the raw text
            // between the markers.
            ret = aux.trim() + "\r\n";
        }
        return ret;
    }

    /**
     * Reemplaza el resumen de datos de la firma por uno nuevo formado con el par\u00E1metro.
     * Busca entre "<!-- ejgvSignedInfo" y "ejgvSignedInfo -->" y sustituye la cadena
     * intermedia por la que se recibe como par\u00E1metro.
     * El documento es el original (ejgv)
     * @param resumen Cadena con el resumen sustituto
     */
    public void replaceResumenEjgvDocument(String resumen) throws SleException {
        // Like getResumenEjgvDocument, works on the decoded text, and the result is stored
        // Base64-encoded again. When either marker is absent the document is left unchanged.
        String ejgv = this.getEjgvDocument();
        // Unlike getResumenEjgvDocument, a missing document raises NullPointerException here
        // instead of returning quietly.
        if (ejgv == null) {
            throw new NullPointerException("El ejgvDocument es null");
        }
        if (ejgv.indexOf("<!-- ejgvSignedInfo") != -1 &&
                ejgv.indexOf("ejgvSignedInfo -->") != -1 &&
                ejgv != null) {
            // Keeps everything up to and including the opening marker (its index plus 19
            // characters), then the new summary exactly as passed, then everything from the
            // closing marker on. No spacing is added, so passing back the output of
            // getResumenEjgvDocument also inserts its trailing CRLF.
            String aux = ejgv.substring(0,ejgv.indexOf(
                    "<!-- ejgvSignedInfo") + 19);
            aux += resumen;
            aux += ejgv.substring(ejgv.indexOf("ejgvSignedInfo -->"));
            // Only the encoded field changes; no other state of the object is touched.
            this.ejgvDocument = Base64.encodeString(aux, "ISO-8859-1");
        }
    }


    public String getNomEmpresa() {
		return nomEmpresa;
	}

	public void setNomEmpresa(String nomEmpresa) {
		this.nomEmpresa = nomEmpresa;
	}


	public byte[] getOcsp() {
        return ocsp;
    }

    public void setOcsp(byte[] ocsp) {
        this.ocsp = ocsp;
    }


    /**
     * Joins three fields with '#'. A null field appears as the text "null" through string
     * concatenation, so idExpediente "12", cifEmpresa null and idNotificacion "7" give
     * "12#null#7".
     */
    public String getKey() {
        return idExpediente + "#" + cifEmpresa + "#" + idNotificacion;
    }

    public String getTituloExpediente() {
        return tituloExpediente;
    }

    public void setTituloExpediente(String tituloExpediente) {
        this.tituloExpediente = tituloExpediente;
    }

    /**
     * La notificaci\u00F3n est\u00E1 lista para su env\u00EDo si el estado es 0 (emitido) y
     * todos los adjuntos del env\u00EDo de notificaci\u00F3n tienen firma o los firma el servidor
     */
    public boolean isReadyToSend() {
        // The state must be exactly the string "0"; a null state or any other value means not
        // ready.
        if (!String.valueOf(0).
            equals(getEstado())) {
            return false;
        }
        // A null attachment list, possible after setAdjuntos(null), and an empty one both count as
        // ready.
        if (getAdjuntos() != null) {
            Iterator iter = getAdjuntos().iterator();
            while (iter.hasNext()) {
                AdjuntosVO adj = (AdjuntosVO) iter.next();
                // An attachment with a null or empty document signature passes only when its
                // signer DNI equals DNI_TIPO_FIRMANTE_SERVIDOR ignoring case. One failing
                // attachment is enough to return false.
                if (adj.getFirmaDocumento() == null || "".equals(adj.getFirmaDocumento())) {
                	if(!(adj.getDniFirmante()!=null && adj.getDniFirmante().compareToIgnoreCase(DNI_TIPO_FIRMANTE_SERVIDOR)==0)){
                		return false;
                	}
                }
            }
        }
        return true;
    }

    /**
     * Devuelve el resultado de isReadyToSend como cadena, en forma de getter
     */
    public String getIsReadyToSend() {
        // Exposes readiness as "true" or "false" under a getter-style name, for callers that read
        // values through getters.
        return String.valueOf(this.isReadyToSend());
    }

    /**
     * Alias de isReadyToSend
     */
    public boolean isReadyToSign() throws SleException {
        // Adds no check of its own, and isReadyToSend never raises the declared SleException.
        return isReadyToSend();
    }

    public String toString() {
        return getKey();
    }

    public boolean equals(Object o) {
        // Null and objects of other types are unequal; instanceof also admits subclasses.
        if (!(o instanceof DatosNotificacionVO)) {
            return false;
        }
        // Keys are compared after upper-casing, so ids that differ only in letter case are equal.
        // hashCode upper-cases in the same way, which keeps the two consistent.
        return getKey().toUpperCase().equals(((DatosNotificacionVO) o).getKey().
                                             toUpperCase());
    }

    public int hashCode() {
        return getKey().toUpperCase().hashCode();
    }


	public String getIdPublicacion() {
		return idPublicacion;
	}

	public void setIdPublicacion(String idPublicacion) {
		this.idPublicacion = idPublicacion;
	}

	public void setFechaPublicacion(Date fechaPublicacion) {
		this.fechaPublicacion = fechaPublicacion;
	}
	    
	public Date getFechaPublicacion() {
		return fechaPublicacion;
	}
	
	public String getJustificantePublicacion() {
		return justificantePublicacion;
	}

	public void setJustificantePublicacion(String justificantePublicacion) {
		this.justificantePublicacion = justificantePublicacion;
	}
	
	public void setNumeroRegContratistas(String numeroRegContratistas) {
		this.numeroRegContratistas = numeroRegContratistas;
	}

	public String getNumeroRegContratistas() {
		return numeroRegContratistas;
	}
	public Long getIdProcedure() {
		return idProcedure;
	}
	
	public void setIdProcedure(Long idProcedure) {
		this.idProcedure = idProcedure;
	}
	
	public User getUsuarioFirmante() {
		return usuarioFirmante;
	}

	public void setUsuarioFirmante(User usuarioFirmante) {
		this.usuarioFirmante = usuarioFirmante;
	}

	public String getFechaCaducidad() {
		return fechaCaducidad;
	}

	public void setFechaCaducidad(String fechaCaducidad) {
		this.fechaCaducidad = fechaCaducidad;
	}

    public Long getGrupo() {
        return grupo;
    }

    public void setGrupo(Long grupo) {
        this.grupo = grupo;
    }
	
	public void setIdRepudio(Long idRepudio) {
		this.idRepudio = idRepudio;
	}

	public Long getIdRepudio() {
			return idRepudio;
	}

	
	public void setTipoFirmante(String tipoFirmante) {
		this.tipoFirmante = tipoFirmante;
	}

	public String getTipoFirmante() {
		return tipoFirmante;
	}
	
	public String getDescTipoNotif() {
		return descTipoNotif;
	}

	public void setDescTipoNotif(String descTipoNotif) {
		this.descTipoNotif = descTipoNotif;
	}
	
	
	public String getNumSolicitud() {
		return numSolicitud;
	}

	public void setNumSolicitud(String numSolicitud) {
		this.numSolicitud = numSolicitud;
	}
	
	public Boolean getTieneComm() {
		return tieneComm;
	}

	public void setTieneComm(Boolean tieneComm) {
		this.tieneComm = tieneComm;
	}

	public String getTipoEnvio() {
		return tipoEnvio;
	}

	public void setTipoEnvio(String tipoEnvio) {
		this.tipoEnvio = tipoEnvio;
	}


	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public String getAsuntoCas() {
		return asuntoCas;
	}

	public void setAsuntoCas(String asuntoCas) {
		this.asuntoCas = asuntoCas;
	}

	public String getAsuntoGal() {
		return asuntoGal;
	}

	public void setAsuntoGal(String asuntoGal) {
		this.asuntoGal = asuntoGal;
	}


	public String getNumOrden() {
		return numOrden;
	}


	public void setNumOrden(String numOrden) {
		this.numOrden = numOrden;
	}


	public String getOrdenAscDes() {
		return ordenAscDes;
	}


	public void setOrdenAscDes(String ordenAscDes) {
		this.ordenAscDes = ordenAscDes;
	}


	/**
     * Formatea de forma apta para debug. Es decir, incluye datos NO sensibles
     */
	public String toDebugString() {
	  // Includes only these ten fields, and null values print as "null" through
	  // StringBuilder.append.
	  final StringBuilder sb = new StringBuilder();
	  sb.append("DatosNotificacionVO");
	  sb.append("{cifEntidad='").append(cifEntidad).append('\'');
	  sb.append(", codDepartamento='").append(codDepartamento).append('\'');
	  sb.append(", codOrganismo='").append(codOrganismo).append('\'');
	  sb.append(", codProcedimiento='").append(codProcedimiento).append('\'');
	  sb.append(", estado='").append(estado).append('\'');
	  sb.append(", idExpediente='").append(idExpediente).append('\'');
	  sb.append(", numExp='").append(numExp).append('\'');
	  sb.append(", numeroRegistro='").append(numeroRegistro).append('\'');
	  sb.append(", cifEmpresa='").append(cifEmpresa).append('\'');
	  sb.append(", nomEmpresa='").append(nomEmpresa).append('\'');
	  sb.append('}');
	  return sb.toString();
	}


	@Override
	public int compareTo(DatosNotificacionVO o) {
		
		// Only the receiver's numOrden picks the mode; the other object's numOrden and ordenAscDes
		// are ignored. Every element in a list being sorted should therefore carry the same
		// values.
		if(this.numOrden == null){
			
			//Primero se ordena por estado
			int resultado = this.getEstado().toUpperCase().compareTo(o.getEstado().toUpperCase());
			
			// Default mode sorts by state ascending, ignoring case. Ties then go to the newest
			// creation date first because the operands are swapped, so a notification created
			// later sorts before an earlier one in the same state. Both objects need non-null
			// estado and fechaCreacion here.
			if (resultado!=0)
			 return resultado;
			
			//Ahora si son estados iguales los ordeno por fecha de creacion
			resultado = o.getFechaCreacion().compareTo(this.getFechaCreacion());

			if (resultado!=0)
			 return resultado;
		}
		else if(this.numOrden.equals("0"))
		{			
			// For procedure code "2", the CIF replaces the file number on both objects before
			// comparing, so sorting in this mode overwrites numExp on the elements it compares.
			// The receiver's codProcedimiento must be non-null.
			if(this.codProcedimiento.equals("2")) //se usa el cif de la empresa como numero de expediente
			{
				this.setNumExp(this.getCifEmpresa());
				o.setNumExp(o.getCifEmpresa());
			}
			
			// ordenAscDes "2" compares this against o, giving ascending order; any other non-null
			// value swaps the operands for descending order. ordenAscDes must be non-null whenever
			// numOrden is set, and both numExp values must be non-null.
			if(this.ordenAscDes.equals("2"))
				return this.getNumExp().toUpperCase().compareTo(o.getNumExp().toUpperCase());
			else		
				return o.getNumExp().toUpperCase().compareTo(this.getNumExp().toUpperCase());
			
		}
		else if(this.numOrden.equals("1")) //por empresa
		{			
			// Same direction rule, applied to company names ignoring case; both nomEmpresa values
			// must be non-null.
			if(this.ordenAscDes.equals("2"))
				return this.getNomEmpresa().toUpperCase().compareTo(o.getNomEmpresa().toUpperCase());
			else		
				return o.getNomEmpresa().toUpperCase().compareTo(this.getNomEmpresa().toUpperCase());
						
		}
		else if(this.numOrden.equals("2")) //por tipo de notificacion
		{			
			// Sorts by notification type description. Because descTipoNotif starts as "", unset
			// values come before any text in ascending order.
			if(this.ordenAscDes.equals("2"))
				return this.getDescTipoNotif().toUpperCase().compareTo(o.getDescTipoNotif().toUpperCase());
			else		
				return o.getDescTipoNotif().toUpperCase().compareTo(this.getDescTipoNotif().toUpperCase());
						
		}
		else if(this.numOrden.equals("3")) //por procedimiento
		{			
			// descProcedimiento has no default value, so both objects must have it set before
			// sorting in this mode.
			if(this.ordenAscDes.equals("2"))
				return this.getDescProcedimiento().toUpperCase().compareTo(o.getDescProcedimiento().toUpperCase());
			else		
				return o.getDescProcedimiento().toUpperCase().compareTo(this.getDescProcedimiento().toUpperCase());						
		}
		else if(this.numOrden.equals("4")) //por estado
		{			
			// Unlike the default mode, this state sort follows the chosen direction and has no
			// creation-date tie-break.
			if(this.ordenAscDes.equals("2"))
				return this.getEstado().toUpperCase().compareTo(o.getEstado().toUpperCase());
			else		
				return o.getEstado().toUpperCase().compareTo(this.getEstado().toUpperCase());
						
		}
		else if(this.numOrden.equals("5")) //por fecha de creacion
		{
			// Both creation dates must be non-null; Date.compareTo orders by instant.
			if(this.ordenAscDes.equals("2"))
			{				
				return this.getFechaCreacion().compareTo(o.getFechaCreacion());
			}
			else
			{				
				return o.getFechaCreacion().compareTo(this.getFechaCreacion());
			}
		}
		else if(this.numOrden.equals("6")) //por fecha de registro
		{
			// A missing date sorts first when ascending and last otherwise; two missing dates
			// compare equal.
			if(this.getFechaRegistro()!=null && o.getFechaRegistro()!=null)
			{
				// When both registration dates are present, the same "2"-means-ascending rule
				// applies as in the other modes.
				if(this.ordenAscDes.equals("2"))				
					return this.getFechaRegistro().compareTo(o.getFechaRegistro());
				else
					return o.getFechaRegistro().compareTo(this.getFechaRegistro());
			}
			else if(this.getFechaRegistro()==o.getFechaRegistro())
				return 0;
			else if(this.ordenAscDes.equals("2"))
				return this.getFechaRegistro()==null ? -1 : 1;
			else
				return this.getFechaRegistro()==null ? 1 : -1;
		}
		
		
        // Reached when the default mode finds equal state and date, or when numOrden holds a value
        // outside "0" to "6". Such elements keep their relative order under a stable sort such as
        // Collections.sort.
        return 0;		
	}
	
	
}  // class
