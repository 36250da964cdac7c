/*
 * Implements the CallDocuments persistence operations over a Spring HibernateTemplate, which must
 * be injected through setTemplate before any call. The create overloads fill a new CallDocuments
 * and save it. Lookups run named queries, an HQL join with RegisterDocument, or a criteria built
 * from whichever filters are not null. findByPrimaryKey calls initializeHeavyFields on the loaded
 * row inside its session callback. findDeleteDocumentsByIdType relies on this when it reloads each
 * document by key to copy its content and type before optionally deleting the rows. deleteByIdExp
 * chains findByCallId and delete.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.repository;

import es.seltedor.common.util.commons.Pair;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.CallDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallDocumentsDaoHibernate implements CallDocumentsDao, HeavyFields<CallDocuments> {

    private static final Logger _log = Logger.getLogger(CallDocumentsDaoHibernate.class);
    /**
     * Used by every method; it stays null until setTemplate runs, so any call made before
     * injection throws NullPointerException.
     */
    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    public CallDocuments create(final Integer IdExpediente, final String Sobre, final Integer Cont) {
        CallDocuments objeto = new CallDocuments();
        objeto.setIdExpediente(IdExpediente);
        objeto.setSobre(Sobre);
        objeto.setCont(Cont);
        template.save(objeto);
        return objeto;
    }

    /**
     * Also stores the binary content and the document type, but leaves the RegisterDocument link
     * unset.
     */
    public CallDocuments create(Integer IdExpediente, String Sobre, Integer Cont, String Nomdoc, byte[] Documento, String Indmodelo, String Aptdopliego, Integer TipoOferta, String tipoDocumento, Integer numVersionDocs) {
        CallDocuments objeto = new CallDocuments();
        objeto.setIdExpediente(IdExpediente);
        objeto.setSobre(Sobre);
        objeto.setCont(Cont);
        objeto.setNomDoc(Nomdoc);
        objeto.setDocumento(Documento);
        objeto.setIndModelo(Indmodelo);
        objeto.setAptdoPliego(Aptdopliego);
        objeto.setTipoOferta(TipoOferta);
        objeto.setTipoDocumento(tipoDocumento);
        objeto.setVersionNumber(numVersionDocs);
        template.save(objeto);
        return objeto;
    }
    
        /**
         * Same as the ten-argument overload, plus the link to the RegisterDocument through
         * oidDocument.
         */
        public CallDocuments create(Integer IdExpediente, String Sobre, Integer Cont, String Nomdoc, byte[] Documento, String Indmodelo, String Aptdopliego, Integer TipoOferta, String tipoDocumento, Integer numVersionDocs,RegisterDocument registerDocument) {
        CallDocuments objeto = new CallDocuments();
        objeto.setIdExpediente(IdExpediente);
        objeto.setSobre(Sobre);
        objeto.setCont(Cont);
        objeto.setNomDoc(Nomdoc);
        objeto.setDocumento(Documento);
        objeto.setIndModelo(Indmodelo);
        objeto.setAptdoPliego(Aptdopliego);
        objeto.setTipoOferta(TipoOferta);
        objeto.setTipoDocumento(tipoDocumento);
        objeto.setVersionNumber(numVersionDocs);
        objeto.setOidDocument(registerDocument);
        template.save(objeto);
        return objeto;
    }

    @Override
    public CallDocuments create(Integer IdExpediente, String Sobre, Integer Cont, String Nomdoc, String Indmodelo, String Aptdopliego, Integer TipoOferta, Integer numVersionDocs) {
        CallDocuments objeto = new CallDocuments();
        objeto.setIdExpediente(IdExpediente);
        objeto.setSobre(Sobre);
        objeto.setCont(Cont);
        objeto.setNomDoc(Nomdoc);
        objeto.setIndModelo(Indmodelo);
        objeto.setAptdoPliego(Aptdopliego);
        objeto.setTipoOferta(TipoOferta);
        objeto.setVersionNumber(numVersionDocs);
        template.save(objeto);
        return objeto;
    }

    public CallDocuments findByPrimaryKey(final Integer IdExpediente, final String Sobre, final Integer Cont, final Integer version) throws RegistroNoEncontradoException {
        // Names and values are paired by index, and the loop below binds them up to the shorter
        // array, so both must stay the same length and order.
        final String[] parametros = new String[4];
        final Object[] valores = new Object[4];
        parametros[0] = "idExpediente";
        parametros[1] = "sobre";
        parametros[2] = "cont";
        parametros[3] = "version";
        valores[0] = IdExpediente;
        valores[1] = Sobre;
        valores[2] = Cont;
        valores[3] = version;
        // The query runs in a session callback so that initializeHeavyFields is called while the
        // session that loaded the row is still open.
        CallDocuments cd = (CallDocuments) template.execute(new HibernateCallback() {

            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                CallDocuments result = null;
                Query queryObject = session.getNamedQuery("findCallDocumentByPrimaryKey");
                for (int i = 0; i < parametros.length && i < valores.length; i++) {
                    queryObject.setParameter(parametros[i], valores[i]);
                }
                List<CallDocuments> lista = queryObject.list();
                // Only the first match is kept if several rows come back; with no rows, result
                // stays null.
                if (!lista.isEmpty()) {
                    result = (CallDocuments) lista.get(0);
                    initializeHeavyFields(result);
                }
                return result;
            }
        });

        // A null result becomes RegistroNoEncontradoException; the message lists id, sobre and
        // counter but not the version.
        if (cd == null) {
            throw new RegistroNoEncontradoException("No encontrado CallDocuments por clave primaria ", IdExpediente.toString() + " " + Sobre + " " + Cont.toString());
        }
        return cd;
    }

    public Collection<CallDocuments> findDocumentosSobre(Integer IdExpediente, String Sobre, Integer versionNumber) {
        String[] parametros = new String[3];
        Object[] valores = new Object[3];
        parametros[0] = "idExpediente";
        parametros[1] = "sobre";
        parametros[2] = "version";
        valores[0] = IdExpediente;
        valores[1] = Sobre;
        valores[2] = versionNumber;
        // Uses the named query findContadores; a new empty list replaces an empty result.
        List<CallDocuments> lista = template.findByNamedQueryAndNamedParam("findContadores", parametros, valores);
        if (!lista.isEmpty()) {
            return lista;

        } else {
            return new ArrayList<CallDocuments>();
        }
    }

    public List findByCallId(Integer IdExpediente) {
        String[] parametros = new String[1];
        Object[] valores = new Object[1];
        parametros[0] = "idExpediente";
        valores[0] = IdExpediente;

        // Binds only idExpediente, so rows of every sobre and version come back.
        List lista = template.findByNamedQueryAndNamedParam("findByCallId", parametros, valores);
        if (!lista.isEmpty()) {
            return lista;

        } else {
            return new ArrayList<CallDocuments>();
        }
    }

    public void update(CallDocuments objeto) {
        template.update(objeto);
    }

    public void delete(CallDocuments objeto) {
        template.delete(objeto);
    }

    @Override
    public List<CallDocuments> findByVersionExpediente(Integer idExpediente, Integer documentVersion) {
        String[] parametros = new String[2];
        Object[] valores = new Object[2];
        parametros[0] = "idExpediente";
        // The named query expects the version under the parameter name idVersion, not version.
        parametros[1] = "idVersion";
        valores[0] = idExpediente;
        valores[1] = documentVersion;

        List<CallDocuments> lista = template.findByNamedQueryAndNamedParam("findByVersionExpediente", parametros, valores);
        if (!lista.isEmpty()) {
            return lista;

        } else {
            return new ArrayList<CallDocuments>();
        }
    }

    public int findContador(Integer idExpediente, String sobre, Integer version) {
        String[] parametros = new String[3];
        Object[] valores = new Object[3];
        parametros[0] = "idExpediente";
        parametros[1] = "sobre";
        parametros[2] = "version";
        valores[0] = idExpediente;
        valores[1] = sobre;
        valores[2] = version;
        // Counts rows from findDocumentos. For example, three existing documents give 3 + 1 = 4,
        // and none gives 1.
        List lista = template.findByNamedQueryAndNamedParam("findDocumentos", parametros, valores);
        if (!lista.isEmpty()) {
            return lista.size() + 1;
        } else {
            return 1;
        }
    }

    public List<Pair<byte[], String>> findDeleteDocumentsByIdType(Integer idExpediente, String sobre, Integer version, Boolean versionNueva) throws SleException {
        String[] parametros = new String[3];
        Object[] valores = new Object[3];
        List<Pair<byte[], String>> resultado = new ArrayList<Pair<byte[], String>>();
        parametros[0] = "idExpediente";
        valores[0] = idExpediente;
        parametros[1] = "sobre";
        valores[1] = sobre;
        parametros[2] = "version";
        // When versionNueva is true, the previous version is read and kept: for example, version 5
        // queries version 4. When it is false, the given version is read and its rows are deleted
        // afterwards.
        if (versionNueva) {
            version--;
        }
        valores[2] = version;
        List<CallDocuments> documentos = template.findByNamedQueryAndNamedParam("findDocumentos", parametros, valores);
        for (CallDocuments documentoAux : documentos) {
            Pair<byte[], String> pareja = new Pair<byte[], String>();
            try {
                // Each row is reloaded by key so its bytes pass through initializeHeavyFields. A
                // missing row aborts the whole call with SleException before anything is deleted.
                CallDocuments documento = this.findByPrimaryKey(documentoAux.getIdExpediente(), documentoAux.getSobre(), documentoAux.getCont(), documentoAux.getVersionNumber());
                pareja.setFirst(documento.getDocumento());
                pareja.setSecond(documento.getTipoDocumento());
                resultado.add(pareja);
            } catch (RegistroNoEncontradoException e) {
                _log.error(".findDeleteDocumentsByIdType() - No se encontró el expediente por clave primaria id (" + documentoAux.getIdExpediente() + "," + documentoAux.getSobre() + "," + documentoAux.getCont() + "," + documentoAux.getVersionNumber() + ")");
                throw new SleException("No se encontró el expediente por clave primaria id (" + documentoAux.getIdExpediente() + "," + documentoAux.getSobre() + "," + documentoAux.getCont() + "," + documentoAux.getVersionNumber() + ")");
            }
        }
        // Deletion comes only after every pair is built, so the returned list holds the content of
        // rows that no longer exist.
        if (!versionNueva) {
            template.deleteAll(documentos);
        }
        return resultado;
    }
    
    /**
     * Creacion de un Documento con registrado en el gestor documental
     * @param idExpediente
     * @param sobre
     * @param cont
     * @param nomdoc
     * @param indmodelo
     * @param aptdopliego
     * @param tipoOferta
     * @param numVersionDocs
     * @param registerDoc. Registro del documento en el gestor documental
     * @return 
     */
    public CallDocuments create(final Integer idExpediente, final String sobre, final Integer cont, final String nomdoc, final String indmodelo, final String aptdopliego, final Integer tipoOferta, final Integer numVersionDocs, final RegisterDocument registerDoc) {
        // Adds only the register link to the eight-argument variant; content bytes and document
        // type stay unset.
        CallDocuments objeto = new CallDocuments();
        objeto.setIdExpediente(idExpediente);
        objeto.setSobre(sobre);
        objeto.setCont(cont);
        objeto.setNomDoc(nomdoc);
        objeto.setIndModelo(indmodelo);
        objeto.setAptdoPliego(aptdopliego);
        objeto.setTipoOferta(tipoOferta);
        objeto.setVersionNumber(numVersionDocs);
        objeto.setOidDocument(registerDoc);
        template.save(objeto);
        return objeto;
    }
    
    /**
     * Devuelve los documentos generados pero no registrados en el módulo de gestor documental
     * @return 
     */
    @Override
    public List<CallDocuments> findPendingDocumentsDocumentalManager() {
        // The join yields one Object[] per match, with the CallDocuments at index 0 and its
        // RegisterDocument at index 1. It keeps only register rows whose managerStatus is 0, 3, 4
        // or 5 and whose dropped flag is 0.
        List<Object[]> lista = (List<Object[]> )template.find("from es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.CallDocuments cp, es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument rd" + 
                                    " where cp.oidDocument = rd.id and  rd.managerStatus in (0,3,4,5) and rd.dropped=0");
                                    
           
        List<CallDocuments> salida = new ArrayList<CallDocuments>();
        for (Object obj[] : lista) {
            CallDocuments cp = (CallDocuments) obj[0];
            // The joined RegisterDocument is set on oidDocument so callers can read it without
            // another query.
            cp.setOidDocument((RegisterDocument) obj[1]);
            salida.add(cp);
        }
        return salida;
    }
  

    @Override
    public void initializeHeavyFields(CallDocuments object) {
        Hibernate.initialize(object.getDocumento());
    }
    
    
    public void deleteByIdExp(Integer idExp) throws RegistroNoEncontradoException, SleException{
        List<CallDocuments> listaDocumentos = new ArrayList<CallDocuments>();
        // Every row of the expediente is loaded and deleted one at a time; with no matches nothing
        // happens and no exception is thrown.
        listaDocumentos=this.findByCallId(idExp);                               
        for (CallDocuments documento : listaDocumentos) {
                delete(documento);
        }            
    }
    
    /**
     * Realiza una búsqueda por aquellos parametros que se encuentren informados, si no se informa de ninguno devolverá todos
     * 
     * @param idExpediente
     * @param documentVersion
     * @param tipoOferta
     * @param sobre
     * @return 
     */
    @Override
    public List<CallDocuments> findByParameters(Integer idExpediente, Integer documentVersion, Integer tipoOferta, String sobre){
        if (_log.isDebugEnabled()) {
            _log.debug(".findByVersionOfertaExpediente(" + idExpediente + "," + documentVersion + "," + tipoOferta + "):BEGIN");
        }
        
        // Each non-null argument adds an equality restriction on the entity property named here,
        // and all of them are combined with AND. With every argument null, the criteria has no
        // restriction and returns the whole table.
        DetachedCriteria dc = DetachedCriteria.forClass(CallDocuments.class);
        
        if (idExpediente != null) {
            dc.add(Restrictions.eq("idExpediente", idExpediente));
        }
        if (documentVersion != null) {
            dc.add(Restrictions.eq("versionNumber", documentVersion));
        }
        if (tipoOferta != null) {
            dc.add(Restrictions.eq("tipoOferta", tipoOferta));
        }
        if (sobre != null) {
            dc.add(Restrictions.eq("sobre", sobre));
        }
        
        // The criteria result is returned as is, so an empty match yields whatever empty list
        // findByCriteria produces.
        List lista = template.findByCriteria(dc);

        if (_log.isDebugEnabled()) {
            _log.debug(".findByVersionOfertaExpediente(" + idExpediente + "," + documentVersion + "," + tipoOferta + "):END");
        }
        return lista;
    }
}
