/*
 * Record with label, code, detail, description and source strings, creation and update dates and a
 * deleted flag, built on ObjectIdRequest.
 */
package solreza.backend;

import java.util.Date;

public final class StoredEntity extends ObjectIdRequest {
    public String code;
    public Date createdAt;
    public String description;
    public String detail;
    public boolean deleted;
    public String label;
    public String source;
    public Date updatedAt;

    public StoredEntity() {
    }

    public StoredEntity(String label, String code, String detail, String description, String source, Date createdAt) {
        // Passes -1L to the ObjectIdRequest constructor; the no-argument constructor skips this
        // and leaves this class's fields at their Java defaults.
        super(-1L);
        this.label = label;
        this.code = code;
        this.detail = detail;
        this.description = description;
        this.source = source;
        this.createdAt = createdAt;
        this.updatedAt = null;
        this.deleted = false;
    }
}
