/*
 * Saves MilestoneDialogue rows through HibernateTemplate and queries them with HQL fragments from
 * the adapter returned by FactoriaAdaptador, so the fragments must work on the database of the
 * test context. Each test uses its own call id (987001, 987002) to keep its rows apart from the
 * other's. The checks cover the current-date condition inside a DAO query, string-to-date
 * conversion of a concatenated parameter, concatenation of columns, and quote escaping.
 */
package es.seltedor.merlin.licitacion.commons.utils.adaptadores;

import static org.junit.Assert.assertEquals;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.MilestoneDialogue;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.repository.MilestoneDialogueDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * The DAO queries built with FactoriaAdaptador.getAdaptador() (sysdate, toDate, concatenar, quote escaping) run
 * on the database and return the right rows.
 */
public class AdaptadorConsultaTest extends ContextTestSupport {

  /**
   * One day in milliseconds: 24*3600*1000 = 86,400,000; the L makes the product long.
   */
  private static final long DIA = 24L * 3600 * 1000;

  @Autowired
  private HibernateTemplate hibernateTemplate;

  @Autowired
  private MilestoneDialogueDao milestoneDialogueDao;

  /**
   * Saves a milestone not marked as removed ("0"), with extended dates equal to the original ones.
   */
  private MilestoneDialogue hito(int idExpediente, String descripcion, Date inicio, Date fin) {
    MilestoneDialogue hito = new MilestoneDialogue();
    hito.setIdExpediente(idExpediente);
    hito.setDescripcion(descripcion);
    hito.setBaja("0");
    hito.setFechaInicio(inicio);
    hito.setFechaInicioAmpliada(inicio);
    hito.setFechaFinPresentacion(fin);
    hito.setFechaFinPresentacionAmpliada(fin);
    hibernateTemplate.save(hito);
    return hito;
  }

  @Test
  public void sysdateSelectsTheMilestoneInCourse() {
    long ahora = System.currentTimeMillis();
    // Past milestone from 3 to 2 days ago, current one from yesterday to tomorrow, future one from
    // tomorrow; only the middle one contains the database's current date.
    hito(987001, "Pasada", new Date(ahora - 3 * DIA), new Date(ahora - 2 * DIA));
    MilestoneDialogue enCurso = hito(987001, "En curso", new Date(ahora - DIA), new Date(ahora + DIA));
    hito(987001, "Futura", new Date(ahora + DIA), new Date(ahora + 2 * DIA));

    List<MilestoneDialogue> lista = milestoneDialogueDao.dialogoEnCurso(987001);
    assertEquals(1, lista.size());
    assertEquals(enCurso.getMilestoneId(), lista.get(0).getMilestoneId());
  }

  @Test
  public void toDateConcatenarAndEscapedTextFilterRows() throws Exception {
    SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    hito(987002, "Fase 1", f.parse("10/01/2024 10:00"), f.parse("11/01/2024 10:00"));
    hito(987002, "Fase 2", f.parse("20/01/2024 18:30"), f.parse("21/01/2024 10:00"));
    hito(987002, "Fase d'O", f.parse("05/02/2024 09:00"), f.parse("06/02/2024 10:00"));
    Adaptador a = FactoriaAdaptador.getAdaptador();

    // The parameter is joined with ' 00:00:00' and turned into a date; for 20/01/2024 this keeps
    // Fase 2 (20/01 18:30) and Fase d'O (05/02), so 2 rows.
    String desde = "from MilestoneDialogue md where md.idExpediente = ? and md.fechaInicio >= "
        + a.toDate(a.concatenar("?", "' 00:00:00'"));
    assertEquals(2, hibernateTemplate.find(desde, 987002, "20/01/2024").size());
    // Adding the upper bound 23:59:59 of the same day leaves only Fase 2.
    List<MilestoneDialogue> dia = hibernateTemplate.find(desde + " and md.fechaInicio <= "
        + a.toDate(a.concatenar("?", "' 23:59:59'")), 987002, "20/01/2024", "20/01/2024");
    assertEquals(1, dia.size());
    assertEquals("Fase 2", dia.get(0).getDescripcion());

    // descripcion + '/' + baja gives "Fase 1" + "/" + "0" = "Fase 1/0", which matches one row.
    List<MilestoneDialogue> concatenado = hibernateTemplate.find("from MilestoneDialogue md where md.idExpediente = ? and "
        + a.concatenar("md.descripcion", a.concatenar("'/'", "md.baja")) + " = ?", 987002, "Fase 1/0");
    assertEquals(1, concatenado.size());

    // The quote in d'O has to be escaped to stay inside the literal, and the escaped text must
    // still match the stored description.
    List<MilestoneDialogue> comilla = hibernateTemplate.find("from MilestoneDialogue md where md.idExpediente = ? and md.descripcion = '"
        + a.prevenirSQLInjection("Fase d'O") + "'", 987002);
    assertEquals(1, comilla.size());
    // The factory is expected to return the Oracle adapter in this configuration.
    assertEquals("es.seltedor.merlin.licitacion.commons.utils.adaptadores.AdaptadorOracle", a.getClass().getName());
  }
}
