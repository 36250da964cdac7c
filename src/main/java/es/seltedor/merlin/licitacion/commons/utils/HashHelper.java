/*
 * Computes the SHA digest of a file's bytes and returns it Base64-encoded as a String, or null
 * after logging an I/O error. Both calculateHexHash overloads open the file, wrap the stream in a
 * DigestInputStream around a digest from newDigest_SHA, read to the end so every byte updates the
 * digest, then finish the digest and encode it. They differ only in taking a path or a File.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;
import org.bouncycastle.util.encoders.Base64;

/**
 * Calcula el hash SHA de un fichero codificado en Base64.
 */
public class HashHelper { 

	private static final Logger _log = Logger.getLogger(HashHelper.class);
	private static final String CLSNAME = "HashHelper";

	public HashHelper() {
	}
		

	public static String calculateHexHash(String pathSrc) {

		String result = null;
		MessageDigest hashFunction = null;
		try {
			FileInputStream fileIn = new FileInputStream(new File(pathSrc));		
			hashFunction = newDigest_SHA();
			DigestInputStream in = new DigestInputStream(fileIn, hashFunction);
			byte[] buf = new byte[1024];
			int  numRead = 0;
			// se lee el fichero completo para alimentar el digest
			while ((numRead=in.read(buf))>=0) ;
			in.close();
			
			// digest() completes the hash and resets the MessageDigest. "SHA" names SHA-1 in the
			// standard providers, so this yields 20 bytes.
			byte[] digest = hashFunction.digest();
			
			_log.info( new StringBuffer(CLSNAME).append(".digest() ").append(digest.length) );

			// Base64 turns the 20 bytes into 28 ASCII characters: three input bytes become four
			// characters, and the last two bytes are padded with "=".
			byte[] base64hash  = Base64.encode(digest);
			_log.info( new StringBuffer(CLSNAME).append(".base64hash() ").append(base64hash.length) );
			result = new String(base64hash);
			_log.info( new StringBuffer(CLSNAME).append(".result() ").append(result.length()) );
		} catch (IOException e) {
			if (_log!=null) {
				_log.error( new StringBuffer(CLSNAME).append(".calculateHexHash() Error de E/S. Resultado no predecible. " +
				"Devolviendo null"), e);
			}

		}

		return result;
	}

	/**
	 * Same steps as the path overload, taking an already built File instead.
	 */
	public static String calculateHexHash(File file) {

		String result = null;
		MessageDigest hashFunction = null;
		try {

			FileInputStream fileIn = new FileInputStream(file);
			hashFunction = newDigest_SHA();
			DigestInputStream in = new DigestInputStream(fileIn, hashFunction);
			byte[] buf = new byte[1024];
			int  numRead = 0;
			// se lee el fichero completo para alimentar el digest
			while ((numRead=in.read(buf))>=0) ;
			in.close();

			byte[] digest = hashFunction.digest();

			_log.info( new StringBuffer(CLSNAME).append(".digest() ").append(digest.length) );

			byte[] base64hash  = Base64.encode(digest);
			_log.info( new StringBuffer(CLSNAME).append(".base64hash() ").append(base64hash.length) );
			result = new String(base64hash);
			_log.info( new StringBuffer(CLSNAME).append(".result() ").append(result.length()) );
		} catch (IOException e) {
			if (_log!=null) {
				_log.error( new StringBuffer(CLSNAME).append(".calculateHexHash() Error de E/S. Resultado no predecible. " +
				"Devolviendo null"), e);
			}

		}

		return result;
	}

        public static MessageDigest newDigest_SHA() {
		if (_log!=null && _log.isTraceEnabled()) {
			_log.trace( new StringBuffer(CLSNAME).append(".newDigest_SHA()") );
		}
		MessageDigest result = null;
		try {
			// Requested by its short alias. If no installed provider offers it, the error is
			// logged and null is returned.
			result = MessageDigest.getInstance("SHA");
		}
		catch (NoSuchAlgorithmException e) {
			if (_log!=null) {
				_log.error( new StringBuffer(CLSNAME).append(".newDigest_SHA() " +
						"Algoritmo no disponible. "), e);
			}
		}
		return result;
	}



}
