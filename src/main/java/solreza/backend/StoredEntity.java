package solreza.backend;

import java.util.Date;

/**
 * Entity with free text fields, a creation date and a deleted flag.
 */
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

    public StoredEntity(String str, String str2, String str3, String str4, String str5, Date date) {
        // Starts with id -1, the marker for an entity not yet stored; updatedAt stays null and
        // deleted false until changed.
        super(-1L);
        this.label = str;
        this.code = str2;
        this.detail = str3;
        this.description = str4;
        this.source = str5;
        this.createdAt = date;
        this.updatedAt = null;
        this.deleted = false;
    }
}
