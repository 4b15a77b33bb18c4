/*
 * Pairs the phone with a camera over classic Bluetooth and then registers it. pairDevice first
 * resets the adapter: below API 33 it turns the adapter off and on, and otherwise it waits 15
 * seconds. It then waits up to 120 seconds on a latch handed to a BtcDeviceNameListener for
 * searchCameraName and passes that listener to bondDiscoveredDevice. That method removes any
 * existing bond, creates a new one with scanning stopped, and confirms it with
 * waitForBondedDevice; each failure ends the flow with one notifyError on the
 * PairingUseCaseAdapter. After COMPLETE the camera is registered through TaskExecutor, and then
 * either a BLE connection starts or, for non-BLE models, the result listener is told directly.
 */
package solreza.backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleCameraConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenE;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BtcPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BtcPairingUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothDeviceUtil;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;
import com.belvelia.solreza.cmru.backend.utils.CameraSettingHashGenerator;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BtcPairingProcess implements BlePairingTokenE {

    public static final BackendLogger logger = new BackendLogger(BtcPairingProcess.class);

    /**
     * 120 seconds: the limit for finding the camera in pairDevice and, through
     * createBondTimeoutMs, for the bond-state latch during createBond.
     */
    public static final Integer bondTimeoutMs = 120000;
    /**
     * Limit for bond removal: below API 35 it bounds a latch wait, and from API 35 it is compared
     * with elapsed milliseconds counted in 1000 ms steps.
     */
    public static final Integer removeBondTimeoutMs = 10000;
    public static final Integer createBondTimeoutMs = bondTimeoutMs;

    /**
     * waitForBondedDevice checks the bonded set, sleeps bondPollIntervalMs and gives up once its
     * counter exceeds this value, which means 21 checks and 21 sleeps of 100 ms, about 2.1
     * seconds.
     */
    public static final Integer maxBondPollCount = 20;
    public static final Integer bondPollIntervalMs = 100;

    /**
     * カメラとのペアリングを実行します。
     */
    public static void pairDevice(final String searchCameraName, final BtcScanAbility scanAbility,
        final PairingUseCaseAdapter pairingParams) throws RemoteException {

        // Below API 33 the adapter is cycled off and on through BluetoothEnabler; from API 33 the
        // method only sleeps 15 seconds before scanning.
        if (Build.VERSION.SDK_INT < 33) {
            // 1. Bluetoothを無効化する
            BluetoothEnabler.DisabledResult rc =
                BluetoothEnabler.disable();

            // A cancelled disable turns Bluetooth back on before CANCEL is reported; a timed-out
            // or failed disable reports SYSTEM_ERROR without re-enabling.
            switch (rc) {
                case CANCEL:
                    BluetoothEnabler.enable();
                    pairingParams.notifyError(BtcPairingUseCase.ErrorCode.CANCEL);
                    return;
                case TIMEOUT:
                case FAILED_DISABLED:
                    pairingParams.notifyError(BtcPairingUseCase.ErrorCode.SYSTEM_ERROR);
                    return;
                default:
                    break;
            }

            // 2. Bluetoothを有効化する
            BluetoothEnabler.EnabledResult enabledResult = BluetoothEnabler.enable();

            switch (enabledResult) {
                // If enabling is cancelled, the adapter is polled every 100 ms for up to 15
                // seconds (150 checks), yet CANCEL is reported whether or not it comes on; an
                // interrupt just ends the polling.
                case CANCEL:
                    if (!BluetoothEnabler.isEnabled()) {
                        final int timeoutSec = 15;
                        for (int i = 0; i < timeoutSec * 1000 / 100; i++) {
                            try {
                                Thread.sleep(100);
                                if (BluetoothEnabler.isEnabled()) {
                                    logger.t("Bluetooth was enabled.");
                                    break;
                                }
                            } catch (InterruptedException e) {
                                break;
                            }
                        }
                    }
                    pairingParams.notifyError(BtcPairingUseCase.ErrorCode.CANCEL);
                    return;
                case TIMEOUT:
                case FAILED_ENABLED:
                    // One more enable attempt is made, with its result ignored, before
                    // SYSTEM_ERROR is reported.
                    BluetoothEnabler.enable();
                    pairingParams.notifyError(BtcPairingUseCase.ErrorCode.SYSTEM_ERROR);
                    return;
                default:
                    break;
            }
        } else {
            try {
                // An interrupt during this wait is reported as CANCEL.
                Thread.sleep(15000);
            } catch (InterruptedException e) {
                pairingParams.notifyError(BtcPairingUseCase.ErrorCode.CANCEL);
                return;
            }
        }

        // An await that uses up the 120 seconds without a count-down is reported as
        // CAMERA_NOT_FOUND.
        final CountDownLatch scanLatch = new CountDownLatch(1);
        final BtcDeviceNameListener listener = new BtcDeviceNameListener(searchCameraName, scanLatch);
        scanAbility.registerListener(listener);

        try {
            final boolean isLatchCalled = scanLatch.await(bondTimeoutMs, TimeUnit.MILLISECONDS);
            if (!isLatchCalled) {
                pairingParams.notifyError(BtcPairingUseCase.ErrorCode.CAMERA_NOT_FOUND);
                return;
            }
        } catch (InterruptedException e) {
            pairingParams.notifyError(BtcPairingUseCase.ErrorCode.CANCEL);
            return;
        } finally {
            // The finally runs on every exit, so the listener is also unregistered before bonding
            // starts on the success path.
            scanAbility.unregisterListener(listener);
        }

        // The listener is passed on because it holds the discovered BluetoothDevice.
        bondDiscoveredDevice(searchCameraName, scanAbility, pairingParams, listener);
    }

    public static void bondDiscoveredDevice(final String searchCameraName,
        final BtcScanAbility scanAbility, final PairingUseCaseAdapter pairingParams,
        final BtcDeviceNameListener btDeviceListener) throws RemoteException {

        // BOND_START is reported before any bond removal, so it precedes any error from that step.
        pairingParams.notifyProgress(BtcPairingUseCase.Progress.BOND_START);

        // The removal branch sets this and its finally reports it; the createBond step later
        // replaces it with its own outcome.
        BtcPairingUseCase.ErrorCode errorCode = null;
        final BluetoothDevice device = btDeviceListener.device;
        logger.d("Found BTC device [name=%s, address=%s, bondSate=0x%04x]",
            device.getName(), device.getAddress(), device.getBondState());

        // An existing bond is removed first, so a new bond is always made by createBond.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            // First remove the existing bond before starting the bond process
            try {
                // Below API 35 the BondStateLatchListener is registered without starting a scan,
                // and before removeBond is called, and then it is awaited for up to 10 seconds.
                if (Build.VERSION.SDK_INT < 35) {
                    // ボンド情報解除
                    logger.t("Start removeBond");
                    final CountDownLatch bondstateLatch = new CountDownLatch(1);
                    final BondStateLatchListener bondStateLatchListener =
                        new BondStateLatchListener(searchCameraName, bondstateLatch);
                    scanAbility.registerListenerWithoutScanStart(bondStateLatchListener);
                    if (!BluetoothDeviceUtil.removeBond(device)) {
                        scanAbility.unregisterListener(bondStateLatchListener);
                        errorCode = BtcPairingUseCase.ErrorCode.COULD_NOT_BOND;
                        // Returns inside this try still pass through the outer finally, which is
                        // where the error is reported.
                        return;
                    }
                    try {
                        final boolean isLatchCalled =
                            bondstateLatch.await(removeBondTimeoutMs, TimeUnit.MILLISECONDS);
                        if (!isLatchCalled) {
                            logger.e("removeBond time-out.");
                            errorCode = BtcPairingUseCase.ErrorCode.COULD_NOT_BOND;
                            return;
                        }
                    } catch (InterruptedException e) {
                        errorCode = BtcPairingUseCase.ErrorCode.CANCEL;
                        return;
                    } finally {
                        scanAbility.unregisterListener(bondStateLatchListener);
                    }
                } else {
                    // ボンド状態をポーリングして解除完了を待つ
                    logger.t("Start removeBond");
                    // From API 35 the bond state is polled once a second instead: with the 10000
                    // ms limit it reads the state at 0, 1000 … 10000 ms (11 reads, 10 sleeps)
                    // before COULD_NOT_BOND.
                    if (!BluetoothDeviceUtil.removeBond(device)) {
                        errorCode = BtcPairingUseCase.ErrorCode.COULD_NOT_BOND;
                        return;
                    }
                    int lCount = 0;
                    while (true) {
                        try {
                            int bondSate = device.getBondState();
                            logger.d("device.getBondState [name=%s, bondState=%d]",
                                device.getName(), bondSate);
                            if (bondSate == BluetoothDevice.BOND_NONE) {
                                break;
                            }

                            if (lCount >= removeBondTimeoutMs) {
                                logger.e("removeBond time-out.");
                                errorCode = BtcPairingUseCase.ErrorCode.COULD_NOT_BOND;
                                return;
                            }
                            Thread.sleep(1000L);
                            lCount += 1000;
                        } catch (InterruptedException e) {
                            errorCode = BtcPairingUseCase.ErrorCode.CANCEL;
                            return;
                        }
                    }
                }
            } finally {
                // Only a failed removal is reported here; after a successful one errorCode is
                // still null and bonding continues.
                if (errorCode != null) {
                    pairingParams.notifyError(errorCode);
                }
            }
        }

        logger.t("Start createBond");
        final CountDownLatch bondLatch = new CountDownLatch(1);
        // The one-element array shared with BondStateListener starts null, because every earlier
        // failure has already returned, and is later given the waitForBondedDevice result.
        final BtcPairingUseCase.ErrorCode[] data = {errorCode};
        final BondStateListener bondListener =
            new BondStateListener(searchCameraName, bondLatch, data);
        // Scanning is stopped and auto-restart is off while createBond runs; the finally removes
        // the listener and turns auto-restart back on for every exit.
        scanAbility.registerListenerWithoutScanStart(bondListener);
        scanAbility.disableAutoRestart();
        scanAbility.stop();
        try {
            // If createBond returns false there is no wait, and the result is COULD_NOT_BOND.
            if (device.createBond()) {
                final boolean isLatchCalled =
                    bondLatch.await(createBondTimeoutMs, TimeUnit.MILLISECONDS);
                // On timeout the pending bond is cancelled before COULD_NOT_BOND is set.
                if (!isLatchCalled) {
                    logger.e("createBond time-out [name=%s, address=%s, bondSate=0x%04x]",
                        device.getName(), device.getAddress(), device.getBondState());
                    BluetoothDeviceUtil.cancelBondProcess(device);
                    errorCode = BtcPairingUseCase.ErrorCode.COULD_NOT_BOND;
                } else {
                    // A released latch is not enough on its own: the device must also appear in
                    // the adapter's bonded set within about 2.1 seconds.
                    errorCode = waitForBondedDevice(device);
                    data[0] = errorCode;
                }
            } else {
                errorCode = BtcPairingUseCase.ErrorCode.COULD_NOT_BOND;
            }
        } catch (InterruptedException e) {
            BluetoothDeviceUtil.cancelBondProcess(device);
            errorCode = BtcPairingUseCase.ErrorCode.CANCEL;
        } finally {
            scanAbility.unregisterListener(bondListener);
            scanAbility.enableAutoRestart();
        }
        if (errorCode != null) {
            pairingParams.notifyError(errorCode);
            return;
        }
        // COMPLETE is sent once bonding is confirmed, before the camera is registered or
        // connected.
        pairingParams.notifyProgress(BtcPairingUseCase.Progress.COMPLETE);
        String btcAddress = device.getAddress();
        CameraPairingUseCaseImpl.LOGGER.t(
            "Pairing Success:FW[%s]",
            pairingParams.cameraName
        );
        CameraPairingUseCaseImpl pairingUseCase = pairingParams.pairingController;
        String bleCameraName = pairingParams.bleCameraName;
        boolean autoConnect = pairingParams.autoConnect;
        String modelNumber = pairingParams.modelNumber;
        String serialNumber = pairingParams.serialNumber;
        String cameraName = pairingParams.cameraName;
        boolean clockSync = pairingParams.clockSync;
        PairingResultListener resultListener = pairingParams.resultListener;
        BleScanAbility bleScanAbility = pairingParams.bleScanAbility;
        boolean locationSync = pairingParams.locationSync;
        boolean autoTransfer = pairingParams.autoTransfer;

        // BLE接続に対応した機種かをモデルのハッシュで判定する
        boolean isBleModel;
        try {
            isBleModel = AppConstants.BLE_PAIRING_MODEL_HASHES.contains(
                CameraSettingHashGenerator.createHash(modelNumber));
        } catch (NoSuchAlgorithmException e) {
            CameraModelChecker.LOGGER.e(e, "Could not encode camera model.");
            isBleModel = false;
        }
        // BLE models are registered with BleCameraRegisterTask and then connected over BLE; the
        // result listener goes to PairingBleConnectListener instead of being called here.
        if (isBleModel) {
            PairedCameraRegistrar registrar = (PairedCameraRegistrar) pairingUseCase.cameraRegistrar;
            BleCameraRegisterTask registerTask = new BleCameraRegisterTask(registrar, bleCameraName,
                btcAddress, autoConnect, clockSync, modelNumber, serialNumber, cameraName,
                locationSync, autoTransfer);
            TaskExecutor.execute(registerTask);
            // A second hash list decides whether to look up advertised camera info first; a
            // hashing failure falls back to connecting by name.
            boolean usesAdvertiseInfo = false;
            try {
                usesAdvertiseInfo = AppConstants.ADVERTISE_INFO_MODEL_HASHES.contains(
                    CameraSettingHashGenerator.createHash(modelNumber));
            } catch (NoSuchAlgorithmException e) {
                CameraPairingUseCaseImpl.LOGGER.e(e, "Could not encode camera model.");
            }
            if (usesAdvertiseInfo) {
                AdvertiseCameraInfo advertiseCameraInfo =
                    ((AdvertiseCameraInfoFinder) pairingUseCase.advertiseCameraInfoFinder)
                        .find(bleCameraName, true, bleScanAbility).cameraInfo;
                // When no advertised info is found, the connection is made by BLE name; otherwise
                // the found info is passed and the name argument is null.
                if (advertiseCameraInfo == null) {
                    BleCameraConnectUseCase connectUseCase = pairingUseCase.bleCameraConnectUseCase;
                    PairingBleConnectListener connectListener =
                        new PairingBleConnectListener(pairingUseCase, bleCameraName, resultListener, null);
                    ((BleCameraConnectUseCaseImpl) connectUseCase)
                        .connect(bleCameraName, bleScanAbility, null, connectListener, true);
                } else {
                    BleCameraConnectUseCase connectUseCase = pairingUseCase.bleCameraConnectUseCase;
                    PairingBleConnectListener connectListener = new PairingBleConnectListener(
                        pairingUseCase, bleCameraName, resultListener, advertiseCameraInfo);
                    ((BleCameraConnectUseCaseImpl) connectUseCase)
                        .connect(null, bleScanAbility, advertiseCameraInfo, connectListener, true);
                }
            } else {
                BleCameraConnectUseCase connectUseCase = pairingUseCase.bleCameraConnectUseCase;
                PairingBleConnectListener connectListener =
                    new PairingBleConnectListener(pairingUseCase, bleCameraName, resultListener, null);
                ((BleCameraConnectUseCaseImpl) connectUseCase)
                    .connect(bleCameraName, bleScanAbility, null, connectListener, true);
            }
        } else {
            // Non-BLE models finish once registration is submitted: the camera list is told it
            // changed and the result listener gets false at once.
            PairedCameraRegistrar registrar = (PairedCameraRegistrar) pairingUseCase.cameraRegistrar;
            BtcCameraRegisterTask registerTask = new BtcCameraRegisterTask(registrar, bleCameraName,
                btcAddress, autoConnect, clockSync, modelNumber, serialNumber, cameraName,
                locationSync, autoTransfer);
            TaskExecutor.execute(registerTask);
            registrar.cameraListNotifier.notifyChanged();
            resultListener.onResult(false);
        }
    }

    /**
     * Returns null once the device is bonded, which callers read as success; an already bonded
     * device returns without sleeping.
     */
    public static BtcPairingUseCase.ErrorCode waitForBondedDevice(final BluetoothDevice device)
        throws InterruptedException {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int count = 0;
        while (!adapter.getBondedDevices().contains(device)) {
            count++;
            Thread.sleep(bondPollIntervalMs);
            if (count > maxBondPollCount) {
                return BtcPairingUseCase.ErrorCode.COULD_NOT_BOND;
            }
        }
        return null;
    }
}
