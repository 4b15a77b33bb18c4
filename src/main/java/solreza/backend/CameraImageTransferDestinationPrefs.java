/*
 * Opens the app-private SharedPreferences file named "CameraImageTransferDestination" once, at
 * construction, and keeps that handle for the settings store.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class CameraImageTransferDestinationPrefs extends BaseSettingsStore {
    public final SharedPreferences sharedPreferences;

    public CameraImageTransferDestinationPrefs(Context context) {
        this.sharedPreferences = context.getSharedPreferences("CameraImageTransferDestination", Context.MODE_PRIVATE);
    }
}
