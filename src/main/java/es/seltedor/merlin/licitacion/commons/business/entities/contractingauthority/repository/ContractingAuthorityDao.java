/*
 * Declares the persistence operations for ContractingAuthority records: creating one from field
 * values, looking it up by cifEntidad or by its numeric CA number, filtered searches, update,
 * delete and a count. Lookups report an absent record by throwing RegistroNoEncontradoException
 * instead of returning null.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

public interface ContractingAuthorityDao {
    ContractingAuthority create(String cifEntidad, String denomEntidadES, String denomEntidadGL, String bajaEntidad,String urlEmisionVideo, String clientId);

    ContractingAuthority findContractingAuthority(String cifEntidad) throws RegistroNoEncontradoException;

    ContractingAuthority findContractAuthorityByPrimaryKey(String cifEntidad) throws RegistroNoEncontradoException;

    void update(ContractingAuthority objeto);

    void delete(ContractingAuthority objeto);

    ContractingAuthority findContractingAuthorityByCANumber(String caNumber) throws RegistroNoEncontradoException;

    /**
     * In the Hibernate implementation, any argument may be null to leave that field unfiltered.
     */
    List<ContractingAuthority> findBy(String cifEntidad,String numberId,String clientId,Boolean bajaEntidad) throws RegistroNoEncontradoException;
    Integer countCAWithClientId();
    List<ContractingAuthority> findAllContractingAuthority() throws RegistroNoEncontradoException;
}
