package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

/**
 * Why the search stopped by {@link CameraBonjourUseCase}.
 *
 */

public enum CameraBonjourUseCase$StopReason {
    /** STOP REQUESTED MANUALLY*/
    MANUALLY_STOPPED,
    /** Timeout  */
    TIMEOUT_OCCURRED
}
