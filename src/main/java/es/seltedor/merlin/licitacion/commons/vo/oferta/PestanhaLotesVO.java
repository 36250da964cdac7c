/*
 * Bundles two text tables, a CallLots and a Bid entity, a list of CriteriaLots, an error code, a
 * posicion, the date of the last puja as a String and a list of unit prices. Setters store
 * references as given, so the lists and entities are shared with the caller, not copied.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.CallLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;

import java.io.Serializable;
import java.util.List;

public class PestanhaLotesVO implements Serializable {
    
    private static final long serialVersionUID = -5741287883803564235L;
    private String tabla1;    
    private String tabla2; 
    /**
     * Serializing an instance also writes the CallLots, Bid and CriteriaLots objects it holds, so
     * those must be serializable too, or writing fails with NotSerializableException.
     */
    private CallLots callLots;
    private Bid bid;
    private List<CriteriaLots> listaCriterios;
    /**
     * Integer, so null means no code was set; this class defines no code values.
     */
    private Integer codigoError;
	private Integer posicion;
	private String fechaUltimaPuja;
	/**
	 * Boxed Doubles, so the list may hold null entries; the list itself is null until set.
	 */
	private List<Double> preciosUnitarios;
	
    
    public List<Double> getPreciosUnitarios() {
		return preciosUnitarios;
	}

	public void setPreciosUnitarios(List<Double> preciosUnitarios) {
		this.preciosUnitarios = preciosUnitarios;
	}

	public String getTabla1() {
        return tabla1;
    }

    public void setTabla1(String tabla1) {
        this.tabla1 = tabla1;
    }

    public String getTabla2() {
        return tabla2;
    }

    public void setTabla2(String tabla2) {
        this.tabla2 = tabla2;
    }

    public Bid getBid() {
        return bid;
    }

    public void setBid(Bid bid) {
        this.bid = bid;
    }

    public CallLots getCallLots() {
        return callLots;
    }

    public void setCallLots(CallLots callLots) {
        this.callLots = callLots;
    }

    public List<CriteriaLots> getListaCriterios() {
        return listaCriterios;
    }

    public void setListaCriterios(List<CriteriaLots> listaCriterios) {
        this.listaCriterios = listaCriterios;
    }

    public Integer getCodigoError() {
        return codigoError;
    }

    public void setCodigoError(Integer codigoError) {
        this.codigoError = codigoError;
    }

	public Integer getPosicion() {
		return posicion;
	}

	public void setPosicion(Integer posicion) {
		this.posicion = posicion;
	}

	public String getFechaUltimaPuja() {
		return fechaUltimaPuja;
	}

	public void setFechaUltimaPuja(String fechaUltimaPuja) {
		this.fechaUltimaPuja = fechaUltimaPuja;
	}
}
