package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingSetting;

import java.util.HashSet;

/**
 * Reads and saves the power saving setting in User Preference.
 */
public final class PowerSavingSettingStore {
    /**
     * Backend config which supports power saving setting.
     */
    public final BackendMarker6 settingsSource;

    /**
     * constructor.
     *
     * @param backendConfig a {@link BackendMarker6} object.
     */
    public PowerSavingSettingStore(final BackendMarker6 backendConfig) {
        this.settingsSource = backendConfig;
    }

    /**
     * Gets current power saving setting.
     *
     * @return a {@link PowerSavingSetting} object.
     */
    public final PowerSavingSetting getPowerSavingSetting() {
        // Assumes the config is a PowerSavingSettingDataSource and reads its preferences directly.
        final PowerSavingSettingDataSource dataSource = (PowerSavingSettingDataSource) settingsSource;
        final PowerSavingMode phoneMode = PowerSavingMode.valueOf(
                dataSource.preferences.sharedPreferences.getString("PowerSavingMode", PowerSavingDefaults.MODE.name()));
        // The notification time defaults to 120 when it has never been saved.
        final int notificationTime = dataSource.preferences.sharedPreferences.getInt("NotificationTime", 120);

        return new PowerSavingSetting(phoneMode, notificationTime);
    }

    /**
     * Persist given power saving setting and notify the registered listeners.
     *
     * @param setting a power saving setting.
     */
    public final void savePowerSavingSetting(final PowerSavingSetting setting) {
        final PowerSavingSettingDataSource dataSource = (PowerSavingSettingDataSource) settingsSource;
        dataSource.preferences.setPowerSavingMode(setting.getMode());
        dataSource.preferences.setNotificationTime(setting.getNotificationTime());
        // Holds the listener set's lock during notification, so registrations wait until the loop
        // ends; every listener is assumed to be a PowerSavingSettingObserver.
        synchronized (dataSource.listeners) {
            for (PowerSavingSettingListener listener : (HashSet<PowerSavingSettingListener>) dataSource.listeners) {
                ((PowerSavingSettingObserver) listener).onPowerSavingSettingChanged(setting);
            }
        }
    }
}
