package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EmpresaCustom;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.InvitedTenderers;
import es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.repository.InvitedTenderersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository.NotificationsAuthorizationsDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApoderadoVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementación del servicio de registro de UTEs
 */
public class ImplServicioRegistroUtes implements ServicioRegistroUtes
{
    // Atributos. 
    private static final Logger log = Logger.getLogger(ImplServicioRegistroUtes.class);
    private OperatorUteDocumentDao daoOperatorUteDocument;
    private CallForTendersDao daoCallForTenders;
    private InvitedTenderersDao daoInvitedTenderers;

    private NotificationsAuthorizationsDao daoNotificationsAuthorizations;

    public void setDaoNotificationsAuthorizations(NotificationsAuthorizationsDao daoNotificationsAuthorizations) {
        this.daoNotificationsAuthorizations = daoNotificationsAuthorizations;
    }

    public void setDaoInvitedTenderers(InvitedTenderersDao daoInvitedTenderers) {
        this.daoInvitedTenderers = daoInvitedTenderers;
    }

    // Métodos.
    /**
     * Genera XML a partir de la información proporcionada
     *
     * @param ute        Datos basicos del GUTE
     * @param listaEmpresas    Lista de Miembros UTE
     * @param listaApoderadosUte Lista de Apoderados del GUTE
     * @param expediente Expediente de licitacion
     * @param locale     Idioma para la fecha actual; si es null no se incluye
     * @return Documento XML
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED,
			isolation = Isolation.READ_COMMITTED, 
			noRollbackFor = NoRollbackTransactional.class, 
			rollbackFor = Throwable.class,
			readOnly = true)
    public StringBuffer generarXML(OperatorUte ute,
                               List<EmpresaCustom> listaEmpresas,
                               List<OperatorUteAgent> listaApoderadosUte,
                               CallForTenders expediente,
                               Locale locale) {


			if (log.isDebugEnabled())
				log.debug(new StringBuilder(".generarXMLReport( ")
								.append(ute).append(", ")
								.append(listaEmpresas).append(", ")
								.append(listaApoderadosUte).append(", ")
								.append(expediente).append(") : BEGIN").toString());

        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("ute");

        // Elemento DATOSBASICOS.
        Element datosBasicos = root.addElement("datosbasicos");
        // cif is always written as an empty element, and so is municipio/id further down.
        datosBasicos.addElement("id").addText(ute.getUteId());
        datosBasicos.addElement("cif");
        datosBasicos.addElement("razonsocial").addText(ute.getRegisteredName());
        datosBasicos.addElement("proposito").addText(ute.getPurpose());

        // csv is written only when the UTE has one.
        if (!BasicValidations.isEmpty(ute.getCsv())) {
            datosBasicos.addElement("csv").addText(ute.getCsv());
        }

        // With a null locale no fechaActual element is written at all. A bundle that fails to load
        // does not stop the date from being built.
        if (!BasicTypesOperations.equals(locale,null)) {
        	ResourceBundle etiquetas = null;
        	try {
        		etiquetas = ResourceBundle.getBundle("textos.messages", locale);
        	} catch( Exception e ) {
        		log.warn( ".generarXML(). Error accediendo al fichero de i18n", e );
        	}
        	Calendar date = Calendar.getInstance();
        	//Obtener día del mes
        	int dia = (int) (date.get(Calendar.DAY_OF_MONTH));
	
        	//Obtener mes. El mes empieza en 0. Sumo 1.
        	int mes = (int) (date.get(Calendar.MONTH) + 1);

        	//Obtener año
        	int anho = (int) (date.get(Calendar.YEAR));

        	StringBuffer stringfecha = new StringBuffer();
        	stringfecha.append(String.valueOf(dia)); 
        	stringfecha.append(" de ");
        	//Obtenemos el literal del mes de los label. La key va a buscar algo como 'Reports.Meses.01', 'Reports.Meses.12'.
        	try {
        		// The month label key is always two digits, so month 3 looks up "Reports.Meses.03"
        		// and month 11 looks up "Reports.Meses.11". If the bundle failed to load or the
        		// key is missing, the exception is only logged and the month is left out, giving
        		// "d de  de yyyy".
        		stringfecha.append(etiquetas.getString("Reports.Meses." + (mes<10?"0":"") + mes));
        	}  catch( Exception e ) {
        		log.warn( ".generarXML(). Error accediendo al fichero de i18n", e );
        	}
        	stringfecha.append(" de ");
        	stringfecha.append(String.valueOf(anho));
        	
        	datosBasicos.addElement("fechaActual").addText(stringfecha.toString());
        }
        
        // With no member found, empresarelaciones is still written, as an empty element.
        EmpresaCustom empresaRel = obtenerEmpresaRelaciones(listaEmpresas);
        if (empresaRel != null){
            datosBasicos.addElement("empresarelaciones").addText(empresaRel.getNombre());
        }else{
            datosBasicos.addElement("empresarelaciones").addText("");
        }
        List<OperatorUteAddress> operatorUteAddress = ute.getOperatorUteAddress();
        OperatorUteAddress domicilio = null;
        if (operatorUteAddress != null) {
            // Only the first address whose type code is "S" is used for domiciliosocial. With
            // none, that element is left out.
            for(OperatorUteAddress tmp : operatorUteAddress )
				if (tmp.getUteAddrType().getCode().equals("S")) {
					domicilio = tmp;
					break;
				}
        }
        if(domicilio != null){
            // Pieces are joined as address + "," + postal code + ", " + municipality, so "Main St
            // 1", "15001" and "Town" give "Main St 1,15001, Town".
            String address = domicilio.getAddress() + "," + domicilio.getPostalCode() + ", "
                         + domicilio.getMunicipality();
            datosBasicos.addElement("domiciliosocial").addText(address);
        }
        if(listaApoderadosUte !=null) {
			// Only the first agent with type code "U" becomes gerenteunico. If there is none, the
			// element is left out.
			for(OperatorUteAgent operator : listaApoderadosUte)
				if (operator.getAgentType().getCode().equals("U")) {
            Element gerenteUnico = datosBasicos.addElement("gerenteunico");
            gerenteUnico.addElement("nif").addText(operator.getDocumentNumber());
					// When first and last name are equal, the name is written once instead of
					// repeated.
					if(BasicTypesOperations.equals(operator.getFirstName(),operator.getLastName())){
                gerenteUnico.addElement("nombre").addText(operator.getFirstName());
					} else {
                        gerenteUnico.addElement("nombre").addText(operator.getFirstName()+" "+operator.getLastName());
                }
					break;
            }
        }
        // Without a tender file no licitacion element is written.
        if (expediente != null) {
            Element licitacion = datosBasicos.addElement("licitacion");
            licitacion.addElement("id").addText(expediente.getNumExp());
            licitacion.addElement("nombre").addText(expediente.getTitExp());
        }

        //Elemento DIRECCIONES.
        if (operatorUteAddress != null) {
            Element direcciones = root.addElement("direcciones");
            Iterator<OperatorUteAddress> iterator = operatorUteAddress.iterator();
            while (iterator.hasNext()) {
                OperatorUteAddress tmp = (OperatorUteAddress) iterator.next();
                String tipo="";
                // Address types other than these two get an empty tipo attribute.
                if (tmp.getUteAddrType().equals(OperatorUteAddressTypeEnum.DOMICILIO_SOCIAL)) tipo="sede";
                if (tmp.getUteAddrType().equals(OperatorUteAddressTypeEnum.A_EFECTOS_DE_NOTIFICACION)) tipo="notif";

                Element direccion = direcciones.addElement("direccion").addAttribute("tipo", tipo);
                Element pais = direccion.addElement("pais");
                pais.addElement("id").addText(tmp.getCountryId().toString());
                pais.addElement("nombre").addText(tmp.getCountry().getPais());
                Element provincia = direccion.addElement("provincia");
                provincia.addElement("id").addText(tmp.getProvinceId());
                provincia.addElement("nombre").addText(tmp.getProvince().getDescripcion());
                Element municipio = direccion.addElement("municipio");
                municipio.addElement("id");
                municipio.addElement("nombre").addText(tmp.getMunicipality());
                Element cp = direccion.addElement("cp");
                cp.addElement("id").addText(tmp.getPostalCode());
                cp.addElement("nombre").addText(tmp.getPostalCode());
                direccion.addElement("direcciontexto").addText(tmp.getAddress());
            }
        }

        // Elemento EMPRESAS.
        if (listaEmpresas != null) {
            Element empresas = root.addElement("empresas");
            Iterator<EmpresaCustom> iterator = listaEmpresas.iterator();
            while (iterator.hasNext()) {
                EmpresaCustom tmp = (EmpresaCustom) iterator.next();
                Element empresa = empresas.addElement("empresa");
                empresa.addElement("cif").addText(tmp.getCif());
                empresa.addElement("nombre").addText(tmp.getNombre());
                // The leader flag is written as 1 or 0.
                empresa.addElement("lider").addText(new Integer(tmp.getLider()?1:0).toString());
                empresa.addElement("participacion").addText(tmp.getParticipacion().toString());

                Element apoderados = empresa.addElement("apoderados");
                List<ApoderadoVO> listaApoderados = tmp.getApoderados();
                if (listaApoderados != null) {
                    Iterator<ApoderadoVO> iterator2 = listaApoderados.iterator();
                    while (iterator2.hasNext()) {
                        ApoderadoVO tmp2 = (ApoderadoVO) iterator2.next();
                        Element apoderado = apoderados.addElement("apoderado");
                        // M marks a joint agent, S any other.
                        apoderado.addElement("tipo").addText(new String(tmp2.isMancomunado()?"M":"S"));
                        apoderado.addElement("nif").addText(tmp2.getNif());
                        apoderado.addElement("nombre").addText(tmp2.getNombre());
                    }
                }
            }
        }

        //Elemento APODERADOS.
        if (listaApoderadosUte != null) {
            Element apoderadosUte = root.addElement("apoderados");
            Iterator<OperatorUteAgent> iterator3 = listaApoderadosUte.iterator();
            while (iterator3.hasNext()) {
                OperatorUteAgent agent = (OperatorUteAgent) iterator3.next();
                Element apoderadoUte = apoderadosUte.addElement("apoderado");
                apoderadoUte.addElement("tipo").addText(agent.getAgentType().getCode());
                apoderadoUte.addElement("nif").addText(agent.getDocumentNumber());
                // Unlike gerenteunico, first and last name are always joined with a space here.
                apoderadoUte.addElement("nombre").addText(agent.getFirstName() + " " + agent.getLastName());
            }
        }

		//Elemento CONDICIONES LEGALES.
		SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
                Element condicionesLegales = root.addElement("condicionesLegales");
                condicionesLegales.addText(cfg.getStringParameter("RESUMEN_TEXTO_LEGAL_XML", ""));
        
        // asXML() output starts with the XML declaration. The next step keeps only the text after
        // it, so callers get markup that begins at the root element.
        StringBuffer xml = new StringBuffer(document.asXML());
		// Se elimina la declaracion XML inicial
		xml = new StringBuffer (xml.toString().split("\\\\?>\\n")[1]);

        if (log.isDebugEnabled())
        	log.debug(".generarXMLReport() : END");
            return xml;
    }
    
	/**
     * Método para recuperar un documento de intenciones para la ute
     * 
     * @param uteId id de la ute
     *
     */
	@Override
	@Transactional(propagation = Propagation.REQUIRED,
			isolation = Isolation.READ_COMMITTED, 
			noRollbackFor = NoRollbackTransactional.class, 
			rollbackFor = Throwable.class,
			readOnly = true)
    public OperatorUteDocument recuperarSoloInfoDocumentoIntencionesUte (String uteId) throws SleException {
        if (log.isDebugEnabled()) 
        	log.debug(new StringBuilder(".recuperarSoloInfoDocumentoIntencionesUte(")
        			.append(uteId).append(") : BEGIN").toString());
        
        OperatorUteDocument documento = null;
        
        // A missing document is not an error here: the method returns null. SleException is passed
        // up unchanged, and any other exception is wrapped in one.
        try {
			documento = daoOperatorUteDocument.findOnlyInfo(uteId, OperatorUteDocumentTypeEnum.TYPE_INTENT);
			if (log.isDebugEnabled()) 
				log.debug(".recuperarSoloInfoDocumentoIntencionesUte() - encontrado documento de intenciones");
		}
		catch (RegistroNoEncontradoException e) {
			// si no existe el documento, no devolvemos nada
	  		if (log.isDebugEnabled()) 
	  			log.debug(".recuperarSoloInfoDocumentoIntencionesUte() - NO existe documento de intenciones");
		}
        catch (SleException e) {
			log.warn(new StringBuilder(".recuperarSoloInfoDocumentoIntencionesUte() - exception lanzada desde el DAO, la subimos... ")
					.append(e).toString(), e);
        	throw e;
		}
		catch (Exception e) { 
			log.warn(new StringBuilder(".recuperarSoloInfoDocumentoIntencionesUte() - exception no contemplada, la encapsulamos en una SLE y la subimos... ")
					.append(e).toString(), e);
			throw new SleException("Recuperando informacion de documento de intenciones", e, this);
		}
        
        if (log.isDebugEnabled())
        	log.debug(new StringBuilder(".recuperarSoloInfoDocumentoIntencionesUte(").append(uteId).append(") : END").toString());
        if (log.isTraceEnabled()) 
        	log.trace( new StringBuilder(".recuperarSoloInfoDocumentoIntencionesUte() - devolviendo ")
        		.append(documento).toString());
        
        return documento;
    }

    /**
     * Returns the member with the highest participation. On a tie the first one in list order
     * wins, because the comparison is strict. The search starts at 0, so a null or empty list, or
     * one where no member has a participation above 0, gives null.
     */
    private EmpresaCustom obtenerEmpresaRelaciones(List<EmpresaCustom> listaEmpresas){
        EmpresaCustom empresaRelaciones = null;
        
        if (listaEmpresas != null && listaEmpresas.size() > 0){
            Double porcentajeParticipacion = new Double(0);
            
            // La empresa con mayor participacion
            for(int i=0;i<listaEmpresas.size();i++){
                if (listaEmpresas.get(i).getParticipacion() > porcentajeParticipacion.doubleValue()){
                    empresaRelaciones = listaEmpresas.get(i);
                    porcentajeParticipacion = new Double(listaEmpresas.get(i).getParticipacion().doubleValue());
                }
            }
            
            return empresaRelaciones;
        }

        return empresaRelaciones;
            
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED,noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class,readOnly = true)
    public List<CallForTenders> listaExpedientesHijo(Integer idExp, String cifEmp) {
        List<CallForTenders> lista = new ArrayList<CallForTenders>();
        List<CallForTenders> listaSalida = new ArrayList<CallForTenders>();
        
        try {
//            Obtenemos la lista de expedientes hijo
            lista = daoCallForTenders.buscaExpedientesHijoSDC(idExp);
//            Miramos a ver si en estos expedientes hijo se ha invitado a la empresa
            for(int i=0;i<lista.size();i++){
                CallForTenders expHijo = (CallForTenders)lista.get(i);
                try {
                    InvitedTenderers invitados = 
                            daoInvitedTenderers.findByPrimaryKey(expHijo.getIdExpediente(), cifEmp);
                    // The reply period is in days and is read again for each child file. If the
                    // property is missing, the period is 0, so any invitation email already sent
                    // counts as expired. A value that is not numeric throws NumberFormatException,
                    // which no catch here handles.
                    Integer plazo = Integer.valueOf(Propiedades.cargaPropiedad("PLAZO_CONTESTACION_INVITACION","0"));
                    if(invitados != null){
                        // An invitation with no email date is never listed.
                        if(invitados.getDateEmail() != null){
//                            PROCESO COMPROBACIÓN DE FECHAS Y PLAZOS *****************************************
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(invitados.getDateEmail());
                            cal.add(Calendar.DATE, plazo);
                            Date fechaCaducidad = cal.getTime();
                            
                            if(fechaCaducidad.before(new Date())){
                                listaSalida.add(expHijo);
                            }
                        }
                    }
                } catch (RegistroNoEncontradoException e) {
                    log.warn("listaExpedientesHijo() La empresa con cif "+cifEmp+" No esta invitada en el expediente hijo. Este comportamiento puede ser perfectamente normal. " +
                            expHijo);
                }
            }
        } catch (SleException e) {
            log.warn("Error obteniendo la lista de expedientes hijo para el expediente:"+idExp+"."+e, e);
        }
        
        return listaSalida;
    }
}
