/*
 * Describes one role a person plays in a UTE: the enum value gives the kind of role, and the
 * remaining fields hold the UTE, its agent and component entities, and the autorizado or apoderado
 * VOs. The setters are independent, and nothing here links the chosen rol to which of the other
 * fields are filled, so readers must check for null. toString renders each nested object through
 * its own toString.
 */
package es.seltedor.merlin.contratistas.commons.services.integracion.vo;

import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApoderadoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.AuthorizedAgentVO;

import java.io.Serializable;

/**
 * Rol que desempeña un autorizado o apoderado en una UTE.
 */
public class RolEnUte implements Serializable {

    /**
     * Three kinds: autorizado of a component, apoderado of a component, and apoderado of the UTE
     * itself.
     */
    public enum RolEnUteEnum {
        AUTORIZADO_COMPONENTE,
        APODERADO_COMPONENTE,
        APODERADO_UTE
    }

    /**
     * Null until setRol is called; Java serialization writes an enum by its name.
     */
    private RolEnUteEnum rol;

    private OperatorUte operatorUte;
    private OperatorUteAgent operatorUteAgent;
    private OperatorUteComponent operatorUteComponent;

    private AuthorizedAgentVO autorizado;

    private ApoderadoVO apoderado;

    public RolEnUteEnum getRol() {
        return rol;
    }

    public void setRol(RolEnUteEnum rol) {
        this.rol = rol;
    }

    public OperatorUte getOperatorUte() {
        return operatorUte;
    }

    public void setOperatorUte(OperatorUte operatorUte) {
        this.operatorUte = operatorUte;
    }

    public OperatorUteComponent getOperatorUteComponent() {
        return operatorUteComponent;
    }

    public void setOperatorUteComponent(OperatorUteComponent operatorUteComponent) {
        this.operatorUteComponent = operatorUteComponent;
    }

    public AuthorizedAgentVO getAutorizado() {
        return autorizado;
    }

    public void setAutorizado(AuthorizedAgentVO autorizado) {
        this.autorizado = autorizado;
    }

    public ApoderadoVO getApoderado() {
        return apoderado;
    }

    public void setApoderado(ApoderadoVO apoderado) {
        this.apoderado = apoderado;
    }

    public OperatorUteAgent getOperatorUteAgent() {
        return operatorUteAgent;
    }

    public void setOperatorUteAgent(OperatorUteAgent operatorUteAgent) {
        this.operatorUteAgent = operatorUteAgent;
    }

    @Override
    public String toString() {
        // Builds the text in a fixed order that differs from the field declaration order. Each
        // nested object's own toString is called, so the content and cost of the output depend on
        // those classes.
        StringBuilder builder = new StringBuilder();
        builder.append("RolEnUte [apoderado=");
        builder.append(apoderado);
        builder.append(", autorizado=");
        builder.append(autorizado);
        builder.append(", operatorUte=");
        builder.append(operatorUte);
        builder.append(", operatorUteAgent=");
        builder.append(operatorUteAgent);
        builder.append(", operatorUteComponent=");
        builder.append(operatorUteComponent);
        builder.append(", rol=");
        builder.append(rol);
        builder.append("]");
        return builder.toString();
    }

}
