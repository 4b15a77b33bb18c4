/*
 * Stores the time-sync enable flag in a private SharedPreferences file, writing it through
 * PreferenceUtil on every setEnabled call.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class TimeSyncSettings2 extends Base64Utils {
    public final SharedPreferences preferences;

    public TimeSyncSettings2(Context context) {
        this.preferences = context.getSharedPreferences("WmuTimeSyncSettings", Context.MODE_PRIVATE);
    }


    public final void setEnabled(boolean enable) {
        PreferenceUtil.putBoolean(this.preferences, "WmuTimeSyncEnable", enable);
    }
}
