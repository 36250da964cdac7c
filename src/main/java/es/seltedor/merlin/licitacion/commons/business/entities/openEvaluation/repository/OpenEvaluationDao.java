/*
 * Declares the two lookups for OpenEvaluation records: a fetch by integer key that throws
 * RegistroNoEncontradoException when nothing matches, and a listing of records.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.openEvaluation.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.openEvaluation.OpenEvaluation;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

public interface OpenEvaluationDao {
    OpenEvaluation findByPrimaryKey(final Integer identificador) throws RegistroNoEncontradoException;
    List<OpenEvaluation> findAll();
}
