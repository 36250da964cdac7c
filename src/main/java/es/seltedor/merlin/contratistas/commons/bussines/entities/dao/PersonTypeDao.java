package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.PersonType;

import java.util.List;

/**
 * Interfaz para definir las posibles opciones de DAO para entidades de tipo persona
 */
public interface PersonTypeDao extends Dao {
    
    /**
     * Busca la lista de tipos de persona desde la capa de persistencia.
     * @return El listado de tipos de persona.
     * @throws Exception Si ocurre algún error.
     */
    public List<PersonType> buscarTiposPersonas() throws Exception;
}
