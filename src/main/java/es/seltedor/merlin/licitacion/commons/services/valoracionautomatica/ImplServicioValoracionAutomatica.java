/*
 * Computes, stores and returns automatic scores for tender offers, per call-for-tenders file, lot,
 * bidding company and variant. Bidder XML attachments are parsed into PuntuacionVO items, or into
 * extra TenderLots variants, and the formula element values are written as they are read. Stored
 * scores are read back from regular offers or from the latest electronic-auction criterion bids.
 * calcularPuntuacionesOfertas recomputes each criterion formula through FormulaHelper, clamps the
 * result to the criterion's minimum and maximum, and writes it back, then totals each variant's
 * score. recalcularPuntuacionesExpediente chains loading, calculation and formula-cache clearing,
 * and obtenerJsonTablaCriterios renders the VARIABLE formula items as a grid JSON string.
 */
package es.seltedor.merlin.licitacion.commons.services.valoracionautomatica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.Pair;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.io.IOOperations;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.common.util.persistance.springhibernate.HibernateSearchCriteria;
import es.seltedor.common.util.xml.XmlOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.ContractTypeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLog;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.BidSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.repository.BidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bidformulaitemvalue.BidFormulaItemValue;
import es.seltedor.merlin.licitacion.commons.business.entities.bidformulaitemvalue.repository.BidFormulaItemValueDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.CallLots;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository.CallLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.repository.CriteriaBidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository.CriteriaLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.FormulaItemCriteria;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.repository.FormulaItemCriteriaDao;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaitemvalue.FormulaItemValue;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaitemvalue.repository.FormulaItemValueDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.OverwriteScoreTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.TenderLotsCriteria;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.repository.TenderLotsCriteriaDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttached;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttachedSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.repository.TendersDocumentsAttachedDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository.TenderLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TendersSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.services.auditlog.ServicioAuditoria;
import es.seltedor.merlin.licitacion.commons.services.subastaelectronica.ServicioSubastaElectronica;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.vo.oferta.ElementoFormulaVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.PuntuacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.ValorCriterio;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.LoteVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.struts.util.LabelValueBean;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The class keeps no per-call state; its only mutable fields are the collaborators passed in
 * through the setters. Every setter must have run before the methods that use that collaborator,
 * because a null DAO or service surfaces as a NullPointerException, and several methods catch and
 * only log that.
 */
public class ImplServicioValoracionAutomatica implements ServicioValoracionAutomatica {

    /**
     * Nearly every debug message is built inside an isDebugEnabled guard, so the StringBuilder
     * concatenations cost nothing when debug logging is off.
     */
    private static Logger log = Logger.getLogger(ImplServicioValoracionAutomatica.class);
    private CallLotsDao callLotsDao;
    private FormulaItemCriteriaDao formulaItemCriteriaDao;
    private FormulaItemValueDao formulaItemValueDao;
    private BidFormulaItemValueDao bidFormulaItemValueDao;
    private CriteriaLotsDao criteriaLotsDao;
    private CriteriaBidDao criteriaBidDao;
    private BidDao bidDao;
    private TenderLotsDao tenderLotsDao;
    private TenderLotsCriteriaDao tenderLotsCriteriaDao;
    private TendersDao tendersDao;
    /**
     * Source of the bidder attachments. Their Blob documents hold the XML that
     * parsearBlobCalificaciones and parsearBlobLotesVariantes read.
     */
    private TendersDocumentsAttachedDao tenderAttachedDao;
    /**
     * Receives one audit trace each time calcularPuntuacionesOfertas truncates a formula result to
     * a criterion's minimum or maximum.
     */
    private ServicioAuditoria auditoriaService;
    /**
     * Supplies the latest criterion bids of a variant in an electronic auction, and stores the
     * summed bid score in calcularPuntuacionesFinalesLotesVariantes.
     */
    private ServicioSubastaElectronica subastaService;
    private CallForTendersDao callForTendersDao;
    private ContractTypeDao contractTypeDao;

    @Override
    public List<LoteVO> getLotesByIdExp(Integer idExpediente) {
        List<CallLots> aux = new ArrayList<CallLots>();
        List<LoteVO> lotesdef = new ArrayList<LoteVO>();

        aux = callLotsDao.findLotsByExp(idExpediente);
        for (CallLots lote : aux) {
            LoteVO l = new LoteVO();
            l.setCodigoLote(lote.getCodigoLote());
            l.setDescrLote(lote.getObjeto());
            // The lot amount and the maximum amount with tax fill two text fields, and each falls
            // back to "0" when it has no value.
            l.setImpMaxLote(BasicTypesOperations.safeToString(lote.getImporte(), "0"));
            l.setTramoMaximo(BasicTypesOperations.safeToString(lote.getImporteMaxIva(), "0"));
            lotesdef.add(l);
        }

        return lotesdef;
    }

    /**
     * Pure delegation. The grid code calls it with the "VARIABLE" item code and CUANTIFICABLE to
     * get the formula items a bidder types in.
     */
    @Override
    public List<FormulaItemCriteria> getFormulaItemCriteriaCustomWithCriteriaByLotCodeAndType(Integer idExpediente,
            String lotCode, String itemCode, CriteriaTypeEnum tipoCriterio) {
        return formulaItemCriteriaDao.findCustomWithCriteriaByLotCodeAndType(idExpediente, lotCode, itemCode, tipoCriterio);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = org.springframework.transaction.annotation.Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {Throwable.class}, readOnly = true)
    public Pair<List<CriteriaLots>, List<PuntuacionVO>> recuperarPuntuacionesOfertaPorEmpresaLote(Integer idExpediente, String cifEmpresa, String codigoLote, boolean criterioSinFormula, boolean incluirPujasSubasta) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("recuperarValoresPorEmpresaLote(idExpediente: ").append(idExpediente).append(" lote:").append(codigoLote).append(") :BEGIN").toString());
        }
        List<PuntuacionVO> listaPuntuaciones = new ArrayList<PuntuacionVO>();
        List<CriteriaLots> criteriosLote = new ArrayList<CriteriaLots>();
        try {
            // If the offer is not found the exception jumps straight to the catch before the
            // criteria are loaded on the following lines. Both lists in the returned pair then
            // stay empty.
            Tenders oferta = tendersDao.findByPrimaryKey(idExpediente, cifEmpresa);
            // Loads every variant of this company for the lot, with the remaining filters left
            // null.
            List<TenderLots> listaVariantes = tenderLotsDao.findBy(idExpediente, cifEmpresa, codigoLote, null, null, 0, 0);
            criteriosLote = recuperarCriteriosLote(idExpediente, codigoLote, criterioSinFormula);

            // A variant is skipped unless its qualification code is exactly "0". A null code makes
            // equals throw, and the outer catch then ends the whole scan.
            for (TenderLots variante : listaVariantes) {
                // Solo se consideran las variantes calificadas con "0" y cuyas aperturas técnica y, si hay formula, económica estén a "0" o sin valor
                if (!variante.getCodCalificacion().equals("0")) {
                    continue;
                }
                // A null technical-opening mark passes the filter in the same way as "0" does.
                if (variante.getOpenEvaluationTec() != null && !variante.getOpenEvaluationTec().equals("0")) {
                    continue;
                }
                // The economic-opening mark is checked only for formula criteria. Scores without a
                // formula ignore it.
                if (!criterioSinFormula && variante.getOpenEvaluationEcon() != null && !variante.getOpenEvaluationEcon().equals("0")) {
                    continue;
                }

                // Each criterion gets a fresh template. It is filled with the shared offer,
                // variant and criterion data, then cloned once per stored score below.
                for (CriteriaLots criterio : criteriosLote) {
                    PuntuacionVO puntuacionVO = new PuntuacionVO();
                    puntuacionVO.setCodigoLote(codigoLote);
                    puntuacionVO.setIdExpediente(idExpediente);

                    puntuacionVO.setRazonSocial(oferta.getRazonSocial());
                    puntuacionVO.setCifEmp(cifEmpresa);

                    puntuacionVO.setNombreCriterio(criterio.getDescripcion());
                    puntuacionVO.setIdCriterio(criterio.getCriteriaId());

                    puntuacionVO.setIdVariante(variante.getVariante());

                    // The formula text travels with every item, so calcularPuntuacionesOfertas and
                    // the UI can see which formula the values belong to.
                    puntuacionVO.setFormulaCriterio(criterio.getFormula());
                    // Si el criterio no tiene formula no hay nada que calcular
                    if (!criterioSinFormula) {
                        // Obtenemos todos los elementos de la formula y para cada uno de ellos el valor que ha obtenido si exite.
                        cargarElementosYValoresFormula(criterio.getCriteriaId(), puntuacionVO, incluirPujasSubasta);
                    }
                    //Con incluirPujasSubasta indicamos si queremos en esta operacion mostrar el resultado recuperado de la subasta electrónica, si existiera, o simplemente de las variantes.
                    List<CriteriaBid> listaCriteriosPuja = null;
                    // Auction scores are only considered for formula criteria and only when the
                    // caller asks for them, as the recalculation path does.
                    if (incluirPujasSubasta && !criterioSinFormula) {
                        // The same lookup runs for every criterion of the variant, because it sits
                        // inside the criterion loop.
                        listaCriteriosPuja = subastaService.listaLastCriteriaBid(idExpediente, cifEmpresa, codigoLote, variante.getVariante());
                        if (BasicValidations.hasElements(listaCriteriosPuja)) {
                            for (CriteriaBid criterioOferta : listaCriteriosPuja) {
                                // Only bids for the current criterion become items. Each matching
                                // bid gives its value and its criterion-bid id as the score id.
                                if (criterioOferta.getIdCriteria().equals(criterio.getCriteriaId())) {
                                    PuntuacionVO newPuntuacion = puntuacionVO.clone();
                                    newPuntuacion.setPuntuacion(criterioOferta.getValueCriteria());
                                    newPuntuacion.setIdPuntuacion(criterioOferta.getIdCriteriaBid());
                                    listaPuntuaciones.add(newPuntuacion);
                                }
                            }
                            // When the variant has any auction bids, the regular-offer rows are
                            // not read at all. If none of the bids match this criterion, no item
                            // is added for it.
                            continue;
                        }
                    }
                    // Regular path: every TenderLotsCriteria row for this criterion, company and
                    // variant becomes a separate cloned item.
                    List<TenderLotsCriteria> listaCriteriosOferta = tenderLotsCriteriaDao.findTenderLotCriteriaByCriteria(criterio.getCriteriaId(), cifEmpresa, variante.getVariante());
                    if (BasicValidations.hasElements(listaCriteriosOferta)) {
                        for (TenderLotsCriteria criterioOferta : listaCriteriosOferta) {
                            PuntuacionVO newPuntuacion = puntuacionVO.clone();
                            newPuntuacion.setPuntuacion(criterioOferta.getScore());
                            newPuntuacion.setIdPuntuacion(criterioOferta.getOid());
                            // The automatic-change marker is copied as its raw enum value, so a
                            // row whose marker is null would throw here.
                            newPuntuacion.setCambioEnValorAutomatico(criterioOferta.getCambioEnValorAutomatico().getValue());
                            listaPuntuaciones.add(newPuntuacion);
                        }
                    } else {
                        // No hay criterios aún. La metemos sin modificar
                        listaPuntuaciones.add(puntuacionVO);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are swallowed after logging. A caller cannot tell an empty result from a
            // failed lookup.
            log.error(new StringBuilder("recuperarPuntuacionesOfertaPorEmpresaLote(). Se ha producido un error buscando información sobre laa valoracion para el idExpediente: ").append(idExpediente).append(" lotCode: ").append(codigoLote).toString(), e);
        }
        if (log.isDebugEnabled()) {
            log.debug("recuperarPuntuacionesOfertaPorEmpresaLote() :END");
        }
        // The first element of the pair is the lot's criteria and the second is the flat list of
        // scores.
        return new Pair<List<CriteriaLots>, List<PuntuacionVO>>(criteriosLote, listaPuntuaciones);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = org.springframework.transaction.annotation.Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {Throwable.class}, readOnly = true)
    public Pair<List<CriteriaLots>, List<PuntuacionVO>> recuperarPuntuacionesOfertaPorEmpresaLote(Integer idExpediente, String cifEmpresa, String codigoLote, boolean criterioSinFormula) {
        // Same as the five-argument version with auction bids excluded, so only regular-offer
        // scores and values are returned.
        return recuperarPuntuacionesOfertaPorEmpresaLote(idExpediente, cifEmpresa, codigoLote, criterioSinFormula, false);
    }

    /**
     * Dado un idCriterio cargamos los elementos de las formulas que lo componen y con sus valores correspondientes si es que tienen
     *
     * @param idCriterio
     */
    private void cargarElementosYValoresFormula(Long idCriterio, PuntuacionVO puntuacionVO, boolean incluirPujasSubasta)
            throws IntegrityViolationAttemptedException, InternalErrorException {
        // Fills puntuacionVO with all formula items of the criterion and an item-code → value map,
        // reading each value through cargarValoresElementosFormula.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("cargarValoresFormula(idCriterio: ").append(idCriterio).append(") :BEGIN").toString());
        }
        List<FormulaItemCriteria> elementosFormula = null;
        try {
            // If this lookup fails the error is only logged. elementosFormula stays null, and the
            // loop below then throws into the caller's catch.
            elementosFormula = formulaItemCriteriaDao.getFormulaItemCriteriaByItemCodeIdCriteria(idCriterio, null);
        } catch (InternalErrorException e) {
            log.error(new StringBuilder("No se han encontrado los elementos de la formula para el criterio").append(idCriterio));
        }
        puntuacionVO.setElementosFormula(elementosFormula);
        // A new map replaces any earlier one, so the values come only from the loop below. Each
        // entry is keyed by item code.
        puntuacionVO.setValoresElementosFormula(new HashMap<String, Double>());

        for (FormulaItemCriteria elementoFormula : elementosFormula) {
            cargarValoresElementosFormula(elementoFormula, puntuacionVO, incluirPujasSubasta);
        }
        if (log.isDebugEnabled()) {
            log.debug("cargarValoresFormula() :BEGIN");
        }
    }

    /**
     * @param formulaItemCriteriaDao the formulaItemCriteriaDao to set
     */
    public void setFormulaItemCriteriaDao(FormulaItemCriteriaDao formulaItemCriteriaDao) {
        this.formulaItemCriteriaDao = formulaItemCriteriaDao;
    }

    /**
     * @param criteriaLotsDao the criteriaLotsDao to set
     */
    public void setCriteriaLotsDao(CriteriaLotsDao criteriaLotsDao) {
        this.criteriaLotsDao = criteriaLotsDao;
    }

    /**
     * @param tenderLotsDao the tenderLotsDao to set
     */
    public void setTenderLotsDao(TenderLotsDao tenderLotsDao) {
        this.tenderLotsDao = tenderLotsDao;
    }

    /**
     * @param tenderLotsCriteriaDao the tenderLotsCriteriaDao to set
     */
    public void setTenderLotsCriteriaDao(TenderLotsCriteriaDao tenderLotsCriteriaDao) {
        this.tenderLotsCriteriaDao = tenderLotsCriteriaDao;
    }

    /**
     * @param tendersDao the tendersDao to set
     */
    public void setTendersDao(TendersDao tendersDao) {
        this.tendersDao = tendersDao;
    }

    /**
     * @param callLotsDao the callLotsDao to set
     */
    public void setCallLotsDao(CallLotsDao callLotsDao) {
        this.callLotsDao = callLotsDao;
    }

    /**
     * Recupera los criterios por lote, para el lote indicado.
     *
     * @param idExpediente
     * @param codigoLote
     * @param criterioSinFormula
     * @return
     * @throws InternalErrorException
     */
    @Override
    public List<CriteriaLots> recuperarCriteriosLote(Integer idExpediente, String codigoLote, boolean criterioSinFormula) throws InternalErrorException {
        // criterioSinFormula true asks for NO_CUANTIFICABLE criteria and false asks for
        // CUANTIFICABLE ones. The two true flags and the 0, 0 arguments are passed unchanged to
        // the DAO.
        return criteriaLotsDao.findBy(idExpediente, codigoLote, criterioSinFormula ? CriteriaTypeEnum.NO_CUANTIFICABLE : CriteriaTypeEnum.CUANTIFICABLE, true, true, 0, 0);
    }

    /**
     * Creates or updates a TenderLotsCriteria row for each score, adds every score into one total,
     * and writes that total on the TenderLots identified by the first item. The total goes to the
     * subjective score for a technical opening and to the strict score otherwise. All items are
     * therefore expected to share file, company, lot and variant. For example, scores 4.5, 3 and 2
     * give 9.5.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = org.springframework.transaction.annotation.Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {Throwable.class}, readOnly = false)
    public void savePuntuaciones(List<PuntuacionVO> puntuacionCriteriosLotes, Boolean esAperturaTecnica)
            throws IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException {
        if (log.isDebugEnabled()) {
            log.debug("savePuntuaciones() :BEGIN");
        }
        Double puntuacionTotalLote = new Double(0);
        // A null list fails here. Every item must carry a non-null score, because unboxing a null
        // puntuacion into the total throws.
        for (PuntuacionVO puntuacion : puntuacionCriteriosLotes) {
            puntuacionTotalLote += puntuacion.getPuntuacion();
            List<TenderLotsCriteria> puntuacionesBD = tenderLotsCriteriaDao.findTenderLotCriteriaByCriteria(puntuacion.getIdCriterio(), puntuacion.getCifEmp(), puntuacion.getIdVariante());
            // The key for the stored row is criterion + company + variant; the file and lot are
            // not part of that lookup.
            if (BasicValidations.hasElements(puntuacionesBD)) {
                // With duplicate rows nothing is updated, only logged, yet the score was already
                // added into the total above.
                if (!BasicValidations.hasOnlyOneElement(puntuacionesBD)) {
                    log.error(new StringBuilder("Problema de datos en las puntuaciones de los criterios. Hay más de una puntuacion para el criterio ").append(puntuacion.getIdCriterio()).append(" empresa ").append(puntuacion.getCifEmp()).append(" variante ").append(puntuacion.getIdVariante()));
                } else {
                    // Actualizamos
                    TenderLotsCriteria puntuacionBD = puntuacionesBD.get(0);
                    puntuacionBD.setScore(puntuacion.getPuntuacion());
                    // The marker saying whether the automatic value was overwritten is converted
                    // from the VO's raw value back into the enum.
                    puntuacionBD.setCambioEnValorAutomatico(OverwriteScoreTypeEnum.getEnum(puntuacion.getCambioEnValorAutomatico()));
                    tenderLotsCriteriaDao.update(puntuacionBD);
                }
            } else {
                //Creamos
                tenderLotsCriteriaDao.create(PuntuacionVO2TenderLotsCriteria(puntuacion));
            }
        }

        // An empty list writes no total at all.
        if (BasicValidations.hasElements(puntuacionCriteriosLotes)) {
            // Establecemos a nivel de oferta la puntuación actualizada
            PuntuacionVO puntuacion = puntuacionCriteriosLotes.get(0);
            TenderLots loteOferta = null;
            try {
                // The total goes to the variant of the first item, so mixing variants in one call
                // puts the whole sum on that single variant.
                loteOferta = tenderLotsDao.findByPrimaryKey(puntuacion.getIdExpediente(), puntuacion.getCifEmp(), puntuacion.getCodigoLote(), puntuacion.getIdVariante());
            } catch (RegistroNoEncontradoException e) {
                // ¿Es una oferta en papel?
                // Si la oferta no es telemática tendremos que crear la variante para ella
                log.warn(new StringBuilder("No se ha encontrado el lote para actualizar su puntuacion tecnica.... Entendemos que es una variante de una oferta en papel ").append(puntuacion));
                // Missing variant: the offer itself is looked up to decide whether a variant may
                // be created for it.
                Tenders oferta = null;
                try {
                    oferta = tendersDao.findByPrimaryKey(puntuacion.getIdExpediente(), puntuacion.getCifEmp());
                } catch (RegistroNoEncontradoException e2) {
                    log.error(new StringBuilder("No se ha encontrado la oferta para el expediente ").append(puntuacion.getIdExpediente()).append(" y la empresa ").append(puntuacion.getCifEmp()));
                }
                // A variant is created only for an offer that exists and whose telematic indicator
                // equals "N". In any other case the total is not stored anywhere.
                if (oferta != null && BasicTypesOperations.equals(oferta.getIndTelematica(), "N")) {
                    // OK ahora si que insertamos la variante
                    TenderLots nuevaVariante = new TenderLots();
                    nuevaVariante.setIdExpediente(puntuacion.getIdExpediente());
                    nuevaVariante.setCifEmp(puntuacion.getCifEmp());
                    nuevaVariante.setCodigoLote(puntuacion.getCodigoLote());
                    nuevaVariante.setVariante(puntuacion.getIdVariante());
                    // Qualification "0" and technical opening "0" are exactly what
                    // recuperarPuntuacionesOfertaPorEmpresaLote and
                    // calcularPuntuacionesFinalesLotesVariantes require, so the new variant shows
                    // up in later scoring.
                    nuevaVariante.setCodCalificacion("0");
                    nuevaVariante.setOpenEvaluationTec("0");
                    // esAperturaTecnica must be non-null here and below, because it is unboxed.
                    if (esAperturaTecnica) {
                        nuevaVariante.setSubjectiveScore(puntuacionTotalLote);
                    } else {
                        nuevaVariante.setStrictScore(puntuacionTotalLote);
                    }
                    tenderLotsDao.create(nuevaVariante);
                }
            }

            // loteOferta is null when the variant had to be created, and the new variant already
            // carries the total.
            if (loteOferta != null) {
                if (esAperturaTecnica) {
                    loteOferta.setSubjectiveScore(puntuacionTotalLote);
                } else {
                    loteOferta.setStrictScore(puntuacionTotalLote);
                }
                tenderLotsDao.update(loteOferta);
            }

        }
        if (log.isDebugEnabled()) {
            log.debug("savePuntuaciones() :END");
        }
    }

    /**
     * Copies the key fields and the score into a new, unsaved row. The file and lot are not stored
     * on TenderLotsCriteria.
     */
    private TenderLotsCriteria PuntuacionVO2TenderLotsCriteria(PuntuacionVO puntuacion) {
        TenderLotsCriteria resultado = new TenderLotsCriteria();
        resultado.setCifEmp(puntuacion.getCifEmp());
        resultado.setIdCriteria(puntuacion.getIdCriterio());
        resultado.setScore(puntuacion.getPuntuacion());
        resultado.setVariante(puntuacion.getIdVariante());
        resultado.setCambioEnValorAutomatico(OverwriteScoreTypeEnum.getEnum(puntuacion.getCambioEnValorAutomatico()));
        return resultado;
    }

    /**
     * Gathers the scores from every non-empty attachment of the file in the "CP" and "D3P"
     * envelopes. Writes are allowed because parsing also creates and updates formula value rows
     * through calcularValoresFormulasOferta.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = org.springframework.transaction.annotation.Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {Throwable.class}, readOnly = false)
    /**
     * Lee las puntuaciones de los documentos adjuntos del expediente (sobres "CP" y "D3P").
     */
    public List<PuntuacionVO> leerDocumentosPuntuaciones(int idExpediente) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("leerDocumentosPuntuaciones(idExpediente: ").append(idExpediente).append(") :BEGIN").toString());
        }
        // Buscamos al adjuntos para el expediente
        TenderDocumentsAttachedSearch buscadorAdjuntos = new TenderDocumentsAttachedSearch();
        buscadorAdjuntos.setCallId(idExpediente);
        buscadorAdjuntos.setCallEnvelope(new String[]{"CP", "D3P"});
        buscadorAdjuntos.setObviarVacios(Boolean.TRUE);
        List<TenderDocumentsAttached> adjuntos = new ArrayList<TenderDocumentsAttached>();
        try {
            // If the search fails the list stays empty and the method returns no scores.
            adjuntos = tenderAttachedDao.findBy(buscadorAdjuntos, null, null, -1, -1);
        } catch (SleException e) {
            log.error(new StringBuilder("No se ha encontrado la documentación sobre las puntuaciones para el expediente ").append(idExpediente));
        }

        List<PuntuacionVO> puntuaciones = new ArrayList<PuntuacionVO>();
        // Leemos el xml de las valoraciones para la empresa
        for (TenderDocumentsAttached adjunto : adjuntos) {
            try {
                // The Blob is read from the entity reloaded by primary key. If the reload fails,
                // the search hit itself is parsed instead.
                adjunto = tenderAttachedDao.findByPrimaryKey(adjunto.getIdAttachment());
            } catch (SleException e) {
                log.error(new StringBuilder("No se ha encontrado la documentación sobre las puntuaciones buscando adjuntos por PK...!!!!! ").append(adjunto));
            }
            // The owning company is taken from the attachment's tenderer id, so each document's
            // scores are tied to that company.
            puntuaciones.addAll(parsearBlobCalificaciones(adjunto.getDocument(), adjunto.getTendererTin()));
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("leerDocumentosPuntuaciones() :END "));
        }
        return puntuaciones;
    }

    /**
     * For each non-empty "BP" attachment of the file, reads which lots and how many variants the
     * bidder declared. It creates the extra variants, capped at maximoVariantesPermitidas, and
     * marks the file's undeclared lots.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = org.springframework.transaction.annotation.Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {Throwable.class}, readOnly = false)
    public void leerDocumentosLotesPresentados(int idExpediente, Integer maximoVariantesPermitidas) {
        // Buscamos al adjuntos para el expediente
        TenderDocumentsAttachedSearch buscadorAdjuntos = new TenderDocumentsAttachedSearch();
        buscadorAdjuntos.setCallId(idExpediente);
        buscadorAdjuntos.setCallEnvelope(new String[]{"BP"});
        buscadorAdjuntos.setObviarVacios(Boolean.TRUE);
        List<TenderDocumentsAttached> adjuntos = new ArrayList<TenderDocumentsAttached>();
        try {
            // On failure the list stays empty, so no variants are created and no lot is marked.
            adjuntos = tenderAttachedDao.findBy(buscadorAdjuntos, null, null, -1, -1);
        } catch (SleException e) {
            log.error(new StringBuilder("No se ha encontrado la documentación sobre los lotes a los que se presenta para el expediente ").append(idExpediente));
        }

        // Leemos el xml de los lotes y variantes presentados por la empresa
        for (TenderDocumentsAttached adjunto : adjuntos) {
            try {
                adjunto = tenderAttachedDao.findByPrimaryKey(adjunto.getIdAttachment());
            } catch (SleException e) {
                log.error(new StringBuilder("No se ha encontrado la documentación sobre las puntuaciones buscando adjuntos por PK...!!!!! ").append(adjunto));
            }
            // Errors inside parsing are caught there, so one bad document does not stop the
            // others.
            parsearBlobLotesVariantes(adjunto.getDocument(), adjunto.getTendererTin(), idExpediente, maximoVariantesPermitidas);
        }
    }

    /**
     * @param documento
     * @param cifEmpresa
     * @return
     */
    private List<PuntuacionVO> parsearBlobCalificaciones(Blob documento, String cifEmpresa) {
        // Each valorCriterio element becomes one PuntuacionVO, and the named formula operand's
        // value is persisted on the way. One exception ends the parse, but the items already built
        // are kept and returned.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("parsearBlobCalificaciones() BEGIN"));
        }
        List<PuntuacionVO> resultado = new ArrayList<PuntuacionVO>();
        try {
            // The Blob bytes are decoded as ISO-8859-1 before XML parsing, so the document is
            // expected in that encoding.
            String xmlDocumento = new String(IOOperations.blobToByteArray(documento), "ISO-8859-1");
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder("parsearBlobCalificaciones(). Este es el documento ").append(xmlDocumento));
            }

            Document xml = XmlOperations.parseNewDocument(xmlDocumento);
            NodeList valores = XmlOperations.getTagsElement(xml, "valorCriterio");
            // The label lets an idCriterio of -1 abandon the whole element from inside the inner
            // child loop.
            nodosValor:
            for (int i = 0; i < valores.getLength(); i++) {
                Node valorCriterio = valores.item(i);
                NodeList datosUsuario = XmlOperations.getChildsElement(valorCriterio);
                // An element without an idCriterio child keeps criterion 0 for the formula lookup
                // below.
                Long idCriterio = 0L;
                Integer idVariante = null;
                String operando = "";
                String valorLicitador = "";
                String codigoLote = "";
                PuntuacionVO puntuacion = new PuntuacionVO();
                puntuacion.setCifEmp(cifEmpresa);
                // Children are matched by label; any label other than the five handled here is
                // ignored, and a repeated label overwrites the earlier value.
                for (int j = 0; j < datosUsuario.getLength(); j++) {
                    Node datoUsuario = datosUsuario.item(j);
                    LabelValueBean nombreValor = XmlOperations.getNameValueFromNode(datoUsuario);

                    if (nombreValor.getLabel().equals("idVariante")) {
                        idVariante = BasicTypesOperations.toInteger(nombreValor.getValue());
                        puntuacion.setIdVariante(idVariante);
                    } else if (nombreValor.getLabel().equals("idCriterio")) {
                        idCriterio = BasicTypesOperations.toLong(nombreValor.getValue());
                        if (idCriterio.equals(-1L)) {
                            // Un idCriterio -1 no corresponde a ningún criterio; se descarta este valor
                            continue nodosValor;
                        }
                        puntuacion.setIdCriterio(idCriterio);
                    } else if (nombreValor.getLabel().equals("nombreOperando")) {
                        operando = nombreValor.getValue();
                    } else if (nombreValor.getLabel().equals("valor")) {
                        valorLicitador = nombreValor.getValue();
                        // The bidder's value becomes both the score and, for the matching operand,
                        // the formula value passed on below.
                        puntuacion.setPuntuacion(BasicTypesOperations.toDouble(valorLicitador));
                    } else if (nombreValor.getLabel().equals("codigoLote")) {
                        codigoLote = nombreValor.getValue();
                        puntuacion.setCodigoLote(codigoLote);
                    }
                }
                // Obtenemos todos los elementos de la formula para la debida comprobacion
                List<FormulaItemCriteria> elementosFormula = formulaItemCriteriaDao.getFormulaItemCriteriaByItemCodeIdCriteria(idCriterio, null);
                puntuacion.setElementosFormula(elementosFormula);
                // Only the operand named by nombreOperando is valued and persisted. For example,
                // operand "VARIABLE" with valor 1200.5 gives the map {VARIABLE=1200.5}, and the
                // stored FormulaItemValue becomes 1200.5. An operand that matches no formula item
                // gives an empty map.
                puntuacion.setValoresElementosFormula(calcularValoresElementosFormula(elementosFormula, operando, puntuacion.getPuntuacion(), cifEmpresa, idVariante, false));

                // Marking the item as non-auction makes calcularPuntuacionesOfertas write its
                // result to TenderLotsCriteria rather than to a criterion bid.
                puntuacion.setEsPuntuacionEnSubasta(Boolean.FALSE);// No estamos en subasta

                if (log.isDebugEnabled()) {
                    log.debug(new StringBuilder("parsearBlobCalificaciones() Tenemos esta puntuacion: ").append(puntuacion));
                }
                resultado.add(puntuacion);
            }
        } catch (Exception e) {
            // Only the cause and message are logged, not the stack trace.
            log.error(new StringBuilder("parsearBlobCalificaciones(). Error parseando el documento del licitador con las puntuaciones ").append(e.getCause()).append(" ").append(e.getMessage()));
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("parsearBlobCalificaciones END returning").append(resultado.size()));
        }
        return resultado;
    }

    /**
     * Se obtiene los lotes a los que se ha presentado el licitador y sus variantes
     *
     * @param documento
     * @param cifEmpresa
     */
    private void parsearBlobLotesVariantes(Blob documento, String cifEmpresa, Integer idExpediente, Integer maximoVariantesPermitidas) {
        // Reads the declared lots and variant counts of one bidder, then reconciles them with the
        // file's lots: it inserts variants for declared lots and marks the rest with qualification
        // "3". Any exception stops the reconciliation at that point, after logging.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("parsearBlobLotesVariantes BEGIN"));
        }
        try {
            // Same ISO-8859-1 decoding as parsearBlobCalificaciones.
            String xmlDocumento = new String(IOOperations.blobToByteArray(documento), "ISO-8859-1");
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder("parsearBlobLotesVariantes. Este es el documento ").append(xmlDocumento));
            }

            Document xml = XmlOperations.parseNewDocument(xmlDocumento);
            NodeList valores = XmlOperations.getTagsElement(xml, "Lote");
            // Lot code → declared variant count. If a lot code appears twice, the last Lote
            // element wins.
            HashMap<String, Integer> mapaLoteVariantes = new HashMap<String, Integer>();
            for (int i = 0; i < valores.getLength(); i++) {
                Node lote = valores.item(i);
                NodeList datosUsuario = XmlOperations.getChildsElement(lote);
                // Stays null when the Lote element has no numeroVariantes child. Comparing it
                // below then throws and stops the remaining lots.
                Integer numeroVariantes = null;
                String codigoLote = "";
                for (int j = 0; j < datosUsuario.getLength(); j++) {
                    Node datoUsuario = datosUsuario.item(j);
                    LabelValueBean nombreValor = XmlOperations.getNameValueFromNode(datoUsuario);
                    if (nombreValor.getLabel().equals("numeroVariantes")) {
                        numeroVariantes = BasicTypesOperations.toInteger(nombreValor.getValue());
                    } else if (nombreValor.getLabel().equals("codigoLote")) {
                        codigoLote = nombreValor.getValue();
                    }
                }
                mapaLoteVariantes.put(codigoLote, numeroVariantes);

                if (log.isDebugEnabled()) {
                    log.debug(new StringBuilder("parsearBlobLotesVariantes END: "));
                }
            }
            // Por último revisamos el mapa de lotes y si no está se marca como no presentado, si está indicado insertamos tantas variantes como se indique
            List<CallLots> lotesExpediente = callLotsDao.findLotsByExp(idExpediente);
            // The file's lot list drives the loop, so declared codes that are not lots of the file
            // are ignored.
            for (CallLots loteExpediente : lotesExpediente) {
                String codigoLote = loteExpediente.getCodigoLote();
                if (mapaLoteVariantes.containsKey(codigoLote)) {
                    // insertamos tantas variantes como se haya indicado
                    Integer variantesIndicadas = mapaLoteVariantes.get(codigoLote);
                    // The declared count is capped at the allowed maximum. For example, 5 declared
                    // with a maximum of 3 inserts variants 2 and 3. Both values must be non-null
                    // for the comparison.
                    insertarVariantes(idExpediente, cifEmpresa, codigoLote, variantesIndicadas > maximoVariantesPermitidas ? maximoVariantesPermitidas : variantesIndicadas);
                } else {
                    // Si no lo busca en los adjuntos se le marca como "No presentado" 3
                    marcarLoteNoPresentado(idExpediente, cifEmpresa, codigoLote);
                }

            }
        } catch (Exception e) {
            log.error(new StringBuilder("Error parseando el documento del licitador con los lotes/variantes presentados ").append(e.getCause()).append(" ").append(e.getMessage()));
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("parsearBlobLotesVariantes END returning"));
        }
    }

    /**
     * @param idExpediente
     * @param cifEmpresa
     * @param codigoLote
     * @throws RegistroNoEncontradoException
     */
    private void marcarLoteNoPresentado(Integer idExpediente, String cifEmpresa, String codigoLote) throws RegistroNoEncontradoException {
        // Sets qualification "3" on variant 1 of the lot. A missing variant 1 throws
        // RegistroNoEncontradoException, and parsearBlobLotesVariantes catches it, ending its
        // loop.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("marcarLoteNoPresentado(). Se marca como no presentado el lote ").append(codigoLote).append(" de la empresa ").append(cifEmpresa).append(" para el expediente ").append(idExpediente));
        }
        // Only variant 1 is marked, because no other variant exists for an undeclared lot.
        TenderLots lote = tenderLotsDao.findByPrimaryKey(idExpediente, cifEmpresa, codigoLote, 1);
        lote.setCodCalificacion("3");
        tenderLotsDao.update(lote);
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("marcarLoteNoPresentado() .Se marca como no presentado el lote END "));
        }
    }

    /**
     * @param idExpediente
     * @param cifEmpresa
     * @param codigoLote
     * @param numeroVariantes
     */
    private void insertarVariantes(Integer idExpediente, String cifEmpresa, String codigoLote, Integer numeroVariantes) {
        // Creates variants 2..numeroVariantes with only their key fields set. A count of 1 or less
        // creates nothing, and 3 creates variants 2 and 3. A null count throws when unboxed in the
        // loop test.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("insertarVariantes(). BEGIN. Se van a crear ").append(numeroVariantes).append(" variantes para el lote ").append(codigoLote).append(" de la empresa ").append(cifEmpresa).append(" para el expediente ").append(idExpediente));
        }
        // La variante 1 ya existe. Por tanto, empezamos desde 2
        for (int i = 2; i <= numeroVariantes; i++) {
            // Unlike the variants created for paper offers, these carry no qualification or
            // opening codes.
            TenderLots variante = new TenderLots();
            variante.setIdExpediente(idExpediente);
            variante.setCifEmp(cifEmpresa);
            variante.setVariante(i);
            variante.setCodigoLote(codigoLote);
            tenderLotsDao.create(variante);
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("insertarVariantes(). END Se han creado las variantes indicadas END "));
        }
    }

    /**
     * Calcula el valor de los elementos de formula utilizando lo recibido del documento xml y precalculando los que se pueden calcular antes.
     *
     * @param operandosFormula
     * @param codigoElemento
     * @param puntuacion
     * @param cifEmpresa
     * @param idVariante
     * @param esPujaSubasta
     * @return
     * @throws StaleUpdateException
     * @throws InternalErrorException
     * @throws IntegrityViolationAttemptedException
     * @throws SleException
     */
    private HashMap<String, Double> calcularValoresElementosFormula(List<FormulaItemCriteria> operandosFormula, String codigoElemento,
            Double puntuacion, String cifEmpresa, Integer idVariante, boolean esPujaSubasta) throws IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException, SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("calcularValoresElementosFormula BEGIN "));
        }
        // The returned map holds at most one entry: the first formula item whose code equals
        // codigoElemento, with its stored value. When no item matches the map is empty and nothing
        // is persisted.
        HashMap<String, Double> resultado = new HashMap<String, Double>();
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("calcularValoresElementosFormula Tenemos codigoElemento ").append(codigoElemento).append(" y valorLicitador ").append(puntuacion).append(" por tanto calculamos solo el valor para este operando"));
        }
        FormulaItemCriteria elementoSeleccionado = null;
        for (FormulaItemCriteria elementoFormula : operandosFormula) {
            if (BasicTypesOperations.equals(elementoFormula.getItemCode(), codigoElemento)) {
                elementoSeleccionado = elementoFormula;
                break;
            }
        }
        if (elementoSeleccionado == null) {
            log.warn(new StringBuilder("Entre los elementos de la formula no esta uno con codigo ").append(codigoElemento));
            return resultado;
        }
        // The flag picks the store: criterion bids and their formula values for an auction, or
        // TenderLotsCriteria and FormulaItemValue for a regular offer.
        if (esPujaSubasta) {
            puntuacion = calcularValoresFormulasSubasta(cifEmpresa, idVariante, elementoSeleccionado, puntuacion, codigoElemento);
        } else {
            puntuacion = calcularValoresFormulasOferta(cifEmpresa, idVariante, elementoSeleccionado, puntuacion, codigoElemento);
        }

        // The value put here is what the helper stored. For a non-VARIABLE item that is the
        // computed value, not the one passed in.
        resultado.put(elementoSeleccionado.getItemCode(), puntuacion);

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("calcularValoresElementosFormula END returning ").append(resultado.size()));
        }
        return resultado;
    }

    /**
     * Graba los valores de las formulas y calcula y devuelve los valores de los elementos de las formulas dado un PuntuacionVO.
     *
     * @param cifEmpresa
     * @param idVariante
     * @param elementoSeleccionado
     * @param puntuacion
     * @param codigoElemento
     * @return
     * @throws StaleUpdateException
     * @throws InternalErrorException
     * @throws IntegrityViolationAttemptedException
     * @throws SleException
     */
    private Double calcularValoresFormulasOferta(String cifEmpresa, Integer idVariante, FormulaItemCriteria elementoSeleccionado,
            Double puntuacion, String codigoElemento) throws IntegrityViolationAttemptedException, InternalErrorException, SleException, StaleUpdateException {

        // Makes sure a TenderLotsCriteria row and one FormulaItemValue exist for the item, company
        // and variant, then stores and returns the value. A VARIABLE item keeps the passed
        // puntuacion; any other code gets FormulaHelper.calcularValorElemento. More than one value
        // row raises SleException.
        FormulaItemValue valorElementoFormula = new FormulaItemValue();
        // When several rows exist the first one is used without complaint, unlike the value rows
        // below.
        List<TenderLotsCriteria> listaCriterios = tenderLotsCriteriaDao.findTenderLotCriteriaByCriteria(elementoSeleccionado.getIdCriteria(), cifEmpresa, idVariante);
        TenderLotsCriteria criterioOferta = new TenderLotsCriteria();
        if (BasicValidations.hasElements(listaCriterios)) {
            criterioOferta = listaCriterios.get(0);
        } else {
            // La creamos con puntuación 0
            criterioOferta.setCifEmp(cifEmpresa);
            criterioOferta.setIdCriteria(elementoSeleccionado.getIdCriteria());
            criterioOferta.setVariante(idVariante);
            criterioOferta.setScore(0D);
            criterioOferta.setCambioEnValorAutomatico(OverwriteScoreTypeEnum.SIN_MODIFICAR);
            // The row is created before the value row below, which links to it through
            // criterioOferta.getOid().
            tenderLotsCriteriaDao.create(criterioOferta);
        }

        List<ElementoFormulaVO> valoresElementosFormula = formulaItemValueDao.getValoresBy(criterioOferta.getIdCriteria(), cifEmpresa, idVariante, codigoElemento, false);
        if (valoresElementosFormula != null && valoresElementosFormula.size() > 1) {
            throw new SleException("Hay más de un valor indicado para la variable para la emprsa, variante y criterio");
        }
        // With no existing row, a value row is created with 0 and then updated at the end with the
        // real value.
        if (valoresElementosFormula.size() == 1) {
            // Tiene valor preestablecido. Lo recuperamos
            valorElementoFormula = formulaItemValueDao.retrieve(valoresElementosFormula.get(0).getOid());
        } else {
            // No tiene valor preestablecido. Lo creamos
            valorElementoFormula = new FormulaItemValue();
            valorElementoFormula.setIdFormulaItemCriteria(elementoSeleccionado.getOid());
            valorElementoFormula.setIdTenderLotsCriteria(criterioOferta.getOid());
            valorElementoFormula.setValue(0D);
            formulaItemValueDao.create(valorElementoFormula);
        }

        // Only an exact "VARIABLE" code keeps the caller's value. calcularPuntuacionesOfertas
        // passes null for the other items because their value is recomputed here.
        if (!BasicTypesOperations.equals(codigoElemento, "VARIABLE")) {
            puntuacion = FormulaHelper.calcularValorElemento(elementoSeleccionado);
        }

        // The same row gets the value whether it was just created or already existed.
        valorElementoFormula.setValue(puntuacion);
        formulaItemValueDao.update(valorElementoFormula);
        return puntuacion;
    }

    /**
     * Graba los valores de las formulas y calcula y devuelve los valores de los elementos de las formulas dado un PuntuacionVO en de subasta electrónica.
     *
     * @param cifEmpresa
     * @param idVariante
     * @param elementoSeleccionado
     * @param puntuacion
     * @param codigoElemento
     * @return
     * @throws StaleUpdateException
     * @throws InternalErrorException
     * @throws IntegrityViolationAttemptedException
     * @throws SleException
     */
    private Double calcularValoresFormulasSubasta(String cifEmpresa, Integer idVariante, FormulaItemCriteria elementoSeleccionado,
            Double puntuacion, String codigoElemento) throws IntegrityViolationAttemptedException, InternalErrorException, SleException, StaleUpdateException {

        // 1.- Recuperamos el CriteriaLots para obtener el expediente y el lote
        // 2.- Recuperamos la lista de los últimos criterios por puja
        // 3.- Si no hay ninguno lo creamos sobre la última puja
        // 4.- Grabamos el valor del elemento de la formula
        BidFormulaItemValue valorElementoFormula = new BidFormulaItemValue();
        // The criterion's CriteriaLots row supplies the file and lot. If no row is found,
        // criterioSubasta stays null and the next lookup throws.
        Criterion criterioBusqueda = Restrictions.eq("criteriaId", elementoSeleccionado.getIdCriteria());
        List<CriteriaLots> criteriosLote = criteriaLotsDao.searchByCriteria(new HibernateSearchCriteria(criterioBusqueda), null, -1, -1);
        CriteriaLots criterioSubasta = null;
        if (BasicValidations.hasElements(criteriosLote)) {
            criterioSubasta = criteriosLote.get(0);
        }
        // The latest criterion bids of this variant are searched for the one belonging to this
        // criterion.
        List<CriteriaBid> listaCriterios = criteriaBidDao.listaLastCriteriaBid(criterioSubasta.getIdExpediente(), cifEmpresa, criterioSubasta.getCodigoLote(), idVariante);
        CriteriaBid criterioOferta = null;
        if (BasicValidations.hasElements(listaCriterios)) {
            for (CriteriaBid criterio : listaCriterios) {
                if (BasicTypesOperations.equals(criterio.getIdCriteria(), criterioSubasta.getCriteriaId())) {
                    criterioOferta = criterio;
                    break;
                }
            }
        }
        // With no bid criterion for this criterion yet, one is created with value 0 on the
        // variant's highest bid id.
        if (criterioOferta == null) {
            criterioOferta = new CriteriaBid();
            // Debemos crearlo, pero debemos saber por qué puja está
            // Recuperamos la bid del lote
            BidSearch busqueda = new BidSearch();
            busqueda.setCifEmp(cifEmpresa);
            busqueda.setCodigoVariante(BasicTypesOperations.safeToString(idVariante));
            busqueda.setCodigoLote(criterioSubasta.getCodigoLote());
            busqueda.setIdExpediente(criterioSubasta.getIdExpediente());
            // When no bid criterion exists yet for this criterion, the new one is attached to the highest idBid,
            // because the bids are sorted by idBid descending. At least one bid must exist for the
            // variant.
            List<Bid> pujas = bidDao.findBy(busqueda, "idBid", OrderDirectionEnum.DESCENDANT, -1, -1);
            criterioOferta.setIdCriteria(elementoSeleccionado.getIdCriteria());
            criterioOferta.setIdBid(pujas.get(0).getIdBid());
            criterioOferta.setValueCriteria(0D);
            criteriaBidDao.create(criterioOferta);
        }

        // At most one formula value row may exist for the criterion, company, variant and item
        // code. Two or more raise SleException.
        List<ElementoFormulaVO> valoresElementosFormula = bidFormulaItemValueDao.getValoresBy(elementoSeleccionado.getIdCriteria(), cifEmpresa, idVariante, codigoElemento);
        if (valoresElementosFormula != null && valoresElementosFormula.size() > 1) {
            throw new SleException("Hay más de un valor indicado para la variable para la emprsa, variante y criterio");
        }
        if (valoresElementosFormula.size() == 1) {
            // Tiene valor preestablecido. Lo recuperamos
            valorElementoFormula = bidFormulaItemValueDao.retrieve(valoresElementosFormula.get(0).getOid());
            bidFormulaItemValueDao.update(valorElementoFormula);
        } else {
            // No tiene valor preestablecido. Lo creamos
            valorElementoFormula = new BidFormulaItemValue();
            valorElementoFormula.setIdFormulaItemCriteria(elementoSeleccionado.getOid());
            // A new value row is linked to the bid criterion found or just created above.
            valorElementoFormula.setIdCriteriaBid(criterioOferta.getIdCriteriaBid());
            valorElementoFormula.setValue(0D);
            bidFormulaItemValueDao.create(valorElementoFormula);
        }

        // Same rule as the regular-offer path: non-VARIABLE items get a freshly computed value,
        // and VARIABLE keeps the caller's value.
        if (!BasicTypesOperations.equals(codigoElemento, "VARIABLE")) {
            puntuacion = FormulaHelper.calcularValorElemento(elementoSeleccionado);
        }

        valorElementoFormula.setValue(puntuacion);
        bidFormulaItemValueDao.update(valorElementoFormula);
        return puntuacion;
    }

    public void setTenderAttachedDao(TendersDocumentsAttachedDao tenderAttachedDao) {
        this.tenderAttachedDao = tenderAttachedDao;
    }

    public void setFormulaItemValueDao(FormulaItemValueDao formulaItemValueDao) {
        this.formulaItemValueDao = formulaItemValueDao;
    }

    /**
     * @param elementoFormula
     * @param puntuacion
     * @throws InternalErrorException
     * @throws IntegrityViolationAttemptedException
     */
    private void cargarValoresElementosFormula(FormulaItemCriteria elementoFormula, PuntuacionVO puntuacion, boolean incluirPujasSubasta)
            throws IntegrityViolationAttemptedException, InternalErrorException {
        // Puts the stored value of one formula item into the PuntuacionVO's map and sets the
        // auction flag when the value came from a bid.
        if (log.isDebugEnabled()) {
            log.debug("cargarValoresElementosFormula. BEGIN");
        }
        /*
         * La puntuacion teorica es la que ha ofertado el usuario. La puntuación final es el resultado de recalcular los valores de las formulas
         * si los elementos se podían valorar automáticamente o bien también si tiene alguno valorado
         */
        Double valorElemento = puntuacion.getPuntuacion();
        // The value map entry starts from whatever score the PuntuacionVO already holds. That
        // default is kept when no single stored value is found.
        List<ElementoFormulaVO> valoresFormula = null;
        // The flag is read from the item, so once one formula item has found auction values it
        // stays TRUE for the items that follow.
        Boolean tieneSubasta = puntuacion.getEsPuntuacionEnSubasta();
        // Si el valor es de subasta electrónica...
        if (incluirPujasSubasta) {
            // Auction values are looked up only when requested. If any exist they win over the
            // regular-offer values.
            valoresFormula = bidFormulaItemValueDao.getValoresBy(elementoFormula.getIdCriteria(), puntuacion.getCifEmp(), puntuacion.getIdVariante(), elementoFormula.getItemCode());
        }

        if (!BasicValidations.hasElements(valoresFormula)) {
            valoresFormula = formulaItemValueDao.getValoresBy(elementoFormula.getIdCriteria(), puntuacion.getCifEmp(), puntuacion.getIdVariante(), elementoFormula.getItemCode(), false);
        } else {
            tieneSubasta = Boolean.TRUE;
        }

        // Exactly one stored value is required. Zero or several leave the default in place, with
        // the warning below.
        if (BasicValidations.hasElements(valoresFormula) && valoresFormula.size() == 1) {
            valorElemento = valoresFormula.get(0).getPuntuacion();
        } else {
            // Esto no deberia pasar si el sistema esta operando correctamente en paralelo.
            // Sin embargo, si se simulan las plicas con papel las empresas se pueden insertar 
            // sin necesidad de tener grabados sus valores por el formulario.
            log.warn(new StringBuilder("CUIDADO: Se ha encontrado un elemento de la formula ").append(elementoFormula.getItemCode()).append(" para el cual no  existe valor ( o tiene más de uno) en la tabla FORMULA_ITEM_VALUE. Tiene sentido en el recalculo para empresas en papel no valoradas. "));
        }
        puntuacion.getValoresElementosFormula().put(elementoFormula.getItemCode(), valorElemento);
        // A null flag is normalised to FALSE, so calcularPuntuacionesOfertas can unbox it.
        puntuacion.setEsPuntuacionEnSubasta(tieneSubasta != null ? tieneSubasta : Boolean.FALSE);
        if (log.isDebugEnabled()) {
            log.debug("cargarValoresElementosFormula. END");
        }
    }

    /**
     * For each score, recomputes and persists every non-VARIABLE formula item and evaluates the
     * criterion formula. The result is clamped to the criterion range, with an audit trace on
     * truncation, and stored on the criterion bid or TenderLotsCriteria row. The lot totals are
     * rebuilt afterwards. expediente must be non-null, because its id is read on both branches.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = org.springframework.transaction.annotation.Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {Throwable.class}, readOnly = false)
    public void calcularPuntuacionesOfertas(List<PuntuacionVO> puntuaciones, CallForTenders expediente, String codigoLote)
            throws IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException, SleException {
        /*
         1.- Bucle por las puntuaciones:
         1.1.- Por cada puntuacion calculamos BASICAMENTE una aperturaPlicasCriterios
         2.- Bucle por los lotes de la empresa:
         2.1.- Con lo calculado por puntuaciones se establece la puntuacion de los tenderLots
         */
        if (log.isDebugEnabled()) {
            log.debug("calcularPuntuacionesOfertas BEGIN");
        }
        if (puntuaciones != null) {
            // Every item must carry its formula items and a non-null auction flag, as set by
            // cargarElementosYValoresFormula or parsearBlobCalificaciones.
            for (PuntuacionVO puntuacion : puntuaciones) {

                // Se vuelve a calcular el resultado de los elementos de la formula, pues el usuario ha podido cambiar los datos a mano en la aplicación web.
                for (FormulaItemCriteria elementoFormula : puntuacion.getElementosFormula()) {
                    // The check ignores case and spaces here, while the persistence helpers
                    // compare "VARIABLE" exactly.
                    if (StringOperations.equalsIgnoreCaseAndSpaces(elementoFormula.getItemCode(), "VARIABLE")) {
                        // Seguro que no tiene formula
                        continue;
                    }
                    // Null is passed as the value because a non-VARIABLE item is recomputed and
                    // stored by the helper. The returned entry overwrites that item's value in the
                    // map.
                    puntuacion.getValoresElementosFormula().putAll(calcularValoresElementosFormula(puntuacion.getElementosFormula(), elementoFormula.getItemCode(), null, puntuacion.getCifEmp(), puntuacion.getIdVariante(), puntuacion.getEsPuntuacionEnSubasta()));
                }

                if (log.isDebugEnabled()) {
                    log.debug(new StringBuilder("calcularPuntuacionesOfertas Hemos cargado todos los valores de los elementos de la formula para la puntuacion").append(puntuacion));
                }
                CriteriaLots criterio = criteriaLotsDao.retrieve(puntuacion.getIdCriterio());
                String formula = criterio.getFormula();
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuilder("calcularPuntuacionesOfertas Esta es la formula del criterio ").append(formula));
                }
                Double resultadoCriterio = null;
                Double resultadoCalculoFormula = null;
                // The formula is evaluated only when a VARIABLE value is present. Otherwise both
                // results stay null and nothing is written for this criterion.
                if (puntuacion.getValoresElementosFormula().get("VARIABLE") != null) {
                    resultadoCalculoFormula = FormulaHelper.calcularResultadoFormula(formula, puntuacion.getValoresElementosFormula());
                }

                if (log.isDebugEnabled()) {
                    log.debug(new StringBuilder("calcularPuntuacionesOfertas Esta es el valor de la formula ").append(resultadoCalculoFormula));
                }
                // ¿Por encima del máximo? El resultado es el máximo
                // ¿Por debajo del mínimo? El resultado es el mínimo
                OverwriteScoreTypeEnum modificado = OverwriteScoreTypeEnum.SIN_MODIFICAR;
                // Clamping example: max 40, min 0. A result of 43.2 gives 40 with AUTOMATICA and
                // an audit trace, -1.5 gives 0 the same way, and 25 stays 25 with SIN_MODIFICAR.
                if (resultadoCalculoFormula != null) {
                    if (resultadoCalculoFormula > criterio.getMaxScore()) {
                        log.warn(new StringBuilder("La puntuacion de la empresa ").append(resultadoCalculoFormula).append(" es mayor que el maximo admitido por el criterio ").append(criterio.getMaxScore()).append(" Truncamos "));
                        resultadoCriterio = criterio.getMaxScore();
                        modificado = OverwriteScoreTypeEnum.AUTOMATICA;
                        // FALSE marks the upper bound in the audit message and TRUE the lower one.
                        registrarAuditoriaCambioValorAutomatico(expediente, puntuacion.getCifEmp(), puntuacion.getCodigoLote(), puntuacion.getIdCriterio(), Boolean.FALSE);
                    } else if (resultadoCalculoFormula < criterio.getMinScore()) {
                        log.warn(new StringBuilder("La puntuacion de la empresa ").append(resultadoCalculoFormula).append(" es menor que el minimo admitido por el criterio ").append(criterio.getMinScore()).append(" Truncamos "));
                        resultadoCriterio = criterio.getMinScore();
                        modificado = OverwriteScoreTypeEnum.AUTOMATICA;
                        registrarAuditoriaCambioValorAutomatico(expediente, puntuacion.getCifEmp(), puntuacion.getCodigoLote(), puntuacion.getIdCriterio(), Boolean.TRUE);
                    } else {
                        resultadoCriterio = resultadoCalculoFormula;
                    }
                }

                // Cuando hay subasta el checking se aplica sobre "la mejor oferta", es decir la última
                if (puntuacion.getEsPuntuacionEnSubasta()) {
                    // Auction path: the latest bid criterion for this criterion and variant
                    // receives the clamped value.
                    CriteriaBid criterioPuja = null;
                    try {
                        // Lookup failures are logged, and criterioPuja then stays null, so nothing
                        // is written.
                        List<CriteriaBid> criteriosPuja = criteriaBidDao.listaLastCriteriaBid(puntuacion.getIdExpediente(), puntuacion.getCifEmp(), puntuacion.getCodigoLote(), puntuacion.getIdVariante());
                        for (CriteriaBid criterioPujaBucle : criteriosPuja) {
                            if (BasicTypesOperations.equals(criterioPujaBucle.getIdCriteria(), puntuacion.getIdCriterio())) {
                                criterioPuja = criterioPujaBucle;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        log.error(new StringBuilder("Estamos realizando la puntuación pero no encontramos el lote de la oferta por PK. Ver valores de puntuacion!!!! ").append(puntuacion));
                    }
                    if (criterioPuja != null && resultadoCriterio != null) {
                        //Obttenemos el máximo y el mínimo del criterio. 
                        CriteriaLots criteriaLots = criteriaLotsDao.retrieve(criterioPuja.getIdCriteria());
                        criterioPuja.setValueCriteria(resultadoCriterio);
                        // Si el resultado de la formula es superior al máximo  o menor al mínimo se marca por si es suspensible
                        if (resultadoCalculoFormula > criteriaLots.getMaxScore() || resultadoCalculoFormula < criteriaLots.getMinScore()) {
                            criterioPuja.setScoreOffLimits(1);
                        } else {
                            criterioPuja.setScoreOffLimits(0);
                        }
                        criteriaBidDao.update(criterioPuja);
                    }
                } else {
                    TenderLotsCriteria criterioLoteOferta = null;
                    try {
                        List<TenderLotsCriteria> criteriosOferta = tenderLotsCriteriaDao.findTenderLotCriteriaByCriteria(puntuacion.getIdCriterio(), puntuacion.getCifEmp(), puntuacion.getIdVariante());
                        // The first matching row is used. An empty list makes get throw into the
                        // catch, and no score is written.
                        criterioLoteOferta = criteriosOferta.get(0);
                    } catch (Exception e) {
                        log.error(new StringBuilder("Estamos realizando la puntuación pero no encontramos el lote de la oferta por PK. Ver valores de puntuacion!!!! ").append(puntuacion));
                    }
                    if (criterioLoteOferta != null && resultadoCriterio != null) {
                        criterioLoteOferta.setScore(resultadoCriterio);
                        // The marker is written every time, so an in-range result resets an
                        // earlier AUTOMATICA back to SIN_MODIFICAR.
                        criterioLoteOferta.setCambioEnValorAutomatico(modificado);
                        tenderLotsCriteriaDao.update(criterioLoteOferta);
                    }
                }
                if (log.isDebugEnabled()) {
                    log.debug("calcularPuntuacionesOfertas END");
                }
            }
            // Ahora las puntuaciones de los lotes a partir de sus criterios
            calcularPuntuacionesFinalesLotesVariantes(expediente.getIdExpediente(), codigoLote);
        } else {
            // A null list skips the lot-total recalculation as well.
            log.error(new StringBuilder("Ha llegado algo sin puntuaciones para intentar calcular el valor de la oferta ").append(expediente.getIdExpediente()));
        }

    }

    /**
     * A plain Exception is built only to carry the message. It is never thrown, and its presence
     * makes fillAuditLogForPuntuacion log at WARN level with an Error text.
     */
    private void registrarAuditoriaCambioValorAutomatico(CallForTenders expediente, String cifEmpresa, String codigoLote, Long idCriterio, Boolean limiteInferior) {
        AuditLog auditLogEntry = new AuditLog();
        StringBuilder mensaje = new StringBuilder("Puntuacion fuera de rango.");
        if (limiteInferior) {
            mensaje.append(" El valor era inferior al minimo");
        } else {
            mensaje.append(" El valor era superior al maximo");
        }
        Exception exception = new Exception(mensaje.toString());
        fillAuditLogForPuntuacion(auditLogEntry, expediente, cifEmpresa, codigoLote, idCriterio, exception);

        auditoriaService.registrarTrazaAuditoria(auditLogEntry);
    }

    /**
     * Fills the audit entry. With numExp "E-12", company "B1", lot "1" and criterion 7, the input
     * data reads "Expediente=E-12;empresa=B1;lote=1;criterio=7; Apertura=C". The output data holds
     * "; Error=" followed by the exception message when one is given.
     */
    private void fillAuditLogForPuntuacion(AuditLog auditLogEntry, CallForTenders expediente, String empresa, String codigoLote, Long idCriterio, Exception e) {
        StringBuilder msg = new StringBuilder("Truncado valor en el calculo de puntuaciones ");
        auditLogEntry.setOperationId("calcularPuntuacionAutomatica");
        // Level is INFO without an exception and WARN with one. Callers in this class always pass
        // one.
        auditLogEntry.setLevel(e == null ? "INFO" : "WARN");
        StringBuilder inputDataBuffer = new StringBuilder();
        inputDataBuffer.append("Expediente=").append((expediente != null ? expediente.getNumExp() : ""));
        inputDataBuffer.append(";empresa=").append(empresa);
        inputDataBuffer.append(";lote=").append(codigoLote);
        inputDataBuffer.append(";criterio=").append(idCriterio);
        inputDataBuffer.append("; Apertura=").append("C");

        auditLogEntry.setInputData(inputDataBuffer.toString());

        msg.append(".").append(" Puntuacion de apertura plicas").append(" criterios ").append(" cuantificables").append(" expediente ");
        if (expediente != null) {
            msg.append(expediente.getNumExp());
        }
        msg.append(" para el lote ");
        msg.append(codigoLote);
        msg.append(" para el criterio ");
        msg.append(idCriterio);

        auditLogEntry.setMessage(msg.toString());
        StringBuilder outputDataBuffer = new StringBuilder();
        if (e != null) {
            outputDataBuffer.append("; Error=").append(e.getMessage());
        }
        auditLogEntry.setOutputData(outputDataBuffer.toString());
        // File references and the entity, organisation and department ids are added only when the
        // file is known. A null file leaves those fields untouched.
        if (expediente != null) {
            auditLogEntry.addReference(CallForTenders.class.getSimpleName(), BasicTypesOperations.safeToString(expediente.getIdExpediente()));
            auditLogEntry.setCaId(expediente.getCifEntidad());
            auditLogEntry.setOrganizationId(expediente.getOrganismo());
            auditLogEntry.setDepartmentId(expediente.getDepartamento());
        }

    }

    /**
     * Recomputes the total for every variant of the lot across all companies, because the company
     * filter is null. Variants qualify under the same qualification and technical-opening rules as
     * retrieval, and the economic opening is not checked. Lookup failures leave the list empty, so
     * nothing is updated.
     */
    private void calcularPuntuacionesFinalesLotesVariantes(int idExpediente, String codigoLote) {
        List<TenderLots> lotesOferta = new ArrayList<TenderLots>();
        try {
            lotesOferta = tenderLotsDao.findBy(idExpediente, null, codigoLote, null, null, 0, 0);
        } catch (Exception e) {
            log.error(new StringBuilder("Error.. no se han encontrado tenderlots para el expediente").append(idExpediente));
        }
        // A partir de los criterios tras recalcular las puntuaciones
        for (TenderLots loteOferta : lotesOferta) {
            // No calcule para una oferta cuyo estado sea rechazada
            Double sumaPuntuacionesCriterios = 0D;
            if (BasicTypesOperations.equals(loteOferta.getCodCalificacion(), "0") && (loteOferta.getOpenEvaluationTec() == null || loteOferta.getOpenEvaluationTec().equals("0"))) {
                // If the variant has auction bids, the total goes to the bid score and TenderLots
                // is left unchanged.
                List<CriteriaBid> listaCriteriosPuja = subastaService.listaLastCriteriaBid(loteOferta.getIdExpediente(), loteOferta.getCifEmp(), loteOferta.getCodigoLote(), loteOferta.getVariante());
                if (BasicValidations.hasElements(listaCriteriosPuja)) {
                    if (log.isDebugEnabled()) {
                        log.debug(new StringBuilder("Existen pujas para este lote y empresa. Actualizamos datos de puja").append(loteOferta));
                    }
                    // The score lands on the bid id of the last non-null bid value. Bid values 20,
                    // null and 15.5 give 35.5 on the bid carrying 15.5. If every value is null,
                    // updateBidScore receives id 0 and sum 0.
                    Long identificadorPuja = 0L;
                    for (CriteriaBid criterioPuja : listaCriteriosPuja) {
                        if (criterioPuja.getValueCriteria() != null) {
                            sumaPuntuacionesCriterios += criterioPuja.getValueCriteria();
                            identificadorPuja = criterioPuja.getIdBid();
                        }
                    }
                    subastaService.updateBidScore(identificadorPuja, sumaPuntuacionesCriterios);
                } else {
                    if (log.isDebugEnabled()) {
                        log.debug(new StringBuilder("No existen pujas para este lote y empresa. Cambiamos el valor sobre la tabla de ofertas ").append(loteOferta));
                    }
                    // Without auction bids, the quantifiable criterion scores are summed into
                    // strictScore. For example, 30 and 12.25 give 42.25, and null scores are
                    // skipped.
                    List<TenderLotsCriteria> listaCriteriosOferta = tenderLotsCriteriaDao.findTenderLotCriteriaByExpediente(idExpediente, loteOferta.getCifEmp(), loteOferta.getCodigoLote(), loteOferta.getVariante(), CriteriaTypeEnum.CUANTIFICABLE);
                    if (BasicValidations.hasElements(listaCriteriosOferta)) {
                        for (TenderLotsCriteria criterioOferta : listaCriteriosOferta) {
                            if (criterioOferta.getScore() != null) {
                                sumaPuntuacionesCriterios += criterioOferta.getScore();
                            }
                        }
                        loteOferta.setStrictScore(sumaPuntuacionesCriterios);
                        tenderLotsDao.update(loteOferta);
                    } else {
                        // A variant without criterion rows keeps its previous strictScore.
                        log.error(new StringBuilder("No se encontrado los tendersLotsCriteria, es decir no se ha podido valorar a la empresa. Continuamos ").append(loteOferta));
                    }
                }
            }
        }
    }

    /**
     * Returns a map from company name to that company's scores for every requested lot, built only
     * from offers with envioCompleto "S" and evaluacionAperAdmin "0". A null lot list returns null
     * instead of an empty map. An exception is logged, and the map gathered so far is returned.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = org.springframework.transaction.annotation.Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {Throwable.class}, readOnly = true)
    public HashMap<String, List<PuntuacionVO>> recuperarPuntuacionesExpediente(int idExpediente, List<String> lotes, boolean criterioSinFormula, boolean incluirPujasSubasta) {
        if (log.isDebugEnabled()) {
            log.debug("recuperarPuntuacionesExpediente() BEGIN: ");
        }
        if (lotes == null) {
            return null;
        }
        HashMap<String, List<PuntuacionVO>> resultado = new HashMap<String, List<PuntuacionVO>>();
        try {
            TendersSearch busqueda = new TendersSearch();
            busqueda.setIdExpediente(idExpediente);
            busqueda.setEnvioCompleto("S");
            busqueda.setEvaluacionAperAdmin("0");

            List<Tenders> ofertas = tendersDao.findBy(busqueda, null, null, -1, -1);
            // The lots form the outer loop, so each company's list holds its first lot's scores,
            // then its second lot's, and so on. For lots [L1, L2], company A's list is A/L1
            // followed by A/L2.
            for (String codigoLote : lotes) {
                for (Tenders oferta : ofertas) {
                    // Offers are grouped by business name, not by tax id, so two offers with the
                    // same name share one list.
                    List<PuntuacionVO> puntuacionesEmpresa = resultado.get(oferta.getRazonSocial());
                    if (puntuacionesEmpresa == null) {
                        puntuacionesEmpresa = new ArrayList<PuntuacionVO>();
                    }
                    puntuacionesEmpresa.addAll(recuperarPuntuacionesOfertaPorEmpresaLote(idExpediente, oferta.getCifEmp(), codigoLote, criterioSinFormula, incluirPujasSubasta).getSecond());
                    resultado.put(oferta.getRazonSocial(), puntuacionesEmpresa);
                }
            }
        } catch (Exception e) {
            log.error(new StringBuilder("Error cargando las puntuaciones globales del expediente. ").append(e.getMessage()).append(" causa ").append(e.getCause()));
        }

        if (log.isDebugEnabled()) {
            log.debug("recuperarPuntuacionesExpediente() END: ");
        }
        return resultado;
    }

    public void setAuditoriaService(ServicioAuditoria auditoriaService) {
        this.auditoriaService = auditoriaService;
    }

    /**
     * Builds the criteria grid JSON for one lot and sets the response content type and no-cache
     * headers; it does not write the body. A null or out-of-range index falls back to the first
     * lot, so a file with no lots throws IndexOutOfBoundsException. A negative index also reaches
     * get and throws.
     */
    @Override
    public String obtenerJsonTablaCriterios(HttpServletResponse response, Integer idExpediente, Integer indiceLote, Boolean mostrarColumnaCheck, Boolean tieneVariantes, String cifEmpresa) throws IOException {
        String json = "";
        //Recoger todos los lotes licitados por el expediente
        List<LoteVO> lotes = getLotesByIdExp(idExpediente);
        LoteVO lote = null;
        if (indiceLote != null && lotes.size() > indiceLote) {
            lote = lotes.get(indiceLote);
        } else {
            lote = lotes.get(0);
        }
        String codigoLote = lote.getCodigoLote();

        // Recoger todos los valores de los criterios para el lote
        List<ValorCriterio> listaValores = new ArrayList<ValorCriterio>();

        //compruebo si es un procedimiento restringido
        Boolean esProcedimientoRestringido = false;
        Boolean esOfertaInicial = false;
        CallForTenders expediente = null;
        // The file and its contract type are consulted only when the check column is requested.
        // mostrarColumnaCheck must be non-null.
        if (mostrarColumnaCheck) {
            try {
                expediente = callForTendersDao.findByIdExpediente(idExpediente);
            } catch (RegistroNoEncontradoException e) {
                log.warn(new StringBuilder("No encontrado el expediente al generar la ventana de criterios por id de expediente ").append(idExpediente).toString());
            }
            if (expediente != null) {
                ContractType contrato = null;
                try {
                    // The file's procAdj value is used as the contract-type id.
                    contrato = contractTypeDao.findById(BasicTypesOperations.toLongObject(expediente.getProcAdj()));
                } catch (Exception e) {
                    log.warn(new StringBuilder("No encontrado el tipo de contrato del expediente al generar la ventana de criterios por id de expediente ").append(expediente.getProcAdj()).toString());
                }
                if (contrato != null) {
                    esProcedimientoRestringido = BasicTypesOperations.equals(contrato.getProcedimientoRestringido(), "S");
                }
                if (esProcedimientoRestringido) {
                    // The file counts as being at the initial offer when its state equals the
                    // constant for the presentation period.
                    esOfertaInicial = BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_PLAZO_PRESENTACION);
                }
            }
        }
        // La columna seleccionado solo se muestra si no es procedimiento restringido o si está en oferta inicial (PP)
        Boolean mostrarColumnaCheckSeleccionado = mostrarColumnaCheck && (!esProcedimientoRestringido || esOfertaInicial);

        // Stored values are loaded only when the check column is hidden. When the check column
        // shows, rows get the defaults in construirJsonRows.
        if (!mostrarColumnaCheckSeleccionado) {
            listaValores = cargarValoresFromBD(codigoLote, idExpediente, cifEmpresa);
        }

        // Recoger todos los criterios con fórmula de tipo VAR
        List<FormulaItemCriteria> listaFic = new ArrayList<FormulaItemCriteria>();
        // Si es procedimiento restringido y oferta inicial no buscamos nada
        if (!esProcedimientoRestringido || !esOfertaInicial) {
            // For example, restricted + presentation period + check requested gives a check column
            // with no formula columns and no stored values. Not restricted with check gives
            // formula columns but no stored values. No check gives formula columns plus stored
            // values.
            listaFic = getFormulaItemCriteriaCustomWithCriteriaByLotCodeAndType(idExpediente, codigoLote, "VARIABLE", CriteriaTypeEnum.CUANTIFICABLE);
        }

        // Valores fijos del paginador
        int start = 0;
        int total = 0;
        int total_pages;
        int intpage = 1; //Página 1
        int limit = 10;
        // The paginator is fixed: total 10 and limit 10 give ceil(10/10) = 1 page, page 1 and
        // start 0.
        total = 10;
        if (total > 0) {
            double d = (double) total / limit;
            d = Math.ceil(d);
            total_pages = (int) d;
        } else {
            total_pages = 0;
        }
        if (intpage > total_pages) {
            intpage = total_pages;
        }
        start = (limit * intpage) - limit;
        if (start < 0) {
            start = 0;
        }

        // Generar JSON
        response.setContentType("text/x-json");
        response.setCharacterEncoding("utf-8");
        // To override IE besaviour
        response.setHeader("Pragma", "no-cache");
        response.setHeader("Cache-Control", "no-cache, must-revalidate");
        response.setHeader("Pragma", "no-cache");

        // The string uses single-quoted values and some bare keys, so its reader must accept that
        // relaxed syntax rather than strict JSON.
        json = "";
        json += "{";
        json += "'page':'" + intpage + "'";
        json += ", 'total':'" + total_pages + "'";
        json += ", 'records':'" + total + "'";
        json += ",'colNames':[";
        json += "'id',";
        json += "'economico',";
        json += "'lote',";
        json += "'criteriosIds'";
        // tieneVariantes must be non-null, and the same flag must reach construirJsonRows so that
        // row fields and columns line up.
        if (tieneVariantes) {
            json += "," + "'variante'";
        }
        // Column titles come from the formula item names in listaFic order, which also fixes the
        // order of the model entries below.
        for (FormulaItemCriteria fic : listaFic) {
            json += "," + "'" + fic.getName() + "'";
        }
        if (mostrarColumnaCheckSeleccionado) {
            json += "," + "'seleccionado'";
        }
        json += "]"; //colNames

        json += ", 'colModel':[";
        json += "{name:'id',index:'id', hidden:true, editable :true},";
        json += "{name:'economico',index:'economico', hidden:true},";
        json += "{name:'lote',index:'lote', hidden:true},";
        json += "{name:'criteriosIds',index:'criteriosIds', hidden:true}";
        if (tieneVariantes) {
            json += "," + "{name:'variante',index:'variante', width: 75, fixed: true}";
        }
        String cadenaCriteriosIds = "";
        Boolean incluyeImpuesto = null;
        for (int i = 0; i < listaFic.size(); i++) {
            FormulaItemCriteria fic = listaFic.get(i);
            // The model name is the item name + lot code. construirJsonRows builds the row keys
            // the same way, so the two must stay in step.
            json += "," + "{name:'" + fic.getName() + lote.getCodigoLote() + "',index:'" + fic.getDescription() + "', "
                    + "width: 170"
                    + ", editable: true, unformat:'function() {}' , editrules:{required:true, maxValue:'99999999.99'}, "
                    + " editoptions : { decimalSeparator:\",\", thousandsSeparator: \"\", decimalPlaces: 2, defaultValue: ''},"
                    + "formatter : 'number' }";
            // Each item adds "name:criterionId:itemCode", and the entries are joined with "#". For
            // example, "Precio" on criterion 7 and "Plazo" on criterion 9 give
            // "Precio:7:VARIABLE#Plazo:9:VARIABLE".
            cadenaCriteriosIds += fic.getName() + ":" + fic.getIdCriteria() + ":" + fic.getItemCode();
            if (i < listaFic.size() - 1) {
                cadenaCriteriosIds += "#";
            }
            // The tax flag comes from the last economic item in the list and stays null when there
            // is none.
            if (fic.getCriterioEconomico()) {
                if (fic.getIncluyeImpuesto()) {
                    incluyeImpuesto = true;
                } else {
                    incluyeImpuesto = false;
                }

            }
        }
        if (mostrarColumnaCheckSeleccionado) {
            // The check column is keyed by lot code. Its edit values are 'V' for checked and 'X'
            // for unchecked.
            json += "," + "{name:'seleccionado" + lote.getCodigoLote() + "',index:'seleccionado', key:'" + lote.getCodigoLote() + "', width:85, fixed: true, editable: true, edittype:'checkbox',editoptions: {value:'V:X'}}";
        }

        json += "]"; //colModel

        // Añadir JSON con información
        json += construirJsonRows(listaValores, listaFic, cadenaCriteriosIds, lote, mostrarColumnaCheckSeleccionado, tieneVariantes);
        // Emits [true], [false] or [null] depending on the economic items found.
        json += ", 'ecoConImpuesto':[" + incluyeImpuesto + "]";

        json += ", 'cadenaCriterios':['" + cadenaCriteriosIds + "']";
        // The first economic item's criterion id, or null when the list has none.
        json += ", 'idCriterioEconomico':[" + getIdCriterioEconomico(listaFic) + "]";

        json += "}";

        return json;

    }

    //Cargar los valores de los criterios desde la BD
    private List<ValorCriterio> cargarValoresFromBD(String codigoLote, Integer idExpediente, String cifEmpresa) {
        List<ValorCriterio> resultado = new ArrayList<ValorCriterio>();
        // The stored scores come from regular offers only (no auction) and use formula criteria.
        // Each one becomes a grid value.
        Pair<List<CriteriaLots>, List<PuntuacionVO>> puntuaciones = recuperarPuntuacionesOfertaPorEmpresaLote(idExpediente, cifEmpresa, codigoLote, Boolean.FALSE);
        for (PuntuacionVO puntuacion : puntuaciones.getSecond()) {
            ValorCriterio valor = PuntuacionVO2ValorCriterio(puntuacion);
            resultado.add(valor);
        }

        return resultado;
    }

    private ValorCriterio PuntuacionVO2ValorCriterio(PuntuacionVO puntuacion) {
        ValorCriterio salida = new ValorCriterio();

        if (puntuacion.getValoresElementosFormula() != null) {
            // Only the bidder-typed VARIABLE value is shown. An item without a value map leaves
            // valor unset.
            Double valorOfrecido = puntuacion.getValoresElementosFormula().get("VARIABLE");
            salida.setValor(BasicTypesOperations.safeToString(valorOfrecido));
        }
        salida.setCodLote(puntuacion.getCodigoLote());
        salida.setIdVariante(puntuacion.getIdVariante());
        salida.setIdCriterio(puntuacion.getIdCriterio());

        return salida;
    }

    /**
     * Reads the XML file whose path is rutaAdjunto with "LotesPresentados" replaced by
     * "ValoresOfrecidos". For example, ".../LotesPresentados.xml" becomes
     * ".../ValoresOfrecidos.xml". It keeps only the valorCriterio entries of the given lot. An
     * empty path, a missing file or bad XML yields an empty list after logging.
     */
    private List<ValorCriterio> cargarValoresFromDocumento(String rutaAdjunto, String codigoLote) {
        List<ValorCriterio> resultado = new ArrayList<ValorCriterio>();
        boolean cargarTablas = !BasicValidations.isEmpty(rutaAdjunto);
        if (cargarTablas) {
            File fileValores = new File(rutaAdjunto.replace("LotesPresentados", "ValoresOfrecidos"));
            try {

                char[] chr = new char[4096];
                StringBuffer buffer = new StringBuffer();
                // FileReader decodes with the platform default charset, reading in 4096-character
                // chunks until read returns no more data.
                java.io.FileReader reader = new java.io.FileReader(fileValores);
                try {
                    int len;
                    while ((len = reader.read(chr)) > 0) {
                        buffer.append(chr, 0, len);
                    }

                } finally {
                    // The reader is closed in finally, so it is released even when a read fails.
                    reader.close();
                }

                String xmlValores = buffer.toString();

                //valores de los criterios del lote: para cada oferta uno por cada criterio
                Document xml = XmlOperations.parseNewDocument(xmlValores);
                NodeList valores = XmlOperations.getTagsElement(xml, "valorCriterio");
                for (int i = 0; i < valores.getLength(); i++) {
                    Node valorCriterio = valores.item(i);
                    ValorCriterio vc = new ValorCriterio();
                    NodeList datosUsuario = XmlOperations.getChildsElement(valorCriterio);
                    for (int j = 0; j < datosUsuario.getLength(); j++) {
                        Node datoUsuario = datosUsuario.item(j);
                        //cada uno con su etiqueta y su valor
                        LabelValueBean nombreValor = XmlOperations.getNameValueFromNode(datoUsuario);
                        if (nombreValor.getLabel().equals("idVariante")) {
                            vc.setIdVariante(BasicTypesOperations.toInteger(nombreValor.getValue()));
                        }
                        if (nombreValor.getLabel().equals("valor")) {
                            vc.setValor(nombreValor.getValue());
                        }
                        if (nombreValor.getLabel().equals("codigoLote")) {
                            vc.setCodLote(nombreValor.getValue());
                        }
                        if (nombreValor.getLabel().equals("idCriterio")) {
                            vc.setIdCriterio(BasicTypesOperations.toLong(nombreValor.getValue()));
                        }
                    }
                    // codigoLote must be non-null. Entries whose lot code differs, or is missing,
                    // are dropped.
                    if (codigoLote.equals(vc.getCodLote())) {
                        resultado.add(vc);
                    }
                }
                return resultado;
            } catch (ParserConfigurationException e) {
                log.error("Error parseando fichero xml");
            } catch (SAXException e) {
                log.error("Error parseando fichero xml");
            } catch (FileNotFoundException e) {
                log.warn(new StringBuilder("No se ha encontrado el fichero '").append(rutaAdjunto).append("'").toString());
            } catch (IOException e) {
                log.warn(new StringBuilder("Problema leyendo el documento '").append(rutaAdjunto).append("'").toString());
            }
        }
        return resultado;
    }

    /**
     * Renders the 'rows' array: one row per variant, with each formula column filled from
     * listaValores and an optional check column.
     */
    private String construirJsonRows(List<ValorCriterio> listaValores, List<FormulaItemCriteria> listaFic, String cadenaCriteriosIds,
            LoteVO lote, Boolean mostrarColumnaCheck, Boolean tieneVariantes) {
        String json = "";

        Integer numVariantes = 0;
        Integer varianteAnt = null;
        // The variant count is the number of changes of idVariante while walking the list in
        // order, so values must be grouped by variant. For example, [1,1,2,2] counts 2 and [1,2,1]
        // counts 3.
        for (ValorCriterio vc : listaValores) {
            if (!vc.getIdVariante().equals(varianteAnt)) {
                numVariantes++;
            }
            varianteAnt = vc.getIdVariante();

        }
        // At least one row is produced, so a grid with the check column or values always has the
        // base offer row.
        if (numVariantes == 0) {
            numVariantes++;
        }

        //Recorremos los valores de los criterios almacenados en la BD para generar las columnas
        //y poder luego mostrar los valores de los criterios guardados en la BD en la tabla
        /*Por cada id de criterio habrá una columna, además se añade la de seleccionado, 
         y cada fila corresponderá a una variante.*/
        String valor = null;
        json += ", 'rows':[";
        // With the check column hidden and no stored values, the rows array is empty.
        if (mostrarColumnaCheck || !listaValores.isEmpty()) {
            String critEconomico = getIdCriterioEconomico(listaFic);
            // Row i receives only values whose idVariante equals i, so variants are expected as
            // 1..n. Stored variants 1 and 3 give rows 1 and 2, and row 2 stays empty.
            for (int i = 1; i <= numVariantes; i++) {
                json += "{ id:'" + i + "',";
                json += "economico:'" + (critEconomico != null ? critEconomico : "") + "',";
                json += "lote:'" + lote.getCodigoLote() + "',";
                json += "criteriosIds:'" + cadenaCriteriosIds + "'";
                if (tieneVariantes) {
                    // The first row is labelled 'oferta base', and later rows show their variant
                    // number.
                    json += "," + "variante:" + (i == 1 ? "'oferta base'" : "'" + i + "'");
                }

                if (!listaValores.isEmpty()) {
                    for (ValorCriterio valorCriterio : listaValores) {
                        valor = null;
                        for (FormulaItemCriteria elementoCriterio : listaFic) {
                            if (BasicTypesOperations.equals(valorCriterio.getIdCriterio(), elementoCriterio.getIdCriteria())
                                    && BasicTypesOperations.equals(valorCriterio.getIdVariante(), i)) {
                                valor = valorCriterio.getValor();
                                if (valor != null) {
                                    // Decimal commas become dots, and a null value becomes an
                                    // empty string.
                                    valor = valor.replace(",", ".");
                                } else {
                                    valor = "";
                                }
                                json += "," + "'" + elementoCriterio.getName() + lote.getCodigoLote() + "':'" + valor + "'";
                                break;
                            }//Termina el if si encuntra uno
                        }//Fin del sub bucle

                        // A stored value with criterion id -1 and the row's variant fills the
                        // check column.
                        if ((mostrarColumnaCheck) && BasicTypesOperations.equals(valorCriterio.getIdCriterio(), Long.valueOf(-1L)) && BasicTypesOperations.equals(valorCriterio.getIdVariante(), i)) { //Entonces es la columna de seleccionado
                            json += "," + "seleccionado" + lote.getCodigoLote() + ":'" + valorCriterio.getValor() + "'";
                        }
                    }
                } else {
                    //Si listaValores esta vacía es porque no hay datos en BD
                    for (FormulaItemCriteria elementoCriterio : listaFic) {
                        // Without stored values each formula column shows '0' and the check column
                        // defaults to 'V'.
                        json += "," + "'" + elementoCriterio.getName() + lote.getCodigoLote() + "':'0'";
                    }
                    if (mostrarColumnaCheck) {
                        json += "," + "seleccionado" + lote.getCodigoLote() + ":'V'";
                    }
                }
                json += "}";
                // Rows are comma-separated, with no trailing comma after the last one.
                if (i < numVariantes) {
                    json += ",";
                }
            }
        }
        json += "]"; //rows

        return json;
    }

    /**
     * Returns the criterion id, as text, of the first item flagged economic, or null if none is.
     * Each getCriterioEconomico must be non-null, because it is unboxed.
     */
    private String getIdCriterioEconomico(List<FormulaItemCriteria> listaFic) {
        String critEconomico = null;
        for (int i = 0; i < listaFic.size() && critEconomico == null; i++) {
            if (listaFic.get(i).getCriterioEconomico()) {
                critEconomico = listaFic.get(i).getIdCriteria().toString();
                break;
            }
        }
        return critEconomico;
    }

    /**
     * Utilizado cuando se simulan las plicas en papel. Solo se persisten los valores de las formulas de la puntuación.
     *
     * @param valoresOfertadosFormulas
     * @throws SleException
     * @throws InternalErrorException
     * @throws StaleUpdateException
     * @throws IntegrityViolationAttemptedException
     */
    @Override
    public void savePuntuacionesPapel(List<ElementoFormulaVO> valoresOfertadosFormulas)
            throws SleException, IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException {
        if (log.isDebugEnabled()) {
            log.debug("savePuntuacionesPapel BEGIN");
        }
        // For each typed paper value, makes sure the variant, its TenderLotsCriteria row and one
        // VARIABLE FormulaItemValue exist, then stores the value. No score is computed here. A
        // duplicate criterion or value row raises SleException and stops the items that follow.
        TenderLotsCriteria criterioOferta = null;
        FormulaItemValue valorElementoFormula = null;
        for (ElementoFormulaVO valorOfertado : valoresOfertadosFormulas) {
            // Si la variante de la oferta no existe la damos de alta.
            try {
                // Only the existence of the variant matters, so the returned entity is discarded.
                tenderLotsDao.findByPrimaryKey(valorOfertado.getIdExpediente(), valorOfertado.getCifEmp(), valorOfertado.getCodigoLote(), valorOfertado.getIdVariante());
            } catch (RegistroNoEncontradoException e) {
                log.warn("Grabando valores de las formulas en papel no existe el tender lots. Vamos a crearlo");
                TenderLots varianteOferta = new TenderLots();
                varianteOferta.setIdExpediente(valorOfertado.getIdExpediente());
                varianteOferta.setCodigoLote(valorOfertado.getCodigoLote());
                varianteOferta.setCifEmp(valorOfertado.getCifEmp());
                varianteOferta.setVariante(valorOfertado.getIdVariante());
                varianteOferta.setCodCalificacion("0");
                // The created paper variant gets qualification "0" and openings "0". These pass
                // the filters in recuperarPuntuacionesOfertaPorEmpresaLote and
                // calcularPuntuacionesFinalesLotesVariantes.
                varianteOferta.setCalificacionPlic("1");
                varianteOferta.setOpenEvaluationEcon("0");
                varianteOferta.setOpenEvaluationTec("0");
                tenderLotsDao.create(varianteOferta);
            }
            // Debemos  recoger el idTenderLotsCriteria, el FormulaItemCriteria y si el valor existe o no
            List<TenderLotsCriteria> criteriosOfertas = tenderLotsCriteriaDao.findTenderLotCriteriaByCriteria(valorOfertado.getIdCriterio(), valorOfertado.getCifEmp(), valorOfertado.getIdVariante());
            if (criteriosOfertas != null && criteriosOfertas.size() > 1) {
                throw new SleException("Hay más de un tenderLotsCriteria para la emprsa, variante y criterio");
            }
            // A new criterion row is created without a score. Scores are set later by
            // calcularPuntuacionesOfertas.
            if (criteriosOfertas.size() == 1) {
                // Ya existe
                criterioOferta = criteriosOfertas.get(0);
            } else {
                // No existe. Lo creamos
                criterioOferta = new TenderLotsCriteria();
                criterioOferta.setCifEmp(valorOfertado.getCifEmp());
                criterioOferta.setIdCriteria(valorOfertado.getIdCriterio());
                criterioOferta.setVariante(valorOfertado.getIdVariante());
                criterioOferta.setCambioEnValorAutomatico(OverwriteScoreTypeEnum.SIN_MODIFICAR);
                tenderLotsCriteriaDao.create(criterioOferta);
            }

            // Only the VARIABLE value row is looked up and written. The computed items are left to
            // the recalculation.
            List<ElementoFormulaVO> valoresElementosFormula = formulaItemValueDao.getValoresBy(valorOfertado.getIdCriterio(), valorOfertado.getCifEmp(), valorOfertado.getIdVariante(), "VARIABLE", false);
            if (valoresElementosFormula != null && valoresElementosFormula.size() > 1) {
                throw new SleException("Hay más de un valor indicado para la variable para la emprsa, variante y criterio");
            }
            if (valoresElementosFormula.size() == 1) {
                // Tiene valor preestablecido. Lo actualizamos
                valorElementoFormula = formulaItemValueDao.retrieve(valoresElementosFormula.get(0).getOid());
                valorElementoFormula.setValue(valorOfertado.getPuntuacion());
                formulaItemValueDao.update(valorElementoFormula);
            } else {
                // No tiene valor preestablecido. Lo creamos
                valorElementoFormula = new FormulaItemValue();
                // The new value links the formula item named by the VO to the criterion row found
                // or just created above.
                valorElementoFormula.setIdFormulaItemCriteria(valorOfertado.getIdFormulaItemCriteria());
                valorElementoFormula.setIdTenderLotsCriteria(criterioOferta.getOid());
                valorElementoFormula.setValue(valorOfertado.getPuntuacion());
                formulaItemValueDao.create(valorElementoFormula);
            }
        }
    }

    /**
     * Recalculates one lot only when the file's allowAutomaticEvaluation equals 1. It loads all
     * complete offers' formula scores, auction values included, then calculates and stores the
     * results. A missing file raises RegistroNoEncontradoException before anything else runs.
     */
    @Override
    public void recalcularPuntuacionesExpediente(Integer idExpediente, String codigoLote)
            throws IntegrityViolationAttemptedException, InternalErrorException, StaleUpdateException, SleException, RegistroNoEncontradoException {
        CallForTenders expediente = callForTendersDao.findByIdExpediente(idExpediente);
        //Se comprueba si el caracter allowAutomaticEvaluation del expediente es 1 que permite la valoración automática
        if (BasicTypesOperations.equals(expediente.getAllowAutomaticEvaluation(), 1)) {
            // Loading must come first, because calcularPuntuacionesOfertas expects each item's
            // formula items, values and auction flag to be filled.
            List<PuntuacionVO> puntuaciones = cargarValoresFormulasExpediente(idExpediente, codigoLote);
            calcularPuntuacionesOfertas(puntuaciones, expediente, codigoLote);
            // Hemos de borrar la cache de las formulas para que no use información no actualizada
            FormulaHelper.suprimirValoresFormulasCache(expediente.getIdExpediente());
        } else {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder("El expediente ").append(expediente).append(" no admite valoracion automatica por tanto no se recalcula las puntuaciones"));
            }
        }
    }

    /**
     * Wraps the single lot into a list and flattens the per-company map into one list, with
     * auction values included. Company order follows HashMap iteration, so it has no defined
     * order.
     */
    private List<PuntuacionVO> cargarValoresFormulasExpediente(Integer idExpediente, String codigoLote) {
        List<String> codigosLote = new ArrayList<String>();
        codigosLote.add(codigoLote);

        List<PuntuacionVO> resultado = new ArrayList<PuntuacionVO>();
        // A null map comes back only for a null lot list, which cannot happen here.
        HashMap<String, List<PuntuacionVO>> puntuaciones = recuperarPuntuacionesExpediente(idExpediente, codigosLote, Boolean.FALSE, Boolean.TRUE);
        for (List<PuntuacionVO> listaPuntuacionesEmpresa : puntuaciones.values()) {
            resultado.addAll(listaPuntuacionesEmpresa);
        }

        return resultado;
    }

    public void setSubastaService(ServicioSubastaElectronica subastaService) {
        this.subastaService = subastaService;
    }

    /**
     * @param callForTendersDao the callForTendersDao to set
     */
    public void setCallForTendersDao(CallForTendersDao callForTendersDao) {
        this.callForTendersDao = callForTendersDao;
    }

    /**
     * @param bidFormulaItemValueDao the bidFormulaItemValueDao to set
     */
    public void setBidFormulaItemValueDao(BidFormulaItemValueDao bidFormulaItemValueDao) {
        this.bidFormulaItemValueDao = bidFormulaItemValueDao;
    }

    /**
     * @param criteriaBidDao the criteriaBidDao to set
     */
    public void setCriteriaBidDao(CriteriaBidDao criteriaBidDao) {
        this.criteriaBidDao = criteriaBidDao;
    }

    /**
     * @param bidDao the bidDao to set
     */
    public void setBidDao(BidDao bidDao) {
        this.bidDao = bidDao;
    }

    public void setContractTypeDao(ContractTypeDao contractTypeDao) {
        this.contractTypeDao = contractTypeDao;
    }
}
