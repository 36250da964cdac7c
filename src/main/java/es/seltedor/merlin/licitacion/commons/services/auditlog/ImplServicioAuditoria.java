/*
 * Stores audit-log entries and uses each one to raise matching alerts by email, SMS or stored user
 * notice; it also reads, searches, counts and deletes entries. registrarTrazaAuditoria reads
 * per-client configuration flags and fills default fields. It may sign an XML form of the entry
 * through the PKI platform, then stores it through the audit DAO. It then takes candidate alerts
 * from the alerts DAO, filters them with matches and sends each through sendAlert. Collaborators
 * are injected through setters. Every method but eliminarTraza catches its own exceptions and logs
 * them, returning null or false instead of throwing.
 */
package es.seltedor.merlin.licitacion.commons.services.auditlog;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.i18n.I18nManager;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.commons.commons.services.correo.ServidorCorreo;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.Alerts;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.repository.AlertsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLog;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.repository.AuditLogDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usernotice.UserNotice;
import es.seltedor.merlin.licitacion.commons.business.entities.usernotice.repository.UserNoticeDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.PKIHelper;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaPlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaSistemaMensajesCortos;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.PlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaMensajesCortos;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DestinatarioVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.MensajeCortoVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementación del servicio genérico de registro de eventos de auditoría por defecto.
 * Las trazas de auditoría se registran en BBDD (opcionalmente firmadas) y, opcionalmente,
 * pueden desencadenar alertas que se envían a través de varios canales: email, sms y
 * avisos a usuario.
 */
public class ImplServicioAuditoria
    implements ServicioAuditoria {

    private static final Logger _log=Logger.getLogger(ImplServicioAuditoria.class);

    /**
     * These four collaborators start null and are filled only by the setters below; a method that
     * runs before its setter has been called fails on first use and, except in eliminarTraza, that
     * failure is caught and logged.
     */
    private AuditLogDao daoAuditLog=null;
    private AlertsDao daoAlerts=null;
    private UserNoticeDao userNoticesDao=null;
    private ServidorCorreo servidorCorreo=null;


    public ImplServicioAuditoria() {
        super();
    }

    /**
     * Returns what the DAO returns from storing the entry. Returns null when newVO is null, when
     * logging is switched off for this operation, or when anything throws before the store
     * completes. A failure during alert dispatch after a successful store still returns the stored
     * entry.
     */
    @Override
    @Transactional(propagation=Propagation.REQUIRED,isolation=Isolation.READ_COMMITTED,noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=false)
    public AuditLog registrarTrazaAuditoria(AuditLog newVO) {
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".registrarTrazaAuditoria(").append(newVO).append(") BEGIN").toString());//$NON-NLS-1$

        AuditLog result=null;
        if (newVO!=null)
          try {
              //PRIMERO REGISTRA LA TRAZA DE AUDITORÍA GENÉRICA

              /*
                  Toma como base la configuración global. Se puede configurar de forma diferenciada
                  por operación, conservando el tipo de firma genérico establecido globalmente (si
                  este se aplica o no).
              */
              String clId=ApplicationContextProvider.guessCurrentClientId();
              // Configuration is resolved for the current client and then narrowed by the entry's
              // ca, organization and department ids; each lookup below passes its own default
              // value.
              SleConfigurationManager cfg=SleConfigurationManager.forClientId(clId,
                                                                              newVO.getCaId(),
                                                                              newVO.getOrganizationId(),
                                                                              newVO.getDepartmentId(),
                                                                              null);
              // Storing needs both the global AUDITLOG_HABILITAR flag and the per-operation
              // AUDITLOG_HABILITAR_<operationId> flag, both defaulting to on. For example, with
              // AUDITLOG_HABILITAR_12 set to a false value, operation 12 is not stored but its
              // alerts are still checked. A null operation id builds a key ending in null.
              boolean doLog=BasicTypesOperations.toBoolean(cfg.getStringParameter("AUDITLOG_HABILITAR","S"),true); //$NON-NLS-1$ //$NON-NLS-2$
              doLog=doLog && BasicTypesOperations.toBoolean(cfg.getStringParameter(new StringBuilder("AUDITLOG_HABILITAR_").append(newVO.getOperationId()).toString(),"S"),true); //$NON-NLS-1$ //$NON-NLS-2$

              // Alert checking depends only on this global switch and not on doLog, so alerts are
              // matched and sent even when the entry itself is not stored.
              boolean checkAlerts=BasicTypesOperations.toBoolean(cfg.getStringParameter("ALERTS_HABILITAR","S"),true); //$NON-NLS-1$ //$NON-NLS-2$

              if (doLog) {
                  // Defaults are written into the caller's own object, so the caller sees them
                  // after the call, and they are set before signing so the signed XML includes
                  // them.
                  if (newVO.getWhen()==null)
                    newVO.setWhen(new Date());

                  // For example, an entry carrying only an operation id and a message is stored
                  // with module NA, user _SYSTEM_, level INFO, the current time and this service's
                  // class name.
                  if (newVO.getModuleId()==null)
                    newVO.setModuleId("NA"); //$NON-NLS-1$

                  if (newVO.getUserId()==null)
                    newVO.setUserId("_SYSTEM_"); //$NON-NLS-1$

                  if (newVO.getLevel()==null)
                    newVO.setLevel("INFO"); //$NON-NLS-1$

                  if (newVO.getClassName()==null)
                    newVO.setClassName(getClass().getName());

                  //PARA PODER VALIDAR O COMPROBAR UNA FIRMA, SON NECESARIOS LOS SIGUIENTES CAMPOS:
                  //AuditLog.summary
                  //AuditLog.signature
                  //AuditLog.timestamp
                  //AuditLog.ocsp

                  boolean isSignedLog=BasicTypesOperations.toBoolean(cfg.getStringParameter("AUDITLOG_FIRMAR","N"),false); //$NON-NLS-1$ //$NON-NLS-2$
                  // The global AUDITLOG_FIRMAR flag defaults to off and the per-operation
                  // AUDITLOG_FIRMAR_<operationId> flag defaults to on. Turning on only the global
                  // flag therefore signs every operation, and a single operation can then be
                  // excluded through its own flag.
                  isSignedLog=isSignedLog && BasicTypesOperations.toBoolean(cfg.getStringParameter(new StringBuilder("AUDITLOG_FIRMAR_").append(newVO.getOperationId()).toString(),"S"),true); //$NON-NLS-1$ //$NON-NLS-2$
                  if (isSignedLog) {
                      //SERIALIZA LA TRAZA A XML PARA FIRMARLA
                      try {
                          // The XML is taken before summary, signature, timestamp, OCSP and
                          // repudiation id are set, so those fields are missing from it unless the
                          // caller filled them. Summary holds exactly the signed text so the
                          // signature can be rechecked against it. It stays set even if signing
                          // fails afterwards.
                          String strAuditLog=toXMLString(newVO);
                          newVO.setSummary(strAuditLog);

                          PlataformaPKI componentePKI=FactoriaPlataformaPKI.getPlataformaPKI();
                          OpcionesFirma opcionesFirma=PKIHelper.componerOpcionesFirmaPorDefecto(PKIHelper.PuntoFirma.TRAZA_AUDITORIA_SERVIDOR,cfg);

                          // Two PKI calls are made. firmaServidor produces the signature.
                          // registrarFirma then receives that signature with the first call's
                          // timestamp and OCSP data, and its returned list supplies the values
                          // stored below.
                          ArrayListFirmasVO listaFirmas=componentePKI.firmaServidor(strAuditLog,
                                                                                    opcionesFirma);
                          String strFirma=listaFirmas.getFirma();
                          //REGISTRA LA FIRMA
                          listaFirmas=componentePKI.registrarFirma(strFirma,
                                                                   strAuditLog,
                                                                   listaFirmas.getTimestamp(),
                                                                   listaFirmas.getOcsp(),
                                                                   opcionesFirma);

                          // These fields are copied before the validity check, so an entry whose
                          // registered signature is reported invalid is still stored carrying
                          // them.
                          newVO.setSignature(strFirma);
                          newVO.setTimestamp(listaFirmas.getTimestamp());
                          newVO.setOcsp(listaFirmas.getOcsp());
                          newVO.setRepudiationId(listaFirmas.getIdRepudio());

                          // An invalid result is turned into an exception so it joins every other
                          // signing failure in the Throwable catch below. That catch logs a
                          // warning and lets the entry be stored without a signature or with a
                          // partial one.
                          if (!listaFirmas.isValid()) {
                              _log.error(new StringBuilder(".registrarTrazaAuditoria() No se ha podido registrar la firma (PKI indica firma no válida) ").append(listaFirmas).toString()); //$NON-NLS-1$
                              throw new Exception("La firma no es valida"); //$NON-NLS-1$
                          }
                      } catch (Throwable t) {
                          //SIMPLEMENTE ANOTA EL EVENTO EN EL LOG
                          _log.warn(new StringBuilder(".registrarTrazaAuditoria() No se ha podido firmar la traza de auditoría (se continuará igualmente sin dicha firma)... ").append(newVO).toString(),t); //$NON-NLS-1$
                      }
                  }

                  // Reached only when doLog is true; whatever the DAO returns becomes the method's
                  // result.
                  result=daoAuditLog.create(newVO);
              }


              //EL SERVICIO DE ALERTAS NO SE CONFIGURA DE FORMA ESPECÍFICA POR OPERACIÓN

              //AHORA VALIDA SI SE TIENE QUE DISPARAR ALGUNA ALERTA
              if (checkAlerts) {
                  // The DAO's candidate alerts are filtered again by matches, and every alert that
                  // passes is sent on its own. sendAlert's boolean is not used here, so a failed
                  // alert does not stop the others or change the result.
                  List<Alerts> lstAlerts=daoAlerts.findByMatching(newVO);
                  if (BasicValidations.hasElements(lstAlerts))
                    for (Iterator<Alerts> iterator=lstAlerts.iterator();iterator.hasNext(); ) {
                        Alerts next=iterator.next();
                        if (matches(next,newVO))
                          sendAlert(next,newVO);
                    }
              }
          } catch (Exception e) {
              // A failure in configuration lookup, signing setup, storing or alert dispatch stops
              // here and is not rethrown; when it happens before the store, result stays null.
              _log.error(new StringBuffer(".registrarTrazaAuditoria() Excepción inesperada. Detalles = ").append(DebugOperations.getDetailedMessage(e)).toString(),e); //$NON-NLS-1$
          }
        if (_log.isDebugEnabled())
          _log.debug(new StringBuilder(".registrarTrazaAuditoria() END returning ").append(result).toString()); //$NON-NLS-1$

        return result;
    }

    /**
     * Serializes the entry with java.beans.XMLEncoder, which writes the bean's properties that
     * differ from a freshly constructed instance. The encoder writes UTF-8 by default, matching
     * the charset used to decode the bytes. close must come before reading the bytes because it
     * writes the end of the document.
     */
    private String toXMLString(AuditLog auditLog) {
          ByteArrayOutputStream baos=new ByteArrayOutputStream();
          XMLEncoder xmlEncoder=new XMLEncoder(baos);
          xmlEncoder.writeObject(auditLog);
          xmlEncoder.close();

          return new String(baos.toByteArray(),StandardCharsets.UTF_8);
    }

    /**
     * Builds one message text and sends it on each channel the alert names: email, SMS and a
     * stored user notice. Returns true only when every attempted channel succeeded; a channel with
     * no target is not attempted, so an alert with no targets returns true. Null arguments return
     * false. A failure on one channel is logged and the remaining channels are still tried.
     */
    private boolean sendAlert(Alerts alert,
                              AuditLog auditLog)
     {
        boolean result=false;
        if ((alert!=null)&& (auditLog!=null)) {
            result=true;
            String sendToEmail=alert.getSendToEmail();
            String sendToMobile=alert.getSendToMobile();
            String sendToNoticeProfile=alert.getSendToNoticeProfile();
            String sendToNoticeUser=alert.getSendToNoticeUser();

            I18nManager i18n = I18nManager.getInstance(ApplicationContextProvider.guessCurrentClientId());
            // The subject comes from the ALERT_ASUNTO key of the current client's translations,
            // with a fixed default text passed along.
            String asunto=i18n.translate("ALERT_ASUNTO",null,"Alerta Sistema Licitación Electrónica"); //$NON-NLS-1$ //$NON-NLS-2$
            // Passed as the default text for the ALERT_TEXTO key, together with params, whose
            // order matches placeholders {0} to {6}.
            String msgPorDefecto="Se ha disparado la alerta {0} del Sistema de Licitación Electrónica. \n El usuario {1} ha ejecutado una operación de tipo {2} en el módulo {3} con nivel {4} en fecha {5}. Detalles: {6}."; //$NON-NLS-1$
            // Parameters in order are: the alert description and the user id, then translated
            // labels for operation, module and level built from EnumTypes keys. After those come
            // the entry time formatted with the Application.DateTimeFormat pattern and the entry
            // message.
            Object[] params=new Object[]{
              alert.getDescripcion(),
              auditLog.getUserId(),
              i18n.translate(new StringBuilder("EnumTypes/AuditLog.operationId/").append(auditLog.getOperationId()).append("/Label").toString(),null), //$NON-NLS-1$ //$NON-NLS-2$
              i18n.translate(new StringBuilder("EnumTypes/AuditLog.module/").append(auditLog.getModuleId()).append("/Label").toString(),null), //$NON-NLS-1$ //$NON-NLS-2$
              i18n.translate(new StringBuilder("EnumTypes/AuditLog.level/").append(auditLog.getLevel()).append("/Label").toString(),null), //$NON-NLS-1$ //$NON-NLS-2$
              DateOperations.toString(auditLog.getWhen(),i18n.translate("Application.DateTimeFormat",null)),
              auditLog.getMessage()
            };
            //GENERA LA ALERTA
            String texto=alert.getCustomMessage();
            // A custom alert text takes priority and is filled with the same params through
            // MessageFormat. For example, "Alerta {0} por {1}" with description X and user u1
            // gives "Alerta X por u1". MessageFormat treats single quotes as escapes, so a literal
            // quote in that text must be doubled.
            if (BasicValidations.isEmpty(texto)) {
                //USA EL MENSAJE POR DEFECTO
                texto=i18n.translate("ALERT_TEXTO",null,msgPorDefecto,params); //$NON-NLS-1$
            } else {
                //COMPONE EL MENSAJE CON LOS PARAMETROS DE LA TRAZA
                texto=MessageFormat.format(texto,params);
            }
            //ENVIA LA ALERTA DEPENDIENDO DEL TIPO DE ALERTA CONFIGURADO POR EL USUARIO
            if (BasicValidations.isNotEmpty(sendToEmail)) {
                // Several addresses share one field separated by semicolons: "a;b" becomes two
                // recipients, while "a; b" keeps the leading space on the second.
                String[] emails=sendToEmail.split(";"); //$NON-NLS-1$
                try {
                    // A false return or an exception both make the overall result false, and the
                    // SMS and notice channels are still tried afterwards.
                    boolean ok=servidorCorreo.enviarMensaje(emails,
                                                            asunto,
                                                            texto);
                    if (!ok) {
                        //PERO SIN INTERRUMPIR POR AHORA
                        _log.error(new StringBuffer(new StringBuilder(".sendAlert() No se pudo enviar alerta por email. \nAlerta perdida : ").append(alert).append("\nEvento : ").append(auditLog).toString())); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    result=result&&ok;
                } catch (Exception e) {
                    _log.error(new StringBuffer(new StringBuilder(".sendAlert() No se pudo enviar alerta por email. \nAlerta perdida : ").append(alert).append("\nEvento : ").append(auditLog).toString()),e); //$NON-NLS-1$ //$NON-NLS-2$
                    result=false;
                }
            }
            if (BasicValidations.isNotEmpty(sendToMobile)) {
                try {
                    // SMS connection
                    SistemaMensajesCortos sistemaSMS=FactoriaSistemaMensajesCortos.getSistemaMensajesCortos();

                    //CONFIGURA EL MENSAJE A ENVIAR
                    MensajeCortoVO smsVO=new MensajeCortoVO();
                    smsVO.setContents(texto);
                    DestinatarioVO destinatarioVO=new DestinatarioVO();
                    // The recipient also carries the alert's email field, and the mobile number
                    // doubles as the recipient's name.
                    destinatarioVO.setEmail(sendToEmail);
                    destinatarioVO.setMovil(sendToMobile);
                    destinatarioVO.setNombre(sendToMobile);
                    smsVO.setDestination(destinatarioVO);

                    if (destinatarioVO.getMovil()!=null) {

                        //INVOCA AL MÉTODO DE ENVÍO DE SMS
                        smsVO=sistemaSMS.enviarMensajeCorto(smsVO);
                        // Success is judged only by the returned status code matching OK with case
                        // ignored; any other code counts as a failure.
                        boolean ok=BasicTypesOperations.equalsIgnoreCase(smsVO.getStatusCode(),"OK"); //$NON-NLS-1$
                        if (!ok) {
                            //PERO SIN INTERRUMPIR POR AHORA
                            _log.error(new StringBuffer(new StringBuilder(".sendAlert() No se pudo enviar alerta por SMS. \nAlerta perdida : ").append(alert).append("\nEvento : ").append(auditLog).append("\nSMS: ").append(smsVO).toString())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        }
                        result=result&&ok;
                    }
                } catch (Exception e) {
                    _log.error(new StringBuffer(new StringBuilder(".sendAlert() No se pudo enviar alerta por SMS. \nAlerta perdida : ").append(alert).append("\nEvento : ").append(auditLog).toString()),e); //$NON-NLS-1$ //$NON-NLS-2$
                    result=false;
                }
            }
            // A notice is created when either a profile or a user id is set, and both are copied,
            // so one notice can address a profile and a user at once.
            if (BasicValidations.isNotEmpty(sendToNoticeProfile)||
                BasicValidations.isNotEmpty(sendToNoticeUser)) {
                try {
                    UserNotice vo=new UserNotice();
                    vo.setToUserProfile(sendToNoticeProfile);
                    vo.setToUserId(sendToNoticeUser);
                    vo.setMessageText(texto);

                    // A new notice starts at version 0, with the same instant as its creation date
                    // and its last status change date.
                    Date now=new Date();
                    vo.setVersionNumber(new Long(0));
                    vo.setCreationDate(now);
                    // The model session is fetched the first time a field is still null and then
                    // reused; if none is found, each later block asks again, and the field stays
                    // null when no session exists.
                    ModelSession ms=null;
                    if (vo.getCreationUserId()==null) {
                      if (ms==null)
                        ms=ApplicationContextProvider.guessCurrentModelSession();
                      if (ms!=null)
                        vo.setCreationUserId(ms.getUserId());
                    }
                    vo.setLastStatusChangeDate(now);
                    if (vo.getEntityId()==null) {
                      if (ms==null)
                        ms=ApplicationContextProvider.guessCurrentModelSession();
                      if (ms!=null)
                        vo.setEntityId(ms.getEntityId());
                    }
                    if (vo.getOrganizationId()==null) {
                      if (ms==null)
                        ms=ApplicationContextProvider.guessCurrentModelSession();
                      if (ms!=null)
                        vo.setOrganizationId(ms.getOrganizationId());
                    }
                    if (vo.getDepartmentId()==null) {
                      if (ms==null)
                        ms=ApplicationContextProvider.guessCurrentModelSession();
                      if (ms!=null)
                        vo.setDepartmentId(ms.getDepartmentId());
                    }
                    vo.setPending(true);

                    // Success means the DAO returned a non-null entity; a null return is logged
                    // the same way as an exception, but without a stack trace.
                    boolean ok=userNoticesDao.create(vo)!=null;
                    if (!ok) {
                        //PERO SIN INTERRUMPIR POR AHORA
                        _log.error(new StringBuffer(new StringBuilder(".sendAlert() No se pudo enviar alerta por Aviso a Usuario. \nAlerta perdida : ").append(alert).append("\nEvento : ").append(auditLog).toString())); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    result=result&&ok;
                } catch (Exception e) {
                    _log.error(new StringBuffer(new StringBuilder(".sendAlert() No se pudo enviar alerta por Aviso a Usuario. \nAlerta perdida : ").append(alert).append("\nEvento : ").append(auditLog).toString()),e); //$NON-NLS-1$ //$NON-NLS-2$
                    result=false;
                }
            }
        }
        return result;
    }

    //DEBE COINCIDIR SI SE INFORMA (SI ES NULL SE OMITE ESA COMPROBACIÓN) EL MODULO, USUARIO QUE HA EJECUTADO
    //LA OPERACIÓN, LA OPERACIÓN REALIZADA, EL NIVEL DE TRAZA Y LA ENTIDAD SOBRE LA QUE SE HA EJECUTADO
    private boolean matches(Alerts alerts,
                            AuditLog auditLog)
     {
        // Returns false for null arguments; an alert with no filters set matches every entry. An
        // empty-string filter is not null, so it is still compared against the entry's value.
        boolean result=false;
        if ((alerts!=null)&& (auditLog!=null))
          {
              boolean ok=true;
              String filterModuleId=alerts.getFilterModuleId();
              if (filterModuleId!=null)
                ok=ok&& BasicTypesOperations.equalsIgnoreCase(filterModuleId,auditLog.getModuleId());

              String filterUserId=alerts.getFilterUserId();
              if (filterUserId!=null)
                ok=ok&& BasicTypesOperations.equalsIgnoreCase(filterUserId,auditLog.getUserId());

              String filterOperationId=alerts.getFilterOperationId();
              if (filterOperationId!=null)
                ok=ok&& BasicTypesOperations.equalsIgnoreCase(filterOperationId,auditLog.getOperationId());

              String filterSeverity=alerts.getFilterSeverity();
              if (filterSeverity!=null)
                ok=ok&& BasicTypesOperations.equalsIgnoreCase(filterSeverity,auditLog.getLevel());

              String cifEntidad = alerts.getCifEntidad();
              String idOrganismo = alerts.getIdOrganismo();
              String idDepartamento = alerts.getIdDepartamento();
              // The location filters form a hierarchy: organization is checked only when the
              // entity filter is set, and department only when organization is also set. For
              // example, cifEntidad A, idOrganismo null and idDepartamento D matches every entry
              // of entity A, whatever its department.
              if(cifEntidad != null)
              {
                  ok=ok&& BasicTypesOperations.equalsIgnoreCase(cifEntidad,auditLog.getCaId());
                  if(idOrganismo != null)
                  {
                	  ok=ok&& BasicTypesOperations.equalsIgnoreCase(idOrganismo,auditLog.getOrganizationId());
                	  if(idDepartamento != null)
                	  {
                		  ok=ok&& BasicTypesOperations.equalsIgnoreCase(idDepartamento,auditLog.getDepartmentId());
                	  }
                  }
              }

              result=ok;
          }
        return result;
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRED,isolation=Isolation.READ_COMMITTED,noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=true)
    public AuditLog recuperarTrazaAuditoria(Long oid) {
        if (_log.isDebugEnabled())
          _log.debug(new StringBuilder(".recuperarTrazaAuditoria(").append(oid).append(") BEGIN").toString()); //$NON-NLS-1$ //$NON-NLS-2$

        AuditLog result=null;
        if (oid!=null)
          try {
              result=daoAuditLog.findByPrimaryKey(oid);
          } catch (Exception e) {
              _log.error(new StringBuffer(".recuperarTrazaAuditoria() Excepción inesperada. Detalles = ").append(DebugOperations.getDetailedMessage(e)).toString(),e); //$NON-NLS-1$
          }
        if (_log.isDebugEnabled())
          _log.debug(new StringBuilder(".recuperarTrazaAuditoria() END returning ").append(result).toString()); //$NON-NLS-1$

        return result;
    }

    /**
     * Paged search that passes every criterion and startIndex/count straight to findBy except the
     * location hierarchy, which is trimmed in the call arguments. Returns null if the search
     * throws.
     */
    @Override
    @Transactional(propagation=Propagation.REQUIRED,isolation=Isolation.READ_COMMITTED,noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=true)
    public List<AuditLog> buscarTrazasAuditoria(Long oid,
                                                Date from,
                                                Date to,
                                                String moduleId,
                                                String userId,
                                                String operationId,
                                                String level,
                                                String className,
                                                String textSearch,
                                                String requestId,
                                                String sessionId,
                                                String referenceClassName,
                                                String referenceOid,
                                                String caId,
                                                String organizationId,
                                                String departmentId,
                                                int startIndex,
                                                int count) {
        if (_log.isDebugEnabled())
          _log.debug(".buscarTrazasAuditoria() BEGIN"); //$NON-NLS-1$

        List<AuditLog> result=null;
        try {
        	this.validarJerarquiaEntidad(caId, organizationId, departmentId);
        	// For example, with caId empty, organizationId O and departmentId D, the DAO receives
        	// null for both organization and department; with caId C, organizationId empty and
        	// departmentId D, department becomes null.
        	result=daoAuditLog.findBy(oid,
                                      from,
                                      to,
                                      moduleId,
                                      userId,
                                      operationId,
                                      level,
                                      className,
                                      textSearch,
                                      requestId,
                                      sessionId,
                                      referenceClassName,
                                      referenceOid,
                                      caId,
                                      BasicValidations.isEmpty(caId)?null:organizationId,
                                      (BasicValidations.isEmpty(caId)||BasicValidations.isEmpty(organizationId))?null:departmentId,
                                      startIndex,
                                      count);
        } catch (Exception e) {
            _log.error(new StringBuffer(".buscarTrazasAuditoria() Excepción inesperada. Detalles = ").append(DebugOperations.getDetailedMessage(e)).toString(),e); //$NON-NLS-1$
        }
        if (_log.isDebugEnabled())
          _log.debug(new StringBuilder(".buscarTrazasAuditoria() END returning ").append(result!=null?result.size():0).append(" elements.").toString()); //$NON-NLS-1$ //$NON-NLS-2$

        return result;
    }


    /**
     * Counts with the same criteria and the same hierarchy trimming as buscarTrazasAuditoria, but
     * without paging. Returns null rather than zero if counting throws.
     */
    @Override
    @Transactional(propagation=Propagation.REQUIRED,isolation=Isolation.READ_COMMITTED,noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=true)
    public Long contarTrazasAuditoria(Long oid,
                                      Date from,
                                      Date to,
                                      String moduleId,
                                      String userId,
                                      String operationId,
                                      String level,
                                      String className,
                                      String textSearch,
                                      String requestId,
                                      String sessionId,
                                      String referenceClassName,
                                      String referenceOid,
                                      String caId,
                                      String organizationId,
                                      String departmentId) {
        if (_log.isDebugEnabled())
          _log.debug(".contarTrazasAuditoria() BEGIN"); //$NON-NLS-1$

        Long result=null;
        try {
          validarJerarquiaEntidad(caId, organizationId, departmentId);
          result=daoAuditLog.countBy(oid,
                                     from,
                                     to,
                                     moduleId,
                                     userId,
                                     operationId,
                                     level,
                                     className,
                                     textSearch,
                                     requestId,
                                     sessionId,
                                     referenceClassName,
                                     referenceOid,
                                     caId,
                                     BasicValidations.isEmpty(caId)?null:organizationId,
                                     (BasicValidations.isEmpty(caId)||BasicValidations.isEmpty(organizationId))?null:departmentId);
        } catch (Exception e) {
          _log.error(new StringBuffer(".contarTrazasAuditoria() Excepción inesperada. Detalles = ").append(DebugOperations.getDetailedMessage(e)).toString(),e); //$NON-NLS-1$
        }
        if (_log.isDebugEnabled())
          _log.debug(new StringBuilder(".contarTrazasAuditoria() END returning ").append(result).toString()); //$NON-NLS-1$

        return result;
    }


    public void setDaoAuditLog(AuditLogDao daoAuditLog) {
        this.daoAuditLog=daoAuditLog;
    }

    public void setDaoAlerts(AlertsDao daoAlerts) {
        this.daoAlerts=daoAlerts;
    }

    public void setServidorCorreo(ServidorCorreo servidorCorreo) {
        this.servidorCorreo=servidorCorreo;
    }

    public void setUserNoticesDao(UserNoticeDao userNoticesDao) {
        this.userNoticesDao=userNoticesDao;
    }

	private void validarJerarquiaEntidad(String caId, String organizationId, String departmentId) {
		if(BasicValidations.isEmpty(caId)){
			organizationId = null;
			departmentId = null;
		} else if (BasicValidations.isEmpty(organizationId) ) {
			departmentId = null;
		}
	}

	/**
	 * Unlike the other methods, this one has no catch, so DAO failures reach the caller. Any
	 * escaping Throwable rolls the delete back, except a NoRollbackTransactional, which lets the
	 * transaction commit.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED,isolation=Isolation.READ_COMMITTED,noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=false)
	public void eliminarTraza(AuditLog traza) throws SleException
	{
		daoAuditLog.delete(traza);
	}

}
