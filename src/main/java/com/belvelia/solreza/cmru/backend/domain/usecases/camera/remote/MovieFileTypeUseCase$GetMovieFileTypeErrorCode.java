/*
 * Three error outcomes for reading a movie file type: communication, unsupported, system.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

public enum MovieFileTypeUseCase$GetMovieFileTypeErrorCode {
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    SYSTEM_ERROR
}
