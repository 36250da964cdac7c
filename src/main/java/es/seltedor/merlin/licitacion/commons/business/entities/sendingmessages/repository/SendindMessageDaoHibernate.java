/*
 * Runs filtered, sorted and paged searches over SendingMessage records through a Hibernate-backed
 * DAO. findByCriteria hands the search object, the sort settings and two empty buffers to
 * generateHqlQueryFromSendingMessageSearch. That method fills in the HQL text and a positional
 * parameter list. findByCriteria then passes both, with the paging window, to the inherited
 * searchByQL. Any exception on this path is logged and rethrown as SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.sendingmessages.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.sendingmessages.SendingMessage;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * DAO de mensajes de envío.
 *
 */
public class SendindMessageDaoHibernate extends SimpleSpringHibernateDao<SendingMessage, Long> implements SendingMessageDao {

    /**
     * log
     */
    private static Logger _log = Logger.getLogger(SendindMessageDaoHibernate.class);

    /**
     * Constructor
     */
    public SendindMessageDaoHibernate() {
        // Gives the generic base the entity class and the key type, so its query and lookup
        // helpers work on SendingMessage rows keyed by Long.
        super(SendingMessage.class, Long.class);
    }

    /**
     * No hay campos pesados que inicializar.
     */
    @Override
    public void initializeHeavyFields(SendingMessage object) {}

    /**
     * @see SendingMessageDao#findByCriteria(SendingMessageSearch, String, OrderDirectionEnum, int, int)
     */
    @Override
    public List<SendingMessage> findByCriteria(SendingMessageSearch sms, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
        // The debug check avoids building the long trace string when debug logging is off.
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findByCriteria(").append(sms).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") BEGIN").toString());
        }

        List<SendingMessage> result = new ArrayList<SendingMessage>();

        try {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            // findByCriteria always passes false for count, so the generated query selects
            // entities and always carries an order by clause.
            generateHqlQueryFromSendingMessageSearch(false, sms, sortBy, sortDirection, hql, params);

            // The parameter list is turned into an array in the same order the "?" markers were
            // appended, which keeps positional binding aligned.
            result = searchByQL(hql.toString(), params.toArray(), startIndex, count);
        } catch (Exception e) {
            // Exceptions of every type are caught here, including a SleException already thrown by
            // the HQL builder, so callers always receive a newly wrapped SleException.
            _log.error(new StringBuilder(".findBy() : Excepción no esperada buscando los combos - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada buscando los combos", e, this);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(".findByCriteria() END");
        }

        return result;

    }

    /**
     * Genera una query hql a partir de un objeto SendingMessageSearch.
     *
     * @param count
     *            indica si devolverá un count(*) de los registros o no.
     * @param cs
     *            objeto de búsqueda a convertir en hql.
     * @param sortBy
     *            propiedad por la que ordenar los resultados.
     * @param sortDirection
     *            dirección ASCENDING/DESCENDING.
     * @param hql
     *            Generated hql query from the hibernate search (resultado de la función, pasado
     *            por referencia)
     * @param params
     *            ArrayList de parámetros a añadir al hql, ordenados según la "?" que les
     *            corresponda (resultado de la función, pasado por referencia).
     * @throws SleException
     *             .
     */
    private void generateHqlQueryFromSendingMessageSearch(final boolean count, final SendingMessageSearch cs, final String sortBy, final OrderDirectionEnum sortDirection, final StringBuffer hql, final List<Object> params) throws SleException {

        try {
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".generateHqlQueryFromSendingMessageSearch(").append(count).append(", ").append(cs).append(", ").append(sortBy).append(", ").append(
                    sortDirection).append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());
            }

            //STEP 1: Set the SELECT clause:
            StringBuffer selectClause = new StringBuffer();
            // The four clauses are built separately and joined only at the end, which lets
            // conditions be added in any order without disturbing the select, from or order text.
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            if (count) {
                selectClause.append("select count(*) ");
            } else {
                selectClause.append("select c ");
            }

            // STEP 2: FROM CLASULE
            fromClause.append("from SendingMessage c ");

            // STEP 3: WHERE CLAUSE
            // OID
            if (cs.getOid() != null && cs.getOid() > 0) {
                // The prefix is chosen from the restrictions appended so far, so the first
                // condition and later ones can start differently. Each "?" is added together with
                // its parameter so that text and values stay paired.
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" c.oid = ? ");
                params.add(cs.getOid());
            }

            //OID Tipo
            if (!BasicValidations.isEmpty(cs.getOidTipo())) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" c.oidTipo = ? ");
                params.add(cs.getOidTipo());
            }

            //OID Valor
            if (!BasicValidations.isEmpty(cs.getOidValor())) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" c.oidValor = ? ");
                params.add(cs.getOidValor());
            }

            // Estado
            if (cs.getEstado() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" c.estado = ? ");
                params.add(cs.getEstado());
            }

            // Usuario actualización
            if (!BasicValidations.isEmpty(cs.getUsuarioActualizacion())) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" c.usuarioActualizacion = ? ");
                params.add(cs.getUsuarioActualizacion());
            }

            // Fecha de creación (inicial y final)
            if (cs.getFechaCreacionIni() != null) {
                // Both bounds are strict. With Ini set to the start of a day and Fin set to the
                // start of the next day, a record created exactly at either instant is excluded.
                if (cs.getFechaCreacionFin() != null) {
                    restrictClause.append(getPreffixWhereAnd(restrictClause));
                    restrictClause.append(" c.fechaCreacion > ? ");
                    params.add(cs.getFechaCreacionIni());

                    restrictClause.append(getPreffixWhereAnd(restrictClause));
                    restrictClause.append(" c.fechaCreacion < ? ");
                    params.add(cs.getFechaCreacionFin());
                } else {
                    restrictClause.append(getPreffixWhereAnd(restrictClause));
                    restrictClause.append(" c.fechaCreacion > ? ");
                    params.add(cs.getFechaCreacionIni());
                }
            }

            // STEP 4: ORDER CLAUSE
            if (!count) {
                // Sólo se admiten nombres de propiedad para no inyectar texto en la HQL
                if (sortBy != null && sortBy.matches("\\w+(\\.\\w+)*")) {
                    orderByClause.append("order by c.").append(sortBy).append(" ");

                    // A null direction, or any enum value other than the two handled cases,
                    // appends no asc or desc keyword after the property.
                    if (sortDirection != null) {
                        switch (sortDirection) {
                            case ASCENDANT:
                                orderByClause.append("asc ");
                                break;
                            case DESCENDANT:
                                orderByClause.append("desc ");
                                break;
                            default:
                                // No se ordena.
                                break;
                        }
                    }
                } else {
                    // Default order:
                    orderByClause.append("order by c.oid asc ");
                }

            }

            // Every fragment ends or starts with a space, so plain concatenation keeps the tokens
            // apart. For oid=5 and estado=2, the result is select c, from SendingMessage c, the
            // two conditions, then order by c.oid asc, with params [5, 2].
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromSendingMessageSearch() : END");
            }

        } catch (Exception e) {
            _log.error(new StringBuilder(".generateHqlQueryFromSendingMessageSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ").append(e)
                .toString(), e);
            // Builder failures are wrapped here and are then wrapped again by findByCriteria's own
            // catch.
            throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
        }

    }
}
