/*
 * Holds the criteria for an operator search: person type, identifier document, registration
 * number, business name, name and surnames, a creation date range, state, entity, organism and
 * department ids, and a verification code. Every public getter and setter goes through a
 * private-field read or write helper. With no FieldHandler attached, the helper uses the field
 * directly. Otherwise it passes the field name and values to the handler and uses whatever the
 * handler returns. The document, business name, name and surname setters turn null or blank input
 * into null and trim the rest, so an omitted text criterion set through them ends up null rather
 * than empty.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Implementing FieldHandled lets Hibernate attach a FieldHandler through setFieldHandler, and
 * Serializable lets the criteria be passed around as a serialized object.
 */
public class OperatorDataQuery implements Serializable, FieldHandled {

    private static final long serialVersionUID = 1L;
    /**
     * Tipo de persona Física o Jurídica.
     */
    private Long idTipoPersona;
    /**
     * Documento identificador
     */
    private String documentoIdentificador;
    /**
     * Número de registro
     */
    private String numRegistro;
    /**
     * Razón Social del operador
     */
    private String razonSocial;
    /**
     * Nombre del operador
     */
    private String nombre;
    /**
     * Apellidos del operador
     */
    private String apellidos;
    /**
     * Fecha inicial del rango de creación.
     */
    private Date fechaDesdeCreacion;
    /**
     * Fecha final del rango de creación.
     */
    private Date fechaHastaCreacion;
    /**
     * Estado de la inscripción del operador.
     */
    private Long idEstado;
    /**
     * Id de la Entidad
     */
    private String idEntidad;
    /**
     * Id del Organismo
     */
    private String idOrganismo;
    /**
     * Id del Departamento
     */
    private String idDepartamento;

    /**
     * Código Seguro de Verificación
     */
    private String csv;

    /**
     * Reads go through the helper rather than the field, so an attached handler sees every access
     * made through the public API.
     */
    public Long getIdTipoPersona() {
        return $javassist_read_idTipoPersona();
    }

    public void setIdTipoPersona(Long idTipoPersona) {
        $javassist_write_idTipoPersona(idTipoPersona);
    }

    public String getDocumentoIdentificador() {
        return $javassist_read_documentoIdentificador();
    }

    /**
     * Normalizes the input before storing it: "  ABC  " is stored as "ABC", while "   " or "" is
     * stored as null.
     */
    public void setDocumentoIdentificador(String valor) {
        String res = null;
        // The null test comes first because calling trim() on null would throw a
        // NullPointerException.
        if ((valor != null) && !(valor.trim().equals(""))) {
            res = valor.trim();
        }
        $javassist_write_documentoIdentificador(res);
    }

    public String getRazonSocial() {
        return $javassist_read_razonSocial();
    }

    /**
     * Same normalization as the identifier document, so a blank business name does not become an
     * empty-string criterion.
     */
    public void setRazonSocial(String valor) {
        String res = null;
        if ((valor != null) && !(valor.trim().equals(""))) {
            res = valor.trim();
        }
        $javassist_write_razonSocial(res);
    }

    public String getNombre() {
        return $javassist_read_nombre();
    }

    /**
     * Blank names become null and other names are stored trimmed.
     */
    public void setNombre(String valor) {
        String res = null;
        if ((valor != null) && !(valor.trim().equals(""))) {
            res = valor.trim();
        }
        $javassist_write_nombre(res);
    }

    public String getApellidos() {
        return $javassist_read_apellidos();
    }

    /**
     * Surnames follow the same blank-to-null and trim rule as the other free-text criteria.
     */
    public void setApellidos(String valor) {
        String res = null;
        if ((valor != null) && !(valor.trim().equals(""))) {
            res = valor.trim();
        }
        $javassist_write_apellidos(res);
    }

    public Date getFechaDesdeCreacion() {
        return $javassist_read_fechaDesdeCreacion();
    }

    /**
     * With no handler attached, keeps the caller's Date object itself, so later changes the caller
     * makes to that object show up here.
     */
    public void setFechaDesdeCreacion(Date fechaDesdeCreacion) {
        $javassist_write_fechaDesdeCreacion(fechaDesdeCreacion);
    }

    public Date getFechaHastaCreacion() {
        return $javassist_read_fechaHastaCreacion();
    }

    /**
     * Stores the end of the range as given, with no comparison against the start date.
     */
    public void setFechaHastaCreacion(Date fechaHastaCreacion) {
        $javassist_write_fechaHastaCreacion(fechaHastaCreacion);
    }

    public Long getIdEstado() {
        return $javassist_read_idEstado();
    }

    public void setIdEstado(Long idEstado) {
        $javassist_write_idEstado(idEstado);
    }

    /**
     * Unlike the document and name setters, this one stores the value untouched, so surrounding
     * spaces and blank strings are kept.
     */
    public void setNumRegistro(String numRegistro) {
        $javassist_write_numRegistro(numRegistro);
    }

    public String getNumRegistro() {
        return $javassist_read_numRegistro();
    }

    public String getIdEntidad() {
        return $javassist_read_idEntidad();
    }

    /**
     * The entity id is stored as passed, with no trimming or blank check.
     */
    public void setIdEntidad(String idEntidad) {
        $javassist_write_idEntidad(idEntidad);
    }

    public String getIdOrganismo() {
        return $javassist_read_idOrganismo();
    }

    public void setIdOrganismo(String idOrganismo) {
        $javassist_write_idOrganismo(idOrganismo);
    }

    public String getIdDepartamento() {
        return $javassist_read_idDepartamento();
    }

    public void setIdDepartamento(String idDepartamento) {
        $javassist_write_idDepartamento(idDepartamento);
    }

    public String getCsv() {
        return $javassist_read_csv();
    }

    /**
     * The verification code is stored as passed. An empty string stays empty and is not turned
     * into null.
     */
    public void setCsv(String csv) {
        $javassist_write_csv(csv);
    }

    /**
     * Being transient, the handler is not written during Java serialization. A deserialized copy
     * has a null handler and its accessors fall back to the plain fields.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    @Override
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    @Override
    public void setFieldHandler(FieldHandler handler) {
        // Passing null detaches the handler, and accessors then read and write the fields
        // directly.
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    // Accesos a campos que delegan en el FieldHandler cuando está asignado (carga diferida de Hibernate)

    public Long $javassist_read_idTipoPersona() {
        // Starts from the raw field value and offers it to the handler. The field itself is not
        // updated by a read, even if the handler returns something else.
        Long idTipoPersona = this.idTipoPersona;
        if (this.getFieldHandler() != null) {
            // The handler's result is cast to Long, so a handler returning any other type makes
            // this getter throw ClassCastException.
            idTipoPersona = (java.lang.Long) (this.getFieldHandler().readObject(this, "idTipoPersona", idTipoPersona));
        }
        return idTipoPersona;
    }

    /**
     * The handler receives both the old and the new value, and its return value is what gets
     * stored, so it may replace or veto the new value.
     */
    public void $javassist_write_idTipoPersona(Long newValue) {
        if (this.getFieldHandler() == null) {
            this.idTipoPersona = newValue;
        } else {
            this.idTipoPersona = (java.lang.Long) (this.getFieldHandler().writeObject(this, "idTipoPersona", this.idTipoPersona, newValue));
        }
    }

    public String $javassist_read_documentoIdentificador() {
        String documentoIdentificador = this.documentoIdentificador;
        if (this.getFieldHandler() != null) {
            // The handler only knows which field is being read from this string, so it must match
            // the field name exactly if the field is renamed.
            documentoIdentificador = (java.lang.String) (this.getFieldHandler().readObject(this, "documentoIdentificador", documentoIdentificador));
        }
        return documentoIdentificador;
    }

    public void $javassist_write_documentoIdentificador(String newValue) {
        if (this.getFieldHandler() == null) {
            // With no handler, the already normalized value from setDocumentoIdentificador is
            // stored as is.
            this.documentoIdentificador = newValue;
        } else {
            this.documentoIdentificador = (java.lang.String) (this.getFieldHandler().writeObject(this, "documentoIdentificador", this.documentoIdentificador, newValue));
        }
    }

    public String $javassist_read_numRegistro() {
        String numRegistro = this.numRegistro;
        if (this.getFieldHandler() != null) {
            numRegistro = (java.lang.String) (this.getFieldHandler().readObject(this, "numRegistro", numRegistro));
        }
        return numRegistro;
    }

    /**
     * Whatever the handler returns is stored, including null.
     */
    public void $javassist_write_numRegistro(String newValue) {
        if (this.getFieldHandler() == null) {
            this.numRegistro = newValue;
        } else {
            this.numRegistro = (java.lang.String) (this.getFieldHandler().writeObject(this, "numRegistro", this.numRegistro, newValue));
        }
    }

    public String $javassist_read_razonSocial() {
        String razonSocial = this.razonSocial;
        if (this.getFieldHandler() != null) {
            razonSocial = (java.lang.String) (this.getFieldHandler().readObject(this, "razonSocial", razonSocial));
        }
        return razonSocial;
    }

    /**
     * Values reaching here from setRazonSocial are already trimmed or null.
     */
    public void $javassist_write_razonSocial(String newValue) {
        if (this.getFieldHandler() == null) {
            this.razonSocial = newValue;
        } else {
            this.razonSocial = (java.lang.String) (this.getFieldHandler().writeObject(this, "razonSocial", this.razonSocial, newValue));
        }
    }

    public String $javassist_read_nombre() {
        String nombre = this.nombre;
        if (this.getFieldHandler() != null) {
            nombre = (java.lang.String) (this.getFieldHandler().readObject(this, "nombre", nombre));
        }
        return nombre;
    }

    public void $javassist_write_nombre(String newValue) {
        if (this.getFieldHandler() == null) {
            this.nombre = newValue;
        } else {
            // The handler is given the current name as the old value before the field is
            // overwritten with its result.
            this.nombre = (java.lang.String) (this.getFieldHandler().writeObject(this, "nombre", this.nombre, newValue));
        }
    }

    public String $javassist_read_apellidos() {
        String apellidos = this.apellidos;
        if (this.getFieldHandler() != null) {
            apellidos = (java.lang.String) (this.getFieldHandler().readObject(this, "apellidos", apellidos));
        }
        return apellidos;
    }

    /**
     * Follows the same store-directly or store-handler-result rule as every other write helper.
     */
    public void $javassist_write_apellidos(String newValue) {
        if (this.getFieldHandler() == null) {
            this.apellidos = newValue;
        } else {
            this.apellidos = (java.lang.String) (this.getFieldHandler().writeObject(this, "apellidos", this.apellidos, newValue));
        }
    }

    public Date $javassist_read_fechaDesdeCreacion() {
        Date fechaDesdeCreacion = this.fechaDesdeCreacion;
        if (this.getFieldHandler() != null) {
            // The handler may hand back a different Date instance than the one held in the field.
            fechaDesdeCreacion = (java.util.Date) (this.getFieldHandler().readObject(this, "fechaDesdeCreacion", fechaDesdeCreacion));
        }
        return fechaDesdeCreacion;
    }

    public void $javassist_write_fechaDesdeCreacion(Date newValue) {
        if (this.getFieldHandler() == null) {
            this.fechaDesdeCreacion = newValue;
        } else {
            this.fechaDesdeCreacion = (java.util.Date) (this.getFieldHandler().writeObject(this, "fechaDesdeCreacion", this.fechaDesdeCreacion, newValue));
        }
    }

    public Date $javassist_read_fechaHastaCreacion() {
        Date fechaHastaCreacion = this.fechaHastaCreacion;
        if (this.getFieldHandler() != null) {
            fechaHastaCreacion = (java.util.Date) (this.getFieldHandler().readObject(this, "fechaHastaCreacion", fechaHastaCreacion));
        }
        return fechaHastaCreacion;
    }

    public void $javassist_write_fechaHastaCreacion(Date newValue) {
        if (this.getFieldHandler() == null) {
            this.fechaHastaCreacion = newValue;
        } else {
            // The end date is written independently of the start date, so the two can be set in
            // either order.
            this.fechaHastaCreacion = (java.util.Date) (this.getFieldHandler().writeObject(this, "fechaHastaCreacion", this.fechaHastaCreacion, newValue));
        }
    }

    public Long $javassist_read_idEstado() {
        Long idEstado = this.idEstado;
        if (this.getFieldHandler() != null) {
            // State ids are read as Long, and the handler's result must also be a Long or the cast
            // fails.
            idEstado = (java.lang.Long) (this.getFieldHandler().readObject(this, "idEstado", idEstado));
        }
        return idEstado;
    }

    public void $javassist_write_idEstado(Long newValue) {
        if (this.getFieldHandler() == null) {
            this.idEstado = newValue;
        } else {
            this.idEstado = (java.lang.Long) (this.getFieldHandler().writeObject(this, "idEstado", this.idEstado, newValue));
        }
    }

    public String $javassist_read_idEntidad() {
        String idEntidad = this.idEntidad;
        if (this.getFieldHandler() != null) {
            // The field name passed here is the key the handler uses for the entity id.
            idEntidad = (java.lang.String) (this.getFieldHandler().readObject(this, "idEntidad", idEntidad));
        }
        return idEntidad;
    }

    public void $javassist_write_idEntidad(String newValue) {
        if (this.getFieldHandler() == null) {
            this.idEntidad = newValue;
        } else {
            this.idEntidad = (java.lang.String) (this.getFieldHandler().writeObject(this, "idEntidad", this.idEntidad, newValue));
        }
    }

    public String $javassist_read_idOrganismo() {
        String idOrganismo = this.idOrganismo;
        // Returns the handler's value when one is attached, otherwise the raw organism id.
        if (this.getFieldHandler() != null) {
            idOrganismo = (java.lang.String) (this.getFieldHandler().readObject(this, "idOrganismo", idOrganismo));
        }
        return idOrganismo;
    }

    public void $javassist_write_idOrganismo(String newValue) {
        if (this.getFieldHandler() == null) {
            this.idOrganismo = newValue;
        } else {
            this.idOrganismo = (java.lang.String) (this.getFieldHandler().writeObject(this, "idOrganismo", this.idOrganismo, newValue));
        }
    }

    public String $javassist_read_idDepartamento() {
        String idDepartamento = this.idDepartamento;
        if (this.getFieldHandler() != null) {
            // Same read pattern, keyed by the department field name.
            idDepartamento = (java.lang.String) (this.getFieldHandler().readObject(this, "idDepartamento", idDepartamento));
        }
        return idDepartamento;
    }

    public void $javassist_write_idDepartamento(String newValue) {
        if (this.getFieldHandler() == null) {
            this.idDepartamento = newValue;
        } else {
            this.idDepartamento = (java.lang.String) (this.getFieldHandler().writeObject(this, "idDepartamento", this.idDepartamento, newValue));
        }
    }

    public String $javassist_read_csv() {
        String csv = this.csv;
        if (this.getFieldHandler() != null) {
            // The verification code is read through the handler like the other criteria, with no
            // normalization on the way out.
            csv = (java.lang.String) (this.getFieldHandler().readObject(this, "csv", csv));
        }
        return csv;
    }

    public void $javassist_write_csv(String newValue) {
        if (this.getFieldHandler() == null) {
            this.csv = newValue;
        } else {
            // The verification code is stored as returned by the handler, which may differ from
            // the value the caller passed to setCsv.
            this.csv = (java.lang.String) (this.getFieldHandler().writeObject(this, "csv", this.csv, newValue));
        }
    }

}
