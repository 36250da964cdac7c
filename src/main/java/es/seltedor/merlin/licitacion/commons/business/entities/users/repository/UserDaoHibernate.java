/*
 * Reads and writes User entities through a Spring HibernateTemplate, using named queries, Criteria
 * and hand-built HQL. It also keeps a certificate history: create and update save a
 * UserCertificateHistory row for a user's certificate before the user itself is saved or updated.
 * Multi-field searches go through findUsers, which asks generateHqlQueryFromUsersSearch for an HQL
 * string plus a positional parameter list. It then maps each projected row into a new User. The
 * template must be injected through setTemplate before any data-access method runs.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.users.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.business.entities.users.UserCertificateHistory;
import es.seltedor.merlin.licitacion.commons.business.entities.users.UserSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class UserDaoHibernate implements UserDao {
    
    /** Logger */
    private static final Logger _log = Logger.getLogger(UserDaoHibernate.class);
    
    /**
     * template de hibernate
     */
    private HibernateTemplate template;
    
    /**
     * setter del atributo template
     * @param from el valor para setear
     */
    public void setTemplate(HibernateTemplate from) {
        // Every query, save, update and delete below goes through this template.
        template = from;
    }

	public User create(String Nifusuario, String Nomusuario, String Coddepartamento, String Codorganismo, String Bajausuario, String Cifentidad, byte[] Certificado, Integer Idioma, String Fax, String Telefono, String Email) {
		User objeto = new User();
		objeto.setNifUsuario(Nifusuario);
		objeto.setNomUsuario(Nomusuario);
		objeto.setBajaUsuario(Bajausuario);
		objeto.setCertificado(Certificado);
		objeto.setIdioma(Idioma);
		objeto.setFax(Fax);
		objeto.setTelefono(Telefono);
		objeto.setEmail(Email);
		objeto.setCodDepartamento(Coddepartamento);
		objeto.setCodOrganismo(Codorganismo);
		objeto.setCifEntidad(Cifentidad);

		// The user row is saved first, then the history row, which refers to the user only by its
		// NIF string.
		template.save(objeto);

		// A user created without certificate bytes gets no history entry.
		boolean addToHistory = (Certificado != null);
		if (addToHistory) {
			// Certificate exists, add it to the history
			UserCertificateHistory history = new UserCertificateHistory(objeto.getNifUsuario(),
					objeto.getSerieCertificado(), objeto.getFecCadCert(), objeto.getCertificado());
			template.save(history);
		}

		return objeto;
	}

	public User findByPrimaryKey(String Nifusuario) throws RegistroNoEncontradoException {
		String parametros = "nifUsuario";
		// The key is upper-cased before the named query runs, and only the first row is returned;
		// an empty result becomes RegistroNoEncontradoException.
		java.util.List lista = template.findByNamedQueryAndNamedParam("findUserByPrimaryKey", parametros, Nifusuario.toUpperCase());
		if (!lista.isEmpty()) {
			return (User) lista.get(0);
		} else {
			throw new RegistroNoEncontradoException("No encontrado User por clave primaria ", Nifusuario.toString());
		}
	}
       
	
    /**
    * busqueda generica que devuelve de la tabla todos los usuarios con 0 en 'bajausuario'
    * @param nifUsuario nif por el que filtrar, puede ser null o vacio
    */    
    public List findUsersNotDropped(String nifUsuario) throws RegistroNoEncontradoException {
		DetachedCriteria dc = DetachedCriteria.forClass(User.class);
		// A null or empty NIF drops this filter, so the result is every user whose baja flag is
		// "0"; otherwise the NIF match ignores case.
		if (nifUsuario != null && !nifUsuario.equals("")) {
			dc.add(Restrictions.eq("nifUsuario", nifUsuario).ignoreCase());
		}
		dc.add(Restrictions.eq("bajaUsuario", "0"));
		
		java.util.List lista = template.findByCriteria(dc);
		return lista; 
    }	
	
	
	
	public void update(User objeto) {
		// Add the cert to the old cert history, if applicable
		boolean addToHistory = (objeto != null && objeto.getCertificado() != null);
		if (addToHistory) {
			// Certificate exists, store it in the history, if not already stored
			List result = template.findByCriteria(DetachedCriteria.forClass(UserCertificateHistory.class)
					.setProjection(Projections.rowCount())
					.add(Restrictions.and(Restrictions.eq("userId", objeto.getNifUsuario()),
							objeto.getSerieCertificado() != null ?
									Restrictions.eq("serial", objeto.getSerieCertificado())
									: Restrictions.isNull("serial"))));
			Long count = HibernateOperations.decodeCountResult(result);
			// For example, if a history row already exists for this NIF and serial, the count is 1
			// and no duplicate history row is saved.
			if (count != null && count > 0) {
				addToHistory = false;
			}
		}
		if (addToHistory) {
			UserCertificateHistory history = new UserCertificateHistory(objeto.getNifUsuario(),
					objeto.getSerieCertificado(), objeto.getFecCadCert(), objeto.getCertificado());
			template.save(history);
		}

		// The user is updated on every call, after any history save.
		template.update(objeto);
	}

	public void delete(User objeto) {
		template.delete(objeto);
	}



	public List<User> findByDepartamento(String Departamento) {
		UserSearch userSearch = new UserSearch();
		userSearch.setCodDepartamento(Departamento);
		List<User> salida = new ArrayList<User>();

		try {
			// Null sort arguments give the default ordering by NIF ascending; on SleException the
			// error is logged and an empty list is returned.
			salida = this.findUsers(userSearch, null, null);
		} catch (SleException e) {


			_log.error(new StringBuilder(".findByDepartamento() : Excepción no esperada al buscar el departamento ")
					.append(Departamento)
					.append(" - exception ")
					.append(e).toString(), e);
		}

		return salida;
	}



	@SuppressWarnings("unchecked")
	public ArrayList<User> findByParams(String nif, String nombreApellidos) throws RegistroNoEncontradoException {
		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		query.append("select a FROM User a ");
		// The NIF is used as given as a LIKE pattern, so the caller supplies any wildcards, while
		// the name is wrapped in percent signs, e.g. "ana" becomes "%ANA%"; both sides are
		// upper-cased to ignore case.
		if(nif != null && nif.compareTo("")!= 0){
			query.append("where UPPER(a.nifUsuario) like ?");
			params.add(nif.toUpperCase());
		}
		if(nombreApellidos != null && nombreApellidos.compareTo("")!=0){
			if(nif != null && nif.compareTo("")!= 0){
				query.append("AND UPPER(a.nomUsuario) like ?");
			}else{
				query.append("where UPPER(a.nomUsuario) like ?");
			}
			params.add("%"+nombreApellidos.toUpperCase()+"%");
		}
		// Parameters are bound positionally in the order they were added, which matches the order
		// of the placeholders.
		ArrayList<User> lista=(ArrayList<User>) template.find(query.toString(), params.toArray());
		return lista ;
	}

	@Override
	public List<UserCertificateHistory> findCertsForUser(String userId, String serial) {
		Criterion c = Restrictions.eq("userId", userId);
		// A null serial returns every history row for the user; rows come newest expiry first.
		if (serial != null) c = Restrictions.and(c, Restrictions.eq("serial", serial));
		List result = template.findByCriteria(
				DetachedCriteria.forClass(UserCertificateHistory.class)
						.add(c)
						.addOrder(Order.desc("expiryDate")));
		return result;
	}

	public void deleteCertHistory(UserCertificateHistory certificadoHistorico){
		template.delete(certificadoHistorico);
	}


	/**
	 * Appends to the caller's hql and params buffers instead of returning them; with count true it
	 * selects the number of distinct NIFs and adds no ORDER BY. Any failure is logged and rethrown
	 * as SleException.
	 */
	public void generateHqlQueryFromUsersSearch(boolean count,
			UserSearch usuariosearch, 
			String sortBy, OrderDirectionEnum sortDirection,
			StringBuffer hql, List<Object> params) throws SleException{

		try{

			if(_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".generateHqlQueryFromUsersSearch(")
				.append(count).append(", ")
				.append(usuariosearch).append(", ")
				.append(sortBy).append(", ")
				.append(sortDirection).append(", ")
				.append(hql).append(", ")
				.append(params).append(") : BEGIN").toString());
			}

			StringBuffer selectClause = new StringBuffer();
			StringBuffer fromClause = new StringBuffer();
			StringBuffer restrictClause = new StringBuffer();
			StringBuffer orderByClause = new StringBuffer();

			if(count) {
				selectClause.append("select count(distinct u.nifUsuario) ");
			} else {
				selectClause.append("select distinct  u.nifUsuario, u.nomUsuario , u.bajaUsuario,u.fax, u.telefono, u.email, u.idioma, u.fecCadCert, u.serieCertificado, u.codDepartamento, u.codOrganismo, u.cifEntidad ");
			}

			// The joins are written as WHERE conditions, so only users with at least one profile
			// row matching an existing authority, organisation, department and profile are
			// returned; distinct collapses the repeats from several profiles.
			fromClause.append("from User as u, UsersProfiles as up, ContractingAuthority as ca , Organizations as o, Departments as d,  Profile as p ");

			restrictClause.append(" where  u.nifUsuario = up.nifUsuario and up.codEntidad = ca.cifEntidad and up.codEntidad = o.cifEntidad and ");
			restrictClause.append(" p.perfilId = up.codPerfil and ");
			restrictClause.append(" up.codOrganismo = o.codOrganismo and up.codEntidad = d.cifEntidad and up.codOrganismo = d.codOrganismo and ");
			restrictClause.append(" up.codDepartamento = d.codDepartamento ");

			//Buscamos por nombre de usuario
			if(usuariosearch.getNomUsuarioLike() != null && !usuariosearch.getNomUsuarioLike().equals("")) {
				// restrictClause already contains " where ", so every filter is joined with " and
				// ".
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append(" UPPER(u.nomUsuario) like ? ");
				params.add(StringOperations.prepareLikeSQLExpresion(usuariosearch.getNomUsuarioLike().toUpperCase()));
			}
			else if(usuariosearch.getNomUsuario() != null && !usuariosearch.getNomUsuario().equals("")) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append(" u.nomUsuario = ? ");
				params.add(usuariosearch.getNomUsuario());
			}

			//Buscamos por nif
			if(usuariosearch.getNifUsuario() != null && !usuariosearch.getNifUsuario().equals("")) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append(" u.nifUsuario = ? ");
				params.add(usuariosearch.getNifUsuario());
			}

			//Buscamos por bajausuario
			if(usuariosearch.getBajaUsuario() != null && !usuariosearch.getBajaUsuario().equals("")) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append(" u.bajaUsuario = ? ");
				params.add(usuariosearch.getBajaUsuario());
			}

			//Buscamos por codigo entidad
			if(usuariosearch.getCifEntidad() != null && !usuariosearch.getCifEntidad().equals("")) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append(" up.codEntidad = ? ");
				params.add(usuariosearch.getCifEntidad());
			}

			//Buscamos por codigo de departamento
			if(usuariosearch.getCodDepartamento() != null && !usuariosearch.getCodDepartamento().equals("")) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append(" up.codDepartamento = ? ");
				params.add(usuariosearch.getCodDepartamento());
			}

			//Buscamos por codigo organismo
			if(usuariosearch.getCodOrganismo() != null && !usuariosearch.getCodOrganismo().equals("")) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append(" up.codOrganismo = ? ");
				params.add(usuariosearch.getCodOrganismo());
			}

			//Buscamos por email
			if(usuariosearch.getEmail() != null && !usuariosearch.getEmail().equals("")) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append(" u.email = ? ");
				params.add(usuariosearch.getEmail());
			}

			//Buscamos por fax
			if(usuariosearch.getFax() != null && !usuariosearch.getFax().equals("")) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append(" u.fax = ? ");
				params.add(usuariosearch.getFax());
			}

			//Buscamos por telefono
			if(usuariosearch.getTelefono() != null && !usuariosearch.getTelefono().equals("")) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append(" u.telefono = ? ");
				params.add(usuariosearch.getTelefono());
			}


			// Ordering is added only to the list query, since the count query returns a single
			// number.
			if(!count) {
				// Solo se admite un nombre de propiedad como criterio de ordenacion
				if (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
					orderByClause.append("order by u.").append(sortBy).append(" ");
					if (sortDirection != null) {
						// A null direction, or any other constant, appends no keyword, which
						// leaves the default ascending order.
						switch (sortDirection) {
						case ASCENDANT: orderByClause.append("asc "); break;
						case DESCENDANT: orderByClause.append("desc "); break;
						}
					}
				} else {
					orderByClause.append("order by u.nifUsuario asc ");
				}
			}


			// The clauses and the params list were built in the same order, so each ? lines up
			// with its value.
			hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);


			if(_log.isDebugEnabled()) {
				_log.debug(".generateHqlQueryFromUsersSearch() : END");
			}

		} catch (Exception e) {


			_log.error(new StringBuilder(".generateHqlQueryFromUsersSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ")
					.append(e).toString(), e);
			throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
		}
	}

	public List<User> findUsers(UserSearch usuariosearch, String sortBy, OrderDirectionEnum sortDirection) throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".findBy(")
			.append(usuariosearch).append(", ")
			.append(sortBy).append(", ")
			.append(sortDirection)
			.append(") BEGIN").toString());
		}
		
		List<User> result = new ArrayList<User>();                
		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			
			generateHqlQueryFromUsersSearch(false, usuariosearch, sortBy, sortDirection, hql, params);
			

			List busqueda = template.find(hql.toString(), params.toArray());

			for(Iterator it = busqueda.iterator(); it.hasNext(); ) {

				// Each row is an Object[] in select-list order; indices 0 to 11 follow the columns
				// selected for the non-count query.
				Object[] x = (Object[]) it.next();	

				// These are new User objects filled only from the projected columns; the
				// certificate bytes are not selected, so they stay unset.
				User usuarioSalida = new User();

				usuarioSalida.setNifUsuario((String)x[0]);
				usuarioSalida.setNomUsuario((String)x[1]);
				usuarioSalida.setBajaUsuario((String)x[2]);
				usuarioSalida.setFax((String)x[3]);
				usuarioSalida.setTelefono((String)x[4]);
				usuarioSalida.setEmail((String)x[5]);
				usuarioSalida.setIdioma((Integer)x[6]);
				usuarioSalida.setFecCadCert((Date)x[7]);
				usuarioSalida.setSerieCertificado((String)x[8]);
				usuarioSalida.setCodDepartamento((String)x[9]);
				usuarioSalida.setCodOrganismo((String)x[10]);
				usuarioSalida.setCifEntidad((String)x[11]);
				

				result.add(usuarioSalida);
			}

		} catch (Exception e) {
			_log.error(".findBy() : Excepción no esperada buscando usuarios", e);
			throw new SleException("Excepción no esperada buscando usuarios", e, this);
		}
		if (_log.isDebugEnabled())	_log.debug(".findBy() END");
		return result;
	}



	/**
	 * Returns " where " if the buffer does not yet contain that word and " and " otherwise; for
	 * example, an empty buffer yields " where ".
	 */
	protected String getPreffixWhereAnd(StringBuffer strBuffer) {
		String preffix = strBuffer.indexOf(" where ") == -1 ? " where " : " and ";
		return preffix;
	}
    
	
	/**
	 * find the user certificate for the serial number and the user id
	 */
	@Override
	public byte[] findUserCert(String userId, String serial) {
		// Filters on User's own NIF and, when given, its serial, and returns the certificate of
		// the first match, or null when nothing matches.
		Criterion c = Restrictions.eq("nifUsuario", userId);
		if (serial != null) c = Restrictions.and(c, Restrictions.eq("serieCertificado", serial));
		List result = template.findByCriteria(
				DetachedCriteria.forClass(User.class)
						.add(c));
		if (result != null && result.size()>0)
		{
			return ((User)result.get(0)).getCertificado();
		}
		else
		{
			return null;
		}
	}

}
