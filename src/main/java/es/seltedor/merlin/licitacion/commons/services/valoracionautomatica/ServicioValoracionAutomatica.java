/*
 * Contract for automatic scoring of offers in a tender file, identified by an Integer or int id.
 * It lists the file's lots and the criteria of a lot, reads and recalculates scores per company
 * and per lot as PuntuacionVO lists, saves scores entered by click or on paper, and renders a
 * criteria table as JSON through a servlet response. The write operations declare persistence
 * failures (integrity violation, stale update, internal error) that callers must handle or pass
 * on.
 */
package es.seltedor.merlin.licitacion.commons.services.valoracionautomatica;

import es.seltedor.common.util.commons.Pair;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.FormulaItemCriteria;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.oferta.ElementoFormulaVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.PuntuacionVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.LoteVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface ServicioValoracionAutomatica {

    public List<LoteVO> getLotesByIdExp(Integer idExpediente);

    /**
     * Narrows the formula items of one file by lot code, item code and a CriteriaTypeEnum value,
     * all given together.
     */
    public List<FormulaItemCriteria> getFormulaItemCriteriaCustomWithCriteriaByLotCodeAndType(Integer idExpediente,
                                                                                              String lotCode,
                                                                                              String itemCode,
                                                                                              CriteriaTypeEnum type);

    /**
     * This is the only criteria read that declares InternalErrorException, so callers must catch
     * it or pass it on. The criterioSinFormula flag goes to the implementation as-is.
     */
    public List<CriteriaLots> recuperarCriteriosLote(Integer idExpediente,
                                                     String codigoLote,
                                                     boolean criterioSinFormula) throws InternalErrorException;

    /**
     * Returns criteria and scores together in one Pair, criteria first and scores second, for one
     * company given by cifEmpresa and one lot.
     */
    public Pair<List<CriteriaLots>,List<PuntuacionVO>> recuperarPuntuacionesOfertaPorEmpresaLote(Integer idExpediente,
                                                                                               String cifEmpresa,
                                                                                               String codigoLote,
                                                                                               boolean criterioSinFormula);
    /**
     * Same inputs plus incluirPujasSubasta. The four-argument form takes no such flag, so its
     * value there is left to the implementation.
     */
    public Pair<List<CriteriaLots>,List<PuntuacionVO>> recuperarPuntuacionesOfertaPorEmpresaLote(Integer idExpediente,
                                                                                               String cifEmpresa,
                                                                                               String codigoLote,
                                                                                               boolean criterioSinFormula,
                                                                                               boolean incluirPujasSubasta);

    /**
     * Declares three persistence exceptions. esAperturaTecnica is a boxed Boolean, so null is a
     * possible argument whose meaning the implementation sets.
     */
    void savePuntuaciones(List<PuntuacionVO> puntuaciones,Boolean esAperturaTecnica) throws IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException;

    List<PuntuacionVO> leerDocumentosPuntuaciones(int idExpediente);

    void leerDocumentosLotesPresentados(int idExpediente, Integer maximoVariantesPermitidas);

    /**
     * Takes the clicked scores together with the CallForTenders and a lot code. Unlike
     * savePuntuaciones, it can also throw SleException.
     */
    void calcularPuntuacionesOfertas(List<PuntuacionVO> puntuacionesClick,CallForTenders convocatoria, String codLote) throws IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException, SleException;

    /**
     * Returns a concrete HashMap from String to score lists for the given lot codes, with the same
     * two flags as the per-company lookup.
     */
    HashMap<String, List<PuntuacionVO>> recuperarPuntuacionesExpediente(int idExpediente, List<String> lotes, boolean criterioSinFormula, boolean incluirPujasSubasta);

    /**
     * Writes to the given response and also returns a String, so IOException from the response can
     * reach the caller. indiceLote is an index, not a lot code.
     */
    String obtenerJsonTablaCriterios(HttpServletResponse response,Integer idExpediente, Integer indiceLote, Boolean mostrarColumnaCheck, Boolean tieneVariantes, String cifEmpresa) throws IOException;

    void savePuntuacionesPapel(List<ElementoFormulaVO> elementos) throws SleException, IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException;

    /**
     * The only operation here that also declares RegistroNoEncontradoException.
     */
    void recalcularPuntuacionesExpediente(Integer idExpediente,String codigoLote) throws IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException, SleException, RegistroNoEncontradoException;
}
