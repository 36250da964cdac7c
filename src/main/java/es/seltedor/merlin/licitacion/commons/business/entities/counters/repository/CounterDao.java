/*
 * Declares persistence operations for Counter records: create, lookup by id, update, and producing
 * a counter's next value.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.counters.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.counters.Counter;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.CounterOverflowException;

public interface CounterDao {

    public Counter create(Counter newVO);

    public Counter findByPrimaryKey(String counterId);

    public void update(Counter voChanged);

    /**
     * Only nextValue declares CounterOverflowException.
     */
    public Counter nextValue(String counterId) throws CounterOverflowException;
}
