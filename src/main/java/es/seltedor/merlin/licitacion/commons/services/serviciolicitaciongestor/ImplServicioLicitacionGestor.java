/*
 * Manages tender files (CallForTenders) for an external file manager. It creates them from a
 * LicitacionVO, partly updates them, deletes them, moves the manager block value
 * (bloqueosGestorExpedientes) between stages, reports pending inbox events, and starts the
 * administrative, non-quantifiable and quantifiable openings once their dates have passed. DAOs
 * and the audit service are injected through setters. Apart from eventosPendientes_RO, each
 * service method looks the file up by call number, checks the request or the stored file against
 * state, dates and procedure type, then creates, updates or deletes it. Each runs in a Spring
 * REQUIRED, READ_COMMITTED transaction and reports rule violations as SleException.
 */
package es.seltedor.merlin.licitacion.commons.services.serviciolicitaciongestor;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.keystore.CertManager;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.ContractTypeDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDao;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLog;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortendersdropped.repository.CallForTendersDroppedDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository.CallLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.repository.CallPublicationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callsources.CallSources;
import es.seltedor.merlin.licitacion.commons.business.entities.callsources.repository.CallSourcesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.repository.CallSpecificationDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.repository.ContractingAuthorityDao;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.repository.DepartmentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.eventinboxsle.EventInboxSLE;
import es.seltedor.merlin.licitacion.commons.business.entities.eventinboxsle.repository.EventInboxSleDao;
import es.seltedor.merlin.licitacion.commons.business.entities.officersgrouptypes.OfficersGroupTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.officersgrouptypes.repository.OfficersGroupTypesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.repository.OrganizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.services.auditlog.ServicioAuditoria;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes.TipoEventoLicitacionEnum;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementación por defecto de la interfaz ServicioLicitaciónGestor.
 * 
 */
public class ImplServicioLicitacionGestor implements ServicioLicitacionGestor {

    /* Variables de la clase -------------------------------------------------------------------- */
    /** la instancia para el log de la clase. */
    private static Logger log = Logger.getLogger(ImplServicioLicitacionGestor.class);

    /* Referencias a los daos del sistema -----------------*/
    /** Acceso a la tabla de Expedientes. */
    CallForTendersDao callForTendersDao;
    
    /** Interfaz para grabar en la traza de auditoría */
    ServicioAuditoria auditoriaService;
    
    /** DAO para acceso a Tipos de Contrato */
    ContractTypeDao daoTipoContratos;
    
    /** DAO para acceso a Entidades Contratantes */
    ContractingAuthorityDao contractingAuthorityDao;

    /** DAO para acceso a Organismos */
    OrganizationsDao organizationsDao;
    
    /** DAO para acceso a Departamentos */
    DepartmentsDao departmentsDao;

    /** DAO para acceso a las ofertas */
    TendersDao tendersDao;

    /** DAO para acceso a las UTES */
    OperatorUteDao operatorUteDao;
    
    /** DAO para mantener los expedientes borrados */
    CallForTendersDroppedDao callForTendersDroppedDao;

    /** DAO para mantener las publciaciones del expediente */
    CallPublicationsDao callPublicationsDao;

    /** DAO para mantener los Specifications del expediente */
    CallSpecificationDao callSpecificationsDao;

    /** DAO para mantener los Eventos pendientes de Licit */
    EventInboxSleDao eventInboxSleDao;

    /** DAO para consultar el tipo de procedencia del expediente */
    CallSourcesDao callSourcesDao;

    /** DAO para mantener los lotes del expediente */
    CallLotsDao callLotsDao;

    /** DAO para mantener los Grupo de Oficiales */
    OfficersGroupTypesDao officersGroupTypesDao;


    /* Acceso a las referencias a los daos y servicios del sistema -----------------------------------------------*/

    /** Establece el valor de callForTendersDao
     *
     * @param callForTendersDao callForTendersDao
     */
    public void setCallForTendersDao(final CallForTendersDao callForTendersDao) {
        // Nine of the ten service methods look the file up through this DAO by call number before
        // anything else, and it also performs every create, update and delete of the file row.
        // Only eventosPendientes_RO works without it.
        this.callForTendersDao = callForTendersDao;
    }

    /**
     * Establece el valor de auditoriaService.
     *
     * @param auditoriaService The auditoriaService to set.
     */
    public void setAuditoriaService(final ServicioAuditoria auditoriaService) {
        // Receives the AuditLog entries built in registrarTrazaAuditoria_TX. These are written
        // only by the modification and the three opening methods, always after the file update has
        // been issued.
        this.auditoriaService = auditoriaService;
    }

    /**
     * Establece el valor de daoTipoContratos.
     *
     * @param daoTipoContratos DAO para acceso a Tipos de Contrato.
     */
    public void setDaoTipoContratos(final ContractTypeDao daoTipoContratos) {
        // Resolves a ContractType from the numeric id kept as text in tipoProcedimiento or
        // procAdj. Its flags for direct adjudication, opening mode, restricted procedure and
        // continuous presentation decide which opening rules apply.
        this.daoTipoContratos = daoTipoContratos;
    }

    /**
     * Establece el valor de contractingAuthorityDao.
     *
     * @param contractingAuthorityDao DAO para acceso a Entidades contratantes.
     */
    public void setContractingAuthorityDao(final ContractingAuthorityDao contractingAuthorityDao) {
        // Used by creation and modification only to confirm that the entity CIF exists. A
        // RegistroNoEncontradoException from it is turned into an SleException that names the CIF.
        this.contractingAuthorityDao = contractingAuthorityDao;
    }

    /**
     * Establece el valor de organizationsDao.
     *
     * @param organizationsDao DAO para acceso a Organizations.
     */
    public void setOrganizationsDao(final OrganizationsDao organizationsDao) {
        // Organisms are looked up by code together with the entity CIF already stored on the file.
        // The entity must therefore be assigned before the organism, and the same code under
        // another CIF is not found.
        this.organizationsDao = organizationsDao;
    }

    /**
     * Establece el valor de departmentsDao.
     *
     * @param departmentsDao DAO para acceso a Departamentos.
     */
    public void setDepartmentsDao(final DepartmentsDao departmentsDao) {
        // Departments are keyed by department code, organism code and entity CIF. The lookup
        // therefore depends on both values that were set on the file just before it.
        this.departmentsDao = departmentsDao;
    }

    /**
     * Establece el valor de tendersDao.
     *
     * @param tendersDao DAO para acceso a Ofertas.
     */
    public void setTendersDao(final TendersDao tendersDao) {
        // Used only during deletion of a published file. A RegistroNoEncontradoException from the
        // search is read as the file having no tenders.
        this.tendersDao = tendersDao;
    }

    /**
     * Establece el valor de operatorUteDao.
     *
     * @param operatorUteDao DAO para acceso a operatorUteDao
     */
    public void setOperatorUteDao(final OperatorUteDao operatorUteDao) {
        // Searched by call id during deletion of a published file. An empty result list means the
        // file has no UTEs.
        this.operatorUteDao = operatorUteDao;
    }

    /**
     * Establece el valor de callForTendersDroppedDao.
     *
     * @param callForTendersDroppedDao DAO para borrar expedientes.
     */
    public void setCallForTendersDroppedDao(final CallForTendersDroppedDao callForTendersDroppedDao) {
        // Receives a history row describing the file before any dependent data or the file itself
        // is removed.
        this.callForTendersDroppedDao = callForTendersDroppedDao;
    }

    /**
     * Establece el DAO para mantener las publciaciones del expediente.
     * @param callPublicationsDao The callPublicationsDao to set.
     */
    public void setCallPublicationsDao(CallPublicationsDao callPublicationsDao) {
        // Publications are deleted by file id before the file row so that no publication is left
        // pointing at a removed file.
        this.callPublicationsDao = callPublicationsDao;
    }

    /**
     * Establece el DAO para mantener las especificaciones del expediente.
     * @param callSpecificationsDao The callSpecificationsDao to set.
     */
    public void setCallSpecificationsDao(CallSpecificationDao callSpecificationsDao) {
        // Specifications are deleted by file id after the publications and before the file row.
        this.callSpecificationsDao = callSpecificationsDao;
    }

    /**
     * Establece el DAO para mantener los Eventos de Gestor Expedientes.
     * @param eventInboxSleDao The eventInboxSleDao to set.
     */
    public void setEventInboxSleDao(EventInboxSleDao eventInboxSleDao) {
        // Queried by call number and event code to tell whether unprocessed manager events exist
        // for a file.
        this.eventInboxSleDao = eventInboxSleDao;
    }

    /**
     * Establece el DAO para consultar el tipo de procedencia del expediente
     * @param callSourcesDao The callSourcesDao to set.
     */
    public void setCallSourcesDao(CallSourcesDao callSourcesDao) {
        // Resolves the requested source code at creation. When it returns null, the code comes
        // from configuration instead.
        this.callSourcesDao = callSourcesDao;
    }

    /**
     * Establece el Dao para persistir lotes
     * @param callLotsDao callLotsDao
     */
    public void setCallLotsDao(CallLotsDao callLotsDao) {
        // Used right after the file is created to add its default lot, which needs the id assigned
        // by that create call.
        this.callLotsDao = callLotsDao;
    }

    /**
     * Establece el Dao para consultar los grupos de oficiales
     * @param officersGroupTypesDao officersGroupTypesDao
     */
    public void setOfficersGroupTypesDao(OfficersGroupTypesDao officersGroupTypesDao) {
        // Supplies the default officers group for an entity CIF. Its id is copied onto every newly
        // created file.
        this.officersGroupTypesDao = officersGroupTypesDao;
    }

    /* Métodos públicos -----------------------------------------------------------------------------------------*/
    /** {@inheritDoc}
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED   //
            , isolation = Isolation.READ_COMMITTED      //
            , noRollbackFor=NoRollbackTransactional.class       //
            , rollbackFor=Throwable.class               //
            , readOnly = false)                         //   
    public void crearExpedienteGestor_TX(final LicitacionVO licitacion, final Boolean bloquear) throws SleException {
        // Creation runs in a fixed order. It rejects an existing call number, resolves the
        // procedure type, and validates every required field, stopping at the first failure. It
        // then applies defaults, source and certificate data, persists the file with a default
        // lot, and optionally sets the manager block.
        if (log.isDebugEnabled()) {
            log.debug(".crearExpedienteGestor()   :BEGIN");
        }
        CallForTenders expediente = null;
        ContractType procedimiento = null;
        ContractingAuthority contractingAuthority = null;
        Organizations organizations = null;
        Departments departments = null;
        ContractType contractType = null;
        
        // Comprobar si existe o no el expediente
        try {
            // Finding a file means the number is taken. A RegistroNoEncontradoException is the
            // normal result that allows creation, so it is only logged.
            expediente = callForTendersDao.findByCallNumber(licitacion.getNumExp());
        } catch (RegistroNoEncontradoException e) {
            // El expediente no existe. Lo mejor, dejamos expediente a null. Esto no devuelve excepción
            log.debug("El expediente con callNumber: " + licitacion.getNumExp() + " no existe. Se puede crear");
        } catch (Exception e) {
            // Si se ha producido una excepción no se puede comprobar si existe y no se crea el expediente.
            log.error("Error comprobando si existe el expediente con callNumber: " + licitacion.getNumExp(), e);
            // Any other lookup failure stops creation, because it cannot then be ruled out that
            // the number is already in use. The message carries the innermost cause text from
            // DebugOperations.
            throw new SleException(" No se ha podido comprobar si existe el expediente " + licitacion.getNumExp() + ". " + DebugOperations.getLastCauseMessage(e));
        }
        
        if (expediente != null) {
            // A found file ends creation before anything is built or written.
            throw new SleException("Ya existe un expediente con ese n\u00famero de expediente (" + "). ");
        }
        
        // Crear el expediente.
        expediente = new CallForTenders();

        // Comprobación del Tipo de procedimiento
        try {
            // Long.valueOf throws NumberFormatException for a null or non-numeric
            // tipoProcedimiento such as "abc". The generic catch reports that the same way as a
            // DAO failure.
            procedimiento = daoTipoContratos.findById(Long.valueOf(licitacion.getTipoProcedimiento()));
        } catch (Exception e) {
            log.warn("crearExpedienteGestor_tx(). No se ha encontrado el tipo de procedimiento del expediente " + DebugOperations.getLastCauseMessage(e));
            throw new SleException(" No se ha podido obtener el tipo de procedimiento del expediente." + DebugOperations.getLastCauseMessage(e));
        }

        // When the procedure type lookup returns null, none of the validations below run and
        // nothing is stored. The method then throws SleException.
        if (procedimiento == null) {
            throw new SleException(" No se ha podido obtener el tipo de procedimiento del expediente.");
        }
        // The field checks below run in a fixed order and each throws at its first bad field, so a
        // request with several wrong fields reports only the first one. A field counts as missing
        // when it equals null, the empty string, a single space or the text "null".
        if (procedimiento != null) {
            // Comprobación del Código IW
            if(BasicTypesOperations.equals(licitacion.getCodigoIW(), null)||BasicTypesOperations.equals(licitacion.getCodigoIW(), "")
                    ||BasicTypesOperations.equals(licitacion.getCodigoIW(), " ")||BasicTypesOperations.equals(licitacion.getCodigoIW(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. El código del gestor es necesario.");
            } else {
                // The character class [\"|'] matches double quotes, single quotes and the pipe
                // character. All of them are removed, so AB|'12' is stored as AB12.
                String codigo = licitacion.getCodigoIW().replaceAll("[\"|']","");
                expediente.setCodigoIW(codigo);
            }

            // Comprobación del Número del expediente
            if(BasicTypesOperations.equals(licitacion.getNumExp(), null)||BasicTypesOperations.equals(licitacion.getNumExp(), "")
                    ||BasicTypesOperations.equals(licitacion.getNumExp(), " ")||BasicTypesOperations.equals(licitacion.getNumExp(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. El n\u00famero del expediente es necesario.");
            } else {
                // The duplicate check above used the number as received, while the stored number
                // has quotes and pipes removed. A request number X'1 is therefore checked as X'1
                // but saved as X1.
                String numExp = licitacion.getNumExp().replaceAll("[\"|']","");
                expediente.setNumExp(numExp);

            }

            // Comprobación del Título del expediente
            if(BasicTypesOperations.equals(licitacion.getTitExp(), null)||BasicTypesOperations.equals(licitacion.getTitExp(), "")
                    ||BasicTypesOperations.equals(licitacion.getTitExp(), " ")||BasicTypesOperations.equals(licitacion.getTitExp(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. El t\u00edtulo del expediente es necesario.");
            } else {
                // The title is stripped of quotes and pipes in the same way before it is stored.
                String titExp = licitacion.getTitExp().replaceAll("[\"|']","");
                expediente.setTitExp(titExp); 
            }

            // Comprobación del Objeto del expediente
            if(BasicTypesOperations.equals(licitacion.getObject(), null)||BasicTypesOperations.equals(licitacion.getObject(), "")
                    ||BasicTypesOperations.equals(licitacion.getObject(), " ")||BasicTypesOperations.equals(licitacion.getObject(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. El objeto del expediente es necesario.");
            } else {
                // The object text is stored exactly as received. Modification, by contrast, strips
                // quotes and pipes from it.
                expediente.setObject(licitacion.getObject());
            }

            // Comprobación indicador de ofertas telemáticas
            if(BasicTypesOperations.equals(licitacion.getOfertaTelematica(), null)||BasicTypesOperations.equals(licitacion.getOfertaTelematica(), "")
                    ||BasicTypesOperations.equals(licitacion.getOfertaTelematica(), " ")||BasicTypesOperations.equals(licitacion.getOfertaTelematica(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. Es necesario indicar si admite licitaciones telem\u00e1ticas.");
            } else {
                // Boolean.valueOf yields true only for "true" in any letter case. Any other
                // present value, such as "S" or "1", is stored as false without an error.
                expediente.setAdmiteOfertasTelematicas(Boolean.valueOf(licitacion.getOfertaTelematica()));
            }

            // Comprobación indicador de expediente de pruebas
            if(BasicTypesOperations.equals(licitacion.getPruebaExpe(), null)||BasicTypesOperations.equals(licitacion.getPruebaExpe(), "")
                    ||BasicTypesOperations.equals(licitacion.getPruebaExpe(), " ")||BasicTypesOperations.equals(licitacion.getPruebaExpe(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. Es necesario especificar si es un "
                        + "expediente real o de pruebas.");
            } else if (!BasicTypesOperations.equals(licitacion.getPruebaExpe(), "0") && !BasicTypesOperations.equals(licitacion.getPruebaExpe(), "1") ) {
                // After the missing test, only the exact strings "0" and "1" are accepted. For
                // example, "2" or "si" are rejected with the value in the message.
                throw new SleException("El valor introducido para indicar si el expediente es de pruebas no es v\u00e1lido: " + licitacion.getPruebaExpe());
            } else {
                // The test flag is kept as the received "0" or "1" string, not converted.
                expediente.setPruebaExpe(licitacion.getPruebaExpe());
            }

            // Comprobación de la fecha fin de plazo de presentación de ofertas del expediente
            if(BasicTypesOperations.equals(licitacion.getFecFinDePlazo(), null)||BasicTypesOperations.equals(licitacion.getFecFinDePlazo(), "")
                    ||BasicTypesOperations.equals(licitacion.getFecFinDePlazo(), " ")||BasicTypesOperations.equals(licitacion.getFecFinDePlazo(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. Es necesario especificar la "
                        + "fecha de fin de presentaci\u00f3n de ofertas.");
            }
            else {
                // Convertimos la fecha
                Date fecha = new Date();
                // The deadline must match the pattern dd/MM/yyyy HH:mm, for example 15/06/2030
                // 09:30. A null result from the conversion is handled as a parse error.
                fecha = DateOperations.toDate(licitacion.getFecFinDePlazo(), "dd/MM/yyyy HH:mm");
                if(BasicTypesOperations.equals(fecha, null)){
                    log.debug(".crearExpedienteGestor_tx(). Se ha producido un error parseando la fecha de fin de plazo: " + licitacion.getFecFinDePlazo());
                    // A value that cannot be parsed is reported with the original text so the
                    // caller can see what was sent.
                    throw new SleException(" Se ha producido un error en la fecha de fin de presentaci\u00f3n de ofertas: " + licitacion.getFecFinDePlazo() + ".");
                }

                if(!BasicTypesOperations.equals(fecha, null)){
                    // Que la fecha de fin de plazo nueva no sea anterior a la fecha actual
                    // Obtenemos la fecha del sistema
                    final Date now = new Date();
                    // The deadline is compared with the server clock at request time. For example,
                    // 01/01/2020 10:00 sent today is rejected, while a future minute passes.
                    if(fecha.before(now)){
                        log.debug(".crearExpedienteGestor_tx(). La fecha de fin de plazo que se introducir ( " + DateOperations.toString(fecha, "dd/MM/yyyy HH:mm")
                                + " ) es anterior a la fecha actual ( " + DateOperations.toString(now, "dd/MM/yyyy HH:mm") + " )");
                        throw new SleException(" La fecha de fin de plazo que se intenta introducir ( " + DateOperations.toString(fecha, "dd/MM/yyyy HH:mm")
                                + " ) es anterior a la fecha actual ( " + DateOperations.toString(now, "dd/MM/yyyy HH:mm") + " )");
                    }
                    if(BasicTypesOperations.equals(fecha, null) || BasicTypesOperations.equals(fecha, "") ){
                        log.debug(".crearExpedienteGestor_tx(). Se ha producido un error parseando la fecha de fin de plazo: " + licitacion.getFecFinDePlazo());
                        throw new SleException(" Se ha producido un error en la fecha de fin de presentaci\u00f3n de ofertas: " + licitacion.getFecFinDePlazo() + ".");
                    } else {
                        // At creation both the deadline and the extended deadline get the same
                        // date. The administrative opening later waits on the extended one.
                        expediente.setFecFinPlazo(fecha);
                        expediente.setFecAmpPlazoPresen(fecha);
                    }
                }
            }

            // Comprobación de la cuestión de lotes: VALOR ENTRE "S" - "N"
            if(BasicTypesOperations.equals(licitacion.getLoteExpe(), null)||BasicTypesOperations.equals(licitacion.getLoteExpe(), "")
                    ||BasicTypesOperations.equals(licitacion.getLoteExpe(), " ")||BasicTypesOperations.equals(licitacion.getLoteExpe(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. Es necesario indicar si el "
                        + "expediente dispone de lotes.");
            } else if (!BasicTypesOperations.equals(licitacion.getLoteExpe(), "S") && !BasicTypesOperations.equals(licitacion.getLoteExpe(), "N")){ 
                // Only uppercase "S" or "N" is accepted, so "s" or "Si" are rejected.
                throw new SleException(" El valor introducido para indicar si el expediente dispone de lotes no es v\u00e1lido: " + licitacion.getLoteExpe());
            } else {
                // The lot indicator is stored as received, "S" or "N".
                expediente.setLote(licitacion.getLoteExpe());
            }

            // Comprobación de precios unitarios del expediente: VALOR ENTRE "S" - "N"
            // En los menores no se comprueba el indicador de precios unitarios
            if(!BasicTypesOperations.equals(licitacion.getTipoProcedimiento(), Constantes.PROCEDIMIENTO_MENOR)){
                // For PROCEDIMIENTO_MENOR this block is skipped entirely: the unit-price flag is
                // neither checked nor copied, so this method leaves it unset. The default lot then
                // gets "N" for that file.
                if(BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), null)||BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), "")
                        ||BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), " ")||BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), "null")){
                    throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. Es necesario indicar "
                            + "si el expediente tiene precios unitarios.");
                } else if (!BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), "S") && !BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), "N")){
                    throw new SleException("El valor introducido para indicar si el expediente dispone de precios unitarios no es v\u00e1lido: " 
                            + licitacion.getPrecioUniExpe());
                } else {
                    // Outside minor procedures the flag is stored as the exact "S" or "N"
                    // received.
                    expediente.setPrecioUni(licitacion.getPrecioUniExpe());
                }
            }

            // Comprobación de la Variante del expediente: VALOR ENTRE "S" - "N"
            if(BasicTypesOperations.equals(licitacion.getVarianteExp(), null)||BasicTypesOperations.equals(licitacion.getVarianteExp(), "")||BasicTypesOperations.equals(licitacion.getVarianteExp(), " ")||BasicTypesOperations.equals(licitacion.getVarianteExp(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. Es necesario indicar si el expediente admite variantes.");
            } else if (!BasicTypesOperations.equals(licitacion.getVarianteExp(), "S") && !BasicTypesOperations.equals(licitacion.getVarianteExp(), "N")){
                // Variants follow the same strict uppercase "S"/"N" rule as lots and unit prices.
                throw new SleException(" El valor introducido para indicar si el expediente admite variantes no es v\u00e1lido: " + licitacion.getVarianteExp());
            } else {
                // The variant flag is stored as received.
                expediente.setVariante(licitacion.getVarianteExp());
            }

            // Entidad contratante
            if(BasicTypesOperations.equals(licitacion.getEntidad(), null)||BasicTypesOperations.equals(licitacion.getEntidad(), "")
                    ||BasicTypesOperations.equals(licitacion.getEntidad(), " ")||BasicTypesOperations.equals(licitacion.getEntidad(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. Es necesario indicar la "
                        + "entidad contratante.");
            } else {
                try {
                    // Only the not-found case is caught here. Any other exception from the lookup
                    // leaves this method unwrapped.
                    contractingAuthority = contractingAuthorityDao.findContractingAuthority(licitacion.getEntidad());
                    // The CIF is assigned only after the lookup succeeds. The organism and
                    // department lookups read it back from the file, so this order must be kept.
                    expediente.setCifEntidad(licitacion.getEntidad());
                } catch (RegistroNoEncontradoException e) {
                    log.debug("crearExpedienteGestor_tx(). No se a encontrado la entidad contratante",e);
                    throw new SleException("No se ha encontrado la entidad contratante con CIF: " + licitacion.getEntidad() + ".");
                }
            }

            //Organismo contratante
            if(BasicTypesOperations.equals(licitacion.getOrganismo(), null)||BasicTypesOperations.equals(licitacion.getOrganismo(), "")
                    ||BasicTypesOperations.equals(licitacion.getOrganismo(), " ")||BasicTypesOperations.equals(licitacion.getOrganismo(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. Es necesario indicar el "
                        + "organismo contratante.");
            } else {
                try {
                    // The organism is looked up under the CIF just stored on the file. For
                    // example, organism 01 under entity A is not found if it exists only under
                    // entity B.
                    organizations = organizationsDao.findOrganization(licitacion.getOrganismo(), expediente.getCifEntidad());
                    expediente.setOrganismo(licitacion.getOrganismo());
                } catch (RegistroNoEncontradoException e) {
                    log.debug("crearExpedienteGestor_tx(). No se ha encontrado el organismo contratante con codOrganismo: " + expediente.getCifEntidad(),e);
                    throw new SleException(" No se ha encontrado el organismo contratante con CIF: " + expediente.getCifEntidad() 
                            + " y código organismo: " + licitacion.getOrganismo() + ".");
                }
            }

            //Departamento contratante
            if(BasicTypesOperations.equals(licitacion.getDepartamento(), null)||BasicTypesOperations.equals(licitacion.getDepartamento(), "")
                    ||BasicTypesOperations.equals(licitacion.getDepartamento(), " ")||BasicTypesOperations.equals(licitacion.getDepartamento(), "null")){
                throw new SleException(" Los datos introducidos para la creaci\u00f3n del expediente no son correctos. Es necesario indicar el "
                        + "departamento contratante.");
            } else {
                try {
                    // All three stored parts of the hierarchy must match one department row. The
                    // organism and CIF used here come from the file, not again from the request.
                    departments = departmentsDao.findByPrimaryKey(licitacion.getDepartamento(), expediente.getOrganismo(), expediente.getCifEntidad());
                    expediente.setDepartamento(licitacion.getDepartamento());
                } catch (RegistroNoEncontradoException e) {
                    log.debug("crearExpedienteGestor_tx(). No se ha encontrado el departamento contratante codDepartamento: " + licitacion.getDepartamento());
                    throw new SleException(" No se ha encontrado el departamento contratante con CIF: " + expediente.getCifEntidad() + ", código organismo: " 
                            + expediente.getOrganismo() + " y departamento: " + licitacion.getDepartamento() + ".");
                }
            }

            // Datos por defecto para el expediente.
            expediente.setEstadoExp("0");
            // The file ends up in ESTADOLIC_EN_REDACCION. Modification relies on that state to
            // accept a new deadline without checking opening dates.
            expediente.setEstadoExp(Constantes.ESTADOLIC_EN_REDACCION);
            // The sheet indicator starts at "0". Modification, deletion and publication treat only
            // "1" as published, so a new file can be edited and deleted directly.
            expediente.setEstFichaExp("0");
            // procAdj keeps the procedure id as text. Later operations parse it back to a Long for
            // daoTipoContratos.
            expediente.setProcAdj(licitacion.getTipoProcedimiento());
            expediente.setNotifRequired(false);
            expediente.setAceptaAdjudicacionDirecta("N");
            expediente.setStateEvaluationA(1);
            expediente.setStateEvaluationB(1);
            // The maximum amount starts at zero. This method sets no amount from the request.
            expediente.setImpMax(Double.valueOf(0));

            // PROCEDENCIA
            String procedencia = Propiedades.cargaPropiedad("CLIENTE_GESTOR_EXPEDIENTES");

            // Comprobación de la Procedencia del expediente (si no existe en la BBDD se usa la propiedad CLIENTE_GESTOR_EXPEDIENTES o "GE")
            CallSources proc = null;
            try{
                // Only InternalErrorException is wrapped here, with the requested source in the
                // message. A null result is not an error and falls through to the fallback below.
                proc = callSourcesDao.retrieve(licitacion.getProcedencia());
                
            } catch (InternalErrorException e) {
                log.error(".crearExpedienteGestor_TX() - Se ha producido un error comprobando la procedencia del expediente", e);
                throw new SleException(" Se ha producido un error comprobando la procedencia del expediente: " 
                        + licitacion.getProcedencia(), e, this);
            }
            // The configuration property was read before the lookup. It is used only when the
            // table has no row for the requested source.
            if(BasicTypesOperations.equals(proc, null)){
                if(BasicTypesOperations.equals(procedencia, null) || BasicTypesOperations.equals(procedencia, "")){
                    expediente.setCodProcedencia("GE");
                }else{
                    expediente.setCodProcedencia(procedencia);
                }
            } else {
                // When the source exists, the stored code is the one returned by the table row,
                // not the text sent in the request.
                expediente.setCodProcedencia(proc.getCodigo());
            }

            //Comprobamos si está activo el modo certificado: En caso afirmativo, se guardan los campos de certificado
            if (Propiedades.cargaPropiedad("GESTION_MESA_CONTRATACION").equals("RED")) {
                //modo certificado
                expediente.setNifCertServer(CertManager.getInstance().getLastValidNifServerPublicCertificate());
                // This runs only when GESTION_MESA_CONTRATACION equals "RED". The NIF, issuer name
                // and serial number of both the server and the entity certificates are copied from
                // CertManager, using the certificates it reports as last valid when the file is
                // created.
                expediente.setIssuerNameCertServer(CertManager.getInstance().getLastValidServerPublicCertificate().getIssuerX500Principal().getName());
                expediente.setSerialNumberCertServer(CertManager.getInstance().getLastValidServerPublicCertificate().getSerialNumber());
                expediente.setNifCertEntity(CertManager.getInstance().getLastValidNifEntityPublicCertificate());
                expediente.setIssuerNameCertEntity(CertManager.getInstance().getLastValidEntityPublicCertificate().getIssuerX500Principal().getName());
                expediente.setSerialNumberCertEntity(CertManager.getInstance().getLastValidEntityPublicCertificate().getSerialNumber());
            }

            // Le asignamos un grupo de oficiales
            OfficersGroupTypes tipoOficiales = officersGroupTypesDao.findDefault(expediente.getCifEntidad());
            // Every new file gets the default officers group of its entity CIF. The CIF must
            // therefore be set before this call.
            expediente.setOfficerGroupTypeId(tipoOficiales.getID());

            try {
                // The file must be persisted first. The lot below is keyed by the id that create
                // returns.
                CallForTenders callForTenders = callForTendersDao.create(expediente);
                // Creamos los datos de lote por defecto
                String preciosUnitarios = "N";
                // The lot copies the file's unit-price flag. A case-insensitive "S" gives "S";
                // null, "N" or anything else gives "N". For example, a minor procedure with no
                // flag yields "N".
                if (callForTenders.getPrecioUni() != null && callForTenders.getPrecioUni().equalsIgnoreCase("S")) { 
                    preciosUnitarios = "S";
                }
                // The default lot is numbered "0", carries zero amounts and empty texts, and takes
                // the unit-price flag computed above.
                callLotsDao.create (callForTenders.getIdExpediente(), "0", "", Double.valueOf("0.0"), Double.valueOf("0.0"), Double.valueOf("0.0"), 
                        Double.valueOf("0.0"), "", preciosUnitarios, "", Integer.valueOf(0));
            } catch (Exception e) {
                // A failure in either the file create or the lot create is reported as one
                // SleException naming the codigoIW. The cause is only logged.
                log.error("crearExpedienteGestor_tx(). Se ha producido un error creando el expediente con codigoIW: " + licitacion.getCodigoIW(),e);
                throw new SleException(" Se ha producido un error insertando el nuevo expediente creado por el gestor de expedientes con "
                        + "codigoIW: " + licitacion.getCodigoIW() + ".");
            }
            
            // bloquear is unboxed here, so a null value throws NullPointerException after the file
            // and lot have been created.
            if(bloquear){
                //Si es contrato menor. Bloqueo 20
                if(BasicTypesOperations.equals(licitacion.getTipoProcedimiento(), Constantes.PROCEDIMIENTO_MENOR)){
                    // A block is set only when the current block equals 0. Minor procedures get 20
                    // and all others get 10, so for example a works procedure with block 0 ends
                    // with 10.
                    if(BasicTypesOperations.equals(expediente.getBloqueosGestorExpedientes(),Integer.valueOf(0))){
                        expediente.setBloqueosGestorExpedientes(Integer.valueOf(20));
                    }
                } else{
                    if(BasicTypesOperations.equals(expediente.getBloqueosGestorExpedientes(),Integer.valueOf(0))){
                        expediente.setBloqueosGestorExpedientes(Integer.valueOf(10));
                    }
                }
                
                // Acutalizar el expediente con el bloqueo correspondiente
                try{
                    // The update is issued on the object built in this method, not on the instance
                    // returned by create, so that object must carry the persisted identity for the
                    // block to be stored.
                    callForTendersDao.update(expediente);
                } catch (Exception e){
                    log.error("crearExpedienteGestor_tx(). Se ha producido un error creando el expediente con codigoIW: " + licitacion.getCodigoIW(),e);
                    throw new SleException(" Se ha producido un error insertando el nuevo expediente creado por el gestor de expedientes con "
                            + "codigoIW: " + licitacion.getCodigoIW() + ".");
                }
            }
        }
        if(log.isDebugEnabled()) log.debug(".crearExpedienteGestor_tx()   :END");

        // Reaching here means the file, its default lot and, if requested, its block were all
        // written without an exception.
        return;
    }


    /** {@inheritDoc}
     * @throws SleException 
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED   //
            , isolation = Isolation.READ_COMMITTED      //
            , noRollbackFor=NoRollbackTransactional.class       //
            , rollbackFor=Throwable.class               //
            , readOnly = false)                         //   
    public void modificarExpedienteGestor_TX(final LicitacionVO licitacion, final String callNumber) 
            throws RegistroNoEncontradoException, SleException {

        // A partial update. Each request field that is present is validated and copied onto the
        // stored file. Missing fields, using the same four missing values as creation, leave the
        // stored value untouched.
        if(log.isDebugEnabled()) log.debug(".modificarExpedienteGestor_tx(codigoIw" + licitacion.getCodigoIW() + ") :BEGIN");

        CallForTenders expediente = null;
        ContractType procedimiento = null;
        ContractingAuthority contractingAuthority = null;
        Organizations organizations = null;
        Departments departments = null;

        // 1- Cargamos el expediente:
        try {
            // A missing file is rethrown as RegistroNoEncontradoException so callers can tell
            // not-found apart. Other lookup errors become SleException.
            expediente = callForTendersDao.findByCallNumber(callNumber);
        } catch (RegistroNoEncontradoException e) {
            log.error(".modificarExpedienteGestor_tx(). No encontrado expediente por número de expediente " + callNumber);
            throw e;
        } catch (Exception e) {
            log.error(".modificarExpedienteGestor_tx(). Error genérico buscando el expediente por número de expediente " + callNumber);
            throw new SleException(" Excepción general buscando el expediente" + DebugOperations.getLastCauseMessage(e));
        }
        
        if(expediente != null){
            // 2- Comprobaciones.

            // Comprobación del Tipo de procedimiento
            try {
                // The procedure check uses the type already stored on the file, not the one in the
                // request. A stored type that cannot be resolved blocks every modification, even
                // one that brings a new type.
                procedimiento = daoTipoContratos.findById(Long.valueOf(expediente.getProcAdj()));
            } catch (Exception e) {
                log.warn("modificarExpedienteGestor_tx(). No se ha encontrado el tipo de procedimiento del expediente " + DebugOperations.getLastCauseMessage(e));
                throw new SleException(" No se ha podido obtener el tipo de procedimiento del expediente. " + DebugOperations.getLastCauseMessage(e));
            }

            // Titulo expediente
            if(!BasicTypesOperations.equals(licitacion.getTitExp(), null) && !BasicTypesOperations.equals(licitacion.getTitExp(), "")
                   && !BasicTypesOperations.equals(licitacion.getTitExp(), " ") && !BasicTypesOperations.equals(licitacion.getTitExp(), "null")){
                // Quotes and pipes are stripped from the new title just as at creation.
                String titExp = licitacion.getTitExp().replaceAll("[\"|']","");
                expediente.setTitExp(titExp);
            }

            // Objeto expediente
            if(!BasicTypesOperations.equals(licitacion.getObject(), null) && !BasicTypesOperations.equals(licitacion.getObject(), "")
                    && !BasicTypesOperations.equals(licitacion.getObject(), " ") && !BasicTypesOperations.equals(licitacion.getObject(), "null")){
                // Unlike creation, the object is stripped of quotes and pipes before it is stored.
                String objetoExp = licitacion.getObject().replaceAll("[\"|']","");
                expediente.setObject(objetoExp);
            }

            // Comprobación indicador de ofertas telemáticas
            if(!BasicTypesOperations.equals(licitacion.getOfertaTelematica(), null) && !BasicTypesOperations.equals(licitacion.getOfertaTelematica(), "")
                    && !BasicTypesOperations.equals(licitacion.getOfertaTelematica(), " ") && !BasicTypesOperations.equals(licitacion.getOfertaTelematica(), "null")){
                // Only "true" in any letter case sets the flag. Any other present value stores
                // false.
                expediente.setAdmiteOfertasTelematicas(Boolean.valueOf(licitacion.getOfertaTelematica()));
            }

            // Comprobación indicador de expediente de pruebas
            if(!BasicTypesOperations.equals(licitacion.getPruebaExpe(), null) && !BasicTypesOperations.equals(licitacion.getPruebaExpe(), "")
                    && !BasicTypesOperations.equals(licitacion.getPruebaExpe(), " ") && !BasicTypesOperations.equals(licitacion.getPruebaExpe(), "null")){
                if (!BasicTypesOperations.equals(licitacion.getPruebaExpe(), "0") && !BasicTypesOperations.equals(licitacion.getPruebaExpe(), "1")){
                    // A present test flag other than "0" or "1" aborts the whole modification,
                    // including fields already copied onto the object.
                    throw new SleException("El valor introducido para indicar si el expediente es de pruebas no es valido: " + licitacion.getPruebaExpe());
                } else{
                    expediente.setPruebaExpe(licitacion.getPruebaExpe());
                }
            }

            // Comprobación de la fecha fin de plazo de presentación de ofertas del expediente
            if(!BasicTypesOperations.equals(licitacion.getFecFinDePlazo(), null) && !BasicTypesOperations.equals(licitacion.getFecFinDePlazo(), "")
                    && !BasicTypesOperations.equals(licitacion.getFecFinDePlazo(), " ") && !BasicTypesOperations.equals(licitacion.getFecFinDePlazo(), "null")){
                // Convertimos la fecha
                Date fecha = new Date();
                // The same dd/MM/yyyy HH:mm pattern as creation applies, and a null result is
                // treated as unparseable.
                fecha = DateOperations.toDate(licitacion.getFecFinDePlazo(), "dd/MM/yyyy HH:mm");
                if(BasicTypesOperations.equals(fecha, null)){
                    log.debug(".modificarExpedienteGestor_tx(). Se ha producido un error parseando la fecha de fin de plazo: " + licitacion.getFecFinDePlazo());
                    throw new SleException(" Se ha producido un error en la fecha de fin de presentaci\u00f3n de ofertas: " + licitacion.getFecFinDePlazo() + ".");
                }

                if(!BasicTypesOperations.equals(fecha, null)){
                    // Que la fecha de fin de plazo nueva no sea anterior a la fecha actual
                    // Obtenemos la fecha del sistema
                    final Date now = new Date();
                    // A new deadline in the past is refused whatever the file state.
                    if(fecha.before(now)){
                        log.debug(".modificarExpedienteGestor_tx(). La fecha de fin de plazo que se intenta modificar ( " + DateOperations.toString(fecha, "dd/MM/yyyy HH:mm")
                                + " ) es anterior a la fecha actual ( " + DateOperations.toString(now, "dd/MM/yyyy HH:mm") + " )");
                        throw new SleException(" La fecha de fin de plazo que se intenta modificar ( " + DateOperations.toString(fecha, "dd/MM/yyyy HH:mm")
                                + " ) es anterior a la fecha actual ( " + DateOperations.toString(now, "dd/MM/yyyy HH:mm") + " )");
                    }

                    // Si el expediente no está en estado "RE" se comprueban las fechas de apertura
                    if(!BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_EN_REDACCION)){
                        // La fecha de fin de plazo nueva no puede ser posterior a la fecha de apertura técnica
                        if(!BasicTypesOperations.equals(expediente.getFecTecnicaPospuesta(), null) && !BasicTypesOperations.equals(expediente.getFecTecnicaPospuesta(), "")) {
                            // These opening-date limits are checked only when the file is not in
                            // state RE. When a postponed technical opening date exists, the new
                            // deadline must not be after it. Otherwise it is compared with the
                            // postponed economic opening date, if any. For example, a deadline of 10/05
                            // 12:00 against a technical opening of 10/05 10:00 is rejected.
                            if(fecha.after(expediente.getFecTecnicaPospuesta())){
                                log.debug(".modificarExpedienteGestor_tx(). La fecha de fin de plazo que se intenta modificar ( " + DateOperations.toString(fecha, "dd/MM/yyyy HH:mm")
                                        + " ) es posterior a la fecha de apertura de criterios subjetivos ( " + DateOperations.toString(expediente.getFecTecnicaPospuesta(), "dd/MM/yyyy HH:mm")
                                        + ")");
                                throw new SleException(" La fecha de fin de plazo que se intenta modificar ( " + DateOperations.toString(fecha, "dd/MM/yyyy HH:mm")
                                        + " ) es posterior a la fecha de apertura de criterios objetivos ( " + DateOperations.toString(expediente.getFecTecnicaPospuesta(), "dd/MM/yyyy HH:mm")
                                        + ")");
                            }
                            expediente.setFecFinPlazo(fecha);
                            expediente.setFecAmpPlazoPresen(fecha);

                        } else {
                            // La fecha de fin de plazo nueva no puede ser posterior a la fecha de apertura económica
                            if(expediente.getFecEconomicaPospuesta() != null && fecha.after(expediente.getFecEconomicaPospuesta())){
                                log.debug(".modificarExpedienteGestor_tx(). La fecha de fin de plazo que se intenta modificar ( " + DateOperations.toString(fecha, "dd/MM/yyyy HH:mm")
                                        + " ) es posterior a la fecha de apertura de criterios subjetivos ( " + DateOperations.toString(expediente.getFecEconomicaPospuesta(), "dd/MM/yyyy HH:mm")
                                        + ")");
                                throw new SleException(" La fecha de fin de plazo que se intenta modificar ( " + DateOperations.toString(fecha, "dd/MM/yyyy HH:mm")
                                        + " ) es posterior a la fecha de apertura de criterios subjetivos ( " + DateOperations.toString(expediente.getFecEconomicaPospuesta(), "dd/MM/yyyy HH:mm")
                                        + ")");
                            }

                            expediente.setFecFinPlazo(fecha);
                            expediente.setFecAmpPlazoPresen(fecha);
                        }
                    } else {
                        // Si el expediente está en estado "RE" la fecha nueva es válida.
                        expediente.setFecFinPlazo(fecha);
                        // Each branch that accepts the date writes it to both the deadline and the
                        // extended deadline, so the two stay equal after a manager modification.
                        expediente.setFecAmpPlazoPresen(fecha);
                    }
                }
            }

            // Comprobación de la cuestión de lotes: VALOR ENTRE "S" - "N"
            if(!BasicTypesOperations.equals(licitacion.getLoteExpe(), null) && !BasicTypesOperations.equals(licitacion.getLoteExpe(), "")
                    && !BasicTypesOperations.equals(licitacion.getLoteExpe(), " ") && !BasicTypesOperations.equals(licitacion.getLoteExpe(), "null")){
                if (!BasicTypesOperations.equals(licitacion.getLoteExpe(), "S") && !BasicTypesOperations.equals(licitacion.getLoteExpe(), "N")){ 
                    // Lot, unit-price and variant flags accept only uppercase "S" or "N" when they
                    // are sent.
                    throw new SleException(" El valor introducido para indicar si el expediente dispone de lotes no es valido: " + licitacion.getLoteExpe());
                }
                else{
                    expediente.setLote(licitacion.getLoteExpe());
                }
            }

            // Comprobación de precios unitarios del expediente: VALOR ENTRE "S" - "N"
            if(!BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), null) && !BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), "")
                    && !BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), " ") && !BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), "null")){
                // Unlike creation, the unit-price flag is checked and stored here for minor
                // procedures too.
                if (!BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), "S") && !BasicTypesOperations.equals(licitacion.getPrecioUniExpe(), "N")){
                    throw new SleException("El valor introducido para indicar si el expediente dispone de precios unitarios no es valido: " 
                            + licitacion.getPrecioUniExpe());
                } else{
                    expediente.setPrecioUni(licitacion.getPrecioUniExpe());
                }
            }

            // Comprobación de la Variante del expediente: VALOR ENTRE "S" - "N"
            if(!BasicTypesOperations.equals(licitacion.getVarianteExp(), null) && !BasicTypesOperations.equals(licitacion.getVarianteExp(), "")
                    && !BasicTypesOperations.equals(licitacion.getVarianteExp(), " ") && !BasicTypesOperations.equals(licitacion.getVarianteExp(), "null")){
                if (!BasicTypesOperations.equals(licitacion.getVarianteExp(), "S") && !BasicTypesOperations.equals(licitacion.getVarianteExp(), "N")){
                    // A bad variant value aborts before the file is written.
                    throw new SleException(" El valor introducido para indicar si el expediente admite variantes no es valido: " + licitacion.getVarianteExp());
                }
                else{
                    expediente.setVariante(licitacion.getVarianteExp());
                }
            }

            // Comprobación de la entidad contratante
            if(!BasicTypesOperations.equals(licitacion.getEntidad(), null) && !BasicTypesOperations.equals(licitacion.getEntidad(), "")
                    && !BasicTypesOperations.equals(licitacion.getEntidad(), " ") && !BasicTypesOperations.equals(licitacion.getEntidad(), "null")){
                try {
                    // Only fields present in the request are rechecked. A new CIF sent without a
                    // new organism leaves the stored organism as it was.
                    contractingAuthority = contractingAuthorityDao.findContractingAuthority(licitacion.getEntidad());
                    expediente.setCifEntidad(licitacion.getEntidad());
                } catch (RegistroNoEncontradoException e) {
                    log.debug(".modificarExpedienteGestor_tx(). No se a encontrado la entidad contratante",e);
                    throw new SleException("No se ha encontrado la entidad contratante con CIF: " + licitacion.getEntidad());
                }
            }

            // Comprobación del organismo contratante
            if(!BasicTypesOperations.equals(licitacion.getOrganismo(), null) && !BasicTypesOperations.equals(licitacion.getOrganismo(), "")
                    && !BasicTypesOperations.equals(licitacion.getOrganismo(), " ") && !BasicTypesOperations.equals(licitacion.getOrganismo(), "null")){
                try {
                    // The CIF used here is the one just set from the request if it was sent,
                    // otherwise the one already stored.
                    organizations = organizationsDao.findOrganization(licitacion.getOrganismo(), expediente.getCifEntidad());
                    expediente.setOrganismo(licitacion.getOrganismo());
                } catch (RegistroNoEncontradoException e) {
                    log.debug(".modificarExpedienteGestor_tx(). No se ha encontrado el organismo contratante con codOrganismo: " + expediente.getCifEntidad(),e);
                    throw new SleException("No se ha encontrado el organismo contratante con CIF: " + expediente.getCifEntidad() + " y código organismo: " 
                            + licitacion.getOrganismo());
                }
            }

            // Comprobación del departamento contratante
            if(!BasicTypesOperations.equals(licitacion.getDepartamento(), null) && !BasicTypesOperations.equals(licitacion.getDepartamento(), "")
                    && !BasicTypesOperations.equals(licitacion.getDepartamento(), " ") && !BasicTypesOperations.equals(licitacion.getDepartamento(), "null")){
                try {
                    // The department is checked against the current organism and CIF on the file,
                    // whichever of them came from this request or from the stored data.
                    departments = departmentsDao.findByPrimaryKey(licitacion.getDepartamento(), expediente.getOrganismo(), expediente.getCifEntidad());
                    expediente.setDepartamento(licitacion.getDepartamento());
                } catch (RegistroNoEncontradoException e) {
                    log.debug(".modificarExpedienteGestor_tx(). No se ha encontrado el departamento contratante codDepartamento: " + licitacion.getDepartamento());
                    throw new SleException("No se ha encontrado el departamento contratante con CIF: " + expediente.getCifEntidad() + ", código organismo: " 
                            + expediente.getOrganismo() + " y departamento: " + licitacion.getDepartamento());
                }
            }

            // Tipo de procedimiento
            if(!BasicTypesOperations.equals(licitacion.getTipoProcedimiento(), null) && !BasicTypesOperations.equals(licitacion.getTipoProcedimiento(), "")
                    && !BasicTypesOperations.equals(licitacion.getTipoProcedimiento(), " ") && !BasicTypesOperations.equals(licitacion.getTipoProcedimiento(), "null")){
                try {
                    // BasicTypesOperations converts the text id. procAdj changes only if a type is
                    // found; any failure, including a bad number, aborts the modification.
                    procedimiento = daoTipoContratos.findById(BasicTypesOperations.toLongObject(licitacion.getTipoProcedimiento()));
                    expediente.setProcAdj(licitacion.getTipoProcedimiento());
                } catch (Exception e) {
                    log.warn(".modificarExpedienteGestor_tx(). No se ha encontrado el tipo de procedimiento del expediente " + DebugOperations.getLastCauseMessage(e));
                    throw new SleException(" No se ha podido obtener el tipo de procedimiento del expediente " + DebugOperations.getLastCauseMessage(e));
                }
            }

            //** 3- Se actualiza el expediente. Si el expediente se encuentra publicado no se permitirá hacer la infomrmación
            if(!BasicTypesOperations.equals(expediente.getEstFichaExp(),"1")){
                // The published check comes after all validation. A published file (sheet
                // indicator "1") is refused only once every sent field has passed its checks, and
                // nothing is updated.
                callForTendersDao.update(expediente);
                String mensaje = "Se ha modificado correctamente el expediente ";
                // The audit entry uses operation modifLicit and is recorded after the update, with
                // the file's current entity, organism and department.
                registrarTrazaAuditoria_TX(mensaje, expediente.getNumExp(), expediente.getIdExpediente(),"modifLicit", 
                            expediente.getCifEntidad(), expediente.getOrganismo(), expediente.getDepartamento());
                if(log.isDebugEnabled()) log.debug(".modificarExpedienteGestor_tx() :END");
                
            } else {
                log.warn(".modificarExpedienteGestor_tx() No se permite la modificación de un expediente que se encuentre publicado");
                // Files whose sheet indicator is "1" cannot be changed through this path.
                throw new SleException("No se ha podido realizar la modificación enviada por el gestor por que el expediente se encuentra publicado");
            }
        } else {
            log.warn(".modificarExpedienteGestor_tx() iniciarAperturaAdministrativa_tx() El expediente es nulo pero no salto excepción. " + callNumber);
            // Reached only when the DAO returns null instead of throwing not-found.
            throw new SleException(" No se ha encontrado el expediente");
        }
    }
    
    /** {@inheritDoc}
     *
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED   //
            , isolation = Isolation.READ_COMMITTED      //
            , noRollbackFor=NoRollbackTransactional.class       //
            , rollbackFor=Throwable.class               //
            , readOnly = false)                         //   
    public void borrarExpedienteGestor_TX(final String callNumber) throws RegistroNoEncontradoException, SleException {
        // An unpublished file (sheet indicator not "1") is deleted directly. A published one is
        // deleted only when it has no tenders and no UTEs. Deletion itself is delegated to
        // borrarExpediente.
        if(log.isDebugEnabled()) log.debug(".borrarExpedienteGestor_tx(callNumber" + callNumber + ") :BEGIN");
      
        CallForTenders expediente = null;
        Boolean tieneOfertas = true;
        // Both flags start true, so deletion is refused unless each search positively shows that
        // nothing exists.
        Boolean tieneUtes = true;

        // 1- Cargamos el expediente:
        try {
            // The lookup rules match modification: not-found is rethrown and other errors are
            // wrapped.
            expediente = callForTendersDao.findByCallNumber(callNumber);
        } catch (RegistroNoEncontradoException e) {
            log.error("modificarExpedienteGestor_tx(). No encontrado expediente por número de expediente " + callNumber);
            throw e;
        } catch (Exception e) {
            log.error("modificarExpedienteGestor_tx(). Error genérico buscando el expediente por número de expediente " + callNumber);
            throw new SleException(" Excepción general buscando el expediente" + DebugOperations.getLastCauseMessage(e) + ".");
        }

        if(expediente != null){
            // Estado del expediente
            if(BasicTypesOperations.equals(expediente.getEstFichaExp(),"1")){
               // Obtener las ofertas:
               try {
                   // The result is discarded. Only a RegistroNoEncontradoException clears
                   // tieneOfertas, so a call that returns normally keeps the refusal.
                   tendersDao.findByExpediente(expediente.getIdExpediente());
               } catch(RegistroNoEncontradoException e){
                   // No hay ofertas para este expediente.
                   tieneOfertas = false;
               } catch (Exception e) {
                   log.debug("Se ha producido una excepción buscando si el expediente tiene ofertas presentadas.");
                   throw new SleException(" Se ha producido un error buscando si el expediente con idExpediente: " + expediente.getIdExpediente() 
                           + " tiene ofertas presentadas.");
               }

               // Obtener las ute´s
               try {
                   OperatorUteSearch operatorUteSearch = new OperatorUteSearch();
                   operatorUteSearch.setCallId(expediente.getIdExpediente());
                   
                   // The search filters by file id only. An empty list clears tieneUtes; a null
                   // list leaves it true, which blocks deletion.
                   List<OperatorUte> utes = operatorUteDao.findBy(operatorUteSearch, null, null, 0, -1);
                   if(utes != null && utes.size() == 0){
                       tieneUtes = false;
                   }
               } catch (SleException e) {
                   // Only SleException is wrapped here. Other exceptions from the search propagate
                   // as they are.
                   throw new SleException(" Se ha producido un error buscando las utes para el expediente con idExpediente: " + expediente.getIdExpediente() + ".");
               }

               // Si el expediente tiene ofertas presentadas no se puede borrar, de lo contrario, se copia en la tabla históricos y se elimina el expediente.
               if(tieneOfertas || tieneUtes){
                   // Either condition blocks deletion. For example, a file with no tenders but one
                   // UTE is refused.
                   throw new SleException("No se pueden borrar expedientes que hayan sido licitados o que tengan UTEs creadas");
               } else {
                   try{
                       borrarExpediente(expediente);
                   } catch (SleException e){
                       log.debug("Se ha producido un error borrando el expediente con idExpediente: " + expediente.getIdExpediente());
                       // The helper's error is rethrown as a new SleException carrying only its
                       // message text.
                       throw new SleException(e.getMensaje());
                   }
               }
            } else {
               // Antes de borrarlo se mete en la tabla de históricos.
               try{
                   // El expediente aun no se ha publicado. Se puede borrar directamente sin problemas
                   borrarExpediente(expediente);
               } catch (SleException e){
                   log.debug("Se ha producido un error borrando el expediente con idExpediente:V" + expediente.getIdExpediente());
                   // Unpublished files skip both searches and go straight to the helper.
                   throw new SleException(e.getMensaje());
               }
            }
            if(log.isDebugEnabled()) log.debug(".borrarExpedienteGestor_tx() :END");
        } else {
           log.warn("iniciarAperturaAdministrativa_tx() El expediente es nulo pero no salto excepción. " + callNumber);
           // Reached only when the DAO returns null instead of throwing not-found.
           throw new SleException(" No se ha encontrado el expediente que se desea borrar.");
        }
    }

    /**
     * Método de ayuda para realizar el borrado
     * @param expediente Expediente a borrar
     * @throws SleException
     */
    private void borrarExpediente(final CallForTenders expediente) throws SleException {

        // Steps run in a fixed order: history row, publications, specifications, then the file
        // row. Dependents are removed before the parent, and each failure stops the later steps
        // with its own message.
        if(log.isDebugEnabled()) log.debug(".borrarExpediente(idExpediente" + expediente.getIdExpediente() + ") :BEGIN");

        // Se guarda información sobre el expediente en la tabla históricos.
        final Date fecha = new Date();
        try{
            // The history row always uses source code "GE", whatever codProcedencia the file
            // holds. It records identity, hierarchy, procedure, title and the current time, and
            // passes null as the last argument.
            callForTendersDroppedDao.create(expediente.getIdExpediente(), "GE", expediente.getNumExp(), expediente.getCifEntidad(), expediente.getOrganismo()
                    , expediente.getDepartamento(), expediente.getProcAdj(), expediente.getTitExp(), fecha, null);
        } catch (Exception e){
            log.debug("Se ha producido un error creando el expediente en la tabla de históricos con idExpediente" + expediente.getIdExpediente(),e); 
            throw new SleException(" Se ha producido un error creando el expediente en la tabla de históricos para el expediente: " 
                    + expediente.getNumExp() + ".");
        }

        // Se borran las dependencias del expediente previo al borrado del callforTender
        // 1- Borramos las publciaciones
        try{
            // Publications are removed first. A failure here stops before specifications or the
            // file are touched.
            callPublicationsDao.deleteByExpediente(expediente.getIdExpediente());
        } catch (Exception e){
            log.debug("Se ha producido un error borrando los callPublications del expediente con id: " + expediente.getIdExpediente(),e); 
            throw new SleException(" Se ha producido un error borrando las dependencias (Publicaciones) del expediente con idExpediente: " 
                    + expediente.getIdExpediente() + ".");
        }
        // 2- Borramos los CallSpecifications
        try{
            // Specifications go next, keyed by the same file id.
            callSpecificationsDao.deleteByIdExp(expediente.getIdExpediente());
        } catch (Exception e){
            log.debug("Se ha producido un error borrando los CallSpecifications del expediente con id: " + expediente.getIdExpediente(),e); 
            throw new SleException(" Se ha producido un error borrando las dependencias (Pliegos) del expediente con idExpediente: " 
                    + expediente.getIdExpediente() + ".");
        }
        //** Se borra el expediente
        try {
            // The file row is deleted last, once its dependents are gone.
            callForTendersDao.delete(expediente);
        } catch (Exception e) {
            log.debug("Se ha producido un error al borrar el expediente con idExpediente: " + expediente.getIdExpediente(), e);
            throw new SleException (" No se ha podido borrar el expediente " + expediente.getNumExp() + ".");
        }
        if(log.isDebugEnabled()) log.debug(".borrarExpediente() :END");
    }

    /** {@inheritDoc}
     */
   @Override
   @Transactional(propagation = Propagation.REQUIRED    //
            , isolation = Isolation.READ_COMMITTED      //
            , noRollbackFor=NoRollbackTransactional.class       //
            , rollbackFor=Throwable.class               //
            , readOnly = false)                         //
   public void permitirPublicacionExpediente_TX(final String callNumber) throws RegistroNoEncontradoException, SleException {
       // Sets block 12 on files whose sheet indicator is not "1" and refuses files that are
       // already published. The file state is not checked here.
       if (log.isDebugEnabled()) log.debug(".permitirPublicacionExpediente_tx(callNumber" + callNumber + ") :BEGIN");
       
       CallForTenders expediente = null;

       // 1- Cargamos el expediente:
       try {
           // Not-found is rethrown unchanged and other lookup errors are wrapped, as in the other
           // stage methods.
           expediente = callForTendersDao.findByCallNumber(callNumber);
       } catch (RegistroNoEncontradoException e) {
           log.error(".permitirPublicacionExpediente_tx(). No encontrado expediente por número de expediente " + callNumber);
           throw e;
       } catch (Exception e) {
           log.error(".permitirPublicacionExpediente_tx(). Error genérico buscando el expediente por número de expediente " + callNumber);
           throw new SleException(" Excepción general buscando el expediente" + DebugOperations.getLastCauseMessage(e)) ;
       }

       // Dos casos: 1. El expediente ya se encuentra publicado porque se hizo el inicio de la apertura. 2. El expediente no se encuentra publicado porque aun
       // no se ha realizado la apertura de documentación administrativa.
       if(!BasicTypesOperations.equals(expediente.getEstFichaExp(), "1")){
           // El expediente no se encuentra publicado, por tanto el bloqueo pasa a Publicación
           try{
               // Sets block 12, GE_BLOQUEO_APERTURA_ADMINISTRATIVA in Constantes, whatever the
               // previous block was.
               expediente.setBloqueosGestorExpedientes(Integer.valueOf(12));
               callForTendersDao.update(expediente);
           } catch (Exception e){
               log.debug(".permitirPublicacionExpediente_tx(). Se ha producido un error cambiando el bloqueo del gestor de expedientes para permitir"
                       + " la publicación de: " + callNumber + " ");
               // An update failure is reported as SleException naming the call number. The cause
               // is only logged at debug level.
               throw new SleException(" No se ha podido actualiar el bloqueo del gestor expedientes para el expediente: " + callNumber + " ");
           }
           if (log.isDebugEnabled()) log.debug(".permitirPublicacionExpediente_tx() :END");
       } else {
           // El expediente ya se encuentra publicado.
           log.debug(".permitirPublicacionExpediente_tx(). El expediente " + callNumber + " ya se encuentra publicado");
           // A published file is refused rather than changed, so a repeated request fails instead
           // of silently succeeding.
           throw new SleException("El expediente " + callNumber + " ya se encuentra publicado");
       }
    }

   /** {@inheritDoc}
   */
   @Override
   @Transactional(propagation = Propagation.REQUIRED    //
           , isolation = Isolation.READ_COMMITTED      //
           , noRollbackFor=NoRollbackTransactional.class       //
           , rollbackFor=Throwable.class               //
           , readOnly = false)                         //
   public void permitirAdjudicacionExpediente_TX(final String callNumber) throws RegistroNoEncontradoException, SleException {
       // Adjudication is allowed only from state PA. The block is then set to 30,
       // GE_BLOQUEO_CONTRATOS in Constantes.
       if (log.isDebugEnabled()) log.debug(".permitirAdjudicacionExpediente_tx(callNumber" + callNumber + ") :BEGIN");

       CallForTenders expediente = null;

       // 1- Cargamos el expediente:
       try {
           // The lookup follows the same not-found and generic-error handling as publication. The
           // log text reuses the publication method name.
           expediente = callForTendersDao.findByCallNumber(callNumber);
       } catch (RegistroNoEncontradoException e) {
           log.error(".permitirPublicacionExpediente_tx(). No encontrado expediente por número de expediente " + callNumber);
           throw e;
       } catch (Exception e) {
           log.error(".permitirPublicacionExpediente_tx(). Error genérico buscando el expediente por número de expediente " + callNumber);
           throw new SleException(" Excepción general buscando el expediente" + DebugOperations.getLastCauseMessage(e));
       }
       
       // Si el expediente está pendiente de adjudicación se cambia el bloqueo a Adjudicación
       if (BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_PENDIENTE_ADJUDICAR)) {
           expediente.setBloqueosGestorExpedientes(Integer.valueOf(30));
           // Unlike publication, update failures here are not caught and propagate as they are.
           callForTendersDao.update(expediente);
           if (log.isDebugEnabled()) log.debug(".permitirAdjudicacionExpediente_tx() :END");
       } else {
           // El expediente no está pendiente de adjudicación.
           log.debug(".permitirAdjudicacionExpediente_tx(). Para permitir la adjudicación del expediente" 
           + callNumber + "su estado debe de ser 'Pendiente de adjudicación' ");
           // Any other state is refused with a message naming the state the file must have.
           throw new SleException("Para permitir la adjudicación del expediente " + callNumber + " su estado debe de ser 'Pendiente de adjudicación' ");
       }
   }
   

   /** {@inheritDoc}
   */
   @Override
   @Transactional(propagation = Propagation.REQUIRED    //
           , isolation = Isolation.READ_COMMITTED      //
           , noRollbackFor=NoRollbackTransactional.class       //
           , rollbackFor=Throwable.class               //
           , readOnly = false)                         //
   public void permitirContratacionExpediente_TX(final String callNumber) throws RegistroNoEncontradoException, SleException {
       // Contracting is allowed only from state AJ. The block is then set to 0,
       // GE_BLOQUEO_NULO in Constantes, which removes it.
       if (log.isDebugEnabled()) log.debug(".permitirContratacionExpediente_tx(callNumber" + callNumber + ") :BEGIN");

       CallForTenders expediente = null;

       // 1- Cargamos el expediente:
       try {
           // The lookup is handled the same way as in adjudication.
           expediente = callForTendersDao.findByCallNumber(callNumber);
       } catch (RegistroNoEncontradoException e) {
           log.error(".permitirPublicacionExpediente_tx(). No encontrado expediente por número de expediente " + callNumber);
           throw e;
       } catch (Exception e) {
           log.error(".permitirPublicacionExpediente_tx(). Error genérico buscando el expediente por número de expediente " + callNumber);
           throw new SleException(" Excepción general buscando el expediente" + DebugOperations.getLastCauseMessage(e));
       }

       // Si el expediente está adjudicado se quita el bloqueo
       if (BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_ADJUDICADO)) {
           expediente.setBloqueosGestorExpedientes(Integer.valueOf(0));
           // The block becomes 0 only for adjudicated files. Update failures propagate unwrapped.
           callForTendersDao.update(expediente);
           if (log.isDebugEnabled()) log.debug(".permitirContratacionExpediente_tx() :END");
       } else {
           // El expediente no está adjudicado.
           log.debug(".permitirContratacionExpediente_tx(). Para permitir la contratación del expediente" 
           + callNumber + "su estado debe de ser 'Adjudicado' ");
           // Non-adjudicated files are refused without any write.
           throw new SleException("Para permitir la contratación del expediente " + callNumber + " su estado debe de ser 'Adjudicado' ");
       }
   }

   /** {@inheritDoc}
   */
  @Override
  @Transactional(propagation = Propagation.REQUIRED     //
           , isolation = Isolation.READ_COMMITTED       //
           , noRollbackFor=NoRollbackTransactional.class        //
           , rollbackFor=Throwable.class                //
           , readOnly = true)                           //
  public boolean eventosPendientes_RO(final String callNumber, final TipoEventoLicitacionEnum evento) throws RegistroNoEncontradoException, SleException {
      // Runs in a read-only transaction. It answers whether at least one unprocessed inbox event
      // exists for this call number and event code.
      if (log.isDebugEnabled()) log.debug(".eventosPendientes_RO(callNumber" + callNumber + " evento" + evento.getCode() + ") :BEGIN");

      Boolean hayEventosPendientes;
      // The answer starts as false and turns true only when the query returns a non-empty list.
      hayEventosPendientes = Boolean.valueOf(false);
      try{
         // Obtener los eventos pendientes de que se modifique el expediente
         List<EventInboxSLE> listaEventos = this.eventInboxSleDao.eventosPendientes(callNumber,evento.getCode());
         // A null or empty list keeps the answer false. For example, two pending events give true.
         if(listaEventos != null && listaEventos.size() > 0) {
             hayEventosPendientes = true;
         }
      } catch (Exception e){
          // Any exception, including a failing query, is only logged at debug level, and the
          // method then answers false.
          log.debug("Se ha producido un error buscando los eventos de modificación sin procesar", e);
      }

      if (log.isDebugEnabled()) log.debug(".eventosPendientes_RO( resultado: " + hayEventosPendientes + " )");
      if (log.isDebugEnabled()) log.debug(".eventosPendientes_RO() :BEGIN");
      
      // The Boolean is unboxed for the primitive return type. It is never null here because it
      // starts as false.
      return hayEventosPendientes;
  }

    /** {@inheritDoc}
     */
   @Override
   @Transactional(propagation = Propagation.REQUIRED    //
            , isolation = Isolation.READ_COMMITTED      //
            , noRollbackFor=NoRollbackTransactional.class       //
            , rollbackFor=Throwable.class               //
            , readOnly = false)                         //
   public void iniciarAperturaAdministrativa_TX(final String callNumber) throws RegistroNoEncontradoException, SleException {

        // Starts the administrative opening once. The procedure type must not allow direct
        // adjudication, no start date may exist yet, the state must be
        // ESTADOLIC_PLAZO_PRESENTACION, and the extended deadline must have passed. The start time
        // and block are then set, the file updated and the start audited.
        if (log.isDebugEnabled()) log.debug("iniciarAperturaAdministrativa_tx() BEGIN. Numero de expediente " + callNumber) ;

        CallForTenders expediente = null;
        ContractType procedimiento = null;

        // 1- Cargamos el expediente:
        try {
            // Not-found is rethrown and other lookup errors are wrapped.
            expediente = callForTendersDao.findByCallNumber(callNumber);
        } catch (RegistroNoEncontradoException e) {
            log.error("iniciarAperturaDocumentacion_tx(). No encontrado expediente por número de expediente " + callNumber);
            throw e;
        } catch (Exception e) {
            log.error("iniciarAperturaDocumentacion_tx(). Error genérico buscando el expediente por número de expediente " + callNumber);
            throw new SleException(" Excepción general buscando el expediente" + DebugOperations.getLastCauseMessage(e)) ;
        }

        final Date now = new Date();
        if(null != expediente) {

            // 1- Comprobación del tipo de procedimiento.
            try {
                // The stored procAdj text is converted to a Long id. A lookup failure aborts the
                // opening.
                procedimiento = daoTipoContratos.findById(BasicTypesOperations.toLongObject(expediente.getProcAdj()));
            } catch (Exception e) {
                log.warn("iniciarAperturaNoCuantificables_tx(). No se ha encontrado el tipo de procedimiento del expediente " + DebugOperations.getLastCauseMessage(e));
                throw new SleException(" No se ha podido obtener el tipo de procedimiento del expediente " + DebugOperations.getLastCauseMessage(e));
            }
            // Unlike the other two openings, a null procedure type is not an error here. The
            // direct-adjudication check is simply skipped.
            if (procedimiento != null) {
                // Only the exact value "S" means direct adjudication, which has no administrative
                // opening.
                final boolean adjudicacionDirecta = BasicTypesOperations.equals(procedimiento.getAdmiteAdjudicacionDirecta(), "S");
                if(adjudicacionDirecta){
                    log.warn("iniciarAperturaNoCuantificables_tx(). El expediente admite adjudicación directa, no aplica iniciar la apertura de documentación administrativa ");
                    throw new SleException(" El expediente admite adjudicación directa, no aplica iniciar la apertura de documentación administrativa ");
                } 
            }

            // 2- Comprobación de que no se ha registrado ya el inicio de apertura administrativa
            if(null != expediente.getFecIniAperDocu()){
                // A start date already stored means the opening was started before. This makes the
                // operation succeed at most once per file.
                log.warn("iniciarAperturaDocumentacion_tx(). Ya se ha iniciado la apertura para el expediente " + callNumber + " con fecha de inicio " + expediente.getFecIniAperDocu());
                throw new SleException(" Ya se ha iniciado la apertura de documentación");
            }
            // Comprobamos que el estado del expediente sea "PP"
            if(!BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_PLAZO_PRESENTACION)){
                // The state check comes after the start-date check, so an already started file
                // reports that reason first.
                log.warn("iniciarAperturaDocumentacion_tx(). El expediente no está en el estado esperado " + expediente.getEstadoExp() + " estado esperado " + Constantes.ESTADOLIC_PLAZO_PRESENTACION);
                throw new SleException(" El estado a la hora de intentar iniciar la apertura de documentación es " + expediente.getEstadoExp());
            }
            // 4.2 Obtenemos la fecha de fin de plazo de presentación ampliada
            final Date fechaAmpliada = expediente.getFecAmpPlazoPresen();

            // Creation and modification always write the extended deadline together with the
            // deadline. A file without it is refused.
            if(null == fechaAmpliada){
                log.warn("iniciarAperturaAdministrativa_tx(). No ha finalizado el plazo de presentación de ofertas " + callNumber);
                throw new SleException(" El expediente no tiene definida fecha de fin de plazo de presentación. ");
            } else {
                // now is strictly compared with the extended deadline. For a deadline of 10/05
                // 12:00, a request at 11:59 is refused and one at 12:01 proceeds. now was read
                // once, before the lookups.
                if(now.after(fechaAmpliada)){
                    // 5- Si se ah alcanzado la fecha de fin de plazo, y acutalizmaos los datos del expediente.
                    //  a. Definimos la fecha del inicio de la apertura.
                    expediente.setFecIniAperDocu((DateOperations.now()).getTime());
                    //  b. Actualizamos el bloqueo del expediente si se encuentra bloqueado.
                    if(!BasicTypesOperations.equals(expediente.getBloqueosGestorExpedientes(), Integer.valueOf(0))){
                        // A block of 0 is left at 0; any other block becomes 14. For example, a
                        // file created with block 10 moves to 14.
                        expediente.setBloqueosGestorExpedientes(Integer.valueOf(14));
                    }
                    // The file is written before the audit entry, so the entry is recorded only
                    // after the update call returns.
                    callForTendersDao.update(expediente);
                    //** Ahora pasamos a al registro de trazas.
                    final String mensaje = "Iniciada apertura administrativa expediente ";
                    // Audited with operation iniAperturaDoc and the file's hierarchy.
                    registrarTrazaAuditoria_TX(mensaje, expediente.getNumExp(), expediente.getIdExpediente(), "iniAperturaDoc", 
                            expediente.getCifEntidad(), expediente.getOrganismo(), expediente.getDepartamento());
                
                    if(log.isDebugEnabled())  log.debug("iniciarAperturaAdministrativa() END.");
                    return;
                }else {
                    // a. No se puede iniciar la apertura administrativa porque todavía no se ha alcanzado la fecha de fin de plazo.
                    log.warn("iniciarAperturaAdministrativa_tx(). No ha finalizado el plazo de presentación de ofertas " + callNumber);
                    // The refusal reports both the extended deadline and the time the request was
                    // processed, in dd/MM/yyyy HH:mm.
                    throw new SleException(" No se ha alcanzado la fecha de fin de plazo de presentación. "  
                            + DateOperations.toString(fechaAmpliada, "dd/MM/yyyy HH:mm") + " .Petición procesada a las: " 
                            + DateOperations.toString(now, "dd/MM/yyyy HH:mm"));
                }
            }
            
        } else {
            log.warn("iniciarAperturaAdministrativa_tx() El expediente es nulo pero no salto excepción. " + callNumber);
            throw new SleException(" No se ha encontrado el expediente");
        }
    }


    /** {@inheritDoc}
    */
   @Override
   @Transactional(propagation = Propagation.REQUIRED    //
           , isolation = Isolation.READ_COMMITTED      //
           , noRollbackFor=NoRollbackTransactional.class       //
           , rollbackFor=Throwable.class               //
           , readOnly = false)                         //
   public void iniciarAperturaNoCuantificables_TX(final String callNumber) throws RegistroNoEncontradoException, SleException {

       // The checks run in order: a technical opening date must exist; the opening must not be
       // started yet; the administrative opening must be finished; the procedure must allow it;
       // the state must suit the procedure; and the date must have passed. Only then are the start
       // time and block written and audited.
       if (log.isDebugEnabled()) log.debug("iniciarAperturaNoCuantificables_tx() BEGIN. Numero de expediente " + callNumber) ;

       CallForTenders expediente = null;
       ContractType procedimiento = null;

       // 1- Cargamos el expediente:
       try {
           // Not-found is rethrown and other lookup errors are wrapped.
           expediente = callForTendersDao.findByCallNumber(callNumber);
       } catch (RegistroNoEncontradoException e) {
           log.error("iniciarAperturaNoCuantificables_tx(). No encontrado expediente por número de expediente " + callNumber);
           throw e;
       } catch (Exception e) {
           log.error("iniciarAperturaNoCuantificables_tx(). Error genérico buscando el expediente por número de expediente " + callNumber);
           throw new SleException(" Excepción general buscando el expediente " + DebugOperations.getLastCauseMessage(e)) ;
       }

       // Definimos la fecha del sistema
       final Date now = new Date();

       if(null != expediente) {

           // 2- Comprobación de que el expediente tiene definida fecha de apertura no cuantifcable
           if(expediente.getFecTecnicaPospuesta() == null){
               // The postponed technical date is also the date the opening waits on. A file
               // without one has no non-quantifiable phase.
               log.warn("iniciarAperturaNoCuantificables_tx(). El expediente no tiene definida fecha de apertura no cuantificable " + callNumber);
               throw new SleException(" El expediente no tiene definida apertura no cuantificable");
           }
           // 3.1 Comprobación de que no se ha registrado ya el inicio de apertura no cuantificable
           if(null != expediente.getFecIniAperTecnica()){
               // A stored technical start date means this opening already ran, so a second request
               // is refused.
               log.warn("iniciarAperturaNoCuantificables_tx(). Ya se ha iniciado la apertura para el expediente " + callNumber + " con fecha de inicio " + expediente.getFecIniAperTecnica());
               throw new SleException(" Ya se ha iniciado la apertura de documentación "
                       + " de criterios no cuantificables ");
           }
           // 3.2 Comprobación de que se ha finalizado la apertura administrativa
           if(null == expediente.getFecFinAperDocu()){
               // The administrative opening must have an end date before this phase can start.
               log.warn("iniciarAperturaNoCuantificables_tx(). No se ha finalizado la apertura administrativa para el expediente " + callNumber) ;
               throw new SleException(" No se ha finalizado la apertura de documentación "
                       + " administrativa ");
           }
           // 3.3 Comprobación = El tipo de procedimiento, por un lado permite apertura de no cuantificables y por otro no admite adjudicación directa
           try {
               // The stored procAdj text is converted to a Long id, and a failure aborts.
               procedimiento = daoTipoContratos.findById(BasicTypesOperations.toLongObject(expediente.getProcAdj()));
           } catch (Exception e) {
               log.warn("iniciarAperturaNoCuantificables_tx(). No se ha encontrado el tipo de procedimiento del expediente " + DebugOperations.getLastCauseMessage(e));
               throw new SleException(" No se ha podido obtener el tipo de procedimiento del expediente " + DebugOperations.getLastCauseMessage(e));
           }
           if (procedimiento != null) {
               // An opening mode equal to 0, or a type that allows direct adjudication, rules this
               // opening out.
               if(BasicTypesOperations.equals(procedimiento.getOpeningMode(), Integer.valueOf(0))
                       || BasicTypesOperations.equals(procedimiento.getAdmiteAdjudicacionDirecta(), "S")) {
                   log.warn("iniciarAperturaNoCuantificables_tx(). El expediente no admite apertura de documentación cuantificables/NoCuantficables " + callNumber);
                   throw new SleException(" El tipo de expediente no admite aperture de criterios no cuantificables " + callNumber) ;
               }
               // 3.4 Comprobación = Si se trata de un procedimiento restringido el estado del expediente debe ser "PO", si es una presentación continua debe
               // de estar en "PP". En otro caso su estado debe de ser "PT"
               final boolean restringido = BasicTypesOperations.equals(procedimiento.getProcedimientoRestringido(), "S");
               // Restricted is tested first, so a type flagged both restricted and continuous
               // follows the restricted rule.
               final boolean presContinua = BasicTypesOperations.equals(procedimiento.getAdmitePresentacionContinua(), "S");
               if(restringido){
                   // A restricted procedure needs state ESTADOLIC_PENDIENTE_OFERTA_FINAL and a
                   // current time not before fecFinRestPospuesta. For example, a final-offer
                   // deadline of 10/05 12:00 refuses a request at 11:00 even in the right state.
                   if(!BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_PENDIENTE_OFERTA_FINAL) || now.before(expediente.getFecFinRestPospuesta())){
                       log.warn("iniciarAperturaNoCuantificables_tx(). El expediente no está en el estado esperado o no ha finalizado la presentación de la oferta final " + expediente.getEstadoExp() + " " + expediente.getFecFinRestPospuesta());
                       throw new SleException(" El estado o la fecha de presentación de la oferta final en un restringido a la hora de intentar iniciar la apertura de documentación no eran correctos " + expediente.getEstadoExp() + " " + expediente.getFecFinRestPospuesta());
                   }
               } else if(presContinua){
                   // Continuous presentation requires state ESTADOLIC_PLAZO_PRESENTACION.
                   if(!BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_PLAZO_PRESENTACION)){
                       log.warn("iniciarAperturaNoCuantificables_tx(). El expediente no está en el estado esperado " + expediente.getEstadoExp() + " estado esperado " + Constantes.ESTADOLIC_PLAZO_PRESENTACION);
                       throw new SleException(" El estado a la hora de intentar iniciar la apertura de documentación es " + expediente.getEstadoExp() + " estado esperado "  + Constantes.ESTADOLIC_PLAZO_PRESENTACION);
                   }
               } else {
                   // All other procedures must be in ESTADOLIC_PENDIENTE_APERTURA_DOC_TEC.
                   if(!BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC_TEC)){
                       log.warn("iniciarAperturaNoCuantificables_tx(). El expediente no está en el estado esperado " + expediente.getEstadoExp() + " estado esperado " + Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC_TEC);
                       throw new SleException(" El estado a la hora de intentar iniciar la apertura de documentación es " + expediente.getEstadoExp() + " estado esperado "  + Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC_TEC);
                   }
               }
               // 4.1 Obtenemos la fecha posposición de desbloqueo (fecha de apertura criterios no cuantificables)
               final Date fechaAmpliada = expediente.getFecTecnicaPospuesta();
               // 4.2 Si se ha alcanzado la fecha realizamos el proceso de apertura.
               if(now.after(fechaAmpliada)){
                   // 5. - Acutalizamos la fecha de apertura y el bloqueo.
                   // a. Definimos la fecha del inicio de la apertura.
                   expediente.setFecIniAperTecnica((DateOperations.now()).getTime());
                   // b. Actualizamos el bloqueo del expediente si se encuentra bloqueado.
                   if(!BasicTypesOperations.equals(expediente.getBloqueosGestorExpedientes(), Integer.valueOf(0))){
                       // A block of 0 stays 0; any other block becomes 16.
                       expediente.setBloqueosGestorExpedientes(Integer.valueOf(16));
                   }
                   // The update happens only after every check and the date test have passed.
                   callForTendersDao.update(expediente);
               } else {
                   // a. No se puede iniciar la apertura porque todavía no se ha alcanzado la fecha de apertura de criterios no cuantificables.
                   log.warn("iniciarAperturaNoCuantificables_tx(). No se ha alcanzado la fecha de inicio de los criterios no cuantificables "+ callNumber);
                   throw new SleException(" No se ha alcanzado la fecha de inicio de los criterios no cuantificables. " 
                           + DateOperations.toString(fechaAmpliada, "dd/MM/yyyy HH:mm")
                           + " Petición procesada a las : " 
                           + DateOperations.toString(now, "dd/MM/yyyy HH:mm"));
               }
           } else {
               // Here a missing procedure type is an error, unlike in the administrative opening.
               log.warn("iniciarAperturaNoCuantificables_tx(). No se ha encontrado el tipo de procedimiento del expediente " + callNumber);
               throw new SleException(" No se ha podido obtener el tipo de procedimiento del expediente " + callNumber);
           }
           //* 4- Se registra la traza de auditoría
           final String mensaje = "Iniciada apertura criterios no cuantificables expediente";
           // Audited with operation iniAperturaNC. It is reached only after a successful update,
           // because every other branch throws.
           registrarTrazaAuditoria_TX(mensaje, expediente.getNumExp(), expediente.getIdExpediente(), "iniAperturaNC", 
                   expediente.getCifEntidad(), expediente.getOrganismo(), expediente.getDepartamento());
           if(log.isDebugEnabled())  log.debug("iniciarAperturaNoCuantificables_tx() END.");
           return;
       } else {
           log.warn("iniciarAperturaNoCuantificables_tx() El expediente es nulo pero no salto excepción. " + callNumber);
           throw new SleException(" No se ha encontrado el expediente");
       }
   }

   /** {@inheritDoc}
    */
   @Override
   @Transactional(propagation = Propagation.REQUIRED        //
           , isolation = Isolation.READ_COMMITTED           //
           , noRollbackFor=NoRollbackTransactional.class    //
           , rollbackFor=Throwable.class                    //
           , readOnly = false)                              //
   public void iniciarAperturaCuantificables_TX(final String callNumber) throws RegistroNoEncontradoException, SleException {

       // Starts the quantifiable opening once. Which earlier phase must be finished depends on
       // whether the file has a technical opening date; the procedure, state and economic opening
       // date are then checked before the start time and block are written and audited.
       if (log.isDebugEnabled()) log.debug("iniciarAperturaCuantificables_tx() BEGIN. Numero de expediente " + callNumber) ;

       CallForTenders expediente = null;
       ContractType procedimiento = null;

       // 1- Cargamos el expediente:
       try {
           // Not-found is rethrown and other lookup errors are wrapped.
           expediente = callForTendersDao.findByCallNumber(callNumber);
       } catch (RegistroNoEncontradoException e) {
           log.error("iniciarAperturaCuantificables_tx(). No encontrado expediente por número de expediente " + callNumber);
           throw e;
       } catch (Exception e) {
           log.error("iniciarAperturaCuantificables_tx(). Error genérico buscando el expediente por número de expediente " + callNumber);
           throw new SleException(" Excepción general buscando el expediente" + DebugOperations.getLastCauseMessage(e)) ;
       }

       // Definimos la fecha del sistema
       final Date now = new Date();
       if(null != expediente) {
           // Boolean para controlar si el tipo de expediente tiene o no apertura de criterios no cuantificables
           final Boolean hayAperTec = expediente.getFecTecnicaPospuesta() != null;
           // 2- Comprobación de que no se ha registrado ya el inicio de apertura de documentación de criterios cuantificables
           if(null != expediente.getFecIniAperEconomica()){
               // A stored economic start date means this opening already ran, so the request is
               // refused.
               log.warn("iniciarAperturaCuantificables_tx(). Ya se ha iniciado la apertura para el expediente " + callNumber + " con fecha de inicio " + expediente.getFecIniAperTecnica());
               throw new SleException(" Ya se ha iniciado la apertura de documentación "
                       + " de criterios cuantificables "); 
           }
           // 3.2 Comprobación de que se ha finalizado la apertura anterior
           if(!hayAperTec){
               // El expediente no tiene apertura de criterios no cuantificables
               if(null == expediente.getFecFinAperDocu()){
                   // Without a technical opening date, the administrative opening must be
                   // finished. For example, a file with no technical date and no administrative
                   // end date is refused here.
                   log.warn("iniciarAperturaCuantificables_tx(). No se ha finalizado la apertura de documentación para el expediente " + callNumber) ;
                   throw new SleException(" No se ha finalizado la apertura de documentación "
                           + " administrativa ");      
               }
           } else {
               // El expediente tiene apertura de criterios no cuantificables
                if(null == expediente.getFecFinAperTecnica()){
                   // With a technical opening date, the non-quantifiable opening must be finished
                   // instead; the administrative end date is not checked again.
                   log.warn("iniciarAperturaCuantificables_tx(). No se ha finalizado la apertura de documentación de criterios no cuantificables para el expediente " + callNumber) ;
                   throw new SleException(" No se ha finalizado la apertura de documentación "
                           + " de criterios no cuantificables ");     
                }
           }
           // 3.3 Comprobación = El tipo de procedimiento, por un lado permite apertura de cuantificables y por otro no admite adjudicación directa
           try {
               // The stored procAdj text is converted to a Long id, and a failure aborts.
               procedimiento = daoTipoContratos.findById(BasicTypesOperations.toLongObject(expediente.getProcAdj()));
           } catch (Exception e) {
               log.warn("iniciarAperturaCuantificables_tx(). No se ha encontrado el tipo de procedimiento del expediente " + DebugOperations.getLastCauseMessage(e));
               throw new SleException(" No se ha podido obtener el tipo de procedimiento del expediente " + DebugOperations.getLastCauseMessage(e));
           }
           if (procedimiento != null) {
               // The same opening-mode and direct-adjudication rule as the non-quantifiable
               // opening applies.
               if(BasicTypesOperations.equals(procedimiento.getOpeningMode(), Integer.valueOf(0))
                       || BasicTypesOperations.equals(procedimiento.getAdmiteAdjudicacionDirecta(), "S")) {
                   log.warn("iniciarAperturaCuantificables_tx(). El expediente no admite apertura de documentación cuantificables/NoCuantficables " + callNumber);
                   throw new SleException(" Este tipo de expediente no admite aperture de criterios cuantificables" + callNumber);
               }
               // 3.4 Comprobación = Si se trata de un procedimiento restringido el estado del expediente debe ser "PO" o "PE" según tenga o no apertura
               // de criterios no cuantificables, si es una presentación continua debe de estar en "PP". En otro caso su estado debe de ser "PE"
               final boolean restringido = BasicTypesOperations.equals(procedimiento.getProcedimientoRestringido(), "S");
               // Restricted wins over continuous presentation when both flags are "S".
               final boolean presContinua = BasicTypesOperations.equals(procedimiento.getAdmitePresentacionContinua(), "S");

               if(restringido){
                   // Obtenemos el estado del expediente
                   final String estadoExpe = expediente.getEstadoExp();
                   // For restricted files, the expected state depends on hayAperTec:
                   // ESTADOLIC_PENDIENTE_OFERTA_FINAL without a technical phase,
                   // ESTADOLIC_PENDIENTE_APERTURA_DOC_EC with one. In both cases the final-offer
                   // deadline must have been reached. For example, a file with a technical date in
                   // PENDIENTE_OFERTA_FINAL is refused.
                   if((!BasicTypesOperations.equals(estadoExpe, Constantes.ESTADOLIC_PENDIENTE_OFERTA_FINAL) && !hayAperTec) //
                           || (!BasicTypesOperations.equals(estadoExpe, Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC_EC) && hayAperTec)  //
                           || now.before(expediente.getFecFinRestPospuesta())){
                       log.warn("iniciarAperturaCuantificables_tx(). El expediente no está en el estado esperado o no ha finalizado la presentación de la oferta final " + estadoExpe + " " + expediente.getFecFinRestPospuesta() + " " + estadoExpe);
                       throw new SleException(" El estado o la fecha de presentación de la oferta final en un restringido a la hora " //
                               + "de intentar iniciar la apertura de documentación no eran correctos" + estadoExpe + " " //
                               + expediente.getFecFinRestPospuesta() + " " + estadoExpe);
                   }
               } else if(presContinua){
                   // Continuous presentation still requires ESTADOLIC_PLAZO_PRESENTACION at this
                   // stage.
                   if(!BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_PLAZO_PRESENTACION)){
                       log.warn("iniciarAperturaCuantificables_tx(). El expediente no está en el estado esperado " + expediente.getEstadoExp() + " estado esperado " + Constantes.ESTADOLIC_PLAZO_PRESENTACION);
                       throw new SleException(" El estado a la hora de intentar iniciar la apertura de documentación es" + expediente.getEstadoExp());
                   }
               } else{
                   // All other procedures must be in ESTADOLIC_PENDIENTE_APERTURA_DOC_EC.
                   if(!BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC_EC)){
                       log.warn("iniciarAperturaCuantificables_tx(). El expediente no está en el estado esperado " + expediente.getEstadoExp() + " estado esperado " + Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC_EC);
                       throw new SleException(" El estado a la hora de intentar iniciar la apertura de documentación de criterios cuantificables es" + expediente.getEstadoExp());
                   }
               }
               // 4.1 Obtenemos la fecha de apertura de criterios cuantificables
               final Date fechaAmpliada = expediente.getFecEconomicaPospuesta();
               // The postponed economic date is the date this opening waits on, so a file without
               // one is refused.
               if(null == fechaAmpliada){
                   log.warn("iniciarAperturaNoCuantificable_tx(). No ha finalizado el plazo de presentación de ofertas " + callNumber);
                   throw new SleException(" El expediente no tiene definida fecha prevista de apertura de criterios no cuantificables. ");
               }
               // 4.2 Si se ha alcanzado la fecha realizamos el proceso de apertura.
               if(now.after(fechaAmpliada)){
                   // a. Definimos la fecha del inicio de la apertura.
                   expediente.setFecIniAperEconomica((DateOperations.now()).getTime());
                   // b. Actualizamos el bloqueo del expediente si se encuentra bloqueado.
                   if(!BasicTypesOperations.equals(expediente.getBloqueosGestorExpedientes(), Integer.valueOf(0))){
                       // A block of 0 stays 0; any other block becomes 20.
                       expediente.setBloqueosGestorExpedientes(Integer.valueOf(20));
                   }
                   // Written only after all checks and the date test pass.
                   callForTendersDao.update(expediente);
               } else {
                   // a. No se puede iniciar la apertura porque todavía no se ha alcanzado la fecha de apertura de criterios cuantificables.
                   log.warn("iniciarAperturaCuantificables_tx(). No se ha alcanzado la fecha de inicio de apertura "+ callNumber);
                   // The refusal reports the economic opening date and the processing time in
                   // dd/MM/yyyy HH:mm.
                   throw new SleException(" No se ha alcanzado la fecha de inicio de apertura de criterios cuantificables. " 
                           + DateOperations.toString(fechaAmpliada, "dd/MM/yyyy HH:mm")
                           + " Petición procesada a las : " 
                           + DateOperations.toString(now, "dd/MM/yyyy HH:mm"));
               }
           } else {
               log.warn("iniciarAperturaCuantificables_tx(). No se ha encontrado el tipo de procedimiento del expediente " + callNumber);
               // A missing procedure type is an error here, as in the non-quantifiable opening.
               throw new SleException(" No se ha podido obtener el tipo de procedimiento del expediente " + callNumber);
           }
           //* 4- Se registra la traza de auditoría
           final String mensaje = "Iniciada apertura criterios cuantificables expediente";
           // This entry uses the same operation id iniAperturaNC as the non-quantifiable opening,
           // so the two are told apart only by their message text.
           registrarTrazaAuditoria_TX(mensaje, expediente.getNumExp(), expediente.getIdExpediente(), "iniAperturaNC", 
                   expediente.getCifEntidad(), expediente.getOrganismo(), expediente.getDepartamento());
           if(log.isDebugEnabled())  log.debug("iniciarAperturaCuantificables_tx() END.");
           return;
       } else {
           log.warn("iniciarAperturaCuantificables_tx() El expediente es nulo pero no salto excepción. " + callNumber);
           throw new SleException(" No se ha encontrado el expediente");
       }
   }

    /**
     * Método de Ayuda para hacer más fácil la creación y persistencia de trazas.
     * @param message Texto a utilizar para la traza.
     * @param numExp Número de expediente al que está ligada la traza
     * @param idExpediente Id interno del expediente
     * @param operationId Nombre de la operación.
     * @param caId Entidad contratante
     * @param organizationId Organismo
     * @param departmentId Departamento
     */
    private void registrarTrazaAuditoria_TX(final String message, final String numExp, final Integer idExpediente
            , final String operationId, final String caId, final String organizationId, final String departmentId) {
        // Builds one INFO entry for module NTRA_LICT and user _SYSTEM_. The file hierarchy is
        // attached, and the message is the caller's text immediately followed by the file number.
        final AuditLog auditLogEntry = new AuditLog();
        auditLogEntry.setOperationId(operationId);
        auditLogEntry.setLevel("INFO");
        auditLogEntry.setMessage(message + numExp);
        // The file is referenced by its internal id converted to text, under the reference type
        // CallForTenders.
        auditLogEntry.addReference("CallForTenders", BasicTypesOperations.safeToString(idExpediente));
        auditLogEntry.setModuleId("NTRA_LICT");
        auditLogEntry.setUserId("_SYSTEM_");
        auditLogEntry.setDepartmentInfo(caId, organizationId, departmentId);
        // The finished entry is handed to the audit service.
        this.auditoriaService.registrarTrazaAuditoria(auditLogEntry);
    }
}
