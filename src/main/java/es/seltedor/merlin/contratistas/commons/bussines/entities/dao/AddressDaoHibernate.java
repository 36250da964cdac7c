/*
 * Implements AddressDao with HQL over Address, filtered by the owning operator data id. getAddress
 * loads one address of a given type together with its country and province, and attaches both to
 * it. getOperatorAddress returns the operator's addresses as found. Both report an absent result
 * with RegistroNoEncontradoException instead of returning null or an empty list.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Address;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Country;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Province;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.List;

public class AddressDaoHibernate extends BaseDaoHibernate implements AddressDao{

    @Override
    public Address getAddress(Long idOperadorData, Long idTipoDireccion) throws Exception {
        Address devolver = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // Each row is [address, country, province]. The left join keeps an address that has no
            // province, leaving x[2] null.
            query.append("Select c, c.pais, provincia ");
            query.append("FROM Address as c LEFT JOIN c.provincia as provincia ");
            query.append("WHERE c.operatorData.idOperatorData = ? ");
            query.append("AND c.idTipoDireccion = ? ");
            params.add(idOperadorData);
            params.add(idTipoDireccion);

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Exactly one row is required: no match, or several addresses of the same type, raise
            // RegistroNoEncontradoException.
            if (lista != null && lista.size() == 1 && lista.get(0) != null) {
                Object[] x = (Object[]) lista.get(0);
                devolver = (Address) x[0];
                Country pais = (Country) x[1];
                Province provincia = (Province) x[2];
                
                devolver.setPais(pais);
                devolver.setProvincia(provincia);
                
            } else {
                throw new RegistroNoEncontradoException("No encontrado Address para el operador de datos " + idOperadorData.toString(),
                        idOperadorData.toString());
            }
            return devolver;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public List<Address> getOperatorAddress(Long idOperadorData) throws RegistroNoEncontradoException {
        List<Address> lista = null;
        
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        // Only the address entity is selected here, so country and province are not attached as
        // they are in getAddress.
        query.append("Select c ");
        query.append("FROM Address as c  ");
        query.append("WHERE c.operatorData.idOperatorData = ? ");
        params.add(idOperadorData);
        
        lista = getHibernateTemplate().find(query.toString(), params.toArray());
        if(lista == null || lista.size() == 0){
            throw new RegistroNoEncontradoException("No encontrado Address para el operador de datos " + idOperadorData.toString(),
                        idOperadorData.toString());
        }
        
        return lista;
    }
    
}
