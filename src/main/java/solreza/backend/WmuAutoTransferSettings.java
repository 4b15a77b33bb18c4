/*
 * Stores one auto-transfer boolean in a private SharedPreferences file whose name is the same
 * string as the key.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class WmuAutoTransferSettings extends BaseSettingsStore
{
    public final SharedPreferences preferences;

    public final void setAutoTransfer(final boolean value) {
        // The write goes through PreferenceUtil.putBoolean, and this class has no matching getter.
        PreferenceUtil.putBoolean(this.preferences, "WmuAutoTransferSetting", value);
    }

    public WmuAutoTransferSettings(final Context context) {
        this.preferences = context.getSharedPreferences("WmuAutoTransferSetting", Context.MODE_PRIVATE);
    }
}
