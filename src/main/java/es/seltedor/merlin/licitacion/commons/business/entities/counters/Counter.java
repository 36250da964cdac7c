/*
 * Holds the settings and state of one named counter: id, description, start, bounds, step, the
 * cyclic flag, the last value returned and a version number. It is a plain bean with no logic.
 * Setters store values without checks, so nothing here keeps value inside minValue..maxValue or
 * rejects a null step.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.counters;

public class Counter {

    /**
     * Identifies the counter; it is the only field the one-argument constructor fills.
     */
    private String counterId;
    private String description;
    //Valor inicial
    private Long start;
    //Número mínimo (Min_value)
    private Long minValue;
    //Número máximo (Max_value)
    private Long maxValue;
    //Incremento
    private Long step;
    //True si el número se reinicia al alcanzar el máximo
    private Boolean cyclic;
    //Último valor devuelto por el contador
    private Long value;
    /**
     * Carried and printed like the other fields; no method in this class reads or changes it.
     */
    private Long versionNumber;

    /**
     * Leaves every field null, including value and versionNumber.
     */
    public Counter() {
        super();
    }

    /**
     * Sets only counterId; start, bounds, step, cyclic and value stay null until their setters are
     * called.
     */
    public Counter(String counterId) {
        super();
        this.counterId = counterId;
    }

    public String getCounterId() {
        return counterId;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getMinValue() {
        return minValue;
    }

    public void setMinValue(Long minValue) {
        this.minValue = minValue;
    }

    public Long getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Long maxValue) {
        this.maxValue = maxValue;
    }

    public Long getStep() {
        return step;
    }

    public void setStep(Long step) {
        this.step = step;
    }

    public Boolean getCyclic() {
        return cyclic;
    }

    public void setCyclic(Boolean cyclic) {
        this.cyclic = cyclic;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Counter [counterId=");
        builder.append(counterId);
        builder.append(", value=");
        builder.append(value);
        builder.append(", description=");
        builder.append(description);
        builder.append(", cyclic=");
        builder.append(cyclic);
        builder.append(", maxValue=");
        builder.append(maxValue);
        builder.append(", minValue=");
        builder.append(minValue);
        builder.append(", start=");
        builder.append(start);
        builder.append(", step=");
        builder.append(step);
        builder.append(", versionNumber=");
        builder.append(versionNumber);
        builder.append("]");
        return builder.toString();
    }

    
}
