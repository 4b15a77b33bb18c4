/*
 * Failure reasons for reading the movie file type: camera communication, unsupported action, or
 * system error.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * MovieFileTypeGetter系メソッドの結果コードです。
 */
public enum MovieFileTypeRepository$GetMovieFileTypeErrorCode {
    FAILED_COMMUNICATION_TO_CAMERA, UNSUPPORTED_ACTION, SYSTEM_ERROR
}
