package es.seltedor.merlin.commons.commons.bussines.entities.dao;

/**
 * Operaciones b&aacute;sicas comunes a los DAOs de entidades.
 */
public interface Dao {

  /**
   * Guarda el objeto (alta o modificaci&oacute;n).
   */
  void saveObject(Object o);

  /**
   * Borra el objeto.
   */
  void deleteObject(Object o);
}
