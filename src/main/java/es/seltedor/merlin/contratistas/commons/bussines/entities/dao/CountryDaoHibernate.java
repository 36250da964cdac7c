package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementacion de DAO hibernate de las llamadas a la entidad
 * de persistencia Country.
 * 
 */
public class CountryDaoHibernate extends BaseDaoHibernate implements CountryDao{
        
    /**
     * Obtiene todos los paises
     * @return lista de paises
     * @throws Exception excepción
     */
    public List<Country> buscarPaises() throws Exception{
       List<Country> lista=new ArrayList<Country>();
       try{
            StringBuffer query = new StringBuffer();
            query.append("Select c ");
            query.append("from Country as c ");
            // Countries come back sorted by pais.
            query.append("order by c.pais");
            lista = getHibernateTemplate().find(query.toString());
        } catch(Exception e) {
            log.error("ERROR en CountryDaoHibernate.buscarPaises " + e.toString());
                throw e;
        }

        return lista;
    }
    
    /**
     * Obtiene el pais por su identificador
     * @param identificador identificador del pais
     * @return el pais, o null si no se encuentra
     * @throws Exception excepción
     */
    public Country findById(Long identificador) throws Exception{
       Country devolver=null;
        try{
            StringBuffer query = new StringBuffer();
            query.append("Select c ");
            // The id is written into the query text rather than bound as a parameter, and a null
            // identificador throws NullPointerException here.
            query.append("from Country as c where c.identificador="+identificador.toString());
           
            ArrayList<Country> lista = (ArrayList<Country>)getHibernateTemplate().find(query.toString());
            // Returns null unless exactly one row matches. Zero rows and several rows both yield
            // null, unlike ContractTypeDaoHibernate.findById, which throws.
            if(lista!=null && lista.size()==1 && lista.get(0)!=null){
                devolver=lista.get(0);
            }
        } catch(Exception e) {
            log.error("ERROR en CountryDaoHibernate.buscarPaises " + e.toString());
                throw e;
        }

        return devolver;
    }
}
