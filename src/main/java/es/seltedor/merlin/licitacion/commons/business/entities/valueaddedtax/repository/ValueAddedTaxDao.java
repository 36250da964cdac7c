package es.seltedor.merlin.licitacion.commons.business.entities.valueaddedtax.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.valueaddedtax.ValueAddedTax;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * DAO para los valores de IVA
 *
 *
 */
public interface ValueAddedTaxDao {

    /**
     * Crea y guarda una tasa de iva
     * @param taxValue valor de la tasa
     * @param dropped indicador de baja
     * @return la entidad creada
     */
    public ValueAddedTax create(Double taxValue, Integer dropped);

    /**
     * Obtiene las tasas de iva que no estan dadas de baja
     * @return lista de tasas de iva
     */
    public List findAll();

    /**
     * Obtiene las tasas de iva, incluyendo las dadas de baja si se indica
     * @param includeDropped
     * @return lista de tasas de iva
     */
    public List findAll(boolean includeDropped);

    /**
     * Obtiene los objetos de iva con este valor de tasa
     * @param tax
     * @return lista de tasas de iva
     */
    public List findByTax(Double tax) throws RegistroNoEncontradoException;

}
