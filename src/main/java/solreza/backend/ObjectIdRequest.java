package solreza.backend;

/**
 * Query result keyed by a numeric object ID.
 */
public abstract class ObjectIdRequest extends QueryTypes.QueryResult {
    public long objectId;

    public ObjectIdRequest() {
    }

    public ObjectIdRequest(long objectId) {
        this.objectId = objectId;
    }
}
