/*
 * Error outcomes for setting a movie file type, adding DEVICE_BUSY to the getter's three.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

public enum MovieFileTypeUseCase$SetMovieFileTypeErrorCode {
    FAILED_COMMUNICATION_TO_CAMERA,
    DEVICE_BUSY,
    UNSUPPORTED_ACTION,
    SYSTEM_ERROR
}
