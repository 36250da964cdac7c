/*
 * Finds request operators by joining each operator to the registration request with the same oid
 * and appending a condition for each supplied criterion. Conditions and their bound values are
 * appended in lockstep, so the n-th placeholder takes the n-th list entry. Hibernate returns every
 * match and the requested page is then copied out in memory.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestoperator.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestoperator.RegistrationRequestOperator;

import java.util.ArrayList;
import java.util.List;

public class RegistrationRequestOperatorDaoHibernate extends BaseDaoHibernate
        implements RegistrationRequestOperatorDao {

	
	public List<RegistrationRequestOperator> findByCriteria(
	    	Long oid,
	    	String cifEmpresa,
	    	String idOperador,
	    	String nombreOperador,
	    	Integer tipoEmpresa,
	        RegistrationRequestOperatorDao.OrderBy orderBy,
	    	OrderDirectionEnum od,
	    	int startIndex,
			int count
			)
			throws InternalErrorException{
		
		 StringBuffer query = new StringBuffer();
		 query.append(" Select ope from RegistrationRequest r, RegistrationRequestOperator ope where r.oid = ope.oid ");
		  List<Object> params = new ArrayList<Object>();
		  
		  // Null or non-positive oids skip the filter.
		  if(oid!=null && oid >0){
			 query.append(" and ope.oid = ? ");
			 params.add(oid);
		  }
		  if(!BasicValidations.isEmpty(cifEmpresa)){
			 query.append(" and r.cifEmpresa = ? ");
			 params.add(cifEmpresa);
		  }
		  if(!BasicValidations.isEmpty(idOperador)){
			 query.append(" and ope.idOperador = ? ");
			 params.add(idOperador);
		  }
		  
		  if(!BasicValidations.isEmpty(nombreOperador)){
			 // Matches the name anywhere in razonSocial, e.g. "sur" becomes "%sur%"; only one name
			 // column is searched here.
			 nombreOperador = new StringBuilder("%").append(nombreOperador).append("%").toString();
			 query.append(" and ope.razonSocial like ? ");
			 params.add(nombreOperador);
		  }
		  
		  // Null, zero or negative company types are ignored, so zero cannot be searched for.
		  if(tipoEmpresa!=null && tipoEmpresa.intValue()>0){
			 query.append(" and ope.tipoEmpresa = ? ");
			 params.add(tipoEmpresa);
          }
		  List resultados = null;
	
		             if (orderBy != null) {
		
		              String oField = null;
		              switch (orderBy) {
		
		                             // Ordenar por fecha
		                             case CREATEDATE:
		                                   oField = " r.creationDate ";
		                                   break;
		                             case OID:
		                           	  oField = " r.oid ";
		                           	  break;
		                             default:
		                                   break;
		              }
		
		              // Without both a mapped field and a direction no ORDER BY is appended and
		              // the result order is left to the database.
		              if ((oField != null) && (od != null)) {
		                             query.append("ORDER BY ").append(oField).append(od.getCode());
		              }
		             }

		if (params != null && !params.isEmpty()) {
	              Object[] parametros = new Object[params.size()];
	              for (int j = 0; j < params.size(); j++) {
	                             parametros[j] = params.get(j);
	              }
	
	              resultados = getHibernateTemplate().find(query.toString(),parametros);
		  } else {
	              // No criteria means no placeholders, so find is called with null parameters.
	              resultados = getHibernateTemplate().find(query.toString(),null);
		  }
		  
		  List<RegistrationRequestOperator> salida= new ArrayList<RegistrationRequestOperator>();
		  
		  if(resultados!=null && resultados.size()>0) {

				// The loop stops at the end of the results or once count items are copied; a
				// non-positive count takes everything from desde on, e.g. 3 matches with
				// startIndex 1 and count 0 return items 1 and 2.
				int desde = Math.max(startIndex, 0);
				for (int i = desde; i < resultados.size() && (count <= 0 || i - desde < count); i++) {
					salida.add((RegistrationRequestOperator) resultados.get(i));
				}
				return salida;
		  }
	
		  return salida;
	}
	

}
