/*
 * Reads CallStatus rows through the HibernateTemplate and returns them as a list, a single entity,
 * a map keyed by codigo, or a list of codes. The filters use the literal codes AP, AJ, CF, FL and
 * RE written inside the HQL text.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.collections.KeyRetrievalMethod;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CallStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

public  class CallStatusDaoHibernate extends BaseDaoHibernate implements CallStatusDao {


    public List<CallStatus> buscarEstadosOferta() throws Exception {
        List<CallStatus> lista = new ArrayList<CallStatus>();
        try {
            StringBuffer query = new StringBuffer();
            query.append("SELECT c ");
            query.append("FROM CallStatus as c ");
            // Only statuses with code AP, AJ or CF qualify, and they come back sorted by codigo.
            query.append("WHERE (c.codigo='AP' or c.codigo='AJ' or c.codigo='CF') ");
            query.append("ORDER BY c.codigo ");
            lista = getHibernateTemplate().find(query.toString());
        } catch (Exception e) {            
            throw e;
        }
        return lista;    
    }

    public CallStatus buscarEstado (String estado) throws Exception {
       
        try {

            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("SELECT c ");
            query.append("FROM CallStatus as c ");
            query.append("WHERE c.codigo= ? ");
            params.add(estado);
            List<CallStatus> lista = getHibernateTemplate().find(query.toString(),params.toArray());
            // Null covers an unknown code and also a code held by more than one row.
            if (lista == null || lista.size() != 1 || lista.get(0) == null) {
                return null;
            }
            return lista.get(0);
        } catch (Exception error) {            
            throw error;
        }
    }

    public SortedMap<String, CallStatus> buscarEstadosExpedientes() {
        StringBuffer query = new StringBuffer();
        query.append("SELECT c ");
        query.append("FROM CallStatus as c ");
        query.append("ORDER BY c.codigo ");
        List<CallStatus> lista = getHibernateTemplate().find(query.toString());
        // The anonymous KeyRetrievalMethod takes each key from its status through getCodigo. A
        // SortedMap orders entries by key, whatever the ORDER BY returned.
        SortedMap<String, CallStatus> result = CollectionsOperations.getInstance().toSortedMap(lista,
        new KeyRetrievalMethod() {

            public Object getKey(Object subject) {
                return ((CallStatus) subject).getCodigo();
            }
        });
        return result;
    }

    public List<String> buscarPendientes() throws Exception {
        try {

            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("SELECT c ");
            query.append("FROM CallStatus as c ");
            // Every status except codes FL and RE counts as pending. No ORDER BY is given, so the
            // codes come in whatever order the database returns.
            query.append("WHERE c.codigo <> 'FL' AND c.codigo <> 'RE' ");

            List<CallStatus> lista = getHibernateTemplate().find(query.toString(),params.toArray());

            List<String> result = new ArrayList<String>();
            // Only the codes are copied out; an empty status table gives an empty list.
            for(int i=0; i < lista.size(); i++){
                result.add(lista.get(i).getCodigo());
            }

            return result;
        } catch (Exception error) {
            throw error;
        }
    }





}
