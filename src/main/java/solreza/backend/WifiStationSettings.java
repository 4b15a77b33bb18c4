/*
 * Wraps the Wi-Fi station auto-transfer preferences and turns auto transfer on when no setting has
 * been stored yet.
 */
package solreza.backend;

import android.content.Context;

import java.util.HashSet;

public final class WifiStationSettings {
    public final WiFiStationAutoTransferSettings settings;
    /**
     * Starts empty on every construction; nothing in this class fills it.
     */
    public final HashSet autoTransferCameras = new HashSet();

    public WifiStationSettings(Context context) {
        this.settings = new WiFiStationAutoTransferSettings(context);
        if (!this.settings.preferences.contains("WiFiStationAutoTransferSetting")) {
            this.settings.setAutoTransferEnabled(true);
        }
    }
}
