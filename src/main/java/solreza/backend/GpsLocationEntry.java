/*
 * Location record of a timestamp, labels, latitude, longitude, altitude, datum and zone, built on
 * ObjectIdRequest.
 */
package solreza.backend;

import java.util.Date;

public final class GpsLocationEntry extends ObjectIdRequest {
    public Date recordedAt;
    public String label;
    public double latitude;
    public String source;
    public double longitude;
    public String provider;
    public double altitude;
    public String datum;
    public int zone;

    public GpsLocationEntry() {
    }

    /**
     * Sets id to -1 both through super and directly, and always fixes datum to WGS-84, which has
     * no parameter. The no-argument constructor instead leaves datum null and every number at
     * zero.
     */
    public GpsLocationEntry(Date recordedAt, String label, double latitude, String source, double longitude, String provider, double altitude, int zone) {
        super(-1L);
        id = -1L;
        this.recordedAt = recordedAt;
        this.label = label;
        this.latitude = latitude;
        this.source = source;
        this.longitude = longitude;
        this.provider = provider;
        this.altitude = altitude;
        this.datum = "WGS-84";
        this.zone = zone;
    }
}
