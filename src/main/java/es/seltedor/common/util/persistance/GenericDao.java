package es.seltedor.common.util.persistance;

import es.seltedor.common.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.List;

/**
 * Operaciones b&aacute;sicas de persistencia de objetos de tipo T con clave de tipo K.
 */
public interface GenericDao<T extends PersistentObject, K extends Serializable> {

  /**
   * Da de alta el objeto.
   *
   * @return la clave primaria asignada
   */
  K create(T o) throws IntegrityViolationAttemptedException, InternalErrorException;

  /**
   * Recupera el objeto con la clave indicada, con sus campos pesados cargados.
   *
   * @return el objeto, o <code>null</code> si no existe
   */
  T retrieve(K id) throws InternalErrorException;

  /**
   * Actualiza el objeto.
   *
   * @return n&uacute;mero de registros actualizados (1)
   * @throws StaleUpdateException si el objeto fue modificado por otro desde que se ley&oacute;
   */
  int update(T o) throws StaleUpdateException, IntegrityViolationAttemptedException,
      InternalErrorException;

  /**
   * Borra el objeto con la clave indicada.
   *
   * @return n&uacute;mero de registros borrados: 0 si no exist&iacute;a, 1 si se borr&oacute;
   */
  int delete(K id) throws IntegrityViolationAttemptedException, InternalErrorException;

  /**
   * B&uacute;squeda por criterios, con ordenaci&oacute;n (opcional) y paginaci&oacute;n:
   * startIndex &lt;= 0 empieza en el primero, count &lt;= 0 no limita el n&uacute;mero de
   * resultados.
   */
  List<T> searchByCriteria(GenericSearchCriteria sc, GenericOrderCriteria oc, int startIndex,
      int count) throws InternalErrorException;

  /**
   * B&uacute;squeda por una consulta en el lenguaje de consulta (HQL) con par&aacute;metros
   * posicionales.
   */
  List<T> searchByQL(String ql, Object[] params) throws InternalErrorException;
}
