package es.seltedor.merlin.licitacion.commons.business.entities.officersgroup.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.business.entities.officersgroup.OfficersGroup;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Esta clase encapsula lo relacionado con Hibernate.
 * Esta podria ser adaptada a otro provedor de persistencia
 * usando otra implementacion de la interfaz OfficersGroupDao.
 */
public class OfficersGroupDaoHibernate implements OfficersGroupDao {
	
	private HibernateTemplate template;
	
	/**
	 * Inserta un nuevo registro en base de datos.
	 */
	public OfficersGroup create(String IDEntidad, String nombreMesa,String organismo,String departamento,Integer idType) {
		OfficersGroup objeto=new OfficersGroup();
		objeto.setCaID(IDEntidad);
		objeto.setGroupName(nombreMesa);
		objeto.setCreateDate(new Date());
		// New groups start with dropped = 0, so findAll and findByType include them straight away.
		objeto.setDropped(0);
                objeto.setOrganization_id(organismo);
                objeto.setDepartmentId(departamento);
                objeto.setGroupTypeId(idType);
		// save returns the generated identifier. It is copied onto the object so the caller gets
		// the key without reloading.
		Integer groupId=(Integer) template.save(objeto);
		objeto.setGroupID(groupId);
	 return objeto;
	}

	/**
	 * Saca un objeto a partir de su PK
	 */
	public OfficersGroup findByPrimaryKey(Integer groupID) throws RegistroNoEncontradoException {
		
		String[] parametros={"groupID"};
		Integer[] valores={groupID};
	    
		List<OfficersGroup> lista=(List<OfficersGroup>) template.findByNamedQueryAndNamedParam("findMesaByPrimaryKey", parametros, valores);
		// If several rows match, only the first in query order is returned.
		if (!lista.isEmpty()) return lista.get(0);
	    throw new RegistroNoEncontradoException("No encontrado TinOfficersGroup por clave primaria ",groupID.toString());
	}
	
	
	
	
    /**
     * Recupera un objeto por el 'Id' de entidad
     */
	public OfficersGroup findByEntidad(String cifEntidad) throws RegistroNoEncontradoException {
		String[] parametros={"codCA"};
		String[] valores={cifEntidad};
	    
		List<OfficersGroup> lista=(List<OfficersGroup>) template.findByNamedQueryAndNamedParam("findByEntidad", parametros, valores);
		if (!lista.isEmpty()) return lista.get(0);
	    throw new RegistroNoEncontradoException("No encontrado OfficersGroup por entidad ", "entidad"+cifEntidad);
	
	}

	
	/**
	 * Devuelve todos los OfficersGroup no eliminados.
	 */
	public List findAll() {
		// Only rows with dropped = 0 are returned, so dropped groups never appear here.
		return template.find("from OfficersGroup a where a.dropped=0");
	}

	/**
	 * Devuelve una lista de Officers Group que cumpla los criterio de búsqueda establecidos en los parametros
	 * @param idMesa
	 * @param nombreMesa
	 * @param cifEntidad
	 * @param idOrganismo
	 * @param idDepartamento
	 * @param eliminado
	 * @param idType
	 * @return
	 * @see es.seltedor.merlin.licitacion.commons.business.entities.officersgroup.repository.OfficersGroupDao#findByCriteria(java.lang.Integer, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.Boolean, java.lang.Integer)
	 */
	public List<OfficersGroup> findByCriteria(Integer idMesa, String nombreMesa,String cifEntidad, String idOrganismo, String idDepartamento,Boolean eliminado,Integer idType) throws RegistroNoEncontradoException{
		DetachedCriteria dc = DetachedCriteria.forClass(OfficersGroup.class);
		
		// A negative idMesa is ignored like null, so for example -1 means any group.
		if(idMesa!=null && idMesa>=0)
			dc.add(Restrictions.eq("groupID", idMesa));
		// The name is matched as a substring. Any % or _ typed by the caller keeps its LIKE
		// meaning.
		if(!BasicValidations.isEmpty(nombreMesa))
			dc.add(Restrictions.like("groupName","%"+nombreMesa+"%"));
		// No wildcards are added here, so this is an exact match unless the value itself holds %
		// or _.
		if(!BasicValidations.isEmpty(cifEntidad))
			dc.add(Restrictions.like("caID",cifEntidad));
		if(!BasicValidations.isEmpty(idOrganismo))
			dc.add(Restrictions.like("organization_id",idOrganismo));
		if(!BasicValidations.isEmpty(idDepartamento))
			dc.add(Restrictions.like("departmentId",idDepartamento));
		// true matches dropped = 1 and false matches dropped = 0. Null leaves out the filter, so
		// both are returned.
		if(eliminado!=null)
			dc.add(Restrictions.eq("dropped",(eliminado?1:0)));
		if(idType!=null)
			dc.add(Restrictions.eq("groupTypeId", idType));
		
		List<OfficersGroup> salida=template.findByCriteria(dc);
		
		// An empty result throws instead of returning an empty list, so callers must catch the
		// exception for "no matches".
		if((salida==null || (salida!=null && salida.isEmpty())))
			throw new RegistroNoEncontradoException("findByCriteria() No existen registros que cumplan las condiciones ");

		return salida;
	}

	/**
     * Devuelve todos los objetos OfficersGroup
     * asociados a un tipo determinado
     */
	@Override
	public List<OfficersGroup> findByType(Integer idType) {

		DetachedCriteria criteria = DetachedCriteria.forClass(OfficersGroup.class);

		// Dropped rows are left out. Unlike findByCriteria, no match gives an empty list rather
		// than an exception.
		criteria.add(Restrictions.eq("dropped", 0));
		criteria.add(Restrictions.eq("groupTypeId", idType));

		return (List<OfficersGroup>) template.findByCriteria(criteria);

	}

	/**
	 * IoC.
	 * @param template
	 */
	public void setTemplate(HibernateTemplate template) {
		this.template=template;
	}

	/**
	 * Graba los cambios en base de datos.
	 */
	public void update(OfficersGroup objeto) {
		 
		template.update(objeto);
	}

	/**
	 * Borra el registro de la base de datos.
	 */
	public void delete(OfficersGroup objeto) {
		
		template.delete(objeto);
	}


	
}
