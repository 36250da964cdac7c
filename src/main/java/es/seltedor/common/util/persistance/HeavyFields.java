package es.seltedor.common.util.persistance;

/**
 * DAOs whose entities hold lazy "heavy" properties (LOBs, collections) that must be loaded while
 * the Hibernate session is still open.
 */
public interface HeavyFields<T> {

  /**
   * Fuerza la carga de las propiedades perezosas del objeto (p.ej. Hibernate.initialize(...)).
   */
  void initializeHeavyFields(T object);
}
