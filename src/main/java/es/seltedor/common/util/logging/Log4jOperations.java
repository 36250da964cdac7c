package es.seltedor.common.util.logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * <p>Utility class for LOG4J Logs Operations.</p>
 */
public class Log4jOperations {

    private static final Logger _log = Logger.getLogger(Log4jOperations.class);

    /**
     * Case-sensitive name that callers pass to address the root logger, and the label an
     * empty-named logger gets when sorted.
     */
    private static final String ROOT = "Root";


    /**
     * <p>Comparison class for sort LOG4J Loggers by name.</p>
     */
    private static class LoggedComparator implements Comparator {
        @SuppressWarnings(value="EQ_UNUSUAL")
        public boolean equals(Object object){ return (object instanceof LoggedComparator); }
        public int hashCode() { return super.hashCode(); }
        /**
         * Sorts by name with String.compareTo, so uppercase sorts before lowercase: "Root" (R =
         * 82) comes before "es.seltedor" (e = 101) but after "Axis".
         */
        public int compare(Object o1, Object o2) {
            Logger log1 = (Logger)o1;
            Logger log2 = (Logger)o2;

            // Renombramos el Logger Null y el del ROOT para ordenarlo mejor
            String nameLog1 = null;
            String nameLog2 = null;
            if(log1 != null) {
                nameLog1 = ((log1.getName()).equals(""))?ROOT:log1.getName();
            }

            if(log2 != null) {
                nameLog2 = ((log2.getName()).equals(""))?ROOT:log2.getName();
            }

            // A logger whose name is empty is compared as "Root", so it takes the same place a
            // logger actually named "Root" would.
            return nameLog1.compareTo(nameLog2);
        }
    }   // private static class LoggedComparator implements Comparator


    /**
     * <p>Retrieve the current LOG4J Loggers ordered by name WITHOUT Leveles.</p>
     * @return Current LOG4J Loggers.
     * @see LoggedComparator
     * @see #setLoggerLevel(String, String)
     */
    public static List getSortedLoggers(){

        // Elements are added to a raw list, and the comparator casts every one to Logger.
        Enumeration enumer = LogManager.getCurrentLoggers();

        // Comparador para ordenar por nombre (Root Logger Primero)
        Comparator comp = new LoggedComparator();

        // Los meto en una lista para luego ordenarlos
        List list = new ArrayList();
        while(enumer.hasMoreElements()) {
            list.add(enumer.nextElement());
        }

        // Lo Ordeno y lo devuelvo
        Collections.sort(list, comp);

        return list;
    }   //public static List getSortedLoggers()


    /**
     * <p>Retrieve current level for a LOG4J Logger.</p>
     * @param loggerName Logger name. "Root" to default Root Logger.
     * @return Level Name ("TRACE", "DEBUG", "INFO", etc.).
     * @see Logger#getRootLogger()
     * @see Level#toString()
     * @see Level#toLevel(String level)
     * @see Logger#setLevel(Level level)
     */
    public static synchronized String getCurrentLoggerLevel(String loggerName)
    {
        String level = null;

        try {

            Logger logger = null;
            // A null name throws here, inside the try, so the call logs an error and returns null
            // instead of propagating.
            if(loggerName.equals(ROOT))
                logger = Logger.getRootLogger();
            else
                logger = Logger.getLogger(loggerName);

            // Logger.getEffectiveLevel() gives the level set on that logger itself or, if none is
            // set, the level inherited from its nearest ancestor.
            if(logger != null) level = logger.getEffectiveLevel().toString();
        }
        catch(Exception e) {

            _log.error("Log4jOperations.getCurrentLoggerLevel() ERROR Getting LOG4J Logger ('" + loggerName + "') Level. Details : " + e.getMessage(), e);
            level = null;
        }

        return level;
    }   // public static synchronized String getCurrentLoggerLevel(String loggerName)


    /**
     * <p>Change level for a LOG4J Logger.</p>
     * @param loggerName Logger name. "Root" to default Root Logger.
     * @param level Level Name ("TRACE", "DEBUG", "INFO", etc.).
     * @return True if operation success.
     * @see Logger#getRootLogger()
     * @see Level#toString()
     * @see Level#toLevel(String level)
     * @see Logger#setLevel(Level level)
     */
    public static synchronized boolean setLoggerLevel(String loggerName, String level)
    {
        // Stays true unless something in the try throws.
        boolean result = true;

        try {

            Logger logger = null;
            // Logger.getLogger registers a logger under any new name, so changing the level of an
            // unknown name creates that logger.
            if(loggerName.equals(ROOT))
                logger = Logger.getRootLogger();
            else
                logger = Logger.getLogger(loggerName);

            // Level.toLevel maps an unrecognised or null level name to DEBUG instead of rejecting
            // it, so such a call still returns true.
            if(logger != null)
                logger.setLevel(Level.toLevel(level));
        }
        catch(Exception e) {

            _log.error("Log4jOperations.setLoggerLevel() ERROR Setting LOG4J Logger ('" + loggerName + "') Level to '" + level + "'. Details : " + e.getMessage(), e);
            result = false;
        }

        return result;
    }   // public static synchronized boolean setLoggerLevel(String loggerName, String level)

}
