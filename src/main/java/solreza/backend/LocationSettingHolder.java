/*
 * Wraps WiFiStationLocationSettings for a context and stores the setting as disabled when it has
 * never been set. It also holds an initially empty set.
 */
package solreza.backend;

import android.content.Context;

import java.util.HashSet;

public final class LocationSettingHolder {
   public final WiFiStationLocationSettings settingStore;
   public final HashSet locationSet = new HashSet();

   public LocationSettingHolder(Context context) {
      this.settingStore = new WiFiStationLocationSettings(context);
      // The default is written only when no value is stored, so an existing stored value is kept.
      if (!this.settingStore.preferences.contains("WiFiStationLocationSetting")) {
         this.settingStore.setEnabled(false);
      }

   }
}
