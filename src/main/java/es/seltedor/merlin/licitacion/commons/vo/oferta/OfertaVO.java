/*
 * Holds the data of one record as a mutable, serializable set of string, number, date, byte-array,
 * enum and vector properties, each read and written through a plain getter and setter pair.
 * Callers fill an instance field by field and read it back. Most accessors only store or return a
 * field, but a few do more. setOfertasLote keeps sizeOfertasLote in step with the vector it
 * receives. Three getters turn a null field into "" and keep it. reiniciarDocumentos clears four
 * of the document-list strings at once. toString prints only a short identifying subset.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TenderOverrideEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TenderStateEnum;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.ContratoVO;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * Serializable with no custom hooks, so default serialization writes every non-transient field.
 * Writing an instance fails with NotSerializableException unless the ContratoVO in contrato and
 * every object placed in the vectors is itself serializable.
 */
public class OfertaVO implements Serializable {
    /**
     * Null until setContrato is called; no accessor creates a ContratoVO on demand.
     */
    private ContratoVO contrato = null;
    private String sHayDocumentos; // 'S' o 'N'
    /**
     * The only vector declared with an element type. The other vectors are raw, so callers cast
     * their elements themselves. Like certificadosMesa, it starts null, unlike autorizados,
     * ofertasLote and vXmlResumenAdjuntos.
     */
    private Vector<String> nContratos;
    private String procNue;
    private String numExpNue;
    /**
     * These three fields start with a capital letter, which Java allows; they are reached through
     * setEntidad/getEntidad, setOrganismo/getOrganismo and setDepartamento/getDepartamento.
     */
    private String Entidad;
    private String Organismo;
    private String Departamento;
    /**
     * Primitive int that defaults to 0, whereas idExpedienteNue is an Integer that stays null
     * until set. Only the latter lets callers tell "never set" apart from a real value.
     */
    private int idExpediente;
    /**
     * Reached through setFalta/getFalta rather than accessors named after the field; faltaDocNue
     * works the same way through setFaltaNue/getFaltaNue.
     */
    private String faltaDoc;
    private String descExpNue;
    /**
     * The s-prefixed strings from here to sOIDDocumentos, plus sFragmentos, are stored exactly as
     * given and returned unparsed. Their accessors drop the prefix (setFicheros, getHashes,
     * getOIDDocumentos). reiniciarDocumentos resets only ficheros, sobres, numeros and fechas
     * among them.
     */
    private String sFicheros;
    private String sSobres;
    private String sNumeros;
    private String sFechas;
    private String sSizes;
    private String sHashes;
    private String sOIDDocumentos;
    private Integer idExpedienteNue;
    private String faltaDocNue;
    private String baja;
    private String denom;
    private String sFragmentos;
    private String dniRespFich;
    private String nomRespFich;
    private String sTipoOferta;
    private String recibirNot;
    private String existeOfertaIntegradora;
    private String dirAviso;
    private String dirAvisoNoTele;
    /**
     * Primitive int defaulting to 0; setIdiomaAviso accepts any int with no range check.
     */
    private int idiomaAviso;
    private String estadoGPA; // Como DocumentoLicitacion / cancelacion DocsLicitador
    private String envTo;
    private String autorizaDni;
    private String autorizaMail;
    private String autorizaNombre;
    private String mailSecre;
    private String telefSecre;
    private String faxSecre;
    private String nombSecre;
    private String numCom;
    private String numMinCom;
    private String urlPliego;
    /**
     * Raw vector that starts null, so getCertificadosMesa returns null until setCertificadosMesa
     * runs.
     */
    private Vector certificadosMesa;
    private String numRegCon;
    private String cifEmp;
    private String razonSocial;
    private String numRegistroE;
    /**
     * Dates and times are kept as separate strings here, with no parsing or validation. Whatever
     * text a caller passes to setFechaRegistro or setHoraEnvio is what later callers read back.
     */
    private String fechaRegistro;
    private String horaRegistro;
    private String fechaEnvio;
    private String horaEnvio;
    private String plazoEjecucion;
    private String tipoPlazoEjecucion;
    private String fechaFinEjecucion;
    private String esAdjudicada;
    private String firma;
    private String numSobres;
    private String nombreApoderado;
    private String dniApoderado;
    private String calificacion;

    /**
     * Held as a string and never converted in this class. Formatting or parsing of the amount, and
     * of numAutorizados and numSobres, is up to the callers.
     */
    private String importe;
    private String indTelematica;
    private String tieneAutorizados;
    private String numAutorizados;
    /**
     * autorizados, ofertasLote and vXmlResumenAdjuntos start as empty vectors, so their getters
     * return a non-null, zero-size vector on a fresh object until a setter replaces it.
     */
    private Vector autorizados = new Vector();
    /**
     * Starts as "" rather than null; setDepTram can still store null.
     */
    private String depTram = "";
    private Vector ofertasLote = new Vector();
    private Vector vXmlResumenAdjuntos = new Vector();
    private String dialogoCompetitivo;
    private String procesoRestringido;
    private String estadoOferta;

    /**
     * @return the estadoOferta
     */
    public String getEstadoOferta() {
        return estadoOferta;
    }

    /**
     * @param estadoOferta
     *            the estadoOferta to set
     */
    public void setEstadoOferta(String estadoOferta) {
        this.estadoOferta = estadoOferta;
    }

    /**
     * Stays null until setIdNoRepudio is called; its accessors sit near the end of the class.
     */
    private Long idNoRepudio; // ID de No Repudio

    private String xmlResumenOferta = null;
    private String firmaXmlResumenOferta = null;
    /**
     * Both byte arrays are stored and returned by reference. Changing the array passed to a
     * setter, or the one a getter returns, changes the data this object holds.
     */
    private byte[] firmaXmlTimestamp = null;
    private byte[] firmaXmlOcsp = null;
    private String faxAviso;
    /**
     * Primitive boolean that defaults to false. It is read through getBajaSolicitada and is
     * independent of the string field baja.
     */
    private boolean bajaSolicitada;

    public String getFirmaXmlResumenOferta() {
        return firmaXmlResumenOferta;
    }

    public void setFirmaXmlResumenOferta(String firmaXmlResumenOferta) {
        this.firmaXmlResumenOferta = firmaXmlResumenOferta;
    }

    public String getXmlResumenOferta() {
        return xmlResumenOferta;
    }

    public void setXmlResumenOferta(String xmlResumenOferta) {
        this.xmlResumenOferta = xmlResumenOferta;
    }

    public byte[] getFirmaXmlTimestamp() {
        return firmaXmlTimestamp;
    }

    public void setFirmaXmlTimestamp(byte[] firmaXmlTimestamp) {
        this.firmaXmlTimestamp = firmaXmlTimestamp;
    }

    public byte[] getFirmaXmlOcsp() {
        return firmaXmlOcsp;
    }

    public void setFirmaXmlOcsp(byte[] firmaXmlOcsp) {
        this.firmaXmlOcsp = firmaXmlOcsp;
    }

    private String dirAvisoSMS;

    public String getDirAvisoSMS() {
        return dirAvisoSMS;
    }

    public void setDirAvisoSMS(String dirAvisoSMS) {
        this.dirAvisoSMS = dirAvisoSMS;
    }

    /**
     * Starts at -1 and is kept apart from ofertasLote.size(). A fresh object therefore reports -1
     * here while getOfertasLote().size() is 0. The value changes only through setSizeOfertasLote
     * or a setOfertasLote call with a non-empty vector.
     */
    private int sizeOfertasLote = -1;
    private String ficheroXML;
    /**
     * Each DocX field pairs by suffix with a FragX field (DocA with FragA, DocD4 with FragD4).
     * Every one has its own accessors, and reiniciarDocumentos does not touch any of them.
     */
    private String DocA;
    private String DocB;
    private String DocC;
    private String DocD1;
    private String DocD2;
    private String DocD3;
    private String DocD4;
    private String FragA;
    private String FragB;
    private String FragC;
    private String FragD1;
    private String FragD2;
    private String FragD3;
    private String FragD4;
    private String envio;
    private String documento;

    public int getSizeOfertasLote() {
        return sizeOfertasLote;
    }

    public void setSizeOfertasLote(int sizeOfertasLote) {
        this.sizeOfertasLote = sizeOfertasLote;
    }

    /**
     * The four classification strings start as "" so their getters return an empty string, not
     * null, until a caller sets otherwise.
     */
    private String materCPA = "";
    private String materCPV = "";
    private String descMaterCPA = "";
    private String descMaterCPV = "";

    private String restringNumReg;
    private String finalEnvioCompleto; // O:Completo - P:Parcial
    /**
     * Date objects are stored and returned by reference, so mutating a returned Date changes this
     * object's value.
     */
    private Date restringFecReg;
    private Date finalFecEnvio;
    private String tipoProcedimiento;

    /**
     * Starts as "" rather than null.
     */
    private String aceptaInvitacion = "";

    /**
     * Primitive int defaulting to 0; setOpeningMode stores any value without checking it.
     */
    private int openingMode;
    private String estadoExp;
    private String envioDiferidoNumReg;
    /**
     * These dates are written as java.util.Date, the same type as the imported Date used above.
     * All stay null until their setters are called.
     */
    private java.util.Date envioDiferidoFecha;
    private java.util.Date envioDiferidoFechaEnvio;
    private java.util.Date finalEnvioDiferidoFecha;
    private java.util.Date finalEnvioDiferidoFechaEnvio;
    private java.util.Date ttlFechaRegistro;
    private java.util.Date ttlFinalFechaRegistro;
    private TenderOverrideEnum overridesTelematicTender; // Si la licitacion es de pres.tel y hereda el id_no_repudio

    /**
     * Kept as an int, not a boolean. setEsUTE accepts any int and toString prints the number as
     * stored.
     */
    private int esUTE;

    /**
     * Reads estadoEmpresa, which is declared further down. Java allows methods to refer to fields
     * declared later in the class.
     */
    public TenderStateEnum getEstadoEmpresa() {
        return estadoEmpresa;
    }

    public void setEstadoEmpresa(TenderStateEnum estadoEmpresa) {
        this.estadoEmpresa = estadoEmpresa;
    }

    public int getEsUTE() {
        return esUTE;
    }

    public void setEsUTE(int esUTE) {
        this.esUTE = esUTE;
    }

    public String getEstadoExp() {
        return estadoExp;
    }

    public void setEstadoExp(String estadoExp) {
        this.estadoExp = estadoExp;
    }

    public String getTipoProcedimiento() {
        return tipoProcedimiento;
    }

    public void setTipoProcedimiento(String tipoProcedimiento) {
        this.tipoProcedimiento = tipoProcedimiento;
    }

    public void setDocumento(String doc) {
        documento = doc;
    }

    public String getDocumento() {
        return documento;
    }

    /**
     * Stores the given vector by reference, then updates sizeOfertasLote only when it has
     * elements. The argument must not be null, since size() is called on it. Example: passing a
     * 3-element vector sets the size to 3; passing an empty vector afterwards leaves the size at 3
     * while getOfertasLote returns the empty vector.
     */
    public void setOfertasLote(Vector oferlote) {
        ofertasLote = oferlote;
        // The size guard means an empty vector never resets the count, so a fresh object keeps -1
        // after setOfertasLote(new Vector()).
        if (ofertasLote.size() > 0)
            setSizeOfertasLote(ofertasLote.size());
    }

    /**
     * Returns the live vector, so elements a caller adds afterwards are not reflected in
     * sizeOfertasLote.
     */
    public Vector getOfertasLote() {
        return ofertasLote;
    }

    public void setFicheroXML(String fichXML) {
        ficheroXML = fichXML;
    }

    public String getFicheroXML() {
        return ficheroXML;
    }

    public void setDepTram(String dep) {
        depTram = dep;
    }

    public String getDepTram() {
        return depTram;
    }

    public void setDenom(String denomi) {
        denom = denomi;
    }

    public String getDenom() {
        return denom;
    }

    /**
     * Stores the vector by reference. numAutorizados and tieneAutorizados are separate strings,
     * not derived from this vector, and stay consistent with it only if callers set them too.
     */
    public void setAutorizados(Vector auto) {
        autorizados = auto;
    }

    public Vector getAutorizados() {
        return autorizados;
    }

    public void setNumAutorizados(String num) {
        numAutorizados = num;
    }

    public String getNumAutorizados() {
        return numAutorizados;
    }

    public void setTieneAutorizados(String num) {
        tieneAutorizados = num;
    }

    public String getTieneAutorizados() {
        return tieneAutorizados;
    }

    public void setImporte(String imp) {
        importe = imp;
    }

    public String getImporte() {
        return importe;
    }

    public void setIndTelematica(String ind) {
        indTelematica = ind;
    }

    public String getIndTelematica() {
        return indTelematica;
    }

    /**
     * Sets numExpNue to "" so getNumExpNue returns an empty string on a fresh object, while other
     * string fields without initializers return null.
     */
    public OfertaVO() {
        numExpNue = "";
    }

    public void setNombreApoderado(String nom) {
        nombreApoderado = nom;
    }

    public String getNombreApoderado() {
        return nombreApoderado;
    }

    public void setDniApoderado(String dni) {
        dniApoderado = dni;
    }

    public String getDniApoderado() {
        return dniApoderado;
    }

    public void setCertificadosMesa(Vector cert) {
        certificadosMesa = cert;
    }

    public Vector getCertificadosMesa() {
        return certificadosMesa;
    }

    public void setIdExpediente(int exp) {
        idExpediente = exp;
    }

    public int getIdExpediente() {
        return idExpediente;
    }

    /**
     * Writes faltaDoc; the accessor name differs from the field name.
     */
    public void setFalta(String fal) {
        faltaDoc = fal;
    }

    public String getFalta() {
        return faltaDoc;
    }

    public void setUrlPliego(String url) {
        urlPliego = url;
    }

    /**
     * Replaces a null field with "" and stores it, so this getter changes state. After
     * setUrlPliego(null), the first getUrlPliego() returns "" and the field stays "" from then on.
     */
    public String getUrlPliego() {
        if (urlPliego == null)
            urlPliego = "";

        return urlPliego;
    }

    public void setNumCom(String num) {
        numCom = num;
    }

    /**
     * Same null-to-"" write-back as getUrlPliego, so numCom is never null after its first read.
     */
    public String getNumCom() {
        if (numCom == null)
            numCom = "";

        return numCom;
    }

    public void setNumMinCom(String num) {
        numMinCom = num;
    }

    /**
     * Example: setNumMinCom(null) followed by getNumMinCom() returns "" and leaves the field as
     * "", not null.
     */
    public String getNumMinCom() {
        if (numMinCom == null)
            numMinCom = "";

        return numMinCom;
    }

    public void setNumExpNue(String num) {
        numExpNue = num;
    }

    public String getNumExpNue() {
        return numExpNue;
    }

    public void setIdExpedienteNue(Integer idExpediente) {
        idExpedienteNue = idExpediente;
    }

    public Integer getIdExpedienteNue() {
        return idExpedienteNue;
    }

    /**
     * Writes faltaDocNue; paired with getFaltaNue.
     */
    public void setFaltaNue(String fal) {
        faltaDocNue = fal;
    }

    public String getFaltaNue() {
        return faltaDocNue;
    }

    public void setEntidad(String ent) {
        Entidad = ent;
    }

    public String getEntidad() {
        return Entidad;
    }

    public void setOrganismo(String org) {
        Organismo = org;
    }

    public String getOrganismo() {
        return Organismo;
    }

    public void setDepartamento(String dep) {
        Departamento = dep;
    }

    public String getDepartamento() {
        return Departamento;
    }

    public void setProcNue(String proc) {
        procNue = proc;
    }

    public String getProcNue() {
        return procNue;
    }

    public void setDescExpNue(String desc) {
        descExpNue = desc;
    }

    public String getDescExpNue() {
        return descExpNue;
    }

    public void setMailSecre(String mail) {
        mailSecre = mail;
    }

    public String getMailSecre() {
        return mailSecre;
    }

    public void setTelefSecre(String telef) {
        telefSecre = telef;
    }

    public String getTelefSecre() {
        return telefSecre;
    }

    public void setFaxSecre(String fax) {
        faxSecre = fax;
    }

    public String getFaxSecre() {
        return faxSecre;
    }

    /**
     * Stores the string as given; no splitting or counting of entries happens here.
     */
    public void setFicheros(String fich) {
        sFicheros = fich;
    }

    public String getFicheros() {
        return sFicheros;
    }

    public void setSobres(String sob) {
        sSobres = sob;
    }

    public String getSobres() {
        return sSobres;
    }

    public void setNumeros(String num) {
        sNumeros = num;
    }

    public String getNumeros() {
        return sNumeros;
    }

    public void setFechas(String fech) {
        sFechas = fech;
    }

    public String getFechas() {
        return sFechas;
    }

    public void setSizes(String siz) {
        sSizes = siz;
    }

    public String getSizes() {
        return sSizes;
    }

    public void setHashes(String hashes) {
        sHashes = hashes;
    }

    public String getHashes() {
        return sHashes;
    }

    /**
     * Stores the value in sOIDDocumentos as given.
     */
    public void setOIDDocumentos(String OID) {
        sOIDDocumentos = OID;
    }

    public String getOIDDocumentos() {
        return sOIDDocumentos;
    }

    public void setFragmentos(String fra) {
        sFragmentos = fra;
    }

    public String getFragmentos() {
        return sFragmentos;
    }

    public void setDniRespFich(String resp) {
        dniRespFich = resp;
    }

    public String getDniRespFich() {
        return dniRespFich;
    }

    public void setNomRespFich(String nom) {
        nomRespFich = nom;
    }

    public String getNomRespFich() {
        return nomRespFich;
    }

    public void setTipoOferta(String tipo) {
        sTipoOferta = tipo;
    }

    public String getTipoOferta() {
        return sTipoOferta;
    }

    public void setRecibirNot(String not) {
        recibirNot = not;
    }

    public String getRecibirNot() {
        return recibirNot;
    }

    public void setDirAviso(String dir) {
        dirAviso = dir;
    }

    public String getDirAviso() {
        return dirAviso;
    }

    public String getDirAvisoNoTele() {
        return dirAvisoNoTele;
    }

    public void setDirAvisoNoTele(String dirAvisoNoTele) {
        this.dirAvisoNoTele = dirAvisoNoTele;
    }

    public void setIdiomaAviso(int idi) {
        idiomaAviso = idi;
    }

    public int getIdiomaAviso() {
        return idiomaAviso;
    }

    public void setEnvTo(String to) {
        envTo = to;
    }

    public String getEnvTo() {
        return envTo;
    }

    public void setEnvio(String env) {
        envio = env;
    }

    public String getEnvio() {
        return envio;
    }

    /**
     * baja is a string independent of the boolean bajaSolicitada; setting one never changes the
     * other.
     */
    public void setBaja(String baj){
    	baja = baj;
    }
    public String getBaja(){
    	return baja;
    }
    
    public void setAutorizaDni(String dni) {
        autorizaDni = dni;
    }

    public String getAutorizaDni() {
        return autorizaDni;
    }

    public void setAutorizaMail(String mail) {
        autorizaMail = mail;
    }

    public String getAutorizaMail() {
        return autorizaMail;
    }

    public void setNombSecre(String nom) {
        nombSecre = nom;
    }

    public String getNombSecre() {
        return nombSecre;
    }

    public void setPlazoEjecucion(String pla) {
        plazoEjecucion = pla;
    }

    public String getPlazoEjecucion() {
        return plazoEjecucion;
    }

    public void setTipoPlazoEjecucion(String tipopla) {
        tipoPlazoEjecucion = tipopla;
    }

    public String getTipoPlazoEjecucion() {
        return tipoPlazoEjecucion;
    }

    public void setFechaFinEjecucion(String fecha) {
        fechaFinEjecucion = fecha;
    }

    public String getFechaFinEjecucion() {
        return fechaFinEjecucion;
    }

    public void setEsAdjudicada(String esad) {
        esAdjudicada = esad;
    }

    public String getEsAdjudicada() {
        return esAdjudicada;
    }

    public void setNumSobres(String num) {
        numSobres = num;
    }

    public String getNumSobres() {
        return numSobres;
    }

    /**
     * Nulls only fechas, ficheros, numeros and sobres through their setters. sizes, hashes, OIDs,
     * fragmentos, sHayDocumentos and every Doc/Frag field keep their values, so a caller needing a
     * full reset must clear those separately.
     */
    public void reiniciarDocumentos(){
    	setFechas(null);
    	setFicheros(null);
    	setNumeros(null);
    	setSobres(null);
    }

    public void setNumRegCon(String num) {
        numRegCon = num;
    }

    public String getNumRegCon() {
        return numRegCon;
    }

    public void setCifEmp(String cif) {
        cifEmp = cif;
    }

    public String getCifEmp() {
        return cifEmp;
    }

    public void setDocA(String docuA) {
        DocA = docuA;
    }

    public String getDocA() {
        return DocA;
    }

    public void setDocB(String docuB) {
        DocB = docuB;
    }

    public String getDocB() {
        return DocB;
    }

    public void setDocC(String docuC) {
        DocC = docuC;
    }

    public String getDocC() {
        return DocC;
    }

    public void setFragA(String fragmentA) {
        FragA = fragmentA;
    }

    public String getFragA() {
        return FragA;
    }

    public void setFragB(String fragmentB) {
        FragB = fragmentB;
    }

    public String getFragB() {
        return FragB;
    }

    public void setFragC(String fragmentC) {
        FragC = fragmentC;
    }

    public String getFragC() {
        return FragC;
    }

    public void setRazonSocial(String razon) {
        razonSocial = razon;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setNumRegistroE(String num) {
        numRegistroE = num;
    }

    public String getNumRegistroE() {
        return numRegistroE;
    }

    public void setFechaRegistro(String fec) {
        fechaRegistro = fec;
    }

    public String getFechaRegistro() {
        return fechaRegistro;
    }

    public void setHoraRegistro(String hor) {
        horaRegistro = hor;
    }

    public String getHoraRegistro() {
        return horaRegistro;
    }

    public void setFechaEnvio(String fec) {
        fechaEnvio = fec;
    }

    public String getFechaEnvio() {
        return fechaEnvio;
    }

    public void setHoraEnvio(String hor) {
        horaEnvio = hor;
    }

    public String getHoraEnvio() {
        return horaEnvio;
    }

    public void setFirma(String fir) {
        firma = fir;
    }

    public String getFirma() {
        return firma;
    }

    public ContratoVO getContrato() {
        return contrato;
    }

    public void setContrato(ContratoVO contrato) {
        this.contrato = contrato;
    }

    /**
     * The accessor names use a capital S after get/set (getSHayDocumentos) for the field
     * sHayDocumentos.
     */
    public String getSHayDocumentos() {
        return sHayDocumentos;
    }

    public void setSHayDocumentos(String hayDocumentos) {
        this.sHayDocumentos = hayDocumentos;
    }

    public String getAutorizaNombre() {
        return autorizaNombre;
    }

    public void setAutorizaNombre(String autorizaNombre) {
        this.autorizaNombre = autorizaNombre;
    }

    /**
     * Returns the stored vector itself, or null if none was set.
     */
    public Vector<String> getNContratos() {
        return nContratos;
    }

    public void setNContratos(Vector<String> contratos) {
        this.nContratos = contratos;
    }

    public String getMaterCPA() {
        return materCPA;
    }

    public void setMaterCPA(String materCPA) {
        this.materCPA = materCPA;
    }

    public String getMaterCPV() {
        return materCPV;
    }

    public void setMaterCPV(String materCPV) {
        this.materCPV = materCPV;
    }

    public String getDescMaterCPA() {
        return descMaterCPA;
    }

    public void setDescMaterCPA(String descMaterCPA) {
        this.descMaterCPA = descMaterCPA;
    }

    public String getDescMaterCPV() {
        return descMaterCPV;
    }

    public void setDescMaterCPV(String descMaterCPV) {
        this.descMaterCPV = descMaterCPV;
    }

    public String getRestringNumReg() {
        return restringNumReg;
    }

    public String getFinalEnvioCompleto() {
        return finalEnvioCompleto;
    }

    public Date getRestringFecReg() {
        return restringFecReg;
    }

    public Date getFinalFecEnvio() {
        return finalFecEnvio;
    }

    /**
     * Plain setter; restringNumReg has no initializer and is null until set.
     */
    public void setRestringNumReg(String restringNumReg) {
        this.restringNumReg = restringNumReg;
    }

    public void setFinalEnvioCompleto(String finalEnvioCompleto) {
        this.finalEnvioCompleto = finalEnvioCompleto;
    }

    public void setRestringFecReg(Date restringFecReg) {
        this.restringFecReg = restringFecReg;
    }

    public void setFinalFecEnvio(Date finalFecEnvio) {
        this.finalFecEnvio = finalFecEnvio;
    }

    public String getCalificacion() {
        return calificacion;
    }

    public void setCalificacion(String calificacion) {
        this.calificacion = calificacion;
    }

    public String getDocD1() {
        return DocD1;
    }

    public void setDocD1(String docD1) {
        DocD1 = docD1;
    }

    public String getDocD2() {
        return DocD2;
    }

    public void setDocD2(String docD2) {
        DocD2 = docD2;
    }

    public String getDocD3() {
        return DocD3;
    }

    public void setDocD3(String docD3) {
        DocD3 = docD3;
    }

    public String getDocD4() {
        return DocD4;
    }

    public void setDocD4(String docD4) {
        DocD4 = docD4;
    }

    public String getFragD1() {
        return FragD1;
    }

    public void setFragD1(String fragD1) {
        FragD1 = fragD1;
    }

    public String getFragD2() {
        return FragD2;
    }

    public void setFragD2(String fragD2) {
        FragD2 = fragD2;
    }

    public String getFragD3() {
        return FragD3;
    }

    public void setFragD3(String fragD3) {
        FragD3 = fragD3;
    }

    public String getFragD4() {
        return FragD4;
    }

    public void setFragD4(String fragD4) {
        FragD4 = fragD4;
    }

    public String getEstadoGPA() {
        return estadoGPA;
    }

    public void setEstadoGPA(String estadoGPA) {
        this.estadoGPA = estadoGPA;
    }

    public String getAceptaInvitacion() {
        return aceptaInvitacion;
    }

    public void setAceptaInvitacion(String aceptaInvitacion) {
        this.aceptaInvitacion = aceptaInvitacion;
    }

    public int getOpeningMode() {
        return openingMode;
    }

    public void setOpeningMode(int openingMode) {
        this.openingMode = openingMode;
    }

    /**
     * Reads historyTenderId, declared further down and null until set.
     */
    public Long getHistoryTenderId() {
        return historyTenderId;
    }

    public void setHistoryTenderId(Long historyTenderId) {
        this.historyTenderId = historyTenderId;
    }

    public String getEnvioDiferidoNumReg() {
        return envioDiferidoNumReg;
    }

    public void setEnvioDiferidoNumReg(String envioDiferidoNumReg) {
        this.envioDiferidoNumReg = envioDiferidoNumReg;
    }

    public java.util.Date getEnvioDiferidoFecha() {
        return envioDiferidoFecha;
    }

    public void setEnvioDiferidoFecha(java.util.Date envioDiferidoFecha) {
        this.envioDiferidoFecha = envioDiferidoFecha;
    }

    public String getDialogoCompetitivo() {
        return dialogoCompetitivo;
    }

    public void setDialogoCompetitivo(String dialogoCompetitivo) {
        this.dialogoCompetitivo = dialogoCompetitivo;
    }

    public String getProcesoRestringido() {
        return procesoRestringido;
    }

    public void setProcesoRestringido(String procesoRestringido) {
        this.procesoRestringido = procesoRestringido;
    }

    public java.util.Date getEnvioDiferidoFechaEnvio() {
        return envioDiferidoFechaEnvio;
    }

    public void setEnvioDiferidoFechaEnvio(java.util.Date envioDiferidoFechaEnvio) {
        this.envioDiferidoFechaEnvio = envioDiferidoFechaEnvio;
    }

    public java.util.Date getFinalEnvioDiferidoFecha() {
        return finalEnvioDiferidoFecha;
    }

    public void setFinalEnvioDiferidoFecha(java.util.Date finalEnvioDiferidoFecha) {
        this.finalEnvioDiferidoFecha = finalEnvioDiferidoFecha;
    }

    public java.util.Date getFinalEnvioDiferidoFechaEnvio() {
        return finalEnvioDiferidoFechaEnvio;
    }

    public void setFinalEnvioDiferidoFechaEnvio(java.util.Date finalEnvioDiferidoFechaEnvio) {
        this.finalEnvioDiferidoFechaEnvio = finalEnvioDiferidoFechaEnvio;
    }

    public java.util.Date getTtlFechaRegistro() {
        return ttlFechaRegistro;
    }

    public void setTtlFechaRegistro(java.util.Date ttlFechaRegistro) {
        this.ttlFechaRegistro = ttlFechaRegistro;
    }

    public java.util.Date getTtlFinalFechaRegistro() {
        return ttlFinalFechaRegistro;
    }

    public void setTtlFinalFechaRegistro(java.util.Date ttlFinalFechaRegistro) {
        this.ttlFinalFechaRegistro = ttlFinalFechaRegistro;
    }

    public TenderOverrideEnum getOverridesTelematicTender() {
        return overridesTelematicTender;
    }

    public void setOverridesTelematicTender(TenderOverrideEnum overridesTelematicTender) {
        this.overridesTelematicTender = overridesTelematicTender;
    }

    /**
     * Explicitly null until setDocumentVersion is called.
     */
    private Integer documentVersion = null;

    public Integer getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(Integer documentVersion) {
        this.documentVersion = documentVersion;
    }

    /**
     * Kept as a string, like the other date-and-time strings.
     */
    private String fechaEnvioAviso;

    public String getFechaEnvioAviso() {
        return fechaEnvioAviso;
    }

    public void setFechaEnvioAviso(String fechaEnvioAviso) {
        this.fechaEnvioAviso = fechaEnvioAviso;
    }

    /**
     * These three fields are declared after the methods that use them, which Java allows inside
     * method bodies. All start null.
     */
    private Long historyTenderId;
    private TenderStateEnum estadoEmpresa;
    private String tipoOfertaEnvio;

    public String getTipoOfertaEnvio() {
        return tipoOfertaEnvio;
    }

    public void setTipoOfertaEnvio(String tipoOfertaEnvio) {
        this.tipoOfertaEnvio = tipoOfertaEnvio;
    }

    public boolean getBajaSolicitada() {
        return bajaSolicitada;
    }

    public void setBajaSolicitada(boolean bajaSolicitada) {
        this.bajaSolicitada = bajaSolicitada;
    }

    @Override
    public String toString() {
        // Prints only seven identifying fields. String fields are wrapped in single quotes, and a
        // null string prints as null inside them because StringBuilder.append writes "null".
        // Example: idExpediente 5 with no CIF set gives OfertaVO{idExpediente=5, cifEmp='null',
        // ... and ends with ...}.
        final StringBuilder sb = new StringBuilder();
        sb.append("OfertaVO");
        sb.append("{idExpediente=").append(this.idExpediente);
        sb.append(", cifEmp='").append(this.cifEmp).append('\'');
        sb.append(", numRegCon='").append(this.numRegCon).append('\'');
        sb.append(", numRegistroE='").append(this.numRegistroE).append('\'');
        sb.append(", indTelematica='").append(this.indTelematica).append('\'');
        sb.append(", esUTE=").append(this.esUTE);
        sb.append(", tipoOfertaEnvio='").append(this.tipoOfertaEnvio).append('\'');
        // Closes with "...}" to show that the remaining fields were left out of the text.
        sb.append("...}");
        return sb.toString();
    }

    /**
     * Stores the Long as given; null is accepted.
     */
    public void setIdNoRepudio(Long idNoRepudio) {
        this.idNoRepudio = idNoRepudio;
    }

    public Long getIdNoRepudio() {
        return idNoRepudio;
    }

    public String getFaxAviso() {
        return faxAviso;
    }

    public void setFaxAviso(String faxAviso) {
        this.faxAviso = faxAviso;
    }
    /**
     * ofertaIntegradora and existeOfertaIntegradora are separate strings; neither accessor reads
     * or updates the other.
     */
    private String ofertaIntegradora;
    /**
     * @return the ofertaIntegradora
     */
    public String getOfertaIntegradora() {
        return ofertaIntegradora;
    }

    /**
     * @param ofer the ofertaIntegradora to set
     */
    public void setOfertaIntegradora(String ofer) {
        this.ofertaIntegradora = ofer;
    }

    public String getExisteOfertaIntegradora() {
        return existeOfertaIntegradora;
    }

    public void setExisteOfertaIntegradora(String existeOfertaIntegradora) {
        this.existeOfertaIntegradora = existeOfertaIntegradora;
    }

    /**
     * Returns the live vector, which starts empty and not null; the lowercase v after get follows
     * the field name.
     */
    public Vector getvXmlResumenAdjuntos() {
        return vXmlResumenAdjuntos;
    }

    public void setvXmlResumenAdjuntos(Vector vXmlResumenAdjuntos) {
        this.vXmlResumenAdjuntos = vXmlResumenAdjuntos;
    }
}
