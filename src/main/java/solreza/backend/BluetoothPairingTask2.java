/*
 * Runs camera pairing over Bluetooth LE as an exclusive camera service task with the highest
 * priority. call first searches for the camera by its BLE address. It then hands the advertised
 * camera info to the BLE pairing use case, which reports through a BlePairingCallback chained to a
 * BluetoothPairingTask callback. The scanner is stopped for the search and restarted afterwards in
 * its earlier mode. Interrupt checks between steps turn a pending interrupt into a CANCEL error.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleScanResult;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class BluetoothPairingTask2 extends CameraServiceTask
{

    public final BtcScanner pairingState;
    public final CameraPairingUseCase pairingUseCase;
    public final String bleAddress;
    public final CameraInfoHolder stageHelper;
    public final MarkerInterface32 markerInterface;
    public static final BackendLogger LOGGER = new BackendLogger(BluetoothPairingTask2.class);
    public final CameraConnectListenerAdapter progressCallback;
    public final BleScanner bleScanner;

    /**
     * Parameter names are crossed with the fields: the parameter stageHelper is stored in
     * markerInterface, stageHelper2 in stageHelper, and bleScanner2 in pairingState.
     */
    public BluetoothPairingTask2(BleScanner bleScanner, BtcScanner bleScanner2, CameraPairingUseCase blePairingUseCase, MarkerInterface32 stageHelper, String bleAdress, CameraInfoHolder stageHelper2, CameraConnectListenerAdapter callback)
    {
        this.bleScanner = bleScanner;
        this.pairingState = bleScanner2;
        this.pairingUseCase = blePairingUseCase;
        this.bleAddress = bleAdress;
        this.stageHelper = stageHelper2;
        this.markerInterface = stageHelper;
        this.progressCallback = callback;
    }

    @Override
    public final void cancel()
    {
        // Once call has set started, cancelling sends no CANCEL, so only a task still waiting to
        // run is cancelled this way.
        if (started)
            return;
        progressCallback.notifyError(CameraPairingUseCase.ErrorCode.CANCEL);
    }

    @Override
    public final boolean isExclusive()
    {
        return true;
    }

    @Override
    public final int getPriority()
    {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() throws RemoteException
    {
        started = true;

        LOGGER.t("Start BluetoothPairingTask");

        // The one-element array is shared with pairingCallback. call returns whatever element 0
        // holds at the end, which is true unless that callback changes it.
        boolean[] result = new boolean[]{true};
        CameraPairingUseCase pairingUseCase = this.pairingUseCase;
        String bleAddress = this.bleAddress;
        BleScanner scanner = this.bleScanner;
        BtcScanner pairingState = this.pairingState;
        BluetoothPairingTask pairingCallback = new BluetoothPairingTask(this, result);

        CameraPairingUseCaseImpl pairingUseCaseImpl = (CameraPairingUseCaseImpl) pairingUseCase;
        SolreZaLogger useCaseLogger = CameraPairingUseCaseImpl.logger;
        useCaseLogger.t("Start pairing.");
        progressCallback.notifyProgress(CameraPairingUseCase.Progress.PAIRING_START);

        // Thread.interrupted clears the interrupt flag as it reads it, so each check sees only
        // interrupts raised since the previous check.
        if (Thread.interrupted())
        {
            useCaseLogger.i("Interrupted.");
            pairingCallback.onError(CameraPairingUseCase.ErrorCode.CANCEL);
        }
        else
        {
            // scanning is paused while searching for the camera and resumed after pairing has started
            BleLibScannerRepository.ScanMode currentScanMode = scanner.getCurrentScanMode();
            // Clearing the listener detaches the previous listener from the scanner before the
            // searcher uses it.
            scanner.stop();
            scanner.listener = null;

            BleCameraSearcher searcher = (BleCameraSearcher) pairingUseCaseImpl.cameraSearcher;
            // The search looks for the camera by bleAddress using the stopped scanner, limited to
            // BleCameraSearcher.SEARCH_TIMEOUT.
            BleScanResult scanResult = searcher.search(null, bleAddress, true, scanner,
                    BleCameraSearcher.SEARCH_TIMEOUT.longValue(), 0);
            AdvertiseCameraInfo cameraInfo = scanResult.cameraInfo;

            if (cameraInfo == null)
            {
                // When the camera is not found, the scan error is translated through errorCodeMap,
                // and a code with no mapping is reported as CANT_CONNECT_CALL instead of null.
                CameraPairingUseCase.ErrorCode code = (CameraPairingUseCase.ErrorCode) CameraPairingUseCaseImpl.errorCodeMap.get(scanResult.errorCode);
                pairingCallback.onError(code == null ? CameraPairingUseCase.ErrorCode.CANT_CONNECT_CALL : code);
            }
            else if (Thread.interrupted())
            {
                useCaseLogger.i("Interrupted.");
                pairingCallback.onError(CameraPairingUseCase.ErrorCode.CANCEL);
            }
            else
            {
                useCaseLogger.t("Start pairing stage 1.");
                BlePairingUseCase blePairingUseCase = pairingUseCaseImpl.blePairingUseCase;
                boolean deepSleep = cameraInfo.isDeepSleep();
                boolean hasQuickWakeUp = cameraInfo.hasQuickWakeUp();
                String cameraName = cameraInfo.getCameraName();
                // Stage errors and progress from the BLE pairing use case flow into stageCallback,
                // which also holds the pairing callback, the camera info, pairingState and the
                // scanner.
                BlePairingCallback stageCallback = new BlePairingCallback(pairingUseCaseImpl, pairingCallback, cameraInfo, pairingState, scanner);
                BlePairingUseCaseImpl blePairing = (BlePairingUseCaseImpl) blePairingUseCase;

                if (Thread.interrupted())
                {
                    stageCallback.onError(BlePairingUseCase.ErrorCode.CANCEL);
                }
                else if (deepSleep && !hasQuickWakeUp)
                {
                    // Only a camera in deep sleep without quick wake-up takes this path:
                    // DEEP_SLEEP_WAIT progress is reported first, then pairing starts with -1,
                    // true and false. For example, deepSleep true with quick wake-up true goes to
                    // the other branch instead.
                    BlePairingUseCaseImpl.logger.d("start connectDeepSleep [bleAddress=%s]", bleAddress);
                    if (Thread.interrupted())
                    {
                        stageCallback.onError(BlePairingUseCase.ErrorCode.CANCEL);
                    }
                    else
                    {
                        stageCallback.onProgress(BlePairingUseCase.Progress.DEEP_SLEEP_WAIT);
                        blePairing.startPairing(cameraName, scanner, bleAddress, -1, true, false, stageCallback);
                    }
                }
                else
                {
                    // Awake cameras, and sleeping ones with quick wake-up, start pairing at once
                    // with 0, false and the camera's quick wake-up flag.
                    blePairing.startPairing(cameraName, scanner, bleAddress, 0, false, hasQuickWakeUp, stageCallback);
                }
            }

            // Scanning resumes in the mode it had before, and only if it was running, whether or
            // not the search found the camera.
            if (currentScanMode != null)
            {
                // Restarting the scanner can be interrupted. That is reported as CANCEL through
                // pairingCallback even when pairing was already started above.
                try
                {
                    scanner.start(currentScanMode);
                }
                catch (InterruptedException e)
                {
                    CameraPairingUseCaseImpl.logger.i("Interrupted.");
                    pairingCallback.onError(CameraPairingUseCase.ErrorCode.CANCEL);
                }
            }
        }

        LOGGER.t("Finished BluetoothPairingTask");

        // The flag is wrapped as a Boolean because call returns Object.
        return Boolean.valueOf(result[0]);
    }
}
