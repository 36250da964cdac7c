package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericOrderCriteria;
import es.seltedor.common.util.persistance.GenericSearchCriteria;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.common.util.persistance.springhibernate.HibernateOrderCriteria;
import es.seltedor.common.util.persistance.springhibernate.HibernateSearchCriteria;
import es.seltedor.common.util.xml.XmlOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.repository.AuctionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.BidSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.repository.BidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.repository.CriteriaBidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository.CriteriaLotsDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.utils.PKIHelper;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaPlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.PlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.FirmaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Bid service for electronic auctions. Methods ending in _RO run in read-only transactions and
 * methods ending in _TX run in writable ones. Every method uses READ_COMMITTED and lists Throwable
 * in rollbackFor, so any exception that leaves a method rolls back its transaction unless it is a
 * NoRollbackTransactional.
 */
public class ImplServicioSubastaElectronica implements ServicioSubastaElectronica {

    private static Logger log = Logger.getLogger(ImplServicioSubastaElectronica.class);                                    
    private AuctionDao auctionDao;
    private CriteriaLotsDao criteriaLotsDao;
    private BidDao bidDao;
    private CriteriaBidDao criteriaBidDao;
    
    /**
     * Criteria for the file, narrowed to one lot when idLote is non-empty. The result is ordered
     * by criteriaId descending, and sendBid_TX and compararCriteriaBid rely on that order. On a
     * search error it is only logged at debug level and the empty list is returned.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED,noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class,readOnly = true)
    public List<CriteriaLots> listaCriterios_RO(Integer idExpediente, String idLote) {
        if(log.isDebugEnabled()) log.debug(new StringBuilder(".listaCriterios_RO(idExpediente:").
                append(idExpediente).append(" idLote: ").append(idLote).
                append(") : BEGIN").toString());
        List<CriteriaLots> listaCriterios = new ArrayList<CriteriaLots>();
        Criterion c1 = Restrictions.eq("idExpediente", idExpediente);
        GenericSearchCriteria sc = null;
        // A null or empty idLote means all lots of the file.
        if(idLote != null && !idLote.equals("")){
            Criterion c2 = Restrictions.eq("codigoLote", idLote);
            Criterion c  = Restrictions.and(c1, c2);
            sc = new HibernateSearchCriteria(c);
            
        } else {
            sc = new HibernateSearchCriteria(c1);
        }
        GenericOrderCriteria oc = new HibernateOrderCriteria(Order.desc("criteriaId"));
        try{
            listaCriterios = criteriaLotsDao.searchByCriteria(sc, oc, 0, -1);
        } catch (Exception e) {
            log.debug(new StringBuilder("listaCriterios_RO()." +
                    " Se ha producido un error buscando la lista de criterios para el idExpediente: ").append(idExpediente).
                    append(" para el lote: ").append(idLote).toString(), e);
        }
        if(log.isDebugEnabled()) log.debug("listaCriterios_RO() :END");
        return listaCriterios;
    }
       
    /**
     * On a DAO error this is only logged at debug level and an empty list is returned, so
     * compararCriteriaBid then finds no values to compare.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED,noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class,readOnly = true)
    public List<CriteriaBid> listaCriteriaBid_RO(Long idBid){
        if(log.isDebugEnabled()) log.debug(new StringBuilder("listaCriteriaBid_RO ( idBid: ").
                append(idBid).append(") :BEGIN").toString());
        List<CriteriaBid> listaCriteriaBid = new ArrayList<CriteriaBid>();
        try{
            listaCriteriaBid = criteriaBidDao.listaCriteriaBid(idBid);
        } catch (Exception e) {
            log.debug(new StringBuilder("listaCriteriaBid_RO()." +
                    " Se ha producido un error al buscar los criteria bid para el idBid: ").append(idBid).toString(), e);
        }
        if(log.isDebugEnabled()) log.debug("listaCriteriaBid_RO() :END");
        
        return listaCriteriaBid; 
    }
    
    /**
     * Primeramente se pasa a estado borrada la puja actual de la empresa con el cifEmp indicado. 
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED,noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class,readOnly = false)
    public Integer sendBid_TX(Integer idExpediente, String idLote, Long auctionId, String cifEmp,
            List<Double> valores, Double puntuacion, String nomApoderado, String nifApoderado) throws SleException {
        // Steps run in this order: extend the deadline, mark the company's current active bid
        // deleted, create the new bid and its criteria rows, then seal. Returns 0 when every step
        // succeeded and 1 when a search or insert failed along the way.
        if(log.isDebugEnabled()) log.debug(new StringBuilder("sendBid_TX( idExpediente: ").
                append(idExpediente).append(" auctionId: ").append(auctionId).append(" cifEmp: ").append(cifEmp).
                append(") :BEGIN").toString());
        Integer codigoError = 0;
        StringBuilder xmlPuja = new StringBuilder();

        Auction auction = new Auction();
        try {
            auction = auctionDao.retrieve(auctionId);
            // When the auction closes by term, every bid moves the extended end to now plus plazo
            // hours. For example, a bid at 10:00 with plazo 2 sets the end to 12:00.
            if(BasicTypesOperations.equals(auction.getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)){
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                cal.add(Calendar.HOUR, auction.getPlazo());
                Date fecha = cal.getTime();
                auction.setFechaFinAmpliada(fecha);
                auctionDao.update(auction);
            }
        } catch (InternalErrorException e) {
            log.error("Se ha producido un error buscando la subasta a la que se va a pujar.");
        } catch (StaleUpdateException e) {
            log.error(new StringBuilder("Se ha producido un error actualizando el objeto de la subasta: ").
                    append(auction.getAuctionId()).toString(),e);
        } catch (IntegrityViolationAttemptedException e) {
            log.error(new StringBuilder("Se ha producido un error actualizando el objeto de la subasta: ").
                    append(auction.getAuctionId()).toString(),e);
        }

        try {
            //Se buscan las pujas no borradas de esta empresa, y si hay alguna se pasa a estado borrada la primera. 
            BidSearch bidSearch = new BidSearch();
            bidSearch.setCifEmp(cifEmp);
            bidSearch.setCodigoLote(idLote);
            bidSearch.setIdExpediente(idExpediente);
            bidSearch.setIdAuction(auctionId);
            bidSearch.setBaja("0");
            // Baja "0" marks active bids and "1" marks deleted ones. If several active bids come
            // back, only the first is marked deleted.
            List<Bid> listaPujas = bidDao.findBy(bidSearch,null,null,0,-1);
            if(listaPujas!=null && listaPujas.size()>0){
                Bid puja = listaPujas.get(0);
                puja.setBaja("1");
                bidDao.update(puja);
            }
            
        } catch (Exception e) {
            log.error(new StringBuilder("sendBid_TX()."+ 
                    " Se ha producido un error buscando la oferta actual para pasarla a estado borrada para el idExpediente: ").
                    append(idExpediente).append(" idLote: ").append(idLote).append(" auctionId: ").append(auctionId).
                    append(" cifEmp: ").append(cifEmp).toString(), e);
            codigoError = 1;
        }
        
        Date ahora = new Date();
        Bid puja = new Bid();
        puja.setCifEmp(cifEmp);
        puja.setCodigoLote(idLote);
        puja.setIdExpediente(idExpediente);
        puja.setIdAuction(auctionId);
        puja.setPuntuacion(puntuacion);
        puja.setNomApoderado(nomApoderado);
        puja.setNifApoderado(nifApoderado);
        //Variante, valor 1
        puja.setCodigoVariante(1);
        puja.setCreationDate(ahora);
        puja.setBaja("0");
        // Creamos el xml a partir de los datos previos al sellado
        xmlPuja.append(crearXmlPuja(puja));
        Long idPuja = new Long(0);
        try {
            // The generated id is also set on the entity because selladoTiempoPuja later updates
            // this same object.
            idPuja = bidDao.create(puja);
            // Asignamos el id generado al crear la puja
            puja.setIdBid(idPuja);
            
        } catch (IntegrityViolationAttemptedException e) {
            log.error(new StringBuilder("sendBid_TX()."+
                    " Se ha producido un error creando el objeto Bid para el idExpediente: ").
                    append(idExpediente).toString(), e);
            codigoError = 1;
        } catch (InternalErrorException e) {
            log.error(new StringBuilder("sendBid_TX()."+
                    " Se ha producido un error creando el objeto Bid para el idExpediente: ").
                    append(idExpediente).toString(), e);
            codigoError = 1;
        }
        if(idPuja!=null){
            List<CriteriaLots> criteriaLots = new ArrayList<CriteriaLots>();
            try {
                criteriaLots = listaCriterios_RO(idExpediente, idLote);
            } catch (Exception e) {
                log.error(new StringBuilder("sendBid_TX()." +
                        " Se ha producido un error buscando los criteriaLots para el idExpediente: ").append(idExpediente).toString(), e);
                codigoError = 1;
            }
            if(criteriaLots!=null && criteriaLots.size()>0){
                // Value i is paired with criterion i, and criteria come back in criteriaId
                // descending order. So valores must hold at least as many entries as there are
                // criteria, in that same order.
                for(int i=0; i<criteriaLots.size(); i++){
                    CriteriaBid criteriaBid = new CriteriaBid();
                    criteriaBid.setIdBid(idPuja);
                    criteriaBid.setIdCriteria(criteriaLots.get(i).getCriteriaId());
                    criteriaBid.setValueCriteria(valores.get(i));
                    criteriaBid.setBaja("0");
                    try {
                        criteriaBidDao.create(criteriaBid);
                    } catch (Exception e) {
                        log.error(new StringBuilder("sendBid_TX()."+
                                " Se ha producido un error creando el criteria bid para el idExpediente: ").
                                append(idExpediente).append(" idCriteria: ").append(criteriaLots.get(i).getCriteriaId()).
                                toString(), e);
                        codigoError = 1;
                    }
                    // The criterion is added to the XML even when its row failed to persist. The
                    // index and the size drive where the CriteriosPuja wrapper opens and closes.
                    xmlPuja.append(aniadirCriteriosXmlPuja(criteriaBid.getValueCriteria(), 
                            criteriaLots.get(i).getDescripcion(), i, criteriaLots.size()));
                }
            }
        }
        // Sealing runs last and throws SleException on any failure. Because rollbackFor covers
        // Throwable, that undoes the deadline extension, the deleted previous bid and the new bid
        // rows. The codigoError flags set above never cause a rollback.
        selladoTiempoPuja(puja, xmlPuja);
        if(log.isDebugEnabled()) log.debug("sendBid_TX() :END");
        
        return codigoError;
    }

    /**
     * Requests a timestamp over the bid XML from the PKI platform of the current client, then
     * stores that XML and the timestamp on the bid. Any failure, including a null seal, is raised
     * as SleException.
     */
    private void selladoTiempoPuja(Bid puja, StringBuilder xmlPuja) throws SleException{
        if (log.isDebugEnabled()) log.debug(new StringBuilder("Empezamos el sello de tiempo de la puja ").append(xmlPuja));
        
        String clId = ApplicationContextProvider.guessCurrentClientId();
        PlataformaPKI plataformaPKI = FactoriaPlataformaPKI.getInstance().getPlataformaPKI(clId);
        SleConfigurationManager sleCfg = SleConfigurationManager.forClientId(clId);
        OpcionesFirma opcionesFirma = PKIHelper.componerOpcionesFirmaPorDefecto(PKIHelper.PuntoFirma.SELLO_SUBASTA, sleCfg);
        //se solicita el sello de tiempo para la puja 
        FirmaVO sellado = null;
        try {
            sellado = plataformaPKI.sellarTiempo(xmlPuja.toString(), opcionesFirma);
        } catch (SleException e) {
            log.error(new StringBuilder("Error realizando el sello de la puja").append(DebugOperations.getDetailedMessage(e)));
            throw e;
        }
        // se actualiza la puja con el sello de tiempo
        if (sellado!=null){
            // The stored XML is exactly the string that was sealed, so it must not be changed
            // after sealing.
            puja.setXmlPuja(xmlPuja.toString());
            puja.setTimestampPuja(sellado.getTimestamp());
            try {
                bidDao.update(puja);
            } catch (StaleUpdateException e) {
                log.error(new StringBuilder(" problema al actualizar la puja con el sello de tiempo")
                        .append(DebugOperations.getDetailedMessage(e)));
                throw new SleException(e.getMessage());
            } catch (IntegrityViolationAttemptedException e) {
                log.error(new StringBuilder(" problema al actualizar la puja con el sello de tiempo")
                        .append(DebugOperations.getDetailedMessage(e)));
                throw new SleException(e.getMessage());
            } catch (InternalErrorException err) {
                log.error(new StringBuilder(" problema al actualizar la puja con el sello de tiempo")
                        .append(DebugOperations.getDetailedMessage(err)));
                throw new SleException(err.getMessage());
            }
            if (log.isDebugEnabled()) log.debug(new StringBuilder("Fin del sello de tiempo de la puja "));
        }else{
            throw new SleException(" Error en el sello de tiempo de la puja");
        }
    }

    /**
     * Builds the DatosPuja header block with an ISO-8859-1 declaration. It runs before the bid is
     * created, so it carries no bid id. Fecha is the current time at minute precision (dd/MM/yyyy
     * HH:mm), not the bid's creationDate.
     */
    private String crearXmlPuja(Bid puja) {
        StringBuffer xml = new StringBuffer();
        XmlOperations.appendXmlHeader(xml, "ISO-8859-1", null);
        XmlOperations.appendTagOpening("DatosPuja", null, null, xml);
        XmlOperations.appendSimpleTag("IdExpediente", null, null, BasicTypesOperations.safeToString(puja.getIdExpediente()),false, xml);
        XmlOperations.appendSimpleTag("Licitador", null, null, BasicTypesOperations.safeToString(puja.getCifEmp()),false, xml);
        XmlOperations.appendSimpleTag("IdSubasta", null, null, BasicTypesOperations.safeToString(puja.getIdAuction()),false, xml);
        XmlOperations.appendSimpleTag("Lote", null, null, BasicTypesOperations.safeToString(puja.getCodigoLote()),true, xml);
        XmlOperations.appendSimpleTag("Puntuacion", null, null, BasicTypesOperations.safeToString(puja.getPuntuacion()),true, xml);
        XmlOperations.appendSimpleTag("Fecha", null, null, DateOperations.toString(DateOperations.now(), "dd/MM/yyyy HH:mm"),false, xml);
        XmlOperations.appendTagClose("DatosPuja", xml);
        return xml.toString();
    }

    /**
     * Emits one criterio element. CriteriosPuja opens at position 0 and closes at position
     * numeroCriterios-1, so callers must pass every index from 0 to n-1 in order. With three
     * criteria it opens at 0 and closes at 2. With a single criterion both happen in the same
     * call.
     */
    private String aniadirCriteriosXmlPuja(Double valor,String descripcion,int posActual, int numeroCriterios) {
        StringBuffer xml = new StringBuffer();
        if(posActual==0) XmlOperations.appendTagOpening("CriteriosPuja", null, null, xml);
        XmlOperations.appendTagOpening("criterio", null, null, xml);
        XmlOperations.appendSimpleTag("Descripcion", null, null,  descripcion,true, xml);
        XmlOperations.appendSimpleTag("valor", null, null, BasicTypesOperations.safeToString(valor),true, xml);
        XmlOperations.appendTagClose("criterio", xml);
        if(posActual == (numeroCriterios-1)){
            XmlOperations.appendTagClose("CriteriosPuja", xml);
        }
        return xml.toString();
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED,noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class,readOnly = true)
    public Integer calcularPosicion_RO(Integer idExpediente, String lotCode, String cifEmp, Long auctionId) {
        if(log.isDebugEnabled()) log.debug(new StringBuilder("calcularPosicion_RO( idExpediente: ").
                append(idExpediente).append(" auctionId: ").append(auctionId).append(" cifEmp: ").append(cifEmp).append(") :BEGIN").toString());        
        
        Integer posicion = new Integer(0);
        Integer miPosicion = new Integer(0);
        Bid miPuja = new Bid();
        List<Bid> listaPujas = new ArrayList<Bid>();
        try{
            BidSearch bidSearch = new BidSearch();
            bidSearch.setCodigoLote(lotCode);
            bidSearch.setIdExpediente(idExpediente);
            bidSearch.setIdAuction(auctionId);
            bidSearch.setBaja("0");
            //Se ordena por puntuacion de mayor a menor
            listaPujas = bidDao.findBy(bidSearch,"puntuacion",OrderDirectionEnum.DESCENDANT,0,-1);
        } catch (Exception e) {
            log.error(new StringBuilder("calcularPosicion_RO()."
                    + " Se ha producido un error buscando los datos de todas las pujas para calcular el orden para el idExpediente: ").
                    append(idExpediente).append(" lotCode: ").append(lotCode).append(" cifEmp: ").append(cifEmp).toString(), e);
        }
        // posicion set here is overwritten below. With no bids miPosicion stays 0, so the result
        // is 1.
        if(listaPujas==null || listaPujas.size()==0){
            posicion = 0;
            if(log.isDebugEnabled()) log.debug(new StringBuilder("calcularPosicion_RO()." +
                    " O no hay ninguna puja realizada por esta empresa con cifEmp: ").
                    append(cifEmp).append("para el lote con id: ").append(lotCode).append(" y ").
                    append("subasta con auctionId: ").append(auctionId).append(" o es la única puja ").toString());
        } else {
            
            // If the company has several matching bids the last one wins. If it has none,
            // miPosicion stays 0 and miPuja is an empty Bid with no puntuacion.
            for(int i=0; i<listaPujas.size(); i++){
                if(BasicTypesOperations.equals(listaPujas.get(i).getCifEmp(),cifEmp)){
                    miPosicion = i;
                    miPuja = listaPujas.get(i);
                }
            }
            
            List<Bid> pujasMismoValor = new ArrayList<Bid>();
            try{
                BidSearch bidSearch = new BidSearch();
                bidSearch.setCodigoLote(lotCode);
                bidSearch.setIdExpediente(idExpediente);
                bidSearch.setIdAuction(auctionId);
                bidSearch.setBaja("0");
                // Ties are found by an exact match on the same puntuacion.
                bidSearch.setPuntuacion(miPuja.getPuntuacion());
                pujasMismoValor = bidDao.findBy(bidSearch,"puntuacion",OrderDirectionEnum.DESCENDANT,0,-1);
            } catch (Exception e) {
                log.error(new StringBuilder("calcularPosicion_RO(). Se ha producido un error buscando las pujas de puntuación similar (").
                        append(miPuja.getPuntuacion()).append(") a la ofertada para el lotCode: ").append(lotCode).
                        append(" auctionId: ").append(auctionId).append(" lotCode: ").append(lotCode).
                        append(" idExpediente: ").append(idExpediente).append(" cifEmp: ").append(cifEmp).toString(), e);
            }

            if(pujasMismoValor==null || (pujasMismoValor!=null && pujasMismoValor.size()<=1)){
                //No hay ninguna otra puja con el mismo valor o no se han podido obtener
            } else {
                //Hay varias empresas con el mismo valor. 
                Boolean salioMiPuja = false;
                // Only bids tied on puntuacion with mine are considered. A tied bid listed before
                // mine that mine beats moves me up one place. A tied bid listed after mine that
                // beats mine moves me down one place. For example, index 2 with an earlier tied
                // bid that mine beats becomes index 1, which is reported as 2.
                for(int i=0; i<pujasMismoValor.size(); i++){
                    if(BasicTypesOperations.equals(pujasMismoValor.get(i).getCifEmp(),miPuja.getCifEmp())){
                        //Sigue el orden actual
                        salioMiPuja = true;
                    } else if(!BasicTypesOperations.equals(pujasMismoValor.get(i).getCifEmp(),miPuja.getCifEmp())){
                        if(compararCriteriaBid(miPuja,pujasMismoValor.get(i)) && !salioMiPuja){
                            //Se pone por encima de la otra puja
                            if(miPosicion>=0) miPosicion = miPosicion-1;
                        } else if(!compararCriteriaBid(miPuja,pujasMismoValor.get(i)) && salioMiPuja){
                            //Se pasa a estar por debajo
                            miPosicion = miPosicion+1;
                        } 
                    }
                }
                
            }
        }
        // Converts the 0-based list index into a 1-based position.
        posicion = miPosicion+1;
        if(log.isDebugEnabled()) log.debug("calcularPosicion_RO() :END");
        return posicion;
    }

    /**
     * Returns true only when my bid is strictly greater on the first criterion whose values
     * differ. Criteria are walked in listaCriterios_RO order (criteriaId descending). When all
     * values are equal, or nothing matches, it returns false.
     */
    private Boolean compararCriteriaBid(Bid miPuja, Bid otraPuja){
        Boolean mayor = false;
        List<CriteriaBid> misCriteriaBid = listaCriteriaBid_RO(miPuja.getIdBid());
        List<CriteriaBid> otraCriteriaBid = listaCriteriaBid_RO(otraPuja.getIdBid());

        List<CriteriaLots> criteriaLots = listaCriterios_RO(miPuja.getIdExpediente(),miPuja.getCodigoLote()); 
        for(int i=0; i<criteriaLots.size(); i++){
            for(int x=0; x<misCriteriaBid.size(); x++){
                //Se busca el criterio por su id; se asume que misCriteriaBid[x]
                //y otraCriteriaBid[x] corresponden al mismo criterio
                if(BasicTypesOperations.equals(misCriteriaBid.get(x).getIdCriteria(), criteriaLots.get(i).getCriteriaId())){
                    // Both values are unboxed for the comparison, so they must be non-null.
                    // otraCriteriaBid must be at least as long as misCriteriaBid.
                    if(misCriteriaBid.get(x).getValueCriteria() > otraCriteriaBid.get(x).getValueCriteria()) {
                        //misCriterioBid tiene un mayor valorCriteria por tanto queda por delante de OtraPuja.
                        mayor = true;
                        return mayor;
                    } else if(misCriteriaBid.get(x).getValueCriteria() < otraCriteriaBid.get(x).getValueCriteria()){
                        //misCriterioBid tiene un menor valorCriteria por tanto queda por detrás de OtraPuja.
                        mayor = false;
                        return mayor;
                    }
                    //En el caso de ser igual el criterio de valorización se pasa al siguiente criterio.
                }
            }
        }
        return mayor;
    }
}
