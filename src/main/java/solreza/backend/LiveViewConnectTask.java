/*
 * Camera service task, run at middle priority, that starts live view through the use case with the
 * error notifier, update handler and connection holder given at construction. call() marks the
 * task started. It returns TRUE when startLiveView returns normally. If startLiveView throws, it
 * logs the exception, reports a communication failure to the same error notifier and returns
 * FALSE.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.LiveViewUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class LiveViewConnectTask extends CameraServiceTask {
    public static final BackendLogger LOGGER = new BackendLogger(LiveViewConnectTask.class);
    public final LiveViewUseCase liveViewUseCase;
    public final LiveViewErrorNotifier errorListener;
    public final LiveViewUpdateHandler connectionParams;
    public final ConnectionHolder2 connectionCallback;

    public LiveViewConnectTask(LiveViewUseCase liveViewUseCase, LiveViewErrorNotifier liveViewErrorNotifier, LiveViewUpdateHandler liveViewUpdateHandler, ConnectionHolder2 connectionHolder2) {
        this.liveViewUseCase = liveViewUseCase;
        this.errorListener = liveViewErrorNotifier;
        this.connectionParams = liveViewUpdateHandler;
        this.connectionCallback = connectionHolder2;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // started is set before any work, so it is true even when the start fails.
        this.started = true;
        SolreZaLogger solreZaLogger = LOGGER;
        solreZaLogger.t("start LiveViewConnectTask");
        // The use case is cast to LiveViewUseCaseImpl, so any other implementation throws
        // ClassCastException, which the catch below turns into a FAILED_COMMUNICATION_TO_CAMERA
        // report.
        try {
            LiveViewUseCase liveViewUseCase = this.liveViewUseCase;
            LiveViewErrorNotifier liveViewErrorNotifier = this.errorListener;
            LiveViewUpdateHandler liveViewUpdateHandler = this.connectionParams;
            ConnectionHolder2 connectionHolder2 = this.connectionCallback;
            ((LiveViewUseCaseImpl)liveViewUseCase).startLiveView(liveViewErrorNotifier, liveViewUpdateHandler, connectionHolder2);
        }
        catch (Exception exception) {
            LOGGER.e(exception, "Live View connect error");
            // Thrown exceptions go to the same notifier passed to startLiveView, so callers hear
            // about both kinds of failure through one listener.
            this.errorListener.notifyError(LiveViewConnectionManagementRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return Boolean.FALSE;
        }
        // The end log line is written only when the start succeeded.
        solreZaLogger.t("end LiveViewConnectTask");
        return Boolean.TRUE;
    }
}
