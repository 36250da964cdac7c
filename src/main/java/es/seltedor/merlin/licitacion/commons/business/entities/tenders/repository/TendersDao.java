/*
 * Declares the data-access operations for tender records, each identified by an expediente id
 * paired with a company cif, as the findByPrimaryKey and deleteByIdCif signatures show. It offers
 * five create overloads that take different positional field lists or a ready entity, alongside
 * single-record lookups and deletes and per-expediente queries. Its filtered searches share one
 * TendersSearch filter together with sort and page arguments. The interface holds no state and
 * fixes no call order, so behaviour and the exceptions actually raised come from its
 * implementations.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.Pair;
import es.seltedor.common.util.commons.Triplet;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TenderStateEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TendersSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.informeOfertas.InformeOfertasVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

public interface TendersDao {

    /**
     * Only this overload takes baja and mailNotificacion; none of the other create variants can
     * set them.
     */
    public Tenders create(Integer idExpediente, String cifEmp, String numRegCont, String razonSocial, String nifApoderado, String nomApoderado, java.util.Date fecReg, String indTelematica, String baja, Integer versionDocumentos, Boolean esUTE, TenderStateEnum tenderStateEnum, String mailNotificacion);
    /**
     * This overload has no numReg. The next one inserts numReg after indTelematica, which shifts
     * every later positional argument.
     */
    public Tenders create(Integer idExpediente, String cifEmp, String numRegCont, String razonSocial, String nifApoderado, String nomApoderado, java.util.Date fecReg, String indTelematica, java.util.Date fecEnvio, String restringNumReg, String finalEnvioCompleto, java.util.Date restringFecReg, java.util.Date finalFecEnvio, Integer versionDocumentos, Boolean esUTE, TenderStateEnum tenderStateEnum);
    public Tenders create(Integer idExpediente, String cifEmp, String numRegCont, String razonSocial, String nifApoderado, String nomApoderado, java.util.Date fecReg, String indTelematica, String numReg, java.util.Date fecEnvio, String restringNumReg, String finalEnvioCompleto, java.util.Date restringFecReg, java.util.Date finalFecEnvio, Integer versionDocumentos, Boolean esUTE, TenderStateEnum tenderStateEnum);
    /**
     * This is the only lookup that declares RegistroNoEncontradoException; the others declare
     * Exception, SleException or nothing.
     */
    public Tenders findByPrimaryKey(Integer idExpediente, String cif) throws RegistroNoEncontradoException;
    /**
     * Takes the same expediente and cif pair that findByPrimaryKey uses, whereas delete takes a
     * Tenders entity.
     */
    public void deleteByIdCif(Integer idExpediente, String cif);
    public void update(Tenders tenders);
    public void delete(Tenders tenders);
    /**
     * Here envioCompleto comes before razonSocial and esUTE before nifApoderado, unlike the other
     * create overloads, so arguments cannot be moved between them unchanged.
     */
    public Tenders create(Integer idExpediente, String cifEmp, String numRegCont, String envioCompleto, String razonSocial, Boolean esUTE, String nifApoderado, String nomApoderado, Integer versionDocumentos, TenderStateEnum tenderStateEnum);

    /**
     * Takes a built entity instead of separate field values, so the stored values come from the
     * entity's own state.
     */
    public Tenders create(Tenders tenders);

    public List<Tenders> findByExpediente(Integer idExpediente) throws Exception;

    public List<Tenders> buscarEmpresasNotif(Integer idExpediente) throws Exception;

    public Long countOfertasExpediente(Integer idExpediente) throws Exception;

    public boolean hasOfertasDiferidasIncompletas(Integer idExpediente);

    public boolean hayOfertasDiferidas(Integer idExpediente);

    /**
     * startIndex and count select one page of the results, and sortBy with the given direction
     * orders it.
     */
    public List<Tenders> findBy(TendersSearch tenderSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;

    /**
     * Takes the same filter as findBy but has no sort or page arguments, which fits a total across
     * all pages of findBy results.
     */
    public Long countBy(TendersSearch tenderSearch) throws SleException;

    /**
     * Each buscar method here has a contar counterpart with the same cif and esDePrueba arguments
     * that returns a Long instead of the list.
     */
    public List<Tenders> buscarDialogosCompetitivos(String cif, String esDePrueba) throws Exception;

    public List<Tenders> buscarSubastasElectronicas(String cif, String esDePrueba) throws Exception;

    public Long contarDialogosCompetitivos(String cif, String esDePrueba) throws Exception;

    public Long contarSubastasElectronicas(String cif, String esDePrueba) throws Exception;

    public Boolean findTieneLotesAceptados(Integer idExpediente, String cif);

    public void resetearEnvCom(Integer idExpediente);

    public Date getMayorFechaDiferidaIncompleta(Integer idExpediente, Date fechaFinPlazo);

    /**
     * Uses findBy's filter, sort and page arguments but returns each tender paired with a
     * CallForTenders; findExpedientesInfoBy below adds a ContractType as a third element.
     */
    public List<Pair<Tenders, CallForTenders>> findExpedientesBy(TendersSearch tenderSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;

    public List<Triplet<Tenders, CallForTenders, ContractType>> findExpedientesInfoBy(TendersSearch tenderSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;

    /**
     * Covers several expedientes at once through a list of ids, with esTelematica passed as a
     * String rather than a Boolean.
     */
    public List<InformeOfertasVO> findInformeDetalladoOfertas(List<Integer> idExpedientes, String esTelematica) throws SleException;

    public List<Tenders> findByIdExpOrderByTenderer(Integer idExpediente);

    public Boolean findEsOfertaPapel(Integer idExpediente, String cif);
}
