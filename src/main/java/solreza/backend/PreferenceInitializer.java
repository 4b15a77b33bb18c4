package solreza.backend;

import android.content.Context;

/**
 * Opens the time sync settings and writes the default on first use.
 */
public final class PreferenceInitializer {
    public PreferenceInitializer(Context context) {
        preferences = new TimeSyncSettings2(context);

        // Time sync defaults to enabled until a value has been stored
        if (!preferences.preferences.contains("WmuTimeSyncEnable")) {
            preferences.setEnabled(true);
        }
    }

    public final TimeSyncSettings2 preferences;
}
