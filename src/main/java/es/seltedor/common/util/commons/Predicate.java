package es.seltedor.common.util.commons;

/**
 * Interfaz generica para trabajar con criterios de seleccion de objetos de una lista (collection)
 */
public interface Predicate<T> {

    /**
     * Retorna un booleano que indica si el objeto indicado cumple los criterios dado
     * @param object objeto sobre el cual se aplican los criterios
     * @return devuelve true si el objeto pasa el criterio. false en caso contrario
     */
    boolean evaluate(T object);

}
