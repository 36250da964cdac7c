/*
 * Reads Purpose entities with HQL through the inherited Hibernate template, then copies the ids of
 * linked attached documents onto each entity before returning it. The two lookups throw
 * RegistroNoEncontradoException when nothing matches. buscarEscrituras starts from the
 * CorporatePurpose rows of one operator and also fills in the type and the deed document.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurposeTypes;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Purpose;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurposeDaoHibernate extends BaseDaoHibernate implements PurposeDao {

	@Override
	public Purpose findById(Long idPurpose) throws Exception {
		
		Purpose devolver=null;
		try{
			    StringBuffer query = new StringBuffer();
		        List<Object> params = new ArrayList<Object>();
		        // Each row is an Object[] holding the Purpose at 0, the documentoEscritura id at 1
		        // and the documentoIdentificativo id at 2. The left joins leave 1 or 2 null when
		        // that document is absent.
		        query.append("Select c, e.idAttachedDocument, d.idAttachedDocument ");
		        query.append("from Purpose as c left join c.documentoEscritura as e left outer join c.documentoIdentificativo as d ");
		        query.append("where c.idPurpose = ? ");                
		        params.add(idPurpose);
				
				List lista = this.getHibernateTemplate().find(query.toString(),params.toArray());				
				// Zero rows, more than one row, or a null row are all reported as not found.
				if (lista==null || lista.size()!=1||lista.get(0)==null) 					
					throw new RegistroNoEncontradoException("No encontrado Purpose por clave primaria ",idPurpose.toString()); 															
				Object [] x=(Object []) lista.get(0);
				devolver=(Purpose)x[0];
				// Index 1 is copied even when null, while index 2 is only copied when present.
				devolver.setIdDocumentoEscritura((Long)x[1]);
				if (x[2]!=null) devolver.setIdDocumentoIdentificativo((Long)x[2]);
				return devolver;			
		}catch(Exception e){
			 throw e;
		}
	}

	@Override
	public List<Purpose> findByIdAttachedDocument(Long idAttachedDocumento)
			throws Exception {
		List<Purpose> devolver = new ArrayList<Purpose>();
		try{
		        
		        StringBuffer query = new StringBuffer();
		        List<Object> params = new ArrayList<Object>();
		        query.append("Select c, e.idAttachedDocument, d.idAttachedDocument ");
		        query.append("from Purpose as c left join c.documentoEscritura as e left outer join c.documentoIdentificativo as d ");
		        // Filtering on d turns its outer join into an effective inner join, so only
		        // Purposes whose documentoIdentificativo has this id match; a deed-document id
		        // does not.
		        query.append("where d.idAttachedDocument = ? ");                
		        params.add(idAttachedDocumento);
				
				List lista = this.getHibernateTemplate().find(query.toString(),params.toArray());				
				// An empty result throws instead of returning an empty list.
				if (lista==null||lista.isEmpty()) 					
					throw new RegistroNoEncontradoException("No encontrado Purpose por id de adjunto ",idAttachedDocumento.toString()); 															
				
				for (int i=0;i<lista.size();i++){
					Purpose purp = null;
					Object [] x=(Object []) lista.get(i);
					purp=(Purpose)x[0];
					purp.setIdDocumentoEscritura((Long)x[1]);
					if (x[2]!=null) purp.setIdDocumentoIdentificativo((Long)x[2]);
					devolver.add(purp);
				}
				return devolver;
			}catch(Exception e){
				 throw e;
			}
	}

	@Override
	public List<Purpose> buscarEscrituras(Long idDatosOperador)
			throws Exception {
		List<Purpose> listaResultados = new ArrayList<Purpose>();
		try{
		        
		        StringBuffer query = new StringBuffer();
		        List<Object> params = new ArrayList<Object>();
		        // Rows carry the Purpose, its CorporatePurposeTypes, the deed document id and the
		        // deed document itself. The inner join drops corporate purposes without a type,
		        // while the left join keeps those without a deed.
		        query.append("Select p, Tipo, e.idAttachedDocument, e  ");
		        query.append("FROM CorporatePurpose as c INNER JOIN c.purpose as p left join p.documentoEscritura as e " +
		        		" INNER JOIN c.purposeType as Tipo ");
		        query.append("WHERE c.operatorData.idOperatorData = ? ");               
		        params.add(idDatosOperador);
		        List lista = this.getHibernateTemplate().find(query.toString(),params.toArray());
	
				
			    Iterator it = lista.iterator();
			    while (it.hasNext()){
			    	Object [] x=(Object [])it.next() ;
					Purpose escritura=(Purpose)x[0];
					CorporatePurposeTypes tipo=(CorporatePurposeTypes)x[1];
					escritura.setTipoEscritura(tipo.getNombre());
					escritura.setObjetoTipoEscritura(tipo);
					if(x[2]!=null) escritura.setIdDocumentoEscritura((Long)x[2]);
					// x[3] is set unconditionally, so a Purpose without a deed gets a null
					// documentoEscritura.
					escritura.setDocumentoEscritura((AttachedDocument)x[3]);
					listaResultados.add(escritura);
			    }
				return listaResultados;				
		}catch(Exception e){
			 throw e;
		}
	}
}
