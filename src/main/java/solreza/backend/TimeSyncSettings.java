/*
 * Stores the time-sync on/off flag under the key TimeSyncEnable in a private preferences file
 * named TimeSyncSettings. The file is opened once, in the constructor.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class TimeSyncSettings extends Base64Utils {
    public final SharedPreferences preferences;

    public TimeSyncSettings(final Context context) {
        this.preferences = context.getSharedPreferences("TimeSyncSettings", Context.MODE_PRIVATE);
    }

    public void setTimeSyncEnabled(final boolean isEnabled) {
        PreferenceUtil.putBoolean(this.preferences, "TimeSyncEnable", isEnabled);
    }
}
