package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

/**
 * Integración con el registro telemático externo (ver FactoriaRegistroTelematico).
 */
public interface RegistroTelematico {

    /**
     * Inicializa la implementación para el cliente indicado.
     * @param clientId Identificador del cliente (puede ser null).
     */
    void init(String clientId);

    /**
     * Crea un asiento de entrada.
     * @return El asiento con el número, la fecha ("dd/MM/yyyy") y la hora de registro asignados.
     */
    ApunteRegistroVO crearEntrada(ApunteRegistroVO apunte) throws SleException;

    /**
     * Crea un asiento de salida.
     * @return El asiento con el número, la fecha ("dd/MM/yyyy") y la hora de registro asignados.
     */
    ApunteRegistroVO crearSalida(ApunteRegistroVO apunte) throws SleException;
}
