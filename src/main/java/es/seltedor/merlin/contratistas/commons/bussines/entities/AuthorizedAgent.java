/*
 * Holds one authorized person linked to an OperatorData: the identity document and its type, the
 * name and surnames, and the authorized-agent type. Setting the type also stores a copy of its
 * description in a separate field. The two therefore agree only when the type is changed through
 * setTipoAutorizado.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * Autorizado de los datos aceptados de un operador economico (OperatorData). Gemelo de
 * AuthorizedAgentRequest, que guarda los autorizados de las solicitudes.
 */
public class AuthorizedAgent implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long idAuthorizedAgent;
    private OperatorData datosOperador;
    private DocumentIdentificationType tipoDocumentoIdentificador;
    private String documentoIdentificador;
    private String nombre;
    private String apellidos;
    private AuthorizedAgentType tipoAutorizado;
    /**
     * This copy is written only by setTipoAutorizado and is never read from tipoAutorizado later.
     * A null type clears it.
     */
    private String descripcionTipoAutorizado;

    public AuthorizedAgent() {
        super();
    }

    public void setDatosOperador(final OperatorData datosOperador) {
        this.datosOperador = datosOperador;
    }

    public void setTipoDocumentoIdentificador(final DocumentIdentificationType tipoDocumentoIdentificador) {
        this.tipoDocumentoIdentificador = tipoDocumentoIdentificador;
    }

    public String getDocumentoIdentificador() {
        return documentoIdentificador;
    }

    public void setDocumentoIdentificador(final String documentoIdentificador) {
        this.documentoIdentificador = documentoIdentificador;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(final String nombre) {
        this.nombre = nombre;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(final String apellidos) {
        this.apellidos = apellidos;
    }

    public AuthorizedAgentType getTipoAutorizado() {
        return tipoAutorizado;
    }

    /**
     * Como en AuthorizedAgentRequest, la descripcion se copia del tipo.
     */
    public void setTipoAutorizado(final AuthorizedAgentType tipoAutorizado) {
        this.tipoAutorizado = tipoAutorizado;
        // The description is read once, when the type is assigned. If the type object's
        // description changes afterwards, this field keeps the old text until the setter is called
        // again.
        this.descripcionTipoAutorizado = tipoAutorizado == null ? null : tipoAutorizado.getDescripcion();
    }

    /**
     * Prints only the id, the document and the name fields. The OperatorData, the document type
     * and the agent type are left out, so printing never walks into linked objects.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AuthorizedAgent");
        sb.append("{idAuthorizedAgent=").append(idAuthorizedAgent);
        sb.append(", documentoIdentificador='").append(documentoIdentificador).append('\'');
        sb.append(", nombre='").append(nombre).append('\'');
        sb.append(", apellidos='").append(apellidos).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
