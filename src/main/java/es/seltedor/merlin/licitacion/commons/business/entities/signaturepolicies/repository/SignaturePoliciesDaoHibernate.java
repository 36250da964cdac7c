/*
 * Implements the SignaturePolicies operations on a Spring HibernateTemplate, which must be
 * injected through setTemplate before any other method runs, since the field starts as null.
 * Creation fills a new entity and saves it, lookup runs a named query bound to the policy key, and
 * listing runs an HQL query over every row. Delete and update hand the entity straight to the
 * template.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.signaturepolicies.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.signaturepolicies.SignaturePolicies;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Collection;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class SignaturePoliciesDaoHibernate implements SignaturePoliciesDao {
    /** Hibernate Template. */
    private HibernateTemplate template = null;

    /**
     * Sets the reference to the hibernateTemplate used by this dao object.
     **/
    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }
    

    
    /**
     * Copies each argument into the matching property and then saves; the returned object is the
     * same instance that was passed to save.
     */
    public SignaturePolicies create(String Politica, String DenomPolitica, String PersonaNombre, String PersonaDNI, String EmpresaNombre, String EmpresaCIF, String PermisoEntidad, String PermisoInternet, String PermisoIntranet) {
        SignaturePolicies objeto = new SignaturePolicies();
        objeto.setDenomPolitica(DenomPolitica);
        objeto.setEmpresaCIF(EmpresaCIF);
        objeto.setEmpresaNombre(EmpresaNombre);
        objeto.setPermisoEntidad(PermisoEntidad);
        objeto.setPermisoInternet(PermisoInternet);
        objeto.setPermisoIntranet(PermisoIntranet);
        objeto.setPersonaDNI(PersonaDNI);
        objeto.setPersonaNombre(PersonaNombre);
        objeto.setPolitica(Politica);

        template.save(objeto);
        return objeto;
    }
  

    public SignaturePolicies findByPrimaryKey(String pk) throws RegistroNoEncontradoException {
        // The named query binds pk to its "politica" parameter; if several rows come back, only
        // the first one is returned.
        final String namedQuery = "findSignaturePolicyByPrimaryKey";
        final String parametro1 = "politica";
        final String valor1 = pk;
        List lista = null;
        lista = template.findByNamedQueryAndNamedParam(namedQuery, parametro1, valor1);
        // An empty result becomes a RegistroNoEncontradoException that carries the key, so a
        // missing record surfaces as an exception, not as null.
        if (!lista.isEmpty()) {
            return (SignaturePolicies) lista.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrado SignaturePolicies por clave primaria ", pk);
        }

    }



    public void delete(SignaturePolicies objeto) {
        template.delete(objeto);
    }

    public void update(SignaturePolicies objeto) {
        template.update(objeto);
    }
    
    public Collection findAll() {
        final String query = "from SignaturePolicies";
        List resultado = template.find(query);
        return resultado;

    }

}
