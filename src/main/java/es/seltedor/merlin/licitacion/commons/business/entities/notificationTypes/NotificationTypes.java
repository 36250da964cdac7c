/*
 * Describes one kind of notification: name, caducidad value, subject and body text, attached
 * document types, communication type, owning procedure and dniFirmante, plus dropped, locked and
 * visible flags and a creation timestamp. A new instance is stamped with the current time,
 * unlocked and with dropped at 0; every other field starts null and is filled through the setters,
 * and toString gives a one-line dump of most fields.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes;

import es.seltedor.merlin.licitacion.commons.business.entities.notifTypeDocument.NotifTypeDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Representa los diferentes tipos de notificaciones.
 */
public class NotificationTypes implements Serializable{

    private Long idNotifType;

    private String nombre;

    private Integer caducidad;

    private String asunto;

    private String texto;

    /**
     * Getter and setter pass the list itself with no copy, so edits made through getDocumentos
     * change this entity; it is null until set.
     */
    private ArrayList<NotifTypeDocument> documentos;

    private Integer communicationType;

    private Long idProcedimiento;

    private String dniFirmante;

    /**
     * Starts at 0 in the constructor; it is an Integer, so the setter can still store null here.
     */
    private Integer dropped;

    /**
     * Starts as Boolean.FALSE; the getter returns the wrapper, so it is null only if set to null.
     */
    private Boolean locked;

    /**
     * Has no default, so getVisible returns null until setVisible is called and callers unboxing
     * it must expect that.
     */
    private Boolean visible;

    /**
     * Stamped with the time of construction; setCreateDate replaces it.
     */
    private Date createDate;

    public NotificationTypes() {
        this.createDate = new Date();
        this.locked = Boolean.FALSE;
        this.dropped = 0;
    }


    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    /**
     * El id del tipo de notificación.
     */
    public Long getIdNotifType() {
        return idNotifType;
    }

    public void setIdNotifType(Long idNotifType) {
        this.idNotifType = idNotifType;
    }

    /**
     * El nombre caracterizador del tipo de notificación.
     */
    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Caducidad de las notificaciones del tipo.
     */
    public Integer getCaducidad() {
        return caducidad;
    }

    public void setCaducidad(Integer caducidad) {
        this.caducidad = caducidad;
    }

    /**
     * Asunto de la notificación de tipo NotificationTypes.
     */
    public String getAsunto() {
        return asunto;
    }

    public void setAsunto(String asunto) {
        this.asunto = asunto;
    }

    /**
     * Texto de la notificación de tipo NotificationTypes.
     */
    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    /**
     * Devuelve los documentos asociados al tipo de notificación.
     * @return un ArrayList<NotifTypeDocument> de tipos de documentos.
     */
    public ArrayList<NotifTypeDocument> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(ArrayList<NotifTypeDocument> documentos) {
        this.documentos = documentos;
    }

    /**
     * Devuelve el tipo de comunicación asociado al tipo.
     * @return el tipo de comunicación al que esta asociado, puede ser nulo.
     */
    public Integer getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(Integer communicationType) {
        this.communicationType = communicationType;
    }

    public Integer getDropped() {
        return dropped;
    }

    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }


    public Long getIdProcedimiento() {
        return this.idProcedimiento;
    }

    public void setIdProcedimiento(Long idProcedimiento) {
        this.idProcedimiento = idProcedimiento;
    }

    public String getDniFirmante() {
        return dniFirmante;
    }

    public void setDniFirmante(String dniFirmante) {
        this.dniFirmante = dniFirmante;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * Builds a one-line summary of every field except documentos and visible; null values print as
     * the word null, so a fresh instance shows nombre='null', dropped=0, locked=false and its
     * createDate.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NotificationTypes");
        sb.append("{idNotifType=").append(idNotifType);
        // Quoted fields wrap the value in single quotes, so a nombre of Alta prints as
        // nombre='Alta'; a quote inside the value is not escaped.
        sb.append(", nombre='").append(nombre).append('\'');
        sb.append(", caducidad=").append(caducidad);
        sb.append(", asunto='").append(asunto).append('\'');
        sb.append(", texto='").append(texto).append('\'');
        sb.append(", communicationType=").append(communicationType);
        sb.append(", idProcedimiento=").append(idProcedimiento);
        sb.append(", dniFirmante='").append(dniFirmante).append('\'');
        sb.append(", dropped=").append(dropped);
        sb.append(", locked=").append(locked);
        sb.append(", createDate=").append(createDate);
        sb.append('}');
        return sb.toString();
    }
    
}
