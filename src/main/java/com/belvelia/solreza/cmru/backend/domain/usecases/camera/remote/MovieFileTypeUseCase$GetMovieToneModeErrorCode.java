/*
 * Error outcomes for reading the tone mode, the same three constants as the file-type getter.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

public enum MovieFileTypeUseCase$GetMovieToneModeErrorCode {
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    SYSTEM_ERROR
}
