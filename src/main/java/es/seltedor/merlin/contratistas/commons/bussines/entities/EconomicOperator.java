/*
 * Serializable, cloneable record of an economic operator's identity: id, person type, identity
 * document and its type, registry number, and the entity, organism and department ids. It uses
 * plain getters and setters with no checks. equals and hashCode are not overridden, so two
 * instances are equal only when they are the same object.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * Operador economico: la identidad estable de una empresa (un documento identificador por
 * entidad). Sus versiones son los OperatorData (aceptados) y los OperatorDataRequest (solicitudes).
 */
public class EconomicOperator implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /** Identificador del operador. */
    private Long identificador;

    /** Tipo de persona (fisica, juridica, UTE). */
    private PersonType tipoPersona;

    /** Tipo del documento identificador. */
    private DocumentIdentificationType tipoDocumentoIdentificador;

    /** Documento identificador (NIF/CIF...). */
    private String documentoIdentificador;

    /** Numero de registro en el registro de contratistas. */
    private String numeroRegistro;

    /** Entidad, organismo y departamento a los que pertenece el registro. */
    private String idEntidad;
    private String idOrganismo;
    private String idDepartamento;

    public EconomicOperator() {
        super();
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final Long identificador) {
        this.identificador = identificador;
    }

    public PersonType getTipoPersona() {
        return tipoPersona;
    }

    public void setTipoPersona(final PersonType tipoPersona) {
        this.tipoPersona = tipoPersona;
    }

    public DocumentIdentificationType getTipoDocumentoIdentificador() {
        return tipoDocumentoIdentificador;
    }

    /**
     * Stores the reference as given. Because DocumentIdentificationType equality rests on its id,
     * an instance carrying only the id compares equal to a loaded one.
     */
    public void setTipoDocumentoIdentificador(final DocumentIdentificationType tipoDocumentoIdentificador) {
        this.tipoDocumentoIdentificador = tipoDocumentoIdentificador;
    }

    public String getDocumentoIdentificador() {
        return documentoIdentificador;
    }

    /**
     * The document number is stored as given, with no trimming, case change or format check.
     */
    public void setDocumentoIdentificador(final String documentoIdentificador) {
        this.documentoIdentificador = documentoIdentificador;
    }

    public String getNumeroRegistro() {
        return numeroRegistro;
    }

    /**
     * The registry number is a String, so leading zeros or letters are kept exactly as set.
     */
    public void setNumeroRegistro(final String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    public String getIdEntidad() {
        return idEntidad;
    }

    public void setIdEntidad(final String idEntidad) {
        this.idEntidad = idEntidad;
    }

    public String getIdOrganismo() {
        return idOrganismo;
    }

    public void setIdOrganismo(final String idOrganismo) {
        this.idOrganismo = idOrganismo;
    }

    public String getIdDepartamento() {
        return idDepartamento;
    }

    public void setIdDepartamento(final String idDepartamento) {
        this.idDepartamento = idDepartamento;
    }

    /**
     * Makes a shallow copy. The clone shares the same PersonType and DocumentIdentificationType
     * objects with the original, so changing one of those objects is seen by both. Replacing a
     * field through a setter affects only the instance it is called on.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Prints only the id, the document, the registry number and the entity id. The types, organism
     * and department are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("EconomicOperator");
        sb.append("{identificador=").append(identificador);
        sb.append(", documentoIdentificador='").append(documentoIdentificador).append('\'');
        sb.append(", numeroRegistro='").append(numeroRegistro).append('\'');
        sb.append(", idEntidad='").append(idEntidad).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
