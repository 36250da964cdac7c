/*
 * Checks the lookup helpers of OfertaUtils over vectors of value objects: a lot of a tender by
 * code and phase, a variant of a lot, a unit price of a variant, and the companies bidding for a
 * lot. It also sorts auction bids with PuntuacionTotalComparator. The lot fixtures differ only in
 * their two qualification fields, which decide what each lookup returns.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.OfertaLoteVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.OfertaVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.PrecioUnitarioOfertaVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.VariantesVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * Offer helpers: OfertaUtils finds the lot, variant and unit price of a tender; PuntuacionTotalComparator ranks
 * auction bids by total score.
 */
public class OfertaHelpersTest {

  /**
   * Builds a lot from its code and its two qualification fields, plica qualification first.
   */
  private static OfertaLoteVO lote(String codigo, String calificacionPlica, String calificacion) {
    OfertaLoteVO lote = new OfertaLoteVO();
    lote.setCodigoOferLote(codigo);
    lote.setCalificacionPlica(calificacionPlica);
    lote.setCalificacion(calificacion);
    return lote;
  }

  @Test
  public void findsLotVariantAndUnitPrice() {
    // Three lots: plica "0" and qualification "0", plica "1" with no qualification, and plica "1"
    // with qualification "0".
    OfertaLoteVO noAdmitido = lote("1", "0", "0");
    OfertaLoteVO pendiente = lote("2", "1", null);
    OfertaLoteVO calificado = lote("3", "1", "0");
    Vector lotes = new Vector(Arrays.asList(noAdmitido, pendiente, calificado));

    // With "N", lot 1 (plica "0") is not returned but lot 2 is; with "S", lot 2, which has no
    // qualification, gives null while lot 3 is returned.
    assertNull(OfertaUtils.buscarOfertaLote(lotes, "1", "N"));
    assertSame(pendiente, OfertaUtils.buscarOfertaLote(lotes, "2", "N"));
    assertNull(OfertaUtils.buscarOfertaLote(lotes, "2", "S"));
    assertSame(calificado, OfertaUtils.buscarOfertaLote(lotes, "3", "S"));

    VariantesVO base = new VariantesVO();
    base.setCodigoVarianteLote("0");
    VariantesVO variante = new VariantesVO();
    variante.setCodigoVarianteLote("1");
    PrecioUnitarioOfertaVO hora = new PrecioUnitarioOfertaVO();
    hora.setCodConceptoLote("H");
    PrecioUnitarioOfertaVO km = new PrecioUnitarioOfertaVO();
    km.setCodConceptoLote("KM");
    variante.setPrecios(new Vector(Arrays.asList(hora, km)));
    calificado.setVariantes(new Vector(Arrays.asList(base, variante)));

    // Variants are matched by code; the pending lot has no variants, so null.
    assertSame(variante, OfertaUtils.buscarOfertaVariante(calificado, "1"));
    assertNull(OfertaUtils.buscarOfertaVariante(pendiente, "1"));
    // Unit prices are matched by concept code; the base variant has no prices, so null.
    assertSame(km, OfertaUtils.buscarOfertaVarianteUnitario(variante, "KM"));
    assertNull(OfertaUtils.buscarOfertaVarianteUnitario(base, "KM"));

    OfertaVO empresa1 = new OfertaVO();
    empresa1.setOfertasLote(lotes);
    OfertaVO empresa2 = new OfertaVO();
    empresa2.setOfertasLote(new Vector(Arrays.asList(lote("2", "0", "0"))));
    // Only empresa1 is expected for lot 2, since empresa2's lot 2 has plica "0"; a code no company
    // bids for gives null, not an empty list.
    assertEquals(Arrays.asList(empresa1), OfertaUtils.buscarEmpresasLote("2", new Vector(Arrays.asList(empresa1, empresa2))));
    assertNull(OfertaUtils.buscarEmpresasLote("9", new Vector(Arrays.asList(empresa1, empresa2))));
  }

  private static BidVO puja(String empresa, Double puntuacion) {
    BidVO puja = new BidVO();
    puja.setRazonSocial(empresa);
    puja.setPuntuacionTotal(puntuacion);
    return puja;
  }

  @Test
  public void ranksBidsByTotalScoreBestFirst() {
    BidVO sinPuntuar = puja("D", null);
    BidVO baja = puja("A", 40.5);
    BidVO alta = puja("B", 92.0);
    BidVO empate = puja("C", 40.5);
    List<BidVO> pujas = new ArrayList<BidVO>(Arrays.asList(sinPuntuar, baja, alta, empate));

    // Expected order: highest total first, the tie at 40.5 as A then C, and the bid with no score
    // last.
    Collections.sort(pujas, new PuntuacionTotalComparator());

    assertEquals(Arrays.asList(alta, baja, empate, sinPuntuar), pujas);
  }
}
