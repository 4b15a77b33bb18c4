/*
 * Runs the first-time pairing of a camera in two blocking stages on the calling thread. Stage one
 * connects over BLE, pairs, and collects camera characteristics through ZebuAdapter. Stage two
 * finds and bonds the same camera over Bluetooth Classic. Each wait uses a fresh CountDownLatch
 * plus a one-element error array filled by a callback on another thread. Any failure goes to
 * BlePairingCallback2 as a single onPairingError and ends the call. On success, control passes
 * into the pairing use case's stage-two logic with the collected values.
 */
package solreza.backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BleLibPairingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BleLibPairingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.PairingStartCallback;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BtcPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BtcPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BleLibPairing implements PairingStartCallback {
    public static final BackendLogger logger = new BackendLogger(BleLibPairing.class);

    /**
     * Replaced with a new BleConnection on each pair call that gets past address validation.
     */
    public BleConnection connection;

    public final Context context;

    public final LssSecretCipher lssSecretCipher;

    public final ConnectionToken connectionToken;

    public BleLibPairing(Context context, LssSecretCipher lssSecretCipher, ConnectionToken connectionToken) {
        this.context = context;
        this.lssSecretCipher = lssSecretCipher;
        this.connectionToken = connectionToken;
    }

    /**
     * Synchronized, so two pairings never share the connection field; the calling thread is
     * blocked until both stages finish or fail.
     */
    public final synchronized void pair(String connectingDeviceAddr, boolean isAutoReconnect, boolean isAutoPairing, boolean isJob23Test, BlePairingCallback2 listener) throws RemoteException {
        BluetoothDevice remoteDevice;
        // getRemoteDevice throws IllegalArgumentException for a malformed address; that case and a
        // null device both end as ILLEGAL_BLE_ADDRESS.
        try {
            remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(connectingDeviceAddr);
        } catch (IllegalArgumentException e) {
            logger.e(e, "Encountered IllegalArgumentException.");
            remoteDevice = null;
        }
        if (remoteDevice == null) {
            logger.e("Illegal BLE address.");
            listener.onPairingError(BleLibPairingRepository.ErrorCode.ILLEGAL_BLE_ADDRESS);
            return;
        }
        this.connection = new BleConnection(this.lssSecretCipher);
        this.connection.setSleepTime(0);
        BleConnection bleConnection = this.connection;
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Filled by BlePairingCallback on the callback thread and read only after the latch opens.
        BleLibPairingRepository.ErrorCode[] connectErrorCode = {null};
        bleConnection.registerConnectCallback(new BlePairingCallback(countDownLatch, connectErrorCode, listener));
        BleLibPairingRepository.ErrorCode errorCode = null;
        // The device ID is stored Base64 in preferences and decoded here. If connect returns
        // false, no callback will come, so the callback is dropped at once and CONNECT_CALL_ERROR
        // is reported.
        if (bleConnection.connect(this.context, remoteDevice, Base64Utils.decodeBase64(((ConnectionTokenImpl) this.connectionToken).store.preferences.getString("DeviceID", "")), isAutoReconnect, isAutoPairing, false, 0)) {
            listener.onPairingProgress(BleLibPairingRepository.Progress.CONNECT_REQUEST);
            try {
                // Untimed wait: it returns only when the connect callback counts down or the
                // thread is interrupted; interruption disconnects and becomes CANCEL.
                countDownLatch.await();
            } catch (InterruptedException e2) {
                bleConnection.disconnect();
                errorCode = BleLibPairingRepository.ErrorCode.CANCEL;
            } finally {
                // Unregistering in finally removes the stage-one callback on every path before the
                // disconnect callback is registered.
                bleConnection.unregisterConnectCallback();
            }
            // CANCEL from an interruption takes precedence over whatever the callback recorded.
            if (errorCode == null) {
                errorCode = connectErrorCode[0];
            }
        } else {
            bleConnection.unregisterConnectCallback();
            errorCode = BleLibPairingRepository.ErrorCode.CONNECT_CALL_ERROR;
        }
        if (errorCode != null) {
            listener.onPairingError(errorCode);
            return;
        }
        HashMap hashMap = new HashMap();
        BleConnection bleConnection2 = this.connection;
        listener.onPairingProgress(BleLibPairingRepository.Progress.AUTHENTICATION_END);
        CountDownLatch countDownLatch2 = new CountDownLatch(1);
        BleLibPairingRepository.ErrorCode[] disconnectCode = {null};
        // Watches for a disconnect while pairing runs; it writes into disconnectCode and releases
        // countDownLatch2.
        bleConnection2.registerConnectCallback(new BleDisconnectCallback(disconnectCode, countDownLatch2));
        ZebuAdapter zebuAdapter = new ZebuAdapter(this, bleConnection2, listener);
        // The client name is prefixed with "Android_"; a missing ClientName preference yields just
        // "Android_".
        bleConnection2.pairing(new ZebuAdapterCallback(zebuAdapter), "Android_" + ((ConnectionTokenImpl) this.connectionToken).store.preferences.getString("ClientName", ""), isJob23Test);
        BleLibPairingRepository.ErrorCode pairingErrorCode = null;
        try {
            countDownLatch2.await();
        } catch (InterruptedException e3) {
            bleConnection2.disconnect();
            pairingErrorCode = BleLibPairingRepository.ErrorCode.CANCEL;
        }
        // Precedence is CANCEL, then the adapter's pairing error, then a disconnect code; the
        // characteristics are stored only when all three are null.
        if (pairingErrorCode == null) {
            pairingErrorCode = zebuAdapter.errorCode;
            if (pairingErrorCode == null) {
                pairingErrorCode = disconnectCode[0];
                if (pairingErrorCode == null) {
                    hashMap.put(BleCharacteristicType.LSS_FEATURE, zebuAdapter.lssFeature);
                    hashMap.put(BleCharacteristicType.MODEL_NUMBER_STRING, zebuAdapter.modelNumber);
                    hashMap.put(BleCharacteristicType.LSS_SERIAL_NUMBER_STRING, zebuAdapter.serialNumber);
                    hashMap.put(BleCharacteristicType.FIRMWARE_REVISION_STRING, zebuAdapter.firmwareRevision);
                    hashMap.put(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL, zebuAdapter.controlPointForControl);
                    hashMap.put(BleCharacteristicType.LSS_FEATURE_FIRMWAREUPDATE, zebuAdapter.featureFirmwareUpdate);
                    hashMap.put(BleCharacteristicType.LSS_FEATURE_BTCCOOPERATION, zebuAdapter.featureBtcCooperation);
                }
            }
        }
        if (pairingErrorCode != null) {
            listener.onPairingError(pairingErrorCode);
            return;
        }
        // Each value is read back with a type check, so a missing or non-Boolean flag becomes
        // false and a missing or non-String text becomes null rather than throwing.
        Object obj = hashMap.get(BleCharacteristicType.LSS_FEATURE);
        boolean z = obj instanceof Boolean ? ((Boolean) obj).booleanValue() : false;
        Object obj2 = hashMap.get(BleCharacteristicType.MODEL_NUMBER_STRING);
        String str = obj2 instanceof String ? (String) obj2 : null;
        Object obj3 = hashMap.get(BleCharacteristicType.LSS_SERIAL_NUMBER_STRING);
        String str2 = obj3 instanceof String ? (String) obj3 : null;
        Object obj4 = hashMap.get(BleCharacteristicType.FIRMWARE_REVISION_STRING);
        String str3 = obj4 instanceof String ? (String) obj4 : null;
        Object obj5 = hashMap.get(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL);
        boolean z2 = obj5 instanceof Boolean ? ((Boolean) obj5).booleanValue() : false;
        Object obj6 = hashMap.get(BleCharacteristicType.LSS_FEATURE_FIRMWAREUPDATE);
        boolean z3 = obj6 instanceof Boolean ? ((Boolean) obj6).booleanValue() : false;
        Object obj7 = hashMap.get(BleCharacteristicType.LSS_FEATURE_BTCCOOPERATION);
        boolean z4 = obj7 instanceof Boolean ? ((Boolean) obj7).booleanValue() : false;
        SolreZaLogger solreZaLogger = DeepSleepConnector.logger;
        solreZaLogger.d("onSuccess first BLE pairing [hasWiFi=%b]", Boolean.valueOf(z));
        solreZaLogger.d("onSuccess first BLE pairing [modelNumber=%s]", str);
        solreZaLogger.d("onSuccess first BLE pairing [serialNumber=%s]", str2);
        solreZaLogger.d("onSuccess first BLE pairing [firmwareRevision=%s]", str3);
        solreZaLogger.d("onSuccess first BLE pairing [canRemoteControl=%b]", Boolean.valueOf(z2));
        solreZaLogger.d("onSuccess first BLE pairing [canFwUpdate=%b]", Boolean.valueOf(z3));
        solreZaLogger.d("onSuccess first BLE pairing [canBtcCooperation=%b]", Boolean.valueOf(z4));
        CameraPairingRequest request = listener.request;
        BleLibConnectionRepository bleLibConnectionRepository = request.useCase.bleLibConnectionRepository;
        EmptyRemoteControlSupportListener emptyRemoteControlSupportListener = new EmptyRemoteControlSupportListener();
        ((BleLibConnectionRepositoryImpl) bleLibConnectionRepository).getRemoteControlSupportInfo(emptyRemoteControlSupportListener);
        CameraPairingUseCaseImpl useCase = request.useCase;
        String cameraName = request.camera.getCameraName();
        BtcScanAbility btcScanAbility = request.btcScanAbility;
        CameraPairingListener pairingListener = request.listener;
        BleScanAbility bleScanAbility = request.bleScanAbility;
        SolreZaLogger useCaseLogger = CameraPairingUseCaseImpl.logger;
        useCaseLogger.t("Start pairing stage 2.");
        // Thread.interrupted also clears the flag, so a cancel requested between stages is
        // reported once as CameraPairingUseCase CANCEL.
        if (Thread.interrupted()) {
            useCaseLogger.i("Interrupted.");
            pairingListener.onError(CameraPairingUseCase.ErrorCode.CANCEL);
        } else {
            // Carries the stage-one results into the bonding step, so they reach the pairing
            // listener together with the stage-two outcome.
            BtcPairingStageListener stageListener = new BtcPairingStageListener(useCase, pairingListener, str3, cameraName, z, str, str2, z2, bleScanAbility, z3, z4);
            stageListener.onProgress(BtcPairingUseCase.Progress.SEARCH_START);
            CountDownLatch countDownLatch3 = new CountDownLatch(1);
            CameraScanListener scanListener = new CameraScanListener(cameraName, countDownLatch3);
            // Registered before the wait so a camera found early still counts down
            // countDownLatch3.
            btcScanAbility.registerListener(scanListener);
            // With Bluetooth off there is no scan to wait for, so bonding goes straight to
            // bondByName.
            if (!BluetoothEnabler.isEnabled()) {
                BtcPairingUseCaseImpl.bondByName(cameraName, btcScanAbility, stageListener);
            } else {
                try {
                    // Wait for the camera to show up in the Bluetooth Classic scan.
                    if (!countDownLatch3.await(BtcPairingUseCaseImpl.searchTimeout.intValue(), TimeUnit.MILLISECONDS) && scanListener.scanActive
                            && BluetoothEnabler.isEnabled()) {
                        stageListener.onError(BtcPairingUseCase.ErrorCode.CAMERA_NOT_FOUND);
                        return;
                    }
                } catch (InterruptedException e4) {
                    stageListener.onError(BtcPairingUseCase.ErrorCode.CANCEL);
                    return;
                } finally {
                    // Runs on every exit, including the two early returns, so the scan listener
                    // never outlives this call.
                    btcScanAbility.unregisterListener(scanListener);
                }
                // The scanned device is used only while the scan is still active and Bluetooth is
                // on; otherwise bonding falls back to the camera name.
                if (scanListener.scanActive && BluetoothEnabler.isEnabled()) {
                    BtcPairingUseCaseImpl.bondScannedDevice(cameraName, btcScanAbility, stageListener, scanListener);
                } else {
                    BtcPairingUseCaseImpl.bondByName(cameraName, btcScanAbility, stageListener);
                }
            }
        }
    }
}
