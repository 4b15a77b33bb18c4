/*
 * Saves the camera connection mode in a private SharedPreferences file. Each enum case is turned
 * into its own name as a string and written under one fixed key.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;

public final class CameraConnectionModeStore extends Base64Utils {

    private static final String PREF_NAME = "CameraConnectionModeSettings";

    private static final String CAMERA_CONNECTION_MODE_KEY = "ConnectionMode";

    /**
     * Public, so other code can read this preferences file; this class only writes to it.
     */
    public final SharedPreferences preferences;

    public CameraConnectionModeStore(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later read in the same process sees the new string straight away.
     */
    public final void saveConnectionMode(CameraConnectionMode cameraConnectionMode) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CAMERA_CONNECTION_MODE_KEY, getCameraConnectionModeStr(cameraConnectionMode))
            .apply();
    }

    /**
     * Maps each of the four cases to its spelled-out name; for example, WIFI_STATION becomes
     * "WIFI_STATION". A null argument makes the switch throw NullPointerException.
     */
    private String getCameraConnectionModeStr(CameraConnectionMode cameraConnectionMode) {
        String result = null;
        switch (cameraConnectionMode) {
            case PAIRING: {
                result = "PAIRING";
                break;
            }

            case WIFI_DIRECT: {
                result = "WIFI_DIRECT";
                break;
            }

            case CHANGING_MODE: {
                result = "CHANGING_MODE";
                break;
            }

            case WIFI_STATION: {
                result = "WIFI_STATION";
                break;
            }
        }
        return result;
    }
}
