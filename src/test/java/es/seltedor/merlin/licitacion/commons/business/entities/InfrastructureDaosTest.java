/*
 * Exercises infrastructure DAOs through the Spring test context: multilevel configuration
 * resolution, counters with step, limit and cycling, holiday checks by day, the event inbox,
 * consignments, and feeds with dated entries. Each test creates its own rows under keys starting
 * with TEST_AH and asserts on the DAO's answers. Holidays are saved directly through the injected
 * HibernateTemplate rather than through a DAO create method.
 */
package es.seltedor.merlin.licitacion.commons.business.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.SleConfiguration;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.repository.SleConfigurationDao;
import es.seltedor.merlin.licitacion.commons.business.entities.consignement.Consignement;
import es.seltedor.merlin.licitacion.commons.business.entities.consignement.repository.ConsignementDao;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.Counter;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.CounterOverflowException;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.repository.CounterDao;
import es.seltedor.merlin.licitacion.commons.business.entities.eventinboxsle.EventInboxSLE;
import es.seltedor.merlin.licitacion.commons.business.entities.eventinboxsle.repository.EventInboxSleDao;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.Feed;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.FeedEntry;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.FeedParty;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.repository.FeedDao;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.repository.FeedEntryDao;
import es.seltedor.merlin.licitacion.commons.business.entities.holidays.Holiday;
import es.seltedor.merlin.licitacion.commons.business.entities.holidays.repository.HolidayDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Registros de infraestructura: configuración multinivel, contadores, festivos,
 * buzón de eventos del gestor, remesas y feeds.
 */
public class InfrastructureDaosTest extends ContextTestSupport {

    @Autowired private SleConfigurationDao sleConfigurationDao;
    @Autowired private CounterDao counterDao;
    @Autowired private HolidayDao holidayDao;
    @Autowired private EventInboxSleDao eventInboxSleDao;
    @Autowired private ConsignementDao consignementDao;
    @Autowired private FeedDao feedDao;
    @Autowired private FeedEntryDao feedEntryDao;
    @Autowired private HibernateTemplate hibernateTemplate;

    /**
     * Persists and returns one configuration row for key, with the given client, entity and
     * organization ids; null leaves that level unset.
     */
    private SleConfiguration param(String key, String cl, String ca, String org, String value) throws Exception {
        SleConfiguration c = new SleConfiguration();
        c.setParamKey(key);
        c.setClId(cl);
        c.setCaId(ca);
        c.setOrganizationId(org);
        c.setParamValues(value);
        c.setCreationDate(new Date());
        sleConfigurationDao.create(c);
        return c;
    }

    @Test
    public void resolveTakesTheMostSpecificLevel() throws Exception {
        // Five rows for one key: global, client CL1, entity CA1 under CL1, organization ORG1 under
        // CA1, and a sibling entity CA2 that no lookup below asks for.
        param("TEST_AH_NIVEL", null, null, null, "global");
        param("TEST_AH_NIVEL", "CL1", null, null, "cliente");
        param("TEST_AH_NIVEL", "CL1", "CA1", null, "entidad");
        param("TEST_AH_NIVEL", "CL1", "CA1", "ORG1", "organismo");
        param("TEST_AH_NIVEL", "CL1", "CA2", null, "otra entidad");

        // Every level matches, so the organization row wins; DEP1 has no row of its own and does
        // not change the result.
        assertEquals("organismo", sleConfigurationDao.resolve("TEST_AH_NIVEL", null, "CL1", "CA1", "ORG1", "DEP1", null).getParamValues());
        // ORG9 has no row, so resolve falls back to the CL1/CA1 entity value.
        assertEquals("entidad", sleConfigurationDao.resolve("TEST_AH_NIVEL", null, "CL1", "CA1", "ORG9", null, null).getParamValues());
        // CA9 has no row under CL1, so the client value is used.
        assertEquals("cliente", sleConfigurationDao.resolve("TEST_AH_NIVEL", null, "CL1", "CA9", null, null, null).getParamValues());
        // With no ids at all, only the global row applies.
        assertEquals("global", sleConfigurationDao.resolve("TEST_AH_NIVEL", null, null, null, null, null, null).getParamValues());
        // An unknown key gives null rather than an exception.
        assertNull(sleConfigurationDao.resolve("TEST_AH_NO_EXISTE", null, "CL1", null, null, null, null));
    }

    /**
     * Creates a counter with start and minimum 1, step 5, the given maximum and cyclic flag,
     * already positioned at value.
     */
    private Counter counter(String id, long value, long max, boolean cyclic) {
        Counter c = new Counter(id);
        c.setStart(1L);
        c.setMinValue(1L);
        c.setMaxValue(max);
        c.setStep(5L);
        c.setCyclic(cyclic);
        c.setValue(value);
        return counterDao.create(c);
    }

    @Test
    public void nextValueStepsCyclesAndOverflows() throws Exception {
        // Starting at 10 with step 5 and maximum 20, the first call gives 15 and the second gives
        // 20.
        counter("TEST_AH_PASO", 10, 20, false);
        assertEquals(Long.valueOf(15), counterDao.nextValue("TEST_AH_PASO").getValue());
        assertEquals(Long.valueOf(20), counterDao.nextValue("TEST_AH_PASO").getValue());
        // One more step would give 25, over the maximum, so the non-cyclic counter throws
        // CounterOverflowException and the stored value is expected to stay at 20.
        try {
            counterDao.nextValue("TEST_AH_PASO");
            fail("sin desbordamiento");
        } catch (CounterOverflowException e) {
            assertEquals(Long.valueOf(20), counterDao.findByPrimaryKey("TEST_AH_PASO").getValue());
        }
        // The cyclic counter at 18 would reach 23, so it wraps to 1 (both its start and its
        // minimum) instead of throwing.
        counter("TEST_AH_CICLO", 18, 20, true);
        assertEquals(Long.valueOf(1), counterDao.nextValue("TEST_AH_CICLO").getValue());
        // nextValue on an unknown id gives null.
        assertNull(counterDao.nextValue("TEST_AH_NO_EXISTE"));
    }

    @Test
    public void holidaysByDay() throws Exception {
        // The holiday is stored at midnight with milliseconds cleared and then checked at 17:00
        // the same day, so isHoliday must compare by day, not by exact instant.
        Calendar day = Calendar.getInstance();
        day.set(2031, Calendar.JANUARY, 6, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        Holiday h = new Holiday();
        h.setDay(day.getTime());
        hibernateTemplate.save(h);
        day.set(Calendar.HOUR_OF_DAY, 17);
        assertTrue(holidayDao.isHoliday(day));
        // The following day was never stored, so it is not a holiday.
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(holidayDao.isHoliday(day));
    }

    @Test
    public void eventInboxAndConsignements() throws Exception {
        EventInboxSLE auto = eventInboxSleDao.create("TEST-AH-EV", new Date(), "GESTOR", "u1", "info", "CA1", 2, "PUBLICAR", Boolean.TRUE, "CL1");
        eventInboxSleDao.create("TEST-AH-EV", new Date(), "GESTOR", "u1", "info", "CA1", 1, "PUBLICAR", Boolean.FALSE, "CL1");
        // Both events share the type and action queried, and both are counted as pending at first.
        assertEquals(2, eventInboxSleDao.eventosPendientes("TEST-AH-EV", "PUBLICAR").size());
        assertEquals(auto.getOid(), eventInboxSleDao.findById(auto.getOid()).getOid());
        // Clearing the pending flag on one event and saving it leaves one pending event.
        auto.setPending(Boolean.FALSE);
        eventInboxSleDao.update(auto);
        assertEquals(1, eventInboxSleDao.eventosPendientes("TEST-AH-EV", "PUBLICAR").size());
        assertFalse(eventInboxSleDao.findAll().isEmpty());
        try {
            eventInboxSleDao.findById(-1L);
            fail("encontrado");
        } catch (RegistroNoEncontradoException e) {
            // esperado
        }

        // A consignment for procedure 77 in state PENDIENTE.
        Consignement c = new Consignement();
        c.setProcedureId(77L);
        c.setNotifEstadoRemesa("PENDIENTE");
        c.setUserTIN("11111111H");
        consignementDao.create(c);
        // With the first filter null, the match is on state and procedure id.
        assertEquals(1, consignementDao.findByCriteria(null, "PENDIENTE", 77L).size());
        // The padded lower-case state still finds the row, so the status lookup is expected to
        // trim and ignore case; >= 1 allows for other rows in that state.
        assertTrue(consignementDao.getConsigmentsByStatus(" pendiente ").size() >= 1);
        assertFalse(consignementDao.findAll().isEmpty());
    }

    @Test
    public void feedsAndEntriesActiveOnADate() throws Exception {
        Date now = new Date();
        Feed feed = new Feed();
        feed.setOid("TEST_AH_FEED");
        feed.setActiveFrom(now);
        feed.setTitle("Licitaciones");
        feed.setLink("http://localhost/feed");
        FeedParty author = new FeedParty();
        author.setName("Autor");
        author.setEmail("autor@localhost");
        feed.setMainAuthor(author);
        feedDao.create(feed);
        // The feed is active from now, so counting by its id with the date now and locale "es"
        // finds it.
        assertEquals(1, feedDao.countBy("TEST_AH_FEED", null, now, "es", null));
        // The main author is read back with the feed.
        assertEquals("autor@localhost", feedDao.retrieve("TEST_AH_FEED").getMainAuthor().getEmail());

        FeedEntry vigente = new FeedEntry();
        vigente.setFeedId("TEST_AH_FEED");
        vigente.setTitle("Vigente");
        // Vigente has been active since one day ago (86400000 ms) with no end date.
        vigente.setActiveFrom(new Date(now.getTime() - 86400000L));
        vigente.setLastUpdatedDate(now);
        feedEntryDao.create(vigente);
        FeedEntry caducada = new FeedEntry();
        caducada.setFeedId("TEST_AH_FEED");
        caducada.setTitle("Caducada");
        // Caducada ran from three days ago until one day ago, so it is no longer active now.
        caducada.setActiveFrom(new Date(now.getTime() - 3 * 86400000L));
        caducada.setActiveUpTo(new Date(now.getTime() - 86400000L));
        feedEntryDao.create(caducada);
        // create fills in the oid on the entry object passed to it.
        assertNotNull(vigente.getOid());
        // Filtering on the feed and the date now returns only the entry that is active at that
        // moment.
        List<FeedEntry> active = feedEntryDao.findBy(null, "TEST_AH_FEED", null, now, null, null, null, 0, 10);
        assertEquals(1, active.size());
        assertEquals("Vigente", active.get(0).getTitle());
        // Without a date filter, both entries are counted.
        assertEquals(2, feedEntryDao.countBy(null, "TEST_AH_FEED", null, null, null));
    }
}
