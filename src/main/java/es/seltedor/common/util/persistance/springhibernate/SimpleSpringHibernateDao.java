package es.seltedor.common.util.persistance.springhibernate;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.exceptions.MessagesEnum;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.common.util.persistance.GenericOrderCriteria;
import es.seltedor.common.util.persistance.GenericSearchCriteria;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.PersistentObject;
import es.seltedor.common.util.persistance.StaleUpdateException;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.dao.OptimisticLockingFailureException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Base de los DAOs sobre Hibernate (a trav&eacute;s del HibernateTemplate de Spring) para objetos
 * persistentes de tipo T con clave de tipo K: alta, consulta, modificaci&oacute;n y baja, y
 * b&uacute;squedas por Criteria, HQL o consultas con nombre, con paginaci&oacute;n.
 * <p>
 * Paginaci&oacute;n: <code>startIndex &gt; 0</code> salta ese n&uacute;mero de resultados;
 * <code>count &gt; 0</code> limita el n&uacute;mero de resultados, <code>count &lt;= 0</code> no
 * limita.
 * <p>
 * Errores: una restricci&oacute;n de integridad violada da
 * {@link IntegrityViolationAttemptedException}, un objeto modificado o borrado por otro desde que
 * se ley&oacute; da {@link StaleUpdateException} y cualquier otro fallo
 * {@link InternalErrorException}.
 */
public abstract class SimpleSpringHibernateDao<T extends PersistentObject, K extends Serializable>
    implements GenericDao<T, K>, HeavyFields<T> {

  private static final Logger _log = Logger.getLogger(SimpleSpringHibernateDao.class);

  private HibernateTemplate hibernateTemplate = null;
  private Class<T> persistentClass = null;

  /**
   * Takes the persistent class from the first type argument the subclass gives this class; it
   * stays unknown (null) when that is a type variable (the subclass must then build its own
   * queries).
   */
  @SuppressWarnings("unchecked")
  protected SimpleSpringHibernateDao() {
    Class<?> c = getClass();
    while (c.getSuperclass() != SimpleSpringHibernateDao.class) {
      c = c.getSuperclass();
    }
    Type t = c.getGenericSuperclass();
    if (t instanceof ParameterizedType) {
      Type[] args = ((ParameterizedType) t).getActualTypeArguments();
      if (args[0] instanceof Class) {
        persistentClass = (Class<T>) args[0];
      }
    }
  }

  /**
   * The key class is not needed: Hibernate takes the type of the key from the mapping.
   */
  protected SimpleSpringHibernateDao(Class<T> persistentClass, Class<K> keyClass) {
    this.persistentClass = persistentClass;
  }

  public HibernateTemplate getHibernateTemplate() {
    return hibernateTemplate;
  }

  public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
    this.hibernateTemplate = hibernateTemplate;
  }

  @Override
  @SuppressWarnings("unchecked")
  public K create(final T o) throws IntegrityViolationAttemptedException, InternalErrorException {
    if (_log.isDebugEnabled()) {
      _log.debug(new StringBuilder(".create(").append(o).append(") BEGIN").toString());
    }
    K result;
    try {
      result = (K) getHibernateTemplate().execute(new HibernateCallback<Serializable>() {
        @Override
        public Serializable doInHibernate(Session session) throws HibernateException {
          Serializable id = session.save(o);
          session.flush();
          return id;
        }
      });
    } catch (DataIntegrityViolationException e) {
      _log.warn(".create() Violación de integridad: " + e.getMessage());
      throw new IntegrityViolationAttemptedException(e);
    } catch (RuntimeException e) {
      throw internalError(".create()", e);
    }
    if (_log.isDebugEnabled()) {
      _log.debug(new StringBuilder(".create() END returning ").append(result).toString());
    }
    return result;
  }

  /**
   * Devuelve <code>null</code> si no existe; si existe, con sus campos pesados ya cargados.
   */
  @Override
  public T retrieve(final K id) throws InternalErrorException {
    if (_log.isDebugEnabled()) {
      _log.debug(new StringBuilder(".retrieve(").append(id).append(") BEGIN").toString());
    }
    try {
      return getHibernateTemplate().execute(new HibernateCallback<T>() {
        @Override
        @SuppressWarnings("unchecked")
        public T doInHibernate(Session session) throws HibernateException {
          T o = (T) session.get(persistentClass, id);
          if (o != null) {
            initializeHeavyFields(o);
          }
          return o;
        }
      });
    } catch (RuntimeException e) {
      throw internalError(".retrieve()", e);
    }
  }

  /**
   * @return 1 (el objeto actualizado)
   */
  @Override
  public int update(final T o) throws StaleUpdateException, IntegrityViolationAttemptedException,
      InternalErrorException {
    if (_log.isDebugEnabled()) {
      _log.debug(new StringBuilder(".update(").append(o).append(") BEGIN").toString());
    }
    try {
      getHibernateTemplate().execute(new HibernateCallback<Object>() {
        @Override
        public Object doInHibernate(Session session) throws HibernateException {
          session.update(o);
          session.flush();
          return null;
        }
      });
    } catch (OptimisticLockingFailureException e) {
      _log.warn(".update() Objeto modificado por otro usuario: " + e.getMessage());
      throw new StaleUpdateException(e);
    } catch (DataIntegrityViolationException e) {
      _log.warn(".update() Violación de integridad: " + e.getMessage());
      throw new IntegrityViolationAttemptedException(e);
    } catch (RuntimeException e) {
      throw internalError(".update()", e);
    }
    return 1;
  }

  /**
   * @return 0 si no existe un objeto con esa clave, 1 si se ha borrado
   */
  @Override
  public int delete(final K id) throws IntegrityViolationAttemptedException,
      InternalErrorException {
    if (_log.isDebugEnabled()) {
      _log.debug(new StringBuilder(".delete(").append(id).append(") BEGIN").toString());
    }
    try {
      return getHibernateTemplate().execute(new HibernateCallback<Integer>() {
        @Override
        public Integer doInHibernate(Session session) throws HibernateException {
          Object o = session.get(persistentClass, id);
          if (o == null) {
            return 0;
          }
          session.delete(o);
          session.flush();
          return 1;
        }
      });
    } catch (DataIntegrityViolationException e) {
      _log.warn(".delete() Violación de integridad: " + e.getMessage());
      throw new IntegrityViolationAttemptedException(e);
    } catch (RuntimeException e) {
      throw internalError(".delete()", e);
    }
  }

  /**
   * B&uacute;squeda sobre la clase persistente: todos los criterios (AND), en el orden de la lista
   * de ordenaciones (<code>null</code>: sin orden).
   */
  protected List<T> simpleFindBy(final List<Criterion> criteria, final List<Order> orders,
      final int startIndex, final int count) throws InternalErrorException {
    try {
      return getHibernateTemplate().execute(new HibernateCallback<List<T>>() {
        @Override
        @SuppressWarnings("unchecked")
        public List<T> doInHibernate(Session session) throws HibernateException {
          Criteria c = session.createCriteria(persistentClass);
          if (criteria != null) {
            for (Criterion criterion : criteria) {
              c.add(criterion);
            }
          }
          if (orders != null) {
            for (Order order : orders) {
              c.addOrder(order);
            }
          }
          setPaging(c, startIndex, count);
          return c.list();
        }
      });
    } catch (RuntimeException e) {
      throw internalError(".simpleFindBy()", e);
    }
  }

  /**
   * N&uacute;mero de objetos que cumplen todos los criterios.
   */
  protected Long simpleCountBy(final List<Criterion> criteria) throws InternalErrorException {
    try {
      List<?> lst = getHibernateTemplate().execute(new HibernateCallback<List<?>>() {
        @Override
        public List<?> doInHibernate(Session session) throws HibernateException {
          Criteria c = session.createCriteria(persistentClass);
          if (criteria != null) {
            for (Criterion criterion : criteria) {
              c.add(criterion);
            }
          }
          return c.setProjection(Projections.rowCount()).list();
        }
      });
      return HibernateOperations.decodeCountResult(lst);
    } catch (RuntimeException e) {
      throw internalError(".simpleCountBy()", e);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<T> searchByCriteria(GenericSearchCriteria sc, GenericOrderCriteria oc,
      int startIndex, int count) throws InternalErrorException {
    List<Criterion> criteria = new ArrayList<Criterion>(1);
    if (sc != null) {
      criteria.add(((HibernateSearchCriteria) sc).getCriterion());
    }
    List<Order> orders = (oc != null ? ((HibernateOrderCriteria) oc).getOrders() : null);
    return simpleFindBy(criteria, orders, startIndex, count);
  }

  @Override
  public List<T> searchByQL(String ql, Object[] params) throws InternalErrorException {
    return searchByQL(ql, params, 0, -1);
  }

  /**
   * Consulta HQL con par&aacute;metros posicionales (<code>?</code>), enlazados en el orden del
   * array.
   */
  @SuppressWarnings("unchecked")
  public List<T> searchByQL(final String ql, final Object[] params, final int startIndex,
      final int count) throws InternalErrorException {
    if (_log.isDebugEnabled()) {
      _log.debug(new StringBuilder(".searchByQL(").append(ql).append(", ").append(startIndex)
          .append(", ").append(count).append(")").toString());
    }
    try {
      return getHibernateTemplate().execute(new HibernateCallback<List<T>>() {
        @Override
        public List<T> doInHibernate(Session session) throws HibernateException {
          Query q = bindParams(session.createQuery(ql), params);
          setPaging(q, startIndex, count);
          return q.list();
        }
      });
    } catch (RuntimeException e) {
      throw internalError(".searchByQL()", e);
    }
  }

  /**
   * Ejecuta una consulta HQL de tipo <code>select count(...)</code> y devuelve el n&uacute;mero.
   */
  public Long countByQL(final String ql, final Object[] params) throws InternalErrorException {
    try {
      List<?> lst = getHibernateTemplate().execute(new HibernateCallback<List<?>>() {
        @Override
        public List<?> doInHibernate(Session session) throws HibernateException {
          return bindParams(session.createQuery(ql), params).list();
        }
      });
      return HibernateOperations.decodeCountResult(lst);
    } catch (RuntimeException e) {
      throw internalError(".countByQL()", e);
    }
  }

  /**
   * Consulta con nombre (definida en el mapeo), con par&aacute;metros posicionales. Las filas
   * pueden ser objetos o arrays, seg&uacute;n la consulta.
   */
  @SuppressWarnings("rawtypes")
  public List searchByNamedQuery(final String queryName, final Object[] params,
      final int startIndex, final int count) throws InternalErrorException {
    try {
      return getHibernateTemplate().execute(new HibernateCallback<List>() {
        @Override
        public List doInHibernate(Session session) throws HibernateException {
          Query q = bindParams(session.getNamedQuery(queryName), params);
          setPaging(q, startIndex, count);
          return q.list();
        }
      });
    } catch (RuntimeException e) {
      throw internalError(".searchByNamedQuery()", e);
    }
  }

  /**
   * Prefijo para a&ntilde;adir una condici&oacute;n: <code>" where "</code> si la consulta
   * a&uacute;n no tiene where, <code>" and "</code> si ya lo tiene.
   */
  protected String getPreffixWhereAnd(StringBuffer sb) {
    return sb.indexOf(" where ") == -1 ? " where " : " and ";
  }

  /**
   * Prefijo para a&ntilde;adir una condici&oacute;n alternativa: <code>" where "</code> si la
   * consulta a&uacute;n no tiene where, <code>" or "</code> si ya lo tiene.
   */
  protected String getPreffixWhereOr(StringBuffer sb) {
    return sb.indexOf(" where ") == -1 ? " where " : " or ";
  }

  private static Query bindParams(Query q, Object[] params) {
    if (params != null) {
      for (int i = 0; i < params.length; i++) {
        q.setParameter(i, params[i]);
      }
    }
    return q;
  }

  private static void setPaging(Query q, int startIndex, int count) {
    if (startIndex > 0) {
      q.setFirstResult(startIndex);
    }
    if (count > 0) {
      q.setMaxResults(count);
    }
  }

  private static void setPaging(Criteria c, int startIndex, int count) {
    if (startIndex > 0) {
      c.setFirstResult(startIndex);
    }
    if (count > 0) {
      c.setMaxResults(count);
    }
  }

  private InternalErrorException internalError(String method, RuntimeException e) {
    _log.error(method + " Error de acceso a datos (" + persistentClass + ")", e);
    return new InternalErrorException(MessagesEnum.ERR_UNKNOWNERROR,
        new Object[] {e.getMessage()}, null, e);
  }
}
