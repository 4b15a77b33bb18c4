/*
 * Asks the camera for auto-transfer image info over a non-Wi-Fi link, and after an error
 * reconnects over Bluetooth before turning auto-transfer mode back on. call() rejects Wi-Fi
 * connections and then hands off to requestAutoTransferInfo(), which reaches the repository
 * through casts of the use case and passes it a callback built around this task. retryConnection()
 * is a separate entry point that makes blocking reconnect attempts on the task executor and tells
 * autoTransferModeHolder that transfer finished and later started again. retryCount is the only
 * mutable state, and it only grows here, so the retry budget is shared across every
 * retryConnection() call on one task instance.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventK;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoForCameraUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventB;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventE;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageInfoAutoTransferErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

public final class AutoTransferInfoTask extends CameraTaskBase {
    public static final BackendLogger LOGGER = new BackendLogger(AutoTransferInfoTask.class);
    /**
     * Upper bound for retryCount; the checks use <=, so counts from 0 through 10 pass the entry
     * check.
     */
    public static final Integer MAX_RETRY_COUNT = 10;
    /**
     * Pause in milliseconds before each reconnect attempt, including the first one.
     */
    public static final Integer RETRY_DELAY_MS = 1000;
    public final ImageReceiveHost autoTransferModeHolder;
    public final ImageManagementEventB autoTransferUseCase;
    public final ImageManagementEventE autoTransferModeUseCase;
    public final ConnectionEventK connectUseCase;
    public final TransferController dataRepository;
    public final AutoTransferImageInfoCallback2 errorNotifier;
    public final BleScanController2 reconnectionCommand;
    /**
     * Running total across retryConnection() calls: it is raised once when a retry begins and once
     * more for each failed reconnect attempt.
     */
    public int retryCount = 0;
    public final CameraConnectionFacade connectionTypeProvider;
    public final CameraServiceTaskExecutor taskExecutor;

    public AutoTransferInfoTask(TransferController transferController, ImageManagementEventB imageManagementEventB, AutoTransferImageInfoCallback2 autoTransferImageInfoCallback2, BleScanController2 bleScanController2, ConnectionEventK connectionEventK, CameraConnectionFacade cameraConnectionFacade, CameraServiceTaskExecutor cameraServiceTaskExecutor, ImageManagementEventE imageManagementEventE, ImageReceiveHost imageReceiveHost) {
        this.dataRepository = transferController;
        this.autoTransferUseCase = imageManagementEventB;
        this.errorNotifier = autoTransferImageInfoCallback2;
        this.reconnectionCommand = bleScanController2;
        this.connectUseCase = connectionEventK;
        this.connectionTypeProvider = cameraConnectionFacade;
        this.taskExecutor = cameraServiceTaskExecutor;
        this.autoTransferModeUseCase = imageManagementEventE;
        this.autoTransferModeHolder = imageReceiveHost;
    }

    /**
     * The four named causes map one-to-one; any other code, including SYSTEM_ERROR, falls to
     * SYSTEM_ERROR. A null argument throws NullPointerException at the switch.
     */
    public static CameraImageInfoAutoTransferErrorCode toErrorCode(AutoTransferImageInfoForCameraUseCase.ErrorCode autoTransferImageInfoForCameraUseCase$ErrorCode) {
        switch (autoTransferImageInfoForCameraUseCase$ErrorCode) {
            case FAILED_COMMUNICATION_TO_CAMERA:
                return CameraImageInfoAutoTransferErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            case TIMEOUT:
                return CameraImageInfoAutoTransferErrorCode.TIMEOUT;
            case FAILED_GET_LIST:
                return CameraImageInfoAutoTransferErrorCode.FAILED_GET_LIST;
            case UNSUPPORTED_ACTION:
                return CameraImageInfoAutoTransferErrorCode.UNSUPPORTED_ACTION;
            default:
                return CameraImageInfoAutoTransferErrorCode.SYSTEM_ERROR;
        }
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // Set before any check, so the task counts as started even when it is rejected at once.
        this.started = true;
        Boolean bool = Boolean.FALSE;
        // A Wi-Fi connection is reported as FAILED_COMMUNICATION_TO_CAMERA and yields FALSE
        // without making any request.
        if (this.connectionTypeProvider.getConnectionType() == CameraControllerRepository.ConnectionType.WIFI) {
            LOGGER.e("cannot do autoTransfer on Wi-Fi connection.");
            this.errorNotifier.onError(AutoTransferImageInfoForCameraUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        } else {
            try {
                return requestAutoTransferInfo();
            } catch (Exception e) {
                // requestAutoTransferInfo() already catches its own exceptions, so this handler
                // only turns anything that still escapes into FALSE without notifying
                // errorNotifier.
                return bool;
            }
        }
        return bool;
    }

    public final Boolean requestAutoTransferInfo() {
        try {
            // The check is repeated because this public method can also be called without going
            // through call().
            if (this.connectionTypeProvider.getConnectionType() == CameraControllerRepository.ConnectionType.WIFI) {
                LOGGER.e("cannot do autoTransfer on Wi-Fi connection.");
                this.errorNotifier.onError(AutoTransferImageInfoForCameraUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                return Boolean.FALSE;
            }
            ((CameraAutoTransferImageRepositoryImpl) ((ImageManagementUseCase) this.autoTransferUseCase).cameraAutoTransferImageRepository).getAutoTransferImageInfo(new AutoTransferErrorMapper((ImageManagementUseCase) this.autoTransferUseCase, new AutoTransferImageInfoCallback(this)));
            return Boolean.TRUE;
        } catch (Exception e) {
            AutoTransferInfoTask.LOGGER.e(e, "onError in getAutoTransferInfo.");
            // Any exception, including a ClassCastException from the casts above, is reported as
            // SYSTEM_ERROR.
            this.errorNotifier.onError(AutoTransferImageInfoForCameraUseCase.ErrorCode.SYSTEM_ERROR);
            return Boolean.FALSE;
        }
    }

    /**
     * Returns true only when a Bluetooth reconnect succeeds and auto-transfer mode is already on
     * or was switched on without error. Example: with retryCount 0, the count is raised to 1 and
     * attempts run for attempt = 1..10; if every one fails with a retryable code, retryCount ends
     * at 11 and any later call returns false at the entry check.
     */
    public final boolean retryConnection() {
        LOGGER.t("getError in Task");
        int count = this.retryCount;
        Integer maxRetryCount = MAX_RETRY_COUNT;
        if (count <= maxRetryCount.intValue()) {
            LOGGER.t("retry");
            // Wi-Fi and disabled Bluetooth both return false without using up a retry.
            if (this.connectionTypeProvider.getConnectionType() == CameraControllerRepository.ConnectionType.WIFI) {
                LOGGER.e("cannot do autoTransfer on Wi-Fi connection.");
            } else if (!BluetoothEnabler.isEnabled()) {
                LOGGER.t("Disabled Bluetooth...");
            } else {
                // The pre-increment spends one retry before any attempt. If retryCount was exactly
                // 10, it becomes 11, the check below fails, and the limit message is logged.
                LOGGER.t("autoTransferImageInfo retry count : %d", ++this.retryCount);
                if (this.retryCount <= maxRetryCount.intValue()) {
                    ((TransferStatusListener) ((TransferStatusNotifier) this.autoTransferModeHolder).transferStatus).notifyTransferFinished();
                    // Attempts start from the shared count, so later calls get fewer attempts than
                    // the first.
                    int attempt = this.retryCount;
                    while (attempt <= MAX_RETRY_COUNT.intValue()) {
                        CameraConnectByBtcUseCase.ErrorCode connectError;
                        try {
                            // An InterruptedException from the sleep lands in the catch below and
                            // counts as SYSTEM_ERROR, which is retried.
                            Thread.sleep(RETRY_DELAY_MS.intValue());
                            // The callback stores the connection result in the first slot
                            CameraConnectByBtcUseCase.ErrorCode[] connectErrors = new CameraConnectByBtcUseCase.ErrorCode[1];
                            BtcConnectTask btcConnectTask = new BtcConnectTask(this.reconnectionCommand, this.connectUseCase, null, new BtcConnectCallback(connectErrors), false);
                            // get() blocks until the connect task ends, so the callback has had
                            // its chance to fill connectErrors[0] before it is read.
                            this.taskExecutor.submit(btcConnectTask).get();
                            connectError = connectErrors[0];
                        } catch (Exception e) {
                            AutoTransferInfoTask.LOGGER.e(e, "reconnectionError.");
                            connectError = CameraConnectByBtcUseCase.ErrorCode.SYSTEM_ERROR;
                        }
                        // A null slot means the callback stored no error, which is treated as a
                        // successful reconnect.
                        if (connectError == null) {
                            LOGGER.t("Reconnection OK!!");
                            CameraAutoTransferModeUseCase.ErrorCode modeError;
                            // Auto-transfer mode is started only when it is off; the slot filled
                            // by the callback is read as soon as startAutoTransferMode() returns,
                            // and null there counts as success.
                            if (!((CameraAutoTransferModeUseCaseImpl) this.autoTransferModeUseCase).isAutoTransferEnabled()) {
                                CameraAutoTransferModeUseCase.ErrorCode[] modeErrors = new CameraAutoTransferModeUseCase.ErrorCode[1];
                                ImageManagementEventE autoTransferModeUseCase = this.autoTransferModeUseCase;
                                AutoTransferModeErrorCallback modeErrorCallback = new AutoTransferModeErrorCallback(modeErrors);
                                ((CameraAutoTransferModeUseCaseImpl) autoTransferModeUseCase).startAutoTransferMode(modeErrorCallback);
                                modeError = modeErrors[0];
                            } else {
                                modeError = null;
                            }
                            if (modeError != null) {
                                LOGGER.e("failed startAutoTransferMode ON in CameraAutoTransferImageInfoTask : [%s]", modeError.toString());
                                // A mode failure leaves the loop with no further attempts, so the
                                // method returns false below.
                                break;
                            }
                            ((TransferStatusListener) ((TransferStatusNotifier) this.autoTransferModeHolder).transferStatus).notifyTransferStarted();
                            return true;
                        }
                        // These four codes count the failure against both counters and try again;
                        // any other code stops the retries at once.
                        switch (connectError) {
                            case COULD_NOT_CONNECTED_BY_BLE:
                            case COULD_NOT_ENABLED_BLUETOOTH:
                            case COULD_NOT_CONNECTED_BY_BTC:
                            case SYSTEM_ERROR:
                                LOGGER.t("Reconnection NG...");
                                this.retryCount++;
                                attempt++;
                                continue;
                            default:
                                LOGGER.t("impossible reconnect...");
                                return false;
                        }
                    }
                    // Reached when the attempts run out or when starting the mode fails.
                    return false;
                }
                LOGGER.e("autoTransferImageInfo retry count is upper defined number.");
            }
        }
        return false;
    }
}
