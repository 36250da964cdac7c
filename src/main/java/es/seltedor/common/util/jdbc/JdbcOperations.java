/*
 * Static helpers that bind nullable Java values to PreparedStatement parameters and close JDBC
 * resources. Each bind method takes the value, the statement and the parameter index: a null value
 * is bound with setNull and the SQL type that matches the setter, any other value through the
 * typed setter. Closing goes to Spring's JdbcUtils, which ignores errors on close, and toString
 * flattens a chain of SQLExceptions into one line.
 */
package es.seltedor.common.util.jdbc;

import java.io.ByteArrayInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

import org.springframework.jdbc.support.JdbcUtils;

/**
 * Enlace de parametros a sentencias JDBC (null se enlaza como NULL del tipo SQL) y cierre
 * silencioso de recursos.
 */
public final class JdbcOperations {

  private JdbcOperations() {
    super();
  }

  public static void bindIntegerToStatement(Integer value, PreparedStatement ps, int idx) throws SQLException {
    // Unboxing a null Integer would throw NullPointerException, so null is checked first and sent
    // as an SQL NULL of type INTEGER; the other bind methods follow the same pattern.
    if (value == null) {
      ps.setNull(idx, Types.INTEGER);
    } else {
      ps.setInt(idx, value.intValue());
    }
  }

  public static void bindLongToStatement(Long value, PreparedStatement ps, int idx) throws SQLException {
    if (value == null) {
      ps.setNull(idx, Types.BIGINT);
    } else {
      ps.setLong(idx, value.longValue());
    }
  }

  public static void bindFloatToStatement(Float value, PreparedStatement ps, int idx) throws SQLException {
    if (value == null) {
      ps.setNull(idx, Types.FLOAT);
    } else {
      ps.setFloat(idx, value.floatValue());
    }
  }

  public static void bindDoubleToStatement(Double value, PreparedStatement ps, int idx) throws SQLException {
    if (value == null) {
      ps.setNull(idx, Types.DOUBLE);
    } else {
      ps.setDouble(idx, value.doubleValue());
    }
  }

  /**
   * Un Calendar se enlaza como Timestamp (fecha y hora).
   */
  public static void bindCalendarToStatement(Calendar value, PreparedStatement ps, int idx) throws SQLException {
    if (value == null) {
      ps.setNull(idx, Types.TIMESTAMP);
    } else {
      // Passing the Calendar as well lets the driver build the timestamp in that calendar's time
      // zone, not the default one.
      ps.setTimestamp(idx, new Timestamp(value.getTimeInMillis()), value);
    }
  }

  public static void bindDateToStatement(java.sql.Date value, PreparedStatement ps, int idx) throws SQLException {
    if (value == null) {
      ps.setNull(idx, Types.DATE);
    } else {
      ps.setDate(idx, value);
    }
  }

  public static void bindTimeToStatement(Time value, PreparedStatement ps, int idx) throws SQLException {
    if (value == null) {
      ps.setNull(idx, Types.TIME);
    } else {
      ps.setTime(idx, value);
    }
  }

  public static void bindTimestampToStatement(Timestamp value, PreparedStatement ps, int idx) throws SQLException {
    if (value == null) {
      ps.setNull(idx, Types.TIMESTAMP);
    } else {
      ps.setTimestamp(idx, value);
    }
  }

  public static void bindBinaryStreamToStatement(byte[] value, PreparedStatement ps, int idx) throws SQLException {
    if (value == null) {
      ps.setNull(idx, Types.BLOB);
    } else {
      // The array is wrapped in a stream and its full length given, so the driver reads every
      // byte.
      ps.setBinaryStream(idx, new ByteArrayInputStream(value), value.length);
    }
  }

  /**
   * maxLength &gt;= 0 recorta el texto a esa longitud; -1 lo deja entero.
   */
  public static void bindStringToStatement(String value, int maxLength, PreparedStatement ps, int idx) throws SQLException {
    if (value == null) {
      ps.setNull(idx, Types.VARCHAR);
    } else {
      // Example: "abcdef" with maxLength 4 binds "abcd"; with 10 or any negative value it binds
      // "abcdef"; maxLength 0 binds an empty string, not NULL.
      ps.setString(idx, (maxLength >= 0 && value.length() > maxLength) ? value.substring(0, maxLength) : value);
    }
  }

  public static void closeStatementSilently(Statement st) {
    JdbcUtils.closeStatement(st);
  }

  public static void closeResultSetSilently(ResultSet rs) {
    JdbcUtils.closeResultSet(rs);
  }

  /**
   * SQLState, codigo y mensaje de la excepcion y de las encadenadas con getNextException.
   */
  public static String toString(SQLException e) {
    StringBuilder sb = new StringBuilder();
    // Follows getNextException until it returns null; a null argument gives an empty string.
    for (SQLException ex = e; ex != null; ex = ex.getNextException()) {
      // The separator goes only between entries, giving "[...]; next: [...]" for a chain of two.
      if (sb.length() > 0) {
        sb.append("; next: ");
      }
      sb.append("[SQLState=").append(ex.getSQLState()).append(", ErrorCode=").append(ex.getErrorCode())
          .append(", Message=").append(ex.getMessage()).append(']');
    }
    return sb.toString();
  }
}
