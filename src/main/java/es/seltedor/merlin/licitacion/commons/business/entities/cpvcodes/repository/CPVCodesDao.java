package es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.CPVCodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * Data access for CPVCodes keyed by the String code. Lookups that declare
 * RegistroNoEncontradoException report an empty result by throwing, not by returning an empty
 * list.
 */
public interface CPVCodesDao extends GenericDao<CPVCodes, String> {

    /**
     * Stores a new entry with cpvDropped set to 0, so it starts active.
     */
    CPVCodes create(String codigoTipo, String denominacionC, String denominacionG, String denominacionE);

    CPVCodes findByPrimaryKey(String code) throws RegistroNoEncontradoException;

    /**
     * Prefix match on the code. With inclBorrados true, dropped entries are returned too.
     */
    List findCpvCodeByCod(String codigoTipo, Boolean inclBorrados) throws RegistroNoEncontradoException;

    List findCpvCodeByCodH(String codigoTipo) throws RegistroNoEncontradoException;

    List findCpvCodeByCodAndDenom(String codigoTipo, String materiaES, String materiaGL, String materiaEN,
                                  int drop) throws RegistroNoEncontradoException;

    List findByForm(String idValue, String materiaESValue, String materiaGLValue, String materiaEnValue,
                    String idioma);

    List findByFormHistorico(String idValue, String materiaESValue, String materiaGLValue, String materiaEnValue,
                             String idioma);

    /**
     * drop is 0 for active entries and 1 for dropped ones.
     */
    List find(String idValue, String materiaESValue, String materiaGLValue, String materiaEnValue,
              String idioma, int drop);

    /**
     * Returns "0" when some expediente uses the code and "1" otherwise, as a String rather than a
     * boolean.
     */
    String buscarExpedientes(String id) throws Exception;

    /**
     * idioma is a language name such as "Ingles" or "Euskera", not a locale code.
     */
    String findDescriptionCPV(String codigoTipoCPV, String idioma) throws RegistroNoEncontradoException;

    /**
     * Devuelve el número de CPV's que cumplen los criterios especificados
     *
     * @param id           Expresión para filtrar por el ID del CPV
     * @param materia      Expresión para filtrar por el nombre de la materia
     * @param idioma       Idioma a buscar
     * @param inclBorrados Indica si se deben incluir en la búsqueda materias dadas de baja
     * @return número de CPV's que cumplen los criterios especificados
     * @throws InternalErrorException si ocurre un error
     */
    Long countByForm(String id, String materia, String idioma, Boolean inclBorrados) throws InternalErrorException;

    /**
     * Busca los CPV que cumplen los criterios de búsqueda especificados
     *
     * @param id           Expresión para filtrar por el ID del CPV
     * @param materia      Expresión para filtrar por el nombre de la materia
     * @param idioma       Idioma a buscar
     * @param inclBorrados Indica si se deben incluir en la búsqueda materias dadas de baja
     * @param startIndex   índice del resultado por el que comenzar a devolver los datos
     * @param numeroMaximo número máximo de resultados a devolver. -1 si se desean todos
     * @return Lista con todos los CPV que cumplen los filtros especificados
     * @throws InternalErrorException se cualquier fallo
     */
    List findByForm(String id, String materia, String idioma, Boolean inclBorrados, int startIndex, int numeroMaximo)
            throws InternalErrorException;

    /**
     * Devuelve los CPV mas utilizados como CPV principal de los contratos
     *
     * @param superado máximo número de códigos de materia diferentes a devolver
     * @return lista de CPV más utilizados como CPV principal
     */
    List findMostUsed(int superado) throws InternalErrorException;
}
