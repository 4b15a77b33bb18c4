/*
 * Writes a device UUID string into the private SharedPreferences file named DeviceUuid, under a
 * key of the same name; apply() saves the change asynchronously.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

// Stores Android device UUID
public final class DeviceUuidStore2 extends Base64Utils {

    // Preference settings
    public final SharedPreferences preferences;

    /**
     * Constructor
     * @param context Context
     */
    public DeviceUuidStore2(final Context context) {
        preferences = context.getSharedPreferences("DeviceUuid", Context.MODE_PRIVATE);
    }

    // Save
    public void saveUuid(final String uuid) {
        (preferences.edit().putString("DeviceUuid", uuid)).apply();
    }
}
