/*
 * Declares the storage operations for CriteriaLots records keyed by Long: removing every criterion
 * of an expediente, optionally limited to one lot, and a filtered count and a paged, filtered
 * search that take the same filter arguments.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface CriteriaLotsDao extends GenericDao<CriteriaLots, Long>{
    public void deleteByCallId(int idExpediente, String codigoLote) throws SleException;
    /**
     * In CriteriaLotsDaoHibernate, a null codigoLote, tipo, esInterno or estaActivo adds no
     * filter, so null for all four counts every criterion of the expediente.
     */
    public long countBy(int idExpediente, String codigoLote, CriteriaTypeEnum tipo, Boolean esInterno, Boolean estaActivo) throws InternalErrorException;

    public List<CriteriaLots> findBy(int idExpediente, String codigoLote, CriteriaTypeEnum tipo, Boolean esInterno, Boolean estaActivo, int startIndex, int count) throws InternalErrorException;
}
