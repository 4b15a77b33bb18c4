/*
 * Relays the first receive outcome of a remote shooting to the result task and then to its
 * transfer use case.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.ReceiveResultCallback;

public final class RemoteShootingReceiveCallback2 implements ReceiveResultCallback {
    public final RemoteShootingResultTask task;

    public RemoteShootingReceiveCallback2(RemoteShootingResultTask remoteShootingResultTask) {
        this.task = remoteShootingResultTask;
    }

    @Override
    public final void onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode errorCode) {
        RemoteShootingResultTask resultTask = this.task;
        // The notified flag makes delivery one-shot. Whichever of onError or onReceived runs first
        // sends a result, and every later call does nothing.
        if (!resultTask.notified) {
            resultTask.notified = true;
            resultTask.sendResult(errorCode);
            this.task.transferUseCase.onError(errorCode);
        }
    }

    @Override
    public final void onReceived() {
        RemoteShootingResultTask resultTask = this.task;
        if (!resultTask.notified) {
            resultTask.notified = true;
            // A null result marks success; sendResult receives an error code only on failure.
            resultTask.sendResult(null);
            this.task.transferUseCase.onReceived();
        }
    }
}
