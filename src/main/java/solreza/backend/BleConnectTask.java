/*
 * Runs the steps that follow a BLE camera connection and reports progress and the outcome to a
 * BleConnectListener. execute works in a fixed order: battery status, client name, time sync,
 * location sync or clear, firmware revision, control point, then saving LSS features. Each step is
 * checked for cancellation first, and a cancel in any step skips every later step. onError turns
 * connection error codes into listener errors and, for other errors, waits and starts a new
 * scan-and-connect through the connector with the retry count raised by one.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BleLibPairingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleRepository;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectedExecutionProcessUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraBatteryStatusUseCase;
import com.belvelia.solreza.cmru.backend.utils.CameraSettingHashGenerator;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleFirmwareRevisionString;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleFirmwareRevisionStringData;

import java.security.NoSuchAlgorithmException;

public final class BleConnectTask {
    /**
     * connector and connectorRef receive the same object; onError uses connector to retry, while
     * execute uses connectorRef to reach the connect use case.
     */
    public final BleCameraConnector connector;
    public final BleConnectListener listener;
    public final BleCameraConnector connectorRef;
    public final boolean secure;
    public final BleScanAbility scanAbility;
    public final String deviceName;
    public final String cameraName;
    /**
     * Attempts made before this task; onError compares it against 4 to decide between retrying and
     * giving up.
     */
    public final int retryCount;
    /**
     * Set by execute to OK or CANCEL before the listener receives its final callback.
     */
    public BleConnectedExecutionProcessUseCase.ResultCode result;

    public BleConnectTask(final BleCameraConnector connector, final BleConnectListener listener, final int retryCount, final String deviceName, final boolean secure, final BleScanAbility scanAbility, final String cameraName) {
        this.connectorRef = connector;
        this.retryCount = retryCount;
        this.deviceName = deviceName;
        this.secure = secure;
        this.scanAbility = scanAbility;
        this.cameraName = cameraName;
        this.connector = connector;
        this.listener = listener;
    }

    /**
     * CANCEL and CONNECT_CALL_ERROR go straight to the listener without a retry; any other code
     * goes to the retry branch.
     */
    public final void onError(BleLibConnectionRepository.ErrorCode errorCode) throws RemoteException {
        BleCameraConnector.logger.e("BLE connect onError: %s", errorCode.toString());
        switch (errorCode) {
            case CANCEL: {
                this.listener.onError(BleConnectUseCase.ErrorCode.CANCEL);
                break;
            }
            case CONNECT_CALL_ERROR: {
                this.listener.onError(BleConnectUseCase.ErrorCode.CANT_CONNECT_CALL);
                break;
            }
            default: {
                final int retryCount = this.retryCount;
                // A task holding retryCount 3 still retries, starting the next attempt with 4; the
                // task holding 4 falls through to RETRY_OUT.
                if (retryCount < 4) {
                    try {
                        // Thread.sleep takes milliseconds, so the next scan starts
                        // BleCameraConnector.timeout milliseconds after the error.
                        Thread.sleep(BleCameraConnector.timeout);
                        this.connector.scanAndConnect(this.deviceName, this.secure, this.scanAbility, this.cameraName, retryCount + 1, this.listener);
                    }
                    catch (InterruptedException ex) {
                        // An interrupt during the wait is reported as CANCEL, and no further
                        // attempt is made.
                        BleCameraConnector.logger.e(ex, "CANCEL");
                        this.listener.onError(BleConnectUseCase.ErrorCode.CANCEL);
                    }
                    break;
                }
                this.listener.onError(BleConnectUseCase.ErrorCode.RETRY_OUT);
                break;
            }
        }
    }

    public final void execute() throws RemoteException {
        this.listener.onProgress(BleConnectUseCase.Progress.CHARACTERISTICS_ACCESS_START);
        final CameraConnectionController connectUseCase = (CameraConnectionController)this.connectorRef.connectUseCase;
        final BleLibConnectionRepository.ErrorCode cancel = BleLibConnectionRepository.ErrorCode.CANCEL;
        BleLibConnectionRepository.ErrorCode batteryResult;
        // Thread.interrupted() also clears the interrupt flag, so every step tests it before it
        // starts, and the first step that sees it turns the whole run into CANCEL.
        if (Thread.interrupted()) {
            batteryResult = cancel;
        }
        else {
            final BatteryStatusCallback batteryStatusCallback = new BatteryStatusCallback(connectUseCase);
            ((BatteryStatusFetcher)connectUseCase.managementUseCase).fetchBatteryStatus(batteryStatusCallback);
            batteryResult = null;
            // lastError is read as soon as fetchBatteryStatus returns; only a CANCEL stops the
            // sequence, and other battery errors let it continue.
            if (batteryStatusCallback.lastError == CameraBatteryStatusUseCase.ErrorCode.CANCEL) {
                batteryResult = cancel;
            }
        }
        if (batteryResult == cancel) {
            this.result = BleConnectedExecutionProcessUseCase.ResultCode.CANCEL;
        }
        else {
            BleLibConnectionRepository.ErrorCode clientNameResult;
            if (Thread.interrupted()) {
                clientNameResult = cancel;
            }
            else {
                clientNameResult = ((BleClientDeviceNameWriter)connectUseCase.sessionManager).writeClientName();
            }
            // Only a CANCEL from writing the client name stops the sequence; any other result
            // counts as done.
            if (clientNameResult == cancel) {
                this.result = BleConnectedExecutionProcessUseCase.ResultCode.CANCEL;
            }
            else {
                BleLibConnectionRepository.ErrorCode timeSyncResult;
                if (!Thread.interrupted()) {
                    // Time sync runs only when auto collaboration and time sync are both enabled;
                    // otherwise the step counts as passed without contacting the camera.
                    if (((AutoCollaborationSettings2)connectUseCase.stateHolder.settings).isAutoCollaborationEnabled() && ((CameraTimeSyncManager)connectUseCase.exchange).isTimeSyncEnabled()) {
                        CameraConnectionController.logger.t("Time sync : ble connected");
                        // Only a CANCEL from syncBleTime stops the sequence; other BLE errors are
                        // tolerated.
                        if (((CameraTimeSyncManager)connectUseCase.exchange).syncBleTime(false) == BleErrorCodes.CANCEL) {
                            timeSyncResult = cancel;
                        }
                        else {
                            timeSyncResult = null;
                        }
                    }
                    else {
                        timeSyncResult = null;
                    }
                }
                else {
                    timeSyncResult = cancel;
                }
                if (timeSyncResult == cancel) {
                    this.result = BleConnectedExecutionProcessUseCase.ResultCode.CANCEL;
                }
                else {
                    // Starting at cancel means an interrupt leaves it at cancel, while every path
                    // that finishes the step sets it to null.
                    BleLibConnectionRepository.ErrorCode locationResult = cancel;
                    locationSync: {
                        if (!Thread.interrupted()) {
                            // With auto collaboration and location sync both enabled, the location
                            // is synced, and only a CANCEL result keeps locationResult at cancel.
                            if (((AutoCollaborationSettings2)connectUseCase.stateHolder.settings).isAutoCollaborationEnabled() && ((LocationSyncRepositoryImpl)connectUseCase.dataManager).isLocationSettingEnabled()) {
                                CameraConnectionController.logger.t("Location sync : ble connected");
                                if (((LocationSyncRepositoryImpl)connectUseCase.dataManager).syncLocation() != LocationSyncBleRepository.ErrorCode.CANCEL) {
                                    locationResult = null;
                                }
                            }
                            else {
                                connectUseCase.kr.getClass();
                                final RegisteredCamera selectedCamera = RegisteredCameraRepository.getSelectedCamera();
                                clearCheck: {
                                    if (selectedCamera != null) {
                                        boolean contains;
                                        try {
                                            // The selected camera's model number is hashed and
                                            // looked up in pinnedHashesTertiary; if hashing fails,
                                            // the clear is skipped and the step still passes.
                                            contains = AppConstants.pinnedHashesTertiary.contains(CameraSettingHashGenerator.createHash(selectedCamera.getModelNumber()));
                                        }
                                        catch (NoSuchAlgorithmException ex) {
                                            CameraConnectionController.logger.e(ex, "Could not encode camera model.");
                                            break clearCheck;
                                        }
                                        // A location clear over PTP is requested only when the
                                        // hash is not in the set and the LocationSyncImmediate
                                        // preference is false, which is also the default when the
                                        // key is missing.
                                        if (!contains && !((LocationSyncRepositoryImpl)connectUseCase.dataManager).locationSettings.settings.preferences.getBoolean("LocationSyncImmediate", false)) {
                                            CameraConnectionController.logger.t("Location clear supported Camera : ble connected");
                                            final LocationSyncRepository dataManager = connectUseCase.dataManager;
                                            final LocationClearCallback locationClearCallback = new LocationClearCallback();
                                            ((LocationSyncRepositoryImpl)dataManager).disableLocationViaPtp(locationClearCallback);
                                            locationResult = null;
                                            // Leaving the labelled block skips the "unsupported"
                                            // log below.
                                            break locationSync;
                                        }
                                    }
                                }
                                // Reached when no camera is selected, hashing failed, or the
                                // camera does not qualify for a clear; the step still passes.
                                CameraConnectionController.logger.i("unsupported clear location");
                                locationResult = null;
                            }
                        }
                    }
                    if (locationResult == cancel) {
                        this.result = BleConnectedExecutionProcessUseCase.ResultCode.CANCEL;
                    }
                    else {
                        BleLibConnectionRepository.ErrorCode firmwareResult;
                        if (!Thread.interrupted()) {
                            final CameraNameManager nameManager = (CameraNameManager)connectUseCase.connectionManager;
                            final BleConnection bleConnection = ((BleCameraConnector2)nameManager.connectionRepository).bleConnection;
                            String firmwareRevision;
                            // Without a BLE connection there is nothing to read, so the name
                            // manager records CONNECT_CALL_ERROR and no revision is returned.
                            if (bleConnection == null) {
                                nameManager.errorCode = BleLibPairingRepository.ErrorCode.CONNECT_CALL_ERROR;
                                firmwareRevision = null;
                            }
                            else {
                                final BleCharacteristicType type = BleCharacteristicType.FIRMWARE_REVISION_STRING;
                                final IBleCharacteristic characteristic = bleConnection.getCharacteristic(type);
                                // A characteristic that does not implement
                                // IBleFirmwareRevisionString, including null, is recorded as
                                // READ_WRITE_ERROR.
                                if (characteristic instanceof IBleFirmwareRevisionString) {
                                    final BleFirmwareRevisionStringData data = ((IBleFirmwareRevisionString)characteristic).read();
                                    if (data != null) {
                                        firmwareRevision = data.getFirmwareRevision();
                                    }
                                    else {
                                        CameraNameManager.logger.d("bleFirmwareRevisionStringData is null");
                                        // When the read returns nothing, the characteristic's last
                                        // error decides the code: CANCEL stays CANCEL, and
                                        // anything else becomes READ_WRITE_ERROR.
                                        if (bleConnection.getLastError(type) == BleErrorCodes.CANCEL) {
                                            nameManager.errorCode = BleLibPairingRepository.ErrorCode.CANCEL;
                                        }
                                        else {
                                            nameManager.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                                        }
                                        firmwareRevision = null;
                                    }
                                }
                                else {
                                    CameraNameManager.logger.d("bleCharacteristic is null");
                                    nameManager.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                                    firmwareRevision = null;
                                }
                            }
                            CameraConnectionController.logger.t("FIRMWARE:%s", firmwareRevision);
                            // A missing revision stops the sequence only when the recorded error
                            // is CANCEL; connection and read errors let it go on without storing
                            // anything.
                            if (firmwareRevision == null) {
                                if (((CameraNameManager)connectUseCase.connectionManager).errorCode == BleLibPairingRepository.ErrorCode.CANCEL) {
                                    firmwareResult = cancel;
                                }
                                else {
                                    firmwareResult = null;
                                }
                            }
                            else {
                                final FirmwareRevisionStore firmwareStore = (FirmwareRevisionStore)connectUseCase.firmwareStore;
                                firmwareStore.cameraRepository.getClass();
                                final RegisteredCamera camera = RegisteredCameraRepository.getSelectedCamera();
                                // The revision is stored only when a camera is selected: a
                                // FirmwareRevisionUpdate built from the store, camera and revision
                                // is passed to Transactions.run, and the camera repository is then
                                // refreshed.
                                if (camera != null) {
                                    final DatabaseExecutor executor = firmwareStore.executor;
                                    final FirmwareRevisionUpdate update = new FirmwareRevisionUpdate(firmwareStore, camera, firmwareRevision);
                                    executor.getClass();
                                    Transactions.run(update);
                                    firmwareStore.cameraRepository.refresh();
                                }
                                firmwareResult = null;
                            }
                        }
                        else {
                            firmwareResult = cancel;
                        }
                        if (firmwareResult == cancel) {
                            this.result = BleConnectedExecutionProcessUseCase.ResultCode.CANCEL;
                        }
                        else {
                            BleLibConnectionRepository.ErrorCode controlPointResult = null;
                            if (Thread.interrupted()) {
                                controlPointResult = cancel;
                            }
                            else {
                                try {
                                    ((BleCameraConnector2)connectUseCase.connectionRepository).readControlPointAndNotify();
                                }
                                catch (InterruptedException ex2) {
                                    // An interrupt while reading the control point counts as
                                    // cancel, just like the checks made before each step.
                                    controlPointResult = BleLibConnectionRepository.ErrorCode.CANCEL;
                                }
                            }
                            if (controlPointResult == BleLibConnectionRepository.ErrorCode.CANCEL) {
                                this.result = BleConnectedExecutionProcessUseCase.ResultCode.CANCEL;
                            }
                            else {
                                ((LssFeatureFetcherImpl)connectUseCase.sessionRepository).saveCameraLssFeatureIfNeeded2();
                                // OK is set only after every earlier step has passed and the LSS
                                // feature save has run.
                                this.result = BleConnectedExecutionProcessUseCase.ResultCode.OK;
                            }
                        }
                    }
                }
            }
        }
        // The END progress is sent on both outcomes before the final success or error callback.
        this.listener.onProgress(BleConnectUseCase.Progress.CHARACTERISTICS_ACCESS_END);
        if (this.result == BleConnectedExecutionProcessUseCase.ResultCode.CANCEL) {
            // A cancelled run goes through onError with CANCEL, which reports CANCEL to the
            // listener and never retries.
            this.onError(BleLibConnectionRepository.ErrorCode.CANCEL);
        }
        else {
            this.listener.onSuccess();
        }
    }
}
