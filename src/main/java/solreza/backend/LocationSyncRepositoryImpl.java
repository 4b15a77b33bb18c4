/*
 * Gets the phone's location and pushes it to a camera over BLE or PTP. Updates come from a fused
 * location repository that startLocationUpdates and stopLocationUpdates drive, while
 * fetchLastKnownLocation waits for the last known fix, up to three seconds unless a listener has
 * already run. The sync methods read on/off flags from shared preferences, write through the BLE
 * location characteristic or the PTP UPDATE_LOCATION and DISABLE_LOCATION actions, and report to
 * the listener passed in. After most BLE work, a connection-not-required establishment task goes
 * to the event dispatcher when the flag checker supports it. Most collaborators are typed as
 * marker interfaces and cast to concrete classes on use, so other implementations fail with
 * ClassCastException.
 */
package solreza.backend;

import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepositoryMarker;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleMarker;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpMarker;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryListener;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLocationInformation;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLocationInformationData;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.DisableLocationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.UpdateLocationAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.camera.control.CallbackTask;

public final class LocationSyncRepositoryImpl implements BackendCallbackMarker
{
    public static final BackendLogger logger;
    public final BleLibConnectionRepositoryMarker bleControlPoint;
    public final LocationSyncBleMarker bleLocationSync;
    public final LocationSyncPtpMarker cameraHolder;
    public final AutoLinkModeStoreMarker2 autoLinkModeProvider;
    public final ServiceExecutor eventDispatcher;
    public final ConnectionNotRequiredSupportMarker flagChecker;
    public final EmptyBackendHolderMarker2 executor;
    public final RegisteredCameraRepository registry;
    public final CameraLocationSettingsStore locationSettings;
    public final LocationSettingHolder wifiSettings;
    public final LocationRepositoryMarker locationService;
    public final ExtensionMarker ptpLocationSync;
    public final LocationSettingsStore wmuSettings;
    public final AutoCollaborationSettings3 syncEnabledChecker;
    
    static {
        logger = new BackendLogger(LocationSyncRepositoryImpl.class);
    }
    
    /**
     * Only stores the fourteen collaborators; nothing is checked or started here.
     */
    public LocationSyncRepositoryImpl(final LocationRepositoryMarker locationService, final CameraLocationSettingsStore locationSettings, final LocationSyncPtpMarker cameraHolder, final LocationSyncBleMarker bleLocationSync, final RegisteredCameraRepository registry, final ExtensionMarker ptpLocationSync, final EmptyBackendHolderMarker2 executor, final BleLibConnectionRepositoryMarker bleControlPoint, final LocationSettingsStore wmuSettings, final LocationSettingHolder wifiSettings, final AutoCollaborationSettings3 syncEnabledChecker, final ConnectionNotRequiredSupportMarker flagChecker, final ServiceExecutor eventDispatcher, final AutoLinkModeStoreMarker2 autoLinkModeProvider) {
        this.locationService = locationService;
        this.locationSettings = locationSettings;
        this.cameraHolder = cameraHolder;
        this.bleLocationSync = bleLocationSync;
        this.registry = registry;
        this.ptpLocationSync = ptpLocationSync;
        this.executor = executor;
        this.bleControlPoint = bleControlPoint;
        this.wmuSettings = wmuSettings;
        this.wifiSettings = wifiSettings;
        this.syncEnabledChecker = syncEnabledChecker;
        this.flagChecker = flagChecker;
        this.eventDispatcher = eventDispatcher;
        this.autoLinkModeProvider = autoLinkModeProvider;
    }
    
    /**
     * Sets the listener on the repository before requesting updates, so stopLocationUpdates can
     * later request again with the same listener.
     */
    public final void startLocationUpdates(final LocationRepositoryListener locationRepositoryListener) {
        final FusedLocationRepository repository = (FusedLocationRepository)this.locationService;
        repository.getClass();
        FusedLocationRepository.logger.t("Start location services connecting...");
        repository.listener = locationRepositoryListener;
        repository.requestLocationUpdates(locationRepositoryListener);
    }
    
    public final boolean isLocationSettingEnabled() {
        // An absent LocationSetting key reads as false, so BLE sync stays off until the preference
        // is written.
        return this.locationSettings.locationPreferences.sharedPreferences.getBoolean("LocationSetting", false);
    }
    
    public final boolean isUpdateLocationActionAvailable() {
        final CameraController cameraController = ((PtpConnectionHolder)((CameraSyncManager)this.cameraHolder).connectionRepository).cameraController;
        // A null camera controller reports the action as unavailable instead of throwing.
        return cameraController != null && cameraController.hasAction(Actions.UPDATE_LOCATION);
    }
    
    public final boolean isWifiStationLocationEnabled() {
        // An absent WiFiStationLocationSetting key reads as false.
        return this.wifiSettings.wifiStationPreferences.sharedPreferences.getBoolean("WiFiStationLocationSetting", false);
    }
    
    public final void stopLocationUpdates() {
        final FusedLocationRepository repository = (FusedLocationRepository)this.locationService;
        // Clearing locationCallback after handing it to the client means a repeated call skips
        // this block.
        final LocationUpdateCallback locationCallback = repository.locationCallback;
        if (locationCallback != null) {
            repository.locationClient.a(locationCallback);
            repository.locationCallback = null;
        }
        // Requests updates again while a location request is still pending.
        if (repository.locationRequest != null) {
            repository.requestLocationUpdates(repository.listener);
        }
    }
    
    public final LocationSyncBleRepository.ErrorCode fetchLastKnownLocation() {
        // The one-slot array is shared with errorHolder, which both listeners receive, and its
        // value is what the method returns; the permission and timeout branches never write it, so
        // they return null.
        final LocationSyncBleRepository.ErrorCode[] array = { null };
        final LocationSyncErrorHolder errorHolder = new LocationSyncErrorHolder(this, array);
        final FusedLocationRepository repository = (FusedLocationRepository)this.locationService;
        repository.getClass();
        final SolreZaLogger locationLogger = FusedLocationRepository.logger;
        locationLogger.t("Start getting last location...");
        // checkSelfPermission returns 0 for a granted permission, so this branch runs only when
        // neither fine nor coarse location is granted, and it only logs.
        if (ContextCompat.checkSelfPermission(repository.context, "android.permission.ACCESS_FINE_LOCATION") != 0
                && ContextCompat.checkSelfPermission(repository.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            final LocationRepository.ErrorCode errorCode = LocationRepository.ErrorCode.LOCATION_PERMISSION_ERROR;
            LocationSyncRepositoryImpl.logger.e("LastLocationError:%s", errorCode.name());
        }
        else {
            final CountDownLatch latch = new CountDownLatch(2);
            final FusedLocationProviderClient locationClient = repository.locationClient;
            // The last-location result arrives through the task listeners below, on the main
            // thread.
            final Task<Location> task = locationClient.getLastLocation();
            final LastLocationListener successListener = new LastLocationListener(latch, errorHolder);
            // Both listeners share the latch and errorHolder that the wait below and the return
            // value depend on.
            task.addOnSuccessListener(successListener::onSuccess);
            final LastLocationFailureHandler failureListener = new LastLocationFailureHandler(latch, errorHolder);
            task.addOnFailureListener(failureListener::onFailure);
            // Waits up to three seconds for both listeners before giving up.
            try {
                // await returns false only when three seconds pass with the count still above
                // zero.
                if (!latch.await(3000L, TimeUnit.MILLISECONDS)) {
                    // A count still at 2 means nothing has counted down: the method takes one
                    // count itself, logs LOCATION_GET_ERROR and returns. A lower count means a
                    // listener has run, so it then waits with no time limit until the count
                    // reaches zero.
                    if (latch.getCount() == 2L) {
                        latch.countDown();
                        locationLogger.w("TimeOut getLastKnownLocation");
                        final LocationRepository.ErrorCode errorCode = LocationRepository.ErrorCode.LOCATION_GET_ERROR;
                        LocationSyncRepositoryImpl.logger.e("LastLocationError:%s", errorCode.name());
                    }
                    else {
                        locationLogger.w("start wait getLastKnownLocation");
                        latch.await();
                        locationLogger.w("end wait getLastKnownLocation");
                    }
                }
            }
            catch (InterruptedException ex) {
                // Interruption is only logged; the method still returns whatever array[0] holds.
                FusedLocationRepository.logger.e(ex, "InterruptedException getLastKnownLocation");
            }
        }
        return array[0];
    }
    
    public final void syncLocationViaBle(final Location location, final LocationSyncBleListener locationSyncBleListener, final boolean b) {
        // FOREGROUND auto-link mode returns at once without calling the listener; every other path
        // calls it exactly once, with onSuccess or onError.
        if (this.autoLinkModeProvider.getAutoLinkMode().equals(AutoLinkMode.FOREGROUND)) {
            return;
        }
        // Both the LocationSetting preference and auto collaboration must be on; otherwise the
        // listener gets CANCEL.
        if (!this.isLocationSettingEnabled() || !this.syncEnabledChecker.isAutoCollaborationEnabled()) {
            LocationSyncRepositoryImpl.logger.t("LOCATION_UPDATE: syncLocation setting is disabled.", new Object[0]);
            locationSyncBleListener.onError(LocationSyncBleRepository.ErrorCode.CANCEL);
        }
        else {
            boolean syncLocation = false;
            // BLE_WRITE_ERROR is the default failure; only an interruption during
            // disableLocationInfoSync turns it into CANCEL.
            LocationSyncBleRepository.ErrorCode locationSyncBleRepository$ErrorCode = LocationSyncBleRepository.ErrorCode.BLE_WRITE_ERROR;
            if (((BleLocationSyncer)this.bleLocationSync).syncLocation(location, locationSyncBleListener)) {
                try {
                    // Success needs syncLocation and then disableLocationInfoSync to both return
                    // true; if syncLocation returns false, this call is skipped.
                    syncLocation = ((BleCameraConnector2)this.bleControlPoint).disableLocationInfoSync();
                }
                catch (InterruptedException ex) {
                    locationSyncBleRepository$ErrorCode = LocationSyncBleRepository.ErrorCode.CANCEL;
                }
            }
            if (syncLocation) {
                locationSyncBleListener.onSuccess();
            }
            else {
                locationSyncBleListener.onError(locationSyncBleRepository$ErrorCode);
            }
            // The establishment task is queued only when b is true and the flag checker supports
            // it, after the listener has already been called.
            if (b && this.flagChecker.isConnectionNotRequiredEstablishmentSupported()) {
                this.eventDispatcher.submit(new BleConnectionNotRequiredEstablishmentTask(this.flagChecker));
            }
        }
    }
    
    /**
     * A missing controller or UPDATE_LOCATION action gives SYSTEM_ERROR, and a call that returns
     * false gives PTP_ACTION_ERROR; the action runs directly on the calling thread.
     */
    public final void syncLocationViaPtp(final Location location, final LocationSyncPtpListener locationSyncPtpListener) {
        final CameraController cameraController = ((PtpConnectionHolder)((CameraSyncManager)this.cameraHolder).connectionRepository).cameraController;
        if (cameraController == null) {
            locationSyncPtpListener.onError(LocationSyncPtpRepository.ErrorCode.SYSTEM_ERROR);
        }
        else {
            final Action action = cameraController.getAction(Actions.UPDATE_LOCATION);
            if (action == null) {
                locationSyncPtpListener.onError(LocationSyncPtpRepository.ErrorCode.SYSTEM_ERROR);
            }
            else {
                final UpdateLocationAction updateLocationAction = (UpdateLocationAction)action;
                updateLocationAction.setLocation(location);
                if (!updateLocationAction.call()) {
                    locationSyncPtpListener.onError(LocationSyncPtpRepository.ErrorCode.PTP_ACTION_ERROR);
                }
                else {
                    locationSyncPtpListener.onSuccess();
                }
            }
        }
    }
    
    public final void postLocationUpdate(final Location location) {
        final EmptyBackendHolderMarker2 executor = this.executor;
        final CallbackTask task = new CallbackTask(19, this, location);
        // getClass only makes a null executor throw; the task itself goes to the static
        // BackgroundTaskRunner.run, not to the executor.
        executor.getClass();
        BackgroundTaskRunner.run(task);
    }
    
    /**
     * Returns true whenever a camera is selected and writeLocation returns normally, since no
     * value from the write is read, and false when no camera is selected.
     */
    public final Boolean saveLocationToCamera(final Location location, final TransactionData transactionData) {
        // Only a null check; getSelectedCamera is static and does not use this instance.
        this.registry.getClass();
        final RegisteredCamera selectedCamera = RegisteredCameraRepository.getSelectedCamera();
        Boolean b;
        if (selectedCamera != null) {
            ((CameraLocationWriter)this.ptpLocationSync).writeLocation(selectedCamera, location, transactionData);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
    
    public final boolean isWmuLocationEnabled() {
        // An absent WmuLocationSetting key reads as false.
        return this.wmuSettings.wmuPreferences.sharedPreferences.getBoolean("WmuLocationSetting", false);
    }
    
    public final void invalidateBleGpsData(final LocationSyncBleListener locationSyncBleListener) {
        // Reaches the BLE connection through two casts; a null connection reports
        // BLE_CONNECTION_GET_ERROR without writing.
        final BleConnection bleConnection = ((BleCameraConnector2)((BleLocationSyncer)this.bleLocationSync).bleConnectionRepository).bleConnection;
        if (bleConnection == null) {
            locationSyncBleListener.onError(LocationSyncBleRepository.ErrorCode.BLE_CONNECTION_GET_ERROR);
        }
        else {
            final BleCharacteristicType type = BleCharacteristicType.LOCATION_INFORMATION;
            final IBleLocationInformation characteristic = (IBleLocationInformation)bleConnection.getCharacteristic(type);
            final BleLocationInformationData data = new BleLocationInformationData();
            // A valid-GPS byte of 0 marks the written location data as not valid.
            data.setValidGpsData((byte)0);
            if (!characteristic.write(data)) {
                // A failed write counts as CANCEL only when the connection's last error for this
                // characteristic is CANCEL; any other failure becomes BLE_WRITE_ERROR.
                if (bleConnection.getLastError(type) == BleErrorCodes.CANCEL) {
                    locationSyncBleListener.onError(LocationSyncBleRepository.ErrorCode.CANCEL);
                }
                else {
                    locationSyncBleListener.onError(LocationSyncBleRepository.ErrorCode.BLE_WRITE_ERROR);
                }
            }
            else {
                locationSyncBleListener.onSuccess();
            }
        }
        // Runs on every path, including a missing connection, whenever the flag checker supports
        // it.
        if (this.flagChecker.isConnectionNotRequiredEstablishmentSupported()) {
            this.eventDispatcher.submit(new BleConnectionNotRequiredEstablishmentTask(this.flagChecker));
        }
    }
    
    /**
     * Skips the settings and auto-link checks of syncLocationViaBle; the callback goes only to
     * syncLocation, and the result of disableLocationInfoSync is discarded.
     */
    public final void updateLocationByBleImmediately(final Location location, final LocationSyncCallback2 locationSyncCallback) {
        if (((BleLocationSyncer)this.bleLocationSync).syncLocation(location, locationSyncCallback)) {
            try {
                ((BleCameraConnector2)this.bleControlPoint).disableLocationInfoSync();
            }
            catch (InterruptedException ex) {
                // An interruption is only logged; nothing is reported to the callback here.
                LocationSyncRepositoryImpl.logger.e("updateLocationImmediateByBle disableControlPointLocationSync error", new Object[0]);
            }
        }
        if (this.flagChecker.isConnectionNotRequiredEstablishmentSupported()) {
            this.eventDispatcher.submit(new BleConnectionNotRequiredEstablishmentTask(this.flagChecker));
        }
    }
    
    public final void disableLocationViaPtp(final ClearLocationSyncCallback clearLocationSyncCallback) {
        final CameraController cameraController = ((PtpConnectionHolder)((CameraSyncManager)this.cameraHolder).connectionRepository).cameraController;
        if (cameraController == null) {
            clearLocationSyncCallback.onError(LocationSyncPtpRepository.ErrorCode.SYSTEM_ERROR);
        }
        else {
            final Actions actions = Actions.DISABLE_LOCATION;
            // Checks hasAction and still null-checks getAction; a missing controller, action or
            // result reports SYSTEM_ERROR, and a call returning false reports PTP_ACTION_ERROR.
            if (!cameraController.hasAction(actions)) {
                clearLocationSyncCallback.onError(LocationSyncPtpRepository.ErrorCode.SYSTEM_ERROR);
            }
            else {
                final Action action = cameraController.getAction(actions);
                if (action == null) {
                    clearLocationSyncCallback.onError(LocationSyncPtpRepository.ErrorCode.SYSTEM_ERROR);
                }
                else if (!((DisableLocationAction)action).call()) {
                    clearLocationSyncCallback.onError(LocationSyncPtpRepository.ErrorCode.PTP_ACTION_ERROR);
                }
                else {
                    clearLocationSyncCallback.onSuccess();
                }
            }
        }
    }
}
