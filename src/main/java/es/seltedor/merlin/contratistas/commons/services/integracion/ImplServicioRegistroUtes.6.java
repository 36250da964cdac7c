package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenderSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.departments.Departments;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository.NotificationsAuthorizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaRegistroTelematico;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Integration service for joint ventures: fills notification templates, finds the tender a joint
 * venture belongs to, writes the registry entry and stores who is authorised to receive
 * notifications.
 */
public class ImplServicioRegistroUtes implements ServicioRegistroUtes
{
  private static final Logger log = Logger.getLogger(ImplServicioRegistroUtes.class);
  
  private CallForTendersDao daoCallForTenders;
  private NotificationsAuthorizationsDao daoNotificationsAuthorizations;
  
  
  /**
   * Placeholders of an argument that is null stay in the text untouched. Replacement goes through
   * regular expressions, and the placeholders hold no metacharacters, so they match literally.
   */
  private String reemplazarDatosUTE(String src, CallForTenders expediente, ContractType tipoContrato,
          OperatorUte ute, String estadoSolicitud, ContractingAuthority entidad,
          Organizations organismo, Departments departamento)
  {
    // A null template gives an empty string, not an exception.
    if (src == null) { log.warn(new StringBuilder(".reemplazarDatosUTE(").append((ute != null) ? ute.getUteId() : null).append(") Plantilla suministrada vacía").toString()); return ""; }
    
    String texto = src;

    if (expediente != null){
      texto = texto.replaceAll("#numExp#", BasicTypesOperations.safeToString(expediente.getNumExp(), ""));
      texto = texto.replaceAll("#tituloExp#", BasicTypesOperations.safeToString(expediente.getTitExp(), ""));
      texto = texto.replaceAll("#objtExpediente#", BasicTypesOperations.safeToString(expediente.getObject(), ""));
      
      // Currency settings are read only when the template asks for the maximum amount. Defaults
      // are locale "ES", 0 to 2 decimals and thousands separators on.
      if (texto.contains("#imptMaxExp#")){
        SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
        Locale locale = new Locale(cfg.getStringParameter("IDIOMA_MONEDA", "ES"));
        int numMinDeciamales = cfg.getIntegerParameter("NUM_MIN_DECIMAL_MONEDA", 0);
        int numMaxDeciamales = cfg.getIntegerParameter("NUM_MAX_DECIMAL_MONEDA", 2);
        boolean mostrarSeparadorMiles = BasicTypesOperations.toBooleanObject(cfg.getStringParameter("MOSTRAR_SEPARADOR_MILES_MONEDA", "S"));

        String strImporteMax = BasicTypesOperations.toString(expediente.getImpMax(), locale, numMinDeciamales, numMaxDeciamales, mostrarSeparadorMiles);
        texto = texto.replaceAll("#imptMaxExp#", strImporteMax);
      }
      
      if (texto.contains("#fechaFinOfertas#") || (texto.contains("#fecha_fin#"))){
        String strFechaFinOfertas = DateOperations.toString(obtenerFechaFinPlazoRegistroUTE(expediente), "dd/MM/yyyy HH:mm");
        texto = texto.replaceAll("#fechaFinOfertas#", strFechaFinOfertas);
      }
      
    }

    if (ute != null){
      texto = texto.replaceAll( "#RAZON_SOCIAL#", BasicTypesOperations.safeToString(ute.getRegisteredName(), "") );
    } 

    
    // Always replaced, with an empty string when there is no status.
    texto = texto.replaceAll( "#RESULTADO#", BasicTypesOperations.safeToString(estadoSolicitud, ""));
    
    // The rejection reason is always blanked, whatever arguments are given.
    texto = texto.replaceAll( "#MOTIVO_RECHAZO#", "");
    
    if (tipoContrato != null){
      texto = texto.replaceAll( "#tipoConcurso#", BasicTypesOperations.safeToString(tipoContrato.getNombre(), "") );
    }
    
    if (entidad != null){
      // The closing # tells "#ENTIDAD_NOMBRE#" apart from "#ENTIDAD_NOMBRE_GL#", so the order of
      // these two calls does not matter. The same holds for the organisation and department pairs.
      texto = texto.replaceAll( "#ENTIDAD_NOMBRE#", BasicTypesOperations.safeToString(entidad.getDenomEntidadES(), "Sistema de Licitación Electrónica"));
      texto = texto.replaceAll( "#ENTIDAD_NOMBRE_GL#", BasicTypesOperations.safeToString(entidad.getDenomEntidadGL(), "Sistema de Licitación Electrónica"));
    }
    
    if (organismo != null){
      texto = texto.replaceAll( "#ORGANISMO_NOMBRE#", BasicTypesOperations.safeToString(organismo.getDenomOrganismoES(), ""));
      texto = texto.replaceAll( "#ORGANISMO_NOMBRE_GL#", BasicTypesOperations.safeToString(organismo.getDenomOrganismoGL(), ""));
    }
    
    if (departamento != null){
      texto = texto.replaceAll( "#DPTO_NOMBRE#", BasicTypesOperations.safeToString(departamento.getDenomDepartamentoES(), ""));
      texto = texto.replaceAll( "#DPTO_NOMBRE_GL#", BasicTypesOperations.safeToString(departamento.getDenomDepartamentoGL(), ""));
    }
    
    // Runs last, so line breaks coming from substituted values also become HTML breaks.
    texto = texto.replaceAll("\n", "<BR />");

    return texto;
  }

  /**
   * The tender must not be null. State "PO" uses the postponed end date, and every other state
   * uses the extended submission deadline. The result may be null.
   */
  private Date obtenerFechaFinPlazoRegistroUTE(CallForTenders callForTenders)
  {
    // Se define la nueva fecha
    Date fechaFinPlazo = null;

    if (BasicTypesOperations.equals(callForTenders.getEstadoExp(), "PO")){
      fechaFinPlazo = callForTenders.getFecFinRestPospuesta();
    }else if (BasicTypesOperations.equals(callForTenders.getEstadoExp(), "DC")){
      log.warn(new StringBuilder(".obtenerFechaFinPlazoRegistroUTE() No debería estar en estado DC... REVISAR CÓDIGO!!!"));
      fechaFinPlazo = callForTenders.getFecAmpPlazoPresen();
    }else{
      fechaFinPlazo = callForTenders.getFecAmpPlazoPresen();
    }

    return fechaFinPlazo;
  }
  

  /**
   * Returns null, without error, when the joint venture exists but its tender is not found. A
   * missing joint venture raises SleException.
   */
  @Override
  public CallForTenders recuperarLicitacionUte(String uteId) throws SleException
  {
    CallForTenders licitacion = null;
    if (log.isDebugEnabled()) log.debug(new StringBuilder(".recuperarLicitacionUte(").append(uteId).append(") : BEGIN").toString());

    try{
      OperatorUte operatorUte = recuperarUte(uteId, false, false);
      if (operatorUte == null){
        log.error(new StringBuilder(".recuperarLicitacionUte() : No se encontró la UTE con uteId = ").append(uteId).toString());
        throw new SleException(new StringBuilder("No se encontró la UTE con uteId = ").append(uteId).toString());
      } // if
      try{
        licitacion = daoCallForTenders.findByIdExpediente(operatorUte.getCallId());
      }catch(RegistroNoEncontradoException e){
        log.debug(new StringBuilder(".recuperarLicitacionUte() : No se encontró el expediente asociado a la UTE ").append(uteId).toString());
      } 
    }catch(SleException e){
      // Rethrown as is so it is not wrapped a second time by the generic handler below.
      throw e;
    }catch(Exception e){
      log.error(".recuperarLicitacionUte() : Se ha producido un error no controlado");
      throw new SleException(".recuperarLicitacionUte() : Se ha producido un error no controlado", e, this);
    } // try-catch 
    
    if (log.isDebugEnabled()) log.debug(".recuperarLicitacionUte() : END");
    return licitacion;
  } // recuperarLicitacionUte
  

  /**
   * Criteria for open tenders: submission deadline from now onwards, state "PP", file phase "1"
   * and no invitation acceptance. The entity filter is applied only when an entity is given.
   */
  private CallForTenderSearch generarCriteriosBuscarExpedientesUtes(String numeroExp, String tituloExp, String idEntidad)
  {
    CallForTenderSearch callForTenderSearch = new CallForTenderSearch();
    callForTenderSearch.setNumExp(numeroExp);
    callForTenderSearch.setTitExp(tituloExp);
    callForTenderSearch.setFecAmpPlazoPresenIni(Calendar.getInstance().getTime());
    callForTenderSearch.setProcAdjAcceptInvitation(Boolean.FALSE);

    // Añadir filtro para el estado del expediente
    List<String> includeEstadoExp = new ArrayList<String>();
    callForTenderSearch.setIncludeEstadoExp(includeEstadoExp);
    includeEstadoExp.add("PP");

    // Filtro para la fase del exp = Expediente abierto
    List<String> includeEstFichaExp = new ArrayList<String>();
    callForTenderSearch.setIncludeEstFichaExp(includeEstFichaExp);
    includeEstFichaExp.add("1");
    
    // Si se indica una entidad se filtra por ella
    if (!BasicValidations.isEmpty(idEntidad)){
      callForTenderSearch.setEntidad(idEntidad);
    }
    
    return callForTenderSearch;
  }
  

  /**
   * The tender and the joint venture must not be null. Signer and address are optional and their
   * fields are just left unset. Any failure, including a date that does not parse, is wrapped in
   * SleException.
   */
  private OperatorUte realizarApunteRegistroUte(CallForTenders expediente, OperatorUte ute, OperatorUteAddress direccionReg, OperatorUteAgent firmanteReg) 
          throws SleException
  {
    if (log.isDebugEnabled()) log.debug(new StringBuilder(".realizarApunteRegistroUte(").append(ute).append(", ").append(direccionReg).append(", ").append(firmanteReg).append(") : BEGIN").toString());
    
    try{
      ApunteRegistroVO registroEntrada = new ApunteRegistroVO();
      
      // Establecer el firmante
      if (firmanteReg != null){
        registroEntrada.setNifTercero(firmanteReg.getDocumentNumber());
        registroEntrada.setNombreTercero(firmanteReg.getFirstName() + " " + firmanteReg.getLastName());
      }
      
      // Dirección del remitente
      if (direccionReg != null){
        registroEntrada.setTelfRemitente(direccionReg.getPhone());
        registroEntrada.setDireccionRemitente(direccionReg.toDireccionVO());
        registroEntrada.setTelfRemitente(direccionReg.getPhone());
      }
      
      registroEntrada.setCodOrganoOrigen(expediente.getOrganismo());
      registroEntrada.setCodUnidadOrigen(expediente.getDepartamento());
      registroEntrada.setTipoDocumento(1);
      
      registroEntrada.setEntidad(expediente.getCifEntidad());
      registroEntrada.setNumExpediente(expediente.getNumExp());
      
      String asuntoNotificacion = Propiedades.cargaPropiedad("ASUNTO_REGISTRO_UTE");
      asuntoNotificacion = asuntoNotificacion.replaceAll("#UTEID#", ute.getUteId());
      registroEntrada.setAsunto(asuntoNotificacion);
      
      String textoRegistro = Propiedades.cargaPropiedad("TEXTO_REGISTRO_UTE");
      textoRegistro = textoRegistro.replaceAll("#UTEID#", ute.getUteId());
      
      String numExpRegistro = Propiedades.cargaPropiedad("NUMEXP_REGISTRO_UTE");
      textoRegistro = textoRegistro.replaceAll("#UTEID#", ute.getUteId());
      
      String resumenRegistro = Propiedades.cargaPropiedad("RESUMEN_REGISTRO_UTE");
      
      textoRegistro = textoRegistro.replaceAll("#NUMEXP#", numExpRegistro);
      // This overwrites the file number set from the tender above. The registry entry carries the
      // configured value.
      registroEntrada.setNumExpediente(numExpRegistro);
      
      registroEntrada.setTexto(textoRegistro);
      registroEntrada.setResumen(resumenRegistro);
      
      // Expediente de prueba: apunte simulado sin llamar al registro telemático
      if (BasicTypesOperations.equals(expediente.getPruebaExpe(), "1")){
        String sFecha = DateOperations.toString(Calendar.getInstance(), "dd/MM/yyyy");
        String hora   = DateOperations.toString(Calendar.getInstance(), "HH:mm:ss");
        
        registroEntrada.setFechaRegistro(sFecha);
        registroEntrada.setHoraRegistro(hora);
        
        // Concatenates only the digits of both strings, giving ddMMyyyyHHmmss, always 14 digits.
        // Two test entries made within the same second get the same number.
        String numRegistro = sFecha.substring(0,2) + sFecha.substring(3,5) +
                           sFecha.substring(6) +
                           hora.substring(0,2) + hora.substring(3,5) + hora.substring(6);
        registroEntrada.setNumeroRegistro(numRegistro);
      }
      else{
        // The entry returned by the registry replaces the local one, so number, date and time
        // below come from the registry's answer.
        registroEntrada = FactoriaRegistroTelematico.getInstance().getRegistroTelematico(ApplicationContextProvider.guessCurrentClientId()).crearEntrada(registroEntrada);
      }
      
      String registryNumber = registroEntrada.getNumeroRegistro();
      String registryDateStr = registroEntrada.getFechaRegistro() + " " + registroEntrada.getHoraRegistro();
      
      if (log.isDebugEnabled()) log.debug(new StringBuilder(".realizarApunteRegistroUte() : registryNumber=").append(registryNumber).append(", registryDate=").append(registryDateStr).toString());
      Date registryDate = null;
      SimpleDateFormat format = null;
      if (registryDateStr != null){
        // Thresholds match the pattern lengths: "dd/MM/yyyy HH:mm:ss" is 19 characters,
        // "dd/MM/yyyy HH:mm" is 16 and "dd/MM/yyyy" is 10. The test branch always builds 10 + 1 +
        // 8 = 19 characters and so takes the first pattern. A text that does not fit its pattern
        // makes parse throw, and that surfaces as an SleException.
        if (registryDateStr.length() >= 19){
          format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        }else if (registryDateStr.length() >= 16){
          format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        }else if (registryDateStr.length() >= 10){
          format = new SimpleDateFormat("dd/MM/yyyy");
        }
      }
      
      // Realizar el parsing de la fecha
      if (format != null){
        registryDate = format.parse(registryDateStr);
      } else{
        log.warn(new StringBuilder("No se ha podido parsear la fecha de apunte del registro: ").append(registryDateStr).toString());
      } 
      
      // The same instance passed in is updated and returned. Its registry date stays null when no
      // pattern applies.
      ute.setRegistryNumber(registryNumber);
      ute.setRegistryDate(registryDate);
    }catch(Exception e){
      log.error(new StringBuilder(".realizarApunteRegistroUte() : Excepcion no controlada realizando el apunte del registro de una UTE - exception ").append(e).toString(), e);
      throw new SleException("Excepcion no controlada realizando el apunte del registro de una UTE", e, this);
    } 
    
    if (log.isDebugEnabled()) log.debug(".realizarApunteRegistroUte() : END");
    return ute;
  } // realizarApunteRegistroUte


  /**
   * Insertar el autorizado de las notificaciones para el caso de que sea una persona
   * @param ute
   * @param autorizadoNotif
   * @param direccionNotif 
   */
  private void insertarAutorizadoNotificacion(OperatorUte ute, OperatorUteAgent autorizadoNotif, 
          OperatorUteAddress direccionNotif) throws SleException
  {
    if (log.isDebugEnabled()) log.debug(new StringBuilder(".insertarAutorizadoNotificacion(").append(ute).append(", ").append(autorizadoNotif).append(", ").append(direccionNotif).append(") : BEGIN").toString());
    try{
      // Joint venture, agent and address must not be null, and any failure is wrapped in
      // SleException. The OID is narrowed to int. "A" marks the authorised party as a person.
      this.daoNotificationsAuthorizations.create(Integer.valueOf(ute.getOidUTE().intValue()), ute.getUteId(), autorizadoNotif.getDocumentNumber(), 
              direccionNotif.getEmail(), 0, "A", autorizadoNotif.getCompleteNaturalName(), new Long(3L));
    }catch(Exception e){
      log.error(new StringBuilder(".insertarAutorizadoNotificacion() : Excepcion no controlada al insertar el autorizado de las notificaciones de la UTE - exception ").append(e).toString(), e);
      throw new SleException("Excepcion no controlada al insertar el autorizado de las notificaciones de la UTE", e, this);
    }
    if (log.isDebugEnabled()) log.debug(".insertarAutorizadoNotificacion() : END");
  } // insertarAutorizadoNotificacion


  /**
   * Insertar el autorizado de las notificaciones para el caso de que sea una empresa
   * @param ute
   * @param empresaAutorizada
   * @param direccionNotif 
   */
  private void insertarAutorizadoNotificacion(OperatorUte ute, OperatorUteComponent empresaAutorizada, 
          OperatorUteAddress direccionNotif) throws SleException
  {
    if (log.isDebugEnabled()) log.debug(new StringBuilder(".insertarAutorizadoNotificacion(").append(ute).append(", ").append(empresaAutorizada).append(", ").append(direccionNotif).append(") : BEGIN").toString());
    try{
      // Same as the person variant, but "E" marks the authorised party as a company, stored with
      // its registered name and document number.
      this.daoNotificationsAuthorizations.create(Integer.valueOf(ute.getOidUTE().intValue()), ute.getUteId(), empresaAutorizada.getPartyDocumentNumber(), 
              direccionNotif.getEmail(), 0, "E", empresaAutorizada.getPartyRegisteredName(), new Long(3L));
    }catch(Exception e){
      log.error(new StringBuilder(".insertarAutorizadoNotificacion() : Excepcion no controlada al insertar el autorizado de las notificaciones de la UTE - exception ").append(e).toString(), e);
      throw new SleException("Excepcion no controlada al insertar el autorizado de las notificaciones de la UTE", e, this);
    }
    if (log.isDebugEnabled()) log.debug(".insertarAutorizadoNotificacion() : END");
  } // insertarAutorizadoNotificacion


}
