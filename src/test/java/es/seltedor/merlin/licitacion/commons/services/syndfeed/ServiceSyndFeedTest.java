/*
 * Registers a feed through ServiceSyndFeed and adds two entries, one active since yesterday and
 * one active from tomorrow. It then writes the feed as RSS 2.0 into a string and parses that text
 * back with ROME's SyndFeedInput to check what was written. The count returned by generateRss20
 * and the parsed entries show that only entries already in force are written. The feed must exist
 * before entries are added to it.
 */
package es.seltedor.merlin.licitacion.commons.services.syndfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.FeedEntry;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;

/**
 * RSS: a feed and its entries written as RSS 2.0 that parses back.
 */
public class ServiceSyndFeedTest extends ContextTestSupport {

    @Autowired
    private ServiceSyndFeed servicio;

    /**
     * Builds an unsaved entry for the LICITACIONES feed whose HTML contents wrap the title, so the
     * parsed description can be checked for the title; activeFrom is the date that decides whether
     * the entry is in force.
     */
    private FeedEntry entrada(String titulo, Date desde) {
        FeedEntry e = new FeedEntry();
        e.setFeedId("LICITACIONES");
        e.setTitle(titulo);
        e.setContents("<p>" + titulo + "</p>");
        e.setContentsMimetype("text/html");
        e.setFirstPublishedDate(new Date());
        e.setActiveFrom(desde);
        return e;
    }

    @Test
    public void rss20ConLasEntradasVigentes() throws Exception {
        assertEquals("LICITACIONES", servicio.addFeed("LICITACIONES", "Licitaciones", "Anuncios de licitaciones", "SLE", "es",
            "http://localhost:8080/", null, null, "SLE", "sle@localhost"));
        // A second call with the same id keeps the feed
        assertEquals("LICITACIONES", servicio.addFeed("LICITACIONES", "Otro", null, null, null, null, null, null, null, null));
        // The id of the entry in force is kept because its link is built from it.
        Long id = servicio.addEntryToFeed(entrada("Obra nueva", DateOperations.addDaysToDate(new Date(), -1)));
        servicio.addEntryToFeed(entrada("Futura", DateOperations.addDaysToDate(new Date(), 1)));

        StringWriter rss = new StringWriter();
        // Two entries exist but 1 is expected, because the second is active only from tomorrow.
        assertEquals(1, servicio.generateRss20("LICITACIONES", null, rss));
        SyndFeed leido = new SyndFeedInput().build(new StringReader(rss.toString()));
        assertEquals("rss_2.0", leido.getFeedType());
        assertEquals("Licitaciones", leido.getTitle());
        assertEquals(1, leido.getEntries().size());
        SyndEntry e = (SyndEntry) leido.getEntries().get(0);
        assertEquals("Obra nueva", e.getTitle());
        assertEquals("http://localhost:8080/rss/LICITACIONES/" + id, e.getLink());
        assertTrue(e.getDescription().getValue().contains("Obra nueva"));

        // An unregistered feed id gives 0 entries instead of an exception.
        assertEquals(0, servicio.generateRss20("NO-EXISTE", null, new StringWriter()));
    }
}
