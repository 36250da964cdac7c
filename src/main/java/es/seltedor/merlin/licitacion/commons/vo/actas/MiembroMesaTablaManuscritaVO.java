/*
 * Holds names and positions for two board members as four independent text properties, with
 * nothing beyond getters and setters.
 */
package es.seltedor.merlin.licitacion.commons.vo.actas;

public class MiembroMesaTablaManuscritaVO {

    /**
     * Each field starts as a single space rather than null or empty, so a getter returns " " for
     * any slot never set. The setters store whatever they receive, including null, so that default
     * only holds until a setter runs.
     */
    private String nombreMiembroMesa1 = new String(" ");
    private String cargoMiembroMesa1 = new String(" ");
    private String nombreMiembroMesa2 = new String(" ");
    private String cargoMiembroMesa2 = new String(" ");


    public String getNombreMiembroMesa1() {
        return nombreMiembroMesa1;
    }

    public void setNombreMiembroMesa1(String nombreMiembroMesa1) {
        this.nombreMiembroMesa1 = nombreMiembroMesa1;
    }

    public String getCargoMiembroMesa1() {
        return cargoMiembroMesa1;
    }

    public void setCargoMiembroMesa1(String cargoMiembroMesa1) {
        this.cargoMiembroMesa1 = cargoMiembroMesa1;
    }

    public String getNombreMiembroMesa2() {
        return nombreMiembroMesa2;
    }

    public void setNombreMiembroMesa2(String nombreMiembroMesa2) {
        this.nombreMiembroMesa2 = nombreMiembroMesa2;
    }

    public String getCargoMiembroMesa2() {
        return cargoMiembroMesa2;
    }

    public void setCargoMiembroMesa2(String cargoMiembroMesa2) {
        this.cargoMiembroMesa2 = cargoMiembroMesa2;
    }
}
