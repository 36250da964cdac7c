/*
 * Holds the common data of an event for a procurement file sent to the file manager. This covers
 * an identifier, the event's time and type, the sending application and user, a priority and a
 * call number. EventoContratoLicitacionVO extends it to add contract-signing data, so changes to
 * these fields also change that subclass.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes;

import java.io.Serializable;
import java.util.Date;

/**
 * Evento de un expediente enviado al gestor de expedientes (ver EventoLicitacionXMLHelper).
 */
public class EventoLicitacionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String oid;
    /**
     * The setter stores the given Date without copying it, and the getter returns that same
     * object. Changing it later through either reference changes this event.
     */
    private Date eventTime;
    /**
     * The type comes from TipoEventoLicitacionEnum, so only the values of that enum, or null, can
     * be set.
     */
    private TipoEventoLicitacionEnum eventType;
    private String senderApp;
    private String senderUserId;
    /**
     * A primitive int, so it reads 0 until setPriority is called. The class puts no range on the
     * values it accepts.
     */
    private int priority;
    private String callNumber;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    public TipoEventoLicitacionEnum getEventType() {
        return eventType;
    }

    public void setEventType(TipoEventoLicitacionEnum eventType) {
        this.eventType = eventType;
    }

    public String getSenderApp() {
        return senderApp;
    }

    public void setSenderApp(String senderApp) {
        this.senderApp = senderApp;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }
}
