/*
 * Stores and loads communication attachments through a Spring HibernateTemplate, which must be set
 * with setTemplate before any call. create fills a new entity and saves it. findByPrimaryKey runs
 * a named query inside a session callback and forces the document to load before the session ends.
 * findByIdComm runs another named query. update and delete hand the entity straight to the
 * template. Both finders throw RegistroNoEncontradoException instead of returning nothing.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.communicationsattachments.repository;

import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.communicationsattachments.CommunicationsAttachments;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CommunicationsAttachmentsDaoHibernate  implements CommunicationsAttachmentsDao, HeavyFields<CommunicationsAttachments>{

    /**
     * Every method uses this template, and it stays null until setTemplate runs, so any call made
     * before that fails with a NullPointerException.
     */
    HibernateTemplate template;

    public HibernateTemplate getTemplate() {
        return template;
    }

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    
    /**
     * The parameter order puts Timestamp before Ocsp, matching the interface, so callers must not
     * swap the two byte arrays.
     */
    public CommunicationsAttachments create(Long idComunicacion, byte[] Documento, String Firma, String Nombredoc,byte[] Timestamp,byte[] Ocsp,Long idRepudio,String xmlDocument){
        CommunicationsAttachments objeto = new CommunicationsAttachments();
        
        objeto.setIdComunicacion(idComunicacion);
        objeto.setDocumento(Documento);
        objeto.setFirma(Firma);
        objeto.setNombreDoc(Nombredoc);
        objeto.setOcsp(Ocsp);
        objeto.setTimestamp(Timestamp);
        objeto.setIdRepudio(idRepudio);
        objeto.setXmlDocument(xmlDocument);
        template.save(objeto);
        return objeto;
    }

    public CommunicationsAttachments findByPrimaryKey(final Long  idAdj) throws RegistroNoEncontradoException {

        final String parametro="idAdj";
        
        // The query runs inside the template's session so that the document can be initialized
        // while that session is still open.
        CommunicationsAttachments ca = (CommunicationsAttachments)template.execute(new HibernateCallback() {

                public Object doInHibernate(Session session) throws HibernateException, SQLException {

                    CommunicationsAttachments result = null;
                    Query queryObject =session.getNamedQuery("findAttachmentByPrimaryKey");

                    queryObject.setParameter("idAdj", idAdj);

                   List<CommunicationsAttachments> lista = queryObject.list();

                    // Only the first row is kept; if the query returns several, the rest are
                    // ignored.
                    if(!lista.isEmpty()){
                       result = lista.get(0);
                       initializeHeavyFields(result);
                    }
                    return result;

                    }
            });
        // A null here means the query found no row, and that becomes a
        // RegistroNoEncontradoException carrying the requested id.
        if(ca==null)
                throw new RegistroNoEncontradoException("No encontrado CommunicationsAttachments por clave primaria ",idAdj.toString());
            return ca;

    }

    public void update(CommunicationsAttachments objeto){
        template.update(objeto);
    }

    public void delete(CommunicationsAttachments objeto){
        template.delete(objeto);

    }

    public List<CommunicationsAttachments> findByIdComm(Long idComm) throws RegistroNoEncontradoException {
       
        String parametro = "idComm";

        List lista = template.findByNamedQueryAndNamedParam("findAttachmentByIdComm", parametro, idComm);

        // An empty result is reported as RegistroNoEncontradoException, so a communication that
        // has no attachments also raises it.
        if (!lista.isEmpty()) {
            return (List<CommunicationsAttachments>) lista;
        } else {
            throw new RegistroNoEncontradoException(
                    "No encontrado CommunicationsAttachments por idComm", idComm.toString());
        }
    }

    /**
     * Reads the document through its getter and passes it to Hibernate.initialize;
     * findByPrimaryKey calls this while its session is open.
     */
    public void initializeHeavyFields(CommunicationsAttachments object) {
        Hibernate.initialize(object.getDocumento());
    }
}
