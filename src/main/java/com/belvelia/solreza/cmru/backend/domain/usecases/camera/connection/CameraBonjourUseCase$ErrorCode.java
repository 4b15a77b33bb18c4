package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

/**
 * Error code of {@link CameraBonjourUseCase}.
 *
 */

public enum CameraBonjourUseCase$ErrorCode {
    /** Failed to start bonjour.  */
    FAILED_START_BROWSING,
    /** Bonjour encounters an internal error.   */
    ERROR_BROWSING,
    /** System error.*/
    SYSTEM_ERROR
}
