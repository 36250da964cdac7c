/*
 * Implements TenderUnitCostsDao on Spring's HibernateTemplate, which must be injected through
 * setTemplate before any other method runs. create copies its arguments into a new entity and
 * saves it, while update and delete pass an existing entity straight to the template.
 * findByPrimaryKey runs a named query with the five key values bound to named parameters and
 * accepts only a single result.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderunitcosts.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderunitcosts.TenderUnitCosts;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class TenderUnitCostsDaoHibernate implements TenderUnitCostsDao {

    private HibernateTemplate template;

    public TenderUnitCosts create(Integer IdExpediente, String Cifemp, String Codigolote, Integer Variante, Integer Codigoconcepto, String Concepto, Double Impofertado) {

        TenderUnitCosts objeto = new TenderUnitCosts();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setCodigoLote(Codigolote);
        objeto.setVariante(Variante);
        objeto.setCodigoConcepto(Codigoconcepto);
        objeto.setConcepto(Concepto);
        objeto.setImpOfertado(Impofertado);

        template.save(objeto);
        return objeto;
    }

    public TenderUnitCosts findByPrimaryKey(Integer IdExpediente, String Cifemp, String Codigolote, Integer Variante, Integer Codigoconcepto) throws RegistroNoEncontradoException {
        TenderUnitCosts objetoEncontrado;
        List lista;
        // The two arrays are parallel: the name at each index is bound to the value at the same
        // index, so their order must stay in step.
        String[] parametros = new String[5];
        Object[] valores = new Object[5];
        parametros[0] = "idExpediente";
        parametros[1] = "cifEmp";
        parametros[2] = "codLote";
        parametros[3] = "var";
        parametros[4] = "codConcepto";
        valores[0] = IdExpediente;
        valores[1] = Cifemp;
        valores[2] = Codigolote;
        valores[3] = Variante;
        valores[4] = Codigoconcepto;
        // These parameter names, such as codLote and var, must match the placeholders in the named
        // query findTenderUnitCostByPrimaryKey, not the entity's property names.
        lista = template.findByNamedQueryAndNamedParam("findTenderUnitCostByPrimaryKey", parametros, valores);
        // No rows, two or more rows, or a null first element all lead to the exception below.
        if (lista != null && lista.size() == 1 && lista.get(0) != null) {
            objetoEncontrado = (TenderUnitCosts) lista.get(0);
            return objetoEncontrado;
        } else {
            // The second argument joins the five key values with single spaces to give the error
            // detail.
            throw new RegistroNoEncontradoException("No encontrado TenderUnitCosts por clave primaria", IdExpediente.toString() + " " + Cifemp + " " + Codigolote + " " + Variante.toString() + " " + Codigoconcepto.toString());
        }
    }

    public void update(TenderUnitCosts objeto) {
        template.update(objeto);
    }

    public void delete(TenderUnitCosts objeto) {
        template.delete(objeto);
    }

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }
}
