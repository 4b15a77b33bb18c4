/*
 * Cancels an in-progress auto transfer as a middle-priority camera service task. call() first
 * cancels and drops every queued transfer and image-info future, lowering the shared transfer task
 * counter as it goes. It then ends auto-transfer mode if it is enabled, and disables it directly
 * when ending reports an error. Next it uses the selected camera, app BTC cooperation support,
 * auto-link mode and connection type to decide whether to submit a disconnect task. Finally it
 * either restarts the BTC auto-transfer connect or resets the ConnectionManagementThread's
 * transfer state. Any exception resets that same state and makes call() return FALSE instead of
 * TRUE.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;

public final class CameraCancelAutoTransferTask extends CameraTaskBase {
    public static final BackendLogger LOGGER = new BackendLogger(CameraCancelAutoTransferTask.class);

    /**
     * Futures of queued transfer tasks. Each is cancelled with interruption and then removed, and
     * each one counted lowers the shared transfer task counter by one.
     */
    public final ArrayList transferTaskFutures;
    /**
     * Futures of image-info tasks, handled like transferTaskFutures. Their counter decrements and
     * clearing happen before those of the transfer list.
     */
    public final ArrayList imageInfoTaskFutures;
    public final ImageReceiveHost transferCounter;
    public final AutoTransferModeUseCase autoTransferUseCase;
    public final CameraHolder btcCooperationContext;
    public final CameraServiceTaskExecutor taskExecutor;
    public final CameraConnectionFacade connectionTypeSource;
    public final DelegateHolder2 autoTransferController;
    public final AutoLinkModeStore2 autoLinkModeSource;
    public final TaskMarker btcCooperationChecker;
    public final ProviderHolder backendHolder;

    public CameraCancelAutoTransferTask(ArrayList transferTaskFutures2, ArrayList imageInfoTaskFutures2, ImageReceiveHost transferCounter2, AutoTransferModeUseCase autoTransferUseCase2, CameraHolder btcCooperationContext2, CameraServiceTaskExecutor taskExecutor2, CameraConnectionFacade connectionTypeSource2, DelegateHolder2 autoTransferController2, AutoLinkModeStore2 autoLinkModeSource2, TaskMarker btcCooperationChecker2, ProviderHolder backendHolder2) {
        super();
        this.transferTaskFutures = transferTaskFutures2;
        this.imageInfoTaskFutures = imageInfoTaskFutures2;
        this.transferCounter = transferCounter2;
        this.autoTransferUseCase = autoTransferUseCase2;
        this.btcCooperationContext = btcCooperationContext2;
        this.taskExecutor = taskExecutor2;
        this.connectionTypeSource = connectionTypeSource2;
        this.autoTransferController = autoTransferController2;
        this.autoLinkModeSource = autoLinkModeSource2;
        this.btcCooperationChecker = btcCooperationChecker2;
        this.backendHolder = backendHolder2;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        SolreZaLogger logger = CameraCancelAutoTransferTask.LOGGER;
        logger.t("start CameraCancelAutoTransferTask.");
        // Set before any work, so it stays true even when call() ends in the catch branch.
        this.started = true;
        Boolean result;
        try {
            clearAutoTransferTaskFutures();
            CameraAutoTransferModeUseCase.ErrorCode errorCode;
            // endAutoTransfer reports its outcome into errorCodes[0] through the collector. When
            // the mode is already off, nothing is ended and the error is taken as null.
            if (((AutoTransferModeUseCaseImpl) autoTransferUseCase).isAutoTransferEnabled()) {
                CameraAutoTransferModeUseCase.ErrorCode[] errorCodes = new CameraAutoTransferModeUseCase.ErrorCode[1];
                ((AutoTransferModeUseCaseImpl) autoTransferUseCase).endAutoTransfer(new AutoTransferModeErrorCollector(errorCodes));
                errorCode = errorCodes[0];
            } else {
                errorCode = null;
            }
            // Any reported error from ending falls back to disableAutoTransfer.
            if (errorCode != null) {
                ((AutoTransferModeUseCaseImpl) autoTransferUseCase).disableAutoTransfer();
            }
            logger.t("finish CameraCancelAutoTransferTask.");
            // getClass() only forces a null check on cameraStore, because the selected camera is
            // read through a static method.
            backendHolder.cameraStore.getClass();
            RegisteredCamera camera = RegisteredCameraStore.getSelectedCamera();
            Boolean canBtcCooperation;
            // This passes when the selected camera can cooperate over BTC and the app supports it,
            // or when the link is not BTC (a null type included). Only a BTC link without usable
            // cooperation skips disconnecting entirely.
            if (camera != null && (canBtcCooperation = camera.isCanBtcCooperation()) != null && canBtcCooperation
                    && ((CameraBtcCooperationManager) btcCooperationChecker).isApplicationBtcCooperationSupported()
                    || (connectionTypeSource.getConnectionType() == null
                    || !connectionTypeSource.getConnectionType().equals(CameraControllerRepository.ConnectionType.BTC))) {
                backendHolder.cameraStore.getClass();
                // The selected camera is read again here instead of reusing the one from the outer
                // test.
                RegisteredCamera currentCamera = RegisteredCameraStore.getSelectedCamera();
                Boolean currentCanBtcCooperation;
                // Disconnection is skipped only when all of these hold together: the camera
                // cooperates over BTC, the app supports it, auto-link mode is BACKGROUND and the
                // link is BTC. Example: a cooperating camera on a WIFI link reaches
                // disconnectIfNotWifi, which then returns without submitting anything.
                if (currentCamera == null || (currentCanBtcCooperation = currentCamera.isCanBtcCooperation()) == null
                        || !currentCanBtcCooperation
                        || !((CameraBtcCooperationManager) btcCooperationChecker).isApplicationBtcCooperationSupported()
                        || !autoLinkModeSource.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND)
                        || connectionTypeSource.getConnectionType() == null
                        || !connectionTypeSource.getConnectionType().equals(CameraControllerRepository.ConnectionType.BTC)) {
                    disconnectIfNotWifi();
                }
            }
            DelegateHolder2 delegateHolder2 = autoTransferController;
            // When BTC cooperation is off but a BTC link exists, auto-transfer connect is
            // restarted with a null argument. In every other case the running and paused flags are
            // cleared and the session is finished.
            if (!delegateHolder2.delegate.isBtcCooperationEnabled() && delegateHolder2.delegate.isBtcConnection()) {
                delegateHolder2.delegate.startAutoTransferConnect(null);
            } else {
                ConnectionManagementThread connectionManagementThread = delegateHolder2.delegate;
                connectionManagementThread.autoTransferRunning = false;
                connectionManagementThread.autoTransferPaused = false;
                // The state holder is reset before its listener's session is finished and its
                // change is announced.
                connectionManagementThread.transferStateHolder.reset();
                AutoTransferStateListener listener = (AutoTransferStateListener) connectionManagementThread.transferStateHolder.listener;
                listener.transferSession.finishTransfer();
                listener.notifyChanged();
            }
            result = Boolean.TRUE;
        } catch (Exception e) {
            // Any exception above, including a ClassCastException from the casts, performs the
            // same reset as the else branch and yields FALSE.
            CameraCancelAutoTransferTask.LOGGER.e(e, "ExceptionError.");
            ConnectionManagementThread connectionManagementThread = autoTransferController.delegate;
            connectionManagementThread.autoTransferRunning = false;
            connectionManagementThread.autoTransferPaused = false;
            connectionManagementThread.transferStateHolder.reset();
            AutoTransferStateListener listener = (AutoTransferStateListener) connectionManagementThread.transferStateHolder.listener;
            listener.transferSession.finishTransfer();
            listener.notifyChanged();
            result = Boolean.FALSE;
        }
        return result;
    }

    /**
     * Cancels every future in both lists with interruption. It then lowers the notifier's
     * transferTaskCount once per cleared future, never below zero, and empties both lists. Each
     * list's size is read before clear(), so the decrements match the futures that were cancelled.
     */
    public final void clearAutoTransferTaskFutures() {
        Iterator it = transferTaskFutures.iterator();
        while (it.hasNext()) {
            ((Future) it.next()).cancel(true);
        }
        Iterator it2 = imageInfoTaskFutures.iterator();
        while (it2.hasNext()) {
            ((Future) it2.next()).cancel(true);
        }
        LOGGER.t("clearAutoTransferTaskFutures in CameraCancelAutoTransferTask.");
        // Release one pending transfer task per cleared future.
        int size = imageInfoTaskFutures.size();
        for (int i = 0; i < size; i++) {
            TransferNotifier notifier = (TransferNotifier) ((TransferStatusNotifier) transferCounter).notifier;
            int count = notifier.transferTaskCount;
            // The count is decremented only while positive, and onTransferTasksCleared fires only
            // on the step that reaches zero. Example: a count of 2 with three image-info futures
            // goes 2→1, then 1→0 with the callback, then stays 0 with no further callback.
            if (count != 0 && (notifier.transferTaskCount = Math.max(count - 1, 0)) == 0) {
                notifier.onTransferTasksCleared();
            }
            TransferNotifier.LOGGER.t("transferTaskCount : [%d]", notifier.transferTaskCount);
        }
        imageInfoTaskFutures.clear();
        LOGGER.t("clearAutoTransferImageInfoTaskFutures in CameraCancelAutoTransferTask.");
        // This runs after the image-info decrements, so if the counter already reached zero these
        // iterations only log.
        int size2 = transferTaskFutures.size();
        for (int i2 = 0; i2 < size2; i2++) {
            TransferNotifier notifier = (TransferNotifier) ((TransferStatusNotifier) transferCounter).notifier;
            int count = notifier.transferTaskCount;
            if (count != 0 && (notifier.transferTaskCount = Math.max(count - 1, 0)) == 0) {
                notifier.onTransferTasksCleared();
            }
            TransferNotifier.LOGGER.t("transferTaskCount : [%d]", notifier.transferTaskCount);
        }
        transferTaskFutures.clear();
    }

    public final void disconnectIfNotWifi() {
        // A WIFI connection is left up. Any other type, null included, gets a
        // BtcWifiDisconnectTask submitted to the executor instead of being disconnected inline.
        if (connectionTypeSource.getConnectionType() != null && connectionTypeSource.getConnectionType().equals(CameraControllerRepository.ConnectionType.WIFI)) {
            LOGGER.t("Wi-Fi connection now. because not disconnect.");
            return;
        }
        BtcWifiDisconnectTask disconnectTask = new BtcWifiDisconnectTask(btcCooperationContext);
        taskExecutor.submit(disconnectTask);
    }
}
