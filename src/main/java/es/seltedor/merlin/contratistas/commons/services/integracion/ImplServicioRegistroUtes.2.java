package es.seltedor.merlin.contratistas.commons.services.integracion;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAddressDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAgentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteComponentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteShortFieldEnum;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSearch;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.RolEnUte;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for UTE records: search, count, create, deactivate, and saving or reading a UTE's
 * documents, agents, addresses and member companies. Every method runs in a Spring transaction
 * with READ_COMMITTED isolation. Reads are marked readOnly. Any Throwable marks the transaction
 * for rollback, except types covered by NoRollbackTransactional.
 */
public class ImplServicioRegistroUtes implements ServicioRegistroUtes {

    private static final Logger log = Logger.getLogger(ImplServicioRegistroUtes.class);
    /**
     * Passed to nextCounter together with MAX_SIZE_DIGITOS_UTE_ID when a new UTE id is generated.
     */
    private static final Integer MAX_SIZE_UTE_ID = 20;
    private static final Integer MAX_SIZE_DIGITOS_UTE_ID = 15;
    // daos
    private OperatorUteDao daoOperatorUte;
    private OperatorUteAddressDao daoOperatorUteAddress;
    private OperatorUteAgentDao daoOperatorUteAgent;
    private OperatorUteDocumentDao daoOperatorUteDocument;
    private OperatorUteComponentDao daoOperatorUteComponent;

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

            // Paging and sorting are passed straight to the DAO without validation. Any exception
            // from the DAO is logged and rethrown as a SleException.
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
        // The one-argument form delegates to the two-argument overload, with null as its second
        // argument.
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
            // Document number and registered name are always passed as null, so the count is
            // filtered only by uteId, textSearch, callId, status and onlyActive.
            String documentNumber = null;
            String registeredName = null;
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
        // A null ute fails on setUteId and reaches the generic catch, so the caller gets a wrapped
        // SleException rather than a validation message.
        OperatorUte resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".crearUte(").append(ute).append(") : BEGIN").toString());
            }

            // The id must be assigned before create() so the row is stored with it. The sequence
            // name, the prefix and both size constants are passed to nextCounter. Whatever id the
            // caller set is overwritten.
            String uteId = this.nextCounter("SQ_OperatorUTE", "UTEL", MAX_SIZE_DIGITOS_UTE_ID, MAX_SIZE_UTE_ID);
            ute.setUteId(uteId);
            // New UTEs always start in edition status, with the status change date set to now.
            // Values the caller put in these fields are replaced.
            ute.setStatus(OperatorUteStatusEnum.STATUS_EDITION);
            ute.setLastStatusChangeDate(Calendar.getInstance().getTime());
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
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".desactivarUte(").append(uteId).append(") : BEGIN").toString());
            }

            // A null id is rejected before any lookup. The caller gets this message through the
            // rethrow clause below.
            if (uteId == null) {
                log.error(".desactivarUte() : El argumento uteId no puede ser nulo");
                throw new SleException("El argumento uteId no puede ser nulo");
            }

            // The UTE is not deleted. It is only flagged inactive and updated, so its documents,
            // agents, addresses and components stay linked to it.
            OperatorUte operatorUte = daoOperatorUte.findByPrimaryKey(uteId);
            // An unknown id fails with a SleException naming the id, instead of updating nothing.
            if (operatorUte == null) {
                log.error(new StringBuilder(".desactivarUte() : No existe la UTE con id: ").append(uteId).toString());
                throw new SleException(new StringBuilder("No existe la UTE con id: ").append(uteId).toString());
            }
            operatorUte.setActive(Boolean.FALSE);
            daoOperatorUte.update(operatorUte);
            if (log.isDebugEnabled()) {
                log.debug(".desactivarUte() : END");
            }
        } catch (SleException e) {
            // Validation errors raised above are rethrown as they are. Without this clause the
            // generic catch would log them a second time and wrap them as an unhandled exception,
            // hiding their message.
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
        OperatorUteDocument resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".grabarDocumentoIntencionesUte(").append(documento).append(") : BEGIN").toString());
            }

            // A null document is rejected before its UTE id is read, which would otherwise throw a
            // NullPointerException.
            if (documento == null) {
                log.error(".grabarDocumentoIntencionesUte() : El argumento documento no puede ser nulo");
                throw new SleException("El argumento documento no puede ser nulo");
            }
            // The parent UTE must exist before the document is created or updated. Otherwise a
            // document could point at a missing UTE id.
            OperatorUte operatorUte = daoOperatorUte.findByPrimaryKey(documento.getOperatorUteId());
            if (operatorUte == null) {
                log.error(new StringBuilder(".grabarDocumentoIntencionesUte() : No existe la UTE con id: ").append(documento.getOperatorUteId()).toString());
                throw new SleException(new StringBuilder("No existe la UTE con id: ").append(documento.getOperatorUteId()).toString());
            }
            // Only a null oid means a new document. On update the caller's own instance is
            // returned, while on create the DAO's returned object is returned.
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
        OperatorUteAgent resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".guardarApoderadoUte(").append(agent).append(") : BEGIN").toString());
            }

            if (agent == null) {
                log.error(".guardarApoderadoUte() : El argumento agent no puede ser nulo");
                throw new SleException("El argumento agent no puede ser nulo");
            }
            // The owning UTE is checked first, as for documents and addresses, so an agent is
            // never saved against a missing UTE.
            OperatorUte operatorUte = daoOperatorUte.findByPrimaryKey(agent.getOperatorUteId());
            if (operatorUte == null) {
                log.error(new StringBuilder(".guardarApoderadoUte() : No existe la UTE con id: ").append(agent.getOperatorUteId()).toString());
                throw new SleException(new StringBuilder("No existe la UTE con id: ").append(agent.getOperatorUteId()).toString());
            }
            // Only a null oid triggers create. Any other oid, including 0, is sent to update.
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
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".quitarEmpresaUte(").append(oidUteComponent).append(") : BEGIN").toString());
        }

        // This null check sits outside the try. It reaches the caller unwrapped and is logged
        // here, while a DAO failure below is wrapped without an error log entry.
        if (oidUteComponent == null) {
            log.error(".quitarEmpresaUte() : El argumento oidUteComponent no puede ser nulo");
            throw new SleException("El argumento oidUteComponent no puede ser nulo");
        }
        try {
            // The component is deleted by oid alone. No UTE lookup is done first, and any DAO
            // failure becomes a SleException.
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
        List<OperatorUteComponent> resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".recuperarEmpresasUte(").append(uteId).append(") : BEGIN").toString());
            }

            // A null UTE id is rejected, so the query is never run without its one filter.
            if (uteId == null) {
                log.error(".recuperarEmpresasUte() : El argumento uteId no puede ser nulo");
                throw new SleException("El argumento uteId no puede ser nulo");
            }
            // Only the UTE id filters the query. Every other filter is null, and the paging and
            // sort arguments are zero. They are passed to the DAO unchanged.
            Long oid = null;
            String documentNumber = null;
            int startIndex = 0;
            int count = 0;
            String sortField = null;
            int sortDirection = 0;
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
        List<OperatorUteAgent> resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".recuperarApoderadosUte(").append(uteId).append(", ")
                        .append(tipoApoderado).append(") : BEGIN").toString());
            }

            // The same null check as in recuperarEmpresasUte.
            if (uteId == null) {
                log.error(".recuperarApoderadosUte() : El argumento uteId no puede ser nulo");
                throw new SleException("El argumento uteId no puede ser nulo");
            }
            // Only the UTE id and tipoApoderado filter the query, and tipoApoderado may be null.
            // The remaining filters are null, and paging and sort are zero.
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
        List<OperatorUteAddress> resultado = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(".recuperarDireccionUte(").append(uteId).append(", ")
                        .append(tipoDireccion).append(") : BEGIN").toString());
            }

            // The same null check as in recuperarEmpresasUte.
            if (uteId == null) {
                log.error(".recuperarDireccionUte() : El argumento uteId no puede ser nulo");
                throw new SleException("El argumento uteId no puede ser nulo");
            }
            // Only the UTE id and tipoDireccion filter the query. Email and eNotification are
            // null, and paging and sort are zero.
            Long oid = null;
            String email = null;
            Boolean eNotification = null;
            int startIndex = 0;
            int count = 0;
            String sortField = null;
            int sortDirection = 0;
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

}
