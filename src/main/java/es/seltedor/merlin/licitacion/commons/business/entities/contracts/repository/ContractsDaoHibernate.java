/*
 * Implements the contract persistence operations on Spring's HibernateTemplate, which must be
 * injected through setTemplate before any call. Each create overload builds a new Contracts,
 * copies its arguments into it and saves it. findByPrimaryKey runs a named query inside a
 * callback, so the lazily loaded contract document can be initialized while the session is open.
 * The other searches use named queries, HQL with positional parameters or criteria. The join query
 * rebuilds each Contracts with its RegisterDocument from row pairs. The class also acts as the
 * HeavyFields handler for Contracts.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.contracts.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.contracts.Contracts;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.actas.ContratosAFirmarVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class ContractsDaoHibernate implements ContractsDao, HeavyFields<Contracts> {
	
	/**
	 * Shared by every method and null until setTemplate runs, so any call made before injection
	 * fails with a NullPointerException.
	 */
	HibernateTemplate template;

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

	
	@Override
			
		public Contracts create(Integer IdExpediente,String Cifemp,String observaciones,String firmanteAdm){
								
			
			// Only these four fields are set; all the others keep whatever the Contracts
			// constructor gives them.
			Contracts resultado = new Contracts();
			resultado.setIdExpediente(IdExpediente);
			resultado.setCifEmp(Cifemp);
			resultado.setObservaciones(observaciones);
			resultado.setPuestoFirmanteAdm(firmanteAdm);
			
			template.save(resultado);
			return resultado;
		}
	
	public Contracts findByPrimaryKey(Integer IdExpediente,String CifEmpresa, String LotCode) throws RegistroNoEncontradoException{
		
		
		// Parallel arrays pair each named parameter of findContractByPrimaryKey with its value by
		// index.
		String parametro[] = new String[3];
		Object valor[] = new Object[3];
	
		parametro[0]="idExpediente";
		valor[0]=IdExpediente;
		parametro[1]="cifEmpresa";
		valor[1]=CifEmpresa;
        parametro[2]="lotCode";
        valor[2] = LotCode;
		
		// Declared final so that the anonymous callback below can capture them.
		final String[] fparametro = parametro;
		final Object []fvalor = valor;

		// Running inside the template's session lets initializeHeavyFields load the lazy document
		// before the session is released.
		Contracts c = (Contracts) template.execute(new HibernateCallback(){
						
			public Object doInHibernate(Session session) throws HibernateException,SQLException{
				
				Contracts result = null;
												
				Query queryObject = session.getNamedQuery("findContractByPrimaryKey");
								
				// The loop stops at the shorter of the two arrays; here both hold three entries.
				for(int i=0; i<fparametro.length && i<fvalor.length; i++) {				   
						   queryObject.setParameter(fparametro[i], fvalor[i]);
					}
					
				List<Contracts> lista = queryObject.list();
				// If several rows match, only the first is returned; if none match, result stays
				// null.
				if(!lista.isEmpty()){
					result = (Contracts)lista.get(0);
					//Rellenar los campos pesados cargados con lazy load
					initializeHeavyFields(result);
				}
				return result;
			}
		});
				
		// A null from the callback means no row matched, so absence is reported by exception and
		// never by a null return.
		if (c==null) {
			throw new RegistroNoEncontradoException("No encontrado Contracts por clave primaria ", IdExpediente.toString() + " " +CifEmpresa);
		}
		return c;		
		}



	/**
	 * Compared with the four-argument overload, this adds guarantee, payment, obligations,
	 * document bytes and status, but still sets no contract oid or lot code.
	 */
	@Override
		public Contracts create(Integer IdExpediente,String Cifemp,String Garantiadef,String Pagoanuncio,String Otrasoblig,String Observaciones,String Puestofirmanteadm,byte[] Doccontrato,String Estadocontrato){
								
			
			Contracts resultado = new Contracts();
			resultado.setIdExpediente(IdExpediente);
			resultado.setCifEmp(Cifemp);
			resultado.setGarantiaDef(Garantiadef);
			resultado.setPagoAnuncio(Pagoanuncio);
			resultado.setOtrasOblig(Otrasoblig);
			resultado.setObservaciones(Observaciones);
			resultado.setPuestoFirmanteAdm(Puestofirmanteadm);
			resultado.setDocContrato(Doccontrato);
			resultado.setEstadoContrato(Estadocontrato);
			
			template.save(resultado);
			return resultado;
		}


	@Override
	public Contracts create(Integer IdExpediente, String Cifemp, String Garantiadef, String Pagoanuncio,
			String Otrasoblig, String Observaciones, String Puestofirmanteadm, byte[] Doccontrato,
			String Estadocontrato, String Oidcontrato, String LotCode) {
			
		
		Contracts resultado = new Contracts();
		resultado.setIdExpediente(IdExpediente);
		resultado.setCifEmp(Cifemp);
		resultado.setGarantiaDef(Garantiadef);
		resultado.setPagoAnuncio(Pagoanuncio);
		resultado.setOtrasOblig(Otrasoblig);
		resultado.setObservaciones(Observaciones);
		resultado.setPuestoFirmanteAdm(Puestofirmanteadm);
		resultado.setDocContrato(Doccontrato);
		resultado.setEstadoContrato(Estadocontrato);
		resultado.setOidContrato(Oidcontrato);
		resultado.setLotCode(LotCode);
		
		
		
		template.save(resultado);
		return resultado;		
			
	}
	

	@Override
	public Contracts create(Integer IdExpediente, String Cifemp, String Garantiadef, String Pagoanuncio,
			String Otrasoblig, String Observaciones, String Puestofirmanteadm, byte[] Doccontrato,
			String Estadocontrato, String Oidcontrato, String LotCode, RegisterDocument registerDocument) {
		
	
		Contracts resultado = new Contracts();
		resultado.setIdExpediente(IdExpediente);
		resultado.setCifEmp(Cifemp);
		resultado.setGarantiaDef(Garantiadef);
		resultado.setPagoAnuncio(Pagoanuncio);
		resultado.setOtrasOblig(Otrasoblig);
		resultado.setObservaciones(Observaciones);
		resultado.setPuestoFirmanteAdm(Puestofirmanteadm);
		resultado.setDocContrato(Doccontrato);
		resultado.setEstadoContrato(Estadocontrato);
		resultado.setOidContrato(Oidcontrato);
		resultado.setLotCode(LotCode);
		// Setting the RegisterDocument reference is the only difference from the eleven-argument
		// overload.
		resultado.setOidDocument(registerDocument);
		
		template.save(resultado);
		return resultado;		
				
	}

	
	public void deleteContractsByIdCif(Integer idExpediente, String cifEmpresa) {
		
		String [] parametros = new String[2];
		Object [] valores = new Object[2];
	
		parametros[0]="idExpediente";
		valores[0]=idExpediente;
		parametros[1]="cifEmpresa";
		valores[1]=cifEmpresa;
		
		// The matching entities are loaded first because deleteAll removes loaded objects; an
		// empty result deletes nothing.
		List lotes = template.findByNamedQueryAndNamedParam("findContractByIdCif", parametros, valores);
				
				template.deleteAll(lotes);		
	}
	
	
	@Override
	public void delete(Contracts objeto) {
		template.delete(objeto);
	}


	@Override
	public void update(Contracts objeto) {
		template.update(objeto);
	}


	@Override
	public List<Contracts> findPendingDocumentsDocumentalManager() {
		// Selecting two entities makes each row an Object array holding the Contracts and then the
		// RegisterDocument, in from-clause order.
		List<Object[]> lista = template.find("from es.seltedor.merlin.licitacion.commons.business.entities.contracts.Contracts cp, "
				+ "es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument rd where cp.oidDocument = rd.id and  "
				+ "rd.managerStatus in (0,3,4,5) and rd.dropped=0");
		List<Contracts> salida = new ArrayList<Contracts>();
		for(Object[] obj:lista){
			Contracts cp = (Contracts) obj[0];
			// Attaches the joined document to its contract, so callers get it without another
			// load.
			cp.setOidDocument((RegisterDocument) obj[1]);
			salida.add(cp);
		}
		return salida;
	}


	@Override
	public void initializeHeavyFields(Contracts object) {
		// Hibernate.initialize forces the lazy document bytes to load, which only works while the
		// session that loaded the object is still open.
		Hibernate.initialize(object.getDocContrato());	
	}

	@Override
	public List<Contracts> findPendingSignature(String nifUsuario, String idEntidad, String idOrganismo, String idDepartamento){
		final StringBuffer query = new StringBuffer();
		// The two fixed positional parameters are the signing post, set to the NIF, and the
		// expediente status "PF". Each append below must add its values in the same order as its
		// placeholders.
		query.append("Select c from Contracts c, CallForTenders ct where c.idExpediente = ct.idExpediente and c.puestoFirmanteAdm= ?  and ct.estadoExp =? ");
		List<Object> params = new ArrayList<Object>();
		params.add(nifUsuario);
		params.add("PF");
		
		// The filters nest. Organism applies only when entity is given, and department only when
		// both are. For example, entity and department without organism yield just the entity
		// filter.
		if(!BasicValidations.isEmpty(idEntidad)){
			if(!BasicValidations.isEmpty(idOrganismo)){
				if(!BasicValidations.isEmpty(idDepartamento)){
					query.append(" and ct.cifEntidad = ? and ct.organismo = ?  and ct.departamento= ?  ");
					params.add(idEntidad);
					params.add(idOrganismo);
					params.add(idDepartamento);
				}else{
					query.append(" and ct.cifEntidad = ? and ct.organismo = ?  ");
					params.add(idEntidad);
					params.add(idOrganismo);
				}
			}else{
				query.append(" and ct.cifEntidad = ? ");
				params.add(idEntidad);
			}
		}
		List<Contracts> busqueda = (List<Contracts>) template.find(query.toString(), params.toArray());
		// A null or empty result becomes a new empty list, so callers never receive null.
		if(busqueda != null && busqueda.size()>0){
			return busqueda;
		}else{
			return new ArrayList<Contracts>(1);
		}
		
	}


	@Override
	public List<Contracts> findByIdExpediente(Integer idExpediente) throws RegistroNoEncontradoException {
		DetachedCriteria dc = DetachedCriteria.forClass(Contracts.class);
		dc.add(Restrictions.eq("idExpediente", idExpediente));
		List<Contracts> lista = (List<Contracts>) template.findByCriteria(dc);
		
		// An empty or missing result becomes RegistroNoEncontradoException instead of an empty
		// list.
		if(BasicValidations.hasElements(lista)){
			return lista;
		} else {
			throw new RegistroNoEncontradoException();
		}
	}
	
	public List<Contracts> findByStatus (String estado) {
		final StringBuffer query = new StringBuffer();
		query.append("Select c From Contracts c Where c.estadoContrato = ? ");
		List<Object> params = new ArrayList<Object>();
		params.add(estado);
		// Unlike findPendingSignature, this returns the template result unchanged.
		List<Contracts> busqueda = (List<Contracts>) template.find(query.toString(), params.toArray());
		return busqueda;
	}
	
	public List<ContratosAFirmarVO> findByfirmaAdministracion(String dni) {
		
		List<ContratosAFirmarVO> listaResultado = new ArrayList<ContratosAFirmarVO>();
		String parametro = "puestoFirmanteAdm";
		String valor = dni;		
		
		// The argument is bound to puestoFirmanteAdm, the same property that the create overloads
		// fill from the signing-post argument.
		List lista = template.findByNamedQueryAndNamedParam("findByfirmaAdministracion", parametro, valor);
		
		
		if(BasicValidations.hasElements(lista)){
			
			// Each row is expected to hold the document bytes at index 0 and the expediente id at
			// index 1. Each row becomes a ContratosAFirmarVO tagged as "Contrato". With no rows,
			// the empty list is returned.
			for (Object objeto : lista ) {
				Object[] doc = (Object[])objeto;
				ContratosAFirmarVO documentoAFirmar = new ContratosAFirmarVO();
				documentoAFirmar.setDocumentos((byte[])doc[0]);
				documentoAFirmar.setIdExpediente((Integer)doc[1]);
				documentoAFirmar.setTipoDocumento("Contrato");
				listaResultado.add(documentoAFirmar);
			}
			return listaResultado;
		} else {
			return listaResultado;
		}
		
	}

}
