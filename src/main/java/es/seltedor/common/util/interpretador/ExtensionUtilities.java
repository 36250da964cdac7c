/*
 * Reads one extension from an X.509 certificate and flattens its ASN.1 content into a map of
 * string keys to string values. getCertificateExtension unwraps the DER octet string that the JDK
 * returns for the extension, then hands the decoded object to decodeCertificateExtension. That
 * method walks sequences, sets, tagged objects and nested octet strings recursively, writing each
 * leaf value into the caller's map under the current OID or a GeneralName tag name. Later writes
 * under the same key replace earlier ones.
 */
package es.seltedor.common.util.interpretador;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERApplicationSpecific;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERT61String;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DERUnknownTag;
import org.bouncycastle.asn1.DERVisibleString;

public class ExtensionUtilities {

	private static class CertificateExtensions {
		public static String OID_CERTIFICATE_POLICIES_EXTENSION   	   = "2.5.29.32";
		public static String OID_SUBJECT_ALTERNATE_NAME_EXTENSION 	   = "2.5.29.17";
	}
	
	private static class TagsExtensions {
		/**
		 * Indexed by the context tag number of the GeneralName choice, 0 to 8;
		 * decodeCertificateExtension uses the tag number as the index into this array.
		 */
		private static String[] TAGS_SUBJECT_ALTERNATE_NAME_EXTENSION = {
			"otherName",
			"rfc822Name",
			"dNSName",
			"x400Address",
			"directoryName",
			"ediPartyName",
			"uniformResourceIdentifier",
			"IPAddress",
			"registeredID"
		};
	}
	
	
	/**
	 * Obtenemos los atributos de AlternateSubjectNames relacionados
	 * @param certificate
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, String> getAlternateSubjectNamesExtension(X509Certificate certificate) {
		// Keys are GeneralName tag names for implicitly tagged entries, or the OID for anything
		// else.
		return getCertificateExtension(CertificateExtensions.OID_SUBJECT_ALTERNATE_NAME_EXTENSION, certificate);
	}

	@SuppressWarnings("unchecked")
	public static Map<String, String> getCertificatePoliciesExtensionAttributes(X509Certificate certificate) {
		return getCertificateExtension(CertificateExtensions.OID_CERTIFICATE_POLICIES_EXTENSION, certificate);
	}
	
	
	/**
	 * Obtenemos los atributos de la extension solicitada
	 * 
	 * @param extensionOID
	 * @param certificate
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, String> getCertificateExtension(String extensionOID, X509Certificate certificate) {
		// An absent extension, or a failure before the first write, yields an empty map, never
		// null.
		Map<String, String> atributosExtension = new HashMap<String,String>();
		
		byte[] extension;
		// The JDK returns null when the certificate lacks this OID.
		extension = certificate.getExtensionValue(extensionOID);
		
		if(extension!=null)
		{
			DERObject extValorInDERFormat;
			try {
				extValorInDERFormat = obtenerDERObjectFromExtension(extension);
				// The subjectAltName tag names are passed for every OID, so in any extension an
				// implicit context tag numbered below nine is stored under one of those names.
				decodeCertificateExtension(extensionOID, extValorInDERFormat, atributosExtension, TagsExtensions.TAGS_SUBJECT_ALTERNATE_NAME_EXTENSION);
						
		     }
		      catch (IOException e) {
					// Any exception, including a failed cast during decoding, is only printed;
					// entries written before the failure stay in the returned map.
					e.printStackTrace();
			} catch (Exception e) {
					e.printStackTrace();
			}
		}
		
		return atributosExtension;
	}
	
	/**
	 * Obtenemos el valor de una extension pasandole la extension en formato octeto
	 * @param		extensionData
	 * @return		Valor de la extension en formato DERObject
	 * @throws 		Exception
	 */
	private static DERObject obtenerDERObjectFromExtension(byte[] extensionData) throws Exception{

		// Formato de la extension en el certificado
		ASN1InputStream aIn = new ASN1InputStream(new ByteArrayInputStream(extensionData));
		// getExtensionValue gives the DER encoding of an OCTET STRING that wraps the real
		// extension value, so the outer layer is read first.
		ASN1OctetString extValor = (ASN1OctetString) aIn.readObject();
		
		// Parseo de los datos a un objeto DERObject
		DEROctetString oct = (DEROctetString) extValor;
		// Second parse: the octets of that wrapper are the extension's own ASN.1 structure.
		aIn = new ASN1InputStream(new ByteArrayInputStream(oct.getOctets()));
		return aIn.readObject();
	}
	
	
	/**
	 * Decodificamos la extension obteniendo sus atributos
	 * @param oid
	 * @param extension
	 * @param result
	 * @param tagsNames
	 */
	@SuppressWarnings("unchecked")
	public static void decodeCertificateExtension(String oid, DERObject extension, Map<String, String> result, String[] tagsNames){
		
		//No hay objeto al que decodificar ==> no hay nada más que hacer
		if (extension == null) {
			return;
		}
		
		if (extension instanceof DERSequence)
		{
			DERSequence secuence = (DERSequence) extension;
			Enumeration enumObjetos = secuence.getObjects();
			// Key used for the elements that follow; an OID element inside the sequence replaces
			// it for the rest of that sequence.
			String oidUtilizadoNodo=oid;
			
			while (enumObjetos.hasMoreElements()) {
				
				DERObject objeto = (DERObject)enumObjetos.nextElement();
				 
				
				if (objeto instanceof DERObjectIdentifier)
				{
					// El identificador pasa a ser el OID de los siguientes nodos de la secuencia
					DERObjectIdentifier objetoID = (DERObjectIdentifier) objeto;
					oidUtilizadoNodo = objetoID.getId();
					continue;
				}
				else if (objeto instanceof DERSequence) {
					if (!oid.equals(oidUtilizadoNodo))
						result.put(oidUtilizadoNodo,oidUtilizadoNodo);
				}
				decodeCertificateExtension(oidUtilizadoNodo, objeto, result, tagsNames);
				
			}
		}
		else if (extension instanceof DERObjectIdentifier)
		{
			DERObjectIdentifier objetoID = (DERObjectIdentifier) extension;
			result.put(oid, objetoID.getId());
		}
		else if (extension instanceof DERIA5String)
		{
			String valor = ((DERIA5String)extension).getString();
			result.put(oid, valor);
		}
		else if (extension instanceof DERVisibleString)
		{
			String valor = ((DERVisibleString)extension).getString();
			result.put(oid, valor);
		}
		else if (extension instanceof DERPrintableString)
		{
			String valor = ((DERPrintableString)extension).getString();
			result.put(oid, valor);
		}
		else if (extension instanceof DERBitString)
		{
			// Only the count of pad bits is stored, as text, not the bits themselves.
			String valor = ((DERBitString)extension).getPadBits()+"";
			result.put(oid, valor);
		}
		else if (extension instanceof DERInteger)
		{
			// longValue keeps the low 64 bits, so larger integers lose their high-order bits.
			String valor = ((DERInteger)extension).getValue().longValue() + "";
			result.put(oid, valor);
		}
		else if (extension instanceof DERT61String)
		{
			String valor = ((DERT61String)extension).getString();
			result.put(oid, valor);
		}
		else if (extension instanceof DERUTF8String)
		{
			String valor = ((DERUTF8String)extension).getString();
			result.put(oid, valor);
		}
		else if (extension instanceof DERGeneralizedTime)
		{
			String valor = ((DERGeneralizedTime)extension).getTime();
			result.put(oid, valor);
		}
		else if (extension instanceof DERUnknownTag)
		{
			byte[] valor = ((DERUnknownTag)extension).getData();
			// Bytes become text in the platform default charset.
			result.put(oid, new String(valor));
		}
		else if (extension instanceof DERApplicationSpecific)
		{
			DERApplicationSpecific temp = (DERApplicationSpecific)extension;
			String valor = new String(temp.getContents());
			result.put(oid,valor);
		}
		else if (extension instanceof DERSet)
		{
			DERSet object = (DERSet)extension;
			Enumeration enumSet = object.getObjects();
			while (enumSet.hasMoreElements()) {
				decodeCertificateExtension(oid, (DERObject)enumSet.nextElement(), result, tagsNames);
			}
		}
		else if (extension instanceof DERTaggedObject)
		{
			DERTaggedObject derTag = (DERTaggedObject)extension;
			
			// Explicit non-empty tags and tags wrapping a sequence are unwrapped and decoded under
			// the same key.
			if((derTag.isExplicit() && !derTag.isEmpty()) || (derTag.getObject() instanceof DERSequence)){
				DERObject nestedObj = derTag.getObject();
				decodeCertificateExtension(oid, nestedObj, result, tagsNames);
			}else{
				DEROctetString derOct = (DEROctetString) derTag.getObject();
					// Example: implicit tag 2 holding the octets of a host name is stored as
					// dNSName -> that text; a tag number of nine or more falls back to the OID
					// key.
					if(tagsNames.length>derTag.getTagNo()){
						result.put(tagsNames[derTag.getTagNo()], new String(derOct.getOctets()));
					}
					else result.put(oid,new String(derOct.getOctets()));
			}
		}else if(extension instanceof DEROctetString){
			DEROctetString oct = (DEROctetString) extension;
			ASN1InputStream  aIn = new ASN1InputStream(new ByteArrayInputStream(oct.getOctets()));
			// Tries to read the octets as nested ASN.1; if that fails, the raw octets are stored
			// as text instead.
			try{
				DERObject extensionObj = aIn.readObject();
				
				decodeCertificateExtension(oid, extensionObj, result, tagsNames);						
			}catch(Exception e){
				result.put(oid, new String(oct.getOctets()));
			}
		}
		else
		{
			// Any other ASN.1 type is kept through its toString form.
			result.put(oid, extension.toString());
		}		
	}
}
