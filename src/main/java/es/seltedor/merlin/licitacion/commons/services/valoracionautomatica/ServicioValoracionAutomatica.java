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

    public List<FormulaItemCriteria> getFormulaItemCriteriaCustomWithCriteriaByLotCodeAndType(Integer idExpediente,
                                                                                              String lotCode,
                                                                                              String ofertable,
                                                                                              CriteriaTypeEnum type);

    public List<CriteriaLots> recuperarCriteriosLote(Integer idExpediente,
                                                     String codigoLote,
                                                     boolean activo) throws InternalErrorException;

    public Pair<List<CriteriaLots>,List<PuntuacionVO>> recuperarPuntuacionesOfertaPorEmpresaLote(Integer idExpediente,
                                                                                               String codigoLote,
                                                                                               String codigoEmpresaLicitadora,
                                                                                               boolean activo);
    public Pair<List<CriteriaLots>,List<PuntuacionVO>> recuperarPuntuacionesOfertaPorEmpresaLote(Integer idExpediente,
                                                                                               String codigoLote,
                                                                                               String codigoEmpresaLicitadora,
                                                                                               boolean activo,
                                                                                               boolean desbloqueo);

    void savePuntuaciones(List<PuntuacionVO> puntuaciones,Boolean esAdmin) throws IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException;

    List<PuntuacionVO> leerDocumentosPuntuaciones(int idExpediente);

    void leerDocumentosLotesPresentados(int idExpediente, Integer codLote);

    void calcularPuntuacionesOfertas(List<PuntuacionVO> puntuacionesClick,CallForTenders convocatoria, String codLote) throws IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException, SleException;

    HashMap<String, List<PuntuacionVO>> recuperarPuntuacionesExpediente(int idExpediente, List<String> codigosLote, boolean multiLote, boolean mostrarAnuladas);

    String obtenerJsonTablaCriterios(HttpServletResponse response,Integer idExpediente, Integer codLote, Boolean esPapel, Boolean mostrarAnuladas, String esSobre3Deff) throws IOException;

    void savePuntuacionesPapel(List<ElementoFormulaVO> elementos) throws SleException, IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException;

    void recalcularPuntuacionesExpediente(Integer idExpediente,String codigoLote) throws IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException, SleException, RegistroNoEncontradoException;
}
