/*
 * Holds the persisted data of a tender ticket, including its ids, version, submitting and tender
 * types, and the ticket file content with its name and extension. Every public getter and setter
 * delegates to a matching $javassist_read_ or $javassist_write_ method. That method uses the field
 * directly while getFieldHandler() returns null; otherwise it lets the handler see and replace
 * each value read or written. Because all access goes through getFieldHandler(), a subclass that
 * overrides it decides which handler applies.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tendertickets;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public abstract class TenderTicketsBase implements FieldHandled, Serializable {

    /**
     * Identifier that TenderTickets.getPrimaryKey returns.
     */
    private Long idTenderTickets;
    private Long version;
    /**
     * Stored and returned like the other fields but left out of toString.
     */
    private Date createDate;
    private Integer callId;
    private String tendererTin;
    private TenderTicketsSubmittingTypeEnum submittingType;
    private TenderTicketsTenderTypeEnum tenderType;
    private String uuid;
    private String name;
    private String extension;
    /**
     * Raw ticket content; toString leaves it out, so printed entities never include these bytes.
     */
    private byte[] ticket;

    /**
     * The defaults go through the setters, but no handler is set during construction, so they land
     * directly in the fields: a new instance reports NORMAL and COMPLETA until it is changed.
     */
    public TenderTicketsBase() {
        setSubmittingType(TenderTicketsSubmittingTypeEnum.NORMAL);
        setTenderType(TenderTicketsTenderTypeEnum.COMPLETA);
    }

    public Long getIdTenderTickets() {
        return $javassist_read_idTenderTickets();
    }

    public void setIdTenderTickets(Long idTenderTickets) {
        $javassist_write_idTenderTickets(idTenderTickets);
    }

    public Long getVersion() {
        return $javassist_read_version();
    }

    public void setVersion(Long version) {
        $javassist_write_version(version);
    }

    public Date getCreateDate() {
        return $javassist_read_createDate();
    }

    public void setCreateDate(Date createDate) {
        $javassist_write_createDate(createDate);
    }

    public Integer getCallId() {
        return $javassist_read_callId();
    }

    public void setCallId(Integer callId) {
        $javassist_write_callId(callId);
    }

    public String getTendererTin() {
        return $javassist_read_tendererTin();
    }

    public void setTendererTin(String tendererTin) {
        $javassist_write_tendererTin(tendererTin);
    }

    public TenderTicketsSubmittingTypeEnum getSubmittingType() {
        return $javassist_read_submittingType();
    }

    public void setSubmittingType(TenderTicketsSubmittingTypeEnum submittingType) {
        $javassist_write_submittingType(submittingType);
    }

    public TenderTicketsTenderTypeEnum getTenderType() {
        return $javassist_read_tenderType();
    }

    public void setTenderType(TenderTicketsTenderTypeEnum tenderType) {
        $javassist_write_tenderType(tenderType);
    }

    public String getUuid() {
        return $javassist_read_uuid();
    }

    /**
     * The argument is stored as uuid, whatever its parameter name.
     */
    public void setUuid(String version) {
        $javassist_write_uuid(version);
    }

    public String getName() {
        return $javassist_read_name();
    }

    public void setName(String fileName) {
        $javassist_write_name(fileName);
    }

    public String getExtension() {
        return $javassist_read_extension();
    }

    public void setExtension(String fileExtension) {
        $javassist_write_extension(fileExtension);
    }

    public byte[] getTicket() {
        return $javassist_read_ticket();
    }

    public void setTicket(byte[] ticket) {
        $javassist_write_ticket(ticket);
    }

    /**
     * Reads through the $javassist_read_ methods rather than the public getters, so an attached
     * handler still sees each read; createDate and ticket are omitted.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TenderTicketsBase [idTenderTickets=");
        builder.append($javassist_read_idTenderTickets());
        builder.append(", version=");
        builder.append($javassist_read_version());
        builder.append(", callId=");
        builder.append($javassist_read_callId());
        builder.append(", tendererTin=");
        builder.append($javassist_read_tendererTin());
        builder.append(", submittingType=");
        builder.append($javassist_read_submittingType());
        builder.append(", tenderType=");
        builder.append($javassist_read_tenderType());
        builder.append(", uuid=");
        builder.append($javassist_read_uuid());
        builder.append(", name=");
        builder.append($javassist_read_name());
        builder.append(", extension=");
        builder.append($javassist_read_extension());
        builder.append("]");
        return builder.toString();
    }

    /**
     * Handler returned by this class's own getFieldHandler. It is transient, so default Java
     * serialization leaves it out, and a deserialized copy has none until setFieldHandler is
     * called.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * Takes the stored value first. If a handler is attached, it returns whatever readObject gives
     * back under the name idTenderTickets, and a handler that returns a non-Long causes a
     * ClassCastException here.
     */
    public Long $javassist_read_idTenderTickets() {
        Long result = this.idTenderTickets;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (java.lang.Long) this.getFieldHandler().readObject(this, "idTenderTickets", result);
        }
    }

    /**
     * With a handler, writeObject receives both the current and the new value, and its return is
     * what gets stored, so the handler can keep the old value or alter the new one. Without a
     * handler the new value is stored as given.
     */
    public void $javassist_write_idTenderTickets(Long idTenderTickets) {
        if (this.getFieldHandler() == null) {
            this.idTenderTickets = idTenderTickets;
        }
        else {
            this.idTenderTickets = (java.lang.Long) this.getFieldHandler().writeObject(this, "idTenderTickets", this.idTenderTickets, idTenderTickets);
        }
    }

    /**
     * Same read pattern for version; the string passed is the field's own name, so renaming the
     * field without changing the string would hand the handler a stale name.
     */
    public Long $javassist_read_version() {
        Long result = this.version;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (java.lang.Long) this.getFieldHandler().readObject(this, "version", result);
        }
    }

    /**
     * Write counterpart for version, with the same handover of old and new value to the handler.
     */
    public void $javassist_write_version(Long version) {
        if (this.getFieldHandler() == null) {
            this.version = version;
        }
        else {
            this.version = (java.lang.Long) this.getFieldHandler().writeObject(this, "version", this.version, version);
        }
    }

    /**
     * With no handler set, returns the stored Date object itself, so callers share that mutable
     * instance.
     */
    public Date $javassist_read_createDate() {
        Date result = this.createDate;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (java.util.Date) this.getFieldHandler().readObject(this, "createDate", result);
        }
    }

    /**
     * With no handler set, keeps a reference to the given Date rather than a copy.
     */
    public void $javassist_write_createDate(Date createDate) {
        if (this.getFieldHandler() == null) {
            this.createDate = createDate;
        }
        else {
            this.createDate = (java.util.Date) this.getFieldHandler().writeObject(this, "createDate", this.createDate, createDate);
        }
    }

    /**
     * callId is an Integer, so a null id is returned as is; the handler path casts its result back
     * to Integer.
     */
    public Integer $javassist_read_callId() {
        Integer result = this.callId;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (java.lang.Integer) this.getFieldHandler().readObject(this, "callId", result);
        }
    }

    public void $javassist_write_callId(Integer callId) {
        if (this.getFieldHandler() == null) {
            this.callId = callId;
        }
        else {
            this.callId = (java.lang.Integer) this.getFieldHandler().writeObject(this, "callId", this.callId, callId);
        }
    }

    public String $javassist_read_tendererTin() {
        String result = this.tendererTin;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (java.lang.String) this.getFieldHandler().readObject(this, "tendererTin", result);
        }
    }

    public void $javassist_write_tendererTin(String tendererTin) {
        if (this.getFieldHandler() == null) {
            this.tendererTin = tendererTin;
        }
        else {
            this.tendererTin = (java.lang.String) this.getFieldHandler().writeObject(this, "tendererTin", this.tendererTin, tendererTin);
        }
    }

    /**
     * The enum value passes through the handler as a plain Object and is cast back to
     * TenderTicketsSubmittingTypeEnum.
     */
    public TenderTicketsSubmittingTypeEnum $javassist_read_submittingType() {
        TenderTicketsSubmittingTypeEnum result = this.submittingType;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (TenderTicketsSubmittingTypeEnum) this.getFieldHandler().readObject(this, "submittingType", result);
        }
    }

    /**
     * Passing null stores null and replaces the NORMAL default set in the constructor.
     */
    public void $javassist_write_submittingType(TenderTicketsSubmittingTypeEnum submittingType) {
        if (this.getFieldHandler() == null) {
            this.submittingType = submittingType;
        }
        else {
            this.submittingType = (TenderTicketsSubmittingTypeEnum) this.getFieldHandler().writeObject(this, "submittingType", this.submittingType, submittingType);
        }
    }

    public TenderTicketsTenderTypeEnum $javassist_read_tenderType() {
        TenderTicketsTenderTypeEnum result = this.tenderType;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (TenderTicketsTenderTypeEnum) this.getFieldHandler().readObject(this, "tenderType", result);
        }
    }

    /**
     * Same write pattern for tenderType, whose constructor default is COMPLETA.
     */
    public void $javassist_write_tenderType(TenderTicketsTenderTypeEnum tenderType) {
        if (this.getFieldHandler() == null) {
            this.tenderType = tenderType;
        }
        else {
            this.tenderType = (TenderTicketsTenderTypeEnum) this.getFieldHandler().writeObject(this, "tenderType", this.tenderType, tenderType);
        }
    }

    public String $javassist_read_uuid() {
        String result = this.uuid;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (java.lang.String) this.getFieldHandler().readObject(this, "uuid", result);
        }
    }

    /**
     * The parameter named version is the new uuid; the handler sees it under the field name uuid.
     */
    public void $javassist_write_uuid(String version) {
        if (this.getFieldHandler() == null) {
            this.uuid = version;
        }
        else {
            this.uuid = (java.lang.String) this.getFieldHandler().writeObject(this, "uuid", this.uuid, version);
        }
    }

    public String $javassist_read_name() {
        String result = this.name;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (java.lang.String) this.getFieldHandler().readObject(this, "name", result);
        }
    }

    /**
     * fileName is written to the name field and reported to the handler under the name name.
     */
    public void $javassist_write_name(String fileName) {
        if (this.getFieldHandler() == null) {
            this.name = fileName;
        }
        else {
            this.name = (java.lang.String) this.getFieldHandler().writeObject(this, "name", this.name, fileName);
        }
    }

    public String $javassist_read_extension() {
        String result = this.extension;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (java.lang.String) this.getFieldHandler().readObject(this, "extension", result);
        }
    }

    public void $javassist_write_extension(String fileExtension) {
        if (this.getFieldHandler() == null) {
            this.extension = fileExtension;
        }
        else {
            this.extension = (java.lang.String) this.getFieldHandler().writeObject(this, "extension", this.extension, fileExtension);
        }
    }

    /**
     * With no handler the caller gets the stored array itself, not a copy, so changing its bytes
     * changes the entity's content.
     */
    public byte[] $javassist_read_ticket() {
        byte[] result = this.ticket;
        if (this.getFieldHandler() == null) {
            return result;
        }
        else {
            return (byte[]) this.getFieldHandler().readObject(this, "ticket", result);
        }
    }

    /**
     * Stores the caller's array by reference when no handler is set, so later edits by the caller
     * show up through getTicket.
     */
    public void $javassist_write_ticket(byte[] ticket) {
        if (this.getFieldHandler() == null) {
            this.ticket = ticket;
        }
        else {
            this.ticket = (byte[]) this.getFieldHandler().writeObject(this, "ticket", this.ticket, ticket);
        }
    }

}
