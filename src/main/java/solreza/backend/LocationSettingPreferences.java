/*
 * Writes the camera sync location options into a private SharedPreferences file, one key per
 * option: an enabled flag, an accuracy level, a first-update flag and an immediate-sync flag. Only
 * setters are present. The booleans go through PreferenceUtil.putBoolean, and the accuracy goes
 * through an editor whose apply writes to disk asynchronously.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;

/**
 * カメラ同期の位置情報設定を保持
 */
public final class LocationSettingPreferences extends Base64Utils {

    public static final CameraLocationAccuracy DEFAULT_LOCATION_ACCURACY = AppConstants.defaultCameraLocationAccuracy;
    public final SharedPreferences preferences;

    public LocationSettingPreferences(final Context context) {
        // MODE_PRIVATE limits the file to this app, and every setter writes through this one
        // instance.
        preferences = context.getSharedPreferences("LocationSetting", Context.MODE_PRIVATE);
    }

    /**
     * The enabled flag uses the key "LocationSetting", the same name as the preferences file.
     */
    public final void setLocationEnabled(final boolean enabled) {
        PreferenceUtil.putBoolean(this.preferences, "LocationSetting", enabled);
    }

    /**
     * Stored by enum name, so renaming a CameraLocationAccuracy constant makes saved values
     * unreadable.
     */
    public final void setLocationAccuracy(final CameraLocationAccuracy accuracy) {
        // accuracy must be non-null, because name() is called on it directly.
        this.preferences.edit().putString("LocationAccuracy", accuracy.name()).apply();
    }

    public final void setFirstUpdate(final boolean firstUpdate) {
        PreferenceUtil.putBoolean(this.preferences, "IsFirstUpdate", firstUpdate);
    }

    public final void setSyncImmediate(final boolean syncImmediate) {
        PreferenceUtil.putBoolean(this.preferences, "LocationSyncImmediate", syncImmediate);
    }

}
