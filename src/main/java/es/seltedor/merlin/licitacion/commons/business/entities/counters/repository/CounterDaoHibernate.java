/*
 * Persists Counter entities through a Spring HibernateTemplate, which must be injected via
 * setTemplate before any method is called. create, findByPrimaryKey and update hand the entity
 * straight to the template, with debug logging around each call. nextValue reads the row under a
 * pessimistic write lock, adds one step, then either wraps to the minimum value or throws once the
 * maximum is passed, and writes the new value back.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.counters.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.counters.Counter;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.CounterOverflowException;

import org.apache.log4j.Logger;
import org.hibernate.LockMode;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CounterDaoHibernate implements CounterDao {

    private static final Logger _log = Logger.getLogger(CounterDaoHibernate.class);

    //
    // Atributos
    private HibernateTemplate template;

    //
    // Metodos publicos de acceso a datos
    public Counter create(Counter newVO) {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder()
                    .append(".create(").append(newVO).append(") BEGIN").toString());
        }

        template.save(newVO);
        if (_log.isDebugEnabled()) {
            _log.debug(".create() END");
        }
        return newVO;
    }

    public Counter findByPrimaryKey(String counterId) {
        Counter result;
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder()
                    .append(".findByPrimaryKey(").append(counterId).append(") BEGIN").toString());
        }
        // Hibernate's get returns null when no row has this id, so callers receive null rather
        // than an exception.
        result = (Counter) template.get(Counter.class, counterId);
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder()
                    .append(".findByPrimaryKey() END returning ").append(result).toString());
        }
        return result;
    }

    public void update(Counter voChanged) {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder()
                    .append(".update(").append(voChanged).append(") BEGIN").toString());
        }
        template.update(voChanged);
        if (_log.isDebugEnabled()) {
            _log.debug(".update() END");
        }
    }

    public Counter nextValue(String counterId) throws CounterOverflowException {
        Counter counter;
        long step;
        long actualValue;
        long maxValue;
        long newValue;

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder().append(".nextValue(")
                    .append(counterId).append(") BEGIN").toString());
        }

        // PESSIMISTIC_WRITE locks the row for writing, so concurrent callers in other transactions
        // wait until this one ends instead of reading the same value and computing the same
        // newValue.
        counter = (Counter) template.get(Counter.class, counterId, LockMode.PESSIMISTIC_WRITE);
        if (counter == null) {
            // An unknown id yields null and nothing is written.
            return null;
        }

        step = counter.getStep();
        actualValue = counter.getValue();
        maxValue = counter.getMaxValue();

        // Example: value 10, step 5, max 20 gives 15. Value 18 gives 23, which is over 20, so a
        // cyclic counter restarts at minValue (not minValue plus the excess) and a non-cyclic one
        // throws, leaving the row unchanged.
        newValue = actualValue + 1 * step;
        if (newValue > maxValue) {
            if (!counter.getCyclic()) {
                throw new CounterOverflowException(counter.getCounterId(), counter.getMaxValue());
            } else {
                newValue = counter.getMinValue();
                counter.setValue(Long.valueOf(newValue));
            }
        } else {
            counter.setValue(Long.valueOf(newValue));
        }

        // The returned object is the same locked instance, now holding the new value.
        template.update(counter);

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder().append(".nextValue() END returning ")
                    .append(counter).toString());
        }
        return counter;
    }

    //
    // Getters y setters
    public HibernateTemplate getTemplate() {
        return template;
    }

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }
}
