/*
 * Failure reasons for reading the movie tone mode: camera communication, unsupported action, or
 * system error.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * MovieToneModeGetter系メソッドの結果コードです。
 */
public enum MovieFileTypeRepository$GetMovieToneModeErrorCode {
    FAILED_COMMUNICATION_TO_CAMERA, UNSUPPORTED_ACTION, SYSTEM_ERROR
}
