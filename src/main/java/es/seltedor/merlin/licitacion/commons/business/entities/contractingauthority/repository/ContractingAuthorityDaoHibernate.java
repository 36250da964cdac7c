/*
 * Implements the ContractingAuthority operations through a Spring HibernateTemplate, which must be
 * injected with setTemplate before any method is called. Lookups either run named queries or build
 * a DetachedCriteria with one equality restriction per non-null argument. An empty result becomes
 * a RegistroNoEncontradoException. Before saving, create takes the CA number from getNextVal,
 * which picks its SQL according to the class of the current adaptador.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class ContractingAuthorityDaoHibernate implements ContractingAuthorityDao{
    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }
    
    public ContractingAuthority create(String cifEntidad, String denomEntidadES, String denomEntidadGL, String bajaEntidad,String urlEmisionVideo, String clientId){
        ContractingAuthority objeto = new ContractingAuthority();
        objeto.setCifEntidad(cifEntidad);
        objeto.setDenomEntidadES(denomEntidadES);
        objeto.setDenomEntidadGL(denomEntidadGL);
        objeto.setBajaEntidad(bajaEntidad);
        objeto.setUrlEmisionVideo(urlEmisionVideo);
        objeto.setClientId(clientId);
        // getNextVal returns null when the query result is not a BigDecimal. Unboxing it here then
        // throws NullPointerException before anything is saved.
        objeto.setNumberId(getNextVal().intValue());
        template.save(objeto);
        return objeto;
    }
    public ContractingAuthority findContractingAuthority(String cifEntidad) throws RegistroNoEncontradoException{
        String[] parametros=new String[2];
        String[] valores = new String[2];
        parametros[0]="cifEntidad";valores[0]=cifEntidad;
        // Passes bajaEntidad "0" as a second named parameter, which
        // findContractAuthorityByPrimaryKey does not pass.
        parametros[1]="bajaEntidad";valores[1]="0";
        List lista = template.findByNamedQueryAndNamedParam("findContractingAuthority",parametros, valores);
        // When several rows match, only the first is returned.
        if (!lista.isEmpty()){
            return (ContractingAuthority) lista.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrado ContractingAuthority por clave primaria ",cifEntidad);
        }
    }
	public ContractingAuthority findContractAuthorityByPrimaryKey(String cifEntidad) throws RegistroNoEncontradoException {
		String parametros="cifEntidad";
        String valores = cifEntidad;
        List lista = template.findByNamedQueryAndNamedParam("findContractAuthorityByPrimaryKey",parametros, valores);
        if (!lista.isEmpty()){
            return (ContractingAuthority) lista.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrado ContractingAuthority por clave primaria ",cifEntidad);
        }
	}
    public void update(ContractingAuthority objeto){
        template.update(objeto);
    }
    public void delete(ContractingAuthority objeto){
        template.delete(objeto);
    }
    public ContractingAuthority findContractingAuthorityByCANumber(String caNumber) throws RegistroNoEncontradoException{
        DetachedCriteria dc = DetachedCriteria.forClass(ContractingAuthority.class);
        // caNumber must be numeric text, otherwise Integer.valueOf throws NumberFormatException. A
        // null caNumber adds no restriction, so the first row of the whole table is returned if
        // any exists.
        if(caNumber!=null) dc.add( Restrictions.eq("numberId", Integer.valueOf(caNumber)));
        List lst = template.findByCriteria(dc);
        if (!lst.isEmpty()) {
            return (ContractingAuthority) lst.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrado ContractingAuthority por número de CA ",caNumber);
        }
    }

    /**
     * Runs inside a Hibernate session callback and converts the query's single result to Long.
     */
    private Long getNextVal(){
         Object result=template.execute(
            new HibernateCallback(){
                public Object doInHibernate(Session sess) throws HibernateException, SQLException {
                    Adaptador adp = FactoriaAdaptador.getAdaptador();
                    String query=null;
                    // The adaptador is recognised by its fully qualified class name. For that
                    // class the sequence SEQ_CA_CANUMBERID is queried, and any other adaptador is
                    // asked for a query by the table name contracting_authority.
                    if(adp.getClass().getName().equals("es.seltedor.merlin.licitacion.commons.utils.adaptadores.AdaptadorOracle")){
						query = adp.getNextValueQuery("SEQ_CA_CANUMBERID");
						SQLQuery sqlQuery = sess.createSQLQuery (query);
						return sqlQuery.uniqueResult ();
					}else {
						query = adp.getNextValueQuery("contracting_authority");
						Statement st = sess.connection().createStatement();
						try {
							// Enables explicit identity insertion for contracting_authority on the
							// session's connection before the next-value query runs. The finally
							// block closes the statement even if the update throws.
							st.executeUpdate("SET IDENTITY_INSERT contracting_authority ON");
						} finally {
							st.close();
						}
						SQLQuery sqlQuery = sess.createSQLQuery (query);
						return sqlQuery.uniqueResult ();
					}
                }
            });
        Long toReturn=null;
        // Any other result type, including null, leaves toReturn null.
        if(result instanceof BigDecimal)toReturn=((BigDecimal)result).longValue();
        return toReturn;
    }
    public List<ContractingAuthority> findBy(String cifEntidad, String caNumber,String clientId, Boolean dropped) throws RegistroNoEncontradoException{
        DetachedCriteria dc = DetachedCriteria.forClass(ContractingAuthority.class);
        if(cifEntidad!=null) dc.add( Restrictions.eq("cifEntidad", cifEntidad));
        if(caNumber!=null) dc.add( Restrictions.eq("numberId", Integer.valueOf(caNumber)));
        // Maps the Boolean to the stored text flag: true to "1", false to "0". A null argument
        // leaves the flag unfiltered.
        if(dropped!=null)dc.add( Restrictions.eq("bajaEntidad", dropped?"1":"0"));
        if(clientId!=null)dc.add( Restrictions.eq("clientId", clientId));
        List lst = template.findByCriteria(dc);
        // Throws rather than returning an empty list, and the exception carries cifEntidad even
        // when another filter caused the miss.
        if (!lst.isEmpty()) {
            return lst;
        } else {
            throw new RegistroNoEncontradoException("No encontrado ContractingAuthority por identificador ",cifEntidad);
        }
    }

    public Integer countCAWithClientId() {
        DetachedCriteria dc = DetachedCriteria.forClass(ContractingAuthority.class);
        dc.add( Restrictions.isNotNull("clientId"));
        Integer salida=0;
        List lst = template.findByCriteria(dc);
        // Counts by loading every entity with a non-null clientId and taking the list size, so the
        // cost grows with the row count. A null or empty list gives 0.
        if (lst!=null&&!lst.isEmpty()) salida=lst.size();
        return salida;
    }


	public List<ContractingAuthority> findAllContractingAuthority()
			throws RegistroNoEncontradoException {
    	DetachedCriteria dc = DetachedCriteria.forClass(ContractingAuthority.class);
        // Only authorities whose bajaEntidad is "0" are returned. If there are none, the method
        // throws instead of returning an empty list.
        dc.add(Restrictions.eq("bajaEntidad", "0"));
        
        List lst = template.findByCriteria(dc);
        if (!lst.isEmpty()) {
            return lst;
        } else {
            throw new RegistroNoEncontradoException("No encontrado ContractingAuthority activos");
        }
	}
}
