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

/**
 * Entities are keyed by Long through GenericDao, and the methods below add notification queries on
 * top of it.
 */
public interface NotificationsDao extends GenericDao<Notifications, Long> {

    public Notifications create(DatosNotificacionVO notificacion) throws SQLException;

    /**
     * Declares the checked RegistroNoEncontradoException, so every caller must catch or declare
     * it.
     */
    public Notifications findByPrimaryKey(Long id) throws RegistroNoEncontradoException;

    public Notifications findByNumReg(String numReg);

    /**
     * Raw List: the element type is unchecked, so callers cast each element themselves, as with
     * notifSinDatosRequeridos.
     */
    public List findEstadoEnviada();

    public List findEstadoEnviadaUltimoAnho();
    
    /**
     * Takes the same filters as findNotifComunicaciones without its two trailing int arguments.
     * Pass identical filter values to both, or the count and the list will disagree.
     */
    public long countNotifComunicaciones(Long idExpediente, Collection<String> tiposDestinatario, String tipoNotificacion, String numeroExpediente, Date fechaComunicacionesDesde, Date fechaComunicacionesHasta, String[] estadosExpediente, String numeroNotificacion, String idsSubtiposNotificacion) throws SleException;

    public List<Notifications> findNotifComunicaciones(Long idExpediente, Collection<String> tiposDestinatario, String tipoNotificacion, String numeroExpediente, Date fechaComunicacionesDesde, Date fechaComunicacionesHasta, String[] estadosExpediente, String numeroNotificacion, String idsSubtiposNotificacion, int pagActual, int numReg) throws SleException;

    public void delete(Notifications notificacion);

    /**
     * The buscar methods take long runs of String parameters in differing orders, so a swapped
     * argument still compiles. Check each call against its own signature.
     */
    public List<DatosNotificacionVO> buscarPendientesGPA(String numeroExpediente, String cif, String titular, String tipoNotificacion,String estadoNotificacion, String razonSocial, String fechaDesde, String fechaHasta);

    public List<DatosNotificacionVO> buscarPendientesContratacion(String numeroExpediente, String cif, String titular, String tipoNotificacion,TypeFilterEnum tipoFiltro, String razonSocial, String idNotificacion, String fechaDesde, Collection<Integer> unidadesOrganicas);

    /**
     * Dates are passed as Strings in the buscar methods, unlike the Date parameters of
     * findNotifComunicaciones and findByCriteria, so the accepted text format is set by the
     * implementation.
     */
    public List<DatosNotificacionVO> buscarEnviadasContratacion(String numeroExpediente, String cif, String titular, String tipoNotificacion, TypeFilterEnum tipoFiltro, String estadoNotificacion, String numeroReferencia, String fechaDesde, String fechaHasta, String razonSocial, Integer idUnidadContratacion, Collection<Integer> unidadesOrganicas, Boolean incluirCaducadas);

    /**
     * Unlike buscarEnviadasContratacion, fechaHasta comes near the end here, after idNotificacion
     * and before idioma, not next to fechaDesde.
     */
    public List<DatosNotificacionVO> buscarEnviadasGPA(String numeroExpediente, String cif, String titular, String tipoNotificacion, String estadoNotificacion, String numeroReferencia, String fechaDesde, Integer idUnidadContratacion, Boolean incluirCaducadas, String idNotificacion, String fechaHasta, String idioma);

    public List<DatosNotificacionVO> buscarRechazadasContratacion(String numeroExpediente, String cif, String titular, String tipoNotificacion,TypeFilterEnum tipoFiltro, String estadoNotificacion, String numeroReferencia, String fechaDesde, String fechaHasta, String razonSocial, Collection<Integer> unidadesOrganicas);

    public List<DatosNotificacionVO> buscarRechazadasGPA(String numeroExpediente, String cif, String titular, String tipoNotificacion,String estadoNotificacion, String razonSocial, String fechaDesde, String fechaHasta,  String idNotificacion, String idioma);

    public List<Notifications> buscarFiltroComunicaciones(String numeroNotificacion, String referencia, String denominacion, String subtiposIds);

    public List<DatosNotificacionVO> buscarFiltroConsultaNotif(String nImportancia, String num_reg, String tipoEnvio, Long idGestor, Long idUnidad, Long idEstado, String tipoDestinatario, String tipoDocumento, String tipo,  String numReferencia,  String fechaDesde, String fechaHasta, String subvinculo, String padre, String idioma, Boolean incluirCaducadas, String tipoNotificacion, String subtipoNotficacion, String cif, String razonSocial);

    /**
     * Same filters as buscarPortafirmasGPA, but idNotificacion comes before razonSocial here and
     * after it there.
     */
    public List<DatosNotificacionVO> buscarPortafirmasContratacion(String numeroExpediente, String cif, String titular, String tipoNotificacion, String idNotificacion, String razonSocial, String fechaDesde, String fechaHasta) throws Exception;

    public List<DatosNotificacionVO> buscarPortafirmasGPA(String numeroExpediente, String cif, String titular, String tipoNotificacion, String razonSocial, String idNotificacion, String fechaDesde, String fechaHasta) throws Exception;

    public List<DatosNotificacionVO> buscarPendientesUTE(String numeroExpediente, String cif, String titular, String tipoNotificacion, String estadoNotificacion, String razonSocial, String fechaDesde) throws Exception;

    /**
     * Returns ArrayList rather than List, so every implementation is tied to that concrete type.
     */
    public ArrayList<DatosNotificacionVO> buscarEnviadasUTE(String numeroExpediente, String cif, String titular, String tipoNotificacion, String estadoNotificacion, String razonSocial, Integer idUnidadContratacion, Boolean incluirCaducadas, String idNotificacion, String fechaDesde, String fechaHasta) throws Exception;

    public ArrayList<DatosNotificacionVO> buscarRechazadasUTE(String numeroExpediente, String cif, String titular, String tipoNotificacion, String estadoNotificacion, String razonSocial) throws Exception;

    public ArrayList<DatosNotificacionVO> buscarPortafirmasUTE(String numeroExpediente, String cif, String titular, String tipoNotificacion, String razonSocial, String idNotificacion, String fechaDesde) throws Exception;

    /**
     * Declares the bare Exception, so callers must catch Exception itself.
     */
    public ArrayList<Notifications> buscarNotificacionesVisor(String numeroExpediente, String nif, String idNotificacion, Long idSubtipoNotificacion, String tipoNotificacion, String estadoNotificacion, String idNotificacionSGI, String tipoNotificacionSGI, String referenciaSGI, String tagSGI, Date fechaNotificacionDesde, Date fechaNotificacionHasta, String idioma) throws Exception;

    public List<Notifications> findNotificationsConsigmentsCreate(DatosNotificacionVO datosNotificacion) throws Exception;

    public List<Notifications> findByCriteria(Long id, Long idContrato, Long idUnidadTramitadora, String idioma,  String tipoNotificacion, Long idDestinatario, String estado, String documento, String nombre, Date fechaNotficacionDesde, Date fechaNotficacionHasta) throws Exception;

    public List<Notifications> getNotificationsConsigments() throws Exception;

    public Notifications createConsignementNotification(DatosNotificacionVO notificacion) throws SQLException;

    public ArrayList<DatosNotificacionVO> buscarNotificaciones(String numeroExpediente, String cif, String titular, Long idSubtipoNotificacion, String tipoNotificacion, String estadoNotificacion, String idNotificacionSGI, String tipoNotificacionSGI, String referenciaSGI, String tagSGI, Date fechaNotificacionDesde, Date fechaNotificacionHasta, String idioma) throws Exception;

    public List notifSinDatosRequeridos() throws Exception;

    public List<Notifications> findPendingSignature(String numeroExpediente) throws RegistroNoEncontradoException;

    /**
     * Returns ids as Long rather than whole entities.
     */
    public List<java.lang.Long> notificacionesPorExp(String numExpediente);
}
