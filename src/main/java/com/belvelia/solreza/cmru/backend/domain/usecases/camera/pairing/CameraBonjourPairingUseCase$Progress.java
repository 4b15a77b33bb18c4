/*
 * Four progress steps, where Wi-Fi connect start and end fall between START and END.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

public enum CameraBonjourPairingUseCase$Progress {
    START,
    WIFI_CONNECT_START,
    WIFI_CONNECT_END,
    END
}
