/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.tsp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampToken;

/**
 * Autoridad de sellado de tiempo (RFC 3161) accesible por HTTP.
 */
public class OnlineTSPSource {

    private final String tspServer;

    public OnlineTSPSource(String tspServer) {
        this.tspServer = tspServer;
    }

    /**
     * Pide un sello de tiempo sobre el hash SHA-1 de los datos.
     */
    public TimeStampToken getTimeStampToken(byte[] data) throws IOException {
        try {
            TimeStampRequestGenerator generator = new TimeStampRequestGenerator();
            generator.setCertReq(true);
            TimeStampRequest request = generator.generate(TSPAlgorithms.SHA1,
                MessageDigest.getInstance("SHA-1").digest(data), BigInteger.valueOf(System.nanoTime()));
            HttpURLConnection con = (HttpURLConnection) new URL(tspServer).openConnection();
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/timestamp-query");
            OutputStream out = con.getOutputStream();
            out.write(request.getEncoded());
            out.close();
            InputStream in = con.getInputStream();
            TimeStampResponse response = new TimeStampResponse(in);
            in.close();
            response.validate(request);
            TimeStampToken token = response.getTimeStampToken();
            if (token == null) {
                throw new IOException("La TSA no ha devuelto sello: " + response.getStatusString());
            }
            return token;
        } catch (TSPException e) {
            throw new IOException("Respuesta no v\u00e1lida de la TSA " + tspServer, e);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
