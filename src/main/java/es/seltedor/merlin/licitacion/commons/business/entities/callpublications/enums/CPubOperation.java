package es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums;

/**
 * Operaciones a las que se asocia una peticion de publicación.
 */
public enum CPubOperation
{
   /** Op: se usa cuando se va a publicar la informacion de un anuncio de licitación */
   PUBLICAR_ANUNCIO_LICITACION,
   /** Op: se usa cuando se va a publicar los pliegos licitatorios asociados a una licitación */
   PUBLICAR_PLIEGOS,
   /** Op: se usa cuando se va a publicar información de adjudicación provisional */
   PUBLICAR_ADJ_PROVISIONA,
   /** Op: se usa cuando se va a publicar información de adjudicación definitiva */
   PUBLICAR_ADJ_DEFINITIVA
}
