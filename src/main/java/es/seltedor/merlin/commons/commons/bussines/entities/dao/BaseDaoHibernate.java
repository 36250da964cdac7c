package es.seltedor.merlin.commons.commons.bussines.entities.dao;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base de los DAOs sobre Hibernate: el HibernateTemplate (o la SessionFactory) lo inyecta Spring.
 */
public class BaseDaoHibernate extends HibernateDaoSupport implements Dao {

  /**
   * Log de la clase concreta del DAO.
   */
  protected final Logger log = Logger.getLogger(getClass());

  @Override
  public void saveObject(Object o) {
    getHibernateTemplate().saveOrUpdate(o);
  }

  @Override
  public void deleteObject(Object o) {
    getHibernateTemplate().delete(o);
  }
}
