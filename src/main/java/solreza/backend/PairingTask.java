/*
 * Runs BLE camera pairing as a cancellable, middle-priority camera service task. call() marks the
 * task started. It then asks the connection use case, reached through the pairing token, to
 * connect to the device id with the scanner. Results are routed through a
 * BleAuthenticationListener wrapped in a BleConnectCallback4. cancel() reports CANCEL to the
 * completion listener only if call() has not yet begun.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingCompletionListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenD;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class PairingTask extends AbstractCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(PairingTask.class);
    public final BleScanner scanner;
    public final BlePairingTokenD pairingToken;
    public final String deviceId;
    /**
     * Receives CANCEL when the task is cancelled before it starts.
     */
    public final BlePairingCompletionListener resultCallback;

    public PairingTask(BleScanner bleScanner, BlePairingTokenD blePairingTokenD, String str, BlePairingCompletionListener blePairingCompletionListener) {
        this.scanner = bleScanner;
        this.pairingToken = blePairingTokenD;
        this.deviceId = str;
        this.resultCallback = blePairingCompletionListener;
    }

    @Override
    public final void cancel() {
        // Once call() has set started, cancel() reports nothing.
        if (started) {
            return;
        }
        this.resultCallback.onError(BlePairingUseCase.ErrorCode.CANCEL);
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() throws RemoteException {
        // Set before connecting, so a cancel() that arrives during the attempt is ignored.
        this.started = true;
        SolreZaLogger solreZaLogger = logger;
        solreZaLogger.t("Start BleAuthenticationTask");
        BlePairingTokenD blePairingTokenD = this.pairingToken;
        String str = this.deviceId;
        BleScanner bleScanner = this.scanner;
        BleAuthenticationListener bleAuthenticationListener = new BleAuthenticationListener(this);
        ((BleCameraConnector) ((DeepSleepConnector) blePairingTokenD).connectUseCase).connectCamera(str, bleScanner, null, new BleConnectCallback4(bleAuthenticationListener), true);
        solreZaLogger.t("Finished BleAuthenticationTask");
        return true;
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }
}
