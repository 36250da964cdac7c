/*
 * Holds one communication record as a mutable bean of twenty data fields, where every public
 * getter and setter delegates to a matching $javassist_read_ or $javassist_write_ method instead
 * of touching the field. Each of those methods checks the transient fieldHandler first: when it is
 * null they read or assign the field directly, and when a Hibernate FieldHandler has been
 * installed they pass the object, the field name and the current value to its readObject or
 * writeObject and use whatever it returns. The handler is the only state the accessors share, so
 * one setFieldHandler call switches all forty accessors between plain and intercepted access at
 * once.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.communications;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Implementing FieldHandled is what gives Hibernate's javassist support the
 * getFieldHandler/setFieldHandler pair it uses to attach a handler, and Serializable lets the
 * record be written with Java serialization, where only the non-transient data fields travel.
 */
public class Communications implements Serializable, FieldHandled {
    /**
     * Every data field uses a wrapper or reference type, so each one can hold null, for example an
     * unset identifier or an optional date, and the handler's Object-based calls can return them
     * without boxing rules.
     */
    private Long idComunicacion;
    private Integer idExpediente;
    private String cifEmp;
    private String numReg;
    private Date fecReg;
    private String asunto;
    private String texto;
    private String nifApoderado;
    private String nombreApoderado;
    private String xmlComunicacion;
    private String firmaComunicacion;
    /**
     * Both byte arrays are stored by reference: the setters assign the array passed in, so later
     * changes the caller makes to that array show through this object when no handler is present.
     */
    private byte[] timestamp;
    private byte[] ocsp;
    private String razonSocial;
    private Date fecEnvio;
    private Integer communicationType;
    private Long idProcedimiento;
    private Long idRepudio;
    private Long idNotificacion;
    private String leida;
    /**
     * Being transient, the handler is dropped by Java serialization, so a deserialized copy has a
     * null handler and all its accessors fall back to plain field access until one is set again.
     */
    private transient org.hibernate.bytecode.javassist.FieldHandler fieldHandler;

    /**
     * Reading through $javassist_read_leida rather than the field means an installed handler sees
     * this access and may supply a different value than the one stored locally.
     */
    public String getLeida() {
        return $javassist_read_leida();
    }

    /**
     * Writing through $javassist_write_leida means the stored value is the handler's return value
     * when a handler is set, not necessarily the argument.
     */
    public void setLeida(String leida) {
        $javassist_write_leida(leida);
    }
    public String getAsunto() {
        return $javassist_read_asunto();
    }

    public void setAsunto(String asuntoValue) {
        $javassist_write_asunto(asuntoValue);
    }

    public String getCifEmp() {
        return $javassist_read_cifEmp();
    }

    public void setCifEmp(String cifempValue) {
        $javassist_write_cifEmp(cifempValue);
    }

    public Date getFecEnvio() {
        return $javassist_read_fecEnvio();
    }

    public void setFecEnvio(Date fecenvioValue) {
        $javassist_write_fecEnvio(fecenvioValue);
    }

    public Date getFecReg() {
        return $javassist_read_fecReg();
    }

    public void setFecReg(Date fecregValue) {
        $javassist_write_fecReg(fecregValue);
    }

    public String getFirmaComunicacion() {
        return $javassist_read_firmaComunicacion();
    }

    public void setFirmaComunicacion(String firmacomunicacionValue) {
        $javassist_write_firmaComunicacion(firmacomunicacionValue);
    }

    public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    public void setIdExpediente(Integer idExpedienteValue) {
        $javassist_write_idExpediente(idExpedienteValue);
    }

    public String getNifApoderado() {
        return $javassist_read_nifApoderado();
    }

    public void setNifApoderado(String nifapoderadoValue) {
        $javassist_write_nifApoderado(nifapoderadoValue);
    }

    public String getNombreApoderado() {
        return $javassist_read_nombreApoderado();
    }

    public void setNombreApoderado(String nombreapoderadoValue) {
        $javassist_write_nombreApoderado(nombreapoderadoValue);
    }

    public String getNumReg() {
        return $javassist_read_numReg();
    }

    public void setNumReg(String numregValue) {
        $javassist_write_numReg(numregValue);
    }

    /**
     * With no handler this returns the stored array itself, so a caller that edits the returned
     * bytes edits this object's ocsp data directly.
     */
    public byte[] getOcsp() {
        return $javassist_read_ocsp();
    }

    public void setOcsp(byte[] ocspValue) {
        $javassist_write_ocsp(ocspValue);
    }

    public String getRazonSocial() {
        return $javassist_read_razonSocial();
    }

    public void setRazonSocial(String razonsocialValue) {
        $javassist_write_razonSocial(razonsocialValue);
    }

    public String getTexto() {
        return $javassist_read_texto();
    }

    public void setTexto(String textoValue) {
        $javassist_write_texto(textoValue);
    }

    /**
     * Same sharing as getOcsp: the timestamp bytes come back uncopied in the no-handler path, so
     * treat the result as read-only.
     */
    public byte[] getTimestamp() {
        return $javassist_read_timestamp();
    }

    public void setTimestamp(byte[] timestampValue) {
        $javassist_write_timestamp(timestampValue);
    }

    public String getXmlComunicacion() {
        return $javassist_read_xmlComunicacion();
    }

    public void setXmlComunicacion(String xmlcomunicacionValue) {
        $javassist_write_xmlComunicacion(xmlcomunicacionValue);
    }

    public Integer getCommunicationType() {
        return $javassist_read_communicationType();
    }

    public void setCommunicationType(Integer communicationType) {
        $javassist_write_communicationType( communicationType);
    }

    public Long getIdProcedimiento() {
        return $javassist_read_idProcedimiento();
    }

    public void setIdProcedimiento(Long idProcedimiento) {
        $javassist_write_idProcedimiento( idProcedimiento);
    }

    public Long getIdComunicacion() {
        return $javassist_read_idComunicacion();
    }

    public void setIdComunicacion(Long idComunicacion) {
        $javassist_write_idComunicacion( idComunicacion);
    }
     public void setIdRepudio(Long idRepudio) {
        $javassist_write_idRepudio( idRepudio);
    }

    public Long getIdRepudio() {
        return $javassist_read_idRepudio();
    }

    public Long getIdNotificacion() {
        return $javassist_read_idNotificacion();
    }

    public void setIdNotificacion(Long idNotificacion) {
        $javassist_write_idNotificacion( idNotificacion);
    }

    /**
     * Every read and write method calls this getter instead of the field, so its result alone
     * decides whether access is intercepted.
     */
    public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler() {
        return this.fieldHandler;
    }

    /**
     * Passing null here returns the object to plain field access for all twenty properties;
     * passing a handler makes every later get and set go through it.
     */
    public void setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler handler) {
        this.fieldHandler = handler;
    }

    /**
     * Each read method follows the same two-step shape: copy the field into a local, then either
     * return it as is or hand it to the handler as the current value.
     */
    public Long $javassist_read_idComunicacion() {
        Long localValue = this.idComunicacion;
        if (getFieldHandler() == null) {
            return localValue;
        }
        // readObject gets the local copy as its third argument and its result is cast back to
        // Long, so a handler that returns some other type makes this getter throw
        // ClassCastException.
        return (Long)getFieldHandler().readObject(this, "idComunicacion", localValue);
    }

    /**
     * Each write method follows one shape: with no handler the argument is stored at once and the
     * method returns early, so the handler branch runs only when a handler exists.
     */
    public void $javassist_write_idComunicacion(Long idComunicacion) {
        if (getFieldHandler() == null) {
            this.idComunicacion = idComunicacion;
            return;
        }
        // The field receives writeObject's return value; for example with the field at 5 and an
        // argument of 7, writeObject(this, "idComunicacion", 5, 7) is called and whatever it
        // returns, usually 7, is what ends up stored.
        this.idComunicacion = (Long)getFieldHandler().writeObject(this, "idComunicacion", this.idComunicacion, idComunicacion);
    }

    public Integer $javassist_read_idExpediente() {
        Integer localValue = this.idExpediente;
        if (getFieldHandler() == null) {
            return localValue;
        }
        // The field name is passed as a string literal that must match the declared field name
        // exactly, since the handler receives only that text to know which property is being read.
        return (Integer)getFieldHandler().readObject(this, "idExpediente", localValue);
    }

    public void $javassist_write_idExpediente(Integer idExpediente) {
        if (getFieldHandler() == null) {
            this.idExpediente = idExpediente;
            return;
        }
        this.idExpediente = (Integer)getFieldHandler().writeObject(this, "idExpediente", this.idExpediente, idExpediente);
    }

    public String $javassist_read_cifEmp() {
        String localValue = this.cifEmp;
        if (getFieldHandler() == null) {
            return localValue;
        }
        // As in the other read methods, a null field with a handler present still goes to
        // readObject, which may return a non-null value in its place.
        return (String)getFieldHandler().readObject(this, "cifEmp", localValue);
    }

    public void $javassist_write_cifEmp(String cifEmp) {
        if (getFieldHandler() == null) {
            this.cifEmp = cifEmp;
            return;
        }
        // The previous value this.cifEmp is read before the assignment, so the handler sees both
        // the old and the new value of the same property in one call.
        this.cifEmp = (String)getFieldHandler().writeObject(this, "cifEmp", this.cifEmp, cifEmp);
    }

    public String $javassist_read_numReg() {
        String localValue = this.numReg;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (String)getFieldHandler().readObject(this, "numReg", localValue);
    }

    public void $javassist_write_numReg(String numReg) {
        if (getFieldHandler() == null) {
            this.numReg = numReg;
            return;
        }
        this.numReg = (String)getFieldHandler().writeObject(this, "numReg", this.numReg, numReg);
    }

    public Date $javassist_read_fecReg() {
        Date localValue = this.fecReg;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (Date)getFieldHandler().readObject(this, "fecReg", localValue);
    }

    public void $javassist_write_fecReg(Date fecReg) {
        if (getFieldHandler() == null) {
            this.fecReg = fecReg;
            return;
        }
        // Date is mutable and is stored by reference here, so changing the Date object after
        // passing it in also changes fecReg when no handler is set.
        this.fecReg = (Date)getFieldHandler().writeObject(this, "fecReg", this.fecReg, fecReg);
    }

    public String $javassist_read_asunto() {
        String localValue = this.asunto;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (String)getFieldHandler().readObject(this, "asunto", localValue);
    }

    public void $javassist_write_asunto(String asunto) {
        if (getFieldHandler() == null) {
            this.asunto = asunto;
            return;
        }
        this.asunto = (String)getFieldHandler().writeObject(this, "asunto", this.asunto, asunto);
    }

    public String $javassist_read_texto() {
        String localValue = this.texto;
        if (getFieldHandler() == null) {
            return localValue;
        }
        // The returned String is cast from Object; texto has no length or content check at this
        // level, so any string the handler or caller supplies is kept as given.
        return (String)getFieldHandler().readObject(this, "texto", localValue);
    }

    public void $javassist_write_texto(String texto) {
        if (getFieldHandler() == null) {
            this.texto = texto;
            return;
        }
        this.texto = (String)getFieldHandler().writeObject(this, "texto", this.texto, texto);
    }

    public String $javassist_read_nifApoderado() {
        String localValue = this.nifApoderado;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (String)getFieldHandler().readObject(this, "nifApoderado", localValue);
    }

    public void $javassist_write_nifApoderado(String nifApoderado) {
        if (getFieldHandler() == null) {
            this.nifApoderado = nifApoderado;
            return;
        }
        // Renaming this field would also need the literal "nifApoderado" updated in both
        // accessors, or the handler would receive a name that no longer matches the field.
        this.nifApoderado = (String)getFieldHandler().writeObject(this, "nifApoderado", this.nifApoderado, nifApoderado);
    }

    public String $javassist_read_nombreApoderado() {
        String localValue = this.nombreApoderado;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (String)getFieldHandler().readObject(this, "nombreApoderado", localValue);
    }

    public void $javassist_write_nombreApoderado(String nombreApoderado) {
        if (getFieldHandler() == null) {
            this.nombreApoderado = nombreApoderado;
            return;
        }
        this.nombreApoderado = (String)getFieldHandler().writeObject(this, "nombreApoderado", this.nombreApoderado, nombreApoderado);
    }

    public String $javassist_read_xmlComunicacion() {
        String localValue = this.xmlComunicacion;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (String)getFieldHandler().readObject(this, "xmlComunicacion", localValue);
    }

    public void $javassist_write_xmlComunicacion(String xmlComunicacion) {
        if (getFieldHandler() == null) {
            this.xmlComunicacion = xmlComunicacion;
            return;
        }
        // xmlComunicacion and firmaComunicacion are plain strings with no link between them in
        // this class; setting one does not change or check the other.
        this.xmlComunicacion = (String)getFieldHandler().writeObject(this, "xmlComunicacion", this.xmlComunicacion, xmlComunicacion);
    }

    public String $javassist_read_firmaComunicacion() {
        String localValue = this.firmaComunicacion;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (String)getFieldHandler().readObject(this, "firmaComunicacion", localValue);
    }

    public void $javassist_write_firmaComunicacion(String firmaComunicacion) {
        if (getFieldHandler() == null) {
            this.firmaComunicacion = firmaComunicacion;
            return;
        }
        this.firmaComunicacion = (String)getFieldHandler().writeObject(this, "firmaComunicacion", this.firmaComunicacion, firmaComunicacion);
    }

    public byte[] $javassist_read_timestamp() {
        byte[] localValue = this.timestamp;
        if (getFieldHandler() == null) {
            return localValue;
        }
        // The cast to byte[] means a handler must return an array of exactly that type, or null,
        // which passes the cast and is returned as is.
        return (byte[])getFieldHandler().readObject(this, "timestamp", localValue);
    }

    public void $javassist_write_timestamp(byte[] timestamp) {
        if (getFieldHandler() == null) {
            this.timestamp = timestamp;
            return;
        }
        this.timestamp = (byte[])getFieldHandler().writeObject(this, "timestamp", this.timestamp, timestamp);
    }

    public byte[] $javassist_read_ocsp() {
        byte[] localValue = this.ocsp;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (byte[])getFieldHandler().readObject(this, "ocsp", localValue);
    }

    public void $javassist_write_ocsp(byte[] ocsp) {
        if (getFieldHandler() == null) {
            this.ocsp = ocsp;
            return;
        }
        // As with timestamp, the array reference returned by writeObject is stored without
        // copying, so the caller and this object share the same bytes.
        this.ocsp = (byte[])getFieldHandler().writeObject(this, "ocsp", this.ocsp, ocsp);
    }

    public String $javassist_read_razonSocial() {
        String localValue = this.razonSocial;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (String)getFieldHandler().readObject(this, "razonSocial", localValue);
    }

    public void $javassist_write_razonSocial(String razonSocial) {
        if (getFieldHandler() == null) {
            this.razonSocial = razonSocial;
            return;
        }
        this.razonSocial = (String)getFieldHandler().writeObject(this, "razonSocial", this.razonSocial, razonSocial);
    }

    public Date $javassist_read_fecEnvio() {
        Date localValue = this.fecEnvio;
        if (getFieldHandler() == null) {
            return localValue;
        }
        // fecEnvio and fecReg are separate fields with no ordering rule enforced here; either may
        // be null or earlier than the other.
        return (Date)getFieldHandler().readObject(this, "fecEnvio", localValue);
    }

    public void $javassist_write_fecEnvio(Date fecEnvio) {
        if (getFieldHandler() == null) {
            this.fecEnvio = fecEnvio;
            return;
        }
        this.fecEnvio = (Date)getFieldHandler().writeObject(this, "fecEnvio", this.fecEnvio, fecEnvio);
    }

    public Integer $javassist_read_communicationType() {
        Integer localValue = this.communicationType;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (Integer)getFieldHandler().readObject(this, "communicationType", localValue);
    }

    public void $javassist_write_communicationType(Integer communicationType) {
        if (getFieldHandler() == null) {
            this.communicationType = communicationType;
            return;
        }
        // communicationType is an Integer with no range check in this class, so any value,
        // including null, is stored as received.
        this.communicationType = (Integer)getFieldHandler().writeObject(this, "communicationType", this.communicationType, communicationType);
    }

    public Long $javassist_read_idProcedimiento() {
        Long localValue = this.idProcedimiento;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (Long)getFieldHandler().readObject(this, "idProcedimiento", localValue);
    }

    public void $javassist_write_idProcedimiento(Long idProcedimiento) {
        if (getFieldHandler() == null) {
            this.idProcedimiento = idProcedimiento;
            return;
        }
        // idProcedimiento, idRepudio and idNotificacion are Long values kept independently; this
        // class never checks that they refer to existing records.
        this.idProcedimiento = (Long)getFieldHandler().writeObject(this, "idProcedimiento", this.idProcedimiento, idProcedimiento);
    }

    public Long $javassist_read_idRepudio() {
        Long localValue = this.idRepudio;
        if (getFieldHandler() == null) {
            return localValue;
        }
        return (Long)getFieldHandler().readObject(this, "idRepudio", localValue);
    }

    public void $javassist_write_idRepudio(Long idRepudio) {
        if (getFieldHandler() == null) {
            this.idRepudio = idRepudio;
            return;
        }
        // setIdRepudio reaches this method like every other setter, so the same interception rules
        // apply even though its setter is declared before its getter.
        this.idRepudio = (Long)getFieldHandler().writeObject(this, "idRepudio", this.idRepudio, idRepudio);
    }

    public Long $javassist_read_idNotificacion() {
        Long localValue = this.idNotificacion;
        if (getFieldHandler() == null) {
            return localValue;
        }
        // With a handler present the cast result is returned directly, so the local field may
        // still hold a different, older value than the one the caller receives.
        return (Long)getFieldHandler().readObject(this, "idNotificacion", localValue);
    }

    public void $javassist_write_idNotificacion(Long idNotificacion) {
        if (getFieldHandler() == null) {
            this.idNotificacion = idNotificacion;
            return;
        }
        this.idNotificacion = (Long)getFieldHandler().writeObject(this, "idNotificacion", this.idNotificacion, idNotificacion);
    }

    public String $javassist_read_leida() {
        String localValue = this.leida;
        if (getFieldHandler() == null) {
            return localValue;
        }
        // leida is kept as free text, so whatever string is stored, or the handler returns, comes
        // back unchanged through getLeida.
        return (String)getFieldHandler().readObject(this, "leida", localValue);
    }

    public void $javassist_write_leida(String leida) {
        if (getFieldHandler() == null) {
            this.leida = leida;
            return;
        }
        // Like every write method, this stores only the handler's result, so a handler that
        // returns the old value leaves leida unchanged despite the setter call.
        this.leida = (String)getFieldHandler().writeObject(this, "leida", this.leida, leida);
    }

}
