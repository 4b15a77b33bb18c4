/*
 * Wraps WiFiStationTimeSyncSettings and stores time sync as enabled when WiFiStationTimeSyncEnable
 * has no saved value yet.
 */
package solreza.backend;

import android.content.Context;

public final class WifiTimeSyncSettings {

	public final WiFiStationTimeSyncSettings settings;

	public WifiTimeSyncSettings(final Context context) {
		settings = new WiFiStationTimeSyncSettings(context);
		if (!settings.preferences.contains("WiFiStationTimeSyncEnable")) {
			// 保存値が存在しない場合、初期値を設定
			settings.setTimeSyncEnabled(true);
		}
	}
}
