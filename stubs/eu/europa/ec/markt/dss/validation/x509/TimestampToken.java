/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.x509;

import java.util.Date;

import org.bouncycastle.tsp.TimeStampToken;

/**
 * Sello de tiempo incluido en una firma.
 */
public class TimestampToken {

    private final TimeStampToken timeStamp;

    public TimestampToken(TimeStampToken timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Date getGenTimeDate() {
        return timeStamp.getTimeStampInfo().getGenTime();
    }

    public TimeStampToken getTimeStamp() {
        return timeStamp;
    }
}
