/*
 * Connects to a camera described by an Android NsdServiceInfo and reports the outcome through a
 * ConnectResultNotifier, at the highest task priority. call() passes the service info and the
 * callback to the connector reached by casting the use case, and turns exceptions into
 * SYSTEM_ERROR. cancel() reports CANCEL only if call() has not yet set started.
 */
package solreza.backend;

import android.net.nsd.NsdServiceInfo;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourConnectUseCase$ErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventF;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BonjourConnectTask extends CameraServiceTask {
    public static final BackendLogger LOGGER = new BackendLogger(BonjourConnectTask.class);
    public final ConnectResultNotifier callback;
    public final ConnectionEventF connectUseCase;
    public final NsdServiceInfo serviceInfo;

    public BonjourConnectTask(NsdServiceInfo nsdServiceInfo, ConnectionEventF connectionEventF, ConnectResultNotifier connectResultNotifier) {
        this.serviceInfo = nsdServiceInfo;
        this.connectUseCase = connectionEventF;
        this.callback = connectResultNotifier;
    }

    @Override
    public final void cancel() {
        // Once call() has begun, cancel does nothing, and the outcome comes from the connect call
        // itself.
        if (this.started) {
            return;
        }
        this.callback.notifyError(CameraBonjourConnectUseCase$ErrorCode.CANCEL);
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        this.started = true;
        LOGGER.t("Start BonjourConnectTask");
        try {
            ((BonjourConnector) this.connectUseCase).connect(this.serviceInfo, this.callback);
        } catch (Exception e) {
            // Any exception, including a ClassCastException from the cast, is reported as
            // SYSTEM_ERROR and gives FALSE.
            BonjourConnectTask.LOGGER.e(e, "Encountered unknown error.");
            this.callback.notifyError(CameraBonjourConnectUseCase$ErrorCode.SYSTEM_ERROR);
            return Boolean.FALSE;
        }
        BonjourConnectTask.LOGGER.t("Finished BonjourConnectTask");
        // TRUE only means connect() returned without throwing; the real result goes to the
        // callback.
        return Boolean.TRUE;
    }
}
