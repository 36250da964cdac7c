/*
 * Checks FormulaHelper on its own, then scores a call for tenders end to end. The second test
 * saves a call, one price criterion with its formula, the two formula items MINLIC and VARIABLE,
 * and two paper tenders through HibernateTemplate. It reads one value from a telematic tender's
 * XML envelope, saves paper values, recalculates lot "0" and checks the scores per criterion and
 * per lot and the JSON table. Values must be saved before the recalculation, and the call lot must
 * exist before the table is requested.
 */
package es.seltedor.merlin.licitacion.commons.services.valoracionautomatica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository.CallLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.FormulaItemCriteria;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.repository.TenderLotsCriteriaDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository.TenderLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttached;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.vo.oferta.ElementoFormulaVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.PuntuacionVO;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Automatic scoring: formulas checked and computed by FormulaHelper, offers of a lot scored from the criteria and
 * formulas of the call.
 */
public class ServicioValoracionAutomaticaTest extends ContextTestSupport {

    @Autowired
    private ServicioValoracionAutomatica servicio;

    @Autowired
    private HibernateTemplate hibernateTemplate;

    @Autowired
    private TenderLotsCriteriaDao tenderLotsCriteriaDao;

    @Autowired
    private TenderLotsDao tenderLotsDao;

    @Autowired
    private CallLotsDao callLotsDao;

    @Test
    public void formulasCorrectasYRechazadas() {
        // A balanced formula is accepted; an unclosed parenthesis is rejected, and so is
        // MINLIC*IVA.
        assertTrue(FormulaHelper.comprobarFormula("(MINLIC/VARIABLE)*40"));
        assertFalse(FormulaHelper.comprobarFormula("(MINLIC/VARIABLE"));
        assertFalse(FormulaHelper.comprobarFormula("MINLIC*IVA"));
        HashMap<String, Double> valores = new HashMap<String, Double>();
        valores.put("MAXLIC", 200D);
        valores.put("MINLIC", 100D);
        valores.put("VARIABLE", 150D);
        // Trace: (200-150)/(200-100)*10 = 50/100*10 = 5.
        assertEquals(5D, FormulaHelper.calcularResultadoFormula("(MAXLIC-VARIABLE)/(MAXLIC-MINLIC)*10", valores), 1e-9);
        // MAXLIC-MAXLIC is 0, so the division has no finite result and null is expected instead of
        // a number.
        assertNull(FormulaHelper.calcularResultadoFormula("VARIABLE/(MAXLIC-MAXLIC)", valores));
    }

    /**
     * Saves a tender of the call with complete sending "S" and qualification "0"; the two
     * companies scored below are created this way.
     */
    private Tenders oferta(Integer idExpediente, String cif, String nombre) {
        Tenders t = new Tenders();
        t.setIdExpediente(idExpediente);
        t.setCifEmp(cif);
        t.setRazonSocial(nombre);
        t.setEnvioCompleto("S");
        t.setCodCalificacion("0");
        hibernateTemplate.save(t);
        return t;
    }

    /**
     * Builds a paper value for lot "0", variant 1, one criterion and one formula item; puntuacion
     * carries the offered amount, not a score.
     */
    private static ElementoFormulaVO valor(Integer idExpediente, String cif, Long idCriterio, Long idElemento, double ofertado) {
        ElementoFormulaVO e = new ElementoFormulaVO();
        e.setIdExpediente(idExpediente);
        e.setCifEmp(cif);
        e.setCodigoLote("0");
        e.setIdVariante(1);
        e.setIdCriterio(idCriterio);
        e.setIdFormulaItemCriteria(idElemento);
        e.setPuntuacion(ofertado);
        return e;
    }

    @Test
    public void puntuarOfertasDeUnLoteConSuFormula() throws Exception {
        CallForTenders expediente = new CallForTenders();
        expediente.setNumExp("VA-1");
        expediente.setLote("N");
        expediente.setEstadoExp("PT");
        expediente.setAllowAutomaticEvaluation(1);
        // save returns the generated key; it is cast to Integer and used as the call id
        // throughout.
        Integer id = (Integer) hibernateTemplate.save(expediente);
        CriteriaLots precio = new CriteriaLots();
        precio.setIdExpediente(id);
        precio.setCodigoLote("0");
        precio.setDescripcion("Precio");
        precio.setTipoCriterio(CriteriaTypeEnum.CUANTIFICABLE);
        precio.setEsInterno(Boolean.TRUE);
        // A ratio formula: the tender whose VARIABLE equals MINLIC gets the full 40, and a tender
        // with twice that amount gets half.
        precio.setFormula("(MINLIC/VARIABLE)*40");
        precio.setMaxScore(40D);
        precio.setMinScore(0D);
        precio.setPeso(40);
        precio.setCreationDate(new Date());
        Long idCriterio = (Long) hibernateTemplate.save(precio);
        Long idVariable = null;
        // Creates one formula item for each code used in the formula; only VARIABLE's id is kept,
        // since the paper values are given for it.
        for (String codigo : new String[] {"MINLIC", "VARIABLE"}) {
            FormulaItemCriteria elemento = new FormulaItemCriteria();
            elemento.setIdCriteria(idCriterio);
            elemento.setItemCode(codigo);
            elemento.setName(codigo);
            elemento.setCriterioEconomico(Boolean.TRUE);
            elemento.setIncluyeImpuesto(Boolean.FALSE);
            Long oid = (Long) hibernateTemplate.save(elemento);
            if ("VARIABLE".equals(codigo)) {
                idVariable = oid;
            }
        }
        oferta(id, "A1111111A", "Alfa");
        oferta(id, "B2222222B", "Beta");

        // The values of a telematic tender are read from the XML document of its scores envelope
        TenderDocumentsAttached sobre = new TenderDocumentsAttached();
        // The envelope belongs to a third company, C3333333C, and is not among the paper tenders.
        sobre.setCallId(id);
        sobre.setTendererTin("C3333333C");
        sobre.setCallEnvelope("CP");
        // The XML carries one criterion value, 400 for VARIABLE in lot "0", variant 1, encoded in
        // ISO-8859-1.
        sobre.setDocument(("<valores><valorCriterio><idCriterio>" + idCriterio + "</idCriterio><idVariante>1</idVariante>"
            + "<nombreOperando>VARIABLE</nombreOperando><valor>400</valor><codigoLote>0</codigoLote></valorCriterio></valores>")
            .getBytes("ISO-8859-1"));
        hibernateTemplate.save(sobre);
        // One score is expected to be read from the stored document, with value 400.
        List<PuntuacionVO> leidas = servicio.leerDocumentosPuntuaciones(id);
        assertEquals(1, leidas.size());
        assertEquals(400D, leidas.get(0).getPuntuacion(), 0);

        // The paper values are 100 for Alfa and 200 for Beta on VARIABLE.
        servicio.savePuntuacionesPapel(Arrays.asList(valor(id, "A1111111A", idCriterio, idVariable, 100), valor(id, "B2222222B", idCriterio, idVariable, 200)));
        // The expected scores fit MINLIC = 100: Alfa (100/100)*40 = 40 and Beta (100/200)*40 = 20.
        servicio.recalcularPuntuacionesExpediente(id, "0");

        assertEquals(40D, tenderLotsCriteriaDao.findTenderLotCriteriaByCriteria(idCriterio, "A1111111A", 1).get(0).getScore(), 1e-9);
        assertEquals(20D, tenderLotsCriteriaDao.findTenderLotCriteriaByCriteria(idCriterio, "B2222222B", 1).get(0).getScore(), 1e-9);
        // Beta's strict score for the lot equals its only criterion score, 20.
        assertEquals(20D, tenderLotsDao.findByPrimaryKey(id, "B2222222B", "0", 1).getStrictScore(), 1e-9);

        // Creates the call lot "0", so that the criteria table has a row for it.
        callLotsDao.create(id, "0", "", 0D, 0D, 0D, 0D, "", "N", "", 0);
        MockHttpServletResponse respuesta = new MockHttpServletResponse();
        // Asked for company B2222222B, the table's row for lot "0" must show its offered value
        // 200.0.
        String json = servicio.obtenerJsonTablaCriterios(respuesta, id, 0, Boolean.FALSE, Boolean.FALSE, "B2222222B");
        // The offered value of the company in the row of the lot
        assertTrue(json.contains("'rows':[{") && json.contains("lote:'0'") && json.contains("'200.0'"));
    }
}
