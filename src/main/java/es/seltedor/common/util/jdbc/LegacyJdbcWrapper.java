package es.seltedor.common.util.jdbc;

import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

/**
 * Cursor al estilo JDBC clasico (execute, next, getXxx por nombre de columna, close).
 */
public interface LegacyJdbcWrapper {

  int executeUpdate(String sql, Vector params) throws SleException;

  int executeUpdate(String sql, Vector params, Boolean autoCommit) throws SleException;

  boolean execute(String sql) throws SleException;

  boolean execute(String sql, String param1) throws Exception;

  boolean execute(String sql, Vector params) throws SleException;

  boolean next() throws SleException;

  String getString(String champ) throws SleException;

  int getInt(String champ) throws SleException;

  double getDouble(String champ) throws SleException;

  long getLong(String champ) throws SleException;

  Date getDate(String champ) throws SleException;

  Object getObject(String champ) throws SleException;

  InputStream getBinaryStream(String champ) throws SleException;

  byte[] getBytes(String champ) throws SleException;

  String getClob(String champ) throws SleException;

  Date getTimestamp(String champ) throws SleException;

  boolean isAlive();

  void beforeExecute() throws SleException;

  void setAutoCommit(boolean autoCommit) throws SQLException;

  void rollback() throws SQLException;

  void commit() throws SQLException;

  void close();
}
