package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

/**
 * Progress of connect in {@link CameraBonjourConnectUseCase}.
 *
 */

public enum CameraBonjourConnectUseCase$Progress {
    /** Wi-Fi connect start. */
    WIFI_CONNECT_START,
    /** Wi-Fi connect end. */
    WIFI_CONNECT_END,
    /** PTP session open start. */
    OPEN_PTP_SESSION_START,
    /** PTP session open end. */
    OPEN_PTP_SESSION_END,
}
