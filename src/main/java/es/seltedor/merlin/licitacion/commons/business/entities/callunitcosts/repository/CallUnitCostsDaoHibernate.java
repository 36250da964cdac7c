/*
 * Implements the unit-cost DAO directly over a Spring HibernateTemplate, which must be injected
 * through setTemplate before any call. create builds and saves a new entity. findByPrimaryKey runs
 * the named query findCallUnitCostByPrimaryKey with the three key parts. The two list methods
 * build positional HQL queries. deleteByIdExp lists an expediente's rows and removes each one
 * through delete.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.CallUnitCosts;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallUnitCostsDaoHibernate implements CallUnitCostsDao {

    /**
     * Package-visible and dereferenced by every data method, so a call made before it is set
     * fails.
     */
    HibernateTemplate template;

    /**
     * @return the template
     */
    public HibernateTemplate getTemplate() {
        return template;
    }

    /**
     * @param template
     *            the template to set
     */
    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    public CallUnitCosts create(Integer IdExpediente, String CodigoLote,Integer CodigoConcepto, String Concepto, Double Impmax) {

        final CallUnitCosts objeto = new CallUnitCosts();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCodigoLote(CodigoLote);
        objeto.setCodigoConcepto(CodigoConcepto);
        objeto.setConcepto(Concepto);
        objeto.setImpMax(Impmax);

        // save makes this instance persistent, and the same instance is returned to the caller.
        template.save(objeto);

        return objeto;
    }

    public CallUnitCosts findByPrimaryKey(Integer IdExpediente, String CodigoLote,Integer CodigoConcepto) throws RegistroNoEncontradoException {
        // Names and values are paired by index, so parametro[i] names valor[i]; the names must
        // match the parameters of the named query.
        String[] parametro = new String[3];
        Object[] valor = new Object[3];
        parametro[0] = "idExpediente";
        valor[0] = IdExpediente;
        parametro[1] = "codigoLote";
        valor[1] = CodigoLote;
        parametro[2] = "codigoConcepto";
        valor[2] = CodigoConcepto;
        List lista = template.findByNamedQueryAndNamedParam("findCallUnitCostByPrimaryKey", parametro, valor);
        // If several rows match, only the first is returned. An empty result raises the exception
        // with the three keys joined by spaces, for example "12 L1 3".
        if (!lista.isEmpty()) {
            return (CallUnitCosts) lista.get(0);
        }
        throw new RegistroNoEncontradoException(
                "No encontrado CallUnitCosts por clave primaria ", IdExpediente.toString()+" "+CodigoLote+" "+CodigoConcepto );
    }

    public void update(CallUnitCosts objeto){
        template.update(objeto);
    }

    public void delete(CallUnitCosts objeto){
        template.delete(objeto);
    }

    public List<CallUnitCosts> buscarPreciosUnitariosPorExpediente(Integer idExpediente) throws Exception{
        List<CallUnitCosts> lista = new ArrayList<CallUnitCosts>();

        try{
            final StringBuffer query = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            query.append("Select l ");
            query.append("FROM CallUnitCosts as l ");
            // The single ? placeholder is bound from params, in order.
            query.append("WHERE l.idExpediente = ? ");
            params.add(idExpediente);
            lista = (List<CallUnitCosts>) template.find(
                    query.toString(),  params.toArray());

            return lista;

        }catch(Exception e){
            throw e;
        }
    }

    public List<CallUnitCosts> findByIdAndLotCode(Integer idExpediente, String codLote) throws Exception{
        List<CallUnitCosts> lista = new ArrayList<CallUnitCosts>();

        try{
            final StringBuffer query = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            query.append("Select l ");
            query.append("FROM CallUnitCosts as l ");
            query.append("WHERE l.idExpediente = ? ");
            // Values are added in placeholder order, expediente first and lot code second;
            // swapping them would bind the wrong values.
            query.append("and l.codigoLote = ? ");
            params.add(idExpediente);
            params.add(codLote);
            lista = (List<CallUnitCosts>) template.find(
                    query.toString(),  params.toArray());

            return lista;

        }catch(Exception e){
            throw e;
        }
    }


    public void deleteByIdExp(Integer idExpediente) throws RegistroNoEncontradoException, SleException{
        List<CallUnitCosts> listaPreciosUnitarios = new ArrayList<CallUnitCosts>();

        //Obtenemos la lista con los datos
        try {
            // Any failure while listing is rethrown as SleException carrying only the original
            // message.
            listaPreciosUnitarios = buscarPreciosUnitariosPorExpediente(idExpediente);
        } catch (Exception e) {
            throw new SleException (e.getMessage());
        }

        //borrar todos los registros
        for(CallUnitCosts preciosUnitarios: listaPreciosUnitarios){
            // Rows are deleted one at a time through delete; an expediente with no rows results in
            // no deletes and no exception.
            this.delete(preciosUnitarios);
        }
    }


}
