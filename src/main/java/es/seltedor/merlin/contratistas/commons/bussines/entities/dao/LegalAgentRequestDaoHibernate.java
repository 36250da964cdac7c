/*
 * Reads LegalAgentRequest rows with positional HQL through the inherited Hibernate template,
 * resolving both the deed document and the identity document attached to an agent's purpose.
 * buscarApoderados combines a query over agents that have a purpose, whose row columns are copied
 * onto the agent and its purpose, with buscarApoderadosSinPoderes for agents whose type needs no
 * purpose. The lookups by primary key or by identifier need exactly one row and otherwise raise
 * RegistroNoEncontradoException. buscarApoderadoByPurposeId returns null instead, and
 * existeApoderadoByIdentificador answers false. findByIdDocumentAttached finds agents through
 * either of the purpose's two documents.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.PurposeRequest;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LegalAgentRequestDaoHibernate extends BaseDaoHibernate implements LegalAgentRequestDao{
	
	/**
	 * Each row is {agent, purpose, deed document, agent type, identifier type, identity document},
	 * and the casts below rely on that order. Agents with a purpose come first, then the helper's
	 * purpose-less ones.
	 */
	public List<LegalAgentRequest> buscarApoderados(Long idDatosOperador) throws Exception{
		List<LegalAgentRequest> lista1 = new ArrayList<LegalAgentRequest>();
		try {
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			query.append("Select l, l.escrituraApoderamiento, documentoEscritura, l.tipoApoderado,l.tipoDocumentoIdentificador, ");
            query.append("documentoIdentificativo ");
			query.append("FROM LegalAgentRequest as l left outer join l.escrituraApoderamiento.documentoIdentificativo as documentoIdentificativo left outer join l.escrituraApoderamiento.documentoEscritura as documentoEscritura ");
			query.append("WHERE l.datosOperador.idOperatorData = ? ");
			params.add(idDatosOperador);
			// The joins above are outer, so agents without a purpose are left out here; the ones
			// whose type needs none come from buscarApoderadosSinPoderes.
			query.append("and l.escrituraApoderamiento is not null ");
			List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Iterator it = lista.iterator();
			while (it.hasNext()) {
	            Object[] x = (Object[]) it.next();
	            LegalAgentRequest apoderado = (LegalAgentRequest) x[0];
	            PurposeRequest purpose = (PurposeRequest) x[1];
	            AttachedDocument attachedDocument = (AttachedDocument) x[2];
	            LegalAgentType tipo = (LegalAgentType) x[3];
	            DocumentIdentificationType documento = (DocumentIdentificationType) x[4];

	            // The purpose is set first because the document steps below read it back through
	            // getEscrituraApoderamiento().
	            apoderado.setEscrituraApoderamiento(purpose);
	            apoderado.setTipoApoderado(tipo);
	            if (apoderado.getEscrituraApoderamiento() != null) {
					apoderado.getEscrituraApoderamiento().setDocumentoEscritura(attachedDocument);
				}
	            apoderado.setTipoDocumentoIdentificador(documento);
	            // A deed document found by the outer join gives its id to both the agent and the
	            // purpose; when none is found, both ids keep their loaded values.
	            if (attachedDocument != null) {
	                apoderado.setIdDocumentoEscrituraApoderamiento(attachedDocument.getIdAttachedDocument());
	                apoderado.getEscrituraApoderamiento().setIdDocumentoEscritura(attachedDocument.getIdAttachedDocument());
	            }
	            // The identity document column is null when the purpose has none, and the block is
	            // then skipped; otherwise the document is attached and its id is copied onto the
	            // purpose.
	            if (x[5] != null) {
	                attachedDocument = (AttachedDocument) x[5];
	                apoderado.getEscrituraApoderamiento().setDocumentoIdentificativo(attachedDocument);
	                if (attachedDocument != null) {
	                	apoderado.getEscrituraApoderamiento().setIdDocumentoIdentificativo(attachedDocument.getIdAttachedDocument());
	                }
	            }
	            lista1.add(apoderado);
	        }
	        // Added after the loop, so purpose-less agents always follow those with a purpose in
	        // the returned list.
	        lista1.addAll(buscarApoderadosSinPoderes(idDatosOperador));
		} catch (Exception e) {
			// Errors from either query reach the caller unchanged.
			throw e;
		}
		return lista1;
	}
	
	/**
	 * Returns the agents of the operator data that have no purpose recorded and whose type has
	 * purposeRequired exactly "N", so agents already returned by the purpose query are not repeated.
	 * A null type or flag raises NullPointerException.
	 */
	private List<LegalAgentRequest> buscarApoderadosSinPoderes(Long idDatosOperador) throws Exception{
		List<LegalAgentRequest> listaSinPoderes = new ArrayList<LegalAgentRequest>();
		try {
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			query.append("Select l ");
			query.append("FROM LegalAgentRequest as l ");
			query.append("WHERE l.datosOperador.idOperatorData = ? ");
			params.add(idDatosOperador);
			query.append("and l.escrituraApoderamiento is null ");
			List listaAux = getHibernateTemplate().find(query.toString(), params.toArray());
			Iterator it = listaAux.iterator();
			while (it.hasNext()) {
				LegalAgentRequest apoderado =(LegalAgentRequest) it.next();
				if (apoderado.getTipoApoderado().getPurposeRequired().compareTo("N")==0){
					listaSinPoderes.add(apoderado);
				}
				
				
			}
		} catch (Exception e) {
			throw e;
		}
		return listaSinPoderes;
	}

	
	/**
	 * A hasPurpose of exactly "S" runs the query that includes the purpose and its two documents.
	 * Any other value, lowercase "s" included, runs the shorter query, and null raises
	 * NullPointerException.
	 */
	public LegalAgentRequest findByID(Long idLegalAgent, String hasPurpose) throws Exception{
		LegalAgentRequest devolver=null;
		try {
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			if (hasPurpose.compareTo("S")==0){
			 query.append("Select l, l.tipoDocumentoIdentificador, l.escrituraApoderamiento, ");
			 query.append("documentoEscritura, documentoIdentificativo ");
			 query.append("FROM LegalAgentRequest as l left outer join l.escrituraApoderamiento.documentoIdentificativo as documentoIdentificativo left outer join l.escrituraApoderamiento.documentoEscritura as documentoEscritura ");
			 query.append("WHERE l.idLegalAgent = ? ");
			}else{
				query.append("Select l, l.tipoDocumentoIdentificador ");
				query.append("FROM LegalAgentRequest as l ");
				query.append("WHERE l.idLegalAgent = ? ");	
			}
			params.add(idLegalAgent);
			List lista = getHibernateTemplate().find(query.toString(), params.toArray());
			// Column 0 of the single row is the agent returned. Zero rows or more than one raise
			// RegistroNoEncontradoException keyed by the agent id.
			if (lista != null && lista.size() == 1 && lista.get(0) != null) {
				Object[] x = (Object[]) lista.get(0);
				devolver=(LegalAgentRequest) x[0];
				
			} else {
				throw new RegistroNoEncontradoException("No encontrado LegalAgent por clave primaria "
						+ idLegalAgent.toString(), idLegalAgent.toString());
			}
			
		} catch (Exception e) {
			throw e;
		}
		return devolver;		
	}
	
	/**
	 * True only when exactly one agent matches type, identifier and operator data; no match and
	 * two matching agents both give false.
	 */
	public boolean existeApoderadoByIdentificador(Long idOperatorData, Long idTipoDocumentoIdentificacion, String documentoIdentificacion) throws Exception{
		boolean existe=false;
		try {
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			query.append("Select l ");
			query.append("from LegalAgentRequest as l ");
			query.append("where l.tipoDocumentoIdentificador.identificador = ? ");
			params.add(idTipoDocumentoIdentificacion);
			query.append("and l.documentoIdentificador = ? ");
			params.add(documentoIdentificacion);
			query.append("and l.datosOperador.idOperatorData = ? ");
			params.add(idOperatorData);
			List<LegalAgentRequest> lista = getHibernateTemplate().find(query.toString(), params.toArray());
			if (lista != null && lista.size() == 1 && lista.get(0) != null) {
				existe=true;
			}
		} catch (Exception e) {
			throw e;
		}
		return existe;				
	}
	
	/**
	 * Matches on operator data and identifier text only, not on identifier type. Two agents
	 * sharing the same text under different types therefore produce two rows and end in the
	 * exception.
	 */
	public LegalAgentRequest buscarApoderadoByIdentificador(Long idOperatorData, String documentoIdentificacion) throws Exception{
		LegalAgentRequest devolver = null;
		try {
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			query.append("Select l, l.tipoDocumentoIdentificador, l.escrituraApoderamiento, ");
			query.append("documentoEscritura, l.tipoApoderado, documentoIdentificativo ");
            query.append("FROM LegalAgentRequest as l left outer join l.escrituraApoderamiento.documentoIdentificativo as documentoIdentificativo left outer join l.escrituraApoderamiento.documentoEscritura as documentoEscritura ");
			query.append("WHERE l.datosOperador.idOperatorData = ? ");
			query.append("AND l.documentoIdentificador = ? ");
			params.add(idOperatorData);
			params.add(documentoIdentificacion);
			List lista = getHibernateTemplate().find(query.toString(), params.toArray());
			if (lista != null && lista.size() == 1 && lista.get(0) != null) {
				Object[] x = (Object[]) lista.get(0);
				devolver = (LegalAgentRequest) x[0];
			} else {
				// The exception key joins both values: for example, identifier "X1" with operator
				// 7 gives "X1 - 7".
				throw new RegistroNoEncontradoException("No encontrado LegalAgent con documento de identificacion "
						+ documentoIdentificacion + " e id de solicitud "+ idOperatorData.toString(), 
						documentoIdentificacion + " - " + idOperatorData.toString());
			}
		} catch (Exception e) {
			throw e;
		}
		return devolver;
	}

    /**
     * Returns the first agent whose purpose has this id, or null when none does; unlike the other
     * lookups, an empty result raises nothing.
     */
    public LegalAgentRequest buscarApoderadoByPurposeId(Long purposeId) throws Exception{
        LegalAgentRequest salida = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select l ");
            query.append("from LegalAgentRequest as l ");
            query.append("where l.escrituraApoderamiento.idPurpose = ? ");
            params.add(purposeId);
            List<LegalAgentRequest> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            if (lista != null && !lista.isEmpty()) {
                salida = lista.get(0);
            }
        } catch (Exception e) {
            throw e;
        }
        return salida;
    }

    /**
     * The same id is added twice because the query has two positional parameters, one for the deed
     * document and one for the identity document, so an agent matches through either. An empty
     * result raises RegistroNoEncontradoException.
     */
    public List<LegalAgentRequest> findByIdDocumentAttached(Long idDocumentAttached) throws Exception{
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select l ");
            query.append("from LegalAgentRequest as l ");
            query.append("where l.escrituraApoderamiento.documentoEscritura.idAttachedDocument = ? ");
            query.append(" OR   l.escrituraApoderamiento.documentoIdentificativo.idAttachedDocument = ? ");
            params.add(idDocumentAttached);
            params.add(idDocumentAttached);
            List<LegalAgentRequest> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            if (lista == null || lista.isEmpty() || lista.get(0) == null) {
                throw new RegistroNoEncontradoException("findByIdDocumentAttached() No encontrado por el id del documento "+
                        idDocumentAttached);
            }
            return lista;
        } catch (Exception e) {
            throw e;
        }
    }

}
