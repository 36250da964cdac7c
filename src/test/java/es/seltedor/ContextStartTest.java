package es.seltedor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.repository.CertificatePoolDao;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * The program starts: the context of web.xml comes up with the DataSource, the SessionFactory
 * with the mappings, the schema made from them, and the DAOs wired to the database.
 */
public class ContextStartTest extends ContextTestSupport {

  @Autowired
  private ApplicationContext ctx;

  @Test
  public void contextStartsWithDatabaseAndDaos() throws Exception {
    assertNotNull(ApplicationContextProvider.getApplicationContext());
    SessionFactory sf = ctx.getBean("sessionFactory", SessionFactory.class);
    assertNotNull(sf.getClassMetadata(
        "es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.CertificateFromPool"));

    // hbm2ddl made the tables of the mappings
    Connection con = ctx.getBean("dataSource", DataSource.class).getConnection();
    try {
      for (String table : new String[] {"CERTIFICATE_POOL", "COUNTER", "HOLIDAY", "MAILBOX"}) {
        ResultSet rs = con.getMetaData().getTables(null, null, table, null);
        assertTrue(table, rs.next());
      }
    } finally {
      con.close();
    }

    assertNotNull(ctx.getBean(CertificatePoolDao.class).searchByQL("from CertificateFromPool", null));
  }
}
