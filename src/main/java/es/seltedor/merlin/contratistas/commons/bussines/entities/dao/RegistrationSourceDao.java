/*
 * Declares no operations of its own; all behaviour comes from Dao.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;

public interface RegistrationSourceDao extends Dao{
}
