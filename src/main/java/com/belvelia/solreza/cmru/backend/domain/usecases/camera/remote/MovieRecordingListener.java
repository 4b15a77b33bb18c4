/*
 * Callback interface whose single method receives an interrupted-recording error code.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

public interface MovieRecordingListener {
    void onError(MovieRecordingUseCase.InterruptedErrorCode interruptedErrorCode);
}
