/*
 * Holds one department attached to a registration request, identified by the combination of oid,
 * idOrganismo and idDepartamento. That same triple is the value of getPrimaryKey and the only
 * input to equals and hashCode, while nombre and nombreEU are carried data that play no part in
 * identity. toString lists all five fields.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestdepartment;

import es.seltedor.common.util.commons.Triplet;
import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

/**
 * Esta clase representa un departamento asociado a una solicitud de registro. Equivaldrá al departamento que el usuario solicite al registrar
 * sus datos de usuario.
 */
public class RegistrationRequestDepartment implements PersistentObject, Serializable {
    private Long oid;
    private String idOrganismo;
    private String idDepartamento;
    /**
     * Neither nombre nor nombreEU takes part in equals or hashCode, so two objects differing only
     * in these names are equal.
     */
    private String nombre;
    private String nombreEU;

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public String getIdOrganismo() {
        return idOrganismo;
    }

    public void setIdOrganismo(String idOrganismo) {
        this.idOrganismo = idOrganismo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombreEU() {
        return nombreEU;
    }

    public void setNombreEU(String nombreEU) {
        this.nombreEU = nombreEU;
    }

    public String getIdDepartamento() {
        return idDepartamento;
    }

    public void setIdDepartamento(String idDepartamento) {
        this.idDepartamento = idDepartamento;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RegistrationRequestDepartment [oid=");
        builder.append(oid);
        builder.append(", idOrganismo=");
        builder.append(idOrganismo);
        builder.append(", idDepartamento=");
        builder.append(idDepartamento);
        builder.append(", nombre=");
        builder.append(nombre);
        builder.append(", nombreEU=");
        builder.append(nombreEU);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Builds a new Triplet on each call, in the order oid, idOrganismo, idDepartamento; any of
     * them may be null and is set as is.
     */
    public Serializable getPrimaryKey() {
        Triplet<Long, String, String> salida = new Triplet<Long, String, String>();
        salida.setFirst(oid);
        salida.setSecond(idOrganismo);
        salida.setThird(idDepartamento);
        return salida;
    }

    /**
     * Combines the same three fields as equals so equal objects hash alike; with all three null
     * the steps give 31, 961 and finally 29791. Changing these fields while the object sits in a
     * hashed collection leaves it under its old hash.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((idDepartamento == null) ? 0 : idDepartamento.hashCode());
        result = prime * result + ((idOrganismo == null) ? 0 : idOrganismo.hashCode());
        result = prime * result + ((oid == null) ? 0 : oid.hashCode());
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Exact class comparison, so a subclass instance never equals a
        // RegistrationRequestDepartment even with the same field values.
        if (getClass() != obj.getClass()) return false;
        RegistrationRequestDepartment other = (RegistrationRequestDepartment) obj;
        // Each key field is compared null-safely: two nulls count as equal, one null against a
        // value does not.
        if (idDepartamento == null) {
            if (other.idDepartamento != null) return false;
        } else if (!idDepartamento.equals(other.idDepartamento))
            return false;
        if (idOrganismo == null) {
            if (other.idOrganismo != null) return false;
        } else if (!idOrganismo.equals(other.idOrganismo))
            return false;
        if (oid == null) {
            if (other.oid != null) return false;
        } else if (!oid.equals(other.oid))
            return false;
        return true;
    }
}
