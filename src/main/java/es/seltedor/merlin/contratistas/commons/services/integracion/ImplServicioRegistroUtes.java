package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.i18n.I18nManager;
import es.seltedor.common.util.io.MimeTypes;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Country;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EmpresaCustom;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteHelper;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.ContractTypeDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAddressDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAgentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteComponentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentSearch;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteShortFieldEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSearch;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSignatureSearch;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.RolEnUte;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.ServicioRegistroUtesErrorEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.account.AccountSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.account.repository.AccountDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenderSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.repository.ContractingAuthorityDao;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.Counter;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.CounterOverflowException;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.repository.CounterDao;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.repository.DepartmentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.InvitedTenderers;
import es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.repository.InvitedTenderersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.NotificationFiles;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository.NotificationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository.NotificationsAuthorizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.repository.OrganizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.procedures.Procedures;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.business.entities.users.repository.UserDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.repository.UsersProfilesDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.utils.PKIHelper;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaNotificacion;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaPlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaRegistroContratistas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaRegistroTelematico;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.PlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaNotificacion;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApoderadoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.AuthorizedAgentVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DestinatarioVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DireccionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DocumentoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.FirmaVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.NotificacionVO;
import es.seltedor.merlin.licitacion.commons.vo.account.CuentaClienteVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class ImplServicioRegistroUtes implements ServicioRegistroUtes {

    /** Log de la clase. */
    private static final Logger log = Logger.getLogger(ImplServicioRegistroUtes.class);

    /** Nombre de la secuencia de las UTEs */
    private static final String NAME_SEC_UTE = "SQ_OperatorUTE";

    /** Tamanio maximo de caracteres para el id de la UTE. */
    private static final Integer MAX_SIZE_UTE_ID = 20;

    /** Tamanio maximo de digitos entero para el id de la UTE. */
    private static final Integer MAX_SIZE_DIGITOS_UTE_ID = 15;

    /** Parametro REGISTRO_UTES_NOTIFICACION_APODERADO */
    private static final String REGISTRO_UTES_NOTIFICACION_APODERADO = "REGISTRO_UTES_NOTIFICACION_APODERADO";

    /** Parametro RESUMEN_TEXTO_LEGAL_XML */
    private static final String PARAM_RESUMEN_COND_LEGALES = "RESUMEN_TEXTO_LEGAL_XML";

    /**
     * The DAO fields are filled only through the setters at the end of the class; no constructor
     * sets them. A method that uses a DAO whose setter was never called meets a null reference at
     * its first DAO call, and the surrounding catch turns that into an SleException.
     */
    private CounterDao daoCounter;

    /**
     * Main UTE table. findByPrimaryKey is called both with the string uteId and with a numeric oid
     * (recuperarUteOid), and update is used for every status change.
     */
    private OperatorUteDao daoOperatorUte;

    private OperatorUteAddressDao daoOperatorUteAddress;

    private OperatorUteAgentDao daoOperatorUteAgent;

    /**
     * Holds UTE documents of two types: TYPE_INTENT, read by recuperarDocumentoIntencionesUte, and
     * TYPE_REGISTRY, written by registrarUte and crearUteRapida.
     */
    private OperatorUteDocumentDao daoOperatorUteDocument;

    private OperatorUteComponentDao daoOperatorUteComponent;

    /**
     * Signature rows are linked to a registry document through its oid, so the document must be
     * created before its signatures are.
     */
    private OperatorUteSignatureDao daoOperatorUteSignature;

    /**
     * Tender (expediente) lookups by callId. They give the entity CIF, organism and department
     * that recuperarUte copies onto the UTE, and they supply the data for the registry entry and
     * the notifications.
     */
    private CallForTendersDao daoCallForTenders;

    private InvitedTenderersDao daoInvitedTenderers;

    private ContractTypeDao daoContractType;

    private ContractingAuthorityDao daoContractingAuthority;

    private OrganizationsDao daoOrganizations;

    private DepartmentsDao daoDepartments;

    private UsersProfilesDao daoUsersProfiles;

    /**
     * enviarNotificacionRegistroUte creates a notification row before sending and updates it
     * afterwards with the registry number and dates.
     */
    private NotificationsDao daoNotifications;

    private UserDao userDao;

    /**
     * Written by the two insertarAutorizadoNotificacion overloads, one row per authorized person
     * or company, when a UTE accepts electronic notification.
     */
    private NotificationsAuthorizationsDao daoNotificationsAuthorizations;

    /**
     * Read only by tieneCuentaValida, to list an entity's accounts.
     */
    private AccountDao accountDao;

    /**
     * {@inheritDoc}
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    @Override
    public void actualizarDatosUte(OperatorUte ute) throws SleException {
        // Writes the caller's UTE through daoOperatorUte.update exactly as given. Unlike crearUte
        // and registrarUte it sets no status and no status-change date, so those fields must
        // already hold the values to keep.
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".actualizarDatosUte(").append(ute).append(") : BEGIN"));
            }

            // Si los datos recibidos son nulos
            if (ute == null) {
                final String message = "El argumento ute no puede ser nulo";
                log.error(".actualizarDatosUte() : " + message);
                throw new SleException(message);
            }

            // Actualizamos los datos de la UTEs
            daoOperatorUte.update(ute);

            if (log.isDebugEnabled()) {
                log.debug(".actualizarDatosUte() : END");
            }
        } catch (Exception e) {
            log.error(".actualizarDatosUte() : Excepcion no controlada actualizando UTEs - exception " + e, e);
            throw new SleException("Excepcion no controlada actualizando UTEs", e, this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    @Override
    public OperatorUteComponent anhadirEmpresaUte(String uteId, OperatorUteComponent empresa) throws SleException {
        // The component row is created only after the UTE has been found, and the row the DAO
        // returns is the one handed back to the caller.
        OperatorUteComponent resultado = null;

        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".anhadirEmpresaUte(").append(uteId).append(", ")
                        .append(empresa).append(") : BEGIN"));
            }

            // Si los datos recibidos son nulos
            if (uteId == null) {
                final String message = "El argumento uteId no puede ser nulo";
                log.error(".anhadirEmpresaUte() : " + message);
                throw new SleException(message);
            }
            if (empresa == null) {
                final String message = "El argumento empresa no puede ser nulo";
                log.error(".anhadirEmpresaUte() : " + message);
                throw new SleException(message);
            }

            // Validamos que la ute indicada exista
            OperatorUte operatorUte = daoOperatorUte.findByPrimaryKey(uteId);
            // A missing UTE stops the call before anything is written, so a component is never
            // inserted under an unknown uteId.
            if (operatorUte == null) {
                final String message = new StringBuilder("No existe la UTE con id: ").append(uteId).toString();
                log.error(".anhadirEmpresaUte() : " + message);
                throw new SleException(message);
            }

            // The uteId argument overwrites whatever UTE id the component carried. The same object
            // can therefore be attached to a new UTE, as crearUteRapida does right after crearUte
            // assigns the id.
            empresa.setOperatorUteId(uteId);

            // Damos de alta la empresa en la UTE
            resultado = daoOperatorUteComponent.create(empresa);
            resultado.getOid();

            if (log.isDebugEnabled()) {
                log.debug(".anhadirEmpresaUte() : END");
            }
        } catch (SleException e) {
            // Validation errors raised above reach the caller unchanged. Only unexpected
            // exceptions are wrapped in the generic "anhadiendo empresa" SleException.
            throw e;
        } catch (Exception e) {
            log.error(".anhadirEmpresaUte() : Excepcion no controlada anhadiendo empresa a la UTE - exception " + e, e);
            throw new SleException("Excepcion no controlada anhadiendo empresa a la UTE", e, this);
        }

        return resultado;
    }

    /**
     * {@inheritDoc}
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    @Override
    public int archivarUtes() throws SleException {
        // result counts the UTEs actually archived, while numUtesArchivar counts the candidate ids
        // the DAO returned. The two are compared after the loop to log how many candidates were
        // skipped.
        int result = 0;
        int numUtesArchivar = 0;
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer(".archivarUtes() BEGIN "));
        }
        try {
            // Candidates are the ids returned by
            // daoOperatorUte.findUteIdsLicitacionesAdjudicadasAOtros. Each one is then reloaded
            // and checked against its tender one by one.
            List<String> lstUteIds = daoOperatorUte.findUteIdsLicitacionesAdjudicadasAOtros();
            // A null list counts as zero candidates, so the later comparison and the return value
            // both stay at 0.
            numUtesArchivar = (lstUteIds != null ? lstUteIds.size() : 0);
            if (log.isDebugEnabled()) {
                log.debug(new StringBuffer(".archivarUtes() Localizadas  ").append(numUtesArchivar)
                        .append(" UTEs para archivar."));
            }
            if (BasicValidations.hasElements(lstUteIds)) {
                CallForTenders cft;
                for (Iterator<String> stringIterator = lstUteIds.iterator(); stringIterator.hasNext(); ) {
                    String uteId = stringIterator.next();
                    OperatorUte operatorUte = daoOperatorUte.findByPrimaryKey(uteId);
                    cft = daoCallForTenders.findByIdExpediente(operatorUte.getCallId());
                    // A candidate is archived only if its tender exists and either the tender has
                    // no entity CIF, or it has one and tieneCuentaValida accepts it. A UTE whose
                    // tender is missing is skipped silently and shows up only in the mismatch
                    // warning after the loop.
                    if (cft != null && (!BasicValidations.isEmpty(cft.getCifEntidad()) && this.tieneCuentaValida(cft.getCifEntidad()) || BasicValidations.isEmpty(cft.getCifEntidad()))) {
                        // Validamos que la ute indicada exista
                        if (operatorUte == null) {
                            final String message = new StringBuilder("No existe la UTE con id: ").append(uteId).toString();
                            log.error(".desactivarUte() : " + message);
                        } else {
                            // Archiving changes two fields: the UTE becomes inactive and moves to
                            // STATUS_HISTORICAL. desactivarUte, by contrast, only clears the
                            // active flag.
                            operatorUte.setActive(Boolean.FALSE);
                            operatorUte.setStatus(OperatorUteStatusEnum.STATUS_HISTORICAL);
                            // Actualizamos el dato de la UTE
                            daoOperatorUte.update(operatorUte);
                            result++;
                        }
                    }
                }
            }

        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            log.error(".archivarUtes() : Excepcion no controlada archivando UTEs - exception " + e, e);
            throw new SleException("Excepcion no controlada archivando UTEs", e, this);
        }

        // Example: 5 candidate ids, of which 2 fail the tender or account test, give result 3. The
        // warning then reads "Localizadas 5 UTEs para archivar pero sólo fueron archivadas 3", and
        // the method still returns 3.
        if (numUtesArchivar != result) {
            log.warn(new StringBuffer(".archivarUtes() Localizadas  ").append(numUtesArchivar)
                    .append(" UTEs para archivar pero sólo fueron archivadas ").append(result));
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer(".archivarUtes() END returning ").append(result));
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    @Override
    public List<OperatorUte> buscarUTEs(String uteId, String textSearch, String cif, Integer callId,
            OperatorUteStatusEnum status, Boolean onlyActive, OperatorUteShortFieldEnum sortBy,
            OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
        // Read-only search that hands filtering, sorting and paging to daoOperatorUte.findBy. Any
        // failure there is logged and rethrown as an SleException.
        List<OperatorUte> resultado = null;

        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".buscarUTEs(").append(uteId).append(", ").append(textSearch)
                        .append(", ").append(cif).append(", ").append(callId).append(", ")
                        .append(onlyActive).append(", ").append(sortBy).append(", ").append(sortDirection)
                        .append(", ").append(startIndex).append(", ").append(count).append(") : BEGIN"));
            }

            String documentNumber = null;
            String registeredName = null;

            // startIndex and count go to the DAO unchanged. The total for a paged listing comes
            // from contarUTEs with the same filter arguments.
            resultado = daoOperatorUte.findBy(uteId, documentNumber, registeredName, textSearch, callId,
                    status, onlyActive, startIndex, count, sortBy, sortDirection);

            if (log.isDebugEnabled()) {
                log.debug(".buscarUTEs() : END");
            }
        } catch (Exception e) {
            log.error(".buscarUTEs() : Excepcion no controlada buscando UTEs - exception " + e, e);
            throw new SleException("Excepcion no controlada buscando UTEs", e, this);
        }

        return resultado;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public RolEnUte obtenerRolEnUte(String nifCiudadano, String uteId) throws SleException {
        // Roles are looked up in a fixed order: first the UTE's own agents (APODERADO_UTE), then
        // agents of the component companies according to the contractor registry
        // (APODERADO_COMPONENTE), then authorized persons of those companies
        // (AUTORIZADO_COMPONENTE). A later step runs only when no earlier one found the citizen.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".obtenerRolEnUte(").append(nifCiudadano).append(", ").append(uteId)
                    .append(") : BEGIN"));
        }

        // Comprobamos los requisitos previos
        RolEnUte rolEnUte = null;
        if (nifCiudadano == null) {
            final String mensaje = "El argumento nifCiudadano no puede ser nulo";
            log.error(".obtenerRolEnUte() : " + mensaje);
            throw new SleException(mensaje);
        }
        if (uteId == null) {
            final String mensaje = "El argumento uteId no puede ser nulo";
            log.error(".obtenerRolEnUte() : " + mensaje);
            throw new SleException(mensaje);
        }

        // Recuperamos los apoderados de la UTE
        List<OperatorUteAgent> uteAgentList = recuperarApoderadosUte(uteId, null);

        // Buscamos al ciudadano entre los apoderados de la UTE (de la UTE no de los componentes)
        int i = 0;
        boolean encontrado = false;

        // The loop runs through every agent of the UTE, whatever its type. The first entry whose
        // document number equals nifCiudadano exactly (compareTo, so case matters) sets the role.
        // A later match replaces it only if that agent is TYPE_SIGNER, so for agents [UNIQUE X,
        // SIGNER X] the SIGNER entry ends up in the result.
        for (i = 0; i < uteAgentList.size(); i++) {
            OperatorUteAgent operator = uteAgentList.get(i);

            // Comprobamos si el nif del apoderado corresponde con el del usuario dado; si ya se encontro, solo lo sustituye un firmante para que siempre encuentre ese, en caso de que exista
            if (operator.getDocumentNumber().compareTo(nifCiudadano) == 0 && (rolEnUte == null
                    || (rolEnUte != null && operator.getAgentType().compareTo(OperatorUteAgentTypeEnum.TYPE_SIGNER) == 0))) {
                rolEnUte = new RolEnUte();
                rolEnUte.setRol(RolEnUte.RolEnUteEnum.APODERADO_UTE);
                rolEnUte.setOperatorUteAgent(operator);
                encontrado = true;
            }
        }

        // Si no ha sido identificado como apoderado de la UTE debemos ver si es un autorizado/apoderado de alguna de las empresas de la UTE
        if (!encontrado) {
            // Buscamos las empresas asociadas a la UTE
            List<OperatorUteComponent> operatorUteComponentList = this.recuperarEmpresasUte(uteId);

            // Buscamos las empresas relacionadas con el usuario indicado
            Vector<EmpresaVO> empresas = FactoriaRegistroContratistas.getRegistroContratistas()
                    .obtenerEmpresasRelacionadasNIF(nifCiudadano);

            // The component search needs both lists. If the UTE has no component list or the
            // registry returns null for this NIF, the method returns null.
            if (operatorUteComponentList != null && empresas != null) {
                // Buscamos primero si el ciudadano está entre los apoderados de alguna de las empresas de la UTE
                // Comprobamos cada una de las empresas componentes de la UTE
                for (i = 0; i < operatorUteComponentList.size() && !encontrado; i++) {
                    OperatorUteComponent operatorUteComponent = operatorUteComponentList.get(i);

                    // Buscamos la empresa en la lista obtenida en el registro de contratistas
                    EmpresaVO empresa = null;
                    // Components are matched to registry companies by CIF, ignoring case. The
                    // first registry company with the same CIF is the one used.
                    for (EmpresaVO empresaVO : empresas) {
                        if (empresaVO.getCif().equalsIgnoreCase(operatorUteComponent.getPartyDocumentNumber())) {
                            empresa = empresaVO;
                            break;
                        }
                    }

                    // Comprobamos si el ciudadano está entre los apoderados de la empresa
                    if (empresa != null && empresa.getApoderados() != null) {
                        // The loops stop at the first agent found, so when the citizen is an agent
                        // of several component companies, the first company in component order
                        // decides the role.
                        for (int z = 0; z < empresa.getApoderados().size() && !encontrado; z++) {
                            ApoderadoVO apoderado = empresa.getApoderados().get(z);
                            if (nifCiudadano.equalsIgnoreCase(apoderado.getNif())) {
                                // El rol es el de Apoderado de componente de la UTE
                                encontrado = true;

                                rolEnUte = new RolEnUte();
                                rolEnUte.setRol(RolEnUte.RolEnUteEnum.APODERADO_COMPONENTE);
                                rolEnUte.setOperatorUteComponent(operatorUteComponent);
                                rolEnUte.setApoderado(apoderado);
                            }
                        }
                    }
                }

                // Si no se ha encontrado, comprobamos si está entre los autorizados
                if (!encontrado) {
                    // The second pass repeats the company matching but looks in the
                    // authorized-person lists. It runs only when no component-company agent
                    // matched, so being an agent always outranks being authorized.
                    for (i = 0; i < operatorUteComponentList.size() && !encontrado; i++) {
                        OperatorUteComponent operatorUteComponent = operatorUteComponentList.get(i);

                        // Buscamos la empresa en la lista obtenida en el registro de contratistas
                        EmpresaVO empresa = null;
                        for (EmpresaVO empresaVO : empresas) {
                            if (empresaVO.getCif().equalsIgnoreCase(operatorUteComponent.getPartyDocumentNumber())) {
                                empresa = empresaVO;
                                break;
                            }
                        }

                        // Comprobamos si el ciudadano está entre los autorizados de la empresa
                        if (empresa != null && empresa.getAuthorizedAgent() != null) {
                            for (int z = 0; z < empresa.getAuthorizedAgent().size() && !encontrado; z++) {
                                AuthorizedAgentVO autorizado = empresa.getAuthorizedAgent().get(z);
                                if (nifCiudadano.equalsIgnoreCase(autorizado.getNif())) {
                                    // El rol es el de Autorizado de componente de la UTE
                                    if (log.isTraceEnabled()) {
                                        log.trace(new StringBuilder(".obtenerRolEnUte() - ciudadano ").append(nifCiudadano)
                                                .append(" autorizado de empresa ").append(empresa.getCif()).toString());
                                    }
                                    encontrado = true;
                                    rolEnUte = new RolEnUte();
                                    rolEnUte.setRol(RolEnUte.RolEnUteEnum.AUTORIZADO_COMPONENTE);
                                    rolEnUte.setOperatorUteComponent(operatorUteComponent);
                                    rolEnUte.setAutorizado(autorizado);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".obtenerRolEnUte(").append(nifCiudadano).append(", ").append(uteId)
                    .append(") : END"));
        }

        // Null means the citizen has no role in this UTE; callers must handle that rather than
        // expect an exception.
        return rolEnUte;
    }

    /**
     * {@inheritDoc}
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    @Override
    public Long contarUTEs(OperatorUteSearch operatorUteSearch) throws SleException {
        Long resultado = null;

        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".contarUTEs(").append(operatorUteSearch).append(") : BEGIN"));
            }

            // Count with the same OperatorUteSearch criteria that buscarUTEs(OperatorUteSearch,
            // ...) pages through, so a listing can report a total.
            resultado = daoOperatorUte.countBy(operatorUteSearch);

            if (log.isDebugEnabled()) {
                log.debug(".contarUTEs() : END");
            }
        } catch (Exception e) {
            log.error(".contarUTEs() : Excepcion no controlada contando UTEs - exception " + e, e);
            throw new SleException("Excepcion no controlada contando UTEs", e, this);
        }

        return resultado;
    }

    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    @Override
    public List<OperatorUte> buscarUTEs(OperatorUteSearch operatorUteSearch, OperatorUteShortFieldEnum sortBy, OrderDirectionEnum sortDirection,
            int startIndex, int count) throws SleException {
        List<OperatorUte> resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".buscarUTEs(").append(operatorUteSearch)
                        .append(", ").append(sortBy)
                        .append(", ").append(sortDirection)
                        .append(", ").append(startIndex)
                        .append(", ").append(count)
                        .append(") : BEGIN").toString());
            }

            // Sorting and the startIndex/count window are applied by the DAO; the list it returns
            // is passed back as is.
            resultado = daoOperatorUte.findBy(operatorUteSearch, sortBy, sortDirection, startIndex, count);

            if (log.isDebugEnabled()) {
                log.debug(".buscarUTEs() : END");
            }
            return resultado;
        } catch (Exception e) {
            log.error(new StringBuilder(".buscarUTEs() : Excepcion no controlada buscando UTEs")
                    .append(" - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada buscando UTEs", e, this);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public List<RolEnUte> comprobarRolEnUtes(String idCiudadano) throws SleException {
        // Same role lookup as the two-argument overload with no entity id, so no entity filter is
        // applied.
        return this.comprobarRolEnUtes(idCiudadano, null);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public Long contarUTEs(String uteId, String textSearch, String cif, Integer callId, OperatorUteStatusEnum status, Boolean onlyActive) throws SleException {
        Long resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".contarUTEs(").append(uteId)
                        .append(", ").append(textSearch)
                        .append(", ").append(cif)
                        .append(", ").append(callId)
                        .append(", ").append(onlyActive)
                        .append(") : BEGIN").toString());
            }
            String documentNumber = null;
            String registeredName = null;
            // Counterpart of the many-argument buscarUTEs: both pass null documentNumber and
            // registeredName with the same remaining filters, so the count matches that search.
            resultado = daoOperatorUte.countBy(uteId, documentNumber, registeredName, textSearch, callId, status, onlyActive);
            if (log.isDebugEnabled()) {
                log.debug(".contarUTEs() : END");
            }
            return resultado;
        } catch (Exception e) {
            log.error(new StringBuilder(".contarUTEs() : Excepcion no controlada contando UTEs")
                    .append(" - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada contando UTEs", e, this);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public OperatorUte crearUte(OperatorUte ute) throws SleException {
        // Creates a new UTE row. Any id, status or status date the caller set on ute is replaced
        // before the insert.
        OperatorUte resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".crearUte(").append(ute).append(") : BEGIN").toString());
            }

            // Uses the same sequence, prefix and sizes as generateUteId, so ids from both methods
            // come from one series, such as "UTEL000000000000042" for counter value 42.
            String uteId = this.nextCounter("SQ_OperatorUTE", "UTEL", MAX_SIZE_DIGITOS_UTE_ID, MAX_SIZE_UTE_ID);
            ute.setUteId(uteId);
            // Every new UTE starts in STATUS_EDITION, the only status registrarUte accepts.
            ute.setStatus(OperatorUteStatusEnum.STATUS_EDITION);
            ute.setLastStatusChangeDate(Calendar.getInstance().getTime());
            // The row returned by the DAO is handed back, and crearUteRapida reads its uteId from
            // it.
            resultado = daoOperatorUte.create(ute);

            if (log.isDebugEnabled()) {
                log.debug(".crearUte() : END");
            }
            return resultado;
        } catch (Exception e) {
            log.error(new StringBuilder(".crearUte() : Excepcion no controlada creando UTE")
                    .append(" - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada creando UTE", e, this);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public void desactivarUte(String uteId) throws SleException {
        // Clears only the active flag. The status and status-change date stay as they were.
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".desactivarUte(").append(uteId).append(") : BEGIN").toString());
            }

            if (uteId == null) {
                log.error(".desactivarUte() : El argumento uteId no puede ser nulo");
                throw new SleException("El argumento uteId no puede ser nulo");
            }

            OperatorUte operatorUte = daoOperatorUte.findByPrimaryKey(uteId);
            if (operatorUte == null) {
                log.error(new StringBuilder(".desactivarUte() : No existe la UTE con id: ").append(uteId).toString());
                throw new SleException(new StringBuilder("No existe la UTE con id: ").append(uteId).toString());
            }
            // The UTE is reloaded first, so an unknown id fails with "No existe la UTE" instead of
            // updating nothing.
            operatorUte.setActive(Boolean.FALSE);
            daoOperatorUte.update(operatorUte);
            if (log.isDebugEnabled()) {
                log.debug(".desactivarUte() : END");
            }
        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder(".desactivarUte() : Excepcion no controlada desactivando UTE")
                    .append(" - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada desactivando UTE", e, this);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public OperatorUteDocument grabarDocumentoIntencionesUte(OperatorUteDocument documento) throws SleException {
        // The document type is not set here. recuperarDocumentoIntencionesUte finds the document
        // only if the caller gave it type TYPE_INTENT.
        OperatorUteDocument resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".grabarDocumentoIntencionesUte(").append(documento).append(") : BEGIN").toString());
            }

            if (documento == null) {
                log.error(".grabarDocumentoIntencionesUte() : El argumento documento no puede ser nulo");
                throw new SleException("El argumento documento no puede ser nulo");
            }
            // The parent UTE comes from the document's own operatorUteId and must exist before
            // anything is written.
            OperatorUte operatorUte = daoOperatorUte.findByPrimaryKey(documento.getOperatorUteId());
            if (operatorUte == null) {
                log.error(new StringBuilder(".grabarDocumentoIntencionesUte() : No existe la UTE con id: ").append(documento.getOperatorUteId()).toString());
                throw new SleException(new StringBuilder("No existe la UTE con id: ").append(documento.getOperatorUteId()).toString());
            }
            // A null oid means a new row, and the DAO's returned entity is used. Any other oid
            // updates that row, and the same object is returned. Unlike guardarDireccionUte, an
            // oid of 0 counts here as an existing row.
            if (documento.getOid() == null) {
                resultado = daoOperatorUteDocument.create(documento);
            } else {
                daoOperatorUteDocument.update(documento);
                resultado = documento;
            }
            if (log.isDebugEnabled()) {
                log.debug(".grabarDocumentoIntencionesUte() : END");
            }
        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder(".grabarDocumentoIntencionesUte() : Excepcion no controlada grabando documento de intenciones UTE")
                    .append(" - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada grabando documento de intenciones UTE", e, this);
        }
        return resultado;

    }

    /**
     * Guardar un apoderado de una UTE
     *
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public OperatorUteAgent guardarApoderadoUte(OperatorUteAgent agent) throws SleException {
        // Same create-or-update pattern as grabarDocumentoIntencionesUte: a null oid inserts,
        // otherwise the agent is updated and returned as given. crearUteRapida relies on this to
        // insert its signer and unique agents.
        OperatorUteAgent resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".guardarApoderadoUte(").append(agent).append(") : BEGIN").toString());
            }

            if (agent == null) {
                log.error(".guardarApoderadoUte() : El argumento agent no puede ser nulo");
                throw new SleException("El argumento agent no puede ser nulo");
            }
            OperatorUte operatorUte = daoOperatorUte.findByPrimaryKey(agent.getOperatorUteId());
            if (operatorUte == null) {
                log.error(new StringBuilder(".guardarApoderadoUte() : No existe la UTE con id: ").append(agent.getOperatorUteId()).toString());
                throw new SleException(new StringBuilder("No existe la UTE con id: ").append(agent.getOperatorUteId()).toString());
            }
            // Only the parent UTE's existence is checked; the agent type and document number are
            // saved as given.
            if (agent.getOid() == null) {
                resultado = daoOperatorUteAgent.create(agent);
            } else {
                daoOperatorUteAgent.update(agent);
                resultado = agent;
            }
            if (log.isDebugEnabled()) {
                log.debug(".guardarApoderadoUte() : END");
            }
        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder(".guardarApoderadoUte() : Excepcion no controlada grabando apoderado de la UTE")
                    .append(" - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada grabando apoderado de la UTE", e, this);
        }
        return resultado;

    }

    /**
     * Salva la direcci&oacute;n de una UTE.
     *
     * @param direccion Direcci&oacute;n.
     * @return Direcci&oacute;n salvada.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public OperatorUteAddress guardarDireccionUte(OperatorUteAddress direccion) throws SleException {
        // Address saving differs from the other save methods in one way: an oid of null or 0 both
        // count as a new address and lead to create.
        OperatorUteAddress resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".guardarDireccionUte(").append(direccion).append(") : BEGIN").toString());
            }

            if (direccion == null) {
                log.error(".guardarDireccionUte() : El argumento direccion no puede ser nulo");
                throw new SleException("El argumento direccion no puede ser nulo");
            }
            OperatorUte operatorUte = daoOperatorUte.findByPrimaryKey(direccion.getOperatorUteId());
            if (operatorUte == null) {
                log.error(new StringBuilder(".guardarDireccionUte() : No existe la UTE con id: ")
                        .append(direccion.getOperatorUteId()).toString());
                throw new SleException(new StringBuilder("No existe la UTE con id: ")
                        .append(direccion.getOperatorUteId()).toString());
            }
            // oid nulo o 0: direccion nueva
            if (direccion.getOid() == null || direccion.getOid() == 0) {
                resultado = daoOperatorUteAddress.create(direccion);
            } else {
                daoOperatorUteAddress.update(direccion);
                resultado = direccion;
            }
            if (log.isDebugEnabled()) {
                log.debug(".guardarDireccionUte() : END");
            }
        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder(".guardarDireccionUte() : Excepcion no controlada grabando direccion de UTE")
                    .append(" - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada grabando direccion de UTE", e, this);
        }
        return resultado;
    }

    /**
     * Quitar una empresa de la UTE
     *
     * @param oidUteComponent of uteComponent a quitar
     * @throws SleException
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public void quitarEmpresaUte(Long oidUteComponent) throws SleException {
        // The null check runs outside the try, so its SleException is not rewrapped. Delete
        // failures are wrapped without being logged here.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".quitarEmpresaUte(").append(oidUteComponent).append(") : BEGIN").toString());
        }

        if (oidUteComponent == null) {
            log.error(".quitarEmpresaUte() : El argumento oidUteComponent no puede ser nulo");
            throw new SleException("El argumento oidUteComponent no puede ser nulo");
        }
        try {
            // Deletes by component oid without checking that the row or its UTE exists, so an
            // unknown oid is whatever the DAO makes of it.
            daoOperatorUteComponent.delete(oidUteComponent);
        } catch (Exception e) {
            throw new SleException("Quitando empresa de la UTE", e, this);
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".quitarEmpresaUte(").append(oidUteComponent).append(") : END").toString());
        }
    }

    /**
     * Recuperar lista de empresas de la UTE.
     *
     * @param uteId de la UTE.
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public List<OperatorUteComponent> recuperarEmpresasUte(String uteId) throws SleException {
        // Used by obtenerRolEnUte, registrarUte and comprobarRegistrarUte. Those callers need the
        // components stored in the database, not the ones held on an OperatorUte object.
        List<OperatorUteComponent> resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".recuperarEmpresasUte(").append(uteId).append(") : BEGIN").toString());
            }

            if (uteId == null) {
                log.error(".recuperarEmpresasUte() : El argumento uteId no puede ser nulo");
                throw new SleException("El argumento uteId no puede ser nulo");
            }
            Long oid = null;
            String documentNumber = null;
            int startIndex = 0;
            int count = 0;
            String sortField = null;
            int sortDirection = 0;
            // uteId is the only filter supplied. The other arguments are the same null and zero
            // values recuperarUte uses when it loads components.
            resultado = daoOperatorUteComponent.findBy(oid, uteId, documentNumber, startIndex, count, sortField, sortDirection);
            if (log.isDebugEnabled()) {
                log.debug(".recuperarEmpresasUte() : END");
            }
        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder(".recuperarEmpresasUte() : Excepcion no controlada recuperando empresas de una UTE")
                    .append(" - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada recuperando empresas de una UTE", e, this);
        }
        return resultado;
    }

    /**
     * Recuperar lista de apoderados de la UTE.
     *
     * @param uteId de la UTE.
     * @param tipoApoderado Tipo de apoderado.
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public List<OperatorUteAgent> recuperarApoderadosUte(String uteId, OperatorUteAgentTypeEnum tipoApoderado) throws SleException {
        // tipoApoderado narrows the agents by type. obtenerRolEnUte passes null to get every type,
        // recuperarApoderadoUnico passes TYPE_UNIQUE, and registrarUte passes TYPE_SIGNER.
        List<OperatorUteAgent> resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".recuperarApoderadosUte(").append(uteId).append(", ")
                        .append(tipoApoderado).append(") : BEGIN").toString());
            }

            if (uteId == null) {
                log.error(".recuperarApoderadosUte() : El argumento uteId no puede ser nulo");
                throw new SleException("El argumento uteId no puede ser nulo");
            }
            Long oid = null;
            Long documentTypeId = null;
            String documentNumber = null;
            String firstName = null;
            String lastName = null;
            String textSearch = null;
            int startIndex = 0;
            int count = 0;
            String sortField = null;
            int sortDirection = 0;
            // Only uteId and tipoApoderado are supplied as filters; the remaining positional
            // arguments are null or zero.
            resultado = daoOperatorUteAgent.findBy(oid, uteId, tipoApoderado, documentTypeId, documentNumber, firstName, lastName, textSearch, startIndex, count, sortField, sortDirection);
            if (log.isDebugEnabled()) {
                log.debug(".recuperarApoderadosUte() : END");
            }
        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder(".recuperarApoderadosUte() : Excepcion no controlada recuperando apoderados de una UTE")
                    .append(" - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada recuperando apoderados de una UTE", e, this);
        }
        return resultado;
    }

    /**
     * Recuperar lista de direcciones de la UTE.
     *
     * @param uteId de la UTE.
     * @param tipoDireccion Tipo de direcci&oacute;n.
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public List<OperatorUteAddress> recuperarDireccionUte(String uteId, OperatorUteAddressTypeEnum tipoDireccion) throws SleException {
        // recuperarDireccionNotificacion calls this with A_EFECTOS_DE_NOTIFICACION to find the one
        // notification address.
        List<OperatorUteAddress> resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".recuperarDireccionUte(").append(uteId).append(", ")
                        .append(tipoDireccion).append(") : BEGIN").toString());
            }

            if (uteId == null) {
                log.error(".recuperarDireccionUte() : El argumento uteId no puede ser nulo");
                throw new SleException("El argumento uteId no puede ser nulo");
            }
            Long oid = null;
            String email = null;
            Boolean eNotification = null;
            int startIndex = 0;
            int count = 0;
            String sortField = null;
            int sortDirection = 0;
            // The address type is the only optional filter; the email and eNotification filters
            // are passed as null.
            resultado = daoOperatorUteAddress.findBy(oid, uteId, tipoDireccion, email, eNotification, startIndex, count, sortField, sortDirection);
            if (log.isDebugEnabled()) {
                log.debug(".recuperarDireccionUte() : END");
            }
        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder(".recuperarDireccionUte() : Excepcion no controlada recuperando direcciones de una UTE")
                    .append(" - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada recuperando direcciones de una UTE", e, this);
        }
        return resultado;
    }

  @Override
  @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly = true )
  public OperatorUteDocument recuperarDocumentoIntencionesUte(String uteId, boolean cargarDoc) throws SleException
  {
    // Returns null both when the UTE has no intent document and when it has more than one.
    // registrarUte and comprobarRegistrarUte treat either case as a missing document.
    OperatorUteDocument resultado = null;
    try
    {
      if (log.isDebugEnabled()) log.debug(new StringBuilder(".recuperarDocumentoIntencionesUte(").append(uteId).append(") : BEGIN").toString());

      if(uteId == null)
      {
        log.error(".recuperarDocumentoIntencionesUte() : El argumento uteId no puede ser nulo");
        throw new SleException("El argumento uteId no puede ser nulo");
      }

      // The search is limited to this UTE and to TYPE_INTENT. Registry documents of the same UTE
      // are therefore never returned.
      OperatorUteDocumentSearch opUteDocSearch = new OperatorUteDocumentSearch();
      opUteDocSearch.setOperatorUteId(uteId);
      opUteDocSearch.setType(OperatorUteDocumentTypeEnum.TYPE_INTENT);

      List<OperatorUteDocument> lista = daoOperatorUteDocument.findBy(opUteDocSearch, null, null, 0, 0);
      if(lista==null || lista.size()==0)
      {
        if(log.isInfoEnabled()) log.info(new StringBuilder(".recuperarDocumentoIntencionesUte() : No hay documento de intenciones para la UTE ").append(uteId).toString());
      }
      else
      {
        // Duplicates are only logged. resultado stays null, so a UTE with two intent documents
        // cannot pass registrarUte's non-simple path until one is removed.
        if(lista.size()>1)
          log.warn(new StringBuilder(".recuperarDocumentoIntencionesUte() : Hay más de un documento de intenciones para la UTE ").append(uteId).toString());
        else
        {
          // With cargarDoc the single row is read again through findByPrimaryKey; otherwise the
          // row from the search list is returned as is.
          if(cargarDoc)
            resultado = daoOperatorUteDocument.findByPrimaryKey(lista.get(0).getOid());
          else
            resultado = lista.get(0);
        }
      }

      if(log.isDebugEnabled()) log.debug(".recuperarDocumentoIntencionesUte() : END");
      return resultado;
    }
    catch(SleException e)
    {
      throw e;
    }
    catch(Exception e)
    {
      log.error(new StringBuilder(".recuperarDocumentoIntencionesUte() : Excepcion no controlada recuperando el documento de intenciones de una UTE - exception ").append(e).toString(),e);
      throw new SleException("Excepcion no controlada recuperando el documento de intenciones de una UTE", e, this);
    }
  }


  @Override
  @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly = true )
  public OperatorUte recuperarUte(String uteId, boolean traerListaEmpresas, boolean traerDireccion) throws SleException, RegistroNoEncontradoException
  {
    // The UTE is always enriched with the tender's department, organism and entity CIF. Its
    // components and addresses are loaded only when the two flags ask for them.
    OperatorUte resultado = null;
    try
    {
      if (log.isDebugEnabled()) log.debug(new StringBuilder(".recuperarUte(").append(uteId).append(", ").append(traerListaEmpresas).append(", ").append(traerDireccion).append(") : BEGIN").toString());

      if(uteId == null)
      {
        log.error(".recuperarUte() : El argumento uteId no puede ser nulo");
        throw new SleException("El argumento uteId no puede ser nulo");
      }

      // An unknown id is logged at info level and raised as RegistroNoEncontradoException.
      // comprobarRolEnUtes catches that and turns it into an SleException.
      resultado = daoOperatorUte.findByPrimaryKey(uteId);
      if(resultado==null)
      {
        log.info(new StringBuilder(".recuperarUte() : No existe la UTE con id: ").append(uteId).toString());
        throw new RegistroNoEncontradoException(new StringBuilder("No existe una UTE con el identificador ").append(uteId).toString());
      }
      else
      {
        // Components are loaded with the same defaults as recuperarEmpresasUte and stored on the
        // returned UTE, which generarXML and obtenerDatosUTE then read.
        if(traerListaEmpresas)
        {
          List<OperatorUteComponent> listaEmpresas = null;
          Long oid = null;
          String documentNumber = null;
          int startIndex = 0;
          int count = 0;
          String sortField = null;
          int sortDirection = 0;

          listaEmpresas = daoOperatorUteComponent.findBy(oid, uteId, documentNumber, startIndex, count, sortField, sortDirection);
          resultado.setOperatorUteComponents(listaEmpresas);
        }

        // Addresses of every type are loaded. generarXML later picks the registered office by type
        // code "S" from this list.
        if(traerDireccion)
        {
          List<OperatorUteAddress> listaDirecciones = null;
          Long oid = null;
          OperatorUteAddressTypeEnum addrType = null;
          String email = null;
          Boolean eNotification = null;
          int startIndex = 0;
          int count = 0;
          String sortField = null;
          int sortDirection = 0;

          listaDirecciones = daoOperatorUteAddress.findBy(oid, uteId, addrType, email , eNotification, startIndex, count, sortField, sortDirection);
          resultado.setOperatorUteAddress(listaDirecciones);
        }
      }

      // These values take priority in enviarNotificacionRegistroUte, where getFirstNonNull tries
      // the UTE's fields before the tender's own.
      if(resultado!=null)
      {
    	   // Recuperamos el departamento, organismo y CIF de la entidad del expediente asociado a la UTE
    	  CallForTenders cft = daoCallForTenders.findByIdExpediente(resultado.getCallId());
    	  if(cft!=null)
    	  {
    		  resultado.setIdDepartamento(cft.getDepartamento());
    		  resultado.setIdOrganismo(cft.getOrganismo());
    		  resultado.setCifEntidad(cft.getCifEntidad());
    	  }
      }

      if(log.isDebugEnabled()) log.debug(".recuperarUte() : END");
      return resultado;
    }
    catch(RegistroNoEncontradoException e)
    {
      throw e; // relanzamos
    }
    catch(SleException e)
    {
      throw e; // relanzamos
    }
    catch(Exception e)
    {
      // Any other failure also reaches the caller as a RegistroNoEncontradoException carrying only
      // a generic message.
      log.error(new StringBuilder(".recuperarUte() : Excepcion no controlada recuperando una UTE - exception ").append(e).toString(),e);
      throw new RegistroNoEncontradoException("Excepcion no controlada recuperando una UTE");
    }
  }


  @Override
  @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly = false )
  public void registrarUte(OperatorUte ute, OperatorUteDocument documentoReg, List<OperatorUteSignature> firmasReg, Boolean registroSimple) throws SleException
  {
    // Checks every precondition, resolves the registering signer, makes the registry entry, stores
    // notification authorizations and optionally sends a notification, then saves the registry
    // document and signatures and marks the UTE CREATED. registroSimple skips the signature,
    // intent-document, notification-address and document-type checks and the document storage, but
    // the UTE still needs two components, 100% participation, a unique agent and a tender.
    if(log.isDebugEnabled()) log.debug(new StringBuilder(".registrarUte(").append(ute).append(", ").append(documentoReg).append(", firmasReg) : BEGIN").toString());

    try
    {
      // documentoReg must be non-null even in simple mode, although it is stored only when
      // registroSimple is false.
      if(ute==null)
      {
        log.error(".registrarUte() : El argumento ute no puede ser nulo");
        throw new SleException("El argumento ute no puede ser nulo");
      }
      if(documentoReg==null)
      {
        log.error(".registrarUte() : El argumento documentoReg no puede ser nulo");
        throw new SleException("El argumento documentoReg no puede ser nulo");
      }
      // Signatures are required only for a full registration. In simple mode firmasReg may be
      // null, because the loops that read it run only when registroSimple is false.
      if(registroSimple==false && (firmasReg==null || firmasReg.isEmpty()) )
      {
        log.error(".registrarUte() : El argumento firmasReg no puede ser nulo ni ser una lista vacía");
        throw new SleException("El argumento firmasReg no puede ser nulo ni ser una lista vacía");
      }

      // Verificamos que la UTE está en estado STATUS_EDITION
      if(!(OperatorUteStatusEnum.STATUS_EDITION.equals(ute.getStatus())))
      {
        // The status comes from the ute argument rather than a fresh read, so the caller's object
        // must reflect the stored STATUS_EDITION.
        log.error(new StringBuilder(".registrarUte() : La UTE a registrar no se encuentra en estado valido para realizar el registro. UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("La UTE a registrar no se encuentra en estado valido para realizar el registro. UTE ").append(ute.getUteId()).toString());
      }

      // Verificamos que la UTE está formada por dos o más empresas
      List<OperatorUteComponent> empresas = recuperarEmpresasUte(ute.getUteId());
      // Components are read from the database by uteId; a UTE with zero or one component is
      // rejected.
      if(empresas==null || empresas.size()<2)
      {
        log.error(new StringBuilder(".registrarUte() : La UTE ha de estar formada por dos o más empresas. UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("La UTE ha de estar formada por dos o más empresas. UTE ").append(ute.getUteId()).toString());
      }

      // Verificamos que el porcentaje de participación de todas las empresas ha de sumar 100%
      Integer totalPercent = 0;
      // Participation must add up to exactly 100. Example: 60 + 40 passes, while 50 + 30 fails
      // with "Porcentaje 80".
      for(OperatorUteComponent empresa : empresas )
      {
        totalPercent = totalPercent + empresa.getPercentage();
      }
      if(!totalPercent.equals(100))
      {
        log.error(new StringBuilder(".registrarUte() : El porcentaje de participación de las empresas de la UTE ha de sumar 100. Porcentaje ").append(totalPercent).toString());
        throw new SleException(new StringBuilder("El porcentaje de participación de las empresas de la UTE ha de sumar 100. Porcentaje ").append(totalPercent).toString());
      }
      // Verificamos que existe el documento de intenciones de creación con tipo TYPE_INTENT
      OperatorUteDocument documentoInt = this.recuperarDocumentoIntencionesUte(ute.getUteId(),false);
      // The intent document is always looked up but is required only for a full registration. A
      // duplicate counts as missing because recuperarDocumentoIntencionesUte returns null.
      if(registroSimple==false && documentoInt==null)
      {
        log.error(new StringBuilder(".registrarUte() : El documento de intención de creación de la UTE no existe. UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("El documento de intención de creación de la UTE no existe. UTE ").append(ute.getUteId()).toString());
      }

      // Verificamos que existe una dirección de notificación
      OperatorUteAddress direccionNotif = recuperarDireccionNotificacion(ute.getUteId());
      // In simple mode a missing notification address is allowed. direccionNotif then stays null,
      // so no authorizations or notification are produced later.
      if(registroSimple==false && direccionNotif==null)
      {
        log.error(new StringBuilder(".registrarUte() : No se encontró la dirección de notificación de la UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("No se encontró la dirección de notificación de la UTE ").append(ute.getUteId()).toString());
      }
      // Recuperamos el apoderado único
      OperatorUteAgent apoderadoUnico = recuperarApoderadoUnico(ute.getUteId());
      // The single TYPE_UNIQUE agent is required in both modes. It is the recipient of the
      // optional notification.
      if(apoderadoUnico==null)
      {
        log.error(new StringBuilder(".registrarUte() : No se encontró el apoderado único de la UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("No se encontró el apoderado único de la UTE ").append(ute.getUteId()).toString());
      }

      // Recuperamos el expediente de licitación asociado a la UTE
      CallForTenders expediente = daoCallForTenders.findByIdExpediente(ute.getCallId());
      // The tender supplies the registry entry's origin organism, unit, entity and expediente
      // number, so it is needed in both modes.
      if(expediente==null)
      {
        log.error(new StringBuilder(".registrarUte() : No se encontró el expediente asociado a la UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("No se encontró el expediente asociado a la UTE ").append(ute.getUteId()).toString());
      }

      // Verificamos que el tipo de documento de registro pasado es TYPE_REGISTRY
      if(registroSimple==false && !(OperatorUteDocumentTypeEnum.TYPE_REGISTRY.equals(documentoReg.getType())))
      {
        // For a full registration the caller's document must be typed TYPE_REGISTRY, the type
        // eliminarUte and crearUteRapida also use for registry receipts.
        log.error(new StringBuilder(".registrarUte() : El tipo documento de registro pasado ha de ser de tipo R. UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("El tipo documento de registro pasado ha de ser de tipo R. UTE ").append(ute.getUteId()).toString());
      }

      // firmanteReg becomes the registry entry's third party. firmantesUte is filled only in the
      // UTE-signer branch, and later decides whether authorizations go to signer persons or to
      // component companies.
      OperatorUteAgent firmanteReg = null;
      List<OperatorUteAgent> firmantesUte = null;
      List<OperatorUteComponent> empresasUte = empresas;

      // Determinamos si los firmantes se obtienen del registro de empresas o directamente de los apoderados de la UTE

      if(registroSimple==false) // Solo se obtiene el firmante si no es un registro simple
      {
    	// Only the value "S" (any case) selects checking against the contractor registry. A
    	// missing property or any other value uses the UTE's own TYPE_SIGNER agents.
    	String firmIgualApodEmp = Propiedades.cargaPropiedad("UTE_FIRMANTES_IGUAL_APODERADOS_EMPRESAS");
  		if("S".equalsIgnoreCase(firmIgualApodEmp))
  		{	
  			// Si los firmantes son apoderados de las empresas, los recuperamos del registro de contratistas		

  			// Verificamos que al menos uno de los NIF de los certificados cargados corresponde a un apoderado de alguna de las empresas
  			for(OperatorUteSignature firmaReg : firmasReg)
  			{
  				// Obtenemos las empresas relacionadas con el firmante
  				Vector<EmpresaVO> empresasFirmante = FactoriaRegistroContratistas.getRegistroContratistas().obtenerEmpresasRelacionadasNIF(firmaReg.getSignerDocumentNumber());				

  				// Verificamos si hay para las empresas de la UTE alguna empresa para la que el firmante sea apoderado
  				if(empresasFirmante != null && empresas != null)
  				{
  					// The labelled break leaves only the company loop of the current signature.
  					// The outer loop over signatures keeps going, so a later matching signature
  					// replaces firmanteReg and the last match wins.
  					empresasLoop:
  					for(OperatorUteComponent empresa : empresas)
  					{
  						EmpresaVO empresaVO = null;
  						// Buscamos si hay una empresa con el CIF de la empresa
  						for(EmpresaVO empresaFirmante : empresasFirmante)
  							if(empresaFirmante.getCif().equalsIgnoreCase(empresa.getPartyDocumentNumber()))
  							{
  								empresaVO = empresaFirmante;
  								break;
  							}
  						if(empresaVO != null)
  						{
  							// Buscamos algún apoderado asociado a la empresa que se corresponda con el firmante
  							if(empresaVO.getApoderados() != null)
  								for(ApoderadoVO apoderadoVO : empresaVO.getApoderados())
  									if(firmaReg.getSignerDocumentNumber().equalsIgnoreCase(apoderadoVO.getNif()))
  									{
  										// The signer built from registry data carries only the NIF
  										// and first name of the matching company agent; no stored
  										// agent row is used.
  										firmanteReg = new OperatorUteAgent();
  										firmanteReg.setDocumentNumber(apoderadoVO.getNif());
  										firmanteReg.setFirstName(apoderadoVO.getNombre());
  										break empresasLoop;
  									}                            
  						}
  					}
  				}
  			}
  		}
  		else
  		{
  			// Verificamos que al menos uno de los NIF de los certificados cargados corresponde a un apoderado con firma de alguna de las empresas
  			firmantesUte = recuperarApoderadosUte(ute.getUteId(), OperatorUteAgentTypeEnum.TYPE_SIGNER);
  			// Each signature's NIF is compared, ignoring case, with the UTE's TYPE_SIGNER agents.
  			// The inner loop condition stops all further searching once a match is found, so the
  			// first matching signature in list order supplies firmanteReg. Example: signatures [A,
  			// B] with signers [B] give firmanteReg = B.
  			for(OperatorUteSignature firmaReg : firmasReg)
  			{
  				for(int i = 0; i < firmantesUte.size() && firmanteReg == null; i++)
  				{
  					OperatorUteAgent firmanteAux = firmantesUte.get(i);
  					if(firmaReg.getSignerDocumentNumber().equalsIgnoreCase(firmanteAux.getDocumentNumber()))
  					{
  						firmanteReg = firmanteAux;
  					}
  				}
  			}
  		}
        // One matching signature is enough to proceed. After this check realizarApunteRegistroUte
        // sets the registry number and date on ute, and the final update at the end of the method
        // stores them.
        if(registroSimple==false && firmanteReg==null)
        {
          log.error(new StringBuilder(".registrarUte() : Alguno de los NIF de los certificados utilizados en la firma no pertenece a un firmante válido de la UTE ").append(ute.getUteId()).toString());
          throw new SleException(new StringBuilder("Alguno de los NIF de los certificados utilizados en la firma no pertenece a un firmante válido de la UTE ").append(ute.getUteId()).toString());
        }
      }

      // Realizamos el apunte en el registro
      ute = realizarApunteRegistroUte(expediente, ute, direccionNotif, firmanteReg);

      // Marcamos como autorizados a la notificación electrónica a los firmantes o a las empresas (si la UTE es electrónica)
      if(direccionNotif!=null && direccionNotif.geteNotification() )
      {
        // Authorizations are written only when the notification address exists and accepts
        // electronic notification. With UTE signers known, each signer agent is authorized as a
        // person; otherwise, which includes the registry-based branch and simple mode, every
        // component company is authorized.
        if(firmantesUte!=null)
        {
          for(OperatorUteAgent firmanteUte : firmantesUte)
          {
            insertarAutorizadoNotificacion(ute, firmanteUte, direccionNotif);
          }
        }
        else
        {
          for(OperatorUteComponent empresaUte : empresasUte)
          {
            insertarAutorizadoNotificacion(ute, empresaUte, direccionNotif);
          }
        }
        // Enviamos una notificación al apoderado único de la UTE solo cuando la propiedad REGISTRO_UTES_NOTIFICACION_APODERADO
        // tiene el valor S en el fichero de configuración (en caso contrario no se envía)
        if("S".equalsIgnoreCase(Propiedades.cargaPropiedad("REGISTRO_UTES_NOTIFICACION_APODERADO")))
        {
          // The notification is sent only when REGISTRO_UTES_NOTIFICACION_APODERADO is "S" in any
          // case; a missing property means no notification.
          if(log.isDebugEnabled()) log.debug(new StringBuilder(".registrarUte() : Se requiere notificacion al apoderado de la UTE ").append(ute.getUteId()).toString());

          NotificacionVO notifResp = enviarNotificacionRegistroUte(expediente, ute, direccionNotif, apoderadoUnico);
          // An error reported in the response is only logged and the registration goes on. An
          // exception raised while building, signing or storing the notification instead escapes
          // as an SleException and rolls back the transaction.
          if(notifResp.descripcionError!=null && notifResp.descripcionError.length()>0)
          {
            // El envío ha sido fallido
            log.error(new StringBuilder(".registrarUte() : Error al enviar la notificacion: ").append(notifResp.descripcionError).toString());
          }
        }
      }
      else
        if(log.isDebugEnabled()) log.debug(new StringBuilder(".registrarUte() : La UTE NO acepta notificaciones electrónicas ").append(ute.getUteId()).toString());

      // The registry document is created first because each signature row needs the document's
      // oid.
      if(registroSimple==false)
      {
        // Guardamos el documento con el recibo de registro
        documentoReg = daoOperatorUteDocument.create(documentoReg);

        // Damos de alta las firmas de acuse de registro
        for(OperatorUteSignature firmaReg : firmasReg)
        {
          // Every signature passed in is stored, including those that did not match a signer.
          firmaReg.setOperatorUteDocumentOid(documentoReg.getOid());
          daoOperatorUteSignature.create(firmaReg);
        }

      }

      // Only now does the status move to STATUS_CREATED. This same update persists the registry
      // number and date set earlier, so any failure before this point leaves the stored UTE in
      // edition.
      ute.setStatus(OperatorUteStatusEnum.STATUS_CREATED);
      ute.setLastStatusChangeDate(Calendar.getInstance().getTime());
      daoOperatorUte.update(ute);
    }
    catch(SleException e)
    {
      throw e;
    }
    catch(Exception e)
    {
      log.error(new StringBuilder(".registrarUte() : Excepcion no controlada registrando una UTE - exception ").append(e).toString(),e);
      throw new SleException("Excepcion no controlada registrando una UTE", e, this);
    }

    if(log.isDebugEnabled()) log.debug(new StringBuilder(".registrarUte(").append(ute).append(") : END").toString());
  }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = Throwable.class, noRollbackFor = NoRollbackTransactional.class, readOnly = false)
    public String generateUteId() throws SleException{
        if ( log.isDebugEnabled() ) {
            log.debug(new StringBuffer(".generateUteId() BEGIN "));
        }

        // Produces the next id without creating a UTE. A value drawn here is used up and will not
        // be handed out again by crearUte.
        String result = null;
        try{
            result = nextCounter("SQ_OperatorUTE", "UTEL", MAX_SIZE_DIGITOS_UTE_ID, MAX_SIZE_UTE_ID);
            // nextCounter reports counter overflow and every other failure as null, which is
            // turned into an SleException here.
            if ( result == null ) {
                throw new SleException("No se ha podido generar un id único para una UTE (contador vacío)");
            }
        }catch( SleException e ){
            throw e;
        }catch(Exception e){
            throw new SleException("No se ha podido generar un id único para una UTE",e,this);
        }
        if ( log.isDebugEnabled() ) {
            log.debug(new StringBuffer(".generateUteId() END returning  ").append(result));
        }
        return result;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = Throwable.class, noRollbackFor = NoRollbackTransactional.class, readOnly = true)
    public List<ServicioRegistroUtesErrorEnum> comprobarRegistrarUte( String uteId, Boolean comprobarDocIntenciones) throws SleException {
        // Runs the registrarUte checks as a read-only pass and collects one error code per failed
        // rule instead of throwing. An empty list means every check passed. It adds an
        // offer-deadline check that registrarUte lacks and leaves out the signature and
        // document-type checks.
        List<ServicioRegistroUtesErrorEnum> resultado = new ArrayList<ServicioRegistroUtesErrorEnum>();
        try {
    		if ( log.isDebugEnabled() ) {
    		    log.debug(new StringBuilder(".comprobarRegistrarUte(").append(uteId).append(") : BEGIN").toString());
    		}
    		
            // recuperarUte also loads components and addresses, but the checks below read
            // components again through recuperarEmpresasUte.
            OperatorUte ute =  recuperarUte(uteId,true,true);
            if(ute == null) {
                if ( log.isDebugEnabled() ) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : La UTE ")
                            .append(uteId).append(" no existe").toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.NO_HAY_UTE);
            }
            if(!OperatorUteStatusEnum.STATUS_EDITION.equals(ute.getStatus())) {
                if ( log.isDebugEnabled() ) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : La UTE a registrar no se encuentra en estado valido para realizar el registro. UTE ")
                            .append(ute.getUteId()).toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.ESTADO_INVALIDO);
            }
            List<OperatorUteComponent> empresas = recuperarEmpresasUte(ute.getUteId());
            if((empresas == null) || (empresas.size() < 2)) {
                if(log.isDebugEnabled()) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : La UTE ha de estar formada por dos o más empresas. UTE ")
                            .append(ute.getUteId()).toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.NUMERO_EMPRESAS_INSUFICIENTE);
            }
            // Participation is summed as in registrarUte. Example: 70 + 20 yields
            // PORCENTAJE_INVALIDO, which is reported in addition to any other errors in the list.
            Integer totalPercent = 0;
            for(OperatorUteComponent empresa : empresas) {
                totalPercent = totalPercent + empresa.getPercentage().intValue();
            }
            if(!totalPercent.equals(100)) {
                if(log.isDebugEnabled()) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : El porcentaje de participación de las empresas de la UTE ha de sumar 100. Porcentaje ")
                            .append(totalPercent).toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.PORCENTAJE_INVALIDO);
            }
            // comprobarDocIntenciones controls both the intent-document and the
            // notification-address checks, matching what registrarUte requires only for a full
            // registration.
            if(comprobarDocIntenciones) {
                OperatorUteDocument documento = recuperarDocumentoIntencionesUte(ute.getUteId(),false);
                if(documento == null) {
                    if(log.isDebugEnabled()) {
                        log.debug(new StringBuilder(".comprobarRegistrarUte() : El documento de intención de creación de la UTE no existe. UTE ")
                                .append(ute.getUteId()).toString());
                    }
                    resultado.add(ServicioRegistroUtesErrorEnum.NO_HAY_DOCUMENTO_INTENCIONES);
                }
                OperatorUteAddress direccionNotif = recuperarDireccionNotificacion(ute.getUteId());
                if(direccionNotif == null) {
                    if(log.isDebugEnabled()) {
                        log.debug(new StringBuilder(".comprobarRegistrarUte() : No se encontró la dirección de notificación de la UTE ")
                                .append(ute.getUteId()).toString());
                    }
                    resultado.add(ServicioRegistroUtesErrorEnum.NO_HAY_DIRECCION_NOTIFICACION);
                }
            }
            // The unique agent is checked regardless of the flag, as registrarUte always requires
            // one.
            OperatorUteAgent apoderadoUnico = recuperarApoderadoUnico(ute.getUteId());
            if(apoderadoUnico == null) {
                if(log.isDebugEnabled()) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : No se encontró el apoderado único de la UTE ")
                            .append(ute.getUteId()).toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.NO_HAY_APODERADO_UNICO);
            }
            CallForTenders expediente = daoCallForTenders.findByIdExpediente(ute.getCallId());
            if(expediente == null) {
                if(log.isDebugEnabled()) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : No se encontró el expediente asociado a la UTE ")
                            .append(ute.getUteId()).toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.NO_HAY_EXPEDIENTE);                        
            }else {
                // The deadline is the tender's fecAmpPlazoPresen. If it is set and earlier than
                // now, PLAZO_OFERTAS_EXPIRADO is added; a tender without that date is never
                // reported as expired.
                Calendar cal = expediente.getFecAmpPlazoPresen() != null  ?  DateOperations.toCalendar(expediente.getFecAmpPlazoPresen()) : null;
                Calendar now = DateOperations.now();
                if(cal != null && cal.before(now)) {
                    if(log.isDebugEnabled()) {
                        log.debug(new StringBuilder(".comprobarRegistrarUte() : Ha pasado el plazo de presentación de ofertas ")
                                .append(ute.getUteId()).toString());
                    }
                    resultado.add(ServicioRegistroUtesErrorEnum.PLAZO_OFERTAS_EXPIRADO);
                }
            }
    		if ( log.isDebugEnabled() ) {
    		    log.debug(new StringBuilder(".comprobarRegistrarUte(").append(ute).append(") : END").toString());
    		}    		
    		return resultado;
        }catch( SleException e ){
            throw e;
        }catch(Exception e){
    		log.error(new StringBuilder(".comprobarRegistrarUte() : Excepcion no controlada comprobando posibilidad de registrar una UTE - exception ")
    		        .append(e).toString(), e);
            throw new SleException("Excepcion no controlada comprobando posibilidad de registrar una UTE",e,this);
        }
    }

	
    
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = Throwable.class, noRollbackFor = NoRollbackTransactional.class, readOnly = true)
    public Long contarExpedientesUTEs(String numeroExp, String tituloExp, String idEntidad) throws SleException {

        Long resultado = null;
        try {
	        if ( log.isDebugEnabled() ) {
	            log.debug(new StringBuilder(".contarExpedientesUTEs(").append(numeroExp).append(", ").append(tituloExp).append(") : BEGIN").toString());
	        }

	        // The criteria come from generarCriteriosBuscarExpedientesUtes, the same builder
	        // buscarExpedientesUTEs uses, so the count matches that listing.
	        CallForTenderSearch callForTenderSearch = generarCriteriosBuscarExpedientesUtes(numeroExp, tituloExp, idEntidad);

			resultado =  daoCallForTenders.countBy(callForTenderSearch);

	        if ( log.isDebugEnabled() ) {
	            log.debug(".contarExpedientesUTEs() : END");
	        }

	        return resultado;
        }catch(Exception e){
            log.error(new StringBuilder(".contarExpedientesUTEs() : Excepcion no controlada contando expedientes para UTEs - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada contando expedientes para UTEs",e,this);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = Throwable.class, noRollbackFor = NoRollbackTransactional.class, readOnly = true)
    public List<CallForTenders> buscarExpedientesUTEs(String numeroExp, String tituloExp, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count, String idEntidad) throws SleException {

        List<CallForTenders> resultado = null;
        try {
	        if ( log.isDebugEnabled() ) {
	            log.debug(new StringBuilder(".buscarExpedientesUTEs(").append(numeroExp).append(", ").append(tituloExp).append(", ")
	                    .append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") : BEGIN").toString());
	        }

	        CallForTenderSearch callForTenderSearch = generarCriteriosBuscarExpedientesUtes(numeroExp, tituloExp, idEntidad);

	        // sortBy is a field name handed to the DAO as is; paging is applied there too.
	        resultado = daoCallForTenders.findBy(callForTenderSearch, sortBy, sortDirection, startIndex, count);

	        if ( log.isDebugEnabled() ) {
	            log.debug(".buscarExpedientesUTEs() : END");
	        }

	        return resultado;
        }catch(Exception e){
            log.error(new StringBuilder(".buscarExpedientesUTEs() : Excepcion no controlada buscando expedientea para UTEs - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada buscando expedientes para UTEs",e,this);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = Throwable.class, noRollbackFor = NoRollbackTransactional.class, readOnly = true)
    public OperatorUte recuperarUteOid(Long uteOid) throws SleException {

        OperatorUte resultado = null;
        try {
	        if ( log.isDebugEnabled() ) {
	            log.debug(new StringBuilder(".recuperarUte(").append(uteOid).append(") : BEGIN").toString());
	        }
	
			// The UTE is read by numeric oid and returned bare: unlike recuperarUte, no
			// components, addresses or tender data are added.
			resultado = daoOperatorUte.findByPrimaryKey(uteOid);
	
			if ( resultado == null) {
	            log.error(new StringBuilder(".recuperarUte() : No existe la UTE con id: ").append(uteOid).toString());
	    		throw new SleException(new StringBuilder("No existe la UTE con id: ").append(uteOid).toString());
			}
	
	        if ( log.isDebugEnabled() ) {
	            log.debug(".recuperarUte() : END");
	        }
	
	        return resultado;
        }catch(Exception e){
            log.error(new StringBuilder(".recuperarUte() : Excepcion no controlada recuperando una UTE - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada recuperando una UTE",e,this);
        }
    }
    
    /**
     * Obtiene el siguiente valor de la secuencia y lo devuelve como cadena, precedido del
     * prefijo (si lo hay) y rellenado por la izquierda con ceros.
     * Si la secuencia no existe, se crea. Si la secuencia ha llegado a su valor más alto
     * o se produce un error, se devuelve null.
     *
     * El número de ceros se reduce para que prefijo y contador no superen <code>maxSize</code>.
     */
    private String nextCounter(String secuencia, String prefijo, Integer maxDigitos, Integer maxSize) {

        // resultado stays null unless a counter value is obtained and formatted, which is how
        // failures reach the caller.
        String resultado = null;

        try {
        	
        	// nextValue returns null for a sequence that has no counter row yet; in that case a
        	// counter is created below.
        	Counter counter = daoCounter.nextValue(secuencia);

            // A newly created counter starts with value 1, and that value is used directly for
            // this call's id without another nextValue.
            if (counter == null) {
                log.info("nextCounter() - contador " + secuencia + " no inicializado... se crea nuevo contador");
                counter = new Counter();
                counter.setCounterId("SQ_OperatorUTE");
                counter.setDescription("Contador registro de UTES llamado "+secuencia+", que usara el prefijo "+prefijo);
                counter.setStart(new Long (1));
                counter.setMinValue(new Long (1));
                // The counter's ceiling matches the id width. For "UTEL", 15 digits and a
                // 20-character limit this gives 10^15 - 1 = 999999999999999, so a counter value
                // never has more digits than the padding width.
                counter.setMaxValue(	getMaxValueSeqWithoutPrefix( prefijo, maxDigitos,maxSize  ) );
                counter.setStep(new Long (1));
                counter.setCyclic(Boolean.FALSE);
                counter.setValue(new Long(1));
                counter.setVersionNumber(new Long(0));

                if (log.isTraceEnabled()) {
                    log.trace(".nextCounter() - contador a crear: " + counter);
                }
               	counter = daoCounter.create(counter);
                log.debug(".nextCounter() - contador creado correctamente");
                if (log.isTraceEnabled()) {
                    log.trace(".nextCounter() - contador from BD: " + counter);
                }
            }

			// Without a prefix the width is maxDigitos capped at maxSize. Example: 15 digits with
			// a limit of 20 gives a width of 15.
			if ( prefijo == null ) {
        		int numCeros = maxDigitos;
        		if (maxDigitos > maxSize ) {
        		    numCeros = maxSize;
        		}
    			resultado = rellenarCerosIzqda( counter.getValue().toString(), numCeros);
        	} else {
        		// With a prefix the width shrinks so prefix plus digits fit in maxSize. Example:
        		// "UTEL" with 18 digits gives 4 + 18 = 22 > 20, so the width is 16; with 15 digits
        		// it stays 15.
        		int numCeros = maxDigitos;
        		if (maxDigitos + prefijo.length() > maxSize ) {
        		    numCeros = maxSize - prefijo.length();
        		}
    			resultado = prefijo + rellenarCerosIzqda( counter.getValue().toString(), numCeros);
        	}


        } catch (CounterOverflowException e) {
            // Overflow is logged as fatal and the method returns null. Callers must check for
            // null, as generateUteId does.
            log.fatal("nextCounter() - secuencia " + secuencia
                    + " ha superado el numero maximo de valores... Debe utilizar una nueva secuencia");

        } catch (Exception e) {
            log.error("nextCounter() - secuencia " + secuencia
                    + " ha obtenido una excepcion inexperada, metodo devuelve null y prosigue. Exception: " + e,
                    e);
        }
        if (log.isTraceEnabled()) {
            log.trace(".nextCounter() - END  " + resultado);
        }

        return resultado;
    }



    /**
     * Dado un prefijo cadena, el número de dígitos necesarios para almacenar el contador secuencial y el tamaño máximo
     * convendiral para el secuencial mas prefijo concatenados, nos devuelve valor máximo posible para almacenar en el
     * secuencial.
     * Si no se puede calcular, se devuelve 99999.
     */
    private long getMaxValueSeqWithoutPrefix(String prefix, Integer maxDigitos, Integer sizeOfValueReturn) {
        if(log.isDebugEnabled()) {
	        log.debug(".getMaxValueSeqWithoutPrefix(" + prefix + ", " + maxDigitos + ", " + sizeOfValueReturn + ") : BEGIN");
        }

        // 99999 is returned when no size can be worked out: a null sizeOfValueReturn leaves size
        // at 0, and an exception such as a null maxDigitos reaches the catch.
        long result = 99999;

        try {
         	long size = 0;
	        // size follows the same width rule as nextCounter, so the ceiling equals the largest
	        // number that fits the zero-padded width.
	        if (sizeOfValueReturn != null) {
	            if (prefix != null) {
	            	if ( prefix.length() + maxDigitos > sizeOfValueReturn )  {
                    	size = sizeOfValueReturn  - prefix.length();
	            	} else {
	                    size = maxDigitos;
	            	}
	            } else {
	            	if ( maxDigitos > sizeOfValueReturn )  {
	            		size = sizeOfValueReturn;
	            	} else {
	                    size = maxDigitos;
	            	}
	            }
	        }
	        if (size != 0) {
	             // Example: size 15 gives (long) 1e15 - 1 = 999999999999999. The cast happens
	             // before the subtraction, so the result is an exact long.
	             result = (long) Math.pow(10, size) - 1;
	        }

            return result;

        }catch(Exception e){
            log.info("getMaxValueSeqWithoutPrefix() - exception calculando el tamano maximo de la secuencia" +
            		" sin contar el prefijo. Se devuelve " + result + ". Exception: " + e, e);
            return result;
        }finally{
            if(log.isDebugEnabled()) {
                log.debug(".getMaxValueSeqWithoutPrefix(" + prefix + ", " + maxDigitos + ", " + sizeOfValueReturn + ") : END - return " + result);
            }
        }
    }


    /**
     * Genera una cadena con tantos digitos como indique el parametro <code>maxSize</code>.
     * Si no tuviera todos lo necesarios se rellena por la izquierda con 0
     */
    private String rellenarCerosIzqda(String valor, Integer maxSize) {
        // Pads on the left up to maxSize. "42" with width 5 becomes "00042", while a value already
        // as long as the width or longer is returned unchanged, not cut.
        while (valor.length() < maxSize.intValue()) {
            valor = "0" + valor;
        }
        return valor;
    }
    
    
    private OperatorUteAddress recuperarDireccionNotificacion(String uteId) throws SleException {
        // Exactly one notification address is accepted. None is logged at info level and more than
        // one at warning level, and both give null, which registrarUte treats as missing in a full
        // registration.
        OperatorUteAddress direccionNotif = null;
        try{
    		if ( log.isDebugEnabled() ) {
    		    log.debug(new StringBuilder(".recuperarDireccionNotificacion(").append(uteId).append(") : BEGIN").toString());
    		}        	
            List<OperatorUteAddress> direccionesNotif = recuperarDireccionUte(uteId, OperatorUteAddressTypeEnum.A_EFECTOS_DE_NOTIFICACION );
            if(direccionesNotif == null || direccionesNotif.size() == 0) {
                if(log.isInfoEnabled()) {
                    log.info(new StringBuilder(".recuperarDireccionNotificacion() : No hay una dirección a efectos de notificación para la UTE ").append(uteId).toString());
                }
            }else {
                // A duplicate is not resolved by picking one, so the UTE stays unregistrable until
                // the extra address is removed.
                if(direccionesNotif.size() > 1) {
                    log.warn(new StringBuilder(".recuperarDireccionNotificacion() : Hay más de una dirección a efectos de notificación para la UTE ").append(uteId).toString());
                }else {
                    direccionNotif = direccionesNotif.get(0);
                }
            }
    		if ( log.isDebugEnabled() ) {
    		    log.debug(".recuperarDireccionNotificacion() : END");
    		} 
    		
    		return direccionNotif;
            
        }catch( SleException e ){
            throw e;
        }catch(Exception e){
            log.error(new StringBuilder(".recuperarDireccionNotificacion() : Excepcion no controlada recuperadon dirección de notificación de una UTE - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada recuperadon dirección de notificación de una UTE",e,this);
        }
    }

    private OperatorUteAgent recuperarApoderadoUnico(String uteId) throws SleException {
        // Same one-or-nothing rule as recuperarDireccionNotificacion, applied to TYPE_UNIQUE
        // agents. Two unique agents make registrarUte fail in both modes.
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
                // Duplicates only produce a warning here; the null result is what stops the
                // caller.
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

    private NotificacionVO enviarNotificacionRegistroUte(CallForTenders expediente, OperatorUte ute,
                    OperatorUteAddress direccionNotif, OperatorUteAgent apoderadoUnico) throws SleException {

        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".enviarNotificacionRegistroUte(")
                                .append(ute).append(", ")
                                .append(direccionNotif).append(", ")
                                .append(apoderadoUnico).append(") : BEGIN").toString());
            }

            // Three objects are filled side by side: registro for the registry entry, notifEnvio
            // for the notification system and notifSLE for the locally stored copy. Subject, text,
            // signature data and recipient go into each one that needs them.
            ApunteRegistroVO registro = new ApunteRegistroVO();
            NotificacionVO notifEnvio = new NotificacionVO();
            DatosNotificacionVO notifSLE = new DatosNotificacionVO();

            // Destinatario
            Vector<DestinatarioVO> destinatarios = new Vector<DestinatarioVO>();
            // The unique agent is the only recipient. The email comes from the notification
            // address, not from the agent.
            DestinatarioVO destino = new DestinatarioVO();
            destino.setId(apoderadoUnico.getDocumentNumber());
            destino.setNombre(apoderadoUnico.getCompleteNaturalName());
            destino.setEmail(direccionNotif.getEmail());
            destinatarios.add(destino);

            // Datos generales del expediente necesarios
            ContractingAuthority entidad = null;
            Organizations organismo = null;
            Departments departamento = null;
            ContractType tipoContrato = null;
            try {
                if (tipoContrato == null) {
                    tipoContrato = daoContractType.findById(new Long(expediente.getProcAdj()));
                }
                // Each code prefers the UTE's value, which recuperarUte copied from the tender,
                // and falls back to the tender's own. Any lookup failure is reported with its own
                // message rather than the generic one.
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
            // The current client id selects both the translations and the configuration. Each
            // template is looked up by i18n key, with the configuration parameter used when no
            // translation is found.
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
            // The status text placed into #RESULTADO# defaults to "ACEPTADA" when no translation
            // exists.
            String estadoSolicitud = i18n.translate("Translations.UTEs.solAceptada", localeES, "ACEPTADA");

            // The main-language subject and body are both run through reemplazarDatosUTE with the
            // same data.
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
            // Only the exact value "N" blanks the secondary-language texts; any other value fills
            // them from the secondary-language templates. In notifSLE the secondary texts are
            // stored under the "eu" key.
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

            // The codes left null here are filled by rellenarDatosComunesNotificaciones from the
            // tender and then from the company data, with the company's values taking precedence.
            Integer callId = ute.getCallId();
            Boolean dePruebas = null;
            String cifEntidad = null;
            String codOrganismo = null;
            String codDpto = null;
            String nifUsuario = null;
            NotificationFiles notificationFile = null;
            Procedures procedures = null;

            // The recipient company is built from the UTE and its notification address by
            // OperatorUteHelper. In the UTE branch of rellenarDatosComunesNotificaciones, its
            // identifier, CIF and name become the file id, number and title.
            EmpresaVO empresa = OperatorUteHelper.operatorUte2EmpresaVO(ute, null, direccionNotif);
            DireccionVO direccion = null;
            ArrayList<AdjuntosVO> adjuntos = null;
            // TIPOPROCNOTIF_UTE selects the UTE branch of rellenarDatosComunesNotificaciones,
            // which takes its expediente data from empresa instead of from the tender.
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
            // The summary is made from notifEnvio after all texts and common data are set, because
            // it is the content that gets signed and recorded.
            String resumen = sistNotif.generarResumen(notifEnvio);
            registro.setResumen(resumen);
            notifEnvio.setResumen(resumen);

            // Firmamos el resumen en servidor y registramos la firma.
            PlataformaPKI componentePKI = FactoriaPlataformaPKI.getPlataformaPKI();
            OpcionesFirma opcionesFirma = PKIHelper.componerOpcionesFirmaPorDefecto(
                            PKIHelper.PuntoFirma.NOTIFICACION_SERVIDOR_RESUMEN, cfg);
            // The summary is signed on the server, then the signature is registered with the
            // timestamp and OCSP from the signing step. An invalid result stops the send before
            // anything is stored.
            ArrayListFirmasVO listaFirmas = componentePKI.firmaServidor(resumen, opcionesFirma);
            String firma = listaFirmas.getFirma();
            listaFirmas = componentePKI.registrarFirma(firma, resumen,
                            listaFirmas.getTimestamp(), listaFirmas.getOcsp(), opcionesFirma);

            if (!listaFirmas.isValid()) {
                log.error(new StringBuilder(".enviarNotificacionRegistroUte(): ERROR VERIFICANDO LA FIRMA -> LA FIRMA NO ES VALIDA ")
                                .append(listaFirmas).toString());
                throw new SleException("LA FIRMA NO ES VALIDA", null, this);
            }
            // The same timestamp, OCSP response, repudiation id and signature go into both the
            // stored copy and the outgoing notification.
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
            // The notification row was created just before crearNotificacion, so it exists even if
            // the send fails. The registry date is parsed with SimpleDateFormat's default locale
            // pattern, and a mismatch only logs a warning and leaves the date null.
            SimpleDateFormat conversor = new SimpleDateFormat();
            if ((notifResp != null) && (notifResp.getRegistroSalida() != null)) {
                notifSLE.setNumeroRegistro(notifResp.getRegistroSalida().getNumeroRegistro());
                try {
                    notifSLE.setFechaRegistro(conversor.parse(notifResp.getRegistroSalida().getFechaRegistro()
                                    + " " + notifResp.getRegistroSalida().getHoraRegistro()));
                } catch (Exception error) {
                    log.warn("Error al convetir la fecha de registro telematico", error);
                }
            }
            // The publication date is set only when the response has one. A parse failure is
            // logged and leaves it null.
            if ((notifResp != null) && (notifResp.getFechaPublicacion() != null)) {
                try {
                    notifSLE.setFechaPublicacion(
                                    conversor.parse(notifResp.getFechaPublicacion() + " " + notifResp.getHoraPublicacion()));
                } catch (Exception error) {
                    log.error("Error al convetir la fecha de publicacion", error);
                }
            }

            // Guardamos el número de registro telemático en la notif. en SLE.
            notifSLEBean.setNumReg(notifSLE.getNumeroRegistro());
            notifSLEBean.setFecReg(notifSLE.getFechaRegistro());
            notifSLEBean.setFecDeposito(notifSLE.getFechaPublicacion());
            // The stored row gets the registry number and dates from the response. The response
            // itself is returned so registrarUte can inspect descripcionError.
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

  private String reemplazarDatosUTE(String src, CallForTenders expediente, ContractType tipoContrato,
          OperatorUte ute, String estadoSolicitud, ContractingAuthority entidad,
          Organizations organismo, Departments departamento)
  {
    // A null template yields an empty string, so a missing translation produces an empty subject
    // or body rather than an exception.
    if (src == null) { log.warn(new StringBuilder(".reemplazarDatosUTE(").append((ute != null) ? ute.getUteId() : null).append(") Plantilla suministrada vacía").toString()); return ""; }
    
    String texto = src;

    if (expediente != null){
      // The tender placeholders use plain replace, so every occurrence is substituted and null
      // values become empty text.
      texto = texto.replace("#numExp#", BasicTypesOperations.safeToString(expediente.getNumExp(), ""));
      texto = texto.replace("#tituloExp#", BasicTypesOperations.safeToString(expediente.getTitExp(), ""));
      texto = texto.replace("#objtExpediente#", BasicTypesOperations.safeToString(expediente.getObject(), ""));
      
      // The amount is formatted only when the placeholder is present. The locale comes from
      // IDIOMA_MONEDA (default "ES"), decimals from NUM_MIN_DECIMAL_MONEDA and
      // NUM_MAX_DECIMAL_MONEDA (defaults 0 and 2), and the thousands separator from
      // MOSTRAR_SEPARADOR_MILES_MONEDA (default "S").
      if (texto.contains("#imptMaxExp#")){
        SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
        Locale locale = new Locale(cfg.getStringParameter("IDIOMA_MONEDA", "ES"));
        int numMinDeciamales = cfg.getIntegerParameter("NUM_MIN_DECIMAL_MONEDA", 0);
        int numMaxDeciamales = cfg.getIntegerParameter("NUM_MAX_DECIMAL_MONEDA", 2);
        boolean mostrarSeparadorMiles = BasicTypesOperations.toBooleanObject(cfg.getStringParameter("MOSTRAR_SEPARADOR_MILES_MONEDA", "S"));

        String strImporteMax = BasicTypesOperations.toString(expediente.getImpMax(), locale, numMinDeciamales, numMaxDeciamales, mostrarSeparadorMiles);
        texto = texto.replace("#imptMaxExp#", strImporteMax);
      }
      
      // Both placeholder spellings receive the same deadline, formatted "dd/MM/yyyy HH:mm" from
      // obtenerFechaFinPlazoRegistroUTE.
      if (texto.contains("#fechaFinOfertas#") || (texto.contains("#fecha_fin#"))){
        String strFechaFinOfertas = DateOperations.toString(obtenerFechaFinPlazoRegistroUTE(expediente), "dd/MM/yyyy HH:mm");
        texto = texto.replace("#fechaFinOfertas#", strFechaFinOfertas);
        texto = texto.replace("#fecha_fin#", strFechaFinOfertas);
      }
      
    }

    if (ute != null){
      texto = texto.replace( "#RAZON_SOCIAL#", BasicTypesOperations.safeToString(ute.getRegisteredName(), "") );
    } 

    
    // The remaining substitutions use replaceAll, and the entity, organism and department names
    // are replaced only when those objects were found.
    texto = texto.replaceAll( "#RESULTADO#", BasicTypesOperations.safeToString(estadoSolicitud, ""));
    
    // The rejection reason is always removed.
    texto = texto.replaceAll( "#MOTIVO_RECHAZO#", "");
    
    if (tipoContrato != null){
      texto = texto.replaceAll( "#tipoConcurso#", BasicTypesOperations.safeToString(tipoContrato.getNombre(), "") );
    }
    
    if (entidad != null){
      // When the entity has no name in a language, that placeholder becomes "Sistema de Licitación
      // Electrónica".
      texto = texto.replaceAll( "#ENTIDAD_NOMBRE#", BasicTypesOperations.safeToString(entidad.getDenomEntidadES(), "Sistema de Licitación Electrónica"));
      texto = texto.replaceAll( "#ENTIDAD_NOMBRE_GL#", BasicTypesOperations.safeToString(entidad.getDenomEntidadGL(), "Sistema de Licitación Electrónica"));
    }
    
    if (organismo != null){
      texto = texto.replaceAll( "#ORGANISMO_NOMBRE#", BasicTypesOperations.safeToString(organismo.getDenomOrganismoES(), ""));
      texto = texto.replaceAll( "#ORGANISMO_NOMBRE_GL#", BasicTypesOperations.safeToString(organismo.getDenomOrganismoGL(), ""));
    }
    
    if (departamento != null){
      texto = texto.replaceAll( "#DPTO_NOMBRE#", BasicTypesOperations.safeToString(departamento.getDenomDepartamentoES(), ""));
      texto = texto.replaceAll( "#DPTO_NOMBRE_GL#", BasicTypesOperations.safeToString(departamento.getDenomDepartamentoGL(), ""));
    }
    
    // Newlines become "<BR />" in both subject and body, after all substitutions, so line breaks
    // inside substituted values are converted too.
    texto = texto.replaceAll("\n", "<BR />");

    return texto;
  }

  private Date obtenerFechaFinPlazoRegistroUTE(CallForTenders callForTenders)
  {
    // Se define la nueva fecha
    Date fechaFinPlazo = null;

    // A tender in ESTADOLIC_PENDIENTE_OFERTA_FINAL uses its postponed restricted end date; every
    // other state uses fecAmpPlazoPresen, and competitive dialogue also logs a warning.
    // callForTenders must be non-null; reemplazarDatosUTE only calls this inside its expediente
    // check.
    if (BasicTypesOperations.equals(callForTenders.getEstadoExp(), Constantes.ESTADOLIC_PENDIENTE_OFERTA_FINAL)){
      fechaFinPlazo = callForTenders.getFecFinRestPospuesta();
    }else if (BasicTypesOperations.equals(callForTenders.getEstadoExp(), Constantes.ESTADOLIC_FASE_DE_DIALOGO_COMPETITIVO)){
      log.warn(new StringBuilder(".obtenerFechaFinPlazoRegistroUTE() No debería estar en estado DC... REVISAR CÓDIGO!!!"));
      fechaFinPlazo = callForTenders.getFecAmpPlazoPresen();
    }else{
      fechaFinPlazo = callForTenders.getFecAmpPlazoPresen();
    }

    return fechaFinPlazo;
  }
  

  @Override
  public CallForTenders recuperarLicitacionUte(String uteId) throws SleException
  {
    // Not annotated as transactional. It runs within whatever transaction its caller has, and
    // recuperarUte's own annotation applies to that inner call.
    CallForTenders licitacion = null;
    if (log.isDebugEnabled()) log.debug(new StringBuilder(".recuperarLicitacionUte(").append(uteId).append(") : BEGIN").toString());

    try{
      OperatorUte operatorUte = recuperarUte(uteId, false, false);
      if (operatorUte == null){
        log.error(new StringBuilder(".recuperarLicitacionUte() : No se encontró la UTE con uteId = ").append(uteId).toString());
        throw new SleException(new StringBuilder("No se encontró la UTE con uteId = ").append(uteId).toString());
      } // if
      // A tender that cannot be found is logged at debug level and gives a null result instead of
      // an exception.
      try{
        licitacion = daoCallForTenders.findByIdExpediente(operatorUte.getCallId());
      }catch(RegistroNoEncontradoException e){
        log.debug(new StringBuilder(".recuperarLicitacionUte() : No se encontró el expediente asociado a la UTE ").append(uteId).toString());
      } 
    }catch(SleException e){
      throw e;
    }catch(Exception e){
      log.error(".recuperarLicitacionUte() : Se ha producido un error no controlado");
      throw new SleException(".recuperarLicitacionUte() : Se ha producido un error no controlado", e, this);
    } // try-catch 
    
    if (log.isDebugEnabled()) log.debug(".recuperarLicitacionUte() : END");
    return licitacion;
  } // recuperarLicitacionUte
  

  private CallForTenderSearch generarCriteriosBuscarExpedientesUtes(String numeroExp, String tituloExp, String idEntidad)
  {
    // Builds the filter shared by contarExpedientesUTEs and buscarExpedientesUTEs, so a count and
    // its page always use the same criteria.
    CallForTenderSearch callForTenderSearch = new CallForTenderSearch();
    callForTenderSearch.setNumExp(numeroExp);
    callForTenderSearch.setTitExp(tituloExp);
    // The current time is set as the start bound of fecAmpPlazoPresen, so the result depends on
    // when the call is made.
    callForTenderSearch.setFecAmpPlazoPresenIni(Calendar.getInstance().getTime());
    callForTenderSearch.setProcAdjAcceptInvitation(Boolean.FALSE);

    // Añadir filtro para el estado del expediente
    List<String> includeEstadoExp = new ArrayList<String>();
    callForTenderSearch.setIncludeEstadoExp(includeEstadoExp);
    // Only tenders whose estadoExp is "PP" are included.
    includeEstadoExp.add("PP");

    // Filtro para la fase del exp = Expediente abierto
    List<String> includeEstFichaExp = new ArrayList<String>();
    callForTenderSearch.setIncludeEstFichaExp(includeEstFichaExp);
    includeEstFichaExp.add("1");
    
    // Si se indica una entidad se filtra por ella
    if (!BasicValidations.isEmpty(idEntidad)){
      // The entity filter is applied only for a non-empty idEntidad; otherwise tenders of every
      // entity match.
      callForTenderSearch.setEntidad(idEntidad);
    }
    
    return callForTenderSearch;
  }
  

  private OperatorUte realizarApunteRegistroUte(CallForTenders expediente, OperatorUte ute, OperatorUteAddress direccionReg, OperatorUteAgent firmanteReg) 
          throws SleException
  {
    if (log.isDebugEnabled()) log.debug(new StringBuilder(".realizarApunteRegistroUte(").append(ute).append(", ").append(direccionReg).append(", ").append(firmanteReg).append(") : BEGIN").toString());
    
    try{
      // Fills a registry entry from the signer, the notification address, the tender and the
      // configured texts, gets a registry number (real or simulated), and stores the number and
      // parsed date on ute. Nothing is persisted here; the caller saves ute afterwards.
      ApunteRegistroVO registroEntrada = new ApunteRegistroVO();
      
      // Establecer el firmante
      if (firmanteReg != null){
        // In simple registration firmanteReg is null, so the entry is made without third-party NIF
        // or name.
        registroEntrada.setNifTercero(firmanteReg.getDocumentNumber());
        registroEntrada.setNombreTercero(firmanteReg.getFirstName() + " " + firmanteReg.getLastName());
      }
      
      // Dirección del remitente
      if (direccionReg != null){
        // The sender's phone and address come from the address passed in. registrarUte passes the
        // notification address; crearUteRapida passes its placeholder notification address.
        registroEntrada.setTelfRemitente(direccionReg.getPhone());
        registroEntrada.setDireccionRemitente(direccionReg.toDireccionVO());
        registroEntrada.setTelfRemitente(direccionReg.getPhone());
      }
      
      // Origin organism, unit and entity come from the tender. Document type 1 is set here; the
      // expediente number set next is later replaced.
      registroEntrada.setCodOrganoOrigen(expediente.getOrganismo());
      registroEntrada.setCodUnidadOrigen(expediente.getDepartamento());
      registroEntrada.setTipoDocumento(1);
      
      registroEntrada.setEntidad(expediente.getCifEntidad());
      registroEntrada.setNumExpediente(expediente.getNumExp());
      
      // Subject and text come from the ASUNTO_REGISTRO_UTE and TEXTO_REGISTRO_UTE properties, with
      // #UTEID# replaced by the UTE id.
      String asuntoNotificacion = Propiedades.cargaPropiedad("ASUNTO_REGISTRO_UTE");
      asuntoNotificacion = asuntoNotificacion.replaceAll("#UTEID#", ute.getUteId());
      registroEntrada.setAsunto(asuntoNotificacion);
      
      String textoRegistro = Propiedades.cargaPropiedad("TEXTO_REGISTRO_UTE");
      textoRegistro = textoRegistro.replaceAll("#UTEID#", ute.getUteId());
      
      String numExpRegistro = Propiedades.cargaPropiedad("NUMEXP_REGISTRO_UTE");
      textoRegistro = textoRegistro.replaceAll("#UTEID#", ute.getUteId());
      
      String resumenRegistro = Propiedades.cargaPropiedad("RESUMEN_REGISTRO_UTE");
      
      // #NUMEXP# in the text becomes the NUMEXP_REGISTRO_UTE property, and the same property
      // replaces the tender's number as the entry's expediente number.
      textoRegistro = textoRegistro.replaceAll("#NUMEXP#", numExpRegistro);
      registroEntrada.setNumExpediente(numExpRegistro);
      
      registroEntrada.setTexto(textoRegistro);
      registroEntrada.setResumen(resumenRegistro);
      
      // Expediente de prueba: apunte simulado sin llamar al registro telemático
      if (BasicTypesOperations.equals(expediente.getPruebaExpe(), "1")){
        // For a test tender (pruebaExpe "1") no registry is called. Date and time come from the
        // clock.
        String sFecha = DateOperations.toString(Calendar.getInstance(), "dd/MM/yyyy");
        String hora   = DateOperations.toString(Calendar.getInstance(), "HH:mm:ss");
        
        registroEntrada.setFechaRegistro(sFecha);
        registroEntrada.setHoraRegistro(hora);
        
        // The simulated number is the date and time digits with the separators dropped, in the
        // order ddMMyyyyHHmmss, giving 14 characters.
        String numRegistro = sFecha.substring(0,2) + sFecha.substring(3,5) +
                           sFecha.substring(6) +
                           hora.substring(0,2) + hora.substring(3,5) + hora.substring(6);
        registroEntrada.setNumeroRegistro(numRegistro);
      }
      else{
        // Otherwise the telematic registry for the current client creates the entry, and the
        // returned object supplies the number, date and hour.
        registroEntrada = FactoriaRegistroTelematico.getInstance().getRegistroTelematico(ApplicationContextProvider.guessCurrentClientId()).crearEntrada(registroEntrada);
      }
      
      String registryNumber = registroEntrada.getNumeroRegistro();
      String registryDateStr = registroEntrada.getFechaRegistro() + " " + registroEntrada.getHoraRegistro();
      
      if (log.isDebugEnabled()) log.debug(new StringBuilder(".realizarApunteRegistroUte() : registryNumber=").append(registryNumber).append(", registryDate=").append(registryDateStr).toString());
      Date registryDate = null;
      SimpleDateFormat format = null;
      // The pattern is chosen by length. "dd/MM/yyyy" plus a space plus "HH:mm:ss" is 19
      // characters and uses the full pattern, 16 or more uses minutes only, 10 or more uses the
      // date only, and anything shorter leaves the date null with a warning.
      if (registryDateStr != null){
        if (registryDateStr.length() >= 19){
          format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        }else if (registryDateStr.length() >= 16){
          format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        }else if (registryDateStr.length() >= 10){
          format = new SimpleDateFormat("dd/MM/yyyy");
        }
      }
      
      // Realizar el parsing de la fecha
      if (format != null){
        // DateFormat.parse ignores text after the part it parsed, so a string whose hour is
        // missing can still yield the date through the date-only pattern.
        registryDate = format.parse(registryDateStr);
      } else{
        log.warn(new StringBuilder("No se ha podido parsear la fecha de apunte del registro: ").append(registryDateStr).toString());
      } 
      
      // Only the in-memory UTE is changed; registrarUte and crearUteRapida both call
      // daoOperatorUte.update afterwards.
      ute.setRegistryNumber(registryNumber);
      ute.setRegistryDate(registryDate);
    }catch(Exception e){
      // Any failure, including one from the telematic registry, becomes an SleException. Under the
      // caller's transaction that rolls back the whole registration.
      log.error(new StringBuilder(".realizarApunteRegistroUte() : Excepcion no controlada realizando el apunte del registro de una UTE - exception ").append(e).toString(), e);
      throw new SleException("Excepcion no controlada realizando el apunte del registro de una UTE", e, this);
    } 
    
    if (log.isDebugEnabled()) log.debug(".realizarApunteRegistroUte() : END");
    return ute;
  } // realizarApunteRegistroUte


  /**
   * Insertar el autorizado de las notificaciones para el caso de que sea una persona
   * @param ute
   * @param autorizadoNotif
   * @param direccionNotif 
   */
  private void insertarAutorizadoNotificacion(OperatorUte ute, OperatorUteAgent autorizadoNotif, 
          OperatorUteAddress direccionNotif) throws SleException
  {
    if (log.isDebugEnabled()) log.debug(new StringBuilder(".insertarAutorizadoNotificacion(").append(ute).append(", ").append(autorizadoNotif).append(", ").append(direccionNotif).append(") : BEGIN").toString());
    try{
      // One authorization row for a person. It carries the UTE oid narrowed to an Integer, the UTE
      // id, the agent's NIF, the notification email, the fixed values 0, "A" and 3, and the
      // agent's full name.
      this.daoNotificationsAuthorizations.create(Integer.valueOf(ute.getOidUTE().intValue()), ute.getUteId(), autorizadoNotif.getDocumentNumber(), 
              direccionNotif.getEmail(), 0, "A", autorizadoNotif.getCompleteNaturalName(), new Long(3L));
    }catch(Exception e){
      log.error(new StringBuilder(".insertarAutorizadoNotificacion() : Excepcion no controlada al insertar el autorizado de las notificaciones de la UTE - exception ").append(e).toString(), e);
      throw new SleException("Excepcion no controlada al insertar el autorizado de las notificaciones de la UTE", e, this);
    }
    if (log.isDebugEnabled()) log.debug(".insertarAutorizadoNotificacion() : END");
  } // insertarAutorizadoNotificacion


  /**
   * Insertar el autorizado de las notificaciones para el caso de que sea una empresa
   * @param ute
   * @param empresaAutorizada
   * @param direccionNotif 
   */
  private void insertarAutorizadoNotificacion(OperatorUte ute, OperatorUteComponent empresaAutorizada, 
          OperatorUteAddress direccionNotif) throws SleException
  {
    if (log.isDebugEnabled()) log.debug(new StringBuilder(".insertarAutorizadoNotificacion(").append(ute).append(", ").append(empresaAutorizada).append(", ").append(direccionNotif).append(") : BEGIN").toString());
    try{
      // Company version of the row: the company's CIF and registered name replace the person's NIF
      // and name, and the type value is "E" instead of "A".
      this.daoNotificationsAuthorizations.create(Integer.valueOf(ute.getOidUTE().intValue()), ute.getUteId(), empresaAutorizada.getPartyDocumentNumber(), 
              direccionNotif.getEmail(), 0, "E", empresaAutorizada.getPartyRegisteredName(), new Long(3L));
    }catch(Exception e){
      log.error(new StringBuilder(".insertarAutorizadoNotificacion() : Excepcion no controlada al insertar el autorizado de las notificaciones de la UTE - exception ").append(e).toString(), e);
      throw new SleException("Excepcion no controlada al insertar el autorizado de las notificaciones de la UTE", e, this);
    }
    if (log.isDebugEnabled()) log.debug(".insertarAutorizadoNotificacion() : END");
  } // insertarAutorizadoNotificacion

    private void rellenarDatosComunesNotificaciones(ApunteRegistroVO registro, DatosNotificacionVO notifSLE, NotificacionVO notifEnvio,
            Integer callId, String cifEntidad, String codOrganismo, String codDpto, String nifUsuario, NotificationFiles notificationFile,
            Procedures procedimientoNotificacion, CallForTenders expediente, ContractType tipoContrato, ContractingAuthority entidad,
            Organizations organismo, Departments departamento, EmpresaVO empresa, DireccionVO direccion, Vector<DestinatarioVO> listaDestinatarios, long codTipoProcedimientoNotificacion,
            long codTipoNotificacion, boolean firmanteServidor, boolean notifAutomatica, Boolean dePruebas, ArrayList<AdjuntosVO> adjuntos) throws SleException {

        // Fills the registry entry, the outgoing notification and the stored copy with expediente,
        // recipient, sender and organisation data. Missing inputs are derived from the tender, the
        // company and the session before any field is set.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".rellenarDatosComunesNotificaciones() BEGIN "));
        }

        /*Establecemos los datos del contratante de la notificación*/
        if (expediente != null) {
            // Tender values replace the passed codes only when non-empty, and a passed callId is
            // kept.
            if (callId == null) {
                callId = expediente.getIdExpediente();
            }
            if (!BasicValidations.isEmpty(expediente.getCifEntidad())) {
                cifEntidad = expediente.getCifEntidad();
            }
            if (!BasicValidations.isEmpty(expediente.getOrganismo())) {
                codOrganismo = expediente.getOrganismo();
            }
            if (!BasicValidations.isEmpty(expediente.getDepartamento())) {
                codDpto = expediente.getDepartamento();
            }
        }
        if (empresa != null) {
            // Company codes are applied after the tender's and win when non-empty. Example: tender
            // entity "A" and company entity "B" leave cifEntidad as "B".
            if (!BasicValidations.isEmpty(empresa.getIdEntidad())) {
                cifEntidad = empresa.getIdEntidad();
            }
            if (!BasicValidations.isEmpty(empresa.getIdOrganismo())) {
                codOrganismo = empresa.getIdOrganismo();
            }
            if (!BasicValidations.isEmpty(empresa.getIdDepartamento())) {
                codDpto = empresa.getIdDepartamento();
            }
        }

        if (nifUsuario == null) {
            // Without an explicit user NIF, the current session's user id is used. It matters only
            // when the server is not the signer.
            ModelSession modelSession = ApplicationContextProvider.guessCurrentModelSession();
            if (modelSession != null) {
                nifUsuario = modelSession.getUserId();
            }
        }

        try {
            /*Recuperamos la información no informada*/
            if (expediente == null && callId != null) {
                // The tender is loaded only when just callId is known; any lookup error below
                // becomes an SleException with a message of its own.
                expediente = daoCallForTenders.findByIdExpediente(callId);
            }
            if (tipoContrato == null && expediente != null) {
                tipoContrato = this.daoContractType.findById(new Long(expediente.getProcAdj()));
            }
            // Each passed entity, organism or department is reloaded when missing or when its key
            // no longer matches the resolved codes. Objects fetched by the caller are reused only
            // if they still fit.
            if (entidad == null || !BasicTypesOperations.equals(entidad.getCifEntidad(), cifEntidad)) {
                entidad = daoContractingAuthority.findContractAuthorityByPrimaryKey(cifEntidad);
            }
            // The organism is also reloaded when the entity no longer matches cifEntidad, and the
            // department check below also looks at organism and entity, so a changed parent code
            // refreshes its children.
            if (organismo == null || !BasicTypesOperations.equals(organismo.getCodOrganismo(), codOrganismo)
                    || !BasicTypesOperations.equals(entidad.getCifEntidad(), cifEntidad)) {
                organismo = daoOrganizations.findByPrymaryKey(codOrganismo, cifEntidad);
            }
            if (departamento == null || !BasicTypesOperations.equals(departamento.getCodDepartamento(), codDpto) || !BasicTypesOperations.equals(organismo.getCodOrganismo(), codOrganismo)
                    || !BasicTypesOperations.equals(entidad.getCifEntidad(), cifEntidad)) {
                departamento = daoDepartments.findByPrimaryKey(codDpto, codOrganismo, cifEntidad);
            }
        } catch (Exception e) {
            log.error(".rellenarDatosComunesNotificaciones() No se ha podido recuperar información requerida ", e);
            throw new SleException("No se ha podido recuperar información previa requerida para enviar la notificación", e, this);
        }

        /* Establecemos los datos del objeto del expediente*/
        String idExpediente = BasicTypesOperations.safeToString(callId, null);
        // idExpediente starts from callId and is overwritten by whichever branch below applies.
        // The procedure-type constants are tested before the notification-file, tender and company
        // fallbacks.
        String numExpediente = null;
        String tituloExpediente = null;
        String numRegistroContratistas = null;
        Integer claseProcedimiento = null;
        // For UTE notifications the company stands in for the expediente: its identifier, CIF,
        // registered name and registry number fill the expediente fields, and the procedure class
        // is 14.
        if (codTipoProcedimientoNotificacion == es.seltedor.merlin.contratistas.commons.utils.Constantes.TIPOPROCNOTIF_UTE.longValue()) {
            idExpediente = BasicTypesOperations.safeToString(empresa.getIdentificador(), null);
            numExpediente = empresa.getCif();
            tituloExpediente = empresa.getRazonSocial();
            numRegistroContratistas = empresa.getNumRegistro();
            claseProcedimiento = 14;
        } else if (codTipoProcedimientoNotificacion == es.seltedor.merlin.contratistas.commons.utils.Constantes.TIPOPROCNOTIF_CONTRA.longValue()) {
            idExpediente = BasicTypesOperations.safeToString(expediente.getIdExpediente(), null);
            numExpediente = expediente.getNumExp();
            tituloExpediente = (expediente.getTitExp() != null) ? expediente.getTitExp() : "";
            claseProcedimiento = tipoContrato.getClaseProcedimiento().intValue();
        } else if (codTipoProcedimientoNotificacion == es.seltedor.merlin.contratistas.commons.utils.Constantes.TIPOPROCNOTIF_GPA.longValue()) {
            idExpediente = BasicTypesOperations.safeToString(empresa.getIdentificador(), null);
            numExpediente = empresa.getCif();
            tituloExpediente = empresa.getRazonSocial();
            numRegistroContratistas = empresa.getNumRegistro();
            claseProcedimiento = 7;
        } else if (notificationFile != null) {
            // Used only when the procedure type matched none of the three constants; a
            // notification file then takes precedence over the tender and the company.
            idExpediente = BasicTypesOperations.safeToString(notificationFile.getNotifFilesId(), null);
            numExpediente = notificationFile.getNotifFilesCode();
            tituloExpediente = notificationFile.getEsNotifFilesName();
            claseProcedimiento = notificationFile.getProcedureId().intValue();
        } else if (expediente != null) {
            idExpediente = BasicTypesOperations.safeToString(expediente.getIdExpediente(), null);
            numExpediente = expediente.getNumExp();
            tituloExpediente = (expediente.getTitExp() != null) ? expediente.getTitExp() : "";
            claseProcedimiento = tipoContrato.getClaseProcedimiento().intValue();
        } else if (empresa != null) {
            idExpediente = BasicTypesOperations.safeToString(empresa.getIdentificador(), null);
            numExpediente = empresa.getCif();
            tituloExpediente = empresa.getRazonSocial();
            numRegistroContratistas = empresa.getNumRegistro();
            claseProcedimiento = 7;
        } else {
            log.error(new StringBuilder(".rellenarDatosComunesNotificaciones() No se ha indicado expediente!!! "));
        }
        // The same expediente number is written to the registry entry, the outgoing notification
        // and the stored copy, including the folder number.
        registro.setNumExpediente(numExpediente);
        notifEnvio.setNumeroExpediente(numExpediente);
        notifEnvio.setNombreExpediente(tituloExpediente);
        notifSLE.setIdExpediente(idExpediente);
        notifSLE.setNumExp(numExpediente);
        notifSLE.setTituloExpediente(tituloExpediente);
        notifSLE.setFolderNumber(numExpediente);
        // Document type 1 is the default and becomes 0 for test sends, either from dePruebas or
        // from a tender marked with pruebaExpe "1".
        registro.setTipoDocumento(1);
        notifEnvio.setClaseProcedimiento(claseProcedimiento);
        notifEnvio.setTipoNotificacion(String.valueOf(codTipoNotificacion));
        notifSLE.setCodProcedimiento(String.valueOf(codTipoProcedimientoNotificacion));
        notifSLE.setNombreProcedimiento("es", (procedimientoNotificacion != null) ? procedimientoNotificacion.getNombreProcedimiento() : "LICITACION ELECTRONICA");
        notifSLE.setNombreProcedimiento("eu", (procedimientoNotificacion != null) ? procedimientoNotificacion.getNombreProcedimiento() : "LICITACION ELECTRONICA");
        notifSLE.setIdActo(String.valueOf(codTipoNotificacion));
        notifSLE.setTipoNotif(String.valueOf(codTipoNotificacion));
        notifSLE.setIdProcedure(codTipoProcedimientoNotificacion);
        if ((dePruebas != null && dePruebas.booleanValue()) || (expediente != null && BasicTypesOperations.equals(expediente.getPruebaExpe(), "1"))) {
            registro.setTipoDocumento(0);
        }

        /* Establecemos los datos del Destinatario*/
        if (empresa != null) {
            // Without an explicit address the company's own address is used as the recipient
            // address of the registry entry.
            if (direccion == null) {
                direccion = empresa.getDireccionEmpresa();
            }
            registro.setNifTercero(empresa.getCif());
            registro.setNombreTercero(empresa.getRazonSocial());
            registro.setEmailDestinatario(empresa.getEmail());
            notifEnvio.setCifEmpresa(empresa.getCif());
            notifEnvio.setNombreEmpresa(empresa.getRazonSocial());
            notifSLE.setCifEmpresa(empresa.getCif());
            notifSLE.setNomEmpresa(empresa.getRazonSocial());
        }
        notifSLE.setNumeroRegContratistas(numRegistroContratistas);
        registro.setDireccionDestinatario(direccion);
        notifEnvio.setDestinatarios(listaDestinatarios);
        // The first recipient is also recorded as the notification's agent and as the stored
        // copy's recipient; in the UTE flow that is the unique agent.
        if (BasicValidations.hasElements(listaDestinatarios)) {
            String nifDestinatario = listaDestinatarios.get(0).getId();
            String nombreDestinatario = listaDestinatarios.get(0).getNombre();
            notifEnvio.setNifApoderado(nifDestinatario);
            notifEnvio.setNombreApoderado(nombreDestinatario);
            notifSLE.setNifDestinatario(nifDestinatario);
            notifSLE.setNombreDestinatario(nombreDestinatario);
        }

        /* Establecemos los datos del usuario remitente*/
        if (firmanteServidor) {
            // Server signing marks the sender type "S" with the fixed server NIF. Otherwise the
            // sender type is "P" and the session or passed user NIF is used.
            notifSLE.setTipoFirmante("S");
            notifSLE.setNifRemitente(Constantes.DNI_NOTIFICACION_SERVIDOR);
            User usuarioFirmante = new User();
            usuarioFirmante.setNifUsuario(Constantes.DNI_NOTIFICACION_SERVIDOR);
            notifSLE.setUsuarioFirmante(usuarioFirmante);
        } else {
            notifSLE.setTipoFirmante("P");
            notifSLE.setNifRemitente(nifUsuario);
            User usuarioFirmante = new User();
            usuarioFirmante.setNifUsuario(nifUsuario);
            notifSLE.setUsuarioFirmante(usuarioFirmante);
        }

        /*Establecemos el resto de datos de la notificacion*/
        if (notifAutomatica) {
            notifSLE.setTipoEnvio("A");
        } else {
            notifSLE.setTipoEnvio("M");
        }

        // Every stored notification starts with estado "1", and delivery is marked "A" for
        // automatic or "M" for manual just above.
        notifSLE.setEstado(String.valueOf(1));
        registro.setEntidad(cifEntidad);
        registro.setCodOrganoOrigen(codOrganismo);
        registro.setCodUnidadOrigen(codDpto);
        notifEnvio.setEntidadCodigo(cifEntidad);
        notifEnvio.setEntidadDescripcion((entidad != null) ? entidad.getDenomEntidadES() : null);
        notifEnvio.setOrganismoCodigo(codOrganismo);
        notifEnvio.setOrganismoDescripcion((organismo != null) ? organismo.getDenomOrganismoES() : null);
        notifEnvio.setDepartamentoCodigo(codDpto);
        notifEnvio.setDepartamentoDescripcion((departamento != null) ? departamento.getDenomDepartamentoES() : null);
        notifEnvio.setDepartamientoInicia(codDpto);
        notifEnvio.setDepartamentoTramita(codDpto);
        notifSLE.setCifEntidad(cifEntidad);
        // The stored copy reads the entity, organism and department names without null checks. All
        // three must have been resolved by this point, or the call fails here.
        notifSLE.setNombreEntidad("es", entidad.getDenomEntidadES());
        notifSLE.setNombreEntidad("eu", entidad.getDenomEntidadGL());
        notifSLE.setCodOrganismo(codOrganismo);
        notifSLE.setNombreOrganismo("es", organismo.getDenomOrganismoES());
        notifSLE.setNombreOrganismo("eu", organismo.getDenomOrganismoGL());
        notifSLE.setCodDepartamento(codDpto);
        notifSLE.setNombreDepartamento("es", departamento.getDenomDepartamentoES());
        notifSLE.setNombreDepartamento("eu", departamento.getDenomDepartamentoGL());

        /* Documentación adjunta*/
        Vector adjuntosAux = new Vector();
        // Attachments are converted once into DocumentoVO objects, placed in both an array for the
        // registry entry and a Vector for the notification. With no attachments both are empty,
        // and the stored copy keeps the original list, which may be null.
        DocumentoVO[] adjuntosAuxArray = new DocumentoVO[0];
        if (BasicValidations.hasElements(adjuntos)) {
            adjuntosAuxArray = new DocumentoVO[adjuntos.size()];
            for (int i = 0; i < adjuntos.size(); i++) {
                AdjuntosVO adjunto = adjuntos.get(i);
                DocumentoVO doc = new DocumentoVO();
                doc.setDocumento(adjunto.getDocumento());
                doc.setNombre(adjunto.getNombreDoc());
                doc.setFirma(adjunto.getFirmaDocumento());
                doc.setOscp(adjunto.getOcsp());
                doc.setTimeStamp(adjunto.getTimeStamp());
                doc.setTipoDocumento(adjunto.getTipoDocumento());
                adjuntosAux.add(doc);
                adjuntosAuxArray[i] = doc;
            }
        }

        // The registry entry always gets an array, empty when there are no attachments, never
        // null.
        registro.setDocumentos(adjuntosAuxArray);
        notifEnvio.setAdjuntos(adjuntosAux);
        notifSLE.setAdjuntos(adjuntos);
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".rellenarDatosComunesNotificaciones() END "));
        }
    }

    /**
     * @param daoContractingAuthority el daoContractingAuthority a establecer
     */
    public void setDaoContractingAuthority(ContractingAuthorityDao daoContractingAuthority) {
        // These setters are the only way the DAO fields get their values.
        this.daoContractingAuthority = daoContractingAuthority;
    }

    /**
     * @param accountDao el accountDao a establecer
     */
    public void setAccountDao(AccountDao accountDao) {
        this.accountDao = accountDao;
    }

    /**
     * @param daoOrganizations el daoOrganizations a establecer
     */
    public void setDaoOrganizations(OrganizationsDao daoOrganizations) {
        this.daoOrganizations = daoOrganizations;
    }

    /**
     * @param daoDepartments el daoDepartments a establecer
     */
    public void setDaoDepartments(DepartmentsDao daoDepartments) {
        this.daoDepartments = daoDepartments;
    }

    /**
     * @param userDao el userDao a establecer
     */
    public void setUserDao(UserDao userDao) {
        this.userDao = userDao;
    }

    /**
     * @param daoCounter el daoCounter a establecer
     */
    public void setDaoCounter(CounterDao daoCounter) {
        this.daoCounter = daoCounter;
    }

    /**
     * @param daoOperatorUte el daoOperatorUte a establecer
     */
    public void setDaoOperatorUte(OperatorUteDao daoOperatorUte) {
        this.daoOperatorUte = daoOperatorUte;
    }

    /**
     * @param daoOperatorUteAddress el daoOperatorUteAddress a establecer
     */
    public void setDaoOperatorUteAddress(OperatorUteAddressDao daoOperatorUteAddress) {
        this.daoOperatorUteAddress = daoOperatorUteAddress;
    }

    /**
     * @param daoOperatorUteAgent el daoOperatorUteAgent a establecer
     */
    public void setDaoOperatorUteAgent(OperatorUteAgentDao daoOperatorUteAgent) {
        this.daoOperatorUteAgent = daoOperatorUteAgent;
    }

    /**
     * @param daoOperatorUteDocument el daoOperatorUteDocument a establecer
     */
    public void setDaoOperatorUteDocument(OperatorUteDocumentDao daoOperatorUteDocument) {
        this.daoOperatorUteDocument = daoOperatorUteDocument;
    }

    /**
     * @param daoOperatorUteComponent el daoOperatorUteComponent a establecer
     */
    public void setDaoOperatorUteComponent(OperatorUteComponentDao daoOperatorUteComponent) {
        this.daoOperatorUteComponent = daoOperatorUteComponent;
    }

    /**
     * @param daoOperatorUteSignature el daoOperatorUteSignature a establecer
     */
    public void setDaoOperatorUteSignature(OperatorUteSignatureDao daoOperatorUteSignature) {
        this.daoOperatorUteSignature = daoOperatorUteSignature;
    }

    /**
     * @param daoCallForTenders el daoCallForTenders a establecer
     */
    public void setDaoCallForTenders(CallForTendersDao daoCallForTenders) {
        this.daoCallForTenders = daoCallForTenders;
    }

    /**
     * @param daoContractType el daoContractType a establecer
     */
    public void setDaoContractType(ContractTypeDao daoContractType) {
        this.daoContractType = daoContractType;
    }

    /**
     * @param daoUserProfiles el daoUserProfiles a establecer
     */
    public void setDaoUsersProfiles(UsersProfilesDao daoUserProfiles) {
        this.daoUsersProfiles = daoUserProfiles;
    }

    /**
     * @param daoNotifications el daoNotifications a establecer
     */
    public void setDaoNotifications(NotificationsDao daoNotifications) {
        this.daoNotifications = daoNotifications;
    }

    /**
     * Needed by both insertarAutorizadoNotificacion overloads and therefore by registrarUte
     * whenever the UTE accepts electronic notification.
     */
    public void setDaoNotificationsAuthorizations(NotificationsAuthorizationsDao daoNotificationsAuthorizations) {
        this.daoNotificationsAuthorizations = daoNotificationsAuthorizations;
    }

    /**
     * Needed only by listaExpedientesHijo, to read a company's invitation on each child tender.
     */
    public void setDaoInvitedTenderers(InvitedTenderersDao daoInvitedTenderers) {
        this.daoInvitedTenderers = daoInvitedTenderers;
    }

    // Métodos.
    /**
     * Genera XML a partir de la información proporcionada
     *
     * @param ute        Datos basicos del GUTE
     * @param listaEmpresas    Lista de Miembros UTE
     * @param listaApoderadosUte Lista de Apoderados del GUTE
     * @param expediente Expediente de licitacion
     * @param locale     Idioma para la fecha actual; si es null no se incluye
     * @return Documento XML
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED,
			isolation = Isolation.READ_COMMITTED, 
			noRollbackFor = NoRollbackTransactional.class, 
			rollbackFor = Throwable.class,
			readOnly = true)
    public StringBuffer generarXML(OperatorUte ute,
                               List<EmpresaCustom> listaEmpresas,
                               List<OperatorUteAgent> listaApoderadosUte,
                               CallForTenders expediente,
                               Locale locale) {


			// Not wrapped in try/catch: a null ute or a missing nested object, such as an
			// address's country or province, propagates as an unchecked exception to the caller.
			if (log.isDebugEnabled())
				log.debug(new StringBuilder(".generarXMLReport( ")
								.append(ute).append(", ")
								.append(listaEmpresas).append(", ")
								.append(listaApoderadosUte).append(", ")
								.append(expediente).append(") : BEGIN").toString());

        // The document has a root "ute" holding datosbasicos, then direcciones, empresas and
        // apoderados when their lists are non-null, and always condicionesLegales.
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("ute");

        // Elemento DATOSBASICOS.
        Element datosBasicos = root.addElement("datosbasicos");
        datosBasicos.addElement("id").addText(ute.getUteId());
        // The cif element is always written empty.
        datosBasicos.addElement("cif");
        datosBasicos.addElement("razonsocial").addText(ute.getRegisteredName());
        datosBasicos.addElement("proposito").addText(ute.getPurpose());

        // The csv element is written only for a non-empty CSV, so its presence depends on the
        // data.
        if (!BasicValidations.isEmpty(ute.getCsv())) {
            datosBasicos.addElement("csv").addText(ute.getCsv());
        }

        // The current date is added only when a locale is given. Its text has the form "<day> de
        // <month label> de <year>".
        if (!BasicTypesOperations.equals(locale,null)) {
        	ResourceBundle etiquetas = null;
        	try {
        		etiquetas = ResourceBundle.getBundle("textos.messages", locale);
        	} catch( Exception e ) {
        		log.warn( ".generarXML(). Error accediendo al fichero de i18n", e );
        	}
        	// Calendar.MONTH is zero-based, so 1 is added before building the key. The key is
        	// zero-padded: month 3 gives "Reports.Meses.03" and month 12 gives "Reports.Meses.12".
        	Calendar date = Calendar.getInstance();
        	//Obtener día del mes
        	int dia = date.get(Calendar.DAY_OF_MONTH);
	
        	//Obtener mes. El mes empieza en 0. Sumo 1.
        	int mes = date.get(Calendar.MONTH) + 1;

        	//Obtener año
        	int anho = date.get(Calendar.YEAR);

        	StringBuffer stringfecha = new StringBuffer();
        	stringfecha.append(String.valueOf(dia)); 
        	stringfecha.append(" de ");
        	//Obtenemos el literal del mes de los label. La key va a buscar algo como 'Reports.Meses.01', 'Reports.Meses.12'.
        	try {
        		// If the bundle failed to load, etiquetas is null and this lookup throws. The
        		// warning is logged and the label is left out, which gives "<day> de  de <year>".
        		stringfecha.append(etiquetas.getString("Reports.Meses." + (mes<10?"0":"") + mes));
        	}  catch( Exception e ) {
        		log.warn( ".generarXML(). Error accediendo al fichero de i18n", e );
        	}
        	stringfecha.append(" de ");
        	stringfecha.append(String.valueOf(anho));
        	
        	datosBasicos.addElement("fechaActual").addText(stringfecha.toString());
        }
        
        // The company with the highest participation becomes empresarelaciones; without one the
        // element is still written, empty.
        EmpresaCustom empresaRel = obtenerEmpresaRelaciones(listaEmpresas);
        if (empresaRel != null){
            datosBasicos.addElement("empresarelaciones").addText(empresaRel.getNombre());
        }else{
            datosBasicos.addElement("empresarelaciones").addText("");
        }
        List<OperatorUteAddress> operatorUteAddress = ute.getOperatorUteAddress();
        OperatorUteAddress domicilio = null;
        // The registered office is the first address whose type code is "S".
        if (operatorUteAddress != null) {
            for(OperatorUteAddress tmp : operatorUteAddress )
				if (tmp.getUteAddrType().getCode().equals("S")) {
					domicilio = tmp;
					break;
				}
        }
        if(domicilio != null){
            // The office text joins address, postal code and municipality as "address,postalCode,
            // municipality", with no space after the first comma.
            String address = domicilio.getAddress() + "," + domicilio.getPostalCode() + ", "
                         + domicilio.getMunicipality();
            datosBasicos.addElement("domiciliosocial").addText(address);
        }
        // Only the first agent with type code "U" becomes gerenteunico; later ones are ignored.
        if(listaApoderadosUte !=null) {
			for(OperatorUteAgent operator : listaApoderadosUte)
				if (operator.getAgentType().getCode().equals("U")) {
            Element gerenteUnico = datosBasicos.addElement("gerenteunico");
            gerenteUnico.addElement("nif").addText(operator.getDocumentNumber());
					// If first and last name are equal, only one is written; otherwise they are
					// joined with a space.
					if(BasicTypesOperations.equals(operator.getFirstName(),operator.getLastName())){
                gerenteUnico.addElement("nombre").addText(operator.getFirstName());
					} else {
                        gerenteUnico.addElement("nombre").addText(operator.getFirstName()+" "+operator.getLastName());
                }
					break;
            }
        }
        // The tender block is written only when a tender is passed, holding its number and title.
        if (expediente != null) {
            Element licitacion = datosBasicos.addElement("licitacion");
            licitacion.addElement("id").addText(expediente.getNumExp());
            licitacion.addElement("nombre").addText(expediente.getTitExp());
        }

        //Elemento DIRECCIONES.
        if (operatorUteAddress != null) {
            // Each address becomes a direccion element whose tipo is "sede" for DOMICILIO_SOCIAL,
            // "notif" for A_EFECTOS_DE_NOTIFICACION and empty for any other type.
            Element direcciones = root.addElement("direcciones");
            Iterator<OperatorUteAddress> iterator = operatorUteAddress.iterator();
            while (iterator.hasNext()) {
                OperatorUteAddress tmp = iterator.next();
                String tipo="";
                if (tmp.getUteAddrType().equals(OperatorUteAddressTypeEnum.DOMICILIO_SOCIAL)) tipo="sede";
                if (tmp.getUteAddrType().equals(OperatorUteAddressTypeEnum.A_EFECTOS_DE_NOTIFICACION)) tipo="notif";

                Element direccion = direcciones.addElement("direccion").addAttribute("tipo", tipo);
                Element pais = direccion.addElement("pais");
                // Country and province names come from the related objects, so each address must
                // have both loaded.
                pais.addElement("id").addText(tmp.getCountryId().toString());
                pais.addElement("nombre").addText(tmp.getCountry().getPais());
                Element provincia = direccion.addElement("provincia");
                provincia.addElement("id").addText(tmp.getProvinceId());
                provincia.addElement("nombre").addText(tmp.getProvince().getDescripcion());
                Element municipio = direccion.addElement("municipio");
                // The municipality id element is always empty, and the postal code is written as
                // both the cp id and the cp name.
                municipio.addElement("id");
                municipio.addElement("nombre").addText(tmp.getMunicipality());
                Element cp = direccion.addElement("cp");
                cp.addElement("id").addText(tmp.getPostalCode());
                cp.addElement("nombre").addText(tmp.getPostalCode());
                direccion.addElement("direcciontexto").addText(tmp.getAddress());
            }
        }

        // Elemento EMPRESAS.
        if (listaEmpresas != null) {
            Element empresas = root.addElement("empresas");
            Iterator<EmpresaCustom> iterator = listaEmpresas.iterator();
            while (iterator.hasNext()) {
                EmpresaCustom tmp = iterator.next();
                Element empresa = empresas.addElement("empresa");
                empresa.addElement("cif").addText(tmp.getCif());
                empresa.addElement("nombre").addText(tmp.getNombre());
                // The leader flag is written as 1 or 0, and participation as its toString form.
                empresa.addElement("lider").addText(new Integer(tmp.getLider()?1:0).toString());
                empresa.addElement("participacion").addText(tmp.getParticipacion().toString());

                Element apoderados = empresa.addElement("apoderados");
                List<ApoderadoVO> listaApoderados = tmp.getApoderados();
                if (listaApoderados != null) {
                    Iterator<ApoderadoVO> iterator2 = listaApoderados.iterator();
                    while (iterator2.hasNext()) {
                        ApoderadoVO tmp2 = iterator2.next();
                        Element apoderado = apoderados.addElement("apoderado");
                        // A joint agent is written as "M" and any other agent as "S".
                        apoderado.addElement("tipo").addText(new String(tmp2.isMancomunado()?"M":"S"));
                        apoderado.addElement("nif").addText(tmp2.getNif());
                        apoderado.addElement("nombre").addText(tmp2.getNombre());
                    }
                }
            }
        }

        //Elemento APODERADOS.
        if (listaApoderadosUte != null) {
            Element apoderadosUte = root.addElement("apoderados");
            Iterator<OperatorUteAgent> iterator3 = listaApoderadosUte.iterator();
            while (iterator3.hasNext()) {
                OperatorUteAgent agent = iterator3.next();
                Element apoderadoUte = apoderadosUte.addElement("apoderado");
                // The UTE agents are written with their type code, NIF and "first last" name, with
                // no deduplication against gerenteunico.
                apoderadoUte.addElement("tipo").addText(agent.getAgentType().getCode());
                apoderadoUte.addElement("nif").addText(agent.getDocumentNumber());
                apoderadoUte.addElement("nombre").addText(agent.getFirstName() + " " + agent.getLastName());
            }
        }

		//Elemento CONDICIONES LEGALES.
		SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
                // The legal text comes from RESUMEN_TEXTO_LEGAL_XML in the current configuration,
                // empty when unset.
                Element condicionesLegales = root.addElement("condicionesLegales");
                condicionesLegales.addText(cfg.getStringParameter("RESUMEN_TEXTO_LEGAL_XML", ""));
        
        // The output keeps only the text after the XML declaration, so callers get the root
        // element without the leading declaration.
        StringBuffer xml = new StringBuffer(document.asXML());
		// Se elimina la declaracion XML inicial
		xml = new StringBuffer (xml.toString().split("\\\\?>\\n")[1]);

        if (log.isDebugEnabled())
        	log.debug(".generarXMLReport() : END");
            return xml;
    }
    
	/**
     * Método para recuperar un documento de intenciones para la ute
     * 
     * @param uteId id de la ute
     *
     */
	@Override
	@Transactional(propagation = Propagation.REQUIRED,
			isolation = Isolation.READ_COMMITTED, 
			noRollbackFor = NoRollbackTransactional.class, 
			rollbackFor = Throwable.class,
			readOnly = true)
    public OperatorUteDocument recuperarSoloInfoDocumentoIntencionesUte (String uteId) throws SleException {
        if (log.isDebugEnabled()) 
        	log.debug(new StringBuilder(".recuperarSoloInfoDocumentoIntencionesUte(")
        			.append(uteId).append(") : BEGIN").toString());
        
        OperatorUteDocument documento = null;
        
        try {
			// Reads only the intent document's information through findOnlyInfo, unlike
			// recuperarDocumentoIntencionesUte which can load the full row.
			documento = daoOperatorUteDocument.findOnlyInfo(uteId, OperatorUteDocumentTypeEnum.TYPE_INTENT);
			if (log.isDebugEnabled()) 
				log.debug(".recuperarSoloInfoDocumentoIntencionesUte() - encontrado documento de intenciones");
		}
		catch (RegistroNoEncontradoException e) {
			// si no existe el documento, no devolvemos nada
	  		if (log.isDebugEnabled()) 
	  			log.debug(".recuperarSoloInfoDocumentoIntencionesUte() - NO existe documento de intenciones");
		}
        catch (SleException e) {
			// A not-found result is caught first and gives null. Other SleExceptions are logged as
			// warnings and rethrown, and anything else is wrapped.
			log.warn(new StringBuilder(".recuperarSoloInfoDocumentoIntencionesUte() - exception lanzada desde el DAO, la subimos... ")
					.append(e).toString(), e);
        	throw e;
		}
		catch (Exception e) { 
			log.warn(new StringBuilder(".recuperarSoloInfoDocumentoIntencionesUte() - exception no contemplada, la encapsulamos en una SLE y la subimos... ")
					.append(e).toString(), e);
			throw new SleException("Recuperando informacion de documento de intenciones", e, this);
		}
        
        if (log.isDebugEnabled())
        	log.debug(new StringBuilder(".recuperarSoloInfoDocumentoIntencionesUte(").append(uteId).append(") : END").toString());
        if (log.isTraceEnabled()) 
        	log.trace( new StringBuilder(".recuperarSoloInfoDocumentoIntencionesUte() - devolviendo ")
        		.append(documento).toString());
        
        return documento;
    }

    private EmpresaCustom obtenerEmpresaRelaciones(List<EmpresaCustom> listaEmpresas){
        // Returns null for a null or empty list, and also when no company has participation above
        // 0.
        EmpresaCustom empresaRelaciones = null;
        
        if (listaEmpresas != null && listaEmpresas.size() > 0){
            Double porcentajeParticipacion = new Double(0);
            
            // La empresa con mayor participacion
            for(int i=0;i<listaEmpresas.size();i++){
                // The strict comparison keeps the first of equal values. Example: [A 40, B 60, C
                // 60] selects B.
                if (listaEmpresas.get(i).getParticipacion() > porcentajeParticipacion.doubleValue()){
                    empresaRelaciones = listaEmpresas.get(i);
                    porcentajeParticipacion = new Double(listaEmpresas.get(i).getParticipacion().doubleValue());
                }
            }
            
            return empresaRelaciones;
        }

        return empresaRelaciones;
            
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED,noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class,readOnly = true)
    public List<CallForTenders> listaExpedientesHijo(Integer idExp, String cifEmp) {
        // Returns child tenders of idExp on which cifEmp was invited and whose reply period has
        // ended. Failures outside the per-child lookup end the loop, and the list built so far is
        // returned.
        List<CallForTenders> lista = new ArrayList<CallForTenders>();
        List<CallForTenders> listaSalida = new ArrayList<CallForTenders>();
        
        try {
//            Obtenemos la lista de expedientes hijo
            lista = daoCallForTenders.buscaExpedientesHijoSDC(idExp);
//            Miramos a ver si en estos expedientes hijo se ha invitado a la empresa
            for(int i=0;i<lista.size();i++){
                CallForTenders expHijo = lista.get(i);
                try {
                    InvitedTenderers invitados = 
                            daoInvitedTenderers.findByPrimaryKey(expHijo.getIdExpediente(), cifEmp);
                    // The reply period in days comes from PLAZO_CONTESTACION_INVITACION, default
                    // "0", and is read again for each child tender.
                    Integer plazo = Integer.valueOf(Propiedades.cargaPropiedad("PLAZO_CONTESTACION_INVITACION","0"));
                    if(invitados != null){
                        // An invitation without an email date is never included.
                        if(invitados.getDateEmail() != null){
//                            PROCESO COMPROBACIÓN DE FECHAS Y PLAZOS *****************************************
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(invitados.getDateEmail());
                            cal.add(Calendar.DATE, plazo);
                            Date fechaCaducidad = cal.getTime();
                            
                            // A child tender is included once the email date plus the period is
                            // before now. Example: with a 10-day period, it appears only after 10
                            // days have passed since the email.
                            if(fechaCaducidad.before(new Date())){
                                listaSalida.add(expHijo);
                            }
                        }
                    }
                } catch (RegistroNoEncontradoException e) {
                    // Having no invitation on a child tender is expected; it is logged as a
                    // warning and that child is skipped.
                    log.warn("listaExpedientesHijo() La empresa con cif "+cifEmp+" No esta invitada en el expediente hijo. Este comportamiento puede ser perfectamente normal. " +
                            expHijo);
                }
            }
        } catch (SleException e) {
            log.warn("Error obteniendo la lista de expedientes hijo para el expediente:"+idExp+"."+e, e);
        }
        
        return listaSalida;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public List<RolEnUte> comprobarRolEnUtes(final String idCiudadano, final String idEntidad) throws SleException {
        // Builds one role entry per UTE agent row of the citizen from the local tables, then adds
        // or completes entries using the companies the contractor registry links to the citizen.
        // When idEntidad is given, only UTEs of that entity are kept in the first phase, and the
        // registry query is restricted to it.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".comprobarRolEnUtes(").append(idCiudadano).append(", ").append(idEntidad).append(") : BEGIN").toString());
        }
        if (idCiudadano == null) {
            log.error(".comprobarRolEnUtes() : El argumento idCiudadano no puede ser nulo");
            throw new SleException("El argumento idCiudadano no puede ser nulo");
        }
        List<RolEnUte> result = new ArrayList<RolEnUte>();
        /*componemos el resultado inicial a partir de la informacion de nuestra BBDD*/
        if (log.isDebugEnabled()) {
            log.debug(".comprobarRolEnUtes() : obteniendo informacion de BBDD de UTEs");
        }
        List<OperatorUteAgent> uteAgentList = null;
        try {
            // The fifth positional argument is the document number, so this finds the citizen's
            // agent rows in every UTE and of every type.
            uteAgentList = daoOperatorUteAgent.findBy(null, null, null, null, idCiudadano, null, null, null, 0, 0, null, 0);
            if (log.isTraceEnabled()) {
                log.trace(new StringBuilder(".comprobarRolEnUtes() : obtenidos ").append(uteAgentList.size()).append(" OperatorsUteAgent").toString());
            }
        } catch (Exception e) {
            log.error(new StringBuilder(".comprobarRolEnUtes(").append(idCiudadano).append(") - no se ha podido obtener OperatorUteAgent inicial de BBDD. Se prosigue la ejecucion como si no existiera ninguno. Exception: ").append(e).toString(), e);
            // A failing query is logged and treated as no agents, so the registry phase still
            // runs.
            uteAgentList = new ArrayList<OperatorUteAgent>();
        }
        if (log.isDebugEnabled()) {
            log.debug(".comprobarRolEnUtes() : Generando RolEnUte para los OperatorUteAgent obtenidos de BBDD");
        }
        // Each agent row yields its own APODERADO_UTE entry. A citizen who is both signer and
        // unique agent of one UTE therefore gets two entries for it.
        for (OperatorUteAgent operator : uteAgentList) {
            RolEnUte rol = new RolEnUte();
            rol.setRol(RolEnUte.RolEnUteEnum.APODERADO_UTE);
            // recupero el operatorUte correspondiente al agente

            try {
                // The UTE is loaded without children, and its entity, organism and department are
                // taken from the tender. An unknown UTE id aborts the whole method with an
                // SleException.
                OperatorUte operatorUte = this.recuperarUte(operator.getOperatorUteId(), false, false);
                CallForTenders cft = daoCallForTenders.findByIdExpediente(operatorUte.getCallId());
                if (cft != null) {
                    operatorUte.setCifEntidad(cft.getCifEntidad());
                    operatorUte.setIdOrganismo(cft.getOrganismo());
                    operatorUte.setIdDepartamento(cft.getDepartamento());
                }
                rol.setOperatorUte(operatorUte);
            } catch (RegistroNoEncontradoException e) {
                log.error("Error al intentar realizar la operación", e);
                throw new SleException("Se ha producido un error buscando la ute con id: " + operator.getOperatorUteId());
            }

            rol.setOperatorUteAgent(operator);
            if (log.isTraceEnabled()) {
                log.trace(new StringBuilder(".comprobarRolEnUtes() :  UTE - ").append(operator.getOperatorUte()).toString());
            }
            // primero verificamos si existe el idEntidad y si es asi, si el agent es de esa entidad
            if (!BasicValidations.isEmpty(idEntidad) && !BasicValidations.isEmpty(idEntidad)) {
                // si el agente es de la entidad, agregamos el elemento porque en caso contrario no
                if (idEntidad.equals(rol.getOperatorUte().getCifEntidad())) {
                    // With an entity filter, the role is kept only if the UTE's tender belongs to
                    // that entity CIF.
                    result.add(rol);
                }
            } else {
                // en caso de que no exita idEntidad, agreamos el elemento
                result.add(rol);
            }
        }
        if (log.isTraceEnabled()) {
            log.trace(new StringBuilder(".comprobarRolEnUtes() : actualmente ").append(result.size()).append(" resultados de la operacion").toString());
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".comprobarRolEnUtes() : solicitando a registro de contratistas empresas para el idCiudadano ").append(idCiudadano).toString());
        }
        /*componemos el resultado en base a la informacion obtenida del registro*/
        Vector<EmpresaVO> empresas = null;
        try {
            // Registry failures or a null answer give an empty company list, so the result then
            // holds only the first-phase roles.
            empresas = FactoriaRegistroContratistas.getRegistroContratistas().obtenerEmpresasRelacionadasNIF(idCiudadano, idEntidad);
            if (empresas == null) {
                empresas = new Vector<EmpresaVO>();
            }
            if (log.isTraceEnabled()) {
                log.trace(new StringBuilder(".comprobarRolEnUtes() : obtenidas ").append(empresas.size()).append(" empresas a partir del registro de contratistas").toString());
            }
        } catch (Exception e) {
            log.error(new StringBuilder(".comprobarRolEnUtes(").append(idCiudadano).append(") - exception obteniendo informacion del registro de contratista. Se prosigue la ejecucion como si no existiera informacion. Exception: ").append(e).toString(), e);
            empresas = new Vector<EmpresaVO>();
        }
        // i counts the companies looked at, for the trace logs only.
        int i = 0;
        for (EmpresaVO empresa : empresas) {
            i++;
            if (log.isTraceEnabled()) {
                log.trace(new StringBuilder(".comprobarRolEnUtes() - evaluando empresa ").append(empresa).append(", empresa en posicion ").append(i).toString());
            }
            List<OperatorUteComponent> componentesUte = null;
            try {
                // Components are found by the company's CIF across all UTEs. A failing lookup
                // skips just that company.
                componentesUte = daoOperatorUteComponent.findBy(null, null, empresa.getCif(), 0, 0, null, 0);
            } catch (Exception e) {
                log.error(new StringBuilder(".comprobarRolEnUtes(").append(idCiudadano).append(") - exception obteniendo informacion del CIF ").append(empresa.getCif()).append(" en OperatorUteComponent. Se pasa a la siguiente empresa... Exception ").append(e).toString(), e);
                continue;
            }
            if ((componentesUte != null) && (componentesUte.size() > 0)) {
                for (OperatorUteComponent componenteUte : componentesUte) {
                    String uteIdComponente = componenteUte.getOperatorUte().getUteId();
                    boolean localizado = false;
                    for (RolEnUte rol : result) {
                        // When the UTE already has an entry, the component and any agent or
                        // authorized record are attached to the first entry found. Its rol value
                        // is left as it was, so APODERADO_UTE is kept.
                        if (uteIdComponente.equals(rol.getOperatorUte().getUteId())) {
                            rol.setOperatorUteComponent(componenteUte);
                            if (log.isTraceEnabled()) {
                                log.trace(new StringBuilder(".comprobarRolEnUtes() : localizado componente de una UTE en 'resultados' con el CIF de la empresa ").append(empresa.getCif()).toString());
                            }
                            if (empresa.getApoderados() != null) {
                                for (ApoderadoVO apoderado : empresa.getApoderados()) {
                                    if (idCiudadano.equals(apoderado.getNif())) {
                                        if (log.isTraceEnabled()) {
                                            log.trace(new StringBuilder(".comprobarRolEnUtes() - ciudadano ").append(idCiudadano).append(" apoderado de empresa ").append(empresa.getCif()).toString());
                                        }
                                        rol.setApoderado(apoderado);
                                        localizado = true;
                                        break;
                                    }
                                }
                            }
                            // solo se busca como autorizado si no es apoderado
                            if (!localizado && empresa.getAuthorizedAgent() != null) {
                                // The authorized list is checked only when the citizen was not
                                // found among the company's agents. Both lists compare NIFs
                                // exactly, with case mattering.
                                for (AuthorizedAgentVO autorizado : empresa.getAuthorizedAgent()) {
                                    if (idCiudadano.equals(autorizado.getNif())) {
                                        if (log.isTraceEnabled()) {
                                            log.trace(new StringBuilder(".comprobarRolEnUtes() - ciudadano ").append(idCiudadano).append(" autorizado de empresa ").append(empresa.getCif()).toString());
                                        }
                                        rol.setAutorizado(autorizado);
                                        localizado = true;
                                        break;
                                    }
                                }
                            }
                            if (!localizado) {
                                log.info(new StringBuilder(".comprobarRolEnUtes() - el ciudadano ").append(idCiudadano).append(" esta relacionado con la empresa ").append(empresa.getCif()).append(" pero no es ni autorizado, ni apoderado... se prosige obteniendo la informacion de la siguiente empresa de la lista").toString());
                            }
                            // The existing entry counts as handled even when the citizen is
                            // neither agent nor authorized, so no second entry is added for that
                            // UTE.
                            localizado = true;
                            break;
                        }
                    }
                    if (!localizado) {
                        // la UTE del componente no esta aun en el resultado, se agrega
                        if (log.isDebugEnabled()) {
                            log.debug(new StringBuilder(".comprobarRolEnUtes() : ciudadano ").append(idCiudadano).append(", empresa ").append(empresa.getCif()).append(", UTE ").append(uteIdComponente).append(" - se agrega a resultado").toString());
                        }
                        // A UTE not yet in the result gets a new entry, added before its role is
                        // known. Companies handled later that belong to the same UTE then update
                        // this entry.
                        RolEnUte nuevoRol = new RolEnUte();
                        result.add(nuevoRol);
                        nuevoRol.setOperatorUteComponent(componenteUte);
                        // recupero el operatorUte correspondiente al componente
                        try {
                            OperatorUte operatorUte = this.recuperarUte(componenteUte.getOperatorUteId(), false, false);
                            nuevoRol.setOperatorUte(operatorUte);
                        } catch (RegistroNoEncontradoException e) {
                            log.error("Error al intentar realizar la operación", e);
                            throw new SleException("Se ha producido un error buscando la ute con id: " + componenteUte.getOperatorUteId());
                        }
                        boolean apoderado = false;
                        if (empresa.getApoderados() != null) {
                            for (ApoderadoVO apoderadoVO : empresa.getApoderados()) {
                                if (idCiudadano.equals(apoderadoVO.getNif())) {
                                    if (log.isTraceEnabled()) {
                                        log.trace(new StringBuilder(".comprobarRolEnUtes() - ciudadano ").append(idCiudadano).append(" apoderado de empresa ").append(empresa.getCif()).toString());
                                    }
                                    nuevoRol.setApoderado(apoderadoVO);
                                    // Being an agent of the company gives APODERADO_COMPONENTE.
                                    // Only when that fails is the authorized list checked, which
                                    // gives AUTORIZADO_COMPONENTE; if neither matches, the entry
                                    // stays in the result with no rol set.
                                    nuevoRol.setRol(RolEnUte.RolEnUteEnum.APODERADO_COMPONENTE);
                                    apoderado = true;
                                    break;
                                }
                            }
                        }
                        if (!apoderado) {
                            if (empresa.getAuthorizedAgent() != null) {
                                for (AuthorizedAgentVO autorizado : empresa.getAuthorizedAgent()) {
                                    if (idCiudadano.equals(autorizado.getNif())) {
                                        if (log.isTraceEnabled()) {
                                            log.trace(new StringBuilder(".comprobarRolEnUtes() - ciudadano ").append(idCiudadano).append(" autorizado de empresa ").append(empresa.getCif()).toString());
                                        }
                                        nuevoRol.setAutorizado(autorizado);
                                        nuevoRol.setRol(RolEnUte.RolEnUteEnum.AUTORIZADO_COMPONENTE);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (log.isTraceEnabled()) {
            log.trace(new StringBuilder(".comprobarRolEnUtes() - empresas evaluadas ").append(i).toString());
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".comprobarRolEnUtes(").append(idCiudadano).append(") : END, devolviendo ").append(result.size()).append(" elementos").toString());
        }
        return result;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public Boolean eliminarUte(OperatorUte ute) throws SleException {
        // Child rows are removed before the UTE itself: addresses, agents, components, then each
        // document after its signatures. Any failure becomes an SleException carrying only the
        // message, and the annotation rolls the deletions back.
        Boolean salida = true;
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("eliminarUte: INICIO ").append(ute.getOidUTE()));
        }
        try {
            // obtenemos las address de cada UTE
            List<OperatorUteAddress> listaAddress = daoOperatorUteAddress.findBy(null, ute.getUteId(), null, null, null, 0, -1, null, 0);
            // These lookups pass -1 as count, unlike the 0 used by the retrieval methods. The
            // results are used without a null check.
            if (!listaAddress.isEmpty()) {
                for (OperatorUteAddress direccion : listaAddress) {
                    daoOperatorUteAddress.delete(direccion);
                }
            }
            // obtenemos los agentes de la UTE
            List<OperatorUteAgent> listaAgent = daoOperatorUteAgent.findBy(null, ute.getUteId(), null, null, null, null, null, null, 0, -1, null, 0);
            if (!listaAgent.isEmpty()) {
                for (OperatorUteAgent agent : listaAgent) {
                    daoOperatorUteAgent.delete(agent);
                }
            }
            // obtenemos los componentes de la UTE
            List<OperatorUteComponent> listaComponentes = daoOperatorUteComponent.findBy(null, ute.getUteId(), null, 0, -1, null, 0);
            if (!listaComponentes.isEmpty()) {
                for (OperatorUteComponent comp : listaComponentes) {
                    daoOperatorUteComponent.delete(comp.getOid());
                }
            }
            // Obtenemso los documentos de las Ute
            OperatorUteDocumentSearch operatorUteDocumentSearch = new OperatorUteDocumentSearch();
            operatorUteDocumentSearch.setOperatorUteId(ute.getUteId());
            // Documents of every type are collected for the UTE, since no type is set on the
            // search.
            List<OperatorUteDocument> listaDoc = daoOperatorUteDocument.findBy(operatorUteDocumentSearch, null, null, 0, -1);
            if (!listaDoc.isEmpty()) {
                for (OperatorUteDocument doc : listaDoc) {
                    // encadenamos la búsqueda de la firma correspondiente
                    OperatorUteSignatureSearch operatorUteSignatureSearch = new OperatorUteSignatureSearch();
                    operatorUteSignatureSearch.setOperatorUteId(doc.getOid().toString());
                    List<OperatorUteSignature> listaSig = daoOperatorUteSignature.findBy(operatorUteSignatureSearch, null, null, 0, -1);
                    //eliminamos las firmas
                    if (!listaSig.isEmpty()) {
                        for (OperatorUteSignature signa : listaSig) {
                            daoOperatorUteSignature.delete(signa);
                        }
                    }
                    // eliminamos el documento
                    daoOperatorUteDocument.delete(doc);
                }
            }
            // eliminamos la UTE
            daoOperatorUte.delete(ute);
            if (!salida) {
                log.error(new StringBuffer("eliminarUte() Error eliminando UTE "));
                throw new SleException(new StringBuffer("eliminarUte() Error eliminando UTE ").toString());
            }

        } catch (Exception e) {
            // The cause is not attached to the new exception; only its message is logged and
            // passed on.
            log.error(new StringBuffer("eliminarUte() Error: ").append(e.getMessage()));
            throw new SleException(new StringBuffer("eliminarUte() Error: ").append(e.getMessage()).toString());
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("eliminarUte: FIN ").append(ute.getOidUTE()));
        }
        return salida;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public Boolean tieneCuentaValida(String idEntidad) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("tieneCuentaValida() INICIO ").append(idEntidad));
        }
        // Returns true when the entity has no accounts, or when any of its accounts, read newest
        // first, has estado 1, 5 or 6. Example: estados [2, 5] return true on the second account.
        // A DAO SleException is logged and gives false.
        Boolean salida = false;
        AccountSearch cs = new AccountSearch();
        cs.setIdEntidad(idEntidad);
        try {
            // A count of -1 is passed to the DAO.
            List<CuentaClienteVO> listaCuentasEntidad = accountDao.findVOBy(cs, "createDate", OrderDirectionEnum.DESCENDANT, 0, -1);
            // si la lista de cuentas está vacia no tiene ninguna cuenta por tanto la cuenta es válida
            if ((listaCuentasEntidad != null) && !listaCuentasEntidad.isEmpty()) {
                for (CuentaClienteVO cuenta : listaCuentasEntidad) {

                    // The loop returns at the first account in an accepted state; if none is,
                    // salida holds the last comparison, which is false.
                    salida = (cuenta.getEstado().equals(new Integer(1)) || cuenta.getEstado().equals(new Integer(5)) || cuenta.getEstado().equals(new Integer(6)));
                    if (salida) {
                        return true;
                    }
                }
            } else {
                salida = true;
            }
        } catch (SleException e) {
            log.error(new StringBuffer("tieneCuentaValida() Error ").append(e.getMessage()));
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("tieneCuentaValida() FIN ").append(salida));
        }
        return salida;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public OperatorUte crearUteRapida(OperatorUte ute, OperatorUteAgent uteAgentSigner, OperatorUteAgent uteAgentUnique, List<OperatorUteComponent> componentes, String xmlResumen, String firmaXmlResumen, ArrayListFirmasVO resultVerificacion) throws SleException {

        // Builds a fully registered UTE in one transaction: basic row, signer and unique agents,
        // components, two placeholder addresses, registry entry, STATUS_CREATED, registry document
        // and signatures. No participation, intent-document or signer checks run, and no
        // authorizations or notification are produced.
        final Long ID_COUNTRY_SPAIN = 67L;              // Por el momento constantes
        final String COD_PROVINCE = "00";
        try {
            if (log.isDebugEnabled()) log.debug(new StringBuilder(".crearUteRapida(")
                    .append(ute)
                    .append(") : BEGIN").toString());

            // Obtenemos los datos del expediente
            if (log.isDebugEnabled()) log.debug("Obtenemos los datos del expediente");
            // The tender is read first because realizarApunteRegistroUte needs it after the UTE
            // has been created.
            CallForTenders expediente = this.daoCallForTenders.findByIdExpediente(ute.getCallId());

            // Insertamos los datos basicos de la UTE
            if (log.isDebugEnabled()) log.debug("Insertamos los datos basicos de la UTE");
            // crearUte assigns the new id and STATUS_EDITION. Everything below uses the returned
            // UTE's id.
            ute = this.crearUte(ute);

            // Apoderado de la UTE
            if (log.isDebugEnabled()) log.debug("Guardamos los datos del apoderado, como SIGNER y como UNIQUE");

            // Both agents receive the new UTE id before saving. Passed in without an oid, they are
            // inserted as new rows.
            uteAgentSigner.setOperatorUteId(ute.getUteId());
            uteAgentUnique.setOperatorUteId(ute.getUteId());
            uteAgentSigner = this.guardarApoderadoUte(uteAgentSigner);
            uteAgentUnique = this.guardarApoderadoUte(uteAgentUnique);

            // Empresas de la UTE
            if (log.isDebugEnabled()) log.debug("Guardamos los datos de las empresas de la UTE");
            // Each component is attached through anhadirEmpresaUte, which sets its UTE id and
            // checks that the UTE exists.
            for (OperatorUteComponent componente : componentes)
                this.anhadirEmpresaUte(ute.getUteId(), componente);

            // Datos de domiciliacion (se pone un domicilio ficticio)
            if (log.isDebugEnabled()) log.debug("Guardamos los datos ficticios de domiciliacion");
            // Both addresses are placeholders with fixed texts, phone, postal code "00001" and
            // province "00". One is DOMICILIO_SOCIAL and the other A_EFECTOS_DE_NOTIFICACION.
            OperatorUteAddress direccion = new OperatorUteAddress();
            direccion.setAddress("DIRECCION SOCIAL");
            Country country = new Country();
            country.setIdentificador(ID_COUNTRY_SPAIN);
            direccion.setCountryId(ID_COUNTRY_SPAIN);
            direccion.setCountry(country);
            direccion.setUteAddrType(OperatorUteAddressTypeEnum.DOMICILIO_SOCIAL);
            direccion.setOperatorUteId(ute.getUteId());
            direccion.setPhone("99999999");
            direccion.setPostalCode("00001");
            direccion.setProvinceId("00");
            // New addresses have no oid, so guardarDireccionUte creates them.
            this.guardarDireccionUte(direccion);
            direccion = new OperatorUteAddress();
            direccion.setAddress("DIRECCION NOTIFICACION");
            direccion.setCountry(country);
            direccion.setUteAddrType(OperatorUteAddressTypeEnum.A_EFECTOS_DE_NOTIFICACION);
            direccion.setCountryId(ID_COUNTRY_SPAIN);
            direccion.setOperatorUteId(ute.getUteId());
            direccion.setPhone("99999999");
            direccion.setPostalCode("00001");
            direccion.setProvinceId("00");
            this.guardarDireccionUte(direccion);

            // Realizamos el apunte del registro
            if (log.isDebugEnabled()) log.debug("Realizamos el apunte del registro de la UTE");
            // The notification placeholder address becomes the sender address and the saved unique
            // agent becomes the third party of the registry entry.
            ute = this.realizarApunteRegistroUte(expediente, ute, direccion, uteAgentUnique);
            // The status goes straight from edition to CREATED. The update also stores the
            // registry number and date just set.
            ute.setStatus(OperatorUteStatusEnum.STATUS_CREATED);
            this.daoOperatorUte.update(ute);

            // Insertamos el documento con el resumen del contenido del XML
            OperatorUteDocument documentoReg = new OperatorUteDocument();
            // The registry document holds the XML summary's bytes as an "xml" file named after the
            // UTE id with "_REG".
            documentoReg.setOperatorUteId(ute.getUteId());
            documentoReg.setType(OperatorUteDocumentTypeEnum.TYPE_REGISTRY);
            documentoReg.setDocument(xmlResumen.getBytes());
            documentoReg.setMimeType(MimeTypes.XML[0]);
            documentoReg.setExtension("xml");
            documentoReg.setName(new StringBuilder().append(ute.getUteId()).append("_REG").toString());
            documentoReg = this.daoOperatorUteDocument.create(documentoReg);

            // Revisamos todas las firmas devueltas
            List<OperatorUteSignature> firmasReg = new ArrayList<OperatorUteSignature>();
            // One signature row is stored per signer in the verification result. All rows share
            // the same signature bytes, OCSP, timestamp and repudiation id, and each is linked to
            // the document created just above.
            for (FirmaVO firmaVO : resultVerificacion) {
                OperatorUteSignature firmaReg = new OperatorUteSignature();
                firmasReg.add(firmaReg);
                firmaReg.setSignerDocumentNumber(firmaVO.getNif());
                firmaReg.setSignerName(firmaVO.getNombrePersona());
                firmaReg.setSignature(firmaXmlResumen.getBytes());
                firmaReg.setOcsp(resultVerificacion.getOcsp());
                firmaReg.setTimestamp(resultVerificacion.getTimestamp());
                firmaReg.setRepudiationId(resultVerificacion.getIdRepudio());
                firmaReg.setCurrently(Boolean.TRUE);
                firmaReg.setOperatorUteDocumentOid(documentoReg.getOid());
                this.daoOperatorUteSignature.create(firmaReg);
            }

            return ute;

        } catch (Exception error) {
            // Any failure is wrapped in an SleException, and the annotation rolls back every row
            // written in this call, including those written by the nested service methods.
            log.error(new StringBuilder(".crearUteRapida() : Excepcion no controlada creando UTE - exception ").append(error).toString(), error);
            throw new SleException("Excepcion no controlada crearUteRapida UTE", error, this);
        }
    }

    @Override
    public void obtenerDatosUTE(OperatorUte ute, List<EmpresaCustom> listaEmpresas, List<OperatorUteAgent> listaApoderadosUte, CallForTenders expediente, Locale locale, HashMap<String, Object> parametros) {
        // Fills the caller's map with the same UTE data generarXML writes, under fixed keys, for
        // use as report parameters. Existing entries with those keys are overwritten and nothing
        // is returned.
        if (log.isDebugEnabled()) log.debug(new StringBuilder(".obtenerDatosUTE( ").append(ute).append(", ").append(listaEmpresas).append(", ").append(listaApoderadosUte).append(", ").append(expediente).append(") : BEGIN").toString());

        // Each flag is 0 or 1 and tells the report whether a section has data.
        Integer existeDomicilioSocial = 0;
        Integer existeListaApoderados = 0;
        Integer existeExpediente = 0;
        Integer existenDirecciones = 0;
        Integer existeListaEmpresas = 0;

        List<OperatorUteAgent> listaApoderados = new ArrayList<OperatorUteAgent>();
        List<OperatorUteAddress> listaDirecciones = new ArrayList<OperatorUteAddress>();
        List<EmpresaCustom> listaEmpresasUTE = new ArrayList<EmpresaCustom>();

        parametros.put("ute_id", ute.getUteId());
        // ute_cif always receives the fixed text "cif", matching the empty cif element in
        // generarXML.
        parametros.put("ute_cif", "cif");
        parametros.put("ute_razon_social", ute.getRegisteredName());
        parametros.put("ute_proposito", ute.getPurpose());
        if (!BasicValidations.isEmpty(ute.getCsv()))
            parametros.put("ute_csv", ute.getCsv());
        else
            parametros.put("ute_csv", "");

        // The date uses the same rules as generarXML: added only with a locale, and the month
        // label is left out if the bundle lookup fails.
        if (!BasicTypesOperations.equals(locale, null)) {
            ResourceBundle etiquetas = null;
            try
            {
                etiquetas = ResourceBundle.getBundle("textos.messages", locale);
            }
            catch (Exception e)
            {
                log.warn(".generarXML(). Error accediendo al fichero de i18n", e);
            }

            Calendar date = Calendar.getInstance();
            int dia = date.get(Calendar.DAY_OF_MONTH);
            int mes = date.get(Calendar.MONTH)+1;
            int anho = date.get(Calendar.YEAR);

            StringBuffer stringfecha = new StringBuffer();
            stringfecha.append(String.valueOf(dia));
            stringfecha.append(" de ");
            try
            {
                stringfecha.append(etiquetas.getString("Reports.Meses." + (mes < 10 ? "0" : "") + mes));
            }
            catch (Exception e)
            {
                log.warn(".generarXML(). Error accediendo al fichero de i18n", e);
            }
            stringfecha.append(" de ");
            stringfecha.append(String.valueOf(anho));
            parametros.put("fecha_actual", stringfecha.toString());
        }
        // Same choice as in generarXML: the company with the highest participation, or an empty
        // string when there is none.
        EmpresaCustom empresaRel = this.obtenerEmpresaRelaciones(listaEmpresas);
        if (empresaRel != null) {
            parametros.put("ute_empresa_relaciones", empresaRel.getNombre());
        }else {
            parametros.put("ute_empresa_relaciones", "");
        }

        List<OperatorUteAddress> operatorUteAddress = ute.getOperatorUteAddress();
        OperatorUteAddress domicilio = null;
        if(operatorUteAddress != null) {
            for (OperatorUteAddress tmp : operatorUteAddress) {
                if(tmp.getUteAddrType().getCode().equals("S")) {
                    domicilio = tmp;
                    break;
                }
            }
        }
        if (domicilio != null) {

            // String.valueOf turns a null address into the text "null", in the same
            // "address,postalCode, municipality" layout as generarXML.
            String address = new StringBuilder(String.valueOf(domicilio.getAddress())).append(",").append(domicilio.getPostalCode()).append(", ").append(domicilio.getMunicipality()).toString();
            existeDomicilioSocial = 1;
            parametros.put("ute_domicilio_social", address);
        }

        // Only the first "U" agent fills the manager keys; without one, neither key is put in the
        // map.
        if (listaApoderadosUte != null) {
            for (OperatorUteAgent operator : listaApoderadosUte) {
                if(operator.getAgentType().getCode().equals("U")) {
                    String nombre = "";
                    if (BasicTypesOperations.equals(operator.getFirstName(), operator.getLastName())) {
                        nombre = operator.getFirstName();
                    }else {
                        nombre = new StringBuilder(String.valueOf(operator.getFirstName())).append(" ").append(operator.getLastName()).toString();
                    }
                    parametros.put("ute_nombre_gerente", nombre);
                    parametros.put("ute_nif_gerente", operator.getDocumentNumber());
                    break;
                }

            }
        }

        if (expediente != null) {
            existeExpediente = 1;
            parametros.put("ute_id_exp", expediente.getNumExp());
            parametros.put("ute_nombre_exp", expediente.getTitExp());
        }

        // The flag is 1 whenever the list exists, even when it is empty.
        if (operatorUteAddress != null) {
            existenDirecciones = 1;
            for (OperatorUteAddress tmp : operatorUteAddress) {
                listaDirecciones.add(tmp);
            }
        }

        // Lists are copied into new ArrayLists, so later changes to the caller's lists do not
        // affect the map.
        if (listaEmpresas != null) {
            existeListaEmpresas = 1;
            for (EmpresaCustom tmp : listaEmpresas) {
                listaEmpresasUTE.add(tmp);
            }
        }

        if (listaApoderadosUte != null) {
            existeListaApoderados = 1;
            for (OperatorUteAgent agent : listaApoderadosUte) {
                listaApoderados.add(agent);
            }
        }

        // The legal text uses the same configuration key and empty default as generarXML.
        SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
        parametros.put("ute_condiciones_legales", cfg.getStringParameter("RESUMEN_TEXTO_LEGAL_XML", ""));

        // Enviamos los datos al fichero XML
        parametros.put("ute_existe_domicilio_social", existeDomicilioSocial);
        // The flags and copied lists are put last, so they overwrite any earlier values the map
        // held under these keys.
        parametros.put("ute_existe_lista_apoderados", existeListaApoderados);
        parametros.put("ute_existe_expediente", existeExpediente);
        parametros.put("ute_existen_direcciones", existenDirecciones);
        parametros.put("ute_existe_lista_empresas", existeListaEmpresas);
        parametros.put("ute_lista_apoderados", listaApoderados);
        parametros.put("ute_lista_direcciones", listaDirecciones);
        parametros.put("ute_lista_empresas", listaEmpresasUTE);

        if (log.isDebugEnabled()) log.debug(".obtenerDatosUTE() : END");
    }

}
