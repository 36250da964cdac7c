/*
 * Declares the persistence operations for SignaturePolicies records: creating one from nine string
 * values, looking one up by its key, deleting, updating and listing them all.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.signaturepolicies.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.signaturepolicies.SignaturePolicies;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Collection;

public interface SignaturePoliciesDao {

    public SignaturePolicies create(String Politica, String DenomPolitica, String PersonaNombre, String PersonaDNI, String EmpresaNombre, String EmpresaCIF, String PermisoEntidad, String PermisoInternet, String PermisoIntranet);

    /**
     * Reports a missing key with RegistroNoEncontradoException rather than returning null.
     */
    public SignaturePolicies findByPrimaryKey(String pk) throws RegistroNoEncontradoException;

    public void delete(SignaturePolicies objeto);
    
    public void update(SignaturePolicies objeto);

    public Collection findAll();



}
