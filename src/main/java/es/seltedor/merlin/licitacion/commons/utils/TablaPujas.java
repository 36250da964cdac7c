package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;
import es.seltedor.merlin.licitacion.commons.vo.oferta.CriteriaLotsVO;

import java.io.Serializable;
import java.util.List;

/**
 * Fila de la tabla de pujas de una fase de subasta: la puja, sus valores por criterio y los
 * criterios del lote.
 */
public class TablaPujas implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long idBid;
    private List<CriteriaLotsVO> listaCriterios;
    private List<CriteriaBid> criteriaBid;

    public void setIdBid(Long idBid) {
        this.idBid = idBid;
    }

    public void setListaCriterios(List<CriteriaLotsVO> listaCriterios) {
        this.listaCriterios = listaCriterios;
    }

    public void setCriteriaBid(List<CriteriaBid> criteriaBid) {
        this.criteriaBid = criteriaBid;
    }
}
