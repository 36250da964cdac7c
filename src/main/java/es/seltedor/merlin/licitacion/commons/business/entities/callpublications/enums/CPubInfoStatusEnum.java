package es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums;

/**
 * Enumerados de estados que puede recibir una publicación o anuncio
 */
public enum CPubInfoStatusEnum
{
   /**No Publicado*/
   NP,
   /**Publicado*/
   P,
   /**Error*/
   ER;

   @Override
   public String toString()
   {
      // The text form is the constant name, and valueOf parses it back.
      return name();
   }
}
