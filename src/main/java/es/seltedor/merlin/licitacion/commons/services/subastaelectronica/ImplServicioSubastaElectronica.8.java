package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.AuctionSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.repository.AuctionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.BidSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.repository.BidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.CallLots;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository.CallLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository.TenderLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementation of the electronic auction service.
 */
public class ImplServicioSubastaElectronica implements ServicioSubastaElectronica {
	
	private static Logger log = Logger.getLogger(ImplServicioSubastaElectronica.class); 
	
	private AuctionDao auctionDao;
	
	private CallForTendersDao callForTendersDao;

	private CallLotsDao callLotsDao;
	
	private TenderLotsDao tenderLotsDao;
	
	private BidDao bidDao;
	
	private TendersDao tendersDao;
	
	/**
	 * Procedure value passed to buscarAutorizacionesNotificacion when checking whether a company
	 * has notification authorizations.
	 */
	private static Long PROCEDIMIENTO_CONTRATACION = 1L;
	
	/**
	 * @param idExpediente
	 * @param codigoLote
	 * @param listaPujas
	 * @return lista de BidVO
	 * Rellenar los campos restantes a maiores del propio objeto TenderLots: puntuacionTecnica y recibirNot
	 */
	private List<BidVO> rellenarListaOfertas_RO(Integer idExpediente, String codigoLote, List<Bid> listaPujas) {
		
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("rellenarListaOfertas_RO(idExpediente:").append(idExpediente).append(") :BEGIN").toString());
		}
		List<BidVO> resultado =new ArrayList<BidVO>();
		List<TenderLots> lOfertas;
		BidVO pujaVO;
		// Holds the CIF of every company in listaPujas, and stays empty when listaPujas is null or
		// empty.
		List<String> empresasConPuja = new ArrayList<String>();
		Boolean hayPujasEnExpediente = BasicValidations.hasElements(listaPujas);
		try {
			if (hayPujasEnExpediente) {
				for (Bid puja : listaPujas) {
					empresasConPuja.add(puja.getCifEmp());
				}
			}
			//Recuperamos las ofertas para ese expediente y lote para recuperar los datos de las empresas
			lOfertas = tenderLotsDao.findBy(idExpediente, null, codigoLote, null, null, -1, 0);
			
			Double puntuacionTecnica = new Double(0);
			Double puntuacionEconomica = new Double(0);
			for(TenderLots oferta : lOfertas) {
				//Solo se procesan las ofertas con calificaci\u00F3n = Aceptadas
				//Solo rellenamos la lista de ofertas con las que no han puesto puja
				if (BasicTypesOperations.equals(oferta.getCalificacionPlic(), "1") && !empresasConPuja.contains(oferta.getCifEmp())) {
					  pujaVO = new BidVO();
					//Puja a rellenar
					//Resto de informaci\u00F3n
					  pujaVO.setCodigoLote(codigoLote);
					  pujaVO.setIdExpediente(idExpediente);
					  pujaVO.setPuntuacion(0.0);   ///Puntuacion Excluyente
					  
					  //Se devuelve la Puntuaci\u00F3n T\u00E9cnica (Subjectiva)
					  if (oferta.getSubjectiveScore() != null) {
						  puntuacionTecnica = oferta.getSubjectiveScore();
						  log.debug(new StringBuilder("Puntuacion Tecnica.Rellenar Lista Ofertas: ")
  					  			.append(puntuacionTecnica).toString()); 
					  }
					  pujaVO.setPuntuacionTecnica(puntuacionTecnica);
					  
					  //Se devuelve la Puntuaci\u00F3n Econ\u00F3mica (Objetiva)
					  if (oferta.getStrictScore() != null) {
						  puntuacionEconomica = oferta.getStrictScore();
						  log.debug(new StringBuilder("Puntuacion Economica.Rellenar Lista Ofertas: ")
						  			.append(puntuacionEconomica).toString()); 
					  }
					  pujaVO.setPuntuacionEconomica(puntuacionEconomica);
					  
					  if (BasicTypesOperations.equals(oferta.getIndAdjudicacion(), "S")) {
						  pujaVO.setAdjudicado(1);
                          // The award date and the amounts with and without VAT are filled only
                          // when the offer has an award date. The date is written as dd/MM/yyyy
                          // and the amounts in the ES locale.
                          if (oferta.getFecAdjudicacion() != null) {
                        	String fecha = new SimpleDateFormat("dd/MM/yyyy").format(oferta.getFecAdjudicacion());
  							pujaVO.setFecAdjudicacion(fecha);
  							pujaVO.setImporteAdjudicado(BasicTypesOperations.toString(oferta.getImpAdjudicado(), new Locale("ES"), 0, 2));
  	  						pujaVO.setImporteAdjudicadoIVA(BasicTypesOperations.toString(oferta.getImpAdjudicadoIVA(), new Locale("ES"), 0, 2));
  	  						pujaVO.setMotivo(oferta.getMotivo());
                          }
					  }
					  
					  //Se busca en TENDERS su informaci\u00F3n
					  Tenders empresa;
					  try {
						  empresa = tendersDao.findByPrimaryKey(oferta.getIdExpediente(),oferta.getCifEmp());
					  pujaVO.setRazonSocial(empresa.getRazonSocial());
					  pujaVO.setCifEmp(oferta.getCifEmp());
					  pujaVO.setFax(empresa.getNoticeFax());
					  }
					  catch (RegistroNoEncontradoException e) {
			                log.error(new StringBuilder("rellenarListaPujas(). No se ha encontrado la empresa con CIF: ")
			                		.append(oferta.getCifEmp()).toString(), e);
			            }
					  // Sets idAuction to 0 when listaPujas held at least one bid and to -1 when
					  // it was null or empty, for these offers that carry no bid of their own.
					  pujaVO.setIdAuction(hayPujasEnExpediente ? new Long(0L) : new Long(-1));
					  
					  // Se obtiene el valor que se tendra del indicador 'Recibir Notificacion' de la puja
					  try {
						Integer callId = pujaVO.getIdExpediente();
						String tendererTin = pujaVO.getCifEmp();
						// Buscar si tiene o no notificaciones
		    			if (log.isDebugEnabled()) {
		    				log.debug(new StringBuilder("ImplServicioSubastaElectronica.rellenarListaOfertas_RO.Identificador del expediente: "
		        					).append(callId).toString());
		    				log.debug(new StringBuilder("ImplServicioSubastaElectronica.rellenarListaOfertas_RO.Identificador de la empresa: "
		        					).append(tendererTin).toString());
		    			}	
		    			List<NotificationsAuthorizations> lista = buscarAutorizacionesNotificacion(callId,tendererTin,PROCEDIMIENTO_CONTRATACION);
		    			// Any authorization found for the file and company gives "S", and none
		    			// gives "N".
		    			if (lista.isEmpty()) {	
		    				pujaVO.setRecibirNot("N");
		    				log.debug("Seteamos un No en Oferta.RecibirNot");
		    			} 
		    			else { 
		    				pujaVO.setRecibirNot("S");
		    				log.debug("Seteamos un Si en Oferta.RecibirNot");	
		    			}
					} catch (Exception e){
			    		log.error(new StringBuilder("rellenarListaOfertas_RO(). Se ha producido un error mirando si la empresa tiene o no notificaciones, el expediente tiene id: "
				    			).append(pujaVO.getIdExpediente()).toString());
			    	} 
					log.debug(new StringBuilder("rellenarListaOfertas_RO. Antes de calcular el total: PuntuacionEconomica: ")
							.append(puntuacionEconomica).toString()); 
					// The total is technical plus economic score; for example 40.0 and 35.5 give
					// 75.5.
					Double puntuacionTotal = puntuacionTecnica + puntuacionEconomica + 0.0;
					pujaVO.setPuntuacionTotal(puntuacionTotal);
					
					resultado.add(pujaVO);
				}
			}
		} catch (SleException e) {
			log.error("rellenarListaOfertas_RO(). Se ha producido un error : ");
		}					
		
		if (log.isDebugEnabled()) { 
             log.debug("rellenarListaOfertas_RO() :END"); 
        } 
	
		return resultado;
	}
	
	/**
	 * @param auctionId
	 * @return \u00FAltima puja de la subasta
	 */
	@Override
	@Transactional( propagation = Propagation.REQUIRED,
    isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=true)
	public Bid ultimaPuja_RO(Long auctionId){
		if (log.isDebugEnabled()) { 
            log.debug(new StringBuilder("ultimaPuja_RO(auctionId:")
            		.append(auctionId).append(") :BEGIN").toString()); 
         }
		BidSearch bidSearch = new BidSearch();
		bidSearch.setIdAuction(auctionId);
		Bid puja = null;
		try {
			// Sorted by creationDate descending, so the first row is the most recent bid. Null is
			// returned when there are no bids or the query fails.
			List<Bid> listaPujas = bidDao.findBy(bidSearch, "creationDate", OrderDirectionEnum.DESCENDANT, 0, 0);
			if (listaPujas != null && listaPujas.size() > 0) {
				puja = listaPujas.get(0);
			}
		} catch (Exception e) {
			log.error(new StringBuilder("ultimaPuja_RO(). Se ha producido un error buscando la información de la última puja con auctionId: ")
							.append(auctionId).toString(), e);
		}
		if (log.isDebugEnabled()) {
			 log.debug("ultimaPuja_RO() :END"); 
		}
		return puja;
	}

	@Override
	@Transactional( propagation = Propagation.REQUIRED,
                isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=true)
	public Bid ultimaPujaPresentada_RO(Long auctionId, String lotCode, String cifEmp) {
		if (log.isDebugEnabled()) { 
            log.debug(new StringBuilder("ultimaPujaPresentada_RO(auctionId: ").append(auctionId)
            			.append(" lotCode: ").append(lotCode)
            			.append(" cifEmp: ").append(cifEmp)
            			.append(") :BEGIN").toString()); 
        }
		BidSearch bidSearch = new BidSearch();
		bidSearch.setCodigoLote(lotCode);
		bidSearch.setBaja("0");
		bidSearch.setCifEmp(cifEmp);
		bidSearch.setIdAuction(auctionId);
		Bid puja = null;
		try {
			// No sort order is requested, so this returns the first row the DAO yields among bids
			// with baja "0" for this company, lot and auction.
			List<Bid> listaPujas = bidDao.findBy(bidSearch, null, null, 0, -1);
			if (listaPujas != null && listaPujas.size() > 0) {
				puja = listaPujas.get(0);
			}
		} catch (Exception e) {
			log.error(new StringBuilder("ultimaPujaPresentada_RO(). Se ha producido un error buscando la información de la última puja presentada "
					+ "para la empresa con cifEmp: ").append(cifEmp)
							.append(" lotCode: ").append(lotCode)
							.append(" auctionId: ").append(auctionId).toString(), e);
		}
		if (log.isDebugEnabled()) { 
            log.debug("ultimaPujaPresentada_RO() :END"); 
        }
		return puja;
	}

    /**
         * @param idExpediente
         * @return auctionList
         * Obtiene todas las subastas de un expediente
         */
	@Override
	@Transactional( propagation = Propagation.REQUIRED,
                isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=true)
	public List<Auction> listaPujas_RO(Integer idExpediente) {
		if (log.isDebugEnabled()) {	
			log.debug(new StringBuilder("listaPujas_RO(idExpediente: ")
					.append(idExpediente).append(") :BEGIN").toString());
		}
		List<Auction> auctionList = new ArrayList<Auction>();
		AuctionSearch auctionSearch = new AuctionSearch();
		auctionSearch.setIdExpediente(idExpediente);
		try {
			// Auctions come back in ascending fechaInicioAmpliada order. On error the empty list
			// created above is returned rather than null.
			auctionList = auctionDao.findBy(auctionSearch, "fechaInicioAmpliada", OrderDirectionEnum.ASCENDANT, 0, 0);	
		} catch(Exception e) {
	           log.error(new StringBuilder(".listaPujas_RO(). Se ha producido un error buscando la lista de subastas" +
	            		" para el expediente con idExpediente: ").append(idExpediente).toString(), e);
		}
		if (log.isDebugEnabled()) {
			log.debug("listaPujas_RO) :END"); 
		}	
		return auctionList;
	}
	
	/**
     * @param auctionId
     * @return auction
     * Devuelve una subasta de un expediente
     */
	@Override
	@Transactional( propagation = Propagation.REQUIRED,
                isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=true)
	public Auction findAuctionById_RO(Long auctionId) {
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("findAuctionById_RO(auctionId: ").append(auctionId).append(") :BEGIN").toString());
		}
		// When the lookup fails, including for a null auctionId, this empty Auction is returned
		// instead of null.
		Auction auction = new Auction();
		try {
			auction = auctionDao.retrieve(auctionId.longValue());
		} catch(Exception e) {
	           log.error(new StringBuilder("findAuctionById_RO(). Se ha producido un error buscando la subasta con auctionID: ")
	        		   .append(auctionId).toString(), e);
		}
		if (log.isDebugEnabled()) {
			log.debug("findAuctionById_RO() :END"); 
		}	
		return auction;
	}
	
	/**
	 * @param licitacion VO
	 * Marca como adjudicado, en cada lote del expediente, el lote de la primera puja recuperada
	 */
	
	@Override
	@Transactional( propagation = Propagation.REQUIRED,
    isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=false)
	public void grabarAdjudicacion_TX(LicitacionVO licitacion) throws SleException {
		if (log.isDebugEnabled()) { 
            log.debug(new StringBuilder("grabarAdjudicacion_TX(idExpediente: ").append(licitacion.getIdExpediente())
            		                   .append(") :BEGIN").toString()); 
       }
		// Obtenemos todos los lotes del expediente 
		List<CallLots> lLotes = callLotsDao.findLotsByExp(licitacion.getIdExpediente());
		
		for (CallLots lote : lLotes) {
			//Recuperar las ofertas con puja para el idExpediente y el codigoLote y guardar la puja con mayor puntuaci\u00F3n como lote adjudicado
			List<BidVO> lBids = getBids_RO(licitacion.getIdExpediente(), lote.getCodigoLote());

			//Si es una subasta con pujas
			if (lBids != null && lBids.size() > 0 ) { 
				try {
					// The first entry of lBids is taken as the awarded offer, so the order
					// getBids_RO returns decides which company gets each lot. A missing tender lot
					// is logged, and the remaining lots are still processed.
					TenderLots loteAdjudicado = tenderLotsDao.findByPrimaryKey(licitacion.getIdExpediente(),
							lBids.get(0).getCifEmp(), lBids.get(0).getCodigoLote(),1);
					loteAdjudicado.setIndAdjudicacion("S");
					tenderLotsDao.update(loteAdjudicado);
				} catch (RegistroNoEncontradoException e) {
			        log.error(new StringBuilder("grabarAdjudicacion_TX(). No se ha encontrado el lote a adjudicar: ")
			        		.append(lBids.get(0).getCodigoLote()).toString(), e);
				}
			}
		}
		if (log.isDebugEnabled()) { 
            log.debug("grabarAdjudicacion_TX() :END"); 
        }		
	}
	
	/**
	 * @param licitacion VO
	 * @return boolean
	 * Procedimiento de validaci\u00F3n de la adjudicaci\u00F3n de la subasta
	 */
	@Override
	@Transactional( propagation = Propagation.REQUIRED,
    isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=false)
	public boolean validarAdjudicacion_TX(LicitacionVO licitacion) throws SleException {
		if (log.isDebugEnabled()) { 
            log.debug(new StringBuilder("validarAdjudicacion_TX(idExpediente: ").append(licitacion.getIdExpediente())
            		                   .append(") :BEGIN").toString()); 
        }
		// Stays false only when a lookup throws RegistroNoEncontradoException. The exception is
		// caught, so updates made before it are not rolled back and later steps are skipped.
		boolean adjudicado = false;
		try {
			List<TenderLots> lOfertas = new ArrayList<TenderLots>();
			//Recuperaci\u00F3n del lote adjudicado	
			if (BasicTypesOperations.equals(licitacion.getEmpresaSelec(), "")) {
				//La puja m\u00E9s alta es la adjudicada
				lOfertas = tenderLotsDao.findBy(licitacion.getIdExpediente(), null, licitacion.getCodigoLote(), null, Boolean.TRUE, -1, 0);
				if (lOfertas != null && lOfertas.size() == 1) {
					TenderLots oferta = lOfertas.get(0);
					// This branch writes only the date and amounts, while indAdjudicacion is set
					// only in the selected-company branch. impMinLote goes to impAdjudicado and
					// impMaxLote goes to impAdjudicadoIVA.
					oferta.setFecAdjudicacion(DateOperations.toDate(licitacion.getFecAdjudicacion(), "dd/MM/yyyy"));
					oferta.setImpAdjudicado(BasicTypesOperations.toDouble(licitacion.getImpMinLote(), new Locale("ES"), 0, 2));
					oferta.setImpAdjudicadoIVA(BasicTypesOperations.toDouble(licitacion.getImpMaxLote(), new Locale("ES"), 0, 2));
					tenderLotsDao.update(oferta);
				}
			} else {
				//Se selecciona el lote adjudicado
				lOfertas = tenderLotsDao.findBy(licitacion.getIdExpediente(), licitacion.getEmpresaSelec(), licitacion.getCodigoLote(), null, Boolean.FALSE, -1, 0);
				if (lOfertas != null && lOfertas.size() == 1) {
					TenderLots oferta = lOfertas.get(0);
					oferta.setIndAdjudicacion("S");
					oferta.setFecAdjudicacion(DateOperations.toDate(licitacion.getFecAdjudicacion(), "dd/MM/yyyy"));
					oferta.setImpAdjudicado(BasicTypesOperations.toDouble(licitacion.getImpMinLote(), new Locale("ES"), 0, 2));
					oferta.setImpAdjudicadoIVA(BasicTypesOperations.toDouble(licitacion.getImpMaxLote(), new Locale("ES"), 0, 2));
					tenderLotsDao.update(oferta);
				}
			}
			//Se cierra el lote
			CallLots loteExp = callLotsDao.findByPrimaryKey(licitacion.getIdExpediente(), licitacion.getCodigoLote());
			if (loteExp != null) {
				SleConfigurationManager config = SleConfigurationManager.forCurrent();
	        	// The lot becomes AJ only when HABILITAR_CONTRATOS is "S", and a missing parameter
	        	// defaults to "N", which gives FL.
	        	String estado = config.getStringParameter("HABILITAR_CONTRATOS", "N").equals("S") ? "AJ" : "FL";
				loteExp.setLotState(estado);
				callLotsDao.update(loteExp);
			}
			boolean todosAj = true;
			
			//Se comprueban todos los lotes
			lOfertas = tenderLotsDao.findBy(licitacion.getIdExpediente(), null, null, null, Boolean.TRUE, -1, 0);
			for (TenderLots oferta : lOfertas) {
				if(oferta.getFecAdjudicacion() == null){
					todosAj = false;
					break;
				}
			}
			
			//Si todos los lotes est\u00E1n adjudicados: Estado del expediente = AJ con contratos, FL sin ellos
			CallForTenders expediente = callForTendersDao.findByIdExpediente(licitacion.getIdExpediente());
			String tieneContratos = "";
			try{
				// The file state reads HABILITAR_CONTRATOS through Propiedades rather than
				// SleConfigurationManager, which set the lot state. A read failure counts as "N".
				tieneContratos = Propiedades.cargaPropiedad("HABILITAR_CONTRATOS");
			}catch (Exception e) {
				tieneContratos="N";
			}
			if (todosAj) {
				if (BasicTypesOperations.equals(tieneContratos, "S")) {
					expediente.setEstadoExp("AJ");	
					licitacion.setEstadoExp("AJ");
				} else {
					expediente.setEstadoExp("FL");
					licitacion.setEstadoExp("FL");
				}	
				adjudicado = true;
			} else {
			//Todos los lotes no est\u00E1n adjudicados: Estado del expediente = Adjudicado Parcialmente
				expediente.setEstadoExp("AP");
				licitacion.setEstadoExp("AP");
				// adjudicado becomes true whether the file ends fully or only partially awarded.
				adjudicado = true;
			}
			//Actualizamos los datos del expediente al estado que corresponda
			callForTendersDao.update(expediente);
			 
	    } catch (RegistroNoEncontradoException e) {
	        log.error(new StringBuilder("validarAdjudicacion_TX(). No se ha encontrado el expediente: ")
	        		.append(licitacion.getIdExpediente()).toString(), e);
		}
		if (log.isDebugEnabled()) { 
            log.debug("validarAdjudicacion_TX() :END"); 
        }
		return adjudicado;
	}

}
