/*
 * SleException subtype whose one-string constructor only writes its message to a debug log, while
 * the two-string constructor passes both strings on to SleException.
 */
package es.seltedor.merlin.licitacion.commons.exceptions;

import es.seltedor.merlin.licitacion.exceptions.SleException;

import org.apache.log4j.Logger;

public class CampoVacioException
    extends SleException
{

	public CampoVacioException()
	    {


	    }

  public CampoVacioException(String mensaje) {
    Logger log=Logger.getLogger(CampoVacioException.class);
    try{
	    log.debug(mensaje);
    }catch(Exception e){}

  }

  public CampoVacioException(String mensaje, String error) {
    super(mensaje,error);
  }


}
