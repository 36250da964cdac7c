package es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.utils;

import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * M&eacute;todos &uacute;tiles para manipular ficheros.
 */
public abstract class FileUtils {

	static Logger log = Logger.getLogger(FileUtils.class);

	/**
	 * Crea un fichero temporal a partir de un array de bytes.
	 * 
	 * @param rutaTemp
	 *            Ruta donde se quiere crear.
	 * @param nomFichero
	 *            Nombre del fichero
	 * @param extension
	 *            Extensi&oacute;n del fichero
	 * @param doc
	 *            Array de bytes con el contenido del fichero
	 * @param deleteOnExit
	 *            Si se desea que se borre al finalizar el programa (true) o se
	 *            quiere guardar
	 * @return Fichero creado
	 * @throws es.seltedor.merlin.licitacion.exceptions.SleException
	 *             S&iacute; se ha producido un error al crear el fichero
	 */
	public static File createTempFile(String rutaTemp, String nomFichero,
			String extension, byte[] doc, boolean deleteOnExit)
			throws SleException {
		log.debug("Creando fichero temporal para " + nomFichero + " en "
				+ rutaTemp);

		File temp = null;
		File tempDir = new File(rutaTemp);
		// mkdir creates only the last directory level and does not report failure. The exists
		// check below is what catches a missing parent directory.
		tempDir.mkdir();

		if (!tempDir.exists()) {
			throw new SleException("No se ha podido crear el directorio "
					+ rutaTemp);
		}

		try {
			// A random part is added between nomFichero and the extension. File.createTempFile
			// throws IllegalArgumentException, which is not caught here, when the prefix is
			// shorter than 3 characters.
			temp = File.createTempFile(nomFichero, "." + extension, tempDir);
			// The file is removed only when the JVM shuts down normally.
			if (deleteOnExit)
				temp.deleteOnExit();
		} catch (IOException ioe) {
			log.error("No se ha podido crear el fichero", ioe);
			throw new SleException("No se ha podido crear el fichero", ioe, null);
		}

		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(temp);
			if (fos == null) {
				log.error("No se pudo abrir el fichero " + temp.getName());
				throw new SleException("No se pudo abrir el fichero "
						+ temp.getName());
			}

			// The whole byte array is written in one call and the stream is closed afterwards.
			fos.write(doc);
			fos.flush();
			fos.close();

		} catch (FileNotFoundException fnfe) {
			log.error("No se ha podido abrir el fichero para escribir: "
					+ temp.getName(), fnfe);
			throw new SleException(
					"No se ha podido abrir el fichero para escribir: "
							+ temp.getName(), fnfe, null);
		} catch (IOException ioe) {
			log.error("Error al escribir el contenido al fichero temporal", ioe);
			throw new SleException(
					"Error al escribir el contenido al fichero temporal", ioe,
					null);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					log.warn("No se pudo cerrar el fichero " + temp.getName(), e);
				}
			}
		}

		// The file is returned even when deleteOnExit was set, so callers must finish with it
		// before the JVM exits.
		return temp;
	}

}
