/*
 * Declares the persistence operations for notifications on top of the generic Notifications/Long
 * DAO. These cover creation, lookup by key or registry number, paged counting and listing of
 * communications, and many filtered searches. The searches are split by procedure family
 * (Contratacion, GPA, UTE) and by state (pending, sent, rejected, awaiting signature). Most
 * searches return DatosNotificacionVO rows, while the lookup, visor and consignment methods return
 * Notifications. Arguments must follow each method's own order, which differs between families
 * even where parameter names match.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface NotificationsDao extends GenericDao<Notifications, Long> {

    public Notifications create(DatosNotificacionVO notificacion) throws SQLException;

    /**
     * Declares RegistroNoEncontradoException for a key with no row, while findByNumReg below
     * declares no checked exception.
     */
    public Notifications findByPrimaryKey(Long id) throws RegistroNoEncontradoException;

    public Notifications findByNumReg(String numReg);

    /**
     * This method and notifSinDatosRequeridos return a raw List with no element type, so callers
     * must cast the elements.
     */
    public List findEstadoEnviada();

    public List findEstadoEnviadaUltimoAnho();
    
    /**
     * The count and the find take the same filter parameters in the same order, and the find adds
     * startIndex and count for paging. Passing identical filters to both keeps the total
     * consistent with the page.
     */
    public long countNotifComunicaciones(Long tipoProc, Collection<String> cifsEmpresas, String regNumber, String textSearch, Date dateFrom, Date dateTo, String[] procPermitidos, String dateFormat, String entityId) throws SleException;

    public List<Notifications> findNotifComunicaciones(Long tipoProc, Collection<String> cifsEmpresas, String regNumber, String textSearch, Date dateFrom, Date dateTo, String[] procPermitidos, String dateFormat, String entityId, int startIndex, int count) throws SleException;

    public void delete(Notifications notificacion);

    /**
     * The GPA searches take the entity, organism and department ids as Strings. The Contratacion
     * searches below take a TypeFilterEnum, busqent, busqorga and dpto, and a collection of
     * allowed expediente ids.
     */
    public List<DatosNotificacionVO> buscarPendientesGPA(String numSolicitud, String numExp, String numInscripcion, String titulo,String tipoNotif, String idEntidad, String idOrganismo, String idDepartamento);

    public List<DatosNotificacionVO> buscarPendientesContratacion(String numExp, String titExp, String tipoNot, String pruebaExp,TypeFilterEnum busquedaEnum, String busqent, String busqorga, String dpto, Collection<Integer> expedientesHabiles);

    /**
     * Here desde and hasta are Strings, while findByCriteria and buscarNotificacionesVisor take
     * Date bounds.
     */
    public List<DatosNotificacionVO> buscarEnviadasContratacion(String numExp, String titExp, String tipoNot, String pruebaExp, TypeFilterEnum busquedaEnum, String busqent, String busqorga, String dpto, String desde, String hasta, Integer idEstado, Collection<Integer> expedientesHabiles, Boolean incluirAutomaticas);

    /**
     * Unlike buscarEnviadasContratacion, idEntidad, idOrganismo and idDepartamento come last here,
     * after desde and hasta, not before them.
     */
    public List<DatosNotificacionVO> buscarEnviadasGPA(String numSol, String numExp, String razonSocial, String titExp, String tipoNotif, String desde, String hasta, Integer idEstado, Boolean incluirAutomaticas, String idEntidad, String idOrganismo, String idDepartamento);

    public List<DatosNotificacionVO> buscarRechazadasContratacion(String numExp, String titExp, String tipoNot, String pruebaExp,TypeFilterEnum busquedaEnum, String busqent, String busqorga, String dpto, String desde, String hasta, Collection<Integer> expedientesHabiles);

    /**
     * Takes no idEstado or incluirAutomaticas, unlike buscarEnviadasGPA.
     */
    public List<DatosNotificacionVO> buscarRechazadasGPA(String numSol, String numExp, String razonSocial, String titExp,String tipoNotif, String desde, String hasta, String idEntidad,  String idOrganismo, String idDepartamento);

    public List<Notifications> buscarFiltroComunicaciones(String tipoProcedimiento, String numExp, String numSol, String remitente);

    /**
     * This method has twenty parameters, many of them consecutive Strings, so argument order needs
     * care. desde/hasta and desdeEnvio/hastaEnvio are two separate date ranges.
     */
    public List<DatosNotificacionVO> buscarFiltroConsultaNotif(String cifEntidad, String organismo, String departamento, Long idProcedimiento, Long idTipoNot, Long idEstadoNotif, String desde, String hasta, String numExp,  String cifEmpresa,  String numInscripcion, String numSolicitud, String firstName, String lastName, String pruebaExpe, Boolean incluirAutomaticas, String titExp, String denominacion, String desdeEnvio, String hastaEnvio);

    /**
     * Close to buscarPortafirmasGPA, but dni comes before tipoNot here and after it there, and
     * pruebaExp takes the place of denominacion.
     */
    public List<DatosNotificacionVO> buscarPortafirmasContratacion(String numExp, String titExp, String dni, String tipoNot, String pruebaExp, String idEntidad, String idOrganismo, String idDepartamento) throws Exception;

    public List<DatosNotificacionVO> buscarPortafirmasGPA(String numExp, String titExp, String denominacion, String tipoNot, String dni, String idEntidad, String idOrganismo, String idDepartamento) throws Exception;

    public List<DatosNotificacionVO> buscarPendientesUTE(String numSol, String numExp, String titulo, String tipoNot, String idEntidad, String idOrganismo, String idDepartamento) throws Exception;

    /**
     * The UTE sent, rejected and signature searches return ArrayList rather than List.
     * buscarRechazadasUTE takes no entity, organism or department ids.
     */
    public ArrayList<DatosNotificacionVO> buscarEnviadasUTE(String numSol, String numExp, String razonSocial, String tipoNotif, String desde, String hasta, Integer idEstado, Boolean incluirAutomaticas, String idEntidad, String idOrganismo, String idDepartamento) throws Exception;

    public ArrayList<DatosNotificacionVO> buscarRechazadasUTE(String numSol, String numExp, String razonSocial, String tipoNotif, String desde, String hasta) throws Exception;

    public ArrayList<DatosNotificacionVO> buscarPortafirmasUTE(String numExp, String razonSocial, String tipoNotif, String dni, String idEntidad, String idOrganismo, String idDepartamento) throws Exception;

    /**
     * buscarNotificacionesVisor and buscarNotificaciones take the same thirteen parameters in the
     * same order. The first returns entities and the second returns value objects.
     */
    public ArrayList<Notifications> buscarNotificacionesVisor(String estadoNotificacion, String departamento, String idAreaNotificadora, Long tipoProcedimiento, String tipoNotificacion, String numeroExpediente, String denominacionExpediente, String dniFirmante, String firstName, String lastName, Date fechaDesde, Date fechaHasta, String estadoVisor) throws Exception;

    public List<Notifications> findNotificationsConsigmentsCreate(DatosNotificacionVO datosNotificacion) throws Exception;

    /**
     * Filters on consignementId together with procedure, type, state, expediente, company and
     * organisation ids, bounded by the Date values fechaIni and fechaFin.
     */
    public List<Notifications> findByCriteria(Long idProcedimiento, Long idTipoNot, Long idEstadoNotif, String numExp,  String cifEmpresa, Long consignementId, String idEntidad, String idOrganismo, String idDepartamento, Date fechaIni, Date fechaFin) throws Exception;

    public List<Notifications> getNotificationsConsigments() throws Exception;

    /**
     * Counterpart of create for consignment notifications, with the same argument type and the
     * same checked exception.
     */
    public Notifications createConsignementNotification(DatosNotificacionVO notificacion) throws SQLException;

    public ArrayList<DatosNotificacionVO> buscarNotificaciones(String estadoNotificacion, String departamento, String idAreaNotificadora, Long tipoProcedimiento, String tipoNotificacion, String numeroExpediente, String denominacionExpediente, String dniFirmante, String firstName, String lastName, Date fechaDesde, Date fechaHasta, String estadoVisor) throws Exception;

    public List notifSinDatosRequeridos() throws Exception;

    /**
     * Looks notifications up by the user's NIF and, like findByPrimaryKey, declares
     * RegistroNoEncontradoException.
     */
    public List<Notifications> findPendingSignature(String nifUsuario) throws RegistroNoEncontradoException;

    /**
     * Returns notification counts as Long, one per expediente of the entity, rather than whole
     * entities.
     */
    public List<java.lang.Long> notificacionesPorExp(String entidad);
}
