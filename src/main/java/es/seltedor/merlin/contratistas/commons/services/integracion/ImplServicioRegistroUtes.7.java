package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.ContractTypeDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAddressDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAgentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteComponentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao;
import es.seltedor.merlin.licitacion.commons.business.entities.account.repository.AccountDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.repository.ContractingAuthorityDao;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.repository.CounterDao;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.repository.DepartmentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.NotificationFiles;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository.NotificationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.repository.OrganizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.procedures.Procedures;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.business.entities.users.repository.UserDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.repository.UsersProfilesDao;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DestinatarioVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DireccionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DocumentoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.NotificacionVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Every DAO is injected through the setters below. None is created here.
 */
public class ImplServicioRegistroUtes implements ServicioRegistroUtes {

    private static final Logger log = Logger.getLogger(ImplServicioRegistroUtes.class);

    private CounterDao daoCounter;
    private OperatorUteDao daoOperatorUte;
    private OperatorUteAddressDao daoOperatorUteAddress;
    private OperatorUteAgentDao daoOperatorUteAgent;
    private OperatorUteDocumentDao daoOperatorUteDocument;
    private OperatorUteComponentDao daoOperatorUteComponent;
    private OperatorUteSignatureDao daoOperatorUteSignature;
    private CallForTendersDao daoCallForTenders;
    private ContractTypeDao daoContractType;
    private ContractingAuthorityDao daoContractingAuthority;
    private OrganizationsDao daoOrganizations;
    private DepartmentsDao daoDepartments;
    private UsersProfilesDao daoUsersProfiles;
    private NotificationsDao daoNotifications;
    private UserDao userDao;
    private AccountDao accountDao;

    /**
     * Fills registro, notifSLE and notifEnvio from the given data, looking up whatever is missing.
     * Reassigned parameters are local only, so the caller's references are not updated.
     */
    private void rellenarDatosComunesNotificaciones(ApunteRegistroVO registro, DatosNotificacionVO notifSLE, NotificacionVO notifEnvio,
            Integer callId, String cifEntidad, String codOrganismo, String codDpto, String nifUsuario, NotificationFiles notificationFile,
            Procedures procedimientoNotificacion, CallForTenders expediente, ContractType tipoContrato, ContractingAuthority entidad,
            Organizations organismo, Departments departamento, EmpresaVO empresa, DireccionVO direccion, Vector<DestinatarioVO> listaDestinatarios, long codTipoProcedimientoNotificacion,
            long codTipoNotificacion, boolean firmanteServidor, boolean notifAutomatica, Boolean dePruebas, ArrayList<AdjuntosVO> adjuntos) throws SleException {

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".rellenarDatosComunesNotificaciones() BEGIN "));
        }

        /*Establecemos los datos del contratante de la notificación*/
        if (expediente != null) {
            // Code precedence is caller argument, then expediente, then empresa: each later source
            // overrides the earlier one, but only with a non-empty value. For example, an empty
            // empresa.getIdOrganismo() keeps the expediente's organismo.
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

        // Falls back to the session user only when no NIF was passed. If there is no session,
        // nifUsuario stays null and ends up as the personal signer's NIF below.
        if (nifUsuario == null) {
            ModelSession modelSession = ApplicationContextProvider.guessCurrentModelSession();
            if (modelSession != null) {
                nifUsuario = modelSession.getUserId();
            }
        }

        // The five DAOs used here must be injected before this runs. A missing one fails inside
        // the try and surfaces as SleException.
        try {
            /*Recuperamos la información no informada*/
            if (expediente == null && callId != null) {
                expediente = daoCallForTenders.findByIdExpediente(callId);
            }
            // Only resolved when the expediente is known. Without it, tipoContrato stays null, and
            // the expediente-based branches below would fail on it.
            if (tipoContrato == null && expediente != null) {
                tipoContrato = this.daoContractType.findById(new Long(expediente.getProcAdj()));
            }
            // Each cached entity is reloaded when its key differs from the code resolved above.
            // Organismo is keyed by entity plus organismo, and departamento by all three codes, so
            // a change in a parent code forces a child reload.
            if (entidad == null || !BasicTypesOperations.equals(entidad.getCifEntidad(), cifEntidad)) {
                entidad = daoContractingAuthority.findContractAuthorityByPrimaryKey(cifEntidad);
            }
            // If the contracting authority lookup returned null and organismo was passed in,
            // entidad.getCifEntidad() throws here; the catch below turns that, like any lookup
            // failure, into SleException.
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
        String numExpediente = null;
        String tituloExpediente = null;
        String numRegistroContratistas = null;
        Integer claseProcedimiento = null;
        // Explicit procedure types are checked first, then whichever source object is present.
        // notificationFile wins over expediente, which wins over empresa. idExpediente keeps the
        // callId text only when no branch matches.
        if (codTipoProcedimientoNotificacion == es.seltedor.merlin.contratistas.commons.utils.Constantes.TIPOPROCNOTIF_UTE.longValue()) {
            // The UTE and GPA types dereference empresa without a null check, so callers must pass
            // a company for them. Both types also fill the contractors registry number.
            idExpediente = BasicTypesOperations.safeToString(empresa.getIdentificador(), null);
            numExpediente = empresa.getCif();
            tituloExpediente = empresa.getRazonSocial();
            numRegistroContratistas = empresa.getNumRegistro();
            claseProcedimiento = 14;
        } else if (codTipoProcedimientoNotificacion == es.seltedor.merlin.contratistas.commons.utils.Constantes.TIPOPROCNOTIF_CONTRA.longValue()) {
            // The CONTRA type needs expediente, either passed in or found by callId, and a
            // tipoContrato with a non-null procedure class.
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
            // Only logged. Number, title and procedure class stay null, and the objects below are
            // still filled.
            log.error(new StringBuilder(".rellenarDatosComunesNotificaciones() No se ha indicado expediente!!! "));
        }
        registro.setNumExpediente(numExpediente);
        notifEnvio.setNumeroExpediente(numExpediente);
        notifEnvio.setNombreExpediente(tituloExpediente);
        notifSLE.setIdExpediente(idExpediente);
        notifSLE.setNumExp(numExpediente);
        notifSLE.setTituloExpediente(tituloExpediente);
        notifSLE.setFolderNumber(numExpediente);
        // Defaults to 1. It becomes 0 when dePruebas is true or the expediente is flagged "1" as a
        // test, so this default must be set before that check.
        registro.setTipoDocumento(1);
        notifEnvio.setClaseProcedimiento(claseProcedimiento);
        notifEnvio.setTipoNotificacion(String.valueOf(codTipoNotificacion));
        notifSLE.setCodProcedimiento(String.valueOf(codTipoProcedimientoNotificacion));
        // With no procedure, both languages get the same fixed text. With a procedure, the "eu"
        // entry also receives getNombreProcedimiento().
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
            // The company address is used only when the caller passed none. With no empresa and no
            // direccion, the recipient address is null.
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
        // Set outside the empresa block because only the empresa-based branches fill it. For the
        // CONTRA, notification-file and expediente branches it is null.
        notifSLE.setNumeroRegContratistas(numRegistroContratistas);
        registro.setDireccionDestinatario(direccion);
        notifEnvio.setDestinatarios(listaDestinatarios);
        // Only the first recipient becomes the representative and addressee. The whole list is
        // still handed to notifEnvio above.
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
            notifSLE.setTipoFirmante("S");
            notifSLE.setNifRemitente("00000000T");
            User usuarioFirmante = new User();
            usuarioFirmante.setNifUsuario("00000000T");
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
        // Unlike the null-guarded descriptions above, these calls need entidad, organismo and
        // departamento to be non-null. They run outside the try, so a missing one escapes as a
        // NullPointerException, not SleException.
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
        DocumentoVO[] adjuntosAuxArray = new DocumentoVO[0];
        if (BasicValidations.hasElements(adjuntos)) {
            adjuntosAuxArray = new DocumentoVO[adjuntos.size()];
            // Array slot i and Vector position i hold the same document, so both follow the order
            // of adjuntos.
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
}
