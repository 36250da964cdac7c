/*
 * Hibernate DAO that answers AccreditationDao lookups with HQL run through
 * getHibernateTemplate().find. Each method builds its query in a StringBuffer and adds to a
 * parameter list in the same order as the ? placeholders. Solvency accreditations are told apart
 * from other accreditations by tipoAcreditacion.solvencia being 1 or 0. Where an activas flag is
 * given, it maps to a dropped value of 0 or 1. Each result row is an Object[] whose extra columns
 * are copied onto the Accreditation. Searches by attached document and by primary key throw
 * RegistroNoEncontradoException when nothing matches. Searches by operator data return an empty
 * list instead.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Accreditation;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AccreditationType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccreditationDaoHibernate extends BaseDaoHibernate implements AccreditationDao {

	/**
	 * The inner join on documento leaves out accreditations that have no document. Each row is
	 * [accreditation, document], and the document is set explicitly onto the accreditation before
	 * it is added.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Accreditation> buscarSolvencias(Long idDatosOperador) throws Exception {
		
		List<Accreditation> listaResultados = new ArrayList<Accreditation>();
		try {           
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			query.append("Select l ,d ");
			query.append("FROM Accreditation as l join l.documento d ");
			query.append("WHERE l.datosOperador.idOperatorData = ? and l.tipoAcreditacion.solvencia=1 ");
			params.add(idDatosOperador);
				
			// The params array is bound positionally, so its order must match the order in which
			// the ? placeholders were appended.
			List<Object[]> lista = getHibernateTemplate().find(query.toString(), params.toArray());
			for (Iterator x= lista.iterator(); x.hasNext();) {
				Object[] o = (Object[]) x.next();
				Accreditation acreditacion = (Accreditation) o[0];
				acreditacion.setDocumento((AttachedDocument)o[1]);
				listaResultados.add(acreditacion);
				
			} 
			
			return listaResultados;
        } 
		catch (Exception e) {
            throw e;
        }
	}

	/**
	 * Despite the left join, the where clause on d.idAttachedDocument drops rows that have no
	 * document. Only the document id is loaded, and it is stored with setIdDocumento rather than
	 * as a full document.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Accreditation> buscarSolvenciasIdAttachedDoc(Long idAttachedDoc) throws Exception {
		
		List<Accreditation> listaResultados = new ArrayList<Accreditation>();
	    
		try {           
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			query.append("Select ac, d.idAttachedDocument ");
			query.append("from Accreditation as ac left join ac.documento as d  ");			
			query.append("where d.idAttachedDocument = ? and ac.tipoAcreditacion.solvencia=1 ");
				
			params.add(idAttachedDoc);
			List<Object[]> lista = getHibernateTemplate().find(query.toString(), params.toArray());
			
			if ((lista!=null) && (!lista.isEmpty())){
				Object[] x = null;			
				for (int i=0;i<lista.size();i++){
					Accreditation acc = null;
					x = lista.get(i);
					acc = (Accreditation)x[0];					
					acc.setIdDocumento((Long)x[1]);
					listaResultados.add(acc);
				}
				
				return listaResultados;
			}
			else {
				// An empty result is reported as an exception carrying the searched id as a
				// string, not as an empty list.
				throw new RegistroNoEncontradoException("No encontrado Accreditation por id de adjunto ", idAttachedDoc.toString());
			}
        } 
		catch (Exception e) {
            throw e;
        }
	}

	/**
	 * Selects the accreditation, its document and the operator data's versionNumber in one query,
	 * and requires exactly one row.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Accreditation findByID(Long idAcreditacion) throws Exception {
		Accreditation devolver = null;

        try {           
        	StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			query.append("Select l, l.documento ,l.datosOperador.versionNumber ");
			query.append("FROM Accreditation as l ");
			query.append("WHERE l.idAcreditacion = ? ");

			params.add(idAcreditacion);
						
			List<Object[]> lista = getHibernateTemplate().find(query.toString(), params.toArray());
			
			// Zero rows, more than one row, or a null first row all end in
			// RegistroNoEncontradoException with the key in the message.
			if ((lista==null) || (lista.size()!=1) ||(lista.get(0)==null))
				throw new RegistroNoEncontradoException("No encontrado Accreditation por clave primaria "+idAcreditacion.toString(), idAcreditacion.toString());
			
			
			Object [] x = lista.get(0);
			devolver = ((Accreditation)x[0]);
			// The versionNumber read in this same query overwrites whatever value the loaded
			// operator data object holds.
			devolver.getDatosOperador().setVersionNumber((Long)x[2]);
			return devolver;
        } 
		catch (Exception e) {
            throw e;
        }		
	}

	/**
	 * Returns non-solvency accreditations (solvencia=0), joined to their type and document; inner
	 * joins exclude rows missing either one.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Accreditation> buscarOtrasAcreditaciones(Long idDatosOperador, Boolean activas) throws Exception{
		
		List<Accreditation> listaResultados = new ArrayList<Accreditation>();
		try {           
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			query.append("Select l , ta , d ");
			query.append("FROM Accreditation as l join l.tipoAcreditacion ta join l.documento d ");
			query.append("WHERE l.datosOperador.idOperatorData = ? and l.tipoAcreditacion.solvencia=0 ");
			params.add(idDatosOperador);
				
			// A null activas adds no dropped filter, so both active and dropped types come back.
			// For example, activas=true appends the clause and makes params [idDatosOperador, 0].
			if (activas!=null){
				// dropped=0 para las activas, dropped=1 para las dadas de baja
				query.append(" and l.tipoAcreditacion.dropped= ? ");
				params.add(activas? 0 : 1);
			}
			List<Object[]> lista = getHibernateTemplate().find(query.toString(), params.toArray());
			
			if ((lista!=null) && (!lista.isEmpty() )){				
				for (int i=0;i<lista.size();i++){
					Object[] x = lista.get(i);
					Accreditation acreditacion = (Accreditation) x[0];
					AccreditationType type = (AccreditationType) x[1];
					acreditacion.setDocumento((AttachedDocument)x[2]);					
					listaResultados.add(acreditacion);
				}
			} 
			
			// When no rows match, the list returned is empty rather than an exception being
			// thrown.
			return listaResultados;
        } 
		catch (Exception e) {
            throw e;
        }
	}
	
	/**
	 * Mirrors buscarSolvenciasIdAttachedDoc, but for solvencia=0 and with the optional dropped
	 * filter built as in buscarOtrasAcreditaciones.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Accreditation> buscarOtrasAcreditacionesIdAttachedDoc (Long idAttachedDoc, Boolean activas) throws Exception {
		
		List<Accreditation> listaResultados = new ArrayList<Accreditation>();	    
		try {           
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			query.append("Select ac, d.idAttachedDocument ");
			query.append("from Accreditation as ac left join ac.documento as d  ");			
			query.append("where d.idAttachedDocument = ? and ac.tipoAcreditacion.solvencia=0 ");
				
			params.add(idAttachedDoc);
			
			if (activas != null) {
				// dropped=0 para las activas, dropped=1 para las dadas de baja
				query.append(" and ac.tipoAcreditacion.dropped= ? ");
				params.add(activas? 0 : 1);
			}
			
			List<Object[]> lista = getHibernateTemplate().find(query.toString(), params.toArray());
			
			if ((lista != null) && (!lista.isEmpty())){
				Object[] x = null;			
				for (int i=0;i<lista.size();i++){
					Accreditation acc = null;
					x = lista.get(i);
					acc = (Accreditation)x[0];					
					acc.setIdDocumento((Long)x[1]);
					listaResultados.add(acc);
				}
				
				return listaResultados;
			}
			else {
				// As in the solvency variant, no match raises RegistroNoEncontradoException. Note
				// that with activas set, a document whose accreditations all have the other
				// dropped value also counts as no match.
				throw new RegistroNoEncontradoException("No encontrado Accreditation por id de adjunto ", idAttachedDoc.toString());
			}
        } 
		catch (Exception e) {
            throw e;
        }
	}
}
