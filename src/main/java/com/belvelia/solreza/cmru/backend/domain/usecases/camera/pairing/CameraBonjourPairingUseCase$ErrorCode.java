/*
 * Four error constants; two of them describe Wi-Fi connection or pairing failures.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

public enum CameraBonjourPairingUseCase$ErrorCode {
    COULD_NOT_CONNECTED_BY_WIFI,
    FAILED_WIFI_PAIRING,
    CANCEL,
    SYSTEM_ERROR
}
