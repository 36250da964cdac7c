/*
 * Serializable notification area of a department. It holds an id, a name, the department and an
 * area record manager value. Each is set through its own setter as given, and it has no getters.
 */
package es.seltedor.merlin.licitacion.commons.vo.notificacion;

import java.io.Serializable;

/**
 * Área de notificación de un departamento.
 */
public class NotificationAreaVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String nombre;
    private String departamento;
    private String areaRecordManager;

    public void setId(Long id) {
        this.id = id;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public void setAreaRecordManager(String areaRecordManager) {
        this.areaRecordManager = areaRecordManager;
    }
}
