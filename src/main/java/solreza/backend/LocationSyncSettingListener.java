/*
 * Reacts to the location sync setting being switched on or off. Switching it off stops the
 * client's location updates if they are running and marks the sync manager uninitialized.
 * Switching it on clears the cached last location. It then registers the location listener and
 * marks the manager initialized, but only when the repository reports location as enabled.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class LocationSyncSettingListener implements SyncToggleListener {
    public final CameraWifiConnector useCase;

    public LocationSyncSettingListener(CameraWifiConnector useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onDisabled() {
        CameraWifiConnector.logger.t("CameraConnectByWiFiDirectUseCaseImpl called wmuLocationSyncSettingChangeListener [false]");
        LocationSyncManager manager = (LocationSyncManager) useCase.syncManager;
        // Nothing happens if the manager is not initialized, so a repeated disable call does no
        // work.
        if (manager.initialized) {
            LocationUpdateClient client = (LocationUpdateClient) ((LocationSyncRepositoryImpl) manager.cameraController).locationClient;
            SolreZaLogger logger = LocationUpdateClient.logger;
            logger.t("Location services disconnected");
            // Updates are removed only when a callback is held. After removal, the callback is
            // cleared and updating is set to false.
            if (client.locationCallback != null) {
                logger.t("Stop update location.");
                client.locationProvider.removeLocationUpdates(client.locationCallback);
                client.locationCallback = null;
                client.updating = false;
            }
            manager.initialized = false;
        }
    }
    @Override
    public void onEnabled() {
        CameraWifiConnector.logger.t("CameraConnectByWiFiDirectUseCaseImpl called wmuLocationSyncSettingChangeListener [true]");
        LocationSyncManager manager = (LocationSyncManager) useCase.syncManager;
        if(manager.lastLocation != null) {
            manager.lastLocation = null;
        }
        WmuLocationListener location = useCase.locationListener;
        // If the repository reports location as disabled, no listener is registered and
        // initialized keeps its previous value.
        if(((LocationSyncRepositoryImpl) manager.cameraController).isWmuLocationEnabled()) {
            ((LocationSyncRepositoryImpl) manager.cameraController).registerWmuListener(location);
            manager.initialized = true;
        }
    }
}
