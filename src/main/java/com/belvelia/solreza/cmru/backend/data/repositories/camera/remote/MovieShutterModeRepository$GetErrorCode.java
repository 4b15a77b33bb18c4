/*
 * Failure reasons for reading the movie shutter mode: communication, unsupported action, system
 * error.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * Getter系メソッドの結果コードです。
 */
public enum MovieShutterModeRepository$GetErrorCode {
    FAILED_COMMUNICATION_TO_CAMERA, UNSUPPORTED_ACTION, SYSTEM_ERROR
}
