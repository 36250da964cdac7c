package es.seltedor.merlin.licitacion.commons.business.entities.historytenders.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenders.HistoryTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenders.HistoryTendersSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.aperturaPlicas.EmpresaLicitadoraVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;
import java.util.Vector;

/**
 * Data access for historical tender offers (HistoryTenders). Lookups that expect results signal an
 * empty match with RegistroNoEncontradoException, not with an empty list or null.
 */
public interface HistoryTendersDao {

    public HistoryTenders create(HistoryTenders ht);

    /**
     * Throws RegistroNoEncontradoException when no row has the given tenderId.
     */
    public HistoryTenders findByPrimaryKey(Long tenderId) throws RegistroNoEncontradoException;

    /**
     * Never returns an empty list. No match raises RegistroNoEncontradoException.
     */
    public List<HistoryTenders> findByIdExpedienteCif(Integer IdExpediente, String cifEmp) throws RegistroNoEncontradoException;

    public void update(HistoryTenders objeto);

    public void delete(HistoryTenders objeto);

    //Obtenemos ofertas participantes en un expediente (historicas) de acuerdo con el filtro especificado
    public List<HistoryTenders> findBy(HistoryTendersSearch histTendersSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count)
            throws SleException;

    /**
     * *
     * Cuenta el número de registros recuperados a partir de los criterios de búsqueda dados
     *
     * @param tendersSearch criterios de búsqueda.
     * @return número de ofertas históricas que satisfacen los criterios de búsqueda.
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    public Long countBy(HistoryTendersSearch tendersSearch) throws SleException;

    /**
     * Only offers flagged as the latest one ("S") for that company, file and milestone are
     * considered.
     */
    public HistoryTenders ultimaOfertaFaseDialogo(String cifEmp, Integer idExpediente, Long milestonedId) throws RegistroNoEncontradoException;

    public Long countOfertasExpedienteFaseDialogoCompetitivo(Integer idExpediente, Long tenderId, Long milestoneId) throws Exception;

    public Vector<EmpresaLicitadoraVO> findEmpresasFase(Long milestoneId) throws Exception;

    public List<HistoryTenders> ofertasHistoricasDiálogo(Long milestoneId, Boolean telematica);

    /**
     * Returns null when the company has no versioned offer in the file.
     */
    public Long obtenerTenderVersion(Integer idExpediente, String tendererTin) throws SleException;



}
