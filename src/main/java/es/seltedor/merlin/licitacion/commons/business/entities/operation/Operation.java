/*
 * Holds an operation record: its id, one name per language, and the search filter, system option
 * and grant it applies to, plus a collection of permitted expediente ids. Identity rests on
 * operationId alone, which is also what getPrimaryKey returns, so equality and the primary key
 * agree. getNombre and getNombresI18n choose a name by comparing locales with the language
 * constants in Constantes.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.operation;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.persistance.PersistentObject;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Operation implements PersistentObject, Serializable {

  private String operationId;
  private String nombreCastellano;
  private String nombreGallego;
  private TypeFilterEnum filtroBusqueda;
  private SystemOptionEnum opcion;
  private GrantOperationEnum permisoPara;
  private Collection<Integer> expedientesPermitidos;
  
  public Operation(){
  
  }
  
  public String getOperationId() {
    return operationId;
  }
  public void setOperationId(String operationId) {
    this.operationId = operationId;
  }
  public String getNombreCastellano() {
    return nombreCastellano;
  }
  public void setNombreCastellano(String nombreCastellano) {
    this.nombreCastellano = nombreCastellano;
  }
  public String getNombreGallego() {
    return nombreGallego;
  }
  public void setNombreGallego(String nombreGallego) {
    this.nombreGallego = nombreGallego;
  }
  
  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Operation [operationId=");
    builder.append(operationId);
    builder.append(", nombreCastellano=");
    builder.append(nombreCastellano);
    builder.append(", nombreGallego=");
    builder.append(nombreGallego);
    builder.append(", flitroBusqueda=");
    builder.append(filtroBusqueda);
    builder.append(", permisoPara=");
    builder.append(permisoPara);
    builder.append(", opcion=");
    builder.append(opcion);
    builder.append(", expedientesPermitidos=");
    // A null collection prints nothing after the label; ids are appended with no separator, so 12
    // followed by 3 reads as 123.
    if (expedientesPermitidos != null) {
      for(Integer expediente: expedientesPermitidos) {
        builder.append(expediente);
      }
    }
    builder.append("]");
    return builder.toString();
  }

  public TypeFilterEnum getFiltroBusqueda() {
    return filtroBusqueda;
  }
  
  public void setFiltroBusqueda(TypeFilterEnum filtroBusqueda) {
    this.filtroBusqueda = filtroBusqueda;
  }

  public SystemOptionEnum getOpcion() {
    return opcion;
  }

  public void setOpcion(SystemOptionEnum opcion) {
    this.opcion = opcion;
  }

  public GrantOperationEnum getPermisoPara() {
    return permisoPara;
  }

  public void setPermisoPara(GrantOperationEnum permisoPara) {
    this.permisoPara = permisoPara;
  }

  public Collection<Integer> getExpedientesPermitidos() {
    return expedientesPermitidos;
  }

  public void setExpedientesPermitidos(Collection<Integer> expedientesPermitidos) {
    this.expedientesPermitidos = expedientesPermitidos;
  }

  public Serializable getPrimaryKey() {
    return this.operationId;
  }

  /**
   * Returns nombreGallego only when BasicTypesOperations.equals finds the locale equal to
   * SECONDARY_LANGUAGE; any other locale falls back to nombreCastellano.
   */
  public String getNombre(Locale l) {
    String result = "";
    if(BasicTypesOperations.equals(l, Constantes.SECONDARY_LANGUAGE)){
      result = getNombreGallego();
    }else{
      result = getNombreCastellano();
    }
    return result;
  }

  /**
   * Maps SECONDARY_LANGUAGE to nombreGallego and MAIN_LANGUAGE to nombreCastellano, building a new
   * map on every call, so changes to the returned map do not affect this object.
   */
  public Map getNombresI18n() {
    Map result = new HashMap(3);
    result.put(Constantes.SECONDARY_LANGUAGE, getNombreGallego());
    result.put(Constantes.MAIN_LANGUAGE, getNombreCastellano());
    return result;
  }

  /**
   * Uses only operationId, matching equals, so two operations with the same id are treated as one
   * in hash sets even if their names or grants differ.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((operationId == null) ? 0 : operationId.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires an exact class match rather than instanceof, so a subclass instance never equals an
    // Operation with the same id.
    if (getClass() != obj.getClass())
      return false;
    Operation other = (Operation) obj;
    if (operationId == null) {
      if (other.operationId != null)
        return false;
    } else if (!operationId.equals(other.operationId))
      return false;
    return true;
  }
}
