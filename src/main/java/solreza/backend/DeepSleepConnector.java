/*
 * Starts BLE pairing with a camera and decides from app settings whether the camera's clock is
 * synchronised during pairing. connectWithDeepSleepState reads the auto-collaboration and
 * time-sync flags and bundles every request argument with the listener into a BlePairingCallback2.
 * It then hands the pair call to the pairing repository implementation. Two static tables
 * translate scan results and connect errors into pairing error codes. The connector holds only
 * injected collaborators and keeps no per-call state.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.PairingStartCallback;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleScanUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventB;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventE;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenD;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class DeepSleepConnector implements BlePairingTokenD {

    public static final BackendLogger logger = new BackendLogger(DeepSleepConnector.class);

    /**
     * Only NOT_FOUND_CAMERA and CANCEL scan results are mapped. A lookup with any other result
     * code returns null.
     */
    public static final HashMap<BleScanUseCase.ResultCode, BlePairingUseCase.ErrorCode> pairingCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(BleScanUseCase.ResultCode.NOT_FOUND_CAMERA, BlePairingUseCase.ErrorCode.CAMERA_NOT_FOUND),
            MapUtil.newEntry(BleScanUseCase.ResultCode.CANCEL, BlePairingUseCase.ErrorCode.CANCEL)
    }));

    /**
     * Several connect failures collapse into one pairing code. The three not-found variants all
     * become CAMERA_NOT_FOUND, and CAMERA_IS_DEEP_SLEEP is reported as RETRY_OUT. As a result, a
     * sleeping camera cannot be told apart from exhausted retries by the pairing code alone.
     */
    public static final HashMap<BleConnectUseCase.ErrorCode, BlePairingUseCase.ErrorCode> connectErrorMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.CANCEL, BlePairingUseCase.ErrorCode.CANCEL),
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.NOT_FOUND_TARGET_CAMERA_INFO, BlePairingUseCase.ErrorCode.CAMERA_NOT_FOUND),
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.NOT_FOUND_CAMERA, BlePairingUseCase.ErrorCode.CAMERA_NOT_FOUND),
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA, BlePairingUseCase.ErrorCode.CAMERA_NOT_FOUND),
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.CANT_CONNECT_CALL, BlePairingUseCase.ErrorCode.CANT_CONNECT_CALL),
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.RETRY_OUT, BlePairingUseCase.ErrorCode.RETRY_OUT),
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.CAMERA_IS_DEEP_SLEEP, BlePairingUseCase.ErrorCode.RETRY_OUT),
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.SYSTEM_ERROR, BlePairingUseCase.ErrorCode.SYSTEM_ERROR)
    }));

    /**
     * Repositories.
     */
    public final PairingStartCallback pairingRepository;

    /**
     * UseCases.
     */
    public final ConnectionEventB connectUseCase;
    public final ConnectionEventE connectionHelper;
    /**
     * Read only for the auto-collaboration flag in connectWithDeepSleepState.
     */
    public final AutoCollaborationSettings3 sleepChecker;
    /**
     * Although declared as EmptyMarker2, it must be a CameraTimeSyncManager at runtime, because it
     * is cast to one to read the time-sync flag.
     */
    public final EmptyMarker2 deepSleepCheck;

    public DeepSleepConnector(PairingStartCallback pairingRepository,
                              ConnectionEventB connectUseCase,
                              ConnectionEventE connectionHelper,
                              AutoCollaborationSettings3 sleepChecker,
                              EmptyMarker2 deepSleepCheck
    ) {
        this.pairingRepository = pairingRepository;
        this.connectUseCase = connectUseCase;
        this.connectionHelper = connectionHelper;
        this.sleepChecker = sleepChecker;
        this.deepSleepCheck = deepSleepCheck;
    }

    /**
     * retryCount, targetCameraId and scanAbility are not used directly here; they are only passed
     * on to BlePairingCallback2. The outcome is reported through that callback, not by this
     * method, which returns nothing.
     */
    public final void connectWithDeepSleepState(String targetCameraId,
                                                BleScanAbility scanAbility,
                                                String bleAddress,
                                                int retryCount,
                                                boolean optimize,
                                                boolean shouldAutoReconnecting,
                                                BlePairingListener listener) throws RemoteException {
        logger.d("Start connectWithDeepSleepState [bleAddress=%s, retryCount=%d]",
                bleAddress, retryCount);

        PairingStartCallback pairingRepository = this.pairingRepository;
        boolean isAutoCollaborationEnabled = sleepChecker.isAutoCollaborationEnabled();
        boolean isTimeSyncEnabled = ((CameraTimeSyncManager) deepSleepCheck).isTimeSyncEnabled();
        // Time sync is requested only when both settings are on. For example, auto-collaboration
        // on with time sync off gives false.
        boolean isShouldCamTimeSync = isAutoCollaborationEnabled && isTimeSyncEnabled;
        // The callback captures this connector along with every argument, so it can reach the
        // static code maps.
        BlePairingCallback2 pairingCallback = new BlePairingCallback2(this, listener, retryCount, targetCameraId, scanAbility, bleAddress, optimize, shouldAutoReconnecting);

        ((BlePairingRepositoryImpl) pairingRepository).pair(bleAddress, optimize, shouldAutoReconnecting, isShouldCamTimeSync, pairingCallback);
        // This is logged as soon as pair() returns, which says nothing about whether pairing
        // succeeded.
        logger.t("Finished connectWithDeepSleepState");

    }
}
