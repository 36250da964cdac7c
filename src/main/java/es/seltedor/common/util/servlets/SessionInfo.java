package es.seltedor.common.util.servlets;

import javax.servlet.http.HttpSession;

/**
 * Sesion viva que sigue SessionInfoListener. El NIF del firmante y el CIF de la empresa se leen de la
 * sesion en cada consulta (atributos "dniTarjeta" y "cifEmpresa"), porque se fijan en el login, despues
 * de crearse la sesion.
 */
public class SessionInfo {

    private final String id;
    private HttpSession session;

    public SessionInfo(HttpSession session) {
        this.session = session;
        this.id = (session != null) ? session.getId() : null;
    }

    public String getId() {
        return id;
    }

    public String getNifFirma() {
        return getAttribute("dniTarjeta");
    }

    public String getCifEmpresa() {
        return getAttribute("cifEmpresa");
    }

    /**
     * Invalida la sesion; no hace nada si ya lo estaba.
     */
    public void invalidate() {
        try {
            if (session != null) {
                session.invalidate();
            }
        } catch (IllegalStateException e) {
            // ya invalidada
        }
    }

    /**
     * Suelta la referencia a la sesion.
     */
    public void clear() {
        session = null;
    }

    private String getAttribute(String name) {
        try {
            Object value = (session != null) ? session.getAttribute(name) : null;
            return (value != null) ? value.toString() : null;
        } catch (IllegalStateException e) {
            // sesion ya invalidada
            return null;
        }
    }

}
