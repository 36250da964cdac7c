/*
 * Persistent link between an operation code and a profile code. The pair itself is the identity:
 * getPrimaryKey returns the object, and the DAO uses this class as both entity and key type.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.operationsprofiles;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

public class OperationsProfiles implements PersistentObject, Serializable {

    private String codOperacion;
    private String codPerfil;

    public OperationsProfiles() {
    }

    public OperationsProfiles(String idOperacion,String idPerfil) {
        setCodOperacion(idOperacion);
        setCodPerfil(idPerfil);
    }

    public String getCodOperacion() {
        return codOperacion;
    }

    public void setCodOperacion(String codOperacion) {
        this.codOperacion = codOperacion;
    }

    public String getCodPerfil() {
        return codPerfil;
    }

    public void setCodPerfil(String codPerfil) {
        this.codPerfil = codPerfil;
    }


    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("OperationsProfiles{");
        sb.append(", codOperacion='").append(codOperacion).append('\'');
        sb.append(", codPerfil='").append(codPerfil).append('\'');
        sb.append('}');
        return sb.toString();
    }

    
    /**
     * Returns the object itself, so the key is the pair of codOperacion and codPerfil.
     */
    public Serializable getPrimaryKey() {
        return this;
    }

}
