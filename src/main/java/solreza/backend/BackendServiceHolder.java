/*
 * Holds a RegisteredAccountStore created from the given Context, together with the supplied
 * EventMarker.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendServiceHolder implements CameraStateObserver
{
    public static final BackendLogger logger = new BackendLogger(BackendServiceHolder.class);

    public final RegisteredAccountStore storage;
    public final EventMarker settings;

    public BackendServiceHolder(final Context context, final EventMarker settings)
    {
        // A new store is constructed for each holder, so two holders never share one store
        // instance.
        this.storage = new RegisteredAccountStore(context);
        this.settings = settings;
    }
}
