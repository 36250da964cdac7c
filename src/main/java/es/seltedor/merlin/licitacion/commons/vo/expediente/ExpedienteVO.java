/*
 * Carries the bidding data of one case on top of what LicitacionVO holds. It adds an XML file
 * name, codsitu, several untyped Vectors (componentesMesa, empresasInvitadas, ofertas, contratos,
 * errores and others), date limits, tender counts, a competitive-dialogue milestone and an
 * auction. Accessors only store and return references, so a Vector passed to a setter stays shared
 * with the caller, and a change on either side is seen by both. The lot and offer accessors
 * override LicitacionVO's and point them at this class's own fields.
 */
package es.seltedor.merlin.licitacion.commons.vo.expediente;

import es.seltedor.merlin.licitacion.commons.vo.licitacion.AuctionVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.MilestoneDialogueVO;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * Clase que contiene la información de licitación
 * de un expediente
 */
public class ExpedienteVO extends LicitacionVO implements Serializable, Cloneable {


    /**
     * The string fields start as empty strings and every Vector field as an empty Vector, so their
     * getters return non-null values until a setter is given null. The remaining fields start
     * null.
     */
    private String ficheroXML = "";
    private String codsitu = "";
    private Vector componentesMesa = new Vector();
    private Vector empresasInvitadas = new Vector();
    private Vector preciosUnitarios = new Vector();
    private Vector lotesExpediente=new Vector();
    private Vector uniLotesExpediente = new Vector();
    private Vector ofertas=new Vector();
    private Vector ofertasLote=new Vector();
    private Vector asistentesAperturaPlicas=new Vector();
    private Vector contratos=new Vector();
    private Vector errores=new Vector();
    private String codigosCPV;
    private Date fecfinRestringido;
    private Date fecfinRestPospuesta;
    /**
     * Boxed so they can be null when no count has been set; nothing here checks minTenders against
     * maxTenders.
     */
    private Integer maxTenders;
    private Integer minTenders;
    private Date fechaFinalSpecification;
    private String paramsUrl;
    private MilestoneDialogueVO dialogoCompetitivo;
    private String hayDialogoCompetitivoEnCurso;
    private AuctionVO subasta;

    /**
     * Replaces the whole list rather than adding to it. The raw Vector fixes no element type, so
     * readers must know what callers put in.
     */
    public void setErrores(Vector err)
    {
      this.errores=err;
    }

    public Vector getErrores()
    {
       return this.errores;
    }

    public void setAsistentesApeturaPlicas(Vector asis)
    {
      this.asistentesAperturaPlicas=asis;
    }

    public Vector getAsistentesAperturaPlicas()
    {
       return this.asistentesAperturaPlicas;
    }

    public void setContratos(Vector contrat)
    {
       this.contratos=contrat;
    }

    public Vector getContratos()
    {

     return this.contratos;
    }


    public void setFicheroXML(String fichero)
    {
        this.ficheroXML = fichero;
    }
    public String getFicheroXML()
    {
        return this.ficheroXML;
    }

    public void setComponentesMesa(Vector compo)
    {
        this.componentesMesa = compo;
    }
    public Vector getComponentesMesa()
    {
        return this.componentesMesa;
    }

    public void setEmpresasInvitadas(Vector empre)
    {
        this.empresasInvitadas = empre;
    }
    public Vector getEmpresasInvitadas()
    {
        return this.empresasInvitadas;
    }

    public void setPreciosUnitarios(Vector preciosuni)
    {
        this.preciosUnitarios = preciosuni;
    }
    public Vector getPreciosUnitarios()
    {
        return this.preciosUnitarios;
    }

    /**
     * Overrides the superclass accessor so lots are kept in lotesExpediente. Code holding this
     * object as a LicitacionVO reads and writes this Vector through these methods.
     */
    @Override
    public void setLotes(Vector lotesexpe)
    {
        this.lotesExpediente = lotesexpe;
    }
    @Override
    public Vector getLotes()
    {
        return this.lotesExpediente;
    }

    public void setUniLotes(Vector unilotes)
    {
        this.uniLotesExpediente = unilotes;
    }
    public Vector getUniLotes()
    {
        return this.uniLotesExpediente;
    }

    /**
     * Same redirection as the lot accessors: offers set through a LicitacionVO reference land in
     * this class's ofertas field, separate from ofertasLote.
     */
    @Override
    public void setOfertas(Vector ofer)
    {
        this.ofertas = ofer;
    }
    @Override
    public Vector getOfertas()
    {
        return this.ofertas;
    }

    public void setOfertasLote(Vector oferlote)
    {
        this.ofertasLote = oferlote;
    }
    public Vector getOfertasLote()
    {
        return this.ofertasLote;
    }

    public String getCodsitu() {
        return codsitu;
    }

    public void setCodsitu(String situ) {
        codsitu = situ;
    }

    /**
     * Returns the superclass clone, or null if that call throws CloneNotSupportedException, so
     * callers must handle null. This method copies none of the Vectors itself, so whether the
     * copy's lists are independent depends on the superclass clone.
     */
    @Override
    public Object clone()
    {
        Object clone=null;
        try
        {
            clone = super.clone();
        }catch(CloneNotSupportedException e)
        {

        }
        return clone;
    }

  public Date getFecfinRestringido() {
    return fecfinRestringido;
  }

  public Date getFecfinRestPospuesta() {
    return fecfinRestPospuesta;
  }

  public Integer getMaxTenders() {
    return maxTenders;
  }

  public Integer getMinTenders() {
    return minTenders;
  }

  public void setFecfinRestringido(Date fecfinRestringido) {
    this.fecfinRestringido = fecfinRestringido;
  }

  public void setFecfinRestPospuesta(Date fecfinRestPospuesta) {
    this.fecfinRestPospuesta = fecfinRestPospuesta;
  }

  public void setMaxTenders(Integer maxTenders) {
    this.maxTenders = maxTenders;
  }

  public void setMinTenders(Integer minTenders) {
    this.minTenders = minTenders;
  }

  public String getCodigosCPV() {
    return codigosCPV;
  }

  public void setCodigosCPV(String codigosCPV) {
    this.codigosCPV = codigosCPV;
  }

  public Date getFechaFinalSpecification() {
    return fechaFinalSpecification;
  }

  public void setFechaFinalSpecification(Date fechaFinalSpecification) {
    this.fechaFinalSpecification = fechaFinalSpecification;
  }

  public String getParamsUrl() {
    return paramsUrl;
  }

  public void setParamsUrl(String paramsUrl) {
    this.paramsUrl = paramsUrl;
  }

  /**
   * These accessor names differ from the field they use, dialogoCompetitivo.
   * hayDialogoCompetitivoEnCurso is a separate String, and nothing here keeps it in step with the
   * milestone.
   */
  public MilestoneDialogueVO getDialogoCompetitivoEnCurso() {
    return dialogoCompetitivo;
  }

  public void setDialogoCompetitivoEnCurso(MilestoneDialogueVO dialogoCompetitivo) {
    this.dialogoCompetitivo = dialogoCompetitivo;
  }

  /**
   * Reads the start date straight from the stored milestone. setDialogoCompetitivoEnCurso must
   * have been given a non-null value first; otherwise this throws NullPointerException.
   */
  public Date getDialogoCompetitivoEnCursoFechaInicio() {
    return dialogoCompetitivo.getFechaInicioCompleta();
  }

  public AuctionVO getSubasta() {
    return subasta;
  }

  public void setSubasta(AuctionVO subasta) {
    this.subasta = subasta;
  }

  public String getHayDialogoCompetitivoEnCurso() {
    return hayDialogoCompetitivoEnCurso;
  }

  public void setHayDialogoCompetitivoEnCurso(String hayDialogoCompetitivoEnCurso) {
    this.hayDialogoCompetitivoEnCurso = hayDialogoCompetitivoEnCurso;
  }
  
}
