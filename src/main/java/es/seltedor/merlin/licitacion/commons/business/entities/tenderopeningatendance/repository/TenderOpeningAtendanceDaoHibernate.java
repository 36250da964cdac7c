/*
 * Implements the attendance DAO on Spring's HibernateTemplate. The key lookup and the bulk
 * deletion run the named queries findOpeningAtendanceByPrimaryKey and findNoTelematicAtendance,
 * while update and single deletion hand the entity straight to the template. Both create methods
 * fill a new TenderOpeningAtendance through its setters, save it and return that same instance.
 * The template must be injected through setTemplate before any method is called, because every
 * method uses it.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderopeningatendance.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderopeningatendance.TenderOpeningAtendance;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * <p>Acceso a datos para la entidad: <b>TenderOpeningAtendance</b></p>
 */
public class TenderOpeningAtendanceDaoHibernate implements TenderOpeningAtendanceDao {

    /**
     * Null until setTemplate runs, so any DAO call made before injection fails with a
     * NullPointerException.
     */
    private HibernateTemplate template;

    public TenderOpeningAtendance findByPrimaryKey(Integer idExpediente,
                                                   String nif,
                                                   Date fecConexion)
            throws RegistroNoEncontradoException {
        // Names and values are paired by array index, so each name must match a named parameter of
        // findOpeningAtendanceByPrimaryKey, and both arrays must stay the same length.
        final String [] parametros = new String[3];
        final Object [] valores = new Object[3];
        parametros[0]="idExpediente"; valores[0]=idExpediente;
        parametros[1]="nif"; valores[1]=nif;
        parametros[2]="fecConexion"; valores[2]=fecConexion;
        List<TenderOpeningAtendance> lista=(List<TenderOpeningAtendance>)
                template.findByNamedQueryAndNamedParam("findOpeningAtendanceByPrimaryKey",
                        parametros ,valores);
        // Only exactly one row counts as found; zero rows and two or more rows both raise
        // RegistroNoEncontradoException. Building that message calls toString on idExpediente and
        // fecConexion, so a null in either gives a NullPointerException instead.
        if(lista.size()==1) return lista.get(0);
        else throw new RegistroNoEncontradoException("No encontrada TenderOpeningAtendance por clave primaria",
                idExpediente.toString() + " " + nif + fecConexion.toString());
    }

    public TenderOpeningAtendance create(Integer IdExpediente,
                                         String Nif) {
        TenderOpeningAtendance objeto = new TenderOpeningAtendance();
        objeto.setIdExpediente(IdExpediente);
        objeto.setNif(Nif);
        // The connection time is read from the clock at the moment of the call; only these three
        // fields are set, and the other five stay null in the saved record.
        objeto.setFecConexion(new Date());
        template.save(objeto);
        return objeto;
    }

    public TenderOpeningAtendance create(Integer IdExpediente,
                                         String Nif,
                                         String Cifemp,
                                         String Razonsocial,
                                         Date Fecconexion,
                                         String Nomapellidos,
                                         String Indtelematico,
                                         String Presentecalif) {
        TenderOpeningAtendance objeto = new TenderOpeningAtendance();
        objeto.setIdExpediente(IdExpediente);
        objeto.setNif(Nif);
        objeto.setCifEmp(Cifemp);
        objeto.setRazonSocial(Razonsocial);
        objeto.setFecConexion(Fecconexion);
        objeto.setNomApellidos(Nomapellidos);
        objeto.setIndTelematico(Indtelematico);
        objeto.setPresenteCalif(Presentecalif);
        template.save(objeto);
        return objeto;
    }

    public void eliminarAsisNoTelematic(Integer idExpediente)
            throws Exception {

        final String [] parametros =new String[1];
        final Object [] valores = new Object[1];
        parametros[0]="idExpediente"; valores[0]=idExpediente;

        // The matching entities are loaded first and then removed through the template, so an
        // empty result deletes nothing.
        List<TenderOpeningAtendance> lotes=(List<TenderOpeningAtendance>)
                template.findByNamedQueryAndNamedParam("findNoTelematicAtendance",
                        parametros,
                        valores);

        template.deleteAll(lotes);
    }

    public void update(TenderOpeningAtendance objeto) {
        template.update(objeto);
    }

    public void delete(TenderOpeningAtendance objeto) {
        template.delete(objeto);
    }

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }
}
