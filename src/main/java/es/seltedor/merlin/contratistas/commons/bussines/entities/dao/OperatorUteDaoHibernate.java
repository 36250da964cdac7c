/*
 * Persists and queries OperatorUte records through a Spring HibernateTemplate, which must be
 * injected with setTemplate before any call because every method uses it. There are two search
 * styles. The parameter-list countBy and findBy build a Criteria from optional restrictions. The
 * OperatorUteSearch-based countBy and findBy share generateHqlQueryFromOperatorUteSearch, which
 * writes an HQL string and a positional parameter list that must stay aligned. The HQL search
 * methods and findToNotify log any failure and rethrow it as SleException, while the criteria and
 * basic CRUD methods let exceptions propagate.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class OperatorUteDaoHibernate implements OperatorUteDao
{
    /**
     * Shared by all instances; each debug message is built only when debug is enabled, so the
     * string building costs nothing otherwise.
     */
    private static Logger _log = Logger.getLogger(OperatorUteDaoHibernate.class);
    /**
     * Template Hibernate para utilizar en el DAO
     */
    private HibernateTemplate template;

    /**
     * Sets creationDate to the current time only when the caller left it null, so an explicit date
     * is kept, then saves and returns the same instance it received.
     */
    @Override
    public OperatorUte create(OperatorUte newVO)
    {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".create(").append(newVO).append(") BEGIN").toString());
        }
        if(newVO.getCreationDate()==null) {
            newVO.setCreationDate(new Date());
        }
        this.template.save(newVO);
        if (_log.isDebugEnabled()) {
            _log.debug(".create() END");
        }
        return newVO;
    }

    /**
     * Looks up by the mapped identifier through template.get, which yields null rather than
     * throwing when no row exists.
     */
    @Override
    public OperatorUte findByPrimaryKey(String uteId)
    {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findByPrimaryKey(").append(uteId).append(") BEGIN").toString());
        }
        OperatorUte result = this.template.get(OperatorUte.class,
            uteId);
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findByPrimaryKey() END returning ").append(result).
                toString());
        }
        return result;
    }

    /**
     * Passes the instance to template.update without touching any field, so every changed value,
     * creationDate included, comes from the caller.
     */
    @Override
    public void update(OperatorUte voChanged)
    {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".update(").append(voChanged).append(") BEGIN").toString());
        }
        this.template.update(voChanged);
        if (_log.isDebugEnabled()) {
            _log.debug(".update() END");
        }
    }

    /**
     * Counts rows with a rowCount projection. A null argument, or an empty string for text
     * arguments, adds no restriction, so all-null arguments count every OperatorUte.
     */
    @Override
    public Long countBy(String uteId,
        String documentNumber, String registeredName, String textSearch,Integer callId, 
        OperatorUteStatusEnum status, Boolean active) 
    {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder().append(".countBy(").append(uteId).append(", ").
                append(documentNumber).append(", ").append(registeredName).append(", ").
                append(textSearch).append(", ").append(callId).append(", ")
                .append(", ").append(status).append(", ").append(active).append(") BEGIN").
                toString());
        }
        DetachedCriteria dc = DetachedCriteria.forClass(OperatorUte.class);
        dc.setProjection(Projections.rowCount());
        // uteId, registeredName and textSearch go through prepareLikeSQLExpresion before the
        // case-insensitive ilike, while documentNumber below is matched with the caller's pattern
        // as given.
        if (StringOperations.isNotNullOrEmptyString(uteId)) {
            dc
                .add(Restrictions.ilike("uteId", StringOperations.prepareLikeSQLExpresion(uteId)));

        }
        if (StringOperations.isNotNullOrEmptyString(documentNumber)) {
            dc.add(Restrictions.ilike("documentNumber", documentNumber));
        }
        if (StringOperations.isNotNullOrEmptyString(registeredName)) {
            dc.add(Restrictions.ilike("registeredName",
                StringOperations.prepareLikeSQLExpresion(registeredName)));
        }
        // textSearch matches when either registeredName or purpose matches the same pattern. It is
        // wrapped in one OR so that it combines with the other filters by AND.
        if (StringOperations.isNotNullOrEmptyString(textSearch)) {
            String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            Criterion c1 = Restrictions.ilike("registeredName", val);
            Criterion c2 = Restrictions.ilike("purpose", val);
            dc.add(Restrictions.or(c1, c2));
        }
        if (callId!=null){
            dc.add(Restrictions.eq("callId", callId));
        }
        if (status!=null){
            dc.add(Restrictions.eq("status", status));
        }
        if (active != null) {
            dc.add(Restrictions.eq("active", active));
        }
        // With the projection, the list holds the single count row, which decodeCountResult turns
        // into the returned Long.
        List lst = this.template.findByCriteria(dc);
        Long result = HibernateOperations.decodeCountResult(lst);
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".countBy() END returning ").append(result).
                toString());
        }
        return result;
    }

    /**
     * Returns matches with optional ordering and paging. The filters match countBy except that
     * uteId is applied whenever it is non-null, including an empty string.
     */
    @Override
    public List<OperatorUte> findBy(String uteId,
        String documentNumber, String registeredName, String textSearch,Integer callId, 
        OperatorUteStatusEnum status, Boolean active, 
        int startIndex, int count,
        OperatorUteShortFieldEnum sortField, OrderDirectionEnum sortDirection)
    {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder().append(".findBy(").append(uteId).append(", ").
                append(documentNumber).append(", ").append(registeredName).append(", ").
                append(textSearch).append(", ").append(callId).append(", ")
                .append(", ").append(status).append(", ").append(active).append(") BEGIN").
                toString());
        }
        List lst;
        DetachedCriteria dc = DetachedCriteria.forClass(OperatorUte.class);
        if (uteId != null) {
            dc
                .add(Restrictions.ilike("uteId", StringOperations.prepareLikeSQLExpresion(uteId)));
        }
        if (StringOperations.isNotNullOrEmptyString(documentNumber)) {
            dc.add(Restrictions.ilike("documentNumber", documentNumber));
        }
        if (StringOperations.isNotNullOrEmptyString(registeredName)) {
            dc.add(Restrictions.ilike("registeredName",
                StringOperations.prepareLikeSQLExpresion(registeredName)));
        }
        if (StringOperations.isNotNullOrEmptyString(textSearch)) {
            String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            Criterion c1 = Restrictions.ilike("registeredName", val);
            Criterion c2 = Restrictions.ilike("purpose", val);
            dc.add(Restrictions.or(c1, c2));
        }
        if (callId!=null){
            dc.add(Restrictions.eq("callId", callId));
        }
        if (status!=null){
            dc.add(Restrictions.eq("status", status));
        }
        if (active != null) {
            dc.add(Restrictions.eq("active", active));
        }

        // Stays true only when no sortField was given, which is what lets the fallback ordering
        // below apply.
        boolean defaultSort = true;
        if (sortField != null) {
            // sortDirection is switched on directly when a sort field is present; NO_ORDER matches
            // neither case, so the query is left unordered.
            switch (sortDirection) {
            case ASCENDANT:
                dc.addOrder(Order.asc(sortField.getColumn()));
                break;
            case DESCENDANT:
                dc.addOrder(Order.desc(sortField.getColumn()));
                break;
            }
            defaultSort = false;
        }

        // Example: a null sortField and a null sortDirection give descending order by the
        // creation-date column, because NO_ORDER.equals(null) is false; only an explicit NO_ORDER
        // turns this fallback off.
        if (defaultSort && !OrderDirectionEnum.NO_ORDER.equals(sortDirection)) {
            dc.addOrder(Order.desc(
                    OperatorUteShortFieldEnum.CAMPO_FECHA_CREACION.getColumn()));
        }
        // A negative start index is clamped to 0 so paging starts at the first row.
        if (startIndex < 0) {
            startIndex = 0;
        }
        // A non-negative count pages from startIndex; a negative count returns every match and
        // ignores startIndex.
        if (count >= 0) {
            lst = this.template.findByCriteria(dc, startIndex, count);
        }
        else {
            lst = this.template.findByCriteria(dc);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findBy() END returning ").append(lst!=null?lst.size()
                :0).append(" elements").toString());
        }
        return lst;
    }



    /**
     * Finds by the oidUTE property through a criteria query rather than the identifier lookup used
     * by the String overload, and returns the first row found, or null when none match.
     */
    @Override
    /**
     * Devuelve la UTE a partir de su OID
     * @param OID de la UTE
     * @return UTE
     */
    public OperatorUte findByPrimaryKey(Long oidUTE) {
        if (_log.isDebugEnabled()){
            _log.debug(".findBy(" + oidUTE + ") BEGIN");
        }
        DetachedCriteria dc = DetachedCriteria.forClass(OperatorUte.class);
        dc.add(Restrictions.eq("oidUTE",oidUTE));

        List resultado = this.template.findByCriteria(dc);
        if(resultado!=null && resultado.size()>0){
            return (OperatorUte)resultado.get(0);
        }
        return null;
    }

    /**
     * Builds the count form of the shared HQL (select count(*), with no ORDER BY) and runs it with
     * the collected parameters; a failure during HQL generation also ends up logged and rethrown
     * here as SleException.
     */
    @Override
    public Long countBy(OperatorUteSearch operatorUteSearch) throws SleException {
        Long resultado=0l;

        try {
            if(_log.isDebugEnabled()){
                _log.debug(new StringBuilder(".countBy(").append(operatorUteSearch).
                        append(") : BEGIN").toString());
            }

            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            generateHqlQueryFromOperatorUteSearch(true, operatorUteSearch, null, null, hql, params);

            // params.toArray() keeps the order in which the generator appended values, which
            // matches the ? placeholders from left to right.
            List<?> lst = template.find(hql.toString(), params.toArray());
            resultado = HibernateOperations.decodeCountResult(lst);

            if(_log.isDebugEnabled()){
                _log.debug(".countBy() : END");
            }

        } catch (Exception e) {
            _log.error(new StringBuilder(".countBy() : Excepcion no controlada contando UTEs - exception ").
                    append(e).toString(),e);
            throw new SleException("Excepcion no controlada contando UTEs",e,this);
        }

        return resultado;
    }

    /**
     * Uses the same filters as countBy(OperatorUteSearch) but selects entities with ordering. It
     * pages only when count is positive; a count of 0 or less returns all matches from the first
     * row and ignores startIndex.
     */
    @Override
    public List<OperatorUte> findBy(OperatorUteSearch operatorUteSearch, OperatorUteShortFieldEnum sortBy,
                                    OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {

        List<OperatorUte> resultado = null;

        try {
            if(_log.isDebugEnabled()){
                _log.debug(new StringBuilder(".findBy(").append(operatorUteSearch).append(", ").
                        append(sortBy).append(", ").append(sortDirection).append(", ").
                        append(startIndex).append(", ").append(count).
                        append(") : BEGIN").toString());
            }

            //Generamos el HQL a partir del objeto de búsqueda
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            generateHqlQueryFromOperatorUteSearch(false,operatorUteSearch, sortBy, sortDirection, hql, params);


            //Lanzamos la consulta
            resultado = (List<OperatorUte>)this.template.execute(new HibernateCallback(){
                // A callback is used because template.find cannot set first-result and
                // max-results; hql, params, startIndex and count are read here from the enclosing
                // method.
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query queryObject = session.createQuery(hql.toString());

                    // Binds values by zero-based position in the order they were added, so the
                    // i-th value fills the i-th ? in the HQL.
                    for(int i=0;i<params.size();i++){
                        queryObject.setParameter(i, params.get(i));
                    }

                    // Example: startIndex 20 and count 10 return rows 21 to 30 of the ordered
                    // result.
                    if(count>0){
                        queryObject.setFirstResult(startIndex);
                        queryObject.setMaxResults(count);
                    }

                    return queryObject.list();
                }
            });

            if(_log.isDebugEnabled()){
                _log.debug(".findBy() : END");
            }

        } catch (Exception e) {
            _log.error(new StringBuilder(".findBy() : Excepcion no controlada buscando UTEs - exception ").
                    append(e).toString(),e);
            throw new SleException("Excepcion no controlada buscando UTEs",e,this);

        }
        return resultado;
    }
    
    /**
     * Returns the UTE with the given oidUTE only if at least one NotificationsAuthorizations row
     * has idProcedure '3' and idExpediente equal to that oidUTE; otherwise the list is empty.
     * Failures are logged and rethrown as SleException.
     */
    @Override
    public List<OperatorUte> findToNotify(Long oidUTE) throws SleException {
        
        List<OperatorUte> resultado = new ArrayList<>();
        
        try{
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            
            query.append("Select ute ");
            query.append("from OperatorUte ute ");
            query.append("WHERE ute.oidUTE = ? ");
            query.append("AND exists(select n from NotificationsAuthorizations as n "
                    + "where n.idProcedure='3' and n.idExpediente=ute.oidUTE)");
            
            params.add(oidUTE);
            
            resultado = (List<OperatorUte>) template.find(query.toString(), params.toArray());
        }
        catch (Exception e) {
            _log.error(new StringBuilder(".findToNotify() : Excepcion no controlada buscando UTEs - exception ").
                    append(e).toString(),e);

            throw new SleException("Excepcion no controlada buscando UTEs",e,this);
        }
        
        return resultado;
    }

    /**
     * Runs the named query whose name is the entity's fully qualified class name followed by
     * ".buscarUteIdsDeLicitacionesFinalizadas", and returns the raw result list unchanged.
     */
    @Override
    public List findUteIdsLicitacionesAdjudicadasAOtros() throws SleException
    {
        List lst = this.template.findByNamedQuery(new StringBuilder(String.valueOf(
                    OperatorUte.class.getName())).append(
                ".buscarUteIdsDeLicitacionesFinalizadas").toString());

        return lst;
    }

    public HibernateTemplate getTemplate()
    {
        return template;
    }

    /**
     * Injection point for the template; it must be set before any DAO method runs, since none of
     * them checks it for null.
     */
    public void setTemplate(HibernateTemplate template)
    {
        this.template = template;
    }

    /**
     * Genera la consulta HQL (de conteo o de búsqueda) a partir del objeto de búsqueda,
     * dejando la consulta en hql y sus parámetros en params
     */
    private void generateHqlQueryFromOperatorUteSearch(boolean count,OperatorUteSearch uteSearch,
                                                       OperatorUteShortFieldEnum sortBy, OrderDirectionEnum sortDirection,
                                                       StringBuffer hql,List<Object> params) throws SleException {
        // The four clauses are built separately and joined at the end, so a filter can extend FROM
        // after SELECT is fixed. Each filter appends its text to the restriction and its values to
        // params in the same order. uteSearch must be non-null because its getters are called
        // directly; a null search fails here and surfaces as SleException.
        try{
            if(_log.isDebugEnabled()){
                _log.debug(new StringBuilder(".generateHqlQueryFromOperatorUteSearch(").append(count).
                        append(", ").append(uteSearch).append(", ").append(sortBy).append(", ").
                        append(sortDirection).append(", ").append(hql).append(", ").append(params).
                        append(") : BEGIN").toString());
            }

            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            // count=true selects count(*), so the result is the single total row that countBy
            // decodes; otherwise whole entities are selected.
            if(count){
                selectClause.append("select count(*) ");
            }else{
                selectClause.append("select ou ");
            }

            fromClause.append("from OperatorUte ou ");
            
            // Records whether a WHERE has been written yet; getPreffixWhereAnd reads it so the
            // first filter opens with "where " and later ones with "and ".
            Boolean firstFilter = true;
            
            //Aniadimos el filtro de la entidad organizacion cif y/o departamento
            if(!BasicValidations.isEmpty(uteSearch.getIdEntidad())){
                
                // Theta join with CallForTenders, linked by ou.callId = cft.idExpediente in the
                // restriction below. The organism filter applies only when an entity is given, and
                // the department filter only when an organism is also given.
                fromClause.append(" , CallForTenders cft ");
                        
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append(" ou.callId = cft.idExpediente and cft.cifEntidad = ? ");
                params.add(uteSearch.getIdEntidad());

                if(!BasicValidations.isEmpty(uteSearch.getIdOrganismo())){
                    restrictClause.append(getPreffixWhereAnd(firstFilter));
                    restrictClause.append(" cft.organismo = ? ");
                    params.add(uteSearch.getIdOrganismo());

                    if(!BasicValidations.isEmpty(uteSearch.getIdDepartamento())){
                        restrictClause.append(getPreffixWhereAnd(firstFilter));
                        restrictClause.append(" cft.departamento = ? ");
                        params.add(uteSearch.getIdDepartamento());
                    }
                }
            }
            
            if(uteSearch.getOidUTE()!=null){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("ou.oidUTE = ? ");
                params.add(uteSearch.getOidUTE());
            }

            // uteId, documentNumber and the agent document number are lowercased but not passed
            // through prepareLikeSQLExpresion, so any wildcards must come from the caller;
            // registeredName, purpose and textSearch are prepared.
            if(StringOperations.isNotNullOrEmptyString(uteSearch.getUteId())){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("lower(ou.uteId) like ? ");
                params.add(uteSearch.getUteId().toLowerCase());
            }

            if(uteSearch.getCallId()!=null){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("ou.callId = ? ");
                params.add(uteSearch.getCallId());
            }

            if(StringOperations.isNotNullOrEmptyString(uteSearch.getDocumentNumber())){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("lower(ou.documentNumber) like ? ");
                params.add(uteSearch.getDocumentNumber().toLowerCase());
            }

            if(StringOperations.isNotNullOrEmptyString(uteSearch.getRegisteredName())){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("lower(ou.registeredName) like ? ");
                params.add(StringOperations.prepareLikeSQLExpresion(uteSearch.
                        getRegisteredName().toLowerCase()));

            }

            if(StringOperations.isNotNullOrEmptyString(uteSearch.getPurpose())){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("lower(ou.purpose) like ? ");
                params.add(StringOperations.prepareLikeSQLExpresion(uteSearch.
                        getPurpose().toLowerCase()));
            }

            // One value is added twice because the OR has two placeholders. Example: textSearch
            // "abc" appends "(lower(ou.registeredName) like ? or lower(ou.purpose) like ?) " and
            // two copies of the prepared lowercased value.
            if(StringOperations.isNotNullOrEmptyString(uteSearch.getTextSearch())){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                String val = StringOperations.prepareLikeSQLExpresion(uteSearch.
                        getTextSearch().toLowerCase());
                restrictClause.append("(lower(ou.registeredName) like ? ");
                restrictClause.append("or lower(ou.purpose) like ?) ");
                params.add(val);
                params.add(val);
            }

            if(uteSearch.getActive()!=null){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("ou.active = ? ");
                params.add(uteSearch.getActive());
            }

            if(uteSearch.getCsv()!=null){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("ou.csv = ? ");
                params.add(uteSearch.getCsv());
            }

            if(uteSearch.getCreateDateIni()!=null){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("ou.creationDate >= ? ");
                params.add(uteSearch.getCreateDateIni());
            }

            if(uteSearch.getCreateDateEnd()!=null){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("ou.creationDate <= ? ");
                params.add(uteSearch.getCreateDateEnd());
            }

            // Writes one placeholder per status, so two statuses give "ou.status in (?,?) ". Each
            // binds status.getCode() rather than the enum, unlike the criteria methods, which
            // compare the enum itself. The size check avoids an empty "in ()".
            if(uteSearch.getIncludeStatus()!=null && uteSearch.getIncludeStatus().size()>0){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("ou.status in (");

                boolean firstElement = true;
                for(OperatorUteStatusEnum status:uteSearch.getIncludeStatus()){
                    if(firstElement){
                        firstElement = false;
                        restrictClause.append("?");
                    }else{
                        restrictClause.append(",?");
                    }

                    params.add(status.getCode());
                }

                restrictClause.append(") ");
            }

            // Built the same way as the include list but negated; both lists may be given
            // together.
            if(uteSearch.getExcludeStatus()!=null && uteSearch.getExcludeStatus().size()>0){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("ou.status not in (");

                boolean firstElement = true;
                for(OperatorUteStatusEnum status:uteSearch.getExcludeStatus()){
                    if(firstElement){
                        firstElement = false;
                        restrictClause.append("?");
                    }else{
                        restrictClause.append(",?");
                    }

                    params.add(status.getCode());
                }

                restrictClause.append(") ");
            }

            // A correlated subquery keeps UTEs that have at least one OperatorUteAddress whose
            // eNotification equals the requested flag.
            if(uteSearch.getAcceptElectrNofif()!=null){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                firstFilter = false;
                restrictClause.append("ou.uteId in (");

                restrictClause.append("select ouad.operatorUteId ");
                restrictClause.append("from OperatorUteAddress ouad ");
                restrictClause.append("where ou.uteId = ouad.operatorUteId ");

                if(uteSearch.getAcceptElectrNofif()!=null){
                    restrictClause.append("and ouad.eNotification = ? ");
                    params.add(uteSearch.getAcceptElectrNofif());
                }

                restrictClause.append(") ");
            }

            // Keeps UTEs that have at least one OperatorUteAgent whose lowercased documentNumber
            // matches the given pattern.
            if(StringOperations.isNotNullOrEmptyString(uteSearch.getAgentDocumentNumber())){
                restrictClause.append(getPreffixWhereAnd(firstFilter));
                restrictClause.append("ou.uteId in (");

                restrictClause.append("select ouag.operatorUteId ");
                restrictClause.append("from OperatorUteAgent ouag ");
                restrictClause.append("where ou.uteId = ouag.operatorUteId ");

                if(StringOperations.isNotNullOrEmptyString(uteSearch.getAgentDocumentNumber())){
                    restrictClause.append("and lower(ouag.documentNumber) like ? ");
                    params.add(uteSearch.getAgentDocumentNumber().toLowerCase());
                }

                restrictClause.append(") ");
            }

            // An explicit sortBy orders by that property; with a null or other direction only
            // "order by ou.<column> " is written, leaving the database's default direction.
            // Without sortBy, searches fall back to newest creationDate first, while counts get no
            // ORDER BY.
            if(sortBy!=null){
                orderByClause.append("order by ou.").append(sortBy.getColumn()).append(' ');
                if(sortDirection!=null){
                    switch (sortDirection) {
                        case ASCENDANT:
                            orderByClause.append("asc ");
                            break;
                        case DESCENDANT:
                            orderByClause.append("desc ");
                            break;
                    }
                }
            }else if(!count){
                orderByClause.append("order by ou.creationDate desc ");
            }

            // Example: oidUTE 5 and active true with no sortBy give "select ou from OperatorUte ou
            // where ou.oidUTE = ? and ou.active = ? order by ou.creationDate desc " with params
            // [5, true].
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            if(_log.isDebugEnabled()){
                _log.debug(".generateHqlQueryFromOperatorUteSearch() : END");
            }

        } catch (Exception e) {
            _log.error(new StringBuilder(".generateHqlQueryFromOperatorUteSearch() : Excepcion no controlada al generar HQL a partir del objeto de búsqueda - exception ").
                    append(e).toString(),e);
            throw new SleException("Excepcion no controlada al generar HQL a partir del objeto de búsqueda",e,this);

        }
    }

    /**
     * Método para sacar la condición where al principio o añadir un and al principio según sea
     * el primer filtro de where
     *
     * @param firstFilter Boolean para indicar si estamos en el primer filtro del where
     * @return Preffijo a concatenar al principio del filtro where correspondiente
     */
    private String getPreffixWhereAnd(Boolean firstFilter){
        // The Boolean is unboxed here, so it must not be null; the callers pass the local
        // firstFilter, which starts as true.
        return firstFilter?"where ":"and ";
    }

    /**
     * Removes the given instance through template.delete without catching or wrapping failures.
     */
    @Override
    public void delete(OperatorUte object) {
        template.delete(object);
    }

}
