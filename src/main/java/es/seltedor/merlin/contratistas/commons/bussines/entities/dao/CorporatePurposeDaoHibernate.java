/*
 * Reads constitution deeds (CorporatePurpose) with HQL through the inherited Hibernate template.
 * Two lookups select a tuple holding the deed, its purpose type, its purpose, the writing document
 * and the identifying document. Each tuple is then written back onto the deed through its setters,
 * so these associations arrive populated from that one query. The other two lookups return the
 * deeds as selected. Every lookup reports a missing result by throwing
 * RegistroNoEncontradoException, never by returning an empty list.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurpose;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurposeTypes;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Purpose;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementacion de DAO hibernate de las llamadas a la entidad
 * de persistencia desplegable de la escritura Constitución.
 * 
 */
public class CorporatePurposeDaoHibernate extends BaseDaoHibernate implements CorporatePurposeDao{
        
    /**
     * Obtiene la escritura de constitución por su identificador Purpose
     * @param idPurpose identificador de escritura
     * @return la escritura
     * @throws Exception excepción
     */
    public CorporatePurpose findByIdPurpose(Long idPurpose) throws Exception{
       
        CorporatePurpose devolver=null;
        List lista;
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // The order of the select items fixes the tuple indexes read later: 0 is the deed, 1
            // the purpose type, 2 the purpose, 3 the writing document and 4 the identifying
            // document. Changing this order breaks the casts below.
            query.append(
                "Select c, c.purposeType,c.purpose, c.purpose.documentoEscritura, "
                + "documentoIdentificativo ");  
            // The identifying document is reached through an explicit left outer join. A purpose
            // without one still matches, and slot 4 is then null.
            query.append(
                "FROM CorporatePurpose c left outer join c.purpose.documentoIdentificativo as documentoIdentificativo ");
            query.append(
                "WHERE c.purpose.idPurpose = ? ");    
            params.add(idPurpose);
            lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Exactly one row is required. Zero rows, or two deeds that share the same purpose,
            // both end in RegistroNoEncontradoException.
            if (lista == null || lista.size() != 1 || lista.get(0) == null) 
                throw new RegistroNoEncontradoException(
                    "No encontrado CorporatePurpose por purpose "
                    + idPurpose.toString(), idPurpose.toString());
                 
        } catch (Exception e) {
            // The exception is rethrown unchanged, so the not-found exception and any query
            // failure both reach the caller as they were raised.
            throw e;
        }
        // Each row of a multi-item select comes back as an Object[] in select order.
        Object[] x=(Object[]) lista.get(0);
        devolver=(CorporatePurpose)x[0];
        devolver.setPurposeType((CorporatePurposeTypes) x[1]);
        Purpose p=(Purpose) x[2];
        // The documents are attached only when a purpose is present. Setting them on null would
        // fail.
        if(p!=null){
            p.setDocumentoEscritura((AttachedDocument) x[3]);
            p.setDocumentoIdentificativo((AttachedDocument) x[4]);
        }
        devolver.setPurpose(p);
        
        return devolver;
    }
    
    /**
     * Obtiene la escritura de constitución por su identificador de documento adjunto
     * @param idDocumentAttached identificador de documento de la escritura
     * @return las escrituras
     * @throws Exception excepción
     */
    public List<CorporatePurpose> findByIdAttachedDocument(Long idDocumentAttached) throws Exception{
        
        List<CorporatePurpose> devolver=null;
        List lista;
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append(
                "Select c ");  
            // The document is joined under alias d so the WHERE clause can test its identifier.
            // Only deeds whose writing document has that id come back.
            query.append(
                "FROM CorporatePurpose c left outer join c.purpose.documentoEscritura as d ");
            query.append(
                "WHERE d.idAttachedDocument = ? ");    
            params.add(idDocumentAttached);
            lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // An empty result is turned into RegistroNoEncontradoException, so callers receive
            // either a non-empty list or this exception.
            if (lista == null || lista.isEmpty())
            throw new RegistroNoEncontradoException(
                "No encontrado CorporatePurpose por idAttachment "
                + idDocumentAttached.toString(), idDocumentAttached.toString());
        } catch (Exception e) {
            throw e;
        }
        // Because the query selects only c, each element is a CorporatePurpose, and the raw list
        // can be assigned to the typed one.
        devolver=lista;
        return devolver;
    }
    
    /**
     * Obtiene la escritura de constitución por su identificador de dato del operador
     * @param IdOperatorDada identificador de dato del operador de escritura
     * @return la escritura
     * @throws Exception excepción
     */
    public List<CorporatePurpose> findByIdOperatorData(Long IdOperatorDada) throws Exception{
        
        List<CorporatePurpose> devolver=null;
        List lista;
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append(
                "Select c ");  
            query.append(
                "FROM CorporatePurpose c left outer join c.purpose.documentoEscritura as d ");
            query.append(
                "WHERE c.operatorData = ? ");    
            params.add(IdOperatorDada);
            lista = getHibernateTemplate().find(query.toString(), params.toArray());
            if (lista == null || lista.isEmpty())
            throw new RegistroNoEncontradoException(
                "No encontrado CorporatePurpose por idOperatorData "
                + IdOperatorDada.toString(), IdOperatorDada.toString());
        } catch (Exception e) {
            throw e;
        }
        devolver=lista;
        return devolver;
    }
    
    /**
     * Obtiene la(s) dato(s) completo(s) escritura de constitución por su identificador de dato del operador
     * @param idOperatorData identificador de dato del operador de escritura
     * @return la(s) escritura(s)
     * @throws Exception excepción
     */
     public List<CorporatePurpose> findCompletePurposeByOperatorData(Long idOperatorData) throws Exception{
       
        // The list starts empty and collects one deed per returned tuple.
        List<CorporatePurpose> salida=new ArrayList<CorporatePurpose>();
        List lista;
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append(
                "Select c, c.purposeType,c.purpose, c.purpose.documentoEscritura, "
                + "documentoIdentificativo ");  
            query.append(
                "FROM CorporatePurpose c left outer join c.purpose.documentoIdentificativo as documentoIdentificativo ");
            query.append(
                "WHERE  c.operatorData = ? ");    
            params.add(idOperatorData);
            // The query is the same as in findByIdPurpose, with the purpose filter replaced by the
            // operator data filter. The tuples therefore use the same index layout.
            lista = getHibernateTemplate().find(query.toString(), params.toArray());
            if (lista != null && !lista.isEmpty())
            {
                // Each tuple is unpacked the same way as in findByIdPurpose: the type, the purpose
                // and both documents are set onto the deed from slots 1 to 4.
                for(int i=0;i<lista.size();i++)
                {
                    CorporatePurpose devolver=new CorporatePurpose();
                    Object[] x=(Object[]) lista.get(i);
                    devolver=(CorporatePurpose)x[0];
                    devolver.setPurposeType((CorporatePurposeTypes) x[1]);
                    Purpose p=(Purpose) x[2];
                    if(p!=null){
                        p.setDocumentoEscritura((AttachedDocument) x[3]);
                        p.setDocumentoIdentificativo((AttachedDocument) x[4]);
                    }
                    
                    devolver.setPurpose(p);
                    salida.add(devolver);
                }
                return salida;
            }
            else{
                // An empty or null result ends in RegistroNoEncontradoException rather than an
                // empty list.
                throw new RegistroNoEncontradoException(
                    "No encontrado CorporatePurpose por idOperatorData "
                    + idOperatorData.toString(), idOperatorData.toString());
            }
            
        } catch (Exception e) {
            throw e;
        }
    }
}
