/*
 * Exercises DAOs for records kept by the platform, each test keyed by a nanoTime suffix so its
 * rows can be told apart from earlier data in the shared database. The first test stores a
 * subscription with its contract type, form and CPV children, then reads them back both one by one
 * and through the raw row query getSubscriptions. It also stores an in/out registry entry with an
 * attachment and moves it from unconsolidated to consolidated. The second test covers short URLs
 * and their hit logs, then a registration request with its department and operators, which are
 * found through the request's company CIF. Children are created after their parent because they
 * take the parent's generated id.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.commons.commons.services.subscriptions.SubscriptionStatesEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntry;
import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntryAttachment;
import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.repository.RegistryEntryDao;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest.repository.RegistrationRequestDao;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestdepartment.RegistrationRequestDepartment;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestdepartment.repository.RegistrationRequestDepartmentDao;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestoperator.RegistrationRequestOperator;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestoperator.repository.RegistrationRequestOperatorDao;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv.SubscriptionContractCPV;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv.repository.SubscriptionContractCPVDao;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractform.SubscriptionContractForm;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractform.repository.SubscriptionContractFormDao;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype.SubscriptionContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype.repository.SubscriptionContractTypeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry.SubscriptionRegistry;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry.repository.SubscriptionRegistryDao;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrl;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrlHitLog;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.UserAgentBasicInfo;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.repository.ProxiedUrlDao;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.repository.ProxiedUrlHitLogDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Records kept by the platform: subscriptions to contracting profiles, in/out registry entries,
 * short URLs with their hit logs and the registration requests.
 */
public class RecordsTest extends ContextTestSupport {

  @Autowired private SubscriptionRegistryDao subscriptionRegistryDao;
  @Autowired private SubscriptionContractTypeDao contractTypeDao;
  @Autowired private SubscriptionContractFormDao contractFormDao;
  @Autowired private SubscriptionContractCPVDao contractCpvDao;
  @Autowired private RegistryEntryDao registryEntryDao;
  @Autowired private ProxiedUrlDao proxiedUrlDao;
  @Autowired private ProxiedUrlHitLogDao hitLogDao;
  @Autowired private RegistrationRequestDao registrationRequestDao;
  @Autowired private RegistrationRequestDepartmentDao requestDepartmentDao;
  @Autowired private RegistrationRequestOperatorDao requestOperatorDao;

  @Test
  public void subscriptionsAndRegistryEntries() throws Exception {
    // One key suffix per test; every id, email-free key and search value below is built from it,
    // so queries can assert exact counts.
    String k = String.valueOf(System.nanoTime());
    SubscriptionRegistry sub = new SubscriptionRegistry();
    sub.setCaId("CA" + k);
    sub.setEmail("suscriptor@sle.es");
    sub.setDocumentId("DOC" + k);
    sub.setName("Suscriptor");
    subscriptionRegistryDao.create(sub);
    // No state was set before create, yet the stored subscription is expected to be pending
    // activation, so create assigns that initial state.
    assertEquals(SubscriptionStatesEnum.PENDIENTE_ACTIVACION.getState(), subscriptionRegistryDao.findById(sub.getId()).getStates());
    SubscriptionContractType type = new SubscriptionContractType();
    // Each child row takes the subscription's generated id, which only exists after the create
    // above.
    type.setSubscriptionId(sub.getId());
    type.setContractTypeId(2L);
    contractTypeDao.create(type);
    SubscriptionContractForm form = new SubscriptionContractForm();
    form.setSubscriptionId(sub.getId());
    form.setContractFormId("F1");
    contractFormDao.create(form);
    SubscriptionContractCPV cpv = new SubscriptionContractCPV();
    cpv.setSubscriptionId(sub.getId());
    cpv.setCpvId("45000000");
    contractCpvDao.create(cpv);
    assertEquals("45000000", contractCpvDao.findById(cpv.getId()).getCpvId());
    // For each of the three child DAOs, an id of -1 is expected to throw
    // RegistroNoEncontradoException rather than return null.
    try {
      contractCpvDao.findById(-1L);
      fail("no such subscription CPV");
    } catch (RegistroNoEncontradoException expected) {
    }
    try {
      contractTypeDao.findById(-1L);
      fail("no such subscription contract type");
    } catch (RegistroNoEncontradoException expected) {
    }
    try {
      contractFormDao.findById(-1L);
      fail("no such subscription contract form");
    } catch (RegistroNoEncontradoException expected) {
    }
    assertEquals(1, contractTypeDao.findBySuscriptionId(sub.getId()).size());
    // getSubscriptions returns raw Object[] rows joined across the children; the test expects the
    // CPV code at column index 4.
    List<Object[]> rows = subscriptionRegistryDao.getSubscriptions("CA" + k, SubscriptionStatesEnum.PENDIENTE_ACTIVACION.getState());
    assertEquals(1, rows.size());
    assertEquals("45000000", rows.get(0)[4]);
    assertEquals(1, subscriptionRegistryDao.findByDocumentId("DOC" + k, SubscriptionStatesEnum.PENDIENTE_ACTIVACION.getState()).size());

    // The entry id goes to the constructor and the attachment points back to it through
    // setEntryId, so both share "E" plus the key.
    RegistryEntry entry = new RegistryEntry("E" + k);
    entry.setType("E");
    entry.setSummary("Solicitud de acceso");
    entry.setEntryDate(new Date());
    entry.setConsolidated(Boolean.FALSE);
    entry.setVersionNumber(0L);
    RegistryEntryAttachment att = new RegistryEntryAttachment();
    att.setEntryId("E" + k);
    att.setName("solicitud.pdf");
    att.setDocument(new byte[] {3, 1});
    // The attachment is only set on the entry and never saved on its own, so create is expected to
    // save it with the entry, as the read-back below checks.
    entry.setDocuments(Collections.singleton(att));
    registryEntryDao.create(entry);
    RegistryEntry stored = registryEntryDao.findByPrimaryKey("E" + k);
    // Bytes written with setDocument are expected back through getDocument_2.
    assertArrayEquals(new byte[] {3, 1}, ((RegistryEntryAttachment) stored.getDocuments().iterator().next()).getDocument_2());
    // At least one rather than exactly one, since other unconsolidated entries may already be in
    // the database.
    assertTrue(registryEntryDao.findByConsolidated(false).size() >= 1);
    stored.setConsolidated(Boolean.TRUE);
    registryEntryDao.update(stored);
    // After the update the entry must not appear among unconsolidated ones; other entries in the
    // list are ignored.
    for (Object pending : registryEntryDao.findByConsolidated(false)) {
      assertTrue(!("E" + k).equals(((RegistryEntry) pending).getEntryId()));
    }
  }

  @Test
  public void shortUrlsHitLogsAndRegistrationRequests() throws Exception {
    String k = String.valueOf(System.nanoTime());
    ProxiedUrl url = new ProxiedUrl();
    url.setShortId("s" + k);
    url.setRealUrl("http://localhost/licitacion/" + k);
    url.setDescription("Anuncio de licitación " + k);
    // The tags are padded and lower case while the count below searches for "URGENTE", so the tag
    // match is expected to ignore surrounding spaces and case.
    url.setTags(" urgente ");
    // Active from the epoch (time 0), so a query date of now falls inside the active period.
    url.setActiveFrom(new Date(0L));
    url.setCreationDate(new Date());
    proxiedUrlDao.create(url);
    // "licitación " plus the key is only part of the description and is still expected to match.
    assertEquals(1, proxiedUrlDao.countBy(null, "licitación " + k, new Date(), null, new String[] {"URGENTE"}));
    // Searching by the real URL alone, newest first, the first hit is expected to be this short
    // id.
    assertEquals("s" + k, proxiedUrlDao.findBy(null, null, null, "http://localhost/licitacion/" + k, null, ProxiedUrlDao.OrderBy.CREATEDATE, OrderDirectionEnum.DESCENDANT, 0, -1).get(0).getShortId());
    // The query date is 1000 ms before the epoch, earlier than activeFrom, so the URL is not
    // active yet and the count is 0.
    assertEquals(0, proxiedUrlDao.countBy("s" + k, null, new Date(-1000L), null, null));

    ProxiedUrlHitLog hit = new ProxiedUrlHitLog();
    hit.setUrlId("s" + k);
    hit.setWhen(new Date());
    hit.setClientIP("127.0.0.1");
    UserAgentBasicInfo agent = new UserAgentBasicInfo();
    agent.setUserAgent("Mozilla/5.0");
    hit.setClientUserAgentInfo(agent);
    hitLogDao.create(hit);
    // The hit is found by its URL id and client IP together.
    assertEquals(1, hitLogDao.countBy(null, null, null, "s" + k, "127.0.0.1", null));
    // not yet located nor with its user agent parsed
    assertTrue(hitLogDao.findBy(null, null, Boolean.FALSE, Boolean.FALSE, 0, -1).size() >= 1);

    RegistrationRequest request = new RegistrationRequest();
    request.setUsuario("solicitante" + k);
    request.setCifEmpresa("B" + k);
    request.setToken("tk" + k);
    // State and registration type are stored as enum ordinals, not names.
    request.setEstado(RegistrationRequestStatusEnum.CREADA.ordinal());
    request.setTipoRegistro(RegistrationTypeEnum.REAL.ordinal());
    request.setCreationDate(new Date());
    // 3600000 ms is one hour, so the token is still valid while the test runs.
    request.setFechaCaducidadToken(new Date(System.currentTimeMillis() + 3600000L));
    registrationRequestDao.create(request);
    // The user name is padded with spaces and is still expected to match, so findBy trims it
    // before comparing.
    assertEquals(1, registrationRequestDao.findBy(" solicitante" + k + " ", "tk" + k, null, null, new RegistrationTypeEnum[] {RegistrationTypeEnum.REAL}, null,
        new RegistrationRequestStatusEnum[] {RegistrationRequestStatusEnum.CREADA}, RegistrationRequestDao.OrderBy.CREATEDATE, OrderDirectionEnum.ASCENDANT, 0, -1, null, Boolean.TRUE).size());
    // Same token, fewer filters, and the last argument changed from TRUE to FALSE; with that flag
    // no request is expected.
    assertTrue(registrationRequestDao.findBy(null, "tk" + k, null, null, null, null, null, RegistrationRequestDao.OrderBy.OID, null, 0, -1, null, Boolean.FALSE).isEmpty());

    RegistrationRequestDepartment dep = new RegistrationRequestDepartment();
    // The department takes the request's oid, so it can only be saved after the request has one.
    dep.setOid(request.getOid());
    dep.setIdOrganismo("O1");
    dep.setIdDepartamento("D1");
    dep.setNombre("Departamento");
    requestDepartmentDao.saveObject(dep);
    // Found through the company CIF "B" plus the key, which lives on the request, not on the
    // department.
    assertEquals(1, requestDepartmentDao.findByCriteria(null, "B" + k, null, null, null, RegistrationRequestDepartmentDao.OrderBy.CREATEDATE, OrderDirectionEnum.DESCENDANT, 0, -1).size());
    // paging: the second page of one row is empty
    assertTrue(requestDepartmentDao.findByCriteria(null, "B" + k, null, null, null, RegistrationRequestDepartmentDao.OrderBy.CREATEDATE, OrderDirectionEnum.DESCENDANT, 1, 1).isEmpty());
    // Two operators on the same request.
    for (String id : new String[] {"OP1", "OP2"}) {
      RegistrationRequestOperator op = new RegistrationRequestOperator();
      op.setOid(request.getOid());
      op.setIdOperador(id);
      requestOperatorDao.saveObject(op);
    }
    // Arguments 1 and 1 are expected to return a single row of the two, while 0 and -1 on the next
    // line return both.
    assertEquals(1, requestOperatorDao.findByCriteria(null, "B" + k, null, null, null, null, null, 1, 1).size());
    assertEquals(2, requestOperatorDao.findByCriteria(null, "B" + k, null, null, null, null, null, 0, -1).size());
    // Unlike findById returning data, getSubscriptions for an authority without subscriptions
    // throws RegistroNoEncontradoException instead of returning an empty list.
    try {
      subscriptionRegistryDao.getSubscriptions("CA-none-" + k, null);
      fail("no subscriptions of that entity");
    } catch (RegistroNoEncontradoException expected) {
    }
  }
}
