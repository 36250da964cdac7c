package es.seltedor.merlin.licitacion.commons.business.entities.webservicesrequests;

public class WebServicesRequests implements java.io.Serializable{

  private java.lang.Integer idExpediente;
  private java.util.Date fecEnvio;
  private java.lang.String xml;
  private java.lang.String firma;
  private java.lang.String remitente;
  private java.lang.Integer tipoPeticion;


  /**
  * @return FecEnvio
  */
  public java.util.Date getFecEnvio() {
	return fecEnvio;
   }

  /**
  * @param FecEnvio el valor de FecEnvio
  */
  public void setFecEnvio(java.util.Date FecEnvio) {
         this.fecEnvio = FecEnvio;
  }

  /**
  * @return Firma
  */
  public java.lang.String getFirma() {
	return firma;
   }

  /**
  * @param Firma el valor de Firma
  */
  public void setFirma(java.lang.String Firma) {
         this.firma = Firma;
  }

  /**
  * @return IdExpediente
  */
  public java.lang.Integer getIdExpediente() {
	return idExpediente;
   }

  /**
  * @param IdExpediente el valor de IdExpediente
  */
  public void setIdExpediente(java.lang.Integer IdExpediente) {
         this.idExpediente = IdExpediente;
  }

  /**
  * @return Remitente
  */
  public java.lang.String getRemitente() {
	return remitente;
   }

  /**
  * @param Remitente el valor de Remitente
  */
  public void setRemitente(java.lang.String Remitente) {
         this.remitente = Remitente;
  }

  /**
  * @return TipoPeticion
  */
  public java.lang.Integer getTipoPeticion() {
	return tipoPeticion;
   }

  /**
  * @param TipoPeticion el valor de TipoPeticion
  */
  public void setTipoPeticion(java.lang.Integer TipoPeticion) {
         this.tipoPeticion = TipoPeticion;
  }

  /**
  * @return Xml
  */
  public java.lang.String getXml() {
	return xml;
   }

  /**
  * @param Xml el valor de Xml
  */
  public void setXml(java.lang.String Xml) {
         this.xml = Xml;
  }

}
