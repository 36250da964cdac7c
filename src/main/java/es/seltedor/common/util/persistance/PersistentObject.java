package es.seltedor.common.util.persistance;

import java.io.Serializable;

/**
 * Objeto persistente: toda entidad gestionada por un {@link GenericDao} expone su clave primaria.
 */
public interface PersistentObject extends Serializable {

  /**
   * Clave primaria del objeto (simple o compuesta, p.ej. un Pair o un Triplet).
   */
  Serializable getPrimaryKey();
}
