package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

/**
 * Integración con el gestor de expedientes. Las aplicaciones web aportan la implementación, que se elige por
 * configuración (ver FactoriaGestorExpedientes).
 */
public interface GestorExpedientes {

    /**
     * Inicializa la implementación para el cliente indicado. La factoría lo llama una vez tras crearla.
     * @param clientId Identificador del cliente (puede ser null).
     */
    void init(String clientId);
}
