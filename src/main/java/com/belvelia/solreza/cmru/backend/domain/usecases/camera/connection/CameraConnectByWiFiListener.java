package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

/**
 * Listener of {@link CameraConnectByWiFiUseCase}.
 *
 */

public interface CameraConnectByWiFiListener {

    /**
     * Called when UseCase state is changed.
     * @param progress progress notify
     */
    void onProgress(final CameraConnectByWiFiUseCase.Progress progress);

    /**
     * Called when succeed WiFi connect.
     */
    void onSuccess();

    /**
     * Called when fail WiFi connect.
     * @param error cause error
     */
    void onError(final CameraConnectByWiFiUseCase.ErrorCode error);
}
