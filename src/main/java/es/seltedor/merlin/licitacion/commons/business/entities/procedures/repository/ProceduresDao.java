package es.seltedor.merlin.licitacion.commons.business.entities.procedures.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterestprocedures.NotificationInterestProcedure;
import es.seltedor.merlin.licitacion.commons.business.entities.procedures.Procedures;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * Data access for Procedures. Records are marked as dropped rather than removed, except by delete,
 * so create can revive a dropped record instead of inserting a second one with the same code.
 */
public interface ProceduresDao {

    /**
     * Creo un Procedures a partir de sus valores.
     *
     * @param nombreProcedimiento
     * @param notifProceduresCode
     * @param notifAreaId
     * @param visible
     * @param editable
     * @return el Procedures creado o null si hay error.
     */
    public Procedures create(String nombreProcedimiento, String notifProceduresCode, Long notifAreaId,
            Integer visible, Integer editable);

    /**
     * Buscar el Procedures a partir de su clave primaria.
     *
     * @param idProcedimiento
     * @return el Procedures
     * @throws RegistroNoEncontradoException
     */
    public Procedures findByPrimaryKey(Long idProcedimiento) throws RegistroNoEncontradoException;

    /**
     * Buscar el objeto a partir de sus campos. No hace falta que contenga la
     * clave primaria ni los campos proveniente de tablas de referencia
     *
     * @param idProcedimiento
     * @param nombreProcedimiento
     * @param notifProceduresCode
     * @param notifAreaId
     * @param visible
     * @return lista de Procedures.
     */
    public List<Procedures> findByCriteria(Long idProcedimiento, String nombreProcedimiento, String notifProceduresCode,
            Long notifAreaId, Integer visible) throws Exception;

    /**
     * Obtiene todos los registros.
     *
     * @return lista de Procedures.
     */
    public List<Procedures> findAll();

    /**
     * Actualiza un registro
     *
     * @param obj
     */
    public void update(Procedures obj);

    /**
     * Borrar un registro
     *
     * @param obj
     */
    public void delete(Procedures obj);

    /**
     * Obtengo los procedimientos de un departamento
     *
     * @return lista de Procedures.
     */
    public List<Procedures> obtenerProcedimientosDeDepartamento(String dpto);

    /**
     * Obtiene el email del área a la que pertenece el procedimiento
     *
     * @return email.
     */
    public String getEmail(Long idProcedimiento) throws Exception;

    /**
     * Replaces, rather than merges, the procedures authorised for the interested party: existing
     * links are removed first, then one link is stored per array entry, so an empty array leaves
     * none.
     */
    public void updateProcedimientosAutorizados(Long idInteresado, int[] idProcedimientosAutorizados) throws Exception;

    /**
     * Returns the procedure links of the interested party; a null or -1 id applies no filter.
     */
    public List<NotificationInterestProcedure> getProcedimientosAutorizados(Long idInteresado) throws Exception;
}
