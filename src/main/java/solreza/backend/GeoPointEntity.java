/*
 * Mutable record of a row id, a timestamp and a latitude/longitude pair; the four-argument
 * constructor passes -1 to ObjectIdRequest, while the no-argument one leaves these fields at 0 and
 * null.
 */
package solreza.backend;

import java.util.Date;

public final class GeoPointEntity extends ObjectIdRequest {
    public long rowId;
    public Date recordedAt;
    public double latitude;
    public double longitude;

    public GeoPointEntity() {
    }

    public GeoPointEntity(final long rowId, final Date recordedAt, final double latitude, final double longitude) {
        super(-1L);
        this.rowId = rowId;
        this.recordedAt = recordedAt;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
