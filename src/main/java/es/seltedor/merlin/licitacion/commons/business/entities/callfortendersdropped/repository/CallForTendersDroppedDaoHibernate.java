/*
 * Stores and loads CallForTendersDropped records through a Spring HibernateTemplate that
 * setTemplate injects; it must be set before either DAO method runs, since both use it directly.
 * create copies each argument onto a new entity, saves it and returns that same instance.
 * findByPrimaryKey runs the named query findCallForTendersDroppedByPrimaryKey with its callId
 * parameter bound to the given value, and turns an empty result into a
 * RegistroNoEncontradoException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortendersdropped.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callfortendersdropped.CallForTendersDropped;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallForTendersDroppedDaoHibernate implements CallForTendersDroppedDao, Serializable {

  
  private HibernateTemplate template;

  public void setTemplate(HibernateTemplate template) {
    this.template = template;
  }

  @Override
  public CallForTendersDropped create(Integer callId, String source, String callNumber, String caId, String organizationId, String departmentId, String contractType, String name, Date droppedDate, String userTin) {
    CallForTendersDropped objeto = new CallForTendersDropped();
    objeto.setCallId(callId);
    objeto.setSource(source);
    objeto.setCallNumber(callNumber);
    objeto.setCaId(caId);
    objeto.setOrganizationId(organizationId);
    objeto.setDepartmentId(departmentId);
    objeto.setContractType(contractType);
    objeto.setName(name);
    objeto.setDroppedDate(droppedDate);    
    objeto.setUserTin(userTin);
    template.save(objeto);
    return objeto;
  }



  @Override
  public CallForTendersDropped findByPrimaryKey(Integer callId) throws RegistroNoEncontradoException {
    Integer valor = callId;
    String parametro = "callId";
    List lista = template.findByNamedQueryAndNamedParam("findCallForTendersDroppedByPrimaryKey",parametro, valor);
    if (!lista.isEmpty()) {
      // Only the first row is returned; any further rows from the query are ignored.
      return (CallForTendersDropped)lista.get(0);
    } else {
      // The exception carries the searched key as text; a null callId that finds no row makes
      // callId.toString() throw a NullPointerException instead.
      throw new RegistroNoEncontradoException("No encontrado CallForTendersDropped por clave primaria", callId.toString());
    }
  }
}
