/*
 * Saves the chosen AutoLinkMode as its enum constant name in the app-private preferences file
 * "AutoLinkModeSetting", under a key of the same name; DEFAULT_MODE exposes the app-wide default
 * from AppConstants.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;

public final class AutoLinkModeStore extends Base64Utils {
    public static final AutoLinkMode DEFAULT_MODE = AppConstants.defaultAutoLinkMode;

    public final SharedPreferences preferences;

    public AutoLinkModeStore(final Context context) {
        preferences = context.getSharedPreferences("AutoLinkModeSetting", Context.MODE_PRIVATE);
    }

    public void saveMode(final AutoLinkMode mode) {
        preferences.edit()
            .putString("AutoLinkModeSetting", mode.name())
            .apply();
    }
}
