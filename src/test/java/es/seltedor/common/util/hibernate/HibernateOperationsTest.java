/*
 * Tests the HibernateOperations criterion helpers against real rows in the in-memory database of
 * the shared Spring context. The first test inserts three CertificateFromPool rows with a per-run
 * nif prefix and runs each helper through the DAO, using nifs() to limit the query to those rows
 * and sort them. It then decodes a row count projection. The second test feeds decodeCountResult
 * lists that are not a single count and expects null for each.
 */
package es.seltedor.common.util.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.persistance.springhibernate.HibernateOrderCriteria;
import es.seltedor.common.util.persistance.springhibernate.HibernateSearchCriteria;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.CertificateFromPool;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.repository.CertificatePoolDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * The criterion helpers in queries, and the decoding of count results.
 */
public class HibernateOperationsTest extends ContextTestSupport {

  @Autowired
  private CertificatePoolDao dao;

  @Autowired
  private HibernateTemplate hibernateTemplate;

  /**
   * The database is shared by every test class of the context and rows are not removed. This
   * prefix, nanoTime modulo 100000000, keeps each run's rows apart and lets nifs() and the count
   * select only them.
   */
  private final String prefix = "H" + (System.nanoTime() % 100000000L);

  /**
   * Ands the given criterion with the prefix filter and returns the matching nifs sorted
   * ascending. A null criterion is never passed, so the prefix filter always applies. The
   * expectations list up to three rows, so the search with 0 and -1 must return every match.
   */
  private List<String> nifs(Criterion c) throws Exception {
    Criterion own = Restrictions.like("nifUsuario", prefix + "%");
    List<String> result = new ArrayList<String>();
    for (CertificateFromPool cp : dao.searchByCriteria(new HibernateSearchCriteria(Restrictions.and(own, c)),
        new HibernateOrderCriteria(HibernateOperations.newOrder("nifUsuario", true)), 0, -1)) {
      result.add(cp.getNifUsuario());
    }
    return result;
  }

  @Test
  public void criterionHelpersInQueries() throws Exception {
    // d1 comes before d2, about 100000000000 ms (roughly three years) apart.
    Date d1 = new Date(1000000000000L);
    Date d2 = new Date(1100000000000L);
    // Row 1 has d1 and utilizado 0, row 2 has d2 and 1, and row 3 has null in both, so every case
    // below also shows how nulls are treated.
    for (Object[] row : new Object[][] {{"1", d1, 0}, {"2", d2, 1}, {"3", null, null}}) {
      CertificateFromPool c = new CertificateFromPool();
      c.setNifUsuario(prefix + row[0]);
      c.setFecLiberacion((Date) row[1]);
      c.setUtilizado((Integer) row[2]);
      dao.create(c);
    }
    String p = prefix;
    // An equality test against null matches only row 3, so newEqCriterion turns a null value into
    // an is-null test.
    assertEquals(Arrays.asList(p + "3"), nifs(HibernateOperations.newEqCriterion("utilizado", null)));
    // Not-equal 0 returns only row 2; row 3, with null, is not returned either.
    assertEquals(Arrays.asList(p + "2"), nifs(HibernateOperations.newNeCriterion("utilizado", 0)));
    // Not-equal null matches rows 1 and 2, the rows whose value is not null.
    assertEquals(Arrays.asList(p + "1", p + "2"), nifs(HibernateOperations.newNeCriterion("utilizado", null)));
    // Row 1, with d1, is left out, so the bound is strict. With true as the last argument, row 3's
    // null date is taken in.
    assertEquals(Arrays.asList(p + "2", p + "3"), nifs(HibernateOperations.newGtCriterion("fecLiberacion", d1, true)));
    // With false, the null date of row 3 is left out and only row 1, before d2, matches.
    assertEquals(Arrays.asList(p + "1"), nifs(HibernateOperations.newLtCriterion("fecLiberacion", d2, false)));
    // Both d1 and d2 match, so both ends of the date range are inclusive.
    assertEquals(Arrays.asList(p + "1", p + "2"), nifs(HibernateOperations.newDateBetweenCriterion("fecLiberacion", d1, d2, false)));
    // A null upper bound leaves the range open above d2, and true again adds row 3 with its null
    // date.
    assertEquals(Arrays.asList(p + "2", p + "3"), nifs(HibernateOperations.newDateBetweenCriterion("fecLiberacion", d2, null, true)));
    assertEquals(Arrays.asList(p + "1", p + "3"), nifs(HibernateOperations.newInCriterion("nifUsuario", Arrays.asList(p + "1", p + "3"), false)));
    assertEquals(Arrays.asList(p + "2"), nifs(HibernateOperations.newInCriterion("nifUsuario", Arrays.asList(p + "2"), false)));
    // A null list gives no criterion at all, rather than one that matches nothing.
    assertNull(HibernateOperations.newInCriterion("nifUsuario", null, false));
    // An empty list returns no rows, so the criterion built from it matches nothing.
    assertEquals(Collections.emptyList(), nifs(HibernateOperations.newInCriterion("nifUsuario", Collections.emptyList(), false)));

    // A row count projection over the prefix; decodeCountResult turns the returned list into the
    // Long 3.
    List<?> count = hibernateTemplate.findByCriteria(DetachedCriteria.forClass(CertificateFromPool.class)
        .add(Restrictions.like("nifUsuario", p + "%")).setProjection(Projections.rowCount()));
    assertEquals(Long.valueOf(3), HibernateOperations.decodeCountResult(count));
  }

  @Test
  public void decodeCountResultOfUnexpectedData() {
    // A single Long[] or Object[] holding a number is unwrapped to that number, 4 and 5 here.
    assertEquals(Long.valueOf(4), HibernateOperations.decodeCountResult(Arrays.asList((Object) new Long[] {4L})));
    assertEquals(Long.valueOf(5), HibernateOperations.decodeCountResult(Arrays.asList((Object) new Object[] {5L})));
    // An empty list, a list with two values and a non-numeric value each give null instead of an
    // exception.
    assertNull(HibernateOperations.decodeCountResult(Collections.emptyList()));
    assertNull(HibernateOperations.decodeCountResult(Arrays.asList(1L, 2L)));
    assertNull(HibernateOperations.decodeCountResult(Arrays.asList("x")));
  }
}
