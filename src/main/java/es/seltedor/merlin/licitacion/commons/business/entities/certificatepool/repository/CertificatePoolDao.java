/*
 * Data-access contract for the certificate pool, on top of the generic String-keyed DAO. It adds
 * lookups for one free certificate or a given number of them, ordered by expiry date or release
 * date in the chosen direction.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.CertificateFromPool;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

public interface CertificatePoolDao extends GenericDao<CertificateFromPool, String> {

    /**
     * Returns the first free certificate in the requested order, or null when the pool has none
     * free.
     */
    public CertificateFromPool getFreeCertificate(OrderBy orderBy, OrderDirectionEnum od)
            throws RegistroNoEncontradoException;

    public List<CertificateFromPool> getNFreeCertificate(Integer numeroCertificados,OrderBy orderBy, OrderDirectionEnum od)
            throws RegistroNoEncontradoException;

    /**
     * Picks the entity date used for sorting: fecCadCert for EXPIRY_DATE, fecLiberacion for
     * FREEING_DATE.
     */
    public static enum OrderBy {
        EXPIRY_DATE, FREEING_DATE
    }
}
