/*
 * Implements OpenEvaluationDao on a Spring HibernateTemplate, which must be injected through
 * setTemplate before either query runs. findByPrimaryKey runs a named query bound to the given id
 * and keeps its first row, while findAll runs an HQL query that leaves out dropped records.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.openEvaluation.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.openEvaluation.OpenEvaluation;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class OpenEvaluationDaoHibernate implements
        OpenEvaluationDao {
    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    public OpenEvaluation findByPrimaryKey(final Integer identificador) throws RegistroNoEncontradoException {
        String parametro="identificador";
        Integer valor = identificador;
        List<OpenEvaluation> lista = (List<OpenEvaluation>)template.findByNamedQueryAndNamedParam("findOpenEvaluationByPrimaryKey",
                parametro,
                valor);
        // Only the first row is returned if the query yields several; an empty result becomes a
        // RegistroNoEncontradoException that carries the requested id as text.
        if(!lista.isEmpty()) return lista.get(0);
        else throw new RegistroNoEncontradoException("No encontrado OpenEvaluation por id ", identificador.toString());
    }

  @SuppressWarnings("unchecked")
  public List<OpenEvaluation> findAll() {
      // Only rows whose dropped value equals 0 come back, so a row with any other value, or a null
      // one, is excluded.
      return (List<OpenEvaluation>)template.find("from OpenEvaluation a where a.dropped=0");      
  }

}
