/*
 * Holds one persisted acceptance record: a primary key, a creation date, references named
 * idExpediente, idSubasta and idRepudio, company and representative identifiers, an acceptance XML
 * with its signature, and two binary blobs. Every property getter and setter delegates to a
 * matching $javassist_read_ or $javassist_write_ method, which checks the FieldHandler kept in a
 * transient field. With no handler, those methods just read or assign the field. Once a handler is
 * installed through Hibernate's FieldHandled contract, every access goes through its readObject or
 * writeObject. getPrimaryKey and toString read through the same path.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auctionassent;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Meets PersistentObject through getPrimaryKey, Serializable through Java serialization, and
 * FieldHandled through getFieldHandler and setFieldHandler.
 */
public class AuctionAssent implements PersistentObject, Serializable, FieldHandled {

    private static final long serialVersionUID = 1L;

    /**
     * The primary key, also returned by getPrimaryKey, so the key is null until setAuctionAssentId
     * stores a value.
     */
    private Long auctionAssentId;

    private Date creationDate;

    private Integer idExpediente;

    private String cifEmpresa;

    private String nifApoderado;

    private String nombreApoderado;

    private Long idSubasta;

    private String xmlAceptacion;

    private String firmaAceptacion;

    /**
     * Raw bytes kept as given. With no handler installed, the accessors pass the array reference
     * itself in and out, so the caller and the entity share one array.
     */
    private byte[] timestamp;

    private byte[] ocsp;

    private Long idRepudio;

    /**
     * Keeps a public no-argument constructor, which Hibernate needs to create the entity when it
     * loads rows.
     */
    public AuctionAssent() {
        super();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("AuctionAssent [auctionAssentId=");
        builder.append($javassist_read_auctionAssentId());
        builder.append(", creationDate=");
        builder.append($javassist_read_creationDate());
        builder.append(", idExpediente=");
        builder.append($javassist_read_idExpediente());
        builder.append(", cifEmpresa=");
        builder.append($javassist_read_cifEmpresa());
        builder.append(", nifApoderado=");
        builder.append($javassist_read_nifApoderado());
        builder.append(", nombreApoderado=");
        builder.append($javassist_read_nombreApoderado());
        builder.append(", idSubasta=");
        builder.append($javassist_read_idSubasta());
        builder.append(", xmlAceptacion=");
        builder.append($javassist_read_xmlAceptacion());
        builder.append(", firmaAceptacion=");
        builder.append($javassist_read_firmaAceptacion());
        builder.append(", timestamp=");
        // The binary fields print only as true or false for presence. For example, a 3-byte
        // timestamp shows as timestamp=true and a null one as timestamp=false, so raw bytes never
        // appear in the string.
        builder.append(($javassist_read_timestamp() != null ? true : false));
        builder.append(", ocsp=");
        builder.append(($javassist_read_ocsp() != null ? true : false));
        builder.append(", idRepudio=");
        builder.append($javassist_read_idRepudio());
        builder.append("]");
        return builder.toString();
    }

    /**
     * @return the auctionAssentId
     */
    public Long getAuctionAssentId() {
        return $javassist_read_auctionAssentId();
    }

    /**
     * @param auctionAssentId
     *            the auctionAssentId to set
     */
    public void setAuctionAssentId(Long auctionAssentId) {
        $javassist_write_auctionAssentId(auctionAssentId);
    }

    /**
     * @return the cifEmpresa
     */
    public String getCifEmpresa() {
        return $javassist_read_cifEmpresa();
    }

    /**
     * @param cifEmpresa
     *            the cifEmpresa to set
     */
    public void setCifEmpresa(String cifEmpresa) {
        $javassist_write_cifEmpresa(cifEmpresa);
    }

    /**
     * @return the nifApoderado
     */
    public String getNifApoderado() {
        return $javassist_read_nifApoderado();
    }

    /**
     * @param nifApoderado
     *            the nifApoderado to set
     */
    public void setNifApoderado(String nifApoderado) {
        $javassist_write_nifApoderado(nifApoderado);
    }

    /**
     * @return the nombreApoderado
     */
    public String getNombreApoderado() {
        return $javassist_read_nombreApoderado();
    }

    /**
     * @param nombreApoderado
     *            the nombreApoderado to set
     */
    public void setNombreApoderado(String nombreApoderado) {
        $javassist_write_nombreApoderado(nombreApoderado);
    }

    /**
     * @return the idSubasta
     */
    public Long getIdSubasta() {
        return $javassist_read_idSubasta();
    }

    /**
     * @param idSubasta
     *            the idSubasta to set
     */
    public void setIdSubasta(Long idSubasta) {
        $javassist_write_idSubasta(idSubasta);
    }

    @Override
    public Serializable getPrimaryKey() {
        return $javassist_read_auctionAssentId();
    }

    /**
     * @return the xmlAceptacion
     */
    public String getXmlAceptacion() {
        return $javassist_read_xmlAceptacion();
    }

    /**
     * @param xmlAceptacion
     *            the xmlAceptacion to set
     */
    public void setXmlAceptacion(String xmlAceptacion) {
        $javassist_write_xmlAceptacion(xmlAceptacion);
    }

    /**
     * @return the firmaAceptacion
     */
    public String getFirmaAceptacion() {
        return $javassist_read_firmaAceptacion();
    }

    /**
     * @param firmaAceptacion
     *            the firmaAceptacion to set
     */
    public void setFirmaAceptacion(String firmaAceptacion) {
        $javassist_write_firmaAceptacion(firmaAceptacion);
    }

    /**
     * @return the timestamp
     */
    public byte[] getTimestamp() {
        return $javassist_read_timestamp();
    }

    /**
     * @param timestamp
     *            the timestamp to set
     */
    public void setTimestamp(byte[] timestamp) {
        $javassist_write_timestamp(timestamp);
    }

    /**
     * @return the ocsp
     */
    public byte[] getOcsp() {
        return $javassist_read_ocsp();
    }

    /**
     * @param ocsp
     *            the ocsp to set
     */
    public void setOcsp(byte[] ocsp) {
        $javassist_write_ocsp(ocsp);
    }

    /**
     * @return the idRepudio
     */
    public Long getIdRepudio() {
        return $javassist_read_idRepudio();
    }

    /**
     * @param idRepudio the idRepudio to set
     */
    public void setIdRepudio(Long idRepudio) {
        $javassist_write_idRepudio(idRepudio);
    }

    /**
     * Transient, so Java serialization skips the handler. A deserialized copy starts with null
     * here, and its accessors fall back to plain field access until setFieldHandler is called
     * again.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * Every read and write method fetches the handler through this getter on each call instead of
     * caching it, so installing or removing a handler takes effect on the next access.
     */
    public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Passing null switches every property accessor back to plain field reads and writes.
     */
    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    public java.util.Date getCreationDate() {
        return $javassist_read_creationDate();
    }

    /**
     * With no handler set, the Date object itself is stored rather than a copy, so later changes
     * the caller makes to that Date also show up in this entity.
     */
    public void setCreationDate(java.util.Date creationDate) {
        $javassist_write_creationDate(creationDate);
    }

    public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    public void setIdExpediente(Integer idExpediente) {
        $javassist_write_idExpediente(idExpediente);
    }

    /**
     * Pattern shared by all read methods. With a null handler, the field is returned as is.
     * Otherwise the entity, the field name as a string and the current field value go to
     * readObject, and the result is cast back to the field type, so a result of another type
     * throws ClassCastException. The name string is what tells the handler which property is being
     * read.
     */
    public java.lang.Long $javassist_read_auctionAssentId() {
        FieldHandler handler = getFieldHandler();
        return handler == null ? this.auctionAssentId : (java.lang.Long) handler.readObject(this,
                "auctionAssentId", this.auctionAssentId);
    }

    /**
     * Pattern shared by all write methods. With a handler, the field is assigned whatever
     * writeObject returns after it receives the old and new values, not the argument itself. For
     * example, setting 5L stores the handler's returned value, which can differ from 5L. Without a
     * handler, the argument is stored directly.
     */
    public void $javassist_write_auctionAssentId(java.lang.Long auctionAssentId) {
        FieldHandler handler = getFieldHandler();
        this.auctionAssentId = handler == null ? auctionAssentId : (java.lang.Long) handler
                .writeObject(this, "auctionAssentId", this.auctionAssentId, auctionAssentId);
    }

    public java.util.Date $javassist_read_creationDate() {
        FieldHandler handler = getFieldHandler();
        return handler == null ? this.creationDate : (java.util.Date) handler.readObject(this,
                "creationDate", this.creationDate);
    }

    public void $javassist_write_creationDate(java.util.Date creationDate) {
        FieldHandler handler = getFieldHandler();
        this.creationDate = handler == null ? creationDate : (java.util.Date) handler.writeObject(
                this, "creationDate", this.creationDate, creationDate);
    }

    public Integer $javassist_read_idExpediente() {
        FieldHandler handler = getFieldHandler();
        return handler == null ? this.idExpediente : (Integer) handler.readObject(this,
                "idExpediente", this.idExpediente);
    }

    public void $javassist_write_idExpediente(Integer idExpediente) {
        FieldHandler handler = getFieldHandler();
        // idExpediente is an Integer, unlike the Long identifiers, so the handler's result is cast
        // to Integer here. A Long coming back would fail the cast.
        this.idExpediente = handler == null ? idExpediente : (Integer) handler.writeObject(this,
                "idExpediente", this.idExpediente, idExpediente);
    }

    public java.lang.String $javassist_read_cifEmpresa() {
        FieldHandler handler = getFieldHandler();
        return handler == null ? this.cifEmpresa : (java.lang.String) handler.readObject(this,
                "cifEmpresa", this.cifEmpresa);
    }

    public void $javassist_write_cifEmpresa(java.lang.String cifEmpresa) {
        FieldHandler handler = getFieldHandler();
        this.cifEmpresa = handler == null ? cifEmpresa : (java.lang.String) handler.writeObject(
                this, "cifEmpresa", this.cifEmpresa, cifEmpresa);
    }

    public java.lang.String $javassist_read_nifApoderado() {
        FieldHandler handler = getFieldHandler();
        return handler == null ? this.nifApoderado : (java.lang.String) handler.readObject(this,
                "nifApoderado", this.nifApoderado);
    }

    public void $javassist_write_nifApoderado(java.lang.String nifApoderado) {
        FieldHandler handler = getFieldHandler();
        this.nifApoderado = handler == null ? nifApoderado : (java.lang.String) handler
                .writeObject(this, "nifApoderado", this.nifApoderado, nifApoderado);
    }

    public java.lang.String $javassist_read_nombreApoderado() {
        FieldHandler handler = getFieldHandler();
        return handler == null ? this.nombreApoderado : (java.lang.String) handler.readObject(this,
                "nombreApoderado", this.nombreApoderado);
    }

    public void $javassist_write_nombreApoderado(java.lang.String nombreApoderado) {
        FieldHandler handler = getFieldHandler();
        this.nombreApoderado = handler == null ? nombreApoderado : (java.lang.String) handler
                .writeObject(this, "nombreApoderado", this.nombreApoderado, nombreApoderado);
    }

    public java.lang.Long $javassist_read_idSubasta() {
        FieldHandler handler = getFieldHandler();
        return handler == null ? this.idSubasta : (java.lang.Long) handler.readObject(this,
                "idSubasta", this.idSubasta);
    }

    public void $javassist_write_idSubasta(java.lang.Long idSubasta) {
        FieldHandler handler = getFieldHandler();
        this.idSubasta = handler == null ? idSubasta : (java.lang.Long) handler.writeObject(this,
                "idSubasta", this.idSubasta, idSubasta);
    }

    public java.lang.String $javassist_read_xmlAceptacion() {
        FieldHandler handler = getFieldHandler();
        return handler == null ? this.xmlAceptacion : (java.lang.String) handler.readObject(this,
                "xmlAceptacion", this.xmlAceptacion);
    }

    public void $javassist_write_xmlAceptacion(java.lang.String xmlAceptacion) {
        FieldHandler handler = getFieldHandler();
        this.xmlAceptacion = handler == null ? xmlAceptacion : (java.lang.String) handler
                .writeObject(this, "xmlAceptacion", this.xmlAceptacion, xmlAceptacion);
    }

    public java.lang.String $javassist_read_firmaAceptacion() {
        FieldHandler handler = getFieldHandler();
        return handler == null ? this.firmaAceptacion : (java.lang.String) handler.readObject(this,
                "firmaAceptacion", this.firmaAceptacion);
    }

    public void $javassist_write_firmaAceptacion(java.lang.String firmaAceptacion) {
        FieldHandler handler = getFieldHandler();
        this.firmaAceptacion = handler == null ? firmaAceptacion : (java.lang.String) handler
                .writeObject(this, "firmaAceptacion", this.firmaAceptacion, firmaAceptacion);
    }

    public byte[] $javassist_read_timestamp() {
        FieldHandler handler = getFieldHandler();
        // Array fields use the same cast pattern. The handler must return a byte[] or null, or the
        // cast throws ClassCastException.
        return handler == null ? this.timestamp : (byte[]) handler.readObject(this, "timestamp",
                this.timestamp);
    }

    public void $javassist_write_timestamp(byte[] timestamp) {
        FieldHandler handler = getFieldHandler();
        // When a handler is present, the previous array is passed as the old value before the
        // field is overwritten, so the handler sees both arrays.
        this.timestamp = handler == null ? timestamp : (byte[]) handler.writeObject(this,
                "timestamp", this.timestamp, timestamp);
    }

    public byte[] $javassist_read_ocsp() {
        FieldHandler handler = getFieldHandler();
        // Like the other read methods, this runs on every getOcsp call, and toString also calls it
        // to print the presence flag.
        return handler == null ? this.ocsp : (byte[]) handler.readObject(this, "ocsp", this.ocsp);
    }

    public void $javassist_write_ocsp(byte[] ocsp) {
        FieldHandler handler = getFieldHandler();
        this.ocsp = handler == null ? ocsp : (byte[]) handler.writeObject(this, "ocsp", this.ocsp,
                ocsp);
    }

    public java.lang.Long $javassist_read_idRepudio() {
        FieldHandler handler = getFieldHandler();
        return handler == null ? this.idRepudio : (java.lang.Long) handler.readObject(this,
                "idRepudio", this.idRepudio);
    }

    /**
     * Last of the field pairs. A new persistent field needs its own read and write methods in this
     * shape, with its getter and setter routed through them. Otherwise the handler never sees
     * access to that field, and toString stays unaware of it unless it is added there too.
     */
    public void $javassist_write_idRepudio(java.lang.Long idRepudio) {
        FieldHandler handler = getFieldHandler();
        this.idRepudio = handler == null ? idRepudio : (java.lang.Long) handler.writeObject(this,
                "idRepudio", this.idRepudio, idRepudio);
    }

}
