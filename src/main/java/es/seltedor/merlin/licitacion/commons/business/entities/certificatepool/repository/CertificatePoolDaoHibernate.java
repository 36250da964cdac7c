/*
 * Hibernate implementation of the pool DAO. Both lookups build a filter for utilizado = 0, add a
 * single order on the chosen date, and fetch the free certificates through the inherited
 * simpleFindBy. For ascending release-date order they re-sort the list in memory with
 * CertificateFromPoolComparator before taking results. Lookup failures reported as
 * InternalErrorException are rethrown as RegistroNoEncontradoException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.CertificateFromPool;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.CertificateFromPoolComparator;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CertificatePoolDaoHibernate extends SimpleSpringHibernateDao<CertificateFromPool, String>
        implements CertificatePoolDao {

    public CertificatePoolDaoHibernate() {
        super(CertificateFromPool.class, String.class);
    }

    @Override
    public void initializeHeavyFields(final CertificateFromPool object) {
        // Not used
    }

    @Override
    public CertificateFromPool getFreeCertificate(final OrderBy orderBy, final OrderDirectionEnum od) throws RegistroNoEncontradoException {

        CertificateFromPool salida = null;
        // With a null NIF and usado false, the only restriction is utilizado = 0.
        final List<Criterion> sc = getCriterionFor(null, false);
        final List<Order> oc = getOrders(orderBy, od);
        List<CertificateFromPool> lista;

        try {
            lista = simpleFindBy(sc, oc, 0, -1);
            // Release date ascending is sorted in memory with CertificateFromPoolComparator, so
            // unreleased certificates come first, then by release date. Other orders keep the
            // database order.
            if (orderBy == OrderBy.FREEING_DATE && od == OrderDirectionEnum.ASCENDANT) {
                Collections.sort(lista, new CertificateFromPoolComparator());
            }
        } catch (final InternalErrorException e) {
            throw new RegistroNoEncontradoException("No existen certificados libres en el pool");
        }
        // An empty result returns null instead of throwing, so callers must check for null.
        if (lista != null && lista.size() > 0) {
            salida = lista.get(0);
        }

        return salida;
    }

    @Override
    public List<CertificateFromPool> getNFreeCertificate(final Integer numeroCertificados, final OrderBy orderBy, final OrderDirectionEnum od) throws RegistroNoEncontradoException {

        final List<Criterion> sc = getCriterionFor(null, false);
        final List<Order> oc = getOrders(orderBy, od);
        try {
            final List<CertificateFromPool> lista = simpleFindBy(sc, oc, 0, -1);
            if (orderBy == OrderBy.FREEING_DATE && od == OrderDirectionEnum.ASCENDANT) {
                Collections.sort(lista, new CertificateFromPoolComparator());
            }
            // numeroCertificados must lie between 0 and the number of free certificates. A larger
            // value makes subList throw IndexOutOfBoundsException, and a null makes unboxing throw
            // NullPointerException; neither is caught here. The result is a view backed by the
            // fetched list.
            return lista.subList(0, numeroCertificados);

        } catch (final InternalErrorException e) {
            throw new RegistroNoEncontradoException("No existen certificados libres en el pool");
        }

    }

    /**
     * A null orderBy makes the switch throw NullPointerException. Any direction other than
     * ASCENDANT yields a descending order.
     */
    private List<Order> getOrders(final OrderBy orderBy, final OrderDirectionEnum od) {
        String oField = null;

        switch (orderBy) {
            case EXPIRY_DATE:
                oField = "fecCadCert";
                break;
            case FREEING_DATE:
                oField = "fecLiberacion";
                break;
            default:
                break;
        }

        if (oField == null) {
            return null;
        }

        // The result is a fixed-size list holding exactly one Order.
        return Arrays.asList(od == OrderDirectionEnum.ASCENDANT ? Order.asc(oField) : Order.desc(oField));
    }

    /**
     * Builds the Hibernate restrictions. A NIF that BasicValidations treats as empty adds no
     * filter; otherwise it is trimmed and matched exactly. A null usado adds no filter; true maps
     * to 1 and false to 0. For example, (null, false) gives the single restriction utilizado = 0.
     */
    private List<Criterion> getCriterionFor(final String nifUsuario, final Boolean usado) {

        final List<Criterion> result = new ArrayList<Criterion>();
        if (BasicValidations.isNotEmpty(nifUsuario)) {
            result.add(Restrictions.eq("nifUsuario", nifUsuario.trim()));
        }
        if (usado != null) {
            result.add(Restrictions.eq("utilizado", Integer.valueOf(usado ? 1 : 0)));
        }

        return result;
    }

}
