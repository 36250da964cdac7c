/*
 * Supplies a DataSource found by name through PortableContext, looking it up only on first use and
 * caching it in m_DataSource. The constructor records the name, and each getDataSource call marks
 * the wrapper non-transactional before returning the cached source.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.persistance.springhibernate.SpringHibernateJdbcWrapper;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class JDBCWrapper extends GenericWrapper {

    private final boolean USE_HIBERNATE_JDBC_WRAPPER = true;
    Logger log = Logger.getLogger(JDBCWrapper.class);

    public JDBCWrapper(String dataSourceName) {
		m_dataSourceName = dataSourceName;
		if(USE_HIBERNATE_JDBC_WRAPPER){            
            hibernateJdbcWrapper = new SpringHibernateJdbcWrapper();
		}        
    }

    protected DataSource getDataSource() throws SleException
    {
		try{
			isTransactional = false;
            if (m_DataSource == null) {
				log.info("El datasource no esta inicializado, Obteniendo el datasource");
				// The second null check inside the lock stops two threads that both saw null from
				// each doing the lookup.
				synchronized(this) {
					if (m_DataSource==null){
						PortableContext pc = PortableContext.getInstance();
						m_DataSource = (DataSource)pc.lookup(m_dataSourceName, javax.sql.DataSource.class);
					}
				}
            }			
		} catch (Exception e) {
            // Any lookup failure, including a failed cast, is logged and rethrown as SleException
            // carrying only the message text.
            log.error("Error al crear la conexion ", e);
            throw new SleException("Error al crear la conexion "+e.toString());
        }
        return m_DataSource;
    }

}
