/*
 * Implements ServicioRegistroUtes with fixed in-memory answers and no backing store. The class has
 * no fields and no method reads state left by another, so calls may come in any order. Write
 * methods either do nothing or hand back the argument after stamping an oid of 0 or the fixed id
 * "UTE0000". Read methods build new entities from their arguments plus constants. Counts are
 * always 1, matching the single element each search returns, and several methods return null
 * instead of an object.
 */
package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.io.MimeTypes;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EmpresaCustom;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteShortFieldEnum;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSearch;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.RolEnUte;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.ServicioRegistroUtesErrorEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DummyServicioRegistroUte implements ServicioRegistroUtes {

    /**
     * Accepts the UTE and changes nothing, so a later recuperarUte still returns its constant data
     * rather than these updates.
     */
    @Override
    public void actualizarDatosUte(OperatorUte ute) throws SleException {
    }

    @Override
    public OperatorUteComponent anhadirEmpresaUte(String uteId, OperatorUteComponent empresa) throws SleException {
        // Mutates and returns the caller's own instance, so the caller sees the new UTE id and
        // oid. Every added component gets oid 0, so two additions cannot be told apart by oid.
        empresa.setOperatorUteId(uteId);
        empresa.setOid(0L);
        return empresa;
    }

    /**
     * Zero is the archived-UTE count described by the interface, meaning nothing was archived.
     */
    @Override
    public int archivarUtes() throws SleException {
        // no se implementa
        return 0;
    }

    /**
     * The list always holds exactly one UTE. startIndex, count, cif, status, sortBy and
     * sortDirection are ignored, so paging and sorting have no effect.
     */
    @Override
    public List<OperatorUte> buscarUTEs(String uteId, String textSearch, String cif, Integer callId, OperatorUteStatusEnum status, Boolean onlyActive, OperatorUteShortFieldEnum sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
        OperatorUte operator = new OperatorUte();
        List<OperatorUte> resultado = new ArrayList<OperatorUte>();
        resultado.add(operator);
        // A null uteId falls back to "UTE0000", the same id that generateUteId and crearUte hand
        // out.
        operator.setUteId(uteId!=null?uteId:"UTE0000");
        // String concatenation turns a null textSearch into the text "null", giving "purpose
        // null".
        operator.setPurpose("purpose "+ textSearch);
        operator.setRegisteredName(textSearch!=null?textSearch:"registername");
        operator.setCallId(callId);
        // The search filter flag is copied as the entity's active value, so a null filter gives a
        // null active value.
        operator.setActive(onlyActive);
        return resultado;
    }

    @Override
    public List<RolEnUte> comprobarRolEnUtes(String idCiudadano) throws SleException {
        return new ArrayList<RolEnUte>();
    }

    @Override
    public List<RolEnUte> comprobarRolEnUtes(String idCiudadano, String idEntidad) throws SleException {
        return new ArrayList<RolEnUte>();
    }
    
    @Override
    public RolEnUte obtenerRolEnUte(String nifCiudadano, String uteId) throws SleException {
        RolEnUte rolEnUte = new RolEnUte();
        rolEnUte.setRol(RolEnUte.RolEnUteEnum.AUTORIZADO_COMPONENTE);
        return rolEnUte;
    }

    @Override
    public Long contarUTEs(String uteId, String textSearch, String cif, Integer callId, OperatorUteStatusEnum status, Boolean onlyActive) throws SleException {
        return 1L;
    }

    @Override
    public OperatorUte crearUte(OperatorUte ute) throws SleException {
        // Overwrites any id the caller set, so every created UTE shares "UTE0000".
        ute.setUteId("UTE0000");
        return ute;
    }

    @Override
    public void desactivarUte(String uteId) throws SleException {
    }

    @Override
    public OperatorUteDocument grabarDocumentoIntencionesUte(OperatorUteDocument documento) throws SleException {
        return documento;
    }

    @Override
    public OperatorUteAgent guardarApoderadoUte(OperatorUteAgent agent) throws SleException {
        // Oid 0 is set on the caller's object for every saved agent.
        agent.setOid(0L);
        return agent;

    }

    @Override
    public OperatorUteAddress guardarDireccionUte(OperatorUteAddress direccion) throws SleException {
        // Oid 0 is set on every saved address, as for agents.
        direccion.setOid(0L);
        return direccion;
    }

    @Override
    public void quitarEmpresaUte(Long oidUteComponent) throws SleException {
    }

    @Override
    public List<OperatorUteAgent> recuperarApoderadosUte(String uteId, OperatorUteAgentTypeEnum tipoApoderado) throws SleException {
        // One agent is built that echoes the UTE id and agent type and carries a constant name and
        // document number. Its document type is set to null explicitly.
        List<OperatorUteAgent> resultado = new ArrayList<OperatorUteAgent>();
        OperatorUteAgent op = new OperatorUteAgent();
        resultado.add(op);
        op.setOperatorUteId(uteId);
        op.setAgentType(tipoApoderado);
        op.setOid(0L);
        op.setDocumentNumber("00000000T");
        op.setDocumentType(null);
        op.setFirstName("First Name");
        op.setLastName("Last name");
        return resultado;
    }

    @Override
    public List<OperatorUteAddress> recuperarDireccionUte(String uteId, OperatorUteAddressTypeEnum tipoDireccion) throws SleException {
        // One address is built that echoes the UTE id and address type, with electronic
        // notification switched on and a constant email.
        List<OperatorUteAddress> resultado = new ArrayList<OperatorUteAddress>();
        OperatorUteAddress op = new OperatorUteAddress();
        resultado.add(op);
        op.setOperatorUteId(uteId);
        op.setUteAddrType(tipoDireccion);
        op.setEmail("a@a.es");
        op.seteNotification(true);
        op.setOid(0L);
        op.setAddress("direccion");
        return resultado;
    }

    @Override
    public String generateUteId() throws SleException {
        return "UTE0000";
    }

    @Override
    public OperatorUteDocument recuperarDocumentoIntencionesUte(String uteId, boolean cargarDoc) throws SleException {
        OperatorUteDocument op = new OperatorUteDocument();
        op.setType(OperatorUteDocumentTypeEnum.TYPE_INTENT);
        op.setOperatorUteId(uteId);
        return op;
    }

    @Override
    public OperatorUte recuperarUte(String uteId, boolean traerListaEmpresas, boolean traerDireccion) throws SleException {
        OperatorUte op = new OperatorUte();
        op.setActive(true);
        op.setUteId(uteId);
        op.setCreationDate(new Date());
        op.setRegisteredName("registered Name");
        op.setLastStatusChangeDate(new Date());
        op.setPurpose("purpose");
        op.setStatus(OperatorUteStatusEnum.STATUS_EDITION);
        return op;
    }

    @Override
    public void registrarUte(OperatorUte ute, OperatorUteDocument documentoReg, List<OperatorUteSignature> firmasReg, Boolean esRegistroSimple) throws SleException {
    }

    @Override
    public List<OperatorUteComponent> recuperarEmpresasUte(String uteId) throws SleException {
        List<OperatorUteComponent> resultado = new ArrayList<OperatorUteComponent>();
        OperatorUteComponent op1 = new OperatorUteComponent();
        OperatorUteComponent op2 = new OperatorUteComponent();
        resultado.add(op1);
        resultado.add(op2);
        op1.setOid(0L);
        op1.setLeader(true);
        op1.setPartyDocumentNumber("A00000001");
        op1.setPercentage(50);
        op2.setOid(1L);
        op2.setPartyDocumentNumber("A00000002");
        op2.setPercentage(50);
        return resultado;
    }

    @Override
    public Long contarUTEs(OperatorUteSearch operatorUteSearch) throws SleException {
        return 1L;
    }

    @Override
    public List<OperatorUte> buscarUTEs(OperatorUteSearch operatorUteSearch, OperatorUteShortFieldEnum sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
        OperatorUte operator = new OperatorUte();
        List<OperatorUte> resultado = new ArrayList<OperatorUte>();
        resultado.add(operator);
        return resultado;
    }

    @Override
    public List<ServicioRegistroUtesErrorEnum> comprobarRegistrarUte(String uteId, Boolean comprobarDocIntenciones) throws SleException {
        return new ArrayList<ServicioRegistroUtesErrorEnum>();
    }

    @Override
    public Long contarExpedientesUTEs(String numeroExp, String tituloExp, String idEntidad) throws SleException {
        return 1L;
    }

    @Override
    public List<CallForTenders> buscarExpedientesUTEs(String numeroExp, String tituloExp, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count, String idEntidad) throws SleException {
        List<CallForTenders> resultado = new ArrayList<CallForTenders>();
        CallForTenders expediente = new CallForTenders();
        resultado.add(expediente);
        expediente.setNumExp(numeroExp);
        expediente.setTitExp(tituloExp);
        return resultado;
    }

    @Override
    public StringBuffer generarXML(OperatorUte ute, List<EmpresaCustom> listaEmpresas, List<OperatorUteAgent> listaApoderadosUte, CallForTenders expediente, Locale locale) {
        return null;
    }

    @Override
    public OperatorUte recuperarUteOid(Long uteOid) throws SleException {
        OperatorUte op = new OperatorUte();
        op.setActive(true);
        op.setOidUTE(uteOid);
        op.setCreationDate(new Date());
        op.setRegisteredName("registered Name");
        op.setLastStatusChangeDate(new Date());
        op.setPurpose("purpose");
        op.setStatus(OperatorUteStatusEnum.STATUS_EDITION);
        return op;
    }
    
    @Override
    public CallForTenders recuperarLicitacionUte(String uteId) throws SleException {
        // No tender is ever linked, so callers always receive null.
        CallForTenders licitacion = null;
        return licitacion;
    }

    @Override
    public OperatorUteDocument recuperarSoloInfoDocumentoIntencionesUte(String uteId) throws SleException {
        // Returns a fixed PDF descriptor with oid 1 and a 1024-byte zero-filled content array. The
        // mime type is the first entry of MimeTypes.PDF.
        OperatorUteDocument doc = new OperatorUteDocument();
        doc.setDocument(new byte[1024]);
        doc.setExtension("pdf");
        doc.setMimeType(MimeTypes.PDF[0]);
        doc.setName("NombreDoc");
        doc.setOid(1L);
        doc.setOperatorUteId(uteId);
        doc.setType(OperatorUteDocumentTypeEnum.TYPE_INTENT);
        return doc;
    }

    @Override
    public List<CallForTenders> listaExpedientesHijo(Integer idExp, String uteId) {
        return null;
    }

    @Override
    public Boolean eliminarUte(OperatorUte ute) throws SleException {
        return null;
    }
    
    /** Indica si la entidad indicada dispone de una cuenta de correo válida 
     * configurada.
     * */
    @Override
    public Boolean tieneCuentaValida(String idEntidad){
        // Every entity, null included, is reported as having a valid mail account.
        return true;
    }

    @Override
    public OperatorUte crearUteRapida(OperatorUte ute, OperatorUteAgent uteAgentSigner, OperatorUteAgent uteAgentUnique, List<OperatorUteComponent> componentes, String xmlResumen, String firmaXmlResumen, ArrayListFirmasVO resultVerificacion) throws SleException {
        return null;
    }

    @Override
    public void obtenerDatosUTE(OperatorUte ute, List<EmpresaCustom> listaEmpresas, List<OperatorUteAgent> listaApoderadosUte, CallForTenders expediente, Locale locale, HashMap<String, Object> parametros) {
    }
}
