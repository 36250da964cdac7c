/*
 * Carries the data of a signature record: an id, the vigente string, three byte arrays (firma,
 * ocsp, timestamp), registration XML text, number and date, and two related ids. Each of the ten
 * fields has a public getter and setter that delegate to a matching read or write helper. Every
 * helper follows the same rule: with no FieldHandler set it touches the field directly, and with
 * one set it passes the field name plus current value to the handler and uses the handler's
 * result. The handler is transient, so after deserialization every accessor works on the plain
 * fields until a new handler is set.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class Signature implements Serializable, FieldHandled {

    /**
     * Pinning the serialization version keeps the stream identifier fixed instead of letting it be
     * computed from the class's current members.
     */
    private static final long serialVersionUID = 1L;
    private Long idSignature;
    private String vigente;
    /**
     * The three byte arrays are held by reference: setters keep the array they are given, and
     * without a handler the getters hand back that same array, so changes a caller makes to it
     * change the stored bytes.
     */
    private byte[] firma;
    private byte[] ocsp;
    private byte[] timestamp;
    private String xmlRegistro;
    private String numeroRegistro;
    /**
     * Date is mutable and is also kept and returned by reference, so changing a returned Date
     * changes this record's date when no handler is set.
     */
    private Date fechaRegistro;
    private Long idRepudiation;
    private Long idOperatorData;


    public byte[] getFirma() {
        return $javassist_read_firma();
    }

    public void setFirma(byte[] firma) {
        $javassist_write_firma(firma);        
    }


    public byte[] getOcsp() {
        return $javassist_read_ocsp();
    }

    public void setOcsp(byte[] ocsp) {
        $javassist_write_ocsp(ocsp);
    }


    public byte[] getTimestamp() {
        return  $javassist_read_timestamp();
    }

    public void setTimestamp(byte[] timestamp) {
        $javassist_write_timestamp(timestamp);
    }


    public String getXmlRegistro() {
        return $javassist_read_xmlRegistro();
    }

    public void setXmlRegistro(String xmlRegistro) {
        $javassist_write_xmlRegistro(xmlRegistro);
    }


    /**
     * Returns the registration number exactly as stored or as the handler supplies it; no
     * formatting or null check is applied.
     */
    public String getNumeroRegistro() {
        return $javassist_read_numeroRegistro();

    }

    public void setNumeroRegistro(String numeroRegistro) {
        $javassist_write_numeroRegistro(numeroRegistro);
    }


    public Date getFechaRegistro() {
        return $javassist_read_fechaRegistro();
    }

    public void setFechaRegistro(Date fechaRegistro) {
        $javassist_write_fechaRegistro(fechaRegistro);
    }


    public Long getIdSignature() {
        return  $javassist_read_idSignature();
    }

    public void setIdSignature(Long idSignature) {
        $javassist_write_idSignature(idSignature);
    }
    public String getVigente() {
        return  $javassist_read_vigente();
    }

    public void setVigente(String vigente) {
        $javassist_write_vigente(vigente);
    }

    public Long getIdOperatorData() {
        return $javassist_read_idOperatorData();
    }

    public void setIdOperatorData(Long idOperatorData) {
        $javassist_write_idOperatorData(idOperatorData);
    }

    /**
     * Accepts null, which clears the related id; a set handler may replace the value before it is
     * stored.
     */
    public void setIdRepudiation( Long id ) {
        
        $javassist_write_idRepudiation(id);
        
    }

    public Long getIdRepudiation() {

        return $javassist_read_idRepudiation();
    }

    /**
     * Shared by all twenty helpers; whether it is null decides, on every single access, between
     * direct field use and handler delegation.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    @Override
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    @Override
    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * Without a handler, setIdSignature(5L) followed by getIdSignature() returns 5; with one, the
     * result is whatever readObject returns when given the name "idSignature" and the current
     * value 5.
     */
    public Long $javassist_read_idSignature() {
        if (getFieldHandler() == null) {
            return this.idSignature;
        }
        return (Long) getFieldHandler().readObject(this, "idSignature", this.idSignature);
    }

    /**
     * The handler gets the old value and newValue and returns the value to keep; the field takes
     * that return, so the handler may store newValue, another value, or keep the old one.
     */
    public void $javassist_write_idSignature(Long newValue) {
        if (getFieldHandler() == null) {
            this.idSignature = newValue;
        } else {
            this.idSignature = (Long) getFieldHandler().writeObject(this, "idSignature", this.idSignature, newValue);
        }
    }

    public String $javassist_read_vigente() {
        if (getFieldHandler() == null) {
            return this.vigente;
        }
        return (String) getFieldHandler().readObject(this, "vigente", this.vigente);
    }

    public void $javassist_write_vigente(String newValue) {
        if (getFieldHandler() == null) {
            this.vigente = newValue;
        } else {
            this.vigente = (String) getFieldHandler().writeObject(this, "vigente", this.vigente, newValue);
        }
    }

    public byte[] $javassist_read_firma() {
        if (getFieldHandler() == null) {
            return this.firma;
        }
        // The string literal is the only way the handler tells which field is being read, so it
        // must stay equal to the field name.
        return (byte[]) getFieldHandler().readObject(this, "firma", this.firma);
    }

    public void $javassist_write_firma(byte[] newValue) {
        if (getFieldHandler() == null) {
            this.firma = newValue;
        } else {
            this.firma = (byte[]) getFieldHandler().writeObject(this, "firma", this.firma, newValue);
        }
    }

    public byte[] $javassist_read_ocsp() {
        if (getFieldHandler() == null) {
            return this.ocsp;
        }
        return (byte[]) getFieldHandler().readObject(this, "ocsp", this.ocsp);
    }

    public void $javassist_write_ocsp(byte[] newValue) {
        if (getFieldHandler() == null) {
            this.ocsp = newValue;
        } else {
            this.ocsp = (byte[]) getFieldHandler().writeObject(this, "ocsp", this.ocsp, newValue);
        }
    }

    public byte[] $javassist_read_timestamp() {
        if (getFieldHandler() == null) {
            return this.timestamp;
        }
        return (byte[]) getFieldHandler().readObject(this, "timestamp", this.timestamp);
    }

    public void $javassist_write_timestamp(byte[] newValue) {
        if (getFieldHandler() == null) {
            this.timestamp = newValue;
        } else {
            this.timestamp = (byte[]) getFieldHandler().writeObject(this, "timestamp", this.timestamp, newValue);
        }
    }

    public String $javassist_read_xmlRegistro() {
        if (getFieldHandler() == null) {
            return this.xmlRegistro;
        }
        return (String) getFieldHandler().readObject(this, "xmlRegistro", this.xmlRegistro);
    }

    public void $javassist_write_xmlRegistro(String newValue) {
        if (getFieldHandler() == null) {
            this.xmlRegistro = newValue;
        } else {
            this.xmlRegistro = (String) getFieldHandler().writeObject(this, "xmlRegistro", this.xmlRegistro, newValue);
        }
    }

    public String $javassist_read_numeroRegistro() {
        if (getFieldHandler() == null) {
            return this.numeroRegistro;
        }
        return (String) getFieldHandler().readObject(this, "numeroRegistro", this.numeroRegistro);
    }

    public void $javassist_write_numeroRegistro(String newValue) {
        if (getFieldHandler() == null) {
            this.numeroRegistro = newValue;
        } else {
            this.numeroRegistro = (String) getFieldHandler().writeObject(this, "numeroRegistro", this.numeroRegistro, newValue);
        }
    }

    public Date $javassist_read_fechaRegistro() {
        if (getFieldHandler() == null) {
            return this.fechaRegistro;
        }
        return (Date) getFieldHandler().readObject(this, "fechaRegistro", this.fechaRegistro);
    }

    public void $javassist_write_fechaRegistro(Date newValue) {
        if (getFieldHandler() == null) {
            this.fechaRegistro = newValue;
        } else {
            // Whatever the handler returns must be a Date or null, otherwise this cast throws
            // ClassCastException.
            this.fechaRegistro = (Date) getFieldHandler().writeObject(this, "fechaRegistro", this.fechaRegistro, newValue);
        }
    }

    public Long $javassist_read_idRepudiation() {
        if (getFieldHandler() == null) {
            return this.idRepudiation;
        }
        return (Long) getFieldHandler().readObject(this, "idRepudiation", this.idRepudiation);
    }

    public void $javassist_write_idRepudiation(Long newValue) {
        if (getFieldHandler() == null) {
            this.idRepudiation = newValue;
        } else {
            // Same pattern as the other writers: the field is assigned from the handler's return
            // value, not directly from the argument.
            this.idRepudiation = (Long) getFieldHandler().writeObject(this, "idRepudiation", this.idRepudiation, newValue);
        }
    }

    public Long $javassist_read_idOperatorData() {
        if (getFieldHandler() == null) {
            return this.idOperatorData;
        }
        return (Long) getFieldHandler().readObject(this, "idOperatorData", this.idOperatorData);
    }

    public void $javassist_write_idOperatorData(Long newValue) {
        if (getFieldHandler() == null) {
            this.idOperatorData = newValue;
        } else {
            // Last of the ten read/write pairs; every pair differs only in field name, type and
            // cast.
            this.idOperatorData = (Long) getFieldHandler().writeObject(this, "idOperatorData", this.idOperatorData, newValue);
        }
    }
}
