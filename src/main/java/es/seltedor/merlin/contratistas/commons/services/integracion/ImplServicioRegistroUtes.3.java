package es.seltedor.merlin.contratistas.commons.services.integracion;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteAddressDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteComponentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentSearch;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaRegistroContratistas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApoderadoVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.NotificacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for reading and registering UTEs. Every method checks its arguments and turns any
 * unexpected exception into the checked type it declares.
 */
public class ImplServicioRegistroUtes implements ServicioRegistroUtes
{
  /** Logger de la clase */
  private static final Logger log = Logger.getLogger(ImplServicioRegistroUtes.class);

  /** Objeto de acceso a datos de OperatorUte */
  private OperatorUteDao daoOperatorUte;
  /** Objeto de acceso a datos de OperatorUteAddress */
  private OperatorUteAddressDao daoOperatorUteAddress;
  /** Objeto de acceso a datos de OperatorUteDocument */
  private OperatorUteDocumentDao daoOperatorUteDocument;
  /** Objeto de acceso a datos de OperatorUteComponent */
  private OperatorUteComponentDao daoOperatorUteComponent;
  /** Objeto de acceso a datos de OperatorUteSignature */
  private OperatorUteSignatureDao daoOperatorUteSignature;
  /** Objeto de acceso a datos de CallForTender */
  private CallForTendersDao daoCallForTenders;


  /**
   * Read-only transaction. Returns null both when no intent document exists and when more than one
   * does, so callers cannot tell those two cases apart.
   */
  @Override
  @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly = true )
  public OperatorUteDocument recuperarDocumentoIntencionesUte(String uteId, boolean cargarDoc) throws SleException
  {
    OperatorUteDocument resultado = null;
    try
    {
      if (log.isDebugEnabled()) log.debug(new StringBuilder(".recuperarDocumentoIntencionesUte(").append(uteId).append(") : BEGIN").toString());

      if(uteId == null)
      {
        log.error(".recuperarDocumentoIntencionesUte() : El argumento uteId no puede ser nulo");
        throw new SleException("El argumento uteId no puede ser nulo");
      }

      OperatorUteDocumentSearch opUteDocSearch = new OperatorUteDocumentSearch();
      opUteDocSearch.setOperatorUteId(uteId);
      opUteDocSearch.setType(OperatorUteDocumentTypeEnum.TYPE_INTENT);

      List<OperatorUteDocument> lista = daoOperatorUteDocument.findBy(opUteDocSearch, null, null, 0, 0);
      if(lista==null || lista.size()==0)
      {
        if(log.isInfoEnabled()) log.info(new StringBuilder(".recuperarDocumentoIntencionesUte() : No hay documento de intenciones para la UTE ").append(uteId).toString());
      }
      else
      {
        // With several intent documents none is chosen: the result stays null and only a warning
        // is logged.
        if(lista.size()>1)
          log.warn(new StringBuilder(".recuperarDocumentoIntencionesUte() : Hay más de un documento de intenciones para la UTE ").append(uteId).toString());
        else
        {
          // With cargarDoc the entity is read again by its oid rather than returned as the search
          // produced it.
          if(cargarDoc)
            resultado = daoOperatorUteDocument.findByPrimaryKey(lista.get(0).getOid());
          else
            resultado = lista.get(0);
        }
      }

      if(log.isDebugEnabled()) log.debug(".recuperarDocumentoIntencionesUte() : END");
      return resultado;
    }
    catch(SleException e)
    {
      // Rethrown as is so the generic catch below does not wrap it a second time.
      throw e;
    }
    catch(Exception e)
    {
      log.error(new StringBuilder(".recuperarDocumentoIntencionesUte() : Excepcion no controlada recuperando el documento de intenciones de una UTE - exception ").append(e).toString(),e);
      throw new SleException("Excepcion no controlada recuperando el documento de intenciones de una UTE", e, this);
    }
  }


  /**
   * A missing UTE is reported as RegistroNoEncontradoException. The component and address lists
   * are loaded only when their flags are set.
   */
  @Override
  @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly = true )
  public OperatorUte recuperarUte(String uteId, boolean traerListaEmpresas, boolean traerDireccion) throws SleException, RegistroNoEncontradoException
  {
    OperatorUte resultado = null;
    try
    {
      if (log.isDebugEnabled()) log.debug(new StringBuilder(".recuperarUte(").append(uteId).append(", ").append(traerListaEmpresas).append(", ").append(traerDireccion).append(") : BEGIN").toString());

      if(uteId == null)
      {
        log.error(".recuperarUte() : El argumento uteId no puede ser nulo");
        throw new SleException("El argumento uteId no puede ser nulo");
      }

      resultado = daoOperatorUte.findByPrimaryKey(uteId);
      if(resultado==null)
      {
        log.info(new StringBuilder(".recuperarUte() : No existe la UTE con id: ").append(uteId).toString());
        throw new RegistroNoEncontradoException(new StringBuilder("No existe una UTE con el identificador ").append(uteId).toString());
      }
      else
      {
        if(traerListaEmpresas)
        {
          List<OperatorUteComponent> listaEmpresas = null;
          Long oid = null;
          String documentNumber = null;
          int startIndex = 0;
          int count = 0;
          String sortField = null;
          int sortDirection = 0;

          // Only uteId is given as a filter; every other argument is left at null or zero.
          listaEmpresas = daoOperatorUteComponent.findBy(oid, uteId, documentNumber, startIndex, count, sortField, sortDirection);
          resultado.setOperatorUteComponents(listaEmpresas);
        }

        if(traerDireccion)
        {
          List<OperatorUteAddress> listaDirecciones = null;
          Long oid = null;
          OperatorUteAddressTypeEnum addrType = null;
          String email = null;
          Boolean eNotification = null;
          int startIndex = 0;
          int count = 0;
          String sortField = null;
          int sortDirection = 0;

          listaDirecciones = daoOperatorUteAddress.findBy(oid, uteId, addrType, email , eNotification, startIndex, count, sortField, sortDirection);
          resultado.setOperatorUteAddress(listaDirecciones);
        }
      }

      if(resultado!=null)
      {
    	   // Recuperamos el departamento, organismo y CIF de la entidad del expediente asociado a la UTE
    	  CallForTenders cft = daoCallForTenders.findByIdExpediente(resultado.getCallId());
    	  // If the tender file is not found, the department, body and CIF fields stay unset and no
    	  // error is raised.
    	  if(cft!=null)
    	  {
    		  resultado.setIdDepartamento(cft.getDepartamento());
    		  resultado.setIdOrganismo(cft.getOrganismo());
    		  resultado.setCifEntidad(cft.getCifEntidad());
    	  }
      }

      if(log.isDebugEnabled()) log.debug(".recuperarUte() : END");
      return resultado;
    }
    catch(RegistroNoEncontradoException e)
    {
      throw e; // relanzamos
    }
    catch(SleException e)
    {
      throw e; // relanzamos
    }
    catch(Exception e)
    {
      log.error(new StringBuilder(".recuperarUte() : Excepcion no controlada recuperando una UTE - exception ").append(e).toString(),e);
      // Any other failure also surfaces as RegistroNoEncontradoException, without the original
      // cause attached.
      throw new RegistroNoEncontradoException("Excepcion no controlada recuperando una UTE");
    }
  }


  /**
   * Writes the registration. registroSimple is unboxed in every comparison, so a null value throws
   * NullPointerException, which the generic catch wraps as SleException. A simple registration
   * skips the signatures, intent document, notification address, registry document type and signer
   * checks, and stores no document or signatures.
   */
  @Override
  @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly = false )
  public void registrarUte(OperatorUte ute, OperatorUteDocument documentoReg, List<OperatorUteSignature> firmasReg, Boolean registroSimple) throws SleException
  {
    if(log.isDebugEnabled()) log.debug(new StringBuilder(".registrarUte(").append(ute).append(", ").append(documentoReg).append(", firmasReg) : BEGIN").toString());

    try
    {
      if(ute==null)
      {
        log.error(".registrarUte() : El argumento ute no puede ser nulo");
        throw new SleException("El argumento ute no puede ser nulo");
      }
      if(documentoReg==null)
      {
        log.error(".registrarUte() : El argumento documentoReg no puede ser nulo");
        throw new SleException("El argumento documentoReg no puede ser nulo");
      }
      // Signatures are mandatory only for a full registration. On the simple path firmasReg may be
      // null because it is never iterated.
      if(registroSimple==false && (firmasReg==null || firmasReg.isEmpty()) )
      {
        log.error(".registrarUte() : El argumento firmasReg no puede ser nulo ni ser una lista vacía");
        throw new SleException("El argumento firmasReg no puede ser nulo ni ser una lista vacía");
      }

      // Verificamos que la UTE está en estado STATUS_EDITION
      if(!(OperatorUteStatusEnum.STATUS_EDITION.equals(ute.getStatus())))
      {
        log.error(new StringBuilder(".registrarUte() : La UTE a registrar no se encuentra en estado valido para realizar el registro. UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("La UTE a registrar no se encuentra en estado valido para realizar el registro. UTE ").append(ute.getUteId()).toString());
      }

      // Verificamos que la UTE está formada por dos o más empresas
      List<OperatorUteComponent> empresas = recuperarEmpresasUte(ute.getUteId());
      // Registration needs at least two component companies.
      if(empresas==null || empresas.size()<2)
      {
        log.error(new StringBuilder(".registrarUte() : La UTE ha de estar formada por dos o más empresas. UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("La UTE ha de estar formada por dos o más empresas. UTE ").append(ute.getUteId()).toString());
      }

      // Verificamos que el porcentaje de participación de todas las empresas ha de sumar 100%
      Integer totalPercent = 0;
      for(OperatorUteComponent empresa : empresas )
      {
        // Percentages must add up to exactly 100, so 60 + 40 passes and 50 + 30 = 80 is rejected.
        // A null percentage fails on unboxing and ends as a wrapped SleException.
        totalPercent = totalPercent + empresa.getPercentage();
      }
      if(!totalPercent.equals(100))
      {
        log.error(new StringBuilder(".registrarUte() : El porcentaje de participación de las empresas de la UTE ha de sumar 100. Porcentaje ").append(totalPercent).toString());
        throw new SleException(new StringBuilder("El porcentaje de participación de las empresas de la UTE ha de sumar 100. Porcentaje ").append(totalPercent).toString());
      }
      // Verificamos que existe el documento de intenciones de creación con tipo TYPE_INTENT
      OperatorUteDocument documentoInt = this.recuperarDocumentoIntencionesUte(ute.getUteId(),false);
      // Loaded without content because only its existence matters. Two or more intent documents
      // also come back as null and block a full registration.
      if(registroSimple==false && documentoInt==null)
      {
        log.error(new StringBuilder(".registrarUte() : El documento de intención de creación de la UTE no existe. UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("El documento de intención de creación de la UTE no existe. UTE ").append(ute.getUteId()).toString());
      }

      // Verificamos que existe una dirección de notificación
      OperatorUteAddress direccionNotif = recuperarDireccionNotificacion(ute.getUteId());
      // On the simple path direccionNotif may remain null; the notification block below checks for
      // that.
      if(registroSimple==false && direccionNotif==null)
      {
        log.error(new StringBuilder(".registrarUte() : No se encontró la dirección de notificación de la UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("No se encontró la dirección de notificación de la UTE ").append(ute.getUteId()).toString());
      }
      // Recuperamos el apoderado único
      OperatorUteAgent apoderadoUnico = recuperarApoderadoUnico(ute.getUteId());
      // The sole agent and the tender file are required even for a simple registration.
      if(apoderadoUnico==null)
      {
        log.error(new StringBuilder(".registrarUte() : No se encontró el apoderado único de la UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("No se encontró el apoderado único de la UTE ").append(ute.getUteId()).toString());
      }

      // Recuperamos el expediente de licitación asociado a la UTE
      CallForTenders expediente = daoCallForTenders.findByIdExpediente(ute.getCallId());
      if(expediente==null)
      {
        log.error(new StringBuilder(".registrarUte() : No se encontró el expediente asociado a la UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("No se encontró el expediente asociado a la UTE ").append(ute.getUteId()).toString());
      }

      // Verificamos que el tipo de documento de registro pasado es TYPE_REGISTRY
      if(registroSimple==false && !(OperatorUteDocumentTypeEnum.TYPE_REGISTRY.equals(documentoReg.getType())))
      {
        log.error(new StringBuilder(".registrarUte() : El tipo documento de registro pasado ha de ser de tipo R. UTE ").append(ute.getUteId()).toString());
        throw new SleException(new StringBuilder("El tipo documento de registro pasado ha de ser de tipo R. UTE ").append(ute.getUteId()).toString());
      }

      OperatorUteAgent firmanteReg = null;
      List<OperatorUteAgent> firmantesUte = null;
      List<OperatorUteComponent> empresasUte = empresas;

      // Determinamos si los firmantes se obtienen del registro de empresas o directamente de los apoderados de la UTE

      if(registroSimple==false) // Solo se obtiene el firmante si no es un registro simple
      {
    	// Only the value S, in any case, selects lookup in the contractor registry. Any other
    	// value or a missing property uses the UTE's own TYPE_SIGNER agents.
    	String firmIgualApodEmp = Propiedades.cargaPropiedad("UTE_FIRMANTES_IGUAL_APODERADOS_EMPRESAS");
  		if("S".equalsIgnoreCase(firmIgualApodEmp))
  		{	
  			// Si los firmantes son apoderados de las empresas, los recuperamos del registro de contratistas		

  			// Verificamos que al menos uno de los NIF de los certificados cargados corresponde a un apoderado de alguna de las empresas
  			for(OperatorUteSignature firmaReg : firmasReg)
  			{
  				// Obtenemos las empresas relacionadas con el firmante
  				Vector<EmpresaVO> empresasFirmante = FactoriaRegistroContratistas.getRegistroContratistas().obtenerEmpresasRelacionadasNIF(firmaReg.getSignerDocumentNumber());				

  				// Verificamos si hay para las empresas de la UTE alguna empresa para la que el firmante sea apoderado
  				if(empresasFirmante != null && empresas != null)
  				{
  					// The labelled break leaves only the company loop. The outer loop over
  					// signatures goes on, so a later matching signature replaces firmanteReg and
  					// the last match wins.
  					empresasLoop:
  					for(OperatorUteComponent empresa : empresas)
  					{
  						EmpresaVO empresaVO = null;
  						// Buscamos si hay una empresa con el CIF de la empresa
  						for(EmpresaVO empresaFirmante : empresasFirmante)
  							if(empresaFirmante.getCif().equalsIgnoreCase(empresa.getPartyDocumentNumber()))
  							{
  								// Companies are matched on CIF ignoring case, and the first
  								// matching registry company is used.
  								empresaVO = empresaFirmante;
  								break;
  							}
  						if(empresaVO != null)
  						{
  							// Buscamos algún apoderado asociado a la empresa que se corresponda con el firmante
  							if(empresaVO.getApoderados() != null)
  								for(ApoderadoVO apoderadoVO : empresaVO.getApoderados())
  									if(firmaReg.getSignerDocumentNumber().equalsIgnoreCase(apoderadoVO.getNif()))
  									{
  										// A new agent is built from the registry data and carries
  										// only NIF and name. In this branch firmantesUte stays
  										// null, so notification authorisations later go to the
  										// companies.
  										firmanteReg = new OperatorUteAgent();
  										firmanteReg.setDocumentNumber(apoderadoVO.getNif());
  										firmanteReg.setFirstName(apoderadoVO.getNombre());
  										break empresasLoop;
  									}                            
  						}
  					}
  				}
  			}
  		}
  		else
  		{
  			// Verificamos que al menos uno de los NIF de los certificados cargados corresponde a un apoderado con firma de alguna de las empresas
  			firmantesUte = recuperarApoderadosUte(ute.getUteId(), OperatorUteAgentTypeEnum.TYPE_SIGNER);
  			for(OperatorUteSignature firmaReg : firmasReg)
  			{
  				// The firmanteReg == null condition stops the search at the first match, so here
  				// the first matching signature wins. A null firmantesUte would throw and be
  				// wrapped.
  				for(int i = 0; i < firmantesUte.size() && firmanteReg == null; i++)
  				{
  					OperatorUteAgent firmanteAux = firmantesUte.get(i);
  					if(firmaReg.getSignerDocumentNumber().equalsIgnoreCase(firmanteAux.getDocumentNumber()))
  					{
  						firmanteReg = firmanteAux;
  					}
  				}
  			}
  		}
        // A single matching signature is enough for registration to proceed; the others are not
        // checked.
        if(registroSimple==false && firmanteReg==null)
        {
          log.error(new StringBuilder(".registrarUte() : Alguno de los NIF de los certificados utilizados en la firma no pertenece a un firmante válido de la UTE ").append(ute.getUteId()).toString());
          throw new SleException(new StringBuilder("Alguno de los NIF de los certificados utilizados en la firma no pertenece a un firmante válido de la UTE ").append(ute.getUteId()).toString());
        }
      }

      // Realizamos el apunte en el registro
      ute = realizarApunteRegistroUte(expediente, ute, direccionNotif, firmanteReg);

      // Marcamos como autorizados a la notificación electrónica a los firmantes o a las empresas (si la UTE es electrónica)
      if(direccionNotif!=null && direccionNotif.geteNotification() )
      {
        // firmantesUte is non-null only when signers came from the UTE's own agents. Otherwise
        // every component company is authorised instead.
        if(firmantesUte!=null)
        {
          for(OperatorUteAgent firmanteUte : firmantesUte)
          {
            insertarAutorizadoNotificacion(ute, firmanteUte, direccionNotif);
          }
        }
        else
        {
          // empresasUte refers to the same list that was validated above.
          for(OperatorUteComponent empresaUte : empresasUte)
          {
            insertarAutorizadoNotificacion(ute, empresaUte, direccionNotif);
          }
        }
        // Enviamos una notificación al apoderado único de la UTE solo cuando la propiedad REGISTRO_UTES_NOTIFICACION_APODERADO
        // tiene el valor S en el fichero de configuración (en caso contrario no se envía)
        if("S".equalsIgnoreCase(Propiedades.cargaPropiedad("REGISTRO_UTES_NOTIFICACION_APODERADO")))
        {
          if(log.isDebugEnabled()) log.debug(new StringBuilder(".registrarUte() : Se requiere notificacion al apoderado de la UTE ").append(ute.getUteId()).toString());

          NotificacionVO notifResp = enviarNotificacionRegistroUte(expediente, ute, direccionNotif, apoderadoUnico);
          // A failed notification is only logged. It does not stop the registration or the status
          // change below.
          if(notifResp.descripcionError!=null && notifResp.descripcionError.length()>0)
          {
            // El envío ha sido fallido
            log.error(new StringBuilder(".registrarUte() : Error al enviar la notificacion: ").append(notifResp.descripcionError).toString());
          }
        }
      }
      else
        if(log.isDebugEnabled()) log.debug(new StringBuilder(".registrarUte() : La UTE NO acepta notificaciones electrónicas ").append(ute.getUteId()).toString());

      // The registry document is created before the signatures because each signature stores that
      // document's oid.
      if(registroSimple==false)
      {
        // Guardamos el documento con el recibo de registro
        documentoReg = daoOperatorUteDocument.create(documentoReg);

        // Damos de alta las firmas de acuse de registro
        for(OperatorUteSignature firmaReg : firmasReg)
        {
          // Uses the oid returned by create, not the one on the object passed in.
          firmaReg.setOperatorUteDocumentOid(documentoReg.getOid());
          daoOperatorUteSignature.create(firmaReg);
        }

      }

      // Reached only after every check has passed and all records have been written. The UTE moves
      // from STATUS_EDITION to STATUS_CREATED with the current time.
      ute.setStatus(OperatorUteStatusEnum.STATUS_CREATED);
      ute.setLastStatusChangeDate(Calendar.getInstance().getTime());
      daoOperatorUte.update(ute);
    }
    catch(SleException e)
    {
      throw e;
    }
    catch(Exception e)
    {
      log.error(new StringBuilder(".registrarUte() : Excepcion no controlada registrando una UTE - exception ").append(e).toString(),e);
      throw new SleException("Excepcion no controlada registrando una UTE", e, this);
    }

    // Outside the try block, so this is logged only when registration succeeds.
    if(log.isDebugEnabled()) log.debug(new StringBuilder(".registrarUte(").append(ute).append(") : END").toString());
  }
}
