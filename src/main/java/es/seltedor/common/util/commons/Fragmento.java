/*
 * Carries one fragment and its metadata as a serializable value: the payload either as a byte
 * array or as a File, a separate fragmentoClave byte array, a sequence number and a TipoFragmento,
 * plus the identifying strings idExpediente, codProc, numExp, cifEmp, sobre, cont, puestoUID,
 * dniCifrador and nombreCifrador. Every setter stores the reference it is given, so byte arrays
 * and File objects are shared with the caller, not copied. toString builds a one-line debug
 * summary and hands the binary and file fields to DebugOperations.
 */
package es.seltedor.common.util.commons;

import es.seltedor.common.util.debug.DebugOperations;

import java.io.File;
import java.io.Serializable;

public class Fragmento implements Serializable {

    /**
     * Tells which kind of content the fragment holds; nothing in this class checks that it matches
     * which of fragmento, fragm or fragmentoClave is actually set.
     */
    public enum TipoFragmento { FICHERO_CIFRADO, FICHERO_SIN_CIFRAR, CLAVE_FRAGMENTACION }

    private Integer idExpediente;
    private String codProc;
    private String numExp;
    private String cifEmp;
    private String sobre;
    private String cont;
    private String puestoUID;
    private byte[] fragmento;
    private File fragm;
    private String dniCifrador;
    private String nombreCifrador;
    private byte[] fragmentoClave;
    /**
     * Primitive, so it reads 0 until setNumFragmento is called, while the object fields stay null
     * until set.
     */
    private int numFragmento;
    private TipoFragmento tipoFragmento;

    public void setCifEmp(String cif){this.cifEmp=cif;}

    public String getCifEmp(){return this.cifEmp;}

    public void setNumExp(String num){this.numExp=num;}

    public String getNumExp(){return this.numExp;}

    public void setCodProc(String cod){this.codProc=cod;}

    public String getCodProc(){return this.codProc;}

    public void setIdExpediente(Integer id) {
        this.idExpediente=id;
    }

    public Integer getIdExpediente() {
        return this.idExpediente;
    }

    public void setCont(String c){this.cont=c;}

    public String getCont(){return this.cont;}

    public void setSobre(String s){this.sobre=s;}

    public String getSobre(){return this.sobre;}

    public void setPuestoUID(String puesto){this.puestoUID=puesto;}

    public String getPuestoUID(){return  this.puestoUID;}

    /**
     * Stores the caller's array itself, so later writes to that array are visible through
     * getFragmento.
     */
    public void setFragmento(byte[] frag){this.fragmento=frag;}

    public byte[] getFragmento() {
    	return this.fragmento;
    }
    
    public void setFileFragmento(File frag){this.fragm=frag;}
    
    public File getFileFragmento() {
    	return this.fragm;
    }

    public void setFragmentoClave(byte[] fragmentoClave) {
        this.fragmentoClave = fragmentoClave;
    }

    public byte[] getFragmentoClave() {
        return  this.fragmentoClave;
    }

    public void setNumFragmento(int numFragmento) {
        this.numFragmento = numFragmento;
    }

    public int getNumFragmento() {
        return numFragmento;
    }

    public void setTipoFragmento(TipoFragmento tipoFragmento) {
        this.tipoFragmento = tipoFragmento;
    }

    public TipoFragmento getTipoFragmento() {
        return tipoFragmento;
    }

    public String getDniCifrador() {
        return dniCifrador;
    }

    public void setDniCifrador(String dniCifrador) {
        this.dniCifrador = dniCifrador;
    }

    public String getNombreCifrador() {
        return nombreCifrador;
    }

    public void setNombreCifrador(String nombreCifrador) {
        this.nombreCifrador = nombreCifrador;
    }

    /**
     * Leaves out codProc, numExp, dniCifrador and nombreCifrador. The three payload fields are
     * written into the same buffer by DebugOperations.appendShortDebugStringFor rather than
     * printed in full.
     */
    @Override
    public String toString() {

        final StringBuffer sb = new StringBuffer();
        sb.append("Fragmento");
        sb.append("{idExpediente=").append(this.idExpediente);
        sb.append(", cifEmp='").append(this.cifEmp ).append('\'');
        sb.append(", sobre='").append(this.sobre ).append('\'');
        sb.append(", cont='").append(this.cont ).append('\'');
        sb.append(", puestoUID='").append(this.puestoUID ).append('\'');
        sb.append(", numFragmento=").append(this.numFragmento);
        sb.append(", tipoFragmento=").append(this.tipoFragmento);
        sb.append(", fragm(file)=");
        DebugOperations.appendShortDebugStringFor(this.fragm, sb);
        sb.append(", fragmento(byte[])=");
        DebugOperations.appendShortDebugStringFor(this.fragmento, sb);
        sb.append(", fragmentoClave(byte[])=");
        DebugOperations.appendShortDebugStringFor(this.fragmentoClave, sb);
        sb.append('}');
        return sb.toString();
    }

}
