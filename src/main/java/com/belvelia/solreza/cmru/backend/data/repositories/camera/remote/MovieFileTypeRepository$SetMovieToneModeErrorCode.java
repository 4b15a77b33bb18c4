/*
 * Failure reasons for setting the movie tone mode; adds DEVICE_BUSY to the three getter reasons.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * SetMovieToneModeSetter系メソッドの結果コードです。
 */
public enum MovieFileTypeRepository$SetMovieToneModeErrorCode {
    FAILED_COMMUNICATION_TO_CAMERA, DEVICE_BUSY, UNSUPPORTED_ACTION, SYSTEM_ERROR
}
