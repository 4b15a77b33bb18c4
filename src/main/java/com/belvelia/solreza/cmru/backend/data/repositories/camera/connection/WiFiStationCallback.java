/*
 * Reports progress, an error code or success for a Wi-Fi station operation, using the
 * station-specific enums.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public interface WiFiStationCallback {
    void onError(CameraControllerRepository.WiFiStationErrorCode wiFiStationErrorCode);

    void onProgress(CameraControllerRepository.WiFiStationProgress wiFiStationProgress);

    void onSuccess();
}
