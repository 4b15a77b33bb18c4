/*
 * Callback interface whose single method receives a pairing error code.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

public interface BlePairingListener {
    void onError(BlePairingUseCase.ErrorCode errorCode);
}
