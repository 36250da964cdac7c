/*
 * Checks, against the database wired by ContextTestSupport, the user DAOs and the permission DAOs
 * around them. The first test covers certificate history and lookups of one user. The second
 * builds a contracting authority, organisation, department, user, profile and operation, then
 * follows them through the profile, operation and contract-type finders. The third covers
 * delegation, notices, tokens, web-service logins and IP rules. Each test builds codes from nif(),
 * so its rows should not meet rows left by earlier runs.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.users;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.officiersubstitute.OfficierSubstitute;
import es.seltedor.merlin.licitacion.commons.business.entities.officiersubstitute.repository.OfficierSubstituteDao;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.GrantOperationEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.Operation;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.SystemOptionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.repository.OperationDao;
import es.seltedor.merlin.licitacion.commons.business.entities.operationContract.OperationContract;
import es.seltedor.merlin.licitacion.commons.business.entities.operationContract.repository.OperationContractDao;
import es.seltedor.merlin.licitacion.commons.business.entities.operationsprofiles.OperationsProfiles;
import es.seltedor.merlin.licitacion.commons.business.entities.operationsprofiles.repository.OperationProfileDao;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.repository.OrganizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.profile.Profile;
import es.seltedor.merlin.licitacion.commons.business.entities.profile.repository.ProfileDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tokens.repository.TokenDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usernotice.UserNotice;
import es.seltedor.merlin.licitacion.commons.business.entities.usernotice.repository.UserNoticeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.users.repository.UserDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.repository.UsersProfilesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.webservicesip.repository.ControlIpDao;
import es.seltedor.merlin.licitacion.commons.business.entities.webservicesuser.WebservicesUser;
import es.seltedor.merlin.licitacion.commons.business.entities.webservicesuser.repository.WebserviceUserDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Users with their certificate history, profiles and operations, substitutes, notices, tokens,
 * web-service users and the allowed IPs.
 */
public class UsersAndPermissionsTest extends ContextTestSupport {

  @Autowired private UserDao userDao;
  @Autowired private UsersProfilesDao usersProfilesDao;
  @Autowired private ProfileDao profileDao;
  @Autowired private OperationDao operationDao;
  @Autowired private OperationProfileDao operationProfileDao;
  @Autowired private OperationContractDao operationContractDao;
  @Autowired private OrganizationsDao organizationsDao;
  @Autowired private OfficierSubstituteDao substituteDao;
  @Autowired private UserNoticeDao userNoticeDao;
  @Autowired private TokenDao tokenDao;
  @Autowired private WebserviceUserDao webserviceUserDao;
  @Autowired private ControlIpDao controlIpDao;
  @Autowired private HibernateTemplate hibernateTemplate;

  /**
   * Builds a nine-character user id from the last eight decimal digits of System.nanoTime(),
   * prefixed with "U". For example, 123456789012345 gives "U89012345". The substring needs at
   * least eight digits in the clock value.
   */
  private static String nif() {
    String k = String.valueOf(System.nanoTime());
    return "U" + k.substring(k.length() - 8);
  }

  @Test
  public void usersKeepTheirCertificateHistory() throws Exception {
    String nif = nif();
    // The user starts with certificate bytes {1} and no serial, which is the first of the three
    // history entries counted below.
    User user = userDao.create(nif, "Usuaria", "D", "O", "0", "CA", new byte[] {1}, 1, null, null, null);
    user.setSerieCertificado("S1");
    userDao.update(user);
    // The second update repeats serial S1, and the count of 3 below shows that an unchanged serial
    // adds no history entry.
    userDao.update(user);
    user.setSerieCertificado("S2");
    user.setCertificado(new byte[] {2});
    userDao.update(user);
    // one entry of the creation (no serial yet), then one per new serial
    assertEquals(3, userDao.findCertsForUser(nif, null).size());
    // Filtering by serial S1 returns only the entry written when that serial was first stored.
    assertEquals(1, userDao.findCertsForUser(nif, "S1").size());
    assertArrayEquals(new byte[] {2}, userDao.findUserCert(nif, "S2"));
    // The id was created with an upper-case "U", so this lookup by the lower-case form checks that
    // the primary key matches regardless of case.
    assertEquals("Usuaria", userDao.findByPrimaryKey(nif.toLowerCase()).getNomUsuario());
    assertEquals(1, userDao.findUsersNotDropped(nif).size());
    try {
      // An id with "X" appended was never created, so the DAO must throw
      // RegistroNoEncontradoException rather than return null.
      userDao.findByPrimaryKey(nif + "X");
      fail("unknown user");
    } catch (RegistroNoEncontradoException expected) {
    }
  }

  @Test
  public void profilesOperationsAndContractTypes() throws Exception {
    String nif = nif();
    // k is the eight digits after "U", for example "89012345" from "U89012345". It suffixes every
    // code in this test ("CA89012345", "ORG89012345", "P89012345") so that each run's codes are
    // distinct.
    String k = nif.substring(1);
    ContractingAuthority ca = new ContractingAuthority();
    ca.setCifEntidad("CA" + k);
    // The authority, organisation and department are saved in that order, before the user that
    // carries all three codes.
    hibernateTemplate.save(ca);
    organizationsDao.create("ORG" + k, "CA" + k, "Organismo", "Erakundea", null, null, null, "0", null);
    Departments dep = new Departments();
    dep.setCodDepartamento("DEP" + k);
    dep.setCodOrganismo("ORG" + k);
    dep.setCifEntidad("CA" + k);
    hibernateTemplate.save(dep);
    userDao.create(nif, "Gestor", "DEP" + k, "ORG" + k, "0", "CA" + k, null, 1, null, null, null);
    Profile profile = new Profile();
    profile.setPerfilId("P" + k);
    profile.setNombreCastellano("Gestión");
    profileDao.create(profile);
    usersProfilesDao.create(nif, "P" + k, "DEP" + k, "ORG" + k, "CA" + k);
    // both language codes of the callers give the Spanish descriptions
    assertEquals("Organismo", usersProfilesDao.findByCriteria(nif, null, null, null, null, null, "1", Boolean.FALSE).get(0).getDescOrganismo());
    assertEquals("Organismo", usersProfilesDao.findByCriteria(nif, null, null, null, null, null, "Espanol", Boolean.FALSE).get(0).getDescOrganismo());
    // the login matches the NIF in any case, and so does its certificate
    User gestor = userDao.findByPrimaryKey(nif);
    gestor.setCertificado(new byte[] {7});
    userDao.update(gestor);
    assertArrayEquals(new byte[] {7}, usersProfilesDao.findLoginData(nif.toLowerCase()).get(0).getCertificado());

    Operation op = new Operation();
    op.setOperationId("OP" + k);
    op.setNombreCastellano("Firmar notificaciones " + k);
    op.setOpcion(SystemOptionEnum.NOTIFICACIONES);
    op.setPermisoPara(GrantOperationEnum.FIRMAR);
    op.setFiltroBusqueda(TypeFilterEnum.DEPARTAMENTO);
    operationDao.createRecord(op);
    OperationsProfiles link = new OperationsProfiles();
    link.setCodOperacion("OP" + k);
    link.setCodPerfil("P" + k);
    operationProfileDao.create(link);

    // This shorter findByCriteria overload must see exactly the one user-profile link created
    // above.
    assertEquals(1, usersProfilesDao.findByCriteria(nif, null, null, null, null, null, null).size());
    assertEquals(1, userDao.findByDepartamento("DEP" + k).size());
    // The user reaches the operation only through the profile link saved just before, user to
    // profile to operation.
    assertEquals("OP" + k, operationDao.findByUserId(nif).iterator().next().getOperationId());
    assertEquals(TypeFilterEnum.DEPARTAMENTO, operationDao.getOperation("OP" + k).getFiltroBusqueda());
    // The text filter is a fragment of the Spanish name set on the operation, so this matches
    // together with the option and the grant.
    assertEquals(1, operationDao.findBy("notificaciones " + k, SystemOptionEnum.NOTIFICACIONES, GrantOperationEnum.FIRMAR, 0, -1).size());
    // The same text with another option finds nothing, which shows that the option filter is
    // applied on top of the name.
    assertTrue(operationDao.findBy("notificaciones " + k, SystemOptionEnum.CONTRATOS, null, 0, -1).isEmpty());
    assertEquals(1, operationProfileDao.getByProfile("P" + k).size());

    // Contract types are passed as integers here, but getByContract below takes the type as a
    // string.
    operationContractDao.saveForOperation("OP" + k, Arrays.asList(1, 3));
    assertTrue(operationContractDao.getByOption("OP" + k).containsAll(Arrays.asList(1, 3)));
    boolean listed = false;
    // Contract type 3 may also list operations of other runs, so the loop only checks that this
    // run's operation is among them.
    for (OperationContract oc : operationContractDao.getByContract("3")) {
      listed |= ("OP" + k).equals(oc.getOperacion());
    }
    assertTrue(listed);
    // the new set replaces the old one
    assertEquals(1, operationContractDao.saveForOperation("OP" + k, Arrays.asList(2)).size());
    assertEquals(1, operationContractDao.getByOption("OP" + k).size());
    for (OperationContract oc : operationContractDao.getByContract("3")) {
      assertFalse(("OP" + k).equals(oc.getOperacion()));
    }
  }

  @Test
  public void substitutesNoticesTokensAndAllowedIps() throws Exception {
    String holder = nif();
    String delegate = nif();
    User h = userDao.create(holder, "Titular", "D", "O", "0", "CA", null, 1, null, null, null);
    User d = userDao.create(delegate, "Delegada", "D", "O", "0", "CA", null, 1, null, null, null);
    OfficierSubstitute sub = new OfficierSubstitute();
    sub.setComponente(h);
    sub.setSustituto(d);
    sub.setFechaCreacion(new Date());
    substituteDao.saveObject(sub);
    // Delegation is directional: the holder has the delegate, but not the other way round.
    assertTrue(substituteDao.existeDelegado(holder, delegate));
    assertFalse(substituteDao.existeDelegado(delegate, holder));
    assertEquals(delegate, substituteDao.buscarDelegados(holder).get(0).getNifUsuario());
    assertEquals(holder, substituteDao.consultarDatosDelegado(holder, delegate).getComponente().getNifUsuario());

    UserNotice notice = new UserNotice();
    notice.setMessageText("Tiene ofertas pendientes " + holder);
    notice.setToUserId(holder);
    notice.setPending(Boolean.TRUE);
    notice.setCreationDate(new Date());
    userNoticeDao.create(notice);
    // The holder id is given both as the first filter and as the recipient, with pending TRUE and
    // paging from index 0.
    assertEquals(1, userNoticeDao.findBy(holder, null, null, null, null, null, null, holder, Boolean.TRUE, 0, -1).size());
    assertEquals(Long.valueOf(1), userNoticeDao.countBy(holder, null, null, null, null, null, null, null, Boolean.TRUE));
    // The notice is still pending, so a count filtered on non-pending notices gives 0.
    assertEquals(Long.valueOf(0), userNoticeDao.countBy(holder, null, null, null, null, null, null, null, Boolean.FALSE));
    // counted by recipient, who has no profiles
    assertEquals(Long.valueOf(1), userNoticeDao.countBy(null, null, null, null, null, null, null, holder, Boolean.TRUE));

    tokenDao.create("T" + holder, holder, "FIRMA", 1, new Date());
    assertEquals(holder, tokenDao.findByPrimaryKey("T" + holder).getTinUser());

    WebservicesUser ws = new WebservicesUser();
    ws.setUserName("ws" + holder);
    ws.setUserPassword("secreto");
    webserviceUserDao.create(ws);
    // A lookup by the same name and password must return the id that create assigned to ws.
    assertEquals(ws.getIdUser(), webserviceUserDao.findByUserPass("ws" + holder, "secreto").getIdUser());

    // The rule ids are a time-based base, id to id+3, which makes clashes with ids from earlier
    // runs unlikely.
    int id = (int) (System.nanoTime() % 1000000);
    controlIpDao.create(id, "10.20.30.40", "1");
    controlIpDao.create(id + 1, "10.21.30.0", "1");
    // The assertions expect this three-part pattern to cover 10.22.7.8.
    controlIpDao.create(id + 2, "10.22.0", "1");
    assertEquals(1, controlIpDao.findByIP("10.20.30.40").size());
    assertEquals(1, controlIpDao.findByIP("10.21.30.99").size());
    assertEquals(1, controlIpDao.findByIP("10.22.7.8").size());
    // An IPv6 literal is matched as well, here the loopback address.
    controlIpDao.create(id + 3, "::1", "1");
    assertEquals(1, controlIpDao.findByIP("::1").size());
    try {
      // An address that no rule covers throws RegistroNoEncontradoException rather than returning
      // an empty list.
      controlIpDao.findByIP("10.23.1.1");
      fail("an address that no rule covers");
    } catch (RegistroNoEncontradoException expected) {
    }
  }
}
