package es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedings;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;

import java.util.List;

/**
 * Interfaz que define las operaciones de acceso a datos de {@link RegisterDocument}
 */

public interface RegisterDocumentDao extends GenericDao<RegisterDocument, Long>{

    /* Baja logica de toda la lista */
    public void dropList(List<CallProceedings> lista);

    /**
     * Returns the first document whose oidDocument matches. A match is expected, since an empty
     * result throws IndexOutOfBoundsException.
     */
    public RegisterDocument findByOID(String oidDocument);


}
