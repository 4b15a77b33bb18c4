/*
 * Writes camera settings to a private shared preferences file: a boolean for whether live view is
 * displayed, and an int code for the shutter button long-press function.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterButtonLongPressFunction;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * Camera settings kept in the private "CameraSetting" preferences file. Enum values are stored as
 * ints, 0 for the first constant, as CameraSettingsRepository reads them.
 */
public final class CameraPreferences {
    public static final BackendLogger logger = new BackendLogger(CameraPreferences.class);
    public final SharedPreferences preferences;

    public CameraPreferences(Context context) {
        // Every instance opens the same named file, so instances in one process read each other's
        // writes.
        preferences = context.getSharedPreferences("CameraSetting", Context.MODE_PRIVATE);
    }

    public void setLiveViewDisplayed(boolean displayed) {
        PreferenceUtil.putBoolean(preferences, "LiveViewDisplayed", displayed);
    }

    public void setShutterButtonLongPressFunction(CameraShutterButtonLongPressFunction function) {
        int id;
        // Maps NONE to 0 and BULB_SHOOTING to 1. Any other constant throws
        // IllegalArgumentException, and a null argument makes the switch throw
        // NullPointerException.
        switch (function) {
            case NONE:
                id = 0;
                break;
            case BULB_SHOOTING:
                id = 1;
                break;
            default:
                throw new IllegalArgumentException("this parameter is an illegal argument.");
        }
        // apply() updates the in-memory values at once and writes to disk asynchronously, so no
        // success result is reported.
        preferences.edit().putInt("ShutterButtonLongPressFunction", id).apply();
    }
}
