/*
 * Stores and queries user-profile assignments, each linking a user NIF and profile code to an
 * entity, organism and department, through a Spring HibernateTemplate that setTemplate must supply
 * before any other method runs. The lookups use criteria queries, a named query and HQL strings.
 * The HQL strings are built by appending one optional "and ... = ?" clause per non-empty filter,
 * with its value pushed onto a parameter list in the same order. The HQL searches join User,
 * UsersProfiles, ContractingAuthority, Organizations and Departments on the entity, organism and
 * department codes, and keep only users whose bajaUsuario is '0'. Searches that find nothing throw
 * RegistroNoEncontradoException instead of returning an empty list, and create relies on that to
 * decide when to save.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.repository;

import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.business.entities.profile.Profile;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.UsersProfiles;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.mantenimiento.UsuarioPerfilVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class UsersProfilesDaoHibernate implements UsersProfilesDao {
	
	/**
	 * Shared by every query and write in this class; stays null until setTemplate is called.
	 */
	private HibernateTemplate template;
	
	private static Logger _log = Logger.getLogger(UsersProfilesDaoHibernate.class);
	
	public void setTemplate(HibernateTemplate hibernateTemplate) {
		template=hibernateTemplate;
	}
	
	/**
	 * Crea un uneva entidad de UsersProfiles a partir de los valores pasados como atributos.
	 */
	public UsersProfiles create (String Nifusuario,
								String Codperfil, 
								String codDepartamento, 
								String codOrganismo, 
								String codEntidad){
		if (_log.isDebugEnabled()) _log.debug(new StringBuffer("create() INICIO "));
		// The entity is filled before the search so that the same object is either saved or
		// returned as built.
		UsersProfiles objeto=new UsersProfiles();
		objeto.setNifUsuario(Nifusuario);
		objeto.setCodPerfil(Codperfil);
		objeto.setCodDepartamento(codDepartamento);
		objeto.setCodEntidad(codEntidad);
		objeto.setCodOrganismo(codOrganismo);
		try {
			if (_log.isDebugEnabled()) _log.debug(new StringBuffer("create() Relizando la busqueda "));
			// Duplicate check: the department name and idioma are passed as null, so only the code
			// filters apply, and any null or empty code adds no filter at all.
			List<UsersProfiles> up=this.findByCriteria(Nifusuario, codDepartamento, null, codOrganismo, codEntidad, Codperfil, null);
			// When a matching assignment already exists nothing is saved, and the object built
			// above is still returned unsaved.
			if(up==null || up.size()==0){
				if (_log.isDebugEnabled()) _log.debug(new StringBuffer("create() Creadno el regsitro "));
				template.save(objeto);
			}
		} catch (RegistroNoEncontradoException e) {
			if (_log.isDebugEnabled()) _log.debug(new StringBuffer("create() Creadno el regsitro "));
			template.save(objeto);
		} catch (Exception e){
			//Error en la busqueda o al guardar
			objeto=null;
		}
		if (_log.isDebugEnabled()) _log.debug(new StringBuffer("create() FIN "));
		return objeto;
	};	

	/**
	 * Obtinene una entidad a partir de sus identificadores de negocio de una entidad UsersProfiles.
	 * @returns la entidad encontrada.
	 * @throws RegistroNoEncontradoException si no existe.
	 */
	public UsersProfiles findByPrimaryKey(String Nifusuario,String Codperfil) 
									throws RegistroNoEncontradoException {
		
		// The two arrays are paired by index: each name is bound to the value at the same position
		// in the named query findUsersProfileByData.
		String[] parametro=new String[2];
		String[] valor=new String[2];
		
		parametro[0]="nifUsuario";
		valor[0]=Nifusuario;
		parametro[1]="codPerfil";
		valor[1]=Codperfil;
		
		List lista=template.findByNamedQueryAndNamedParam("findUsersProfileByData",parametro,valor);
		if(!lista.isEmpty())		
		{
			// Only the first row is returned when the named query yields several.
			return (UsersProfiles) lista.get(0);
		}
		else
			throw new RegistroNoEncontradoException("No encontrado UsersProfiles por clave datos ",Nifusuario.toString()+" "+Codperfil);


		
	};
	
	/** 
	 * Recupera una entidad UsersProfiles a partir de su identificador de negocio. 
	 * @param idCodigoPerfilUsuario identificador de negocio UsersProfiles.
	 * @return UsersProfiles Entidad con el CodPerfilUsuario indicado.
	 * @throws RegistroNoEncontradoException CodPerfilUsuario no encontrado.
	 */
	public UsersProfiles findByPrimaryKey(final Long idCodigoPerfilUsuario)throws RegistroNoEncontradoException{
		
		// The Long is compared as its decimal string, so 42L is matched as "42". A null argument
		// throws NullPointerException at toString.
		Criterion criterion=Restrictions.eq("codPerfilUsuario", idCodigoPerfilUsuario.toString());
		DetachedCriteria dc = DetachedCriteria.forClass(UsersProfiles.class).add(criterion);
		List lista=template.findByCriteria(dc);
		if(!lista.isEmpty())		
		{
			return (UsersProfiles) lista.get(0);
		}
		else
			throw new RegistroNoEncontradoException("No encontrado UsersProfiles por clave primaria ",idCodigoPerfilUsuario.toString());
		
	}	

	public void update(UsersProfiles objeto ) {
		template.update(objeto);
	}
	
	/**
	 * Borra una entidad UsersProfiles.
	 */
	public void delete(UsersProfiles objeto ){
		template.delete(objeto);
	}
	
	/**
	 * Retorna cuantos registros hay en el sistema a partir de un id de usuario y de perfil.
	 */
	public long countBy(final String userId, final String profileId) throws Exception {		
		long result = 0;	
		
		// The rowCount projection makes the query return a single count. Each non-null argument
		// narrows it with an exact, case-sensitive match, and unlike the HQL searches an empty
		// string is still applied as a filter.
		DetachedCriteria dc = DetachedCriteria.forClass(UsersProfiles.class).setProjection(Projections.rowCount());
		
		if(userId!=null){
			dc.add(Restrictions.eq("nifUsuario",userId));
		}
		
		if(profileId!=null){
			dc.add(Restrictions.eq("codPerfil",profileId));
		}
		
		List lstResults = template.findByCriteria(dc);
		
		// Turns the projected result list into the long that is returned.
		result = HibernateOperations.decodeCountResult(lstResults);
				
		return result;
	}
	/**
	 * Busca entidades en el repositorio a partir de un criterio.
	 */
	@SuppressWarnings("unchecked")
	public List<UsersProfiles> findByCriteria(String userId, String idDepartamento, 
			String nombreDepartamento, String idOrganismo, String idContratingAutority, 
			String idPerfil, String idioma) throws RegistroNoEncontradoException {

		if (_log.isDebugEnabled()) _log.debug(new StringBuffer("findByCriteria() INICIO "));
		//Lista con cada uno de los parametros a pasar a la query.
		List<Object> params=new ArrayList<Object>();
		
		//Lista con el resultado final.
		List<UsersProfiles> result=new ArrayList<UsersProfiles>();

		StringBuffer query=new StringBuffer();
		query.append(" select distinct up ");
		query.append(" from User as u, UsersProfiles as up, ContractingAuthority as ca , Organizations as o, Departments as d ");
		// Each assignment must join to its entity, to the organism matching both entity and
		// organism codes, and to the department matching all three codes; assignments lacking any
		// of these rows are not returned.
		query.append(" where  u.bajaUsuario='0' and u.nifUsuario = up.nifUsuario and up.codEntidad = ca.cifEntidad and up.codEntidad = o.cifEntidad and ");
		query.append(" up.codOrganismo = o.codOrganismo and up.codEntidad = d.cifEntidad and up.codOrganismo = d.codOrganismo and ");
		query.append(" up.codDepartamento = d.codDepartamento ");
		
		// Both sides are uppercased, so the NIF match ignores case: "abc" finds a stored "ABC".
		if(userId!=null && !userId.equals("")){
			query.append(" and upper(u.nifUsuario) =? ");
			params.add(userId.toUpperCase());
		}
		
		// The name is used with like exactly as given, so wildcards such as "%Obras%" must come
		// from the caller. An idioma of null or "1" filters the ES column, and any other value
		// filters the GL column.
		if(nombreDepartamento!=null && !nombreDepartamento.equals("")){
			if (idioma != null && !idioma.equals("1")) {
				query.append(" and d.denomDepartamentoGL like ? ");
			}else{
				query.append(" and d.denomDepartamentoES like ? ");
			}
			params.add(nombreDepartamento);
		}
		
		// The clause and its value are appended together so each ? binds to the right parameter;
		// splitting or reordering these steps would misbind them.
		if(idDepartamento!=null && !idDepartamento.equals("")){
			query.append(" and up.codDepartamento =? ");
			params.add(idDepartamento);
		}
		
		if(idOrganismo!=null && !idOrganismo.equals("")){
			query.append(" and up.codOrganismo =? ");
			params.add(idOrganismo);
		}
		
		if(idContratingAutority!=null && !idContratingAutority.equals("")){
			query.append(" and up.codEntidad =? ");
			params.add(idContratingAutority);
		}
		
		if(idPerfil!=null && !idPerfil.equals("")){
			query.append(" and up.codPerfil =? ");
			params.add(idPerfil);
		}

		if (_log.isDebugEnabled()) _log.debug(new StringBuffer("findByCriteria() Antes de realizar la query "));
		if (_log.isDebugEnabled()) _log.debug(new StringBuffer("findByCriteria() Query ").append(query.toString()));
		if (_log.isDebugEnabled()) _log.debug(new StringBuffer("findByCriteria() Query ").append(params.toArray()));
		
		List busqueda=null;
		try {
			// An exception from find is logged at error level here and not rethrown.
			busqueda= template.find(query.toString(), params.toArray());
		} catch (Exception e) {
			_log.error(new StringBuffer("findByCriteria() Error ").append(e.getMessage()));
		}
		
		if (_log.isDebugEnabled()) _log.debug(new StringBuffer("findByCriteria() Despu\u00e9s de realizar la query "));
		
	    // On top of "select distinct", this loop drops null rows and entities already present by
	    // UsersProfiles equality, keeping the first occurrence in query order.
	    for (Integer fila=0;fila<busqueda.size();fila ++){
	    	UsersProfiles up = (UsersProfiles) busqueda.get(fila);
	    	if (up != null && !result.contains(up)){
		    	result.add(up);
	    	}
	    }

		// An empty result throws with every filter value concatenated; absent filters appear as
		// "null" in the message.
		if(!result.isEmpty())		
		{
			return result;
		}
		else
			throw new RegistroNoEncontradoException("No encontrado UsersProfiles por clave datos ",userId+" "+idDepartamento+" "+idOrganismo+" "+idContratingAutority+" "+idPerfil);
	}
	

	
	/**
	 * Builds one login row per distinct entity, organism and department assigned to the active
	 * user whose NIF matches case-insensitively, with descriptions in the language stored on the
	 * user.
	 */
	public List<UsuarioPerfilVO> findLoginData(String nifUsuario) throws Exception{
		StringBuffer query=new StringBuffer();
		
		// The tuple order sets the indexes read below: 0 entity, 1 organism, 2 department, 3
		// stored NIF, 4 name, 5 idioma, 6 certificate expiry date.
		query.append(" select distinct ca,o,d, u.nifUsuario, u.nomUsuario , u.idioma, u.fecCadCert ");
		query.append(" from User as u, UsersProfiles as up, ContractingAuthority as ca , Organizations as o, Departments as d ");
		query.append(" where  upper(u.nifUsuario) = :nif and u.bajaUsuario='0' and u.nifUsuario = up.nifUsuario and up.codEntidad = ca.cifEntidad and up.codEntidad = o.cifEntidad and ");
		query.append(" up.codOrganismo = o.codOrganismo and up.codEntidad = d.cifEntidad and up.codOrganismo = d.codOrganismo and ");
		query.append(" up.codDepartamento = d.codDepartamento ");
		
		
		// The :nif parameter is bound to the uppercased argument; a null nifUsuario throws
		// NullPointerException here.
		List<Object> busqueda=template.findByNamedParam(query.toString(),"nif", nifUsuario.toUpperCase());
		
		List<UsuarioPerfilVO> result=new ArrayList<UsuarioPerfilVO>();
		Iterator it=busqueda.iterator();
		// Counts the VOs kept so far. Each VO is numbered before the duplicate check, so the kept
		// rows are numbered 0, 1, 2, and a dropped duplicate's number is reused by the next row.
		Integer fila=new Integer(0);
		while(it.hasNext()){
			UsuarioPerfilVO usuarioRecuperado=new UsuarioPerfilVO();
			
			Object x[]=(Object [])it.next();		
			
			ContractingAuthority ca=(ContractingAuthority)x[0];
			Departments dep=(Departments)x[2];
			Organizations org=(Organizations)x[1];
			String usuario=(String)x[3];
			if(usuario!=null){
				usuarioRecuperado.setFila(fila);
				usuarioRecuperado.setIdioma((Integer)x[5]);
				// Stores the NIF as the caller passed it, not the stored form read from x[3].
				usuarioRecuperado.setNifUsuario(nifUsuario);
				usuarioRecuperado.setNomUsuario((String)x[4]);
				usuarioRecuperado.setCodOrganismo(org.getCodOrganismo());
				usuarioRecuperado.setCodDepartamento(dep.getCodDepartamento());
				usuarioRecuperado.setCifEntidad(ca.getCifEntidad());
				// The certificate is looked up by the stored NIF returned by the query. It gives
				// null when no user matches.
				usuarioRecuperado.setCertificado(this.findUserCert(usuario));
				usuarioRecuperado.setFecCadCert((Date)x[6]);
				// An idioma of 1 picks the ES descriptions for entity, department and organism;
				// any other value picks GL. A null idioma throws NullPointerException on unboxing.
				if(((Integer)x[5]).intValue()==1){
					usuarioRecuperado.setDescEntidad(ca.getDenomEntidadES());
					usuarioRecuperado.setDescDepartamento(dep.getDenomDepartamentoES());
					usuarioRecuperado.setDescOrganismo(org.getDenomOrganismoES());
				}else{
					usuarioRecuperado.setDescEntidad(ca.getDenomEntidadGL());
					usuarioRecuperado.setDescDepartamento(dep.getDenomDepartamentoGL());
					usuarioRecuperado.setDescOrganismo(org.getDenomOrganismoGL());
				}
				// Duplicate removal depends on UsuarioPerfilVO equality.
				if(!result.contains(usuarioRecuperado)){
					result.add(usuarioRecuperado);
					fila=fila.intValue()+1;			
				}
			}
	
		}
		
		if(!result.isEmpty())		
		{
			return result;
		}
		else
			throw new RegistroNoEncontradoException("No encontrado UsersProfiles por clave datos ",nifUsuario);
	}
	
	
	
	
	
	/**
	 * Busca entidades en el repositorio a partir de un criterio.
	 */
	@SuppressWarnings("unchecked")
	public List<UsuarioPerfilVO> findByCriteria(String userId, String idDepartamento, 
			String nombreDepartamento, String idOrganismo, String idContratingAutority, 
			String idPerfil, String idioma,Boolean cargarDatosPerfil) throws Exception {

		//Lista con cada uno de los parametros a pasar a la query.
		List<Object> params=new ArrayList<Object>();

		StringBuffer query=new StringBuffer();
		// Columns 0 to 3 are department, entity, organism and NIF; 4 to 6 are the department,
		// organism and entity descriptions; 7 and 8 are the profile code and name when
		// cargarDatosPerfil is true. The mapping loop below reads these fixed positions.
		query.append(" select distinct up.codDepartamento, up.codEntidad, up.codOrganismo,  up.nifUsuario  ");
		// "1", as in the profile name and the department filter, and "Espanol" both select the
		// ES descriptions.
		if (idioma != null && !idioma.equals("1") && !idioma.equals("Espanol")) {
			query.append(" , d.denomDepartamentoGL, o.denomOrganismoGL ,ca.denomEntidadGL ");
		}else{
			query.append(" , d.denomDepartamentoES ,o.denomOrganismoES , ca.denomEntidadES ");
		}
		
		// cargarDatosPerfil is unboxed, so null throws NullPointerException. Here only null or "1"
		// select nombreCastellano, so "Espanol" selects nombreGallego.
		if(cargarDatosPerfil){
		if(idioma!=null && !idioma.equals("1")){
			query.append(" , up.codPerfil ,p.nombreGallego ");	
		}else{
			query.append(" , up.codPerfil ,p.nombreCastellano ");
		}
		}
		
		query.append(" from User as u, UsersProfiles as up, ContractingAuthority as ca , Organizations as o, Departments as d  ");
		// Profile is joined only when profile data is requested; its join condition is added to
		// the where clause that follows.
		if(cargarDatosPerfil){
			query.append(" , Profile as p ");
		}
		query.append(" where  u.bajaUsuario='0' and u.nifUsuario = up.nifUsuario and up.codEntidad = ca.cifEntidad and up.codEntidad = o.cifEntidad and ");
		
		if(cargarDatosPerfil){
			query.append(" p.perfilId = up.codPerfil and ");
		}
		
		query.append(" up.codOrganismo = o.codOrganismo and up.codEntidad = d.cifEntidad and up.codOrganismo = d.codOrganismo and ");
		query.append(" up.codDepartamento = d.codDepartamento ");
		
		// Unlike the entity search, this NIF comparison is exact and case-sensitive.
		if(userId!=null && !userId.equals("")){
			query.append(" and u.nifUsuario =? ");
			params.add(userId);
		}
		
		if(nombreDepartamento!=null && !nombreDepartamento.equals("")){
			if(idioma!=null && !idioma.equals("1")){
				query.append(" and d.denomDepartamentoGL like ? ");	
			}else{
				query.append(" and d.denomDepartamentoES like ? ");	
			}
			params.add(nombreDepartamento);
		}
		
		if(idDepartamento!=null && !idDepartamento.equals("")){
			query.append(" and up.codDepartamento =? ");
			params.add(idDepartamento);
		}
		
		if(idOrganismo!=null && !idOrganismo.equals("")){
			query.append(" and up.codOrganismo =? ");
			params.add(idOrganismo);
		}
		
		if(idContratingAutority!=null && !idContratingAutority.equals("")){
			query.append(" and up.codEntidad =? ");
			params.add(idContratingAutority);
		}
		
		if(idPerfil!=null && !idPerfil.equals("")){
			query.append(" and up.codPerfil =? ");
			params.add(idPerfil);
		}
		
		// Exceptions from find propagate to the caller.
		List<Object> busqueda= template.find(query.toString(), params.toArray());
		
		List<UsuarioPerfilVO> salida=new ArrayList<UsuarioPerfilVO>();
		for(int i=0;i<busqueda.size();i++){
			
			UsuarioPerfilVO perfilDevolver=new UsuarioPerfilVO();

			// Rows are mapped by fixed position, for example x[3] is the NIF and x[4] the
			// department description.
			Object x[]=(Object [])busqueda.get(i);
			if(cargarDatosPerfil){
				perfilDevolver.setDescPerfil((String)x[8]);			
				perfilDevolver.setPerfil((String)x[7]);
			}
			perfilDevolver.setCodDepartamento((String)x[0]);
			perfilDevolver.setCifEntidad((String)x[1]);
			perfilDevolver.setCodOrganismo((String)x[2]);
			perfilDevolver.setDescDepartamento((String)x[4]);
			perfilDevolver.setNifUsuario((String)x[3]);
			perfilDevolver.setDescOrganismo((String)x[5]);
			perfilDevolver.setDescEntidad((String)x[6]);
			// Duplicate removal depends on UsuarioPerfilVO equality and keeps the first
			// occurrence.
			if(perfilDevolver!=null && !salida.contains(perfilDevolver)){
				salida.add(perfilDevolver);
			}			
		}

		// An empty result throws with all filter values concatenated into the message.
		if(!salida.isEmpty())		
		{
			return salida;
		}
		else
			throw new RegistroNoEncontradoException("No encontrado UsersProfiles por clave datos ",userId+" "+idDepartamento+" "+idOrganismo+" "+idContratingAutority+" "+idPerfil);
	}

	/**
	 * Busca entidades en el repositorio a partir de un criterio.
	 */
	@SuppressWarnings("unchecked")
	public List<UsuarioPerfilVO> findProfilesDepartment(String userId, String idDepartamento, 
			String nombreDepartamento, String idOrganismo, String idContratingAutority, 
			String idPerfil, String idioma) throws Exception {

		//Lista con cada uno de los parametros a pasar a la query.
		List<Object> params=new ArrayList<Object>();
		
		List<UsuarioPerfilVO> result=new ArrayList<UsuarioPerfilVO>();

		StringBuffer query=new StringBuffer();
		// Returns distinct Profile entities reachable through assignments of active users that
		// match the filters, each mapped to its identifier and localized name.
		query.append(" select distinct  p ");
		query.append(" from User as u, UsersProfiles as up, ContractingAuthority as ca , Organizations as o, Departments as d  ");
		query.append(" , Profile as p ");
		query.append(" where  u.bajaUsuario='0' and u.nifUsuario = up.nifUsuario and up.codEntidad = ca.cifEntidad and up.codEntidad = o.cifEntidad and ");
		
			// Links each assignment to its profile; without this join every profile would pair
			// with every matching assignment.
			query.append(" p.perfilId = up.codPerfil and ");
		
		query.append(" up.codOrganismo = o.codOrganismo and up.codEntidad = d.cifEntidad and up.codOrganismo = d.codOrganismo and ");
		query.append(" up.codDepartamento = d.codDepartamento ");
		
		if(userId!=null && !userId.equals("")){
			query.append(" and u.nifUsuario =? ");
			params.add(userId);
		}
		
		if(nombreDepartamento!=null && !nombreDepartamento.equals("")){
			if(idioma!=null && !idioma.equals("1")){
				query.append(" and d.denomDepartamentoGL like ? ");	
			}else{
				query.append(" and d.denomDepartamentoES like ? ");	
			}
			params.add(nombreDepartamento);
		}
		
		if(idDepartamento!=null && !idDepartamento.equals("")){
			query.append(" and up.codDepartamento =? ");
			params.add(idDepartamento);
		}
		
		if(idOrganismo!=null && !idOrganismo.equals("")){
			query.append(" and up.codOrganismo =? ");
			params.add(idOrganismo);
		}
		
		if(idContratingAutority!=null && !idContratingAutority.equals("")){
			query.append(" and up.codEntidad =? ");
			params.add(idContratingAutority);
		}
		
		if(idPerfil!=null && !idPerfil.equals("")){
			query.append(" and up.codPerfil =? ");
			params.add(idPerfil);
		}

		List<Object> busqueda= template.find(query.toString(), params.toArray());
		
		Iterator it=busqueda.iterator();
		Integer fila=new Integer(0);
		List<UsuarioPerfilVO> salida=new ArrayList<UsuarioPerfilVO>();
		while(it.hasNext()){
			UsuarioPerfilVO perfilDevolver=new UsuarioPerfilVO();
			Profile p=(Profile)it.next();
			// The locale depends only on idioma, so every row gets the same one.
			Locale l=null;
			// "1", as in the department filter above, and "Espanol" select es_ES; any other
			// idioma selects gl_ES.
			if(idioma!=null && !idioma.equals("1") && !idioma.equals("Espanol")){
				l=new Locale("gl","ES");
			}else{
				l=new Locale("es","ES");
			}
			
			perfilDevolver.setPerfil(p.getPerfilId());
			// The description is the profile's name for the locale chosen above.
			perfilDevolver.setDescPerfil(p.getNombre(l));			
			if(perfilDevolver!=null && !salida.contains(perfilDevolver)){
				salida.add(perfilDevolver);
				fila=fila.intValue()+1;
			}
		}
			

		// An empty result throws with the filter values in the message.
		if(!salida.isEmpty())		
		{
			return salida;
		}
		else
			throw new RegistroNoEncontradoException("No encontrado UsersProfiles por clave datos ",userId+" "+idDepartamento+" "+idOrganismo+" "+idContratingAutority+" "+idPerfil);
	}
	
	
	/**
	 * Recupera el certificado asociado al usuario
	 */
	private byte[] findUserCert(String userId)
	{
		// Exact, case-sensitive match on the NIF returned by the login query; only the first
		// matching user's certificate is used.
		Criterion c = Restrictions.eq("nifUsuario", userId);
		List result = template.findByCriteria(DetachedCriteria.forClass(User.class).add(c));
		if (result != null && result.size() > 0)
		{
			return((User) result.get(0)).getCertificado();
		} 
		else
			return null;
	}
	


}
