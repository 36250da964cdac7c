package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

/**
 * Integración con el perfil de contratista (publicación en el perfil del contratante). Las aplicaciones web aportan la implementación, que se elige por
 * configuración (ver FactoriaPerfilContratista).
 */
public interface PerfilContratista {

    /**
     * Inicializa la implementación para el cliente indicado. La factoría lo llama una vez tras crearla.
     * @param clientId Identificador del cliente (puede ser null).
     */
    void init(String clientId);
}
