/*
 * Declares the persistence operations for tender unit cost records, each identified by the five
 * values IdExpediente, Cifemp, Codigolote, Variante and Codigoconcepto.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderunitcosts.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderunitcosts.TenderUnitCosts;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

public interface TenderUnitCostsDao {
    public TenderUnitCosts create(Integer IdExpediente,String Cifemp,String Codigolote,Integer Variante,Integer Codigoconcepto,String Concepto,Double Impofertado );
    /**
     * All five key values are needed. The Hibernate implementation throws
     * RegistroNoEncontradoException unless exactly one record matches.
     */
    public TenderUnitCosts findByPrimaryKey(Integer IdExpediente,String Cifemp,String Codigolote,Integer Variante,Integer Codigoconcepto) throws RegistroNoEncontradoException;
    public void update(TenderUnitCosts objeto);
    public void delete(TenderUnitCosts objeto);
}
