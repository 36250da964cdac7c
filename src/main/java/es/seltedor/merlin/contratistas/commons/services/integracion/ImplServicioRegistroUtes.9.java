package es.seltedor.merlin.contratistas.commons.services.integracion;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAddressDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAgentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteComponentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentSearch;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSignatureSearch;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.RolEnUte;
import es.seltedor.merlin.licitacion.commons.business.entities.account.AccountSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.account.repository.AccountDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaRegistroContratistas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApoderadoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.AuthorizedAgentVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.commons.vo.account.CuentaClienteVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Builds a citizen's roles in UTEs from two sources (local UTE tables and the contractors
 * registry), deletes a UTE with its dependants, and checks an entity's accounts.
 */
public class ImplServicioRegistroUtes
    implements ServicioRegistroUtes
{
    private final static Logger log = Logger.getLogger(ImplServicioRegistroUtes.class);
    /*Daos relacionados con operator*/
    private OperatorUteDao daoOperatorUte;
    private OperatorUteAddressDao daoOperatorUteAddress;
    private OperatorUteAgentDao daoOperatorUteAgent;
    private OperatorUteDocumentDao daoOperatorUteDocument;
    private OperatorUteComponentDao daoOperatorUteComponent;
    private OperatorUteSignatureDao daoOperatorUteSignature;

    private CallForTendersDao daoCallForTenders;

    private AccountDao accountDao;

    /**
     * Lookup failures in either source are logged and treated as "no data", so the call still
     * returns a partial list. A UTE that cannot be recovered aborts the whole call with
     * SleException.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public List<RolEnUte> comprobarRolEnUtes(final String idCiudadano, final String idEntidad) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".comprobarRolEnUtes(").append(idCiudadano).append(", ").append(idEntidad).append(") : BEGIN").toString());
        }
        // Only idCiudadano is mandatory. A null or empty idEntidad disables the entity filter
        // below.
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
            // Only the citizen id is passed as a filter, so this returns every agent row for that
            // citizen.
            uteAgentList = daoOperatorUteAgent.findBy(null, null, null, null, idCiudadano, null, null, null, 0, 0, null, 0);
            if (log.isTraceEnabled()) {
                log.trace(new StringBuilder(".comprobarRolEnUtes() : obtenidos ").append(uteAgentList.size()).append(" OperatorsUteAgent").toString());
            }
        } catch (Exception e) {
            log.error(new StringBuilder(".comprobarRolEnUtes(").append(idCiudadano).append(") - no se ha podido obtener OperatorUteAgent inicial de BBDD. Se prosigue la ejecucion como si no existiera ninguno. Exception: ").append(e).toString(), e);
            // A failed read is treated like an empty result, so the registry pass below still
            // runs.
            uteAgentList = new ArrayList<OperatorUteAgent>();
        }
        if (log.isDebugEnabled()) {
            log.debug(".comprobarRolEnUtes() : Generando RolEnUte para los OperatorUteAgent obtenidos de BBDD");
        }
        for (OperatorUteAgent operator : uteAgentList) {
            RolEnUte rol = new RolEnUte();
            rol.setRol(RolEnUte.RolEnUteEnum.APODERADO_UTE);
            // recupero el operatorUte correspondiente al agente

            try {
                // If the agent's UTE is not found, the whole method fails, even though other
                // agents may be valid.
                OperatorUte operatorUte = this.recuperarUte(operator.getOperatorUteId(), false, false);
                CallForTenders cft = daoCallForTenders.findByIdExpediente(operatorUte.getCallId());
                // Without a call for tenders, the entity, organism and department fields of the
                // UTE stay unset.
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
                if (idEntidad.equals(operator.getOperatorUte().getCifEntidad())) {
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
            // idEntidad is passed through to the registry as well. A null answer is normalised to
            // an empty vector so the loop needs no null check.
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
        // Counts evaluated companies only for the trace log below. It is not a list index.
        int i = 0;
        for (EmpresaVO empresa : empresas) {
            i++;
            if (log.isTraceEnabled()) {
                log.trace(new StringBuilder(".comprobarRolEnUtes() - evaluando empresa ").append(empresa).append(", empresa en posicion ").append(i).toString());
            }
            List<OperatorUteComponent> componentesUte = null;
            try {
                // Components are looked up by the company's CIF. A failure skips only this
                // company.
                componentesUte = daoOperatorUteComponent.findBy(null, null, empresa.getCif(), 0, 0, null, 0);
            } catch (Exception e) {
                log.error(new StringBuilder(".comprobarRolEnUtes(").append(idCiudadano).append(") - exception obteniendo informacion del CIF ").append(empresa.getCif()).append(" en OperatorUteComponent. Se pasa a la siguiente empresa... Exception ").append(e).toString(), e);
                continue;
            }
            if ((componentesUte != null) && (componentesUte.size() > 0)) {
                for (OperatorUteComponent componenteUte : componentesUte) {
                    String uteIdComponente = componenteUte.getOperatorUte().getUteId();
                    boolean localizado = false;
                    // Linear search by UTE id over roles gathered so far. Roles added further down
                    // join this list, so a later company in the same UTE attaches to that role
                    // instead of creating a duplicate.
                    for (RolEnUte rol : result) {
                        if (uteIdComponente.equals(rol.getOperatorUte().getUteId())) {
                            rol.setOperatorUteComponent(componenteUte);
                            if (log.isTraceEnabled()) {
                                log.trace(new StringBuilder(".comprobarRolEnUtes() : localizado componente de una UTE en 'resultados' con el CIF de la empresa ").append(empresa.getCif()).toString());
                            }
                            if (empresa.getApoderados() != null) {
                                // Apoderado is checked before autorizado, and only the first NIF
                                // match is taken. The role keeps the rol it already has; only the
                                // apoderado or autorizado is attached.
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
                            // The citizen is related to the company but holds no power in it; the
                            // role keeps the component without either link.
                            if (!localizado) {
                                log.info(new StringBuilder(".comprobarRolEnUtes() - el ciudadano ").append(idCiudadano).append(" esta relacionado con la empresa ").append(empresa.getCif()).append(" pero no es ni autorizado, ni apoderado... se prosige obteniendo la informacion de la siguiente empresa de la lista").toString());
                            }
                            // Forced true so a UTE already in the result is never added again as a
                            // new role, whether or not a match was found.
                            localizado = true;
                            break;
                        }
                    }
                    if (!localizado) {
                        // la UTE del componente no esta aun en el resultado, se agrega
                        if (log.isDebugEnabled()) {
                            log.debug(new StringBuilder(".comprobarRolEnUtes() : ciudadano ").append(idCiudadano).append(", empresa ").append(empresa.getCif()).append(", UTE ").append(uteIdComponente).append(" - se agrega a resultado").toString());
                        }
                        // Added to the result before the UTE is recovered. If recovery fails the
                        // method throws, so the half-built role is never returned.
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
                                    // setRol is called only on a match. A role found through a
                                    // component where the citizen is neither apoderado nor
                                    // autorizado keeps RolEnUte's initial rol.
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

    /**
     * Deletes dependants before the UTE itself: addresses, agents, components, then each
     * document's signatures followed by the document. With rollbackFor = Throwable, any failure
     * undoes every deletion unless it is a NoRollbackTransactional.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public Boolean eliminarUte(OperatorUte ute) throws SleException {
        Boolean salida = true;
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("eliminarUte: INICIO ").append(ute.getOidUTE()));
        }
        try {
            // obtenemos las address de cada UTE
            List<OperatorUteAddress> listaAddress = daoOperatorUteAddress.findBy(null, ute.getUteId(), null, null, null, 0, -1, null, 0);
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
                    // Components are deleted by oid, the other dependants by passing the entity.
                    daoOperatorUteComponent.delete(comp.getOid());
                }
            }
            // Obtenemso los documentos de las Ute
            OperatorUteDocumentSearch operatorUteDocumentSearch = new OperatorUteDocumentSearch();
            operatorUteDocumentSearch.setOperatorUteId(ute.getUteId());
            // Documents are read first so that their signatures can be removed before each
            // document is deleted.
            List<OperatorUteDocument> listaDoc = daoOperatorUteDocument.findBy(operatorUteDocumentSearch, null, null, 0, -1);
            if (!listaDoc.isEmpty()) {
                for (OperatorUteDocument doc : listaDoc) {
                    // encadenamos la búsqueda de la firma correspondiente
                    OperatorUteSignatureSearch operatorUteSignatureSearch = new OperatorUteSignatureSearch();
                    // The signature search key is the document's oid as a string, set through
                    // setOperatorUteId.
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
            // Every failure becomes an SleException carrying only the message. The original
            // exception is neither chained nor logged with its stack trace.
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
        Boolean salida = false;
        AccountSearch cs = new AccountSearch();
        cs.setIdEntidad(idEntidad);
        try {
            // The newest-first ordering does not change the outcome, because any qualifying
            // account returns true.
            List<CuentaClienteVO> listaCuentasEntidad = accountDao.findVOBy(cs, "createDate", OrderDirectionEnum.DESCENDANT, 0, -1);
            // si la lista de cuentas está vacia no tiene ninguna cuenta por tanto la cuenta es válida
            if ((listaCuentasEntidad != null) && !listaCuentasEntidad.isEmpty()) {
                for (CuentaClienteVO cuenta : listaCuentasEntidad) {

                    // equals compares Integer values, so separate Integer instances still match. A
                    // null estado throws NullPointerException, which the SleException handler does
                    // not catch.
                    salida = (cuenta.getEstado().equals(new Integer(1)) || cuenta.getEstado().equals(new Integer(5)) || cuenta.getEstado().equals(new Integer(6)));
                    if (salida) {
                        return true;
                    }
                }
            } else {
                // No accounts at all counts as valid. For example, an entity with an empty list
                // gets true, while one whose only account is in state 2 gets false.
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

}
