/*
 * Serializable bean for one notifying area, keyed by notifAreaId, which has a getter but no
 * setter. areaUrl, areaFile, areaInterested and dropped have only setters. The area name, record
 * manager and email can be both set and read.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationarea;

import java.io.Serializable;

/**
 * Área notificadora de un departamento: nombre, URL, expediente, interesado, gestor del registro y
 * correo electrónico. El borrado es lógico: dropped vale "0" (activa) o "1" (borrada).
 */
public class NotificationArea implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null on an instance built with new, because the class offers no way to set it.
     */
    private Long notifAreaId;
    private String esAreaName;
    private String areaUrl;
    private String areaFile;
    private String areaInterested;
    private String areaRecordManager;
    private String email;
    /**
     * A String flag rather than a boolean. setDropped stores any text, so only "0" or "1" should
     * be passed.
     */
    private String dropped;

    public Long getNotifAreaId() {
        return notifAreaId;
    }

    public String getEsAreaName() {
        return esAreaName;
    }

    public void setEsAreaName(String esAreaName) {
        this.esAreaName = esAreaName;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }

    public void setAreaFile(String areaFile) {
        this.areaFile = areaFile;
    }

    public void setAreaInterested(String areaInterested) {
        this.areaInterested = areaInterested;
    }

    public String getAreaRecordManager() {
        return areaRecordManager;
    }

    public void setAreaRecordManager(String areaRecordManager) {
        this.areaRecordManager = areaRecordManager;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDropped(String dropped) {
        this.dropped = dropped;
    }
}
