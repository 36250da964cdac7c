package es.seltedor.merlin.commons.commons.services.correo;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Autenticador de la sesión SMTP con el usuario y la contraseña del servidor de correo.
 */
public class AutenticadorCorreo extends Authenticator {

    private String user;
    private String password;

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }
}
