package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;

import java.util.HashSet;

public final class LocationSettingsStore3 {
    public final HashSet pendingSet = new HashSet();
    public final LocationSettingsStore4 preferences;

    /**
     * Writes defaults only for missing keys, so values already stored survive construction.
     */
    public LocationSettingsStore3(final Context context) {
        this.preferences = new LocationSettingsStore4(context);
        if (!this.preferences.preferences.contains("LocationSetting")) {
            this.preferences.setLocationEnabled(false);
        }
        if (!this.preferences.preferences.contains("IsFirstUpdate")) {
            this.preferences.setFirstUpdate(false);
        }
        if (!this.preferences.preferences.contains("LocationAccuracy")) {
            this.preferences.setLocationAccuracy(LocationSettingsStore4.DEFAULT_LOCATION_ACCURACY);
        }
    }

    public final CameraLocationAccuracy getLocationAccuracy() {
        // Throws IllegalArgumentException if the stored name is not a CameraLocationAccuracy
        // constant.
        return CameraLocationAccuracy.valueOf(this.preferences.preferences.getString("LocationAccuracy", LocationSettingsStore4.DEFAULT_LOCATION_ACCURACY.name()));
    }
}
