/*
 * Adapts callbacks from a BtcPairingUseCase run into the CameraPairingUseCase vocabulary.
 * notifyProgress and notifyError translate the Btc enums and hand the result to the
 * BluetoothPairingTask: progress goes to its host's progress listener, and errors go to its
 * handleError. The camera name and address, device name, serial number, flags and scan ability are
 * kept as final fields, but neither method reads them.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BtcPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BtcPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;

public final class PairingUseCaseAdapter {
    public final BleScanAbility bleScanAbility;

    public final String cameraAddress;

    public final String cameraName;

    public final boolean autoConnect;

    public final boolean bondRequired;

    public final boolean cancellable;
    public final CameraPairingUseCaseImpl pairingController;
    public final BluetoothPairingTask cameraSession;
    public final String deviceName;
    public final String serialNumber;
    public final boolean pairingFlag;

    public PairingUseCaseAdapter(CameraPairingUseCaseImpl pairingController, BluetoothPairingTask cameraSession, String cameraName, String cameraAddress, boolean autoConnect, String deviceName, String serialNumber, boolean pairingFlag, BleScanAbility bleScanAbility, boolean bondRequired, boolean cancellable) {
        this.pairingController = pairingController;
        this.cameraSession = cameraSession;
        this.cameraName = cameraName;
        this.cameraAddress = cameraAddress;
        this.autoConnect = autoConnect;
        this.deviceName = deviceName;
        this.serialNumber = serialNumber;
        this.pairingFlag = pairingFlag;
        this.bleScanAbility = bleScanAbility;
        this.bondRequired = bondRequired;
        this.cancellable = cancellable;
    }

    public final void notifyProgress(BtcPairingUseCase.Progress progress) {
        CameraPairingUseCase.Progress progress2;
        BluetoothPairingTask bluetoothPairingTask = this.cameraSession;
        CameraPairingUseCaseImpl cameraPairingUseCaseImpl = this.pairingController;
        // getClass() acts only as a null check: it throws NullPointerException when no
        // pairingController was given, before any progress is reported.
        cameraPairingUseCaseImpl.getClass();
        // Known stages gain a BTC_ prefix, e.g. BOND_START becomes BTC_BOND_START. Any other stage
        // is reported as UNDEFINED instead of failing. A null progress throws NullPointerException
        // at this switch.
        switch (progress) {
            case SEARCH_START:
                progress2 = CameraPairingUseCase.Progress.BTC_SEARCH_START;
                break;
            case BOND_START:
                progress2 = CameraPairingUseCase.Progress.BTC_BOND_START;
                break;
            case COMPLETE:
                progress2 = CameraPairingUseCase.Progress.BTC_COMPLETE;
                break;
            default:
                progress2 = CameraPairingUseCase.Progress.UNDEFINED;
                break;
        }
        // Progress skips the task and walks cameraSession.pairingHost.progressListener directly,
        // so all three must be non-null or this throws NullPointerException.
        bluetoothPairingTask.pairingHost.progressListener.onProgress(progress2);
    }

    public final void notifyError(BtcPairingUseCase.ErrorCode errorCode) {
        CameraPairingUseCase.ErrorCode errorCode2;
        BluetoothPairingTask bluetoothPairingTask = this.cameraSession;
        CameraPairingUseCaseImpl cameraPairingUseCaseImpl = this.pairingController;
        cameraPairingUseCaseImpl.getClass();
        // Only CAMERA_NOT_FOUND is renamed, to BTC_NOT_FOUND. COULD_NOT_BOND and CANCEL keep their
        // names, and any other code becomes SYSTEM_ERROR.
        switch (errorCode) {
            case CAMERA_NOT_FOUND:
                errorCode2 = CameraPairingUseCase.ErrorCode.BTC_NOT_FOUND;
                break;
            case COULD_NOT_BOND:
                errorCode2 = CameraPairingUseCase.ErrorCode.COULD_NOT_BOND;
                break;
            case CANCEL:
                errorCode2 = CameraPairingUseCase.ErrorCode.CANCEL;
                break;
            default:
                errorCode2 = CameraPairingUseCase.ErrorCode.SYSTEM_ERROR;
                break;
        }
        // Unlike progress, errors pass through the task's own handleError instead of going
        // straight to a listener.
        bluetoothPairingTask.handleError(errorCode2);
    }
}
