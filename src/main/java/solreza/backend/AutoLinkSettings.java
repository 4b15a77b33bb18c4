/*
 * Pairs an empty linked-device set with an AutoLinkModeStore whose mode is seeded on construction.
 */
package solreza.backend;

import android.content.Context;

import java.util.HashSet;

public final class AutoLinkSettings {

    public final HashSet linkedDevices = new HashSet<>();
    public final AutoLinkModeStore settings;

    public AutoLinkSettings(Context context) {
        settings = new AutoLinkModeStore(context);

        // Writes the default only when no mode key exists, so a saved choice survives later
        // constructions.
        if (!settings.preferences.contains("AutoLinkModeSetting")) {
            settings.saveMode(AutoLinkModeStore.DEFAULT_MODE);
        }
    }
}
