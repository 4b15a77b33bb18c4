/*
 * Wraps a ReleaseStatusStore for the given Context and, on construction, writes DEFAULT_STATUS
 * when the ReleaseStatus key is missing, so later reads find a stored value.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ReleaseStatusStore2 implements ListenerMarker4
{
    public static final BackendLogger logger;
    public final ReleaseStatusStore preferences;

    static {
        logger = new BackendLogger(ReleaseStatusStore2.class);
    }

    public ReleaseStatusStore2(final Context context) {
        this.preferences = new ReleaseStatusStore(context);
        // A value that is already stored is never overwritten here.
        if (!this.preferences.preferences.contains("ReleaseStatus")) {
            this.preferences.saveStatus(ReleaseStatusStore.DEFAULT_STATUS);
        }
    }
}
