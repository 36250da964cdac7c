/*
 * Tests the catalogue and account DAOs against the Spring test context from ContextTestSupport,
 * each test building its own rows before querying. It covers accounts and their contract-type
 * links, contract forms, contracting authorities with their organisations and departments, CPV
 * codes in several languages, communication types and the envelopes set up for a contract type.
 * Test data uses codes with an AH part (TESTAHCA1, TAH1, AH451 and so on) so that the prefix and
 * text filters match only these rows.
 */
package es.seltedor.merlin.licitacion.commons.business.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.account.Account;
import es.seltedor.merlin.licitacion.commons.business.entities.account.AccountSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.account.repository.AccountDao;
import es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype.AccountContractTypeSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype.AccountContractTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype.repository.AccountContractTypeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpvcodes.repository.CallForTendersCPVCodesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes.CommunicationsTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes.CommunicationsTypesSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes.repository.CommunicationsTypesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contractforms.ContractForms;
import es.seltedor.merlin.licitacion.commons.business.entities.contractforms.repository.ContractFormsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.repository.ContractingAuthorityDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contracttypeenvelopes.ContractTypeEnvelope;
import es.seltedor.merlin.licitacion.commons.business.entities.contracttypeenvelopes.repository.ContractTypeEnvelopeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.CPVCodes;
import es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.repository.CPVCodesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.repository.DepartmentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.envelopetypes.EnvelopeType;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.repository.OrganizationsDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.TipoContratoVO;
import es.seltedor.merlin.licitacion.commons.vo.entidad.DepartamentoVO;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Catálogos y cuentas: cuentas y sus tipos de contrato, formas de contratación, entidades,
 * organismos y departamentos, códigos CPV, tipos de comunicación y sobres de un tipo de contrato.
 */
public class CataloguesDaosTest extends ContextTestSupport {

    /**
     * DAOs and the Hibernate template are injected from the test context; the template saves
     * entities that are only set up here and not tested.
     */
    @Autowired private AccountDao accountDao;
    @Autowired private AccountContractTypeDao accountContractTypeDao;
    @Autowired private ContractFormsDao contractFormsDao;
    @Autowired private ContractingAuthorityDao contractingAuthorityDao;
    @Autowired private OrganizationsDao organizationsDao;
    @Autowired private DepartmentsDao departmentsDao;
    @Autowired private CPVCodesDao cpvCodesDao;
    @Autowired private CallForTendersCPVCodesDao callForTendersCPVCodesDao;
    @Autowired private CommunicationsTypesDao communicationsTypesDao;
    @Autowired private ContractTypeEnvelopeDao contractTypeEnvelopeDao;
    @Autowired private HibernateTemplate hibernateTemplate;

    /**
     * Persists a contract type with the given name, marked as not deleted.
     */
    private ContractType contractType(String name) {
        ContractType ct = new ContractType();
        ct.setNombre(name);
        ct.setBorrado("0");
        hibernateTemplate.save(ct);
        return ct;
    }

    @Test
    public void accountsAndTheirContractTypes() throws Exception {
        Account account = new Account();
        account.setCaId("TESTAHCA1");
        account.setFechaInicio(new Date());
        account.setPeriodoVigencia(12);
        account.setEstado(1);
        account.setCreateDate(new Date());
        // The account starts today with a validity period of 12, and its generated oid is used for
        // the lookups and the contract-type link below.
        accountDao.create(account);
        AccountSearch search = new AccountSearch();
        search.setIdEntidad("TESTAHCA1");
        assertEquals(Long.valueOf(1), accountDao.countBy(search));
        assertEquals(account.getOid(), accountDao.findBy(search, "fechaInicio", OrderDirectionEnum.ASCENDANT, 0, 10).get(0).getOid());
        // A valid date of today falls inside the account's period, so it still counts.
        search.setValidDate(new Date());
        assertEquals(Long.valueOf(1), accountDao.countBy(search));
        // 20L × 24 × 3600 × 1000 ms is 20 days ahead; the test expects no account valid then. The
        // long literal keeps the product from overflowing int.
        search.setValidDate(new Date(System.currentTimeMillis() + 20L * 24 * 3600 * 1000));
        assertEquals(Long.valueOf(0), accountDao.countBy(search));
        search.setValidDate(null);
        // The authority name filter only works once an authority row with that id exists; "cuenta
        // ah" in lower case has to match "Entidad cuenta AH".
        contractingAuthorityDao.create("TESTAHCA1", "Entidad cuenta AH", "Erakundea kontua AH", "0", null, null);
        search.setNombreEntidad("cuenta ah");
        assertEquals(Long.valueOf(1), accountDao.countBy(search));
        // A second account for the same authority makes the VO query below return 1 row only
        // because of its page size of 1.
        Account second = new Account();
        second.setCaId("TESTAHCA1");
        second.setCreateDate(new Date());
        accountDao.create(second);
        assertEquals(1, accountDao.findVOBy(search, null, null, 0, 1).size());

        ContractType ct = contractType("Abierto AH");
        AccountContractTypes link = new AccountContractTypes();
        link.setOidCuenta(account.getOid());
        link.setOidTipoContrato(ct.getIdContractType());
        link.setCreateDate(new Date());
        accountContractTypeDao.create(link);
        AccountContractTypeSearch typeSearch = new AccountContractTypeSearch();
        typeSearch.setOidCuenta(account.getOid());
        // Asks for links that are not deleted, on the new account only.
        typeSearch.setBorrado(Boolean.FALSE);
        assertEquals(Long.valueOf(1), accountContractTypeDao.countBy(typeSearch));
        List<TipoContratoVO> types = accountContractTypeDao.findVOBy(typeSearch, null, null, 0, 10);
        assertEquals(1, types.size());
        // The VO exposes the linked contract type's id.
        assertEquals(ct.getIdContractType(), types.get(0).getOidTipoContrato());
    }

    @Test
    public void contractFormsAuthoritiesAndDepartments() throws Exception {
        ContractForms obras = new ContractForms();
        obras.setCodTipo("TAH2");
        obras.setDenomCTipo("Obras AH");
        hibernateTemplate.save(obras);
        ContractForms servicios = new ContractForms();
        servicios.setCodTipo("TAH1");
        servicios.setDenomCTipo("Servicios AH");
        hibernateTemplate.save(servicios);
        // findAll returns a map sorted by type code, so the head map before "TAH2" must hold
        // "TAH1".
        SortedMap<String, ContractForms> forms = contractFormsDao.findAll();
        assertTrue(forms.headMap("TAH2").containsKey("TAH1"));
        assertEquals("Obras AH", contractFormsDao.findByCodTipo("TAH2").getDenomCTipo());
        // A missing type code throws RegistroNoEncontradoException rather than returning null.
        try {
            contractFormsDao.findByCodTipo("TAH9");
            fail("encontrada");
        } catch (RegistroNoEncontradoException e) {
            // esperado
        }

        // The authority is created with classification "CL1" and receives a generated number id.
        ContractingAuthority ca = contractingAuthorityDao.create("TESTAHCA2", "Entidad AH", "Erakundea AH", "0", null, "CL1");
        assertNotNull(ca.getNumberId());
        assertEquals("Entidad AH", contractingAuthorityDao.findContractingAuthority("TESTAHCA2").getDenomEntidadES());
        // findBy takes the CIF, number, classification and a flag; here it filters by CIF and
        // classification.
        assertEquals(1, contractingAuthorityDao.findBy("TESTAHCA2", null, "CL1", Boolean.FALSE).size());
        // Lookups by authority number take the generated number as a string.
        String number = ca.getNumberId().toString();
        assertEquals("TESTAHCA2", contractingAuthorityDao.findContractingAuthorityByCANumber(number).getCifEntidad());
        assertEquals(1, contractingAuthorityDao.findBy(null, number, null, null).size());
        // The organisation hangs off the authority, and the department off both, so they must be
        // created in this order for the full-information join.
        organizationsDao.create("ORGAH", "TESTAHCA2", "Organismo AH", "Organismo AH eu", null, null, null, "0", null);
        departmentsDao.create("DEPAH", "ORGAH", "TESTAHCA2", "Departamento AH", "Saila AH", "0", null, null);
        assertEquals("Departamento AH", departmentsDao.findByPrimaryKey("DEPAH", "ORGAH", "TESTAHCA2").getDenomDepartamentoES());
        DepartamentoVO full = departmentsDao.findFullInformationById("DEPAH", "ORGAH", "TESTAHCA2");
        assertEquals("Organismo AH", full.getEsOrganizationName());
        assertEquals("Entidad AH", full.getEsCAName());
        // Unlike the form lookup, a missing department returns null from the full-information
        // query instead of throwing.
        assertNull(departmentsDao.findFullInformationById("DEPXX", "ORGAH", "TESTAHCA2"));
    }

    @Test
    public void cpvCodesInTheUiLanguageAndMostUsed() throws Exception {
        cpvCodesDao.create("AH451", "Obras de construccion", "Obras de construcion", "Construction work");
        cpvCodesDao.create("AH452", "Obras de ingenieria", "Obras de enxeñaria", "Engineering works");
        CPVCodes dropped = cpvCodesDao.create("AH453", "Obras antiguas", "Obras antigas", "Old works");
        // Marks AH453 as dropped with an update after it is created.
        dropped.setCpvDropped(1);
        cpvCodesDao.update(dropped);
        // Links codes to call ids 9101 and 9102 without creating those calls: AH452 twice, AH451
        // once and AH453 never.
        callForTendersCPVCodesDao.create(9101, "AH452");
        callForTendersCPVCodesDao.create(9102, "AH452");
        callForTendersCPVCodesDao.create(9102, "AH451");

        // The test expects two of the three AH45 codes once AH453 is marked dropped.
        assertEquals(Long.valueOf(2), cpvCodesDao.countByForm("AH45", null, null, Boolean.FALSE));
        // Of the English descriptions only AH452's and AH453's contain "works" ("Construction
        // work" has no s), and "Engineering works" is expected first.
        List<CPVCodes> english = cpvCodesDao.findByForm("AH45", "works", "Ingles", Boolean.TRUE, 0, 10);
        assertEquals(2, english.size());
        assertEquals("Engineering works", english.get(0).getCpvDescriptionEn());
        // The language name picks the description: "Ingles" returns the fourth create argument and
        // "Gallego" the third.
        assertEquals("Construction work", cpvCodesDao.findDescriptionCPV("AH451", "Ingles"));
        assertEquals("Obras de construcion", cpvCodesDao.findDescriptionCPV("AH451", "Gallego"));
        // Expects "0" for AH452, which is linked to calls, and "1" for AH453, which is linked to
        // none.
        assertEquals("0", cpvCodesDao.buscarExpedientes("AH452"));
        assertEquals("1", cpvCodesDao.buscarExpedientes("AH453"));
        // With a limit of 1 the most-used list must still hold a code, since AH452 is linked
        // twice.
        List<CPVCodes> mostUsed = cpvCodesDao.findMostUsed(1);
        assertFalse(mostUsed.isEmpty());
    }

    @Test
    public void communicationTypesAndEnvelopesOfAContractType() throws Exception {
        CommunicationsTypes type = new CommunicationsTypes();
        type.setNombre("Aclaracion AH");
        type.setComunicacionDropped(0);
        communicationsTypesDao.create(type);
        CommunicationsTypesSearch search = new CommunicationsTypesSearch();
        // The name filter is lower case and must still match "Aclaracion AH".
        search.setNombre("aclaracion ah");
        search.setComunicacionDropped(0);
        assertEquals(Long.valueOf(1), communicationsTypesDao.countBy(search));
        assertEquals("Aclaracion AH", communicationsTypesDao.findBy(search, CommunicationsTypesDao.ComunicacionesOrderEnum.ORDERBY_NOMBRE,
            OrderDirectionEnum.ASCENDANT, 0, 10).get(0).getNombre());

        ContractType ct = contractType("Restringido AH");
        // For each envelope id saves the envelope type with its order (0, 1) and a link to the
        // contract type whose encryption flag equals that index.
        String[] sobres = {"AHA", "AHB"};
        for (int i = 0; i < sobres.length; i++) {
            EnvelopeType et = new EnvelopeType();
            et.setIdSobre(sobres[i]);
            et.setOrden(Long.valueOf(i));
            hibernateTemplate.save(et);
            ContractTypeEnvelope cte = new ContractTypeEnvelope();
            cte.setIdContractType(ct.getIdContractType());
            cte.setIdSobre(sobres[i]);
            cte.setCifrado(i);
            contractTypeEnvelopeDao.create(cte);
        }
        // The map holds both envelopes of the contract type.
        Map<String, ContractTypeEnvelope> byEnvelope = contractTypeEnvelopeDao.findBy(ct.getIdContractType());
        assertEquals(2, byEnvelope.size());
        // Sorted by envelope order, index 1 is AHB, saved with order 1.
        assertEquals("AHB", contractTypeEnvelopeDao.findByOrder(ct.getIdContractType()).get(1).getIdSobre());
        // AHB was linked with flag 1 and counts as encrypted; AHA, with flag 0, does not.
        assertTrue(contractTypeEnvelopeDao.esSobreCifrado(ct.getIdContractType(), "AHB"));
        assertFalse(contractTypeEnvelopeDao.esSobreCifrado(ct.getIdContractType(), "AHA"));
    }
}
