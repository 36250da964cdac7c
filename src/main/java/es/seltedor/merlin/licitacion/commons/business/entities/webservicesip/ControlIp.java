package es.seltedor.merlin.licitacion.commons.business.entities.webservicesip;

import java.io.Serializable;

/**
 * Entidad para la funcion de control de Servicios Web a traves de rango de IP 
 *
 *
 */
public class ControlIp implements Serializable {
    
    /**
     * The primary key used by the "findIpByPrimaryKey" query.
     */
    public Integer id;
    /**
     * A dotted address that findByIP compares against the full address, the "a.b.c.0" form, the
     * "a.b.0" form and 127.0.0.0.
     */
    public String ip;
    /**
     * Kept as free text. No values are checked here.
     */
    public String levelPermission;
    
    /**
     * Gets id
     * @return a java.lang.Integer
     */
    public Integer getId() {
        return id;
    }
    
    /**
     * Sets id
     * @param id a java.lang.Integer
     */
    public void setId(Integer id) {
        this.id = id;
    }
    
    /**
     * Gets ip
     * @return a java.lang.String
     */
    public String getIp() {
        return ip;
    }
    
    /**
     * Sets ip
     * @param ip a java.lang.String
     */
    public void setIp(String ip) {
        this.ip = ip;
    }
    
    /**
     * Gets levelPermission
     * @return a java.lang.String
     */
    public String getLevelPermission() {
        return levelPermission;
    }
    
    /**
     * Sets levelPermission
     * @param levelPermission a java.lang.String
     */
    public void setLevelPermission(String levelPermission) {
        this.levelPermission = levelPermission;
    }
}
