package es.seltedor.merlin.licitacion.commons.business.entities.tenderopeningatendance.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderopeningatendance.TenderOpeningAtendance;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;

/**
 * <p>Objeto de acceso a datos para la entidad: <b>TenderOpeningAtendance</b></p>
 */
public interface TenderOpeningAtendanceDao {

    /**
     * Obtiene el registro dado su clave primaria
     *
     * @param idExpediente
     * @param nif
     * @param fecConexion
     * @return Registro obtenido
     */
    TenderOpeningAtendance findByPrimaryKey(Integer idExpediente,
                                            String nif,
                                            Date fecConexion)
            throws RegistroNoEncontradoException;

    /**
     * Crea un registro de asistencia con la fecha de conexion actual
     *
     * @param IdExpediente
     * @param Nif
     * @return Objeto creado
     */
    TenderOpeningAtendance create(Integer IdExpediente, String Nif);

    /**
     * Crea un registro de asistencia
     *
     * @param IdExpediente
     * @param Nif
     * @param Cifemp
     * @param Razonsocial
     * @param Fecconexion
     * @param Nomapellidos
     * @param Indtelematico
     * @param Presentecalif
     * @return Objeto creado
     */
    TenderOpeningAtendance create(Integer IdExpediente,
                                  String Nif,
                                  String Cifemp,
                                  String Razonsocial,
                                  Date Fecconexion,
                                  String Nomapellidos,
                                  String Indtelematico,
                                  String Presentecalif);

    /**
     * Elimina los registros de asistencia no telematica del expediente
     *
     * @param idExpediente
     */
    void eliminarAsisNoTelematic(Integer idExpediente) throws Exception;

    /**
     * Actualiza un registro de asistencia
     *
     * @param objeto
     */
    void update(TenderOpeningAtendance objeto);

    /**
     * Borra un registro de asistencia
     *
     * @param objeto
     */
    void delete(TenderOpeningAtendance objeto);
}
