/*
 * Keeps camera location settings in LocationSettingPreferences. Construction seeds any missing
 * keys with defaults, and the accuracy is read back as an enum.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;

import java.util.HashSet;

public final class CameraLocationSettingsStore {
    public final HashSet pendingSet = new HashSet();
    public final LocationSettingPreferences preferences;

    /**
     * Writes defaults only for missing keys, so values already stored survive construction.
     */
    public CameraLocationSettingsStore(final Context context) {
        // Each store opens its own LocationSettingPreferences from the given Context.
        this.preferences = new LocationSettingPreferences(context);
        // The check tests whether the raw key exists, so a stored false for LocationSetting is
        // kept and not replaced by the default.
        if (!this.preferences.preferences.contains("LocationSetting")) {
            this.preferences.setLocationEnabled(false);
        }
        if (!this.preferences.preferences.contains("IsFirstUpdate")) {
            this.preferences.setFirstUpdate(false);
        }
        if (!this.preferences.preferences.contains("LocationAccuracy")) {
            this.preferences.setLocationAccuracy(LocationSettingPreferences.DEFAULT_LOCATION_ACCURACY);
        }
    }

    /**
     * If the key is absent, the name of the default accuracy is read instead, which yields
     * DEFAULT_LOCATION_ACCURACY.
     */
    public final CameraLocationAccuracy getLocationAccuracy() {
        // Throws IllegalArgumentException if the stored name is not a CameraLocationAccuracy
        // constant.
        return CameraLocationAccuracy.valueOf(this.preferences.preferences.getString("LocationAccuracy", LocationSettingPreferences.DEFAULT_LOCATION_ACCURACY.name()));
    }
}
