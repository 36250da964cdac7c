package es.seltedor.merlin.licitacion.commons.services.urlproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrl;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrlHitLog;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.UserAgentBasicInfo;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.repository.ProxiedUrlDao;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.repository.ProxiedUrlHitLogDao;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Short URLs: register, resolve, log hits and complete them with the user agent and the location given by the
 * geolocation web service of the settings (a local stand-in on 127.0.0.1:18282).
 */
public class ServiceUrlProxyTest extends ContextTestSupport {

    private static HttpServer geoip;

    @Autowired
    private ServiceUrlProxy servicio;

    @Autowired
    private ProxiedUrlHitLogDao hitLogDao;

    @Autowired
    private ProxiedUrlDao proxiedUrlDao;

    @BeforeClass
    public static void arrancarGeoip() throws Exception {
        // A backlog of 0 lets the system pick its default queue length.
        geoip = HttpServer.create(new InetSocketAddress("127.0.0.1", 18282), 0);
        geoip.createContext("/geoip", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                // The query is expected as ip=<address>; removing the prefix leaves the address,
                // which is echoed in the reply. Every address gets country ES and city Madrid.
                String ip = ex.getRequestURI().getQuery().replace("ip=", "");
                byte[] json = ("{\"geoplugin_countryCode\":\"ES\",\"geoplugin_city\":\"Madrid\",\"ip\":\"" + ip + "\"}").getBytes("UTF-8");
                // The length sent is the byte count of the UTF-8 body, which is what the client
                // reads, not the string length.
                ex.sendResponseHeaders(200, json.length);
                OutputStream out = ex.getResponseBody();
                out.write(json);
                out.close();
            }
        });
        geoip.start();
    }

    @AfterClass
    public static void pararGeoip() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        geoip.stop(0);
    }

    @Test
    public void registrarResolverYCompletarVisitas() throws Exception {
        ProxiedUrl url = new ProxiedUrl();
        url.setRealUrl("http://localhost:8080/licitacion?id=1");
        // The tags carry spaces around them. The counts below expect a whole-tag, case-insensitive
        // match: "Licitacion" finds the URL, but the prefix "licita" does not.
        url.setTags(" obras licitacion ");
        ProxiedUrl registrada = servicio.registerUrl(url);
        // found by any one of its tags, as a whole tag
        assertEquals(1, proxiedUrlDao.countBy(null, null, null, url.getRealUrl(), new String[] {"Licitacion"}));
        assertEquals(0, proxiedUrlDao.countBy(null, null, null, url.getRealUrl(), new String[] {"licita"}));
        ProxiedUrl otra = new ProxiedUrl();
        otra.setRealUrl("http://localhost:8080/licitacion?id=2");
        String segunda = servicio.registerUrl(otra).getShortId();
        // Short ids must be alphanumeric and differ between two registrations.
        assertTrue(segunda.matches("[0-9A-Za-z]+") && !segunda.equals(registrada.getShortId()));
        assertEquals("http://localhost:8080/licitacion?id=1", servicio.resolveUrl(registrada.getShortId()).getRealUrl());

        ProxiedUrlHitLog visita = new ProxiedUrlHitLog();
        visita.setUrlId(registrada.getShortId());
        visita.setClientIP("10.1.2.3");
        UserAgentBasicInfo agente = new UserAgentBasicInfo();
        agente.setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:109.0) Gecko/20100101 Firefox/115.0");
        visita.setClientUserAgentInfo(agente);
        // The oid returned for the stored hit is the key used to read it back after completion.
        Long oid = servicio.hitUrl(visita).getOid();
        assertNotNull(oid);

        // The result only has to be at least 1, so it counts this hit but may count others too.
        assertTrue(servicio.completeHitLogInfo(null, null, 100) >= 1);
        ProxiedUrlHitLog completada = hitLogDao.retrieve(oid);
        assertEquals("ES", completada.getClientLocationInfo().getCountryCode());
        assertEquals("Madrid", completada.getClientLocationInfo().getCityName());
        // The families come from the Firefox on Windows string set above, not from the geolocation
        // reply.
        assertEquals("Firefox", completada.getClientUserAgentInfo().getBrowserFamily());
        assertEquals("Windows", completada.getClientUserAgentInfo().getOsFamily());
    }
}
