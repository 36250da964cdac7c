/*
 * Runs HQL through the inherited Hibernate template against OfficierSubstitute records and User.
 * The two listing queries turn rows into OfficierSubstituteVO objects: members that have a
 * substitute get tipo "1" and no holder NIF, while substitutes get tipo "2" plus the NIF and name
 * of the member they stand in for. The other lookups compare upper-cased NIF arguments with
 * upper-cased stored NIFs and, where ordered, sort by creation date. No state is shared between
 * calls; each method builds its own query text and positional parameter list.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officiersubstitute.repository;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.business.entities.officiersubstitute.OfficierSubstitute;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.vo.mantenimiento.OfficierSubstituteVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfficierSubstituteDaoHibernate extends BaseDaoHibernate implements OfficierSubstituteDao {
	/**
	 *  Consulta los miembros de la mesa que tienen algún sustituto.
	 */
	@Override
	public List<OfficierSubstituteVO> consultarTitulares(User usuario) throws Exception {
		List<OfficierSubstituteVO> listaResultados = new ArrayList<OfficierSubstituteVO>();
    	try{
    		// Realiza la consulta
    		StringBuffer query = new StringBuffer();
        	List<Object> params = new ArrayList<Object>();
        	query.append("select c ");
			query.append("FROM User as c ");
        	// The subquery keeps only users whose NIF appears, ignoring case, as the componente of
        	// at least one substitution record.
        	query.append("WHERE  upper(c.nifUsuario) IN (select upper(b.componente.nifUsuario) FROM OfficierSubstitute as b ) ");
        	 // A null usuario adds no filters; otherwise each non-empty field appends an AND
        	 // clause and its parameter together, so the ? markers and params stay in the same
        	 // order.
        	 if(usuario != null) {
             	String parametros = "";
             	if ((usuario.getNifUsuario() != null) && (!BasicTypesOperations.equals(usuario.getNifUsuario(),""))) {
     				query.append(" AND upper(c.nifUsuario) LIKE ? ");
						// Wrapping in % matches a fragment anywhere: a NIF filter of "12a" becomes
						// the parameter "%12A%".
						params.add("%"+usuario.getNifUsuario().toUpperCase()+"%");
     			}
         		if ((usuario.getNomUsuario() != null) && (!BasicTypesOperations.equals(usuario.getNomUsuario(),""))) {
         			query.append(" AND upper(c.nomUsuario) LIKE ? ");
						params.add("%"+usuario.getNomUsuario().toUpperCase()+"%");
     			}
             }

        	    List lista = getHibernateTemplate().find(query.toString(), params.toArray());
				Iterator it = lista.iterator();
				while (it.hasNext()) {
					OfficierSubstituteVO resultado = new OfficierSubstituteVO();
						 User user=(User)it.next();
						 resultado.setNombre(user.getNomUsuario());
						 resultado.setDni(user.getNifUsuario());
						 // Holder rows get tipo "1" and a null dniTitular, which sets them apart
						 // from the rows built by consultarSustitutos.
						 resultado.setDescTipo(Constantes.TIPO_TITULAR);
						 resultado.setTipo("1");
						 resultado.setDniTitular(null);
						 listaResultados.add(resultado);
				}
        } catch (Exception e) {
        	throw e;
        }
        return listaResultados;
	}

	/**
	 *  Consulta los delegados/sustitutos de los distintos miembros.
	 */
	@SuppressWarnings("unchecked")
	@Override
		public List<OfficierSubstituteVO> consultarSustitutos(
				User usuario) throws Exception {
			List<OfficierSubstituteVO> listaResultados = new ArrayList<OfficierSubstituteVO>();
	    	try{
	    		StringBuffer query = new StringBuffer();
	    		List<Object> params = new ArrayList<Object>();
	    		query.append("Select c ");
	        	query.append("FROM OfficierSubstitute as c ");
	        	// Fetch-joining both users loads componente and sustituto with each record, so the
	        	// getters used when building rows below read already loaded users.
	        	query.append("LEFT JOIN FETCH c.componente LEFT JOIN FETCH c.sustituto ");

	            // Realiza la consulta
	             String parametros = "";
	             // usuario is dereferenced without a null check, so callers must pass an object.
	             if ((usuario.getNifUsuario() != null) && (!BasicTypesOperations.equals(usuario.getNifUsuario(),""))) {
	        		parametros = " upper(c.sustituto.nifUsuario) LIKE ? ";
					// Unlike the name filter, this value carries no % wildcards, so it matches the
					// full NIF ignoring case.
					params.add(usuario.getNifUsuario().toUpperCase());
	        	}
	    		if ((usuario.getNomUsuario() != null) && (!BasicTypesOperations.equals(usuario.getNomUsuario(),""))) {
	    			// The first condition present is written bare and a second one gets a leading
	    			// AND, keeping the WHERE clause well formed with either or both filters.
	    			if(parametros.length() != 0) {
	    				parametros += " AND upper(c.sustituto.nomUsuario) LIKE ? ";
					}else {
						parametros += " upper(c.sustituto.nomUsuario) LIKE ? ";
					}
					params.add("%"+usuario.getNomUsuario().toUpperCase()+"%");
				}
	    		// With neither filter set no query runs and the empty list is returned; the spaces
	    		// around parametros separate it from WHERE and ORDER BY.
	    		if(parametros.length() != 0) {
					query.append("WHERE" + parametros);
					query.append("ORDER BY c.fechaCreacion ");

					List lista = getHibernateTemplate().find(query.toString(), params.toArray());
					Iterator it = lista.iterator();
					while (it.hasNext()) {
						 OfficierSubstituteVO resultado = new OfficierSubstituteVO();
						 OfficierSubstitute x=(OfficierSubstitute)it.next();
						 resultado.setNombre(x.getSustituto().getNomUsuario());
						 resultado.setDni(x.getSustituto().getNifUsuario());
						 resultado.setEnRepresentacionDe(x.getComponente().getNomUsuario()); //quiero mostrar el nombre del titular al que representa también, no el dni
						 resultado.setDescTipo(Constantes.TIPO_DELEGADO);
						 resultado.setTipo("2");
						 resultado.setDniTitular(x.getComponente().getNifUsuario());
						 listaResultados.add(resultado);
					}
	    		}
	        } catch (Exception e) {
	        	throw e;
	        }
	        return listaResultados;
		}

	/**
	 * Consulta la primera sustitución en la que el miembro indicado figura como componente (titular).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public OfficierSubstitute consultarDatosTitular(String nifUsuario) throws Exception {
		OfficierSubstitute resultado = new OfficierSubstitute();
		try{

    		StringBuffer query = new StringBuffer();
        	List<Object> params = new ArrayList<Object>();
        	query.append("Select c ");
        	query.append("FROM OfficierSubstitute as c ");
        	query.append("LEFT JOIN FETCH c.componente LEFT JOIN FETCH c.sustituto ");

        	// nifUsuario must be non-null; with no wildcards this LIKE needs the stored NIF to
        	// match it in full apart from case.
        	query.append("WHERE upper(c.componente.nifUsuario) LIKE ? ");


        	query.append("ORDER BY c.fechaCreacion ");
			params.add(nifUsuario.toUpperCase());

        	List<OfficierSubstitute> lista = (List<OfficierSubstitute>)getHibernateTemplate().find(query.toString(), params.toArray());
			// Ascending creation order makes the first element the oldest record; with no match
			// the placeholder created above is replaced by null.
			if(lista != null && !lista.isEmpty()){
				resultado = lista.get(0);
			}else{
				resultado =null;
			}

        } catch (Exception e) {
        	throw e;
        }
        return resultado;
	}

	/**
	 * Returns the oldest record in which nifUsuario is the substitute and nifTitular the member,
	 * or null when none exists; both arguments must be non-null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public OfficierSubstitute consultarDatosDelegado(String nifTitular,	String nifUsuario) throws Exception {
		OfficierSubstitute resultado = new OfficierSubstitute();
		try{

    		StringBuffer query = new StringBuffer();
        	List<Object> params = new ArrayList<Object>();
        	query.append("Select c ");
        	query.append("FROM OfficierSubstitute as c ");
        	query.append("LEFT JOIN FETCH c.sustituto  ");
        	query.append("LEFT JOIN FETCH c.componente  ");

        	query.append("WHERE upper(c.sustituto.nifUsuario) LIKE ? ");
        	query.append("AND upper(c.componente.nifUsuario) LIKE ? ");

        	query.append("ORDER BY c.fechaCreacion ");

        	// Parameters follow the order of the ? markers, substitute NIF first and holder NIF
        	// second; swapping them would search the reverse link.
        	params.add(nifUsuario.toUpperCase());
        	params.add(nifTitular.toUpperCase());
        	List<OfficierSubstitute> lista = (List<OfficierSubstitute>)getHibernateTemplate().find(query.toString(), params.toArray());
        	if(lista != null && !lista.isEmpty()){
				resultado = lista.get(0);
			}else{
				resultado =null;
			}
        } catch (Exception e) {
        	throw e;
        }
        return resultado;
	}

	/**
	 * Returns the sustituto user of every record whose member NIF matches nifUsuario ignoring
	 * case, oldest record first; a user appears once per record naming them.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<User> buscarDelegados(String nifUsuario) throws Exception {
		List<User> resultado = null;
		try{

    		StringBuffer query = new StringBuffer();
        	List<Object> params = new ArrayList<Object>();
        	query.append("Select  c.sustituto ");
        	query.append("FROM OfficierSubstitute as c ");

        	query.append("WHERE upper(c.componente.nifUsuario) LIKE ? ");

        	query.append("ORDER BY c.fechaCreacion ");
        	params.add(nifUsuario.toUpperCase());

        	resultado = (List<User>)getHibernateTemplate().find(query.toString(), params.toArray());

		} catch (Exception e) {
			throw e;
		}
		return resultado;
	}

	/**
	 * Uses = on upper-cased values, so both NIFs must match exactly apart from case; an empty
	 * result gives false and any match gives true.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean existeDelegado(String nifTitular, String nifDelegado) throws Exception {
		List<OfficierSubstitute> lista=null;
		try{

    		StringBuffer query = new StringBuffer();
    		List<Object> params = new ArrayList<Object>();
        	query.append("Select  c ");
        	query.append("FROM OfficierSubstitute as c ");
        	query.append("WHERE upper(c.componente.nifUsuario) = ? ");
        	query.append("AND upper(c.sustituto.nifUsuario) = ? ");

        	params.add(nifTitular.toUpperCase());
        	params.add(nifDelegado.toUpperCase());

        	 lista = (List<OfficierSubstitute>)getHibernateTemplate().find(query.toString(), params.toArray());
		} catch (Exception e) {
			throw e;
		}
		if (lista == null) {
			return true;
		} else if (lista.isEmpty()) {
			return false;
		}else {
			return true;
		}


	}

	@SuppressWarnings("unchecked")
	@Override
	public List<User> buscarDelegadosArbol(ArrayList dnis) throws Exception{
		List<User> resultado = null;

		try{
			StringBuffer query = new StringBuffer();
			String parametro = "";
			List<Object> params = new ArrayList<Object>();
			// Un marcador por cada DNI, enlazado como parámetro
			for (int i=0; i < dnis.size(); i++){
				 parametro += ",?";
				 params.add(String.valueOf(dnis.get(i)));
			}

			// Dropping the leading comma turns ",?,?,?" for three NIFs into "?,?,?"; dnis must
			// hold at least one element, since substring(1) on an empty string throws
			// StringIndexOutOfBoundsException.
			parametro = parametro.substring(1);

			query.append("Select c.sustituto ");
			query.append("FROM OfficierSubstitute as c ");
			// The bound values are not upper-cased here while the column is, so matching needs the
			// supplied NIFs already in upper case.
			query.append("WHERE upper(c.componente.nifUsuario) IN (");
			query.append(parametro + ") ");
			query.append("ORDER BY c.fechaCreacion ");

			resultado = (List<User>)getHibernateTemplate().find(query.toString(), params.toArray());

		} catch (Exception e) {
			throw e;
		}
		return resultado;
	}
}
