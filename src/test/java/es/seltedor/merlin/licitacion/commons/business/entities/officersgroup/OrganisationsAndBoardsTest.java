/*
 * Exercises the DAOs for organisations and contracting boards against a Spring test context, using
 * a fresh contracting-authority key from System.nanoTime on each run. The first test checks that
 * an organisation flagged as dropped is skipped by the active lookup but kept by the key lookup
 * and by the authority listing. The second test builds one chain end to end: a group type, then
 * officer types linked to it, then a group of that type with members, then the board members of a
 * call. Each later step reuses ids returned by the earlier creates, so the steps must run in this
 * order.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officersgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.officersgroup.repository.OfficersGroupDao;
import es.seltedor.merlin.licitacion.commons.business.entities.officersgrouptypes.OfficersGroupTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.officersgrouptypes.repository.OfficersGroupTypesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.officerstypes.OfficersTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.officerstypes.repository.OfficerTypeSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.officerstypes.repository.OfficersTypesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.officerstypesgrouptypes.repository.OfficersTypesGroupTypesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.repository.OrganizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.procurementofficers.repository.ProcurementOfficersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tinofficersgroup.repository.TinOfficersGroupDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.ComponenteMesaVO;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Organisations of an entity, and the contracting boards: groups and their types, officer types,
 * members of a group and the board members of a call.
 */
public class OrganisationsAndBoardsTest extends ContextTestSupport {

  @Autowired private OrganizationsDao organizationsDao;
  @Autowired private OfficersGroupDao groupDao;
  @Autowired private OfficersGroupTypesDao groupTypesDao;
  @Autowired private OfficersTypesDao typesDao;
  @Autowired private OfficersTypesGroupTypesDao typesGroupTypesDao;
  @Autowired private TinOfficersGroupDao tinOfficersGroupDao;
  @Autowired private ProcurementOfficersDao procurementOfficersDao;

  @Test
  public void organisationsOnlyActiveOnesAreFound() throws Exception {
    // A nanoTime-based authority key keeps rows from earlier runs out of findByCA, so the exact
    // counts 2 and 1 below hold.
    String ca = "CA" + System.nanoTime();
    // The two organisations differ only in the eighth argument, "0" here and "1" for O2; the
    // assertions expect the "1" row to be hidden from findOrganization while findByPrymaryKey and
    // findByCA still return it.
    organizationsDao.create("O1", ca, "Organismo uno", "Bat", null, null, null, "0", null);
    Organizations dropped = organizationsDao.create("O2", ca, "Organismo dos", "Bi", null, null, null, "1", "EXT2");
    // O1 was created with a null external id, yet "O1" is expected back, so the DAO is expected to
    // fall back to the organisation id.
    assertEquals("O1", organizationsDao.findOrganization("O1", ca).getIdExterno());
    assertEquals("EXT2", organizationsDao.findByPrymaryKey("O2", ca).getIdExterno());
    try {
      organizationsDao.findOrganization("O2", ca);
      fail("a dropped organisation is not found");
    } catch (RegistroNoEncontradoException expected) {
    }
    // Both organisations count here, dropped or not; after delete the count goes from 2 to 1, so
    // delete removes the row rather than flagging it.
    assertEquals(2, organizationsDao.findByCA(ca).size());
    organizationsDao.delete(dropped);
    assertEquals(1, organizationsDao.findByCA(ca).size());
  }

  @Test
  public void boardsTheirTypesAndMembers() throws Exception {
    // Fresh authority key, so exactly one group type is found for it.
    String ca = "CA" + System.nanoTime();
    OfficersGroupTypes groupType = groupTypesDao.create(ca, "Mesa ordinaria", "mesa.ordinaria");
    assertEquals(1, groupTypesDao.findByContractingAuthority(ca).size());

    // The fourth argument is 1 for the president and 2 for the secretary; this order value is what
    // puts the president first in the call's member list further down.
    OfficersTypes president = typesDao.create("Presidente", "Lehendakaria", null, 1, 1, "admin", Boolean.TRUE);
    OfficersTypes secretary = typesDao.create("Secretario", "Idazkaria", null, 2, 1, "admin", Boolean.TRUE);
    // Links the president's type to the group type, so the update below has a link to replace.
    typesGroupTypesDao.create(president.getId(), groupType.getID());
    // the secretary joins the group type and the president leaves it
    typesGroupTypesDao.update(ca, secretary.getId(), new HashSet<Integer>(java.util.Arrays.asList(groupType.getID())));
    // One link, the president's, is expected to be deactivated, so buscarRequeridos then returns
    // only the secretary.
    assertEquals(1, typesGroupTypesDao.deactivate(ca, president.getId()));
    List<OfficersTypes> required = typesDao.buscarRequeridos(groupType.getID());
    assertEquals(1, required.size());
    assertEquals(secretary.getId(), required.get(0).getId());
    // Deactivating the link leaves the officer type itself in findAll, which is keyed by type id.
    assertTrue(typesDao.findAll().containsKey(president.getId()));
    OfficerTypeSearch search = new OfficerTypeSearch();
    // "idazkari" is a lower-case fragment of the second name "Idazkaria", so the match is expected
    // to ignore case and accept a part of the name.
    search.setNombreBusqueda("idazkari");
    search.setIdTipoOrgano(groupType.getID());
    assertEquals(secretary.getId(), typesDao.findBy(search, null, null, 0, -1).get(0).getId());
    // After a drop date is set, a search on that same date, sorted by "name", is expected to
    // return the president first.
    Date dropDate = new Date();
    president.setDroppedDate(dropDate);
    typesDao.update(president);
    // A new search object, so the name and group-type filters from the previous search are not
    // applied.
    search = new OfficerTypeSearch();
    search.setFechaBorrado(dropDate);
    assertEquals(president.getId(), typesDao.findBy(search, "name", null, 0, -1).get(0).getId());

    OfficersGroup group = groupDao.create(ca, "Mesa de obras", "O1", "D1", groupType.getID());
    assertEquals(group.getGroupID(), groupDao.findByEntidad(ca).getGroupID());
    // "obras" is only part of the group name "Mesa de obras", and the group is still expected to
    // match.
    assertEquals(1, groupDao.findByCriteria(null, "obras", ca, null, null, Boolean.FALSE, null).size());
    tinOfficersGroupDao.create(group.getGroupID(), "11111111H", secretary.getId(), 1, 2);
    tinOfficersGroupDao.create(group.getGroupID(), "22222222J", president.getId(), 1, 1);
    // Both members added just above are expected for the group.
    assertEquals(2, tinOfficersGroupDao.findByMesa(group.getGroupID()).size());

    // board members of a call, ordered by the order of their type
    int call = (int) (System.nanoTime() % 100000000);
    procurementOfficersDao.create(call, "11111111H", "Sara Secretaria", secretary.getId(), "S", 1, 1);
    procurementOfficersDao.create(call, "22222222J", "Pablo Presidente", president.getId(), "S", 1, 1);
    // The secretary was stored first and the president second, yet the president ("22222222J") is
    // expected first, because rows follow their type's order value (1 before 2) and not insertion
    // order.
    List<ComponenteMesaVO> members = procurementOfficersDao.findOfficersAndTypesByIdExp(call);
    assertEquals(2, members.size());
    assertEquals("22222222J", members.get(0).getNif());
    // A call with no board members gives an empty list, not RegistroNoEncontradoException.
    assertTrue(procurementOfficersDao.findOfficersAndTypesByIdExp(call + 1).isEmpty());
    procurementOfficersDao.deleteOfficersByIdExp(call);
    // deleteOfficersByIdExp removes every member of the call, so the same lookup is now empty.
    assertTrue(procurementOfficersDao.findOfficersAndTypesByIdExp(call).isEmpty());
  }
}
