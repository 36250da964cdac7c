/*
 * Runs a whole electronic auction through ServicioSubastaElectronica on one call with a single lot
 * 0 and two bidders, A1111111A and B2222222B. Auction data are saved from a LicitacionVO plus
 * request parameters and read back, and a bad weight is refused. Then one bidder accepts the
 * terms, both bid, positions are computed, the phase is closed and the award is validated. Each
 * step relies on the rows the previous ones left, so the order of the calls matters.
 */
package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssent;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository.CallLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository.TenderLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.AuctionVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Electronic auction: phases and criteria from the form, terms accepted, time-stamped bids, ranking, close and
 * award.
 */
public class ServicioSubastaElectronicaTest extends ContextTestSupport {

    @Autowired
    private ServicioSubastaElectronica servicio;

    @Autowired
    private HibernateTemplate hibernateTemplate;

    @Autowired
    private CallForTendersDao callForTendersDao;

    @Autowired
    private CallLotsDao callLotsDao;

    @Autowired
    private TenderLotsDao tenderLotsDao;

    /**
     * Saves a bidder with a complete submission and its offer on lot 0 as variant 1. The later
     * lookups by primary key use that same call, company, lot and variant.
     */
    private void licitador(Integer id, String cif) throws Exception {
        Tenders t = new Tenders();
        t.setIdExpediente(id);
        t.setCifEmp(cif);
        t.setRazonSocial("Empresa " + cif);
        t.setEnvioCompleto("S");
        t.setCodCalificacion("0");
        hibernateTemplate.save(t);
        TenderLots lote = new TenderLots();
        lote.setIdExpediente(id);
        lote.setCifEmp(cif);
        lote.setCodigoLote("0");
        lote.setVariante(1);
        lote.setCodCalificacion("0");
        tenderLotsDao.create(lote);
    }

    /**
     * Builds a minimal VO naming the call by id, without lots and in state RE; it is reused as the
     * form, the read target and the award input.
     */
    private static LicitacionVO licitacion(Integer id) {
        LicitacionVO l = new LicitacionVO();
        l.setIdExpediente(id);
        l.setLoteExpe("N");
        l.setEstadoExp("RE");
        return l;
    }

    @Test
    public void subastaCompleta() throws Exception {
        CallForTenders exp = new CallForTenders();
        exp.setNumExp("SUB-1");
        exp.setLote("N");
        exp.setEstadoExp("RE");
        // The call is dated two days back, before the auction window that opens yesterday.
        exp.setFecCreacion(DateOperations.addDaysToDate(new Date(), -2));
        Integer id = (Integer) hibernateTemplate.save(exp);
        // Creates lot 0 with zero amounts, the only lot the bids and award refer to.
        callLotsDao.create(id, "0", "", 0D, 0D, 0D, 0D, "", "N", "", 0);
        licitador(id, "A1111111A");
        licitador(id, "B2222222B");

        // Phases and criteria from the form, amounts as a Spanish form sends them
        LicitacionVO form = licitacion(id);
        AuctionVO datos = new AuctionVO();
        datos.setFormaCierre(Constantes.FORMA_CIERRE_FECHA);
        datos.setMostrarPujas("1");
        // The window runs from yesterday 00:00 to tomorrow 23:00 and the extended window repeats
        // it, so the phase is open when the bids are sent.
        datos.setFechaInicio(DateOperations.toString(DateOperations.addDaysToDate(new Date(), -1), "dd/MM/yyyy"));
        datos.setHoraInicio("00:00");
        datos.setFechaFin(DateOperations.toString(DateOperations.addDaysToDate(new Date(), 1), "dd/MM/yyyy"));
        datos.setHoraFin("23:00");
        datos.setFechaInicioAmpliada(datos.getFechaInicio());
        datos.setHoraInicioAmpliada(datos.getHoraInicio());
        datos.setFechaFinAmpliada(datos.getFechaFin());
        datos.setHoraFinAmpliada(datos.getHoraFin());
        form.setDatosSubasta(datos);
        MockHttpServletRequest peticion = new MockHttpServletRequest();
        // One criterion row, whose parameters all end in 1, the value given as
        // indiceFilaCriterios.
        peticion.addParameter("indiceFilaCriterios", "1");
        peticion.addParameter("nombreCriterio1", "Precio");
        // Amounts use a comma as decimal separator; the increment 10,50 reads back as 10.5 in the
        // criterion's minimum value below.
        peticion.addParameter("valorInicial1", "1000,50");
        peticion.addParameter("incremento1", "10,50");
        peticion.addParameter("tipoIncremento1", "1");
        peticion.addParameter("peso1", "100");
        peticion.addParameter("valorSuelo1", "580,50");
        MessageResources textos = MessageResources.getMessageResources("textos.messages");
        ActionErrors errores = servicio.saveAuctionData_TX(form, new ActionErrors(), textos, peticion);
        assertTrue(errores.isEmpty());

        LicitacionVO leida = licitacion(id);
        servicio.findAuctionData_RO(leida);
        assertEquals(Constantes.FORMA_CIERRE_FECHA, leida.getDatosSubasta().getFormaCierre());
        assertEquals("Precio", leida.getDatosSubasta().getListaCriterios().get(0).getDescripcion());
        // The expected 10.5 matches the increment parameter, not the floor value 580,50.
        assertEquals(10.5D, leida.getDatosSubasta().getListaCriterios().get(0).getValorMinimo(), 0);
        // The auction id comes from the first auction listed for the call and is used by every
        // later assent and bid.
        Auction subasta = servicio.listaPujas_RO(id).get(0);
        Long auctionId = subasta.getAuctionId();

        // A wrong weight is refused
        peticion.setParameter("peso1", "90");
        assertFalse(servicio.saveAuctionData_TX(form, new ActionErrors(), textos, peticion).isEmpty());

        // Terms accepted by one bidder
        AuctionAssent aceptacion = new AuctionAssent();
        aceptacion.setIdExpediente(id);
        aceptacion.setIdSubasta(auctionId);
        aceptacion.setCifEmpresa("A1111111A");
        aceptacion.setCreationDate(new Date());
        assertNotNull(servicio.crearAceptacionSubasta(aceptacion));
        assertTrue(servicio.comprobarAceptacionSubasta(id, auctionId, "A1111111A"));
        assertFalse(servicio.comprobarAceptacionSubasta(id, auctionId, "B2222222B"));

        // Bids, each one time-stamped; a new bid of a company replaces its previous one
        assertEquals(Integer.valueOf(0), servicio.sendBid_TX(id, "0", auctionId, "A1111111A", Arrays.asList(900D), 90D, "Ana", "11111111H"));
        assertEquals(Integer.valueOf(0), servicio.sendBid_TX(id, "0", auctionId, "B2222222B", Arrays.asList(800D), 95D, "Blas", "22222222J"));
        assertEquals(Integer.valueOf(0), servicio.sendBid_TX(id, "0", auctionId, "A1111111A", Arrays.asList(850D), 92D, "Ana", "11111111H"));
        Bid ultima = servicio.ultimaPujaPresentada_RO(auctionId, "0", "A1111111A");
        assertEquals(92D, ultima.getPuntuacion(), 0);
        assertNotNull(ultima.getTimestampPuja());
        // The stored bid XML names the bidder in a Licitador element, and the bid's criteria hold
        // its value, 850.
        assertTrue(ultima.getXmlPuja().contains("<Licitador>A1111111A</Licitador>"));
        assertEquals(850D, servicio.listaCriteriaBid_RO(ultima.getIdBid()).get(0).getValueCriteria(), 0);

        // B, with 800 scored 95, ranks first ahead of A's latest bid of 850 scored 92, and
        // getBids_RO lists B first.
        assertEquals(Integer.valueOf(1), servicio.calcularPosicion_RO(id, "0", "B2222222B", auctionId));
        assertEquals(Integer.valueOf(2), servicio.calcularPosicion_RO(id, "0", "A1111111A", auctionId));
        List<BidVO> ranking = servicio.getBids_RO(id, "0");
        assertEquals("B2222222B", ranking.get(0).getCifEmp());

        // Closing the only phase awards the lot to the best bid
        AuctionVO fase = new AuctionVO();
        // A single phase marked inactive counts as the auction having ended: the call moves to
        // state PA and B's offer is flagged S for award.
        fase.setActiva("false");
        servicio.comprobarFaseSubastaFinalizada_TX(Collections.singletonList(fase), licitacion(id));
        assertEquals("PA", callForTendersDao.findByIdExpediente(id).getEstadoExp());
        assertEquals("S", tenderLotsDao.findByPrimaryKey(id, "B2222222B", "0", 1).getIndAdjudicacion());

        LicitacionVO adjudicacion = licitacion(id);
        // No company chosen: the bidder awarded by the auction
        adjudicacion.setEmpresaSelec("");
        adjudicacion.setCodigoLote("0");
        adjudicacion.setFecAdjudicacion(DateOperations.toString(new Date(), "dd/MM/yyyy"));
        adjudicacion.setImpMinLote("800");
        adjudicacion.setImpMaxLote("968");
        assertTrue(servicio.validarAdjudicacion_TX(adjudicacion));
        assertEquals("FL", callLotsDao.findByPrimaryKey(id, "0").getLotState());
        assertEquals(800D, tenderLotsDao.findByPrimaryKey(id, "B2222222B", "0", 1).getImpAdjudicado(), 0);

        // A company without an economic score does not take that of the company listed before it
        TenderLots ofertaA = tenderLotsDao.findByPrimaryKey(id, "A1111111A", "0", 1);
        // Only A gets a strict score of 40. In the list built from A's and then B's latest bid, B
        // at index 1 must show an economic score of 0 and a total of 95, its bid score.
        ofertaA.setStrictScore(40D);
        tenderLotsDao.update(ofertaA);
        List<BidVO> vista = servicio.rellenarListaPujas_RO(Arrays.asList(ultima, servicio.ultimaPujaPresentada_RO(auctionId, "0", "B2222222B")));
        assertEquals(0D, vista.get(1).getPuntuacionEconomica(), 0);
        assertEquals(95D, vista.get(1).getPuntuacionTotal(), 0);
    }
}
