/*
 * Stores the automatic and temporary automatic collaboration switches as booleans in an
 * app-private SharedPreferences file.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class AutoCollaborationSettings extends Base64Utils {

    public final SharedPreferences preferences;

    public AutoCollaborationSettings(Context context) {
        this.preferences = context.getSharedPreferences("AutoCollaborationSetting", Context.MODE_PRIVATE);
    }

    public final void setAutoCollaboration(boolean enabled) {
        PreferenceUtil.putBoolean(this.preferences, "AutoCollaborationSetting", enabled);
    }

    /**
     * The temporary switch has its own key, so setting it leaves the persistent switch unchanged.
     */
    public final void setTemporaryAutoCollaboration(boolean enabled) {
        PreferenceUtil.putBoolean(this.preferences, "TemporaryAutoCollaborationSetting", enabled);
    }
}
