/*
 * Reads the request version of constitution deeds (CorporatePurposeRequest) with HQL through the
 * inherited Hibernate template. The purpose lookup requires exactly one row. From its tuple it
 * keeps the request and the operator data id, and attaches a new OperatorDataRequest that holds
 * only that id. The document lookup matches a request through either its writing document or its
 * identifying document. The operator data lookup returns the requests that belong to one operator
 * data record. Every lookup throws RegistroNoEncontradoException instead of returning an empty
 * list.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurposeRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataRequest;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementacion de DAO hibernate de las llamadas a la entidad
 * de persistencia desplegable de las escrituras de constitución.
 * 
 */
public class CorporatePurposeRequestDaoHibernate extends BaseDaoHibernate implements CorporatePurposeRequestDao{
        
    /**
     * Obtiene la escritura de constitución por su identificador Purpose
     * @param idPurpose identificador Purpose de la escritura
     * @return la escritura
     * @throws Exception excepción
     */
    public CorporatePurposeRequest findByIdPurpose(Long idPurpose) throws Exception{
       
        CorporatePurposeRequest devolver=null;
        List lista;
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // Tuple slots are: 0 the request, 1 its purposeRequest, 2 the writing document, 3 the
            // identifying document and 4 the operator data id. Only slots 0 and 4 are read below.
            query.append(
                "Select c, c.purposeRequest, c.purposeRequest.documentoEscritura, "
                + "documentoIdentificativo,c.operatorDataRequest.idOperatorData ");  
            query.append(
                "FROM CorporatePurposeRequest c left outer join c.purposeRequest.documentoIdentificativo as documentoIdentificativo ");
            query.append(
                "WHERE c.purposeRequest.idPurpose = ? ");    
            params.add(idPurpose);
            lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Zero rows, a null first row, or more than one row all end in
            // RegistroNoEncontradoException.
            if (lista == null || lista.size() != 1 || lista.get(0) == null) 
                throw new RegistroNoEncontradoException(
                    "No encontrado CorporatePurpose por purpose "
                    + idPurpose.toString(), idPurpose.toString());
                 
        } catch (Exception e) {
            throw e;
        }
        Object[] x=(Object[]) lista.get(0);
        devolver=(CorporatePurposeRequest)x[0];
        // The OperatorDataRequest is built here and carries only the id from slot 4. Any other
        // field of it keeps whatever value a new OperatorDataRequest starts with.
        OperatorDataRequest op=new OperatorDataRequest();
        op.setIdOperatorData((Long) x[4]);
        devolver.setOperatorDataRequest(op);
        return devolver;
    }
    
    /**
     * Obtiene la escritura de constitución por su identificador de documento adjunto
     * @param idDocumentAttached identificador de documento de la escritura
     * @return las escrituras
     * @throws Exception excepción
     */
    public List<CorporatePurposeRequest> findByIdAttachedDocument(Long idDocumentAttached) throws Exception{
        
        List<CorporatePurposeRequest> devolver=null;
        List lista;
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append(
                "Select c ");  
            query.append(
                "FROM CorporatePurposeRequest c left outer join c.purposeRequest.documentoEscritura as d left outer join c.purposeRequest.documentoIdentificativo as h ");
            query.append(
                "WHERE d.idAttachedDocument = ? OR h.idAttachedDocument = ? ");    
            params.add(idDocumentAttached);
            params.add(idDocumentAttached);
            lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // An empty or null result is reported as RegistroNoEncontradoException.
            if (lista == null || lista.isEmpty())
            throw new RegistroNoEncontradoException(
                "No encontrado CorporatePurpose por idAttachment "
                + idDocumentAttached.toString(), idDocumentAttached.toString());
        } catch (Exception e) {
            throw e;
        }
        devolver=lista;
        return devolver;
    }
    
    /**
     * Obtiene la escritura de constitución por su identificador de dato del operador
     * @param IdOperatorDada identificador operatorData de la escritura
     * @return las escrituras
     * @throws Exception excepción
     */
    public List<CorporatePurposeRequest> findByIdOperatorData(Long IdOperatorDada) throws Exception{
        
        List<CorporatePurposeRequest> devolver=null;
        List lista;
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append(
                "Select c ");  
            query.append(
                "FROM CorporatePurposeRequest c left outer join c.purposeRequest.documentoEscritura as d ");
            query.append(
                "WHERE c.operatorDataRequest = ? ");    
            params.add(IdOperatorDada);
            lista = getHibernateTemplate().find(query.toString(), params.toArray());
            if (lista == null || lista.isEmpty())
            throw new RegistroNoEncontradoException(
                "No encontrado CorporatePurpose por idOperatorData "
                + IdOperatorDada.toString(), IdOperatorDada.toString());
        } catch (Exception e) {
            throw e;
        }
        // Because only c is selected, every element is a CorporatePurposeRequest.
        devolver=lista;
        return devolver;
    }
}
