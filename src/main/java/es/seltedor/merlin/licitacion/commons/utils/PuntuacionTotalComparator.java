package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Ordena las pujas por puntuación total, de mayor a menor. Las pujas sin puntuación van al final.
 */
public class PuntuacionTotalComparator implements Comparator<BidVO>, Serializable {

    private static final long serialVersionUID = 1L;

    public int compare(BidVO puja1, BidVO puja2) {
        Double p1 = puja1 != null ? puja1.getPuntuacionTotal() : null;
        Double p2 = puja2 != null ? puja2.getPuntuacionTotal() : null;
        if (p1 == null) return p2 == null ? 0 : 1;
        if (p2 == null) return -1;
        return p2.compareTo(p1);
    }
}
