/*
 * JSP tag that fetches PropertyMetadata for its propertyId attribute from the ServicioMetadata
 * bean and stores it as a page-scope attribute for later use on the page. doStartTag does all the
 * work and always skips the body; doEndTag clears both attributes so a reused tag instance starts
 * clean. Any exception is logged and swallowed, so the page keeps rendering.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.metadata.PropertyMetadata;
import es.seltedor.merlin.commons.commons.services.metadata.ServicioMetadata;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

public class LoadMetadataTag extends TagSupport {

	/** Logger */
	private static final Logger _log = Logger.getLogger(LoadMetadataTag.class);

	private String propertyId = null;
	private String var = null;

	public int doStartTag() throws JspException {
	  try {
	    // Valor por defecto
	    PropertyMetadata result = null;

	    if(propertyId!=null){
	      ServletRequest request = pageContext.getRequest();
	      HttpSession session = pageContext.getSession();
	      ServletContext context = pageContext.getServletContext();
	     
	     MulticlientHelper.guessClientId(request, session, context);
             ServicioMetadata servicioMetadata=(ServicioMetadata)ApplicationContextProvider.getApplicationContext().getBean("ServicioMetadata");
	      if(servicioMetadata!=null){
	        result = servicioMetadata.getMetadataFor(propertyId);
	      }
	    }
	    // When no metadata is found, nothing is stored, so any earlier value under the same name
	    // stays in page scope.
	    if(result!=null){
	      if(var==null){
	        // Without var, the name is derived, e.g. propertyId "importe" gives
	        // "PropertyMetadata_importe".
	        var="PropertyMetadata_"+propertyId;
	      }
	      pageContext.setAttribute(var, result);
	    }
	  } catch (Exception e) {
	    _log.error(".doStartTag() Error inesperado. Detalles: " + e.getMessage(), e);
	  }

	  // doStartTag ha de devolver una constante per salta el cuerpo de la
	  // etiqueta o no. Constante de TagSupport --> SKIP_BODY = 0
	  return SKIP_BODY;
	}


	public int doEndTag() throws JspException {
		reset();
		return super.doEndTag();
	}

	private void reset() {
		propertyId = null;
		var = null;
	}

	public String getpropertyId() {
		return propertyId;
	}

	public void setpropertyId(String propertyId) {
		this.propertyId = propertyId;
	}
	    
	public String getVar() {
		return var;
	}

	public void setVar(String var) {
		this.var = var;
	}

}
