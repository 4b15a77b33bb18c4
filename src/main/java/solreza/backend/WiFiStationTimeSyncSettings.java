/*
 * Stores the Wi-Fi station time sync flag in a private SharedPreferences file; the constructor
 * opens the file and setTimeSyncEnabled writes the boolean under its key.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class WiFiStationTimeSyncSettings extends Base64Utils {
    public final SharedPreferences preferences;

    public WiFiStationTimeSyncSettings(Context context) {
        // Android returns the same preferences object for the same file name, so every instance
        // shares one store.
        this.preferences = context.getSharedPreferences("WiFiStationTimeSyncSettings", Context.MODE_PRIVATE);
    }

    public final void setTimeSyncEnabled(boolean enabled) {
        PreferenceUtil.putBoolean(this.preferences, "WiFiStationTimeSyncEnable", enabled);
    }
}
