/*
 * Queries AuthorizedAgent entities with positional HQL parameters and returns them with selected
 * associations attached. Each query selects the agent together with extra columns, so every result
 * row is an Object[] whose positions must match the SELECT list, and the code copies those columns
 * onto the agent. findByID replaces the operator data with a new OperatorData holding only its id
 * and version. A missing agent is reported with RegistroNoEncontradoException.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementación de metodos de acceso a datos complejos para el objeto autorizadosFirma.
 */
public class AuthorizedAgentDaoHibernate extends BaseDaoHibernate implements AuthorizedAgentDao {


    
    public List<AuthorizedAgent> buscarAutorizados(Long idDatosOperador) throws Exception {
        List<AuthorizedAgent> lista1 = new ArrayList<AuthorizedAgent>();
        
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            
            // Naming tipoDocumentoIdentificador and tipoAutorizado as paths in the SELECT makes
            // HQL inner-join them, so agents with either of these unset are not returned.
            query.append("Select l, l.datosOperador,l.tipoDocumentoIdentificador, l.tipoAutorizado ");
            query.append("FROM AuthorizedAgent as l ");
            query.append("WHERE l.datosOperador.idOperatorData = ? ");
            params.add(idDatosOperador);
            List lista = getHibernateTemplate().find(query.toString(),params.toArray());
            Iterator it = lista.iterator();
            while(it.hasNext()){
                // Row layout follows the SELECT: 0 agent, 1 operator data, 2 identification
                // document type, 3 agent type. Reordering the SELECT means changing these indexes.
                Object[] x =(Object[])it.next();
                AuthorizedAgent autorizado =(AuthorizedAgent)x[0];  
                autorizado.setDatosOperador((OperatorData)x[1]);
                autorizado.setTipoAutorizado((AuthorizedAgentType)x[3]);
                autorizado.setTipoDocumentoIdentificador((DocumentIdentificationType)x[2]);
                lista1.add(autorizado);
            }
        } catch (Exception e) {
            throw e;
        }
        return lista1;
    }

    public AuthorizedAgent findByID(Long idAuthorizedAgent) throws Exception {
        AuthorizedAgent devolver = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params =  new ArrayList<Object>();
            
            // Row layout: 0 agent, 1 document type, 2 operator data versionNumber, 3 operator data
            // idOperatorData.
            query.append("Select l, l.tipoDocumentoIdentificador, l.datosOperador.versionNumber,l.datosOperador.idOperatorData ");
            query.append("FROM AuthorizedAgent as l ");
            query.append("WHERE l.idAuthorizedAgent = ? ");
            params.add(idAuthorizedAgent);
            List lista = getHibernateTemplate().find(query.toString(),params.toArray());
            if (lista != null && lista.size() == 1 && lista.get(0) != null) {
                Object[] x = (Object[])lista.get(0);
                devolver =(AuthorizedAgent)x[0];
                // The agent's operator data becomes a fresh object carrying only the id and
                // version read from the row, for example id 12 and version 3, rather than the
                // loaded entity.
                OperatorData op = new OperatorData();
                op.setVersionNumber((Long)x[2]);
                op.setIdOperatorData((Long)x[3]);
                devolver.setDatosOperador(op);
            } else {
                // Zero rows and several rows both end here; the exception carries the id as text.
                throw new RegistroNoEncontradoException("No encontrado AuthorizedAgent por clave primaria " + idAuthorizedAgent.toString(), idAuthorizedAgent.toString());
            }
            return devolver;
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean existeAutorizadoByIdentificador(Long idOperatorData
        ,Long idTipoDocumentoIdentificacion,String documentoIdentificacion) throws Exception {
        boolean existe = false;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            
            query.append("Select l ");
            query.append("from AuthorizedAgent as l ");
            query.append("where l.tipoDocumentoIdentificador.identificador = ? ");
            params.add(idTipoDocumentoIdentificacion);
            query.append("and l.documentoIdentificador = ? ");
            params.add(documentoIdentificacion);
            query.append("and l.datosOperador.idOperatorData = ? ");
            params.add(idOperatorData);
            List<AuthorizedAgent> lista = getHibernateTemplate().find(query.toString(),params.toArray());
            
            // True only for exactly one match. Zero rows, or two agents sharing the same document,
            // type and operator, both give false.
            if ((lista != null) && (lista.size() == 1) && (lista.get(0) != null)) {
                existe = true;
            } 
            return existe;
        } catch (Exception e) {
            throw e;
        }
    }
    
}
