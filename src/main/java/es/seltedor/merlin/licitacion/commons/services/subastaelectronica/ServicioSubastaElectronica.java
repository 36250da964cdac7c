package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssent;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.CallUnitCosts;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.vo.expediente.ExpedienteVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.AuctionVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.CriteriaLotsVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;

/**
 * Expediente codes are Integer in some methods and String in others, so callers must pass the form
 * each signature asks for.
 */
public interface ServicioSubastaElectronica{

    /** Metodo que inicia la fase de subastas para un expediente */
    void iniciarFaseSubasta_TX(Integer codExpediente, List<AuctionVO> subordinados) throws SleException;
    
    /*
     * Metodo auxiliar que carga los datos de la licitacion y las subastas electronicas asociadas
     */
    void findAuctionData_RO(LicitacionVO licitacion) throws SleException;
    
    /*
     * Metodo que registra los cambios en las pujas del lote correspondientes a las
     * gestiones realizadas por el usuario. Tambien actualiza los datos de auction
     * correspondientes al lote.
     */
    ActionErrors saveAuctionData_TX(LicitacionVO licitacion, ActionErrors errores, MessageResources mensajes, HttpServletRequest peticion) throws SleException;
    
    
    /** Método que recupera para cada lote los datos de las pujas */
    void mostrarInformacionPuja_RO(LicitacionVO licitacion);
    
    /* Recupera la informacion de subastas para un lote de una fase */
    AuctionVO cargarInformacionLote_RO(Auction auction, String lotCode, Integer idExpediente, String cifEmp);
        
    /* Recupera las pujas asociadas a un lote y fase de subasta */
    List<BidVO> recuperarPujasPorFaseLote(Integer idExpediente, Long auctionId, String lotCode);
    
    /* Comprueba si los datos obligatorios han sido cumplimentados.
     * Devuelve una cadena con los errores encontrados. En caso de no encontrar
     * ninguno devuelve la cadena vacia. */ 
    String comprobarDatosObligatorios_RO(Integer codLote, MessageResources mensajes, HttpServletRequest peticion);
    
    /* Recupera los criterios existentes para un expediente y fase dados */
    List<CriteriaLots> listaCriterios_RO(Integer idExpediente, String idLote);
    
    
    /* Recupera la informacion de las pujas realizadas para los criterios asociados a un lote */
    List<CriteriaBid> listaCriteriaBid_RO(Long codLote);

	
    /** ALTA DE PUJA */
    Integer sendBid_TX(Integer idExpediente, String idLote, Long auctionId, String cifEmp, List<Double> valores, Double puntuacion, String nomApoderado, String nifApoderado) throws SleException;
	                
    /*
     * Metodo auxiliar para comprobar la posicion correspondiente a la puja del proveedor logeado.
     * Si no se trata de un proveedor devuelve el valor por defecto -1.
     */
    Integer calcularPosicion_RO(Integer idExpediente, String lotCode, String cifEmp, Long auctionId);
    
    
    /* Obtiene la lista de subastas de un expediente a partir de su código id */
    List<AuctionVO> obtenerListaSubastas_RO(String cifEmpresa, Integer idExpediente) throws SleException;
    
    /*
     * Metodo que recupera las subastas transitorias en función de los criterios de búsqueda */
    Vector<ExpedienteVO> findMostrarSubastasElectronicas_RO(String cifEmp, String idioma,
    		                   String[] procPermitidos, String prueba);
    
    /* Metodo auxiliar para recuperar las dias y horas que quedan hasta el cierre del plazo
     * para pujas en la fase de subasta */
    Long calculaHorasRestantes(Date fechaInicio, Date fechaFin) throws SleException;
    
    /* Metodo auxiliar para comprobar si el periodo de subasta esta o no abierto */
    Boolean estaEnVigor(Date opening, Date closing);
    
    /* Metodo que recupera y monta la lista de pujas existentes para un lote */
    List<BidVO> rellenarListaPujas_RO(List<Bid> misPujasList);
    
    /* Metodo que recupera la última puja realizada sobre un lote en una fase de subasta para
     * un tercero */
    List<BidVO> findLastBid_RO(int idExpediente, String empresaSelec, String loteSeleccionado, Long idAuction) throws SleException;
    
    /* Metodo que recupera una lista con todas las pujas correspondientes a los criterios de
     * seleccion de un lote */
    List<CriteriaLotsVO> rellenarListaCriterios(List<CriteriaLots> misCriterios, List<CriteriaBid> misPujasCriterios);
    
    /* Metodo que comprueba la fecha de apertura y de cierre respecto de la fecha actual y de esta forma establece
     * el estado de la subasta */
    void comprobarFaseSubastaFinalizada_TX(List<AuctionVO> auctionList, LicitacionVO licitacion);
    
    /* Metodo que recupera las pujas existentes para una fase de subastas */
    List<BidVO> getBids_RO(Integer idExpediente, String codigoLote);
    
    /* Metodo que recupera la ultima puja realizada sobre un lote */
    Bid ultimaPuja_RO(Long idlote);
    
    /* Metodo que recupera la ultima puja realizada por un tercero */
    Bid ultimaPujaPresentada_RO(Long auctionId, String lotCode, String cifEmp);
    
    /* Recupera la lista con todas las pujas con el id de fase pasado como parametro */
    List<Auction> listaPujas_RO(Integer operationId);
    
    /* Recupera la puja con el id dado */
    Auction findAuctionById_RO(Long id) ;
    
    /* Realiza la adjudicación de las ofertas asociadas a un expediente */
    void grabarAdjudicacion_TX(LicitacionVO licitacion) throws SleException;
    
    /* Comprueba la validez de la adjudicación de ofertas asociadas a un expediente */
    boolean validarAdjudicacion_TX(LicitacionVO licitacion) throws SleException;
    
    /** Método que realiza los ajustes previos de los lotes para poder modificar la adjudicación de ofertas */
    ActionErrors modificarOfertaAdjudicada_TX(LicitacionVO licitacion, ActionErrors errores, 
    		  MessageResources mensajes, HttpServletRequest peticion) throws SleException;
    
    /* Metodo que recupera la ultima puja presentada por un tercero en a fase de subasta para
     * todos sus lotes, ordenadas en función del importe */
    void mostrarOfertasOrdenadas_RO(LicitacionVO licitacion);
    
    /* Recupera las fases de subasta asociadas a un expediente */
    List<Auction> fasesSubasta_RO(Integer codExpediente) throws SleException;
    
    /* Metodo que elimina una fase de subasta */
    void eliminarFasesSubasta(Integer opCode) throws SleException;
    
    /* Metodo que elimina el plan ajustado generado para la fase de subastas */
    void eliminarCriteriosSubasta(Integer opCode) throws SleException;
    
    /* Recupera la subasta dado la phase y la operacion */
    AuctionVO cargarDatosSubasta(int idExpediente, String cifEmp);
    
    /* Comprueba la existencia de la aceptación para una subasta */
    Boolean comprobarAceptacionSubasta(Integer idExpediente, Long idSubasta, String cifEmpresa);
    
    /* Crea la aceptación para una subasta electronica */
    Long crearAceptacionSubasta(AuctionAssent aceptacion);
    
    /* Recupera unidades de puja asociadas a un lote y fase de subasta ordenadas por código */
    List<CallUnitCosts> findByIdAndLotCode(Integer idExpediente, String codLote) throws SleException;
    
    /* Recupera unidad de puja asociada a un lote y fase de subasta, con un identificador dado */
    CallUnitCosts findPrecioUnitarioById(Integer idExpediente, String codLote, Integer codigoConcepto) throws SleException;
    
    /* Obtiene parametro de configuracion relativo a soporte de precios unitarios en pujas */
    boolean unitCostsSupported(Integer codExpediente) throws SleException;
    
    /* Recupera los criterios de la última puja activa de una empresa en un lote y variante */
    List<CriteriaBid> listaLastCriteriaBid(Integer idExpediente, String cifEmp, String codigoLote, Integer variante);
    
    /* Actualiza la puntuación de una puja */
    void updateBidScore(Long idBid, Double puntuacion);
    
}
