package com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLastSyncLocation;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.TimeRequestListener;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.settings.SettingsRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ILocationSyncImmediateListener;

/**
 * Contract for pushing the phone's location to the camera, with start, stop, pause and resume of
 * the sync and listeners for connection, location and settings changes.
 */
public interface LocationSyncUseCase {

    /**
     * Error Code.
     * This Code sent by onError
     * @see LocationSyncUseCase.LocationSyncCallback
     */
    enum ErrorCode {
        /**
         * Passed to LocationSyncCallback.onError when a sync request fails.
         */
        LOCATION_GET_ERROR,
        /**
         * The BLE link to the camera failed during the sync.
         */
        BLE_CONNECTION_ERROR,
        /**
         * The PTP link to the camera failed during the sync.
         */
        PTP_CONNECTION_ERROR,
        /**
         * The camera was in deep sleep and could not be reached.
         */
        CAMERA_DEEP_SLEEP,
    }

    /**
     * LocationSyncUseCase's callback.
     * This interface used to passing result
     * @see LocationSyncUseCase#requestLocationSync(Location, LocationSyncCallback)
     */
    interface LocationSyncCallback {
        /**
         * onSuccess is notified the success of location information synchronization to the caller.
         */
        void onSuccess();

        /**
         * onError is notified an error of location information synchronization to the caller.
         * @param errorCode the error that occurred
         * @see ErrorCode
         */
        void onError(ErrorCode errorCode);
    }

    /**
     * Sets the location accuracy.
     *
     * @param locationAccuracy : location accuracy value
     */
    void setLocationAccuracy(CameraLocationAccuracy locationAccuracy);

    /**
     * Gets the location accuracy.
     *
     * @return the location accuracy
     */
    CameraLocationAccuracy getLocationAccuracy();

    /**
     * Get the last location sync to the camera.
     * @return CameraLastSyncLocation : last sync data entity
     */
    CameraLastSyncLocation getLastSyncLocation();

    /**
     * Requests the location sync.
     * @param location : location change notified
     * @param callback : this callback is notified the result
     * @see #startSync()
     */
    void requestLocationSync(Location location, LocationSyncCallback callback);

    /**
     * Starts the location sync.
     * @see #stopSync()
     * @see #requestLocationSync(Location, LocationSyncCallback)
     */
    void startSync();

    /**
     * Stops the location sync.
     * @see #startSync()
     * @see #requestLocationSync(Location, LocationSyncCallback)
     */
    void stopSync();

    /**
     * Cancel the location sync.
     */
    void cancelSync();

    /**
     * Pause the location sync.
     * @see #resumeSync()
     */
    void pauseSync();

    /**
     * Resume the location sync.
     * @see #pauseSync()
     */
    void resumeSync();

    /**
     * Returns True if the status of location auto sync to camera is enable, otherwise false.
     *
     * @return the boolean
     */
    boolean isSyncEnabled();

    /**
     * Set the status of location auto sync to camera.
     * @param isEnabled Auto sync status. True means auto enable
     */
    void setSyncEnabled(boolean isEnabled);

    /**
     * Add an listener of connection event.
     *
     * @param listener connection listener
     * @see #removeConnectionListener(TimeRequestListener)
     */
    void addConnectionListener(TimeRequestListener listener);

    /**
     * Remove the listener of connection event.
     * @see #addConnectionListener(TimeRequestListener)
     */
    void removeConnectionListener(TimeRequestListener listener);

    /**
     * Add an listener to receive the location change.
     * @param listener : location change listener
     * @see #removeLocationListener(LocationRepository.LocationChangeListener)
     */
    void addLocationListener(LocationRepository.LocationChangeListener listener);

    /**
     * Remove an listener to non-notification location change.
     * @param listener : location change listener
     * @see #addLocationListener(LocationRepository.LocationChangeListener)
     */
    void removeLocationListener(LocationRepository.LocationChangeListener listener);

    /**
     * Add an listener to settings change
     * @param listener : setting change listener
     */
    void addSettingsListener(SettingsRepository.SettingsChangeListener listener);

    /**
     * Remove an listener to settings change
     * @param listener : setting change listener
     * @see #addSettingsListener(SettingsRepository.SettingsChangeListener)
     */
    void removeSettingsListener(SettingsRepository.SettingsChangeListener listener);

    /**
     * Register an listener to sync camera for immediate
     * @param listener : listener
     */
    void setImmediateListener(ILocationSyncImmediateListener listener);
}
