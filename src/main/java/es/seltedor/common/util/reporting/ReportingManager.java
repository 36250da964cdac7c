package es.seltedor.common.util.reporting;

import es.seltedor.common.util.commons.ExportFormatEnum;
import es.seltedor.common.util.io.defaultimpl.ClassLoaderResourceLoader;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.sf.jooreports.templates.DocumentTemplate;
import net.sf.jooreports.templates.DocumentTemplateException;
import net.sf.jooreports.templates.DocumentTemplateFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Genera un reporting con salida a un stream de salida.
 * El reporting se genera de forma personalizada, indicando el nombre de la plantilla.
 * 
 * Primero buscara una personalizada por departamento.
 * Despues organizacion.
 * Despues entidad.
 * Sino, la plantilla por defecto.
 */
public class ReportingManager {

	/** Log de la clase. */
	private static final Log log = 
		LogFactory.getLog(ReportingManager.class);

	/** Extensión del documento */
	private String extension;

	/** Template para los informes */
	private DocumentTemplate template;

	/** Map donde se introducen los parametros extras para los report */
	private Map data = new HashMap();

	/** Cadena aleatoria para los ficheros temporales */
	private String uuid;

	/** Fichero resultado del report */
	private File fichero;


	/**
	 * Inicializa el objeto a partir del contenido de la plantilla
	 * @param contenido el contenido de la plantilla
	 * @param extension la extension del documento
	 */
	public ReportingManager(byte[] contenido, String extension) throws SleException {
		if (log.isDebugEnabled())
			log.debug("Cargamos la plantilla");
		if (!loadDocument(contenido))
			throw new SleException("No se ha encontrado ninguna plantilla para el documento");

		if (log.isDebugEnabled())
			log.debug("Asignamos la extension");
		this.extension = extension;

		if (log.isDebugEnabled())
			log.debug("Creamos un uuid aleatorio");
		this.uuid = UUID.randomUUID().toString();
	}



	/**
	 * Inicializa el objeto cargando la primera plantilla disponible
	 * @param templates los nombres de las plantillas
	 * @param extension la extension del documento
	 */
	public ReportingManager(Templates templates, String extension) throws SleException {
		if (log.isDebugEnabled())
			log.debug("Cargamos la plantilla");
		if (!loadDocument(templates.getTemplateDepartment() + ".odt")) 
			if (!loadDocument(templates.getTemplateOrganization() + ".odt"))
				if (!loadDocument(templates.getTemplateEntity() + ".odt"))
					if (!loadDocument(templates.getTemplateDefault() + ".odt"))
						throw new SleException("No se ha encontrado ninguna plantilla para el documento");

		if (log.isDebugEnabled())
			log.debug("Asignamos la extension");
		this.extension = extension;

		if (log.isDebugEnabled())
			log.debug("Creamos un uuid aleatorio");
		this.uuid = UUID.randomUUID().toString();
	}	

	/**
	 * Metodo para inicializar el template a partir de un recurso del classpath
	 * @param filePath ruta del fichero
	 * @return true si se ha cargado la plantilla
	 */
	private boolean loadDocument(String filePath) throws SleException 
	{
		if (log.isDebugEnabled()) log.debug("loadDocument() : BEGIN");
		if (log.isDebugEnabled()) log.debug("File path "+ filePath);

		String errMsg = "Error al inicializar la clase Doc4jDocument";
		try 
		{
			ClassLoaderResourceLoader cargador = new ClassLoaderResourceLoader();
			InputStream is = cargador.getResourceAsStream(filePath);
			if (is==null) {return false;}
			try {
				DocumentTemplateFactory documentTemplateFactory = new DocumentTemplateFactory();
				this.template = documentTemplateFactory.getTemplate(is);
			} finally {
				try { is.close(); } catch (IOException e) {}
			}
		} 
		catch (IOException ioex) 
		{
			log.warn(errMsg, ioex);
			return false;
		}
		catch (Exception error)
		{
			log.warn(errMsg, error);
			return false;
		}		

		if (log.isDebugEnabled()) log.debug("loadDocument() : END");

		return true;
	}

	/**
	 * Metodo para inicializar el template a partir de su contenido
	 * @param contenido el contenido de la plantilla
	 * @return true si se ha cargado la plantilla
	 */
	private boolean loadDocument(byte[] contenido) throws SleException 
	{
		if (log.isDebugEnabled()) log.debug("loadDocument() : BEGIN");

		String errMsg = "Error al inicializar la clase Doc4jDocument";
		try 
		{
			InputStream is = new ByteArrayInputStream(contenido);
			DocumentTemplateFactory documentTemplateFactory = new DocumentTemplateFactory();
			this.template = documentTemplateFactory.getTemplate(is);
		} 
		catch (IOException ioex) 
		{
			log.warn(errMsg, ioex);
			return false;
		}
		catch (Exception error)
		{
			log.warn(errMsg, error);
			return false;
		}		

		if (log.isDebugEnabled()) log.debug("loadDocument() : END");

		return true;
	}

	/**
	 * Metodo para poblar los datos de la plantilla ODT
	 * @param list los datos a añadir
	 */
	public void addData(HashMap<String, Object> list) throws SleException 
	{
		if (log.isDebugEnabled()) log.debug("addData() : BEGIN");
		try 
		{
			if (log.isDebugEnabled()) log.debug("Añadimos la lista a los datos existentes");
			data.putAll(list);
		} 
		catch (Exception ex) 
		{
			log.error("Se ha producido un error añadiendo los datos al map del report " + ex.getMessage());
			throw new SleException("Se ha producido un error añadiendo los datos al map del report " + ex.getMessage());
		}
		if (log.isDebugEnabled()) log.debug("addData() : END");
	}

	/**
	 * Devuelve el fichero de guardado temporal para el documento generado 
	 * @return el fichero temporal, o null si no se ha podido generar la ruta
	 */
	private File getTempSaveFile() throws SleException 
	{
		if (log.isDebugEnabled()) log.debug("getTempSaveFile() BEGIN");
		File fichero = null;
		try {

			// Obtenemos el directorio temporal de las propiedades
			String temp = Propiedades.cargaPropiedad("DIRECTORIO_TEMPORAL");

			// Creamos el objeto del fichero
			fichero = new File(temp + File.separator + "report_temp" + this.uuid + ".odt");


		} catch (Exception ex) {
			log.error("Se ha producido un error generando la ruta temporal para el fichero generado " + ex.getMessage());
		}
		if (log.isDebugEnabled()) log.debug("getTempSaveFile() END");
		return fichero;		
	}

	/**
	 * Metodo para crear el report
	 */
	public void createDocument() throws SleException 
	{
		if (log.isDebugEnabled()) log.debug("createDocument() : BEGIN");
		try 
		{

			if(template==null) {
				log.error("NO existe template");
				throw new SleException("NO existe template");
			}

			this.fichero = getTempSaveFile();

			if (this.fichero == null) {
				log.error("No se ha podido generar un fichero temporal para el report");
				throw new SleException("No se ha podido generar un fichero temporal para el report");
			}


			// Y creamos el documento, a partir de la plantilla y de los datos
			FileOutputStream fos = new FileOutputStream(this.fichero);
			try {
				template.createDocument(data, fos);
			} finally {
				fos.close();
			}
		} 
		catch (IOException ioex) 
		{
			log.error("Se ha producido un error creando el documento " + ioex.getMessage());
			throw new SleException("Se ha producido un error creando el documento " + ioex.getMessage());
		} 
		catch (DocumentTemplateException dtex)
		{
			log.error("Se ha producido un error creando el documento " + dtex.getMessage());
			throw new SleException("Se ha producido un error creando el documento " + dtex.getMessage());
		}


		if (log.isDebugEnabled()) log.debug("createDocument() : END");	
	}


	/**
	 * Metodo para convertir y escribir el documento en el output stream de salida
	 * @param formato formato de salida
	 * @param outputStream stream de salida
	 */
	public void saveDocumentToOutputStream(ExportFormatEnum formato, OutputStream outputStream) throws SleException 
	{
		if (log.isDebugEnabled()) log.debug("saveDocumentToOutputStream() : BEGIN");

		File ficheroConvertido = null;
		try 
		{

			// Convertimos el documento
			if (log.isDebugEnabled()) log.debug("Convertimos el fichero");
			ficheroConvertido = DocumentMarshaller.marshall(formato, fichero);

			if (ficheroConvertido == null) {
				log.error("El documento convertido es nulo, algo fallo");
				throw new SleException("El documento convertido es nulo, algo fallo");
			}

			if (log.isDebugEnabled()) log.debug("Escribimos el documento en el stream de salida");
			byte[] buf = new byte[8192];
			InputStream is = new FileInputStream(ficheroConvertido);
			try {
				int c = 0;  
				while ((c = is.read(buf, 0, buf.length)) > 0) {  
					outputStream.write(buf, 0, c);  
					outputStream.flush();  
				}  
			} finally {
				is.close();    
			}

		} 
		catch (Exception ex) 
		{
			log.error("Se ha producido un error grabando el documento al output stream de salida " + ex.getMessage());
			throw new SleException("Se ha producido un error grabando el documento al output stream de salida " + ex.getMessage());	    	
		}
		finally {

			if (log.isDebugEnabled()) log.debug("Borramos los documentos al terminar");

			try {
				// Y por ultimo borramos los documentos temporales
				if (ficheroConvertido!=null) ficheroConvertido.delete();
				if (this.fichero!=null) this.fichero.delete();
			}
			catch(Exception ex){}
		}



		if (log.isDebugEnabled()) log.debug("saveDocumentToOutputStream() : END");
	}
}
