package es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.TenderLotsCriteria;

import java.util.List;

public interface TenderLotsCriteriaDao extends GenericDao<TenderLotsCriteria, Long> {

	/**
	 * 
	 * <p> Busca los criterios de lote asociados al criterio indicado, filtrando opcionalmente por empresa y variante
	 * @param idCriterio
	 * @param cifEmpresa
	 * @param variante
	 * @return
	 *  
	 */
	public List<TenderLotsCriteria> findTenderLotCriteriaByCriteria(final Long idCriterio,final String cifEmpresa, final Integer variante);

	/**
	 * Finds the lot criteria of the given expediente. Company, lot code, variant and criterion
	 * type each narrow the search only when given; empty strings count as absent.
	 */
	public List<TenderLotsCriteria> findTenderLotCriteriaByExpediente(final int idExpediente, final String cifEmpresa,final String codigoLote, final Integer idVariante, final CriteriaTypeEnum tipoCriterio);
	}
