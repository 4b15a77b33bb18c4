/*
 * Extends the error-only pairing listener with a no-argument onSuccess callback.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

public interface BlePairingCompletionListener extends BlePairingListener {
    void onSuccess();
}
