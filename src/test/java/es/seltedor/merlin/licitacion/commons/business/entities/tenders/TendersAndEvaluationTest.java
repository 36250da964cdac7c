/*
 * Exercises DAOs for tenders of a call and their evaluation, creating each call directly through
 * HibernateTemplate so every test owns fresh call ids. The helpers build a call in a given state
 * code and a pending tender whose complete-submission flag is chosen by the caller. The tests then
 * cover tender search and counts, lots with variants and award, lot criteria scores, invitations,
 * opening attendance, and dialogue milestones with their evaluations. Later steps take ids
 * returned by earlier creates, such as a milestone's id for its evaluations.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.InvitedTenderers;
import es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.repository.InvitedTenderersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.MilestoneDialogue;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.MilestoneDialogueStateEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.repository.MilestoneDialogueDao;
import es.seltedor.merlin.licitacion.commons.business.entities.milestoneevaluation.MilestoneEvaluation;
import es.seltedor.merlin.licitacion.commons.business.entities.milestoneevaluation.repository.MilestoneEvaluationDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.OverwriteScoreTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.TenderLotsCriteria;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.repository.TenderLotsCriteriaDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository.TenderLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderopeningatendance.repository.TenderOpeningAtendanceDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Tenders of a call and their evaluation: tenders and their search, lots with award and variants,
 * lot criteria scores, invitations, dialogue milestones with their evaluations, and opening
 * attendance.
 */
public class TendersAndEvaluationTest extends ContextTestSupport {

  @Autowired private TendersDao tendersDao;
  @Autowired private TenderLotsDao tenderLotsDao;
  @Autowired private TenderLotsCriteriaDao tenderLotsCriteriaDao;
  @Autowired private InvitedTenderersDao invitedTenderersDao;
  @Autowired private MilestoneDialogueDao milestoneDialogueDao;
  @Autowired private MilestoneEvaluationDao milestoneEvaluationDao;
  @Autowired private TenderOpeningAtendanceDao openingAtendanceDao;
  @Autowired private HibernateTemplate hibernateTemplate;

  /**
   * Saves a call with the given state code and returns the id generated on save; the number is
   * unique per call because it comes from nanoTime.
   */
  private Integer newCall(String estado) {
    CallForTenders call = new CallForTenders();
    call.setNumExp("EXP-" + System.nanoTime());
    call.setPruebaExpe("0");
    call.setEstadoExp(estado);
    hibernateTemplate.save(call);
    return call.getIdExpediente();
  }

  /**
   * Every tender made here starts pending; envioCompleto is passed through, and the tests use "S"
   * and "D".
   */
  private Tenders tender(Integer call, String cif, String envioCompleto) {
    Tenders t = new Tenders();
    t.setIdExpediente(call);
    t.setCifEmp(cif);
    t.setRazonSocial("Empresa " + cif);
    t.setEnvioCompleto(envioCompleto);
    t.setEstado(TenderStateEnum.STATUS_PENDIENTE);
    return tendersDao.create(t);
  }

  @Test
  public void tendersOfACall() throws Exception {
    // A call in state "DC", which the competitive dialogue lookup further down relies on.
    Integer call = newCall("DC");
    String cif = "B" + call;
    tender(call, cif, "S");
    tender(call, "A" + call, "D");
    assertEquals(TenderStateEnum.STATUS_PENDIENTE, tendersDao.findByPrimaryKey(call, cif).getEstado());
    TendersSearch search = new TendersSearch();
    search.setIdExpediente(call);
    // Lower-case "s" is expected to match the stored "S", and only the "S" tender, so the count is
    // 1.
    search.setEnvioCompleto("s");
    assertEquals(1, tendersDao.findBy(search, null, null, 0, -1).size());
    assertEquals(Long.valueOf(1), tendersDao.countBy(search));
    // The "D" tender alone makes the call report deferred tenders, and incomplete ones.
    assertTrue(tendersDao.hayOfertasDiferidas(call));
    assertTrue(tendersDao.hasOfertasDiferidasIncompletas(call));
    // Ordering by tenderer puts "A" plus the id ahead of "B" plus the id.
    assertEquals("A" + call, tendersDao.findByIdExpOrderByTenderer(call).get(0).getCifEmp());
    // the call is in its competitive dialogue phase
    assertEquals(1, tendersDao.buscarDialogosCompetitivos(cif, "0").size());
    // No electronic auctions for that tenderer.
    assertEquals(Long.valueOf(0), tendersDao.contarSubastasElectronicas(cif, "0"));
    // a call without tenders
    Integer empty = newCall("PP");
    // A call with no tenders has no deferred ones and gives an empty ordered list.
    assertFalse(tendersDao.hayOfertasDiferidas(empty));
    assertTrue(tendersDao.findByIdExpOrderByTenderer(empty).isEmpty());
    // findByExpediente throws RegistroNoEncontradoException where findByIdExpOrderByTenderer
    // returns an empty list.
    try {
      tendersDao.findByExpediente(empty);
      fail("no tenders");
    } catch (RegistroNoEncontradoException expected) {
    }
    // a joint venture's tender, found with its call by the proxy's NIF
    Integer uteCall = newCall("PA");
    // procAdj is set to the string form of the id that save returns for a new ContractType, so the
    // call refers to an existing contract type.
    CallForTenders cft = hibernateTemplate.get(CallForTenders.class, uteCall);
    cft.setProcAdj(hibernateTemplate.save(new ContractType()).toString());
    hibernateTemplate.update(cft);
    // "UTE" with Boolean.TRUE makes a joint venture tender, as isUteTender confirms; "N" plus the
    // id is the proxy's NIF searched below.
    tendersDao.create(uteCall, "U" + uteCall, null, "UTE", "N" + uteCall, "Apoderado", new Date(), "S", new Date(), null, null, null, null, 1, Boolean.TRUE, TenderStateEnum.STATUS_PENDIENTE);
    tender(uteCall, "B" + uteCall, "S");
    assertTrue(tendersDao.findByPrimaryKey(uteCall, "U" + uteCall).isUteTender());
    TendersSearch byProxy = new TendersSearch();
    // excluirFueraPlazo is cleared so that filter is not applied.
    byProxy.setExcluirFueraPlazo(null);
    byProxy.setNifApoderado("N" + uteCall);
    assertEquals(1, tendersDao.findExpedientesInfoBy(byProxy, null, null, 0, -1).size());
  }

  @Test
  public void lotsCriteriaInvitationsAndAttendance() throws Exception {
    Integer call = newCall("PA");
    // Two variants, 0 and 1, of lot L1 for B1, offered at 1000 and 1001.
    for (int variante = 0; variante < 2; variante++) {
      TenderLots lot = new TenderLots();
      lot.setIdExpediente(call);
      lot.setCifEmp("B1");
      lot.setCodigoLote("L1");
      lot.setVariante(variante);
      lot.setImpOfertado(1000d + variante);
      tenderLotsDao.create(lot);
    }
    // Both variants are counted, so 2.
    assertEquals(Integer.valueOf(2), tenderLotsDao.obtenerNumVariantes(call, "B1", "L1"));
    TenderLots awarded = tenderLotsDao.findByPrimaryKey(call, "B1", "L1", 1);
    // Only variant 1 is awarded, so findAwarded returns variant 1.
    awarded.setIndAdjudicacion("S");
    tenderLotsDao.update(awarded);
    assertEquals(Integer.valueOf(1), tenderLotsDao.findAwarded(call, "B1").getVariante());
    // The TRUE filter finds the one awarded lot; after updateDesierto marks L1 with a date it is
    // expected to find none.
    assertEquals(1, tenderLotsDao.findBy(call, null, null, null, Boolean.TRUE, 0, -1).size());
    tenderLotsDao.updateDesierto(call, "L1", new Date());
    assertTrue(tenderLotsDao.findBy(call, null, null, null, Boolean.TRUE, 0, -1).isEmpty());

    TenderLotsCriteria score = new TenderLotsCriteria();
    // The call id is reused as the criteria id only to get a number unique to this test.
    score.setIdCriteria(call.longValue());
    score.setCifEmp("B1");
    score.setVariante(0);
    score.setScore(7.5d);
    score.setCambioEnValorAutomatico(OverwriteScoreTypeEnum.MANUAL);
    tenderLotsCriteriaDao.create(score);
    assertEquals(OverwriteScoreTypeEnum.MANUAL, tenderLotsCriteriaDao.findTenderLotCriteriaByCriteria(call.longValue(), "B1", 0).get(0).getCambioEnValorAutomatico());

    // Only B1's invitation is updated with hashes; B2 stays as created.
    InvitedTenderers invited = invitedTenderersDao.create(call, "B1", "R1", "Empresa uno", "uno@sle.es");
    invitedTenderersDao.create(call, "B2", "R2", "Empresa dos", "dos@sle.es");
    invited.setHashTenderTin("h1");
    invited.setHashNoticeMail("h2");
    invited.setCrcInvitation("c");
    invitedTenderersDao.update(invited);
    // The lookup key is the three values joined: "h1" + "h2" + "c" gives "h1h2c".
    assertEquals("B1", invitedTenderersDao.findByIdExpedienteWithoutAnswer(call, "h1h2c", true).getCifEmp());
    invited.setAcceptInvitation("S");
    invitedTenderersDao.update(invited);
    assertEquals(1, invitedTenderersDao.findNumInvitedAcceptByExp(call));
    // B1 and B2 were invited but sent no tender
    assertEquals(2, invitedTenderersDao.findInvTendWithoutTender(call).size());
    // B1, rejected in this call, is invited to a child call
    Tenders rejected = tender(call, "B1", "S");
    // The rejected tender's registration number R1 matches the one on B1's invitation to the child
    // call.
    rejected.setNumRegCont("R1");
    rejected.setEstado(TenderStateEnum.STATUS_RECHAZADA);
    tendersDao.update(rejected);
    Integer child = newCall("PP");
    invitedTenderersDao.create(child, "B1", "R1", "Empresa uno", "uno@sle.es");
    // The parent call id is passed as a long and the child id as an Integer.
    assertEquals(1, invitedTenderersDao.findInvitedAndRejectedInFather(call.longValue(), child).size());

    // The two attendees differ in the seventh argument, "S" and "N"; eliminarAsisNoTelematic
    // removes the "N" one, leaving 1.
    openingAtendanceDao.create(call, "11111111H", "B1", "Empresa uno", new Date(), "Ana", "S", "S");
    openingAtendanceDao.create(call, "22222222J", "B2", "Empresa dos", new Date(), "Luis", "N", "S");
    openingAtendanceDao.eliminarAsisNoTelematic(call);
    // Counted with a direct HQL query because the DAO method returns nothing to check.
    assertEquals(1, hibernateTemplate.find("from TenderOpeningAtendance a where a.idExpediente = ?", call).size());
  }

  @Test
  public void dialogueMilestonesAndTheirEvaluations() throws Exception {
    Integer call = newCall("DC");
    MilestoneDialogue first = new MilestoneDialogue();
    first.setIdExpediente(call);
    first.setDescripcion("Fase 1");
    // One finished milestone and one still open for submissions, so the finished lookup below
    // finds 1 of 2.
    first.setEstado(MilestoneDialogueStateEnum.STATUS_FINALIZADO);
    first.setFechaInicio(new Date());
    milestoneDialogueDao.create(first);
    MilestoneDialogue second = new MilestoneDialogue();
    second.setIdExpediente(call);
    second.setDescripcion("Fase 2");
    second.setEstado(MilestoneDialogueStateEnum.STATUS_EN_PLAZO_DE_PRESENTACION);
    second.setFechaInicio(new Date());
    milestoneDialogueDao.create(second);

    assertEquals(2, milestoneDialogueDao.findDialogosByIdExp(call).size());
    // The phase is found by its description "Fase 1".
    assertEquals(first.getMilestoneId(), milestoneDialogueDao.findFase(call, "Fase 1").getMilestoneId());
    assertEquals(1, milestoneDialogueDao.findDialogosFinalizadosByExp(call).size());
    assertEquals(1, milestoneDialogueDao.findBy(call, "O", null, 0, -1).size());

    MilestoneEvaluation rejected = new MilestoneEvaluation();
    rejected.setMilestoneId(first.getMilestoneId());
    rejected.setIdExpediente(call.longValue());
    rejected.setCifEmpresa("B1");
    // An evaluation with id "1" is expected among the companies rejected at opening.
    rejected.setIdEvaluacion("1");
    milestoneEvaluationDao.create(rejected);
    assertEquals(1, milestoneEvaluationDao.empresasRechazadasEnApertura(first.getMilestoneId()).size());
    assertEquals(1, milestoneEvaluationDao.findByMilestoneId(first).size());
    // The evaluation belongs to the first milestone only, so the second has none.
    assertTrue(milestoneEvaluationDao.findByMilestoneId(second).isEmpty());
    // With an empty list of milestones no evaluations are returned.
    assertTrue(milestoneEvaluationDao.findEvaluacionFases(call, Collections.<MilestoneDialogue>emptyList(), "B1").isEmpty());
  }
}
