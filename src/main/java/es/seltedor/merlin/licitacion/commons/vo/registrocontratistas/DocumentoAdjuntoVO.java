package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.io.Serializable;

/**
 * Documento adjunto a los datos de una empresa del registro de contratistas.
 */
public class DocumentoAdjuntoVO implements Serializable {

    private static final long serialVersionUID = 1L;

}
