/*
 * Opens WmuAutoTransferSettings for the given context. If no WmuAutoTransferSetting preference
 * exists yet, it stores auto transfer as enabled, so that becomes the default on first use.
 */
package solreza.backend;

import android.content.Context;

import java.util.HashSet;

public final class AutoTransferSettingsStore {
    public final HashSet listeners = new HashSet();
    public final WmuAutoTransferSettings settings;

    public AutoTransferSettingsStore(Context mContext) {
        this.settings = new WmuAutoTransferSettings(mContext);
        if (!this.settings.preferences.contains("WmuAutoTransferSetting")) {
            this.settings.setAutoTransfer(true);
        }
    }
}
