package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.AuctionSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.repository.AuctionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.AuctionVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.MessageResources;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class ImplServicioSubastaElectronica implements
		ServicioSubastaElectronica {
	
	private static Logger log = Logger.getLogger(ImplServicioSubastaElectronica.class);
	
	private AuctionDao auctionDao;
	private CallForTendersDao callForTendersDao;
	
	/**
         * Updates existing information about the already persisted auction
         */
        private ActionErrors updateAuctionData_TX(LicitacionVO laLicitacion,
					   List<Auction> lAuction,
					   ActionErrors errores,
					   MessageResources messageResources,
					   HttpServletRequest request) throws SleException {
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder(".updateAuctionData_TX(")
					.append(laLicitacion.getIdExpediente())
					.append(") : BEGIN").toString());
		}
		
		
		try{
			/** FIRST SAVE AUCTION DATA **/
			if(BasicTypesOperations.equals(laLicitacion.getDatosSubasta().getFormaCierre(), Constantes.FORMA_CIERRE_FASES)){
				lAuction.get(0).setMostrarPujas(laLicitacion.getDatosSubasta().getMostrarPujas());
				if(laLicitacion.getTienePujas()){
					int i = 1;
					for(Auction fase : lAuction){
						errores = updateAuctionPhase(fase,i,lAuction.get(0).getMostrarPujas(),request,errores);
						// Increasing the iterator in order to retrieve the corresponding jsp information for the current phase
						i++;
					}
					errores = createNewPhases(laLicitacion,lAuction.size(),lAuction.get(0),request,errores);
				}
				else{
					lAuction.get(0).setFormaCierre(laLicitacion.getDatosSubasta().getFormaCierre());
					auctionDao.update(lAuction.get(0));
					// Delete existing phases associated to the expedient
					auctionDao.deleteByCallId(laLicitacion.getIdExpediente());
					// Create the new phases
					errores = saveAuctionPhase_TX(laLicitacion, lAuction.get(0), errores, messageResources, request);
				}
				
			}
			// Update auction data for the closing modes other than phases
			else{
				// Closing mode
				lAuction.get(0).setFormaCierre(laLicitacion.getDatosSubasta().getFormaCierre());

				lAuction.get(0).setMostrarPujas(laLicitacion.getDatosSubasta().getMostrarPujas());

				// Initial date
				if(BasicTypesOperations.equals(laLicitacion.getEstadoExp(), "RE")){
					Date fechaInicio = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioCompleta(), "dd/MM/yyyy HH:mm");
					lAuction.get(0).setFechaInicio(fechaInicio);
					lAuction.get(0).setFechaInicioAmpliada(fechaInicio);
				}
				else{
					Date fechaInicioAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioAmpCompleta(), "dd/MM/yyyy HH:mm");
					lAuction.get(0).setFechaInicioAmpliada(fechaInicioAmp);
				}
				
				// Closing mode
				if(BasicTypesOperations.equals(lAuction.get(0).getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)){ // Auction closing mode: Time period
					lAuction.get(0).setPlazo(laLicitacion.getDatosSubasta().getPlazo());
					
					Calendar cal = Calendar.getInstance();
				    cal.setTime(lAuction.get(0).getFechaInicioAmpliada());
				    cal.add(Calendar.HOUR, lAuction.get(0).getPlazo());
					lAuction.get(0).setFechaFinAmpliada(cal.getTime());
					lAuction.get(0).setFechaFin(cal.getTime());
				}
				else{ // Auction closing mode: Deadline
					try{
						// Ending date
						if(BasicTypesOperations.equals(laLicitacion.getEstadoExp(), "RE")){
							Date fechaFin = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaFinCompleta(), "dd/MM/yyyy HH:mm");
							lAuction.get(0).setFechaFin(fechaFin);
							lAuction.get(0).setFechaFinAmpliada(fechaFin);
						}
						else{
							Date fechaFinAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaFinAmpCompleta(), "dd/MM/yyyy HH:mm");
							lAuction.get(0).setFechaFinAmpliada(fechaFinAmp);
						}
					}catch(Exception e){
						log.error("saveAuctionData(). Se ha producido un error durante la grabación de las fechas: ");
						throw new SleException("saveAuctionData()_TX.Excepcion no controlada al grabar los datos de la subasta: ", e, this);
					}
				}
				
				auctionDao.update(lAuction.get(0));
				
				       
			}
                        
                        
                        /** SECOND SAVE CRITERIA/LOTS DATA (IF THE AUCTION PHASE HAS NOT STARTED AND THERE ARE NO BIDS YET) **/
			if((laLicitacion.getEstadoExp()!=null) && !laLicitacion.getEstadoExp().equals("FS") && !laLicitacion.getTienePujas()){
				errores = saveCriteriaLots_TX(laLicitacion, errores, messageResources, request);
			}
			
		}catch(SleException e){
			log.error("updateAuctionData_TX().Excepcion no controlada buscando los datos de la subasta: ");	
			throw new SleException("updateAuctionData().Excepcion no controlada buscando los datos de la subasta: ", e, this);
		}catch(StaleUpdateException e) {
                    log.error("updateAuctionData_TX().Excepcion no controlada actualizando los datos de la subasta: ");	
                    throw new SleException("updateAuctionData().Excepcion no controlada actualizando los datos de la subasta: ", e, this);
                }catch(IntegrityViolationAttemptedException e) {
                    log.error("updateAuctionData_TX().Excepcion no controlada actualizando los datos de la subasta: ");	
                    throw new SleException("updateAuctionData().Excepcion no controlada actualizando los datos de la subasta: ", e, this);
		}catch(InternalErrorException e) {
                    log.error("updateAuctionData_TX().Excepcion no controlada actualizando los datos de la subasta: ");	
                    throw new SleException("updateAuctionData().Excepcion no controlada actualizando los datos de la subasta: ", e, this);
                }
		
		if(log.isDebugEnabled()){
			log.debug("updateAuctionData_TX() :END");
		}
		
		return errores;
	}
	
	private ActionErrors createNewPhases(LicitacionVO laLicitacion, int size, Auction auction, HttpServletRequest request, ActionErrors errores) throws SleException {
		
		processInternalData(request, auction, size, errores);
		
		return errores;
	}
	
	private void processInternalData(HttpServletRequest request, Auction auction, int fasesExistentesAntes, ActionErrors errores) throws SleException {
		
		Set<Integer> setFasesEliminadas = new HashSet<Integer>();
		
		String eliminado = request.getParameter("eliminado");
		if(eliminado!=null && !eliminado.equals("")){
			StringTokenizer st = new StringTokenizer(eliminado,"#");
			int posicion = -1;
			
			while(st.hasMoreElements()){
				posicion = (new Integer(st.nextToken())).intValue();
				setFasesEliminadas.add(posicion);
			}
		}
        	
		Integer indiceFilaFase = (new Integer(request.getParameter("indiceFilaFase"))).intValue();
		Date dateInicio = null;
		Date dateFin = null;
		
		int orden = 0;
		for(int i=fasesExistentesAntes+1;i<indiceFilaFase+1;i++)
		{
			Auction faseNueva = new Auction();
			
			if(setFasesEliminadas.isEmpty() || !setFasesEliminadas.contains(i)){
				
				String txtNombreFase = request.getParameter("txtNombreFase"+i);
				String fechaInicio = request.getParameter("fechaInicio"+i);
				String horaInicio = request.getParameter("horaInicio"+i);
				dateInicio = DateOperations.toDate(new StringBuilder(String.valueOf(fechaInicio)).append(" ").append(horaInicio).toString(), "dd/MM/yyyy HH:mm");

				String fechaFin = request.getParameter("fechaFin"+i);
				String horaFin = request.getParameter("horaFin"+i);
				dateFin = DateOperations.toDate(new StringBuilder(String.valueOf(fechaFin)).append(" ").append(horaFin).toString(), "dd/MM/yyyy HH:mm");
				
				faseNueva.setBaja("0");
				faseNueva.setCreationDate(DateOperations.now().getTime());
				faseNueva.setFormaCierre(auction.getFormaCierre());
				faseNueva.setIdExpediente(auction.getIdExpediente());
				faseNueva.setMostrarPujas(auction.getMostrarPujas());
				faseNueva.setPlazo(auction.getPlazo());
				faseNueva.setVersionNumber(0L);
				faseNueva.setOrdenSubasta(orden + fasesExistentesAntes);
				faseNueva.setDescripcion(txtNombreFase);
				faseNueva.setFechaInicio(dateInicio);
				faseNueva.setFechaInicioAmpliada(dateInicio);
				faseNueva.setFechaFin(dateFin);
				faseNueva.setFechaFinAmpliada(dateFin);
				
				try {
					auctionDao.create(faseNueva);
					orden++;
				} catch (IntegrityViolationAttemptedException e) {
					log.error("saveAuctionPhase(). Se ha producido un error al grabar los datos de la subasta: ");
					errores.add("errDatosSubasta", new ActionMessage("label.errorGrabar"));
					throw new SleException("saveAuctionPhase().Excepcion no controlada al grabar los datos de la subasta: ", e, this);
				} catch (InternalErrorException e) {
					log.error("saveAuctionPhase()_TX. Se ha producido un error al grabar los datos de la subasta: ");
					errores.add("errDatosSubasta", new ActionMessage("label.errorGrabar"));
					throw new SleException("saveAuctionPhase()_TX.Excepcion no controlada al grabar los datos de la subasta: ", e, this);	
				}
			}
		}
	}
	
	/**
	 * 
	 * @param fase
	 * @param indice fase index whose information must be retrieved from the jsp
	 * @param mostrarPujas
	 * @param request
	 * @param errors
	 * @return the given errors
	 * @throws SleException
	 */
	private ActionErrors updateAuctionPhase(Auction fase, int indice, String mostrarPujas, HttpServletRequest request, ActionErrors errors) throws SleException {
		
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder(".updateAuctionPhase(")
					.append(fase)
					.append(") : BEGIN").toString());
		}
		
		String txtNombreFase = request.getParameter("txtNombreFase"+indice);
		String fechaInicio = request.getParameter("fechaInicio"+indice);
		String horaInicio = request.getParameter("horaInicio"+indice);
		Date dateInicio = DateOperations.toDate(new StringBuilder(String.valueOf(fechaInicio)).append(" ").append(horaInicio).toString(), "dd/MM/yyyy HH:mm");

		String fechaFin = request.getParameter("fechaFin"+indice);
		String horaFin = request.getParameter("horaFin"+indice);
		Date dateFin = DateOperations.toDate(new StringBuilder(String.valueOf(fechaFin)).append(" ").append(horaFin).toString(), "dd/MM/yyyy HH:mm");
		
		// Set all the phase attributes
		fase.setDescripcion(txtNombreFase);
		fase.setFechaInicio(dateInicio);
		fase.setFechaInicioAmpliada(dateInicio);
		fase.setFechaFin(dateFin);
		fase.setFechaFinAmpliada(dateFin);
		fase.setMostrarPujas(mostrarPujas);
		
		// Save the phase
		try {
			auctionDao.create(fase);
		} catch (IntegrityViolationAttemptedException e) {
			log.error("saveAuctionPhase(). Se ha producido un error al grabar los datos de la subasta: ");
			errors.add("errDatosSubasta", new ActionMessage("label.errorGrabar"));
			throw new SleException("saveAuctionPhase().Excepcion no controlada al grabar los datos de la subasta: ", e, this);
		} catch (InternalErrorException e) {
			log.error("saveAuctionPhase()_TX. Se ha producido un error al grabar los datos de la subasta: ");
			errors.add("errDatosSubasta", new ActionMessage("label.errorGrabar"));
			throw new SleException("saveAuctionPhase()_TX.Excepcion no controlada al grabar los datos de la subasta: ", e, this);	
		}
		
		if(log.isDebugEnabled()){
			log.debug("updateAuctionPhase()_TX :END");
		}
		
		return errors;
	}
	
	private void rellenarFechasAuction(AuctionVO datosSubasta, Auction auction) {

		if(log.isDebugEnabled()){
			log.debug(new StringBuilder(".rellenarFechasAuction(")
					.append(auction.getIdExpediente())
					.append(") : BEGIN").toString());
		}
		// Opening date
		String fec = new SimpleDateFormat("dd/MM/yyyy").format(auction.getFechaInicio());
		String hora = new SimpleDateFormat("HH:mm").format(auction.getFechaInicio());
		datosSubasta.setFechaInicio(fec);
		datosSubasta.setHoraInicio(hora);
		
		// Opening amended date
		fec = new SimpleDateFormat("dd/MM/yyyy").format(auction.getFechaInicioAmpliada());
		hora = new SimpleDateFormat("HH:mm").format(auction.getFechaInicioAmpliada());
		datosSubasta.setFechaInicioAmpliada(fec);
		datosSubasta.setHoraInicioAmpliada(hora);
		
		// Closing mode
		if(BasicTypesOperations.equals(datosSubasta.getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)){
			datosSubasta.setPlazo(auction.getPlazo());
		}else{
			// Closing date
			fec = new SimpleDateFormat("dd/MM/yyyy").format(auction.getFechaFin());
			hora = new SimpleDateFormat("HH:mm").format(auction.getFechaFin());
			datosSubasta.setFechaFin(fec);
			datosSubasta.setHoraFin(hora);
			
			// Closing amended date
			fec = new SimpleDateFormat("dd/MM/yyyy").format(auction.getFechaFinAmpliada());
			hora = new SimpleDateFormat("HH:mm").format(auction.getFechaFinAmpliada());
			datosSubasta.setFechaFinAmpliada(fec);
			datosSubasta.setHoraFinAmpliada(hora);
		}
		
		if(log.isDebugEnabled()){
			log.debug("rellenarFechasAuction() :END");
		}
	}

           /**
         * Start the auction's phase
         * It sets the amended dates of the auctions according to their closing mode
         * It changes the state of the associated expedient
         * 
         */
        @Override
        @Transactional(propagation   = Propagation.REQUIRED,
                       isolation     = Isolation.READ_COMMITTED,
                       noRollbackFor = {NoRollbackTransactional.class},
                       rollbackFor   = {java.lang.Throwable.class},
                       readOnly      = false)
	public void iniciarFaseSubasta_TX(Integer idExpediente, List<AuctionVO> subasta) throws SleException {
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder(".iniciarFaseSubasta_TX(").append(idExpediente).append(") : BEGIN").toString());
		}
		// Set the new state 'FS' ('Fase de Subasta') on the expedient
		try{
			CallForTenders expediente = callForTendersDao.findByIdExpediente(idExpediente);
			expediente.setEstadoExp("FS");	
			callForTendersDao.update(expediente);		
		}catch (Exception e) {
			log.error(new StringBuilder("iniciarFaseSubasta_TX()."
					+ " Se ha producido un error cambiando el estado del expediente a 'SE' para el idExpediente: ").append(idExpediente).toString(), e);
		}		
		
		// Update the amended dates of each auction depending on its closing mode
		for(int i=0;i<subasta.size();i++) {
			
			
			if (BasicTypesOperations.equals(subasta.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_FECHA) || 
				BasicTypesOperations.equals(subasta.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_FASES)) {
				try {
					Auction fase = auctionDao.retrieve(subasta.get(i).getAuctionId());
					if(fase!=null) {
						// Dates without seconds get ":00" appended before parsing
						try {
							if(subasta.get(i).getNuevaFechaInicio().length()==16){
								 String fecha = subasta.get(i).getNuevaFechaInicio();
								 fecha=fecha+":00";
								 subasta.get(i).setNuevaFechaInicio(fecha);
							 }
							 fase.setFechaInicioAmpliada(DateOperations.toDate(subasta.get(i).getNuevaFechaInicio(),"dd/MM/yyyy HH:mm:ss"));
						}catch(Exception e) { 
					
							fase.setFechaInicioAmpliada(DateOperations.toDate(subasta.get(i).getNuevaFechaInicio(),"dd/MM/yyyy HH:mm"));
						}
						try {
							if(subasta.get(i).getNuevaFechaFin().length()==16){
							 String fecha = subasta.get(i).getNuevaFechaFin();
							 fecha=fecha+":00";
							 subasta.get(i).setNuevaFechaFin(fecha);
							 }
							 fase.setFechaFinAmpliada(DateOperations.toDate(subasta.get(i).getNuevaFechaFin(),"dd/MM/yyyy HH:mm:ss"));
						}catch(Exception e) { 
					
							fase.setFechaFinAmpliada(DateOperations.toDate(subasta.get(i).getNuevaFechaFin(),"dd/MM/yyyy HH:mm"));
						}
						try {
							
							auctionDao.update(fase);
						}catch(Exception e) {
							log.debug("iniciarFaseSubasta_TX(). Se ha producido un error actuailizando las fechas ",e);
						}
					}
				
				}catch(InternalErrorException e) {
					log.debug("iniciarFaseSubasta_TX(). Error modificando las fechas de las subastas ",e);
				}	
				
			}else if (BasicTypesOperations.equals(subasta.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)) {
				AuctionSearch auctionSearch = new AuctionSearch();
				
				// Put the entity attributes in a search object
				auctionSearch.setAuctionId(subasta.get(i).getAuctionId());
				  
				// Do the search
				try {
					List<Auction> auction = auctionDao.findBy(auctionSearch, null, null, 0, 0);					
					                                                
					if(auction!=null && auction.size()>0){
							
							Auction fase = auction.get(0);

							
							 if(subasta.get(i).getNuevaFechaInicio().length()==16){
								 String fecha = subasta.get(i).getNuevaFechaInicio();
								 fecha=fecha+":00";
								 subasta.get(i).setNuevaFechaInicio(fecha);
							 }
							 fase.setFechaInicioAmpliada(DateOperations.toDate(subasta.get(i).getNuevaFechaInicio(),"dd/MM/yyyy HH:mm:ss"));							 
								
							
							try {
								auctionDao.update(fase);
															
							}catch(Exception e) {
								log.debug("iniciarFaseSubasta_TX(). Se ha producido un error actuailizando las fechas ",e);
							}
							
						
					}
				}catch(SleException e){
					log.debug("iniciarFaseSubasta_TX(). Error modificando las fechas de las subastas ",e);
				}
				 
				
			}

		}        	
		

		if(log.isDebugEnabled()){
			log.debug("iniciarFaseSubasta_TX :END");
		}
	}

}
