/*
 * Holds search criteria for cases as a serializable bean: string fields plus two Boolean flags,
 * each set separately through its setter. toString renders all of them as one line of text.
 */
package es.seltedor.merlin.licitacion.commons.vo.expediente;

import java.io.Serializable;

/**
 * Clase conteniendo un filtro de búsqueda de expedientes
 */
public class FiltroExpedienteVO implements Serializable {

  private static final long serialVersionUID = 1L;
  private String numExp;
  private String codEntidadUsuario;
  private String nifUsuario;
  /**
   * Boxed Booleans, so each flag has three states: null when never set, as well as true and false.
   */
  private Boolean telematicas;
  private Boolean aceptadas;
  private String numExpGestor;


  public String getNumExp() {
    return numExp;
  }

  public void setNumExp(String numExp) {
    this.numExp = numExp;
  }

  public String getCodEntidadUsuario() {
    return codEntidadUsuario;
  }

  public void setCodEntidadUsuario(String codEntidadUsuario) {
    this.codEntidadUsuario = codEntidadUsuario;
  }

  public String getNifUsuario() {
    return nifUsuario;
  }

  public void setNifUsuario(String nifUsuario) {
    this.nifUsuario = nifUsuario;
  }

  public Boolean getTelematicas() {
    return telematicas;
  }

  public void setTelematicas(Boolean telematicas) {
    this.telematicas = telematicas;
  }

  public Boolean getAceptadas() {
    return aceptadas;
  }

  public void setAceptadas(Boolean aceptadas) {
    this.aceptadas = aceptadas;
  }

  public String getNumExpGestor() {
    return numExpGestor;
  }

  public void setNumExpGestor(String numExpGestor) {
    this.numExpGestor = numExpGestor;
  }

  /**
   * Appends every field in a fixed order under its own name, showing unset fields as null. For
   * example, numExp "E1" with all else unset gives FiltroExpedienteVO [numExp=E1,
   * codEntidadUsuario=null, nifUsuario=null, telematicas=null, aceptadas=null, numExpGestor=null].
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("FiltroExpedienteVO [numExp=");
    builder.append(numExp);
    builder.append(", codEntidadUsuario=");
    builder.append(codEntidadUsuario);
    builder.append(", nifUsuario=");
    builder.append(nifUsuario);
    builder.append(", telematicas=");
    builder.append(telematicas);
    builder.append(", aceptadas=");
    builder.append(aceptadas);
    builder.append(", numExpGestor=");
    builder.append(numExpGestor);
    builder.append("]");
    return builder.toString();
  }
}
