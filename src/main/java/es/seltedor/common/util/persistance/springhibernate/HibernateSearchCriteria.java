package es.seltedor.common.util.persistance.springhibernate;

import es.seltedor.common.util.persistance.GenericSearchCriteria;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Criterio de b&uacute;squeda basado en un {@link Criterion} de Hibernate.
 */
public class HibernateSearchCriteria implements GenericSearchCriteria {

  private Criterion criterion = null;

  public HibernateSearchCriteria(Criterion criterion) {
    this.criterion = criterion;
  }

  public Criterion getCriterion() {
    return criterion;
  }

  /**
   * The other criteria must also be a HibernateSearchCriteria.
   */
  @Override
  public GenericSearchCriteria and(GenericSearchCriteria other) {
    return new HibernateSearchCriteria(Restrictions.and(criterion,
        ((HibernateSearchCriteria) other).getCriterion()));
  }
}
