/*
 * Drives the generic DAO operations through the certificate pool DAO against the shared test
 * database. It covers criteria searches with paging and ordering, HQL searches and counts,
 * deletion by key, and the library exceptions that replace persistence failures. Every row gets a
 * per-instance NIF prefix, so the like filter sees only this test's rows. The steps run in a fixed
 * order: a duplicate key is inserted, then the row is read, deleted twice, and the stale copy is
 * updated.
 */
package es.seltedor.common.util.persistance.springhibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericSearchCriteria;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.CertificateFromPool;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.repository.CertificatePoolDaoHibernate;

import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Generic persistence through a DAO built on SimpleSpringHibernateDao (the certificate pool).
 */
public class SimpleSpringHibernateDaoTest extends ContextTestSupport {

  @Autowired
  @Qualifier("certificatePoolDao")
  private CertificatePoolDaoHibernate dao;

  /** NIFs unique to each test, as the database is shared by every test of the run. */
  private final String prefix = "T" + (System.nanoTime() % 100000000L);

  /**
   * Builds an unsaved pool row with the given NIF and utilizado value, the current date as expiry
   * date and a three-byte public certificate.
   */
  private CertificateFromPool newCertificate(String nif, int utilizado) {
    CertificateFromPool c = new CertificateFromPool();
    c.setNifUsuario(nif);
    c.setUtilizado(utilizado);
    c.setFecCadCert(new Date());
    c.setCertificadoPublico(new byte[] {1, 2, 3});
    return c;
  }

  @Test
  public void searchesPagesCountsDeletesAndTranslatesFailures() throws Exception {
    dao.create(newCertificate(prefix + "1", 1));
    dao.create(newCertificate(prefix + "2", 0));
    dao.create(newCertificate(prefix + "3", 1));
    GenericSearchCriteria sc = new HibernateSearchCriteria(Restrictions.like("nifUsuario", prefix + "%"));

    // second page of one, in descending order
    List<CertificateFromPool> page = dao.searchByCriteria(sc, new HibernateOrderCriteria(Order.desc("nifUsuario")), 1, 1);
    // In descending order the rows are 3, 2, 1. Starting at index 1 with a page size of 1 skips
    // "3" and returns "2".
    assertEquals(1, page.size());
    assertEquals(prefix + "2", page.get(0).getNifUsuario());

    // and(...) narrows the criteria; addOrder breaks the ties of the first order
    HibernateOrderCriteria oc = new HibernateOrderCriteria(Order.asc("utilizado"));
    oc.addOrder(new HibernateOrderCriteria(Order.desc("nifUsuario")));
    // Paging 0, -1 returns all three rows. Sorting by utilizado ascending puts row 2 (utilizado 0)
    // first, then descending NIF breaks the tie between 3 and 1.
    List<CertificateFromPool> all = dao.searchByCriteria(sc, oc, 0, -1);
    assertEquals(prefix + "2", all.get(0).getNifUsuario());
    assertEquals(prefix + "3", all.get(1).getNifUsuario());
    assertEquals(prefix + "1", all.get(2).getNifUsuario());
    // The and-ed criteria keep only rows 1 and 3. A null order with paging -1, 0 still returns
    // both.
    assertEquals(2, dao.searchByCriteria(sc.and(new HibernateSearchCriteria(Restrictions.eq("utilizado", 1))), null, -1, 0).size());

    String where = " from CertificateFromPool c where c.nifUsuario like ? and c.utilizado = ?";
    Object[] params = {prefix + "%", 1};
    // The parameters bind the two placeholders in order, and the count comes back as a Long.
    assertEquals(Long.valueOf(2), dao.countByQL("select count(*)" + where, params));
    // Rows 1 and 3 match in ascending order. Paging 1, 0 skips the first match, leaving row 3 at
    // index 0.
    assertEquals(prefix + "3", dao.searchByQL("select c" + where + " order by c.nifUsuario", params, 1, 0).get(0).getNifUsuario());

    String nif = prefix + "E";
    dao.create(newCertificate(nif, 0));
    try {
      // A second insert with the same NIF must surface as IntegrityViolationAttemptedException,
      // since the NIF is the key used by retrieve and delete.
      dao.create(newCertificate(nif, 0));
      fail("duplicated key");
    } catch (IntegrityViolationAttemptedException e) {
      // expected
    }

    // updating a row that someone else deleted after it was read
    CertificateFromPool read = dao.retrieve(nif);
    // delete returns the number of rows removed: 1 the first time and 0 once the row is gone.
    assertEquals(1, dao.delete(nif));
    assertEquals(0, dao.delete(nif));
    try {
      // The copy read before the deletion no longer has a row behind it, so updating it raises
      // StaleUpdateException.
      dao.update(read);
      fail("stale update");
    } catch (StaleUpdateException e) {
      // expected
    }

    try {
      // HQL naming an unknown entity comes back as InternalErrorException rather than a Hibernate
      // exception.
      dao.searchByQL("from NoSuchEntity", null);
      fail("wrong query");
    } catch (InternalErrorException e) {
      // expected
    }
  }
}
