package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

/**
 * Callback used to notify the result (success / failure) of an image-receiving operation.
 */
public interface ReceiveResultCallback {

    /**
     * Notifies completion of image reception successfully.
     */
    void onReceived();

    /**
     * Notifies error during reception.
     *
     * @param code the type of error
     */
    void onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode code);
}
