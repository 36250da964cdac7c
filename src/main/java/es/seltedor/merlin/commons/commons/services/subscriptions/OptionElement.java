/*
 * Serializable value and label pair for one drop-down option. Both fields start null and change
 * only through the setters, which do no checking.
 */
package es.seltedor.merlin.commons.commons.services.subscriptions;

import java.io.Serializable;

/**
 * Opción de un desplegable: valor y etiqueta mostrada.
 */
public class OptionElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
