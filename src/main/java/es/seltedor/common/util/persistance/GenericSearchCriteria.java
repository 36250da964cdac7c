package es.seltedor.common.util.persistance;

/**
 * Criterio de b&uacute;squeda independiente de la tecnolog&iacute;a de persistencia.
 */
public interface GenericSearchCriteria {

  /**
   * Nuevo criterio que exige este criterio y el indicado.
   */
  GenericSearchCriteria and(GenericSearchCriteria other);
}
