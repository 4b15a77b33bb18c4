/*
 * Mutable record holding an id, a record time with its time zone, and an update time.
 */
package solreza.backend;

import java.util.Date;
import java.util.TimeZone;

public final class SyncRecord extends ObjectIdRequest {
    public long recordId;
    public Date recordTime;
    public TimeZone timeZone;
    public Date updateTime;

    public SyncRecord() {
    }

    public SyncRecord(long recordId, Date recordTime, TimeZone timeZone, Date updateTime) {
        // The full constructor passes -1 to ObjectIdRequest, while the empty one leaves every
        // field at its default.
        super(-1L);
        this.recordId = recordId;
        this.recordTime = recordTime;
        this.timeZone = timeZone;
        this.updateTime = updateTime;
    }

}
