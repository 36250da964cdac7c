/*
 * Implements the CallForTenders data access operations on a Spring HibernateTemplate, using named
 * queries, HQL built at run time with positional ? parameters, and current-date expressions taken
 * from the adapter field. Key lookups return the first matching row or throw
 * RegistroNoEncontradoException. The search methods collect filters into a StringBuffer and a
 * parameter list, and the list's order must match the placeholders. findBy, countBy and the
 * 'oferta presentada' searches share two HQL generators, which both hand the common filters to
 * montarFiltrosWhere; that method picks ' where ' or ' and ' through getPreffixWhereAnd. Many
 * methods turn Object[] result tuples into view objects, and
 * toDatosBasicosLicitacionOfertaPresentadaVO needs the injected CallStatusDao and
 * TokenizerGeneratorHelper to be set first.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CallStatus;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.CallStatusDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenderSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.contracts.Contracts;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.TokenizerGeneratorHelper;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.commons.vo.aperturaPlicas.AperturaPlicasVO;
import es.seltedor.merlin.licitacion.commons.vo.expediente.ExpedienteVO;
import es.seltedor.merlin.licitacion.commons.vo.informeExp.InformeExpVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.DatosBasicosLicitacionOfertaPresentadaVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.math.BigInteger;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.metadata.ClassMetadata;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Implementación del interface de operaciones para el tipo de entidad 
 * CallForTenders para Hibernate
 *
 */
public class CallForTendersDaoHibernate implements CallForTendersDao {

    /** Logger para la clase. */
    private static Logger _log = Logger.getLogger(CallForTendersDaoHibernate.class);

    /** adaptador para poder lanzar los SQL nativos de Oracle */
	private Adaptador adpt=FactoriaAdaptador.getAdaptador();

    /** Plantilla Hibernate a usar. */
    private HibernateTemplate template;

	/**
	 * Builds the tokenizer option set on every result of
	 * toDatosBasicosLicitacionOfertaPresentadaVO. It is injected through setBeanTokenizer and used
	 * there without a null check, so it must be set before any 'oferta presentada' search runs.
	 */
	private TokenizerGeneratorHelper beanTokenizer;

	/**
	 * Status DAO used only to look up the 'PD' status in
	 * toDatosBasicosLicitacionOfertaPresentadaVO, which replaces a 'PP' status whose deadline has
	 * passed. It is injected through setDaoEstadoExpe.
	 */
	private CallStatusDao daoEstadoExpe;

	/**
	 * idFormaPresentacion value that the 'oferta presentada' generator excludes. Calls whose
	 * idFormaPresentacion is null still pass that filter.
	 */
	private static final String FORMA_PRESENTACION_MANUAL= "2";
    

	/**
	 * Injection point for the template that every query and write in this class goes through.
	 * Nothing here creates one, so it must be set before any other method is called.
	 */
	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

	// Implementaciones de operaciones básicas

	@Override
	public CallForTenders findByPrimaryKey(String Codprocedencia,
			String Numexp, String Cifentidad, String Codorganismo,
			String Coddepartamento) throws RegistroNoEncontradoException {
		if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByPrimaryKey(").append(Codprocedencia).
				append(", ").append(Numexp).append(", ").append(Cifentidad).append(", ").append(Codorganismo).append(", ").
				append(Coddepartamento).append(")"));
		
		// Preparamos la consulta
		String parametro[] = new String[5];
		String valor[] = new String[5];		
		// Names and values are paired by index across the two arrays, which is how
		// findByNamedQueryAndNamedParam binds them. A new key column has to go into both arrays at
		// the same position.
		parametro[0] = "codProcedencia";
		valor[0] = Codprocedencia;
		parametro[1] = "numExp";
		valor[1] = Numexp;
		parametro[2] = "cifEntidad";
		valor[2] = Cifentidad;
		parametro[3] = "organismo";
		valor[3] = Codorganismo;
		parametro[4] = "departamento";
		valor[4] = Coddepartamento;

		// Ejecutamos la consulta
		List lista = template.findByNamedQueryAndNamedParam(
				"findCallForTenderByPrimaryKey", parametro, valor);

		// If the named query matches several rows, only the first is returned. An empty result
		// raises RegistroNoEncontradoException, whose detail holds Numexp, Cifentidad and
		// Codprocedencia but not the organism or department.
		if (!lista.isEmpty()) {
			return (CallForTenders) lista.get(0);
		} else {
                    throw new RegistroNoEncontradoException("No encontrado CallForTenders por clave primaria", new StringBuilder().append(Numexp).append(" ").append(Cifentidad).
			append(" ").append(Codprocedencia).toString());
		}
	}

	@Override
	public CallForTenders findByIdExpediente(Integer idExpediente)
			throws RegistroNoEncontradoException {
		// Binds the single named parameter 'idExpediente'. As in the other finders, the first row
		// is returned, and an empty list raises RegistroNoEncontradoException with the id as
		// detail.
		if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByIdExpediente(").append(idExpediente).append(")"));
		// Preparamos el valor del parámetro que actuará de cláusula de búsqueda
		Integer valor = idExpediente;
		// Preparamos el parámetro que actuará como cláusula de búsqueda
		String parametro = "idExpediente";
		
		// Ejecutamos la consulta
		List lista = template.findByNamedQueryAndNamedParam(
				"findCallForTenderByIdExpediente", parametro, valor);

		//si la lista no está vacía devolvemos el primer elemento
		if (!lista.isEmpty()) {
			return (CallForTenders) lista.get(0);
		} else {
			throw new RegistroNoEncontradoException("No encontrado CallForTenders por id expediente", idExpediente.toString());
		}
	}

	@Override
	public void update(CallForTenders objeto) {
		if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".update(").append(objeto != null ? objeto.getIdExpediente() : null).append(")"));
		// merge copies the state of the given object onto the session's persistent instance and
		// returns that managed copy, which is discarded here. Changes made to objeto after this
		// call are therefore not tracked by the session.
		template.merge(objeto);
	}

	@Override
	public void delete(CallForTenders objeto) {
		if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".delete(").append(objeto != null ? objeto.getIdExpediente() : null).append(")"));
		// Removes the entity through the template. Unlike the create overloads, no explicit flush
		// follows.
		template.delete(objeto);
	}

	@Override
	public CallForTenders create(String Codprocedencia, String Numexp,
			String Titexp, Integer officerGroupTypeId, String CifEntidad,
			String Organismo, String Departamento, String Procadj,
			String Estadoexp, String Estfichaexp, String Lote,
			String Variante, String Preciouni, String Pruebaexpe,
			String Object, String ContractSupported, String importeMaximoSinIva,
			String nifCertServer, String issuerNameCertServer,
			BigInteger serialNumberCertServer, String nifCertEntity,
			String issuerNameCertEntity, BigInteger serialNumberCertEntity,
			String numExpGestor, Boolean admiteOfertasTelematicas,
			String lotesIndependientes, String ofertaIntegra) {
		// Copies each argument onto a new entity without validation. Only estFichaExp, impMax,
		// codigoIW and admiteOfertasTelematicas get special handling below, and both evaluation
		// states start at 1.
		if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".create(").append(Codprocedencia).append(", ").append(Numexp).append(", ").
				append(CifEntidad).append(", ").append(Organismo).append(", ").append(Departamento).append(")"));
		//Crea el objeto CallForTenders con las opciones dadas
		CallForTenders objeto = new CallForTenders();
		objeto.setCodProcedencia(Codprocedencia);
		objeto.setNumExp(Numexp);
		objeto.setTitExp(Titexp);	
		objeto.setOfficerGroupTypeId(officerGroupTypeId);
		objeto.setCifEntidad(CifEntidad);
		objeto.setOrganismo(Organismo);
		objeto.setDepartamento(Departamento);
		objeto.setProcAdj(Procadj);
		objeto.setEstadoExp(Estadoexp);
		objeto.setEstFichaExp(Estfichaexp);
		// An Estfichaexp of "1" stamps the current time as the publication date. It also becomes
		// the first-publication date if none is set yet, with both fields sharing the same Date
		// instance. Any other value, null included, clears the publication date.
		if(BasicTypesOperations.equals(Estfichaexp,"1")) {
			Date dt = new Date();
			objeto.setFecPubFichaExp(dt);
			if(objeto.getFecPrimeraPubFichaExp()==null) {
				objeto.setFecPrimeraPubFichaExp(dt);
			}			
		} else {
			objeto.setFecPubFichaExp(null);
		}		
		objeto.setLote(Lote);
		objeto.setVariante(Variante);
		objeto.setPrecioUni(Preciouni);
		objeto.setPruebaExpe(Pruebaexpe);
		objeto.setContractSupported(ContractSupported);
		objeto.setOfertaIntegra(ofertaIntegra);
		objeto.setLotesIndependientes(lotesIndependientes);
		objeto.setObject(Object);

		// The amount is parsed with the locale and decimal limits of propiedades.properties, as the
		// platform writes it: "125.000,50" in Spanish (where "1234.56" reads 123456). Text that
		// cannot be parsed leaves it null. Only when IDIOMA_MONEDA is missing is it reparsed as a
		// plain Java double, and a failure there leaves create before anything is saved.
		try {
			Locale locale = new Locale(Propiedades.cargaPropiedad("IDIOMA_MONEDA"));
			int numMinDecimales = BasicTypesOperations.toInt(Propiedades.cargaPropiedad("NUM_MIN_DECIMAL_MONEDA"));
			int numMaxDecimales = BasicTypesOperations.toInt(Propiedades.cargaPropiedad("NUM_MAX_DECIMAL_MONEDA"));
			Double dblImporteMax = BasicTypesOperations.toDouble(importeMaximoSinIva, locale, numMinDecimales, numMaxDecimales);
			objeto.setImpMax(dblImporteMax);
		}catch(Exception e) {
			objeto.setImpMax(new Double(importeMaximoSinIva));
		}

		objeto.setNifCertServer(nifCertServer);
		objeto.setIssuerNameCertServer(issuerNameCertServer);
		objeto.setSerialNumberCertServer(serialNumberCertServer);
		objeto.setNifCertEntity(nifCertEntity);
		objeto.setIssuerNameCertEntity(issuerNameCertEntity);
		objeto.setSerialNumberCertEntity(serialNumberCertEntity);
		objeto.setStateEvaluationA(1);
		objeto.setStateEvaluationB(1);
		// For a null or empty numExpGestor, codigoIW is not touched, so the entity keeps whatever
		// value it already had instead of storing an empty string.
		if(!BasicValidations.isEmpty(numExpGestor))
		{
			objeto.setCodigoIW(numExpGestor);
		}
		// A null admiteOfertasTelematicas defaults to TRUE, so only an explicit FALSE is stored as
		// false.
		objeto.setAdmiteOfertasTelematicas(admiteOfertasTelematicas != null ? admiteOfertasTelematicas : Boolean.TRUE);
		
		//Lo Guarda en el sistema
		template.save(objeto);
		// Flushing right after save makes the INSERT run inside create. Constraint or mapping
		// errors therefore surface here rather than at some later, unrelated flush.
		template.flush();
		//Devuelve objeto
		return objeto;
	}

	// Implementaciones de otras operaciones

	@Override
	public CallForTenders findByIdGestor(String idExpGestor)
			throws RegistroNoEncontradoException {
		// Looks up by idExpGestor through the named query 'findCallForTenderByIdGestor'. The first
		// row wins, and an empty result raises RegistroNoEncontradoException with idExpGestor as
		// detail.
		if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByIdGestor(").append(idExpGestor).append(")"));
		String parametro = "idExpGestor";
		
		List lista = template.findByNamedQueryAndNamedParam(
				"findCallForTenderByIdGestor", parametro, idExpGestor);
	
		if (!lista.isEmpty()) {
			return (CallForTenders) lista.get(0);
		} else {
                    throw new RegistroNoEncontradoException("No encontrado CallForTenders por id gestor", idExpGestor);
		}
	}

	@Override
	public CallForTenders findByCallNumber(String callNumber) throws RegistroNoEncontradoException {
		// Same pattern, keyed on callNumber through 'findCallForTenderByCallNumber'.
		if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByCallNumber(").append(callNumber).append(")"));
		String parametro = "callNumber";
		
		List lista = template.findByNamedQueryAndNamedParam(
				"findCallForTenderByCallNumber", parametro, callNumber);
		if (!lista.isEmpty()) {
			return (CallForTenders) lista.get(0);
		} else {
                    throw new RegistroNoEncontradoException("No encontrado CallForTenders por nro de expediente", callNumber);
		}
	}

    /**
     * RECUPERAMOS LOS EXPEDIENTES CON AUTORIZACIÓN PARA NOTIFICAR Y OFERTA ENVIADA COMPLETA
     */
	@Override
	public List<CallForTenders> findToNotify(String numExp) {
		// The EXISTS subquery keeps a call only if a NotificationsAuthorizations row for it has a
		// matching Tenders row with envioCompleto 'S'. The subquery correlates on idExpediente and
		// also compares cifEmp, so the authorisation and the complete tender must belong to the
		// same company.
		StringBuffer query = new StringBuffer();
        //parametros de la consulta
        List<Object> params = new ArrayList<Object>();

        //MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
		query.append("Select c ");
        query.append("FROM CallForTenders as c ");
		query.append("WHERE exists (from " +
			  " NotificationsAuthorizations as n , Tenders as Tend " +
			  "where c.idExpediente=n.idExpediente" +
              " AND Tend.idExpediente=n.idExpediente and Tend.envioCompleto='S' AND Tend.cifEmp= n.cifEmp)");

        //num. expediente
        if (numExp != null && numExp.compareTo("") != 0) {
            // A non-empty numExp is wrapped in '%' on both sides and matched as a substring, so
            // '123' matches 'EXP-1234'. A null or '' numExp adds no filter, and every call with
            // such a notification is returned.
            query.append("AND c.numExp LIKE ? ");
            params.add("%"+numExp+"%");
        }
        //Ejecutamos la consulta
    	List<CallForTenders> lista=template.find(query.toString(),params.toArray());
    	return lista;
	}

	/**
     * Busca los expedientes de la consulta findCallForTenderPP
     *
     * @return Lista de expedientes, o null si no hay ninguno
     */
     @Override
     public List findExpPP() {

        // When the named query finds nothing this returns null rather than an empty list, so
        // callers must null-check.
        List lista = template.findByNamedQuery("findCallForTenderPP");

        if (!lista.isEmpty()) {
            return lista;
        } else {
            return null;
        }

    }
     /**
      * Busca los expedientes para la apertura de plicas
      *
      * @return List<AperturaPlicasVO> : Lista de Expedientes posibles para apertura de plicas
      */
    @Override
    public List<AperturaPlicasVO> findExpEnApertura(String cifEmp, String idioma, int prueba, int plazoPresentacion)
    {
        // Delegates with a null exclusion, which leaves both the idFormaPresentacion condition and
        // its parameter out.
        return findExpEnApertura(cifEmp, idioma, prueba, null, plazoPresentacion);
    }

    @Override
    public List<AperturaPlicasVO> findExpEnApertura(String cifEmp, String idioma, int prueba, String presentationModeToExclude, int plazoPresentacion) {
    	ArrayList<AperturaPlicasVO> resultado=new ArrayList<AperturaPlicasVO>();
    	StringBuffer query = new StringBuffer();
        //parametros de la consulta
    	List<Object> params = new ArrayList<Object>();
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        //MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
		query.append("Select c, t ");
        // Each row pairs a call with a tender of company cifEmp. The call must have estFichaExp 1
        // and a pruebaExpe equal to prueba. Its state must then be either 'PP' with the deadline
        // already passed on a procedure type that is not restricted, or 'PT' or 'PE' with no
        // deadline or type condition.
        query.append("FROM CallForTenders as c, Tenders as t, ContractType as ct ");
		query.append("WHERE c.idExpediente=t.idExpediente AND c.procAdj = ct.idContractType AND t.cifEmp=? AND c.estFichaExp=1 AND c.pruebaExpe=? AND");
		// The adapter's current-date expression is pasted into the HQL as text, not bound as a
		// parameter. The comparison therefore uses whatever that expression evaluates to.
		query.append(" ((c.estadoExp='PP' AND c.fecAmpPlazoPresen<"+adpt.sysdate());
		
		if (plazoPresentacion > 0)
		{
			// When plazoPresentacion is above 0, a tender with envioCompleto 'D' only qualifies if
			// the current date minus its registration date is below plazoPresentacion and it was
			// registered before the deadline. Tenders with any other envioCompleto pass. The
			// number goes into the text as a literal, and zero or less skips the check.
			query.append(" AND ((t.envioCompleto ='D' AND "+adpt.sysdate()+" - t.fecReg <"+ plazoPresentacion +" and t.fecReg < c.fecAmpPlazoPresen) OR t.envioCompleto!='D') ");
		}
		query.append(" AND ct.procedimientoRestringido != 'S') ");
		// The closing parentheses keep the 'PP' conditions as one group, so the OR with 'PT' and
		// 'PE' covers the whole state test. cifEmp, prueba and publication still apply to every
		// row.
		query.append(" OR c.estadoExp='PT' OR c.estadoExp='PE' ) ");
		
		if (presentationModeToExclude != null)
		{
			// A null idFormaPresentacion is accepted explicitly, because a '<>' test against null
			// is not true in SQL and would drop those calls.
			query.append(" and ( (c.idFormaPresentacion is null) or (c.idFormaPresentacion <> ?) ) ");
		}

		//parametros
		params.add(cifEmp);
		// Parameters go in placeholder order: cifEmp, then prueba, then the optional exclusion.
		// That is why the exclusion comes last in both the text and the list.
		params.add(prueba);
		if (presentationModeToExclude != null)
		{
			params.add(presentationModeToExclude);
		}

        //Ejecutamos la consulta
        List<Object> lista=template.find(query.toString(),params.toArray());

        //Sacamos todos los resultados
		Iterator it=lista.iterator();
		while(it.hasNext()){
			AperturaPlicasVO aper=new AperturaPlicasVO();
			// Each row is an Object[] in select order, with index 0 the CallForTenders and index 1
			// the Tenders. A call with several matching tenders from the company therefore yields
			// several VOs.
			Object[] x=(Object[])it.next();
	        CallForTenders expediente=(CallForTenders)x[0];
	        Tenders oferta=(Tenders)x[1];
	        aper.setIdExpediente(expediente.getIdExpediente());
	        aper.setNumExpAper(expediente.getNumExp());
	        aper.setDenExpAper(expediente.getTitExp());
	        aper.setNumRegCon(oferta.getNumReg());
	        // Dates are formatted as dd/MM/yyyy HH:mm:ss by a SimpleDateFormat created for this
	        // call. A null date leaves the VO field unset rather than empty.
	        if (oferta.getFecReg()!= null) {
	        	aper.setFecReg(formato.format(oferta.getFecReg()));
	        }
	        if (oferta.getFecEnvio() != null) {
	        	aper.setFecEnvio(formato.format(oferta.getFecEnvio()));
	        }
	        if(expediente.getFecTecnicaPospuesta()!=null)
	        {
	        	aper.setFechaAperturaTecnicaPos(formato.format(expediente.getFecTecnicaPospuesta()));
	        }
	        if(expediente.getFecEconomicaPospuesta()!=null)
	        {
	        	aper.setFechaAperturaEconomicaPos(formato.format(expediente.getFecEconomicaPospuesta()));
	        }

	        aper.setEnvioCompleto(oferta.getEnvioCompleto());
	        aper.setUrlPliego(expediente.getUrlPliego());
	        resultado.add(aper);
		}
        return resultado;
    }

    /**
     * Obtenemos todos los Expedientes hijos de un padre indicado por parámetro
     *
     * @param Integer idExpediente -- id del expediente padre
     * @return List<ExpedienteVO> -- Lista de Expedientes hijos
     */
    @Override
    public List<ExpedienteVO> findCallForTendersHijo(Integer idExpediente) {
        //Instanciamos el objeto a devolver
        List<ExpedienteVO> resultado=new ArrayList<ExpedienteVO>();
    	// Preparamos el valor del parámetro que actuará de cláusula de búsqueda
        Integer valor=idExpediente;
    	// Preparamos el parámetro que actuará como cláusula de búsqueda
        String parametro = "idExpediente";
    		//Ejecutamos la consulta
    		List<Object> lista=template.findByNamedQueryAndNamedParam("findCallForTendersHijo", parametro, valor);
    		//Preparamos el ExpedienteVO y lo añadimos a resultado
    		Iterator it=lista.iterator();
    		while(it.hasNext()){
    			// Rows are projections, and positions 0 to 3 are read as id, numExp, titExp and
    			// estadoExp. The casts rely on the named query selecting exactly those values,
    			// with those types, in that order.
    			Object[] x=(Object[])it.next();
        		ExpedienteVO expHijo=new ExpedienteVO();
        		expHijo.setIdExpediente((Integer)x[0]);
        		expHijo.setNumExp((String)x[1]);
        		expHijo.setTitExp((String)x[2]);
        		expHijo.setEstadoExp((String)x[3]);
        		resultado.add(expHijo);
    		}
        return resultado;
    }

    /**
	 * Crea un objeto CallForTenders para expedientes hijos
	 *
	 * @param String numExp -- Número de expediente
	 * @param Integer idExpedientePadre -- id del expediente padre
	 * @param String titExp -- Título del expediente
     * @param String objetoExp -- Objeto del expediente
	 * @return CallForTenders
	 */
    @Override
    public CallForTenders create(String numExp, Integer idExpedientePadre,
    		String titExp, String objetoExp, Integer officerGroupTypeId, String importeMaximoSinIva, String importeMaximoConIva) {
            //Crea el objeto CallForTenders con las opciones dadas
		CallForTenders objeto = new CallForTenders();
		// Creates a child call linked through idExpedientePadre, setting only number, title,
		// object, group type and amounts. The amounts are parsed with new Double, so they need a
		// dot as decimal separator, and null or non-numeric text throws before anything is saved.
		// Unlike the other two create overloads, no flush follows the save.
		objeto.setNumExp(numExp);
		objeto.setTitExp(titExp);
        objeto.setOfficerGroupTypeId(officerGroupTypeId);
		objeto.setIdExpedientePadre(idExpedientePadre);
        objeto.setObject(objetoExp);
		objeto.setImpMax(new Double(importeMaximoSinIva));

		// impMaxIva stores the difference between the two amounts as a rounded percentage of
		// importeMaximoSinIva. For 1000 and 1210: (1210-1000)/1000*100 = 21, stored as 21.0. A
		// sin-IVA amount of 0 divides by zero in double arithmetic, which gives Infinity (rounded
		// to Long.MAX_VALUE) for a positive con-IVA amount, or NaN (rounded to 0) when both are 0.
		Long tramoMax = Math.round( ((new Double(importeMaximoConIva).doubleValue() - new Double(importeMaximoSinIva).doubleValue())/ new Double(importeMaximoSinIva).doubleValue())*100 );
		objeto.setImpMaxIva( new Double(tramoMax.longValue()));
		objeto.setStateEvaluationA(1);
		objeto.setStateEvaluationB(1);

		//Lo Guarda en el sistema
		template.save(objeto);
		//Devuelve objeto
		return objeto;
	}

     /**
      * Guarda en el sistema el expediente indicado
      *
      * @param objeto -- Expediente a guardar
      * @return CallForTenders
      */
    @Override
    public CallForTenders create(CallForTenders objeto) {
            // Persists an already built entity as it is, without any of the defaults the
            // field-by-field overload applies (evaluation states, publication dates,
            // admiteOfertasTelematicas). It flushes so the insert runs before returning.
            if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".create(").append(objeto != null ? objeto.getNumExp() : null).append(")"));
	
		//Lo Guarda en el sistema
		template.save(objeto);
                template.flush();
		return objeto;
	}


    /**
     * Busca todos los expedientes hijos de un expediente padre
     *
     * @param Integer idExpediente -- Expediente padre
     * @return List<CallForTenders> -> Expedientes hijos
     */
    @Override
    public List<CallForTenders> findExpedientesHijos(Integer idExpediente) {

    	//Instanciamos el objeto a devolver
        List<CallForTenders> resultado=new ArrayList<CallForTenders>();
    	// Preparamos el valor del parámetro que actuará de cláusula de búsqueda
        Integer valor=idExpediente;
    	// Preparamos el parámetro que actuará como cláusula de búsqueda
        String parametro = "idExpediente";

    		//Ejecutamos la consulta
    		resultado = (List<CallForTenders>)template.findByNamedQueryAndNamedParam("findExpedientesHijos", parametro, valor);

        // The result is the list returned by the named query 'findExpedientesHijos' for that
        // parent id, with no conversion.
        return resultado;
    }

    /**
	 * {@inheritDoc}
	 */@Override
    public Long countBy(final CallForTenderSearch callForTenderSearch) throws SleException {
        // Uses the same filters as findBy with count=true, so the HQL becomes 'select count(*)'
        // with no ORDER BY and the total matches the paged list for the same search.
        // decodeCountResult turns the aggregate result into a Long.
        Long resultado=new Long(0);
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".countBy(").append(callForTenderSearch).append(") : BEGIN").toString());
            }

            // generamos la cláusula HQL a partir de los criterios de búsqueda y ordenación
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            generateHqlQueryFromCallForTenderSearch(true, callForTenderSearch, null, null, hql, params);

            // cargamos del resultado el conjunto de expedientes recuperadas
            List<?> lst = template.find(hql.toString(), params.toArray());
            resultado = HibernateOperations.decodeCountResult(lst);

            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".countBy() : END returning ").append(resultado).append("").toString());
            }
        } catch (Exception e) {
            _log.error(new StringBuilder(".countBy() : Excepcion no controlada contando expedientes - exception ").append(e).append("").toString(), e);
            // Every failure is logged and rethrown as SleException, including a SleException
            // already raised by the generator, which then becomes the cause.
            throw new SleException("Excepcion no controlada contando expedientes", e, this);
        }
        return resultado;
    }

    /**
     * Devuelve una colección de todos los elementos copatibles con el valor de búsqueda indicado.
     *
     * @param callForTenderSearch Objeto de búsqueda con múltiples criterios de búsqueda, ordenación y paginación de la búsqueda.
     * @param sortBy Campo por el cual se realiza la ordenación
     * @param sortDirection Dirección de la ordenación
     * @param startIndex Índice de inicio de la paginación
     * @param count Número máximo de elementos a mostrar por pantalla
     * @return Colección con los expedientes que cumplen los criterios de búsqueda ordenados
     * y paginados
     * @throws SleException En caso de producirse alguna excepción de tipo SLE
     */ @Override
    public List<CallForTenders> findBy(final CallForTenderSearch callForTenderSearch, final String sortBy, final OrderDirectionEnum sortDirection,
    final int startIndex, final int count) throws SleException
    {
            // The HQL buffer and parameter list are final so the anonymous callback can read them.
            // Parameters are bound from index 0 in list order, which is the order in which the
            // generator appended them.
            List<CallForTenders> resultado=null;
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".findBy(").append(callForTenderSearch).append(", ").append(sortBy).append(", ").append(sortDirection).
                		append(", ").append(startIndex).append(", ").append(count).append(") : BEGIN").toString());
            }

            // generamos la cláusula HQL a partir de los criterios de búsqueda y ordenación
            final StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            generateHqlQueryFromCallForTenderSearch(false, callForTenderSearch, sortBy, sortDirection, hql, params);

            // cargamos del resultado el conjunto de expedientes recuperadas
            resultado = (List<CallForTenders>)template.execute(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException,
                        SQLException {
                    Query queryObject = session.createQuery(hql.toString());

                    for (int i = 0; i < params.size(); i++) {
                        queryObject.setParameter(i, params.get(i));
                    }

                    // A count of 0 or less disables paging and returns every match. Otherwise
                    // startIndex is the 0-based first row and count the page size, so startIndex
                    // 20 with count 10 returns rows 21 to 30 of the ordered result.
                    if (count > 0) {
                        queryObject.setFirstResult(startIndex);
                        queryObject.setMaxResults(count);
                    }

                    return queryObject.list();
                }
            });

            if (_log.isDebugEnabled()) {
                _log.debug(".findBy() : END");
            }
        } catch (Exception e) {
            _log.error(new StringBuilder(".findBy() : Excepcion no controlada buscando expedientes - exception ").append(e).append("").toString(), e);
            throw new SleException("Excepcion no controlada buscando expedientes", e, this);
        }

    	return resultado;
    }



    @Override
    public List<DatosBasicosLicitacionOfertaPresentadaVO> findLicitacionesOfertaPresentadaBy(
			final CallForTenderSearch callForTenderSearch, final Locale locale, final String sortBy, final OrderDirectionEnum sortDirection,
			final int startIndex, final int count) throws SleException {
		// Runs the 'oferta presentada' query, whose rows are (call, tender or lot, type or
		// contract, status) tuples. Each tuple becomes one VO, with descriptions in the caller's
		// locale.
		List<DatosBasicosLicitacionOfertaPresentadaVO> resultado = new ArrayList<DatosBasicosLicitacionOfertaPresentadaVO>();
		List<Object[]> resultadoConsulta = null;
		try {
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".findBy(").append(callForTenderSearch).append(", ").append(sortBy).append(", ")
						.append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") : BEGIN").toString());
			}

			// generamos la cláusula HQL a partir de los criterios de búsqueda y
			// ordenación
			final StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<Object>();
			generateHqlQueryOfertaPresentadaFromCallForTenderSearch(false, callForTenderSearch, sortBy, sortDirection, hql, params);

			// cargamos del resultado el conjunto de expedientes recuperadas
			resultadoConsulta = (List<Object[]>) template.execute(new HibernateCallback() {
				public Object doInHibernate(Session session) throws HibernateException, SQLException {
					Query queryObject = session.createQuery(hql.toString());
					for (int i = 0; i < params.size(); i++) {
						queryObject.setParameter(i, params.get(i));
					}
					// startIndex and count apply to raw tuples before the duplicate filter below.
					// A page can therefore hold fewer than count VOs when several tuples map to
					// the same VO.
					if (count > 0) {
						queryObject.setFirstResult(startIndex);
						queryObject.setMaxResults(count);
					}
					return queryObject.list();
				}
			});

			if (_log.isDebugEnabled()) {
				_log.debug(".findBy() : END");
			}
		} catch (Exception e) {
			_log.error(
					new StringBuilder(".findBy() : Excepcion no controlada buscando expedientes - exception ").append(e).append("").toString(),
					e);
			throw new SleException("Excepcion no controlada buscando expedientes", e, this);
		}
		//Como sabemos que podemos obtener más de un registro por lote, se filtran los registros repetidos
		for (Object[] resultadoBusqueda : resultadoConsulta) {
			DatosBasicosLicitacionOfertaPresentadaVO datos = toDatosBasicosLicitacionOfertaPresentadaVO(resultadoBusqueda, callForTenderSearch.getBusquedaContratos(), locale);
			// A VO is added only if no equal one, by the VO's equals, is already in the list, so
			// the first occurrence keeps its place in the query order.
			if (!resultado.contains(datos)) {
				resultado.add(datos);
			}
		}
		return resultado;
	}


    @Override
    public Long countLicitacionOfertaPresentadaBy(final CallForTenderSearch callForTenderSearch) throws SleException {
    	// Counts by fetching every tuple of the unpaged query (count=false, default sort) and
    	// running the same conversion and duplicate filter as findLicitacionesOfertaPresentadaBy.
    	// The total therefore matches the number of distinct VOs that method would list across all
    	// pages, not the number of tuples.
    	List<Object[]> resultadoConsulta = null;
    	List<DatosBasicosLicitacionOfertaPresentadaVO> resultado = new ArrayList<DatosBasicosLicitacionOfertaPresentadaVO>();
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".countBy(").append(callForTenderSearch).append(") : BEGIN").toString());
            }

            // generamos la cláusula HQL a partir de los criterios de búsqueda y ordenación
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            generateHqlQueryOfertaPresentadaFromCallForTenderSearch(false, callForTenderSearch, null, null, hql, params);

            // cargamos del resultado el conjunto de expedientes recuperadas
            resultadoConsulta = template.find(hql.toString(), params.toArray());

			for (Object[] resultadoBusqueda : resultadoConsulta) {
				// No locale is passed to this method, so the converter gets
				// ApplicationContextProvider.guessCurrentLocale().
				DatosBasicosLicitacionOfertaPresentadaVO datos = toDatosBasicosLicitacionOfertaPresentadaVO(resultadoBusqueda, callForTenderSearch.getBusquedaContratos(), ApplicationContextProvider.guessCurrentLocale());
				if (!resultado.contains(datos)) {
					resultado.add(datos);
				}
			}
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".countBy() : END returning ").append(resultado).append("").toString());
            }
        } catch (Exception e) {
            _log.error(new StringBuilder(".countBy() : Excepcion no controlada contando expedientes - exception ").append(e).append("").toString(), e);
            throw new SleException("Excepcion no controlada contando expedientes", e, this);
        }
        // resultado is created above and never reassigned, so the int size is what is returned,
        // promoted to long and boxed as a Long.
        return resultado!=null? resultado.size():new Long(0);
    }


    private void generateHqlQueryFromCallForTenderSearch(final boolean count,
    		final CallForTenderSearch callForTenderSearch, final String sortBy,
    		final OrderDirectionEnum sortDirection, final StringBuffer hql,
    		final List<Object> params) throws SleException {
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".generateHqlQueryFromCallForTenderSearch(").append(count).append(", ").append(callForTenderSearch).append(", ").
                		append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());
            }

            // The finished HQL is written into the caller's hql buffer and the bound values into
            // params, appended after whatever they already hold, so callers pass fresh instances.
            // The clauses are built in separate buffers so the ORDER BY can be left out of the
            // count form.
            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            if (count) {
                selectClause.append("select count(*) ");
            } else {
                selectClause.append("select cft ");
            }
            // firstFilter starts true so the first condition montarFiltrosWhere adds is prefixed '
            // where '. With no active filter at all, the query has no WHERE clause.
            Boolean firstFilter = true;
            fromClause.append("from CallForTenders cft ");
            
            //Montamos los filtros del where
            montarFiltrosWhere(callForTenderSearch, restrictClause, firstFilter, params);

            // sortBy is pasted into the HQL text, so it is used only when Hibernate's metadata for
            // CallForTenders knows a property of that name. Anything else, or null, falls back to
            // numExp ascending. A null sortDirection adds no direction, which SQL treats as
            // ascending.
            if (sortBy != null && isSortableProperty(sortBy)) {
                orderByClause.append("order by cft.").append(sortBy).append(" ");
                if (sortDirection != null) {
                    switch (sortDirection) {
                    case ASCENDANT:
                        orderByClause.append("asc ");
                        break;
                    case DESCENDANT:
                        orderByClause.append("desc ");
                        break;
                    }
                }
            } else {
                orderByClause.append("order by cft.numExp asc ");
            }
            // For a search with only entidad 'E1' and numExp 'abc', the list form reads 'select
            // cft from CallForTenders cft  where  cft.cifEntidad = ?  and lower(cft.numExp) like ?
            // order by cft.numExp asc'. The params are E1 followed by the like pattern prepared
            // from 'abc'.
            if (!count) {
                hql
                .append(selectClause)
                .append(fromClause)
                .append(restrictClause)
                .append(orderByClause);
            } else {
                hql
                .append(selectClause)
                .append(fromClause)
                .append(restrictClause);
            }
            if(_log.isDebugEnabled()) _log.debug(".generateHqlQueryFromCallForTenderSearch() : END");

        } catch (Exception e) {
            _log.error(new StringBuilder(".generateHqlQueryFromCallForTenderSearch() : Excepcion no controlada al generar HQL a partir del objeto de búsqueda - exception ").append(e).append("").toString(), e);
            throw new SleException("Excepcion no controlada al generar HQL a partir del objeto de búsqueda", e, this);
        }
    }

    /**
     * Genera la consulta para obtener las relaciones distintas que existen en las tablas CallForTenders - Tenders - Contracts
     * @param count
     * @param callForTenderSearch
     * @param sortBy
     * @param sortDirection
     * @param hql
     * @param params
     * @throws SleException
     */
    private void generateHqlQueryOfertaPresentadaFromCallForTenderSearch(final boolean count,
    		final CallForTenderSearch callForTenderSearch, final String sortBy,
    		final OrderDirectionEnum sortDirection, final StringBuffer hql,
    		final List<Object> params) throws SleException {
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".generateHqlQueryOfertaPresentadaFromCallForTenderSearch(").append(count).append(", ").append(callForTenderSearch).append(", ").
                		append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());
            }

            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            // The non-count select returns four aliases in the fixed order cft, t, ct, cs, and
            // toDatosBasicosLicitacionOfertaPresentadaVO reads them by index. Reordering this
            // select changes what that converter casts.
            if (count) {
                selectClause.append("select count(*) ");
            } else {
                selectClause.append("select cft,t ,ct , cs  ");
            }

            // The join conditions below set firstFilter to false, so every filter
            // montarFiltrosWhere adds afterwards is prefixed ' and '.
            Boolean firstFilter = true;
            // Combinaciones de las tablas cft (CallForTenders), t (Tenders o TenderLots), ct (ContractType o Contracts) y cs (CallStatus)
            // cft y los estados
            if (callForTenderSearch.getBusquedaContratos()) {
                fromClause.append("from CallForTenders cft , Contracts ct , TenderLots t , CallStatus cs");
                restrictClause.append(getPreffixWhereAnd(firstFilter));
            	firstFilter=false;
            	// In contract mode, t is a TenderLots row and ct a Contracts row. Only lots of the
            	// company with indAdjudicacion 'S' are kept, joined to the company's contract on
            	// the same call, where the contract's lotCode equals the lot's code or is '0'. The
            	// contract status is the first element of includeEstadoExp, so that list must not
            	// be empty in this mode.
            	restrictClause.append(" cs.codigo = cft.estadoExp and t.idExpediente = cft.idExpediente and t.idExpediente= ct.idExpediente and ")
            		.append(" t.cifEmp = ct.cifEmp and (t.codigoLote = ct.lotCode or ct.lotCode ='0' ) and t.indAdjudicacion ='S' and ct.estadoContrato = ? and ")
            		.append(" t.cifEmp =?");
                // parametros para la consulta
                params.add(callForTenderSearch.getIncludeEstadoExp().get(0));
                // Parameter order follows the placeholders: the contract status first, then the
                // company.
                params.add(callForTenderSearch.getCifEmpresa());
            }else {
                // Otherwise t is a Tenders row and ct the call's ContractType, and the company is
                // the only join parameter.
                fromClause.append("from CallForTenders cft , ContractType ct , Tenders t , CallStatus cs ");
                restrictClause.append(getPreffixWhereAnd(firstFilter));
            	firstFilter=false;
            	restrictClause.append(" cs.codigo = cft.estadoExp and  t.idExpediente = cft.idExpediente and ct.idContractType= cft.procAdj and ")
        		.append(" t.cifEmp = ?");
                // parametro para la consulta
                params.add(callForTenderSearch.getCifEmpresa());
                // The dynamic and restricted flags each add a condition on the procedure type. If
                // both are set, a type must meet both. firstFilter is already false here, so both
                // prefixes are ' and '.
                if(callForTenderSearch.getEsProcDinamico()){
                	restrictClause.append(getPreffixWhereAnd(firstFilter));
                	restrictClause.append(" ct.admitePresentacionContinua = 'S' ");
                }
                if(callForTenderSearch.getEsProcRestringido()){
                	restrictClause.append(getPreffixWhereAnd(firstFilter));
                	restrictClause.append(" ct.procedimientoRestringido = 'S' ");
                }  
            }
            // definir la consulta para evitar que se obtengan expedientes presentados de forma presencial
            restrictClause.append(getPreffixWhereAnd(firstFilter));
            // A null idFormaPresentacion is kept explicitly, because '<>' on null is not true in
            // SQL, and only calls equal to FORMA_PRESENTACION_MANUAL are dropped. This applies in
            // both modes.
            restrictClause.append(" (cft.idFormaPresentacion is null or cft.idFormaPresentacion <> ?)");
            params.add(FORMA_PRESENTACION_MANUAL);
            
            //Montamos los filtros del where
            montarFiltrosWhere(callForTenderSearch, restrictClause, firstFilter, params);

            // Sorting follows the same rule as the general generator: a name unknown to the
            // metadata falls back to numExp ascending.
            if (sortBy != null && isSortableProperty(sortBy)) {
                orderByClause.append("order by cft.").append(sortBy).append(" ");
                if (sortDirection != null) {
                    switch (sortDirection) {
                    case ASCENDANT:
                        orderByClause.append("asc ");
                        break;
                    case DESCENDANT:
                        orderByClause.append("desc ");
                        break;
                    }
                }
            } else {
                orderByClause.append("order by cft.numExp asc ");
            }
            if (!count) {
                hql
                .append(selectClause)
                .append(fromClause)
                .append(restrictClause)
                .append(orderByClause);
            } else {
                hql
                .append(selectClause)
                .append(fromClause)
                .append(restrictClause);
            }
            if(_log.isDebugEnabled()) _log.debug(".generateHqlQueryOfertaPresentadaFromCallForTenderSearch() : END");

        } catch (Exception e) {
            _log.error(new StringBuilder(".generateHqlQueryOfertaPresentadaFromCallForTenderSearch() : Excepcion no controlada al generar HQL a partir del objeto de búsqueda - exception ").append(e).append("").toString(), e);
            throw new SleException("Excepcion no controlada al generar HQL a partir del objeto de búsqueda", e, this);
        }
    }


    /**
     * Appends each active search filter to restrictClause and its value to params in the same
     * order, which keeps positional binding aligned. firstFilter is a parameter: setting it to
     * false here changes only the local copy, which the later filters in this method read, and
     * leaves the caller's flag as it was.
     */
    private void montarFiltrosWhere(final CallForTenderSearch callForTenderSearch,
    							StringBuffer restrictClause, Boolean firstFilter, final List<Object> params)
    {
    	//Para filtro de búsqueda por entidad, organismo o departamento
    	TypeFilterEnum filtroBus=callForTenderSearch.getBusquedaEnum();
    	if (filtroBus != null) {
    		// The busquedaEnum levels build on each other. ENTIDAD filters on cifEntidad,
    		// ORGANISMO adds organismo, and DEPARTAMENTO adds departamento as well. Each value
    		// comes from the search object without a null check.
    		if (filtroBus.equals(TypeFilterEnum.ENTIDAD)) {
    			restrictClause.append(getPreffixWhereAnd(firstFilter));
    			firstFilter=false;
    			restrictClause.append(" cft.cifEntidad = ? ");
    			params.add(callForTenderSearch.getEntidad());
    		}
			if (filtroBus.equals(TypeFilterEnum.ORGANISMO)) {
				restrictClause.append(getPreffixWhereAnd(firstFilter));
				firstFilter=false;
				restrictClause.append(" cft.cifEntidad = ? ");
				params.add(callForTenderSearch.getEntidad());
				
				restrictClause.append(getPreffixWhereAnd(firstFilter));
				restrictClause.append(" cft.organismo = ? ");
				params.add(callForTenderSearch.getOrganismo());
			}
			if (filtroBus.equals(TypeFilterEnum.DEPARTAMENTO)) {
				restrictClause.append(getPreffixWhereAnd(firstFilter));
				firstFilter=false;
				restrictClause.append(" cft.cifEntidad = ? ");
				params.add(callForTenderSearch.getEntidad());
				
				restrictClause.append(getPreffixWhereAnd(firstFilter));
				restrictClause.append(" cft.organismo = ? ");
				params.add(callForTenderSearch.getOrganismo());
				
				restrictClause.append(getPreffixWhereAnd(firstFilter));
				restrictClause.append(" cft.departamento = ? ");
				params.add(callForTenderSearch.getDepartamento());
			}
		}
		else {
			// Without a busquedaEnum, a non-empty entidad still restricts the search, while
			// organismo and departamento are ignored.
			if(!BasicValidations.isEmpty(callForTenderSearch.getEntidad())) {
				restrictClause.append(getPreffixWhereAnd(firstFilter));
				firstFilter=false;
				restrictClause.append(" cft.cifEntidad = ? ");
				params.add(callForTenderSearch.getEntidad());
			}
		}
    	//Para filtros de búsqueda por un tipo de expedientes
        Collection<Integer> expedientesHabiles = callForTenderSearch.getExpedientesHabiles();
        if ((expedientesHabiles != null) && !expedientesHabiles.isEmpty()) {
            // Several procedure types become an IN list with one placeholder each. For types {3,
            // 5, 8} the loop writes ' cft.procAdj IN (? ,?,?)' and adds 3, 5, 8 in iteration
            // order. A single type uses '=' instead.
            if(expedientesHabiles.size()!=1){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter=false;
                restrictClause.append(" cft.procAdj IN (? ");
                int contador=0;
                for(Integer tipo: expedientesHabiles){
                    contador++;
                    if(contador==expedientesHabiles.size()){
                        params.add(tipo);
                        restrictClause.append(")");
                    }else {
                        params.add(tipo);
                        restrictClause.append(",?");
                    }
                }
            }else{
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter=false;
                restrictClause.append(" cft.procAdj = ? ");
                params.add((Integer)expedientesHabiles.toArray()[0]);
            }
        }
        Collection<Integer> idsIn = callForTenderSearch.getIdsExpedientes();
        // idsExpedientes follows the same IN-or-equals pattern on idExpediente. A null or empty
        // collection adds no filter at all; it does not mean "match nothing".
        if (idsIn != null && !idsIn.isEmpty()) {
        		if(idsIn.size()!=1){
        			restrictClause.append(getPreffixWhereAnd(firstFilter));
        			firstFilter=false;
        			restrictClause.append(" cft.idExpediente IN (? ");
        			int contador = 0;
        			for (Integer tipo : idsIn) {
        				contador++;
        				params.add(tipo);
        				if (contador == idsIn.size()) {
        					restrictClause.append(")");
        				} else {
        					restrictClause.append(",?");
        				}
        			}
        		}else {
        			restrictClause.append(getPreffixWhereAnd(firstFilter));
    				firstFilter = false;
    				restrictClause.append(" cft.idExpediente = ? ");
    				params.add(idsIn.toArray()[0]);
        		}
        	
        }
        
		//para todo lo demás
		if(StringOperations.isNotNullOrEmptyString(callForTenderSearch.getNumExp())){
			restrictClause.append(getPreffixWhereAnd(firstFilter));
			firstFilter=false;
			// numExp and titExp are lower-cased on both sides, which makes the match
			// case-insensitive. The pattern is prepareLikeSQLExpresion applied to the lower-cased
			// input.
			restrictClause.append("lower(cft.numExp) like ? ");
			params.add(StringOperations.prepareLikeSQLExpresion(callForTenderSearch.getNumExp().toLowerCase()));
		}
		if(StringOperations.isNotNullOrEmptyString(callForTenderSearch.getTitExp())){
			restrictClause.append(getPreffixWhereAnd(firstFilter));
			firstFilter=false;
			restrictClause.append("lower(cft.titExp) like ? ");
			params.add(StringOperations.prepareLikeSQLExpresion(callForTenderSearch.getTitExp().toLowerCase()));
		}
		if(StringOperations.isNotNullOrEmptyString(callForTenderSearch.getModoAdjudicacion())){
			restrictClause.append(getPreffixWhereAnd(firstFilter));
			firstFilter=false;
			restrictClause.append("cft.awardMode = ? ");
			params.add(callForTenderSearch.getModoAdjudicacion());
		}
		// When enPlazo is set, any fecAmpPlazoPresen range and any state list in the search are
		// ignored. The enPlazo block further down takes their place.
		if((callForTenderSearch.getFecAmpPlazoPresenIni()!=null)&& (!callForTenderSearch.getEnPlazo())){
			restrictClause.append(getPreffixWhereAnd(firstFilter));
			firstFilter=false;
			restrictClause.append("cft.fecAmpPlazoPresen >= ? ");
			params.add(callForTenderSearch.getFecAmpPlazoPresenIni());
		}
		if((callForTenderSearch.getFecAmpPlazoPresenFin()!=null) && (!callForTenderSearch.getEnPlazo())){
			restrictClause.append(getPreffixWhereAnd(firstFilter));
			firstFilter=false;
			restrictClause.append("cft.fecAmpPlazoPresen <= ? ");
			params.add(callForTenderSearch.getFecAmpPlazoPresenFin());
		}
		// The subquery keeps calls whose procedure type has aceptaInvitaciones 'S' for TRUE or 'N'
		// for FALSE. A null flag adds nothing. The inner check repeats the outer one, so the
		// parameter is always added whenever the subquery is.
		if(callForTenderSearch.getProcAdjAcceptInvitation()!=null){
			restrictClause.append(getPreffixWhereAnd(firstFilter));
			firstFilter=false;
			restrictClause.append("cft.procAdj in (");
			restrictClause.append("select ct.idContractType ");
			restrictClause.append("from ContractType ct ");
			restrictClause.append("where cft.procAdj = ct.idContractType ");
			if(callForTenderSearch.getProcAdjAcceptInvitation()!=null){
				restrictClause.append("and ct.aceptaInvitaciones = ? ");
				params.add(callForTenderSearch.getProcAdjAcceptInvitation()?"S":"N");
			}
			restrictClause.append(") ");
		}
		// The state list is skipped in contract mode, because the 'oferta presentada' generator
		// already bound its first element as the contract status there.
		if((callForTenderSearch.getIncludeEstadoExp()!=null) && (callForTenderSearch.getIncludeEstadoExp().size()>0) &&
				(!callForTenderSearch.getEnPlazo()) && (!callForTenderSearch.getBusquedaContratos())){
			restrictClause.append(getPreffixWhereAnd(firstFilter));
			firstFilter=false;
			restrictClause.append("cft.estadoExp in (");
			
			boolean firstElement=true;
			for(String estado : callForTenderSearch.getIncludeEstadoExp()){
				if(firstElement){
					firstElement=false;
					restrictClause.append("?");
				} else {
					restrictClause.append(",?");
				}
				params.add(estado);
			}
			restrictClause.append(") ");
		}
		//Búsqueda por expedientes en plazo de presentación de ofertas
		if(callForTenderSearch.getEnPlazo()){
			Date now = new Date();
			restrictClause.append(getPreffixWhereAnd(firstFilter));
			firstFilter=false;
			// Keeps calls in state ESTADOLIC_PLAZO_PRESENTACION whose deadline is now or later, or
			// in state ESTADOLIC_PENDIENTE_OFERTA_FINAL whose fecFinRestPospuesta is now or later.
			// AND binds tighter than OR, so each date pairs with its own state. The outer
			// parentheses stop the OR from reaching the other filters.
			restrictClause.append("( cft.fecAmpPlazoPresen >= ?  and cft.estadoExp = ? or cft.fecFinRestPospuesta >= ? " +
					" and cft.estadoExp = ?) ");
			params.add(now);
			params.add(Constantes.ESTADOLIC_PLAZO_PRESENTACION);
			params.add(now);
			params.add(Constantes.ESTADOLIC_PENDIENTE_OFERTA_FINAL);
		}
		//Búsqueda por expedientes susceptibles de apertura
		if(callForTenderSearch.getEnApertura()){
			Date now = new Date();
			restrictClause.append(getPreffixWhereAnd(firstFilter));
			firstFilter=false;
			// Keeps the three ESTADOLIC_PENDIENTE_APERTURA_* states unconditionally, plus the
			// plazo and oferta-final states once their respective date is now or earlier. This is
			// the mirror of the enPlazo test. If both flags are set, both blocks are ANDed.
			restrictClause.append(" ((cft.estadoExp = ?) or " +
					" (cft.estadoExp = ?) or " +
					" (cft.estadoExp = ?) or " +
					" (cft.fecAmpPlazoPresen <= ?  and cft.estadoExp = ?) " +
					"or (cft.fecFinRestPospuesta <= ?  and cft.estadoExp = ?)) ");
			params.add(Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC_TEC);
			params.add(Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC_EC);
			params.add(Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC);
			params.add(now);
			params.add(Constantes.ESTADOLIC_PLAZO_PRESENTACION);
			params.add(now);
			params.add(Constantes.ESTADOLIC_PENDIENTE_OFERTA_FINAL);
		}
		if((callForTenderSearch.getIncludeEstFichaExp()!=null) && (callForTenderSearch.getIncludeEstFichaExp().size()>0)){
			restrictClause.append(getPreffixWhereAnd(firstFilter));
			firstFilter=false;
			restrictClause.append("cft.estFichaExp in (");
			boolean firstElement=true;
			for(String estado : callForTenderSearch.getIncludeEstFichaExp()){
				if(firstElement){
					firstElement=false;
					restrictClause.append("?");
				} else {
					restrictClause.append(",?");
				}
				params.add(estado);
			}
			restrictClause.append(") ");
		}
        if(callForTenderSearch.getExpDePrueba()!=null) {
        	restrictClause.append(getPreffixWhereAnd(firstFilter));
        	firstFilter=false;
        	restrictClause.append("cft.pruebaExpe = ? ");
        	// expDePrueba maps TRUE to '1' and FALSE to '0' for pruebaExpe. Null returns test and
        	// non-test calls alike.
        	params.add(callForTenderSearch.getExpDePrueba() ? "1" : "0");
        }
        if(!BasicValidations.isEmpty(callForTenderSearch.getNumExpGestor())) {
        	restrictClause.append(getPreffixWhereAnd(firstFilter));
        	firstFilter=false;
        	restrictClause.append("cft.codigoIW = ? ");
        	params.add(callForTenderSearch.getNumExpGestor());
        }
        // Both creation-date bounds are inclusive and independent, so either one may be given
        // alone.
        if (callForTenderSearch.getFechaCreaciónDesde()!=null) {
        	restrictClause.append(getPreffixWhereAnd(firstFilter));
        	firstFilter=false;
        	restrictClause.append(" cft.fecCreacion >= ? ");
        	params.add(callForTenderSearch.getFechaCreaciónDesde());
        }
        if (callForTenderSearch.getFechaCreaciónHasta()!=null) {
        	restrictClause.append(getPreffixWhereAnd(firstFilter));
        	firstFilter=false;
        	restrictClause.append(" cft.fecCreacion <= ? ");
        	params.add(callForTenderSearch.getFechaCreaciónHasta());
        }
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> findNumExps(final boolean testCall) throws SleException {
		// The test flag is written into the HQL as a literal '1' or '0' rather than bound. Numbers
		// come back upper-cased, so callers comparing against them must upper-case too. A null
		// result from the template becomes an empty list.
		try {
			//Montamos la consulta para obtener todos los números de expediente
			String hql = new StringBuilder("select upper(cft.numExp) from CallForTenders cft ").
			append("where cft.pruebaExpe='").append(testCall ? "1" : "0").append("'").toString();
			
			//Ejecutamos y corregimos el resultado
			 List<String> lstResult = (List<String>)template.find(hql);
			 if (lstResult == null) {
				 lstResult = new ArrayList<String>();
			 }
			 return lstResult;
		} catch (Exception e) {
			_log.error(new StringBuilder(".findNumExps() Error no controlado. Detalles: ").
					append(DebugOperations.getDetailedMessage(e)).toString(), e);
			throw new SleException("Error no controlado recuperando números de expedientes", 
					e, this);
		}
	}

	private boolean isSortableProperty(String property) {
		// Asks Hibernate's mapping metadata for CallForTenders whether the name is a mapped
		// property. Missing metadata, or a HibernateException for an unknown name, gives false,
		// and the generators then order by numExp.
		ClassMetadata metadata = template.getSessionFactory().getClassMetadata(CallForTenders.class);
		if (metadata == null) {
			return false;
		}
		try {
			return metadata.getPropertyType(property) != null;
		} catch (HibernateException e) {
			return false;
		}
	}

	private String getPreffixWhereAnd(Boolean firstFilter){
		// Returns ' where ' for the first condition and ' and ' afterwards. The surrounding spaces
		// let fragments be appended directly.
		String preffix=  firstFilter ? " where " : " and ";
		return preffix;
	}

	 /**
     * RECUPERAMOS LOS DATOS SDC (SISTEMA DINAMICO DE COMPRAS)
     *
     */
	@Override
	public List<ExpedienteVO> buscarExpedientesSDC(
			String numeroExpediente, String titExp, TypeFilterEnum busqueda,
			Collection<Integer> expedientesHabiles, String entidad,
			String organismo, String departamento, Boolean expedientePruebas) throws SleException {

		//Instanciamos el objeto a devolver
        List<ExpedienteVO> resultado=new ArrayList<ExpedienteVO>();
        StringBuffer query = new StringBuffer();
        //parametros de la consulta
        List<Object> params = new ArrayList<Object>();

        //MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
		query.append("Select c, t ");
		// Lists calls in state 'PA' whose procedure type has expedienteSDA 'S'. Each result is an
		// ExpedienteVO filled from both the call and its type.
		query.append("FROM CallForTenders as c, ContractType as t ");
		query.append("WHERE c.procAdj=t.idContractType AND t.expedienteSDA='S' and c.estadoExp='PA' ");

		// The number and title are upper-cased, trimmed and wrapped in '%', so they match a
		// case-insensitive substring. Input made only of spaces trims to '' and becomes '%%',
		// which matches any non-null value.
		if (numeroExpediente != null && numeroExpediente.length() > 0) {
            query.append(" and UPPER(c.numExp) like ? ");
            params.add("%"+numeroExpediente.toUpperCase().trim()+"%");
		}

		if (titExp != null && titExp.length() > 0) {
            query.append(" and UPPER(c.titExp) like ? ");
            params.add("%"+titExp.toUpperCase().trim()+"%");
		}


        //filtrado en arbol
        if(busqueda!=null){
            // For DEPARTAMENTO, the department value is bound three times, so a call matches if it
            // equals codDepen, codDepIni or departamento. The OR is in parentheses so it stays
            // inside the entity and organism conditions.
            if(busqueda.equals(TypeFilterEnum.DEPARTAMENTO)){
            	query.append(" AND c.cifEntidad=? and  c.organismo=?");
            	query.append(" AND (c.codDepen=? OR c.codDepIni=? OR c.departamento=?)");
            	params.add(entidad);
            	params.add(organismo);
            	params.add(departamento);
            	params.add(departamento);
            	params.add(departamento);
            }else
            if(busqueda.equals(TypeFilterEnum.ORGANISMO)){
    			query.append(" AND c.cifEntidad=? and  c.organismo=? ");
            	params.add(entidad);
            	params.add(organismo);
        	}else
        	if(busqueda.equals(TypeFilterEnum.ENTIDAD)){
        		query.append(" AND c.cifEntidad = ?");
            	params.add(entidad);
        	}
          }

        if(expedientesHabiles!=null && !expedientesHabiles.isEmpty()){
        	if(expedientesHabiles.size()!=1){
	            // The IN list is written as ' ?, ?, ?)', with each value added right after its
	            // placeholder text so the text and the list stay in step. A single type uses '='
	            // instead.
	            query.append(" AND c.procAdj IN ( ");
	            int contador=0;
	            for(Integer tipo: expedientesHabiles){
		            contador++;
		            if(contador==expedientesHabiles.size()){
		                query.append(" ?)");
		            }else  {
		                query.append(" ?,");
		            }
	            	params.add(tipo);
	            }
            }else{
            	query.append(" AND c.procAdj =? ");
            	params.add((Integer)expedientesHabiles.toArray()[0]);
            }
        }
        
        // A null expedientePruebas returns test and non-test calls alike; otherwise TRUE binds '1'
        // and FALSE binds '0'.
        if(expedientePruebas!=null){
        	query.append(" AND c.pruebaExpe =? ");
        	params.add(expedientePruebas ? "1" : "0");
        }

        //Ejecutamos la consulta
        List<Object> lista=template.find(query.toString(),params.toArray());

        //Sacamos todos los resultados
		Iterator it=lista.iterator();
		while(it.hasNext()){
			ExpedienteVO expVO=new ExpedienteVO();
			Object[] x=(Object[])it.next();
	        // Rows follow the select order: index 0 is the call and index 1 its ContractType,
	        // whose admiteAdjudicacionDirecta and aceptaAdelantarFechaFin are copied into the VO.
	        CallForTenders expediente=(CallForTenders)x[0];
	        ContractType tipoProcedimiento=(ContractType)x[1];

	        expVO.setIdExpediente(expediente.getIdExpediente());
	        expVO.setNumExp(expediente.getNumExp());
	        expVO.setTitExp(expediente.getTitExp());
	        expVO.setPruebaExpe(expediente.getPruebaExpe());
	        expVO.setLoteExpe(expediente.getLote());
	        expVO.setObject(expediente.getObject());
	        expVO.setVarianteExp(expediente.getVariante());
	        expVO.setPrecioUniExpe(expediente.getPrecioUni());
	        expVO.setOfertaIntegra(expediente.getOfertaIntegra());
	        expVO.setAdmiteAdjudicacionDirecta(tipoProcedimiento.getAdmiteAdjudicacionDirecta());
	        expVO.setAceptaAdelantarFechaFin(tipoProcedimiento.getAceptaAdelantarFechaFin());

	        resultado.add(expVO);
		}
        return resultado;
	}

	@Override
	public List<CallForTenders> buscaExpedientesHijoSDC(Integer idExp)
			throws SleException {

		// Same shape as findExpedientesHijos, but through the named query
		// 'findExpedientesHijosDinamicos'.
		List<CallForTenders> resultado=new ArrayList<CallForTenders>();
    	// Preparamos el valor del parámetro que actuará de cláusula de búsqueda
        Integer valor=idExp;
    	// Preparamos el parámetro que actuará como cláusula de búsqueda
        String parametro = "idExpediente";

    	//Ejecutamos la consulta
		resultado = (List<CallForTenders>)template.findByNamedQueryAndNamedParam("findExpedientesHijosDinamicos", parametro, valor);
        return resultado;
	}

	@Override
	public List<CallForTenders> buscarProximasAperturas(
			String nifUsuario, int start, int count, String idEntidad,
			String idOrganismo, String idDepartamento) throws SleException {
		if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".buscarProximasAperturas(").append(nifUsuario).append(", ").append(start).append(", ").append(count).append(") : BEGIN").toString());
            }
		List<CallForTenders> resultado = new ArrayList<CallForTenders>();
        try {
        	StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
        	// Restricts results to calls that user nif is linked to through ProcurementOfficers
        	// and whose pruebaExpe is 0 (bound as an Integer). aceptaAdjudicacionDirecta must not
        	// be 'S', with null kept explicitly, and the state must be one of the six listed
        	// codes.
        	query.append(" select cft");
        	query.append(" from CallForTenders cft, ProcurementOfficers po");
        	query.append(" where cft.idExpediente = po.idExpediente");
        	query.append(" and po.nif = ?");
        	params.add(nifUsuario);
        	query.append(" and cft.pruebaExpe = ?");
        	params.add(new Integer(0));
        	query.append(" and (cft.aceptaAdjudicacionDirecta is null or cft.aceptaAdjudicacionDirecta <> ?)");
        	params.add("S");
        	query.append(" and cft.estadoExp in (?,?,?,?,?,?)");
        	params.add(Constantes.ESTADOLIC_EN_APERTURA);
        	params.add(Constantes.ESTADOLIC_PLAZO_PRESENTACION);
        	params.add(Constantes.ESTADOLIC_PENDIENTE_OFERTA_FINAL);
        	params.add(Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC);
        	params.add(Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC_TEC);
        	params.add(Constantes.ESTADOLIC_PENDIENTE_APERTURA_DOC_EC);
        	if (!BasicValidations.isEmpty(idEntidad)) {
        		query.append(" and cft.cifEntidad = ? ");
        		params.add(idEntidad);
        	}
        	if (!BasicValidations.isEmpty(idOrganismo)) {
        		query.append(" and cft.organismo = ? ");
        		params.add(idOrganismo);
        	}
        	if (!BasicValidations.isEmpty(idDepartamento)) {
        		query.append(" and cft.departamento = ? ");
        		params.add(idDepartamento);
        	}
        	// A call qualifies when a technical or economic postponed date is set but the matching
        	// opening start date is still empty. Ordering by the technical date, then the economic
        	// one, puts the earliest technical date first; SQL decides where nulls fall.
        	query.append(" and ((cft.fecTecnicaPospuesta is not null and cft.fecIniAperTecnica is null) ");
        	query.append("      or (cft.fecEconomicaPospuesta is not null and cft.fecIniAperEconomica is null))");
        	query.append(" order by cft.fecTecnicaPospuesta, cft.fecEconomicaPospuesta");

            // cargamos del resultado el conjunto de expedientes recuperadas
            resultado = (List<CallForTenders>)template.execute(
                new HibernateCallback()
                {
                    public Object doInHibernate(Session session) throws HibernateException,
                        SQLException
                    {
                        // query and params are read inside the callback. Paging works as in
                        // findBy, with count 0 or less returning every row.
                        Query queryObject = session.createQuery(query.toString());

                        for (int i = 0; i < params.size(); i++) {
                            queryObject.setParameter(i, params.get(i));
                        }

                        if (count > 0) {
                            queryObject.setFirstResult(start);
                            queryObject.setMaxResults(count);
                        }

                        return queryObject.list();
                    }
                });
        } catch (Exception e) {
            _log.error(new StringBuilder(".buscarProximasAperturas() : Excepcion no controlada buscando próximas aperturas - exception ").append(e).append("").toString(), e);
            throw new SleException("Excepcion no controlada buscando próximas aperturas", e, this);
        }

        if(_log.isDebugEnabled()) _log.debug(".buscarProximasAperturas() : END");
		return resultado;
	}

	@Override
	public List mostrarLicitaPubliNoFin() throws SleException {
		StringBuffer query = new StringBuffer();
		// Selects published ('1'), non-test calls not in 'RE' or 'FL' whose procedure type accepts
		// invitations and that have an invited tenderer with no dateEmail. The InvitedTenderers
		// join is not DISTINCT, so a call appears once per such invitation.
		query
		.append(" Select callTend ")
        .append(" from CallForTenders as callTend, ContractType contra, InvitedTenderers invited " )
        .append(" where callTend.idExpediente= invited.idExpediente " )
		.append("   and callTend.pruebaExpe = '0' " )
		.append("   and callTend.estFichaExp = '1' " ) //publicado
		.append("   and callTend.estadoExp != 'RE' and callTend.estadoExp != 'FL' ") //no resuelto
        .append("   and contra.aceptaInvitaciones = 'S' " )
        .append("   and callTend.procAdj = contra.idContractType ")
        .append("   and invited.dateEmail is null ");
		List<CallForTenders> lista = template.find(query.toString());
		return lista;
	}

	@Override
	public List licitPublicadasXfinalizar(String tiempoFinPlazo) throws SleException {
		StringBuffer query = new StringBuffer();
		// tiempoFinPlazo passes through the adapter's prevenirSQLInjection and is concatenated
		// into the text, then divided by 1440 inside the date expression. The query keeps
		// published, non-test 'PP' calls whose deadline lies after the current date minus that
		// amount and before the current date, and for which no tender has envioCompleto 'S'.
		Adaptador adapt=FactoriaAdaptador.getAdaptador();

		query
		.append(" Select callTend ")
        .append(" FROM CallForTenders as callTend " )
        .append(" WHERE callTend.pruebaExpe = '0' " )
		.append("   and callTend.estFichaExp = '1' " ) //publicado
		.append("   and callTend.estadoExp = 'PP' " ) //abierto
		.append(" and callTend.fecAmpPlazoPresen > "+adpt.sysdate()+" - "+adapt.prevenirSQLInjection(tiempoFinPlazo)+"/1440 ")
		.append(" and callTend.fecAmpPlazoPresen < "+adpt.sysdate()+" ")
		.append(" and not exists (from  Tenders as tenders where " +
			  		" callTend.idExpediente=tenders.idExpediente " +
			  		" and tenders.envioCompleto ='S')");
		List<CallForTenders> lista = template.find(query.toString());
		return lista;
	}



	@Override
	public List licitPublicadasSinApertura() throws SleException {
		StringBuffer query = new StringBuffer();
		// Published, non-test calls in 'PT' or 'PE' where neither the technical nor the economic
		// opening has started and the deadline is still later than the adapter's current date.
		query
		.append(" Select callTend ")
        .append(" from CallForTenders as callTend " )
        .append(" where callTend.fecIniAperTecnica is null  and callTend.fecIniAperEconomica is null " )
		.append("   and callTend.pruebaExpe = '0' " )
		.append("   and callTend.estFichaExp = '1' " ) //publicado
		.append("   and (callTend.estadoExp = 'PT' " )
		.append("   or callTend.estadoExp = 'PE')" )
		.append(" and callTend.fecAmpPlazoPresen > "+adpt.sysdate()+" ");
		List<CallForTenders> lista = template.find(query.toString());
		return lista;
	}

	/**
	 * Crea un objeto con los datos básicos de un expediente para la UI de Oferta presentada
	 * @param resultadoBusqueda
	 * @param busquedaContratos
	 * @return
	 */
	private DatosBasicosLicitacionOfertaPresentadaVO toDatosBasicosLicitacionOfertaPresentadaVO(Object[] resultadoBusqueda, Boolean busquedaContratos, Locale locale) {
		// Reads the tuple by position, as produced by the 'oferta presentada' select: [0] the
		// call, [1] a lot or tender, [2] a contract or procedure type, [3] the status.
		// busquedaContratos must match the mode the query was built in, or the casts fail.
		DatosBasicosLicitacionOfertaPresentadaVO result = new DatosBasicosLicitacionOfertaPresentadaVO();
		CallForTenders expediente =(CallForTenders) resultadoBusqueda[0];
		Contracts contrato = null;
		TenderLots loteExpediente = null;
		Tenders oferta = null;
		CallStatus estadoExpe = null;
		if (expediente != null) {
			result.setIdExpediente(expediente.getIdExpediente());
			result.setNumExp( expediente.getNumExp());
			result.setTitulo(expediente.getTitExp());
			result.setEstado(expediente.getEstadoExp());
			result.setFechaFinPlazoPresentacionSegundaOferta(expediente.getFecFinRestPospuesta());
			result.setFechaFinPlazoPresentacion(expediente.getFecAmpPlazoPresen());
			result.setTipoProcedimiento((expediente.getProcAdj()));
			result.setTipoContrato((expediente.getTipCon()));
			result.setEntidad((expediente.getCifEntidad()));
			result.setOrganismo((expediente.getOrganismo()));
			result.setDepartamento((expediente.getDepartamento()));
			result.setFechaInicioAperTec(expediente.getFecTecnicaPospuesta());
			result.setFechaInicioAperEco(expediente.getFecEconomicaPospuesta());
			result.setEsDePruebas(BasicTypesOperations.equals(expediente.getPruebaExpe(), "1"));
			result.setUrlAviso(expediente.getUrlPliego());
		}

		// In contract mode, the amount is the lot's awarded amount. The lot code comes from the
		// contract when its lotCode is "0" and from the lot otherwise. oferta stays null, so the
		// tokenizer receives a new empty Tenders.
		if (busquedaContratos) {
			loteExpediente =  (TenderLots) resultadoBusqueda[1];
			contrato = (Contracts) resultadoBusqueda[2];
			estadoExpe = (CallStatus) resultadoBusqueda[3];
			result.setImporteLote(loteExpediente.getImpAdjudicado());
			result.setFechaFirmaContrato(contrato.getFecFirmaContrato());
			result.setEstadoContrato(contrato.getEstadoContrato());
			if(contrato.getLotCode().equals("0")){
				result.setCodigoLote(contrato.getLotCode());
			}else
				result.setCodigoLote(loteExpediente.getCodigoLote());
		}
		else {
			oferta =(Tenders) resultadoBusqueda[1];
			ContractType procedimiento =(ContractType) resultadoBusqueda[2];
			estadoExpe = (CallStatus) resultadoBusqueda[3];
			// A 'PP' status whose fecAmpPlazoPresen is already before now is replaced by the 'PD'
			// status fetched through daoEstadoExpe. If that lookup fails, the error is logged and
			// the original status is kept.
			if((expediente != null) &&
					(BasicTypesOperations.equals(estadoExpe.getCodigo(), "PP")) &&
					(expediente.getFecAmpPlazoPresen() != null && expediente.getFecAmpPlazoPresen().before(new Date())))
			{
				try {
					estadoExpe = daoEstadoExpe.buscarEstado("PD");
				} catch (Exception e) {
					_log.error("No se encuentra el estado PD en base de datos");
				}
			}

			result.setEsDialogoCompetitivo(BasicTypesOperations.equals(procedimiento.getDialogoCompetitivo(), "S"));
			result.setEsProcedimientoRestringido(BasicTypesOperations.equals(procedimiento.getProcedimientoRestringido(), "S"));
			result.setEsProcedimientoDinamico(BasicTypesOperations.equals(procedimiento.getExpedienteSDA(), "S"));
			// esAcuerdoMarco is derived here, not read from the type: it is true only when
			// esProcedimientoDinamico is true (expedienteSDA 'S') and admitePresentacionContinua
			// is not 'S'.
			result.setEsAcuerdoMarco(result.getEsProcedimientoDinamico() && !BasicTypesOperations.equals(procedimiento.getAdmitePresentacionContinua(), "S"));

			if(oferta!=null) {
			    // A tender without a state gets an empty tenderState rather than null.
			    result.setTenderState(oferta.getEstado()!=null?oferta.getEstado().getCode():"");
			}

			// For calls in state 'PO', the send and registration data come from the tender's final
			// and restricted fields (getFinalEnvioCompleto, getRestringFechaReg and so on). Every
			// other state uses the regular fields.
			if(BasicTypesOperations.equals(expediente.getEstadoExp(), "PO")){
				if (oferta != null) {
					result.setEnvioCompleto(oferta.getFinalEnvioCompleto());
					result.setFechaEnvio(oferta.getFinalFechaEnvio());
					result.setFechaRegistro(oferta.getRestringFechaReg());
					result.setNumeroRegistro(oferta.getRestringNumeroReg());
				}

			} else if (oferta != null){
				result.setEnvioCompleto(oferta.getEnvioCompleto());
				result.setFechaEnvio(oferta.getFecEnvio());
				result.setFechaRegistro(oferta.getFecReg());
				result.setNumeroRegistro(oferta.getNumReg());
			}

			result.setDescTipoProcedimiento(procedimiento != null ? procedimiento.getNombre(locale) : null);
			// Descriptions are resolved in the given locale. estadoExpe may be the replacement
			// 'PD' status set above.
			result.setDescEstadoFichaExpediente(estadoExpe != null ? estadoExpe.getDescripcion(locale) : null);
		}

		// The tokenizer receives the call, the tender (or a new empty Tenders when there is none),
		// the status after any replacement, and the locale.
		result.setTokenizerOpcion(beanTokenizer.componerTokenizerOpcion(expediente, oferta != null ? oferta : new Tenders(),
				estadoExpe, locale));

		return result;
	}

	/**
	 * Injection point for beanTokenizer, which every 'oferta presentada' conversion uses.
	 */
	public void setBeanTokenizer(TokenizerGeneratorHelper beanTokenizer) {
		this.beanTokenizer = beanTokenizer;
	}

	@Override
	public List<LicitacionVO> buscarPendientesAdjudicar(
			CallForTenderSearch cfts, Collection<Integer> expedientesHabiles) {
		//Instanciamos el objeto a devolver
        ArrayList<LicitacionVO> resultado=new ArrayList<LicitacionVO>();
        StringBuffer query = new StringBuffer();
        //parametros de la consulta
        List<Object> params = new ArrayList<Object>();

        //MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
		query.append("Select c, ct ");
        // Lists calls whose procedure type has an expedienteSDA other than 'S' and whose economic
        // postponed date has passed or was never set. Results are limited to seven fixed states
        // plus optional filters, ordered newest id first and mapped to LicitacionVO.
        query.append("FROM CallForTenders as c, ContractType as ct ");
        query.append("WHERE c.procAdj=ct.idContractType ");
        query.append(" AND ct.expedienteSDA <> 'S' AND (c.fecEconomicaPospuesta <= ? OR c.fecEconomicaPospuesta is null)");
        params.add(new Date());

        // numExp and titExp are upper-cased and trimmed but not wrapped in '%'. LIKE therefore
        // only matches whole values unless the caller includes wildcards.
        if(BasicValidations.isNotEmpty(cfts.getNumExp())) {
        	query.append(" AND  upper(c.numExp) like ? ");
        	params.add(cfts.getNumExp().trim().toUpperCase());
        }

        if(BasicValidations.isNotEmpty(cfts.getTitExp())) {
        	query.append(" AND upper(c.titExp) like  ? ");
        	params.add(cfts.getTitExp().trim().toUpperCase());
        }

        if (cfts.getExpDePrueba() != null) {
        	query.append(" AND c.pruebaExpe = ?  ");
        	params.add(cfts.getExpDePrueba() ? "1" : "0");
        }

        // An idExpediente of 0 is treated like null and adds no filter.
        if( cfts.getIdExpediente() != null && cfts.getIdExpediente()!= 0){
        	query.append(" AND c.idExpediente = ? ");
            params.add(cfts.getIdExpediente());
        }

        // tipoProcedimiento filters only when isLong accepts it, and it is then bound as an
        // Integer. Other text is ignored.
        if(BasicValidations.isNotEmpty(cfts.getTipoProcedimiento()) && BasicValidations.isLong(cfts.getTipoProcedimiento())){
        	query.append(" AND c.procAdj = ? ");
        	params.add(BasicTypesOperations.toInteger(cfts.getTipoProcedimiento()));
        }

        if(cfts.getIncludeEstadoExp() != null && cfts.getIncludeEstadoExp().size() > 0)
  		{
        	// For states [A, B, C] the loop writes ' AND c.estadoExp in (  ?,  ?,  ? ) ' and adds
        	// A, B, C; a one-element list uses '='. These states are ANDed with the fixed list
        	// further down, so only codes in both lists can match.
        	if (cfts.getIncludeEstadoExp().size() != 1)
        	{
	        	for	(int i = 0; i < cfts.getIncludeEstadoExp().size(); i++)
	        	{
	        		if (i == 0)
	        			query.append(" AND c.estadoExp in ( ");
	        		if (i != cfts.getIncludeEstadoExp().size() - 1)
	        		{
	        			query.append(" ?, ");
	        			params.add(cfts.getIncludeEstadoExp().get(i));
	        		}
	        		if (i == cfts.getIncludeEstadoExp().size() - 1)
	        		{
	        			query.append(" ? ) ");
	        			params.add(cfts.getIncludeEstadoExp().get(i));
	        		}
	        	}
        	}
        	else
        	{
        		query.append(" AND c.estadoExp = ? ");
    			params.add(cfts.getIncludeEstadoExp().get(0));
        	}
  		}
        // Same IN-or-equals construction on procAdj, with each value added next to its
        // placeholder.
        if(expedientesHabiles!=null && !expedientesHabiles.isEmpty()){
        	if(expedientesHabiles.size()!=1){
	            query.append(" AND c.procAdj IN ( ");
	            int contador=0;
	            for(Integer tipo: expedientesHabiles){
		            contador++;
		            if(contador==expedientesHabiles.size()){
		                query.append(" ? )");
		                params.add(tipo);
		            }else  {
		            	query.append(" ?, ");
		                params.add(tipo);
		            }
	            }
            }else{
            	query.append(" AND c.procAdj = ? ");
        		params.add((Integer)expedientesHabiles.toArray()[0]);
            }
        }
        // The entity levels mirror montarFiltrosWhere. Here an else-if chain writes each level's
        // complete condition once.
        if((cfts.getBusquedaEnum()!=null)){
			if(cfts.getBusquedaEnum().equals(TypeFilterEnum.DEPARTAMENTO)){
				query.append(" AND c.cifEntidad = ? AND c.organismo = ? AND c.departamento = ? ");
				params.add(cfts.getEntidad());
				params.add(cfts.getOrganismo());
				params.add(cfts.getDepartamento());
			}else
			if(cfts.getBusquedaEnum().equals(TypeFilterEnum.ORGANISMO)){
				query.append(" AND c.cifEntidad = ? AND c.organismo = ?  ");
				params.add(cfts.getEntidad());
				params.add(cfts.getOrganismo());
			}else
			if(cfts.getBusquedaEnum().equals(TypeFilterEnum.ENTIDAD)){
				query.append(" AND c.cifEntidad = ? ");
				params.add(cfts.getEntidad());
			}
		}
        // This fixed state list always applies, whatever includeEstadoExp holds.
        query.append(" AND c.estadoExp IN (?,?,?,?,?,?,?)  ");
        params.add("PA");
        params.add("AJ");
        params.add("PF");
        params.add("AP");
        params.add("CF");
        params.add("FL");
        params.add("FS");
        query.append(" ORDER BY c.idExpediente DESC");


        //Ejecutamos la consulta
        List<Object> lista=template.find(query.toString(),params.toArray());
        //Sacamos todos los resultados
		Iterator it=lista.iterator();
		while(it.hasNext()){
			LicitacionVO lic = new LicitacionVO();
			Object[] x=(Object[])it.next();
	        CallForTenders exp=(CallForTenders)x[0];
	        ContractType ct = (ContractType)x[1];
	        lic.setIdExpediente(exp.getIdExpediente());
	        lic.setAwardMode(exp.getAwardMode());
	        lic.setNumExp(exp.getNumExp());
	        lic.setProcedencia(exp.getCodProcedencia());
	        lic.setEntidad(exp.getCifEntidad());
	        lic.setOrganismo(exp.getOrganismo());
	        lic.setDepartamento(exp.getDepartamento());
	        lic.setTitExp(exp.getTitExp());
	        // Postponed dates become dd/MM/yyyy HH:mm:ss text through DateOperations.toString.
	        // bloqueosGestorExpedientes is copied as its toString only when present.
	        lic.setFecTecnicaPos(DateOperations.toString(exp.getFecTecnicaPospuesta(),"dd/MM/yyyy HH:mm:ss"));
	        lic.setFecEconomicaPos(DateOperations.toString(exp.getFecEconomicaPospuesta(),"dd/MM/yyyy HH:mm:ss"));
	        lic.setEstadoExp(exp.getEstadoExp());
	        lic.setPruebaExpe(exp.getPruebaExpe());
	        lic.setTipoProcedimiento(exp.getProcAdj());
	        lic.setAceptaInvitacion(ct.getAceptaInvitaciones());
	        lic.setOpeningMode(ct.getOpeningMode());
	        lic.setAdjudicacionUnica(ct.getAdjudicacionUnica());
	        if(exp.getBloqueosGestorExpedientes() != null) {
	        	lic.setBloqueosGestorExpedientes(exp.getBloqueosGestorExpedientes().toString());
	        }
	        resultado.add(lic);
		}
        return resultado;
	}

	/**
	 * Injection point for the status DAO used in the 'PD' replacement.
	 */
	public void setDaoEstadoExpe(CallStatusDao daoEstadoExpe) {
		this.daoEstadoExpe = daoEstadoExpe;
	}

	@Override
	public List<CallForTenders> buscarExpedientesSinSobreB(String estado)throws SleException {
		//Instanciamos el objeto a devolver
        List<CallForTenders> lista=new ArrayList<CallForTenders>();
        StringBuffer query = new StringBuffer();
        //parametros de la consulta
        List<Object> params = new ArrayList<Object>();

    	// estado is a comma-separated list of state codes: 'PA,AJ' becomes two placeholders bound
    	// to 'PA' and 'AJ'. The parts are not trimmed, so 'PA, AJ' binds ' AJ'. The split runs
    	// before the try, so a null estado throws a NullPointerException that is not wrapped in
    	// SleException.
    	String[] estados = estado.split(",");

        try {
	        //MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
			query.append("Select c ");
	        query.append(" FROM CallForTenders as c, ContractType as ct ");
			// Only procedure types with permiteSerHijoSDA 'S' count. The correlated NOT IN keeps
			// calls with no CallDocuments row whose sobre is 'B'.
			query.append(" WHERE c.procAdj=ct.idContractType and ct.permiteSerHijoSDA='S' and c.estadoExp in (");

			//estados del expediente
			for (int i=0; i<estados.length; i++)
			{
				if (i!=0)
				{
					query.append(",");
				}
				query.append("?");
				params.add(estados[i]);
			}
			query.append(") AND c.idExpediente NOT IN (");
			query.append(" Select t.idExpediente from CallDocuments as t WHERE t.sobre = 'B' and t.idExpediente=c.idExpediente)");

	        //Ejecutamos la consulta
	        lista=template.find(query.toString(),params.toArray());
	        return lista;
        } catch(Exception e) {
            throw new SleException("Excepcion no controlada contando expedientes", e, this);
        }
	}

	@Override
	public Boolean comprobarExpedienteSinSobreB(String estado, Integer id_expediente)
			throws SleException {
		//Instanciamos el objeto a devolver
		Boolean resultado = true;
		// Uses the same conditions as buscarExpedientesSinSobreB, narrowed to one id. The result
		// is false when that call meets them all, and true when it does not (unknown id, another
		// state or type, or an existing sobre 'B' document).
		List<CallForTenders> lista = new ArrayList<CallForTenders>();
		StringBuffer query = new StringBuffer();
		// parametros de la consulta
		List<Object> params = new ArrayList<Object>();

		String[] estados = estado.split(",");

		try {
			// MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
			query.append("Select c ");
			query.append(" FROM CallForTenders as c, ContractType as ct");
			query.append(" WHERE c.procAdj=ct.idContractType and ct.permiteSerHijoSDA='S' and c.estadoExp in (");

			// estados del expediente
			for (int i = 0; i < estados.length; i++) {
				if (i != 0) {
					query.append(",");
				}
				query.append("?");
				params.add(estados[i]);

			}
				// The id is added after every state value, matching its placeholder right after
				// the IN list.
				query.append(") AND c.idExpediente = ?");
				params.add(id_expediente);

			query
					.append(" AND c.idExpediente NOT IN (");
			query
					.append(" Select t.idExpediente from CallDocuments as t WHERE t.sobre = 'B'  and t.idExpediente=c.idExpediente)");

			// Ejecutamos la consulta
			lista = template.find(query.toString(), params.toArray());
			if (lista.size() > 0) {
				resultado = false;
			}
			return resultado;
		} catch (Exception e) {
			throw new SleException("Excepcion no controlada contando expedientes", e, this);
		}
	}

	public List<CallForTenders> buscarExpedientesNuevaOferta2(CallForTenderSearch cfts)
			throws SleException {
        StringBuffer query = new StringBuffer();
        //parametros de la consulta
        List<Object> params = new ArrayList<Object>();
        List<CallForTenders> lista = null;

        try {
	        //MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
			query.append("Select cft ");
	        query.append(" FROM CallForTenders as cft ");
			// Keeps calls for which the company has no tender with envioCompleto 'S', using a
			// correlated count that must equal 0, and whose deadline is not before the adapter's
			// current date. Unlike buscarExpedientesNuevaOferta, there is no publication,
			// invitation or procedure-type condition.
			query.append(" where (select count(*) from Tenders t where cft.idExpediente = t.idExpediente and t.cifEmp = ? and t.envioCompleto = 'S') = 0 ");
			query.append(" and cft.fecAmpPlazoPresen >= "+ adpt.sysdate());
			params.add(cfts.getCifEmpresa());

			//Filtros introducidos por el usuario
			if(!BasicValidations.isEmpty(cfts.getNumExp())) {
				query.append(" and cft.numExp like ? ");
				params.add(StringOperations.prepareLikeSQLExpresion(cfts.getNumExp()));
			}
			if (!BasicValidations.isEmpty(cfts.getTitExp())) {
				query.append(" and cft.titExp like ? ");
				params.add(StringOperations.prepareLikeSQLExpresion(cfts.getTitExp()));
			}
			if (!BasicValidations.isEmpty(cfts.getTipoProcedimiento())) {
				query.append(" and cft.procAdj = ? ");
				params.add(	cfts.getTipoProcedimiento());
			}
			if (cfts.getExpDePrueba()!=null) {
				query.append(" and cft.pruebaExpe like ? ");
				params.add(StringOperations.prepareLikeSQLExpresion(cfts.getExpDePrueba() ? "1" : "0"));
			}

	        //Ejecutamos la consulta
			lista=template.find(query.toString(),params.toArray());
	        return lista;
		} catch(Exception e) {
            throw new SleException("Excepcion no controlada buscando expedientes", e, this);
        }
	}

	@Override
	public List<CallForTenders> buscarExpedientesNuevaOferta(CallForTenderSearch cfts)
			throws SleException {
		// Runs two queries and concatenates their lists. The first holds calls whose procedure
		// type has aceptaInvitaciones 'N'; the second holds calls where the company appears in
		// InvitedTenderers. Both require estFichaExp 1, a deadline not yet passed and no tender of
		// the company with envioCompleto 'S'.
		StringBuffer query1 = new StringBuffer(); //para poder concatenar dos consultas
		StringBuffer query2 = new StringBuffer(); //para poder concatenar dos consultas
        //parametros de la consulta
        List<Object> paramsQ1 = new ArrayList<Object>();
        List<Object> paramsQ2 = new ArrayList<Object>();
        List<CallForTenders> lista = null;

        try {
	        //MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
        	//1) Expedientes cuyo tipo de procedimiento no acepta invitaciones
			query1.append(" Select cft ");
	        query1.append(" FROM CallForTenders as cft, ContractType as ct ");
			query1.append(" where (select count(*) from Tenders t where cft.idExpediente = t.idExpediente and t.cifEmp = ? and t.envioCompleto = 'S') = 0 ");
			query1.append(" and ct.idContractType = cft.procAdj and ct.aceptaInvitaciones = 'N' ");
			query1.append(" and cft.estFichaExp = 1 ");
			query1.append(" and cft.fecAmpPlazoPresen >= "+ adpt.sysdate());
			paramsQ1.add(cfts.getCifEmpresa());
			//2) Expedientes en los que la empresa está invitada
			query2.append(" Select cft ");
	        query2.append(" FROM CallForTenders as cft, InvitedTenderers as it ");
			query2.append(" where (select count(*) from Tenders t where cft.idExpediente = t.idExpediente and t.cifEmp = ? and t.envioCompleto = 'S') = 0 ");
			query2.append(" and it.idExpediente = cft.idExpediente and it.cifEmp = ? ");
			query2.append(" and cft.estFichaExp = 1 ");
			query2.append(" and cft.fecAmpPlazoPresen >= "+ adpt.sysdate());
			// The second query binds the company twice, first for the tender subquery and then for
			// the invitation, so paramsQ2 starts with two copies.
			paramsQ2.add(cfts.getCifEmpresa());
			paramsQ2.add(cfts.getCifEmpresa());

			//Filtros introducidos por el usuario
			StringBuffer strFiltros = new StringBuffer();
			// The user filters are built once as text and appended to both queries. Each value is
			// added to both parameter lists at the same point, keeping each list aligned with its
			// own query.
			if (cfts.getIdExpediente() != null) {
				strFiltros.append(" and cft.idExpediente = ? ");
				paramsQ1.add(cfts.getIdExpediente());
				paramsQ2.add(cfts.getIdExpediente());
			}
			if(!BasicValidations.isEmpty(cfts.getNumExp())) {
				strFiltros.append(" and cft.numExp like ? ");
				paramsQ1.add(StringOperations.prepareLikeSQLExpresion(cfts.getNumExp()));
				paramsQ2.add(StringOperations.prepareLikeSQLExpresion(cfts.getNumExp()));
			}
			if (!BasicValidations.isEmpty(cfts.getTitExp())) {
				strFiltros.append(" and cft.titExp like ? ");
				paramsQ1.add(StringOperations.prepareLikeSQLExpresion(cfts.getTitExp()));
				paramsQ2.add(StringOperations.prepareLikeSQLExpresion(cfts.getTitExp()));
			}
			if (cfts.getExpDePrueba()!=null) {
				// The test flag is compared with LIKE through prepareLikeSQLExpresion rather than
				// with '=', as in buscarExpedientesNuevaOferta2 and
				// buscarExpedientesOfertaPresentada.
				strFiltros.append(" and cft.pruebaExpe like ? ");
				paramsQ1.add(StringOperations.prepareLikeSQLExpresion(cfts.getExpDePrueba() ? "1" : "0"));
				paramsQ2.add(StringOperations.prepareLikeSQLExpresion(cfts.getExpDePrueba() ? "1" : "0"));
			}
			if (!BasicValidations.isEmpty(cfts.getTipoProcedimiento())) {
				strFiltros.append(" and cft.procAdj = ? ");
				paramsQ1.add(cfts.getTipoProcedimiento());
				paramsQ2.add(cfts.getTipoProcedimiento());
			}
			query1.append(strFiltros);
			query2.append(strFiltros);

			//Ejecutamos la consulta 1
			lista=template.find(query1.toString(),paramsQ1.toArray());
			//Ejecutamos la consulta 2
			lista.addAll(template.find(query2.toString(),paramsQ2.toArray()));
			// No duplicate removal is done. A call matching both queries (a type with
			// aceptaInvitaciones 'N' on which the company is also invited) is returned twice,
			// first from query 1.
			return lista;
		} catch(Exception e) {
            throw new SleException("Excepcion no controlada buscando expedientes", e, this);
        }
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<DatosBasicosLicitacionOfertaPresentadaVO> buscarExpedientesOfertaPresentada(CallForTenderSearch cfts) throws SleException {
        List<DatosBasicosLicitacionOfertaPresentadaVO> listaRetorno = new ArrayList<DatosBasicosLicitacionOfertaPresentadaVO>();
		StringBuffer query = new StringBuffer();
        //parametros de la consulta
        List<Object> params = new ArrayList<Object>();


        try {
	        //MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
			query.append("Select c, t ");
	        query.append(" FROM CallForTenders as c, Tenders as t ");
			query.append(" WHERE t.envioCompleto = 'S' and t.cifEmp = ? ");
			params.add(cfts.getCifEmpresa());
			query.append(" and c.idExpediente = t.idExpediente ");
			// Yields one VO per pair of a call and a complete tender of the company.
			// aceptaAdjudicacionDirecta must equal 'N', so a null value is excluded by the
			// equality test.
			query.append(" and c.aceptaAdjudicacionDirecta = 'N' ");


			//Filtros introducidos por el usuario
			if(!BasicValidations.isEmpty(cfts.getNumExp())) {
				query.append(" and c.numExp like ? ");
				params.add(StringOperations.prepareLikeSQLExpresion(cfts.getNumExp()));
			}
			if (!BasicValidations.isEmpty(cfts.getTitExp())) {
				query.append(" and c.titExp like ? ");
				params.add(StringOperations.prepareLikeSQLExpresion(cfts.getTitExp()));
			}
			if (!BasicValidations.isEmpty(cfts.getTipoProcedimiento())) {
				query.append(" and c.procAdj = ? ");
				params.add(cfts.getTipoProcedimiento());
			}
			if (cfts.getExpDePrueba()!=null) {
				query.append(" and c.pruebaExpe like ? ");
				params.add(StringOperations.prepareLikeSQLExpresion(cfts.getExpDePrueba() ? "1" : "0"));
			}

			List<Object[]> lista=null;
			lista=template.find(query.toString(),params.toArray());
			//Crear el objeto a devolver
			for (Object[] resultadoBusqueda : lista) {
				CallForTenders cft = (CallForTenders) resultadoBusqueda[0];
				Tenders t = (Tenders) resultadoBusqueda[1];
				DatosBasicosLicitacionOfertaPresentadaVO datosOfertaPresentada = new DatosBasicosLicitacionOfertaPresentadaVO();
				datosOfertaPresentada.setIdExpediente(cft.getIdExpediente());
				datosOfertaPresentada.setNumExp(cft.getNumExp());
				datosOfertaPresentada.setTitulo(cft.getTitExp());
				datosOfertaPresentada.setFechaFinPlazoPresentacion(cft.getFecAmpPlazoPresen());
				datosOfertaPresentada.setFechaRegistro(t.getFecReg());
				datosOfertaPresentada.setNumeroRegistro(t.getNumReg());
				datosOfertaPresentada.setEnvioCompleto(t.getEnvioCompleto());
				datosOfertaPresentada.setFechaFinPlazoPresentacionSegundaOferta(cft.getFecFinRestPospuesta());

				// The final-offer send date is filled only when the call has a second-offer
				// deadline and the tender's final send is 'S'.
				if (null != cft.getFecFinRestPospuesta() && "S".equals(t.getFinalEnvioCompleto()))
				{
					datosOfertaPresentada.setFechaEnvioOfertaFinal(t.getFinalFechaEnvio());
				}
				listaRetorno.add(datosOfertaPresentada);
			}
	        return listaRetorno;
		} catch(Exception e) {
            throw new SleException("Excepcion no controlada buscando expedientes", e, this);
        }
	}


	@Override
	public List<InformeExpVO> findInformeDetalladoExps(List<Integer> idsExp)
			throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".findInformeDetalladoExps(")
					.append(idsExp).append(")  BEGIN"));
		}

		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		List<InformeExpVO> resultado = new ArrayList<InformeExpVO>();

		try {
			query
					.append("SELECT cft.numExp, ctype.nombre, cforms.denomCTipo, cft.impMax, cpa.denomES, cpv.cpvDescriptionEs, cft.idExpediente ");
			// The joins through CallForTendersCPACodes and CallForTendersCPVCodes give one row per
			// CPA and CPV combination, so a call with 2 CPA and 3 CPV codes yields 6 rows. Calls
			// without either code, or without a matching type or form, are dropped by the inner
			// joins.
			query
					.append("FROM CallForTenders cft, ContractType ctype, ContractForms cforms, CPACodes cpa, CPVCodes cpv, CallForTendersCPACodes ccpa, CallForTendersCPVCodes ccpv ");
			query
					.append("Where cft.idExpediente = ccpa.idExpediente and cft.idExpediente = ccpv.idExpediente and cpa.code = ccpa.cpaCode and cpv.cpvCode = ccpv.cpvCode and cft.procAdj = ctype.idContractType and cft.tipCon = cforms.codTipo and ");
			// The list starts with idsExp.get(0) and adds one placeholder per further id. An empty
			// list throws IndexOutOfBoundsException and a null one NullPointerException, both
			// wrapped in SleException below.
			query.append(" cft.idExpediente IN (? ");
			params.add(idsExp.get(0));
			for (int i = 1; i < idsExp.size(); i++) {
				query.append(", ? ");
				params.add(idsExp.get(i));
			}
			query.append(" ) ");
			// Ordering by numExp keeps the rows of one call next to each other, which the grouping
			// below relies on.
			query.append("order by cft.numExp asc ");

			List<Object> lista = template.find(query.toString(), params
					.toArray());

			if(lista != null && !lista.isEmpty() && lista.get(0) != null) {
				// numExp starts empty, so the first row opens a report unless its own number is
				// empty.
				String numExp = new String();
				// The lista index i always equals the number of reports built so far, because each
				// merged row is removed and i stepped back, so resultado.get(i-1) is the latest
				// report. For rows [A, A, B]: i=0 creates A; i=1 merges into A and removes that
				// row; the next pass, again at i=1, reads B and creates its report.
				for (int i=0 ; i<lista.size(); i++) {
					Object[] x=(Object[])lista.get(i);

					// las filas repetidas de un mismo expediente se agrupan en el informe anterior
					if (numExp.equals((String)x[0])) {
						// CPA and CPV descriptions are kept unique within each report.
						if (!resultado.get(i-1).getMateriasCPA().contains((String)x[4])) {
							resultado.get(i-1).getMateriasCPA().add((String)x[4]);
						}
						if (!resultado.get(i-1).getMateriasCPV().contains((String)x[5])) {
						resultado.get(i-1).getMateriasCPV().add((String)x[5]);
						}
				        lista.remove(i);
				        i--;
					} else {
						numExp = (String)x[0];
						List<String> cpaCode = new ArrayList<String>();
						List<String> cpvCode = new ArrayList<String>();
						InformeExpVO informe = new InformeExpVO();
						informe.setNumeroExpediente(numExp);
						informe.setTipoProcedimiento((String)x[1]);
						informe.setTipoContrato((String)x[2]);
						informe.setImporteMax((Double)x[3]);
						cpaCode.add((String)x[4]);
						informe.setMateriasCPA(cpaCode);
						cpvCode.add((String)x[5]);
						informe.setMateriasCPV(cpvCode);
						informe.setIdExp((Integer)x[6]);
						resultado.add(informe);
					}
				}
			}

		} catch (Exception e) {
			_log.error(
					new StringBuilder(
							".findExpedientesBy() : Excepción no esperada buscando expedientes - exception ")
							.append(e).append("").toString(), e);
			throw new SleException("Excepcion no controlada contando expedientes", e, this);
		}

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".findInformeDetalladoExps()  END"
					));
		}

		return resultado;
	}



	@Override
	public int buscarExpedientesPublicados(String cadId)throws SleException {
        StringBuffer query = new StringBuffer();
        //parametros de la consulta
        List<Object> params = new ArrayList<Object>();
        int numExpPublicados = 0;
        try {
	        //MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
			query.append("Select c ");
	        query.append(" FROM CallForTenders as c ");
			// Counts calls whose publication date equals TRUNC(SYSDATE - 1), written straight into
			// the HQL rather than through the adapter. The count is the size of the loaded entity
			// list. A non-null cadId is matched on cifEntidad with LIKE after
			// prepareLikeSQLExpresion.
			query.append(" WHERE c.fecPubFichaExp= TRUNC(SYSDATE - 1)");
	        if(cadId!=null){
				query.append(" AND c.cifEntidad like ? ");
	        	params.add(StringOperations.prepareLikeSQLExpresion(cadId));
	        }

	        //Ejecutamos la consulta
	        numExpPublicados =template.find(query.toString(),params.toArray()).size();
	        return numExpPublicados;
        } catch(Exception e) {
            throw new SleException("Excepcion no controlada buscando expedientes", e, this);
        }
	}

	/**
	 * Devuelve el listado de expedientes mediante la subscripción indicada
	 * @param subscripcionActiva Subscripcion activa (impMin, impMax, tipoProcedimiento, tipoContrato, cpvCode)
	 * @param caId Entidad por la que se filtra
	 * @return Listado de expedientes obtenidos
	 * @throws SleException
	 */
	@Override
	public List<Object[]> getExpendientesPorSubscripcion(Object[] subscripcionActiva, String caId)throws SleException {
		List<Object[]> expedientesPorSubscriptor = new ArrayList<Object[]>();
		StringBuffer query = new StringBuffer();
        //parametros de la consulta
        List<Object> params = new ArrayList<Object>();

		try {
			//MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
			query.append("Select c, cpv ");
	        // Each row is a (CallForTenders, CallForTendersCPVCodes) pair, so a call appears once
	        // for each of its CPV codes that passes the filters.
	        query.append(" FROM CallForTenders as c , CallForTendersCPVCodes cpv ");
			query.append(" WHERE cpv.idExpediente = c.idExpediente ");

	        if(caId!=null){
				query.append(" and c.cifEntidad like ? ");
	        	params.add(StringOperations.prepareLikeSQLExpresion(caId));
	        }

	        //Valores de la subscripcion
	        if (subscripcionActiva[0] != null) {
	        	query.append("  and c.impMin = ? ");
	        	params.add(subscripcionActiva[0]);
	        }

	        if (subscripcionActiva[1] != null) {
	        	query.append(" and c.impMax = ? ");
	        	params.add(subscripcionActiva[1]);
	        }

	        if (subscripcionActiva[2] != null) {
	        	query.append(" and c.procAdj = ?");
	        	params.add(subscripcionActiva[2]);
	        }

	        if (subscripcionActiva[3] != null) {
	        	query.append(" and c.tipCon = ?");
	        	params.add(subscripcionActiva[3]);
	        }

	        if (subscripcionActiva[4] != null ) {
	        	query.append(" and cpv.cpvCode = ?");
	        	params.add(subscripcionActiva[4]);
	        }


	        //Ejecutamos la consulta
	        expedientesPorSubscriptor =template.find(query.toString(),params.toArray());
	        return expedientesPorSubscriptor;
        } catch(Exception e) {
            throw new SleException("Excepcion no controlada buscando expedientes", e, this);
        }
	}

	@Override
	public Double findImporteMaxIva(Long idExp) throws SleException {
		StringBuffer query = new StringBuffer();
        //parametros de la consulta
        List<Object> params = new ArrayList<Object>();
        List<Object> lista = new ArrayList<Object>();
		try {
			//MONTAMOS LA QUERY PRINCIPAL Y AÑADIMOS SUS PARAMETROS
			query.append("SELECT cft.impMaxIva ");
	        query.append("FROM CallForTenders cft ");
			query.append("Where cft.idExpediente = ? ");
			// The Long id is narrowed with intValue and bound as an Integer. A null id is bound as
			// null, which matches no row under '=' and leads to the null return below.
			params.add(idExp != null ? Integer.valueOf(idExp.intValue()) : null);

			//Ejecutamos la consulta
			lista=template.find(query.toString(),params.toArray());

			// Returns null both when no call has that id and when its impMaxIva is null, so
			// callers cannot tell those cases apart.
			if(lista == null || lista.isEmpty() || lista.get(0) == null){
				return null;
			}else{
				return (Double)lista.get(0);
			}
		} catch(Exception e) {
			_log.error(new StringBuilder(
			".findExpedientesBy() : Excepción no esperada buscando expedientes - exception ")
			.append(e).append("").toString(), e);
			throw new SleException("Excepcion no controlada contando expedientes", e, this);
		}

	}
}
