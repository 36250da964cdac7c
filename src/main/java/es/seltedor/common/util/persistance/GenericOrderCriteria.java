package es.seltedor.common.util.persistance;

/**
 * Criterio de ordenaci&oacute;n independiente de la tecnolog&iacute;a de persistencia.
 */
public interface GenericOrderCriteria {
}
