package es.seltedor.merlin.licitacion.commons.business.entities.feeds;

import java.io.Serializable;

/**
 * Autor (nombre y correo) de un Feed o de una entrada. Se guarda como componente de ambos.
 */
public class FeedParty implements Serializable {

    private String name;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String toString() {
        return new StringBuilder("FeedParty{name='").append(name).append("', email='").append(email).append("'}").toString();
    }
}
