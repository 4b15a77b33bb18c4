package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferSetting;

import java.util.HashSet;

/**
 * Store for the automatic transfer setting.
 *  - Saves and loads the setting.
 *  - Notifies the listeners and observers registered here.
 */
public final class AutoTransferSettingsStore2 {
    /**
     * the settings repository
     */
    public final AutoTransferPreferences preferences;

    /**
     * Listeners registered through addListener.
     */
    public final AutoTransferSettingsStore connectionListeners;

    /**
     * Observers registered through addObserver.
     */
    public final WifiStationSettings observers;

    public AutoTransferSettingsStore2(AutoTransferPreferences autoTransferSettings,
                                      AutoTransferSettingsStore cameraConnectionListeners,
                                      WifiStationSettings autoTransferWaitListManager) {
        this.preferences = autoTransferSettings;
        this.connectionListeners = cameraConnectionListeners;
        this.observers = autoTransferWaitListManager;
    }

    /**
     * Saves setting.
     *
     * @param setting This is the setting to save.
     */
    public final void saveSetting(CameraImageAutoTransferSetting setting) {
        // Save the setting.
        AutoTransferSettingsImpl settings = (AutoTransferSettingsImpl) this.preferences;
        // The enabled flag and the size are saved before any listener is notified, so a listener
        // that calls loadSetting sees the new values.
        settings.store.saveEnabled(setting.isEnabled());
        settings.store.saveSize(setting.getSize());

        // Notify the setting listeners.
        synchronized (settings.listeners) {
            // Listeners are called while holding the set's lock, so a listener that adds or
            // removes listeners from another thread will block until the loop finishes.
            for (AutoTransferSettingListener3 listener : (HashSet<AutoTransferSettingListener3>) settings.listeners) {
                listener.onSettingChanged(setting);
            }
        }
    }

    /**
     * Loads setting.
     *
     * @return This returns this setting.
     */
    public final CameraImageAutoTransferSetting loadSetting() {
        AutoTransferSettingsImpl settings = (AutoTransferSettingsImpl) this.preferences;
        // When nothing has been saved yet, the defaults are enabled and IMAGE_2MP.
        boolean enabled = settings.store.preferences.getBoolean("AutoTransferEnabled", true);
        String sizeName = settings.store.preferences.getString("AutoTransferSize", "IMAGE_2MP");
        CameraImageAutoTransferImageSize size;
        // Only the three known size names are accepted. Any other stored string is logged and
        // causes an IllegalArgumentException instead of falling back to a default.
        switch (sizeName) {
            case "IMAGE_ORIGINAL":
                size = CameraImageAutoTransferImageSize.IMAGE_ORIGINAL;
                break;
            case "IMAGE_2MP":
                size = CameraImageAutoTransferImageSize.IMAGE_2MP;
                break;
            case "IMAGE_8MP":
                size = CameraImageAutoTransferImageSize.IMAGE_8MP;
                break;
            default:
                AutoTransferSettingPreferences.logger.e("this size is an illegal argument. : %s", sizeName);
                throw new IllegalArgumentException("this size is an illegal argument.");
        }
        return new CameraImageAutoTransferSetting(enabled, size);
    }

    /**
     * Adds listener.
     * Note: the listener will not be weakly-referenced.
     *
     * @param listener This is the listener to add.
     */
    public final void addListener(DisabledEnabledListener listener) {
        // Listeners go into the pendingIds collection of connectionListeners, and access is
        // guarded by that collection's lock.
        synchronized (this.connectionListeners.pendingIds) {
            this.connectionListeners.pendingIds.add(listener);
        }
    }

    /**
     * Removes listener.
     *
     * @param listener This is the listener to remove.
     */
    public final void removeListener(DisabledEnabledListener listener) {
        synchronized (this.connectionListeners.pendingIds) {
            this.connectionListeners.pendingIds.remove(listener);
        }
    }

    /**
     * Adds the observer.
     *
     * @param listener This is the listener to add.
     */
    public final void addObserver(CacheClearer listener) {
        // Observers are kept in observers.autoTransferCameras, and access is guarded by that
        // collection's lock.
        synchronized (this.observers.autoTransferCameras) {
            this.observers.autoTransferCameras.add(listener);
        }
    }

    /**
     * Removes the observer.
     * @param listener This is the listener to remove.
     */
    public final void removeObserver(CacheClearer listener) {
        synchronized (this.observers.autoTransferCameras) {
            this.observers.autoTransferCameras.remove(listener);
        }
    }
}
