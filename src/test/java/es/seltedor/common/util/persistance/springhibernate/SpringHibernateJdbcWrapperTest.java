/*
 * Runs plain SQL through SpringHibernateJdbcWrapper against the COUNTER table. It checks that
 * Hibernate sees the inserted rows, and that the wrapper then reads a query's results as a
 * forward-only cursor whose column names ignore case.
 */
package es.seltedor.common.util.persistance.springhibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.repository.CounterDao;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The legacy JDBC cursor over the Hibernate session, on the table of the counters.
 */
public class SpringHibernateJdbcWrapperTest extends ContextTestSupport {

  @Autowired
  private CounterDao counterDao;

  @Test
  public void updatesAndReadsRowsThroughTheSession() throws Exception {
    // nanoTime keeps each run's counter ids apart in the shared table.
    String id = "W" + System.nanoTime();
    SpringHibernateJdbcWrapper w = new SpringHibernateJdbcWrapper();
    // The insert-select over a two-row union writes the rows id+"A" and id+"B" in one statement,
    // so executeUpdate returns 2. The Vector binds id, description and value to the placeholders
    // in order.
    assertEquals(2, w.executeUpdate(
        "insert into COUNTER (COUNTER_ID, VERSION_NUMBER, DESCRIPTION, CURRENT_VALUE) select ? || SUFFIX, 0, ?, ? from"
            + " (select 'A' SUFFIX from DUAL union all select 'B' from DUAL)",
        new Vector<Object>(Arrays.asList(id, "contador", 7L))));

    // Hibernate sees the rows written by plain SQL
    assertEquals(Long.valueOf(7), counterDao.findByPrimaryKey(id + "A").getValue());

    // Because the query orders by the first column, the cursor yields the A row and then the B
    // row.
    assertTrue(w.execute("select COUNTER_ID, DESCRIPTION, CURRENT_VALUE from COUNTER where COUNTER_ID like ? order by 1",
        new Vector<Object>(Arrays.asList(id + "%"))));
    assertTrue(w.next());
    assertEquals(id + "A", w.getString("counter_id"));
    assertEquals(7L, w.getLong("CURRENT_VALUE"));
    // The same column reads as a long or an int whatever the case of its name.
    assertEquals(7, w.getInt("current_value"));
    assertTrue(w.next());
    assertEquals(id + "B", w.getString("COUNTER_ID"));
    // next turns false after the second row, which leaves the cursor past the end.
    assertFalse(w.next());
    // past the last row the getters give nothing
    assertNull(w.getString("DESCRIPTION"));
  }
}
