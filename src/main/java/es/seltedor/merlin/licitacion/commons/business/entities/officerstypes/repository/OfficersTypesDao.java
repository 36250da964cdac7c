/*
 * Declares the persistence operations for officer types on top of GenericDao keyed by Integer:
 * creation from raw fields, lookup by key, deletion, required-type listings and criteria search.
 * OfficersTypesDaoHibernate implements it with HQL.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officerstypes.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.officerstypes.OfficersTypes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;
import java.util.Map;

public interface OfficersTypesDao extends GenericDao<OfficersTypes, Integer>{


    OfficersTypes create(String name, String name2, String name3,
            Integer orderNum, Integer numRequired, String updateUser,
            Boolean required);

    /**
     * Signals a missing row by throwing RegistroNoEncontradoException.
     */
    public OfficersTypes findByPrimaryKey(Integer id) throws RegistroNoEncontradoException;

    public void delete(OfficersTypes objeto);

	public List<OfficersTypes> buscarRequeridos() throws Exception;

	public List<OfficersTypes> buscarRequeridos(Integer officerGroupTypeId) throws Exception;

	public Map<Integer, OfficersTypes> findAll();

	/**
	 * Each set field of cs adds a restriction. startIndex and count are passed to searchByQL, and
	 * sortBy must look like a property name or id order is used.
	 */
	public List<OfficersTypes> findBy(OfficerTypeSearch cs, String sortBy,
			OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;

}
