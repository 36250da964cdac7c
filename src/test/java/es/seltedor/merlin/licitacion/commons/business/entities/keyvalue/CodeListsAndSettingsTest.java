/*
 * Exercises code-list and settings DAOs through the Spring test context. The first test builds a
 * two-level key-value list under a fresh enumerated type and checks flat counts, text search, the
 * hierarchy count and child lookup by parent oid. The second creates one record each for a
 * translation, a publication type, a service type, a transaction type, a VAT rate and a signature
 * policy, plus three linked template records, and reads each back. Keys and codes are derived from
 * System.nanoTime(), so each run uses new values.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.keyvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.i18n.Translation;
import es.seltedor.merlin.licitacion.commons.business.entities.i18n.repository.TranslationDao;
import es.seltedor.merlin.licitacion.commons.business.entities.keyvalue.repository.KeyValueDao;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.ContractDocumentTemplate;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.DocumentTemplate;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.TemplateType;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.repository.ContractDocumentTemplateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.repository.DocumentTemplateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.repository.TemplateTypeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.publicationtype.repository.PublicationTypeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.ServicesTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.ServicesTypesSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.repository.ServicesTypesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.signaturepolicies.repository.SignaturePoliciesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.transactiontypes.repository.TransactionTypesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.valueaddedtax.repository.ValueAddedTaxDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Code lists and settings records: key values (flat and as a hierarchy), translations, publication
 * types, service types, transaction types, VAT rates, signature policies and document templates.
 */
public class CodeListsAndSettingsTest extends ContextTestSupport {

  @Autowired private KeyValueDao<KeyValue> keyValueDao;
  @Autowired private TranslationDao translationDao;
  @Autowired private PublicationTypeDao publicationTypeDao;
  @Autowired private ServicesTypesDao servicesTypesDao;
  @Autowired private TransactionTypesDao transactionTypesDao;
  @Autowired private ValueAddedTaxDao valueAddedTaxDao;
  @Autowired private SignaturePoliciesDao signaturePoliciesDao;
  @Autowired private TemplateTypeDao templateTypeDao;
  @Autowired private DocumentTemplateDao documentTemplateDao;
  @Autowired private ContractDocumentTemplateDao contractDocumentTemplateDao;

  /**
   * Creates a DiligenceType row with the given enumerated type, code, value and parent oid,
   * visible and active from the epoch so any current date is in range, with its oid set from
   * generateOid before create.
   */
  private KeyValue entry(String type, String code, String value, String parent) throws Exception {
    DiligenceType kv = new DiligenceType();
    kv.setEnumeratedType(type);
    kv.setStandardCode(code);
    kv.setValue(value);
    kv.setParentOid(parent);
    kv.setVisible(Boolean.TRUE);
    kv.setActiveFrom(new Date(0L));
    kv.setOid(kv.generateOid());
    keyValueDao.create(kv);
    return kv;
  }

  @Test
  public void keyValuesFlatAndAsAHierarchy() throws Exception {
    // A type name unique to this run, so the counts below see only the three entries created here.
    String type = "T" + System.nanoTime();
    KeyValue root = entry(type, "A", "Apertura", null);
    entry(type, "A1", "Apertura de plicas", root.getOid());
    entry(type, "B", "Baja", null);
    Date now = new Date();
    // All three entries are visible and active at now, so the flat count is 3.
    assertEquals(3, keyValueDao.countBy(DiligenceType.class, type, null, null, now, null, Boolean.TRUE, null));
    // The text "apertura" matches Apertura and Apertura de plicas but not Baja, so the match
    // ignores case and accepts a fragment.
    assertEquals(2, keyValueDao.findBy(DiligenceType.class, type, null, null, now, null, null, "apertura", null, null, 0, -1).size());
    // The hierarchy count gives 2 where the flat count gave 3.
    assertEquals(2, keyValueDao.countHierarchyBy(DiligenceType.class, type, null, null, now, null, null, null));
    // Asking for the children of root returns A1.
    assertEquals("A1", keyValueDao.findHierarchyBy(DiligenceType.class, type, null, null, now, root.getOid(), null, null, null, 0, -1).get(0).getStandardCode());
    // another code list does not hold them
    assertEquals(0, keyValueDao.countBy(ExpenseType.class, type, null, null, null, null, null, null));
  }

  @Test
  public void translationsAndSettingsRecords() throws Exception {
    String k = String.valueOf(System.nanoTime());
    Translation tr = new Translation();
    tr.setKey("label." + k);
    tr.setLocaleKey("eu");
    tr.setTranslation("Kaixo");
    translationDao.create(tr);
    // The translation stored for "eu" is found for the eu_ES locale, so the lookup falls back from
    // language plus country to the language alone; for "es" there is none and translate returns
    // null.
    assertEquals("Kaixo", translationDao.translate("label." + k, new Locale("eu", "ES")));
    assertNull(translationDao.translate("label." + k, new Locale("es")));
    // findBy returns a map from key to translated text for the locale.
    assertEquals("Kaixo", translationDao.findBy(new Locale("eu")).get("label." + k));

    // The id is nanoTime modulo 100000000, which keeps the key short while varying from run to
    // run.
    Long oid = System.nanoTime() % 100000000;
    publicationTypeDao.create(oid, "Boletín Oficial " + k, "BO" + k, 1, new Date(), new Date());
    // The lower-case partial text "oficial k" matches "Boletín Oficial k", so this search is
    // expected to ignore case and accept a fragment.
    assertEquals(1, publicationTypeDao.buscarTiposBoletines("oficial " + k, null, 0, -1).size());
    assertEquals("BO" + k, publicationTypeDao.findByPrimaryKey(oid).getKey());

    ServicesTypes service = new ServicesTypes();
    service.setNombre("Servicio " + k);
    service.setNombrePropiedad("prop." + k);
    service.setTipo(1);
    service.setCreateDate(new Date());
    servicesTypesDao.create(service);
    ServicesTypesSearch search = new ServicesTypesSearch();
    search.setNombrePropiedad("prop." + k);
    assertEquals(Long.valueOf(1), servicesTypesDao.countBy(search));
    // findVOBy returns value objects in which the stored nombre appears as nombreServicio.
    assertEquals("Servicio " + k, servicesTypesDao.findVOBy(search, null, null, 0, -1).get(0).getNombreServicio());

    // The negated code is used below as a key that was not created.
    int code = (int) (System.nanoTime() % 1000000);
    transactionTypesDao.create(code, "Alta", "Alta eu");
    assertEquals("Alta", transactionTypesDao.findByPrimaryKey(code).getDenomC());
    try {
      transactionTypesDao.findByPrimaryKey(-code);
      fail("unknown transaction type");
    } catch (RegistroNoEncontradoException expected) {
    }

    // For example, a remainder of 537 gives 53.7 + 100 = 153.7, so each run looks up a rate it has
    // just stored.
    Double rate = (System.nanoTime() % 1000) / 10d + 100;
    valueAddedTaxDao.create(rate, 0);
    assertEquals(1, valueAddedTaxDao.findByTax(rate).size());

    signaturePoliciesDao.create("POL" + k, "Política", null, null, null, null, "S", "S", "N");
    assertEquals("Política", signaturePoliciesDao.findByPrimaryKey("POL" + k).getDenomPolitica());

    // The template type, the document template and the contract link all share the CA id, and the
    // link ties the template to contract type 3.
    TemplateType templateType = new TemplateType();
    templateType.setName("Acta " + k);
    templateType.setCaId("CA" + k);
    templateTypeDao.create(templateType);
    DocumentTemplate template = new DocumentTemplate();
    template.setName("Acta de apertura " + k);
    template.setTemplateType(templateType);
    template.setCaId("CA" + k);
    documentTemplateDao.create(template);
    ContractDocumentTemplate forContract = new ContractDocumentTemplate();
    forContract.setDocumentTemplate(template);
    forContract.setContractTypeId(3L);
    contractDocumentTemplateDao.create(forContract);
    assertEquals(1, templateTypeDao.findByCriteria("acta " + k, null, "CA" + k).size());
    // Searching by name fragment, type id, CA id and contract type 3 finds the template.
    assertEquals(1, documentTemplateDao.findByCriteria("apertura " + k, null, templateType.getId(), "CA" + k, 3L).size());
    // No template is linked to contract type 4, so the same name fragment finds nothing.
    assertTrue(documentTemplateDao.findByCriteria("apertura " + k, null, null, null, 4L).isEmpty());
  }
}
