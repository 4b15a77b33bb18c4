/*
 * Handles a Bonjour pairing failure: unless the code is CANCEL it re-enables the BLE state, then
 * passes the code to the task's error handler and finally clears the shared running flag.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraBonjourPairingUseCase$ErrorCode;

/**
 * Bonjour Pairing Error handler.
 */
public final class BonjourPairingErrorHandler {

    public final BonjourPairingTask task;

    public final boolean[] runningFlag;

    public BonjourPairingErrorHandler(final BonjourPairingTask task, final boolean[] runningFlag) {
        this.task = task;
        this.runningFlag = runningFlag;
    }

    public final void onError(final CameraBonjourPairingUseCase$ErrorCode errorCode) {
        BonjourPairingTask.LOGGER.d("BonjourPairingTask onError [errorCode=%s]", errorCode.toString());
        // A cancel leaves the BLE state as it is.
        if (!errorCode.equals(CameraBonjourPairingUseCase$ErrorCode.CANCEL)) {
            task.callback.useCase.bleState.setEnabled(true);
        }
        task.errorHandler.onError(errorCode);
        // Cleared only after the error handler has run.
        runningFlag[0] = false;
    }

}
