/*
 * Holds one shared instance, and getInstance fills its data field with an EmptyBackendMarker.
 */
package solreza.backend;

import java.io.Serializable;
import java.util.ArrayList;

public final class SessionHolder7 implements Serializable {
    public static final SessionHolder7 INSTANCE = new SessionHolder7();
    public EmptyBackendMarker data = null;
    public final int schemaVersion = 1;

    public SessionHolder7() {
        new ArrayList<>();
    }

    /**
     * Fills data only while it is null. Later calls return the same instance with data untouched.
     */
    public static SessionHolder7 getInstance() {
        if (INSTANCE.data == null) {
            INSTANCE.data = new EmptyBackendMarker();
        }
        return INSTANCE;
    }
}
