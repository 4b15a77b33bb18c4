/*
 * Start and end dates on an ObjectIdRequest; the dated constructor passes -1 and leaves endDate
 * null.
 */
package solreza.backend;

import java.util.Date;

public final class ShotRecord extends ObjectIdRequest {
    public Date startDate, endDate;

    public ShotRecord( Date date) {
        super(-1L);
        this.startDate = date;
        this.endDate = null;
    }

    public ShotRecord() {
    }

}
