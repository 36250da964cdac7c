/*
 * Carries one notification through SistemaNotificacion. The caller fills in the subject and text
 * in two languages, the procurement file, the company and apoderado, and the entity, organism and
 * department. The caller also adds recipients and attachments. generarResumen then builds a
 * summary, which is signed, and the signature data is stored back here. crearNotificacion returns
 * the notification with the output register entry and publication date and time filled in. So
 * generarResumen must run before signing, and signing before crearNotificacion.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import java.io.Serializable;
import java.util.Vector;

/**
 * Notificación enviada a través del SistemaNotificacion. El sistema devuelve en registroSalida el asiento de salida y en fechaPublicacion/horaPublicacion la puesta a disposición; descripcionError lleva el error, si lo hay.
 */
public class NotificacionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each text comes in two forms: the base subject and text, and a Galician version. All four
     * are independent and none is derived from another.
     */
    private String asunto;
    private String texto;
    private String asuntoGallego;
    private String textoGallego;
    /**
     * The summary produced by SistemaNotificacion.generarResumen, which is the part that gets
     * signed. If any content field changes after this is set, the summary no longer matches, so
     * the summary should be made again and signed again.
     */
    private String resumen;
    /**
     * These four fields have the same names and types as the fields of ArrayListFirmasVO. The
     * signature results can therefore be copied across one field at a time. The byte arrays are
     * stored by reference.
     */
    private String firma;
    private byte[] timestamp;
    private byte[] ocsp;
    private Long idRepudio;
    private String numeroExpediente;
    private String nombreExpediente;
    private String tipoNotificacion;
    /**
     * An Integer wrapper, so it can be null when no procedure class is known.
     */
    private Integer claseProcedimiento;
    /**
     * These are copied values, not references to an EmpresaVO or ApoderadoVO. They do not update
     * if the register data changes later.
     */
    private String cifEmpresa;
    private String nombreEmpresa;
    private String nifApoderado;
    private String nombreApoderado;
    /**
     * Each administrative level is kept as a code plus a description. The setters do not keep the
     * two in step.
     */
    private String entidadCodigo;
    private String entidadDescripcion;
    private String organismoCodigo;
    private String organismoDescripcion;
    private String departamentoCodigo;
    private String departamentoDescripcion;
    /**
     * Used as the field name, together with its setter setDepartamientoInicia. This is a separate
     * field from departamentoTramita.
     */
    private String departamientoInicia;
    private String departamentoTramita;
    /**
     * Uses the same DestinatarioVO type as short messages. The list is stored by reference and may
     * be null.
     */
    private Vector<DestinatarioVO> destinatarios;
    /**
     * A raw Vector, so the compiler does not fix its element type, and callers must cast each
     * element they read.
     */
    private Vector adjuntos;
    /**
     * Empty until crearNotificacion returns. It holds the output register entry that
     * crearNotificacion records.
     */
    private ApunteRegistroVO registroSalida;
    /**
     * Publication date and time are kept as Strings. The class does not parse them or check their
     * format.
     */
    private String fechaPublicacion;
    private String horaPublicacion;

    /**
     * A public field with no getter or setter, so it is read and written directly. It is null
     * until an error description is set.
     */
    public String descripcionError;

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

    public void setAsuntoGallego(String asuntoGallego) {
        this.asuntoGallego = asuntoGallego;
    }

    public void setTextoGallego(String textoGallego) {
        this.textoGallego = textoGallego;
    }

    public void setResumen(String resumen) {
        this.resumen = resumen;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }

    public void setTimestamp(byte[] timestamp) {
        this.timestamp = timestamp;
    }

    public void setOcsp(byte[] ocsp) {
        this.ocsp = ocsp;
    }

    public void setIdRepudio(Long idRepudio) {
        this.idRepudio = idRepudio;
    }

    public String getNumeroExpediente() {
        return numeroExpediente;
    }

    public void setNumeroExpediente(String numeroExpediente) {
        this.numeroExpediente = numeroExpediente;
    }

    public void setNombreExpediente(String nombreExpediente) {
        this.nombreExpediente = nombreExpediente;
    }

    public void setTipoNotificacion(String tipoNotificacion) {
        this.tipoNotificacion = tipoNotificacion;
    }

    public void setClaseProcedimiento(Integer claseProcedimiento) {
        this.claseProcedimiento = claseProcedimiento;
    }

    public String getCifEmpresa() {
        return cifEmpresa;
    }

    public void setCifEmpresa(String cifEmpresa) {
        this.cifEmpresa = cifEmpresa;
    }

    public String getNombreEmpresa() {
        return nombreEmpresa;
    }

    public void setNombreEmpresa(String nombreEmpresa) {
        this.nombreEmpresa = nombreEmpresa;
    }

    public void setNifApoderado(String nifApoderado) {
        this.nifApoderado = nifApoderado;
    }

    public void setNombreApoderado(String nombreApoderado) {
        this.nombreApoderado = nombreApoderado;
    }

    public void setEntidadCodigo(String entidadCodigo) {
        this.entidadCodigo = entidadCodigo;
    }

    public void setEntidadDescripcion(String entidadDescripcion) {
        this.entidadDescripcion = entidadDescripcion;
    }

    public void setOrganismoCodigo(String organismoCodigo) {
        this.organismoCodigo = organismoCodigo;
    }

    public void setOrganismoDescripcion(String organismoDescripcion) {
        this.organismoDescripcion = organismoDescripcion;
    }

    public void setDepartamentoCodigo(String departamentoCodigo) {
        this.departamentoCodigo = departamentoCodigo;
    }

    public void setDepartamentoDescripcion(String departamentoDescripcion) {
        this.departamentoDescripcion = departamentoDescripcion;
    }

    public void setDepartamientoInicia(String departamientoInicia) {
        this.departamientoInicia = departamientoInicia;
    }

    public void setDepartamentoTramita(String departamentoTramita) {
        this.departamentoTramita = departamentoTramita;
    }

    public Vector<DestinatarioVO> getDestinatarios() {
        return destinatarios;
    }

    public void setDestinatarios(Vector<DestinatarioVO> destinatarios) {
        this.destinatarios = destinatarios;
    }

    public Vector getAdjuntos() {
        return adjuntos;
    }

    public void setAdjuntos(Vector adjuntos) {
        this.adjuntos = adjuntos;
    }

    public ApunteRegistroVO getRegistroSalida() {
        return registroSalida;
    }

    public void setRegistroSalida(ApunteRegistroVO registroSalida) {
        this.registroSalida = registroSalida;
    }

    public String getFechaPublicacion() {
        return fechaPublicacion;
    }

    public void setFechaPublicacion(String fechaPublicacion) {
        this.fechaPublicacion = fechaPublicacion;
    }

    public String getHoraPublicacion() {
        return horaPublicacion;
    }

    public void setHoraPublicacion(String horaPublicacion) {
        this.horaPublicacion = horaPublicacion;
    }
}
