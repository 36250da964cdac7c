/*
 * Implements the department DAO on a Spring HibernateTemplate, which must be injected through
 * setTemplate before any method runs, since every operation goes through it. Key lookups run named
 * queries with parallel name and value arrays, count and filtered search build Hibernate Criteria,
 * and the full-information lookup runs an HQL join of department, organization and contracting
 * authority and copies fields into a DepartamentoVO. A department is treated as active when
 * bajaDepartamento is "0"; findByPrimaryKey and findByCriteria keep only active ones, while the
 * other lookups and count do not filter on it.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.departments.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.entidad.DepartamentoVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class DepartmentsDaoHibernate implements DepartmentsDao
{

    private static Log _log = LogFactory.getLog(DepartmentsDaoHibernate.class);
    private static String CLSNAME = DepartmentsDaoHibernate.class.getSimpleName();

    /**
     * Stays null after the no-argument constructor until setTemplate is called; each DAO method
     * dereferences it.
     */
    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate template)
    {
        this.template = template;
    }

    public DepartmentsDaoHibernate()
    {}

    public Departments create(String Coddepartamento, String Codorganismo, String Cifentidad,
            String Denomdepartamentoes, String Denomdepartamentoeu, String Bajadepartamento,
            String ProcContrata, String UnidadGestora)
    {
        Departments objeto = new Departments();
        objeto.setCodDepartamento(Coddepartamento);
        objeto.setCodOrganismo(Codorganismo);
        objeto.setCifEntidad(Cifentidad);
        objeto.setDenomDepartamentoES(Denomdepartamentoes);
        // The GL denomination falls back to the Spanish name when the second name is empty by
        // BasicValidations.isEmpty, e.g. ("Compras", "") stores "Compras" in both fields.
        objeto.setDenomDepartamentoGL(BasicValidations.isEmpty(Denomdepartamentoeu) 
                ? Denomdepartamentoes :  Denomdepartamentoeu);
        objeto.setBajaDepartamento(Bajadepartamento);
        objeto.setProcContrata(ProcContrata);
        objeto.setUnidadGestora(UnidadGestora);
        // A failed save is logged and turns into a null return, so callers must check for null
        // rather than catch an exception.
        try
        {
            template.save(objeto);
        } 
        catch (Exception e)
        {
            _log.error(getClass().getName() + "create() ==> Error al intentar granar el objeto departamento", e);
            objeto = null;
        }
        return objeto;
    }

    public Departments findByPrimaryKey(String Coddepartamento, String Codorganismo, String Cifentidad)
            throws RegistroNoEncontradoException
    {
        // The named query binds four parameters; the fourth pins bajaDepartamento to "0", so a
        // dropped department is not found here.
        String parametro[] = new String[4];
        String valor[] = new String[4];
        parametro[0] = "codigoDepartamento";
        valor[0] = Coddepartamento;
        parametro[1] = "codigoOrganismo";
        valor[1] = Codorganismo;
        parametro[2] = "cifEntidad";        
        valor[2] = Cifentidad;
        parametro[3] = "bajaDepartamento";        
        valor[3] = "0";
        List lista = template.findByNamedQueryAndNamedParam("findDepartmentByPrimaryKey", parametro,valor);
        // If the query yields several rows only the first is returned; an empty result throws
        // RegistroNoEncontradoException carrying the three key parts joined by spaces.
        if (!lista.isEmpty())
        {
            Departments objeto = (Departments) lista.get(0);
            return objeto;
        } else
        {
            throw new RegistroNoEncontradoException("No encontrado Departments por clave primaria ", Coddepartamento.toString() + " " + Codorganismo + " " + Cifentidad);
        }
    }
    
    
    
    public Departments findByPrimaryKeyIngnoreDropped(String Coddepartamento, String Codorganismo, String Cifentidad)
            throws RegistroNoEncontradoException
    {
        // Only three parameters are bound, with no drop flag, so this lookup returns a department
        // whether or not it has been dropped.
        String parametro[] = new String[3];
        String valor[] = new String[3];
        parametro[0] = "codigoDepartamento";
        valor[0] = Coddepartamento;
        parametro[1] = "codigoOrganismo";
        valor[1] = Codorganismo;
        parametro[2] = "cifEntidad";        
        valor[2] = Cifentidad;
        List lista = template.findByNamedQueryAndNamedParam("findDepartmentByPrimaryKeyIgnoreDropped", parametro,valor);
        if (!lista.isEmpty())
        {
            Departments objeto = (Departments) lista.get(0);
            return objeto;
        } 
        else
        {
            throw new RegistroNoEncontradoException("No encontrado Departments por clave primaria ", Coddepartamento.toString() + " " + Codorganismo + " " + Cifentidad);
        }
    }

    public void delete(Departments objeto)
    {
        // Passes straight to the template; unlike create, any failure propagates to the caller.
        template.delete(objeto);
    }

    public void update(Departments objeto)
    {
        template.update(objeto);
    }            

    public long count() throws SleException {
        if(_log.isDebugEnabled()) _log.debug(".count(): BEGIN");
        long result = 0L;
        try {
            // The row-count projection has no restrictions, so dropped departments are counted
            // too; decodeCountResult converts the projection result list into the long returned.
            DetachedCriteria dc = DetachedCriteria.forClass(Departments.class);
            dc.setProjection(Projections.rowCount());
            List<?> lst = template.findByCriteria(dc);
            result = HibernateOperations.decodeCountResult(lst);
        } catch(Exception e) {
            _log.error(".count() - Ocurrió un error contando departamentos", e);
            throw new SleException("Ocurrió un error contando departamentos", e, this);
        }
        if(_log.isDebugEnabled()) _log.debug(".count(): END returning " + result);
        return result;        
    }
     
    public List<Departments> findByCriteria(String codDepartamento, String organizacion, String ca) throws  Exception {
        try {            
            DetachedCriteria criteria = DetachedCriteria.forClass(Departments.class);
            // Each filter is added only when non-null and non-empty, so calling with three empty
            // strings returns every active department.
            if(codDepartamento != null && !codDepartamento.equals(""))
                criteria.add(Restrictions.eq("codDepartamento", codDepartamento));
             if(organizacion != null && !organizacion.equals(""))
                criteria.add(Restrictions.eq("codOrganismo", organizacion));
             if(ca != null && !ca.equals(""))
                criteria.add(Restrictions.eq("cifEntidad", ca));
             // The drop-flag filter is added unconditionally, so dropped departments never appear
             // in these results.
             criteria.add(Restrictions.eq("bajaDepartamento", "0"));
            // Only organism code orders the rows, descending; within one organism the order is
            // whatever the database returns.
            criteria.addOrder(Order.desc("codOrganismo"));
            List<Departments> lista = template.findByCriteria(criteria);

            return lista;
        } catch (Exception ex) {
            _log.error("ERROR en findFullInformationById.findAll " + ex.toString());
            throw ex;
        }
    }   
        

    public DepartamentoVO findFullInformationById(String codDepartamento, String organizacion, String ca) throws Exception {

        DepartamentoVO salida = null;
        try {                    
            // The join matches on entity tax id and organism code; the three placeholders are
            // bound positionally in the order tax id, organism, department, matching the params
            // list below. No drop-flag condition is included.
            StringBuffer queryString = new StringBuffer("Select d,o,e from Departments d, Organizations o, ContractingAuthority e ");
            queryString.append(" where e.cifEntidad = o.cifEntidad and o.codOrganismo = d.codOrganismo and e.cifEntidad = d.cifEntidad and ");
            queryString.append(" d.cifEntidad= ? and d.codOrganismo= ?  and d.codDepartamento = ? ");

            List<Object> params = new ArrayList<Object>();
            // Calling toString on each argument means a null argument raises NullPointerException
            // before the query runs.
            params.add(ca.toString());
            params.add(organizacion.toString());
            params.add(codDepartamento.toString());

            List<Object> lista = template.find(queryString.toString(), params.toArray());
            Iterator it = lista.iterator();
            // Each row is an Object[] in select order d, o, e; a new VO is built per row, so with
            // several rows the last one is returned.
            while (it.hasNext()) {
                Object x[] = (Object[]) it.next();
                Departments dep = (Departments) x[0];
                Organizations org = (Organizations) x[1];
                ContractingAuthority ent = (ContractingAuthority) x[2];

                salida = new DepartamentoVO();
                salida.setCaId(ent.getCifEntidad());                
                salida.setDepartmentId(dep.getCodDepartamento());                
                salida.setEsCAName(ent.getDenomEntidadES());
                salida.setEsDepartamentName(dep.getDenomDepartamentoES());
                salida.setEsOrganizationName(org.getDenomOrganismoES());
                salida.setEuCAName(ent.getDenomEntidadGL());
                salida.setEuDepartementName(dep.getDenomDepartamentoGL());
                salida.setEuOrganizationName(org.getDenomOrganismoGL());
                salida.setOrganizationId(org.getCodOrganismo());
                salida.setProcContrata(dep.getProcContrata());
                salida.setUnidadGestora(dep.getUnidadGestora());
            }
          
        } catch (Exception ex) {
            _log.error("ERROR en findFullInformationById.findAll " + ex.toString());
            throw ex;
        }

        // Null when the join matched no rows.
        return salida;
    }    
    
}
