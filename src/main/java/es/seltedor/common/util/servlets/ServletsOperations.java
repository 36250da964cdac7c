package es.seltedor.common.util.servlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utilidades de servlets: canal seguro y cabeceras de respuesta que aplica SecurityChecksFilter.
 */
public final class ServletsOperations {

    private ServletsOperations() {
        super();
    }

    /**
     * @return true si la peticion ha llegado por un canal seguro (HTTPS)
     */
    public static boolean isSecureChannel(HttpServletRequest request) {
        return request != null && request.isSecure();
    }

    /**
     * Cabecera anti-clickjacking X-Frame-Options.
     *
     * @param global true: la pagina no se puede mostrar en ningun marco (DENY); false: solo en marcos del
     *               mismo origen (SAMEORIGIN)
     */
    public static void setResponseHeadersClickjacking(HttpServletResponse response, boolean global) {
        response.setHeader("X-Frame-Options", global ? "DENY" : "SAMEORIGIN");
    }

    /**
     * Cabeceras para que ni el navegador ni los proxies guarden la respuesta.
     */
    public static void setResponseHeadersNoCaching(HttpServletResponse response) {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
    }
}
