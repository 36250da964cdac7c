/*
 * Stand-in for the telematic notification platform (the SistemaNotificacion plug-in, key
 * SISTEMA_NOTIFICACION), which cannot be had here. It keeps every notification it receives, gives it
 * an exit entry from its own counter and makes it available at once.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaNotificacion;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DocumentoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.NotificacionVO;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plataforma de notificaciones en memoria. El resumen es el texto de la notificación con el SHA-1
 * (Base64) de cada adjunto; al crear la notificación se le asigna el asiento de salida
 * "S/&lt;año&gt;/&lt;contador&gt;" (fecha "dd/MM/yyyy", hora "HH:mm:ss") y la misma fecha de publicación.
 */
public class SistemaNotificacionStandIn implements SistemaNotificacion {

    private static long contador = 0;
    private static final Map<String, NotificacionVO> notificaciones = new LinkedHashMap<String, NotificacionVO>();

    public void init(String clientId) {
        // Una sola plataforma para todos los clientes
    }

    public String generarResumen(NotificacionVO notificacion) {
        StringBuilder resumen = new StringBuilder()
                .append("Expediente: ").append(notificacion.getNumeroExpediente()).append('\n')
                .append("Empresa: ").append(notificacion.getCifEmpresa()).append(' ').append(notificacion.getNombreEmpresa()).append('\n')
                .append("Asunto: ").append(notificacion.getAsunto()).append('\n')
                .append("Texto: ").append(notificacion.getTexto()).append('\n');
        if (notificacion.getAdjuntos() != null) {
            for (Object adjunto : notificacion.getAdjuntos()) {
                DocumentoVO documento = (DocumentoVO) adjunto;
                resumen.append("Adjunto: ").append(documento.getNombre()).append(' ').append(sha1(documento.getDocumento())).append('\n');
            }
        }
        return resumen.toString();
    }

    public NotificacionVO crearNotificacion(NotificacionVO notificacion, ApunteRegistroVO registro) {
        if (notificacion.getDestinatarios() == null || notificacion.getDestinatarios().isEmpty()) {
            notificacion.descripcionError = "La notificación no tiene destinatarios";
            return notificacion;
        }
        ApunteRegistroVO salida = registro != null ? registro : new ApunteRegistroVO();
        Date ahora = new Date();
        String fecha = new SimpleDateFormat("dd/MM/yyyy").format(ahora);
        String hora = new SimpleDateFormat("HH:mm:ss").format(ahora);
        synchronized (notificaciones) {
            contador++;
            salida.setNumeroRegistro(new StringBuilder("S/").append(new SimpleDateFormat("yyyy").format(ahora))
                    .append("/").append(contador).toString());
            salida.setIdDatosRegistro(contador);
            salida.setFechaRegistro(fecha);
            salida.setHoraRegistro(hora);
            notificacion.setRegistroSalida(salida);
            notificacion.setFechaPublicacion(fecha);
            notificacion.setHoraPublicacion(hora);
            notificacion.descripcionError = null;
            notificaciones.put(salida.getNumeroRegistro(), notificacion);
        }
        return notificacion;
    }

    /**
     * @return La notificación registrada con ese número de salida, o null.
     */
    public static NotificacionVO getNotificacion(String numeroRegistro) {
        synchronized (notificaciones) {
            return notificaciones.get(numeroRegistro);
        }
    }

    /**
     * @return Las notificaciones creadas, en orden.
     */
    public static List<NotificacionVO> getNotificaciones() {
        synchronized (notificaciones) {
            return new ArrayList<NotificacionVO>(notificaciones.values());
        }
    }

    private static String sha1(byte[] datos) {
        if (datos == null) return "";
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(datos));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
