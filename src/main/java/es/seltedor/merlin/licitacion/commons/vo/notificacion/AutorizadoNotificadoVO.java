package es.seltedor.merlin.licitacion.commons.vo.notificacion;

import java.io.Serializable;

/**
 * Valor objeto con los datos del autorizado notificado
 *
 */
public class AutorizadoNotificadoVO implements Serializable {

    /**
     * Text fields start empty, so getters return "" rather than null unless a setter is given
     * null. idiomaAviso has no default and stays null until set.
     */
    private String nif = "";
    private String email = "";
    private String nombre = "";
    /**
     * Primitive field, so it reads 0 when never set.
     */
    private int idexpediente;
    private String movil = "";
    private String canalnotif = "";
    private String idiomaAviso;
    private String nombreEmpresa = "";    

    public AutorizadoNotificadoVO() {

    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public void setIdExpediente(int idexpediente) {
        this.idexpediente = idexpediente;
    }

    public int getIdExpediente() {
        return this.idexpediente;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns fixed text, so logging this object shows none of its fields.
     */
    public String toString() {
        return  "autorizado notificacion";
    }

    /**
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * @param nombre the nombre to set
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * @param movil the movil to set
     */
    public void setMovil(String movil) {
        this.movil = movil;
    }

    /**
     * @return the movil
     */
    public String getMovil() {
        return movil;
    }

    /**
     * @return the nif
     */
    public String getNif() {
        return nif;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param canalnotif the canalnotif to set
     */
    public void setCanalNotificaciones(String canalnotif) {
        this.canalnotif = canalnotif;
    }

    /**
     * @return the canalnotif
     */
    public String getCanalNotificaciones() {
        return canalnotif;
    }

    /**
     * @param idiomaAviso the idiomaAviso to set
     */
    public void setIdiomaAviso(String idiomaAviso) {
        this.idiomaAviso = idiomaAviso;
    }

    /**
     * @return the idiomaAviso
     */
    public String getIdiomaAviso() {
        return idiomaAviso;
    }

    /**
     * @return the nombreEmpresa
     */
    public String getNombreEmpresa() {
        return nombreEmpresa;
    }

    /**
     * @param nombreEmpresa the nombreEmpresa to set
     */
    public void setNombreEmpresa(String nombreEmpresa) {
        this.nombreEmpresa = nombreEmpresa;
    }
    
    
}
