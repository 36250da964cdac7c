/*
 * Declares the persistence operations for call-for-tender records: creating, finding, updating and
 * deleting CallForTenders entities, plus searches that return entities, value objects, counts or
 * raw rows. The single-record lookups declare RegistroNoEncontradoException, and many search and
 * report methods declare SleException. Paged searches take a CallForTenderSearch plus a sort
 * field, a direction, a start index and a page size. countBy pairs with findBy, and
 * countLicitacionOfertaPresentadaBy pairs with findLicitacionesOfertaPresentadaBy, each pair
 * taking the same criteria object.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenderSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.aperturaPlicas.AperturaPlicasVO;
import es.seltedor.merlin.licitacion.commons.vo.expediente.ExpedienteVO;
import es.seltedor.merlin.licitacion.commons.vo.informeExp.InformeExpVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.DatosBasicosLicitacionOfertaPresentadaVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public interface CallForTendersDao {

    /**
     * Arguments are positional, and many neighbouring parameters are String, so swapping two of
     * them still compiles. importeMaximoSinIva is read in the currency language and decimals of
     * propiedades.properties (e.g. "125.000,50").
     */
    public CallForTenders create(final String Codprocedencia, final String Numexp, final String Titexp, final Integer officerGroupTypeId, final String CifEntidad, final String Organismo, final String Departamento, final String Procadj, final String Estadoexp, final String Estfichaexp, final String Lote, final String Variante, final String Preciouni, final String Pruebaexpe, final String Object, final String ContractSupported, final String importeMaximoSinIva, final String nifCertServer, final String issuerNameCertServer, final BigInteger serialNumberCertServer, final String nifCertEntity, final String issuerNameCertEntity, final BigInteger serialNumberCertEntity, final String numExpGestor, final Boolean admiteOfertasTelematicas, final String lotesIndependientes, final String ofertaIntegra);
    /**
     * Shorter overload that links the new record to a parent through idExpedientePadre. Both
     * maximum amounts arrive as Strings, as in the long overload above.
     */
    public CallForTenders create(final String numExp, final Integer idExpedientePadre, final String titExp, final String objetoExp, final Integer officerGroupTypeId, final String importeMaximoSinIva, final String importeMaximoConIva);
    /**
     * Looks up by a five-part key of procedencia, expediente number, entity CIF, organismo and
     * departamento. It declares RegistroNoEncontradoException, so callers must handle that checked
     * exception.
     */
    public CallForTenders findByPrimaryKey(final String Codprocedencia, final String Numexp, final String Cifentidad, final String Codorganismo, final String Coddepartamento) throws RegistroNoEncontradoException;
    /**
     * This lookup and the next two find one record by a single identifier and declare the same
     * checked exception as findByPrimaryKey.
     */
    public CallForTenders findByIdExpediente(final Integer idExpediente) throws RegistroNoEncontradoException;
    public CallForTenders findByIdGestor(final String idExpGestor) throws RegistroNoEncontradoException;
    public CallForTenders findByCallNumber(final String callNumber) throws RegistroNoEncontradoException;
    /**
     * Returns a raw List, so the element type is not checked at compile time and callers must cast
     * each element.
     */
    public List findExpPP();
    /**
     * The two findExpEnApertura overloads differ only by the presentationModeToExclude String
     * placed before plazoPresentacion. This one returns a raw List.
     */
    public List findExpEnApertura(final String cifEmp, final String idioma,final int prueba,final int plazoPresentacion);
    /**
     * Typed overload; the extra String before plazoPresentacion is what selects it, so leaving
     * that argument out still compiles and calls the raw-List version.
     */
    public List<AperturaPlicasVO> findExpEnApertura(final String cifEmp, final String idioma,final int prueba,final String presentationModeToExclude,final int plazoPresentacion);
    public void update(final CallForTenders objeto);
    public void delete(final CallForTenders objeto);
    public List<CallForTenders> findToNotify(String numExp);
    public List<ExpedienteVO> findCallForTendersHijo(final Integer idExpediente );
    /**
     * Overload that persists an entity that is already built, instead of taking its field values
     * one by one.
     */
    public CallForTenders create(final CallForTenders objeto);
    public List<CallForTenders> findExpedientesHijos(Integer idExpediente);
    /**
     * Gives the total number of matches for the criteria, to go with findBy, which returns one
     * page of them.
     */
    public Long countBy(final CallForTenderSearch callForTenderSearch) throws SleException;
    /**
     * startIndex and count select the page. sortBy names the sort field as a String, so a misspelt
     * name is not caught at compile time.
     */
    public List<CallForTenders> findBy(final CallForTenderSearch callForTenderSearch,String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;
    /**
     * Unlike findBy, this also takes a Locale. countLicitacionOfertaPresentadaBy gives the
     * matching total for the same criteria.
     */
    public List<DatosBasicosLicitacionOfertaPresentadaVO> findLicitacionesOfertaPresentadaBy(final CallForTenderSearch callForTenderSearch, Locale locale, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;
    public List<String> findNumExps(boolean testCall) throws SleException;
    /**
     * Takes separate filter arguments that mirror fields of CallForTenderSearch rather than the
     * criteria object. entidad, organismo and departamento are neighbouring Strings, so swapping
     * them still compiles.
     */
    public List<ExpedienteVO> buscarExpedientesSDC(String numeroExpediente, String titExp, TypeFilterEnum busqueda, Collection<Integer> expedientesHabiles, String entidad, String organismo, String departamento, Boolean expedientePruebas) throws SleException;
    public List<CallForTenders> buscaExpedientesHijoSDC(final Integer idExp) throws SleException;
    public List<CallForTenders> buscarProximasAperturas(String nifUsuario, int start,int count, String idEntidad, String idOrganismo,String idDepartamento) throws SleException;
    /**
     * Like findExpPP, this method and the next two return raw Lists with undeclared element types.
     */
    public List mostrarLicitaPubliNoFin() throws SleException;
    public List licitPublicadasXfinalizar(String tiempoFinPlazo) throws SleException;
    public List licitPublicadasSinApertura() throws SleException;
    public Long countLicitacionOfertaPresentadaBy(final CallForTenderSearch callForTenderSearch) throws SleException;
    /**
     * Takes expedientesHabiles as its own argument, although CallForTenderSearch also carries such
     * a collection. It declares no checked exception.
     */
    public List<LicitacionVO> buscarPendientesAdjudicar(final CallForTenderSearch cfts, Collection<Integer> expedientesHabiles);
    public List<CallForTenders> buscarExpedientesSinSobreB( final String estado) throws SleException;
    /**
     * Returns a boxed Boolean, so unboxing a null result into a boolean would throw
     * NullPointerException.
     */
    public Boolean comprobarExpedienteSinSobreB(String estado, Integer id_expediente) throws SleException;
    public List<CallForTenders> buscarExpedientesNuevaOferta( final CallForTenderSearch cfts) throws SleException;
    public List<DatosBasicosLicitacionOfertaPresentadaVO> buscarExpedientesOfertaPresentada(final CallForTenderSearch cfts) throws SleException;
    public List<InformeExpVO> findInformeDetalladoExps (final List<Integer> idsExp) throws SleException;
    public int buscarExpedientesPublicados(final String cadId) throws SleException;
    /**
     * Rows come back as untyped Object arrays, and the meaning of each array position is not
     * declared in this interface.
     */
    public List<Object[]> getExpendientesPorSubscripcion(final Object[] subscripcionActiva, final String caId) throws SleException;
    /**
     * Takes the record id as a Long, while findByIdExpediente takes an Integer.
     */
    public Double findImporteMaxIva(Long idExp) throws SleException;
}
