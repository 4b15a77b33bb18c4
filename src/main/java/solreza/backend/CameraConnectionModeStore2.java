/*
 * Reads the saved camera connection mode from the SharedPreferences held by
 * CameraConnectionModeStore, mapping the stored enum name back to a CameraConnectionMode value.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;

import java.util.ArrayList;

public final class CameraConnectionModeStore2 {

    public final CameraConnectionModeStore store;

    public final ArrayList listeners = new ArrayList();

    public CameraConnectionModeStore2(Context context) {
        this.store = new CameraConnectionModeStore(context);
    }

    /**
     * A missing key falls back to PAIRING. A stored name outside the four cases, for example
     * "FOO", returns null, so callers must handle null.
     */
    public final CameraConnectionMode getConnectionMode() {
        SharedPreferences preferences = this.store.preferences;
        CameraConnectionMode mode = CameraConnectionMode.PAIRING;
        String string = preferences.getString("ConnectionMode", mode.name());
        if (string != null) {
            switch (string) {
                case "WIFI_DIRECT":
                    return CameraConnectionMode.WIFI_DIRECT;
                case "PAIRING":
                    return mode;
                case "CHANGING_MODE":
                    return CameraConnectionMode.CHANGING_MODE;
                case "WIFI_STATION":
                    return CameraConnectionMode.WIFI_STATION;
                default:
                    break;
            }
        }
        return null;
    }
}
