package es.seltedor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;

/**
 * Base of the tests that run a job through the Spring context that web.xml loads (the same files, in the same
 * order, so that the test context is built once and shared by every test class). The database is the in-memory
 * one of src/test/resources/jdbc.properties.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = { "classpath:spring-conf.xml", "classpath:spring-dstx.xml",
    "classpath:spring-entidades.xml", "classpath:spring-beans.xml", "classpath:spring-services.xml",
    "classpath:spring-plugins.xml", "classpath:spring-gestor.xml" })
public abstract class ContextTestSupport {

  @Autowired
  private ApplicationContext context;

  /**
   * ApplicationContextProvider keeps the context that started last; the tests that declare their own context files
   * (ServiceAuthCredentialTest, TestServiceCertificatePool, CallPublicationsDaoTest, ServicioRegistroUtesTest,
   * ServiceInternalRegistryTest) start contexts of their own in the same JVM, so point it back at this one before
   * each test.
   */
  @Before
  public void pointApplicationContextProviderAtThisContext() {
    new ApplicationContextProvider().setApplicationContext(context);
  }
}
