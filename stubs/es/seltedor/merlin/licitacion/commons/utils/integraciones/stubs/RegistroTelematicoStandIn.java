/*
 * Stand-in for the external telematic registry (the RegistroTelematico plug-in, key
 * REGISTRO_TELEMATICO / REGTEL_INTERNO_DELEGADO), which cannot be had here. It keeps every entry it
 * receives and numbers them from its own counter.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs;

import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.RegistroTelematico;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Registro telemático en memoria: cada asiento recibe el número "&lt;E|S&gt;/&lt;año&gt;/&lt;contador&gt;", la
 * fecha ("dd/MM/yyyy") y la hora ("HH:mm:ss") de registro. Los asientos se comparten entre
 * instancias (los llamadores crean una en cada uso).
 */
public class RegistroTelematicoStandIn implements RegistroTelematico {

    private static final Logger _log = Logger.getLogger(RegistroTelematicoStandIn.class);

    private static long contador = 0;
    private static final Map<String, ApunteRegistroVO> asientos = new LinkedHashMap<String, ApunteRegistroVO>();

    private String clientId;

    public void init(String clientId) {
        this.clientId = clientId;
    }

    public ApunteRegistroVO crearEntrada(ApunteRegistroVO apunte) throws SleException {
        return registrar("E", apunte);
    }

    public ApunteRegistroVO crearSalida(ApunteRegistroVO apunte) throws SleException {
        return registrar("S", apunte);
    }

    private ApunteRegistroVO registrar(String tipo, ApunteRegistroVO apunte) throws SleException {
        if (apunte == null) {
            throw new SleException("No se puede registrar un asiento vacío");
        }
        Date ahora = new Date();
        synchronized (asientos) {
            contador++;
            String numero = new StringBuilder(tipo).append("/").append(new SimpleDateFormat("yyyy").format(ahora))
                    .append("/").append(contador).toString();
            apunte.setNumeroRegistro(numero);
            apunte.setIdDatosRegistro(contador);
            apunte.setFechaRegistro(new SimpleDateFormat(DateOperations.LATIN_DATE_FORMAT).format(ahora));
            apunte.setHoraRegistro(new SimpleDateFormat(DateOperations.TIME_FORMAT).format(ahora));
            asientos.put(numero, apunte);
        }
        _log.info(".registrar() Cliente " + clientId + ": asiento " + apunte.getNumeroRegistro());
        return apunte;
    }

    /**
     * @return El asiento registrado con ese número, o null.
     */
    public static ApunteRegistroVO getAsiento(String numeroRegistro) {
        synchronized (asientos) {
            return asientos.get(numeroRegistro);
        }
    }
}
