/*
 * Reacts when location sync is switched on or off. On enable, it only logs if the repository's
 * location setting is off. Otherwise it marks sync enabled on the manager and, if the availability
 * checker allows, turns on the location preference and starts updates that feed a new
 * LocationChangeListener. On disable, it stops updates on the repository's location service and on
 * the logging handler's repository, then saves a logging record of false with the current time.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

import java.util.Date;

public final class LocationSyncListener2 implements EnableStateListener2 {

    public final AutoLinkSettingApplier locationSync;

    public LocationSyncListener2(AutoLinkSettingApplier autoLinkSettingApplier) {
        this.locationSync = autoLinkSettingApplier;
    }

    @Override
    public final void onEnabled() {
        if (!((LocationSyncRepositoryImpl) ((LocationSyncManager) this.locationSync.syncManager).cameraController).isLocationSettingEnabled()) {
            AutoLinkSettingApplier.logger.t("LocationSync [DISABLED].");
        } else {
            AutoLinkSettingApplier autoLinkSettingApplier = this.locationSync;
            LocationChangeListener listener = new LocationChangeListener(autoLinkSettingApplier);
            LocationSyncManager syncManager = (LocationSyncManager) autoLinkSettingApplier.syncManager;
            // Sync is flagged enabled even when the availability check below fails. Only the
            // preference and the start of updates depend on availability.
            syncManager.setSyncEnabled(true);
            if (((AvailabilityChecker) syncManager.availability.checker).isAvailable()) {
                ((LocationSyncRepositoryImpl) syncManager.cameraController).locationSettings.preference.setEnabled(true);
                ((LocationSyncRepositoryImpl) syncManager.cameraController).startLocationUpdates(listener);
            }
        }
    }

    @Override
    public final void onDisabled() {
        LocationUpdateManager locationService = (LocationUpdateManager) ((LocationSyncRepositoryImpl) ((LocationSyncManager) this.locationSync.syncManager).cameraController).locationService;
        SolreZaLogger logger = LocationUpdateManager.logger;
        logger.t("Location services disconnected");
        // A null listener means updates are already stopped. Clearing the listener and isUpdating
        // after removeUpdates keeps a repeated disable from removing it twice.
        if (locationService.locationListener != null) {
            logger.t("Stop update location.");
            locationService.locationClient.removeUpdates(locationService.locationListener);
            locationService.locationListener = null;
            locationService.isUpdating = false;
        }
        LocationSyncHandler locationSyncHandler = (LocationSyncHandler) this.locationSync.handler;
        LocationSyncHandler.logger.t("stop LocationLogging !");
        LocationUpdateManager repository = (LocationUpdateManager) locationSyncHandler.repository;
        logger.t("Location services disconnected");
        // Same stop sequence for the logging handler's manager. If this is the same instance as
        // above, the null check makes this pass do nothing.
        if (repository.locationListener != null) {
            logger.t("Stop update location.");
            repository.locationClient.removeUpdates(repository.locationListener);
            repository.locationListener = null;
            repository.isUpdating = false;
        }
        // Written whether or not either manager was updating.
        LocationLogStore.saveRecord(false, new Date());
    }
}
