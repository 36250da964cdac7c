package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

/**
 * Integración con el gestor documental. Las aplicaciones web aportan la implementación, que se elige por
 * configuración (ver FactoriaGestorDocumental).
 */
public interface GestorDocumental {

    /**
     * Inicializa la implementación para el cliente indicado. La factoría lo llama una vez tras crearla.
     * @param clientId Identificador del cliente (puede ser null).
     */
    void init(String clientId);
}
