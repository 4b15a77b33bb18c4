/*
 * Stores camera usage statistics in a private SharedPreferences file named
 * CameraStatisticsPreferences, with setters for two pairing-failure flags and an image transfer
 * count.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class CameraStatisticsPreferences extends BaseSettingsStore {
    public final SharedPreferences preferences;

    public CameraStatisticsPreferences(Context context) {
        preferences = context.getSharedPreferences("CameraStatisticsPreferences", Context.MODE_PRIVATE);
    }

    public final void setFailedPairing(boolean loading) {
        PreferenceUtil.putBoolean(preferences, "FailedPairing", loading);
    }

    public final void setFailedWiFiPairing(boolean loading) {
        PreferenceUtil.putBoolean(preferences, "FailedWiFiPairing", loading);
    }

    public final void setImageTransferCount(long countImageTransfer) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new count.
        preferences.edit().putLong("ImageTransferCount", countImageTransfer).apply();
    }
}
