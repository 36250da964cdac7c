package es.seltedor.common.util.jdbc;

import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Vector;

/**
 * Cursor al estilo JDBC clasico (execute, next, getXxx por nombre de columna, close).
 */
public interface LegacyJdbcWrapper {

  boolean execute(String sql) throws SleException;

  boolean execute(String sql, Vector params) throws SleException;

  boolean next() throws SleException;

  String getString(String champ) throws SleException;

  void close();
}
