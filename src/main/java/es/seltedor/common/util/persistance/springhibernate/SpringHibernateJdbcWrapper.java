/*
 * Runs SQL through Spring's HibernateTemplate while exposing a legacy cursor-style API: execute,
 * then next, then typed getters looked up by column name. Each statement runs as a Hibernate Work
 * on the native session's JDBC connection. The session is flushed and cleared before and after the
 * work. A select is read completely into an in-memory queue of Object[] rows, plus a map from
 * uppercased column name to array index. next() pops one row into mapRow, and every getter reads
 * from that row. Cursor state lives in instance fields, so each execute replaces the previous
 * result, and one instance handles one query at a time. commit, setAutoCommit and beforeExecute do
 * nothing, and rollback always throws.
 */
package es.seltedor.common.util.persistance.springhibernate;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.jdbc.JdbcOperations;
import es.seltedor.common.util.jdbc.LegacyJdbcWrapper;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.jdbc.Work;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class SpringHibernateJdbcWrapper implements LegacyJdbcWrapper {

    private static final Logger log = Logger.getLogger(SpringHibernateJdbcWrapper.class);
    /**
     * Spring bean name that the constructor looks up; the bean must be a HibernateTemplate or the
     * cast there fails.
     */
    private final String HIBERNATE_TEMPLATE_BEAN = "hibernateTemplate";
    /**
     * Passed to the row mapper as its count; with a negative count the mapper skips setFetchSize
     * and absolute positioning and reads every remaining row.
     */
    private final int MAX_FETCH_ROWS = -1; // Indicamos con -1 que fetch size no se va a utilizar y se usa el valor por defecto
    private final String DEFAULT_ORDER_BY = " ORDER BY 1";
    private final String ORDER_BY_TOKEN = "ORDER BY";
    /**
     * Used only by existsTokenBefore to detect SQL keywords that appear after the last ORDER BY.
     */
    private final String[] SQL_TOKENS = {"SELECT ", " WHERE ", " FROM ", " AND ", " OR "}; // Espacios al principio y al final según corresponda
    private HibernateTemplate hibernateTemplate = null;
    /**
     * Rows of the last select still waiting to be returned by next(); null until execute runs and
     * again after close().
     */
    private Deque<Object[]> mapRowsQueue = null;
    /**
     * The row returned by the last successful next(); the getters read from it, and it is null
     * before the first next() or when the rows are used up.
     */
    private Object[] mapRow = null;
    /**
     * Uppercased column label to zero-based position in mapRow, rebuilt by every select.
     */
    private Map<String, Integer> columnNameToMapRowIndex;
    /**
     * The last statement and parameters given to execute or executeUpdate, kept so next() can
     * rerun the query.
     */
    private String sqlQuery = null;
    private Vector paramsQuery = null;
    /**
     * Incremented once per row returned by next(); execute passes nextRowIndex - 1 to the mapper
     * as its start offset.
     */
    private int nextRowIndex = 1; // Indexamos desde 1
    /**
     * Number of rows the last select loaded, taken from the queue size right after mapping.
     */
    private int lastFetchedRows = 0;

    /**
     * Resolves the HibernateTemplate from the application context held by
     * ApplicationContextProvider, so that context must already exist when an instance is created.
     */
    public SpringHibernateJdbcWrapper() {
        if (log.isDebugEnabled()) {
            log.debug(".SpringHibernateJdbcWrapper() BEGIN");
        }
        ApplicationContext appCtx = ApplicationContextProvider.getApplicationContext();
        hibernateTemplate = (HibernateTemplate) appCtx.getBean(HIBERNATE_TEMPLATE_BEAN);
        if (log.isDebugEnabled()) {
            log.debug(".SpringHibernateJdbcWrapper() END");
        }
    }

    /**
     * Delegates with a null autoCommit, so no warning about an ignored autoCommit value is logged.
     */
    public int executeUpdate(String sql, Vector params) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        try {
            return this.executeUpdate(sql, params, null);
        } catch (Exception e) {
            log.error(".executeUpdate() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
    }

    /**
     * The (Vector) cast selects the two-argument overload taking a parameter list rather than the
     * one taking a single String parameter, and null there binds no parameters.
     */
    public boolean execute(String sql) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        try {
            return this.execute(sql, (Vector) null);
        } catch (Exception e) {
            log.error(".execute() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
    }

    /**
     * Wraps the single value as parameter 1; it is bound by bindParamsToPreparedStatement
     * according to its runtime type, normally as a String.
     */
    public boolean execute(String sql, String param1) throws Exception {
        try {
            Vector params = new Vector();
            params.add(param1);
            return this.execute(sql, params);
        } catch (Exception e) {
            log.error(".execute() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
    }

    /**
     * Returns the JDBC update count, which is 0 when sql is null because the work then skips the
     * statement. autoCommit has no effect beyond a warning, because commit behaviour belongs to
     * the Hibernate session. Every failure is logged and rethrown as SleException.
     */
    public int executeUpdate(final String sql, final Vector params, Boolean autoCommit) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        try {
            this.sqlQuery = sql;
            this.paramsQuery = params;
            int result = 0;
            if (log.isDebugEnabled()) {
                log.debug(".executeUpdate() BEGIN");
            }
            long stopwatch = System.currentTimeMillis();
            if (log.isTraceEnabled()) {
                log.trace(new StringBuilder(".executeUpdate() \nSQL=").append(sql).append("\n PARAMS=").append(params).toString());
            }
            if (autoCommit != null) {
                log.warn(new StringBuilder(".executeUpdate() Ignored autoCommit value ").append(autoCommit).toString());
            }
            // The flush before doWork pushes pending Hibernate changes to the database so the raw
            // SQL sees them. The clear after it discards cached entities that the SQL may have
            // changed, so later Hibernate reads go back to the database.
            result = (Integer) hibernateTemplate.executeWithNativeSession(new HibernateCallback() {

                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    ExecuteSimpleUpdateJdbcWork work = new ExecuteSimpleUpdateJdbcWork(sql, params);
                    session.flush();
                    session.clear();
                    session.doWork(work);
                    session.flush();
                    session.clear();
                    return work.getResult();
                }
            });
            stopwatch = System.currentTimeMillis() - stopwatch;
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".executeUpdate() END returning ").append(result).append(" in ").append(stopwatch).append(" ms").toString());
            }
            return result;
        } catch (Exception e) {
            log.error(".executeUpdate() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
    }

    /**
     * Returns true whenever sql is non-null and the select ran, even if it produced no rows; the
     * row count is found only by calling next(). With a null sql it returns false, and the
     * previous queue and column map stay untouched.
     */
    public boolean execute(final String sqlOrig, final Vector params) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        try {
            if (log.isDebugEnabled()) {
                log.debug(".execute() BEGIN");
            }
            long stopwatch = System.currentTimeMillis();
            String sql = sqlOrig;
            this.sqlQuery = sql;
            this.paramsQuery = params;
            RowMapperResult rowMapperResult = null;
            // Converts the one-based row counter to the zero-based offset the mapper passes to
            // ResultSet.absolute; with count set to MAX_FETCH_ROWS the mapper ignores it.
            final int startIndex = this.nextRowIndex - 1;
            final int count = MAX_FETCH_ROWS;
            if (log.isTraceEnabled()) {
                log.trace(new StringBuilder(".execute() \nSQL=").append(sql).append("\n PARAMS=").append(params).toString());
            }
            if (sql != null) {
                // Same flush and clear sequence as executeUpdate, so the select sees pending
                // session changes and leaves the session empty afterwards.
                rowMapperResult = (RowMapperResult) hibernateTemplate.executeWithNativeSession(new HibernateCallback() {

                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        ExecuteSimpleSelectJdbcWork work = new ExecuteSimpleSelectJdbcWork(sql, params, startIndex, count);
                        session.flush();
                        session.clear();
                        session.doWork(work);
                        session.flush();
                        session.clear();
                        return work.getResultFromMapper();
                    }
                });

                // Replaces the cursor state in one step; any rows left from an earlier query are
                // dropped here.
                mapRowsQueue = rowMapperResult.getMapRowsQueue();
                columnNameToMapRowIndex = rowMapperResult.getColumnNameToMapRowIndex();

                lastFetchedRows = mapRowsQueue.size();
            }
            stopwatch = System.currentTimeMillis() - stopwatch;
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".execute() END returning ").append(rowMapperResult != null).append(" in ").append(stopwatch).append(" ms.").toString());
            }
            if (rowMapperResult != null) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            log.error(".execute() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
    }

    /**
     * Moves to the next buffered row and returns whether one exists. The getters only return data
     * after this has returned true.
     */
    public boolean next() throws es.seltedor.merlin.licitacion.exceptions.SleException {
        mapRow = null;
        try {
            if (mapRowsQueue != null && !mapRowsQueue.isEmpty()) {
                mapRow = this.mapRowsQueue.poll();
            }
            // A refetch is tied to lastFetchedRows equalling MAX_FETCH_ROWS. It reruns the stored
            // query and parameters, and execute then starts from nextRowIndex - 1.
            if (mapRow == null && lastFetchedRows == MAX_FETCH_ROWS) {
                if (execute(this.sqlQuery, this.paramsQuery) && mapRowsQueue != null && !mapRowsQueue.isEmpty()) {
                    mapRow = this.mapRowsQueue.poll();
                }
            }
            // The counter advances only when a row is actually returned, so after three successful
            // calls it is 4, which is the one-based position of the next row.
            if (mapRow != null) {
                nextRowIndex++;
            }
            return mapRow != null;
        } catch (Exception e) {
            log.error(".next() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
    }

    /**
     * Converts the column value with BasicTypesOperations and keeps SQL NULL, or a column that
     * cannot be found, as null. A null champ makes toUpperCase throw, which reaches the caller as
     * SleException.
     */
    public String getString(String champ) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        String result = null;
        try {
            Object value = getValueFromMapRow(champ);
            if (value != null) {
                result = BasicTypesOperations.objectToString(value);
            }
        } catch (Exception e) {
            log.error(".getString() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
        return result;
    }

    /**
     * A null or missing value yields 0, so the result alone cannot tell NULL apart from zero; the
     * same holds for getDouble and getLong.
     */
    public int getInt(String champ) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        Integer result = null;
        try {
            Object value = getValueFromMapRow(champ);
            if (value != null) {
                result = BasicTypesOperations.objectToInteger(value);
            }
        } catch (Exception e) {
            log.error(".getInteger() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
        return result != null ? result.intValue() : 0;
    }

    public double getDouble(String champ) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        Double result = null;
        try {
            Object value = getValueFromMapRow(champ);
            if (value != null) {
                result = BasicTypesOperations.objectToDouble(value);
            }
        } catch (Exception e) {
            log.error(".getDouble() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
        return result != null ? result.doubleValue() : 0;
    }

    public long getLong(String champ) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        Long result = null;
        try {
            Object value = getValueFromMapRow(champ);
            if (value != null) {
                result = BasicTypesOperations.objectToLong(value);
            }
        } catch (Exception e) {
            log.error(".getLong() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
        return result != null ? result.longValue() : 0;
    }

    /**
     * Returns null for a NULL or missing column; the conversion to java.util.Date is left to
     * BasicTypesOperations.objectToDate.
     */
    public Date getDate(String champ) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        java.util.Date result = null;
        try {
            Object value = getValueFromMapRow(champ);
            if (value != null) {
                result = BasicTypesOperations.objectToDate(value);
            }
        } catch (Exception e) {
            log.error(".getDate() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
        return result;
    }

    /**
     * Returns the value exactly as the driver's getObject produced it during mapping, with no
     * conversion.
     */
    public Object getObject(String champ) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        Object result = null;
        try {
            result = getValueFromMapRow(champ);
        } catch (Exception e) {
            log.error(".getObject() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
        return result;
    }

    /**
     * The stream is built from the value buffered in mapRow, after the statement and result set of
     * the query have already been closed.
     */
    public InputStream getBinaryStream(String champ) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        InputStream result = null;
        try {
            Object value = getValueFromMapRow(champ);
            if (value != null) {
                result = BasicTypesOperations.objectToInputStream(value);
            }
        } catch (Exception e) {
            log.error(".getBinaryStream() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
        return result;
    }

    public byte[] getBytes(String champ) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        byte[] result = null;
        try {
            Object value = getValueFromMapRow(champ);
            if (value != null) {
                result = BasicTypesOperations.objectToBytes(value);
            }
        } catch (Exception e) {
            log.error(".getBytes() - Error al ejecutar el método", e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException("Error al ejecutar el método", e, this);
        }
        return result;
    }

    /**
     * CLOBs get no special handling; the buffered value goes through the same objectToString
     * conversion as getString.
     */
    public String getClob(String champ) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        return this.getString(champ);
    }

    /**
     * Declared as returning java.util.Date and gives the same result as getDate.
     */
    public java.util.Date getTimestamp(String champ) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        return this.getDate(champ);
    }

    /**
     * Always reports the connection as alive, since connections are managed by Hibernate.
     */
    public boolean isAlive() {
        if (log.isDebugEnabled()) {
            log.debug(".isAlive() - Se ignora la llamada a isAlive y se devuelve true");
        }
        return true;
    }

    /**
     * Does nothing apart from debug logging.
     */
    public void beforeExecute() throws es.seltedor.merlin.licitacion.exceptions.SleException {
        if (log.isDebugEnabled()) {
            log.debug(".beforeExecute() - Se ignora la llamada a beforeExecute");
        }
    }

    /**
     * Only logs; auto-commit is never changed on any connection.
     */
    public void setAutoCommit(boolean autoCommit) throws java.sql.SQLException {
        if (log.isDebugEnabled()) {
            log.debug(".rollback() - Se ignora la llamada a setAutoCommit");
        }
    }

    /**
     * Performs no JDBC rollback; it logs at error level and always throws SQLException with a
     * fixed message, so every call fails.
     */
    public void rollback() throws java.sql.SQLException {
        String message = "Se genera una excepción para hacer el rollback";
        log.error(new StringBuilder(".rollback() - ").append(message).toString());
        throw new java.sql.SQLException(message);
    }

    /**
     * Only logs; nothing is committed here, so when changes are committed depends on the
     * transaction around the Hibernate session.
     */
    public void commit() throws java.sql.SQLException {
        if (log.isDebugEnabled()) {
            log.debug(".commit() - Se ignora la llamada a commit");
        }
    }

    /**
     * Clears the row buffer and current row so next() returns false until the next execute.
     * sqlQuery, paramsQuery, the column map and lastFetchedRows are kept.
     */
    public void close() {
        if (log.isDebugEnabled()) {
            log.debug(".close() - Limpiando objetos de la conexión...");
        }
        // Resets the counter to 0, not to its initial value of 1.
        this.nextRowIndex = 0;
        this.mapRow = null;
        this.mapRowsQueue = null;
    }

    /**
     * Runs close() when the object is garbage collected; only in-memory references are cleared,
     * since no JDBC resources are held between calls.
     */
    protected void finalize() throws Throwable {
        if (log.isDebugEnabled()) {
            log.debug(".finalize() - Llamada automática del GC al método finalize()...");
        }
        close();
        super.finalize();
    }

    /**
     * Binds each element of params at JDBC position i + 1, chosen by runtime type. A null params
     * binds nothing.
     */
    private static void bindParamsToPreparedStatement(PreparedStatement m_Prep, Vector params) throws SQLException {
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                Object param = params.elementAt(i);

                if (param instanceof Integer) {
                    JdbcOperations.bindIntegerToStatement((Integer) param, m_Prep, i + 1);
                } else if (param instanceof Long) {
                    JdbcOperations.bindLongToStatement((Long) param, m_Prep, i + 1);
                } else if (param instanceof Float) {
                    JdbcOperations.bindFloatToStatement((Float) param, m_Prep, i + 1);
                } else if (param instanceof Double) {
                    JdbcOperations.bindDoubleToStatement((Double) param, m_Prep, i + 1);
                } else if (param instanceof Calendar) {
                    JdbcOperations.bindCalendarToStatement((Calendar) param, m_Prep, i + 1);
                } else if (param instanceof java.sql.Date) {
                    JdbcOperations.bindDateToStatement((java.sql.Date) param, m_Prep, i + 1);
                } else if (param instanceof Time) {
                    JdbcOperations.bindTimeToStatement((Time) param, m_Prep, i + 1);
                } else if (param instanceof Timestamp) {
                    JdbcOperations.bindTimestampToStatement((Timestamp) param, m_Prep, i + 1);
                } else if (param instanceof Date) {
                    // A plain java.util.Date keeps its time of day: for example a Date of 1000 ms
                    // after the epoch becomes Timestamp(1000), not a date-only value.
                    m_Prep.setTimestamp(i + 1, new Timestamp(((Date) params.elementAt(i)).getTime()));
                } else if (param instanceof String) {
                    JdbcOperations.bindStringToStatement((String) param, -1, m_Prep, i + 1);
                } else if (param instanceof byte[]) {
                    JdbcOperations.bindBinaryStreamToStatement((byte[]) param, m_Prep, i + 1);
                } else {
                    // Any other type, including a null element, goes to setObject and is left to
                    // the driver.
                    m_Prep.setObject(i + 1, param);
                }
            }
        }
    }

    /**
     * Common supertype for the two work classes; it adds nothing to Hibernate's Work.
     */
    private abstract class BaseJdbcWork implements Work {
    }

    /**
     * Runs one data-changing statement on the session's connection and keeps its update count for
     * executeUpdate to read after doWork returns.
     */
    private class ExecuteSimpleUpdateJdbcWork extends BaseJdbcWork {

        private String sql = null;
        private Vector params = null;
        private int result = 0;

        private ExecuteSimpleUpdateJdbcWork(String sql, Vector params) {
            this.sql = sql;
            this.params = params;
        }

        /**
         * The connection belongs to the Hibernate session, so only the statement is closed here. A
         * SQLException is logged with JdbcOperations' description and rethrown unchanged.
         */
        public void execute(Connection connection) throws SQLException {
            if (sql != null) {
                PreparedStatement ps = null;
                try {
                    ps = connection.prepareStatement(sql);
                    bindParamsToPreparedStatement(ps, params);
                    result = ps.executeUpdate();
                } catch (SQLException e) {
                    log.warn(new StringBuilder("ExecuteSimpleUpdateJdbcWork.execute() ").append(JdbcOperations.toString(e)).toString(), e);
                    throw e;
                } finally {
                    JdbcOperations.closeStatementSilently(ps);
                }
            }
        }

        public int getResult() {
            return result;
        }
    }

    /**
     * Runs one query and stores the RowMapperResult as an Object for execute to cast.
     * resultFromMapper stays null if sql is null.
     */
    private class ExecuteSimpleSelectJdbcWork extends BaseJdbcWork {

        private String sql = null;
        private Vector params = null;
        private Object resultFromMapper = null;
        private int startIndex = 0;
        private int count = -1;

        private ExecuteSimpleSelectJdbcWork(String sql, Vector params, int startIndex, int count) {
            this.sql = sql;
            this.params = params;
            this.startIndex = startIndex;
            this.count = count;
        }

        public void execute(Connection connection) throws SQLException {
            if (sql != null) {
                PreparedStatement ps = null;
                ResultSet rs = null;
                try {
                    // A scrollable result set is needed so that the mapper can call absolute()
                    // when a positive count is given.
                    ps = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    bindParamsToPreparedStatement(ps, params);
                    rs = ps.executeQuery();
                    LegacyRowMapper rowMapperAux = new RowMapper();
                    // All rows are copied into memory here, before the finally block closes the
                    // result set and statement; values must therefore not depend on the result set
                    // staying open.
                    resultFromMapper = rowMapperAux.mapRows(rs, ps, startIndex, count);

                } catch (SQLException e) {
                    log.warn(new StringBuilder("ExecuteSimpleSelectJdbcWork.execute() ").append(JdbcOperations.toString(e)).toString(), e);
                    throw e;
                } finally {
                    // The result set is closed before its statement, and both are closed on
                    // success and failure alike.
                    JdbcOperations.closeResultSetSilently(rs);
                    JdbcOperations.closeStatementSilently(ps);
                }
            }
        }

        public Object getResultFromMapper() {
            return resultFromMapper;
        }
    }

    /**
     * Copies the rows of a result set into Object[] arrays. It reads a window of rows when count
     * is positive and every row otherwise. The ps parameter is not used.
     */
    private class RowMapper implements LegacyRowMapper {

        public RowMapperResult mapRows(ResultSet rs, PreparedStatement ps, int startIndex, int count) throws SQLException {
            if (log.isDebugEnabled()) {
                log.debug(".mapRows(LegacyResultSetWrapper) - BEGIN");
            }
            long stopwatch = System.currentTimeMillis();
            Deque<Object[]> mapRowsQueue = new LinkedList();
            Map<String, Integer> columnNameToMapRowIndex = new HashMap();
            try {
                if (rs == null) {
                    log.error(".mapRows() - El ResultSet es nulo");
                    throw new SQLException("El ResultSet es nulo");
                }
                // With count 5 and startIndex 10, the fetch size becomes 5 and absolute(10)
                // positions on row 10, so the loop reads rows 11 to 15. A startIndex of 0 or less
                // leaves the cursor before the first row.
                if (count > 0) {
                    rs.setFetchSize(count);
                    if (startIndex > 0) {
                        rs.absolute(startIndex);
                    }
                }
                // A negative count means no limit, and the loop stops only when rs.next() returns
                // false. An empty result gives an empty queue and an empty column map.
                for (int i = 0; ((count < 0 || i < count) && rs.next()); i++) {
                    ResultSetMetaData rsMetaData = rs.getMetaData();
                    int columnCount = rsMetaData.getColumnCount();
                    Object[] mapRow = new Object[columnCount];
                    for (int j = 0; j < columnCount; j++) {
                        // The column map is filled only on the first row, since every row shares
                        // the same columns. With duplicate column names, the later column's index
                        // replaces the earlier one.
                        if (i == 0) {
                            String columnName = rsMetaData.getColumnName(j + 1);
                            columnNameToMapRowIndex.put(columnName.toUpperCase(), new Integer(j));
                        }
                        mapRow[j] = rs.getObject(j + 1);
                    }
                    mapRowsQueue.add(mapRow);
                }

            } catch (Exception e) {
                log.error(".mapRows() - Error al ejecutar al método");
                throw new java.sql.SQLException("Error al ejecutar al método", e);
            }
            stopwatch = System.currentTimeMillis() - stopwatch;
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".mapRows(LegacyResultSetWrapper) - END in ").append(stopwatch).append(" ms.").toString());
            }
            return new RowMapperResult(mapRowsQueue, columnNameToMapRowIndex);
        }
    }

    /**
     * Holder for the queue and column map one select produced, handed back through the Hibernate
     * callback.
     */
    private class RowMapperResult {

        private Deque<Object[]> mapRowsQueue = null;
        private Map<String, Integer> columnNameToMapRowIndex = null;

        public RowMapperResult(Deque<Object[]> mapRowsQueue, Map<String, Integer> columnNameToMapRowIndex) {
            this.mapRowsQueue = mapRowsQueue;
            this.columnNameToMapRowIndex = columnNameToMapRowIndex;
        }

        public Deque<Object[]> getMapRowsQueue() {
            return mapRowsQueue;
        }

        public Map<String, Integer> getColumnNameToMapRowIndex() {
            return columnNameToMapRowIndex;
        }
    }

    /**
     * Looks up the column case-insensitively in the current row. For example, "nombre" finds the
     * key "NOMBRE". A missing row, unknown column or out-of-range index logs a warning and returns
     * null instead of throwing.
     */
    private Object getValueFromMapRow(String key) {
        Object value = null;
        if (mapRow == null) {
            log.warn(".getValue() - Se ha intentado acceder por error un mapRow nulo ");
        } else {
            Integer index = columnNameToMapRowIndex.get(key.toUpperCase());
            if (index != null && index.intValue() >= 0 && index.intValue() < mapRow.length) {
                value = mapRow[index.intValue()];
            } else {
                log.warn(new StringBuffer(".getValue() - Se ha intentado acceder por error a la posición ").append(index).append(" del array mapRow cuyo tamaño es ").append(mapRow.length));
            }
        }
        return value;
    }

    /**
     * Appends " ORDER BY 1" when the uppercased SQL has no ORDER BY. It also appends it when
     * SELECT, WHERE, FROM, AND or OR occurs after the last ORDER BY. For example, in "SELECT a
     * FROM (SELECT b FROM t ORDER BY b) x WHERE c=1" the text " WHERE " follows the last ORDER BY,
     * so the clause is appended.
     */
    private String processOrderBy(String sql) {
        String sqlUpper = sql.toUpperCase();
        int lastIndexOrderBy = sqlUpper.lastIndexOf(ORDER_BY_TOKEN);
        if (lastIndexOrderBy == -1 || existsTokenBefore(sqlUpper, lastIndexOrderBy)) {
            if (log.isDebugEnabled()) {
                log.debug(".processOrderBy() - Se añade sentencia order by a SQL");
            }
            sql += DEFAULT_ORDER_BY;
        }
        return sql;
    }

    /**
     * Returns true when the last occurrence of any token lies after index. The match is literal
     * and uses the surrounding spaces, so "WHERE" at the very end of the string does not count.
     */
    private boolean existsTokenBefore(String sqlUpper, int index) {
        boolean result = false;
        for (int i = 0; i < SQL_TOKENS.length; i++) {
            if (sqlUpper.lastIndexOf(SQL_TOKENS[i]) > index) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Maps an open result set to a RowMapperResult, starting at offset startIndex and reading
     * count rows; its only implementation is RowMapper.
     */
    private interface LegacyRowMapper {
        public RowMapperResult mapRows(ResultSet rs, PreparedStatement ps, int startIndex, int count) throws SQLException;
    }
}
