/*
 * Exercises the contractor-register DAOs against stored data. Each test first builds a company
 * with the inherited empresa helper, which takes a CIF, a register code, a state id and two NIFs.
 * It then persists further entities with guardar and reads them back through the DAO under test.
 * Rows that others reference are saved in an earlier guardar call than the rows pointing at them,
 * so their generated ids already exist. One test runs its query inside a TransactionTemplate so
 * that associations loaded on demand can still be read.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.merlin.contratistas.ContratistasTestSupport;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Accreditation;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AccreditationType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CallStatus;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurpose;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurposeTypes;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Country;
import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Purpose;
import es.seltedor.merlin.contratistas.commons.bussines.entities.PurposeRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Signature;
import es.seltedor.merlin.contratistas.commons.bussines.entities.State;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Tender;
import es.seltedor.merlin.licitacion.commons.business.entities.economicOperator.EconomicOperatorSearch;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Registro de contratistas con sus DAOs: se guardan datos de operadores, solicitudes, apoderados,
 * acreditaciones con documentos adjuntos, escrituras, direcciones, firmas y ofertas, y se buscan.
 */
public class RegistroContratistasDaoTest extends ContratistasTestSupport {

    /**
     * Spring injects each DAO from the test context; the field names say in Spanish what each one
     * stores.
     */
    @Autowired private OperatorDataDao operadores;
    @Autowired private OperatorDataRequestDao solicitudes;
    @Autowired private LegalAgentDao apoderados;
    @Autowired private AuthorizedAgentDao autorizados;
    @Autowired private AddressDao direcciones;
    @Autowired private AccreditationDao acreditaciones;
    @Autowired private AttachedDocumentDao adjuntos;
    @Autowired private CorporatePurposeDao objetosSociales;
    @Autowired private PurposeDao escrituras;
    @Autowired private SignatureDao firmas;
    @Autowired private TenderDao ofertas;
    @Autowired private EconomicOperatorDao operadoresEconomicos;
    @Autowired private AddressRequestDao direccionesSolicitadas;
    @Autowired private LegalAgentRequestDao apoderadosSolicitados;
    /**
     * Used only to build the TransactionTemplate in the test that reads agent types loaded on
     * demand.
     */
    @Autowired private PlatformTransactionManager transacciones;

    @Test
    public void datosDeOperadoresSolicitudesYApoderados() throws Exception {
        // The assertions below expect empresa to store the name "Empresa " plus the CIF and two
        // addresses, to make the first NIF a legal agent (apoderado) and to make the second NIF an
        // authorised person (autorizado).
        OperatorData datos = empresa("B20000001", "RC-20000001", 4L, "31111111L", "32222222Z");
        OperatorDataRequest solicitud = new OperatorDataRequest();
        solicitud.setEconomicOperator(datos.getEconomicOperator());
        // The request points both at the economic operator and at the operator data it modifies;
        // findByAssociation later finds it through that operator data id.
        solicitud.setOperatorDataProcess(datos);
        // The request carries a changed name, but the check on the stored operator data still
        // expects the original name, so saving the request must leave that record alone.
        solicitud.setRazonSocial("Empresa B20000001 modificada");
        solicitud.setEstado(new State(1L));
        solicitud.setCodigoSolicitud("57/A10");
        solicitud.setFechaCreacion(new Date());
        guardar(solicitud);

        assertEquals("Empresa B20000001", operadores.findById(datos.getIdOperatorData()).getRazonSocial());
        // Only a fragment that starts mid-word is searched, so findByName has to match part of a
        // name, not just an exact name.
        assertEquals("B20000001", operadores.findByName("presa B20000001", false).get(0).getEconomicOperator().getDocumentoIdentificador());
        assertEquals("57/A10", solicitudes.findByAssociation(datos.getIdOperatorData(), null).getCodigoSolicitud());
        assertEquals(2, direcciones.getOperatorAddress(datos.getIdOperatorData()).size());
        assertTrue(apoderados.existeApoderadoByIdentificador(datos.getIdOperatorData(), 1L, "31111111L"));
        // The same NIF is absent as apoderado but present as autorizado, so the two lookups must
        // keep the roles apart.
        assertFalse(apoderados.existeApoderadoByIdentificador(datos.getIdOperatorData(), 1L, "32222222Z"));
        assertTrue(autorizados.existeAutorizadoByIdentificador(datos.getIdOperatorData(), 1L, "32222222Z"));
    }

    @Test
    public void apoderadosSinEscrituraObligatoriaDeUnaSolicitudSeListanUnaVez() throws Exception {
        OperatorData datos = empresa("B20000008", "RC-20000008", 4L, "47777777M", "48888888Y");
        OperatorDataRequest solicitud = new OperatorDataRequest();
        solicitud.setEconomicOperator(datos.getEconomicOperator());
        solicitud.setOperatorDataProcess(datos);
        solicitud.setEstado(new State(1L));
        solicitud.setFechaCreacion(new Date());
        // An agent type whose purposeRequired flag is "N", so agents of this type may have no deed
        // of empowerment.
        LegalAgentType administrador = new LegalAgentType(3L);
        administrador.setDescripcion("Administrador unico");
        administrador.setSeeAllContracts("S");
        administrador.setPurposeRequired("N");
        PurposeRequest escritura = new PurposeRequest();
        escritura.setNotario("Notario");
        // The type and the deed are saved before the agents so that each agent references rows
        // that already exist.
        guardar(solicitud, administrador, escritura);
        // dos administradores unicos: 49999999F con escritura y 50000000G sin ella
        for (String nif : new String[] {"49999999F", "50000000G"}) {
            LegalAgentRequest apoderado = new LegalAgentRequest();
            apoderado.setDatosOperador(solicitud);
            apoderado.setTipoDocumentoIdentificador(new DocumentIdentificationType(1L));
            apoderado.setDocumentoIdentificador(nif);
            apoderado.setTipoApoderado(administrador);
            // Only 49999999F starts with "4", so it gets the deed and 50000000G gets null. The
            // expected count of 2 means the one with a deed isn't listed twice and the one without
            // isn't dropped.
            apoderado.setEscrituraApoderamiento(nif.startsWith("4") ? escritura : null);
            guardar(apoderado);
        }

        // en una transaccion, como desde los servicios: el tipo de apoderado se carga bajo demanda
        final Long id = solicitud.getIdOperatorData();
        // execute returns the lambda's Integer, so the expected value is boxed as well and the
        // Object overload of assertEquals compares them.
        assertEquals(Integer.valueOf(2), new TransactionTemplate(transacciones).execute(estado -> {
            try {
                return apoderadosSolicitados.buscarApoderados(id).size();
            } catch (Exception e) {
                // A transaction callback can't throw checked exceptions, so the DAO's exception is
                // wrapped. The runtime exception leaves execute, rolls back the transaction and
                // fails the test.
                throw new IllegalStateException(e);
            }
        }));
    }

    @Test
    public void datosPorIdDeOperadorEconomico() throws Exception {
        OperatorData datos = empresa("B20000004", "RC-20000004", 4L, "37777777X", "38888888B");
        Long operador = datos.getEconomicOperator().getIdentificador();

        // For a company built with state 4L, the first record found for its economic operator is
        // expected to report the state description ACEPTADA.
        assertEquals("ACEPTADA", operadores.buscarOperadoresPorEconomicOperator(operador).get(0).getEstado().getDescripcion());
        // Only the one record made by empresa exists for this operator, so no other associated
        // records are expected.
        assertFalse(operadores.existenOtrasAsociadas(operador));
    }

    @Test
    public void empresaEnEdicionSinHistoricoNoSeDevuelve() throws Exception {
        OperatorData datos = empresa("B20000005", "RC-20000005", 1L, "39999999D", "40000000X");

        // Built with state 1L and with no earlier accepted version, the company is expected to be
        // left out of findByEconomicId, which returns null.
        assertNull(operadores.findByEconomicId(datos.getEconomicOperator().getIdentificador()));
    }

    @Test
    public void empresasConSolicitudDeModificacionYSuDireccionSinProvincia() throws Exception {
        OperatorData datos = empresa("B20000006", "RC-20000006", 4L, "41111111Z", "42222222H");
        // A second company with no modification request, used as the negative case for the
        // idsEmpresa search.
        OperatorData sinSolicitud = empresa("B20000007", "RC-20000007", 4L, "43333333E", "46666666B");
        OperatorDataRequest solicitud = new OperatorDataRequest();
        solicitud.setEconomicOperator(datos.getEconomicOperator());
        solicitud.setOperatorDataProcess(datos);
        solicitud.setEstado(new State(1L));
        solicitud.setFechaCreacion(new Date());
        Country espania = new Country();
        espania.setIdentificador(67L);
        // The requested address gets only a type, a country and its request, with no province,
        // which is the case named in the test.
        AddressRequest sede = new AddressRequest();
        sede.setOperatorDataRequest(solicitud);
        sede.setIdTipoDireccion(1L);
        sede.setPais(espania);
        guardar(solicitud, sede);

        // getAddress looks the address up by the request id plus address type 1L, the same type
        // set on sede above.
        assertEquals(sede.getIdDireccion(), direccionesSolicitadas.getAddress(solicitud.getIdOperatorData(), 1L).getIdDireccion());
        assertEquals(1, direccionesSolicitadas.getOperatorAddress(solicitud.getIdOperatorData()).size());

        EconomicOperatorSearch conSolicitud = new EconomicOperatorSearch();
        conSolicitud.setsolicitudRT(true);
        List<Long> ids = operadoresEconomicos.idsEmpresa(conSolicitud, false);
        assertTrue(ids.contains(datos.getEconomicOperator().getIdentificador()));
        assertFalse(ids.contains(sinSolicitud.getEconomicOperator().getIdentificador()));
        // With true as the second argument, idsEmpresa returns a one-element list that holds the
        // count. For example, if the id search returns 5 ids, this call must return [5].
        assertEquals(Long.valueOf(ids.size()), operadoresEconomicos.idsEmpresa(conSolicitud, true).get(0));
    }

    @Test
    public void acreditacionesEscriturasYDocumentosAdjuntos() throws Exception {
        OperatorData datos = empresa("B20000002", "RC-20000002", 4L, "33333333P", "34444444T");
        AttachedDocument balance = new AttachedDocument();
        balance.setContenido(new byte[] {1, 2, 3});
        AttachedDocument escrituraPdf = new AttachedDocument();
        escrituraPdf.setContenido(new byte[] {4, 5});
        AccreditationType solvencia = new AccreditationType();
        solvencia.setDescripcion("Balance");
        solvencia.setSolvencia(1);
        solvencia.setDropped(0);
        Accreditation acreditacion = new Accreditation();
        acreditacion.setDatosOperador(datos);
        acreditacion.setTipoAcreditacion(solvencia);
        CorporatePurposeTypes constitucion = new CorporatePurposeTypes();
        constitucion.setNombre("Constitucion");
        constitucion.setDropped(0);
        Purpose escritura = new Purpose();
        escritura.setNotario("Notario");
        CorporatePurpose objetoSocial = new CorporatePurpose();
        objetoSocial.setOperatorData(datos);
        objetoSocial.setPurposeType(constitucion);
        // Documents, the accreditation type and the purpose type go in a first save so they have
        // ids before the accreditation, deed and corporate purpose that point at them.
        guardar(balance, escrituraPdf, solvencia, constitucion);
        acreditacion.setDocumento(balance);
        escritura.setDocumentoEscritura(escrituraPdf);
        objetoSocial.setPurpose(escritura);
        guardar(acreditacion, escritura, objetoSocial);

        // The type was saved with solvencia set to 1, and buscarSolvencias is expected to return
        // this accreditation together with its attached document.
        assertEquals(balance.getIdAttachedDocument(), acreditaciones.buscarSolvencias(datos.getIdOperatorData()).get(0).getDocumento().getIdAttachedDocument());
        assertArrayEquals(new byte[] {1, 2, 3}, adjuntos.findById(balance.getIdAttachedDocument()).getContenido());
        // The PDF is referenced by the deed saved above, so findReferencesById must report it as
        // in use.
        assertTrue(adjuntos.findReferencesById(escrituraPdf.getIdAttachedDocument()));
        // findByIdPurpose goes from the deed back to the corporate purpose that points at it, then
        // to that purpose's type.
        assertEquals("Constitucion", objetosSociales.findByIdPurpose(escritura.getIdPurpose()).getPurposeType().getNombre());
        assertEquals(escrituraPdf.getIdAttachedDocument(), escrituras.findById(escritura.getIdPurpose()).getIdDocumentoEscritura());
    }

    @Test
    public void firmasYOfertasDeUnOperador() throws Exception {
        OperatorData datos = empresa("B20000003", "RC-20000003", 4L, "35555555Q", "36666666C");
        // create stores the signature right away and returns it with its generated id; its
        // registry number is read back below.
        Signature firma = firmas.create("<registro/>", new byte[] {9}, null, null, "REG-1", new Date());
        CallStatus presentada = new CallStatus();
        presentada.setCodigo("PP");
        // The stored description is not the one asserted below, so buscarOfertas must replace it
        // rather than return the saved text.
        presentada.setDescripcionES("Plazo de presentacion");
        Tender oferta = new Tender();
        oferta.setOperadorEconomico(datos.getEconomicOperator());
        oferta.setEstadoOferta(presentada);
        oferta.setNumExpedienteLicitacion("EXP-1");
        guardar(presentada, oferta);

        assertEquals("REG-1", firmas.findByPrimaryKey(firma.getIdSignature()).getNumeroRegistro());
        // las ofertas en plazo se muestran como presentadas
        assertEquals("Oferta Presentada", ofertas.buscarOfertas(datos.getEconomicOperator().getIdentificador()).get(0)
                .getEstadoOferta().getDescripcionES());
    }
}
