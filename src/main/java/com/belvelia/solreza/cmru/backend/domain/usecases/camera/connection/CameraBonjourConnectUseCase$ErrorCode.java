package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

/**
 * Error code of {@link CameraBonjourConnectUseCase}.
 *
 */

public enum CameraBonjourConnectUseCase$ErrorCode {
    /** Could not connected by Wi-Fi. */
    COULD_NOT_CONNECTED_BY_WIFI,
    /** Failed to open the PTP session. */
    FAILED_PTP_OPEN_SESSION,
    /** Connect process is canceled. */
    CANCEL,
    /** System error.*/
    SYSTEM_ERROR,
}
