/*
 * Holds a user's identity, contact and certificate data as a serialisable, cloneable bean that
 * implements Hibernate's FieldHandled. Every public getter and setter, and toString, goes through
 * a per-field pair of $javassist_read_/$javassist_write_ methods. These methods use the plain
 * field while no FieldHandler is installed and otherwise pass each access to the handler set via
 * setFieldHandler. JAXB reads the fields directly, so only nifUsuario and nomUsuario appear in
 * XML, as dni and name.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.users;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * FIELD access binds the private fields themselves, not the getters, so XML output takes the raw
 * field values without passing through any FieldHandler.
 */
@XmlRootElement(name="user")
@XmlAccessorType(XmlAccessType.FIELD)
public class User implements Serializable,Cloneable, FieldHandled {

    /**
     * Serialised as element dni; the Java name nifUsuario is still the key the handler receives
     * and the label toString prints.
     */
    @XmlElement(name="dni")
    private String nifUsuario;
    @XmlElement(name="name")
    private String nomUsuario;
    @XmlTransient
    private String bajaUsuario;
    /**
     * When no handler is installed, the getter and setter pass this array by reference, so changes
     * to a returned array are visible in the entity.
     */
    @XmlTransient
    private byte[] certificado;
    @XmlTransient
    private String fax;
    @XmlTransient
    private String telefono;
    @XmlTransient
    private String email;
    @XmlTransient
    private Integer idioma;
    /**
     * A mutable Date, passed by reference in the same way as certificado.
     */
    @XmlTransient
    private Date fecCadCert;
    @XmlTransient
    private String serieCertificado;

    //Atributo auxiliar para la contrucción de un usuario
    @XmlTransient
    private String codDepartamento;
    @XmlTransient
    private String codOrganismo;
    @XmlTransient
    private String cifEntidad;

    /**
     * Leaves the field handler null, so until setFieldHandler is called every accessor reads and
     * writes the fields directly.
     */
    public User(){
        
    }

    /**
     * Public accessors only delegate; changing access behaviour belongs in the matching read/write
     * method, which toString also calls.
     */
    public String getSerieCertificado()
    {
        return $javassist_read_serieCertificado();
    }

    public void setSerieCertificado(String serieCertificado)
    {
        $javassist_write_serieCertificado(serieCertificado);
    }

    public String getBajaUsuario()
    {
        return $javassist_read_bajaUsuario();
    }

    public void setBajaUsuario(String bajaUsuario)
    {
        $javassist_write_bajaUsuario(bajaUsuario);
    }

    public byte[] getCertificado()
    {
        return $javassist_read_certificado();
    }

    public void setCertificado(byte[] certificado)
    {
        $javassist_write_certificado(certificado);
    }

    public String getEmail()
    {
        return $javassist_read_email();
    }

    public void setEmail(String email)
    {
        $javassist_write_email(email);
    }

    public String getFax()
    {
        return $javassist_read_fax();
    }

    public void setFax(String fax)
    {
        $javassist_write_fax(fax);
    }

    public Date getFecCadCert()
    {
        return $javassist_read_fecCadCert();
    }

    public void setFecCadCert(Date fecCadCert)
    {
        $javassist_write_fecCadCert(fecCadCert);
    }

    public Integer getIdioma()
    {
        return $javassist_read_idioma();
    }

    public void setIdioma(Integer idioma)
    {
        $javassist_write_idioma(idioma);
    }

    public String getNifUsuario()
    {
        return $javassist_read_nifUsuario();
    }

    public void setNifUsuario(String nifUsuario)
    {
        $javassist_write_nifUsuario(nifUsuario);
    }

    public String getNomUsuario()
    {
        return $javassist_read_nomUsuario();
    }

    public void setNomUsuario(String nomUsuario)
    {
        $javassist_write_nomUsuario(nomUsuario);
    }

    public String getTelefono()
    {
        return $javassist_read_telefono();
    }

    public void setTelefono(String telefono)
    {
        $javassist_write_telefono(telefono);
    }

    /**
     * Object.clone makes a shallow copy: the clone shares the certificado array, the fecCadCert
     * Date and the installed FieldHandler with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }



    public String getCifEntidad() {
        return $javassist_read_cifEntidad();
    }

    public void setCifEntidad(String cifEntidad) {
        $javassist_write_cifEntidad(cifEntidad);
    }

    public String getCodDepartamento() {
        return $javassist_read_codDepartamento();
    }

    public void setCodDepartamento(String codDepartamento) {
        $javassist_write_codDepartamento(codDepartamento);
    }

    public String getCodOrganismo() {
        return $javassist_read_codOrganismo();
    }

    public void setCodOrganismo(String codOrganismo) {
        $javassist_write_codOrganismo(codOrganismo);
    }

    /**
     * Reads each value through its read method so an installed handler sees these accesses;
     * certificado, codDepartamento, codOrganismo and cifEntidad are not printed.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("User{");
        sb.append(", nifUsuario='").append($javassist_read_nifUsuario()).append('\'');
        sb.append(", nomUsuario='").append($javassist_read_nomUsuario()).append('\'');
        sb.append(", bajaUsuario='").append($javassist_read_bajaUsuario()).append('\'');
        sb.append(", fax='").append($javassist_read_fax()).append('\'');
        sb.append(", telefono='").append($javassist_read_telefono()).append('\'');
        sb.append(", email='").append($javassist_read_email()).append('\'');
        sb.append(", idioma=").append($javassist_read_idioma());
        sb.append(", fecCadCert=").append($javassist_read_fecCadCert());
        sb.append(", serieCertificado='").append($javassist_read_serieCertificado()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Being transient, the handler is not written by Java serialisation or bound by JAXB; a
     * deserialised User therefore starts with no handler and uses its raw fields.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
    /**
     * Every read and write method calls this on each access, so the current handler is looked up
     * again each time rather than cached.
     */
    @Override
    public FieldHandler getFieldHandler()
    {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }
    /**
     * Installing a handler switches all accessors from direct field access to handler calls;
     * passing null switches them back.
     */
    @Override
    public void setFieldHandler(FieldHandler handler)
    {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }
    /**
     * Copies the field into a local first; with no handler that value is returned, otherwise
     * readObject gets this object, the field name and the current value, and its result is passed
     * back without being stored in the field.
     */
    public String $javassist_read_nifUsuario()
    {
        String nifUsuario = this.nifUsuario;
        // The null check runs on each read, so a handler installed or removed between calls takes
        // effect at the next access.
        if (((FieldHandled) this).getFieldHandler() == null) {
            return nifUsuario;
        }
        return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "nifUsuario", nifUsuario);
    }
    /**
     * With no handler the argument is stored directly; otherwise writeObject receives the old and
     * new values and whatever it returns is what the field keeps, so a handler can replace the
     * written value.
     */
    public void $javassist_write_nifUsuario(String nifUsuario)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.nifUsuario = nifUsuario;
            return;
        }
        this.nifUsuario = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "nifUsuario", this.nifUsuario, nifUsuario);
    }
    public String $javassist_read_nomUsuario()
    {
        String nomUsuario = this.nomUsuario;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return nomUsuario;
        }
        return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "nomUsuario", nomUsuario);
    }
    public void $javassist_write_nomUsuario(String nomUsuario)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.nomUsuario = nomUsuario;
            return;
        }
        this.nomUsuario = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "nomUsuario", this.nomUsuario, nomUsuario);
    }
    public String $javassist_read_bajaUsuario()
    {
        String bajaUsuario = this.bajaUsuario;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return bajaUsuario;
        }
        return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "bajaUsuario", bajaUsuario);
    }
    public void $javassist_write_bajaUsuario(String bajaUsuario)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.bajaUsuario = bajaUsuario;
            return;
        }
        this.bajaUsuario = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "bajaUsuario", this.bajaUsuario, bajaUsuario);
    }
    /**
     * Same read pattern as nifUsuario, with the result cast to byte[]; a handler must return a
     * byte array or null or the cast throws ClassCastException.
     */
    public byte[] $javassist_read_certificado()
    {
        byte[] certificado = this.certificado;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return certificado;
        }
        return (byte[]) ((FieldHandled) this).getFieldHandler().readObject(this, "certificado", certificado);
    }
    /**
     * The handler receives both array references, old and new, not copies.
     */
    public void $javassist_write_certificado(byte[] certificado)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.certificado = certificado;
            return;
        }
        this.certificado = (byte[]) ((FieldHandled) this).getFieldHandler().writeObject(this, "certificado", this.certificado, certificado);
    }
    public String $javassist_read_fax()
    {
        String fax = this.fax;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return fax;
        }
        return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "fax", fax);
    }
    public void $javassist_write_fax(String fax)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.fax = fax;
            return;
        }
        this.fax = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "fax", this.fax, fax);
    }
    public String $javassist_read_telefono()
    {
        String telefono = this.telefono;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return telefono;
        }
        return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "telefono", telefono);
    }
    public void $javassist_write_telefono(String telefono)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.telefono = telefono;
            return;
        }
        this.telefono = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "telefono", this.telefono, telefono);
    }
    public String $javassist_read_email()
    {
        String email = this.email;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return email;
        }
        return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "email", email);
    }
    public void $javassist_write_email(String email)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.email = email;
            return;
        }
        this.email = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "email", this.email, email);
    }
    /**
     * Integer cast: the handler's value must be an Integer or null.
     */
    public Integer $javassist_read_idioma()
    {
        Integer idioma = this.idioma;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return idioma;
        }
        return (Integer) ((FieldHandled) this).getFieldHandler().readObject(this, "idioma", idioma);
    }
    public void $javassist_write_idioma(Integer idioma)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.idioma = idioma;
            return;
        }
        this.idioma = (Integer) ((FieldHandled) this).getFieldHandler().writeObject(this, "idioma", this.idioma, idioma);
    }
    /**
     * Date cast on the handler's result, as with the other typed fields.
     */
    public Date $javassist_read_fecCadCert()
    {
        Date fecCadCert = this.fecCadCert;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return fecCadCert;
        }
        return (Date) ((FieldHandled) this).getFieldHandler().readObject(this, "fecCadCert", fecCadCert);
    }
    public void $javassist_write_fecCadCert(Date fecCadCert)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.fecCadCert = fecCadCert;
            return;
        }
        this.fecCadCert = (Date) ((FieldHandled) this).getFieldHandler().writeObject(this, "fecCadCert", this.fecCadCert, fecCadCert);
    }
    public String $javassist_read_serieCertificado()
    {
        String serieCertificado = this.serieCertificado;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return serieCertificado;
        }
        return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "serieCertificado", serieCertificado);
    }
    public void $javassist_write_serieCertificado(String serieCertificado)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.serieCertificado = serieCertificado;
            return;
        }
        this.serieCertificado = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "serieCertificado", this.serieCertificado, serieCertificado);
    }
    /**
     * The auxiliary codDepartamento follows the same interceptable read path, although toString
     * does not use it.
     */
    public String $javassist_read_codDepartamento()
    {
        String codDepartamento = this.codDepartamento;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return codDepartamento;
        }
        return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "codDepartamento", codDepartamento);
    }
    public void $javassist_write_codDepartamento(String codDepartamento)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.codDepartamento = codDepartamento;
            return;
        }
        this.codDepartamento = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "codDepartamento", this.codDepartamento, codDepartamento);
    }
    /**
     * Read and write both pass the key "codOrganismo", so a handler sees one name for the field.
     */
    public String $javassist_read_codOrganismo()
    {
        String codOrganismo = this.codOrganismo;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return codOrganismo;
        }
        return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "codOrganismo", codOrganismo);
    }
    public void $javassist_write_codOrganismo(String codOrganismo)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.codOrganismo = codOrganismo;
            return;
        }
        this.codOrganismo = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "codOrganismo", this.codOrganismo, codOrganismo);
    }
    /**
     * Last read/write pair: the cifEntidad getter, setter and any installed handler all meet here.
     */
    public String $javassist_read_cifEntidad()
    {
        String cifEntidad = this.cifEntidad;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return cifEntidad;
        }
        return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "cifEntidad", cifEntidad);
    }
    /**
     * As with every write method, a null argument is stored or passed to writeObject like any
     * other value.
     */
    public void $javassist_write_cifEntidad(String cifEntidad)
    {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.cifEntidad = cifEntidad;
            return;
        }
        this.cifEntidad = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "cifEntidad", this.cifEntidad, cifEntidad);
    }
}
