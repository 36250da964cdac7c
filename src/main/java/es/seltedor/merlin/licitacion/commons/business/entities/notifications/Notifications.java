/*
 * Holds one notification record as a persistent entity: identifiers, state codes, dates, signature
 * bytes, paired text fields and consignment data, plus two helpers that move the record between
 * states. Every getter, setter, helper, toString and getPrimaryKey reaches the fields only through
 * per-field read and write methods. Those methods use the field directly while no FieldHandler is
 * set. Once a handler is set, it decides what a read returns and what a write stores. The handler
 * given to setFieldHandler is therefore the one piece of state that all accessors share, and it
 * must be in place before an access for that access to be intercepted.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notifications;

import es.seltedor.common.util.persistance.PersistentObject;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.utils.UtilidadesFechas;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;
import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Answers PersistentObject's getPrimaryKey with idNotificacion. It also implements Hibernate's
 * FieldHandled pair, getFieldHandler and setFieldHandler, and the stored handler is consulted on
 * each field access further down.
 */
public class Notifications implements PersistentObject, FieldHandled {
   
    /**
     * One logger shared by all instances. setLeidoRechazado traces its arguments at debug level,
     * and both helpers log an exception at error level before wrapping it in SleException.
     */
    private static Logger log = Logger.getLogger(Notifications.class);
	
    /**
     * Key of the entity. The constructor writes null and getPrimaryKey returns this field, so a
     * freshly built object reports a null key until one is assigned.
     */
    private Long idNotificacion;
    private String entityId;
    private String organizationsId;
    private String departmentId;
    private Long idProcedure;
    private String tipoNotif;
    private String tipoEnvio;
    private String correlationId;
    private Integer idExpediente;
    private String cifEmp;
    private String resumen;
    private String tipoFirmante;
    private String firmaTecAdm;
    /**
     * Held as raw byte arrays, as is ocsp below. Without a handler, the accessors store and hand
     * back the very array reference, so a caller that mutates the array changes the entity's
     * contents.
     */
    private byte[] timestamp;
    private byte[] ocsp;
    private Long idRepudio;
    private String puestoTecAdm;
    /**
     * State code kept as a String. The helpers below compare it with "1" and write "4" or "5" into
     * it, or write whatever code setDeposito receives.
     */
    private String estadoNotif;
    private String numReg;
    private Date fecReg;
    private String actoNotif;
    private String actoNotifEus;
    private String textoNotifCas;
    private String textoNotifEus;
    /**
     * A reference to a User object rather than an id. toString appends it directly, so that User's
     * own toString becomes part of this entity's text.
     */
    private User usuarioFirmante;
    /**
     * Set to the construction time by the constructor; only a later setCreationDate replaces it.
     */
    private Date creationDate;
    /**
     * Stored as an Integer, not as a Date like the other fec fields; its accessors and toString
     * treat it as a plain number.
     */
    private Integer fecCaducidad;
    /**
     * Written by both helpers. setLeidoRechazado writes it only when the current state is "1" and
     * a date is given; setDeposito writes it whenever a non-empty date string parses.
     */
    private Date fecDeposito;
    private String idJustificantePublicacion;
    private String justificantePublicacion;
    /**
     * Always overwritten by setLeidoRechazado, even with null, before any state check is made.
     */
    private Date fecLeidoRechazado;
    private Date fecRechazo;
    private String usuarioRechazo;
    private String motivoRechazo; 
    private String ejgvDocument;
    private Long consignementId;
    private String registroConsignement;
    private String estadoNotifConsignement;
    private String procesadaRemesa;
    private Long fileId;
    private String userTIN;
    private String signerTIN;
    /**
     * Nothing in this class writes it except setFecCambioEstado; the helpers change estadoNotif
     * without touching it.
     */
    private Date fecCambioEstado;    
    private String tipoEstado;
    private String estadoVisor;
    
    /**
     * The handler field is still at its default null while the constructor runs, so the two writes
     * below normally take the direct-assignment branch of their write methods.
     */
    public Notifications(){
        // Marks the object as having no key yet, which getPrimaryKey then reports as null.
        $javassist_write_idNotificacion(null);
        // Stamps the current clock time, to the millisecond that Date carries.
        $javassist_write_creationDate(new Date());
    }
    
    /********************************************************************************/
    /********************************************************************************/
    /********************************* MÉTODOS ****************************************/
    /********************************************************************************/
    /********************************************************************************/
    public void setLeidoRechazado(Date fecLeidoRechazado, String estado, Date fechaDeposito) throws SleException
    {
        // Traces all three arguments; a null argument appears as the text null because string
        // concatenation converts it.
        log.debug(".setLeidoRechazado(" + fecLeidoRechazado + ", " + estado + ", " + fechaDeposito + ")");
        // Recorded first and unconditionally. A call with an unknown estado, or one that later
        // fails, still leaves the new read or rejection date in place.
        this.setFecLeidoRechazado(fecLeidoRechazado);
        
        // The state tested is the one from before this call, because the switch to "4" or "5"
        // happens afterwards. Moving that switch above this check would stop the deposit date from
        // being stored for those codes. estadoNotif must not be null here, or equals throws
        // NullPointerException outside the try, after fecLeidoRechazado has already been written.
        // Example: with state "1", a fechaDeposito and estado "1", the date is stored, then the
        // state becomes "4".
        if(this.getEstadoNotif().equals("1") && fechaDeposito != null){
            // Any exception from the write, for example one raised by an installed handler, is
            // logged. It is then rethrown as SleException carrying the message, the cause and this
            // entity.
            try {
                this.setFecDeposito(fechaDeposito);
            } catch (Exception ex) {
                log.error("setLeidoRechazado ",ex);
                throw new SleException(ex.getMessage(), ex, this);
            }
        }
        
        // Maps the incoming code to the stored state: "1" becomes "4" and "2" becomes "5". Null or
        // any other value leaves estadoNotif as it was, so only the date fields may have changed.
        if(estado != null && "1".equals(estado))
        {
            this.setEstadoNotif("4"); //Leído
        }
        else if(estado != null && "2".equals(estado))
        {
            this.setEstadoNotif("5"); //Rechazado
        }
    }
    
    /**
     * Records a deposit from text: parses the date when one is given, then stores estado as the
     * new state without checking it, so null or any code is accepted.
     */
    public void setDeposito(String fecha, String estado) throws SleException
    {
        try {
            // A null or empty string skips the date and keeps any earlier fecDeposito. A string of
            // spaces has length above zero, so it is still passed to the parser.
            if(fecha != null && fecha.length()>0)
            {
                // Parsing is delegated to UtilidadesFechas.toFechaHora2. If it throws, control
                // jumps to the catch before the state line runs, so the state stays unchanged.
                this.setFecDeposito(UtilidadesFechas.toFechaHora2(fecha));
            }
            // Runs after the date step, even when that step was skipped; for example,
            // setDeposito(null, "3") changes only the state, to "3".
            this.setEstadoNotif(estado);
        } catch (Exception ex) {
            // Logs with the full stack trace. It then wraps the exception into SleException with
            // the original message, the cause and this entity, so callers deal with one checked
            // type.
            log.error("setDeposito ",ex);
            throw new SleException(ex.getMessage(), ex, this);
        }
    }

    /**
     * Builds a one-line summary of most fields for logs. Strings are wrapped in single quotes,
     * other values are appended bare, and nulls appear as null. Several fields are left out:
     * resumen, firmaTecAdm, timestamp, ocsp, idRepudio and puestoTecAdm. Also left out are the
     * three Eus and Cas texts, the two justificante fields, motivoRechazo, ejgvDocument,
     * registroConsignement and estadoNotifConsignement.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Notifications");
        // Each value is fetched through its read method, so with a handler set, printing the
        // entity makes the same handler calls as the getters do.
        sb.append("{idNotificacion=").append($javassist_read_idNotificacion());
        sb.append(", entityId='").append($javassist_read_entityId()).append('\'');
        sb.append(", organizationsId='").append($javassist_read_organizationsId()).append('\'');
        sb.append(", departmentId='").append($javassist_read_departmentId()).append('\'');
        sb.append(", idProcedure=").append($javassist_read_idProcedure());
        sb.append(", tipoNotif='").append($javassist_read_tipoNotif()).append('\'');
        sb.append(", tipoEnvio='").append($javassist_read_tipoEnvio()).append('\'');
        sb.append(", correlationId='").append($javassist_read_correlationId()).append('\'');
        sb.append(", idExpediente=").append($javassist_read_idExpediente());
        sb.append(", cifEmp='").append($javassist_read_cifEmp()).append('\'');
        sb.append(", tipoFirmante='").append($javassist_read_tipoFirmante()).append('\'');
        sb.append(", estadoNotif='").append($javassist_read_estadoNotif()).append('\'');
        sb.append(", numReg='").append($javassist_read_numReg()).append('\'');
        sb.append(", fecReg=").append($javassist_read_fecReg());
        sb.append(", actoNotif='").append($javassist_read_actoNotif()).append('\'');
        // Appends the User object itself, so whatever its own toString produces becomes part of
        // this text.
        sb.append(", usuarioFirmante=").append($javassist_read_usuarioFirmante());
        sb.append(", creationDate=").append($javassist_read_creationDate());
        sb.append(", fecCaducidad=").append($javassist_read_fecCaducidad());
        sb.append(", fecDeposito=").append($javassist_read_fecDeposito());
        sb.append(", fecLeidoRechazado=").append($javassist_read_fecLeidoRechazado());
        sb.append(", fecRechazo=").append($javassist_read_fecRechazo());
        sb.append(", usuarioRechazo='").append($javassist_read_usuarioRechazo()).append('\'');
        sb.append(", consignementId=").append($javassist_read_consignementId());
        sb.append(", procesadaRemesa='").append($javassist_read_procesadaRemesa()).append('\'');
        sb.append(", fileId=").append($javassist_read_fileId());
        sb.append(", userTIN='").append($javassist_read_userTIN()).append('\'');
        sb.append(", signerTIN='").append($javassist_read_signerTIN()).append('\'');
        sb.append(", fecCambioEstado=").append($javassist_read_fecCambioEstado());
        sb.append(", tipoEstado='").append($javassist_read_tipoEstado()).append('\'');
        sb.append(", estadoVisor='").append($javassist_read_estadoVisor()).append('\'');
        // Closes the braces opened after the class name. A null string field still shows its
        // quotes, as in entityId='null'.
        sb.append('}');
        return sb.toString();
    }

    /********************************************************************************/
    /********************************************************************************/
    /********************** GETTERS Y SETTERS ***************************************/
    /********************************************************************************/
    /********************************************************************************/
    public Long getIdNotificacion() {
        // Like every getter in this block, this delegates to the read method instead of returning
        // the field, so a set handler sees the value and may replace it.
        return $javassist_read_idNotificacion();
    }

    public void setIdNotificacion(Long idNotificacion) {
        // Like every setter here, this routes through the write method, so a set handler receives
        // the old and new value and decides what is stored.
        $javassist_write_idNotificacion(idNotificacion);
    }

    public Long getIdProcedure() {
        return $javassist_read_idProcedure();
    }

    public void setIdProcedure(Long idProcedure) {
        $javassist_write_idProcedure(idProcedure);
    }

    public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    public void setIdExpediente(Integer idExpediente) {
        $javassist_write_idExpediente(idExpediente);
    }

    public String getCifEmp() {
        return $javassist_read_cifEmp();
    }

    public void setCifEmp(String cifEmp) {
        $javassist_write_cifEmp(cifEmp);
    }

    public String getFirmaTecAdm() {
        return $javassist_read_firmaTecAdm();
    }

    public void setFirmaTecAdm(String firmaTecAdm) {
        $javassist_write_firmaTecAdm(firmaTecAdm);
    }

    public String getPuestoTecAdm() {
        return $javassist_read_puestoTecAdm();
    }

    public void setPuestoTecAdm(String puestoTecAdm) {
        $javassist_write_puestoTecAdm(puestoTecAdm);
    }

    public String getEstadoNotif() {
        // The value returned here is what setLeidoRechazado compares with "1"; a null makes that
        // comparison throw.
        return $javassist_read_estadoNotif();
    }

    public void setEstadoNotif(String estadoNotif) {
        // The code is not checked. setDeposito and setLeidoRechazado both store their state
        // through this setter.
        $javassist_write_estadoNotif(estadoNotif);
    }

    public String getNumReg() {
        return $javassist_read_numReg();
    }

    public void setNumReg(String numReg) {
        $javassist_write_numReg(numReg);
    }

    public Date getFecReg() {
        return $javassist_read_fecReg();
    }

    public void setFecReg(Date fecReg) {
        $javassist_write_fecReg(fecReg);
    }

    public String getActoNotif() {
        return $javassist_read_actoNotif();
    }

    public void setActoNotif(String actoNotif) {
        $javassist_write_actoNotif(actoNotif);
    }
    
    public String getActoNotifEus() {
        return $javassist_read_actoNotifEus();
    }

    public void setActoNotifEus(String actoNotifEus) {
        $javassist_write_actoNotifEus(actoNotifEus);
    }
    
    public String getTextoNotifCas() {
        return $javassist_read_textoNotifCas();
    }

    public void setTextoNotifCas(String textoNotifCas) {
        $javassist_write_textoNotifCas(textoNotifCas);
    }
    
    public String getTextoNotifEus() {
        return $javassist_read_textoNotifEus();
    }

    public void setTextoNotifEus(String textoNotifEus) {
        $javassist_write_textoNotifEus(textoNotifEus);
    }

    public User getUsuarioFirmante() {
        return $javassist_read_usuarioFirmante();
    }

    public void setUsuarioFirmante(User usuarioFirmante) {
        $javassist_write_usuarioFirmante(usuarioFirmante);
    }

    public byte[] getTimestamp() {
        // Without a handler, returns the stored array reference with no copy.
        return $javassist_read_timestamp();
    }

    public void setTimestamp(byte[] timestamp) {
        // Without a handler, keeps the caller's array reference, so later changes the caller makes
        // to that array show through this entity.
        $javassist_write_timestamp(timestamp);
    }

    public byte[] getOcsp() {
        return $javassist_read_ocsp();
    }

    public void setOcsp(byte[] ocsp) {
        $javassist_write_ocsp(ocsp);
    }

    public Long getIdRepudio() {
        return $javassist_read_idRepudio();
    }

    public void setIdRepudio(Long idRepudio) {
        $javassist_write_idRepudio(idRepudio);
    }

    public Date getCreationDate() {
        // Holds the construction time unless it has been replaced by setCreationDate.
        return $javassist_read_creationDate();
    }

    public void setCreationDate(Date creationDate) {
        $javassist_write_creationDate(creationDate);
    }
    
    public Date getFecDeposito() {
        return $javassist_read_fecDeposito();
    }

    public void setFecDeposito(Date fecDeposito) {
        // Shared by both helpers; an exception thrown here while inside either helper becomes a
        // SleException.
        $javassist_write_fecDeposito(fecDeposito);
    }

    public Date getFecLeidoRechazado() {
        return $javassist_read_fecLeidoRechazado();
    }

    public void setFecLeidoRechazado(Date fecLeidoRechazado) {
        $javassist_write_fecLeidoRechazado(fecLeidoRechazado);
    }

    public Integer getFecCaducidad() {
        // Returns an Integer, possibly null, not a date object.
        return $javassist_read_fecCaducidad();
    }

    public void setFecCaducidad(Integer fecCaducidad) {
        $javassist_write_fecCaducidad(fecCaducidad);
    }

    public Date getFecRechazo() {
        return $javassist_read_fecRechazo();
    }

    public void setFecRechazo(Date fecRechazo) {
        $javassist_write_fecRechazo(fecRechazo);
    }

    public String getUsuarioRechazo() {
        return $javassist_read_usuarioRechazo();
    }

    public void setUsuarioRechazo(String usuarioRechazo) {
        $javassist_write_usuarioRechazo(usuarioRechazo);
    }

    public String getTipoNotif() {
        return $javassist_read_tipoNotif();
    }

    public void setTipoNotif(String tipoNotif) {
        $javassist_write_tipoNotif(tipoNotif);
    }

    public String getEjgvDocument() {
        return $javassist_read_ejgvDocument();
    }

    public void setEjgvDocument(String ejgvDocument) {
        $javassist_write_ejgvDocument(ejgvDocument);
    }

    public String getIdJustificantePublicacion() {
        return $javassist_read_idJustificantePublicacion();
    }

    public void setIdJustificantePublicacion(String idJustificantePublicacion) {
        $javassist_write_idJustificantePublicacion(idJustificantePublicacion);
    }

    public String getJustificantePublicacion() {
        return $javassist_read_justificantePublicacion();
    }

    public void setJustificantePublicacion(String justificantePublicacion) {
        $javassist_write_justificantePublicacion(justificantePublicacion);
    }

    public String getTipoFirmante() {
        return $javassist_read_tipoFirmante();
    }

    public void setTipoFirmante(String tipoFirmante) {
        $javassist_write_tipoFirmante(tipoFirmante);
    }

    public String getTipoEnvio() {
        return $javassist_read_tipoEnvio();
    }

    public void setTipoEnvio(String tipoEnvio) {
        $javassist_write_tipoEnvio(tipoEnvio);
    }

    public Long getConsignementId() {
        return $javassist_read_consignementId();
    }

    public void setConsignementId(Long consignementId) {
        $javassist_write_consignementId(consignementId);
    }

    public String getRegistroConsignement() {
        return $javassist_read_registroConsignement();
    }

    public void setRegistroConsignement(String registroConsignement) {
        $javassist_write_registroConsignement(registroConsignement);
    }

    public String getEstadoNotifConsignement() {
        return $javassist_read_estadoNotifConsignement();
    }

    public void setEstadoNotifConsignement(String estadoNotifConsignement) {
        $javassist_write_estadoNotifConsignement(estadoNotifConsignement);
    }

    public String getProcesadaRemesa() {
        return $javassist_read_procesadaRemesa();
    }

    public void setProcesadaRemesa(String procesadaRemesa) {
        $javassist_write_procesadaRemesa(procesadaRemesa);
    }

    public Long getFileId() {
        return $javassist_read_fileId();
    }

    public void setFileId(Long fileId) {
        $javassist_write_fileId(fileId);
    }

    public String getUserTIN() {
        return $javassist_read_userTIN();
    }

    public void setUserTIN(String userTIN) {
        $javassist_write_userTIN(userTIN);
    }

    public String getSignerTIN() {
        return $javassist_read_signerTIN();
    }

    public void setSignerTIN(String signerTIN) {
        $javassist_write_signerTIN(signerTIN);
    }

    public Date getFecCambioEstado() {
        return $javassist_read_fecCambioEstado();
    }

    public void setFecCambioEstado(Date fecCambioEstado) {
        $javassist_write_fecCambioEstado(fecCambioEstado);
    }

    public String getTipoEstado() {
        return $javassist_read_tipoEstado();
    }

    public void setTipoEstado(String tipoEstado) {
        $javassist_write_tipoEstado(tipoEstado);
    }

    public String getEstadoVisor() {
        return $javassist_read_estadoVisor();
    }

    public void setEstadoVisor(String estadoVisor) {
        $javassist_write_estadoVisor(estadoVisor);
    }

    public String getMotivoRechazo() {
        return $javassist_read_motivoRechazo();
    }

    public void setMotivoRechazo(String motivoRechazo) {
        $javassist_write_motivoRechazo(motivoRechazo);
    }

    public String getResumen() {
        return $javassist_read_resumen();
    }

    public void setResumen(String resumen) {
        $javassist_write_resumen(resumen);
    }

    public String getCorrelationId() {
        return $javassist_read_correlationId();
    }

    public void setCorrelationId(String correlationId) {
        $javassist_write_correlationId(correlationId);
    }

    public String getDepartmentId() {
        return $javassist_read_departmentId();
    }

    public void setDepartmentId(String departmentId) {
        $javassist_write_departmentId(departmentId);
    }

    public String getOrganizationsId() {
        return $javassist_read_organizationsId();
    }

    public void setOrganizationsId(String organizationsId) {
        $javassist_write_organizationsId(organizationsId);
    }

    public String getEntityId() {
        return $javassist_read_entityId();
    }

    public void setEntityId(String entityId) {
        $javassist_write_entityId(entityId);
    }
    
    @Override
    public Serializable getPrimaryKey(){
        // Same value as getIdNotificacion, widened to Serializable and fetched through the handler
        // when one is set; it is null until a key is assigned.
        return $javassist_read_idNotificacion();
    }
    
    /********************************************************************************/
    /********************************************************************************/
    /*********************Métodos de FieldHandled *********************************/
    /********************************************************************************/
    /********************************************************************************/

    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
    /** from <b style="color:red;">FieldHandled</b>
     */
    @Override
    public FieldHandler getFieldHandler() {
        // Returns the handler that every read and write method consults; null means direct field
        // access. The field is transient, so Java serialization leaves it out and a deserialized
        // copy starts with null.
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    /** from <b style="color:red;">FieldHandled</b>
     */
    public void setFieldHandler(FieldHandler handler) {
        // Passing null switches all accessors back to direct field access; a new handler applies
        // from the very next read or write.
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }
    
    /**
     * Pattern shared by every read method below. The method copies the field, then returns it as
     * is when no handler is set. Otherwise it passes the entity, the field name and the current
     * value to readObject and returns that result.
     */
    public Long $javassist_read_idNotificacion() {
				// Taking the value before the handler check means the handler receives exactly
				// what is stored at that moment.
				Long returnIdNotificacion = idNotificacion;
						if (getFieldHandler() == null) {
								return returnIdNotificacion;
						} else {
								// The handler may return a different object, which is cast back to
								// Long. The field itself is not updated by a read.
								return (Long)getFieldHandler().readObject(this, "idNotificacion", returnIdNotificacion);
						}
    }

    /**
     * Pattern shared by every write method below. Without a handler, the new value is assigned
     * directly. With one, writeObject gets the entity, the field name, the old value and the new
     * value, and whatever it returns is stored.
     */
    public void $javassist_write_idNotificacion(Long newIdNotificacion) {
				if (getFieldHandler() == null) {
						this.idNotificacion = newIdNotificacion;
				} else {
						// Storing the handler's result rather than the argument lets the handler
						// substitute a value. A result of the wrong type fails the Long cast with
						// ClassCastException.
						this.idNotificacion = (Long)getFieldHandler().writeObject(this, "idNotificacion", this.idNotificacion, newIdNotificacion);
				}
    }

    /**
     * The handler identifies the field only by this string, so it has to stay equal to the field
     * name if the field is renamed.
     */
    public String $javassist_read_entityId() {
				String returnEntityId = entityId;
						if (getFieldHandler() == null) {
								return returnEntityId;
						} else {
								return (String)getFieldHandler().readObject(this, "entityId", returnEntityId);
						}
    }
    public void $javassist_write_entityId(String newEntityId) {
				if (getFieldHandler() == null) {
						this.entityId = newEntityId;
				} else {
						this.entityId = (String)getFieldHandler().writeObject(this, "entityId", this.entityId, newEntityId);
				}
    }
    public String $javassist_read_organizationsId() {
				String returnOrganizationsId = organizationsId;
						if (getFieldHandler() == null) {
								return returnOrganizationsId;
						} else {
								return (String)getFieldHandler().readObject(this, "organizationsId", returnOrganizationsId);
						}
    }
    public void $javassist_write_organizationsId(String newOrganizationsId) {
				if (getFieldHandler() == null) {
						this.organizationsId = newOrganizationsId;
				} else {
						this.organizationsId = (String)getFieldHandler().writeObject(this, "organizationsId", this.organizationsId, newOrganizationsId);
				}
    }
    public String $javassist_read_departmentId() {
				String returnDepartmentId = departmentId;
						if (getFieldHandler() == null) {
								return returnDepartmentId;
						} else {
								return (String)getFieldHandler().readObject(this, "departmentId", returnDepartmentId);
						}
    }
    public void $javassist_write_departmentId(String newDepartmentId) {
				if (getFieldHandler() == null) {
						this.departmentId = newDepartmentId;
				} else {
						this.departmentId = (String)getFieldHandler().writeObject(this, "departmentId", this.departmentId, newDepartmentId);
				}
    }
    /**
     * Same pattern for a Long; nothing is unboxed, so a null passes through untouched.
     */
    public Long $javassist_read_idProcedure() {
				Long returnIdProcedure = idProcedure;
						if (getFieldHandler() == null) {
								return returnIdProcedure;
						} else {
								return (Long)getFieldHandler().readObject(this, "idProcedure", returnIdProcedure);
						}
    }

    public void $javassist_write_idProcedure(Long newIdProcedure) {
				if (getFieldHandler() == null) {
						this.idProcedure = newIdProcedure;
				} else {
						this.idProcedure = (Long)getFieldHandler().writeObject(this, "idProcedure", this.idProcedure, newIdProcedure);
				}
    }

    public String $javassist_read_tipoNotif() {
				String returnTipoNotif = tipoNotif;
						if (getFieldHandler() == null) {
								return returnTipoNotif;
						} else {
								return (String)getFieldHandler().readObject(this, "tipoNotif", returnTipoNotif);
						}
    }

    public void $javassist_write_tipoNotif(String newTipoNotif) {
				if (getFieldHandler() == null) {
						this.tipoNotif = newTipoNotif;
				} else {
						this.tipoNotif = (String)getFieldHandler().writeObject(this, "tipoNotif", this.tipoNotif, newTipoNotif);
				}
    }

    public String $javassist_read_tipoEnvio() {
				String returnTipoEnvio = tipoEnvio;
						if (getFieldHandler() == null) {
								return returnTipoEnvio;
						} else {
								return (String)getFieldHandler().readObject(this, "tipoEnvio", returnTipoEnvio);
						}
    }

    public void $javassist_write_tipoEnvio(String newTipoEnvio) {
				if (getFieldHandler() == null) {
						this.tipoEnvio = newTipoEnvio;
				} else {
						this.tipoEnvio = (String)getFieldHandler().writeObject(this, "tipoEnvio", this.tipoEnvio, newTipoEnvio);
				}
    }

    public String $javassist_read_correlationId() {
				String returnCorrelationId = correlationId;
						if (getFieldHandler() == null) {
								return returnCorrelationId;
						} else {
								return (String)getFieldHandler().readObject(this, "correlationId", returnCorrelationId);
						}
    }

    public void $javassist_write_correlationId(String newCorrelationId) {
				if (getFieldHandler() == null) {
						this.correlationId = newCorrelationId;
				} else {
						this.correlationId = (String)getFieldHandler().writeObject(this, "correlationId", this.correlationId, newCorrelationId);
				}
    }

    /**
     * Integer fields follow the same path, with the cast to Integer matching the field type.
     */
    public Integer $javassist_read_idExpediente() {
				Integer returnIdExpediente = idExpediente;
						if (getFieldHandler() == null) {
								return returnIdExpediente;
						} else {
								return (Integer)getFieldHandler().readObject(this, "idExpediente", returnIdExpediente);
						}
    }

    public void $javassist_write_idExpediente(Integer newIdExpediente) {
				if (getFieldHandler() == null) {
						this.idExpediente = newIdExpediente;
				} else {
						this.idExpediente = (Integer)getFieldHandler().writeObject(this, "idExpediente", this.idExpediente, newIdExpediente);
				}
    }

    public String $javassist_read_cifEmp() {
				String returnCifEmp = cifEmp;
						if (getFieldHandler() == null) {
								return returnCifEmp;
						} else {
								return (String)getFieldHandler().readObject(this, "cifEmp", returnCifEmp);
						}
    }

    public void $javassist_write_cifEmp(String newCifEmp) {
				if (getFieldHandler() == null) {
						this.cifEmp = newCifEmp;
				} else {
						this.cifEmp = (String)getFieldHandler().writeObject(this, "cifEmp", this.cifEmp, newCifEmp);
				}
    }

    /**
     * resumen is stored but not printed by toString, so its value is reachable only through the
     * getter.
     */
    public String $javassist_read_resumen() {
				String returnResumen = resumen;
						if (getFieldHandler() == null) {
								return returnResumen;
						} else {
								return (String)getFieldHandler().readObject(this, "resumen", returnResumen);
						}
    }

    public void $javassist_write_resumen(String newResumen) {
				if (getFieldHandler() == null) {
						this.resumen = newResumen;
				} else {
						this.resumen = (String)getFieldHandler().writeObject(this, "resumen", this.resumen, newResumen);
				}
    }

    public String $javassist_read_tipoFirmante() {
				String returnTipoFirmante = tipoFirmante;
						if (getFieldHandler() == null) {
								return returnTipoFirmante;
						} else {
								return (String)getFieldHandler().readObject(this, "tipoFirmante", returnTipoFirmante);
						}
    }

    public void $javassist_write_tipoFirmante(String newTipoFirmante) {
				if (getFieldHandler() == null) {
						this.tipoFirmante = newTipoFirmante;
				} else {
						this.tipoFirmante = (String)getFieldHandler().writeObject(this, "tipoFirmante", this.tipoFirmante, newTipoFirmante);
				}
    }

    /**
     * firmaTecAdm and puestoTecAdm are also left out of toString and are reachable only through
     * their accessors.
     */
    public String $javassist_read_firmaTecAdm() {
				String returnFirmaTecAdm = firmaTecAdm;
						if (getFieldHandler() == null) {
								return returnFirmaTecAdm;
						} else {
								return (String)getFieldHandler().readObject(this, "firmaTecAdm", returnFirmaTecAdm);
						}
    }

    public void $javassist_write_firmaTecAdm(String newFirmaTecAdm) {
				if (getFieldHandler() == null) {
						this.firmaTecAdm = newFirmaTecAdm;
				} else {
						this.firmaTecAdm = (String)getFieldHandler().writeObject(this, "firmaTecAdm", this.firmaTecAdm, newFirmaTecAdm);
				}
    }

    /**
     * Array read: the cast to byte[] checks the handler's result. Without a handler, the same
     * array object as the field is returned.
     */
    public byte[] $javassist_read_timestamp() {
				byte[] returnTimestamp = timestamp;
						if (getFieldHandler() == null) {
								return returnTimestamp;
						} else {
								return (byte[])getFieldHandler().readObject(this, "timestamp", returnTimestamp);
						}
    }

    /**
     * When no handler is set, the array write stores the reference given, not a copy.
     */
    public void $javassist_write_timestamp(byte[] newTimestamp) {
				if (getFieldHandler() == null) {
						this.timestamp = newTimestamp;
				} else {
						this.timestamp = (byte[])getFieldHandler().writeObject(this, "timestamp", this.timestamp, newTimestamp);
				}
    }

    /**
     * ocsp is handled exactly like timestamp: the same reference goes in and comes out when no
     * handler is set.
     */
    public byte[] $javassist_read_ocsp() {
				byte[] returnOcsp = ocsp;
						if (getFieldHandler() == null) {
								return returnOcsp;
						} else {
								return (byte[])getFieldHandler().readObject(this, "ocsp", returnOcsp);
						}
    }

    public void $javassist_write_ocsp(byte[] newOcsp) {
				if (getFieldHandler() == null) {
						this.ocsp = newOcsp;
				} else {
						this.ocsp = (byte[])getFieldHandler().writeObject(this, "ocsp", this.ocsp, newOcsp);
				}
    }

    public Long $javassist_read_idRepudio() {
				Long returnIdRepudio = idRepudio;
						if (getFieldHandler() == null) {
								return returnIdRepudio;
						} else {
								return (Long)getFieldHandler().readObject(this, "idRepudio", returnIdRepudio);
						}
    }

    public void $javassist_write_idRepudio(Long newIdRepudio) {
				if (getFieldHandler() == null) {
						this.idRepudio = newIdRepudio;
				} else {
						this.idRepudio = (Long)getFieldHandler().writeObject(this, "idRepudio", this.idRepudio, newIdRepudio);
				}
    }

    public String $javassist_read_puestoTecAdm() {
				String returnPuestoTecAdm = puestoTecAdm;
						if (getFieldHandler() == null) {
								return returnPuestoTecAdm;
						} else {
								return (String)getFieldHandler().readObject(this, "puestoTecAdm", returnPuestoTecAdm);
						}
    }

    public void $javassist_write_puestoTecAdm(String newPuestoTecAdm) {
				if (getFieldHandler() == null) {
						this.puestoTecAdm = newPuestoTecAdm;
				} else {
						this.puestoTecAdm = (String)getFieldHandler().writeObject(this, "puestoTecAdm", this.puestoTecAdm, newPuestoTecAdm);
				}
    }

    /**
     * This read backs getEstadoNotif, and therefore the "1" comparison in setLeidoRechazado.
     */
    public String $javassist_read_estadoNotif() {
				String returnEstadoNotif = estadoNotif;
						if (getFieldHandler() == null) {
								return returnEstadoNotif;
						} else {
								return (String)getFieldHandler().readObject(this, "estadoNotif", returnEstadoNotif);
						}
    }

    /**
     * Every state change made by the helpers ends here, so a handler sees the codes "4" and "5",
     * or the value given to setDeposito.
     */
    public void $javassist_write_estadoNotif(String newEstadoNotif) {
				if (getFieldHandler() == null) {
						this.estadoNotif = newEstadoNotif;
				} else {
						this.estadoNotif = (String)getFieldHandler().writeObject(this, "estadoNotif", this.estadoNotif, newEstadoNotif);
				}
    }

    public String $javassist_read_numReg() {
				String returnNumReg = numReg;
						if (getFieldHandler() == null) {
								return returnNumReg;
						} else {
								return (String)getFieldHandler().readObject(this, "numReg", returnNumReg);
						}
    }

    public void $javassist_write_numReg(String newNumReg) {
				if (getFieldHandler() == null) {
						this.numReg = newNumReg;
				} else {
						this.numReg = (String)getFieldHandler().writeObject(this, "numReg", this.numReg, newNumReg);
				}
    }

    public Date $javassist_read_fecReg() {
				Date returnFecReg = fecReg;
						if (getFieldHandler() == null) {
								return returnFecReg;
						} else {
								return (Date)getFieldHandler().readObject(this, "fecReg", returnFecReg);
						}
    }

    public void $javassist_write_fecReg(Date newFecReg) {
				if (getFieldHandler() == null) {
						this.fecReg = newFecReg;
				} else {
						this.fecReg = (Date)getFieldHandler().writeObject(this, "fecReg", this.fecReg, newFecReg);
				}
    }

    public String $javassist_read_actoNotif() {
				String returnActoNotif = actoNotif;
						if (getFieldHandler() == null) {
								return returnActoNotif;
						} else {
								return (String)getFieldHandler().readObject(this, "actoNotif", returnActoNotif);
						}
    }

    public void $javassist_write_actoNotif(String newActoNotif) {
				if (getFieldHandler() == null) {
						this.actoNotif = newActoNotif;
				} else {
						this.actoNotif = (String)getFieldHandler().writeObject(this, "actoNotif", this.actoNotif, newActoNotif);
				}
    }

    /**
     * actoNotifEus, textoNotifCas and textoNotifEus follow the same String pattern and are left
     * out of toString.
     */
    public String $javassist_read_actoNotifEus() {
        String returnActoNotifEus = actoNotifEus;
                if (getFieldHandler() == null) {
                                return returnActoNotifEus;
                } else {
                                return (String)getFieldHandler().readObject(this, "actoNotifEus", returnActoNotifEus);
                }
    }

    public void $javassist_write_actoNotifEus(String newActoNotifEus) {
                    if (getFieldHandler() == null) {
                                    this.actoNotifEus = newActoNotifEus;
                    } else {
                                    this.actoNotifEus = (String)getFieldHandler().writeObject(this, "actoNotifEus", this.actoNotifEus, newActoNotifEus);
                    }
    }
    
    public String $javassist_read_textoNotifCas() {
        String returnTextoNotifCas = textoNotifCas;
                if (getFieldHandler() == null) {
                                return returnTextoNotifCas;
                } else {
                                return (String)getFieldHandler().readObject(this, "textoNotifCas", returnTextoNotifCas);
                }
    }

    public void $javassist_write_textoNotifCas(String newTextoNotifCas) {
                    if (getFieldHandler() == null) {
                                    this.textoNotifCas = newTextoNotifCas;
                    } else {
                                    this.textoNotifCas = (String)getFieldHandler().writeObject(this, "textoNotifCas", this.textoNotifCas, newTextoNotifCas);
                    }
    }
    
    public String $javassist_read_textoNotifEus() {
        String returnTextoNotifEus = textoNotifEus;
                if (getFieldHandler() == null) {
                                return returnTextoNotifEus;
                } else {
                                return (String)getFieldHandler().readObject(this, "textoNotifEus", returnTextoNotifEus);
                }
    }

    public void $javassist_write_textoNotifEus(String newTextoNotifEus) {
                    if (getFieldHandler() == null) {
                                    this.textoNotifEus = newTextoNotifEus;
                    } else {
                                    this.textoNotifEus = (String)getFieldHandler().writeObject(this, "textoNotifEus", this.textoNotifEus, newTextoNotifEus);
                    }
    }

    /**
     * Reads the User reference; with a handler set, the handler may supply a User object other
     * than the one stored.
     */
    public User $javassist_read_usuarioFirmante() {
				User returnUsuarioFirmante = usuarioFirmante;
						if (getFieldHandler() == null) {
								return returnUsuarioFirmante;
						} else {
								return (User)getFieldHandler().readObject(this, "usuarioFirmante", returnUsuarioFirmante);
						}
    }

    /**
     * Stores the reference only; nothing here touches the User's own fields.
     */
    public void $javassist_write_usuarioFirmante(User newUsuarioFirmante) {
				if (getFieldHandler() == null) {
						this.usuarioFirmante = newUsuarioFirmante;
				} else {
						this.usuarioFirmante = (User)getFieldHandler().writeObject(this, "usuarioFirmante", this.usuarioFirmante, newUsuarioFirmante);
				}
    }

    /**
     * Backs getCreationDate; read through a handler, it may yield a different Date than the one
     * the constructor stamped.
     */
    public Date $javassist_read_creationDate() {
				Date returnCreationDate = creationDate;
						if (getFieldHandler() == null) {
								return returnCreationDate;
						} else {
								return (Date)getFieldHandler().readObject(this, "creationDate", returnCreationDate);
						}
    }

    /**
     * Called from the constructor, while the handler is still null, and later from
     * setCreationDate.
     */
    public void $javassist_write_creationDate(Date newCreationDate) {
				if (getFieldHandler() == null) {
						this.creationDate = newCreationDate;
				} else {
						this.creationDate = (Date)getFieldHandler().writeObject(this, "creationDate", this.creationDate, newCreationDate);
				}
    }

    /**
     * fecCaducidad is an Integer despite its fec prefix, so the cast is to Integer.
     */
    public Integer $javassist_read_fecCaducidad() {
				Integer returnFecCaducidad = fecCaducidad;
						if (getFieldHandler() == null) {
								return returnFecCaducidad;
						} else {
								return (Integer)getFieldHandler().readObject(this, "fecCaducidad", returnFecCaducidad);
						}
    }

    public void $javassist_write_fecCaducidad(Integer newFecCaducidad) {
				if (getFieldHandler() == null) {
						this.fecCaducidad = newFecCaducidad;
				} else {
						this.fecCaducidad = (Integer)getFieldHandler().writeObject(this, "fecCaducidad", this.fecCaducidad, newFecCaducidad);
				}
    }

    /**
     * Backs getFecDeposito and the deposit date shown in toString.
     */
    public Date $javassist_read_fecDeposito() {
				Date returnFecDeposito = fecDeposito;
						if (getFieldHandler() == null) {
								return returnFecDeposito;
						} else {
								return (Date)getFieldHandler().readObject(this, "fecDeposito", returnFecDeposito);
						}
    }

    /**
     * Both helpers end up here when they record a deposit date.
     */
    public void $javassist_write_fecDeposito(Date newFecDeposito) {
				if (getFieldHandler() == null) {
						this.fecDeposito = newFecDeposito;
				} else {
						this.fecDeposito = (Date)getFieldHandler().writeObject(this, "fecDeposito", this.fecDeposito, newFecDeposito);
				}
    }

    /**
     * The two justificante fields follow the same String pattern and are omitted from toString.
     */
    public String $javassist_read_idJustificantePublicacion() {
				String returnIdJustificantePublicacion = idJustificantePublicacion;
						if (getFieldHandler() == null) {
								return returnIdJustificantePublicacion;
						} else {
								return (String)getFieldHandler().readObject(this, "idJustificantePublicacion", returnIdJustificantePublicacion);
						}
    }

    public void $javassist_write_idJustificantePublicacion(String newIdJustificantePublicacion) {
				if (getFieldHandler() == null) {
						this.idJustificantePublicacion = newIdJustificantePublicacion;
				} else {
						this.idJustificantePublicacion = (String)getFieldHandler().writeObject(this, "idJustificantePublicacion", this.idJustificantePublicacion, newIdJustificantePublicacion);
				}
    }

    public String $javassist_read_justificantePublicacion() {
				String returnJustificantePublicacion = justificantePublicacion;
						if (getFieldHandler() == null) {
								return returnJustificantePublicacion;
						} else {
								return (String)getFieldHandler().readObject(this, "justificantePublicacion", returnJustificantePublicacion);
						}
    }

    public void $javassist_write_justificantePublicacion(String newJustificantePublicacion) {
				if (getFieldHandler() == null) {
						this.justificantePublicacion = newJustificantePublicacion;
				} else {
						this.justificantePublicacion = (String)getFieldHandler().writeObject(this, "justificantePublicacion", this.justificantePublicacion, newJustificantePublicacion);
				}
    }

    /**
     * Backs getFecLeidoRechazado and its entry in toString.
     */
    public Date $javassist_read_fecLeidoRechazado() {
				Date returnFecLeidoRechazado = fecLeidoRechazado;
						if (getFieldHandler() == null) {
								return returnFecLeidoRechazado;
						} else {
								return (Date)getFieldHandler().readObject(this, "fecLeidoRechazado", returnFecLeidoRechazado);
						}
    }

    /**
     * Reached on every setLeidoRechazado call, with whatever date the caller passed, even null.
     */
    public void $javassist_write_fecLeidoRechazado(Date newFecLeidoRechazado) {
				if (getFieldHandler() == null) {
						this.fecLeidoRechazado = newFecLeidoRechazado;
				} else {
						this.fecLeidoRechazado = (Date)getFieldHandler().writeObject(this, "fecLeidoRechazado", this.fecLeidoRechazado, newFecLeidoRechazado);
				}
    }

    public Date $javassist_read_fecRechazo() {
				Date returnFecRechazo = fecRechazo;
						if (getFieldHandler() == null) {
								return returnFecRechazo;
						} else {
								return (Date)getFieldHandler().readObject(this, "fecRechazo", returnFecRechazo);
						}
    }

    public void $javassist_write_fecRechazo(Date newFecRechazo) {
				if (getFieldHandler() == null) {
						this.fecRechazo = newFecRechazo;
				} else {
						this.fecRechazo = (Date)getFieldHandler().writeObject(this, "fecRechazo", this.fecRechazo, newFecRechazo);
				}
    }

    public String $javassist_read_usuarioRechazo() {
				String returnUsuarioRechazo = usuarioRechazo;
						if (getFieldHandler() == null) {
								return returnUsuarioRechazo;
						} else {
								return (String)getFieldHandler().readObject(this, "usuarioRechazo", returnUsuarioRechazo);
						}
    }

    public void $javassist_write_usuarioRechazo(String newUsuarioRechazo) {
				if (getFieldHandler() == null) {
						this.usuarioRechazo = newUsuarioRechazo;
				} else {
						this.usuarioRechazo = (String)getFieldHandler().writeObject(this, "usuarioRechazo", this.usuarioRechazo, newUsuarioRechazo);
				}
    }

    /**
     * motivoRechazo is omitted from toString, unlike usuarioRechazo and fecRechazo, which are
     * printed.
     */
    public String $javassist_read_motivoRechazo() {
				String returnMotivoRechazo = motivoRechazo;
						if (getFieldHandler() == null) {
								return returnMotivoRechazo;
						} else {
								return (String)getFieldHandler().readObject(this, "motivoRechazo", returnMotivoRechazo);
						}
    }

    public void $javassist_write_motivoRechazo(String newMotivoRechazo) {
				if (getFieldHandler() == null) {
						this.motivoRechazo = newMotivoRechazo;
				} else {
						this.motivoRechazo = (String)getFieldHandler().writeObject(this, "motivoRechazo", this.motivoRechazo, newMotivoRechazo);
				}
    }

    /**
     * ejgvDocument is omitted from toString as well.
     */
    public String $javassist_read_ejgvDocument() {
				String returnEjgvDocument = ejgvDocument;
						if (getFieldHandler() == null) {
								return returnEjgvDocument;
						} else {
								return (String)getFieldHandler().readObject(this, "ejgvDocument", returnEjgvDocument);
						}
    }

    public void $javassist_write_ejgvDocument(String newEjgvDocument) {
				if (getFieldHandler() == null) {
						this.ejgvDocument = newEjgvDocument;
				} else {
						this.ejgvDocument = (String)getFieldHandler().writeObject(this, "ejgvDocument", this.ejgvDocument, newEjgvDocument);
				}
    }

    /**
     * Long field under the same pattern; toString prints it bare, without quotes.
     */
    public Long $javassist_read_consignementId() {
				Long returnConsignementId = consignementId;
						if (getFieldHandler() == null) {
								return returnConsignementId;
						} else {
								return (Long)getFieldHandler().readObject(this, "consignementId", returnConsignementId);
						}
    }

    public void $javassist_write_consignementId(Long newConsignementId) {
				if (getFieldHandler() == null) {
						this.consignementId = newConsignementId;
				} else {
						this.consignementId = (Long)getFieldHandler().writeObject(this, "consignementId", this.consignementId, newConsignementId);
				}
    }

    /**
     * registroConsignement and estadoNotifConsignement are omitted from toString, while
     * consignementId is printed.
     */
    public String $javassist_read_registroConsignement() {
				String returnRegistroConsignement = registroConsignement;
						if (getFieldHandler() == null) {
								return returnRegistroConsignement;
						} else {
								return (String)getFieldHandler().readObject(this, "registroConsignement", returnRegistroConsignement);
						}
    }

    public void $javassist_write_registroConsignement(String newRegistroConsignement) {
				if (getFieldHandler() == null) {
						this.registroConsignement = newRegistroConsignement;
				} else {
						this.registroConsignement = (String)getFieldHandler().writeObject(this, "registroConsignement", this.registroConsignement, newRegistroConsignement);
				}
    }

    public String $javassist_read_estadoNotifConsignement() {
				String returnEstadoNotifConsignement = estadoNotifConsignement;
						if (getFieldHandler() == null) {
								return returnEstadoNotifConsignement;
						} else {
								return (String)getFieldHandler().readObject(this, "estadoNotifConsignement", returnEstadoNotifConsignement);
						}
    }

    public void $javassist_write_estadoNotifConsignement(String newEstadoNotifConsignement) {
				if (getFieldHandler() == null) {
						this.estadoNotifConsignement = newEstadoNotifConsignement;
				} else {
						this.estadoNotifConsignement = (String)getFieldHandler().writeObject(this, "estadoNotifConsignement", this.estadoNotifConsignement, newEstadoNotifConsignement);
				}
    }

    /**
     * Printed by toString in quotes, like the other String fields.
     */
    public String $javassist_read_procesadaRemesa() {
				String returnProcesadaRemesa = procesadaRemesa;
						if (getFieldHandler() == null) {
								return returnProcesadaRemesa;
						} else {
								return (String)getFieldHandler().readObject(this, "procesadaRemesa", returnProcesadaRemesa);
						}
    }

    public void $javassist_write_procesadaRemesa(String newProcesadaRemesa) {
				if (getFieldHandler() == null) {
						this.procesadaRemesa = newProcesadaRemesa;
				} else {
						this.procesadaRemesa = (String)getFieldHandler().writeObject(this, "procesadaRemesa", this.procesadaRemesa, newProcesadaRemesa);
				}
    }

    /**
     * Long field under the same pattern, printed bare by toString.
     */
    public Long $javassist_read_fileId() {
				Long returnFileId = fileId;
						if (getFieldHandler() == null) {
								return returnFileId;
						} else {
								return (Long)getFieldHandler().readObject(this, "fileId", returnFileId);
						}
    }

    public void $javassist_write_fileId(Long newFileId) {
				if (getFieldHandler() == null) {
						this.fileId = newFileId;
				} else {
						this.fileId = (Long)getFieldHandler().writeObject(this, "fileId", this.fileId, newFileId);
				}
    }

    /**
     * userTIN and signerTIN follow the same String pattern and are both printed by toString.
     */
    public String $javassist_read_userTIN() {
				String returnUserTIN = userTIN;
						if (getFieldHandler() == null) {
								return returnUserTIN;
						} else {
								return (String)getFieldHandler().readObject(this, "userTIN", returnUserTIN);
						}
    }

    public void $javassist_write_userTIN(String newUserTIN) {
				if (getFieldHandler() == null) {
						this.userTIN = newUserTIN;
				} else {
						this.userTIN = (String)getFieldHandler().writeObject(this, "userTIN", this.userTIN, newUserTIN);
				}
    }

    public String $javassist_read_signerTIN() {
				String returnSignerTIN = signerTIN;
						if (getFieldHandler() == null) {
								return returnSignerTIN;
						} else {
								return (String)getFieldHandler().readObject(this, "signerTIN", returnSignerTIN);
						}
    }

    public void $javassist_write_signerTIN(String newSignerTIN) {
				if (getFieldHandler() == null) {
						this.signerTIN = newSignerTIN;
				} else {
						this.signerTIN = (String)getFieldHandler().writeObject(this, "signerTIN", this.signerTIN, newSignerTIN);
				}
    }

    /**
     * Backs getFecCambioEstado; no helper in this class writes this field.
     */
    public Date $javassist_read_fecCambioEstado() {
				Date returnFecCambioEstado = fecCambioEstado;
						if (getFieldHandler() == null) {
								return returnFecCambioEstado;
						} else {
								return (Date)getFieldHandler().readObject(this, "fecCambioEstado", returnFecCambioEstado);
						}
    }

    public void $javassist_write_fecCambioEstado(Date newFecCambioEstado) {
				if (getFieldHandler() == null) {
						this.fecCambioEstado = newFecCambioEstado;
				} else {
						this.fecCambioEstado = (Date)getFieldHandler().writeObject(this, "fecCambioEstado", this.fecCambioEstado, newFecCambioEstado);
				}
    }

    /**
     * tipoEstado is a separate String from estadoNotif; the helpers never change it.
     */
    public String $javassist_read_tipoEstado() {
				String returnTipoEstado = tipoEstado;
						if (getFieldHandler() == null) {
								return returnTipoEstado;
						} else {
								return (String)getFieldHandler().readObject(this, "tipoEstado", returnTipoEstado);
						}
    }

    public void $javassist_write_tipoEstado(String newTipoEstado) {
				if (getFieldHandler() == null) {
						this.tipoEstado = newTipoEstado;
				} else {
						this.tipoEstado = (String)getFieldHandler().writeObject(this, "tipoEstado", this.tipoEstado, newTipoEstado);
				}
    }

    /**
     * Last field under the pattern, and the last item toString prints before the closing brace.
     */
    public String $javassist_read_estadoVisor() {
				String returnEstadoVisor = estadoVisor;
						if (getFieldHandler() == null) {
								return returnEstadoVisor;
						} else {
								return (String)getFieldHandler().readObject(this, "estadoVisor", returnEstadoVisor);
						}
    }

    /**
     * Like the other writes, stores the handler's result when a handler is set, otherwise the
     * argument itself.
     */
    public void $javassist_write_estadoVisor(String newEstadoVisor) {
				if (getFieldHandler() == null) {
						this.estadoVisor = newEstadoVisor;
				} else {
						this.estadoVisor = (String)getFieldHandler().writeObject(this, "estadoVisor", this.estadoVisor, newEstadoVisor);
				}
    }
}
