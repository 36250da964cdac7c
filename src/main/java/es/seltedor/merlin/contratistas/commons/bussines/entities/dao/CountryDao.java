package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Country;

import java.util.List;

/**
 * Interfaz para realizar los accesos a datos a la entidad
 * de persistencia Country.
 * 
 * 
 */
public interface CountryDao extends Dao {

    /**
     * Obtiene todos los paises
     * @return lista de paises
     * @throws Exception excepción
     */
    public List<Country> buscarPaises() throws Exception;

    /**
     * Obtiene el pais por su identificador
     * @param identificador identificador del pais
     * @return el pais, o null si no se encuentra
     * @throws Exception excepción
     */
    public Country findById(Long identificador) throws Exception;
   
}
