/*
 * Performs the same lookups as AddressDaoHibernate, applied to AddressRequest through its
 * operatorDataRequest link. Both methods select the address with its country and a left-joined
 * province, and copy the two onto each returned address. A missing single address or an empty list
 * raises RegistroNoEncontradoException, which the catch blocks rethrow unchanged.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Country;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Province;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddressRequestDaoHibernate extends BaseDaoHibernate implements AddressRequestDao{

    @Override
    public AddressRequest getAddress(Long idOperadorData, Long idTipoDireccion) throws Exception {
        AddressRequest devolver = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c, c.pais, p ");
            query.append("FROM AddressRequest as c LEFT JOIN c.provincia p ");
            query.append("WHERE c.operatorDataRequest.idOperatorData = ? ");
            query.append("AND c.idTipoDireccion = ? ");
            params.add(idOperadorData);
            params.add(idTipoDireccion);

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Only a single-row result is accepted. Zero rows, or duplicates for the same operator
            // and type, go to the exception.
            if (lista != null && lista.size() == 1 && lista.get(0) != null) {
                Object[] x = (Object[]) lista.get(0);
                devolver = (AddressRequest) x[0];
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

    /**
     * Unlike AddressDaoHibernate.getOperatorAddress, rows here are [address, country, province].
     * They are unpacked into a new list so each address carries its pais and provincia; a row
     * without a province passes null to setProvincia.
     */
    @Override
    public List<AddressRequest> getOperatorAddress(Long idOperadorData) throws Exception {
        List lista = null;
        List<AddressRequest> salida = new ArrayList<AddressRequest>();
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select c, c.pais, p ");
            query.append("FROM AddressRequest as c LEFT JOIN c.provincia p ");
            query.append("WHERE c.operatorDataRequest.idOperatorData = ? ");
            params.add(idOperadorData);

            lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // A null or empty result list is reported as not found, instead of returning the empty
            // salida.
            if(lista != null && lista.size() != 0){
                
                Iterator it = lista.iterator();
                while(it.hasNext()){
                    Object[] x = (Object[]) it.next();
                    AddressRequest req = (AddressRequest) x[0];
                    req.setPais((Country)x[1]);
                    req.setProvincia((Province)x[2]);
                    salida.add(req);
                }
            }else{
                throw new RegistroNoEncontradoException("No encontrado Address para el operador de datos " + idOperadorData.toString(),
                            idOperadorData.toString());
            }
        }catch(Exception e){
            throw e;
        }
        return salida;
    }
    
}
