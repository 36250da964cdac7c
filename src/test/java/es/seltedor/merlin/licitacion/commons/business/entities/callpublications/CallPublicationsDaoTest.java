/*
 * Runs one create, find and delete round trip against a CallPublicationsDao bean named
 * "CallPublicationsDao", taken from a Spring context built from spring-entidadesTest.xml.
 * testCreate checks that the DAO was injected and passes a fixed case number to testGetTupla. That
 * method fills an entity and three of its info slots, creates it, and copies the returned oid back
 * onto the local object. It then finds by that oid, compares the result with equals and deletes
 * the row. The DAO field is read through the same handler-or-direct accessor pattern the entity
 * uses.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callpublications;

import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubActiveEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubInfoStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubTypeCodeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.repository.CallPublicationsDao;

import org.apache.log4j.Logger;
import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.AbstractDependencyInjectionSpringContextTests;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = {"classpath:spring-entidadesTest.xml"})
public class CallPublicationsDaoTest  extends AbstractDependencyInjectionSpringContextTests implements FieldHandled
{
    private static final Logger _log = Logger.getLogger ( CallPublicationsDaoTest.class );
    
    // Case number used for the row that the round trip creates and then deletes.
    private static final int ID_EXPEDIENTE_VALIDO = 8081;
    
    @Autowired @Qualifier("CallPublicationsDao") private CallPublicationsDao daoCallPublications ;

    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;


    @Test
    public void testCreate()
    {
        assertNotNull("daoCallPublications is null", this.$javassist_read_daoCallPublications() );
        
        this.testGetTupla ( CallPublicationsDaoTest.ID_EXPEDIENTE_VALIDO);
   }

    
    // Because equals compares only idExpediente and oid, the find check passes whenever those two
    // match; enum values, URLs and info slots are not compared. The delete runs only after both
    // assertions pass, so a failed check leaves the row in place.
    private void testGetTupla( int idExpediente )
    {
        CallPublications call = new CallPublications();

        call.setPublicationTypeCode( CPubTypeCodeEnum.PLACE );
        call.setFechaUltimaPublicacion( null );
        call.setIdExpediente( idExpediente );
        call.setPublicacionActivada( CPubActiveEnum.N );
        
        CallPublicationInfo anuncioLic = new  CallPublicationInfo();
        // Each info is attached before it is filled; with no handler the setter keeps the same
        // reference, so the later setters still reach the entity passed to create.
        call.setPublicacionLicitacion( anuncioLic );
        
        anuncioLic.setErrorDesc( "Descripcion del error Anuncio Lic" );
        anuncioLic.setFecha( null );
        anuncioLic.setStatus( CPubInfoStatusEnum.ER );
        anuncioLic.setUrl( "http://URL.anuncio.Lic.es" );

        CallPublicationInfo pliegos = new  CallPublicationInfo();
        call.setPublicacionPliegos( pliegos );
        
        pliegos.setErrorDesc( "Descripcion del error pliegos" );
        pliegos.setFecha( null );
        pliegos.setStatus( null );
        pliegos.setUrl( "http://URL.pliegos.es" );

        CallPublicationInfo adjPro = new  CallPublicationInfo();
        call.setPublicacionAdjudicacionProv( adjPro );
        
        adjPro.setErrorDesc( "Descripcion del error adjPro" );
        adjPro.setFecha( null );
        adjPro.setStatus( null );
        adjPro.setUrl( "http://URL.adjPro.es" );

        CallPublications resultCreate = this.$javassist_read_daoCallPublications().create( call );
        assertNotNull("resultado daoCallPublications.create(call) es nulo", resultCreate  );
        assertNotNull("no recibido ID en daoCallPublications.create(call)", resultCreate.getIdExpediente() );
        
        // Copying the generated oid onto the local entity lets the later equals compare it with
        // the fetched row; otherwise call would keep a null oid.
        call.setOid( resultCreate.getOid() );
        
        CallPublications resultFind = this.$javassist_read_daoCallPublications().findByPrimaryKey( call.getOid()  );
        assertEquals("el objeto obtenido en el find por OID y el objeto definido inicialmente no son iguales", true, call.equals( resultFind ) );

        this.$javassist_read_daoCallPublications().delete ( call.getOid() ); 
    }

    @Override
    public FieldHandler getFieldHandler() {
        return this.$JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(FieldHandler handler) {
        this.$JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    // Falls back to the injected field while no handler is installed, which holds unless
    // setFieldHandler is called on the test instance.
    public CallPublicationsDao $javassist_read_daoCallPublications() {
        CallPublicationsDao result;
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            result=(CallPublicationsDao) handler.readObject(this, "daoCallPublications", this.daoCallPublications);
        } else {
            result=this.daoCallPublications;
        }

        return result;
    }

    public void $javassist_write_daoCallPublications(CallPublicationsDao arg) {
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            this.daoCallPublications=(CallPublicationsDao) handler.writeObject(this, "daoCallPublications", this.daoCallPublications, arg);
        } else {
            this.daoCallPublications=arg;
        }
    }
    
}
