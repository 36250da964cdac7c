/*
 * Implements RegistrationSourceDao purely through what BaseDaoHibernate inherits, adding nothing.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;

public class RegistrationSourceDaoHibernate extends BaseDaoHibernate implements RegistrationSourceDao {

}
