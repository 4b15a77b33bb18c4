/*
 * Abstract DBFlow model base holding one object ID, set through the constructor or directly
 * through the public field.
 */
package solreza.backend;

import com.raizlabs.android.dbflow.structure.BaseModel;

public abstract class ObjectIdRequest extends BaseModel {
    public long objectId;

    public ObjectIdRequest() {
    }

    public ObjectIdRequest(long objectId) {
        this.objectId = objectId;
    }
}
