/*
 * Holds one record persisted through TenderOpeningAtendanceDaoHibernate. Lookups use idExpediente,
 * nif and fecConexion, and the record also has String fields cifEmp, razonSocial, nomApellidos,
 * indTelematico and presenteCalif. Each public getter and setter delegates to a paired
 * $javassist_read_ or $javassist_write_ method, and that method checks the FieldHandler installed
 * through setFieldHandler. With no handler the field is read or written directly; with one, the
 * handler's return value is what the getter yields or what the field stores. The DAO's create
 * methods fill new instances only through the public setters.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderopeningatendance;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * <p>Objeto de negocio para la entidad: <b>TenderOpeningAtendance</b></p>
 */
public class TenderOpeningAtendance implements Serializable, FieldHandled {

    /**
     * Together with nif and fecConexion this forms the three-part key that
     * TenderOpeningAtendanceDaoHibernate.findByPrimaryKey passes to its named query.
     */
    private Integer idExpediente;
    private String nif;
    private String cifEmp;
    private String razonSocial;
    /**
     * The two-argument create in TenderOpeningAtendanceDaoHibernate fills this with the current
     * time; the eight-argument create takes it from the caller.
     */
    private Date fecConexion;
    private String nomApellidos;
    private String indTelematico;
    private String presenteCalif;
    /**
     * Transient, so Java serialization skips it: a deserialized copy has no handler, and every
     * accessor then reads and writes the fields directly until setFieldHandler is called again.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    public TenderOpeningAtendance() {
    }

    /**
     * Setters assign through the matching write method rather than the field, so an installed
     * handler sees every change made through the public API, including those made by the DAO's
     * create methods.
     */
    public void setIdExpediente(Integer IdExpediente) {
        $javassist_write_idExpediente(IdExpediente);
    }

    /**
     * Getters likewise go through the read method, so with a handler installed the value returned
     * may differ from the one held in the field.
     */
    public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    public void setNif(String Nif) {
        $javassist_write_nif(Nif);
    }

    public String getNif() {
        return $javassist_read_nif();
    }

    public void setCifEmp(String Cifemp) {
        $javassist_write_cifEmp(Cifemp);
    }

    public String getCifEmp() {
        return $javassist_read_cifEmp();
    }

    public void setRazonSocial(String Razonsocial) {
        $javassist_write_razonSocial(Razonsocial);
    }

    public String getRazonSocial() {
        return $javassist_read_razonSocial();
    }

    public void setFecConexion(Date Fecconexion) {
        $javassist_write_fecConexion(Fecconexion);
    }

    public Date getFecConexion() {
        return $javassist_read_fecConexion();
    }

    public void setNomApellidos(String Nomapellidos) {
        $javassist_write_nomApellidos(Nomapellidos);
    }

    public String getNomApellidos() {
        return $javassist_read_nomApellidos();
    }

    public void setIndTelematico(String Indtelematico) {
        $javassist_write_indTelematico(Indtelematico);
    }

    public String getIndTelematico() {
        return $javassist_read_indTelematico();
    }

    public void setPresenteCalif(String Presentecalif) {
        $javassist_write_presenteCalif(Presentecalif);
    }

    public String getPresenteCalif() {
        return $javassist_read_presenteCalif();
    }

    /**
     * getFieldHandler and setFieldHandler implement Hibernate's FieldHandled contract. The
     * accessors call getFieldHandler on every access, so installing or clearing a handler takes
     * effect on the next read or write.
     */
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    // Accesos a campos interceptables por Hibernate: sin handler se usa el campo directamente
    public Integer $javassist_read_idExpediente() {
        // The field's current value is captured and passed to readObject, and the handler's return
        // is what the getter yields; that return must be an Integer, or the cast fails.
        Integer idExpediente = this.idExpediente;
        if (getFieldHandler() == null) {
            return idExpediente;
        }
        return (Integer) getFieldHandler().readObject(this, "idExpediente", idExpediente);
    }

    public void $javassist_write_idExpediente(Integer idExpediente) {
        if (getFieldHandler() == null) {
            this.idExpediente = idExpediente;
            return;
        }
        // writeObject receives the old value and the new one, and the field is assigned what it
        // returns rather than the argument, so the handler decides what is stored; without a
        // handler the argument is stored as is.
        this.idExpediente = (Integer) getFieldHandler()
                .writeObject(this, "idExpediente", this.idExpediente, idExpediente);
    }

    public String $javassist_read_nif() {
        String nif = this.nif;
        if (getFieldHandler() == null) {
            return nif;
        }
        return (String) getFieldHandler().readObject(this, "nif", nif);
    }

    /**
     * The remaining read/write pairs repeat this pattern. The string literal passed to the handler
     * is the property name it sees, so renaming a field means changing that literal too, and each
     * cast must match the field's type.
     */
    public void $javassist_write_nif(String nif) {
        if (getFieldHandler() == null) {
            this.nif = nif;
            return;
        }
        this.nif = (String) getFieldHandler().writeObject(this, "nif", this.nif, nif);
    }

    public String $javassist_read_cifEmp() {
        String cifEmp = this.cifEmp;
        if (getFieldHandler() == null) {
            return cifEmp;
        }
        return (String) getFieldHandler().readObject(this, "cifEmp", cifEmp);
    }

    public void $javassist_write_cifEmp(String cifEmp) {
        if (getFieldHandler() == null) {
            this.cifEmp = cifEmp;
            return;
        }
        this.cifEmp = (String) getFieldHandler().writeObject(this, "cifEmp", this.cifEmp, cifEmp);
    }

    public String $javassist_read_razonSocial() {
        String razonSocial = this.razonSocial;
        if (getFieldHandler() == null) {
            return razonSocial;
        }
        return (String) getFieldHandler().readObject(this, "razonSocial", razonSocial);
    }

    public void $javassist_write_razonSocial(String razonSocial) {
        if (getFieldHandler() == null) {
            this.razonSocial = razonSocial;
            return;
        }
        this.razonSocial = (String) getFieldHandler()
                .writeObject(this, "razonSocial", this.razonSocial, razonSocial);
    }

    public Date $javassist_read_fecConexion() {
        Date fecConexion = this.fecConexion;
        if (getFieldHandler() == null) {
            return fecConexion;
        }
        return (Date) getFieldHandler().readObject(this, "fecConexion", fecConexion);
    }

    public void $javassist_write_fecConexion(Date fecConexion) {
        if (getFieldHandler() == null) {
            this.fecConexion = fecConexion;
            return;
        }
        this.fecConexion = (Date) getFieldHandler()
                .writeObject(this, "fecConexion", this.fecConexion, fecConexion);
    }

    public String $javassist_read_nomApellidos() {
        String nomApellidos = this.nomApellidos;
        if (getFieldHandler() == null) {
            return nomApellidos;
        }
        return (String) getFieldHandler().readObject(this, "nomApellidos", nomApellidos);
    }

    public void $javassist_write_nomApellidos(String nomApellidos) {
        if (getFieldHandler() == null) {
            this.nomApellidos = nomApellidos;
            return;
        }
        this.nomApellidos = (String) getFieldHandler()
                .writeObject(this, "nomApellidos", this.nomApellidos, nomApellidos);
    }

    public String $javassist_read_indTelematico() {
        String indTelematico = this.indTelematico;
        if (getFieldHandler() == null) {
            return indTelematico;
        }
        return (String) getFieldHandler().readObject(this, "indTelematico", indTelematico);
    }

    public void $javassist_write_indTelematico(String indTelematico) {
        if (getFieldHandler() == null) {
            this.indTelematico = indTelematico;
            return;
        }
        this.indTelematico = (String) getFieldHandler()
                .writeObject(this, "indTelematico", this.indTelematico, indTelematico);
    }

    public String $javassist_read_presenteCalif() {
        String presenteCalif = this.presenteCalif;
        if (getFieldHandler() == null) {
            return presenteCalif;
        }
        return (String) getFieldHandler().readObject(this, "presenteCalif", presenteCalif);
    }

    public void $javassist_write_presenteCalif(String presenteCalif) {
        if (getFieldHandler() == null) {
            this.presenteCalif = presenteCalif;
            return;
        }
        this.presenteCalif = (String) getFieldHandler()
                .writeObject(this, "presenteCalif", this.presenteCalif, presenteCalif);
    }
}
