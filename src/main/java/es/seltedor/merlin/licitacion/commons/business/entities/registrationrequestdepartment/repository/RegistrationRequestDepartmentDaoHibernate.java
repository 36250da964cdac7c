/*
 * Looks up request departments with HQL by joining each department to the registration request
 * whose oid it shares, and narrowing the join with whichever criteria are given. Each criterion
 * adds a positional placeholder to the query text and its value to a parameter list in the same
 * order, so the two stay aligned when bound. After the optional ORDER BY, Hibernate runs the whole
 * query and the requested page is cut from the full result in memory.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestdepartment.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestdepartment.RegistrationRequestDepartment;

import java.util.ArrayList;
import java.util.List;

public class RegistrationRequestDepartmentDaoHibernate extends BaseDaoHibernate
        implements RegistrationRequestDepartmentDao {

	
	public List<RegistrationRequestDepartment> findByCriteria(
	    	Long oid,
	    	String cifEmpresa,
	    	String idOrganismo,
	    	String idDepartamento,
	    	String nombreDepartamento,
	        RegistrationRequestDepartmentDao.OrderBy orderBy,
	    	OrderDirectionEnum od,
	    	int startIndex,
			int count
			)
			throws InternalErrorException{
		
		 StringBuffer query = new StringBuffer();
		 query.append(" Select dep from RegistrationRequest r, RegistrationRequestDepartment dep where r.oid = dep.oid ");
		  List<Object> params = new ArrayList<Object>();
		  
		  // Null, zero and negative oids are treated as no filter.
		  if(oid!=null && oid >0){
			 query.append(" and dep.oid = ? ");
			 params.add(oid);
		  }
		  if(!BasicValidations.isEmpty(cifEmpresa)){
			 query.append(" and r.cifEmpresa = ? ");
			 params.add(cifEmpresa);
		  }
		  if(!BasicValidations.isEmpty(idOrganismo)){
			 query.append(" and dep.idOrganismo = ? ");
			 params.add(idOrganismo);
		  }
		  
		  if(!BasicValidations.isEmpty(idDepartamento)){
			 query.append(" and dep.idDepartamento = ? ");
			 params.add(idDepartamento);
		  }
		  
		  if(!BasicValidations.isEmpty(nombreDepartamento)){
			  // Wrapped as a contains pattern, e.g. "norte" becomes "%norte%"; the same value is
			  // added twice because each of the two name columns has its own placeholder.
			  nombreDepartamento = new StringBuilder("%").append(nombreDepartamento).append("%").toString();
			  query.append(" and (dep.nombre like ? or dep.nombreEU like ?)");
			  params.add(nombreDepartamento);
			  params.add(nombreDepartamento);
		}
		  
	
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
		
		              // The clause is added only when both a mapped sort field and a direction are
		              // present; otherwise no ORDER BY is appended.
		              if ((oField != null) && (od != null)) {
		                             query.append("ORDER BY ").append(oField).append(od.getCode());
		              }
		             }

		  List resultados = null;
		  if (params != null && !params.isEmpty()) {
	              Object[] parametros = new Object[params.size()];
	              for (int j = 0; j < params.size(); j++) {
	                             parametros[j] = params.get(j);
	              }
	
	              resultados = getHibernateTemplate().find(query.toString(),parametros);
		  } else {
	              // With no criteria the query has no placeholders, so no parameter array is
	              // bound.
	              resultados = getHibernateTemplate().find(query.toString(),null);
		  }
		  
		  List<RegistrationRequestDepartment> salida= new ArrayList<RegistrationRequestDepartment>();
		  
		  if(resultados!=null && resultados.size()>0) {

				// Negative start indexes count as zero, and a count of zero or less means no
				// limit; for example 12 matches with startIndex 10 and count 5 yield the items at
				// 10 and 11.
				int desde = Math.max(0, startIndex);
				for (int i = desde; i < resultados.size() && (count <= 0 || i - desde < count); i++) {
					salida.add((RegistrationRequestDepartment) resultados.get(i));
				}
				return salida;
		  }
	
		  return salida;
	}
	

}
