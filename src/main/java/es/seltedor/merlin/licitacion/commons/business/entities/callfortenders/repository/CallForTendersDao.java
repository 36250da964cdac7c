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

/**
 * Persistence operations for CallForTenders, including lookups, paged searches and counts.
 */
public interface CallForTendersDao {

    /**
     * Arguments are positional, and many neighbouring parameters are String, so swapping two of
     * them still compiles. The types are mixed: importeDesde is a String while importeHasta is a
     * BigInteger, and busquedaCPA is a String while busquedaCPV is a Boolean.
     */
    public CallForTenders create(final String entidad, final String organismo, final String departamento, final Integer idExpediente, final String tipoExp, final String tipoProcedimiento, final String numExp, final String titExp, final String fechaPresentacionIni, final String fechaPresentacionFin, final String expedienteDePrueba, final String procedimientoRestringido,final String expedienteHijo,final String cifEntidad, final String titularidadIni, final String titularidadFin, final String operadorGestor,final String cpa,final String cpv, final BigInteger numeroExpGestor,final String esProcDinamico,final String importeDesde,final BigInteger importeHasta,final String busquedaCPA  ,final Boolean busquedaCPV,final String enPlazo,final String enApertura); 
    public CallForTenders create(final String numExpCall, final Integer idGcontrato, final String tipoProcedimiento, final String tipoContrato, final Integer idExpPadre, final String nombre, final String org);
    public CallForTenders findByPrimaryKey(final String entidad, final String organismo, final String departamento, final String numExp, final String tipo) throws RegistroNoEncontradoException;
    public CallForTenders findByIdExpediente(final Integer idExpediente) throws RegistroNoEncontradoException;
    public CallForTenders findByIdGestor(final String idGcontrato) throws RegistroNoEncontradoException;
    public CallForTenders findByCallNumber(final String numExpCall) throws RegistroNoEncontradoException;
    /**
     * Raw List with no declared element type, so callers must cast each element.
     */
    public List findExpPP();
    /**
     * The two findExpEnApertura overloads differ only by the cpv String placed before exParaSem.
     * This one returns a raw List.
     */
    public List findExpEnApertura(final String organismo, final String organo,final int numPplicas,final int exParaSem);
    public List<AperturaPlicasVO> findExpEnApertura(final String organismo, final String organo,final int numPplicas,final String cpv,final int exParaSem);
    public void update(final CallForTenders et);
    public void delete(final CallForTenders et);
    public List<CallForTenders> findToNotify(String organization);
    public List<ExpedienteVO> findCallForTendersHijo(final Integer idPadre );
    public CallForTenders create(final CallForTenders cft);
    public List<CallForTenders> findExpedientesHijos(Integer idPadre);
    /**
     * Takes the same criteria object as findBy, so a caller can pair the total with a page of
     * results.
     */
    public Long countBy(final CallForTenderSearch search) throws SleException;
    public List<CallForTenders> findBy(final CallForTenderSearch search,String field, OrderDirectionEnum direction, int firstResult, int maxResults) throws SleException;
    public List<DatosBasicosLicitacionOfertaPresentadaVO> findLicitacionesOfertaPresentadaBy(final CallForTenderSearch search, Locale locale, String field, OrderDirectionEnum direction, int firstResult, int maxResults) throws SleException;
    public List<String> findNumExps(boolean nuevoIndicador) throws SleException;
    public List<ExpedienteVO> buscarExpedientesSDC(String entidad, String organismo, TypeFilterEnum tipo, Collection<Integer> idCallforTenders, String numExp, String titExp, String tipoProcedimiento, Boolean bEnPlazo) throws SleException;
    public List<CallForTenders> buscaExpedientesHijoSDC(final Integer idExpediente) throws SleException;
    public List<CallForTenders> buscarProximasAperturas(String entidad, int numPplicas,int exParaSem, String cpv, String organo,String tipo) throws SleException;
    /**
     * These three return raw Lists, so element types are not checked by the compiler.
     */
    public List mostrarLicitaPubliNoFin() throws SleException;
    public List licitPublicadasXfinalizar(String cpv) throws SleException;
    public List licitPublicadasSinApertura() throws SleException;
    /**
     * Count counterpart to findLicitacionesOfertaPresentadaBy, taking the same criteria object.
     */
    public Long countLicitacionOfertaPresentadaBy(final CallForTenderSearch search) throws SleException;
    /**
     * The search object has its own expedientesHabiles field, but this method also receives the
     * collection as a separate argument.
     */
    public List<LicitacionVO> buscarPendientesAdjudicar(final CallForTenderSearch search, Collection<Integer> expedientesHabiles);
    public List<CallForTenders> buscarExpedientesSinSobreB( final String organo) throws SleException;
    public Boolean comprobarExpedienteSinSobreB(String numExpediente, Integer idExpediente) throws SleException;
    public List<CallForTenders> buscarExpedientesNuevaOferta( final CallForTenderSearch search) throws SleException;
    public List<DatosBasicosLicitacionOfertaPresentadaVO> buscarExpedientesOfertaPresentada(final CallForTenderSearch search) throws SleException;
    public List<InformeExpVO> findInformeDetalladoExps (final List<Integer> idsExpedientes) throws SleException;
    public int buscarExpedientesPublicados(final String idofertaEcon) throws SleException;
    /**
     * Both the parameters and the returned rows are untyped Object arrays. Callers and
     * implementations must agree on each element's position and type.
     */
    public List<Object[]> getExpendientesPorSubscripcion(final Object[] parameters, final String field) throws SleException;
    public Double findImporteMaxIva(Long idLic) throws SleException;
}
