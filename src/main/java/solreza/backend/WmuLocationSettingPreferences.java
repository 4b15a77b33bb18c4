/*
 * Writes the location setting's enabled flag and accuracy into one private SharedPreferences file,
 * which the constructor opens once and both setters then share.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;

/**
 * Saves location sync settings to the private "WmuLocationSetting" preferences file.
 */
public final class WmuLocationSettingPreferences extends Base64Utils {
    /**
     * A constant only; this class never writes or reads it.
     */
    public static final CameraLocationAccuracy DEFAULT_ACCURACY = AppConstants.highCameraLocationAccuracy;
    public final SharedPreferences preferences;

    public WmuLocationSettingPreferences(Context context) {
        super();
        // MODE_PRIVATE limits the file to this app; both keys below live in this one file.
        preferences = context.getSharedPreferences("WmuLocationSetting", Context.MODE_PRIVATE);
    }

    public void setEnabled(boolean state) {
        // The enabled flag uses a key named after the file itself.
        PreferenceUtil.putBoolean(preferences, "WmuLocationSetting", state);
    }

    public void setAccuracy(CameraLocationAccuracy accuracy) {
        // Stored by enum name, so renaming a constant orphans saved values; apply writes
        // asynchronously.
        preferences.edit().putString("WmuLocationAccuracy", accuracy.name()).apply();
    }

}
