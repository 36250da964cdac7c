/*
 * Implements the notification group DAO on a Spring HibernateTemplate, which must be injected
 * through setTemplate before any other method runs. create builds and saves a new entity,
 * findByPrimaryKey runs a named query, and update and delete hand the instance straight to the
 * template.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationGroup.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationGroup.NotificationGroup;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.SQLException;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class NotificationGroupDaoHibernate implements NotificationGroupDao{

    /**
     * Null until setTemplate is called; every method dereferences it, so calling one first throws
     * NullPointerException.
     */
    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate hibernateTemplate) {
    this.template = hibernateTemplate;
	}

    public NotificationGroup create(Long idExpediente,Long tipoProcedimiento) throws SQLException {

        // Insertamos el registro en la BD
        NotificationGroup objeto = new NotificationGroup();
        objeto.setIdExpediente(idExpediente);
        objeto.setIdProcedure(tipoProcedimiento);
        
        // The instance passed to save is the one returned, so callers get the object Hibernate has
        // just saved.
        template.save(objeto);

	return objeto;
    }

    public NotificationGroup findByPrimaryKey(Long idGrupo)
            throws RegistroNoEncontradoException {

        // Parameter names and values are parallel arrays matched by index, so param[0] binds to
        // parameterValues[0] in the named query.
        String param[] = new String[1];
        param[0] = "idGroup";
        Object parameterValues[] = new Object[1];
        parameterValues[0] = idGrupo;

        List lista = template.findByNamedQueryAndNamedParam("findNotificationGroupByPrimaryKey",
							    param, parameterValues);
        // If the query returns several rows only the first is used; an empty list raises
        // RegistroNoEncontradoException carrying the id as text.
        if (!lista.isEmpty()) {
            return (NotificationGroup) lista.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrado Notifications por clave primaria ",
						    idGrupo.toString());
        }
    }

    public void update(NotificationGroup objeto) {
        this.template.update(objeto);
    }

    public void delete(NotificationGroup objeto) {
        this.template.delete(objeto);
    }
    
}
