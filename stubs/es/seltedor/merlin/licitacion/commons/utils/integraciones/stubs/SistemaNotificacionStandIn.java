/*
 * Stand-in for the telematic notification platform (the SistemaNotificacion plug-in, key
 * SISTEMA_NOTIFICACION), which cannot be had here. It gives every notification it receives an exit
 * entry from its own counter and makes it available at once.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaNotificacion;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DocumentoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.NotificacionVO;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * Plataforma de notificaciones en memoria. El resumen es el texto de la notificación con el SHA-1
 * (Base64) de cada adjunto; al crear la notificación se le asigna el asiento de salida
 * "S/&lt;año&gt;/&lt;contador&gt;" (fecha y hora en el patrón por defecto de SimpleDateFormat en el locale
 * de la JVM, separadas por el primer espacio) y la misma fecha de publicación.
 */
public class SistemaNotificacionStandIn implements SistemaNotificacion {

    private static long contador = 0;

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
        // Date and time as the caller reads them back: joined by a space, in the default pattern of the locale
        String[] fechaHora = new SimpleDateFormat().format(ahora).split(" ", 2);
        String fecha = fechaHora[0];
        String hora = fechaHora.length > 1 ? fechaHora[1] : "";
        synchronized (SistemaNotificacionStandIn.class) {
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
        }
        return notificacion;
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
