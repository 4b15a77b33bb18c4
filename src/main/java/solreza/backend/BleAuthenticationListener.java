/*
 * Forwards the pairing outcome to the resultCallback of the given BleAuthenticationTask. Errors
 * are logged with their code first and then passed on unchanged; success is passed on with no
 * extra work.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingCompletionListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;

public final class BleAuthenticationListener implements BlePairingCompletionListener {
    public final BleAuthenticationTask task;

    public BleAuthenticationListener(BleAuthenticationTask task) {
        this.task = task;
    }

    @Override
    public final void onError(BlePairingUseCase.ErrorCode errorCode) {
        BleAuthenticationTask.logger.d("BleAuthenticationTask onError [errorCode=%s]", errorCode.toString());
        this.task.resultCallback.onError(errorCode);
    }

    @Override
    public final void onSuccess() {
        this.task.resultCallback.onSuccess();
    }
}
