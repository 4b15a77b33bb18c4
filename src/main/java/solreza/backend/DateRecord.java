/*
 * Versioned record carrying creation and update dates and a sync state, on top of an object-id
 * base class.
 */
package solreza.backend;

import java.util.Date;

public final class DateRecord extends ObjectIdRequest {

    public int syncState;
    public Date createdAt;
    public int version;
    public Date updatedAt;

    public DateRecord() {
    }

    public DateRecord(int version, Date createdAt) {
        // Passes -1L to the base constructor. The update date starts null and the sync state
        // starts at 0.
        super(-1L);
        this.version = version;
        this.createdAt = createdAt;
        this.updatedAt = null;
        this.syncState = 0;
    }
}
