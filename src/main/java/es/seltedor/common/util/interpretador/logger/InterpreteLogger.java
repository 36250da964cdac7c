package es.seltedor.common.util.interpretador.logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface InterpreteLogger {
	/**
	 * An interface constant, so one formatter is shared by every implementation. It gives 24-hour
	 * time to the second.
	 */
	public static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Lets callers skip building costly messages. There is no such check for warn, error or fatal.
	 */
	boolean isDebugEnabled();

	boolean isInfoEnabled();

	boolean isTraceEnabled();

	/**
	 * Para logs de trazado.
	 */
	void trace(Object mensaje);

	/**
	 * para logs de debug
	 */
	void debug(Object mensaje);

	/**
	 * para logs de info
	 */
	void info(Object mensaje);

	/**
	 * para logs de warn (warnings, avisos)
	 */
	void warn(Object mensaje);

	/**
	 * para errores
	 */
	void error(Object mensaje);

	/**
	 * para errores fatales
	 */
	void fatal(Object mensaje);

	/**
	 * Overloads that pass the exception separately from the message.
	 */
	void trace(Object mensaje, Throwable excepcion);

	void fatal(Object mensaje, Throwable excepcion);

	void debug(Object mensaje, Throwable excepcion);

	void info(Object mensaje, Throwable excepcion);

	void warn(Object mensaje, Throwable excepcion);

	void error(Object mensaje, Throwable excepcion);

}
