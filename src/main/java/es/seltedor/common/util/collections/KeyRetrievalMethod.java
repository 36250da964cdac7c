package es.seltedor.common.util.collections;

/**
 * Obtiene la clave con la que se indexa un elemento en un mapa (ver CollectionsOperations.toMap).
 */
public interface KeyRetrievalMethod {

  Object getKey(Object subject);

}
