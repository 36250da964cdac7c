/*
 * Abstract base for the legacy JDBC access classes. Every public method forwards its call
 * unchanged to hibernateJdbcWrapper, so a subclass must assign that field before any call, or the
 * call throws a NullPointerException.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.jdbc.LegacyJdbcWrapper;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Vector;

import javax.sql.DataSource;

/**
 * Base de los accesos JDBC heredados: las consultas se delegan en hibernateJdbcWrapper, que la
 * subclase crea.
 */
public abstract class GenericWrapper {

  protected LegacyJdbcWrapper hibernateJdbcWrapper = null;
  protected boolean isTransactional = false;
  protected DataSource m_DataSource = null;
  protected String m_dataSourceName = null;

  public boolean execute(String sql) throws SleException {
    return hibernateJdbcWrapper.execute(sql);
  }

  /**
   * The params Vector goes to the wrapper as is; how its elements bind to the statement is decided
   * there.
   */
  public boolean execute(String sql, Vector params) throws SleException {
    return hibernateJdbcWrapper.execute(sql, params);
  }

  public boolean next() throws SleException {
    return hibernateJdbcWrapper.next();
  }

  public String getString(String champ) throws SleException {
    return hibernateJdbcWrapper.getString(champ);
  }

  public void close() throws SleException {
    hibernateJdbcWrapper.close();
  }
}
