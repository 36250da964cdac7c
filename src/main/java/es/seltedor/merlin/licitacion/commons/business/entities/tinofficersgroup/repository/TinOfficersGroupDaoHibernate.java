/*
 * Implements TinOfficersGroupDao on Spring's HibernateTemplate, injected through setTemplate
 * before use. The lookups by key and by group run named queries, binding their named parameters
 * from parallel name and value arrays. findByOfficerType builds a criteria query instead. create
 * fills in the creation date and drop flag itself before saving. deleteByGroupId reuses the
 * by-group query to load the rows it then deletes.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tinofficersgroup.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tinofficersgroup.TinOfficersGroup;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class TinOfficersGroupDaoHibernate implements TinOfficersGroupDao {

    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    public void update(TinOfficersGroup objeto) {
        template.update(objeto);
    }

    public void delete(TinOfficersGroup objeto) {
        template.delete(objeto);
    }

    public TinOfficersGroup create(Integer groupID, String tinOfficer, Integer officerType, Integer nivelDelegacion, Integer orden) {

        TinOfficersGroup objeto = new TinOfficersGroup();

        objeto.setGroupID(groupID);
        objeto.setTinOfficer(tinOfficer);
        objeto.setOfficerType(officerType);
        // Every new row gets the current time as its creation date and 0 as its drop flag; callers
        // cannot choose either value.
        objeto.setCreateDate(new Date());
        objeto.setDropped(new Integer(0));
        objeto.setNivelDelegacion(nivelDelegacion);
        objeto.setOrden(orden);
        template.save(objeto);

        return objeto;
    }

    public TinOfficersGroup findByPrimaryKey(Integer groupID, String tinOfficer) throws RegistroNoEncontradoException {

        TinOfficersGroup grupoOfficersEncontrado;
        List lista;
        String[] parametros = new String[2];
        Object[] valores = new Object[2];
        parametros[0] = "codGrupo";
        parametros[1] = "tinOfficer";

        valores[0] = groupID;
        valores[1] = tinOfficer;

        lista = template.findByNamedQueryAndNamedParam("findTinOfficerByPrimaryKey", parametros, valores);

        // Only emptiness is checked, so if the query returns several rows, the first is returned
        // and the rest are ignored.
        if (!lista.isEmpty()) {

            grupoOfficersEncontrado = (TinOfficersGroup) lista.get(0);

            return grupoOfficersEncontrado;

        } else {
            throw new RegistroNoEncontradoException("No encontrado TinOfficersGroup por clave primaria ", groupID + " " + tinOfficer);
        }
    }

    public List findByMesa(Integer groupID) throws SleException {

        List lista;
        String[] parametros = new String[1];
        // An Integer array is accepted where the template expects Object[], because Java arrays
        // are covariant.
        Integer[] valores = new Integer[1];
        parametros[0] = "codGrupo";
        valores[0] = groupID;

        try {

            lista = template.findByNamedQueryAndNamedParam("findTinOfficerByGroup", parametros, valores);
            return lista;

        } catch (Exception e) {
            // Any failure from the query is rethrown as SleException, with the group id and the
            // original exception's text appended to the message.
            throw new SleException("No encontrado TinOfficersGroup por Mesa de contratacion " + groupID + e);
        }

    }

    public void deleteByGroupId(Integer id) {

        List lotes;
        String[] parametros = new String[1];
        Object[] valores = new Object[1];
        parametros[0] = "codGrupo";
        valores[0] = id;

        // The rows are loaded first because deleteAll takes entity instances; an id with no rows
        // gives an empty list, so nothing is deleted.
        lotes = template.findByNamedQueryAndNamedParam("findTinOfficerByGroup", parametros, valores);

        template.deleteAll(lotes);
    }

    public List<TinOfficersGroup> findByOfficerType(Integer idOfficerType) throws SleException {
        DetachedCriteria dc = DetachedCriteria.forClass(TinOfficersGroup.class);

        // A null or negative id adds no restriction, so -1 returns every row, while 3 returns only
        // the rows whose officerType is 3.
        if (idOfficerType != null && idOfficerType >= 0) {
            dc.add(Restrictions.eq("officerType", idOfficerType));
        }
        List<TinOfficersGroup> salida = template.findByCriteria(dc);
        return salida;

    }
}
