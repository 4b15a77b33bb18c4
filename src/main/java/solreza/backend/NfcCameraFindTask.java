/*
 * Highest-priority, cancellable camera service task that looks up a camera from NFC NDEF messages.
 * Its call passes the BLE scanner, the messages and a new NfcCameraErrorReporter built around this
 * task to the NFC use case, then returns true. The static map pairs each use-case error code with
 * the listener-facing error code of the same name.
 */
package solreza.backend;

import android.nfc.NdefMessage;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.NfcCameraInfoUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindByNfcListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFindByNfcErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class NfcCameraFindTask extends CameraServiceTask {

    public static final BackendLogger logger = new BackendLogger(NfcCameraFindTask.class);
    /**
     * Three entries: INVALID_NFC_DATA, NOT_FOUND and SYSTEM_ERROR. A use-case code left out of
     * this HashMap would look up as null.
     */
    public static final HashMap errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(NfcCameraInfoUseCase.ErrorCode.INVALID_NFC_DATA, CameraFindByNfcErrorCode.INVALID_NFC_DATA), MapUtil.newEntry(NfcCameraInfoUseCase.ErrorCode.NOT_FOUND, CameraFindByNfcErrorCode.NOT_FOUND),
            MapUtil.newEntry(NfcCameraInfoUseCase.ErrorCode.SYSTEM_ERROR, CameraFindByNfcErrorCode.SYSTEM_ERROR)}));
    public final ICameraFindByNfcListener listener;
    public final BleScanner nfcReader;
    public final NdefMessage[] messages;
    public final NfcCameraInfoUseCase useCase;

    public NfcCameraFindTask(ICameraFindByNfcListener iCameraFindByNfcListener, BleScanner bleScanner, NdefMessage[] ndefMessageArr, NfcCameraInfoUseCase nfcCameraInfoUseCase) {
        this.listener = iCameraFindByNfcListener;
        this.nfcReader = bleScanner;
        this.messages = ndefMessageArr;
        this.useCase = nfcCameraInfoUseCase;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        // The started flag is set before the use case runs. The finish log follows the return of
        // handleNfcScan.
        started = true;
        logger.t("Start NfcCameraInfoTask");
        ((NfcCameraInfoUseCaseImpl) this.useCase).handleNfcScan(this.nfcReader, this.messages, new NfcCameraErrorReporter(this));
        logger.t("Finished NfcCameraInfoTask");
        return Boolean.TRUE;
    }

    /**
     * Reports this task as cancellable to the task framework.
     */
    @Override
    public final boolean isCancellable() {
        return true;
    }
}
