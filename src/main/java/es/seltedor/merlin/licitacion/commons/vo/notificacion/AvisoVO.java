package es.seltedor.merlin.licitacion.commons.vo.notificacion;

import java.io.Serializable;

/**
 * Aviso de una notificación (ver DatosNotificacionVO.addAviso).
 */
public class AvisoVO implements Serializable {

    private static final long serialVersionUID = 1L;

}
