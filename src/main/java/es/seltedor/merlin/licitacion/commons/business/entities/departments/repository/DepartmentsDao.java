/*
 * Declares persistence operations for department records, each identified by department code,
 * organism code and entity tax id together, plus filtered search, a total count and a joined
 * read-only view of a department with its organization and contracting authority.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.departments.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.entidad.DepartamentoVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface DepartmentsDao
{

	Departments create(String Coddepartamento, String Codorganismo, String Cifentidad, String Denomdepartamentoes, String Denomdepartamentoeu, String Bajadepartamento,String ProcContrata,String UnidadGestora);

	Departments findByPrimaryKey(String Coddepartamento_in, String Codorganismo_in, String Cifentidad_in) throws RegistroNoEncontradoException;
	/**
	 * Same three-part key lookup as findByPrimaryKey, but the Hibernate implementation applies no
	 * drop-flag filter, so dropped departments are found too.
	 */
	Departments findByPrimaryKeyIngnoreDropped(String Coddepartamento_in, String Codorganismo_in, String Cifentidad_in) throws RegistroNoEncontradoException;

	void delete(Departments objeto);

	void update(Departments objeto);
        
        public long count() throws SleException ;

        /**
         * Empty or null arguments act as "no filter" in the Hibernate implementation.
         */
        public List<Departments> findByCriteria(String codDepartamento, String organizacion, String ca) throws Exception ;
        public DepartamentoVO findFullInformationById(String codDepartamento, String organizacion, String ca) throws Exception ;
}
