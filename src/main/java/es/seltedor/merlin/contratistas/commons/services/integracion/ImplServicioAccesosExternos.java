/*
 * Answers read-only company lookups by loading an economic operator and its operator data through
 * injected DAOs. It flattens them into EmpresaVO objects, each with a DireccionVO built from the
 * registered-office address and vectors of ApoderadoVO and AuthorizedAgentVO for the legal and
 * authorized agents. Single-company lookups go by CIF within an entity, by registration number, or
 * by registration number preferring a rejected application. List lookups go by agent NIF, by name,
 * or by a parameter query routed through toListEmpresas. The DAOs are shared fields set through
 * the setters, and init or setClientId stores a client id used only in toString and logging.
 */
package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Address;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentContract;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentContract;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataQuery;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.AddressDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.AddressRequestDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.AuthorizedAgentContractDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.AuthorizedAgentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.AuthorizedAgentRequestDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.EconomicOperatorDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.LegalAgentContractDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.LegalAgentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.LegalAgentRequestDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorDataDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorDataRequestDao;
import es.seltedor.merlin.contratistas.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApoderadoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.AuthorizedAgentVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DireccionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every lookup builds fresh value objects per call, so the only shared mutable state is the
 * injected DAO references and clientId. Setters and init write that state, and the query methods
 * only read it. Each lookup method carries the same annotation: a read-only READ_COMMITTED
 * transaction that rolls back for any Throwable except NoRollbackTransactional. Private helpers
 * therefore run inside the transaction of the public method that calls them.
 */
public class ImplServicioAccesosExternos implements ServicioAccesosExternos{
    
    /**
     * Each legal-agent mapping loop compares the agent type id, via longValue(), against this
     * value. A match sets mancomunado to true and any other id sets it to false, so a null agent
     * type id throws inside that loop.
     */
    private static long APODERADO_MANCOMUNADO = 2;
    
    // Logger para la clase
    private Logger log = Logger.getLogger(ImplServicioAccesosExternos.class);
    /** Constante INFO*/
    private static String INFO = "RegContratistas ServicioAccesosExternos GPA ($Revision$)";
    /** Identificador de cliente */
    private String clientId = null;

    /** DAO para agente legal */
    private LegalAgentDao daoAgent;
    /** DAO para agente autorizado */
    private AuthorizedAgentDao daoAuthorized;
    /** DAO para agente legal contratos */
    private LegalAgentContractDao daoAgentContract;
    /** DAO para authorized agente contratos */
    private AuthorizedAgentContractDao daoAuthorizedContract;
    /** DAO para operator data */
    private OperatorDataDao daoOperator;
    /** DAO para Operador Economico */
    private EconomicOperatorDao daoEconomicOperator;
    /** DAO para la direccion */
    private AddressDao daoAddress;

     /** DAO para el OperatorDataRequest */
    private OperatorDataRequestDao daoOperatorRequest;
    /** DAO para el LegalAgentRequestDao. */
    private LegalAgentRequestDao daoAgentRequest;
    /** DAO para el authorized agente request */
    private AuthorizedAgentRequestDao daoAuthorizedRequest;
    /** DAO para la direccion request*/
    private AddressRequestDao daoAddressRequest;

    /**
     * METAINFORMACIÓN. Información asociada a la implementación del servicio.
     * @return String
     */
    public String getMetaInfo() {
        // Returns the fixed INFO text unchanged; unlike toString, it never includes the client id.
        return INFO;
    }

    /**
     *
     * Inicializa el componente de integración del Servicio de Accesos Externos.
     * param clientId String Identificador de cliente.
     */
    public void init(String clientId) {
        // Replaces any earlier client id, so calling init again overwrites it and writes a new
        // info log line.
        this.clientId = clientId;
        // The log line calls toString after the assignment, so the entry already shows the new
        // client id.
        log.info(".init("+clientId+") Inicializada implementación RegContratistas ServicioAccesosExternos (GPA) OK. "+ this.toString());

    }

    /**
     * Delegates to init, so setting the client id through this setter also produces the init log
     * entry.
     */
    public void setClientId(String clientId) {
        init(clientId);
    } // setClientId

    /**
     *
     * Verifica si el servicio está disponible para ser usado.
     */
    public boolean isReady() {
        // Returns true unconditionally, without inspecting whether the DAO fields have been
        // injected.
        return true;
    }


    /**
     * METAINFORMACIÓN. Representación textual de la implementación del servicio.
     */
    public String toString() {
            // Produces text of the form ImplServicioAccesosExternos{ INFO='...', clientId='...'}.
            // A client id that was never set is appended as null inside the quotes.
            StringBuffer sb = new StringBuffer();
            sb.append("ImplServicioAccesosExternos{");
            sb.append(" INFO='").append(INFO).append('\'');
            sb.append(", clientId='").append(clientId).append('\'');
            sb.append('}');
            return sb.toString();
    }

    /**
     *
     * Obtiene un registro con los datos de una empresa a partir de su CIF.
     */
    @Transactional(propagation=Propagation.REQUIRED,isolation=Isolation.READ_COMMITTED,noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=true)
    public EmpresaVO obtenerEmpresaCIF(String cif,String idEntidad) throws SleException {
        // The debug text is only built when debug logging is on, so the StringBuffer work is
        // skipped otherwise. Only the CIF is logged, not idEntidad.
        if(log.isDebugEnabled()){
            log.debug(new StringBuffer().append(".obtenerEmpresaCIF(").append(cif)
                    .append(")"));
        }
        // The VO starts invalid and is marked valid only after the operator and its data are
        // found. Callers therefore receive null, a SleException, or a VO whose valida flag is
        // true.
        EmpresaVO empresaVO = new EmpresaVO();
        empresaVO.setValida(false);

        try {
            //recuperamos el Operador economico con ese identificador
            EconomicOperator operador = daoEconomicOperator.buscarOperadorEconomicoByIdentificador(cif,idEntidad);
            // A CIF with no operator for the given entity yields null rather than an invalid VO,
            // so callers must null-check the result.
            if (operador == null) {
                return null;
            }
            //Con el operador economico recuperamos el OperatorData
            OperatorData datosOperador = daoOperator.findByEconomicId(operador.getIdentificador());
            // Operator data is looked up by the operator's internal identificador, not by the CIF.
            // A null from that lookup is also reported to the caller as null.
            if (datosOperador == null) {
                return null;
            }
            //Tenemos ya los datos principales de la empresa debemos de construir la empresa
            empresaVO.setIdEntidad(operador.getIdEntidad());
            empresaVO.setIdOrganismo(operador.getIdOrganismo());
            empresaVO.setIdDepartamento(operador.getIdDepartamento());
            empresaVO.setCif(operador.getDocumentoIdentificador());
            empresaVO.setClasificaciones(null);
            // Descripcion de situacion, fecha de vigencia and the null clasificaciones are the
            // same fixed values in every mapping of this class. They are not read from stored
            // data.
            empresaVO.setDescripcionSituacion("ALTA");
            empresaVO.setFechaVigencia("01/01/1900");
            empresaVO.setObjetoSocial(datosOperador.getObjetoSocial());
            empresaVO.setNumRegistro(operador.getNumeroRegistro());
            // In this lookup identificador holds the operator-data id. toListEmpresas fills the
            // same field with the economic operator's id, so its meaning depends on which method
            // built the VO.
            empresaVO.setIdentificador(datosOperador.getIdOperatorData());

            // The state id is unboxed with intValue and tested against five constants in turn. A
            // null estado or state id throws and surfaces as SleException. Any state matching none
            // of them gets the label ACEPTADA PROVISIONAL, which is a different string from the
            // ACEPTACION PROVISIONAL label of the second branch.
            if (datosOperador.getEstado().getIdEstado().intValue() == Constantes.ESTADO_ACEPTADA.intValue()) {
                empresaVO.setSituacion("ACEPTADA");
            } else if ((datosOperador.getEstado().getIdEstado().intValue() == Constantes.ESTADO_ACEPTACION_PROVISIONAL.intValue())) {
                empresaVO.setSituacion("ACEPTACION PROVISIONAL");
            } else if (datosOperador.getEstado().getIdEstado().intValue() == Constantes.ESTADO_EN_EDICION.intValue()) {
                empresaVO.setSituacion("EDICION");
            } else if (datosOperador.getEstado().getIdEstado().intValue() == Constantes.ESTADO_RECHAZADA.intValue()) {
                empresaVO.setSituacion("RECHAZADA");
            } else if (datosOperador.getEstado().getIdEstado().intValue() == Constantes.ESTADO_EN_SUBSANACION.intValue()) {
                empresaVO.setSituacion("SUBSANACION");
            } else {
                empresaVO.setSituacion("ACEPTADA PROVISIONAL");
            }
            // The flag is set before the address and agents are read, but any later failure still
            // discards this VO, because the catch rethrows instead of returning it.
            empresaVO.setValida(true);

            //dato direccion construccion
            Address direccion = daoAddress.getAddress(datosOperador.getIdOperatorData(), Constantes.DIRECCION_SOCIAL);
            // The registered-office address fetched just above is used without a null check, and
            // its country is dereferenced directly. A not-found error or a missing pais therefore
            // aborts the lookup with SleException.
            DireccionVO direccionVO = new DireccionVO();
            direccionVO.setCodigoMunicipio(null);//no tengo el cod municipio
            direccionVO.setDescripcionMunicipio(direccion.getMunicipio());
            direccionVO.setCodigoPais(direccion.getPais().getCodigoISO());
            direccionVO.setCodigoPostal(direccion.getCodigoPostal());
            // A missing province yields empty strings for both its code and description, never
            // null.
            if(direccion.getProvincia()!=null)
            {
                direccionVO.setCodigoProvincia(direccion.getProvincia().getIdProvincia());
                direccionVO.setDescripcionProvincia(direccion.getProvincia().getDescripcion());
            }
            else
            {
                direccionVO.setCodigoProvincia("");
                direccionVO.setDescripcionProvincia("");
            }
            direccionVO.setDescripcionPais(direccion.getPais().getNombreCorto());
            direccionVO.setDireccion(direccion.getVia());
            //recuperamos la direccion de notificacion
            Address direccionNotif = buscarDireccionNotificacion(datosOperador.getIdOperatorData());
            // The fax comes from the office address when there is no notification address. It also
            // comes from the office address when the notification address's
            // electronic-notification flag equals "S" exactly. Otherwise the notification
            // address's fax is used. Example: a notification address with flag "N" or null gives
            // its own fax, even if that fax is null.
            if (direccionNotif != null) {
                if (direccionNotif.getPermiteEnvioNotificacionesElectronicas() != null
                        && direccionNotif.getPermiteEnvioNotificacionesElectronicas().equals("S")) {
                    direccionVO.setFax(direccion.getFax());
                } else {
                    direccionVO.setFax(direccionNotif.getFax());
                }
            } else {
                direccionVO.setFax(direccion.getFax());
            }
            empresaVO.setDireccionEmpresa(direccionVO);
            // Email here comes only from the registered-office address, with no fallback. The two
            // registration-number lookups prefer the notification address instead.
            empresaVO.setEmail(direccion.getEmail());
            // compareTo("") != 0 holds for any non-empty string, so a null or empty razon social
            // falls back to nombreCompleto, which may itself be null.
            if (datosOperador.getRazonSocial() != null && datosOperador.getRazonSocial().compareTo("") != 0) {
                empresaVO.setRazonSocial(datosOperador.getRazonSocial());
            } else {
                empresaVO.setRazonSocial(datosOperador.getNombreCompleto());
            }

            //lista de los apoderados
            List<LegalAgent> listaApoderados = daoAgent.buscarApoderados(datosOperador.getIdOperatorData());
            // One ApoderadoVO is added per legal agent, in the order the DAO returns them. An
            // empty agent list leaves an empty vector, never null.
            Vector<ApoderadoVO> vector = new Vector<ApoderadoVO>();
            //cargamos la lista de los apoderados
            for (int i = 0; i < listaApoderados.size(); i++) {
                ApoderadoVO apoderado = new ApoderadoVO();
                LegalAgent agente = listaApoderados.get(i);
                // The accessible-contract array stays null unless the agent type's seeAllContracts
                // flag equals "N". In that case it gets one string per allowed contract type id,
                // in DAO order. Example: allowed ids 3 and 7 give {"3","7"}. A null flag throws at
                // the compareTo.
                String listaContratos[] = null;
                //cargamos la lista de los contratos para ese apoderado
                if (agente.getTipoApoderado().getSeeAllContracts().compareTo("N") == 0) {
                    // The raw cast requires the DAO to hand back an ArrayList. Any other List
                    // implementation throws ClassCastException, which the outer catch turns into
                    // SleException.
                    ArrayList<LegalAgentContract> listaProcPermitidos = (ArrayList) daoAgentContract.buscarTiposContratoParaApoderado(agente.getTipoApoderado().getIdLegalAgentType());

                    listaContratos = new String[listaProcPermitidos.size()];

                    for (int k = 0; k < listaProcPermitidos.size(); k++) {
                        listaContratos[k] = listaProcPermitidos.get(k).getIdContractType().toString();
                    }
                }
                apoderado.setListasProcedimientosAccesibles(listaContratos);

                apoderado.setNif(agente.getDocumentoIdentificador());
                // The display name is nombre, one space, then apellidos. String concatenation
                // turns a null part into the text null.
                apoderado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                if(agente.getTipoApoderado().getIdLegalAgentType().longValue()==APODERADO_MANCOMUNADO){
                    apoderado.setMancomunado(true);
                }else{
                    apoderado.setMancomunado(false);
                }
                vector.add(apoderado);
            }
            //añadimos los apoderados al objeto empresa
            empresaVO.setApoderados(vector);

            //lista de los autorizados
            List<AuthorizedAgent> listaAutorizados = daoAuthorized.buscarAutorizados(datosOperador.getIdOperatorData());
            // Authorized agents follow the same contract-list rule as legal agents, keyed by the
            // authorized-agent type id, but carry no mancomunado flag.
            Vector<AuthorizedAgentVO> unVector = new Vector<AuthorizedAgentVO>();
            for (int i = 0; i < listaAutorizados.size(); i++) {
                AuthorizedAgentVO autorizado = new AuthorizedAgentVO();
                AuthorizedAgent agente = listaAutorizados.get(i);
                String listaContratos[] = null;
                //cargamos la lista de los contratos para ese autorizado
                if (agente.getTipoAutorizado().getSeeAllContracts().compareTo("N") == 0) {
                    // Same ArrayList cast requirement as for legal agents; here the contract types
                    // come from daoAuthorizedContract.
                    ArrayList<AuthorizedAgentContract> listaProcPermitidos = (ArrayList) daoAuthorizedContract.buscarTiposContratoParaAutorizado(agente.getTipoAutorizado().getIdAuthorizedAgentType());

                    listaContratos = new String[listaProcPermitidos.size()];

                    for (int k = 0; k < listaProcPermitidos.size(); k++) {
                        listaContratos[k] = listaProcPermitidos.get(k).getIdContractType().toString();
                    }
                }
                autorizado.setListasProcedimientosAccesibles(listaContratos);

                autorizado.setNif(agente.getDocumentoIdentificador());
                autorizado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                unVector.add(autorizado);
            }
            empresaVO.setAuthorizedAgent(unVector);

        } catch (Exception error) {
            // Every failure, checked or unchecked, is rethrown as SleException carrying only the
            // message text. The original exception is not attached, and this method writes nothing
            // to the log.
            throw new SleException(error.getMessage());
        }

        //Devolvemos el vo con los datos de la empresa
        return empresaVO;
    }

      /**
     *
     * Obtiene un registro con los datos de una empresa a partir de su Numero de Registro.
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public EmpresaVO obtenerEmpresaNum(String numRegistro) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append(".obtenerEmpresaNum(").append(numRegistro)
                    .append(")"));
        }
        // Builds the same VO shape as obtenerEmpresaCIF, but finds the operator by registration
        // number alone, with no entity argument.
        EmpresaVO empresaVO = new EmpresaVO();
        empresaVO.setValida(false);

        try {
            //recuperamos el Operador economico con ese numero de registro
            EconomicOperator operador = daoEconomicOperator.buscarOperadorEconomicoByNumero(numRegistro);
            // An unknown registration number returns null before any operator data or address is
            // read.
            if (operador == null) {
                return null;
            }
            //Con el operador economico recuperamos el OperatorData
            OperatorData datosOperador = daoOperator.findByEconomicId(operador.getIdentificador());
            // Missing operator data also returns null, not a VO marked invalid.
            if (datosOperador == null) {
                return null;
            }

            //Tenemos ya los datos principales de la empresa debemos de construir la empresa
            //Hay que asociarle a la empresa el idEntidad, idOrganismo y idDepartamento
            empresaVO.setCif(operador.getDocumentoIdentificador());
            empresaVO.setClasificaciones(null);
            empresaVO.setDescripcionSituacion("ALTA");
            empresaVO.setFechaVigencia("01/01/1900");
            empresaVO.setObjetoSocial(datosOperador.getObjetoSocial());
            empresaVO.setNumRegistro(operador.getNumeroRegistro());
            empresaVO.setIdEntidad(operador.getIdEntidad());
            empresaVO.setIdOrganismo(operador.getIdOrganismo());
            empresaVO.setIdDepartamento(operador.getIdDepartamento());
            // This lookup also sets the registration-source id. A null fuenteRegistro on the
            // operator data throws, and the catch turns it into SleException.
            empresaVO.setIdFuenteRegistro(datosOperador.getFuenteRegistro().getIdRegistrationSource());

            // getIdEstado is a Long, and comparing it with a long value unboxes it, so a null
            // state id throws. This mapping treats 2 as REGISTRO and has no EDICION or RECHAZADA,
            // so states 1 and 5 are reported as ACEPTADA PROVISIONAL.
            if (datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_ACEPTADA.longValue()) {
                empresaVO.setSituacion("ACEPTADA");
            } else if (datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_EN_SUBSANACION.longValue()) {
                empresaVO.setSituacion("SUBSANACION");
            } else if (datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_ACEPTACION_PROVISIONAL.longValue()) {
                empresaVO.setSituacion("ACEPTACION PROVISIONAL");
            } else if (datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_EN_REGISTRO.longValue()) {
                empresaVO.setSituacion("REGISTRO");
            }else{ 
                empresaVO.setSituacion("ACEPTADA PROVISIONAL");
            }
            empresaVO.setValida(true);
            //dato direccion
            Address direccion = daoAddress.getAddress(datosOperador.getIdOperatorData(), Constantes.DIRECCION_SOCIAL);
            // The notification address goes through buscarDireccionNotificacion, which turns
            // not-found into null. The office address lookup just above is unguarded and must
            // succeed.
            Address direccionNotif = buscarDireccionNotificacion(datosOperador.getIdOperatorData());
            DireccionVO direccionVO = new DireccionVO();
            direccionVO.setCodigoMunicipio(null);//no tengo el cod municipio
            direccionVO.setDescripcionMunicipio(direccion.getMunicipio());
            direccionVO.setCodigoPais(direccion.getPais().getCodigoISO());
            direccionVO.setCodigoPostal(direccion.getCodigoPostal());
            if(direccion.getProvincia()!=null)
            {
                direccionVO.setCodigoProvincia(direccion.getProvincia().getIdProvincia());
                direccionVO.setDescripcionProvincia(direccion.getProvincia().getDescripcion());
            }
            else
            {
                direccionVO.setCodigoProvincia("");
                direccionVO.setDescripcionProvincia("");
            }
            direccionVO.setDescripcionPais(direccion.getPais().getNombreCorto());
            direccionVO.setDireccion(direccion.getVia());
            // This lookup sets no fax on the DireccionVO, unlike obtenerEmpresaCIF, which picks
            // one from the office or notification address.
            empresaVO.setDireccionEmpresa(direccionVO);
            // Email preference is notification address, then main address, then the literal "-".
            if (direccionNotif != null && direccionNotif.getEmail() != null) {
                empresaVO.setEmail(direccionNotif.getEmail());
            } else {
                if (direccion.getEmail() != null) {
                    empresaVO.setEmail(direccion.getEmail());
                } else {
                    empresaVO.setEmail("-");
                }
            }
            if (datosOperador.getRazonSocial() != null && datosOperador.getRazonSocial().compareTo("") != 0) {
                empresaVO.setRazonSocial(datosOperador.getRazonSocial());
            } else {
                empresaVO.setRazonSocial(datosOperador.getNombreCompleto());
            }

            //lista de los apoderados
            List<LegalAgent> listaApoderados = daoAgent.buscarApoderados(datosOperador.getIdOperatorData());
            // Agent mapping repeats obtenerEmpresaCIF: contract lists only for types flagged "N",
            // display name from nombre and apellidos, and mancomunado by type id.
            Vector<ApoderadoVO> vector = new Vector<ApoderadoVO>();
            //cargamos la lista de los apoderados
            for (int i = 0; i < listaApoderados.size(); i++) {
                ApoderadoVO apoderado = new ApoderadoVO();
                LegalAgent agente = listaApoderados.get(i);
                String listaContratos[] = null;
                //cargamos la lista de los contratos para ese apoderado
                if (agente.getTipoApoderado().getSeeAllContracts().compareTo("N") == 0) {
                    ArrayList<LegalAgentContract> listaProcPermitidos = (ArrayList) daoAgentContract.buscarTiposContratoParaApoderado(agente.getTipoApoderado().getIdLegalAgentType());
                    listaContratos = new String[listaProcPermitidos.size()];
                    for (int j = 0; j < listaProcPermitidos.size(); j++) {
                        listaContratos[j] = listaProcPermitidos.get(j).getIdContractType().toString();
                    }
                }
                apoderado.setListasProcedimientosAccesibles(listaContratos);
                apoderado.setNif(agente.getDocumentoIdentificador());
                apoderado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                if(agente.getTipoApoderado().getIdLegalAgentType().longValue()==APODERADO_MANCOMUNADO){
                    apoderado.setMancomunado(true);
                }else{
                    apoderado.setMancomunado(false);
                }
                vector.add(apoderado);
            }
            //añadimos los apoderados al objeto empresa
            empresaVO.setApoderados(vector);

            //lista de los autorizados
            List<AuthorizedAgent> listaAutorizados = daoAuthorized.buscarAutorizados(datosOperador.getIdOperatorData());
            Vector<AuthorizedAgentVO> unVector = new Vector<AuthorizedAgentVO>();
            for (int i = 0; i < listaAutorizados.size(); i++) {
                AuthorizedAgentVO autorizado = new AuthorizedAgentVO();
                AuthorizedAgent agente = listaAutorizados.get(i);
                String listaContratos[] = null;
                //cargamos la lista de los contratos para ese autorizado
                if (agente.getTipoAutorizado().getSeeAllContracts().compareTo("N") == 0) {
                    ArrayList<AuthorizedAgentContract> listaProcPermitidos = (ArrayList) daoAuthorizedContract.buscarTiposContratoParaAutorizado(agente.getTipoAutorizado().getIdAuthorizedAgentType());
                    listaContratos = new String[listaProcPermitidos.size()];
                    for (int k = 0; k < listaProcPermitidos.size(); k++) {
                        listaContratos[k] = listaProcPermitidos.get(k).getIdContractType().toString();
                    }
                }
                autorizado.setListasProcedimientosAccesibles(listaContratos);
                autorizado.setNif(agente.getDocumentoIdentificador());
                autorizado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                unVector.add(autorizado);
            }
            empresaVO.setAuthorizedAgent(unVector);
        } catch (Exception error) {
            // Logs the full exception with its stack trace before rethrowing it as SleException
            // with only its message.
            log.error("Error al recuperar empresas por NIF",error);
            throw new SleException(error.getMessage());
        }
        //Devolvemos el vo con los datos de la empresa
        return empresaVO;
    }

    /**
     * Getter que obtiene el Operador Economico a partir de su numero de registro.
     * @param numRegistro String - Numero de Registro del Operador Economico.
     * @return EconomicOperator
     * @throws SleException 
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public EconomicOperator obtenerIdentificadorEconomico(String numRegistro) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append(".obtenerEmpresaNum(").append(numRegistro)
                    .append(")"));
        }
          EconomicOperator operador = new EconomicOperator();
        try {
            // Returns the DAO result directly, without loading operator data or addresses.
            // obtenerEmpresaNum treats a null from this same DAO call as not found, so callers
            // should expect null too.
            operador = daoEconomicOperator.buscarOperadorEconomicoByNumero(numRegistro);
            return operador;
            
        }catch (Exception error) {
            // DAO failures are logged with the stack trace and rethrown as SleException carrying
            // only the message.
            log.error("Error al recuperar el Operador Economico",error);
            throw new SleException(error.getMessage());
        }
    }
    
     /**
     *
     * Obtiene un registro con los datos de una empresa a partir de su Numero de Registro, incluyendo las rechazadas.
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public EmpresaVO obtenerEmpresaNumIncluirRechazo(String numRegistro) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append(".obtenerEmpresaNumIncluirRechazo(").append(numRegistro)
                    .append(")"));
        }
        EmpresaVO empresaVO = new EmpresaVO();
        empresaVO.setValida(false);

        try {
            //recuperamos el Operador economico con ese numero de registro
            EconomicOperator operador = daoEconomicOperator.buscarOperadorEconomicoByNumero(numRegistro);
            // An unknown registration number returns null before either operator-data lookup runs.
            if (operador == null) {
                return null;
            }
            //Con el operador economico recuperamos el OperatorData
            OperatorData datosOperador = daoOperator.findByEconomicIdRechazo(operador.getIdentificador());
            // findByEconomicIdRechazo is tried first, and findByEconomicId only when it returns
            // null. A company with a rejected application is therefore described from that
            // application. Null from both lookups returns null.
            if (datosOperador == null) {
                //Si no hay rechazada se busca la solicitud por el metodo general
                datosOperador = daoOperator.findByEconomicId(operador.getIdentificador());
                if (datosOperador == null) {
                    return null;
                }
            }

            //Es primera solicitud si esta en edicion y no existen otras asociadas al operador
            if (BasicTypesOperations.equals(datosOperador.getEstado().getIdEstado(), new Long(1)) && !daoOperator.existenOtrasAsociadas(operador.getIdentificador())) {
                empresaVO.setEsPrimeraSolicitud(true);
            } else {
                empresaVO.setEsPrimeraSolicitud(false);
            }

            //Tenemos ya los datos de la empresa construidos
            empresaVO.setCif(operador.getDocumentoIdentificador());
            empresaVO.setClasificaciones(null);
            empresaVO.setDescripcionSituacion("ALTA");
            empresaVO.setFechaVigencia("01/01/1900");
            empresaVO.setObjetoSocial(datosOperador.getObjetoSocial());
            empresaVO.setNumRegistro(operador.getNumeroRegistro());
            // For the accepted, rejected, correction and provisional-acceptance states, the label
            // is the state's own stored description rather than a literal, so its text depends on
            // the data. Every other state gets the literal ACEPTADA PROVISIONAL.
            if (datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_ACEPTADA.longValue() || datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_RECHAZADA.longValue() || datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_EN_SUBSANACION.longValue() || datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_ACEPTACION_PROVISIONAL.longValue()) {
                empresaVO.setSituacion(datosOperador.getEstado().getDescripcion());
            }else {
                empresaVO.setSituacion("ACEPTADA PROVISIONAL");
            }
            // This lookup sets neither entity, organism, department nor registration-source ids,
            // unlike obtenerEmpresaNum.
            empresaVO.setValida(true);
            //dato direccion
            Address direccion = daoAddress.getAddress(datosOperador.getIdOperatorData(), Constantes.DIRECCION_SOCIAL);

            //dato direccion notificacion
            Address direccionNotif = buscarDireccionNotificacion(datosOperador.getIdOperatorData());

            DireccionVO direccionVO = new DireccionVO();
            direccionVO.setCodigoMunicipio(null);//no tengo el cod municipio
            direccionVO.setDescripcionMunicipio(direccion.getMunicipio());
            direccionVO.setCodigoPais(direccion.getPais().getCodigoISO());
            direccionVO.setCodigoPostal(direccion.getCodigoPostal());

            if(direccion.getProvincia()!=null)
            {
                direccionVO.setCodigoProvincia(direccion.getProvincia().getIdProvincia());
                direccionVO.setDescripcionProvincia(direccion.getProvincia().getDescripcion());
            }
            else
            {
                direccionVO.setCodigoProvincia("");
                direccionVO.setDescripcionProvincia("");
            }
            direccionVO.setDescripcionPais(direccion.getPais().getNombreCorto());
            direccionVO.setDireccion(direccion.getVia());
            empresaVO.setDireccionEmpresa(direccionVO);
            // Email falls back from the notification address to the office address and finally to
            // "-", the same order as obtenerEmpresaNum.
            if (direccionNotif != null && direccionNotif.getEmail() != null) {
                empresaVO.setEmail(direccionNotif.getEmail());
            } else {
                if (direccion.getEmail() != null) {
                    empresaVO.setEmail(direccion.getEmail());
                } else {
                    empresaVO.setEmail("-");
                }
            }
            if (datosOperador.getRazonSocial() != null && datosOperador.getRazonSocial().compareTo("") != 0) {
                empresaVO.setRazonSocial(datosOperador.getRazonSocial());
            } else {
                empresaVO.setRazonSocial(datosOperador.getNombreCompleto());
            }
            // apoderados
            List<LegalAgent> listaApoderados = daoAgent.buscarApoderados(datosOperador.getIdOperatorData());
            // Agents are read for whichever operator data was chosen above. When a rejected
            // application was preferred, its agents are the ones returned.
            Vector<ApoderadoVO> vector = new Vector<ApoderadoVO>();
            //cargamos la lista de los apoderados
            for (int i = 0; i < listaApoderados.size(); i++) {
                ApoderadoVO apoderado = new ApoderadoVO();
                LegalAgent agente = listaApoderados.get(i);
                String listaContratos[] = null;
                //cargamos la lista de los contratos para ese apoderado
                if (agente.getTipoApoderado().getSeeAllContracts().compareTo("N") == 0) {
                    ArrayList<LegalAgentContract> listaProcPermitidos = (ArrayList) daoAgentContract.buscarTiposContratoParaApoderado(agente.getTipoApoderado().getIdLegalAgentType());

                    listaContratos = new String[listaProcPermitidos.size()];

                    for (int k = 0; k < listaProcPermitidos.size(); k++) {
                        listaContratos[k] = listaProcPermitidos.get(k).getIdContractType().toString();
                    }
                }
                apoderado.setListasProcedimientosAccesibles(listaContratos);
                apoderado.setNif(agente.getDocumentoIdentificador());
                apoderado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                if(agente.getTipoApoderado().getIdLegalAgentType().longValue()==APODERADO_MANCOMUNADO){
                    apoderado.setMancomunado(true);
                }else{
                    apoderado.setMancomunado(false);
                }
                vector.add(apoderado);
            }
            //añadimos los apoderados al objeto empresa
            empresaVO.setApoderados(vector);

            //lista de los autorizados
            List<AuthorizedAgent> listaAutorizados = daoAuthorized.buscarAutorizados(datosOperador.getIdOperatorData());
            Vector<AuthorizedAgentVO> unVector = new Vector<AuthorizedAgentVO>();
            for (int i = 0; i < listaAutorizados.size(); i++) {
                AuthorizedAgentVO autorizado = new AuthorizedAgentVO();
                AuthorizedAgent agente = listaAutorizados.get(i);
                String listaContratos[] = null;
                //cargamos la lista de los contratos para ese autorizado
                if (agente.getTipoAutorizado().getSeeAllContracts().compareTo("N") == 0) {
                    ArrayList<AuthorizedAgentContract> listaProcPermitidos = (ArrayList) daoAuthorizedContract.buscarTiposContratoParaAutorizado(agente.getTipoAutorizado().getIdAuthorizedAgentType());

                    listaContratos = new String[listaProcPermitidos.size()];

                    for (int k = 0; k < listaProcPermitidos.size(); k++) {
                        listaContratos[k] = listaProcPermitidos.get(k).getIdContractType().toString();
                    }
                }
                autorizado.setListasProcedimientosAccesibles(listaContratos);
                autorizado.setNif(agente.getDocumentoIdentificador());
                autorizado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                unVector.add(autorizado);
            }
            empresaVO.setAuthorizedAgent(unVector);
        } catch (Exception error) {
            log.error("Error al recuperar empresas por NIF",error);
            throw new SleException(error.getMessage());
        }
        //Devolvemos el vo con los datos de la empresa
        return empresaVO;
    }


    /**
     *
     * Obtiene las empresas relacionadas con un NIF.
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public Vector<EmpresaVO> obtenerEmpresasRelacionadasNIF(String nif) throws SleException {
        // Delegates with a null entity id. The call goes through this rather than a Spring proxy,
        // so it runs inside the transaction already opened for this method.
        return obtenerEmpresasRelacionadasNIF(nif,null);
    }

    /**
     * Maps application records to EmpresaVOs with the request-side DAOs for addresses, legal
     * agents and authorized agents. Contract types for authorized agents still come from
     * daoAuthorizedContract. Missing social or notification addresses are tolerated. Any other
     * failure propagates as a plain Exception to the caller. The result is a new Vector in input
     * order, one VO per record.
     */
    private Collection<? extends EmpresaVO> toListEmpresasRequest(List<OperatorDataRequest> listaEdicionInternet) throws Exception {
        Vector<EmpresaVO> resultado = new Vector<EmpresaVO>();
        for (int i = 0; i < listaEdicionInternet.size(); i++) {
            OperatorDataRequest operatorData = listaEdicionInternet.get(i);
            EconomicOperator economicOperator = operatorData.getEconomicOperator();
            EmpresaVO empresa = new EmpresaVO();
            empresa.setCif(economicOperator.getDocumentoIdentificador());
            empresa.setClasificaciones(null);
            empresa.setDescripcionSituacion("ALTA");
            empresa.setFechaVigencia("01/01/1900");
            empresa.setObjetoSocial(operatorData.getObjetoSocial());

            // A null registration number becomes an empty string, so every VO built here carries a
            // non-null numRegistro.
            if (economicOperator.getNumeroRegistro() != null) {
                empresa.setNumRegistro(economicOperator.getNumeroRegistro());
            } else {
                empresa.setNumRegistro("");
            }
            
            // The switch uses literal state ids: 1, 4, 5, 7 and 8 get labels, and anything else,
            // including 3, becomes ACEPTADA PROVISIONAL. toListEmpresas additionally maps 3 to
            // TRAMITADA. A null estado or state id throws.
            switch (operatorData.getEstado().getIdEstado().intValue()) {
                case 1:
                    empresa.setSituacion("EDICION");
                    break;
                case 4:
                    empresa.setSituacion("ACEPTADA");
                    break;
                case 5:
                    empresa.setSituacion("RECHAZADA");
                    break;
                case 7:
                    empresa.setSituacion("SUBSANACION");
                    break;
                case 8:
                    empresa.setSituacion("ACEPTACION PROVISIONAL");
                    break;
                default:
                    empresa.setSituacion("ACEPTADA PROVISIONAL");
                    break;
            }
            empresa.setValida(true);
            // The document type is the identifier of the operator's document-type record,
            // converted to text. A null document-type record throws here.
            empresa.setTipoDocumento(String.valueOf(economicOperator.getTipoDocumentoIdentificador().getIdentificador()));
            
            AddressRequest direccion = null;
            AddressRequest direccionNotif = null;
            
            // Each of the two address lookups catches only RegistroNoEncontradoException. It
            // leaves the variable null and logs a warning, while any other exception still
            // propagates to the caller.
            try{
                direccion = daoAddressRequest.getAddress(operatorData.getIdOperatorData(), Constantes.DIRECCION_SOCIAL);
            }catch(RegistroNoEncontradoException e){
                      log.warn("capturamos la excepcion de direeccion social no encontrada para solicitudes en internet que no tienen direccion");
                      
            }
            
            try{
                 direccionNotif = daoAddressRequest.getAddress(operatorData.getIdOperatorData(), Constantes.DIRECCION_NOTIFICACION);
            }catch(RegistroNoEncontradoException e){
                  log.warn("Capturamos la excepcion de direeccion notificacion no encontrada para solicitudes en internet que no tienen direccion");
                 
            }
            
           
            //dato direccion solicitud
            DireccionVO direccionVO = new DireccionVO();
            // Without a social address, the DireccionVO is still attached, but this method sets
            // none of its fields.
            if(direccion!=null){
                direccionVO.setCodigoMunicipio(null);//no tengo el cod municipio
                direccionVO.setDescripcionMunicipio(direccion.getMunicipio());
                direccionVO.setCodigoPais(direccion.getPais().getCodigoISO());
                direccionVO.setCodigoPostal(direccion.getCodigoPostal());
                if (direccion.getProvincia() != null) {
                    direccionVO.setCodigoProvincia(direccion.getProvincia().getIdProvincia());
                    direccionVO.setDescripcionProvincia(direccion.getProvincia().getDescripcion());
                } else {
                    direccionVO.setCodigoProvincia("");
                    direccionVO.setDescripcionProvincia("");
                }

                direccionVO.setDescripcionPais(direccion.getPais().getNombreCorto());
                direccionVO.setDireccion(direccion.getVia());
           }
            empresa.setDireccionEmpresa(direccionVO);

            
            // Email falls back from the notification address to the social address and then to the
            // empty string. This differs from the "-" used by the registration-number lookups.
            if (direccionNotif != null && direccionNotif.getEmail() != null) {
                empresa.setEmail(direccionNotif.getEmail());
            } else {
                if (direccion != null && direccion.getEmail() != null) {
                    empresa.setEmail(direccion.getEmail());
                } else {
                    empresa.setEmail("");
                }
            }

            if (operatorData.getRazonSocial() != null && operatorData.getRazonSocial().compareTo("") != 0) {
                empresa.setRazonSocial(operatorData.getRazonSocial());
            } else {
                empresa.setRazonSocial(operatorData.getNombreCompleto());
            }

            // apoderados
            List<LegalAgentRequest> listaApoderados = daoAgentRequest.buscarApoderados(operatorData.getIdOperatorData());
            Vector<ApoderadoVO> vector = new Vector<ApoderadoVO>();
            //cargamos la lista de los apoderados
            for (int j = 0; j < listaApoderados.size(); j++) {
                // Legal agents from application data get only NIF, name and mancomunado flag. No
                // accessible-contract list is set for them.
                ApoderadoVO apoderado = new ApoderadoVO();
                LegalAgentRequest agente = listaApoderados.get(j);
                apoderado.setNif(agente.getDocumentoIdentificador());
                apoderado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                if(agente.getTipoApoderado().getIdLegalAgentType().longValue()==APODERADO_MANCOMUNADO){
                   apoderado.setMancomunado(true);
                }else{
                   apoderado.setMancomunado(false);
                }
                vector.add(apoderado);
            }
            //añadimos los apoderados al objeto
            empresa.setApoderados(vector);

            // autorizados
            List<AuthorizedAgentRequest> listaAutorizados = daoAuthorizedRequest.buscarAutorizados(operatorData.getIdOperatorData());
            Vector<AuthorizedAgentVO> unVector = new Vector<AuthorizedAgentVO>();
            for (int h = 0; h < listaAutorizados.size(); h++) {
                AuthorizedAgentVO autorizado = new AuthorizedAgentVO();
                AuthorizedAgentRequest agente = listaAutorizados.get(h);
                //cargamos la lista de los contratos para ese autorizado
                String listaContratos[] = null;
                if (agente.getTipoAutorizado().getSeeAllContracts().compareTo("N") == 0) {
                    // Contract types are fetched with the main-data daoAuthorizedContract, using
                    // the type id of the application's authorized agent. The same raw ArrayList
                    // cast requirement applies.
                    ArrayList<AuthorizedAgentContract> listaProcPermitidos = (ArrayList) daoAuthorizedContract.buscarTiposContratoParaAutorizado(agente.getTipoAutorizado().getIdAuthorizedAgentType());
                    listaContratos = new String[listaProcPermitidos.size()];
                    for (int k = 0; k < listaProcPermitidos.size(); k++) {
                        listaContratos[k] = listaProcPermitidos.get(k).getIdContractType().toString();
                    }
                }
                autorizado.setListasProcedimientosAccesibles(listaContratos);
                autorizado.setNif(agente.getDocumentoIdentificador());
                autorizado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                unVector.add(autorizado);
            }
            empresa.setAuthorizedAgent(unVector);
            resultado.add(empresa);
        }
        return resultado;
    }

    /**
     *
     * Obtiene un registro con los datos de una empresa a partir de lista de OperatorData
     */

    private Vector<EmpresaVO> toListEmpresas(List<OperatorData> listaOperatorData) throws Exception {
        // Applies the toListEmpresasRequest mapping to stored operator data through the main DAOs.
        // It also copies the creation date and the entity, organism and department ids. Output
        // keeps input order, and an empty input gives an empty vector.
        Vector<EmpresaVO> resultado = new Vector<EmpresaVO>();
        for (int i = 0; i < listaOperatorData.size(); i++) {
            OperatorData operatorData = listaOperatorData.get(i);
            EconomicOperator economicOperator = operatorData.getEconomicOperator();
            EmpresaVO empresa = new EmpresaVO();
            empresa.setCif(economicOperator.getDocumentoIdentificador());
            empresa.setClasificaciones(null);
            empresa.setDescripcionSituacion("ALTA");
            empresa.setFechaVigencia("01/01/1900");
            empresa.setObjetoSocial(operatorData.getObjetoSocial());
            empresa.setFechaCreacion(operatorData.getFechaCreacion());
            empresa.setIdEntidad(economicOperator.getIdEntidad());
            empresa.setIdOrganismo(economicOperator.getIdOrganismo());
            empresa.setIdDepartamento(economicOperator.getIdDepartamento());
 
            if (economicOperator.getNumeroRegistro() != null) {
                empresa.setNumRegistro(economicOperator.getNumeroRegistro());
            } else {
                empresa.setNumRegistro("");
            }
            
            // Same literal mapping as in toListEmpresasRequest, plus state 3 mapped to TRAMITADA.
            // Unknown ids still become ACEPTADA PROVISIONAL.
            switch (operatorData.getEstado().getIdEstado().intValue()) {
                case 1:
                    empresa.setSituacion("EDICION");
                    break;
                case 4:
                    empresa.setSituacion("ACEPTADA");
                    break;
                case 5:
                    empresa.setSituacion("RECHAZADA");
                    break;
                case 7:
                    empresa.setSituacion("SUBSANACION");
                    break;
                case 8:
                    empresa.setSituacion("ACEPTACION PROVISIONAL");
                    break;
                case 3:
                    empresa.setSituacion("TRAMITADA");
                    break;    
                default:
                    empresa.setSituacion("ACEPTADA PROVISIONAL");
                    break;
            }
            empresa.setValida(true);
            empresa.setTipoDocumento(String.valueOf(economicOperator.getTipoDocumentoIdentificador().getIdentificador()));
            
            Address direccion = null;
            Address direccionNotif = null;
            
            // As in toListEmpresasRequest, only a not-found error from daoAddress is swallowed;
            // any other failure reaches busquedaPorParametros.
            try{
                direccion = daoAddress.getAddress(operatorData.getIdOperatorData(), Constantes.DIRECCION_SOCIAL);
            }catch(RegistroNoEncontradoException e){
                      log.warn("capturamos la excepcion de direeccion social no encontrada para solicitudes en intranet que no tienen direccion");
                      
            }
            
            try{
                 direccionNotif = daoAddress.getAddress(operatorData.getIdOperatorData(), Constantes.DIRECCION_NOTIFICACION);
            }catch(RegistroNoEncontradoException e){
                  log.warn("Capturamos la excepcion de direeccion notificacion no encontrada para solicitudes en intranet que no tienen direccion");
                 
            }
            
           
            //dato direccion solicitud
            DireccionVO direccionVO = new DireccionVO();
            if(direccion!=null){
                direccionVO.setCodigoMunicipio(null);//no tengo el cod municipio
                direccionVO.setDescripcionMunicipio(direccion.getMunicipio());
                direccionVO.setCodigoPais(direccion.getPais().getCodigoISO());
                direccionVO.setCodigoPostal(direccion.getCodigoPostal());
                if (direccion.getProvincia() != null) {
                    direccionVO.setCodigoProvincia(direccion.getProvincia().getIdProvincia());
                    direccionVO.setDescripcionProvincia(direccion.getProvincia().getDescripcion());
                } else {
                    direccionVO.setCodigoProvincia("");
                    direccionVO.setDescripcionProvincia("");
                }

                direccionVO.setDescripcionPais(direccion.getPais().getNombreCorto());
                direccionVO.setDireccion(direccion.getVia());
           }
            empresa.setDireccionEmpresa(direccionVO);

            
            if (direccionNotif != null && direccionNotif.getEmail() != null) {
                empresa.setEmail(direccionNotif.getEmail());
            } else {
                if (direccion != null && direccion.getEmail() != null) {
                    empresa.setEmail(direccion.getEmail());
                } else {
                    empresa.setEmail("");
                }
            }

            if (operatorData.getRazonSocial() != null && operatorData.getRazonSocial().compareTo("") != 0) {
                empresa.setRazonSocial(operatorData.getRazonSocial());
            } else {
                empresa.setRazonSocial(operatorData.getNombreCompleto());
            }

            // apoderados
            List<LegalAgent> listaApoderados = daoAgent.buscarApoderados(operatorData.getIdOperatorData());
            Vector<ApoderadoVO> vector = new Vector<ApoderadoVO>();
            //cargamos la lista de los apoderados
            for (int j = 0; j < listaApoderados.size(); j++) {
                // Legal agents here get no accessible-contract list, unlike the single-company
                // lookups, which query daoAgentContract for types flagged "N".
                ApoderadoVO apoderado = new ApoderadoVO();
                LegalAgent agente = listaApoderados.get(j);
                apoderado.setNif(agente.getDocumentoIdentificador());
                apoderado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                if(agente.getTipoApoderado().getIdLegalAgentType().longValue()==APODERADO_MANCOMUNADO){
                   apoderado.setMancomunado(true);
                }else{
                   apoderado.setMancomunado(false);
                }
                vector.add(apoderado);
            }
            //añadimos los apoderados al objeto
            empresa.setApoderados(vector);

            // autorizados
            List<AuthorizedAgent> listaAutorizados = daoAuthorized.buscarAutorizados(operatorData.getIdOperatorData());
            Vector<AuthorizedAgentVO> unVector = new Vector<AuthorizedAgentVO>();
            for (int h = 0; h < listaAutorizados.size(); h++) {
                AuthorizedAgentVO autorizado = new AuthorizedAgentVO();
                AuthorizedAgent agente = listaAutorizados.get(h);
                //cargamos la lista de los contratos para ese autorizado
                String listaContratos[] = null;
                if (agente.getTipoAutorizado().getSeeAllContracts().compareTo("N") == 0) {
                    ArrayList<AuthorizedAgentContract> listaProcPermitidos = (ArrayList) daoAuthorizedContract.buscarTiposContratoParaAutorizado(agente.getTipoAutorizado().getIdAuthorizedAgentType());
                    listaContratos = new String[listaProcPermitidos.size()];
                    for (int k = 0; k < listaProcPermitidos.size(); k++) {
                        listaContratos[k] = listaProcPermitidos.get(k).getIdContractType().toString();
                    }
                }
                autorizado.setListasProcedimientosAccesibles(listaContratos);
                autorizado.setNif(agente.getDocumentoIdentificador());
                autorizado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                unVector.add(autorizado);
            }
            empresa.setAuthorizedAgent(unVector);
            // identificador is the economic operator's id here, whereas obtenerEmpresaCIF and
            // obtenerEmpresasNombre store an operator-data id in the same field.
            empresa.setIdentificador(economicOperator.getIdentificador());
            resultado.add(empresa);
        }
        return resultado;
    }
    
    /**
     * The DAO setters are plain assignments with no null check. Each query dereferences its DAOs
     * directly, so every DAO a method uses must be injected before its first call, or it fails
     * with a NullPointerException.
     */
    public void setDaoAgent(LegalAgentDao newDaoAgent) {
        this.daoAgent = newDaoAgent;
    }

    public void setDaoOperator(OperatorDataDao newDaoOperator) {
        this.daoOperator = newDaoOperator;
    }

     public void setDaoEconomicOperator(EconomicOperatorDao newDaoEconomicOperator) {
        this.daoEconomicOperator = newDaoEconomicOperator;
    }
    public void setDaoAddress(AddressDao newDao) {
        this.daoAddress = newDao;
    }

    public void setDaoAgentContract(LegalAgentContractDao daoAgentContract) {
        this.daoAgentContract = daoAgentContract;
    }

    public void setDaoAuthorized(AuthorizedAgentDao daoAuthorized) {
        this.daoAuthorized = daoAuthorized;
    }

    public void setDaoAuthorizedContract(AuthorizedAgentContractDao daoAuthorizedContract) {
        this.daoAuthorizedContract = daoAuthorizedContract;
    }

    /**
     * Método para obtener empresas por razon social o nombre completo. Si el Operador Data tiene razon Social ese será
     * el nombre, sino será el nombre Completo.
     * @param razonSocial el nombre por el que buscar
     * @return Vector<EmpresaVO> - Con todas las empresas que han coincidido con la cadena a buscar
     * @throws SleException 
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public Vector<EmpresaVO> obtenerEmpresasNombre(String razonSocial) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append(".obtenerEmpresasNombre(").append(razonSocial)
                    .append(")"));
        }
        
        Vector<EmpresaVO> resultado = new Vector<EmpresaVO> ();
        
        ArrayList<OperatorData> empresas = new ArrayList<OperatorData>();
        try{
            // findByName is called with false as its second argument. Its result is cast to
            // ArrayList, so another List type throws ClassCastException, which is rethrown here as
            // SleException.
            empresas = (ArrayList<OperatorData>) daoOperator.findByName(razonSocial,false);
        }catch(Exception e){
            log.error("Error en find empresas por nombre al crear una notificacion"+ e);
            throw new SleException(e.getMessage());
        }
        // Each match yields a reduced VO with only CIF, registration number, name and
        // identificador set. No address, state, validity or agents are loaded.
        for(int i = 0; i < empresas.size(); i++) {
            OperatorData empresa = empresas.get(i);
            EmpresaVO empresaAux = new EmpresaVO();
            String codigoSolicitud = "";
            try{
                // findByAssociation receives the operator-data id and a null second argument. A
                // non-null application record contributes its code followed by a slash.
                OperatorDataRequest solicitud = daoOperatorRequest.findByAssociation(empresa.getIdOperatorData(), null);
                if(solicitud != null){
                    codigoSolicitud = String.valueOf(solicitud.getCodigoSolicitud()) + "/";
                }
            }catch(Exception e){
                // A failure in any one association lookup aborts the whole search with
                // SleException; no partial list is returned.
                log.error("Error en find solicitud asociada al crear una notificacion"+ e);
                throw new SleException(e.getMessage());
            }
            
            empresaAux.setCif(empresa.getEconomicOperator().getDocumentoIdentificador());
            // Example: application code 120 and registration number R45 give "120/R45", and with
            // no application just "R45". Concatenation turns a null registration number into the
            // text null.
            empresaAux.setNumRegistro(codigoSolicitud + empresa.getEconomicOperator().getNumeroRegistro());
            if(empresa.getRazonSocial() != null && empresa.getRazonSocial().compareTo("") != 0){
                empresaAux.setRazonSocial(empresa.getRazonSocial());
            }else{
                empresaAux.setRazonSocial(empresa.getNombreCompleto());
            }
            empresaAux.setIdentificador(empresa.getIdOperatorData());
            
            resultado.add(empresaAux);
        }
        return resultado;
    }
    
    public void setDaoOperatorRequest(OperatorDataRequestDao daoOperatorRequest) {
        this.daoOperatorRequest = daoOperatorRequest;
    }

     public void setDaoAgentRequest(LegalAgentRequestDao daoAgentRequest){
        this.daoAgentRequest = daoAgentRequest;
    }

     public void setDaoAuthorizedRequest(AuthorizedAgentRequestDao daoAuthorizedRequest){
          this.daoAuthorizedRequest = daoAuthorizedRequest;
     }
    
     public void setDaoAddressRequest(AddressRequestDao daoAddressRequest){
         this.daoAddressRequest = daoAddressRequest;
     }

    /**
     * Obtiene el certificado de Registro de una empresa. No implementado todavia.
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public String obtenerCertificadoRegistro(String numRegistro, Date fecha) throws SleException {
        throw new SleException("METODO NO IMPLEMENTADO TODAVIA");
    }

    
    
    /**
     * Busca operadores economicos por numero de registro, CIF o razon social.
     * @param numRegistro
     * @param cif
     * @param razonSocial
     * @param busquedaEstricta
     * @param estados
     * @param idEntidad
     * @return las empresas encontradas, o un vector vacio si se produce un error
     * @throws SleException
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public Vector<EmpresaVO> busquedaPorParametros(String numRegistro, String cif, String razonSocial, boolean busquedaEstricta, List<Long> estados,String idEntidad) throws SleException {
        Vector<EmpresaVO> resultado = new Vector<EmpresaVO>();
        OperatorDataQuery operatorDataConsulta = new OperatorDataQuery();
        operatorDataConsulta.setNumRegistro(numRegistro);
        operatorDataConsulta.setNombre(razonSocial);
        // The single razonSocial argument fills nombre, apellidos and razonSocial of the query, so
        // one search text is offered for all three name fields.
        operatorDataConsulta.setApellidos(razonSocial);
        operatorDataConsulta.setRazonSocial(razonSocial);
        operatorDataConsulta.setDocumentoIdentificador(cif);
        
        try {
            List<OperatorData> listaOperatorData = daoOperator.buscaOperadoresEconomicos(operatorDataConsulta,busquedaEstricta,estados,idEntidad);
            // A null or empty DAO result skips conversion and leaves resultado as the empty vector
            // created above.
            if (listaOperatorData != null && listaOperatorData.size() > 0) {
                 resultado = toListEmpresas(listaOperatorData);
            }            
            // The converted VOs are copied into a new Vector in the same order, and that copy is
            // returned.
            Vector<EmpresaVO> salida = new Vector<EmpresaVO>();
            for (EmpresaVO empresa : resultado) {
                salida.add(empresa);
            }
            return salida;
            
        } catch (Exception e) {
            // The exception is logged and not propagated, so the transactional proxy sees a normal
            // return and its rollback rules are not triggered by it.
            log.error("Error al intentar realizar la operación", e);
            return new Vector<EmpresaVO>();
        }
    }
    
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public Vector<EmpresaVO> obtenerEmpresasRelacionadasNIF(String nif,String idEntidad) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append(".obtenerEmpresasRelacionadasNIF(").append(nif)
                    .append(")"));
        }
        Vector<EmpresaVO> resultado = new Vector<EmpresaVO>();
        try {
            // A null array from the DAO returns the empty vector. An empty array reaches the same
            // result because the loop never runs.
            OperatorData[] datos = daoOperator.findByLegalAgentorAuthorized(nif,idEntidad);
            if(datos == null) {
                return resultado;
            }
            
            // Arrays.asList gives a fixed-size list backed by the array, which still allows the
            // in-place sort and reverse. Sorting requires OperatorData to be Comparable, and
            // reversing leaves the entries in descending natural order.
            List<OperatorData> datosList = Arrays.asList(datos);
            Collections.sort(datosList);
            Collections.reverse(datosList);
            
            for(OperatorData datosOperador: datosList){
                EmpresaVO empresaVO = new EmpresaVO();
                empresaVO.setCif(datosOperador.getEconomicOperator().getDocumentoIdentificador());
                empresaVO.setClasificaciones(null);
                empresaVO.setDescripcionSituacion("ALTA");
                empresaVO.setFechaVigencia("01/01/1900");
                empresaVO.setObjetoSocial(datosOperador.getObjetoSocial());
                empresaVO.setNumRegistro(datosOperador.getEconomicOperator().getNumeroRegistro());
                
                // Only these four constants are tested; any other state id becomes ACEPTADA
                // PROVISIONAL, and a null id throws on unboxing.
                if (datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_ACEPTADA.longValue()) {
                    empresaVO.setSituacion("ACEPTADA");
                } else if ((datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_ACEPTACION_PROVISIONAL.longValue())) {
                    empresaVO.setSituacion("ACEPTACION PROVISIONAL");
                } else if (datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_RECHAZADA.longValue()) {
                    empresaVO.setSituacion("RECHAZADA");
                } else if (datosOperador.getEstado().getIdEstado() == Constantes.ESTADO_EN_REGISTRO.longValue()) {
                    empresaVO.setSituacion("REGISTRO");
                }else {
                    empresaVO.setSituacion("ACEPTADA PROVISIONAL");
                }
                empresaVO.setValida(true);
                empresaVO.setIdEntidad(datosOperador.getEconomicOperator().getIdEntidad());
                empresaVO.setIdOrganismo(datosOperador.getEconomicOperator().getIdOrganismo());
                empresaVO.setIdDepartamento(datosOperador.getEconomicOperator().getIdDepartamento());
                //dato direccion
                Address direccion = daoAddress.getAddress(datosOperador.getIdOperatorData(), Constantes.DIRECCION_SOCIAL);
                // The registered-office address is required for every entry. A not-found error or
                // missing country aborts the whole list with SleException, not just this company.
                DireccionVO direccionVO = new DireccionVO();
                direccionVO.setCodigoMunicipio(null);//no tengo el cod municipio
                direccionVO.setDescripcionMunicipio(direccion.getMunicipio());
                direccionVO.setCodigoPais(direccion.getPais().getCodigoISO());
                direccionVO.setCodigoPostal(direccion.getCodigoPostal());
                if(direccion.getProvincia()!=null) {
                    direccionVO.setCodigoProvincia(direccion.getProvincia().getIdProvincia());
                    direccionVO.setDescripcionProvincia(direccion.getProvincia().getDescripcion());
                }else {
                    direccionVO.setCodigoProvincia("");
                    direccionVO.setDescripcionProvincia("");
                }
                direccionVO.setDescripcionPais(direccion.getPais().getNombreCorto());
                direccionVO.setDireccion(direccion.getVia());
                empresaVO.setDireccionEmpresa(direccionVO);
                // Email is the office address email only, with no notification-address fallback
                // here.
                empresaVO.setEmail(direccion.getEmail());
                if (datosOperador.getRazonSocial() != null && datosOperador.getRazonSocial().compareTo("") != 0) {
                    empresaVO.setRazonSocial(datosOperador.getRazonSocial());
                } else {
                    empresaVO.setRazonSocial(datosOperador.getNombreCompleto());
                }
                // apoderados
                List<LegalAgent> listaApoderados = daoAgent.buscarApoderados(datosOperador.getIdOperatorData());
                Vector<ApoderadoVO> vector = new Vector<ApoderadoVO>();
                //cargamos la lista de los apoderados
                for (int i = 0; i < listaApoderados.size(); i++) {
                    ApoderadoVO apoderado = new ApoderadoVO();
                    LegalAgent agente = listaApoderados.get(i);
                    String listaContratos[] = null;
                    //cargamos la lista de los contratos para ese apoderado
                    if (agente.getTipoApoderado().getSeeAllContracts().compareTo("N") == 0) {
                        ArrayList<LegalAgentContract> listaProcPermitidos = (ArrayList) daoAgentContract.buscarTiposContratoParaApoderado(agente.getTipoApoderado().getIdLegalAgentType());

                        listaContratos = new String[listaProcPermitidos.size()];

                        for (int k = 0; k < listaProcPermitidos.size(); k++) {
                            listaContratos[k] = listaProcPermitidos.get(k).getIdContractType().toString();
                        }
                    }
                    apoderado.setListasProcedimientosAccesibles(listaContratos);

                    apoderado.setNif(agente.getDocumentoIdentificador());
                    apoderado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                    if(agente.getTipoApoderado().getIdLegalAgentType().longValue()==APODERADO_MANCOMUNADO){
                        apoderado.setMancomunado(true);
                    }else{
                        apoderado.setMancomunado(false);
                    }
                    vector.add(apoderado);
                }
                //añadimos los apoderados al objeto empresa
                empresaVO.setApoderados(vector);
                //autorizados
                List<AuthorizedAgent> listaAutorizados = daoAuthorized.buscarAutorizados(datosOperador.getIdOperatorData());
                Vector<AuthorizedAgentVO> unVector = new Vector<AuthorizedAgentVO>();
                for (int i = 0; i < listaAutorizados.size(); i++) {
                    AuthorizedAgentVO autorizado = new AuthorizedAgentVO();
                    AuthorizedAgent agente = listaAutorizados.get(i);
                    String listaContratos[] = null;
                    //cargamos la lista de los contratos para ese autorizado
                    if (agente.getTipoAutorizado().getSeeAllContracts().compareTo("N") == 0) {
                        ArrayList<AuthorizedAgentContract> listaProcPermitidos = (ArrayList) daoAuthorizedContract.buscarTiposContratoParaAutorizado(agente.getTipoAutorizado().getIdAuthorizedAgentType());

                        listaContratos = new String[listaProcPermitidos.size()];

                        for (int k = 0; k < listaProcPermitidos.size(); k++) {
                            listaContratos[k] = listaProcPermitidos.get(k).getIdContractType().toString();
                        }
                    }
                    autorizado.setListasProcedimientosAccesibles(listaContratos);

                    autorizado.setNif(agente.getDocumentoIdentificador());
                    autorizado.setNombre(agente.getNombre() + " " + agente.getApellidos());
                    unVector.add(autorizado);
                }
                empresaVO.setAuthorizedAgent(unVector);
              // The full VO, agents included, is built before this check. Companies whose CIF is
              // already in the result are dropped, so after the descending sort the first operator
              // data seen for each CIF is kept. Example: three entries sharing two CIFs yield two
              // VOs.
              if (!solicitudRepetida(resultado,empresaVO))
                    resultado.add(empresaVO);
            }
        }catch (Exception error) {
            log.error("Error al recuperar empresas por NIF",error);
            throw new SleException(error.getMessage());
        }
        return resultado;
    }
    
    
    /**
     * La dirección de notificación de los datos de operador, o null (avisado en el log) si no tiene.
     */
    private Address buscarDireccionNotificacion(Long idOperatorData) throws Exception {
        // Only the not-found exception is turned into null. Any other DAO failure propagates to
        // the caller's catch and becomes SleException there.
        try {
            return daoAddress.getAddress(idOperatorData, Constantes.DIRECCION_NOTIFICACION);
        } catch (RegistroNoEncontradoException e) {
            log.warn("Direccion de notificacion no encontrada para el operador de datos " + idOperatorData);
            return null;
        }
    }

    /**
     *Metodo que comprueba si ya existe en el vector una empresa con el mismo CIF
     * @param listaEmpresas
     * @param empresa
     * @return
     */
    private Boolean solicitudRepetida(Vector<EmpresaVO> listaEmpresas, EmpresaVO empresa) {
        if (log.isDebugEnabled()) log.debug( "solicitudRepetida() : BEGIN");
        // Scans the whole vector without stopping at a match; once a CIF matches ignoring case,
        // the result stays TRUE. Example: a stored "b123" and a candidate "B123" count as
        // repeated.
        Boolean result = Boolean.FALSE;
        try{
            for(int x=0;x<listaEmpresas.size();x++){
            EmpresaVO empresaComprobar = listaEmpresas.get(x);
            if(empresaComprobar.getCif().equalsIgnoreCase(empresa.getCif())){
                result = Boolean.TRUE;
            }
            }
        }catch(Exception ex){
            // A null CIF on a VO already in the vector throws inside the scan, and the catch then
            // reports a repeat, so the candidate is left out. A null CIF on the candidate alone
            // does not throw, since equalsIgnoreCase(null) returns false.
            log.error("Se ha producido un error comprobando si la solicitud está repetida " + ex.getMessage() );
            result = Boolean.TRUE;
        }
        if (log.isDebugEnabled()) log.debug( "solicitudRepetida() : END");
        return result;
    }
    
    /**
     * Indica si este servicio es el propietario de los datos.
     * @return
     */
    public Boolean isOwner(){
        // Always answers TRUE without consulting any state.
        return Boolean.TRUE;
    }
}
