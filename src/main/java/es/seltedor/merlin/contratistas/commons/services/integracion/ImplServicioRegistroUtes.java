package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.ContractTypeDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAddressDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAgentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteComponentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteShortFieldEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSearch;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.RolEnUte;
import es.seltedor.merlin.licitacion.commons.business.entities.account.repository.AccountDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.repository.ContractingAuthorityDao;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.repository.CounterDao;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.repository.DepartmentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.repository.InvitedTenderersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository.NotificationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository.NotificationsAuthorizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.repository.OrganizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.users.repository.UserDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.repository.UsersProfilesDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaRegistroContratistas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApoderadoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.AuthorizedAgentVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for UTEs and their component companies, agents and roles. Every method joins the
 * caller's transaction or starts one at READ_COMMITTED. A Throwable rolls it back, except
 * NoRollbackTransactional. Search and role methods run read-only.
 */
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

    private CounterDao daoCounter;

    private OperatorUteDao daoOperatorUte;

    private OperatorUteAddressDao daoOperatorUteAddress;

    private OperatorUteAgentDao daoOperatorUteAgent;

    private OperatorUteDocumentDao daoOperatorUteDocument;

    private OperatorUteComponentDao daoOperatorUteComponent;

    private OperatorUteSignatureDao daoOperatorUteSignature;

    private CallForTendersDao daoCallForTenders;

    private InvitedTenderersDao daoInvitedTenderers;

    private ContractTypeDao daoContractType;

    private ContractingAuthorityDao daoContractingAuthority;

    private OrganizationsDao daoOrganizations;

    private DepartmentsDao daoDepartments;

    private UsersProfilesDao daoUsersProfiles;

    private NotificationsDao daoNotifications;

    private UserDao userDao;

    private NotificationsAuthorizationsDao daoNotificationsAuthorizations;

    private AccountDao accountDao;

    /**
     * {@inheritDoc}
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    @Override
    public void actualizarDatosUte(OperatorUte ute) throws SleException {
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
            if (operatorUte == null) {
                final String message = new StringBuilder("No existe la UTE con id: ").append(uteId).toString();
                log.error(".anhadirEmpresaUte() : " + message);
                throw new SleException(message);
            }

            // The component is always tied to the uteId argument, overwriting any UTE id it
            // already carried. This runs only after the UTE is confirmed to exist.
            empresa.setOperatorUteId(uteId);

            // Damos de alta la empresa en la UTE
            resultado = daoOperatorUteComponent.create(empresa);
            resultado.getOid();

            if (log.isDebugEnabled()) {
                log.debug(".anhadirEmpresaUte() : END");
            }
        } catch (SleException e) {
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
        // result counts UTEs actually archived, numUtesArchivar counts those found. The warning
        // below compares the two.
        int result = 0;
        int numUtesArchivar = 0;
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer(".archivarUtes() BEGIN "));
        }
        try {
            // These are the ids of UTEs whose tenders were awarded to others, the candidates for
            // archiving. A null list is counted as zero below.
            List<String> lstUteIds = daoOperatorUte.findUteIdsLicitacionesAdjudicadasAOtros();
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
                    // Since && binds tighter than ||, this reads as cft != null && ((CIF present
                    // && tieneCuentaValida) || CIF empty). A UTE whose tender is not found is
                    // never archived, and one whose tender has no CIF is archived without any
                    // account check.
                    if (cft != null && (!BasicValidations.isEmpty(cft.getCifEntidad()) && this.tieneCuentaValida(cft.getCifEntidad()) || BasicValidations.isEmpty(cft.getCifEntidad()))) {
                        // Validamos que la ute indicada exista
                        if (operatorUte == null) {
                            final String message = new StringBuilder("No existe la UTE con id: ").append(uteId).toString();
                            log.error(".desactivarUte() : " + message);
                        } else {
                            // Archiving means both flags together: inactive and historical status.
                            // Only UTEs that reach the update are counted in result.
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

        // The gap between found and archived is the UTEs skipped by the tender and account
        // condition, or not found by id.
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

            // The DAO takes paging (startIndex, count) before sorting, unlike this method's
            // parameter order. Keep the order when changing either signature.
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
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".obtenerRolEnUte(").append(nifCiudadano).append(", ").append(uteId)
                    .append(") : BEGIN"));
        }

        // Comprobamos los requisitos previos
        RolEnUte rolEnUte = null;
        // Both arguments are required; a null one ends the call with an SleException before any
        // lookup.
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

        // Matching is done against the UTE's own agents only, not those of its component
        // companies.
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

            // If either list is null, no component role is looked for and the method returns null.
            if (operatorUteComponentList != null && empresas != null) {
                // Buscamos primero si el ciudadano está entre los apoderados de alguna de las empresas de la UTE
                // Comprobamos cada una de las empresas componentes de la UTE
                for (i = 0; i < operatorUteComponentList.size() && !encontrado; i++) {
                    OperatorUteComponent operatorUteComponent = operatorUteComponentList.get(i);

                    // Buscamos la empresa en la lista obtenida en el registro de contratistas
                    EmpresaVO empresa = null;
                    // Takes the first registry company whose CIF matches the component's document
                    // number, ignoring case. Later companies with the same CIF are not looked at.
                    for (EmpresaVO empresaVO : empresas) {
                        if (empresaVO.getCif().equalsIgnoreCase(operatorUteComponent.getPartyDocumentNumber())) {
                            empresa = empresaVO;
                            break;
                        }
                    }

                    // Comprobamos si el ciudadano está entre los apoderados de la empresa
                    if (empresa != null && empresa.getApoderados() != null) {
                        // Stops at the first apoderado with the citizen's NIF, compared ignoring
                        // case.
                        for (int z = 0; z < empresa.getApoderados().size() && !encontrado; z++) {
                            ApoderadoVO apoderado = (ApoderadoVO) empresa.getApoderados().get(z);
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
                            // Stops at the first authorised agent with the citizen's NIF, compared
                            // ignoring case.
                            for (int z = 0; z < empresa.getAuthorizedAgent().size() && !encontrado; z++) {
                                AuthorizedAgentVO autorizado = (AuthorizedAgentVO) empresa.getAuthorizedAgent().get(z);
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

        // Null means the citizen has no role in this UTE. Otherwise this holds APODERADO_UTE,
        // APODERADO_COMPONENTE or AUTORIZADO_COMPONENTE, with the matching agent or component
        // attached.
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

            // The search object goes to the DAO unchanged; the count is returned as the DAO gives
            // it.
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

}
