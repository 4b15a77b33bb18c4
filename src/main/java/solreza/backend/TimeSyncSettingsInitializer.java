/*
 * Wraps the time sync settings and turns time sync on only when no TimeSyncEnable key is stored
 * yet, so a stored false stays false.
 */
package solreza.backend;

import android.content.Context;

public final class TimeSyncSettingsInitializer {

    public final TimeSyncSettings settings;

    public TimeSyncSettingsInitializer(Context context) {
        TimeSyncSettings timeSyncSettings = new TimeSyncSettings(context);
        this.settings = timeSyncSettings;
        if (!timeSyncSettings.preferences.contains("TimeSyncEnable")) {
            timeSyncSettings.setTimeSyncEnabled(true);
        }
    }
}
