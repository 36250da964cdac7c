/*
 * Stores and reads call specification records (pliegos) through a HibernateTemplate injected by
 * setTemplate, which has to be set before any data-access method runs. Lookups by expediente use
 * the named queries declared in the class header or inline HQL. findByCallId builds lightweight
 * objects from selected columns, while the two join queries return full entities with their
 * RegisterDocument attached. deleteByIdExp reuses findByCallId and delete. findByPrimaryKey loads
 * the document through initializeHeavyFields inside the session callback.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.repository;

import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.CallSpecification;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * @hibernate.class table="LIC_PLIEGOS"
 * @hibernate.query name="findPliegosByPrimaryKey" query="from  es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.CallSpecification cs where cs.idSpecification = :idPliego"
 * @hibernate.query name="findPliegoByCallId" query="select cs.nombre, cs.tipoPliego, cs.idSpecification from es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.CallSpecification cs where cs.idExpediente= :idExpediente" 
 * @hibernate.query name="countPliegosByIdExpAndType" query="select count(*) from es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.CallSpecification cs where cs.idExpediente= :idExpediente AND cs.tipoPliego= :tipoPliego AND length(cs.documento) > 0"        
 * @hibernate.query name="findByCallIdAndTypeWithDoc" query="select new es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.CallSpecification(cs.idSpecification, cs.idExpediente, cs.nombre, cs.extension, cs.tipoPliego) from  es.seltedor.merlin.licitacion.commons.business.entities.callspecifications.CallSpecification cs where cs.idExpediente= :idExpediente AND cs.tipoPliego= :tipoPliego AND length(cs.documento) > 0" 
 
 */
public class CallSpecificationDaoHibernate implements CallSpecificationDao  ,HeavyFields<CallSpecification>{

/**
 * Shared by all instances; the count lookup writes a debug line when its result can't be read, and
 * the lookup methods write trace lines for their returned values.
 */
private static final Logger log = Logger.getLogger(CallSpecificationDaoHibernate.class);
/**
   * HibernateTemplate de acceso a datos
   */
  private HibernateTemplate template;

  /** 
   * Asigna la template de acceso a datos
 * @param template
 */
 public void setTemplate(HibernateTemplate template){
     this.template=template;
 }

/**
 * Builds a new entity from the arguments and saves it through the template; the caller gets back
 * the same instance passed to save, so any identifier Hibernate assigns on save can be read from
 * it.
 */
public CallSpecification create(Integer IdExpediente,String nombre,String extension, byte[] Documento,String tipoDocumento, Integer tipoPliego) {
	 CallSpecification objeto=new CallSpecification();
     objeto.setIdExpediente(IdExpediente);              
     objeto.setNombre(nombre);
     objeto.setExtension(extension);
     objeto.setDocumento(Documento);
     objeto.setTipoDocumento(tipoDocumento);
     objeto.setTipoPliego(tipoPliego);
     template.save(objeto);
    return objeto;
}

  public CallSpecification findByPrimaryKey(Long idPliego) throws RegistroNoEncontradoException{
      // including query parameters em HQL query by using HibernateCallback
      final String[] parametros= new String[]{"idPliego"};
      // Both arrays are final so the anonymous callback below can read them; names and values are
      // paired by position, here the single pair binding idPliego.
      final Object[] valores=new Object[]{idPliego};
      CallSpecification cs =(CallSpecification) template.execute(
          new HibernateCallback(){

            public Object doInHibernate(Session sesion) throws HibernateException, SQLException {
                     CallSpecification result=null;
                     Query queryObject = sesion.getNamedQuery("findPliegosByPrimaryKey");             
                                // The loop stops at the shorter of the two arrays, so a value
                                // without a name, or a name without a value, is never bound.
                                for (int i = 0; i < parametros.length && i < valores.length; i++) {
                                      queryObject.setParameter(parametros[i], valores[i]);
                                 }
                      // Only the first row is used; with no rows, result stays null and the check
                      // after the callback turns that into an exception.
                      List<CallSpecification> lista=queryObject.list();
                      if(!lista.isEmpty()){
                      			result=lista.get(0); 
                                // Runs inside the callback, so the document is reached while the
                                // session is still open.
                                initializeHeavyFields(result);
                      }
              return  result; 
            }
        });
       
  	// A null from the callback means no row matched, so this lookup never returns null and instead
  	// throws with the key as text.
  	if(cs!=null) return cs;
  	else throw new RegistroNoEncontradoException("No encontrado CallSpecification por clave primaria ",idPliego.toString());
  }

	public List<CallSpecification>  findByCallId(Integer IdExpediente) {  
				  String[] parametros=new String[1];
				  Object[] valores=new Object[1];
                  ArrayList<CallSpecification> pliegos=new ArrayList<CallSpecification>();
                  parametros[0]="idExpediente";
                  valores[0]=IdExpediente;
				 /* 
				  * Esta consulta coge la info minima de los pliegos asociados
				  * sin recoger la informacion del fichero
				  */
                   List<Object[]> lista =  template.findByNamedQueryAndNamedParam("findPliegoByCallId",parametros,valores);
                // Each row is an Object[] in the named query's select order (nombre, tipoPliego,
                // idSpecification), so indexes 0, 1 and 2 have to follow that column list if it
                // changes.
                Iterator<Object[]> iterador=lista.iterator();
                while (iterador.hasNext()){
                        Object datos[]=iterador.next();
                        CallSpecification pliego=new CallSpecification();
                        pliego.setNombre((String)datos[0]);
                        pliego.setTipoPliego((Integer) datos[1]);
                        pliego.setIdSpecification( (Long) datos[2]);
                        pliegos.add(pliego);
                }
            // With no rows, a fresh empty list is returned instead of pliegos.
            if (!pliegos.isEmpty()) return pliegos;
            else {
            	return new ArrayList<CallSpecification> ();
            }
    } 
	
	/** Obtiene el numero de pliegos que tiene un idExpediente y un tipoPliego.
	 * @param idExpediente
	 * @param tipoPliego Valor del pliego segun CallSpecification.tipoPliegoEnum
	 */
	public long countPliegosByIdExpAndType(Integer idExpediente, Integer tipoPliego) {
		  String[] parametros=new String[2];
		  Object[] valores=new Object[2];
		  parametros[0]="idExpediente";
		  valores[0]=idExpediente;
		  parametros[1] = "tipoPliego";
		  valores[1] = tipoPliego;
		  List resultado = template.findByNamedQueryAndNamedParam("countPliegosByIdExpAndType", parametros, valores);
		  int valor = 0;
		  // Any failure reading the first row, such as an empty result list or a value that is not
		  // a Long, is logged at debug and leaves the count at 0.
		  try {
			  Long valorLong = (Long) resultado.get(0);
			  // The Long count is narrowed to an int and then widened again by the long return
			  // type.
			  valor = valorLong.intValue();
		  } catch (Exception e) {
			  log.debug("countPliegosByIdExpAndType("+idExpediente+", "+tipoPliego+") : error obteniendo el valor de la respuesta, entendemos que no hay ningun pliego que cumpla las condiciones");
		  }
		  if (log.isTraceEnabled()) {
			  log.trace(".countPliegosByIdExpAndType("+idExpediente+", "+tipoPliego+") : valor devuelto "+valor);
		  }
		  return valor;
	}	// countPliegosByIdExpAndType

	
	@SuppressWarnings("unchecked")
	public List<CallSpecification> findByCallIdAndTypeWithDoc(Integer idExpediente,
			Integer tipoPliego) {
		String[] parametros = new String[2];
		Object[] valores = new Object[2];
		parametros[0] = "idExpediente";
		valores[0] = idExpediente;
		parametros[1] = "tipoPliego";
		valores[1] = tipoPliego;
		// The named query builds each CallSpecification through a constructor taking id,
		// expediente, nombre, extension and tipoPliego, so the returned objects carry no document
		// bytes.
		List<CallSpecification> resultado = template.findByNamedQueryAndNamedParam(
				"findByCallIdAndTypeWithDoc", parametros, valores);
		// A null result is replaced by an empty list, so callers can iterate without a null check.
		if (resultado==null) {
			resultado = new ArrayList<CallSpecification>();
		}
		if (log.isTraceEnabled()) {
			  log.trace(".countPliegosByIdExpAndType("+idExpediente+", "+tipoPliego+") : valores devueltos "+resultado.size());
		}
		return resultado;
	} 


	  public void update(CallSpecification pliego){
	      this.template.update(pliego);
	  }        


	  /**
	   * Also used by deleteByIdExp, once for each pliego of an expediente.
	   */
	  public void delete(CallSpecification pliego){
	      this.template.delete(pliego);
	  }        
	  

		@SuppressWarnings("unchecked")
		public  List<CallSpecification> findPendingDocumentsDocumentalManager() {
			  // With two entities and no select clause, each row is an Object[] holding the
			  // CallSpecification and the RegisterDocument joined on oidDocument. Rows are kept
			  // only for the listed manager status codes and when dropped equals 0.
			  List<Object[]> lista =  template.find("from " +
			  		"es.seltedor.merlin.licitacion.commons.business.entities.callspecifications." +
			  		"CallSpecification cp, " +
			  		"es.seltedor.merlin.licitacion.commons.business.entities." +
			  		"registerdocument.RegisterDocument rd " +
			  		"where cp.oidDocument = rd.id " +
			  		"and  rd.managerStatus in " +
			  		"(0,3,4,5) " +
			  		"and rd.dropped=0");
              List<CallSpecification> salida=new ArrayList<CallSpecification>();
              Iterator<Object[]> iterador=lista.iterator();
              while (iterador.hasNext()){
                      Object datos[]=iterador.next();
                       CallSpecification cp=(CallSpecification)datos[0];
                       // Sets the loaded RegisterDocument on the pliego, so callers get the
                       // document record already attached.
                       cp.setOidDocument((RegisterDocument)datos[1]);
                      salida.add(cp);
              }
              return salida;		        
		}

		/** Inicializa el documento del pliego
		 * 
		 * @param objeto El pliego cuyo documento se inicializa
		 */
		public void initializeHeavyFields(CallSpecification objeto){
	    	// Hands the document value to Hibernate.initialize; findByPrimaryKey calls this while
	    	// its session is still open.
	    	Hibernate.initialize(objeto.getDocumento());
	    }

		/** Borra todos pliegos asociados a un expediente
		 * 
		 * @param idExp C&oacute;digo de expediente
		 * @throws RegistroNoEncontradoException
		 * @throws SleException 
		 */
		public void deleteByIdExp(Integer idExp) throws RegistroNoEncontradoException, SleException {
			// The objects from findByCallId carry only nombre, tipoPliego and idSpecification, and
			// each is passed to delete one at a time. When the expediente has no pliegos, nothing
			// is deleted and no exception is thrown.
			List<CallSpecification> listaPliegos = new ArrayList<CallSpecification>();
			listaPliegos = findByCallId(idExp);
			for (CallSpecification pliego: listaPliegos) {
				delete(pliego);
			}
		}// deleteByIdExp

		/**
		 * Obtiene la lista de pliegos para el idExp, porporcionando el 
		 * RegisterDocument asociado
		 */
		@SuppressWarnings("unchecked")
		@Override
		public  List<CallSpecification> findByCallIdWithRegisterDocument(Integer IdExpediente) {
			// IdExpediente is bound with its own type as the single positional parameter.
			Object[] parametros = new Object[] { IdExpediente };
			// No status or dropped filter applies here, unlike
			// findPendingDocumentsDocumentalManager. A pliego is returned only if a
			// RegisterDocument matches its oidDocument.
			List<Object[]> lista =  template.find("from " +
			  		"es.seltedor.merlin.licitacion.commons.business.entities.callspecifications." +
			  		"CallSpecification cp, " +
			  		"es.seltedor.merlin.licitacion.commons.business.entities." +
			  		"registerdocument.RegisterDocument rd " +
			  		"where cp.oidDocument = rd.id " +
			  		"and cp.idExpediente= ?", parametros);
            List<CallSpecification> salida=new ArrayList<CallSpecification>();
            for(Object[] obj: lista) {
                Object datos[]=obj;
                 CallSpecification cp=(CallSpecification)datos[0];
                 // Same pairing as in findPendingDocumentsDocumentalManager: element 0 is the
                 // pliego and element 1 is its RegisterDocument.
                 cp.setOidDocument((RegisterDocument)datos[1]);
                salida.add(cp);
            }

            return salida;		        
		}
}
