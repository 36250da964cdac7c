/*
 * Exercises the DAOs for auctions, their acceptances, bids, criteria per lot and per bid, and
 * formula items with their values, all under the expediente id CALL. The single test builds the
 * chain in order: auctions, an assent, a SUBASTA criterion, and two bids with one criteria bid
 * each. It then adds a formula item for the criterion and values per criteria bid and per tender
 * lots criterion. Later steps use ids that earlier create calls fill in, so the order of creation
 * matters. The assertions cover sorting, filters and picking only the latest bid of a company.
 */
package es.seltedor.merlin.licitacion.commons.business.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.repository.AuctionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssent;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssentSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.repository.AuctionAssentDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.BidSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.repository.BidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bidformulaitemvalue.BidFormulaItemValue;
import es.seltedor.merlin.licitacion.commons.business.entities.bidformulaitemvalue.repository.BidFormulaItemValueDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.repository.CriteriaBidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository.CriteriaLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.FormulaItemCriteria;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.repository.FormulaItemCriteriaDao;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaitemvalue.FormulaItemValue;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaitemvalue.repository.FormulaItemValueDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.TenderLotsCriteria;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.repository.TenderLotsCriteriaDao;
import es.seltedor.merlin.licitacion.commons.vo.oferta.ElementoFormulaVO;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Subastas de un expediente, aceptaciones, pujas con sus criterios y los elementos de fórmula y
 * sus valores.
 */
public class AuctionBidsDaosTest extends ContextTestSupport {

    /**
     * Expediente id shared by every row the test creates, so each query is filtered to this test's
     * data.
     */
    private static final int CALL = 9301;

    @Autowired private AuctionDao auctionDao;
    @Autowired private AuctionAssentDao auctionAssentDao;
    @Autowired private BidDao bidDao;
    @Autowired private CriteriaLotsDao criteriaLotsDao;
    @Autowired private CriteriaBidDao criteriaBidDao;
    @Autowired private FormulaItemCriteriaDao formulaItemCriteriaDao;
    @Autowired private BidFormulaItemValueDao bidFormulaItemValueDao;
    @Autowired private FormulaItemValueDao formulaItemValueDao;
    @Autowired private TenderLotsCriteriaDao tenderLotsCriteriaDao;

    /**
     * Creates an auction for CALL with the given order, baja 0 and start time now, and create
     * fills in its auction id.
     */
    private Auction auction(int order) throws Exception {
        Auction a = new Auction();
        a.setIdExpediente(CALL);
        a.setOrdenSubasta(order);
        a.setBaja("0");
        a.setFechaInicio(new Date());
        auctionDao.create(a);
        return a;
    }

    /**
     * Creates a bid of company B11111111 on lot 1, variant 1, for the given auction and score,
     * with baja 0. The caller reads back the generated idBid.
     */
    private Bid bid(Long auctionId, double score) throws Exception {
        Bid b = new Bid();
        b.setIdExpediente(CALL);
        b.setCifEmp("B11111111");
        b.setCodigoLote("1");
        b.setCodigoVariante(1);
        b.setIdAuction(auctionId);
        b.setBaja("0");
        b.setPuntuacion(score);
        b.setCreationDate(new Date());
        bidDao.create(b);
        return b;
    }

    /**
     * Stores the value one bid gives to one criterion.
     */
    private CriteriaBid criteriaBid(Long idBid, Long idCriteria, double value) throws Exception {
        CriteriaBid cb = new CriteriaBid();
        cb.setIdBid(idBid);
        cb.setIdCriteria(idCriteria);
        cb.setValueCriteria(value);
        criteriaBidDao.create(cb);
        return cb;
    }

    @Test
    public void auctionsBidsAndTheirCriteria() throws Exception {
        // Order 2 is created before order 1, so the listing below shows results are sorted by
        // order, not by insertion.
        Auction second = auction(2);
        Auction first = auction(1);
        List<Auction> auctions = auctionDao.findAuctionByCallId(CALL);
        assertEquals(first.getAuctionId(), auctions.get(0).getAuctionId());
        assertEquals(second.getAuctionId(), auctions.get(1).getAuctionId());

        AuctionAssent assent = new AuctionAssent();
        assent.setIdExpediente(CALL);
        assent.setCifEmpresa("B11111111");
        assent.setIdSubasta(first.getAuctionId());
        assent.setCreationDate(new Date());
        auctionAssentDao.create(assent);
        AuctionAssentSearch assentSearch = new AuctionAssentSearch();
        assentSearch.setIdExpediente(CALL);
        // The search by expediente finds the single assent both with no direction and with a
        // descending one.
        assertEquals(1, auctionAssentDao.findBy(assentSearch, null, null, 0, 10).size());
        assertEquals(1, auctionAssentDao.findBy(assentSearch, null, OrderDirectionEnum.DESCENDANT, 0, 10).size());

        CriteriaLots criterio = new CriteriaLots();
        criterio.setIdExpediente(CALL);
        criterio.setCodigoLote("1");
        criterio.setDescripcion("Precio");
        criterio.setTipoCriterio(CriteriaTypeEnum.SUBASTA);
        criterio.setIncluyeImpuesto(Boolean.FALSE);
        criteriaLotsDao.create(criterio);
        // The criterion is found by expediente, lot and SUBASTA, while a count with CUANTIFICABLE
        // finds none, so the type filter applies.
        assertEquals(1, criteriaLotsDao.findBy(CALL, "1", CriteriaTypeEnum.SUBASTA, null, Boolean.TRUE, 0, 10).size());
        assertEquals(0, criteriaLotsDao.countBy(CALL, "1", CriteriaTypeEnum.CUANTIFICABLE, null, null));

        // The older bid scores 10 and gets criterion value 100, the newer scores 20 and gets 90.
        Bid older = bid(first.getAuctionId(), 10);
        Bid newer = bid(first.getAuctionId(), 20);
        criteriaBid(older.getIdBid(), criterio.getCriteriaId(), 100);
        CriteriaBid latest = criteriaBid(newer.getIdBid(), criterio.getCriteriaId(), 90);

        BidSearch search = new BidSearch();
        search.setIdExpediente(CALL);
        search.setCodigoVariante("1");
        // Ordering by idBid descending puts the newer bid first, with -1 for both paging
        // arguments, and the count confirms both bids match.
        List<Bid> bids = bidDao.findBy(search, "idBid", OrderDirectionEnum.DESCENDANT, -1, -1);
        assertEquals(newer.getIdBid(), bids.get(0).getIdBid());
        assertEquals(Long.valueOf(2), bidDao.countBy(search));

        // For this company, lot and variant 1 only one criteria bid comes back: the 90 of the
        // newer bid, not the 100 of the older one.
        List<CriteriaBid> last = criteriaBidDao.listaLastCriteriaBid(CALL, "B11111111", "1", 1);
        assertEquals(1, last.size());
        assertEquals(latest.getIdCriteriaBid(), last.get(0).getIdCriteriaBid());

        FormulaItemCriteria item = new FormulaItemCriteria();
        item.setIdCriteria(criterio.getCriteriaId());
        item.setItemCode("PO");
        item.setName("Precio ofertado");
        item.setCriterioEconomico(Boolean.TRUE);
        item.setIncluyeImpuesto(Boolean.FALSE);
        formulaItemCriteriaDao.create(item);
        // Stores a formula item value for each bid's criteria bid, copying its criterion value:
        // 100 for the older and 90 for the newer.
        for (CriteriaBid cb : new CriteriaBid[] {criteriaBidDao.listaCriteriaBid(older.getIdBid()).get(0), latest}) {
            BidFormulaItemValue value = new BidFormulaItemValue();
            value.setIdCriteriaBid(cb.getIdCriteriaBid());
            value.setIdFormulaItemCriteria(item.getOid());
            value.setValue(cb.getValueCriteria());
            bidFormulaItemValueDao.create(value);
        }
        // Of the two stored values only the latest bid's is returned, so there is one element with
        // puntuacion 90.
        List<ElementoFormulaVO> values = bidFormulaItemValueDao.getValoresBy(criterio.getCriteriaId(), "B11111111", 1, "PO");
        assertEquals(1, values.size());
        assertEquals(Double.valueOf(90), values.get(0).getPuntuacion());

        List<FormulaItemCriteria> custom = formulaItemCriteriaDao.findCustomWithCriteriaByLotCodeAndType(CALL, "1", "PO", CriteriaTypeEnum.SUBASTA);
        assertEquals(1, custom.size());
        // The name comes back as the stored name followed by a space and an asterisk.
        assertEquals("Precio ofertado *", custom.get(0).getName());

        FormulaItemValue offerValue = new FormulaItemValue();
        offerValue.setIdFormulaItemCriteria(item.getOid());
        offerValue.setIdTenderLotsCriteria(555L);
        offerValue.setValue(42d);
        formulaItemValueDao.create(offerValue);
        // getValueBy matches on both the formula item and the tender lots criteria id: 555 finds
        // 42, and 556, with nothing stored, gives null.
        assertEquals(Double.valueOf(42), formulaItemValueDao.getValueBy(item.getOid(), 555L).getValue());
        assertTrue(formulaItemValueDao.getValueBy(item.getOid(), 556L) == null);

        // each offer value of the lot once, not once per company that made an offer
        for (String cif : new String[] {"B93011111", "B93012222"}) {
            TenderLotsCriteria tlc = new TenderLotsCriteria();
            tlc.setIdCriteria(criterio.getCriteriaId());
            tlc.setCifEmp(cif);
            tlc.setVariante(0);
            tenderLotsCriteriaDao.create(tlc);
            FormulaItemValue value = new FormulaItemValue();
            value.setIdFormulaItemCriteria(item.getOid());
            value.setIdTenderLotsCriteria(tlc.getOid());
            value.setValue(1d);
            formulaItemValueDao.create(value);
        }
        // Two values come back, one per tender lots criterion created in the loop; the value
        // stored against 555, which no row created here has, is not among them.
        assertEquals(2, formulaItemValueDao.getOfferValues(CALL, null, "1", null, null).size());
    }
}
