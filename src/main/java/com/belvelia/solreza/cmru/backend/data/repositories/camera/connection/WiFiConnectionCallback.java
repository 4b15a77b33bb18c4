/*
 * Reports the progress steps of a Wi-Fi connection attempt, an error code on failure, or success.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public interface WiFiConnectionCallback {
    void onError(CameraControllerRepository.WiFiErrorCode wiFiErrorCode);

    void onProgress(CameraControllerRepository.WiFiProgress wiFiProgress);

    void onSuccess();
}
