/*
 * Holds two listener contracts for connection events: one is told about connection and suspension,
 * the other receives a ConnectionResult on failure.
 */
package app.api;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class ListenerRegistry {

    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended();
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }
}
