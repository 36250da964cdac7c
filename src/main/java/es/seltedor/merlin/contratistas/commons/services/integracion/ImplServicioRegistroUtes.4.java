package es.seltedor.merlin.contratistas.commons.services.integracion;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDao;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.ServicioRegistroUtesErrorEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenderSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.Counter;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.CounterOverflowException;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.repository.CounterDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class ImplServicioRegistroUtes implements ServicioRegistroUtes {

    private static final Logger log = Logger.getLogger(ImplServicioRegistroUtes.class);
    /**
     * Generated ids, prefix included, may not exceed this many characters.
     */
    private static final Integer MAX_SIZE_UTE_ID = 20;
    /**
     * Padding width for the counter digits before the prefix is accounted for.
     */
    private static final Integer MAX_SIZE_DIGITOS_UTE_ID = 15;

    private CounterDao daoCounter;

    private OperatorUteDao daoOperatorUte;
    
    private CallForTendersDao daoCallForTenders;

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = Throwable.class, noRollbackFor = NoRollbackTransactional.class, readOnly = false)
    public String generateUteId() throws SleException{
        if ( log.isDebugEnabled() ) {
            log.debug(new StringBuffer(".generateUteId() BEGIN "));
        }

        String result = null;
        try{
            result = nextCounter("SQ_OperatorUTE", "UTEL", MAX_SIZE_DIGITOS_UTE_ID, MAX_SIZE_UTE_ID);
            // nextCounter swallows overflow and other errors and returns null, so null is the only
            // failure signal here and must be turned into an exception.
            if ( result == null ) {
                throw new SleException("No se ha podido generar un id único para una UTE (contador vacío)");
            }
        }catch( SleException e ){
            // Rethrown unchanged so the "contador vacío" message is not wrapped by the generic
            // handler below.
            throw e;
        }catch(Exception e){
            throw new SleException("No se ha podido generar un id único para una UTE",e,this);
        }
        if ( log.isDebugEnabled() ) {
            log.debug(new StringBuffer(".generateUteId() END returning  ").append(result));
        }
        return result;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = Throwable.class, noRollbackFor = NoRollbackTransactional.class, readOnly = true)
    public List<ServicioRegistroUtesErrorEnum> comprobarRegistrarUte( String uteId, Boolean comprobarDocIntenciones) throws SleException {
        // Every check runs and adds its error, so the caller gets all failures at once; an empty
        // list means the UTE may be registered.
        List<ServicioRegistroUtesErrorEnum> resultado = new ArrayList<ServicioRegistroUtesErrorEnum>();
        try {
    		if ( log.isDebugEnabled() ) {
    		    log.debug(new StringBuilder(".comprobarRegistrarUte(").append(uteId).append(") : BEGIN").toString());
    		}
    		
            OperatorUte ute =  recuperarUte(uteId,true,true);
            if(ute == null) {
                if ( log.isDebugEnabled() ) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : La UTE ")
                            .append(uteId).append(" no existe").toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.NO_HAY_UTE);
            }
            if(!OperatorUteStatusEnum.STATUS_EDITION.equals(ute.getStatus())) {
                if ( log.isDebugEnabled() ) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : La UTE a registrar no se encuentra en estado valido para realizar el registro. UTE ")
                            .append(ute.getUteId()).toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.ESTADO_INVALIDO);
            }
            List<OperatorUteComponent> empresas = recuperarEmpresasUte(ute.getUteId());
            // A UTE needs at least two component companies; null and a single company are both
            // reported as insufficient.
            if((empresas == null) || (empresas.size() < 2)) {
                if(log.isDebugEnabled()) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : La UTE ha de estar formada por dos o más empresas. UTE ")
                            .append(ute.getUteId()).toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.NUMERO_EMPRESAS_INSUFICIENTE);
            }
            Integer totalPercent = 0;
            // Only the integer part of each percentage is summed. If percentages carry decimals,
            // 50.5 and 49.5 add up to 99 and the check fails.
            for(OperatorUteComponent empresa : empresas) {
                totalPercent = totalPercent + empresa.getPercentage().intValue();
            }
            if(!totalPercent.equals(100)) {
                if(log.isDebugEnabled()) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : El porcentaje de participación de las empresas de la UTE ha de sumar 100. Porcentaje ")
                            .append(totalPercent).toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.PORCENTAJE_INVALIDO);
            }
            // comprobarDocIntenciones is unboxed, so null raises an exception that ends up wrapped
            // in SleException. When false, both the intentions document and the notification
            // address are skipped.
            if(comprobarDocIntenciones) {
                OperatorUteDocument documento = recuperarDocumentoIntencionesUte(ute.getUteId(),false);
                if(documento == null) {
                    if(log.isDebugEnabled()) {
                        log.debug(new StringBuilder(".comprobarRegistrarUte() : El documento de intención de creación de la UTE no existe. UTE ")
                                .append(ute.getUteId()).toString());
                    }
                    resultado.add(ServicioRegistroUtesErrorEnum.NO_HAY_DOCUMENTO_INTENCIONES);
                }
                OperatorUteAddress direccionNotif = recuperarDireccionNotificacion(ute.getUteId());
                if(direccionNotif == null) {
                    if(log.isDebugEnabled()) {
                        log.debug(new StringBuilder(".comprobarRegistrarUte() : No se encontró la dirección de notificación de la UTE ")
                                .append(ute.getUteId()).toString());
                    }
                    resultado.add(ServicioRegistroUtesErrorEnum.NO_HAY_DIRECCION_NOTIFICACION);
                }
            }
            OperatorUteAgent apoderadoUnico = recuperarApoderadoUnico(ute.getUteId());
            if(apoderadoUnico == null) {
                if(log.isDebugEnabled()) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : No se encontró el apoderado único de la UTE ")
                            .append(ute.getUteId()).toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.NO_HAY_APODERADO_UNICO);
            }
            CallForTenders expediente = daoCallForTenders.findByIdExpediente(ute.getCallId());
            if(expediente == null) {
                if(log.isDebugEnabled()) {
                    log.debug(new StringBuilder(".comprobarRegistrarUte() : No se encontró el expediente asociado a la UTE ")
                            .append(ute.getUteId()).toString());
                }
                resultado.add(ServicioRegistroUtesErrorEnum.NO_HAY_EXPEDIENTE);                        
            }else {
                // With no extended submission date there is no deadline to check. Otherwise the
                // date must be strictly before now to count as expired.
                Calendar cal = expediente.getFecAmpPlazoPresen() != null  ?  DateOperations.toCalendar(expediente.getFecAmpPlazoPresen()) : null;
                Calendar now = DateOperations.now();
                if(cal != null && cal.before(now)) {
                    if(log.isDebugEnabled()) {
                        log.debug(new StringBuilder(".comprobarRegistrarUte() : Ha pasado el plazo de presentación de ofertas ")
                                .append(ute.getUteId()).toString());
                    }
                    resultado.add(ServicioRegistroUtesErrorEnum.PLAZO_OFERTAS_EXPIRADO);
                }
            }
    		if ( log.isDebugEnabled() ) {
    		    log.debug(new StringBuilder(".comprobarRegistrarUte(").append(ute).append(") : END").toString());
    		}    		
    		return resultado;
        }catch( SleException e ){
            throw e;
        }catch(Exception e){
    		log.error(new StringBuilder(".comprobarRegistrarUte() : Excepcion no controlada comprobando posibilidad de registrar una UTE - exception ")
    		        .append(e).toString(), e);
            throw new SleException("Excepcion no controlada comprobando posibilidad de registrar una UTE",e,this);
        }
    }

	
    
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = Throwable.class, noRollbackFor = NoRollbackTransactional.class, readOnly = true)
    public Long contarExpedientesUTEs(String numeroExp, String tituloExp, String idEntidad) throws SleException {

        Long resultado = null;
        try {
	        if ( log.isDebugEnabled() ) {
	            log.debug(new StringBuilder(".contarExpedientesUTEs(").append(numeroExp).append(", ").append(tituloExp).append(") : BEGIN").toString());
	        }

	        // Built by the same helper as in buscarExpedientesUTEs so the count matches the paged
	        // results for the same filters.
	        CallForTenderSearch callForTenderSearch = generarCriteriosBuscarExpedientesUtes(numeroExp, tituloExp, idEntidad);

			resultado =  daoCallForTenders.countBy(callForTenderSearch);

	        if ( log.isDebugEnabled() ) {
	            log.debug(".contarExpedientesUTEs() : END");
	        }

	        return resultado;
        }catch(Exception e){
            log.error(new StringBuilder(".contarExpedientesUTEs() : Excepcion no controlada contando expedientes para UTEs - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada contando expedientes para UTEs",e,this);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = Throwable.class, noRollbackFor = NoRollbackTransactional.class, readOnly = true)
    public List<CallForTenders> buscarExpedientesUTEs(String numeroExp, String tituloExp, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count, String idEntidad) throws SleException {

        List<CallForTenders> resultado = null;
        try {
	        if ( log.isDebugEnabled() ) {
	            log.debug(new StringBuilder(".buscarExpedientesUTEs(").append(numeroExp).append(", ").append(tituloExp).append(", ")
	                    .append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") : BEGIN").toString());
	        }

	        // startIndex and count are passed straight to the DAO for paging. Filters must match
	        // contarExpedientesUTEs for totals to agree.
	        CallForTenderSearch callForTenderSearch = generarCriteriosBuscarExpedientesUtes(numeroExp, tituloExp, idEntidad);

	        resultado = daoCallForTenders.findBy(callForTenderSearch, sortBy, sortDirection, startIndex, count);

	        if ( log.isDebugEnabled() ) {
	            log.debug(".buscarExpedientesUTEs() : END");
	        }

	        return resultado;
        }catch(Exception e){
            log.error(new StringBuilder(".buscarExpedientesUTEs() : Excepcion no controlada buscando expedientea para UTEs - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada buscando expedientes para UTEs",e,this);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = Throwable.class, noRollbackFor = NoRollbackTransactional.class, readOnly = true)
    public OperatorUte recuperarUteOid(Long uteOid) throws SleException {

        OperatorUte resultado = null;
        try {
	        if ( log.isDebugEnabled() ) {
	            log.debug(new StringBuilder(".recuperarUte(").append(uteOid).append(") : BEGIN").toString());
	        }
	
			resultado = daoOperatorUte.findByPrimaryKey(uteOid);
	
			// This SleException is thrown inside the try, so the catch below wraps it and callers
			// receive it as the cause of a generic one.
			if ( resultado == null) {
	            log.error(new StringBuilder(".recuperarUte() : No existe la UTE con id: ").append(uteOid).toString());
	    		throw new SleException(new StringBuilder("No existe la UTE con id: ").append(uteOid).toString());
			}
	
	        if ( log.isDebugEnabled() ) {
	            log.debug(".recuperarUte() : END");
	        }
	
	        return resultado;
        }catch(Exception e){
            log.error(new StringBuilder(".recuperarUte() : Excepcion no controlada recuperando una UTE - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada recuperando una UTE",e,this);
        }
    }
    
    /**
     * Obtiene el siguiente valor de la secuencia y lo devuelve como cadena, precedido del
     * prefijo (si lo hay) y rellenado por la izquierda con ceros.
     * Si la secuencia no existe, se crea. Si la secuencia ha llegado a su valor más alto
     * o se produce un error, se devuelve null.
     *
     * El número de ceros se reduce para que prefijo y contador no superen <code>maxSize</code>.
     */
    private String nextCounter(String secuencia, String prefijo, Integer maxDigitos, Integer maxSize) {

        String resultado = null;

        try {
        	
        	Counter counter = daoCounter.nextValue(secuencia);

            // A null from nextValue is taken to mean the sequence does not exist yet, so it is
            // created here starting at 1, non-cyclic, step 1. The value of the created counter is
            // used directly for this id.
            if (counter == null) {
                log.info("nextCounter() - contador " + secuencia + " no inicializado... se crea nuevo contador");
                counter = new Counter();
                // The new counter's bounds are derived from prefix and widths: with "UTEL", 15 and
                // 20 the maximum is 999999999999999, so no value ever needs more than the 15-digit
                // padding width.
                counter.setCounterId("SQ_OperatorUTE");
                counter.setDescription("Contador registro de UTES llamado "+secuencia+", que usara el prefijo "+prefijo);
                counter.setStart(new Long (1));
                counter.setMinValue(new Long (1));
                counter.setMaxValue(	getMaxValueSeqWithoutPrefix( prefijo, maxDigitos,maxSize  ) );
                counter.setStep(new Long (1));
                counter.setCyclic(Boolean.FALSE);
                counter.setValue(new Long(1));
                counter.setVersionNumber(new Long(0));

                if (log.isTraceEnabled()) {
                    log.trace(".nextCounter() - contador a crear: " + counter);
                }
               	counter = daoCounter.create(counter);
                log.debug(".nextCounter() - contador creado correctamente");
                if (log.isTraceEnabled()) {
                    log.trace(".nextCounter() - contador from BD: " + counter);
                }
            }

			if ( prefijo == null ) {
        		int numCeros = maxDigitos;
        		// Without a prefix, the whole maxSize is available for digits.
        		if (maxDigitos > maxSize ) {
        		    numCeros = maxSize;
        		}
    			resultado = rellenarCerosIzqda( counter.getValue().toString(), numCeros);
        	} else {
        		int numCeros = maxDigitos;
        		// The padding width shrinks so prefix plus digits fit maxSize. With "UTEL", 15 and
        		// 20, 4 + 15 = 19 fits, so width stays 15 and ids look like "UTEL000000000000042"
        		// (19 chars). A 6-char prefix would give width 14.
        		if (maxDigitos + prefijo.length() > maxSize ) {
        		    numCeros = maxSize - prefijo.length();
        		}
    			resultado = prefijo + rellenarCerosIzqda( counter.getValue().toString(), numCeros);
        	}


        } catch (CounterOverflowException e) {
            // Overflow is logged but not thrown; the method falls through and returns null, since
            // the counter is non-cyclic and cannot restart.
            log.fatal("nextCounter() - secuencia " + secuencia
                    + " ha superado el numero maximo de valores... Debe utilizar una nueva secuencia");

        } catch (Exception e) {
            log.error("nextCounter() - secuencia " + secuencia
                    + " ha obtenido una excepcion inexperada, metodo devuelve null y prosigue. Exception: " + e,
                    e);
        }
        if (log.isTraceEnabled()) {
            log.trace(".nextCounter() - END  " + resultado);
        }

        return resultado;
    }



    /**
     * Dado un prefijo cadena, el número de dígitos necesarios para almacenar el contador secuencial y el tamaño máximo
     * convendiral para el secuencial mas prefijo concatenados, nos devuelve valor máximo posible para almacenar en el
     * secuencial.
     * Si no se puede calcular, se devuelve 99999.
     */
    private long getMaxValueSeqWithoutPrefix(String prefix, Integer maxDigitos, Integer sizeOfValueReturn) {
        if(log.isDebugEnabled()) {
	        log.debug(".getMaxValueSeqWithoutPrefix(" + prefix + ", " + maxDigitos + ", " + sizeOfValueReturn + ") : BEGIN");
        }

        // 99999 is returned when sizeOfValueReturn is null, when the computed size is 0, or when
        // the calculation throws, e.g. unboxing a null maxDigitos.
        long result = 99999;

        try {
         	long size = 0;
	        if (sizeOfValueReturn != null) {
	            if (prefix != null) {
	            	// Same width rule as nextCounter, so the counter's maximum always matches the
	            	// digits available after the prefix.
	            	if ( prefix.length() + maxDigitos > sizeOfValueReturn )  {
                    	size = sizeOfValueReturn  - prefix.length();
	            	} else {
	                    size = maxDigitos;
	            	}
	            } else {
	            	if ( maxDigitos > sizeOfValueReturn )  {
	            		size = sizeOfValueReturn;
	            	} else {
	                    size = maxDigitos;
	            	}
	            }
	        }
	        if (size != 0) {
	             // 10^size - 1 is the largest number with size digits, e.g. size 15 gives
	             // 999999999999999. The cast to long only stays exact while size is at most 18.
	             result = (long) Math.pow(10, size) - 1;
	        }

            return result;

        }catch(Exception e){
            log.info("getMaxValueSeqWithoutPrefix() - exception calculando el tamano maximo de la secuencia" +
            		" sin contar el prefijo. Se devuelve " + result + ". Exception: " + e, e);
            return result;
        }finally{
            if(log.isDebugEnabled()) {
                log.debug(".getMaxValueSeqWithoutPrefix(" + prefix + ", " + maxDigitos + ", " + sizeOfValueReturn + ") : END - return " + result);
            }
        }
    }


    /**
     * Genera una cadena con tantos digitos como indique el parametro <code>maxSize</code>.
     * Si no tuviera todos lo necesarios se rellena por la izquierda con 0
     */
    private String rellenarCerosIzqda(String valor, Integer maxSize) {
        while (valor.length() < maxSize.intValue()) {
            // Padding never truncates: a value already longer than maxSize is returned unchanged,
            // and a width of zero or less leaves the value as is.
            valor = "0" + valor;
        }
        return valor;
    }
    
    
    private OperatorUteAddress recuperarDireccionNotificacion(String uteId) throws SleException {
        OperatorUteAddress direccionNotif = null;
        try{
    		if ( log.isDebugEnabled() ) {
    		    log.debug(new StringBuilder(".recuperarDireccionNotificacion(").append(uteId).append(") : BEGIN").toString());
    		}        	
            List<OperatorUteAddress> direccionesNotif = recuperarDireccionUte(uteId, OperatorUteAddressTypeEnum.A_EFECTOS_DE_NOTIFICACION );
            // Only exactly one notification address counts. None or several both return null, so
            // duplicates are reported by the caller as a missing address.
            if(direccionesNotif == null || direccionesNotif.size() == 0) {
                if(log.isInfoEnabled()) {
                    log.info(new StringBuilder(".recuperarDireccionNotificacion() : No hay una dirección a efectos de notificación para la UTE ").append(uteId).toString());
                }
            }else {
                if(direccionesNotif.size() > 1) {
                    log.warn(new StringBuilder(".recuperarDireccionNotificacion() : Hay más de una dirección a efectos de notificación para la UTE ").append(uteId).toString());
                }else {
                    direccionNotif = direccionesNotif.get(0);
                }
            }
    		if ( log.isDebugEnabled() ) {
    		    log.debug(".recuperarDireccionNotificacion() : END");
    		} 
    		
    		return direccionNotif;
            
        }catch( SleException e ){
            throw e;
        }catch(Exception e){
            log.error(new StringBuilder(".recuperarDireccionNotificacion() : Excepcion no controlada recuperadon dirección de notificación de una UTE - exception ").append(e).toString(), e);
            throw new SleException("Excepcion no controlada recuperadon dirección de notificación de una UTE",e,this);
        }
    }

}
