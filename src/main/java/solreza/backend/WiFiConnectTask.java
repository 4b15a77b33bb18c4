/*
 * A camera-service task, run at the highest priority, that makes sure Wi-Fi is enabled and then
 * calls the Wi-Fi connect use case for the given session and parameters. Failures go to
 * connectionCallback. cancel reports CANCEL to that callback only if call has not yet begun, using
 * the inherited started flag. The fromRemote flag is passed through to connect unchanged.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventN;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.WifiEnabler;

public final class WiFiConnectTask
    extends CameraServiceTask {

    public static final BackendLogger logger = new BackendLogger(WiFiConnectTask.class);

    public final Context context;
    public final BleScanController2 cameraSession;
    public final WifiScanAbilityImpl connectionParams;
    public final ConnectionEventN connectionUseCase;
    public final CameraConnectByWiFiListener connectionCallback;
    /**
     * Changes only the boolean handed to connect and the log text; the path is otherwise the same.
     */
    public final boolean fromRemote;

    public WiFiConnectTask(final Context context,
                           final BleScanController2 cameraSession,
                           final WifiScanAbilityImpl connectionParams,
                           final ConnectionEventN connectionUseCase,
                           final CameraConnectByWiFiListener connectionCallback,
                           final boolean fromRemote) {
        this.context = context;
        this.cameraSession = cameraSession;
        this.connectionParams = connectionParams;
        this.connectionUseCase = connectionUseCase;
        this.connectionCallback = connectionCallback;
        this.fromRemote = fromRemote;
    }

    @Override
    public final void cancel() {
        if (this.started) {
            return;
        }
        this.connectionCallback.onError(CameraConnectByWiFiUseCase.ErrorCode.CANCEL);
    }

    @Override
    public final int getPriority() {
        // Uses the HIGHEST priority value for the task executor's ordering.
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        // Set before any work, so a cancel arriving from this point on is ignored.
        this.started = true;
        WiFiConnectTask.logger.t("Start WiFiConnectTask");
        // Enabling is requested only when isEnable reports Wi-Fi off; the connect attempt then
        // starts right away.
        if (!WifiEnabler.isEnable(this.context)) {
            WifiEnabler.enable(this.context);
        }
        try {
            if (this.fromRemote) {
                // The use case must be a WiFiConnectUseCaseImpl. Any other ConnectionEventN fails
                // this cast inside the try, which reports SYSTEM_ERROR and returns false.
                final WiFiConnectUseCaseImpl useCase = (WiFiConnectUseCaseImpl) connectionUseCase;
                WiFiConnectUseCaseImpl.logger.t("start connect from remote");
                useCase.connect(cameraSession, connectionParams, true, connectionCallback);
                WiFiConnectUseCaseImpl.logger.t("finish connect from remote");
            } else {
                final WiFiConnectUseCaseImpl useCase = (WiFiConnectUseCaseImpl) connectionUseCase;
                WiFiConnectUseCaseImpl.logger.t("start connect");
                useCase.connect(cameraSession, connectionParams, false, connectionCallback);
                WiFiConnectUseCaseImpl.logger.t("finish connect");
            }
        } catch (Exception e) {
            // Any exception, from the cast or from connect, is reported once as SYSTEM_ERROR, and
            // the task returns false.
            WiFiConnectTask.logger.e(e, "Encountered unknown error.");
            this.connectionCallback.onError(CameraConnectByWiFiUseCase.ErrorCode.SYSTEM_ERROR);
            return false;
        }
        WiFiConnectTask.logger.t("Finished WiFiConnectTask");
        // True only means connect returned without throwing; the outcome reaches the caller
        // through connectionCallback.
        return true;
    }
}
