/*
 * Converts documents to DOCX, ODT or PDF with the PDF/A export setting, through an office process
 * driven by JODConverter, for callers that pass either a byte array with its extension or a File.
 * Each public marshall call, under a class-wide lock, builds and starts a fresh OfficeManager from
 * configured properties. It then dispatches on the ExportFormatEnum to a private marshall2* helper
 * and stops the manager in a finally block. The byte-array helpers round-trip through uniquely
 * named files in the configured temporary directory and delete them afterwards, while the File
 * helpers leave the converted file there for the caller. Errors inside a conversion reach the
 * caller as a SleException that carries the cause's message, and errors while stopping the manager
 * are only logged.
 */
package es.seltedor.common.util.reporting;

import es.seltedor.common.util.commons.ExportFormatEnum;
import es.seltedor.common.util.io.MimeTypes;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.artofsolving.jodconverter.OfficeDocumentConverter;
import org.artofsolving.jodconverter.document.DocumentFamily;
import org.artofsolving.jodconverter.document.DocumentFormat;
import org.artofsolving.jodconverter.office.DefaultOfficeManagerConfiguration;
import org.artofsolving.jodconverter.office.OfficeManager;

/**
 * Used only through static methods; its one piece of mutable state is the static officeManager
 * field, which the two marshall methods guard by being synchronized on the class.
 */
public class DocumentMarshaller {
	private static final Logger log = Logger.getLogger(DocumentMarshaller.class);

	/**
	 * Written by getOfficeManager and read by disposeManager within the same marshall call;
	 * nothing sets it back to null, so after a successful build it keeps pointing at the last
	 * manager even once stopped.
	 */
	private static OfficeManager officeManager = null;
	/**
	 * Property key rather than a path: the value looked up under it through
	 * Propiedades.cargaPropiedad becomes the office installation directory.
	 */
	private static String OFFICE_HOME = "OFFICE_HOME";
	/**
	 * Key whose looked-up value serves both as the manager's work directory and as the folder
	 * where every helper creates its temporary input and output files.
	 */
	private static String OFFICE_TEMP_DIR = "DIRECTORIO_TEMPORAL";
	/**
	 * Key for the office port; its value must parse with Integer.valueOf, otherwise the
	 * NumberFormatException is wrapped as a SleException before any process is started.
	 */
	private static String OFFICE_PORT = "OFFICE_PORT";

	/**
	 * Despite its name it returns a converter, not the manager: it builds a new OfficeManager on
	 * every call, keeps it in the static field so disposeManager can stop it, starts it and wraps
	 * it in an OfficeDocumentConverter. Any exception, such as a missing or non-numeric property,
	 * becomes a SleException with the cause's message.
	 */
	private static OfficeDocumentConverter getOfficeManager() throws SleException {
		if(log.isDebugEnabled())
			log.debug("getOfficeManager() : BEGIN");

		OfficeDocumentConverter officeDocumentConverter = null;

		try{
			if(log.isDebugEnabled())
				log.debug("Recuperamos la ruta del OFFICE_HOME");

			String officeHome = Propiedades.cargaPropiedad(OFFICE_HOME);

			if(log.isDebugEnabled())
				log.debug("Recuperamos la ruta del OFFICE_PORT");

			String officePort = Propiedades.cargaPropiedad(OFFICE_PORT);

			if(log.isDebugEnabled())
				log.debug("Recuperamos el directorio Temporal");

			String dirTemp = Propiedades.cargaPropiedad(OFFICE_TEMP_DIR);
			// The same directory is looked up again by each helper, so the office work files and
			// the helpers' temporary files share one folder.
			File temporal = new File(dirTemp);

			if(log.isDebugEnabled())
				log.debug("Instanciamos el OfficeManager");

			// Instanciamos el OfficeManager
			officeManager = new DefaultOfficeManagerConfiguration().setOfficeHome(new File(officeHome))
					.setPortNumber(Integer.valueOf(officePort))
					.setWorkDir(temporal)
					.buildOfficeManager();

			// The field is assigned before start(), so if start() throws, the finally block in
			// marshall still reaches this manager through disposeManager.
			if(log.isDebugEnabled())
				log.debug("Arrancamos el OfficeManager");

			// Arrancamos el proceso
			officeManager.start();

			if(log.isDebugEnabled())
				log.debug("Instanciamos el OfficeDocumentConverter");

			// Instanciamos el OfficeDocumentConverter
			officeDocumentConverter = new OfficeDocumentConverter(officeManager);
		}catch (Exception ex) {
		  log.error("Se ha producido un error creando los objetos para poder hacer la conversion " + ex.getMessage());
		  throw new SleException("Se ha producido un error creando los objetos para poder hacer la conversion " + ex.getMessage());
    }
		if(log.isDebugEnabled())
			log.debug("getOfficeManager() : END");

		return officeDocumentConverter;
	}

	/**
	 * Stops the last manager built. Errors are logged and swallowed so that a failing stop inside
	 * marshall's finally block never replaces the conversion's own result or exception.
	 */
	private static void disposeManager(){
		if(log.isDebugEnabled())
			log.debug("disposeManager() : BEGIN");
		try{
			if(officeManager != null){
				if(log.isDebugEnabled())
					log.debug("Detenemos el officeManager");

				officeManager.stop();
			}
		}catch (Exception ex) {
		  log.error("Se ha producido un error deteniendo el officeManager " + ex.getMessage());
    }

		if(log.isDebugEnabled())
			log.debug("disposeManager() : END");
	}

	/**
	 * Converts bytes whose type is given by extensionArchivo, written without a leading dot since
	 * the code adds one ("doc" gives original_<uuid>.doc, ".doc" would give original_<uuid>..doc),
	 * and returns the converted bytes. The office process is started before the format is checked,
	 * so an unsupported format still starts and stops it once.
	 */
	public static synchronized byte[] marshall(ExportFormatEnum exportFormatEnum, byte[] fichero, String extensionArchivo) throws SleException{
		if(log.isDebugEnabled())
			log.debug("marshall() : BEGIN");
		byte[] ficheroConvertido = null;

		try{
		  // A null array is rejected before any process starts; the SleException thrown below is
		  // caught by this method's own catch and rethrown with the general conversion prefix
		  // added to its message.
		  if(fichero != null){
		    if(log.isDebugEnabled())
		      log.debug("Existe fichero, lo procesamos");

		    if(log.isDebugEnabled())
		      log.debug("Recuperamos el document converter");

		    OfficeDocumentConverter officeDocumentConverter = getOfficeManager();

		    if(log.isDebugEnabled())
		      log.debug("Convertir a " +exportFormatEnum.getCode());

		    if(ExportFormatEnum.DOCX.equals(exportFormatEnum)){
		      if(log.isDebugEnabled())
		        log.debug("Convertimos a DOCX");

		      ficheroConvertido = marshall2Docx(officeDocumentConverter, fichero, extensionArchivo);
		    }else if(ExportFormatEnum.ODT.equals(exportFormatEnum)){
		      if(log.isDebugEnabled())
		        log.debug("Convertimos a ODT");

		      ficheroConvertido = marshall2Odt(officeDocumentConverter, fichero, extensionArchivo);
		    }else if(ExportFormatEnum.PDF.equals(exportFormatEnum)){
		      if(log.isDebugEnabled())
		        log.debug("Convertimos a PDF");

		      ficheroConvertido = marshall2PDFA(officeDocumentConverter, fichero, extensionArchivo);
		    }else{
		      log.error("No se ha encontrado el exportador adecuado");
		      throw new SleException("No se ha encontrado el exportador adecuado");
		    }
		  }else{
	      log.error("No existe fichero");
	      throw new SleException("No existe fichero");
	    }
		}catch (Exception ex) {
		  // Every exception, including the SleExceptions thrown above and those from the helpers,
		  // is rewrapped, so messages gain repeated prefixes and only the cause's message text is
		  // passed on.
		  log.error("Se ha producido un error convirtiendo documentos " + ex.getMessage());
		  throw new SleException("Se ha producido un error convirtiendo documentos " + ex.getMessage());
    } finally {
    	if(log.isDebugEnabled())
				log.debug("Liberamos el conversor");

    	// Runs on success and on failure alike, so each call starts and stops its own office
    	// process and pays a full process start per conversion.
    	disposeManager();
    }

		if(log.isDebugEnabled())
			log.debug("marshall() : END");

		return ficheroConvertido;
	}

	/**
	 * Same dispatch as the byte-array version, but the input file is read in place and the result
	 * is a new file in the temporary directory that the caller must delete; this method removes
	 * neither the input nor the output.
	 */
	public static synchronized File marshall(ExportFormatEnum exportFormatEnum, File fichero) throws SleException{
		if(log.isDebugEnabled())
			log.debug("marshall() : BEGIN");

		File ficheroConvertido = null;

		try{
		  if(fichero != null){
		    if(log.isDebugEnabled())
		      log.debug("Existe fichero, lo procesamos");

		    if(log.isDebugEnabled())
		      log.debug("Recuperamos el document converter");

		    OfficeDocumentConverter officeDocumentConverter = getOfficeManager();

		    if(log.isDebugEnabled())
		      log.debug("Convertir a " +exportFormatEnum.getCode());

		    if(ExportFormatEnum.DOCX.equals(exportFormatEnum)){
		      if(log.isDebugEnabled())
		        log.debug("Convertimos a DOCX");

		      ficheroConvertido = marshall2Docx(officeDocumentConverter, fichero);
		    }else if(ExportFormatEnum.ODT.equals(exportFormatEnum)){
		      if(log.isDebugEnabled())
		        log.debug("Convertimos a ODT");

		      ficheroConvertido = marshall2Odt(officeDocumentConverter, fichero);
		    }else if(ExportFormatEnum.PDF.equals(exportFormatEnum)){
		      if(log.isDebugEnabled())
		        log.debug("Convertimos a PDF");

		      ficheroConvertido = marshall2PDFA(officeDocumentConverter, fichero);
		    }else{
		      log.error("No se ha encontrado el exportador adecuado");
		      throw new SleException("No se ha encontrado el exportador adecuado");
		    }
		  }else{
	      log.error("No existe fichero");
	      throw new SleException("No existe fichero");
	    }
		}catch (Exception ex) {
		  log.error("Se ha producido un error convirtiendo documentos " + ex.getMessage());
		  throw new SleException("Se ha producido un error convirtiendo documentos " + ex.getMessage());
    } finally {
    	if(log.isDebugEnabled())
				log.debug("Liberamos el conversor");

    	disposeManager();
    }

		if(log.isDebugEnabled())
			log.debug("marshall() : END");

		return ficheroConvertido;
	}

	/**
	 * Plain PDF format with no store properties, taking the first media type listed in
	 * MimeTypes.PDF; it is reached only as the fallback of pdfaDocumentFormat.
	 */
	private static DocumentFormat pdfDocumentFormat() throws SleException{
		if(log.isDebugEnabled())
			log.debug("pdfDocumentFormat() : BEGIN");

		DocumentFormat documentFormat = null;

		try{
		  documentFormat = new DocumentFormat("Pdf", "pdf", MimeTypes.PDF[0]);
		}catch(Exception ex){
		  log.error("Se ha producido un error generando el document format para PDF " + ex.getMessage());
		  throw new SleException("Se ha producido un error generando el document format para PDF " + ex.getMessage());
	  }

		if(log.isDebugEnabled())
			log.debug("pdfDocumentFormat() : END");

		return documentFormat;
	}

	/**
	 * Builds a PDF format whose store properties hold SelectPdfVersion = 1. If building it throws,
	 * the generic format from pdfDocumentFormat is returned instead, and only that fallback can
	 * raise a SleException.
	 */
	private static DocumentFormat pdfaDocumentFormat(DocumentFormat pdfFormat) throws SleException{
		if(log.isDebugEnabled())
			log.debug("pdfaDocumentFormat() : BEGIN");

		DocumentFormat documentFormat = null;

		// el valor 1 de SelectPdfVersion nos vale para forzar a que sea PDF/A

		try{
			// Both callers in this class pass null, so the else branch builds the format; a
			// non-null argument would be changed in place by setStoreProperties below.
			if(pdfFormat != null){
			  documentFormat = pdfFormat;
			}else{
			  documentFormat = new DocumentFormat();
			  documentFormat.setExtension("pdf");
			  // Store properties are set only for DocumentFamily.TEXT below, so only text-family
			  // inputs get the PDF/A export filter.
			  documentFormat.setInputFamily(DocumentFamily.TEXT);
			  documentFormat.setMediaType(MimeTypes.PDF[0]);
      }

			if(log.isDebugEnabled())
	      log.debug("Añadimos las propiedades para PDFA");

			Map<String, Object> filterData = new HashMap<String, Object>();
			// The export options sit in a nested FilterData map inside the store properties, next
			// to FilterName, which selects the Writer PDF export filter that reads them.
			filterData.put("SelectPdfVersion", 1);
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("FilterName", "writer_pdf_Export");
			properties.put("FilterData", filterData);
			documentFormat.setStoreProperties(DocumentFamily.TEXT, properties);

		}catch(Exception ex){
		  // Falls back to a format without the PDF/A options, so a failure here yields a plain PDF
		  // rather than an error, unless the fallback itself throws.
		  log.error("Se ha producido un error generando el document format para PDFA, intentamos devolver el por de PDF generico " + ex.getMessage());
		  documentFormat = pdfDocumentFormat();
	  }

		if(log.isDebugEnabled())
			log.debug("pdfaDocumentFormat() : END");

		return documentFormat;
	}

	/**
	 * Maps the TEXT family to the "MS Word 2007 XML" (Office Open XML) store filter. Errors are only
	 * logged, so the result may be null.
	 */
	private static DocumentFormat docxDocumentFormat() throws SleException{
		if(log.isDebugEnabled())
			log.debug("docxDocumentFormat() : BEGIN");

		DocumentFormat documentFormat = null;

		try{
			documentFormat = new DocumentFormat("Microsoft Word", "docx", MimeTypes.DOCX[0]);
			// Only FilterName is set; unlike the PDF/A format there is no FilterData map of export
			// options.
			Map map = new HashMap();
			map.put("FilterName", "MS Word 2007 XML");
			documentFormat.setStoreProperties(DocumentFamily.TEXT, map);
		}catch(Exception ex){
		  log.error("Se ha producido un error generando el document format para DOCX " + ex.getMessage());
	  }

		if(log.isDebugEnabled())
			log.debug("docxDocumentFormat() : END");

		return documentFormat;
	}

	/**
	 * Builds an ODT format with no store properties; on error it logs and returns null instead of
	 * throwing.
	 */
	private static DocumentFormat odtDocumentFormat() throws SleException{
		if(log.isDebugEnabled())
			log.debug("odtDocumentFormat() : BEGIN");

		DocumentFormat documentFormat = null;

		try{
		  documentFormat = new DocumentFormat("Open office", "odt", MimeTypes.ODT[0]);
		}catch(Exception ex){
		  log.error("Se ha producido un error generando el document format para ODT " + ex.getMessage());
	  }

		if(log.isDebugEnabled())
			log.debug("odtDocumentFormat() : END");

		return documentFormat;
	}

	/**
	 * Round-trips through the disk: writes the input to original_<uuid>.<extension>, converts it
	 * to transformado_<uuid>.pdf in the same temporary directory and reads the result into memory.
	 * In finally it closes both streams and deletes both files.
	 */
	private static byte[] marshall2PDFA(OfficeDocumentConverter converter, byte[] fichero, String extensionArchivo) throws SleException{
		if(log.isDebugEnabled())
			log.debug("marshall2PDFA() : BEGIN");

		byte[] ficheroTransformado;
		File ficheroOriginal = null;
		File ficheroPDF = null;

	  OutputStream os = null;
	  InputStream is = null;

	  try{
	  	if(log.isDebugEnabled())
  			log.debug("Instanciamos el document format");

  			DocumentFormat formatoPdfa = pdfaDocumentFormat(null);

	    // One UUID for both names gives the input and output of a call a shared stem and keeps
	    // them apart from the files of other calls.
	    String uuid = UUID.randomUUID().toString();
	    String temp = Propiedades.cargaPropiedad(OFFICE_TEMP_DIR);

	    if(log.isDebugEnabled())
	      log.debug("Grabamos el byte array en el temporal");

	    // The extension must match the real content, because the converter picks the import filter
	    // from it; a null extension yields a name ending in ".null".
	    ficheroOriginal = new File(temp + File.separator +"original_"+ uuid + "." + extensionArchivo);
	    os = new FileOutputStream(ficheroOriginal);
	    os.write(fichero);

	    if(log.isDebugEnabled())
	      log.debug("Generamos el file de salida");

	    // The PDF/A DocumentFormat passed to convert selects the target format.
	    ficheroPDF =  new File(temp + File.separator + "transformado_"+ uuid + "." + "pdf");

	    if(log.isDebugEnabled())
	      log.debug("Hacemos la conversion");

	    // the input format is guessed from the file extension
	    converter.convert(ficheroOriginal, ficheroPDF, formatoPdfa);

	    is = new FileInputStream(ficheroPDF);
      // The output is copied into memory here, inside the try, because the finally block deletes
      // the file right after.
      ficheroTransformado = IOUtils.toByteArray(is);

	  }catch (Exception ex) {
		  log.error("Se ha producido un error convirtiendo el fichero a docx " + ex.getMessage());
			throw new SleException("Se ha producido un error convirtiendo el fichero a docx " + ex.getMessage());
	  }finally{
	  	// Each cleanup step has its own null check and empty catch, so a failure early in the try
	  	// skips only what was not yet created, and a false return from File.delete is ignored.
	  	if(os != null){
	      try{
	        os.close();
	      }catch (Exception ex) {}
	    }

	    if(is != null){
	      try{
	        is.close();
	      }catch (Exception ex) {}
	    }

	    if(ficheroOriginal != null){
	      try{
	        ficheroOriginal.delete();
	      }catch (Exception ex) {}
	    }

	    if(ficheroPDF != null){
	      try{
	      	ficheroPDF.delete();
	      }catch (Exception ex) {}
	    }
	  }

		if(log.isDebugEnabled())
			log.debug("marshall2PDFA() : END");

		return ficheroTransformado;
	}

	/**
	 * Converts the given file straight into convert_temp<uuid>.pdf, with no separator before the
	 * UUID, in the temporary directory and returns it. Nothing is deleted here, so the caller owns
	 * the output file.
	 */
	private static File marshall2PDFA(OfficeDocumentConverter converter, File fichero) throws SleException{
		if(log.isDebugEnabled())
			log.debug("marshall2PDFA() : BEGIN");

		File ficheroTransformado;

	  try{
	  	if(log.isDebugEnabled())
  			log.debug("Instanciamos el document format");

  			DocumentFormat formatoPdfa = pdfaDocumentFormat(null);

  		fichero.getPath();
	    String temp = Propiedades.cargaPropiedad(OFFICE_TEMP_DIR);

	    ficheroTransformado =  new File(temp + File.separator +"convert_temp"+ UUID.randomUUID().toString() + "." + "pdf");

	    if(log.isDebugEnabled())
	      log.debug("Hacemos la conversion");

	    // the input format is guessed from the file extension
	    converter.convert(fichero, ficheroTransformado, formatoPdfa);
	  }catch (Exception ex) {
		  log.error("Se ha producido un error convirtiendo el fichero a pdfa " + ex.getMessage());
			throw new SleException("Se ha producido un error convirtiendo el fichero a pdfa " + ex.getMessage());
	  }

		if(log.isDebugEnabled())
			log.debug("marshall2PDFA() : END");

		return ficheroTransformado;
	}

	/**
	 * Same disk round-trip as the byte-array marshall2PDFA, with transformado_<uuid>.docx as
	 * output and the Word 2007 XML store filter from docxDocumentFormat.
	 */
	private static byte[] marshall2Docx(OfficeDocumentConverter converter, byte[] fichero, String extensionArchivo) throws SleException{
		if(log.isDebugEnabled())
			log.debug("marshall2Docx() : BEGIN");

		byte[] ficheroTransformado;
		File ficheroOriginal = null;
		File ficheroDOC = null;

	  OutputStream os = null;
	  InputStream is = null;

	  try{
	  	if(log.isDebugEnabled())
  			log.debug("Instanciamos el document format");

  			DocumentFormat formatoDocx = docxDocumentFormat();

	    String uuid = UUID.randomUUID().toString();
	    String temp = Propiedades.cargaPropiedad(OFFICE_TEMP_DIR);

	    if(log.isDebugEnabled())
	      log.debug("Grabamos el byte array en el temporal");

	    ficheroOriginal = new File(temp + File.separator +"original_"+ uuid + "." + extensionArchivo);
	    os = new FileOutputStream(ficheroOriginal);
	    os.write(fichero);

	    if(log.isDebugEnabled())
	      log.debug("Generamos el file de salida");

	    // The .docx extension keeps the output name in line with the DOCX format passed to
	    // convert, and the finally block deletes the file by this same name.
	    ficheroDOC =  new File(temp + File.separator + "transformado_"+ uuid + "." + "docx");

	    if(log.isDebugEnabled())
	      log.debug("Hacemos la conversion");

	    // the input format is guessed from the file extension
	    converter.convert(ficheroOriginal, ficheroDOC, formatoDocx);

	    is = new FileInputStream(ficheroDOC);
      ficheroTransformado = IOUtils.toByteArray(is);

	  }catch (Exception ex) {
		  log.error("Se ha producido un error convirtiendo el fichero a docx " + ex.getMessage());
			throw new SleException("Se ha producido un error convirtiendo el fichero a docx " + ex.getMessage());
	  }finally{
	  	if(os != null){
	      try{
	        os.close();
	      }catch (Exception ex) {}
	    }

	    if(is != null){
	      try{
	        is.close();
	      }catch (Exception ex) {}
	    }

	    if(ficheroOriginal != null){
	      try{
	        ficheroOriginal.delete();
	      }catch (Exception ex) {}
	    }

	    if(ficheroDOC != null){
	      try{
	      	ficheroDOC.delete();
	      }catch (Exception ex) {}
	    }
	  }

		if(log.isDebugEnabled())
			log.debug("marshall2Docx() : END");

		return ficheroTransformado;
	}

	/**
	 * Writes the result as convert_temp<uuid>.docx in the temporary directory and returns it
	 * without deleting anything, so the input file and the output both stay on disk.
	 */
	private static File marshall2Docx(OfficeDocumentConverter converter, File fichero) throws SleException{
		if(log.isDebugEnabled())
			log.debug("marshall2Docx() : BEGIN");

		File ficheroTransformado;

	  try{
	  	if(log.isDebugEnabled())
  			log.debug("Instanciamos el document format");

  			DocumentFormat formatoDocx = docxDocumentFormat();

	    String temp = Propiedades.cargaPropiedad(OFFICE_TEMP_DIR);

	    ficheroTransformado =  new File(temp + File.separator +"convert_temp"+ UUID.randomUUID().toString() + "." + "docx");

	    if(log.isDebugEnabled())
	      log.debug("Hacemos la conversion");

	    // the input format is guessed from the file extension
	    converter.convert(fichero, ficheroTransformado, formatoDocx);
	  }catch (Exception ex) {
		  log.error("Se ha producido un error convirtiendo el fichero a docx " + ex.getMessage());
			throw new SleException("Se ha producido un error convirtiendo el fichero a docx " + ex.getMessage());
	  }

		if(log.isDebugEnabled())
			log.debug("marshall2Docx() : END");

		return ficheroTransformado;
	}

	/**
	 * Same disk round-trip as the other byte-array helpers, but convert gets no DocumentFormat, so
	 * the .odt extension of the output name is what selects ODT; changing that extension would
	 * change the output format.
	 */
	private static byte[] marshall2Odt(OfficeDocumentConverter converter, byte[] fichero, String extensionArchivo) throws SleException{
		if(log.isDebugEnabled())
			log.debug("marshall2Odt() : BEGIN");

		byte[] ficheroTransformado;
		File ficheroOriginal = null;
		File ficheroODT = null;

	  OutputStream os = null;
	  InputStream is = null;

	  try{
	  	if(log.isDebugEnabled())
  			log.debug("Instanciamos el document format");

  			odtDocumentFormat();

	    String uuid = UUID.randomUUID().toString();
	    String temp = Propiedades.cargaPropiedad(OFFICE_TEMP_DIR);

	    if(log.isDebugEnabled())
	      log.debug("Grabamos el byte array en el temporal");

	    ficheroOriginal = new File(temp + File.separator +"original_"+ uuid + "." + extensionArchivo);
	    os = new FileOutputStream(ficheroOriginal);
	    os.write(fichero);

	    if(log.isDebugEnabled())
	      log.debug("Generamos el file de salida");

	    ficheroODT =  new File(temp + File.separator + "transformado_"+ uuid + "." + "odt");

	    if(log.isDebugEnabled())
	      log.debug("Hacemos la conversion");

	    // if input and output formats not given explicitly, will be guessed from the file extensions
	    converter.convert(ficheroOriginal, ficheroODT);

	    is = new FileInputStream(ficheroODT);
      // The converted bytes are read before finally deletes transformado_<uuid>.odt, which is why
      // the read stays inside the try.
      ficheroTransformado = IOUtils.toByteArray(is);

	  }catch (Exception ex) {
		  log.error("Se ha producido un error convirtiendo el fichero a docx " + ex.getMessage());
			throw new SleException("Se ha producido un error convirtiendo el fichero a docx " + ex.getMessage());
	  }finally{
	  	if(os != null){
	      try{
	        os.close();
	      }catch (Exception ex) {}
	    }

	    if(is != null){
	      try{
	        is.close();
	      }catch (Exception ex) {}
	    }

	    if(ficheroOriginal != null){
	      try{
	        ficheroOriginal.delete();
	      }catch (Exception ex) {}
	    }

	    if(ficheroODT != null){
	      try{
	      	ficheroODT.delete();
	      }catch (Exception ex) {}
	    }
	  }

		if(log.isDebugEnabled())
			log.debug("marshall2Odt() : END");

		return ficheroTransformado;
	}

	/**
	 * Returns convert_temp<uuid>.odt in the temporary directory for the caller to keep or delete;
	 * as in the byte-array version, the target format comes from that output extension.
	 */
	private static File marshall2Odt(OfficeDocumentConverter converter, File fichero) throws SleException{
		if(log.isDebugEnabled())
			log.debug("marshall2Odt() : BEGIN");

		File ficheroTransformado;

	  try{
	  	if(log.isDebugEnabled())
  			log.debug("Instanciamos el document format");

  			odtDocumentFormat();

	    String temp = Propiedades.cargaPropiedad(OFFICE_TEMP_DIR);

	    ficheroTransformado =  new File(temp + File.separator +"convert_temp"+ UUID.randomUUID().toString() + "." + "odt");

	    if(log.isDebugEnabled())
	      log.debug("Hacemos la conversion");

	    // if input and output formats not given explicitly, will be guessed from the file extensions
	    converter.convert(fichero, ficheroTransformado);
	  }catch (Exception ex) {
		  log.error("Se ha producido un error convirtiendo el fichero a odt " + ex.getMessage());
			throw new SleException("Se ha producido un error convirtiendo el fichero a odt " + ex.getMessage());
	  }

		if(log.isDebugEnabled())
			log.debug("marshall2Odt() : END");

		return ficheroTransformado;
	}
}
