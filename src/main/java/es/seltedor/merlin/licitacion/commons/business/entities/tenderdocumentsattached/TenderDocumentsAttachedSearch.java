package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached;

/**
* Objeto para las búsquedas (findyBy) de los documentos adjuntos <br>
*/
public class TenderDocumentsAttachedSearch {

    //Id de la licitación
    private Integer callId;


    //CIF emprearios
    private String tendererTin;


    // % Id sobre
    //1) Sobre administrativo
    //2) Sobre técnico
    //3) Sobre económico
    private String[] callEnvelope;

    // Marcado para borrar
    private Integer dropped;
 // Marcado para enviar (dt)
    private Integer upload;

    // Marcado para comprobar que no tiene ofertas adaptadas
    private Integer offerSubmit;

    // Marcado para no devolver los adjuntos sin documento
    private Boolean obviarVacios;

    /**
     * Each property left null adds no condition to the query built by the DAO. Non-null ones are
     * joined with "and". offerSubmit, when set, must equal tda.offerSubmit exactly.
     */
    public Integer getOfferSubmit() {
          return offerSubmit;
      }

      public void setOfferSubmit(Integer offerSubmit) {
          this.offerSubmit = offerSubmit;
      }


    // Getters & Setters

    /**
     * Obtiene el id de la licitación
     * @return Integer
     */
    public Integer getCallId() {
        return callId;
    }

    /**
     * Establece el id del expediente
     * @param callId
     */
    public void setCallId(Integer callId) {
        this.callId = callId;
    }

    /**
     * Obtiene el cif del licitador del que se han adjuntado los documentos
     * @return String
     */
    public String getTendererTin() {
        // Matched case-insensitively with "like". The condition is skipped when
        // BasicValidations.isEmpty reports the value empty.
        return tendererTin;
    }

    /**
     * Establece el cif del licitador que adjunta los documentos
     * @param tendererTin
     */
    public void setTendererTin(String tendererTin) {
        this.tendererTin = tendererTin;
    }

    /**
     * Obtiene los sobres a los que pertenece la oferta
     * @return String[]
     */
    public String[] getCallEnvelope() {
        // Entries are matched with upper(...) like upper(?), so they can carry "%" or "_"
        // wildcards and ignore case. Null entries are skipped. The remaining entries are joined
        // with "or" inside one bracketed group.
        return callEnvelope;
    }

    /**
     * Establece los sobres a los que pertenece la oferta
     * @param callEnvelope
     */
    public void setCallEnvelope(String[] callEnvelope) {
        this.callEnvelope = callEnvelope;
    }

    /**
     * Indica si marcado para borrar
     * @return Integer
     */
    public Integer getDropped() {
        // Equality filter. checkIntegrity sets 0 to leave out logically deleted attachments.
        return dropped;
    }

    /**
     * Establece el marcado para borrar
     * @param dropped
     */
    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }


    /**
     * Indica si marcado para enviar (DT)
     * @return Integer
     */
    public Integer getUpload() {
        return upload;
    }

    /**
     * Establece el marcado para enviar (DT)
     * @param upload
     */
    public void setUpload(Integer upload) {
        this.upload = upload;
    }


    /**
     * Indica si se obvian los adjuntos sin documento
     * @return Boolean
     */
    public Boolean getObviarVacios() {
        return obviarVacios;
    }

    /**
     * Establece si se obvian los adjuntos sin documento
     * @param obviarVacios
     */
    public void setObviarVacios(Boolean obviarVacios) {
        this.obviarVacios = obviarVacios;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TenderDocumentsAttachedSearch [callId=");
        builder.append(callId);
        builder.append(", tendererTin=");
        builder.append(tendererTin);
        builder.append(", callEnvelope=");
        builder.append(java.util.Arrays.toString(callEnvelope));
        builder.append(", dropped=");
        builder.append(dropped);
        builder.append(", upload=");
        builder.append(upload);
        builder.append("]");
        return builder.toString();
    }

}
