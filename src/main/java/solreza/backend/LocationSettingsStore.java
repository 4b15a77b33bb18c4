/*
 * Wraps the location setting preferences and, on construction, writes defaults only for keys that
 * are not yet stored: enabled set to false, the first-update flag set to false and the default
 * accuracy.
 */
package solreza.backend;

import android.content.Context;

import java.util.HashSet;

public final class LocationSettingsStore {
   public final HashSet listeners = new HashSet();
   public final WmuLocationSettingPreferences store;

   public LocationSettingsStore(final Context context) {
      this.store = new WmuLocationSettingPreferences(context);
      // Keys that already exist are left untouched, so stored choices survive repeated
      // construction.
      if(!this.store.preferences.contains("WmuLocationSetting")) {
         this.store.setEnabled(false);
      }

      if(!this.store.preferences.contains("WmuIsFirstUpdate")) {
         PreferenceUtil.putBoolean(this.store.preferences, "WmuIsFirstUpdate", false);
      }

      if(!this.store.preferences.contains("WmuLocationAccuracy")) {
         this.store.setAccuracy(WmuLocationSettingPreferences.DEFAULT_ACCURACY);
      }
   }
}
