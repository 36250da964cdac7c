package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.struts.StrutsOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.repository.AuctionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.BidSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.repository.BidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.CallLots;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository.CallLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.CallUnitCosts;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository.TenderLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.TablaPujas;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.AuctionVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.CriteriaLotsVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.LoteVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.util.MessageResources;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Fills the view objects for an electronic auction. Most lookups sit in their own try block, so a
 * failure is logged and the remaining data is still loaded, leaving the affected fields empty.
 */
public class ImplServicioSubastaElectronica implements ServicioSubastaElectronica{

 private static Logger log = Logger.getLogger(ImplServicioSubastaElectronica.class);

 /**
  * Joins validation messages with an HTML line break, so the text returned by
  * comprobarDatosObligatorios_RO is meant to be rendered as HTML.
  */
 private String SALTO_LINEA = "<BR>";

	private AuctionDao auctionDao;
	
	private CallForTendersDao callForTendersDao;
	
	private CallLotsDao callLotsDao;

	private TenderLotsDao tenderLotsDao;

	private BidDao bidDao;
	
	private TendersDao tendersDao;

	
	/**
	 * Carga los datos iniciales para una licitacion, rellenando en el objeto pasado de licitacion la información del expediente, de la subasta y de los lotes.
	 * @param laLicitacion
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={Throwable.class}, readOnly = true)
	public void mostrarInformacionPuja_RO(LicitacionVO laLicitacion) {
		if (log.isDebugEnabled()) {
			log.debug("mostrarInformacionPuja_RO(" + laLicitacion.getIdExpediente() + ") :BEGIN" );
		}
		// The auction id is read from laLicitacion.getDatosSubasta(), so datosSubasta must already
		// be set on entry. It is replaced at the end by a newly built AuctionVO, which stays empty
		// if the auction lookup fails.
		Integer idExpediente =laLicitacion.getIdExpediente() ;
		String cifEmp = laLicitacion.getCifEmp();
		//Leemos los datos del expediente
		CallForTenders callForTenders = new CallForTenders();
		try{
			// If the lookup throws, the expediente fields on laLicitacion are left as they were.
			callForTenders = this.callForTendersDao.findByIdExpediente(laLicitacion.getIdExpediente());
			laLicitacion.setDenomExp(callForTenders.getNumExp());
			laLicitacion.setTitExp(callForTenders.getTitExp());
			laLicitacion.setAwardMode(callForTenders.getAwardMode());
			laLicitacion.setPruebaExpe(callForTenders.getPruebaExpe());

		}catch(Exception e){
			log.debug("mostrarInformacionPuja_RO(). Se ha producido un error buscando la información relativa al expediente con idExpediente:  " + laLicitacion.getIdExpediente(), e);
		}
		//Leemos los datos de la subasta vinculada a este expediente
		AuctionVO auctionVO = new AuctionVO();
		try{
			Auction auction = new Auction();
			auction = this.auctionDao.retrieve(laLicitacion.getDatosSubasta().getAuctionId());
			auctionVO.setAuctionId(auction.getAuctionId());
			auctionVO.setDescripcion(auction.getDescripcion());
			// Dates go to the view as text in "dd/MM/yyyy HH:mm:ss" format.
			auctionVO.setFechaInicioAmpliada(DateOperations.toString(auction.getFechaInicioAmpliada(), "dd/MM/yyyy HH:mm:ss"));
			auctionVO.setFechaFinAmpliada(DateOperations.toString(auction.getFechaFinAmpliada(), "dd/MM/yyyy HH:mm:ss"));
			auctionVO.setFormaCierre(auction.getFormaCierre());
			auctionVO.setIdExpediente(auction.getIdExpediente());
		}catch(Exception e){
			log.debug("mostrarInformacionPuja_RO(). Se ha producido un error buscando la información relativa a la subasta del expediente con idExpediente:  " + laLicitacion.getIdExpediente(), e);
		}
		//Leemos los datos de los lotes del expediente
		List<LoteVO> lotsVO = new ArrayList<LoteVO>();
		try{
			List<CallLots> lots = new ArrayList<CallLots>();
			lots = this.callLotsDao.findLotsByExp(laLicitacion.getIdExpediente());
			for (CallLots lotes :lots) {
				LoteVO loteVO=new LoteVO();
				loteVO.setCodigoLote(lotes.getCodigoLote());
				loteVO.setDescrLote(lotes.getObjeto());

				lotsVO.add(loteVO);
			}
			// The first lot is whichever the DAO returns first. It is only set when the expediente
			// has at least one lot.
			if(lotsVO.size()>0)laLicitacion.setPrimerLote(lotsVO.get(0).getCodigoLote());
		}catch(Exception e){
			log.debug("mostrarInformacionPuja_RO(). Se ha producido un error buscando la información relativa a los lotes del expediente con idExpediente: " + laLicitacion.getIdExpediente(), e);
		}

		List<String> lotesAceptados = new ArrayList<String>();
		List<TenderLots> listaOfertas = new ArrayList<TenderLots>();
		// A lot counts as accepted only when the first offer returned for this company has
		// calificacionPlic "1". Lots with no offers are skipped.
		for (int i = 0; i < lotsVO.size(); i++) {
			try{
				listaOfertas = this.tenderLotsDao.obtenerOfertasLote(idExpediente, cifEmp, lotsVO.get(i).getCodigoLote());

			}catch(Exception e){
				log.error("mostrarInformacionPuja_RO(). Se ha producido un error buscando la información sobre las ofertas presentadas para el idExpediente: " + idExpediente + " para la empresa con cif: " + cifEmp + " para el lote: " + lotsVO.get(i).getCodigoLote(), e);
			}
			if ((listaOfertas != null) && (listaOfertas.size()>0) && (BasicTypesOperations.equals(listaOfertas.get(0).getCalificacionPlic(), "1"))){
				lotesAceptados.add(listaOfertas.get(0).getCodigoLote());
			}
		}
		if(lotesAceptados.size()>0){
			laLicitacion.setPrimerLoteAceptado(lotesAceptados.get(0));
		}

		laLicitacion.setLotesAceptados(lotesAceptados);
		// Stored as text. For example, three lots give "3", and a failed lot lookup gives "0".
		laLicitacion.setNumLotes("" + lotsVO.size());
		laLicitacion.setLotesExpediente(lotsVO);
		laLicitacion.setDatosSubasta(auctionVO);
		if (log.isDebugEnabled()) {
			log.debug("mostrarInformacionPuja_RO( :END" );
		}
	}
	
	/**
	 * Carga la informacion asociada a un lote en una subasta en enviarla a la vista.
	 * @param auction
	 * @param lotCode
	 * @param idExpediente
	 * @param cifEmp
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={Throwable.class}, readOnly = true)
	public AuctionVO cargarInformacionLote_RO(Auction auction, String lotCode, Integer idExpediente, String cifEmp) {
		if (log.isDebugEnabled()) {
			log.debug("cargarInformacionLote_RO(idExpediente: " + idExpediente+ " lote:" + lotCode + " cifEmpresa: " +cifEmp+ ") :BEGIN" );
		}
		AuctionVO auctionVO = new AuctionVO();
		// The active lot code is stored before trimming. Every lookup below uses the trimmed
		// value.
		auctionVO.setLotCodeActivo(lotCode);
		
		//Leer objeto del lote.
		CallLots lote = new CallLots();
		if(lotCode!=null) {lotCode=lotCode.trim();}
		try{
			lote = callLotsDao.findByPrimaryKey(idExpediente, lotCode);

			LoteVO loteVO=new LoteVO();
			loteVO.setObjetoLote(lote.getObjeto());
			auctionVO.setLote(loteVO);
		}catch(Exception e){
			log.error("cargarInformacionLote_RO(). Se ha producido un error buscando el lote cod id: " + lotCode, e);
		}
		
		
		// lote starts as an empty placeholder, so this block also runs when findByPrimaryKey
		// throws. It is skipped only when the DAO returns null.
		if(lote!=null){
			BidVO puja = new BidVO();
			try{
				//Primero buscar si ha realizado ya una puja en este lote y si ha pujado, enviarala a la vista
				BidSearch bidSearch = new BidSearch();
				
				bidSearch.setIdAuction(auction.getAuctionId());
				bidSearch.setIdExpediente(auction.getIdExpediente());
				bidSearch.setCifEmp(cifEmp);
				bidSearch.setCodigoLote(lotCode);
				// When the auction's baja is "ignorar" no baja filter is applied. Otherwise only
				// bids with baja "0" are found.
				if (!"ignorar".equals(auction.getBaja())) bidSearch.setBaja("0");
				
				// No ordering is requested, and only the first match is shown as this company's
				// bid.
				List<Bid> listaPujas = bidDao.findBy(bidSearch, null,null, 0,0);

				if(listaPujas!=null && listaPujas.size()>0){
					puja.setCodigoLote(listaPujas.get(0).getCodigoLote());
					puja.setIdAuction(listaPujas.get(0).getIdAuction());
					puja.setIdBid(listaPujas.get(0).getIdBid());
					puja.setPuntuacion(listaPujas.get(0).getPuntuacion());
					puja.setCreationDate(listaPujas.get(0).getCreationDate());
					puja.setStringFecha(DateOperations.toString(listaPujas.get(0).getCreationDate(), "dd/MM/yyyy HH:mm:ss"));
					puja.setCifEmp(listaPujas.get(0).getCifEmp());
					auctionVO.setMiPuja(puja);
					auctionVO.setHayPuja("0"); // Existe puja
				}else{
					auctionVO.setHayPuja("1"); // No existe puja
				}

			}catch(Exception e){
				log.error("cargarInformacionLote_RO(). Se ha producido un error buscando información sobre las pujas realizadas al lote: " + lotCode + " para la empresa: " + cifEmp, e);
			}
			//Caso de ver pujas de la fase
			if(BasicTypesOperations.equals(auction.getMostrarPujas(), "1") || BasicTypesOperations.equals(auction.getMostrarPujas(), "2")){
				auctionVO.setVerOtrasPujas("1");//No ocultar pujas
				List<BidVO> listaPujas = new ArrayList<BidVO>();
				try{
					//Leer resto de pujas excepto las de la empresa y enviarlas a la vista ordenadas por puntuacion
					BidSearch bidSearch = new BidSearch();
					
					bidSearch.setIdAuction(auction.getAuctionId());
					bidSearch.setIdExpediente(auction.getIdExpediente());
					bidSearch.setCodigoLote(lotCode);
					if (!"ignorar".equals(auction.getBaja())) bidSearch.setBaja("0");
					
					List<Bid> listaPujasRestantes = bidDao.findBy(bidSearch, "puntuacion", OrderDirectionEnum.DESCENDANT, 0,0);

					if(listaPujasRestantes!=null && listaPujasRestantes.size()>0){
						for (int i = 0; i < listaPujasRestantes.size(); i++) {
							// The company's own bids are filtered out here. So if it is the only
							// bidder, the list is empty but verOtrasPujas still becomes "0".
							if(!BasicTypesOperations.equals(listaPujasRestantes.get(i).getCifEmp(),(cifEmp))){
								BidVO pujaVO = new BidVO();
								pujaVO.setCodigoLote(listaPujasRestantes.get(i).getCodigoLote());
								pujaVO.setIdAuction(listaPujasRestantes.get(i).getIdAuction());
								pujaVO.setIdBid(listaPujasRestantes.get(i).getIdBid());
								pujaVO.setPuntuacion(listaPujasRestantes.get(i).getPuntuacion());
								pujaVO.setCreationDate(listaPujasRestantes.get(i).getCreationDate());
								pujaVO.setStringFecha(DateOperations.toString(listaPujasRestantes.get(i).getCreationDate(), "dd/MM/yyyy HH:mm:ss"));
								pujaVO.setCifEmp(listaPujasRestantes.get(i).getCifEmp());
								listaPujas.add(pujaVO);
							}
						}
						auctionVO.setListaPujas(listaPujas);
						auctionVO.setVerOtrasPujas("0");//No está oculto
					}
				}catch(Exception e){
					log.error("cargarInformacionLote_RO(). Se ha producido un error buscando información sobre el resto de pujas para el idExpediente: " + idExpediente + " lotCode: "+ lotCode, e);
				}
			}
			// With mode "2", per-bid criteria tables are also built. verOtrasPujas is "2" until
			// the tables are complete and stays "2" if building them throws.
			if(BasicTypesOperations.equals(auction.getMostrarPujas(), "2")){
				auctionVO.setVerOtrasPujas("2");//No ocultar pujas
				try{
					//Se construyen los vectores
					//1. Criterios
					ArrayList<TablaPujas> tablaPujas = new ArrayList();
					List<CriteriaLots> criteriaLots = this.listaCriterios_RO(idExpediente, lotCode);
					
					List<CriteriaLotsVO> listaCriteriaLotsVO = new ArrayList();
					for(CriteriaLots criteria : criteriaLots){
						CriteriaLotsVO criteriaLotsVO = new CriteriaLotsVO();
						if(criteria.getPrecioUnitario()!=null){
							// A unit cost is looked up only when the criterion references one.
							// Otherwise the price fields stay unset.
							CallUnitCosts precioUnitarioVO = this.findPrecioUnitarioById(idExpediente, lotCode, criteria.getPrecioUnitario());
							criteriaLotsVO.setPrecioUnitario(precioUnitarioVO.getCodigoConcepto());
							criteriaLotsVO.setDescripcionPrecioUnitario(precioUnitarioVO.getConcepto());
							criteriaLotsVO.setPrecioMaximo(precioUnitarioVO.getImpMax());
						}
						
						criteriaLotsVO.setCriteriaId(criteria.getCriteriaId());
						criteriaLotsVO.setCreationDate(criteria.getCreationDate());
						criteriaLotsVO.setBaja(criteria.getBaja());
						criteriaLotsVO.setIdExpediente(criteria.getIdExpediente());
						criteriaLotsVO.setCodigoLote(criteria.getCodigoLote());
						criteriaLotsVO.setDescripcion(criteria.getDescripcion());
						criteriaLotsVO.setValorInicial(criteria.getValorInicial());
						criteriaLotsVO.setValorMinimo(criteria.getValorMinimo());
						criteriaLotsVO.setFactor(criteria.getFactor());
						criteriaLotsVO.setPeso(criteria.getPeso());
						criteriaLotsVO.setValorSuelo(criteria.getValorSuelo());
						criteriaLotsVO.setEsInterno(criteria.getEsInterno());
						
						listaCriteriaLotsVO.add(criteriaLotsVO);
					}
					//2. Pujas y puntuaciones
					BidSearch bidSearch = new BidSearch();
					// Unlike the searches above, this one applies no baja filter and keeps the
					// company's own bids.
					bidSearch.setIdAuction(auction.getAuctionId());
					bidSearch.setIdExpediente(auction.getIdExpediente());
					bidSearch.setCodigoLote(lotCode);
					List<Bid> listaPujas = this.bidDao.findBy(bidSearch, "puntuacion", OrderDirectionEnum.DESCENDANT, 0, 0);
					for(Bid bid : listaPujas){
						TablaPujas tabla = new TablaPujas();
						// Every table shares the same criteria list instance, so a change to it
						// shows in all tables.
						tabla.setListaCriterios(listaCriteriaLotsVO);
						tabla.setIdBid(bid.getIdBid());
						List<CriteriaBid> listaCriteriosBid = this.listaCriteriaBid_RO(bid.getIdBid());
						tabla.setCriteriaBid(listaCriteriosBid);
						tablaPujas.add(tabla);
					}
					auctionVO.setTablasPujas(tablaPujas);
					auctionVO.setVerOtrasPujas("0");
					
				}catch(Exception e){
					log.error("cargarInformacionLote_RO(). Se ha producido un error buscando información sobre el resto de pujas para el idExpediente: " + idExpediente + " lotCode: "+ lotCode, e);
				}
			}
			
		}
		if (log.isDebugEnabled()) {
			log.debug("cargarInformacionLote_RO() :END" );
		}
		return auctionVO;
	}
	
	/**
	 * Permite obtener las pujas realizadas para un lote en una fase determinada.
	 * @param idExpediente
	 * @param auctionId
	 * @param lotCode
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={Throwable.class}, readOnly = true)
	public List<BidVO> recuperarPujasPorFaseLote(Integer idExpediente, Long auctionId, String lotCode) {
		if (log.isDebugEnabled()) {
			log.debug("recuperarPujasPorFaseLote(idExpediente: " + idExpediente + " lote:" +lotCode+ ") :BEGIN" );
		}
		List<BidVO> listaPujas = new ArrayList<BidVO>();
		try{
			BidSearch bidSearch = new BidSearch();
			bidSearch.setIdAuction(auctionId);
			bidSearch.setIdExpediente(idExpediente);
			bidSearch.setCodigoLote(lotCode);
			List<Bid> listaPujasAux = bidDao.findBy(bidSearch, "puntuacion", OrderDirectionEnum.DESCENDANT, 0,0);

			if(listaPujasAux!=null && listaPujasAux.size()>0){
				for (int i = 0; i < listaPujasAux.size(); i++) {
					BidVO pujaVO = new BidVO();
					pujaVO.setCodigoLote(listaPujasAux.get(i).getCodigoLote());
					pujaVO.setIdAuction(listaPujasAux.get(i).getIdAuction());
					pujaVO.setIdBid(listaPujasAux.get(i).getIdBid());
					pujaVO.setPuntuacion(listaPujasAux.get(i).getPuntuacion());
					pujaVO.setCreationDate(listaPujasAux.get(i).getCreationDate());
					pujaVO.setStringFecha(DateOperations.toString(listaPujasAux.get(i).getCreationDate(), "dd/MM/yyyy HH:mm:ss"));
					pujaVO.setCifEmp(listaPujasAux.get(i).getCifEmp());
					// One tenders lookup per bid, keyed by expediente and the bid's CIF.
					Tenders oferta = tendersDao.findByPrimaryKey(idExpediente, listaPujasAux.get(i).getCifEmp());
					pujaVO.setRazonSocial(oferta.getRazonSocial());
					listaPujas.add(pujaVO);
				}
			}
		}catch(Exception e){
			log.error("recuperarPujasPorFaseLote(). Se ha producido un error buscando información sobre pujas para el idExpediente: " + idExpediente + " lotCode: "+ lotCode, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("recuperarPujasPorFaseLote() :END" );
		}
		return listaPujas;
	}
	
	/**
	 * Antes de continuar con la configuración revisamos si tanto los criterios como la subasta está cargados. Si no lo están (no existe el objeto) indicamos qué falta cargar
	 * @param idExpediente
	 * @param messageResources
	 * @param request
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={Throwable.class}, readOnly = true)
	public String comprobarDatosObligatorios_RO(Integer idExpediente, MessageResources messageResources, HttpServletRequest request){
		String textoError = "";
		if (log.isDebugEnabled()) {
			log.debug(".comprobarDatosObligatorios_RO("+idExpediente+") : BEGIN");
		}
		try {
			// At least one auction must exist for the expediente.
			List<Auction> lAuction = auctionDao.findAuctionByCallId(idExpediente);
			if(lAuction==null || lAuction.size()==0){
				textoError = textoError + messageResources.getMessage(StrutsOperations.getLocale(request), "error.datosSubasta") + SALTO_LINEA;
			}
			
			List<CallLots> lLotes = callLotsDao.findLotsByExp(idExpediente);
			// Lots are checked in DAO order. The first lot without criteria adds the message once
			// and stops the loop, so the message never repeats.
			for(CallLots lote : lLotes){
				List<CriteriaLots> lCriterios = this. listaCriterios_RO(idExpediente, lote.getCodigoLote());
				if(lCriterios==null || lCriterios.size()==0){
					textoError = textoError + messageResources.getMessage(StrutsOperations.getLocale(request), "error.criterios") + SALTO_LINEA;
					break;
				}
			}
		} catch (SleException e) {
			textoError= textoError + messageResources.getMessage(StrutsOperations.getLocale(request), "error.publicacion.generic") + SALTO_LINEA;
			log.debug("comprobarDatosObligatorios_RO(). Se ha producido un error durante la búsqueda de los datos ", e);
		}
		if (log.isDebugEnabled()) {
			log.debug("comprobarDatosObligatorios_RO() :END" );
		}
		return textoError;
	}
	
}
