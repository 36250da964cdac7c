package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.i18n.I18nManager;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteHelper;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.ContractTypeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.repository.ContractingAuthorityDao;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.repository.DepartmentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.NotificationFiles;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository.NotificationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.repository.OrganizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.procedures.Procedures;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.utils.PKIHelper;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaNotificacion;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaPlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.PlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaNotificacion;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DestinatarioVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DireccionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.NotificacionVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Service for registering UTEs, which sends the signed registration notification to the UTE's
 * single agent and records it in SLE.
 */
public class ImplServicioRegistroUtes implements ServicioRegistroUtes {

    /** Logger de la clase. */
    private static final Logger log = Logger.getLogger(ImplServicioRegistroUtes.class);

    private ContractTypeDao daoContractType;

    private ContractingAuthorityDao daoContractingAuthority;

    private OrganizationsDao daoOrganizations;

    private DepartmentsDao daoDepartments;

    private NotificationsDao daoNotifications;

    /**
     * Returns the UTE's agent only when exactly one TYPE_UNIQUE agent exists. It returns null for
     * none or for several, and only the several case logs a warning. SleException passes through
     * unchanged, and any other exception is wrapped.
     */
    private OperatorUteAgent recuperarApoderadoUnico(String uteId) throws SleException {
        OperatorUteAgent apoderadoUnico = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".recuperarApoderadoUnico(")
                                .append(uteId).append(") : BEGIN").toString());
            }
            List<OperatorUteAgent> apoderadosUnicos = recuperarApoderadosUte(uteId, OperatorUteAgentTypeEnum.TYPE_UNIQUE);
            if ((apoderadosUnicos == null) || (apoderadosUnicos.size() == 0)) {
                if (log.isInfoEnabled()) {
                    log.info(new StringBuilder(".recuperarApoderadoUnico() : No hay apoderado único para la UTE ")
                                    .append(uteId).toString());
                }
            } else if (apoderadosUnicos.size() > 1) {
                log.warn(new StringBuilder(".recuperarApoderadoUnico() : Hay más de un apoderado único para la UTE ")
                                .append(uteId).toString());
            } else {
                apoderadoUnico = apoderadosUnicos.get(0);
            }

            if (log.isDebugEnabled()) {
                log.debug(".recuperarApoderadoUnico() : END");
            }
            return apoderadoUnico;

        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder(".recuperarApoderadoUnico() : Excepcion no controlada recuperando apoderado único de una UTE ")
                            .append("- exception ")
                            .append(e).toString(), e);
            throw new SleException("Excepcion no controlada recuperando apoderado único de una UTE", e, this);
        }
    }

    /**
     * Builds the notification in both languages for the single agent, signs its summary on the
     * server, stores it in SLE, sends it, then updates the stored record with the registry number
     * and dates. apoderadoUnico and direccionNotif must be non-null; otherwise the resulting
     * exception reaches the outer catch and becomes an SleException. Returns whatever
     * crearNotificacion returns, which may be null.
     */
    private NotificacionVO enviarNotificacionRegistroUte(CallForTenders expediente, OperatorUte ute,
                    OperatorUteAddress direccionNotif, OperatorUteAgent apoderadoUnico) throws SleException {

        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".enviarNotificacionRegistroUte(")
                                .append(ute).append(", ")
                                .append(direccionNotif).append(", ")
                                .append(apoderadoUnico).append(") : BEGIN").toString());
            }

            ApunteRegistroVO registro = new ApunteRegistroVO();
            NotificacionVO notifEnvio = new NotificacionVO();
            DatosNotificacionVO notifSLE = new DatosNotificacionVO();

            // Destinatario
            Vector<DestinatarioVO> destinatarios = new Vector<DestinatarioVO>();
            DestinatarioVO destino = new DestinatarioVO();
            // The recipient is identified by the agent's document number, but the email comes from
            // the notification address rather than from the agent.
            destino.setId(apoderadoUnico.getDocumentNumber());
            destino.setNombre(apoderadoUnico.getCompleteNaturalName());
            destino.setEmail(direccionNotif.getEmail());
            destinatarios.add(destino);

            // Datos generales del expediente necesarios
            ContractingAuthority entidad = null;
            Organizations organismo = null;
            Departments departamento = null;
            ContractType tipoContrato = null;
            // These lookups have their own catch, so a failure here reports that basic case data
            // is missing instead of giving the generic send error.
            try {
                if (tipoContrato == null) {
                    tipoContrato = daoContractType.findById(new Long(expediente.getProcAdj()));
                }
                // The UTE's own values take precedence over the case's. For example, a UTE with a
                // null CIF and a case with CIF "B1" resolves to "B1".
                String cifEntidad = BasicTypesOperations.getFirstNonNull(new String[]{ute.getCifEntidad(), expediente.getCifEntidad()});
                String codOrganismo = BasicTypesOperations.getFirstNonNull(new String[]{ute.getIdOrganismo(), expediente.getOrganismo()});
                String codDpto = BasicTypesOperations.getFirstNonNull(new String[]{ute.getIdDepartamento(), expediente.getDepartamento()});
                if (entidad == null) {
                    entidad = daoContractingAuthority.findContractingAuthority(cifEntidad);
                }
                if (organismo == null) {
                    organismo = daoOrganizations.findOrganization(codOrganismo, cifEntidad);
                }
                if (departamento == null) {
                    departamento = daoDepartments.findByPrimaryKey(codDpto, codOrganismo, cifEntidad);
                }
            } catch (Exception e) {
                log.error(".enviarNotificacionRegistroUte() No se ha podido recuperar información básica requerida sobre el expediente.", e);
                throw new SleException("No se ha podido recuperar información básica requerida sobre el expediente.", e, this);
            }

            // Componemos el asunto y texto del mail de notificación
            String clId = ApplicationContextProvider.guessCurrentClientId();
            I18nManager i18n = I18nManager.getInstance(clId);
            Locale localeES = Constantes.MAIN_LANGUAGE;
            Locale localeGL = Constantes.SECONDARY_LANGUAGE;

            SleConfigurationManager cfg = SleConfigurationManager.forClientId(clId, null);
            String asuntoBaseES = i18n.translate("UTE.ASUNTO_EMAIL_SOLICITUD_UTE", localeES,
                            cfg.getStringParameter("ASUNTO_EMAIL_SOLICITUD_UTE"));
            String asuntoBaseGL = i18n.translate("UTE.ASUNTO_EMAIL_SOLICITUD_UTE", localeGL,
                            cfg.getStringParameter("ASUNTO_EMAIL_SOLICITUD_UTE"));
            String textoBaseES = i18n.translate("UTE.TEXTO_EMAIL_SOLICITUD_UTE", localeES,
                            cfg.getStringParameter("TEXTO_EMAIL_SOLICITUD_UTE"));
            String textoBaseGL = i18n.translate("UTE.TEXTO_EMAIL_SOLICITUD_UTE", localeGL,
                            cfg.getStringParameter("TEXTO_EMAIL_SOLICITUD_UTE"));
            // The request status is translated only in the main language, and the same value fills
            // both the main and the secondary texts.
            String estadoSolicitud = i18n.translate("Translations.UTEs.solAceptada", localeES, "ACEPTADA");

            String asuntoNotificacion = asuntoBaseES;
            String notifInv = textoBaseES;
            asuntoNotificacion = reemplazarDatosUTE(asuntoNotificacion, expediente, tipoContrato, ute, estadoSolicitud,
                            entidad, organismo, departamento);
            notifInv = reemplazarDatosUTE(notifInv, expediente, tipoContrato, ute, estadoSolicitud,
                            entidad, organismo, departamento);
            registro.setAsunto(asuntoNotificacion);
            registro.setTexto(notifInv);
            notifEnvio.setAsunto(asuntoNotificacion);
            notifEnvio.setTexto(notifInv);
            notifSLE.setNombreActo("es", asuntoNotificacion);
            notifSLE.setTextoNotificacion("es", notifInv);
            // When the property is "N", the secondary-language subject and text are sent and
            // stored as empty strings instead of being translated.
            if (Propiedades.cargaPropiedad("MULTILENGUAJE_COMUNICACIONES").compareTo("N") == 0) {
                notifEnvio.setAsuntoGallego("");
                notifEnvio.setTextoGallego("");
                notifSLE.setNombreActo("eu", "");
                notifSLE.setTextoNotificacion("eu", "");
            } else {
                String asuntoNotificacionGL = asuntoBaseGL;
                String notifInvGL = textoBaseGL;
                asuntoNotificacionGL = reemplazarDatosUTE(asuntoNotificacionGL, expediente, tipoContrato, ute,
                                estadoSolicitud, entidad, organismo, departamento);
                notifInvGL = reemplazarDatosUTE(notifInvGL, expediente, tipoContrato, ute, estadoSolicitud, entidad,
                                organismo, departamento);
                notifEnvio.setAsuntoGallego(asuntoNotificacionGL);
                notifEnvio.setTextoGallego(notifInvGL);
                notifSLE.setNombreActo("eu", asuntoNotificacionGL);
                notifSLE.setTextoNotificacion("eu", notifInvGL);
            }

            // These locals start as null. The codes resolved earlier belonged to the lookup block,
            // so the common fill receives only the looked-up entities, the company and the
            // recipients.
            Integer callId = ute.getCallId();
            Boolean dePruebas = null;
            String cifEntidad = null;
            String codOrganismo = null;
            String codDpto = null;
            String nifUsuario = null;
            NotificationFiles notificationFile = null;
            Procedures procedures = null;

            EmpresaVO empresa = OperatorUteHelper.operatorUte2EmpresaVO(ute, null, direccionNotif);
            DireccionVO direccion = null;
            ArrayList<AdjuntosVO> adjuntos = null;
            long codTipoProcedimientoNotificacion = es.seltedor.merlin.contratistas.commons.utils.Constantes.TIPOPROCNOTIF_UTE;
            long codTipoNotificacion = 13L;
            boolean firmanteServidor = true;
            boolean notifAutomatica = true;

            this.rellenarDatosComunesNotificaciones(registro, notifSLE, notifEnvio, callId, cifEntidad, codOrganismo,
                    codDpto, nifUsuario, notificationFile, procedures, expediente, tipoContrato, entidad, organismo,
                    departamento, empresa, direccion, destinatarios,
                    codTipoProcedimientoNotificacion, codTipoNotificacion,
                    firmanteServidor, notifAutomatica, dePruebas, adjuntos);

            // Generamos el resumen de la notificación
            SistemaNotificacion sistNotif = FactoriaNotificacion.getSistemaNotificacion();
            // The summary is computed from notifEnvio, so it must follow the subject, text and
            // common data. The same summary is then signed, so any later change to notifEnvio's
            // content would no longer match the signature.
            String resumen = sistNotif.generarResumen(notifEnvio);
            registro.setResumen(resumen);
            notifEnvio.setResumen(resumen);

            // Firmamos el resumen en servidor y registramos la firma.
            PlataformaPKI componentePKI = FactoriaPlataformaPKI.getPlataformaPKI();
            OpcionesFirma opcionesFirma = PKIHelper.componerOpcionesFirmaPorDefecto(
                            PKIHelper.PuntoFirma.NOTIFICACION_SERVIDOR_RESUMEN, cfg);
            // The summary is signed first, and then the signature is registered. listaFirmas is
            // replaced by the registration result, so validity, timestamp, OCSP and repudiation id
            // come from that result, while firma is kept from the signing call.
            ArrayListFirmasVO listaFirmas = componentePKI.firmaServidor(resumen, opcionesFirma);
            String firma = listaFirmas.getFirma();
            listaFirmas = componentePKI.registrarFirma(firma, resumen,
                            listaFirmas.getTimestamp(), listaFirmas.getOcsp(), opcionesFirma);

            // An invalid signature stops the method before anything is stored or sent.
            if (!listaFirmas.isValid()) {
                log.error(new StringBuilder(".enviarNotificacionRegistroUte(): ERROR VERIFICANDO LA FIRMA -> LA FIRMA NO ES VALIDA ")
                                .append(listaFirmas).toString());
                throw new SleException("LA FIRMA NO ES VALIDA", null, this);
            }
            // The stored and sent objects carry identical signature evidence.
            notifSLE.setTimestamp(listaFirmas.getTimestamp());
            notifSLE.setOcsp(listaFirmas.getOcsp());
            notifSLE.setIdRepudio(listaFirmas.getIdRepudio());
            notifEnvio.setTimestamp(listaFirmas.getTimestamp());
            notifEnvio.setOcsp(listaFirmas.getOcsp());
            notifEnvio.setIdRepudio(listaFirmas.getIdRepudio());
            notifEnvio.setFirma(firma);
            notifSLE.setFirma(firma);

            // Guardamos los datos de la notificación en SLE.
            Notifications notifSLEBean = this.daoNotifications.create(notifSLE);

            // Enviamos la notificación.
            NotificacionVO notifResp = sistNotif.crearNotificacion(notifEnvio, registro);
            // This formatter uses the default pattern of the default locale, applied to the date
            // and time joined by a space.
            SimpleDateFormat conversor = new SimpleDateFormat();
            // Registry data is filled only when the send returned a response with registroSalida.
            // Otherwise the number and registry date stay unset and are written that way by the
            // update below.
            if ((notifResp != null) && (notifResp.getRegistroSalida() != null)) {
                notifSLE.setNumeroRegistro(notifResp.getRegistroSalida().getNumeroRegistro());
                // A parse failure is only logged, so the registry number is still saved with a
                // null date.
                try {
                    notifSLE.setFechaRegistro(conversor.parse(notifEnvio.getRegistroSalida().getFechaRegistro()
                                    + " " + notifEnvio.getRegistroSalida().getHoraRegistro()));
                } catch (Exception error) {
                    log.warn("Error al convetir la fecha de registro telematico", error);
                }
            }
            // The publication date is set only when the notification has one. A parse failure is
            // logged and leaves it null.
            if (notifEnvio.getFechaPublicacion() != null) {
                try {
                    notifSLE.setFechaPublicacion(
                                    conversor.parse(notifEnvio.getFechaPublicacion() + " " + notifEnvio.getHoraPublicacion()));
                } catch (Exception error) {
                    log.error("Error al convetir la fecha de publicacion", error);
                }
            }

            // Guardamos el número de registro telemático en la notif. en SLE.
            notifSLEBean.setNumReg(notifSLE.getNumeroRegistro());
            notifSLEBean.setFecReg(notifSLE.getFechaRegistro());
            notifSLEBean.setFecDeposito(notifSLE.getFechaPublicacion());
            // The record created before sending is always updated here, including when the send
            // returned no registry data.
            this.daoNotifications.update(notifSLEBean);

            if (log.isDebugEnabled()) {
                log.debug(".enviarNotificacionRegistroUte() : END");
            }
            return notifResp;

        } catch (Exception e) {
            log.error(new StringBuilder(".enviarNotificacionRegistroUte() : Excepcion no controlada enviando notificación de registro de una UTE ")
                            .append("- exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada enviando notificación de registro de una UTE", e, this);
        }
    }

}
