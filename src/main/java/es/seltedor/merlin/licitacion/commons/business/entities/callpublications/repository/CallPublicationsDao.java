package es.seltedor.merlin.licitacion.commons.business.entities.callpublications.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.CallPublications;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubTypeCodeEnum;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * Persistence access for CallPublications rows, identified by oid and grouped by expediente id.
 * The single-code findByExpedienteCodigo expects at most one row per expediente and publication
 * type code, and throws SleException when it finds more. The list overload and findByExpediente
 * return every match without that check. add creates one row per code given, so passing a code
 * twice, or a code the expediente already has, leaves duplicates that make the single-code lookup
 * fail.
 */
public interface CallPublicationsDao
{

   /**
    * Persiste una VO de CallPublications en la base de datos
    *
    * @param newVO objeto a persistir
    * @return objeto recibido como parametro
    */
   public CallPublications create(CallPublications newVO);

   /**
    * Actualiza un objeto en la base de datos
    *
    * @param voChanged objeto con los nuevos valores
    */
   public void update(CallPublications voChanged);

   /**
    * Obtiene un objeto de la base de datos a partir de su identificador.
    *
    * @param oid identificador del objeto a obtener
    * @return objeto localizado con el identificador suministrado, si existe.
    */
   public CallPublications findByPrimaryKey(Long oid);

   /**
    * Obtiene todos los objetos de la base de datos para un expediente determinado
    *
    * @param value id del expediente
    * @return lista con todos los elementos encontrados, o vacia si no hay ninguno.
    */
   public List<CallPublications> findByExpediente(Integer value);

   /**
    * Obtiene todos los objetos activos de la base de datos para un expediente determinado
    *
    * @param idExpediente id del expediente
    * @return lista con todos los elementos encontrados, o vacia si no hay ninguno.
    */
   public List<CallPublications> findByExpedienteActivas(Integer idExpediente);

   /**
    * Obtiene el objeto de la base de datos para un expediente y
    * codigo de publicación determinados
    *
    * @param idExpediente id del expediente
    * @param publicationTypeCode Tipo de publicacion
    * @return CallPublications que se corresponde con la consulta, o null si no existe.
    * @throws SleException si existe mas de un registro para la consulta
    */
   public CallPublications findByExpedienteCodigo(Integer idExpediente, CPubTypeCodeEnum publicationTypeCode) throws SleException;

   /**
    * Obtiene todos los objetos de la base de datos para un expediente y
    * codigos de publicación determinados
    *
    * @param idExpediente id del expediente
    * @param publicationTypeCode Tipos de publicacion
    * @return listado de CallPublications que se corresponden con la consulta.
    */
   public List<CallPublications> findByExpedienteCodigo(Integer idExpediente, List<CPubTypeCodeEnum> publicationTypeCode);

   /**
    * Crea y persiste un objeto para un expediente por cada codigo de tipo de publicacion
    *
    * @param idExpediente id del expediente
    * @param publicationTypeCode listado de codigos de tipo de publicacion
    * @return listado de CallPublications generadas. Son nuevos objetos
    * identificados y persistidos en base de datos.
    *
    */
   public List<CallPublications> add(Integer idExpediente, List<CPubTypeCodeEnum> publicationTypeCode);

   /**
    * Elimina un objeto de la base de datos
    *
    * @param oid identificador del objeto a elminar
    */
   public void delete(Long oid);

   /**
    * Obtiene todos los objetos de la base de datos para un expediente determinado y los
    * elimina de BD
    *
    * @param idExpediente id del expediente
    */
   public void deleteByExpediente(Integer idExpediente);
}
