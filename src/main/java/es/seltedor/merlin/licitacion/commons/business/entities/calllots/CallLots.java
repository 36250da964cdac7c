/*
 * Holds the values of a single lot as a mutable, serializable bean with no behaviour beyond its
 * accessors: each setter stores its argument unchanged and each getter returns the stored field,
 * so nulls pass through untouched. Every field is an object type, so each reads as null until its
 * setter is called.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calllots;

import java.io.Serializable;

public class CallLots implements Serializable {
  /**
   * The Integer fields, like regLote, are boxed, so comparing two of them with == compares
   * references, while equals compares their values.
   */
  private Integer idExpediente;
  private String codigoLote;
  private String objeto;
  /**
   * The four amount fields are boxed Doubles, so an unset amount reads as null rather than 0.0,
   * and code that unboxes one for arithmetic needs a null check first.
   */
  private Double importe;
  private Double importeMaxIva;
  private Double importeMin;
  private Double importeMinIva;
  private String clasificacion;
  /**
   * Kept as a String rather than a number, so no parsing or range check happens here.
   */
  private String precioUnitario;
  private Integer regLote;
  private String lotState;
  private String seleccionado;

  public Integer getRegLote() {
    return regLote;
  }

  public void setRegLote(Integer regLote) {
    this.regLote = regLote;
  }

  public String getLotState() {
    return lotState;
  }

  public void setLotState(String lotState) {
    this.lotState = lotState;
  }

  public void setIdExpediente(Integer IdExpediente) {
    this.idExpediente = IdExpediente;
  }

  public Integer getIdExpediente() {
    return idExpediente;
  }

  public void setCodigoLote(String CodigoLote) {
    this.codigoLote = CodigoLote;
  }

  public String getCodigoLote() {
    return codigoLote;
  }

  public void setObjeto(String Objeto) {
    this.objeto = Objeto;
  }

  public String getObjeto() {
    return objeto;
  }

  public void setImporte(Double Importe) {
    this.importe = Importe;
  }

  public Double getImporte() {
    return importe;
  }

  public Double getImporteMaxIva() {
    return importeMaxIva;
  }

  public void setImporteMaxIva(Double importeMaxIva) {
    this.importeMaxIva = importeMaxIva;
  }

  public Double getImporteMin() {
    return importeMin;
  }

  public void setImporteMin(Double importeMin) {
    this.importeMin = importeMin;
  }

  public Double getImporteMinIva() {
    return importeMinIva;
  }

  public void setImporteMinIva(Double importeMinIva) {
    this.importeMinIva = importeMinIva;
  }

  public void setClasificacion(String Clasificacion) {
    this.clasificacion = Clasificacion;
  }

  public String getClasificacion() {
    return clasificacion;
  }

  public void setPrecioUnitario(String PrecioUnitario) {
    this.precioUnitario = PrecioUnitario;
  }

  public String getPrecioUnitario() {
    return precioUnitario;
  }


    public String getSeleccionado() {
        return seleccionado;
    }

    public void setSeleccionado(String seleccionado) {
        this.seleccionado = seleccionado;
    }

    
}
