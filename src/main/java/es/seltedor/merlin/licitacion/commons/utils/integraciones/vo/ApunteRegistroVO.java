/*
 * Carries the data of one register entry: register number, date and time as strings, origin and
 * destination organ and unit codes, the third party, transport details, a summary, a document
 * type, attached documents, sender and recipient addresses and contact details, case number,
 * entity, subject, text, a time-stamp byte array and a record id. Apart from toString the class
 * holds no logic: its accessors store and return values as given, with no checks, conversion or
 * copying. toString builds a compact log line that prints only some fields and reduces the
 * attachments to a count.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import es.seltedor.common.util.debug.DebugOperations;

import java.io.Serializable;

/**
 * Implements Serializable; the DocumentoVO and DireccionVO values it holds must be serializable
 * too for an instance to serialize.
 */
public class ApunteRegistroVO implements Serializable {

    /**
     * Public int codes 1, 2, 3 and 0. tipoDocumento is a plain int, so setTipoDocumento accepts
     * any value, not just these.
     */
    public static final int NOTIFICACION = 1;
    public static final int COMUNICACION = 2;
    public static final int OFERTA = 3;
    public static final int PRUEBAS = 0;
    /**
     * The entry's date and time are kept as separate strings, and no format is enforced on them.
     */
    private String numeroRegistro;
    private String fechaRegistro;
    private String horaRegistro;
    private String codOrganoOrigen;
    private String codUnidadOrigen;
    private String codOrganoDestino;
    private String codUnidadDestino;
    private String nombreTercero;
    private String nifTercero;
    private String tipoTransporte;
    private String numeroTransporte;
    private String resumen;
    /**
     * Defaults to 0 until set, which equals the PRUEBAS constant.
     */
    private int tipoDocumento;
    /**
     * The array is stored and returned by reference, so changes a caller makes to its elements
     * after setting or getting it show in this object.
     */
    private DocumentoVO[] documentos;
    private DireccionVO direccionRemitente;
    private DireccionVO direccionDestinatario;
    private String numExpediente;
    private String entidad;
    private String telfRemitente;
    private String faxRemitente;
    private String emailRemitente;
    private String telfDestinatario;
    private String faxDestinatario;
    private String emailDestinatario;
    private String asunto;
    private String texto;

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getSelloTiempo() {
        return selloTiempo;
    }

    public void setSelloTiempo(byte[] selloTiempo) {
        this.selloTiempo = selloTiempo;
    }

    /**
     * Null until set; because the field is also public, code may read or write it directly and
     * bypass these accessors.
     */
    public Long getIdDatosRegistro() {
        return idDatosRegistro;
    }

    public void setIdDatosRegistro(Long idDatosRegistro) {
        this.idDatosRegistro = idDatosRegistro;
    }
    
	/**
	 * Defaults to true, so a fresh instance reports getNuevaTX() as true until setNuevaTX(false)
	 * is called.
	 */
	private boolean nuevaTX = true;
	
	/**
	 * Held as raw bytes and left out of toString.
	 */
	private byte[] selloTiempo;
	
	/**
	 * Public as well as exposed through getIdDatosRegistro and setIdDatosRegistro; both paths act
	 * on the same field.
	 */
	public Long idDatosRegistro;

    /**
     * @return the documentos
     */
    public DocumentoVO[] getDocumentos() {
        return documentos;
    }

    /**
     * @param documentos the documentos to set
     */
    public void setDocumentos(DocumentoVO[] documentos) {
        this.documentos = documentos;
    }

    /**
     * @return the numeroRegistro
     */
    public String getNumeroRegistro() {
        return numeroRegistro;
    }

    /**
     * @param numeroRegistro the numeroRegistro to set
     */
    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    /**
     * @return the fechaRegistro
     */
    public String getFechaRegistro() {
        return fechaRegistro;
    }

    /**
     * @param fechaRegistro the fechaRegistro to set
     */
    public void setFechaRegistro(String fechaRegistro) {
        this.fechaRegistro = fechaRegistro;
    }

    /**
     * @return the horaRegistro
     */
    public String getHoraRegistro() {
        return horaRegistro;
    }

    /**
     * @param horaRegistro the horaRegistro to set
     */
    public void setHoraRegistro(String horaRegistro) {
        this.horaRegistro = horaRegistro;
    }

    /**
     * @return the codOrganoOrigen
     */
    public String getCodOrganoOrigen() {
        return codOrganoOrigen;
    }

    /**
     * @param codOrganoOrigen the codOrganoOrigen to set
     */
    public void setCodOrganoOrigen(String codOrganoOrigen) {
        this.codOrganoOrigen = codOrganoOrigen;
    }

    /**
     * @return the codOrganoDestino
     */
    public String getCodOrganoDestino() {
        return codOrganoDestino;
    }

    /**
     * @param codOrganoDestino the codOrganoDestino to set
     */
    public void setCodOrganoDestino(String codOrganoDestino) {
        this.codOrganoDestino = codOrganoDestino;
    }

    /**
     * @return the nombreTercero
     */
    public String getNombreTercero() {
        return nombreTercero;
    }

    /**
     * @param nombreTercero the nombreTercero to set
     */
    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    /**
     * @return the nifTercero
     */
    public String getNifTercero() {
        return nifTercero;
    }

    /**
     * @param nifTercero the nifTercero to set
     */
    public void setNifTercero(String nifTercero) {
        this.nifTercero = nifTercero;
    }

    /**
     * @return the tipoTransporte
     */
    public String getTipoTransporte() {
        return tipoTransporte;
    }

    /**
     * @param tipoTransporte the tipoTransporte to set
     */
    public void setTipoTransporte(String tipoTransporte) {
        this.tipoTransporte = tipoTransporte;
    }

    /**
     * @return the numeroTransporte
     */
    public String getNumeroTransporte() {
        return numeroTransporte;
    }

    /**
     * @param numeroTransporte the numeroTransporte to set
     */
    public void setNumeroTransporte(String numeroTransporte) {
        this.numeroTransporte = numeroTransporte;
    }

    /**
     * @return the resumen
     */
    public String getResumen() {
        return resumen;
    }

    /**
     * @param resumen the resumen to set
     */
    public void setResumen(String resumen) {
        this.resumen = resumen;
    }

    public void setTipoDocumento(int tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public int getTipoDocumento() {
        return tipoDocumento;
    }

    public void setCodUnidadDestino(String codUnidadDestino) {
        this.codUnidadDestino = codUnidadDestino;
    }

    public String getCodUnidadDestino() {
        return codUnidadDestino;
    }

    public void setDireccionRemitente(DireccionVO direccionRemitente) {
        this.direccionRemitente = direccionRemitente;
    }

    public DireccionVO getDireccionRemitente() {
        return direccionRemitente;
    }

    public void setDireccionDestinatario(DireccionVO direccionDestinatario) {
        this.direccionDestinatario = direccionDestinatario;
    }

    public DireccionVO getDireccionDestinatario() {
        return direccionDestinatario;
    }

    public void setCodUnidadOrigen(String codUnidadOrigen) {
        this.codUnidadOrigen = codUnidadOrigen;
    }

    public String getCodUnidadOrigen() {
        return codUnidadOrigen;
    }

    public String getNumExpediente() {
        return numExpediente;
    }

    public void setNumExpediente(String numExpediente) {
        this.numExpediente = numExpediente;
    }

    public String getEntidad() {
        return entidad;
    }

    public void setEntidad(String entidad) {
        this.entidad = entidad;
    }

    public String getTelfRemitente() {
        return telfRemitente;
    }

    public void setTelfRemitente(String telfRemitente) {
        this.telfRemitente = telfRemitente;
    }

    public String getFaxRemitente() {
        return faxRemitente;
    }

    public void setFaxRemitente(String faxRemitente) {
        this.faxRemitente = faxRemitente;
    }

    public String getEmailRemitente() {
        return emailRemitente;
    }

    public void setEmailRemitente(String emailRemitente) {
        this.emailRemitente = emailRemitente;
    }

    public String getTelfDestinatario() {
        return telfDestinatario;
    }

    public void setTelfDestinatario(String telfDestinatario) {
        this.telfDestinatario = telfDestinatario;
    }

    public String getFaxDestinatario() {
        return faxDestinatario;
    }

    public void setFaxDestinatario(String faxDestinatario) {
        this.faxDestinatario = faxDestinatario;
    }

    public String getEmailDestinatario() {
        return emailDestinatario;
    }

    public void setEmailDestinatario(String emailDestinatario) {
        this.emailDestinatario = emailDestinatario;
    }

    public String getAsunto() {
        return asunto;
    }

    public void setAsunto(String asunto) {
        this.asunto = asunto;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    /**
     * Uses the get prefix for a boolean; JavaBeans introspection accepts get as well as is for
     * boolean properties.
     */
    public boolean getNuevaTX() {
        return nuevaTX;
    }

    public void setNuevaTX(boolean nuevaTX) {
        this.nuevaTX = nuevaTX;
    }
    
    /**
     * Builds a single-line description for logs. The text starts with "ApunteRegistroVO [,
     * numeroRegistro=" because every entry, the first included, is preceded by a comma.
     * numExpediente, entidad, the phone, fax and email fields, asunto, texto, selloTiempo and
     * idDatosRegistro are never printed.
     */
    @Override
    public String toString(){
        final StringBuffer builder = new StringBuffer("ApunteRegistroVO [");

        builder.append(", numeroRegistro=").append(numeroRegistro);
        builder.append(", fechaRegistro=").append(fechaRegistro);
        builder.append(", horaRegistro=").append(horaRegistro);
        // resumen is handed to DebugOperations.appendShortDebugFor, which writes its own rendering
        // into the builder, instead of being appended directly like the other fields.
        builder.append(", resumen="); DebugOperations.appendShortDebugFor(builder,resumen);
        builder.append(", nifTercero=").append(nifTercero);
        builder.append(", nombreTercero=").append(nombreTercero);
        builder.append(", numeroTransporte=").append(numeroTransporte);
        builder.append(", tipoTransporte=").append(tipoTransporte);
        // tipoDocumento and nuevaTX are primitives and print as plain values, for example
        // tipoDocumento=3 and nuevaTX=true.
        builder.append(", tipoDocumento=").append(tipoDocumento);
        builder.append(", nuevaTX=").append(nuevaTX);
        // The organ and unit codes and the two addresses are printed only when non-null, so a null
        // one leaves no entry at all, unlike the fields above, which print as =null.
        if( codOrganoOrigen!=null ) builder.append(", codOrganoOrigen=").append(codOrganoOrigen);
        if( codUnidadOrigen!=null ) builder.append(", codUnidadOrigen=").append(codUnidadOrigen);
        if( codOrganoDestino!=null ) builder.append(", codOrganoDestino=").append(codOrganoDestino);
        if( codUnidadDestino!=null ) builder.append(", codUnidadDestino=").append(codUnidadDestino);
        // Addresses are rendered through DireccionVO's own toString.
        if( direccionRemitente!=null) builder.append(", direccionRemitente=").append(direccionRemitente);
        if( direccionDestinatario!=null) builder.append(", direccionDestinatario=").append(direccionDestinatario);
        // Attachments are reduced to a count: a two-element array prints documentos=[2 adjuntos],
        // an empty one documentos=[0 adjuntos], and a null array documentos=null.
        builder.append(", documentos=").append(( documentos!=null )?new StringBuilder("[").append(documentos.length).append(" adjuntos]").toString():null);
        builder.append("]");

        return builder.toString();
    }
}
