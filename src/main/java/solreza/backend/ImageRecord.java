/*
 * A mutable record holding a reference id, a name and a flag on top of the id kept by
 * ObjectIdRequest.
 */
package solreza.backend;

public final class ImageRecord extends ObjectIdRequest {
    public long referenceId;
    public String name;
    public boolean flag;

    public ImageRecord() {
        super();
    }

    public ImageRecord(long id, long referenceId, String name, boolean flag) {
        super(id);
        this.referenceId = referenceId;
        this.name = name;
        this.flag = flag;
    }

    /**
     * Passes -1 as the id to the superclass and sets flag to false.
     */
    public ImageRecord(long referenceId, String name) {
        super(-1L);
        this.referenceId = referenceId;
        this.name = name;
        this.flag = false;
    }
}
