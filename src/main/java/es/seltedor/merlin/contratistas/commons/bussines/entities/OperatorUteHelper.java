/*
 * Builds an EmpresaVO that marks a UTE operator as a joint venture. It copies the operator's
 * identifiers, name, state and organisational ids, and can also copy an address and email from a
 * separate address entity. The two-argument overload passes no address. cargarApoderadosVO then
 * fills the agent list on an EmpresaVO that has already been built, so callers convert first and
 * load agents on that same object afterwards.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.RolEnUte;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApoderadoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DireccionVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;

import java.util.List;
import java.util.Vector;

public class OperatorUteHelper {

    /**
     * @param operatorUte operatorUte
     * @param rol rol en la UTE
     * @return empresaVO
     */
    public static EmpresaVO operatorUte2EmpresaVO(final OperatorUte operatorUte , RolEnUte.RolEnUteEnum rol) {

        // With a null address, the result has neither a DireccionVO nor an email.
        return operatorUte2EmpresaVO(operatorUte , rol ,null);
    }


    /**
     * Convierte un operatorUTE en una empresaVO.
     *
     * @param operatorUte operatorUte
     * @param rol rol en la UTE
     * @param direccionUte direccion de la UTE
     * @return empresaVO
     */
    public static EmpresaVO operatorUte2EmpresaVO(final OperatorUte operatorUte,  RolEnUte.RolEnUteEnum rol ,OperatorUteAddress direccionUte) {
        EmpresaVO empresa = null;

        // A null operator yields null, and the address block below is skipped too because it also
        // checks empresa.
        if (operatorUte != null) {
            empresa = new EmpresaVO();

            empresa.setCif(operatorUte.getUteId());
            empresa.setRazonSocial(operatorUte.getRegisteredName());
            empresa.setEsUte(true);
            empresa.setRolEnUte(rol);
            empresa.setIdentificador(operatorUte.getOidUTE());
            // The UTE id fills both the CIF and the registry number.
            empresa.setNumRegistro(operatorUte.getUteId());
            empresa.setValida(operatorUte.getActive());

            //TODO DESHARCODEAR!
            empresa.setFechaVigencia("01/01/1900");

            empresa.setIdEntidad(operatorUte.getCifEntidad());
            empresa.setIdOrganismo(operatorUte.getIdOrganismo());
            empresa.setIdDepartamento(operatorUte.getIdDepartamento());
            // The call id is turned into a string only when present; otherwise the expediente id
            // stays null.
            empresa.setIdExpedienteUTE(operatorUte.getCallId() != null ? operatorUte.getCallId().toString() : null);

        }
        if(direccionUte != null && empresa != null){
            DireccionVO direccionVO = new DireccionVO();
            // Country and province are optional; when either is absent, its code and description
            // fields are not set at all.
            if(direccionUte.getCountry() != null){
                direccionVO.setCodigoPais(BasicTypesOperations.safeToString(direccionUte.getCountry().getCodigoISO()));
                direccionVO.setDescripcionPais(BasicTypesOperations.safeToString(direccionUte.getCountry().getNombreCorto()));
            }

            if(direccionUte.getProvince() != null){
                direccionVO.setCodigoProvincia(BasicTypesOperations.safeToString(direccionUte.getProvince().getIdProvincia()));
                direccionVO.setDescripcionProvincia(BasicTypesOperations.safeToString(direccionUte.getProvince().getDescripcion()));
            }
            // The municipality code is always null; only its description comes from the address's
            // municipality value.
            direccionVO.setCodigoMunicipio(null);
            direccionVO.setDescripcionMunicipio(BasicTypesOperations.safeToString(direccionUte.getMunicipality()));
            direccionVO.setDireccion(BasicTypesOperations.safeToString(direccionUte.getAddress()));
            direccionVO.setCodigoPostal(BasicTypesOperations.safeToString(direccionUte.getPostalCode()));
            empresa.setDireccionEmpresa(direccionVO);

            // The email comes from the address entity, so it is set only when an address is
            // passed.
            empresa.setEmail(direccionUte.getEmail());
        }


        return empresa;
    }

    /**
     * Adds one ApoderadoVO per agent, in list order, to the given EmpresaVO and returns that same
     * object; a null or empty list leaves any existing apoderados untouched.
     */
    public static EmpresaVO cargarApoderadosVO(EmpresaVO empresa,List<OperatorUteAgent>  listaApo){

        if(listaApo != null && !listaApo.isEmpty()){
           Vector<ApoderadoVO>  apoderados= new Vector<>();
            ApoderadoVO apoderado;
            for(OperatorUteAgent  apor:listaApo){
                apoderado = new ApoderadoVO();
                apoderado.setNif(apor.getDocumentNumber());
                // First name A and last name B give "A B"; a null part appears as the text null.
                apoderado.setNombre(apor.getFirstName() + " " + apor.getLastName());
                // Mancomunado is true only for agent type "S"; equals is called on the type, so it
                // must not be null.
                apoderado.setMancomunado(apor.getAgentType().equals("S"));
                apoderados.add(apoderado);
            }
            empresa.setApoderados(apoderados);

        }
        return empresa;

    }
}
