/*
 * Declares how Consignement records are saved, updated and read back. They can be read all
 * together, by status, or by any mix of id, status and procedure. The Hibernate implementation
 * also upper-cases and trims the status before matching.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.consignement.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.consignement.Consignement;

import java.sql.SQLException;
import java.util.List;

public interface ConsignementDao {
    public Consignement create(Consignement notifConsig) throws SQLException, Exception;
    public List<Consignement> findAll() throws Exception;
    public List<Consignement> getConsigmentsByStatus(String status) throws Exception;
    public void updateConsignement(Consignement notificacionConsignementSchema) throws Exception;
    /**
     * In the Hibernate implementation a null argument adds no restriction for its field, so
     * passing all nulls returns every record.
     */
    public List<Consignement> findByCriteria(java.lang.Long consignementId, java.lang.String notifEstadoRemesa, java.lang.Long idProcedure) throws Exception;

}
