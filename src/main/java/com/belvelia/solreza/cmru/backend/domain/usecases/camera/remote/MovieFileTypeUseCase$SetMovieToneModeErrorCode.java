/*
 * Error outcomes for setting the tone mode, the same four constants as the file-type setter.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

public enum MovieFileTypeUseCase$SetMovieToneModeErrorCode {
    FAILED_COMMUNICATION_TO_CAMERA,
    DEVICE_BUSY,
    UNSUPPORTED_ACTION,
    SYSTEM_ERROR
}
