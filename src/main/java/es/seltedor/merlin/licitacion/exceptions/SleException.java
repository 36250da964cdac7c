/*
 * Module exception that builds its message from a text, an optional numeric code and an optional
 * cause. toString, getMessage and getLocalizedMessage all delegate to getMensaje, so each returns
 * the formatted default message rather than the detailed one. The constructor taking a cause and a
 * sender also attaches trace info and logs a warning.
 */
package es.seltedor.merlin.licitacion.exceptions;

import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.exceptions.ExtendedException;
import es.seltedor.common.util.exceptions.MessagesEnum;
import es.seltedor.common.util.exceptions.TraceInfo;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;

import org.apache.log4j.Logger;

/**
 * 
 * Clase que gestiona las excepciones del módulo
 * 
 */
public class SleException extends ExtendedException {

	 private final static Logger _log = Logger.getLogger(SleException.class);
  
    /**
     * These codes are meant for the constructor taking a text and a code, which stores the code as
     * a string.
     */
    public static int NO_HAY_CERTIFICADOS = 1001;
    public static int ERROR_ACCESO_PKI = 1002;
    public static int HASH_NO_COINCIDE=1003;
    public static int FIRMA_NO_COINCIDE=1004;
    public static int FRAGMENTO_DESCONOCIDO=1005;
    public static int ERROR_DESCIFRADO=1006;
    public static int ERROR_CERTIFICADO_INVALIDO=1007;
  
    public static int PERMISO_DENEGADO=1403;
  
    public SleException() {
        super();
    }

    public SleException(String ex) {
        super();
        this.setDefaultMessage(ex);
        this.setDetailedMessage(ex);
    }

    /**
     * Example: ("Sin acceso", 1403) gives default message "Sin acceso", detailed message "[1403]
     * Sin acceso" and code "1403".
     */
    public SleException(String ex, int code) {
        super();
        this.setDefaultMessage(ex);
        this.setDetailedMessage(new StringBuilder("[")
					    .append(code)
					    .append("] ")
					    .append(ex).toString());
        this.setCode(String.valueOf(code));
    }

    /**
     * The default message is the text followed by "[Caused by: ", the cause's message and "]";
     * String.valueOf turns a null text into "null", and a null cause leaves the brackets empty.
     */
    public SleException(String message, Exception cause, Object sender) {
        super(cause);
        this.setDefaultMessage(new StringBuilder(String.valueOf(message))
                               .append("[Caused by: ")
                               .append((cause != null ? cause.getMessage() : ""))
                               .append("]")
                               .toString());
        if (sender != null) {
            TraceInfo traceInfo = null;
            // A sender that is already a TraceInfo is used as is; otherwise one is built from it,
            // and any failure there is swallowed so the trace info stays null and only the
            // original cause propagates.
            if (sender instanceof TraceInfo) {
                traceInfo = (TraceInfo) sender;
            } else {
                try{
                    traceInfo = ApplicationContextProvider.newTraceInfoFor(sender, false);
                } catch (Throwable e) {
                    //se propaga solo excepcion original
                }
            }
            this.setTraceInfo(traceInfo);
        } else {
            // With no sender, no trace info is attached.
            this.setDefaultMessage(new StringBuilder(String.valueOf(message))
                                   .append("[Caused by: ")
                                   .append((cause != null ? cause.getMessage() : ""))
                                   .append("]")
                                   .toString());
        }
        // Logging runs last so the logged details include the message and trace info set above.
        _log.warn(new StringBuilder("new SleException(). Details= \n")
                  .append(DebugOperations.getDetailedMessage(this))
                  .toString());

    }

    public SleException(String mensaje, String error) {
    
        // Example: ("Error", "timeout") becomes "Error[timeout]", handed to the single-text
        // constructor.
        this(new StringBuilder(String.valueOf(mensaje))
             .append("[")
             .append(error)
             .append("]")
             .toString());
    }

    public SleException(String mensaje, String error, int code) {
    
        // Same joining as above, then passed on with the code, e.g. "Error[timeout]" with 1002
        // gives detailed message "[1002] Error[timeout]".
        this(new StringBuilder(String.valueOf(mensaje))
             .append("[")
             .append(error)
             .append("]")
             .toString(),
             code);
    }


    public SleException(MessagesEnum msg, Object[] msgParams, Throwable throwable, TraceInfo traceInfo) {
        super(msg, msgParams, throwable, traceInfo);
    }

      
    public String getMensaje() {
        return this.getDefaultMessageFormatted();
    }

    public Throwable getCause() {
        return super.getCause();
    }

    public String toString() {
        return this.getMensaje();
    }

    public String getMessage() {
        return this.getMensaje();
    }

    public String getLocalizedMessage() {
        return this.getMensaje();
    }

}
