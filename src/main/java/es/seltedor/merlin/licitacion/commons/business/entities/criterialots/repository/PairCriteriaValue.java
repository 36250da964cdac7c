package es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository;

import java.io.Serializable;

/**
 * Valor de un criterio de adjudicación de una empresa licitadora para el informe del acta
 * (listas criteriaValuesTec/criteriaValuesEco de EmpresaLicitadoraReport).
 */
public class PairCriteriaValue implements Serializable {
}
