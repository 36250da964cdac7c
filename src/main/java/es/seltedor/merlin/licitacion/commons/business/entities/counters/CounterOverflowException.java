/*
 * Signals that a counter went out of range, carrying the counter id and its last valid value.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.counters;

public class CounterOverflowException extends Exception {
    
    private String counterId;
    private Long lastValue;
    
    public CounterOverflowException(String counterId, Long lastValue) {
        // The message is built once here, so later setter calls change the fields but not
        // getMessage(); a null id or value shows as null in the text.
        super("Contador '" + counterId + "' fuera de rango. El último valor válido fue " + lastValue);
        this.counterId = counterId;
        this.lastValue = lastValue;
    }

    public String getCounterId() {
        return counterId;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public Long getLastValue() {
        return lastValue;
    }

    public void setLastValue(Long lastValue) {
        this.lastValue = lastValue;
    }
    
    
}
