package es.seltedor.common.util.security;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Resultado de firmar o verificar un documento: los datos globales (firma completa en Base64, sello global, hash,
 * validez) y los de cada firmante en <code>getSignatures()</code>.
 */
public class SignaturesVO extends SignatureVO {

    private List<SignatureVO> signatures = new ArrayList<SignatureVO>();
    //Documento firmado (PDF o XML con la firma incrustada)
    private byte[] documentoFirmado = null;
    //Fecha de la respuesta OCSP que confirma el certificado firmante
    private Date ocspTime = null;

    public void addSignature(SignatureVO signature) {
        signatures.add(signature);
    }

    public List<SignatureVO> getSignatures() {
        return signatures;
    }

    public byte[] getDocumentoFirmado() {
        return documentoFirmado;
    }

    public void setDocumentoFirmado(byte[] documentoFirmado) {
        this.documentoFirmado = documentoFirmado;
    }

    public Date getOcspTime() {
        return ocspTime;
    }

    public void setOcspTime(Date ocspTime) {
        this.ocspTime = ocspTime;
    }

    public String toString() {
        return super.toString() + "{ocspTime=" + ocspTime + ", signatures=" + signatures + "}";
    }
}
