/*
 * Keeps the Wi-Fi station auto-transfer switch in a private SharedPreferences file.
 * setAutoTransferEnabled stores the flag through PreferenceUtil under a key identical to the file
 * name.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class WiFiStationAutoTransferSettings extends Base64Utils
{
    @NonNull
    public final SharedPreferences preferences;

    public WiFiStationAutoTransferSettings(@NonNull final Context context)
    {
        preferences = context.getSharedPreferences("WiFiStationAutoTransferSetting", Context.MODE_PRIVATE);
    }

    public final void setAutoTransferEnabled(final boolean enabled)
    {
        PreferenceUtil.putBoolean(preferences, "WiFiStationAutoTransferSetting", enabled);
    }
}
