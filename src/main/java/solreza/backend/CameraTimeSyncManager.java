/*
 * Pushes the phone's current time to the selected camera, either through the PTP camera controller
 * or by writing the BLE current-time characteristic. After a successful write, a database
 * transaction records that same Calendar against the selected camera's id. The BLE path then turns
 * off time info sync on the connection repository, and it can queue a connection-not-required
 * establishment task. All collaborators come in through the constructor. Both sync methods cast
 * interface fields to concrete classes, so those fields must hold those implementations or the
 * call throws ClassCastException.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleCurrentTime;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.utilities.BleCurrentTimeUtility;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.UpdateDateTimeAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Calendar;

public final class CameraTimeSyncManager implements TimeSyncRepository {
    public final BleTimeUpdater bleTimeUpdateHelper;
    public final TimeSyncCallbackHelper timeSyncCallbackHelper;
    public final TaskRunnerHelper taskRunnerHelper;
    public final TimeSyncSettingsInitializer timeSyncSettingsHelper;
    public final PreferenceInitializer bleTimeSyncHelper;
    public final RegisteredCameraRepository cameraRegistry;
    public final BleLibConnectionRepository cameraConnectionRepository;
    public final WifiTimeSyncSettings cameraTimeHelper;
    public final WifiTimeUpdater wifiTimeUpdateHelper;
    public final BackendConstants wifiConnectionHelper;
    public final WiFiStationRegistry bleConnectionHelper;
    public final ConnectionNotRequiredSupport imageRepositoryHelper;
    public final SyncStateHelper syncStateHelper;
    public final WorkerHelper workerHelper;
    public final CameraServiceTaskExecutor eventBus;

    public CameraTimeSyncManager(BleTimeUpdater bleTimeUpdateHelper, WifiTimeUpdater wifiTimeUpdateHelper, TimeSyncCallbackHelper timeSyncCallbackHelper, TimeSyncSettingsInitializer timeSyncSettingsHelper, PreferenceInitializer bleTimeSyncHelper, RegisteredCameraRepository cameraRegistry, TaskRunnerHelper taskRunnerHelper, BleLibConnectionRepository cameraConnectionRepository, WifiTimeSyncSettings cameraTimeHelper, BackendConstants wifiConnectionHelper, WiFiStationRegistry bleConnectionHelper, ConnectionNotRequiredSupport imageRepositoryHelper, SyncStateHelper syncStateHelper, WorkerHelper workerHelper, CameraServiceTaskExecutor eventBus) {
        this.bleTimeUpdateHelper = bleTimeUpdateHelper;
        this.wifiTimeUpdateHelper = wifiTimeUpdateHelper;
        this.timeSyncCallbackHelper = timeSyncCallbackHelper;
        this.timeSyncSettingsHelper = timeSyncSettingsHelper;
        this.bleTimeSyncHelper = bleTimeSyncHelper;
        this.cameraRegistry = cameraRegistry;
        this.taskRunnerHelper = taskRunnerHelper;
        this.cameraConnectionRepository = cameraConnectionRepository;
        this.cameraTimeHelper = cameraTimeHelper;
        this.wifiConnectionHelper = wifiConnectionHelper;
        this.bleConnectionHelper = bleConnectionHelper;
        this.imageRepositoryHelper = imageRepositoryHelper;
        this.syncStateHelper = syncStateHelper;
        this.workerHelper = workerHelper;
        this.eventBus = eventBus;
    }

    /**
     * Reads the "TimeSyncEnable" preference and returns true when the key has never been stored.
     */
    public final boolean isTimeSyncEnabled() {
        TimeSyncSettingsInitializer timeSyncSettingsHelper = this.timeSyncSettingsHelper;
        return timeSyncSettingsHelper.preferences.sharedPreferences.getBoolean("TimeSyncEnable", true);
    }
    /**
     * Sends the time over the PTP connection and returns nothing; a caller cannot see a failure
     * except through the debug log.
     */
    public final void updateCameraTime() {
        boolean updated;
        final Calendar instance = Calendar.getInstance();
        // The cast requires the injected Wi-Fi updater to be a WifiTimeUpdaterImpl whose
        // connection repository is a CameraConnector.
        WifiTimeUpdaterImpl wifiTimeUpdater = (WifiTimeUpdaterImpl) this.wifiTimeUpdateHelper;
        if (instance == null) {
            WifiTimeUpdaterImpl.logger.d("update : args is null");
            updated = false;
        } else {
            CameraController cameraController = ((CameraConnector) wifiTimeUpdater.connectionRepository).cameraController;
            // A null controller means there is no PTP session, and the call counts as a failed
            // update.
            if (cameraController == null) {
                WifiTimeUpdaterImpl.logger.d("update : bleConnection or wifiConnection is null");
                updated = false;
            } else {
                Action action = cameraController.getAction(Actions.UPDATE_DATE_TIME);
                // The instanceof test is also false for a null action, so a camera without this
                // action ends up here too.
                if (!(action instanceof UpdateDateTimeAction)) {
                    WifiTimeUpdaterImpl.logger.d("cameraTimeUpdate : action not UpdateDateTimeAction");
                    updated = false;
                } else {
                    UpdateDateTimeAction updateDateTimeAction = (UpdateDateTimeAction) action;
                    // The calendar must be set before call(), which sends it and reports success
                    // as a boolean.
                    updateDateTimeAction.setCalendar(instance);
                    updated = updateDateTimeAction.call();
                    if (!updated) {
                        WifiTimeUpdaterImpl.logger.d("cameraTimeUpdate : writeCalender Error");
                    }
                }
            }
        }
        // The time is recorded only after the camera accepted it, and the same instance is used,
        // so the stored time is the time that was sent.
        if (updated) {
            RegisteredCamera selectedCamera = RegisteredCameraRepository.getSelectedCamera();
            // With no selected camera nothing is recorded, although the camera itself was still
            // updated.
            if (selectedCamera != null) {
                DatabaseTransactions.executeTransaction(new RecordTimeUpdateTransaction(this, selectedCamera.getId(), instance));
            }
        }
    }
    /**
     * Returns null unless the characteristic write fails, in which case it returns the
     * connection's last error, or the disable step is interrupted, in which case it returns
     * CANCEL.
     */
    public final BleErrorCodes syncBleTime(boolean notifyEstablishment) {
        final Calendar instance = Calendar.getInstance();
        CameraConnectionHolder bleTimeUpdater = (CameraConnectionHolder) this.bleTimeUpdateHelper;
        BleErrorCodes bleErrorCodes = null;
        if (instance == null) {
            CameraConnectionHolder.logger.d("update : args is null");
        } else {
            // The cast requires the BLE updater's connection repository to be a
            // BleCameraConnector.
            BleConnection bleConnection = ((BleCameraConnector) bleTimeUpdater.connectionRepository).bleConnection;
            if (bleConnection == null) {
                CameraConnectionHolder.logger.d("update : bleConnection is null");
            } else {
                // The cast assumes the CURRENT_TIME characteristic implements IBleCurrentTime.
                IBleCurrentTime iBleCurrentTime = (IBleCurrentTime) bleConnection.getCharacteristic(BleCharacteristicType.CURRENT_TIME);
                // BleCurrentTimeUtility converts the Calendar into the characteristic's write
                // format before write is called.
                if (!iBleCurrentTime.write(BleCurrentTimeUtility.convert(instance))) {
                    // The error is read right after the failed write, for the same characteristic
                    // type, so it describes that write.
                    bleErrorCodes = bleConnection.getLastError(BleCharacteristicType.CURRENT_TIME);
                    CameraConnectionHolder.logger.d("update : write Error [%s]", bleErrorCodes.name());
                }
            }
        }
        if (bleErrorCodes == null) {
            RegisteredCamera selectedCamera = RegisteredCameraRepository.getSelectedCamera();
            if (selectedCamera != null) {
                DatabaseTransactions.executeTransaction(new RecordTimeUpdateTransaction(this, selectedCamera.getId(), instance));
            }
            // Time info sync is turned off only after the time was recorded. An interruption here
            // turns the result into CANCEL even though the record was already written.
            try {
                ((BleCameraConnector) this.cameraConnectionRepository).disableTimeInfoSync();
            } catch (InterruptedException e) {
                bleErrorCodes = BleErrorCodes.CANCEL;
            }
        }
        // notifyEstablishment is checked first, so support is queried only when asked. The task is
        // queued whatever the write outcome was.
        if (notifyEstablishment && this.imageRepositoryHelper.isConnectionNotRequiredEstablishmentSupported()) {
            this.eventBus.submit(new BleConnectionNotRequiredEstablishmentTask(this.imageRepositoryHelper));
        }
        return bleErrorCodes;
    }
}
