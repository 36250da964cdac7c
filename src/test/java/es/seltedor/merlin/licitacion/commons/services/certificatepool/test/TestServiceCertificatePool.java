/*
 * Integration tests for the certificate pool service, run against a Spring context built from the
 * listed XML files, which supplies the serviceCertificatePool bean. One test creates twenty
 * certificates for random fictitious NIFs, each expiring five days ahead. The other two fetch one
 * and then three free certificates. They check that each has its fields filled, is not marked used
 * (utilizado 1) and has not yet expired. Those fetch tests need the pool to already hold at least
 * three such certificates, since JUnit does not fix the order in which test methods run.
 */
package es.seltedor.merlin.licitacion.commons.services.certificatepool.test;

import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.CertificateFromPool;
import es.seltedor.merlin.licitacion.commons.services.certificatepool.ServiceCertificatePool;

import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
* Tests con el servicio de pool de certificados
*/
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = {
	"classpath:spring-conf.xml",
	"classpath:spring-ds-test.xml",
	"classpath:spring-beans.xml",
	"classpath:spring-entidades.xml",
	"classpath:spring-plugins.xml",
	"classpath:spring-plugins_ALT.xml",
	"classpath:spring-gestor.xml",
	"classpath:spring-services.xml"})
public class TestServiceCertificatePool extends TestCase {
	
	private static final Logger _log = Logger.getLogger(TestServiceCertificatePool.class);

	//Servicio a testear
    @Autowired
    @Qualifier("serviceCertificatePool")
    @Resource(name="serviceCertificatePool")
	private ServiceCertificatePool serviceCertificatePool;
    
	/**
	 * @param serviceCertificatePool the serviceCertificatePool to set
	 */
	public void setServiceCertificatePool(ServiceCertificatePool serviceCertificatePool) {
		// Gives a second way to inject the service besides the field annotations, e.g. when the
		// class is built outside the Spring runner.
		this.serviceCertificatePool = serviceCertificatePool;
	}

	@Test
    public void testCreateCertificateInPool() {
        // Catches a context that failed to inject the bean before any service call is made.
        assertNotNull("serviceCertificatePool is null", serviceCertificatePool);
        if (_log.isDebugEnabled()) _log.debug(".testCreateCompanyRegistration() BEGIN ");

        try {
          
        	// Twenty certificates are created, each with its own NIF and fresh random byte arrays.
        	for (int i=0; i<20; i++){
        		String nifFicticio = generarNIFFicticio();
        		Date now = new Date();
        		// The password and the serial are built from the same NIF so a stored row can be
        		// matched to its inputs. The expiry is five days after now, which keeps these
        		// certificates valid for the expiry checks in the fetch tests.
        		String idCertificado = serviceCertificatePool.createCertificate(nifFicticio, generarRandomByteArray(), generarRandomByteArray(), 
        				"password"+nifFicticio, DateOperations.addDaysToDate(now, 5), "serial "+nifFicticio);
        		assertNotNull("idCertificado is null", idCertificado);
        	}
        	
        } catch (Exception e) {
        	_log.warn(".testCreateCertificatePool() ",e);
            e.printStackTrace();
            fail("excepción durante la creación de certificado");
        }

        if (_log.isDebugEnabled()) _log.debug(".testCreateCertificatePool() END ");
    }
	
	@Test
    public void testGetFreeCertificate() {
        assertNotNull("serviceCertificatePool is null", serviceCertificatePool);
        if (_log.isDebugEnabled()) _log.debug(".testGetFreeCertificate() BEGIN ");

        try {
          
        	CertificateFromPool cert = serviceCertificatePool.getFreeCertificate();
        	
        	assertNotNull("certificado is null", cert);
        	assertNotNull("NifUsuario is null", cert.getNifUsuario());
        	assertNotNull("CertificadoCompleto is null", cert.getCertificadoCompleto());
        	assertNotNull("CertificadoPublico is null", cert.getCertificadoPublico());
        	// A null utilizado would throw a NullPointerException, which the catch below turns
        	// into a failure.
        	assertFalse(cert.getUtilizado().intValue() == 1);
        	// The expiry must be strictly after the current instant; an expiry equal to now fails.
        	assertFalse(!cert.getFecCadCert().after(new Date()));
        	
        	
        } catch (Exception e) {
        	_log.warn(".testGetFreeCertificate() ",e);
            e.printStackTrace();
            fail("excepción durante la obtencion de certificado");
        }

        if (_log.isDebugEnabled()) _log.debug(".testGetFreeCertificate() END ");
    }
	
	@Test
	public void testGetNFreeCertificate() {
		assertNotNull("serviceCertificatePool is null", serviceCertificatePool);
		if (_log.isDebugEnabled()) _log.debug(".testGetNFreeCertificate() BEGIN ");
		
		try {
			
			List<CertificateFromPool> listaCert = serviceCertificatePool.getFreeNCertificate(3);
			
			assertNotNull("listaCert is null", listaCert);
			// The service must return exactly three, no more and no fewer than requested.
			assertFalse(listaCert.size() != 3);
			
			for(CertificateFromPool cert:listaCert){
				assertNotNull("NifUsuario is null", cert.getNifUsuario());
				assertNotNull("CertificadoCompleto is null", cert.getCertificadoCompleto());
				assertNotNull("CertificadoPublico is null", cert.getCertificadoPublico());
				assertFalse(cert.getUtilizado().intValue() == 1);
				assertFalse(!cert.getFecCadCert().after(new Date()));
			}
			
			
		} catch (Exception e) {
			_log.warn(".testGetNFreeCertificate() ",e);
			e.printStackTrace();
			fail("excepción durante la obtencion de certificados");
		}
		
		if (_log.isDebugEnabled()) _log.debug(".testGetNFreeCertificate() END ");
	}

	 /**
     * Esta funcion genera un NIF ficticio: 8 digitos aleatorios seguidos de la letra "O"
     */
    private String generarNIFFicticio(){

        String letra = "O";
        // Eight random digits followed by "O", e.g. "04719283O".
        String resto = getCadenaAlfanumAleatoria(8);

        return resto + letra;
    }

    private String getCadenaAlfanumAleatoria(int longitud){
        String cadenaAleatoria = "";
        Random r = new Random();
        int i = 0;
        while ( i < longitud){
            // nextInt(255) yields codes 0 to 254, of which only the ten digits are kept, so about
            // one draw in 25.5 is accepted. Eight digits therefore take around 204 draws on
            // average.
            char c = (char)r.nextInt(255);
            if ( (c >= '0' && c <= '9') ){
            	// The counter advances only on an accepted digit, so the loop runs until exactly
            	// longitud digits are collected.
            	cadenaAleatoria += c;
                i ++;
            }
        }
        return cadenaAleatoria;
    }
    
    private byte[] generarRandomByteArray(){
   
    	// Fifty bytes per array. A new Random per call gives the two arrays in one
    	// createCertificate call different contents.
    	byte[] b = new byte[50];
    	new Random().nextBytes(b);
    	
    	return b;
    }

}
