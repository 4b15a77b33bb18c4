/*
 * Keeps camera pairing identity in a private SharedPreferences file. The device ID is stored as
 * Base64 text and the client name as plain text, each written asynchronously through apply().
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public final class CameraPairingSettings extends Base64Utils {
    public final SharedPreferences prefs;

    public CameraPairingSettings(Context context) {
        prefs = context.getSharedPreferences("CameraPairingSettings", Context.MODE_PRIVATE);
    }

    public final void setDeviceId(byte[] deviceId) {
        // Only exactly 8 bytes are accepted. Any other length throws before anything is written.
        if (deviceId.length != 8) {
            throw new IllegalArgumentException("Device ID length is invalid.");
        }
        prefs.edit().putString("DeviceID", Base64.encodeToString(deviceId, Base64.DEFAULT)).apply();
    }

    public final void setClientName(String clientName) {
        // An empty name throws IllegalArgumentException. Any non-empty name is stored unchanged.
        if (clientName.length() != 0) {
            prefs.edit().putString("ClientName", clientName).apply();
            return;
        }
        throw new IllegalArgumentException("Client name length is invalid.");
    }
}
